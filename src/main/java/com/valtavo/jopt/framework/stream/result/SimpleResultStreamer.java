/*
 * Publishes the winner to an attached optimization as a requested-result event, and renders it as
 * text with its own toString.
 */
package com.valtavo.jopt.framework.stream.result;

import com.valtavo.jopt.framework.outcomewrapper.OptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

public class SimpleResultStreamer extends AbstractResultStreamer {
	
	public SimpleResultStreamer(IOptimizationAlgorithm algo) {
		super(algo);
	}
	
	@Override
	public void stream2Optimization(IEntity winner) {
		// Without an optimization nothing is published; the base class then prints or writes the
		// entity instead.
		if (getOptimization() != null) {
			INodeUnassigner unassignNodeManager = winner.getJoinedDetailController() == null ?  null : winner.getJoinedDetailController().getUnassignNodeManager();
			if(unassignNodeManager != null) {
				// Before publishing, the winner's unassign-node manager is swapped for whatever
				// its copy() returns.
				winner.getJoinedDetailController().setUnassignNodeManager(unassignNodeManager.copy());
			}
			OptimizationResult result = new OptimizationResult(winner, getOptimization());
			getOptimization().getOptimizationEvents().requestedResultSubject().onNext(result);
		}
	}
	
	@Override
	public String getAsResultString(IEntity winner) {
		return winner.toString();
	}
}
