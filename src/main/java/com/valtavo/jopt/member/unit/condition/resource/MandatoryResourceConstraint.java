package com.valtavo.jopt.member.unit.condition.resource;

/**
 * A {@link BindingResourceConstraint} which is always created as hard.
 *
 */
public class MandatoryResourceConstraint extends BindingResourceConstraint {

	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = 3928640062176649191L;

	/**
	 * Constructs a new {@link MandatoryResourceConstraint}.
	 */
	public MandatoryResourceConstraint() {
		// Runs after the base constructor has set the constraint soft, so every instance starts
		// hard.
		setIsHard(true);
	}

}
