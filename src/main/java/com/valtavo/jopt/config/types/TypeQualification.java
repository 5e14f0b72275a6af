package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractTypeQualification}.
 *
 * @see AbstractOptimizationConfig.AbstractTypeQualification
 */
@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractTypeQualification", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class TypeQualification extends AbstractOptimizationConfig.AbstractTypeQualification {
    private final ImmutableList<String> typeNames;
    private final String typeName;

    private TypeQualification(Iterable<String> typeNames) {
        this.typeNames = ImmutableList.copyOf(typeNames);
        this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
    }

    private TypeQualification(Builder builder) {
        this.typeNames = builder.typeNames.build();
        this.typeName = builder.typeNameIsSet()
                ? builder.typeName
                : Objects.requireNonNull(super.typeName(), "typeName");
    }

    private TypeQualification(
            ImmutableList<String> typeNames,
            String typeName) {
        this.typeNames = typeNames;
        this.typeName = typeName;
    }

    /**
     * @return The value of the {@code typeNames} attribute
     */
    @JsonProperty("typeNames")
    @Override
    public final ImmutableList<String> typeNames() {
        return typeNames;
    }

    /**
     * @return The value of the {@code typeName} attribute
     */
    @JsonProperty("typeName")
    @Override
    public final String typeName() {
        return typeName;
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractTypeQualification#typeNames()
     * typeNames}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final TypeQualification withTypeNames(String... elements) {
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return new TypeQualification(newValue, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeQualification#typeNames()
     * typeNames} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of typeNames elements to set
     * @return A modified copy of {@code this} object
     */
    public final TypeQualification withTypeNames(Iterable<String> elements) {
        if (this.typeNames == elements) return this;
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return new TypeQualification(newValue, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeQualification#typeName()
     * typeName} attribute.
     * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for typeName
     * @return A modified copy of the {@code this} object
     */
    public final TypeQualification withTypeName(String value) {
        String newValue = Objects.requireNonNull(value, "typeName");
        if (this.typeName.equals(newValue)) return this;
        return new TypeQualification(this.typeNames, newValue);
    }

    /**
     * This instance is equal to all instances of {@code TypeQualification} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof TypeQualification
            && equalTo(0, (TypeQualification) another);
    }

    private boolean equalTo(int synthetic, TypeQualification another) {
        return typeNames.equals(another.typeNames)
            && typeName.equals(another.typeName);
    }

    /**
     * Computes a hash code from attributes: {@code typeNames}, {@code typeName}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + typeNames.hashCode();
        h += (h << 5) + typeName.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code TypeQualification} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("TypeQualification")
            .omitNullValues()
            .add("typeNames", typeNames)
            .add("typeName", typeName)
            .toString();
    }

    /**
     * Construct a new immutable {@code TypeQualification} instance.
     * @param typeNames The value for the {@code typeNames} attribute
     * @return An immutable TypeQualification instance
     */
    public static TypeQualification of(List<String> typeNames) {
        return of((Iterable<String>) typeNames);
    }

    /**
     * Construct a new immutable {@code TypeQualification} instance.
     * @param typeNames The value for the {@code typeNames} attribute
     * @return An immutable TypeQualification instance
     */
    public static TypeQualification of(Iterable<String> typeNames) {
        return new TypeQualification(typeNames);
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractTypeQualification} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable TypeQualification instance
     */
    static TypeQualification copyOf(AbstractOptimizationConfig.AbstractTypeQualification instance) {
        if (instance instanceof TypeQualification) {
            return (TypeQualification) instance;
        }
        return TypeQualification.builder()
            .addAllTypeNames(instance.typeNames())
            .typeName(instance.typeName())
            .build();
    }

    /**
     * Creates a builder for {@link TypeQualification TypeQualification}.
     * <pre>
     * TypeQualification.builder()
     *    .addTypeNames|addAllTypeNames(String) // {@link AbstractOptimizationConfig.AbstractTypeQualification#typeNames() typeNames} elements
     *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractTypeQualification#typeName() typeName}
     *    .build();
     * </pre>
     * @return A new TypeQualification builder
     */
    public static TypeQualification.Builder builder() {
        return new TypeQualification.Builder();
    }

    /**
     * Builds instances of type {@link TypeQualification TypeQualification}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeQualification", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long OPT_BIT_TYPE_NAME = 0x1L;
        private long optBits;

        private final ImmutableList.Builder<String> typeNames = ImmutableList.builder();
        private @Nullable String typeName;

        private Builder() {
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractTypeQualification#typeNames() typeNames} list.
         * @param element A typeNames element
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addTypeNames(String element) {
            this.typeNames.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractTypeQualification#typeNames() typeNames} list.
         * @param elements An array of typeNames elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addTypeNames(String... elements) {
            this.typeNames.add(elements);
            return this;
        }

        /**
         * Adds all elements to {@link AbstractOptimizationConfig.AbstractTypeQualification#typeNames() typeNames} list.
         * @param elements An iterable of typeNames elements
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final Builder addAllTypeNames(Iterable<String> elements) {
            this.typeNames.addAll(elements);
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractTypeQualification#typeName() typeName} to typeName.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractTypeQualification#typeName() typeName}.</em>
         * @param typeName The value for typeName
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("typeName")
        @CanIgnoreReturnValue
        public final Builder typeName(String typeName) {
            checkNotIsSet(typeNameIsSet(), "typeName");
            this.typeName = Objects.requireNonNull(typeName, "typeName");
            optBits |= OPT_BIT_TYPE_NAME;
            return this;
        }

        /**
         * Builds a new {@link TypeQualification TypeQualification}.
         * @return An immutable instance of TypeQualification
         */
        public final TypeQualification build() {
            return new TypeQualification(this);
        }

        private boolean typeNameIsSet() {
            return (optBits & OPT_BIT_TYPE_NAME) != 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of TypeQualification is strict, attribute is already set: ".concat(name));
        }
    }

    /**
     * @deprecated Do not use this type, for Jackson deserialization only
     */
    @Deprecated
    @Generated(from = "AbstractOptimizationConfig.AbstractTypeQualification", generator = "Immutables")
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonDeserialize
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    static final class Json extends AbstractOptimizationConfig.AbstractTypeQualification {
        @Nullable List<String> typeNames = ImmutableList.of();
        @Nullable String typeName;
        boolean typeNameIsSet;

        @JsonProperty("typeNames")
        public final void setTypeNames(List<String> typeNames) {
            this.typeNames = typeNames;
        }

        @JsonProperty("typeName")
        public final void setTypeName(String typeName) {
            this.typeName = typeName;
            this.typeNameIsSet = true;
        }

        @Override
        public final List<String> typeNames() { throw new UnsupportedOperationException(); }

        @Override
        public final String typeName() { throw new UnsupportedOperationException(); }
    }

    /**
     * @param json A JSON-bindable data structure
     * @return An immutable value type
     * @deprecated Do not use this method, for Jackson deserialization only
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static TypeQualification fromJson(Json json) {
        TypeQualification.Builder builder = TypeQualification.builder();
        if (json.typeNames != null) {
            builder.addAllTypeNames(json.typeNames);
        }
        if (json.typeNameIsSet) {
            builder.typeName(json.typeName);
        }
        return builder.build();
    }
}
