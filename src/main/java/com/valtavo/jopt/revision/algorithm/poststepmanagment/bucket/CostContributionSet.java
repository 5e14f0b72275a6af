/*
 * Holds an objective's buckets, each paired with a desired weight, and turns the cost that each
 * bucket's function reports into shares of the total and desired shares. contributions evaluates
 * every cost function once and then zips buckets and costs in list order into one contribution per
 * bucket. Building an instance checks that the buckets are distinct. When fewer than two buckets
 * are given, it also checks that every known weight item is covered. streamItems reads the current
 * value of each distinct weight item.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Streams;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.immutables.value.Value;

/**
 * Set of Objective Buckets to balance by adjusting weights assigned.
 *
 */
@Value.Immutable
@ImmutableStyle2
public abstract class CostContributionSet {
    @Value.Parameter
    public abstract ImmutableList<BucketWithDesiredContribution> getBuckets();
    
    /**
     * Computed once when the instance is built. A weight item found in several buckets appears
     * once, at its first position.
     */
    @Value.Derived
    ImmutableList<WeightItem> getDistinctWeights(){
        return getBuckets()
                .stream()
                .flatMap(bs -> bs.getBucket().getItems().stream())
                .distinct()
                .collect(ImmutableList.toImmutableList());
    }
    
    /**
     * Drops the items of buckets whose cost is exactly zero and then removes duplicates. A weight
     * that a zero-cost bucket shares with a costed bucket is therefore still kept.
     */
    private Stream<WeightItem> weightsWithCost(IOptimizationAlgorithm optAlgo){
        return Streams
        .zip(getBuckets().stream(), costValues(optAlgo), (bdcc,joinedCosts) ->{
            if(joinedCosts == 0){
                return Stream.<WeightItem>of();
            }
            return bdcc.getBucket().getItems().stream();
        })
        .flatMap(s->s).distinct();
    }

    final Stream<CurrentCostContribution> contributions(IOptimizationAlgorithm optAlgo) {
        ImmutableList<Double> costs  =  costValues(optAlgo).collect(ImmutableList.toImmutableList());
        // With a total cost of zero, every share would divide by zero, so no contributions are
        // produced at all.
        if(costs.stream().mapToDouble(a->a).sum()==0d) {
            return Stream.empty();
        }
        double costsTotalSum = costs.stream().mapToDouble(r -> r).sum();
        
        
        // Only buckets with nonzero cost add their weight to the desired total, so the desired
        // shares of those buckets add up to 1.
        double desiredSum = Streams.zip(
            getBuckets().stream(), 
            costs.stream(), 
            (b, r) -> {
                if(r == 0){
                    return 0d;
                } else {
                    return b.getWeight();
                }
            }
        )
        .mapToDouble(a -> a).sum();
        
        // Example: costs [30, 10, 0] and weights [2, 1, 5] give a total of 40 and a desiredSum of
        // 3. The first bucket gets share 0.75 and desired 2/3, the second gets 0.25 and 1/3, and
        // the third gets 0 and 0. Each bucket's raw weight is also passed along.
        return Streams.zip(
            getBuckets().stream(), 
            costs.stream(), 
            (bdcc,joinedCost) -> {
                double absDesired = 0d;
                double allUnits = joinedCost/costsTotalSum;
                if (joinedCost != 0){
                    absDesired=bdcc.getWeight()/desiredSum;
                }
                
                return CurrentCostContribution.of(bdcc.getBucket(), absDesired, bdcc.getWeight(), joinedCost, allUnits);
            }
        );

    }
    
    /**
     * Lazy stream: each terminal use calls every bucket's cost function again, which is why
     * contributions collects it once.
     */
    private Stream<Double> costValues(IOptimizationAlgorithm optAlgo) {
        return getBuckets().stream()
        .map(b -> b.getBucket().getCostFunction().apply(optAlgo));
    }
    
    public final Stream<WeightAssignment> streamItems(PropertyProviderHelper ph)
    {
        return getDistinctWeights().stream()
                .map(item -> item.toWeightedValue(ph));
    }
    
    /**
     * Writes each saved value back to its weight item through the helper, in list order.
     */
    private static void restore(ImmutableList<WeightAssignment> oldAssignments, PropertyProviderHelper ph){
        oldAssignments.forEach(oa -> {
            oa.getWeight().writeValue(ph, oa.getValue());
        });
    }

    /**
     * Runs while an instance is built. A failed rule throws IllegalStateException from
     * Preconditions, so no instance is returned.
     */
    @Value.Check
    final void validateBuckets() {
        //Check input uniqueness
        long distinctBs = getBuckets()
            .stream()
            .map(bwdc -> bwdc.getBucket())
            .distinct()
            .count();
        Preconditions.checkState(
                distinctBs == getBuckets().size(),
                "'desiredCostContributions' should have distinct costBuckets");
        
        var coveredWeights = getBuckets()
        .stream()
        .flatMap(bs -> bs.getBucket().getItems().stream())
        .distinct()
        .collect(Collectors.toList());
        //Check all possible weights are covered
        var uncoveredItems = WeightItems.ALL_WEIGHTS
            .stream()
            .filter(wa -> !coveredWeights.contains(wa))
            .collect(Collectors.toList());
        // Coverage is enforced only with fewer than two distinct buckets; two or more buckets may
        // leave weights uncovered.
        if(!uncoveredItems.isEmpty() && distinctBs <2) {
            List<String> uncoveredNames = uncoveredItems
                .stream()
                .map(wa -> wa.getName())
                .collect(Collectors.toList());
            
            // Suggests known buckets that hold any uncovered weight. They are sorted by how many
            // uncovered weights they hold, most first through the negated count, and the first one
            // is skipped.
            List<String> bucketSuggestions = 
            ObjectiveBuckets.buckets
                .stream()
                .filter(cb -> cb.getItems().stream().anyMatch(uncoveredItems::contains))
                .sorted(Comparator.<CostBucket>comparingLong(b -> - b.getItems().stream().filter(uncoveredItems::contains).count()))
                .skip(1) //skip the bucket covering the most uncovered weights
                .map(CostBucket::getName)
                .collect(Collectors.toList());
            
            // Inside this branch the list is not empty, so the check always fails, and the message
            // names the missing weights and the suggested buckets.
            Preconditions.checkState(
                    uncoveredItems.isEmpty(),
                    new StringBuilder()
                        .append("An objective needs to cover at least two different cost weights.\n")
                        .append("Not covered weights that can be added: ")
                        .append(uncoveredNames)
                        .append("\n")
                        .append("Consider adding one of the following buckets: ")
                        .append(bucketSuggestions)
                        .append(" or [all].")
                        .toString());
        }
    }
}
