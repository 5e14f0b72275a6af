package com.valtavo.jopt.revision.algorithm.greedy.feasibility;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.node;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import org.junit.jupiter.api.Test;

/** The savings algorithms keep a merged route only if it is feasible. */
class DefaultRouteAcceptanceCriterionTest {

	static boolean feasible(Optimization opti) {
		IEntity entity = BehindLicenceCheck.prepare(opti);
		IEntityCostAssessor assessor = opti.getOptimizationScheme().getCostAssessor();
		assessor.assess(entity, true);
		return new DefaultRouteAcceptanceCriterion(assessor).isFeasible(entity.getRoute(0));
	}

	@Test
	void aRouteReachingANodeAfterItsWindowIsRefused() {
		assertTrue(feasible(TestOptimizations.create(3, 1)));

		// The last node of the route closes at 9, after three visits of an hour it is reached late.
		Optimization late = new Optimization();
		for (int i = 0; i < 3; i++) {
			late.addElement(node("N" + i, POSITIONS[i], 0, 8, 17, 60));
		}
		late.addElement(node("N3", POSITIONS[3], 0, 8, 9, 30));
		late.addElement(TestOptimizations.resource("R1", 0));
		assertFalse(feasible(late));
	}

	@Test
	void aRouteReachingANodeBeforeItsWindowIsRefused() {
		// The resource works on Monday only, the last node opens on Tuesday: it is reached early.
		Optimization early = new Optimization();
		for (int i = 0; i < 3; i++) {
			early.addElement(node("N" + i, POSITIONS[i], 0, 8, 17, 30));
		}
		early.addElement(node("N3", POSITIONS[3], 1, 8, 17, 30));
		early.addElement(TestOptimizations.resource("R1", 0));
		assertFalse(feasible(early));
	}
}
