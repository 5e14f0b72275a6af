/*
 * Warning event for a resource whose capacity on a given day comes out negative by some number of
 * minutes. The day is printed through TimeFormatter.format, and the description is the same text
 * as toString.
 */
package com.valtavo.jopt.util.warning;

import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.time.TimeFormatter;

import java.time.ZonedDateTime;

public class CapacityWarningEvent implements IWarningEvent {
    /**
     * The fields are package-private so that NegativeIntersectionEvent, in the same package, can
     * read them directly in its own message.
     */
    final IResource resource;
    final ZonedDateTime day;
    final Integer mins;

    public CapacityWarningEvent(IResource resource, ZonedDateTime day, Integer mins) {
        this.resource = resource;
        this.day = day;
        this.mins = mins;
    }

    public final IResource getResource() {return resource;}
    public final ZonedDateTime getDay() {return day;}
    public final Integer getMins() {return mins;}

    @Override
    public String getDescription() {
        return toString();}

    @Override
    public IInfoCode getCode() {
        return WarningCode.CAPACITY_WARNING;}

    @Override
    public String toString() {
        // The text always calls the capacity negative; mins is printed as given, and there is no
        // sign check here.
        return  "CapacityWarning: on " + TimeFormatter.format(day) + " looks like hotspot: capacity for " +
                resource + " is negative: " + mins;
    }

}
