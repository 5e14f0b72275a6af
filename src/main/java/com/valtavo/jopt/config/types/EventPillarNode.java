package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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

@Generated(from = "AbstractOptimizationConfig.AbstractEventPillarNode", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class EventPillarNode extends AbstractOptimizationConfig.AbstractEventPillarNode {
    private final @Nullable String attachedResourceId;
    private final boolean onlyScheduledInCompany;
    private final boolean isExtendableEnd;
    private final boolean isSchedulableBeforeWorkingHours;
    private final boolean isSchedulableAfterWorkingHours;
    private final boolean isOverwritingRouteTermination;
    private final boolean isTimeAdjustableAnchor;
    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;
    @SuppressWarnings("Immutable")
    private transient volatile InitShim initShim = new InitShim();

    private EventPillarNode() {
        this.attachedResourceId = null;
        this.onlyScheduledInCompany = initShim.onlyScheduledInCompany();
        this.isExtendableEnd = initShim.isExtendableEnd();
        this.isSchedulableBeforeWorkingHours = initShim.isSchedulableBeforeWorkingHours();
        this.isSchedulableAfterWorkingHours = initShim.isSchedulableAfterWorkingHours();
        this.isOverwritingRouteTermination = initShim.isOverwritingRouteTermination();
        this.isTimeAdjustableAnchor = initShim.isTimeAdjustableAnchor();
        this.initShim = null;
    }

    private EventPillarNode(Optional<String> attachedResourceId) {
        this.attachedResourceId = attachedResourceId.orElse(null);
        this.onlyScheduledInCompany = initShim.onlyScheduledInCompany();
        this.isExtendableEnd = initShim.isExtendableEnd();
        this.isSchedulableBeforeWorkingHours = initShim.isSchedulableBeforeWorkingHours();
        this.isSchedulableAfterWorkingHours = initShim.isSchedulableAfterWorkingHours();
        this.isOverwritingRouteTermination = initShim.isOverwritingRouteTermination();
        this.isTimeAdjustableAnchor = initShim.isTimeAdjustableAnchor();
        this.initShim = null;
    }

    private EventPillarNode(EventPillarNode.Builder builder) {
        this.attachedResourceId = builder.attachedResourceId;
        if (builder.onlyScheduledInCompanyIsSet()) {
            initShim.onlyScheduledInCompany(builder.onlyScheduledInCompany);
        }
        if (builder.isExtendableEndIsSet()) {
            initShim.isExtendableEnd(builder.isExtendableEnd);
        }
        if (builder.isSchedulableBeforeWorkingHoursIsSet()) {
            initShim.isSchedulableBeforeWorkingHours(builder.isSchedulableBeforeWorkingHours);
        }
        if (builder.isSchedulableAfterWorkingHoursIsSet()) {
            initShim.isSchedulableAfterWorkingHours(builder.isSchedulableAfterWorkingHours);
        }
        if (builder.isOverwritingRouteTerminationIsSet()) {
            initShim.isOverwritingRouteTermination(builder.isOverwritingRouteTermination);
        }
        if (builder.isTimeAdjustableAnchorIsSet()) {
            initShim.isTimeAdjustableAnchor(builder.isTimeAdjustableAnchor);
        }
        this.onlyScheduledInCompany = initShim.onlyScheduledInCompany();
        this.isExtendableEnd = initShim.isExtendableEnd();
        this.isSchedulableBeforeWorkingHours = initShim.isSchedulableBeforeWorkingHours();
        this.isSchedulableAfterWorkingHours = initShim.isSchedulableAfterWorkingHours();
        this.isOverwritingRouteTermination = initShim.isOverwritingRouteTermination();
        this.isTimeAdjustableAnchor = initShim.isTimeAdjustableAnchor();
        this.initShim = null;
    }

    private EventPillarNode(
            @Nullable String attachedResourceId,
            boolean onlyScheduledInCompany,
            boolean isExtendableEnd,
            boolean isSchedulableBeforeWorkingHours,
            boolean isSchedulableAfterWorkingHours,
            boolean isOverwritingRouteTermination,
            boolean isTimeAdjustableAnchor) {
        this.attachedResourceId = attachedResourceId;
        this.onlyScheduledInCompany = onlyScheduledInCompany;
        this.isExtendableEnd = isExtendableEnd;
        this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
        this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
        this.isOverwritingRouteTermination = isOverwritingRouteTermination;
        this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
        this.initShim = null;
    }

    /**
     * @return The value of the {@code attachedResourceId} attribute
     */
    @JsonProperty("attachedResourceId")
    @Override
    public final Optional<String> attachedResourceId() {
        return Optional.ofNullable(attachedResourceId);
    }

    /**
     * @return The value of the {@code onlyScheduledInCompany} attribute
     */
    @JsonProperty("onlyScheduledInCompany")
    @Override
    public final boolean onlyScheduledInCompany() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.onlyScheduledInCompany()
                : this.onlyScheduledInCompany;
    }

    /**
     * @return The value of the {@code isExtendableEnd} attribute
     */
    @JsonProperty("isExtendableEnd")
    @Override
    public final boolean isExtendableEnd() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isExtendableEnd()
                : this.isExtendableEnd;
    }

    /**
     * @return The value of the {@code isSchedulableBeforeWorkingHours} attribute
     */
    @JsonProperty("isSchedulableBeforeWorkingHours")
    @Override
    public final boolean isSchedulableBeforeWorkingHours() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isSchedulableBeforeWorkingHours()
                : this.isSchedulableBeforeWorkingHours;
    }

    /**
     * @return The value of the {@code isSchedulableAfterWorkingHours} attribute
     */
    @JsonProperty("isSchedulableAfterWorkingHours")
    @Override
    public final boolean isSchedulableAfterWorkingHours() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isSchedulableAfterWorkingHours()
                : this.isSchedulableAfterWorkingHours;
    }

    /**
     * @return The value of the {@code isOverwritingRouteTermination} attribute
     */
    @JsonProperty("isOverwritingRouteTermination")
    @Override
    public final boolean isOverwritingRouteTermination() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isOverwritingRouteTermination()
                : this.isOverwritingRouteTermination;
    }

    /**
     * @return The value of the {@code isTimeAdjustableAnchor} attribute
     */
    @JsonProperty("isTimeAdjustableAnchor")
    @Override
    public final boolean isTimeAdjustableAnchor() {
        InitShim initShim = this.initShim;
        return initShim != null
                ? initShim.isTimeAdjustableAnchor()
                : this.isTimeAdjustableAnchor;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#attachedResourceId() attachedResourceId} attribute.
     * An equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
     * @param value A new value for attachedResourceId
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withAttachedResourceId(String value) {
        @Nullable String newValue = Objects.requireNonNull(value, "attachedResourceId");
        if (Objects.equals(this.attachedResourceId, newValue)) return this;
        return validate(new EventPillarNode(
                newValue,
                this.onlyScheduledInCompany,
                this.isExtendableEnd,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteTermination,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#attachedResourceId() attachedResourceId} attribute.
     * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for attachedResourceId
     * @return A modified copy of {@code this} object
     */
    public final EventPillarNode withAttachedResourceId(Optional<String> optional) {
        @Nullable String value = optional.orElse(null);
        if (Objects.equals(this.attachedResourceId, value)) return this;
        return validate(new EventPillarNode(
                value,
                this.onlyScheduledInCompany,
                this.isExtendableEnd,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteTermination,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#onlyScheduledInCompany() onlyScheduledInCompany} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for onlyScheduledInCompany
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withOnlyScheduledInCompany(boolean value) {
        if (this.onlyScheduledInCompany == value) return this;
        return validate(new EventPillarNode(
                this.attachedResourceId,
                value,
                this.isExtendableEnd,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteTermination,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isExtendableEnd() isExtendableEnd} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isExtendableEnd
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withIsExtendableEnd(boolean value) {
        if (this.isExtendableEnd == value) return this;
        return validate(new EventPillarNode(
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                value,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteTermination,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isSchedulableBeforeWorkingHours() isSchedulableBeforeWorkingHours} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isSchedulableBeforeWorkingHours
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withIsSchedulableBeforeWorkingHours(boolean value) {
        if (this.isSchedulableBeforeWorkingHours == value) return this;
        return validate(new EventPillarNode(
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isExtendableEnd,
                value,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteTermination,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isSchedulableAfterWorkingHours() isSchedulableAfterWorkingHours} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isSchedulableAfterWorkingHours
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withIsSchedulableAfterWorkingHours(boolean value) {
        if (this.isSchedulableAfterWorkingHours == value) return this;
        return validate(new EventPillarNode(
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isExtendableEnd,
                this.isSchedulableBeforeWorkingHours,
                value,
                this.isOverwritingRouteTermination,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isOverwritingRouteTermination() isOverwritingRouteTermination} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isOverwritingRouteTermination
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withIsOverwritingRouteTermination(boolean value) {
        if (this.isOverwritingRouteTermination == value) return this;
        return validate(new EventPillarNode(
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isExtendableEnd,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                value,
                this.isTimeAdjustableAnchor));
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isTimeAdjustableAnchor() isTimeAdjustableAnchor} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for isTimeAdjustableAnchor
     * @return A modified copy of the {@code this} object
     */
    public final EventPillarNode withIsTimeAdjustableAnchor(boolean value) {
        if (this.isTimeAdjustableAnchor == value) return this;
        return validate(new EventPillarNode(
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isExtendableEnd,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteTermination,
                value));
    }

    /**
     * This instance is equal to all instances of {@code EventPillarNode} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof EventPillarNode
                && equalTo(0, (EventPillarNode) another);
    }

    private boolean equalTo(int synthetic, EventPillarNode another) {
        return Objects.equals(attachedResourceId, another.attachedResourceId)
                && onlyScheduledInCompany == another.onlyScheduledInCompany
                && isExtendableEnd == another.isExtendableEnd
                && isSchedulableBeforeWorkingHours == another.isSchedulableBeforeWorkingHours
                && isSchedulableAfterWorkingHours == another.isSchedulableAfterWorkingHours
                && isOverwritingRouteTermination == another.isOverwritingRouteTermination
                && isTimeAdjustableAnchor == another.isTimeAdjustableAnchor;
    }

    /**
     * Computes a hash code from attributes: {@code attachedResourceId}, {@code onlyScheduledInCompany}, {@code isExtendableEnd}, {@code isSchedulableBeforeWorkingHours}, {@code isSchedulableAfterWorkingHours}, {@code isOverwritingRouteTermination}, {@code isTimeAdjustableAnchor}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(attachedResourceId);
        h += (h << 5) + Booleans.hashCode(onlyScheduledInCompany);
        h += (h << 5) + Booleans.hashCode(isExtendableEnd);
        h += (h << 5) + Booleans.hashCode(isSchedulableBeforeWorkingHours);
        h += (h << 5) + Booleans.hashCode(isSchedulableAfterWorkingHours);
        h += (h << 5) + Booleans.hashCode(isOverwritingRouteTermination);
        h += (h << 5) + Booleans.hashCode(isTimeAdjustableAnchor);
        return h;
    }

    /**
     * Prints the immutable value {@code EventPillarNode} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("EventPillarNode")
                .omitNullValues()
                .add("attachedResourceId", attachedResourceId)
                .add("onlyScheduledInCompany", onlyScheduledInCompany)
                .add("isExtendableEnd", isExtendableEnd)
                .add("isSchedulableBeforeWorkingHours", isSchedulableBeforeWorkingHours)
                .add("isSchedulableAfterWorkingHours", isSchedulableAfterWorkingHours)
                .add("isOverwritingRouteTermination", isOverwritingRouteTermination)
                .add("isTimeAdjustableAnchor", isTimeAdjustableAnchor)
                .toString();
    }

    /**
     * Construct a new immutable {@code EventPillarNode} instance.
     * @param attachedResourceId The value for the {@code attachedResourceId} attribute
     * @return An immutable EventPillarNode instance
     */
    public static EventPillarNode of(Optional<String> attachedResourceId) {
        return validate(new EventPillarNode(attachedResourceId));
    }

    /**
     * Construct a new immutable {@code EventPillarNode} instance.
     * @return An immutable EventPillarNode instance
     */
    public static EventPillarNode of() {
        return INSTANCE;
    }

    private static final EventPillarNode INSTANCE = validate(new EventPillarNode());
    private static EventPillarNode validate(EventPillarNode instance) {
        if (INSTANCE != null && INSTANCE.equalTo(0, instance)) {
            return INSTANCE;
        }
        return instance;
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractEventPillarNode} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable EventPillarNode instance
     */
    static EventPillarNode copyOf(AbstractOptimizationConfig.AbstractEventPillarNode instance) {
        if (instance instanceof EventPillarNode) {
            return (EventPillarNode) instance;
        }
        return EventPillarNode.builder()
                .attachedResourceId(instance.attachedResourceId())
                .onlyScheduledInCompany(instance.onlyScheduledInCompany())
                .isExtendableEnd(instance.isExtendableEnd())
                .isSchedulableBeforeWorkingHours(instance.isSchedulableBeforeWorkingHours())
                .isSchedulableAfterWorkingHours(instance.isSchedulableAfterWorkingHours())
                .isOverwritingRouteTermination(instance.isOverwritingRouteTermination())
                .isTimeAdjustableAnchor(instance.isTimeAdjustableAnchor())
                .build();
    }

    /**
     * Creates a builder for {@link EventPillarNode EventPillarNode}.
     * <pre>
     * EventPillarNode.builder()
     *    .attachedResourceId(String) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#attachedResourceId() attachedResourceId}
     *    .onlyScheduledInCompany(boolean) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#onlyScheduledInCompany() onlyScheduledInCompany}
     *    .isExtendableEnd(boolean) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#isExtendableEnd() isExtendableEnd}
     *    .isSchedulableBeforeWorkingHours(boolean) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#isSchedulableBeforeWorkingHours() isSchedulableBeforeWorkingHours}
     *    .isSchedulableAfterWorkingHours(boolean) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#isSchedulableAfterWorkingHours() isSchedulableAfterWorkingHours}
     *    .isOverwritingRouteTermination(boolean) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#isOverwritingRouteTermination() isOverwritingRouteTermination}
     *    .isTimeAdjustableAnchor(boolean) // optional {@link AbstractOptimizationConfig.AbstractEventPillarNode#isTimeAdjustableAnchor() isTimeAdjustableAnchor}
     *    .build();
     * </pre>
     * @return A new EventPillarNode builder
     */
    public static EventPillarNode.Builder builder() {
        return new EventPillarNode.Builder();
    }

    /**
     * Builds instances of type {@link EventPillarNode EventPillarNode}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractEventPillarNode", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long OPT_BIT_ATTACHED_RESOURCE_ID = 0x1L;
        private static final long OPT_BIT_ONLY_SCHEDULED_IN_COMPANY = 0x2L;
        private static final long OPT_BIT_IS_EXTENDABLE_END = 0x4L;
        private static final long OPT_BIT_IS_SCHEDULABLE_BEFORE_WORKING_HOURS = 0x8L;
        private static final long OPT_BIT_IS_SCHEDULABLE_AFTER_WORKING_HOURS = 0x10L;
        private static final long OPT_BIT_IS_OVERWRITING_ROUTE_TERMINATION = 0x20L;
        private static final long OPT_BIT_IS_TIME_ADJUSTABLE_ANCHOR = 0x40L;
        private long optBits;

        private @Nullable String attachedResourceId;
        private boolean onlyScheduledInCompany;
        private boolean isExtendableEnd;
        private boolean isSchedulableBeforeWorkingHours;
        private boolean isSchedulableAfterWorkingHours;
        private boolean isOverwritingRouteTermination;
        private boolean isTimeAdjustableAnchor;

        private Builder() {
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractEventPillarNode#attachedResourceId() attachedResourceId} to attachedResourceId.
         * @param attachedResourceId The value for attachedResourceId
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        public final EventPillarNode.Builder attachedResourceId(String attachedResourceId) {
            checkNotIsSet(attachedResourceIdIsSet(), "attachedResourceId");
            this.attachedResourceId = Objects.requireNonNull(attachedResourceId, "attachedResourceId");
            optBits |= OPT_BIT_ATTACHED_RESOURCE_ID;
            return this;
        }

        /**
         * Initializes the optional value {@link AbstractOptimizationConfig.AbstractEventPillarNode#attachedResourceId() attachedResourceId} to attachedResourceId.
         * @param attachedResourceId The value for attachedResourceId
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("attachedResourceId")
        public final EventPillarNode.Builder attachedResourceId(Optional<String> attachedResourceId) {
            checkNotIsSet(attachedResourceIdIsSet(), "attachedResourceId");
            this.attachedResourceId = attachedResourceId.orElse(null);
            optBits |= OPT_BIT_ATTACHED_RESOURCE_ID;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#onlyScheduledInCompany() onlyScheduledInCompany} attribute.
         * @param onlyScheduledInCompany The value for onlyScheduledInCompany 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("onlyScheduledInCompany")
        public final EventPillarNode.Builder onlyScheduledInCompany(boolean onlyScheduledInCompany) {
            checkNotIsSet(onlyScheduledInCompanyIsSet(), "onlyScheduledInCompany");
            this.onlyScheduledInCompany = onlyScheduledInCompany;
            optBits |= OPT_BIT_ONLY_SCHEDULED_IN_COMPANY;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isExtendableEnd() isExtendableEnd} attribute.
         * @param isExtendableEnd The value for isExtendableEnd 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("isExtendableEnd")
        public final EventPillarNode.Builder isExtendableEnd(boolean isExtendableEnd) {
            checkNotIsSet(isExtendableEndIsSet(), "isExtendableEnd");
            this.isExtendableEnd = isExtendableEnd;
            optBits |= OPT_BIT_IS_EXTENDABLE_END;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isSchedulableBeforeWorkingHours() isSchedulableBeforeWorkingHours} attribute.
         * @param isSchedulableBeforeWorkingHours The value for isSchedulableBeforeWorkingHours 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("isSchedulableBeforeWorkingHours")
        public final EventPillarNode.Builder isSchedulableBeforeWorkingHours(boolean isSchedulableBeforeWorkingHours) {
            checkNotIsSet(isSchedulableBeforeWorkingHoursIsSet(), "isSchedulableBeforeWorkingHours");
            this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
            optBits |= OPT_BIT_IS_SCHEDULABLE_BEFORE_WORKING_HOURS;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isSchedulableAfterWorkingHours() isSchedulableAfterWorkingHours} attribute.
         * @param isSchedulableAfterWorkingHours The value for isSchedulableAfterWorkingHours 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("isSchedulableAfterWorkingHours")
        public final EventPillarNode.Builder isSchedulableAfterWorkingHours(boolean isSchedulableAfterWorkingHours) {
            checkNotIsSet(isSchedulableAfterWorkingHoursIsSet(), "isSchedulableAfterWorkingHours");
            this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
            optBits |= OPT_BIT_IS_SCHEDULABLE_AFTER_WORKING_HOURS;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isOverwritingRouteTermination() isOverwritingRouteTermination} attribute.
         * @param isOverwritingRouteTermination The value for isOverwritingRouteTermination 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("isOverwritingRouteTermination")
        public final EventPillarNode.Builder isOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
            checkNotIsSet(isOverwritingRouteTerminationIsSet(), "isOverwritingRouteTermination");
            this.isOverwritingRouteTermination = isOverwritingRouteTermination;
            optBits |= OPT_BIT_IS_OVERWRITING_ROUTE_TERMINATION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventPillarNode#isTimeAdjustableAnchor() isTimeAdjustableAnchor} attribute.
         * @param isTimeAdjustableAnchor The value for isTimeAdjustableAnchor 
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue
        @JsonProperty("isTimeAdjustableAnchor")
        public final EventPillarNode.Builder isTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
            checkNotIsSet(isTimeAdjustableAnchorIsSet(), "isTimeAdjustableAnchor");
            this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
            optBits |= OPT_BIT_IS_TIME_ADJUSTABLE_ANCHOR;
            return this;
        }

        /**
         * Builds a new {@link EventPillarNode EventPillarNode}.
         * @return An immutable instance of EventPillarNode
         * @throws java.lang.IllegalStateException if attribute initializers form a cycle
         */
        public final EventPillarNode build() {
            return EventPillarNode.validate(new EventPillarNode(this));
        }

        private boolean attachedResourceIdIsSet() {
            return (optBits & OPT_BIT_ATTACHED_RESOURCE_ID) != 0;
        }

        private boolean onlyScheduledInCompanyIsSet() {
            return (optBits & OPT_BIT_ONLY_SCHEDULED_IN_COMPANY) != 0;
        }

        private boolean isExtendableEndIsSet() {
            return (optBits & OPT_BIT_IS_EXTENDABLE_END) != 0;
        }

        private boolean isSchedulableBeforeWorkingHoursIsSet() {
            return (optBits & OPT_BIT_IS_SCHEDULABLE_BEFORE_WORKING_HOURS) != 0;
        }

        private boolean isSchedulableAfterWorkingHoursIsSet() {
            return (optBits & OPT_BIT_IS_SCHEDULABLE_AFTER_WORKING_HOURS) != 0;
        }

        private boolean isOverwritingRouteTerminationIsSet() {
            return (optBits & OPT_BIT_IS_OVERWRITING_ROUTE_TERMINATION) != 0;
        }

        private boolean isTimeAdjustableAnchorIsSet() {
            return (optBits & OPT_BIT_IS_TIME_ADJUSTABLE_ANCHOR) != 0;
        }

        private static void checkNotIsSet(boolean isSet, String name) {
            if (isSet) throw new IllegalStateException("Builder of EventPillarNode is strict, attribute is already set: ".concat(name));
        }
    }

    /**
     * Reads named optional and derived attributes from JSON. For internal use only.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractEventPillarNode", generator = "Immutables")
    @SuppressWarnings("Immutable")
    static final class Json extends AbstractOptimizationConfig.AbstractEventPillarNode {
        @Nullable Optional<String> attachedResourceId = Optional.empty();
        boolean attachedResourceIdIsSet;
        boolean onlyScheduledInCompany;
        boolean onlyScheduledInCompanyIsSet;
        boolean isExtendableEnd;
        boolean isExtendableEndIsSet;
        boolean isSchedulableBeforeWorkingHours;
        boolean isSchedulableBeforeWorkingHoursIsSet;
        boolean isSchedulableAfterWorkingHours;
        boolean isSchedulableAfterWorkingHoursIsSet;
        boolean isOverwritingRouteTermination;
        boolean isOverwritingRouteTerminationIsSet;
        boolean isTimeAdjustableAnchor;
        boolean isTimeAdjustableAnchorIsSet;

        @JsonProperty("attachedResourceId")
        public final void setAttachedResourceId(Optional<String> attachedResourceId) {
            this.attachedResourceId = attachedResourceId;
            this.attachedResourceIdIsSet = true;
        }

        @JsonProperty("onlyScheduledInCompany")
        public final void setOnlyScheduledInCompany(boolean onlyScheduledInCompany) {
            this.onlyScheduledInCompany = onlyScheduledInCompany;
            this.onlyScheduledInCompanyIsSet = true;
        }

        @JsonProperty("isExtendableEnd")
        public final void setIsExtendableEnd(boolean isExtendableEnd) {
            this.isExtendableEnd = isExtendableEnd;
            this.isExtendableEndIsSet = true;
        }

        @JsonProperty("isSchedulableBeforeWorkingHours")
        public final void setIsSchedulableBeforeWorkingHours(boolean isSchedulableBeforeWorkingHours) {
            this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
            this.isSchedulableBeforeWorkingHoursIsSet = true;
        }

        @JsonProperty("isSchedulableAfterWorkingHours")
        public final void setIsSchedulableAfterWorkingHours(boolean isSchedulableAfterWorkingHours) {
            this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
            this.isSchedulableAfterWorkingHoursIsSet = true;
        }

        @JsonProperty("isOverwritingRouteTermination")
        public final void setIsOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
            this.isOverwritingRouteTermination = isOverwritingRouteTermination;
            this.isOverwritingRouteTerminationIsSet = true;
        }

        @JsonProperty("isTimeAdjustableAnchor")
        public final void setIsTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
            this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
            this.isTimeAdjustableAnchorIsSet = true;
        }

        @Override
        public final Optional<String> attachedResourceId() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean onlyScheduledInCompany() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean isExtendableEnd() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean isSchedulableBeforeWorkingHours() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean isSchedulableAfterWorkingHours() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean isOverwritingRouteTermination() { throw new UnsupportedOperationException(); }

        @Override
        public final boolean isTimeAdjustableAnchor() { throw new UnsupportedOperationException(); }
    }

    /**
     * Construct a new immutable {@code EventPillarNode} instance.
     * @param json A JSON-bindable data structure
     * @return An immutable EventPillarNode instance
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static EventPillarNode fromJson(Json json) {
        EventPillarNode.Builder builder = EventPillarNode.builder();
        if (json.attachedResourceIdIsSet) {
            builder.attachedResourceId(json.attachedResourceId);
        }
        if (json.onlyScheduledInCompanyIsSet) {
            builder.onlyScheduledInCompany(json.onlyScheduledInCompany);
        }
        if (json.isExtendableEndIsSet) {
            builder.isExtendableEnd(json.isExtendableEnd);
        }
        if (json.isSchedulableBeforeWorkingHoursIsSet) {
            builder.isSchedulableBeforeWorkingHours(json.isSchedulableBeforeWorkingHours);
        }
        if (json.isSchedulableAfterWorkingHoursIsSet) {
            builder.isSchedulableAfterWorkingHours(json.isSchedulableAfterWorkingHours);
        }
        if (json.isOverwritingRouteTerminationIsSet) {
            builder.isOverwritingRouteTermination(json.isOverwritingRouteTermination);
        }
        if (json.isTimeAdjustableAnchorIsSet) {
            builder.isTimeAdjustableAnchor(json.isTimeAdjustableAnchor);
        }
        return builder.build();
    }

    @Generated(from = "AbstractOptimizationConfig.AbstractEventPillarNode", generator = "Immutables")
    private final class InitShim {
        private byte onlyScheduledInCompanyBuildStage = STAGE_UNINITIALIZED;
        private boolean onlyScheduledInCompany;

        boolean onlyScheduledInCompany() {
            if (onlyScheduledInCompanyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (onlyScheduledInCompanyBuildStage == STAGE_UNINITIALIZED) {
                onlyScheduledInCompanyBuildStage = STAGE_INITIALIZING;
                this.onlyScheduledInCompany = EventPillarNode.super.onlyScheduledInCompany();
                onlyScheduledInCompanyBuildStage = STAGE_INITIALIZED;
            }
            return this.onlyScheduledInCompany;
        }

        void onlyScheduledInCompany(boolean onlyScheduledInCompany) {
            this.onlyScheduledInCompany = onlyScheduledInCompany;
            onlyScheduledInCompanyBuildStage = STAGE_INITIALIZED;
        }

        private byte isExtendableEndBuildStage = STAGE_UNINITIALIZED;
        private boolean isExtendableEnd;

        boolean isExtendableEnd() {
            if (isExtendableEndBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isExtendableEndBuildStage == STAGE_UNINITIALIZED) {
                isExtendableEndBuildStage = STAGE_INITIALIZING;
                this.isExtendableEnd = EventPillarNode.super.isExtendableEnd();
                isExtendableEndBuildStage = STAGE_INITIALIZED;
            }
            return this.isExtendableEnd;
        }

        void isExtendableEnd(boolean isExtendableEnd) {
            this.isExtendableEnd = isExtendableEnd;
            isExtendableEndBuildStage = STAGE_INITIALIZED;
        }

        private byte isSchedulableBeforeWorkingHoursBuildStage = STAGE_UNINITIALIZED;
        private boolean isSchedulableBeforeWorkingHours;

        boolean isSchedulableBeforeWorkingHours() {
            if (isSchedulableBeforeWorkingHoursBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isSchedulableBeforeWorkingHoursBuildStage == STAGE_UNINITIALIZED) {
                isSchedulableBeforeWorkingHoursBuildStage = STAGE_INITIALIZING;
                this.isSchedulableBeforeWorkingHours = EventPillarNode.super.isSchedulableBeforeWorkingHours();
                isSchedulableBeforeWorkingHoursBuildStage = STAGE_INITIALIZED;
            }
            return this.isSchedulableBeforeWorkingHours;
        }

        void isSchedulableBeforeWorkingHours(boolean isSchedulableBeforeWorkingHours) {
            this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
            isSchedulableBeforeWorkingHoursBuildStage = STAGE_INITIALIZED;
        }

        private byte isSchedulableAfterWorkingHoursBuildStage = STAGE_UNINITIALIZED;
        private boolean isSchedulableAfterWorkingHours;

        boolean isSchedulableAfterWorkingHours() {
            if (isSchedulableAfterWorkingHoursBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isSchedulableAfterWorkingHoursBuildStage == STAGE_UNINITIALIZED) {
                isSchedulableAfterWorkingHoursBuildStage = STAGE_INITIALIZING;
                this.isSchedulableAfterWorkingHours = EventPillarNode.super.isSchedulableAfterWorkingHours();
                isSchedulableAfterWorkingHoursBuildStage = STAGE_INITIALIZED;
            }
            return this.isSchedulableAfterWorkingHours;
        }

        void isSchedulableAfterWorkingHours(boolean isSchedulableAfterWorkingHours) {
            this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
            isSchedulableAfterWorkingHoursBuildStage = STAGE_INITIALIZED;
        }

        private byte isOverwritingRouteTerminationBuildStage = STAGE_UNINITIALIZED;
        private boolean isOverwritingRouteTermination;

        boolean isOverwritingRouteTermination() {
            if (isOverwritingRouteTerminationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isOverwritingRouteTerminationBuildStage == STAGE_UNINITIALIZED) {
                isOverwritingRouteTerminationBuildStage = STAGE_INITIALIZING;
                this.isOverwritingRouteTermination = EventPillarNode.super.isOverwritingRouteTermination();
                isOverwritingRouteTerminationBuildStage = STAGE_INITIALIZED;
            }
            return this.isOverwritingRouteTermination;
        }

        void isOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
            this.isOverwritingRouteTermination = isOverwritingRouteTermination;
            isOverwritingRouteTerminationBuildStage = STAGE_INITIALIZED;
        }

        private byte isTimeAdjustableAnchorBuildStage = STAGE_UNINITIALIZED;
        private boolean isTimeAdjustableAnchor;

        boolean isTimeAdjustableAnchor() {
            if (isTimeAdjustableAnchorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isTimeAdjustableAnchorBuildStage == STAGE_UNINITIALIZED) {
                isTimeAdjustableAnchorBuildStage = STAGE_INITIALIZING;
                this.isTimeAdjustableAnchor = EventPillarNode.super.isTimeAdjustableAnchor();
                isTimeAdjustableAnchorBuildStage = STAGE_INITIALIZED;
            }
            return this.isTimeAdjustableAnchor;
        }

        void isTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
            this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
            isTimeAdjustableAnchorBuildStage = STAGE_INITIALIZED;
        }

        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<>();
            if (onlyScheduledInCompanyBuildStage == STAGE_INITIALIZING) attributes.add("onlyScheduledInCompany");
            if (isExtendableEndBuildStage == STAGE_INITIALIZING) attributes.add("isExtendableEnd");
            if (isSchedulableBeforeWorkingHoursBuildStage == STAGE_INITIALIZING) attributes.add("isSchedulableBeforeWorkingHours");
            if (isSchedulableAfterWorkingHoursBuildStage == STAGE_INITIALIZING) attributes.add("isSchedulableAfterWorkingHours");
            if (isOverwritingRouteTerminationBuildStage == STAGE_INITIALIZING) attributes.add("isOverwritingRouteTermination");
            if (isTimeAdjustableAnchorBuildStage == STAGE_INITIALIZING) attributes.add("isTimeAdjustableAnchor");
            return "Cannot build EventPillarNode, attribute initializers form cycle " + attributes;
        }
    }
}
