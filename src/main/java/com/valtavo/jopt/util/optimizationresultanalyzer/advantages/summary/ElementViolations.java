package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.summary;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.List;

/**
 * contains an optimization element and the violations assigned to it.
 */
public final class ElementViolations  {

    /**
     * Stores the element and list exactly as passed. getViolations returns that same list, so
     * changes made through either reference are shared.
     */
    private IOptimizationElement element;
    private List<IViolation> violations;

    public ElementViolations(final IOptimizationElement el, final List<IViolation> vios){
        this.element = el;
        this.violations = vios;
    }

    /**
     * @return the element
     */
    public final IOptimizationElement getElement() {
        return element;
    }


    /**
     * @return the violations
     */
    public final List<IViolation> getViolations() {
        return violations;
    }

}
