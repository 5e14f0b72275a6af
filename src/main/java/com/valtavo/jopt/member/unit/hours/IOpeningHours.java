package com.valtavo.jopt.member.unit.hours;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public interface IOpeningHours extends IDutyHours {
	
	/**
	 * A solo-access hour lets you define an opening hour that is not related to any sort of service.
	 * E.g. you may be able to access a depot only between 7:00 and 19:00 but no checks for mandatory
	 * visits etc. are required.
	 * 
	 * @return is a solo access hour.
	 */
	public boolean isSoloAccessHour();
	
	/**
	 * Each pair is the millis from access begin to service begin, then from service end to access
	 * end. A solo access hour holds the single pair (access length, 0).
	 */
	public List<Pair<Long, Long>> getServiceHoursOffsets();
}
