/*
 * Holds the settings and the first and last cost statistics of a set of runs as an immutable value
 * generated by the Immutables processor. toString renders them as a plain-text report.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import java.util.Comparator;

import org.apache.commons.math3.stat.descriptive.DescriptiveStatistics;
import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class RunSummary {

    private static Comparator<CycleOptiOperatorTuningResultItem> lastCostAscending;
    private static Comparator<CycleOptiOperatorTuningResultItem> lastCostDescending;

    static {
        // Orders items by the mean of their last-cost statistics, lowest first; the descending
        // lambda swaps the arguments to put the highest first.
        Comparator<CycleOptiOperatorTuningResultItem> ascending = (i1, i2) -> {
            return Double.compare(i1.getLastCost().getMean(), i2.getLastCost().getMean());
        };
        Comparator<CycleOptiOperatorTuningResultItem> descending = (i1, i2) -> {
            return Double.compare(i2.getLastCost().getMean(), i1.getLastCost().getMean());
        };
    }

    /**
     * Each parameter accessor becomes a positional argument of the generated factory in
     * declaration order, so reordering them changes which value lands where.
     */
    @Value.Parameter
    public abstract int getOptCount();

    @Value.Parameter
    public abstract double getFirstPercent();

    @Value.Parameter
    public abstract double getLastPercent();

    @Value.Parameter
    public abstract int getSaCount();

    @Value.Parameter
    public abstract boolean getTune();

    @Value.Parameter
    public abstract OperatorProbabilityTunerPropertyItem getTuneProps();

    @Value.Parameter
    public abstract DescriptiveStatistics getFirstCost();

    @Value.Parameter
    public abstract DescriptiveStatistics getLastCost();

    @Override
    public String toString() {
        // Sections are separated by rule lines. Percent values are printed as stored with a
        // trailing %, not scaled.
        StringBuilder sb = new StringBuilder();

        sb.append("\nBASIC SETUP: \n");
        sb.append("=================").append("\n");
        sb.append("#Opt:  ").append(this.getOptCount()).append("\n");
        sb.append("First: ").append(this.getFirstPercent()).append(" %").append("\n");
        sb.append("Last:  ").append(this.getLastPercent()).append(" %").append("\n");
        sb.append("#sa:   ").append(this.getSaCount()).append("\n");
        sb.append("tune:  ").append(this.getTune());

        sb.append("\n\nTUNE PROPS: \n");
        // The tuning properties are appended right after the rule with no newline, so their own
        // toString decides the layout.
        sb.append("=================").append(getTuneProps());


        sb.append("\n\nSTATISTIC\n");
        sb.append("=================").append("\n");

        // Statistics with no values added print NaN for mean, min, max and deviation.
        sb.append("First Cost - mean: ").append(this.getFirstCost().getMean()).append("\n");
        sb.append("First Cost - geo : ").append(this.getFirstCost().getGeometricMean()).append("\n");
        sb.append("min: ").append(this.getFirstCost().getMin()).append(" max: ").append(this.getFirstCost().getMax()).append("\n");
        sb.append("First Cost - sdev: ").append(this.getFirstCost().getStandardDeviation()).append("\n");

        sb.append("Last Cost - mean:  ").append(this.getLastCost().getMean()).append("\n");
        sb.append("Last Cost - geo : ").append(this.getLastCost().getGeometricMean()).append("\n");
        sb.append("min: ").append(this.getLastCost().getMin()).append(" max: ").append(this.getLastCost().getMax()).append("\n");
        // The last line has no trailing newline.
        sb.append("Last Cost - sdev:  ").append(this.getLastCost().getStandardDeviation());
        return sb.toString();
    }
}
