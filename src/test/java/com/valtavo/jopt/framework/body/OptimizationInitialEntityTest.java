package com.valtavo.jopt.framework.body;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static com.valtavo.jopt.framework.body.OptimizationRunTest.plannedIds;
import static com.valtavo.jopt.framework.body.OptimizationRunTest.stages;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/** Job 2b: a caller's own starting solution (warm start, elements added into it, single assessment). */
class OptimizationInitialEntityTest {

	/** The unimproved entity the arranger of an optimization with the given nodes and resources creates. */
	static IEntity arrangedEntity(int nodes, int resources) {
		Optimization opti = TestOptimizations.create(nodes, resources);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		opti.getOptimizationScheme().getCostAssessor().assess(entity, true);
		return entity;
	}

	static List<IStatusEvent> statusesOf(Optimization opti) {
		List<IStatusEvent> statuses = Collections.synchronizedList(new ArrayList<>());
		opti.getOptimizationEvents().status.subscribe(statuses::add);
		return statuses;
	}

	@Test
	void warmStartSkipsConstructionAndImprovesTheGivenEntity() throws Exception {
		IEntity given = arrangedEntity(6, 1);
		double givenCost = given.getJoinedCost();
		Optimization opti = new Optimization();
		opti.setInitialEntity(given);
		List<IStatusEvent> statuses = statusesOf(opti);

		IOptimizationResult result = BehindLicenceCheck.run(opti);

		assertEquals(List.of("SimulatedAnnealing", "GeneticEvolution"), stages(statuses, StatusCode.OPTIMIZATION_ALGO_STARTING));
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4", "N5"), plannedIds(result));
		assertTrue(result.getJobCost() < givenCost, result.getJobCost() + " not below the given " + givenCost);
	}

	@Test
	void reassignAddsNodesAndResourcesIntoTheGivenEntity() throws Exception {
		Optimization opti = new Optimization();
		opti.setInitialEntity(arrangedEntity(4, 1));
		opti.addReassignNodes(List.of(node("N4", POSITIONS[4], 0, 8, 17, 30), node("N5", POSITIONS[5], 0, 8, 17, 30)));
		opti.addReassignResources(List.of(resource("R2", 0)));

		IOptimizationResult result = BehindLicenceCheck.run(opti);

		assertEquals(List.of("N0", "N1", "N2", "N3", "N4", "N5"), plannedIds(result));
		assertEquals(List.of("R1", "R2"), result.getRoutes().stream().map(result::getResourceId).distinct().sorted().toList());
	}

	@Test
	void aReassignedNodeTakesItsBestPlaceNotTheFront() throws Exception {
		IEntity given = arrangedEntity(4, 1);
		List<IOptimizationElement> before = given.getRoute(0).getRouteOptimizableElements();
		IOptimizationElement last = before.get(before.size() - 1);
		Optimization opti = new Optimization();
		opti.setOptimizationScheme(new EmptyOptimizationScheme(opti));
		opti.setInitialEntity(given);
		// a node at the very place of the last node: it belongs beside it, not in front of the route
		opti.addReassignNodes(List.of(node("N9", new double[] { last.getLatitude(), last.getLongitude() }, 0, 8, 17, 30)));

		IEntity entity = BehindLicenceCheck.prepare(opti);

		List<String> after = entity.getRoute(0).getRouteOptimizableElements().stream().map(e -> e.getId()).toList();
		assertEquals(1, Math.abs(after.indexOf("N9") - after.indexOf(last.getId())), after.toString());
	}

	@Test
	void emptySchemeOnlyAssessesAndPassesTheLicenceCheckByItsOwnRule() throws Exception {
		IEntity given = arrangedEntity(5, 1);
		List<List<String>> givenOrder = given.getRoutes().stream()
				.map(r -> r.getRouteOptimizableElements().stream().map(e -> e.getId()).toList()).toList();
		double givenCost = given.getJoinedCost();
		Optimization opti = new Optimization();
		opti.setOptimizationScheme(new EmptyOptimizationScheme(opti));
		opti.setInitialEntity(given);
		List<IStatusEvent> statuses = statusesOf(opti);

		// A real run through Optimization: with no algorithm the licence check lets it pass.
		IOptimizationResult result = opti.startRunSync(60, TimeUnit.SECONDS);

		assertEquals(1, stages(statuses, StatusCode.SINGLEASSESS_LICENSE_SKIP).size());
		assertTrue(stages(statuses, StatusCode.OPTIMIZATION_ALGO_STARTING).isEmpty());
		assertEquals(givenOrder, result.getRoutes().stream()
				.map(r -> r.getRouteOptimizableElements().stream().map(e -> e.getId()).toList()).toList());
		assertEquals(givenCost, result.getJobCost(), 1e-6 * givenCost);
		assertTrue(result.getRoutes().stream().mapToDouble(result::getRouteCost).sum() > 0);
	}
}
