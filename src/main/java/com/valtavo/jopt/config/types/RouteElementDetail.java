package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem.ScheduleStatus;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
@Immutable
public final class RouteElementDetail extends AbstractOptimizationConfig.AbstractRouteElementDetail {
  private final String elementId;
  private final Instant startTime;
  private final Instant arrivalTime;
  private final Instant departureTime;
  private final Duration transitionTime;
  private final @Nullable Position effectivePosition;
  private final Duration idleTime;
  private final ZoneId zoneId;
  private final boolean isUnlocatedIdleTime;
  private final Duration whiteSpaceIdleTime;
  private final Duration durationTime;
  private final Quantity<Length> transitionDistance;
  private final int choosenWorkingHoursIndex;
  private final Duration earlyDeviation;
  private final Duration lateDeviation;
  private final ScheduleStatus scheduleStatus;
  private final String visitorId;
  private final double[] loadChange;
  private final double[] curCapacity;
  private final @Nullable INodeDepot beforeVisitNodeDepot;
  private final @Nullable INodeDepot afterVisitNodeDepot;
  private final @Nullable List<Violation> nodeViolations;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  private RouteElementDetail(
      String elementId,
      Instant startTime,
      Instant arrivalTime,
      Instant departureTime,
      Duration transitionTime,
      Optional<? extends Position> effectivePosition,
      Duration idleTime,
      Duration durationTime,
      Quantity<Length> transitionDistance,
      Optional<? extends INodeDepot> beforeVisitNodeDepot,
      Optional<? extends INodeDepot> afterVisitNodeDepot,
      Optional<? extends List<Violation>> nodeViolations) {
    this.elementId = Objects.requireNonNull(elementId, "elementId");
    this.startTime = Objects.requireNonNull(startTime, "startTime");
    this.arrivalTime = Objects.requireNonNull(arrivalTime, "arrivalTime");
    this.departureTime = Objects.requireNonNull(departureTime, "departureTime");
    this.transitionTime = Objects.requireNonNull(transitionTime, "transitionTime");
    this.effectivePosition = effectivePosition.orElse(null);
    this.idleTime = Objects.requireNonNull(idleTime, "idleTime");
    this.durationTime = Objects.requireNonNull(durationTime, "durationTime");
    this.transitionDistance = Objects.requireNonNull(transitionDistance, "transitionDistance");
    this.beforeVisitNodeDepot = beforeVisitNodeDepot.orElse(null);
    this.afterVisitNodeDepot = afterVisitNodeDepot.orElse(null);
    this.nodeViolations = nodeViolations.orElse(null);
    this.zoneId = initShim.zoneId();
    this.isUnlocatedIdleTime = initShim.isUnlocatedIdleTime();
    this.whiteSpaceIdleTime = initShim.whiteSpaceIdleTime();
    this.choosenWorkingHoursIndex = initShim.choosenWorkingHoursIndex();
    this.earlyDeviation = initShim.earlyDeviation();
    this.lateDeviation = initShim.lateDeviation();
    this.scheduleStatus = initShim.scheduleStatus();
    this.visitorId = initShim.visitorId();
    this.loadChange = initShim.loadChange();
    this.curCapacity = initShim.curCapacity();
    this.initShim = null;
  }

  private RouteElementDetail(Builder builder) {
    this.elementId = builder.elementId;
    this.startTime = builder.startTime;
    this.arrivalTime = builder.arrivalTime;
    this.departureTime = builder.departureTime;
    this.transitionTime = builder.transitionTime;
    this.effectivePosition = builder.effectivePosition;
    this.idleTime = builder.idleTime;
    this.durationTime = builder.durationTime;
    this.transitionDistance = builder.transitionDistance;
    this.beforeVisitNodeDepot = builder.beforeVisitNodeDepot;
    this.afterVisitNodeDepot = builder.afterVisitNodeDepot;
    this.nodeViolations = builder.nodeViolations;
    if (builder.zoneIdIsSet()) {
      initShim.zoneId(builder.zoneId);
    }
    if (builder.isUnlocatedIdleTimeIsSet()) {
      initShim.isUnlocatedIdleTime(builder.isUnlocatedIdleTime);
    }
    if (builder.whiteSpaceIdleTimeIsSet()) {
      initShim.whiteSpaceIdleTime(builder.whiteSpaceIdleTime);
    }
    if (builder.choosenWorkingHoursIndexIsSet()) {
      initShim.choosenWorkingHoursIndex(builder.choosenWorkingHoursIndex);
    }
    if (builder.earlyDeviationIsSet()) {
      initShim.earlyDeviation(builder.earlyDeviation);
    }
    if (builder.lateDeviationIsSet()) {
      initShim.lateDeviation(builder.lateDeviation);
    }
    if (builder.scheduleStatusIsSet()) {
      initShim.scheduleStatus(builder.scheduleStatus);
    }
    if (builder.visitorIdIsSet()) {
      initShim.visitorId(builder.visitorId);
    }
    if (builder.loadChangeIsSet()) {
      initShim.loadChange(builder.loadChange);
    }
    if (builder.curCapacityIsSet()) {
      initShim.curCapacity(builder.curCapacity);
    }
    this.zoneId = initShim.zoneId();
    this.isUnlocatedIdleTime = initShim.isUnlocatedIdleTime();
    this.whiteSpaceIdleTime = initShim.whiteSpaceIdleTime();
    this.choosenWorkingHoursIndex = initShim.choosenWorkingHoursIndex();
    this.earlyDeviation = initShim.earlyDeviation();
    this.lateDeviation = initShim.lateDeviation();
    this.scheduleStatus = initShim.scheduleStatus();
    this.visitorId = initShim.visitorId();
    this.loadChange = initShim.loadChange();
    this.curCapacity = initShim.curCapacity();
    this.initShim = null;
  }

  private RouteElementDetail(
      String elementId,
      Instant startTime,
      Instant arrivalTime,
      Instant departureTime,
      Duration transitionTime,
      @Nullable Position effectivePosition,
      Duration idleTime,
      ZoneId zoneId,
      boolean isUnlocatedIdleTime,
      Duration whiteSpaceIdleTime,
      Duration durationTime,
      Quantity<Length> transitionDistance,
      int choosenWorkingHoursIndex,
      Duration earlyDeviation,
      Duration lateDeviation,
      ScheduleStatus scheduleStatus,
      String visitorId,
      double[] loadChange,
      double[] curCapacity,
      @Nullable INodeDepot beforeVisitNodeDepot,
      @Nullable INodeDepot afterVisitNodeDepot,
      @Nullable List<Violation> nodeViolations) {
    this.elementId = elementId;
    this.startTime = startTime;
    this.arrivalTime = arrivalTime;
    this.departureTime = departureTime;
    this.transitionTime = transitionTime;
    this.effectivePosition = effectivePosition;
    this.idleTime = idleTime;
    this.zoneId = zoneId;
    this.isUnlocatedIdleTime = isUnlocatedIdleTime;
    this.whiteSpaceIdleTime = whiteSpaceIdleTime;
    this.durationTime = durationTime;
    this.transitionDistance = transitionDistance;
    this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
    this.earlyDeviation = earlyDeviation;
    this.lateDeviation = lateDeviation;
    this.scheduleStatus = scheduleStatus;
    this.visitorId = visitorId;
    this.loadChange = loadChange;
    this.curCapacity = curCapacity;
    this.beforeVisitNodeDepot = beforeVisitNodeDepot;
    this.afterVisitNodeDepot = afterVisitNodeDepot;
    this.nodeViolations = nodeViolations;
    this.initShim = null;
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
   * @return The value of the {@code startTime} attribute
   */
  @JsonProperty("startTime")
  @Override
  public final Instant startTime() {
    return startTime;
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
   * @return The value of the {@code departureTime} attribute
   */
  @JsonProperty("departureTime")
  @Override
  public final Instant departureTime() {
    return departureTime;
  }

  /**
   * @return The value of the {@code transitionTime} attribute
   */
  @JsonProperty("transitionTime")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final Duration transitionTime() {
    return transitionTime;
  }

  /**
   * @return The value of the {@code effectivePosition} attribute
   */
  @JsonProperty("effectivePosition")
  @Override
  public final Optional<Position> effectivePosition() {
    return Optional.ofNullable(effectivePosition);
  }

  /**
   * @return The value of the {@code idleTime} attribute
   */
  @JsonProperty("idleTime")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final Duration idleTime() {
    return idleTime;
  }

  /**
   * @return The value of the {@code zoneId} attribute
   */
  @JsonProperty("zoneId")
  @Override
  public final ZoneId zoneId() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.zoneId()
        : this.zoneId;
  }

  /**
   * @return The value of the {@code isUnlocatedIdleTime} attribute
   */
  @JsonProperty("isUnlocatedIdleTime")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final boolean isUnlocatedIdleTime() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.isUnlocatedIdleTime()
        : this.isUnlocatedIdleTime;
  }

  /**
   * @return The value of the {@code whiteSpaceIdleTime} attribute
   */
  @JsonProperty("whiteSpaceIdleTime")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final Duration whiteSpaceIdleTime() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.whiteSpaceIdleTime()
        : this.whiteSpaceIdleTime;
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
   * @return The value of the {@code transitionDistance} attribute
   */
  @JsonProperty("transitionDistance")
  @Override
  public final Quantity<Length> transitionDistance() {
    return transitionDistance;
  }

  /**
   * @return The value of the {@code choosenWorkingHoursIndex} attribute
   */
  @JsonProperty("choosenWorkingHoursIndex")
  @Override
  public final int choosenWorkingHoursIndex() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.choosenWorkingHoursIndex()
        : this.choosenWorkingHoursIndex;
  }

  /**
   * @return The value of the {@code earlyDeviation} attribute
   */
  @JsonProperty("earlyDeviation")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final Duration earlyDeviation() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.earlyDeviation()
        : this.earlyDeviation;
  }

  /**
   * @return The value of the {@code lateDeviation} attribute
   */
  @JsonProperty("lateDeviation")
  @JsonFormat(shape=JsonFormat.Shape.STRING)
  @Override
  public final Duration lateDeviation() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.lateDeviation()
        : this.lateDeviation;
  }

  /**
   * @return The value of the {@code scheduleStatus} attribute
   */
  @JsonProperty("scheduleStatus")
  @Override
  public final ScheduleStatus scheduleStatus() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.scheduleStatus()
        : this.scheduleStatus;
  }

  /**
   * @return The value of the {@code visitorId} attribute
   */
  @JsonProperty("visitorId")
  @Override
  public final String visitorId() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.visitorId()
        : this.visitorId;
  }

  /**
   * @return A cloned {@code loadChange} array
   */
  @JsonProperty("loadChange")
  @Override
  public final double[] loadChange() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.loadChange().clone()
        : this.loadChange.clone();
  }

  /**
   * @return A cloned {@code curCapacity} array
   */
  @JsonProperty("curCapacity")
  @Override
  public final double[] curCapacity() {
    InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.curCapacity().clone()
        : this.curCapacity.clone();
  }

  /**
   * @return The value of the {@code beforeVisitNodeDepot} attribute
   */
  @JsonProperty("beforeVisitNodeDepot")
  @Override
  public final Optional<INodeDepot> beforeVisitNodeDepot() {
    return Optional.ofNullable(beforeVisitNodeDepot);
  }

  /**
   * @return The value of the {@code afterVisitNodeDepot} attribute
   */
  @JsonProperty("afterVisitNodeDepot")
  @Override
  public final Optional<INodeDepot> afterVisitNodeDepot() {
    return Optional.ofNullable(afterVisitNodeDepot);
  }

  /**
   * @return The value of the {@code nodeViolations} attribute
   */
  @JsonProperty("nodeViolations")
  @Override
  public final Optional<List<Violation>> nodeViolations() {
    return Optional.ofNullable(nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#elementId() elementId} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for elementId
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withElementId(String value) {
    String newValue = Objects.requireNonNull(value, "elementId");
    if (this.elementId.equals(newValue)) return this;
    return new RouteElementDetail(
        newValue,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#startTime() startTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for startTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withStartTime(Instant value) {
    if (this.startTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "startTime");
    return new RouteElementDetail(
        this.elementId,
        newValue,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#arrivalTime() arrivalTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for arrivalTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withArrivalTime(Instant value) {
    if (this.arrivalTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "arrivalTime");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        newValue,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#departureTime() departureTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for departureTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withDepartureTime(Instant value) {
    if (this.departureTime == value) return this;
    Instant newValue = Objects.requireNonNull(value, "departureTime");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        newValue,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#transitionTime() transitionTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transitionTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withTransitionTime(Duration value) {
    if (this.transitionTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "transitionTime");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        newValue,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition} attribute.
   * @param value The value for effectivePosition
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withEffectivePosition(Position value) {
    Position newValue = Objects.requireNonNull(value, "effectivePosition");
    if (this.effectivePosition == newValue) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        newValue,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by using an optional value
   * for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition} attribute.
   * A reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for effectivePosition
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withEffectivePosition(Optional<? extends Position> optional) {
    @Nullable Position value = optional.orElse(null);
    if (this.effectivePosition == value) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        value,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#idleTime() idleTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for idleTime
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withIdleTime(Duration value) {
    if (this.idleTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "idleTime");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        newValue,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#zoneId() zoneId} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zoneId
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withZoneId(ZoneId value) {
    if (this.zoneId == value) return this;
    ZoneId newValue = Objects.requireNonNull(value, "zoneId");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        newValue,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object with {@link AbstractOptimizationConfig.AbstractRouteElementDetail#isUnlocatedIdleTime() isUnlocatedIdleTime} attribute changed.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isUnlocatedIdleTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withIsUnlocatedIdleTime(boolean value) {
    if (this.isUnlocatedIdleTime == value) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        value,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#whiteSpaceIdleTime() whiteSpaceIdleTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for whiteSpaceIdleTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withWhiteSpaceIdleTime(Duration value) {
    if (this.whiteSpaceIdleTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "whiteSpaceIdleTime");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        newValue,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#durationTime() durationTime} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for durationTime
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withDurationTime(Duration value) {
    if (this.durationTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "durationTime");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        newValue,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#transitionDistance() transitionDistance} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for transitionDistance
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withTransitionDistance(Quantity<Length> value) {
    if (this.transitionDistance == value) return this;
    Quantity<Length> newValue = Objects.requireNonNull(value, "transitionDistance");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        newValue,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for choosenWorkingHoursIndex
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withChoosenWorkingHoursIndex(int value) {
    if (this.choosenWorkingHoursIndex == value) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        value,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#earlyDeviation() earlyDeviation} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for earlyDeviation
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withEarlyDeviation(Duration value) {
    if (this.earlyDeviation == value) return this;
    Duration newValue = Objects.requireNonNull(value, "earlyDeviation");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        newValue,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#lateDeviation() lateDeviation} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for lateDeviation
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withLateDeviation(Duration value) {
    if (this.lateDeviation == value) return this;
    Duration newValue = Objects.requireNonNull(value, "lateDeviation");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        newValue,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#scheduleStatus() scheduleStatus} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for scheduleStatus
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withScheduleStatus(ScheduleStatus value) {
    if (this.scheduleStatus == value) return this;
    ScheduleStatus newValue = Objects.requireNonNull(value, "scheduleStatus");
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        newValue,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#visitorId() visitorId} attribute.
   * A equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for visitorId
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withVisitorId(String value) {
    String newValue = Objects.requireNonNull(value, "visitorId");
    if (this.visitorId.equals(newValue)) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        newValue,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object with {@link AbstractOptimizationConfig.AbstractRouteElementDetail#loadChange() loadChange} attribute set.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withLoadChange(double... elements) {
    double[] newValue = elements.clone();
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        newValue,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object with {@link AbstractOptimizationConfig.AbstractRouteElementDetail#curCapacity() curCapacity} attribute set.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withCurCapacity(double... elements) {
    double[] newValue = elements.clone();
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        newValue,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for beforeVisitNodeDepot
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withBeforeVisitNodeDepot(INodeDepot value) {
    INodeDepot newValue = Objects.requireNonNull(value, "beforeVisitNodeDepot");
    if (this.beforeVisitNodeDepot == newValue) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        newValue,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by using an optional value
   * for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot} attribute.
   * A reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for beforeVisitNodeDepot
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withBeforeVisitNodeDepot(Optional<? extends INodeDepot> optional) {
    @Nullable INodeDepot value = optional.orElse(null);
    if (this.beforeVisitNodeDepot == value) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        value,
        this.afterVisitNodeDepot,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for afterVisitNodeDepot
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withAfterVisitNodeDepot(INodeDepot value) {
    INodeDepot newValue = Objects.requireNonNull(value, "afterVisitNodeDepot");
    if (this.afterVisitNodeDepot == newValue) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        newValue,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by using an optional value
   * for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot} attribute.
   * A reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for afterVisitNodeDepot
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withAfterVisitNodeDepot(Optional<? extends INodeDepot> optional) {
    @Nullable INodeDepot value = optional.orElse(null);
    if (this.afterVisitNodeDepot == value) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        value,
        this.nodeViolations);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeViolations
   * @return A modified copy of the {@code this} object
   */
  public final RouteElementDetail withNodeViolations(List<Violation> value) {
    List<Violation> newValue = Objects.requireNonNull(value, "nodeViolations");
    if (this.nodeViolations == newValue) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        newValue);
  }

  /**
   * Copy the current immutable object by using an optional value
   * for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations} attribute.
   * A reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for nodeViolations
   * @return A modified copy of {@code this} object
   */
  public final RouteElementDetail withNodeViolations(Optional<? extends List<Violation>> optional) {
    @Nullable List<Violation> value = optional.orElse(null);
    if (this.nodeViolations == value) return this;
    return new RouteElementDetail(
        this.elementId,
        this.startTime,
        this.arrivalTime,
        this.departureTime,
        this.transitionTime,
        this.effectivePosition,
        this.idleTime,
        this.zoneId,
        this.isUnlocatedIdleTime,
        this.whiteSpaceIdleTime,
        this.durationTime,
        this.transitionDistance,
        this.choosenWorkingHoursIndex,
        this.earlyDeviation,
        this.lateDeviation,
        this.scheduleStatus,
        this.visitorId,
        this.loadChange,
        this.curCapacity,
        this.beforeVisitNodeDepot,
        this.afterVisitNodeDepot,
        value);
  }

  /**
   * This instance is equal to all instances of {@code RouteElementDetail} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof RouteElementDetail
        && equalTo(0, (RouteElementDetail) another);
  }

  private boolean equalTo(int synthetic, RouteElementDetail another) {
    return elementId.equals(another.elementId)
        && startTime.equals(another.startTime)
        && arrivalTime.equals(another.arrivalTime)
        && departureTime.equals(another.departureTime)
        && transitionTime.equals(another.transitionTime)
        && Objects.equals(effectivePosition, another.effectivePosition)
        && idleTime.equals(another.idleTime)
        && zoneId.equals(another.zoneId)
        && isUnlocatedIdleTime == another.isUnlocatedIdleTime
        && whiteSpaceIdleTime.equals(another.whiteSpaceIdleTime)
        && durationTime.equals(another.durationTime)
        && transitionDistance.equals(another.transitionDistance)
        && choosenWorkingHoursIndex == another.choosenWorkingHoursIndex
        && earlyDeviation.equals(another.earlyDeviation)
        && lateDeviation.equals(another.lateDeviation)
        && scheduleStatus.equals(another.scheduleStatus)
        && visitorId.equals(another.visitorId)
        && Arrays.equals(loadChange, another.loadChange)
        && Arrays.equals(curCapacity, another.curCapacity)
        && Objects.equals(beforeVisitNodeDepot, another.beforeVisitNodeDepot)
        && Objects.equals(afterVisitNodeDepot, another.afterVisitNodeDepot)
        && Objects.equals(nodeViolations, another.nodeViolations);
  }

  /**
   * Computes a hash code from attributes: {@code elementId}, {@code startTime}, {@code arrivalTime}, {@code departureTime}, {@code transitionTime}, {@code effectivePosition}, {@code idleTime}, {@code zoneId}, {@code isUnlocatedIdleTime}, {@code whiteSpaceIdleTime}, {@code durationTime}, {@code transitionDistance}, {@code choosenWorkingHoursIndex}, {@code earlyDeviation}, {@code lateDeviation}, {@code scheduleStatus}, {@code visitorId}, {@code loadChange}, {@code curCapacity}, {@code beforeVisitNodeDepot}, {@code afterVisitNodeDepot}, {@code nodeViolations}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + elementId.hashCode();
    h += (h << 5) + startTime.hashCode();
    h += (h << 5) + arrivalTime.hashCode();
    h += (h << 5) + departureTime.hashCode();
    h += (h << 5) + transitionTime.hashCode();
    h += (h << 5) + Objects.hashCode(effectivePosition);
    h += (h << 5) + idleTime.hashCode();
    h += (h << 5) + zoneId.hashCode();
    h += (h << 5) + Booleans.hashCode(isUnlocatedIdleTime);
    h += (h << 5) + whiteSpaceIdleTime.hashCode();
    h += (h << 5) + durationTime.hashCode();
    h += (h << 5) + transitionDistance.hashCode();
    h += (h << 5) + choosenWorkingHoursIndex;
    h += (h << 5) + earlyDeviation.hashCode();
    h += (h << 5) + lateDeviation.hashCode();
    h += (h << 5) + scheduleStatus.hashCode();
    h += (h << 5) + visitorId.hashCode();
    h += (h << 5) + Arrays.hashCode(loadChange);
    h += (h << 5) + Arrays.hashCode(curCapacity);
    h += (h << 5) + Objects.hashCode(beforeVisitNodeDepot);
    h += (h << 5) + Objects.hashCode(afterVisitNodeDepot);
    h += (h << 5) + Objects.hashCode(nodeViolations);
    return h;
  }

  /**
   * Prints the immutable value {@code RouteElementDetail} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("RouteElementDetail")
        .omitNullValues()
        .add("elementId", elementId)
        .add("startTime", startTime)
        .add("arrivalTime", arrivalTime)
        .add("departureTime", departureTime)
        .add("transitionTime", transitionTime)
        .add("effectivePosition", effectivePosition)
        .add("idleTime", idleTime)
        .add("zoneId", zoneId)
        .add("isUnlocatedIdleTime", isUnlocatedIdleTime)
        .add("whiteSpaceIdleTime", whiteSpaceIdleTime)
        .add("durationTime", durationTime)
        .add("transitionDistance", transitionDistance)
        .add("choosenWorkingHoursIndex", choosenWorkingHoursIndex)
        .add("earlyDeviation", earlyDeviation)
        .add("lateDeviation", lateDeviation)
        .add("scheduleStatus", scheduleStatus)
        .add("visitorId", visitorId)
        .add("loadChange", Arrays.toString(loadChange))
        .add("curCapacity", Arrays.toString(curCapacity))
        .add("beforeVisitNodeDepot", beforeVisitNodeDepot)
        .add("afterVisitNodeDepot", afterVisitNodeDepot)
        .add("nodeViolations", nodeViolations)
        .toString();
  }

  /**
   * Creates an instance from the deserialized {@link Json} helper; only attributes present in the input are passed to the builder.
   * @param json The deserialized attribute holder
   * @return An immutable RouteElementDetail instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static RouteElementDetail fromJson(Json json) {
    Builder builder = (Builder) RouteElementDetail.builder();
    if (json.elementId != null) {
      builder.elementId(json.elementId);
    }
    if (json.startTime != null) {
      builder.startTime(json.startTime);
    }
    if (json.arrivalTime != null) {
      builder.arrivalTime(json.arrivalTime);
    }
    if (json.departureTime != null) {
      builder.departureTime(json.departureTime);
    }
    if (json.transitionTime != null) {
      builder.transitionTime(json.transitionTime);
    }
    if (json.effectivePositionIsSet) {
      builder.effectivePosition(json.effectivePosition);
    }
    if (json.idleTime != null) {
      builder.idleTime(json.idleTime);
    }
    if (json.zoneIdIsSet) {
      builder.zoneId(json.zoneId);
    }
    if (json.isUnlocatedIdleTimeIsSet) {
      builder.isUnlocatedIdleTime(json.isUnlocatedIdleTime);
    }
    if (json.whiteSpaceIdleTimeIsSet) {
      builder.whiteSpaceIdleTime(json.whiteSpaceIdleTime);
    }
    if (json.durationTime != null) {
      builder.durationTime(json.durationTime);
    }
    if (json.transitionDistance != null) {
      builder.transitionDistance(json.transitionDistance);
    }
    if (json.choosenWorkingHoursIndexIsSet) {
      builder.choosenWorkingHoursIndex(json.choosenWorkingHoursIndex);
    }
    if (json.earlyDeviationIsSet) {
      builder.earlyDeviation(json.earlyDeviation);
    }
    if (json.lateDeviationIsSet) {
      builder.lateDeviation(json.lateDeviation);
    }
    if (json.scheduleStatusIsSet) {
      builder.scheduleStatus(json.scheduleStatus);
    }
    if (json.visitorIdIsSet) {
      builder.visitorId(json.visitorId);
    }
    if (json.loadChangeIsSet) {
      builder.loadChange(json.loadChange);
    }
    if (json.curCapacityIsSet) {
      builder.curCapacity(json.curCapacity);
    }
    if (json.beforeVisitNodeDepotIsSet) {
      builder.beforeVisitNodeDepot(json.beforeVisitNodeDepot);
    }
    if (json.afterVisitNodeDepotIsSet) {
      builder.afterVisitNodeDepot(json.afterVisitNodeDepot);
    }
    if (json.nodeViolationsIsSet) {
      builder.nodeViolations(json.nodeViolations);
    }
    return builder.build();
  }

  /**
   * Utility type, not for direct use.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractRouteElementDetail {
    @Nullable String elementId;
    @Nullable Instant startTime;
    @Nullable Instant arrivalTime;
    @Nullable Instant departureTime;
    @Nullable Duration transitionTime;
    @Nullable Optional<Position> effectivePosition = Optional.empty();
    boolean effectivePositionIsSet;
    @Nullable Duration idleTime;
    @Nullable ZoneId zoneId;
    boolean zoneIdIsSet;
    boolean isUnlocatedIdleTime;
    boolean isUnlocatedIdleTimeIsSet;
    @Nullable Duration whiteSpaceIdleTime;
    boolean whiteSpaceIdleTimeIsSet;
    @Nullable Duration durationTime;
    @Nullable Quantity<Length> transitionDistance;
    int choosenWorkingHoursIndex;
    boolean choosenWorkingHoursIndexIsSet;
    @Nullable Duration earlyDeviation;
    boolean earlyDeviationIsSet;
    @Nullable Duration lateDeviation;
    boolean lateDeviationIsSet;
    @Nullable ScheduleStatus scheduleStatus;
    boolean scheduleStatusIsSet;
    @Nullable String visitorId;
    boolean visitorIdIsSet;
    @Nullable double[] loadChange;
    boolean loadChangeIsSet;
    @Nullable double[] curCapacity;
    boolean curCapacityIsSet;
    @Nullable Optional<INodeDepot> beforeVisitNodeDepot = Optional.empty();
    boolean beforeVisitNodeDepotIsSet;
    @Nullable Optional<INodeDepot> afterVisitNodeDepot = Optional.empty();
    boolean afterVisitNodeDepotIsSet;
    @Nullable Optional<List<Violation>> nodeViolations = Optional.empty();
    boolean nodeViolationsIsSet;
    @JsonProperty("elementId")
    public final void setElementId(String elementId) {
      this.elementId = elementId;
    }
    @JsonProperty("startTime")
    public final void setStartTime(Instant startTime) {
      this.startTime = startTime;
    }
    @JsonProperty("arrivalTime")
    public final void setArrivalTime(Instant arrivalTime) {
      this.arrivalTime = arrivalTime;
    }
    @JsonProperty("departureTime")
    public final void setDepartureTime(Instant departureTime) {
      this.departureTime = departureTime;
    }
    @JsonProperty("transitionTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setTransitionTime(Duration transitionTime) {
      this.transitionTime = transitionTime;
    }
    @JsonProperty("effectivePosition")
    public final void setEffectivePosition(Optional<Position> effectivePosition) {
      this.effectivePosition = effectivePosition;
      this.effectivePositionIsSet = true;
    }
    @JsonProperty("idleTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setIdleTime(Duration idleTime) {
      this.idleTime = idleTime;
    }
    @JsonProperty("zoneId")
    public final void setZoneId(ZoneId zoneId) {
      this.zoneId = zoneId;
      this.zoneIdIsSet = true;
    }
    @JsonProperty("isUnlocatedIdleTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setIsUnlocatedIdleTime(boolean isUnlocatedIdleTime) {
      this.isUnlocatedIdleTime = isUnlocatedIdleTime;
      this.isUnlocatedIdleTimeIsSet = true;
    }
    @JsonProperty("whiteSpaceIdleTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setWhiteSpaceIdleTime(Duration whiteSpaceIdleTime) {
      this.whiteSpaceIdleTime = whiteSpaceIdleTime;
      this.whiteSpaceIdleTimeIsSet = true;
    }
    @JsonProperty("durationTime")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setDurationTime(Duration durationTime) {
      this.durationTime = durationTime;
    }
    @JsonProperty("transitionDistance")
    public final void setTransitionDistance(Quantity<Length> transitionDistance) {
      this.transitionDistance = transitionDistance;
    }
    @JsonProperty("choosenWorkingHoursIndex")
    public final void setChoosenWorkingHoursIndex(int choosenWorkingHoursIndex) {
      this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
      this.choosenWorkingHoursIndexIsSet = true;
    }
    @JsonProperty("earlyDeviation")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setEarlyDeviation(Duration earlyDeviation) {
      this.earlyDeviation = earlyDeviation;
      this.earlyDeviationIsSet = true;
    }
    @JsonProperty("lateDeviation")
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    public final void setLateDeviation(Duration lateDeviation) {
      this.lateDeviation = lateDeviation;
      this.lateDeviationIsSet = true;
    }
    @JsonProperty("scheduleStatus")
    public final void setScheduleStatus(ScheduleStatus scheduleStatus) {
      this.scheduleStatus = scheduleStatus;
      this.scheduleStatusIsSet = true;
    }
    @JsonProperty("visitorId")
    public final void setVisitorId(String visitorId) {
      this.visitorId = visitorId;
      this.visitorIdIsSet = true;
    }
    @JsonProperty("loadChange")
    public final void setLoadChange(double[] loadChange) {
      this.loadChange = loadChange;
      this.loadChangeIsSet = true;
    }
    @JsonProperty("curCapacity")
    public final void setCurCapacity(double[] curCapacity) {
      this.curCapacity = curCapacity;
      this.curCapacityIsSet = true;
    }
    @JsonProperty("beforeVisitNodeDepot")
    public final void setBeforeVisitNodeDepot(Optional<INodeDepot> beforeVisitNodeDepot) {
      this.beforeVisitNodeDepot = beforeVisitNodeDepot;
      this.beforeVisitNodeDepotIsSet = true;
    }
    @JsonProperty("afterVisitNodeDepot")
    public final void setAfterVisitNodeDepot(Optional<INodeDepot> afterVisitNodeDepot) {
      this.afterVisitNodeDepot = afterVisitNodeDepot;
      this.afterVisitNodeDepotIsSet = true;
    }
    @JsonProperty("nodeViolations")
    public final void setNodeViolations(Optional<List<Violation>> nodeViolations) {
      this.nodeViolations = nodeViolations;
      this.nodeViolationsIsSet = true;
    }
    @Override
    public final String elementId() { throw new UnsupportedOperationException(); }
    @Override
    public final Instant startTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Instant arrivalTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Instant departureTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration transitionTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Position> effectivePosition() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration idleTime() { throw new UnsupportedOperationException(); }
    @Override
    public final ZoneId zoneId() { throw new UnsupportedOperationException(); }
    @Override
    public final boolean isUnlocatedIdleTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration whiteSpaceIdleTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration durationTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Quantity<Length> transitionDistance() { throw new UnsupportedOperationException(); }
    @Override
    public final int choosenWorkingHoursIndex() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration earlyDeviation() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration lateDeviation() { throw new UnsupportedOperationException(); }
    @Override
    public final ScheduleStatus scheduleStatus() { throw new UnsupportedOperationException(); }
    @Override
    public final String visitorId() { throw new UnsupportedOperationException(); }
    @Override
    public final double[] loadChange() { throw new UnsupportedOperationException(); }
    @Override
    public final double[] curCapacity() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<INodeDepot> beforeVisitNodeDepot() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<INodeDepot> afterVisitNodeDepot() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<List<Violation>> nodeViolations() { throw new UnsupportedOperationException(); }
  }

  /**
   * Construct a new immutable {@code RouteElementDetail} instance.
   * @param elementId The value for the {@code elementId} attribute
   * @param startTime The value for the {@code startTime} attribute
   * @param arrivalTime The value for the {@code arrivalTime} attribute
   * @param departureTime The value for the {@code departureTime} attribute
   * @param transitionTime The value for the {@code transitionTime} attribute
   * @param effectivePosition The value for the {@code effectivePosition} attribute
   * @param idleTime The value for the {@code idleTime} attribute
   * @param durationTime The value for the {@code durationTime} attribute
   * @param transitionDistance The value for the {@code transitionDistance} attribute
   * @param beforeVisitNodeDepot The value for the {@code beforeVisitNodeDepot} attribute
   * @param afterVisitNodeDepot The value for the {@code afterVisitNodeDepot} attribute
   * @param nodeViolations The value for the {@code nodeViolations} attribute
   * @return An immutable RouteElementDetail instance
   */
  public static RouteElementDetail of(String elementId, Instant startTime, Instant arrivalTime, Instant departureTime, Duration transitionTime, Optional<? extends Position> effectivePosition, Duration idleTime, Duration durationTime, Quantity<Length> transitionDistance, Optional<? extends INodeDepot> beforeVisitNodeDepot, Optional<? extends INodeDepot> afterVisitNodeDepot, Optional<? extends List<Violation>> nodeViolations) {
    return new RouteElementDetail(elementId, startTime, arrivalTime, departureTime, transitionTime, effectivePosition, idleTime, durationTime, transitionDistance, beforeVisitNodeDepot, afterVisitNodeDepot, nodeViolations);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractRouteElementDetail} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RouteElementDetail instance
   */
  static RouteElementDetail copyOf(AbstractOptimizationConfig.AbstractRouteElementDetail instance) {
    if (instance instanceof RouteElementDetail) {
      return (RouteElementDetail) instance;
    }
    return ((Builder) RouteElementDetail.builder())
        .elementId(instance.elementId())
        .startTime(instance.startTime())
        .arrivalTime(instance.arrivalTime())
        .departureTime(instance.departureTime())
        .transitionTime(instance.transitionTime())
        .effectivePosition(instance.effectivePosition())
        .idleTime(instance.idleTime())
        .zoneId(instance.zoneId())
        .isUnlocatedIdleTime(instance.isUnlocatedIdleTime())
        .whiteSpaceIdleTime(instance.whiteSpaceIdleTime())
        .durationTime(instance.durationTime())
        .transitionDistance(instance.transitionDistance())
        .choosenWorkingHoursIndex(instance.choosenWorkingHoursIndex())
        .earlyDeviation(instance.earlyDeviation())
        .lateDeviation(instance.lateDeviation())
        .scheduleStatus(instance.scheduleStatus())
        .visitorId(instance.visitorId())
        .loadChange(instance.loadChange())
        .curCapacity(instance.curCapacity())
        .beforeVisitNodeDepot(instance.beforeVisitNodeDepot())
        .afterVisitNodeDepot(instance.afterVisitNodeDepot())
        .nodeViolations(instance.nodeViolations())
        .build();
  }

  /**
   * Creates a builder for {@link RouteElementDetail RouteElementDetail}.
   * <pre>
   * RouteElementDetail.builder()
   *    .elementId(String) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#elementId() elementId}
   *    .startTime(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#startTime() startTime}
   *    .arrivalTime(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#arrivalTime() arrivalTime}
   *    .departureTime(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#departureTime() departureTime}
   *    .transitionTime(java.time.Duration) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#transitionTime() transitionTime}
   *    .idleTime(java.time.Duration) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#idleTime() idleTime}
   *    .durationTime(java.time.Duration) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#durationTime() durationTime}
   *    .transitionDistance(javax.measure.Quantity&lt;javax.measure.quantity.Length&gt;) // required {@link AbstractOptimizationConfig.AbstractRouteElementDetail#transitionDistance() transitionDistance}
   *    .effectivePosition(Position) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition}
   *    .zoneId(java.time.ZoneId) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#zoneId() zoneId}
   *    .isUnlocatedIdleTime(boolean) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#isUnlocatedIdleTime() isUnlocatedIdleTime}
   *    .whiteSpaceIdleTime(java.time.Duration) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#whiteSpaceIdleTime() whiteSpaceIdleTime}
   *    .choosenWorkingHoursIndex(int) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex}
   *    .earlyDeviation(java.time.Duration) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#earlyDeviation() earlyDeviation}
   *    .lateDeviation(java.time.Duration) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#lateDeviation() lateDeviation}
   *    .scheduleStatus(com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem.ScheduleStatus) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#scheduleStatus() scheduleStatus}
   *    .visitorId(String) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#visitorId() visitorId}
   *    .loadChange(double...) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#loadChange() loadChange}
   *    .curCapacity(double...) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#curCapacity() curCapacity}
   *    .beforeVisitNodeDepot(com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot}
   *    .afterVisitNodeDepot(com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot}
   *    .nodeViolations(java.util.List&lt;Violation&gt;) // optional {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations}
   *    .build();
   * </pre>
   * @return A new RouteElementDetail builder
   */
  public static ElementIdBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link RouteElementDetail RouteElementDetail}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ElementIdBuildStage, StartTimeBuildStage, ArrivalTimeBuildStage, DepartureTimeBuildStage, TransitionTimeBuildStage, IdleTimeBuildStage, DurationTimeBuildStage, TransitionDistanceBuildStage, BuildFinal {
    private static final long INIT_BIT_ELEMENT_ID = 0x1L;
    private static final long INIT_BIT_START_TIME = 0x2L;
    private static final long INIT_BIT_ARRIVAL_TIME = 0x4L;
    private static final long INIT_BIT_DEPARTURE_TIME = 0x8L;
    private static final long INIT_BIT_TRANSITION_TIME = 0x10L;
    private static final long INIT_BIT_IDLE_TIME = 0x20L;
    private static final long INIT_BIT_DURATION_TIME = 0x40L;
    private static final long INIT_BIT_TRANSITION_DISTANCE = 0x80L;
    private static final long OPT_BIT_EFFECTIVE_POSITION = 0x1L;
    private static final long OPT_BIT_ZONE_ID = 0x2L;
    private static final long OPT_BIT_IS_UNLOCATED_IDLE_TIME = 0x4L;
    private static final long OPT_BIT_WHITE_SPACE_IDLE_TIME = 0x8L;
    private static final long OPT_BIT_CHOOSEN_WORKING_HOURS_INDEX = 0x10L;
    private static final long OPT_BIT_EARLY_DEVIATION = 0x20L;
    private static final long OPT_BIT_LATE_DEVIATION = 0x40L;
    private static final long OPT_BIT_SCHEDULE_STATUS = 0x80L;
    private static final long OPT_BIT_VISITOR_ID = 0x100L;
    private static final long OPT_BIT_LOAD_CHANGE = 0x200L;
    private static final long OPT_BIT_CUR_CAPACITY = 0x400L;
    private static final long OPT_BIT_BEFORE_VISIT_NODE_DEPOT = 0x800L;
    private static final long OPT_BIT_AFTER_VISIT_NODE_DEPOT = 0x1000L;
    private static final long OPT_BIT_NODE_VIOLATIONS = 0x2000L;
    private long initBits = 0xffL;
    private long optBits;

    private @Nullable String elementId;
    private @Nullable Instant startTime;
    private @Nullable Instant arrivalTime;
    private @Nullable Instant departureTime;
    private @Nullable Duration transitionTime;
    private @Nullable Position effectivePosition;
    private @Nullable Duration idleTime;
    private @Nullable ZoneId zoneId;
    private boolean isUnlocatedIdleTime;
    private @Nullable Duration whiteSpaceIdleTime;
    private @Nullable Duration durationTime;
    private @Nullable Quantity<Length> transitionDistance;
    private int choosenWorkingHoursIndex;
    private @Nullable Duration earlyDeviation;
    private @Nullable Duration lateDeviation;
    private @Nullable ScheduleStatus scheduleStatus;
    private @Nullable String visitorId;
    private @Nullable double[] loadChange;
    private @Nullable double[] curCapacity;
    private @Nullable INodeDepot beforeVisitNodeDepot;
    private @Nullable INodeDepot afterVisitNodeDepot;
    private @Nullable List<Violation> nodeViolations;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#elementId() elementId} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param elementId The value for elementId 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("elementId")
    @CanIgnoreReturnValue 
    public final Builder elementId(String elementId) {
      checkNotIsSet(elementIdIsSet(), "elementId");
      this.elementId = Objects.requireNonNull(elementId, "elementId");
      initBits &= ~INIT_BIT_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#startTime() startTime} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param startTime The value for startTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("startTime")
    @CanIgnoreReturnValue 
    public final Builder startTime(Instant startTime) {
      checkNotIsSet(startTimeIsSet(), "startTime");
      this.startTime = Objects.requireNonNull(startTime, "startTime");
      initBits &= ~INIT_BIT_START_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#arrivalTime() arrivalTime} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param arrivalTime The value for arrivalTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("arrivalTime")
    @CanIgnoreReturnValue 
    public final Builder arrivalTime(Instant arrivalTime) {
      checkNotIsSet(arrivalTimeIsSet(), "arrivalTime");
      this.arrivalTime = Objects.requireNonNull(arrivalTime, "arrivalTime");
      initBits &= ~INIT_BIT_ARRIVAL_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#departureTime() departureTime} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param departureTime The value for departureTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("departureTime")
    @CanIgnoreReturnValue 
    public final Builder departureTime(Instant departureTime) {
      checkNotIsSet(departureTimeIsSet(), "departureTime");
      this.departureTime = Objects.requireNonNull(departureTime, "departureTime");
      initBits &= ~INIT_BIT_DEPARTURE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#transitionTime() transitionTime} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param transitionTime The value for transitionTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("transitionTime")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder transitionTime(Duration transitionTime) {
      checkNotIsSet(transitionTimeIsSet(), "transitionTime");
      this.transitionTime = Objects.requireNonNull(transitionTime, "transitionTime");
      initBits &= ~INIT_BIT_TRANSITION_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition} attribute.
     * @param effectivePosition The value for effectivePosition 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder effectivePosition(Position effectivePosition) {
      checkNotIsSet(effectivePositionIsSet(), "effectivePosition");
      this.effectivePosition = Objects.requireNonNull(effectivePosition, "effectivePosition");
      optBits |= OPT_BIT_EFFECTIVE_POSITION;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition} to effectivePosition.
     * @param effectivePosition The value for effectivePosition
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("effectivePosition")
    @CanIgnoreReturnValue 
    public final Builder effectivePosition(Optional<? extends Position> effectivePosition) {
      checkNotIsSet(effectivePositionIsSet(), "effectivePosition");
      this.effectivePosition = effectivePosition.orElse(null);
      optBits |= OPT_BIT_EFFECTIVE_POSITION;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#idleTime() idleTime} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param idleTime The value for idleTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("idleTime")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder idleTime(Duration idleTime) {
      checkNotIsSet(idleTimeIsSet(), "idleTime");
      this.idleTime = Objects.requireNonNull(idleTime, "idleTime");
      initBits &= ~INIT_BIT_IDLE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#zoneId() zoneId} attribute.
     * @param zoneId The value for zoneId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("zoneId")
    @CanIgnoreReturnValue 
    public final Builder zoneId(ZoneId zoneId) {
      checkNotIsSet(zoneIdIsSet(), "zoneId");
      this.zoneId = Objects.requireNonNull(zoneId, "zoneId");
      optBits |= OPT_BIT_ZONE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#isUnlocatedIdleTime() isUnlocatedIdleTime} attribute.
     * @param isUnlocatedIdleTime The value for isUnlocatedIdleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isUnlocatedIdleTime")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder isUnlocatedIdleTime(boolean isUnlocatedIdleTime) {
      checkNotIsSet(isUnlocatedIdleTimeIsSet(), "isUnlocatedIdleTime");
      this.isUnlocatedIdleTime = isUnlocatedIdleTime;
      optBits |= OPT_BIT_IS_UNLOCATED_IDLE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#whiteSpaceIdleTime() whiteSpaceIdleTime} attribute.
     * @param whiteSpaceIdleTime The value for whiteSpaceIdleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("whiteSpaceIdleTime")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder whiteSpaceIdleTime(Duration whiteSpaceIdleTime) {
      checkNotIsSet(whiteSpaceIdleTimeIsSet(), "whiteSpaceIdleTime");
      this.whiteSpaceIdleTime = Objects.requireNonNull(whiteSpaceIdleTime, "whiteSpaceIdleTime");
      optBits |= OPT_BIT_WHITE_SPACE_IDLE_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#durationTime() durationTime} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param durationTime The value for durationTime 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("durationTime")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder durationTime(Duration durationTime) {
      checkNotIsSet(durationTimeIsSet(), "durationTime");
      this.durationTime = Objects.requireNonNull(durationTime, "durationTime");
      initBits &= ~INIT_BIT_DURATION_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#transitionDistance() transitionDistance} attribute.
     * **&#x2014; primary required parameter &#x2014;**
     * @param transitionDistance The value for transitionDistance 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("transitionDistance")
    @CanIgnoreReturnValue 
    public final Builder transitionDistance(Quantity<Length> transitionDistance) {
      checkNotIsSet(transitionDistanceIsSet(), "transitionDistance");
      this.transitionDistance = Objects.requireNonNull(transitionDistance, "transitionDistance");
      initBits &= ~INIT_BIT_TRANSITION_DISTANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex} attribute.
     * @param choosenWorkingHoursIndex The value for choosenWorkingHoursIndex 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("choosenWorkingHoursIndex")
    @CanIgnoreReturnValue 
    public final Builder choosenWorkingHoursIndex(int choosenWorkingHoursIndex) {
      checkNotIsSet(choosenWorkingHoursIndexIsSet(), "choosenWorkingHoursIndex");
      this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
      optBits |= OPT_BIT_CHOOSEN_WORKING_HOURS_INDEX;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#earlyDeviation() earlyDeviation} attribute.
     * @param earlyDeviation The value for earlyDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("earlyDeviation")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder earlyDeviation(Duration earlyDeviation) {
      checkNotIsSet(earlyDeviationIsSet(), "earlyDeviation");
      this.earlyDeviation = Objects.requireNonNull(earlyDeviation, "earlyDeviation");
      optBits |= OPT_BIT_EARLY_DEVIATION;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#lateDeviation() lateDeviation} attribute.
     * @param lateDeviation The value for lateDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("lateDeviation")@JsonFormat(shape=JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder lateDeviation(Duration lateDeviation) {
      checkNotIsSet(lateDeviationIsSet(), "lateDeviation");
      this.lateDeviation = Objects.requireNonNull(lateDeviation, "lateDeviation");
      optBits |= OPT_BIT_LATE_DEVIATION;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#scheduleStatus() scheduleStatus} attribute.
     * @param scheduleStatus The value for scheduleStatus 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("scheduleStatus")
    @CanIgnoreReturnValue 
    public final Builder scheduleStatus(ScheduleStatus scheduleStatus) {
      checkNotIsSet(scheduleStatusIsSet(), "scheduleStatus");
      this.scheduleStatus = Objects.requireNonNull(scheduleStatus, "scheduleStatus");
      optBits |= OPT_BIT_SCHEDULE_STATUS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#visitorId() visitorId} attribute.
     * @param visitorId The value for visitorId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("visitorId")
    @CanIgnoreReturnValue 
    public final Builder visitorId(String visitorId) {
      checkNotIsSet(visitorIdIsSet(), "visitorId");
      this.visitorId = Objects.requireNonNull(visitorId, "visitorId");
      optBits |= OPT_BIT_VISITOR_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#loadChange() loadChange} attribute.
     * @param loadChange The elements of loadChange
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("loadChange")
    @CanIgnoreReturnValue 
    public final Builder loadChange(double... loadChange) {
      checkNotIsSet(loadChangeIsSet(), "loadChange");
      this.loadChange = loadChange.clone();
      optBits |= OPT_BIT_LOAD_CHANGE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#curCapacity() curCapacity} attribute.
     * @param curCapacity The elements of curCapacity
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("curCapacity")
    @CanIgnoreReturnValue 
    public final Builder curCapacity(double... curCapacity) {
      checkNotIsSet(curCapacityIsSet(), "curCapacity");
      this.curCapacity = curCapacity.clone();
      optBits |= OPT_BIT_CUR_CAPACITY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot} attribute.
     * @param beforeVisitNodeDepot The value for beforeVisitNodeDepot 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder beforeVisitNodeDepot(INodeDepot beforeVisitNodeDepot) {
      checkNotIsSet(beforeVisitNodeDepotIsSet(), "beforeVisitNodeDepot");
      this.beforeVisitNodeDepot = Objects.requireNonNull(beforeVisitNodeDepot, "beforeVisitNodeDepot");
      optBits |= OPT_BIT_BEFORE_VISIT_NODE_DEPOT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot} to beforeVisitNodeDepot.
     * @param beforeVisitNodeDepot The value for beforeVisitNodeDepot
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("beforeVisitNodeDepot")
    @CanIgnoreReturnValue 
    public final Builder beforeVisitNodeDepot(Optional<? extends INodeDepot> beforeVisitNodeDepot) {
      checkNotIsSet(beforeVisitNodeDepotIsSet(), "beforeVisitNodeDepot");
      this.beforeVisitNodeDepot = beforeVisitNodeDepot.orElse(null);
      optBits |= OPT_BIT_BEFORE_VISIT_NODE_DEPOT;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot} attribute.
     * @param afterVisitNodeDepot The value for afterVisitNodeDepot 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder afterVisitNodeDepot(INodeDepot afterVisitNodeDepot) {
      checkNotIsSet(afterVisitNodeDepotIsSet(), "afterVisitNodeDepot");
      this.afterVisitNodeDepot = Objects.requireNonNull(afterVisitNodeDepot, "afterVisitNodeDepot");
      optBits |= OPT_BIT_AFTER_VISIT_NODE_DEPOT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot} to afterVisitNodeDepot.
     * @param afterVisitNodeDepot The value for afterVisitNodeDepot
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("afterVisitNodeDepot")
    @CanIgnoreReturnValue 
    public final Builder afterVisitNodeDepot(Optional<? extends INodeDepot> afterVisitNodeDepot) {
      checkNotIsSet(afterVisitNodeDepotIsSet(), "afterVisitNodeDepot");
      this.afterVisitNodeDepot = afterVisitNodeDepot.orElse(null);
      optBits |= OPT_BIT_AFTER_VISIT_NODE_DEPOT;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations} attribute.
     * @param nodeViolations The value for nodeViolations 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder nodeViolations(List<Violation> nodeViolations) {
      checkNotIsSet(nodeViolationsIsSet(), "nodeViolations");
      this.nodeViolations = Objects.requireNonNull(nodeViolations, "nodeViolations");
      optBits |= OPT_BIT_NODE_VIOLATIONS;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations} to nodeViolations.
     * @param nodeViolations The value for nodeViolations
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("nodeViolations")
    @CanIgnoreReturnValue 
    public final Builder nodeViolations(Optional<? extends List<Violation>> nodeViolations) {
      checkNotIsSet(nodeViolationsIsSet(), "nodeViolations");
      this.nodeViolations = nodeViolations.orElse(null);
      optBits |= OPT_BIT_NODE_VIOLATIONS;
      return this;
    }

    /**
     * Builds a new {@link RouteElementDetail RouteElementDetail}.
     * @return An immutable instance of RouteElementDetail
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final RouteElementDetail build() {
      checkRequiredAttributes();
      return new RouteElementDetail(this);
    }

    private boolean effectivePositionIsSet() {
      return (optBits & OPT_BIT_EFFECTIVE_POSITION) != 0;
    }

    private boolean zoneIdIsSet() {
      return (optBits & OPT_BIT_ZONE_ID) != 0;
    }

    private boolean isUnlocatedIdleTimeIsSet() {
      return (optBits & OPT_BIT_IS_UNLOCATED_IDLE_TIME) != 0;
    }

    private boolean whiteSpaceIdleTimeIsSet() {
      return (optBits & OPT_BIT_WHITE_SPACE_IDLE_TIME) != 0;
    }

    private boolean choosenWorkingHoursIndexIsSet() {
      return (optBits & OPT_BIT_CHOOSEN_WORKING_HOURS_INDEX) != 0;
    }

    private boolean earlyDeviationIsSet() {
      return (optBits & OPT_BIT_EARLY_DEVIATION) != 0;
    }

    private boolean lateDeviationIsSet() {
      return (optBits & OPT_BIT_LATE_DEVIATION) != 0;
    }

    private boolean scheduleStatusIsSet() {
      return (optBits & OPT_BIT_SCHEDULE_STATUS) != 0;
    }

    private boolean visitorIdIsSet() {
      return (optBits & OPT_BIT_VISITOR_ID) != 0;
    }

    private boolean loadChangeIsSet() {
      return (optBits & OPT_BIT_LOAD_CHANGE) != 0;
    }

    private boolean curCapacityIsSet() {
      return (optBits & OPT_BIT_CUR_CAPACITY) != 0;
    }

    private boolean beforeVisitNodeDepotIsSet() {
      return (optBits & OPT_BIT_BEFORE_VISIT_NODE_DEPOT) != 0;
    }

    private boolean afterVisitNodeDepotIsSet() {
      return (optBits & OPT_BIT_AFTER_VISIT_NODE_DEPOT) != 0;
    }

    private boolean nodeViolationsIsSet() {
      return (optBits & OPT_BIT_NODE_VIOLATIONS) != 0;
    }

    private boolean elementIdIsSet() {
      return (initBits & INIT_BIT_ELEMENT_ID) == 0;
    }

    private boolean startTimeIsSet() {
      return (initBits & INIT_BIT_START_TIME) == 0;
    }

    private boolean arrivalTimeIsSet() {
      return (initBits & INIT_BIT_ARRIVAL_TIME) == 0;
    }

    private boolean departureTimeIsSet() {
      return (initBits & INIT_BIT_DEPARTURE_TIME) == 0;
    }

    private boolean transitionTimeIsSet() {
      return (initBits & INIT_BIT_TRANSITION_TIME) == 0;
    }

    private boolean idleTimeIsSet() {
      return (initBits & INIT_BIT_IDLE_TIME) == 0;
    }

    private boolean durationTimeIsSet() {
      return (initBits & INIT_BIT_DURATION_TIME) == 0;
    }

    private boolean transitionDistanceIsSet() {
      return (initBits & INIT_BIT_TRANSITION_DISTANCE) == 0;
    }

    /**
     * @throws IllegalStateException if isSet is true
     */
    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of RouteElementDetail is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!elementIdIsSet()) attributes.add("elementId");
      if (!startTimeIsSet()) attributes.add("startTime");
      if (!arrivalTimeIsSet()) attributes.add("arrivalTime");
      if (!departureTimeIsSet()) attributes.add("departureTime");
      if (!transitionTimeIsSet()) attributes.add("transitionTime");
      if (!idleTimeIsSet()) attributes.add("idleTime");
      if (!durationTimeIsSet()) attributes.add("durationTime");
      if (!transitionDistanceIsSet()) attributes.add("transitionDistance");
      return "Cannot build RouteElementDetail, some of required attributes are not set " + attributes;
    }
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface ElementIdBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    StartTimeBuildStage elementId(String elementId);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition} to effectivePosition.
     * @param effectivePosition The value for effectivePosition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal effectivePosition(Position effectivePosition);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#effectivePosition() effectivePosition} to effectivePosition.
     * @param effectivePosition The value for effectivePosition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal effectivePosition(Optional<? extends Position> effectivePosition);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#zoneId() zoneId} attribute.
     * @param zoneId The value for zoneId 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal zoneId(ZoneId zoneId);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#isUnlocatedIdleTime() isUnlocatedIdleTime} attribute.
     * @param isUnlocatedIdleTime The value for isUnlocatedIdleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal isUnlocatedIdleTime(boolean isUnlocatedIdleTime);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#whiteSpaceIdleTime() whiteSpaceIdleTime} attribute.
     * @param whiteSpaceIdleTime The value for whiteSpaceIdleTime 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal whiteSpaceIdleTime(Duration whiteSpaceIdleTime);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#choosenWorkingHoursIndex() choosenWorkingHoursIndex} attribute.
     * @param choosenWorkingHoursIndex The value for choosenWorkingHoursIndex 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal choosenWorkingHoursIndex(int choosenWorkingHoursIndex);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#earlyDeviation() earlyDeviation} attribute.
     * @param earlyDeviation The value for earlyDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal earlyDeviation(Duration earlyDeviation);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#lateDeviation() lateDeviation} attribute.
     * @param lateDeviation The value for lateDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal lateDeviation(Duration lateDeviation);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#scheduleStatus() scheduleStatus} attribute.
     * @param scheduleStatus The value for scheduleStatus 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal scheduleStatus(ScheduleStatus scheduleStatus);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#visitorId() visitorId} attribute.
     * @param visitorId The value for visitorId 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal visitorId(String visitorId);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#loadChange() loadChange} attribute.
     * @param loadChange The elements of loadChange
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal loadChange(double... loadChange);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#curCapacity() curCapacity} attribute.
     * @param curCapacity The elements of curCapacity
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal curCapacity(double... curCapacity);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot} attribute.
     * @param beforeVisitNodeDepot The value for beforeVisitNodeDepot 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal beforeVisitNodeDepot(INodeDepot beforeVisitNodeDepot);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#beforeVisitNodeDepot() beforeVisitNodeDepot} to beforeVisitNodeDepot.
     * @param beforeVisitNodeDepot The value for beforeVisitNodeDepot
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal beforeVisitNodeDepot(Optional<? extends INodeDepot> beforeVisitNodeDepot);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot} attribute.
     * @param afterVisitNodeDepot The value for afterVisitNodeDepot 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal afterVisitNodeDepot(INodeDepot afterVisitNodeDepot);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#afterVisitNodeDepot() afterVisitNodeDepot} to afterVisitNodeDepot.
     * @param afterVisitNodeDepot The value for afterVisitNodeDepot
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal afterVisitNodeDepot(Optional<? extends INodeDepot> afterVisitNodeDepot);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations} attribute.
     * @param nodeViolations The value for nodeViolations 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal nodeViolations(List<Violation> nodeViolations);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRouteElementDetail#nodeViolations() nodeViolations} to nodeViolations.
     * @param nodeViolations The value for nodeViolations
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal nodeViolations(Optional<? extends List<Violation>> nodeViolations);

    /**
     * Builds a new {@link RouteElementDetail RouteElementDetail}.
     * @return An immutable instance of RouteElementDetail
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    RouteElementDetail build();
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface TransitionDistanceBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    BuildFinal transitionDistance(Quantity<Length> transitionDistance);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface DurationTimeBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    TransitionDistanceBuildStage durationTime(Duration durationTime);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface IdleTimeBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    DurationTimeBuildStage idleTime(Duration idleTime);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface TransitionTimeBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    IdleTimeBuildStage transitionTime(Duration transitionTime);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface DepartureTimeBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    TransitionTimeBuildStage departureTime(Instant departureTime);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface ArrivalTimeBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    DepartureTimeBuildStage arrivalTime(Instant arrivalTime);
  }

  /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of construction. */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  public interface StartTimeBuildStage {

    /** Builds instances of type {@link RouteElementDetail RouteElementDetail } in order of attributes definition. */
    ArrivalTimeBuildStage startTime(Instant startTime);
  }

  /**
   * Initialization shim for attributes with delayed computation with
   * safe object construction during circular initialization dependencies.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteElementDetail", generator = "Immutables")
  private final class InitShim {
    private byte zoneIdBuildStage = STAGE_UNINITIALIZED;
    private ZoneId zoneId;

    ZoneId zoneId() {
      if (zoneIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (zoneIdBuildStage == STAGE_UNINITIALIZED) {
        zoneIdBuildStage = STAGE_INITIALIZING;
        this.zoneId = Objects.requireNonNull(RouteElementDetail.super.zoneId(), "zoneId");
        zoneIdBuildStage = STAGE_INITIALIZED;
      }
      return this.zoneId;
    }

    void zoneId(ZoneId zoneId) {
      this.zoneId = zoneId;
      zoneIdBuildStage = STAGE_INITIALIZED;
    }

    private byte isUnlocatedIdleTimeBuildStage = STAGE_UNINITIALIZED;
    private boolean isUnlocatedIdleTime;

    boolean isUnlocatedIdleTime() {
      if (isUnlocatedIdleTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isUnlocatedIdleTimeBuildStage == STAGE_UNINITIALIZED) {
        isUnlocatedIdleTimeBuildStage = STAGE_INITIALIZING;
        this.isUnlocatedIdleTime = RouteElementDetail.super.isUnlocatedIdleTime();
        isUnlocatedIdleTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.isUnlocatedIdleTime;
    }

    void isUnlocatedIdleTime(boolean isUnlocatedIdleTime) {
      this.isUnlocatedIdleTime = isUnlocatedIdleTime;
      isUnlocatedIdleTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte whiteSpaceIdleTimeBuildStage = STAGE_UNINITIALIZED;
    private Duration whiteSpaceIdleTime;

    Duration whiteSpaceIdleTime() {
      if (whiteSpaceIdleTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (whiteSpaceIdleTimeBuildStage == STAGE_UNINITIALIZED) {
        whiteSpaceIdleTimeBuildStage = STAGE_INITIALIZING;
        this.whiteSpaceIdleTime = Objects.requireNonNull(RouteElementDetail.super.whiteSpaceIdleTime(), "whiteSpaceIdleTime");
        whiteSpaceIdleTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.whiteSpaceIdleTime;
    }

    void whiteSpaceIdleTime(Duration whiteSpaceIdleTime) {
      this.whiteSpaceIdleTime = whiteSpaceIdleTime;
      whiteSpaceIdleTimeBuildStage = STAGE_INITIALIZED;
    }

    private byte choosenWorkingHoursIndexBuildStage = STAGE_UNINITIALIZED;
    private int choosenWorkingHoursIndex;

    int choosenWorkingHoursIndex() {
      if (choosenWorkingHoursIndexBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (choosenWorkingHoursIndexBuildStage == STAGE_UNINITIALIZED) {
        choosenWorkingHoursIndexBuildStage = STAGE_INITIALIZING;
        this.choosenWorkingHoursIndex = RouteElementDetail.super.choosenWorkingHoursIndex();
        choosenWorkingHoursIndexBuildStage = STAGE_INITIALIZED;
      }
      return this.choosenWorkingHoursIndex;
    }

    void choosenWorkingHoursIndex(int choosenWorkingHoursIndex) {
      this.choosenWorkingHoursIndex = choosenWorkingHoursIndex;
      choosenWorkingHoursIndexBuildStage = STAGE_INITIALIZED;
    }

    private byte earlyDeviationBuildStage = STAGE_UNINITIALIZED;
    private Duration earlyDeviation;

    Duration earlyDeviation() {
      if (earlyDeviationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (earlyDeviationBuildStage == STAGE_UNINITIALIZED) {
        earlyDeviationBuildStage = STAGE_INITIALIZING;
        this.earlyDeviation = Objects.requireNonNull(RouteElementDetail.super.earlyDeviation(), "earlyDeviation");
        earlyDeviationBuildStage = STAGE_INITIALIZED;
      }
      return this.earlyDeviation;
    }

    void earlyDeviation(Duration earlyDeviation) {
      this.earlyDeviation = earlyDeviation;
      earlyDeviationBuildStage = STAGE_INITIALIZED;
    }

    private byte lateDeviationBuildStage = STAGE_UNINITIALIZED;
    private Duration lateDeviation;

    Duration lateDeviation() {
      if (lateDeviationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (lateDeviationBuildStage == STAGE_UNINITIALIZED) {
        lateDeviationBuildStage = STAGE_INITIALIZING;
        this.lateDeviation = Objects.requireNonNull(RouteElementDetail.super.lateDeviation(), "lateDeviation");
        lateDeviationBuildStage = STAGE_INITIALIZED;
      }
      return this.lateDeviation;
    }

    void lateDeviation(Duration lateDeviation) {
      this.lateDeviation = lateDeviation;
      lateDeviationBuildStage = STAGE_INITIALIZED;
    }

    private byte scheduleStatusBuildStage = STAGE_UNINITIALIZED;
    private ScheduleStatus scheduleStatus;

    ScheduleStatus scheduleStatus() {
      if (scheduleStatusBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (scheduleStatusBuildStage == STAGE_UNINITIALIZED) {
        scheduleStatusBuildStage = STAGE_INITIALIZING;
        this.scheduleStatus = Objects.requireNonNull(RouteElementDetail.super.scheduleStatus(), "scheduleStatus");
        scheduleStatusBuildStage = STAGE_INITIALIZED;
      }
      return this.scheduleStatus;
    }

    void scheduleStatus(ScheduleStatus scheduleStatus) {
      this.scheduleStatus = scheduleStatus;
      scheduleStatusBuildStage = STAGE_INITIALIZED;
    }

    private byte visitorIdBuildStage = STAGE_UNINITIALIZED;
    private String visitorId;

    String visitorId() {
      if (visitorIdBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (visitorIdBuildStage == STAGE_UNINITIALIZED) {
        visitorIdBuildStage = STAGE_INITIALIZING;
        this.visitorId = Objects.requireNonNull(RouteElementDetail.super.visitorId(), "visitorId");
        visitorIdBuildStage = STAGE_INITIALIZED;
      }
      return this.visitorId;
    }

    void visitorId(String visitorId) {
      this.visitorId = visitorId;
      visitorIdBuildStage = STAGE_INITIALIZED;
    }

    private byte loadChangeBuildStage = STAGE_UNINITIALIZED;
    private double[] loadChange;

    double[] loadChange() {
      if (loadChangeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (loadChangeBuildStage == STAGE_UNINITIALIZED) {
        loadChangeBuildStage = STAGE_INITIALIZING;
        this.loadChange = RouteElementDetail.super.loadChange().clone();
        loadChangeBuildStage = STAGE_INITIALIZED;
      }
      return this.loadChange;
    }

    void loadChange(double[] loadChange) {
      this.loadChange = loadChange;
      loadChangeBuildStage = STAGE_INITIALIZED;
    }

    private byte curCapacityBuildStage = STAGE_UNINITIALIZED;
    private double[] curCapacity;

    double[] curCapacity() {
      if (curCapacityBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (curCapacityBuildStage == STAGE_UNINITIALIZED) {
        curCapacityBuildStage = STAGE_INITIALIZING;
        this.curCapacity = RouteElementDetail.super.curCapacity().clone();
        curCapacityBuildStage = STAGE_INITIALIZED;
      }
      return this.curCapacity;
    }

    void curCapacity(double[] curCapacity) {
      this.curCapacity = curCapacity;
      curCapacityBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (zoneIdBuildStage == STAGE_INITIALIZING) attributes.add("zoneId");
      if (isUnlocatedIdleTimeBuildStage == STAGE_INITIALIZING) attributes.add("isUnlocatedIdleTime");
      if (whiteSpaceIdleTimeBuildStage == STAGE_INITIALIZING) attributes.add("whiteSpaceIdleTime");
      if (choosenWorkingHoursIndexBuildStage == STAGE_INITIALIZING) attributes.add("choosenWorkingHoursIndex");
      if (earlyDeviationBuildStage == STAGE_INITIALIZING) attributes.add("earlyDeviation");
      if (lateDeviationBuildStage == STAGE_INITIALIZING) attributes.add("lateDeviation");
      if (scheduleStatusBuildStage == STAGE_INITIALIZING) attributes.add("scheduleStatus");
      if (visitorIdBuildStage == STAGE_INITIALIZING) attributes.add("visitorId");
      if (loadChangeBuildStage == STAGE_INITIALIZING) attributes.add("loadChange");
      if (curCapacityBuildStage == STAGE_INITIALIZING) attributes.add("curCapacity");
      return "Cannot build RouteElementDetail, attribute initializers form cycle " + attributes;
    }
  }
}
