package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Var;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.measure.Quantity;
import javax.measure.quantity.Length;
import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractSolutionHeader}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code SolutionHeader.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code SolutionHeader.of()}.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractSolutionHeader", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class SolutionHeader
    extends AbstractOptimizationConfig.AbstractSolutionHeader {
  private final int numRoutes;
  private final int numScheduledRoutes;
  private final int totElements;
  private final ImmutableList<String> unassignedElementIds;
  private final double totCost;
  private final Duration totTime;
  private final Duration totIdleTime;
  private final Duration totProdTime;
  private final Duration totTranTime;
  private final Duration totTermiTime;
  private final Quantity<Length> totDistance;
  private final Quantity<Length> totTermiDistance;
  private final ImmutableList<Violation> jobViolations;

  private SolutionHeader(
      int numRoutes,
      int numScheduledRoutes,
      int totElements,
      Iterable<String> unassignedElementIds,
      double totCost,
      Duration totTime,
      Duration totIdleTime,
      Duration totProdTime,
      Duration totTranTime,
      Duration totTermiTime,
      Quantity<Length> totDistance,
      Quantity<Length> totTermiDistance,
      Iterable<? extends Violation> jobViolations) {
    this.numRoutes = numRoutes;
    this.numScheduledRoutes = numScheduledRoutes;
    this.totElements = totElements;
    this.unassignedElementIds = ImmutableList.copyOf(unassignedElementIds);
    this.totCost = totCost;
    this.totTime = Objects.requireNonNull(totTime, "totTime");
    this.totIdleTime = Objects.requireNonNull(totIdleTime, "totIdleTime");
    this.totProdTime = Objects.requireNonNull(totProdTime, "totProdTime");
    this.totTranTime = Objects.requireNonNull(totTranTime, "totTranTime");
    this.totTermiTime = Objects.requireNonNull(totTermiTime, "totTermiTime");
    this.totDistance = Objects.requireNonNull(totDistance, "totDistance");
    this.totTermiDistance = Objects.requireNonNull(totTermiDistance, "totTermiDistance");
    this.jobViolations = ImmutableList.copyOf(jobViolations);
  }

  private SolutionHeader(
      SolutionHeader original,
      int numRoutes,
      int numScheduledRoutes,
      int totElements,
      ImmutableList<String> unassignedElementIds,
      double totCost,
      Duration totTime,
      Duration totIdleTime,
      Duration totProdTime,
      Duration totTranTime,
      Duration totTermiTime,
      Quantity<Length> totDistance,
      Quantity<Length> totTermiDistance,
      ImmutableList<Violation> jobViolations) {
    this.numRoutes = numRoutes;
    this.numScheduledRoutes = numScheduledRoutes;
    this.totElements = totElements;
    this.unassignedElementIds = unassignedElementIds;
    this.totCost = totCost;
    this.totTime = totTime;
    this.totIdleTime = totIdleTime;
    this.totProdTime = totProdTime;
    this.totTranTime = totTranTime;
    this.totTermiTime = totTermiTime;
    this.totDistance = totDistance;
    this.totTermiDistance = totTermiDistance;
    this.jobViolations = jobViolations;
  }

  /**
   * As with RouteHeader, this header is built only through the builder or JSON, and all
   * attributes are mandatory.
   */
  @JsonProperty("numRoutes")
  @Override
  public int numRoutes() {
    return numRoutes;
  }

  /**
   * @return The value of the {@code numScheduledRoutes} attribute
   */
  @JsonProperty("numScheduledRoutes")
  @Override
  public int numScheduledRoutes() {
    return numScheduledRoutes;
  }

  /**
   * @return The value of the {@code totElements} attribute
   */
  @JsonProperty("totElements")
  @Override
  public int totElements() {
    return totElements;
  }

  /**
   * @return The value of the {@code unassignedElementIds} attribute
   */
  @JsonProperty("unassignedElementIds")
  @Override
  public ImmutableList<String> unassignedElementIds() {
    return unassignedElementIds;
  }

  /**
   * @return The value of the {@code totCost} attribute
   */
  @JsonProperty("totCost")
  @Override
  public double totCost() {
    return totCost;
  }

  /**
   * Shape.STRING renders the totals as ISO-8601 text, for example PT480M for eight hours.
   */
  @JsonProperty("totTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration totTime() {
    return totTime;
  }

  /**
   * @return The value of the {@code totIdleTime} attribute
   */
  @JsonProperty("totIdleTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration totIdleTime() {
    return totIdleTime;
  }

  /**
   * @return The value of the {@code totProdTime} attribute
   */
  @JsonProperty("totProdTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration totProdTime() {
    return totProdTime;
  }

  /**
   * @return The value of the {@code totTranTime} attribute
   */
  @JsonProperty("totTranTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration totTranTime() {
    return totTranTime;
  }

  /**
   * @return The value of the {@code totTermiTime} attribute
   */
  @JsonProperty("totTermiTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration totTermiTime() {
    return totTermiTime;
  }

  /**
   * @return The value of the {@code totDistance} attribute
   */
  @JsonProperty("totDistance")
  @Override
  public Quantity<Length> totDistance() {
    return totDistance;
  }

  /**
   * @return The value of the {@code totTermiDistance} attribute
   */
  @JsonProperty("totTermiDistance")
  @Override
  public Quantity<Length> totTermiDistance() {
    return totTermiDistance;
  }

  /**
   * @return The value of the {@code jobViolations} attribute
   */
  @JsonProperty("jobViolations")
  @Override
  public ImmutableList<Violation> jobViolations() {
    return jobViolations;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#numRoutes() numRoutes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for numRoutes
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withNumRoutes(int value) {
    if (this.numRoutes == value) return this;
    return new SolutionHeader(
        this,
        value,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#numScheduledRoutes() numScheduledRoutes} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for numScheduledRoutes
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withNumScheduledRoutes(int value) {
    if (this.numScheduledRoutes == value) return this;
    return new SolutionHeader(
        this,
        this.numRoutes,
        value,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totElements() totElements} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totElements
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotElements(int value) {
    if (this.totElements == value) return this;
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        value,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SolutionHeader#unassignedElementIds() unassignedElementIds}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final SolutionHeader withUnassignedElementIds(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        newValue,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SolutionHeader#unassignedElementIds() unassignedElementIds}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of unassignedElementIds elements to set
   * @return A modified copy of {@code this} object
   */
  public final SolutionHeader withUnassignedElementIds(Iterable<String> elements) {
    if (this.unassignedElementIds == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        newValue,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totCost() totCost} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totCost
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotCost(double value) {
    if (Double.doubleToLongBits(this.totCost) == Double.doubleToLongBits(value)) return this;
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        value,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totTime() totTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totTime
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotTime(Duration value) {
    if (this.totTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "totTime");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        newValue,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totIdleTime() totIdleTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totIdleTime
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotIdleTime(Duration value) {
    if (this.totIdleTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "totIdleTime");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        newValue,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totProdTime() totProdTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totProdTime
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotProdTime(Duration value) {
    if (this.totProdTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "totProdTime");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        newValue,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totTranTime() totTranTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totTranTime
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotTranTime(Duration value) {
    if (this.totTranTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "totTranTime");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        newValue,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totTermiTime() totTermiTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totTermiTime
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotTermiTime(Duration value) {
    if (this.totTermiTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "totTermiTime");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        newValue,
        this.totDistance,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totDistance() totDistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totDistance
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotDistance(Quantity<Length> value) {
    if (this.totDistance == value) return this;
    Quantity<Length> newValue = Objects.requireNonNull(value, "totDistance");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        newValue,
        this.totTermiDistance,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link SolutionHeader#totTermiDistance() totTermiDistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for totTermiDistance
   * @return A modified copy of the {@code this} object
   */
  public final SolutionHeader withTotTermiDistance(Quantity<Length> value) {
    if (this.totTermiDistance == value) return this;
    Quantity<Length> newValue = Objects.requireNonNull(value, "totTermiDistance");
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        newValue,
        this.jobViolations);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SolutionHeader#jobViolations() jobViolations}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final SolutionHeader withJobViolations(Violation... elements) {
    ImmutableList<Violation> newValue = ImmutableList.copyOf(elements);
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link SolutionHeader#jobViolations() jobViolations}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of jobViolations elements to set
   * @return A modified copy of {@code this} object
   */
  public final SolutionHeader withJobViolations(Iterable<? extends Violation> elements) {
    if (this.jobViolations == elements) return this;
    ImmutableList<Violation> newValue = ImmutableList.copyOf(elements);
    return new SolutionHeader(
        this,
        this.numRoutes,
        this.numScheduledRoutes,
        this.totElements,
        this.unassignedElementIds,
        this.totCost,
        this.totTime,
        this.totIdleTime,
        this.totProdTime,
        this.totTranTime,
        this.totTermiTime,
        this.totDistance,
        this.totTermiDistance,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code SolutionHeader} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof SolutionHeader
        && equalTo(0, (SolutionHeader) another);
  }

  private boolean equalTo(int synthetic, SolutionHeader another) {
    return numRoutes == another.numRoutes
        && numScheduledRoutes == another.numScheduledRoutes
        && totElements == another.totElements
        && unassignedElementIds.equals(another.unassignedElementIds)
        && Double.doubleToLongBits(totCost) == Double.doubleToLongBits(another.totCost)
        && totTime.equals(another.totTime)
        && totIdleTime.equals(another.totIdleTime)
        && totProdTime.equals(another.totProdTime)
        && totTranTime.equals(another.totTranTime)
        && totTermiTime.equals(another.totTermiTime)
        && totDistance.equals(another.totDistance)
        && totTermiDistance.equals(another.totTermiDistance)
        && jobViolations.equals(another.jobViolations);
  }

  /**
   * Computes a hash code from attributes: {@code numRoutes}, {@code numScheduledRoutes}, {@code totElements}, {@code unassignedElementIds}, {@code totCost}, {@code totTime}, {@code totIdleTime}, {@code totProdTime}, {@code totTranTime}, {@code totTermiTime}, {@code totDistance}, {@code totTermiDistance}, {@code jobViolations}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    @Var int h = 5381;
    h += (h << 5) + numRoutes;
    h += (h << 5) + numScheduledRoutes;
    h += (h << 5) + totElements;
    h += (h << 5) + unassignedElementIds.hashCode();
    h += (h << 5) + Doubles.hashCode(totCost);
    h += (h << 5) + totTime.hashCode();
    h += (h << 5) + totIdleTime.hashCode();
    h += (h << 5) + totProdTime.hashCode();
    h += (h << 5) + totTranTime.hashCode();
    h += (h << 5) + totTermiTime.hashCode();
    h += (h << 5) + totDistance.hashCode();
    h += (h << 5) + totTermiDistance.hashCode();
    h += (h << 5) + jobViolations.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SolutionHeader} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("SolutionHeader")
        .omitNullValues()
        .add("numRoutes", numRoutes)
        .add("numScheduledRoutes", numScheduledRoutes)
        .add("totElements", totElements)
        .add("unassignedElementIds", unassignedElementIds)
        .add("totCost", totCost)
        .add("totTime", totTime)
        .add("totIdleTime", totIdleTime)
        .add("totProdTime", totProdTime)
        .add("totTranTime", totTranTime)
        .add("totTermiTime", totTermiTime)
        .add("totDistance", totDistance)
        .add("totTermiDistance", totTermiDistance)
        .add("jobViolations", jobViolations)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractSolutionHeader", generator = "Immutables")
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends AbstractOptimizationConfig.AbstractSolutionHeader {
    int numRoutes;
    boolean numRoutesIsSet;
    int numScheduledRoutes;
    boolean numScheduledRoutesIsSet;
    int totElements;
    boolean totElementsIsSet;
    @Nullable List<String> unassignedElementIds = ImmutableList.of();
    double totCost;
    boolean totCostIsSet;
    @Nullable Duration totTime;
    @Nullable Duration totIdleTime;
    @Nullable Duration totProdTime;
    @Nullable Duration totTranTime;
    @Nullable Duration totTermiTime;
    @Nullable Quantity<Length> totDistance;
    @Nullable Quantity<Length> totTermiDistance;
    @Nullable List<Violation> jobViolations = ImmutableList.of();
    @JsonProperty("numRoutes")
    public void setNumRoutes(int numRoutes) {
      this.numRoutes = numRoutes;
      this.numRoutesIsSet = true;
    }
    @JsonProperty("numScheduledRoutes")
    public void setNumScheduledRoutes(int numScheduledRoutes) {
      this.numScheduledRoutes = numScheduledRoutes;
      this.numScheduledRoutesIsSet = true;
    }
    @JsonProperty("totElements")
    public void setTotElements(int totElements) {
      this.totElements = totElements;
      this.totElementsIsSet = true;
    }
    @JsonProperty("unassignedElementIds")
    public void setUnassignedElementIds(List<String> unassignedElementIds) {
      this.unassignedElementIds = unassignedElementIds;
    }
    @JsonProperty("totCost")
    public void setTotCost(double totCost) {
      this.totCost = totCost;
      this.totCostIsSet = true;
    }
    @JsonProperty("totTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setTotTime(Duration totTime) {
      this.totTime = totTime;
    }
    @JsonProperty("totIdleTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setTotIdleTime(Duration totIdleTime) {
      this.totIdleTime = totIdleTime;
    }
    @JsonProperty("totProdTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setTotProdTime(Duration totProdTime) {
      this.totProdTime = totProdTime;
    }
    @JsonProperty("totTranTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setTotTranTime(Duration totTranTime) {
      this.totTranTime = totTranTime;
    }
    @JsonProperty("totTermiTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setTotTermiTime(Duration totTermiTime) {
      this.totTermiTime = totTermiTime;
    }
    @JsonProperty("totDistance")
    public void setTotDistance(Quantity<Length> totDistance) {
      this.totDistance = totDistance;
    }
    @JsonProperty("totTermiDistance")
    public void setTotTermiDistance(Quantity<Length> totTermiDistance) {
      this.totTermiDistance = totTermiDistance;
    }
    @JsonProperty("jobViolations")
    public void setJobViolations(List<Violation> jobViolations) {
      this.jobViolations = jobViolations;
    }
    @Override
    public int numRoutes() { throw new UnsupportedOperationException(); }
    @Override
    public int numScheduledRoutes() { throw new UnsupportedOperationException(); }
    @Override
    public int totElements() { throw new UnsupportedOperationException(); }
    @Override
    public List<String> unassignedElementIds() { throw new UnsupportedOperationException(); }
    @Override
    public double totCost() { throw new UnsupportedOperationException(); }
    @Override
    public Duration totTime() { throw new UnsupportedOperationException(); }
    @Override
    public Duration totIdleTime() { throw new UnsupportedOperationException(); }
    @Override
    public Duration totProdTime() { throw new UnsupportedOperationException(); }
    @Override
    public Duration totTranTime() { throw new UnsupportedOperationException(); }
    @Override
    public Duration totTermiTime() { throw new UnsupportedOperationException(); }
    @Override
    public Quantity<Length> totDistance() { throw new UnsupportedOperationException(); }
    @Override
    public Quantity<Length> totTermiDistance() { throw new UnsupportedOperationException(); }
    @Override
    public List<Violation> jobViolations() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static SolutionHeader fromJson(Json json) {
    SolutionHeader.Builder builder = SolutionHeader.builder();
    if (json.numRoutesIsSet) {
      builder.numRoutes(json.numRoutes);
    }
    if (json.numScheduledRoutesIsSet) {
      builder.numScheduledRoutes(json.numScheduledRoutes);
    }
    if (json.totElementsIsSet) {
      builder.totElements(json.totElements);
    }
    if (json.unassignedElementIds != null) {
      builder.addAllUnassignedElementIds(json.unassignedElementIds);
    }
    if (json.totCostIsSet) {
      builder.totCost(json.totCost);
    }
    if (json.totTime != null) {
      builder.totTime(json.totTime);
    }
    if (json.totIdleTime != null) {
      builder.totIdleTime(json.totIdleTime);
    }
    if (json.totProdTime != null) {
      builder.totProdTime(json.totProdTime);
    }
    if (json.totTranTime != null) {
      builder.totTranTime(json.totTranTime);
    }
    if (json.totTermiTime != null) {
      builder.totTermiTime(json.totTermiTime);
    }
    if (json.totDistance != null) {
      builder.totDistance(json.totDistance);
    }
    if (json.totTermiDistance != null) {
      builder.totTermiDistance(json.totTermiDistance);
    }
    if (json.jobViolations != null) {
      builder.addAllJobViolations(json.jobViolations);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code SolutionHeader} instance.
   * @param numRoutes The value for the {@code numRoutes} attribute
   * @param numScheduledRoutes The value for the {@code numScheduledRoutes} attribute
   * @param totElements The value for the {@code totElements} attribute
   * @param unassignedElementIds The value for the {@code unassignedElementIds} attribute
   * @param totCost The value for the {@code totCost} attribute
   * @param totTime The value for the {@code totTime} attribute
   * @param totIdleTime The value for the {@code totIdleTime} attribute
   * @param totProdTime The value for the {@code totProdTime} attribute
   * @param totTranTime The value for the {@code totTranTime} attribute
   * @param totTermiTime The value for the {@code totTermiTime} attribute
   * @param totDistance The value for the {@code totDistance} attribute
   * @param totTermiDistance The value for the {@code totTermiDistance} attribute
   * @param jobViolations The value for the {@code jobViolations} attribute
   * @return An immutable SolutionHeader instance
   */
  public static SolutionHeader of(int numRoutes, int numScheduledRoutes, int totElements, List<String> unassignedElementIds, double totCost, Duration totTime, Duration totIdleTime, Duration totProdTime, Duration totTranTime, Duration totTermiTime, Quantity<Length> totDistance, Quantity<Length> totTermiDistance, List<Violation> jobViolations) {
    return of(numRoutes, numScheduledRoutes, totElements, (Iterable<String>) unassignedElementIds, totCost, totTime, totIdleTime, totProdTime, totTranTime, totTermiTime, totDistance, totTermiDistance, (Iterable<? extends Violation>) jobViolations);
  }

  /**
   * Construct a new immutable {@code SolutionHeader} instance.
   * @param numRoutes The value for the {@code numRoutes} attribute
   * @param numScheduledRoutes The value for the {@code numScheduledRoutes} attribute
   * @param totElements The value for the {@code totElements} attribute
   * @param unassignedElementIds The value for the {@code unassignedElementIds} attribute
   * @param totCost The value for the {@code totCost} attribute
   * @param totTime The value for the {@code totTime} attribute
   * @param totIdleTime The value for the {@code totIdleTime} attribute
   * @param totProdTime The value for the {@code totProdTime} attribute
   * @param totTranTime The value for the {@code totTranTime} attribute
   * @param totTermiTime The value for the {@code totTermiTime} attribute
   * @param totDistance The value for the {@code totDistance} attribute
   * @param totTermiDistance The value for the {@code totTermiDistance} attribute
   * @param jobViolations The value for the {@code jobViolations} attribute
   * @return An immutable SolutionHeader instance
   */
  public static SolutionHeader of(int numRoutes, int numScheduledRoutes, int totElements, Iterable<String> unassignedElementIds, double totCost, Duration totTime, Duration totIdleTime, Duration totProdTime, Duration totTranTime, Duration totTermiTime, Quantity<Length> totDistance, Quantity<Length> totTermiDistance, Iterable<? extends Violation> jobViolations) {
    return new SolutionHeader(numRoutes, numScheduledRoutes, totElements, unassignedElementIds, totCost, totTime, totIdleTime, totProdTime, totTranTime, totTermiTime, totDistance, totTermiDistance, jobViolations);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractSolutionHeader} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SolutionHeader instance
   */
  static SolutionHeader copyOf(AbstractOptimizationConfig.AbstractSolutionHeader instance) {
    if (instance instanceof SolutionHeader) {
      return (SolutionHeader) instance;
    }
    return SolutionHeader.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link SolutionHeader SolutionHeader}.
   * <pre>
   * SolutionHeader.builder()
   *    .numRoutes(int) // required {@link SolutionHeader#numRoutes() numRoutes}
   *    .numScheduledRoutes(int) // required {@link SolutionHeader#numScheduledRoutes() numScheduledRoutes}
   *    .totElements(int) // required {@link SolutionHeader#totElements() totElements}
   *    .addUnassignedElementIds|addAllUnassignedElementIds(String) // {@link SolutionHeader#unassignedElementIds() unassignedElementIds} elements
   *    .totCost(double) // required {@link SolutionHeader#totCost() totCost}
   *    .totTime(java.time.Duration) // required {@link SolutionHeader#totTime() totTime}
   *    .totIdleTime(java.time.Duration) // required {@link SolutionHeader#totIdleTime() totIdleTime}
   *    .totProdTime(java.time.Duration) // required {@link SolutionHeader#totProdTime() totProdTime}
   *    .totTranTime(java.time.Duration) // required {@link SolutionHeader#totTranTime() totTranTime}
   *    .totTermiTime(java.time.Duration) // required {@link SolutionHeader#totTermiTime() totTermiTime}
   *    .totDistance(javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;) // required {@link SolutionHeader#totDistance() totDistance}
   *    .totTermiDistance(javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;) // required {@link SolutionHeader#totTermiDistance() totTermiDistance}
   *    .addJobViolations|addAllJobViolations(com.valtavo.jopt.config.types.Violation) // {@link SolutionHeader#jobViolations() jobViolations} elements
   *    .build();
   * </pre>
   * @return A new SolutionHeader builder
   */
  public static SolutionHeader.Builder builder() {
    return new SolutionHeader.Builder();
  }

  /**
   * Builds instances of type {@link SolutionHeader SolutionHeader}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractSolutionHeader", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NUM_ROUTES = 0x1L;
    private static final long INIT_BIT_NUM_SCHEDULED_ROUTES = 0x2L;
    private static final long INIT_BIT_TOT_ELEMENTS = 0x4L;
    private static final long INIT_BIT_TOT_COST = 0x8L;
    private static final long INIT_BIT_TOT_TIME = 0x10L;
    private static final long INIT_BIT_TOT_IDLE_TIME = 0x20L;
    private static final long INIT_BIT_TOT_PROD_TIME = 0x40L;
    private static final long INIT_BIT_TOT_TRAN_TIME = 0x80L;
    private static final long INIT_BIT_TOT_TERMI_TIME = 0x100L;
    private static final long INIT_BIT_TOT_DISTANCE = 0x200L;
    private static final long INIT_BIT_TOT_TERMI_DISTANCE = 0x400L;
    private long initBits = 0x7ffL;

    private int numRoutes;
    private int numScheduledRoutes;
    private int totElements;
    private ImmutableList.Builder<String> unassignedElementIds = ImmutableList.builder();
    private double totCost;
    private @Nullable Duration totTime;
    private @Nullable Duration totIdleTime;
    private @Nullable Duration totProdTime;
    private @Nullable Duration totTranTime;
    private @Nullable Duration totTermiTime;
    private @Nullable Quantity<Length> totDistance;
    private @Nullable Quantity<Length> totTermiDistance;
    private ImmutableList.Builder<Violation> jobViolations = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code SolutionHeader} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(SolutionHeader instance) {
      return from((AbstractOptimizationConfig.AbstractSolutionHeader) instance);
    }

    /**
     * Copy abstract value type {@code AbstractSolutionHeader} instance into builder.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    final Builder from(AbstractOptimizationConfig.AbstractSolutionHeader instance) {
      Objects.requireNonNull(instance, "instance");
      this.numRoutes(instance.numRoutes());
      this.numScheduledRoutes(instance.numScheduledRoutes());
      this.totElements(instance.totElements());
      addAllUnassignedElementIds(instance.unassignedElementIds());
      this.totCost(instance.totCost());
      this.totTime(instance.totTime());
      this.totIdleTime(instance.totIdleTime());
      this.totProdTime(instance.totProdTime());
      this.totTranTime(instance.totTranTime());
      this.totTermiTime(instance.totTermiTime());
      this.totDistance(instance.totDistance());
      this.totTermiDistance(instance.totTermiDistance());
      addAllJobViolations(instance.jobViolations());
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#numRoutes() numRoutes} attribute.
     * @param numRoutes The value for numRoutes 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("numRoutes")
    public final Builder numRoutes(int numRoutes) {
      this.numRoutes = numRoutes;
      initBits &= ~INIT_BIT_NUM_ROUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#numScheduledRoutes() numScheduledRoutes} attribute.
     * @param numScheduledRoutes The value for numScheduledRoutes 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("numScheduledRoutes")
    public final Builder numScheduledRoutes(int numScheduledRoutes) {
      this.numScheduledRoutes = numScheduledRoutes;
      initBits &= ~INIT_BIT_NUM_SCHEDULED_ROUTES;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totElements() totElements} attribute.
     * @param totElements The value for totElements 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totElements")
    public final Builder totElements(int totElements) {
      this.totElements = totElements;
      initBits &= ~INIT_BIT_TOT_ELEMENTS;
      return this;
    }

    /**
     * Adds one element to {@link SolutionHeader#unassignedElementIds() unassignedElementIds} list.
     * @param element A unassignedElementIds element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUnassignedElementIds(String element) {
      this.unassignedElementIds.add(element);
      return this;
    }

    /**
     * Adds elements to {@link SolutionHeader#unassignedElementIds() unassignedElementIds} list.
     * @param elements An array of unassignedElementIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addUnassignedElementIds(String... elements) {
      this.unassignedElementIds.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link SolutionHeader#unassignedElementIds() unassignedElementIds} list.
     * @param elements An iterable of unassignedElementIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("unassignedElementIds")
    public final Builder unassignedElementIds(Iterable<String> elements) {
      this.unassignedElementIds = ImmutableList.builder();
      return addAllUnassignedElementIds(elements);
    }

    /**
     * Adds elements to {@link SolutionHeader#unassignedElementIds() unassignedElementIds} list.
     * @param elements An iterable of unassignedElementIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllUnassignedElementIds(Iterable<String> elements) {
      this.unassignedElementIds.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totCost() totCost} attribute.
     * @param totCost The value for totCost 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totCost")
    public final Builder totCost(double totCost) {
      this.totCost = totCost;
      initBits &= ~INIT_BIT_TOT_COST;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totTime() totTime} attribute.
     * @param totTime The value for totTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder totTime(Duration totTime) {
      this.totTime = Objects.requireNonNull(totTime, "totTime");
      initBits &= ~INIT_BIT_TOT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totIdleTime() totIdleTime} attribute.
     * @param totIdleTime The value for totIdleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totIdleTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder totIdleTime(Duration totIdleTime) {
      this.totIdleTime = Objects.requireNonNull(totIdleTime, "totIdleTime");
      initBits &= ~INIT_BIT_TOT_IDLE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totProdTime() totProdTime} attribute.
     * @param totProdTime The value for totProdTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totProdTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder totProdTime(Duration totProdTime) {
      this.totProdTime = Objects.requireNonNull(totProdTime, "totProdTime");
      initBits &= ~INIT_BIT_TOT_PROD_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totTranTime() totTranTime} attribute.
     * @param totTranTime The value for totTranTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totTranTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder totTranTime(Duration totTranTime) {
      this.totTranTime = Objects.requireNonNull(totTranTime, "totTranTime");
      initBits &= ~INIT_BIT_TOT_TRAN_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totTermiTime() totTermiTime} attribute.
     * @param totTermiTime The value for totTermiTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totTermiTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder totTermiTime(Duration totTermiTime) {
      this.totTermiTime = Objects.requireNonNull(totTermiTime, "totTermiTime");
      initBits &= ~INIT_BIT_TOT_TERMI_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totDistance() totDistance} attribute.
     * @param totDistance The value for totDistance 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totDistance")
    public final Builder totDistance(Quantity<Length> totDistance) {
      this.totDistance = Objects.requireNonNull(totDistance, "totDistance");
      initBits &= ~INIT_BIT_TOT_DISTANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link SolutionHeader#totTermiDistance() totTermiDistance} attribute.
     * @param totTermiDistance The value for totTermiDistance 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("totTermiDistance")
    public final Builder totTermiDistance(Quantity<Length> totTermiDistance) {
      this.totTermiDistance = Objects.requireNonNull(totTermiDistance, "totTermiDistance");
      initBits &= ~INIT_BIT_TOT_TERMI_DISTANCE;
      return this;
    }

    /**
     * Adds one element to {@link SolutionHeader#jobViolations() jobViolations} list.
     * @param element A jobViolations element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addJobViolations(Violation element) {
      this.jobViolations.add(element);
      return this;
    }

    /**
     * Adds elements to {@link SolutionHeader#jobViolations() jobViolations} list.
     * @param elements An array of jobViolations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addJobViolations(Violation... elements) {
      this.jobViolations.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link SolutionHeader#jobViolations() jobViolations} list.
     * @param elements An iterable of jobViolations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("jobViolations")
    public final Builder jobViolations(Iterable<? extends Violation> elements) {
      this.jobViolations = ImmutableList.builder();
      return addAllJobViolations(elements);
    }

    /**
     * Adds elements to {@link SolutionHeader#jobViolations() jobViolations} list.
     * @param elements An iterable of jobViolations elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllJobViolations(Iterable<? extends Violation> elements) {
      this.jobViolations.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link SolutionHeader SolutionHeader}.
     * @return An immutable instance of SolutionHeader
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public SolutionHeader build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new SolutionHeader(
          null,
          numRoutes,
          numScheduledRoutes,
          totElements,
          unassignedElementIds.build(),
          totCost,
          totTime,
          totIdleTime,
          totProdTime,
          totTranTime,
          totTermiTime,
          totDistance,
          totTermiDistance,
          jobViolations.build());
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NUM_ROUTES) != 0) attributes.add("numRoutes");
      if ((initBits & INIT_BIT_NUM_SCHEDULED_ROUTES) != 0) attributes.add("numScheduledRoutes");
      if ((initBits & INIT_BIT_TOT_ELEMENTS) != 0) attributes.add("totElements");
      if ((initBits & INIT_BIT_TOT_COST) != 0) attributes.add("totCost");
      if ((initBits & INIT_BIT_TOT_TIME) != 0) attributes.add("totTime");
      if ((initBits & INIT_BIT_TOT_IDLE_TIME) != 0) attributes.add("totIdleTime");
      if ((initBits & INIT_BIT_TOT_PROD_TIME) != 0) attributes.add("totProdTime");
      if ((initBits & INIT_BIT_TOT_TRAN_TIME) != 0) attributes.add("totTranTime");
      if ((initBits & INIT_BIT_TOT_TERMI_TIME) != 0) attributes.add("totTermiTime");
      if ((initBits & INIT_BIT_TOT_DISTANCE) != 0) attributes.add("totDistance");
      if ((initBits & INIT_BIT_TOT_TERMI_DISTANCE) != 0) attributes.add("totTermiDistance");
      return "Cannot build SolutionHeader, some of required attributes are not set " + attributes;
    }
  }
}
