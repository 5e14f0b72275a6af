/*
 * Fixed route flags, each pairing a numeric code from 1 to 4 with a readable message, read through
 * getCode and getCodeMessage.
 */
package com.valtavo.jopt.member.bucket.route;

import java.io.Serializable;

public enum LogicEntityRouteFlag implements Serializable {

	FINALIZED_PILLARFORCEARRANGER(1 , "Finalized by PillarForceArranger"),
	INACTIVE_PILLARFORCEARRANGER(2, "Inactive by PillarForceArranger"),
	FINALIZED_ROUTE_FINALIZER(3, "Finalized by RouteFinalizer"),
	INACTIVE_ROUTE_FINALIZER(4, "Inactivated by RouteFinalizer");
	
	/**
	 * Both fields are assigned only in the constructor, once per constant.
	 */
	private String message;
	private int code;
	
	private LogicEntityRouteFlag(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	public final int getCode() {
		return this.code;
	}
	
	public final String getCodeMessage() {
		return this.message;
	}
	
	
	
}
