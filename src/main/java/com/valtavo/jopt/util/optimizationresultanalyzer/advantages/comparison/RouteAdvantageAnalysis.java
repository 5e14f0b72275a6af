/*
 * Compares two optimization results route by route and gathers cost advantages per catalog item
 * type. The constructor checks that both results have the same non-empty number of routes and, at
 * each index, the same visiting resource id and working hours index, then summarizes the
 * violations of each side and their difference. buildComparisons fills itemKeys and entriesByKey
 * from the advantage catalog and files each route pair's details under their type. The per-type
 * lists are then merged with AdvantageSummary.merge and joined by CostComparison.join into the
 * stored result, so buildComparisons must run before the merge reads the fields.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison;

import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.member.unit.violation.ViolationSummaries;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2.CostComparison;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2.JobAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.ComparisonResults;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.RouteSingleAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.AdvantageSummary;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.RoutesSingleAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item.CostComparisonAdvantageItem;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item.RouteAdvantageCatalog;
import com.valtavo.jopt.util.optimizationresultanalyzer.exceptions.ResultStructureNotMatchingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class RouteAdvantageAnalysis {

	/**
	 * Holds only route pairs whose comparison produced at least one result, in route order.
	 */
	private List<ComparisonResults> routeComparisons = new ArrayList<>();
	/**
	 * Catalog item names in catalog order, replaced in buildComparisons.
	 */
	private List<String> itemKeys = new ArrayList<>();
	/**
	 * Keys come from the catalog, so every item name has a list, possibly empty, of the details of
	 * all compared route pairs.
	 */
	private Map<String, List<RouteSingleAdvantageResult>> entriesByKey =
			new HashMap<>();
	/**
	 * Stays empty unless CostComparison.join yields a value.
	 */
	private Optional<JobAdvantageResult> result = Optional.empty();
	
	private RouteAdvantageAnalysis(
			final IOptimizationResult baseOptimizationResult,
			final IOptimizationResult compareOptimizationResult)
					throws ResultStructureNotMatchingException {
		final List<ILogicEntityRoute> routes1 = baseOptimizationResult.getResultEntity().getRoutes();
		final List<ILogicEntityRoute> routes2 = compareOptimizationResult.getResultEntity().getRoutes();
		//check validity
		if(routes1 == null || routes1.isEmpty() ||
				routes2 == null || routes2.isEmpty())
			throw new ResultStructureNotMatchingException("Result Routes are null or empty.");
		// Routes are later paired by index, so both lists must have equal length.
		if(routes1.size() != routes2.size())
			throw new ResultStructureNotMatchingException("Results have a different number of routes.");
		
		// rangeClosed(0, size - 1) covers every index and findFirst reports the lowest mismatch;
		// if index 2 has different resource ids, the message names index 2.
		final OptionalInt firstDiffIndex =
				IntStream
					.rangeClosed(0, routes1.size() - 1)
					.filter(index -> {
						final ILogicEntityRoute route1 = routes1.get(index);
						final ILogicEntityRoute route2 = routes2.get(index);
						if(!route1.getCurrentVisitingResource()
								.getId()
								.equals(route2.getCurrentVisitingResource()
										.getId())) {
							return true;
						}
						if(route1.getCurrentVisitingResourceWorkingHoursIndex() != route2.getCurrentVisitingResourceWorkingHoursIndex()) {
							return true;
						}
						return false;
					})
					.findFirst();
		if(firstDiffIndex.isPresent())
			throw new ResultStructureNotMatchingException("Results shows at least one route with different visitors or workinghour indcies. "
					+ "Violating route index: " + firstDiffIndex.getAsInt());
		
		//compute violation data
		final ViolationMetrics summary1 = ViolationSummaries.summarize(
				routes1.stream().map(r -> r.getRouteCostAndViolationController().getViolationSummary())
						.collect(Collectors.toList()));
		final ViolationMetrics summary2 = ViolationSummaries.summarize(
				routes2.stream().map(r -> r.getRouteCostAndViolationController().getViolationSummary())
						.collect(Collectors.toList()));
		// The difference takes the base summary first and the compare summary second.
		final ViolationMetrics diffSummary =
				ViolationSummaries.diff(summary1, summary2);

		//compute costs
		
		this.buildComparisons(
			routes1,
			routes2);
		
		// A type that matched no route pair keeps an empty list, which merge turns into an empty
		// Optional, so it is left out here.
		final List<RoutesSingleAdvantageResult> advantageResults =
				this.entriesByKey.values()
					.stream()
					.map(AdvantageSummary::merge)
					.filter(Optional::isPresent)
					.map(Optional::get)
					.collect(Collectors.toList());
		
		final Optional<JobAdvantageResult> resultOpt = CostComparison.join(
				advantageResults);
		// If join yields nothing, result keeps its initial empty value and the summaries computed
		// above are not stored.
		if(resultOpt.isPresent()) {
			// The joined result is extended with the merged per-type results, the raw per-type
			// lists, the item names and the three violation summaries.
			this.result = Optional.of(
					resultOpt.get()
						.withRoutesSingleAdvantagesResults(advantageResults)
						.withRestrictionIdSingleAdvantagesMap(this.entriesByKey)
						.withInvokedRestrictionIds(this.itemKeys)
						.withJoinedBaseRoutesSummary(summary1)
						.withJoinedCompareRoutesSummary(summary2)
						.withJoinedDiffRoutesSummary(diffSummary));
			
		}
	}
	
	/**
	 * Pairs base and spotted routes by index, relying on the constructor's size check; a shorter
	 * spotted list would make get(i) throw.
	 */
	private void buildComparisons(
			final List<ILogicEntityRoute> baseRoutes,
			final List<ILogicEntityRoute> spottedRoutes)
				throws ResultStructureNotMatchingException {
		final List<CostComparisonAdvantageItem> advantageItems = RouteAdvantageCatalog.advantages;
		this.itemKeys = advantageItems.stream()
				.map(CostComparisonAdvantageItem::getName)
				.collect(Collectors.toList());
		// Collectors.toMap throws IllegalStateException if two catalog items share a name.
		this.entriesByKey = this.itemKeys.stream()
				.collect(Collectors.toMap(
						Function.identity(),
						s -> new ArrayList<>()
				));
		
		for(int i = 0; i < baseRoutes.size(); i++) {
			// Each route pair is compared against the whole catalog of advantage items.
			final ComparisonResults comparison =
				new ComparisonResults(
					baseRoutes.get(i),
					spottedRoutes.get(i),
					advantageItems);
			
			// Pairs with no results are neither kept in routeComparisons nor filed under any key.
			if(!comparison.getResults().isEmpty()) {	
				this.routeComparisons.add(comparison);
				comparison.getResults().values()
					.stream()
					.forEach(v -> {
						final RouteSingleAdvantageResult item = v.getDetail();
						List<RouteSingleAdvantageResult> entryList;
						// A detail whose type is not a catalog name ends the analysis with
						// IllegalStateException, since every catalog name already has a list.
						if((entryList = this.entriesByKey.get(
								item.getType())) == null)
							throw new IllegalStateException("");
						// Adds to the list stored in entriesByKey, so each type's details grow in
						// route order.
						entryList.add(item);
					});
			}
		}
	}

	/**
	 * Returns the possibly empty result computed in the constructor.
	 */
	private Optional<JobAdvantageResult> getResult() {
		return this.result;
	}

	
	/**
	 * Returns the same catalog list that buildComparisons reads.
	 */
	private static List<CostComparisonAdvantageItem> getAdvantageItems() {
		return RouteAdvantageCatalog.advantages;
	}
	
	/**
	 * Checks that both route lists are non-empty and match in size, visitors and working hours indices.
	 */
	private static boolean validateRoutes(
			final List<ILogicEntityRoute> routesOne,
			final List<ILogicEntityRoute> routesTwo)
				throws ResultStructureNotMatchingException {
		// Runs the same checks, in the same order, as the constructor.
		if(routesOne == null || routesOne.isEmpty() ||
				routesTwo == null || routesTwo.isEmpty())
			throw new ResultStructureNotMatchingException("Result Routes are null or empty.");
		if(routesOne.size() != routesTwo.size())
			throw new ResultStructureNotMatchingException("Results have a different number of routes.");
		
		// As in the constructor, the lowest index with a different resource id or working hours
		// index is reported.
		final OptionalInt firstDiffIndex =
				IntStream
					.rangeClosed(0, routesOne.size() - 1)
					.filter(index -> {
						final ILogicEntityRoute route1 = routesOne.get(index);
						final ILogicEntityRoute route2 = routesTwo.get(index);
						if(!route1.getCurrentVisitingResource()
								.getId()
								.equals(route2.getCurrentVisitingResource()
										.getId())) {
							return true;
						}
						if(route1.getCurrentVisitingResourceWorkingHoursIndex() != route2.getCurrentVisitingResourceWorkingHoursIndex()) {
							return true;
						}
						return false;
					})
					.findFirst();
		if(firstDiffIndex.isPresent())
			throw new ResultStructureNotMatchingException("Results shows at least one route with different visitors or workinghour indcies. "
					+ "Violating route index: " + firstDiffIndex.getAsInt());
		
		// Reached only when every check passed; a failed check throws instead of returning false.
		return true;
	}
}
