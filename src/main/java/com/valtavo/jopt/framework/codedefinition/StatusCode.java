/*
 * Enumerates progress and information events, each constant binding a numeric code to a message
 * that the IInfoCode getters return unchanged. Several messages, such as those of
 * OPTIMIZATION_ALGO_INITIALIZED and OPTIMIZATION_ALGO_STARTING, end in " => " and read as prefixes
 * for a detail.
 */
package com.valtavo.jopt.framework.codedefinition;

public enum StatusCode implements IInfoCode {
	LICENSE_CHECK_VALID(1, "License is valid"),
	LICENSE_CHECK_INVALID(2, "License is not valid"),
	OPTIMIZATION_INITIALIZED(3, "The otimization was initialized and is starting now."),
	OPTIMIZATION_ALGO_INITIALIZED(4, "Optimization algorithm was initialized => "),
	OPTIMIZATION_ALGO_STARTING(5, "Optimization algorithm is starting => "),
	OPTIMIZATION_ALGO_PREPARING(51, "Optimization algorithm is preparing => "),
	OPTIMIZATION_ALGO_REPDONE(6, "Optimization algorithm is done => "),
	
	OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES(7, "AutoFilter unassigned Nodes"),
	OPTIMIZATION_USING_PROVIDED_SOLUTION(8, "Using a provided solution as starting point for the optimization."),
	
	AUTOFILTER_USER_SCHEDULE(9, "AutoFilter tries using user provided execution list."),
	AUTOFILTER_EXECUTE(10, "AutoFilter executed."),
	/**
	 * Codes do not follow declaration order: the autofilter entries jump from 10 to 1654, so no
	 * code can be derived from a constant's ordinal.
	 */
	AUTOFILTER_PROTECTION_REMOVED(1654, "AutoFilter protection removed."),
	AUTOFILTER_ALL_NODES_PROTECTED(1655, "All node to be filtered out are protected."),
	
	/**
	 * Code 1000 also appears in ErrorCode, so a code number identifies a condition only together
	 * with its enum type.
	 */
	ENTITY_CORRECTION_ATTEMPT_SUCESS(1000, "Correction of the entity was successful."),
	
	EXTERNAL_STATUS_EVENT(789632145, ""),
	
	SINGLEASSESS_LICENSE_SKIP(95123, "Single assessment scheme in use. Skipping license check."),
	OPTIMIZATION_VERSION(95125, "JOpt version."),
	LICENCE_LIMIT(95124, "Using free mode of optimizer."),
	ADDITIONAL_ELEMENT(5556, "Adding additional elements to be reassigned to optimization."),
	STATUS_INFO(21, "Info.");
	
	private int   statusCodeNumber;
	private String message;
	
	StatusCode(int statusCode, String message) {
		this.statusCodeNumber = statusCode;
		this.message = message;
	}

	@Override
	public final int getCode() {
		return statusCodeNumber;
	}

	@Override
	public final String getCodeMessage() {
		return message;
	}
	
}
