package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.time.Duration;
import java.time.Instant;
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
import com.google.common.primitives.Doubles;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import javax.annotation.concurrent.NotThreadSafe;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import java.util.ArrayList;
import com.google.errorprone.annotations.Var;

@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown=true)
public final class Resource
extends AbstractOptimizationConfig.AbstractResource
{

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
	private final transient ImmutableMap<Instant, WorkingHours> workingHoursMap;
	@Nullable
	private final IResourceDepot resourceDepot;
	private final double overallVisitDurationEfficiency;

  @SuppressWarnings("unchecked") // safe covariant cast
  private Resource(
      String id,
      Optional<String> extraInfo,
      Optional<String> locationId,
      Optional<String> constraintAliasId,
      ResourceType type,
      Position position,
      Iterable<? extends WorkingHours> workingHours,
      Duration maxTime,
      Quantity<Length> maxDistance,
      Optional<? extends Position> destinationPosition,
      Optional<? extends StayOutDefinition> stayOutDefinition,
      Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition,
      Optional<? extends Duration> stayOutPolicyTime,
      Optional<? extends Quantity<Length>> stayOutPolicyDistance,
      Iterable<Double> capacity,
      Iterable<Double> initialLoad,
      Iterable<Double> minDegratedCapacity,
      Iterable<Double> capacityDegPerStop,
      Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition,
      Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition,
      Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition,
      Optional<? extends Duration> flexTime,
      Optional<? extends Duration> postFlexTime,
      Optional<? extends Duration> maxPillarAfterHoursTime,
      Optional<? extends Duration> maxDriveTimeFirstNode,
      Optional<? extends Quantity<Length>> maxDriveDistanceFirstNode,
      Optional<? extends Duration> maxDriveTimeLastNode,
      Optional<? extends Quantity<Length>> maxDriveDistanceLastNode,
      Iterable<? extends Qualification> qualifications,
      Optional<Double> co2emissionFactor,
      Optional<? extends IResourceDepot> resourceDepot) {
    this.id = Objects.requireNonNull(id, "id");
    this.extraInfo = extraInfo.orElse(null);
    this.locationId = locationId.orElse(null);
    this.constraintAliasId = constraintAliasId.orElse(null);
    this.type = Objects.requireNonNull(type, "type");
    this.position = Objects.requireNonNull(position, "position");
    this.workingHours = ImmutableList.copyOf(workingHours);
    this.maxTime = Objects.requireNonNull(maxTime, "maxTime");
    this.maxDistance = Objects.requireNonNull(maxDistance, "maxDistance");
    this.destinationPosition = destinationPosition.orElse(null);
    this.stayOutDefinition = stayOutDefinition.orElse(null);
    this.stayOutCycleDefinition = stayOutCycleDefinition.orElse(null);
    this.stayOutPolicyTime = stayOutPolicyTime.orElse(null);
    this.stayOutPolicyDistance = stayOutPolicyDistance.orElse(null);
    this.capacity = ImmutableList.copyOf(capacity);
    this.initialLoad = ImmutableList.copyOf(initialLoad);
    this.minDegratedCapacity = ImmutableList.copyOf(minDegratedCapacity);
    this.capacityDegPerStop = ImmutableList.copyOf(capacityDegPerStop);
    this.startReductionTimeDefinition = startReductionTimeDefinition.orElse(null);
    this.startReductionTimePillarDefinition = startReductionTimePillarDefinition.orElse(null);
    this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition.orElse(null);
    this.flexTime = flexTime.orElse(null);
    this.postFlexTime = postFlexTime.orElse(null);
    this.maxPillarAfterHoursTime = maxPillarAfterHoursTime.orElse(null);
    this.maxDriveTimeFirstNode = maxDriveTimeFirstNode.orElse(null);
    this.maxDriveDistanceFirstNode = maxDriveDistanceFirstNode.orElse(null);
    this.maxDriveTimeLastNode = maxDriveTimeLastNode.orElse(null);
    this.maxDriveDistanceLastNode = maxDriveDistanceLastNode.orElse(null);
    this.qualifications = ImmutableList.copyOf(qualifications);
    this.co2emissionFactor = co2emissionFactor.orElse(null);
    this.resourceDepot = resourceDepot.orElse(null);
    this.postFlexTimeOnlyOnOvertime = initShim.postFlexTimeOnlyOnOvertime();
    this.kilometerCost = initShim.kilometerCost();
    this.hourCost = initShim.hourCost();
    this.fixCost = initShim.fixCost();
    this.preWorkDrivingTime = initShim.preWorkDrivingTime();
    this.isReductionTimeIncludedInTotalWorkingTime = initShim.isReductionTimeIncludedInTotalWorkingTime();
    this.isReductionTimeOnlyUsedForDriving = initShim.isReductionTimeOnlyUsedForDriving();
    this.skillEfficiencyFactor = initShim.skillEfficiencyFactor();
    this.acceptableOvertime = initShim.acceptableOvertime();
    this.strictOvertime = initShim.strictOvertime();
    this.acceptableOverdistance = initShim.acceptableOverdistance();
    this.strictOverdistance = initShim.strictOverdistance();
    this.averageSpeed = initShim.averageSpeed();
    this.constraints = initShim.constraints();
    this.connectionTimeEfficiencyFactor = initShim.connectionTimeEfficiencyFactor();
    this.workingHoursMap = initShim.workingHoursMap();
    this.overallVisitDurationEfficiency = initShim.overallVisitDurationEfficiency();
    this.initShim = null;
  }

  private Resource(Resource.Builder builder) {
    this.id = builder.id;
    this.extraInfo = builder.extraInfo;
    this.locationId = builder.locationId;
    this.constraintAliasId = builder.constraintAliasId;
    this.type = builder.type;
    this.position = builder.position;
    this.workingHours = builder.workingHours.build();
    this.maxTime = builder.maxTime;
    this.maxDistance = builder.maxDistance;
    this.destinationPosition = builder.destinationPosition;
    this.stayOutDefinition = builder.stayOutDefinition;
    this.stayOutCycleDefinition = builder.stayOutCycleDefinition;
    this.stayOutPolicyTime = builder.stayOutPolicyTime;
    this.stayOutPolicyDistance = builder.stayOutPolicyDistance;
    this.capacity = builder.capacity.build();
    this.initialLoad = builder.initialLoad.build();
    this.minDegratedCapacity = builder.minDegratedCapacity.build();
    this.capacityDegPerStop = builder.capacityDegPerStop.build();
    this.startReductionTimeDefinition = builder.startReductionTimeDefinition;
    this.startReductionTimePillarDefinition = builder.startReductionTimePillarDefinition;
    this.startReductionTimeIncludeDefinition = builder.startReductionTimeIncludeDefinition;
    this.flexTime = builder.flexTime;
    this.postFlexTime = builder.postFlexTime;
    this.maxPillarAfterHoursTime = builder.maxPillarAfterHoursTime;
    this.maxDriveTimeFirstNode = builder.maxDriveTimeFirstNode;
    this.maxDriveDistanceFirstNode = builder.maxDriveDistanceFirstNode;
    this.maxDriveTimeLastNode = builder.maxDriveTimeLastNode;
    this.maxDriveDistanceLastNode = builder.maxDriveDistanceLastNode;
    this.qualifications = builder.qualifications.build();
    this.co2emissionFactor = builder.co2emissionFactor;
    this.resourceDepot = builder.resourceDepot;
    if (builder.postFlexTimeOnlyOnOvertimeIsSet()) {
      initShim.postFlexTimeOnlyOnOvertime(builder.postFlexTimeOnlyOnOvertime);
    }
    if (builder.kilometerCostIsSet()) {
      initShim.kilometerCost(builder.kilometerCost);
    }
    if (builder.hourCostIsSet()) {
      initShim.hourCost(builder.hourCost);
    }
    if (builder.fixCostIsSet()) {
      initShim.fixCost(builder.fixCost);
    }
    if (builder.preWorkDrivingTimeIsSet()) {
      initShim.preWorkDrivingTime(builder.preWorkDrivingTime);
    }
    if (builder.isReductionTimeIncludedInTotalWorkingTimeIsSet()) {
      initShim.isReductionTimeIncludedInTotalWorkingTime(builder.isReductionTimeIncludedInTotalWorkingTime);
    }
    if (builder.isReductionTimeOnlyUsedForDrivingIsSet()) {
      initShim.isReductionTimeOnlyUsedForDriving(builder.isReductionTimeOnlyUsedForDriving);
    }
    if (builder.skillEfficiencyFactorIsSet()) {
      initShim.skillEfficiencyFactor(builder.skillEfficiencyFactor);
    }
    if (builder.acceptableOvertimeIsSet()) {
      initShim.acceptableOvertime(builder.acceptableOvertime);
    }
    if (builder.strictOvertimeIsSet()) {
      initShim.strictOvertime(builder.strictOvertime);
    }
    if (builder.acceptableOverdistanceIsSet()) {
      initShim.acceptableOverdistance(builder.acceptableOverdistance);
    }
    if (builder.strictOverdistanceIsSet()) {
      initShim.strictOverdistance(builder.strictOverdistance);
    }
    if (builder.averageSpeedIsSet()) {
      initShim.averageSpeed(builder.averageSpeed);
    }
    if (builder.constraintsIsSet()) {
      initShim.constraints(builder.constraints);
    }
    if (builder.connectionTimeEfficiencyFactorIsSet()) {
      initShim.connectionTimeEfficiencyFactor(builder.connectionTimeEfficiencyFactor);
    }
    if (builder.overallVisitDurationEfficiencyIsSet()) {
      initShim.overallVisitDurationEfficiency(builder.overallVisitDurationEfficiency);
    }
    this.postFlexTimeOnlyOnOvertime = initShim.postFlexTimeOnlyOnOvertime();
    this.kilometerCost = initShim.kilometerCost();
    this.hourCost = initShim.hourCost();
    this.fixCost = initShim.fixCost();
    this.preWorkDrivingTime = initShim.preWorkDrivingTime();
    this.isReductionTimeIncludedInTotalWorkingTime = initShim.isReductionTimeIncludedInTotalWorkingTime();
    this.isReductionTimeOnlyUsedForDriving = initShim.isReductionTimeOnlyUsedForDriving();
    this.skillEfficiencyFactor = initShim.skillEfficiencyFactor();
    this.acceptableOvertime = initShim.acceptableOvertime();
    this.strictOvertime = initShim.strictOvertime();
    this.acceptableOverdistance = initShim.acceptableOverdistance();
    this.strictOverdistance = initShim.strictOverdistance();
    this.averageSpeed = initShim.averageSpeed();
    this.constraints = initShim.constraints();
    this.connectionTimeEfficiencyFactor = initShim.connectionTimeEfficiencyFactor();
    this.workingHoursMap = initShim.workingHoursMap();
    this.overallVisitDurationEfficiency = initShim.overallVisitDurationEfficiency();
    this.initShim = null;
  }

  private Resource(
      String id,
      @Nullable String extraInfo,
      @Nullable String locationId,
      @Nullable String constraintAliasId,
      ResourceType type,
      Position position,
      ImmutableList<WorkingHours> workingHours,
      Duration maxTime,
      Quantity<Length> maxDistance,
      @Nullable Position destinationPosition,
      @Nullable StayOutDefinition stayOutDefinition,
      @Nullable StayOutCycleDefinition stayOutCycleDefinition,
      @Nullable Duration stayOutPolicyTime,
      @Nullable Quantity<Length> stayOutPolicyDistance,
      ImmutableList<Double> capacity,
      ImmutableList<Double> initialLoad,
      ImmutableList<Double> minDegratedCapacity,
      ImmutableList<Double> capacityDegPerStop,
      @Nullable StartReductionTimeDefinition startReductionTimeDefinition,
      @Nullable StartReductionTimePillarDefinition startReductionTimePillarDefinition,
      @Nullable StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition,
      @Nullable Duration flexTime,
      @Nullable Duration postFlexTime,
      boolean postFlexTimeOnlyOnOvertime,
      @Nullable Duration maxPillarAfterHoursTime,
      @Nullable Duration maxDriveTimeFirstNode,
      @Nullable Quantity<Length> maxDriveDistanceFirstNode,
      @Nullable Duration maxDriveTimeLastNode,
      @Nullable Quantity<Length> maxDriveDistanceLastNode,
      double kilometerCost,
      double hourCost,
      double fixCost,
      Duration preWorkDrivingTime,
      boolean isReductionTimeIncludedInTotalWorkingTime,
      boolean isReductionTimeOnlyUsedForDriving,
      double skillEfficiencyFactor,
      Duration acceptableOvertime,
      Duration strictOvertime,
      Quantity<Length> acceptableOverdistance,
      Quantity<Length> strictOverdistance,
      double averageSpeed,
      ImmutableList<Qualification> qualifications,
      List<Constraint> constraints,
      double connectionTimeEfficiencyFactor,
      @Nullable Double co2emissionFactor,
      @Nullable IResourceDepot resourceDepot,
      double overallVisitDurationEfficiency) {
    this.id = id;
    this.extraInfo = extraInfo;
    this.locationId = locationId;
    this.constraintAliasId = constraintAliasId;
    this.type = type;
    this.position = position;
    this.workingHours = workingHours;
    this.maxTime = maxTime;
    this.maxDistance = maxDistance;
    this.destinationPosition = destinationPosition;
    this.stayOutDefinition = stayOutDefinition;
    this.stayOutCycleDefinition = stayOutCycleDefinition;
    this.stayOutPolicyTime = stayOutPolicyTime;
    this.stayOutPolicyDistance = stayOutPolicyDistance;
    this.capacity = capacity;
    this.initialLoad = initialLoad;
    this.minDegratedCapacity = minDegratedCapacity;
    this.capacityDegPerStop = capacityDegPerStop;
    this.startReductionTimeDefinition = startReductionTimeDefinition;
    this.startReductionTimePillarDefinition = startReductionTimePillarDefinition;
    this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition;
    this.flexTime = flexTime;
    this.postFlexTime = postFlexTime;
    initShim.postFlexTimeOnlyOnOvertime(postFlexTimeOnlyOnOvertime);
    this.maxPillarAfterHoursTime = maxPillarAfterHoursTime;
    this.maxDriveTimeFirstNode = maxDriveTimeFirstNode;
    this.maxDriveDistanceFirstNode = maxDriveDistanceFirstNode;
    this.maxDriveTimeLastNode = maxDriveTimeLastNode;
    this.maxDriveDistanceLastNode = maxDriveDistanceLastNode;
    initShim.kilometerCost(kilometerCost);
    initShim.hourCost(hourCost);
    initShim.fixCost(fixCost);
    initShim.preWorkDrivingTime(preWorkDrivingTime);
    initShim.isReductionTimeIncludedInTotalWorkingTime(isReductionTimeIncludedInTotalWorkingTime);
    initShim.isReductionTimeOnlyUsedForDriving(isReductionTimeOnlyUsedForDriving);
    initShim.skillEfficiencyFactor(skillEfficiencyFactor);
    initShim.acceptableOvertime(acceptableOvertime);
    initShim.strictOvertime(strictOvertime);
    initShim.acceptableOverdistance(acceptableOverdistance);
    initShim.strictOverdistance(strictOverdistance);
    initShim.averageSpeed(averageSpeed);
    this.qualifications = qualifications;
    initShim.constraints(constraints);
    initShim.connectionTimeEfficiencyFactor(connectionTimeEfficiencyFactor);
    this.co2emissionFactor = co2emissionFactor;
    this.resourceDepot = resourceDepot;
    initShim.overallVisitDurationEfficiency(overallVisitDurationEfficiency);
    this.postFlexTimeOnlyOnOvertime = initShim.postFlexTimeOnlyOnOvertime();
    this.kilometerCost = initShim.kilometerCost();
    this.hourCost = initShim.hourCost();
    this.fixCost = initShim.fixCost();
    this.preWorkDrivingTime = initShim.preWorkDrivingTime();
    this.isReductionTimeIncludedInTotalWorkingTime = initShim.isReductionTimeIncludedInTotalWorkingTime();
    this.isReductionTimeOnlyUsedForDriving = initShim.isReductionTimeOnlyUsedForDriving();
    this.skillEfficiencyFactor = initShim.skillEfficiencyFactor();
    this.acceptableOvertime = initShim.acceptableOvertime();
    this.strictOvertime = initShim.strictOvertime();
    this.acceptableOverdistance = initShim.acceptableOverdistance();
    this.strictOverdistance = initShim.strictOverdistance();
    this.averageSpeed = initShim.averageSpeed();
    this.constraints = initShim.constraints();
    this.connectionTimeEfficiencyFactor = initShim.connectionTimeEfficiencyFactor();
    this.workingHoursMap = initShim.workingHoursMap();
    this.overallVisitDurationEfficiency = initShim.overallVisitDurationEfficiency();
    this.initShim = null;
  }

	private transient volatile InitShim initShim = new InitShim();
	@Override
	@JsonProperty("stayOutPolicyTime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	public final Optional<Duration> stayOutPolicyTime() {
		return Optional.ofNullable(stayOutPolicyTime);
	}

	/**
	 * @return the stay out policy distance, if set
	 */
	@Override
	@JsonProperty("stayOutPolicyDistance")
	public final Optional<Quantity<Length>> stayOutPolicyDistance() {
		return Optional.ofNullable(stayOutPolicyDistance);
	}
	@Override
	@JsonProperty("capacity")
	public final ImmutableList<Double> capacity() {
		return capacity;
	}
	@Override
	@JsonProperty("initialLoad")
	public final ImmutableList<Double> initialLoad() {
		return initialLoad;
	}
	@Override
	@JsonProperty("minDegratedCapacity")
	public final ImmutableList<Double> minDegratedCapacity() {
		return minDegratedCapacity;
	}
	@Override
	@JsonProperty("capacityDegPerStop")
	public final ImmutableList<Double> capacityDegPerStop() {
		return capacityDegPerStop;
	}
	@Override
	@JsonProperty("startReductionTimeDefinition")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultStartReductionTimeDefinitionFilter.class)
	public final Optional<StartReductionTimeDefinition> startReductionTimeDefinition() {
		return Optional.ofNullable(startReductionTimeDefinition);
	}
	@Override
	@JsonProperty("startReductionTimePillarDefinition")
	public final Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition() {
		return Optional.ofNullable(startReductionTimePillarDefinition);
	}
	@Override
	@JsonProperty("startReductionTimeIncludeDefinition")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultStartReductionTimeIncludeDefinitionFilter.class)
	public final Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition() {
		return Optional.ofNullable(startReductionTimeIncludeDefinition);
	}
	@Override
	@JsonProperty("flexTime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	public final Optional<Duration> flexTime() {
		return Optional.ofNullable(flexTime);
	}
	@Override
	@JsonProperty("postFlexTime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	public final Optional<Duration> postFlexTime() {
		return Optional.ofNullable(postFlexTime);
	}
	@Override
	@JsonProperty("postFlexTimeOnlyOnOvertime")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanFalseFilter.class)
	public final boolean postFlexTimeOnlyOnOvertime() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.postFlexTimeOnlyOnOvertime()
				: this.postFlexTimeOnlyOnOvertime;
	}
	@Override
	@JsonProperty("maxPillarAfterHoursTime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	public final Optional<Duration> maxPillarAfterHoursTime() {
		return Optional.ofNullable(maxPillarAfterHoursTime);
	}
	@Override
	@JsonProperty("maxDriveTimeFirstNode")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	public final Optional<Duration> maxDriveTimeFirstNode() {
		return Optional.ofNullable(maxDriveTimeFirstNode);
	}
	@Override
	@JsonProperty("maxDriveDistanceFirstNode")
	public final Optional<Quantity<Length>> maxDriveDistanceFirstNode() {
		return Optional.ofNullable(maxDriveDistanceFirstNode);
	}
	@Override
	@JsonProperty("maxDriveTimeLastNode")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	public final Optional<Duration> maxDriveTimeLastNode() {
		return Optional.ofNullable(maxDriveTimeLastNode);
	}
	@Override
	@JsonProperty("maxDriveDistanceLastNode")
	public final Optional<Quantity<Length>> maxDriveDistanceLastNode() {
		return Optional.ofNullable(maxDriveDistanceLastNode);
	}
	@Override
	@JsonProperty("kilometerCost")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble1Filter.class)
	public final double kilometerCost() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.kilometerCost()
				: this.kilometerCost;
	}
	@Override
	@JsonProperty("hourCost")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble1Filter.class)
	public final double hourCost() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.hourCost()
				: this.hourCost;
	}
	@Override
	@JsonProperty("fixCost")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble0Filter.class)
	public final double fixCost() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.fixCost()
				: this.fixCost;
	}
	@Override
	@JsonProperty("preWorkDrivingTime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDurationZeroFilter.class)
	public final Duration preWorkDrivingTime() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.preWorkDrivingTime()
				: this.preWorkDrivingTime;
	}
	@Override
	@JsonProperty("isReductionTimeIncludedInTotalWorkingTime")
	public final boolean isReductionTimeIncludedInTotalWorkingTime() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.isReductionTimeIncludedInTotalWorkingTime()
				: this.isReductionTimeIncludedInTotalWorkingTime;
	}
	@Override
	@JsonProperty("isReductionTimeOnlyUsedForDriving")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
	public final boolean isReductionTimeOnlyUsedForDriving() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.isReductionTimeOnlyUsedForDriving()
				: this.isReductionTimeOnlyUsedForDriving;
	}
	@Override
	@JsonProperty("skillEfficiencyFactor")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble1Filter.class)
	public final double skillEfficiencyFactor() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.skillEfficiencyFactor()
				: this.skillEfficiencyFactor;
	}
	@Override
	@JsonProperty("acceptableOvertime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
	public final Duration acceptableOvertime() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.acceptableOvertime()
				: this.acceptableOvertime;
	}
	@Override
	@JsonProperty("strictOvertime")
	@JsonFormat(shape=JsonFormat.Shape.STRING)
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
	public final Duration strictOvertime() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.strictOvertime()
				: this.strictOvertime;
	}
	@Override
	@JsonProperty("acceptableOverdistance")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
	public final Quantity<Length> acceptableOverdistance() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.acceptableOverdistance()
				: this.acceptableOverdistance;
	}
	@Override
	@JsonProperty("strictOverdistance")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
	public final Quantity<Length> strictOverdistance() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.strictOverdistance()
				: this.strictOverdistance;
	}
	@Override
	@JsonProperty("averageSpeed")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble22Filter.class)
	public final double averageSpeed() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.averageSpeed()
				: this.averageSpeed;
	}
	@Override
	@JsonProperty("qualifications")
	public final ImmutableList<Qualification> qualifications() {
		return qualifications;
	}
	@Override
	@JsonProperty("constraints")
	public final List<Constraint> constraints() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.constraints()
				: this.constraints;
	}
	@Override
	@JsonProperty("connectionTimeEfficiencyFactor")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble1Filter.class)
	public final double connectionTimeEfficiencyFactor() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.connectionTimeEfficiencyFactor()
				: this.connectionTimeEfficiencyFactor;
	}
	@Override
	@JsonProperty("co2emissionFactor")
	public final Optional<Double> co2emissionFactor() {
		return Optional.ofNullable(co2emissionFactor);
	}
	@Override
	@JsonProperty("workingHoursMap")
	@JsonIgnore
	public final ImmutableMap<Instant, WorkingHours> workingHoursMap() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.workingHoursMap()
				: this.workingHoursMap;
	}
	@Override
	@JsonProperty("resourceDepot")
	public final Optional<IResourceDepot> resourceDepot() {
		return Optional.ofNullable(resourceDepot);
	}
	@Override
	@JsonProperty("overallVisitDurationEfficiency")
	@JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultDouble1Filter.class)
	public final double overallVisitDurationEfficiency() {
		InitShim shim = this.initShim;
		return shim != null
				? shim.overallVisitDurationEfficiency()
				: this.overallVisitDurationEfficiency;
	}
	/**
	 * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResource#id() id} attribute.
	 * A value equality check is used to prevent copying of the same value by returning {@code this}.
	 * @param value A new value for id
	 * @return A modified copy of the {@code this} object
	 */
	public final Resource withId(String value) {
		String newValue = Objects.requireNonNull(value, "id");
		if (this.id.equals(newValue)) return this;
		return validate(new Resource(
				newValue,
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
				this.overallVisitDurationEfficiency));
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResource#extraInfo() extraInfo} attribute.
	 * A value equality check is used to prevent copying of the same value by returning {@code this}.
	 * @param value A new value for extraInfo
	 * @return A modified copy of the {@code this} object
	 */
	public final Resource withExtraInfo(String value) {
		String newValue = Objects.requireNonNull(value, "extraInfo");
		if (Objects.equals(this.extraInfo, newValue)) return this;
		return validate(new Resource(
				this.id,
				newValue,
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
				this.overallVisitDurationEfficiency));
	}

	/**
	 * @param optional A value for extraInfo
	 * @return A modified copy of {@code this} object
	 */
	public final Resource withExtraInfo(Optional<String> optional) {
		String value = optional.orElse(null);
		if (Objects.equals(this.extraInfo, value)) return this;
		return validate(new Resource(
				this.id,
				value,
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
				this.overallVisitDurationEfficiency));
	}

	/**
	 * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResource#locationId() locationId} attribute.
	 * A value equality check is used to prevent copying of the same value by returning {@code this}.
	 * @param value A new value for locationId
	 * @return A modified copy of the {@code this} object
	 */
	public final Resource withLocationId(String value) {
		String newValue = Objects.requireNonNull(value, "locationId");
		if (Objects.equals(this.locationId, newValue)) return this;
		return validate(new Resource(
				this.id,
				this.extraInfo,
				newValue,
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
				this.overallVisitDurationEfficiency));
	}

	/**
	 * @param optional A value for locationId
	 * @return A modified copy of {@code this} object
	 */
	public final Resource withLocationId(Optional<String> optional) {
		String value = optional.orElse(null);
		if (Objects.equals(this.locationId, value)) return this;
		return validate(new Resource(
				this.id,
				this.extraInfo,
				value,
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
				this.overallVisitDurationEfficiency));
	}

    public final Resource withConstraintAliasId(String value) {
        String s = Objects.requireNonNull(value, "constraintAliasId");
        if (Objects.equals(constraintAliasId, s)) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, s, type, position, workingHours, maxTime, maxDistance,
                destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withConstraintAliasId(Optional<String> optional) {
        String s = optional.orElse(null);
        if (Objects.equals(constraintAliasId, s)) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, s, type, position, workingHours, maxTime, maxDistance,
                destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withType(ResourceType value) {
        if (this.type == value) {
            return this;
        }
        ResourceType type = Objects.requireNonNull(value, "type");
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withPosition(Position value) {
        if (this.position == value) {
            return this;
        }
        Position position = Objects.requireNonNull(value, "position");
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withWorkingHours(WorkingHours... elements) {
        ImmutableList<WorkingHours> list = ImmutableList.copyOf(elements);
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, list, maxTime,
                maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withWorkingHours(Iterable<? extends WorkingHours> elements) {
        if (workingHours == elements) {
            return this;
        }
        ImmutableList<WorkingHours> list = ImmutableList.copyOf(elements);
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, list, maxTime,
                maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withMaxTime(Duration value) {
        if (maxTime == value) {
            return this;
        }
        Duration duration = Objects.requireNonNull(value, "maxTime");
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                duration, maxDistance, destinationPosition, stayOutDefinition, stayOutCycleDefinition,
                stayOutPolicyTime, stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity,
                capacityDegPerStop, startReductionTimeDefinition, startReductionTimePillarDefinition,
                startReductionTimeIncludeDefinition, flexTime, postFlexTime, postFlexTimeOnlyOnOvertime,
                maxPillarAfterHoursTime, maxDriveTimeFirstNode, maxDriveDistanceFirstNode, maxDriveTimeLastNode,
                maxDriveDistanceLastNode, kilometerCost, hourCost, fixCost, preWorkDrivingTime,
                isReductionTimeIncludedInTotalWorkingTime, isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor,
                acceptableOvertime, strictOvertime, acceptableOverdistance, strictOverdistance, averageSpeed,
                qualifications, constraints, connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot,
                overallVisitDurationEfficiency));
    }

    public final Resource withMaxDistance(Quantity<Length> value) {
        if (maxDistance == value) {
            return this;
        }
        Quantity<Length> quantity = Objects.requireNonNull(value, "maxDistance");
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, quantity, destinationPosition, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withDestinationPosition(Position value) {
        Position position = Objects.requireNonNull(value, "destinationPosition");
        if (destinationPosition == position) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, this.position, workingHours,
                maxTime, maxDistance, position, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withDestinationPosition(Optional<? extends Position> optional) {
        Position position = optional.orElse(null);
        if (destinationPosition == position) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, this.position, workingHours,
                maxTime, maxDistance, position, stayOutDefinition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withStayOutDefinition(StayOutDefinition value) {
        StayOutDefinition definition = Objects.requireNonNull(value, "stayOutDefinition");
        if (stayOutDefinition == definition) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, maxDistance, destinationPosition, definition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withStayOutDefinition(Optional<? extends StayOutDefinition> optional) {
        StayOutDefinition definition = optional.orElse(null);
        if (stayOutDefinition == definition) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, maxDistance, destinationPosition, definition, stayOutCycleDefinition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withStayOutCycleDefinition(StayOutCycleDefinition value) {
        StayOutCycleDefinition definition = Objects.requireNonNull(value, "stayOutCycleDefinition");
        if (stayOutCycleDefinition == definition) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, maxDistance, destinationPosition, stayOutDefinition, definition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

    public final Resource withStayOutCycleDefinition(Optional<? extends StayOutCycleDefinition> optional) {
        StayOutCycleDefinition definition = optional.orElse(null);
        if (stayOutCycleDefinition == definition) {
            return this;
        }
        return validate(new Resource(id, extraInfo, locationId, constraintAliasId, type, position, workingHours,
                maxTime, maxDistance, destinationPosition, stayOutDefinition, definition, stayOutPolicyTime,
                stayOutPolicyDistance, capacity, initialLoad, minDegratedCapacity, capacityDegPerStop,
                startReductionTimeDefinition, startReductionTimePillarDefinition, startReductionTimeIncludeDefinition,
                flexTime, postFlexTime, postFlexTimeOnlyOnOvertime, maxPillarAfterHoursTime, maxDriveTimeFirstNode,
                maxDriveDistanceFirstNode, maxDriveTimeLastNode, maxDriveDistanceLastNode, kilometerCost, hourCost,
                fixCost, preWorkDrivingTime, isReductionTimeIncludedInTotalWorkingTime,
                isReductionTimeOnlyUsedForDriving, skillEfficiencyFactor, acceptableOvertime, strictOvertime,
                acceptableOverdistance, strictOverdistance, averageSpeed, qualifications, constraints,
                connectionTimeEfficiencyFactor, co2emissionFactor, resourceDepot, overallVisitDurationEfficiency));
    }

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

	@Override
	public final boolean equals(@Nullable Object another) {
		if (this == another) {
			return true;
		}
		if (another instanceof Resource && equalTo(0, (Resource) another)) {
			return true;
		}
		return false;
	}

	private boolean equalTo(int synthetic, Resource another) {
		if (id.equals(another.id) && Objects.equals(extraInfo, another.extraInfo)
				&& Objects.equals(locationId, another.locationId)
				&& Objects.equals(constraintAliasId, another.constraintAliasId) && type.equals(another.type)
				&& position.equals(another.position) && workingHours.equals(another.workingHours)
				&& maxTime.equals(another.maxTime) && maxDistance.equals(another.maxDistance)
				&& Objects.equals(destinationPosition, another.destinationPosition)
				&& Objects.equals(stayOutDefinition, another.stayOutDefinition)
				&& Objects.equals(stayOutCycleDefinition, another.stayOutCycleDefinition)
				&& Objects.equals(stayOutPolicyTime, another.stayOutPolicyTime)
				&& Objects.equals(stayOutPolicyDistance, another.stayOutPolicyDistance)
				&& capacity.equals(another.capacity) && initialLoad.equals(another.initialLoad)
				&& minDegratedCapacity.equals(another.minDegratedCapacity)
				&& capacityDegPerStop.equals(another.capacityDegPerStop)
				&& Objects.equals(startReductionTimeDefinition, another.startReductionTimeDefinition)
				&& Objects.equals(startReductionTimePillarDefinition, another.startReductionTimePillarDefinition)
				&& Objects.equals(startReductionTimeIncludeDefinition, another.startReductionTimeIncludeDefinition)
				&& Objects.equals(flexTime, another.flexTime) && Objects.equals(postFlexTime, another.postFlexTime)
				&& postFlexTimeOnlyOnOvertime == another.postFlexTimeOnlyOnOvertime
				&& Objects.equals(maxPillarAfterHoursTime, another.maxPillarAfterHoursTime)
				&& Objects.equals(maxDriveTimeFirstNode, another.maxDriveTimeFirstNode)
				&& Objects.equals(maxDriveDistanceFirstNode, another.maxDriveDistanceFirstNode)
				&& Objects.equals(maxDriveTimeLastNode, another.maxDriveTimeLastNode)
				&& Objects.equals(maxDriveDistanceLastNode, another.maxDriveDistanceLastNode)
				&& Double.doubleToLongBits(kilometerCost) == Double.doubleToLongBits(another.kilometerCost)
				&& Double.doubleToLongBits(hourCost) == Double.doubleToLongBits(another.hourCost)
				&& Double.doubleToLongBits(fixCost) == Double.doubleToLongBits(another.fixCost)
				&& preWorkDrivingTime.equals(another.preWorkDrivingTime)
				&& isReductionTimeIncludedInTotalWorkingTime == another.isReductionTimeIncludedInTotalWorkingTime
				&& isReductionTimeOnlyUsedForDriving == another.isReductionTimeOnlyUsedForDriving
				&& Double.doubleToLongBits(skillEfficiencyFactor)
						== Double.doubleToLongBits(another.skillEfficiencyFactor)
				&& acceptableOvertime.equals(another.acceptableOvertime)
				&& strictOvertime.equals(another.strictOvertime)
				&& acceptableOverdistance.equals(another.acceptableOverdistance)
				&& strictOverdistance.equals(another.strictOverdistance)
				&& Double.doubleToLongBits(averageSpeed) == Double.doubleToLongBits(another.averageSpeed)
				&& qualifications.equals(another.qualifications) && constraints.equals(another.constraints)
				&& Double.doubleToLongBits(connectionTimeEfficiencyFactor)
						== Double.doubleToLongBits(another.connectionTimeEfficiencyFactor)
				&& Objects.equals(co2emissionFactor, another.co2emissionFactor)
				&& workingHoursMap.equals(another.workingHoursMap)
				&& Objects.equals(resourceDepot, another.resourceDepot)
				&& Double.doubleToLongBits(overallVisitDurationEfficiency)
						== Double.doubleToLongBits(another.overallVisitDurationEfficiency)) {
			return true;
		}
		return false;
	}

	// DJB-style hash over all attributes: h += (h << 5) + attributeHash, starting at 5381
	@Override
	public final int hashCode() {
		int h = 5381;
		h += (h << 5) + id.hashCode();
		h += (h << 5) + Objects.hashCode(extraInfo);
		h += (h << 5) + Objects.hashCode(locationId);
		h += (h << 5) + Objects.hashCode(constraintAliasId);
		h += (h << 5) + type.hashCode();
		h += (h << 5) + position.hashCode();
		h += (h << 5) + workingHours.hashCode();
		h += (h << 5) + maxTime.hashCode();
		h += (h << 5) + maxDistance.hashCode();
		h += (h << 5) + Objects.hashCode(destinationPosition);
		h += (h << 5) + Objects.hashCode(stayOutDefinition);
		h += (h << 5) + Objects.hashCode(stayOutCycleDefinition);
		h += (h << 5) + Objects.hashCode(stayOutPolicyTime);
		h += (h << 5) + Objects.hashCode(stayOutPolicyDistance);
		h += (h << 5) + capacity.hashCode();
		h += (h << 5) + initialLoad.hashCode();
		h += (h << 5) + minDegratedCapacity.hashCode();
		h += (h << 5) + capacityDegPerStop.hashCode();
		h += (h << 5) + Objects.hashCode(startReductionTimeDefinition);
		h += (h << 5) + Objects.hashCode(startReductionTimePillarDefinition);
		h += (h << 5) + Objects.hashCode(startReductionTimeIncludeDefinition);
		h += (h << 5) + Objects.hashCode(flexTime);
		h += (h << 5) + Objects.hashCode(postFlexTime);
		h += (h << 5) + Booleans.hashCode(postFlexTimeOnlyOnOvertime);
		h += (h << 5) + Objects.hashCode(maxPillarAfterHoursTime);
		h += (h << 5) + Objects.hashCode(maxDriveTimeFirstNode);
		h += (h << 5) + Objects.hashCode(maxDriveDistanceFirstNode);
		h += (h << 5) + Objects.hashCode(maxDriveTimeLastNode);
		h += (h << 5) + Objects.hashCode(maxDriveDistanceLastNode);
		h += (h << 5) + Doubles.hashCode(kilometerCost);
		h += (h << 5) + Doubles.hashCode(hourCost);
		h += (h << 5) + Doubles.hashCode(fixCost);
		h += (h << 5) + preWorkDrivingTime.hashCode();
		h += (h << 5) + Booleans.hashCode(isReductionTimeIncludedInTotalWorkingTime);
		h += (h << 5) + Booleans.hashCode(isReductionTimeOnlyUsedForDriving);
		h += (h << 5) + Doubles.hashCode(skillEfficiencyFactor);
		h += (h << 5) + acceptableOvertime.hashCode();
		h += (h << 5) + strictOvertime.hashCode();
		h += (h << 5) + acceptableOverdistance.hashCode();
		h += (h << 5) + strictOverdistance.hashCode();
		h += (h << 5) + Doubles.hashCode(averageSpeed);
		h += (h << 5) + qualifications.hashCode();
		h += (h << 5) + constraints.hashCode();
		h += (h << 5) + Doubles.hashCode(connectionTimeEfficiencyFactor);
		h += (h << 5) + Objects.hashCode(co2emissionFactor);
		h += (h << 5) + workingHoursMap.hashCode();
		h += (h << 5) + Objects.hashCode(resourceDepot);
		h += (h << 5) + Doubles.hashCode(overallVisitDurationEfficiency);
		return h;
	}

	@Override
	public final String toString() {
		return MoreObjects.toStringHelper("Resource").omitNullValues().add("id", id).add("extraInfo", extraInfo)
				.add("locationId", locationId).add("constraintAliasId", constraintAliasId).add("type", type)
				.add("position", position).add("workingHours", workingHours).add("maxTime", maxTime)
				.add("maxDistance", maxDistance).add("destinationPosition", destinationPosition)
				.add("stayOutDefinition", stayOutDefinition).add("stayOutCycleDefinition", stayOutCycleDefinition)
				.add("stayOutPolicyTime", stayOutPolicyTime).add("stayOutPolicyDistance", stayOutPolicyDistance)
				.add("capacity", capacity).add("initialLoad", initialLoad)
				.add("minDegratedCapacity", minDegratedCapacity).add("capacityDegPerStop", capacityDegPerStop)
				.add("startReductionTimeDefinition", startReductionTimeDefinition)
				.add("startReductionTimePillarDefinition", startReductionTimePillarDefinition)
				.add("startReductionTimeIncludeDefinition", startReductionTimeIncludeDefinition)
				.add("flexTime", flexTime).add("postFlexTime", postFlexTime)
				.add("postFlexTimeOnlyOnOvertime", postFlexTimeOnlyOnOvertime)
				.add("maxPillarAfterHoursTime", maxPillarAfterHoursTime)
				.add("maxDriveTimeFirstNode", maxDriveTimeFirstNode)
				.add("maxDriveDistanceFirstNode", maxDriveDistanceFirstNode)
				.add("maxDriveTimeLastNode", maxDriveTimeLastNode)
				.add("maxDriveDistanceLastNode", maxDriveDistanceLastNode).add("kilometerCost", kilometerCost)
				.add("hourCost", hourCost).add("fixCost", fixCost).add("preWorkDrivingTime", preWorkDrivingTime)
				.add("isReductionTimeIncludedInTotalWorkingTime", isReductionTimeIncludedInTotalWorkingTime)
				.add("isReductionTimeOnlyUsedForDriving", isReductionTimeOnlyUsedForDriving)
				.add("skillEfficiencyFactor", skillEfficiencyFactor).add("acceptableOvertime", acceptableOvertime)
				.add("strictOvertime", strictOvertime).add("acceptableOverdistance", acceptableOverdistance)
				.add("strictOverdistance", strictOverdistance).add("averageSpeed", averageSpeed)
				.add("qualifications", qualifications).add("constraints", constraints)
				.add("connectionTimeEfficiencyFactor", connectionTimeEfficiencyFactor)
				.add("co2emissionFactor", co2emissionFactor).add("workingHoursMap", workingHoursMap)
				.add("resourceDepot", resourceDepot)
				.add("overallVisitDurationEfficiency", overallVisitDurationEfficiency).toString();
	}

	// Jackson entry point: copies only the attributes present in the JSON into a fresh builder
	@Deprecated
	@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
	static Resource fromJson(Json json) {
		Builder builder = (Builder) builder();
		if (json.id != null) {
			builder.id(json.id);
		}
		if (json.extraInfoIsSet) {
			builder.extraInfo(json.extraInfo);
		}
		if (json.locationIdIsSet) {
			builder.locationId(json.locationId);
		}
		if (json.constraintAliasIdIsSet) {
			builder.constraintAliasId(json.constraintAliasId);
		}
		if (json.type != null) {
			builder.type(json.type);
		}
		if (json.position != null) {
			builder.position(json.position);
		}
		if (json.workingHours != null) {
			builder.addAllWorkingHours(json.workingHours);
		}
		if (json.maxTime != null) {
			builder.maxTime(json.maxTime);
		}
		if (json.maxDistance != null) {
			builder.maxDistance(json.maxDistance);
		}
		if (json.destinationPositionIsSet) {
			builder.destinationPosition(json.destinationPosition);
		}
		if (json.stayOutDefinitionIsSet) {
			builder.stayOutDefinition(json.stayOutDefinition);
		}
		if (json.stayOutCycleDefinitionIsSet) {
			builder.stayOutCycleDefinition(json.stayOutCycleDefinition);
		}
		if (json.stayOutPolicyTimeIsSet) {
			builder.stayOutPolicyTime(json.stayOutPolicyTime);
		}
		if (json.stayOutPolicyDistanceIsSet) {
			builder.stayOutPolicyDistance(json.stayOutPolicyDistance);
		}
		if (json.capacity != null) {
			builder.addAllCapacity(json.capacity);
		}
		if (json.initialLoad != null) {
			builder.addAllInitialLoad(json.initialLoad);
		}
		if (json.minDegratedCapacity != null) {
			builder.addAllMinDegratedCapacity(json.minDegratedCapacity);
		}
		if (json.capacityDegPerStop != null) {
			builder.addAllCapacityDegPerStop(json.capacityDegPerStop);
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
		if (json.flexTimeIsSet) {
			builder.flexTime(json.flexTime);
		}
		if (json.postFlexTimeIsSet) {
			builder.postFlexTime(json.postFlexTime);
		}
		if (json.postFlexTimeOnlyOnOvertimeIsSet) {
			builder.postFlexTimeOnlyOnOvertime(json.postFlexTimeOnlyOnOvertime);
		}
		if (json.maxPillarAfterHoursTimeIsSet) {
			builder.maxPillarAfterHoursTime(json.maxPillarAfterHoursTime);
		}
		if (json.maxDriveTimeFirstNodeIsSet) {
			builder.maxDriveTimeFirstNode(json.maxDriveTimeFirstNode);
		}
		if (json.maxDriveDistanceFirstNodeIsSet) {
			builder.maxDriveDistanceFirstNode(json.maxDriveDistanceFirstNode);
		}
		if (json.maxDriveTimeLastNodeIsSet) {
			builder.maxDriveTimeLastNode(json.maxDriveTimeLastNode);
		}
		if (json.maxDriveDistanceLastNodeIsSet) {
			builder.maxDriveDistanceLastNode(json.maxDriveDistanceLastNode);
		}
		if (json.kilometerCostIsSet) {
			builder.kilometerCost(json.kilometerCost);
		}
		if (json.hourCostIsSet) {
			builder.hourCost(json.hourCost);
		}
		if (json.fixCostIsSet) {
			builder.fixCost(json.fixCost);
		}
		if (json.preWorkDrivingTimeIsSet) {
			builder.preWorkDrivingTime(json.preWorkDrivingTime);
		}
		if (json.isReductionTimeIncludedInTotalWorkingTimeIsSet) {
			builder.isReductionTimeIncludedInTotalWorkingTime(json.isReductionTimeIncludedInTotalWorkingTime);
		}
		if (json.isReductionTimeOnlyUsedForDrivingIsSet) {
			builder.isReductionTimeOnlyUsedForDriving(json.isReductionTimeOnlyUsedForDriving);
		}
		if (json.skillEfficiencyFactorIsSet) {
			builder.skillEfficiencyFactor(json.skillEfficiencyFactor);
		}
		if (json.acceptableOvertimeIsSet) {
			builder.acceptableOvertime(json.acceptableOvertime);
		}
		if (json.strictOvertimeIsSet) {
			builder.strictOvertime(json.strictOvertime);
		}
		if (json.acceptableOverdistanceIsSet) {
			builder.acceptableOverdistance(json.acceptableOverdistance);
		}
		if (json.strictOverdistanceIsSet) {
			builder.strictOverdistance(json.strictOverdistance);
		}
		if (json.averageSpeedIsSet) {
			builder.averageSpeed(json.averageSpeed);
		}
		if (json.qualifications != null) {
			builder.addAllQualifications(json.qualifications);
		}
		if (json.constraintsIsSet) {
			builder.constraints(json.constraints);
		}
		if (json.connectionTimeEfficiencyFactorIsSet) {
			builder.connectionTimeEfficiencyFactor(json.connectionTimeEfficiencyFactor);
		}
		if (json.co2emissionFactorIsSet) {
			builder.co2emissionFactor(json.co2emissionFactor);
		}
		if (json.resourceDepotIsSet) {
			builder.resourceDepot(json.resourceDepot);
		}
		if (json.overallVisitDurationEfficiencyIsSet) {
			builder.overallVisitDurationEfficiency(json.overallVisitDurationEfficiency);
		}
		return builder.build();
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
    private @Nullable Quantity<Length> stayOutPolicyDistance;
    private final ImmutableList.Builder<Double> capacity = ImmutableList.builder();
    private final ImmutableList.Builder<Double> initialLoad = ImmutableList.builder();
    private final ImmutableList.Builder<Double> minDegratedCapacity = ImmutableList.builder();
    private final ImmutableList.Builder<Double> capacityDegPerStop = ImmutableList.builder();
    private @Nullable StartReductionTimeDefinition startReductionTimeDefinition;
    private @Nullable StartReductionTimePillarDefinition startReductionTimePillarDefinition;
    private @Nullable StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition;
    private @Nullable Duration flexTime;
    private @Nullable Duration postFlexTime;
    private boolean postFlexTimeOnlyOnOvertime;
    private @Nullable Duration maxPillarAfterHoursTime;
    private @Nullable Duration maxDriveTimeFirstNode;
    private @Nullable Quantity<Length> maxDriveDistanceFirstNode;
    private @Nullable Duration maxDriveTimeLastNode;
    private @Nullable Quantity<Length> maxDriveDistanceLastNode;
    private double kilometerCost;
    private double hourCost;
    private double fixCost;
    private @Nullable Duration preWorkDrivingTime;
    private boolean isReductionTimeIncludedInTotalWorkingTime;
    private boolean isReductionTimeOnlyUsedForDriving;
    private double skillEfficiencyFactor;
    private @Nullable Duration acceptableOvertime;
    private @Nullable Duration strictOvertime;
    private @Nullable Quantity<Length> acceptableOverdistance;
    private @Nullable Quantity<Length> strictOverdistance;
    private double averageSpeed;
    private final ImmutableList.Builder<Qualification> qualifications = ImmutableList.builder();
    private @Nullable List<Constraint> constraints;
    private double connectionTimeEfficiencyFactor;
    private @Nullable Double co2emissionFactor;
    private @Nullable IResourceDepot resourceDepot;
    private double overallVisitDurationEfficiency;

    private Builder() {
    }

    /**
     * A unique identifier of the resource (required, e.g. "Fahrer123").
     * @param id The value for id 
     */
    @Override
    @JsonProperty("id")
    @CanIgnoreReturnValue
    public final Builder id(String id) {
      checkNotIsSet(idIsSet(), "id");
      this.id = Objects.requireNonNull(id, "id");
      initBits &= ~0x1L;
      return this;
    }

    /**
     * A field for frontend use to store information regarding the 'resourceDepot &amp; skillProfile' constraints (optional, e.g.
     * "probabilityDepot":85, "maxCustomerSkills":2).
     * @param extraInfo The value for extraInfo 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder extraInfo(String extraInfo) {
      checkNotIsSet(extraInfoIsSet(), "extraInfo");
      this.extraInfo = Objects.requireNonNull(extraInfo, "extraInfo");
      optBits |= 0x1L;
      return this;
    }

    /**
     * A field for frontend use to store information regarding the 'resourceDepot &amp; skillProfile' constraints (optional, e.g.
     * "probabilityDepot":85, "maxCustomerSkills":2).
     * @param extraInfo The value for extraInfo 
     */
    @Override
    @JsonProperty("extraInfo")
    @CanIgnoreReturnValue
    public final Builder extraInfo(Optional<String> extraInfo) {
      checkNotIsSet(extraInfoIsSet(), "extraInfo");
      this.extraInfo = extraInfo.orElse(null);
      optBits |= 0x1L;
      return this;
    }

    /**
     * Assigns the resource to a specific depot. (optional, e.g. "depotMainOne")
     * @param locationId The value for locationId 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder locationId(String locationId) {
      checkNotIsSet(locationIdIsSet(), "locationId");
      this.locationId = Objects.requireNonNull(locationId, "locationId");
      optBits |= 0x2L;
      return this;
    }

    /**
     * Assigns the resource to a specific depot. (optional, e.g. "depotMainOne")
     * @param locationId The value for locationId 
     */
    @Override
    @JsonProperty("locationId")
    @CanIgnoreReturnValue
    public final Builder locationId(Optional<String> locationId) {
      checkNotIsSet(locationIdIsSet(), "locationId");
      this.locationId = locationId.orElse(null);
      optBits |= 0x2L;
      return this;
    }

    /**
     * A reference (aliasId) to a constraint object which have to be passed in the global constraintAliases map. The aliasId must match
     * the constraint Id. The constraint is than evaluated with the current optimization request. The entityType must be Resource. The
     * entityId has to match the current resource identifier. (optional, e.g. "ResID1337")
     * @param constraintAliasId The value for constraintAliasId 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder constraintAliasId(String constraintAliasId) {
      checkNotIsSet(constraintAliasIdIsSet(), "constraintAliasId");
      this.constraintAliasId = Objects.requireNonNull(constraintAliasId, "constraintAliasId");
      optBits |= 0x4L;
      return this;
    }

    /**
     * A reference (aliasId) to a constraint object which have to be passed in the global constraintAliases map. The aliasId must match
     * the constraint Id. The constraint is than evaluated with the current optimization request. The entityType must be Resource. The
     * entityId has to match the current resource identifier. (optional, e.g. "ResID1337")
     * @param constraintAliasId The value for constraintAliasId 
     */
    @Override
    @JsonProperty("constraintAliasId")
    @CanIgnoreReturnValue
    public final Builder constraintAliasId(Optional<String> constraintAliasId) {
      checkNotIsSet(constraintAliasIdIsSet(), "constraintAliasId");
      this.constraintAliasId = constraintAliasId.orElse(null);
      optBits |= 0x4L;
      return this;
    }

    /**
     * The resource's type (required, see below)
     * @param type The value for type 
     */
    @Override
    @JsonProperty("type")
    @CanIgnoreReturnValue
    public final Builder type(ResourceType type) {
      checkNotIsSet(typeIsSet(), "type");
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~0x2L;
      return this;
    }

    /**
     * The resource's start position (required)
     * @param position The value for position 
     */
    @Override
    @JsonProperty("position")
    @CanIgnoreReturnValue
    public final Builder position(Position position) {
      checkNotIsSet(positionIsSet(), "position");
      this.position = Objects.requireNonNull(position, "position");
      initBits &= ~0x4L;
      return this;
    }

    /**
     * If the workingHours field is an empty array, the global workingHours from {@link OptimizationRequest} will be used. If the
     * workingHours field is filled, it needs to have the same length as globalWorkingHours. The time- and date-period will be used to
     * set resource availability (optional)
     * @param element A workingHours element
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addWorkingHours(WorkingHours element) {
      this.workingHours.add(element);
      return this;
    }

    /**
     * If the workingHours field is an empty array, the global workingHours from {@link OptimizationRequest} will be used. If the
     * workingHours field is filled, it needs to have the same length as globalWorkingHours. The time- and date-period will be used to
     * set resource availability (optional)
     * @param elements An array of workingHours elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addWorkingHours(WorkingHours... elements) {
      this.workingHours.add(elements);
      return this;
    }

    /**
     * If the workingHours field is an empty array, the global workingHours from {@link OptimizationRequest} will be used. If the
     * workingHours field is filled, it needs to have the same length as globalWorkingHours. The time- and date-period will be used to
     * set resource availability (optional)
     * @param elements An iterable of workingHours elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllWorkingHours(Iterable<? extends WorkingHours> elements) {
      this.workingHours.addAll(elements);
      return this;
    }

    /**
     * The maximum working time the resource has to complete his tasks, including service &amp; travel time (required, e.g. "8:00:00" =
     * 8 hours)
     * @param maxTime The value for maxTime 
     */
    @Override
    @JsonProperty("maxTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue
    public final Builder maxTime(Duration maxTime) {
      checkNotIsSet(maxTimeIsSet(), "maxTime");
      this.maxTime = Objects.requireNonNull(maxTime, "maxTime");
      initBits &= ~0x8L;
      return this;
    }

    /**
     * The maximum travel distance the resource can travel to finish his tasks. If the maximum mileage is reached before all locations
     * are processed, locations will be put into the mileageLimitExceededBasket. The locations in this basket are ignored by the
     * optimization algorithm, so the vehicle does not move to them (required, e.g. "400000" = 400.000 meters = 400 kilometres)
     * @param maxDistance The value for maxDistance 
     */
    @Override
    @JsonProperty("maxDistance")
    @CanIgnoreReturnValue
    public final Builder maxDistance(Quantity<Length> maxDistance) {
      checkNotIsSet(maxDistanceIsSet(), "maxDistance");
      this.maxDistance = Objects.requireNonNull(maxDistance, "maxDistance");
      initBits &= ~0x10L;
      return this;
    }

    /**
     * The resource's destination position.
     * @param destinationPosition The value for destinationPosition 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder destinationPosition(Position destinationPosition) {
      checkNotIsSet(destinationPositionIsSet(), "destinationPosition");
      this.destinationPosition = Objects.requireNonNull(destinationPosition, "destinationPosition");
      optBits |= 0x8L;
      return this;
    }

    /**
     * The resource's destination position.
     * @param destinationPosition The value for destinationPosition 
     */
    @Override
    @JsonProperty("destinationPosition")
    @CanIgnoreReturnValue
    public final Builder destinationPosition(Optional<? extends Position> destinationPosition) {
      checkNotIsSet(destinationPositionIsSet(), "destinationPosition");
      this.destinationPosition = destinationPosition.orElse(null);
      optBits |= 0x8L;
      return this;
    }

    /**
     * The stayOutDefinition object to have a lunch or other stayOut slot for this resource (optional).
     * @param stayOutDefinition The value for stayOutDefinition 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder stayOutDefinition(StayOutDefinition stayOutDefinition) {
      checkNotIsSet(stayOutDefinitionIsSet(), "stayOutDefinition");
      this.stayOutDefinition = Objects.requireNonNull(stayOutDefinition, "stayOutDefinition");
      optBits |= 0x10L;
      return this;
    }

    /**
     * The stayOutDefinition object to have a lunch or other stayOut slot for this resource (optional).
     * @param stayOutDefinition The value for stayOutDefinition 
     */
    @Override
    @JsonProperty("stayOutDefinition")
    @CanIgnoreReturnValue
    public final Builder stayOutDefinition(Optional<? extends StayOutDefinition> stayOutDefinition) {
      checkNotIsSet(stayOutDefinitionIsSet(), "stayOutDefinition");
      this.stayOutDefinition = stayOutDefinition.orElse(null);
      optBits |= 0x10L;
      return this;
    }

    /**
     * The stayOutCycleDefinition object is used to have multiple lunch or other stayOut slots for this resource (optional). The
     * definitions in stayOutCycleDefinition are used in the optimization.
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder stayOutCycleDefinition(StayOutCycleDefinition stayOutCycleDefinition) {
      checkNotIsSet(stayOutCycleDefinitionIsSet(), "stayOutCycleDefinition");
      this.stayOutCycleDefinition = Objects.requireNonNull(stayOutCycleDefinition, "stayOutCycleDefinition");
      optBits |= 0x20L;
      return this;
    }

    /**
     * The stayOutCycleDefinition object is used to have multiple lunch or other stayOut slots for this resource (optional). The
     * definitions in stayOutCycleDefinition are used in the optimization.
     * @param stayOutCycleDefinition The value for stayOutCycleDefinition 
     */
    @Override
    @JsonProperty("stayOutCycleDefinition")
    @CanIgnoreReturnValue
    public final Builder stayOutCycleDefinition(Optional<? extends StayOutCycleDefinition> stayOutCycleDefinition) {
      checkNotIsSet(stayOutCycleDefinitionIsSet(), "stayOutCycleDefinition");
      this.stayOutCycleDefinition = stayOutCycleDefinition.orElse(null);
      optBits |= 0x20L;
      return this;
    }

    /**
     * This duration defines the target time for the stayOutDefinition in the optimization procedure. The algorithm tries to build a
     * single or up to two tour(s) to achieve this stayOutPolicyTime. (optional e.g. "3:00:00" = 3 hours)
     * @param stayOutPolicyTime The value for stayOutPolicyTime 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder stayOutPolicyTime(Duration stayOutPolicyTime) {
      checkNotIsSet(stayOutPolicyTimeIsSet(), "stayOutPolicyTime");
      this.stayOutPolicyTime = Objects.requireNonNull(stayOutPolicyTime, "stayOutPolicyTime");
      optBits |= 0x40L;
      return this;
    }

    /**
     * This duration defines the target time for the stayOutDefinition in the optimization procedure. The algorithm tries to build a
     * single or up to two tour(s) to achieve this stayOutPolicyTime. (optional e.g. "3:00:00" = 3 hours)
     * @param stayOutPolicyTime The value for stayOutPolicyTime 
     */
    @Override
    @JsonProperty("stayOutPolicyTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue
    public final Builder stayOutPolicyTime(Optional<? extends Duration> stayOutPolicyTime) {
      checkNotIsSet(stayOutPolicyTimeIsSet(), "stayOutPolicyTime");
      this.stayOutPolicyTime = stayOutPolicyTime.orElse(null);
      optBits |= 0x40L;
      return this;
    }

    /**
     * This distance defines the target distance for the stayOutDefinition in the optimization procedure. The algorithm tries to build
     * a single or up to two tour(s) to achieve this stayOutPolicyDistance. (optional e.g. "1200000" = 1200000 meters = 1200 km)
     * @param stayOutPolicyDistance The value for stayOutPolicyDistance 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder stayOutPolicyDistance(Quantity<Length> stayOutPolicyDistance) {
      checkNotIsSet(stayOutPolicyDistanceIsSet(), "stayOutPolicyDistance");
      this.stayOutPolicyDistance = Objects.requireNonNull(stayOutPolicyDistance, "stayOutPolicyDistance");
      optBits |= 0x80L;
      return this;
    }

    /**
     * This distance defines the target distance for the stayOutDefinition in the optimization procedure. The algorithm tries to build
     * a single or up to two tour(s) to achieve this stayOutPolicyDistance. (optional e.g. "1200000" = 1200000 meters = 1200 km)
     * @param stayOutPolicyDistance The value for stayOutPolicyDistance 
     */
    @Override
    @JsonProperty("stayOutPolicyDistance")
    @CanIgnoreReturnValue
    public final Builder stayOutPolicyDistance(Optional<? extends Quantity<Length>> stayOutPolicyDistance) {
      checkNotIsSet(stayOutPolicyDistanceIsSet(), "stayOutPolicyDistance");
      this.stayOutPolicyDistance = stayOutPolicyDistance.orElse(null);
      optBits |= 0x80L;
      return this;
    }

    /**
     * The resource's vector-based capacity limit (optional, either none or one weight per value in the global maxCapacities vector)
     * @param element A capacity element
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addCapacity(double element) {
      this.capacity.add(element);
      return this;
    }

    /**
     * The resource's vector-based capacity limit (optional, either none or one weight per value in the global maxCapacities vector)
     * @param elements An array of capacity elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addCapacity(double... elements) {
      for (double element : elements) {
        this.capacity.add(element);
      }
      return this;
    }

    /**
     * The resource's vector-based capacity limit (optional, either none or one weight per value in the global maxCapacities vector)
     * @param elements An iterable of capacity elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllCapacity(Iterable<Double> elements) {
      this.capacity.addAll(elements);
      return this;
    }

    /**
     * The resource's initial load. If the value of dynamicSimulation is true then initialLoad for the next day will be changed to the
     * capacity usage of the current day in the updateResponse (optional, either none or one weight per value in the global
     * maxCapacities vector)
     * @param element A initialLoad element
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addInitialLoad(double element) {
      this.initialLoad.add(element);
      return this;
    }

    /**
     * The resource's initial load. If the value of dynamicSimulation is true then initialLoad for the next day will be changed to the
     * capacity usage of the current day in the updateResponse (optional, either none or one weight per value in the global
     * maxCapacities vector)
     * @param elements An array of initialLoad elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addInitialLoad(double... elements) {
      for (double element : elements) {
        this.initialLoad.add(element);
      }
      return this;
    }

    /**
     * The resource's initial load. If the value of dynamicSimulation is true then initialLoad for the next day will be changed to the
     * capacity usage of the current day in the updateResponse (optional, either none or one weight per value in the global
     * maxCapacities vector)
     * @param elements An iterable of initialLoad elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllInitialLoad(Iterable<Double> elements) {
      this.initialLoad.addAll(elements);
      return this;
    }

    /**
     * The resource's minimal degraded capacity per dimension (optional, either none or one weight per value in the global maxCapacities
     * vector)
     * @param element A minDegratedCapacity element
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addMinDegratedCapacity(double element) {
      this.minDegratedCapacity.add(element);
      return this;
    }

    /**
     * The resource's minimal degraded capacity per dimension (optional, either none or one weight per value in the global maxCapacities
     * vector)
     * @param elements An array of minDegratedCapacity elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addMinDegratedCapacity(double... elements) {
      for (double element : elements) {
        this.minDegratedCapacity.add(element);
      }
      return this;
    }

    /**
     * The resource's minimal degraded capacity per dimension (optional, either none or one weight per value in the global maxCapacities
     * vector)
     * @param elements An iterable of minDegratedCapacity elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllMinDegratedCapacity(Iterable<Double> elements) {
      this.minDegratedCapacity.addAll(elements);
      return this;
    }

    /**
     * A vector measuring the loss of capacity per additional stop, per dimension, can be provided to take only a certain amount of
     * customers during the day, which might influence the completion of tours/orders (optional, either none or one weight per element
     * in the global maxCapacities vector)
     * @param element A capacityDegPerStop element
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addCapacityDegPerStop(double element) {
      this.capacityDegPerStop.add(element);
      return this;
    }

    /**
     * A vector measuring the loss of capacity per additional stop, per dimension, can be provided to take only a certain amount of
     * customers during the day, which might influence the completion of tours/orders (optional, either none or one weight per element
     * in the global maxCapacities vector)
     * @param elements An array of capacityDegPerStop elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addCapacityDegPerStop(double... elements) {
      for (double element : elements) {
        this.capacityDegPerStop.add(element);
      }
      return this;
    }

    /**
     * A vector measuring the loss of capacity per additional stop, per dimension, can be provided to take only a certain amount of
     * customers during the day, which might influence the completion of tours/orders (optional, either none or one weight per element
     * in the global maxCapacities vector)
     * @param elements An iterable of capacityDegPerStop elements
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllCapacityDegPerStop(Iterable<Double> elements) {
      this.capacityDegPerStop.addAll(elements);
      return this;
    }

    /**
     * This object can be provided to reduce the maxTime of the resource in the beginning of the route according to the distance to the
     * first customer (optional)
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder startReductionTimeDefinition(StartReductionTimeDefinition startReductionTimeDefinition) {
      checkNotIsSet(startReductionTimeDefinitionIsSet(), "startReductionTimeDefinition");
      this.startReductionTimeDefinition = Objects.requireNonNull(startReductionTimeDefinition, "startReductionTimeDefinition");
      optBits |= 0x100L;
      return this;
    }

    /**
     * This object can be provided to reduce the maxTime of the resource in the beginning of the route according to the distance to the
     * first customer (optional)
     * @param startReductionTimeDefinition The value for startReductionTimeDefinition 
     */
    @Override
    @JsonProperty("startReductionTimeDefinition")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultStartReductionTimeDefinitionFilter.class)
    @CanIgnoreReturnValue
    public final Builder startReductionTimeDefinition(Optional<? extends StartReductionTimeDefinition> startReductionTimeDefinition) {
      checkNotIsSet(startReductionTimeDefinitionIsSet(), "startReductionTimeDefinition");
      this.startReductionTimeDefinition = startReductionTimeDefinition.orElse(null);
      optBits |= 0x100L;
      return this;
    }

    /**
     * This object can be provided to reduce the maxTime of the resource in the beginning of the route according to the pillarDistances
     * (required for the algorithm)
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder startReductionTimePillarDefinition(StartReductionTimePillarDefinition startReductionTimePillarDefinition) {
      checkNotIsSet(startReductionTimePillarDefinitionIsSet(), "startReductionTimePillarDefinition");
      this.startReductionTimePillarDefinition = Objects.requireNonNull(startReductionTimePillarDefinition, "startReductionTimePillarDefinition");
      optBits |= 0x200L;
      return this;
    }

    /**
     * This object can be provided to reduce the maxTime of the resource in the beginning of the route according to the pillarDistances
     * (required for the algorithm)
     * @param startReductionTimePillarDefinition The value for startReductionTimePillarDefinition 
     */
    @Override
    @JsonProperty("startReductionTimePillarDefinition")
    @CanIgnoreReturnValue
    public final Builder startReductionTimePillarDefinition(Optional<? extends StartReductionTimePillarDefinition> startReductionTimePillarDefinition) {
      checkNotIsSet(startReductionTimePillarDefinitionIsSet(), "startReductionTimePillarDefinition");
      this.startReductionTimePillarDefinition = startReductionTimePillarDefinition.orElse(null);
      optBits |= 0x200L;
      return this;
    }

    /**
     * This object can be provided to add a reduction time on first location, and/or reduction time on last location, etc. to the
     * starting time/per vehicle. (optional)
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder startReductionTimeIncludeDefinition(StartReductionTimeIncludeDefinition startReductionTimeIncludeDefinition) {
      checkNotIsSet(startReductionTimeIncludeDefinitionIsSet(), "startReductionTimeIncludeDefinition");
      this.startReductionTimeIncludeDefinition = Objects.requireNonNull(startReductionTimeIncludeDefinition, "startReductionTimeIncludeDefinition");
      optBits |= 0x400L;
      return this;
    }

    /**
     * This object can be provided to add a reduction time on first location, and/or reduction time on last location, etc. to the
     * starting time/per vehicle. (optional)
     * @param startReductionTimeIncludeDefinition The value for startReductionTimeIncludeDefinition 
     */
    @Override
    @JsonProperty("startReductionTimeIncludeDefinition")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultStartReductionTimeIncludeDefinitionFilter.class)
    @CanIgnoreReturnValue
    public final Builder startReductionTimeIncludeDefinition(Optional<? extends StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition) {
      checkNotIsSet(startReductionTimeIncludeDefinitionIsSet(), "startReductionTimeIncludeDefinition");
      this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition.orElse(null);
      optBits |= 0x400L;
      return this;
    }

    /**
     * Contains a Time additional to the maxTime below which the resource can be shifted (e.g. only time from 7:00:00 to
     * 9:00:00 can be used for service, if the resource has to arrive at his first location at 9:00:00) (required/optional, e.g.
     * "1:00:00" = 1 hour)
     * @param flexTime The value for flexTime 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder flexTime(Duration flexTime) {
      checkNotIsSet(flexTimeIsSet(), "flexTime");
      this.flexTime = Objects.requireNonNull(flexTime, "flexTime");
      optBits |= 0x800L;
      return this;
    }

    /**
     * Contains a Time additional to the maxTime below which the resource can be shifted (e.g. only time from 7:00:00 to
     * 9:00:00 can be used for service, if the resource has to arrive at his first location at 9:00:00) (required/optional, e.g.
     * "1:00:00" = 1 hour)
     * @param flexTime The value for flexTime 
     */
    @Override
    @JsonProperty("flexTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue
    public final Builder flexTime(Optional<? extends Duration> flexTime) {
      checkNotIsSet(flexTimeIsSet(), "flexTime");
      this.flexTime = flexTime.orElse(null);
      optBits |= 0x800L;
      return this;
    }

    /**
     * Contains a Time which the resource can exceed his maxTime but does not earn income during this time (e.g. if the resource does
     * not have to arrive at his destination location at 9:00 he can drive until 9:30 for up to 30 minutes) (required/optional, e.g.
     * "0:45:00" = 45 minutes)
     * @param postFlexTime The value for postFlexTime 
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder postFlexTime(Duration postFlexTime) {
      checkNotIsSet(postFlexTimeIsSet(), "postFlexTime");
      this.postFlexTime = Objects.requireNonNull(postFlexTime, "postFlexTime");
      optBits |= 0x1000L;
      return this;
    }

    /**
     * Contains a Time which the resource can exceed his maxTime but does not earn income during this time (e.g. if the resource does
     * not have to arrive at his destination location at 9:00 he can drive until 9:30 for up to 30 minutes) (required/optional, e.g.
     * "0:45:00" = 45 minutes)
     * @param postFlexTime The value for postFlexTime 
     */
    @Override
    @JsonProperty("postFlexTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue
    public final Builder postFlexTime(Optional<? extends Duration> postFlexTime) {
      checkNotIsSet(postFlexTimeIsSet(), "postFlexTime");
      this.postFlexTime = postFlexTime.orElse(null);
      optBits |= 0x1000L;
      return this;
    }

		@Override
		@JsonProperty("postFlexTimeOnlyOnOvertime")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
		@CanIgnoreReturnValue
		public final Builder postFlexTimeOnlyOnOvertime(boolean postFlexTimeOnlyOnOvertime) {
			checkNotIsSet(postFlexTimeOnlyOnOvertimeIsSet(), "postFlexTimeOnlyOnOvertime");
			this.postFlexTimeOnlyOnOvertime = postFlexTimeOnlyOnOvertime;
			optBits |= 0x2000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxPillarAfterHoursTime(Duration maxPillarAfterHoursTime) {
			checkNotIsSet(maxPillarAfterHoursTimeIsSet(), "maxPillarAfterHoursTime");
			this.maxPillarAfterHoursTime = Objects.requireNonNull(maxPillarAfterHoursTime, "maxPillarAfterHoursTime");
			optBits |= 0x4000L;
			return this;
		}

		@Override
		@JsonProperty("maxPillarAfterHoursTime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@CanIgnoreReturnValue
		public final Builder maxPillarAfterHoursTime(Optional<? extends Duration> maxPillarAfterHoursTime) {
			checkNotIsSet(maxPillarAfterHoursTimeIsSet(), "maxPillarAfterHoursTime");
			this.maxPillarAfterHoursTime = maxPillarAfterHoursTime.orElse(null);
			optBits |= 0x4000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeFirstNode(Duration maxDriveTimeFirstNode) {
			checkNotIsSet(maxDriveTimeFirstNodeIsSet(), "maxDriveTimeFirstNode");
			this.maxDriveTimeFirstNode = Objects.requireNonNull(maxDriveTimeFirstNode, "maxDriveTimeFirstNode");
			optBits |= 0x8000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveTimeFirstNode")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeFirstNode(Optional<? extends Duration> maxDriveTimeFirstNode) {
			checkNotIsSet(maxDriveTimeFirstNodeIsSet(), "maxDriveTimeFirstNode");
			this.maxDriveTimeFirstNode = maxDriveTimeFirstNode.orElse(null);
			optBits |= 0x8000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceFirstNode(Quantity<Length> maxDriveDistanceFirstNode) {
			checkNotIsSet(maxDriveDistanceFirstNodeIsSet(), "maxDriveDistanceFirstNode");
			this.maxDriveDistanceFirstNode = Objects.requireNonNull(maxDriveDistanceFirstNode,
					"maxDriveDistanceFirstNode");
			optBits |= 0x10000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveDistanceFirstNode")
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceFirstNode(Optional<? extends Quantity<Length>> maxDriveDistanceFirstNode) {
			checkNotIsSet(maxDriveDistanceFirstNodeIsSet(), "maxDriveDistanceFirstNode");
			this.maxDriveDistanceFirstNode = maxDriveDistanceFirstNode.orElse(null);
			optBits |= 0x10000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeLastNode(Duration maxDriveTimeLastNode) {
			checkNotIsSet(maxDriveTimeLastNodeIsSet(), "maxDriveTimeLastNode");
			this.maxDriveTimeLastNode = Objects.requireNonNull(maxDriveTimeLastNode, "maxDriveTimeLastNode");
			optBits |= 0x20000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveTimeLastNode")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeLastNode(Optional<? extends Duration> maxDriveTimeLastNode) {
			checkNotIsSet(maxDriveTimeLastNodeIsSet(), "maxDriveTimeLastNode");
			this.maxDriveTimeLastNode = maxDriveTimeLastNode.orElse(null);
			optBits |= 0x20000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceLastNode(Quantity<Length> maxDriveDistanceLastNode) {
			checkNotIsSet(maxDriveDistanceLastNodeIsSet(), "maxDriveDistanceLastNode");
			this.maxDriveDistanceLastNode = Objects.requireNonNull(maxDriveDistanceLastNode, "maxDriveDistanceLastNode");
			optBits |= 0x40000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveDistanceLastNode")
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceLastNode(Optional<? extends Quantity<Length>> maxDriveDistanceLastNode) {
			checkNotIsSet(maxDriveDistanceLastNodeIsSet(), "maxDriveDistanceLastNode");
			this.maxDriveDistanceLastNode = maxDriveDistanceLastNode.orElse(null);
			optBits |= 0x40000L;
			return this;
		}

		@Override
		@JsonProperty("kilometerCost")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder kilometerCost(double kilometerCost) {
			checkNotIsSet(kilometerCostIsSet(), "kilometerCost");
			this.kilometerCost = kilometerCost;
			optBits |= 0x80000L;
			return this;
		}

		@Override
		@JsonProperty("hourCost")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder hourCost(double hourCost) {
			checkNotIsSet(hourCostIsSet(), "hourCost");
			this.hourCost = hourCost;
			optBits |= 0x100000L;
			return this;
		}

		@Override
		@JsonProperty("fixCost")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble0Filter.class)
		@CanIgnoreReturnValue
		public final Builder fixCost(double fixCost) {
			checkNotIsSet(fixCostIsSet(), "fixCost");
			this.fixCost = fixCost;
			optBits |= 0x200000L;
			return this;
		}

		@Override
		@JsonProperty("preWorkDrivingTime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
		@CanIgnoreReturnValue
		public final Builder preWorkDrivingTime(Duration preWorkDrivingTime) {
			checkNotIsSet(preWorkDrivingTimeIsSet(), "preWorkDrivingTime");
			this.preWorkDrivingTime = Objects.requireNonNull(preWorkDrivingTime, "preWorkDrivingTime");
			optBits |= 0x400000L;
			return this;
		}

		@Override
		@JsonProperty("isReductionTimeIncludedInTotalWorkingTime")
		@CanIgnoreReturnValue
		public final Builder isReductionTimeIncludedInTotalWorkingTime(boolean isReductionTimeIncludedInTotalWorkingTime) {
			checkNotIsSet(isReductionTimeIncludedInTotalWorkingTimeIsSet(), "isReductionTimeIncludedInTotalWorkingTime");
			this.isReductionTimeIncludedInTotalWorkingTime = isReductionTimeIncludedInTotalWorkingTime;
			optBits |= 0x800000L;
			return this;
		}

		@Override
		@JsonProperty("isReductionTimeOnlyUsedForDriving")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@CanIgnoreReturnValue
		public final Builder isReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
			checkNotIsSet(isReductionTimeOnlyUsedForDrivingIsSet(), "isReductionTimeOnlyUsedForDriving");
			this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
			optBits |= 0x1000000L;
			return this;
		}

		@Override
		@JsonProperty("skillEfficiencyFactor")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder skillEfficiencyFactor(double skillEfficiencyFactor) {
			checkNotIsSet(skillEfficiencyFactorIsSet(), "skillEfficiencyFactor");
			this.skillEfficiencyFactor = skillEfficiencyFactor;
			optBits |= 0x2000000L;
			return this;
		}

		@Override
		@JsonProperty("acceptableOvertime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
		@CanIgnoreReturnValue
		public final Builder acceptableOvertime(Duration acceptableOvertime) {
			checkNotIsSet(acceptableOvertimeIsSet(), "acceptableOvertime");
			this.acceptableOvertime = Objects.requireNonNull(acceptableOvertime, "acceptableOvertime");
			optBits |= 0x4000000L;
			return this;
		}

		@Override
		@JsonProperty("strictOvertime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
		@CanIgnoreReturnValue
		public final Builder strictOvertime(Duration strictOvertime) {
			checkNotIsSet(strictOvertimeIsSet(), "strictOvertime");
			this.strictOvertime = Objects.requireNonNull(strictOvertime, "strictOvertime");
			optBits |= 0x8000000L;
			return this;
		}

		@Override
		@JsonProperty("acceptableOverdistance")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
		@CanIgnoreReturnValue
		public final Builder acceptableOverdistance(Quantity<Length> acceptableOverdistance) {
			checkNotIsSet(acceptableOverdistanceIsSet(), "acceptableOverdistance");
			this.acceptableOverdistance = Objects.requireNonNull(acceptableOverdistance, "acceptableOverdistance");
			optBits |= 0x10000000L;
			return this;
		}

		@Override
		@JsonProperty("strictOverdistance")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
		@CanIgnoreReturnValue
		public final Builder strictOverdistance(Quantity<Length> strictOverdistance) {
			checkNotIsSet(strictOverdistanceIsSet(), "strictOverdistance");
			this.strictOverdistance = Objects.requireNonNull(strictOverdistance, "strictOverdistance");
			optBits |= 0x20000000L;
			return this;
		}

		@Override
		@JsonProperty("averageSpeed")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble22Filter.class)
		@CanIgnoreReturnValue
		public final Builder averageSpeed(double averageSpeed) {
			checkNotIsSet(averageSpeedIsSet(), "averageSpeed");
			this.averageSpeed = averageSpeed;
			optBits |= 0x40000000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder addQualifications(Qualification element) {
			qualifications.add(element);
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder addQualifications(Qualification... elements) {
			qualifications.add(elements);
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder addAllQualifications(Iterable<? extends Qualification> elements) {
			qualifications.addAll(elements);
			return this;
		}

		@Override
		@JsonProperty("constraints")
		@CanIgnoreReturnValue
		public final Builder constraints(List<Constraint> constraints) {
			checkNotIsSet(constraintsIsSet(), "constraints");
			this.constraints = Objects.requireNonNull(constraints, "constraints");
			optBits |= 0x80000000L;
			return this;
		}

		@Override
		@JsonProperty("connectionTimeEfficiencyFactor")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder connectionTimeEfficiencyFactor(double connectionTimeEfficiencyFactor) {
			checkNotIsSet(connectionTimeEfficiencyFactorIsSet(), "connectionTimeEfficiencyFactor");
			this.connectionTimeEfficiencyFactor = connectionTimeEfficiencyFactor;
			optBits |= 0x100000000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder co2emissionFactor(double co2emissionFactor) {
			checkNotIsSet(co2emissionFactorIsSet(), "co2emissionFactor");
			this.co2emissionFactor = co2emissionFactor;
			optBits |= 0x200000000L;
			return this;
		}

		@Override
		@JsonProperty("co2emissionFactor")
		@CanIgnoreReturnValue
		public final Builder co2emissionFactor(Optional<Double> co2emissionFactor) {
			checkNotIsSet(co2emissionFactorIsSet(), "co2emissionFactor");
			this.co2emissionFactor = co2emissionFactor.orElse(null);
			optBits |= 0x200000000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder resourceDepot(IResourceDepot resourceDepot) {
			checkNotIsSet(resourceDepotIsSet(), "resourceDepot");
			this.resourceDepot = Objects.requireNonNull(resourceDepot, "resourceDepot");
			optBits |= 0x400000000L;
			return this;
		}

		@Override
		@JsonProperty("resourceDepot")
		@CanIgnoreReturnValue
		public final Builder resourceDepot(Optional<? extends IResourceDepot> resourceDepot) {
			checkNotIsSet(resourceDepotIsSet(), "resourceDepot");
			this.resourceDepot = resourceDepot.orElse(null);
			optBits |= 0x400000000L;
			return this;
		}

		@Override
		@JsonProperty("overallVisitDurationEfficiency")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder overallVisitDurationEfficiency(double overallVisitDurationEfficiency) {
			checkNotIsSet(overallVisitDurationEfficiencyIsSet(), "overallVisitDurationEfficiency");
			this.overallVisitDurationEfficiency = overallVisitDurationEfficiency;
			optBits |= 0x800000000L;
			return this;
		}

		/**
		 * Builds a new {@link Resource Resource}.
		 * 
		 * @return An immutable instance of Resource
		 * @throws java.lang.IllegalStateException if any required attributes are missing
		 */
		@Override
		public final Resource build() {
			checkRequiredAttributes();
			return Resource.validate(new Resource(this));
		}

		private boolean extraInfoIsSet() {
			if ((optBits & 1L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean locationIdIsSet() {
			if ((optBits & 2L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean constraintAliasIdIsSet() {
			if ((optBits & 4L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean destinationPositionIsSet() {
			if ((optBits & 8L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutDefinitionIsSet() {
			if ((optBits & 0x10L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutCycleDefinitionIsSet() {
			if ((optBits & 0x20L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutPolicyTimeIsSet() {
			if ((optBits & 0x40L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutPolicyDistanceIsSet() {
			if ((optBits & 0x80L) != 0L) {
				return true;
			}
			return false;
		}

        private boolean startReductionTimeDefinitionIsSet() {
            return (optBits & 0x100L) != 0L;
        }

        private boolean startReductionTimePillarDefinitionIsSet() {
            return (optBits & 0x200L) != 0L;
        }

        private boolean startReductionTimeIncludeDefinitionIsSet() {
            return (optBits & 0x400L) != 0L;
        }

        private boolean flexTimeIsSet() {
            return (optBits & 0x800L) != 0L;
        }

        private boolean postFlexTimeIsSet() {
            return (optBits & 0x1000L) != 0L;
        }

        private boolean postFlexTimeOnlyOnOvertimeIsSet() {
            return (optBits & 0x2000L) != 0L;
        }

        private boolean maxPillarAfterHoursTimeIsSet() {
            return (optBits & 0x4000L) != 0L;
        }

        private boolean maxDriveTimeFirstNodeIsSet() {
            return (optBits & 0x8000L) != 0L;
        }

        private boolean maxDriveDistanceFirstNodeIsSet() {
            return (optBits & 0x10000L) != 0L;
        }

        private boolean maxDriveTimeLastNodeIsSet() {
            return (optBits & 0x20000L) != 0L;
        }

        private boolean maxDriveDistanceLastNodeIsSet() {
            return (optBits & 0x40000L) != 0L;
        }

        private boolean kilometerCostIsSet() {
            return (optBits & 0x80000L) != 0L;
        }

        private boolean hourCostIsSet() {
            return (optBits & 0x100000L) != 0L;
        }

        private boolean fixCostIsSet() {
            return (optBits & 0x200000L) != 0L;
        }

        private boolean preWorkDrivingTimeIsSet() {
            return (optBits & 0x400000L) != 0L;
        }

        private boolean isReductionTimeIncludedInTotalWorkingTimeIsSet() {
            return (optBits & 0x800000L) != 0L;
        }

        private boolean isReductionTimeOnlyUsedForDrivingIsSet() {
            return (optBits & 0x1000000L) != 0L;
        }

        private boolean skillEfficiencyFactorIsSet() {
            return (optBits & 0x2000000L) != 0L;
        }

        private boolean acceptableOvertimeIsSet() {
            return (optBits & 0x4000000L) != 0L;
        }

        private boolean strictOvertimeIsSet() {
            return (optBits & 0x8000000L) != 0L;
        }

        private boolean acceptableOverdistanceIsSet() {
            return (optBits & 0x10000000L) != 0L;
        }

        private boolean strictOverdistanceIsSet() {
            return (optBits & 0x20000000L) != 0L;
        }

        private boolean averageSpeedIsSet() {
            return (optBits & 0x40000000L) != 0L;
        }

        private boolean constraintsIsSet() {
            return (optBits & 0x80000000L) != 0L;
        }

        private boolean connectionTimeEfficiencyFactorIsSet() {
            return (optBits & 0x100000000L) != 0L;
        }

        private boolean co2emissionFactorIsSet() {
            return (optBits & 0x200000000L) != 0L;
        }

        private boolean resourceDepotIsSet() {
            return (optBits & 0x400000000L) != 0L;
        }

        private boolean overallVisitDurationEfficiencyIsSet() {
            return (optBits & 0x800000000L) != 0L;
        }

        private boolean idIsSet() {
            return (initBits & 1L) == 0L;
        }

        private boolean typeIsSet() {
            return (initBits & 2L) == 0L;
        }

        private boolean positionIsSet() {
            return (initBits & 4L) == 0L;
        }

        private boolean maxTimeIsSet() {
            return (initBits & 8L) == 0L;
        }

        private boolean maxDistanceIsSet() {
            return (initBits & 0x10L) == 0L;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) {
                throw new IllegalStateException("Builder of Resource is strict, attribute is already set: ".concat(name));
            }
        }

        private void checkRequiredAttributes() {
            if (initBits != 0L) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!idIsSet()) {
                attributes.add("id");
            }
            if (!typeIsSet()) {
                attributes.add("type");
            }
            if (!positionIsSet()) {
                attributes.add("position");
            }
            if (!maxTimeIsSet()) {
                attributes.add("maxTime");
            }
            if (!maxDistanceIsSet()) {
                attributes.add("maxDistance");
            }
            return new StringBuilder("Cannot build Resource, some of required attributes are not set ").append(attributes)
                    .toString();
        }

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

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractResource {
        @Nullable
        String id;
        @Nullable
        Optional<String> extraInfo = Optional.empty();
        boolean extraInfoIsSet;
        @Nullable
        Optional<String> locationId = Optional.empty();
        boolean locationIdIsSet;
        @Nullable
        Optional<String> constraintAliasId = Optional.empty();
        boolean constraintAliasIdIsSet;
        @Nullable
        ResourceType type;
        @Nullable
        Position position;
        @Nullable
        List<WorkingHours> workingHours = ImmutableList.of();
        @Nullable
        Duration maxTime;
        @Nullable
        Quantity<Length> maxDistance;
        @Nullable
        Optional<Position> destinationPosition = Optional.empty();
        boolean destinationPositionIsSet;
        @Nullable
        Optional<StayOutDefinition> stayOutDefinition = Optional.empty();
        boolean stayOutDefinitionIsSet;
        @Nullable
        Optional<StayOutCycleDefinition> stayOutCycleDefinition = Optional.empty();
        boolean stayOutCycleDefinitionIsSet;
        @Nullable
        Optional<Duration> stayOutPolicyTime = Optional.empty();
        boolean stayOutPolicyTimeIsSet;
        @Nullable
        Optional<Quantity<Length>> stayOutPolicyDistance = Optional.empty();
        boolean stayOutPolicyDistanceIsSet;
        @Nullable
        List<Double> capacity = ImmutableList.of();
        @Nullable
        List<Double> initialLoad = ImmutableList.of();
        @Nullable
        List<Double> minDegratedCapacity = ImmutableList.of();
        @Nullable
        List<Double> capacityDegPerStop = ImmutableList.of();
        @Nullable
        Optional<StartReductionTimeDefinition> startReductionTimeDefinition = Optional.empty();
        boolean startReductionTimeDefinitionIsSet;
        @Nullable
        Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition = Optional.empty();
        boolean startReductionTimePillarDefinitionIsSet;
        @Nullable
        Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition = Optional.empty();
        boolean startReductionTimeIncludeDefinitionIsSet;
        @Nullable
        Optional<Duration> flexTime = Optional.empty();
        boolean flexTimeIsSet;
        @Nullable
        Optional<Duration> postFlexTime = Optional.empty();
        boolean postFlexTimeIsSet;
        boolean postFlexTimeOnlyOnOvertime;
        boolean postFlexTimeOnlyOnOvertimeIsSet;
        @Nullable
        Optional<Duration> maxPillarAfterHoursTime = Optional.empty();
        boolean maxPillarAfterHoursTimeIsSet;
        @Nullable
        Optional<Duration> maxDriveTimeFirstNode = Optional.empty();
        boolean maxDriveTimeFirstNodeIsSet;
        @Nullable
        Optional<Quantity<Length>> maxDriveDistanceFirstNode = Optional.empty();
        boolean maxDriveDistanceFirstNodeIsSet;
        @Nullable
        Optional<Duration> maxDriveTimeLastNode = Optional.empty();
        boolean maxDriveTimeLastNodeIsSet;
        @Nullable
        Optional<Quantity<Length>> maxDriveDistanceLastNode = Optional.empty();
        boolean maxDriveDistanceLastNodeIsSet;
        double kilometerCost;
        boolean kilometerCostIsSet;
        double hourCost;
        boolean hourCostIsSet;
        double fixCost;
        boolean fixCostIsSet;
        @Nullable
        Duration preWorkDrivingTime;
        boolean preWorkDrivingTimeIsSet;
        boolean isReductionTimeIncludedInTotalWorkingTime;
        boolean isReductionTimeIncludedInTotalWorkingTimeIsSet;
        boolean isReductionTimeOnlyUsedForDriving;
        boolean isReductionTimeOnlyUsedForDrivingIsSet;
        double skillEfficiencyFactor;
        boolean skillEfficiencyFactorIsSet;
        @Nullable
        Duration acceptableOvertime;
        boolean acceptableOvertimeIsSet;
        @Nullable
        Duration strictOvertime;
        boolean strictOvertimeIsSet;
        @Nullable
        Quantity<Length> acceptableOverdistance;
        boolean acceptableOverdistanceIsSet;
        @Nullable
        Quantity<Length> strictOverdistance;
        boolean strictOverdistanceIsSet;
        double averageSpeed;
        boolean averageSpeedIsSet;
        @Nullable
        List<Qualification> qualifications = ImmutableList.of();
        @Nullable
        List<Constraint> constraints;
        boolean constraintsIsSet;
        double connectionTimeEfficiencyFactor;
        boolean connectionTimeEfficiencyFactorIsSet;
        @Nullable
        Optional<Double> co2emissionFactor = Optional.empty();
        boolean co2emissionFactorIsSet;
        @Nullable
        Optional<IResourceDepot> resourceDepot = Optional.empty();
        boolean resourceDepotIsSet;
        double overallVisitDurationEfficiency;
        boolean overallVisitDurationEfficiencyIsSet;

        @JsonProperty("id")
        public final void setId(String id){
            this.id = id;
        }

        @JsonProperty("extraInfo")
        public final void setExtraInfo(Optional<String> extraInfo){
            this.extraInfo = extraInfo;
            this.extraInfoIsSet = true;
        }

        @JsonProperty("locationId")
        public final void setLocationId(Optional<String> locationId){
            this.locationId = locationId;
            this.locationIdIsSet = true;
        }

        @JsonProperty("constraintAliasId")
        public final void setConstraintAliasId(Optional<String> constraintAliasId){
            this.constraintAliasId = constraintAliasId;
            this.constraintAliasIdIsSet = true;
        }

        @JsonProperty("type")
        public final void setType(ResourceType type){
            this.type = type;
        }

        @JsonProperty("position")
        public final void setPosition(Position position){
            this.position = position;
        }

        @JsonProperty("workingHours")
        public final void setWorkingHours(List<WorkingHours> workingHours){
            this.workingHours = workingHours;
        }

        @JsonProperty("maxTime")
        @JsonFormat(shape=JsonFormat.Shape.STRING)
        public final void setMaxTime(Duration maxTime){
            this.maxTime = maxTime;
        }

        @JsonProperty("maxDistance")
        public final void setMaxDistance(Quantity<Length> maxDistance){
            this.maxDistance = maxDistance;
        }

        @JsonProperty("destinationPosition")
        public final void setDestinationPosition(Optional<Position> destinationPosition){
            this.destinationPosition = destinationPosition;
            this.destinationPositionIsSet = true;
        }

        @JsonProperty("stayOutDefinition")
        public final void setStayOutDefinition(Optional<StayOutDefinition> stayOutDefinition){
            this.stayOutDefinition = stayOutDefinition;
            this.stayOutDefinitionIsSet = true;
        }

        @JsonProperty("stayOutCycleDefinition")
        public final void setStayOutCycleDefinition(Optional<StayOutCycleDefinition> stayOutCycleDefinition){
            this.stayOutCycleDefinition = stayOutCycleDefinition;
            this.stayOutCycleDefinitionIsSet = true;
        }

        @JsonProperty("stayOutPolicyTime")
        @JsonFormat(shape=JsonFormat.Shape.STRING)
        public final void setStayOutPolicyTime(Optional<Duration> stayOutPolicyTime){
            this.stayOutPolicyTime = stayOutPolicyTime;
            this.stayOutPolicyTimeIsSet = true;
        }

        @JsonProperty("stayOutPolicyDistance")
        public final void setStayOutPolicyDistance(Optional<Quantity<Length>> stayOutPolicyDistance){
            this.stayOutPolicyDistance = stayOutPolicyDistance;
            this.stayOutPolicyDistanceIsSet = true;
        }

        @JsonProperty("capacity")
        public final void setCapacity(List<Double> capacity){
            this.capacity = capacity;
        }

        @JsonProperty("initialLoad")
        public final void setInitialLoad(List<Double> initialLoad){
            this.initialLoad = initialLoad;
        }

        @JsonProperty("minDegratedCapacity")
        public final void setMinDegratedCapacity(List<Double> minDegratedCapacity){
            this.minDegratedCapacity = minDegratedCapacity;
        }

        @JsonProperty("capacityDegPerStop")
        public final void setCapacityDegPerStop(List<Double> capacityDegPerStop){
            this.capacityDegPerStop = capacityDegPerStop;
        }

        @JsonProperty("startReductionTimeDefinition")
        @JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultStartReductionTimeDefinitionFilter.class)
        public final void setStartReductionTimeDefinition(Optional<StartReductionTimeDefinition> startReductionTimeDefinition){
            this.startReductionTimeDefinition = startReductionTimeDefinition;
            this.startReductionTimeDefinitionIsSet = true;
        }

        @JsonProperty("startReductionTimePillarDefinition")
        public final void setStartReductionTimePillarDefinition(Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition){
            this.startReductionTimePillarDefinition = startReductionTimePillarDefinition;
            this.startReductionTimePillarDefinitionIsSet = true;
        }

        @JsonProperty("startReductionTimeIncludeDefinition")
        @JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultStartReductionTimeIncludeDefinitionFilter.class)
        public final void setStartReductionTimeIncludeDefinition(Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition){
            this.startReductionTimeIncludeDefinition = startReductionTimeIncludeDefinition;
            this.startReductionTimeIncludeDefinitionIsSet = true;
        }

        @JsonProperty("flexTime")
        @JsonFormat(shape=JsonFormat.Shape.STRING)
        public final void setFlexTime(Optional<Duration> flexTime){
            this.flexTime = flexTime;
            this.flexTimeIsSet = true;
        }

        @JsonProperty("postFlexTime")
        @JsonFormat(shape=JsonFormat.Shape.STRING)
        public final void setPostFlexTime(Optional<Duration> postFlexTime){
            this.postFlexTime = postFlexTime;
            this.postFlexTimeIsSet = true;
        }

        @JsonProperty("postFlexTimeOnlyOnOvertime")
        @JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanFalseFilter.class)
        public final void setPostFlexTimeOnlyOnOvertime(boolean postFlexTimeOnlyOnOvertime){
            this.postFlexTimeOnlyOnOvertime = postFlexTimeOnlyOnOvertime;
            this.postFlexTimeOnlyOnOvertimeIsSet = true;
        }

        @JsonProperty("maxPillarAfterHoursTime")
        @JsonFormat(shape=JsonFormat.Shape.STRING)
        public final void setMaxPillarAfterHoursTime(Optional<Duration> maxPillarAfterHoursTime){
            this.maxPillarAfterHoursTime = maxPillarAfterHoursTime;
            this.maxPillarAfterHoursTimeIsSet = true;
        }
    @JsonProperty("maxDriveTimeFirstNode")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setMaxDriveTimeFirstNode(Optional<Duration> maxDriveTimeFirstNode) {
      this.maxDriveTimeFirstNode = maxDriveTimeFirstNode;
      this.maxDriveTimeFirstNodeIsSet = null != maxDriveTimeFirstNode;
    }
    @JsonProperty("maxDriveDistanceFirstNode")
    public void setMaxDriveDistanceFirstNode(Optional<Quantity<Length>> maxDriveDistanceFirstNode) {
      this.maxDriveDistanceFirstNode = maxDriveDistanceFirstNode;
      this.maxDriveDistanceFirstNodeIsSet = null != maxDriveDistanceFirstNode;
    }
    @JsonProperty("maxDriveTimeLastNode")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setMaxDriveTimeLastNode(Optional<Duration> maxDriveTimeLastNode) {
      this.maxDriveTimeLastNode = maxDriveTimeLastNode;
      this.maxDriveTimeLastNodeIsSet = null != maxDriveTimeLastNode;
    }
    @JsonProperty("maxDriveDistanceLastNode")
    public void setMaxDriveDistanceLastNode(Optional<Quantity<Length>> maxDriveDistanceLastNode) {
      this.maxDriveDistanceLastNode = maxDriveDistanceLastNode;
      this.maxDriveDistanceLastNodeIsSet = null != maxDriveDistanceLastNode;
    }
    @JsonProperty("kilometerCost")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
    public void setKilometerCost(double kilometerCost) {
      this.kilometerCost = kilometerCost;
      this.kilometerCostIsSet = true;
    }
    @JsonProperty("hourCost")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
    public void setHourCost(double hourCost) {
      this.hourCost = hourCost;
      this.hourCostIsSet = true;
    }
    @JsonProperty("fixCost")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble0Filter.class)
    public void setFixCost(double fixCost) {
      this.fixCost = fixCost;
      this.fixCostIsSet = true;
    }
    @JsonProperty("preWorkDrivingTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
    public void setPreWorkDrivingTime(Duration preWorkDrivingTime) {
      this.preWorkDrivingTime = preWorkDrivingTime;
      this.preWorkDrivingTimeIsSet = null != preWorkDrivingTime;
    }
    @JsonProperty("isReductionTimeIncludedInTotalWorkingTime")
    public void setIsReductionTimeIncludedInTotalWorkingTime(boolean isReductionTimeIncludedInTotalWorkingTime) {
      this.isReductionTimeIncludedInTotalWorkingTime = isReductionTimeIncludedInTotalWorkingTime;
      this.isReductionTimeIncludedInTotalWorkingTimeIsSet = true;
    }
    @JsonProperty("isReductionTimeOnlyUsedForDriving")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public void setIsReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
      this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
      this.isReductionTimeOnlyUsedForDrivingIsSet = true;
    }
    @JsonProperty("skillEfficiencyFactor")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
    public void setSkillEfficiencyFactor(double skillEfficiencyFactor) {
      this.skillEfficiencyFactor = skillEfficiencyFactor;
      this.skillEfficiencyFactorIsSet = true;
    }
    @JsonProperty("acceptableOvertime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
    public void setAcceptableOvertime(Duration acceptableOvertime) {
      this.acceptableOvertime = acceptableOvertime;
      this.acceptableOvertimeIsSet = null != acceptableOvertime;
    }
    @JsonProperty("strictOvertime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
    public void setStrictOvertime(Duration strictOvertime) {
      this.strictOvertime = strictOvertime;
      this.strictOvertimeIsSet = null != strictOvertime;
    }
    @JsonProperty("acceptableOverdistance")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
    public void setAcceptableOverdistance(Quantity<Length> acceptableOverdistance) {
      this.acceptableOverdistance = acceptableOverdistance;
      this.acceptableOverdistanceIsSet = null != acceptableOverdistance;
    }
    @JsonProperty("strictOverdistance")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
    public void setStrictOverdistance(Quantity<Length> strictOverdistance) {
      this.strictOverdistance = strictOverdistance;
      this.strictOverdistanceIsSet = null != strictOverdistance;
    }
    @JsonProperty("averageSpeed")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble22Filter.class)
    public void setAverageSpeed(double averageSpeed) {
      this.averageSpeed = averageSpeed;
      this.averageSpeedIsSet = true;
    }
    @JsonProperty("qualifications")
    public void setQualifications(List<Qualification> qualifications) {
      this.qualifications = qualifications;
    }
    @JsonProperty("constraints")
    public void setConstraints(List<Constraint> constraints) {
      this.constraints = constraints;
      this.constraintsIsSet = null != constraints;
    }
    @JsonProperty("connectionTimeEfficiencyFactor")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
    public void setConnectionTimeEfficiencyFactor(double connectionTimeEfficiencyFactor) {
      this.connectionTimeEfficiencyFactor = connectionTimeEfficiencyFactor;
      this.connectionTimeEfficiencyFactorIsSet = true;
    }
    @JsonProperty("co2emissionFactor")
    public void setCo2emissionFactor(Optional<Double> co2emissionFactor) {
      this.co2emissionFactor = co2emissionFactor;
      this.co2emissionFactorIsSet = null != co2emissionFactor;
    }
    @JsonProperty("resourceDepot")
    public void setResourceDepot(Optional<IResourceDepot> resourceDepot) {
      this.resourceDepot = resourceDepot;
      this.resourceDepotIsSet = null != resourceDepot;
    }
    @JsonProperty("overallVisitDurationEfficiency")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
    public void setOverallVisitDurationEfficiency(double overallVisitDurationEfficiency) {
      this.overallVisitDurationEfficiency = overallVisitDurationEfficiency;
      this.overallVisitDurationEfficiencyIsSet = true;
    }
    @Override
    public String id() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> extraInfo() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> locationId() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<String> constraintAliasId() { throw new UnsupportedOperationException(); }
    @Override
    public ResourceType type() { throw new UnsupportedOperationException(); }
    @Override
    public Position position() { throw new UnsupportedOperationException(); }
    @Override
    public List<WorkingHours> workingHours() { throw new UnsupportedOperationException(); }
    @Override
    public Duration maxTime() { throw new UnsupportedOperationException(); }
    @Override
    public Quantity<Length> maxDistance() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Position> destinationPosition() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<StayOutDefinition> stayOutDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<StayOutCycleDefinition> stayOutCycleDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> stayOutPolicyTime() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Quantity<Length>> stayOutPolicyDistance() { throw new UnsupportedOperationException(); }
    @Override
    public List<Double> capacity() { throw new UnsupportedOperationException(); }
    @Override
    public List<Double> initialLoad() { throw new UnsupportedOperationException(); }
    @Override
    public List<Double> minDegratedCapacity() { throw new UnsupportedOperationException(); }
    @Override
    public List<Double> capacityDegPerStop() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<StartReductionTimeDefinition> startReductionTimeDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> flexTime() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> postFlexTime() { throw new UnsupportedOperationException(); }
    @Override
    public boolean postFlexTimeOnlyOnOvertime() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> maxPillarAfterHoursTime() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> maxDriveTimeFirstNode() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Quantity<Length>> maxDriveDistanceFirstNode() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Duration> maxDriveTimeLastNode() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Quantity<Length>> maxDriveDistanceLastNode() { throw new UnsupportedOperationException(); }
    @Override
    public double kilometerCost() { throw new UnsupportedOperationException(); }
    @Override
    public double hourCost() { throw new UnsupportedOperationException(); }
    @Override
    public double fixCost() { throw new UnsupportedOperationException(); }
    @Override
    public Duration preWorkDrivingTime() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isReductionTimeIncludedInTotalWorkingTime() { throw new UnsupportedOperationException(); }
    @Override
    public boolean isReductionTimeOnlyUsedForDriving() { throw new UnsupportedOperationException(); }
    @Override
    public double skillEfficiencyFactor() { throw new UnsupportedOperationException(); }
    @Override
    public Duration acceptableOvertime() { throw new UnsupportedOperationException(); }
    @Override
    public Duration strictOvertime() { throw new UnsupportedOperationException(); }
    @Override
    public Quantity<Length> acceptableOverdistance() { throw new UnsupportedOperationException(); }
    @Override
    public Quantity<Length> strictOverdistance() { throw new UnsupportedOperationException(); }
    @Override
    public double averageSpeed() { throw new UnsupportedOperationException(); }
    @Override
    public List<Qualification> qualifications() { throw new UnsupportedOperationException(); }
    @Override
    public List<Constraint> constraints() { throw new UnsupportedOperationException(); }
    @Override
    public double connectionTimeEfficiencyFactor() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<Double> co2emissionFactor() { throw new UnsupportedOperationException(); }
    @JsonIgnore
    @Override
    public ImmutableMap<Instant, WorkingHours> workingHoursMap() { throw new UnsupportedOperationException(); }
    @Override
    public Optional<IResourceDepot> resourceDepot() { throw new UnsupportedOperationException(); }
    @Override
    public double overallVisitDurationEfficiency() { throw new UnsupportedOperationException(); }

    }

  // Build stages: 0 = not yet computed, -1 = being computed, 1 = computed or set.
  // Attributes without an explicit value are computed lazily from the defaults; a cycle is reported.
  @Generated(from="AbstractOptimizationConfig.AbstractResource", generator="Immutables")
  private final class InitShim {
    private byte postFlexTimeOnlyOnOvertimeBuildStage = 0;
    private boolean postFlexTimeOnlyOnOvertime;

    final boolean postFlexTimeOnlyOnOvertime() {
      if (postFlexTimeOnlyOnOvertimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (postFlexTimeOnlyOnOvertimeBuildStage == 0) {
        postFlexTimeOnlyOnOvertimeBuildStage = -1;
        this.postFlexTimeOnlyOnOvertime = Resource.super.postFlexTimeOnlyOnOvertime();
        postFlexTimeOnlyOnOvertimeBuildStage = 1;
      }
      return this.postFlexTimeOnlyOnOvertime;
    }

    final void postFlexTimeOnlyOnOvertime(boolean postFlexTimeOnlyOnOvertime) {
      this.postFlexTimeOnlyOnOvertime = postFlexTimeOnlyOnOvertime;
      postFlexTimeOnlyOnOvertimeBuildStage = 1;
    }

    private byte kilometerCostBuildStage = 0;
    private double kilometerCost;

    final double kilometerCost() {
      if (kilometerCostBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (kilometerCostBuildStage == 0) {
        kilometerCostBuildStage = -1;
        this.kilometerCost = Resource.super.kilometerCost();
        kilometerCostBuildStage = 1;
      }
      return this.kilometerCost;
    }

    final void kilometerCost(double kilometerCost) {
      this.kilometerCost = kilometerCost;
      kilometerCostBuildStage = 1;
    }

    private byte hourCostBuildStage = 0;
    private double hourCost;

    final double hourCost() {
      if (hourCostBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (hourCostBuildStage == 0) {
        hourCostBuildStage = -1;
        this.hourCost = Resource.super.hourCost();
        hourCostBuildStage = 1;
      }
      return this.hourCost;
    }

    final void hourCost(double hourCost) {
      this.hourCost = hourCost;
      hourCostBuildStage = 1;
    }

    private byte fixCostBuildStage = 0;
    private double fixCost;

    final double fixCost() {
      if (fixCostBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (fixCostBuildStage == 0) {
        fixCostBuildStage = -1;
        this.fixCost = Resource.super.fixCost();
        fixCostBuildStage = 1;
      }
      return this.fixCost;
    }

    final void fixCost(double fixCost) {
      this.fixCost = fixCost;
      fixCostBuildStage = 1;
    }

    private byte preWorkDrivingTimeBuildStage = 0;
    private Duration preWorkDrivingTime;

    final Duration preWorkDrivingTime() {
      if (preWorkDrivingTimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (preWorkDrivingTimeBuildStage == 0) {
        preWorkDrivingTimeBuildStage = -1;
        this.preWorkDrivingTime = Objects.requireNonNull(Resource.super.preWorkDrivingTime(), "preWorkDrivingTime");
        preWorkDrivingTimeBuildStage = 1;
      }
      return this.preWorkDrivingTime;
    }

    final void preWorkDrivingTime(Duration preWorkDrivingTime) {
      this.preWorkDrivingTime = preWorkDrivingTime;
      preWorkDrivingTimeBuildStage = 1;
    }

    private byte isReductionTimeIncludedInTotalWorkingTimeBuildStage = 0;
    private boolean isReductionTimeIncludedInTotalWorkingTime;

    final boolean isReductionTimeIncludedInTotalWorkingTime() {
      if (isReductionTimeIncludedInTotalWorkingTimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (isReductionTimeIncludedInTotalWorkingTimeBuildStage == 0) {
        isReductionTimeIncludedInTotalWorkingTimeBuildStage = -1;
        this.isReductionTimeIncludedInTotalWorkingTime = Resource.super.isReductionTimeIncludedInTotalWorkingTime();
        isReductionTimeIncludedInTotalWorkingTimeBuildStage = 1;
      }
      return this.isReductionTimeIncludedInTotalWorkingTime;
    }

    final void isReductionTimeIncludedInTotalWorkingTime(boolean isReductionTimeIncludedInTotalWorkingTime) {
      this.isReductionTimeIncludedInTotalWorkingTime = isReductionTimeIncludedInTotalWorkingTime;
      isReductionTimeIncludedInTotalWorkingTimeBuildStage = 1;
    }

    private byte isReductionTimeOnlyUsedForDrivingBuildStage = 0;
    private boolean isReductionTimeOnlyUsedForDriving;

    final boolean isReductionTimeOnlyUsedForDriving() {
      if (isReductionTimeOnlyUsedForDrivingBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (isReductionTimeOnlyUsedForDrivingBuildStage == 0) {
        isReductionTimeOnlyUsedForDrivingBuildStage = -1;
        this.isReductionTimeOnlyUsedForDriving = Resource.super.isReductionTimeOnlyUsedForDriving();
        isReductionTimeOnlyUsedForDrivingBuildStage = 1;
      }
      return this.isReductionTimeOnlyUsedForDriving;
    }

    final void isReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
      this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
      isReductionTimeOnlyUsedForDrivingBuildStage = 1;
    }

    private byte skillEfficiencyFactorBuildStage = 0;
    private double skillEfficiencyFactor;

    final double skillEfficiencyFactor() {
      if (skillEfficiencyFactorBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (skillEfficiencyFactorBuildStage == 0) {
        skillEfficiencyFactorBuildStage = -1;
        this.skillEfficiencyFactor = Resource.super.skillEfficiencyFactor();
        skillEfficiencyFactorBuildStage = 1;
      }
      return this.skillEfficiencyFactor;
    }

    final void skillEfficiencyFactor(double skillEfficiencyFactor) {
      this.skillEfficiencyFactor = skillEfficiencyFactor;
      skillEfficiencyFactorBuildStage = 1;
    }

    private byte acceptableOvertimeBuildStage = 0;
    private Duration acceptableOvertime;

    final Duration acceptableOvertime() {
      if (acceptableOvertimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (acceptableOvertimeBuildStage == 0) {
        acceptableOvertimeBuildStage = -1;
        this.acceptableOvertime = Objects.requireNonNull(Resource.super.acceptableOvertime(), "acceptableOvertime");
        acceptableOvertimeBuildStage = 1;
      }
      return this.acceptableOvertime;
    }

    final void acceptableOvertime(Duration acceptableOvertime) {
      this.acceptableOvertime = acceptableOvertime;
      acceptableOvertimeBuildStage = 1;
    }

    private byte strictOvertimeBuildStage = 0;
    private Duration strictOvertime;

    final Duration strictOvertime() {
      if (strictOvertimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (strictOvertimeBuildStage == 0) {
        strictOvertimeBuildStage = -1;
        this.strictOvertime = Objects.requireNonNull(Resource.super.strictOvertime(), "strictOvertime");
        strictOvertimeBuildStage = 1;
      }
      return this.strictOvertime;
    }

    final void strictOvertime(Duration strictOvertime) {
      this.strictOvertime = strictOvertime;
      strictOvertimeBuildStage = 1;
    }

    private byte acceptableOverdistanceBuildStage = 0;
    private Quantity<Length> acceptableOverdistance;

    final Quantity<Length> acceptableOverdistance() {
      if (acceptableOverdistanceBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (acceptableOverdistanceBuildStage == 0) {
        acceptableOverdistanceBuildStage = -1;
        this.acceptableOverdistance = Objects.requireNonNull(Resource.super.acceptableOverdistance(), "acceptableOverdistance");
        acceptableOverdistanceBuildStage = 1;
      }
      return this.acceptableOverdistance;
    }

    final void acceptableOverdistance(Quantity<Length> acceptableOverdistance) {
      this.acceptableOverdistance = acceptableOverdistance;
      acceptableOverdistanceBuildStage = 1;
    }

    private byte strictOverdistanceBuildStage = 0;
    private Quantity<Length> strictOverdistance;

    final Quantity<Length> strictOverdistance() {
      if (strictOverdistanceBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (strictOverdistanceBuildStage == 0) {
        strictOverdistanceBuildStage = -1;
        this.strictOverdistance = Objects.requireNonNull(Resource.super.strictOverdistance(), "strictOverdistance");
        strictOverdistanceBuildStage = 1;
      }
      return this.strictOverdistance;
    }

    final void strictOverdistance(Quantity<Length> strictOverdistance) {
      this.strictOverdistance = strictOverdistance;
      strictOverdistanceBuildStage = 1;
    }

    private byte averageSpeedBuildStage = 0;
    private double averageSpeed;

    final double averageSpeed() {
      if (averageSpeedBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (averageSpeedBuildStage == 0) {
        averageSpeedBuildStage = -1;
        this.averageSpeed = Resource.super.averageSpeed();
        averageSpeedBuildStage = 1;
      }
      return this.averageSpeed;
    }

    final void averageSpeed(double averageSpeed) {
      this.averageSpeed = averageSpeed;
      averageSpeedBuildStage = 1;
    }

    private byte constraintsBuildStage = 0;
    private List<Constraint> constraints;

    final List<Constraint> constraints() {
      if (constraintsBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (constraintsBuildStage == 0) {
        constraintsBuildStage = -1;
        this.constraints = Objects.requireNonNull(Resource.super.constraints(), "constraints");
        constraintsBuildStage = 1;
      }
      return this.constraints;
    }

    final void constraints(List<Constraint> constraints) {
      this.constraints = constraints;
      constraintsBuildStage = 1;
    }

    private byte connectionTimeEfficiencyFactorBuildStage = 0;
    private double connectionTimeEfficiencyFactor;

    final double connectionTimeEfficiencyFactor() {
      if (connectionTimeEfficiencyFactorBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (connectionTimeEfficiencyFactorBuildStage == 0) {
        connectionTimeEfficiencyFactorBuildStage = -1;
        this.connectionTimeEfficiencyFactor = Resource.super.connectionTimeEfficiencyFactor();
        connectionTimeEfficiencyFactorBuildStage = 1;
      }
      return this.connectionTimeEfficiencyFactor;
    }

    final void connectionTimeEfficiencyFactor(double connectionTimeEfficiencyFactor) {
      this.connectionTimeEfficiencyFactor = connectionTimeEfficiencyFactor;
      connectionTimeEfficiencyFactorBuildStage = 1;
    }

    private byte workingHoursMapBuildStage = 0;
    private ImmutableMap<Instant, WorkingHours> workingHoursMap;

    final ImmutableMap<Instant, WorkingHours> workingHoursMap() {
      if (workingHoursMapBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (workingHoursMapBuildStage == 0) {
        workingHoursMapBuildStage = -1;
        this.workingHoursMap = Objects.requireNonNull(Resource.super.workingHoursMap(), "workingHoursMap");
        workingHoursMapBuildStage = 1;
      }
      return this.workingHoursMap;
    }

    private byte overallVisitDurationEfficiencyBuildStage = 0;
    private double overallVisitDurationEfficiency;

    final double overallVisitDurationEfficiency() {
      if (overallVisitDurationEfficiencyBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (overallVisitDurationEfficiencyBuildStage == 0) {
        overallVisitDurationEfficiencyBuildStage = -1;
        this.overallVisitDurationEfficiency = Resource.super.overallVisitDurationEfficiency();
        overallVisitDurationEfficiencyBuildStage = 1;
      }
      return this.overallVisitDurationEfficiency;
    }

    final void overallVisitDurationEfficiency(double overallVisitDurationEfficiency) {
      this.overallVisitDurationEfficiency = overallVisitDurationEfficiency;
      overallVisitDurationEfficiencyBuildStage = 1;
    }

    private String formatInitCycleMessage() {
      List<String> _names = new ArrayList<>();
      if (postFlexTimeOnlyOnOvertimeBuildStage == -1) _names.add("postFlexTimeOnlyOnOvertime");
      if (kilometerCostBuildStage == -1) _names.add("kilometerCost");
      if (hourCostBuildStage == -1) _names.add("hourCost");
      if (fixCostBuildStage == -1) _names.add("fixCost");
      if (preWorkDrivingTimeBuildStage == -1) _names.add("preWorkDrivingTime");
      if (isReductionTimeIncludedInTotalWorkingTimeBuildStage == -1) _names.add("isReductionTimeIncludedInTotalWorkingTime");
      if (isReductionTimeOnlyUsedForDrivingBuildStage == -1) _names.add("isReductionTimeOnlyUsedForDriving");
      if (skillEfficiencyFactorBuildStage == -1) _names.add("skillEfficiencyFactor");
      if (acceptableOvertimeBuildStage == -1) _names.add("acceptableOvertime");
      if (strictOvertimeBuildStage == -1) _names.add("strictOvertime");
      if (acceptableOverdistanceBuildStage == -1) _names.add("acceptableOverdistance");
      if (strictOverdistanceBuildStage == -1) _names.add("strictOverdistance");
      if (averageSpeedBuildStage == -1) _names.add("averageSpeed");
      if (constraintsBuildStage == -1) _names.add("constraints");
      if (connectionTimeEfficiencyFactorBuildStage == -1) _names.add("connectionTimeEfficiencyFactor");
      if (workingHoursMapBuildStage == -1) _names.add("workingHoursMap");
      if (overallVisitDurationEfficiencyBuildStage == -1) _names.add("overallVisitDurationEfficiency");
      return "Cannot build Resource, attribute initializers form cycle " + _names;
    }
  }

  /**
   * Must be present. check() puts it into every validation message, so an error always names
   * the Resource it belongs to.
   */
  @JsonProperty("id")
  @Override
  public String id() {
    return id;
  }

  /**
   * @return The value of the {@code extraInfo} attribute
   */
  @JsonProperty("extraInfo")
  @Override
  public Optional<String> extraInfo() {
    return Optional.ofNullable(extraInfo);
  }

  /**
   * @return The value of the {@code locationId} attribute
   */
  @JsonProperty("locationId")
  @Override
  public Optional<String> locationId() {
    return Optional.ofNullable(locationId);
  }

  /**
   * @return The value of the {@code constraintAliasId} attribute
   */
  @JsonProperty("constraintAliasId")
  @Override
  public Optional<String> constraintAliasId() {
    return Optional.ofNullable(constraintAliasId);
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public ResourceType type() {
    return type;
  }

  /**
   * @return The value of the {@code position} attribute
   */
  @JsonProperty("position")
  @Override
  public Position position() {
    return position;
  }

  /**
   * Must hold at least one entry, as check() enforces. Each entry's begin instant must also
   * be unique, or workingHoursMap fails.
   */
  @JsonProperty("workingHours")
  @Override
  public ImmutableList<WorkingHours> workingHours() {
    return workingHours;
  }

  /**
   * Example from the description: with working hours from 8 to 17 and maxTime of 4 hours,
   * working from 8 to 13 gives 5 hours, one hour of overtime. Working from 12 to 16 gives 4
   * hours and no violation.
   */
  @JsonProperty("maxTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration maxTime() {
    return maxTime;
  }

  /**
   * Documented as a string with a unit, such as "100.0 km", in the schema, although the Java
   * type is a length Quantity.
   */
  @JsonProperty("maxDistance")
  @Override
  public Quantity<Length> maxDistance() {
    return maxDistance;
  }

  /**
   * @return The value of the {@code destinationPosition} attribute
   */
  @JsonProperty("destinationPosition")
  @Override
  public Optional<Position> destinationPosition() {
    return Optional.ofNullable(destinationPosition);
  }

  /**
   * @return The value of the {@code stayOutDefinition} attribute
   */
  @JsonProperty("stayOutDefinition")
  @Override
  public Optional<StayOutDefinition> stayOutDefinition() {
    return Optional.ofNullable(stayOutDefinition);
  }

  /**
   * @return The value of the {@code stayOutCycleDefinition} attribute
   */
  @JsonProperty("stayOutCycleDefinition")
  @Override
  public Optional<StayOutCycleDefinition> stayOutCycleDefinition() {
    return Optional.ofNullable(stayOutCycleDefinition);
  }
}
