/*
 * For scheduled routes, multiplies the visiting resource's working-hours index by the
 * compact-at-beginning weight. It adds the product both to the route's total cost and to its
 * time-compactness cost, with no cost adjuster in between. Unscheduled routes get no cost.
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

import java.util.Optional;

/**
 * Adds a cost for scheduled routes proportional to the working hours index
 * of the visiting resource.
 */
public final class CompactAtBeginningRestriction
    implements IEntityCostAssessorRouteRestriction {
    
	private IEntityRestrictionResult lastResult = null;
    private CostAdjuster costAdjuster;
    private IPropertyProvider propertyProvider;

    /**
     * Private, so instances come only from inside the class; a null provider is replaced by a
     * DefaultPropertyProvider.
     */
    private CompactAtBeginningRestriction(IPropertyProvider pp) {
    	
    	new EntityCostAdjuster();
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
    public final IEntityRestrictionResult invokeRestriction(final Optional<ILogicEntityRoute> prevRoute, final ILogicEntityRoute currentRoute, final IEntityCostAssessor ca,
    		boolean resultRequested) {
    	
    	    	
    	/*
    	 * Create result
    	 */
    	EntityRestrictionResult result = new EntityRestrictionResult();
    	result.addViolation(null);
        
        {

        	/*
        	 * Compute cost
        	 */
        	if( currentRoute.isScheduled()) {
	        	// Example: index 2 and weight 10 add 20 to the total cost and 20 to the
	        	// compactness cost; index 0 adds nothing.
	        	double index = currentRoute.getCurrentVisitingResourceWorkingHoursIndex();
	        	
	        	double cost = index 
	    				* getPropertyProvider().getPropertyProviderHelper().getjOptWeightCompactAtBeginning();
	    		currentRoute.getRouteCostAndViolationController().addCost(cost);
	    		currentRoute.getRouteCostAndViolationController().setCostTimeCompactness(
	    				currentRoute.getRouteCostAndViolationController().getCostTimeCompactness() + cost );

        	}
    		
        }

		
		// Scheduled and unscheduled routes get the same kind of result; only the booked cost
		// differs.
		this.lastResult = result;
		return this.lastResult;
    }
    
	@Override
	public final void updateRoute(ILogicEntityRoute route) {}
	
}
