package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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
@Generated(from = "AbstractOptimizationConfig.AbstractConstraint", generator = "Immutables")
@Immutable
public final class Constraint extends AbstractOptimizationConfig.AbstractConstraint {
    private final boolean isHard;
    private final ConstraintType type;

    private Constraint(boolean isHard, ConstraintType type) {
        this.isHard = isHard;
        this.type = Objects.requireNonNull(type, "type");
    }

    private Constraint(Constraint original, boolean isHard, ConstraintType type) {
        this.isHard = isHard;
        this.type = type;
    }

    @Override
    @JsonProperty("isHard")
    public final boolean isHard() {
        return isHard;
    }

    @Override
    @JsonProperty("type")
    public final ConstraintType type() {
        return type;
    }

    public final Constraint withIsHard(boolean value) {
        if (this.isHard == value) {
            return this;
        }
        return new Constraint(this, value, this.type);
    }

    public final Constraint withType(ConstraintType value) {
        if (this.type == value) {
            return this;
        }
        ConstraintType newValue = Objects.requireNonNull(value, "type");
        return new Constraint(this, this.isHard, newValue);
    }

    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof Constraint && equalTo(0, (Constraint) another);
    }

    private boolean equalTo(int synthetic, Constraint another) {
        return isHard == another.isHard && type.equals(another.type);
    }

    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + Booleans.hashCode(isHard);
        h += (h << 5) + type.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("Constraint").omitNullValues().add("isHard", isHard).add("type", type)
                .toString();
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Constraint fromJson(Json json) {
        Builder builder = builder();
        if (json.isHardIsSet) {
            builder.isHard(json.isHard);
        }
        if (json.type != null) {
            builder.type(json.type);
        }
        return builder.build();
    }

    public static Constraint of(boolean isHard, ConstraintType type) {
        return new Constraint(isHard, type);
    }

    static Constraint copyOf(AbstractOptimizationConfig.AbstractConstraint instance) {
        if (instance instanceof Constraint) {
            return (Constraint) instance;
        }
        return builder().from(instance).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractConstraint", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_IS_HARD = 0x1L;
        private static final long INIT_BIT_TYPE = 0x2L;
        // Each set bit marks a required attribute that has not been set yet
        private long initBits = 0x3L;
        private boolean isHard;
        @Nullable
        private ConstraintType type;

        private Builder() {}

        public final Builder from(Constraint instance) {
            return from((AbstractOptimizationConfig.AbstractConstraint) instance);
        }

        @CanIgnoreReturnValue
        final Builder from(AbstractOptimizationConfig.AbstractConstraint instance) {
            Objects.requireNonNull(instance, "instance");
            isHard(instance.isHard());
            type(instance.type());
            return this;
        }

        @JsonProperty("isHard")
        @CanIgnoreReturnValue
        public final Builder isHard(boolean isHard) {
            this.isHard = isHard;
            initBits &= ~INIT_BIT_IS_HARD;
            return this;
        }

        @JsonProperty("type")
        @CanIgnoreReturnValue
        public final Builder type(ConstraintType type) {
            this.type = Objects.requireNonNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        public final Constraint build() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new Constraint(null, isHard, type);
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if ((initBits & INIT_BIT_IS_HARD) != 0) {
                attributes.add("isHard");
            }
            if ((initBits & INIT_BIT_TYPE) != 0) {
                attributes.add("type");
            }
            return "Cannot build Constraint, some of required attributes are not set " + attributes;
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractConstraint", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractConstraint {
        boolean isHard;
        boolean isHardIsSet;
        @Nullable
        ConstraintType type;

        @JsonProperty("isHard")
        public final void setIsHard(boolean isHard) {
            this.isHard = isHard;
            this.isHardIsSet = true;
        }

        @JsonProperty("type")
        public final void setType(ConstraintType type) {
            this.type = type;
        }

        @Override
        public final boolean isHard() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final ConstraintType type() {
            throw new UnsupportedOperationException();
        }
    }
}
