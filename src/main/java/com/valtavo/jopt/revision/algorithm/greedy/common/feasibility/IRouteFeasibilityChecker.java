package com.valtavo.jopt.revision.algorithm.greedy.common.feasibility;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

/**
 * Decides whether an assessed route can be kept by a construction algorithm.
 */
public interface IRouteFeasibilityChecker {

    /**
     * @param logicRoute the route, assessed before the call
     * @return true if the route is feasible
     */
    boolean isFeasible(ILogicEntityRoute logicRoute);

}
