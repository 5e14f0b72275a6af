package com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber;

import com.valtavo.jopt.member.unit.condition.workinghour.zone.IZoneCode;

/**
 * Matching compares these numbers for exact equality, and penalizing uses their absolute
 * difference, so any int value, including a negative one, is accepted.
 */
public class ZoneNumber implements IZoneCode{
	private int zoneNumber;
	
	/**
	 * Zonenumber describes a number which is closely neighbored with other possible numbers
	 * within the same Zonenumber Qualification.
	 * 
	 * @param zoneNumber
	 */
	public ZoneNumber(int zoneNumber) {
		this.zoneNumber = zoneNumber;
	}
	
	/**
	 * A zone number is always valid.
	 * 
	 * @return always true
	 */
	@Override
	public boolean isValid() {
		return true;
	}

	public int getZoneNumber() {
		return zoneNumber;
	}
	
	@Override
	public String toString() {
		return "ZoneNumber: " + zoneNumber;
	}
}
