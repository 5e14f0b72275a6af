/*
 * Runs one small optimization whose only resource carries its own distance and time rates, then
 * checks that the route's cost summary equals those rates applied to the route's own distance and
 * time. The expected values come from the result itself, so the check holds for whichever visit
 * order the annealing picks. It also checks the unit labels that EntityCostAdjuster.getUnit
 * returns for five codes.
 */
package com.valtavo.jopt.assessment.costadjustment;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;


import org.junit.jupiter.api.Test;

class EntityCostAdjusterTest {

	@Test
	void routeCostsArePricedWithTheResourcesRates() throws Exception {
		Optimization opti = new Optimization();
		opti.addElement(node("N0", POSITIONS[1], 0, 8, 17, 30));
		opti.addElement(node("N1", POSITIONS[2], 0, 8, 17, 30));
		CapacityResource r1 = resource("R1", 0);
		// R1 charges 3 per kilometre and 2 per hour; a 20 km, 90 minute route would cost 3 * 20 =
		// 60 for distance and 2 * 5 * 90 = 900 for time.
		r1.setPerKilometerCost(3);
		r1.setPerHourCost(2);
		opti.addElement(r1);
		TestOptimizations.setAnnealingIterations(opti, 500);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		ILogicEntityRoute route = result.getRoutes().get(0);
		ViolationMetrics summary = result.getRouteViolationSummary(route);
		// distance: 1 per km (default weights) times the resource's 3 per km
		double km = result.getRouteTransitionDistanceMeter(route) / 1000.0;
		assertEquals(3 * km, summary.getRouteDistanceCost(), 0.01);
		// time: 5 per minute (default working time weight) times the resource's 2 per hour
		double minutes = result.getRouteTimeSeconds(route) / 60.0;
		// The time tolerance is 1 % of the expected value rather than a fixed 0.01, so it grows
		// with the route's duration.
		assertEquals(2 * 5 * minutes, summary.getRouteTimeCost(), 0.01 * 2 * 5 * minutes);

		assertEquals("[min] [m] [cost] [h] [km]", String.join(" ", EntityCostAdjuster.getUnit(1),
				EntityCostAdjuster.getUnit(2), EntityCostAdjuster.getUnit(5), EntityCostAdjuster.getUnit(6),
				EntityCostAdjuster.getUnit(7)));
	}
}
