package com.valtavo.jopt.member.unit.hours;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.GregorianCalendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds one TimeWindow plus a preferred-hour flag. Ordering and text form both come from the
 * window alone.
 */
public abstract class AbstractDutyHours implements IDutyHours {
	private static final Logger logger = LogManager.getLogger(AbstractDutyHours.class);
	private static final String WARNING_TIME_ZONE_SYSTEM = "Warning: Using time-zone of current system: ";
	
	private static final long serialVersionUID = -7338800510802881858L;
	
	private TimeWindow myWindow;
	private boolean isPreferredHour = false;
	
	public AbstractDutyHours(TimeWindow window) {
		this(window.getBegin(), window.getEnd(), window.getZoneId());
	}
	
	public AbstractDutyHours(Instant hoursBegin, Instant hoursEnd, ZoneId zoneId) {
		this.myWindow = new TimeWindow(hoursBegin, hoursEnd, zoneId);
	}
	
	public AbstractDutyHours(ZonedDateTime hoursBegin, ZonedDateTime hoursEnd) {
		this.myWindow = new TimeWindow(hoursBegin, hoursEnd);
	}
	
	/**
	 * Creates a rather deprecated instance since the given times are interpreted to represent local times. This introduces a rather high risk
	 * of creating misrepresentations of planed events. Also, local time-zones may change according to events such as daylight savings or the likes.
	 * Use Chrono-unit aware methods such as the {@link ZonedDateTime} constructor or the UTC instant constructor if possible.
	 * </p>
	 * Highly recommended to only use in combination with {@link AbstractDutyHours#AbstractDutyHours(long, long)} to restore DataBase
	 * objects.
	 * 
	 * @param hoursBegin
	 * @param hoursEnd
	 */
	@Deprecated
	public AbstractDutyHours(GregorianCalendar hoursBegin, GregorianCalendar hoursEnd) {
		// Both calendars give absolute millis, but only the begin calendar's zone is kept. The end
		// calendar's zone is ignored.
		this(hoursBegin.getTimeInMillis(), hoursEnd.getTimeInMillis(), hoursBegin.getTimeZone().toZoneId());
	}
	
	/**
	 * Creates a rather deprecated instance since the given times are interpreted to represent local times. This introduces a rather high risk
	 * of creating misrepresentations of planed events. Also, local time-zones may change according to events such as daylight savings or the likes.
	 * Use Chrono-unit aware methods such as the {@link ZonedDateTime} constructor or the UTC instant constructor if possible.
	 * </p>
	 * Highly recommended to only use in combination with {@link AbstractDutyHours#AbstractDutyHours(long, long)} to restore DataBase
	 * objects.
	 * 
	 * @param hoursBegin
	 * @param hoursEnd
	 */
	@Deprecated
	public AbstractDutyHours(LocalDateTime hoursBegin, LocalDateTime hoursEnd) {
		// Local times are resolved in the system default zone, so the same input gives different
		// instants on hosts in different zones. atZone moves a time in a daylight-saving gap
		// forward by the gap and takes the earlier offset in an overlap.
		this(hoursBegin.atZone(ZoneId.systemDefault()).toInstant(),hoursEnd.atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
		// Logs the assumed zone after the window is built.
		throwLoggerWarning();
	}
	
	@Deprecated
	public AbstractDutyHours(Instant hoursBegin, Instant hoursEnd) {
		// Going through epoch millis drops any sub-millisecond part of the instants.
		this(hoursBegin.toEpochMilli(),hoursEnd.toEpochMilli(), ZoneId.systemDefault());
		throwLoggerWarning();
	}
	
	public AbstractDutyHours(long hoursBeginMillis, long hoursEndMillis, ZoneId zoneId) {
		this.myWindow = new TimeWindow(hoursBeginMillis, hoursEndMillis, zoneId);
	}
	
	@Deprecated
	public AbstractDutyHours(long hoursBeginMillis, long hoursEndMillis) {
		this(hoursBeginMillis, hoursEndMillis, ZoneId.systemDefault());
		throwLoggerWarning();
	}
	
	/**
	 * Only logs a warning that names the system zone. Nothing is thrown.
	 */
	private static void throwLoggerWarning() {
		logger.warn(WARNING_TIME_ZONE_SYSTEM+ZoneId.systemDefault());
	}
	
	@Override
	public TimeWindow getTimeWindow() {
		return this.myWindow;
	}
	
	/**
	 * Compares by time window only. The preferred-hour flag and the flavour play no part.
	 */
	@Override
	public int compareTo(IDutyHours o) {
		return this.getTimeWindow().compareTo(o.getTimeWindow());
	}
	
	@Override
	public String toString() {
		return this.getTimeWindow().toString();
	}

	@Override
	public void setIsPrefferedHour(boolean isPreffered) {
		this.isPreferredHour = isPreffered;
		
	}

	@Override
	public boolean isPrefferedHour() {
		return this.isPreferredHour;
	}
	
}
