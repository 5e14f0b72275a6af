/*
 * Scores a candidate node against working-hour and route-distance limits so that each node's
 * auto-filter violation collector records whether routes containing it exceed those limits.
 * invokeRestriction passes the route, the target node and the evaluated data to checkAutoFilter.
 * That method does nothing unless the property helper enables the global auto filter and at least
 * one of the two selective checks. When the limit plus its margin is exceeded, a check adds a
 * violation to the target and to low-importance preceding nodes. When the limit holds and the node
 * is not late, it adds a no-violation to the target and to the preceding nodes instead. The
 * returned result is always a newly created default one, so the effect of this class lies only in
 * the collectors.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.autofilter;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.IEntityCostAssesorNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

import java.time.Instant;

public class AutoFilterRestriction implements IEntityCostAssesorNodeRestriction {

	/**
	 * Holds the result most recently returned by evaluateAutoFilter.
	 */
	private IEntityRestrictionResult restrictionResult;
	/**
	 * Never null after construction, because a null argument is replaced by a
	 * DefaultPropertyProvider; every check reads its switches, margins and thresholds from this
	 * provider's helper.
	 */
	private IPropertyProvider propertyProvider;
	/**
	 * Supplies the connection from the target node to the route termination, which adds the extra
	 * time and distance in each check.
	 */
	private INodeEdgeConnector nodeEdgeConnector;

	public AutoFilterRestriction(IPropertyProvider propertyProvider, INodeEdgeConnector nodeEdgeConnectorDelegate) {
		this.nodeEdgeConnector = nodeEdgeConnectorDelegate;

		if (propertyProvider == null) {
			this.setPropertyProvider(new DefaultPropertyProvider());
		} else {
			this.setPropertyProvider(propertyProvider);
		}
	}

	private INodeEdgeConnector getNodeEdgeConnector() {
		return nodeEdgeConnector;
	}

	private void setPropertyProvider(IPropertyProvider propertyProvider2) {
		if (propertyProvider2 == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = propertyProvider2;
		}
	}

	private IPropertyProvider getPropertyProvider() {
		return propertyProvider;
	}

	/**
	 * The entity, location, previous element, cost assessor and optimization-mode arguments are
	 * ignored; only the route, target node and evaluated data reach the checks.
	 */
	@Override
	public IEntityRestrictionResult invokeRestriction(IEntity entity, ILogicEntityRoute route, INode targetElement,
			IOptimizationElement lastGeoLocationElement, IOptimizationElement prevElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder, IEntityCostAssessor costAssessor,
			boolean isRouteOptDeepOrGlobal) {
		return evaluateAutoFilter(route, targetElement, evaluatedNodeDataHolder);
	}

	private IEntityRestrictionResult evaluateAutoFilter(ILogicEntityRoute route, INode targetElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder) {
		// The result is created independently of the checks, so nothing the checks find changes
		// what is returned.
		IEntityRestrictionResult result = new EntityRestrictionResult();
		this.checkAutoFilter(route, targetElement, evaluatedNodeDataHolder);

		this.restrictionResult = result;
		return this.restrictionResult;
	}

	private void checkAutoFilter(ILogicEntityRoute route, INode targetElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder) {
		// Both gates return before the connector is queried, so a disabled auto filter costs only
		// the property lookups.
		if (!propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
			return;
		}

		if (!propertyProvider.getPropertyProviderHelper().isUseSelectiveAutoFilterWHE()
				&& !propertyProvider.getPropertyProviderHelper().isUseSelectiveAutoFilterRD()) {
			return;
		}

		INodeConnectorItem connectorItem = this.getNodeEdgeConnector().getNodeConnection(targetElement,
				route.getRouteTermination(), route);

		// indexOf gives -1 when the target is not among the optimizable elements; both checks then
		// skip the collective step because it requires nodeIndex > 0, exactly as for index 0.
		int nodeIndex = route.getRouteOptimizableElements().indexOf(targetElement);
		int excessOffset = 0;
		// On routes with more than 10 optimizable elements, and with the avoid-splitting option
		// on, the target's penalty grows with route size: 14 elements give an offset of 7 through
		// integer division, so a violating target gets 8 instead of 1.
		if (route.getRouteOptimizableElements().size() > 10) {
			if (propertyProvider.getPropertyProviderHelper().isAutoFilterTryAvoidSplittingJoinedClusters()) {
				excessOffset = route.getRouteOptimizableElements().size() / 2;
			}
		}

		if (propertyProvider.getPropertyProviderHelper().isUseSelectiveAutoFilterWHE()) {
			checkWorkingHoursViolation(route, targetElement, evaluatedNodeDataHolder, connectorItem, nodeIndex,
					excessOffset);
		}

		if (propertyProvider.getPropertyProviderHelper().isUseSelectiveAutoFilterRD()) {
			checkRouteDistanceViolation(route, targetElement, evaluatedNodeDataHolder, connectorItem, nodeIndex,
					excessOffset);
		}
	}

	private void checkWorkingHoursViolation(ILogicEntityRoute route, INode targetElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder, INodeConnectorItem connectorItem, int nodeIndex,
			int excessOffset) {
		// This is the time in milliseconds at which the target's visit ends; the travel time to
		// the route termination is looked up at that instant, and both values are converted to
		// seconds.
		long visitEndMillis = route.getRouteTimeMillis() + targetElement.getVisitDurationMillis(route);
		double totalRouteTimeSeconds = visitEndMillis / 1000.0
				+ (double) connectorItem
						.getTimeMillis(route.getCurrentVisitingResource(), Instant.ofEpochMilli(visitEndMillis))
						/ 1000;

		double allowedExceedMarginSeconds = propertyProvider.getPropertyProviderHelper()
				.getJoptAutoFilterWorkingHoursExceedMargin();

		// if acceptable overtime is set then take this value instead of the
		// default value
		if (route.getCurrentVisitingResource().getAcceptableOvertimeSeconds() > -1) {
			// Any value of 0 or more overrides the global margin, so 0 means no tolerance at all,
			// while -1 or lower keeps the property value.
			allowedExceedMarginSeconds = route.getCurrentVisitingResource().getAcceptableOvertimeSeconds();
		}

		// Example: 8 maximum working hours give 28800 s; a total of 29500 s minus a 600 s margin
		// leaves 28900 s, which exceeds the limit and counts as a violation.
		if ((totalRouteTimeSeconds - allowedExceedMarginSeconds) > (route.getMaxWorkingHours()
				* 3600.0)) {

			targetElement.getAutoFilterViolationCollector().increaseWHEViolation(excessOffset + 1);

			// collectively penalize (already planned) preceding nodes
			if (nodeIndex > 0) {
				// Elements that are not INode instances throw ClassCastException on the cast and
				// are skipped; the importance threshold is read again for each element.
				route.getOptimizableElementsSubList(0, nodeIndex).forEach((n) -> {
					try {
						INode preceedingNode = (INode) n;

						int nodeImportance = preceedingNode.getImportance();

						final int impThresholdForCollectivePenalization = this.propertyProvider
								.getPropertyProviderHelper().getAutoFilterImportanceThresholdForCollectivePenalization();

						// do not penalize important nodes collectively
						if (nodeImportance <= impThresholdForCollectivePenalization) {
							preceedingNode.getAutoFilterViolationCollector().increaseWHEViolation();
						}

					} catch (ClassCastException ex) {
						// elements that are not nodes are ignored
					}
				});
			}
		} else {
			/*
			 * If there is no violation and the node is not late, reward it and the
			 * preceding nodes (decreasing their autofilter value)
			 */
			if (!evaluatedNodeDataHolder.isLate()) {

				// Reached only when the working-hour limit holds and the evaluated node is not
				// late; a late node within the limit leaves every collector unchanged.
				targetElement.getAutoFilterViolationCollector().increaseWHENoViolation();

				// collectively reward (already planned) preceding nodes
				if (nodeIndex > 0) {
					// Unlike in the penalty branch, each preceding node is rewarded whatever its
					// importance.
					route.getOptimizableElementsSubList(0, nodeIndex).forEach((n) -> {
						try {
							INode preceedingNode = (INode) n;

							preceedingNode.getAutoFilterViolationCollector().increaseWHENoViolation();
						} catch (ClassCastException ex) {
							// elements that are not nodes are ignored
						}
					});
				}
			}
		}
	}

	private void checkRouteDistanceViolation(ILogicEntityRoute route, INode targetElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder, INodeConnectorItem connectorItem, int nodeIndex,
			int excessOffset) {
		// Uses the joined detail controller's current clock time and distance, not the visit end
		// used by the working-hour check, so the connector distance is evaluated at the route's
		// current time.
		Instant routeTime = Instant.ofEpochMilli(route.getJoinedDetailController().getCurAbsoluteClockTime());
		double totalRouteDistance = route.getJoinedDetailController().getCurDistance()
				+ connectorItem.getDistanceMeter(routeTime);

		double allowedExceedMeter = propertyProvider.getPropertyProviderHelper()
				.getJoptAutoFilterRouteDistanceExceedMargin();

		// if acceptable overdistance is set then take this value instead of the
		// default value
		if (route.getCurrentVisitingResource().getAcceptableOverdistanceMeter() > -1) {
			// As with overtime, a value of 0 or more overrides the global margin, while negative
			// values keep it.
			allowedExceedMeter = route.getCurrentVisitingResource().getAcceptableOverdistanceMeter();
		}

		// Example: a 100 km limit gives 100000 m; a total of 100500 m minus a 1000 m margin leaves
		// 99500 m, which is not over the limit, so there is no violation.
		if ((totalRouteDistance - allowedExceedMeter) > (route.getMaxDistanceKilometer()
				* 1000.0)) {

			// Gets the same size-based offset as the working-hour penalty.
			targetElement.getAutoFilterViolationCollector().increaseMaxRouteDistanceExceededViolation(excessOffset + 1);

			// collectively penalize (already planned) preceding nodes
			if (nodeIndex > 0) {
				// Filters the same way as the working-hour penalty: non-nodes are skipped, and
				// only nodes at or below the importance threshold are penalized.
				route.getOptimizableElementsSubList(0, nodeIndex).forEach((n) -> {
					try {
						INode preceedingNode = (INode) n;

						int nodeImportance = preceedingNode.getImportance();

						final int impThresholdForCollectivePenalization = this.propertyProvider
								.getPropertyProviderHelper().getAutoFilterImportanceThresholdForCollectivePenalization();

						// do not penalize important nodes collectively
						if (nodeImportance <= impThresholdForCollectivePenalization) {
							preceedingNode.getAutoFilterViolationCollector().increaseMaxRouteDistanceExceededViolation();
						}

					} catch (ClassCastException ex) {
						// elements that are not nodes are ignored
					}
				});
			}
		} else {
			/*
			 * If there is no violation and the node is not late, reward it and the
			 * preceding nodes (decreasing their autofilter value)
			 */
			if (!evaluatedNodeDataHolder.isLate()) {
				// As in the working-hour check, this reward is given only when the node is not
				// late.
				targetElement.getAutoFilterViolationCollector().increaseMaxRouteDistanceExceededNoViolation();

				// collectively reward (already planned) preceding nodes
				if (nodeIndex > 0) {
					// Rewards each preceding node whatever its importance.
					route.getOptimizableElementsSubList(0, nodeIndex).forEach((n) -> {
						try {
							INode preceedingNode = (INode) n;

							preceedingNode.getAutoFilterViolationCollector().increaseMaxRouteDistanceExceededNoViolation();
						} catch (ClassCastException ex) {
							// elements that are not nodes are ignored
						}
					});
				}
			}
		}
	}
}
