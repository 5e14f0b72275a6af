package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.at;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.geo.TimeWindowGeoNode;

import java.time.Duration;

import org.junit.jupiter.api.Test;

/** A node that asks to be first or last in its route but is placed elsewhere. */
class FirstLastNodeRestrictionTest {

	@Test
	void missedFirstPlaceCostsTheImportanceOnce() throws Exception {
		// "Pref" (importance 3) asks to be first but opens only after "Early" has closed
		Optimization opti = new Optimization();
		opti.addElement(node("Early", POSITIONS[0], 0, 8, 9, 30));
		TimeWindowGeoNode pref = new TimeWindowGeoNode("Pref", POSITIONS[5][0], POSITIONS[5][1],
				new OpeningHours(at(0, 15), at(0, 17)), Duration.ofMinutes(30), 3);
		pref.setFirstNodeInRouteImportance(1);
		opti.addElement(pref);
		opti.addElement(resource("R1", 0));
		TestOptimizations.setAnnealingIterations(opti, 100);
		IOptimizationResult result = BehindLicenceCheck.run(opti);

		// multiplier 1 x importance 3 x node-type weight 1 x node-importance weight 1
		assertEquals(3.0, result.getRoutes().get(0).getRouteCostAndViolationController().getCostNodeType(), 1e-9);
	}
}
