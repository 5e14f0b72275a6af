package com.valtavo.jopt.member.unit.condition.workinghour.zone;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for zone qualifications: keeps the main code and the extra codes.
 */
public abstract class AbstractZoneCodeQualification<Z extends IZoneCode> implements IZoneCodeQualification<Z> {

	private static final long serialVersionUID = -3905307337950233145L;

	private Z code;

	private List<Z> extaCodes = new ArrayList<>();

	@Override
	public Z getCode() {
		return this.code;
	}

	@Override
	public void setCode(Z code) {
		this.code = code;
	}

	/**
	 * Returns the live list, not a copy.
	 */
	@Override
	public List<Z> getExtaCodes() {
		return this.extaCodes;
	}

	@Override
	public void addExtaCode(Z code) {
		// A null code is dropped, so the list never holds null entries.
		if (code == null) {
			return;
		}

		this.extaCodes.add(code);
	}

}
