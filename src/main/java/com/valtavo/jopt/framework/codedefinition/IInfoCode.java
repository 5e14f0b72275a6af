package com.valtavo.jopt.framework.codedefinition;

/**
 * A code with its message, as carried by error, warning and status events. Codes are only unique
 * within their own enum, so a code is read together with its type.
 */
public interface IInfoCode {

	public int getCode();

	public String getCodeMessage();

}
