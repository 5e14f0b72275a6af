/*
 * Charges a route for load still carried at its current resource depot. computeWeightedLoadSum
 * multiplies each depot item's current load by the depot's empty-at-end factor for that item's id
 * and sums the products. The sum passes through the cost adjuster and is added to the route's
 * total and capacity costs. No violation is added to the result.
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
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;

import java.util.Optional;

public class EmptyAtEndLoadRestriction implements IEntityCostAssessorRouteRestriction {
    
    private IEntityRestrictionResult lastResult = null;
    private CostAdjuster costAdjuster;
    private IPropertyProvider propertyProvider;

    public EmptyAtEndLoadRestriction(final IPropertyProvider pp) {
	super( );
	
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

    @Override
    public IEntityRestrictionResult invokeRestriction(final Optional<ILogicEntityRoute> previousElement, final ILogicEntityRoute currentElement, final IEntityCostAssessor ca,
    		boolean resultRequested) {

		Optional<IResourceDepot> deliverDepotOpt = currentElement.getJoinedDetailController().getCurResourceDepot();
		// Without a current depot, the route is left untouched and an empty result is returned,
		// without updating lastResult.
		if (!deliverDepotOpt.isPresent()) {
		    		return new EntityRestrictionResult();
		}
		IResourceDepot deliverDepot = deliverDepotOpt.get();

		/*
		 * Go into restriction
		 */
		double weightedLoadSum = computeWeightedLoadSum(deliverDepot);
		double adjustedCost = costAdjuster.getAdjustedCost(currentElement, weightedLoadSum, 3);
				
		/*
		 * Create result
		 */
		EntityRestrictionResult result = new EntityRestrictionResult();
		// The adjusted cost is booked even when it is zero, for example for a depot with no items.
		currentElement.getRouteCostAndViolationController().addCost(adjustedCost);
		currentElement.getRouteCostAndViolationController().setCostCapacity(currentElement.getRouteCostAndViolationController().getCostCapacity() + adjustedCost);
		
		this.lastResult = result;
		return this.lastResult;
    }
    
    /**
     * Example: an item with load 5 and factor 2 plus an item with load 3 and factor 0 sum to 10. A
     * depot with no items gives 0.
     */
    private double computeWeightedLoadSum(IResourceDepot finalDepot) {
    	
    	return finalDepot
    	.getItems()
    	.stream()
    	.map( loadCap -> 			
    			weightedLoad( finalDepot, loadCap)
    			).mapToDouble(load -> load).sum();
    }
    
    private static double weightedLoad(IResourceDepot finalDepot, ILoadCapacity loadCap) {
    	return loadCap.getCurrentLoad() * finalDepot.getEmtpyAtEndOfRouteFactor( loadCap.getId() );
    }
    
	@Override
	public void updateRoute(ILogicEntityRoute route) {}
	
}
