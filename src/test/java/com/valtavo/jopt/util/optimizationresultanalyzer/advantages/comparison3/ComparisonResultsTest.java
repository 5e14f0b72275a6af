/*
 * Compares a base result with an edited copy route by route, then checks how the per-route
 * findings are merged, joined and formatted. The base comes from a run with the empty scheme, and
 * the copy comes from an exchange task followed by a new assessment. ComparisonResults pairs
 * routes by index and yields one entry per advantage type that differs. These entries are grouped
 * by type, merged per type by AdvantageSummary, joined by CostComparison into a job result and
 * printed by JobResultFormatter. A second test checks how the formatter merges node groups down to
 * six.
 */
package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2.CostComparison;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2.JobAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.item.RouteAdvantageCatalog;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.report.JobResultFormatter;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.AdvantageSummary;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.RoutesSingleAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.exceptions.ResultStructureNotMatchingException;
import com.valtavo.jopt.util.routeedit.AbstractTask;
import com.valtavo.jopt.util.routeedit.TaskApplier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class ComparisonResultsTest {

	@Test
	void twoResultsAreComparedRouteByRouteAndJoinedWithUnits() throws Exception {
		Optimization opti = TestOptimizations.create(4, 2);
		// With the empty scheme the run is a single assessment, so the base keeps the routes as
		// prepared.
		opti.setOptimizationScheme(new EmptyOptimizationScheme(opti));
		IEntity base = BehindLicenceCheck.run(opti).getContainer().getEntity();
		IEntityCostAssessor assessor = opti.getOptimizationScheme().getCostAssessor();
		// Type 2 exchanges N1 and N2, which sit on different routes, so both routes change.
		// applyTasks returns the edited copy and leaves base as it was.
		IEntity compare = TaskApplier.applyTasks(base, assessor,
				AbstractTask.listFromJSON("[{\"type\": 2, \"firstNodeId\": \"N1\", \"secondNodeId\": \"N2\"}]"));
		// The edited copy is assessed again, with details for all routes requested, before its
		// routes are compared with the base.
		compare.setIsRequestAllRoutesElementDetails(true);
		assessor.assess(compare, true);

		Map<String, List<RouteSingleAdvantageResult>> byType = new TreeMap<>();
		for (int i = 0; i < base.getRouteCount(); i++) {
			// Route i of the base is paired with route i of the copy. getResults maps each
			// advantage type to an entry whose detail is filed under that type across all routes.
			ComparisonResults results = new ComparisonResults(base.getRoute(i), compare.getRoute(i), RouteAdvantageCatalog.advantages);
			results.getResults().forEach((type, entry) -> byType.computeIfAbsent(type, t -> new ArrayList<>()).add(entry.getDetail()));
		}
		// the exchange changed only route time and distance; each differs on both routes, with its unit
		assertEquals(List.of("routeDistance", "routeTime"), List.copyOf(byType.keySet()));
		for (RouteSingleAdvantageResult route : byType.get("routeDistance")) {
			// The KPI difference is base minus compare and is printed with the metre unit.
			assertTrue(route.toString().contains("KPI Diff     : " + (route.getBaseKpi() - route.getCompareKpi()) + " [m]"), route.toString());
		}
		assertTrue(byType.get("routeTime").get(0).toString().contains(" [min]"));
		// These sums over every route entry of both types are the reference for the joined job
		// costs below.
		double baseCost = byType.values().stream().flatMap(List::stream).mapToDouble(RouteSingleAdvantageResult::getBaseCost).sum();
		double compareCost = byType.values().stream().flatMap(List::stream).mapToDouble(RouteSingleAdvantageResult::getCompareCost).sum();

		// byType is a TreeMap, so its values come in key order and perType.get(0) is the
		// routeDistance summary.
		List<RoutesSingleAdvantageResult> perType = byType.values().stream().map(l -> AdvantageSummary.merge(l).orElseThrow()).toList();
		RoutesSingleAdvantageResult distance = perType.get(0);
		// The merged summary's base KPI is the sum of the base KPIs of the per-route entries.
		assertEquals(byType.get("routeDistance").stream().mapToDouble(RouteSingleAdvantageResult::getBaseKpi).sum(), distance.kpiBase(), 1e-6);
		JobAdvantageResult job = CostComparison.join(perType).orElseThrow();
		assertEquals(baseCost, job.baseCost(), 1e-6);
		assertEquals(compareCost, job.compareCost(), 1e-6);
		// A negative costDiff means the base is cheaper, so the diff is taken as base minus
		// compare.
		assertTrue(job.costDiff() < 0, "the arranged routes are shorter than the exchanged ones");
		String report = new JobResultFormatter().format(job);
		// The report quotes costDiff exactly as computed and names the base job as cheaper.
		assertTrue(report.contains("Cost Diff    : " + job.costDiff()) && report.contains("Base job has lower cost."), report);

		// with the per-type results and the per-route groups: sorted by cost diff, the extremes named
		JobAdvantageResult detailed = JobAdvantageResult.builder().baseCost(job.baseCost()).compareCost(job.compareCost()).unitIdent(5)
				.routesSingleAdvantagesResults(new ArrayList<>(perType)).restrictionIdSingleAdvantagesMap(byType).build();
		String detailedReport = new JobResultFormatter().format(detailed);
		// The detailed builder adds the per-route groups from byType next to the per-type
		// summaries, and the report then numbers its entries and names the routeTime type.
		assertTrue(detailedReport.contains("4) ") && detailedReport.contains("5) ") && detailedReport.contains("Type         : routeTime"), detailedReport);

		// Pairing route 0 of one entity with route 1 of the other is rejected as a structure
		// mismatch.
		assertThrows(ResultStructureNotMatchingException.class,
				() -> new ComparisonResults(base.getRoute(0), compare.getRoute(1), RouteAdvantageCatalog.advantages));
	}

	@Test
	void defaultFormatterMergesIntoSixGroups() {
		// Seven groups, each with no resources and one node N0 to N6.
		List<Pair<List<IResource>, List<IOptimizationElement>>> groups = IntStream.range(0, 7)
				.mapToObj(i -> Pair.<List<IResource>, List<IOptimizationElement>>of(new ArrayList<>(),
						new ArrayList<>(List.of(TestOptimizations.node("N" + i, TestOptimizations.POSITIONS[i], 0, 8, 17, 30)))))
				.toList();

		List<Pair<List<IResource>, List<IOptimizationElement>>> merged = new JobResultFormatter().mergeIntoGroups(new ArrayList<>(groups));
		// Merging seven groups down to six adds the seventh node, N6, to the first group after N0.
		assertEquals(6, merged.size());
		assertEquals(List.of("N0", "N6"), merged.get(0).getRight().stream().map(IOptimizationElement::getId).toList());
	}
}
