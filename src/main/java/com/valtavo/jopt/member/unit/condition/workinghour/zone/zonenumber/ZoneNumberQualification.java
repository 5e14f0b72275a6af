/*
 * Holds one ZoneNumber as the main code of a node's zone qualification. ZoneNumberConstraint reads
 * it together with the extra codes kept by the base class.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber;

import com.valtavo.jopt.member.unit.condition.workinghour.zone.AbstractZoneCodeQualification;

public class ZoneNumberQualification extends AbstractZoneCodeQualification<ZoneNumber>{
	
	private static final long serialVersionUID = 2411721128457392406L;

	public ZoneNumberQualification(ZoneNumber zoneNumber) {
		this.setCode(zoneNumber);
	}
	
	@Override
	public String toString() {
		return "ZoneNumber: " + this.getCode();
	}
}
