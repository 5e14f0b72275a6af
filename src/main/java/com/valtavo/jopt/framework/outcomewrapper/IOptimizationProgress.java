package com.valtavo.jopt.framework.outcomewrapper;

/**
 * Outcome of a running optimization. Caller id, progress, stage, message and run ident are fixed
 * when it is built.
 */
public interface IOptimizationProgress extends IOptimizationOutcome {

	public String getCallerId();

	/**
	 * 
	 * @return the current progress
	 */
	public double getProgress();

	/**
	 * 
	 * @return the internal optimization stage.
	 */
	public int getOptimizationStage();

	/**
	 * The message that usually describes valuable Progress information
	 * 
	 * @return the message that usually describes valuable Progress information
	 */
	public String getProgressString();

	/**
	 * Holds the ident of this current jopt run.
	 * 
	 * @return the run ident
	 */
	public String getOptimizatioIdent();
}
