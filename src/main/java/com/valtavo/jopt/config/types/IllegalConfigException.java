/*
 * Joins one or more messages into a single exception text that starts with "Illegal Config: " and
 * puts each message on its own line after a two-space dash.
 */
package com.valtavo.jopt.config.types;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class IllegalConfigException extends IllegalStateException {
	private static final long serialVersionUID = 6896103532101009375L;
	private static final String SEPERATOR = System.lineSeparator() + "  - ";

	public IllegalConfigException(final String msg) {
		this(ImmutableList.of(msg));
	}

	public IllegalConfigException(final List<String> messages) {
		super(new StringBuilder("Illegal Config: ").append(SEPERATOR).append(String.join(SEPERATOR, messages))
				.toString());
	}

}
