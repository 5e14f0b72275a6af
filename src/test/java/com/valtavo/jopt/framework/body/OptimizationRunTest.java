package com.valtavo.jopt.framework.body;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.at;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Job 1: a caller's optimization run end to end (behind the licence check, which refuses every real run). */
class OptimizationRunTest {

	/** Seven nodes (two of them open on both days, visits of 20 to 60 min) and two resources working both days. */
	static Optimization sevenNodesTwoResources() {
		Optimization opti = new Optimization();
		int[] visits = { 20, 30, 45, 60, 25, 40, 35 };
		for (int i = 0; i < 7; i++) {
			if (i < 2) {
				opti.addElement(new TimeWindowGeoNode("N" + i, POSITIONS[i][0], POSITIONS[i][1],
						List.of(new OpeningHours(at(0, 9), at(0, 12)), new OpeningHours(at(1, 13), at(1, 16))),
						Duration.ofMinutes(visits[i]), 1));
			} else {
				opti.addElement(node("N" + i, POSITIONS[i], i % 2, 8, 17, visits[i]));
			}
		}
		opti.addElement(resource("R1", 0, 1));
		opti.addElement(resource("R2", 0, 1));
		return opti;
	}

	@Test
	void everyNodeOnceWithinItsOpeningHoursAndRouteTotalsAddUp() throws Exception {
		Optimization opti = sevenNodesTwoResources();
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		Map<String, Integer> visits = new HashMap<>();
		double routeCosts = 0;
		for (ILogicEntityRoute route : result.getRoutes()) {
			List<ILogicRouteElementDetailItem> items = result.getOrderedRouteItems(route);
			long millis = 0;
			double meters = 0;
			for (ILogicRouteElementDetailItem item : items) {
				IOptimizationElement node = item.getElement();
				visits.merge(node.getId(), 1, Integer::sum);
				// An early arrival waits (idle) for the opening.
				long start = item.getArrivalTime() + item.getIdleTime();
				assertTrue(node.getDutyHours().stream().map(IDutyHours::getTimeWindow)
						.anyMatch(w -> w.getHoursBeginInMillis() <= start && start <= w.getHoursEndInMillis()),
						node.getId() + " visited outside its opening hours");
				millis += item.getTransitionTime() + item.getIdleTime() + item.getDurationTime();
				meters += item.getTransitionDistance();
			}
			if (items.isEmpty()) {
				continue;
			}
			// The route's time and distance hold the way home as well.
			millis += route.getJoinedDetailController().getTerminationTransitTime();
			meters += route.getJoinedDetailController().getTerminationTransitDistance();
			assertTrue(result.getRouteCost(route) > 0 && result.getRouteTimeSeconds(route) > 0
					&& result.getRouteTransitionDistanceMeter(route) > 0);
			assertEquals(millis / 1000, result.getRouteTimeSeconds(route), 1, "route time is not the sum over its elements");
			assertEquals(meters, result.getRouteTransitionDistanceMeter(route), 1, "route distance is not the sum over its elements");
			routeCosts += result.getRouteCost(route);
		}
		assertEquals(routeCosts, result.getJobCost(), 1e-6 * routeCosts, "job cost is not the sum of the route costs");

		Set<String> unassigned = result.getUnassignedNodes().stream().map(IOptimizationElement::getId).collect(Collectors.toSet());
		for (int i = 0; i < 7; i++) {
			String id = "N" + i;
			assertEquals(unassigned.contains(id) ? 0 : 1, visits.getOrDefault(id, 0).intValue(), id + " not planned exactly once");
		}
		assertTrue(unassigned.isEmpty(), "all nodes fit into the working hours, none may be left out: " + unassigned);
	}

	/** The ids of the nodes the result's routes hold, each as often as it is planned. */
	static List<String> plannedIds(IOptimizationResult result) {
		return result.getRoutes().stream().flatMap(r -> result.getOrderedRouteItems(r).stream())
				.map(item -> item.getElement().getId()).sorted().toList();
	}

	/** The titles of the stages whose status events carry the given code, in the order streamed. */
	static List<String> stages(List<IStatusEvent> statuses, StatusCode code) {
		return statuses.stream().filter(s -> s.getCode() == code).map(IStatusEvent::getDescription).toList();
	}

	@Test
	void subscriberReceivesProgressAndStatusOfEveryStageDuringTheRun() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		List<IOptimizationProgress> progress = Collections.synchronizedList(new ArrayList<>());
		List<IStatusEvent> statuses = Collections.synchronizedList(new ArrayList<>());
		List<Boolean> doneAtProgress = Collections.synchronizedList(new ArrayList<>());
		CompletableFuture<IOptimizationResult> future = opti.getOptimizationEvents().resultFuture();
		opti.getOptimizationEvents().progress.subscribe(p -> {
			progress.add(p);
			doneAtProgress.add(future.isDone());
		});
		opti.getOptimizationEvents().status.subscribe(statuses::add);

		IOptimizationResult result = BehindLicenceCheck.startAsync(opti).get(120, TimeUnit.SECONDS);

		List<String> stages = List.of("SmartConstructionAlgo", "SimulatedAnnealing", "GeneticEvolution");
		assertEquals(stages, stages(statuses, StatusCode.OPTIMIZATION_ALGO_STARTING));
		assertEquals(stages, stages(statuses, StatusCode.OPTIMIZATION_ALGO_REPDONE));
		for (String stage : stages) {
			List<Double> percents = progress.stream().filter(p -> p.getCallerId().equals(stage)).map(IOptimizationProgress::getProgress).toList();
			assertTrue(percents.size() > 5 && percents.stream().allMatch(p -> p >= 0 && p <= 100), stage + ": " + percents);
		}
		assertFalse(doneAtProgress.contains(true), "progress must arrive while the run goes on");
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4"), plannedIds(result));
	}

	/** Runs the optimization and returns the steps its annealing stage performed. */
	static int annealingStepsOfRun(Optimization opti) throws Exception {
		BehindLicenceCheck.run(opti);
		IOptimizationAlgorithm annealing = opti.getOptimizationScheme().getOptimizationAlgorithms().stream()
				.filter(a -> a.getTitle().equals("SimulatedAnnealing")).findFirst().orElseThrow();
		return annealing.getCurrentProcessStep();
	}

	@Test
	void aStageSetTo150IterationsPerforms150Steps() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		TestOptimizations.setAnnealingIterations(opti, 150);
		assertEquals(150, annealingStepsOfRun(opti));
	}

	@Test
	void anAnnealingOf150IterationsAndTwoCyclesPerforms300Steps() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		TestOptimizations.setAnnealingIterations(opti, 150);
		opti.getUserProperties().orElseThrow().setProperty("JOpt.Algorithm.PreOptimization.SA.NumRepetions", "2");
		assertEquals(300, annealingStepsOfRun(opti));
	}

	@Test
	void aStageOfFewerThan100IterationsStreamsItsProgress() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		TestOptimizations.setAnnealingIterations(opti, 50);
		List<Double> percents = Collections.synchronizedList(new ArrayList<>());
		opti.getOptimizationEvents().progress.filter(p -> p.getCallerId().equals("SimulatedAnnealing"))
				.subscribe(p -> percents.add(p.getProgress()));
		BehindLicenceCheck.run(opti);
		assertFalse(percents.isEmpty(), "no progress from the annealing stage");
		assertEquals(100, Collections.max(percents), 1e-9, percents.toString());
	}

	@Test
	void requestResultDeliversAnIntermediateResultAndStopEndsTheRunEarlyWithAResult() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		TestOptimizations.setAnnealingIterations(opti, 50000000);
		CountDownLatch annealing = new CountDownLatch(1);
		opti.getOptimizationEvents().progress.filter(p -> p.getCallerId().equals("SimulatedAnnealing"))
				.subscribe(p -> annealing.countDown());
		List<IStatusEvent> statuses = Collections.synchronizedList(new ArrayList<>());
		opti.getOptimizationEvents().status.subscribe(statuses::add);

		CompletableFuture<IOptimizationResult> future = BehindLicenceCheck.startAsync(opti);
		assertTrue(annealing.await(60, TimeUnit.SECONDS), "annealing never started");

		opti.requestResult();
		IOptimizationResult intermediate = opti.getOptimizationEvents().requestedresult.firstElement()
				.timeout(30, TimeUnit.SECONDS).blockingGet();
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4"), plannedIds(intermediate));
		assertFalse(future.isDone());

		opti.stopOptimization();
		IOptimizationResult result = future.get(30, TimeUnit.SECONDS);
		assertTrue(opti.isStopOptimization());
		assertEquals(List.of("SmartConstructionAlgo", "SimulatedAnnealing"), stages(statuses, StatusCode.OPTIMIZATION_ALGO_STARTING),
				"no stage may start after the stop");
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4"), plannedIds(result));
	}
}
