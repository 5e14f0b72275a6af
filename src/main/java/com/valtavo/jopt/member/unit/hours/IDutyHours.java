/*
 * Common contract for time-window duty hours: ordered via Comparable, copyable, tagged with one of
 * two flavours and a preferred flag.
 */
package com.valtavo.jopt.member.unit.hours;

import java.io.Serializable;

public interface IDutyHours extends Serializable, Comparable<IDutyHours> {
	DutyHoursFlavour getFlavour();
	public enum DutyHoursFlavour {
		WOH_FLAVOUR,
		OPH_FLAVOUR;
	}

	IDutyHours copy();

	void setIsPrefferedHour(boolean isPreffered);

	boolean isPrefferedHour();

	TimeWindow getTimeWindow();
}
