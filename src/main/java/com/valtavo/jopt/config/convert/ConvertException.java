package com.valtavo.jopt.config.convert;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Exception for grouping error messages during optimization conversion
 * 
 *
 */
public class ConvertException extends Exception {

	private static final long serialVersionUID = 4843836160802814630L;

	private static final String SEPERATOR = System.lineSeparator() +"  - "; 
	
	/**
	 * Creates a new {@link ConvertException} with a single error message
	 */
	public ConvertException(String message) {
		this(ImmutableList.of(message));
	}
	
	/**
	 * Creates a new {@link ConvertException} with a list of error messages
	 */
	public ConvertException(List<String> messages) {
		// Puts each message on its own indented line, e.g. ["a", "b"] gives "Conversion failed",
		// then "  - a", then "  - b".
		super("Conversion failed"+SEPERATOR+String.join(SEPERATOR, messages));
	}
}
