/*
 * Contract for a zone code that can report its own validity.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.zone;

public interface IZoneCode {

	public boolean isValid();

}
