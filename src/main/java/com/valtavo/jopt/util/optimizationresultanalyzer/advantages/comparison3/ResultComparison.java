package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3;

import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import java.util.Comparator;

import org.immutables.value.Value;

/**
 * Immutable value pairing a KPI reading and a cost reading of a base route with those of a compare
 * route. Immutables generates the concrete class from the abstract getters.
 */
@Value.Immutable
@ImmutableStyle2
public abstract class ResultComparison {

	// Orders results by descending cost difference
	public static final Comparator<RouteSingleAdvantageResult> COST_DIFF_ORDER = (a, b) -> {
		// Comparing b before a reverses the natural order, so a result with cost diff 5.0 sorts
		// ahead of one with 2.0. Double.compare ranks NaN above every number, so NaN diffs come
		// first.
		return Double.compare(b.getCostDiff(), a.getCostDiff());
	};

	/**
	 * Gets the type.
	 *
	 * @return the type
	 */
	@Value.Parameter
	public abstract String getType();

	/**
	 * Gets the base KPI.
	 *
	 * @return the base KPI
	 */
	@Value.Parameter
	public abstract double getBaseKpi();

	/**
	 * Gets the compare KPI.
	 *
	 * @return the compare KPI
	 */
	@Value.Parameter
	public abstract double getCompareKpi();

	/**
	 * Gets the base route.
	 *
	 * @return the base route
	 */
	@Value.Parameter
	public abstract ILogicEntityRoute getBaseRoute();

	/**
	 * Gets the compare route.
	 *
	 * @return the compare route
	 */
	@Value.Parameter
	public abstract ILogicEntityRoute getCompareRoute();

	/**
	 * Gets the base cost.
	 *
	 * @return the base cost
	 */
	@Value.Parameter
	public abstract double getBaseCost();

	/**
	 * Gets the compare cost.
	 *
	 * @return the compare cost
	 */
	@Value.Parameter
	public abstract double getCompareCost();

	/**
	 * Passed to EntityCostAdjuster.getUnit to pick the unit label printed after each KPI value.
	 */
	@Value.Parameter
	public abstract int getKpiType();

	/**
	 * Gets the cost diff.
	 *
	 * @return the cost diff
	 */
	public final double getCostDiff() {
		// Positive when the compare side is cheaper: base cost 10.0 and compare cost 7.0 give 3.0.
		return getBaseCost() - getCompareCost();
	}

	private double getKpiDiff() {
		return getBaseKpi() - getCompareKpi();
	}

	@Override
	public String toString() {
		final StringBuilder routeResultBuilder = new StringBuilder();

		// Visitor and working hours are read from the base route only; the compare route is not
		// consulted for these lines.
		final String visitorId = getBaseRoute().getCurrentVisitingResource().getId();
		final String workingHours = getBaseRoute().getCurrentVisitingResource().getDutyHours()
				.get(getBaseRoute().getCurrentVisitingResourceWorkingHoursIndex()).toString();

		routeResultBuilder.append("\n======================================");
		routeResultBuilder.append("\nType         : " + getType() + "");
		routeResultBuilder.append("\nVisitor      : " + visitorId);
		routeResultBuilder.append("\nWorkingHours : " + workingHours);
		routeResultBuilder.append("\nCost Base    : " + getBaseCost());
		routeResultBuilder.append("\nCost Compare : " + getCompareCost());
		routeResultBuilder.append("\nCost Diff    : " + getCostDiff());
		routeResultBuilder.append("\nKPI Base     : " + getBaseKpi() + " " + EntityCostAdjuster.getUnit(getKpiType()));
		routeResultBuilder
				.append("\nKPI Compare  : " + getCompareKpi() + " " + EntityCostAdjuster.getUnit(getKpiType()));
		routeResultBuilder.append(
				"\nKPI Diff     : " + (getBaseKpi() - getCompareKpi()) + " " + EntityCostAdjuster.getUnit(getKpiType()));
		// A diff of exactly 0.0 is reported as equal cost.
		routeResultBuilder.append("\nResult       : "
				+ (getCostDiff() == 0 ? "Base and compare data have equal cost." : getCostDiff() < 0 ? "Base data has lower cost." : "Compare data has lower cost."));

		return routeResultBuilder.toString();
	}

}
