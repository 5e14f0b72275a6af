package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class MinimalRouteElementDetail extends AbstractOptimizationConfig.AbstractMinimalRouteElementDetail {
  private final String elementId;
  private final Instant arrivalTime;
  private final Duration durationTime;
  private final Instant departureTime;
  private final ZoneId zoneId;
  private final String visitorId;
  private final int choosenWorkingHoursIndex;

  private MinimalRouteElementDetail(
      String elementId,
      Instant arrivalTime,
      Duration durationTime,
      Instant departureTime,
      ZoneId zoneId,
      String visitorId) {
    this.elementId = Objects.requireNonNull(elementId, "elementId");
    this.arrivalTime = Objects.requireNonNull(arrivalTime, "arrivalTime");
    this.durationTime = Objects.requireNonNull(durationTime, "durationTime");
    this.departureTime = Objects.requireNonNull(departureTime, "departureTime");
    this.zoneId = Objects.requireNonNull(zoneId, "zoneId");
    this.visitorId = Objects.requireNonNull(visitorId, "visitorId");
    this.choosenWorkingHoursIndex = super.choosenWorkingHoursIndex();
  }

  private MinimalRouteElementDetail(Builder builder) {
    this.elementId = builder.elementId;
    this.arrivalTime = builder.arrivalTime;
    this.durationTime = builder.durationTime;
    this.departureTime = builder.departureTime;
    this.zoneId = builder.zoneId;
    this.visitorId = builder.visitorId;
    this.choosenWorkingHoursIndex = builder.choosenWorkingHoursIndexIsSet()
        ? builder.choosenWorkingHoursIndex
        : super.choosenWorkingHoursIndex();
  }

  private MinimalRouteElementDetail(
      String elementId,
      Instant arrivalTime,
      Duration durationTime,
      Instant departureTime,
      ZoneId zoneId,
      String visitorId,
      int choosenWorkingHoursIndex) {
    this.elementId = elementId;
    this.arrivalTime = arrivalTime;
    this.durationTime = durationTime;
    this.departureTime = departureTime;
    this.zoneId = zoneId;
    this.visitorId = visitorId;
    this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
  }

  /**
   * @return The value of the {@code elementId} attribute
   */
  @JsonProperty("elementId")
  @Override
  public final String elementId() {
    return elementId;
  }

  /**
   * @return The value of the {@code arrivalTime} attribute
   */
  @JsonProperty("arrivalTime")
  @Override
  public final Instant arrivalTime() {
    return arrivalTime;
  }

  /**
   * @return The value of the {@code durationTime} attribute
   */
  @JsonProperty("durationTime")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final Duration durationTime() {
    return durationTime;
  }

  /**
   * @return The value of the {@code departureTime} attribute
   */
  @JsonProperty("departureTime")
  @Override
  public final Instant departureTime() {
    return departureTime;
  }

  /**
   * @return The value of the {@code zoneId} attribute
   */
  @JsonProperty("zoneId")
  @Override
  public final ZoneId zoneId() {
    return zoneId;
  }

  /**
   * @return The value of the {@code visitorId} attribute
   */
  @JsonProperty("visitorId")
  @Override
  public final String visitorId() {
    return visitorId;
  }

  /**
   * @return The value of the {@code choosenWorkingHoursIndex} attribute
   */
  @JsonProperty("choosenWorkingHoursIndex")
  @Override
  public final int choosenWorkingHoursIndex() {
    return choosenWorkingHoursIndex;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#elementId() elementId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elementId
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withElementId(String value) {
    String newValue = Objects.requireNonNull(value, "elementId");
    if (this.elementId.equals(newValue)) return this;
    return new MinimalRouteElementDetail(newValue, this.arrivalTime, this.durationTime, this.departureTime, this.zoneId, this.visitorId, this.choosenWorkingHoursIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#arrivalTime() arrivalTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for arrivalTime
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withArrivalTime(Instant value) {
    if (this.arrivalTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "arrivalTime");
    return new MinimalRouteElementDetail(this.elementId, newValue, this.durationTime, this.departureTime, this.zoneId, this.visitorId, this.choosenWorkingHoursIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#durationTime() durationTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for durationTime
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withDurationTime(Duration value) {
    if (this.durationTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "durationTime");
    return new MinimalRouteElementDetail(this.elementId, this.arrivalTime, newValue, this.departureTime, this.zoneId, this.visitorId, this.choosenWorkingHoursIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#departureTime() departureTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for departureTime
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withDepartureTime(Instant value) {
    if (this.departureTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "departureTime");
    return new MinimalRouteElementDetail(this.elementId, this.arrivalTime, this.durationTime, newValue, this.zoneId, this.visitorId, this.choosenWorkingHoursIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#zoneId() zoneId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zoneId
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withZoneId(ZoneId value) {
    if (this.zoneId == value) return this;
    ZoneId newValue = Objects.requireNonNull(value, "zoneId");
    return new MinimalRouteElementDetail(this.elementId, this.arrivalTime, this.durationTime, this.departureTime, newValue, this.visitorId, this.choosenWorkingHoursIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#visitorId() visitorId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for visitorId
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withVisitorId(String value) {
    String newValue = Objects.requireNonNull(value, "visitorId");
    if (this.visitorId.equals(newValue)) return this;
    return new MinimalRouteElementDetail(this.elementId, this.arrivalTime, this.durationTime, this.departureTime, this.zoneId, newValue, this.choosenWorkingHoursIndex);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for choosenWorkingHoursIndex
   * @return A modified copy of the {@code this} object
   */
  public final MinimalRouteElementDetail withChoosenWorkingHoursIndex(int value) {
    if (this.choosenWorkingHoursIndex == value) return this;
    return new MinimalRouteElementDetail(this.elementId, this.arrivalTime, this.durationTime, this.departureTime, this.zoneId, this.visitorId, value);
  }

  /**
   * This instance is equal to all instances of {@code MinimalRouteElementDetail} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof MinimalRouteElementDetail
        && equalTo(0, (MinimalRouteElementDetail) another);
  }

  private boolean equalTo(int synthetic, MinimalRouteElementDetail another) {
    return elementId.equals(another.elementId)
        && arrivalTime.equals(another.arrivalTime)
        && durationTime.equals(another.durationTime)
        && departureTime.equals(another.departureTime)
        && zoneId.equals(another.zoneId)
        && visitorId.equals(another.visitorId)
        && choosenWorkingHoursIndex == another.choosenWorkingHoursIndex;
  }

  /**
   * Computes a hash code from attributes: {@code elementId}, {@code arrivalTime}, {@code durationTime}, {@code departureTime}, {@code zoneId}, {@code visitorId}, {@code choosenWorkingHoursIndex}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + elementId.hashCode();
    h += (h << 5) + arrivalTime.hashCode();
    h += (h << 5) + durationTime.hashCode();
    h += (h << 5) + departureTime.hashCode();
    h += (h << 5) + zoneId.hashCode();
    h += (h << 5) + visitorId.hashCode();
    h += (h << 5) + choosenWorkingHoursIndex;
    return h;
  }

  /**
   * Prints the immutable value {@code MinimalRouteElementDetail} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("MinimalRouteElementDetail")
        .omitNullValues()
        .add("elementId", elementId)
        .add("arrivalTime", arrivalTime)
        .add("durationTime", durationTime)
        .add("departureTime", departureTime)
        .add("zoneId", zoneId)
        .add("visitorId", visitorId)
        .add("choosenWorkingHoursIndex", choosenWorkingHoursIndex)
        .toString();
  }

  /**
   * Construct a new immutable {@code MinimalRouteElementDetail} instance.
   * @param elementId The value for the {@code elementId} attribute
   * @param arrivalTime The value for the {@code arrivalTime} attribute
   * @param durationTime The value for the {@code durationTime} attribute
   * @param departureTime The value for the {@code departureTime} attribute
   * @param zoneId The value for the {@code zoneId} attribute
   * @param visitorId The value for the {@code visitorId} attribute
   * @return An immutable MinimalRouteElementDetail instance
   */
  public static MinimalRouteElementDetail of(String elementId, Instant arrivalTime, Duration durationTime, Instant departureTime, ZoneId zoneId, String visitorId) {
    return new MinimalRouteElementDetail(elementId, arrivalTime, durationTime, departureTime, zoneId, visitorId);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MinimalRouteElementDetail instance
   */
  static MinimalRouteElementDetail copyOf(AbstractOptimizationConfig.AbstractMinimalRouteElementDetail instance) {
    if (instance instanceof MinimalRouteElementDetail) {
      return (MinimalRouteElementDetail) instance;
    }
    return builder()
        .elementId(instance.elementId())
        .arrivalTime(instance.arrivalTime())
        .durationTime(instance.durationTime())
        .departureTime(instance.departureTime())
        .zoneId(instance.zoneId())
        .visitorId(instance.visitorId())
        .choosenWorkingHoursIndex(instance.choosenWorkingHoursIndex())
        .build();
  }

  /**
   * Creates a builder for {@link MinimalRouteElementDetail MinimalRouteElementDetail}.
   * <pre>
   * MinimalRouteElementDetail.builder()
   *    .elementId(String) // required {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#elementId() elementId}
   *    .arrivalTime(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#arrivalTime() arrivalTime}
   *    .durationTime(java.time.Duration) // required {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#durationTime() durationTime}
   *    .departureTime(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#departureTime() departureTime}
   *    .zoneId(java.time.ZoneId) // required {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#zoneId() zoneId}
   *    .visitorId(String) // required {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#visitorId() visitorId}
   *    .choosenWorkingHoursIndex(int) // optional {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex}
   *    .build();
   * </pre>
   * @return A new MinimalRouteElementDetail builder
   */
  public static ElementIdBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link MinimalRouteElementDetail MinimalRouteElementDetail}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ElementIdBuildStage, ArrivalTimeBuildStage, DurationTimeBuildStage, DepartureTimeBuildStage, ZoneIdBuildStage, VisitorIdBuildStage, BuildFinal {
    private static final long INIT_BIT_ELEMENT_ID = 0x1L;
    private static final long INIT_BIT_ARRIVAL_TIME = 0x2L;
    private static final long INIT_BIT_DURATION_TIME = 0x4L;
    private static final long INIT_BIT_DEPARTURE_TIME = 0x8L;
    private static final long INIT_BIT_ZONE_ID = 0x10L;
    private static final long INIT_BIT_VISITOR_ID = 0x20L;
    private static final long OPT_BIT_CHOOSEN_WORKING_HOURS_INDEX = 0x1L;
    private long initBits = 0x3fL;
    private long optBits;

    private @Nullable String elementId;
    private @Nullable Instant arrivalTime;
    private @Nullable Duration durationTime;
    private @Nullable Instant departureTime;
    private @Nullable ZoneId zoneId;
    private @Nullable String visitorId;
    private int choosenWorkingHoursIndex;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#elementId() elementId} attribute.
     * <p><em>This is a required attribute.</em>
     * @param elementId The value for elementId 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("elementId")
    @CanIgnoreReturnValue 
    public final Builder elementId(String elementId) {
      checkNotIsSet(elementIdIsSet(), "elementId");
      this.elementId = Objects.requireNonNull(elementId, "elementId");
      initBits &= ~INIT_BIT_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#arrivalTime() arrivalTime} attribute.
     * <p><em>This is a required attribute.</em>
     * @param arrivalTime The value for arrivalTime 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("arrivalTime")
    @CanIgnoreReturnValue 
    public final Builder arrivalTime(Instant arrivalTime) {
      checkNotIsSet(arrivalTimeIsSet(), "arrivalTime");
      this.arrivalTime = Objects.requireNonNull(arrivalTime, "arrivalTime");
      initBits &= ~INIT_BIT_ARRIVAL_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#durationTime() durationTime} attribute.
     * <p><em>This is a required attribute.</em>
     * @param durationTime The value for durationTime 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("durationTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder durationTime(Duration durationTime) {
      checkNotIsSet(durationTimeIsSet(), "durationTime");
      this.durationTime = Objects.requireNonNull(durationTime, "durationTime");
      initBits &= ~INIT_BIT_DURATION_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#departureTime() departureTime} attribute.
     * <p><em>This is a required attribute.</em>
     * @param departureTime The value for departureTime 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("departureTime")
    @CanIgnoreReturnValue 
    public final Builder departureTime(Instant departureTime) {
      checkNotIsSet(departureTimeIsSet(), "departureTime");
      this.departureTime = Objects.requireNonNull(departureTime, "departureTime");
      initBits &= ~INIT_BIT_DEPARTURE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#zoneId() zoneId} attribute.
     * <p><em>This is a required attribute.</em>
     * @param zoneId The value for zoneId 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("zoneId")
    @CanIgnoreReturnValue 
    public final Builder zoneId(ZoneId zoneId) {
      checkNotIsSet(zoneIdIsSet(), "zoneId");
      this.zoneId = Objects.requireNonNull(zoneId, "zoneId");
      initBits &= ~INIT_BIT_ZONE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#visitorId() visitorId} attribute.
     * <p><em>This is a required attribute.</em>
     * @param visitorId The value for visitorId 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("visitorId")
    @CanIgnoreReturnValue 
    public final Builder visitorId(String visitorId) {
      checkNotIsSet(visitorIdIsSet(), "visitorId");
      this.visitorId = Objects.requireNonNull(visitorId, "visitorId");
      initBits &= ~INIT_BIT_VISITOR_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex} attribute.
     * <p><em>This is an optional attribute</em>, initialized with {@link AbstractOptimizationConfig.AbstractMinimalRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex} when not set.
     * @param choosenWorkingHoursIndex The value for choosenWorkingHoursIndex 
     * @return {@code this} builder for chained invocation
     */
    @Override
    @JsonProperty("choosenWorkingHoursIndex")
    @CanIgnoreReturnValue 
    public final Builder choosenWorkingHoursIndex(int choosenWorkingHoursIndex) {
      checkNotIsSet(choosenWorkingHoursIndexIsSet(), "choosenWorkingHoursIndex");
      this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
      optBits |= OPT_BIT_CHOOSEN_WORKING_HOURS_INDEX;
      return this;
    }

    /**
     * Builds a new {@link MinimalRouteElementDetail MinimalRouteElementDetail}.
     * @return An immutable instance of MinimalRouteElementDetail
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final MinimalRouteElementDetail build() {
      checkRequiredAttributes();
      return new MinimalRouteElementDetail(this);
    }

    private boolean choosenWorkingHoursIndexIsSet() {
      return (optBits & OPT_BIT_CHOOSEN_WORKING_HOURS_INDEX) != 0;
    }

    private boolean elementIdIsSet() {
      return (initBits & INIT_BIT_ELEMENT_ID) == 0;
    }

    private boolean arrivalTimeIsSet() {
      return (initBits & INIT_BIT_ARRIVAL_TIME) == 0;
    }

    private boolean durationTimeIsSet() {
      return (initBits & INIT_BIT_DURATION_TIME) == 0;
    }

    private boolean departureTimeIsSet() {
      return (initBits & INIT_BIT_DEPARTURE_TIME) == 0;
    }

    private boolean zoneIdIsSet() {
      return (initBits & INIT_BIT_ZONE_ID) == 0;
    }

    private boolean visitorIdIsSet() {
      return (initBits & INIT_BIT_VISITOR_ID) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of MinimalRouteElementDetail is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!elementIdIsSet()) attributes.add("elementId");
      if (!arrivalTimeIsSet()) attributes.add("arrivalTime");
      if (!durationTimeIsSet()) attributes.add("durationTime");
      if (!departureTimeIsSet()) attributes.add("departureTime");
      if (!zoneIdIsSet()) attributes.add("zoneId");
      if (!visitorIdIsSet()) attributes.add("visitorId");
      return "Cannot build MinimalRouteElementDetail, some of required attributes are not set " + attributes;
    }
  }

  /** Jackson delegating creator: builds an instance from the deserialized {@link Json} holder. */
  @Deprecated 
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static MinimalRouteElementDetail fromJson(Json json) {
    Builder builder = (Builder) builder();
    if (json.elementId != null) {
      builder.elementId(json.elementId);
    }
    if (json.arrivalTime != null) {
      builder.arrivalTime(json.arrivalTime);
    }
    if (json.durationTime != null) {
      builder.durationTime(json.durationTime);
    }
    if (json.departureTime != null) {
      builder.departureTime(json.departureTime);
    }
    if (json.zoneId != null) {
      builder.zoneId(json.zoneId);
    }
    if (json.visitorId != null) {
      builder.visitorId(json.visitorId);
    }
    if (json.choosenWorkingHoursIndexIsSet) {
      builder.choosenWorkingHoursIndex(json.choosenWorkingHoursIndex);
    }
    return builder.build();
  }

  /** Mutable holder filled by Jackson; its accessors are not meant to be called. */
  @Deprecated 
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractMinimalRouteElementDetail {
    @Nullable String elementId;
    @Nullable Instant arrivalTime;
    @Nullable Duration durationTime;
    @Nullable Instant departureTime;
    @Nullable ZoneId zoneId;
    @Nullable String visitorId;
    int choosenWorkingHoursIndex;
    boolean choosenWorkingHoursIndexIsSet;
    @JsonProperty("elementId")
    public final void setElementId(String elementId) {
      this.elementId = elementId;
    }
    @JsonProperty("arrivalTime")
    public final void setArrivalTime(Instant arrivalTime) {
      this.arrivalTime = arrivalTime;
    }
    @JsonProperty("durationTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setDurationTime(Duration durationTime) {
      this.durationTime = durationTime;
    }
    @JsonProperty("departureTime")
    public final void setDepartureTime(Instant departureTime) {
      this.departureTime = departureTime;
    }
    @JsonProperty("zoneId")
    public final void setZoneId(ZoneId zoneId) {
      this.zoneId = zoneId;
    }
    @JsonProperty("visitorId")
    public final void setVisitorId(String visitorId) {
      this.visitorId = visitorId;
    }
    @JsonProperty("choosenWorkingHoursIndex")
    public final void setChoosenWorkingHoursIndex(int choosenWorkingHoursIndex) {
      this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
      this.choosenWorkingHoursIndexIsSet = true;
    }
    @Override
    public final String elementId() { throw new UnsupportedOperationException(); }
    @Override
    public final Instant arrivalTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration durationTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Instant departureTime() { throw new UnsupportedOperationException(); }
    @Override
    public final ZoneId zoneId() { throw new UnsupportedOperationException(); }
    @Override
    public final String visitorId() { throw new UnsupportedOperationException(); }
    @Override
    public final int choosenWorkingHoursIndex() { throw new UnsupportedOperationException(); }
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface ElementIdBuildStage {
    ArrivalTimeBuildStage elementId(String elementId);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface ArrivalTimeBuildStage {
    DurationTimeBuildStage arrivalTime(Instant arrivalTime);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface DurationTimeBuildStage {
    DepartureTimeBuildStage durationTime(Duration durationTime);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface DepartureTimeBuildStage {
    ZoneIdBuildStage departureTime(Instant departureTime);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface ZoneIdBuildStage {
    VisitorIdBuildStage zoneId(ZoneId zoneId);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface VisitorIdBuildStage {
    BuildFinal visitorId(String visitorId);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMinimalRouteElementDetail", generator = "Immutables")
  public interface BuildFinal {
    BuildFinal choosenWorkingHoursIndex(int choosenWorkingHoursIndex);
    MinimalRouteElementDetail build();
  }
}
