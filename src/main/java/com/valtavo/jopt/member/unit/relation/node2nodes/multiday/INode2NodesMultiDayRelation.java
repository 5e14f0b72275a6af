package com.valtavo.jopt.member.unit.relation.node2nodes.multiday;

import com.valtavo.jopt.config.types.MinimalRouteElementDetail;
import com.valtavo.jopt.config.types.RouteElementDetail;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;

import java.util.List;

/**
 * A relation over nodes visited on several days, optionally biased by fixed anchor details of
 * visits that already took place.
 */
public interface INode2NodesMultiDayRelation extends INode2NodeRelation {

	public void setAnchorDetails(List<RouteElementDetail> anchorDetails);

	/**
	 * Like setAnchorDetails, with neutral values for the fields a minimal detail does not carry.
	 */
	public void setMinimalAnchorDetails(List<MinimalRouteElementDetail> anchorDetails);

	public List<RouteElementDetail> getAnchorDetails();

	public void setIsForcedSameVisitor(boolean isForcedSameVisitor);

	public void setIsOverlapAllowed(boolean isOverlapAllowed);

	/**
	 * Whether a gap of working hours between two visits of the same visitor counts as filtered
	 * cost.
	 */
	public void filterForWorkingHoursGap(boolean filterForGap);

}
