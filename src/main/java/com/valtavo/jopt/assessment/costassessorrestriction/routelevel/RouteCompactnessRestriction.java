/*
 * Charges a scheduled route a compactness cost that grows with the index of the resource's current
 * working hours and with the number of elements on the route. invokeRestriction reads the element
 * counts and adds the cost to the route's cost-and-violation controller, both to the general cost
 * and to the compactness figure. It returns a result without a concrete violation and also keeps
 * that result in restrictionResult.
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

public class RouteCompactnessRestriction implements IEntityCostAssessorRouteRestriction {

	
	//-------------------- fields --------------------
	private CostAdjuster costAdjuster = new EntityCostAdjuster();
	/**
	 * Never null after construction, because a null argument is replaced by a
	 * DefaultPropertyProvider, so the weight lookup in invokeRestriction needs no null check.
	 */
	private IPropertyProvider propertyProvider;
	
	/**
	 * Holds the result of the most recent invokeRestriction call on this instance.
	 */
	private IEntityRestrictionResult restrictionResult;
	
		
			
	
		
	//-------------------- constructor --------------------	
	public RouteCompactnessRestriction(IPropertyProvider propertyProvider) {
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
		IEntityRestrictionResult retVal = new EntityRestrictionResult();		
		// The violation is null here, so this restriction reports only cost and never a concrete
		// violation.
		retVal.addViolation(violation);
		
		//compactness cost: a scheduled route is weighted by its working hours index and its number of elements
		if(curRoute.isScheduled()) {			
			// Unscheduled routes skip this block and get no compactness cost.
			int numRoutePillars = curRoute.getRoutePillars().size();
			int numViolElems = curRoute.getRouteOptimizableElements().size();
			int numTimeCritElems = curRoute.getRouteNoneOptimizableElements().size();

			double totalElss = (double)(numRoutePillars + numViolElems + numTimeCritElems);
			// Example: working hours index 2, compactness weight 0.5, and 3 pillars + 4
			// optimizable + 1 non-optimizable elements give 2 * 0.5 * 8 = 8. An index of 0 or an
			// empty route yields 0.
			double costCurEmptyRoute = (double)curRoute.getCurrentVisitingResourceWorkingHoursIndex() * propertyProvider.getPropertyProviderHelper().getjOptWeightCompactAtBeginning() * totalElss;
			curRoute.getRouteCostAndViolationController().addCost(costCurEmptyRoute);
			// The cost goes into the total through addCost and is also added on top of the
			// existing compactness figure, so repeated calls on the same controller accumulate.
			curRoute.getRouteCostAndViolationController().setCostTimeCompactness(curRoute.getRouteCostAndViolationController().getCostTimeCompactness() + costCurEmptyRoute);					
		}

		restrictionResult = retVal;		
		
		return restrictionResult;
	}

	
	
	
	
	@Override public void updateRoute(ILogicEntityRoute curRoute) {}

	

 

	
	
	
	
	
	
}
