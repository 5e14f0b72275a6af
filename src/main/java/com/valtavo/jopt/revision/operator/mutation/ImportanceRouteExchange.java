/*
 * Mutation operator that moves a high-importance element from a later-starting route into an
 * earlier one and trades back a less important element. For each entity it picks an optimizable
 * route and a random second route and orders them by duty-hours start. It then samples a pivot
 * from the later route and a counterpart from the earlier one. Each move is applied on a partial
 * copy only if overlap and the condition watchdog's audit allow it. Whenever a precondition fails,
 * the entity is returned as is.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class ImportanceRouteExchange extends AbstractTrackedOperator {

	private int maxAssignableProbabilityScore = 10000;
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	/**
	 * Sorting with descendingImportance puts the highest importance first; ascendingImportance
	 * puts the lowest first.
	 */
	private static Comparator<INode> descendingImportance = (n1, n2) -> Double.compare(n2.getImportance(), n1.getImportance());
	private static Comparator<INode> ascendingImportance = (n1, n2) -> Double.compare(n1.getImportance(), n2.getImportance());
	
	
	public ImportanceRouteExchange(IEntityCostAssessor assessor) {
		super(assessor);
	}

	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		if(orginalEntities == null || orginalEntities.isEmpty()) 
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		return orginalEntities.stream()
				.map(this::exchangeBetweenRoutes)
				.collect(Collectors.toList());
	}

	private IEntity exchangeBetweenRoutes(IEntity curEntity) {

		int routeCount = 0;
		if((routeCount = curEntity.getRouteCount()) == 0) {
			return curEntity;
		}

		// Up to 10 tries to find an optimizable route. The partner index is uniform over all
		// routes, so it may be finalized or the same route, and both cases end the mutation.
		int routeIndex = RouteSearch.findOptimizableRouteIndex(curEntity, 10);
		if(routeIndex < 0) {
			return curEntity;
		}

		int randomIndex = nextInt(routeCount);
		ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		ILogicEntityRoute otherRoute = curEntity.getRoute(randomIndex);

		if(route.isFinalized() || otherRoute.isFinalized())
			return curEntity;
		if(route == otherRoute)
			return curEntity;

		int routeOptimizableElementCount = route.getRouteOptimizableElementCount();
		int routeOptimizableElementCount1 = otherRoute.getRouteOptimizableElementCount();
		if(routeOptimizableElementCount == 0 && routeOptimizableElementCount1 == 0)
			return curEntity;

		long hoursBeginInMillis = route.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
		long hoursBeginInMillis1 = otherRoute.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis();
		// Routes starting at the same instant have no earlier/later order, so nothing is done.
		if(hoursBeginInMillis == hoursBeginInMillis1) {
			return curEntity;
		}
		
		ILogicEntityRoute earlierRoute;
		int earlierIndex;
		ILogicEntityRoute laterRoute;
		int laterIndex;
		if(hoursBeginInMillis < hoursBeginInMillis1) {
			earlierRoute = route;
			earlierIndex = routeIndex;
			laterRoute = otherRoute;
			laterIndex = randomIndex;
		}else {
			earlierRoute = otherRoute;
			earlierIndex = randomIndex;
			laterRoute = route;
			laterIndex = routeIndex;
		}
		

		List<INode> importantNodes = null;
		// Every optimizable element is cast to INode, and only later-route nodes with importance
		// above 1 can become the pivot.
		if((importantNodes = laterRoute.getRouteOptimizableElements()
				.stream()
				.map(e -> (INode)e)
				.filter(n -> {
					if((double)n.getImportance() > (double)1) {
						return true;
					}
					return false;
				})
				.collect(Collectors.toList()))
				.isEmpty()) {
			return curEntity;
		}

		List<INode> sampled = new ArrayList<>();
		// Five draws with replacement, and the highest is kept. With importances 3 and 2, the
		// pivot is the importance-3 node unless all five draws hit the 2.
		for(int i=0; i<5; i++) {
			sampled.add(importantNodes.get(nextInt(importantNodes.size())));
		}
		Collections.sort(sampled, descendingImportance);
		final INode pivotNode = sampled.get(0);
		final int importance = pivotNode.getImportance();
		final int pivotIndex = laterRoute.getRouteOptimizableElements().indexOf(pivotNode);
		int earlierPivotIndex = 0;

		List<INode> candidates = null;
		// Candidates are earlier-route nodes strictly less important than the pivot. With none,
		// earlierPivotIndex stays 0 and the earlier route's first element is offered instead.
		if(!(candidates = earlierRoute.getRouteOptimizableElements()
				.stream()
				.map(e -> (INode)e)
				.filter(n -> {
					if((double)n.getImportance() < (double)importance) {
						return true;
					}
					return false;
				})
				.collect(Collectors.toList())).isEmpty()) {
			
			sampled = new ArrayList<>();
			for(int i=0; i<5; i++) {
				sampled.add(candidates.get(nextInt(candidates.size())));
			}
			
			if(!sampled.isEmpty()) {
				// The lowest of five draws wins. For example, candidates of importance 1 and 2
				// yield the importance-1 node unless every draw hits the 2.
				Collections.sort(sampled, ascendingImportance);
				INode pivotNode1 = sampled.get(0);
				earlierPivotIndex = earlierRoute.getRouteOptimizableElements().indexOf(pivotNode1);
			}
			
		}

		List<ILogicEntityRoute> routeList = new ArrayList<>(2);
		routeList.add(earlierRoute);
		routeList.add(laterRoute);
		final IEntity copy = curEntity.partialCopy(routeList);
		// Positions found on the original routes are applied to the copied routes at the same
		// indices.
		final ILogicEntityRoute curRoute = copy.getRoute(earlierIndex);
		final ILogicEntityRoute otherCopiedRoute = copy.getRoute(laterIndex);

		IOptimizationElement earlierElement = null, laterElement = null;
		TimeWindow earlierWindow, laterWindow;
		boolean moveEarlier = false, moveLater = false; 
		if(curRoute.getRouteOptimizableElementCount() > 0) {

			earlierElement = curRoute.getRouteOptimizableElement(earlierPivotIndex);
			earlierWindow = RouteMover.spanOf(earlierElement.getDutyHours());
			laterWindow = otherCopiedRoute.getRouteDutyHours().getTimeWindow();

			// The overlap test applies here only when the property requires it; the reverse move
			// below always needs overlap.
			if(getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap() 
					&& !TimeWindow.hasOverlap(earlierWindow, laterWindow)) {
				moveEarlier = false;
			}else {
				moveEarlier = conditionWatchdog.auditRoute2Route(getAssessor(), curRoute, otherCopiedRoute, earlierElement);
			}
		}

		if(otherCopiedRoute.getRouteOptimizableElementCount() > 0) {
			laterElement = otherCopiedRoute.getRouteOptimizableElement(pivotIndex);
			earlierWindow = RouteMover.spanOf(laterElement.getDutyHours());
			laterWindow = curRoute.getRouteDutyHours().getTimeWindow();
			
			if(!TimeWindow.hasOverlap(earlierWindow, laterWindow)) {
				moveLater = false;
			}else {
				moveLater = conditionWatchdog.auditRoute2Route(getAssessor(), otherCopiedRoute, curRoute, laterElement);
			}
		}

		// The pivot is inserted at the counterpart's position before the counterpart leaves, and
		// the counterpart then takes the pivot's old position. Either move can happen without the
		// other.
		if(laterElement != null && moveLater) {
			otherCopiedRoute.removeOptimizableElement(laterElement);
			curRoute.addOptimizableElement(laterElement, earlierPivotIndex);
			curRoute.setIsUnassessed(true); otherCopiedRoute.setIsUnassessed(true);
		}
		if(earlierElement != null && moveEarlier) {
			curRoute.removeOptimizableElement(earlierElement);
			otherCopiedRoute.addOptimizableElement(earlierElement, pivotIndex);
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
