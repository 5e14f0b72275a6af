package com.valtavo.jopt.member.unit.hours;

import java.util.Comparator;

/**
 * Holds a bunch of potentially useful comparison method references for
 * comparing DutyHours instances amongst each other regarding timing
 * properties.
 */
public final class DutyHoursComparators
{
	/**
	 * Holds only static comparators and is never instantiated.
	 */
	private DutyHoursComparators()
	{
		
	}
	
	
	/**
	 * Provides a comparator which compares on begin time. A duty starting earlier
	 * will be regarded as smaller than one starting later. For time collisions there
	 * is no further subsorting as of now.
	 */
	public static final Comparator<IDutyHours> byBeginTime = ( d1, d2 ) ->
	{
		// Long.compare avoids the overflow a subtraction of millis could cause. Equal begin times
		// compare as 0, so a stable sort keeps their input order.
		return Long.compare( d1.getTimeWindow().getHoursBeginInMillis(),
				d2.getTimeWindow().getHoursBeginInMillis() );
	};


	/**
	 * Provides a comparator which compares on end time. A duty ending earlier
	 * will be regarded as smaller than one ending later. For time collisions there
	 * is no further subsorting as of now.
	 */
	public static final Comparator<IDutyHours> byEndTime = ( d1, d2 ) ->
	{
		return Long.compare( d1.getTimeWindow().getHoursEndInMillis(),
				d2.getTimeWindow().getHoursEndInMillis() );
	};
}
