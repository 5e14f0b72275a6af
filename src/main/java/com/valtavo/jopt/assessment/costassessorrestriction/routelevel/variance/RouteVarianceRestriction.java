package com.valtavo.jopt.assessment.costassessorrestriction.routelevel.variance;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.IEntityCostAssessorRouteRestriction;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.util.Optional;

/**
 * Restriction for the penalization of distance variances in one route.<br>
 * The distance pattern cost is calculated by the helper class {@linkplain RoutePatternDistanceHelper}.<br>
 */
public class RouteVarianceRestriction implements IEntityCostAssessorRouteRestriction {

	private IEntityRestrictionResult restrictionResult;
	private CostAdjuster costAdjuster = new EntityCostAdjuster();
	/**
	 * Never null after construction: a null argument is replaced by a DefaultPropertyProvider.
	 */
	private IPropertyProvider propertyProvider;
	private RoutePatternDistanceHelper distanceHelper;
	
	private static final double DISTANCE_CAP = 10000;
	
	/**
	 * Creates an instance.<br>
	 * Initializes the PropertyProvider instance with the given one.
	 * If the given provider is NULL, a DefaultPropertyProvider instance is created internally.
	* @see {@link IPropertyProvider}.
	 * @param propertyProvider	The provider. May be NULL.
	 */
	public RouteVarianceRestriction(final IPropertyProvider propertyProvider) {
		if (propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
		} else {
			this.propertyProvider = propertyProvider;
		}
		this.distanceHelper = new RoutePatternDistanceHelper();
	}
	
	/**
	 * Initializes the PropertyProvider instance with the given one.
	 * If the given provider is NULL, a DefaultPropertyProvider instance is created internally.
	* @see {@link IPropertyProvider}.
	 * @param propertyProvider	The provider. May be NULL.
	 */
	private void setPropertyProvider(final IPropertyProvider propertyProvider) {
		if (propertyProvider == null) {
			this.propertyProvider = new DefaultPropertyProvider();
			return;
		}
		this.propertyProvider = propertyProvider;
	}

	/**
	 * Getter.
	 */
	private IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}
	
	 /**
	  * The actual assessment method.<br>
	  * If the distance variation pattern weight is zero, an empty result is returned. Otherwise the
	  * weighted and adjusted distance pattern cost is added to the route.<br>
	  * @param prevRoute	Route which was used as base for the directly following operation
	  * to the ILogicEntityRoute.
	  * @param route	The operated route.
	  * @param ca	Assessor which initiated this call.
	  * @param resultRequested	True, if IEntityRestrictionResult returned by this method is required by the
	  * further problem solving process.
	  * @return	The result of the restriction invocation.
	  */
	 @Override
	 public IEntityRestrictionResult invokeRestriction(final Optional<ILogicEntityRoute> prevRoute, final ILogicEntityRoute route, 
			 final IEntityCostAssessor ca, final boolean resultRequested) {
		 
		 // A zero pattern weight disables the restriction: no cost is added and an empty result is
		 // returned.
		 if (this.propertyProvider.getPropertyProviderHelper().getjOptWeightDistanceVariationPattern() == 0d) {
			 return new EntityRestrictionResult();
		 } 
		 
		 IViolation violation = null;
		 
		 // Always uses MULTI_PATTERN, so only short, lightly used cities contribute.
		 double cost = RoutePatternDistanceHelper.computeDistanceCost(
				route.getJoinedDetailController().getDistances(),
				route.getJoinedDetailController().getProductiveTimes(),
				route.getMaxWorkingHours(),
				route.isClosedRoute(),
				RoutePatternDistanceHelper.CityPattern.MULTI_PATTERN
		);
		 
		 // Weights multiply. For example, a raw cost of 2800 with total weight 1.0 and route
		 // weight 0.5 becomes 1400 before adjustment.
		 cost *= propertyProvider.getPropertyProviderHelper().getjOptWeightTotalDistance();
		 cost *= propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance();

		 // The adjuster receives the already weighted cost.
		 cost = costAdjuster.getAdjustedCost(route, cost, 2);
		 
		final EntityRestrictionResult result = new EntityRestrictionResult();
		 result.addViolation(violation);
		 route.getRouteCostAndViolationController().addCost(cost);
		 // The cost is added both to the route total and to its distance pattern share, on top of
		 // any earlier values.
		 route.getRouteCostAndViolationController().setCostRouteDistancePattern(route.getRouteCostAndViolationController().getCostRouteDistancePattern() + cost);
		 // The stored result is the same object that is returned, and it is replaced on every
		 // weighted call.
		 this.restrictionResult =result;
		 return this.restrictionResult;
	 }

	/**
	 * Does nothing in this implementation.
	 *
	 * @param route	The route to be updated.
	 */
	@Override
	public void updateRoute(final ILogicEntityRoute route){
	}
	
	 /**
	  * Helper method.
	  * @param route	The respective route.
	  * @return	The weighted distance of the respective route.
	  */
	private double weightedDistance(final ILogicEntityRoute route){
		 // The current distance scaled by the total and route distance weights.
		 double value = route.getJoinedDetailController().getCurDistance();
		 value *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightTotalDistance();
		 value *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance();
		 return value;
	}
	
	 /**
	  * Helper method.
	  * @param route	The respective route.
	  * @return	The weighted cost of the distance exceeding the route's max distance.
	  */
	private double excessDistanceCost(final ILogicEntityRoute route){
		 // Max distance is in kilometres and converted to metres here. For example, 120,500 m
		 // against 120 km gives 500. The result is negative when the route stays under its limit.
		 double value = route.getJoinedDetailController().getCurDistance() - 
				 route.getMaxDistanceKilometer() * 1000;
		 value *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightMaxDistanceExceeded();
		 value *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightRouteDistance();
		 // The cast truncates toward zero before the value is widened back to double, so 499.8
		 // becomes 499.0.
		 return (int) value;
	}

}
