/*
 * Pairs a weight item with a value to assign to it.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;

import org.immutables.value.Value;

@Value.Immutable
@ConfigModelMarker
public abstract class WeightedCostItem
{
        public abstract WeightItem getWeight();
        public abstract double getValue();

        
        public final void applyTo(PropertyProviderHelper ph)
        {
                // Writes the stored value into the helper under this weight item; nothing is
                // written until this is called.
                getWeight().writeValue(ph,getValue());
        }
}
