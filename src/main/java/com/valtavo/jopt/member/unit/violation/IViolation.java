/*
 * Describes one optimization constraint violation: a category, attribute and sub-attribute with a
 * numeric code, a description and value string, and the optimization elements and routes involved.
 */
package com.valtavo.jopt.member.unit.violation;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.io.Serializable;
import java.util.List;

public interface IViolation extends Serializable, Cloneable {

	public String getCategory();

	public String getAttribute();

	/**
	 * The description and the value are always set together in one call.
	 */
	public void setValue(String violationDesc, String violationValue);

	public String getValue();

	public String getViolationDescription();

	public int getCode();

	public String toString();

	public String getViolationValue();

	/**
	 * Returns a new instance, as Cloneable does not itself declare a public clone method.
	 */
	public IViolation copy();

	public void setViolationActors(List<IOptimizationElement> actors);

	public List<IOptimizationElement> getViolationActors();

	public void setViolationActorRoutes(List<ILogicEntityRoute> actorRoutes);

	public List<ILogicEntityRoute> getViolationActorRoutes();

	public String getSubAttribute();

}
