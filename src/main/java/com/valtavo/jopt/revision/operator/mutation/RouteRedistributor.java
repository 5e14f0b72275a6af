/*
 * Mutates each entity by taking the elements that the condition watchdog's filterHardNode pulls
 * out of two randomly drawn routes and spreading them back, in shuffled order, over those routes.
 * Only non-finalized routes are filtered. Only a route that lost at least one element can receive
 * elements again. All edits happen on a partial copy holding the two sampled routes. A null
 * entity, or one without routes, is returned as given.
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

public class RouteRedistributor extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;
	
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	
	public RouteRedistributor(IEntityCostAssessor assessor) {
		
		super(assessor);
	}

	private IEntity redistribute(IEntity curEntity) {
		
		List<IOptimizationElement> movedElements = new ArrayList<IOptimizationElement>();
		List<ILogicEntityRoute> sampleRoutes = new ArrayList<ILogicEntityRoute>();
		
		if (curEntity == null)
			return curEntity;
		
		int curEntityRouteCount = curEntity.getRouteCount();
		if (curEntityRouteCount == 0)
			return curEntity;
		
		// The two draws are independent, so both may pick the same route.
		int sampleIndex1 = nextInt(curEntityRouteCount);
		int sampleIndex2 = nextInt(curEntityRouteCount);
		
		List<ILogicEntityRoute> SampleEntityRouteCollection = new ArrayList<ILogicEntityRoute>(2);
		SampleEntityRouteCollection.add(curEntity.getRoute(sampleIndex1));
		SampleEntityRouteCollection.add(curEntity.getRoute(sampleIndex2));

		IEntity partialEntity = curEntity.partialCopy(SampleEntityRouteCollection);
		
		// The list is rebuilt from partialEntity so that filtering and reinsertion change the
		// copied routes rather than those of curEntity.
		SampleEntityRouteCollection = new ArrayList<ILogicEntityRoute>(2);
		SampleEntityRouteCollection.add(partialEntity.getRoute(sampleIndex1));
		SampleEntityRouteCollection.add(partialEntity.getRoute(sampleIndex2));	
	    
		for (ILogicEntityRoute curRoute : SampleEntityRouteCollection) { // Remove filtered elements from sampled routes
	    	
			if (!curRoute.isFinalized()) {
				ArrayList<IOptimizationElement> routeElements = new ArrayList<IOptimizationElement>(curRoute.getRouteOptimizableElements());
				
				// The filter gets a new ArrayList of the route's elements, so changes it makes to
				// that list do not touch the route's own list.
				List<IOptimizationElement> removedElements = conditionWatchdog.filterHardNode(getAssessor(), curRoute, routeElements, true, false);
				
				if (!removedElements.isEmpty()) {
					movedElements.addAll(removedElements);
					curRoute.removeAllFromOptimizableElements(removedElements);
					curRoute.setIsUnassessed(true);
					// A route is added here exactly when its elements are added to movedElements.
					// So movedElements is non-empty only if sampleRoutes is too, and the get below
					// never runs on an empty list.
					sampleRoutes.add(curRoute);
				}
			}
			
	    }
		
		// Shuffle sampled elements
		long seed = System.nanoTime();
		// The shuffle uses its own Random seeded from the clock, apart from nextInt, so the order
		// differs from call to call.
		Collections.shuffle(movedElements, new Random(seed));
		
		for (IOptimizationElement curElem : movedElements) {
		   
			// Get random route from sample routes
		   	int curIndex = 0;
		   
		   	if (!sampleRoutes.isEmpty()) {
		   		curIndex = nextInt(sampleRoutes.size());
		   	}
			
		   ILogicEntityRoute curRoute = sampleRoutes.get(curIndex);
		   // Each element draws its target independently, so one route may receive all of them,
		   // including elements it just gave up.
		   curRoute.addOptimizableElement(curElem);
		   curRoute.setIsUnassessed(true);
		}
		
		return partialEntity;
	}
	
	
	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		return orginalEntities.stream().map(this::redistribute).collect(Collectors.toList());
	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		
		return maxAssignableProbabilityScore;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		
		this.maxAssignableProbabilityScore = propabilityScore;
	}

	@Override
	public int getNumRequiredEntites() {
		
		return 1;
	}
}
