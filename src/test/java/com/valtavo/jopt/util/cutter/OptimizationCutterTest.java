package com.valtavo.jopt.util.cutter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;

import org.junit.jupiter.api.Test;

class OptimizationCutterTest {

	/** Resource id, route id and nodes of each route. */
	private static List<String> routes(IEntity entity) {
		return entity.getRoutes().stream().map(r -> r.getCurrentVisitingResource().getId() + "#" + r.getRouteId() + " "
				+ r.getRouteOptimizableElements().stream().map(e -> e.getId()).toList()).toList();
	}

	@Test
	void routesAreKeptOrRemovedByResourceRouteIdOrNodeHint() {
		Optimization opti = TestOptimizations.create(6, 3);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		List<String> all = routes(entity);
		assertEquals(List.of("R1#0 [N0, N1]", "R2#1 [N2, N3]", "R3#2 [N4, N5]"), all);

		// kept routes are renumbered from 0; the given entity is left as it was
		assertEquals(List.of("R1#0 [N0, N1]", "R3#1 [N4, N5]"), routes(OptimizationCutter.keepRoutes(entity, List.of("R1", "R3"))));
		assertEquals(List.of("R2#0 [N2, N3]", "R3#1 [N4, N5]"), routes(OptimizationCutter.removeRoutes(entity, List.of("R1"))));
		assertEquals(List.of("R2#0 [N2, N3]"), routes(OptimizationCutter.keepRoutesWithIds(entity, List.of(1))));
		assertEquals(all, routes(entity));
		// cut parts glue back into one entity, in resource order and numbered anew
		IEntity glued = OptimizationCutter.glue(List.of(OptimizationCutter.keepRoutes(entity, List.of("R3")),
				OptimizationCutter.keepRoutes(entity, List.of("R1", "R2"))), false).orElseThrow();
		assertEquals(all, routes(glued));

		// on the optimization: the work entity is replaced; a hint names the resource of the route holding the node
		OptimizationCutter.removeRoutesWithNodeHint(opti, List.of("N3", "NoSuchNode"));
		assertEquals(List.of("R1#0 [N0, N1]", "R3#1 [N4, N5]"), routes(opti.getWorkEntity()));
		OptimizationCutter.keepRoutesWithNodeHint(opti, List.of("N5"));
		assertEquals(List.of("R3#0 [N4, N5]"), routes(opti.getWorkEntity()));
	}
}
