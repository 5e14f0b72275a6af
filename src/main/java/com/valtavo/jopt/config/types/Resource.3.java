package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Doubles;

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
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code stayOutPolicyTime} has not changed.
     */
    public final Resource withStayOutPolicyTime(Duration stayOutPolicyTime) {
      Duration newValue = Objects.requireNonNull(stayOutPolicyTime, "stayOutPolicyTime");
      if (this.stayOutPolicyTime == newValue) {
        return this;
      }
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code stayOutPolicyTime} has not changed.
     */
    public final Resource withStayOutPolicyTime(Optional<? extends Duration> stayOutPolicyTime) {
      @Nullable Duration value = stayOutPolicyTime.orElse(null);
      if (this.stayOutPolicyTime == value) {
        return this;
      }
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
          value,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code stayOutPolicyDistance} has not changed.
     */
    public final Resource withStayOutPolicyDistance(Quantity<Length> stayOutPolicyDistance) {
      Quantity<Length> newValue = Objects.requireNonNull(stayOutPolicyDistance, "stayOutPolicyDistance");
      if (this.stayOutPolicyDistance == newValue) {
        return this;
      }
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code stayOutPolicyDistance} has not changed.
     */
    public final Resource withStayOutPolicyDistance(Optional<? extends Quantity<Length>> stayOutPolicyDistance) {
      @Nullable Quantity<Length> value = stayOutPolicyDistance.orElse(null);
      if (this.stayOutPolicyDistance == value) {
        return this;
      }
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
          value,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy.
     */
    public final Resource withCapacity(double... capacity) {
      ImmutableList newValue = ImmutableList.copyOf(Doubles.asList(capacity));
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code capacity} has not changed.
     */
    public final Resource withCapacity(Iterable<Double> capacity) {
      if (this.capacity == capacity) {
        return this;
      }
      ImmutableList newValue = ImmutableList.copyOf(capacity);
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy.
     */
    public final Resource withInitialLoad(double... initialLoad) {
      ImmutableList newValue = ImmutableList.copyOf(Doubles.asList(initialLoad));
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code initialLoad} has not changed.
     */
    public final Resource withInitialLoad(Iterable<Double> initialLoad) {
      if (this.initialLoad == initialLoad) {
        return this;
      }
      ImmutableList newValue = ImmutableList.copyOf(initialLoad);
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy.
     */
    public final Resource withMinDegratedCapacity(double... minDegratedCapacity) {
      ImmutableList newValue = ImmutableList.copyOf(Doubles.asList(minDegratedCapacity));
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code minDegratedCapacity} has not changed.
     */
    public final Resource withMinDegratedCapacity(Iterable<Double> minDegratedCapacity) {
      if (this.minDegratedCapacity == minDegratedCapacity) {
        return this;
      }
      ImmutableList newValue = ImmutableList.copyOf(minDegratedCapacity);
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy.
     */
    public final Resource withCapacityDegPerStop(double... capacityDegPerStop) {
      ImmutableList newValue = ImmutableList.copyOf(Doubles.asList(capacityDegPerStop));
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code capacityDegPerStop} has not changed.
     */
    public final Resource withCapacityDegPerStop(Iterable<Double> capacityDegPerStop) {
      if (this.capacityDegPerStop == capacityDegPerStop) {
        return this;
      }
      ImmutableList newValue = ImmutableList.copyOf(capacityDegPerStop);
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code startReductionTimeDefinition} has not changed.
     */
    public final Resource withStartReductionTimeDefinition(StartReductionTimeDefinition startReductionTimeDefinition) {
      StartReductionTimeDefinition newValue = Objects.requireNonNull(startReductionTimeDefinition, "startReductionTimeDefinition");
      if (this.startReductionTimeDefinition == newValue) {
        return this;
      }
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
          newValue,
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
          this.overallVisitDurationEfficiency));
    }

    /**
     * Returns a modified copy of this object.
     * @return A modified copy or the identical value if {@code startReductionTimeDefinition} has not changed.
     */
    public final Resource withStartReductionTimeDefinition(Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition) {
      @Nullable StartReductionTimeDefinition value = startReductionTimeDefinition.orElse(null);
      if (this.startReductionTimeDefinition == value) {
        return this;
      }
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
          value,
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
          this.overallVisitDurationEfficiency));
    }

}
