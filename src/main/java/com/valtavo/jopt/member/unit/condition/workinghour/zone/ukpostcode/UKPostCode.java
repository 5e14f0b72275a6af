/*
 * Value holder for a United Kingdom postcode made of a required area and optional district, sector
 * and unit parts, so partial codes can be expressed. The constructor checks isValid and throws
 * IllegalStateException when it fails. toString reassembles the printed form from whichever parts
 * are present.
 */
package com.valtavo.jopt.member.unit.condition.workinghour.zone.ukpostcode;

import com.valtavo.jopt.member.unit.condition.workinghour.zone.IZoneCode;

import java.util.Optional;

/**
 * The code of a registered post delivery area at the post in the
 * United-Kingdom.
 * <br>
 * <br>
 */
public class UKPostCode implements IZoneCode {

	private String areaIdent;
	private Optional<Integer> districtIdentOpt;
	private Optional<Integer> sectorIdentOpt;
	private Optional<String> unitIdentOpt;

	public UKPostCode(String areaIdent, Optional<Integer> districtIdent, Optional<Integer> sectorIdent,
			Optional<String> unitIdent) {
		this.areaIdent = areaIdent;
		this.districtIdentOpt = districtIdent;
		this.sectorIdentOpt = sectorIdent;
		this.unitIdentOpt = unitIdent;
		if (!isValid()) {
			throw new IllegalStateException("Post code (or partial code) is not valid.");
		}
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public String toString() {
		// Absent parts are skipped and only the sector is preceded by a space, e.g. area XY,
		// district 12, sector 3 and unit AB give XY12 3AB.
		return this.areaIdent
				+ (this.districtIdentOpt.isPresent() ? this.districtIdentOpt.get() : "")
				+ (this.sectorIdentOpt.isPresent() ? (" " + this.sectorIdentOpt.get()) : "")
				+ (this.unitIdentOpt.isPresent() ? this.unitIdentOpt.get() : "");
	}

	public String getAreadIdent() {
		return this.areaIdent;
	}

	public Optional<Integer> getDistrictIdent() {
		return this.districtIdentOpt;
	}

	public Optional<Integer> getSectorIdent() {
		return this.sectorIdentOpt;
	}

	public Optional<String> getUnitIdent() {
		return this.unitIdentOpt;
	}

}
