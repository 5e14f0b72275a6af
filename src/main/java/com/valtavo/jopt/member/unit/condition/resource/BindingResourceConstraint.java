/*
 * Scores a resource visiting a node against a map of allowed resource ids and their priorities.
 * The resource is looked up by its constraint alias id when present, otherwise by its id. A
 * missing id is a violation with a fixed cost. A configured id costs more the further its priority
 * lies below the map's maximum priority. Both costs go to the route's cost and violation
 * controller. isSatisfied only checks membership. An empty map imposes no restriction.
 */
package com.valtavo.jopt.member.unit.condition.resource;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

/**
 * Resource constraint binding {@link INode}s to the configured
 * {@link IResource}s. Visiting with a resource that is not configured is a
 * violation; visiting with a configured one costs more the lower its priority
 * is compared to the maximum priority.
 *
 */
public class BindingResourceConstraint extends AbstractResourceConstraint implements IConstraintResource {

	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = -8136177117478952753L;

	/**
	 * The unique string identifier for this class' type of constraints.
	 */
	public static final String MY_TITLE = "BINDING RESOURCE";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTitle() {
		return MY_TITLE;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute routeToCheck) {
		// An empty map binds the node to no resource, so any visiting resource passes;
		// assessConstraint exits the same way.
		if (getResPriorityMap().isEmpty())
			return true;
		// Resources sharing a constraint alias id share one map entry; -1 marks an id that is not
		// in the map.
		IResource resource = routeToCheck.getCurrentVisitingResource();
		// Check if resource is allowed
		int priority = getResPriorityMap().getOrDefault(resource.getConstraintAliasId()
				.orElse(resource.getId()), -1);
		// addResource only stores positive priorities, so any id found in the map satisfies the
		// constraint.
		if (priority >= 0)
			return true;
		else
			return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return getResPriorityMap().toString();
	}
	
	@Override
	public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute lroute, INode node,
			CostAdjuster cad, IEntityCostAssessor ca, IPropertyProvider propertyProvider, boolean resultRequested) {
		
		// Returned empty for an allowed resource; a violation is added only for a disallowed one,
		// and only when resultRequested is set.
		IEntityRestrictionResult result = new EntityRestrictionResult();

		if (getResPriorityMap().isEmpty())
			return result;
		
		IResource resource = lroute.getCurrentVisitingResource();
		// Check if resource is allowed
		final int priority = getResPriorityMap().getOrDefault(resource.getConstraintAliasId()
				.orElse(resource.getId()), -1);
		
		double cost = 0;
		
		// A disallowed resource gets the fixed cost and counts as both a constraint violation and
		// a node-type violation. The early return keeps the priority-based cost below from also
		// being charged.
		if (priority < 0) {
			// Example: with weight 1.5 the base cost is (int)(2000 * 1.5) = 3000, which is then
			// passed through the CostAdjuster.
			cost = cad.getAdjustedCost(lroute, getNodeTypeNoMatchCost(propertyProvider), 4);
			lroute.getRouteCostAndViolationController().setCostPreferredResource(
					lroute.getRouteCostAndViolationController().getCostPreferredResource() + cost);
			lroute.getRouteCostAndViolationController().setNumConstraintViolations(
					lroute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			lroute.getRouteCostAndViolationController().setNumViolationsNodeType(
					lroute.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
				lroute.getRouteCostAndViolationController().addCost(cost);
			// The auto-filter counters on the node change only when the property provider reports
			// that global auto filtering is needed.
			if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
				node.getAutoFilterViolationCollector().increaseResourceMismatchViolation();
			if (resultRequested)
				result.addViolation(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy());
			return result;
		}

		// Penalty grows with the distance to the maximum priority
		cost = cad.getAdjustedCost(lroute, getNodeTypeMatchCost(propertyProvider, (double) getMaxPriority() - priority), 4); 
		// Allowed resource: with max priority 5, priority 3 and weight 1.0 the base cost is
		// (int)(2 * 100 * 1.0) = 200. A top-priority resource costs 0. No violation is counted on
		// this path.
		lroute.getRouteCostAndViolationController().setCostPreferredResource(
    			lroute.getRouteCostAndViolationController().getCostPreferredResource() + cost);
		lroute.getRouteCostAndViolationController().addCost(cost);

		if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
			node.getAutoFilterViolationCollector().increaseResourceMismatchNoViolation();
		
		return result;
	}
	
	/**
	 * The int cast truncates the weighted cost before it widens back to double.
	 */
	private double getNodeTypeNoMatchCost(IPropertyProvider propertyProvider) {
		return (int) (2000.0d *
		propertyProvider.getPropertyProviderHelper().getjOptWeightPreferableResource());
	}
	
	private double getNodeTypeMatchCost(IPropertyProvider propertyProvider, double deltaPriority) {
		// Truncation matters for small weights: delta 1 with weight 0.0125 gives (int) 1.25 = 1.
		return (int) (deltaPriority * 100.0d *
		propertyProvider.getPropertyProviderHelper().getjOptWeightPreferableResource());
	}
	
}
