/*
 * Prices a route's travel distance and penalizes distance beyond the route's maximum.
 * invokeRestriction gets a distance cost, with an optional CO2 share, from calculateDistanceCost.
 * When the current distance exceeds the maximum kilometers times 1000, it adds a penalty from
 * calculateMaxDistanceExceededCost, raises the route's violation counters and, if details are
 * requested, builds a violation. Both costs pass through the cost adjuster separately and are then
 * written to the route's cost-and-violation controller as a total and as the distance and
 * max-distance parts.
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
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.Optional;

public class RouteDistanceRestriction implements IEntityCostAssessorRouteRestriction {

	//-------------------- fields --------------------
	private CostAdjuster costAdjuster = new EntityCostAdjuster();
	/**
	 * Replaced by a DefaultPropertyProvider when null is passed, so the weight lookups never see
	 * null.
	 */
	private IPropertyProvider propertyProvider;
	
	
	private IEntityRestrictionResult restrictionResult;
	

	
	
	//-------------------- constructor --------------------	
	public RouteDistanceRestriction(IPropertyProvider propertyProvider) {		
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
	public IEntityRestrictionResult invokeRestriction(Optional<ILogicEntityRoute> optPrevRoute_obs, ILogicEntityRoute curRoute, 
			IEntityCostAssessor costAssessor, boolean costDetailsRequired) {
			
		double costDistance = 0.0;
		double costMaxRouteDistance = 0.0;	
		
		IViolation violation = null;
		
		
		//check for maximum distance violation
		costDistance = calculateDistanceCost(curRoute);
		// The limit is multiplied by 1000 so that both sides share the unit of getCurDistance. A
		// distance equal to the limit is not a violation.
		if(curRoute.getJoinedDetailController().getCurDistance() > curRoute.getMaxDistanceKilometer() * 1000.0) {
			
			//penalty for the exceeded distance
			costMaxRouteDistance = calculateMaxDistanceExceededCost(curRoute);
			
			//violation handling			
			curRoute.getRouteCostAndViolationController().setNumConstraintViolations(curRoute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			// Both the general constraint count and the distance-specific count grow by one on
			// each call that finds the limit exceeded.
			curRoute.getRouteCostAndViolationController().setNumViolationsRouteDistance(curRoute.getRouteCostAndViolationController().getNumViolationsRouteDistance() + 1);
			
			// Only the penalty is adjusted here. The base distance cost is adjusted after the
			// branch, so it is adjusted whether or not the limit was exceeded.
			costMaxRouteDistance = costAdjuster.getAdjustedCost(curRoute, costMaxRouteDistance, 2);
			
			if(costDetailsRequired) {
				// copy() is taken from the factory template before values are set. The violation
				// is built only when cost details are requested; otherwise null goes into the
				// result.
				violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MAXDISTANCE_EXCEEDED.copy();					
				// Example: a current distance of 120000 and a 100 km limit give (120000 - 100000)
				// / 1000 = 20.
				double exceededKMs = (curRoute.getJoinedDetailController().getCurDistance() - (curRoute.getMaxDistanceKilometer() * 1000.0)) / 1000.0;
				violation.setValue(new StringBuilder().append(" Overdistance [km]: ").append(exceededKMs).toString(),String.valueOf(exceededKMs));
			}		
		}
			
		//adjust costs
		costDistance = costAdjuster.getAdjustedCost(curRoute, costDistance, 2);
		
		IEntityRestrictionResult retVal = new EntityRestrictionResult();
		retVal.addViolation(violation);
		
		//add costs
		double totalRouteWithAddResCost = costDistance + costMaxRouteDistance;
		curRoute.getRouteCostAndViolationController().addCost(totalRouteWithAddResCost);		
		curRoute.getRouteCostAndViolationController().setCostDistance(curRoute.getRouteCostAndViolationController().getCostDistance() + costDistance);		
		// All three controller updates add to existing values, so the distance and max-distance
		// parts grow in step with the total passed to addCost.
		curRoute.getRouteCostAndViolationController().setCostMaxRouteDistance(curRoute.getRouteCostAndViolationController().getCostMaxRouteDistance() + costMaxRouteDistance);
		
		
		restrictionResult = retVal;
		
		return restrictionResult;

	}

	
	@Override
	public void updateRoute(ILogicEntityRoute curRoute) {}

	
	
	
	
	
	//-------------------- help methods --------------------
	public static double calculateCO2Emissions(ILogicEntityRoute route) {
		double totalDistance = route.getJoinedDetailController().getCurDistance();
		// Example: a distance of 120000 with an emission factor of 0.2 gives 120000 * 0.2 / 1000 =
		// 24.
		return totalDistance * route.getCurrentVisitingResource().getAverageCO2EmissionFactor() / 1000.0;
	}
	
	private double calculateDistanceCost(ILogicEntityRoute curRoute) {
		
		double totalDistanceKM = curRoute.getJoinedDetailController().getCurDistance() / 1000.0;
		
		// Example: 120000 / 1000 = 120 kilometers, and with both weights at 1 the base cost is
		// 120.
		double costDistance = totalDistanceKM * propertyProvider.getPropertyProviderHelper().getjOptWeightTotalDistance() * propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance();				

		// account for CO2 costs of route travel
		if(propertyProvider.getPropertyProviderHelper().getjOptWeightCO2() > 0.0) {

			// Skipped when the CO2 weight is zero or negative, so no emission lookup happens in
			// that case.
			double co2Emissions = calculateCO2Emissions(curRoute);

			// Continuing the example, a CO2 weight of 0.01 and emissions of 24 add 0.01 * 24 *
			// 1000 = 240.
			costDistance += propertyProvider.getPropertyProviderHelper().getjOptWeightCO2() * co2Emissions * 1000.0;

		}
		
		return costDistance;
	}
	
	private double calculateMaxDistanceExceededCost(ILogicEntityRoute curRoute) {
		
		double costMaxRouteDistance = 0.0;		
		double exceededDistanceKM = curRoute.getJoinedDetailController().getCurDistance() - (curRoute.getMaxDistanceKilometer() * 1000.0);
		// Called only after the limit was exceeded, so the difference is positive. Example: 120000
		// - 100000 = 20000, and with both weights at 1 the penalty is 20000. The int cast drops
		// any fraction.
		costMaxRouteDistance += (int)(exceededDistanceKM * propertyProvider.getPropertyProviderHelper().getjOptWeightMaxDistanceExceeded() * propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance());			
		return costMaxRouteDistance;
	}
}
