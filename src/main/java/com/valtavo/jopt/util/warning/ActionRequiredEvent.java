/*
 * Warning event saying that a node needs action, carrying either the constraint or the violation
 * behind it. Each constructor sets one of the two and leaves the other null, and the message
 * reports whichever one is set.
 */
package com.valtavo.jopt.util.warning;

import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;

/**
 * Warning
 * An action is required
 */
public class ActionRequiredEvent implements IWarningEvent {
    private INode node;
    private IConstraint constraint;
    private IViolation violation;

    public ActionRequiredEvent(INode node, IConstraint constraint) {
        this.node = node;
        this.constraint = constraint;
        this.violation = null;
    }

    public ActionRequiredEvent(INode node, IViolation violation) {
        this.node = node;
        this.constraint = null;
        this.violation = violation;
    }

    public final INode getNode() {return node;}

    private IConstraint getConstraint() {return constraint;}

    private IViolation getViolation() {return violation;}

    @Override
    public String getDescription() {
        return toString();}

    @Override
    public IInfoCode getCode() {
        // This is the same code as the other node events in this package; only the message prefix
        // sets this event apart.
        return WarningCode.CAN_NOT_VISIT_NODE;}

    @Override
    public String toString() {
        // The constraint is used when present; otherwise the violation's text is shown, still
        // under the "constraint:" label.
        String v = (constraint != null)?constraint.toString():(violation.toString());
        return  "Action Required on node: " + node.getId() + ", constraint: " + v;
    }

}
