/*
 * A node with no real geographic location, built from an id, one or more duty hours, a visit
 * duration and an importance taken from the priority argument. Each constructor places the hours
 * in a fresh ArrayList, stores the visit duration in millis and sets the importance. The
 * deprecated constructors take whole seconds as an int. It reports the event-node flavour and
 * answers false to isPillarNode; PillarEventNode overrides both.
 */
package com.valtavo.jopt.member.unit.node.event;

import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.node.AbstractNode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventNode extends AbstractNode{
    
	private static final long serialVersionUID = 5782848369268789444L;
	
	/**
	 * Defaults to true and is touched only through the accessor pair at the end of this class.
	 */
	private boolean isPartialExchangeIdleForDrivingTime = true;

	@Deprecated
    public EventNode(final String nodeId, final List<IDutyHours> openingHours, final int visitDuration, final int priority) {
        setId(nodeId);
        setDutyHours(new ArrayList<>( openingHours));
        // The l suffix makes the seconds a long before multiplying, so 3,000,000 s gives
        // 3,000,000,000 ms without int overflow.
        setVisitDurationMillis(visitDuration*1000l);
        setImportance(priority);
    }

	@Deprecated
    public EventNode(final String nodeId, final IDutyHours openingHour, final int visitDuration, final int priority) {
    	setId(nodeId);
        final List<IDutyHours> list = new ArrayList<>();
        list.add(openingHour);
        setDutyHours(list);
        setVisitDurationMillis(visitDuration*1000l);
        setImportance(priority);        
    }
    
    public EventNode(final String nodeId, final IOpeningHours openingHour, final Duration visitDuration, final int priority) {
    	setId(nodeId);
        // singletonList cannot be changed, so wrapping it in an ArrayList gives the node a list it
        // can modify.
        setDutyHours(new ArrayList<>(Collections.singletonList(openingHour)));
        setVisitDurationMillis(visitDuration.toMillis());
        setImportance(priority);
    }
    
    public EventNode(final String nodeId, final List<IOpeningHours> openingHours, final Duration visitDuration, final int priority) {
    	setId(nodeId);
        // Copying into a new ArrayList keeps later changes to the caller's list out of this node's
        // list.
        setDutyHours(new ArrayList<>(openingHours));
        setVisitDurationMillis(visitDuration.toMillis());
        setImportance(priority);
    }
    
    @Deprecated
    public EventNode(final String nodeId, final IDutyHours[] openingHours, final int visitDuration, final int priority) {
        setId(nodeId);
        final List<IDutyHours> list = new ArrayList<>();
        for(final IDutyHours iDutyHours: openingHours) {
        	list.add(iDutyHours);
        }
        setDutyHours(list);
        setVisitDurationMillis(visitDuration*1000L);
        setImportance(priority);        
    }

    @Override
    public OptimizationElementFlavour getFlavour() {
        return OptimizationElementFlavour.EVENT_NODE_FLAVOUR;
    }
    
    @Override
    public boolean hasRealGeoLocation() {
        return false;
    }

    @Override
    public boolean isPillarNode() {
        return false;
    }

	public void setIsPartialExchangeIdleForDrivingTime(boolean isPartialExchangeIdleForDrivingTime) {
		this.isPartialExchangeIdleForDrivingTime = isPartialExchangeIdleForDrivingTime;
	}

	public boolean isPartialExchangeIdleForDrivingTime() {
		return this.isPartialExchangeIdleForDrivingTime;
	}

}
