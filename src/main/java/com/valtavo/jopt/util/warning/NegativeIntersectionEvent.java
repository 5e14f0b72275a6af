/*
 * Capacity warning tied to one node, reported under NEGATIVE_INTERSECTION_WITH_OPENING_HOURS
 * instead of the plain capacity code. It reuses the parent's resource, day and minutes fields and
 * adds the node id to the message.
 */
package com.valtavo.jopt.util.warning;

import com.valtavo.jopt.framework.codedefinition.IInfoCode;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.time.TimeFormatter;

import java.time.ZonedDateTime;

public final class NegativeIntersectionEvent extends CapacityWarningEvent {
    private INode node;

    public NegativeIntersectionEvent(INode node, final IResource resource, final ZonedDateTime day,
                                     final Integer mins) {
        super(resource, day, mins);
        this.node = node;
    }

    @Override
    public final IInfoCode getCode() {
        return WarningCode.NEGATIVE_INTERSECTION_WITH_OPENING_HOURS;}

    @Override
    public final String getDescription() {
        // Returns this class's toString, so the description includes the node id.
        return toString();}

    @Override
    public final String toString() {
        // The node id leads the message, and the rest follows the parent's wording.
        return  "NegativeIntersection: with node " + node.getId() + ", " +
                TimeFormatter.format(day) + " looks like hotspot: capacity for " +
                resource + " is negative: " + mins;
    }


}
