/*
 * Adds an entity container and node lookups to the outcome. The container is given the entity and
 * then the optimization. Node queries find the first route containing the node and return that
 * route's items sorted by arrival time.
 */
package com.valtavo.jopt.framework.outcomewrapper;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.io.shared.EntityContainer;
import com.valtavo.jopt.io.shared.IEntityContainer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;

import java.util.List;
import java.util.Optional;

public class OptimizationResult extends AbstractOptimizationOutcome implements IOptimizationResult {

	private static final long serialVersionUID = 1L;

	/**
	 * Field initializers run after super(...) returns, so the base constructor never sees this
	 * container.
	 */
	private IEntityContainer enc = new EntityContainer();

	public OptimizationResult(IEntity entity, IOptimization opt) {
		super(entity, opt);
		this.enc.setEntity(entity);
		this.enc.invokeOptimization(opt);
	}

	@Override
	public IEntityContainer getContainer() {
		return this.enc;
	}

	@Override
	public List<ILogicRouteElementDetailItem> getOrderedRouteItems(ILogicEntityRoute route) {
		// Sorts on every call, so each caller receives a newly ordered list.
		return route.getRouteElementsDetailController()
				.getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
	}

	@Override
	public Optional<ILogicRouteElementDetailItem> getRouteDetail(String nodeId) {
		Optional<List<ILogicRouteElementDetailItem>> routeDetailsByMemberNode = getRouteDetailsByMemberNode(nodeId);
		if (routeDetailsByMemberNode.isPresent()) {
			List<ILogicRouteElementDetailItem> list = routeDetailsByMemberNode.get();
			// Searches only the first route found to contain the node. An id appearing in later
			// routes is ignored.
			return list.stream().filter(c -> c.getElement().getId().equals(nodeId)).findAny();
		}

		return Optional.empty();
	}

	@Override
	public Optional<List<ILogicRouteElementDetailItem>> getRouteDetailsByMemberNode(String nodeId) {
		// If no route contains the node, this returns empty instead of an empty list.
		Optional<ILogicEntityRoute> firstMatchingRoute = this.getResultEntity().getFirstMatchingRoute(nodeId);
		if (firstMatchingRoute.isPresent()) {
			List<ILogicRouteElementDetailItem> items = getOrderedRouteItems(firstMatchingRoute.get());
			return Optional.of(items);
		}

		return Optional.empty();
	}

	@Override
	public String toString() {
		return this.getResultEntity().toString();
	}

	@Override
	public String toOverviewResult() {
		return this.getResultEntity().toOverviewResult();
	}

}
