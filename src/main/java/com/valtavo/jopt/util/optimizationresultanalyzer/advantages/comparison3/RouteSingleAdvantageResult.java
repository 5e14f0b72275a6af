package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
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
@Generated(from = "AbstractRouteSingleAdvantageResult", generator = "Immutables")
@Immutable
public final class RouteSingleAdvantageResult
extends ResultComparison {
  private final String name;
  private final double baseKpiValue;
  private final double compareKpiValue;
  private final ILogicEntityRoute baseRoute;
  private final ILogicEntityRoute compareRoute;
  private final double baseCost;
  private final double compareCost;
  private final int unitIdent;

  private RouteSingleAdvantageResult(String name, double baseKpiValue, double compareKpiValue, ILogicEntityRoute baseRoute, ILogicEntityRoute compareRoute, double baseCost, double compareCost, int unitIdent) {
    this.name = Objects.requireNonNull(name, "name");
    this.baseKpiValue = baseKpiValue;
    this.compareKpiValue = compareKpiValue;
    this.baseRoute = Objects.requireNonNull(baseRoute, "baseRoute");
    this.compareRoute = Objects.requireNonNull(compareRoute, "compareRoute");
    this.baseCost = baseCost;
    this.compareCost = compareCost;
    this.unitIdent = unitIdent;
  }

  // Takes values that are already checked; original is not read
  private RouteSingleAdvantageResult(RouteSingleAdvantageResult original, String name, double baseKpiValue, double compareKpiValue, ILogicEntityRoute baseRoute, ILogicEntityRoute compareRoute, double baseCost, double compareCost, int unitIdent) {
    this.name = name;
    this.baseKpiValue = baseKpiValue;
    this.compareKpiValue = compareKpiValue;
    this.baseRoute = baseRoute;
    this.compareRoute = compareRoute;
    this.baseCost = baseCost;
    this.compareCost = compareCost;
    this.unitIdent = unitIdent;
  }

  @Override
  public final String getType() {
    return this.name;
  }

  @Override
  public final double getBaseKpi() {
    return this.baseKpiValue;
  }

  @Override
  public final double getCompareKpi() {
    return this.compareKpiValue;
  }

  @Override
  public final ILogicEntityRoute getBaseRoute() {
    return this.baseRoute;
  }

  @Override
  public final ILogicEntityRoute getCompareRoute() {
    return this.compareRoute;
  }

  @Override
  public final double getBaseCost() {
    return this.baseCost;
  }

  @Override
  public final double getCompareCost() {
    return this.compareCost;
  }

  @Override
  public final int getKpiType() {
    return this.unitIdent;
  }

  private RouteSingleAdvantageResult withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) {
      return this;
    }
    return new RouteSingleAdvantageResult(this, newValue, this.baseKpiValue, this.compareKpiValue, this.baseRoute, this.compareRoute, this.baseCost, this.compareCost, this.unitIdent);
  }

  private RouteSingleAdvantageResult withBaseKpiValue(double value) {
    if (Double.doubleToLongBits(this.baseKpiValue) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new RouteSingleAdvantageResult(this, this.name, value, this.compareKpiValue, this.baseRoute, this.compareRoute, this.baseCost, this.compareCost, this.unitIdent);
  }

  private RouteSingleAdvantageResult withCompareKpiValue(double value) {
    if (Double.doubleToLongBits(this.compareKpiValue) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new RouteSingleAdvantageResult(this, this.name, this.baseKpiValue, value, this.baseRoute, this.compareRoute, this.baseCost, this.compareCost, this.unitIdent);
  }

  private RouteSingleAdvantageResult withBaseRoute(ILogicEntityRoute value) {
    if (this.baseRoute == value) {
      return this;
    }
    ILogicEntityRoute newValue = Objects.requireNonNull(value, "baseRoute");
    return new RouteSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, newValue, this.compareRoute, this.baseCost, this.compareCost, this.unitIdent);
  }

  private RouteSingleAdvantageResult withCompareRoute(ILogicEntityRoute value) {
    if (this.compareRoute == value) {
      return this;
    }
    ILogicEntityRoute newValue = Objects.requireNonNull(value, "compareRoute");
    return new RouteSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, this.baseRoute, newValue, this.baseCost, this.compareCost, this.unitIdent);
  }

  private RouteSingleAdvantageResult withBaseCost(double value) {
    if (Double.doubleToLongBits(this.baseCost) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new RouteSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, this.baseRoute, this.compareRoute, value, this.compareCost, this.unitIdent);
  }

  private RouteSingleAdvantageResult withCompareCost(double value) {
    if (Double.doubleToLongBits(this.compareCost) == Double.doubleToLongBits(value)) {
      return this;
    }
    return new RouteSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, this.baseRoute, this.compareRoute, this.baseCost, value, this.unitIdent);
  }

  private RouteSingleAdvantageResult withUnitIdent(int value) {
    if (this.unitIdent == value) {
      return this;
    }
    return new RouteSingleAdvantageResult(this, this.name, this.baseKpiValue, this.compareKpiValue, this.baseRoute, this.compareRoute, this.baseCost, this.compareCost, value);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) {
      return true;
    }
    return another instanceof RouteSingleAdvantageResult && this.equalTo((RouteSingleAdvantageResult)another);
  }

  private boolean equalTo(RouteSingleAdvantageResult another) {
    return this.name.equals(another.name) && Double.doubleToLongBits(this.baseKpiValue) == Double.doubleToLongBits(another.baseKpiValue) && Double.doubleToLongBits(this.compareKpiValue) == Double.doubleToLongBits(another.compareKpiValue) && this.baseRoute.equals(another.baseRoute) && this.compareRoute.equals(another.compareRoute) && Double.doubleToLongBits(this.baseCost) == Double.doubleToLongBits(another.baseCost) && Double.doubleToLongBits(this.compareCost) == Double.doubleToLongBits(another.compareCost) && this.unitIdent == another.unitIdent;
  }

  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + this.name.hashCode();
    h += (h << 5) + Doubles.hashCode(this.baseKpiValue);
    h += (h << 5) + Doubles.hashCode(this.compareKpiValue);
    h += (h << 5) + this.baseRoute.hashCode();
    h += (h << 5) + this.compareRoute.hashCode();
    h += (h << 5) + Doubles.hashCode(this.baseCost);
    h += (h << 5) + Doubles.hashCode(this.compareCost);
    return h += (h << 5) + this.unitIdent;
  }

  private static RouteSingleAdvantageResult create(String name, double baseKpiValue, double compareKpiValue, ILogicEntityRoute baseRoute, ILogicEntityRoute compareRoute, double baseCost, double compareCost, int unitIdent) {
    return new RouteSingleAdvantageResult(name, baseKpiValue, compareKpiValue, baseRoute, compareRoute, baseCost, compareCost, unitIdent);
  }

  private static RouteSingleAdvantageResult copyOf(ResultComparison instance) {
    if (instance instanceof RouteSingleAdvantageResult) {
      return (RouteSingleAdvantageResult)instance;
    }
    return ((Builder)RouteSingleAdvantageResult.builder()).setName2(instance.getType()).setBaseKpiValue2(instance.getBaseKpi()).setCompareKpiValue2(instance.getCompareKpi()).setBaseRoute2(instance.getBaseRoute()).setCompareRoute2(instance.getCompareRoute()).setBaseCost2(instance.getBaseCost()).setCompareCost2(instance.getCompareCost()).setUnitIdent2(instance.getKpiType()).build();
  }

  public static NameStep builder() {
    return new Builder();
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  @NotThreadSafe
  public static final class Builder
  implements BaseCostStep,
  BaseKpiStep,
  BaseRouteStep,
  BuildStep,
  CompareCostStep,
  CompareKpiStep,
  CompareRouteStep,
  NameStep,
  UnitIdentStep {
    private static final long NAME_BIT = 1L;
    private static final long BASE_KPI_VALUE_BIT = 2L;
    private static final long COMPARE_KPI_VALUE_BIT = 4L;
    private static final long BASE_ROUTE_BIT = 8L;
    private static final long COMPARE_ROUTE_BIT = 16L;
    private static final long BASE_COST_BIT = 32L;
    private static final long COMPARE_COST_BIT = 64L;
    private static final long UNIT_IDENT_BIT = 128L;
    // A set bit marks an attribute that is still missing
    private long initBits = 255L;
    @Nullable
    private String name;
    private double baseKpiValue;
    private double compareKpiValue;
    @Nullable
    private ILogicEntityRoute baseRoute;
    @Nullable
    private ILogicEntityRoute compareRoute;
    private double baseCost;
    private double compareCost;
    private int unitIdent;

    private Builder() {
    }

    @CanIgnoreReturnValue
    public final Builder setName2(String name) {
      checkNotSet(this.isNameSet(), "name");
      this.name = Objects.requireNonNull(name, "name");
      this.initBits &= 0xFFFFFFFFFFFFFFFEL;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setBaseKpiValue2(double baseKpiValue) {
      checkNotSet(this.isBaseKpiValueSet(), "baseKpiValue");
      this.baseKpiValue = baseKpiValue;
      this.initBits &= 0xFFFFFFFFFFFFFFFDL;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setCompareKpiValue2(double compareKpiValue) {
      checkNotSet(this.isCompareKpiValueSet(), "compareKpiValue");
      this.compareKpiValue = compareKpiValue;
      this.initBits &= 0xFFFFFFFFFFFFFFFBL;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setBaseRoute2(ILogicEntityRoute baseRoute) {
      checkNotSet(this.isBaseRouteSet(), "baseRoute");
      this.baseRoute = Objects.requireNonNull(baseRoute, "baseRoute");
      this.initBits &= 0xFFFFFFFFFFFFFFF7L;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setCompareRoute2(ILogicEntityRoute compareRoute) {
      checkNotSet(this.isCompareRouteSet(), "compareRoute");
      this.compareRoute = Objects.requireNonNull(compareRoute, "compareRoute");
      this.initBits &= 0xFFFFFFFFFFFFFFEFL;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setBaseCost2(double baseCost) {
      checkNotSet(this.isBaseCostSet(), "baseCost");
      this.baseCost = baseCost;
      this.initBits &= 0xFFFFFFFFFFFFFFDFL;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setCompareCost2(double compareCost) {
      checkNotSet(this.isCompareCostSet(), "compareCost");
      this.compareCost = compareCost;
      this.initBits &= 0xFFFFFFFFFFFFFFBFL;
      return this;
    }

    @CanIgnoreReturnValue
    public final Builder setUnitIdent2(int unitIdent) {
      checkNotSet(this.isUnitIdentSet(), "unitIdent");
      this.unitIdent = unitIdent;
      this.initBits &= 0xFFFFFFFFFFFFFF7FL;
      return this;
    }

    @Override
    public final RouteSingleAdvantageResult build() {
      if (this.initBits != 0L) {
        throw new IllegalStateException(this.formatRequiredAttributesMessage());
      }
      return new RouteSingleAdvantageResult(null, this.name, this.baseKpiValue, this.compareKpiValue, this.baseRoute, this.compareRoute, this.baseCost, this.compareCost, this.unitIdent);
    }

    private boolean isNameSet() {
      return (this.initBits & 1L) == 0L;
    }

    private boolean isBaseKpiValueSet() {
      return (this.initBits & 2L) == 0L;
    }

    private boolean isCompareKpiValueSet() {
      return (this.initBits & 4L) == 0L;
    }

    private boolean isBaseRouteSet() {
      return (this.initBits & 8L) == 0L;
    }

    private boolean isCompareRouteSet() {
      return (this.initBits & 16L) == 0L;
    }

    private boolean isBaseCostSet() {
      return (this.initBits & 32L) == 0L;
    }

    private boolean isCompareCostSet() {
      return (this.initBits & 64L) == 0L;
    }

    private boolean isUnitIdentSet() {
      return (this.initBits & 128L) == 0L;
    }

    private static void checkNotSet(boolean isSet, String name) {
      if (isSet) {
        throw new IllegalStateException("Builder of RouteSingleAdvantageResult is strict, attribute is already set: ".concat(name));
      }
    }

    private void checkRequiredAttributes() {
      if (this.initBits != 0L) {
        throw new IllegalStateException(this.formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!this.isNameSet()) {
        attributes.add("name");
      }
      if (!this.isBaseKpiValueSet()) {
        attributes.add("baseKpiValue");
      }
      if (!this.isCompareKpiValueSet()) {
        attributes.add("compareKpiValue");
      }
      if (!this.isBaseRouteSet()) {
        attributes.add("baseRoute");
      }
      if (!this.isCompareRouteSet()) {
        attributes.add("compareRoute");
      }
      if (!this.isBaseCostSet()) {
        attributes.add("baseCost");
      }
      if (!this.isCompareCostSet()) {
        attributes.add("compareCost");
      }
      if (!this.isUnitIdentSet()) {
        attributes.add("unitIdent");
      }
      return "Cannot build RouteSingleAdvantageResult, some of required attributes are not set " + attributes;
    }

    @Override
    @CanIgnoreReturnValue
    public final BaseKpiStep type(String name) {
      return this.setName2(name);
    }

    @Override
    @CanIgnoreReturnValue
    public final CompareKpiStep baseKpi(double baseKpiValue) {
      return this.setBaseKpiValue2(baseKpiValue);
    }

    @Override
    @CanIgnoreReturnValue
    public final BaseRouteStep compareKpi(double compareKpiValue) {
      return this.setCompareKpiValue2(compareKpiValue);
    }

    @Override
    @CanIgnoreReturnValue
    public final CompareRouteStep baseRoute(ILogicEntityRoute baseRoute) {
      return this.setBaseRoute2(baseRoute);
    }

    @Override
    @CanIgnoreReturnValue
    public final BaseCostStep compareRoute(ILogicEntityRoute compareRoute) {
      return this.setCompareRoute2(compareRoute);
    }

    @Override
    @CanIgnoreReturnValue
    public final CompareCostStep baseCost(double baseCost) {
      return this.setBaseCost2(baseCost);
    }

    @Override
    @CanIgnoreReturnValue
    public final UnitIdentStep compareCost(double compareCost) {
      return this.setCompareCost2(compareCost);
    }

    @Override
    @CanIgnoreReturnValue
    public final BuildStep kpiType(int unitIdent) {
      return this.setUnitIdent2(unitIdent);
    }
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface UnitIdentStep {
    public BuildStep kpiType(int unitIdent);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface CompareCostStep {
    public UnitIdentStep compareCost(double compareCost);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface BaseCostStep {
    public CompareCostStep baseCost(double baseCost);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface CompareRouteStep {
    public BaseCostStep compareRoute(ILogicEntityRoute compareRoute);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface BaseRouteStep {
    public CompareRouteStep baseRoute(ILogicEntityRoute baseRoute);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface CompareKpiStep {
    public BaseRouteStep compareKpi(double compareKpiValue);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface BaseKpiStep {
    public CompareKpiStep baseKpi(double baseKpiValue);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface NameStep {
    public BaseKpiStep type(String name);
  }

  @Generated(from="AbstractRouteSingleAdvantageResult", generator="Immutables")
  public static interface BuildStep {
    public RouteSingleAdvantageResult build();
  }
}
