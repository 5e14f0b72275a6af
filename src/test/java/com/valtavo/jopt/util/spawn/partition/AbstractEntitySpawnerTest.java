/*
 * Checks that an entity spawner splits one optimization into one optimization per resource group,
 * and that buckets can be merged down to a given count. ByResourceSpawner supplies the grouping,
 * and spawnOptimizations builds optimizations of the asked type and scheme kind from those groups.
 * One spawned optimization is then run on its own, and its result must keep the same elements. The
 * factory's direct creation methods and BucketMerger are checked alongside.
 */
package com.valtavo.jopt.util.spawn.partition;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.spawn.OptimizationFactory;
import com.valtavo.jopt.util.spawn.enums.OPTIMIZATION_TYPE;
import com.valtavo.jopt.util.spawn.enums.SCHEME_TYPE;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class AbstractEntitySpawnerTest {

	/** A caller's spawner: each resource gets the nodes whose number is odd (R1) or even (R2). */
	static final class ByResourceSpawner extends AbstractEntitySpawner<OptimizationFactory, IOptimizationElement> {
		ByResourceSpawner() {
			super(OptimizationFactory.getInstance());
		}

		@Override
		List<Pair<List<IResource>, List<IOptimizationElement>>> pairResourcesWithElements(IPropertyProvider propertyProvider,
				IEntityCostAssessor costAssessor, Set<IOptimizationElement> nodesSet, Set<IResource> resourcesSet) {
			List<Pair<List<IResource>, List<IOptimizationElement>>> groups = new ArrayList<>();
			// Sorting by id fixes the index, so R1 is index 0 and R2 index 1 whatever order the
			// set gives.
			List<IResource> resources = new ArrayList<>(resourcesSet);
			resources.sort(Comparator.comparing(IResource::getId));
			for (int i = 0; i < resources.size(); i++) {
				// parity is a fixed copy of i for use in the lambda. Index 0 keeps the nodes whose
				// number is odd (N1 % 2 = 1, not 0), and index 1 keeps the even ones (N2 % 2 = 0,
				// not 1).
				int parity = i;
				// Every node id must be one character followed by an integer, since substring(1)
				// is parsed. Each group gets its own new lists.
				groups.add(Pair.of(new ArrayList<>(List.of(resources.get(i))), new ArrayList<>(nodesSet.stream()
						.filter(n -> Integer.parseInt(n.getId().substring(1)) % 2 != parity).toList())));
			}
			return groups;
		}
	}

	private static Set<String> ids(IEntity entity) {
		// Resource ids and node ids of all routes go into one sorted set.
		Set<String> ids = new TreeSet<>();
		entity.getRoutes().forEach(r -> {
			ids.add(r.getCurrentVisitingResource().getId());
			r.getRouteOptimizableElements().forEach(e -> ids.add(e.getId()));
		});
		return ids;
	}

	@Test
	void oneOptimizationIsSplitIntoOnePerGroupWithTheAskedKinds() throws Exception {
		Optimization base = TestOptimizations.create(4, 2);
		List<IOptimization> spawned = new ByResourceSpawner().spawnOptimizations(base, OPTIMIZATION_TYPE.Optimization,
				SCHEME_TYPE.SingleAssessment);

		// There is one optimization per group, in the order the groups were returned.
		assertEquals(2, spawned.size());
		assertEquals(Set.of("R1", "N1", "N3"), ids(spawned.get(0).getWorkEntity()));
		assertEquals(Set.of("R2", "N0", "N2"), ids(spawned.get(1).getWorkEntity()));
		// The SingleAssessment kind yields the empty scheme.
		assertTrue(spawned.get(0).getOptimizationScheme() instanceof EmptyOptimizationScheme);
		// a spawned optimization runs on its own (single assessment, which the licence check lets pass)
		IEntity result = spawned.get(1).startRunAsync().get().getContainer().getEntity();
		// The run keeps the spawned group's resource and nodes and assesses them.
		assertEquals(Set.of("R2", "N0", "N2"), ids(result));
		assertTrue(result.getJoinedCost() > 0);

		IOptimization opti = OptimizationFactory.createOptimization(OPTIMIZATION_TYPE.Optimization);
		assertTrue(opti instanceof Optimization);
		assertTrue(OptimizationFactory.createScheme(SCHEME_TYPE.DefaultOptimizationScheme, opti) instanceof DefaultOptimizationScheme);
		// Passing an optimization type where a scheme type is expected makes createScheme throw
		// ClassCastException.
		assertThrows(ClassCastException.class, () -> OptimizationFactory.createScheme(OPTIMIZATION_TYPE.Optimization, opti));
	}

	@Test
	void bucketsAreMergedIntoTheAskedCount() {
		List<Pair<List<IResource>, List<IOptimizationElement>>> buckets = new ArrayList<>(IntStream.range(0, 5)
				.mapToObj(i -> Pair.<List<IResource>, List<IOptimizationElement>>of(new ArrayList<>(),
						new ArrayList<>(List.of(TestOptimizations.node("N" + i, TestOptimizations.POSITIONS[i], 0, 8, 17, 30)))))
				.toList());

		// Merging five one-node buckets down to three leaves the second bucket with N1 followed by
		// N4.
		List<Pair<List<IResource>, List<IOptimizationElement>>> merged = new BucketMerger(3).reduceToBuckets(buckets);
		assertEquals(3, merged.size());
		assertEquals(List.of("N1", "N4"), merged.get(1).getRight().stream().map(IOptimizationElement::getId).toList());
	}
}
