/*
 * Mutates each entity by exchanging segments of optimizable elements among a small set of
 * non-finalized routes. crossExchange picks a source route and gathers partner routes, either at
 * random or near the source, with optional resource and duty-hours filters. It then lays one
 * contiguous cut across the joined element lists of those routes. Each route's piece is reversed,
 * and the pieces are handed round in mirrored order on routes taken from a partial copy. The
 * caller gets the new copy when an exchange is set up, or the input entity when an early check
 * fails.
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
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CrossExchangeOperator extends AbstractTrackedOperator {

  // Fields
  // -----------------------------------------------------------------------------------------------
  private IConditionWatchdog watchdog = new ConditionWatchdog();
  private boolean enabled;
  /**
   * Upper bound reported for this operator's selection probability; it starts at 10000 and changes
   * only through the setter.
   */
  private int maxProbabilityScore;

  private static final int MAX_ROUTE_SAMPLE = 5, MAX_ENTITY_SAMPLE = 5, MAX_ELEMENT_SAMPLE = 5;

  // Constructor
  // -----------------------------------------------------------------------------------------------
  public CrossExchangeOperator(IEntityCostAssessor costAssessor) {
    super(costAssessor);
    this.maxProbabilityScore = 10000;
  }

  // Helpers
  // --------------------------------------------------------------------------------------------------
  private IEntity crossExchange(IEntity curEntity) {
    int numRoutes = curEntity.getRouteCount();
    if (numRoutes == 0) {
      return curEntity;
    }

    // Samples up to MAX_ROUTE_SAMPLE routes for one that has optimizable elements; a negative
    // index means none was hit.
    int idx1Route = RouteSearch.findRandomRouteIndex(curEntity, Optional.of(RouteSearch.hasOptimizableElements), MAX_ROUTE_SAMPLE);
    if (idx1Route < 0) {
      return curEntity; // Do nothing
    }

    ILogicEntityRoute route = curEntity.getRoute(idx1Route);
    if (route.isFinalized()) {
      return curEntity;
    }

    // randomNumber, the count of partner routes requested, stays below min(MAX_ENTITY_SAMPLE,
    // route count); with 3 routes it is 0, 1 or 2.
    int maxSample = MAX_ENTITY_SAMPLE;
    if (maxSample > numRoutes) {
      maxSample = numRoutes;
    }
    int randomNumber = ThreadLocalRandom.current().nextInt(maxSample);

    // Half the time partners are drawn at random among non-finalized routes. Otherwise a
    // same-resource filter and an overlap filter are each added with probability one half. The
    // overlap filter uses the span of the first element's duty hours.
    boolean pickRandom = Math.random() < 0.5;
    Predicate<ILogicEntityRoute> condition = RouteSearch.isNotFinalized;

    // Use random routes or find routes nearby?
    List<ILogicEntityRoute> pickedRoutes;
    if (pickRandom) {
      pickedRoutes = RouteSearch.pickRandomRoutes(curEntity, Optional.of(condition), randomNumber, MAX_ROUTE_SAMPLE);

    } else {
      boolean hasSameResourceType = Math.random() < 0.5;
      if (hasSameResourceType) {
        condition = condition.and(RouteSearch.hasSameResource.apply(route));
      }

      boolean requireHoursOverlap = Math.random() < 0.5;
      if (requireHoursOverlap) {
        TimeWindow timeWindow = RouteMover.spanOf(route.getRouteOptimizableElement(0).getDutyHours());
        condition = condition.and(RouteSearch.overlapsTimeWindow.apply(route, timeWindow));
      }

      // Nearby search is used only together with the same-resource filter; without that filter the
      // filtered routes are picked at random.
      if (hasSameResourceType) {
        pickedRoutes = RouteSearch.pickNearbyRoutes(curEntity, condition, randomNumber, idx1Route, MAX_ROUTE_SAMPLE);

      } else {
        pickedRoutes = RouteSearch.pickRandomRoutes(curEntity, Optional.of(condition), randomNumber, MAX_ROUTE_SAMPLE);
      }
    }

    // The source route is appended last when the pickers did not return it, so it always takes
    // part in the cut.
    if (!pickedRoutes.contains(route)) {
      pickedRoutes.add(route);
    }

    if (pickedRoutes.isEmpty()) {
      return curEntity;
    }

    IEntity copiedEntity;
    int totalOptElements = pickedRoutes.stream().mapToInt(ILogicEntityRoute::getRouteOptimizableElementCount).sum();
    if (totalOptElements == 0) {
      return curEntity;
    }

    // The cut starts at a global position over the joined element lists of pickedRoutes; cutSize
    // is bounded by the elements left from there and forced to at least one.
    int elementIndex = this.nextInt(totalOptElements);
    int cutSize = this.nextInt(totalOptElements - elementIndex + 1);

    // Ensure that the cut size is always bigger than zero
    if (cutSize == 0) cutSize = 1;

    // Initialize auxiliary variables
    int items = 0, remaining = cutSize;
    List<List<IOptimizationElement>> cuts = new ArrayList<>();
    List<ILogicEntityRoute> selectedRoutes = new ArrayList<>();
    List<Integer> selectedRouteIndexes = new ArrayList<>();

    // Evaluate potential routes
    for (ILogicEntityRoute r : pickedRoutes) {
      int size = r.getRouteOptimizableElementCount();
      items += size;

      if (items >= elementIndex) {
        int startIndex = 0;

        if ((items - size) < elementIndex) {
          startIndex = (elementIndex - (items - size));
        }

        int endIndex = startIndex + remaining;

        if (endIndex > size) {
          endIndex = size;
        }

        List<IOptimizationElement> cut = new ArrayList<>(r.getOptimizableElementsSubList(startIndex, endIndex));

        if (!cut.isEmpty()) {
          cuts.add(cut);
          // The list is reversed after being added, so the stored cut is reversed; cuts,
          // selectedRoutes and selectedRouteIndexes stay aligned by position.
          Collections.reverse(cut);

          selectedRoutes.add(r);
          // The index within the entity is kept so the matching route can be fetched from the
          // copy.
          selectedRouteIndexes.add(curEntity.getRoutes().indexOf(r));

          remaining -= endIndex - startIndex;
        }
      }
      if (items >= elementIndex + cutSize) {
        break;
      }
    }

    if (selectedRoutes.isEmpty()) {
      return curEntity;
    }

    // All edits below go through routes fetched from this partial copy by their original indexes.
    copiedEntity = curEntity.partialCopy(selectedRoutes);

    List<ILogicEntityRoute> copiedRoutes = selectedRouteIndexes.stream().map(copiedEntity::getRoute).collect(Collectors.toList());

    // Evaluate the connections first before applying them
    int auditIndex = cuts.size() - 1;
    // Route i is audited against cut n-1-i, the cut it will receive in the exchange loop.
    for (ILogicEntityRoute rr : copiedRoutes) {
      this.watchdog.auditRoute2Route(getAssessor(), null, rr, cuts.get(auditIndex));
      auditIndex--;
    }

    // Each route gives away its own cut and receives the cut of the mirrored route
    int targetIndex = cuts.size() - 1;
    int sourceIndex = 0;
    for (ILogicEntityRoute rr : copiedRoutes) {
      rr.removeAllFromOptimizableElements(cuts.get(sourceIndex));
      sourceIndex++;

      if (targetIndex == 0) {
        rr.addAllToOptimizableElements(0, cuts.get(targetIndex));
      } else {
        rr.addAllToOptimizableElements(cuts.get(targetIndex));
      }
      targetIndex--;
      rr.setIsUnassessed(true);
    }
    
    return copiedEntity;
  }

  // Implemented
  // ---------------------------------------------------------------------------------------------
  @Override
  public List<IEntity> invoke(List<IEntity> orginalEntities) {
    // Throws on a null or empty list; otherwise returns one result per input entity, in input
    // order.
    if (orginalEntities == null || orginalEntities.isEmpty()) {
      throw new IllegalArgumentException("Entities can't be empty or null!");
    }
    return orginalEntities.stream().map(this::crossExchange).collect(Collectors.toList());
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

}
