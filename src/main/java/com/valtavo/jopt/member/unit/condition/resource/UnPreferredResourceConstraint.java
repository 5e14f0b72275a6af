/*
 * An ExcludingResourceConstraint whose constructor marks it non-hard once the parent constructor
 * has run.
 */
package com.valtavo.jopt.member.unit.condition.resource;

public class UnPreferredResourceConstraint extends ExcludingResourceConstraint {

	private static final long serialVersionUID = 3118256247788370083L;

	public UnPreferredResourceConstraint() {		
		super();
		setIsHard(false);
	}
	
}
