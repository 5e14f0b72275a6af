package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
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
@Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
public final class ConnectionRelatedLateMargin extends AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin {
    
    public static MaxMarginBuildStage builder() {
        return new Builder();
    }
    
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin {
        @JsonProperty("shiftElementConnectionRealtedLateMargin")
        public final void setShiftElementConnectionRealtedLateMargin(boolean value) {
            shiftElementConnectionRealtedLateMarginIsSet = true;
            shiftElementConnectionRealtedLateMargin = value;
        }
        
        @JsonProperty("applyPartialConnectionRelatedLateMargin")
        public final void setApplyPartialConnectionRelatedLateMargin(boolean value) {
            applyPartialConnectionRelatedLateMarginIsSet = true;
            applyPartialConnectionRelatedLateMargin = value;
        }
        
        @JsonProperty("maxMargin")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        public final void setMaxMargin(Duration value) {
            maxMargin = value;
        }
        
        @JsonProperty("marginFactor")
        public final void setMarginFactor(double value) {
            marginFactorIsSet = true;
            marginFactor = value;
        }
        
        boolean shiftElementConnectionRealtedLateMargin;
        boolean shiftElementConnectionRealtedLateMarginIsSet;
        boolean applyPartialConnectionRelatedLateMargin;
        boolean applyPartialConnectionRelatedLateMarginIsSet;
        @Nullable Duration maxMargin;
        double marginFactor;
        boolean marginFactorIsSet;
        
        @Override
        public final boolean shiftElementConnectionRealtedLateMargin() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean applyPartialConnectionRelatedLateMargin() { throw new UnsupportedOperationException(); }
        
        @Override
        public final Duration maxMargin() { throw new UnsupportedOperationException(); }

        @Override
        public final double marginFactor() { throw new UnsupportedOperationException(); }
    }
    
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static ConnectionRelatedLateMargin fromJson(Json json) {
        Builder builder = (Builder) builder();
        if (json.shiftElementConnectionRealtedLateMarginIsSet) {
            builder.shiftElementConnectionRealtedLateMargin(json.shiftElementConnectionRealtedLateMargin);
        }
        if (json.applyPartialConnectionRelatedLateMarginIsSet) {
            builder.applyPartialConnectionRelatedLateMargin(json.applyPartialConnectionRelatedLateMargin);
        }
        if (json.maxMargin != null) {
            builder.maxMargin(json.maxMargin);
        }
        if (json.marginFactorIsSet) {
            builder.marginFactor(json.marginFactor);
        }
        return builder.build();
    }
    
    static ConnectionRelatedLateMargin copyOf(AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin instance) {
        if (instance instanceof ConnectionRelatedLateMargin) {
            return (ConnectionRelatedLateMargin) instance;
        }
        return ((Builder) ConnectionRelatedLateMargin.builder())
        .shiftElementConnectionRealtedLateMargin(
                instance.shiftElementConnectionRealtedLateMargin()
        )
        .applyPartialConnectionRelatedLateMargin(
                instance.applyPartialConnectionRelatedLateMargin()
        )
        .maxMargin(
                instance.maxMargin()
        )
        .marginFactor(
                instance.marginFactor()
        )
        .build();
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
    public interface MaxMarginBuildStage {
        MarginFactorBuildStage maxMargin(Duration maxMargin);
    }
    
    @Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
    public interface MarginFactorBuildStage {
        BuildFinal marginFactor(double marginFactor);
    }
    
    @Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
    public interface BuildFinal {
        BuildFinal shiftElementConnectionRealtedLateMargin(boolean shiftElementConnectionRealtedLateMargin);
        
        BuildFinal applyPartialConnectionRelatedLateMargin(boolean applyPartialConnectionRelatedLateMargin);
        
        ConnectionRelatedLateMargin build();
    }
    
    @Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements MaxMarginBuildStage, MarginFactorBuildStage, BuildFinal {
        private static final long INIT_BIT_MAX_MARGIN = 0x1L;
        private static final long INIT_BIT_MARGIN_FACTOR = 0x2L;
        private static final long OPT_BIT_SHIFT_ELEMENT_CONNECTION_REALTED_LATE_MARGIN = 0x1L;
        private static final long OPT_BIT_APPLY_PARTIAL_CONNECTION_RELATED_LATE_MARGIN = 0x2L;
        private long initBits = 0x3;
        private long optBits;

        private boolean shiftElementConnectionRealtedLateMargin;
        private boolean applyPartialConnectionRelatedLateMargin;
        @Nullable private Duration maxMargin;
        private double marginFactor;
        
        private Builder() {
        }
        
        /**
         * Initializes the value for the {@link ConnectionRelatedLateMargin#shiftElementConnectionRealtedLateMargin() shiftElementConnectionRealtedLateMargin} attribute.
         * @param shiftElementConnectionRealtedLateMargin The value for shiftElementConnectionRealtedLateMargin 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("shiftElementConnectionRealtedLateMargin")
        @CanIgnoreReturnValue
        public final Builder shiftElementConnectionRealtedLateMargin(boolean shiftElementConnectionRealtedLateMargin) {
            checkNotIsSet(shiftElementConnectionRealtedLateMarginIsSet(), "shiftElementConnectionRealtedLateMargin");
            this.shiftElementConnectionRealtedLateMargin = shiftElementConnectionRealtedLateMargin;
            optBits |= OPT_BIT_SHIFT_ELEMENT_CONNECTION_REALTED_LATE_MARGIN;
            return this;
        }
        
        /**
         * Initializes the value for the {@link ConnectionRelatedLateMargin#applyPartialConnectionRelatedLateMargin() applyPartialConnectionRelatedLateMargin} attribute.
         * @param applyPartialConnectionRelatedLateMargin The value for applyPartialConnectionRelatedLateMargin 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("applyPartialConnectionRelatedLateMargin")
        @CanIgnoreReturnValue
        public final Builder applyPartialConnectionRelatedLateMargin(boolean applyPartialConnectionRelatedLateMargin) {
            checkNotIsSet(applyPartialConnectionRelatedLateMarginIsSet(), "applyPartialConnectionRelatedLateMargin");
            this.applyPartialConnectionRelatedLateMargin = applyPartialConnectionRelatedLateMargin;
            optBits |= OPT_BIT_APPLY_PARTIAL_CONNECTION_RELATED_LATE_MARGIN;
            return this;
        }
        
        /**
         * Initializes the value for the {@link ConnectionRelatedLateMargin#maxMargin() maxMargin} attribute.
         * @param maxMargin The value for maxMargin 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("maxMargin")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @CanIgnoreReturnValue
        public final Builder maxMargin(Duration maxMargin) {
            checkNotIsSet(maxMarginIsSet(), "maxMargin");
            this.maxMargin = Objects.requireNonNull(maxMargin, "maxMargin");
            initBits &= ~INIT_BIT_MAX_MARGIN;
            return this;
        }
        
        /**
         * Initializes the value for the {@link ConnectionRelatedLateMargin#marginFactor() marginFactor} attribute.
         * @param marginFactor The value for marginFactor 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("marginFactor")
        @CanIgnoreReturnValue
        public final Builder marginFactor(double marginFactor) {
            checkNotIsSet(marginFactorIsSet(), "marginFactor");
            this.marginFactor = marginFactor;
            initBits &= ~INIT_BIT_MARGIN_FACTOR;
            return this;
        }
        
        /**
         * Builds a new {@link ConnectionRelatedLateMargin ConnectionRelatedLateMargin}.
         * @return An immutable instance of ConnectionRelatedLateMargin
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        @Override
        public final ConnectionRelatedLateMargin build() {
            checkRequiredAttributes();
            return new ConnectionRelatedLateMargin(this);
        }
        private boolean shiftElementConnectionRealtedLateMarginIsSet() {
            return (optBits & OPT_BIT_SHIFT_ELEMENT_CONNECTION_REALTED_LATE_MARGIN) != 0;
        }
        private boolean applyPartialConnectionRelatedLateMarginIsSet() {
            return (optBits & OPT_BIT_APPLY_PARTIAL_CONNECTION_RELATED_LATE_MARGIN) != 0;
        }
        private boolean maxMarginIsSet() {
            return (initBits & INIT_BIT_MAX_MARGIN) == 0;
        }
        private boolean marginFactorIsSet() {
            return (initBits & INIT_BIT_MARGIN_FACTOR) == 0;
        }
        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of ConnectionRelatedLateMargin is strict, attribute is already set: ".concat(name));
        }
        private void checkRequiredAttributes() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!maxMarginIsSet()) attributes.add("maxMargin");
            if (!marginFactorIsSet()) attributes.add("marginFactor");
            return "Cannot build ConnectionRelatedLateMargin, some of required attributes are not set " + attributes;
        }
    }
    
    @Generated(from = "AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin", generator = "Immutables")
    private final class InitShim {
        private byte shiftElementConnectionRealtedLateMarginBuildStage = STAGE_UNINITIALIZED;
        private boolean shiftElementConnectionRealtedLateMargin;

        final boolean shiftElementConnectionRealtedLateMargin() {
            if (shiftElementConnectionRealtedLateMarginBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (shiftElementConnectionRealtedLateMarginBuildStage == STAGE_UNINITIALIZED) {
                shiftElementConnectionRealtedLateMarginBuildStage = STAGE_INITIALIZING;
                this.shiftElementConnectionRealtedLateMargin = ConnectionRelatedLateMargin.super.shiftElementConnectionRealtedLateMargin();
                shiftElementConnectionRealtedLateMarginBuildStage = STAGE_INITIALIZED;
            }
            return this.shiftElementConnectionRealtedLateMargin;
        }

        final void shiftElementConnectionRealtedLateMargin(boolean shiftElementConnectionRealtedLateMargin) {
            this.shiftElementConnectionRealtedLateMargin = shiftElementConnectionRealtedLateMargin;
            shiftElementConnectionRealtedLateMarginBuildStage = STAGE_INITIALIZED;
        }

        private byte applyPartialConnectionRelatedLateMarginBuildStage = STAGE_UNINITIALIZED;
        private boolean applyPartialConnectionRelatedLateMargin;

        final boolean applyPartialConnectionRelatedLateMargin() {
            if (applyPartialConnectionRelatedLateMarginBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (applyPartialConnectionRelatedLateMarginBuildStage == STAGE_UNINITIALIZED) {
                applyPartialConnectionRelatedLateMarginBuildStage = STAGE_INITIALIZING;
                this.applyPartialConnectionRelatedLateMargin = ConnectionRelatedLateMargin.super.applyPartialConnectionRelatedLateMargin();
                applyPartialConnectionRelatedLateMarginBuildStage = STAGE_INITIALIZED;
            }
            return this.applyPartialConnectionRelatedLateMargin;
        }

        final void applyPartialConnectionRelatedLateMargin(boolean applyPartialConnectionRelatedLateMargin) {
            this.applyPartialConnectionRelatedLateMargin = applyPartialConnectionRelatedLateMargin;
            applyPartialConnectionRelatedLateMarginBuildStage = STAGE_INITIALIZED;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (shiftElementConnectionRealtedLateMarginBuildStage == STAGE_INITIALIZING) attributes.add("shiftElementConnectionRealtedLateMargin");
            if (applyPartialConnectionRelatedLateMarginBuildStage == STAGE_INITIALIZING) attributes.add("applyPartialConnectionRelatedLateMargin");
            return "Cannot build ConnectionRelatedLateMargin, attribute initializers form cycle " + attributes;
        }
    }
    private transient volatile InitShim initShim = new InitShim();

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private final Duration maxMargin;
    private final double marginFactor;

    private final boolean shiftElementConnectionRealtedLateMargin;
    private final boolean applyPartialConnectionRelatedLateMargin;

    private ConnectionRelatedLateMargin(Builder builder) {
        this.maxMargin = builder.maxMargin;
        this.marginFactor = builder.marginFactor;
        if (builder.shiftElementConnectionRealtedLateMarginIsSet()) { initShim.shiftElementConnectionRealtedLateMargin(builder.shiftElementConnectionRealtedLateMargin); }
        if (builder.applyPartialConnectionRelatedLateMarginIsSet()) { initShim.applyPartialConnectionRelatedLateMargin(builder.applyPartialConnectionRelatedLateMargin); }
        this.shiftElementConnectionRealtedLateMargin = initShim.shiftElementConnectionRealtedLateMargin();
        this.applyPartialConnectionRelatedLateMargin = initShim.applyPartialConnectionRelatedLateMargin();
        this.initShim = null;
    }

    private ConnectionRelatedLateMargin(
            boolean shiftElementConnectionRealtedLateMargin,
            boolean applyPartialConnectionRelatedLateMargin,
            Duration maxMargin,
            double marginFactor) {
        this.shiftElementConnectionRealtedLateMargin = shiftElementConnectionRealtedLateMargin;
        this.applyPartialConnectionRelatedLateMargin = applyPartialConnectionRelatedLateMargin;
        this.maxMargin = maxMargin;
        this.marginFactor = marginFactor;
        this.initShim = null;
    }

    /**
     * @return The value of the {@code shiftElementConnectionRealtedLateMargin} attribute
     */
    @JsonProperty("shiftElementConnectionRealtedLateMargin")
    @Override
    public final boolean shiftElementConnectionRealtedLateMargin() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.shiftElementConnectionRealtedLateMargin()
                : this.shiftElementConnectionRealtedLateMargin;
    }

    /**
     * @return The value of the {@code applyPartialConnectionRelatedLateMargin} attribute
     */
    @JsonProperty("applyPartialConnectionRelatedLateMargin")
    @Override
    public final boolean applyPartialConnectionRelatedLateMargin() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.applyPartialConnectionRelatedLateMargin()
                : this.applyPartialConnectionRelatedLateMargin;
    }

    /**
     * @return The value of the {@code maxMargin} attribute
     */
    @JsonProperty("maxMargin")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @Override
    public final Duration maxMargin() {
        return this.maxMargin;
    }

    /**
     * @return The value of the {@code marginFactor} attribute
     */
    @JsonProperty("marginFactor")
    @Override
    public final double marginFactor() {
        return this.marginFactor;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin#shiftElementConnectionRealtedLateMargin() shiftElementConnectionRealtedLateMargin} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for shiftElementConnectionRealtedLateMargin
     * @return A modified copy of the {@code this} object
     */
    public final ConnectionRelatedLateMargin withShiftElementConnectionRealtedLateMargin(boolean value) {
        if (this.shiftElementConnectionRealtedLateMargin == value) return this;
        return new ConnectionRelatedLateMargin(value, this.applyPartialConnectionRelatedLateMargin, this.maxMargin, this.marginFactor);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin#applyPartialConnectionRelatedLateMargin() applyPartialConnectionRelatedLateMargin} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for applyPartialConnectionRelatedLateMargin
     * @return A modified copy of the {@code this} object
     */
    public final ConnectionRelatedLateMargin withApplyPartialConnectionRelatedLateMargin(boolean value) {
        if (this.applyPartialConnectionRelatedLateMargin == value) return this;
        return new ConnectionRelatedLateMargin(this.shiftElementConnectionRealtedLateMargin, value, this.maxMargin, this.marginFactor);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin#maxMargin() maxMargin} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for maxMargin
     * @return A modified copy of the {@code this} object
     */
    public final ConnectionRelatedLateMargin withMaxMargin(Duration value) {
        if (this.maxMargin == value) return this;
        Duration newValue = Objects.requireNonNull(value, "maxMargin");
        return new ConnectionRelatedLateMargin(this.shiftElementConnectionRealtedLateMargin, this.applyPartialConnectionRelatedLateMargin, newValue, this.marginFactor);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectionRelatedLateMargin#marginFactor() marginFactor} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for marginFactor
     * @return A modified copy of the {@code this} object
     */
    public final ConnectionRelatedLateMargin withMarginFactor(double value) {
        if (Double.doubleToLongBits(this.marginFactor) == Double.doubleToLongBits(value)) return this;
        return new ConnectionRelatedLateMargin(this.shiftElementConnectionRealtedLateMargin, this.applyPartialConnectionRelatedLateMargin, this.maxMargin, value);
    }

    /**
     * This instance is equal to all instances of {@code ConnectionRelatedLateMargin} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof ConnectionRelatedLateMargin
                && equalTo(0, (ConnectionRelatedLateMargin) another);
    }

    private boolean equalTo(int synthetic, ConnectionRelatedLateMargin another) {
        return shiftElementConnectionRealtedLateMargin == another.shiftElementConnectionRealtedLateMargin
                && applyPartialConnectionRelatedLateMargin == another.applyPartialConnectionRelatedLateMargin
                && maxMargin.equals(another.maxMargin)
                && Double.doubleToLongBits(marginFactor) == Double.doubleToLongBits(another.marginFactor);
    }

    /**
     * Computes a hash code from attributes: {@code shiftElementConnectionRealtedLateMargin}, {@code applyPartialConnectionRelatedLateMargin}, {@code maxMargin}, {@code marginFactor}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + Booleans.hashCode(shiftElementConnectionRealtedLateMargin);
        h += (h << 5) + Booleans.hashCode(applyPartialConnectionRelatedLateMargin);
        h += (h << 5) + maxMargin.hashCode();
        h += (h << 5) + Doubles.hashCode(marginFactor);
        return h;
    }

    /**
     * Prints the immutable value {@code ConnectionRelatedLateMargin} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("ConnectionRelatedLateMargin")
                .omitNullValues()
                .add("shiftElementConnectionRealtedLateMargin", shiftElementConnectionRealtedLateMargin)
                .add("applyPartialConnectionRelatedLateMargin", applyPartialConnectionRelatedLateMargin)
                .add("maxMargin", maxMargin)
                .add("marginFactor", marginFactor)
                .toString();
    }
}
