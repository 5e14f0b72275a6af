package com.valtavo.jopt.revision.operator.pillarshift;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem.ScheduleStatus;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Randomly two routes are picked. Than a random but existing pillar node index is picked at each route. 
 * Afterwards the pillar of the first route is checked against the time restrictions and conditions of the second route.
 * If it is safe, the pillar is moved to the picked index of the second route.
 */
public class PillarExchanger extends AbstractRevisionOperator {

	private int maxAssignableProbability = 10000;
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	
	public PillarExchanger(IEntityCostAssessor entityCostAssessor) {
		super(entityCostAssessor);

	}

	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {

		if(orginalEntities==null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		return orginalEntities.stream()
		.map(entity-> exchangePillars(entity))
		.collect(Collectors.toList());
	}
	
	
	/**
	 * This returns -1 only with 150 or more routes when none has pillars. Below 150 it may pick an
	 * empty route, which exchangePillars handles.
	 */
	private int selectRouteIndex(IEntity entity) {
		int curRouteIndex = -1;
		
		if(entity.getRouteCount()<150) {
			curRouteIndex = nextInt(entity.getRouteCount());
		}else {
			/*
			 * For many routes, only pick among routes that have pillars.
			 */
			List<ILogicEntityRoute> validRoutes = entity.getRoutes().stream()
			.filter(route -> route.hasRoutePillars()).collect(Collectors.toList());
			
			if(validRoutes.isEmpty())
				return -1;
			
			// indexOf maps the chosen route back to its entity index so that it matches
			// getRoute().
			curRouteIndex = entity.getRoutes().indexOf(validRoutes.get(nextInt(validRoutes.size())));
		}
		
		return curRouteIndex;
	}
	

	private IEntity exchangePillars(IEntity entity) {
		int routeCount = entity.getRouteCount();
		if(routeCount == 0)
			return entity;
		
		int selRouteIndexA = selectRouteIndex(entity);
		if(selRouteIndexA == -1)
			return entity;
		
		// Route B is drawn from all routes and may be the same route as A.
		int selRouteIndexB = nextInt(routeCount);
		
		ILogicEntityRoute curRouteA = entity.getRoute(selRouteIndexA);
		ILogicEntityRoute curRouteB = entity.getRoute(selRouteIndexB);
		
		if(curRouteA.isFinalized() || curRouteB.isFinalized())
			return entity;
		
		int numPillarsA = curRouteA.getRoutePillars().size();
		int numPillarsB = curRouteB.getRoutePillars().size();
		
		if(numPillarsA == 0 && numPillarsB == 0)
			return entity;
		
		//in case a is empty and b not, swap them
		if(numPillarsA == 0 && numPillarsB > 0) {
			// After the swap the route held in curRouteA has at least one pillar, so its pillar
			// index is always valid.
			ILogicEntityRoute curRouteTmp = curRouteA;
			curRouteA = curRouteB;
			curRouteB = curRouteTmp;
			int selRouteIndexTmp = selRouteIndexA;
			selRouteIndexA = selRouteIndexB;
			selRouteIndexB = selRouteIndexTmp;
			numPillarsA = curRouteA.getRoutePillars().size();
			numPillarsB = curRouteB.getRoutePillars().size();			
		}
				
		boolean routeAHasExtendableRouteNode = curRouteA.getRoutePillars().stream()
		.anyMatch(pillar -> pillar instanceof IPillarExtendableNode);
		
		boolean routeBHasExtendableRouteNode = curRouteB.getRoutePillars().stream()
		.anyMatch(pillar -> pillar instanceof IPillarExtendableNode);
		
		if(routeAHasExtendableRouteNode || routeBHasExtendableRouteNode)
			return entity;
		
		
		int selPillarIndexA = 0;
		int selPillarIndexB = 0;
		
		if(numPillarsA > 0)
			selPillarIndexA = nextInt(numPillarsA);
		
		if(numPillarsB > 0)
			selPillarIndexB = nextInt(numPillarsB);
		
		//if A and B are the same route
		if(curRouteA==curRouteB) {
			//nothing to excahnge if both pillars are on the same route and only one pillar
			if(numPillarsA==1)
				return entity;			
			
			// On the same route with the same index, B moves to a neighbour: index 0 goes to -1
			// and then 1, and index 3 goes to 2. At least two pillars are guaranteed here.
			if(selPillarIndexA == selPillarIndexB) {
				selPillarIndexB--;
				if(selPillarIndexB<0)
					selPillarIndexB+=2;
			}
		}
		
		
		//if positioned next node is not optimizable skip too
		if(curRouteB.getRoutePillars().size()>selPillarIndexB+1) {
			// The pillar currently sitting just after the target index on B must be optimizable.
			IPillarNode nextPillarB = curRouteB.getRoutePillars().get(selPillarIndexB+1);
			if(!nextPillarB.isOptimizable())
				return entity;
		}
		
		//select pillars
		IPillarNode pillarA = curRouteA.getRoutePillars().get(selPillarIndexA);
		if(!pillarA.isOptimizable())
			return entity;
		
		//filter pillars overwriting start or end
		if(pillarA.isOverwritingRouteStartOrTermination()) {
			return entity;
		}
		
		List<ILogicEntityRoute> copiedRoutes = new ArrayList<ILogicEntityRoute>(2);
		copiedRoutes.add(curRouteA);
		copiedRoutes.add(curRouteB);
		// Only routes A and B are copied. Every rejection below returns the original entity and
		// discards the copy.
		IEntity copiedEntity = entity.partialCopy(copiedRoutes);
		
		ILogicEntityRoute copiedRouteA = copiedEntity.getRoute(selRouteIndexA);
		ILogicEntityRoute copiedRouteB = copiedEntity.getRoute(selRouteIndexB);
		
		boolean shifted = false;
		
		//if a is routeB, just delete from A and re-insert to B
		if(copiedRouteA==copiedRouteB) {
			// Same route: the pillar is removed and inserted again at the target index. No
			// condition audit is run.
			copiedRouteA.removeRoutePillar(pillarA);
			if(pillarA != null) {
				shifted = true;
				copiedRouteA.addRoutePillar(pillarA, selPillarIndexB);
				copiedRouteA.setIsUnassessed(true);
			}
		}
		else {
			if(!copiedRouteA.getRoutePillars().isEmpty()) {
				//get pillar to remove
				pillarA = copiedRouteA.getRoutePillars().get(selPillarIndexA);
				//execute additional check on pillar to see if duties hours matched
				TimeWindow pillarADutyHoursWindow = RouteMover.spanOf(pillarA.getDutyHours());
				TimeWindow routeBDutyHours = copiedRouteB.getRouteDutyHours().getTimeWindow();
				// The hours-overlap check applies only when the property asks for it. It spans all
				// of the pillar's duty hours.
				if(this.getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()
						&& !TimeWindow.hasOverlap(pillarADutyHoursWindow, routeBDutyHours)) {
						shifted = false;					
				}else {
					shifted = conditionWatchdog.auditRoute2Route(this.getAssessor(), copiedRouteA, copiedRouteB, pillarA);
				}
			}
			if(shifted) {
				// The pillar is inserted into B only if it was really removed from A.
				IPillarNode removedPillar = copiedRouteA.removeRoutePillar(pillarA);
				if(removedPillar != null) {
					copiedRouteB.addRoutePillar(removedPillar, selPillarIndexB);
					copiedRouteA.setIsUnassessed(true);
					copiedRouteB.setIsUnassessed(true);
				}
			}
		}
		
		if(shifted) {
			
			// Route A is recomputed only if pillars remain. An emptied route has no arrival map to
			// rebuild.
			if(!copiedRouteA.getRoutePillars().isEmpty()) {
				//re-calculate route A optimizable data if it still contains pillars
				List optimizableElementsA = new ArrayList<>(copiedRouteA.getRouteOptimizableElements());
				copiedRouteA.removeAllFromOptimizableElements(optimizableElementsA);
				Optional<Map<String, Long>> newEffectiveLatestsPillarArrivalsA = PillarDroper.calcEffectiveLatestsPillarArrivalsMap(copiedRouteA, this.getAssessor());
				if(!newEffectiveLatestsPillarArrivalsA.isPresent()) {
					//rejected if pillar droper fails
					return entity;
				}
				copiedRouteA.setEffectivePillarLatestArrivalMap(newEffectiveLatestsPillarArrivalsA.get());
				copiedRouteA.addAllToOptimizableElements(optimizableElementsA);
				copiedRouteA.setIsUnassessed(true);
			}
			
			// For a single route, the recomputation of A already covers B.
			if(copiedRouteA != copiedRouteB) {
				//re-calculate route B optimizable data
				List optimizableElementsB = new ArrayList<>(copiedRouteB.getRouteOptimizableElements());
				copiedRouteB.removeAllFromOptimizableElements(optimizableElementsB);
				Optional<Map<String, Long>> newEffectiveLatestsPillarArrivalsB = PillarDroper.calcEffectiveLatestsPillarArrivalsMap(copiedRouteB, this.getAssessor());
				if(!newEffectiveLatestsPillarArrivalsB.isPresent()) {
					//rejected if pillar droper fails
					return entity;
				}
				//rejected if the pillar is scheduled early on route B
				ILogicRouteElementDetailItem pillarADetail = copiedRouteB.getRouteElementsDetailController().getElementDetails(pillarA);
				ScheduleStatus schstat = pillarADetail.getScheduleStatus();
				if(schstat == ScheduleStatus.EARLY) {
					return entity;
				}
				copiedRouteB.setEffectivePillarLatestArrivalMap(newEffectiveLatestsPillarArrivalsB.get());
				copiedRouteB.addAllToOptimizableElements(optimizableElementsB);
				copiedRouteB.setIsUnassessed(true);
			}
		}	
		return copiedEntity;
		
	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxAssignableProbability;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxAssignableProbability = propabilityScore;
	}
	
	@Override
	public int getNumRequiredEntites() {
		return 1;
	}
	
}
