/*
 * Wraps a list of violations: the constructor keeps the given reference and the getter returns it
 * unchanged, so no copy is made.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.summary;

import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.List;

public final class ViolationList {

    private List<IViolation> violations;


    public ViolationList(final List<IViolation> vios){
        this.violations = vios;
    }

    /**
     * @return the violations
     */
    public final List<IViolation> getViolations() {
        return violations;
    }
}
