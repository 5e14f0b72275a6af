/*
 * Moves one randomly chosen cluster of elements from one route to a random position in another
 * route of the same entity. invoke handles each entity independently through
 * insertRandomRouteElements, which works on a partial copy holding just the two routes. That
 * method assesses the copy, clusters both routes, picks a source cluster and a target slot, then
 * checks each element's duty hours and the condition watchdog against the target route. The
 * elements move only when every check passes. Once the copy exists it is returned either way,
 * while each earlier exit returns the original entity unchanged.
 */
package com.valtavo.jopt.revision.operator.move.cluster;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.KickNodeAutoFilter;
import com.valtavo.jopt.member.unit.filter.auto.RouteCluster;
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

public class PerformanceClusterInsertionOperator extends AbstractTrackedOperator {

	
	// -------------------------------------------------------------------------------------------
	// private variables
	// -------------------------------------------------------------------------------------------
	
	private int maxAssignableProbabilityScore = 10_000;	
	
	/**
	 * Created once per operator and consulted for each selected element before a cross-route move.
	 */
	private IConditionWatchdog conditionWatchdog;
	
	// -------------------------------------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------------------------------------

	public PerformanceClusterInsertionOperator(IEntityCostAssessor ca) {
		super(ca);
		
		this.conditionWatchdog = new ConditionWatchdog();
	}
	
	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		if(orginalEntities == null || orginalEntities.isEmpty()){
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}
		
		return orginalEntities.stream()
						.map(e -> insertRandomRouteElements(e))
						.collect(Collectors.toList());
	}
	
	// -------------------------------------------------------------------------------------------
	// private methods
	// -------------------------------------------------------------------------------------------
	
	private IEntity insertRandomRouteElements(IEntity curEntity){
		
		// determine one random route
		int routeCount = 0;		
		if((routeCount = curEntity.getRouteCount()) == 0){					
			return curEntity;
		}
		
		int optimizableRouteIndex = -1;
		
		// The source route comes from RouteSearch with argument 10; a negative index means none
		// was found and nothing changes.
		if((optimizableRouteIndex = RouteSearch.findOptimizableRouteIndex(curEntity, 10)) < 0){
			return curEntity;
		}		
		ILogicEntityRoute optimizableRoute = curEntity.getRoute(optimizableRouteIndex);
		
		if(optimizableRoute.getRouteClusterController().getClusterCount() == 0){
			return curEntity;
		}
		
		// The target route is drawn at random; if it turns out to be the source route the attempt
		// ends rather than drawing again.
		int routeIndex1 = nextInt(routeCount);
		ILogicEntityRoute route1 = curEntity.getRoute(routeIndex1);
		if(optimizableRoute == route1){
			return curEntity;
		}
		
		if(route1.getRouteClusterController().getClusterCount() == 0){
			return curEntity;
		}
		
		if(optimizableRoute.isFinalized() || route1.isFinalized()){
			return curEntity;
		}
		
		List<ILogicEntityRoute> remainingRoutes = new ArrayList<ILogicEntityRoute>(2);
		remainingRoutes.add(optimizableRoute);
		remainingRoutes.add(route1);		
		IEntity copiedEntity = curEntity.partialCopy(remainingRoutes);
		// The copied routes are fetched by the indices the routes had in curEntity.
		ILogicEntityRoute copiedOptimizableRoute = copiedEntity.getRoute(optimizableRouteIndex);
		ILogicEntityRoute copiedRoute1 = copiedEntity.getRoute(routeIndex1);
		
		curEntity.setIsUnassessed(true);		
		copiedOptimizableRoute.setIsUnassessed(true);
		copiedOptimizableRoute.setRequestElementDetails(true);		
		copiedRoute1.setIsUnassessed(true);
		copiedRoute1.setRequestElementDetails(true);
		
		// Both copied routes are flagged unassessed with element details requested before this
		// assessment, and both are clustered after it.
		getAssessor().assess(copiedEntity, false);
		
		// determine the route we move *from*
		Optional<List<RouteCluster>> cluster1Optional = KickNodeAutoFilter.clusterRoute(
				 												copiedOptimizableRoute,
				 												getAssessor().getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter(),
				 												true);
		
		// determine the route we move *to*
		Optional<List<RouteCluster>> cluster2Optional = KickNodeAutoFilter.clusterRoute(
				 												copiedRoute1,
				 												getAssessor().getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter(),
																true);		
		
		// If either route fails to cluster, the move is cancelled and the original entity is
		// returned.
		if(!cluster1Optional.isPresent()){
			return curEntity;
		}
		if(!cluster2Optional.isPresent()){
			return curEntity;
		}		
		
		List<RouteCluster> cluster1 = cluster1Optional.get();
		List<RouteCluster> cluster2 = cluster2Optional.get();

		
		if(cluster1.isEmpty() || cluster2.isEmpty()){
			return curEntity;
		}			
		
		int clusterCount1 = cluster1.size();
		int clusterCount2 = cluster2.size();
		
		if(clusterCount1 == 0 && clusterCount2 == 0){
			return curEntity;
		}
		
		int moveFromClusterIndex = 0;
		int moveToClusterIndex = 0;
		
		if(clusterCount1 > 0){
			// Any source cluster can be picked, but the target draws from clusterCount2 + 1 slots
			// so the end of the route is reachable too.
			moveFromClusterIndex = nextInt(clusterCount1);
		}
		
		if(clusterCount2 > 0){
			
			// note: inserted at the end + 1 after the last cluster
			moveToClusterIndex = nextInt(clusterCount2 + 1);
		}
		
		RouteCluster moveFromCluster = cluster1.get(moveFromClusterIndex);
		
		List<IOptimizationElement> selectedItems = moveFromCluster.getItems().stream()
						.map(item -> item.getElement())
						.collect(Collectors.toList());		
		
		// determine the start index of the range insertion in route 2
		int startIndexOfMoveToCluster = 0;
		
		// insert in between: behind the last element of the selected cluster
		if(moveToClusterIndex > 0 && moveToClusterIndex < cluster2.size()){
			
			// A middle slot inserts right after the last item of cluster moveToClusterIndex: with
			// 4 target clusters, slot 0 keeps index 0 (route front), slot 2 inserts after cluster
			// 2's last item, and slot 4 takes the next branch and inserts after cluster 3's last
			// item.
			RouteCluster nextClusterInRoute2 = cluster2.get(moveToClusterIndex);
			IOptimizationElement cellNextInRoute2 = nextClusterInRoute2.getItems().get(nextClusterInRoute2.getItems().size() - 1).getElement();
			
			startIndexOfMoveToCluster = copiedRoute1.getRouteOptimizableElements().indexOf(cellNextInRoute2) + 1;
		}
		// insert at the end: last cluster
		else if( moveToClusterIndex >= cluster2.size() ){
			RouteCluster lastClusterInRoute2 = cluster2.get(cluster2.size() - 1);
			IOptimizationElement cellNextInRoute2 = lastClusterInRoute2.getItems().get(lastClusterInRoute2.getItems().size() - 1).getElement();
			
			startIndexOfMoveToCluster = copiedRoute1.getRouteOptimizableElements().indexOf(cellNextInRoute2)  + 1;
		}
		
		// ------------------------------------------------------------------------------------------------
		// verify time windows: check relations between route 1 and route 2 (items which will be moved and
		// route to which items will be moved)
		// ------------------------------------------------------------------------------------------------
		if(copiedOptimizableRoute != copiedRoute1){
			
			// check to which route selected elements will be moved
			boolean hasOverlapOrZeroConcurrency = false;
			for(IOptimizationElement element : selectedItems){				
				
				// Each element's duty hours are reduced to one spanning window and compared with
				// the target route's duty window.
				TimeWindow elementWindow = RouteMover.spanOf(element.getDutyHours());
				
				TimeWindow route2Window = copiedRoute1.getRouteDutyHours().getTimeWindow();
				
				// completely not matching time windows -> cancel the move
				if(getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap() 
					&& !TimeWindow.hasOverlap(elementWindow, route2Window)){
										
					// When overlap is required and missing, the element fails without consulting
					// the watchdog.
					hasOverlapOrZeroConcurrency = false;					
				}
				else{					
					// Otherwise the watchdog decides whether this element may go from the source
					// copy to the target copy.
					hasOverlapOrZeroConcurrency = conditionWatchdog.auditRoute2Route(										
										getAssessor(), 
										copiedOptimizableRoute, 
										copiedRoute1, element);
				}				
				
				// not all selected items pass this condition -> stop and cancel the move
				if(!hasOverlapOrZeroConcurrency){
					// The loop stops at the first failing element, so afterwards the flag is true
					// only if every element passed; an empty selection leaves it false and nothing
					// moves.
					hasOverlapOrZeroConcurrency = false;
					break;
				}
			}
			
			if(hasOverlapOrZeroConcurrency){
				
				// Removal and insertion at the computed index change both routes, so both are
				// flagged for reassessment.
				copiedOptimizableRoute.removeAllFromOptimizableElements(selectedItems);
				copiedRoute1.addAllToOptimizableElements(startIndexOfMoveToCluster, selectedItems);
				
				copiedOptimizableRoute.setIsUnassessed(true);				
				copiedRoute1.setIsUnassessed(true);
			}
			
			// The copy is returned even when the checks cancelled the move, in which case its two
			// routes are left as copied.
			return copiedEntity;
		}
		
		return copiedEntity;	
	}
	
	@Override
	public int getMaxAssignableProbabilityScore() {
		return maxAssignableProbabilityScore;
	}
	
	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		maxAssignableProbabilityScore = propabilityScore;
	}		
	
	@Override
	public int getNumRequiredEntites() {		
		// One entity is enough because both routes come from the same entity.
		return 1;
	}

}
