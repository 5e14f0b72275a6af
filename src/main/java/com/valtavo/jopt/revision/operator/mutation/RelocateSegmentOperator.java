/*
 * Mutates each entity by moving a segment of elements from one non-finalized route into a position
 * on another route, or by moving one element within a single route. relocateSegment picks a source
 * route, a start element and a segment length. It then builds a target filter from a
 * different-route test plus optional duty-hours overlap, same-resource and start-time checks, and
 * searches for a target. The move is made on routes fetched from a partial copy of both routes.
 * Once the copy exists it is returned even if validation leaves it unchanged; earlier failures
 * return the input entity.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Mutate relocating a segment of elements to another route.
 */
public final class RelocateSegmentOperator extends AbstractTrackedOperator {

  // Fields
  // ------------------------------------------------------------------------------------------------
  private int maxProbabilityScore;
  private IConditionWatchdog watchdog;
  /**
   * Read once from the assessor's property helper. When set, the target route must overlap the
   * duty-hours span of the start element, both in the search filter and again before the move.
   */
  private final boolean requireHoursOverlap;

  /**
   * Number of samples taken when searching for a random source or target route.
   */
  private static final int MAX_TRIES = 10;

  // Constructor
  // ------------------------------------------------------------------------------------------------
  public RelocateSegmentOperator(IEntityCostAssessor costAssessor) {
    super(costAssessor);
    this.maxProbabilityScore = 10000;
    this.watchdog = new ConditionWatchdog();
    this.requireHoursOverlap = getAssessor().getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap();
  }

  // Implemented
  // ---------------------------------------------------------------------------------------------
  @Override
  public final List<IEntity> invoke(List<IEntity> orginalEntities) {
    if (orginalEntities == null || orginalEntities.isEmpty()) {
      throw new IllegalArgumentException("Entities can't be empty or null!");
    }
    return orginalEntities.stream().map(this::relocateSegment).collect(Collectors.toList());
  }

  // Helpers
  // --------------------------------------------------------------------------------------------------
  private IEntity relocateSegment(IEntity curEntity) {
    if (curEntity.getRouteCount() == 0) {
      return curEntity;
    }
    
    // The source must have optimizable elements and must not be finalized; a negative index means
    // no such route turned up in MAX_TRIES samples.
    int idxRoute = RouteSearch.findRandomRouteIndex(curEntity, 
        Optional.of(RouteSearch.hasOptimizableElements.and(RouteSearch.isNotFinalized)), 
        MAX_TRIES);

    if (idxRoute < 0) {
      return curEntity; // Do nothing
    }
       
    ILogicEntityRoute route = curEntity.getRoute(idxRoute);

    boolean isUnableToCheckRoute = route.isFinalized();
    if (isUnableToCheckRoute) return curEntity;

    int etno1 = route.getRouteOptimizableElementCount();

    if (etno1 == 0) {
      return curEntity;
    }

    // From here
    int no1 = nextInt(etno1);

    // Build cut size
    int cutSize = this.nextInt(etno1 - no1 + 1);
    
    Predicate<ILogicEntityRoute> condition = RouteSearch.isDifferentRoute.apply(route);
    
    if (this.requireHoursOverlap) {
      condition = condition.and(RouteSearch.overlapsTimeWindow.apply(route, 
          RouteMover.spanOf(route.getRouteOptimizableElement(no1).getDutyHours())));
    }
    
    boolean useSameResourceType = Math.random() < 0.5;
    if (useSameResourceType) {
      condition = condition.and(RouteSearch.hasSameResource.apply(route));
    }
    
    // The start-time filter is added in either resource case, but only when useWorkingHours holds
    // and the route's current working-hours index is above 0.
    boolean useWorkingHours = Math.random() < 0.5;
    if (useWorkingHours && route.getCurrentVisitingResourceWorkingHoursIndex() > 0) {
      if (useSameResourceType && route.getCurrentVisitingResourceWorkingHoursIndex() > 0) {
        condition = condition.and(RouteSearch.startsEarlierThan.apply(route));
      }
      if (!useSameResourceType) {
        condition = condition.and(RouteSearch.startsEarlierThan.apply(route));
      }
    }
    
    int idxRoute2;
    // Same-resource targets are searched near the source index, passing the count of the
    // resource's duty-hours entries; otherwise up to MAX_TRIES random routes are tried.
    if (useSameResourceType) {
      idxRoute2 = RouteSearch.findNearbyRouteIndex(curEntity, condition, idxRoute, route.getCurrentVisitingResource().getDutyHours().size());
    } else {
      idxRoute2 = RouteSearch.findRandomRouteIndex(curEntity, Optional.of(condition), MAX_TRIES);
    }
    if (idxRoute2 < 0) {
      return curEntity;
    }

    ILogicEntityRoute route2 = curEntity.getRoute(idxRoute2);

    boolean isUnableToCheckTargetRoute = route2.isFinalized();
    if (isUnableToCheckTargetRoute) return curEntity;

    int etno2 = route2.getRouteOptimizableElementCount();
    int no2 = 0;
    if (etno2 > 0) {
      // The bound is one more than the element count, so the insertion point may also be the end
      // of the target route; an empty target always gets position 0.
      no2 = this.nextInt(etno2 + 1);
    }

    // Same position?
    if (route == route2) {
      if (etno1 == 1) return curEntity; // Avoid over-mutation!
      if (no1 == no2) {
        if (--no2 < 0) no2 += 2; // No constraint for number 1 should break this expression!
      }
    }
    
    List<ILogicEntityRoute> routes = new ArrayList<>(2);
    routes.add(route);
    routes.add(route2);

    // The route indexes from curEntity are reused to fetch the matching routes from the copy.
    IEntity copiedEntity = curEntity.partialCopy(routes);
    ILogicEntityRoute rcopy1 = copiedEntity.getRoute(idxRoute);
    ILogicEntityRoute rcopy2 = copiedEntity.getRoute(idxRoute2);
    
    int shift = 0, start = no1 + shift;
    
    IOptimizationElement element;
    List<IOptimizationElement> optCut;
    
    if (rcopy1 != rcopy2) {
      boolean validated = false;
      // Takes slice [no1, no1 + cutSize) of the source copy, dropping the route termination
      // element if the slice holds it.
      optCut = new ArrayList<>(rcopy1.getOptimizableElementsSubList(start, start + cutSize));
      optCut.remove(rcopy1.getRouteTermination());
  
      if (rcopy1.getRouteOptimizableElementCount() > 0) {
        validated = true;
        IOptimizationElement first = rcopy1.getRouteOptimizableElement(no1);
        TimeWindow tw1 = RouteMover.spanOf(first.getDutyHours());
        TimeWindow tw2 = rcopy2.getRouteDutyHours().getTimeWindow();
        if (this.requireHoursOverlap) {
          validated = TimeWindow.hasOverlap(tw1, tw2);
        }
        if (validated) {
          watchdog.auditRoute2Route(getAssessor(), rcopy1, rcopy2, optCut);
          
          // An empty segment, for example when cutSize is 0, leaves the copy unchanged.
          if (optCut.isEmpty()) {
            validated = false;
          }
        }
      }
      if (validated) {
        // Applied side effect (manipulate route copies)
        rcopy1.removeAllFromOptimizableElements(optCut);
        // The segment keeps its order and goes in at no2; the entity and both routes are flagged
        // unassessed.
        rcopy2.addAllToOptimizableElements(no2, optCut);
        copiedEntity.setIsUnassessed(true);
        rcopy1.setIsUnassessed(true);
        rcopy2.setIsUnassessed(true);
      }
    } else {
      // Applied side effect (manipulate route copies)
      element = rcopy1.removeOptimizableElement(no1);

      if (element != null) {
        rcopy1.addOptimizableElement(element, no2);
        copiedEntity.setIsUnassessed(true);
        rcopy1.setIsUnassessed(true);
      }
    }

    return copiedEntity;
  }

  @Override
  public final int getMaxAssignableProbabilityScore() {
    return this.maxProbabilityScore;
  }

  @Override
  public final void setMaxAssignableProbabilityScore(int propabilityScore) {
    this.maxProbabilityScore = propabilityScore;
  }

  @Override
  public final int getNumRequiredEntites() {
    return 1;
  }

}
