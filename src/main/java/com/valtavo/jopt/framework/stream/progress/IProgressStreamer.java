package com.valtavo.jopt.framework.stream.progress;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

/**
 * Streams the progress of an optimization algorithm, with its current best entity, to the progress
 * subject of the optimization.
 */
public interface IProgressStreamer {

	public void setOptimization(IOptimization optimization);

	public IOptimization getOptimization();

	/**
	 * @param debugData the debug data of the algorithm, added to the progress text
	 */
	public void setDebugData(String debugData);

	/**
	 * @param progress the current progress in percent
	 */
	public void setCurrentProgress(double progress);

	/**
	 * Streams the progress with the given current best entity.
	 */
	public void stream(IEntity winner);

}
