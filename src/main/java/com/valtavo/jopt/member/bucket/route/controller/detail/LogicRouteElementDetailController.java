/*
 * Keeps one schedule detail item per optimization element of a route, in a hash map keyed by the
 * element. Items arrive ready-made, built from raw values, or converted from an
 * EvaluatedNodeDataHolder. In the last case, invokeNodeDataHolder derives a schedule status and
 * unwraps the optional depots, then delegates to the value-based setDetails, which stores the item
 * through the item-based one. Readers get single items by element, the live map, or a freshly
 * sorted list.
 */
package com.valtavo.jopt.member.bucket.route.controller.detail;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem.ScheduleStatus;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

public class LogicRouteElementDetailController implements ILogicRouteElementDetailController{

	private static final long serialVersionUID = 5920409782883106158L;
	/**
	 * Storing an item for an element that is already present replaces the earlier item, so each
	 * element has at most one detail.
	 */
	private Map<IOptimizationElement, ILogicRouteElementDetailItem> detailMap = new HashMap<>();
	
	@Override
	public ILogicRouteElementDetailItem getElementDetails(IOptimizationElement optElem) {
		// Returns null when no item was stored for the element.
		return detailMap.get(optElem);
	}
	
	@Override
	public void setDetails(ILogicRouteElementDetailItem details) {
		// Items that are null or carry no element are dropped silently, because the element is the
		// map key.
		if(details!=null && details.getElement()!=null) {
			detailMap.put(details.getElement(), details);
		}
	}
	
	@Override
	public ILogicRouteElementDetailItem setDetails(long arrivalTimeMillis, long departureTimeMillis, long transitionTimeMillis, long idleTimeMillis, boolean isDelocatedIdleTime, long whiteSpaceIdleTimeMillis,  long durationMillis, 
			double distance2prevElement, long earlyDeviationMillis, long lateDeviationMillis,
			IOptimizationElement node, int choosenOpeningHoursIndex, int choosenWorkingHoursIndex, String visitorId, ScheduleStatus status, double[] loadChange, double[] curCapacity, INodeDepot nodeDepotBeforeVisit, INodeDepot nodeDepotAfterVisit, Position effectivePosition) {
		// The item constructor takes the element first; the remaining values keep the order of
		// this method's parameters.
		LogicRouteElementDetailItem item = new LogicRouteElementDetailItem(node, arrivalTimeMillis, departureTimeMillis, transitionTimeMillis, idleTimeMillis, isDelocatedIdleTime, whiteSpaceIdleTimeMillis,
				durationMillis, distance2prevElement, earlyDeviationMillis, lateDeviationMillis, choosenOpeningHoursIndex, choosenWorkingHoursIndex,  visitorId, status, loadChange, curCapacity, nodeDepotBeforeVisit, nodeDepotAfterVisit, effectivePosition);
		setDetails(item);
		return item;
	}

	@Override
	public List<ILogicRouteElementDetailItem> getAsSortedList(Comparator<ILogicRouteElementDetailItem> detailComparator) {
		// Sorting works on a new list, so it leaves the map untouched and the caller may modify
		// the result; null values are skipped.
		List<ILogicRouteElementDetailItem> sortedList = detailMap.values().stream().filter(Objects::nonNull)
				.collect(Collectors.toList());
		Collections.sort(sortedList, detailComparator);
		return sortedList;
	}

	@Override
	public List<ILogicRouteElementDetailItem> getAsSortedListByArrival() {
		return getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
	}

	@Override
	public Map<IOptimizationElement, ILogicRouteElementDetailItem> getRouteDetailMap() {
		// Returns the map itself, not a copy, so changes made through it alter this controller's
		// contents.
		return detailMap;
	}

	@Override
	public ILogicRouteElementDetailItem invokeNodeDataHolder(EvaluatedNodeDataHolder curEvaluatedTimeWindowDataHolder) {
		// The checks run in a fixed order and the first matching flag wins. A holder flagged both
		// idling and early becomes IDLE, and one with none of the four flags stays UNKNOWN.
		ScheduleStatus status = ScheduleStatus.UNKNOWN;
		if(curEvaluatedTimeWindowDataHolder.isInTime()) {
			status = ScheduleStatus.INTIME;
		}else if(curEvaluatedTimeWindowDataHolder.isIdling()) {
			status = ScheduleStatus.IDLE;
		}else if(curEvaluatedTimeWindowDataHolder.isEarly()) {
			status = ScheduleStatus.EARLY;
		}else if(curEvaluatedTimeWindowDataHolder.isLate()) {
			status = ScheduleStatus.LATE;
		}
		Optional<ExchangeContext> visitDepotExchangeHelper = curEvaluatedTimeWindowDataHolder.getVisitDepotExchangeHelper();
		// Depots absent from the holder are passed to the value-based setDetails as null.
		INodeDepot nodeDepotAfterVisit = null;
		if(visitDepotExchangeHelper.isPresent()) {
			nodeDepotAfterVisit = visitDepotExchangeHelper.get().getNodeDepot();
		}
		INodeDepot nodeDepotBeforeVisit = null;
		Optional<INodeDepot> optionalNodeDepotBeforeVisit;
		if((optionalNodeDepotBeforeVisit = curEvaluatedTimeWindowDataHolder.getNodeDepotBeforeVisit()).isPresent()) {
			nodeDepotBeforeVisit = optionalNodeDepotBeforeVisit.get();
		}
		// The holder is marked as invoked before the item is built and stored.
		curEvaluatedTimeWindowDataHolder.setWasInvoked(true);
		// The holder's productive visit duration becomes the item's duration.
		return this.setDetails(curEvaluatedTimeWindowDataHolder.getArrivalTime(), curEvaluatedTimeWindowDataHolder.getDepartureTime(), curEvaluatedTimeWindowDataHolder.getTransitionTime(), curEvaluatedTimeWindowDataHolder.getIdleTime(), curEvaluatedTimeWindowDataHolder.isDelocatedIdleTime(), curEvaluatedTimeWindowDataHolder.getWhiteSpaceIdleTime(), curEvaluatedTimeWindowDataHolder.getProductiveVisitDuration(), 
				curEvaluatedTimeWindowDataHolder.getTransitionDistance(), curEvaluatedTimeWindowDataHolder.getEarlyDeviation(), curEvaluatedTimeWindowDataHolder.getLateDeviation(), curEvaluatedTimeWindowDataHolder.getNode(), curEvaluatedTimeWindowDataHolder.getChoosenOpeningHoursIndex(), curEvaluatedTimeWindowDataHolder.getChoosenWorkingHoursIndex(),  curEvaluatedTimeWindowDataHolder.getVisitorId(), status, curEvaluatedTimeWindowDataHolder.getCurVisitorLoadChange(), curEvaluatedTimeWindowDataHolder.getCurVisitorCapacity(), nodeDepotBeforeVisit, nodeDepotAfterVisit, curEvaluatedTimeWindowDataHolder.getEffectivePosition());
	}
}
