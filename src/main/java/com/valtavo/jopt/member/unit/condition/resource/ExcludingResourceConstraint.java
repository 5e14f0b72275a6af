/*
 * Scores a resource visiting a node against a map of excluded resource ids and their priorities.
 * The resource is looked up by its constraint alias id when present, otherwise by its id. An id
 * not in the map costs nothing. A listed id is counted as a violation with a cost proportional to
 * its priority. That cost goes into the route's unpreferred-resource cost and its total cost. An
 * empty map excludes nothing.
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
 * Resource constraint excluding the configured {@link IResource}s from
 * {@link INode}s having this constraint. Visiting with a configured resource
 * is a violation whose cost grows with the resource's priority.
 *
 */
public class ExcludingResourceConstraint extends AbstractResourceConstraint implements IConstraintResource {
	
	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = -8136177117478952753L;
	
	/**
	 * The unique string identifier for this class' type of constraints.
	 */
	private static final String MY_TITLE = "EXCLUDING RESOURCE";
	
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
		// An empty map excludes no resource, so every visit passes.
		if (getResPriorityMap().isEmpty())
			return true;
		IResource resource = routeToCheck.getCurrentVisitingResource();
		// Check if resource is banned
		int priority = getResPriorityMap().getOrDefault(resource.getConstraintAliasId()
				.orElse(resource.getId()), -1);
		// Missing ids (-1) pass, and so does a stored priority of 0; only a positive priority
		// fails.
		if (priority <= 0)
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
		
		// Returned empty unless an excluded resource is found and resultRequested is set.
		IEntityRestrictionResult result = new EntityRestrictionResult();

		if (getResPriorityMap().isEmpty())
			return result;
		
		IResource resource = lroute.getCurrentVisitingResource();
		// Check if resource is banned
		int priority = getResPriorityMap().getOrDefault(resource.getConstraintAliasId()
				.orElse(resource.getId()), -1);
		
		// The resource is not excluded: no cost and no violation. Only the auto-filter
		// no-violation counter is raised.
		if (priority < 0) {
			if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
				node.getAutoFilterViolationCollector().increaseResourceMismatchNoViolation();
			return result;
		}

		// Consider penalty for the banned resource visited on route
		double cost =  cad.getAdjustedCost(lroute, getNodeTypeMatchCost(propertyProvider, priority), 4); 
		// Example: priority 2 with weight 0.5 gives a base cost of (int)(2 * 2000 * 0.5) = 2000
		// before adjustment. It is kept apart from the preferred-resource cost used by binding
		// constraints.
		lroute.getRouteCostAndViolationController().setCostUnPreferredResource(
				lroute.getRouteCostAndViolationController().getCostUnPreferredResource() + cost);
		lroute.getRouteCostAndViolationController().setNumConstraintViolations(
				lroute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
		lroute.getRouteCostAndViolationController().setNumViolationsNodeType(
				lroute.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
		// The same adjusted cost is also added to the route's total, after both violation counters
		// are raised.
		lroute.getRouteCostAndViolationController().addCost(cost);
		if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
			node.getAutoFilterViolationCollector().increaseResourceMismatchViolation();
		
		// Each call adds a copy of the shared violation template, so the template itself stays
		// unchanged.
		if (resultRequested)
			result.addViolation(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy());
		
		return result;
	}
	
	/**
	 * The int cast truncates, so priority 1 with weight 0.0004 gives (int) 0.8 = 0.
	 */
	private double getNodeTypeMatchCost(IPropertyProvider propertyProvider, double priority) {
        return (int) (priority * 2000.0d *
        propertyProvider.getPropertyProviderHelper().getjOptWeightUnPreferableResource());
    }
	
}
