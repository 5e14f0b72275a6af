/*
 * Periodic balancer that moves cost weights toward the objective's desired contributions at each
 * scheduled step. The choice of constructor sets the schedule, either a time cycle or an interval
 * in percent of progress. performStep runs a guard, computes contributions and calls a one-time
 * first-run hook. It then logs each bucket, balances, reassesses every working entity and calls
 * prepare. On the first usable step it first zeroes the buckets whose desired weight is zero and
 * calls the inherited reset. Subclasses supply the hooks and the weight function factory, and the
 * property helper is where weights are read and written.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.PeriodicPostStepManager;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.PostStepScheduleSettings;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function.WeightFunctionFactory;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 *  Objective Balancer in OptStep.
 */
public abstract class ProgressCostBalancer extends PeriodicPostStepManager 
                                         implements ObjectiveStepManager 
                                                   ,PostStepScheduleSettings
{
        private final Objective objective;
        private final PropertyProviderHelper propertyHelper;
        /**
         * Stays true until a step passes the guards. It drives both the initial update and reset
         * and the one-time contribution hook.
         */
        private boolean firstRun=true;
        /**
         * Weight assignments read once at construction. getWeightAssignments returns this list,
         * not values read again later.
         */
        private List<WeightAssignment> costs;
        
        private static final Logger logger = LogManager.getLogger(ProgressCostBalancer.class);

        public ProgressCostBalancer(Objective objective,IEntityCostAssessor ca, IOptimization opti, Duration executeCycle)
        {

                // Time-driven schedule: the step is scheduled once per executeCycle.
                super(ca, opti, executeCycle);
                this.objective=objective;
                propertyHelper = opti.getPropertyProvider()
                                .getPropertyProviderHelper();
                costs = objective.streamItems(propertyHelper).collect(Collectors.toList());
        }

        public ProgressCostBalancer(Objective objective,IEntityCostAssessor ca, IOptimization opti, int progressStepCyclePercent)
        {
            super(ca,opti,Duration.ofMillis(0)); //Do not trigger per time, set schedule to input percent of progress update
            // A non-positive percent is raised to 1, so 0 or -5 both become 1 and the progress
            // interval is always positive.
            this.setRunAfterPercents(progressStepCyclePercent > 0 ? progressStepCyclePercent : 1);
            this.objective=objective;
            propertyHelper = opti.getPropertyProvider()
                            .getPropertyProviderHelper();
            costs = objective.streamItems(propertyHelper).collect(Collectors.toList());
        }
        
        @Override
        public void update()
        {
            // Writes 0 to every weight item of each bucket whose desired weight is zero. This runs
            // again on the first usable step.
            objective.getBuckets().stream().filter(desWt -> {
                    if (desWt.getWeight() == 0) {return true;}
                    else return false;
                }).forEach(desContrW -> desContrW.getBucket().reset(propertyHelper,0d));
            
        }

        @Override
        public final Objective getObjective()
        {
            return objective;
        }
        
        @Override
        public final List<WeightAssignment> getWeightAssignments()
        {
            return costs;
        }

        public final PropertyProviderHelper getPropertyHelper()
        {
                return this.propertyHelper;
        }


        @Override
        public final void performStep(IOptimizationAlgorithm optAlgo)
        {
                // Returns early when there is no optimization, no best entity, or a best entity
                // without routes. firstRun stays true until a step gets past this check.
                if (this.getOptimization() == null || optAlgo.getCurrentBestEntity() == null
                                || optAlgo.getCurrentBestEntity().getRoutes().isEmpty())
                        return;
                
                // On the first usable step the zero-weight buckets are written and the inherited
                // reset runs before contributions are computed, so the contributions come after
                // those writes.
                if(this.firstRun) {
                    this.update();
                    this.reset();
                }
                
                //get current cost contributions
                var contrCur = this.objective.contributions(optAlgo).collect(ImmutableList.toImmutableList());

                
                // The hook runs once. If the total cost is zero, it receives an empty list and
                // firstRun still turns false.
                if (firstRun) {
                        this.applyCostContributions(optAlgo, contrCur);
                        firstRun = false;
                }
                contrCur.forEach(curcost -> {
                        ImmutableList<String> itemCosts = curcost.getCostBucket().streamItems(this.propertyHelper)
                                        .map(i -> String.format("%s: %.4g", i.getWeight().getName(), i.getValue()))
                                        .collect(ImmutableList.toImmutableList());
                        // Relative error is 1 minus current over desired when desired is positive.
                        // For example, current 0.6 and desired 0.4 give -0.5. Otherwise the raw
                        // current contribution is logged.
                        double balancingErrorAbs= curcost.getCurrentContribution();
                        if (curcost.getDesiredContribution() > 0)
                                balancingErrorAbs = 1 - curcost.getCurrentContribution()/curcost.getDesiredContribution();
                        logger.debug(String.format("%-15s cost: %9.4g fraction: %9.4g (should be %9.4g relError: %9.4g) %s", curcost.getCostBucket().getName(),
                                        curcost.getCurrentJoinedCost(), curcost.getCurrentContribution(),
                                        curcost.getDesiredContribution(), balancingErrorAbs, itemCosts));
                });
                
                // Balancing gets the same list as the first-run hook, computed before any weight
                // changes in this step.
                this.applyBalancing(optAlgo,contrCur);
                
                // Reassessment follows balancing so entity costs use the new weights before
                // prepare runs.
                assessEntities(optAlgo);
                
                this.prepare(optAlgo);
        }

        /** Called once, on the first step, with the current cost contributions.
         */
        public abstract void applyCostContributions(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> contrCur);
        
        public abstract void applyBalancing(IOptimizationAlgorithm optAlgo, ImmutableList<CurrentCostContribution> contrCur);
        
        /**
         * Supplied by subclasses, whereas the event-driven base stores its factory in a field.
         */
        public abstract WeightFunctionFactory getModel();

        /**
         * Flags each route and then its entity, and assesses that entity right away, one entity at
         * a time in working-list order.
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
         * Last hook of each usable step, called after all working entities are reassessed.
         */
        public abstract void prepare(IOptimizationAlgorithm optAlgo);
        
        /**
         * Keeps only the contributions whose current contribution is positive.
         */
        public static ImmutableList<CurrentCostContribution> filterPositive(ImmutableList<CurrentCostContribution> currentCostContributions){
            // A contribution of zero, a negative one or NaN fails the test and is dropped.
            return currentCostContributions.stream()
                    .filter(cost -> {if(cost.getCurrentContribution() > 0) return true; else return false;}) //only balance for those that are positive.
                     .collect(ImmutableList.toImmutableList());
        }
        
        public static Optional<Map<WeightItem,List<BalanceItem>>> groupByWeight(ImmutableList<CurrentCostContribution> balancableBuckets)
        {
            // Fewer than two buckets leave nothing to balance against, so an empty Optional is
            // returned.
            if(balancableBuckets.size() < 2){
                return Optional.empty();
            }
            // Pairs one BalanceItem per bucket with each of the bucket's weight items and then
            // groups by weight item. A weight shared by two buckets gets both BalanceItems, and
            // groupingBy defines no key order.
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
         * Writes the same per-bucket debug lines as performStep for any list, helper and logger
         * passed in.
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
