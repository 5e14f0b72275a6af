/*
 * Identity operator: after rejecting a null or empty list, it returns that same list instance
 * without copying entities or flagging any route unassessed.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;

import java.util.List;

/**
 * Passes the entities unchanged to the next stage.
 */
public final class PassThroughOperator extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;

	private PassThroughOperator(IEntityCostAssessor assessor) {
		super(assessor);
	}

	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		if(orginalEntities == null || orginalEntities.isEmpty()) 
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		// Because nothing is copied, later edits to these entities change the caller's objects.
		return orginalEntities;
	}

	@Override
	public final int getMaxAssignableProbabilityScore() {
		return maxAssignableProbabilityScore;
	}

	@Override
	public final void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxAssignableProbabilityScore = propabilityScore;
	}

	@Override
	public final int getNumRequiredEntites() {
		return 1;
	}
	
}
