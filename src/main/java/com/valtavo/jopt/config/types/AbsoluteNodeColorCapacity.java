package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

@Immutable
@CheckReturnValue
@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity", generator = "Immutables")
public final class AbsoluteNodeColorCapacity extends AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity {
    private final int minUsage;
    private final NodeColor nodeColor;
    private final int maxUsage;

    private AbsoluteNodeColorCapacity(final NodeColor nodeColor, final int minUsage, final int maxUsage) {
        this.nodeColor = Objects.requireNonNull(nodeColor, "nodeColor");
        this.minUsage = minUsage;
        this.maxUsage = maxUsage;
    }

    private AbsoluteNodeColorCapacity(final AbsoluteNodeColorCapacity original, final NodeColor nodeColor, final int minUsage, final int maxUsage) {
        this.nodeColor = nodeColor;
        this.minUsage = minUsage;
        this.maxUsage = maxUsage;
    }

    /**
     * @return The value of the {@code nodeColor} attribute
     */
    @Override
    @JsonProperty("nodeColor")
    public final NodeColor nodeColor() {
        return nodeColor;
    }
    
    /**
     * @return The value of the {@code minUsage} attribute
     */
    @Override
    @JsonProperty("minUsage")
    public final int minUsage() {
        return minUsage;
    }
    
    /**
     * @return The value of the {@code maxUsage} attribute
     */
    @Override
    @JsonProperty("maxUsage")
    public final int maxUsage() {
        return maxUsage;
    }

    /** 
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#nodeColor() nodeColor} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nodeColor
     * @return A modified copy of the {@code this} object
     */
    public final AbsoluteNodeColorCapacity withNodeColor(NodeColor value) {
        if (this.nodeColor == value) return this;
        final NodeColor newValue = Objects.requireNonNull(value, "nodeColor");
        return new AbsoluteNodeColorCapacity(this, newValue, this.minUsage, this.maxUsage);
    }
    
    /** 
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#minUsage() minUsage} attribute.
     * @param value A new value for minUsage
     * @return A modified copy of the {@code this} object
     */
    public final AbsoluteNodeColorCapacity withMinUsage(int value) {
        if (this.minUsage == value) return this;
        return new AbsoluteNodeColorCapacity(this, this.nodeColor, value, this.maxUsage);
    }
    
    /** 
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#maxUsage() maxUsage} attribute.
     * @param value A new value for maxUsage
     * @return A modified copy of the {@code this} object
     */
    public final AbsoluteNodeColorCapacity withMaxUsage(int value) {
        if (this.maxUsage == value) return this;
        return new AbsoluteNodeColorCapacity(this, this.nodeColor, this.minUsage, value);
    }

    /**
     * This instance is equal to all instances of {@code AbsoluteNodeColorCapacity} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof AbsoluteNodeColorCapacity
            && equalTo(0, (AbsoluteNodeColorCapacity) another);
    }

    private boolean equalTo(int synthetic, AbsoluteNodeColorCapacity another) {
        return nodeColor.equals(another.nodeColor)
            && minUsage == another.minUsage
            && maxUsage == another.maxUsage;
    }

    /**
     * Computes a hash code from attributes: {@code nodeColor}, {@code minUsage}, {@code maxUsage}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + nodeColor.hashCode();
        h += (h << 5) + minUsage;
        h += (h << 5) + maxUsage;
        return h;
    }

    /**
     * Prints the immutable value {@code AbsoluteNodeColorCapacity} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("AbsoluteNodeColorCapacity")
            .omitNullValues()
            .add("nodeColor", nodeColor)
            .add("minUsage", minUsage)
            .add("maxUsage", maxUsage)
            .toString();
    }

    /**
     * Construct a new immutable {@code AbsoluteNodeColorCapacity} instance.
     * @param nodeColor The value for the {@code nodeColor} attribute
     * @param minUsage The value for the {@code minUsage} attribute
     * @param maxUsage The value for the {@code maxUsage} attribute
     * @return An immutable AbsoluteNodeColorCapacity instance
     */
    public static AbsoluteNodeColorCapacity of(NodeColor nodeColor, int minUsage, int maxUsage) {
        return new AbsoluteNodeColorCapacity(nodeColor, minUsage, maxUsage);
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable AbsoluteNodeColorCapacity instance
     */
    static AbsoluteNodeColorCapacity copyOf(AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity instance) {
        if (instance instanceof AbsoluteNodeColorCapacity) {
            return (AbsoluteNodeColorCapacity) instance;
        }
        return AbsoluteNodeColorCapacity.builder()
            .from(instance)
            .build();
    }

    /**
     * Creates a builder for {@link AbsoluteNodeColorCapacity AbsoluteNodeColorCapacity}.
     * <pre>
     * AbsoluteNodeColorCapacity.builder()
     *    .nodeColor(com.valtavo.jopt.config.types.NodeColor) // required {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#nodeColor() nodeColor}
     *    .minUsage(int) // required {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#minUsage() minUsage}
     *    .maxUsage(int) // required {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#maxUsage() maxUsage}
     *    .build();
     * </pre>
     * @return A new AbsoluteNodeColorCapacity builder
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link AbsoluteNodeColorCapacity AbsoluteNodeColorCapacity}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_NODE_COLOR = 0x1L;
        private static final long INIT_BIT_MIN_USAGE = 0x2L;
        private static final long INIT_BIT_MAX_USAGE = 0x4L;
        private long initBits = 0x7L;

        private @Nullable NodeColor nodeColor;
        private int minUsage;
        private int maxUsage;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code AbsoluteNodeColorCapacity} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final Builder from(AbsoluteNodeColorCapacity instance) {
            return from((AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity) instance);
        }

        /**
         * Fill a builder with attribute values from the provided {@code AbstractAbsoluteNodeColorCapacity} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        final Builder from(AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity instance) {
            Objects.requireNonNull(instance, "instance");
            nodeColor(instance.nodeColor());
            minUsage(instance.minUsage());
            maxUsage(instance.maxUsage());
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#nodeColor() nodeColor} attribute.
         * @param nodeColor The value for nodeColor 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("nodeColor")
        @CanIgnoreReturnValue
        public final Builder nodeColor(NodeColor nodeColor) {
            this.nodeColor = Objects.requireNonNull(nodeColor, "nodeColor");
            initBits &= ~INIT_BIT_NODE_COLOR;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#minUsage() minUsage} attribute.
         * @param minUsage The value for minUsage 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("minUsage")
        @CanIgnoreReturnValue
        public final Builder minUsage(int minUsage) {
            this.minUsage = minUsage;
            initBits &= ~INIT_BIT_MIN_USAGE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity#maxUsage() maxUsage} attribute.
         * @param maxUsage The value for maxUsage 
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("maxUsage")
        @CanIgnoreReturnValue
        public final Builder maxUsage(int maxUsage) {
            this.maxUsage = maxUsage;
            initBits &= ~INIT_BIT_MAX_USAGE;
            return this;
        }

        /**
         * Builds a new {@link AbsoluteNodeColorCapacity AbsoluteNodeColorCapacity}.
         * @return An immutable instance of AbsoluteNodeColorCapacity
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        public final AbsoluteNodeColorCapacity build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new AbsoluteNodeColorCapacity(null, nodeColor, minUsage, maxUsage);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_NODE_COLOR) != 0) attributes.add("nodeColor");
            if ((initBits & INIT_BIT_MIN_USAGE) != 0) attributes.add("minUsage");
            if ((initBits & INIT_BIT_MAX_USAGE) != 0) attributes.add("maxUsage");
            return "Cannot build AbsoluteNodeColorCapacity, some of required attributes are not set " + attributes;
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractAbsoluteNodeColorCapacity {
        @Nullable NodeColor nodeColor;
        int minUsage;
        boolean minUsageIsSet;
        int maxUsage;
        boolean maxUsageIsSet;

        @JsonProperty("nodeColor")
        public final void setNodeColor(NodeColor nodeColor) {
            this.nodeColor = nodeColor;
        }

        @JsonProperty("minUsage")
        public final void setMinUsage(int minUsage) {
            this.minUsage = minUsage;
            this.minUsageIsSet = true;
        }

        @JsonProperty("maxUsage")
        public final void setMaxUsage(int maxUsage) {
            this.maxUsage = maxUsage;
            this.maxUsageIsSet = true;
        }

        @Override
        public final NodeColor nodeColor() { throw new UnsupportedOperationException(); }

        @Override
        public final int minUsage() { throw new UnsupportedOperationException(); }

        @Override
        public final int maxUsage() { throw new UnsupportedOperationException(); }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static AbsoluteNodeColorCapacity fromJson(Json json) {
        Builder builder = AbsoluteNodeColorCapacity.builder();
        if (json.nodeColor != null) {
            builder.nodeColor(json.nodeColor);
        }
        if (json.minUsageIsSet) {
            builder.minUsage(json.minUsage);
        }
        if (json.maxUsageIsSet) {
            builder.maxUsage(json.maxUsage);
        }
        return builder.build();
    }
}
