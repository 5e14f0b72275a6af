package com.valtavo.jopt.member.unit.node.event;

import com.valtavo.jopt.member.unit.node.IPillarNode;

/**
 * A pillar whose time window can be moved at its start and extended at its end; the visit
 * duration follows the window.
 */
public interface IPillarExtendableNode extends IPillarNode {

	/**
	 * Moves the window begin by the given millis and shortens the visit duration by the same.
	 */
	public void shiftStartMillis(long minShiftMillis);

	/**
	 * Moves the window end to the given point in time; the visit duration then spans from the
	 * window begin to it.
	 */
	public void extendEndMillis(long maxEndMillis);

}
