package com.valtavo.jopt.framework.licensing;

import com.valtavo.jopt.framework.body.event.LicensedEventBinder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Legacy licence manager. A licence passes only if it was set (directly, from a stream or resolved
 * from a pending text key), was created as valid, has not expired and carries a signature that
 * verifies; the signature check is a stand-in that refuses every licence (see isSignatureValid).
 */
public class LicenseManagerImpl implements LicenseManager {

	private final static Logger logger = LogManager.getLogger(LicenseManagerImpl.class);

	private final String managerKey;

	private IRapotLicense license;

	private String pendingKey;

	public LicenseManagerImpl(String managerKey) {
		this.managerKey = managerKey;
	}

	/**
	 * Creates an unsigned licence with the given data.
	 * @param licensee whom the licence is issued for
	 * @param expiryTime the time the licence expires
	 * @param version the licensed version
	 * @param valid false creates a licence that never passes validation
	 * @return the new licence
	 */
	public IRapotLicense createLicense(String licensee, Date expiryTime, String version, boolean valid) {
		return new RapoptLicense(licensee, expiryTime, version, valid);
	}

	@Override
	public void setPendingKey(String textKey) {
		this.pendingKey = textKey;
	}

	@Override
	public void setLicense(IRapotLicense license) {
		this.license = license;
	}

	@Override
	public void loadLicense(ObjectInputStream licenseStream) {
		try {
			Object read = licenseStream.readObject();
			if (read instanceof IRapotLicense) {
				setLicense((IRapotLicense) read);
			} else {
				logger.error("The licence stream holds no licence.");
			}
		} catch (IOException | ClassNotFoundException e) {
			logger.error("The licence could not be read.", e);
		}
	}

	@Override
	public boolean validate() {
		if (license == null && pendingKey != null) {
			LegacyLicenseResolver resolver = new LicensedEventBinder(this);
			setLicense(resolver.resolve(pendingKey));
		}
		if (license == null || !license.isValid() || license.getExpiryDate() == null) {
			return false;
		}
		if (!license.getExpiryDate().after(new Date())) {
			return false;
		}
		return isSignatureValid(license);
	}

	@Override
	public LocalDate getExpiryDate() {
		if (license == null || license.getExpiryDate() == null) {
			return null;
		}
		return license.getExpiryDate().toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
	}

	/**
	 * Stand-in: the legacy licences carry a signature in the maker's own scheme, which can't be had
	 * here, so no signature verifies and every licence is refused.
	 */
	private boolean isSignatureValid(IRapotLicense license) {
		return false;
	}

}
