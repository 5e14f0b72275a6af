/*
 * Evaluates one advantage item against a base route and a compare route. The item's violation-cost
 * function is applied to the base, compare and diff summaries. The item's clusterer and summary
 * extractor are run on each route's cost-and-violation controller. When the diff value is not
 * zero, a RouteSingleAdvantageResult is built by one of four extraction modes. In every mode the
 * cost fields of that result are the base and compare violation-cost values. Only the KPI fields
 * depend on the mode.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.util.validation.RouteValidator;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item.CostComparisonAdvantageItem;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item.ValueExtractionMode;

import java.util.List;
import java.util.Optional;

public final class ResultEntry {

	/**
	 * Taken from the diff summary itself, not computed as baseValue minus compareValue.
	 */
	private double diffValue = 0.0;
	private double baseValue = 0.0;
	private double compareValue = 0.0;

	/**
	 * Cluster output per route; it is read only by the element-violation mode, where an empty
	 * value on the base side raises IllegalStateException.
	 */
	private Optional<List<ClusterEntityBuilder>> baseViolations = Optional.empty();
	private Optional<List<ClusterEntityBuilder>> compareViolations = Optional.empty();

	/**
	 * Summary-extractor output per route; it is read only by the route-violation mode.
	 */
	private Optional<RouteValidator> baseAggregate = Optional.empty();
	private Optional<RouteValidator> compareAggregate = Optional.empty();

	private String key = "";
	/**
	 * Stays null when diffValue is 0. ComparisonResults drops those entries, so every entry it
	 * keeps has a detail.
	 */
	private RouteSingleAdvantageResult detail;

	public ResultEntry(
			final CostComparisonAdvantageItem advItem,
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute,
			final ViolationMetrics baseRouteSummary,
			final ViolationMetrics compareRouteSummary,
			final ViolationMetrics diffRouteSummary) {

		key = advItem.getName();

		// The same cost function is applied to all three summaries so that the base, compare and
		// diff values are on one scale.
		baseValue = advItem.getViolationCost().apply(baseRouteSummary);
		compareValue = advItem.getViolationCost().apply(compareRouteSummary);
		diffValue = advItem.getViolationCost().apply(diffRouteSummary);

		// The route's elements are sorted by arrival and handed to the clusterer together with the
		// route's controller.
		final List baseRouteList = baseRoute.getRouteElementsDetailController().getAsSortedListByArrival();
		this.baseViolations = advItem.getClusterer().apply(baseRoute.getRouteCostAndViolationController(), baseRouteList);
		this.baseAggregate = advItem.getSummaryExtractor().apply(baseRoute.getRouteCostAndViolationController());

		final List compareRouteList = compareRoute.getRouteElementsDetailController().getAsSortedListByArrival();
		this.compareViolations =  advItem.getClusterer().apply(compareRoute.getRouteCostAndViolationController(), compareRouteList);
		this.compareAggregate =  advItem.getSummaryExtractor().apply(compareRoute.getRouteCostAndViolationController());

		// Detail is built only for a non-zero difference, which skips the mode-specific extraction
		// for items that show no change.
		if (this.diffValue != 0) {
			this.detail = computeDetail(advItem, baseRoute, compareRoute, baseRouteSummary, compareRouteSummary, diffRouteSummary);
		}

	}

	public final RouteSingleAdvantageResult getDetail() {
		return this.detail;
	}

	/**
	 * Dispatches on the item's extraction mode; a mode outside the four handled ones throws
	 * IllegalStateException. The result is stored in this.detail and also returned, and the
	 * constructor stores it again.
	 */
	private RouteSingleAdvantageResult computeDetail(
			final CostComparisonAdvantageItem advItem,
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute,
			final ViolationMetrics baseRouteSummary,
			final ViolationMetrics compareRouteSummary,
			final ViolationMetrics diffRouteSummary) {

		final ValueExtractionMode mode = advItem.getExtractionMode();

		// Mode extracts the value directly from the route
		if(mode.equals(ValueExtractionMode.MODE_VALUE_DIRECT_ROUTE_EXTRACTION)) {
			return this.detail = computeExtractedDetail(advItem, baseRoute, compareRoute);		
		}

		// Mode looks at the violations of the element and summarizes
		if(mode.equals(ValueExtractionMode.MODE_VALUE_FROM_ELEMENT_VIOLATION_EXTRACTION)) {
			return this.detail = computeElementViolationDetail(advItem, baseRoute, compareRoute);		
		}

		// Mode looks at the violations on route level and summarizes
		if(mode.equals(ValueExtractionMode.MODE_VALUE_FROM_ROUTE_VIOLATION_EXTRACTION)) {
			return this.detail = computeRouteViolationDetail(advItem, baseRoute, compareRoute);
		}

		// Mode extracts the abstract values from the cost summary
		if(mode.equals(ValueExtractionMode.MODE_VALUE_EQUALS_ABSTRACT_COST)) {
			return this.detail = computeCostDetail(advItem, baseRoute, compareRoute);
		}

		throw new IllegalStateException("Extractor mode not known!!");
	}

	/**
	 * In this mode the KPI values equal the cost values. For example, base 12.0 and compare 9.0
	 * appear as both KPI and cost. The item's limit is passed as the KPI type, which selects the
	 * unit text.
	 */
	private RouteSingleAdvantageResult computeCostDetail(
			final CostComparisonAdvantageItem advItem,
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute) {

		// Set detail
		return RouteSingleAdvantageResult
				.builder()
				.type(advItem.getName())
				.baseKpi(this.baseValue)
				.compareKpi(this.compareValue)
				.baseRoute(baseRoute)
				.compareRoute(compareRoute)
				.baseCost(this.baseValue)
				.compareCost(this.compareValue)
				.kpiType(advItem.getLimit())
				.build();
	}

	/**
	 * Sums the route-level violation values, each parsed from its string with Double.parseDouble,
	 * so a non-numeric value throws NumberFormatException. For example, "1.5" and "2" give 3.5,
	 * and an empty violation list gives 0.0. The local baseValue and compareValue hide the fields;
	 * the cost fields still use this.baseValue and this.compareValue.
	 */
	private RouteSingleAdvantageResult computeRouteViolationDetail(
			final CostComparisonAdvantageItem advItem,
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute) {

		final double baseValue; 
		final double compareValue;

		if(this.baseAggregate.isPresent()) {
			final RouteValidator baseV = this.baseAggregate.get();
			baseValue = baseV
					.getViolations()
					.stream()
					.map(dV -> Double.parseDouble(dV.getViolationValue()))
					.mapToDouble(Double::doubleValue)
					.sum();
		}else {
			throw new IllegalStateException("Extractor definition is not matching!!");
		}

		final RouteValidator compareV = this.compareAggregate.get();
		compareValue = compareV
				.getViolations()
				.stream()
				.map(dV -> Double.parseDouble(dV.getViolationValue()))
				.mapToDouble(Double::doubleValue)
				.sum();

		// Set detail
		return RouteSingleAdvantageResult
				.builder()
				.type(advItem.getName())
				.baseKpi(baseValue)
				.compareKpi(compareValue)
				.baseRoute(baseRoute)
				.compareRoute(compareRoute)
				.baseCost(this.baseValue)
				.compareCost(this.compareValue)
				.kpiType(advItem.getLimit())
				.build();
	}

	/**
	 * Sums twice: first each cluster entity's parsed violation values, then those subtotals across
	 * all entities. For example, clusters [1, 2] and [0.5] give 3.0 + 0.5 = 3.5.
	 */
	private RouteSingleAdvantageResult computeElementViolationDetail(
			final CostComparisonAdvantageItem advItem,
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute) {

		final double baseValue; 
		final double compareValue; 

		if(this.baseViolations.isPresent()) {
			final List<ClusterEntityBuilder> baseV = this.baseViolations.get();
			baseValue = baseV.stream()
					.map(rvc -> rvc.getViolations()
							.stream()
							.map( dV -> Double.parseDouble(dV.getViolationValue()))
							.mapToDouble(Double::doubleValue)
							.sum())
					.mapToDouble(Double::doubleValue)
					.sum();
		}else {
			throw new IllegalStateException("Extractor definition is not matching!!");
		}

		final List<ClusterEntityBuilder> compareV = this.compareViolations.get();
		compareValue = compareV
				.stream()
				.map(rvc -> rvc.getViolations()
						.stream()
						.map(dV -> Double.parseDouble(dV.getViolationValue()))
						.mapToDouble(Double::doubleValue)
						.sum())
				.mapToDouble(Double::doubleValue)
				.sum();

		// Set detail
		return RouteSingleAdvantageResult
				.builder()
				.type(advItem.getName())
				.baseKpi(baseValue)
				.compareKpi(compareValue)
				.baseRoute(baseRoute)
				.compareRoute(compareRoute)
				.baseCost(this.baseValue)
				.compareCost(this.compareValue)
				.kpiType(advItem.getLimit())
				.build();
	}

	/**
	 * The route cost result is not type-checked, so a value that is not a Double fails with
	 * ClassCastException when read. Both routes must yield a value, otherwise
	 * IllegalStateException.
	 */
	private RouteSingleAdvantageResult computeExtractedDetail(
			final CostComparisonAdvantageItem advItem,
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute) {

		// Both routes are evaluated before the presence check, so the route-cost function runs
		// twice even when the base value is empty.
		final Optional<Double> baseValOpt = advItem.getRouteCost().apply(baseRoute);

		final Optional<Double> compareValOpt = advItem.getRouteCost().apply(compareRoute);

		if(baseValOpt.isPresent() && compareValOpt.isPresent()) {
			return RouteSingleAdvantageResult
					.builder()
					.type(advItem.getName())
					.baseKpi(baseValOpt.get())
					.compareKpi(compareValOpt.get())
					.baseRoute(baseRoute)
					.compareRoute(compareRoute)
					.baseCost(this.baseValue)
					.compareCost(this.compareValue)
					.kpiType(advItem.getLimit())
					.build();
		}else {
			throw new IllegalStateException("Extractor definition is not matching!!");			
		}
	}

	/**
	 * Read by ComparisonResults to filter out items that show no difference.
	 */
	public final double getDiffValue() { return this.diffValue;};

	private double getCompareValue() { return this.compareValue; }

	private double getBaseValue() { return this.baseValue; }

	public final String getKey() { return this.key; }

	private Optional<List<ClusterEntityBuilder>> getBaseViolationsOpt() { return this.baseViolations; }

	private Optional<List<ClusterEntityBuilder>> getCompareViolationsOpt() { return this.compareViolations; }

	private Optional<RouteValidator> getBaseAggregate() { return this.baseAggregate; }

	private Optional<RouteValidator> getCompareAggregate() { return this.compareAggregate; }

}
