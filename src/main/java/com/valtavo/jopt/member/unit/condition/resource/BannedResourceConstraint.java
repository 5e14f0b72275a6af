package com.valtavo.jopt.member.unit.condition.resource;

/**
 * A special type of {@link ExcludingResourceConstraint} which is always
 * created as hard.
 *
 */
public class BannedResourceConstraint extends ExcludingResourceConstraint {

	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = -3601257561300778143L;
	
	/**
	 * A unique string identifier for this special type of constraint.
	 */
	public static final String MY_TITLE = "BANNED RESOURCE";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitle() {
		return MY_TITLE;
	}
	
	/**
	 * Creates a new {@link BannedResourceConstraint} as a hard constraint.
	 */
	public BannedResourceConstraint() {
		// Runs after the base constructor has set the constraint soft, so every instance starts
		// hard.
		setIsHard(true);
	}

}
