package com.valtavo.jopt.framework.licensing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

class LicenseManagerImplTest {

	@Test
	void refusesWithoutLicenceAndWithAnUnknownKey() {
		LicenseManagerImpl manager = new LicenseManagerImpl("manager key");
		assertFalse(manager.validate());
		assertNull(manager.getExpiryDate());

		// an unknown pending key resolves into an invalid licence that expired at the epoch
		manager.setPendingKey("NONE-OF-THE-KNOWN-KEYS");
		assertFalse(manager.validate());
		assertEquals(new Date(0).toInstant().atZone(ZoneId.systemDefault()).toLocalDate(), manager.getExpiryDate());

		// a licence that is valid and unexpired but whose key is no signature of the manager
		RapoptLicense forged = (RapoptLicense) manager.createLicense("someone", new Date(System.currentTimeMillis() + 86_400_000L * 365), "1", true);
		forged.setKey("Zm9yZ2Vk");
		manager.setLicense(forged);
		assertFalse(manager.validate());
		assertEquals(LocalDate.now().plusDays(365), manager.getExpiryDate());
	}
}
