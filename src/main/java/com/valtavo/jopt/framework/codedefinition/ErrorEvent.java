package com.valtavo.jopt.framework.codedefinition;

/**
 * An error with its code and the throwable carrying the details. The throwable is only reported,
 * never thrown.
 */
public class ErrorEvent implements IErrorEvent {

	private final ErrorCode code;
	private final Throwable cause;

	public ErrorEvent(ErrorCode code, Throwable cause) {
		this.code = code;
		this.cause = cause;
	}

	@Override
	public IInfoCode getCode() {
		return code;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}

	@Override
	public String toString() {
		return "Error " + code.getCode() + " " + code.getCodeMessage() + ": " + (cause == null ? "" : cause.getMessage());
	}

}
