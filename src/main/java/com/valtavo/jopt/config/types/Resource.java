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
}
