package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;

import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Objects;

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
}
