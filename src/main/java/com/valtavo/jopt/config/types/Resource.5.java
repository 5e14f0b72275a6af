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
@Immutable
@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Resource
    extends AbstractOptimizationConfig.AbstractResource {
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
   * Returns a copy of this {@code Resource} with the {@code maxDriveDistanceFirstNode} attribute set to the provided value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxDriveDistanceFirstNode (must not be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxDriveDistanceFirstNode(Quantity<Length> value) {
    Quantity<Length> newValue = Objects.requireNonNull(value, "maxDriveDistanceFirstNode");
    if (this.maxDriveDistanceFirstNode == newValue) return this;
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
        this.maxDriveTimeFirstNode,
        newValue,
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
   * Copy of {@code this} but using {@code maxDriveDistanceFirstNode} from an {@code java.util.Optional} as the new value.
   * An empty {@code Optional} clears the attribute.
   *
   * @param optional An {@code java.util.Optional} of a new value for maxDriveDistanceFirstNode to set on the returned copy
   * @return Either {@code this} if the value is the same instance or a new copy with updated value
   */
  public final Resource withMaxDriveDistanceFirstNode(Optional<? extends Quantity<Length>> optional) {
    Quantity<Length> value = optional.orElse(null);
    // default strict equality check prevents copying when effectively unchanged
    if (this.maxDriveDistanceFirstNode == value) return this;
    return validate(new Resource(this.id, this.extraInfo, this.locationId, this.constraintAliasId, this.type, this.position, this.workingHours, this.maxTime, this.maxDistance, this.destinationPosition, this.stayOutDefinition, this.stayOutCycleDefinition, this.stayOutPolicyTime, this.stayOutPolicyDistance, this.capacity, this.initialLoad, this.minDegratedCapacity, this.capacityDegPerStop, this.startReductionTimeDefinition, this.startReductionTimePillarDefinition, this.startReductionTimeIncludeDefinition, this.flexTime, this.postFlexTime, this.postFlexTimeOnlyOnOvertime, this.maxPillarAfterHoursTime, this.maxDriveTimeFirstNode, value, this.maxDriveTimeLastNode, this.maxDriveDistanceLastNode, this.kilometerCost, this.hourCost, this.fixCost, this.preWorkDrivingTime, this.isReductionTimeIncludedInTotalWorkingTime, this.isReductionTimeOnlyUsedForDriving, this.skillEfficiencyFactor, this.acceptableOvertime, this.strictOvertime, this.acceptableOverdistance, this.strictOverdistance, this.averageSpeed, this.qualifications, this.constraints, this.connectionTimeEfficiencyFactor, this.co2emissionFactor, this.resourceDepot, this.overallVisitDurationEfficiency));
  }

  /**
   * Returns a copy of this {@code Resource} with the {@code maxDriveTimeLastNode} attribute set to the provided value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxDriveTimeLastNode (must not be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxDriveTimeLastNode(Duration value) {
    Duration newValue = Objects.requireNonNull(value, "maxDriveTimeLastNode");
    if (this.maxDriveTimeLastNode == newValue) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        newValue,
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
   * Copy of {@code this} but using {@code maxDriveTimeLastNode} from an {@code java.util.Optional} as the new value.
   * An empty {@code Optional} clears the attribute.
   *
   * @param optional An {@code java.util.Optional} of a new value for maxDriveTimeLastNode to set on the returned copy
   * @return Either {@code this} if the value is the same instance or a new copy with updated value
   */
  public final Resource withMaxDriveTimeLastNode(Optional<? extends Duration> optional) {
    Duration value = optional.orElse(null);
    // default strict equality check prevents copying when effectively unchanged
    if (this.maxDriveTimeLastNode == value) return this;
    return validate(new Resource(this.id, this.extraInfo, this.locationId, this.constraintAliasId, this.type, this.position, this.workingHours, this.maxTime, this.maxDistance, this.destinationPosition, this.stayOutDefinition, this.stayOutCycleDefinition, this.stayOutPolicyTime, this.stayOutPolicyDistance, this.capacity, this.initialLoad, this.minDegratedCapacity, this.capacityDegPerStop, this.startReductionTimeDefinition, this.startReductionTimePillarDefinition, this.startReductionTimeIncludeDefinition, this.flexTime, this.postFlexTime, this.postFlexTimeOnlyOnOvertime, this.maxPillarAfterHoursTime, this.maxDriveTimeFirstNode, this.maxDriveDistanceFirstNode, value, this.maxDriveDistanceLastNode, this.kilometerCost, this.hourCost, this.fixCost, this.preWorkDrivingTime, this.isReductionTimeIncludedInTotalWorkingTime, this.isReductionTimeOnlyUsedForDriving, this.skillEfficiencyFactor, this.acceptableOvertime, this.strictOvertime, this.acceptableOverdistance, this.strictOverdistance, this.averageSpeed, this.qualifications, this.constraints, this.connectionTimeEfficiencyFactor, this.co2emissionFactor, this.resourceDepot, this.overallVisitDurationEfficiency));
  }

  /**
   * Returns a copy of this {@code Resource} with the {@code maxDriveDistanceLastNode} attribute set to the provided value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxDriveDistanceLastNode (must not be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final Resource withMaxDriveDistanceLastNode(Quantity<Length> value) {
    Quantity<Length> newValue = Objects.requireNonNull(value, "maxDriveDistanceLastNode");
    if (this.maxDriveDistanceLastNode == newValue) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        newValue,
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
   * Copy of {@code this} but using {@code maxDriveDistanceLastNode} from an {@code java.util.Optional} as the new value.
   * An empty {@code Optional} clears the attribute.
   *
   * @param optional An {@code java.util.Optional} of a new value for maxDriveDistanceLastNode to set on the returned copy
   * @return Either {@code this} if the value is the same instance or a new copy with updated value
   */
  public final Resource withMaxDriveDistanceLastNode(Optional<? extends Quantity<Length>> optional) {
    Quantity<Length> value = optional.orElse(null);
    // default strict equality check prevents copying when effectively unchanged
    if (this.maxDriveDistanceLastNode == value) return this;
    return validate(new Resource(this.id, this.extraInfo, this.locationId, this.constraintAliasId, this.type, this.position, this.workingHours, this.maxTime, this.maxDistance, this.destinationPosition, this.stayOutDefinition, this.stayOutCycleDefinition, this.stayOutPolicyTime, this.stayOutPolicyDistance, this.capacity, this.initialLoad, this.minDegratedCapacity, this.capacityDegPerStop, this.startReductionTimeDefinition, this.startReductionTimePillarDefinition, this.startReductionTimeIncludeDefinition, this.flexTime, this.postFlexTime, this.postFlexTimeOnlyOnOvertime, this.maxPillarAfterHoursTime, this.maxDriveTimeFirstNode, this.maxDriveDistanceFirstNode, this.maxDriveTimeLastNode, value, this.kilometerCost, this.hourCost, this.fixCost, this.preWorkDrivingTime, this.isReductionTimeIncludedInTotalWorkingTime, this.isReductionTimeOnlyUsedForDriving, this.skillEfficiencyFactor, this.acceptableOvertime, this.strictOvertime, this.acceptableOverdistance, this.strictOverdistance, this.averageSpeed, this.qualifications, this.constraints, this.connectionTimeEfficiencyFactor, this.co2emissionFactor, this.resourceDepot, this.overallVisitDurationEfficiency));
  }

  /**
   * Returns a copy of this {@code Resource} with the {@code kilometerCost} attribute set to the provided value.
   * Returns {@code this} if the new value has the same bits as the current one.
   * @param value A new value for kilometerCost
   * @return A modified copy of {@code this} object
   */
  public final Resource withKilometerCost(double value) {
    if (Double.doubleToLongBits(this.kilometerCost) == Double.doubleToLongBits(value)) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        value,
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
   * Returns a copy of this {@code Resource} with the {@code hourCost} attribute set to the provided value.
   * Returns {@code this} if the new value has the same bits as the current one.
   * @param value A new value for hourCost
   * @return A modified copy of {@code this} object
   */
  public final Resource withHourCost(double value) {
    if (Double.doubleToLongBits(this.hourCost) == Double.doubleToLongBits(value)) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        value,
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
   * Returns a copy of this {@code Resource} with the {@code fixCost} attribute set to the provided value.
   * Returns {@code this} if the new value has the same bits as the current one.
   * @param value A new value for fixCost
   * @return A modified copy of {@code this} object
   */
  public final Resource withFixCost(double value) {
    if (Double.doubleToLongBits(this.fixCost) == Double.doubleToLongBits(value)) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        value,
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
   * Returns a copy of this {@code Resource} with the {@code preWorkDrivingTime} attribute set to the provided value.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for preWorkDrivingTime (must not be {@code null})
   * @return A modified copy of {@code this} object
   */
  public final Resource withPreWorkDrivingTime(Duration value) {
    if (this.preWorkDrivingTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "preWorkDrivingTime");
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        newValue,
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
   * Returns a copy of this {@code Resource} with the {@code isReductionTimeIncludedInTotalWorkingTime} attribute set to the provided value.
   * Returns {@code this} if the new value equals the current one.
   * @param value A new value for isReductionTimeIncludedInTotalWorkingTime
   * @return A modified copy of {@code this} object
   */
  public final Resource withIsReductionTimeIncludedInTotalWorkingTime(boolean value) {
    if (this.isReductionTimeIncludedInTotalWorkingTime == value) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        value,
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
   * Returns a copy of this {@code Resource} with the {@code isReductionTimeOnlyUsedForDriving} attribute set to the provided value.
   * Returns {@code this} if the new value equals the current one.
   * @param value A new value for isReductionTimeOnlyUsedForDriving
   * @return A modified copy of {@code this} object
   */
  public final Resource withIsReductionTimeOnlyUsedForDriving(boolean value) {
    if (this.isReductionTimeOnlyUsedForDriving == value) return this;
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
        this.maxDriveTimeFirstNode,
        this.maxDriveDistanceFirstNode,
        this.maxDriveTimeLastNode,
        this.maxDriveDistanceLastNode,
        this.kilometerCost,
        this.hourCost,
        this.fixCost,
        this.preWorkDrivingTime,
        this.isReductionTimeIncludedInTotalWorkingTime,
        value,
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
   * Returns a copy of this {@code Resource} with the {@code skillEfficiencyFactor} attribute set to the provided value.
   * Returns {@code this} if the new value has the same bits as the current one.
   * @param value A new value for skillEfficiencyFactor
   * @return A modified copy of {@code this} object
   */
  public final Resource withSkillEfficiencyFactor(double value) {
    if (Double.doubleToLongBits(this.skillEfficiencyFactor) == Double.doubleToLongBits(value)) return this;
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
        value,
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
