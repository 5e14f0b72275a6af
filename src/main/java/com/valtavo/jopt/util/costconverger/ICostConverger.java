package com.valtavo.jopt.util.costconverger;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Watches the progress of an optimization and acts once the convergence cost stops changing.
 */
public interface ICostConverger {

	/**
	 * Sets how long to wait for the future {@link #onConverged(IOptimization)} returns.
	 */
	void setOnConvergedTimeOut(long onConvergedtimeout, TimeUnit onConvergedTimeUnit);

	/**
	 * Sets the number of consecutive progress reports with unchanged convergence cost after which
	 * the optimization has converged.
	 */
	void setConvergenceThreshold(int numProgressSteps);

	/**
	 * Adds the caller id of an algorithm whose progress reports are observed.
	 */
	void addExecutionAlgorithm(String exectutionAlgo);

	/**
	 * Called after the future returned by {@link #onConverged(IOptimization)} has completed.
	 */
	void onDone(IOptimization opti);

	/**
	 * Called once the optimization has converged.
	 */
	CompletableFuture<Void> onConverged(IOptimization opti);

	/**
	 * The cost of a progress report that has to stay unchanged for convergence.
	 */
	double getConvergenceCost(IOptimizationProgress curP);

}
