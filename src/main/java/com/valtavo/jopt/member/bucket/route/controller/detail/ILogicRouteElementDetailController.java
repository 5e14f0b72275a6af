/*
 * Declares a per-route store of schedule detail items, one for each optimization element. It can
 * be filled from a ready item, from raw timing, load and depot values, or from an evaluated node
 * data holder. It can be read back by element, as a map, or as a list sorted by a comparator or by
 * arrival.
 */
package com.valtavo.jopt.member.bucket.route.controller.detail;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem.ScheduleStatus;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public interface ILogicRouteElementDetailController extends Serializable{

	
	ILogicRouteElementDetailItem getElementDetails(IOptimizationElement optElem); 
	void setDetails(ILogicRouteElementDetailItem details);
	/**
	 * As LogicRouteElementDetailController shows, this builds an item from the given values,
	 * stores it through setDetails(ILogicRouteElementDetailItem) and returns the new item to the
	 * caller.
	 */
	ILogicRouteElementDetailItem setDetails(long arrivalTimeMillis, long departureTimeMillis,
			long transitionTimeMillis, long idleTimeMillis, boolean isDelocatedIdleTime, long whiteSpaceIdleTimeMillis, long durationMillis, double transitionDistanceUoM, long calculatedEarlyDeviationMillis,
			long calculatedLateDeviationMillis, IOptimizationElement destinationNode, int choosenOpeningHoursIndex,
			int choosenWorkingHoursIndex, String visitorId, ScheduleStatus status, double[] load, double[] visitorCapacity,
			INodeDepot lastNodeDepotBeforeServicingNode, INodeDepot nodeDepot, Position effectivePosition);

	ILogicRouteElementDetailItem invokeNodeDataHolder(EvaluatedNodeDataHolder curEvaluatedTimeWindowDataHolder);
	List<ILogicRouteElementDetailItem> getAsSortedList(Comparator<ILogicRouteElementDetailItem> detailComparator);
	Map<IOptimizationElement, ILogicRouteElementDetailItem> getRouteDetailMap();
	List<ILogicRouteElementDetailItem> getAsSortedListByArrival();

}
