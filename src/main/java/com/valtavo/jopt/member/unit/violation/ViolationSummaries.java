/*
 * Holds one flat record of violation figures, 15 int counts and 28 double amounts and costs, and
 * combines records of the ViolationMetrics type. summarize folds a list into a fresh zero record
 * by repeated addition, and diff subtracts one record from another. Both go through merge, which
 * reads every getter of its two inputs, applies a single operator to each pair of matching fields
 * and writes each result through a setter into a new instance. merge only reads its inputs and
 * writes only the instance it creates. A field added here also has to be handled in merge and
 * toString, or sums and differences leave it at zero.
 */
package com.valtavo.jopt.member.unit.violation;

import java.util.List;
import java.util.function.BinaryOperator;

/**
 * The violation counts and costs of a route or a job, as its cost and violation controller holds
 * them. Summaries of several routes are added up field by field, and two summaries are compared
 * by their field by field difference.
 */
public class ViolationSummaries implements ViolationMetrics {
	/**
	 * The int fields count violations and the double fields hold amounts and costs. Nothing here
	 * restricts their sign or range, and diff can make any of them negative.
	 */
	private int numConstraintViolations;
	private int numViolationsRouteTime;
	private int numViolationsRouteDistance;
	private int numViolationsNodeType;
	private int numViolationsNodeTimewindow;
	private int numViolationsRouteCapacity;
	private int numViolationsNodeTimewindowEarly;
	private int numViolationsNodeTimewindowLate;
	private int numViolationsMissedServiceHours;
	private int numViolationsUselessUnloadAll;
	private int numViolationsColorNodeCapacity;
	private int numViolationsAfterEndAnchor;
	private int numJobConstraintViolations;
	/**
	 * This double sits among the int counts, but merge passes it through without the int cast, so
	 * fractional parts survive addition and subtraction.
	 */
	private double totalTimeWindowDeviation;
	private int numViolationsRelationships;
	private int numViolationsDailyBreak;
	private double totalLateTime;
	private double totalEarlyTime;
	private double totalLoadViolationAmount;
	/**
	 * The overall cost is stored and combined as its own field. merge never rebuilds it from the
	 * cost fields below, so it matches their sum only if every input already did.
	 */
	private double cost;
	private double earlyCost;
	private double lateCost;
	private double missedServiceHourCost;
	private double resourceCapacityCost;
	private double routeDistanceCost;
	private double routeTimeCost;
	private double resourceFixCost;
	private double maxRouteDistanceCost;
	private double maxRouteTimeCost;
	private double nodeTypeCost;
	private double preferredResourceCost;
	private double geoUnclusteredCost;
	private double miscCost;
	private double unPreferredResourceCost;
	private double bannedResourceCost;
	private double mandatoryResourceCost;
	private double timeCompactnessCost;
	private double stayOutFixCost;
	private double nodeFixCost;
	private double relationshipCost;
	private double injectedRestrictionCost;
	private double colorCapacityCost;
	private double routePatternDistanceCost;

	/**
	 * Every field starts at the Java default of zero, so a new instance is the neutral start value
	 * that summarize adds onto.
	 */
	public ViolationSummaries() {
	}

	/**
	 * Adds up the given summaries field by field. An empty list gives a summary of zeros.
	 */
	public static ViolationMetrics summarize(List<ViolationMetrics> summaries) {
		// Starting from the zero record means an empty list returns zeros without a special case.
		ViolationSummaries sum = new ViolationSummaries();
		for (ViolationMetrics summary : summaries) {
			// merge returns a new instance each time, so sum is replaced rather than updated in
			// place. With inputs whose costs are 10.5, 4.0 and 0.5, the running cost goes 10.5,
			// 14.5, 15.0. The summaries are added in list order. A null list, or a null element
			// reaching merge's getter calls, throws a NullPointerException.
			sum = merge(sum, summary, (a, b) -> a + b);
		}
		// The declared return type is the interface, but the object is always a ViolationSummaries
		// built by merge.
		return sum;
	}

	/**
	 * The field by field difference base minus compare, so a positive value means the compare
	 * summary has less of it.
	 */
	public static ViolationMetrics diff(ViolationMetrics base, ViolationMetrics compare) {
		// Every field is subtracted, counts included. With a base of 3 late time window violations
		// and cost 120.0, and a compare of 5 and 100.0, the result holds -2 and 20.0. Reversing
		// the arguments negates every field.
		return merge(base, compare, (a, b) -> a - b);
	}

	/**
	 * The result is always a new ViolationSummaries, even when a and b are other ViolationMetrics
	 * implementations. Because op works on boxed Double values, the int counts are widened to
	 * double before op is applied and narrowed back afterwards. The double fields are only boxed
	 * and unboxed.
	 */
	private static ViolationSummaries merge(ViolationMetrics a, ViolationMetrics b, BinaryOperator<Double> op) {
		ViolationSummaries r = new ViolationSummaries();
		// Widening an int to double is exact, and so is the sum or difference of two ints, so the
		// cast back normally gives the exact integer. If the result falls outside the int range,
		// the cast clamps it instead of wrapping around: 2000000000 plus 2000000000 gives 4.0E9,
		// which becomes 2147483647. The same pattern repeats for every int count below.
		r.setNumConstraintViolations((int) op.apply((double) a.getNumConstraintViolations(), (double) b.getNumConstraintViolations()).doubleValue());
		r.setNumViolationsRouteTime((int) op.apply((double) a.getNumViolationsRouteTime(), (double) b.getNumViolationsRouteTime()).doubleValue());
		r.setNumViolationsRouteDistance((int) op.apply((double) a.getNumViolationsRouteDistance(), (double) b.getNumViolationsRouteDistance()).doubleValue());
		r.setNumViolationsNodeType((int) op.apply((double) a.getNumViolationsNodeType(), (double) b.getNumViolationsNodeType()).doubleValue());
		r.setNumViolationsNodeTimewindow((int) op.apply((double) a.getNumViolationsNodeTimewindow(), (double) b.getNumViolationsNodeTimewindow()).doubleValue());
		r.setNumViolationsRouteCapacity((int) op.apply((double) a.getNumViolationsRouteCapacity(), (double) b.getNumViolationsRouteCapacity()).doubleValue());
		r.setNumViolationsNodeTimewindowEarly((int) op.apply((double) a.getNumViolationsNodeTimewindowEarly(), (double) b.getNumViolationsNodeTimewindowEarly()).doubleValue());
		r.setNumViolationsNodeTimewindowLate((int) op.apply((double) a.getNumViolationsNodeTimewindowLate(), (double) b.getNumViolationsNodeTimewindowLate()).doubleValue());
		r.setNumViolationsMissedServiceHours((int) op.apply((double) a.getNumViolationsMissedServiceHours(), (double) b.getNumViolationsMissedServiceHours()).doubleValue());
		r.setNumViolationsUselessUnloadAll((int) op.apply((double) a.getNumViolationsUselessUnloadAll(), (double) b.getNumViolationsUselessUnloadAll()).doubleValue());
		r.setNumViolationsColorNodeCapacity((int) op.apply((double) a.getNumViolationsColorNodeCapacity(), (double) b.getNumViolationsColorNodeCapacity()).doubleValue());
		r.setNumViolationsAfterEndAnchor((int) op.apply((double) a.getNumViolationsAfterEndAnchor(), (double) b.getNumViolationsAfterEndAnchor()).doubleValue());
		r.setNumJobConstraintViolations((int) op.apply((double) a.getNumJobConstraintViolations(), (double) b.getNumJobConstraintViolations()).doubleValue());
		// A double field takes op's result through unboxing, with no truncation, so 0.4 plus 0.4
		// stays 0.8 instead of becoming 0 as an int count would.
		r.setTotalTimeWindowDeviation(op.apply(a.getTotalTimeWindowDeviation(), b.getTotalTimeWindowDeviation()));
		r.setNumViolationsRelationships((int) op.apply((double) a.getNumViolationsRelationships(), (double) b.getNumViolationsRelationships()).doubleValue());
		r.setNumViolationsDailyBreak((int) op.apply((double) a.getNumViolationsDailyBreak(), (double) b.getNumViolationsDailyBreak()).doubleValue());
		r.setTotalLateTime(op.apply(a.getTotalLateTime(), b.getTotalLateTime()));
		r.setTotalEarlyTime(op.apply(a.getTotalEarlyTime(), b.getTotalEarlyTime()));
		r.setTotalLoadViolationAmount(op.apply(a.getTotalLoadViolationAmount(), b.getTotalLoadViolationAmount()));
		// The overall cost is combined like any other field, separately from the component costs
		// on the following lines.
		r.setCost(op.apply(a.getCost(), b.getCost()));
		r.setEarlyCost(op.apply(a.getEarlyCost(), b.getEarlyCost()));
		r.setLateCost(op.apply(a.getLateCost(), b.getLateCost()));
		r.setMissedServiceHourCost(op.apply(a.getMissedServiceHourCost(), b.getMissedServiceHourCost()));
		r.setResourceCapacityCost(op.apply(a.getResourceCapacityCost(), b.getResourceCapacityCost()));
		r.setRouteDistanceCost(op.apply(a.getRouteDistanceCost(), b.getRouteDistanceCost()));
		r.setRouteTimeCost(op.apply(a.getRouteTimeCost(), b.getRouteTimeCost()));
		r.setResourceFixCost(op.apply(a.getResourceFixCost(), b.getResourceFixCost()));
		r.setMaxRouteDistanceCost(op.apply(a.getMaxRouteDistanceCost(), b.getMaxRouteDistanceCost()));
		r.setMaxRouteTimeCost(op.apply(a.getMaxRouteTimeCost(), b.getMaxRouteTimeCost()));
		r.setNodeTypeCost(op.apply(a.getNodeTypeCost(), b.getNodeTypeCost()));
		r.setPreferredResourceCost(op.apply(a.getPreferredResourceCost(), b.getPreferredResourceCost()));
		r.setGeoUnclusteredCost(op.apply(a.getGeoUnclusteredCost(), b.getGeoUnclusteredCost()));
		r.setMiscCost(op.apply(a.getMiscCost(), b.getMiscCost()));
		r.setUnPreferredResourceCost(op.apply(a.getUnPreferredResourceCost(), b.getUnPreferredResourceCost()));
		r.setBannedResourceCost(op.apply(a.getBannedResourceCost(), b.getBannedResourceCost()));
		r.setMandatoryResourceCost(op.apply(a.getMandatoryResourceCost(), b.getMandatoryResourceCost()));
		r.setTimeCompactnessCost(op.apply(a.getTimeCompactnessCost(), b.getTimeCompactnessCost()));
		r.setStayOutFixCost(op.apply(a.getStayOutFixCost(), b.getStayOutFixCost()));
		r.setNodeFixCost(op.apply(a.getNodeFixCost(), b.getNodeFixCost()));
		r.setRelationshipCost(op.apply(a.getRelationshipCost(), b.getRelationshipCost()));
		r.setInjectedRestrictionCost(op.apply(a.getInjectedRestrictionCost(), b.getInjectedRestrictionCost()));
		r.setColorCapacityCost(op.apply(a.getColorCapacityCost(), b.getColorCapacityCost()));
		// This is the last of the 43 fields. Each field declared above has exactly one line here,
		// in declaration order.
		r.setRoutePatternDistanceCost(op.apply(a.getRoutePatternDistanceCost(), b.getRoutePatternDistanceCost()));
		// Callers receive a fresh object, so changing it later does not affect a, b or any summary
		// in summarize's list.
		return r;
	}

	/**
	 * Each getter returns its field unchanged and implements the ViolationMetrics method that
	 * merge calls on its inputs.
	 */
	@Override
	public int getNumConstraintViolations() {
		return this.numConstraintViolations;
	}

	/**
	 * Like every setter in this class, it stores the value as given, with no range or sign check.
	 * merge relies on these setters to fill its result.
	 */
	public void setNumConstraintViolations(int numConstraintViolations) {
		this.numConstraintViolations = numConstraintViolations;
	}

	@Override
	public int getNumViolationsRouteTime() {
		return this.numViolationsRouteTime;
	}

	public void setNumViolationsRouteTime(int numViolationsRouteTime) {
		this.numViolationsRouteTime = numViolationsRouteTime;
	}

	@Override
	public int getNumViolationsRouteDistance() {
		return this.numViolationsRouteDistance;
	}

	public void setNumViolationsRouteDistance(int numViolationsRouteDistance) {
		this.numViolationsRouteDistance = numViolationsRouteDistance;
	}

	@Override
	public int getNumViolationsNodeType() {
		return this.numViolationsNodeType;
	}

	public void setNumViolationsNodeType(int numViolationsNodeType) {
		this.numViolationsNodeType = numViolationsNodeType;
	}

	@Override
	public int getNumViolationsNodeTimewindow() {
		return this.numViolationsNodeTimewindow;
	}

	public void setNumViolationsNodeTimewindow(int numViolationsNodeTimewindow) {
		this.numViolationsNodeTimewindow = numViolationsNodeTimewindow;
	}

	@Override
	public int getNumViolationsRouteCapacity() {
		return this.numViolationsRouteCapacity;
	}

	public void setNumViolationsRouteCapacity(int numViolationsRouteCapacity) {
		this.numViolationsRouteCapacity = numViolationsRouteCapacity;
	}

	@Override
	public int getNumViolationsNodeTimewindowEarly() {
		return this.numViolationsNodeTimewindowEarly;
	}

	public void setNumViolationsNodeTimewindowEarly(int numViolationsNodeTimewindowEarly) {
		this.numViolationsNodeTimewindowEarly = numViolationsNodeTimewindowEarly;
	}

	@Override
	public int getNumViolationsNodeTimewindowLate() {
		return this.numViolationsNodeTimewindowLate;
	}

	public void setNumViolationsNodeTimewindowLate(int numViolationsNodeTimewindowLate) {
		this.numViolationsNodeTimewindowLate = numViolationsNodeTimewindowLate;
	}

	@Override
	public int getNumViolationsMissedServiceHours() {
		return this.numViolationsMissedServiceHours;
	}

	public void setNumViolationsMissedServiceHours(int numViolationsMissedServiceHours) {
		this.numViolationsMissedServiceHours = numViolationsMissedServiceHours;
	}

	@Override
	public int getNumViolationsUselessUnloadAll() {
		return this.numViolationsUselessUnloadAll;
	}

	public void setNumViolationsUselessUnloadAll(int numViolationsUselessUnloadAll) {
		this.numViolationsUselessUnloadAll = numViolationsUselessUnloadAll;
	}

	@Override
	public int getNumViolationsColorNodeCapacity() {
		return this.numViolationsColorNodeCapacity;
	}

	public void setNumViolationsColorNodeCapacity(int numViolationsColorNodeCapacity) {
		this.numViolationsColorNodeCapacity = numViolationsColorNodeCapacity;
	}

	@Override
	public int getNumViolationsAfterEndAnchor() {
		return this.numViolationsAfterEndAnchor;
	}

	public void setNumViolationsAfterEndAnchor(int numViolationsAfterEndAnchor) {
		this.numViolationsAfterEndAnchor = numViolationsAfterEndAnchor;
	}

	@Override
	public int getNumJobConstraintViolations() {
		return this.numJobConstraintViolations;
	}

	public void setNumJobConstraintViolations(int numJobConstraintViolations) {
		this.numJobConstraintViolations = numJobConstraintViolations;
	}

	@Override
	public double getTotalTimeWindowDeviation() {
		return this.totalTimeWindowDeviation;
	}

	/**
	 * This setter and the other double setters accept negative or fractional values, which diff
	 * produces whenever the compare record holds more.
	 */
	public void setTotalTimeWindowDeviation(double totalTimeWindowDeviation) {
		this.totalTimeWindowDeviation = totalTimeWindowDeviation;
	}

	@Override
	public int getNumViolationsRelationships() {
		return this.numViolationsRelationships;
	}

	public void setNumViolationsRelationships(int numViolationsRelationships) {
		this.numViolationsRelationships = numViolationsRelationships;
	}

	@Override
	public int getNumViolationsDailyBreak() {
		return this.numViolationsDailyBreak;
	}

	public void setNumViolationsDailyBreak(int numViolationsDailyBreak) {
		this.numViolationsDailyBreak = numViolationsDailyBreak;
	}

	@Override
	public double getTotalLateTime() {
		return this.totalLateTime;
	}

	/**
	 * Late time is summed and subtracted as a double like the other totals. Its count,
	 * numViolationsNodeTimewindowLate, is a separate int field and is combined independently.
	 */
	public void setTotalLateTime(double totalLateTime) {
		this.totalLateTime = totalLateTime;
	}

	@Override
	public double getTotalEarlyTime() {
		return this.totalEarlyTime;
	}

	public void setTotalEarlyTime(double totalEarlyTime) {
		this.totalEarlyTime = totalEarlyTime;
	}

	@Override
	public double getTotalLoadViolationAmount() {
		return this.totalLoadViolationAmount;
	}

	public void setTotalLoadViolationAmount(double totalLoadViolationAmount) {
		this.totalLoadViolationAmount = totalLoadViolationAmount;
	}

	@Override
	public double getCost() {
		return this.cost;
	}

	/**
	 * This sets only the overall figure. The component cost setters below do not change it, and it
	 * does not change them.
	 */
	public void setCost(double cost) {
		this.cost = cost;
	}

	@Override
	public double getEarlyCost() {
		return this.earlyCost;
	}

	public void setEarlyCost(double earlyCost) {
		this.earlyCost = earlyCost;
	}

	@Override
	public double getLateCost() {
		return this.lateCost;
	}

	public void setLateCost(double lateCost) {
		this.lateCost = lateCost;
	}

	@Override
	public double getMissedServiceHourCost() {
		return this.missedServiceHourCost;
	}

	public void setMissedServiceHourCost(double missedServiceHourCost) {
		this.missedServiceHourCost = missedServiceHourCost;
	}

	@Override
	public double getResourceCapacityCost() {
		return this.resourceCapacityCost;
	}

	public void setResourceCapacityCost(double resourceCapacityCost) {
		this.resourceCapacityCost = resourceCapacityCost;
	}

	@Override
	public double getRouteDistanceCost() {
		return this.routeDistanceCost;
	}

	public void setRouteDistanceCost(double routeDistanceCost) {
		this.routeDistanceCost = routeDistanceCost;
	}

	@Override
	public double getRouteTimeCost() {
		return this.routeTimeCost;
	}

	public void setRouteTimeCost(double routeTimeCost) {
		this.routeTimeCost = routeTimeCost;
	}

	@Override
	public double getResourceFixCost() {
		return this.resourceFixCost;
	}

	/**
	 * The resource fix cost is combined by summarize and diff like every other cost, with no
	 * special handling for repeated resources.
	 */
	public void setResourceFixCost(double resourceFixCost) {
		this.resourceFixCost = resourceFixCost;
	}

	@Override
	public double getMaxRouteDistanceCost() {
		return this.maxRouteDistanceCost;
	}

	public void setMaxRouteDistanceCost(double maxRouteDistanceCost) {
		this.maxRouteDistanceCost = maxRouteDistanceCost;
	}

	@Override
	public double getMaxRouteTimeCost() {
		return this.maxRouteTimeCost;
	}

	public void setMaxRouteTimeCost(double maxRouteTimeCost) {
		this.maxRouteTimeCost = maxRouteTimeCost;
	}

	@Override
	public double getNodeTypeCost() {
		return this.nodeTypeCost;
	}

	public void setNodeTypeCost(double nodeTypeCost) {
		this.nodeTypeCost = nodeTypeCost;
	}

	@Override
	public double getPreferredResourceCost() {
		return this.preferredResourceCost;
	}

	public void setPreferredResourceCost(double preferredResourceCost) {
		this.preferredResourceCost = preferredResourceCost;
	}

	@Override
	public double getGeoUnclusteredCost() {
		return this.geoUnclusteredCost;
	}

	public void setGeoUnclusteredCost(double geoUnclusteredCost) {
		this.geoUnclusteredCost = geoUnclusteredCost;
	}

	@Override
	public double getMiscCost() {
		return this.miscCost;
	}

	public void setMiscCost(double miscCost) {
		this.miscCost = miscCost;
	}

	@Override
	public double getUnPreferredResourceCost() {
		return this.unPreferredResourceCost;
	}

	public void setUnPreferredResourceCost(double unPreferredResourceCost) {
		this.unPreferredResourceCost = unPreferredResourceCost;
	}

	@Override
	public double getBannedResourceCost() {
		return this.bannedResourceCost;
	}

	public void setBannedResourceCost(double bannedResourceCost) {
		this.bannedResourceCost = bannedResourceCost;
	}

	@Override
	public double getMandatoryResourceCost() {
		return this.mandatoryResourceCost;
	}

	public void setMandatoryResourceCost(double mandatoryResourceCost) {
		this.mandatoryResourceCost = mandatoryResourceCost;
	}

	@Override
	public double getTimeCompactnessCost() {
		return this.timeCompactnessCost;
	}

	public void setTimeCompactnessCost(double timeCompactnessCost) {
		this.timeCompactnessCost = timeCompactnessCost;
	}

	@Override
	public double getStayOutFixCost() {
		return this.stayOutFixCost;
	}

	public void setStayOutFixCost(double stayOutFixCost) {
		this.stayOutFixCost = stayOutFixCost;
	}

	@Override
	public double getNodeFixCost() {
		return this.nodeFixCost;
	}

	public void setNodeFixCost(double nodeFixCost) {
		this.nodeFixCost = nodeFixCost;
	}

	@Override
	public double getRelationshipCost() {
		return this.relationshipCost;
	}

	public void setRelationshipCost(double relationshipCost) {
		this.relationshipCost = relationshipCost;
	}

	@Override
	public double getInjectedRestrictionCost() {
		return this.injectedRestrictionCost;
	}

	public void setInjectedRestrictionCost(double injectedRestrictionCost) {
		this.injectedRestrictionCost = injectedRestrictionCost;
	}

	@Override
	public double getColorCapacityCost() {
		return this.colorCapacityCost;
	}

	public void setColorCapacityCost(double colorCapacityCost) {
		this.colorCapacityCost = colorCapacityCost;
	}

	@Override
	public double getRoutePatternDistanceCost() {
		return this.routePatternDistanceCost;
	}

	/**
	 * As the last setter of the last field, this closes the set of fields that merge copies and
	 * toString prints.
	 */
	public void setRoutePatternDistanceCost(double routePatternDistanceCost) {
		this.routePatternDistanceCost = routePatternDistanceCost;
	}

	@Override
	public String toString() {
		// Lists all 43 fields in declaration order, matching the order in merge, so a field added
		// to one place is easy to check against the other.
		return "ViolationSummaries ["
				+ "numConstraintViolations=" + numConstraintViolations
				+ ", numViolationsRouteTime=" + numViolationsRouteTime
				+ ", numViolationsRouteDistance=" + numViolationsRouteDistance
				+ ", numViolationsNodeType=" + numViolationsNodeType
				+ ", numViolationsNodeTimewindow=" + numViolationsNodeTimewindow
				+ ", numViolationsRouteCapacity=" + numViolationsRouteCapacity
				+ ", numViolationsNodeTimewindowEarly=" + numViolationsNodeTimewindowEarly
				+ ", numViolationsNodeTimewindowLate=" + numViolationsNodeTimewindowLate
				+ ", numViolationsMissedServiceHours=" + numViolationsMissedServiceHours
				+ ", numViolationsUselessUnloadAll=" + numViolationsUselessUnloadAll
				+ ", numViolationsColorNodeCapacity=" + numViolationsColorNodeCapacity
				+ ", numViolationsAfterEndAnchor=" + numViolationsAfterEndAnchor
				+ ", numJobConstraintViolations=" + numJobConstraintViolations
				+ ", totalTimeWindowDeviation=" + totalTimeWindowDeviation
				+ ", numViolationsRelationships=" + numViolationsRelationships
				+ ", numViolationsDailyBreak=" + numViolationsDailyBreak
				+ ", totalLateTime=" + totalLateTime
				+ ", totalEarlyTime=" + totalEarlyTime
				+ ", totalLoadViolationAmount=" + totalLoadViolationAmount
				+ ", cost=" + cost
				+ ", earlyCost=" + earlyCost
				+ ", lateCost=" + lateCost
				+ ", missedServiceHourCost=" + missedServiceHourCost
				+ ", resourceCapacityCost=" + resourceCapacityCost
				+ ", routeDistanceCost=" + routeDistanceCost
				+ ", routeTimeCost=" + routeTimeCost
				+ ", resourceFixCost=" + resourceFixCost
				+ ", maxRouteDistanceCost=" + maxRouteDistanceCost
				+ ", maxRouteTimeCost=" + maxRouteTimeCost
				+ ", nodeTypeCost=" + nodeTypeCost
				+ ", preferredResourceCost=" + preferredResourceCost
				+ ", geoUnclusteredCost=" + geoUnclusteredCost
				+ ", miscCost=" + miscCost
				+ ", unPreferredResourceCost=" + unPreferredResourceCost
				+ ", bannedResourceCost=" + bannedResourceCost
				+ ", mandatoryResourceCost=" + mandatoryResourceCost
				+ ", timeCompactnessCost=" + timeCompactnessCost
				+ ", stayOutFixCost=" + stayOutFixCost
				+ ", nodeFixCost=" + nodeFixCost
				+ ", relationshipCost=" + relationshipCost
				+ ", injectedRestrictionCost=" + injectedRestrictionCost
				+ ", colorCapacityCost=" + colorCapacityCost
				+ ", routePatternDistanceCost=" + routePatternDistanceCost + "]";
	}

}
