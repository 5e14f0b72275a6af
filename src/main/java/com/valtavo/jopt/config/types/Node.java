package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
@Immutable
public final class Node extends AbstractOptimizationConfig.AbstractNode {
    private final String id;
    private final @Nullable String extraInfo;
    private final @Nullable String locationId;
    private final @Nullable String constraintAliasId;
    private final NodeType type;
    private final ImmutableList<OpeningHours> openingHours;
    private final Duration visitDuration;
    private final ImmutableList<Constraint> constraints;
    private final @Nullable OfferedNode offeredNode;
    private final @Nullable LoadDimension loadDimension;
    private final ImmutableList<Double> load;
    private final ImmutableList<Qualification> qualifications;
    private final @Nullable Long lockdownTime;
    private final Double fixCost;
    private final int priority;
    private final int priorityFirst;
    private final int priorityLast;
    private final boolean isStayNode;
    private final boolean isWorkNode;
    private final boolean isUnassigned;
    private final boolean isWaitOnEarlyArrival;
    private final boolean isWaitOnEarlyArrivalFirstNode;
    private final boolean isOpeningHoursIncludesDuration;
    private final boolean isOptional;
    private final boolean isCausingIdleTimeCost;
    private final boolean isOptimizable;
    private final NodeColor nodeColor;
    private final int minAutoFilterProtectedExecutions;
    private final @Nullable INodeDepot nodeDepot;
    private final boolean routeDependentVisitDuration;
    private final boolean allowMoveToReduceFlexTime;
    private final Duration minVisitDuration;
    private final Duration jointVisitDuration;
    private final @Nullable Duration returnStartDuration;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    private transient volatile InitShim initShim = new InitShim();

    /**
     * The id of the node
     */
    @Override
    @JsonProperty("id")
    public final String id() {
        return this.id;
    }

    /**
     * Optional extra info
     */
    @Override
    @JsonProperty("extraInfo")
    public final Optional<String> extraInfo() {
        return Optional.ofNullable(this.extraInfo);
    }

    /**
     * The id of the location of the node
     */
    @Override
    @JsonProperty("locationId")
    public final Optional<String> locationId() {
        return Optional.ofNullable(this.locationId);
    }

    /**
     * The id of a node constraint alias
     */
    @Override
    @JsonProperty("constraintAliasId")
    public final Optional<String> constraintAliasId() {
        return Optional.ofNullable(this.constraintAliasId);
    }

    /**
     * Type of the node
     */
    @Override
    @JsonProperty("type")
    public final NodeType type() {
        return this.type;
    }

    /**
     * Opening hours of the node
     */
    @Override
    @JsonProperty("openingHours")
    public final ImmutableList<OpeningHours> openingHours() {
        return this.openingHours;
    }

    /**
     * Visit duration of the node
     */
    @Override
    @JsonProperty("visitDuration")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Duration visitDuration() {
        return this.visitDuration;
    }

    /**
     * List of node constraints
     */
    @Override
    @JsonProperty("constraints")
    public final ImmutableList<Constraint> constraints() {
        return this.constraints;
    }

    /**
     * The offered node
     */
    @Override
    @JsonProperty("offeredNode")
    public final Optional<OfferedNode> offeredNode() {
        return Optional.ofNullable(this.offeredNode);
    }

    /**
     * The load dimension of the node
     */
    @Override
    @JsonProperty("loadDimension")
    public final Optional<LoadDimension> loadDimension() {
        return Optional.ofNullable(this.loadDimension);
    }

    /**
     * Load values of the node
     */
    @Override
    @JsonProperty("load")
    public final ImmutableList<Double> load() {
        return this.load;
    }

    /**
     * Qualifications associated with the node
     */
    @Override
    @JsonProperty("qualifications")
    public final ImmutableList<Qualification> qualifications() {
        return this.qualifications;
    }

    /**
     * Node lockdown time
     */
    @Override
    @JsonProperty("lockdownTime")
    public final Optional<Long> lockdownTime() {
        return Optional.ofNullable(this.lockdownTime);
    }

    /**
     * Fix cost of the node
     */
    @Override
    @JsonProperty("fixCost")
    public final Double fixCost() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.fixCost()
                : this.fixCost;
    }

    /**
     * Priority of the node
     */
    @Override
    @JsonProperty("priority")
    public final int priority() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.priority()
                : this.priority;
    }

    /**
     * The priorityFirst value of the node
     */
    @Override
    @JsonProperty("priorityFirst")
    public final int priorityFirst() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.priorityFirst()
                : this.priorityFirst;
    }

    /**
     * The priorityLast value of the node
     */
    @Override
    @JsonProperty("priorityLast")
    public final int priorityLast() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.priorityLast()
                : this.priorityLast;
    }

    /**
     * Flag indicating stay node type
     */
    @Override
    @JsonProperty("isStayNode")
    public final boolean isStayNode() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isStayNode()
                : this.isStayNode;
    }

    /**
     * Flag indicating work node type
     */
    @Override
    @JsonProperty("isWorkNode")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final boolean isWorkNode() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isWorkNode()
                : this.isWorkNode;
    }

    /**
     * Flag indicating unassigned node type
     */
    @Override
    @JsonProperty("isUnassigned")
    public final boolean isUnassigned() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isUnassigned()
                : this.isUnassigned;
    }

    /**
     * Flag indicating whether to wait at early arrival for this node
     */
    @Override
    @JsonProperty("isWaitOnEarlyArrival")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final boolean isWaitOnEarlyArrival() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isWaitOnEarlyArrival()
                : this.isWaitOnEarlyArrival;
    }

    /**
     * Flag indicating whether to wait at early arrival if this node is the first node
     */
    @Override
    @JsonProperty("isWaitOnEarlyArrivalFirstNode")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
    public final boolean isWaitOnEarlyArrivalFirstNode() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isWaitOnEarlyArrivalFirstNode()
                : this.isWaitOnEarlyArrivalFirstNode;
    }

    /**
     * Flag indicating that the opening hours include the duration
     */
    @Override
    @JsonProperty("isOpeningHoursIncludesDuration")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final boolean isOpeningHoursIncludesDuration() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isOpeningHoursIncludesDuration()
                : this.isOpeningHoursIncludesDuration;
    }

    /**
     * Flag indicating that a node is optional
     */
    @Override
    @JsonProperty("isOptional")
    public final boolean isOptional() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isOptional()
                : this.isOptional;
    }

    /**
     * Flag to control whether or not this node shall be attributed idle time cost
     */
    @Override
    @JsonProperty("isCausingIdleTimeCost")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final boolean isCausingIdleTimeCost() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isCausingIdleTimeCost()
                : this.isCausingIdleTimeCost;
    }

    /**
     * Flag indicating that the node could be moved as part of the optimization
     */
    @Override
    @JsonProperty("isOptimizable")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final boolean isOptimizable() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isOptimizable()
                : this.isOptimizable;
    }

    /**
     * The color of the node
     */
    @Override
    @JsonProperty("nodeColor")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultNodeColorFilter.class)
    public final NodeColor nodeColor() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.nodeColor()
                : this.nodeColor;
    }

    /**
     * Minimum number of auto filter protected executions
     */
    @Override
    @JsonProperty("minAutoFilterProtectedExecutions")
    public final int minAutoFilterProtectedExecutions() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.minAutoFilterProtectedExecutions()
                : this.minAutoFilterProtectedExecutions;
    }

    /**
     * The depot of this node
     */
    @Override
    @JsonProperty("nodeDepot")
    public final Optional<INodeDepot> nodeDepot() {
        return Optional.ofNullable(this.nodeDepot);
    }

    /**
     * Whether the visit duration is route dependent
     */
    @Override
    @JsonProperty("routeDependentVisitDuration")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
    public final boolean routeDependentVisitDuration() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.routeDependentVisitDuration()
                : this.routeDependentVisitDuration;
    }

    /**
     * Allow this node to be moved in order to reduce flex time
     */
    @Override
    @JsonProperty("allowMoveToReduceFlexTime")
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
    public final boolean allowMoveToReduceFlexTime() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.allowMoveToReduceFlexTime()
                : this.allowMoveToReduceFlexTime;
    }

    /**
     * Minimum visit duration.
     */
    @Override
    @JsonProperty("minVisitDuration")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDuration2SecondsFilter.class)
    public final Duration minVisitDuration() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.minVisitDuration()
                : this.minVisitDuration;
    }

    /**
     * Joint visit duration
     */
    @Override
    @JsonProperty("jointVisitDuration")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
    public final Duration jointVisitDuration() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.jointVisitDuration()
                : this.jointVisitDuration;
    }

    /**
     * Optional return start duration
     */
    @Override
    @JsonProperty("returnStartDuration")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Optional<Duration> returnStartDuration() {
        return Optional.ofNullable(this.returnStartDuration);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#id() id} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for id
     * @return A modified copy of the {@code this} object
     */
    public final Node withId(String value) {
        String newValue = Objects.requireNonNull(value, "id");
        if (this.id.equals(newValue)) return this;
        return validate(new Node(
                newValue,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#extraInfo() extraInfo} attribute.
     * An equality check is used on non primitive types to prevent copying of the same value by returning {@code this}.
     * @param value A new value for extraInfo
     * @return A modified copy of the {@code this} object
     */
    public final Node withExtraInfo(String value) {
        String newValue = Objects.requireNonNull(value, "extraInfo");
        if (Objects.equals(this.extraInfo, newValue)) return this;
        return validate(new Node(
                this.id,
                newValue,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#extraInfo() extraInfo} attribute.
     * An equality check is used on non primitive types to prevent copying of the same value by returning {@code this}.
     * @param optional A value for extraInfo
     * @return A modified copy of {@code this} object
     */
    public final Node withExtraInfo(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.extraInfo, value)) return this;
        return validate(new Node(
                this.id,
                value,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#locationId() locationId} attribute.
     * An equality check is used on non primitive types to prevent copying of the same value by returning {@code this}.
     * @param value A new value for locationId
     * @return A modified copy of the {@code this} object
     */
    public final Node withLocationId(String value) {
        String newValue = Objects.requireNonNull(value, "locationId");
        if (Objects.equals(this.locationId, newValue)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                newValue,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#locationId() locationId} attribute.
     * An equality check is used on non primitive types to prevent copying of the same value by returning {@code this}.
     * @param optional A value for locationId
     * @return A modified copy of {@code this} object
     */
    public final Node withLocationId(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.locationId, value)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                value,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#constraintAliasId() constraintAliasId} attribute.
     * An equality check is used on non primitive types to prevent copying of the same value by returning {@code this}.
     * @param value A new value for constraintAliasId
     * @return A modified copy of the {@code this} object
     */
    public final Node withConstraintAliasId(String value) {
        String newValue = Objects.requireNonNull(value, "constraintAliasId");
        if (Objects.equals(this.constraintAliasId, newValue)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                newValue,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#constraintAliasId() constraintAliasId} attribute.
     * An equality check is used on non primitive types to prevent copying of the same value by returning {@code this}.
     * @param optional A value for constraintAliasId
     * @return A modified copy of {@code this} object
     */
    public final Node withConstraintAliasId(Optional<String> optional) {
        String value = optional.orElse(null);
        if (Objects.equals(this.constraintAliasId, value)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                value,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#type() type} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for type
     * @return A modified copy of the {@code this} object
     */
    public final Node withType(NodeType value) {
        if (this.type == value) return this;
        NodeType newValue = Objects.requireNonNull(value, "type");
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                newValue,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withOpeningHours(OpeningHours... elements) {
        ImmutableList<OpeningHours> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                newValue,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of openingHours elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withOpeningHours(Iterable<? extends OpeningHours> elements) {
        if (this.openingHours == elements) return this;
        ImmutableList<OpeningHours> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                newValue,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#visitDuration() visitDuration} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for visitDuration
     * @return A modified copy of the {@code this} object
     */
    public final Node withVisitDuration(Duration value) {
        if (this.visitDuration == value) return this;
        Duration newValue = Objects.requireNonNull(value, "visitDuration");
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                newValue,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withConstraints(Constraint... elements) {
        ImmutableList<Constraint> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                newValue,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of constraints elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withConstraints(Iterable<? extends Constraint> elements) {
        if (this.constraints == elements) return this;
        ImmutableList<Constraint> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                newValue,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#offeredNode() offeredNode} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for offeredNode
     * @return A modified copy of the {@code this} object
     */
    public final Node withOfferedNode(OfferedNode value) {
        OfferedNode newValue = Objects.requireNonNull(value, "offeredNode");
        if (this.offeredNode == newValue) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                newValue,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#offeredNode() offeredNode} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for offeredNode
     * @return A modified copy of {@code this} object
     */
    public final Node withOfferedNode(Optional<? extends OfferedNode> optional) {
        OfferedNode value = optional.orElse(null);
        if (this.offeredNode == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                value,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#loadDimension() loadDimension} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for loadDimension
     * @return A modified copy of the {@code this} object
     */
    public final Node withLoadDimension(LoadDimension value) {
        LoadDimension newValue = Objects.requireNonNull(value, "loadDimension");
        if (this.loadDimension == newValue) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                newValue,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#loadDimension() loadDimension} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for loadDimension
     * @return A modified copy of {@code this} object
     */
    public final Node withLoadDimension(Optional<? extends LoadDimension> optional) {
        LoadDimension value = optional.orElse(null);
        if (this.loadDimension == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                value,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#load() load}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withLoad(double... elements) {
        ImmutableList<Double> newValue = ImmutableList.copyOf(Doubles.asList(elements));
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                newValue,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#load() load}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of load elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withLoad(Iterable<Double> elements) {
        if (this.load == elements) return this;
        ImmutableList<Double> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                newValue,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications}.
     * @param elements The elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withQualifications(Qualification... elements) {
        ImmutableList<Qualification> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                newValue,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications}.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param elements An iterable of qualifications elements to set
     * @return A modified copy of {@code this} object
     */
    public final Node withQualifications(Iterable<? extends Qualification> elements) {
        if (this.qualifications == elements) return this;
        ImmutableList<Qualification> newValue = ImmutableList.copyOf(elements);
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                newValue,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#lockdownTime() lockdownTime} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for lockdownTime
     * @return A modified copy of the {@code this} object
     */
    public final Node withLockdownTime(long value) {
        Long newValue = Long.valueOf(value);
        if (Objects.equals(this.lockdownTime, newValue)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                newValue,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#lockdownTime() lockdownTime} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for lockdownTime
     * @return A modified copy of {@code this} object
     */
    public final Node withLockdownTime(Optional<Long> optional) {
        Long value = optional.orElse(null);
        if (Objects.equals(this.lockdownTime, value)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                value,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#fixCost() fixCost} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for fixCost
     * @return A modified copy of the {@code this} object
     */
    public final Node withFixCost(Double value) {
        Double newValue = Objects.requireNonNull(value, "fixCost");
        if (this.fixCost.equals(newValue)) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                newValue,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#priority() priority} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for priority
     * @return A modified copy of the {@code this} object
     */
    public final Node withPriority(int value) {
        if (this.priority == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                value,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#priorityFirst() priorityFirst} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for priorityFirst
     * @return A modified copy of the {@code this} object
     */
    public final Node withPriorityFirst(int value) {
        if (this.priorityFirst == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                value,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#priorityLast() priorityLast} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for priorityLast
     * @return A modified copy of the {@code this} object
     */
    public final Node withPriorityLast(int value) {
        if (this.priorityLast == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                value,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isStayNode() isStayNode} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isStayNode
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsStayNode(boolean value) {
        if (this.isStayNode == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                value,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isWorkNode() isWorkNode} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isWorkNode
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsWorkNode(boolean value) {
        if (this.isWorkNode == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                value,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isUnassigned() isUnassigned} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isUnassigned
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsUnassigned(boolean value) {
        if (this.isUnassigned == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                value,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isWaitOnEarlyArrival() isWaitOnEarlyArrival} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isWaitOnEarlyArrival
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsWaitOnEarlyArrival(boolean value) {
        if (this.isWaitOnEarlyArrival == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                value,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isWaitOnEarlyArrivalFirstNode() isWaitOnEarlyArrivalFirstNode} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isWaitOnEarlyArrivalFirstNode
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsWaitOnEarlyArrivalFirstNode(boolean value) {
        if (this.isWaitOnEarlyArrivalFirstNode == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                value,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isOpeningHoursIncludesDuration() isOpeningHoursIncludesDuration} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isOpeningHoursIncludesDuration
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsOpeningHoursIncludesDuration(boolean value) {
        if (this.isOpeningHoursIncludesDuration == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                value,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isOptional() isOptional} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isOptional
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsOptional(boolean value) {
        if (this.isOptional == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                value,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isCausingIdleTimeCost() isCausingIdleTimeCost} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isCausingIdleTimeCost
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsCausingIdleTimeCost(boolean value) {
        if (this.isCausingIdleTimeCost == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                value,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#isOptimizable() isOptimizable} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isOptimizable
     * @return A modified copy of the {@code this} object
     */
    public final Node withIsOptimizable(boolean value) {
        if (this.isOptimizable == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                value,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#nodeColor() nodeColor} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nodeColor
     * @return A modified copy of the {@code this} object
     */
    public final Node withNodeColor(NodeColor value) {
        if (this.nodeColor == value) return this;
        NodeColor newValue = Objects.requireNonNull(value, "nodeColor");
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                newValue,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#minAutoFilterProtectedExecutions() minAutoFilterProtectedExecutions} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for minAutoFilterProtectedExecutions
     * @return A modified copy of the {@code this} object
     */
    public final Node withMinAutoFilterProtectedExecutions(int value) {
        if (this.minAutoFilterProtectedExecutions == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                value,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#nodeDepot() nodeDepot} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for nodeDepot
     * @return A modified copy of the {@code this} object
     */
    public final Node withNodeDepot(INodeDepot value) {
        INodeDepot newValue = Objects.requireNonNull(value, "nodeDepot");
        if (this.nodeDepot == newValue) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                newValue,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#nodeDepot() nodeDepot} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for nodeDepot
     * @return A modified copy of {@code this} object
     */
    public final Node withNodeDepot(Optional<? extends INodeDepot> optional) {
        INodeDepot value = optional.orElse(null);
        if (this.nodeDepot == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                value,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#routeDependentVisitDuration() routeDependentVisitDuration} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for routeDependentVisitDuration
     * @return A modified copy of the {@code this} object
     */
    public final Node withRouteDependentVisitDuration(boolean value) {
        if (this.routeDependentVisitDuration == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                value,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#allowMoveToReduceFlexTime() allowMoveToReduceFlexTime} attribute.
     * A primitive equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for allowMoveToReduceFlexTime
     * @return A modified copy of the {@code this} object
     */
    public final Node withAllowMoveToReduceFlexTime(boolean value) {
        if (this.allowMoveToReduceFlexTime == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                value,
                this.minVisitDuration,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#minVisitDuration() minVisitDuration} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for minVisitDuration
     * @return A modified copy of the {@code this} object
     */
    public final Node withMinVisitDuration(Duration value) {
        if (this.minVisitDuration == value) return this;
        Duration newValue = Objects.requireNonNull(value, "minVisitDuration");
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                newValue,
                this.jointVisitDuration,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#jointVisitDuration() jointVisitDuration} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for jointVisitDuration
     * @return A modified copy of the {@code this} object
     */
    public final Node withJointVisitDuration(Duration value) {
        if (this.jointVisitDuration == value) return this;
        Duration newValue = Objects.requireNonNull(value, "jointVisitDuration");
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                newValue,
                this.returnStartDuration));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNode#returnStartDuration() returnStartDuration} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for returnStartDuration
     * @return A modified copy of the {@code this} object
     */
    public final Node withReturnStartDuration(Duration value) {
        Duration newValue = Objects.requireNonNull(value, "returnStartDuration");
        if (this.returnStartDuration == newValue) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                newValue));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractNode#returnStartDuration() returnStartDuration} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for returnStartDuration
     * @return A modified copy of {@code this} object
     */
    public final Node withReturnStartDuration(Optional<? extends Duration> optional) {
        Duration value = optional.orElse(null);
        if (this.returnStartDuration == value) return this;
        return validate(new Node(
                this.id,
                this.extraInfo,
                this.locationId,
                this.constraintAliasId,
                this.type,
                this.openingHours,
                this.visitDuration,
                this.constraints,
                this.offeredNode,
                this.loadDimension,
                this.load,
                this.qualifications,
                this.lockdownTime,
                this.fixCost,
                this.priority,
                this.priorityFirst,
                this.priorityLast,
                this.isStayNode,
                this.isWorkNode,
                this.isUnassigned,
                this.isWaitOnEarlyArrival,
                this.isWaitOnEarlyArrivalFirstNode,
                this.isOpeningHoursIncludesDuration,
                this.isOptional,
                this.isCausingIdleTimeCost,
                this.isOptimizable,
                this.nodeColor,
                this.minAutoFilterProtectedExecutions,
                this.nodeDepot,
                this.routeDependentVisitDuration,
                this.allowMoveToReduceFlexTime,
                this.minVisitDuration,
                this.jointVisitDuration,
                value));
    }

    /**
     * This instance is equal to all instances of {@code Node} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof Node
            && equalTo(0, (Node) another);
    }

    private boolean equalTo(int synthetic, Node another) {
        return this.id.equals(another.id)
            && Objects.equals(this.extraInfo, another.extraInfo)
            && Objects.equals(this.locationId, another.locationId)
            && Objects.equals(this.constraintAliasId, another.constraintAliasId)
            && this.type.equals(another.type)
            && this.openingHours.equals(another.openingHours)
            && this.visitDuration.equals(another.visitDuration)
            && this.constraints.equals(another.constraints)
            && Objects.equals(this.offeredNode, another.offeredNode)
            && Objects.equals(this.loadDimension, another.loadDimension)
            && this.load.equals(another.load)
            && this.qualifications.equals(another.qualifications)
            && Objects.equals(this.lockdownTime, another.lockdownTime)
            && this.fixCost.equals(another.fixCost)
            && this.priority == another.priority
            && this.priorityFirst == another.priorityFirst
            && this.priorityLast == another.priorityLast
            && this.isStayNode == another.isStayNode
            && this.isWorkNode == another.isWorkNode
            && this.isUnassigned == another.isUnassigned
            && this.isWaitOnEarlyArrival == another.isWaitOnEarlyArrival
            && this.isWaitOnEarlyArrivalFirstNode == another.isWaitOnEarlyArrivalFirstNode
            && this.isOpeningHoursIncludesDuration == another.isOpeningHoursIncludesDuration
            && this.isOptional == another.isOptional
            && this.isCausingIdleTimeCost == another.isCausingIdleTimeCost
            && this.isOptimizable == another.isOptimizable
            && this.nodeColor.equals(another.nodeColor)
            && this.minAutoFilterProtectedExecutions == another.minAutoFilterProtectedExecutions
            && Objects.equals(this.nodeDepot, another.nodeDepot)
            && this.routeDependentVisitDuration == another.routeDependentVisitDuration
            && this.allowMoveToReduceFlexTime == another.allowMoveToReduceFlexTime
            && this.minVisitDuration.equals(another.minVisitDuration)
            && this.jointVisitDuration.equals(another.jointVisitDuration)
            && Objects.equals(this.returnStartDuration, another.returnStartDuration);
    }

    /**
     * Computes a hash code from attributes: {@code id}, {@code extraInfo}, {@code locationId}, {@code constraintAliasId}, {@code type}, {@code openingHours}, {@code visitDuration}, {@code constraints}, {@code offeredNode}, {@code loadDimension}, {@code load}, {@code qualifications}, {@code lockdownTime}, {@code fixCost}, {@code priority}, {@code priorityFirst}, {@code priorityLast}, {@code isStayNode}, {@code isWorkNode}, {@code isUnassigned}, {@code isWaitOnEarlyArrival}, {@code isWaitOnEarlyArrivalFirstNode}, {@code isOpeningHoursIncludesDuration}, {@code isOptional}, {@code isCausingIdleTimeCost}, {@code isOptimizable}, {@code nodeColor}, {@code minAutoFilterProtectedExecutions}, {@code nodeDepot}, {@code routeDependentVisitDuration}, {@code allowMoveToReduceFlexTime}, {@code minVisitDuration}, {@code jointVisitDuration}, {@code returnStartDuration}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + id.hashCode();
        h += (h << 5) + Objects.hashCode(extraInfo);
        h += (h << 5) + Objects.hashCode(locationId);
        h += (h << 5) + Objects.hashCode(constraintAliasId);
        h += (h << 5) + type.hashCode();
        h += (h << 5) + openingHours.hashCode();
        h += (h << 5) + visitDuration.hashCode();
        h += (h << 5) + constraints.hashCode();
        h += (h << 5) + Objects.hashCode(offeredNode);
        h += (h << 5) + Objects.hashCode(loadDimension);
        h += (h << 5) + load.hashCode();
        h += (h << 5) + qualifications.hashCode();
        h += (h << 5) + Objects.hashCode(lockdownTime);
        h += (h << 5) + fixCost.hashCode();
        h += (h << 5) + priority;
        h += (h << 5) + priorityFirst;
        h += (h << 5) + priorityLast;
        h += (h << 5) + Booleans.hashCode(isStayNode);
        h += (h << 5) + Booleans.hashCode(isWorkNode);
        h += (h << 5) + Booleans.hashCode(isUnassigned);
        h += (h << 5) + Booleans.hashCode(isWaitOnEarlyArrival);
        h += (h << 5) + Booleans.hashCode(isWaitOnEarlyArrivalFirstNode);
        h += (h << 5) + Booleans.hashCode(isOpeningHoursIncludesDuration);
        h += (h << 5) + Booleans.hashCode(isOptional);
        h += (h << 5) + Booleans.hashCode(isCausingIdleTimeCost);
        h += (h << 5) + Booleans.hashCode(isOptimizable);
        h += (h << 5) + nodeColor.hashCode();
        h += (h << 5) + minAutoFilterProtectedExecutions;
        h += (h << 5) + Objects.hashCode(nodeDepot);
        h += (h << 5) + Booleans.hashCode(routeDependentVisitDuration);
        h += (h << 5) + Booleans.hashCode(allowMoveToReduceFlexTime);
        h += (h << 5) + minVisitDuration.hashCode();
        h += (h << 5) + jointVisitDuration.hashCode();
        h += (h << 5) + Objects.hashCode(returnStartDuration);
        return h;
    }

    /**
     * Prints the immutable value {@code Node} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("Node")
            .omitNullValues()
            .add("id", id)
            .add("extraInfo", extraInfo)
            .add("locationId", locationId)
            .add("constraintAliasId", constraintAliasId)
            .add("type", type)
            .add("openingHours", openingHours)
            .add("visitDuration", visitDuration)
            .add("constraints", constraints)
            .add("offeredNode", offeredNode)
            .add("loadDimension", loadDimension)
            .add("load", load)
            .add("qualifications", qualifications)
            .add("lockdownTime", lockdownTime)
            .add("fixCost", fixCost)
            .add("priority", priority)
            .add("priorityFirst", priorityFirst)
            .add("priorityLast", priorityLast)
            .add("isStayNode", isStayNode)
            .add("isWorkNode", isWorkNode)
            .add("isUnassigned", isUnassigned)
            .add("isWaitOnEarlyArrival", isWaitOnEarlyArrival)
            .add("isWaitOnEarlyArrivalFirstNode", isWaitOnEarlyArrivalFirstNode)
            .add("isOpeningHoursIncludesDuration", isOpeningHoursIncludesDuration)
            .add("isOptional", isOptional)
            .add("isCausingIdleTimeCost", isCausingIdleTimeCost)
            .add("isOptimizable", isOptimizable)
            .add("nodeColor", nodeColor)
            .add("minAutoFilterProtectedExecutions", minAutoFilterProtectedExecutions)
            .add("nodeDepot", nodeDepot)
            .add("routeDependentVisitDuration", routeDependentVisitDuration)
            .add("allowMoveToReduceFlexTime", allowMoveToReduceFlexTime)
            .add("minVisitDuration", minVisitDuration)
            .add("jointVisitDuration", jointVisitDuration)
            .add("returnStartDuration", returnStartDuration)
            .toString();
    }

    /**
     * Constructs an instance from the mandatory and optional values; the remaining attributes take their defaults.
     */
    private Node(
            String id,
            Optional<String> extraInfo,
            Optional<String> locationId,
            Optional<String> constraintAliasId,
            NodeType type,
            Iterable<? extends OpeningHours> openingHours,
            Duration visitDuration,
            Iterable<? extends Constraint> constraints,
            Optional<? extends OfferedNode> offeredNode,
            Optional<? extends LoadDimension> loadDimension,
            Iterable<Double> load,
            Iterable<? extends Qualification> qualifications,
            Optional<Long> lockdownTime,
            Optional<? extends INodeDepot> nodeDepot,
            Optional<? extends Duration> returnStartDuration) {
        this.id = Objects.requireNonNull(id, "id");
        this.extraInfo = extraInfo.orElse(null);
        this.locationId = locationId.orElse(null);
        this.constraintAliasId = constraintAliasId.orElse(null);
        this.type = Objects.requireNonNull(type, "type");
        this.openingHours = ImmutableList.copyOf(openingHours);
        this.visitDuration = Objects.requireNonNull(visitDuration, "visitDuration");
        this.constraints = ImmutableList.copyOf(constraints);
        this.offeredNode = offeredNode.orElse(null);
        this.loadDimension = loadDimension.orElse(null);
        this.load = ImmutableList.copyOf(load);
        this.qualifications = ImmutableList.copyOf(qualifications);
        this.lockdownTime = lockdownTime.orElse(null);
        this.nodeDepot = nodeDepot.orElse(null);
        this.returnStartDuration = returnStartDuration.orElse(null);
        this.fixCost = initShim.fixCost();
        this.priority = initShim.priority();
        this.priorityFirst = initShim.priorityFirst();
        this.priorityLast = initShim.priorityLast();
        this.isStayNode = initShim.isStayNode();
        this.isWorkNode = initShim.isWorkNode();
        this.isUnassigned = initShim.isUnassigned();
        this.isWaitOnEarlyArrival = initShim.isWaitOnEarlyArrival();
        this.isWaitOnEarlyArrivalFirstNode = initShim.isWaitOnEarlyArrivalFirstNode();
        this.isOpeningHoursIncludesDuration = initShim.isOpeningHoursIncludesDuration();
        this.isOptional = initShim.isOptional();
        this.isCausingIdleTimeCost = initShim.isCausingIdleTimeCost();
        this.isOptimizable = initShim.isOptimizable();
        this.nodeColor = initShim.nodeColor();
        this.minAutoFilterProtectedExecutions = initShim.minAutoFilterProtectedExecutions();
        this.routeDependentVisitDuration = initShim.routeDependentVisitDuration();
        this.allowMoveToReduceFlexTime = initShim.allowMoveToReduceFlexTime();
        this.minVisitDuration = initShim.minVisitDuration();
        this.jointVisitDuration = initShim.jointVisitDuration();
        this.initShim = null;
    }

    /**
     * Construct a new immutable {@code Node} instance.
     * @param id The value for the {@code id} attribute
     * @param extraInfo The value for the {@code extraInfo} attribute
     * @param locationId The value for the {@code locationId} attribute
     * @param constraintAliasId The value for the {@code constraintAliasId} attribute
     * @param type The value for the {@code type} attribute
     * @param openingHours The value for the {@code openingHours} attribute
     * @param visitDuration The value for the {@code visitDuration} attribute
     * @param constraints The value for the {@code constraints} attribute
     * @param offeredNode The value for the {@code offeredNode} attribute
     * @param loadDimension The value for the {@code loadDimension} attribute
     * @param load The value for the {@code load} attribute
     * @param qualifications The value for the {@code qualifications} attribute
     * @param lockdownTime The value for the {@code lockdownTime} attribute
     * @param fixCost The value for the {@code fixCost} attribute
     * @param priority The value for the {@code priority} attribute
     * @param priorityFirst The value for the {@code priorityFirst} attribute
     * @param priorityLast The value for the {@code priorityLast} attribute
     * @param isStayNode The value for the {@code isStayNode} attribute
     * @param isWorkNode The value for the {@code isWorkNode} attribute
     * @param isUnassigned The value for the {@code isUnassigned} attribute
     * @param isWaitOnEarlyArrival The value for the {@code isWaitOnEarlyArrival} attribute
     * @param isWaitOnEarlyArrivalFirstNode The value for the {@code isWaitOnEarlyArrivalFirstNode} attribute
     * @param isOpeningHoursIncludesDuration The value for the {@code isOpeningHoursIncludesDuration} attribute
     * @param isOptional The value for the {@code isOptional} attribute
     * @param isCausingIdleTimeCost The value for the {@code isCausingIdleTimeCost} attribute
     * @param isOptimizable The value for the {@code isOptimizable} attribute
     * @param nodeColor The value for the {@code nodeColor} attribute
     * @param minAutoFilterProtectedExecutions The value for the {@code minAutoFilterProtectedExecutions} attribute
     * @param nodeDepot The value for the {@code nodeDepot} attribute
     * @param routeDependentVisitDuration The value for the {@code routeDependentVisitDuration} attribute
     * @param allowMoveToReduceFlexTime The value for the {@code allowMoveToReduceFlexTime} attribute
     * @param minVisitDuration The value for the {@code minVisitDuration} attribute
     * @param jointVisitDuration The value for the {@code jointVisitDuration} attribute
     * @param returnStartDuration The value for the {@code returnStartDuration} attribute
     */
    private Node(
            String id,
            @Nullable String extraInfo,
            @Nullable String locationId,
            @Nullable String constraintAliasId,
            NodeType type,
            ImmutableList<OpeningHours> openingHours,
            Duration visitDuration,
            ImmutableList<Constraint> constraints,
            @Nullable OfferedNode offeredNode,
            @Nullable LoadDimension loadDimension,
            ImmutableList<Double> load,
            ImmutableList<Qualification> qualifications,
            @Nullable Long lockdownTime,
            Double fixCost,
            int priority,
            int priorityFirst,
            int priorityLast,
            boolean isStayNode,
            boolean isWorkNode,
            boolean isUnassigned,
            boolean isWaitOnEarlyArrival,
            boolean isWaitOnEarlyArrivalFirstNode,
            boolean isOpeningHoursIncludesDuration,
            boolean isOptional,
            boolean isCausingIdleTimeCost,
            boolean isOptimizable,
            NodeColor nodeColor,
            int minAutoFilterProtectedExecutions,
            @Nullable INodeDepot nodeDepot,
            boolean routeDependentVisitDuration,
            boolean allowMoveToReduceFlexTime,
            Duration minVisitDuration,
            Duration jointVisitDuration,
            @Nullable Duration returnStartDuration) {
        this.id = id;
        this.extraInfo = extraInfo;
        this.locationId = locationId;
        this.constraintAliasId = constraintAliasId;
        this.type = type;
        this.openingHours = openingHours;
        this.visitDuration = visitDuration;
        this.constraints = constraints;
        this.offeredNode = offeredNode;
        this.loadDimension = loadDimension;
        this.load = load;
        this.qualifications = qualifications;
        this.lockdownTime = lockdownTime;
        this.fixCost = fixCost;
        this.priority = priority;
        this.priorityFirst = priorityFirst;
        this.priorityLast = priorityLast;
        this.isStayNode = isStayNode;
        this.isWorkNode = isWorkNode;
        this.isUnassigned = isUnassigned;
        this.isWaitOnEarlyArrival = isWaitOnEarlyArrival;
        this.isWaitOnEarlyArrivalFirstNode = isWaitOnEarlyArrivalFirstNode;
        this.isOpeningHoursIncludesDuration = isOpeningHoursIncludesDuration;
        this.isOptional = isOptional;
        this.isCausingIdleTimeCost = isCausingIdleTimeCost;
        this.isOptimizable = isOptimizable;
        this.nodeColor = nodeColor;
        this.minAutoFilterProtectedExecutions = minAutoFilterProtectedExecutions;
        this.nodeDepot = nodeDepot;
        this.routeDependentVisitDuration = routeDependentVisitDuration;
        this.allowMoveToReduceFlexTime = allowMoveToReduceFlexTime;
        this.minVisitDuration = minVisitDuration;
        this.jointVisitDuration = jointVisitDuration;
        this.returnStartDuration = returnStartDuration;
        this.initShim = null;
    }

    private Node(Builder builder) {
        this.id = builder.id;
        this.extraInfo = builder.extraInfo;
        this.locationId = builder.locationId;
        this.constraintAliasId = builder.constraintAliasId;
        this.type = builder.type;
        this.openingHours = builder.openingHours.build();
        this.visitDuration = builder.visitDuration;
        this.constraints = builder.constraints.build();
        this.offeredNode = builder.offeredNode;
        this.loadDimension = builder.loadDimension;
        this.load = builder.load.build();
        this.qualifications = builder.qualifications.build();
        this.lockdownTime = builder.lockdownTime;
        this.nodeDepot = builder.nodeDepot;
        this.returnStartDuration = builder.returnStartDuration;
        if (builder.fixCostIsSet()) {
            initShim.fixCost(builder.fixCost);
        }
        if (builder.priorityIsSet()) {
            initShim.priority(builder.priority);
        }
        if (builder.priorityFirstIsSet()) {
            initShim.priorityFirst(builder.priorityFirst);
        }
        if (builder.priorityLastIsSet()) {
            initShim.priorityLast(builder.priorityLast);
        }
        if (builder.isStayNodeIsSet()) {
            initShim.isStayNode(builder.isStayNode);
        }
        if (builder.isWorkNodeIsSet()) {
            initShim.isWorkNode(builder.isWorkNode);
        }
        if (builder.isUnassignedIsSet()) {
            initShim.isUnassigned(builder.isUnassigned);
        }
        if (builder.isWaitOnEarlyArrivalIsSet()) {
            initShim.isWaitOnEarlyArrival(builder.isWaitOnEarlyArrival);
        }
        if (builder.isWaitOnEarlyArrivalFirstNodeIsSet()) {
            initShim.isWaitOnEarlyArrivalFirstNode(builder.isWaitOnEarlyArrivalFirstNode);
        }
        if (builder.isOpeningHoursIncludesDurationIsSet()) {
            initShim.isOpeningHoursIncludesDuration(builder.isOpeningHoursIncludesDuration);
        }
        if (builder.isOptionalIsSet()) {
            initShim.isOptional(builder.isOptional);
        }
        if (builder.isCausingIdleTimeCostIsSet()) {
            initShim.isCausingIdleTimeCost(builder.isCausingIdleTimeCost);
        }
        if (builder.isOptimizableIsSet()) {
            initShim.isOptimizable(builder.isOptimizable);
        }
        if (builder.nodeColorIsSet()) {
            initShim.nodeColor(builder.nodeColor);
        }
        if (builder.minAutoFilterProtectedExecutionsIsSet()) {
            initShim.minAutoFilterProtectedExecutions(builder.minAutoFilterProtectedExecutions);
        }
        if (builder.routeDependentVisitDurationIsSet()) {
            initShim.routeDependentVisitDuration(builder.routeDependentVisitDuration);
        }
        if (builder.allowMoveToReduceFlexTimeIsSet()) {
            initShim.allowMoveToReduceFlexTime(builder.allowMoveToReduceFlexTime);
        }
        if (builder.minVisitDurationIsSet()) {
            initShim.minVisitDuration(builder.minVisitDuration);
        }
        if (builder.jointVisitDurationIsSet()) {
            initShim.jointVisitDuration(builder.jointVisitDuration);
        }
        this.fixCost = initShim.fixCost();
        this.priority = initShim.priority();
        this.priorityFirst = initShim.priorityFirst();
        this.priorityLast = initShim.priorityLast();
        this.isStayNode = initShim.isStayNode();
        this.isWorkNode = initShim.isWorkNode();
        this.isUnassigned = initShim.isUnassigned();
        this.isWaitOnEarlyArrival = initShim.isWaitOnEarlyArrival();
        this.isWaitOnEarlyArrivalFirstNode = initShim.isWaitOnEarlyArrivalFirstNode();
        this.isOpeningHoursIncludesDuration = initShim.isOpeningHoursIncludesDuration();
        this.isOptional = initShim.isOptional();
        this.isCausingIdleTimeCost = initShim.isCausingIdleTimeCost();
        this.isOptimizable = initShim.isOptimizable();
        this.nodeColor = initShim.nodeColor();
        this.minAutoFilterProtectedExecutions = initShim.minAutoFilterProtectedExecutions();
        this.routeDependentVisitDuration = initShim.routeDependentVisitDuration();
        this.allowMoveToReduceFlexTime = initShim.allowMoveToReduceFlexTime();
        this.minVisitDuration = initShim.minVisitDuration();
        this.jointVisitDuration = initShim.jointVisitDuration();
        this.initShim = null;
    }

    /**
     * Creates a {@code Node} from its JSON delegate; only attributes present in the JSON are passed to the builder.
     * @param json The JSON-bindable data structure
     * @return An immutable value type
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static Node fromJson(Json json) {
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
        if (json.openingHours != null) {
            builder.addAllOpeningHours(json.openingHours);
        }
        if (json.visitDuration != null) {
            builder.visitDuration(json.visitDuration);
        }
        if (json.constraints != null) {
            builder.addAllConstraints(json.constraints);
        }
        if (json.offeredNodeIsSet) {
            builder.offeredNode(json.offeredNode);
        }
        if (json.loadDimensionIsSet) {
            builder.loadDimension(json.loadDimension);
        }
        if (json.load != null) {
            builder.addAllLoad(json.load);
        }
        if (json.qualifications != null) {
            builder.addAllQualifications(json.qualifications);
        }
        if (json.lockdownTimeIsSet) {
            builder.lockdownTime(json.lockdownTime);
        }
        if (json.fixCostIsSet) {
            builder.fixCost(json.fixCost);
        }
        if (json.priorityIsSet) {
            builder.priority(json.priority);
        }
        if (json.priorityFirstIsSet) {
            builder.priorityFirst(json.priorityFirst);
        }
        if (json.priorityLastIsSet) {
            builder.priorityLast(json.priorityLast);
        }
        if (json.isStayNodeIsSet) {
            builder.isStayNode(json.isStayNode);
        }
        if (json.isWorkNodeIsSet) {
            builder.isWorkNode(json.isWorkNode);
        }
        if (json.isUnassignedIsSet) {
            builder.isUnassigned(json.isUnassigned);
        }
        if (json.isWaitOnEarlyArrivalIsSet) {
            builder.isWaitOnEarlyArrival(json.isWaitOnEarlyArrival);
        }
        if (json.isWaitOnEarlyArrivalFirstNodeIsSet) {
            builder.isWaitOnEarlyArrivalFirstNode(json.isWaitOnEarlyArrivalFirstNode);
        }
        if (json.isOpeningHoursIncludesDurationIsSet) {
            builder.isOpeningHoursIncludesDuration(json.isOpeningHoursIncludesDuration);
        }
        if (json.isOptionalIsSet) {
            builder.isOptional(json.isOptional);
        }
        if (json.isCausingIdleTimeCostIsSet) {
            builder.isCausingIdleTimeCost(json.isCausingIdleTimeCost);
        }
        if (json.isOptimizableIsSet) {
            builder.isOptimizable(json.isOptimizable);
        }
        if (json.nodeColorIsSet) {
            builder.nodeColor(json.nodeColor);
        }
        if (json.minAutoFilterProtectedExecutionsIsSet) {
            builder.minAutoFilterProtectedExecutions(json.minAutoFilterProtectedExecutions);
        }
        if (json.nodeDepotIsSet) {
            builder.nodeDepot(json.nodeDepot);
        }
        if (json.routeDependentVisitDurationIsSet) {
            builder.routeDependentVisitDuration(json.routeDependentVisitDuration);
        }
        if (json.allowMoveToReduceFlexTimeIsSet) {
            builder.allowMoveToReduceFlexTime(json.allowMoveToReduceFlexTime);
        }
        if (json.minVisitDurationIsSet) {
            builder.minVisitDuration(json.minVisitDuration);
        }
        if (json.jointVisitDurationIsSet) {
            builder.jointVisitDuration(json.jointVisitDuration);
        }
        if (json.returnStartDurationIsSet) {
            builder.returnStartDuration(json.returnStartDuration);
        }
        return builder.build();
    }

    /**
     * Construct a new immutable {@code Node} instance from list values.
     * @return An immutable Node instance
     */
    public static Node of(
            String id,
            Optional<String> extraInfo,
            Optional<String> locationId,
            Optional<String> constraintAliasId,
            NodeType type,
            List<OpeningHours> openingHours,
            Duration visitDuration,
            List<Constraint> constraints,
            Optional<OfferedNode> offeredNode,
            Optional<LoadDimension> loadDimension,
            List<Double> load,
            List<Qualification> qualifications,
            Optional<Long> lockdownTime,
            Optional<INodeDepot> nodeDepot,
            Optional<Duration> returnStartDuration) {
        return of(id, extraInfo, locationId, constraintAliasId, type,
                (Iterable<? extends OpeningHours>) openingHours, visitDuration,
                (Iterable<? extends Constraint>) constraints, offeredNode, loadDimension,
                (Iterable<Double>) load, (Iterable<? extends Qualification>) qualifications,
                lockdownTime, nodeDepot, returnStartDuration);
    }

    /**
     * Construct a new immutable {@code Node} instance.
     * @return An immutable Node instance
     */
    public static Node of(
            String id,
            Optional<String> extraInfo,
            Optional<String> locationId,
            Optional<String> constraintAliasId,
            NodeType type,
            Iterable<? extends OpeningHours> openingHours,
            Duration visitDuration,
            Iterable<? extends Constraint> constraints,
            Optional<? extends OfferedNode> offeredNode,
            Optional<? extends LoadDimension> loadDimension,
            Iterable<Double> load,
            Iterable<? extends Qualification> qualifications,
            Optional<Long> lockdownTime,
            Optional<? extends INodeDepot> nodeDepot,
            Optional<? extends Duration> returnStartDuration) {
        return validate(new Node(id, extraInfo, locationId, constraintAliasId, type, openingHours, visitDuration,
                constraints, offeredNode, loadDimension, load, qualifications, lockdownTime, nodeDepot,
                returnStartDuration));
    }

    /**
     * Runs the checks of the abstract value type on a newly created instance.
     */
    private static Node validate(Node instance) {
        instance.check();
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractNode} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable Node instance
     */
    public static Node copyOf(AbstractOptimizationConfig.AbstractNode instance) {
        if (instance instanceof Node) {
            return (Node) instance;
        }
        return ((Builder) Node.builder())
            .id(instance.id())
            .extraInfo(instance.extraInfo())
            .locationId(instance.locationId())
            .constraintAliasId(instance.constraintAliasId())
            .type(instance.type())
            .addAllOpeningHours(instance.openingHours())
            .visitDuration(instance.visitDuration())
            .addAllConstraints(instance.constraints())
            .offeredNode(instance.offeredNode())
            .loadDimension(instance.loadDimension())
            .addAllLoad(instance.load())
            .addAllQualifications(instance.qualifications())
            .lockdownTime(instance.lockdownTime())
            .fixCost(instance.fixCost())
            .priority(instance.priority())
            .priorityFirst(instance.priorityFirst())
            .priorityLast(instance.priorityLast())
            .isStayNode(instance.isStayNode())
            .isWorkNode(instance.isWorkNode())
            .isUnassigned(instance.isUnassigned())
            .isWaitOnEarlyArrival(instance.isWaitOnEarlyArrival())
            .isWaitOnEarlyArrivalFirstNode(instance.isWaitOnEarlyArrivalFirstNode())
            .isOpeningHoursIncludesDuration(instance.isOpeningHoursIncludesDuration())
            .isOptional(instance.isOptional())
            .isCausingIdleTimeCost(instance.isCausingIdleTimeCost())
            .isOptimizable(instance.isOptimizable())
            .nodeColor(instance.nodeColor())
            .minAutoFilterProtectedExecutions(instance.minAutoFilterProtectedExecutions())
            .nodeDepot(instance.nodeDepot())
            .routeDependentVisitDuration(instance.routeDependentVisitDuration())
            .allowMoveToReduceFlexTime(instance.allowMoveToReduceFlexTime())
            .minVisitDuration(instance.minVisitDuration())
            .jointVisitDuration(instance.jointVisitDuration())
            .returnStartDuration(instance.returnStartDuration())
            .build();
    }

    /**
     * Creates a builder for {@link Node Node}.
     * @return A new Node builder
     */
    public static IdBuildStage builder() {
        return new Builder();
    }

    /**
     * Builds instances of type {@link Node Node}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements IdBuildStage, TypeBuildStage, VisitDurationBuildStage, BuildFinal {
        private static final long INIT_BIT_ID = 0x1L;
        private static final long INIT_BIT_TYPE = 0x2L;
        private static final long INIT_BIT_VISIT_DURATION = 0x4L;
        private static final long OPT_BIT_EXTRA_INFO = 0x1L;
        private static final long OPT_BIT_LOCATION_ID = 0x2L;
        private static final long OPT_BIT_CONSTRAINT_ALIAS_ID = 0x4L;
        private static final long OPT_BIT_OFFERED_NODE = 0x8L;
        private static final long OPT_BIT_LOAD_DIMENSION = 0x10L;
        private static final long OPT_BIT_LOCKDOWN_TIME = 0x20L;
        private static final long OPT_BIT_FIX_COST = 0x40L;
        private static final long OPT_BIT_PRIORITY = 0x80L;
        private static final long OPT_BIT_PRIORITY_FIRST = 0x100L;
        private static final long OPT_BIT_PRIORITY_LAST = 0x200L;
        private static final long OPT_BIT_IS_STAY_NODE = 0x400L;
        private static final long OPT_BIT_IS_WORK_NODE = 0x800L;
        private static final long OPT_BIT_IS_UNASSIGNED = 0x1000L;
        private static final long OPT_BIT_IS_WAIT_ON_EARLY_ARRIVAL = 0x2000L;
        private static final long OPT_BIT_IS_WAIT_ON_EARLY_ARRIVAL_FIRST_NODE = 0x4000L;
        private static final long OPT_BIT_IS_OPENING_HOURS_INCLUDES_DURATION = 0x8000L;
        private static final long OPT_BIT_IS_OPTIONAL = 0x10000L;
        private static final long OPT_BIT_IS_CAUSING_IDLE_TIME_COST = 0x20000L;
        private static final long OPT_BIT_IS_OPTIMIZABLE = 0x40000L;
        private static final long OPT_BIT_NODE_COLOR = 0x80000L;
        private static final long OPT_BIT_MIN_AUTO_FILTER_PROTECTED_EXECUTIONS = 0x100000L;
        private static final long OPT_BIT_NODE_DEPOT = 0x200000L;
        private static final long OPT_BIT_ROUTE_DEPENDENT_VISIT_DURATION = 0x400000L;
        private static final long OPT_BIT_ALLOW_MOVE_TO_REDUCE_FLEX_TIME = 0x800000L;
        private static final long OPT_BIT_MIN_VISIT_DURATION = 0x1000000L;
        private static final long OPT_BIT_JOINT_VISIT_DURATION = 0x2000000L;
        private static final long OPT_BIT_RETURN_START_DURATION = 0x4000000L;
        private long initBits = 0x7L;
        private long optBits;

        private @Nullable String id;
        private @Nullable String extraInfo;
        private @Nullable String locationId;
        private @Nullable String constraintAliasId;
        private @Nullable NodeType type;
        private final ImmutableList.Builder<OpeningHours> openingHours = ImmutableList.builder();
        private @Nullable Duration visitDuration;
        private final ImmutableList.Builder<Constraint> constraints = ImmutableList.builder();
        private @Nullable OfferedNode offeredNode;
        private @Nullable LoadDimension loadDimension;
        private final ImmutableList.Builder<Double> load = ImmutableList.builder();
        private final ImmutableList.Builder<Qualification> qualifications = ImmutableList.builder();
        private @Nullable Long lockdownTime;
        private @Nullable Double fixCost;
        private int priority;
        private int priorityFirst;
        private int priorityLast;
        private boolean isStayNode;
        private boolean isWorkNode;
        private boolean isUnassigned;
        private boolean isWaitOnEarlyArrival;
        private boolean isWaitOnEarlyArrivalFirstNode;
        private boolean isOpeningHoursIncludesDuration;
        private boolean isOptional;
        private boolean isCausingIdleTimeCost;
        private boolean isOptimizable;
        private @Nullable NodeColor nodeColor;
        private int minAutoFilterProtectedExecutions;
        private @Nullable INodeDepot nodeDepot;
        private boolean routeDependentVisitDuration;
        private boolean allowMoveToReduceFlexTime;
        private @Nullable Duration minVisitDuration;
        private @Nullable Duration jointVisitDuration;
        private @Nullable Duration returnStartDuration;

        private Builder() {
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#id() id} attribute.
         * @param id The value for id 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("id")
        @CanIgnoreReturnValue
        public final Builder id(String id) {
            checkNotIsSet(idIsSet(), "id");
            this.id = Objects.requireNonNull(id, "id");
            initBits &= ~INIT_BIT_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#extraInfo() extraInfo} attribute.
         * @param extraInfo The value for extraInfo
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder extraInfo(String extraInfo) {
            checkNotIsSet(extraInfoIsSet(), "extraInfo");
            this.extraInfo = Objects.requireNonNull(extraInfo, "extraInfo");
            optBits |= OPT_BIT_EXTRA_INFO;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#extraInfo() extraInfo} to extraInfo.
         * @param extraInfo The value for extraInfo
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("extraInfo")
        @CanIgnoreReturnValue
        public final Builder extraInfo(Optional<String> extraInfo) {
            checkNotIsSet(extraInfoIsSet(), "extraInfo");
            this.extraInfo = extraInfo.orElse(null);
            optBits |= OPT_BIT_EXTRA_INFO;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#locationId() locationId} attribute.
         * @param locationId The value for locationId
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder locationId(String locationId) {
            checkNotIsSet(locationIdIsSet(), "locationId");
            this.locationId = Objects.requireNonNull(locationId, "locationId");
            optBits |= OPT_BIT_LOCATION_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#locationId() locationId} to locationId.
         * @param locationId The value for locationId
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("locationId")
        @CanIgnoreReturnValue
        public final Builder locationId(Optional<String> locationId) {
            checkNotIsSet(locationIdIsSet(), "locationId");
            this.locationId = locationId.orElse(null);
            optBits |= OPT_BIT_LOCATION_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#constraintAliasId() constraintAliasId} attribute.
         * @param constraintAliasId The value for constraintAliasId
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder constraintAliasId(String constraintAliasId) {
            checkNotIsSet(constraintAliasIdIsSet(), "constraintAliasId");
            this.constraintAliasId = Objects.requireNonNull(constraintAliasId, "constraintAliasId");
            optBits |= OPT_BIT_CONSTRAINT_ALIAS_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#constraintAliasId() constraintAliasId} to constraintAliasId.
         * @param constraintAliasId The value for constraintAliasId
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("constraintAliasId")
        @CanIgnoreReturnValue
        public final Builder constraintAliasId(Optional<String> constraintAliasId) {
            checkNotIsSet(constraintAliasIdIsSet(), "constraintAliasId");
            this.constraintAliasId = constraintAliasId.orElse(null);
            optBits |= OPT_BIT_CONSTRAINT_ALIAS_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#type() type} attribute.
         * @param type The value for type 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("type")
        @CanIgnoreReturnValue
        public final Builder type(NodeType type) {
            checkNotIsSet(typeIsSet(), "type");
            this.type = Objects.requireNonNull(type, "type");
            initBits &= ~INIT_BIT_TYPE;
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours} list.
         * @param element A openingHours element
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addOpeningHours(OpeningHours element) {
            this.openingHours.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours} list.
         * @param elements An array of openingHours elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addOpeningHours(OpeningHours... elements) {
            this.openingHours.add(elements);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours} list.
         * @param elements An iterable of openingHours elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAllOpeningHours(Iterable<? extends OpeningHours> elements) {
            this.openingHours.addAll(elements);
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#visitDuration() visitDuration} attribute.
         * @param visitDuration The value for visitDuration 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("visitDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @CanIgnoreReturnValue
        public final Builder visitDuration(Duration visitDuration) {
            checkNotIsSet(visitDurationIsSet(), "visitDuration");
            this.visitDuration = Objects.requireNonNull(visitDuration, "visitDuration");
            initBits &= ~INIT_BIT_VISIT_DURATION;
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints} list.
         * @param element A constraints element
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addConstraints(Constraint element) {
            this.constraints.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints} list.
         * @param elements An array of constraints elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addConstraints(Constraint... elements) {
            this.constraints.add(elements);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints} list.
         * @param elements An iterable of constraints elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAllConstraints(Iterable<? extends Constraint> elements) {
            this.constraints.addAll(elements);
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#offeredNode() offeredNode} attribute.
         * @param offeredNode The value for offeredNode
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder offeredNode(OfferedNode offeredNode) {
            checkNotIsSet(offeredNodeIsSet(), "offeredNode");
            this.offeredNode = Objects.requireNonNull(offeredNode, "offeredNode");
            optBits |= OPT_BIT_OFFERED_NODE;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#offeredNode() offeredNode} to offeredNode.
         * @param offeredNode The value for offeredNode
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("offeredNode")
        @CanIgnoreReturnValue
        public final Builder offeredNode(Optional<? extends OfferedNode> offeredNode) {
            checkNotIsSet(offeredNodeIsSet(), "offeredNode");
            this.offeredNode = offeredNode.orElse(null);
            optBits |= OPT_BIT_OFFERED_NODE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#loadDimension() loadDimension} attribute.
         * @param loadDimension The value for loadDimension
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder loadDimension(LoadDimension loadDimension) {
            checkNotIsSet(loadDimensionIsSet(), "loadDimension");
            this.loadDimension = Objects.requireNonNull(loadDimension, "loadDimension");
            optBits |= OPT_BIT_LOAD_DIMENSION;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#loadDimension() loadDimension} to loadDimension.
         * @param loadDimension The value for loadDimension
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("loadDimension")
        @CanIgnoreReturnValue
        public final Builder loadDimension(Optional<? extends LoadDimension> loadDimension) {
            checkNotIsSet(loadDimensionIsSet(), "loadDimension");
            this.loadDimension = loadDimension.orElse(null);
            optBits |= OPT_BIT_LOAD_DIMENSION;
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#load() load} list.
         * @param element A load element
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addLoad(double element) {
            this.load.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#load() load} list.
         * @param elements An array of load elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addLoad(double... elements) {
            this.load.addAll(Doubles.asList(elements));
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#load() load} list.
         * @param elements An iterable of load elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAllLoad(Iterable<Double> elements) {
            this.load.addAll(elements);
            return this;
        }

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications} list.
         * @param element A qualifications element
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addQualifications(Qualification element) {
            this.qualifications.add(element);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications} list.
         * @param elements An array of qualifications elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addQualifications(Qualification... elements) {
            this.qualifications.add(elements);
            return this;
        }

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications} list.
         * @param elements An iterable of qualifications elements
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder addAllQualifications(Iterable<? extends Qualification> elements) {
            this.qualifications.addAll(elements);
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#lockdownTime() lockdownTime} attribute.
         * @param lockdownTime The value for lockdownTime
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder lockdownTime(long lockdownTime) {
            checkNotIsSet(lockdownTimeIsSet(), "lockdownTime");
            this.lockdownTime = lockdownTime;
            optBits |= OPT_BIT_LOCKDOWN_TIME;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#lockdownTime() lockdownTime} to lockdownTime.
         * @param lockdownTime The value for lockdownTime
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("lockdownTime")
        @CanIgnoreReturnValue
        public final Builder lockdownTime(Optional<Long> lockdownTime) {
            checkNotIsSet(lockdownTimeIsSet(), "lockdownTime");
            this.lockdownTime = lockdownTime.orElse(null);
            optBits |= OPT_BIT_LOCKDOWN_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#fixCost() fixCost} attribute.
         * @param fixCost The value for fixCost
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("fixCost")
        @CanIgnoreReturnValue
        public final Builder fixCost(Double fixCost) {
            checkNotIsSet(fixCostIsSet(), "fixCost");
            this.fixCost = Objects.requireNonNull(fixCost, "fixCost");
            optBits |= OPT_BIT_FIX_COST;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#priority() priority} attribute.
         * @param priority The value for priority
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("priority")
        @CanIgnoreReturnValue
        public final Builder priority(int priority) {
            checkNotIsSet(priorityIsSet(), "priority");
            this.priority = priority;
            optBits |= OPT_BIT_PRIORITY;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#priorityFirst() priorityFirst} attribute.
         * @param priorityFirst The value for priorityFirst
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("priorityFirst")
        @CanIgnoreReturnValue
        public final Builder priorityFirst(int priorityFirst) {
            checkNotIsSet(priorityFirstIsSet(), "priorityFirst");
            this.priorityFirst = priorityFirst;
            optBits |= OPT_BIT_PRIORITY_FIRST;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#priorityLast() priorityLast} attribute.
         * @param priorityLast The value for priorityLast
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("priorityLast")
        @CanIgnoreReturnValue
        public final Builder priorityLast(int priorityLast) {
            checkNotIsSet(priorityLastIsSet(), "priorityLast");
            this.priorityLast = priorityLast;
            optBits |= OPT_BIT_PRIORITY_LAST;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isStayNode() isStayNode} attribute.
         * @param isStayNode The value for isStayNode
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isStayNode")
        @CanIgnoreReturnValue
        public final Builder isStayNode(boolean isStayNode) {
            checkNotIsSet(isStayNodeIsSet(), "isStayNode");
            this.isStayNode = isStayNode;
            optBits |= OPT_BIT_IS_STAY_NODE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isWorkNode() isWorkNode} attribute.
         * @param isWorkNode The value for isWorkNode
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isWorkNode")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @CanIgnoreReturnValue
        public final Builder isWorkNode(boolean isWorkNode) {
            checkNotIsSet(isWorkNodeIsSet(), "isWorkNode");
            this.isWorkNode = isWorkNode;
            optBits |= OPT_BIT_IS_WORK_NODE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isUnassigned() isUnassigned} attribute.
         * @param isUnassigned The value for isUnassigned
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isUnassigned")
        @CanIgnoreReturnValue
        public final Builder isUnassigned(boolean isUnassigned) {
            checkNotIsSet(isUnassignedIsSet(), "isUnassigned");
            this.isUnassigned = isUnassigned;
            optBits |= OPT_BIT_IS_UNASSIGNED;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isWaitOnEarlyArrival() isWaitOnEarlyArrival} attribute.
         * @param isWaitOnEarlyArrival The value for isWaitOnEarlyArrival
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isWaitOnEarlyArrival")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @CanIgnoreReturnValue
        public final Builder isWaitOnEarlyArrival(boolean isWaitOnEarlyArrival) {
            checkNotIsSet(isWaitOnEarlyArrivalIsSet(), "isWaitOnEarlyArrival");
            this.isWaitOnEarlyArrival = isWaitOnEarlyArrival;
            optBits |= OPT_BIT_IS_WAIT_ON_EARLY_ARRIVAL;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isWaitOnEarlyArrivalFirstNode() isWaitOnEarlyArrivalFirstNode} attribute.
         * @param isWaitOnEarlyArrivalFirstNode The value for isWaitOnEarlyArrivalFirstNode
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isWaitOnEarlyArrivalFirstNode")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        @CanIgnoreReturnValue
        public final Builder isWaitOnEarlyArrivalFirstNode(boolean isWaitOnEarlyArrivalFirstNode) {
            checkNotIsSet(isWaitOnEarlyArrivalFirstNodeIsSet(), "isWaitOnEarlyArrivalFirstNode");
            this.isWaitOnEarlyArrivalFirstNode = isWaitOnEarlyArrivalFirstNode;
            optBits |= OPT_BIT_IS_WAIT_ON_EARLY_ARRIVAL_FIRST_NODE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isOpeningHoursIncludesDuration() isOpeningHoursIncludesDuration} attribute.
         * @param isOpeningHoursIncludesDuration The value for isOpeningHoursIncludesDuration
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isOpeningHoursIncludesDuration")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @CanIgnoreReturnValue
        public final Builder isOpeningHoursIncludesDuration(boolean isOpeningHoursIncludesDuration) {
            checkNotIsSet(isOpeningHoursIncludesDurationIsSet(), "isOpeningHoursIncludesDuration");
            this.isOpeningHoursIncludesDuration = isOpeningHoursIncludesDuration;
            optBits |= OPT_BIT_IS_OPENING_HOURS_INCLUDES_DURATION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isOptional() isOptional} attribute.
         * @param isOptional The value for isOptional
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isOptional")
        @CanIgnoreReturnValue
        public final Builder isOptional(boolean isOptional) {
            checkNotIsSet(isOptionalIsSet(), "isOptional");
            this.isOptional = isOptional;
            optBits |= OPT_BIT_IS_OPTIONAL;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isCausingIdleTimeCost() isCausingIdleTimeCost} attribute.
         * @param isCausingIdleTimeCost The value for isCausingIdleTimeCost
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isCausingIdleTimeCost")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @CanIgnoreReturnValue
        public final Builder isCausingIdleTimeCost(boolean isCausingIdleTimeCost) {
            checkNotIsSet(isCausingIdleTimeCostIsSet(), "isCausingIdleTimeCost");
            this.isCausingIdleTimeCost = isCausingIdleTimeCost;
            optBits |= OPT_BIT_IS_CAUSING_IDLE_TIME_COST;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isOptimizable() isOptimizable} attribute.
         * @param isOptimizable The value for isOptimizable
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("isOptimizable")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        @CanIgnoreReturnValue
        public final Builder isOptimizable(boolean isOptimizable) {
            checkNotIsSet(isOptimizableIsSet(), "isOptimizable");
            this.isOptimizable = isOptimizable;
            optBits |= OPT_BIT_IS_OPTIMIZABLE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#nodeColor() nodeColor} attribute.
         * @param nodeColor The value for nodeColor 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("nodeColor")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultNodeColorFilter.class)
        @CanIgnoreReturnValue
        public final Builder nodeColor(NodeColor nodeColor) {
            checkNotIsSet(nodeColorIsSet(), "nodeColor");
            this.nodeColor = Objects.requireNonNull(nodeColor, "nodeColor");
            optBits |= OPT_BIT_NODE_COLOR;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#minAutoFilterProtectedExecutions() minAutoFilterProtectedExecutions} attribute.
         * @param minAutoFilterProtectedExecutions The value for minAutoFilterProtectedExecutions
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("minAutoFilterProtectedExecutions")
        @CanIgnoreReturnValue
        public final Builder minAutoFilterProtectedExecutions(int minAutoFilterProtectedExecutions) {
            checkNotIsSet(minAutoFilterProtectedExecutionsIsSet(), "minAutoFilterProtectedExecutions");
            this.minAutoFilterProtectedExecutions = minAutoFilterProtectedExecutions;
            optBits |= OPT_BIT_MIN_AUTO_FILTER_PROTECTED_EXECUTIONS;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#nodeDepot() nodeDepot} attribute.
         * @param nodeDepot The value for nodeDepot
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder nodeDepot(INodeDepot nodeDepot) {
            checkNotIsSet(nodeDepotIsSet(), "nodeDepot");
            this.nodeDepot = Objects.requireNonNull(nodeDepot, "nodeDepot");
            optBits |= OPT_BIT_NODE_DEPOT;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#nodeDepot() nodeDepot} to nodeDepot.
         * @param nodeDepot The value for nodeDepot
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("nodeDepot")
        @CanIgnoreReturnValue
        public final Builder nodeDepot(Optional<? extends INodeDepot> nodeDepot) {
            checkNotIsSet(nodeDepotIsSet(), "nodeDepot");
            this.nodeDepot = nodeDepot.orElse(null);
            optBits |= OPT_BIT_NODE_DEPOT;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#routeDependentVisitDuration() routeDependentVisitDuration} attribute.
         * @param routeDependentVisitDuration The value for routeDependentVisitDuration
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("routeDependentVisitDuration")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        @CanIgnoreReturnValue
        public final Builder routeDependentVisitDuration(boolean routeDependentVisitDuration) {
            checkNotIsSet(routeDependentVisitDurationIsSet(), "routeDependentVisitDuration");
            this.routeDependentVisitDuration = routeDependentVisitDuration;
            optBits |= OPT_BIT_ROUTE_DEPENDENT_VISIT_DURATION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#allowMoveToReduceFlexTime() allowMoveToReduceFlexTime} attribute.
         * @param allowMoveToReduceFlexTime The value for allowMoveToReduceFlexTime
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("allowMoveToReduceFlexTime")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        @CanIgnoreReturnValue
        public final Builder allowMoveToReduceFlexTime(boolean allowMoveToReduceFlexTime) {
            checkNotIsSet(allowMoveToReduceFlexTimeIsSet(), "allowMoveToReduceFlexTime");
            this.allowMoveToReduceFlexTime = allowMoveToReduceFlexTime;
            optBits |= OPT_BIT_ALLOW_MOVE_TO_REDUCE_FLEX_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#minVisitDuration() minVisitDuration} attribute.
         * @param minVisitDuration The value for minVisitDuration 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("minVisitDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDuration2SecondsFilter.class)
        @CanIgnoreReturnValue
        public final Builder minVisitDuration(Duration minVisitDuration) {
            checkNotIsSet(minVisitDurationIsSet(), "minVisitDuration");
            this.minVisitDuration = Objects.requireNonNull(minVisitDuration, "minVisitDuration");
            optBits |= OPT_BIT_MIN_VISIT_DURATION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#jointVisitDuration() jointVisitDuration} attribute.
         * @param jointVisitDuration The value for jointVisitDuration 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("jointVisitDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
        @CanIgnoreReturnValue
        public final Builder jointVisitDuration(Duration jointVisitDuration) {
            checkNotIsSet(jointVisitDurationIsSet(), "jointVisitDuration");
            this.jointVisitDuration = Objects.requireNonNull(jointVisitDuration, "jointVisitDuration");
            optBits |= OPT_BIT_JOINT_VISIT_DURATION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#returnStartDuration() returnStartDuration} attribute.
         * @param returnStartDuration The value for returnStartDuration 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue
        public final Builder returnStartDuration(Duration returnStartDuration) {
            checkNotIsSet(returnStartDurationIsSet(), "returnStartDuration");
            this.returnStartDuration = Objects.requireNonNull(returnStartDuration, "returnStartDuration");
            optBits |= OPT_BIT_RETURN_START_DURATION;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#returnStartDuration() returnStartDuration} to returnStartDuration.
         * @param returnStartDuration The value for returnStartDuration
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("returnStartDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @CanIgnoreReturnValue
        public final Builder returnStartDuration(Optional<? extends Duration> returnStartDuration) {
            checkNotIsSet(returnStartDurationIsSet(), "returnStartDuration");
            this.returnStartDuration = returnStartDuration.orElse(null);
            optBits |= OPT_BIT_RETURN_START_DURATION;
            return this;
        }

        /**
         * Builds a new {@link Node Node}.
         * @return An immutable instance of Node
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        @Override
        public final Node build() {
            checkRequiredAttributes();
            return Node.validate(new Node(this));
        }

        private boolean extraInfoIsSet() {
            return (optBits & OPT_BIT_EXTRA_INFO) != 0;
        }

        private boolean locationIdIsSet() {
            return (optBits & OPT_BIT_LOCATION_ID) != 0;
        }

        private boolean constraintAliasIdIsSet() {
            return (optBits & OPT_BIT_CONSTRAINT_ALIAS_ID) != 0;
        }

        private boolean offeredNodeIsSet() {
            return (optBits & OPT_BIT_OFFERED_NODE) != 0;
        }

        private boolean loadDimensionIsSet() {
            return (optBits & OPT_BIT_LOAD_DIMENSION) != 0;
        }

        private boolean lockdownTimeIsSet() {
            return (optBits & OPT_BIT_LOCKDOWN_TIME) != 0;
        }

        private boolean fixCostIsSet() {
            return (optBits & OPT_BIT_FIX_COST) != 0;
        }

        private boolean priorityIsSet() {
            return (optBits & OPT_BIT_PRIORITY) != 0;
        }

        private boolean priorityFirstIsSet() {
            return (optBits & OPT_BIT_PRIORITY_FIRST) != 0;
        }

        private boolean priorityLastIsSet() {
            return (optBits & OPT_BIT_PRIORITY_LAST) != 0;
        }

        private boolean isStayNodeIsSet() {
            return (optBits & OPT_BIT_IS_STAY_NODE) != 0;
        }

        private boolean isWorkNodeIsSet() {
            return (optBits & OPT_BIT_IS_WORK_NODE) != 0;
        }

        private boolean isUnassignedIsSet() {
            return (optBits & OPT_BIT_IS_UNASSIGNED) != 0;
        }

        private boolean isWaitOnEarlyArrivalIsSet() {
            return (optBits & OPT_BIT_IS_WAIT_ON_EARLY_ARRIVAL) != 0;
        }

        private boolean isWaitOnEarlyArrivalFirstNodeIsSet() {
            return (optBits & OPT_BIT_IS_WAIT_ON_EARLY_ARRIVAL_FIRST_NODE) != 0;
        }

        private boolean isOpeningHoursIncludesDurationIsSet() {
            return (optBits & OPT_BIT_IS_OPENING_HOURS_INCLUDES_DURATION) != 0;
        }

        private boolean isOptionalIsSet() {
            return (optBits & OPT_BIT_IS_OPTIONAL) != 0;
        }

        private boolean isCausingIdleTimeCostIsSet() {
            return (optBits & OPT_BIT_IS_CAUSING_IDLE_TIME_COST) != 0;
        }

        private boolean isOptimizableIsSet() {
            return (optBits & OPT_BIT_IS_OPTIMIZABLE) != 0;
        }

        private boolean nodeColorIsSet() {
            return (optBits & OPT_BIT_NODE_COLOR) != 0;
        }

        private boolean minAutoFilterProtectedExecutionsIsSet() {
            return (optBits & OPT_BIT_MIN_AUTO_FILTER_PROTECTED_EXECUTIONS) != 0;
        }

        private boolean nodeDepotIsSet() {
            return (optBits & OPT_BIT_NODE_DEPOT) != 0;
        }

        private boolean routeDependentVisitDurationIsSet() {
            return (optBits & OPT_BIT_ROUTE_DEPENDENT_VISIT_DURATION) != 0;
        }

        private boolean allowMoveToReduceFlexTimeIsSet() {
            return (optBits & OPT_BIT_ALLOW_MOVE_TO_REDUCE_FLEX_TIME) != 0;
        }

        private boolean minVisitDurationIsSet() {
            return (optBits & OPT_BIT_MIN_VISIT_DURATION) != 0;
        }

        private boolean jointVisitDurationIsSet() {
            return (optBits & OPT_BIT_JOINT_VISIT_DURATION) != 0;
        }

        private boolean returnStartDurationIsSet() {
            return (optBits & OPT_BIT_RETURN_START_DURATION) != 0;
        }

        private boolean idIsSet() {
            return (initBits & INIT_BIT_ID) == 0;
        }

        private boolean typeIsSet() {
            return (initBits & INIT_BIT_TYPE) == 0;
        }

        private boolean visitDurationIsSet() {
            return (initBits & INIT_BIT_VISIT_DURATION) == 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of Node is strict, attribute is already set: " + name);
        }

        private void checkRequiredAttributes() {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList<>();
            if (!idIsSet()) attributes.add("id");
            if (!typeIsSet()) attributes.add("type");
            if (!visitDurationIsSet()) attributes.add("visitDuration");
            return "Cannot build Node, some of required attributes are not set " + attributes;
        }
    }

    /**
     * Collection of mandatory builder initialization steps for constructing new {@link Node Node} instance.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    public interface IdBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#id() id} attribute.
         * @param id The value for id 
         */
        TypeBuildStage id(String id);
    }

    /**
     * Collection of mandatory builder initialization steps for constructing new {@link Node Node} instance.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    public interface TypeBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#type() type} attribute.
         * @param type The value for type 
         */
        VisitDurationBuildStage type(NodeType type);
    }

    /**
     * Collection of mandatory builder initialization steps for constructing new {@link Node Node} instance.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    public interface VisitDurationBuildStage {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#visitDuration() visitDuration} attribute.
         * @param visitDuration The value for visitDuration 
         */
        BuildFinal visitDuration(Duration visitDuration);
    }

    /**
     * Collection of final builder initialization steps for constructing new {@link Node Node} instance.
     * <p>
     * Builds an instance of {@link Node Node} via {@code #build()} method.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    public interface BuildFinal {
        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#extraInfo() extraInfo} attribute.
         * @param extraInfo The value for extraInfo
         */
        BuildFinal extraInfo(String extraInfo);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#extraInfo() extraInfo} to extraInfo.
         * @param extraInfo The value for extraInfo
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal extraInfo(Optional<String> extraInfo);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#locationId() locationId} attribute.
         * @param locationId The value for locationId
         */
        BuildFinal locationId(String locationId);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#locationId() locationId} to locationId.
         * @param locationId The value for locationId
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal locationId(Optional<String> locationId);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#constraintAliasId() constraintAliasId} attribute.
         * @param constraintAliasId The value for constraintAliasId
         */
        BuildFinal constraintAliasId(String constraintAliasId);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#constraintAliasId() constraintAliasId} to constraintAliasId.
         * @param constraintAliasId The value for constraintAliasId
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal constraintAliasId(Optional<String> constraintAliasId);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours} list.
         * @param element A openingHours element
         */
        BuildFinal addOpeningHours(OpeningHours element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours} list.
         * @param elements An array of openingHours elements
         */
        BuildFinal addOpeningHours(OpeningHours... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#openingHours() openingHours} list.
         * @param elements An iterable of openingHours elements
         */
        BuildFinal addAllOpeningHours(Iterable<? extends OpeningHours> elements);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints} list.
         * @param element A constraints element
         */
        BuildFinal addConstraints(Constraint element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints} list.
         * @param elements An array of constraints elements
         */
        BuildFinal addConstraints(Constraint... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#constraints() constraints} list.
         * @param elements An iterable of constraints elements
         */
        BuildFinal addAllConstraints(Iterable<? extends Constraint> elements);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#offeredNode() offeredNode} attribute.
         * @param offeredNode The value for offeredNode
         */
        BuildFinal offeredNode(OfferedNode offeredNode);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#offeredNode() offeredNode} to offeredNode.
         * @param offeredNode The value for offeredNode
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal offeredNode(Optional<? extends OfferedNode> offeredNode);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#loadDimension() loadDimension} attribute.
         * @param loadDimension The value for loadDimension
         */
        BuildFinal loadDimension(LoadDimension loadDimension);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#loadDimension() loadDimension} to loadDimension.
         * @param loadDimension The value for loadDimension
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal loadDimension(Optional<? extends LoadDimension> loadDimension);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#load() load} list.
         * @param element A load element
         */
        BuildFinal addLoad(double element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#load() load} list.
         * @param elements An array of load elements
         */
        BuildFinal addLoad(double... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#load() load} list.
         * @param elements An iterable of load elements
         */
        BuildFinal addAllLoad(Iterable<Double> elements);

        /**
         * Adds one element to {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications} list.
         * @param element A qualifications element
         */
        BuildFinal addQualifications(Qualification element);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications} list.
         * @param elements An array of qualifications elements
         */
        BuildFinal addQualifications(Qualification... elements);

        /**
         * Adds elements to {@link AbstractOptimizationConfig.AbstractNode#qualifications() qualifications} list.
         * @param elements An iterable of qualifications elements
         */
        BuildFinal addAllQualifications(Iterable<? extends Qualification> elements);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#lockdownTime() lockdownTime} attribute.
         * @param lockdownTime The value for lockdownTime
         */
        BuildFinal lockdownTime(long lockdownTime);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#lockdownTime() lockdownTime} to lockdownTime.
         * @param lockdownTime The value for lockdownTime
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal lockdownTime(Optional<Long> lockdownTime);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#fixCost() fixCost} attribute.
         * @param fixCost The value for fixCost
         */
        BuildFinal fixCost(Double fixCost);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#priority() priority} attribute.
         * @param priority The value for priority
         */
        BuildFinal priority(int priority);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#priorityFirst() priorityFirst} attribute.
         * @param priorityFirst The value for priorityFirst
         */
        BuildFinal priorityFirst(int priorityFirst);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#priorityLast() priorityLast} attribute.
         * @param priorityLast The value for priorityLast
         */
        BuildFinal priorityLast(int priorityLast);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isStayNode() isStayNode} attribute.
         * @param isStayNode The value for isStayNode
         */
        BuildFinal isStayNode(boolean isStayNode);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isWorkNode() isWorkNode} attribute.
         * @param isWorkNode The value for isWorkNode
         */
        BuildFinal isWorkNode(boolean isWorkNode);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isUnassigned() isUnassigned} attribute.
         * @param isUnassigned The value for isUnassigned
         */
        BuildFinal isUnassigned(boolean isUnassigned);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isWaitOnEarlyArrival() isWaitOnEarlyArrival} attribute.
         * @param isWaitOnEarlyArrival The value for isWaitOnEarlyArrival
         */
        BuildFinal isWaitOnEarlyArrival(boolean isWaitOnEarlyArrival);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isWaitOnEarlyArrivalFirstNode() isWaitOnEarlyArrivalFirstNode} attribute.
         * @param isWaitOnEarlyArrivalFirstNode The value for isWaitOnEarlyArrivalFirstNode
         */
        BuildFinal isWaitOnEarlyArrivalFirstNode(boolean isWaitOnEarlyArrivalFirstNode);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isOpeningHoursIncludesDuration() isOpeningHoursIncludesDuration} attribute.
         * @param isOpeningHoursIncludesDuration The value for isOpeningHoursIncludesDuration
         */
        BuildFinal isOpeningHoursIncludesDuration(boolean isOpeningHoursIncludesDuration);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isOptional() isOptional} attribute.
         * @param isOptional The value for isOptional
         */
        BuildFinal isOptional(boolean isOptional);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isCausingIdleTimeCost() isCausingIdleTimeCost} attribute.
         * @param isCausingIdleTimeCost The value for isCausingIdleTimeCost
         */
        BuildFinal isCausingIdleTimeCost(boolean isCausingIdleTimeCost);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#isOptimizable() isOptimizable} attribute.
         * @param isOptimizable The value for isOptimizable
         */
        BuildFinal isOptimizable(boolean isOptimizable);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#nodeColor() nodeColor} attribute.
         * @param nodeColor The value for nodeColor 
         */
        BuildFinal nodeColor(NodeColor nodeColor);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#minAutoFilterProtectedExecutions() minAutoFilterProtectedExecutions} attribute.
         * @param minAutoFilterProtectedExecutions The value for minAutoFilterProtectedExecutions
         */
        BuildFinal minAutoFilterProtectedExecutions(int minAutoFilterProtectedExecutions);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#nodeDepot() nodeDepot} attribute.
         * @param nodeDepot The value for nodeDepot
         */
        BuildFinal nodeDepot(INodeDepot nodeDepot);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#nodeDepot() nodeDepot} to nodeDepot.
         * @param nodeDepot The value for nodeDepot
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal nodeDepot(Optional<? extends INodeDepot> nodeDepot);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#routeDependentVisitDuration() routeDependentVisitDuration} attribute.
         * @param routeDependentVisitDuration The value for routeDependentVisitDuration
         */
        BuildFinal routeDependentVisitDuration(boolean routeDependentVisitDuration);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#allowMoveToReduceFlexTime() allowMoveToReduceFlexTime} attribute.
         * @param allowMoveToReduceFlexTime The value for allowMoveToReduceFlexTime
         */
        BuildFinal allowMoveToReduceFlexTime(boolean allowMoveToReduceFlexTime);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#minVisitDuration() minVisitDuration} attribute.
         * @param minVisitDuration The value for minVisitDuration 
         */
        BuildFinal minVisitDuration(Duration minVisitDuration);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#jointVisitDuration() jointVisitDuration} attribute.
         * @param jointVisitDuration The value for jointVisitDuration 
         */
        BuildFinal jointVisitDuration(Duration jointVisitDuration);

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNode#returnStartDuration() returnStartDuration} attribute.
         * @param returnStartDuration The value for returnStartDuration 
         */
        BuildFinal returnStartDuration(Duration returnStartDuration);

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractNode#returnStartDuration() returnStartDuration} to returnStartDuration.
         * @param returnStartDuration The value for returnStartDuration
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal returnStartDuration(Optional<? extends Duration> returnStartDuration);

        /**
         * Builds a new {@link Node Node}.
         * @return An immutable instance of Node
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        Node build();
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    @Deprecated
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @JsonDeserialize
    static final class Json extends AbstractOptimizationConfig.AbstractNode {
        @Nullable String id;
        @Nullable Optional<String> extraInfo = Optional.empty();
        boolean extraInfoIsSet;
        @Nullable Optional<String> locationId = Optional.empty();
        boolean locationIdIsSet;
        @Nullable Optional<String> constraintAliasId = Optional.empty();
        boolean constraintAliasIdIsSet;
        @Nullable NodeType type;
        @Nullable List<OpeningHours> openingHours = ImmutableList.of();
        @Nullable Duration visitDuration;
        @Nullable List<Constraint> constraints = ImmutableList.of();
        @Nullable Optional<OfferedNode> offeredNode = Optional.empty();
        boolean offeredNodeIsSet;
        @Nullable Optional<LoadDimension> loadDimension = Optional.empty();
        boolean loadDimensionIsSet;
        @Nullable List<Double> load = ImmutableList.of();
        @Nullable List<Qualification> qualifications = ImmutableList.of();
        @Nullable Optional<Long> lockdownTime = Optional.empty();
        boolean lockdownTimeIsSet;
        @Nullable Double fixCost;
        boolean fixCostIsSet;
        int priority;
        boolean priorityIsSet;
        int priorityFirst;
        boolean priorityFirstIsSet;
        int priorityLast;
        boolean priorityLastIsSet;
        boolean isStayNode;
        boolean isStayNodeIsSet;
        boolean isWorkNode;
        boolean isWorkNodeIsSet;
        boolean isUnassigned;
        boolean isUnassignedIsSet;
        boolean isWaitOnEarlyArrival;
        boolean isWaitOnEarlyArrivalIsSet;
        boolean isWaitOnEarlyArrivalFirstNode;
        boolean isWaitOnEarlyArrivalFirstNodeIsSet;
        boolean isOpeningHoursIncludesDuration;
        boolean isOpeningHoursIncludesDurationIsSet;
        boolean isOptional;
        boolean isOptionalIsSet;
        boolean isCausingIdleTimeCost;
        boolean isCausingIdleTimeCostIsSet;
        boolean isOptimizable;
        boolean isOptimizableIsSet;
        @Nullable NodeColor nodeColor;
        boolean nodeColorIsSet;
        int minAutoFilterProtectedExecutions;
        boolean minAutoFilterProtectedExecutionsIsSet;
        @Nullable Optional<INodeDepot> nodeDepot = Optional.empty();
        boolean nodeDepotIsSet;
        boolean routeDependentVisitDuration;
        boolean routeDependentVisitDurationIsSet;
        boolean allowMoveToReduceFlexTime;
        boolean allowMoveToReduceFlexTimeIsSet;
        @Nullable Duration minVisitDuration;
        boolean minVisitDurationIsSet;
        @Nullable Duration jointVisitDuration;
        boolean jointVisitDurationIsSet;
        @Nullable Optional<Duration> returnStartDuration = Optional.empty();
        boolean returnStartDurationIsSet;
        @JsonProperty("id")
        public final void setId(String id) {
            this.id = id;
        }
        @JsonProperty("extraInfo")
        public final void setExtraInfo(Optional<String> extraInfo) {
            this.extraInfo = extraInfo;
            this.extraInfoIsSet = true;
        }
        @JsonProperty("locationId")
        public final void setLocationId(Optional<String> locationId) {
            this.locationId = locationId;
            this.locationIdIsSet = true;
        }
        @JsonProperty("constraintAliasId")
        public final void setConstraintAliasId(Optional<String> constraintAliasId) {
            this.constraintAliasId = constraintAliasId;
            this.constraintAliasIdIsSet = true;
        }
        @JsonProperty("type")
        public final void setType(NodeType type) {
            this.type = type;
        }
        @JsonProperty("openingHours")
        public final void setOpeningHours(List<OpeningHours> openingHours) {
            this.openingHours = openingHours;
        }
        @JsonProperty("visitDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        public final void setVisitDuration(Duration visitDuration) {
            this.visitDuration = visitDuration;
        }
        @JsonProperty("constraints")
        public final void setConstraints(List<Constraint> constraints) {
            this.constraints = constraints;
        }
        @JsonProperty("offeredNode")
        public final void setOfferedNode(Optional<OfferedNode> offeredNode) {
            this.offeredNode = offeredNode;
            this.offeredNodeIsSet = true;
        }
        @JsonProperty("loadDimension")
        public final void setLoadDimension(Optional<LoadDimension> loadDimension) {
            this.loadDimension = loadDimension;
            this.loadDimensionIsSet = true;
        }
        @JsonProperty("load")
        public final void setLoad(List<Double> load) {
            this.load = load;
        }
        @JsonProperty("qualifications")
        public final void setQualifications(List<Qualification> qualifications) {
            this.qualifications = qualifications;
        }
        @JsonProperty("lockdownTime")
        public final void setLockdownTime(Optional<Long> lockdownTime) {
            this.lockdownTime = lockdownTime;
            this.lockdownTimeIsSet = true;
        }
        @JsonProperty("fixCost")
        public final void setFixCost(Double fixCost) {
            this.fixCost = fixCost;
            this.fixCostIsSet = true;
        }
        @JsonProperty("priority")
        public final void setPriority(int priority) {
            this.priority = priority;
            this.priorityIsSet = true;
        }
        @JsonProperty("priorityFirst")
        public final void setPriorityFirst(int priorityFirst) {
            this.priorityFirst = priorityFirst;
            this.priorityFirstIsSet = true;
        }
        @JsonProperty("priorityLast")
        public final void setPriorityLast(int priorityLast) {
            this.priorityLast = priorityLast;
            this.priorityLastIsSet = true;
        }
        @JsonProperty("isStayNode")
        public final void setIsStayNode(boolean isStayNode) {
            this.isStayNode = isStayNode;
            this.isStayNodeIsSet = true;
        }
        @JsonProperty("isWorkNode")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        public final void setIsWorkNode(boolean isWorkNode) {
            this.isWorkNode = isWorkNode;
            this.isWorkNodeIsSet = true;
        }
        @JsonProperty("isUnassigned")
        public final void setIsUnassigned(boolean isUnassigned) {
            this.isUnassigned = isUnassigned;
            this.isUnassignedIsSet = true;
        }
        @JsonProperty("isWaitOnEarlyArrival")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        public final void setIsWaitOnEarlyArrival(boolean isWaitOnEarlyArrival) {
            this.isWaitOnEarlyArrival = isWaitOnEarlyArrival;
            this.isWaitOnEarlyArrivalIsSet = true;
        }
        @JsonProperty("isWaitOnEarlyArrivalFirstNode")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        public final void setIsWaitOnEarlyArrivalFirstNode(boolean isWaitOnEarlyArrivalFirstNode) {
            this.isWaitOnEarlyArrivalFirstNode = isWaitOnEarlyArrivalFirstNode;
            this.isWaitOnEarlyArrivalFirstNodeIsSet = true;
        }
        @JsonProperty("isOpeningHoursIncludesDuration")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        public final void setIsOpeningHoursIncludesDuration(boolean isOpeningHoursIncludesDuration) {
            this.isOpeningHoursIncludesDuration = isOpeningHoursIncludesDuration;
            this.isOpeningHoursIncludesDurationIsSet = true;
        }
        @JsonProperty("isOptional")
        public final void setIsOptional(boolean isOptional) {
            this.isOptional = isOptional;
            this.isOptionalIsSet = true;
        }
        @JsonProperty("isCausingIdleTimeCost")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        public final void setIsCausingIdleTimeCost(boolean isCausingIdleTimeCost) {
            this.isCausingIdleTimeCost = isCausingIdleTimeCost;
            this.isCausingIdleTimeCostIsSet = true;
        }
        @JsonProperty("isOptimizable")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
        public final void setIsOptimizable(boolean isOptimizable) {
            this.isOptimizable = isOptimizable;
            this.isOptimizableIsSet = true;
        }
        @JsonProperty("nodeColor")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultNodeColorFilter.class)
        public final void setNodeColor(NodeColor nodeColor) {
            this.nodeColor = nodeColor;
            this.nodeColorIsSet = true;
        }
        @JsonProperty("minAutoFilterProtectedExecutions")
        public final void setMinAutoFilterProtectedExecutions(int minAutoFilterProtectedExecutions) {
            this.minAutoFilterProtectedExecutions = minAutoFilterProtectedExecutions;
            this.minAutoFilterProtectedExecutionsIsSet = true;
        }
        @JsonProperty("nodeDepot")
        public final void setNodeDepot(Optional<INodeDepot> nodeDepot) {
            this.nodeDepot = nodeDepot;
            this.nodeDepotIsSet = true;
        }
        @JsonProperty("routeDependentVisitDuration")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        public final void setRouteDependentVisitDuration(boolean routeDependentVisitDuration) {
            this.routeDependentVisitDuration = routeDependentVisitDuration;
            this.routeDependentVisitDurationIsSet = true;
        }
        @JsonProperty("allowMoveToReduceFlexTime")
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
        public final void setAllowMoveToReduceFlexTime(boolean allowMoveToReduceFlexTime) {
            this.allowMoveToReduceFlexTime = allowMoveToReduceFlexTime;
            this.allowMoveToReduceFlexTimeIsSet = true;
        }
        @JsonProperty("minVisitDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDuration2SecondsFilter.class)
        public final void setMinVisitDuration(Duration minVisitDuration) {
            this.minVisitDuration = minVisitDuration;
            this.minVisitDurationIsSet = true;
        }
        @JsonProperty("jointVisitDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
        public final void setJointVisitDuration(Duration jointVisitDuration) {
            this.jointVisitDuration = jointVisitDuration;
            this.jointVisitDurationIsSet = true;
        }
        @JsonProperty("returnStartDuration")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        public final void setReturnStartDuration(Optional<Duration> returnStartDuration) {
            this.returnStartDuration = returnStartDuration;
            this.returnStartDurationIsSet = true;
        }
        @Override
        public final String id() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<String> extraInfo() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<String> locationId() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<String> constraintAliasId() { throw new UnsupportedOperationException(); }
        @Override
        public final NodeType type() { throw new UnsupportedOperationException(); }
        @Override
        public final List<OpeningHours> openingHours() { throw new UnsupportedOperationException(); }
        @Override
        public final Duration visitDuration() { throw new UnsupportedOperationException(); }
        @Override
        public final List<Constraint> constraints() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<OfferedNode> offeredNode() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<LoadDimension> loadDimension() { throw new UnsupportedOperationException(); }
        @Override
        public final List<Double> load() { throw new UnsupportedOperationException(); }
        @Override
        public final List<Qualification> qualifications() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<Long> lockdownTime() { throw new UnsupportedOperationException(); }
        @Override
        public final Double fixCost() { throw new UnsupportedOperationException(); }
        @Override
        public final int priority() { throw new UnsupportedOperationException(); }
        @Override
        public final int priorityFirst() { throw new UnsupportedOperationException(); }
        @Override
        public final int priorityLast() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isStayNode() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isWorkNode() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isUnassigned() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isWaitOnEarlyArrival() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isWaitOnEarlyArrivalFirstNode() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isOpeningHoursIncludesDuration() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isOptional() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isCausingIdleTimeCost() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isOptimizable() { throw new UnsupportedOperationException(); }
        @Override
        public final NodeColor nodeColor() { throw new UnsupportedOperationException(); }
        @Override
        public final int minAutoFilterProtectedExecutions() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<INodeDepot> nodeDepot() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean routeDependentVisitDuration() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean allowMoveToReduceFlexTime() { throw new UnsupportedOperationException(); }
        @Override
        public final Duration minVisitDuration() { throw new UnsupportedOperationException(); }
        @Override
        public final Duration jointVisitDuration() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<Duration> returnStartDuration() { throw new UnsupportedOperationException(); }
    }

    /**
     * Lazy attribute initialization shim.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractNode", generator = "Immutables")
    private final class InitShim {
        private byte fixCostBuildStage = STAGE_UNINITIALIZED;
        private Double fixCost;

        final Double fixCost() {
            if (fixCostBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (fixCostBuildStage == STAGE_UNINITIALIZED) {
                fixCostBuildStage = STAGE_INITIALIZING;
                this.fixCost = Objects.requireNonNull(Node.super.fixCost(), "fixCost");
                fixCostBuildStage = STAGE_INITIALIZED;
            }
            return this.fixCost;
        }

        final void fixCost(Double fixCost) {
            this.fixCost = fixCost;
            fixCostBuildStage = STAGE_INITIALIZED;
        }

        private byte priorityBuildStage = STAGE_UNINITIALIZED;
        private int priority;

        final int priority() {
            if (priorityBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (priorityBuildStage == STAGE_UNINITIALIZED) {
                priorityBuildStage = STAGE_INITIALIZING;
                this.priority = Node.super.priority();
                priorityBuildStage = STAGE_INITIALIZED;
            }
            return this.priority;
        }

        final void priority(int priority) {
            this.priority = priority;
            priorityBuildStage = STAGE_INITIALIZED;
        }

        private byte priorityFirstBuildStage = STAGE_UNINITIALIZED;
        private int priorityFirst;

        final int priorityFirst() {
            if (priorityFirstBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (priorityFirstBuildStage == STAGE_UNINITIALIZED) {
                priorityFirstBuildStage = STAGE_INITIALIZING;
                this.priorityFirst = Node.super.priorityFirst();
                priorityFirstBuildStage = STAGE_INITIALIZED;
            }
            return this.priorityFirst;
        }

        final void priorityFirst(int priorityFirst) {
            this.priorityFirst = priorityFirst;
            priorityFirstBuildStage = STAGE_INITIALIZED;
        }

        private byte priorityLastBuildStage = STAGE_UNINITIALIZED;
        private int priorityLast;

        final int priorityLast() {
            if (priorityLastBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (priorityLastBuildStage == STAGE_UNINITIALIZED) {
                priorityLastBuildStage = STAGE_INITIALIZING;
                this.priorityLast = Node.super.priorityLast();
                priorityLastBuildStage = STAGE_INITIALIZED;
            }
            return this.priorityLast;
        }

        final void priorityLast(int priorityLast) {
            this.priorityLast = priorityLast;
            priorityLastBuildStage = STAGE_INITIALIZED;
        }

        private byte isStayNodeBuildStage = STAGE_UNINITIALIZED;
        private boolean isStayNode;

        final boolean isStayNode() {
            if (isStayNodeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isStayNodeBuildStage == STAGE_UNINITIALIZED) {
                isStayNodeBuildStage = STAGE_INITIALIZING;
                this.isStayNode = Node.super.isStayNode();
                isStayNodeBuildStage = STAGE_INITIALIZED;
            }
            return this.isStayNode;
        }

        final void isStayNode(boolean isStayNode) {
            this.isStayNode = isStayNode;
            isStayNodeBuildStage = STAGE_INITIALIZED;
        }

        private byte isWorkNodeBuildStage = STAGE_UNINITIALIZED;
        private boolean isWorkNode;

        final boolean isWorkNode() {
            if (isWorkNodeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isWorkNodeBuildStage == STAGE_UNINITIALIZED) {
                isWorkNodeBuildStage = STAGE_INITIALIZING;
                this.isWorkNode = Node.super.isWorkNode();
                isWorkNodeBuildStage = STAGE_INITIALIZED;
            }
            return this.isWorkNode;
        }

        final void isWorkNode(boolean isWorkNode) {
            this.isWorkNode = isWorkNode;
            isWorkNodeBuildStage = STAGE_INITIALIZED;
        }

        private byte isUnassignedBuildStage = STAGE_UNINITIALIZED;
        private boolean isUnassigned;

        final boolean isUnassigned() {
            if (isUnassignedBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isUnassignedBuildStage == STAGE_UNINITIALIZED) {
                isUnassignedBuildStage = STAGE_INITIALIZING;
                this.isUnassigned = Node.super.isUnassigned();
                isUnassignedBuildStage = STAGE_INITIALIZED;
            }
            return this.isUnassigned;
        }

        final void isUnassigned(boolean isUnassigned) {
            this.isUnassigned = isUnassigned;
            isUnassignedBuildStage = STAGE_INITIALIZED;
        }

        private byte isWaitOnEarlyArrivalBuildStage = STAGE_UNINITIALIZED;
        private boolean isWaitOnEarlyArrival;

        final boolean isWaitOnEarlyArrival() {
            if (isWaitOnEarlyArrivalBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isWaitOnEarlyArrivalBuildStage == STAGE_UNINITIALIZED) {
                isWaitOnEarlyArrivalBuildStage = STAGE_INITIALIZING;
                this.isWaitOnEarlyArrival = Node.super.isWaitOnEarlyArrival();
                isWaitOnEarlyArrivalBuildStage = STAGE_INITIALIZED;
            }
            return this.isWaitOnEarlyArrival;
        }

        final void isWaitOnEarlyArrival(boolean isWaitOnEarlyArrival) {
            this.isWaitOnEarlyArrival = isWaitOnEarlyArrival;
            isWaitOnEarlyArrivalBuildStage = STAGE_INITIALIZED;
        }

        private byte isWaitOnEarlyArrivalFirstNodeBuildStage = STAGE_UNINITIALIZED;
        private boolean isWaitOnEarlyArrivalFirstNode;

        final boolean isWaitOnEarlyArrivalFirstNode() {
            if (isWaitOnEarlyArrivalFirstNodeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isWaitOnEarlyArrivalFirstNodeBuildStage == STAGE_UNINITIALIZED) {
                isWaitOnEarlyArrivalFirstNodeBuildStage = STAGE_INITIALIZING;
                this.isWaitOnEarlyArrivalFirstNode = Node.super.isWaitOnEarlyArrivalFirstNode();
                isWaitOnEarlyArrivalFirstNodeBuildStage = STAGE_INITIALIZED;
            }
            return this.isWaitOnEarlyArrivalFirstNode;
        }

        final void isWaitOnEarlyArrivalFirstNode(boolean isWaitOnEarlyArrivalFirstNode) {
            this.isWaitOnEarlyArrivalFirstNode = isWaitOnEarlyArrivalFirstNode;
            isWaitOnEarlyArrivalFirstNodeBuildStage = STAGE_INITIALIZED;
        }

        private byte isOpeningHoursIncludesDurationBuildStage = STAGE_UNINITIALIZED;
        private boolean isOpeningHoursIncludesDuration;

        final boolean isOpeningHoursIncludesDuration() {
            if (isOpeningHoursIncludesDurationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isOpeningHoursIncludesDurationBuildStage == STAGE_UNINITIALIZED) {
                isOpeningHoursIncludesDurationBuildStage = STAGE_INITIALIZING;
                this.isOpeningHoursIncludesDuration = Node.super.isOpeningHoursIncludesDuration();
                isOpeningHoursIncludesDurationBuildStage = STAGE_INITIALIZED;
            }
            return this.isOpeningHoursIncludesDuration;
        }

        final void isOpeningHoursIncludesDuration(boolean isOpeningHoursIncludesDuration) {
            this.isOpeningHoursIncludesDuration = isOpeningHoursIncludesDuration;
            isOpeningHoursIncludesDurationBuildStage = STAGE_INITIALIZED;
        }

        private byte isOptionalBuildStage = STAGE_UNINITIALIZED;
        private boolean isOptional;

        final boolean isOptional() {
            if (isOptionalBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isOptionalBuildStage == STAGE_UNINITIALIZED) {
                isOptionalBuildStage = STAGE_INITIALIZING;
                this.isOptional = Node.super.isOptional();
                isOptionalBuildStage = STAGE_INITIALIZED;
            }
            return this.isOptional;
        }

        final void isOptional(boolean isOptional) {
            this.isOptional = isOptional;
            isOptionalBuildStage = STAGE_INITIALIZED;
        }

        private byte isCausingIdleTimeCostBuildStage = STAGE_UNINITIALIZED;
        private boolean isCausingIdleTimeCost;

        final boolean isCausingIdleTimeCost() {
            if (isCausingIdleTimeCostBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isCausingIdleTimeCostBuildStage == STAGE_UNINITIALIZED) {
                isCausingIdleTimeCostBuildStage = STAGE_INITIALIZING;
                this.isCausingIdleTimeCost = Node.super.isCausingIdleTimeCost();
                isCausingIdleTimeCostBuildStage = STAGE_INITIALIZED;
            }
            return this.isCausingIdleTimeCost;
        }

        final void isCausingIdleTimeCost(boolean isCausingIdleTimeCost) {
            this.isCausingIdleTimeCost = isCausingIdleTimeCost;
            isCausingIdleTimeCostBuildStage = STAGE_INITIALIZED;
        }

        private byte isOptimizableBuildStage = STAGE_UNINITIALIZED;
        private boolean isOptimizable;

        final boolean isOptimizable() {
            if (isOptimizableBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isOptimizableBuildStage == STAGE_UNINITIALIZED) {
                isOptimizableBuildStage = STAGE_INITIALIZING;
                this.isOptimizable = Node.super.isOptimizable();
                isOptimizableBuildStage = STAGE_INITIALIZED;
            }
            return this.isOptimizable;
        }

        final void isOptimizable(boolean isOptimizable) {
            this.isOptimizable = isOptimizable;
            isOptimizableBuildStage = STAGE_INITIALIZED;
        }

        private byte nodeColorBuildStage = STAGE_UNINITIALIZED;
        private NodeColor nodeColor;

        final NodeColor nodeColor() {
            if (nodeColorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (nodeColorBuildStage == STAGE_UNINITIALIZED) {
                nodeColorBuildStage = STAGE_INITIALIZING;
                this.nodeColor = Objects.requireNonNull(Node.super.nodeColor(), "nodeColor");
                nodeColorBuildStage = STAGE_INITIALIZED;
            }
            return this.nodeColor;
        }

        final void nodeColor(NodeColor nodeColor) {
            this.nodeColor = nodeColor;
            nodeColorBuildStage = STAGE_INITIALIZED;
        }

        private byte minAutoFilterProtectedExecutionsBuildStage = STAGE_UNINITIALIZED;
        private int minAutoFilterProtectedExecutions;

        final int minAutoFilterProtectedExecutions() {
            if (minAutoFilterProtectedExecutionsBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (minAutoFilterProtectedExecutionsBuildStage == STAGE_UNINITIALIZED) {
                minAutoFilterProtectedExecutionsBuildStage = STAGE_INITIALIZING;
                this.minAutoFilterProtectedExecutions = Node.super.minAutoFilterProtectedExecutions();
                minAutoFilterProtectedExecutionsBuildStage = STAGE_INITIALIZED;
            }
            return this.minAutoFilterProtectedExecutions;
        }

        final void minAutoFilterProtectedExecutions(int minAutoFilterProtectedExecutions) {
            this.minAutoFilterProtectedExecutions = minAutoFilterProtectedExecutions;
            minAutoFilterProtectedExecutionsBuildStage = STAGE_INITIALIZED;
        }

        private byte routeDependentVisitDurationBuildStage = STAGE_UNINITIALIZED;
        private boolean routeDependentVisitDuration;

        final boolean routeDependentVisitDuration() {
            if (routeDependentVisitDurationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (routeDependentVisitDurationBuildStage == STAGE_UNINITIALIZED) {
                routeDependentVisitDurationBuildStage = STAGE_INITIALIZING;
                this.routeDependentVisitDuration = Node.super.routeDependentVisitDuration();
                routeDependentVisitDurationBuildStage = STAGE_INITIALIZED;
            }
            return this.routeDependentVisitDuration;
        }

        final void routeDependentVisitDuration(boolean routeDependentVisitDuration) {
            this.routeDependentVisitDuration = routeDependentVisitDuration;
            routeDependentVisitDurationBuildStage = STAGE_INITIALIZED;
        }

        private byte allowMoveToReduceFlexTimeBuildStage = STAGE_UNINITIALIZED;
        private boolean allowMoveToReduceFlexTime;

        final boolean allowMoveToReduceFlexTime() {
            if (allowMoveToReduceFlexTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (allowMoveToReduceFlexTimeBuildStage == STAGE_UNINITIALIZED) {
                allowMoveToReduceFlexTimeBuildStage = STAGE_INITIALIZING;
                this.allowMoveToReduceFlexTime = Node.super.allowMoveToReduceFlexTime();
                allowMoveToReduceFlexTimeBuildStage = STAGE_INITIALIZED;
            }
            return this.allowMoveToReduceFlexTime;
        }

        final void allowMoveToReduceFlexTime(boolean allowMoveToReduceFlexTime) {
            this.allowMoveToReduceFlexTime = allowMoveToReduceFlexTime;
            allowMoveToReduceFlexTimeBuildStage = STAGE_INITIALIZED;
        }

        private byte minVisitDurationBuildStage = STAGE_UNINITIALIZED;
        private Duration minVisitDuration;

        final Duration minVisitDuration() {
            if (minVisitDurationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (minVisitDurationBuildStage == STAGE_UNINITIALIZED) {
                minVisitDurationBuildStage = STAGE_INITIALIZING;
                this.minVisitDuration = Objects.requireNonNull(Node.super.minVisitDuration(), "minVisitDuration");
                minVisitDurationBuildStage = STAGE_INITIALIZED;
            }
            return this.minVisitDuration;
        }

        final void minVisitDuration(Duration minVisitDuration) {
            this.minVisitDuration = minVisitDuration;
            minVisitDurationBuildStage = STAGE_INITIALIZED;
        }

        private byte jointVisitDurationBuildStage = STAGE_UNINITIALIZED;
        private Duration jointVisitDuration;

        final Duration jointVisitDuration() {
            if (jointVisitDurationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (jointVisitDurationBuildStage == STAGE_UNINITIALIZED) {
                jointVisitDurationBuildStage = STAGE_INITIALIZING;
                this.jointVisitDuration = Objects.requireNonNull(Node.super.jointVisitDuration(), "jointVisitDuration");
                jointVisitDurationBuildStage = STAGE_INITIALIZED;
            }
            return this.jointVisitDuration;
        }

        final void jointVisitDuration(Duration jointVisitDuration) {
            this.jointVisitDuration = jointVisitDuration;
            jointVisitDurationBuildStage = STAGE_INITIALIZED;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (fixCostBuildStage == STAGE_INITIALIZING) attributes.add("fixCost");
            if (priorityBuildStage == STAGE_INITIALIZING) attributes.add("priority");
            if (priorityFirstBuildStage == STAGE_INITIALIZING) attributes.add("priorityFirst");
            if (priorityLastBuildStage == STAGE_INITIALIZING) attributes.add("priorityLast");
            if (isStayNodeBuildStage == STAGE_INITIALIZING) attributes.add("isStayNode");
            if (isWorkNodeBuildStage == STAGE_INITIALIZING) attributes.add("isWorkNode");
            if (isUnassignedBuildStage == STAGE_INITIALIZING) attributes.add("isUnassigned");
            if (isWaitOnEarlyArrivalBuildStage == STAGE_INITIALIZING) attributes.add("isWaitOnEarlyArrival");
            if (isWaitOnEarlyArrivalFirstNodeBuildStage == STAGE_INITIALIZING) attributes.add("isWaitOnEarlyArrivalFirstNode");
            if (isOpeningHoursIncludesDurationBuildStage == STAGE_INITIALIZING) attributes.add("isOpeningHoursIncludesDuration");
            if (isOptionalBuildStage == STAGE_INITIALIZING) attributes.add("isOptional");
            if (isCausingIdleTimeCostBuildStage == STAGE_INITIALIZING) attributes.add("isCausingIdleTimeCost");
            if (isOptimizableBuildStage == STAGE_INITIALIZING) attributes.add("isOptimizable");
            if (nodeColorBuildStage == STAGE_INITIALIZING) attributes.add("nodeColor");
            if (minAutoFilterProtectedExecutionsBuildStage == STAGE_INITIALIZING) attributes.add("minAutoFilterProtectedExecutions");
            if (routeDependentVisitDurationBuildStage == STAGE_INITIALIZING) attributes.add("routeDependentVisitDuration");
            if (allowMoveToReduceFlexTimeBuildStage == STAGE_INITIALIZING) attributes.add("allowMoveToReduceFlexTime");
            if (minVisitDurationBuildStage == STAGE_INITIALIZING) attributes.add("minVisitDuration");
            if (jointVisitDurationBuildStage == STAGE_INITIALIZING) attributes.add("jointVisitDuration");
            return "Cannot build Node, attribute initializers form cycle " + attributes;
        }
    }
}
