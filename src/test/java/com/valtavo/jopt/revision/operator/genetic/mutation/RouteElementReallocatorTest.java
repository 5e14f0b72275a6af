/*
 * Checks that RouteElementReallocator moves route elements, keeps each element exactly once and
 * leaves its input entity unchanged. routes records each route's element ids in route order.
 * sorted flattens them so the comparison ignores both route and position. The test runs with six
 * nodes and two resources, then with one resource.
 */
package com.valtavo.jopt.revision.operator.genetic.mutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** The annealing's reallocation mutation really moves elements, between and within routes. */
class RouteElementReallocatorTest {

	/**
	 * Keeps the ids per route and in order, so moves between routes and reorders within a route
	 * both show up as differences.
	 */
	static List<List<String>> routes(IEntity entity) {
		return entity.getRoutes().stream().map(r -> r.getRouteOptimizableElements().stream().map(e -> e.getId()).toList()).toList();
	}

	static List<String> sorted(List<List<String>> routes) {
		return routes.stream().flatMap(List::stream).sorted().toList();
	}

	@Test
	void movesElementsBetweenAndWithinRoutesKeepingEachOnceAndTheOriginalUntouched() {
		for (int resources : new int[] { 2, 1 }) {
			Optimization opti = TestOptimizations.create(6, resources);
			IEntity entity = BehindLicenceCheck.prepare(opti);
			List<List<String>> before = routes(entity);
			RouteElementReallocator reallocator = new RouteElementReallocator(opti.getOptimizationScheme().getCostAssessor());
			boolean changed = false;
			// Makes thirty tries on the same original entity. Since the mutation is random, one
			// change among them is enough.
			for (int i = 0; i < 30; i++) {
				List<List<String>> after = routes(reallocator.invoke(List.of(entity)).get(0));
				assertEquals(sorted(before), sorted(after), "every element stays exactly once");
				// with two routes an element must change its route, with one route its place
				changed |= resources == 1 ? !after.equals(before)
						: !new java.util.HashSet<>(after.get(0)).equals(new java.util.HashSet<>(before.get(0)));
			}
			// The entity passed to invoke must still match the snapshot taken before the tries, so
			// the mutation worked on a copy.
			assertEquals(before, routes(entity), "the given entity must not change");
			assertTrue(changed, "nothing moved with " + resources + " resource(s): " + before);
		}
	}
}
