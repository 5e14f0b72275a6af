/*
 * Enumerates error conditions, each constant carrying a numeric code and a message that the
 * constructor sets once and final getters read. Code numbers are neither ordered nor unique.
 * UNCAUGHT_EXCEPTION_IN_OPTIMIZATION and ENTITY_CORRUPT_NULL both hold 1000, and
 * ENTITY_CORRUPT_ROUTES_HAVE_NULL_ELEMENT and ENTITY_CORRUPT_CORRECTION_FAILED both hold 1005, so
 * compare constants rather than getCode values when the exact condition matters.
 */
package com.valtavo.jopt.framework.codedefinition;

public enum ErrorCode implements IInfoCode {
	
	UNCAUGHT_EXCEPTION_IN_OPTIMIZATION(1000, "Uncaught exception in Optimization"),
	PILLAR_DROP_NOTOK_FINALIZED(50011, "Pillar cannot be dropped in finalized routes."),
	PILLAR_DROP_NOTOK_INACTIVE(500111, "Pillar cannot be dropped in inactive routes."),
	PILLAR_DROP_NOTOK_WITHIN_LOCKDOWN(50012, "Pillar cannot be dropped in lockdown time."),
	PILLAR_DROP_NOTOK_PARTIAL_LOCKDOWN(500121, "Pillar cannot be dropped partially in lockdown time."),
	PILLAR_DROP_NOTOK_LOCKDOWN_MOVING_NONE_OPTIMIZABLE(500122, "Pillar cannot be dropped in lockdown as it is moving locked items."),
	PILLAR_DROP_NOTOK_LOCKDOWN_MOVING_NONE_OPTIMIZABLE_BLOCK(500123, "Pillar cannot be dropped in lockdown as it is moving blocking pillar."),
	PILLAR_DROP_NOTOK_LATE(50013, "Pillar cannot be dropped in late position."),
	PILLAR_DROP_NOTOK_NOROUTES(50014, "Pillar cannot be dropped in empty solutions."),
	PILLAR_DROP_NOTOK_NO_MATCHINGROUTES(50015, "Pillar cannot be dropped, as no route are matching."),
	PILLAR_DROP_NOTOK_NOROUTES_WITHOUT_HCV(50016, "Pillar cannot be dropped in any route without hard constraint violation."),
	/**
	 * This general drop failure uses 5001, while the specific drop failures use longer numbers
	 * such as 50011 and 500111, so numeric order does not follow declaration order.
	 */
	PILLAR_DROP_NOTOK(5001,                        "Unknown error. Pillar was not dropped."),
	PILLAR_DROP_NOTOK_BEFORE_FIRST_NONE_OPTIMIZABLE_PILLAR(50017, "New pillar position is before first non-optimizable already present pillar."),  
	
	ENTITY_CORRUPT_NULL(1000, "Entity is null"),
	ENTITY_CORRUPT_ROUTESNULL(1001, "All or some Entity routes are null."),
	ENTITY_CORRUPT_ROUTESNULLRESOURCE(1002, "Routes with null resources found."),
	/**
	 * The message ends with a separator and no value, so it reads as a prefix for the quotient
	 * rather than as a full sentence.
	 */
	ENTITY_CORRUPT_NOTENOUGHTWORKINGTIME(1003, "The quotient of necessary visit duration to available working hours is too low => Quotient: "),
	
	ENTITY_CORRUPT_NUM_DUTYHOURS_NOT_FITTING_ROUTECOUNT(1004, "The number of dutyHours of a resource does not fit to the number of routes. "),
	ENTITY_CORRUPT_ROUTES_HAVE_NULL_ELEMENT(1005, "Routes with null element found."),
	ENTITY_CORRUPT_CORRECTION_FAILED(1005, "Entity correction failed."),
	ENTITY_CORRUPT_MULTIPLE_ANCHORS(1006, "Entity is using same anchor in different routes, or termination/start anchor is found as start/termination anchor."),
	
	ENTIY_WOH_MIXED_ZONEIDS(5100, "One or multiple resources have workingHours with different ZoneIds."),
	
	
	RESOURSES_WITH_INCORRECT_DUTY_HOURS_ORDER(5106, "Resources with incorrect duty hours order"),
	BAD_STAY_OUT_ROUTES(5107, "Bad stay out routes"),
	ROUTES_WITH_MISMATCH_DUTY_HOURS(5108, "Routes with mismatch duty hours"),
	BAD_RESOURCES_WITH_MIXED_TIME_ZONES(5109, "Bad resources with mixed time zones");
	
	/**
	 * The errorCode parameter is stored as statusCode, which getCode returns unchanged.
	 */
	ErrorCode(int errorCode, String message) {
		this.message = message;
		this.statusCode = errorCode;
	}
		
	private String message;
	private int statusCode;
	private Throwable cause;

	@Override
	public final String getCodeMessage() {
		return message;
	}
	
	@Override
	public final int getCode() {
		return statusCode;
	}
	
	public final Throwable getMyCause() {
		return cause;
	}
	
}
