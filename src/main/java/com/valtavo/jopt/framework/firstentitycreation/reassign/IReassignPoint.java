/*
 * Describes a candidate point for injecting a node into a route. It carries the joined cost before
 * and after, the visiting resource and its working-hour index, and detail items for the injected
 * node and the node that follows it. It also holds violation summaries before and after, first and
 * last position flags, the route and element index, and a validity flag with a disqualifier. The
 * default methods turn the millisecond getters into Instant values and a time range, so
 * implementations supply only the millis getters.
 */
package com.valtavo.jopt.framework.firstentitycreation.reassign;

import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.google.common.collect.Range;

import java.io.Serializable;
import java.time.Instant;
import java.util.List;

public interface IReassignPoint extends Serializable {

	double getJoinedCost();
	void setJoinedCost(double cost);
	void invokeInjectedNodeDetails(ILogicRouteElementDetailItem curResultAfterInjection);
	double getOriginalJoinedCost();
	void setOriginalJoinedCost(double orgcost);

	void setCurrentVisitingResource(IResource resource);
	IResource getCurrentVisitingResource();
	@Deprecated
	long getArrivalTimeMillis();
	/**
	 * The stored millis are read as epoch milliseconds.
	 */
	default Instant getArrivalTime(){
		return Instant.ofEpochMilli(getArrivalTimeMillis());
	}
	default Instant getDepartureTime(){
		return Instant.ofEpochMilli(getDepatureTimeMillis());
	}
	/**
	 * Guava's openClosed excludes the arrival and includes the departure. Equal times give an
	 * empty range, and a departure before the arrival makes Range throw IllegalArgumentException.
	 */
	default Range<Instant> getTimeRange(){
		return Range.openClosed(getArrivalTime(), getDepartureTime());
	}
	@Deprecated
	long getDepatureTimeMillis();
	@Deprecated
	long getDurationTimeMillis();

	@Deprecated
	INode getInjectedNode();
	@Deprecated
	long getIdleTimeMillis();
	@Deprecated
	double getTransitionDistanceMeter();
	@Deprecated
	long getTransitionTimeMillis();
	void setCurrentVisitingResourceWorkingHourIndex(int workingHourIndex);
	int getCurrentVisitingResourceWorkingHourIndex();
	void setViolationSummaryAfterInjection(ViolationMetrics violationSummary);
	ViolationMetrics getViolationSummaryAfterInjection();
	void setWouldBeFirstItem(boolean isFirst);
	void setWouldBeLastItem(boolean isLast);
	boolean getWouldBeLastItem();
	boolean getWouldBeFirstItem();
	public void invokeSubseqeuntNodeDetailsOld(ILogicRouteElementDetailItem detailItemSubseqeuntNodeOldPosition);
	void invokeSubsequentNodeDetailsNew(ILogicRouteElementDetailItem detailItemSubsequentNodeNewPosition);
	ILogicRouteElementDetailItem getInjectedNodeDetailItem();
	ILogicRouteElementDetailItem getSubsequentNodeDetailItemBeforeInjection();
	ILogicRouteElementDetailItem getSubsequentNodeDetailItemAfterInjection();
	void setViolationSummaryBeforeInjection(ViolationMetrics violationSummary);
	ViolationMetrics getViolationSummaryBeforeInjection();
	void setIsValid(boolean isValid);
	void setDisqualifier(Disqualifier disqualifier);
	Disqualifier getDisqualifier();
	boolean isValid();
	void setRouteIndex(int routeIndex);
	int getRouteIndex();
	void setElemetInterRouteIndex(int index);
	int getElemetInterRouteIndex();
	void setInjectedNodeViolations(List<IViolation> curNodeViolations);
	List<IViolation> getInjectedNodeViolations();

	/**
	 * Records why a point was ruled out of injection point picking; NOT_DISQUALIFIED marks a point
	 * that nothing has excluded.
	 */
	public static enum Disqualifier {
		INJECTION_PICKER,
		LOCKDOWN,
		NOT_DISQUALIFIED
	}
}
