/*
 * Prices a route's working time against its maximum working hours. invokeRestriction takes a base
 * time cost from calculateTotalTimeCost. When working time exceeds the maximum by more than
 * overtimeToleranceSeconds, it charges overtime through calculateOvertimeCost and counts a
 * violation; otherwise it charges an under-use cost through calculateResourceActiveCost. Routes
 * under their maximum that hold elements also get an idle cost from calculateResourceIdleCost.
 * Every part goes through the cost adjuster, and the sum is written to the route's
 * cost-and-violation controller.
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
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.time.Duration;
import java.util.Optional;

public final class RouteTimeRestriction implements IEntityCostAssessorRouteRestriction {

	//-------------------- fields --------------------
	private CostAdjuster costAdjuster = new EntityCostAdjuster();
	private IPropertyProvider propertyProvider;
	
	
	private IEntityRestrictionResult restrictionResult;
	
	/**
	 * Caps both overtime measures in calculateOvertimeCost, so neither penalty grows past 1000
	 * hours of overtime.
	 */
	private double maxExceedHours = 1000.0;
	/**
	 * Overtime of up to one second counts as none and falls into the under-use branch instead.
	 */
	private double overtimeToleranceSeconds = 1;

	
	
	//-------------------- constructor --------------------
	private RouteTimeRestriction(IPropertyProvider propertyProvider) {		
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
	public final IEntityRestrictionResult invokeRestriction(Optional<ILogicEntityRoute> optPrevRoute, ILogicEntityRoute curRoute, 
			IEntityCostAssessor costAssessor, boolean costDetailsRequired) {
			
		double maxRouteHours = curRoute.getMaxWorkingHours();
		
		double costWorkingTime = 0.0;
		double costRouteTime = 0.0;
		double costMaxRouteTime = 0.0;
		
		double costIdleForMinimumWorkingTime = 0.0;
		
		IViolation violation = null;		
		
		boolean isOvertime = false;
		
		
		
		//check for max route time violation								
		costRouteTime = calculateTotalTimeCost(curRoute, (curRoute.getRouteTermination() != curRoute.getCurrentVisitingResource()), maxRouteHours);
		
		// Example: 32,400,000 ms is 9 hours, so with an 8-hour maximum overtimeSeconds is 3600.
		double totalHoursWorking = (curRoute.getRouteTimeMillis() / 1000.0) / 3600.0;
		double overtimeSeconds = (totalHoursWorking - maxRouteHours) * 3600.0; 
		
		if(overtimeSeconds > overtimeToleranceSeconds) { 
			
			//registered as violation
			isOvertime = true;
			
			//add penalty costs
			costMaxRouteTime = calculateOvertimeCost(curRoute, totalHoursWorking, maxRouteHours);
			
			//add violation count
			curRoute.getRouteCostAndViolationController().setNumConstraintViolations(curRoute.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
			curRoute.getRouteCostAndViolationController().setNumViolationsRouteTime(curRoute.getRouteCostAndViolationController().getNumViolationsRouteTime() + 1);
			
			// The hour-based penalty is multiplied by 60 before adjustment, the same scaling used
			// for the idle costs.
			costMaxRouteTime = costAdjuster.getAdjustedCost(curRoute, costMaxRouteTime * 60.0, 1);
			
			if(costDetailsRequired) {
				violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MAXTIME_EXCEEDED.copy();
				double exceedHours = totalHoursWorking - maxRouteHours;
				violation.setValue(new StringBuilder().append(" Overtime [h]: ").append(exceedHours).toString(),String.valueOf(exceedHours));
			}
			
		} else {
			// -> no overtime violation .. idle time costs are a malus for not fully exploited resources
			
			costIdleForMinimumWorkingTime = calculateResourceActiveCost(maxRouteHours, totalHoursWorking);
			// Example: an 8-hour maximum, 6 hours worked and all weights at 1 give 20, then 20 *
			// 60 = 1200 before adjustment.
			costIdleForMinimumWorkingTime = costAdjuster.getAdjustedCost(curRoute, costIdleForMinimumWorkingTime * 60.0, 1);
			
		}
		
		
		
			
		//---- idle time cost for routes with elements
		if(totalHoursWorking < maxRouteHours && (!curRoute.getRouteOptimizableElements().isEmpty()
				|| !curRoute.getRoutePillars().isEmpty()
				|| !curRoute.getRouteNoneOptimizableElements().isEmpty())) {
			
			// This branch needs at least one pillar, optimizable element or non-optimizable
			// element. The same formula as calculateResourceActiveCost is applied here, and both
			// charges are summed into totalRouteCost.
			costWorkingTime = calculateResourceIdleCost(maxRouteHours, totalHoursWorking);
			costWorkingTime = costAdjuster.getAdjustedCost(curRoute, costWorkingTime * 60.0, 1);
			
			// Negative values are clamped to zero here, but the under-use cost is not clamped.
			if(costWorkingTime < 0.0)costWorkingTime = 0.0;			
			
			isOvertime = false;
		}
		
		
		
		costRouteTime = costAdjuster.getAdjustedCost(curRoute, costRouteTime, 1);
		
		IEntityRestrictionResult retVal = new EntityRestrictionResult();
		retVal.addViolation(violation);
		
		double totalRouteCost = costRouteTime + costMaxRouteTime + costIdleForMinimumWorkingTime + costWorkingTime;
		
		//add costs
		curRoute.getRouteCostAndViolationController().addCost(totalRouteCost);	
		curRoute.getRouteCostAndViolationController().setCostRouteTime(curRoute.getRouteCostAndViolationController().getCostRouteTime() + costRouteTime + costMaxRouteTime
														 + costIdleForMinimumWorkingTime + costWorkingTime);
		
		if(isOvertime) {
			// Runs only on overtime, when both idle parts are zero, so in effect only the adjusted
			// overtime penalty is added.
			curRoute.getRouteCostAndViolationController().setCostMaxRouteTime(curRoute.getRouteCostAndViolationController().getCostMaxRouteTime() + costMaxRouteTime + costIdleForMinimumWorkingTime + costWorkingTime);
		}
		
		
		restrictionResult = retVal;
		
		return restrictionResult;

	}

	
	@Override
	public final void updateRoute(ILogicEntityRoute curRoute) {}

	
	
	
	
	
	
	//-------------------- help methods --------------------		
	private double calculateTotalTimeCost(ILogicEntityRoute curRoute, boolean doLongTermPlanning, double curMaxHours) {

		long routeTimeMillis = curRoute.getRouteTimeMillis();
		// True when the route termination is not the same object as the current visiting resource.
		if(doLongTermPlanning) {
			
			//check if current vehicle offers other duty hours for long term planning
			int multiplicator = 1;
			// Looks ahead only when the resource has another duty-hours entry after the current
			// index.
			if(curRoute.getCurrentVisitingResource().getDutyHours().size() > 1 
					&& curRoute.getCurrentVisitingResourceWorkingHoursIndex() < curRoute.getCurrentVisitingResource().getDutyHours().size() - 1) {							
				
				IDutyHours nextDutyHours = curRoute.getCurrentVisitingResource().getDutyHours().get(curRoute.getCurrentVisitingResourceWorkingHoursIndex() + 1);					
				// Counts whole days from the end of the current duty window to the end of the next
				// one, truncated. Example: 3 days and 5 hours give 3. A gap of 0 or 1 day keeps
				// the multiplicator at 1.
				int daysInBetweenTheResourceUsage = (int)(Duration.between(curRoute.getRouteDutyHours().getTimeWindow().getEnd(),
																			 nextDutyHours.getTimeWindow().getEnd()).getSeconds() / 3600L / 24L);
				
				if(daysInBetweenTheResourceUsage > 1) {
					multiplicator = daysInBetweenTheResourceUsage;
				}
				
				
			}
			//count at least the max working hours, once for every day until the next duty hours
			long maxRouteAsMillis = (long)(curMaxHours * 3600.0 * 1000.0);
			// Short routes are billed at least the maximum hours. Example: 6 hours worked with an
			// 8-hour maximum count as 28,800,000 ms, and a multiplicator of 3 gives 86,400,000 ms,
			// which is 1440 minutes.
			if(maxRouteAsMillis > routeTimeMillis) {
				routeTimeMillis = maxRouteAsMillis;
			} 					
				
			routeTimeMillis *= multiplicator;
			
		}
		
		double totalSeconds = routeTimeMillis / 1000.0;							
		


		double totalMinutes = totalSeconds / 60.0;										
		
		//assessment weight is minutes * user weight for time
		double costRouteTime = totalMinutes * this.propertyProvider.getPropertyProviderHelper().getjOptWeightTotalTime();
		costRouteTime *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
		
		return costRouteTime;
		
	}
	
	
	
	
	/**
	 * Returns 0 when there is no overtime. Otherwise the linear overtime cost is multiplied by the
	 * sum of baseTolerance and an exponential-style factor. Example: a margin of 1800 s, 9 hours
	 * worked, an 8-hour maximum and all weights at 1 give diffTime 1, a margin of 0.5 h and
	 * overtimeBeforeTolerance 0.5. The linear cost is 1 and baseTolerance is 0.05, so the result
	 * is 0.05 + approximateExp(0.5 * 9e-05 * 3600).
	 */
	private double calculateOvertimeCost(final ILogicEntityRoute curRoute, double totalHours, double curMaxHours) {
		
		double autoFilterMarginSeconds = this.propertyProvider.getPropertyProviderHelper().getJoptAutoFilterWorkingHoursExceedMargin();
		
		// A resource value of 0 or more, including 0, replaces the property margin; a negative
		// value keeps the property margin.
		if(curRoute.getCurrentVisitingResource().getAcceptableOvertimeSeconds() >= 0.0) {
			autoFilterMarginSeconds = curRoute.getCurrentVisitingResource().getAcceptableOvertimeSeconds(); 
		}
		
		double diffTime = (totalHours - curMaxHours);						
		double autoFilterMarginHours = autoFilterMarginSeconds / 3600.0;
		double overtimeBeforeTolerance = (totalHours - curMaxHours - autoFilterMarginHours);
		
		double costMaxRouteTime = 0.0;	
		
		if(diffTime <= 0.0) {
			//no overtime
			
			costMaxRouteTime += 0.0;
			
		} else {
			
			if(diffTime > maxExceedHours) {
				diffTime = maxExceedHours;
			}
			
			if(overtimeBeforeTolerance > maxExceedHours) {
				//cap the overtime beyond the tolerance
				overtimeBeforeTolerance = maxExceedHours;
			}
			
			costMaxRouteTime += diffTime * propertyProvider.getPropertyProviderHelper().getjOptWeightMaxTimeExceeded() * propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime(); 

			//weight by working time
			costMaxRouteTime *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
			
			double baseTolerance = 0.0;

			// With a positive margin, the factor grows linearly with overtime inside the margin
			// and is fixed at margin / 10 beyond it. A margin of 0 or less leaves the factor at 0,
			// so only the exponential part remains.
			if(autoFilterMarginHours > 0.0 && diffTime <= autoFilterMarginHours) {
				//increasing penalty if within the tolerance time					
				baseTolerance = diffTime / 10.0;
			}

			if(autoFilterMarginHours > 0.0 && diffTime > autoFilterMarginHours) {
				//constant penalty rate if over the tolerance				
				baseTolerance = autoFilterMarginHours / 10.0;
			}

			
			double valueByExponentialFunct = 0.0;
			if(overtimeBeforeTolerance > 0.0) {
				//exponential penalty beyond the tolerance
				valueByExponentialFunct = approximateExp(overtimeBeforeTolerance * 9e-05 * 3600.0);							
			}
			
			costMaxRouteTime = costMaxRouteTime * baseTolerance + costMaxRouteTime * valueByExponentialFunct;
			
		}  
		
		return costMaxRouteTime;
	}
	
	
	/**
	 * Instead of calling Math.exp, this reads a linear function of val as the upper 32 bits of a
	 * double's bit pattern, with the lower 32 bits set to zero.
	 */
	private static double approximateExp(double val) {
	    final long tmp =
	        (long) (1512775 * val + 1072632447);
	    return Double.longBitsToDouble(tmp << 32);
	}
	
	
	
	/**
	 * Example: an 8-hour maximum, 6 hours worked and all weights at 1 give 2 * 10 = 20. The int
	 * cast truncates toward zero, so small differences can become 0.
	 */
	private double calculateResourceActiveCost(double maxRouteHours, double totalHours) {
		
		double diffTime = (maxRouteHours - totalHours);
		
		double costIdleForMinimumWorkingTime = diffTime * 10.0 * this.propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime();
		costIdleForMinimumWorkingTime *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
		
		costIdleForMinimumWorkingTime = (int)(costIdleForMinimumWorkingTime *  this.propertyProvider.getPropertyProviderHelper().getjOptWeightResourceActive());
		
		return costIdleForMinimumWorkingTime;
	}
	
	private double calculateResourceIdleCost(double maxRouteHours, double totalHours) {
		
		double diffTime = (maxRouteHours - totalHours);
		
		double costWorkingTimeSav = diffTime * 10.0 * this.propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime();
		costWorkingTimeSav *= this.propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
		
		costWorkingTimeSav = (int)(costWorkingTimeSav *  this.propertyProvider.getPropertyProviderHelper().getjOptWeightResourceActive());
		
		return costWorkingTimeSav;
	}

	
	
}
