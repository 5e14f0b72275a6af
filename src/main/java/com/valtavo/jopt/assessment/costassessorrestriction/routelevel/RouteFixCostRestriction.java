/*
 * Adds the visiting resource's fixed cost to a scheduled route. invokeRestriction reads the fix
 * cost and writes it to the route's cost-and-violation controller, both to the general cost and to
 * the resource fix cost figure. It returns a result with a null violation and also stores that
 * result in restrictionResult. Unscheduled routes get no cost.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.routelevel;

import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.Optional;

public class RouteFixCostRestriction implements IEntityCostAssessorRouteRestriction {

	//-------------------- fields --------------------
	private CostAdjuster costAdjuster = new EntityCostAdjuster();
	/**
	 * A null argument is replaced by a DefaultPropertyProvider.
	 */
	private IPropertyProvider propertyProvider;
	
	private IEntityRestrictionResult restrictionResult;
	
		
	//-------------------- constructor --------------------
	public RouteFixCostRestriction(IPropertyProvider propertyProvider) {
		this.setPropertyProvider(propertyProvider);
	}
	
	
	//-------------------- getters / setters --------------------
	private void setPropertyProvider(IPropertyProvider propertyProvider) {
		if(propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider(); 
		} else {
			this.propertyProvider = propertyProvider;
		}
	}
	
	
	private IPropertyProvider getPropertyProvider() {return this.propertyProvider;}

	
	
	
	//-------------------- logic --------------------
	@Override
	public IEntityRestrictionResult invokeRestriction(Optional<ILogicEntityRoute> optPrevRoute, ILogicEntityRoute curRoute, 
			IEntityCostAssessor costAssessor, boolean costDetailsRequired) {
		
	
		 
		IViolation violation = null;				
		// Read before the scheduling check, so getCurrentVisitingResource is called for
		// unscheduled routes as well.
		double resourceFixCost = curRoute.getCurrentVisitingResource().getFixCost();
		
		IEntityRestrictionResult retVal = new EntityRestrictionResult();		
		// Only null is added, so this restriction reports cost but never a concrete violation.
		retVal.addViolation(violation);
		
		if(curRoute.getRouteStart() == curRoute.getCurrentVisitingResource()) {
			curRoute.getRouteTermination();
			curRoute.getCurrentVisitingResource();
		}
		if(curRoute.isScheduled()) {
			curRoute.getRouteCostAndViolationController().addCost(resourceFixCost);			
			// The fix cost is added on top of the existing figure, so each call on the same
			// controller charges it again. Example: a fix cost of 50 on an existing 100 gives 150.
			curRoute.getRouteCostAndViolationController().setResourceFixCost(curRoute.getRouteCostAndViolationController().getResourceFixCost() + resourceFixCost);
		}

		restrictionResult = retVal;
		
		return restrictionResult;
	}

	
	@Override
	public void updateRoute(ILogicEntityRoute curRoute) {}

	

	
}
