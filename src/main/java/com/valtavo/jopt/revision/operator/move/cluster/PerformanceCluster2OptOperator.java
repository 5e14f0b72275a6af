/*
 * Tries 2-opt style reversals over a route's element clusters and keeps each reversal that does
 * not raise the entity's joined cost. invoke copies each entity down to one random route and runs
 * isImprovingMove on that copy with ballisticThreshold, returning the copy whether or not it
 * improved. tryMove does the same on a chosen route and swaps the route back into the given entity
 * only on improvement. isImprovingMove assesses the entity, clusters the route and picks a cluster
 * range. For every start/end pair it reassesses, reclusters and calls evaluateReversedSegment,
 * which reverses or restores the route's optimizable elements in place and carries the best cost
 * forward.
 */
package com.valtavo.jopt.revision.operator.move.cluster;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.KickNodeAutoFilter;
import com.valtavo.jopt.member.unit.filter.auto.RouteCluster;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.move.IRouteMove;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class PerformanceCluster2OptOperator extends AbstractRevisionOperator implements IRouteMove {

	
	// -------------------------------------------------------------------------------------------
	// private variables
	// -------------------------------------------------------------------------------------------
	
	private int ballisticThreshold;	
	/**
	 * Scales the cluster count for the rare full-range draw: with 25 clusters, nextInt(25000) < 10
	 * passes 10 times in 25000, so routes with more clusters get the full range less often.
	 */
	private final static int PROBABILITY_SCALE = 1000;	
	/**
	 * isImprovingMove gives up on routes with fewer than this many non-optimizable elements.
	 */
	private final static int MIN_NON_OPTIMIZABLE_ELEMENTS = 15;
	private int maxAssignableProbabilityScore = 10_000;
	
	// -------------------------------------------------------------------------------------------
	// public methods
	// -------------------------------------------------------------------------------------------
	
	public PerformanceCluster2OptOperator(IEntityCostAssessor ca){
		super(ca);
		
		// Default cap on how many clusters one pass from invoke may span once the route has more
		// clusters than this.
		ballisticThreshold = 10;
	}
	
	private PerformanceCluster2OptOperator(IEntityCostAssessor ca, int ballisticThreshold){
		super(ca);
		
		this.ballisticThreshold = ballisticThreshold;
	}
	
	// -------------------------------------------------------------------------------------------
	// private methods
	// -------------------------------------------------------------------------------------------		
	
	private double evaluateReversedSegment(IEntity curEntity, ILogicEntityRoute route, List<RouteCluster> clusters, double baseLineEntityCost, int startCluster, int endCluster){
		
		// cap borders
		if(startCluster >= clusters.size()){
			// Indices past the end are clamped to the last cluster, so an endCluster equal to
			// clusters.size() acts as size-1.
			startCluster = clusters.size() - 1;
		}
		
		if(endCluster >= clusters.size()){
			endCluster = clusters.size() - 1;
		}
		
		// The reversal spans clusters startCluster to endCluster-1, so at least two are needed:
		// start 3, end 5 reverses clusters 3 and 4, while start 3, end 4 returns the cost
		// unchanged.
		if((endCluster -  startCluster) < 2){
			return baseLineEntityCost;
		}				
						
		RouteCluster upperCluster = clusters.get(startCluster);
		RouteCluster	lowerCluster = clusters.get(endCluster - 1);
		
		// The segment runs from the first item of the upper cluster to the last item of the lower
		// one; subList's end is exclusive, hence the +1.
		IOptimizationElement elementA = upperCluster.getItems().get(0).getElement();
		IOptimizationElement elementB = lowerCluster.getItems().get(lowerCluster.getItems().size() - 1).getElement();
		
		int startIndex = route.getRouteOptimizableElements().indexOf(elementA);
		int endIndex = route.getRouteOptimizableElements().indexOf(elementB) + 1;
		
		// reverse all inside
		Collections.reverse(route.getRouteOptimizableElements().subList(startIndex, endIndex));
		
		route.setIsUnassessed(true);
		curEntity.setIsUnassessed(true);
		getAssessor().assess(curEntity, false);	
		
		double reversedEntityCost = curEntity.getJoinedCost();
		// Equal cost keeps the reversal; only a strictly higher cost is undone by reversing the
		// same sublist again, which restores the previous order.
		if(reversedEntityCost > baseLineEntityCost){
						
			// no improvement -> reset
			Collections.reverse(route.getRouteOptimizableElements().subList(startIndex, endIndex));
			
			// The flags are reset without reassessing; the next assess call in the loop costs the
			// restored order.
			curEntity.setIsUnassessed(true);
			route.setIsUnassessed(true);
			
			return baseLineEntityCost;
		}
		
		return reversedEntityCost;
	}	
	
	private IEntity applyBallisticMove(IEntity curEntity){
		
		// get the route count
		int routeCount = 0;
		// Entities without routes come back unchanged; otherwise the boolean result is ignored and
		// the one-route copy is returned even when no reversal helped.
		if((routeCount = curEntity.getRouteCount()) > 0){			
			
			int routeIndex = nextInt(routeCount);
			
			List<ILogicEntityRoute> remainingRoutes = new ArrayList<ILogicEntityRoute>(1);
			remainingRoutes.add(curEntity.getRoute(routeIndex));
			IEntity copiedEntity = curEntity.partialCopy(remainingRoutes);
				
			isImprovingMove(copiedEntity, routeIndex, ballisticThreshold);						
			
			return copiedEntity;
		}
		
		return curEntity;
	}
	
	// -------------------------------------------------------------------------------------------
	// implemented methods
	// -------------------------------------------------------------------------------------------		
	
	@Override
	public final boolean tryMove(IEntity curEntity, int routeIndex, int threshold){
		
		List<ILogicEntityRoute> remainingRoutes = new ArrayList<ILogicEntityRoute>(1);
		remainingRoutes.add(curEntity.getRoute(routeIndex));
		IEntity copiedEntity = curEntity.partialCopy(remainingRoutes);
		
		boolean isImproved = false;
		
		if(isImproved = isImprovingMove(copiedEntity, routeIndex, threshold)){
			
			// The entity's route is replaced by the copy's route at the same index, so the given
			// entity is left as it was unless the move improved it.
			curEntity.exchangeExistingRouteWithExistingRoute(curEntity.getRoute(routeIndex), copiedEntity.getRoute(routeIndex));
		}		
		
		return isImproved;
	}
	
	@Override
	public final boolean isImprovingMove(IEntity curEntity, int routeIndex, int threshold){
		
		final int routeCountOfEntity = curEntity.getRouteCount();
		
		// incomplete solution
		if(routeCountOfEntity == 0){
			return	false;
		}
		
		ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		
		// route already finalized
		if(route.isFinalized()){
			return false;		
		}
		
		if(route.getRouteNoneOptimizableElements().size() < MIN_NON_OPTIMIZABLE_ELEMENTS){
			return false;
		}		
		
		// This assessment sets the baseline that the final cost must beat.
		curEntity.setIsUnassessed(true);
		route.setIsUnassessed(true);
		route.setRequestElementDetails(true);
		
		getAssessor().assess(curEntity, false);	
		
		double baseLineEntityCost = curEntity.getJoinedCost();		
		double curCost = baseLineEntityCost;
		
		Optional<List<RouteCluster>> clusterOptional = KickNodeAutoFilter.clusterRoute(
												route,
												getAssessor().getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter(),
												true);
		
		if(!clusterOptional.isPresent()){
			return false;
		}
		
		List<RouteCluster> cluster = clusterOptional.get();
		
		// empty route
		if(cluster.isEmpty()){
			return false;
		}
		
		int clusterCount = cluster.size();
		
		// incomplete solution
		if(clusterCount <= 1){
			return	false;
		}
		
		// nodes which will be 2opt optimized; (start node, end node)
		int clusterIndex1 = 0;
		int clusterIndex2 = clusterCount;
		
		// check probability score: rarely allow the full range even above the threshold
		boolean isOutsideScopeOfDistance = (clusterCount > threshold);
		
		// Above the threshold the full range is still kept in about 10 of every
		// clusterCount*PROBABILITY_SCALE draws.
		if(isOutsideScopeOfDistance){
			
			if(clusterCount > 0){
				isOutsideScopeOfDistance = (nextInt(clusterCount*PROBABILITY_SCALE) < 10);
			}
		}		
		
		// Otherwise a window of at most threshold clusters is drawn: with 25 clusters and
		// threshold 10, nextInt(26) might give 5 and nextInt(21) give 18, so clusterIndex2 = 23
		// and clusterIndex1 rises to 13. A zero-width draw returns false.
		if(clusterCount > threshold && !isOutsideScopeOfDistance){
			
			// determine the optimizable range: first and last cluster and indices within the 
			// optimization is permitted
			clusterIndex1 = nextInt(clusterCount + 1);
			
			int clusterIndexR = nextInt(clusterCount - clusterIndex1 + 1); 	// WICHTIG 1, additiv!
			
			if(clusterIndexR == 0){
				return false;
			}
			
			clusterIndex2 = clusterIndex1 + clusterIndexR;	
			
			if(clusterIndex2 - threshold > clusterIndex1){
				clusterIndex1 = clusterIndex2 - threshold;
			}			
		}
		
		// pass through all combinations and find the minimal swap and perform the swap immediatly
		for(int startCluster = clusterIndex1; startCluster < clusterIndex2; startCluster++){
			
			for(int endCluster = startCluster + 1; endCluster <= clusterIndex2; endCluster++){					
				
				// Each pair reclusters first because an accepted reversal changes the element
				// order and so the clusters; if clustering yields nothing, the previous list is
				// reused.
				curEntity.setIsUnassessed(true);
				route.setIsUnassessed(true);
				route.setRequestElementDetails(true);
				getAssessor().assess(curEntity, false);
				
				clusterOptional = KickNodeAutoFilter.clusterRoute(
												  route,
												  getAssessor().getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter(),
												  true);					
				
				if(clusterOptional.isPresent()){
					cluster = clusterOptional.get();
				}
				
				// curCost is passed back in, so each reversal competes against the best cost so
				// far rather than the baseline.
				curCost = evaluateReversedSegment(curEntity, route, cluster, curCost, startCluster, endCluster);					
			}
		}
		
		// True only if the accepted reversals strictly lowered the cost below the first
		// assessment.
		return baseLineEntityCost > curCost;
	}	
	
	// -------------------------------------------------------------------------------------------
	// implemented methods
	// -------------------------------------------------------------------------------------------	
	
	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		// Each entity is mapped on its own, so the result keeps the input's size and order.
		if(orginalEntities == null || orginalEntities.isEmpty()){
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}
		
		return orginalEntities.stream()
						.map(e -> applyBallisticMove(e))
						.collect(Collectors.toList());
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
		return 1;
	}

}
