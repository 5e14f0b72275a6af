package com.valtavo.jopt.framework.license.container;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.license.LicenseChecker;
import com.valtavo.jopt.framework.license.LicenseCrypto;
import com.valtavo.jopt.framework.license.LicenseRule;
import com.valtavo.jopt.framework.license.LicenseStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

/**
 * License rule that limits the number of containers the optimization may run in. A limit of 1000
 * or more does not limit; below that an optimization running inside a container fails, as the
 * containers in use cannot be counted from inside one.
 */
public final class ContainerLimitation implements LicenseRule {

	private static final int unlimitedContainers = 1000;

	private final int containerLimit;

	@JsonCreator
	public ContainerLimitation(@JsonProperty("containerLimit") int containerLimit) {
		this.containerLimit = containerLimit;
	}

	@JsonProperty("containerLimit")
	public int getContainerLimit() {
		return containerLimit;
	}

	@Override
	public LicenseStatus evaluate(IOptimization opti) {
		if (opti == null) {
			return new LicenseStatus(Optional.empty(), 4);
		}
		if (containerLimit >= unlimitedContainers || !LicenseChecker.isRunningInDocker()) {
			return new LicenseStatus(Optional.empty(), 1);
		}
		return new LicenseStatus(Optional.of(LicenseCrypto.scramble("License does not allow running in containers. Container limit: ")),
				Optional.of(LicenseCrypto.scramble(Integer.toString(containerLimit))), 4);
	}

	@Override
	public boolean equals(Object another) {
		return another instanceof ContainerLimitation && ((ContainerLimitation) another).containerLimit == containerLimit;
	}

	@Override
	public int hashCode() {
		return Integer.hashCode(containerLimit);
	}

}
