/*
 * Models opening hours: an access window held by the parent class, plus service windows stored as
 * millisecond offset pairs relative to it. In each pair, the left value is the gap from access
 * begin to service begin and the right value is the gap from service end to access end.
 * Constructors either leave the list empty, derive it from service windows, or mark the hours
 * solo-access with one pair of window length and zero. copy rebuilds the access window and then
 * takes over the offsets and the solo flag.
 */
package com.valtavo.jopt.member.unit.hours;

import com.valtavo.jopt.framework.exception.caught.InvalidElementCreationException;
import com.google.common.collect.Range;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public class OpeningHours extends AbstractDutyHours implements IOpeningHours {
	private static final long serialVersionUID = 4450292918260341191L;
	
	private boolean isSoloAccessHour = false;
	/**
	 * Starts empty rather than null, so constructors that set no service hours still return a
	 * usable list.
	 */
	private List<Pair<Long,Long>> serviceHoursOffsets = new ArrayList<Pair<Long,Long>>();

	public OpeningHours(TimeWindow timeWindow) {
		super(timeWindow.getBegin(), timeWindow.getEnd(), timeWindow.getZoneId());
	}
	
	/**
	 * Wraps the single service window in an immutable singleton list and delegates.
	 */
	public OpeningHours(TimeWindow accessHours, TimeWindow serviceHours) {
		this(accessHours, Collections.singletonList(serviceHours));
	}
	
	public OpeningHours(TimeWindow accessHours, List<TimeWindow> serviceHours) {
		// The parent stores the access window first, and then the offsets are derived. Any invalid
		// service window aborts construction with InvalidElementCreationException.
		super(accessHours);
		applyServiceHours(accessHours, serviceHours);
	}
	
	public OpeningHours(ZonedDateTime hoursBegin, ZonedDateTime hoursEnd, boolean isSoloAccessHour) {
		super(hoursBegin, hoursEnd);
		// A false flag leaves the offsets empty, as in the two-argument ZonedDateTime constructor.
		if(isSoloAccessHour) applyAsSoloAccessHours(hoursBegin, hoursEnd);
	}
	
	private void applyAsSoloAccessHours(ZonedDateTime accessHoursBegin, ZonedDateTime accessHoursEnd) {
		// Example: access 08:00 to 12:00 stores the pair (14,400,000, 0). The stored list is a
		// singletonList, so elements cannot be added to it later.
		this.setServiceHoursOffsets(Collections.singletonList(Pair.of(accessHoursEnd.toInstant().toEpochMilli()-accessHoursBegin.toInstant().toEpochMilli(),0l)));
		this.setIsSoloAccessHour(true);
	}    
	
	private void applyServiceHours(TimeWindow access, List<TimeWindow> servicesOrg) {
		// Offsets are computed over the list returned by validateOverlapAndSort, in its order, not
		// over the caller's list.
		List<TimeWindow> servicesSub = TimeWindow.validateOverlapAndSort(servicesOrg);
		this.setServiceHoursOffsets(servicesSub.stream().map(service -> {
			// Both checks are strict, so a service window sharing the access begin or end is
			// accepted and gives an offset of 0.
			if(access.getBegin().isAfter(service.getBegin())) {
				throw new InvalidElementCreationException("AccessHours begin cannot be after serviceHours begin");
			}
			if(access.getEnd().isBefore(service.getEnd())) {
				throw new InvalidElementCreationException("AccessHours end cannot be before serviceHours end");
			}
			if(!access.getZoneId().equals(service.getZoneId())) {
				throw new InvalidElementCreationException("AccessHours and ServiceHours need to share a time zone.");
			}
			// After the checks both offsets are non-negative. Example: access 07:00 to 19:00 and
			// service 09:00 to 17:00 give (7,200,000, 7,200,000).
			long offsetBegin = service.getBegin().toEpochMilli()-access.getBegin().toEpochMilli(); 
			long offsetEnd = access.getEnd().toEpochMilli()-service.getEnd().toEpochMilli();
			return Pair.of(offsetBegin,offsetEnd);
		}).collect(Collectors.toList()));
	}
	
	public void setServiceHoursOffsets(List<Pair<Long,Long>> serviceHoursOffsets) {
		// Keeps the given list object itself, without copying it.
		this.serviceHoursOffsets = serviceHoursOffsets;
	}
	@Override
	public List<Pair<Long,Long>> getServiceHoursOffsets() {
		return serviceHoursOffsets;
	}
	@Override
	public boolean isSoloAccessHour() {
		return isSoloAccessHour;
	}
	public void setIsSoloAccessHour(boolean isSoloAccessHour) {
		this.isSoloAccessHour = isSoloAccessHour;
	}

	/**
	 * The deprecated constructors set only the access window. The parent logs a system time-zone
	 * warning for the LocalDateTime, Instant-pair and long-pair forms.
	 */
	@Deprecated
	public OpeningHours(GregorianCalendar hoursBegin, GregorianCalendar hoursEnd) {
		super(hoursBegin, hoursEnd);
	}

	@Deprecated
	public OpeningHours(LocalDateTime hoursBegin, LocalDateTime hoursEnd) {
		super(hoursBegin, hoursEnd);
	}
	@Deprecated
	public OpeningHours(Instant hoursBegin, Instant hoursEnd) {
		super(hoursBegin, hoursEnd);
	}
	
	public OpeningHours(Instant hoursBegin, Instant hoursEnd, ZoneId zoneId) {
		super(hoursBegin, hoursEnd, zoneId);
	}
	
	@Deprecated
	public OpeningHours(Range<Instant> interval) {
		// Guava's lowerEndpoint and upperEndpoint throw IllegalStateException on an unbounded
		// range. Open or closed bound types are ignored.
		super(interval.lowerEndpoint(), interval.upperEndpoint());
	}
	
	public OpeningHours(ZonedDateTime hoursBegin, ZonedDateTime hoursEnd) {
		super(hoursBegin, hoursEnd);
	}
	
	@Deprecated
	public OpeningHours(long hoursBeginMillis, long hoursEndMillis) {
		super(hoursBeginMillis, hoursEndMillis);
	}
	
	@Override
	public DutyHoursFlavour getFlavour() {
		return DutyHoursFlavour.OPH_FLAVOUR;
	}
	
	/**
	 * The cast makes any target that is not an OpeningHours throw ClassCastException. When src is
	 * an OpeningHours, the target is given the same offsets list object, so later changes to it
	 * show in both.
	 */
	public static IOpeningHours takeOverProperties(IOpeningHours src, IOpeningHours target) {
		((OpeningHours)target).setServiceHoursOffsets(src.getServiceHoursOffsets());
		((OpeningHours)target).setIsSoloAccessHour(src.isSoloAccessHour());
		return target;
	}

	@Override
	public IOpeningHours copy() {
		// Only begin, end, zone, offsets and the solo flag are carried over. The new object's
		// preferred-hour flag starts false whatever this one holds.
		OpeningHours o = new OpeningHours(this.getTimeWindow().getBegin(), this.getTimeWindow().getEnd(), this.getTimeWindow().getZoneId());
		takeOverProperties(this, o);
		return o;
	}
}
