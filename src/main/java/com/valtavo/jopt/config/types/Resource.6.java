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

/**
 * Immutable resource configuration. The "with" methods return a copy of the resource with
 * one attribute replaced and pass the copy through validation.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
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
   * Copy the current immutable object by setting a value for the {@link AbstractResource#acceptableOvertime() acceptableOvertime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acceptableOvertime
   * @return A modified copy of the {@code this} object
   */
  public final Resource withAcceptableOvertime(Duration value) {
    if (this.acceptableOvertime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "acceptableOvertime");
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
        this.skillEfficiencyFactor,
        newValue,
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
   * Copy the current immutable object by setting a value for the {@link AbstractResource#strictOvertime() strictOvertime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for strictOvertime
   * @return A modified copy of the {@code this} object
   */
  public final Resource withStrictOvertime(Duration value) {
    if (this.strictOvertime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "strictOvertime");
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        newValue,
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
   * Copy the current immutable object by setting a value for the {@link AbstractResource#acceptableOverdistance() acceptableOverdistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for acceptableOverdistance
   * @return A modified copy of the {@code this} object
   */
  public final Resource withAcceptableOverdistance(Quantity<Length> value) {
    if (this.acceptableOverdistance == value) return this;
    Quantity<Length> newValue = Objects.requireNonNull(value, "acceptableOverdistance");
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        newValue,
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
   * Copy the current immutable object by setting a value for the {@link AbstractResource#strictOverdistance() strictOverdistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for strictOverdistance
   * @return A modified copy of the {@code this} object
   */
  public final Resource withStrictOverdistance(Quantity<Length> value) {
    if (this.strictOverdistance == value) return this;
    Quantity<Length> newValue = Objects.requireNonNull(value, "strictOverdistance");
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        newValue,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractResource#averageSpeed() averageSpeed} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for averageSpeed
   * @return A modified copy of the {@code this} object
   */
  public final Resource withAverageSpeed(double value) {
    if (Double.doubleToLongBits(this.averageSpeed) == Double.doubleToLongBits(value)) return this;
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        value,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractResource#qualifications() qualifications}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final Resource withQualifications(Qualification... elements) {
    ImmutableList<Qualification> newValue = ImmutableList.copyOf(elements);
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        newValue,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractResource#qualifications() qualifications}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of qualifications elements to set
   * @return A modified copy of {@code this} object
   */
  public final Resource withQualifications(Iterable<? extends Qualification> elements) {
    if (this.qualifications == elements) return this;
    ImmutableList<Qualification> newValue = ImmutableList.copyOf(elements);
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        newValue,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractResource#constraints() constraints} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for constraints
   * @return A modified copy of the {@code this} object
   */
  public final Resource withConstraints(List<Constraint> value) {
    if (this.constraints == value) return this;
    List<Constraint> newValue = Objects.requireNonNull(value, "constraints");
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        newValue,
        this.connectionTimeEfficiencyFactor,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractResource#connectionTimeEfficiencyFactor() connectionTimeEfficiencyFactor} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for connectionTimeEfficiencyFactor
   * @return A modified copy of the {@code this} object
   */
  public final Resource withConnectionTimeEfficiencyFactor(double value) {
    if (Double.doubleToLongBits(this.connectionTimeEfficiencyFactor) == Double.doubleToLongBits(value)) return this;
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        value,
        this.co2emissionFactor,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractResource#co2emissionFactor() co2emissionFactor} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value The value for co2emissionFactor
   * @return A modified copy of {@code this} object
   */
  public final Resource withCo2emissionFactor(double value) {
    Double newValue = value;
    if (Objects.equals(this.co2emissionFactor, newValue)) return this;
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        newValue,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractResource#co2emissionFactor() co2emissionFactor} attribute.
   * An equality check is used on the unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for co2emissionFactor
   * @return A modified copy of {@code this} object
   */
  public final Resource withCo2emissionFactor(Optional<Double> optional) {
    Double value = optional.orElse(null);
    if (Objects.equals(this.co2emissionFactor, value)) return this;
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
        this.skillEfficiencyFactor,
        this.acceptableOvertime,
        this.strictOvertime,
        this.acceptableOverdistance,
        this.strictOverdistance,
        this.averageSpeed,
        this.qualifications,
        this.constraints,
        this.connectionTimeEfficiencyFactor,
        value,
        this.resourceDepot,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractResource#resourceDepot() resourceDepot} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resourceDepot (must not be {@code null})
   * @return A modified copy of the {@code this} object
   */
  public final Resource withResourceDepot(IResourceDepot value) {
    IResourceDepot newValue = Objects.requireNonNull(value, "resourceDepot");
    if (this.resourceDepot == newValue) return this;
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
        newValue,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractResource#resourceDepot() resourceDepot} attribute.
   * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for resourceDepot
   * @return A modified copy of {@code this} object
   */
  public final Resource withResourceDepot(Optional<? extends IResourceDepot> optional) {
    IResourceDepot value = optional.orElse(null);
    if (this.resourceDepot == value) return this;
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
        value,
        this.overallVisitDurationEfficiency));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractResource#overallVisitDurationEfficiency() overallVisitDurationEfficiency} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for overallVisitDurationEfficiency
   * @return A modified copy of the {@code this} object
   */
  public final Resource withOverallVisitDurationEfficiency(double value) {
    if (Double.doubleToLongBits(this.overallVisitDurationEfficiency) == Double.doubleToLongBits(value)) return this;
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
        value));
  }

}
