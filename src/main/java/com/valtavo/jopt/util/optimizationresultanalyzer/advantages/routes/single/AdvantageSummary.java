package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single;

import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.RouteSingleAdvantageResult;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import org.immutables.value.Value;

/**
 * This class collects the overall differences of a route list
 */
@Value.Immutable
@ImmutableStyle2
public abstract class AdvantageSummary {
	/**
	 * Orders by descending cost difference. The highest costdiff appears on top
	 */
	public static final Comparator<RoutesSingleAdvantageResult> COST_DIFF_COMPARATOR = 
			(o1, o2) -> Double.compare(o2.costDiff(), o1.costDiff());
	
	/**
	 * Holds the advantage type name that all merged entries must share.
	 */
	@Value.Parameter
	public abstract String type();
	
	@Value.Parameter
	public abstract double kpiBase();
	
	@Value.Parameter
	public abstract double kpiCompare();
	
	@Value.Parameter
	public abstract double costBase();
	
	@Value.Parameter
	public abstract double costCompare();
	
	/**
	 * Unit code resolved to a display unit through EntityCostAdjuster.getUnit.
	 */
	@Value.Parameter
	public abstract int unitCode();
	
	/**
	 * Positive when the compare data is cheaper. For example, base 120.0 and compare 100.0 give
	 * 20.0.
	 */
	public final double costDiff() {
		return this.costBase() - this.costCompare();
	}
	
	private double kpiDiff() {
		return this.kpiBase() - this.kpiCompare();
	}
	
	/**
	 * Merges the Values of a given list to a {@link RoutesSingleAdvantageResult}.<br>
	 * <br>
	 * All Items passed have to have the same type! Otherwise an IllegalStateException is thrown<br>
	 * <br>
	 * If one item is null an IllegalStateException is thrown, too. A null or empty list gives an empty result.
	 */
	public static Optional<RoutesSingleAdvantageResult> merge(
			final List<RouteSingleAdvantageResult> list) {
		if(list == null || list.isEmpty()) {
			return Optional.empty();
		}
		// The first item seeds the sum and fixes the type and unit code for the whole result.
		RoutesSingleAdvantageResult result = RoutesSingleAdvantageResult.kpiDiff()
				.name(list.get(0).getType())
				.baseKpiValue(list.get(0).getBaseKpi())
				.compareKpiValue(list.get(0).getCompareKpi())
				.baseCost(list.get(0).getBaseCost())
				.compareCost(list.get(0).getCompareCost())
				.unitIdent(list.get(0).getKpiType())
				.build();
		
		// Starts at index 1 because item 0 is already in the seed. Base costs 10, 20 and 5 sum to
		// costBase 35.
		for(int i = 1; i < list.size(); i++) {
		  result = AdvantageSummary.addToSummary(
					result, list.get(i));
		}
		
		return Optional.of(result);
	}
	
	/**
	 * Creates a new container that holds the sum of the two summaries.
	 * Throws an IllegalStateException if one of the two containers is null or their types differ.<br>
	 * It is guaranteed, that none of the two containers are changed!<br>
	 */
	private static RoutesSingleAdvantageResult addToSummary(
			final RoutesSingleAdvantageResult curOverallRoutesResult,
			final RouteSingleAdvantageResult resultToAdd) {
		if(curOverallRoutesResult == null || resultToAdd == null)
			throw new IllegalStateException(
					"Only containers of same type can be joined as at least one of the is null.");
		
		if(!curOverallRoutesResult.type().equals(resultToAdd.getType())) {
			throw new IllegalStateException("Only containers of same type can be joined. "
					+ "First container type: " + curOverallRoutesResult.type()
					+ ", second container type: " + resultToAdd.getType());
		}
		
		// The unit code stays the first item's. Later items' unit codes are not compared.
		return RoutesSingleAdvantageResult
				.kpiDiff()
					.name(curOverallRoutesResult.type())
					.baseKpiValue(curOverallRoutesResult.kpiBase() + resultToAdd.getBaseKpi())
					.compareKpiValue(curOverallRoutesResult.kpiCompare() + resultToAdd.getCompareKpi())
					.baseCost(curOverallRoutesResult.costBase() + resultToAdd.getBaseCost())
					.compareCost(curOverallRoutesResult.costCompare() + resultToAdd.getCompareCost())
					.unitIdent(curOverallRoutesResult.unitCode())
					.build();
	}
	
	/**
	 * Sums up two {@link RouteSingleAdvantageResult} to a new unified {@link RoutesSingleAdvantageResult}.<br>
	 * None of the two containers are changed!<br>
	 * If one of the passed containers is null this throws an exception.
	 */
	private static RoutesSingleAdvantageResult sum(
			final RouteSingleAdvantageResult one,
			final RouteSingleAdvantageResult two) {
		if(one == null || two == null)
			throw new IllegalStateException(
					"Only containers of same type can be joined as at least one of the is null.");
		if(!one.getType().equals(two.getType())) {
			throw new IllegalStateException("Only containers of same type can be joined. "
					+ "First container type: " + one.getType()
					+ ", second container type: " + two.getType());
		}
		
		// The unit code is taken from the first container only.
		return RoutesSingleAdvantageResult.kpiDiff()
				.name(one.getType())
				.baseKpiValue(one.getBaseKpi() + two.getBaseKpi())
				.compareKpiValue(one.getCompareKpi() + two.getCompareKpi())
				.baseCost(one.getBaseCost() + two.getBaseCost())
				.compareCost(one.getCompareCost() + two.getCompareCost())
				.unitIdent(one.getKpiType())
				.build();
	}
	
	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		
		builder.append("\n======================================");
		builder.append("\nType         : " + this.type());
		builder.append("\nCost Base    : " + this.costBase());
		builder.append("\nCost Compare : " + this.costCompare());
		builder.append("\nCost Diff    : " + this.costDiff());
		builder.append("\nKPI Base     : " + this.kpiBase() + " " + EntityCostAdjuster.getUnit(this.unitCode()));
		builder.append("\nKPI Compare  : " + this.kpiCompare() + " " + EntityCostAdjuster.getUnit(this.unitCode()));
		builder.append("\nKPI Diff     : " + (this.kpiBase() - this.kpiCompare()) + " " + EntityCostAdjuster.getUnit(this.unitCode()));
		
		builder.append("\nResult       : ");
		// A negative cost diff means the base data is cheaper.
		builder.append(this.costDiff() == 0.0? "Base and compare data have equal cost." : this.costDiff() < 0.0? "Base data has lower cost." : "Compare data has lower cost.");
		return builder.toString();
	}
	
}
