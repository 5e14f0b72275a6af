package com.valtavo.jopt.revision.algorithm.poststepmanagment.assessment;

import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.util.warning.ActionRequiredEvent;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Helper class collecting warnings and violations
 *
 */
final class ViolationWarningCollector {

  /**
   * Collects all warnings from an optimization result optional filtered by a
   * result map.
   * 
   * @param result            to work with where the violations should be found
   * @param violationFilterOpt optional predicate testing a map entry of an element and a list of violations, returning true if the violations should be added
   * @param nodes             the nodes the violated elements are matched against by id
   * @return the collected warning events
   */
  static Collection<IWarningEvent> collectWarnings(
      IOptimizationResult result, Optional<Predicate<Entry<IOptimizationElement, List<IViolation>>>> violationFilterOpt,
      List<? extends INode> nodes) {
    // Insertion-ordered set across all routes; duplicate events are dropped according to their
    // equals.
    LinkedHashSet<IWarningEvent> events = new LinkedHashSet<>();
    for (ILogicEntityRoute route : result.getRoutes()) {
      ILogicRouteCostAndViolationController violationController = route.getRouteCostAndViolationController();
      // Collectors.toMap throws IllegalStateException if the same element appears twice in a
      // route's detail list.
      Map<IOptimizationElement, List<IViolation>> violationMap = route.getRouteElementsDetailController()
          .getAsSortedListByArrival().stream()
          .filter((item) -> {
            // Only elements whose id has a non-null violation list enter the map; an empty list
            // still enters.
            if (violationController.getNodeViolations(item.getElement().getId()) != null) {
              return true;
            }
            return false;
          })
          .collect(Collectors
              .toMap(ILogicRouteElementDetailItem::getElement,
                  (d) -> violationController.getNodeViolations(d.getElement().getId())));

      Predicate<Entry<IOptimizationElement, List<IViolation>>> filter;
      if (violationFilterOpt.isPresent()) {
        filter = violationFilterOpt.get(); 
      }else {
        // Default filter keeps only elements with at least one violation.
        filter = (e) -> {
            if (!e.getValue().isEmpty()) {
              return true;
            }
            return false;
          };
      }
      // The resulting map has no guaranteed order, so the order of events within a route is
      // unspecified.
      Map<IOptimizationElement, List<IViolation>> finalViolations = violationMap.entrySet().stream()
          .filter(filter)
          .collect(Collectors.toMap(Entry::getKey, Entry::getValue));

      finalViolations.entrySet()
          .forEach((e) -> {
            String id = e.getKey().getId();
            List<IViolation> violations = e.getValue();
            // Events are created only when a node with the same id is in the nodes list; otherwise
            // the element's violations are dropped. Each violation gives one event.
            Optional<? extends INode> foundNode = nodes.stream()
                .filter((p) -> {
                  return p.getId().equals(id);
                })
                .findFirst();
            foundNode.ifPresent((p) -> {
              violations.forEach((v) -> events.add(new ActionRequiredEvent(p, v)));
              });
          });
    }
    return events;
  }
}
