package com.valtavo.jopt.framework.body.buildinfo;

import java.util.Properties;

/**
 * Reads the core version from the build info.
 */
public class VersionHelper {

	private static final String versionKey = "jopt.core.git.commit.id.describe-short";

	private final CoreBuildInfo buildInfo = new CoreBuildInfo();

	/**
	 * @return the build properties of the core, with keys prefixed by "jopt.core."
	 */
	public Properties getVersionProperties() {
		return buildInfo.getCoreProperties();
	}

	/**
	 * @return the short git description of the core build, which names its version
	 */
	public String getVersionString() {
		return buildInfo.getCoreProperties().getProperty(versionKey);
	}

}
