package com.valtavo.jopt.framework.licensing;

import java.io.ObjectInputStream;
import java.time.LocalDate;

/**
 * Holds and validates the legacy licence of an optimization.
 */
public interface LicenseManager {

	/**
	 * Sets a legacy licence key given as text. It is resolved into a licence when the licence is
	 * validated and no licence was set.
	 */
	public void setPendingKey(String textKey);

	public void setLicense(IRapotLicense license);

	/**
	 * Reads a licence object from the stream and sets it. A stream that holds no licence leaves the
	 * licence unset.
	 */
	public void loadLicense(ObjectInputStream licenseStream);

	/**
	 * @return true only if a licence is set, valid, signed with the manager's key and not expired
	 */
	public boolean validate();

	/**
	 * @return the expiry date of the set licence, or null if none is set
	 */
	public LocalDate getExpiryDate();

}
