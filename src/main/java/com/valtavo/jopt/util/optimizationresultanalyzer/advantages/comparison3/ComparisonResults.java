/*
 * Compares one base route against one compare route, item by item, for the chosen advantage items.
 * It keeps only the items whose violation-cost difference is not zero. The constructor first
 * rejects null routes and any pair whose visiting resource id or working-hours index differ. It
 * then reads both routes' violation summaries and derives their difference with
 * ViolationSummaries.diff. Each item is turned into a ResultEntry from these three summaries. The
 * kept entries go into a map keyed by item name, which toString and getResults expose.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.member.unit.violation.ViolationSummaries;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item.CostComparisonAdvantageItem;
import com.valtavo.jopt.util.optimizationresultanalyzer.exceptions.ResultStructureNotMatchingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class ComparisonResults {

	private ViolationMetrics baseViolation;
	private ViolationMetrics compareViolation;
	private ViolationMetrics diffViolation;
	/**
	 * Keyed by each item's name, as given by ResultEntry.getKey. The constructor replaces this map
	 * with the result of buildResultMap, so the initial empty map is never the one seen after
	 * construction.
	 */
	private Map<String, ResultEntry> results = new HashMap<>(); // from base to compare
	private ILogicEntityRoute baseRoute = null;
	private ILogicEntityRoute compareRoute = null;

	private final static String EMPTY_ROUTES_MESSAGE = "Result Routes are null or empty.";

	/**
	 * Throws ResultStructureNotMatchingException when either route is null or when the two routes
	 * do not match structurally. The route fields are assigned before that check.
	 */
	public ComparisonResults(
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute,
			final List<CostComparisonAdvantageItem> choosenItems)
			throws ResultStructureNotMatchingException {

		this.baseRoute = baseRoute;
		this.compareRoute = compareRoute;

		if (baseRoute == null || compareRoute == null) {
			throw new ResultStructureNotMatchingException(EMPTY_ROUTES_MESSAGE);
		}

		final List<ILogicEntityRoute> baseRoutes = new ArrayList<>();
		baseRoutes.add(baseRoute);

		final List<ILogicEntityRoute> compareRoutes = new ArrayList<>();
		compareRoutes.add(compareRoute);

		if (baseRoutes.isEmpty() || compareRoutes.isEmpty()) {
			throw new ResultStructureNotMatchingException(EMPTY_ROUTES_MESSAGE);
		}

		// The boolean result is ignored; a mismatch is signalled only by the exception thrown from
		// validateRouteLists.
		validateRoutes(baseRoute, compareRoute);

		this.baseViolation = baseRoute
				.getRouteCostAndViolationController()
				.getViolationSummary();

		this.compareViolation = compareRoute
				.getRouteCostAndViolationController()
				.getViolationSummary();

		// difference between base and compare
		this.diffViolation = computeDiffViolation(
				baseRoute,
				compareRoute
				);

		// Create the result map only for those entries with difference unequal zero!
		this.results = buildResultMap(
				baseRoute, 
				compareRoute,
				baseViolation,
				compareViolation,
				diffViolation,
				choosenItems);
	}


	private ViolationMetrics getBaseViolation() {
		return baseViolation;
	}

	private ViolationMetrics getCompareViolation() {
		return compareViolation;
	}

	private ViolationMetrics getDiffViolation() {
		return diffViolation;
	}

	private static ViolationMetrics computeDiffViolation(
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute) {

		return ViolationSummaries.diff(
				baseRoute.getRouteCostAndViolationController().getViolationSummary(),
				compareRoute.getRouteCostAndViolationController().getViolationSummary() 
				);
	}

	/**
	 * Each chosen item becomes one ResultEntry, and entries whose diff value is exactly 0.0 are
	 * dropped. For example, item A with diff 3.5 and item B with diff 0.0 give the map {A}.
	 * Collectors.toMap throws IllegalStateException if two chosen items share a name. An empty
	 * item list yields an empty map.
	 */
	private static Map<String, ResultEntry> buildResultMap(
			final ILogicEntityRoute baseRoute,
			final ILogicEntityRoute compareRoute,
			final ViolationMetrics baseRouteSummary,
			final ViolationMetrics compareRouteSummary,
			final ViolationMetrics diffRouteSummary,
			final List<CostComparisonAdvantageItem> choosenItems) {

		return choosenItems
				.stream()
				.map(advItem -> new ResultEntry(
						advItem,
						baseRoute,
						compareRoute,
						baseRouteSummary, compareRouteSummary, diffRouteSummary)
						)
				.filter(entry -> { // filter all items with "0"
					if(entry.getDiffValue() != 0.0) {
						return true;
					}
					return false;
				})
				.collect(Collectors.toMap(ResultEntry::getKey, x -> x));
	}



	/**
	 * Returns "" when no entry survived the filter; otherwise returns the list form "[..., ...]"
	 * of each entry's detail text. Entries are read from a HashMap, so their order is not defined.
	 */
	@Override
	public final String toString() {

		final List<String> summaryList = results.values()
				.stream()
				.map(resultEntry -> resultEntry.getDetail())
				.map(Object::toString)
				.collect(Collectors.toList());

		if(summaryList.isEmpty()) {
			return "";
		}

		return summaryList.toString();
	}

	private ResultEntry getResult(final String ident) {
		return this.results.get(ident);
	}

	/**
	 * Returns the internal map itself, so changes made by a caller show up in this object.
	 */
	public final Map<String, ResultEntry> getResults() {
		return this.results;
	}


	private ILogicEntityRoute getBaseRoute() {
		return this.baseRoute;
	}

	private ILogicEntityRoute getCompareRoute() {
		return this.compareRoute;
	}

	/**
	 * Wraps each route in a one-element list so the list-based check can be reused for a single
	 * pair.
	 */
	private static boolean validateRoutes(final ILogicEntityRoute baseRoute, final ILogicEntityRoute compareRoute) throws ResultStructureNotMatchingException {

		if (baseRoute == null || compareRoute == null) {
			throw new ResultStructureNotMatchingException(EMPTY_ROUTES_MESSAGE);
		}

		final List<ILogicEntityRoute> baseRoutes = new ArrayList<>();
		baseRoutes.add(baseRoute);

		final List<ILogicEntityRoute> compareRoutes = new ArrayList<>();
		compareRoutes.add(compareRoute);

		return validateRouteLists(baseRoutes, compareRoutes);
	}



	/**
	 * Checks the lists position by position, so the routes at the same index are the ones
	 * compared. An empty list or a difference in length is rejected before any pair is looked at.
	 */
	private static boolean validateRouteLists(final List<ILogicEntityRoute> baseRoutes, final List<ILogicEntityRoute> compareRoutes) throws ResultStructureNotMatchingException {

		if (baseRoutes.isEmpty() || compareRoutes.isEmpty()) {
			throw new ResultStructureNotMatchingException(EMPTY_ROUTES_MESSAGE);
		}

		if(baseRoutes.size() != compareRoutes.size()) {
			throw new ResultStructureNotMatchingException("Results have a different number of routes.");
		}

		// Walks indices 0 to size-1 and keeps the first one where the visitor id or the
		// working-hours index differs. With one route per list, only index 0 is checked.
		final OptionalInt mismatchingRoute = IntStream
				.rangeClosed(0, baseRoutes.size()-1)
				.filter(routeIndex -> {

					final ILogicEntityRoute baseEntry = baseRoutes.get(routeIndex);						
					final ILogicEntityRoute compareEntry = compareRoutes.get(routeIndex);

					final String baseVisitorId = baseEntry.getCurrentVisitingResource().getId();
					final String compareVisitorId = compareEntry.getCurrentVisitingResource().getId();

					if(!baseVisitorId.equals(compareVisitorId)) {
						return true;
					}

					if(baseEntry.getCurrentVisitingResourceWorkingHoursIndex() !=
							compareEntry.getCurrentVisitingResourceWorkingHoursIndex()) {
						return true;
					}

					return false;
				})
				.findFirst();

		if(mismatchingRoute.isPresent()) {
			throw new ResultStructureNotMatchingException("Results shows at least one route with different visitors or workinghour indcies. Violating route index: " + mismatchingRoute.getAsInt());
		}

		return true;
	}

}
