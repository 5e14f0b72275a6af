/*
 * Adds nothing to UnPreferredResourceConstraint beyond setting itself non-hard again after
 * construction.
 */
package com.valtavo.jopt.member.unit.condition.resource;

public class UnPreferredResource extends UnPreferredResourceConstraint {

	private static final long serialVersionUID = 802044745431607288L;

	public UnPreferredResource() {		
		super();
		setIsHard(false);
	}
	
}
