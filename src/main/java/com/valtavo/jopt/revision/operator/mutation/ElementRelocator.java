/*
 * Mutates each entity by moving one randomly chosen optimizable element, either to another
 * position in its own route or into a second route. The edit is made on a partial copy that holds
 * only the two routes involved, and the routes are fetched again from that copy by index before
 * any change. A move between routes happens only if the element's duty-hour span overlaps the
 * target route's duty hours (when the overlap property is on) and the condition watchdog approves
 * it. Every early exit returns the input entity itself, not a copy.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ElementRelocator extends AbstractTrackedOperator {

	/**
	 * Read and replaced only through the probability-score accessors below.
	 */
	private int maxAssignableProbabilityScore = 10000;
	
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	
	/**
	 * Read once per instance. The initializer can call getAssessor() because Java runs field
	 * initializers after the super(assessor) call in the constructor.
	 */
	private final boolean requireHoursOverlap = getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap();
	
	public ElementRelocator(IEntityCostAssessor assessor) {
		
		super(assessor);
	}

	
	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		// Each entity is mutated on its own, so the result list has the same size and order as the
		// input.
		return orginalEntities.stream().map(this::relocateElement).collect(Collectors.toList());
	}

	private IEntity relocateElement(IEntity curEntity) {
		
		ILogicEntityRoute curRoute;
		ILogicEntityRoute replacementRoute;
		
		int curEntityRouteCount = curEntity.getRouteCount();
		if (curEntityRouteCount == 0)
			return curEntity;
		
		int curRouteIndex = RouteSearch.findOptimizableRouteIndex(curEntity, 10);
		
		if (curRouteIndex < 0)
			return curEntity;
		
		curRoute = curEntity.getRoute(curRouteIndex);
		if (curRoute.isFinalized())
			return curEntity;
		
		int curElementCount = curRoute.getRouteOptimizableElementCount();
		if (curElementCount == 0)
			return curEntity;
		
		int elemIndex = nextInt(curElementCount);
		
		int replacementRouteIndex;
		// With the overlap property on, the target route must come from a search against the
		// chosen element. Otherwise any route may be drawn, including the current one.
		if (requireHoursOverlap) {
			replacementRouteIndex = RouteSearch.findOverlappingRouteIndex(
					curEntity, 
					curRoute.getRouteOptimizableElement(elemIndex), 
					10);
		} else {
			replacementRouteIndex = nextInt(curEntityRouteCount);
		}
		
		if (replacementRouteIndex < 0)
			return curEntity;
		
		replacementRoute = curEntity.getRoute(replacementRouteIndex);
		if (replacementRoute.isFinalized())
			return curEntity;
		
		int replacementElementCount = replacementRoute.getRouteOptimizableElementCount();
		if (curElementCount == 0 && replacementElementCount == 0)
			return curEntity;
		
		int replacementIndex = 0;
		if (replacementElementCount > 0)
			replacementIndex = nextInt(replacementElementCount + 1);
		
		
		// Both draws can pick the same route. A route with one element then has nowhere to move
		// it, and an insertion index equal to the removal index is shifted so that the move
		// changes the order.
		if (curRoute == replacementRoute) {
		
			if (curElementCount == 1)
				return curEntity;
			else
				if (elemIndex == replacementIndex) {	// Avoid moving the element to its own position
					// Example: elemIndex 0 and replacementIndex 0 give -1, which becomes 1.
					// elemIndex 3 and replacementIndex 3 give 2.
					if (--replacementIndex < 0)
						replacementIndex += 2;
				}
		}
			
		List<ILogicEntityRoute> sampledRotues = new ArrayList<ILogicEntityRoute>(2);
		sampledRotues.add(curRoute);
		sampledRotues.add(replacementRoute);
		
		IEntity partialEntity = curEntity.partialCopy(sampledRotues);
		
		// Edits must land on the copies and not on the routes of curEntity, so the same indexes
		// are resolved again in partialEntity.
		curRoute = partialEntity.getRoute(curRouteIndex);
		replacementRoute = partialEntity.getRoute(replacementRouteIndex);
		
		if (curRoute == replacementRoute) { // In route move
			
			IOptimizationElement curElement = curRoute.removeOptimizableElement(elemIndex);
			if (curElement != null) {
				curRoute.addOptimizableElement(curElement, replacementIndex);
				partialEntity.setIsUnassessed(true);
				curRoute.setIsUnassessed(true);
			}
			
		} else { // Inter route move
			
			IOptimizationElement curElement = null;
			
			boolean validateResult = false;
			// If the overlap test or the watchdog audit fails, curElement ends as null. The copy
			// is then returned unchanged, with no unassessed flags set.
			if (curRoute.getRouteOptimizableElementCount() > 0) { // Check if real move
				curElement = curRoute.getRouteOptimizableElement(elemIndex);
				
				TimeWindow elemTW = RouteMover.spanOf(curElement.getDutyHours());
				TimeWindow replacementTW = replacementRoute.getRouteDutyHours().getTimeWindow();
				
				if (requireHoursOverlap && !TimeWindow.hasOverlap(elemTW, replacementTW))
					validateResult = false;
				else
					validateResult = conditionWatchdog.auditRoute2Route(getAssessor(), curRoute, replacementRoute, curElement);
				
				if (!validateResult)
					curElement = null;
			}
			
			IOptimizationElement movedElement;
			// Here the element is removed by object, while the in-route branch removes by index.
			// Only a non-null removal is inserted into the target route, and then the entity and
			// both routes are flagged for reassessment.
			if (curElement != null && (movedElement = curRoute.removeOptimizableElement(curElement)) != null) {
				replacementRoute.addOptimizableElement(movedElement, replacementIndex);
				partialEntity.setIsUnassessed(true);
				curRoute.setIsUnassessed(true);
				replacementRoute.setIsUnassessed(true);
			}
		}
			
		return partialEntity;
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
		
		// relocateElement works on a single entity at a time.
		return 1;
	}


}
