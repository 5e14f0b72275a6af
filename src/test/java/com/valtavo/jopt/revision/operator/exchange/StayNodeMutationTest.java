/*
 * Checks StayNodeMutation for one resource with working hours on two days, where a stay makes a
 * route end at a stay node instead of at the resource. The mutation is random, so both tests
 * repeat it up to 200 times on the same prepared entity. The first test waits for a stay at a
 * pillar; the second checks that a total stay-out limit of zero prevents every stay.
 */
package com.valtavo.jopt.revision.operator.exchange;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.geo.PillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The stay mutation of the annealing and the genetic evolution, on one resource working two days. */
class StayNodeMutationTest {

	@Test
	void aStayAtAPillarOnTheLastDayEndsThatRouteThere() {
		Optimization opti = new Optimization();
		// Working hours on days 0 and 1 give the entity two routes. Only the hours of day 1 allow
		// a stay.
		CapacityResource r1 = TestOptimizations.resource("R1", 0, 1);
		((WorkingHours) r1.getDutyHours().get(1)).setIsAvailableForStay(true);
		// The pillar opens on day 1 from 10 to 12, takes 30 minutes, is marked as a stay node and
		// is attached to R1.
		PillarTimeWindowGeoNode pillar = new PillarTimeWindowGeoNode("P1", 51.0, 7.0,
				new OpeningHours(TestOptimizations.at(1, 10), TestOptimizations.at(1, 12)), Duration.ofMinutes(30));
		pillar.setIsStayNode(true);
		pillar.attachResource(r1);
		opti.addElement((IPillarNode) pillar);
		opti.addElement(TestOptimizations.node("N0", TestOptimizations.POSITIONS[0], 0, 8, 17, 30));
		opti.addElement(r1);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		StayNodeMutation mutation = new StayNodeMutation(opti.getOptimizationScheme().getCostAssessor());

		boolean stayed = false;
		// Stops at the first mutation that ends route 1 at the pillar. Every mutated entity must
		// still have one route per working day.
		for (int i = 0; i < 200 && !stayed; i++) {
			IEntity mutated = mutation.invoke(List.of(entity)).get(0);
			assertEquals(2, mutated.getRouteCount());
			// A reference comparison: the termination must be the pillar object itself.
			stayed = mutated.getRoute(1).getRouteTermination() == pillar;
		}
		assertTrue(stayed, "the last day's route never ended at the stay pillar");
	}

	@Test
	void aStayOutBeyondTheTotalLimitIsRefused() {
		Optimization opti = new Optimization();
		// Here only day 0 allows a stay, and N0 is the only stay node.
		CapacityResource r1 = TestOptimizations.resource("R1", 0, 1);
		((WorkingHours) r1.getDutyHours().get(0)).setIsAvailableForStay(true);
		// no stay out at all, while the row limit alone would allow one
		r1.setStaysOut(0, 5, -1);
		var n0 = TestOptimizations.node("N0", TestOptimizations.POSITIONS[0], 0, 8, 17, 30);
		n0.setIsStayNode(true);
		opti.addElement(n0);
		opti.addElement(r1);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		StayNodeMutation mutation = new StayNodeMutation(opti.getOptimizationScheme().getCostAssessor());

		// In all 200 mutations the first route must still end at the resource, which means no stay
		// out was planned.
		for (int i = 0; i < 200; i++) {
			IEntity mutated = mutation.invoke(List.of(entity)).get(0);
			assertTrue(mutated.getRoute(0).getRouteTermination() == r1, "a stay out was planned at " + mutated.getRoute(0).getRouteTermination().getId());
		}
	}
}
