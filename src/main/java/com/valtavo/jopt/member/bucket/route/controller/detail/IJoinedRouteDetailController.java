/*
 * Declares the accumulated route-level totals on top of IJoinedDetailController: productive visit
 * time, both overall and split by node color code, a list of per-visit productive times, and an
 * optional end-anchor departure.
 */
package com.valtavo.jopt.member.bucket.route.controller.detail;

import com.valtavo.jopt.member.bucket.shared.IJoinedDetailController;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface IJoinedRouteDetailController extends IJoinedDetailController {

	void addCurProductiveTime(INode curNode, long visitTime);
	boolean isNodeColorCodingInUse();
	
	long getProductiveTimeByColorCode(int colorCode);
	int getCountByColorCode(int colorCode);
	Set<Integer> getPresentColorCodes();
	
	void setEndAnchorDeparture(long endAnchorDepatureEpochMillis);
	Optional<Long> getEndAnchorDepature();
	
	List<Long> getProductiveTimes();
	
}
