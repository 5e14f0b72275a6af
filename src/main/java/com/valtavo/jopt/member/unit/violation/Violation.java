/*
 * Holds one constraint violation as mutable state. The constructor fixes category, attribute,
 * sub-attribute and code, while setValue and the two actor setters fill in the rest later.
 * toString renders the classification path plus actor ids, and copy rebuilds from the constructor
 * fields alone.
 */
package com.valtavo.jopt.member.unit.violation;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.List;

public class Violation implements IViolation {

	private static final long serialVersionUID = 948747703156175557L;

	private String category;

	private String attribute;

	private String subAttribute;

	private int violationCode;

	/**
	 * Stays empty until setValue runs.
	 */
	private String violationValue = "";

	private String violationDesc = "";

	private List<IOptimizationElement> violationActors = new ArrayList<>(2);

	private List<ILogicEntityRoute> violationActorRoutes = new ArrayList<>();

	public Violation(String category, String attribute, String subAttribute, int violationCode) {
		this.category = category;
		this.attribute = attribute;
		this.subAttribute = subAttribute;
		this.violationCode = violationCode;
	}

	@Override
	public void setViolationActors(List<IOptimizationElement> actors) {
		// Keeps the caller's list itself, so later changes by the caller show through; toString
		// calls isEmpty on it, so null breaks toString.
		this.violationActors = actors;
	}

	@Override
	public List<IOptimizationElement> getViolationActors() {
		return this.violationActors;
	}

	@Override
	public void setViolationActorRoutes(List<ILogicEntityRoute> actorRoutes) {
		this.violationActorRoutes = actorRoutes;
	}

	@Override
	public List<ILogicEntityRoute> getViolationActorRoutes() {
		return this.violationActorRoutes;
	}

	@Override
	public String getCategory() {
		return this.category;
	}

	@Override
	public String getAttribute() {
		return this.attribute;
	}

	@Override
	public String getSubAttribute() {
		return this.subAttribute;
	}

	@Override
	public void setValue(String violationDesc, String violationValue) {
		this.violationDesc = violationDesc;
		this.violationValue = violationValue;
	}

	@Deprecated
	@Override
	public String getValue() {
		// Returns the description, not violationValue.
		return this.violationDesc;
	}

	@Override
	public String getViolationDescription() {
		return this.violationDesc;
	}

	@Override
	public int getCode() {
		return this.violationCode;
	}

	@Override
	public String toString() {
		StringBuilder sb;
		sb = new StringBuilder();
		sb.append("[ ");
		sb.append(getCategory() + "/" + getAttribute() + "/" + getSubAttribute() + "/" + getViolationDescription());
		sb.append(" ]");
		// With C/A/S/D as category, attribute, sub-attribute and description, and actors with ids
		// 1 and 2, this yields "[ C/A/S/D ] { Violation actors:  1 , 2 }"; with no actors the
		// braces part is omitted.
		if (!getViolationActors().isEmpty()) {
			sb.append(" { Violation actors: ");
			for (int i = 0; i < getViolationActors().size(); i++) {
				sb.append(" " + getViolationActors().get(i).getId());
				if (i < getViolationActors().size() - 1)
					sb.append(" ,");
			}
			
			sb.append(" }");
		}

		
		return sb.toString();
	}

	@Override
	public Violation copy() {
		// Description, value, actors and routes are not carried over but fall back to their
		// defaults.
		return new Violation(getCategory(), getAttribute(), getSubAttribute(), getCode());
	}

	@Override
	public String getViolationValue() {
		return violationValue;
	}

}
