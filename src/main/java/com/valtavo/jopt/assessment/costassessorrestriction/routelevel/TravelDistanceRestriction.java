/*
 * Charges the drive between two consecutive routes of the same resource. The distance from the
 * previous route's last geo element to the current route's first is looked up through the
 * assessor's node connector. It is then weighted, adjusted, and added to the current route's total
 * and distance costs. Guards return an empty result and book nothing when there is no previous
 * route, the resource-location-bias weight is not positive, the resources differ, an endpoint or
 * connection is missing, or the two positions match exactly.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.routelevel;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;

import java.util.Optional;

public class TravelDistanceRestriction implements IEntityCostAssessorRouteRestriction {
    
    private double distanceFactor;

    private IEntityRestrictionResult lastResult;
    private CostAdjuster costAdjuster;
    private IPropertyProvider propertyProvider;
    
    /**
     * Private constructor; a null provider falls back to a DefaultPropertyProvider.
     */
    private TravelDistanceRestriction(IPropertyProvider pp) {
    	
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

    @Override
    public IEntityRestrictionResult invokeRestriction(final Optional<ILogicEntityRoute> previousElement, final ILogicEntityRoute currentElement, final IEntityCostAssessor ca,
    		boolean resultRequested) {
    	
    	if( !previousElement.isPresent()) {
    		return new EntityRestrictionResult();
    	}
        
    	/*
    	 * Check for plausibility
    	 */
    	if (propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationBias() <= 0 ) {
    		return new EntityRestrictionResult();
    	}
    	ILogicEntityRoute prevRoute = previousElement.get();
    	// Compared by reference: both routes must hold the very same resource object.
    	if (prevRoute.getCurrentVisitingResource() != currentElement.getCurrentVisitingResource()) {
    		return new EntityRestrictionResult();
    	}
    	
    	
    	// Last geo element 
    	IOptimizationElement lastElement = prevRoute.getLastGeoElementWithinRoute();
    	IOptimizationElement firstElement = currentElement.getFirstGeoElementWithinRoute();
        if( lastElement == null || firstElement == null) {
        		return new EntityRestrictionResult();
        }
        
        Position lastPos = lastElement.getPosition();
        Position firstPos = firstElement.getPosition();
        // Identical positions mean no travel. If either position is null, this check is skipped
        // and the connector is asked anyway.
        if( lastPos != null && firstPos != null && lastPos.exactMatchesOtherPosition(firstPos)) {
        		return new EntityRestrictionResult();
        }
        
        /*
         * Go into restriction
         */
        final INodeConnectorItem connection = ca.getNodeConnector().getNodeConnection( lastElement,  firstElement, currentElement);
        if( connection == null) {
        		return new EntityRestrictionResult();
        }
        
        // Example: 5000 m with all three weights at 1 gives 0.1 × 5000 = 500 before adjustment.
        double distance = connection.getDistanceMeter();
        double weightedDistance = weightDistance(distance);
        double adjustedCost = costAdjuster.getAdjustedCost(currentElement, weightedDistance, 2);
    		        
        /*
         * Create result
         */
        EntityRestrictionResult result = new EntityRestrictionResult();
        
        currentElement.getRouteCostAndViolationController().addCost(adjustedCost);
        currentElement.getRouteCostAndViolationController().setCostDistance(currentElement.getRouteCostAndViolationController().getCostDistance() + adjustedCost);
		
		// lastResult is updated only here, not on the guard returns.
		this.lastResult = result;
		return this.lastResult;
    }
    
    private double weightDistance(final double distance) {
    	/*
    	 * Weight distance
    	 */
        return 0.1 * distance 
        		* propertyProvider.getPropertyProviderHelper().getjOptWeightResourceLocationBias()
        		* propertyProvider.getPropertyProviderHelper().getjOptWeightTotalDistance()
        		* propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance();
    }

	@Override
	public void updateRoute(ILogicEntityRoute route) {}
	
}
