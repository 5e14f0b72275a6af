/*
 * Holds a time interval as two epoch-millisecond longs plus a zone that is used only for zoned
 * views and formatting. The ZonedDateTime constructor passes through the Instant and millis
 * constructors, then checks that both ends share a zone, that begin is not after end, and that
 * begin is after the epoch. The other constructors and setters check nothing. Ordering uses begin
 * alone. The static helpers sort a list and reject overlaps, test two windows for overlap, and
 * format a window, all treating the end as exclusive.
 */
package com.valtavo.jopt.member.unit.hours;

import com.valtavo.jopt.framework.exception.caught.InvalidElementCreationException;
import com.google.common.collect.Range;

import java.io.Serializable;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.IntStream;

public class TimeWindow implements Serializable, Comparable<TimeWindow> {

	/**
	 * Two windows with equal begin but different ends compare as equal.
	 */
	public static final Comparator<TimeWindow> START = (v1, v2) -> Long.compare(v1.getHoursBeginInMillis(), v2.getHoursBeginInMillis());

	private static final long serialVersionUID = -2955729945367674746L;

	private long hoursBeginInMillis = 0L, hoursEndInMillis = 0L;
	
	/**
	 * Not serialized, so after deserialization this is null and getZoneId falls back to the system
	 * default zone.
	 */
	private transient ZoneId zoneId;
	
	public TimeWindow(ZonedDateTime hoursBegin, ZonedDateTime hoursEnd) {
		// Delegation has to run first, so the fields are set before the validators read them from
		// this.
		this(hoursBegin.toInstant(), hoursEnd.toInstant(), hoursBegin.getZone());

		validateZone(hoursBegin.getZone(), hoursEnd.getZone());
		validateStartEnd(this);
		// A begin of exactly 0 millis is rejected, and validateStartEnd has already ensured that
		// end is not before begin, so end is positive as well.
		validateMinDate(this);
	}
	
	public TimeWindow(Instant hoursBegin, Instant hoursEnd, ZoneId zoneId) {
		this(hoursBegin.toEpochMilli(), hoursEnd.toEpochMilli(), zoneId);
	}
	
	/**
	 * The caller must ensure that begin is not after end, because nothing is checked here.
	 */
	public TimeWindow(long hoursBeginMillis, long hoursEndMillis, ZoneId zoneId) {
		this.zoneId = zoneId;
		this.hoursBeginInMillis = hoursBeginMillis;
		this.hoursEndInMillis = hoursEndMillis;
	}

	public long getHoursBeginInMillis() {
		return hoursBeginInMillis;
	}

	public long getHoursEndInMillis() {
		return hoursEndInMillis;
	}
	
	public void setHoursBeginInMillis(long hoursBeginInMillis) {
		this.hoursBeginInMillis = hoursBeginInMillis;
	}
	
	public void setHoursEndInMillis(long hoursEndInMillis) {
		this.hoursEndInMillis = hoursEndInMillis;
	}
	
	public Instant getBegin() {
		return Instant.ofEpochMilli(getHoursBeginInMillis());
	}

	public Instant getEnd() {
		return Instant.ofEpochMilli(getHoursEndInMillis());
	}

	public ZonedDateTime getZonedEnd() {
		
		return getEnd().atZone(getZoneId());
	}
	
	public ZonedDateTime getZonedBegin() {
		return getBegin().atZone(getZoneId());
	}
	
	@Override
	public String toString() {
		return getAsString(this, this.zoneId);
	}
	
	public ZoneId getZoneId() {
		if(this.zoneId == null) {
			return ZoneId.systemDefault();
		}
		
		return zoneId;
	}
	
	@Override
	public int compareTo(TimeWindow o) {

		// The end is ignored, so compareTo can return 0 for windows that hasSameStartAndEnd
		// reports as different.
		if(o.getHoursBeginInMillis() < this.getHoursBeginInMillis()) {
			return 1;
		}
		
		if(o.getHoursBeginInMillis() > this.getHoursBeginInMillis()) {
			return -1;
		}
		
		if(o.getHoursBeginInMillis() == this.getHoursBeginInMillis()) {
			return 0;	
		}
		
		return 0;
	}
	
	/**
	 * @return the raw difference in milliseconds between start and end time, starting from unix epoch time in UTC.  This 
	 *  value may be adjusted if start and end are converted to local time and then across daylight savings time.
	 */
	public long getStart2EndDurationMillis() {
		return getHoursEndInMillis() - getHoursBeginInMillis();
	}
	
	public Range<Instant> getRange() {
		// The end instant is excluded, so two windows where one ends as the next begins share no
		// instant.
		return Range.closedOpen(getBegin(), getEnd());
	}
	
	public Duration getDuration() {
		return Duration.between(getBegin(), getEnd());
	}
	
	public boolean hasSameStartAndEnd(TimeWindow o) {
		if(getHoursBeginInMillis() == o.getHoursBeginInMillis() && getHoursEndInMillis() == o.getHoursEndInMillis()) {
			return true;
		}
		
		return false;
	}
	
    /**
     * A null zone is formatted in the system default. Output is start and end at second precision,
     * followed by the zone id in parentheses.
     */
    public static String getAsString(TimeWindow hours, ZoneId zoneId) {
    	
    	if(zoneId == null) {
    		 zoneId = ZoneId.systemDefault();
    	}
        LocalDateTime start = Instant.ofEpochMilli(hours.getHoursBeginInMillis()).atZone(zoneId).toLocalDateTime();
        LocalDateTime end = Instant.ofEpochMilli(hours.getHoursEndInMillis()).atZone(zoneId).toLocalDateTime();
        
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
        
        return start.format(formatter) + " - " + end.format(formatter) + " (" +zoneId.toString() + ")";
    }
    
    public boolean isFitting(Duration duration) {
    	
    	// A window whose length equals the duration counts as fitting, for example 60 minutes
    	// against 60 minutes.
    	if(getDuration().toMillis() >= duration.toMillis()) {
    		return true;
    	}
    	
    	return false;
    }
    
    public static List<TimeWindow> validateOverlapAndSort(List<TimeWindow> windows) {
    	
    	// Sorting a copy leaves the caller's list unchanged, and the sorted copy is what gets
    	// returned.
    	List<TimeWindow> toValidate = new ArrayList<>(windows);
    	Collections.sort(toValidate, TimeWindow.START);
    	
    	// After sorting, only adjacent pairs need checking. For example, [0,10) and [10,20) pass,
    	// while [0,11) and [10,20) throw. An empty or single-element list gives an empty range and
    	// is returned as is.
    	boolean hasOverlap = IntStream.range(0, toValidate.size()-1)	
    		.anyMatch(i ->  toValidate.get(i).getEnd().isAfter(toValidate.get(i+1).getBegin()));
    		
    	if(hasOverlap) {
    		throw new InvalidElementCreationException("Found overlapping hours.");
    	}
    	
    	return toValidate;
    	
    }
	
	public static boolean hasOverlap(TimeWindow w1, TimeWindow w2) {
		
		// On equal begins w1 is taken as first. For example, w1=[5,10) and w2=[5,8) give true
		// because 10 is after 5.
		TimeWindow first = w2.getHoursBeginInMillis() >= w1.getHoursBeginInMillis() ? w1 : w2;
    	TimeWindow second = first == w1 ? w2 : w1;
    	
    	return first.getEnd().isAfter(second.getBegin());	
	}
	
	private static void validateZone(ZoneId zoneOne, ZoneId zoneTwo) {
		// ZoneId.equals distinguishes a fixed offset from a region zone, even when both currently
		// have the same offset.
		if(!zoneOne.equals(zoneTwo)) {
			throw new InvalidElementCreationException("Hours start and Hours end needs to be in the same time zone");
		}
	}
	
	private static void validateMinDate(TimeWindow hour) {
		
		if(hour.getHoursBeginInMillis() <= 0) {
			throw new InvalidElementCreationException("Hours need to start/end AFTER 1/1/1970");
		}
	}
	
	private static void validateStartEnd(TimeWindow hour) {
		if(hour.getHoursBeginInMillis() > hour.getHoursEndInMillis()) {
			throw new InvalidElementCreationException("Hours start need to be before end.");
		}
	}
}
