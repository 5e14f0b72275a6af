package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractIdleEventNode", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class IdleEventNode extends AbstractOptimizationConfig.AbstractIdleEventNode {
  @Nullable private final EventPillarNode pillarNode;
  @Nullable private final String masterId;
  @Nullable private final String relatedId;
  @Nullable private final Long creationTimeStamp;
  private final String typeName;
  
  private IdleEventNode() {
    this.pillarNode = null;
    this.masterId = null;
    this.relatedId = null;
    this.creationTimeStamp = null;
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }
  
  private IdleEventNode(
      Optional<? extends EventPillarNode> pillarNode, 
      Optional<String> masterId, 
      Optional<String> relatedId, 
      Optional<Long> creationTimeStamp) {
    this.pillarNode = pillarNode.orElse(null);
    this.masterId = masterId.orElse(null);
    this.relatedId = relatedId.orElse(null);
    this.creationTimeStamp = creationTimeStamp.orElse(null);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }
  
  private IdleEventNode(Builder builder) {
    this.pillarNode = builder.pillarNode;
    this.masterId = builder.masterId;
    this.relatedId = builder.relatedId;
    this.creationTimeStamp = builder.creationTimeStamp;
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }
  
  private IdleEventNode(
      @Nullable EventPillarNode pillarNode, 
      @Nullable String masterId, 
      @Nullable String relatedId, 
      @Nullable Long creationTimeStamp, 
      String typeName) {
    this.pillarNode = pillarNode;
    this.masterId = masterId;
    this.relatedId = relatedId;
    this.creationTimeStamp = creationTimeStamp;
    this.typeName = typeName;
  }
  
  @JsonProperty("pillarNode")
  @Override
  public final Optional<EventPillarNode> pillarNode() {
    return Optional.ofNullable(pillarNode);
  }
  
  @JsonProperty("masterId")
  @Override
  public final Optional<String> masterId() {
    return Optional.ofNullable(masterId);
  }
  
  @JsonProperty("relatedId")
  @Override
  public final Optional<String> relatedId() {
    return Optional.ofNullable(relatedId);
  }
  
  @JsonProperty("creationTimeStamp")
  @Override
  public final Optional<Long> creationTimeStamp() {
    return Optional.ofNullable(creationTimeStamp);
  }
  
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }
  
  /**
   * Copy the current immutable object with {@link #pillarNode()} set to a specified value.
   * Returns {@code this} if the value is the same instance.
   * @param value the value to set
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withPillarNode(EventPillarNode value) {
    EventPillarNode newValue = Objects.requireNonNull(value, "pillarNode");
    if (this.pillarNode == newValue) return this;
    return validate(new IdleEventNode(
        newValue,
        this.masterId,
        this.relatedId,
        this.creationTimeStamp,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #pillarNode()} set to an optional value.
   * Use this method to explicitly clear or update the attribute value.
   * @param optional A value for pillarNode
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withPillarNode(Optional<? extends EventPillarNode> optional) {
    EventPillarNode value = optional.orElse(null);
    if (this.pillarNode == value) return this;
    return validate(new IdleEventNode(
        value,
        this.masterId,
        this.relatedId,
        this.creationTimeStamp,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #masterId()} set to a specified value.
   * Returns {@code this} if the value is equal to the current one.
   * @param value the value to set
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withMasterId(String value) {
    String newValue = Objects.requireNonNull(value, "masterId");
    if (Objects.equals(this.masterId, newValue)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        newValue,
        this.relatedId,
        this.creationTimeStamp,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #masterId()} set to an optional value.
   * Use this method to explicitly clear or update the attribute value.
   * @param optional A value for masterId
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withMasterId(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.masterId, value)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        value,
        this.relatedId,
        this.creationTimeStamp,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #relatedId()} set to a specified value.
   * Returns {@code this} if the value is equal to the current one.
   * @param value the value to set
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withRelatedId(String value) {
    String newValue = Objects.requireNonNull(value, "relatedId");
    if (Objects.equals(this.relatedId, newValue)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        this.masterId,
        newValue,
        this.creationTimeStamp,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #relatedId()} set to an optional value.
   * Use this method to explicitly clear or update the attribute value.
   * @param optional A value for relatedId
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withRelatedId(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.relatedId, value)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        this.masterId,
        value,
        this.creationTimeStamp,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #creationTimeStamp()} set to a specified value.
   * Returns {@code this} if the value is equal to the current one.
   * @param value the value to set
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withCreationTimeStamp(long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.creationTimeStamp, newValue)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        this.masterId,
        this.relatedId,
        newValue,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #creationTimeStamp()} set to an optional value.
   * Use this method to explicitly clear or update the attribute value.
   * @param optional A value for creationTimeStamp
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withCreationTimeStamp(Optional<Long> optional) {
    @Nullable Long value = optional.orElse(null);
    if (Objects.equals(this.creationTimeStamp, value)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        this.masterId,
        this.relatedId,
        value,
        this.typeName));
  }
  
  /**
   * Copy the current immutable object with {@link #typeName()} set to a specified value.
   * Returns {@code this} if the value is equal to the current one.
   * @param value the value to set
   * @return a modified copy of {@code this} object
   */
  public final IdleEventNode withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new IdleEventNode(
        this.pillarNode,
        this.masterId,
        this.relatedId,
        this.creationTimeStamp,
        newValue));
  }
  
  /** @return {@inheritDoc} */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof IdleEventNode
        && equalTo(0, (IdleEventNode) another);
  }
  
  private boolean equalTo(int synthetic, IdleEventNode another) {
    return Objects.equals(pillarNode, another.pillarNode)
        && Objects.equals(masterId, another.masterId)
        && Objects.equals(relatedId, another.relatedId)
        && Objects.equals(creationTimeStamp, another.creationTimeStamp)
        && typeName.equals(another.typeName);
  }
  
  /**
   * Computes a hash code from attributes: {@code pillarNode}, {@code masterId}, {@code relatedId}, {@code creationTimeStamp}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(pillarNode);
    h += (h << 5) + Objects.hashCode(masterId);
    h += (h << 5) + Objects.hashCode(relatedId);
    h += (h << 5) + Objects.hashCode(creationTimeStamp);
    h += (h << 5) + typeName.hashCode();
    return h;
  }
  
  /**
   * Prints the immutable value {@code IdleEventNode} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("IdleEventNode")
        .omitNullValues()
        .add("pillarNode", pillarNode)
        .add("masterId", masterId)
        .add("relatedId", relatedId)
        .add("creationTimeStamp", creationTimeStamp)
        .add("typeName", typeName)
        .toString();
  }
  
  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractIdleEventNode", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractIdleEventNode {
    @Nullable Optional<EventPillarNode> pillarNode = Optional.empty();
    boolean pillarNodeIsSet;
    @Nullable Optional<String> masterId = Optional.empty();
    boolean masterIdIsSet;
    @Nullable Optional<String> relatedId = Optional.empty();
    boolean relatedIdIsSet;
    @Nullable Optional<Long> creationTimeStamp = Optional.empty();
    boolean creationTimeStampIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("pillarNode")
    public final void setPillarNode(Optional<EventPillarNode> pillarNode) {
      this.pillarNode = pillarNode;
      this.pillarNodeIsSet = true;
    }
    @JsonProperty("masterId")
    public final void setMasterId(Optional<String> masterId) {
      this.masterId = masterId;
      this.masterIdIsSet = true;
    }
    @JsonProperty("relatedId")
    public final void setRelatedId(Optional<String> relatedId) {
      this.relatedId = relatedId;
      this.relatedIdIsSet = true;
    }
    @JsonProperty("creationTimeStamp")
    public final void setCreationTimeStamp(Optional<Long> creationTimeStamp) {
      this.creationTimeStamp = creationTimeStamp;
      this.creationTimeStampIsSet = true;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final Optional<EventPillarNode> pillarNode() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> masterId() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> relatedId() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Long> creationTimeStamp() { throw new UnsupportedOperationException(); }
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
  static IdleEventNode fromJson(Json json) {
    Builder builder = builder();
    if (json.pillarNodeIsSet) builder.pillarNode(json.pillarNode);
    if (json.masterIdIsSet) builder.masterId(json.masterId);
    if (json.relatedIdIsSet) builder.relatedId(json.relatedId);
    if (json.creationTimeStampIsSet) builder.creationTimeStamp(json.creationTimeStamp);
    if (json.typeNameIsSet) builder.typeName(json.typeName);
    return builder.build();
  }
  
  /**
   * Returns the shared default instance of {@code IdleEventNode}.
   * @return The default IdleEventNode instance
   */
  public static IdleEventNode of() {
    return INSTANCE;
  }
  
  /**
   * Constructs a new immutable instance of {@code IdleEventNode}.
   * @param pillarNode The value for the {@code pillarNode} attribute
   * @param masterId The value for the {@code masterId} attribute
   * @param relatedId The value for the {@code relatedId} attribute
   * @param creationTimeStamp The value for the {@code creationTimeStamp} attribute
   * @return An immutable IdleEventNode instance
   */
  public static IdleEventNode of(Optional<? extends EventPillarNode> pillarNode, Optional<String> masterId, Optional<String> relatedId, Optional<Long> creationTimeStamp) {
    return validate(new IdleEventNode(pillarNode, masterId, relatedId, creationTimeStamp));
  }
  
  private static IdleEventNode validate(IdleEventNode instance) {
    if (INSTANCE != null && INSTANCE.equalTo(0, instance)) {
      return INSTANCE;
    }
    return instance;
  }
  
  private static final IdleEventNode INSTANCE = validate(new IdleEventNode());
  
  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractIdleEventNode} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable IdleEventNode instance
   */
  static IdleEventNode copyOf(AbstractOptimizationConfig.AbstractIdleEventNode instance) {
    if (instance instanceof IdleEventNode) {
      return (IdleEventNode) instance;
    }
    return IdleEventNode.builder()
        .pillarNode(instance.pillarNode())
        .masterId(instance.masterId())
        .relatedId(instance.relatedId())
        .creationTimeStamp(instance.creationTimeStamp())
        .typeName(instance.typeName())
        .build();
  }
  
  /**
   * Creates a builder for {@link IdleEventNode IdleEventNode}.
   * <pre>
   * IdleEventNode.builder()
   *    .pillarNode(EventPillarNode) // optional {@link AbstractOptimizationConfig.AbstractIdleEventNode#pillarNode() pillarNode}
   *    .masterId(String) // optional {@link AbstractOptimizationConfig.AbstractIdleEventNode#masterId() masterId}
   *    .relatedId(String) // optional {@link AbstractOptimizationConfig.AbstractIdleEventNode#relatedId() relatedId}
   *    .creationTimeStamp(long) // optional {@link AbstractOptimizationConfig.AbstractIdleEventNode#creationTimeStamp() creationTimeStamp}
   *    .build();
   * </pre>
   * @return A new IdleEventNode builder
   */
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Builds instances of type {@link IdleEventNode IdleEventNode}.
   * Initialize attributes and then invoke the {@link #build()} method to create an immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractIdleEventNode", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_PILLAR_NODE = 0x1L;
    private static final long OPT_BIT_MASTER_ID = 0x2L;
    private static final long OPT_BIT_RELATED_ID = 0x4L;
    private static final long OPT_BIT_CREATION_TIME_STAMP = 0x8L;
    private static final long OPT_BIT_TYPE_NAME = 0x10L;
    private long optBits;
    
    @Nullable private EventPillarNode pillarNode;
    @Nullable private String masterId;
    @Nullable private String relatedId;
    @Nullable private Long creationTimeStamp;
    @Nullable private String typeName;
    
    private Builder() {
    }
    
    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractIdleEventNode#pillarNode() pillarNode} attribute.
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
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractIdleEventNode#pillarNode() pillarNode} to pillarNode.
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
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractIdleEventNode#masterId() masterId} attribute.
     * @param masterId The value for masterId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder masterId(String masterId) {
      checkNotIsSet(masterIdIsSet(), "masterId");
      this.masterId = Objects.requireNonNull(masterId, "masterId");
      optBits |= OPT_BIT_MASTER_ID;
      return this;
    }
    
    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractIdleEventNode#masterId() masterId} to masterId.
     * @param masterId The value for masterId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("masterId")
    @CanIgnoreReturnValue 
    public final Builder masterId(Optional<String> masterId) {
      checkNotIsSet(masterIdIsSet(), "masterId");
      this.masterId = masterId.orElse(null);
      optBits |= OPT_BIT_MASTER_ID;
      return this;
    }
    
    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractIdleEventNode#relatedId() relatedId} attribute.
     * @param relatedId The value for relatedId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder relatedId(String relatedId) {
      checkNotIsSet(relatedIdIsSet(), "relatedId");
      this.relatedId = Objects.requireNonNull(relatedId, "relatedId");
      optBits |= OPT_BIT_RELATED_ID;
      return this;
    }
    
    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractIdleEventNode#relatedId() relatedId} to relatedId.
     * @param relatedId The value for relatedId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("relatedId")
    @CanIgnoreReturnValue 
    public final Builder relatedId(Optional<String> relatedId) {
      checkNotIsSet(relatedIdIsSet(), "relatedId");
      this.relatedId = relatedId.orElse(null);
      optBits |= OPT_BIT_RELATED_ID;
      return this;
    }
    
    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractIdleEventNode#creationTimeStamp() creationTimeStamp} attribute.
     * @param creationTimeStamp The value for creationTimeStamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder creationTimeStamp(long creationTimeStamp) {
      checkNotIsSet(creationTimeStampIsSet(), "creationTimeStamp");
      this.creationTimeStamp = creationTimeStamp;
      optBits |= OPT_BIT_CREATION_TIME_STAMP;
      return this;
    }
    
    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractIdleEventNode#creationTimeStamp() creationTimeStamp} to creationTimeStamp.
     * @param creationTimeStamp The value for creationTimeStamp
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("creationTimeStamp")
    @CanIgnoreReturnValue 
    public final Builder creationTimeStamp(Optional<Long> creationTimeStamp) {
      checkNotIsSet(creationTimeStampIsSet(), "creationTimeStamp");
      this.creationTimeStamp = creationTimeStamp.orElse(null);
      optBits |= OPT_BIT_CREATION_TIME_STAMP;
      return this;
    }
    
    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractIdleEventNode#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractIdleEventNode#typeName() typeName}.</em> 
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
     * Builds a new {@link IdleEventNode IdleEventNode}.
     * @return An immutable instance of IdleEventNode
     */
    public final IdleEventNode build() {
      return IdleEventNode.validate(new IdleEventNode(this));
    }
    
    private boolean pillarNodeIsSet() {
      return (optBits & OPT_BIT_PILLAR_NODE) != 0;
    }
    
    private boolean masterIdIsSet() {
      return (optBits & OPT_BIT_MASTER_ID) != 0;
    }
    
    private boolean relatedIdIsSet() {
      return (optBits & OPT_BIT_RELATED_ID) != 0;
    }
    
    private boolean creationTimeStampIsSet() {
      return (optBits & OPT_BIT_CREATION_TIME_STAMP) != 0;
    }
    
    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }
    
    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of IdleEventNode is strict, attribute is already set: ".concat(name));
    }
  }
}
