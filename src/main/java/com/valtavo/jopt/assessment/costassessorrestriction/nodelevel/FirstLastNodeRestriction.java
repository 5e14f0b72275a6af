/*
 * Charges a cost when a node that wants to be first or last in its route is not in that position.
 * If both of the node's first and last importances are zero, it returns an empty result at once
 * and changes nothing. Otherwise, each wanted position the node misses gets a cost from
 * computeNodeTypeCost, which is the node importance times two property weights, then adjusted for
 * the route. Each such cost is added to the route's shared cost and violation controller, in both
 * the total and node-type buckets, together with violation counts. Violation objects are built
 * only when the caller requests a result.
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
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class FirstLastNodeRestriction implements IEntityCostAssesorNodeRestriction {

  /**
   * One adjuster per instance. computeNodeTypeCost passes every raw cost through it before the
   * cost is compared with zero.
   */
  private CostAdjuster costAdjuster = new EntityCostAdjuster();
  private IPropertyProvider propertyProvider;

  public FirstLastNodeRestriction(final IPropertyProvider propertyProvider) {
    // A null provider is replaced by DefaultPropertyProvider, so computeNodeTypeCost can always
    // call getPropertyProviderHelper.
    this.propertyProvider = Optional.ofNullable(propertyProvider).isPresent() ? propertyProvider
        : new DefaultPropertyProvider();
  }

  /**
   * Set an project specific property provider.
   */
  private void setPropertyProvider(final IPropertyProvider propertyProvider) {
    // A null argument falls back to DefaultPropertyProvider, the same as in the constructor.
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

  @Override
  public IEntityRestrictionResult invokeRestriction(final IEntity en, final ILogicEntityRoute route,
      final INode node, final IOptimizationElement lastGeoLocationElement,
      final IOptimizationElement prevElement, final EvaluatedNodeDataHolder holder,
      final IEntityCostAssessor ca, final boolean resultRequested) {
    // Fast path for a node with no first or last preference. The route controller is not touched
    // and the result holds no violations.
    if (node.getFirstNodeInRouteImportance() == 0 && node.getLastNodeInRouteImportance() == 0) {
      return new EntityRestrictionResult();
    }
    // Both flags come from the holder, which describes where the evaluated node sits in the route.
    boolean isFirstNode = holder.isFirstNode();
    boolean isLastNode = holder.isLastNode();
    double firstNodeCost = 0;
    // Only a positive importance counts, so a negative one is treated like zero. For example,
    // first importance 2 with the node third in the route gets a cost; the same node in first
    // place gets 0.
    if (node.getFirstNodeInRouteImportance() > 0 && !isFirstNode) {
      firstNodeCost = computeNodeTypeCost(node, node.getFirstNodeInRouteImportance(), route);
    }
    double lastNodeCost = 0;
    // This check is independent of the first-node check. A node with first and last importance
    // both 1 that sits in the middle of the route incurs both costs.
    if (node.getLastNodeInRouteImportance() > 0 && !isLastNode) {
      lastNodeCost = computeNodeTypeCost(node, node.getLastNodeInRouteImportance(), route);
    }
    List<IViolation> violations = new ArrayList<>();
    // A positive importance can still give a zero cost, for example when a weight is 0. In that
    // case nothing is counted or added.
    if (firstNodeCost > 0 || lastNodeCost > 0) {
      if (firstNodeCost > 0) {
        // Each missed position adds one to the general constraint violation count and one to the
        // node-type count.
        route.getRouteCostAndViolationController().setNumConstraintViolations(
            route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
        route.getRouteCostAndViolationController().setNumViolationsNodeType(
            route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
        // Counters and costs are updated even when no result is requested. Only the violation
        // copies depend on the flag.
        if (resultRequested) {
          violations.add(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NOT_FIRST_NODE.copy());
        }
      }
      if (lastNodeCost > 0) {
        route.getRouteCostAndViolationController().setNumConstraintViolations(
            route.getRouteCostAndViolationController().getNumConstraintViolations() + 1);
        route.getRouteCostAndViolationController().setNumViolationsNodeType(
            route.getRouteCostAndViolationController().getNumViolationsNodeType() + 1);
        if (resultRequested) {
          violations.add(ViolationFactory.VIOLATION_CONSTRAINTVIOLATION_NOT_LAST_NODE.copy());
        }
      }
      // The total and the node-type bucket rise by the same sum. With 6 for first and 4 for last,
      // both grow by 10.
      route.getRouteCostAndViolationController().addCost(firstNodeCost + lastNodeCost);
      route.getRouteCostAndViolationController().setCostNodeType(
          route.getRouteCostAndViolationController().getCostNodeType() + firstNodeCost + lastNodeCost);
    }
    // A result is always returned; its violation list is empty when nothing was missed or no
    // result was requested.
    EntityRestrictionResult result = new EntityRestrictionResult();
    result.addViolations(violations);
    return result;
  }

  /**
   * Result is multiplier x importance x (node-type weight x node-importance weight), then adjusted
   * for the route with argument 4. Example: multiplier 2, importance 3 and all weights 1 give 6
   * before adjustment.
   */
  private double computeNodeTypeCost(final INode node,
      final int importanceMuliplier, final ILogicEntityRoute route) {
    double importance = importanceMuliplier * node.getImportance();
    importance = importance * (propertyProvider.getPropertyProviderHelper().getjOptWeightNodeType()
        * propertyProvider.getPropertyProviderHelper().getjOptWeightNodeImportance());
    // The adjusted value, not the raw product, is what invokeRestriction tests against zero.
    importance = costAdjuster.getAdjustedCost(route, importance, 4);
    return importance;
  }
}
