package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Generated;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class Resource extends AbstractOptimizationConfig.AbstractResource {
  //@formatter:off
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
  private final @Nullable Quantity<Length> maxDriveDistanceFirstNode;
  private final @Nullable Quantity<Length> maxDriveDistanceLastNode;
  private final Quantity<Length> acceptableOverdistance;
  private final Quantity<Length> strictOverdistance;
  private final ImmutableList<Qualification> qualifications;
  private final List<Constraint> constraints;
  //@formatter:on

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BuildFinal,
      IdBuildStage, TypeBuildStage, PositionBuildStage, MaxTimeBuildStage,
      MaxDistanceBuildStage {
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
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface IdBuildStage {

    /**
     * A unique identifier of the resource (required, e.g. "Fahrer123").
     * @param id The value for id
     * @return A reference to this Builder
     */
    TypeBuildStage id(String id);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface TypeBuildStage {

    /**
     * The resource's type (required, see below)
     * @param type The value for type
     * @return A reference to this Builder
     */
    PositionBuildStage type(ResourceType type);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface PositionBuildStage {

    /**
     * The resource's start position (required)
     * @param position The value for position
     * @return A reference to this Builder
     */
    MaxTimeBuildStage position(Position position);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface MaxTimeBuildStage {

    /**
     * The maximum working time the resource has to complete his tasks, including service &amp; travel time (required, e.g. "8:00:00" =
     * 8 hours)
     * @param maxTime The value for maxTime
     * @return A reference to this Builder
     */
    MaxDistanceBuildStage maxTime(Duration maxTime);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
  public interface MaxDistanceBuildStage {

    /**
     * The maximum travel distance the resource can travel to finish his tasks. If the maximum mileage is reached before all locations
     * are processed, locations will be put into the mileageLimitExceededBasket. The locations in this basket are ignored by the
     * optimization algorithm, so the vehicle does not move to them (required, e.g. "400000" = 400.000 meters = 400 kilometres)
     * @param maxDistance The value for maxDistance
     * @return A reference to this Builder
     */
    BuildFinal maxDistance(Quantity<Length> maxDistance);
  }
}
