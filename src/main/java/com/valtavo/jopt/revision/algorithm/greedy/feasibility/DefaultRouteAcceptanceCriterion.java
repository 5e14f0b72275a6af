package com.valtavo.jopt.revision.algorithm.greedy.feasibility;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;

/**
 * Default acceptance of a merged route: the (assessed) route must not exceed the route time, route distance or
 * capacity of its resource, must not reach a node outside its time window and must not break a hard constraint of
 * one of its nodes, of the visiting resource or of its working hours.
 */
public final class DefaultRouteAcceptanceCriterion implements RouteFeasibilityChecker {

    private final IEntityCostAssessor assessor;

    private final IConditionWatchdog watchdog = new ConditionWatchdog();

    public DefaultRouteAcceptanceCriterion(final IEntityCostAssessor assessor) {
        this.assessor = assessor;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean isFeasible(final ILogicEntityRoute logicRoute) {
        final ILogicRouteCostAndViolationController violations = logicRoute.getRouteCostAndViolationController();
        if (violations.getNumViolationsRouteTime() > 0 || violations.getNumViolationsRouteDistance() > 0
                || violations.getNumViolationsRouteCapacity() > 0 || violations.getNumViolationsNodeTimewindowLate() > 0
                || violations.getNumViolationsNodeTimewindowEarly() > 0) {
            return false;
        }
        for (final IOptimizationElement element : logicRoute.getRouteOptimizableElements()) {
            if (element instanceof INode
                    && this.watchdog.auditNode2Route(this.assessor, logicRoute, (INode) element, true) != null) {
                return false;
            }
        }
        return true;
    }

}
