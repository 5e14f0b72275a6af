package com.valtavo.jopt.revision.algorithm.poststepmanagment.assessment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Class to understand if routes fulfill the hard constraints
 *
 */
final class HardConstraintChecker {

  /**
   * Checks a given route if the hard constraint are fulfilled or not
   * 
   * @param assessor to check if fulfilled with the current parameters
   * @param route    to check
   * @param elements to check if all elements fulfill their constraints
   * @return a list of the violated constraint elements with the constraints
   */

  static List<Pair<? extends INode, IConstraint>> findViolatedHardConstraints(
      IEntityCostAssessor assessor, ILogicEntityRoute route,
      List<? extends INode> elements) {
    // Yields at most one pair per element, in input order. Elements without constraints, or
    // without a violated hard one, are left out.
    return elements.stream()
        // go over each node
        .map((n) -> {
          List<IConstraint> constraints = n.getConstraints();
          // if the list is empty we can return empty
          if (constraints.isEmpty()) {
            return Optional.<Pair<? extends INode, IConstraint>>empty();
          }
          // find any constraint which is not fulfilled
          Optional<IConstraint> foundViolatedConstraint = constraints.stream()
              // due to the fact we are dealing with hard constraint we have to filter soft
              // constraint
              .filter((c) -> {
                // Soft constraints are ignored, so an element violating only soft constraints is
                // not reported.
                return c.isHard();
              })
              .filter((c) -> {
                // Satisfaction is checked against the given route and assessor, not the node
                // alone.
                if (!c.isSatisfied(assessor, n, route)) {
                  return true;
                }
                return false;
              }).findAny();
          // if a not fulfilled constraint is found we create a pair and return
          if (foundViolatedConstraint.isPresent()) {
            Optional<Pair<? extends INode, IConstraint>> foundConstraintPair = Optional
                .of(Pair.of(n, foundViolatedConstraint.get()));
            return foundConstraintPair;
          }
          // else we have nothing found
          return Optional.<Pair<? extends INode, IConstraint>>empty();
        })
        // but we are only interested in elements which have viloated constraints
        .filter((Optional<Pair<? extends INode, IConstraint>> p) -> {
          return p.isPresent();
        })
        .map((found) -> {
          return found.get();
        })
        .collect(Collectors.toList());
  }
}
