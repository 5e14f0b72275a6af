/*
 * Checks how DutyHoursCorrelator measures the overlap of two same-day opening windows, and how
 * OpeningHours orders and validates itself. Every window is built by hours on 4 May 2026 in Berlin
 * time. overlapHours turns hour offsets into milliseconds, passes both windows to a fresh
 * correlator, and turns the overlap back into whole hours.
 */
package com.valtavo.jopt.member.unit.hours;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valtavo.jopt.framework.exception.caught.InvalidElementCreationException;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;

class DutyHoursTest {

	private static final ZoneId ZONE = ZoneId.of("Europe/Berlin");

	/**
	 * Builds a window from fromHour to toHour on one fixed day. An end before the begin makes the
	 * constructor throw, which the second test relies on.
	 */
	private static OpeningHours hours(int fromHour, int toHour) {
		return new OpeningHours(ZonedDateTime.of(2026, 5, 4, fromHour, 0, 0, 0, ZONE),
				ZonedDateTime.of(2026, 5, 4, toHour, 0, 0, 0, ZONE));
	}

	/**
	 * A new correlator for each call keeps no input from an earlier comparison. The offsets are
	 * given in hours and multiplied into milliseconds. The integer division truncates the overlap
	 * to whole hours.
	 */
	private static long overlapHours(OpeningHours base, OpeningHours compare, long startOffsetHours, long endOffsetHours) {
		DutyHoursCorrelator correlator = new DutyHoursCorrelator();
		correlator.setCorrelationInput(base, compare, startOffsetHours * 3_600_000L, endOffsetHours * 3_600_000L);
		return correlator.getOverlap() / 3_600_000L;
	}

	@Test
	void overlapOfTwoWindowsInEveryPlacement() {
		// Example: base 10-20 and compare 5-15 share 10-15, which is 5 hours. Windows that only
		// touch, such as 8-10 and 10-14, share nothing.
		assertEquals(5, overlapHours(hours(10, 20), hours(5, 15), 0, 0));
		assertEquals(5, overlapHours(hours(10, 20), hours(15, 23), 0, 0));
		assertEquals(6, overlapHours(hours(12, 18), hours(10, 20), 0, 0));
		assertEquals(4, overlapHours(hours(8, 22), hours(10, 14), 0, 0));
		assertEquals(0, overlapHours(hours(8, 10), hours(10, 14), 0, 0));
		assertEquals(0, overlapHours(hours(15, 18), hours(8, 12), 0, 0));
		// widening the base by two hours at its start reaches into the earlier window
		assertEquals(2, overlapHours(hours(14, 18), hours(8, 14), 2, 0));
	}

	@Test
	void hoursOrderByBeginAndRefuseAnEndBeforeTheBegin() {
		assertEquals(-1, Integer.signum(hours(8, 12).compareTo(hours(9, 10))));
		assertThrows(InvalidElementCreationException.class, () -> hours(12, 8));
	}
}
