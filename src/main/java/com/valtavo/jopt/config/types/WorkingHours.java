package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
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

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractWorkingHours}.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class WorkingHours extends AbstractOptimizationConfig.AbstractWorkingHours {
  private final Instant begin;
  private final Instant end;
  private final ZoneId zoneId;
  private final @Nullable Duration maxTime;
  private final @Nullable Quantity<Length> maxDistance;
  private final @Nullable StayOutCycleDefinition stayOutCycleDefinition;
  private final @Nullable StartReductionTimeDefinition startReductionTimeDefinition;
  private final @Nullable StartReductionTimePillarDefinition startReductionTimePillarDefinition;
  private final @Nullable StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition;
  private final @Nullable Duration localFlexTime;
  private final @Nullable Duration localPostFlexTime;
  private final boolean localPostFlexTimeOnlyOnOvertime;
  private final @Nullable Duration maxLocalPillarAfterHoursTime;
  private final @Nullable List<NodeColorCapacity> nodeColorCapacities;
  private final @Nullable List<Constraint> workingHoursConstraints;
  private final @Nullable List<Constraint> multiWorkingHoursConstraints;
  private final @Nullable List<Qualification> qualifications;
  private final boolean isAvailableForStay;
  private final boolean isClosedRoute;
  private final @Nullable Duration routeStartTimeHook;
  private final ImmutableList<ReducedNodeEdgeConnectorItem> hookElementConnections;

  private WorkingHours(
      Instant begin,
      Instant end,
      ZoneId zoneId,
      Optional<? extends Duration> maxTime,
      Optional<? extends Quantity<Length>> maxDistance,
      Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition,
      Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition,
      Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition,
      Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition,
                 Optional<? extends Duration> localFlexTime,
      Optional<? extends Duration> localPostFlexTime,
                 Optional<? extends Duration> maxLocalPillarAfterHoursTime,
      Optional<? extends List<NodeColorCapacity>> nodeColorCapacities,
      Optional<? extends List<Constraint>> workingHoursConstraints,
      Optional<? extends List<Constraint>> multiWorkingHoursConstraints,
      Optional<? extends List<Qualification>> qualifications,
                 Optional<? extends Duration> routeStartTimeHook,
                 Iterable<? extends ReducedNodeEdgeConnectorItem> hookElementConnections) {
    this.begin = Objects.requireNonNull(begin, "begin");
    this.end = Objects.requireNonNull(end, "end");
    this.zoneId = Objects.requireNonNull(zoneId, "zoneId");
    this.maxTime = maxTime.orElse(null);
    this.maxDistance = maxDistance.orElse(null);
    this.stayOutCycleDefinition = stayOutCycleDefinition.orElse(null);
    this.startReductionTimeDefinition = startReductionTimeDefinition.orElse(null);
    this.startReductionTimePillarDefinition = startReductionTimePillarDefinition.orElse(null);
    this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition.orElse(null);
    this.localFlexTime = localFlexTime.orElse(null);
    this.localPostFlexTime = localPostFlexTime.orElse(null);
    this.maxLocalPillarAfterHoursTime = maxLocalPillarAfterHoursTime.orElse(null);
    this.nodeColorCapacities = nodeColorCapacities.orElse(null);
    this.workingHoursConstraints = workingHoursConstraints.orElse(null);
    this.multiWorkingHoursConstraints = multiWorkingHoursConstraints.orElse(null);
    this.qualifications = qualifications.orElse(null);
    this.routeStartTimeHook = routeStartTimeHook.orElse(null);
    this.hookElementConnections = ImmutableList.copyOf(hookElementConnections);
    this.localPostFlexTimeOnlyOnOvertime = initShim.localPostFlexTimeOnlyOnOvertime();
    this.isAvailableForStay = initShim.isAvailableForStay();
    this.isClosedRoute = initShim.isClosedRoute();
    this.initShim = null;
  }

  private WorkingHours(Builder builder) {
    this.begin = builder.begin;
    this.end = builder.end;
    this.zoneId = builder.zoneId;
    this.maxTime = builder.maxTime;
    this.maxDistance = builder.maxDistance;
    this.stayOutCycleDefinition = builder.stayOutCycleDefinition;
    this.startReductionTimeDefinition = builder.startReductionTimeDefinition;
    this.startReductionTimePillarDefinition = builder.startReductionTimePillarDefinition;
    this.startReductionTimeIncludeDefinition = builder.startReductionTimeIncludeDefinition;
    this.localFlexTime = builder.localFlexTime;
    this.localPostFlexTime = builder.localPostFlexTime;
    this.maxLocalPillarAfterHoursTime = builder.maxLocalPillarAfterHoursTime;
    this.nodeColorCapacities = builder.nodeColorCapacities;
    this.workingHoursConstraints = builder.workingHoursConstraints;
    this.multiWorkingHoursConstraints = builder.multiWorkingHoursConstraints;
    this.qualifications = builder.qualifications;
          this.routeStartTimeHook = builder.routeStartTimeHook;
    this.hookElementConnections = builder.hookElementConnections.build();
    if (builder.localPostFlexTimeOnlyOnOvertimeIsSet()) {
      initShim.localPostFlexTimeOnlyOnOvertime(builder.localPostFlexTimeOnlyOnOvertime);
    }
    if (builder.isAvailableForStayIsSet()) {
      initShim.isAvailableForStay(builder.isAvailableForStay);
    }
    if (builder.isClosedRouteIsSet()) {
      initShim.isClosedRoute(builder.isClosedRoute);
    }
    this.localPostFlexTimeOnlyOnOvertime = initShim.localPostFlexTimeOnlyOnOvertime();
    this.isAvailableForStay = initShim.isAvailableForStay();
    this.isClosedRoute = initShim.isClosedRoute();
    this.initShim = null;
  }

  private WorkingHours(
      Instant begin,
      Instant end,
      ZoneId zoneId,
      @Nullable Duration maxTime,
      @Nullable Quantity<Length> maxDistance,
      @Nullable StayOutCycleDefinition stayOutCycleDefinition,
      @Nullable StartReductionTimeDefinition startReductionTimeDefinition,
      @Nullable StartReductionTimePillarDefinition startReductionTimePillarDefinition,
      @Nullable StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition,
      @Nullable Duration localFlexTime,
      @Nullable Duration localPostFlexTime,
      boolean localPostFlexTimeOnlyOnOvertime,
      @Nullable Duration maxLocalPillarAfterHoursTime,
      @Nullable List<NodeColorCapacity> nodeColorCapacities,
      @Nullable List<Constraint> workingHoursConstraints,
      @Nullable List<Constraint> multiWorkingHoursConstraints,
      @Nullable List<Qualification> qualifications,
      boolean isAvailableForStay,
      boolean isClosedRoute,
      @Nullable Duration routeStartTimeHook,
      ImmutableList<ReducedNodeEdgeConnectorItem> hookElementConnections) {
    this.begin = begin;
    this.end = end;
    this.zoneId = zoneId;
    this.maxTime = maxTime;
    this.maxDistance = maxDistance;
    this.stayOutCycleDefinition = stayOutCycleDefinition;
    this.startReductionTimeDefinition = startReductionTimeDefinition;
    this.startReductionTimePillarDefinition = startReductionTimePillarDefinition;
    this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition;
    this.localFlexTime = localFlexTime;
    this.localPostFlexTime = localPostFlexTime;
    this.localPostFlexTimeOnlyOnOvertime = localPostFlexTimeOnlyOnOvertime;
    this.maxLocalPillarAfterHoursTime = maxLocalPillarAfterHoursTime;
    this.nodeColorCapacities = nodeColorCapacities;
    this.workingHoursConstraints = workingHoursConstraints;
    this.multiWorkingHoursConstraints = multiWorkingHoursConstraints;
    this.qualifications = qualifications;
    this.isAvailableForStay = isAvailableForStay;
    this.isClosedRoute = isClosedRoute;
    this.routeStartTimeHook = routeStartTimeHook;
    this.hookElementConnections = hookElementConnections;
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  private final class InitShim {
    private byte localPostFlexTimeOnlyOnOvertimeBuildStage = STAGE_UNINITIALIZED;
    private boolean localPostFlexTimeOnlyOnOvertime;

    final boolean localPostFlexTimeOnlyOnOvertime() {
      if (localPostFlexTimeOnlyOnOvertimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (localPostFlexTimeOnlyOnOvertimeBuildStage == STAGE_UNINITIALIZED) {
        localPostFlexTimeOnlyOnOvertimeBuildStage = STAGE_INITIALIZING;
        this.localPostFlexTimeOnlyOnOvertime = WorkingHours.super.localPostFlexTimeOnlyOnOvertime();
        localPostFlexTimeOnlyOnOvertimeBuildStage = STAGE_INITIALIZED;
      }
      return this.localPostFlexTimeOnlyOnOvertime;
    }

    final void localPostFlexTimeOnlyOnOvertime(boolean localPostFlexTimeOnlyOnOvertime) {
      this.localPostFlexTimeOnlyOnOvertime = localPostFlexTimeOnlyOnOvertime;
      localPostFlexTimeOnlyOnOvertimeBuildStage = STAGE_INITIALIZED;
    }
    private byte isAvailableForStayBuildStage = STAGE_UNINITIALIZED;
    private boolean isAvailableForStay;

    final boolean isAvailableForStay() {
      if (isAvailableForStayBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isAvailableForStayBuildStage == STAGE_UNINITIALIZED) {
        isAvailableForStayBuildStage = STAGE_INITIALIZING;
        this.isAvailableForStay = WorkingHours.super.isAvailableForStay();
        isAvailableForStayBuildStage = STAGE_INITIALIZED;
      }
      return this.isAvailableForStay;
    }

    final void isAvailableForStay(boolean isAvailableForStay) {
      this.isAvailableForStay = isAvailableForStay;
      isAvailableForStayBuildStage = STAGE_INITIALIZED;
    }
    private byte isClosedRouteBuildStage = STAGE_UNINITIALIZED;
    private boolean isClosedRoute;

    final boolean isClosedRoute() {
      if (isClosedRouteBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isClosedRouteBuildStage == STAGE_UNINITIALIZED) {
        isClosedRouteBuildStage = STAGE_INITIALIZING;
        this.isClosedRoute = WorkingHours.super.isClosedRoute();
        isClosedRouteBuildStage = STAGE_INITIALIZED;
      }
      return this.isClosedRoute;
    }

    final void isClosedRoute(boolean isClosedRoute) {
      this.isClosedRoute = isClosedRoute;
      isClosedRouteBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (localPostFlexTimeOnlyOnOvertimeBuildStage == STAGE_INITIALIZING) attributes.add("localPostFlexTimeOnlyOnOvertime");
      if (isAvailableForStayBuildStage == STAGE_INITIALIZING) attributes.add("isAvailableForStay");
      if (isClosedRouteBuildStage == STAGE_INITIALIZING) attributes.add("isClosedRoute");
      return "Cannot build WorkingHours, attribute initializers form cycle " + attributes;
    }
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;

  /**
   * The begin of the working hours interval.
   * 
   */
  @Override
  @JsonProperty("begin")
  public final Instant begin() {
    return begin;
  }

  /**
   * The end of the working hours interval.
   * 
   */
  @Override
  @JsonProperty("end")
  public final Instant end() {
    return end;
  }

  /**
   * The time zone id of the working hours.
   * 
   */
  @Override
  @JsonProperty("zoneId")
  public final ZoneId zoneId() {
    return zoneId;
  }

  /**
   * Define maximal time that the person can work on route.
   * 
   */
  @Override
  @JsonProperty("maxTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  public final Optional<Duration> maxTime() {
    return Optional.ofNullable(maxTime);
  }

  /**
   * A max distance, e.g. if a person can only go a certain amount away.
   * 
   */
  @Override
  @JsonProperty("maxDistance")
  public final Optional<Quantity<Length>> maxDistance() {
    return Optional.ofNullable(maxDistance);
  }

  /**
   * A feature to simulate stay-out times for on person.
   * 
   */
  @Override
  @JsonProperty("stayOutCycleDefinition")
  public final Optional<StayOutCycleDefinition> stayOutCycleDefinition() {
    return Optional.ofNullable(stayOutCycleDefinition);
  }

  /**
   * An optional start reduction time definition.
   * 
   */
  @Override
  @JsonProperty("startReductionTimeDefinition")
  public final Optional<StartReductionTimeDefinition> startReductionTimeDefinition() {
    return Optional.ofNullable(startReductionTimeDefinition);
  }

  /**
   * An optional start reduction time for how much time a person needs at rest pillar.
   * 
   */
  @Override
  @JsonProperty("startReductionTimePillarDefinition")
  public final Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition() {
    return Optional.ofNullable(startReductionTimePillarDefinition);
  }

  /**
   * An optional start reduction time definition which includes the start-reduction-time into a hard/soft constraint.
   * 
   */
  @Override
  @JsonProperty("startReductionTimeIncludeDefinition")
  public final Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition() {
    return Optional.ofNullable(startReductionTimeIncludeDefinition);
  }

  /**
   * A time (e.g. break-time), that can be used as flex time in part, or anywhere in the route (flexible time).
   * 
   */
  @Override
  @JsonProperty("localFlexTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  public final Optional<Duration> localFlexTime() {
    return Optional.ofNullable(localFlexTime);
  }

  /**
   * Some additional flex time for the person, that he will use at end of day.
   * 
   */
  @Override
  @JsonProperty("localPostFlexTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  public final Optional<Duration> localPostFlexTime() {
    return Optional.ofNullable(localPostFlexTime);
  }

  /**
   * If the post flex time should only be used on overtime.
   * 
   */
  @Override
  @JsonProperty("localPostFlexTimeOnlyOnOvertime")
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
  public final boolean localPostFlexTimeOnlyOnOvertime() {
    InitShim localInitShim = this.initShim;
    return localInitShim != null
        ? localInitShim.localPostFlexTimeOnlyOnOvertime()
        : this.localPostFlexTimeOnlyOnOvertime;
  }

  /**
   * Define the maximal working time of a pillar that is outside of working hours.
   */
  @Override
  @JsonProperty("maxLocalPillarAfterHoursTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  public final Optional<Duration> maxLocalPillarAfterHoursTime() {
    return Optional.ofNullable(maxLocalPillarAfterHoursTime);
  }

  /**
   * The node color capacity limit for the person
   * 
   */
  @Override
  @JsonProperty("nodeColorCapacities")
  public final Optional<List<NodeColorCapacity>> nodeColorCapacities() {
    return Optional.ofNullable(nodeColorCapacities);
  }

  /**
   * The constraints that is only active in the given interval.
   * 
   */
  @Override
  @JsonProperty("workingHoursConstraints")
  public final Optional<List<Constraint>> workingHoursConstraints() {
    return Optional.ofNullable(workingHoursConstraints);
  }

  /**
   * Define multi-interval constraints that is only needed for fulfilling the requests for this working-hours.
   * 
   */
  @Override
  @JsonProperty("multiWorkingHoursConstraints")
  public final Optional<List<Constraint>> multiWorkingHoursConstraints() {
    return Optional.ofNullable(multiWorkingHoursConstraints);
  }

  /**
   * List of qualifications (from org/depot level) that are allocated to this person.
   * 
   */
  @Override
  @JsonProperty("qualifications")
  public final Optional<List<Qualification>> qualifications() {
    return Optional.ofNullable(qualifications);
  }

  /**
   * The switch availability for staying.
   * 
   */
  @Override
  @JsonProperty("isAvailableForStay")
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
  public final boolean isAvailableForStay() {
    InitShim localInitShim = this.initShim;
    return localInitShim != null
        ? localInitShim.isAvailableForStay()
        : this.isAvailableForStay;
  }

  /**
   * If this route will be a closed route.
   * 
   */
  @Override
  @JsonProperty("isClosedRoute")
  @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
  public final boolean isClosedRoute() {
    InitShim localInitShim = this.initShim;
    return localInitShim != null
        ? localInitShim.isClosedRoute()
        : this.isClosedRoute;
  }

  @Override
  @JsonProperty("routeStartTimeHook")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  public final Optional<Duration> routeStartTimeHook() {
    return Optional.ofNullable(routeStartTimeHook);
  }

  @Override
  @JsonProperty("hookElementConnections")
  public final ImmutableList<ReducedNodeEdgeConnectorItem> hookElementConnections() {
    return hookElementConnections;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#begin() begin} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for begin
   * @return A modified copy of the {@code this} object
   */
  public final WorkingHours withBegin(Instant value) {
    if (this.begin == value) return this;
    Instant newValue = Objects.requireNonNull(value, "begin");
    return validate(new WorkingHours(
        newValue,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#end() end} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for end
   * @return A modified copy of the {@code this} object
   */
  public final WorkingHours withEnd(Instant value) {
    if (this.end == value) return this;
    Instant newValue = Objects.requireNonNull(value, "end");
    return validate(new WorkingHours(
        this.begin,
        newValue,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#zoneId() zoneId} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zoneId
   * @return A modified copy of the {@code this} object
   */
  public final WorkingHours withZoneId(ZoneId value) {
    if (this.zoneId == value) return this;
    ZoneId newValue = Objects.requireNonNull(value, "zoneId");
    return validate(new WorkingHours(
        this.begin,
        this.end,
        newValue,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMaxTime(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "maxTime");
    if (this.maxTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        newValue,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMaxTime(Optional<? extends Duration> value) {
    @Nullable Duration newValue = value.orElse(null);
    if (this.maxTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        newValue,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxDistance
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMaxDistance(Quantity<Length> value) {
    Quantity<Length> newValue = Objects.requireNonNull(value, "maxDistance");
    if (this.maxDistance == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        newValue,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxDistance
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMaxDistance(Optional<? extends Quantity<Length>> value) {
    @Nullable Quantity<Length> newValue = value.orElse(null);
    if (this.maxDistance == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        newValue,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for stayOutCycleDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStayOutCycleDefinition(StayOutCycleDefinition value) {
    StayOutCycleDefinition newValue = Objects.requireNonNull(value, "stayOutCycleDefinition");
    if (this.stayOutCycleDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        newValue,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for stayOutCycleDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStayOutCycleDefinition(Optional<? extends StayOutCycleDefinition> value) {
    @Nullable StayOutCycleDefinition newValue = value.orElse(null);
    if (this.stayOutCycleDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        newValue,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for startReductionTimeDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStartReductionTimeDefinition(StartReductionTimeDefinition value) {
    StartReductionTimeDefinition newValue = Objects.requireNonNull(value, "startReductionTimeDefinition");
    if (this.startReductionTimeDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        newValue,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for startReductionTimeDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStartReductionTimeDefinition(Optional<? extends StartReductionTimeDefinition> value) {
    @Nullable StartReductionTimeDefinition newValue = value.orElse(null);
    if (this.startReductionTimeDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        newValue,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for startReductionTimePillarDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStartReductionTimePillarDefinition(StartReductionTimePillarDefinition value) {
    StartReductionTimePillarDefinition newValue = Objects.requireNonNull(value, "startReductionTimePillarDefinition");
    if (this.startReductionTimePillarDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        newValue,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for startReductionTimePillarDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStartReductionTimePillarDefinition(Optional<? extends StartReductionTimePillarDefinition> value) {
    @Nullable StartReductionTimePillarDefinition newValue = value.orElse(null);
    if (this.startReductionTimePillarDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        newValue,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for startReductionTimeIncludeDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStartReductionTimeIncludeDefinition(StartReductionTimeIncludeDefinition value) {
    StartReductionTimeIncludeDefinition newValue = Objects.requireNonNull(value, "startReductionTimeIncludeDefinition");
    if (this.startReductionTimeIncludeDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        newValue,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for startReductionTimeIncludeDefinition
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withStartReductionTimeIncludeDefinition(Optional<? extends StartReductionTimeIncludeDefinition> value) {
    @Nullable StartReductionTimeIncludeDefinition newValue = value.orElse(null);
    if (this.startReductionTimeIncludeDefinition == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        newValue,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for localFlexTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withLocalFlexTime(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "localFlexTime");
    if (this.localFlexTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        newValue,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for localFlexTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withLocalFlexTime(Optional<? extends Duration> value) {
    @Nullable Duration newValue = value.orElse(null);
    if (this.localFlexTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        newValue,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for localPostFlexTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withLocalPostFlexTime(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "localPostFlexTime");
    if (this.localPostFlexTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        newValue,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for localPostFlexTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withLocalPostFlexTime(Optional<? extends Duration> value) {
    @Nullable Duration newValue = value.orElse(null);
    if (this.localPostFlexTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        newValue,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object with a specified value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTimeOnlyOnOvertime() localPostFlexTimeOnlyOnOvertime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for localPostFlexTimeOnlyOnOvertime
   * @return A modified copy of the {@code this} object
   */
  public final WorkingHours withLocalPostFlexTimeOnlyOnOvertime(boolean value) {
    if (this.localPostFlexTimeOnlyOnOvertime == value) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        value,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxLocalPillarAfterHoursTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMaxLocalPillarAfterHoursTime(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "maxLocalPillarAfterHoursTime");
    if (this.maxLocalPillarAfterHoursTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        newValue,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for maxLocalPillarAfterHoursTime
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMaxLocalPillarAfterHoursTime(Optional<? extends Duration> value) {
    @Nullable Duration newValue = value.orElse(null);
    if (this.maxLocalPillarAfterHoursTime == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        newValue,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for nodeColorCapacities
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withNodeColorCapacities(List<NodeColorCapacity> value) {
    List<NodeColorCapacity> newValue = Objects.requireNonNull(value, "nodeColorCapacities");
    if (this.nodeColorCapacities == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        newValue,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for nodeColorCapacities
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withNodeColorCapacities(Optional<? extends List<NodeColorCapacity>> value) {
    @Nullable List<NodeColorCapacity> newValue = value.orElse(null);
    if (this.nodeColorCapacities == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        newValue,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for workingHoursConstraints
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withWorkingHoursConstraints(List<Constraint> value) {
    List<Constraint> newValue = Objects.requireNonNull(value, "workingHoursConstraints");
    if (this.workingHoursConstraints == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        newValue,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for workingHoursConstraints
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withWorkingHoursConstraints(Optional<? extends List<Constraint>> value) {
    @Nullable List<Constraint> newValue = value.orElse(null);
    if (this.workingHoursConstraints == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        newValue,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for multiWorkingHoursConstraints
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMultiWorkingHoursConstraints(List<Constraint> value) {
    List<Constraint> newValue = Objects.requireNonNull(value, "multiWorkingHoursConstraints");
    if (this.multiWorkingHoursConstraints == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        newValue,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for multiWorkingHoursConstraints
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withMultiWorkingHoursConstraints(Optional<? extends List<Constraint>> value) {
    @Nullable List<Constraint> newValue = value.orElse(null);
    if (this.multiWorkingHoursConstraints == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        newValue,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for qualifications
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withQualifications(List<Qualification> value) {
    List<Qualification> newValue = Objects.requireNonNull(value, "qualifications");
    if (this.qualifications == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        newValue,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for qualifications
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withQualifications(Optional<? extends List<Qualification>> value) {
    @Nullable List<Qualification> newValue = value.orElse(null);
    if (this.qualifications == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        newValue,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object with a specified value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#isAvailableForStay() isAvailableForStay} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isAvailableForStay
   * @return A modified copy of the {@code this} object
   */
  public final WorkingHours withIsAvailableForStay(boolean value) {
    if (this.isAvailableForStay == value) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        value,
        this.isClosedRoute,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object with a specified value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#isClosedRoute() isClosedRoute} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isClosedRoute
   * @return A modified copy of the {@code this} object
   */
  public final WorkingHours withIsClosedRoute(boolean value) {
    if (this.isClosedRoute == value) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        value,
        this.routeStartTimeHook,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for routeStartTimeHook
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withRouteStartTimeHook(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "routeStartTimeHook");
    if (this.routeStartTimeHook == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        newValue,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook} attribute.
   * An equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param value The value for routeStartTimeHook
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withRouteStartTimeHook(Optional<? extends Duration> value) {
    @Nullable Duration newValue = value.orElse(null);
    if (this.routeStartTimeHook == newValue) return this;
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        newValue,
        this.hookElementConnections));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections}.
   * @param elements The elements to add
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withHookElementConnections(ReducedNodeEdgeConnectorItem... elements) {
    ImmutableList<ReducedNodeEdgeConnectorItem> newValue = ImmutableList.copyOf(elements);
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        newValue));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections}.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of hookElementConnections elements to set
   * @return A modified copy of {@code this} object
   */
  public final WorkingHours withHookElementConnections(Iterable<? extends ReducedNodeEdgeConnectorItem> elements) {
    if (this.hookElementConnections == elements) return this;
    ImmutableList<ReducedNodeEdgeConnectorItem> newValue = ImmutableList.copyOf(elements);
    return validate(new WorkingHours(
        this.begin,
        this.end,
        this.zoneId,
        this.maxTime,
        this.maxDistance,
        this.stayOutCycleDefinition,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.localFlexTime,
        this.localPostFlexTime,
        this.localPostFlexTimeOnlyOnOvertime,
        this.maxLocalPillarAfterHoursTime,
        this.nodeColorCapacities,
        this.workingHoursConstraints,
        this.multiWorkingHoursConstraints,
        this.qualifications,
        this.isAvailableForStay,
        this.isClosedRoute,
        this.routeStartTimeHook,
        newValue));
  }

  /**
   * This instance is equal to all instances of {@code WorkingHours} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof WorkingHours
        && equalTo(0, (WorkingHours) another);
  }

  private boolean equalTo(int synthetic, WorkingHours another) {
    return begin.equals(another.begin)
        && end.equals(another.end)
        && zoneId.equals(another.zoneId)
        && Objects.equals(maxTime, another.maxTime)
        && Objects.equals(maxDistance, another.maxDistance)
        && Objects.equals(stayOutCycleDefinition, another.stayOutCycleDefinition)
        && Objects.equals(startReductionTimeDefinition, another.startReductionTimeDefinition)
        && Objects.equals(startReductionTimePillarDefinition, another.startReductionTimePillarDefinition)
        && Objects.equals(startReductionTimeIncludeDefinition, another.startReductionTimeIncludeDefinition)
        && Objects.equals(localFlexTime, another.localFlexTime)
        && Objects.equals(localPostFlexTime, another.localPostFlexTime)
        && localPostFlexTimeOnlyOnOvertime == another.localPostFlexTimeOnlyOnOvertime
        && Objects.equals(maxLocalPillarAfterHoursTime, another.maxLocalPillarAfterHoursTime)
        && Objects.equals(nodeColorCapacities, another.nodeColorCapacities)
        && Objects.equals(workingHoursConstraints, another.workingHoursConstraints)
        && Objects.equals(multiWorkingHoursConstraints, another.multiWorkingHoursConstraints)
        && Objects.equals(qualifications, another.qualifications)
        && isAvailableForStay == another.isAvailableForStay
        && isClosedRoute == another.isClosedRoute
        && Objects.equals(routeStartTimeHook, another.routeStartTimeHook)
        && hookElementConnections.equals(another.hookElementConnections);
  }

  /**
   * Computes a hash code from attributes: {@code begin}, {@code end}, {@code zoneId}, {@code maxTime}, {@code maxDistance}, {@code stayOutCycleDefinition}, {@code startReductionTimeDefinition}, {@code startReductionTimePillarDefinition}, {@code startReductionTimeIncludeDefinition}, {@code localFlexTime}, {@code localPostFlexTime}, {@code localPostFlexTimeOnlyOnOvertime}, {@code maxLocalPillarAfterHoursTime}, {@code nodeColorCapacities}, {@code workingHoursConstraints}, {@code multiWorkingHoursConstraints}, {@code qualifications}, {@code isAvailableForStay}, {@code isClosedRoute}, {@code routeStartTimeHook}, {@code hookElementConnections}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + begin.hashCode();
    h += (h << 5) + end.hashCode();
    h += (h << 5) + zoneId.hashCode();
    h += (h << 5) + Objects.hashCode(maxTime);
    h += (h << 5) + Objects.hashCode(maxDistance);
    h += (h << 5) + Objects.hashCode(stayOutCycleDefinition);
    h += (h << 5) + Objects.hashCode(startReductionTimeDefinition);
    h += (h << 5) + Objects.hashCode(startReductionTimePillarDefinition);
    h += (h << 5) + Objects.hashCode(startReductionTimeIncludeDefinition);
    h += (h << 5) + Objects.hashCode(localFlexTime);
    h += (h << 5) + Objects.hashCode(localPostFlexTime);
    h += (h << 5) + Booleans.hashCode(localPostFlexTimeOnlyOnOvertime);
    h += (h << 5) + Objects.hashCode(maxLocalPillarAfterHoursTime);
    h += (h << 5) + Objects.hashCode(nodeColorCapacities);
    h += (h << 5) + Objects.hashCode(workingHoursConstraints);
    h += (h << 5) + Objects.hashCode(multiWorkingHoursConstraints);
    h += (h << 5) + Objects.hashCode(qualifications);
    h += (h << 5) + Booleans.hashCode(isAvailableForStay);
    h += (h << 5) + Booleans.hashCode(isClosedRoute);
    h += (h << 5) + Objects.hashCode(routeStartTimeHook);
    h += (h << 5) + hookElementConnections.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code WorkingHours} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("WorkingHours")
        .omitNullValues()
        .add("begin", begin)
        .add("end", end)
        .add("zoneId", zoneId)
        .add("maxTime", maxTime)
        .add("maxDistance", maxDistance)
        .add("stayOutCycleDefinition", stayOutCycleDefinition)
        .add("startReductionTimeDefinition", startReductionTimeDefinition)
        .add("startReductionTimePillarDefinition", startReductionTimePillarDefinition)
        .add("startReductionTimeIncludeDefinition", startReductionTimeIncludeDefinition)
        .add("localFlexTime", localFlexTime)
        .add("localPostFlexTime", localPostFlexTime)
        .add("localPostFlexTimeOnlyOnOvertime", localPostFlexTimeOnlyOnOvertime)
        .add("maxLocalPillarAfterHoursTime", maxLocalPillarAfterHoursTime)
        .add("nodeColorCapacities", nodeColorCapacities)
        .add("workingHoursConstraints", workingHoursConstraints)
        .add("multiWorkingHoursConstraints", multiWorkingHoursConstraints)
        .add("qualifications", qualifications)
        .add("isAvailableForStay", isAvailableForStay)
        .add("isClosedRoute", isClosedRoute)
        .add("routeStartTimeHook", routeStartTimeHook)
        .add("hookElementConnections", hookElementConnections)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractWorkingHours {
    @Nullable Instant begin;
    @Nullable Instant end;
    @Nullable ZoneId zoneId;
    @Nullable Optional<Duration> maxTime = Optional.empty();
    boolean maxTimeIsSet;
    @Nullable Optional<Quantity<Length>> maxDistance = Optional.empty();
    boolean maxDistanceIsSet;
    @Nullable Optional<StayOutCycleDefinition> stayOutCycleDefinition = Optional.empty();
    boolean stayOutCycleDefinitionIsSet;
    @Nullable Optional<StartReductionTimeDefinition> startReductionTimeDefinition = Optional.empty();
    boolean startReductionTimeDefinitionIsSet;
    @Nullable Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition = Optional.empty();
    boolean startReductionTimePillarDefinitionIsSet;
    @Nullable Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition = Optional.empty();
    boolean startReductionTimeIncludeDefinitionIsSet;
    @Nullable Optional<Duration> localFlexTime = Optional.empty();
    boolean localFlexTimeIsSet;
    @Nullable Optional<Duration> localPostFlexTime = Optional.empty();
    boolean localPostFlexTimeIsSet;
    boolean localPostFlexTimeOnlyOnOvertime;
    boolean localPostFlexTimeOnlyOnOvertimeIsSet;
    @Nullable Optional<Duration> maxLocalPillarAfterHoursTime = Optional.empty();
    boolean maxLocalPillarAfterHoursTimeIsSet;
    @Nullable Optional<List<NodeColorCapacity>> nodeColorCapacities = Optional.empty();
    boolean nodeColorCapacitiesIsSet;
    @Nullable Optional<List<Constraint>> workingHoursConstraints = Optional.empty();
    boolean workingHoursConstraintsIsSet;
    @Nullable Optional<List<Constraint>> multiWorkingHoursConstraints = Optional.empty();
    boolean multiWorkingHoursConstraintsIsSet;
    @Nullable Optional<List<Qualification>> qualifications = Optional.empty();
    boolean qualificationsIsSet;
    boolean isAvailableForStay;
    boolean isAvailableForStayIsSet;
    boolean isClosedRoute;
    boolean isClosedRouteIsSet;
    @Nullable Optional<Duration> routeStartTimeHook = Optional.empty();
    boolean routeStartTimeHookIsSet;
    @Nullable List<ReducedNodeEdgeConnectorItem> hookElementConnections = ImmutableList.of();
    @JsonProperty("begin")
    public final void setBegin(Instant begin) {
      this.begin = begin;
    }
    @JsonProperty("end")
    public final void setEnd(Instant end) {
      this.end = end;
    }
    @JsonProperty("zoneId")
    public final void setZoneId(ZoneId zoneId) {
      this.zoneId = zoneId;
    }
    @JsonProperty("maxTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setMaxTime(Optional<Duration> maxTime) {
      this.maxTime = maxTime;
      this.maxTimeIsSet = true;
    }
    @JsonProperty("maxDistance")
    public final void setMaxDistance(Optional<Quantity<Length>> maxDistance) {
      this.maxDistance = maxDistance;
      this.maxDistanceIsSet = true;
    }
    @JsonProperty("stayOutCycleDefinition")
    public final void setStayOutCycleDefinition(Optional<StayOutCycleDefinition> stayOutCycleDefinition) {
      this.stayOutCycleDefinition = stayOutCycleDefinition;
      this.stayOutCycleDefinitionIsSet = true;
    }
    @JsonProperty("startReductionTimeDefinition")
    public final void setStartReductionTimeDefinition(Optional<StartReductionTimeDefinition> startReductionTimeDefinition) {
      this.startReductionTimeDefinition = startReductionTimeDefinition;
      this.startReductionTimeDefinitionIsSet = true;
    }
    @JsonProperty("startReductionTimePillarDefinition")
    public final void setStartReductionTimePillarDefinition(Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition) {
      this.startReductionTimePillarDefinition = startReductionTimePillarDefinition;
      this.startReductionTimePillarDefinitionIsSet = true;
    }
    @JsonProperty("startReductionTimeIncludeDefinition")
    public final void setStartReductionTimeIncludeDefinition(Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition) {
      this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition;
      this.startReductionTimeIncludeDefinitionIsSet = true;
    }
    @JsonProperty("localFlexTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setLocalFlexTime(Optional<Duration> localFlexTime) {
      this.localFlexTime = localFlexTime;
      this.localFlexTimeIsSet = true;
    }
    @JsonProperty("localPostFlexTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setLocalPostFlexTime(Optional<Duration> localPostFlexTime) {
      this.localPostFlexTime = localPostFlexTime;
      this.localPostFlexTimeIsSet = true;
    }
    @JsonProperty("localPostFlexTimeOnlyOnOvertime")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
    public final void setLocalPostFlexTimeOnlyOnOvertime(boolean localPostFlexTimeOnlyOnOvertime) {
      this.localPostFlexTimeOnlyOnOvertime = localPostFlexTimeOnlyOnOvertime;
      this.localPostFlexTimeOnlyOnOvertimeIsSet = true;
    }
    @JsonProperty("maxLocalPillarAfterHoursTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setMaxLocalPillarAfterHoursTime(Optional<Duration> maxLocalPillarAfterHoursTime) {
      this.maxLocalPillarAfterHoursTime = maxLocalPillarAfterHoursTime;
      this.maxLocalPillarAfterHoursTimeIsSet = true;
    }
    @JsonProperty("nodeColorCapacities")
    public final void setNodeColorCapacities(Optional<List<NodeColorCapacity>> nodeColorCapacities) {
      this.nodeColorCapacities = nodeColorCapacities;
      this.nodeColorCapacitiesIsSet = true;
    }
    @JsonProperty("workingHoursConstraints")
    public final void setWorkingHoursConstraints(Optional<List<Constraint>> workingHoursConstraints) {
      this.workingHoursConstraints = workingHoursConstraints;
      this.workingHoursConstraintsIsSet = true;
    }
    @JsonProperty("multiWorkingHoursConstraints")
    public final void setMultiWorkingHoursConstraints(Optional<List<Constraint>> multiWorkingHoursConstraints) {
      this.multiWorkingHoursConstraints = multiWorkingHoursConstraints;
      this.multiWorkingHoursConstraintsIsSet = true;
    }
    @JsonProperty("qualifications")
    public final void setQualifications(Optional<List<Qualification>> qualifications) {
      this.qualifications = qualifications;
      this.qualificationsIsSet = true;
    }
    @JsonProperty("isAvailableForStay")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final void setIsAvailableForStay(boolean isAvailableForStay) {
      this.isAvailableForStay = isAvailableForStay;
      this.isAvailableForStayIsSet = true;
    }
    @JsonProperty("isClosedRoute")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final void setIsClosedRoute(boolean isClosedRoute) {
      this.isClosedRoute = isClosedRoute;
      this.isClosedRouteIsSet = true;
    }
    @JsonProperty("routeStartTimeHook")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setRouteStartTimeHook(Optional<Duration> routeStartTimeHook) {
      this.routeStartTimeHook = routeStartTimeHook;
      this.routeStartTimeHookIsSet = true;
    }
    @JsonProperty("hookElementConnections")
    public final void setHookElementConnections(List<ReducedNodeEdgeConnectorItem> hookElementConnections) {
      this.hookElementConnections = hookElementConnections;
    }
    @Override
    public final Instant begin() { throw new UnsupportedOperationException(); }
    @Override
    public final Instant end() { throw new UnsupportedOperationException(); }
    @Override
    public final ZoneId zoneId() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Duration> maxTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Quantity<Length>> maxDistance() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<StayOutCycleDefinition> stayOutCycleDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<StartReductionTimeDefinition> startReductionTimeDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Duration> localFlexTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Duration> localPostFlexTime() { throw new UnsupportedOperationException(); }
    @Override
    public final boolean localPostFlexTimeOnlyOnOvertime() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Duration> maxLocalPillarAfterHoursTime() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<List<NodeColorCapacity>> nodeColorCapacities() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<List<Constraint>> workingHoursConstraints() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<List<Constraint>> multiWorkingHoursConstraints() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<List<Qualification>> qualifications() { throw new UnsupportedOperationException(); }
    @Override
    public final boolean isAvailableForStay() { throw new UnsupportedOperationException(); }
    @Override
    public final boolean isClosedRoute() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Duration> routeStartTimeHook() { throw new UnsupportedOperationException(); }
    @Override
    public final List<ReducedNodeEdgeConnectorItem> hookElementConnections() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static WorkingHours fromJson(Json json) {
    Builder builder = (Builder) builder();
    if (json.begin != null) {
      builder.begin(json.begin);
    }
    if (json.end != null) {
      builder.end(json.end);
    }
    if (json.zoneId != null) {
      builder.zoneId(json.zoneId);
    }
    if (json.maxTimeIsSet) {
      builder.maxTime(json.maxTime);
    }
    if (json.maxDistanceIsSet) {
      builder.maxDistance(json.maxDistance);
    }
    if (json.stayOutCycleDefinitionIsSet) {
      builder.stayOutCycleDefinition(json.stayOutCycleDefinition);
    }
    if (json.startReductionTimeDefinitionIsSet) {
      builder.startReductionTimeDefinition(json.startReductionTimeDefinition);
    }
    if (json.startReductionTimePillarDefinitionIsSet) {
      builder.startReductionTimePillarDefinition(json.startReductionTimePillarDefinition);
    }
    if (json.startReductionTimeIncludeDefinitionIsSet) {
      builder.startReductionTimeIncludeDefinition(json.startReductionTimeIncludeDefinition);
    }
    if (json.localFlexTimeIsSet) {
      builder.localFlexTime(json.localFlexTime);
    }
    if (json.localPostFlexTimeIsSet) {
      builder.localPostFlexTime(json.localPostFlexTime);
    }
    if (json.localPostFlexTimeOnlyOnOvertimeIsSet) {
      builder.localPostFlexTimeOnlyOnOvertime(json.localPostFlexTimeOnlyOnOvertime);
    }
    if (json.maxLocalPillarAfterHoursTimeIsSet) {
      builder.maxLocalPillarAfterHoursTime(json.maxLocalPillarAfterHoursTime);
    }
    if (json.nodeColorCapacitiesIsSet) {
      builder.nodeColorCapacities(json.nodeColorCapacities);
    }
    if (json.workingHoursConstraintsIsSet) {
      builder.workingHoursConstraints(json.workingHoursConstraints);
    }
    if (json.multiWorkingHoursConstraintsIsSet) {
      builder.multiWorkingHoursConstraints(json.multiWorkingHoursConstraints);
    }
    if (json.qualificationsIsSet) {
      builder.qualifications(json.qualifications);
    }
    if (json.isAvailableForStayIsSet) {
      builder.isAvailableForStay(json.isAvailableForStay);
    }
    if (json.isClosedRouteIsSet) {
      builder.isClosedRoute(json.isClosedRoute);
    }
    if (json.routeStartTimeHookIsSet) {
      builder.routeStartTimeHook(json.routeStartTimeHook);
    }
    if (json.hookElementConnections != null) {
      builder.addAllHookElementConnections(json.hookElementConnections);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code WorkingHours} instance.
   * @return An immutable WorkingHours instance
   */
  public static WorkingHours of(
      Instant begin,
      Instant end,
      ZoneId zoneId,
      Optional<Duration> maxTime,
      Optional<Quantity<Length>> maxDistance,
      Optional<StayOutCycleDefinition> stayOutCycleDefinition,
      Optional<StartReductionTimeDefinition> startReductionTimeDefinition,
      Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition,
      Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition,
      Optional<Duration> localFlexTime,
      Optional<Duration> localPostFlexTime,
      Optional<Duration> maxLocalPillarAfterHoursTime,
      Optional<List<NodeColorCapacity>> nodeColorCapacities,
      Optional<List<Constraint>> workingHoursConstraints,
      Optional<List<Constraint>> multiWorkingHoursConstraints,
      Optional<List<Qualification>> qualifications,
      Optional<Duration> routeStartTimeHook,
      List<ReducedNodeEdgeConnectorItem> hookElementConnections) {
    return of(
        begin,
        end,
        zoneId,
        maxTime,
        maxDistance,
        stayOutCycleDefinition,
        startReductionTimeDefinition,
        startReductionTimePillarDefinition,
        startReductionTimeIncludeDefinition,
        localFlexTime,
        localPostFlexTime,
        maxLocalPillarAfterHoursTime,
        nodeColorCapacities,
        workingHoursConstraints,
        multiWorkingHoursConstraints,
        qualifications,
        routeStartTimeHook,
        (Iterable<? extends ReducedNodeEdgeConnectorItem>) hookElementConnections);
  }

  /**
   * Construct a new immutable {@code WorkingHours} instance.
   * @return An immutable WorkingHours instance
   */
  public static WorkingHours of(
      Instant begin,
      Instant end,
      ZoneId zoneId,
      Optional<? extends Duration> maxTime,
      Optional<? extends Quantity<Length>> maxDistance,
      Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition,
      Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition,
      Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition,
      Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition,
      Optional<? extends Duration> localFlexTime,
      Optional<? extends Duration> localPostFlexTime,
      Optional<? extends Duration> maxLocalPillarAfterHoursTime,
      Optional<? extends List<NodeColorCapacity>> nodeColorCapacities,
      Optional<? extends List<Constraint>> workingHoursConstraints,
      Optional<? extends List<Constraint>> multiWorkingHoursConstraints,
      Optional<? extends List<Qualification>> qualifications,
      Optional<? extends Duration> routeStartTimeHook,
      Iterable<? extends ReducedNodeEdgeConnectorItem> hookElementConnections) {
    return validate(new WorkingHours(
        begin,
        end,
        zoneId,
        maxTime,
        maxDistance,
        stayOutCycleDefinition,
        startReductionTimeDefinition,
        startReductionTimePillarDefinition,
        startReductionTimeIncludeDefinition,
        localFlexTime,
        localPostFlexTime,
        maxLocalPillarAfterHoursTime,
        nodeColorCapacities,
        workingHoursConstraints,
        multiWorkingHoursConstraints,
        qualifications,
        routeStartTimeHook,
        hookElementConnections));
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractWorkingHours} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable WorkingHours instance
   */
  static WorkingHours copyOf(AbstractOptimizationConfig.AbstractWorkingHours instance) {
    if (instance instanceof WorkingHours) {
      return (WorkingHours) instance;
    }
    return WorkingHours.builder()
        .begin(instance.begin())
        .end(instance.end())
        .zoneId(instance.zoneId())
        .maxTime(instance.maxTime())
        .maxDistance(instance.maxDistance())
        .stayOutCycleDefinition(instance.stayOutCycleDefinition())
        .startReductionTimeDefinition(instance.startReductionTimeDefinition())
        .startReductionTimePillarDefinition(instance.startReductionTimePillarDefinition())
        .startReductionTimeIncludeDefinition(instance.startReductionTimeIncludeDefinition())
        .localFlexTime(instance.localFlexTime())
        .localPostFlexTime(instance.localPostFlexTime())
        .localPostFlexTimeOnlyOnOvertime(instance.localPostFlexTimeOnlyOnOvertime())
        .maxLocalPillarAfterHoursTime(instance.maxLocalPillarAfterHoursTime())
        .nodeColorCapacities(instance.nodeColorCapacities())
        .workingHoursConstraints(instance.workingHoursConstraints())
        .multiWorkingHoursConstraints(instance.multiWorkingHoursConstraints())
        .qualifications(instance.qualifications())
        .isAvailableForStay(instance.isAvailableForStay())
        .isClosedRoute(instance.isClosedRoute())
        .routeStartTimeHook(instance.routeStartTimeHook())
        .addAllHookElementConnections(instance.hookElementConnections())
        .build();
  }

  /**
   * Creates a builder for {@link WorkingHours WorkingHours}.
   * <pre>
   * WorkingHours.builder()
   *    .begin(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractWorkingHours#begin() begin}
   *    .end(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractWorkingHours#end() end}
   *    .zoneId(java.time.ZoneId) // required {@link AbstractOptimizationConfig.AbstractWorkingHours#zoneId() zoneId}
   *    .maxTime(Duration) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime}
   *    .maxDistance(javax.measure.Quantity&lt;javax.measure.quantity.Length&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance}
   *    .stayOutCycleDefinition(com.valtavo.jopt.config.types.StayOutCycleDefinition) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition}
   *    .startReductionTimeDefinition(com.valtavo.jopt.config.types.StartReductionTimeDefinition) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition}
   *    .startReductionTimePillarDefinition(com.valtavo.jopt.config.types.StartReductionTimePillarDefinition) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition}
   *    .startReductionTimeIncludeDefinition(com.valtavo.jopt.config.types.StartReductionTimeIncludeDefinition) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition}
   *    .localFlexTime(Optional&lt;Duration&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime}
   *    .localPostFlexTime(Optional&lt;Duration&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime}
   *    .localPostFlexTimeOnlyOnOvertime(boolean) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTimeOnlyOnOvertime() localPostFlexTimeOnlyOnOvertime}
   *    .maxLocalPillarAfterHoursTime(Optional&lt;Duration&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime}
   *    .nodeColorCapacities(List&lt;com.valtavo.jopt.config.types.NodeColorCapacity&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities}
   *    .workingHoursConstraints(List&lt;com.valtavo.jopt.config.types.Constraint&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints}
   *    .multiWorkingHoursConstraints(List&lt;com.valtavo.jopt.config.types.Constraint&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints}
   *    .qualifications(List&lt;com.valtavo.jopt.config.types.Qualification&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications}
   *    .isAvailableForStay(boolean) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#isAvailableForStay() isAvailableForStay}
   *    .isClosedRoute(boolean) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#isClosedRoute() isClosedRoute}
   *    .routeStartTimeHook(Optional&lt;Duration&gt;) // optional {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook}
   *    .addHookElementConnections|addAllHookElementConnections(com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem) // {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} elements
   *    .build();
   * </pre>
   * @return A new WorkingHours builder
   */
  public static BeginBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link WorkingHours WorkingHours}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BeginBuildStage, EndBuildStage, ZoneIdBuildStage, BuildFinal {
    private static final long INIT_BIT_BEGIN = 0x1L;
    private static final long INIT_BIT_END = 0x2L;
    private static final long INIT_BIT_ZONE_ID = 0x4L;
    private static final long OPT_BIT_MAX_TIME = 0x1L;
    private static final long OPT_BIT_MAX_DISTANCE = 0x2L;
    private static final long OPT_BIT_STAY_OUT_CYCLE_DEFINITION = 0x4L;
    private static final long OPT_BIT_START_REDUCTION_TIME_DEFINITION = 0x8L;
    private static final long OPT_BIT_START_REDUCTION_TIME_PILLAR_DEFINITION = 0x10L;
    private static final long OPT_BIT_START_REDUCTION_TIME_INCLUDE_DEFINITION = 0x20L;
    private static final long OPT_BIT_LOCAL_FLEX_TIME = 0x40L;
    private static final long OPT_BIT_LOCAL_POST_FLEX_TIME = 0x80L;
    private static final long OPT_BIT_LOCAL_POST_FLEX_TIME_ONLY_ON_OVERTIME = 0x100L;
    private static final long OPT_BIT_MAX_LOCAL_PILLAR_AFTER_HOURS_TIME = 0x200L;
    private static final long OPT_BIT_NODE_COLOR_CAPACITIES = 0x400L;
    private static final long OPT_BIT_WORKING_HOURS_CONSTRAINTS = 0x800L;
    private static final long OPT_BIT_MULTI_WORKING_HOURS_CONSTRAINTS = 0x1000L;
    private static final long OPT_BIT_QUALIFICATIONS = 0x2000L;
    private static final long OPT_BIT_IS_AVAILABLE_FOR_STAY = 0x4000L;
    private static final long OPT_BIT_IS_CLOSED_ROUTE = 0x8000L;
    private static final long OPT_BIT_ROUTE_START_TIME_HOOK = 0x10000L;
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable Instant begin;
    private @Nullable Instant end;
    private @Nullable ZoneId zoneId;
    private @Nullable Duration maxTime;
    private @Nullable Quantity<Length> maxDistance;
    private @Nullable StayOutCycleDefinition stayOutCycleDefinition;
    private @Nullable StartReductionTimeDefinition startReductionTimeDefinition;
    private @Nullable StartReductionTimePillarDefinition startReductionTimePillarDefinition;
    private @Nullable StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition;
    private @Nullable Duration localFlexTime;
    private @Nullable Duration localPostFlexTime;
    private boolean localPostFlexTimeOnlyOnOvertime;
    private @Nullable Duration maxLocalPillarAfterHoursTime;
    private @Nullable List<NodeColorCapacity> nodeColorCapacities;
    private @Nullable List<Constraint> workingHoursConstraints;
    private @Nullable List<Constraint> multiWorkingHoursConstraints;
    private @Nullable List<Qualification> qualifications;
    private boolean isAvailableForStay;
    private boolean isClosedRoute;
    private @Nullable Duration routeStartTimeHook;
    private final ImmutableList.Builder<ReducedNodeEdgeConnectorItem> hookElementConnections = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#begin() begin} attribute.
     * @param begin The value for begin 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("begin")
    @CanIgnoreReturnValue 
    public final Builder begin(Instant begin) {
      checkNotIsSet(beginIsSet(), "begin");
      this.begin = Objects.requireNonNull(begin, "begin");
      initBits &= ~INIT_BIT_BEGIN;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#end() end} attribute.
     * @param end The value for end 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("end")
    @CanIgnoreReturnValue 
    public final Builder end(Instant end) {
      checkNotIsSet(endIsSet(), "end");
      this.end = Objects.requireNonNull(end, "end");
      initBits &= ~INIT_BIT_END;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#zoneId() zoneId} attribute.
     * @param zoneId The value for zoneId 
     * @return {@code this} builder for use in a chained invocation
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
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime} attribute.
     * @param maxTime The value for maxTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder maxTime(Duration maxTime) {
      checkNotIsSet(maxTimeIsSet(), "maxTime");
      this.maxTime = Objects.requireNonNull(maxTime, "maxTime");
      optBits |= OPT_BIT_MAX_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime} to maxTime.
     * @param maxTime The value for maxTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("maxTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder maxTime(Optional<? extends Duration> maxTime) {
      checkNotIsSet(maxTimeIsSet(), "maxTime");
      this.maxTime = maxTime.orElse(null);
      optBits |= OPT_BIT_MAX_TIME;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance} attribute.
     * @param maxDistance The value for maxDistance
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder maxDistance(Quantity<Length> maxDistance) {
      checkNotIsSet(maxDistanceIsSet(), "maxDistance");
      this.maxDistance = Objects.requireNonNull(maxDistance, "maxDistance");
      optBits |= OPT_BIT_MAX_DISTANCE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance} to maxDistance.
     * @param maxDistance The value for maxDistance
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("maxDistance")
    @CanIgnoreReturnValue 
    public final Builder maxDistance(Optional<? extends Quantity<Length>> maxDistance) {
      checkNotIsSet(maxDistanceIsSet(), "maxDistance");
      this.maxDistance = maxDistance.orElse(null);
      optBits |= OPT_BIT_MAX_DISTANCE;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition} attribute.
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder stayOutCycleDefinition(StayOutCycleDefinition stayOutCycleDefinition) {
      checkNotIsSet(stayOutCycleDefinitionIsSet(), "stayOutCycleDefinition");
      this.stayOutCycleDefinition = Objects.requireNonNull(stayOutCycleDefinition, "stayOutCycleDefinition");
      optBits |= OPT_BIT_STAY_OUT_CYCLE_DEFINITION;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition} to stayOutCycleDefinition.
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("stayOutCycleDefinition")
    @CanIgnoreReturnValue 
    public final Builder stayOutCycleDefinition(Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition) {
      checkNotIsSet(stayOutCycleDefinitionIsSet(), "stayOutCycleDefinition");
      this.stayOutCycleDefinition = stayOutCycleDefinition.orElse(null);
      optBits |= OPT_BIT_STAY_OUT_CYCLE_DEFINITION;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition} attribute.
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder startReductionTimeDefinition(StartReductionTimeDefinition startReductionTimeDefinition) {
      checkNotIsSet(startReductionTimeDefinitionIsSet(), "startReductionTimeDefinition");
      this.startReductionTimeDefinition = Objects.requireNonNull(startReductionTimeDefinition, "startReductionTimeDefinition");
      optBits |= OPT_BIT_START_REDUCTION_TIME_DEFINITION;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition} to startReductionTimeDefinition.
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("startReductionTimeDefinition")
    @CanIgnoreReturnValue 
    public final Builder startReductionTimeDefinition(Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition) {
      checkNotIsSet(startReductionTimeDefinitionIsSet(), "startReductionTimeDefinition");
      this.startReductionTimeDefinition = startReductionTimeDefinition.orElse(null);
      optBits |= OPT_BIT_START_REDUCTION_TIME_DEFINITION;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition} attribute.
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder startReductionTimePillarDefinition(StartReductionTimePillarDefinition startReductionTimePillarDefinition) {
      checkNotIsSet(startReductionTimePillarDefinitionIsSet(), "startReductionTimePillarDefinition");
      this.startReductionTimePillarDefinition = Objects.requireNonNull(startReductionTimePillarDefinition, "startReductionTimePillarDefinition");
      optBits |= OPT_BIT_START_REDUCTION_TIME_PILLAR_DEFINITION;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition} to startReductionTimePillarDefinition.
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("startReductionTimePillarDefinition")
    @CanIgnoreReturnValue 
    public final Builder startReductionTimePillarDefinition(Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition) {
      checkNotIsSet(startReductionTimePillarDefinitionIsSet(), "startReductionTimePillarDefinition");
      this.startReductionTimePillarDefinition = startReductionTimePillarDefinition.orElse(null);
      optBits |= OPT_BIT_START_REDUCTION_TIME_PILLAR_DEFINITION;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition} attribute.
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder startReductionTimeIncludeDefinition(StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition) {
      checkNotIsSet(startReductionTimeIncludeDefinitionIsSet(), "startReductionTimeIncludeDefinition");
      this.startReductionTimeIncludeDefinition = Objects.requireNonNull(startReductionTimeIncludeDefinition, "startReductionTimeIncludeDefinition");
      optBits |= OPT_BIT_START_REDUCTION_TIME_INCLUDE_DEFINITION;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition} to startReductionTimeIncludeDefinition.
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("startReductionTimeIncludeDefinition")
    @CanIgnoreReturnValue 
    public final Builder startReductionTimeIncludeDefinition(Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition) {
      checkNotIsSet(startReductionTimeIncludeDefinitionIsSet(), "startReductionTimeIncludeDefinition");
      this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition.orElse(null);
      optBits |= OPT_BIT_START_REDUCTION_TIME_INCLUDE_DEFINITION;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime} attribute.
     * @param localFlexTime The value for localFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder localFlexTime(Duration localFlexTime) {
      checkNotIsSet(localFlexTimeIsSet(), "localFlexTime");
      this.localFlexTime = Objects.requireNonNull(localFlexTime, "localFlexTime");
      optBits |= OPT_BIT_LOCAL_FLEX_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime} to localFlexTime.
     * @param localFlexTime The value for localFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("localFlexTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder localFlexTime(Optional<? extends Duration> localFlexTime) {
      checkNotIsSet(localFlexTimeIsSet(), "localFlexTime");
      this.localFlexTime = localFlexTime.orElse(null);
      optBits |= OPT_BIT_LOCAL_FLEX_TIME;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime} attribute.
     * @param localPostFlexTime The value for localPostFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder localPostFlexTime(Duration localPostFlexTime) {
      checkNotIsSet(localPostFlexTimeIsSet(), "localPostFlexTime");
      this.localPostFlexTime = Objects.requireNonNull(localPostFlexTime, "localPostFlexTime");
      optBits |= OPT_BIT_LOCAL_POST_FLEX_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime} to localPostFlexTime.
     * @param localPostFlexTime The value for localPostFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("localPostFlexTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder localPostFlexTime(Optional<? extends Duration> localPostFlexTime) {
      checkNotIsSet(localPostFlexTimeIsSet(), "localPostFlexTime");
      this.localPostFlexTime = localPostFlexTime.orElse(null);
      optBits |= OPT_BIT_LOCAL_POST_FLEX_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTimeOnlyOnOvertime() localPostFlexTimeOnlyOnOvertime} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTimeOnlyOnOvertime() localPostFlexTimeOnlyOnOvertime}.</em>
     * @param localPostFlexTimeOnlyOnOvertime The value for localPostFlexTimeOnlyOnOvertime 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("localPostFlexTimeOnlyOnOvertime")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
    @CanIgnoreReturnValue 
    public final Builder localPostFlexTimeOnlyOnOvertime(boolean localPostFlexTimeOnlyOnOvertime) {
      checkNotIsSet(localPostFlexTimeOnlyOnOvertimeIsSet(), "localPostFlexTimeOnlyOnOvertime");
      this.localPostFlexTimeOnlyOnOvertime = localPostFlexTimeOnlyOnOvertime;
      optBits |= OPT_BIT_LOCAL_POST_FLEX_TIME_ONLY_ON_OVERTIME;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime} attribute.
     * @param maxLocalPillarAfterHoursTime The value for maxLocalPillarAfterHoursTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder maxLocalPillarAfterHoursTime(Duration maxLocalPillarAfterHoursTime) {
      checkNotIsSet(maxLocalPillarAfterHoursTimeIsSet(), "maxLocalPillarAfterHoursTime");
      this.maxLocalPillarAfterHoursTime = Objects.requireNonNull(maxLocalPillarAfterHoursTime, "maxLocalPillarAfterHoursTime");
      optBits |= OPT_BIT_MAX_LOCAL_PILLAR_AFTER_HOURS_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime} to maxLocalPillarAfterHoursTime.
     * @param maxLocalPillarAfterHoursTime The value for maxLocalPillarAfterHoursTime
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("maxLocalPillarAfterHoursTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder maxLocalPillarAfterHoursTime(Optional<? extends Duration> maxLocalPillarAfterHoursTime) {
      checkNotIsSet(maxLocalPillarAfterHoursTimeIsSet(), "maxLocalPillarAfterHoursTime");
      this.maxLocalPillarAfterHoursTime = maxLocalPillarAfterHoursTime.orElse(null);
      optBits |= OPT_BIT_MAX_LOCAL_PILLAR_AFTER_HOURS_TIME;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities} attribute.
     * @param nodeColorCapacities The value for nodeColorCapacities
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder nodeColorCapacities(List<NodeColorCapacity> nodeColorCapacities) {
      checkNotIsSet(nodeColorCapacitiesIsSet(), "nodeColorCapacities");
      this.nodeColorCapacities = Objects.requireNonNull(nodeColorCapacities, "nodeColorCapacities");
      optBits |= OPT_BIT_NODE_COLOR_CAPACITIES;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities} to nodeColorCapacities.
     * @param nodeColorCapacities The value for nodeColorCapacities
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("nodeColorCapacities")
    @CanIgnoreReturnValue 
    public final Builder nodeColorCapacities(Optional<? extends List<NodeColorCapacity>> nodeColorCapacities) {
      checkNotIsSet(nodeColorCapacitiesIsSet(), "nodeColorCapacities");
      this.nodeColorCapacities = nodeColorCapacities.orElse(null);
      optBits |= OPT_BIT_NODE_COLOR_CAPACITIES;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints} attribute.
     * @param workingHoursConstraints The value for workingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder workingHoursConstraints(List<Constraint> workingHoursConstraints) {
      checkNotIsSet(workingHoursConstraintsIsSet(), "workingHoursConstraints");
      this.workingHoursConstraints = Objects.requireNonNull(workingHoursConstraints, "workingHoursConstraints");
      optBits |= OPT_BIT_WORKING_HOURS_CONSTRAINTS;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints} to workingHoursConstraints.
     * @param workingHoursConstraints The value for workingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("workingHoursConstraints")
    @CanIgnoreReturnValue 
    public final Builder workingHoursConstraints(Optional<? extends List<Constraint>> workingHoursConstraints) {
      checkNotIsSet(workingHoursConstraintsIsSet(), "workingHoursConstraints");
      this.workingHoursConstraints = workingHoursConstraints.orElse(null);
      optBits |= OPT_BIT_WORKING_HOURS_CONSTRAINTS;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints} attribute.
     * @param multiWorkingHoursConstraints The value for multiWorkingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder multiWorkingHoursConstraints(List<Constraint> multiWorkingHoursConstraints) {
      checkNotIsSet(multiWorkingHoursConstraintsIsSet(), "multiWorkingHoursConstraints");
      this.multiWorkingHoursConstraints = Objects.requireNonNull(multiWorkingHoursConstraints, "multiWorkingHoursConstraints");
      optBits |= OPT_BIT_MULTI_WORKING_HOURS_CONSTRAINTS;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints} to multiWorkingHoursConstraints.
     * @param multiWorkingHoursConstraints The value for multiWorkingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("multiWorkingHoursConstraints")
    @CanIgnoreReturnValue 
    public final Builder multiWorkingHoursConstraints(Optional<? extends List<Constraint>> multiWorkingHoursConstraints) {
      checkNotIsSet(multiWorkingHoursConstraintsIsSet(), "multiWorkingHoursConstraints");
      this.multiWorkingHoursConstraints = multiWorkingHoursConstraints.orElse(null);
      optBits |= OPT_BIT_MULTI_WORKING_HOURS_CONSTRAINTS;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications} attribute.
     * @param qualifications The value for qualifications
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder qualifications(List<Qualification> qualifications) {
      checkNotIsSet(qualificationsIsSet(), "qualifications");
      this.qualifications = Objects.requireNonNull(qualifications, "qualifications");
      optBits |= OPT_BIT_QUALIFICATIONS;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications} to qualifications.
     * @param qualifications The value for qualifications
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("qualifications")
    @CanIgnoreReturnValue 
    public final Builder qualifications(Optional<? extends List<Qualification>> qualifications) {
      checkNotIsSet(qualificationsIsSet(), "qualifications");
      this.qualifications = qualifications.orElse(null);
      optBits |= OPT_BIT_QUALIFICATIONS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#isAvailableForStay() isAvailableForStay} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractWorkingHours#isAvailableForStay() isAvailableForStay}.</em>
     * @param isAvailableForStay The value for isAvailableForStay 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("isAvailableForStay")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    @CanIgnoreReturnValue 
    public final Builder isAvailableForStay(boolean isAvailableForStay) {
      checkNotIsSet(isAvailableForStayIsSet(), "isAvailableForStay");
      this.isAvailableForStay = isAvailableForStay;
      optBits |= OPT_BIT_IS_AVAILABLE_FOR_STAY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#isClosedRoute() isClosedRoute} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractWorkingHours#isClosedRoute() isClosedRoute}.</em>
     * @param isClosedRoute The value for isClosedRoute 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("isClosedRoute")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    @CanIgnoreReturnValue 
    public final Builder isClosedRoute(boolean isClosedRoute) {
      checkNotIsSet(isClosedRouteIsSet(), "isClosedRoute");
      this.isClosedRoute = isClosedRoute;
      optBits |= OPT_BIT_IS_CLOSED_ROUTE;
      return this;
    }

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook} attribute.
     * @param routeStartTimeHook The value for routeStartTimeHook
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder routeStartTimeHook(Duration routeStartTimeHook) {
      checkNotIsSet(routeStartTimeHookIsSet(), "routeStartTimeHook");
      this.routeStartTimeHook = Objects.requireNonNull(routeStartTimeHook, "routeStartTimeHook");
      optBits |= OPT_BIT_ROUTE_START_TIME_HOOK;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook} to routeStartTimeHook.
     * @param routeStartTimeHook The value for routeStartTimeHook
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("routeStartTimeHook")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder routeStartTimeHook(Optional<? extends Duration> routeStartTimeHook) {
      checkNotIsSet(routeStartTimeHookIsSet(), "routeStartTimeHook");
      this.routeStartTimeHook = routeStartTimeHook.orElse(null);
      optBits |= OPT_BIT_ROUTE_START_TIME_HOOK;
      return this;
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} list.
     * @param element A hookElementConnections element
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder addHookElementConnections(ReducedNodeEdgeConnectorItem element) {
      this.hookElementConnections.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} list.
     * @param elements An array of hookElementConnections elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder addHookElementConnections(ReducedNodeEdgeConnectorItem... elements) {
      this.hookElementConnections.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} list.
     * @param elements An iterable of hookElementConnections elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder addAllHookElementConnections(Iterable<? extends ReducedNodeEdgeConnectorItem> elements) {
      this.hookElementConnections.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link WorkingHours WorkingHours}.
     * @return An immutable instance of WorkingHours
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final WorkingHours build() {
      checkRequiredAttributes();
      return WorkingHours.validate(new WorkingHours(this));
    }

    private boolean maxTimeIsSet() {
      return (optBits & OPT_BIT_MAX_TIME) != 0;
    }

    private boolean maxDistanceIsSet() {
      return (optBits & OPT_BIT_MAX_DISTANCE) != 0;
    }

    private boolean stayOutCycleDefinitionIsSet() {
      return (optBits & OPT_BIT_STAY_OUT_CYCLE_DEFINITION) != 0;
    }

    private boolean startReductionTimeDefinitionIsSet() {
      return (optBits & OPT_BIT_START_REDUCTION_TIME_DEFINITION) != 0;
    }

    private boolean startReductionTimePillarDefinitionIsSet() {
      return (optBits & OPT_BIT_START_REDUCTION_TIME_PILLAR_DEFINITION) != 0;
    }

    private boolean startReductionTimeIncludeDefinitionIsSet() {
      return (optBits & OPT_BIT_START_REDUCTION_TIME_INCLUDE_DEFINITION) != 0;
    }

    private boolean localFlexTimeIsSet() {
      return (optBits & OPT_BIT_LOCAL_FLEX_TIME) != 0;
    }

    private boolean localPostFlexTimeIsSet() {
      return (optBits & OPT_BIT_LOCAL_POST_FLEX_TIME) != 0;
    }

    private boolean localPostFlexTimeOnlyOnOvertimeIsSet() {
      return (optBits & OPT_BIT_LOCAL_POST_FLEX_TIME_ONLY_ON_OVERTIME) != 0;
    }

    private boolean maxLocalPillarAfterHoursTimeIsSet() {
      return (optBits & OPT_BIT_MAX_LOCAL_PILLAR_AFTER_HOURS_TIME) != 0;
    }

    private boolean nodeColorCapacitiesIsSet() {
      return (optBits & OPT_BIT_NODE_COLOR_CAPACITIES) != 0;
    }

    private boolean workingHoursConstraintsIsSet() {
      return (optBits & OPT_BIT_WORKING_HOURS_CONSTRAINTS) != 0;
    }

    private boolean multiWorkingHoursConstraintsIsSet() {
      return (optBits & OPT_BIT_MULTI_WORKING_HOURS_CONSTRAINTS) != 0;
    }

    private boolean qualificationsIsSet() {
      return (optBits & OPT_BIT_QUALIFICATIONS) != 0;
    }

    private boolean isAvailableForStayIsSet() {
      return (optBits & OPT_BIT_IS_AVAILABLE_FOR_STAY) != 0;
    }

    private boolean isClosedRouteIsSet() {
      return (optBits & OPT_BIT_IS_CLOSED_ROUTE) != 0;
    }

    private boolean routeStartTimeHookIsSet() {
      return (optBits & OPT_BIT_ROUTE_START_TIME_HOOK) != 0;
    }

    private boolean beginIsSet() {
      return (initBits & INIT_BIT_BEGIN) == 0;
    }

    private boolean endIsSet() {
      return (initBits & INIT_BIT_END) == 0;
    }

    private boolean zoneIdIsSet() {
      return (initBits & INIT_BIT_ZONE_ID) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of WorkingHours is strict, attribute is already set: " + name);
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!beginIsSet()) attributes.add("begin");
      if (!endIsSet()) attributes.add("end");
      if (!zoneIdIsSet()) attributes.add("zoneId");
      return "Cannot build WorkingHours, some of required attributes are not set " + attributes;
    }
  }

  private static WorkingHours validate(WorkingHours instance) {
    instance.check();
    return instance;
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  public interface BeginBuildStage {

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#begin() begin} attribute.
     * @param begin The value for begin 
     * @return {@code this} builder for use in a chained invocation
     */
    EndBuildStage begin(Instant begin);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  public interface EndBuildStage {

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#end() end} attribute.
     * @param end The value for end 
     * @return {@code this} builder for use in a chained invocation
     */
    ZoneIdBuildStage end(Instant end);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  public interface ZoneIdBuildStage {

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#zoneId() zoneId} attribute.
     * @param zoneId The value for zoneId 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal zoneId(ZoneId zoneId);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractWorkingHours", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime} attribute.
     * @param maxTime The value for maxTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxTime(Duration maxTime);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#maxTime() maxTime} to maxTime.
     * @param maxTime The value for maxTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxTime(Optional<? extends Duration> maxTime);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance} attribute.
     * @param maxDistance The value for maxDistance
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDistance(Quantity<Length> maxDistance);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#maxDistance() maxDistance} to maxDistance.
     * @param maxDistance The value for maxDistance
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDistance(Optional<? extends Quantity<Length>> maxDistance);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition} attribute.
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutCycleDefinition(StayOutCycleDefinition stayOutCycleDefinition);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#stayOutCycleDefinition() stayOutCycleDefinition} to stayOutCycleDefinition.
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutCycleDefinition(Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition} attribute.
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeDefinition(StartReductionTimeDefinition startReductionTimeDefinition);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeDefinition() startReductionTimeDefinition} to startReductionTimeDefinition.
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeDefinition(Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition} attribute.
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimePillarDefinition(StartReductionTimePillarDefinition startReductionTimePillarDefinition);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimePillarDefinition() startReductionTimePillarDefinition} to startReductionTimePillarDefinition.
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimePillarDefinition(Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition} attribute.
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeIncludeDefinition(StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition} to startReductionTimeIncludeDefinition.
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeIncludeDefinition(Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime} attribute.
     * @param localFlexTime The value for localFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal localFlexTime(Duration localFlexTime);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#localFlexTime() localFlexTime} to localFlexTime.
     * @param localFlexTime The value for localFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal localFlexTime(Optional<? extends Duration> localFlexTime);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime} attribute.
     * @param localPostFlexTime The value for localPostFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal localPostFlexTime(Duration localPostFlexTime);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTime() localPostFlexTime} to localPostFlexTime.
     * @param localPostFlexTime The value for localPostFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal localPostFlexTime(Optional<? extends Duration> localPostFlexTime);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTimeOnlyOnOvertime() localPostFlexTimeOnlyOnOvertime} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractWorkingHours#localPostFlexTimeOnlyOnOvertime() localPostFlexTimeOnlyOnOvertime}.</em>
     * @param localPostFlexTimeOnlyOnOvertime The value for localPostFlexTimeOnlyOnOvertime 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal localPostFlexTimeOnlyOnOvertime(boolean localPostFlexTimeOnlyOnOvertime);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime} attribute.
     * @param maxLocalPillarAfterHoursTime The value for maxLocalPillarAfterHoursTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxLocalPillarAfterHoursTime(Duration maxLocalPillarAfterHoursTime);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#maxLocalPillarAfterHoursTime() maxLocalPillarAfterHoursTime} to maxLocalPillarAfterHoursTime.
     * @param maxLocalPillarAfterHoursTime The value for maxLocalPillarAfterHoursTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxLocalPillarAfterHoursTime(Optional<? extends Duration> maxLocalPillarAfterHoursTime);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities} attribute.
     * @param nodeColorCapacities The value for nodeColorCapacities
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal nodeColorCapacities(List<NodeColorCapacity> nodeColorCapacities);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#nodeColorCapacities() nodeColorCapacities} to nodeColorCapacities.
     * @param nodeColorCapacities The value for nodeColorCapacities
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal nodeColorCapacities(Optional<? extends List<NodeColorCapacity>> nodeColorCapacities);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints} attribute.
     * @param workingHoursConstraints The value for workingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal workingHoursConstraints(List<Constraint> workingHoursConstraints);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#workingHoursConstraints() workingHoursConstraints} to workingHoursConstraints.
     * @param workingHoursConstraints The value for workingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal workingHoursConstraints(Optional<? extends List<Constraint>> workingHoursConstraints);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints} attribute.
     * @param multiWorkingHoursConstraints The value for multiWorkingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal multiWorkingHoursConstraints(List<Constraint> multiWorkingHoursConstraints);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#multiWorkingHoursConstraints() multiWorkingHoursConstraints} to multiWorkingHoursConstraints.
     * @param multiWorkingHoursConstraints The value for multiWorkingHoursConstraints
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal multiWorkingHoursConstraints(Optional<? extends List<Constraint>> multiWorkingHoursConstraints);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications} attribute.
     * @param qualifications The value for qualifications
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal qualifications(List<Qualification> qualifications);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#qualifications() qualifications} to qualifications.
     * @param qualifications The value for qualifications
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal qualifications(Optional<? extends List<Qualification>> qualifications);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#isAvailableForStay() isAvailableForStay} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractWorkingHours#isAvailableForStay() isAvailableForStay}.</em>
     * @param isAvailableForStay The value for isAvailableForStay 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal isAvailableForStay(boolean isAvailableForStay);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractWorkingHours#isClosedRoute() isClosedRoute} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractWorkingHours#isClosedRoute() isClosedRoute}.</em>
     * @param isClosedRoute The value for isClosedRoute 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal isClosedRoute(boolean isClosedRoute);

    /**
     * Initializes the <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook} attribute.
     * @param routeStartTimeHook The value for routeStartTimeHook
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal routeStartTimeHook(Duration routeStartTimeHook);

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractWorkingHours#routeStartTimeHook() routeStartTimeHook} to routeStartTimeHook.
     * @param routeStartTimeHook The value for routeStartTimeHook
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal routeStartTimeHook(Optional<? extends Duration> routeStartTimeHook);

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} list.
     * @param element A hookElementConnections element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addHookElementConnections(ReducedNodeEdgeConnectorItem element);

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} list.
     * @param elements An array of hookElementConnections elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addHookElementConnections(ReducedNodeEdgeConnectorItem... elements);

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractWorkingHours#hookElementConnections() hookElementConnections} list.
     * @param elements An iterable of hookElementConnections elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllHookElementConnections(Iterable<? extends ReducedNodeEdgeConnectorItem> elements);

    /**
     * Builds a new {@link WorkingHours WorkingHours}.
     * @return An immutable instance of WorkingHours
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    WorkingHours build();
  }
}
