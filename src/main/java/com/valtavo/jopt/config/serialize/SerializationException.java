/*
 * Checked exception for failed serialization; every message gets the prefix "Serialization failed
 * - ".
 */
package com.valtavo.jopt.config.serialize;

public class SerializationException extends Exception {

	private static final long serialVersionUID = -8967871407323481785L;

	public SerializationException(String message) {
		super("Serialization failed - " + message);
	}
	
}
