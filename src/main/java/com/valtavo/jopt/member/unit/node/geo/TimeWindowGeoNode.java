package com.valtavo.jopt.member.unit.node.geo;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.hours.IOpeningHours;
import com.valtavo.jopt.member.unit.node.AbstractNode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Node with a real geo location that is visited within its opening hours. Every constructor sets
 * the id, the position, the opening hours as duty hours, the visit duration in millis and the
 * importance.
 */
public class TimeWindowGeoNode extends AbstractNode {

	private static final long serialVersionUID = -2279421519263531337L;

	public TimeWindowGeoNode(final String nodeId, final double latitude, final double longitude,
			final IOpeningHours openingHour, final Duration visitDuration, final int importance) {
		this(nodeId, Position.builder().latitude(latitude).longitude(longitude).build(),
				Collections.singletonList(openingHour), visitDuration, importance);
	}

	public TimeWindowGeoNode(final String nodeId, final Position position, final IOpeningHours openingHour,
			final Duration visitDuration, final int importance) {
		this(nodeId, position, Collections.singletonList(openingHour), visitDuration, importance);
	}

	public TimeWindowGeoNode(final String nodeId, final double latitude, final double longitude,
			final List<? extends IOpeningHours> openingHours, final Duration visitDuration, final int importance) {
		this(nodeId, Position.builder().latitude(latitude).longitude(longitude).build(), openingHours, visitDuration,
				importance);
	}

	public TimeWindowGeoNode(final String nodeId, final Position position,
			final List<? extends IOpeningHours> openingHours, final Duration visitDuration, final int importance) {
		setId(nodeId);
		setPosition(position);
		// A new list is made, so later changes to the caller's list do not reach this node.
		setDutyHours(new ArrayList<>(openingHours));
		setVisitDurationMillis(visitDuration.toMillis());
		setImportance(importance);
	}

	@Override
	public OptimizationElementFlavour getFlavour() {
		return OptimizationElementFlavour.GEO_NODE_FLAVOUR;
	}

	@Override
	public boolean hasRealGeoLocation() {
		return true;
	}

	@Override
	public boolean isPillarNode() {
		return false;
	}

}
