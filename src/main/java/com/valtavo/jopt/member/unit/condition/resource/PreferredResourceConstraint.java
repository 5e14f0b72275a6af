package com.valtavo.jopt.member.unit.condition.resource;

/**
 * A {@link BindingResourceConstraint} which is created as soft.
 *
 */
public class PreferredResourceConstraint extends BindingResourceConstraint {

	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = 4757807984915536923L;

	
	public PreferredResourceConstraint() {
		// Same as the base default of soft, so hardness is unchanged here.
		setIsHard(false);
	}

}
