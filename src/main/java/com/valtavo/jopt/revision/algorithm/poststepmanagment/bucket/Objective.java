package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractObjective", generator = "Immutables")
@Immutable
public final class Objective extends CostContributionSet {
    private final ImmutableList<BucketWithDesiredContribution> desiredCostContributions;
    private final transient ImmutableList<WeightItem> allWeightItems;

    private Objective(Iterable<? extends BucketWithDesiredContribution> desiredCostContributions) {
        this.desiredCostContributions = ImmutableList.copyOf(desiredCostContributions);
        this.allWeightItems = Objects.requireNonNull(super.getDistinctWeights(), "allWeightItems");
    }

    private Objective(ImmutableList<BucketWithDesiredContribution> desiredCostContributions) {
        this.desiredCostContributions = desiredCostContributions;
        this.allWeightItems = Objects.requireNonNull(super.getDistinctWeights(), "allWeightItems");
    }

    @Override
    public final ImmutableList<BucketWithDesiredContribution> getBuckets() {
        return desiredCostContributions;
    }

    @Override
    final ImmutableList<WeightItem> getDistinctWeights() {
        return allWeightItems;
    }

    private Objective withDesiredCostContributions(BucketWithDesiredContribution... elements) {
        ImmutableList<BucketWithDesiredContribution> newValue = ImmutableList.copyOf(elements);
        return validate(new Objective(newValue));
    }

    private Objective withDesiredCostContributions(Iterable<? extends BucketWithDesiredContribution> elements) {
        if (this.desiredCostContributions == elements) {
            return this;
        }
        ImmutableList<BucketWithDesiredContribution> newValue = ImmutableList.copyOf(elements);
        return validate(new Objective(newValue));
    }

    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof Objective && equalTo((Objective) another);
    }

    private boolean equalTo(Objective another) {
        return desiredCostContributions.equals(another.desiredCostContributions)
                && allWeightItems.equals(another.allWeightItems);
    }

    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + desiredCostContributions.hashCode();
        h += (h << 5) + allWeightItems.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("Objective").omitNullValues()
                .add("desiredCostContributions", desiredCostContributions).add("allWeightItems", allWeightItems)
                .toString();
    }

    private static Objective of(ImmutableList<BucketWithDesiredContribution> desiredCostContributions) {
        return validate(new Objective((Iterable<? extends BucketWithDesiredContribution>) desiredCostContributions));
    }

    private static Objective of(Iterable<? extends BucketWithDesiredContribution> desiredCostContributions) {
        return validate(new Objective(desiredCostContributions));
    }

    private static Objective validate(Objective instance) {
        instance.validateBuckets();
        return instance;
    }

    private static Objective copyOf(CostContributionSet instance) {
        if (instance instanceof Objective) {
            return (Objective) instance;
        }
        return new Builder().addAllDesiredCostContributions(instance.getBuckets()).build();
    }

    private static Builder builder() {
        return new Builder();
    }

    @Generated(from = "AbstractObjective", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private final ImmutableList.Builder<BucketWithDesiredContribution> desiredCostContributions =
                ImmutableList.builder();

        private Builder() {}

        @CanIgnoreReturnValue
        private Builder addDesiredCostContribution(BucketWithDesiredContribution element) {
            desiredCostContributions.add(element);
            return this;
        }

        @CanIgnoreReturnValue
        private Builder addDesiredCostContributions(BucketWithDesiredContribution... elements) {
            desiredCostContributions.add(elements);
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder addAllDesiredCostContributions(
                Iterable<? extends BucketWithDesiredContribution> elements) {
            desiredCostContributions.addAll(elements);
            return this;
        }

        public final Objective build() {
            return Objective.validate(new Objective(desiredCostContributions.build()));
        }
    }
}
