/*
 * Adds cost to a route whose productive time on color-coded work exceeds the share of the route's
 * maximum working hours that a color limit allows. invokeRestriction pairs each color limit
 * present in the duty hours with the productive time booked for that color. It checks each pair on
 * its own and, when two or more colors are active, also checks their summed time against the
 * largest of their limits. checkColorCapacity turns any overshoot into cost through
 * colorUsageCost, books it on the route's cost controller, and builds a violation only on request.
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
import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.Pair;

public class ColorCapacityUsageRestriction implements IEntityCostAssessorRouteRestriction {
    
    /**
     * Upper bound on the unweighted overshoot cost (window hours times excess share), applied in
     * colorUsageCost before any weighting.
     */
    private double costCeiling = 1000.0;
 
    /**
     * Set only when invokeRestriction runs to the end; the early returns leave the previous value
     * in place.
     */
    private IEntityRestrictionResult lastResult;
    private CostAdjuster costAdjuster;
    private IPropertyProvider propertyProvider;

    public ColorCapacityUsageRestriction(IPropertyProvider pp) {
    	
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
	public IEntityRestrictionResult invokeRestriction(
			Optional<ILogicEntityRoute> previousElement, ILogicEntityRoute route,
			IEntityCostAssessor ca, boolean resultRequested) {

		// Both the route's joined details and its duty hours must have color coding enabled;
		// otherwise an empty result is returned and no cost is booked.
		boolean isNotUsingColorCoding = !route.getJoinedDetailController().isNodeColorCodingInUse();
		if( isNotUsingColorCoding) {
			return new EntityRestrictionResult();
		}
		boolean isWorkingHoursNotUsingColorCoding = !((IWorkingHours)route.getRouteDutyHours()).isNodeColorCodingInUse();
		if (isWorkingHoursNotUsingColorCoding) {
			return new EntityRestrictionResult();
		}

		// Reference period for every usage share below: the route's maximum working hours.
		double timeWindowHours = route.getMaxWorkingHours(); 
		// Colors without a capacity item are dropped, as are colors with zero or negative
		// productive time, so only colors actually worked on are checked.
		List<Pair<NodeColorJoinLimit, Long>> joinableColorUsageDoubles 
			= ((IWorkingHours)route.getRouteDutyHours())
				.getPresentColorCodes()
				.stream()
				.map( colorCode -> ((IWorkingHours)route.getRouteDutyHours()).getColorCapacityItemByColorCode(colorCode))
				.filter( Optional::isPresent)
				.map( Optional::get )
				.collect(Collectors.toList())
				.stream()
				.map( jc -> { // Mapping color limits -> productive time
					long workTimeMillis = route.getJoinedDetailController().getProductiveTimeByColorCode(jc.getColorCode());
					if( workTimeMillis > 0) {
						return Optional.of( Pair.create( jc, workTimeMillis));
					}
					/*
					 * Return empty elements
					 */
					return Optional.<Pair<NodeColorJoinLimit, Long>> empty();
				} ).filter( Optional::isPresent).map(Optional::get)
				.collect(Collectors.toList());

		// Collectors.toMap throws IllegalStateException if two pairs carry equal limits, so each
		// limit may occur only once.
		Map<NodeColorJoinLimit, Long>  colorJoinLimitMap 
		= joinableColorUsageDoubles
				.stream()
				.collect(
						Collectors.toMap(
								Pair::getFirst, Pair::getSecond
						)
				);

		List<IViolation> violations 
			= colorJoinLimitMap.entrySet()
					.stream()
					.map ( s -> { // "s" = color limit & productive time
						NodeColorJoinLimit colorLimit = s.getKey();
						long workTimeMillis = s.getValue();
						double workingTime = ((double) workTimeMillis) / 1000.0 / 3600.0;
						// Checking for violation
						Optional<IViolation> opt = checkColorCapacity(route, workingTime, timeWindowHours, 
								colorLimit.getJoinableUsage(), colorLimit.toString(), " Exceeded threshold for ", resultRequested);
						if (opt.isPresent()) {
							return opt.get();
						}
						return null;
					}
			).filter(Objects::nonNull)
			 .collect(Collectors.toList());   	    
		
		/******************
		 * 
		 *	Check aggregated joint color capacity restriction 
		 * 
		 ******************/
		Set<NodeColorJoinLimit> capacities = colorJoinLimitMap.keySet();
		Optional<IViolation> logicalOrCheckViolationOpt =
				Optional.empty();
		// The joint check needs at least two colors; with one color it would repeat the single
		// check. Example: two colors at 2 h each, limits 0.3 and 0.25, in an 8 h window use 4 / 8
		// = 0.5 against the larger limit 0.3, an excess of 0.2.
		if ( capacities.size() > 1) {
			OptionalDouble capacityMinOpt 
				= capacities.stream().mapToDouble( NodeColorJoinLimit::getJoinableUsage ).max();
			if (!capacityMinOpt.isPresent()) {
				return new EntityRestrictionResult();
			}
			double capacityMin = capacityMinOpt.getAsDouble();
			double usedTimeHours = 
					colorJoinLimitMap.entrySet().stream().mapToDouble(x -> ((double)x.getValue() / 1000.0 / 3600.0 )).sum();
			logicalOrCheckViolationOpt = checkColorCapacity(route, usedTimeHours, 
					timeWindowHours, capacityMin, capacities.toString(), " (Joint) Exceeded threshold for ", resultRequested);
		}
		
		/*****************
		 * 
		 * Result
		 * 
		 *****************/
		EntityRestrictionResult result = new EntityRestrictionResult();
		result.addViolations(violations);
		if (logicalOrCheckViolationOpt.isPresent()) {
			result.addViolation(logicalOrCheckViolationOpt.get());
		}
		this.lastResult = result;
		return this.lastResult;
	
	}
	
	/**
	 * usage is productive hours over comparison hours, defaulting to 1 when the comparison time is
	 * zero or negative. Example: 3 h used in an 8 h window with limit 0.25 gives usage 0.375 and
	 * excess 0.125. The message then shows 180 min used against 120 min allowed, with 60 min as
	 * the value.
	 */
	private Optional<IViolation> checkColorCapacity(ILogicEntityRoute route, 
			double productiveTimeHours, double curCompareTimeHours, double maxJoinableUsage, String affectedColors, 
			String preVioString, boolean resultRequested) {
		
		double usage = (double) 1L;
		if( curCompareTimeHours > 0) {
			usage = productiveTimeHours / curCompareTimeHours;
		}
		double exceedingUsage = usage - maxJoinableUsage;
		
		double cost = colorUsageCost(exceedingUsage, curCompareTimeHours);
			
		/*
		 * Possible Adjusting of the cost
		 */
		double adjustedCost = 
				costAdjuster.getAdjustedCost(route, cost, 1);
		if( adjustedCost > 0) {
			route.getRouteCostAndViolationController().addCost(adjustedCost);
			route.getRouteCostAndViolationController().setCostColorCapacityUsage(
					route.getRouteCostAndViolationController().getCostColorCapacityUsage() + adjustedCost);
			IViolation vio = null;
			// Without resultRequested, vio stays null and Optional.ofNullable returns empty. The
			// caller then sees no violation, although the cost is already booked.
			if( resultRequested ) {
				vio = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_COLOR_CAPACITY_USAGE.copy();
				vio.setValue(
						  preVioString
						  + affectedColors 
						  + " :  Used: " + usage * 100.0 + " [%]"
						  + ", " + (exceedingUsage + maxJoinableUsage) * curCompareTimeHours * 60.0 + " [min]"
						  + " ,  Limit:  " + maxJoinableUsage * 100.0 + " [%]" 
						  + ", " + maxJoinableUsage * curCompareTimeHours * 60.0  + " [min] "
						,  String.valueOf( exceedingUsage * curCompareTimeHours * 60.0 )
				);
			}
			return Optional.ofNullable(
					vio
					);
		}
		
		return Optional.<IViolation>empty();
		
	}
	
	/**
	 * Returns zero when the share is within the limit. Otherwise cost is hours times excess,
	 * capped at costCeiling, multiplied by 500 and the two weights, truncated to a whole number,
	 * then scaled by an exponential of the unweighted cost. Example: 8 h with excess 0.1 gives
	 * 0.8. With both weights 1 that becomes 400, and the exponent 0.8 × 0.00009 × 3600 = 0.2592
	 * approximates to roughly 1.3, so the result is about 520.
	 */
	private double colorUsageCost(double exceedingUsage, double curCompareTimeHours) {
					
		if( exceedingUsage < 0) {
			return 0.0;
		}
		
		double cost = curCompareTimeHours * exceedingUsage;   	        
		if (cost > costCeiling) {
			cost = costCeiling;
		}
		/*
		 * Weight computed cost
		 */
		double weightedCost = 500.0 * cost; 
		weightedCost = 
		weightedCost 
			* propertyProvider.getPropertyProviderHelper().getjOptWeightColorCapacity()
			* propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime()
		;
		weightedCost = (int) weightedCost;
		
		// Approximate exp of the unweighted cost
		double exp = 0;
		if ( cost > 0 ) {
			exp = cost * 0.00009 * 3600.0;
			exp = approximateExp(exp);
		}
		
		return weightedCost * exp;
		
	}

	// Fast exp approximation by writing into the upper bits of a double
	private static double approximateExp(double val) {
		
		// The cast to long drops the fraction before the shift moves the value into the high 32
		// bits; the low 32 bits stay zero.
		final long tmp = (long) (1512775 * val + 1072632447);
		return Double.longBitsToDouble(tmp << 32);
		
	}
	
	@Override
	public void updateRoute(ILogicEntityRoute route) {}

}
