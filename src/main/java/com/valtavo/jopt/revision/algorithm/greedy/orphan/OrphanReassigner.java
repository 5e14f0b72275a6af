/*
 * Reinserts leftover optimization elements into one entity, then releases the pillars that were
 * kept. reassignOrphans chooses lazy or eager reassignment from the leftover count and hands
 * everything to doReassignOrphans. That method works on the same bestEntity in a fixed order:
 * route improvement, reassignment, more route improvement, and finally pillar unassignment.
 */
package com.valtavo.jopt.revision.algorithm.greedy.orphan;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.firstentitycreation.reassign.NodeReassigner;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.greedy.util.EntityImprover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class OrphanReassigner {

	private static final Logger LOG = LogManager.getLogger(OrphanReassigner.class);
	/** below this leftover size the reassignment is not done lazily */
	private static int leftOverThreshold = 200;
	
	private OrphanReassigner() {
		
	}
	
	public static void reassignOrphans(IEntity bestEntity, IEntityCostAssessor costAssessor, INodeUnassigner nodeUnassigner,
			Set<IOptimizationElement> leftOver, List<IPillarNode> nonDroppedPillars) {
		boolean doLazy = true;
		// The comparison is strict, so 199 leftover elements run eagerly, while exactly 200 or
		// more run lazily.
		if (leftOver.size() < leftOverThreshold) {
			doLazy = false;
		}
		doReassignOrphans(bestEntity, costAssessor, nodeUnassigner, leftOver, nonDroppedPillars, doLazy);
	}

	private static void doReassignOrphans(IEntity bestEntity, IEntityCostAssessor costAssessor, INodeUnassigner nodeUnassigner,
			Set<IOptimizationElement> leftOver, List<IPillarNode> nonDroppedPillars, boolean doLazy) {
		 
		int optimizeIterations = 3;
		
		// Three rounds of two-opt run before reinsertion and three more after it, so routes are
		// improved both around the existing nodes and around the newly inserted ones.
		for (int i =0; i < optimizeIterations;i++) {
			// apply two opt improvement on routes
			EntityImprover.twoOptImprove(costAssessor, bestEntity, 100);
		}
				
		// The final flag is the negation of the cluster-reassign property, so turning that
		// property on passes false here.
		EntityImprover.reassignNodes(bestEntity, costAssessor, nodeUnassigner, new NodeReassigner(), leftOver, doLazy, !costAssessor.getPropertyProvider().getPropertyProviderHelper().isClusterReassignOrphaned());
		
		for (int i =0; i < optimizeIterations;i++) {
			// apply two opt improvement on routes
			EntityImprover.twoOptImprove(costAssessor, bestEntity, 100);
		}

		// unassign the pillars that were not dropped
		if (nodeUnassigner != null && !nonDroppedPillars.isEmpty()) {
			// This branch is reached only when nodeUnassigner is non-null; when it is null,
			// nonDroppedPillars is never read and may itself be null.
			LOG.debug("Unassining pillars");
			// The entity and the pillars are wrapped in new ArrayLists, so the unassigner receives
			// lists separate from the caller's nonDroppedPillars.
			nodeUnassigner.unassignNodes(new ArrayList<IEntity>(Collections.singletonList(bestEntity)), new ArrayList<IOptimizationElement>(nonDroppedPillars));
		}
	}
	
}
