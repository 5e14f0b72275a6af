/*
 * Checks that LateElementFrontOperator moves a node reached after its window to the front of its
 * route. Node Early closes at 9 and the others at 17. After preparation the test moves Early to
 * the end of the route, behind three half-hour visits and the driving between them. It then marks
 * the route as unassessed so its times are computed for the new order.
 */
package com.valtavo.jopt.revision.operator.move;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.List;

import org.junit.jupiter.api.Test;

/** A node arriving an hour late is moved to the front of its route. */
class LateElementFrontOperatorTest {

	@Test
	void movesAnHourLateNodeToTheFront() {
		Optimization opti = new Optimization();
		opti.addElement(TestOptimizations.node("Early", TestOptimizations.POSITIONS[0], 0, 8, 9, 30));
		for (int i = 1; i < 4; i++) {
			opti.addElement(TestOptimizations.node("N" + i, TestOptimizations.POSITIONS[i], 0, 8, 17, 30));
		}
		opti.addElement(TestOptimizations.resource("R1", 0));
		IEntity entity = BehindLicenceCheck.prepare(opti);
		List<IOptimizationElement> elements = entity.getRoute(0).getRouteOptimizableElements();
		IOptimizationElement early = elements.stream().filter(e -> e.getId().equals("Early")).findFirst().orElseThrow();
		// Reorders the route through the element list it returned, putting Early last.
		elements.remove(early);
		elements.add(early);
		// Flags the route so its times are assessed again for the order changed by hand.
		entity.getRoute(0).setIsUnassessed(true);

		LateElementFrontOperator operator = new LateElementFrontOperator(opti.getOptimizationScheme().getCostAssessor());
		boolean moved = false;
		// The operator is random, so it gets up to 40 tries, each on the same reordered entity.
		for (int i = 0; i < 40 && !moved; i++) {
			moved = operator.invoke(List.of(entity)).get(0).getRoute(0).getRouteOptimizableElement(0) == early;
		}
		assertTrue(moved, "the late node was never moved to the front");
	}
}
