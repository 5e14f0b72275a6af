package com.valtavo.jopt.member.unit.condition.type;

import com.valtavo.jopt.member.unit.condition.IQualification;

import java.util.ArrayList;
import java.util.List;

/**
 * Types (skills) a resource or working hours hold. The {@link TypeConstraint} looks this up by its
 * class in the route's qualification map and requires every type it lists to be contained.
 */
public class TypeQualification implements IQualification {

	private static final long serialVersionUID = 5184926207340583620L;

	private List<String> types = new ArrayList<>();

	/**
	 * Adds a type. Null entries are ignored.
	 * 
	 * @param type the type
	 */
	public void addType(String type) {
		if (type == null) return;
		types.add(type);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<String> getTypes() {
		return types;
	}

	@Override
	public String toString() {
		return this.types.toString();
	}

}
