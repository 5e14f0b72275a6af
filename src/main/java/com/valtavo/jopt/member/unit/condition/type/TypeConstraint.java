/*
 * Requires the route's type qualification to contain every type in this constraint's list. The
 * qualification is read from the route's qualification map under the TypeQualification class key.
 * isSatisfied answers yes or no. assessConstraint books a weighted cost for each missing type on
 * the route's cost and violation controller, counts at most one violation per call, feeds the
 * node's auto-filter collector when the global setting asks for it, and can return a violation
 * record. An empty type list is satisfied in both methods.
 */
package com.valtavo.jopt.member.unit.condition.type;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TypeConstraint implements IConstraint {

	
	private static final long serialVersionUID = -8136177117478952753L;

	/**
	 * Kept in insertion order and may hold duplicates; a duplicated type that is missing is
	 * charged twice in assessConstraint. setTypes replaces this reference and getTypes returns it.
	 */
	private List<String> types = new ArrayList<>();
	private boolean isHard = false;

	public static final String MY_TITLE = "TYPE";	
	
	
	@Override
	public String getTitle() {
		return MY_TITLE;
	}
	
	
	@Override
	public boolean isHard() {
		return this.isHard;
	}


	@Override
	public void setIsHard(boolean isHard) {
		this.isHard = isHard;
	}

	
	@Override
	public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute route) {
		Map<?, ?> qualifications = route.getQualifications();
		IQualification qualification = (IQualification) qualifications.get(TypeQualification.class);
		// A missing qualification fails only when at least one type is required.
		if (qualification == null && !this.getTypes().isEmpty()) return false;
		
		for (String type : types) {			
			if (qualification != null) {				
				if (!((TypeQualification)qualification).getTypes().contains(type)) 
					return false;
			}
		}
		
		return true;
	}
	

	@Override
	public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute route, INode node,
			CostAdjuster costAdjuster, IEntityCostAssessor ca, IPropertyProvider propertyProvider, boolean resultRequested) {
		IEntityRestrictionResult result = new EntityRestrictionResult();
		
		Map<?, ?> qualifications = route.getQualifications();
		// An empty map gives null without a lookup, which leads into the same no-qualification
		// branch.
		IQualification qualification = qualifications.isEmpty() ? null : (IQualification) qualifications.get(TypeQualification.class);
		// Without a qualification, every listed type counts as missing at once. With three types
		// the adjusted cost is tripled, yet only one violation is counted.
		if (qualification == null && !this.getTypes().isEmpty()) {
			double adjustedCost = costAdjuster.getAdjustedCost(route, getNodeTypeNoMatchCost(propertyProvider), 4);
			double totalCost = adjustedCost * this.getTypes().size();
			route.getRouteCostAndViolationController().setCostNodeType(route.getRouteCostAndViolationController().getCostNodeType() + totalCost);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);			
			route.getRouteCostAndViolationController().setNumViolationsNodeType(route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);			
			route.getRouteCostAndViolationController().addCost(totalCost); 
			
			// In this branch the collector only ever records a violation, never a no-violation.
			if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
				node.getAutoFilterViolationCollector().increaseConditionViolation();

			if (resultRequested) 
				result.addViolation(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy());
		} else {
			// Each requested type missing from the qualification adds its own cost
			boolean violated = false;
			for (String type : types) {
				if (qualification != null) {
					if (!((TypeQualification)qualification).getTypes().contains(type)) {
						double typeCost = costAdjuster.getAdjustedCost(route, getNodeTypeNoMatchCost(propertyProvider), 4);
						route.getRouteCostAndViolationController().setCostNodeType(route.getRouteCostAndViolationController().getCostNodeType() + typeCost);
						route.getRouteCostAndViolationController().addCost(typeCost); 
						violated = true;
					}
				}
			}						
			// However many types are missing, the counters go up only once per call.
			if (violated) {
				route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);			
				route.getRouteCostAndViolationController().setNumViolationsNodeType(route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);						
			}
			
			if (violated && propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
				node.getAutoFilterViolationCollector().increaseConditionViolation();

			if (resultRequested && violated) 
				result.addViolation(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NODETYPE_RESOURCE_NOT_ALLOWED.copy());
			// A call with no violation is recorded only when the global auto-filter setting is on.
			if (!violated && propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary())
				node.getAutoFilterViolationCollector().increaseConditionNoViolation();
		}
		return result;
	}

	
	@Override
	public String toString() {
		return this.types.toString();
	}
	
	
	private double getNodeTypeNoMatchCost(IPropertyProvider propertyProvider) {
		// The result is cut to a whole number. A weight of 1.5 gives 3000, and a weight of 0.0004
		// gives 0.8, which is cut to 0 and makes the type cost vanish.
		return (int) (2000.0*propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType()); 
	}

	
	
	public void addType(String type) {
		// Null is dropped silently, so this method never adds a null entry.
		if (type == null) return;
		types.add(type);
	}


	public List<String> getTypes() {
		return types;
	}
	
	
	public void setTypes(List<String> types) {
		this.types = types;		
	}


	@Override
	public boolean hasMembers() {
		// True only when at least one type has been added or set.
		if (!this.getTypes().isEmpty()) return true;
		return false;
	}
	
}
