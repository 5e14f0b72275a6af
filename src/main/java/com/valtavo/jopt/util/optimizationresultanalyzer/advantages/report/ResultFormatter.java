package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.report;

import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2.JobAdvantageResult;

/**
 * Turns a job advantage result into a human-readable report string.
 */
public interface ResultFormatter {

    /**
     * create readable message from input data
     * @param result input -data
     * @return readable message
     */
    String format(JobAdvantageResult result);
}
