package com.valtavo.jopt.assessment.costassessorrestriction.routelevel.jointvisit;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.IEntityCostAssessorRouteRestriction;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.jointvisit.JointVisitTracker;

import java.util.Optional;

/**
* Restriction implementation for the penalization of joint visits on routes.<br>
* <br>
*/
public class JointVisitRestriction implements IEntityCostAssessorRouteRestriction {

	/**
	 * Never null after construction: a null argument is replaced by a DefaultPropertyProvider, so
	 * invokeRestriction reads properties without a check.
	 */
	private IPropertyProvider propertyProvider;
	
	/**
	 * Constructor. Injects the given PropertyProvider instance to this class.
	 * @param propertyProvider	The {@link IPropertyProvider} instance.
	 * If NULL, a DefaultPropertyProvider instance is created internally.
	 * @see {@link DefaultPropertyProvider}
	 */
	public JointVisitRestriction(final IPropertyProvider propertyProvider) {
		this.setPropertyProvider(propertyProvider);
	}
	
	/**
	 * Initializes the PropertyProvider instance with the given one.
	 * If the given provider is NULL, a DefaultPropertyProvider instance is created internally.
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
	* @see {@link IPropertyProvider}
	 */
	private IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}

	/**
	 * The actual assessment method.<br>
	 * The penalty value is returned by the JointVisitTracker owned by the ILogicEntityRoute.
	 * @see {@link JointVisitTracker}<br>
	 * The penalty is added to the route cost and to its miscellaneous cost. No cost adjustment is done.<br>
	 * An empty EntityRestrictionResult is always returned.
	 * @param prevRouteOpt	Route which was used as base for the directly following operation
	 * to the ILogicEntityRoute.
	 * @param route	The operated route.
	 * @param ca	Assessor which initiated this call.
	 * @param resultRequested	True, if IEntityRestrictionResult returned by this method is required by the
	 * further problem solving process.
	 * @return	The result of the restriction invocation.
	 */
	@Override
	public IEntityRestrictionResult invokeRestriction(final Optional<ILogicEntityRoute> prevRouteOpt, final ILogicEntityRoute route,
			final IEntityCostAssessor ca, final boolean resultRequested) {
		final JointVisitTracker routeClusterController = route.getRouteClusterController();
		// The tracker owned by the route derives the penalty from the provider's settings. The
		// same value goes into both the total cost and the miscellaneous cost below, so the misc
		// share stays part of the total.
		double calculatedPenaltyValue = routeClusterController.getJointVisitPenalty(this.propertyProvider);
		route.getRouteCostAndViolationController().addCost(calculatedPenaltyValue);

		// The penalty is added to whatever misc cost earlier steps already set on this route. It
		// does not replace that cost.
		route.getRouteCostAndViolationController().setCostMisc( 
				route.getRouteCostAndViolationController().getCostMisc() + calculatedPenaltyValue );
		
		// A new, empty result is returned whether or not resultRequested is set, so this
		// restriction never reports violations.
		return new EntityRestrictionResult();
	}

	/**
	 * Does nothing in this implementation.
	 * @param route	The route.
	 */
	@Override
	public void updateRoute(final ILogicEntityRoute route) {
	}
	
	/**
	 * Gives ten base points per multiplier unit, scaled by the joint visit duration bonus factor
	 * and negated. For example, multiplier 3 and factor 0.5 give 30 * 0.5 = 15, returned as -15.
	 */
	private static double jointVisitBonus(final int costMultiplier, final IPropertyProvider pproivder) {
		double basePoints = costMultiplier * 10.0;
		
		double calculatedBonus = basePoints * pproivder.getPropertyProviderHelper().getJointVisitDurationRouteTimeBonusFactor();
		
		// The bonus is returned as a negative cost.
		return -calculatedBonus;
	}
}
