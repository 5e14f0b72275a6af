package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.bucket.route.LogicEntityRouteFlag;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings("ConstantConditions")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
@Immutable
public final class Route
        extends AbstractOptimizationConfig.AbstractRoute {
    @Nullable
    private final RouteHeader header;
    private final int id;
    private final String resourceId;
    @Nullable
    private final RouteTrip routeTrip;
    private final Instant startTime;
    private final String startElementId;
    @Nullable
    private final Position startPosition;
    private final String endElementId;
    @Nullable
    private final Position endPosition;
    private final ImmutableList<String> optimizableElementIds;
    private final ImmutableList<String> nonOptimizableElementIds;
    private final ImmutableList<String> optionalOptimizableElementIds;
    private final ImmutableList<String> pillarElementIds;
    private final ImmutableList<RouteElementDetail> elementDetails;
    private final boolean isFinalized;
    private final boolean isInactive;
    private final boolean isLockedDown;
    private final Map<String, Long> pillarLatestEffectiveArrivalOffsetMap;
    private final List<LogicEntityRouteFlag> flags;
    @Nullable
    private final Long additionalRouteStartOffset;
    private final transient List<String> allElementsIds;

    /**
     * Constructs an instance from the given values, unwrapping the {@code Optional} attributes and copying the iterables.
     *
     * @param header                             the value for the {@code header} attribute
     * @param resourceId                         the value for the {@code resourceId} attribute
     * @param startTime                          the value for the {@code startTime} attribute
     * @param startElementId                     the value for the {@code startElementId} attribute
     * @param endElementId                       the value for the {@code endElementId} attribute
     * @param optimizableElementIds              the value for the {@code optimizableElementIds} attribute
     * @param nonOptimizableElementIds           the value for the {@code nonOptimizableElementIds} attribute
     * @param optionalOptimizableElementIds      the value for the {@code optionalOptimizableElementIds} attribute
     * @param pillarElementIds                   the value for the {@code pillarElementIds} attribute
     * @param elementDetails                     the value for the {@code elementDetails} attribute
     * @param additionalRouteStartOffset         the value for the {@code additionalRouteStartOffset} attribute
     */
    private Route(
            Optional<? extends RouteHeader> header,
            int id,
            String resourceId,
            Optional<? extends RouteTrip> routeTrip,
            Instant startTime,
            String startElementId,
            Optional<? extends Position> startPosition,
            String endElementId,
            Optional<? extends Position> endPosition,
            Iterable<String> optimizableElementIds,
            Iterable<String> nonOptimizableElementIds,
            Iterable<String> optionalOptimizableElementIds,
            Iterable<String> pillarElementIds,
            Iterable<? extends RouteElementDetail> elementDetails,
            Optional<Long> additionalRouteStartOffset) {
        this.header = header.orElse(null);
        this.id = id;
        this.resourceId = Objects.requireNonNull(resourceId, "resourceId");
        this.routeTrip = routeTrip.orElse(null);
        this.startTime = Objects.requireNonNull(startTime, "startTime");
        this.startElementId = Objects.requireNonNull(startElementId, "startElementId");
        this.startPosition = startPosition.orElse(null);
        this.endElementId = Objects.requireNonNull(endElementId, "endElementId");
        this.endPosition = endPosition.orElse(null);
        this.optimizableElementIds = ImmutableList.copyOf(optimizableElementIds);
        this.nonOptimizableElementIds = ImmutableList.copyOf(nonOptimizableElementIds);
        this.optionalOptimizableElementIds = ImmutableList.copyOf(optionalOptimizableElementIds);
        this.pillarElementIds = ImmutableList.copyOf(pillarElementIds);
        this.elementDetails = ImmutableList.copyOf(elementDetails);
        this.additionalRouteStartOffset = additionalRouteStartOffset.orElse(null);
        this.isFinalized = initShim.isFinalized();
        this.isInactive = initShim.isInactive();
        this.isLockedDown = initShim.isLockedDown();
        this.pillarLatestEffectiveArrivalOffsetMap = initShim.pillarLatestEffectiveArrivalOffsetMap();
        this.flags = initShim.flags();
        this.allElementsIds = initShim.allElementsIds();
        this.initShim = null;
    }

    private Route(Builder builder) {
        this.header = builder.header;
        this.id = builder.id;
        this.resourceId = builder.resourceId;
        this.routeTrip = builder.routeTrip;
        this.startTime = builder.startTime;
        this.startElementId = builder.startElementId;
        this.startPosition = builder.startPosition;
        this.endElementId = builder.endElementId;
        this.endPosition = builder.endPosition;
        this.optimizableElementIds = builder.optimizableElementIds.build();
        this.nonOptimizableElementIds = builder.nonOptimizableElementIds.build();
        this.optionalOptimizableElementIds = builder.optionalOptimizableElementIds.build();
        this.pillarElementIds = builder.pillarElementIds.build();
        this.elementDetails = builder.elementDetails.build();
        this.additionalRouteStartOffset = builder.additionalRouteStartOffset;
        if (builder.isFinalizedIsSet()) {
            initShim.isFinalized(builder.isFinalized);
        }
        if (builder.isInactiveIsSet()) {
            initShim.isInactive(builder.isInactive);
        }
        if (builder.isLockedDownIsSet()) {
            initShim.isLockedDown(builder.isLockedDown);
        }
        if (builder.pillarLatestEffectiveArrivalOffsetMapIsSet()) {
            initShim.pillarLatestEffectiveArrivalOffsetMap(builder.pillarLatestEffectiveArrivalOffsetMap);
        }
        if (builder.flagsIsSet()) {
            initShim.flags(builder.flags);
        }
        this.isFinalized = initShim.isFinalized();
        this.isInactive = initShim.isInactive();
        this.isLockedDown = initShim.isLockedDown();
        this.pillarLatestEffectiveArrivalOffsetMap = initShim.pillarLatestEffectiveArrivalOffsetMap();
        this.flags = initShim.flags();
        this.allElementsIds = initShim.allElementsIds();
        this.initShim = null;
    }

    private Route(
            @Nullable RouteHeader header,
            int id,
            String resourceId,
            @Nullable RouteTrip routeTrip,
            Instant startTime,
            String startElementId,
            @Nullable Position startPosition,
            String endElementId,
            @Nullable Position endPosition,
            ImmutableList<String> optimizableElementIds,
            ImmutableList<String> nonOptimizableElementIds,
            ImmutableList<String> optionalOptimizableElementIds,
            ImmutableList<String> pillarElementIds,
            ImmutableList<RouteElementDetail> elementDetails,
            boolean isFinalized,
            boolean isInactive,
            boolean isLockedDown,
            Map<String, Long> pillarLatestEffectiveArrivalOffsetMap,
            List<LogicEntityRouteFlag> flags,
            @Nullable Long additionalRouteStartOffset) {
        this.header = header;
        this.id = id;
        this.resourceId = resourceId;
        this.routeTrip = routeTrip;
        this.startTime = startTime;
        this.startElementId = startElementId;
        this.startPosition = startPosition;
        this.endElementId = endElementId;
        this.endPosition = endPosition;
        this.optimizableElementIds = optimizableElementIds;
        this.nonOptimizableElementIds = nonOptimizableElementIds;
        this.optionalOptimizableElementIds = optionalOptimizableElementIds;
        this.pillarElementIds = pillarElementIds;
        this.elementDetails = elementDetails;
        this.initShim.isFinalized(isFinalized);
        this.initShim.isInactive(isInactive);
        this.initShim.isLockedDown(isLockedDown);
        this.initShim.pillarLatestEffectiveArrivalOffsetMap(pillarLatestEffectiveArrivalOffsetMap);
        this.initShim.flags(flags);
        this.additionalRouteStartOffset = additionalRouteStartOffset;
        this.isFinalized = initShim.isFinalized();
        this.isInactive = initShim.isInactive();
        this.isLockedDown = initShim.isLockedDown();
        this.pillarLatestEffectiveArrivalOffsetMap = initShim.pillarLatestEffectiveArrivalOffsetMap();
        this.flags = initShim.flags();
        this.allElementsIds = initShim.allElementsIds();
        this.initShim = null;
    }

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    @SuppressWarnings("Immutable")
    private transient volatile InitShim initShim = new InitShim();

    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    private final class InitShim {
        private byte isFinalizedBuildStage = STAGE_UNINITIALIZED;
        private boolean isFinalized;

        boolean isFinalized() {
            if (isFinalizedBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (isFinalizedBuildStage == STAGE_UNINITIALIZED) {
                isFinalizedBuildStage = STAGE_INITIALIZING;
                this.isFinalized = Route.super.isFinalized();
                isFinalizedBuildStage = STAGE_INITIALIZED;
            }
            return this.isFinalized;
        }

        void isFinalized(boolean isFinalized) {
            this.isFinalized = isFinalized;
            isFinalizedBuildStage = STAGE_INITIALIZED;
        }

        private byte isInactiveBuildStage = STAGE_UNINITIALIZED;
        private boolean isInactive;

        boolean isInactive() {
            if (isInactiveBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (isInactiveBuildStage == STAGE_UNINITIALIZED) {
                isInactiveBuildStage = STAGE_INITIALIZING;
                this.isInactive = Route.super.isInactive();
                isInactiveBuildStage = STAGE_INITIALIZED;
            }
            return this.isInactive;
        }

        void isInactive(boolean isInactive) {
            this.isInactive = isInactive;
            isInactiveBuildStage = STAGE_INITIALIZED;
        }

        private byte isLockedDownBuildStage = STAGE_UNINITIALIZED;
        private boolean isLockedDown;

        boolean isLockedDown() {
            if (isLockedDownBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (isLockedDownBuildStage == STAGE_UNINITIALIZED) {
                isLockedDownBuildStage = STAGE_INITIALIZING;
                this.isLockedDown = Route.super.isLockedDown();
                isLockedDownBuildStage = STAGE_INITIALIZED;
            }
            return this.isLockedDown;
        }

        void isLockedDown(boolean isLockedDown) {
            this.isLockedDown = isLockedDown;
            isLockedDownBuildStage = STAGE_INITIALIZED;
        }

        private byte pillarLatestEffectiveArrivalOffsetMapBuildStage = STAGE_UNINITIALIZED;
        private Map<String, Long> pillarLatestEffectiveArrivalOffsetMap;

        Map<String, Long> pillarLatestEffectiveArrivalOffsetMap() {
            if (pillarLatestEffectiveArrivalOffsetMapBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (pillarLatestEffectiveArrivalOffsetMapBuildStage == STAGE_UNINITIALIZED) {
                pillarLatestEffectiveArrivalOffsetMapBuildStage = STAGE_INITIALIZING;
                this.pillarLatestEffectiveArrivalOffsetMap = Objects.requireNonNull(Route.super.pillarLatestEffectiveArrivalOffsetMap(), "pillarLatestEffectiveArrivalOffsetMap");
                pillarLatestEffectiveArrivalOffsetMapBuildStage = STAGE_INITIALIZED;
            }
            return this.pillarLatestEffectiveArrivalOffsetMap;
        }

        void pillarLatestEffectiveArrivalOffsetMap(Map<String, Long> pillarLatestEffectiveArrivalOffsetMap) {
            this.pillarLatestEffectiveArrivalOffsetMap = pillarLatestEffectiveArrivalOffsetMap;
            pillarLatestEffectiveArrivalOffsetMapBuildStage = STAGE_INITIALIZED;
        }

        private byte flagsBuildStage = STAGE_UNINITIALIZED;
        private List<LogicEntityRouteFlag> flags;

        List<LogicEntityRouteFlag> flags() {
            if (flagsBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (flagsBuildStage == STAGE_UNINITIALIZED) {
                flagsBuildStage = STAGE_INITIALIZING;
                this.flags = Objects.requireNonNull(Route.super.flags(), "flags");
                flagsBuildStage = STAGE_INITIALIZED;
            }
            return this.flags;
        }

        void flags(List<LogicEntityRouteFlag> flags) {
            this.flags = flags;
            flagsBuildStage = STAGE_INITIALIZED;
        }

        private byte allElementsIdsBuildStage = STAGE_UNINITIALIZED;
        private List<String> allElementsIds;

        List<String> allElementsIds() {
            if (allElementsIdsBuildStage == STAGE_INITIALIZING) {
                throw new IllegalStateException(formatInitCycleMessage());
            }
            if (allElementsIdsBuildStage == STAGE_UNINITIALIZED) {
                allElementsIdsBuildStage = STAGE_INITIALIZING;
                this.allElementsIds = Objects.requireNonNull(Route.super.allElementsIds(), "allElementsIds");
                allElementsIdsBuildStage = STAGE_INITIALIZED;
            }
            return this.allElementsIds;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (isFinalizedBuildStage == STAGE_INITIALIZING) attributes.add("isFinalized");
            if (isInactiveBuildStage == STAGE_INITIALIZING) attributes.add("isInactive");
            if (isLockedDownBuildStage == STAGE_INITIALIZING) attributes.add("isLockedDown");
            if (pillarLatestEffectiveArrivalOffsetMapBuildStage == STAGE_INITIALIZING) attributes.add("pillarLatestEffectiveArrivalOffsetMap");
            if (flagsBuildStage == STAGE_INITIALIZING) attributes.add("flags");
            if (allElementsIdsBuildStage == STAGE_INITIALIZING) attributes.add("allElementsIds");
            return "Cannot build Route, attribute initializers form cycle " + attributes;
        }
    }

    /**
     * @return The value of the {@code header} attribute
     */
    @JsonProperty("header")
    @Override
    public final Optional<RouteHeader> header() {
        return Optional.ofNullable(header);
    }

    /**
     * @return The value of the {@code id} attribute
     */
    @JsonProperty("id")
    @Override
    public final int id() {
        return id;
    }

    /**
     * @return The value of the {@code resourceId} attribute
     */
    @JsonProperty("resourceId")
    @Override
    public final String resourceId() {
        return resourceId;
    }

    /**
     * @return The value of the {@code routeTrip} attribute
     */
    @JsonProperty("routeTrip")
    @Override
    public final Optional<RouteTrip> routeTrip() {
        return Optional.ofNullable(routeTrip);
    }

    /**
     * @return The value of the {@code startTime} attribute
     */
    @JsonProperty("startTime")
    @Override
    public final Instant startTime() {
        return startTime;
    }

    /**
     * @return The value of the {@code startElementId} attribute
     */
    @JsonProperty("startElementId")
    @Override
    public final String startElementId() {
        return startElementId;
    }

    /**
     * @return The value of the {@code startPosition} attribute
     */
    @JsonProperty("startPosition")
    @Override
    public final Optional<Position> startPosition() {
        return Optional.ofNullable(startPosition);
    }

    /**
     * @return The value of the {@code endElementId} attribute
     */
    @JsonProperty("endElementId")
    @Override
    public final String endElementId() {
        return endElementId;
    }

    /**
     * @return The value of the {@code endPosition} attribute
     */
    @JsonProperty("endPosition")
    @Override
    public final Optional<Position> endPosition() {
        return Optional.ofNullable(endPosition);
    }

    /**
     * @return The value of the {@code optimizableElementIds} attribute
     */
    @JsonProperty("optimizableElementIds")
    @Override
    public final ImmutableList<String> optimizableElementIds() {
        return optimizableElementIds;
    }

    /**
     * @return The value of the {@code nonOptimizableElementIds} attribute
     */
    @JsonProperty("nonOptimizableElementIds")
    @Override
    public final ImmutableList<String> nonOptimizableElementIds() {
        return nonOptimizableElementIds;
    }

    /**
     * @return The value of the {@code optionalOptimizableElementIds} attribute
     */
    @JsonProperty("optionalOptimizableElementIds")
    @Override
    public final ImmutableList<String> optionalOptimizableElementIds() {
        return optionalOptimizableElementIds;
    }

    /**
     * @return The value of the {@code pillarElementIds} attribute
     */
    @JsonProperty("pillarElementIds")
    @Override
    public final ImmutableList<String> pillarElementIds() {
        return pillarElementIds;
    }

    /**
     * @return The value of the {@code elementDetails} attribute
     */
    @JsonProperty("elementDetails")
    @Override
    public final ImmutableList<RouteElementDetail> elementDetails() {
        return elementDetails;
    }

    /**
     * @return The value of the {@code isFinalized} attribute
     */
    @JsonProperty("isFinalized")
    @Override
    public final boolean isFinalized() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isFinalized()
                : this.isFinalized;
    }

    @JsonProperty("isInactive")
    @Override
    public final boolean isInactive() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isInactive()
                : this.isInactive;
    }

    @JsonProperty("isLockedDown")
    @Override
    public final boolean isLockedDown() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isLockedDown()
                : this.isLockedDown;
    }

    /**
     * @return The value of the {@code pillarLatestEffectiveArrivalOffsetMap} attribute
     */
    @JsonProperty("pillarLatestEffectiveArrivalOffsetMap")
    @Override
    public final Map<String, Long> pillarLatestEffectiveArrivalOffsetMap() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.pillarLatestEffectiveArrivalOffsetMap()
                : this.pillarLatestEffectiveArrivalOffsetMap;
    }

    /**
     * @return The value of the {@code flags} attribute
     */
    @JsonProperty("flags")
    @Override
    public final List<LogicEntityRouteFlag> flags() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.flags()
                : this.flags;
    }

    /**
     * @return The value of the {@code additionalRouteStartOffset} attribute
     */
    @JsonProperty("additionalRouteStartOffset")
    @Override
    public final Optional<Long> additionalRouteStartOffset() {
        return Optional.ofNullable(additionalRouteStartOffset);
    }

    /**
     * @return The value of the {@code allElementsIds} attribute
     */
    @JsonProperty("allElementsIds")
    @JsonIgnore
    @Override
    public final List<String> allElementsIds() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.allElementsIds()
                : this.allElementsIds;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#header() header} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for header
     * @return A modified copy of the {@code this} object
     */
    public final Route withHeader(RouteHeader value) {
        RouteHeader newValue = Objects.requireNonNull(value, "header");
        if (this.header == newValue) return this;
        return validate(new Route(
                newValue,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractRoute#header() header} attribute.
     * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
     *
     * @param optional
     *            A value for header
     * @return A modified copy of {@code this} object
     */
    public final Route withHeader(Optional<? extends RouteHeader> optional) {
        RouteHeader value = optional.orElse(null);
        if (this.header == value) return this;
        return validate(new Route(
                value,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#id() id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final Route withId(int value) {
        if (this.id == value) return this;
        return validate(new Route(
                this.header,
                value,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#resourceId() resourceId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for resourceId
     * @return A modified copy of the {@code this} object
     */
    public final Route withResourceId(String value) {
        String newValue = Objects.requireNonNull(value, "resourceId");
        if (this.resourceId.equals(newValue)) return this;
        return validate(new Route(
                this.header,
                this.id,
                newValue,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for routeTrip
     * @return A modified copy of the {@code this} object
     */
    public final Route withRouteTrip(RouteTrip value) {
        RouteTrip newValue = Objects.requireNonNull(value, "routeTrip");
        if (this.routeTrip == newValue) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                newValue,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip} attribute.
     * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
     *
     * @param optional
     *            A value for routeTrip
     * @return A modified copy of {@code this} object
     */
    public final Route withRouteTrip(Optional<? extends RouteTrip> optional) {
        RouteTrip value = optional.orElse(null);
        if (this.routeTrip == value) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                value,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#startTime() startTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for startTime
     * @return A modified copy of the {@code this} object
     */
    public final Route withStartTime(Instant value) {
        if (this.startTime == value) return this;
        Instant newValue = Objects.requireNonNull(value, "startTime");
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                newValue,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#startElementId() startElementId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for startElementId
     * @return A modified copy of the {@code this} object
     */
    public final Route withStartElementId(String value) {
        String newValue = Objects.requireNonNull(value, "startElementId");
        if (this.startElementId.equals(newValue)) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                newValue,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for startPosition
     * @return A modified copy of the {@code this} object
     */
    public final Route withStartPosition(Position value) {
        Position newValue = Objects.requireNonNull(value, "startPosition");
        if (this.startPosition == newValue) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                newValue,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition} attribute.
     * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
     *
     * @param optional
     *            A value for startPosition
     * @return A modified copy of {@code this} object
     */
    public final Route withStartPosition(Optional<? extends Position> optional) {
        Position value = optional.orElse(null);
        if (this.startPosition == value) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                value,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#endElementId() endElementId} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for endElementId
     * @return A modified copy of the {@code this} object
     */
    public final Route withEndElementId(String value) {
        String newValue = Objects.requireNonNull(value, "endElementId");
        if (this.endElementId.equals(newValue)) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                newValue,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for endPosition
     * @return A modified copy of the {@code this} object
     */
    public final Route withEndPosition(Position value) {
        Position newValue = Objects.requireNonNull(value, "endPosition");
        if (this.endPosition == newValue) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                newValue,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition} attribute.
     * A shallow reference equality check is used on the inner value to prevent copying of the same value by returning {@code this}.
     *
     * @param optional
     *            A value for endPosition
     * @return A modified copy of {@code this} object
     */
    public final Route withEndPosition(Optional<? extends Position> optional) {
        Position value = optional.orElse(null);
        if (this.endPosition == value) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                value,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds}.
     *
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withOptimizableElementIds(String... elements) {
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                newValue,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param elements An iterable of optimizableElementIds elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withOptimizableElementIds(Iterable<String> elements) {
        if (this.optimizableElementIds == elements) return this;
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                newValue,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds}.
     *
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withNonOptimizableElementIds(String... elements) {
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                newValue,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param elements An iterable of nonOptimizableElementIds elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withNonOptimizableElementIds(Iterable<String> elements) {
        if (this.nonOptimizableElementIds == elements) return this;
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                newValue,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds}.
     *
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withOptionalOptimizableElementIds(String... elements) {
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                newValue,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param elements An iterable of optionalOptimizableElementIds elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withOptionalOptimizableElementIds(Iterable<String> elements) {
        if (this.optionalOptimizableElementIds == elements) return this;
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                newValue,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds}.
     *
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withPillarElementIds(String... elements) {
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                newValue,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param elements An iterable of pillarElementIds elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withPillarElementIds(Iterable<String> elements) {
        if (this.pillarElementIds == elements) return this;
        ImmutableList<String> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                newValue,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails}.
     *
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withElementDetails(RouteElementDetail... elements) {
        ImmutableList<RouteElementDetail> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                newValue,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param elements An iterable of elementDetails elements to set
     * @return A modified copy of {@code this} object
     */
    public final Route withElementDetails(Iterable<? extends RouteElementDetail> elements) {
        if (this.elementDetails == elements) return this;
        ImmutableList<RouteElementDetail> newValue = ImmutableList.copyOf(elements);
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                newValue,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#isFinalized() isFinalized} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for isFinalized
     * @return A modified copy of the {@code this} object
     */
    public final Route withIsFinalized(boolean value) {
        if (this.isFinalized == value) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                value,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#isInactive() isInactive} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for isInactive
     * @return A modified copy of the {@code this} object
     */
    public final Route withIsInactive(boolean value) {
        if (this.isInactive == value) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                value,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#isLockedDown() isLockedDown} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for isLockedDown
     * @return A modified copy of the {@code this} object
     */
    public final Route withIsLockedDown(boolean value) {
        if (this.isLockedDown == value) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                value,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#pillarLatestEffectiveArrivalOffsetMap() pillarLatestEffectiveArrivalOffsetMap} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for pillarLatestEffectiveArrivalOffsetMap
     * @return A modified copy of the {@code this} object
     */
    public final Route withPillarLatestEffectiveArrivalOffsetMap(Map<String, Long> value) {
        if (this.pillarLatestEffectiveArrivalOffsetMap == value) return this;
        Map<String, Long> newValue = Objects.requireNonNull(value, "pillarLatestEffectiveArrivalOffsetMap");
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                newValue,
                this.flags,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#flags() flags} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     *
     * @param value A new value for flags
     * @return A modified copy of the {@code this} object
     */
    public final Route withFlags(List<LogicEntityRouteFlag> value) {
        if (this.flags == value) return this;
        List<LogicEntityRouteFlag> newValue = Objects.requireNonNull(value, "flags");
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                newValue,
                this.additionalRouteStartOffset));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     *
     * @param value
     *            A new value for additionalRouteStartOffset
     * @return A modified copy of {@code this} object
     */
    public final Route withAdditionalRouteStartOffset(long value) {
        @Nullable Long newValue = value;
        if (Objects.equals(this.additionalRouteStartOffset, newValue)) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                newValue));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     *
     * @param optional
     *            A value for additionalRouteStartOffset
     * @return A modified copy of {@code this} object
     */
    public final Route withAdditionalRouteStartOffset(Optional<Long> optional) {
        @Nullable Long value = optional.orElse(null);
        if (Objects.equals(this.additionalRouteStartOffset, value)) return this;
        return validate(new Route(
                this.header,
                this.id,
                this.resourceId,
                this.routeTrip,
                this.startTime,
                this.startElementId,
                this.startPosition,
                this.endElementId,
                this.endPosition,
                this.optimizableElementIds,
                this.nonOptimizableElementIds,
                this.optionalOptimizableElementIds,
                this.pillarElementIds,
                this.elementDetails,
                this.isFinalized,
                this.isInactive,
                this.isLockedDown,
                this.pillarLatestEffectiveArrivalOffsetMap,
                this.flags,
                value));
    }

    /**
     * This instance is equal to all instances of {@code Route} that have equal attribute values.
     *
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof Route
                && equalTo(0, (Route) another);
    }

    private boolean equalTo(int synthetic, Route another) {
        return Objects.equals(header, another.header)
                && id == another.id
                && resourceId.equals(another.resourceId)
                && Objects.equals(routeTrip, another.routeTrip)
                && startTime.equals(another.startTime)
                && startElementId.equals(another.startElementId)
                && Objects.equals(startPosition, another.startPosition)
                && endElementId.equals(another.endElementId)
                && Objects.equals(endPosition, another.endPosition)
                && optimizableElementIds.equals(another.optimizableElementIds)
                && nonOptimizableElementIds.equals(another.nonOptimizableElementIds)
                && optionalOptimizableElementIds.equals(another.optionalOptimizableElementIds)
                && pillarElementIds.equals(another.pillarElementIds)
                && elementDetails.equals(another.elementDetails)
                && isFinalized == another.isFinalized
                && isInactive == another.isInactive
                && isLockedDown == another.isLockedDown
                && pillarLatestEffectiveArrivalOffsetMap.equals(another.pillarLatestEffectiveArrivalOffsetMap)
                && flags.equals(another.flags)
                && Objects.equals(additionalRouteStartOffset, another.additionalRouteStartOffset)
                && allElementsIds.equals(another.allElementsIds);
    }

    /**
     * Computes a hash code from attributes: {@code header}, {@code id}, {@code resourceId}, {@code routeTrip}, {@code startTime}, {@code startElementId}, {@code startPosition}, {@code endElementId}, {@code endPosition}, {@code optimizableElementIds}, {@code nonOptimizableElementIds}, {@code optionalOptimizableElementIds}, {@code pillarElementIds}, {@code elementDetails}, {@code isFinalized}, {@code isInactive}, {@code isLockedDown}, {@code pillarLatestEffectiveArrivalOffsetMap}, {@code flags}, {@code additionalRouteStartOffset}, {@code allElementsIds}.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(header);
        h += (h << 5) + id;
        h += (h << 5) + resourceId.hashCode();
        h += (h << 5) + Objects.hashCode(routeTrip);
        h += (h << 5) + startTime.hashCode();
        h += (h << 5) + startElementId.hashCode();
        h += (h << 5) + Objects.hashCode(startPosition);
        h += (h << 5) + endElementId.hashCode();
        h += (h << 5) + Objects.hashCode(endPosition);
        h += (h << 5) + optimizableElementIds.hashCode();
        h += (h << 5) + nonOptimizableElementIds.hashCode();
        h += (h << 5) + optionalOptimizableElementIds.hashCode();
        h += (h << 5) + pillarElementIds.hashCode();
        h += (h << 5) + elementDetails.hashCode();
        h += (h << 5) + Booleans.hashCode(isFinalized);
        h += (h << 5) + Booleans.hashCode(isInactive);
        h += (h << 5) + Booleans.hashCode(isLockedDown);
        h += (h << 5) + pillarLatestEffectiveArrivalOffsetMap.hashCode();
        h += (h << 5) + flags.hashCode();
        h += (h << 5) + Objects.hashCode(additionalRouteStartOffset);
        h += (h << 5) + allElementsIds.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code Route} with attribute values.
     *
     * @return A string representation of the value
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper("Route")
                .omitNullValues()
                .add("header", header)
                .add("id", id)
                .add("resourceId", resourceId)
                .add("routeTrip", routeTrip)
                .add("startTime", startTime)
                .add("startElementId", startElementId)
                .add("startPosition", startPosition)
                .add("endElementId", endElementId)
                .add("endPosition", endPosition)
                .add("optimizableElementIds", optimizableElementIds)
                .add("nonOptimizableElementIds", nonOptimizableElementIds)
                .add("optionalOptimizableElementIds", optionalOptimizableElementIds)
                .add("pillarElementIds", pillarElementIds)
                .add("elementDetails", elementDetails)
                .add("isFinalized", isFinalized)
                .add("isInactive", isInactive)
                .add("isLockedDown", isLockedDown)
                .add("pillarLatestEffectiveArrivalOffsetMap", pillarLatestEffectiveArrivalOffsetMap)
                .add("flags", flags)
                .add("additionalRouteStartOffset", additionalRouteStartOffset)
                .add("allElementsIds", allElementsIds)
                .toString();
    }

    /**
     * @deprecated
     *     This is an immutables internal method.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Route fromJson(Json json) {
        Route.Builder builder = (Route.Builder) Route.builder();
        if (json.headerIsSet) {
            builder.header(json.header);
        }
        if (json.idIsSet) {
            builder.id(json.id);
        }
        if (json.resourceId != null) {
            builder.resourceId(json.resourceId);
        }
        if (json.routeTripIsSet) {
            builder.routeTrip(json.routeTrip);
        }
        if (json.startTime != null) {
            builder.startTime(json.startTime);
        }
        if (json.startElementId != null) {
            builder.startElementId(json.startElementId);
        }
        if (json.startPositionIsSet) {
            builder.startPosition(json.startPosition);
        }
        if (json.endElementId != null) {
            builder.endElementId(json.endElementId);
        }
        if (json.endPositionIsSet) {
            builder.endPosition(json.endPosition);
        }
        if (json.optimizableElementIds != null) {
            builder.addAllOptimizableElementIds(json.optimizableElementIds);
        }
        if (json.nonOptimizableElementIds != null) {
            builder.addAllNonOptimizableElementIds(json.nonOptimizableElementIds);
        }
        if (json.optionalOptimizableElementIds != null) {
            builder.addAllOptionalOptimizableElementIds(json.optionalOptimizableElementIds);
        }
        if (json.pillarElementIds != null) {
            builder.addAllPillarElementIds(json.pillarElementIds);
        }
        if (json.elementDetails != null) {
            builder.addAllElementDetails(json.elementDetails);
        }
        if (json.isFinalizedIsSet) {
            builder.isFinalized(json.isFinalized);
        }
        if (json.isInactiveIsSet) {
            builder.isInactive(json.isInactive);
        }
        if (json.isLockedDownIsSet) {
            builder.isLockedDown(json.isLockedDown);
        }
        if (json.pillarLatestEffectiveArrivalOffsetMapIsSet) {
            builder.pillarLatestEffectiveArrivalOffsetMap(json.pillarLatestEffectiveArrivalOffsetMap);
        }
        if (json.flagsIsSet) {
            builder.flags(json.flags);
        }
        if (json.additionalRouteStartOffsetIsSet) {
            builder.additionalRouteStartOffset(json.additionalRouteStartOffset);
        }
        return builder.build();
    }

    /**
     * Construct a new immutable {@code Route} instance.
     *
     * @param header                             The value for the {@code header} attribute
     * @param id                                 The value for the {@code id} attribute
     * @param resourceId                         The value for the {@code resourceId} attribute
     * @param routeTrip                          The value for the {@code routeTrip} attribute
     * @param startTime                          The value for the {@code startTime} attribute
     * @param startElementId                     The value for the {@code startElementId} attribute
     * @param startPosition                      The value for the {@code startPosition} attribute
     * @param endElementId                       The value for the {@code endElementId} attribute
     * @param endPosition                        The value for the {@code endPosition} attribute
     * @param optimizableElementIds              The value for the {@code optimizableElementIds} attribute
     * @param nonOptimizableElementIds           The value for the {@code nonOptimizableElementIds} attribute
     * @param optionalOptimizableElementIds      The value for the {@code optionalOptimizableElementIds} attribute
     * @param pillarElementIds                   The value for the {@code pillarElementIds} attribute
     * @param elementDetails                     The value for the {@code elementDetails} attribute
     * @param additionalRouteStartOffset         The value for the {@code additionalRouteStartOffset} attribute
     * @return An immutable Route instance
     */
    public static Route of(
            Optional<RouteHeader> header,
            int id,
            String resourceId,
            Optional<RouteTrip> routeTrip,
            Instant startTime,
            String startElementId,
            Optional<Position> startPosition,
            String endElementId,
            Optional<Position> endPosition,
            List<String> optimizableElementIds,
            List<String> nonOptimizableElementIds,
            List<String> optionalOptimizableElementIds,
            List<String> pillarElementIds,
            List<RouteElementDetail> elementDetails,
            Optional<Long> additionalRouteStartOffset) {
        return of(
                header,
                id,
                resourceId,
                routeTrip,
                startTime,
                startElementId,
                startPosition,
                endElementId,
                endPosition,
                (Iterable<String>) optimizableElementIds,
                (Iterable<String>) nonOptimizableElementIds,
                (Iterable<String>) optionalOptimizableElementIds,
                (Iterable<String>) pillarElementIds,
                (Iterable<? extends RouteElementDetail>) elementDetails,
                additionalRouteStartOffset);
    }

    /**
     * Construct a new immutable {@code Route} instance.
    * @param header The value for the {@code header} attribute
    * @param id The value for the {@code id} attribute
    * @param resourceId The value for the {@code resourceId} attribute
    * @param routeTrip The value for the {@code routeTrip} attribute
    * @param startTime The value for the {@code startTime} attribute
    * @param startElementId The value for the {@code startElementId} attribute
    * @param startPosition The value for the {@code startPosition} attribute
    * @param endElementId The value for the {@code endElementId} attribute
    * @param endPosition The value for the {@code endPosition} attribute
    * @param optimizableElementIds The value for the {@code optimizableElementIds} attribute
    * @param nonOptimizableElementIds The value for the {@code nonOptimizableElementIds} attribute
    * @param optionalOptimizableElementIds The value for the {@code optionalOptimizableElementIds} attribute
    * @param pillarElementIds The value for the {@code pillarElementIds} attribute
    * @param elementDetails The value for the {@code elementDetails} attribute
    * @param additionalRouteStartOffset The value for the {@code additionalRouteStartOffset} attribute
    * @return An immutable Route instance
     */
    public static Route of(
            Optional<? extends RouteHeader> header,
            int id,
            String resourceId,
            Optional<? extends RouteTrip> routeTrip,
            Instant startTime,
            String startElementId,
            Optional<? extends Position> startPosition,
            String endElementId,
            Optional<? extends Position> endPosition,
            Iterable<String> optimizableElementIds,
            Iterable<String> nonOptimizableElementIds,
            Iterable<String> optionalOptimizableElementIds,
            Iterable<String> pillarElementIds,
            Iterable<? extends RouteElementDetail> elementDetails,
            Optional<Long> additionalRouteStartOffset) {

        return validate(new Route(
                header,
                id,
                resourceId,
                routeTrip,
                startTime,
                startElementId,
                startPosition,
                endElementId,
                endPosition,
                optimizableElementIds,
                nonOptimizableElementIds,
                optionalOptimizableElementIds,
                pillarElementIds,
                elementDetails,
                additionalRouteStartOffset));
    }

    private static Route validate(Route instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractRoute} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     *
     * @param instance The instance to copy
     * @return A copied immutable Route instance
     */
    static Route copyOf(AbstractOptimizationConfig.AbstractRoute instance) {
        if (instance instanceof Route) {
            return (Route) instance;
        }
        return ((Route.Builder) Route.builder())
                .header(instance.header())
                .id(instance.id())
                .resourceId(instance.resourceId())
                .routeTrip(instance.routeTrip())
                .startTime(instance.startTime())
                .startElementId(instance.startElementId())
                .startPosition(instance.startPosition())
                .endElementId(instance.endElementId())
                .endPosition(instance.endPosition())
                .addAllOptimizableElementIds(instance.optimizableElementIds())
                .addAllNonOptimizableElementIds(instance.nonOptimizableElementIds())
                .addAllOptionalOptimizableElementIds(instance.optionalOptimizableElementIds())
                .addAllPillarElementIds(instance.pillarElementIds())
                .addAllElementDetails(instance.elementDetails())
                .isFinalized(instance.isFinalized())
                .isInactive(instance.isInactive())
                .isLockedDown(instance.isLockedDown())
                .pillarLatestEffectiveArrivalOffsetMap(instance.pillarLatestEffectiveArrivalOffsetMap())
                .flags(instance.flags())
                .additionalRouteStartOffset(instance.additionalRouteStartOffset())
                .build();
    }

    /**
     * Creates a builder for {@link Route Route}.
     * <pre>
     * Route.builder()
     *    .header(com.valtavo.jopt.config.types.RouteHeader | java.util.Optional[com.valtavo.jopt.config.types.RouteHeader]) // optional {@link AbstractOptimizationConfig.AbstractRoute#header() header}
     *    .id(int) // required {@link AbstractOptimizationConfig.AbstractRoute#id() id}
     *    .resourceId(String) // required {@link AbstractOptimizationConfig.AbstractRoute#resourceId() resourceId}
     *    .routeTrip(com.valtavo.jopt.config.types.RouteTrip | java.util.Optional[com.valtavo.jopt.config.types.RouteTrip]) // optional {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip}
     *    .startTime(java.time.Instant) // required {@link AbstractOptimizationConfig.AbstractRoute#startTime() startTime}
     *    .startElementId(String) // required {@link AbstractOptimizationConfig.AbstractRoute#startElementId() startElementId}
     *    .startPosition(com.valtavo.jopt.config.types.Position | java.util.Optional[com.valtavo.jopt.config.types.Position]) // optional {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition}
     *    .endElementId(String) // required {@link AbstractOptimizationConfig.AbstractRoute#endElementId() endElementId}
     *    .endPosition(com.valtavo.jopt.config.types.Position | java.util.Optional[com.valtavo.jopt.config.types.Position]) // optional {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition}
     *    .addOptimizableElementIds|addAllOptimizableElementIds(String) // {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} elements
     *    .addNonOptimizableElementIds|addAllNonOptimizableElementIds(String) // {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} elements
     *    .addOptionalOptimizableElementIds|addAllOptionalOptimizableElementIds(String) // {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} elements
     *    .addPillarElementIds|addAllPillarElementIds(String) // {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} elements
     *    .addElementDetails|addAllElementDetails(com.valtavo.jopt.config.types.RouteElementDetail) // {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} elements
     *    .isFinalized(boolean) // optional {@link AbstractOptimizationConfig.AbstractRoute#isFinalized() isFinalized}
     *    .isInactive(boolean) // optional {@link AbstractOptimizationConfig.AbstractRoute#isInactive() isInactive}
     *    .isLockedDown(boolean) // optional {@link AbstractOptimizationConfig.AbstractRoute#isLockedDown() isLockedDown}
     *    .pillarLatestEffectiveArrivalOffsetMap(Map&lt;String, Long&gt;) // optional {@link AbstractOptimizationConfig.AbstractRoute#pillarLatestEffectiveArrivalOffsetMap() pillarLatestEffectiveArrivalOffsetMap}
     *    .flags(List&lt;LogicEntityRouteFlag&gt;) // optional {@link AbstractOptimizationConfig.AbstractRoute#flags() flags}
     *    .additionalRouteStartOffset(long | java.util.Optional[Long]) // optional {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset}
     *    .build();
     * </pre>
     *
     * @return A new Route builder
     */
    public static IdBuildStage builder() {
        return new Builder();
    }


    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    public interface IdBuildStage {

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#id() id} attribute.
         * @param id The value for id
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        ResourceIdBuildStage id(int id);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    public interface ResourceIdBuildStage {

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#resourceId() resourceId} attribute.
         * @param resourceId The value for resourceId
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        StartTimeBuildStage resourceId(String resourceId);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    public interface StartTimeBuildStage {

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#startTime() startTime} attribute.
         * @param startTime The value for startTime
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        StartElementIdBuildStage startTime(Instant startTime);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    public interface StartElementIdBuildStage {

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#startElementId() startElementId} attribute.
         * @param startElementId The value for startElementId
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        EndElementIdBuildStage startElementId(String startElementId);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    public interface EndElementIdBuildStage {

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#endElementId() endElementId} attribute.
         * @param endElementId The value for endElementId
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal endElementId(String endElementId);
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    public interface BuildFinal {

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#header() header} to header.
         * @param header The value for header
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal header(RouteHeader header);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#header() header} to header.
         * @param header The value for header
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal header(Optional<? extends RouteHeader> header);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip} to routeTrip.
         * @param routeTrip The value for routeTrip
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal routeTrip(RouteTrip routeTrip);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip} to routeTrip.
         * @param routeTrip The value for routeTrip
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal routeTrip(Optional<? extends RouteTrip> routeTrip);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition} to startPosition.
         * @param startPosition The value for startPosition
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal startPosition(Position startPosition);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition} to startPosition.
         * @param startPosition The value for startPosition
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal startPosition(Optional<? extends Position> startPosition);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition} to endPosition.
         * @param endPosition The value for endPosition
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal endPosition(Position endPosition);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition} to endPosition.
         * @param endPosition The value for endPosition
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal endPosition(Optional<? extends Position> endPosition);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} list.
         * @param element A optimizableElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addOptimizableElementIds(String element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} list.
         * @param elements An array of optimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addOptimizableElementIds(String... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} list.
         * @param elements An iterable of optimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addAllOptimizableElementIds(Iterable<String> elements);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} list.
         * @param element A nonOptimizableElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addNonOptimizableElementIds(String element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} list.
         * @param elements An array of nonOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addNonOptimizableElementIds(String... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} list.
         * @param elements An iterable of nonOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addAllNonOptimizableElementIds(Iterable<String> elements);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} list.
         * @param element A optionalOptimizableElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addOptionalOptimizableElementIds(String element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} list.
         * @param elements An array of optionalOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addOptionalOptimizableElementIds(String... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} list.
         * @param elements An iterable of optionalOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addAllOptionalOptimizableElementIds(Iterable<String> elements);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} list.
         * @param element A pillarElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addPillarElementIds(String element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} list.
         * @param elements An array of pillarElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addPillarElementIds(String... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} list.
         * @param elements An iterable of pillarElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addAllPillarElementIds(Iterable<String> elements);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} list.
         * @param element A elementDetails element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addElementDetails(RouteElementDetail element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} list.
         * @param elements An array of elementDetails elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addElementDetails(RouteElementDetail... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} list.
         * @param elements An iterable of elementDetails elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal addAllElementDetails(Iterable<? extends RouteElementDetail> elements);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#isFinalized() isFinalized} attribute.
         * @param isFinalized The value for isFinalized
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal isFinalized(boolean isFinalized);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#isInactive() isInactive} attribute.
         * @param isInactive The value for isInactive
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal isInactive(boolean isInactive);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#isLockedDown() isLockedDown} attribute.
         * @param isLockedDown The value for isLockedDown
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal isLockedDown(boolean isLockedDown);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#pillarLatestEffectiveArrivalOffsetMap() pillarLatestEffectiveArrivalOffsetMap} attribute.
         * @param pillarLatestEffectiveArrivalOffsetMap The value for pillarLatestEffectiveArrivalOffsetMap
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal pillarLatestEffectiveArrivalOffsetMap(Map<String, Long> pillarLatestEffectiveArrivalOffsetMap);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#flags() flags} attribute.
         * @param flags The value for flags
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal flags(List<LogicEntityRouteFlag> flags);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset} to additionalRouteStartOffset.
         * @param additionalRouteStartOffset The value for additionalRouteStartOffset
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal additionalRouteStartOffset(long additionalRouteStartOffset);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset} to additionalRouteStartOffset.
         * @param additionalRouteStartOffset The value for additionalRouteStartOffset
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        BuildFinal additionalRouteStartOffset(Optional<Long> additionalRouteStartOffset);

        /**
         * Builds a new {@link Route Route}.
         * @return An immutable instance of Route
         * @throws IllegalStateException if any required attributes are missing
         */
        Route build();
    }

    /**
     * Builds instances of type {@link Route Route}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder
            implements IdBuildStage, ResourceIdBuildStage, StartTimeBuildStage, StartElementIdBuildStage, EndElementIdBuildStage, BuildFinal {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_RESOURCE_ID = 0x2L;
        private static final long INIT_BIT_START_TIME = 0x4L;
        private static final long INIT_BIT_START_ELEMENT_ID = 0x8L;
        private static final long INIT_BIT_END_ELEMENT_ID = 0x10L;
        private static final long OPT_BIT_HEADER = 0x1L;
        private static final long OPT_BIT_ROUTE_TRIP = 0x2L;
        private static final long OPT_BIT_START_POSITION = 0x4L;
        private static final long OPT_BIT_END_POSITION = 0x8L;
        private static final long OPT_BIT_IS_FINALIZED = 0x10L;
        private static final long OPT_BIT_IS_INACTIVE = 0x20L;
        private static final long OPT_BIT_IS_LOCKED_DOWN = 0x40L;
        private static final long OPT_BIT_PILLAR_LATEST_EFFECTIVE_ARRIVAL_OFFSET_MAP = 0x80L;
        private static final long OPT_BIT_FLAGS = 0x100L;
        private static final long OPT_BIT_ADDITIONAL_ROUTE_START_OFFSET = 0x200L;
        private long initBits = 0x1fL;
        private long optBits;

        private @Nullable RouteHeader header;
        private int id;
        private @Nullable String resourceId;
        private @Nullable RouteTrip routeTrip;
        private @Nullable Instant startTime;
        private @Nullable String startElementId;
        private @Nullable Position startPosition;
        private @Nullable String endElementId;
        private @Nullable Position endPosition;
        private ImmutableList.Builder<String> optimizableElementIds = ImmutableList.builder();
        private ImmutableList.Builder<String> nonOptimizableElementIds = ImmutableList.builder();
        private ImmutableList.Builder<String> optionalOptimizableElementIds = ImmutableList.builder();
        private ImmutableList.Builder<String> pillarElementIds = ImmutableList.builder();
        private ImmutableList.Builder<RouteElementDetail> elementDetails = ImmutableList.builder();
        private boolean isFinalized;
        private boolean isInactive;
        private boolean isLockedDown;
        private @Nullable Map<String, Long> pillarLatestEffectiveArrivalOffsetMap;
        private @Nullable List<LogicEntityRouteFlag> flags;
        private @Nullable Long additionalRouteStartOffset;

        private Builder() {
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#header() header} to header.
         * @param header The value for header
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder header(RouteHeader header) {
            checkNotIsSet(headerIsSet(), "header");
            this.header = Objects.requireNonNull(header, "header");
            optBits |= OPT_BIT_HEADER;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#header() header} to header.
         * @param header The value for header
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("header")
        @CanIgnoreReturnValue 
        public final Builder header(Optional<? extends RouteHeader> header) {
            checkNotIsSet(headerIsSet(), "header");
            this.header = header.orElse(null);
            optBits |= OPT_BIT_HEADER;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#id() id} attribute.
         * @param id The value for id
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("id")
        @CanIgnoreReturnValue 
        public final Builder id(int id) {
            checkNotIsSet(idIsSet(), "id");
            this.id = id;
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#resourceId() resourceId} attribute.
         * @param resourceId The value for resourceId
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("resourceId")
        @CanIgnoreReturnValue 
        public final Builder resourceId(String resourceId) {
            checkNotIsSet(resourceIdIsSet(), "resourceId");
            this.resourceId = Objects.requireNonNull(resourceId, "resourceId");
            initBits &= ~INIT_BIT_RESOURCE_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip} to routeTrip.
         * @param routeTrip The value for routeTrip
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder routeTrip(RouteTrip routeTrip) {
            checkNotIsSet(routeTripIsSet(), "routeTrip");
            this.routeTrip = Objects.requireNonNull(routeTrip, "routeTrip");
            optBits |= OPT_BIT_ROUTE_TRIP;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#routeTrip() routeTrip} to routeTrip.
         * @param routeTrip The value for routeTrip
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("routeTrip")
        @CanIgnoreReturnValue 
        public final Builder routeTrip(Optional<? extends RouteTrip> routeTrip) {
            checkNotIsSet(routeTripIsSet(), "routeTrip");
            this.routeTrip = routeTrip.orElse(null);
            optBits |= OPT_BIT_ROUTE_TRIP;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#startTime() startTime} attribute.
         * @param startTime The value for startTime
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("startTime")
        @CanIgnoreReturnValue 
        public final Builder startTime(Instant startTime) {
            checkNotIsSet(startTimeIsSet(), "startTime");
            this.startTime = Objects.requireNonNull(startTime, "startTime");
            initBits &= ~INIT_BIT_START_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#startElementId() startElementId} attribute.
         * @param startElementId The value for startElementId
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("startElementId")
        @CanIgnoreReturnValue 
        public final Builder startElementId(String startElementId) {
            checkNotIsSet(startElementIdIsSet(), "startElementId");
            this.startElementId = Objects.requireNonNull(startElementId, "startElementId");
            initBits &= ~INIT_BIT_START_ELEMENT_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition} to startPosition.
         * @param startPosition The value for startPosition
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder startPosition(Position startPosition) {
            checkNotIsSet(startPositionIsSet(), "startPosition");
            this.startPosition = Objects.requireNonNull(startPosition, "startPosition");
            optBits |= OPT_BIT_START_POSITION;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#startPosition() startPosition} to startPosition.
         * @param startPosition The value for startPosition
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("startPosition")
        @CanIgnoreReturnValue 
        public final Builder startPosition(Optional<? extends Position> startPosition) {
            checkNotIsSet(startPositionIsSet(), "startPosition");
            this.startPosition = startPosition.orElse(null);
            optBits |= OPT_BIT_START_POSITION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#endElementId() endElementId} attribute.
         * @param endElementId The value for endElementId
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("endElementId")
        @CanIgnoreReturnValue 
        public final Builder endElementId(String endElementId) {
            checkNotIsSet(endElementIdIsSet(), "endElementId");
            this.endElementId = Objects.requireNonNull(endElementId, "endElementId");
            initBits &= ~INIT_BIT_END_ELEMENT_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition} to endPosition.
         * @param endPosition The value for endPosition
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder endPosition(Position endPosition) {
            checkNotIsSet(endPositionIsSet(), "endPosition");
            this.endPosition = Objects.requireNonNull(endPosition, "endPosition");
            optBits |= OPT_BIT_END_POSITION;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#endPosition() endPosition} to endPosition.
         * @param endPosition The value for endPosition
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("endPosition")
        @CanIgnoreReturnValue 
        public final Builder endPosition(Optional<? extends Position> endPosition) {
            checkNotIsSet(endPositionIsSet(), "endPosition");
            this.endPosition = endPosition.orElse(null);
            optBits |= OPT_BIT_END_POSITION;
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} list.
         * @param element A optimizableElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addOptimizableElementIds(String element) {
            this.optimizableElementIds.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} list.
         * @param elements An array of optimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addOptimizableElementIds(String... elements) {
            this.optimizableElementIds.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optimizableElementIds() optimizableElementIds} list.
         * @param elements An iterable of optimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addAllOptimizableElementIds(Iterable<String> elements) {
            this.optimizableElementIds.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} list.
         * @param element A nonOptimizableElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addNonOptimizableElementIds(String element) {
            this.nonOptimizableElementIds.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} list.
         * @param elements An array of nonOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addNonOptimizableElementIds(String... elements) {
            this.nonOptimizableElementIds.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#nonOptimizableElementIds() nonOptimizableElementIds} list.
         * @param elements An iterable of nonOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addAllNonOptimizableElementIds(Iterable<String> elements) {
            this.nonOptimizableElementIds.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} list.
         * @param element A optionalOptimizableElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addOptionalOptimizableElementIds(String element) {
            this.optionalOptimizableElementIds.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} list.
         * @param elements An array of optionalOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addOptionalOptimizableElementIds(String... elements) {
            this.optionalOptimizableElementIds.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#optionalOptimizableElementIds() optionalOptimizableElementIds} list.
         * @param elements An iterable of optionalOptimizableElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addAllOptionalOptimizableElementIds(Iterable<String> elements) {
            this.optionalOptimizableElementIds.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} list.
         * @param element A pillarElementIds element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addPillarElementIds(String element) {
            this.pillarElementIds.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} list.
         * @param elements An array of pillarElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addPillarElementIds(String... elements) {
            this.pillarElementIds.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#pillarElementIds() pillarElementIds} list.
         * @param elements An iterable of pillarElementIds elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addAllPillarElementIds(Iterable<String> elements) {
            this.pillarElementIds.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} list.
         * @param element A elementDetails element
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addElementDetails(RouteElementDetail element) {
            this.elementDetails.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} list.
         * @param elements An array of elementDetails elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addElementDetails(RouteElementDetail... elements) {
            this.elementDetails.add(elements);
            return this;
        }


        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractRoute#elementDetails() elementDetails} list.
         * @param elements An iterable of elementDetails elements
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder addAllElementDetails(Iterable<? extends RouteElementDetail> elements) {
            this.elementDetails.addAll(elements);
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#isFinalized() isFinalized} attribute.
         * @param isFinalized The value for isFinalized
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("isFinalized")
        @CanIgnoreReturnValue 
        public final Builder isFinalized(boolean isFinalized) {
            checkNotIsSet(isFinalizedIsSet(), "isFinalized");
            this.isFinalized = isFinalized;
            optBits |= OPT_BIT_IS_FINALIZED;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#isInactive() isInactive} attribute.
         * @param isInactive The value for isInactive
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("isInactive")
        @CanIgnoreReturnValue 
        public final Builder isInactive(boolean isInactive) {
            checkNotIsSet(isInactiveIsSet(), "isInactive");
            this.isInactive = isInactive;
            optBits |= OPT_BIT_IS_INACTIVE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#isLockedDown() isLockedDown} attribute.
         * @param isLockedDown The value for isLockedDown
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("isLockedDown")
        @CanIgnoreReturnValue 
        public final Builder isLockedDown(boolean isLockedDown) {
            checkNotIsSet(isLockedDownIsSet(), "isLockedDown");
            this.isLockedDown = isLockedDown;
            optBits |= OPT_BIT_IS_LOCKED_DOWN;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#pillarLatestEffectiveArrivalOffsetMap() pillarLatestEffectiveArrivalOffsetMap} attribute.
         * @param pillarLatestEffectiveArrivalOffsetMap The value for pillarLatestEffectiveArrivalOffsetMap
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("pillarLatestEffectiveArrivalOffsetMap")
        @CanIgnoreReturnValue 
        public final Builder pillarLatestEffectiveArrivalOffsetMap(Map<String, Long> pillarLatestEffectiveArrivalOffsetMap) {
            checkNotIsSet(pillarLatestEffectiveArrivalOffsetMapIsSet(), "pillarLatestEffectiveArrivalOffsetMap");
            this.pillarLatestEffectiveArrivalOffsetMap = Objects.requireNonNull(pillarLatestEffectiveArrivalOffsetMap, "pillarLatestEffectiveArrivalOffsetMap");
            optBits |= OPT_BIT_PILLAR_LATEST_EFFECTIVE_ARRIVAL_OFFSET_MAP;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractRoute#flags() flags} attribute.
         * @param flags The value for flags
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("flags")
        @CanIgnoreReturnValue 
        public final Builder flags(List<LogicEntityRouteFlag> flags) {
            checkNotIsSet(flagsIsSet(), "flags");
            this.flags = Objects.requireNonNull(flags, "flags");
            optBits |= OPT_BIT_FLAGS;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset} to additionalRouteStartOffset.
         * @param additionalRouteStartOffset The value for additionalRouteStartOffset
         * @return {@code this} builder for chained invocation
         * @return reference to {@code this} back
         */
        @CanIgnoreReturnValue 
        public final Builder additionalRouteStartOffset(long additionalRouteStartOffset) {
            checkNotIsSet(additionalRouteStartOffsetIsSet(), "additionalRouteStartOffset");
            this.additionalRouteStartOffset = additionalRouteStartOffset;
            optBits |= OPT_BIT_ADDITIONAL_ROUTE_START_OFFSET;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractRoute#additionalRouteStartOffset() additionalRouteStartOffset} to additionalRouteStartOffset.
         * @param additionalRouteStartOffset The value for additionalRouteStartOffset
         * @return {@code this} builder for use in a chained invocation
         * @return reference to {@code this} back
         */
        @JsonProperty("additionalRouteStartOffset")
        @CanIgnoreReturnValue 
        public final Builder additionalRouteStartOffset(Optional<Long> additionalRouteStartOffset) {
            checkNotIsSet(additionalRouteStartOffsetIsSet(), "additionalRouteStartOffset");
            this.additionalRouteStartOffset = additionalRouteStartOffset.orElse(null);
            optBits |= OPT_BIT_ADDITIONAL_ROUTE_START_OFFSET;
            return this;
        }

        /**
         * Builds a new {@link Route Route}.
         * @return An immutable instance of Route
         * @throws IllegalStateException if any required attributes are missing
         */
        public Route build() {
            checkRequiredAttributes();
            return Route.validate(new Route(this));
        }

        private boolean headerIsSet() {
            return (optBits & OPT_BIT_HEADER) != 0;
        }

        private boolean routeTripIsSet() {
            return (optBits & OPT_BIT_ROUTE_TRIP) != 0;
        }

        private boolean startPositionIsSet() {
            return (optBits & OPT_BIT_START_POSITION) != 0;
        }

        private boolean endPositionIsSet() {
            return (optBits & OPT_BIT_END_POSITION) != 0;
        }

        private boolean isFinalizedIsSet() {
            return (optBits & OPT_BIT_IS_FINALIZED) != 0;
        }

        private boolean isInactiveIsSet() {
            return (optBits & OPT_BIT_IS_INACTIVE) != 0;
        }

        private boolean isLockedDownIsSet() {
            return (optBits & OPT_BIT_IS_LOCKED_DOWN) != 0;
        }

        private boolean pillarLatestEffectiveArrivalOffsetMapIsSet() {
            return (optBits & OPT_BIT_PILLAR_LATEST_EFFECTIVE_ARRIVAL_OFFSET_MAP) != 0;
        }

        private boolean flagsIsSet() {
            return (optBits & OPT_BIT_FLAGS) != 0;
        }

        private boolean additionalRouteStartOffsetIsSet() {
            return (optBits & OPT_BIT_ADDITIONAL_ROUTE_START_OFFSET) != 0;
        }

        private boolean idIsSet() {
            return (initBits & INIT_BIT_ID) == 0;
        }

        private boolean resourceIdIsSet() {
            return (initBits & INIT_BIT_RESOURCE_ID) == 0;
        }

        private boolean startTimeIsSet() {
            return (initBits & INIT_BIT_START_TIME) == 0;
        }

        private boolean startElementIdIsSet() {
            return (initBits & INIT_BIT_START_ELEMENT_ID) == 0;
        }

        private boolean endElementIdIsSet() {
            return (initBits & INIT_BIT_END_ELEMENT_ID) == 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of Route is strict, attribute is already set: " + name);
        }

        private void checkRequiredAttributes() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!idIsSet()) attributes.add("id");
            if (!resourceIdIsSet()) attributes.add("resourceId");
            if (!startTimeIsSet()) attributes.add("startTime");
            if (!startElementIdIsSet()) attributes.add("startElementId");
            if (!endElementIdIsSet()) attributes.add("endElementId");
            return "Cannot build Route, some of required attributes are not set " + attributes;
        }
    }

    /**
     * @deprecated
     *     This is an immutables internal class.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractRoute", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractRoute {
        @Nullable Optional<RouteHeader> header = Optional.empty();
        boolean headerIsSet;
        int id;
        boolean idIsSet;
        @Nullable String resourceId;
        @Nullable Optional<RouteTrip> routeTrip = Optional.empty();
        boolean routeTripIsSet;
        @Nullable Instant startTime;
        @Nullable String startElementId;
        @Nullable Optional<Position> startPosition = Optional.empty();
        boolean startPositionIsSet;
        @Nullable String endElementId;
        @Nullable Optional<Position> endPosition = Optional.empty();
        boolean endPositionIsSet;
        @Nullable List<String> optimizableElementIds = ImmutableList.of();
        @Nullable List<String> nonOptimizableElementIds = ImmutableList.of();
        @Nullable List<String> optionalOptimizableElementIds = ImmutableList.of();
        @Nullable List<String> pillarElementIds = ImmutableList.of();
        @Nullable List<RouteElementDetail> elementDetails = ImmutableList.of();
        boolean isFinalized;
        boolean isFinalizedIsSet;
        boolean isInactive;
        boolean isInactiveIsSet;
        boolean isLockedDown;
        boolean isLockedDownIsSet;
        @Nullable Map<String, Long> pillarLatestEffectiveArrivalOffsetMap;
        boolean pillarLatestEffectiveArrivalOffsetMapIsSet;
        @Nullable List<LogicEntityRouteFlag> flags;
        boolean flagsIsSet;
        @Nullable Optional<Long> additionalRouteStartOffset = Optional.empty();
        boolean additionalRouteStartOffsetIsSet;

        @JsonProperty("header")
        public final void setHeader(Optional<RouteHeader> header) {
            this.header = header;
            this.headerIsSet = true;
        }

        @JsonProperty("id")
        public final void setId(int id) {
            this.id = id;
            this.idIsSet = true;
        }

        @JsonProperty("resourceId")
        public final void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        @JsonProperty("routeTrip")
        public final void setRouteTrip(Optional<RouteTrip> routeTrip) {
            this.routeTrip = routeTrip;
            this.routeTripIsSet = true;
        }

        @JsonProperty("startTime")
        public final void setStartTime(Instant startTime) {
            this.startTime = startTime;
        }

        @JsonProperty("startElementId")
        public final void setStartElementId(String startElementId) {
            this.startElementId = startElementId;
        }

        @JsonProperty("startPosition")
        public final void setStartPosition(Optional<Position> startPosition) {
            this.startPosition = startPosition;
            this.startPositionIsSet = true;
        }

        @JsonProperty("endElementId")
        public final void setEndElementId(String endElementId) {
            this.endElementId = endElementId;
        }

        @JsonProperty("endPosition")
        public final void setEndPosition(Optional<Position> endPosition) {
            this.endPosition = endPosition;
            this.endPositionIsSet = true;
        }

        @JsonProperty("optimizableElementIds")
        public final void setOptimizableElementIds(List<String> optimizableElementIds) {
            this.optimizableElementIds = optimizableElementIds;
        }

        @JsonProperty("nonOptimizableElementIds")
        public final void setNonOptimizableElementIds(List<String> nonOptimizableElementIds) {
            this.nonOptimizableElementIds = nonOptimizableElementIds;
        }

        @JsonProperty("optionalOptimizableElementIds")
        public final void setOptionalOptimizableElementIds(List<String> optionalOptimizableElementIds) {
            this.optionalOptimizableElementIds = optionalOptimizableElementIds;
        }

        @JsonProperty("pillarElementIds")
        public final void setPillarElementIds(List<String> pillarElementIds) {
            this.pillarElementIds = pillarElementIds;
        }

        @JsonProperty("elementDetails")
        public final void setElementDetails(List<RouteElementDetail> elementDetails) {
            this.elementDetails = elementDetails;
        }

        @JsonProperty("isFinalized")
        public final void setIsFinalized(boolean isFinalized) {
            this.isFinalized = isFinalized;
            this.isFinalizedIsSet = true;
        }

        @JsonProperty("isInactive")
        public final void setIsInactive(boolean isInactive) {
            this.isInactive = isInactive;
            this.isInactiveIsSet = true;
        }

        @JsonProperty("isLockedDown")
        public final void setIsLockedDown(boolean isLockedDown) {
            this.isLockedDown = isLockedDown;
            this.isLockedDownIsSet = true;
        }

        @JsonProperty("pillarLatestEffectiveArrivalOffsetMap")
        public final void setPillarLatestEffectiveArrivalOffsetMap(Map<String, Long> pillarLatestEffectiveArrivalOffsetMap) {
            this.pillarLatestEffectiveArrivalOffsetMap = pillarLatestEffectiveArrivalOffsetMap;
            this.pillarLatestEffectiveArrivalOffsetMapIsSet = true;
        }

        @JsonProperty("flags")
        public final void setFlags(List<LogicEntityRouteFlag> flags) {
            this.flags = flags;
            this.flagsIsSet = true;
        }

        @JsonProperty("additionalRouteStartOffset")
        public final void setAdditionalRouteStartOffset(Optional<Long> additionalRouteStartOffset) {
            this.additionalRouteStartOffset = additionalRouteStartOffset;
            this.additionalRouteStartOffsetIsSet = true;
        }

        @Override
        public Optional<RouteHeader> header() { throw new UnsupportedOperationException(); }
        @Override
        public int id() { throw new UnsupportedOperationException(); }
        @Override
        public String resourceId() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<RouteTrip> routeTrip() { throw new UnsupportedOperationException(); }
        @Override
        public Instant startTime() { throw new UnsupportedOperationException(); }
        @Override
        public String startElementId() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Position> startPosition() { throw new UnsupportedOperationException(); }
        @Override
        public String endElementId() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Position> endPosition() { throw new UnsupportedOperationException(); }
        @Override
        public List<String> optimizableElementIds() { throw new UnsupportedOperationException(); }
        @Override
        public List<String> nonOptimizableElementIds() { throw new UnsupportedOperationException(); }
        @Override
        public List<String> optionalOptimizableElementIds() { throw new UnsupportedOperationException(); }
        @Override
        public List<String> pillarElementIds() { throw new UnsupportedOperationException(); }
        @Override
        public List<RouteElementDetail> elementDetails() { throw new UnsupportedOperationException(); }
        @Override
        public boolean isFinalized() { throw new UnsupportedOperationException(); }
        @Override
        public boolean isInactive() { throw new UnsupportedOperationException(); }
        @Override
        public boolean isLockedDown() { throw new UnsupportedOperationException(); }
        @Override
        public Map<String, Long> pillarLatestEffectiveArrivalOffsetMap() { throw new UnsupportedOperationException(); }
        @Override
        public List<LogicEntityRouteFlag> flags() { throw new UnsupportedOperationException(); }
        @Override
        public Optional<Long> additionalRouteStartOffset() { throw new UnsupportedOperationException(); }
        @Override
        @JsonIgnore
        public List<String> allElementsIds() { throw new UnsupportedOperationException(); }
    }
}
