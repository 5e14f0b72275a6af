/*
 * Pairs a StatusCode with a description, and toString renders both along with the code's number
 * and message.
 */
package com.valtavo.jopt.framework.codedefinition;

/**
 * A status message with its code and description.
 */
public class StatusEvent implements IStatusEvent {

	private final StatusCode code;
	private final String description;

	public StatusEvent(StatusCode code, String description) {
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
		return "Status " + code.getCode() + " " + code.getCodeMessage() + ": " + description;
	}

}
