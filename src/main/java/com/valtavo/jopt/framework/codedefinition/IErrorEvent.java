package com.valtavo.jopt.framework.codedefinition;

/**
 * An error of an optimization run: its code and the throwable that tells what went wrong.
 */
public interface IErrorEvent {

	public IInfoCode getCode();

	public Throwable getCause();

}
