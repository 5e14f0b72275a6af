package com.valtavo.jopt.framework.codedefinition;

/**
 * A status message of an optimization run: its code and a text describing the state.
 */
public interface IStatusEvent {

	public IInfoCode getCode();

	public String getDescription();

}
