package com.valtavo.jopt.framework.codedefinition;

/**
 * A warning of an optimization run: its code and a text describing the case.
 */
public interface IWarningEvent {

	public IInfoCode getCode();

	public String getDescription();

}
