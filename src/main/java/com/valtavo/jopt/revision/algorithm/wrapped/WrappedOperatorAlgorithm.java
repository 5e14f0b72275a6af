/*
 * Runs a single operator as an algorithm over exactly one entity. prepareRun takes that entity,
 * and each performSingleStep passes it to the operator. A non-empty result replaces it after
 * reassessment. Every working-list getter wraps the one current entity.
 */
package com.valtavo.jopt.revision.algorithm.wrapped;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.IOperator;

import java.util.Collections;
import java.util.List;

/**
 * Represents a single operator iteration-based algorithm.
 *
 */
public final class WrappedOperatorAlgorithm extends AbstractOptimizationAlgorithm
{
	private final static String defaultTitle = "WrappedOperatorAlgo";
	private final IOperator operator;
	private IEntity currentEntity;
	
	
	private WrappedOperatorAlgorithm(final IEntityCostAssessor assessor, final IOptimization optimization, final IOperator operator)
	{
		super(assessor, optimization);
		
		this.operator = operator;
	}

	@Override
	public final String getTitle() {

		// Gives, for example, "WrappedOperatorAlgo::" followed by the operator's simple class
		// name, or just the default title when no operator is set.
		return this.operator == null ? defaultTitle : defaultTitle + "::" + operator.getClass().getSimpleName();
	}

	@Override
	public final void prepareRun(List<IEntity> originalEntities) {
		
		// Any count other than one throws, including an empty list.
		if (originalEntities.size() != 1)
			throw new IllegalStateException("WrappedOperatorAlgoAlgo cannot be exectuted with more than one solution.");
		
		this.currentEntity = originalEntities.get(0);
	}

	@Override
	public final void settleRun() {
		
	}

	@Override
	public final void performSingleStep() {
		
		// If the operator returns an empty list, the current entity is kept unchanged.
		List<IEntity> opResult = this.operator.request(Collections.singletonList(currentEntity)); 
		
		if ( !opResult.isEmpty() ) {
			
			IEntity operatedEntity = opResult.get(0);
			// Only the first returned entity is used. It is marked unassessed before assess is
			// called, and then becomes the current entity.
			operatedEntity.setIsUnassessed(true);
			getAssessor().assess(operatedEntity, false); 
			this.currentEntity = operatedEntity;
		}
	}

	@Override
	public final int getNumTotalIterations() {
		
		// One iteration and one repetition, so each run applies the operator once.
		return 1;
	}

	@Override
	public final int getNumRepetions() {
		
		return 1;
	}

	@Override
	public final List<IEntity> getDistinctEntityWorkingList() {
		
		return Collections.singletonList(currentEntity);
	}

	@Override
	public final List<IEntity> getEntityWorkingList() {
		
		return Collections.singletonList(currentEntity);
	}

	@Override
	public final IEntity getCurrentBestEntity() {
		
		return currentEntity;
	}

	@Override
	public final String getDebugData() {
		
		return "";
	}

	@Override
	public final OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		
		return OptimizationAlgorithmFlavour.HEURISTIC_FLAVOUR;
	}

	@Override
	public final void reset() {
		
	}

	@Override
	public final void forceResortEntityWorkingList() {
		
	}

	@Override
	public final IOperatorSelector getOperatorSelector() {
		
		return null;
	}
}
