package com.valtavo.jopt.util.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.resource.IResource;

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
}
