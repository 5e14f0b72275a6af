/*
 * Compares the number of elements an optimization returns from getAllElements with a limit read
 * from JSON, and answers with a LicenseStatus that carries a message and a detail only when the
 * count is over the limit.
 */
package com.valtavo.jopt.framework.license.module.limitation;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.license.LicenseCrypto;
import com.valtavo.jopt.framework.license.LicenseRule;
import com.valtavo.jopt.framework.license.LicenseStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * License rule that makes an optimization fail if it holds more elements (nodes, pillars and
 * resources) than the license allows.
 */
public final class ModuleLimitation implements LicenseRule {

	private final int elementLimit;

	@JsonCreator
	public ModuleLimitation(@JsonProperty("elementLimit") int elementLimit) {
		this.elementLimit = elementLimit;
	}

	@JsonProperty("elementLimit")
	public int getElementLimit() {
		return elementLimit;
	}

	@Override
	public LicenseStatus evaluate(IOptimization opti) {
		// A null optimization gets the same code 4 as an exceeded limit, but with no message or
		// detail.
		if (opti == null) {
			return new LicenseStatus(Optional.empty(), 4);
		}
		int elementCount = opti.getAllElements().size();
		// The comparison is strict: 100 elements against a limit of 100 gives code 1, while 101
		// gives code 4 with the detail "101, limit: 100".
		if (elementCount > elementLimit) {
			return new LicenseStatus(Optional.of(LicenseCrypto.scramble("License element limit exceeded. Elements: ")),
					Optional.of(LicenseCrypto.scramble(elementCount + ", limit: " + elementLimit)), 4);
		}
		return new LicenseStatus(Optional.empty(), 1);
	}

	@Override
	public boolean equals(Object another) {
		// Two rules are equal exactly when their limits match, which agrees with hashCode below.
		return another instanceof ModuleLimitation && ((ModuleLimitation) another).elementLimit == elementLimit;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(elementLimit);
	}

}
