package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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

@Generated(from = "AbstractOptimizationConfig.AbstractEventNode", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class EventNode extends AbstractOptimizationConfig.AbstractEventNode {
  private final @Nullable EventPillarNode pillarNode;
  private final boolean isPartialExchangeIdleForDrivingTime;
  private final String typeName;

  private EventNode() {
    this.pillarNode = null;
    isPartialExchangeIdleForDrivingTime = initShim.isPartialExchangeIdleForDrivingTime();
    typeName = initShim.typeName();
    this.initShim = null;
  }

  private EventNode(Optional<? extends EventPillarNode> pillarNode) {
    this.pillarNode = pillarNode.orElse(null);
    isPartialExchangeIdleForDrivingTime = initShim.isPartialExchangeIdleForDrivingTime();
    typeName = initShim.typeName();
    this.initShim = null;
  }

  private EventNode(EventNode.Builder builder) {
    this.pillarNode = builder.pillarNode;
    if (builder.isPartialExchangeIdleForDrivingTimeIsSet()) {
      initShim.isPartialExchangeIdleForDrivingTime(builder.isPartialExchangeIdleForDrivingTime);
    }
    if (builder.typeNameIsSet()) {
      initShim.typeName(builder.typeName);
    }
    isPartialExchangeIdleForDrivingTime = initShim.isPartialExchangeIdleForDrivingTime();
    typeName = initShim.typeName();
    this.initShim = null;
  }

  private EventNode(
      @Nullable EventPillarNode pillarNode,
      boolean isPartialExchangeIdleForDrivingTime,
      String typeName) {
    this.pillarNode = pillarNode;
    this.isPartialExchangeIdleForDrivingTime = isPartialExchangeIdleForDrivingTime;
    this.typeName = typeName;
    this.initShim = null;
  }

  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AbstractOptimizationConfig.AbstractEventNode", generator = "Immutables")
  private final class InitShim {
    private byte isPartialExchangeIdleForDrivingTimeBuildStage = STAGE_UNINITIALIZED;
    private boolean isPartialExchangeIdleForDrivingTime;

    final boolean isPartialExchangeIdleForDrivingTime() {
      if (isPartialExchangeIdleForDrivingTimeBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (isPartialExchangeIdleForDrivingTimeBuildStage == STAGE_UNINITIALIZED) {
        isPartialExchangeIdleForDrivingTimeBuildStage = STAGE_INITIALIZING;
        this.isPartialExchangeIdleForDrivingTime = EventNode.super.isPartialExchangeIdleForDrivingTime();
        isPartialExchangeIdleForDrivingTimeBuildStage = STAGE_INITIALIZED;
      }
      return this.isPartialExchangeIdleForDrivingTime;
    }

    final void isPartialExchangeIdleForDrivingTime(boolean isPartialExchangeIdleForDrivingTime) {
      this.isPartialExchangeIdleForDrivingTime = isPartialExchangeIdleForDrivingTime;
      isPartialExchangeIdleForDrivingTimeBuildStage = STAGE_INITIALIZED;
    }
    private byte typeNameBuildStage = STAGE_UNINITIALIZED;
    private String typeName;

    final String typeName() {
      if (typeNameBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (typeNameBuildStage == STAGE_UNINITIALIZED) {
        typeNameBuildStage = STAGE_INITIALIZING;
        this.typeName = Objects.requireNonNull(EventNode.super.typeName(), "typeName");
        typeNameBuildStage = STAGE_INITIALIZED;
      }
      return this.typeName;
    }

    final void typeName(String typeName) {
      this.typeName = typeName;
      typeNameBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (isPartialExchangeIdleForDrivingTimeBuildStage == STAGE_INITIALIZING) attributes.add("isPartialExchangeIdleForDrivingTime");
      if (typeNameBuildStage == STAGE_INITIALIZING) attributes.add("typeName");
      return "Cannot build EventNode, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code pillarNode} attribute
   */
  @JsonProperty("pillarNode")
  @Override
  public final Optional<EventPillarNode> pillarNode() {
    return Optional.ofNullable(pillarNode);
  }

  /**
   * @return The value of the {@code isPartialExchangeIdleForDrivingTime} attribute
   */
  @JsonProperty("isPartialExchangeIdleForDrivingTime")
  @JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
  @Override
  public final boolean isPartialExchangeIdleForDrivingTime() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isPartialExchangeIdleForDrivingTime()
        : this.isPartialExchangeIdleForDrivingTime;
  }

  /**
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.typeName()
        : this.typeName;
  }

  /**
   * Copy the current immutable object with an optional value for the {@link #pillarNode() pillarNode} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value The value to be present
   * @return A new {@code EventNode} instance
   */
  public final EventNode withPillarNode(EventPillarNode value) {
    @Nullable EventPillarNode newValue = Objects.requireNonNull(value, "pillarNode");
    if (this.pillarNode == newValue) return this;
    return validate(new EventNode(newValue, this.isPartialExchangeIdleForDrivingTime, this.typeName));
  }

  /**
   * Copy the current immutable object with an optional value for the {@link #pillarNode() pillarNode} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for pillarNode
   * @return A modified copy of {@code this} object
   */
  public final EventNode withPillarNode(Optional<? extends EventPillarNode> optional) {
    @Nullable EventPillarNode value = optional.orElse(null);
    if (this.pillarNode == value) return this;
    return validate(new EventNode(value, this.isPartialExchangeIdleForDrivingTime, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link #isPartialExchangeIdleForDrivingTime() isPartialExchangeIdleForDrivingTime} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isPartialExchangeIdleForDrivingTime
   * @return A modified copy of the {@code this} object
   */
  public final EventNode withIsPartialExchangeIdleForDrivingTime(boolean value) {
    if (this.isPartialExchangeIdleForDrivingTime == value) return this;
    return validate(new EventNode(this.pillarNode, value, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link #typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final EventNode withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new EventNode(this.pillarNode, this.isPartialExchangeIdleForDrivingTime, newValue));
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof EventNode
        && equalTo(0, (EventNode) another);
  }

  private boolean equalTo(int synthetic, EventNode another) {
    return Objects.equals(pillarNode, another.pillarNode)
        && isPartialExchangeIdleForDrivingTime == another.isPartialExchangeIdleForDrivingTime
        && typeName.equals(another.typeName);
  }

  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(pillarNode);
    h += (h << 5) + Booleans.hashCode(isPartialExchangeIdleForDrivingTime);
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("EventNode")
        .omitNullValues()
        .add("pillarNode", pillarNode)
        .add("isPartialExchangeIdleForDrivingTime", isPartialExchangeIdleForDrivingTime)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractEventNode", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractEventNode {
    @Nullable Optional<EventPillarNode> pillarNode = Optional.empty();
    boolean pillarNodeIsSet;
    boolean isPartialExchangeIdleForDrivingTime;
    boolean isPartialExchangeIdleForDrivingTimeIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("pillarNode")
    public final void setPillarNode(Optional<EventPillarNode> pillarNode) {
      this.pillarNode = pillarNode;
      this.pillarNodeIsSet = true;
    }
    @JsonProperty("isPartialExchangeIdleForDrivingTime")
    @JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
    public final void setIsPartialExchangeIdleForDrivingTime(boolean isPartialExchangeIdleForDrivingTime) {
      this.isPartialExchangeIdleForDrivingTime = isPartialExchangeIdleForDrivingTime;
      this.isPartialExchangeIdleForDrivingTimeIsSet = true;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final Optional<EventPillarNode> pillarNode() { throw new UnsupportedOperationException(); }
    @Override
    public final boolean isPartialExchangeIdleForDrivingTime() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static EventNode fromJson(Json json) {
    EventNode.Builder builder = EventNode.builder();
    if (json.pillarNodeIsSet) {
      builder.pillarNode(json.pillarNode);
    }
    if (json.isPartialExchangeIdleForDrivingTimeIsSet) {
      builder.isPartialExchangeIdleForDrivingTime(json.isPartialExchangeIdleForDrivingTime);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Returns the shared instance that holds only default attribute values.
   * @return The default EventNode instance
   */
  public static EventNode of() {
    return INSTANCE;
  }

  /**
   * Construct a new immutable {@code EventNode} instance.
   * @param pillarNode The value for the {@code pillarNode} attribute
   * @return An immutable EventNode instance
   */
  public static EventNode of(Optional<? extends EventPillarNode> pillarNode) {
    return validate(new EventNode(pillarNode));
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private static final EventNode INSTANCE = validate(new EventNode());

  private static EventNode validate(EventNode instance) {
    return INSTANCE != null && INSTANCE.equalTo(0, instance) ? INSTANCE : instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractEventNode} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EventNode instance
   */
  static EventNode copyOf(AbstractOptimizationConfig.AbstractEventNode instance) {
    return instance instanceof EventNode
        ? (EventNode) instance
        : EventNode.builder()
            .pillarNode(instance.pillarNode())
            .isPartialExchangeIdleForDrivingTime(instance.isPartialExchangeIdleForDrivingTime())
            .typeName(instance.typeName())
            .build();
  }

  /**
   * Creates a builder for {@link EventNode EventNode}.
   * All builder methods are required to be called at most once.
   * @return A new EventNode builder
   */
  public static EventNode.Builder builder() {
    return new EventNode.Builder();
  }

  /**
   * Builds instances of type {@link EventNode EventNode}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractEventNode", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_PILLAR_NODE = 0x1L;
    private static final long OPT_BIT_IS_PARTIAL_EXCHANGE_IDLE_FOR_DRIVING_TIME = 0x2L;
    private static final long OPT_BIT_TYPE_NAME = 0x4L;
    private long optBits;

    private @Nullable EventPillarNode pillarNode;
    private boolean isPartialExchangeIdleForDrivingTime;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventNode#pillarNode() pillarNode} attribute.
     * @param pillarNode The value for pillarNode 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder pillarNode(EventPillarNode pillarNode) {
      checkNotIsSet(pillarNodeIsSet(), "pillarNode");
      this.pillarNode = Objects.requireNonNull(pillarNode, "pillarNode");
      optBits |= OPT_BIT_PILLAR_NODE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractEventNode#pillarNode() pillarNode} to pillarNode.
     * @param pillarNode The value for pillarNode
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pillarNode")
    @CanIgnoreReturnValue 
    public final Builder pillarNode(Optional<? extends EventPillarNode> pillarNode) {
      checkNotIsSet(pillarNodeIsSet(), "pillarNode");
      this.pillarNode = pillarNode.orElse(null);
      optBits |= OPT_BIT_PILLAR_NODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventNode#isPartialExchangeIdleForDrivingTime() isPartialExchangeIdleForDrivingTime} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractEventNode#isPartialExchangeIdleForDrivingTime() isPartialExchangeIdleForDrivingTime}.
     * @param isPartialExchangeIdleForDrivingTime The value for isPartialExchangeIdleForDrivingTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isPartialExchangeIdleForDrivingTime")
    @JsonInclude(value=JsonInclude.Include.CUSTOM, valueFilter=InlcusionFilter.DefaultBooleanTrueFilter.class)
    @CanIgnoreReturnValue 
    public final Builder isPartialExchangeIdleForDrivingTime(boolean isPartialExchangeIdleForDrivingTime) {
      checkNotIsSet(isPartialExchangeIdleForDrivingTimeIsSet(), "isPartialExchangeIdleForDrivingTime");
      this.isPartialExchangeIdleForDrivingTime = isPartialExchangeIdleForDrivingTime;
      optBits |= OPT_BIT_IS_PARTIAL_EXCHANGE_IDLE_FOR_DRIVING_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractEventNode#typeName() typeName} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractEventNode#typeName() typeName}.
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("typeName")
    @CanIgnoreReturnValue 
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link EventNode EventNode}.
     * @return An immutable instance of EventNode
     */
    public final EventNode build() {
      return validate(new EventNode(this));
    }

    private boolean pillarNodeIsSet() {
      return (optBits & OPT_BIT_PILLAR_NODE) != 0;
    }

    private boolean isPartialExchangeIdleForDrivingTimeIsSet() {
      return (optBits & OPT_BIT_IS_PARTIAL_EXCHANGE_IDLE_FOR_DRIVING_TIME) != 0;
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of EventNode is strict, attribute is already set: ".concat(name));
    }
  }
}
