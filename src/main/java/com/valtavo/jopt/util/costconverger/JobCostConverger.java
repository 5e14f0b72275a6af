package com.valtavo.jopt.util.costconverger;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;

/**
 * 
 * Converges when the job cost stays on the same level for the configured number of progress steps.
 *
 */
public final class JobCostConverger extends AbstractCostConverger {

	/**
	 * The constructor is private, so no outside code can create an instance with new.
	 */
	private JobCostConverger(IOptimization opti) {
		super(opti);
	}

	@Override
	public final double getConvergenceCost(IOptimizationProgress curP) {
		// Job cost alone decides convergence. Equal job costs count as unchanged.
		return curP.getJobCost();
	}
}
