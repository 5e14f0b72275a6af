/*
 * Mutation operator that reorders route elements in place on the caller's own entities. For each
 * entity it draws a target below the route count, shuffles that many non-finalized routes in
 * iteration order, and marks each shuffled route unassessed.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;

import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Shuffle operator which randomly shuffles the elements of routes.
 */
@Deprecated
public final class ShuffleOperator extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;

	private boolean unusedFlag;
	
	private ShuffleOperator(IEntityCostAssessor assessor) {
		super(assessor);
	}

	private void shuffleRouteElements(IEntity curEntity) {
		
		int targetIndex = 0;
		if(curEntity.getRouteCount() > 0) {
			targetIndex = nextInt(curEntity.getRouteCount());
		}
		int currIndex = 0;
		
		for(ILogicEntityRoute r : curEntity.getRoutes()) {
			if(!r.isFinalized()) {
				// The loop stops once targetIndex non-finalized routes are shuffled. With 4 open
				// routes and targetIndex 2, the first two are shuffled; targetIndex 0 shuffles
				// none.
				if(currIndex == targetIndex) {
					break;
				}else {

					// Each route gets a fresh Random seeded from the nanosecond clock.
					long seed = System.nanoTime();
					Collections.shuffle(r.getRouteOptimizableElements(), new Random(seed));
					r.setIsUnassessed(true);
					currIndex++;
				}
			}
		}
	}

	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		if(orginalEntities == null || orginalEntities.isEmpty()) 
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		for(IEntity e : orginalEntities) {
			shuffleRouteElements(e);
		}
		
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
