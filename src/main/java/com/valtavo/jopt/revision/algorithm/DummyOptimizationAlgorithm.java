/*
 * A final stub algorithm whose hooks do nothing and return fixed values: 10000 iterations, one
 * repetition, an empty debug string and null for the working lists, the best entity and the
 * operator selector.
 */
package com.valtavo.jopt.revision.algorithm;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;

import java.util.List;

public final class DummyOptimizationAlgorithm extends AbstractOptimizationAlgorithm{
	
	private static String title = "MY_CUSTOM_TITLE";

	/**
	 * Private, so only code inside this class can create an instance; the super constructor
	 * rejects a null assessor or one without a property provider.
	 */
	private DummyOptimizationAlgorithm(IEntityCostAssessor ca, IOptimization opti) {
		super(ca, opti);
	}

	@Override
	public final String getTitle() {
		return "MY_CUSTOM_TITLE";
	}

	@Override
	public final void prepareRun(List<IEntity> originalEntities) {
	}

	@Override
	public final void settleRun() {
	}

	@Override
	public final void performSingleStep() {
	}

	/**
	 * In the base run loop this gives singlePercentCount = 10000 / 100 = 100, so each percent
	 * block performs 100 steps and the cycle ends after step 10000.
	 */
	@Override
	public final int getNumTotalIterations() {
		return 10000;
	}

	@Override
	public final List<IEntity> getDistinctEntityWorkingList() {
		return null;
	}

	@Override
	public final int getNumRepetions() {
		return 1;
	}

	@Override
	public final String getDebugData() {
		return "";
	}

	@Override
	public final void reset() {
	}

	@Override
	public final List<IEntity> getEntityWorkingList() {
		return null;
	}

	@Override
	public final IEntity getCurrentBestEntity() {
		return null;
	}

	@Override
	public final OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		return OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR;
	}

	@Override
	public final void forceResortEntityWorkingList() {
	}

	/**
	 * A null selector makes the base updateOperators and addMissingOperators skip their work.
	 */
	@Override
	public final IOperatorSelector getOperatorSelector() {
		return null;
	}
}
