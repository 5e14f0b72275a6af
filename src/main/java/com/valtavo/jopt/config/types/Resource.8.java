package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.List;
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
@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
@Immutable
public final class Resource extends AbstractOptimizationConfig.AbstractResource {
  private final String id;
  @Nullable
  private final String extraInfo;
  @Nullable
  private final String locationId;
  @Nullable
  private final String constraintAliasId;
  private final ResourceType type;
  private final Position position;
  private final ImmutableList<WorkingHours> workingHours;
  private final Duration maxTime;
  private final Quantity<Length> maxDistance;
  @Nullable
  private final Position destinationPosition;
  @Nullable
  private final StayOutDefinition stayOutDefinition;
  @Nullable
  private final StayOutCycleDefinition stayOutCycleDefinition;
  @Nullable
  private final Duration stayOutPolicyTime;
  @Nullable
  private final Quantity<Length> stayOutPolicyDistance;
  private final ImmutableList<Double> capacity;
  private final ImmutableList<Double> initialLoad;
  private final ImmutableList<Double> minDegratedCapacity;
  private final ImmutableList<Double> capacityDegPerStop;
  @Nullable
  private final StartReductionTimeDefinition startReductionTimeDefinition;
  @Nullable
  private final StartReductionTimePillarDefinition startReductionTimePillarDefinition;
  @Nullable
  private final StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition;
  @Nullable
  private final Duration flexTime;
  @Nullable
  private final Duration postFlexTime;
  private final boolean postFlexTimeOnlyOnOvertime;
  @Nullable
  private final Duration maxPillarAfterHoursTime;
  @Nullable
  private final Duration maxDriveTimeFirstNode;
  @Nullable
  private final Quantity<Length> maxDriveDistanceFirstNode;
  @Nullable
  private final Duration maxDriveTimeLastNode;
  @Nullable
  private final Quantity<Length> maxDriveDistanceLastNode;
  private final double kilometerCost;
  private final double hourCost;
  private final double fixCost;
  private final Duration preWorkDrivingTime;
  private final boolean isReductionTimeIncludedInTotalWorkingTime;
  private final boolean isReductionTimeOnlyUsedForDriving;
  private final double skillEfficiencyFactor;
  private final Duration acceptableOvertime;
  private final Duration strictOvertime;
  private final Quantity<Length> acceptableOverdistance;
  private final Quantity<Length> strictOverdistance;
  private final double averageSpeed;
  private final ImmutableList<Qualification> qualifications;
  private final List<Constraint> constraints;
  private final double connectionTimeEfficiencyFactor;
  @Nullable
  private final Double co2emissionFactor;
  @Nullable
  private final IResourceDepot resourceDepot;
  private final double overallVisitDurationEfficiency;

  /**
   * Construct a new immutable {@code Resource} instance.
   * @param id The value for the {@code id} attribute
   * @param extraInfo The value for the {@code extraInfo} attribute
   * @param locationId The value for the {@code locationId} attribute
   * @param constraintAliasId The value for the {@code constraintAliasId} attribute
   * @param type The value for the {@code type} attribute
   * @param position The value for the {@code position} attribute
   * @param workingHours The value for the {@code workingHours} attribute
   * @param maxTime The value for the {@code maxTime} attribute
   * @param maxDistance The value for the {@code maxDistance} attribute
   * @param destinationPosition The value for the {@code destinationPosition} attribute
   * @param stayOutDefinition The value for the {@code stayOutDefinition} attribute
   * @param stayOutCycleDefinition The value for the {@code stayOutCycleDefinition} attribute
   * @param stayOutPolicyTime The value for the {@code stayOutPolicyTime} attribute
   * @param stayOutPolicyDistance The value for the {@code stayOutPolicyDistance} attribute
   * @param capacity The value for the {@code capacity} attribute
   * @param initialLoad The value for the {@code initialLoad} attribute
   * @param minDegratedCapacity The value for the {@code minDegratedCapacity} attribute
   * @param capacityDegPerStop The value for the {@code capacityDegPerStop} attribute
   * @param startReductionTimeDefinition The value for the {@code startReductionTimeDefinition} attribute
   * @param startReductionTimePillarDefinition The value for the {@code startReductionTimePillarDefinition} attribute
   * @param startReductionTimeIncludeDefinition The value for the {@code startReductionTimeIncludeDefinition} attribute
   * @param flexTime The value for the {@code flexTime} attribute
   * @param postFlexTime The value for the {@code postFlexTime} attribute
   * @param maxPillarAfterHoursTime The value for the {@code maxPillarAfterHoursTime} attribute
   * @param maxDriveTimeFirstNode The value for the {@code maxDriveTimeFirstNode} attribute
   * @param maxDriveDistanceFirstNode The value for the {@code maxDriveDistanceFirstNode} attribute
   * @param maxDriveTimeLastNode The value for the {@code maxDriveTimeLastNode} attribute
   * @param maxDriveDistanceLastNode The value for the {@code maxDriveDistanceLastNode} attribute
   * @param qualifications The value for the {@code qualifications} attribute
   * @param co2emissionFactor The value for the {@code co2emissionFactor} attribute
   * @param resourceDepot The value for the {@code resourceDepot} attribute
   * @return An immutable Resource instance
   */
  public static Resource of(String id, Optional<String> extraInfo, Optional<String> locationId, Optional<String> constraintAliasId, ResourceType type, Position position, List<WorkingHours> workingHours, Duration maxTime, Quantity<Length> maxDistance, Optional<Position> destinationPosition, Optional<StayOutDefinition> stayOutDefinition, Optional<StayOutCycleDefinition> stayOutCycleDefinition, Optional<Duration> stayOutPolicyTime, Optional<Quantity<Length>> stayOutPolicyDistance, List<Double> capacity, List<Double> initialLoad, List<Double> minDegratedCapacity, List<Double> capacityDegPerStop, Optional<StartReductionTimeDefinition> startReductionTimeDefinition, Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition, Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition, Optional<Duration> flexTime, Optional<Duration> postFlexTime, Optional<Duration> maxPillarAfterHoursTime, Optional<Duration> maxDriveTimeFirstNode, Optional<Quantity<Length>> maxDriveDistanceFirstNode, Optional<Duration> maxDriveTimeLastNode, Optional<Quantity<Length>> maxDriveDistanceLastNode, List<Qualification> qualifications, Optional<Double> co2emissionFactor, Optional<IResourceDepot> resourceDepot) {
    return of(id, extraInfo, locationId, constraintAliasId, type, position, (Iterable<? extends WorkingHours>) workingHours, maxTime, maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime, stayOutPolicyDistance, (Iterable<Double>) capacity, (Iterable<Double>) initialLoad, (Iterable<Double>) minDegratedCapacity, (Iterable<Double>) capacityDegPerStop, startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition, flexTime, postFlexTime, maxPillarAfterHoursTime, maxDriveTimeFirstNode, maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, (Iterable<? extends Qualification>) qualifications, co2emissionFactor, resourceDepot);
  }

  /**
   * Construct a new immutable {@code Resource} instance.
   * @param id The value for the {@code id} attribute
   * @param extraInfo The value for the {@code extraInfo} attribute
   * @param locationId The value for the {@code locationId} attribute
   * @param constraintAliasId The value for the {@code constraintAliasId} attribute
   * @param type The value for the {@code type} attribute
   * @param position The value for the {@code position} attribute
   * @param workingHours The value for the {@code workingHours} attribute
   * @param maxTime The value for the {@code maxTime} attribute
   * @param maxDistance The value for the {@code maxDistance} attribute
   * @param destinationPosition The value for the {@code destinationPosition} attribute
   * @param stayOutDefinition The value for the {@code stayOutDefinition} attribute
   * @param stayOutCycleDefinition The value for the {@code stayOutCycleDefinition} attribute
   * @param stayOutPolicyTime The value for the {@code stayOutPolicyTime} attribute
   * @param stayOutPolicyDistance The value for the {@code stayOutPolicyDistance} attribute
   * @param capacity The value for the {@code capacity} attribute
   * @param initialLoad The value for the {@code initialLoad} attribute
   * @param minDegratedCapacity The value for the {@code minDegratedCapacity} attribute
   * @param capacityDegPerStop The value for the {@code capacityDegPerStop} attribute
   * @param startReductionTimeDefinition The value for the {@code startReductionTimeDefinition} attribute
   * @param startReductionTimePillarDefinition The value for the {@code startReductionTimePillarDefinition} attribute
   * @param startReductionTimeIncludeDefinition The value for the {@code startReductionTimeIncludeDefinition} attribute
   * @param flexTime The value for the {@code flexTime} attribute
   * @param postFlexTime The value for the {@code postFlexTime} attribute
   * @param maxPillarAfterHoursTime The value for the {@code maxPillarAfterHoursTime} attribute
   * @param maxDriveTimeFirstNode The value for the {@code maxDriveTimeFirstNode} attribute
   * @param maxDriveDistanceFirstNode The value for the {@code maxDriveDistanceFirstNode} attribute
   * @param maxDriveTimeLastNode The value for the {@code maxDriveTimeLastNode} attribute
   * @param maxDriveDistanceLastNode The value for the {@code maxDriveDistanceLastNode} attribute
   * @param qualifications The value for the {@code qualifications} attribute
   * @param co2emissionFactor The value for the {@code co2emissionFactor} attribute
   * @param resourceDepot The value for the {@code resourceDepot} attribute
   * @return An immutable Resource instance
   */
  public static Resource of(String id, Optional<String> extraInfo, Optional<String> locationId, Optional<String> constraintAliasId, ResourceType type, Position position, Iterable<? extends WorkingHours> workingHours, Duration maxTime, Quantity<Length> maxDistance, Optional<? extends Position> destinationPosition, Optional<? extends StayOutDefinition> stayOutDefinition, Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition, Optional<? extends Duration> stayOutPolicyTime, Optional<? extends Quantity<Length>> stayOutPolicyDistance, Iterable<Double> capacity, Iterable<Double> initialLoad, Iterable<Double> minDegratedCapacity, Iterable<Double> capacityDegPerStop, Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition, Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition, Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition, Optional<? extends Duration> flexTime, Optional<? extends Duration> postFlexTime, Optional<? extends Duration> maxPillarAfterHoursTime, Optional<? extends Duration> maxDriveTimeFirstNode, Optional<? extends Quantity<Length>> maxDriveDistanceFirstNode, Optional<? extends Duration> maxDriveTimeLastNode, Optional<? extends Quantity<Length>> maxDriveDistanceLastNode, Iterable<? extends Qualification> qualifications, Optional<Double> co2emissionFactor, Optional<? extends IResourceDepot> resourceDepot) {
    return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours, maxTime, maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime, stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop, startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition, flexTime, postFlexTime, maxPillarAfterHoursTime, maxDriveTimeFirstNode, maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, qualifications, co2emissionFactor, resourceDepot));
  }

  private static Resource validate(Resource instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractResource} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Resource instance
   */
  static Resource copyOf(AbstractOptimizationConfig.AbstractResource instance) {
    if (instance instanceof Resource) {
      return (Resource) instance;
    }
    return ((Builder) Resource.builder())
        .id(instance.id())
        .extraInfo(instance.extraInfo())
        .locationId(instance.locationId())
        .constraintAliasId(instance.constraintAliasId())
        .type(instance.type())
        .position(instance.position())
        .addAllWorkingHours(instance.workingHours())
        .maxTime(instance.maxTime())
        .maxDistance(instance.maxDistance())
        .destinationPosition(instance.destinationPosition())
        .stayOutDefinition(instance.stayOutDefinition())
        .stayOutCycleDefinition(instance.stayOutCycleDefinition())
        .stayOutPolicyTime(instance.stayOutPolicyTime())
        .stayOutPolicyDistance(instance.stayOutPolicyDistance())
        .addAllCapacity(instance.capacity())
        .addAllInitialLoad(instance.initialLoad())
        .addAllMinDegratedCapacity(instance.minDegratedCapacity())
        .addAllCapacityDegPerStop(instance.capacityDegPerStop())
        .startReductionTimeDefinition(instance.startReductionTimeDefinition())
        .startReductionTimePillarDefinition(instance.startReductionTimePillarDefinition())
        .startReductionTimeIncludeDefinition(instance.startReductionTimeIncludeDefinition())
        .flexTime(instance.flexTime())
        .postFlexTime(instance.postFlexTime())
        .postFlexTimeOnlyOnOvertime(instance.postFlexTimeOnlyOnOvertime())
        .maxPillarAfterHoursTime(instance.maxPillarAfterHoursTime())
        .maxDriveTimeFirstNode(instance.maxDriveTimeFirstNode())
        .maxDriveDistanceFirstNode(instance.maxDriveDistanceFirstNode())
        .maxDriveTimeLastNode(instance.maxDriveTimeLastNode())
        .maxDriveDistanceLastNode(instance.maxDriveDistanceLastNode())
        .kilometerCost(instance.kilometerCost())
        .hourCost(instance.hourCost())
        .fixCost(instance.fixCost())
        .preWorkDrivingTime(instance.preWorkDrivingTime())
        .isReductionTimeIncludedInTotalWorkingTime(instance.isReductionTimeIncludedInTotalWorkingTime())
        .isReductionTimeOnlyUsedForDriving(instance.isReductionTimeOnlyUsedForDriving())
        .skillEfficiencyFactor(instance.skillEfficiencyFactor())
        .acceptableOvertime(instance.acceptableOvertime())
        .strictOvertime(instance.strictOvertime())
        .acceptableOverdistance(instance.acceptableOverdistance())
        .strictOverdistance(instance.strictOverdistance())
        .averageSpeed(instance.averageSpeed())
        .addAllQualifications(instance.qualifications())
        .constraints(instance.constraints())
        .connectionTimeEfficiencyFactor(instance.connectionTimeEfficiencyFactor())
        .co2emissionFactor(instance.co2emissionFactor())
        .resourceDepot(instance.resourceDepot())
        .overallVisitDurationEfficiency(instance.overallVisitDurationEfficiency())
        .build();
  }

  /**
   * Creates a builder for {@link Resource Resource}.
   * <pre>
   * Resource.builder()
   *    .id(String) // required {@link AbstractResource#id() id}
   *    .extraInfo(Optional&amp;lt;String&amp;gt;) // optional {@link AbstractResource#extraInfo() extraInfo}
   *    .locationId(Optional&amp;lt;String&amp;gt;) // optional {@link AbstractResource#locationId() locationId}
   *    .constraintAliasId(Optional&amp;lt;String&amp;gt;) // optional {@link AbstractResource#constraintAliasId() constraintAliasId}
   *    .type(com.valtavo.jopt.config.types.ResourceType) // required {@link AbstractResource#type() type}
   *    .position(com.valtavo.jopt.config.types.Position) // required {@link AbstractResource#position() position}
   *    .addWorkingHours|addAllWorkingHours(com.valtavo.jopt.config.types.WorkingHours) // {@link AbstractResource#workingHours() workingHours} elements
   *    .maxTime(java.time.Duration) // required {@link AbstractResource#maxTime() maxTime}
   *    .maxDistance(javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;) // required {@link AbstractResource#maxDistance() maxDistance}
   *    .destinationPosition(Optional&amp;lt;com.valtavo.jopt.config.types.Position&amp;gt;) // optional {@link AbstractResource#destinationPosition() destinationPosition}
   *    .stayOutDefinition(Optional&amp;lt;com.valtavo.jopt.config.types.StayOutDefinition&amp;gt;) // optional {@link AbstractResource#stayOutDefinition() stayOutDefinition}
   *    .stayOutCycleDefinition(Optional&amp;lt;com.valtavo.jopt.config.types.StayOutCycleDefinition&amp;gt;) // optional {@link AbstractResource#stayOutCycleDefinition() stayOutCycleDefinition}
   *    .stayOutPolicyTime(Optional&amp;lt;java.time.Duration&amp;gt;) // optional {@link AbstractResource#stayOutPolicyTime() stayOutPolicyTime}
   *    .stayOutPolicyDistance(Optional&amp;lt;javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;&amp;gt;) // optional {@link AbstractResource#stayOutPolicyDistance() stayOutPolicyDistance}
   *    .addCapacity|addAllCapacity(double) // {@link AbstractResource#capacity() capacity} elements
   *    .addInitialLoad|addAllInitialLoad(double) // {@link AbstractResource#initialLoad() initialLoad} elements
   *    .addMinDegratedCapacity|addAllMinDegratedCapacity(double) // {@link AbstractResource#minDegratedCapacity() minDegratedCapacity} elements
   *    .addCapacityDegPerStop|addAllCapacityDegPerStop(double) // {@link AbstractResource#capacityDegPerStop() capacityDegPerStop} elements
   *    .startReductionTimeDefinition(Optional&amp;lt;com.valtavo.jopt.config.types.StartReductionTimeDefinition&amp;gt;) // optional {@link AbstractResource#startReductionTimeDefinition() startReductionTimeDefinition}
   *    .startReductionTimePillarDefinition(Optional&amp;lt;com.valtavo.jopt.config.types.StartReductionTimePillarDefinition&amp;gt;) // optional {@link AbstractResource#startReductionTimePillarDefinition() startReductionTimePillarDefinition}
   *    .startReductionTimeIncludeDefinition(Optional&amp;lt;com.valtavo.jopt.config.types.StartReductionTimeIncludeDefinition&amp;gt;) // optional {@link AbstractResource#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition}
   *    .flexTime(Optional&amp;lt;java.time.Duration&amp;gt;) // optional {@link AbstractResource#flexTime() flexTime}
   *    .postFlexTime(Optional&amp;lt;java.time.Duration&amp;gt;) // optional {@link AbstractResource#postFlexTime() postFlexTime}
   *    .postFlexTimeOnlyOnOvertime(boolean) // optional {@link AbstractResource#postFlexTimeOnlyOnOvertime() postFlexTimeOnlyOnOvertime}
   *    .maxPillarAfterHoursTime(Optional&amp;lt;java.time.Duration&amp;gt;) // optional {@link AbstractResource#maxPillarAfterHoursTime() maxPillarAfterHoursTime}
   *    .maxDriveTimeFirstNode(Optional&amp;lt;java.time.Duration&amp;gt;) // optional {@link AbstractResource#maxDriveTimeFirstNode() maxDriveTimeFirstNode}
   *    .maxDriveDistanceFirstNode(Optional&amp;lt;javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;&amp;gt;) // optional {@link AbstractResource#maxDriveDistanceFirstNode() maxDriveDistanceFirstNode}
   *    .maxDriveTimeLastNode(Optional&amp;lt;java.time.Duration&amp;gt;) // optional {@link AbstractResource#maxDriveTimeLastNode() maxDriveTimeLastNode}
   *    .maxDriveDistanceLastNode(Optional&amp;lt;javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;&amp;gt;) // optional {@link AbstractResource#maxDriveDistanceLastNode() maxDriveDistanceLastNode}
   *    .kilometerCost(double) // optional {@link AbstractResource#kilometerCost() kilometerCost}
   *    .hourCost(double) // optional {@link AbstractResource#hourCost() hourCost}
   *    .fixCost(double) // optional {@link AbstractResource#fixCost() fixCost}
   *    .preWorkDrivingTime(java.time.Duration) // optional {@link AbstractResource#preWorkDrivingTime() preWorkDrivingTime}
   *    .isReductionTimeIncludedInTotalWorkingTime(boolean) // optional {@link AbstractResource#isReductionTimeIncludedInTotalWorkingTime() isReductionTimeIncludedInTotalWorkingTime}
   *    .isReductionTimeOnlyUsedForDriving(boolean) // optional {@link AbstractResource#isReductionTimeOnlyUsedForDriving() isReductionTimeOnlyUsedForDriving}
   *    .skillEfficiencyFactor(double) // optional {@link AbstractResource#skillEfficiencyFactor() skillEfficiencyFactor}
   *    .acceptableOvertime(java.time.Duration) // optional {@link AbstractResource#acceptableOvertime() acceptableOvertime}
   *    .strictOvertime(java.time.Duration) // optional {@link AbstractResource#strictOvertime() strictOvertime}
   *    .acceptableOverdistance(javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;) // optional {@link AbstractResource#acceptableOverdistance() acceptableOverdistance}
   *    .strictOverdistance(javax.measure.Quantity&amp;lt;javax.measure.quantity.Length&amp;gt;) // optional {@link AbstractResource#strictOverdistance() strictOverdistance}
   *    .averageSpeed(double) // optional {@link AbstractResource#averageSpeed() averageSpeed}
   *    .addQualifications|addAllQualifications(com.valtavo.jopt.config.types.Qualification) // {@link AbstractResource#qualifications() qualifications} elements
   *    .constraints(List&amp;lt;com.valtavo.jopt.config.types.Constraint&amp;gt;) // optional {@link AbstractResource#constraints() constraints}
   *    .connectionTimeEfficiencyFactor(double) // optional {@link AbstractResource#connectionTimeEfficiencyFactor() connectionTimeEfficiencyFactor}
   *    .co2emissionFactor(Optional&amp;lt;Double&amp;gt;) // optional {@link AbstractResource#co2emissionFactor() co2emissionFactor}
   *    .resourceDepot(Optional&amp;lt;com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot&amp;gt;) // optional {@link AbstractResource#resourceDepot() resourceDepot}
   *    .overallVisitDurationEfficiency(double) // optional {@link AbstractResource#overallVisitDurationEfficiency() overallVisitDurationEfficiency}
   *    .build();
   * </pre>
   * @return A new Resource builder
   */
  public static IdBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link Resource Resource}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements IdBuildStage, TypeBuildStage, PositionBuildStage, MaxTimeBuildStage, MaxDistanceBuildStage, BuildFinal {
    private static final long INIT_BIT_ID = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private static final long INIT_BIT_POSITION = 0x4L;
    private static final long INIT_BIT_MAX_TIME = 0x8L;
    private static final long INIT_BIT_MAX_DISTANCE = 0x10L;
    private static final long OPT_BIT_EXTRA_INFO = 0x1L;
    private static final long OPT_BIT_LOCATION_ID = 0x2L;
    private static final long OPT_BIT_CONSTRAINT_ALIAS_ID = 0x4L;
    private static final long OPT_BIT_DESTINATION_POSITION = 0x8L;
    private static final long OPT_BIT_STAY_OUT_DEFINITION = 0x10L;
    private static final long OPT_BIT_STAY_OUT_CYCLE_DEFINITION = 0x20L;
    private static final long OPT_BIT_STAY_OUT_POLICY_TIME = 0x40L;
    private static final long OPT_BIT_STAY_OUT_POLICY_DISTANCE = 0x80L;
    private static final long OPT_BIT_START_REDUCTION_TIME_DEFINITION = 0x100L;
    private static final long OPT_BIT_START_REDUCTION_TIME_PILLAR_DEFINITION = 0x200L;
    private static final long OPT_BIT_START_REDUCTION_TIME_INCLUDE_DEFINITION = 0x400L;
    private static final long OPT_BIT_FLEX_TIME = 0x800L;
    private static final long OPT_BIT_POST_FLEX_TIME = 0x1000L;
    private static final long OPT_BIT_POST_FLEX_TIME_ONLY_ON_OVERTIME = 0x2000L;
    private static final long OPT_BIT_MAX_PILLAR_AFTER_HOURS_TIME = 0x4000L;
    private static final long OPT_BIT_MAX_DRIVE_TIME_FIRST_NODE = 0x8000L;
    private static final long OPT_BIT_MAX_DRIVE_DISTANCE_FIRST_NODE = 0x10000L;
    private static final long OPT_BIT_MAX_DRIVE_TIME_LAST_NODE = 0x20000L;
    private static final long OPT_BIT_MAX_DRIVE_DISTANCE_LAST_NODE = 0x40000L;
    private static final long OPT_BIT_KILOMETER_COST = 0x80000L;
    private static final long OPT_BIT_HOUR_COST = 0x100000L;
    private static final long OPT_BIT_FIX_COST = 0x200000L;
    private static final long OPT_BIT_PRE_WORK_DRIVING_TIME = 0x400000L;
    private static final long OPT_BIT_IS_REDUCTION_TIME_INCLUDED_IN_TOTAL_WORKING_TIME = 0x800000L;
    private static final long OPT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING = 0x1000000L;
    private static final long OPT_BIT_SKILL_EFFICIENCY_FACTOR = 0x2000000L;
    private static final long OPT_BIT_ACCEPTABLE_OVERTIME = 0x4000000L;
    private static final long OPT_BIT_STRICT_OVERTIME = 0x8000000L;
    private static final long OPT_BIT_ACCEPTABLE_OVERDISTANCE = 0x10000000L;
    private static final long OPT_BIT_STRICT_OVERDISTANCE = 0x20000000L;
    private static final long OPT_BIT_AVERAGE_SPEED = 0x40000000L;
    private static final long OPT_BIT_CONSTRAINTS = 0x80000000L;
    private static final long OPT_BIT_CONNECTION_TIME_EFFICIENCY_FACTOR = 0x100000000L;
    private static final long OPT_BIT_CO2EMISSION_FACTOR = 0x200000000L;
    private static final long OPT_BIT_RESOURCE_DEPOT = 0x400000000L;
    private static final long OPT_BIT_OVERALL_VISIT_DURATION_EFFICIENCY = 0x800000000L;
    private long initBits = 0x1fL;
    private long optBits;

    private @Nullable String id;
    private @Nullable String extraInfo;
    private @Nullable String locationId;
    private @Nullable String constraintAliasId;
    private @Nullable ResourceType type;
    private @Nullable Position position;
    private final ImmutableList.Builder<WorkingHours> workingHours = ImmutableList.builder();
    private @Nullable Duration maxTime;
    private @Nullable Quantity<Length> maxDistance;
    private @Nullable Position destinationPosition;
    private @Nullable StayOutDefinition stayOutDefinition;
    private @Nullable StayOutCycleDefinition stayOutCycleDefinition;
    private @Nullable Duration stayOutPolicyTime;

  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface IdBuildStage {

    /**
     *  // required {@link AbstractResource#id() id}
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    TypeBuildStage id(String id);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface TypeBuildStage {

    /**
     *  // required {@link AbstractResource#type() type}
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    PositionBuildStage type(ResourceType type);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface PositionBuildStage {

    /**
     *  // required {@link AbstractResource#position() position}
     * @param position The value for position 
     * @return {@code this} builder for use in a chained invocation
     */
    MaxTimeBuildStage position(Position position);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface MaxTimeBuildStage {

    /**
     *  // required {@link AbstractResource#maxTime() maxTime}
     * @param maxTime The value for maxTime 
     * @return {@code this} builder for use in a chained invocation
     */
    MaxDistanceBuildStage maxTime(Duration maxTime);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface MaxDistanceBuildStage {

    /**
     *  // required {@link AbstractResource#maxDistance() maxDistance}
     * @param maxDistance The value for maxDistance 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDistance(Quantity<Length> maxDistance);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface BuildFinal {

    /**
     *  // optional {@link AbstractResource#extraInfo() extraInfo}
     * @param extraInfo The value for extraInfo
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal extraInfo(String extraInfo);

    /**
     *  // optional {@link AbstractResource#extraInfo() extraInfo}
     * @param extraInfo The value for extraInfo
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal extraInfo(Optional<String> extraInfo);

    /**
     *  // optional {@link AbstractResource#locationId() locationId}
     * @param locationId The value for locationId
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal locationId(String locationId);

    /**
     *  // optional {@link AbstractResource#locationId() locationId}
     * @param locationId The value for locationId
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal locationId(Optional<String> locationId);

    /**
     *  // optional {@link AbstractResource#constraintAliasId() constraintAliasId}
     * @param constraintAliasId The value for constraintAliasId
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal constraintAliasId(String constraintAliasId);

    /**
     *  // optional {@link AbstractResource#constraintAliasId() constraintAliasId}
     * @param constraintAliasId The value for constraintAliasId
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal constraintAliasId(Optional<String> constraintAliasId);

    /**
     * Adds one element to {@link AbstractResource#workingHours() workingHours} list.
     * @param element A workingHours element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addWorkingHours(WorkingHours element);

    /**
     * Adds elements to {@link AbstractResource#workingHours() workingHours} list.
     * @param elements An array of workingHours elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addWorkingHours(WorkingHours... elements);

    /**
     * Adds elements to {@link AbstractResource#workingHours() workingHours} list.
     * @param elements An iterable of workingHours elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllWorkingHours(Iterable<? extends WorkingHours> elements);

    /**
     *  // optional {@link AbstractResource#destinationPosition() destinationPosition}
     * @param destinationPosition The value for destinationPosition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal destinationPosition(Position destinationPosition);

    /**
     *  // optional {@link AbstractResource#destinationPosition() destinationPosition}
     * @param destinationPosition The value for destinationPosition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal destinationPosition(Optional<? extends Position> destinationPosition);

    /**
     *  // optional {@link AbstractResource#stayOutDefinition() stayOutDefinition}
     * @param stayOutDefinition The value for stayOutDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutDefinition(StayOutDefinition stayOutDefinition);

    /**
     *  // optional {@link AbstractResource#stayOutDefinition() stayOutDefinition}
     * @param stayOutDefinition The value for stayOutDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutDefinition(Optional<? extends StayOutDefinition> stayOutDefinition);

    /**
     *  // optional {@link AbstractResource#stayOutCycleDefinition() stayOutCycleDefinition}
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutCycleDefinition(StayOutCycleDefinition stayOutCycleDefinition);

    /**
     *  // optional {@link AbstractResource#stayOutCycleDefinition() stayOutCycleDefinition}
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutCycleDefinition(Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition);

    /**
     *  // optional {@link AbstractResource#stayOutPolicyTime() stayOutPolicyTime}
     * @param stayOutPolicyTime The value for stayOutPolicyTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutPolicyTime(Duration stayOutPolicyTime);

    /**
     *  // optional {@link AbstractResource#stayOutPolicyTime() stayOutPolicyTime}
     * @param stayOutPolicyTime The value for stayOutPolicyTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutPolicyTime(Optional<? extends Duration> stayOutPolicyTime);

    /**
     *  // optional {@link AbstractResource#stayOutPolicyDistance() stayOutPolicyDistance}
     * @param stayOutPolicyDistance The value for stayOutPolicyDistance
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutPolicyDistance(Quantity<Length> stayOutPolicyDistance);

    /**
     *  // optional {@link AbstractResource#stayOutPolicyDistance() stayOutPolicyDistance}
     * @param stayOutPolicyDistance The value for stayOutPolicyDistance
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal stayOutPolicyDistance(Optional<? extends Quantity<Length>> stayOutPolicyDistance);

    /**
     * Adds one element to {@link AbstractResource#capacity() capacity} list.
     * @param element A capacity element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addCapacity(double element);

    /**
     * Adds elements to {@link AbstractResource#capacity() capacity} list.
     * @param elements An array of capacity elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addCapacity(double... elements);

    /**
     * Adds elements to {@link AbstractResource#capacity() capacity} list.
     * @param elements An iterable of capacity elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllCapacity(Iterable<Double> elements);

    /**
     * Adds one element to {@link AbstractResource#initialLoad() initialLoad} list.
     * @param element A initialLoad element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addInitialLoad(double element);

    /**
     * Adds elements to {@link AbstractResource#initialLoad() initialLoad} list.
     * @param elements An array of initialLoad elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addInitialLoad(double... elements);

    /**
     * Adds elements to {@link AbstractResource#initialLoad() initialLoad} list.
     * @param elements An iterable of initialLoad elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllInitialLoad(Iterable<Double> elements);

    /**
     * Adds one element to {@link AbstractResource#minDegratedCapacity() minDegratedCapacity} list.
     * @param element A minDegratedCapacity element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addMinDegratedCapacity(double element);

    /**
     * Adds elements to {@link AbstractResource#minDegratedCapacity() minDegratedCapacity} list.
     * @param elements An array of minDegratedCapacity elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addMinDegratedCapacity(double... elements);

    /**
     * Adds elements to {@link AbstractResource#minDegratedCapacity() minDegratedCapacity} list.
     * @param elements An iterable of minDegratedCapacity elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllMinDegratedCapacity(Iterable<Double> elements);

    /**
     * Adds one element to {@link AbstractResource#capacityDegPerStop() capacityDegPerStop} list.
     * @param element A capacityDegPerStop element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addCapacityDegPerStop(double element);

    /**
     * Adds elements to {@link AbstractResource#capacityDegPerStop() capacityDegPerStop} list.
     * @param elements An array of capacityDegPerStop elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addCapacityDegPerStop(double... elements);

    /**
     * Adds elements to {@link AbstractResource#capacityDegPerStop() capacityDegPerStop} list.
     * @param elements An iterable of capacityDegPerStop elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllCapacityDegPerStop(Iterable<Double> elements);

    /**
     *  // optional {@link AbstractResource#startReductionTimeDefinition() startReductionTimeDefinition}
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeDefinition(StartReductionTimeDefinition startReductionTimeDefinition);

    /**
     *  // optional {@link AbstractResource#startReductionTimeDefinition() startReductionTimeDefinition}
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeDefinition(Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition);

    /**
     *  // optional {@link AbstractResource#startReductionTimePillarDefinition() startReductionTimePillarDefinition}
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimePillarDefinition(StartReductionTimePillarDefinition startReductionTimePillarDefinition);

    /**
     *  // optional {@link AbstractResource#startReductionTimePillarDefinition() startReductionTimePillarDefinition}
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimePillarDefinition(Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition);

    /**
     *  // optional {@link AbstractResource#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition}
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeIncludeDefinition(StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition);

    /**
     *  // optional {@link AbstractResource#startReductionTimeIncludeDefinition() startReductionTimeIncludeDefinition}
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal startReductionTimeIncludeDefinition(Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition);

    /**
     *  // optional {@link AbstractResource#flexTime() flexTime}
     * @param flexTime The value for flexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal flexTime(Duration flexTime);

    /**
     *  // optional {@link AbstractResource#flexTime() flexTime}
     * @param flexTime The value for flexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal flexTime(Optional<? extends Duration> flexTime);

    /**
     *  // optional {@link AbstractResource#postFlexTime() postFlexTime}
     * @param postFlexTime The value for postFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal postFlexTime(Duration postFlexTime);

    /**
     *  // optional {@link AbstractResource#postFlexTime() postFlexTime}
     * @param postFlexTime The value for postFlexTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal postFlexTime(Optional<? extends Duration> postFlexTime);

    /**
     *  // optional {@link AbstractResource#postFlexTimeOnlyOnOvertime() postFlexTimeOnlyOnOvertime}
     * @param postFlexTimeOnlyOnOvertime The value for postFlexTimeOnlyOnOvertime 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal postFlexTimeOnlyOnOvertime(boolean postFlexTimeOnlyOnOvertime);

    /**
     *  // optional {@link AbstractResource#maxPillarAfterHoursTime() maxPillarAfterHoursTime}
     * @param maxPillarAfterHoursTime The value for maxPillarAfterHoursTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxPillarAfterHoursTime(Duration maxPillarAfterHoursTime);

    /**
     *  // optional {@link AbstractResource#maxPillarAfterHoursTime() maxPillarAfterHoursTime}
     * @param maxPillarAfterHoursTime The value for maxPillarAfterHoursTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxPillarAfterHoursTime(Optional<? extends Duration> maxPillarAfterHoursTime);

    /**
     *  // optional {@link AbstractResource#maxDriveTimeFirstNode() maxDriveTimeFirstNode}
     * @param maxDriveTimeFirstNode The value for maxDriveTimeFirstNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveTimeFirstNode(Duration maxDriveTimeFirstNode);

    /**
     *  // optional {@link AbstractResource#maxDriveTimeFirstNode() maxDriveTimeFirstNode}
     * @param maxDriveTimeFirstNode The value for maxDriveTimeFirstNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveTimeFirstNode(Optional<? extends Duration> maxDriveTimeFirstNode);

    /**
     *  // optional {@link AbstractResource#maxDriveDistanceFirstNode() maxDriveDistanceFirstNode}
     * @param maxDriveDistanceFirstNode The value for maxDriveDistanceFirstNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveDistanceFirstNode(Quantity<Length> maxDriveDistanceFirstNode);

    /**
     *  // optional {@link AbstractResource#maxDriveDistanceFirstNode() maxDriveDistanceFirstNode}
     * @param maxDriveDistanceFirstNode The value for maxDriveDistanceFirstNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveDistanceFirstNode(Optional<? extends Quantity<Length>> maxDriveDistanceFirstNode);

    /**
     *  // optional {@link AbstractResource#maxDriveTimeLastNode() maxDriveTimeLastNode}
     * @param maxDriveTimeLastNode The value for maxDriveTimeLastNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveTimeLastNode(Duration maxDriveTimeLastNode);

    /**
     *  // optional {@link AbstractResource#maxDriveTimeLastNode() maxDriveTimeLastNode}
     * @param maxDriveTimeLastNode The value for maxDriveTimeLastNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveTimeLastNode(Optional<? extends Duration> maxDriveTimeLastNode);

    /**
     *  // optional {@link AbstractResource#maxDriveDistanceLastNode() maxDriveDistanceLastNode}
     * @param maxDriveDistanceLastNode The value for maxDriveDistanceLastNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveDistanceLastNode(Quantity<Length> maxDriveDistanceLastNode);

    /**
     *  // optional {@link AbstractResource#maxDriveDistanceLastNode() maxDriveDistanceLastNode}
     * @param maxDriveDistanceLastNode The value for maxDriveDistanceLastNode
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxDriveDistanceLastNode(Optional<? extends Quantity<Length>> maxDriveDistanceLastNode);

    /**
     *  // optional {@link AbstractResource#kilometerCost() kilometerCost}
     * @param kilometerCost The value for kilometerCost 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal kilometerCost(double kilometerCost);

    /**
     *  // optional {@link AbstractResource#hourCost() hourCost}
     * @param hourCost The value for hourCost 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal hourCost(double hourCost);

    /**
     *  // optional {@link AbstractResource#fixCost() fixCost}
     * @param fixCost The value for fixCost 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal fixCost(double fixCost);

    /**
     *  // optional {@link AbstractResource#preWorkDrivingTime() preWorkDrivingTime}
     * @param preWorkDrivingTime The value for preWorkDrivingTime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal preWorkDrivingTime(Duration preWorkDrivingTime);

    /**
     *  // optional {@link AbstractResource#isReductionTimeIncludedInTotalWorkingTime() isReductionTimeIncludedInTotalWorkingTime}
     * @param isReductionTimeIncludedInTotalWorkingTime The value for isReductionTimeIncludedInTotalWorkingTime 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal isReductionTimeIncludedInTotalWorkingTime(boolean isReductionTimeIncludedInTotalWorkingTime);

    /**
     *  // optional {@link AbstractResource#isReductionTimeOnlyUsedForDriving() isReductionTimeOnlyUsedForDriving}
     * @param isReductionTimeOnlyUsedForDriving The value for isReductionTimeOnlyUsedForDriving 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal isReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving);

    /**
     *  // optional {@link AbstractResource#skillEfficiencyFactor() skillEfficiencyFactor}
     * @param skillEfficiencyFactor The value for skillEfficiencyFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal skillEfficiencyFactor(double skillEfficiencyFactor);

    /**
     *  // optional {@link AbstractResource#acceptableOvertime() acceptableOvertime}
     * @param acceptableOvertime The value for acceptableOvertime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal acceptableOvertime(Duration acceptableOvertime);

    /**
     *  // optional {@link AbstractResource#strictOvertime() strictOvertime}
     * @param strictOvertime The value for strictOvertime
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal strictOvertime(Duration strictOvertime);

    /**
     *  // optional {@link AbstractResource#acceptableOverdistance() acceptableOverdistance}
     * @param acceptableOverdistance The value for acceptableOverdistance
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal acceptableOverdistance(Quantity<Length> acceptableOverdistance);

    /**
     *  // optional {@link AbstractResource#strictOverdistance() strictOverdistance}
     * @param strictOverdistance The value for strictOverdistance
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal strictOverdistance(Quantity<Length> strictOverdistance);

    /**
     *  // optional {@link AbstractResource#averageSpeed() averageSpeed}
     * @param averageSpeed The value for averageSpeed 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal averageSpeed(double averageSpeed);

    /**
     * Adds one element to {@link AbstractResource#qualifications() qualifications} list.
     * @param element A qualifications element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addQualifications(Qualification element);

    /**
     * Adds elements to {@link AbstractResource#qualifications() qualifications} list.
     * @param elements An array of qualifications elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addQualifications(Qualification... elements);

    /**
     * Adds elements to {@link AbstractResource#qualifications() qualifications} list.
     * @param elements An iterable of qualifications elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllQualifications(Iterable<? extends Qualification> elements);

    /**
     *  // optional {@link AbstractResource#constraints() constraints}
     * @param constraints The value for constraints
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal constraints(List<Constraint> constraints);

    /**
     *  // optional {@link AbstractResource#connectionTimeEfficiencyFactor() connectionTimeEfficiencyFactor}
     * @param connectionTimeEfficiencyFactor The value for connectionTimeEfficiencyFactor 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal connectionTimeEfficiencyFactor(double connectionTimeEfficiencyFactor);

    /**
     *  // optional {@link AbstractResource#co2emissionFactor() co2emissionFactor}
     * @param co2emissionFactor The value for co2emissionFactor
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal co2emissionFactor(double co2emissionFactor);

    /**
     *  // optional {@link AbstractResource#co2emissionFactor() co2emissionFactor}
     * @param co2emissionFactor The value for co2emissionFactor
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal co2emissionFactor(Optional<Double> co2emissionFactor);

    /**
     *  // optional {@link AbstractResource#resourceDepot() resourceDepot}
     * @param resourceDepot The value for resourceDepot
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal resourceDepot(IResourceDepot resourceDepot);

    /**
     *  // optional {@link AbstractResource#resourceDepot() resourceDepot}
     * @param resourceDepot The value for resourceDepot
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal resourceDepot(Optional<? extends IResourceDepot> resourceDepot);

    /**
     *  // optional {@link AbstractResource#overallVisitDurationEfficiency() overallVisitDurationEfficiency}
     * @param overallVisitDurationEfficiency The value for overallVisitDurationEfficiency 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal overallVisitDurationEfficiency(double overallVisitDurationEfficiency);

    /**
     * Builds a new {@link Resource Resource}.
     * @return An immutable instance of Resource
     */
    Resource build();
  }
}
