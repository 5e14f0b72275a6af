/*
 * Adds cost when the visiting resource must be empty at route end and the load at route start
 * differs from its capacity. Differences are summed per capacity dimension as absolute values, so
 * both underload and overload count. A total above 0.1 is multiplied by the capacity weight,
 * adjusted, and added to the route's capacity cost, and the same amount to its total cost. No
 * violation is reported.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.routelevel;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.Optional;

public class EmptyResourceCapacityRestriction
		implements IEntityCostAssessorRouteRestriction {

	private IEntityRestrictionResult lastResult;
	private CostAdjuster costAdjuster;
	private IPropertyProvider propertyProvider;

	public EmptyResourceCapacityRestriction(IPropertyProvider pp) {
		super();

		this.costAdjuster = new EntityCostAdjuster();
		
		if (pp == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = pp;
		}
	}

	private void setPropertyProvider(IPropertyProvider pp) {
		if (pp == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = pp;
		}
	}

	private IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}
	
	private CostAdjuster getCostAdjuster() {
		return this.costAdjuster;
	}

	@Override
	public IEntityRestrictionResult invokeRestriction(
			Optional<ILogicEntityRoute> previousElement,
			ILogicEntityRoute currentElement, IEntityCostAssessor ca,
			boolean resultRequested) {

		IResource visitingResource = currentElement.getCurrentVisitingResource();
		double[] loadAtStartOfRoute = currentElement.getJoinedDetailController().getCurVisitorLoad();
		// Resources not required to be empty at the end, and routes without a start load, get an
		// empty result and no cost.
		if(!visitingResource.isEmptyAtEndOfRoute() || loadAtStartOfRoute == null) {
			return new EntityRestrictionResult();
		}

		/*
		 * Check capacity violation 
		 */
		
		double accumulatedViolatedCapacity = 0;
		// Iterates over the load array's length, so the resource's capacity array must be at least
		// as long. Example: capacity [10, 5] and load [10, 3] give 0 + 2 = 2.
		for (int index = 0; index < loadAtStartOfRoute.length; index ++) {
			double capacityResource = visitingResource.getCapacity()[index];
			double capacityLoad = loadAtStartOfRoute[index];
			double violatedCapacity = 
					Math.abs( capacityResource - capacityLoad );
			accumulatedViolatedCapacity += violatedCapacity;
		}
				
		double cost = 0.0;
		// Totals of 0.1 or less cost nothing. With the example total 2 and weight 4, the cost
		// before adjustment is 8.
		if ( accumulatedViolatedCapacity > 0.1 ) {
			cost = Math.abs( accumulatedViolatedCapacity ) 
				* getPropertyProvider().getPropertyProviderHelper().getjOptWeightCapacity();
			cost = getCostAdjuster().getAdjustedCost(currentElement, cost, 3);
			currentElement.getRouteCostAndViolationController().setCostCapacity(currentElement.getRouteCostAndViolationController().getCostCapacity() + cost);
		}
		
		// Reached on every non-exiting path and adds zero when the threshold was not passed; the
		// capacity cost is changed only above the threshold.
		currentElement.getRouteCostAndViolationController().addCost(cost);
		
		this.lastResult = new EntityRestrictionResult();
		return this.lastResult;
	}

	@Override
	public void updateRoute(ILogicEntityRoute route) {}
}
