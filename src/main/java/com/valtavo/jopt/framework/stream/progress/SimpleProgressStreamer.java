/*
 * Builds a progress line from the algorithm's title, the last progress value set, the winner's
 * joined cost and optional debug data. It publishes that line as an OptimizationProgress to the
 * optimization's progress subject, or only logs it when no optimization is set. setCurrentProgress
 * and setDebugData just store values, and they show up at the next stream call.
 */
package com.valtavo.jopt.framework.stream.progress;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.outcomewrapper.OptimizationProgress;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hands each progress of the algorithm to the progress subject of the optimization. The algorithm's
 * title is the caller id of the progress. Without an optimization the progress text is only logged.
 */
public class SimpleProgressStreamer implements IProgressStreamer {

	private final static Logger logger = LogManager.getLogger(SimpleProgressStreamer.class);

	private final IOptimizationAlgorithm algo;
	private IOptimization opti;
	private String debugData = "";
	/**
	 * Stays 0 until setCurrentProgress is called, so a stream before that reports "0.00 %".
	 */
	private double currentProgress = 0;

	/**
	 * A null algorithm is rejected.
	 */
	public SimpleProgressStreamer(IOptimizationAlgorithm algo) {
		// The null check runs at construction because stream calls getTitle on the algorithm every
		// time and has no check of its own.
		if (algo == null) {
			throw new IllegalArgumentException("IOptimizationAlgorithm can not be null");
		}
		this.algo = algo;
	}

	@Override
	public void setOptimization(IOptimization optimization) {
		this.opti = optimization;
	}

	@Override
	public IOptimization getOptimization() {
		return this.opti;
	}

	@Override
	public void setDebugData(String debugData) {
		this.debugData = debugData;
	}

	@Override
	public void setCurrentProgress(double progress) {
		this.currentProgress = progress;
	}

	@Override
	public void stream(IEntity winner) {
		// Example: title "SA", progress 42.567, cost 1234.5 and empty debug data give "SA 42.57 %
		// Cost: 1234.5". Null or empty debug data adds nothing, not even the space. The decimal
		// separator follows the default locale of String.format.
		String progressString = algo.getTitle() + " " + String.format("%.2f", currentProgress) + " % Cost: " + winner.getJoinedCost()
				+ (debugData == null || debugData.isEmpty() ? "" : " " + debugData);
		if (getOptimization() != null) {
			// The algorithm's title is passed again as its own argument, apart from the formatted
			// text, so subscribers get it without parsing the text.
			OptimizationProgress progress = new OptimizationProgress(winner, getOptimization(), algo.getTitle(), currentProgress, progressString);
			getOptimization().getOptimizationEvents().progressSubject().onNext(progress);
		} else {
			logger.info(progressString);
		}
	}

}
