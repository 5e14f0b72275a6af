/*
 * Mutates each entity by moving a group of adjacent, closely spaced elements to a new position on
 * the same route or to the end of another route. swapElements samples a source route with at least
 * two optimizable elements and chooses a target route at random or by duty-hours overlap. It
 * collects the group by testing consecutive element pairs against the joint-visit radius from the
 * assessor's properties. Edits are made on routes fetched from a partial copy holding both routes.
 * The copy is returned once a group is found; earlier failures return the input entity.
 * findJointVisitElements performs the same pair scan for a given route.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

/**
 * Mutate by moving a group of nearby joint-visit elements within a route or to another route.
 */
public class SwapElementsOperator extends AbstractTrackedOperator {

  // Fields
  // ------------------------------------------------------------------------------------------------
  private int maxProbabilityScore;
  private IConditionWatchdog watchdog;
  /**
   * Read once in the constructor from the property helper; it decides how the target route is
   * searched.
   */
  private final boolean requireHoursOverlap;

  // Constructor
  // ------------------------------------------------------------------------------------------------
  public SwapElementsOperator(IEntityCostAssessor costAssessor) {
    super(costAssessor);
    this.maxProbabilityScore = 10000;
    this.watchdog = new ConditionWatchdog();
    this.requireHoursOverlap = getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap();
  }

  // Implemented
  // ---------------------------------------------------------------------------------------------
  @Override
  public List<IEntity> invoke(List<IEntity> orginalEntities) {
    if (orginalEntities == null || orginalEntities.isEmpty()) {
      throw new IllegalArgumentException("Entities can't be empty or null!");
    }
    return orginalEntities.stream().map(this::swapElements).collect(Collectors.toList());
  }
  
  @Override
  public int getMaxAssignableProbabilityScore() {
    return this.maxProbabilityScore;
  }

  @Override
  public void setMaxAssignableProbabilityScore(int propabilityScore) {
    this.maxProbabilityScore = propabilityScore;
  }

  @Override
  public int getNumRequiredEntites() {
    return 1;
  }
  
  // Helpers
  // --------------------------------------------------------------------------------------------------
  private IEntity swapElements(IEntity curEntity) {
    int numRoutes = curEntity.getRouteCount();

    if (numRoutes == 0) {
      return curEntity;
    }

    // At least two elements per route?
    int maxTry = 10, minNumber = 2;
    // Takes up to 10 random samples for a route holding at least two optimizable elements; -1 when
    // none is hit.
    int idx1Route = this.pickRouteIndex(curEntity, minNumber, maxTry);
    if (idx1Route < 0) {
      return curEntity; // Do nothing
    }

    ILogicEntityRoute route = curEntity.getRoute(idx1Route);
  
    boolean isUnableToCheckRoute = route.isFinalized();
    if (isUnableToCheckRoute) {
      return curEntity;
    }

    int etno1 = route.getRouteOptimizableElementCount();
    
    if (etno1 == 0) {
      return curEntity;
    }

    // Get random element
    int no1 = this.nextInt(etno1);

    // Find another route
    int idx2Route;
    // With hours overlap required, half the time the target is a random route for the same
    // resource, matched to element no1. Otherwise it is a route overlapping element no1, found
    // within 10 tries. Without the requirement any route index is drawn, including the source
    // itself.
    if (this.requireHoursOverlap) {
      boolean useSameResourceType = Math.random() < 0.5;
      if (useSameResourceType) {
        idx2Route = RouteSearch.findRandomRouteIndexForResource(curEntity,
            route.getCurrentVisitingResource(), route.getRouteOptimizableElement(no1));
      } else {
        idx2Route = RouteSearch.findOverlappingRouteIndex(curEntity, route.getRouteOptimizableElement(no1), 10);
      }
    } else {
      idx2Route = this.nextInt(numRoutes);
    }
    if (idx2Route < 0) {
      return curEntity;
    }

    ILogicEntityRoute route2 = curEntity.getRoute(idx2Route);

    boolean isUnableToCheckTargetRoute = route2.isFinalized();
    if (isUnableToCheckTargetRoute) {
      return curEntity;
    }

    int etno2 = route2.getRouteOptimizableElementCount();
    int no2 = 0;
    if (etno2 > 0) {
      // no2 is drawn below etno2, so it names an existing position; only the same-route path
      // inserts at no2, while the other path appends.
      no2 = this.nextInt(etno2);
    }

    // Same position?
    if (route == route2 && no1 == no2) {
      // When no1 = no2 = 0, no2 becomes 1; otherwise it drops by one.
      if (--no2 < 0) {
        no2 += 2; // No constraint for number 1 should break this expression!
      }
    }
    
    int shift = 0, start = shift;

    // The scan always covers the whole source route from index 0, since start and shift stay 0.
    List<IOptimizationElement> optCut = route.getOptimizableElementsSubList(start, route.getRouteOptimizableElementCount()); // All elements
    List<IOptimizationElement> els;
    if (optCut.isEmpty()) {
      els = new ArrayList<>();
      
    } else {
      // Find nodes that are eligible for joint visit (first take a look)
      List<INode> nodes = optCut.stream().filter(INode.class::isInstance)
        .map(INode.class::cast)
        .filter(INode::isUseJointVisitDuration)
        .collect(Collectors.toList());

      // At least two elements must be nodes flagged for joint-visit duration. This count is only a
      // precondition; the scan below looks at every element, node or not.
      if (nodes.size() <= 1) {
        els = new ArrayList<>();
        
      } else {
        // Exclude any jobs with mobile visit duration.
        List<IOptimizationElement> optCutList = new ArrayList<>(); // Elements suited for joint visit

        // Start scanning from here
        boolean isConnected = false;

        // Each adjacent pair closer than the joint-visit radius adds both elements, the later one
        // first, skipping duplicates. A chain A-B-C with both gaps within the radius gives [B, A,
        // C]. After a connected run, a far pair ends the scan with probability one half, so
        // several separate runs may be gathered.
        for (int i = 0; i < optCut.size() - 1; i++) {
          IOptimizationElement el1 = optCut.get(i);
          IOptimizationElement el2 = optCut.get(i + 1);

          boolean isNearby = false;

          INodeConnectorItem conn = getAssessor().getNodeConnector().getNodeConnection(el1, el2, route);
          isNearby = conn.getDistanceMeter() < getAssessor().getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();

          // Handle connection
          if (isNearby) {
            isConnected = true;

            if (!optCutList.contains(el2)) {
              optCutList.add(el2);
            }
            if (!optCutList.contains(el1)) {
              optCutList.add(el1);
            }
          } else {
            if (isConnected) { // Was connected before?
              if (Math.random() < 0.5) break;
            }
          }
        }
        els = optCutList;
      }
    }

    if (els.isEmpty()) {
      return curEntity;
    }
    
    // Evaluate on copy to guarantee integrity
    List<ILogicEntityRoute> routes = new ArrayList<>(2);
    routes.add(route);
    routes.add(route2);

    IEntity copiedEntity = curEntity.partialCopy(routes);

    ILogicEntityRoute rcopy1 = copiedEntity.getRoute(idx1Route);
    ILogicEntityRoute rcopy2 = copiedEntity.getRoute(idx2Route);

    // Same route?
    if (rcopy1 == rcopy2) {
      // The group is removed and re-inserted at no2 in collected order rather than route order, so
      // a pair A, B comes back as B, A.
      boolean removed = rcopy1.removeAllFromOptimizableElements(els);
      
      if (removed) {
        rcopy1.addAllToOptimizableElements(no2, els);
        rcopy1.setIsUnassessed(true);
      }
    }

    // Different routes?    
    else {
      // Every element must pass. With overlap required, an element whose duty-hours span misses
      // the target's duty window fails; otherwise the watchdog audits it. The first failure stops
      // the loop and cancels the move.
      boolean checked = false;
      if (rcopy1.getRouteOptimizableElementCount() > 0) {
        for (IOptimizationElement el : els) {
          TimeWindow tw1 = RouteMover.spanOf(el.getDutyHours());
          TimeWindow tw2 = rcopy2.getRouteDutyHours().getTimeWindow();
          if (this.getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()
              && !TimeWindow.hasOverlap(tw1, tw2)) {
            checked = false;
          } else {
            checked = watchdog.auditRoute2Route(getAssessor(), rcopy1, rcopy2, el);
          }
          if (!checked) break;
        }
      }
      if (checked) {
        boolean removed = rcopy1.removeAllFromOptimizableElements(els);
        
        if (removed) {
          // Removed elements are appended to the end of the target in collected order, and both
          // routes are flagged unassessed.
          rcopy2.addAllToOptimizableElements(els);
          rcopy1.setIsUnassessed(true);
          rcopy2.setIsUnassessed(true);
        }
      }
    }

    return copiedEntity;
  }
  
  /**
   * Draws 10 uniform route indexes, repeats possible, and returns the first route with two or more
   * optimizable elements. The route count must be above zero, because ThreadLocalRandom.nextInt
   * rejects a zero bound.
   */
  private static int pickRouteIndex(IEntity curEntity, int minNumber, int maxTries) {
    int idxRoute = -1;

    for (int j = 0; j < 10; j++) {
      int idx = ThreadLocalRandom.current().nextInt(curEntity.getRouteCount());

      ILogicEntityRoute route = curEntity.getRoute(idx);

      if (route.getRouteOptimizableElementCount() >= 2) {
        return idx;
      }
    }

    return idxRoute;
  }

  /**
   * Scans the whole route from index 0 with the same adjacent-pair radius test as swapElements.
   * Returns an empty list when the route is empty or holds fewer than two joint-visit nodes.
   */
  private List<IOptimizationElement> findJointVisitElements(ILogicEntityRoute route, int startPos) {
    List<IOptimizationElement> optCut = route.getOptimizableElementsSubList(0, route.getRouteOptimizableElementCount());

    if (optCut.isEmpty()) {
      return new ArrayList<>();
    }

    // Find nodes that are eligible for joint visit (first take a look)
    List<INode> nodes = optCut.stream().filter(INode.class::isInstance)
        .map(INode.class::cast)
        .filter(INode::isUseJointVisitDuration)
        .collect(Collectors.toList());
    
    if (nodes.size() <= 1) {
      return new ArrayList<>();
    }

    // Exclude any jobs with mobile visit duration.
    List<IOptimizationElement> optCutList = new ArrayList<>(); // Elements suited for joint visit

    // Start scanning from here
    boolean isConnected = false;

    for (int i = 0; i < optCut.size() - 1; i++) {
      IOptimizationElement el1 = optCut.get(i);
      IOptimizationElement el2 = optCut.get(i + 1);

      boolean isNearby = false;

      INodeConnectorItem conn = getAssessor().getNodeConnector().getNodeConnection(el1, el2, route);
      isNearby = conn.getDistanceMeter() < getAssessor().getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();

      // Handle connection
      if (isNearby) {
        isConnected = true;

        if (!optCutList.contains(el2)) {
          optCutList.add(el2);
        }
        if (!optCutList.contains(el1)) {
          optCutList.add(el1);
        }
      } else {
        if (isConnected) { // Was connected before?
          if (Math.random() < 0.5) break;
        }
      }
    }
    return optCutList;
  }

}
