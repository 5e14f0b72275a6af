package com.valtavo.jopt.revision.algorithm.poststepmanagment.assessment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.util.time.TimeFormatter;
import com.valtavo.jopt.util.warning.ActionRequiredEvent;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Contains functions assessing constraints or properties on an entity and
 * returning a list of warnings if applicable
 *
 */
public final class AssessmentFunctions {

  private static final Logger logger = LogManager.getLogger(AssessmentFunctions.class);

  private AssessmentFunctions() {}

  /**
   * Function checking the hard constraints of the route pillars and nodes of a
   * copied entity; violating pillars are removed from their routes
   * 
   * @param assessor      to check the constraints with
   * 
   * @return a pair of the entity and a list of action required events as long as
   *         it corresponds with a edge or node
   */
  public static Function<IEntity, Pair<IEntity, List<IWarningEvent>>> assessConstraints(
      IEntityCostAssessor assessor) {
    return (origEnt) -> {

      // Pillars are removed from this copy's routes, and the copy is what gets returned.
      IEntity entity = origEnt.copy();
      List<IWarningEvent> warnings = entity.getRoutes().stream()
          .map(r -> {
            // Only INode elements are checked; other optimizable elements are skipped.
            var nodes = r.getRouteOptimizableElements().stream()
                .filter((nodeCandidate) -> INode.class.isAssignableFrom(nodeCandidate.getClass()))
                .map((nodeCandidate) -> (INode) nodeCandidate)
                .collect(Collectors.toList());
            var pillars = r.getRoutePillars();
            var pillarViolations = new HardConstraintChecker()
                .findViolatedHardConstraints(assessor, r, pillars);
            // Each violating pillar is removed and its route flagged as unassessed; violating
            // nodes are only reported, not removed.
            pillarViolations.forEach(p -> {
              r.setIsUnassessed(true);
              r.removeRoutePillar((IPillarNode) p.getKey());
            });
            var nodeViolations = new HardConstraintChecker().findViolatedHardConstraints(assessor, r, nodes);
            nodeViolations.forEach(n -> {
            });
            // Pillar violations are appended after node violations, so per route the events list
            // nodes first.
            nodeViolations.addAll(pillarViolations);
            return nodeViolations.stream();
          })
          .flatMap((l) -> l)
          .map((pair) -> (new ActionRequiredEvent(pair.getKey(), pair.getValue())))
          .collect(Collectors.toList());
      return Pair.of(entity, warnings);
    };
  }

  /**
   * Function logging the property violations of an entity and returning its
   * warnings
   * 
   * @param propertyProvider to calculate the properties
   * @param assessor         an assessor to calculate the distance
   * 
   * @return a pair of the entity and a list of warnings
   */
  public static Function<IEntity, Pair<IEntity, List<IWarningEvent>>> assessProperties(
      Optional<IPropertyProvider> propertyProvider, IEntityCostAssessor assessor) {
    return (origEnt) -> {
    // Works on the given entity itself, not a copy, and returns it with the formatter's warnings.
    TimeFormatter<IEntity> formatter = new TimeFormatter<IEntity>(origEnt, propertyProvider, Optional.of(assessor));
    var violations = formatter.getViolationsByElement();
    violations.forEach((k,l) -> {
      logger.debug(k + ": ");
      l.forEach((el) -> {
        logger.debug("       " + el);
      });
    });
    var warnings = formatter.getWarnings();
    warnings.forEach(w -> logger.debug(w.getCode() + w.getDescription() + " "));
    return Pair.of(origEnt, warnings);
    };
  }

  /**
   * Function comparing an entity with a list of violations
   * @param assessor  assessor to calculate the costs or resource usage with
   * @param violations the violations which should be checked otherwise every violation will be checked
   * 
   * @return a pair of the entity and a list of action required events as long as it corresponds with a edge or node
   */
  public static Function<IEntity, Pair<IEntity, List<IWarningEvent>>> assessSingleOptimization(
      IEntityCostAssessor assessor, Optional<List<IViolation>> violations) {
    return (origEnt) -> {

      IEntity entity = origEnt.copy();
      // The ids of these nodes are matched against the keys of each route's node violation map
      // below.
      var optimizableNodes = entity.getOptimizableElements().stream()
          .filter((element) -> {
            return INode.class.isAssignableFrom(element.getClass());
          })
          .collect(Collectors.toList());
      // First run, with an empty scheme on the copy, is used only to read each route's node
      // violations.
      IOptimization optimization = new Optimization();
      optimization.setInitialEntity(entity);
      EmptyOptimizationScheme scheme = new EmptyOptimizationScheme(optimization);
      scheme.setCostAssessor(assessor);
      optimization.setOptimizationScheme(scheme);
      List<IWarningEvent> warnings = new LinkedList<>();
      try {
        // Each run waits up to 60 seconds. A timeout or any other exception is caught below, and
        // the entity is then returned with the warnings gathered so far, normally none.
        IOptimizationResult result = optimization.startRunAsync().get(60, TimeUnit.SECONDS);
        List<INode> pillars = new LinkedList<>();
        result.getRoutes().forEach((r) -> {
          // Pillars of the first result are kept, so that violating elements of the second result
          // can be matched to them by id.
          pillars.addAll(r.getRoutePillars());
          Map<String, List<IViolation>> vMap = r.getRouteCostAndViolationController().getNodeViolationMap();
          // For each node id with a non-empty violation list, the first matching node is removed
          // from this result route, and the route is flagged as unassessed.
          vMap.forEach((nodeName, nodeViolations2) -> optimizableNodes.stream()
              .filter((n) -> {
                if (n.getId().equals(nodeName)) {
                  if (!nodeViolations2.isEmpty()) {
                    return true;
                  }
                }
                return false;
              })
              .findFirst().ifPresent((n) -> {
                r.removeOptimizableElement(n);
                r.setIsUnassessed(true);
              }));
        });
        // Second run on the same entity produces the result the warnings are read from.
        IOptimization secondOptimization = new Optimization();
        secondOptimization.setInitialEntity(entity);
        EmptyOptimizationScheme secondScheme = new EmptyOptimizationScheme(secondOptimization);
        secondScheme.setCostAssessor(assessor);
        secondOptimization.setOptimizationScheme(secondScheme);
        IOptimizationResult secondResult = secondOptimization.startRunAsync().get(60, TimeUnit.SECONDS);
        // Only pillars with a real geo location can produce warnings.
        Predicate<IOptimizationElement> elementFilter = (element) -> {
          if (element.getFlavour() == IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR) {
            if (element.hasRealGeoLocation()) {
              return true;
            }
          }
          return false;
        };
        List<Integer> violationCodes = new LinkedList<>();
        // Without a violation list, any violation passes. With one, an element qualifies only if
        // one of its violations has a listed code; an empty list passes nothing.
        violations.ifPresent((v) -> {
          violationCodes.addAll(v.stream()
              .map(IViolation::getCode)
              .collect(Collectors.toList()));
        });
        // An element with an empty violation list never qualifies, since anyMatch on an empty
        // stream is false.
        Predicate<List<IViolation>> violationFilter = (violationList) -> {
          return violationList.stream()
              .anyMatch((v) -> {
                if (violations.isPresent()) {
                  if (!violationCodes.contains(v.getCode())) {
                    return false;
                  }
                }
                return true;
              });
        };

        // Passing a filter replaces the collector's default non-empty check.
        warnings.addAll(ViolationWarningCollector.collectWarnings(secondResult, Optional.of((e) -> {
          if (elementFilter.test(e.getKey()) && violationFilter.test(e.getValue())) {
            return true;
          }
          return false;
        }), pillars));
      } catch (Exception e) {
        logger.error("single assessment optimization:", e);
      }
      return Pair.of(entity, warnings);
    };
  }
}
