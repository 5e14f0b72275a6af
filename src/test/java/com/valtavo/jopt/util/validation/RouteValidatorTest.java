package com.valtavo.jopt.util.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.cutter.OptimizationCutter;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class RouteValidatorTest {

	private static List<String> ids(List<IResource> resources) {
		return resources.stream().map(IResource::getId).toList();
	}

	@Test
	void faultsAreFoundInABrokenEntityAndNoneInASoundOne() {
		Optimization opti = TestOptimizations.create(4, 0);
		opti.addElement(TestOptimizations.resource("R1", 0, 1));
		opti.addElement(TestOptimizations.resource("R2", 0, 1));
		IEntity entity = BehindLicenceCheck.prepare(opti);
		assertEquals(4, entity.getRouteCount());

		assertFalse(RouteValidator.hasNullRoute(entity));
		assertEquals(List.of(), RouteValidator.findMisnumberedRoutes(entity));
		assertEquals(List.of(), RouteValidator.findResourcesWithUnorderedDutyHours(entity));
		assertEquals(List.of(), RouteValidator.findResourcesWithMisindexedDutyHours(entity));
		assertEquals(List.of(), RouteValidator.findResourcesWithMismatchedRouteDutyHours(entity));
		assertEquals(List.of(), RouteValidator.findResourcesWithDutyHourCountMismatch(entity));
		assertEquals(List.of(), RouteValidator.findBrokenRouteChains(entity));
		assertEquals(List.of(), RouteValidator.findResourcesWithMixedTimeZones(entity));
		assertEquals(List.of(), RouteValidator.findSharedDutyHours(entity));
		assertEquals(List.of(), RouteValidator.findElementsAtOrigin(entity));

		// R2 loses its second route (count mismatch) and the remaining routes keep their old ids
		entity.removeRoute(3);
		assertEquals(List.of("R2"), ids(RouteValidator.findResourcesWithDutyHourCountMismatch(entity)));
		entity.getRoutes().get(0).setRouteId(7);
		assertEquals(List.of("R1"), ids(RouteValidator.findMisnumberedRoutes(entity)));
		// R1's hours swapped in place: out of time order and no longer those of its routes
		IResource r1 = entity.getRoutes().get(0).getCurrentVisitingResource();
		Collections.reverse(r1.getDutyHours());
		assertEquals(List.of("R1"), ids(RouteValidator.findResourcesWithUnorderedDutyHours(entity)));
		// R2's hours without a route count as a mismatch too
		assertEquals(List.of("R1", "R2"), ids(RouteValidator.findResourcesWithMismatchedRouteDutyHours(entity)));
		// R2 given R1's hours: the same hours objects are shared
		entity.getRoutes().get(2).getCurrentVisitingResource().setDutyHours(r1.getDutyHours());
		assertTrue(RouteValidator.findSharedDutyHours(entity).containsAll(r1.getDutyHours()));
	}

	@Test
	void onlySharedHoursAreNamedAndAMissingLaterRouteIsMisindexed() {
		Optimization opti = TestOptimizations.create(4, 0);
		opti.addElement(TestOptimizations.resource("K1", 0, 1));
		opti.addElement(TestOptimizations.resource("K2", 0, 1));
		opti.addElement(TestOptimizations.resource("K3", 0));
		IEntity entity = BehindLicenceCheck.prepare(opti);
		assertEquals(List.of("K1", "K1", "K2", "K2", "K3"), ids(entity.getRoutes().stream().map(r -> r.getCurrentVisitingResource()).toList()));

		// K3 given K1's first hours object: that object alone is shared, K2's hours are not
		IResource k1 = entity.getRoutes().get(0).getCurrentVisitingResource();
		entity.getRoutes().get(4).getCurrentVisitingResource().getDutyHours().set(0, k1.getDutyHours().get(0));
		assertEquals(List.of(k1.getDutyHours().get(0)), RouteValidator.findSharedDutyHours(entity));
		// K2's second route cut away: K2 is named, as when its first route is missing
		IEntity cut = OptimizationCutter.keepRoutesWithIds(entity, List.of(0, 1, 2, 4));
		assertEquals(List.of("K2"), ids(RouteValidator.findResourcesWithMisindexedDutyHours(cut)));
	}
}
