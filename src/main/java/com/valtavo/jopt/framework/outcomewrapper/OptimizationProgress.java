/*
 * Couples an outcome snapshot with progress details: a caller id, a progress value and message,
 * plus the run ident and stage read from the optimization.
 */
package com.valtavo.jopt.framework.outcomewrapper;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

public class OptimizationProgress extends AbstractOptimizationOutcome implements IOptimizationProgress {

	private static final long serialVersionUID = 6440888847171390981L;

	private String callerId;

	private String optimizationIdent;

	private double currentProgress = 0;

	private int optimizationStage = 0;

	private String progressString;

	public OptimizationProgress(IEntity entity, IOptimization opt, String callerId, double progress,
			String progressString) {
		super(entity, opt);
		// This is safe to call because super has already thrown if opt was null. The ident and
		// stage are copied now and will not follow later changes in the optimization.
		this.optimizationIdent = opt.getOptimizationRunIdent();
		this.optimizationStage = opt.getOptimizationStage();
		this.callerId = callerId;
		this.currentProgress = progress;
		this.progressString = progressString;
	}

	@Override
	public String getCallerId() {
		return callerId;
	}

	@Override
	public String getOptimizatioIdent() {
		return optimizationIdent;
	}

	@Override
	public double getProgress() {
		return currentProgress;
	}

	@Override
	public int getOptimizationStage() {
		return optimizationStage;
	}

	@Override
	public String getProgressString() {
		return progressString;
	}

}
