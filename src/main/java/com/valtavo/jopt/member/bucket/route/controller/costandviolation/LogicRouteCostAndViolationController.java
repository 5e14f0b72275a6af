/*
 * Stores the cost figures and violation records of one route as plain values: setters overwrite
 * them, and only the total cost has an add method that builds on the value already there.
 * getViolationSummary copies most of these values into a new ViolationSummaries, and toString
 * prints that summary. resetViolationCounter and resetCosts clear the two groups separately, so
 * counts can be zeroed without losing costs and the other way round. copy gives a clone whose
 * lists and map are its own.
 */
package com.valtavo.jopt.member.bucket.route.controller.costandviolation;

import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.member.unit.violation.ViolationSummaries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

/**
 * Holds one route's total cost, its cost parts, its violation counts and the violations of the
 * route and of its nodes. Nothing here computes them; the cost assessor and the restrictions set
 * each value while they assess the route.
 */
public class LogicRouteCostAndViolationController implements ILogicRouteCostAndViolationController {

	private static final long serialVersionUID = 4406226478353069417L;

	/**
	 * Total cost. addCost adds to it and setCost overwrites it: addCost(5) then addCost(3) gives
	 * 8, and a later setCost(2) leaves 2.
	 */
	private double cost;
	private int numConstraintViolations;
	/**
	 * Held as a double, while the late and early time totals below are ints.
	 */
	private double totalTimeWindowDeviation;
	private int numViolationsRouteTime;
	private int numViolationsRouteDistance;
	private int numViolationsNodeType;
	private int numViolationsNodeTimewindow;
	private int numViolationsRouteCapacity;
	private int numViolationsUselessUnloadAll;
	private int numViolationsNodeTimewindowEarly;
	private int numViolationsNodeTimewindowLate;
	private int numViolationsMissedServiceHours;
	private int numViolationsDailyBreak;
	private int totalLateTime;
	private int totalEarlyTime;
	private double totalLoadViolationAmount;
	private double costEarly;
	private double costLate;
	private double costMissedServiceHour;
	private double costCapacity;
	private double costDistance;
	private double costRouteTime;
	private double resourceFixCost;
	private double costMaxRouteDistance;
	private double costMaxRouteTime;
	private double costNodeType;
	private double costPreferredResource;
	private double costUnPreferredResource;
	private double costBannedResource;
	private double costMandatoryResource;
	private double costTimeCompactness;
	private double costGeoUnclustered;
	private double stayOutFixCost;
	private double costMisc;
	private double costResourceOutOfWork;
	private double costStayOvertime;
	private double costInjectedRestriction;
	private double costAfterEndAnchor;
	private double costColorCapacityUsage;
	private int numViolationsColorNodeCapacity;
	private int numViolationsAfterEndAnchor;
	private double costRouteDistancePattern;
	private double costCapacityOverload;
	/**
	 * Written only through setNodeFixCost and read only by getViolationSummary; no getter in this
	 * class returns it.
	 */
	private double nodeFixCost;

	/**
	 * Free-text descriptions, appended by addConstraintViolation. resetViolationCounter swaps in a
	 * new list instead of clearing this one.
	 */
	private List<String> constraintViolations = new ArrayList<>();
	/**
	 * Violations of the whole route, apart from the per-node ones in the map below.
	 */
	private List<IViolation> routeViolations = new ArrayList<>();
	/**
	 * Node violations keyed by the node's localIdentifier.
	 */
	private Map<String, List<IViolation>> nodeViolationMap = new HashMap<>();

	/**
	 * Every number starts at Java's default 0 and every collection starts empty, so a new
	 * controller reads as a route with no cost and no violations.
	 */
	public LogicRouteCostAndViolationController() { }

	/**
	 * Adds onto the current total rather than replacing it; see the example at the cost field.
	 */
	@Override
	public void addCost(double cost) {
		this.cost += cost;
	}

	@Override
	public double getCost() {
		return this.cost;
	}

	@Override
	public int getNumConstraintViolations() {
		return this.numConstraintViolations;
	}

	@Override
	public double getTotalTimeWindowDeviation() {
		return this.totalTimeWindowDeviation;
	}

	@Override
	public int getNumViolationsRouteTime() {
		return this.numViolationsRouteTime;
	}

	@Override
	public int getNumViolationsRouteDistance() {
		return this.numViolationsRouteDistance;
	}

	@Override
	public int getNumViolationsNodeType() {
		return this.numViolationsNodeType;
	}

	@Override
	public int getNumViolationsNodeTimewindow() {
		return this.numViolationsNodeTimewindow;
	}

	@Override
	public int getNumViolationsRouteCapacity() {
		return this.numViolationsRouteCapacity;
	}

	@Override
	public int getNumViolationsUselessUnloadAll() {
		return this.numViolationsUselessUnloadAll;
	}

	@Override
	public int getNumViolationsNodeTimewindowEarly() {
		return this.numViolationsNodeTimewindowEarly;
	}

	@Override
	public int getNumViolationsNodeTimewindowLate() {
		return this.numViolationsNodeTimewindowLate;
	}

	@Override
	public int getNumViolationsMissedServiceHours() {
		return this.numViolationsMissedServiceHours;
	}

	@Override
	public int getNumViolationsDailyBreak() {
		return this.numViolationsDailyBreak;
	}

	@Override
	public int getTotalLateTime() {
		return this.totalLateTime;
	}

	@Override
	public int getTotalEarlyTime() {
		return this.totalEarlyTime;
	}

	@Override
	public double getTotalLoadViolationAmount() {
		return this.totalLoadViolationAmount;
	}

	@Override
	public double getCostEarly() {
		return this.costEarly;
	}

	@Override
	public double getCostLate() {
		return this.costLate;
	}

	@Override
	public double getCostMissedServiceHour() {
		return this.costMissedServiceHour;
	}

	@Override
	public double getCostCapacity() {
		return this.costCapacity;
	}

	@Override
	public double getCostDistance() {
		return this.costDistance;
	}

	@Override
	public double getCostRouteTime() {
		return this.costRouteTime;
	}

	@Override
	public double getResourceFixCost() {
		return this.resourceFixCost;
	}

	@Override
	public double getCostMaxRouteDistance() {
		return this.costMaxRouteDistance;
	}

	@Override
	public double getCostMaxRouteTime() {
		return this.costMaxRouteTime;
	}

	@Override
	public double getCostNodeType() {
		return this.costNodeType;
	}

	@Override
	public double getCostPreferredResource() {
		return this.costPreferredResource;
	}

	@Override
	public double getCostUnPreferredResource() {
		return this.costUnPreferredResource;
	}

	@Override
	public double getCostBannedResource() {
		return this.costBannedResource;
	}

	@Override
	public double getCostMandatoryResource() {
		return this.costMandatoryResource;
	}

	@Override
	public double getCostTimeCompactness() {
		return this.costTimeCompactness;
	}

	@Override
	public double getCostGeoUnclustered() {
		return this.costGeoUnclustered;
	}

	@Override
	public double getStayOutFixCost() {
		return this.stayOutFixCost;
	}

	@Override
	public double getCostMisc() {
		return this.costMisc;
	}

	@Override
	public double getCostResourceOutOfWork() {
		return this.costResourceOutOfWork;
	}

	@Override
	public double getCostStayOvertime() {
		return this.costStayOvertime;
	}

	@Override
	public double getCostInjectedRestriction() {
		return this.costInjectedRestriction;
	}

	@Override
	public double getCostAfterEndAnchor() {
		return this.costAfterEndAnchor;
	}

	@Override
	public double getCostColorCapacityUsage() {
		return this.costColorCapacityUsage;
	}

	@Override
	public int getNumViolationsColorNodeCapacity() {
		return this.numViolationsColorNodeCapacity;
	}

	@Override
	public int getNumViolationsAfterEndAnchor() {
		return this.numViolationsAfterEndAnchor;
	}

	@Override
	public double getCostRouteDistancePattern() {
		return this.costRouteDistancePattern;
	}

	@Override
	public double getCostCapacityOverload() {
		return this.costCapacityOverload;
	}

	/**
	 * Replaces whatever addCost has added so far.
	 */
	@Override
	public void setCost(double cost) {
		this.cost = cost;
	}

	@Override
	public void setNumConstraintViolations(int num) {
		this.numConstraintViolations = num;
	}

	@Override
	public void setTotalTimeWindowDeviation(double totalTimeWindowDeviation) {
		this.totalTimeWindowDeviation = totalTimeWindowDeviation;
	}

	@Override
	public void setNumViolationsRouteTime(int num) {
		this.numViolationsRouteTime = num;
	}

	@Override
	public void setNumViolationsRouteDistance(int num) {
		this.numViolationsRouteDistance = num;
	}

	@Override
	public void setNumViolationsNodeType(int num) {
		this.numViolationsNodeType = num;
	}

	@Override
	public void setNumViolationsNodeTimewindow(int num) {
		this.numViolationsNodeTimewindow = num;
	}

	@Override
	public void setNumViolationsRouteCapacity(int numViolationsRouteCapacity) {
		this.numViolationsRouteCapacity = numViolationsRouteCapacity;
	}

	@Override
	public void setNumViolationsUselessUnloadAll(int num) {
		this.numViolationsUselessUnloadAll = num;
	}

	@Override
	public void setNumViolationsNodeTimewindowEarly(int numViolationsNodeTimewindowEarly) {
		this.numViolationsNodeTimewindowEarly = numViolationsNodeTimewindowEarly;
	}

	@Override
	public void setNumViolationsNodeTimewindowLate(int numViolationsNodeTimewindowLate) {
		this.numViolationsNodeTimewindowLate = numViolationsNodeTimewindowLate;
	}

	@Override
	public void setNumViolationsMissedServiceHours(int serviceNumViolations) {
		this.numViolationsMissedServiceHours = serviceNumViolations;
	}

	@Override
	public void setNumViolationsDailyBreak(int numViolations) {
		this.numViolationsDailyBreak = numViolations;
	}

	@Override
	public void setTotalLateTime(int totalLateTime) {
		this.totalLateTime = totalLateTime;
	}

	@Override
	public void setTotalEarlyTime(int totalEarlyTime) {
		this.totalEarlyTime = totalEarlyTime;
	}

	@Override
	public void setTotalLoadViolationAmount(double totalLoadViolationAmount) {
		this.totalLoadViolationAmount = totalLoadViolationAmount;
	}

	@Override
	public void setCostEarly(double costTimewindowEarly) {
		this.costEarly = costTimewindowEarly;
	}

	@Override
	public void setCostLate(double costTimewindowLate) {
		this.costLate = costTimewindowLate;
	}

	@Override
	public void setCostMissedServiceHour(double costMissedServiceHours) {
		this.costMissedServiceHour = costMissedServiceHours;
	}

	@Override
	public void setCostCapacity(double costVloadUtil) {
		this.costCapacity = costVloadUtil;
	}

	@Override
	public void setCostDistance(double routeTravelDistanceCost) {
		this.costDistance = routeTravelDistanceCost;
	}

	@Override
	public void setCostRouteTime(double costTravelTime) {
		this.costRouteTime = costTravelTime;
	}

	@Override
	public void setResourceFixCost(double costFix) {
		this.resourceFixCost = costFix;
	}

	@Override
	public void setCostMaxRouteDistance(double costMaxRouteDistance) {
		this.costMaxRouteDistance = costMaxRouteDistance;
	}

	@Override
	public void setCostMaxRouteTime(double cost) {
		this.costMaxRouteTime = cost;
	}

	@Override
	public void setCostNodeType(double costViolationsNodeType) {
		this.costNodeType = costViolationsNodeType;
	}

	@Override
	public void setCostUnPreferredResource(double costUnpreferredMember) {
		this.costUnPreferredResource = costUnpreferredMember;
	}

	@Override
	public void setCostPreferredResource(double cost) {
		this.costPreferredResource = cost;
	}

	@Override
	public void setCostBannedResource(double costBannedResource) {
		this.costBannedResource = costBannedResource;
	}

	@Override
	public void setCostMandatoryResource(double costMandatoryResourceViolations) {
		this.costMandatoryResource = costMandatoryResourceViolations;
	}

	@Override
	public void setCostTimeCompactness(double cost) {
		this.costTimeCompactness = cost;
	}

	@Override
	public void setCostGeoUnclustered(double costGeoUnclustered) {
		this.costGeoUnclustered = costGeoUnclustered;
	}

	@Override
	public void setStayOutFixCost(double stayOutFixCost) {
		this.stayOutFixCost = stayOutFixCost;
	}

	@Override
	public void setNodeFixCost(double costNodeFix) {
		this.nodeFixCost = costNodeFix;
	}

	@Override
	public void setCostMisc(double costMisc) {
		this.costMisc = costMisc;
	}

	@Override
	public void setCostResourceOutOfWork(double costResourceOutOfWork) {
		this.costResourceOutOfWork = costResourceOutOfWork;
	}

	@Override
	public void setCostStayOvertime(double costStayOvertime) {
		this.costStayOvertime = costStayOvertime;
	}

	@Override
	public void setCostInjectedRestriction(double costInjectedRestriction) {
		this.costInjectedRestriction = costInjectedRestriction;
	}

	@Override
	public void setCostAfterEndAnchor(double cost) {
		this.costAfterEndAnchor = cost;
	}

	@Override
	public void setCostColorCapacityUsage(double cost) {
		this.costColorCapacityUsage = cost;
	}

	@Override
	public void setNumViolationsColorNodeCapacity(int num) {
		this.numViolationsColorNodeCapacity = num;
	}

	/**
	 * Fills numViolationsAfterEndAnchor, which getNumViolationsAfterEndAnchor reads back.
	 */
	@Override
	public void setNumViolationsAterEndAnchor(int num) {
		this.numViolationsAfterEndAnchor = num;
	}

	@Override
	public void setCostRouteDistancePattern(double cost) {
		this.costRouteDistancePattern = cost;
	}

	@Override
	public void setCostCapacityOverload(double cost) {
		this.costCapacityOverload = cost;
	}

	@Override
	public void addConstraintViolation(String cv) {
		// Appends to whatever list is current, including one handed in through
		// setConstraintViolations. That list must accept add; an unmodifiable list would throw
		// UnsupportedOperationException here.
		this.constraintViolations.add(cv);
	}

	@Override
	public void setConstraintViolations(List<String> constraintViolations) {
		// Stores the caller's list itself, so later changes on either side are seen by both.
		this.constraintViolations = constraintViolations;
	}

	@Override
	public List<String> getConstraintViolations() {
		// Returns the live list, so adding to it changes this controller.
		return this.constraintViolations;
	}

	/**
	 * A node without recorded violations gives an empty list.
	 */
	@Override
	public List<IViolation> getNodeViolations(String localIdentifier) {
		// For an unknown id, the fresh empty list is not put into the map, so adding to it records
		// nothing. An id put with a null list returns null here, since getOrDefault gives the
		// default only when the key is missing.
		return this.nodeViolationMap.getOrDefault(localIdentifier, new ArrayList<>());
	}

	@Override
	public void setNodeViolations(List<IViolation> constraintViolationAnalyzerViolations, String localIdentifier) {
		// Replaces any earlier list for the same id and keeps the caller's list by reference.
		this.nodeViolationMap.put(localIdentifier, constraintViolationAnalyzerViolations);
	}

	@Override
	public void setRouteViolations(List<IViolation> constraintViolationAnalyzerViolations) {
		// Stores the caller's list by reference, so a later addRouteViolation adds into that same
		// list.
		this.routeViolations = constraintViolationAnalyzerViolations;
	}

	@Override
	public List<IViolation> getRouteViolations() {
		return this.routeViolations;
	}

	@Override
	public void addRouteViolation(IViolation violation) {
		this.routeViolations.add(violation);
	}

	@Override
	public Map<String, List<IViolation>> getNodeViolationMap() {
		// Returns the live map; changes to it change this controller.
		return this.nodeViolationMap;
	}

	@Override
	public void setNodeViolationMap(Map<String, List<IViolation>> nodeViolationMap) {
		this.nodeViolationMap = nodeViolationMap;
	}

	@Override
	public ViolationMetrics getViolationSummary() {
		// A new ViolationSummaries is made on each call and filled from the current values, so
		// later changes here do not reach a summary already returned. costResourceOutOfWork,
		// costStayOvertime, costAfterEndAnchor and costCapacityOverload are not passed to it and
		// can be read only through their own getters.
		ViolationSummaries summary = new ViolationSummaries();
		summary.setNumConstraintViolations(this.numConstraintViolations);
		summary.setTotalTimeWindowDeviation(this.totalTimeWindowDeviation);
		summary.setNumViolationsRouteTime(this.numViolationsRouteTime);
		summary.setNumViolationsRouteDistance(this.numViolationsRouteDistance);
		summary.setNumViolationsNodeType(this.numViolationsNodeType);
		summary.setNumViolationsNodeTimewindow(this.numViolationsNodeTimewindow);
		summary.setNumViolationsRouteCapacity(this.numViolationsRouteCapacity);
		summary.setNumViolationsUselessUnloadAll(this.numViolationsUselessUnloadAll);
		summary.setNumViolationsNodeTimewindowEarly(this.numViolationsNodeTimewindowEarly);
		summary.setNumViolationsNodeTimewindowLate(this.numViolationsNodeTimewindowLate);
		summary.setNumViolationsMissedServiceHours(this.numViolationsMissedServiceHours);
		summary.setNumViolationsDailyBreak(this.numViolationsDailyBreak);
		summary.setTotalLateTime(this.totalLateTime);
		summary.setTotalEarlyTime(this.totalEarlyTime);
		summary.setTotalLoadViolationAmount(this.totalLoadViolationAmount);
		// The total cost goes in next to its parts.
		summary.setCost(this.cost);
		summary.setEarlyCost(this.costEarly);
		summary.setLateCost(this.costLate);
		summary.setMissedServiceHourCost(this.costMissedServiceHour);
		summary.setResourceCapacityCost(this.costCapacity);
		summary.setRouteDistanceCost(this.costDistance);
		summary.setRouteTimeCost(this.costRouteTime);
		summary.setResourceFixCost(this.resourceFixCost);
		summary.setMaxRouteDistanceCost(this.costMaxRouteDistance);
		summary.setMaxRouteTimeCost(this.costMaxRouteTime);
		summary.setNodeTypeCost(this.costNodeType);
		summary.setPreferredResourceCost(this.costPreferredResource);
		summary.setUnPreferredResourceCost(this.costUnPreferredResource);
		summary.setBannedResourceCost(this.costBannedResource);
		summary.setMandatoryResourceCost(this.costMandatoryResource);
		summary.setTimeCompactnessCost(this.costTimeCompactness);
		summary.setGeoUnclusteredCost(this.costGeoUnclustered);
		summary.setStayOutFixCost(this.stayOutFixCost);
		summary.setNodeFixCost(this.nodeFixCost);
		summary.setMiscCost(this.costMisc);
		summary.setInjectedRestrictionCost(this.costInjectedRestriction);
		summary.setColorCapacityCost(this.costColorCapacityUsage);
		summary.setNumViolationsColorNodeCapacity(this.numViolationsColorNodeCapacity);
		summary.setNumViolationsAfterEndAnchor(this.numViolationsAfterEndAnchor);
		summary.setRoutePatternDistanceCost(this.costRouteDistancePattern);
		return summary;
	}

	/**
	 * Sets every count and time amount to zero and clears the recorded violations.
	 */
	@Override
	public void resetViolationCounter() {
		// Only counts, time amounts and violation records are cleared; all costs keep their values
		// until resetCosts runs.
		this.numConstraintViolations = 0;
		this.totalTimeWindowDeviation = 0;
		this.numViolationsRouteTime = 0;
		this.numViolationsRouteDistance = 0;
		this.numViolationsNodeType = 0;
		this.numViolationsNodeTimewindow = 0;
		this.numViolationsRouteCapacity = 0;
		this.numViolationsUselessUnloadAll = 0;
		this.numViolationsNodeTimewindowEarly = 0;
		this.numViolationsNodeTimewindowLate = 0;
		this.numViolationsMissedServiceHours = 0;
		this.numViolationsDailyBreak = 0;
		this.totalLateTime = 0;
		this.totalEarlyTime = 0;
		this.totalLoadViolationAmount = 0;
		this.numViolationsColorNodeCapacity = 0;
		this.numViolationsAfterEndAnchor = 0;
		// New collections are made instead of clearing the old ones, so lists and maps handed out
		// earlier by the getters, or shared with a copy, keep their contents.
		this.constraintViolations = new ArrayList<>();
		this.routeViolations = new ArrayList<>();
		this.nodeViolationMap = new HashMap<>();
	}

	/**
	 * Sets the total cost and every cost part to zero.
	 */
	@Override
	public void resetCosts() {
		// Counts and recorded violations are left as they are; only the cost values are zeroed.
		this.cost = 0;
		this.costEarly = 0;
		this.costLate = 0;
		this.costMissedServiceHour = 0;
		this.costCapacity = 0;
		this.costDistance = 0;
		this.costRouteTime = 0;
		this.resourceFixCost = 0;
		this.costMaxRouteDistance = 0;
		this.costMaxRouteTime = 0;
		this.costNodeType = 0;
		this.costPreferredResource = 0;
		this.costUnPreferredResource = 0;
		this.costBannedResource = 0;
		this.costMandatoryResource = 0;
		this.costTimeCompactness = 0;
		this.costGeoUnclustered = 0;
		this.stayOutFixCost = 0;
		this.costMisc = 0;
		this.costResourceOutOfWork = 0;
		this.costStayOvertime = 0;
		this.costInjectedRestriction = 0;
		this.costAfterEndAnchor = 0;
		this.costColorCapacityUsage = 0;
		this.costRouteDistancePattern = 0;
		this.costCapacityOverload = 0;
		this.nodeFixCost = 0;
	}

	/**
	 * The copy holds its own lists and map, so changing the violations of one does not change the
	 * other. The violations themselves are shared.
	 */
	@Override
	public ILogicRouteCostAndViolationController copy() {
		try {
			// The clone copies every number and, at first, the same list and map references as
			// this controller; the next lines replace those references.
			LogicRouteCostAndViolationController copy = (LogicRouteCostAndViolationController) super.clone();
			copy.constraintViolations = new ArrayList<>(this.constraintViolations);
			copy.routeViolations = new ArrayList<>(this.routeViolations);
			copy.nodeViolationMap = new HashMap<>();
			// Each node's list is copied too: with {"n1": [v1, v2]}, adding v3 to the copy's n1
			// list leaves this controller's list at two entries. A null list in the map makes the
			// ArrayList constructor throw NullPointerException.
			this.nodeViolationMap.forEach((id, violations) -> copy.nodeViolationMap.put(id, new ArrayList<>(violations)));
			return copy;
		} catch (CloneNotSupportedException e) {
			LogManager.getLogger(LogicRouteCostAndViolationController.class).error("CostViolationController was not copied succesfully!", e.getCause());
			// When cloning is refused, the failure is logged and the caller gets null.
			return null;
		}
	}

	@Override
	public String toString() {
		// Builds a fresh summary on each call, so the text follows the current values and leaves
		// out the fields that the summary does not carry.
		return getViolationSummary().toString();
	}
}
