/*
 * Judges a route feasible only when its cost and violation controller reports no route distance
 * violations.
 */
package com.valtavo.jopt.revision.algorithm.greedy.feasibility;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

/**
 * Route distance feasibility.
 */
public final class RouteDistanceFeasibility implements RouteFeasibilityChecker {

    /** {@inheritDoc} */
    
    @Override
    public final boolean isFeasible(final ILogicEntityRoute logicRoute) {
        int numRouteDistanceViolations = logicRoute.getRouteCostAndViolationController().getNumViolationsRouteDistance();

        // Any count of zero or below passes, so a negative count counts the same as zero.
        return numRouteDistanceViolations <= 0;
    }

}
