package com.valtavo.jopt.member.unit.node.geo;

import com.valtavo.jopt.member.unit.node.IPillarNode;

import java.time.Duration;
import java.util.Optional;

/**
 * A pillar with a real geo location. Beside the route termination it can overwrite the route
 * start, be a forced stay node, and carry a late margin that grows with the connection time to it.
 */
public interface IPillarTimeWindowGeoNode extends IPillarNode {

	/**
	 * Only allowed with an attached resource when set to true.
	 */
	public void setIsOverwritingRouteStart(boolean isOverwritingRouteStart, boolean isAdjustable);

	public boolean isOverwritingRouteStart();

	/**
	 * The overwriting-start state from before the last detach of resource constraints.
	 */
	public boolean getLastKnownAsRouteStart();

	/**
	 * Setting true also marks the node as a stay node.
	 */
	public void setIsForcedStayNode(boolean isForcedStayNode);

	public boolean isForcedStayNode();

	public boolean isAutoTransformable2StartAnchor();

	public void setAutoTransformable2StartAnchor(boolean isAutoTransformable2StartAnchor);

	/**
	 * Sets a late margin of connection time times factor, capped at maxMargin.
	 * 
	 * @return false, and nothing is changed, if the factor is outside 0..1 or the margin is null or
	 *         negative
	 */
	public boolean setConnectionRelatedLateMargin(double connectionFactor, Duration maxMargin, boolean doShiftNode,
			boolean applyPartialBuffer);

	public void resetConnectionRelatedMargin();

	/**
	 * @param connectionTime the connection time to this node in millis
	 * @return the allowed late margin in millis, or empty if no margin is set
	 */
	public Optional<Long> getConnectionRelatedLateMargin(long connectionTime);

	public boolean isDoElementShiftConnectionRelatedLateMargin();

	public boolean isApplyPartialConnectionRelatedLateMargin();

	/**
	 * @return the maximal late margin, or null if no margin is set
	 */
	public Duration getConnectionRelatedMaxLateMargin();

	public double getConnectionRelatedMarginFactor();

}
