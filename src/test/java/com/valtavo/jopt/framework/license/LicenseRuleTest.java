package com.valtavo.jopt.framework.license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.license.module.limitation.ModuleLimitation;

import java.util.List;

import org.junit.jupiter.api.Test;

class LicenseRuleTest {

	private static final int PASS = 1;
	private static final int FAIL = 4;

	@Test
	void rulesFailAnOptimizationBeyondTheirLimitAndPassOneWithin() throws Exception {
		List<LicenseRule> rules = LicenseDescriptor.fromJson(LicenseCheckerTest.licence("x",
				"{\"Module:\":\"Gloin\",\"elementLimit\":3},"
						+ "{\"Module:\":\"Gloin\",\"elementLimit\":4},"
						+ "{\"Module:\":\"Gollum\",\"creation\":\"2020-01-01\",\"due\":\"2021-01-01\"},"
						+ "{\"Module:\":\"Gollum\",\"creation\":\"2020-01-01\",\"due\":\"2999-12-31\"}"))
				.modules();
		assertEquals(new ModuleLimitation(3), rules.get(0));

		// three nodes and one resource: four elements
		Optimization opti = TestOptimizations.create(3, 1);

		assertEquals(FAIL, rules.get(0).evaluate(opti).getStatus());
		assertEquals(PASS, rules.get(1).evaluate(opti).getStatus());
		assertEquals(FAIL, rules.get(2).evaluate(opti).getStatus());
		assertEquals(PASS, rules.get(3).evaluate(opti).getStatus());
	}
}
