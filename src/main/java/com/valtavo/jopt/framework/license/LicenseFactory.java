package com.valtavo.jopt.framework.license;

import com.valtavo.jopt.framework.body.IOptimization;

/**
 * Adds nothing new; evaluate is redeclared only to document it here.
 */
public interface LicenseFactory extends LicenseRule {

    /**
     * Evaluates the license against the given optimization object.
     */
    @Override
    LicenseStatus evaluate(IOptimization optimization);

}
