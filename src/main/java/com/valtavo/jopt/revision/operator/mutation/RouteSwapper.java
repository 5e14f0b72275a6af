/*
 * Mutates each entity by moving every element of one route that passes the checks into a second
 * route. The first route is drawn with RouteSearch predicates for having optimizable elements and
 * not being finalized. The second is drawn with predicates for having none, not being finalized
 * and starting earlier than the first. An element moves only if its duty-hour span overlaps the
 * target's duty hours (when the overlap property is on) and the condition watchdog approves the
 * route-to-route move; elements that fail stay put. Candidates are checked against the input
 * entity's routes, and the edits are then made on a partial copy holding only those two routes.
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
import java.util.Optional;
import java.util.stream.Collectors;

public final class RouteSwapper extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;
	
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	
	/**
	 * Passed as the last argument to both RouteSearch.findRandomRouteIndex calls below.
	 */
	private static final int REQUIRE_ROUTE_COUNT = 5;
	
	public RouteSwapper(IEntityCostAssessor assessor) {
		
		super(assessor);
	}

	private IEntity swapElements(IEntity curEntity) {
		
		int curRouteIndex = RouteSearch.findRandomRouteIndex(
				curEntity,
				Optional.of(RouteSearch.hasOptimizableElements.and(RouteSearch.isNotFinalized)),
				REQUIRE_ROUTE_COUNT
				);
				
		ILogicEntityRoute curRoute;
		if (curRouteIndex < 0)
			return curEntity;
		
		curRoute = curEntity.getRoute(curRouteIndex);
		
		int replacementRouteIndex = RouteSearch.findRandomRouteIndex(
				curEntity, 
				Optional.of(RouteSearch.hasNoOptimizableElements.and(RouteSearch.isNotFinalized).and(RouteSearch.startsEarlierThan.apply(curRoute))), 
				REQUIRE_ROUTE_COUNT);
		
		if (replacementRouteIndex < 0)
			return curEntity;
		
		ILogicEntityRoute replacementRoute = curEntity.getRoute(replacementRouteIndex);
		
		List<IOptimizationElement> canMovElements = curRoute.getRouteOptimizableElements().stream().filter( elem -> {
			
			TimeWindow elemTW = RouteMover.spanOf(elem.getDutyHours());
			TimeWindow replacementTW = replacementRoute.getRouteDutyHours().getTimeWindow();
			
			// The overlap property is read again for each element here, while ElementRelocator
			// reads it once per instance.
			if (getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()) {
				if (!TimeWindow.hasOverlap(elemTW, replacementTW))
					return false;
			}
			
			return conditionWatchdog.auditRoute2Route(getAssessor(), curRoute, replacementRoute, elem);
			
		}).collect(Collectors.toList());
		
		// If no element passes, the input entity is returned and no copy is made.
		if (canMovElements.isEmpty())
			return curEntity;
		
		List<ILogicEntityRoute> SampleEntityRouteCollection = new ArrayList<ILogicEntityRoute>(2);
		SampleEntityRouteCollection.add(curRoute);
		SampleEntityRouteCollection.add(replacementRoute);

		IEntity partialEntity = curEntity.partialCopy(SampleEntityRouteCollection);
		
		// The search indexes are resolved to the copied routes. canMovElements still holds the
		// element objects taken from the input route, and these are added to and removed from the
		// copies.
		ILogicEntityRoute partialCurRoute = partialEntity.getRoute(curRouteIndex);
		ILogicEntityRoute partialReplacementRoute = partialEntity.getRoute(replacementRouteIndex);

		partialReplacementRoute.addAllToOptimizableElements(canMovElements);
		partialCurRoute.removeAllFromOptimizableElements(canMovElements);
		
		partialReplacementRoute.setIsUnassessed(true);
		partialCurRoute.setIsUnassessed(true);
		
		return partialEntity;
	}
	
	/**
	 * Returns true only when newRoute could take every element of oldRoute. Both must be non-null
	 * and distinct. newRoute must have no optimizable elements while oldRoute has some. newRoute
	 * must stop no later than oldRoute starts, and neither may be finalized. Each route must start
	 * and terminate at its current visiting resource. Each element must pass the same overlap and
	 * audit check used in swapElements.
	 */
	private boolean canAbsorbRoute(ILogicEntityRoute oldRoute, ILogicEntityRoute newRoute) {
		
		if (oldRoute == null || newRoute == null)
			return false;
		
		if (oldRoute == newRoute)
			return false;
		
		if (newRoute.getRouteOptimizableElements().isEmpty() && !oldRoute.getRouteOptimizableElements().isEmpty()) {	// Should use only empty routes!
			
			// Example: a new route stopping at 480 and an old route starting at 540 pass this
			// test. A stop at 600 fails, and equal times pass.
			if (newRoute.getRouteStopTime() > oldRoute.getRouteStartTime())
				return false;
			
			if (oldRoute.isFinalized() || newRoute.isFinalized())
				return false;
			
			if (!oldRoute.getRouteStart().equals(oldRoute.getCurrentVisitingResource()))
				return false;
			
			if (!oldRoute.getRouteTermination().equals(oldRoute.getCurrentVisitingResource()))
				return false;
			
			if (!newRoute.getRouteStart().equals(newRoute.getCurrentVisitingResource()))
				return false;

			if (!newRoute.getRouteTermination().equals(newRoute.getCurrentVisitingResource()))
				return false;
			
			// A single failing element rejects the whole route, so the check is all or nothing.
			for (IOptimizationElement elem : oldRoute.getRouteOptimizableElements()) {
				
				TimeWindow elemTW = RouteMover.spanOf(elem.getDutyHours());
				TimeWindow replacementTW = newRoute.getRouteDutyHours().getTimeWindow();
				
				boolean validateResult = false;
				
				if (getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap() && !TimeWindow.hasOverlap(elemTW, replacementTW))
					validateResult = false;
				else
					validateResult = conditionWatchdog.auditRoute2Route(getAssessor(), oldRoute, newRoute, elem);
				
				if (!validateResult)
					return false;
			}
		} else
			return false;
		
		return true;
	}
	
	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		return orginalEntities.stream().map(this::swapElements).collect(Collectors.toList());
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
		
		// swapElements works on a single entity at a time.
		return 1;
	}

}
