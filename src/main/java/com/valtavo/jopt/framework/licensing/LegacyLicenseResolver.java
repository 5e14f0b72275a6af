package com.valtavo.jopt.framework.licensing;

/**
 * Turns a legacy licence key given as text into a licence.
 */
public interface LegacyLicenseResolver {

	/**
	 * @param legacyKey the key as given by the user
	 * @return the licence the key stands for; an unknown key gives an invalid, expired licence
	 */
	public IRapotLicense resolve(String legacyKey);

}
