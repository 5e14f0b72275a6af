package com.valtavo.jopt.member.unit.condition.workinghour.zone;

import com.valtavo.jopt.member.unit.condition.IQualification;

import java.util.List;

/**
 * A qualification holding one main {@link IZoneCode} and extra codes. An
 * {@link IZoneCodeConstraint} matches its required codes against the main code and the extra codes.
 */
public interface IZoneCodeQualification<Z extends IZoneCode> extends IQualification {

	public Z getCode();

	public void setCode(Z code);

	/**
	 * The extra codes, tried after the main code.
	 */
	public List<Z> getExtaCodes();

	public void addExtaCode(Z code);

}
