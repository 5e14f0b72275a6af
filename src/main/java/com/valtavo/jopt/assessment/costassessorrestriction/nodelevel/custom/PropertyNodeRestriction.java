package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Penalises nodes whose id starts with "M" for arriving after 11:00 local time on the day of
 * arrival. The arrival time from the holder is read as epoch milliseconds in the system default
 * zone. Lateness becomes a cost that grows faster than linearly with the delay. A positive cost is
 * added to the route controller's late cost and violation counters, and a violation is attached
 * only when a result is requested. Nodes with other ids get an empty result and leave the route
 * untouched.
 */
public final class PropertyNodeRestriction extends AbstractCustomNodeLevelRestriction {

	
	
	public PropertyNodeRestriction(IPropertyProvider propertyProvider) {
		super(propertyProvider);
	}

	@Override
	public final IEntityRestrictionResult invokeRestriction(IEntity en, ILogicEntityRoute route, INode node,
			IOptimizationElement lastGeoLocationElement, IOptimizationElement prevElement,
			EvaluatedNodeDataHolder holder, IEntityCostAssessor ca, boolean resultRequested) {

		//example for nodes whose id starts with M
		if (node.getId().startsWith("M")) {
		
			//example instantiated for M being late for 11:00
			LocalDateTime arrival = Instant.ofEpochMilli((holder.getArrivalTime())).atZone(ZoneId.systemDefault()).toLocalDateTime();
			// The deadline is built on the arrival's own calendar day, so an arrival at 11:30
			// gives 1800 s late, while an arrival at 09:00 the next day is compared with that
			// day's 11:00 and counts as early.
			LocalDateTime deadline = LocalDateTime.of(arrival.getYear(), arrival.getMonth(), arrival.getDayOfMonth(), 11, 00, 0, 0);
			
			Duration deltaToDeadline = Duration.between(deadline, arrival);
			
			double cost = 0.0;
					
			// Arrivals at or before 11:00 give zero or negative seconds and keep the cost at 0.0.
			if (deltaToDeadline.getSeconds() > 0) {
				cost = lateCost(deltaToDeadline, route);
			}
			
			IViolation v = null;
			
			if (cost > 0.0) {
				// The late cost and both counters change only for a positive cost, so on-time
				// nodes leave them as they were.
				route.getRouteCostAndViolationController().setCostLate(route.getRouteCostAndViolationController().getCostLate() + cost);
				route.getRouteCostAndViolationController().setNumConstraintViolations(route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
				route.getRouteCostAndViolationController().setNumViolationsNodeTimewindowLate(route.getRouteCostAndViolationController().getNumViolationsNodeTimewindowLate() + 1);
				
				if (resultRequested && cost > 0.0) {
					v = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_TIMECONSTRAINT_LATE.copy();
					
					
					// Whole seconds only, because getSeconds drops the fraction: 1800 s gives 30.0
					// minutes.
					double delta = ((double) deltaToDeadline.getSeconds()) / 60;
					
					v.setValue(" Late M Violation time [min]: " + delta, String.valueOf(delta));
					
				}
			}
			
			
			EntityRestrictionResult timeWindowViolationResult = new EntityRestrictionResult();
			timeWindowViolationResult.addViolation(v);
			
			// SUCCESS: add cost
			route.getRouteCostAndViolationController().addCost(cost);
			// The cost is added to the route even when it is 0.0, and the result is returned
			// whether or not a violation was created.
			return timeWindowViolationResult;
			
		}
		
		
		//DEFAULT: return non-violation result
		return new EntityRestrictionResult();
	
	}

	/**
	 * Cost is 10 × late-arrival weight × minutes late × approximateExp(0.00009 × seconds late),
	 * then adjusted. For 1800 s that is 10 × weight × 30 × about e^0.162, roughly 1.18, before
	 * adjustment.
	 */
	private double lateCost(Duration delta, ILogicEntityRoute route) {
		
		//late minutes weighted with a factor of 10 and an exponential growth
		double ret = 10 * getPropertyProvider().getPropertyProviderHelper().getWeightLateArrival() * delta.getSeconds() / 60 * approximateExp(0.00009 * delta.getSeconds());
		
		//transfer to standard format for costs
		ret = getCostAdjuster().getAdjustedCost(route, ret, 1);
		
		return ret;
		
	}
	
	
	private static double approximateExp(double val) {
		// fast approximation of exp(val) by building the high word of a double
	    final int base = 1072632447;
	    final int prec = 1512775;

	    // The scaled value is truncated to a long and moved into the upper 32 bits, leaving the
	    // lower 32 bits zero.
	    final long i = ((long) (prec * val + base)) << 32;
	    // The bits are read back as a double without any arithmetic conversion.
	    return Double.longBitsToDouble(i);
	}

}
