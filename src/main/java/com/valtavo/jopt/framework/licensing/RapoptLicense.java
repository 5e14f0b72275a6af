package com.valtavo.jopt.framework.licensing;

import java.util.Date;

/**
 * A legacy licence. It is created unsigned; its key is set separately and only a key matching the
 * licence manager's signature lets it pass validation.
 */
public class RapoptLicense implements IRapotLicense {

	private static final long serialVersionUID = 1L;

	private final String licensee;
	private final Date expiryDate;
	private final String version;
	private final boolean valid;
	private String key = "";

	RapoptLicense(String licensee, Date expiryDate, String version, boolean valid) {
		this.licensee = licensee;
		// Copied, so a later change to the caller's date does not reach the licence.
		this.expiryDate = new Date(expiryDate.getTime());
		this.version = version;
		this.valid = valid;
	}

	@Override
	public String getLicensee() {
		return licensee;
	}

	@Override
	public Date getExpiryDate() {
		return new Date(expiryDate.getTime());
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public boolean isValid() {
		return valid;
	}

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
