package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;

/**
 * Charges lateness against the start of the opening hours chosen for the node, weighting the delay
 * by the node's importance, the importance weight and the late-arrival weight. The cost adjuster
 * then brings the result to the standard cost format. A positive cost raises the route
 * controller's late cost and counters. The cost is then added to the route in every case, and the
 * returned result never carries a violation.
 */
public final class TimeWindowRestriction extends AbstractCustomNodeLevelRestriction {

	
	
	private TimeWindowRestriction(IPropertyProvider propertyProvider) {
		super(propertyProvider);
	}

	@Override
	public final IEntityRestrictionResult invokeRestriction(IEntity en, ILogicEntityRoute route, INode node,
			IOptimizationElement lastGeoLocationElement, IOptimizationElement prevElement,
			EvaluatedNodeDataHolder holder, IEntityCostAssessor ca, boolean resultRequested) {

		int importance = node.getImportance();

		// resolve the chosen opening hours of the node
		IDutyHours openingHour = node.getDutyHours().get(holder.getChoosenOpeningHoursIndex());

		// Both this value and the holder's arrival time are in milliseconds, so they are
		// subtracted directly.
		long timeWindowStart = openingHour.getTimeWindow().getHoursBeginInMillis();
		
		// lateness relative to the start of the time window
		long lateMillis = holder.getArrivalTime() - timeWindowStart;
		double cost = 0.0;
		// Arriving at or before the window start gives zero cost, so on-time nodes change no
		// counters.
		if (lateMillis > 0) {
			cost = lateCost(lateMillis, importance, route);
			
		}

		if (cost > 0.0) {
			route.getRouteCostAndViolationController().setCostLate(route.getRouteCostAndViolationController().getCostLate() + cost);
			route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			route.getRouteCostAndViolationController().setNumViolationsNodeTimewindowLate(route.getRouteCostAndViolationController().getNumViolationsNodeTimewindowLate() + 1);
		}
		
		// Returned empty, so lateness here shows up only in route costs and counters, not as a
		// violation entry.
		EntityRestrictionResult timeWindowViolationResult = new EntityRestrictionResult();
		// SUCCESS: add cost
		route.getRouteCostAndViolationController().addCost(cost);
		return timeWindowViolationResult;
	
	}
	

	/**
	 * Multiplies importance, importance weight, late-arrival weight and delay, then divides by
	 * 1000 and 60 to get minutes. For example, importance 2 and 120000 ms late give 2 × importance
	 * weight × late weight × 2 minutes before adjustment.
	 */
	private double lateCost(long deltaMillis, int nodeImportance, ILogicEntityRoute route) {
				
		//weighted lateness, converted from milliseconds to minutes
		double ret = nodeImportance * getPropertyProvider().getPropertyProviderHelper().getjOptWeightNodeImportance() * getPropertyProvider().getPropertyProviderHelper().getWeightLateArrival() * deltaMillis / 1000 / 60;
		
		//transfer to standard format for costs
		ret = getCostAdjuster().getAdjustedCost(route, ret, 1);
		
		return ret;
		
	}

}
