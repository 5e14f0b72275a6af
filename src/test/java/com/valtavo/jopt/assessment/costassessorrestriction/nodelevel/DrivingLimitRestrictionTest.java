package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import org.junit.jupiter.api.Test;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/** The resource's driving radius limits for the first and the last node of its route. */
class DrivingLimitRestrictionTest {

	@Test
	void lastNodeIsHeldToTheLastNodeLimit() throws Exception {
		// "Far" lies about 60 km from R1's start and end; only the last node is limited, to 10 km
		Optimization opti = new Optimization();
		opti.addElement(node("Far", POSITIONS[4], 0, 8, 17, 30));
		CapacityResource r1 = resource("R1", 0);
		r1.setMaxDrivingDistanceLastNode(Quantities.getQuantity(10, MetricPrefix.KILO(Units.METRE)));
		opti.addElement(r1);
		TestOptimizations.setAnnealingIterations(opti, 100);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		assertEquals(1, result.getRouteViolationSummary(result.getRoutes().get(0)).getNumViolationsRouteDistance());
	}
}
