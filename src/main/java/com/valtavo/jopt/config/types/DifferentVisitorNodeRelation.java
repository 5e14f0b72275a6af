package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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
@Generated(from = "AbstractOptimizationConfig.AbstractDifferentVisitorNodeRelation", generator = "Immutables")
@Immutable
public final class DifferentVisitorNodeRelation extends AbstractOptimizationConfig.AbstractDifferentVisitorNodeRelation {
    private final String typeName;

    private DifferentVisitorNodeRelation(Builder builder) {
        // Falls back to the default value declared by the abstract type
        this.typeName = builder.typeNameIsSet()
                ? builder.typeName
                : Objects.requireNonNull(super.typeName(), "typeName");
    }

    private DifferentVisitorNodeRelation(String typeName) {
        this.typeName = typeName;
    }

    @Override
    @JsonProperty("typeName")
    public final String typeName() {
        return typeName;
    }

    public final DifferentVisitorNodeRelation withTypeName(String value) {
        String newValue = Objects.requireNonNull(value, "typeName");
        if (this.typeName.equals(newValue)) {
            return this;
        }
        return new DifferentVisitorNodeRelation(newValue);
    }

    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) {
            return true;
        }
        return another instanceof DifferentVisitorNodeRelation && equalTo(0, (DifferentVisitorNodeRelation) another);
    }

    private boolean equalTo(int synthetic, DifferentVisitorNodeRelation another) {
        return typeName.equals(another.typeName);
    }

    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + typeName.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("DifferentVisitorNodeRelation").omitNullValues().add("typeName", typeName)
                .toString();
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static DifferentVisitorNodeRelation fromJson(Json json) {
        Builder builder = builder();
        if (json.typeNameIsSet) {
            builder.typeName(json.typeName);
        }
        return builder.build();
    }

    static DifferentVisitorNodeRelation copyOf(AbstractOptimizationConfig.AbstractDifferentVisitorNodeRelation instance) {
        if (instance instanceof DifferentVisitorNodeRelation) {
            return (DifferentVisitorNodeRelation) instance;
        }
        return builder().typeName(instance.typeName()).build();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractDifferentVisitorNodeRelation", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long OPT_BIT_TYPE_NAME = 0x1L;
        private long optBits;
        @Nullable
        private String typeName;

        private Builder() {}

        @JsonProperty("typeName")
        @CanIgnoreReturnValue
        public final Builder typeName(String typeName) {
            checkNotIsSet(typeNameIsSet(), "typeName");
            this.typeName = Objects.requireNonNull(typeName, "typeName");
            optBits |= OPT_BIT_TYPE_NAME;
            return this;
        }

        public final DifferentVisitorNodeRelation build() {
            return new DifferentVisitorNodeRelation(this);
        }

        private boolean typeNameIsSet() {
            return (optBits & OPT_BIT_TYPE_NAME) != 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) {
                throw new IllegalStateException("Builder of DifferentVisitorNodeRelation is strict, attribute is already set: "
                        .concat(name));
            }
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractDifferentVisitorNodeRelation", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractDifferentVisitorNodeRelation {
        @Nullable
        String typeName;
        boolean typeNameIsSet;

        @JsonProperty("typeName")
        public final void setTypeName(String typeName) {
            this.typeName = typeName;
            this.typeNameIsSet = true;
        }

        @Override
        public final String typeName() {
            throw new UnsupportedOperationException();
        }
    }
}
