package com.valtavo.jopt.revision.algorithm.greedy.feasibility;

import com.valtavo.jopt.revision.algorithm.greedy.common.feasibility.IRouteFeasibilityChecker;

/**
 * Feasibility check the savings algorithms apply to a merged route before they keep it.
 */
public interface RouteFeasibilityChecker extends IRouteFeasibilityChecker {

}
