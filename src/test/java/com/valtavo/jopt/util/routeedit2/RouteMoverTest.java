/*
 * Checks how RouteMover copies entities and nodes and moves routes from one entity into another.
 * moveRoutes takes a cost assessor, an optional, the source, the target and the routes to move,
 * and returns a pair of optional entities. The left entity is the source without those routes and
 * the right one is the target with them. The cases cover a resource new to the target, a resource
 * the target already has on another day, and a resource missing from the target. slots renders
 * each route for comparison.
 */
package com.valtavo.jopt.util.routeedit2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class RouteMoverTest {

	/** Resource id, working hours index and nodes of each route, in route order. */
	private static List<String> slots(IEntity entity) {
		return entity.getRoutes().stream().map(r -> r.getCurrentVisitingResource().getId() + "/" + r.getCurrentVisitingResourceWorkingHoursIndex()
				+ " " + r.getRouteOptimizableElements().stream().map(e -> e.getId()).toList()).toList();
	}

	@Test
	void routesMoveBetweenEntitiesAndEntitiesAndNodesCopy() throws Exception {
		Optimization sourceOpti = TestOptimizations.create(4, 2);
		IEntity source = BehindLicenceCheck.prepare(sourceOpti);
		Optimization targetOpti = new Optimization();
		targetOpti.addElement(TestOptimizations.node("T0", TestOptimizations.POSITIONS[5], 0, 8, 17, 30));
		targetOpti.addElement(TestOptimizations.resource("R3", 0));
		IEntity target = BehindLicenceCheck.prepare(targetOpti);

		// The copy renders the same slots as the source but holds new route objects.
		IEntity copy = RouteMover.copyEntity(source).orElseThrow();
		assertEquals(slots(source), slots(copy));
		assertNotSame(source.getRoutes().get(0), copy.getRoutes().get(0));

		// Only R1's route is moved, and R2's stays in the source.
		List<ILogicEntityRoute> moved = source.getRoutes().stream()
				.filter(r -> r.getCurrentVisitingResource().getId().equals("R1")).toList();
		Pair<Optional<IEntity>, Optional<IEntity>> result = RouteMover.moveRoutes(
				sourceOpti.getOptimizationScheme().getCostAssessor(), Optional.empty(), source, target, moved);
		IEntity newSource = result.getLeft().orElseThrow();
		IEntity newTarget = result.getRight().orElseThrow();
		// The new source keeps only R2's route, while R1's route is appended after the target's
		// own R3 route.
		assertEquals(List.of("R2/0 [N2, N3]"), slots(newSource));
		assertEquals(List.of("R3/0 [T0]", "R1/0 [N0, N1]"), slots(newTarget));
		// Both returned entities have been assessed, so each carries a positive joined cost.
		assertTrue(newSource.getJoinedCost() > 0 && newTarget.getJoinedCost() > 0, "both sides assessed");

		// a route of a resource the target has too goes into the free slot of that resource
		Optimization twoDays = new Optimization();
		twoDays.addElement(TestOptimizations.node("D0", TestOptimizations.POSITIONS[0], 0, 8, 17, 30));
		twoDays.addElement(TestOptimizations.node("D1", TestOptimizations.POSITIONS[1], 1, 8, 17, 30));
		twoDays.addElement(TestOptimizations.resource("R3", 0, 1));
		// R3 works days 0 and 1 here, which gives one route per working hours index.
		IEntity twoDaySource = BehindLicenceCheck.prepare(twoDays);
		assertEquals(List.of("R3/0 [D0]", "R3/1 [D1]"), slots(twoDaySource));
		Pair<Optional<IEntity>, Optional<IEntity>> slot = RouteMover.moveRoutes(twoDays.getOptimizationScheme().getCostAssessor(),
				Optional.empty(), twoDaySource, target, List.of(twoDaySource.getRoute(1)));
		// The route left in the source keeps only the duty hours of its remaining slot, one entry
		// instead of two.
		assertEquals(List.of("R3/0 [D0]"), slots(slot.getLeft().orElseThrow()));
		assertEquals(1, slot.getLeft().orElseThrow().getRoute(0).getCurrentVisitingResource().getDutyHours().size());
		IEntity joined = slot.getRight().orElseThrow();
		// The target already has R3 with T0 at working hours index 0. The moved day-1 route fills
		// index 1 of that same resource, which then holds two duty hours and is one shared
		// instance for both routes.
		assertEquals(List.of("R3/0 [T0]", "R3/1 [D1]"), slots(joined));
		assertEquals(2, joined.getRoute(1).getCurrentVisitingResource().getDutyHours().size());
		assertSame(joined.getRoute(0).getCurrentVisitingResource(), joined.getRoute(1).getCurrentVisitingResource());

		INode node = (INode) source.getElement("N2").orElseThrow();
		Map<String, IResource> resources = source.getRoutes().stream().map(ILogicEntityRoute::getCurrentVisitingResource)
				.collect(Collectors.toMap(IResource::getId, r -> r));
		// copyNode takes the node and the source's resources mapped by id. The copy is a new
		// object with the same id and the same begin of its first time window.
		INode nodeCopy = RouteMover.copyNode(node, resources).orElseThrow();
		assertNotSame(node, nodeCopy);
		assertEquals(node.getId(), nodeCopy.getId());
		assertEquals(node.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis(),
				nodeCopy.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis());
	}

	@Test
	void aRouteMovedToATargetWithoutItsResourceLeavesTheCallersRouteAsItWas() throws Exception {
		Optimization twoDays = new Optimization();
		twoDays.addElement(TestOptimizations.node("D0", TestOptimizations.POSITIONS[0], 0, 8, 17, 30));
		twoDays.addElement(TestOptimizations.node("D1", TestOptimizations.POSITIONS[1], 1, 8, 17, 30));
		twoDays.addElement(TestOptimizations.resource("R3", 0, 1));
		IEntity source = BehindLicenceCheck.prepare(twoDays);
		Optimization other = TestOptimizations.create(0, 0);
		other.addElement(TestOptimizations.node("T0", TestOptimizations.POSITIONS[5], 0, 8, 17, 30));
		other.addElement(TestOptimizations.resource("R4", 0));
		IEntity target = BehindLicenceCheck.prepare(other);
		IResource r3 = source.getRoute(1).getCurrentVisitingResource();

		Pair<Optional<IEntity>, Optional<IEntity>> result = RouteMover.moveRoutes(twoDays.getOptimizationScheme().getCostAssessor(),
				Optional.empty(), source, target, List.of(source.getRoute(1)));
		// The target has no R3, so the moved route becomes R3's only slot, renumbered to working
		// hours index 0, after the target's R4 route.
		assertEquals(List.of("R4/0 [T0]", "R3/0 [D1]"), slots(result.getRight().orElseThrow()));
		// The move did not alter the caller's entity or the resource instance its route refers to.
		assertEquals(List.of("R3/0 [D0]", "R3/1 [D1]"), slots(source));
		assertSame(r3, source.getRoute(1).getCurrentVisitingResource());
	}
}
