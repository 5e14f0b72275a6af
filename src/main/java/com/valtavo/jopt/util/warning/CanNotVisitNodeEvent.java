/*
 * Warning event for a node that cannot be visited. Its description shows the node id and the
 * node's duty hours, and it reports the CAN_NOT_VISIT_NODE code.
 */
package com.valtavo.jopt.util.warning;

import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.unit.node.INode;

/**
 * Warning
 * Can not visit Node
 */
public final class CanNotVisitNodeEvent implements IWarningEvent {
    private INode node;

    public CanNotVisitNodeEvent(INode node) {
        this.node = node;
    }

    private INode getNode() {
        return node;}

    @Override
    public final String getDescription() {
        return toString();}

    @Override
    public final IInfoCode getCode() {
        return WarningCode.CAN_NOT_VISIT_NODE;}

    @Override
    public final String toString() {
        // Same text as ActionRecommendedEvent apart from the prefix, which is the only thing
        // telling the two apart since both report the same code.
        return  "CanNotVisitNode: on node  " + node.getId() + " can not be visited: " + node.getDutyHours();
    }
}
