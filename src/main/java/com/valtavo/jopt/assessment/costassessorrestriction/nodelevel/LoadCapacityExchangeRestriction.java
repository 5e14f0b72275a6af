/*
 * Turns the load-capacity exchange problems of a node into route costs and violations.
 * invokeRestriction takes the exchange context from the evaluated-node holder and returns an empty
 * result when there is none. For each violating exchange it works out four weighted costs:
 * overload, total matched overload, underload and transport overtime. Each positive cost adds to
 * the route controller's total cost, to a capacity bucket, and to the constraint and
 * route-capacity violation counts. When the global auto filter is needed, the node's collector
 * also records whether total overload occurred. The private helpers share the property weights and
 * the cost adjuster; accumulateDepotCost prices depot items by transition distance.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.pnd.capacity.ILoadCapacity;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.pnd.loadexchange.ExchangeContext;
import com.valtavo.jopt.member.unit.pnd.loadexchange.VisitLoadCapacityExchangeHelper;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class LoadCapacityExchangeRestriction implements IEntityCostAssesorNodeRestriction {

  /**
   * Shared by computeOverloadCost, computeUnderloadCost and accumulateDepotCost. Every adjusted
   * cost passes through this one instance.
   */
  private CostAdjuster costAdjuster = new EntityCostAdjuster();
  private IPropertyProvider propertyProvider;

  public LoadCapacityExchangeRestriction(final IPropertyProvider propertyProvider) {
    // A null provider falls back to DefaultPropertyProvider, so the weight lookups in the cost
    // helpers always have a provider.
    this.propertyProvider = Optional.ofNullable(propertyProvider).isPresent() ? propertyProvider
        : new DefaultPropertyProvider();
  }

  /**
   * Set an project specific property provider.
   */
  private void setPropertyProvider(final IPropertyProvider propertyProvider) {
    // The same null fallback as in the constructor.
    Optional<IPropertyProvider> opt1 = Optional.ofNullable(propertyProvider);
    this.propertyProvider = opt1.isPresent() ? propertyProvider
        : new DefaultPropertyProvider();
  }

  /**
   * Return the assigned {@link IPropertyProvider}.
   */
  private IPropertyProvider getPropertyProvider() {
    return this.propertyProvider;
  }

  /**
   * Return the assigned {@link CostAdjuster}.
   */
  private CostAdjuster getCostAdjuster() {
    return this.costAdjuster;
  }

  @Override
  public IEntityRestrictionResult invokeRestriction(final IEntity en, final ILogicEntityRoute route,
      final INode node, final IOptimizationElement lastGeoLocationElement,
      final IOptimizationElement prevElement, final EvaluatedNodeDataHolder holder,
      final IEntityCostAssessor ca, final boolean resultRequested) {
    List<IViolation> violations;
    // With no exchange context, nothing is charged. The auto-filter collector is also left
    // unchanged, unlike the case of a context with no violating exchanges.
    Optional<ExchangeContext> opt = holder.getVisitDepotExchangeHelper();
    if (!opt.isPresent()) {
      return new EntityRestrictionResult();
    }
    ExchangeContext helper = opt.get();
    // Only the exchanges the context reports as violating are examined here.
    List<VisitLoadCapacityExchangeHelper> violatingExchanges = helper.getViolatingExchanges();
    violations = new ArrayList<>(20);
    // The lambda updates the route controller and the outer violations list. On this sequential
    // stream it handles the exchanges one after another, in list order.
    violatingExchanges.stream().forEach(e -> {
      // Holds this exchange's violations. They are merged into the outer list only when a result
      // is requested.
      List<IViolation> violations3 = new ArrayList<>();
      // All four costs are computed before any branch runs. Overload and total overload use the
      // same weighting applied to different deltas.
      double deltaOverload = computeOverloadCost(node, route, e.getDeltaOverload());
      double deltaTotalOverload = computeOverloadCost(node, route, e.getDeltaTotalMatchedOverLoad());
      double deltaUnderload = computeUnderloadCost(node, route, e.getDeltaUnderload());
      double deltaTimeOvertime = computeTransportOvertimeCost(e.getDeltaTransportMaxTimeMillis());
      // Overload of vehicle
      if (deltaOverload > 0.0) {
        // The test is on the weighted cost, not the raw delta, so a delta whose cost comes out as
        // 0 counts as no violation.
        route.getRouteCostAndViolationController().setNumConstraintViolations(
            route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
        route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
            route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
        route.getRouteCostAndViolationController().setCostCapacity(
            route.getRouteCostAndViolationController().getCostCapacity() + deltaOverload);
        route.getRouteCostAndViolationController().addCost(deltaOverload);
        // Details
        if (resultRequested) {
          IViolation violation =
              ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_OVERLOAD.copy();
          // The message and the second argument show the raw delta, not the weighted cost that was
          // charged.
          violation.setValue(
              new StringBuilder().append(" Overload of id \"").append(e.getLoad().getId()).append("\" with reason: ")
                  .append(VisitLoadCapacityExchangeHelper.ExchangeCode.OVERLOAD).append("  overload value: ")
                  .append(e.getDeltaOverload()).toString(),
              String.valueOf(e.getDeltaOverload()));
          violations3.add(violation);
        }
      }
      // Total overload of vehicle
      if (deltaTotalOverload > 0.0) {
        route.getRouteCostAndViolationController().setNumConstraintViolations(
            route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
        route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
            route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
        // Total overload goes into the capacity-overload bucket rather than the capacity bucket,
        // yet it produces the same violation type as plain overload.
        route.getRouteCostAndViolationController()
            .setCostCapacityOverload(route.getRouteCostAndViolationController().getCostCapacityOverload() + deltaTotalOverload);
        route.getRouteCostAndViolationController().addCost(deltaTotalOverload);
        // Details
        if (resultRequested) {
          IViolation violation =
              ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_OVERLOAD.copy();
          violation.setValue(new StringBuilder().append(" Total Overload of id \"").append(e.getLoad().getId())
              .append("\" with reason: ").append(VisitLoadCapacityExchangeHelper.ExchangeCode.TOTAL_OVERLOAD)
              .append("  overload value: ")
              .append(e.getDeltaTotalMatchedOverLoad()).toString(), String.valueOf(e.getDeltaTotalMatchedOverLoad()));
          violations3.add(violation);
        }
        // Each exchange records exactly one overload entry in the collector, violation or no
        // violation, and the choice depends only on total overload.
        if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
          node.getAutoFilterViolationCollector().increaseCapacityOverloadViolation();
        }
      } else {
        if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
          node.getAutoFilterViolationCollector().increaseCapacityOverloadNoViolation();
        }
      }
      // Underload of vehicle
      if (deltaUnderload > 0.0) {
        route.getRouteCostAndViolationController().setNumConstraintViolations(
            route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
        route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
            route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
        // Underload shares the capacity bucket with plain overload and overtime.
        route.getRouteCostAndViolationController().setCostCapacity(
            route.getRouteCostAndViolationController().getCostCapacity() + deltaUnderload);
        route.getRouteCostAndViolationController().addCost(deltaUnderload);
        // Details
        if (resultRequested) {
          IViolation violation =
              ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_UNDERLOAD.copy();
          // Unlike the other cases, the reason text lists the exchange's own codes instead of one
          // fixed code.
          violation.setValue(
              new StringBuilder().append(" Underload of id \"").append(e.getLoad().getId()).append("\" with reason: ")
                  .append(e.getExchangeCodes()).append("  underload value: ").append(e.getDeltaUnderload()).toString(),
              String.valueOf(e.getDeltaUnderload()));
          violations3.add(violation);
        }
      }
      // Overtime for max transport time
      if (deltaTimeOvertime > 0.0) {
        // The overtime cost is not passed through the cost adjuster or the node importance; see
        // computeTransportOvertimeCost.
        route.getRouteCostAndViolationController().setNumConstraintViolations(
            route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
        route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
            route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
        route.getRouteCostAndViolationController().setCostCapacity(
            route.getRouteCostAndViolationController().getCostCapacity() + deltaTimeOvertime);
        route.getRouteCostAndViolationController().addCost(deltaTimeOvertime);
        // Details
        if (resultRequested) {
          IViolation violation =
              ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_TRANSPORT_OVERTIME.copy();
          // Converts milliseconds to minutes rounded to two decimals. For example, 100000 ms gives
          // 1.6667, which becomes 166.67 and rounds to 167, so 1.67.
          double overtimeInMin = Math.round((e.getDeltaTransportMaxTimeMillis() / 1000. / 60.) * 100.) / 100.;
          violation.setValue(
              new StringBuilder().append(" Overtime of maxTransport time of id \"").append(e.getLoad().getId())
                  .append("\" with reason: ").append(VisitLoadCapacityExchangeHelper.ExchangeCode.MAXTIME)
                  .append("  overtime: ").append(overtimeInMin)
                  .append(" [min]").toString(),
              String.valueOf(e.getDeltaTransportMaxTimeMillis()));
          violations3.add(violation);
        }
      }
      // By this point the costs and counters are already applied, whatever the flag.
      if (resultRequested) {
        violations.addAll(violations3);
      }
    });
    // A context with no violating exchanges still gives the node one no-violation overload entry
    // when the auto filter is needed.
    if (violatingExchanges.isEmpty() && propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
      node.getAutoFilterViolationCollector().increaseCapacityOverloadNoViolation();
    }
    // The returned list is empty when resultRequested is false, even if costs were charged.
    EntityRestrictionResult result = new EntityRestrictionResult();
    result.addViolations(violations);
    return result;
  }

  /**
   * Adds up the transition cost of every item in the context's depot and adjusts the total once.
   * It adds the result to the capacity bucket and the total cost without counting any violation.
   * An empty depot sums to 0 before adjustment.
   */
  private void accumulateDepotCost(EvaluatedNodeDataHolder holder, ILogicEntityRoute route,
      ExchangeContext helper) {
    IResourceDepot depot = helper.getResourceDepot();
    double cost = depot.getItems().stream().map(loadCap -> computeTransitionCost(holder, depot, loadCap))
        .mapToDouble(Double::doubleValue).sum();
    double costAdjusted = costAdjuster.getAdjustedCost(route, cost, 3);
    route.getRouteCostAndViolationController()
        .setCostCapacity(route.getRouteCostAndViolationController().getCostCapacity() + costAdjusted);
    route.getRouteCostAndViolationController().addCost(costAdjusted);
  }

  private static double computeTransitionCost(EvaluatedNodeDataHolder holder, IResourceDepot depot,
      ILoadCapacity loadCap) {
    // The distance is divided by 1000 and then by 10 before the per-item factor is applied. A
    // distance of 25000 with factor 0.8 gives 2.5 × 0.8 = 2.0.
    return (holder.getTransitionDistance() / 1000.0 / 10.0)
        * depot.getPerKilometerCostFactor(loadCap.getId());
  }

  /**
   * Runs the same per-exchange steps as the loop body in invokeRestriction for a single exchange.
   * The route controller and the collector are updated whatever the flag, and the returned list is
   * filled only when resultRequested is true.
   */
  private List<IViolation> createExchangeViolations(final ILogicEntityRoute route, final INode node,
      final VisitLoadCapacityExchangeHelper e, final boolean resultRequested) {
    List<IViolation> violations3;
    violations3 = new ArrayList<>();
    double deltaOverload = computeOverloadCost(node, route, e.getDeltaOverload());
    double deltaTotalOverload = computeOverloadCost(node, route, e.getDeltaTotalMatchedOverLoad());
    double deltaUnderload = computeUnderloadCost(node, route, e.getDeltaUnderload());
    double deltaTimeOvertime = computeTransportOvertimeCost(e.getDeltaTransportMaxTimeMillis());
    // Overload of vehicle
    if (deltaOverload > 0.0) {
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
          route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
      route.getRouteCostAndViolationController().setCostCapacity(
          route.getRouteCostAndViolationController().getCostCapacity() + deltaOverload);
      route.getRouteCostAndViolationController().addCost(deltaOverload);
      // Details
      if (resultRequested) {
        IViolation violation =
            ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_OVERLOAD.copy();
        violation.setValue(
            new StringBuilder().append(" Overload of id \"").append(e.getLoad().getId()).append("\" with reason: ")
                .append(VisitLoadCapacityExchangeHelper.ExchangeCode.OVERLOAD).append("  overload value: ")
                .append(e.getDeltaOverload()).toString(),
            String.valueOf(e.getDeltaOverload()));
        violations3.add(violation);
      }
    }
    // Total overload of vehicle
    if (deltaTotalOverload > 0.0) {
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
          route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
      route.getRouteCostAndViolationController()
          .setCostCapacityOverload(route.getRouteCostAndViolationController().getCostCapacityOverload() + deltaTotalOverload);
      route.getRouteCostAndViolationController().addCost(deltaTotalOverload);
      // Details
      if (resultRequested) {
        IViolation violation =
            ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_OVERLOAD.copy();
        violation.setValue(new StringBuilder().append(" Total Overload of id \"").append(e.getLoad().getId())
            .append("\" with reason: ").append(VisitLoadCapacityExchangeHelper.ExchangeCode.TOTAL_OVERLOAD)
            .append("  overload value: ")
            .append(e.getDeltaTotalMatchedOverLoad()).toString(), String.valueOf(e.getDeltaTotalMatchedOverLoad()));
        violations3.add(violation);
      }
      if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
        node.getAutoFilterViolationCollector().increaseCapacityOverloadViolation();
      }
    } else {
      if (propertyProvider.getPropertyProviderHelper().isGlobalAutoFilterNecessary()) {
        node.getAutoFilterViolationCollector().increaseCapacityOverloadNoViolation();
      }
    }
    // Underload of vehicle
    if (deltaUnderload > 0.0) {
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
          route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
      route.getRouteCostAndViolationController().setCostCapacity(
          route.getRouteCostAndViolationController().getCostCapacity() + deltaUnderload);
      route.getRouteCostAndViolationController().addCost(deltaUnderload);
      // Details
      if (resultRequested) {
        IViolation violation =
            ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_UNDERLOAD.copy();
        violation.setValue(
            new StringBuilder().append(" Underload of id \"").append(e.getLoad().getId()).append("\" with reason: ")
                .append(e.getExchangeCodes()).append("  underload value: ").append(e.getDeltaUnderload()).toString(),
            String.valueOf(e.getDeltaUnderload()));
        violations3.add(violation);
      }
    }
    // Overtime for max transport time
    if (deltaTimeOvertime > 0.0) {
      route.getRouteCostAndViolationController().setNumConstraintViolations(
          route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
      route.getRouteCostAndViolationController().setNumViolationsRouteCapacity(
          route.getRouteCostAndViolationController().getNumViolationsRouteCapacity() + 1);
      route.getRouteCostAndViolationController().setCostCapacity(
          route.getRouteCostAndViolationController().getCostCapacity() + deltaTimeOvertime);
      route.getRouteCostAndViolationController().addCost(deltaTimeOvertime);
      // Details
      if (resultRequested) {
        IViolation violation =
            ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_CAPACITY_TRANSPORT_OVERTIME.copy();
        double overtimeInMin = Math.round((e.getDeltaTransportMaxTimeMillis() / 1000. / 60.) * 100.) / 100.;
        violation.setValue(
            new StringBuilder().append(" Overtime of maxTransport time of id \"").append(e.getLoad().getId())
                .append("\" with reason: ").append(VisitLoadCapacityExchangeHelper.ExchangeCode.MAXTIME)
                .append("  overtime: ").append(overtimeInMin)
                .append(" [min]").toString(),
            String.valueOf(e.getDeltaTransportMaxTimeMillis()));
        violations3.add(violation);
      }
    }
    return violations3;
  }

  private double computeOverloadCost(final INode node, final ILogicEntityRoute route,
      final double curDeltaResourceOverload) {
    // The sign of the delta is dropped, so -5 and 5 cost the same.
    double deltaOverload = Math.abs(curDeltaResourceOverload);
    // Raw cost is |delta| × capacity weight × node importance × node-importance weight. For delta
    // -5, capacity weight 2, importance 3 and node-importance weight 1, that is 30 before
    // adjustment.
    deltaOverload = deltaOverload * propertyProvider.getPropertyProviderHelper().getjOptWeightCapacity();
    deltaOverload = deltaOverload * node.getImportance();
    deltaOverload = deltaOverload * propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();
    deltaOverload = costAdjuster.getAdjustedCost(route, deltaOverload, 3);
    return deltaOverload;
  }

  private double computeUnderloadCost(final INode node, final ILogicEntityRoute route,
      final double curDeltaResourceUnderload) {
    // Same formula as computeOverloadCost: the absolute delta scaled by the capacity weight, the
    // node importance and the node-importance weight, then adjusted with argument 3.
    double deltaUnderload = Math.abs(curDeltaResourceUnderload);
    deltaUnderload = deltaUnderload * propertyProvider.getPropertyProviderHelper().getjOptWeightCapacity();
    deltaUnderload = deltaUnderload * node.getImportance();
    deltaUnderload = deltaUnderload * propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance();

    deltaUnderload = costAdjuster.getAdjustedCost(route, deltaUnderload, 3);
    return deltaUnderload;
  }

  private double computeTransportOvertimeCost(final long transportMaxTimeMillis) {
    // Zero or negative overtime costs nothing, so it never counts as a violation.
    if (transportMaxTimeMillis <= 0) {
      return 0.0;
    }
    // The long division keeps whole seconds only, so 1999 ms becomes 1 s before the result is
    // widened to double.
    double sec = transportMaxTimeMillis / 1000;
    // Seconds are scaled by the capacity weight and divided by 3600. With 5400000 ms and weight 2,
    // the cost is 5400 × 2 / 3600 = 3.0.
    return (sec * propertyProvider.getPropertyProviderHelper().getjOptWeightCapacity()) / 60. / 60.;
  }
}
