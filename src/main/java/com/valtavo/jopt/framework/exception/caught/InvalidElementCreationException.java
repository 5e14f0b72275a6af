/*
 * Unchecked exception, an IllegalStateException subtype, that carries only a description message.
 */
package com.valtavo.jopt.framework.exception.caught;

public class InvalidElementCreationException extends IllegalStateException
{
	private static final long serialVersionUID = -1645236566164267465L;

	public InvalidElementCreationException(String description)
	{
		super(description);
	}
}
