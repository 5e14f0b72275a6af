package com.valtavo.jopt.assessment.costassessor;

import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom.ICustomNodeLevelRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom.ICustomRouteLevelRestriction;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

import java.util.List;

/**
 * Computes the cost and the violations of an entity, or of a single route, by running the node,
 * route, multi-route and job restrictions on it.
 */
public interface IEntityCostAssessor {

	/**
	 * Adds a caller's node-level restriction, run after the existing node restrictions.
	 */
	public void attachCustomNodeLevelRestriction(ICustomNodeLevelRestriction nodeLevelRestrition);

	/**
	 * Adds a caller's route-level restriction, run after the existing route restrictions.
	 */
	public void attachCustomRouteLevelRestriction(ICustomRouteLevelRestriction routeLevelRestrition);

	public INodeEdgeConnector getNodeConnector();

	/**
	 * Drops the restrictions that do not apply to the given entity and adds the ones it needs.
	 */
	public void updateRestrictions(IEntity baseEntity);

	/**
	 * Adds the restrictions the given elements need and that are not there yet.
	 */
	public void addMissingRestrictions(List<IOptimizationElement> elements);

	/**
	 * The helper that evaluates a single visit (times, deviations, load).
	 */
	public CostAssessorHolder getEntityCostAssessorHelper();

	public IPropertyProvider getPropertyProvider();

	/**
	 * Like {@link #assess(IEntity, boolean)}, but one call at a time.
	 */
	public void synchronizedAssess(IEntity en, boolean isResultRequested);

	public void assess(IEntity en, boolean isResultRequested);

	public void assess(IEntity en, boolean forceEvaluateCompanyNodes, boolean isResultRequested);

	public void assess(IEntity en, boolean forceEvaluateCompanyNodes, boolean isResultRequested, boolean forceEvaluateJobViolations);

	public boolean assessRouteIgnoreEntity(ILogicEntityRoute curRoute, boolean forceEvaluateCompanyNodes, boolean isResultRequested);

	/**
	 * Evaluates a route which is not associated to an entity directly.
	 */
	public boolean assessRouteIgnoreEntity(ILogicEntityRoute curRoute);

	/**
	 * Evaluates a route; returns false when the route is already assessed and no result is
	 * requested.
	 */
	public boolean assessRoute(ILogicEntityRoute prevRoute, ILogicEntityRoute curRoute, IEntity en,
			boolean forceEvaluateCompanyNodes, boolean isResultRequested);

	/**
	 * Evaluates the visit of curElement on the route and runs the node restrictions on it.
	 */
	public EvaluatedNodeDataHolder invokeNodeAssessment(IPropertyProvider pp, ILogicEntityRoute curRoute,
			IOptimizationElement prevElement, EvaluatedNodeDataHolder prevHolder, IOptimizationElement curElement,
			IOptimizationElement curLastGeoLocationElement, IEntity en, boolean isFirstNode, boolean isLastNode,
			boolean isResultRequested);

	/**
	 * Adds the given times to the route's running totals and moves its clock.
	 */
	public void updateRouteTimes(IOptimizationElement curElement, ILogicEntityRoute curRoute, long transitTime,
			long idleTime, long whiteSpaceTime, long productiveEventDuration, long productiveEventNodeDuration,
			long flexTimeCorrection, long shiftTimeCorrection);

	/**
	 * Adds a positive distance to the route's running distance.
	 */
	public void updateRouteDistances(IOptimizationElement el, ILogicEntityRoute curRoute, double correctDist);

}
