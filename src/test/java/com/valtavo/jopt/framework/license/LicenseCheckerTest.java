package com.valtavo.jopt.framework.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class LicenseCheckerTest {

	/** A licence written by hand: it parses, but its key is no signature of its content. */
	static String licence(String key, String modules) {
		return "{\"version\":\"1\",\"identifier\":\"test\",\"description\":\"hand written\",\"contact\":\"nobody\","
				+ "\"modules\":[" + modules + "],\"key\":\"" + key + "\"}";
	}

	private static final String UNVERIFIED = licence("0123456789abcdef",
			"{\"Module:\":\"Gollum\",\"creation\":\"2020-01-01\",\"due\":\"2999-12-31\"},"
					+ "{\"Module:\":\"Gloin\",\"elementLimit\":1000}");

	@Test
	void licenceWhoseKeyDoesNotVerifyIsRefusedBeforeAnyStageRuns() throws Exception {
		// the refusal comes from the key, not from JSON that does not parse
		assertEquals(2, LicenseDescriptor.fromJson(UNVERIFIED).modules().size());

		Optimization opti = TestOptimizations.create(2, 1);
		opti.setLicenseJSON(UNVERIFIED);
		List<Object> progress = new CopyOnWriteArrayList<>();
		opti.getOptimizationEvents().progress.subscribe(progress::add);

		assertThrows(InvalidLicenceException.class, opti::startRunAsync);

		assertNull(opti.getWorkEntity());
		assertTrue(progress.isEmpty());
		assertFalse(opti.getOptimizationEvents().resultFuture().isDone());
		// the JSON check itself refuses the prepared optimization
		assertFalse(LicenseChecker.checkLicense(opti, UNVERIFIED));
	}

	@Test
	void schemeWithoutAlgorithmsPassesTheJsonCheck() {
		Optimization opti = TestOptimizations.create(2, 1);
		EmptyOptimizationScheme scheme = new EmptyOptimizationScheme(opti);
		opti.setOptimizationScheme(scheme);
		scheme.create();

		assertTrue(LicenseChecker.checkLicense(opti, UNVERIFIED));
	}
}
