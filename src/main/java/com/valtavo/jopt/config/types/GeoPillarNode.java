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

@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractGeoPillarNode", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class GeoPillarNode extends AbstractOptimizationConfig.AbstractGeoPillarNode {

    @Nullable
    private final String attachedResourceId;
    private final boolean onlyScheduledInCompany;
    private final boolean isSchedulableBeforeWorkingHours;
    private final boolean isSchedulableAfterWorkingHours;
    private final boolean isOverwritingRouteStart;
    private final boolean isOverwritingRouteTermination;
    private final boolean isForcedStayNode;
    private final boolean isTimeAdjustableAnchor;
    private final boolean isAutoTransformable2StartAnchor;
    @Nullable
    private final ConnectionRelatedLateMargin connectionRelatedLateMargin;

    private transient volatile InitShim initShim = new InitShim();

    private static final byte STAGE_INITIALIZING = -1;
    private static final byte STAGE_UNINITIALIZED = 0;
    private static final byte STAGE_INITIALIZED = 1;

    /**
     * Resolves default attribute values during construction and detects cycles between attribute initializers.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractGeoPillarNode", generator = "Immutables")
    private final class InitShim {

        private byte onlyScheduledInCompanyBuildStage = STAGE_UNINITIALIZED;
        private boolean onlyScheduledInCompany;

        final boolean onlyScheduledInCompany() {
            if (onlyScheduledInCompanyBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (onlyScheduledInCompanyBuildStage == STAGE_UNINITIALIZED) {
                onlyScheduledInCompanyBuildStage = STAGE_INITIALIZING;
                this.onlyScheduledInCompany = GeoPillarNode.super.onlyScheduledInCompany();
                onlyScheduledInCompanyBuildStage = STAGE_INITIALIZED;
            }
            return this.onlyScheduledInCompany;
        }

        final void onlyScheduledInCompany(boolean onlyScheduledInCompany) {
            this.onlyScheduledInCompany = onlyScheduledInCompany;
            onlyScheduledInCompanyBuildStage = STAGE_INITIALIZED;
        }

        private byte isSchedulableBeforeWorkingHoursBuildStage = STAGE_UNINITIALIZED;
        private boolean isSchedulableBeforeWorkingHours;

        final boolean isSchedulableBeforeWorkingHours() {
            if (isSchedulableBeforeWorkingHoursBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isSchedulableBeforeWorkingHoursBuildStage == STAGE_UNINITIALIZED) {
                isSchedulableBeforeWorkingHoursBuildStage = STAGE_INITIALIZING;
                this.isSchedulableBeforeWorkingHours = GeoPillarNode.super.isSchedulableBeforeWorkingHours();
                isSchedulableBeforeWorkingHoursBuildStage = STAGE_INITIALIZED;
            }
            return this.isSchedulableBeforeWorkingHours;
        }

        final void isSchedulableBeforeWorkingHours(boolean isSchedulableBeforeWorkingHours) {
            this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
            isSchedulableBeforeWorkingHoursBuildStage = STAGE_INITIALIZED;
        }

        private byte isSchedulableAfterWorkingHoursBuildStage = STAGE_UNINITIALIZED;
        private boolean isSchedulableAfterWorkingHours;

        final boolean isSchedulableAfterWorkingHours() {
            if (isSchedulableAfterWorkingHoursBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isSchedulableAfterWorkingHoursBuildStage == STAGE_UNINITIALIZED) {
                isSchedulableAfterWorkingHoursBuildStage = STAGE_INITIALIZING;
                this.isSchedulableAfterWorkingHours = GeoPillarNode.super.isSchedulableAfterWorkingHours();
                isSchedulableAfterWorkingHoursBuildStage = STAGE_INITIALIZED;
            }
            return this.isSchedulableAfterWorkingHours;
        }

        final void isSchedulableAfterWorkingHours(boolean isSchedulableAfterWorkingHours) {
            this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
            isSchedulableAfterWorkingHoursBuildStage = STAGE_INITIALIZED;
        }

        private byte isOverwritingRouteStartBuildStage = STAGE_UNINITIALIZED;
        private boolean isOverwritingRouteStart;

        final boolean isOverwritingRouteStart() {
            if (isOverwritingRouteStartBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isOverwritingRouteStartBuildStage == STAGE_UNINITIALIZED) {
                isOverwritingRouteStartBuildStage = STAGE_INITIALIZING;
                this.isOverwritingRouteStart = GeoPillarNode.super.isOverwritingRouteStart();
                isOverwritingRouteStartBuildStage = STAGE_INITIALIZED;
            }
            return this.isOverwritingRouteStart;
        }

        final void isOverwritingRouteStart(boolean isOverwritingRouteStart) {
            this.isOverwritingRouteStart = isOverwritingRouteStart;
            isOverwritingRouteStartBuildStage = STAGE_INITIALIZED;
        }

        private byte isOverwritingRouteTerminationBuildStage = STAGE_UNINITIALIZED;
        private boolean isOverwritingRouteTermination;

        final boolean isOverwritingRouteTermination() {
            if (isOverwritingRouteTerminationBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isOverwritingRouteTerminationBuildStage == STAGE_UNINITIALIZED) {
                isOverwritingRouteTerminationBuildStage = STAGE_INITIALIZING;
                this.isOverwritingRouteTermination = GeoPillarNode.super.isOverwritingRouteTermination();
                isOverwritingRouteTerminationBuildStage = STAGE_INITIALIZED;
            }
            return this.isOverwritingRouteTermination;
        }

        final void isOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
            this.isOverwritingRouteTermination = isOverwritingRouteTermination;
            isOverwritingRouteTerminationBuildStage = STAGE_INITIALIZED;
        }

        private byte isForcedStayNodeBuildStage = STAGE_UNINITIALIZED;
        private boolean isForcedStayNode;

        final boolean isForcedStayNode() {
            if (isForcedStayNodeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isForcedStayNodeBuildStage == STAGE_UNINITIALIZED) {
                isForcedStayNodeBuildStage = STAGE_INITIALIZING;
                this.isForcedStayNode = GeoPillarNode.super.isForcedStayNode();
                isForcedStayNodeBuildStage = STAGE_INITIALIZED;
            }
            return this.isForcedStayNode;
        }

        final void isForcedStayNode(boolean isForcedStayNode) {
            this.isForcedStayNode = isForcedStayNode;
            isForcedStayNodeBuildStage = STAGE_INITIALIZED;
        }

        private byte isTimeAdjustableAnchorBuildStage = STAGE_UNINITIALIZED;
        private boolean isTimeAdjustableAnchor;

        final boolean isTimeAdjustableAnchor() {
            if (isTimeAdjustableAnchorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isTimeAdjustableAnchorBuildStage == STAGE_UNINITIALIZED) {
                isTimeAdjustableAnchorBuildStage = STAGE_INITIALIZING;
                this.isTimeAdjustableAnchor = GeoPillarNode.super.isTimeAdjustableAnchor();
                isTimeAdjustableAnchorBuildStage = STAGE_INITIALIZED;
            }
            return this.isTimeAdjustableAnchor;
        }

        final void isTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
            this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
            isTimeAdjustableAnchorBuildStage = STAGE_INITIALIZED;
        }

        private byte isAutoTransformable2StartAnchorBuildStage = STAGE_UNINITIALIZED;
        private boolean isAutoTransformable2StartAnchor;

        final boolean isAutoTransformable2StartAnchor() {
            if (isAutoTransformable2StartAnchorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
            if (isAutoTransformable2StartAnchorBuildStage == STAGE_UNINITIALIZED) {
                isAutoTransformable2StartAnchorBuildStage = STAGE_INITIALIZING;
                this.isAutoTransformable2StartAnchor = GeoPillarNode.super.isAutoTransformable2StartAnchor();
                isAutoTransformable2StartAnchorBuildStage = STAGE_INITIALIZED;
            }
            return this.isAutoTransformable2StartAnchor;
        }

        final void isAutoTransformable2StartAnchor(boolean isAutoTransformable2StartAnchor) {
            this.isAutoTransformable2StartAnchor = isAutoTransformable2StartAnchor;
            isAutoTransformable2StartAnchorBuildStage = STAGE_INITIALIZED;
        }

        // @formatter:off
        private String formatInitCycleMessage() {
            List<String> attributes = new ArrayList<String>();
            if (onlyScheduledInCompanyBuildStage == STAGE_INITIALIZING) attributes.add("onlyScheduledInCompany");
            if (isSchedulableBeforeWorkingHoursBuildStage == STAGE_INITIALIZING) attributes.add("isSchedulableBeforeWorkingHours");
            if (isSchedulableAfterWorkingHoursBuildStage == STAGE_INITIALIZING) attributes.add("isSchedulableAfterWorkingHours");
            if (isOverwritingRouteStartBuildStage == STAGE_INITIALIZING) attributes.add("isOverwritingRouteStart");
            if (isOverwritingRouteTerminationBuildStage == STAGE_INITIALIZING) attributes.add("isOverwritingRouteTermination");
            if (isForcedStayNodeBuildStage == STAGE_INITIALIZING) attributes.add("isForcedStayNode");
            if (isTimeAdjustableAnchorBuildStage == STAGE_INITIALIZING) attributes.add("isTimeAdjustableAnchor");
            if (isAutoTransformable2StartAnchorBuildStage == STAGE_INITIALIZING) attributes.add("isAutoTransformable2StartAnchor");
            return "Cannot build GeoPillarNode, attribute initializers form cycle " + attributes;
        }
        // @formatter:on
    }

    private GeoPillarNode() {
        this.attachedResourceId = null;
        this.connectionRelatedLateMargin = null;
        this.onlyScheduledInCompany = initShim.onlyScheduledInCompany();
        this.isSchedulableBeforeWorkingHours = initShim.isSchedulableBeforeWorkingHours();
        this.isSchedulableAfterWorkingHours = initShim.isSchedulableAfterWorkingHours();
        this.isOverwritingRouteStart = initShim.isOverwritingRouteStart();
        this.isOverwritingRouteTermination = initShim.isOverwritingRouteTermination();
        this.isForcedStayNode = initShim.isForcedStayNode();
        this.isTimeAdjustableAnchor = initShim.isTimeAdjustableAnchor();
        this.isAutoTransformable2StartAnchor = initShim.isAutoTransformable2StartAnchor();
        this.initShim = null;
    }

    private GeoPillarNode(
            Optional<String> attachedResourceId,
            boolean onlyScheduledInCompany,
            boolean isSchedulableBeforeWorkingHours,
            boolean isSchedulableAfterWorkingHours,
            boolean isOverwritingRouteStart,
            boolean isOverwritingRouteTermination,
            boolean isForcedStayNode,
            boolean isTimeAdjustableAnchor,
            boolean isAutoTransformable2StartAnchor,
            Optional<? extends ConnectionRelatedLateMargin> connectionRelatedLateMargin) {
        this.attachedResourceId = attachedResourceId.orElse(null);
        this.onlyScheduledInCompany = onlyScheduledInCompany;
        this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
        this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
        this.isOverwritingRouteStart = isOverwritingRouteStart;
        this.isOverwritingRouteTermination = isOverwritingRouteTermination;
        this.isForcedStayNode = isForcedStayNode;
        this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
        this.isAutoTransformable2StartAnchor = isAutoTransformable2StartAnchor;
        this.connectionRelatedLateMargin = connectionRelatedLateMargin.orElse(null);
        this.initShim = null;
    }

    private GeoPillarNode(GeoPillarNode.Builder builder) {
        this.attachedResourceId = builder.attachedResourceId;
        this.connectionRelatedLateMargin = builder.connectionRelatedLateMargin;
        if (builder.onlyScheduledInCompanyIsSet()) {
            initShim.onlyScheduledInCompany(builder.onlyScheduledInCompany);
        }
        if (builder.isSchedulableBeforeWorkingHoursIsSet()) {
            initShim.isSchedulableBeforeWorkingHours(builder.isSchedulableBeforeWorkingHours);
        }
        if (builder.isSchedulableAfterWorkingHoursIsSet()) {
            initShim.isSchedulableAfterWorkingHours(builder.isSchedulableAfterWorkingHours);
        }
        if (builder.isOverwritingRouteStartIsSet()) {
            initShim.isOverwritingRouteStart(builder.isOverwritingRouteStart);
        }
        if (builder.isOverwritingRouteTerminationIsSet()) {
            initShim.isOverwritingRouteTermination(builder.isOverwritingRouteTermination);
        }
        if (builder.isForcedStayNodeIsSet()) {
            initShim.isForcedStayNode(builder.isForcedStayNode);
        }
        if (builder.isTimeAdjustableAnchorIsSet()) {
            initShim.isTimeAdjustableAnchor(builder.isTimeAdjustableAnchor);
        }
        if (builder.isAutoTransformable2StartAnchorIsSet()) {
            initShim.isAutoTransformable2StartAnchor(builder.isAutoTransformable2StartAnchor);
        }
        this.onlyScheduledInCompany = initShim.onlyScheduledInCompany();
        this.isSchedulableBeforeWorkingHours = initShim.isSchedulableBeforeWorkingHours();
        this.isSchedulableAfterWorkingHours = initShim.isSchedulableAfterWorkingHours();
        this.isOverwritingRouteStart = initShim.isOverwritingRouteStart();
        this.isOverwritingRouteTermination = initShim.isOverwritingRouteTermination();
        this.isForcedStayNode = initShim.isForcedStayNode();
        this.isTimeAdjustableAnchor = initShim.isTimeAdjustableAnchor();
        this.isAutoTransformable2StartAnchor = initShim.isAutoTransformable2StartAnchor();
        this.initShim = null;
    }

    private GeoPillarNode(
            GeoPillarNode original,
            @Nullable String attachedResourceId,
            boolean onlyScheduledInCompany,
            boolean isSchedulableBeforeWorkingHours,
            boolean isSchedulableAfterWorkingHours,
            boolean isOverwritingRouteStart,
            boolean isOverwritingRouteTermination,
            boolean isForcedStayNode,
            boolean isTimeAdjustableAnchor,
            boolean isAutoTransformable2StartAnchor,
            @Nullable ConnectionRelatedLateMargin connectionRelatedLateMargin) {
        this.attachedResourceId = attachedResourceId;
        this.onlyScheduledInCompany = onlyScheduledInCompany;
        this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
        this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
        this.isOverwritingRouteStart = isOverwritingRouteStart;
        this.isOverwritingRouteTermination = isOverwritingRouteTermination;
        this.isForcedStayNode = isForcedStayNode;
        this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
        this.isAutoTransformable2StartAnchor = isAutoTransformable2StartAnchor;
        this.connectionRelatedLateMargin = connectionRelatedLateMargin;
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
        InitShim shim = this.initShim;
        return shim != null
                ? shim.onlyScheduledInCompany()
                : this.onlyScheduledInCompany;
    }

    /**
     * @return The value of the {@code isSchedulableBeforeWorkingHours} attribute
     */
    @JsonProperty("isSchedulableBeforeWorkingHours")
    @Override
    public final boolean isSchedulableBeforeWorkingHours() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isSchedulableBeforeWorkingHours()
                : this.isSchedulableBeforeWorkingHours;
    }

    /**
     * @return The value of the {@code isSchedulableAfterWorkingHours} attribute
     */
    @JsonProperty("isSchedulableAfterWorkingHours")
    @Override
    public final boolean isSchedulableAfterWorkingHours() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isSchedulableAfterWorkingHours()
                : this.isSchedulableAfterWorkingHours;
    }

    /**
     * @return The value of the {@code isOverwritingRouteStart} attribute
     */
    @JsonProperty("isOverwritingRouteStart")
    @Override
    public final boolean isOverwritingRouteStart() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isOverwritingRouteStart()
                : this.isOverwritingRouteStart;
    }

    /**
     * @return The value of the {@code isOverwritingRouteTermination} attribute
     */
    @JsonProperty("isOverwritingRouteTermination")
    @Override
    public final boolean isOverwritingRouteTermination() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isOverwritingRouteTermination()
                : this.isOverwritingRouteTermination;
    }

    /**
     * @return The value of the {@code isForcedStayNode} attribute
     */
    @JsonProperty("isForcedStayNode")
    @Override
    public final boolean isForcedStayNode() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isForcedStayNode()
                : this.isForcedStayNode;
    }

    /**
     * @return The value of the {@code isTimeAdjustableAnchor} attribute
     */
    @JsonProperty("isTimeAdjustableAnchor")
    @Override
    public final boolean isTimeAdjustableAnchor() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isTimeAdjustableAnchor()
                : this.isTimeAdjustableAnchor;
    }

    /**
     * @return The value of the {@code isAutoTransformable2StartAnchor} attribute
     */
    @JsonProperty("isAutoTransformable2StartAnchor")
    @Override
    public final boolean isAutoTransformable2StartAnchor() {
        InitShim shim = this.initShim;
        return shim != null
                ? shim.isAutoTransformable2StartAnchor()
                : this.isAutoTransformable2StartAnchor;
    }

    /**
     * @return The value of the {@code connectionRelatedLateMargin} attribute
     */
    @JsonProperty("connectionRelatedLateMargin")
    @Override
    public final Optional<ConnectionRelatedLateMargin> connectionRelatedLateMargin() {
        return Optional.ofNullable(connectionRelatedLateMargin);
    }

    /**
     * Copy of this object with an assigned attached resource ID.
     *
     * @param attachedResourceId  the resource ID
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withAttachedResourceId(String attachedResourceId) {
        String newValue = Objects.requireNonNull(attachedResourceId, "attachedResourceId");
        if (Objects.equals(this.attachedResourceId, newValue)) return this;
        return validate(new GeoPillarNode(
                this,
                newValue,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with an optional attached resource ID.
     *
     * @param attachedResourceId  the resource ID, or empty to clear it
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withAttachedResourceId(Optional<String> attachedResourceId) {
        @Nullable String newValue = attachedResourceId.orElse(null);
        if (Objects.equals(this.attachedResourceId, newValue)) return this;
        return validate(new GeoPillarNode(
                this,
                newValue,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a new value for the {@code onlyScheduledInCompany} flag.
     * @param onlyScheduledInCompany A new value for onlyScheduledInCompany
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withOnlyScheduledInCompany(boolean onlyScheduledInCompany) {
        if (this.onlyScheduledInCompany == onlyScheduledInCompany) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a new value for the {@code isSchedulableBeforeWorkingHours} flag.
     * @param isSchedulableBeforeWorkingHours A new value for isSchedulableBeforeWorkingHours
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsSchedulableBeforeWorkingHours(boolean isSchedulableBeforeWorkingHours) {
        if (this.isSchedulableBeforeWorkingHours == isSchedulableBeforeWorkingHours) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a new value for the {@code isSchedulableAfterWorkingHours} flag.
     * @param isSchedulableAfterWorkingHours A new value for isSchedulableAfterWorkingHours
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsSchedulableAfterWorkingHours(boolean isSchedulableAfterWorkingHours) {
        if (this.isSchedulableAfterWorkingHours == isSchedulableAfterWorkingHours) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a new value for the {@code isOverwritingRouteStart} flag.
     * @param isOverwritingRouteStart A new value for isOverwritingRouteStart
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsOverwritingRouteStart(boolean isOverwritingRouteStart) {
        if (this.isOverwritingRouteStart == isOverwritingRouteStart) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a new value for the {@code isOverwritingRouteTermination} flag.
     * @param isOverwritingRouteTermination A new value for isOverwritingRouteTermination
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
        if (this.isOverwritingRouteTermination == isOverwritingRouteTermination) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a modified forced stay node flag.
     * @param isForcedStayNode A new isForcedStayNode flag
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsForcedStayNode(boolean isForcedStayNode) {
        if (this.isForcedStayNode == isForcedStayNode) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a modified time adjustable anchor flag.
     * @param isTimeAdjustableAnchor A new isTimeAdjustableAnchor flag
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
        if (this.isTimeAdjustableAnchor == isTimeAdjustableAnchor) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a modified {@code isAutoTransformable2StartAnchor} flag.
     * @param isAutoTransformable2StartAnchor A new isAutoTransformable2StartAnchor flag
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withIsAutoTransformable2StartAnchor(boolean isAutoTransformable2StartAnchor) {
        if (this.isAutoTransformable2StartAnchor == isAutoTransformable2StartAnchor) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                isAutoTransformable2StartAnchor,
                this.connectionRelatedLateMargin));
    }

    /**
     * Copy of this object with a modified connection related late margin.
     * @param connectionRelatedLateMargin A new connectionRelatedLateMargin
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withConnectionRelatedLateMargin(ConnectionRelatedLateMargin connectionRelatedLateMargin) {
        ConnectionRelatedLateMargin newValue = Objects.requireNonNull(connectionRelatedLateMargin, "connectionRelatedLateMargin");
        if (this.connectionRelatedLateMargin == newValue) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                newValue));
    }

    /**
     * Copy of this object with an optional connection related late margin.
     * @param connectionRelatedLateMargin A new connectionRelatedLateMargin, or empty to clear it
     * @return A modified copy of the {@code this} object
     */
    public final GeoPillarNode withConnectionRelatedLateMargin(Optional<? extends ConnectionRelatedLateMargin> connectionRelatedLateMargin) {
        @Nullable ConnectionRelatedLateMargin newValue = connectionRelatedLateMargin.orElse(null);
        if (this.connectionRelatedLateMargin == newValue) return this;
        return validate(new GeoPillarNode(
                this,
                this.attachedResourceId,
                this.onlyScheduledInCompany,
                this.isSchedulableBeforeWorkingHours,
                this.isSchedulableAfterWorkingHours,
                this.isOverwritingRouteStart,
                this.isOverwritingRouteTermination,
                this.isForcedStayNode,
                this.isTimeAdjustableAnchor,
                this.isAutoTransformable2StartAnchor,
                newValue));
    }

    /**
     * This instance is equal to all instances of {@code GeoPillarNode} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another) {
        if (this == another) return true;
        return another instanceof GeoPillarNode
                && equalTo(0, (GeoPillarNode) another);
    }

    private boolean equalTo(int synthetic, GeoPillarNode another) {
        return Objects.equals(attachedResourceId, another.attachedResourceId)
                && onlyScheduledInCompany == another.onlyScheduledInCompany
                && isSchedulableBeforeWorkingHours == another.isSchedulableBeforeWorkingHours
                && isSchedulableAfterWorkingHours == another.isSchedulableAfterWorkingHours
                && isOverwritingRouteStart == another.isOverwritingRouteStart
                && isOverwritingRouteTermination == another.isOverwritingRouteTermination
                && isForcedStayNode == another.isForcedStayNode
                && isTimeAdjustableAnchor == another.isTimeAdjustableAnchor
                && isAutoTransformable2StartAnchor == another.isAutoTransformable2StartAnchor
                && Objects.equals(connectionRelatedLateMargin, another.connectionRelatedLateMargin);
    }

    /**
     * Computes a hash code from attributes: {@code attachedResourceId}, {@code onlyScheduledInCompany}, {@code isSchedulableBeforeWorkingHours}, {@code isSchedulableAfterWorkingHours}, {@code isOverwritingRouteStart}, {@code isOverwritingRouteTermination}, {@code isForcedStayNode}, {@code isTimeAdjustableAnchor}, {@code isAutoTransformable2StartAnchor}, {@code connectionRelatedLateMargin}.
     * @return hashCode value
     */
    @Override
    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + Objects.hashCode(attachedResourceId);
        h += (h << 5) + Booleans.hashCode(onlyScheduledInCompany);
        h += (h << 5) + Booleans.hashCode(isSchedulableBeforeWorkingHours);
        h += (h << 5) + Booleans.hashCode(isSchedulableAfterWorkingHours);
        h += (h << 5) + Booleans.hashCode(isOverwritingRouteStart);
        h += (h << 5) + Booleans.hashCode(isOverwritingRouteTermination);
        h += (h << 5) + Booleans.hashCode(isForcedStayNode);
        h += (h << 5) + Booleans.hashCode(isTimeAdjustableAnchor);
        h += (h << 5) + Booleans.hashCode(isAutoTransformable2StartAnchor);
        h += (h << 5) + Objects.hashCode(connectionRelatedLateMargin);
        return h;
    }

    /**
     * Prints the immutable value {@code GeoPillarNode} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString() {
        return MoreObjects.toStringHelper("GeoPillarNode")
                .omitNullValues()
                .add("attachedResourceId", attachedResourceId)
                .add("onlyScheduledInCompany", onlyScheduledInCompany)
                .add("isSchedulableBeforeWorkingHours", isSchedulableBeforeWorkingHours)
                .add("isSchedulableAfterWorkingHours", isSchedulableAfterWorkingHours)
                .add("isOverwritingRouteStart", isOverwritingRouteStart)
                .add("isOverwritingRouteTermination", isOverwritingRouteTermination)
                .add("isForcedStayNode", isForcedStayNode)
                .add("isTimeAdjustableAnchor", isTimeAdjustableAnchor)
                .add("isAutoTransformable2StartAnchor", isAutoTransformable2StartAnchor)
                .add("connectionRelatedLateMargin", connectionRelatedLateMargin)
                .toString();
    }

    /**
     * Construct a new immutable {@code GeoPillarNode} instance.
     * @param json A JSON-bindable data structure
     * @return An immutable instance of GeoPillarNode
     * @deprecated This method is non-public, provided only for the Jackson deserialization.
     */
    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static GeoPillarNode fromJson(Json json) {
        GeoPillarNode.Builder builder = GeoPillarNode.builder();
        if (json.attachedResourceId != null) {
            builder.attachedResourceId(json.attachedResourceId);
        }
        if (json.onlyScheduledInCompanyIsSet) {
            builder.onlyScheduledInCompany(json.onlyScheduledInCompany);
        }
        if (json.isSchedulableBeforeWorkingHoursIsSet) {
            builder.isSchedulableBeforeWorkingHours(json.isSchedulableBeforeWorkingHours);
        }
        if (json.isSchedulableAfterWorkingHoursIsSet) {
            builder.isSchedulableAfterWorkingHours(json.isSchedulableAfterWorkingHours);
        }
        if (json.isOverwritingRouteStartIsSet) {
            builder.isOverwritingRouteStart(json.isOverwritingRouteStart);
        }
        if (json.isOverwritingRouteTerminationIsSet) {
            builder.isOverwritingRouteTermination(json.isOverwritingRouteTermination);
        }
        if (json.isForcedStayNodeIsSet) {
            builder.isForcedStayNode(json.isForcedStayNode);
        }
        if (json.isTimeAdjustableAnchorIsSet) {
            builder.isTimeAdjustableAnchor(json.isTimeAdjustableAnchor);
        }
        if (json.isAutoTransformable2StartAnchorIsSet) {
            builder.isAutoTransformable2StartAnchor(json.isAutoTransformable2StartAnchor);
        }
        if (json.connectionRelatedLateMargin != null) {
            builder.connectionRelatedLateMargin(json.connectionRelatedLateMargin);
        }
        return builder.build();
    }

    /**
     * Returns the default immutable {@code GeoPillarNode} instance.
     * @return An immutable instance of GeoPillarNode with default attribute values
     */
    public static GeoPillarNode of() {
        return INSTANCE;
    }

    /**
     * Construct a new immutable {@code GeoPillarNode} instance.
     * @return An immutable instance of GeoPillarNode
     */
    public static GeoPillarNode of(
            Optional<String> attachedResourceId,
            boolean onlyScheduledInCompany,
            boolean isSchedulableBeforeWorkingHours,
            boolean isSchedulableAfterWorkingHours,
            boolean isOverwritingRouteStart,
            boolean isOverwritingRouteTermination,
            boolean isForcedStayNode,
            boolean isTimeAdjustableAnchor,
            boolean isAutoTransformable2StartAnchor,
            Optional<? extends ConnectionRelatedLateMargin> connectionRelatedLateMargin) {
        return validate(new GeoPillarNode(
                attachedResourceId,
                onlyScheduledInCompany,
                isSchedulableBeforeWorkingHours,
                isSchedulableAfterWorkingHours,
                isOverwritingRouteStart,
                isOverwritingRouteTermination,
                isForcedStayNode,
                isTimeAdjustableAnchor,
                isAutoTransformable2StartAnchor,
                connectionRelatedLateMargin));
    }

    /**
     * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractGeoPillarNode} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable GeoPillarNode instance
     */
    static GeoPillarNode copyOf(AbstractOptimizationConfig.AbstractGeoPillarNode instance) {
        if (instance instanceof GeoPillarNode) {
            return (GeoPillarNode) instance;
        }
        return GeoPillarNode.builder()
                .from(instance)
                .build();
    }

    /**
     * Creates a builder for {@link GeoPillarNode GeoPillarNode}.
     * @return A new GeoPillarNode builder
     */
    public static GeoPillarNode.Builder builder() {
        return new GeoPillarNode.Builder();
    }

    /**
     * Builds instances of type {@link GeoPillarNode GeoPillarNode}.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractGeoPillarNode", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder {
        private static final long OPT_BIT_ONLY_SCHEDULED_IN_COMPANY = 0x1L;
        private static final long OPT_BIT_IS_SCHEDULABLE_BEFORE_WORKING_HOURS = 0x2L;
        private static final long OPT_BIT_IS_SCHEDULABLE_AFTER_WORKING_HOURS = 0x4L;
        private static final long OPT_BIT_IS_OVERWRITING_ROUTE_START = 0x8L;
        private static final long OPT_BIT_IS_OVERWRITING_ROUTE_TERMINATION = 0x10L;
        private static final long OPT_BIT_IS_FORCED_STAY_NODE = 0x20L;
        private static final long OPT_BIT_IS_TIME_ADJUSTABLE_ANCHOR = 0x40L;
        private static final long OPT_BIT_IS_AUTO_TRANSFORMABLE2_START_ANCHOR = 0x80L;
        private long optBits;

        private @Nullable String attachedResourceId;
        private boolean onlyScheduledInCompany;
        private boolean isSchedulableBeforeWorkingHours;
        private boolean isSchedulableAfterWorkingHours;
        private boolean isOverwritingRouteStart;
        private boolean isOverwritingRouteTermination;
        private boolean isForcedStayNode;
        private boolean isTimeAdjustableAnchor;
        private boolean isAutoTransformable2StartAnchor;
        private @Nullable ConnectionRelatedLateMargin connectionRelatedLateMargin;

        private Builder() {
        }

        /**
         * Fill a builder with attribute values from the provided {@code GeoPillarNode} instance.
         * @param instance The instance from which to copy values
         * @return {@code this} builder for use in a chained invocation
         */
        public final GeoPillarNode.Builder from(GeoPillarNode instance) {
            return from((AbstractOptimizationConfig.AbstractGeoPillarNode) instance);
        }

        @CanIgnoreReturnValue
        final GeoPillarNode.Builder from(AbstractOptimizationConfig.AbstractGeoPillarNode instance) {
            Objects.requireNonNull(instance, "instance");
            Optional<String> attachedResourceIdOptional = instance.attachedResourceId();
            if (attachedResourceIdOptional.isPresent()) {
                attachedResourceId(attachedResourceIdOptional);
            }
            onlyScheduledInCompany(instance.onlyScheduledInCompany());
            isSchedulableBeforeWorkingHours(instance.isSchedulableBeforeWorkingHours());
            isSchedulableAfterWorkingHours(instance.isSchedulableAfterWorkingHours());
            isOverwritingRouteStart(instance.isOverwritingRouteStart());
            isOverwritingRouteTermination(instance.isOverwritingRouteTermination());
            isForcedStayNode(instance.isForcedStayNode());
            isTimeAdjustableAnchor(instance.isTimeAdjustableAnchor());
            isAutoTransformable2StartAnchor(instance.isAutoTransformable2StartAnchor());
            Optional<ConnectionRelatedLateMargin> connectionRelatedLateMarginOptional = instance.connectionRelatedLateMargin();
            if (connectionRelatedLateMarginOptional.isPresent()) {
                connectionRelatedLateMargin(connectionRelatedLateMarginOptional);
            }
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#attachedResourceId() attachedResourceId} attribute.
         * @param attachedResourceId The value for attachedResourceId
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder attachedResourceId(String attachedResourceId) {
            this.attachedResourceId = Objects.requireNonNull(attachedResourceId, "attachedResourceId");
            return this;
        }

        /**
         * Initializes the optional value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#attachedResourceId() attachedResourceId} attribute.
         * @param attachedResourceId The value for attachedResourceId
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("attachedResourceId")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder attachedResourceId(Optional<String> attachedResourceId) {
            this.attachedResourceId = attachedResourceId.orElse(null);
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#onlyScheduledInCompany() onlyScheduledInCompany} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#onlyScheduledInCompany() onlyScheduledInCompany}.
         * @param onlyScheduledInCompany The value for onlyScheduledInCompany
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("onlyScheduledInCompany")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder onlyScheduledInCompany(boolean onlyScheduledInCompany) {
            this.onlyScheduledInCompany = onlyScheduledInCompany;
            optBits |= OPT_BIT_ONLY_SCHEDULED_IN_COMPANY;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isSchedulableBeforeWorkingHours() isSchedulableBeforeWorkingHours} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isSchedulableBeforeWorkingHours() isSchedulableBeforeWorkingHours}.
         * @param isSchedulableBeforeWorkingHours The value for isSchedulableBeforeWorkingHours
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isSchedulableBeforeWorkingHours")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isSchedulableBeforeWorkingHours(boolean isSchedulableBeforeWorkingHours) {
            this.isSchedulableBeforeWorkingHours = isSchedulableBeforeWorkingHours;
            optBits |= OPT_BIT_IS_SCHEDULABLE_BEFORE_WORKING_HOURS;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isSchedulableAfterWorkingHours() isSchedulableAfterWorkingHours} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isSchedulableAfterWorkingHours() isSchedulableAfterWorkingHours}.
         * @param isSchedulableAfterWorkingHours The value for isSchedulableAfterWorkingHours
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isSchedulableAfterWorkingHours")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isSchedulableAfterWorkingHours(boolean isSchedulableAfterWorkingHours) {
            this.isSchedulableAfterWorkingHours = isSchedulableAfterWorkingHours;
            optBits |= OPT_BIT_IS_SCHEDULABLE_AFTER_WORKING_HOURS;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isOverwritingRouteStart() isOverwritingRouteStart} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isOverwritingRouteStart() isOverwritingRouteStart}.
         * @param isOverwritingRouteStart The value for isOverwritingRouteStart
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isOverwritingRouteStart")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isOverwritingRouteStart(boolean isOverwritingRouteStart) {
            this.isOverwritingRouteStart = isOverwritingRouteStart;
            optBits |= OPT_BIT_IS_OVERWRITING_ROUTE_START;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isOverwritingRouteTermination() isOverwritingRouteTermination} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isOverwritingRouteTermination() isOverwritingRouteTermination}.
         * @param isOverwritingRouteTermination The value for isOverwritingRouteTermination
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isOverwritingRouteTermination")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
            this.isOverwritingRouteTermination = isOverwritingRouteTermination;
            optBits |= OPT_BIT_IS_OVERWRITING_ROUTE_TERMINATION;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isForcedStayNode() isForcedStayNode} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isForcedStayNode() isForcedStayNode}.
         * @param isForcedStayNode The value for isForcedStayNode
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isForcedStayNode")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isForcedStayNode(boolean isForcedStayNode) {
            this.isForcedStayNode = isForcedStayNode;
            optBits |= OPT_BIT_IS_FORCED_STAY_NODE;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isTimeAdjustableAnchor() isTimeAdjustableAnchor} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isTimeAdjustableAnchor() isTimeAdjustableAnchor}.
         * @param isTimeAdjustableAnchor The value for isTimeAdjustableAnchor
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isTimeAdjustableAnchor")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
            this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
            optBits |= OPT_BIT_IS_TIME_ADJUSTABLE_ANCHOR;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isAutoTransformable2StartAnchor() isAutoTransformable2StartAnchor} attribute.
         * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractGeoPillarNode#isAutoTransformable2StartAnchor() isAutoTransformable2StartAnchor}.
         * @param isAutoTransformable2StartAnchor The value for isAutoTransformable2StartAnchor
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("isAutoTransformable2StartAnchor")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder isAutoTransformable2StartAnchor(boolean isAutoTransformable2StartAnchor) {
            this.isAutoTransformable2StartAnchor = isAutoTransformable2StartAnchor;
            optBits |= OPT_BIT_IS_AUTO_TRANSFORMABLE2_START_ANCHOR;
            return this;
        }

        /**
         * Initializes the value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#connectionRelatedLateMargin() connectionRelatedLateMargin} attribute.
         * @param connectionRelatedLateMargin The value for connectionRelatedLateMargin
         * @return {@code this} builder for use in a chained invocation
         */
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder connectionRelatedLateMargin(ConnectionRelatedLateMargin connectionRelatedLateMargin) {
            this.connectionRelatedLateMargin = Objects.requireNonNull(connectionRelatedLateMargin, "connectionRelatedLateMargin");
            return this;
        }

        /**
         * Initializes the optional value for the {@link AbstractOptimizationConfig.AbstractGeoPillarNode#connectionRelatedLateMargin() connectionRelatedLateMargin} attribute.
         * @param connectionRelatedLateMargin The value for connectionRelatedLateMargin
         * @return {@code this} builder for use in a chained invocation
         */
        @JsonProperty("connectionRelatedLateMargin")
        @CanIgnoreReturnValue 
        public final GeoPillarNode.Builder connectionRelatedLateMargin(Optional<? extends ConnectionRelatedLateMargin> connectionRelatedLateMargin) {
            this.connectionRelatedLateMargin = connectionRelatedLateMargin.orElse(null);
            return this;
        }

        /**
         * Builds a new {@link GeoPillarNode GeoPillarNode}.
         * @return An immutable instance of GeoPillarNode
         * @throws java.lang.IllegalStateException if attribute initializers form a cycle
         */
        public final GeoPillarNode build() {
            return GeoPillarNode.validate(new GeoPillarNode(this));
        }

        private boolean onlyScheduledInCompanyIsSet() {
            return (optBits & OPT_BIT_ONLY_SCHEDULED_IN_COMPANY) != 0;
        }

        private boolean isSchedulableBeforeWorkingHoursIsSet() {
            return (optBits & OPT_BIT_IS_SCHEDULABLE_BEFORE_WORKING_HOURS) != 0;
        }

        private boolean isSchedulableAfterWorkingHoursIsSet() {
            return (optBits & OPT_BIT_IS_SCHEDULABLE_AFTER_WORKING_HOURS) != 0;
        }

        private boolean isOverwritingRouteStartIsSet() {
            return (optBits & OPT_BIT_IS_OVERWRITING_ROUTE_START) != 0;
        }

        private boolean isOverwritingRouteTerminationIsSet() {
            return (optBits & OPT_BIT_IS_OVERWRITING_ROUTE_TERMINATION) != 0;
        }

        private boolean isForcedStayNodeIsSet() {
            return (optBits & OPT_BIT_IS_FORCED_STAY_NODE) != 0;
        }

        private boolean isTimeAdjustableAnchorIsSet() {
            return (optBits & OPT_BIT_IS_TIME_ADJUSTABLE_ANCHOR) != 0;
        }

        private boolean isAutoTransformable2StartAnchorIsSet() {
            return (optBits & OPT_BIT_IS_AUTO_TRANSFORMABLE2_START_ANCHOR) != 0;
        }
    }

    private static GeoPillarNode validate(GeoPillarNode instance) {
        if (INSTANCE != null && INSTANCE.equalTo(0, instance)) {
            return INSTANCE;
        }
        return instance;
    }

    private static final GeoPillarNode INSTANCE = validate(new GeoPillarNode());

    /**
     * POJO for JSON deserialization.
     */
    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    @Generated(from = "AbstractOptimizationConfig.AbstractGeoPillarNode", generator = "Immutables")
    static final class Json extends AbstractOptimizationConfig.AbstractGeoPillarNode {
        @Nullable Optional<String> attachedResourceId = Optional.empty();
        boolean onlyScheduledInCompany;
        boolean onlyScheduledInCompanyIsSet;
        boolean isSchedulableBeforeWorkingHours;
        boolean isSchedulableBeforeWorkingHoursIsSet;
        boolean isSchedulableAfterWorkingHours;
        boolean isSchedulableAfterWorkingHoursIsSet;
        boolean isOverwritingRouteStart;
        boolean isOverwritingRouteStartIsSet;
        boolean isOverwritingRouteTermination;
        boolean isOverwritingRouteTerminationIsSet;
        boolean isForcedStayNode;
        boolean isForcedStayNodeIsSet;
        boolean isTimeAdjustableAnchor;
        boolean isTimeAdjustableAnchorIsSet;
        boolean isAutoTransformable2StartAnchor;
        boolean isAutoTransformable2StartAnchorIsSet;
        @Nullable Optional<ConnectionRelatedLateMargin> connectionRelatedLateMargin = Optional.empty();
        @JsonProperty("attachedResourceId")
        public final void setAttachedResourceId(Optional<String> attachedResourceId) {
            this.attachedResourceId = attachedResourceId;
        }
        @JsonProperty("onlyScheduledInCompany")
        public final void setOnlyScheduledInCompany(boolean onlyScheduledInCompany) {
            this.onlyScheduledInCompany = onlyScheduledInCompany;
            this.onlyScheduledInCompanyIsSet = true;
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
        @JsonProperty("isOverwritingRouteStart")
        public final void setIsOverwritingRouteStart(boolean isOverwritingRouteStart) {
            this.isOverwritingRouteStart = isOverwritingRouteStart;
            this.isOverwritingRouteStartIsSet = true;
        }
        @JsonProperty("isOverwritingRouteTermination")
        public final void setIsOverwritingRouteTermination(boolean isOverwritingRouteTermination) {
            this.isOverwritingRouteTermination = isOverwritingRouteTermination;
            this.isOverwritingRouteTerminationIsSet = true;
        }
        @JsonProperty("isForcedStayNode")
        public final void setIsForcedStayNode(boolean isForcedStayNode) {
            this.isForcedStayNode = isForcedStayNode;
            this.isForcedStayNodeIsSet = true;
        }
        @JsonProperty("isTimeAdjustableAnchor")
        public final void setIsTimeAdjustableAnchor(boolean isTimeAdjustableAnchor) {
            this.isTimeAdjustableAnchor = isTimeAdjustableAnchor;
            this.isTimeAdjustableAnchorIsSet = true;
        }
        @JsonProperty("isAutoTransformable2StartAnchor")
        public final void setIsAutoTransformable2StartAnchor(boolean isAutoTransformable2StartAnchor) {
            this.isAutoTransformable2StartAnchor = isAutoTransformable2StartAnchor;
            this.isAutoTransformable2StartAnchorIsSet = true;
        }
        @JsonProperty("connectionRelatedLateMargin")
        public final void setConnectionRelatedLateMargin(Optional<ConnectionRelatedLateMargin> connectionRelatedLateMargin) {
            this.connectionRelatedLateMargin = connectionRelatedLateMargin;
        }
        @Override
        public final Optional<String> attachedResourceId() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean onlyScheduledInCompany() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isSchedulableBeforeWorkingHours() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isSchedulableAfterWorkingHours() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isOverwritingRouteStart() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isOverwritingRouteTermination() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isForcedStayNode() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isTimeAdjustableAnchor() { throw new UnsupportedOperationException(); }
        @Override
        public final boolean isAutoTransformable2StartAnchor() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<ConnectionRelatedLateMargin> connectionRelatedLateMargin() { throw new UnsupportedOperationException(); }
    }

}
