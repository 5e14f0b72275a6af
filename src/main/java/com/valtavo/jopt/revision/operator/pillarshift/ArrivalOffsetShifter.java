/*
 * Shifts one pillar's latest-arrival offset by 30 minutes on a randomly picked route of each
 * entity. For every entity, a route and then a pillar are chosen at random. The entity is returned
 * as it is if the route is finalized, has non-optimizable elements, has no pillars or has any
 * extendable pillar, or if the pillar's first duty window is no longer than its visit. Otherwise
 * the entity is partially copied with that route, and the offset is moved on the copy, whose route
 * is then marked unassessed.
 */
package com.valtavo.jopt.revision.operator.pillarshift;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.event.IPillarExtendableNode;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Selects a route and a pillar node to adjust the arrival offset time by 30 Minutes
 */

public class ArrivalOffsetShifter extends AbstractTrackedOperator {

	/**
	 * Default score is 10000; setMaxAssignableProbabilityScore replaces it.
	 */
	private int maxAssignableProbability = 10000;

	public ArrivalOffsetShifter(IEntityCostAssessor entityCostAssessor) {
		super(entityCostAssessor);
	}

	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		
		if(orginalEntities==null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
		
		// Each entity maps either to itself or to a changed partial copy, so the result keeps the
		// input's size and order.
		return orginalEntities.stream()
		.map(entity-> shiftEntityArrival(entity))
		.collect(Collectors.toList());
	}

	private IEntity shiftEntityArrival(IEntity entity) {
		int routeCount = entity.getRouteCount();
		if(routeCount == 0)
			return entity;
		
		int selRouteIndex = nextInt(routeCount);		
		ILogicEntityRoute curRoute = entity.getRoute(selRouteIndex);
		
		if(curRoute.isFinalized())
			return entity;

		if(!curRoute.getRouteNoneOptimizableElements().isEmpty())
			return entity;
		
		
		int numPillars = curRoute.getRoutePillars().size();
		if(numPillars == 0)
			return entity;
		
		boolean hasExtendableRouteNode = curRoute.getRoutePillars().stream()
		.anyMatch(pillar -> pillar instanceof IPillarExtendableNode);
		
		if(hasExtendableRouteNode)
			return entity;
		
		int selPillarIndex = 0;
		if(numPillars > 0)
			selPillarIndex = nextInt(numPillars);
		
		
		IPillarNode selPillar = curRoute.getRoutePillars().get(selPillarIndex);
		
		if(!selPillar.isOptimizable())
			return entity;
		
		// Only the first duty-hours entry is consulted; with a 2h window and a 2h visit there is
		// no slack, so the entity is left unchanged.
		long nodeHoursSpanInMillis = selPillar.getDutyHours().get(0).getTimeWindow().getStart2EndDurationMillis();
		long nodeVisitDurationInMillis = selPillar.getVisitDurationMillis(curRoute);
		
		if(nodeHoursSpanInMillis <= nodeVisitDurationInMillis)
			return entity;
		
		List<ILogicEntityRoute> copiedRoutes = new ArrayList<ILogicEntityRoute>(2);
		copiedRoutes.add(curRoute);		

		// Only the selected route is passed to the copy, and the route is then re-read from the
		// copy at the same index so the edit lands on the copied route.
		IEntity copiedEntity = entity.partialCopy(copiedRoutes);
		
		curRoute = copiedEntity.getRoute(selRouteIndex);		
		// nextInt(2) yields 0 or 1, so exactly one of the two branches runs: 0 passes toEarly
		// true, 1 passes false.
		int increaseDecreaseSelector = nextInt(2);
		if(increaseDecreaseSelector==0) {
			adjustPillarArrivalOffset(selPillar, curRoute, true);
			curRoute.setIsUnassessed(true);
		}
		if(increaseDecreaseSelector==1) {
			adjustPillarArrivalOffset(selPillar, curRoute, false);
			curRoute.setIsUnassessed(true);
		}
		

		return copiedEntity;
	}
	
	/**
	 * Resets the latest arrival offset of the pillar on the route
	 * @param curRoute
	 */
	private static void resetPillarArrivalOffset(IPillarNode curPillar, ILogicEntityRoute curRoute) {
		curRoute.putEffectivePillarLatestArrivalOffset(curPillar, 0L);
	}

	/**
	 * Shifts the latest arrival offset of the pillar by 30 minutes, kept between zero
	 * and the span from the start of the pillar's hours to its latest effective arrival.
	 * @param curPillar
	 * @param curRoute
	 */
	private static void adjustPillarArrivalOffset(IPillarNode curPillar, ILogicEntityRoute curRoute, boolean toEarly) {
		
		// Upper bound for the offset: the distance from the start of the pillar's first duty
		// window to its latest effective arrival.
		long plannedDiff = curRoute.getPillarLatestEffectiveArrival(curPillar)-curPillar.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis();		
		// Offsets are stored as negative values, so the value is negated for the arithmetic and
		// negated back when stored.
		long currOffset = -curRoute.getPillarLatestEffectiveOffsetArrival(curPillar);
		long thirtyMinutesInMillis = 30*60*1000;
		long newOffset = currOffset;
		if(toEarly) {
			// Example: stored -3600000 gives currOffset 3600000, the new value is 1800000 and
			// -1800000 is stored; starting from 900000, the result clamps to 0.
			newOffset = currOffset-thirtyMinutesInMillis;
			if(newOffset < 0)
				newOffset = 0;
		}
		if(!toEarly){
			// Example: with plannedDiff 2700000 and currOffset 1800000, the sum 3600000 clamps to
			// 2700000.
			newOffset = currOffset+thirtyMinutesInMillis;			
			if(newOffset > plannedDiff)
				newOffset = plannedDiff;
		}
		curRoute.putEffectivePillarLatestArrivalOffset(curPillar, -newOffset);		
	}


	@Override
	public int getNumRequiredEntites() {
		// Each entity is handled on its own, so one entity is enough.
		return 1;
	}
	
	/**
	 * Adapts max assignable probability value
	 */
	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxAssignableProbability = propabilityScore;
	}
	
	/**
	 * Indicates max assignable probability value
	 */
	@Override
	public int getMaxAssignableProbabilityScore() {
		return maxAssignableProbability;
	}

}
