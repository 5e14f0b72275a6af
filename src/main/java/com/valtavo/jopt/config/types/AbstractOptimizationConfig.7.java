package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ConfigModelMarker;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import io.swagger.v3.oas.annotations.media.Schema;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Value;
import org.springframework.data.annotation.Transient;

/**
 * Jackson reads and writes this type through the generated immutable OptimizationConfig. Unknown
 * JSON fields are ignored, and values equal to their defaults are left out on write.
 */
@JsonDeserialize(as = OptimizationConfig.class)
@JsonSerialize(as = OptimizationConfig.class)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@Value.Immutable
@AbstractStyle
public abstract class AbstractOptimizationConfig<EXT> implements IOptimizationConfig<EXT> {

  /**
   * Generated as StartReductionTimeDefinition. Both attributes are required, so build fails if
   * either is missing. Unknown JSON fields are ignored.
   */
  @JsonIgnoreProperties(ignoreUnknown = true)
  @JsonDeserialize(as = StartReductionTimeDefinition.class)
  @JsonSerialize(as = StartReductionTimeDefinition.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractStartReductionTimeDefinition {
    
    /**
     * Written as an ISO-8601 duration string. For example, "PT30M" is 30 minutes of allowed early
     * start.
     */
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The maximal Routes' Start Reduction Time for nodes the Optimizer is allowed to use.",
            example = "PT30M", name = "maxRouteStartReductionTime", requiredMode = Schema.RequiredMode.REQUIRED,
            implementation = String.class)
    public abstract Duration maxRouteStartReductionTime();
    
    @Schema(description = "The boolean isReductionTimeOnlyUsedForDriving defines if a Resource is allowed to use reduction time only for driving to the first node but not for working on it.",
            name = "isReductionTimeOnlyUsedForDriving", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract boolean isReductionTimeOnlyUsedForDriving();

  }
  
  /**
   * Generated as StartReductionTimeIncludeDefinition, holding a single required flag.
   */
  @JsonDeserialize(as = StartReductionTimeIncludeDefinition.class)
  @JsonSerialize(as = StartReductionTimeIncludeDefinition.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractStartReductionTimeIncludeDefinition {
    
    @Schema(description = "The boolean isReductionTimeIncludedInWorkingTime. If reduction time is used it can be either counted as part of the working time or not.",
        name = "isReductionTimeIncludedInWorkingTime", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract boolean isReductionTimeIncludedInWorkingTime();

  }
  
  /**
   * Generated as WorkingHours. The many Value.Parameter accessors feed the generated parameter
   * constructor, so their declaration order is its argument order.
   */
  @JsonDeserialize(as = WorkingHours.class)
  @JsonSerialize(as = WorkingHours.class)
  @JsonInclude(JsonInclude.Include.NON_DEFAULT)
  @Value.Immutable
  abstract static class AbstractWorkingHours {
    
    @Schema(description = "The begin of the Working hours.",
            name = "begin", requiredMode = Schema.RequiredMode.REQUIRED,
            example = "2020-03-06T07:00:00Z")
    @Value.Parameter
    public abstract Instant begin();
    
    @Schema(description = "The end of the Working hours.",
        name = "end", requiredMode = Schema.RequiredMode.REQUIRED,
        example = "2020-03-06T17:00:00Z")
    @Value.Parameter
    public abstract Instant end();
    
    @Schema(description = "The zoneId of the Working hours.",
        name = "zoneId", requiredMode = Schema.RequiredMode.REQUIRED,
        implementation = String.class,
        example = "UTC")
    @Value.Parameter
    public abstract ZoneId zoneId();
    
    /**
     * ISO-8601 string. "PT480M" is 480 minutes, or 8 hours.
     */
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The maximal time a Resource should work within the WorkingHour.", name = "maxTime", implementation = String.class,
      example = "PT480M",
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> maxTime();
    
    /**
     * Serialized in string form, for example "800.0 km", as the schema example shows.
     */
    @Schema(description = "The maximla distance a resource should cover within the WorkingHour.",
        name = "maxDistance", implementation = String.class,
      example = "800.0 km",
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Quantity<Length>> maxDistance();
    
    @Schema(description = "The stayOutCycleDefinition",
        name = "stayOutCycleDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StayOutCycleDefinition> stayOutCycleDefinition();
    
    @Schema(description = "The settings/defintion for the reduction time at the start of the route for non-pillar nodes. A reduction times allows the Resource to start working/driving before the actual official workingHours start. For example, a customer node opens at 8 in the morning and the resource needs 25 minutes to drive to the node. The official workingHour of the Resource start at 8 as well. By giving a maximal reduction time of, for example, one hour and only allow the reduction time to be used for driving, the Resource will start 25 minutes to earlier to reach the node by 8.",
        name = "startReductionTimeDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StartReductionTimeDefinition> startReductionTimeDefinition();
    
    @Schema(description = "The settings/defintion for the reduction time at the start of the route for pillar nodes. Please see startReductionTimeDefinition for details.",
        name = "startReductionTimePillarDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StartReductionTimePillarDefinition> startReductionTimePillarDefinition();
    
    @Schema(description = "The settings/defintion for how to handle working time in the context of reduction time.",
        name = "startReductionTimeIncludeDefinition",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<StartReductionTimeIncludeDefinition> startReductionTimeIncludeDefinition();
    
    /**
     * ISO-8601 string. "PT30M" lets the Resource start up to 30 minutes after the working-hours
     * begin.
     */
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The local flexible time. In some cases a Resource should start working later compared to what is defined in the working hours. This way idle time can be reduced. The local flex time is the maximum a Resource is allowed to start working later, depending on the Optimization maybe flex time is not or only partially used.",
      name = "localFlexTime",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> localFlexTime();
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The localPostFlexTime",
      name = "localPostFlexTime",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> localPostFlexTime();

    /**
     * Defaults to false when unset. Inclusion is decided by the named value filter, not by the
     * class-level NON_DEFAULT rule.
     */
    @Schema(description = "The post flextime is only applied to reduce overtime.",
      name = "localPostFlexTimeOnlyOnOvertime",
      requiredMode = Schema.RequiredMode.NOT_REQUIRED,
      nullable = true,
      defaultValue = "false")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanFalseFilter.class)
    @Value.Default
    public boolean localPostFlexTimeOnlyOnOvertime() {
      return false;
    }
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The maxLocalPillarAfterHoursTime",
      name = "maxLocalPillarAfterHoursTime",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> maxLocalPillarAfterHoursTime();
    
    /**
     * Empty Optional means the attribute was not given at all, which is distinct from an empty
     * list.
     */
    @Schema(description = "The nodeColorCapacities",
            name = "nodeColorCapacities",
            requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<NodeColorCapacity>> nodeColorCapacities();
    
    @Schema(description = "The constraints for this working hour.",
        name = "workingHoursConstraints",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<Constraint>> workingHoursConstraints();
    
    @Schema(description = "The multiWorkingHoursConstraints",
        name = "multiWorkingHoursConstraints",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<Constraint>> multiWorkingHoursConstraints();
    
    @Schema(description = "The qualification of the Resource for this working hour. For example, the Resource is allowed to visit a node needing a skill (defined via a constraint) and the Resource is providing this skill.",
        name = "qualifications",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<List<Qualification>> qualifications();
    
    /**
     * Defaults to true when unset. Like isClosedRoute, it uses its own inclusion filter so that an
     * explicit false is not treated as the default and lost on a write and read round trip.
     */
    @Schema(description = "The boolean isAvailableForStay defines if this working hour is allowed to end at an overnight stay.",
        name = "isAvailableForStay",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "true")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
    @Value.Default
    public boolean isAvailableForStay() {
      return true;
    }
    
    /**
     * Defaults to true when unset. The property-level filter replaces the class-level NON_DEFAULT
     * rule for this field. Under NON_DEFAULT, a false boolean can be dropped as the type default,
     * and reading that JSON back would give true from this method instead of false.
     */
    @Schema(description = "The isClosedRoute boolean describes if a Resource has to visit the termination element of the Route. By default, the start element and the termination element of a Route is the Resource itself. In case of a closed route, by default, the Resource returns to its original starting location.",
        name = "isClosedRoute",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "true")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
    @Value.Default
    public boolean isClosedRoute() {
      return true;
    }
    
    @JsonFormat(shape=JsonFormat.Shape.STRING)
    @Schema(description = "The routeStartTimeHook",
      name = "routeStartTimeHook",
      example = "PT30M",
      implementation = String.class,
      requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract Optional<Duration> routeStartTimeHook();
    
    /**
     * Not wrapped in Optional. When unset, Immutables gives an empty list rather than null.
     */
    @Schema(description = "The list of hook connections",
        name = "hookElementConnections",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Parameter
    public abstract List<ReducedNodeEdgeConnectorItem> hookElementConnections();
    
    /**
     * Only begin, end and zoneId are set. Every Optional stays empty and every Value.Default
     * applies. The begin/end check still runs. JsonIgnore and Transient keep this factory out of
     * JSON and persistence mapping.
     */
    @JsonIgnore
    @Transient
    public static WorkingHours of(final Instant begin, final Instant end, final ZoneId zoneId) {
      return WorkingHours.builder()
          .begin(begin)
          .end(end)
          .zoneId(zoneId)
          .build();
    }
    
    // Rejects working hours whose begin lies after their end.
    @JsonIgnore
    @Transient
    @Value.Check
    protected void check() {
      // Runs from the generated build(), so no WorkingHours with begin after end can exist. Equal
      // begin and end pass, giving a zero-length window.
      ConfigConditions.check(begin().compareTo(end()) <= 0,  new StringBuilder("'begin' in WorkingHours must be less than 'end': ").append(begin()).append(" > ").append(end()).toString());
    }
    
  }
  
  @JsonDeserialize(as = LongLongPair.class)
  @JsonSerialize(as = LongLongPair.class)
  @Value.Immutable
  @ConfigModelMarker
  abstract static class AbstractLongLongPair {
    
    /**
     * Boxed Long without Optional, so the generated builder rejects a pair missing either side.
     */
    @Schema(description = "The left",
            name = "left", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract Long left();

    @Schema(description = "The right",
            name = "right", requiredMode = Schema.RequiredMode.REQUIRED)
    public abstract Long right();

  }
  
  /**
   * Generated as OpeningHours. Values equal to their defaults are omitted on write.
   */
  @JsonDeserialize(as = OpeningHours.class)
  @JsonSerialize(as = OpeningHours.class)
  @JsonInclude(JsonInclude.Include.NON_DEFAULT)
  @Value.Immutable
  abstract static class AbstractOpeningHours {
    
    @Schema(description = "The begin of the Opening Hour",
            name = "begin", requiredMode = Schema.RequiredMode.REQUIRED,
            example = "2020-03-06T06:00:00Z")
    @Value.Parameter
    public abstract Instant begin();
    
    @Schema(description = "The end of the Opening Hour",
        name = "end", requiredMode = Schema.RequiredMode.REQUIRED,
        example = "2020-03-06T19:00:00Z")
    @Value.Parameter
    public abstract Instant end();
    
    @Schema(description = "The zoneId of the Opening Hour",
        name = "zoneId", implementation = String.class,
        example = "UTC",
        requiredMode = Schema.RequiredMode.REQUIRED)
    @Value.Parameter
    public abstract ZoneId zoneId();
    
    @Schema(description = "The isPreffered boolean. If an Opening Hour is preffered the Optimizer "
        + "will try to visit the node inside this Opening Hour. By default, the first Openinghour of "
        + "a node is the preffered opening hour.",
        name = "isPreffered",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "false",
        example = "false")
    @Value.Default
    public boolean isPreffered() {
      return false;
    }
    
    /**
     * The fresh list is used only when the builder sets nothing. The built instance holds its own
     * immutable copy, so callers cannot change it through this list.
     */
    @Schema(description = "The serviceHoursOffsets",
        name = "serviceHoursOffsets",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED)
    @Value.Default
    public List<LongLongPair> serviceHoursOffsets() {
      return new ArrayList<>();
    }
    
    @Schema(description = "The isSoloAccessHours",
        name = "isSoloAccessHours",
        requiredMode = Schema.RequiredMode.NOT_REQUIRED,
        nullable = true,
        defaultValue = "false")
    @Value.Default
    public boolean isSoloAccessHours() {
      return false;
    }
    
    /**
     * Same shape as WorkingHours.of. isPreffered and isSoloAccessHours come out false, and
     * serviceHoursOffsets comes out empty.
     */
    @JsonIgnore
    @Transient
    public static OpeningHours of(final Instant begin, final Instant end, final ZoneId zoneId) {
      return OpeningHours.builder()
          .begin(begin)
          .end(end)
          .zoneId(zoneId)
          .build();
    }
    
    // Rejects opening hours whose begin lies after their end.
    @Value.Check
    protected void check() {
      // Runs from the generated build(). Equal begin and end pass. Unlike the other flags,
      // isPreffered and isSoloAccessHours have no custom inclusion filter, because their default
      // false matches the type default.
      ConfigConditions.check(begin().compareTo(end()) <= 0,  new StringBuilder("'begin' in OpeningHours must be less than 'end': ").append(begin()).append(" > ").append(end()).toString());
    }
    
  }
  
}
