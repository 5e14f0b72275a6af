package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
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
  private final @Nullable String extraInfo;
  private final @Nullable String locationId;
  private final @Nullable String constraintAliasId;
  private final ResourceType type;
  private final Position position;
  private final ImmutableList<WorkingHours> workingHours;
  private final Duration maxTime;
  private final Quantity<Length> maxDistance;
  private final @Nullable Position destinationPosition;
  private final @Nullable StayOutDefinition stayOutDefinition;
  private final @Nullable StayOutCycleDefinition stayOutCycleDefinition;
  private final @Nullable Duration stayOutPolicyTime;
  private final @Nullable Quantity<Length> stayOutPolicyDistance;
  private final ImmutableList<Double> capacity;
  private final ImmutableList<Double> initialLoad;
  private final ImmutableList<Double> minDegratedCapacity;
  private final ImmutableList<Double> capacityDegPerStop;
  private final @Nullable StartReductionTimeDefinition startReductionTimeDefinition;
  private final @Nullable StartReductionTimePillarDefinition startReductionTimePillarDefinition;
  private final @Nullable StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition;
  private final @Nullable Duration flexTime;
  private final @Nullable Duration postFlexTime;
  private final boolean postFlexTimeOnlyOnOvertime;
  private final @Nullable Duration maxPillarAfterHoursTime;
  private final @Nullable Duration maxDriveTimeFirstNode;
  private final @Nullable Quantity<Length> maxDriveDistanceFirstNode;
  private final @Nullable Duration maxDriveTimeLastNode;
  private final @Nullable Quantity<Length> maxDriveDistanceLastNode;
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
  private final @Nullable Double co2emissionFactor;
  private final @Nullable IResourceDepot resourceDepot;
  private final double overallVisitDurationEfficiency;

  /**
   * Copy the current immutable object with a value for {@code startReductionTimePillarDefinition}.
   * @param startReductionTimePillarDefinition The value for {@code startReductionTimePillarDefinition}
   * @return A modified copy of {@code this} object
   */
  public final Resource withStartReductionTimePillarDefinition(StartReductionTimePillarDefinition startReductionTimePillarDefinition) {
    @Nullable StartReductionTimePillarDefinition newValue = Objects.requireNonNull(startReductionTimePillarDefinition, "startReductionTimePillarDefinition");
    if (this.startReductionTimePillarDefinition == newValue) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        newValue,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with an optional value for {@code startReductionTimePillarDefinition}.
   * @param optional A value for startReductionTimePillarDefinition
   * @return A modified copy of {@code this} object
   */
  public final Resource withStartReductionTimePillarDefinition(Optional<? extends StartReductionTimePillarDefinition> optional) {
    @Nullable StartReductionTimePillarDefinition value = optional.orElse(null);
    if (this.startReductionTimePillarDefinition == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        value,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with a value for {@code startReductionTimeIncludeDefinition}.
   * @param startReductionTimeIncludeDefinition The value for {@code startReductionTimeIncludeDefinition}
   * @return A modified copy of {@code this} object
   */
  public final Resource withStartReductionTimeIncludeDefinition(StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition) {
    @Nullable StartReductionTimeIncludeDefinition newValue = Objects.requireNonNull(startReductionTimeIncludeDefinition, "startReductionTimeIncludeDefinition");
    if (this.startReductionTimeIncludeDefinition == newValue) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        newValue,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with an optional value for {@code startReductionTimeIncludeDefinition}.
   * @param optional A value for startReductionTimeIncludeDefinition
   * @return A modified copy of {@code this} object
   */
  public final Resource withStartReductionTimeIncludeDefinition(Optional<? extends StartReductionTimeIncludeDefinition> optional) {
    @Nullable StartReductionTimeIncludeDefinition value = optional.orElse(null);
    if (this.startReductionTimeIncludeDefinition == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        value,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with a value for {@code flexTime}.
   * @param flexTime The value for {@code flexTime}
   * @return A modified copy of {@code this} object
   */
  public final Resource withFlexTime(Duration flexTime) {
    @Nullable Duration newValue = Objects.requireNonNull(flexTime, "flexTime");
    if (this.flexTime == newValue) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        newValue,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with an optional value for {@code flexTime}.
   * @param optional A value for flexTime
   * @return A modified copy of {@code this} object
   */
  public final Resource withFlexTime(Optional<? extends Duration> optional) {
    @Nullable Duration value = optional.orElse(null);
    if (this.flexTime == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        value,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with a value for {@code postFlexTime}.
   * @param postFlexTime The value for {@code postFlexTime}
   * @return A modified copy of {@code this} object
   */
  public final Resource withPostFlexTime(Duration postFlexTime) {
    @Nullable Duration newValue = Objects.requireNonNull(postFlexTime, "postFlexTime");
    if (this.postFlexTime == newValue) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        newValue,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with an optional value for {@code postFlexTime}.
   * @param optional A value for postFlexTime
   * @return A modified copy of {@code this} object
   */
  public final Resource withPostFlexTime(Optional<? extends Duration> optional) {
    @Nullable Duration value = optional.orElse(null);
    if (this.postFlexTime == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        value,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a value for {@code postFlexTimeOnlyOnOvertime}.
   * @param value A new value for postFlexTimeOnlyOnOvertime
   * @return A modified copy of the {@code this} object
   */
  public final Resource withPostFlexTimeOnlyOnOvertime(boolean value) {
    if (this.postFlexTimeOnlyOnOvertime == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        value,
        this.maxPillarAfterHoursTime,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with a value for {@code maxPillarAfterHoursTime}.
   * @param maxPillarAfterHoursTime The value for {@code maxPillarAfterHoursTime}
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxPillarAfterHoursTime(Duration maxPillarAfterHoursTime) {
    @Nullable Duration newValue = Objects.requireNonNull(maxPillarAfterHoursTime, "maxPillarAfterHoursTime");
    if (this.maxPillarAfterHoursTime == newValue) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        newValue,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with an optional value for {@code maxPillarAfterHoursTime}.
   * @param optional A value for maxPillarAfterHoursTime
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxPillarAfterHoursTime(Optional<? extends Duration> optional) {
    @Nullable Duration value = optional.orElse(null);
    if (this.maxPillarAfterHoursTime == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        value,
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with a value for {@code maxDriveTimeFirstNode}.
   * @param maxDriveTimeFirstNode The value for {@code maxDriveTimeFirstNode}
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxDriveTimeFirstNode(Duration maxDriveTimeFirstNode) {
    @Nullable Duration newValue = Objects.requireNonNull(maxDriveTimeFirstNode, "maxDriveTimeFirstNode");
    if (this.maxDriveTimeFirstNode == newValue) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        newValue,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with an optional value for {@code maxDriveTimeFirstNode}.
   * @param optional A value for maxDriveTimeFirstNode
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxDriveTimeFirstNode(Optional<? extends Duration> optional) {
    @Nullable Duration value = optional.orElse(null);
    if (this.maxDriveTimeFirstNode == value) return this;
    return validate(new Resource(
        this.id,
        this.extraInfo,
        this.locationId,
        this.constraintAliasId,
        this.type,
        this.position,
        this.workingHours,
        this.maxTime,
        this.maxDistance,
        this.destinationPosition,
        this.stayOutDefinition,
        this.stayOutCycleDefinition,
        this.stayOutPolicyTime,
        this.stayOutPolicyDistance,
        this.capacity,
        this.initialLoad,
        this.minDegratedCapacity,
        this.capacityDegPerStop,
        this.startReductionTimeDefinition,
        this.startReductionTimePillarDefinition,
        this.startReductionTimeIncludeDefinition,
        this.flexTime,
        this.postFlexTime,
        this.postFlexTimeOnlyOnOvertime,
        this.maxPillarAfterHoursTime,
        value,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        this.isReductionTimeOnlyUsedForDriving,
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

}
