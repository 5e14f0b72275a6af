package com.valtavo.jopt.util.costconverger;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.member.unit.filter.auto.AutoFilter;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * 
 * Converges when the job cost stays on the same level for the configured number of progress steps. After convergence the
 * {@link AutoFilter} post step of the current optimization algorithm is run; afterwards the optimization is stopped.
 *
 */
public final class AutoFilterConverger extends AbstractCostConverger {

	/**
	 * The constructor is private, so no outside code can create an instance with new.
	 */
	private AutoFilterConverger(IOptimization opti) {
		super(opti);
	}

	@Override
	public final double getConvergenceCost(IOptimizationProgress curP) {
		return curP.getJobCost();
	}

	@Override
	public final void onDone(IOptimization opti) {
		opti.stopOptimization();		
	}

	@Override
	public final CompletableFuture<Void> onConverged(IOptimization opti) {
		if(opti == null) {
			throw new IllegalStateException("Optimization cannot be null");
		}
		IOptimizationAlgorithm optiAlgo = opti.getCurrentOptimizationAlgo();
		// Only the first AutoFilter post step of the current algorithm is used. Any others are
		// ignored.
		Optional<AutoFilter> filterPost = optiAlgo.getPostStepManager().stream().filter(postStep -> postStep instanceof AutoFilter).map(postStep -> (AutoFilter) postStep).findFirst();
		if(filterPost.isPresent()) {
			// onDone, and with it stopOptimization, runs once this filter future completes within
			// the configured timeout.
			return filterPost.get().filter();
		} else {
			// When no AutoFilter is registered, this throws out of the progress handler, and
			// onDone is never reached.
			throw new IllegalStateException("AutoFilter not present");
		}		
	}
}
