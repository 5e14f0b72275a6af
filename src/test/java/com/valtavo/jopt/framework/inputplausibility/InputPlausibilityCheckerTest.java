package com.valtavo.jopt.framework.inputplausibility;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job 3: input the plausibility checker looks at during a run gives its named warning or error, not a crash. */
class InputPlausibilityCheckerTest {

	static Optimization withVisits(int visitMinutes, List<IInfoCode> codes) {
		Optimization opti = new Optimization();
		for (int i = 0; i < 5; i++) {
			opti.addElement(node("N" + i, POSITIONS[i], 0, 8, 17, visitMinutes));
		}
		opti.addElement(resource("R1", 0));
		opti.getOptimizationEvents().warning.subscribe(w -> codes.add(w.getCode()));
		opti.getOptimizationEvents().error.subscribe(e -> codes.add(e.getCode()));
		return opti;
	}

	@Test
	void tooLittleWorkingTimeIsWarnedAndRefusedByItsNamedCodes() {
		// 5 x 90 min on 9 working hours: a quotient of 0.83 is only warned of, the entity goes on.
		List<IInfoCode> codes = Collections.synchronizedList(new ArrayList<>());
		BehindLicenceCheck.prepare(withVisits(90, codes));
		assertEquals(List.of(WarningCode.ENTIY_WOH_OPH_Q_UNHEALTHY), codes);

		// 5 x 4 h on 9 working hours (quotient 2.2) is refused with the checker's error.
		List<IInfoCode> refused = Collections.synchronizedList(new ArrayList<>());
		assertThrows(IllegalStateException.class, () -> BehindLicenceCheck.prepare(withVisits(240, refused)));
		assertEquals(List.of(WarningCode.ENTIY_WOH_OPH_Q_UNHEALTHY, ErrorCode.ENTITY_CORRUPT_NOTENOUGHTWORKINGTIME), refused);
	}

	@Test
	void aRunWithoutResourceEndsWithAnEmptyResultNotACrash() throws Exception {
		Optimization opti = TestOptimizations.create(4, 0);
		List<Object> errors = Collections.synchronizedList(new ArrayList<>());
		opti.getOptimizationEvents().error.subscribe(errors::add);
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		assertTrue(result.getRoutes().isEmpty());
		assertTrue(errors.isEmpty(), errors.toString());
	}
}
