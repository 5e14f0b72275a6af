package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.ArrayList;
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
    private final Quantity<Length> acceptableOverdistance;
    private final Quantity<Length> strictOverdistance;
    private final ImmutableList<Qualification> qualifications;
    private final List<Constraint> constraints;
    @Nullable
    private final Double co2emissionFactor;
    @Nullable
    private final IResourceDepot resourceDepot;

    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    public interface MaxDistanceBuildStage {
        BuildFinal maxDistance(Quantity<Length> maxDistance);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    public interface MaxTimeBuildStage {
        MaxDistanceBuildStage maxTime(Duration maxTime);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    public interface PositionBuildStage {
        MaxTimeBuildStage position(Position position);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    public interface TypeBuildStage {
        PositionBuildStage type(ResourceType type);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    public interface IdBuildStage {
        TypeBuildStage id(String id);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements BuildFinal, IdBuildStage, MaxDistanceBuildStage, MaxTimeBuildStage,
            PositionBuildStage, TypeBuildStage {
        // One bit per required attribute; a bit is cleared once the attribute is set
        private long initBits = 31L;
        // One bit per optional attribute; a bit is raised once the attribute is set
        private long optBits;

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

    }
}
