/*
 * Post step that behaves exactly like ModelBasedPostStep for cost contributions, balancing and
 * prepare. The only difference is that reset installs a ThresholdFactory as the weight-function
 * model, so the functions that transform each weight item come from that factory.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.balancing;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.Objective;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.ThresholdFactory;

import java.time.Duration;

public final class FactorPostStep extends ModelBasedPostStep {

    private FactorPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            Duration executeCycle) {
        super(objective, ca, opti, executeCycle);
    }

    private FactorPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti) {
        this(objective, ca, opti, Duration.ofMillis(0));
    }

    private FactorPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            int progressStepCyclePercent) {
        super(objective, ca, opti, progressStepCyclePercent);
    }



    @Override
    public final void reset() {
        // Replaces the model on every reset, built from the weight assignments current at that
        // moment. Later apply calls use this instance until the next reset.
        model = new ThresholdFactory(getWeightAssignments());
    }


}
