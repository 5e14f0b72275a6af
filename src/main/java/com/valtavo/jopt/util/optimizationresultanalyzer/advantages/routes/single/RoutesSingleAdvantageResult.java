package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single;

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
@Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
@Immutable
public final class RoutesSingleAdvantageResult extends AdvantageSummary
{
    private final String name;
    private final double baseKpiValue;
    private final double compareKpiValue;
    private final double baseCost;
    private final double compareCost;
    private final int unitIdent;

    private RoutesSingleAdvantageResult(final String name,
            final double baseKpiValue,
            final double compareKpiValue,
            final double baseCost,
            final double compareCost,
            final int unitIdent)
    {
        this.name = Objects.requireNonNull(name, "name");
        this.baseKpiValue = baseKpiValue;
        this.compareKpiValue = compareKpiValue;
        this.baseCost = baseCost;
        this.compareCost = compareCost;
        this.unitIdent = unitIdent;
    }

    private RoutesSingleAdvantageResult(final RoutesSingleAdvantageResult original,
            final String name,
            final double baseKpiValue,
            final double compareKpiValue,
            final double baseCost,
            final double compareCost,
            final int unitIdent)
    {
        this.name = name;
        this.baseKpiValue = baseKpiValue;
        this.compareKpiValue = compareKpiValue;
        this.baseCost = baseCost;
        this.compareCost = compareCost;
        this.unitIdent = unitIdent;
    }

    /**
     * @return The value of the {@code name} attribute
     */
    @Override
    public final String type()
    {
        return name;
    }

    /**
     * @return The value of the {@code baseKpiValue} attribute
     */
    @Override
    public final double kpiBase()
    {
        return baseKpiValue;
    }

    /**
     * @return The value of the {@code compareKpiValue} attribute
     */
    @Override
    public final double kpiCompare()
    {
        return compareKpiValue;
    }

    /**
     * @return The value of the {@code baseCost} attribute
     */
    @Override
    public final double costBase()
    {
        return baseCost;
    }

    /**
     * @return The value of the {@code compareCost} attribute
     */
    @Override
    public final double costCompare()
    {
        return compareCost;
    }

    /**
     * @return The value of the {@code unitIdent} attribute
     */
    @Override
    public final int unitCode()
    {
        return unitIdent;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractRoutesSingleAdvantageResult#type() name}
     * attribute. An equality check is used on attribute value to determine whether to return the same object or a new copied one.
     * @param value A new value for name
     * @return A modified copy or the same object
     */
    private RoutesSingleAdvantageResult withName(String value)
    {
        String newValue = Objects.requireNonNull(value, "name");
        if (this.name.equals(newValue)) return this;
        return new RoutesSingleAdvantageResult(this,
                newValue,
                this.baseKpiValue,
                this.compareKpiValue,
                this.baseCost,
                this.compareCost,
                this.unitIdent);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractRoutesSingleAdvantageResult#kpiBase() baseKpiValue}
     * attribute. An equality check is used on attribute value to determine whether to return the same object or a new copied one.
     * @param value A new value for baseKpiValue
     * @return A modified copy or the same object
     */
    private RoutesSingleAdvantageResult withBaseKpiValue(double value)
    {
        if (Double.doubleToLongBits(this.baseKpiValue) == Double.doubleToLongBits(value)) return this;
        return new RoutesSingleAdvantageResult(this, this.name, value, this.compareKpiValue, this.baseCost, this.compareCost, this.unitIdent);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractRoutesSingleAdvantageResult#kpiCompare() compareKpiValue}
     * attribute. An equality check is used on attribute value to determine whether to return the same object or a new copied one.
     * @param value A new value for compareKpiValue
     * @return A modified copy or the same object
     */
    private RoutesSingleAdvantageResult withCompareKpiValue(double value)
    {
        if (Double.doubleToLongBits(this.compareKpiValue) == Double.doubleToLongBits(value)) return this;
        return new RoutesSingleAdvantageResult(this, this.name, this.baseKpiValue, value, this.baseCost, this.compareCost, this.unitIdent);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractRoutesSingleAdvantageResult#costBase() baseCost}
     * attribute. An equality check is used on attribute value to determine whether to return the same object or a new copied one.
     * @param value A new value for baseCost
     * @return A modified copy or the same object
     */
    private RoutesSingleAdvantageResult withBaseCost(double value)
    {
        if (Double.doubleToLongBits(this.baseCost) == Double.doubleToLongBits(value)) return this;
        return new RoutesSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, value, this.compareCost, this.unitIdent);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractRoutesSingleAdvantageResult#costCompare() compareCost}
     * attribute. An equality check is used on attribute value to determine whether to return the same object or a new copied one.
     * @param value A new value for compareCost
     * @return A modified copy or the same object
     */
    private RoutesSingleAdvantageResult withCompareCost(double value)
    {
        if (Double.doubleToLongBits(this.compareCost) == Double.doubleToLongBits(value)) return this;
        return new RoutesSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, this.baseCost, value, this.unitIdent);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractRoutesSingleAdvantageResult#unitCode() unitIdent}
     * attribute. An equality check is used on attribute value to determine whether to return the same object or a new copied one.
     * @param value A new value for unitIdent
     * @return A modified copy or the same object
     */
    private RoutesSingleAdvantageResult withUnitIdent(int value)
    {
        if (this.unitIdent == value) return this;
        return new RoutesSingleAdvantageResult(this,
                this.name,
                this.baseKpiValue,
                this.compareKpiValue,
                this.baseCost,
                this.compareCost,
                value);
    }

    @Override
    public final boolean equals(@Nullable Object another)
    {
        if (this == another) return true;
        return another instanceof RoutesSingleAdvantageResult
                && equalTo((RoutesSingleAdvantageResult) another);
    }

    private boolean equalTo(RoutesSingleAdvantageResult another)
    {
        return name.equals(another.name)
                && Double.doubleToLongBits(baseKpiValue) == Double.doubleToLongBits(another.baseKpiValue)
                && Double.doubleToLongBits(compareKpiValue) == Double.doubleToLongBits(another.compareKpiValue)
                && Double.doubleToLongBits(baseCost) == Double.doubleToLongBits(another.baseCost)
                && Double.doubleToLongBits(compareCost) == Double.doubleToLongBits(another.compareCost)
                && unitIdent == another.unitIdent;
    }

    /**
     * Computes a hash code from attributes: {@code name}, {@code baseKpiValue}, {@code compareKpiValue}, {@code baseCost}, {@code compareCost}, {@code unitIdent}.
     * @return hashCode value
     */
    @Override
    public final int hashCode()
    {
        int h = 5381;
        h += (h << 5) + name.hashCode();
        h += (h << 5) + Doubles.hashCode(baseKpiValue);
        h += (h << 5) + Doubles.hashCode(compareKpiValue);
        h += (h << 5) + Doubles.hashCode(baseCost);
        h += (h << 5) + Doubles.hashCode(compareCost);
        h += (h << 5) + unitIdent;
        return h;
    }

    /**
     * Construct a new immutable {@code RoutesSingleAdvantageResult} instance.
     * @param name The value for the {@code name} attribute
     * @param baseKpiValue The value for the {@code baseKpiValue} attribute
     * @param compareKpiValue The value for the {@code compareKpiValue} attribute
     * @param baseCost The value for the {@code baseCost} attribute
     * @param compareCost The value for the {@code compareCost} attribute
     * @param unitIdent The value for the {@code unitIdent} attribute
     * @return An immutable RoutesSingleAdvantageResult instance
     */
    private static RoutesSingleAdvantageResult of(String name,
            double baseKpiValue,
            double compareKpiValue,
            double baseCost,
            double compareCost,
            int unitIdent)
    {
        return new RoutesSingleAdvantageResult(name, baseKpiValue, compareKpiValue, baseCost, compareCost, unitIdent);
    }

    /**
     * Creates an immutable copy of a {@link AbstractRoutesSingleAdvantageResult} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable RoutesSingleAdvantageResult instance
     */
    private static RoutesSingleAdvantageResult copyOf(AdvantageSummary instance)
    {
        if (instance instanceof RoutesSingleAdvantageResult)
        {
            return (RoutesSingleAdvantageResult) instance;
        }
        return RoutesSingleAdvantageResult.kpiDiff()
                .name(instance.type())
                .baseKpiValue(instance.kpiBase())
                .compareKpiValue(instance.kpiCompare())
                .baseCost(instance.costBase())
                .compareCost(instance.costCompare())
                .unitIdent(instance.unitCode())
                .build();
    }

    /**
     * Creates a builder for {@link RoutesSingleAdvantageResult RoutesSingleAdvantageResult}.
     * <pre>
     * RoutesSingleAdvantageResult.kpiDiff()
     *    .name(String) // required {@link AbstractRoutesSingleAdvantageResult#type() name}
     *    .baseKpiValue(double) // required {@link AbstractRoutesSingleAdvantageResult#kpiBase() baseKpiValue}
     *    .compareKpiValue(double) // required {@link AbstractRoutesSingleAdvantageResult#kpiCompare() compareKpiValue}
     *    .baseCost(double) // required {@link AbstractRoutesSingleAdvantageResult#costBase() baseCost}
     *    .compareCost(double) // required {@link AbstractRoutesSingleAdvantageResult#costCompare() compareCost}
     *    .unitIdent(int) // required {@link AbstractRoutesSingleAdvantageResult#unitCode() unitIdent}
     *    .build();
     * </pre>
     * @return A new RoutesSingleAdvantageResult builder
     */
    public static NameStep kpiDiff()
    {
        return new Builder();
    }

    /**
     * Builds instances of type {@link RoutesSingleAdvantageResult RoutesSingleAdvantageResult}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements BaseCostStep, BaseKpiStep, BuildStep, CompareCostStep, CompareKpiStep, NameStep, UnitIdentStep
    {
        private static final long INIT_BIT_NAME = 0x1L;
        private static final long INIT_BIT_BASE_KPI_VALUE = 0x2L;
        private static final long INIT_BIT_COMPARE_KPI_VALUE = 0x4L;
        private static final long INIT_BIT_BASE_COST = 0x8L;
        private static final long INIT_BIT_COMPARE_COST = 0x10L;
        private static final long INIT_BIT_UNIT_IDENT = 0x20L;
        private long initBits = 0x3fL;

        private @Nullable String name;
        private double baseKpiValue;
        private double compareKpiValue;
        private double baseCost;
        private double compareCost;
        private int unitIdent;

        private Builder()
        {
        }

        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#type() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder name(String name)
        {
            checkNotIsSet(nameIsSet(), "name");
            this.name = Objects.requireNonNull(name, "name");
            initBits &= ~INIT_BIT_NAME;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#kpiBase() baseKpiValue} attribute.
         * @param baseKpiValue The value for baseKpiValue
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder baseKpiValue(double baseKpiValue)
        {
            checkNotIsSet(baseKpiValueIsSet(), "baseKpiValue");
            this.baseKpiValue = baseKpiValue;
            initBits &= ~INIT_BIT_BASE_KPI_VALUE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#kpiCompare() compareKpiValue} attribute.
         * @param compareKpiValue The value for compareKpiValue
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder compareKpiValue(double compareKpiValue)
        {
            checkNotIsSet(compareKpiValueIsSet(), "compareKpiValue");
            this.compareKpiValue = compareKpiValue;
            initBits &= ~INIT_BIT_COMPARE_KPI_VALUE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#costBase() baseCost} attribute.
         * @param baseCost The value for baseCost
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder baseCost(double baseCost)
        {
            checkNotIsSet(baseCostIsSet(), "baseCost");
            this.baseCost = baseCost;
            initBits &= ~INIT_BIT_BASE_COST;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#costCompare() compareCost} attribute.
         * @param compareCost The value for compareCost
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder compareCost(double compareCost)
        {
            checkNotIsSet(compareCostIsSet(), "compareCost");
            this.compareCost = compareCost;
            initBits &= ~INIT_BIT_COMPARE_COST;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#unitCode() unitIdent} attribute.
         * @param unitIdent The value for unitIdent
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder unitIdent(int unitIdent)
        {
            checkNotIsSet(unitIdentIsSet(), "unitIdent");
            this.unitIdent = unitIdent;
            initBits &= ~INIT_BIT_UNIT_IDENT;
            return this;
        }

        /**
         * Builds a new {@link RoutesSingleAdvantageResult RoutesSingleAdvantageResult}.
         * @return An immutable instance of RoutesSingleAdvantageResult
         * @throws IllegalStateException if any required attributes are missing
         */
        @Override
        public final RoutesSingleAdvantageResult build()
        {
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
            return new RoutesSingleAdvantageResult(null, name, baseKpiValue, compareKpiValue, baseCost, compareCost, unitIdent);
        }

        private boolean nameIsSet()
        {
            return (initBits & INIT_BIT_NAME) == 0;
        }

        private boolean baseKpiValueIsSet()
        {
            return (initBits & INIT_BIT_BASE_KPI_VALUE) == 0;
        }

        private boolean compareKpiValueIsSet()
        {
            return (initBits & INIT_BIT_COMPARE_KPI_VALUE) == 0;
        }

        private boolean baseCostIsSet()
        {
            return (initBits & INIT_BIT_BASE_COST) == 0;
        }

        private boolean compareCostIsSet()
        {
            return (initBits & INIT_BIT_COMPARE_COST) == 0;
        }

        private boolean unitIdentIsSet()
        {
            return (initBits & INIT_BIT_UNIT_IDENT) == 0;
        }

        private static void checkNotIsSet(boolean isSet, String name)
        {
            if (isSet) throw new IllegalStateException("Builder of RoutesSingleAdvantageResult is strict, attribute is already set: ".concat(name));
        }

        private void checkRequiredAttributes()
        {
            if (initBits != 0)
            {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<>();
            if (!nameIsSet()) attributes.add("name");
            if (!baseKpiValueIsSet()) attributes.add("baseKpiValue");
            if (!compareKpiValueIsSet()) attributes.add("compareKpiValue");
            if (!baseCostIsSet()) attributes.add("baseCost");
            if (!compareCostIsSet()) attributes.add("compareCost");
            if (!unitIdentIsSet()) attributes.add("unitIdent");
            return "Cannot build RoutesSingleAdvantageResult, some of required attributes are not set " + attributes;
        }
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface NameStep
    {
        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#type() name} attribute.
         * @param name The value for name
         * @return {@code this} builder for use in a chained invocation
         */
        BaseKpiStep name(String name);
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface BaseKpiStep
    {
        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#kpiBase() baseKpiValue} attribute.
         * @param baseKpiValue The value for baseKpiValue
         * @return {@code this} builder for use in a chained invocation
         */
        CompareKpiStep baseKpiValue(double baseKpiValue);
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface CompareKpiStep
    {
        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#kpiCompare() compareKpiValue} attribute.
         * @param compareKpiValue The value for compareKpiValue
         * @return {@code this} builder for use in a chained invocation
         */
        BaseCostStep compareKpiValue(double compareKpiValue);
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface BaseCostStep
    {
        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#costBase() baseCost} attribute.
         * @param baseCost The value for baseCost
         * @return {@code this} builder for use in a chained invocation
         */
        CompareCostStep baseCost(double baseCost);
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface CompareCostStep
    {
        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#costCompare() compareCost} attribute.
         * @param compareCost The value for compareCost
         * @return {@code this} builder for use in a chained invocation
         */
        UnitIdentStep compareCost(double compareCost);
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface UnitIdentStep
    {
        /**
         * Initializes the value for the {@link AbstractRoutesSingleAdvantageResult#unitCode() unitIdent} attribute.
         * @param unitIdent The value for unitIdent
         * @return {@code this} builder for use in a chained invocation
         */
        BuildStep unitIdent(int unitIdent);
    }

    /**
     * A minimal build stages sufficient to build a value object.
     * <p><em>This is machine-generated type and could change, tracking internal implementation details</em>
     */
    @Generated(from = "AbstractRoutesSingleAdvantageResult", generator = "Immutables")
    public interface BuildStep
    {
        /**
         * Builds a new {@link RoutesSingleAdvantageResult RoutesSingleAdvantageResult}.
         * @return An immutable instance of RoutesSingleAdvantageResult
         * @throws IllegalStateException if any required attributes are missing
         */
        RoutesSingleAdvantageResult build();
    }
}
