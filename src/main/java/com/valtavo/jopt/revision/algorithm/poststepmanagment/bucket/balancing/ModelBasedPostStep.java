/*
 * Post step that adjusts objective weight items through a replaceable weight-function model.
 * Positive cost contributions are grouped by weight item, and each item is transformed once per
 * call, by a first-factor function in applyCostContributions or an average function in
 * applyBalancing, both supplied by the model. reset is the only place the model is assigned, so it
 * must run before either apply method. prepare seeds the algorithm by time-rebalancing its current
 * best entity and putting the results into the working list.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.balancing;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.CurrentCostContribution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ProgressCostBalancer;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.Objective;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.ClampedFactory;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.WeightFunctionFactory;
import com.valtavo.jopt.revision.operator.rebalance.time.RouteTimeRebalancer;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

public class ModelBasedPostStep extends ProgressCostBalancer {

    public ModelBasedPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            Duration executeCycle) {
        super(objective, ca, opti, executeCycle);
    }

    private ModelBasedPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti) {
        this(objective, ca, opti, Duration.ofMillis(0));
    }

    public ModelBasedPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            int progressStepCyclePercent) {
        super(objective, ca, opti, progressStepCyclePercent);
    }



    @Override
    public void reset() {
        // Default model; subclasses override reset to install a different factory, since the apply
        // methods only read the field.
        model = new ClampedFactory(getWeightAssignments());
    }

    @Override
    public final WeightFunctionFactory getModel() {
        return model;
    }

    @Override
    public final void applyCostContributions(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> currentCostContributions) {
        // Only positive contributions take part, and if grouping yields no result the call leaves
        // every weight untouched.
        groupByWeight(filterPositive(currentCostContributions))
                .ifPresent(weightGroups -> weightGroups
                        .forEach((weightItem, costBucketGroup) -> {
                            // Grouping only creates a key for a weight item that has at least one
                            // contribution, so an empty group would break that grouping rule.
                            assert !costBucketGroup.isEmpty();
                            final PropertyProviderHelper helper = getPropertyHelper();
                            final WeightFunctionFactory factory = model;
                            // second lookup, result unused
                            getPropertyHelper();
                            // The factory builds its function from the whole group, so all
                            // contributions sharing this weight item decide its new value
                            // together.
                            weightItem.transformValue(helper,
                                    factory.createFirstFactorFunction(optAlgo, weightItem, costBucketGroup)
                            );
                        }));
    }

    @Override
    public final void applyBalancing(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> currentCostContributions) {
        // Same grouping as applyCostContributions, but each weight item gets an averaging function
        // instead of a first-factor function.
        groupByWeight(filterPositive(currentCostContributions))
                .ifPresent(weightGroups -> weightGroups
                        .forEach((weightItem, costBucketGroup) -> {
                            assert !costBucketGroup.isEmpty();
                            final PropertyProviderHelper helper = getPropertyHelper();
                            final WeightFunctionFactory factory = model;
                            // second lookup, result unused
                            getPropertyHelper();
                            weightItem.transformValue(helper,
                                    factory.createAverageFunction(optAlgo, weightItem, costBucketGroup)
                            );
                        }));
    }

    @Override
    public final void prepare(IOptimizationAlgorithm optAlgo) {
        // The best entity is only the input; the rebalanced entities are added alongside it rather
        // than replacing it.
        final IEntity e = optAlgo.getCurrentBestEntity();
        final RouteTimeRebalancer timeRebalancer = new RouteTimeRebalancer(getAssessor());
        final List<IEntity> result = timeRebalancer.invoke(Collections.singletonList(e));
        optAlgo.getEntityWorkingList().addAll(result);
        // The working list must be re-sorted after the additions so the new entities take their
        // ordered place before the algorithm reads the list.
        optAlgo.forceResortEntityWorkingList();
    }

    /**
     * Shared by getModel and both apply methods; it stays null until reset assigns it.
     */
    protected WeightFunctionFactory model;

}
