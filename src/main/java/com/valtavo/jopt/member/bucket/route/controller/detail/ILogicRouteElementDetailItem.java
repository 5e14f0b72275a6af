/*
 * Read-only view of the scheduled visit of one optimization element on a route. It covers arrival,
 * departure, transition and idle times, deviations from the chosen opening and working hours, and
 * the load change. It also gives the depots around the visit, the effective position and a
 * schedule status.
 */
package com.valtavo.jopt.member.bucket.route.controller.detail;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;

import java.io.Serializable;
import java.util.Optional;

public interface ILogicRouteElementDetailItem extends Serializable, Cloneable {

	long getArrivalTime();

	long getDepatureTime();

	long getTransitionTime();

	long getIdleTime();

	long getWhiteSpaceIdleTime();

	long getDurationTime();

	double getTransitionDistance();

	IOptimizationElement getElement();

	int getChosenOpeningHoursIndex();

	int getChosenWorkingHoursIndex();

	ScheduleStatus getScheduleStatus();

	String getVisitorId();

	long getEarlyDeviation();

	long getLateDeviation();

	double[] getLoadChange();

	Optional<INodeDepot> getNodeDepotAfterVisit();

	Optional<INodeDepot> getNodeDepotBeforeVisit();

	Position getEffectivePosition();

	long getDepartureTime();

	long getOriginalTransitionTime();

	boolean isUnlocatedIdleTime();
	
	/**
	 * Classifies a visit against its time window; UNKNOWN is used when none of the other statuses
	 * applies.
	 */
	public static enum ScheduleStatus{UNKNOWN, EARLY, IDLE, INTIME, LATE}
}
