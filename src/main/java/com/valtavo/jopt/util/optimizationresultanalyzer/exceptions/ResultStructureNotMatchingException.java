package com.valtavo.jopt.util.optimizationresultanalyzer.exceptions;

/**
 * Thrown when two results are compared whose routes do not match: a route list that is null or
 * empty, a different number of routes, or a route pair with a different visitor or working hours
 * index.
 */
public class ResultStructureNotMatchingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResultStructureNotMatchingException(String description) {
		super(description);
	}
}
