/*
 * Immutable triple of a base value, numerator and denominator, with their ratio computed once when
 * the instance is built.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class ValueRatio
{
        @Value.Parameter
        public abstract double getBaseValue();
        @Value.Parameter
        public abstract double getNumerator();
        @Value.Parameter
        public abstract double getDenominator();
        @Value.Derived
        public double getRatio() {
            // A zero denominator gives ratio 0 instead of infinity or NaN, so 3/0 gives 0 while
            // 3/4 gives 0.75.
            if (getDenominator() == 0)
                return 0;
            else
                return getNumerator()/getDenominator();
        }

}
