/*
 * Warning event naming a node that cannot be visited, with its duty hours in the message text. The
 * constructor is private, so only this class itself can create one.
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
public final class ActionRecommendedEvent implements IWarningEvent {
	private INode node;

	private ActionRecommendedEvent(INode node) {
		this.node = node;
	}

	private INode getNode() {return node;}

	@Override
	public final String getDescription() {
		return toString();}

	@Override
	public final IInfoCode getCode() {
		// This is the same code as the other node events in this package, so only the message
		// prefix tells them apart.
		return WarningCode.CAN_NOT_VISIT_NODE;}

	@Override
	public final String toString() {
		return  "Action Recommended: on node  " + node.getId() + " can not be visited: " + node.getDutyHours();
	}

}
