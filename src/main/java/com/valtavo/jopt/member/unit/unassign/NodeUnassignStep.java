/*
 * Buffers nodes passed to addNodes and, when perform runs as a post step, hands them with the
 * algorithm's distinct entity list to the optimization's unassign node manager. The pending set is
 * guarded by this object's lock, so nodes can be added while a perform is running.
 */
package com.valtavo.jopt.member.unit.unassign;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.BasePostStepManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Collects nodes and unassigns them, together with their connected nodes,
 * through the unassign node manager of the optimization.
 */
public final class NodeUnassignStep extends BasePostStepManager implements UnassignedNodeCollector {
	
	private Set<INode> pendingNodes = new HashSet<>();
	
	public NodeUnassignStep(IEntityCostAssessor myCostAssessor, IOptimization opti) {
		super(myCostAssessor, opti);
	}
	
	@Override
	public final synchronized void addNodes(Collection<INode> node) {
		pendingNodes.addAll(node);
	}

	@Override
	public final void perform(IOptimizationAlgorithm algo) {
		if(pendingNodes.isEmpty()) {
			return;
		}
		
		INodeUnassigner unassigner ;
		
		// With no manager nothing is unassigned and the pending nodes stay queued.
		if((unassigner = getOptimization().getUnassignNodeManager()) != null){
			getOptimization().getPropertyProvider().getWarningStreamer()
					.stream(WarningCode.CHECK_INVALID_NODE, "Unassigning nodes.");
			
			Set<INode> nodes;
			// Snapshot under the lock so the unassign call runs without holding it.
			synchronized(this) {
				nodes = new HashSet<>(pendingNodes);
			}
			unassigner.unassignNodes(algo.getDistinctEntityWorkingList(), new ArrayList<>(nodes));
			// Only the snapshot is removed, so nodes added during the unassign call stay queued
			// for the next perform.
			synchronized(this) {
				pendingNodes.removeAll(nodes);
			}
		}
	}
}
