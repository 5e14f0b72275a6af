/*
 * Detects that an optimization has converged by subscribing, at construction, to its progress
 * events and counting how many progress reports in a row from the listed algorithms repeat the
 * same convergence cost. When the count reaches the threshold, a status event is streamed and
 * onConverged is called. A new thread then waits on the returned future with the configured
 * timeout, calls onDone and resets the counter through init. Subclasses supply only
 * getConvergenceCost. The counter state is touched both from the progress callback and from that
 * waiting thread, which is why init and hasConverged are synchronized.
 */
package com.valtavo.jopt.util.costconverger;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 
 * For an optimization model, convergence occurs when the number of consecutive {@link IOptimizationProgress} under which the convergence cost does not change reaches {@link AbstractCostConverger#numMaxProgressCyclesConstantCost}.
 * For those {@link IOptimizationProgress} under observation see {@link ICostConverger#addExecutionAlgorithm(String)}
 * When converged, {@link AbstractCostConverger#onConverged(IOptimization)} is called.
 * After the returned future has completed, {@link AbstractCostConverger#onDone(IOptimization)} is called.
 * 
 *
 */
public abstract class AbstractCostConverger implements ICostConverger {
	private static final Logger debuglogger = LogManager.getLogger(AbstractCostConverger.class);

	/**
	 * Convergence needs this many repeats of the same cost; the check at the end of hasConverged
	 * uses ==, so it fires only on the exact step the count reaches this value.
	 */
	int numMaxProgressCyclesConstantCost = 10;
	int numCyclesConstantCost;
	/**
	 * Starts at -Double.MAX_VALUE, so a first real cost almost always counts as a change and
	 * resets the counter to 0.
	 */
	double lasCost;
	
	/**
	 * The default of Long.MAX_VALUE makes the wait on the onConverged future practically
	 * unbounded.
	 */
	private long onConvergedtimeout = Long.MAX_VALUE;
	private TimeUnit onConvergedTimeUnit = TimeUnit.MILLISECONDS;
	
	/**
	 * Caller ids are matched case-insensitively; while this list is empty no progress report can
	 * lead to convergence.
	 */
	List<String> execAlgos = new ArrayList<>();
	
	public AbstractCostConverger(IOptimization opti) {
		if(opti == null) {
			throw new IllegalStateException("Optimization Object is null.");
		}
		// Resets the counter before the subscription is made, so counting starts from zero.
		this.init();
		Consumer<IOptimizationProgress> progress = curP -> {
			if(this.hasConverged(curP)) {
				debuglogger.debug("Converged");
				opti.getOptimizationSetup().getStatusStreamer().stream(StatusCode.EXTERNAL_STATUS_EVENT,"Optimization converged.");
				debuglogger.debug("Calling onConverged()");
				CompletableFuture<Void> future = this.onConverged(opti);
				debuglogger.debug("Getting future");
				// Waits on a separate thread so a slow onConverged future does not block the
				// progress callback.
				new Thread(()->{
					try {
						future.get(this.onConvergedtimeout,this.onConvergedTimeUnit);
						debuglogger.debug("Checking isDone on Future");
						if(future.isDone()) {
							debuglogger.debug("Calling onDone()");
							this.onDone(opti);
							// Resets the counter only after onDone, so a later run of equal costs
							// can trigger convergence again.
							this.init();
						}
					} catch (InterruptedException | ExecutionException | TimeoutException e) {
						// Every exception is logged; it is also forwarded to the handler when the
						// setup provides one, and the waiting thread is then marked interrupted.
						if(opti.getOptimizationSetup().getUncaughtExceptionHandler() != null) {
							debuglogger.fatal(e.getMessage(),e);
							opti.getOptimizationSetup().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),e);
						} else {
							debuglogger.fatal(e.getMessage(),e);
						}
						Thread.currentThread().interrupt();
					}
				}).start();
			}			
		};
		// Registering here means progress is observed as soon as the object is constructed.
		opti.getOptimizationEvents().progress.subscribe(progress);

	}
	
	private synchronized void init() {
		this.numCyclesConstantCost = 0;
		this.lasCost = -Double.MAX_VALUE;
	}
	
	@Override
	public void setOnConvergedTimeOut(long onConvergedtimeout, TimeUnit onConvergedTimeUnit) {
		this.onConvergedtimeout = onConvergedtimeout;
		this.onConvergedTimeUnit = onConvergedTimeUnit;		
	}

	@Override
	public void setConvergenceThreshold(int numProgressSteps) {
		if(numProgressSteps <= 0) {
			throw new IllegalStateException("numProgressSteps needs to be at least 1.");
		}
		this.numMaxProgressCyclesConstantCost = numProgressSteps;
	}

	@Override
	public void addExecutionAlgorithm(String exectutionAlgo) {
		if(exectutionAlgo == null || exectutionAlgo.isEmpty()) {
			throw new IllegalStateException("ExectutionAlgo is empty.");
		}
		this.execAlgos.add(exectutionAlgo);
	}
	
	@Override
	public void onDone(IOptimization opti) {
		opti.stopOptimization();
	}
	
	/**
	 * After completion of the returned future {@link AbstractCostConverger#onDone(IOptimization)} is called
	 */
	@Override
	public CompletableFuture<Void> onConverged(IOptimization opti) {
		CompletableFuture<Void> future = new CompletableFuture<>();
		// Returns an already completed future, so the waiting thread calls onDone immediately.
		future.complete(null);
		return future;
	}
	private synchronized boolean hasConverged(IOptimizationProgress curP) {		
		// Reports from callers that are not listed return false without touching the counter.
		if(! this.execAlgos.stream().anyMatch(algoName->algoName.equalsIgnoreCase(curP.getCallerId()))) {
			return false;
		} else {
			double convergenceCost = getConvergenceCost(curP);
			// Uses exact double comparison. With a threshold of 3 and costs 5, 5, 5, 5, the first
			// 5 resets the count to 0, and the next three raise it to 1, 2 and 3, so the fourth
			// report converges.
			if(this.lasCost != convergenceCost) {
				this.numCyclesConstantCost = 0;
				this.lasCost = convergenceCost;
			} else {
				++this.numCyclesConstantCost;
				this.lasCost = convergenceCost;
			}
			return this.numCyclesConstantCost == this.numMaxProgressCyclesConstantCost;
		}
	}
}
