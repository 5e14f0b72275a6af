package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition", generator = "Immutables")
@Immutable
public final class StartReductionTimePillarDefinition
        extends AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition {
    private final Duration maxRouteStartReductionTimePillar;
    private final boolean isReductionTimeOnlyUsedForDrivingPillar;

    private StartReductionTimePillarDefinition(Duration maxRouteStartReductionTimePillar,
            boolean isReductionTimeOnlyUsedForDrivingPillar) {
        this.maxRouteStartReductionTimePillar =
                Objects.requireNonNull(maxRouteStartReductionTimePillar, "maxRouteStartReductionTimePillar");
        this.isReductionTimeOnlyUsedForDrivingPillar = isReductionTimeOnlyUsedForDrivingPillar;
    }

    private StartReductionTimePillarDefinition(
            StartReductionTimePillarDefinition original,
            Duration maxRouteStartReductionTimePillar,
            boolean isReductionTimeOnlyUsedForDrivingPillar) {
        this.maxRouteStartReductionTimePillar = maxRouteStartReductionTimePillar;
        this.isReductionTimeOnlyUsedForDrivingPillar = isReductionTimeOnlyUsedForDrivingPillar;
    }

    @JsonProperty("maxRouteStartReductionTimePillar")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @Override
    public final Duration maxRouteStartReductionTimePillar() {
        return maxRouteStartReductionTimePillar;
    }
    @JsonProperty("isReductionTimeOnlyUsedForDrivingPillar")
    @Override
    public final boolean isReductionTimeOnlyUsedForDrivingPillar() {
        return isReductionTimeOnlyUsedForDrivingPillar;
    }
    public final StartReductionTimePillarDefinition
            withMaxRouteStartReductionTimePillar(Duration value) {
        if (this.maxRouteStartReductionTimePillar == value) return this;
        Duration newValue = Objects.requireNonNull(value, "maxRouteStartReductionTimePillar");
        return new StartReductionTimePillarDefinition(this, newValue, this.isReductionTimeOnlyUsedForDrivingPillar);
    }
    public final StartReductionTimePillarDefinition
            withIsReductionTimeOnlyUsedForDrivingPillar(boolean value) {
        if (this.isReductionTimeOnlyUsedForDrivingPillar == value) return this;
        return new StartReductionTimePillarDefinition(this, this.maxRouteStartReductionTimePillar, value);
    }
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof StartReductionTimePillarDefinition
            && equalTo(0, (StartReductionTimePillarDefinition) another);
    }

    private boolean equalTo(int synthetic, StartReductionTimePillarDefinition another) {
        return maxRouteStartReductionTimePillar.equals(another.maxRouteStartReductionTimePillar)
            && isReductionTimeOnlyUsedForDrivingPillar == another.isReductionTimeOnlyUsedForDrivingPillar;
    }
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + maxRouteStartReductionTimePillar.hashCode();
        h += (h << 5) + Booleans.hashCode(isReductionTimeOnlyUsedForDrivingPillar);
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("StartReductionTimePillarDefinition")
            .omitNullValues()
            .add("maxRouteStartReductionTimePillar", maxRouteStartReductionTimePillar)
            .add("isReductionTimeOnlyUsedForDrivingPillar", isReductionTimeOnlyUsedForDrivingPillar)
            .toString();
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    @Deprecated
    static StartReductionTimePillarDefinition fromJson(Json json) {
        Builder builder = builder();
        if (json.maxRouteStartReductionTimePillar != null)  {
            builder.maxRouteStartReductionTimePillar(json.maxRouteStartReductionTimePillar);
        }
        if (json.isReductionTimeOnlyUsedForDrivingPillarIsSet) {
            builder.isReductionTimeOnlyUsedForDrivingPillar(json.isReductionTimeOnlyUsedForDrivingPillar);
        }
        return builder.build();
    }

    public static StartReductionTimePillarDefinition of(
        Duration maxRouteStartReductionTimePillar,
        boolean isReductionTimeOnlyUsedForDrivingPillar) {
        return new StartReductionTimePillarDefinition(
            maxRouteStartReductionTimePillar,
            isReductionTimeOnlyUsedForDrivingPillar);
    }
    static StartReductionTimePillarDefinition copyOf(AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition instance) {
        if (instance instanceof StartReductionTimePillarDefinition) {
            return (StartReductionTimePillarDefinition) instance;
        }
        return StartReductionTimePillarDefinition.builder()
            .from(instance)
            .build();
    }

    public static Builder builder() {
        return new Builder();
    }
    @Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_MAX_ROUTE_START_REDUCTION_TIME_PILLAR = 0x1L;
        private static final long INIT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING_PILLAR = 0x2L;
        private long initBits = 0x3L;
        @Nullable
        private Duration maxRouteStartReductionTimePillar;
        private boolean isReductionTimeOnlyUsedForDrivingPillar;

        private Builder() {}
        public final Builder from(StartReductionTimePillarDefinition instance) {
            return from((AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition) instance);
        }
        @CanIgnoreReturnValue
        final Builder from(AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition instance) {
            Objects.requireNonNull(instance, "instance");
            maxRouteStartReductionTimePillar(instance.maxRouteStartReductionTimePillar());
            isReductionTimeOnlyUsedForDrivingPillar(instance.isReductionTimeOnlyUsedForDrivingPillar());
            return this;
        }
        @JsonProperty("maxRouteStartReductionTimePillar")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @CanIgnoreReturnValue
        public final Builder maxRouteStartReductionTimePillar(Duration maxRouteStartReductionTimePillar) {
            this.maxRouteStartReductionTimePillar =
                    Objects.requireNonNull(maxRouteStartReductionTimePillar, "maxRouteStartReductionTimePillar");
            initBits &= ~INIT_BIT_MAX_ROUTE_START_REDUCTION_TIME_PILLAR;
            return this;
        }

        @JsonProperty("isReductionTimeOnlyUsedForDrivingPillar")
        @CanIgnoreReturnValue
        public final Builder isReductionTimeOnlyUsedForDrivingPillar(boolean isReductionTimeOnlyUsedForDrivingPillar) {
            this.isReductionTimeOnlyUsedForDrivingPillar = isReductionTimeOnlyUsedForDrivingPillar;
            initBits &= ~INIT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING_PILLAR;
            return this;
        }
        public final StartReductionTimePillarDefinition build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new StartReductionTimePillarDefinition(
                null,
                maxRouteStartReductionTimePillar,
                isReductionTimeOnlyUsedForDrivingPillar);
        }
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_MAX_ROUTE_START_REDUCTION_TIME_PILLAR) != 0) attributes.add("maxRouteStartReductionTimePillar");
            if ((initBits & INIT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING_PILLAR) != 0) attributes.add("isReductionTimeOnlyUsedForDrivingPillar");
            return "Cannot build StartReductionTimePillarDefinition, some of required attributes are not set " + attributes;
        }
    }
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractStartReductionTimePillarDefinition {
        @Nullable
        Duration maxRouteStartReductionTimePillar;
        @JsonProperty("maxRouteStartReductionTimePillar")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        public final void setMaxRouteStartReductionTimePillar(Duration maxRouteStartReductionTimePillar) {
            this.maxRouteStartReductionTimePillar = maxRouteStartReductionTimePillar;
        }
        boolean isReductionTimeOnlyUsedForDrivingPillar;
        boolean isReductionTimeOnlyUsedForDrivingPillarIsSet;
        @JsonProperty("isReductionTimeOnlyUsedForDrivingPillar")
        public final void setIsReductionTimeOnlyUsedForDrivingPillar(boolean isReductionTimeOnlyUsedForDrivingPillar) {
            this.isReductionTimeOnlyUsedForDrivingPillar = isReductionTimeOnlyUsedForDrivingPillar;
            this.isReductionTimeOnlyUsedForDrivingPillarIsSet = true;
        }
        @Override
        public final Duration maxRouteStartReductionTimePillar() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isReductionTimeOnlyUsedForDrivingPillar() { throw new UnsupportedOperationException(); }
    }
}
