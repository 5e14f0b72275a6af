/*
 * Declares read-only accessors that report, per constraint kind, how often it was broken and what
 * cost it added, plus summed time and load deviations. Only getters are declared, so the interface
 * exposes results without any way to change them.
 */
package com.valtavo.jopt.member.unit.violation;

/**
 * Violation counts and costs of a route or a job. Counts return int, amounts and costs return
 * double.
 */
public interface ViolationMetrics {

	int getNumConstraintViolations();

	int getNumViolationsRouteTime();

	int getNumViolationsRouteDistance();

	int getNumViolationsNodeType();

	int getNumViolationsNodeTimewindow();

	int getNumViolationsRouteCapacity();

	/**
	 * The early and late variants split time-window violations by direction, matching getEarlyCost
	 * and getLateCost.
	 */
	int getNumViolationsNodeTimewindowEarly();

	int getNumViolationsNodeTimewindowLate();

	int getNumViolationsMissedServiceHours();

	/**
	 * Deprecated like getGeoUnclusteredCost and getMiscCost, yet every implementation must still
	 * provide it.
	 */
	@Deprecated
	int getNumViolationsUselessUnloadAll();

	int getNumViolationsColorNodeCapacity();

	int getNumViolationsAfterEndAnchor();

	int getNumJobConstraintViolations();

	double getTotalTimeWindowDeviation();

	int getNumViolationsRelationships();

	int getNumViolationsDailyBreak();

	double getTotalLateTime();

	double getTotalEarlyTime();

	double getTotalLoadViolationAmount();

	double getCost();

	double getEarlyCost();

	double getLateCost();

	double getMissedServiceHourCost();

	double getResourceCapacityCost();

	double getRouteDistanceCost();

	double getRouteTimeCost();

	double getResourceFixCost();

	double getMaxRouteDistanceCost();

	double getMaxRouteTimeCost();

	double getNodeTypeCost();

	double getPreferredResourceCost();

	@Deprecated
	double getGeoUnclusteredCost();

	@Deprecated
	double getMiscCost();

	double getUnPreferredResourceCost();

	double getBannedResourceCost();

	double getMandatoryResourceCost();

	double getTimeCompactnessCost();

	double getStayOutFixCost();

	double getNodeFixCost();

	double getRelationshipCost();

	double getInjectedRestrictionCost();

	double getColorCapacityCost();

	double getRoutePatternDistanceCost();

}
