package com.valtavo.jopt.revision.operator.move;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Moves elements from a random route to a route of another duty hour of the same visiting
 * resource. The result is kept only if it is cheaper.
 */
public class ElementShiftOperator extends AbstractRevisionOperator {

	private int maxProbabilityScore = 10000;

	private final static int searchWindow = 5;

	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();

	public ElementShiftOperator(IEntityCostAssessor assessor) {
		super(assessor);
	}

	/**
	 * Shift logic.
	 * Algorithm:
	 * 1) Find random route
	 * 2) Take the route of another random duty hour
	 * 3) Find all available elements for moving
	 * 4) Move suited elements
	 * 5) Assess
	 * 6) Return the copy if it is cheaper, otherwise the original
	 */
	private IEntity relocateEntity(IEntity entity) {
		int rtCount = 0;

		// Rule - return unchanged entity back if entity does not allow to move (no suitable routes)
		if ((rtCount = entity.getRouteCount()) == 0) {
			return entity;
		}
		
		// The route must have optimizable elements, started working hours, and must not be
		// finalized. A negative index means none qualified.
		int routeIdx = RouteSearch.findRandomRouteIndex(
				entity,
				Optional.of(RouteSearch.hasOptimizableElements.and(RouteSearch.hasStartedWorkingHours).and(RouteSearch.isNotFinalized)), searchWindow);

		//If not find any routes with suited elements, then dont touch origin entity - return it
		if (routeIdx < 0) {
			return entity;
		}

		// Otherwise shift to random nearest duty hour.
		ILogicEntityRoute anchorRoute = null;

		anchorRoute = entity.getRoute(routeIdx);
		int currentResourceDutyIndex = anchorRoute.getCurrentVisitingResourceWorkingHoursIndex();
		int numDutyHours = anchorRoute.getCurrentVisitingResource().getDutyHours().size();

		int newDutyIndex = 0;
		if (numDutyHours > 0) {
			// With a single duty hour, or a current index of 0 that is drawn again, the new index
			// equals the current one.
			newDutyIndex = nextInt(numDutyHours);
			// Same duty hour drawn - step back to the previous one
			if ((currentResourceDutyIndex == newDutyIndex) && (newDutyIndex > 0))
				--newDutyIndex;
		}

		// The routes of one resource's duty hours are treated as adjacent in the entity. Example:
		// routeIdx 7, current duty 2, new duty 0 gives routeTwoIdx 5.
		int routeTwoIdx = routeIdx - ((currentResourceDutyIndex - newDutyIndex));
		if (routeTwoIdx < 0) { // Skip step to previous route because of boundaries
			return entity;
		}

		if (routeTwoIdx >= entity.getRouteCount()) { 
			// Skip step to next route because of boundaries
			return entity;
		}

		ILogicEntityRoute routeTwo = entity.getRoute(routeTwoIdx);

		// Finalized target routes are never changed; the entity is returned as is.
		if (routeTwo.isFinalized()) {
			return entity;
		}

		// Only these two routes are copied. The copy is then indexed with the original route
		// indices.
		List<ILogicEntityRoute> lstRoutes = new ArrayList<>(4);

		lstRoutes.add(routeTwo);
		lstRoutes.add(anchorRoute);

		// Partial (copy subset routes)
		IEntity entityCopy = entity.partialCopy(lstRoutes);

		//Scenario - target selected routes - other routes can be skipped from copying
		double baseLineCost = entity.getJoinedCost(); // Needed for comparison to possible improved state.

		//Shift relocate
		//1) Routes layout:
		ILogicEntityRoute rtShiftT = entityCopy.getRoute(routeIdx);
		ILogicEntityRoute rtShiftStar = entityCopy.getRoute(routeTwoIdx);
		
		// The audit and the filter below work on this list, not on the list the route returns.
		List<IOptimizationElement> rtShiftElements = new ArrayList<>(rtShiftT.getRouteOptimizableElements());
		
		conditionWatchdog.auditRoute2Route(getAssessor(), rtShiftT, rtShiftStar, rtShiftElements);
		
		// Only elements whose duty-hour span overlaps the target route's time window are moved. If
		// none qualify, the original entity is returned.
		List<IOptimizationElement> toCurrent = rtShiftElements
				.stream()
				.filter(x -> TimeWindow.hasOverlap(RouteMover.spanOf(x.getDutyHours()), rtShiftStar.getRouteDutyHours().getTimeWindow()))
				.collect(Collectors.toList());
		
		//Gather elements suitable for shift operation
		if(toCurrent.isEmpty())
			return entity;
	
		//Shifting element from one route to another - without swapping up/down
		rtShiftStar.addAllToOptimizableElements(toCurrent);
		// Both routes and the copy are flagged unassessed so assess recomputes their cost after
		// the move.
		rtShiftStar.setIsUnassessed(true);
		rtShiftT.removeAllFromOptimizableElements(toCurrent);
		rtShiftT.setIsUnassessed(true);

		entityCopy.setIsUnassessed(true);
		
		//Complete assessment of new valid state
		getAssessor().assess(entityCopy, false);
		
		double newCost = entityCopy.getJoinedCost();

		double delta = newCost - baseLineCost;

		// A strictly lower cost is required; on equal cost the original stays. Example: baseline
		// 120, new 115 gives delta -5, so the copy is returned.
		if (delta < 0) {
			entity = entityCopy;
		}

		return entity;
	}

	/**
	 * Reposition elements from one route to another - without swapping up/down.
	 * Returns the cost delta against the given baseline, 0 if no element fits.
	 */
	private static double swapElementsCost(int routeIndex, int newRouteIdx, IEntity entityCopy, double beforeSwapCost,
			IEntityCostAssessor assessor, IConditionWatchdog conditionWatchdog) {
		ILogicEntityRoute routeCurrent = entityCopy.getRoute(routeIndex);
		ILogicEntityRoute routeCurrentStar = entityCopy.getRoute(newRouteIdx);
		
		List<IOptimizationElement> rtShiftElements = new ArrayList<>(routeCurrent.getRouteOptimizableElements());
		
		conditionWatchdog.auditRoute2Route(assessor, routeCurrent, routeCurrentStar, rtShiftElements);
		

		//Elements suitable for shift operation
		List<IOptimizationElement> toCurrent = rtShiftElements
				.stream()
				.filter(x -> TimeWindow.hasOverlap(RouteMover.spanOf(x.getDutyHours()), routeCurrentStar.getRouteDutyHours().getTimeWindow()))
				.collect(Collectors.toList());
			
		if(toCurrent.isEmpty())
			return 0;
			
		//Shifting element from one route to another - without swapping up/down
		routeCurrentStar.addAllToOptimizableElements(toCurrent);
		routeCurrentStar.setIsUnassessed(true);
		routeCurrent.removeAllFromOptimizableElements(toCurrent);
		routeCurrent.setIsUnassessed(true);
		
		entityCopy.setIsUnassessed(true);
		
		assessor.assess(entityCopy, false);
		
		double newCost = entityCopy.getJoinedCost();
		
		return newCost - beforeSwapCost;
	}

	@Override
	public List<IEntity> invoke(List<IEntity> entities) {
		// Null or empty input is rejected rather than returning an empty list.
		if (entities == null || entities.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}

		// One result per input, in order. Entities that were not changed are returned as the same
		// instance.
		return entities.stream().map(this::relocateEntity).collect(Collectors.toList());
	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxProbabilityScore;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		// Lowering the maximum does not clamp a score that is already set.
		this.maxProbabilityScore = propabilityScore;
	}

	@Override
	public int getNumRequiredEntites() {
		return 1;
	}

}
