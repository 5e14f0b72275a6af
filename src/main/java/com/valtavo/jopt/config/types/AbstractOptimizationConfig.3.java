package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.collect.ImmutableMap;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Value;
import org.springframework.data.mongodb.core.mapping.Field;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

/**
 * Jackson reads and writes this type through the generated immutable OptimizationConfig.
 * NON_DEFAULT skips default values on output, and unknown JSON properties are ignored on input
 * instead of failing.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(value = Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

    /**
     * An immutable class that contains the data of a vehicle/driver/resource that can fulfil tasks.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonDeserialize(as = Resource.class)
    @JsonSerialize(as = Resource.class)
    @JsonInclude(value = Include.NON_DEFAULT)
    @Value.Immutable
    abstract static class AbstractResource {

        /**
         * Must be present. check() puts it into every validation message, so an error always names
         * the Resource it belongs to.
         */
        @Schema(description = "The unique id of the Resource. It is not possible, to create mutliple elements (also Nodes) with the same id.", name = "id", requiredMode = Schema.RequiredMode.REQUIRED, example = "MyResouce")
        @Field("id")
        @Value.Parameter
        public abstract String id();

        @Schema(description = "A custom extra info string that is attached to the Resource.", name = "extraInfo", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "My custom extra info")
        @Value.Parameter
        public abstract Optional<String> extraInfo();

        @Schema(description = "The location id can relate a Resouce to the connection of another resource. See also locationId of Node.", name = "locationId", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "MySecondResource")
        @Value.Parameter
        public abstract Optional<String> locationId();

        @Schema(description = "The constraintAliasId. If set is used during constraint assessment instead of using the normal id.", name = "constraintAliasId", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "Jane")
        @Value.Parameter
        public abstract Optional<String> constraintAliasId();

        @Schema(description = "The type of the Resource.", name = "type", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract ResourceType type();

        @Schema(description = "The position of the Resource.", name = "position", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract Position position();

        /**
         * Must hold at least one entry, as check() enforces. Each entry's begin instant must also
         * be unique, or workingHoursMap fails.
         */
        @Schema(description = "The list of non-overlapping workingHours.", name = "workingHours", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract List<WorkingHours> workingHours();

        /**
         * Example from the description: with working hours from 8 to 17 and maxTime of 4 hours,
         * working from 8 to 13 gives 5 hours, one hour of overtime. Working from 12 to 16 gives 4
         * hours and no violation.
         */
        @Schema(description = "The maxTime. The maximal time a Resource should work within the WorkingHour. This value is NOT logically coupled to the workingHours. For example, a working hour is defined from 8 in the morning till  5 in the afternoon and the maxTime is defined as 4 hours. In this situation an overime violation will be already  generated  when the Resource works from 8 till 1 (one hour of overtime). As JOpt supports flexible start times, the Resource might work from 12-4 (4 hours => not violation). The workingHour itself should be seen as a frame that is used primarily for matching WokingHours of Resources and OpeningHours of nodes. If no flexTime is used, the Resource will always start working at the beginning of its current working hours.", name = "maxTime", implementation = String.class, example = "PT8H", requiredMode = Schema.RequiredMode.REQUIRED)
        @JsonFormat(shape = Shape.STRING)
        @Value.Parameter
        public abstract Duration maxTime();

        /**
         * Documented as a string with a unit, such as "100.0 km", in the schema, although the Java
         * type is a length Quantity.
         */
        @Schema(description = "The maxDistance. The maximal distance a Resource is allowed to drive within a certain working hours.", name = "maxDistance", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.REQUIRED)
        @Value.Parameter
        public abstract Quantity<Length> maxDistance();

        @Schema(description = "The destinationPosition. If set, the Resource will finish its Route a the alternate destination position. However, the next workinghour the Resource will start at its original start location no matter where the alternate destination (of the previous hour) is located.", name = "destinationPosition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Position> destinationPosition();

        @Schema(description = "The stayOutDefinition", name = "stayOutDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<StayOutDefinition> stayOutDefinition();

        @Schema(description = "The stayOutCycleDefinition", name = "stayOutCycleDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<StayOutCycleDefinition> stayOutCycleDefinition();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The stayOutPolicyTime", name = "stayOutPolicyTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> stayOutPolicyTime();

        @Schema(description = "The stayOutPolicyDistance", name = "stayOutPolicyDistance", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Quantity<Length>> stayOutPolicyDistance();

        @Schema(description = "The capacity", name = "capacity", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> capacity();

        @Schema(description = "The initialLoad", name = "initialLoad", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> initialLoad();

        @Schema(description = "The minDegratedCapacity", name = "minDegratedCapacity", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> minDegratedCapacity();

        @Schema(description = "The capacityDegPerStop", name = "capacityDegPerStop", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Double> capacityDegPerStop();

        /**
         * Example from the description: a node opens at 8, the drive takes 25 minutes and the
         * working hour also starts at 8. With up to one hour of reduction time used only for
         * driving, the Resource sets off at 7:35.
         */
        @Schema(description = "The settings/defintion for the reduction time at the start of the route for non-pillar nodes. A reduction times allows the Resource to start working/driving before the actual official workingHours start. For example, a customer node opens at 8 in the morning and the resource needs 25 minutes to drive to the node. The official workingHour of the Resource start at 8 as well. By giving a maximal reduction time of, for example, one hour and only allow the reduction time to be used for driving, the Resource will start 25 minutes to earlier to reach the node by 8.", name = "startReductionTimeDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultStartReductionTimeDefinitionFilter.class)
        @Value.Parameter
        public abstract Optional<StartReductionTimeDefinition> startReductionTimeDefinition();

        @Schema(description = "The settings/defintion for the reduction time at the start of the route for pillar nodes. Please see startReductionTimeDefinition for details.", name = "startReductionTimePillarDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition();

        @Schema(description = "The settings/defintion for how to handle working time in the context of reduction time.", name = "startReductionTimeIncludeDefinition", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultStartReductionTimeIncludeDefinitionFilter.class)
        @Value.Parameter
        public abstract Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The local flexible time. In some cases a Resource should start working later compared to what is defined in the working hours. This way idle time can be reduced. The local flex time is the maximum a Resource is allowed to start working later, depending on the Optimization maybe flex time is not or only partially used.", name = "flexTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> flexTime();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The postFlexTime", name = "postFlexTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> postFlexTime();

        /**
         * The custom filter leaves out the false default, so only a true value is written.
         */
        @Schema(description = "The post flextime is only applied to reduce overtime.", name = "postFlexTimeOnlyOnOvertime", nullable = true, defaultValue = "false", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        @Value.Default
        public boolean postFlexTimeOnlyOnOvertime() {
            return false;
        }

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maxPillarAfterHoursTime", name = "maxPillarAfterHoursTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> maxPillarAfterHoursTime();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maxDriveTimeFirstNode", name = "maxDriveTimeFirstNode", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> maxDriveTimeFirstNode();

        @Schema(description = "The maxDriveDistanceFirstNode", name = "maxDriveDistanceFirstNode", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Quantity<Length>> maxDriveDistanceFirstNode();

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The maxDriveTimeLastNode", name = "maxDriveTimeLastNode", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Duration> maxDriveTimeLastNode();

        @Schema(description = "The maxDriveDistanceLastNode", name = "maxDriveDistanceLastNode", implementation = String.class, example = "100.0 km", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<Quantity<Length>> maxDriveDistanceLastNode();

        /**
         * The default of 1 pairs with DefaultDouble1Filter. Only values other than 1 are
         * serialized.
         */
        @Schema(description = "The kilometerCost defines how much arbitrary cost arises per kilometer driven.", name = "kilometerCost", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double kilometerCost() {
            return 1d;
        }

        @Schema(description = "The hourCost defines how much arbitrary cost arises per hour scheduled (idling, working, driving).", name = "hourCost", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double hourCost() {
            return 1d;
        }

        /**
         * The default of 0 pairs with DefaultDouble0Filter.
         */
        @Schema(description = "The fixCost defines an abstract cost that arrises when this node is visited.", name = "fixCost", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble0Filter.class)
        @Value.Default
        public double fixCost() {
            return 0d;
        }

        /**
         * Duration.ZERO pairs with DefaultDurationZeroFilter, so a zero value is left out of
         * output.
         */
        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The preWorkDrivingTime.  Use startReductionTimeDefinition instead.", name = "preWorkDrivingTime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
        @Value.Default
        public Duration preWorkDrivingTime() {
            return Duration.ZERO;
        }

        /**
         * No custom filter here. The class-level NON_DEFAULT rule decides whether false is
         * written.
         */
        @Schema(description = "The isReductionTimeIncludedInTotalWorkingTime. Use StartReductionTimeIncludeDefinition instead", name = "isReductionTimeIncludedInTotalWorkingTime", nullable = true, defaultValue = "false", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public boolean isReductionTimeIncludedInTotalWorkingTime() {
            return false;
        }

        /**
         * This default is true, not false. DefaultBooleanTrueFilter drops true, so only an
         * explicit false appears in output.
         */
        @Schema(description = "The isReductionTimeOnlyUsedForDriving. Use startReductionTimeDefinition instead.", name = "isReductionTimeOnlyUsedForDriving", nullable = true, defaultValue = "false", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @Value.Default
        public boolean isReductionTimeOnlyUsedForDriving() {
            return true;
        }

        /**
         * The default of 1 is dropped from output by DefaultDouble1Filter, like the cost factors.
         */
        @Schema(description = "The skillEfficiencyFactor", name = "skillEfficiencyFactor", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double skillEfficiencyFactor() {
            return 1d;
        }

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The acceptableOvertime. By default if nodes are constantly leading to overtime for a resource, at some point they might get unassigned (if AutoFilter is activated). The acceptable overtime assigns a margin to avoid filtering nodes if they lead to overtime below this margin. By defaul the property  'JoptAutoFilterWorkingHoursExceedMargin' can be used to globally define this value.", name = "acceptableOvertime", implementation = String.class, example = "PT1H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
        @Value.Default
        public Duration acceptableOvertime() {
            // The default of minus one second is the value DefaultDurationMinus1SecondFilter
            // leaves out of the JSON, so an unset margin is never written. The default and the
            // filter must change together, or the default will start to appear in output.
            return Duration.ofSeconds(-1l);
        }

        @JsonFormat(shape = Shape.STRING)
        @Schema(description = "The strictOvertime. By default if nodes are constantly leading to overtime for a resource, at some point they might get unassigned (if AutoFilter is activated). The strictOvertime overtime assigns a margin to avoid filtering nodes if they lead to overtime below this margin. By defaul the property  'JoptAutoFilterWorkingHoursStrictExceedMargin' can be used to globally define this value. In contrast to acceptable  overtime, the strict overtime is used during the last fitlering step of the AutoFilter (if strict mode is enabled).", name = "strictOvertime", implementation = String.class, example = "PT2H", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
        @Value.Default
        public Duration strictOvertime() {
            // Shares the minus-one-second default and its filter with acceptableOvertime; keep the
            // two in step.
            return Duration.ofSeconds(-1l);
        }

        @Schema(description = "The acceptableOverdistance. Like acceptableOvertime for distance.", implementation = String.class, example = "100.0 km", name = "acceptableOverdistance", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
        @Value.Default
        public Quantity<Length> acceptableOverdistance() {
        	// The default of -1 metre is the value DefaultQuantityValueMinus1Filter leaves out of
        	// output. Changing the number here without changing the filter makes the default
        	// appear in serialized JSON.
        	return Quantities.getQuantity(-1d, Units.METRE);
        }

        @Schema(description = "The strictOverdistance. Like strictOvertime for distance.", implementation = String.class, example = "100.0 km", name = "strictOverdistance", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
        @Value.Default
        public Quantity<Length> strictOverdistance() {
        	// Same -1 metre default and filter as acceptableOverdistance.
        	return Quantities.getQuantity(-1d, Units.METRE);
        }

        @Schema(description = "The averageSpeed of the Resource. By default this value is set to be 22[m/s] (79.2[km/h]). This value is mainly used, in case no external node connections are provided.", name = "averageSpeed", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble22Filter.class)
        @Value.Default
        public double averageSpeed() {
            // 22 m/s times 3.6 gives the 79.2 km/h in the description. DefaultDouble22Filter drops
            // exactly this value from output, so changing the default means changing the filter
            // too. check() requires the value to stay above zero.
            return 22d;
        }

        @Schema(description = "The qualifications of the Resource.", name = "qualifications", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract List<Qualification> qualifications();

        /**
         * Each Resource built without constraints gets its own new list rather than a shared
         * instance.
         */
        @Schema(description = "The constraints  of the Resource", name = "constraints", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Default
        public List<Constraint> constraints() {
            return new ArrayList<>();
        }

        /**
         * Connection time is divided by this factor. For example, 30 minutes with a factor of 1.5
         * gives 20 minutes. The default of 1.0 pairs with DefaultDouble1Filter.
         */
        @Schema(description = "The connectionTimeEfficiencyFactor. The default time for passing a connection is devided by this factor. For example, if a connections needs 30 minutes to be passed by default, a Resource with a connectionTimeEfficiencyFactor of 1.5 only needs 20 minutes. By default this factor is one.", name = "connectionTimeEfficiencyFactor", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "1.0", example = "1.5")
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double connectionTimeEfficiencyFactor() {
            return 1.0d;
        }

        @Schema(description = "The co2emissionFactor.", name = "co2emissionFactor", requiredMode = Schema.RequiredMode.NOT_REQUIRED, example = "0.377")
        @Value.Parameter
        public abstract Optional<Double> co2emissionFactor();

        /**
         * Derived from workingHours and kept out of JSON, so it is never read back from input. It
         * is always rebuilt from the list when a Resource is created.
         */
        @JsonIgnore
        @Value.Derived
        public ImmutableMap<Instant, WorkingHours> workingHoursMap() {
            // Collectors.toMap throws IllegalStateException when two working hours share the same
            // begin instant, and ImmutableMap.copyOf rejects a null key or value. Either case
            // makes building the Resource fail. The map follows the HashMap's iteration order, not
            // the order of the workingHours list, so callers must look up by begin instant rather
            // than iterate expecting list order.
            return ImmutableMap.copyOf(workingHours().stream().collect(Collectors.toMap(WorkingHours::begin, Function.identity())));
        }

        @Schema(description = "The resourceDepot", name = "resourceDepot", requiredMode = Schema.RequiredMode.NOT_REQUIRED)
        @Value.Parameter
        public abstract Optional<IResourceDepot> resourceDepot();

        /**
         * Visit duration is divided by this factor. For example, 30 minutes with a factor of 1.5
         * gives 20 minutes. The default of 1.0 is left out of output by DefaultDouble1Filter.
         */
        @Schema(description = "The overallVisitDurationEfficiency. The base duration a Resource spends at a node is devided by this factor. For example, if a node has 30 minutes of visit duration assigned, a Resource with a overallVisitDurationEfficiency of 1.5 only needs 20 minutes. By default this factor is one.", name = "overallVisitDurationEfficiency", requiredMode = Schema.RequiredMode.NOT_REQUIRED, defaultValue = "1.0", example = "1.5")
        @JsonInclude(value = Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
        @Value.Default
        public double overallVisitDurationEfficiency() {
            return 1.0d;
        }

        // Validates the built Resource: working hours must be present and the average speed positive.
        @Value.Check
        protected void check() {
            // Both conditions are added before check() runs, so a Resource with empty working
            // hours and a bad speed reports both errors at once rather than only the first.
            final ConfigConditions.ErrorAccumulator accumulator = new ConfigConditions.ErrorAccumulator();
            // Only emptiness is tested here. Overlap between working hours is not checked; only a
            // duplicate begin instant fails, and that happens in workingHoursMap.
            accumulator.add(!workingHours().isEmpty(), "'workingHours' in Resource '" + this.id() + "' cannot be empty");
            // The strict comparison rejects 0 and negative speeds, and also NaN, since NaN > 0 is
            // false.
            accumulator.add(averageSpeed() > 0, "'averageSpeed' in Resource '" + this.id() + "' must be a positive number");
            accumulator.check();
        }

    }

}
