package com.valtavo.jopt.assessment.costassessor;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.Optional;

/**
 * Helper of a cost assessor that evaluates a single visit: arrival, idle, departure, early or
 * late deviations, and the load change of the visitor.
 */
public interface CostAssessorHolder {

	/**
	 * Back-reference to the assessor this helper works for.
	 */
	public void setCostAssessor(IEntityCostAssessor costAssessor);

	public IEntityCostAssessor getCostAssessor();

	public void attachOptimization(IOptimization optimization);

	public Optional<IOptimization> getOptimization();

	/**
	 * Evaluates the visit of a node on the route and writes the resulting time window state into
	 * curHolder, which is returned.
	 */
	public EvaluatedNodeDataHolder evaluateVisit(IPropertyProvider propertyProvider, ILogicEntityRoute route,
			double curDistance, long curTravelTime, IOptimizationElement prevElement, EvaluatedNodeDataHolder prevHolder,
			INode node, EvaluatedNodeDataHolder curHolder, long curAbsoluteRouteClockTime, boolean isFirstNode,
			boolean resultRequested, boolean isCallFromTestDataHolder);

	public long passThrough(long longValue);

	/**
	 * Applies the load or unload of the node to the route's current visitor load.
	 */
	public void applyVisitorLoad(ILogicEntityRoute route, INode node, EvaluatedNodeDataHolder curEvaluatedTimeWindowDataHolder);

}
