/*
 * Contract for millisecond overlap between a base and a compare duty-hour window, optionally with
 * begin and end offsets on the base.
 */
package com.valtavo.jopt.member.unit.hours;

import java.io.Serializable;

public interface IDutyHourCorrelator extends Serializable {
	void setCorrelationInput(IDutyHours baseHours, IDutyHours compareHours);
	void setCorrelationInput(IDutyHours baseHours, IDutyHours compareHours, long startBaseMillisOffset, long endBaseMillisOffset);
	long getOverlap();
}
