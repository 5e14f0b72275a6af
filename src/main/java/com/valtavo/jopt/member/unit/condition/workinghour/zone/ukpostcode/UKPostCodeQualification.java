package com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode;

import com.valtavo.jopt.member.unit.condition.workinghour.zone.AbstractZoneCodeQualification;

/**
 * Holds one primary UK post code; the extra codes also take part in matching by the
 * {@link UKPostCodeConstraint}.
 */
public class UKPostCodeQualification extends AbstractZoneCodeQualification<UKPostCode> {

	private static final long serialVersionUID = -6428119604468912772L;

	public UKPostCodeQualification(UKPostCode postCode) {
		this.setCode(postCode);
	}

	@Override
	public String toString() {
		return "UKPostCode: " + this.getCode();
	}
}
