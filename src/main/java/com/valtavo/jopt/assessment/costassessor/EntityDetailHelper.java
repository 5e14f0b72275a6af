package com.valtavo.jopt.assessment.costassessor;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

import java.time.Instant;
import java.util.List;
import java.util.Map;

/**
 * Decides, while a route is walked, whether the next pending pillar is visited before the next
 * normal element. Pending pillars keep their list order, so only the first one can be placed.
 */
final class EntityDetailHelper {

	/**
	 * Returns a test holder whose node is the element to visit now: the first pending pillar or
	 * the given next element. The route is not changed.
	 * <p>
	 * The first pending pillar goes first when the route starts at it, when an earlier pass
	 * recorded it as late behind the current position element, or when any pending pillar would
	 * be late if next were visited first.
	 */
	EvaluatedNodeDataHolder evaluateNextElement(IPropertyProvider pp,
		ILogicEntityRoute curRoute,
		INodeEdgeConnector nodeConnector,
		CostAssessorHolder helper,
		IOptimizationElement next,
		IOptimizationElement prevPositionElement,
		List<IPillarNode> otherNodes,
		IOptimizationElement prevElement,
		EvaluatedNodeDataHolder prevHolder,
		boolean isUnlocatedIdleTime,
		boolean isFirstNode,
		boolean isResultRequested,
		Map<IOptimizationElement, List<IPillarNode>> closeAgainAfterLateElementMap) {
		
		long clock = curRoute.getJoinedDetailController().getCurAbsoluteClockTime();
		
		EvaluatedNodeDataHolder nextHolder = this.testVisit(pp, curRoute, nodeConnector, helper, prevPositionElement, prevElement, prevHolder,
			next, clock, isUnlocatedIdleTime, isFirstNode);
		
		if (otherNodes.isEmpty()) {
			return nextHolder;
		}
		
		IPillarNode firstPillar = otherNodes.get(0);
		
		boolean pillarFirst = false;
		
		// a route starting at a pending pillar visits it first
		if (curRoute.getRouteStart() instanceof IPillarNode && otherNodes.contains(curRoute.getRouteStart())) {
			firstPillar = (IPillarNode) curRoute.getRouteStart();
			pillarFirst = true;
		}
		
		// a pillar that was late behind an element without geo location in an earlier pass goes
		// directly after the position element it was measured from
		List<IPillarNode> lateBehind = closeAgainAfterLateElementMap.get(prevPositionElement);
		if (!pillarFirst && lateBehind != null && lateBehind.stream().anyMatch(otherNodes::contains)) {
			pillarFirst = true;
		}
		
		if (!pillarFirst) {
			// Visiting next first is tested against every pending pillar. For example, a pillar
			// opening 9:00 to 9:30 that is reached at 9:40 after next is placed before next.
			IOptimizationElement positionAfterNext = next.hasRealGeoLocation() ? next : prevPositionElement;
			long departureAfterNext = Math.max(nextHolder.getDepartureTime(), nextHolder.getArrivalTime() + nextHolder.getProductiveVisitDuration());
			for (IPillarNode pillar : otherNodes) {
				EvaluatedNodeDataHolder pillarHolder = this.testVisit(pp, curRoute, nodeConnector, helper, positionAfterNext, next, nextHolder,
					pillar, departureAfterNext, isUnlocatedIdleTime, false);
				if (pillarHolder.isLate()) {
					pillarFirst = true;
					break;
				}
			}
		}
		
		if (!pillarFirst) {
			return nextHolder;
		}
		
		return this.testVisit(pp, curRoute, nodeConnector, helper, prevPositionElement, prevElement, prevHolder,
			firstPillar, clock, isUnlocatedIdleTime, isFirstNode);
	}
	
	/**
	 * Evaluates the visit of element, reached from positionElement at the given clock time, into
	 * a new holder without writing anything to the route.
	 */
	private EvaluatedNodeDataHolder testVisit(IPropertyProvider pp,
		ILogicEntityRoute curRoute,
		INodeEdgeConnector nodeConnector,
		CostAssessorHolder helper,
		IOptimizationElement positionElement,
		IOptimizationElement prevElement,
		EvaluatedNodeDataHolder prevHolder,
		IOptimizationElement element,
		long clock,
		boolean isUnlocatedIdleTime,
		boolean isFirstNode) {
		
		INodeConnectorItem item = nodeConnector.getNodeConnection(positionElement, element, curRoute);
		Instant now = Instant.ofEpochMilli(clock);
		double distance = item.getDistanceMeter(now);
		long time = item.getTimeMillis(curRoute.getCurrentVisitingResource(), now);
		
		EvaluatedNodeDataHolder holder = new EvaluatedNodeDataHolder();
		holder.setIsFirstNode(isFirstNode);
		holder.setIsDelocatedIdleTime(isUnlocatedIdleTime);
		holder.setVisitorId(curRoute.getCurrentVisitingResource().getId());
		
		return helper.evaluateVisit(pp, curRoute, distance, time, prevElement, prevHolder, (INode) element, holder, clock,
			isFirstNode, false, true);
	}

}
