/*
 * Scores a route's working time against its maximum working hours and adds the resulting costs and
 * violation counts to the route's cost-and-violation controller. invokeRestriction reads the route
 * duration and productive time and builds a base time cost from routeTimeCost and
 * resourceBalanceCost. It then adds an overtime penalty, a low-utilization penalty and, for routes
 * with zero duration, an idle penalty. Each part is weighted by the property provider and passed
 * through the cost adjuster. Overtime and balance penalties grow exponentially through fastExp.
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
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.time.Duration;
import java.util.List;
import java.util.Optional;

public class RouteWorkingTimeRestriction implements IEntityCostAssessorRouteRestriction
{
  /**
   * Holds the result of the most recent invokeRestriction call, so it is overwritten on each
   * evaluation.
   */
  private IEntityRestrictionResult lastResult;
  private CostAdjuster costAdjuster = new EntityCostAdjuster();
  private IPropertyProvider propertyProvider;
  
  /**
   * Upper bound in hours applied to both the raw and the unaccepted overtime in overtimeCost,
   * keeping the exponential term finite for extreme routes.
   */
  private double maxHoursCap = 1000;
  /**
   * Compared against overtime measured in seconds, so a route counts as over time only when it
   * exceeds its maximum by more than one second.
   */
  private double violationThreshold = 1.0;

  /**
   * Shared by utilizationCost, which uses it as a productive-time share, and resourceBalanceCost,
   * which uses it as an unused-time share.
   */
  private static final double LOW_UTILIZATION_THRESHOLD = 0.30;
  private static final double HALF_UTILIZATION_THRESHOLD = 0.5;
  private static final double UNIT_HOURS = 1.0;
  
  public RouteWorkingTimeRestriction(IPropertyProvider propertyProvider)
  {
    setPropertyProvider(propertyProvider);
  }
  
  /**
   * A null provider falls back to DefaultPropertyProvider, so every weight lookup below can
   * dereference propertyProvider without a check.
   */
  private void setPropertyProvider(IPropertyProvider propertyProvider)
  {
    if (propertyProvider == null)
    {
      this.propertyProvider = new DefaultPropertyProvider();
    }
    else 
    {
      this.propertyProvider = propertyProvider;
    }
  }
  
  private IPropertyProvider getPropertyProvider()
  {
    return this.propertyProvider;
  }

  @Override
  public IEntityRestrictionResult invokeRestriction(
      Optional<ILogicEntityRoute> prevRouteOpt,
      ILogicEntityRoute route, IEntityCostAssessor ca,
      boolean resultRequested)
  {
    IViolation violation = null;
    double maxHours = route.getMaxWorkingHours();
    long curProductiveTime = route.getJoinedDetailController().getCurProductiveTime();
    // Converts milliseconds to hours, e.g. 7,200,000 ms becomes 2.0 h.
    double curProductiveTimeHours = curProductiveTime / 1000. / 3600.;
    IResource cur = route.getCurrentVisitingResource();
    // The resource is treated as staying overnight when the route ends somewhere other than its
    // termination; routeTimeCost then charges at least the full working hours, possibly multiplied
    // by days.
    boolean hasOvernightStay = cur != route.getRouteTermination();
    double routeTimeCost = routeTimeCost(route, hasOvernightStay,
        maxHours);
    
    double routeTimeNonAdjustedCost = 0.0;
    double routeTimeOvertimCost = 0.0;
    
    long routeTimeRaw = route.getRouteTimeMillis();
    double routeTimeHours = routeTimeRaw / 1000.0 / 3600.0;
    // For example, 9 h of route time against 8 h maximum gives 1.0 h, or 3600 s, of overtime,
    // which passes the threshold.
    double calculatedOvertime = routeTimeHours - maxHours;
    double overtimeSeconds = calculatedOvertime * 3600;
    boolean overtime = false;
    double utilization = 0.0;
    double productiveUtilization = 0.0;

    // Guards the division; an empty route keeps a productive share of 0.0.
    if (routeTimeRaw > 0)
    {
      productiveUtilization = (double)curProductiveTime / (double)routeTimeRaw;
    }

    // A zero or negative maximum leaves utilization at 0.0, which makes utilizationCost charge its
    // penalty.
    if (maxHours > 0)
    {
      utilization = curProductiveTimeHours / maxHours;
    }
    
    routeTimeNonAdjustedCost = resourceBalanceCost(curProductiveTimeHours, routeTimeHours,
        maxHours);
    
    routeTimeCost += routeTimeNonAdjustedCost;

    // Both violation counters are incremented on top of their current values, so each call with
    // overtime adds one more.
    if (overtimeSeconds > violationThreshold)
    {
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController()
          .getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsRouteTime(
          route.getRouteCostAndViolationController()
          .getNumViolationsRouteTime() + 1);
      
      routeTimeOvertimCost = overtimeCost(route, routeTimeHours, maxHours);
      
      // The overtime cost is multiplied by 60 before adjustment.
      routeTimeOvertimCost = costAdjuster.getAdjustedCost(route,
          routeTimeOvertimCost * 60.0,
          1);
      
      if (resultRequested)
      {
        IOptimizationElement terminatingElement = route.getLastGeoElementWithinRoute();
        // When the route termination is overridden and differs from the last geo element, the
        // element that arrives last is taken instead; this expects the detail list to be
        // non-empty.
        if (route.hasOverriddenRouteTermination() && route.getRouteTermination() != terminatingElement)
        {
          List<ILogicRouteElementDetailItem> detailElements =
              route.getRouteElementsDetailController().getAsSortedListByArrival();
          ILogicRouteElementDetailItem lastElement =
              detailElements.get(detailElements.size() -1);
          terminatingElement =  lastElement.getElement();
        }
        // A pillar node that overwrites the route termination selects the end-anchor variant of
        // the max-time violation.
        if (terminatingElement instanceof IPillarNode && ((IPillarNode)terminatingElement)
            .isOverwritingRouteTermination())
        {
          violation =
              ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MAXTIME_EXCEEDED_WITHEND_ANCHOR.copy();
        }
        else
        {
          violation = ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_MAXTIME_EXCEEDED.copy();
        }
        // The overtime is reported in hours, both as readable text and as a plain number.
        violation.setValue(" Overtime [h]: " + calculatedOvertime, String.valueOf(calculatedOvertime));
      }
      overtime = true;
    }

    double routeTimeUtilizationCost = utilizationCost(utilization,
        productiveUtilization);
    
    routeTimeUtilizationCost = costAdjuster.getAdjustedCost(route,
        routeTimeUtilizationCost,
        1);
    
    double idleCost = 0;
    
    // The idle penalty applies only when the route has zero duration, so idleCost then charges the
    // full maximum hours.
    if (routeTimeRaw == 0)
    {
      idleCost = idleCost(maxHours, routeTimeHours);
      idleCost = costAdjuster.getAdjustedCost(route, idleCost,
          1);
    }
    
    routeTimeCost = costAdjuster.getAdjustedCost(route,
        routeTimeCost, 1);
    
    EntityRestrictionResult res = new EntityRestrictionResult();
    // violation stays null unless there was overtime and a result was requested.
    res.addViolation(violation);
    
    // Base, utilization and idle costs are added both to the total cost and to the route-time
    // cost; overtime cost goes to the total and to the max-route-time cost, keeping the two
    // categories separate.
    route.getRouteCostAndViolationController().addCost(routeTimeCost +
        routeTimeUtilizationCost + idleCost);
    route.getRouteCostAndViolationController().setCostRouteTime(
        route.getRouteCostAndViolationController().getCostRouteTime() + 
        routeTimeCost + routeTimeUtilizationCost + idleCost);
    if (overtime)
    {
      route.getRouteCostAndViolationController().addCost(
          routeTimeOvertimCost);
      route.getRouteCostAndViolationController().setCostMaxRouteTime(
          route.getRouteCostAndViolationController().getCostMaxRouteTime()+
          routeTimeOvertimCost);
   }
    
    this.lastResult = res;
    return this.lastResult;
  }

  @Override
  public void updateRoute(ILogicEntityRoute route)
  {
    //Nothing to do here
  }
  
  /**
   * Converts a route duration to minutes and multiplies it by the total-time and working-time
   * weights.
   */
  private double routeTimeCost(ILogicEntityRoute route, boolean hasOvernightStay, double maxWohHours)
  {
    long routeDurationMillis = route.getRouteTimeMillis();
    
    if (hasOvernightStay)
    {
      int multiplier = 1;
      int numWorkingHours = route.getCurrentVisitingResource().getDutyHours().size();
      // With a further duty-hours entry after the current one, the number of whole days between
      // the end of the route's duty window and the end of that next window becomes the multiplier.
      // For example, 2 days gives 2, while 0 or 1 keeps 1.
      if (numWorkingHours > 1 && route.getCurrentVisitingResourceWorkingHoursIndex() < numWorkingHours -1)
      {
        IDutyHours curWoh = route.getCurrentVisitingResource().getDutyHours().get(
            route.getCurrentVisitingResourceWorkingHoursIndex()+1);

        int woDays = (int)(Duration.between(route.getRouteDutyHours().getTimeWindow().getEnd(),
            curWoh.getTimeWindow().getEnd()).getSeconds() / 3600L / 24L);
        if (woDays > 1)
        {
          multiplier = woDays;
        }
      }
      
      long routeDurationMillisFromWoh = (long)(maxWohHours * 3600.0 * 1000.0);
      
      // During an overnight stay the route is charged at least its maximum working hours, e.g. 8 h
      // becomes 28,800,000 ms, even if it ran shorter.
      if (routeDurationMillisFromWoh > routeDurationMillis)
      {
        routeDurationMillis = routeDurationMillisFromWoh;
      } 
      routeDurationMillis = routeDurationMillis * multiplier;
    }
    
    // Time
    double routeTimeCost = ((double) routeDurationMillis) / 1000.0 / 60.0 *
            propertyProvider.getPropertyProviderHelper().getjOptWeightTotalTime();
    
    routeTimeCost = routeTimeCost * propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
    
    return routeTimeCost;
  }
  
  /**
   * The penalty is a linear base, overtime times three weights, multiplied by an accepted part and
   * an exponential unaccepted part.
   */
  private double overtimeCost(ILogicEntityRoute route, double routeTimeHours, double curRouteMaxWohHours)
  {
      double acceptableOvertimeSeconds = propertyProvider
        .getPropertyProviderHelper()
        .getJoptAutoFilterWorkingHoursExceedMargin();
      
      // A non-negative acceptable overtime on the resource replaces the global margin from the
      // property provider.
      if (route.getCurrentVisitingResource().getAcceptableOvertimeSeconds() >= 0.0)
      {
        acceptableOvertimeSeconds = route.getCurrentVisitingResource().getAcceptableOvertimeSeconds();
      }
      
      double overtime = routeTimeHours - curRouteMaxWohHours;
      double acceptableOvertimeHours = acceptableOvertimeSeconds / 3600.0;
      double reducedUnacceptedOvertimeHours = overtime - acceptableOvertimeHours;
      
      double routeTimeOvertimCost = 0.0;
      
      if (overtime > 0)
      {
        if (overtime > maxHoursCap)
        {
          overtime = maxHoursCap;
        }
        if (reducedUnacceptedOvertimeHours > maxHoursCap)
        {
          reducedUnacceptedOvertimeHours = maxHoursCap;
        }
        
        // Strafkosten für Überschreiten der Arbeitszeit
        routeTimeOvertimCost = overtime *
            propertyProvider.getPropertyProviderHelper().getjOptWeightMaxTimeExceeded() *
           propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime() *
           propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime();
        
        double routeTimeOvertimCostWithAcceptance = 0.0;
        double routeTimeOvertimeCostWithNoAcceptance = 0.0;
        
        // Accepted overtime contributes a tenth of its hours. Example: 2 h overtime with 1800 s
        // accepted gives 0.05, leaving 1.5 h unaccepted.
        if (acceptableOvertimeHours > 0 && overtime <= acceptableOvertimeHours)
        {
          routeTimeOvertimCostWithAcceptance = overtime / 10.0;
        }
        
        if (acceptableOvertimeHours > 0 && overtime > acceptableOvertimeHours)
        {
          routeTimeOvertimCostWithAcceptance = acceptableOvertimeHours / 10.0;
        }
        
        if (reducedUnacceptedOvertimeHours > 0)
        {
          // The factor 0.00009 * 3600 equals 0.324, so 1.5 unaccepted hours become fastExp(0.486).
          routeTimeOvertimeCostWithNoAcceptance = fastExp((reducedUnacceptedOvertimeHours) * 0.00009 * 3600.0);
        }
        routeTimeOvertimCost = routeTimeOvertimCost * routeTimeOvertimCostWithAcceptance +
            routeTimeOvertimCost * routeTimeOvertimeCostWithNoAcceptance;
      }
      return routeTimeOvertimCost;
  }
  
  // Approximates exp(val) by writing into the high bits of an IEEE 754 double
  private static double fastExp(double val)
  {
      final long tmp = (long) (1512775 * val + 1072632447);
      return Double.longBitsToDouble(tmp << 32);
  }
  
  /**
   * Penalizes unused working hours, but only when the balance weight is non-zero, productive time
   * is non-zero and the maximum is at least one hour.
   */
  private double resourceBalanceCost(double curProductiveTimeHours, double curRouteDurationHours, double curRouteMaxWohHours)
  {
    double resourceBalanceCost = 0.0;

        if(propertyProvider.getPropertyProviderHelper().getjOptWeightResourceWorkingTimeBalance() != 0.0 &&
            curProductiveTimeHours != 0.0 &&
            !(curRouteMaxWohHours < RouteWorkingTimeRestriction.UNIT_HOURS))
        {
          double unexploitedResourceHours = curRouteMaxWohHours - curRouteDurationHours;
          double effectiveUnexploitedResourceHours = curRouteMaxWohHours - curProductiveTimeHours;
          
          // check resource utilization
          boolean badUtilization = false;
          // This is the unused share of the maximum, not the used share. A value below 0.30 means
          // more than 70 % of the hours were productive.
          double resourceUtilization = effectiveUnexploitedResourceHours / curRouteMaxWohHours;
          if (resourceUtilization < RouteWorkingTimeRestriction.LOW_UTILIZATION_THRESHOLD)
          {
            badUtilization = true;
          }
          
          if (unexploitedResourceHours > 0 || badUtilization)
          {
            double penaltyHours = unexploitedResourceHours;
            if (badUtilization)
            {
              // use low resource utilization as penalty
              if (unexploitedResourceHours < 0)
              {
                unexploitedResourceHours = 0.0;
              }
              // Example: maximum 8 h, route 7.5 h, productive 6 h gives an unused share of 0.25,
              // so the penalty is 0.5 + 8 * 0.25 * 0.5 = 1.5 h.
              penaltyHours = unexploitedResourceHours + curRouteMaxWohHours
                  * resourceUtilization
                  * RouteWorkingTimeRestriction.HALF_UTILIZATION_THRESHOLD;
            }
            
            // Strafkosten für nichtausgenutzte Arbeitszeit
            resourceBalanceCost = unexploitedResourceHours *
                propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime() *
                propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime() *
                propertyProvider.getPropertyProviderHelper().getjOptWeightResourceWorkingTimeBalance();
            
            double resourceBalanceCostWithoutAcceptance = 0.0;
            if (penaltyHours > 0)
            {
              resourceBalanceCostWithoutAcceptance = fastExp((penaltyHours) * 0.00009 * 3600.0);
            }
            
            resourceBalanceCost += resourceBalanceCost * resourceBalanceCostWithoutAcceptance;
          }
        }
        
        return resourceBalanceCost;
  }
  
  /**
   * Example: with a maximum of 8 h and zero route time, the cost is 8 * 10 times the three
   * weights.
   */
  private double idleCost(double maxHours, double routeDurationHours)
  {
    // Strafkosten für komplett ungenutzte Ressource
    return (maxHours - routeDurationHours) * 10.0 *
        propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime() *
        propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime() *
        propertyProvider.getPropertyProviderHelper().getjOptWeightResourceActive();
  }
  
  
  /**
   * The first argument is productive hours over maximum hours and the second is productive time
   * over route time. Example: a utilization of 0.1 costs (0.3 - 0.1) * 100 = 20 weighted units,
   * plus a second term when the productive share of the route is below 0.5.
   */
  private double utilizationCost(double resourceUtilization1,
      double resourceUtilization2)
  {
    
    if (resourceUtilization1 < RouteWorkingTimeRestriction.LOW_UTILIZATION_THRESHOLD)
    {
      double utilizationCost = (RouteWorkingTimeRestriction.LOW_UTILIZATION_THRESHOLD - resourceUtilization1) *
            100.0 *
            propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime() *
            propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime() *
            propertyProvider.getPropertyProviderHelper().getjOptWeightResourceActive();
      
      double additionalUtilizationCost = 0;
      
      if (resourceUtilization2 < RouteWorkingTimeRestriction.HALF_UTILIZATION_THRESHOLD)
      {
         additionalUtilizationCost = (RouteWorkingTimeRestriction.HALF_UTILIZATION_THRESHOLD - resourceUtilization2) *
            100.0 *
            propertyProvider.getPropertyProviderHelper().getjOptWeightRouteTime() *
            propertyProvider.getPropertyProviderHelper().getjOptWeightWorkingTime() *
            propertyProvider.getPropertyProviderHelper().getjOptWeightResourceActive();
      }
      
      return utilizationCost + additionalUtilizationCost;
    }
    return 0.0;
  }
}
