/*
 * Receives nodes that are to be unassigned later.
 */
package com.valtavo.jopt.member.unit.unassign;

import com.valtavo.jopt.member.unit.node.INode;

import java.util.Collection;

public interface UnassignedNodeCollector {
	
	void addNodes(Collection<INode> node);
}
