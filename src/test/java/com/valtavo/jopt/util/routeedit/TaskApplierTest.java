/*
 * Checks that route-edit tasks read from JSON are applied by TaskApplier to a copy of a prepared
 * entity, in which R1 holds N0 and N1 and R2 holds N2 and N3. The first test runs moves, an
 * exchange, a removal, a skipped move and two start offsets, then checks the copy, the untouched
 * original and how task types are parsed. The second test moves a pillar between routes. The
 * helpers find a route by its resource id and list its node ids.
 */
package com.valtavo.jopt.util.routeedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.geo.PillarTimeWindowGeoNode;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class TaskApplierTest {

	private static ILogicEntityRoute route(IEntity entity, String resourceId) {
		// Takes the first route of the given resource, and a missing resource fails the test.
		return entity.getRoutes().stream().filter(r -> r.getCurrentVisitingResource().getId().equals(resourceId)).findFirst()
				.orElseThrow();
	}

	private static List<String> ids(IEntity entity, String resourceId) {
		return route(entity, resourceId).getRouteOptimizableElements().stream().map(e -> e.getId()).toList();
	}

	@Test
	void tasksReadFromJsonMoveExchangeRemoveAndOffsetNodesOnACopy() throws Exception {
		Optimization opti = TestOptimizations.create(4, 2);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		assertEquals(List.of("N0", "N1"), ids(entity, "R1"));
		assertEquals(List.of("N2", "N3"), ids(entity, "R2"));

		// Tasks run in list order. Starting from R1 [N0, N1] and R2 [N2, N3], moving N0 into R2 in
		// front of N3 gives R2 [N2, N0, N3]. Exchanging N1 and N3 gives R1 [N3] and R2 [N2, N0,
		// N1], and removing N2 leaves R2 [N0, N1].
		List<Task> tasks = AbstractTask.listFromJSON("""
				[{"type": 0, "nodes": ["N0"], "resourceId": "R2", "workingHoursIndex": 0, "afterNodeId": "N3"},
				 {"type": 2, "firstNodeId": "N1", "secondNodeId": "N3"},
				 {"type": 1, "nodes": ["N2"]},
				 {"type": 0, "nodes": ["N0"], "resourceId": "NoSuchResource", "workingHoursIndex": 0},
				 {"type": 5, "resId": "R1", "workingHoursIndex": 0, "newOffset": "PT30M", "addToExistingOffset": true},
				 {"type": 5, "resId": "R1", "workingHoursIndex": 0, "newOffset": 600, "addToExistingOffset": true}]""");
		IEntity edited = TaskApplier.applyTasks(entity, opti.getOptimizationScheme().getCostAssessor(), tasks);

		// moved in front of the after node, exchanged across routes, removed; the task with an unknown resource is skipped
		assertEquals(List.of("N3"), ids(edited, "R1"));
		assertEquals(List.of("N0", "N1"), ids(edited, "R2"));
		// Both offsets add to R1's route start. The ISO duration gives 30 minutes and 600 gives 10
		// minutes, so 1,800,000 + 600,000 = 2,400,000 ms, which is 40 minutes.
		assertEquals(Optional.of(40 * 60_000L), route(edited, "R1").getAdditionalRouteStartOffset());
		// the given entity stays as it was
		assertEquals(List.of("N0", "N1"), ids(entity, "R1"));
		assertEquals(List.of("N2", "N3"), ids(entity, "R2"));

		// Type 4 parses into a task reporting type 4. The unknown type 9 already fails while the
		// JSON is read.
		assertEquals(4, AbstractTask.fromJSON("{\"type\": 4, \"element\": \"P1\", \"resourceId\": \"R1\", \"workingHoursIndex\": 0}").getType());
		assertThrows(JsonProcessingException.class, () -> AbstractTask.fromJSON("{\"type\": 9, \"nodes\": [\"N0\"]}"));
	}

	@Test
	void aPillarMovesToAnotherRouteAndTheNodesOfItsOldRouteStay() throws Exception {
		Optimization opti = TestOptimizations.create(2, 2);
		// The pillar is added before prepare, and it starts on R1's route, as asserted below.
		opti.addElement(new PillarTimeWindowGeoNode("P1", 51.0, 7.0, new OpeningHours(TestOptimizations.at(0, 10), TestOptimizations.at(0, 12)),
				Duration.ofMinutes(30)));
		IEntity entity = BehindLicenceCheck.prepare(opti);
		assertEquals(List.of("P1"), route(entity, "R1").getRoutePillars().stream().map(e -> e.getId()).toList());

		IEntity edited = TaskApplier.applyTasks(entity, opti.getOptimizationScheme().getCostAssessor(),
				AbstractTask.listFromJSON("[{\"type\": 3, \"nodes\": [\"P1\"], \"resourceId\": \"R2\", \"workingHoursIndex\": 0}]"));
		assertEquals(List.of(), route(edited, "R1").getRoutePillars());
		assertEquals(List.of("P1"), route(edited, "R2").getRoutePillars().stream().map(e -> e.getId()).toList());
		// Only the pillar changes route, and each node stays on the route it had.
		assertEquals(List.of("N0"), ids(edited, "R1"));
		assertEquals(List.of("N1"), ids(edited, "R2"));
	}
}
