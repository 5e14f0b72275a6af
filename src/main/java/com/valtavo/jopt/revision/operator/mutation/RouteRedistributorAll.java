/*
 * Performs the same redistribution as the two-route variant, but over a full copy of the entity.
 * Every non-finalized route is passed through filterHardNode, the removed elements are shuffled,
 * and each one is added to a randomly drawn route among those that lost elements. Finalized
 * routes, and routes from which nothing was filtered, keep their elements and receive none.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public final class RouteRedistributorAll extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;
	
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	
	public RouteRedistributorAll(IEntityCostAssessor assessor) {
		
		super(assessor);
	}

	private IEntity redistributeAll(IEntity curEntityOrg) {
		
		List<IOptimizationElement> movedElements = new ArrayList<IOptimizationElement>();
		List<ILogicEntityRoute> sampleRoutes = new ArrayList<ILogicEntityRoute>();
		
		// A full copy is taken because any route may be edited. There is no null check, so a null
		// entity throws at this call.
		IEntity partialEntity = curEntityOrg.copy();
		
		for (ILogicEntityRoute curRoute : partialEntity.getRoutes()) { // Remove filtered elements from all routes
	    	
			if (!curRoute.isFinalized()) {
				ArrayList<IOptimizationElement> routeElements = new ArrayList<IOptimizationElement>(curRoute.getRouteOptimizableElements());
				
				List<IOptimizationElement> removedElements = conditionWatchdog.filterHardNode(getAssessor(), curRoute, routeElements, true, false);
				
				if (!removedElements.isEmpty()) {
					movedElements.addAll(removedElements);
					curRoute.removeAllFromOptimizableElements(removedElements);
					curRoute.setIsUnassessed(true);
					// Only routes that gave up elements become targets. movedElements is non-empty
					// only when this list is, so the get below always finds an entry.
					sampleRoutes.add(curRoute);
				}
			}
			
	    }
		
		// Shuffle sampled elements
		long seed = System.nanoTime();
		Collections.shuffle(movedElements, new Random(seed));
		
		for (IOptimizationElement curElem : movedElements) {
		   
			// Get random route from sample routes
		   	int curIndex = 0;
		   
		   	if (sampleRoutes.size() > 0) {
		   		curIndex = nextInt(sampleRoutes.size());
		   	}
			
		   // A route can be drawn for elements it gave up itself, so an element may return to its
		   // own route.
		   ILogicEntityRoute curRoute = sampleRoutes.get(curIndex);
		   curRoute.addOptimizableElement(curElem);
		   curRoute.setIsUnassessed(true);
		}
		
		return partialEntity;
	}
	
	
	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		// Every entity is copied in full, even when no route ends up changed.
		return orginalEntities.stream().map(this::redistributeAll).collect(Collectors.toList());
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
