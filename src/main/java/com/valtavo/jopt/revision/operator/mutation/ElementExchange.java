/*
 * Mutation operator that, for each entity, picks a non-finalized route with optimizable elements
 * and a partner route. It then either swaps two elements inside one route or moves elements
 * between the two routes. invoke maps every entity through exchangeElements, which returns the
 * entity itself when no valid pair is found and otherwise a partial copy holding the edited
 * routes. Cross-route moves are gated by a duty-hours overlap test and the condition watchdog's
 * route-to-route audit, and edited routes are flagged unassessed.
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
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ElementExchange extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();

	private boolean unusedFlag;

	/**
	 * Read once at construction; it gates only the move from the chosen route into the partner
	 * route, while the reverse move always requires overlap.
	 */
	private final boolean hoursOverlapRequired = getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap();
	private static final int maxAttempts = 10;

	public ElementExchange(IEntityCostAssessor assessor) {
		super(assessor);
	}

	@Override
	public List<IEntity> invoke(List<IEntity> originalEntities) {
		if (originalEntities == null || originalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");

		return originalEntities.stream()
				.map(this::exchangeElements)
				.collect(Collectors.toList());
	}

	private IEntity exchangeElements(IEntity curEntity) {

		int routeCount = 0;
		if ((routeCount = curEntity.getRouteCount()) == 0) {
			return curEntity;
		}

		// A negative index means no non-finalized route with optimizable elements was found within
		// maxAttempts tries.
		int routeIndex = RouteSearch.findRandomRouteIndex(curEntity, Optional.of(RouteSearch.hasOptimizableElements.and(RouteSearch.isNotFinalized)),
				maxAttempts);
		if (routeIndex < 0)
			return curEntity;

		final ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		final Predicate<ILogicEntityRoute> routeCriteria = RouteSearch.isNotFinalized;

		int otherIndex = -1;
		// Half the time the partner is a nearby non-finalized route with the same visiting
		// resource, searched over a span equal to that resource's duty-hours count; otherwise it
		// is any non-finalized route. Either search may return routeIndex itself, which leads to
		// the in-route swap.
		if (Math.random() < 0.5) {
			otherIndex = RouteSearch.findNearbyRouteIndex(curEntity, 
					routeCriteria.and(RouteSearch.hasSameResource.apply(route)), routeIndex,
					route.getCurrentVisitingResource().getDutyHours().size());
		}else {
			otherIndex = RouteSearch.findRandomRouteIndex(curEntity, 
					Optional.of(routeCriteria), maxAttempts);
		}
		
		if(otherIndex < 0)
			return curEntity;

		ILogicEntityRoute otherRoute = curEntity.getRoute(otherIndex);

		if (route.isFinalized() || otherRoute.isFinalized())
			return curEntity;

		// Optimizable element counts of both routes.
		int routeOptimizableElementCount = route.getRouteOptimizableElementCount();
		int routeOptimizableElementCount1 = otherRoute.getRouteOptimizableElementCount();

		if (routeOptimizableElementCount <= 0 && routeOptimizableElementCount1 <= 0)
			return curEntity; // If both routes are empty, return.


		if (route == otherRoute) {

			int elementIndex = 0, otherElementIndex = 0;
			if (routeOptimizableElementCount > 0)
				elementIndex = nextInt(routeOptimizableElementCount);
			if (routeOptimizableElementCount1 > 1)
				otherElementIndex = nextInt(routeOptimizableElementCount1);

			if (elementIndex == otherElementIndex) {
				// On a collision the index steps down by one, or from 0 up to 1: with 3 elements,
				// a collision at 0 gives 1 and a collision at 2 gives 1. A single-element route
				// gives 1, fails the bound check, and the entity is returned unchanged.
				elementIndex = --elementIndex < 0 ? elementIndex += 2 : elementIndex;
				if (elementIndex > routeOptimizableElementCount - 1)
					return curEntity;
				elementIndex = elementIndex < 0 ? 0 : elementIndex;
				otherElementIndex = otherElementIndex < 0 ? 0 : otherElementIndex;
			}

			List<ILogicEntityRoute> routeList = new ArrayList<>(2);
			routeList.add(route);
			// Edits go to the route read back from the copy at the same index, not to the route
			// taken from curEntity.
			final IEntity copy = curEntity.partialCopy(routeList);
			final ILogicEntityRoute curRoute = copy.getRoute(routeIndex);

			if (elementIndex >= 0 && otherElementIndex >= 0) {
				Collections.swap(curRoute.getRouteOptimizableElements(), elementIndex, otherElementIndex);
				curRoute.setIsUnassessed(true);
			}

			return copy;
		}


		// Indices run from 0 to count inclusive. One past the end picks the last element but still
		// serves as the insertion position, so the incoming element is appended. The partner index
		// stays 0 when the partner has at most one element.
		int elementIndex = 0, otherElementIndex = 0;
		if (routeOptimizableElementCount > 0)
			elementIndex = nextInt(routeOptimizableElementCount + 1);
		if (routeOptimizableElementCount1 > 1)
			otherElementIndex = nextInt(routeOptimizableElementCount1 + 1);

		List<ILogicEntityRoute> routeList = new ArrayList<>(2);
		routeList.add(route); routeList.add(otherRoute);
		final IEntity copy = curEntity.partialCopy(routeList);
		final ILogicEntityRoute curRoute = copy.getRoute(routeIndex);
		final ILogicEntityRoute otherCopiedRoute = copy.getRoute(otherIndex);

		elementIndex = elementIndex < 0 ? 0 : elementIndex;
		otherElementIndex = otherElementIndex < 0 ? 0 : otherElementIndex;

		IOptimizationElement element = null, otherElement = null;
		TimeWindow window, timeWindow;
		boolean moveElement = false, moveOther = false; 
		if (curRoute.getRouteOptimizableElementCount() > 0) {

			if(elementIndex >= curRoute.getRouteOptimizableElementCount()) {
				element = curRoute.getRouteOptimizableElement(curRoute.getRouteOptimizableElementCount() - 1);
			}else {
				element = curRoute.getRouteOptimizableElement(elementIndex);
			}
			
			window = RouteMover.spanOf(element.getDutyHours());
			timeWindow = otherCopiedRoute.getRouteDutyHours().getTimeWindow();

			// The watchdog is consulted only if overlap is not required or the element's
			// duty-hours span meets the partner route's window.
			if(hoursOverlapRequired && !TimeWindow.hasOverlap(window, timeWindow)) {
				moveElement = false;
			}else {
				moveElement = conditionWatchdog.auditRoute2Route(getAssessor(), curRoute, otherCopiedRoute, element);
			}
		}

		if (otherCopiedRoute.getRouteOptimizableElementCount() > 0) {
			
			if(otherElementIndex >= otherCopiedRoute.getRouteOptimizableElementCount()) {
				otherElement = otherCopiedRoute.getRouteOptimizableElement(otherCopiedRoute.getRouteOptimizableElementCount() - 1);
			}else {
				otherElement = otherCopiedRoute.getRouteOptimizableElement(otherElementIndex);
			}
			
			window = RouteMover.spanOf(otherElement.getDutyHours());
			timeWindow = curRoute.getRouteDutyHours().getTimeWindow();
			
			// This direction always needs overlap, whatever hoursOverlapRequired says.
			if(!TimeWindow.hasOverlap(window, timeWindow)) {
				moveOther = false;
			}else {
				moveOther = conditionWatchdog.auditRoute2Route(getAssessor(), otherCopiedRoute, curRoute, otherElement);
			}
			
		}

		// The two moves are independent, so the result may be a swap, a one-way move or no move.
		// The partner's element enters curRoute before element is removed from it by object rather
		// than by position.
		if (otherElement != null && moveOther) {
			otherCopiedRoute.removeOptimizableElement(otherElement);
			curRoute.addOptimizableElement(otherElement, elementIndex);
			curRoute.setIsUnassessed(true); otherCopiedRoute.setIsUnassessed(true);
		}

		if (element != null && moveElement) {
			curRoute.removeOptimizableElement(element);
			otherCopiedRoute.addOptimizableElement(element, otherElementIndex);
			otherCopiedRoute.setIsUnassessed(true); curRoute.setIsUnassessed(true);
		}

		return copy;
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
