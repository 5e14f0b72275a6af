package com.valtavo.jopt.framework.licensing;

import java.io.Serializable;
import java.util.Date;

/**
 * A legacy licence: whom it is issued for, its version and expiry, and the key that signs it.
 * It is serializable so it can be read from a licence file.
 */
public interface IRapotLicense extends Serializable {

	public String getLicensee();

	public Date getExpiryDate();

	public String getVersion();

	/**
	 * @return false for a licence that was created as invalid
	 */
	public boolean isValid();

	/**
	 * @return the key signing the licence
	 */
	public String getKey();

}
