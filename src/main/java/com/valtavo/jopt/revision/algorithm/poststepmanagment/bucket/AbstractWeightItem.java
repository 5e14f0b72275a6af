/*
 * Describes one weight as a name plus a getter and a setter on a PropertyProviderHelper;
 * Immutables generates the concrete value class, so the helper holds the weight and the item only
 * reads or writes it through these functions.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;

import java.util.function.BiConsumer;
import java.util.function.Function;

import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class AbstractWeightItem
{
        @Value.Parameter
        public abstract String getName();
        @Value.Parameter
        abstract Function<PropertyProviderHelper, Double> getGetterFunction();
        @Value.Parameter
        abstract BiConsumer<PropertyProviderHelper, Double> getSetterFunction();
        
        private double readValue(PropertyProviderHelper ph)
        {
               // The Double is unboxed here, so a getter yielding null throws
               // NullPointerException.
               return getGetterFunction().apply(ph);
        }
        
        public final void writeValue(PropertyProviderHelper ph, double value)
        {
                getSetterFunction().accept(ph, value);
        }
        
        /**
         * Reads before writing, e.g. doubling a stored 3 writes 6.
         */
        public final void transformValue(PropertyProviderHelper ph, Function<Double,Double> transform)
        {
            writeValue(ph,transform.apply(readValue(ph)));
        }
        
        public final WeightAssignment toWeightedValue(PropertyProviderHelper ph){
            // The cast requires this instance to be a WeightItem; any other subtype raises
            // ClassCastException.
            return WeightAssignment.of((WeightItem)this,readValue(ph));
        }
}
