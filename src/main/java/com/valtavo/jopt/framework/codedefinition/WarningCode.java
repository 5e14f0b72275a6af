/*
 * Enumerates warning conditions, each constant holding a numeric code and a message that the
 * constructor sets once. Unlike the other info code enums, it overrides toString to render both
 * fields, so printing a constant shows its code and text instead of its name.
 */
package com.valtavo.jopt.framework.codedefinition;

public enum WarningCode implements IInfoCode {
	CHECK_DUPLICATE_NODES(1, "Duplicate node were found"),
	CHECK_DUPLICATE_RES(2, "Duplicate resources were found"),
	CHECK_INVALID_NODE(4, "A node is unassigned, because it occurred in a misconfigured relation/constraint."),
	CHECK_UNASSIGNED_RELATION_MEMBER(5, "The relation has an unassigned node."),

	
	
	P_GUARD_PROPERTY_CHECKER_MISSSPELELD_PROPERTY(600, "Property was misspelled"),
	P_GUARD_PROPERTY_CHECKER_MISSSPELELD_CODE_VALUE(601, "Property value was misspelled"),
	P_GUARD_PROPERTY_CHECKER_OUT_OF_RANGE_CODE_VALUE(602, "Property value was out of range"),
	P_GUARD_PROPERTY_CHECKER_RELATION_CODE_VALUE(603, "Relation code was invalid"),
	AUTOFILTER_USER_EXECUTION_SCEDULE_INVALID(604, "Autolfiler exectuion map invalid."),
	
	LICENSE_EXPIRING_WARNING(9999, "Your license is expiring soon."),
	MATRIX_IS_DEPRECATED(8, "Matrix usage for Time and Distance is deprecated. Use NodeConnector instead."),
	P_GUARD_PROPERTY_CHECKER_DEPRECATED(605, "The property is deprecated."),
	ENTIY_NOT_CHECKED(4999, "The solution is not validated before starting the optimization."),
	
	/**
	 * Like several entries below, the message ends in ": " and is worded to be followed by a
	 * detail such as the quotient or the list of bad resources.
	 */
	ENTIY_WOH_OPH_Q_UNHEALTHY(5000, "The provided workinghours are not sufficient to solve the problem. Quotient: "),
	ENTIY_CORRUPT_DUTYHOURS_ORDER(5001, "The order of the duty hours is not correct. Bad resources: "),
	ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_ORDER(5002, "The order of the routes is not matching to the duty hours. Bad resources: "),
	/**
	 * Uses the same message as ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_ORDER under a different code, so
	 * getCodeMessage alone cannot tell the two apart; use getCode or the constant.
	 */
	ENTITY_NUM_DUTYHOURS_NOT_FITTING_ROUTECOUNT(50021, "The order of the routes is not matching to the duty hours. Bad resources: "),
	ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_GAPED_INDEX(5003, "The indexing of the dutyhours of the route is wrong. Bad resources: "),
	ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_ID_WRONG(5004, "The indexing of the dutyhours of the route ids is wrong. Bad resources: "),

	/**
	 * Code 5100 also belongs to ErrorCode.ENTIY_WOH_MIXED_ZONEIDS, so the enum type is needed to
	 * read the number correctly.
	 */
	ENTIY_CAPACITY_NOT_CHECKED(5100, "The solution is not valid regarding WorkingHours vs. total duration but the check was disabled as termination criteria."),
	ENTIY_PERFORMANCE_MODE(5101, "Using performance mode."),
	
	ENTIY_CORRUPT_ONS_CONNECTION(5200, "One or multiple stayOuts are not valid."),
	
	ROUTE_HAS_NOT_UNIQUE_ELEMENTS(5201, "Route has non unique elements"),
		
	CAN_NOT_VISIT_NODE(5202, "No resources available on node open hours dates"),
	
	CAPACITY_WARNING(5203, "Resource got capacity problem"),
	
	NEGATIVE_INTERSECTION_WITH_OPENING_HOURS(5204, "Resource got not intersection with opening hours of the node"),
	
	ADDITIONAL_ELEMENT_ALREADY_PRESENT(5557, "The element is already present in the solution."),
	
	ENTITY_NROKEN_RELATION(5558, "The entity has one or multiple broken node2node relations."),
	
	ENTIY_MULTI_USAGE_OF_SAME_WORKINGHOURS_OBJECT(5559, "One or more resources share the same WokringHours Object. Please create an independent List of independent workingHours object for each resource."),
	ENTIY_ZERO_POSITION_GEO_ELEMENTS(55591, "Positions of Geo elements were intialized with zero.")
	;
	
	private String message;
	private int statusCode;
	
	WarningCode(int errorCode, String message) {
		this.message = message;
		this.statusCode = errorCode;
	}
		
	@Override
	public final String getCodeMessage() {
		return message;
	}
	
	@Override
	public final int getCode() {
		return statusCode;
	}
	
	/**
	 * Renders the code, then the message. For example, CHECK_DUPLICATE_RES gives WarningEvent(2,
	 * Duplicate resources were found). The method is final, so no constant body can change the
	 * format.
	 */
	@Override
	public final String toString() {
		return String.format("WarningEvent(%s, %s)", this.statusCode, this.message);
	}
}
