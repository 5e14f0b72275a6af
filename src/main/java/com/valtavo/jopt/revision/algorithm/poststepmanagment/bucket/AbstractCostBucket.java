/*
 * Defines an immutable, named group of weight items plus a function that computes the group's cost
 * from an optimization algorithm. Callers read the items' current weights through a property
 * provider helper and evaluate the cost. They can also rewrite every weight in the group at once
 * by handing a value transform to each item.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.google.common.collect.ImmutableList;

import java.util.function.Function;
import java.util.stream.Stream;

import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class AbstractCostBucket
{
        @Value.Parameter
        public abstract String getName();
        @Value.Parameter
        public abstract ImmutableList<WeightItem> getItems();
        /**
         * Package-private, so code in this package, such as the contribution set, can call the
         * cost function directly, while other callers use evaluate.
         */
        @Value.Parameter
        abstract Function<IOptimizationAlgorithm, Double> getCostFunction();
        
        public final Stream<WeightAssignment> streamItems(PropertyProviderHelper ph)
        {
            return getItems().stream().map(item ->item.toWeightedValue(ph));
        }
        
        
        public final double evaluate(IOptimizationAlgorithm optAlgo)
        {
            return getCostFunction().apply(optAlgo);
        }
        
        /**
         * Hands the same transform to each item in list order, so every weight in the bucket
         * changes in one pass.
         */
        private void applyTransform(PropertyProviderHelper ph, Function<Double,Double> transform) {
            getItems().forEach(abstractCostItem -> abstractCostItem.transformValue(ph,transform));
        }

        /**
         * Write 0 as new value.
         */
        public final void reset(PropertyProviderHelper ph, final double value)
        {
                applyTransform(ph,curr ->  0d);
        }


        /**
         * Multiply the given factor to the old value and write to PPH.
         */
        public final void scale(PropertyProviderHelper ph, double factor)
        {
                // Example: a weight of 0.5 with factor 2 becomes 1.0, and a weight of 0 stays 0.
                applyTransform(ph,curr ->  curr*factor);
        }

}
