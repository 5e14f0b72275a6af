package com.valtavo.jopt.framework.outcomewrapper;

import com.valtavo.jopt.io.shared.IEntityContainer;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;

import java.util.List;
import java.util.Optional;

/**
 * Holds the optimization result found by the jopt. <br>
 * <br>
 * Unlike {@link OptimizationProgress} this instance does also hold the
 * {@link IEntityContainer}.
 */
public interface IOptimizationResult extends IOptimizationOutcome {

	/**
	 * Container holding the result entity and the optimization it came from.
	 */
	public IEntityContainer getContainer();

	/**
	 * Detail items of the route sorted by arrival time. The list is built on each call.
	 */
	public List<ILogicRouteElementDetailItem> getOrderedRouteItems(ILogicEntityRoute route);

	/**
	 * Overview text produced by the result entity.
	 */
	public String toOverviewResult();

	/**
	 * 
	 * @param nodeId the id of the node
	 * @return the {@link ILogicRouteElementDetailItem} of the node, or empty if
	 *         the node is not part of any route.
	 */
	public Optional<ILogicRouteElementDetailItem> getRouteDetail(String nodeId);

	/**
	 * 
	 * @param nodeId the id of the node
	 * 
	 * @return the ordered detail items of the first route that contains the given
	 *         node, or empty if there is none.
	 */
	public Optional<List<ILogicRouteElementDetailItem>> getRouteDetailsByMemberNode(String nodeId);
}
