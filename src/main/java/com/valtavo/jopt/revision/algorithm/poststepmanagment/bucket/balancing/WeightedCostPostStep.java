/*
 * Post step that adjusts objective weight items through a weight-function model passed in at
 * construction. The model and a typed observable source are handed to CostBalancerBase, and the
 * apply methods read the model back through getModel. Both apply methods filter to positive
 * contributions and group them by weight item. Each weight item is then transformed once, by a
 * first-factor function when applying contributions or an averaging function when balancing.
 * prepare time-rebalances the current best entity and adds the results to the algorithm's working
 * list. A static helper can print a per-bucket table of cost, achieved and desired contribution,
 * relative error and current weight values.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.balancing;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.CostBalancerBase;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.CurrentCostContribution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.Objective;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.WeightFunctionFactory;
import com.valtavo.jopt.revision.operator.rebalance.time.RouteTimeRebalancer;
import com.google.common.collect.ImmutableList;

import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;
import java.util.List;

public class WeightedCostPostStep<T> extends CostBalancerBase<T> {

    private WeightedCostPostStep(
            Objective objective, IEntityCostAssessor ca,
            IOptimization opti,
            WeightFunctionFactory model,
            Observable<T> replaySubject) {
        super(objective, ca, opti, model, replaySubject);
    }

    @Override
    public final void applyCostContributions(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> currentCostContributions) {
        // An empty grouping result means no weight is changed on this call.
        groupByWeight(filterPositive(currentCostContributions))
                .ifPresent(weightGroups -> weightGroups
                        .forEach((weightItem, costBucketGroup) -> {
                            // Each key comes from at least one contribution, so its group cannot
                            // be empty.
                            assert !costBucketGroup.isEmpty();
                            final PropertyProviderHelper helper = getPropertyHelper();
                            final WeightFunctionFactory factory = getModel();
                            // second lookup, result unused
                            getPropertyHelper();
                            // The function is built from the whole group, so every contribution
                            // sharing a weight item affects that item's single new value.
                            weightItem.transformValue(helper,
                                    factory.createFirstFactorFunction(optAlgo, weightItem, costBucketGroup)
                            );
                        }));
    }

    @Override
    public final void applyBalancing(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> currentCostContributions) {
        // Mirrors applyCostContributions step for step, but the model supplies an averaging
        // function for each weight item.
        groupByWeight(filterPositive(currentCostContributions))
                .ifPresent(weightGroups -> weightGroups
                        .forEach((weightItem, costBucketGroup) -> {
                            assert !costBucketGroup.isEmpty();
                            final PropertyProviderHelper helper = getPropertyHelper();
                            final WeightFunctionFactory factory = getModel();
                            // second lookup, result unused
                            getPropertyHelper();
                            weightItem.transformValue(helper,
                                    factory.createAverageFunction(optAlgo, weightItem, costBucketGroup)
                            );
                        }));
    }

    @Override
    public final void prepare(IOptimizationAlgorithm optAlgo) {
        // The rebalanced entities are derived from the best entity and added next to it.
        final IEntity e = optAlgo.getCurrentBestEntity();
        final RouteTimeRebalancer timeRebalancer = new RouteTimeRebalancer(getAssessor());
        final List<IEntity> result = timeRebalancer.invoke(Collections.singletonList(e));
        optAlgo.getEntityWorkingList().addAll(result);
        // The list is re-sorted after adding so the new entities sit in order before the algorithm
        // next uses the list.
        optAlgo.forceResortEntityWorkingList();
    }

    /**
     * Prints one line per contribution to standard output and changes no state.
     */
    private static void logContributions(ImmutableList<CurrentCostContribution> currentCostContributions, PropertyProviderHelper pph) {
        currentCostContributions
                .forEach(e -> {
                    // Renders every weight value of the bucket as "name: value" with four
                    // significant digits.
                    final var weightsDisplay = e.getCostBucket().streamItems(pph)
                            .map(w -> String.format("%s: %.4g", w.getWeight().getName(), w.getValue()))
                            .collect(ImmutableList.toImmutableList());
                    // When a target exists, the error is the unmet fraction of it: current 0.3
                    // against desired 0.4 gives 1 - 0.75 = 0.25, and overshooting gives a negative
                    // value. With no positive target, the current contribution itself is reported
                    // as the error.
                    final double relativeError = e.getDesiredContribution() > 0 ?
                            1 - e.getCurrentContribution() / e.getDesiredContribution()
                            : e.getCurrentContribution();

                    // Fixed-width columns keep the rows aligned: the bucket name is left-aligned
                    // in 15 characters, and each number takes 9 characters with 4 significant
                    // digits.
                    System.out.println(String.format("%-15s cost: %9.4g fraction: %9.4g (should be %9.4g relError: %9.4g) %s",
                            e.getCostBucket().getName(),
                            e.getCurrentJoinedCost(),
                            e.getCurrentContribution(),
                            e.getDesiredContribution(),
                            relativeError,
                            weightsDisplay));
                });
    }
}
