/*
 * Base for balancers that react to items from an observable stream by moving cost weights toward
 * the objective's desired contributions. onEvent computes the current contributions and passes
 * them to applyCostContributions on the first usable event. It then logs each bucket's relative
 * error, calls applyBalancing, reassesses every working entity and finally calls prepare.
 * Subclasses supply those three hooks. The property helper taken from the optimization is the
 * shared store where weights are read and written. Buckets whose desired weight is zero have their
 * weights written as zero once, at construction.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.LatestValuePostStepManager;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.WeightFunctionFactory;
import com.google.common.collect.ImmutableList;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class CostBalancerBase<T> extends LatestValuePostStepManager<T> implements ObjectivePostStepManager
{
        /**
         * Weight function factory kept for subclasses, which read it through getModel.
         */
        private WeightFunctionFactory model;
        private final Objective objective;
        private final PropertyProviderHelper propertyHelper;

        private static final Logger logger = LogManager.getLogger(CostBalancerBase.class);
        /**
         * Turns false after the first event that passes the guards in onEvent, so
         * applyCostContributions runs at most once.
         */
        private boolean firstRun=true;
        public CostBalancerBase(Objective objective, IEntityCostAssessor ca, IOptimization opti, WeightFunctionFactory model, Observable<T> replaySubject)
        { 
            super(ca, opti, replaySubject);
            this.objective=objective;
            propertyHelper = opti.getPropertyProvider()
                            .getPropertyProviderHelper();
            this.model=model;
            //reset buckets whose desired weight is zero
            objective.getBuckets().stream().filter(desWt -> {
                    if (desWt.getWeight() == 0) {return true;}
                    else return false;
                }).forEach(desContrW -> desContrW.getBucket().reset(propertyHelper,0d));
        }

        public final PropertyProviderHelper getPropertyHelper()
        {
                return this.propertyHelper;
        }


        @Override
        public final void onEvent(T lastEventItemOpt, IOptimizationAlgorithm optAlgo)
        {
                // An event is skipped when there is no optimization, no best entity, or a best
                // entity without routes. firstRun stays true, so the first-run hook waits for a
                // usable event.
                if (this.getOptimization() == null || optAlgo.getCurrentBestEntity() == null
                                || optAlgo.getCurrentBestEntity().getRoutes().isEmpty())
                        return;
                
                //get current cost contributions
                var contrCur = this.objective.contributions(optAlgo).collect(ImmutableList.toImmutableList());

                
                // If total cost is zero on this first usable event, the hook receives an empty
                // list and firstRun still turns false, so it is not called again.
                if (firstRun) {
                        this.applyCostContributions(optAlgo, contrCur);
                        firstRun = false;
                }
                contrCur.forEach(curcost -> {
                        ImmutableList<String> itemCosts = curcost.getCostBucket().streamItems(this.propertyHelper)
                                        .map(i -> String.format("%s: %.4g", i.getWeight().getName(), i.getValue()))
                                        .collect(ImmutableList.toImmutableList());
                        // When a desired share exists, relative error is 1 minus current over
                        // desired. For example, current 0.25 and desired 0.5 give 0.5. Otherwise
                        // the raw current contribution is logged in that column.
                        double balancingErrorAbs= curcost.getCurrentContribution();
                        if (curcost.getDesiredContribution() > 0)
                                balancingErrorAbs = 1 - curcost.getCurrentContribution()/curcost.getDesiredContribution();
                        logger.debug(String.format("%-15s cost: %9.4g fraction: %9.4g (should be %9.4g relError: %9.4g) %s", curcost.getCostBucket().getName(),
                                        curcost.getCurrentJoinedCost(), curcost.getCurrentContribution(),
                                        curcost.getDesiredContribution(), balancingErrorAbs, itemCosts));
                });
                
                // Balancing gets the same contribution list as the first-run hook, computed before
                // any weight changes in this event.
                this.applyBalancing(optAlgo,contrCur);
                
                // Reassessment comes after balancing so entity costs use the weights just written;
                // prepare then runs on the reassessed entities.
                assessEntities(optAlgo);
                
                this.prepare(optAlgo);
        }

        /** Called once, on the first event, with the current cost contributions.
         */
        public abstract void applyCostContributions(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> contrCur);
        
        /**
         * Called on every usable event, after the first-run hook when that one applies, with the
         * same contribution list.
         */
        public abstract void applyBalancing(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> contrCur);
        
        public final WeightFunctionFactory getModel()
        {
            return model;
        }

        @Override
        public final void refresh()
        {
            // intentionally left empty
        }

        /**
         * Each route of an entity is flagged before the entity itself. The entity is then assessed
         * right away, one entity at a time in working-list order.
         */
        private  void assessEntities(IOptimizationAlgorithm optAlgo)
        {
                // Set all routes and Entities to unassessed and assess them again
                optAlgo.getEntityWorkingList()
                                .forEach(ent -> {

                                        ent.getRoutes()
                                                        .forEach(r -> r.setIsUnassessed(true));
                                        ent.setIsUnassessed(true);
                                        this.getAssessor()
                                                        .assess(ent, false);
                                });
        }

        /**
         * Last hook of each usable event, called after every working entity has been reassessed.
         */
        public abstract void prepare(IOptimizationAlgorithm optAlgo);
        
        /**
         * Keeps only the contributions whose current contribution is positive.
         */
        public static ImmutableList<CurrentCostContribution> filterPositive(ImmutableList<CurrentCostContribution> currentCostContributions){
            // A contribution of exactly zero, a negative one or NaN fails the test and is dropped.
            return currentCostContributions.stream()
                    .filter(cost -> {if(cost.getCurrentContribution() > 0) return true; else return false;}) //only balance for those that are positive.
                     .collect(ImmutableList.toImmutableList());
        }
        
        public static Optional<Map<WeightItem,List<BalanceItem>>> groupByWeight(ImmutableList<CurrentCostContribution> balancableBuckets)
        {
            // With fewer than two buckets there is nothing to balance against, so an empty
            // Optional is returned instead of a map.
            if(balancableBuckets.size() < 2){
                return Optional.empty();
            }
            // Builds one BalanceItem per bucket, pairs it with each of that bucket's weight items
            // and then groups by weight item. A weight shared by several buckets maps to all their
            // BalanceItems. For example, buckets A{w1,w2} and B{w2} give w1 to [A] and w2 to
            // [A,B]. groupingBy does not define the key order.
            return Optional.of(balancableBuckets.stream()
                    .<Pair<WeightItem, BalanceItem>>flatMap(contribution -> {
                        var balanceItem = com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.BalanceItem.builder()
                        .absoluteDesiredBucketContribution(contribution.getAbsoluteDesiredContribution())
                        .desiredBucketContribution(contribution.getDesiredContribution())
                        .currentBucketContribution(contribution.getCurrentContribution())
                        .build();
                        return contribution.getCostBucket().getItems().stream().<Pair<WeightItem, BalanceItem>>map(w->Pair.create(w,balanceItem));
                    }).collect(Collectors.groupingBy(Pair::getFirst,Collectors.mapping(Pair::getSecond,Collectors.toList()))));
        }
        
        /**
         * Writes the same per-bucket debug lines as onEvent, but for whatever contribution list,
         * helper and logger are passed in.
         */
        private static void logCosts(ImmutableList<CurrentCostContribution> currentCostContributions, PropertyProviderHelper pph, Logger debuglogger) {
            currentCostContributions.forEach(curcost -> {
                    ImmutableList<String> itemCosts = curcost.getCostBucket().streamItems(pph)
                                    .map(i -> String.format("%s: %.4g", i.getWeight().getName(), i.getValue()))
                                    .collect(ImmutableList.toImmutableList());
                    double balancingErrorAbs= curcost.getCurrentContribution();
                    if (curcost.getDesiredContribution() > 0)
                            balancingErrorAbs = 1 - curcost.getCurrentContribution()/curcost.getDesiredContribution();
                    debuglogger.debug(String.format("%-15s cost: %9.4g fraction: %9.4g (should be %9.4g relError: %9.4g) %s", curcost.getCostBucket().getName(),
                                    curcost.getCurrentJoinedCost(), curcost.getCurrentContribution(),
                                    curcost.getDesiredContribution(), balancingErrorAbs, itemCosts));
            });
        }

}
