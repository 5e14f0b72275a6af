package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;

/**
 * Result of a cycle of optimizations run with operator tuning.
 */
public interface CycleOptiOperatorTuningResultItem {

    /**
     * @return statistics of the last cost of the optimizations of the cycle
     */
    DescriptiveStatistics getLastCost();

}
