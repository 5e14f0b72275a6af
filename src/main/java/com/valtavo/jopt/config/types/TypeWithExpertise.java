package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractTypeWithExpertise}.
 *
 * @see AbstractOptimizationConfig.AbstractTypeWithExpertise
 */
@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class TypeWithExpertise extends AbstractOptimizationConfig.AbstractTypeWithExpertise {
    private final String type;
    private final double level;
    private final boolean isMin;

    private TypeWithExpertise(
            String type,
            double level,
            boolean isMin) {
        this.type = Objects.requireNonNull(type, "type");
        this.level = level;
        this.isMin = isMin;
    }

    private TypeWithExpertise(
            TypeWithExpertise original,
            String type,
            double level,
            boolean isMin) {
        this.type = type;
        this.level = level;
        this.isMin = isMin;
    }

    /**
     * @return The value of the {@code type} attribute
     */
    @JsonProperty("type")
    @Override
    public final String type() {
        return type;
    }

    /**
     * @return The value of the {@code level} attribute
     */
    @JsonProperty("level")
    @Override
    public final double level() {
        return level;
    }

    /**
     * @return The value of the {@code isMin} attribute
     */
    @JsonProperty("isMin")
    @Override
    public final boolean isMin() {
        return isMin;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type()
     * type} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for type
     * @return A modified copy of the {@code this} object
     */
    public final TypeWithExpertise withType(String value) {
        String newValue = Objects.requireNonNull(value, "type");
        if (this.type.equals(newValue)) return this;
        return new TypeWithExpertise(this, newValue, this.level, this.isMin);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level()
     * level} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for level
     * @return A modified copy of the {@code this} object
     */
    public final TypeWithExpertise withLevel(double value) {
        if (Double.doubleToLongBits(this.level) == Double.doubleToLongBits(value)) return this;
        return new TypeWithExpertise(this, this.type, value, this.isMin);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin()
     * isMin} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isMin
     * @return A modified copy of the {@code this} object
     */
    public final TypeWithExpertise withIsMin(boolean value) {
        if (this.isMin == value) return this;
        return new TypeWithExpertise(this, this.type, this.level, value);
    }

    /**
     * This instance is equal to all instances of {@code TypeWithExpertise} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof TypeWithExpertise
            && equalTo(0, (TypeWithExpertise) another);
    }

    private boolean equalTo(int synthetic, TypeWithExpertise another) {
        return type.equals(another.type)
            && Double.doubleToLongBits(level) == Double.doubleToLongBits(another.level)
            && isMin == another.isMin;
    }

    /**
     * Computes a hash code from attributes: {@code type}, {@code level}, {@code isMin}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + type.hashCode();
        h += (h << 5) + Doubles.hashCode(level);
        h += (h << 5) + Booleans.hashCode(isMin);
        return h;
    }

    /**
     * Prints the immutable value {@code TypeWithExpertise} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("TypeWithExpertise")
            .omitNullValues()
            .add("type", type)
            .add("level", level)
            .add("isMin", isMin)
            .toString();
    }

    /**
     * Construct a new immutable {@code TypeWithExpertise} instance.
     * @param type The value for the {@code type} attribute
     * @param level The value for the {@code level} attribute
     * @param isMin The value for the {@code isMin} attribute
     * @return An immutable TypeWithExpertise instance
     */
    public static TypeWithExpertise of(String type, double level, boolean isMin) {
        return new TypeWithExpertise(type, level, isMin);
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractTypeWithExpertise} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable TypeWithExpertise instance
     */
    static TypeWithExpertise copyOf(AbstractOptimizationConfig.AbstractTypeWithExpertise instance) {
        if (instance instanceof TypeWithExpertise) {
            return (TypeWithExpertise) instance;
        }
        return TypeWithExpertise.builder()
            .type(instance.type())
            .level(instance.level())
            .isMin(instance.isMin())
            .build();
    }

    /**
     * Creates a builder for {@link TypeWithExpertise TypeWithExpertise}.
     * <pre>
     * TypeWithExpertise.builder()
     *    .type(String) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type}
     *    .level(double) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level}
     *    .isMin(boolean) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin}
     *    .build();
     * </pre>
     * @return A new TypeWithExpertise builder
     */
    public static TypeWithExpertise.TypeBuildStage builder() {
        return new TypeWithExpertise.Builder();
    }

    /**
     * Builds instances of type {@link TypeWithExpertise TypeWithExpertise}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements TypeWithExpertise.TypeBuildStage, TypeWithExpertise.LevelBuildStage, TypeWithExpertise.IsMinBuildStage, TypeWithExpertise.BuildFinal {
        private static final long INIT_BIT_TYPE = 0x1L;
        private static final long INIT_BIT_LEVEL = 0x2L;
        private static final long INIT_BIT_IS_MIN = 0x4L;
        private long initBits = 0x7L;

        private @Nullable String type;
        private double level;
        private boolean isMin;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type} attribute.
         * @param type The value for type
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("type")
        @CanIgnoreReturnValue
        @Override
        public final Builder type(String type) {
            checkNotIsSet(typeIsSet(), "type");
            this.type = Objects.requireNonNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level} attribute.
         * @param level The value for level
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("level")
        @CanIgnoreReturnValue
        @Override
        public final Builder level(double level) {
            checkNotIsSet(levelIsSet(), "level");
            this.level = level;
            initBits &= ~INIT_BIT_LEVEL;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin} attribute.
         * @param isMin The value for isMin
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isMin")
        @CanIgnoreReturnValue
        @Override
        public final Builder isMin(boolean isMin) {
            checkNotIsSet(isMinIsSet(), "isMin");
            this.isMin = isMin;
            initBits &= ~INIT_BIT_IS_MIN;
            return this;
        }

        /**
         * Builds a new {@link TypeWithExpertise TypeWithExpertise}.
         * @return An immutable instance of TypeWithExpertise
         * @throws IllegalStateException if any required attributes are missing
         */
        @Override
        public final TypeWithExpertise build() {
            checkRequiredAttributes();
            return new TypeWithExpertise(null, type, level, isMin);
        }

        private boolean typeIsSet() {
            return (initBits & INIT_BIT_TYPE) == 0;
        }

        private boolean levelIsSet() {
            return (initBits & INIT_BIT_LEVEL) == 0;
        }

        private boolean isMinIsSet() {
            return (initBits & INIT_BIT_IS_MIN) == 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of TypeWithExpertise is strict, attribute is already set: ".concat(name));
        }

        private void checkRequiredAttributes() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!typeIsSet()) attributes.add("type");
            if (!levelIsSet()) attributes.add("level");
            if (!isMinIsSet()) attributes.add("isMin");
            return "Cannot build TypeWithExpertise, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Stage for {@link TypeWithExpertise TypeWithExpertise} initialization:
     * <pre>
     * TypeWithExpertise.builder()
     *    .type(String) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type}
     *    .level(double) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level}
     *    .isMin(boolean) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin}
     *    .build()
     * </pre>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
    public interface TypeBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type} attribute.
         * @param type The value for type
         * @return next builder stage for use in a chained invocation
         */
        TypeWithExpertise.LevelBuildStage type(String type);
    }

    /**
     * Stage for {@link TypeWithExpertise TypeWithExpertise} initialization:
     * <pre>
     * TypeWithExpertise.builder()
     *    .type(String) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type}
     *    .level(double) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level}
     *    .isMin(boolean) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin}
     *    .build()
     * </pre>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
    public interface LevelBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level} attribute.
         * @param level The value for level
         * @return next builder stage for use in a chained invocation
         */
        TypeWithExpertise.IsMinBuildStage level(double level);
    }

    /**
     * Stage for {@link TypeWithExpertise TypeWithExpertise} initialization:
     * <pre>
     * TypeWithExpertise.builder()
     *    .type(String) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type}
     *    .level(double) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level}
     *    .isMin(boolean) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin}
     *    .build()
     * </pre>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
    public interface IsMinBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin} attribute.
         * @param isMin The value for isMin
         * @return next builder stage for use in a chained invocation
         */
        TypeWithExpertise.BuildFinal isMin(boolean isMin);
    }

    /**
     * Final stage for {@link TypeWithExpertise TypeWithExpertise} initialization:
     * <pre>
     * TypeWithExpertise.builder()
     *    .type(String) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#type() type}
     *    .level(double) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#level() level}
     *    .isMin(boolean) // required {@link AbstractOptimizationConfig.AbstractTypeWithExpertise#isMin() isMin}
     *    .build()
     * </pre>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
    public interface BuildFinal {
        /**
         * Builds a new {@link TypeWithExpertise TypeWithExpertise}.
         * @return An immutable instance of TypeWithExpertise
         * @throws IllegalStateException if any required attributes are missing
         */
        TypeWithExpertise build();
    }

    /**
     * @deprecated Do not use this type, for Jackson deserialization only
     */
    @Deprecated
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertise", generator = "Immutables")
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonDeserialize
    static final class Json extends AbstractOptimizationConfig.AbstractTypeWithExpertise {
        @Nullable String type;
        double level;
        boolean levelIsSet;
        boolean isMin;
        boolean isMinIsSet;

        @JsonProperty("type")
        public final void setType(String type) {
            this.type = type;
        }

        @JsonProperty("level")
        public final void setLevel(double level) {
            this.level = level;
            this.levelIsSet = true;
        }

        @JsonProperty("isMin")
        public final void setIsMin(boolean isMin) {
            this.isMin = isMin;
            this.isMinIsSet = true;
        }

        @Override
        public final String type() { throw new UnsupportedOperationException(); }

        @Override
        public final double level() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean isMin() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method, for Jackson deserialization only
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static TypeWithExpertise fromJson(Json json) {
        TypeWithExpertise.Builder builder = (TypeWithExpertise.Builder) TypeWithExpertise.builder();
        if (json.type != null) {
            builder.type(json.type);
        }
        if (json.levelIsSet) {
            builder.level(json.level);
        }
        if (json.isMinIsSet) {
            builder.isMin(json.isMin);
        }
        return builder.build();
    }
}
