package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractCurrentCostContribution", generator = "Immutables")
@Immutable
public final class CurrentCostContribution extends CostContribution {
    private final CostBucket costBucket;
    private final double desiredContribution;
    private final double absoluteDesiredContribution;
    private final double currentJoinedCost;
    private final double currentContribution;

    private CurrentCostContribution(CostBucket costBucket, double desiredContribution,
            double absoluteDesiredContribution, double currentJoinedCost, double currentContribution) {
        this.costBucket = Objects.requireNonNull(costBucket, "costBucket");
        this.desiredContribution = desiredContribution;
        this.absoluteDesiredContribution = absoluteDesiredContribution;
        this.currentJoinedCost = currentJoinedCost;
        this.currentContribution = currentContribution;
    }

    // Takes already checked values; original is only used to tell this constructor apart
    private CurrentCostContribution(CurrentCostContribution original, CostBucket costBucket,
            double desiredContribution, double absoluteDesiredContribution, double currentJoinedCost,
            double currentContribution) {
        this.costBucket = costBucket;
        this.desiredContribution = desiredContribution;
        this.absoluteDesiredContribution = absoluteDesiredContribution;
        this.currentJoinedCost = currentJoinedCost;
        this.currentContribution = currentContribution;
    }

    @Override
    public final CostBucket getCostBucket() {
        return costBucket;
    }

    @Override
    public final double getDesiredContribution() {
        return desiredContribution;
    }

    @Override
    public final double getAbsoluteDesiredContribution() {
        return absoluteDesiredContribution;
    }

    @Override
    public final double getCurrentJoinedCost() {
        return currentJoinedCost;
    }

    @Override
    public final double getCurrentContribution() {
        return currentContribution;
    }

    private CurrentCostContribution withCostBucket(CostBucket value) {
        if (this.costBucket == value) {
            return this;
        }
        CostBucket newValue = Objects.requireNonNull(value, "costBucket");
        return new CurrentCostContribution(this, newValue, this.desiredContribution, this.absoluteDesiredContribution,
                this.currentJoinedCost, this.currentContribution);
    }

    private CurrentCostContribution withDesiredContribution(double value) {
        if (Double.doubleToLongBits(this.desiredContribution) == Double.doubleToLongBits(value)) {
            return this;
        }
        return new CurrentCostContribution(this, this.costBucket, value, this.absoluteDesiredContribution,
                this.currentJoinedCost, this.currentContribution);
    }

    private CurrentCostContribution withAbsoluteDesiredContribution(double value) {
        if (Double.doubleToLongBits(this.absoluteDesiredContribution) == Double.doubleToLongBits(value)) {
            return this;
        }
        return new CurrentCostContribution(this, this.costBucket, this.desiredContribution, value,
                this.currentJoinedCost, this.currentContribution);
    }

    private CurrentCostContribution withCurrentJoinedCost(double value) {
        if (Double.doubleToLongBits(this.currentJoinedCost) == Double.doubleToLongBits(value)) {
            return this;
        }
        return new CurrentCostContribution(this, this.costBucket, this.desiredContribution,
                this.absoluteDesiredContribution, value, this.currentContribution);
    }

    private CurrentCostContribution withCurrentContribution(double value) {
        if (Double.doubleToLongBits(this.currentContribution) == Double.doubleToLongBits(value)) {
            return this;
        }
        return new CurrentCostContribution(this, this.costBucket, this.desiredContribution,
                this.absoluteDesiredContribution, this.currentJoinedCost, value);
    }

    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof CurrentCostContribution && equalTo((CurrentCostContribution) another);
    }

    private boolean equalTo(CurrentCostContribution another) {
        return costBucket.equals(another.costBucket)
                && Double.doubleToLongBits(desiredContribution) == Double.doubleToLongBits(another.desiredContribution)
                && Double.doubleToLongBits(absoluteDesiredContribution) == Double
                        .doubleToLongBits(another.absoluteDesiredContribution)
                && Double.doubleToLongBits(currentJoinedCost) == Double.doubleToLongBits(another.currentJoinedCost)
                && Double.doubleToLongBits(currentContribution) == Double.doubleToLongBits(another.currentContribution);
    }

    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + costBucket.hashCode();
        h += (h << 5) + Doubles.hashCode(desiredContribution);
        h += (h << 5) + Doubles.hashCode(absoluteDesiredContribution);
        h += (h << 5) + Doubles.hashCode(currentJoinedCost);
        h += (h << 5) + Doubles.hashCode(currentContribution);
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("CurrentCostContribution").omitNullValues().add("costBucket", costBucket)
                .add("desiredContribution", desiredContribution)
                .add("absoluteDesiredContribution", absoluteDesiredContribution)
                .add("currentJoinedCost", currentJoinedCost).add("currentContribution", currentContribution)
                .toString();
    }

    public static CurrentCostContribution of(CostBucket costBucket, double desiredContribution,
            double absoluteDesiredContribution, double currentJoinedCost, double currentContribution) {
        return new CurrentCostContribution(costBucket, desiredContribution, absoluteDesiredContribution,
                currentJoinedCost, currentContribution);
    }

    private static CurrentCostContribution copyOf(CostContribution instance) {
        if (instance instanceof CurrentCostContribution) {
            return (CurrentCostContribution) instance;
        }
        return new Builder().from(instance).build();
    }

    private static Builder builder() {
        return new Builder();
    }

    @Generated(from = "AbstractCurrentCostContribution", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_COST_BUCKET = 0x1L;
        private static final long INIT_BIT_DESIRED_CONTRIBUTION = 0x2L;
        private static final long INIT_BIT_ABSOLUTE_DESIRED_CONTRIBUTION = 0x4L;
        private static final long INIT_BIT_CURRENT_JOINED_COST = 0x8L;
        private static final long INIT_BIT_CURRENT_CONTRIBUTION = 0x10L;
        private long initBits = 0x1fL;
        @Nullable
        private CostBucket costBucket;
        private double desiredContribution;
        private double absoluteDesiredContribution;
        private double currentJoinedCost;
        private double currentContribution;

        private Builder() {}

        @CanIgnoreReturnValue
        public final Builder from(CostContribution instance) {
            Objects.requireNonNull(instance, "instance");
            costBucket(instance.getCostBucket());
            desiredContribution(instance.getDesiredContribution());
            absoluteDesiredContribution(instance.getAbsoluteDesiredContribution());
            currentJoinedCost(instance.getCurrentJoinedCost());
            currentContribution(instance.getCurrentContribution());
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder costBucket(CostBucket costBucket) {
            this.costBucket = Objects.requireNonNull(costBucket, "costBucket");
            initBits &= ~INIT_BIT_COST_BUCKET;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder desiredContribution(double desiredContribution) {
            this.desiredContribution = desiredContribution;
            initBits &= ~INIT_BIT_DESIRED_CONTRIBUTION;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder absoluteDesiredContribution(double absoluteDesiredContribution) {
            this.absoluteDesiredContribution = absoluteDesiredContribution;
            initBits &= ~INIT_BIT_ABSOLUTE_DESIRED_CONTRIBUTION;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder currentJoinedCost(double currentJoinedCost) {
            this.currentJoinedCost = currentJoinedCost;
            initBits &= ~INIT_BIT_CURRENT_JOINED_COST;
            return this;
        }

        @CanIgnoreReturnValue
        public final Builder currentContribution(double currentContribution) {
            this.currentContribution = currentContribution;
            initBits &= ~INIT_BIT_CURRENT_CONTRIBUTION;
            return this;
        }

        public final CurrentCostContribution build() {
            if (initBits != 0L) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new CurrentCostContribution(null, costBucket, desiredContribution, absoluteDesiredContribution,
                    currentJoinedCost, currentContribution);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_COST_BUCKET) != 0L) {
                attributes.add("costBucket");
            }
            if ((initBits & INIT_BIT_DESIRED_CONTRIBUTION) != 0L) {
                attributes.add("desiredContribution");
            }
            if ((initBits & INIT_BIT_ABSOLUTE_DESIRED_CONTRIBUTION) != 0L) {
                attributes.add("absoluteDesiredContribution");
            }
            if ((initBits & INIT_BIT_CURRENT_JOINED_COST) != 0L) {
                attributes.add("currentJoinedCost");
            }
            if ((initBits & INIT_BIT_CURRENT_CONTRIBUTION) != 0L) {
                attributes.add("currentContribution");
            }
            return "Cannot build CurrentCostContribution, some of required attributes are not set " + attributes;
        }
    }
}
