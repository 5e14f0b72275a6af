package com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison2;

import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.comparison3.RouteSingleAdvantageResult;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.routes.single.RoutesSingleAdvantageResult;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable comparison of a base and a comparison job: both costs, a unit identifier, the invoked restriction ids
 * and optional violation summaries and per-route results.
 */
@Generated(from = "AbstractJobAdvantageResult", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class JobAdvantageResult extends CostComparison {
  private final double baseCost;
  private final double compareCost;
  private final int unitIdent;
  private final ImmutableList<String> invokedRestrictionIds;
  private final @Nullable ViolationMetrics joinedBaseRoutesSummary;
  private final @Nullable ViolationMetrics joinedCompareRoutesSummary;
  private final @Nullable ViolationMetrics joinedDiffRoutesSummary;
  private final @Nullable List<RoutesSingleAdvantageResult> routesSingleAdvantagesResults;
  private final @Nullable Map<String, List<RouteSingleAdvantageResult>> restrictionIdSingleAdvantagesMap;

  private JobAdvantageResult(
      double baseCost,
      double compareCost,
      int unitIdent,
      Iterable<String> invokedRestrictionIds,
      Optional<? extends ViolationMetrics> joinedBaseRoutesSummary,
      Optional<? extends ViolationMetrics> joinedCompareRoutesSummary,
      Optional<? extends ViolationMetrics> joinedDiffRoutesSummary,
      Optional<? extends List<RoutesSingleAdvantageResult>> routesSingleAdvantagesResults,
      Optional<? extends Map<String, List<RouteSingleAdvantageResult>>> restrictionIdSingleAdvantagesMap) {
    this.baseCost = baseCost;
    this.compareCost = compareCost;
    this.unitIdent = unitIdent;
    this.invokedRestrictionIds = ImmutableList.copyOf(invokedRestrictionIds);
    this.joinedBaseRoutesSummary = joinedBaseRoutesSummary.orElse(null);
    this.joinedCompareRoutesSummary = joinedCompareRoutesSummary.orElse(null);
    this.joinedDiffRoutesSummary = joinedDiffRoutesSummary.orElse(null);
    this.routesSingleAdvantagesResults = routesSingleAdvantagesResults.orElse(null);
    this.restrictionIdSingleAdvantagesMap = restrictionIdSingleAdvantagesMap.orElse(null);
  }

  private JobAdvantageResult(
      double baseCost,
      double compareCost,
      int unitIdent,
      ImmutableList<String> invokedRestrictionIds,
      @Nullable ViolationMetrics joinedBaseRoutesSummary,
      @Nullable ViolationMetrics joinedCompareRoutesSummary,
      @Nullable ViolationMetrics joinedDiffRoutesSummary,
      @Nullable List<RoutesSingleAdvantageResult> routesSingleAdvantagesResults,
      @Nullable Map<String, List<RouteSingleAdvantageResult>> restrictionIdSingleAdvantagesMap) {
    this.baseCost = baseCost;
    this.compareCost = compareCost;
    this.unitIdent = unitIdent;
    this.invokedRestrictionIds = invokedRestrictionIds;
    this.joinedBaseRoutesSummary = joinedBaseRoutesSummary;
    this.joinedCompareRoutesSummary = joinedCompareRoutesSummary;
    this.joinedDiffRoutesSummary = joinedDiffRoutesSummary;
    this.routesSingleAdvantagesResults = routesSingleAdvantagesResults;
    this.restrictionIdSingleAdvantagesMap = restrictionIdSingleAdvantagesMap;
  }

  /**
   * @return The base cost
   */
  @Override
  public final double baseCost() {
    return baseCost;
  }

  /**
   * @return The comparison cost
   */
  @Override
  public final double compareCost() {
    return compareCost;
  }

  /**
   * @return An integer to identify this comparison result.
   */
  @Override
  public final int unitIdent() {
    return unitIdent;
  }

  /**
   * @return The invoked restriction ids
   */
  public final ImmutableList<String> getInvokedRestrictionIds() {
    return invokedRestrictionIds;
  }

  /**
   * @return The base summary, or an empty optional if not set
   */
  @Override
  public final Optional<ViolationMetrics> baseViolation() {
    return Optional.ofNullable(joinedBaseRoutesSummary);
  }

  /**
   * @return The comparison summary, or an empty optional if not set
   */
  @Override
  public final Optional<ViolationMetrics> compareViolation() {
    return Optional.ofNullable(joinedCompareRoutesSummary);
  }

  /**
   * @return The difference summary, or an empty optional if not set
   */
  @Override
  public final Optional<ViolationMetrics> overallViolation() {
    return Optional.ofNullable(joinedDiffRoutesSummary);
  }

  /**
   * @return The per-route results, or an empty optional if not set
   */
  @Override
  public final Optional<List<RoutesSingleAdvantageResult>> routeResults() {
    return Optional.ofNullable(routesSingleAdvantagesResults);
  }

  /**
   * @return The results grouped by restriction id, or an empty optional if not set
   */
  @Override
  public final Optional<Map<String, List<RouteSingleAdvantageResult>>> groupedItems() {
    return Optional.ofNullable(restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a value for the baseCost attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for baseCost
   * @return A modified copy of the {@code this} object
   */
  private JobAdvantageResult withBaseCost(double value) {
    if (Double.doubleToLongBits(this.baseCost) == Double.doubleToLongBits(value)) return this;
    return new JobAdvantageResult(
        value,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a value for the compareCost attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for compareCost
   * @return A modified copy of the {@code this} object
   */
  private JobAdvantageResult withCompareCost(double value) {
    if (Double.doubleToLongBits(this.compareCost) == Double.doubleToLongBits(value)) return this;
    return new JobAdvantageResult(
        this.baseCost,
        value,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a value for the unitIdent attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for unitIdent
   * @return A modified copy of the {@code this} object
   */
  private JobAdvantageResult withUnitIdent(int value) {
    if (this.unitIdent == value) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        value,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object with elements that replace the content of invokedRestrictionIds.
   * A copy is always made.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  private JobAdvantageResult withInvokedRestrictionIds(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        newValue,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object with elements that replace the content of invokedRestrictionIds.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of invokedRestrictionIds elements to set
   * @return A modified copy of {@code this} object
   */
  public final JobAdvantageResult withInvokedRestrictionIds(Iterable<String> elements) {
    if (this.invokedRestrictionIds == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        newValue,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional joinedBaseRoutesSummary attribute.
   * @param value The value for joinedBaseRoutesSummary
   * @return A modified copy of {@code this} object
   */
  public final JobAdvantageResult withJoinedBaseRoutesSummary(ViolationMetrics value) {
    ViolationMetrics newValue = Objects.requireNonNull(value, "joinedBaseRoutesSummary");
    if (this.joinedBaseRoutesSummary == newValue) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        newValue,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the joinedBaseRoutesSummary attribute.
   * A reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional of joinedBaseRoutesSummary to set
   * @return A modified copy of {@code this} object
   */
  private JobAdvantageResult withJoinedBaseRoutesSummary(Optional<? extends ViolationMetrics> optional) {
    @Nullable ViolationMetrics value = optional.orElse(null);
    if (this.joinedBaseRoutesSummary == value) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        value,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional joinedCompareRoutesSummary attribute.
   * @param value The value for joinedCompareRoutesSummary
   * @return A modified copy of {@code this} object
   */
  public final JobAdvantageResult withJoinedCompareRoutesSummary(ViolationMetrics value) {
    ViolationMetrics newValue = Objects.requireNonNull(value, "joinedCompareRoutesSummary");
    if (this.joinedCompareRoutesSummary == newValue) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        newValue,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the joinedCompareRoutesSummary attribute.
   * A reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional of joinedCompareRoutesSummary to set
   * @return A modified copy of {@code this} object
   */
  private JobAdvantageResult withJoinedCompareRoutesSummary(Optional<? extends ViolationMetrics> optional) {
    @Nullable ViolationMetrics value = optional.orElse(null);
    if (this.joinedCompareRoutesSummary == value) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        value,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional joinedDiffRoutesSummary attribute.
   * @param value The value for joinedDiffRoutesSummary
   * @return A modified copy of {@code this} object
   */
  public final JobAdvantageResult withJoinedDiffRoutesSummary(ViolationMetrics value) {
    ViolationMetrics newValue = Objects.requireNonNull(value, "joinedDiffRoutesSummary");
    if (this.joinedDiffRoutesSummary == newValue) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        newValue,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the joinedDiffRoutesSummary attribute.
   * A reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional of joinedDiffRoutesSummary to set
   * @return A modified copy of {@code this} object
   */
  private JobAdvantageResult withJoinedDiffRoutesSummary(Optional<? extends ViolationMetrics> optional) {
    @Nullable ViolationMetrics value = optional.orElse(null);
    if (this.joinedDiffRoutesSummary == value) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        value,
        this.routesSingleAdvantagesResults,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional routesSingleAdvantagesResults attribute.
   * @param value The value for routesSingleAdvantagesResults
   * @return A modified copy of {@code this} object
   */
  public final JobAdvantageResult withRoutesSingleAdvantagesResults(List<RoutesSingleAdvantageResult> value) {
    List<RoutesSingleAdvantageResult> newValue = Objects.requireNonNull(value, "routesSingleAdvantagesResults");
    if (this.routesSingleAdvantagesResults == newValue) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        newValue,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting an optional value for the routesSingleAdvantagesResults attribute.
   * A reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional of routesSingleAdvantagesResults to set
   * @return A modified copy of {@code this} object
   */
  private JobAdvantageResult withRoutesSingleAdvantagesResults(Optional<? extends List<RoutesSingleAdvantageResult>> optional) {
    @Nullable List<RoutesSingleAdvantageResult> value = optional.orElse(null);
    if (this.routesSingleAdvantagesResults == value) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        value,
        this.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Copy the current immutable object by setting a present value for the optional restrictionIdSingleAdvantagesMap attribute.
   * @param value The value for restrictionIdSingleAdvantagesMap
   * @return A modified copy of {@code this} object
   */
  public final JobAdvantageResult withRestrictionIdSingleAdvantagesMap(Map<String, List<RouteSingleAdvantageResult>> value) {
    Map<String, List<RouteSingleAdvantageResult>> newValue = Objects.requireNonNull(value, "restrictionIdSingleAdvantagesMap");
    if (this.restrictionIdSingleAdvantagesMap == newValue) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the restrictionIdSingleAdvantagesMap attribute.
   * A reference equality check on the inner value is used to prevent copying of the same value by returning {@code this}.
   * @param optional An optional of restrictionIdSingleAdvantagesMap to set
   * @return A modified copy of {@code this} object
   */
  private JobAdvantageResult withRestrictionIdSingleAdvantagesMap(Optional<? extends Map<String, List<RouteSingleAdvantageResult>>> optional) {
    @Nullable Map<String, List<RouteSingleAdvantageResult>> value = optional.orElse(null);
    if (this.restrictionIdSingleAdvantagesMap == value) return this;
    return new JobAdvantageResult(
        this.baseCost,
        this.compareCost,
        this.unitIdent,
        this.invokedRestrictionIds,
        this.joinedBaseRoutesSummary,
        this.joinedCompareRoutesSummary,
        this.joinedDiffRoutesSummary,
        this.routesSingleAdvantagesResults,
        value);
  }

  /**
   * This instance is equal to all instances of {@code JobAdvantageResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof JobAdvantageResult
        && equalTo((JobAdvantageResult) another);
  }

  private boolean equalTo(JobAdvantageResult another) {
    return Double.doubleToLongBits(baseCost) == Double.doubleToLongBits(another.baseCost)
        && Double.doubleToLongBits(compareCost) == Double.doubleToLongBits(another.compareCost)
        && unitIdent == another.unitIdent
        && invokedRestrictionIds.equals(another.invokedRestrictionIds)
        && Objects.equals(joinedBaseRoutesSummary, another.joinedBaseRoutesSummary)
        && Objects.equals(joinedCompareRoutesSummary, another.joinedCompareRoutesSummary)
        && Objects.equals(joinedDiffRoutesSummary, another.joinedDiffRoutesSummary)
        && Objects.equals(routesSingleAdvantagesResults, another.routesSingleAdvantagesResults)
        && Objects.equals(restrictionIdSingleAdvantagesMap, another.restrictionIdSingleAdvantagesMap);
  }

  /**
   * Computes a hash code from attributes: {@code baseCost}, {@code compareCost}, {@code unitIdent}, {@code invokedRestrictionIds}, {@code joinedBaseRoutesSummary}, {@code joinedCompareRoutesSummary}, {@code joinedDiffRoutesSummary}, {@code routesSingleAdvantagesResults}, {@code restrictionIdSingleAdvantagesMap}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(baseCost);
    h += (h << 5) + Doubles.hashCode(compareCost);
    h += (h << 5) + unitIdent;
    h += (h << 5) + invokedRestrictionIds.hashCode();
    h += (h << 5) + Objects.hashCode(joinedBaseRoutesSummary);
    h += (h << 5) + Objects.hashCode(joinedCompareRoutesSummary);
    h += (h << 5) + Objects.hashCode(joinedDiffRoutesSummary);
    h += (h << 5) + Objects.hashCode(routesSingleAdvantagesResults);
    h += (h << 5) + Objects.hashCode(restrictionIdSingleAdvantagesMap);
    return h;
  }

  /**
   * Creates an immutable {@link JobAdvantageResult} from attribute values.
   * @return An immutable JobAdvantageResult instance
   */
  private static JobAdvantageResult create(double baseCost, double compareCost, int unitIdent, List<String> invokedRestrictionIds, Optional<ViolationMetrics> joinedBaseRoutesSummary, Optional<ViolationMetrics> joinedCompareRoutesSummary, Optional<ViolationMetrics> joinedDiffRoutesSummary, Optional<List<RoutesSingleAdvantageResult>> routesSingleAdvantagesResults, Optional<Map<String, List<RouteSingleAdvantageResult>>> restrictionIdSingleAdvantagesMap) {
    return new JobAdvantageResult(baseCost, compareCost, unitIdent, invokedRestrictionIds, joinedBaseRoutesSummary, joinedCompareRoutesSummary, joinedDiffRoutesSummary, routesSingleAdvantagesResults, restrictionIdSingleAdvantagesMap);
  }

  /**
   * Creates an immutable {@link JobAdvantageResult} from attribute values.
   * @return An immutable JobAdvantageResult instance
   */
  private static JobAdvantageResult create(double baseCost, double compareCost, int unitIdent, Iterable<String> invokedRestrictionIds, Optional<? extends ViolationMetrics> joinedBaseRoutesSummary, Optional<? extends ViolationMetrics> joinedCompareRoutesSummary, Optional<? extends ViolationMetrics> joinedDiffRoutesSummary, Optional<? extends List<RoutesSingleAdvantageResult>> routesSingleAdvantagesResults, Optional<? extends Map<String, List<RouteSingleAdvantageResult>>> restrictionIdSingleAdvantagesMap) {
    return new JobAdvantageResult(baseCost, compareCost, unitIdent, invokedRestrictionIds, joinedBaseRoutesSummary, joinedCompareRoutesSummary, joinedDiffRoutesSummary, routesSingleAdvantagesResults, restrictionIdSingleAdvantagesMap);
  }

  /**
   * Creates an immutable copy of a {@link CostComparison} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable JobAdvantageResult instance
   */
  private static JobAdvantageResult from(CostComparison instance) {
    if (instance instanceof JobAdvantageResult) {
        return (JobAdvantageResult) instance;
    }
    return ((JobAdvantageResultBuilder) JobAdvantageResult.builder())
        .baseCost(instance.baseCost())
        .compareCost(instance.compareCost())
        .unitIdent(instance.unitIdent())
        .addAllInvokedRestrictionIds(instance.labels())
        .joinedBaseRoutesSummary(instance.baseViolation())
        .joinedCompareRoutesSummary(instance.compareViolation())
        .joinedDiffRoutesSummary(instance.overallViolation())
        .routesSingleAdvantagesResults(instance.routeResults())
        .restrictionIdSingleAdvantagesMap(instance.groupedItems())
        .build();
  }

  /**
   * Creates a builder for {@link JobAdvantageResult JobAdvantageResult}.
   * <pre>
   * JobAdvantageResult.builder()
   *    .baseCost(double) // required
   *    .compareCost(double) // required
   *    .unitIdent(int) // required
   *    .addAllInvokedRestrictionIds(Iterable&lt;String&gt;) // invokedRestrictionIds elements
   *    .joinedBaseRoutesSummary(ViolationMetrics) // optional
   *    .joinedCompareRoutesSummary(ViolationMetrics) // optional
   *    .joinedDiffRoutesSummary(ViolationMetrics) // optional
   *    .routesSingleAdvantagesResults(List&lt;RoutesSingleAdvantageResult&gt;) // optional
   *    .restrictionIdSingleAdvantagesMap(Map&lt;String, List&lt;RouteSingleAdvantageResult&gt;&gt;) // optional
   *    .build();
   * </pre>
   * @return A new JobAdvantageResult builder
   */
  public static BaseCostStep builder() {
    return new JobAdvantageResultBuilder();
  }

  /**
   * @return The invoked restriction ids
   */
  @Override
  public final List<String> labels() {
    return invokedRestrictionIds;
  }

  /**
   * Builds instances of type {@link JobAdvantageResult JobAdvantageResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code JobAdvantageResultBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractJobAdvantageResult", generator = "Immutables")
  @NotThreadSafe
  public static final class JobAdvantageResultBuilder implements BaseCostStep, AttributesStep, CompareCostStep, UnitIdentStep {
    private static final long initBitBaseCost = 0x1L;
    private static final long initBitCompareCost = 0x2L;
    private static final long initBitUnitIdent = 0x4L;
    private static final long optBitJoinedBase = 0x1L;
    private static final long optBitJoinedCompare = 0x2L;
    private static final long optBitJoinedDiff = 0x4L;
    private static final long optBitRoutesSingle = 0x8L;
    private static final long optBitRestrictionIdMap = 0x10L;
    private long initBits = 0x7L;
    private long optBits;

    private double baseCost;
    private double compareCost;
    private int unitIdent;
    private final ImmutableList.Builder<String> invokedRestrictionIdsBuilder = ImmutableList.builder();
    private @Nullable ViolationMetrics joinedBaseRoutesSummary;
    private @Nullable ViolationMetrics joinedCompareRoutesSummary;
    private @Nullable ViolationMetrics joinedDiffRoutesSummary;
    private @Nullable List<RoutesSingleAdvantageResult> routesSingleAdvantagesResults;
    private @Nullable Map<String, List<RouteSingleAdvantageResult>> restrictionIdSingleAdvantagesMap;

    private JobAdvantageResultBuilder() {
    }

    /**
     * Sets the value for the required {@code baseCost} attribute.
     * @param baseCost The value for baseCost
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder baseCost(double baseCost) {
      checkNotSet(isBaseCostSet(), "baseCost");
      this.baseCost = baseCost;
      initBits &= ~initBitBaseCost;
      return this;
    }

    /**
     * Sets the value for the required {@code compareCost} attribute.
     * @param compareCost The value for compareCost
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder compareCost(double compareCost) {
      checkNotSet(isCompareCostSet(), "compareCost");
      this.compareCost = compareCost;
      initBits &= ~initBitCompareCost;
      return this;
    }

    /**
     * Sets the value for the required {@code unitIdent} attribute.
     * @param unitIdent The value for unitIdent
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder unitIdent(int unitIdent) {
      checkNotSet(isUnitIdentSet(), "unitIdent");
      this.unitIdent = unitIdent;
      initBits &= ~initBitUnitIdent;
      return this;
    }

    /**
     * Adds one element to the invokedRestrictionIds list.
     * @param element A invokedRestrictionIds element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder addInvokedRestrictionId(String element) {
      invokedRestrictionIdsBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to the invokedRestrictionIds list.
     * @param elements An array of invokedRestrictionIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder addInvokedRestrictionIds(String... elements) {
      invokedRestrictionIdsBuilder.add(elements);
      return this;
    }

    /**
     * Adds elements to the invokedRestrictionIds list.
     * @param elements An iterable of invokedRestrictionIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder addAllInvokedRestrictionIds(Iterable<String> elements) {
      invokedRestrictionIdsBuilder.addAll(elements);
      return this;
    }

    /**
     * Sets the present value for the optional joinedBaseRoutesSummary attribute.
     * @param joinedBaseRoutesSummary The value for joinedBaseRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder joinedBaseRoutesSummary(ViolationMetrics joinedBaseRoutesSummary) {
      checkNotSet(isJoinedBaseRoutesSummarySet(), "joinedBaseRoutesSummary");
      this.joinedBaseRoutesSummary = Objects.requireNonNull(joinedBaseRoutesSummary, "joinedBaseRoutesSummary");
      optBits |= optBitJoinedBase;
      return this;
    }

    /**
     * Sets the value for the optional joinedBaseRoutesSummary attribute.
     * @param optional A value for joinedBaseRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder joinedBaseRoutesSummary(Optional<? extends ViolationMetrics> optional) {
      checkNotSet(isJoinedBaseRoutesSummarySet(), "joinedBaseRoutesSummary");
      this.joinedBaseRoutesSummary = optional.orElse(null);
      optBits |= optBitJoinedBase;
      return this;
    }

    /**
     * Sets the present value for the optional joinedCompareRoutesSummary attribute.
     * @param joinedCompareRoutesSummary The value for joinedCompareRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder joinedCompareRoutesSummary(ViolationMetrics joinedCompareRoutesSummary) {
      checkNotSet(isJoinedCompareRoutesSummarySet(), "joinedCompareRoutesSummary");
      this.joinedCompareRoutesSummary = Objects.requireNonNull(joinedCompareRoutesSummary, "joinedCompareRoutesSummary");
      optBits |= optBitJoinedCompare;
      return this;
    }

    /**
     * Sets the value for the optional joinedCompareRoutesSummary attribute.
     * @param optional A value for joinedCompareRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder joinedCompareRoutesSummary(Optional<? extends ViolationMetrics> optional) {
      checkNotSet(isJoinedCompareRoutesSummarySet(), "joinedCompareRoutesSummary");
      this.joinedCompareRoutesSummary = optional.orElse(null);
      optBits |= optBitJoinedCompare;
      return this;
    }

    /**
     * Sets the present value for the optional joinedDiffRoutesSummary attribute.
     * @param joinedDiffRoutesSummary The value for joinedDiffRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder joinedDiffRoutesSummary(ViolationMetrics joinedDiffRoutesSummary) {
      checkNotSet(isJoinedDiffRoutesSummarySet(), "joinedDiffRoutesSummary");
      this.joinedDiffRoutesSummary = Objects.requireNonNull(joinedDiffRoutesSummary, "joinedDiffRoutesSummary");
      optBits |= optBitJoinedDiff;
      return this;
    }

    /**
     * Sets the value for the optional joinedDiffRoutesSummary attribute.
     * @param optional A value for joinedDiffRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder joinedDiffRoutesSummary(Optional<? extends ViolationMetrics> optional) {
      checkNotSet(isJoinedDiffRoutesSummarySet(), "joinedDiffRoutesSummary");
      this.joinedDiffRoutesSummary = optional.orElse(null);
      optBits |= optBitJoinedDiff;
      return this;
    }

    /**
     * Sets the present value for the optional routesSingleAdvantagesResults attribute.
     * @param routesSingleAdvantagesResults The value for routesSingleAdvantagesResults
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder routesSingleAdvantagesResults(List<RoutesSingleAdvantageResult> routesSingleAdvantagesResults) {
      checkNotSet(isRoutesSingleAdvantagesResultsSet(), "routesSingleAdvantagesResults");
      this.routesSingleAdvantagesResults = Objects.requireNonNull(routesSingleAdvantagesResults, "routesSingleAdvantagesResults");
      optBits |= optBitRoutesSingle;
      return this;
    }

    /**
     * Sets the value for the optional routesSingleAdvantagesResults attribute.
     * @param optional A value for routesSingleAdvantagesResults
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder routesSingleAdvantagesResults(Optional<? extends List<RoutesSingleAdvantageResult>> optional) {
      checkNotSet(isRoutesSingleAdvantagesResultsSet(), "routesSingleAdvantagesResults");
      this.routesSingleAdvantagesResults = optional.orElse(null);
      optBits |= optBitRoutesSingle;
      return this;
    }

    /**
     * Sets the present value for the optional restrictionIdSingleAdvantagesMap attribute.
     * @param restrictionIdSingleAdvantagesMap The value for restrictionIdSingleAdvantagesMap
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder restrictionIdSingleAdvantagesMap(Map<String, List<RouteSingleAdvantageResult>> restrictionIdSingleAdvantagesMap) {
      checkNotSet(isRestrictionIdSingleAdvantagesMapSet(), "restrictionIdSingleAdvantagesMap");
      this.restrictionIdSingleAdvantagesMap = Objects.requireNonNull(restrictionIdSingleAdvantagesMap, "restrictionIdSingleAdvantagesMap");
      optBits |= optBitRestrictionIdMap;
      return this;
    }

    /**
     * Sets the value for the optional restrictionIdSingleAdvantagesMap attribute.
     * @param optional A value for restrictionIdSingleAdvantagesMap
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final JobAdvantageResultBuilder restrictionIdSingleAdvantagesMap(Optional<? extends Map<String, List<RouteSingleAdvantageResult>>> optional) {
      checkNotSet(isRestrictionIdSingleAdvantagesMapSet(), "restrictionIdSingleAdvantagesMap");
      this.restrictionIdSingleAdvantagesMap = optional.orElse(null);
      optBits |= optBitRestrictionIdMap;
      return this;
    }

    /**
     * Builds a new {@link JobAdvantageResult JobAdvantageResult}.
     * @return An immutable instance of JobAdvantageResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final JobAdvantageResult build() {
      checkRequiredAttributes();
      return new JobAdvantageResult(baseCost, compareCost, unitIdent, invokedRestrictionIdsBuilder.build(), joinedBaseRoutesSummary, joinedCompareRoutesSummary, joinedDiffRoutesSummary, routesSingleAdvantagesResults, restrictionIdSingleAdvantagesMap);
    }

    private boolean isJoinedBaseRoutesSummarySet() {
      return (optBits & optBitJoinedBase) != 0;
    }

    private boolean isJoinedCompareRoutesSummarySet() {
      return (optBits & optBitJoinedCompare) != 0;
    }

    private boolean isJoinedDiffRoutesSummarySet() {
      return (optBits & optBitJoinedDiff) != 0;
    }

    private boolean isRoutesSingleAdvantagesResultsSet() {
      return (optBits & optBitRoutesSingle) != 0;
    }

    private boolean isRestrictionIdSingleAdvantagesMapSet() {
      return (optBits & optBitRestrictionIdMap) != 0;
    }

    private boolean isBaseCostSet() {
      return (initBits & initBitBaseCost) == 0;
    }

    private boolean isCompareCostSet() {
      return (initBits & initBitCompareCost) == 0;
    }

    private boolean isUnitIdentSet() {
      return (initBits & initBitUnitIdent) == 0;
    }

    private static void checkNotSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of JobAdvantageResult is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(buildMissingAttributesMessage());
      }
    }

    private String buildMissingAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!isBaseCostSet()) attributes.add("baseCost");
      if (!isCompareCostSet()) attributes.add("compareCost");
      if (!isUnitIdentSet()) attributes.add("unitIdent");
      return "Cannot build JobAdvantageResult, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractJobAdvantageResult", generator = "Immutables")
  public interface BaseCostStep {

    /**
     * Sets the value for the required {@code baseCost} attribute.
     * @param baseCost The value for baseCost
     * @return The next builder step
     */
    CompareCostStep baseCost(double baseCost);
  }

  @Generated(from = "AbstractJobAdvantageResult", generator = "Immutables")
  public interface CompareCostStep {

    /**
     * Sets the value for the required {@code compareCost} attribute.
     * @param compareCost The value for compareCost
     * @return The next builder step
     */
    UnitIdentStep compareCost(double compareCost);
  }

  @Generated(from = "AbstractJobAdvantageResult", generator = "Immutables")
  public interface UnitIdentStep {

    /**
     * Sets the value for the required {@code unitIdent} attribute.
     * @param unitIdent The value for unitIdent
     * @return The next builder step
     */
    AttributesStep unitIdent(int unitIdent);
  }

  @Generated(from = "AbstractJobAdvantageResult", generator = "Immutables")
  public interface AttributesStep {

    /**
     * Adds one element to the invokedRestrictionIds list.
     * @param element A invokedRestrictionIds element
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep addInvokedRestrictionId(String element);

    /**
     * Adds elements to the invokedRestrictionIds list.
     * @param elements An array of invokedRestrictionIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep addInvokedRestrictionIds(String... elements);

    /**
     * Adds elements to the invokedRestrictionIds list.
     * @param elements An iterable of invokedRestrictionIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep addAllInvokedRestrictionIds(Iterable<String> elements);

    /**
     * Sets the value for the joinedBaseRoutesSummary attribute.
     * @param joinedBaseRoutesSummary The value for joinedBaseRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep joinedBaseRoutesSummary(ViolationMetrics joinedBaseRoutesSummary);

    /**
     * Sets the value for the joinedBaseRoutesSummary attribute.
     * @param optional The value for joinedBaseRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep joinedBaseRoutesSummary(Optional<? extends ViolationMetrics> optional);

    /**
     * Sets the value for the joinedCompareRoutesSummary attribute.
     * @param joinedCompareRoutesSummary The value for joinedCompareRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep joinedCompareRoutesSummary(ViolationMetrics joinedCompareRoutesSummary);

    /**
     * Sets the value for the joinedCompareRoutesSummary attribute.
     * @param optional The value for joinedCompareRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep joinedCompareRoutesSummary(Optional<? extends ViolationMetrics> optional);

    /**
     * Sets the value for the joinedDiffRoutesSummary attribute.
     * @param joinedDiffRoutesSummary The value for joinedDiffRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep joinedDiffRoutesSummary(ViolationMetrics joinedDiffRoutesSummary);

    /**
     * Sets the value for the joinedDiffRoutesSummary attribute.
     * @param optional The value for joinedDiffRoutesSummary
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep joinedDiffRoutesSummary(Optional<? extends ViolationMetrics> optional);

    /**
     * Sets the value for the routesSingleAdvantagesResults attribute.
     * @param routesSingleAdvantagesResults The value for routesSingleAdvantagesResults
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep routesSingleAdvantagesResults(List<RoutesSingleAdvantageResult> routesSingleAdvantagesResults);

    /**
     * Sets the value for the routesSingleAdvantagesResults attribute.
     * @param optional The value for routesSingleAdvantagesResults
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep routesSingleAdvantagesResults(Optional<? extends List<RoutesSingleAdvantageResult>> optional);

    /**
     * Sets the value for the restrictionIdSingleAdvantagesMap attribute.
     * @param restrictionIdSingleAdvantagesMap The value for restrictionIdSingleAdvantagesMap
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep restrictionIdSingleAdvantagesMap(Map<String, List<RouteSingleAdvantageResult>> restrictionIdSingleAdvantagesMap);

    /**
     * Sets the value for the restrictionIdSingleAdvantagesMap attribute.
     * @param optional The value for restrictionIdSingleAdvantagesMap
     * @return {@code this} builder for use in a chained invocation
     */
    AttributesStep restrictionIdSingleAdvantagesMap(Optional<? extends Map<String, List<RouteSingleAdvantageResult>>> optional);

    /**
     * Builds a new {@link JobAdvantageResult JobAdvantageResult}.
     * @return An immutable instance of JobAdvantageResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    JobAdvantageResult build();
  }
}
