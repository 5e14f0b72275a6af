/*
 * Gathers into one result the violations from every constraint on the node, then on the route's
 * current visiting resource, then on the route's duty hours. Each constraint is assessed with the
 * same entity, route, node, cost adjuster, cost assessor and property provider, and only its
 * violations are kept. When none of the three sources has constraints, null is returned rather
 * than an empty result. When the route is null, only the node's constraints are looked at, so
 * resource and duty-hour lookups never touch a null route.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.constraint;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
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
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;

public class AnyConstraintRestriction implements IEntityCostAssesorNodeRestriction {
	
	/**
	 * Falls back to a DefaultPropertyProvider when the constructor gets null, so the assessments
	 * below never receive a null provider.
	 */
	private IPropertyProvider propertyProvider;
	/**
	 * One adjuster per restriction instance, passed to every constraint assessed here.
	 */
	private CostAdjuster costAdjuster = new EntityCostAdjuster();
	private IEntityRestrictionResult restrictionResult;
	
	
	public AnyConstraintRestriction(IPropertyProvider propertyProvider) {
		setPropertyProvider(propertyProvider);
	}
	
	
	private void setPropertyProvider(IPropertyProvider propertyProvider) {
		if (propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = propertyProvider;
		}
		
	}
	
	private IPropertyProvider getPropertyProvider()
	{
		return this.propertyProvider;
	}
	
	private CostAdjuster getCostAdjuster() {
		return this.costAdjuster;
	}
	
	
	@Override
	public IEntityRestrictionResult invokeRestriction(IEntity en, ILogicEntityRoute route, INode node, IOptimizationElement lastGeoLocationElement, 
			IOptimizationElement prevElement, EvaluatedNodeDataHolder holder, IEntityCostAssessor ca, boolean resultRequested) {
		
		//if there are no constraints on node, resource or duty hours, just leave.
		if (!node.getConstraints().isEmpty() || (route != null && !route.getCurrentVisitingResource().getConstraints().isEmpty())
				|| (route != null && !((IWorkingHours) route.getRouteDutyHours()).getConstraints().isEmpty())) {
			
			// Created only once the check above shows at least one constraint exists, so callers
			// can tell "nothing to assess" (null) from "assessed, maybe without violations".
			IEntityRestrictionResult result = new EntityRestrictionResult();
			
			//first take node constraints...
			for (IConstraint c : node.getConstraints()) {
				// Only the violations are copied over; anything else in the constraint's own
				// result is dropped.
				result.addViolations(c.assessConstraint(en, route, node, costAdjuster, ca, propertyProvider, resultRequested).getViolations());
			}
			
			//...followed by resource and finally actual duty hours
			if (route != null) {
				for (IConstraint c : route.getCurrentVisitingResource().getConstraints()) {
					result.addViolations(c.assessConstraint(en, route, node, costAdjuster, ca, propertyProvider, resultRequested).getViolations());
				}
				// The duty hours returned by the route are cast to IWorkingHours, so they must
				// implement it or this throws a ClassCastException.
				for (IConstraint c : ((IWorkingHours) route.getRouteDutyHours()).getConstraints()) {
					result.addViolations(c.assessConstraint(en, route, node, costAdjuster, ca, propertyProvider, resultRequested).getViolations());
				}
			}
			
			return result;
		}
		
		return null;		
	}


}
