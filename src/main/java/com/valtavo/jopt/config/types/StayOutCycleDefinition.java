package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.time.LocalDate;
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
@Generated(from = "AbstractOptimizationConfig.AbstractStayOutCycleDefinition", generator = "Immutables")
@Immutable
public final class StayOutCycleDefinition
        extends AbstractOptimizationConfig.AbstractStayOutCycleDefinition {
    private final Duration cycleLenght;
    private final LocalDate cycleStart;

    private StayOutCycleDefinition(Duration cycleLenght, LocalDate cycleStart) {
        this.cycleLenght = Objects.requireNonNull(cycleLenght, "cycleLenght");
        this.cycleStart = Objects.requireNonNull(cycleStart, "cycleStart");
    }

    private StayOutCycleDefinition(
            StayOutCycleDefinition original,
            Duration cycleLenght,
            LocalDate cycleStart) {
        this.cycleLenght = cycleLenght;
        this.cycleStart = cycleStart;
    }

    @JsonProperty("cycleLenght")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @Override
    public final Duration cycleLenght() {
        return cycleLenght;
    }
    @JsonProperty("cycleStart")
    @Override
    public final LocalDate cycleStart() {
        return cycleStart;
    }
    public final StayOutCycleDefinition withCycleLenght(Duration value) {
        if (this.cycleLenght == value) return this;
        Duration newValue = Objects.requireNonNull(value, "cycleLenght");
        return new StayOutCycleDefinition(this, newValue, this.cycleStart);
    }
    public final StayOutCycleDefinition withCycleStart(LocalDate value) {
        if (this.cycleStart == value) return this;
        LocalDate newValue = Objects.requireNonNull(value, "cycleStart");
        return new StayOutCycleDefinition(this, this.cycleLenght, newValue);
    }
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof StayOutCycleDefinition
            && equalTo(0, (StayOutCycleDefinition) another);
    }

    private boolean equalTo(int synthetic, StayOutCycleDefinition another) {
        return cycleLenght.equals(another.cycleLenght)
            && cycleStart.equals(another.cycleStart);
    }
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + cycleLenght.hashCode();
        h += (h << 5) + cycleStart.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("StayOutCycleDefinition")
            .omitNullValues()
            .add("cycleLenght", cycleLenght)
            .add("cycleStart", cycleStart)
            .toString();
    }

    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    @Deprecated
    static StayOutCycleDefinition fromJson(Json json) {
        Builder builder = builder();
        if (json.cycleLenght != null)  {
            builder.cycleLenght(json.cycleLenght);
        }
        if (json.cycleStart != null)  {
            builder.cycleStart(json.cycleStart);
        }
        return builder.build();
    }

    public static StayOutCycleDefinition of(Duration cycleLenght, LocalDate cycleStart) {
        return new StayOutCycleDefinition(cycleLenght, cycleStart);
    }
    static StayOutCycleDefinition copyOf(AbstractOptimizationConfig.AbstractStayOutCycleDefinition instance) {
        if (instance instanceof StayOutCycleDefinition) {
            return (StayOutCycleDefinition) instance;
        }
        return StayOutCycleDefinition.builder()
            .from(instance)
            .build();
    }

    public static Builder builder() {
        return new Builder();
    }
    @Generated(from = "AbstractOptimizationConfig.AbstractStayOutCycleDefinition", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_CYCLE_LENGHT = 0x1L;
        private static final long INIT_BIT_CYCLE_START = 0x2L;
        private long initBits = 0x3L;
        @Nullable
        private Duration cycleLenght;
        @Nullable
        private LocalDate cycleStart;

        private Builder() {}
        public final Builder from(StayOutCycleDefinition instance) {
            return from((AbstractOptimizationConfig.AbstractStayOutCycleDefinition) instance);
        }
        @CanIgnoreReturnValue
        final Builder from(AbstractOptimizationConfig.AbstractStayOutCycleDefinition instance) {
            Objects.requireNonNull(instance, "instance");
            cycleLenght(instance.cycleLenght());
            cycleStart(instance.cycleStart());
            return this;
        }
        @JsonProperty("cycleLenght")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @CanIgnoreReturnValue
        public final Builder cycleLenght(Duration cycleLenght) {
            this.cycleLenght = Objects.requireNonNull(cycleLenght, "cycleLenght");
            initBits &= ~INIT_BIT_CYCLE_LENGHT;
            return this;
        }
        @JsonProperty("cycleStart")
        @CanIgnoreReturnValue
        public final Builder cycleStart(LocalDate cycleStart) {
            this.cycleStart = Objects.requireNonNull(cycleStart, "cycleStart");
            initBits &= ~INIT_BIT_CYCLE_START;
            return this;
        }

        public final StayOutCycleDefinition build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new StayOutCycleDefinition(
                null,
                cycleLenght,
                cycleStart);
        }
        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_CYCLE_LENGHT) != 0) attributes.add("cycleLenght");
            if ((initBits & INIT_BIT_CYCLE_START) != 0) attributes.add("cycleStart");
            return "Cannot build StayOutCycleDefinition, some of required attributes are not set " + attributes;
        }
    }
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractStayOutCycleDefinition", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractStayOutCycleDefinition {
        @Nullable
        Duration cycleLenght;
        @JsonProperty("cycleLenght")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        public final void setCycleLenght(Duration cycleLenght) {
            this.cycleLenght = cycleLenght;
        }
        @Nullable
        LocalDate cycleStart;
        @JsonProperty("cycleStart")
        public final void setCycleStart(LocalDate cycleStart) {
            this.cycleStart = cycleStart;
        }
        @Override
        public final Duration cycleLenght() { throw new UnsupportedOperationException(); }
        @Override
        public final LocalDate cycleStart() { throw new UnsupportedOperationException(); }
    }
}
