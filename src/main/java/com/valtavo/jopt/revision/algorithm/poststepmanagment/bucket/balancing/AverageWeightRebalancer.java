/*
 * Rebalances an objective's bucket weights around their mean. Buckets with weight 0 are reset to
 * 0. Every other bucket is scaled by its weight divided by the average weight over all buckets.
 * Contribution handling, balancing and the time-rebalancing prepare step come unchanged from
 * ModelBasedPostStep, whose versions are final. Only the weight-function model differs: reset
 * builds a BackupAwareFactory from the current weight assignments.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.balancing;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.BucketWithDesiredContribution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.Objective;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.BackupAwareFactory;

import java.time.Duration;

public final class AverageWeightRebalancer extends ModelBasedPostStep {

    private AverageWeightRebalancer(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            Duration executeCycle) {
        super(objective, ca, opti, executeCycle);
    }

    private AverageWeightRebalancer(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti) {
        this(objective, ca, opti, Duration.ofMillis(0));
    }

    private AverageWeightRebalancer(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            int progressStepCyclePercent) {
        super(objective, ca, opti, progressStepCyclePercent);
    }





    @Override
    public final void reset() {
        // The model built here is what the inherited applyCostContributions and applyBalancing
        // use, so it must be set before they run.
        model = new BackupAwareFactory(getWeightAssignments());
    }

    @Override
    public final void update() {
        // write 0 for buckets whose weight is 0
        getObjective().getBuckets().stream()
                .filter(w -> w.getWeight() == 0)
                .forEach(w -> w.getBucket().reset(getPropertyHelper(), 0));

        // scale buckets with a non-zero weight by their weight relative to the average weight
        final double sum = getObjective().getBuckets().stream()
                .mapToDouble(BucketWithDesiredContribution::getWeight).sum();
        // The count includes zero-weight buckets, so they pull the average down. For example,
        // weights 0, 2 and 4 give a sum of 6, a count of 3 and an average of 2, which scales the
        // two non-zero buckets by 1 and 2.
        final long count = getObjective().getBuckets().stream().count();

        // With no buckets there is nothing to scale, and returning here avoids dividing by a zero
        // count.
        if (count <= 0) {
            return;
        }

        final double avgWeight = sum / count;

        // If every weight is 0 the average is 0 and the factors would divide by zero, so scaling
        // is skipped and only the resets above apply.
        if (avgWeight <= 0) {
            return;
        }

        getObjective().getBuckets().stream()
                .filter(w -> w.getWeight() != 0)
                .forEach(w -> {
                    final double scaleFactor = w.getWeight() / avgWeight;
                    w.getBucket().scale(getPropertyHelper(), scaleFactor);
                });

    }
}
