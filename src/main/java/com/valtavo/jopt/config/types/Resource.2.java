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
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractResource}.
 * Each {@code with*} method returns this instance when the value is unchanged, otherwise a validated copy.
 */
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
}
