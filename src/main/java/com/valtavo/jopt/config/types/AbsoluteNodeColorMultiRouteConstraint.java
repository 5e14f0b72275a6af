package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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
@Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint", generator = "Immutables")
public final class AbsoluteNodeColorMultiRouteConstraint extends AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint {
    private final IntegerMultiConstraintHelperItem mirrorItem;
    private final ImmutableList<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities;
    private final String typeName;

    private AbsoluteNodeColorMultiRouteConstraint(
        IntegerMultiConstraintHelperItem mirrorItem,
        Iterable<? extends AbsoluteNodeColorCapacity> absoluteNodeColorCapacities) {
        this.mirrorItem = Objects.requireNonNull(mirrorItem, "mirrorItem");
        this.absoluteNodeColorCapacities = ImmutableList.copyOf(absoluteNodeColorCapacities);
        this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
    }

    private AbsoluteNodeColorMultiRouteConstraint(AbsoluteNodeColorMultiRouteConstraint.Builder builder) {
        this.mirrorItem = builder.mirrorItem;
        this.absoluteNodeColorCapacities = builder.absoluteNodeColorCapacities.build();
        this.typeName = builder.typeNameIsSet() ? builder.typeName : Objects.requireNonNull(super.typeName(), "typeName");
    }

    private AbsoluteNodeColorMultiRouteConstraint(
        IntegerMultiConstraintHelperItem mirrorItem,
        ImmutableList<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities,
        String typeName) {
        this.mirrorItem = mirrorItem;
        this.absoluteNodeColorCapacities = absoluteNodeColorCapacities;
        this.typeName = typeName;
    }

    /**
     * @return The value of the {@code mirrorItem} attribute
     */
    @Override
    @JsonProperty("mirrorItem")
    public final IntegerMultiConstraintHelperItem mirrorItem() {
        return mirrorItem;
    }
    
    /**
     * @return The value of the {@code absoluteNodeColorCapacities} attribute
     */
    @Override
    @JsonProperty("absoluteNodeColorCapacities")
    public final ImmutableList<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities() {
        return absoluteNodeColorCapacities;
    }
    
    /**
     * @return The value of the {@code typeName} attribute
     */
    @Override
    @JsonProperty("typeName")
    public final String typeName() {
        return typeName;
    }

    /** 
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
     * A reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for mirrorItem
     * @return A modified copy of the {@code this} object
     */
    public final AbsoluteNodeColorMultiRouteConstraint withMirrorItem(IntegerMultiConstraintHelperItem value) {
        if (this.mirrorItem == value) return this;
        IntegerMultiConstraintHelperItem newValue = Objects.requireNonNull(value, "mirrorItem");
        return new AbsoluteNodeColorMultiRouteConstraint(newValue, this.absoluteNodeColorCapacities, this.typeName);
    }

    /** 
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final AbsoluteNodeColorMultiRouteConstraint withAbsoluteNodeColorCapacities(AbsoluteNodeColorCapacity... elements) {
        ImmutableList<AbsoluteNodeColorCapacity> newValue = ImmutableList.copyOf(elements);
        return new AbsoluteNodeColorMultiRouteConstraint(this.mirrorItem, newValue, this.typeName);
    }

    /** 
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities}.
     * A shallow reference equality check on old and new value is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of absoluteNodeColorCapacities elements to set
     * @return A modified copy of {@code this} object
     */
    public final AbsoluteNodeColorMultiRouteConstraint withAbsoluteNodeColorCapacities(Iterable<? extends AbsoluteNodeColorCapacity> elements) {
        if (this.absoluteNodeColorCapacities == elements) return this;
        ImmutableList<AbsoluteNodeColorCapacity> newValue = ImmutableList.copyOf(elements);
        return new AbsoluteNodeColorMultiRouteConstraint(this.mirrorItem, newValue, this.typeName);
    }

    /** 
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#typeName() typeName} attribute.
     * An equals check used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for typeName
     * @return A modified copy of the {@code this} object
     */
    public final AbsoluteNodeColorMultiRouteConstraint withTypeName(String value) {
        String newValue = Objects.requireNonNull(value, "typeName");
        if (this.typeName.equals(newValue)) return this;
        return new AbsoluteNodeColorMultiRouteConstraint(this.mirrorItem, this.absoluteNodeColorCapacities, newValue);
    }

    /**
     * This instance is equal to all instances of {@code AbsoluteNodeColorMultiRouteConstraint} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof AbsoluteNodeColorMultiRouteConstraint
            && equalTo(0, (AbsoluteNodeColorMultiRouteConstraint) another);
    }

    private boolean equalTo(int synthetic, AbsoluteNodeColorMultiRouteConstraint another) {
        return mirrorItem.equals(another.mirrorItem)
            && absoluteNodeColorCapacities.equals(another.absoluteNodeColorCapacities)
            && typeName.equals(another.typeName);
    }

    /**
     * Computes a hash code from attributes: {@code mirrorItem}, {@code absoluteNodeColorCapacities}, {@code typeName}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + mirrorItem.hashCode();
        h += (h << 5) + absoluteNodeColorCapacities.hashCode();
        h += (h << 5) + typeName.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code AbsoluteNodeColorMultiRouteConstraint} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("AbsoluteNodeColorMultiRouteConstraint")
            .omitNullValues()
            .add("mirrorItem", mirrorItem)
            .add("absoluteNodeColorCapacities", absoluteNodeColorCapacities)
            .add("typeName", typeName)
            .toString();
    }

    /**
     * Construct a new immutable {@code AbsoluteNodeColorMultiRouteConstraint} instance.
     * @param mirrorItem The value for the {@code mirrorItem} attribute
     * @param absoluteNodeColorCapacities The value for the {@code absoluteNodeColorCapacities} attribute
     * @return An immutable AbsoluteNodeColorMultiRouteConstraint instance
     */
    public static AbsoluteNodeColorMultiRouteConstraint of(
        IntegerMultiConstraintHelperItem mirrorItem,
        List<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities) {
        return of(mirrorItem, (Iterable<? extends AbsoluteNodeColorCapacity>) absoluteNodeColorCapacities);
    }

    /**
     * Construct a new immutable {@code AbsoluteNodeColorMultiRouteConstraint} instance.
     * @param mirrorItem The value for the {@code mirrorItem} attribute
     * @param absoluteNodeColorCapacities The value for the {@code absoluteNodeColorCapacities} attribute
     * @return An immutable AbsoluteNodeColorMultiRouteConstraint instance
     */
    public static AbsoluteNodeColorMultiRouteConstraint of(
        IntegerMultiConstraintHelperItem mirrorItem,
        Iterable<? extends AbsoluteNodeColorCapacity> absoluteNodeColorCapacities) {
        return new AbsoluteNodeColorMultiRouteConstraint(mirrorItem, absoluteNodeColorCapacities);
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable AbsoluteNodeColorMultiRouteConstraint instance
     */
    static AbsoluteNodeColorMultiRouteConstraint copyOf(AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint instance) {
        if (instance instanceof AbsoluteNodeColorMultiRouteConstraint) {
            return (AbsoluteNodeColorMultiRouteConstraint) instance;
        }
        return AbsoluteNodeColorMultiRouteConstraint.builder()
            .mirrorItem(instance.mirrorItem())
            .addAllAbsoluteNodeColorCapacities(instance.absoluteNodeColorCapacities())
            .typeName(instance.typeName())
            .build();
    }

    /**
     * Creates a builder for {@link AbsoluteNodeColorMultiRouteConstraint AbsoluteNodeColorMultiRouteConstraint}.
     * <pre>
     * AbsoluteNodeColorMultiRouteConstraint.builder()
     *    .mirrorItem(com.valtavo.jopt.config.types.IntegerMultiConstraintHelperItem) // required {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#mirrorItem() mirrorItem}
     *    .addAbsoluteNodeColorCapacities|addAllAbsoluteNodeColorCapacities(com.valtavo.jopt.config.types.AbsoluteNodeColorCapacity) // {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} elements
     *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#typeName() typeName}
     *    .build();
     * </pre>
     * @return A new AbsoluteNodeColorMultiRouteConstraint builder
     */
    public static MirrorItemBuildStage builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link AbsoluteNodeColorMultiRouteConstraint AbsoluteNodeColorMultiRouteConstraint}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements MirrorItemBuildStage, BuildFinal {
        private static final long INIT_BIT_MIRROR_ITEM = 0x1L;
        private static final long OPT_BIT_TYPE_NAME = 0x1L;
        private long initBits = 0x1L;
        private long optBits;

        private @Nullable IntegerMultiConstraintHelperItem mirrorItem;
        private final ImmutableList.Builder<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities = ImmutableList.builder();
        private @Nullable String typeName;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
         * @param mirrorItem The value for mirrorItem 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("mirrorItem")
        @CanIgnoreReturnValue
        public final Builder mirrorItem(IntegerMultiConstraintHelperItem mirrorItem) {
            checkNotIsSet(mirrorItemIsSet(), "mirrorItem");
            this.mirrorItem = Objects.requireNonNull(mirrorItem, "mirrorItem");
            initBits &= ~INIT_BIT_MIRROR_ITEM;
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} list.
         * @param element A absoluteNodeColorCapacities element
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAbsoluteNodeColorCapacities(AbsoluteNodeColorCapacity element) {
            this.absoluteNodeColorCapacities.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} list.
         * @param elements An array of absoluteNodeColorCapacities elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAbsoluteNodeColorCapacities(AbsoluteNodeColorCapacity... elements) {
            this.absoluteNodeColorCapacities.add(elements);
            return this;
        }

        /**
         * Adds all elements to {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} list.
         * @param elements An iterable of absoluteNodeColorCapacities elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAllAbsoluteNodeColorCapacities(Iterable<? extends AbsoluteNodeColorCapacity> elements) {
            this.absoluteNodeColorCapacities.addAll(elements);
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#typeName() typeName} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#typeName() typeName}.
         * @param typeName The value for typeName 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("typeName")
        @CanIgnoreReturnValue
        public final Builder typeName(String typeName) {
            checkNotIsSet(typeNameIsSet(), "typeName");
            this.typeName = Objects.requireNonNull(typeName, "typeName");
            optBits |= OPT_BIT_TYPE_NAME;
            return this;
        }

        /**
         * Builds a new {@link AbsoluteNodeColorMultiRouteConstraint AbsoluteNodeColorMultiRouteConstraint}.
         * @return An immutable instance of AbsoluteNodeColorMultiRouteConstraint
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        @Override
        public final AbsoluteNodeColorMultiRouteConstraint build() {
            checkRequiredAttributes();
            return new AbsoluteNodeColorMultiRouteConstraint(this);
        }

        private boolean typeNameIsSet() {
            return (optBits & OPT_BIT_TYPE_NAME) != 0;
        }

        private boolean mirrorItemIsSet() {
            return (initBits & INIT_BIT_MIRROR_ITEM) == 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of AbsoluteNodeColorMultiRouteConstraint is strict, attribute is already set: ".concat(name));
        }

        private void checkRequiredAttributes() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!mirrorItemIsSet()) attributes.add("mirrorItem");
            return "Cannot build AbsoluteNodeColorMultiRouteConstraint, some of required attributes are not set " + attributes;
        }
    }

    /**
     *  A builder for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint", generator = "Immutables")
    public interface MirrorItemBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
         * @param mirrorItem The value for mirrorItem 
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal mirrorItem(IntegerMultiConstraintHelperItem mirrorItem);
    }

    /**
     * A builder for {@link AbsoluteNodeColorMultiRouteConstraint AbsoluteNodeColorMultiRouteConstraint} instance.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint", generator = "Immutables")
    public interface BuildFinal {
        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} list.
         * @param element A absoluteNodeColorCapacities element
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal addAbsoluteNodeColorCapacities(AbsoluteNodeColorCapacity element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} list.
         * @param elements An array of absoluteNodeColorCapacities elements
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal addAbsoluteNodeColorCapacities(AbsoluteNodeColorCapacity... elements);

        /**
         * Adds all elements to {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#absoluteNodeColorCapacities() absoluteNodeColorCapacities} list.
         * @param elements An iterable of absoluteNodeColorCapacities elements
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal addAllAbsoluteNodeColorCapacities(Iterable<? extends AbsoluteNodeColorCapacity> elements);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#typeName() typeName} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint#typeName() typeName}.
         * @param typeName The value for typeName 
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal typeName(String typeName);

        /**
         * Builds a new {@link AbsoluteNodeColorMultiRouteConstraint AbsoluteNodeColorMultiRouteConstraint}.
         * @return An immutable instance of AbsoluteNodeColorMultiRouteConstraint
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        AbsoluteNodeColorMultiRouteConstraint build();
    }

    @Deprecated
    @JsonDeserialize
    @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractAbsoluteNodeColorMultiRouteConstraint {
        @Nullable IntegerMultiConstraintHelperItem mirrorItem;
        @Nullable List<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities = ImmutableList.of();
        @Nullable String typeName;
        boolean typeNameIsSet;

        @JsonProperty("mirrorItem")
        public final void setMirrorItem(IntegerMultiConstraintHelperItem mirrorItem) {
            this.mirrorItem = mirrorItem;
        }

        @JsonProperty("absoluteNodeColorCapacities")
        public final void setAbsoluteNodeColorCapacities(List<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities) {
            this.absoluteNodeColorCapacities = absoluteNodeColorCapacities;
        }

        @JsonProperty("typeName")
        public final void setTypeName(String typeName) {
            this.typeName = typeName;
            this.typeNameIsSet = true;
        }

        @Override
        public final IntegerMultiConstraintHelperItem mirrorItem() { throw new UnsupportedOperationException(); }

        @Override
        public final List<AbsoluteNodeColorCapacity> absoluteNodeColorCapacities() { throw new UnsupportedOperationException(); }

        @Override
        public final String typeName() { throw new UnsupportedOperationException(); }
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static AbsoluteNodeColorMultiRouteConstraint fromJson(Json json) {
        AbsoluteNodeColorMultiRouteConstraint.Builder builder = (AbsoluteNodeColorMultiRouteConstraint.Builder) AbsoluteNodeColorMultiRouteConstraint.builder();
        if (json.mirrorItem != null) {
            builder.mirrorItem(json.mirrorItem);
        }
        if (json.absoluteNodeColorCapacities != null) {
            builder.addAllAbsoluteNodeColorCapacities(json.absoluteNodeColorCapacities);
        }
        if (json.typeNameIsSet) {
            builder.typeName(json.typeName);
        }
        return builder.build();
    }
}
