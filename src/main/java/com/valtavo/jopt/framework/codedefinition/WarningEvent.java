/*
 * Pairs a WarningCode with a description, and toString renders both along with the code's number
 * and message.
 */
package com.valtavo.jopt.framework.codedefinition;

/**
 * A warning with its code and description.
 */
public class WarningEvent implements IWarningEvent {

	private final WarningCode code;
	private final String description;

	public WarningEvent(WarningCode code, String description) {
		this.code = code;
		this.description = description;
	}

	@Override
	public IInfoCode getCode() {
		return code;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String toString() {
		// A null code throws NullPointerException here; a null description prints as null.
		return "Warning " + code.getCode() + " " + code.getCodeMessage() + ": " + description;
	}

}
