/*
 * Checked exception that carries only a description message, so callers must declare or catch it.
 */
package com.valtavo.jopt.framework.exception.caught;

public class InvalidLicenceException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidLicenceException(String description)
	{
		super(description);	
	}
}
