package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractNodeRelation", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class NodeRelation extends AbstractOptimizationConfig.AbstractNodeRelation {
  private final String masterNodeId;
  private final ImmutableList<String> relatedNodeIds;
  private final NodeRelationType type;
  private final AbstracNode2NodeRelation.RelationMode relationMode;

  private NodeRelation(
      String masterNodeId,
      Iterable<String> relatedNodeIds,
      NodeRelationType type,
      AbstracNode2NodeRelation.RelationMode relationMode) {
    this.masterNodeId = Objects.requireNonNull(masterNodeId, "masterNodeId");
    this.relatedNodeIds = ImmutableList.copyOf(relatedNodeIds);
    this.type = Objects.requireNonNull(type, "type");
    this.relationMode = Objects.requireNonNull(relationMode, "relationMode");
  }

  private NodeRelation(NodeRelation.Builder builder) {
    this.masterNodeId = builder.masterNodeId;
    this.relatedNodeIds = builder.relatedNodeIds.build();
    this.type = builder.type;
    this.relationMode = builder.relationMode != null
        ? builder.relationMode
        : Objects.requireNonNull(super.relationMode(), "relationMode");
  }

  private NodeRelation(
      NodeRelation original,
      String masterNodeId,
      ImmutableList<String> relatedNodeIds,
      NodeRelationType type,
      AbstracNode2NodeRelation.RelationMode relationMode) {
    this.masterNodeId = masterNodeId;
    this.relatedNodeIds = relatedNodeIds;
    this.type = type;
    this.relationMode = relationMode;
  }

  @JsonProperty("masterNodeId")
  @Override
  public final String masterNodeId() {
    return masterNodeId;
  }

  @JsonProperty("relatedNodeIds")
  @JsonAlias({ "relatedNodeId" })
  @JsonFormat(with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
  @Override
  public final ImmutableList<String> relatedNodeIds() {
    return relatedNodeIds;
  }

  @JsonProperty("type")
  @Override
  public final NodeRelationType type() {
    return type;
  }

  @JsonProperty("relationMode")
  @Override
  public final AbstracNode2NodeRelation.RelationMode relationMode() {
    return relationMode;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeRelation#masterNodeId() masterNodeId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for masterNodeId
   * @return A modified copy of the {@code this} object
   */
  public final NodeRelation withMasterNodeId(String value) {
    String newValue = Objects.requireNonNull(value, "masterNodeId");
    if (this.masterNodeId.equals(newValue)) return this;
    return new NodeRelation(this, newValue, this.relatedNodeIds, this.type, this.relationMode);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final NodeRelation withRelatedNodeIds(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new NodeRelation(this, this.masterNodeId, newValue, this.type, this.relationMode);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of relatedNodeIds elements to set
   * @return A modified copy of {@code this} object
   */
  public final NodeRelation withRelatedNodeIds(Iterable<String> elements) {
    if (this.relatedNodeIds == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return new NodeRelation(this, this.masterNodeId, newValue, this.type, this.relationMode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeRelation#type() type} attribute.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final NodeRelation withType(NodeRelationType value) {
    if (this.type == value) return this;
    NodeRelationType newValue = Objects.requireNonNull(value, "type");
    return new NodeRelation(this, this.masterNodeId, this.relatedNodeIds, newValue, this.relationMode);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeRelation#relationMode() relationMode} attribute.
   * @param value A new value for relationMode
   * @return A modified copy of the {@code this} object
   */
  public final NodeRelation withRelationMode(AbstracNode2NodeRelation.RelationMode value) {
    AbstracNode2NodeRelation.RelationMode newValue = Objects.requireNonNull(value, "relationMode");
    if (this.relationMode == newValue) return this;
    return new NodeRelation(this, this.masterNodeId, this.relatedNodeIds, this.type, newValue);
  }

  /**
   * This instance is equal to all instances of {@code NodeRelation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeRelation
        && equalTo(0, (NodeRelation) another);
  }

  private boolean equalTo(int synthetic, NodeRelation another) {
    return masterNodeId.equals(another.masterNodeId)
        && relatedNodeIds.equals(another.relatedNodeIds)
        && type.equals(another.type)
        && relationMode.equals(another.relationMode);
  }

  /**
   * Computes a hash code from attributes: {@code masterNodeId}, {@code relatedNodeIds}, {@code type}, {@code relationMode}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + masterNodeId.hashCode();
    h += (h << 5) + relatedNodeIds.hashCode();
    h += (h << 5) + type.hashCode();
    h += (h << 5) + relationMode.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeRelation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("NodeRelation")
        .omitNullValues()
        .add("masterNodeId", masterNodeId)
        .add("relatedNodeIds", relatedNodeIds)
        .add("type", type)
        .add("relationMode", relationMode)
        .toString();
  }

  /**
   * Construct a new immutable {@code NodeRelation} instance.
   * @param masterNodeId The value for the {@code masterNodeId} attribute
   * @param relatedNodeIds The value for the {@code relatedNodeIds} attribute
   * @param type The value for the {@code type} attribute
   * @param relationMode The value for the {@code relationMode} attribute
   * @return An immutable NodeRelation instance
   */
  public static NodeRelation of(String masterNodeId, List<String> relatedNodeIds, NodeRelationType type, AbstracNode2NodeRelation.RelationMode relationMode) {
    return of(masterNodeId, (Iterable<String>) relatedNodeIds, type, relationMode);
  }

  /**
   * Construct a new immutable {@code NodeRelation} instance.
   * @param masterNodeId The value for the {@code masterNodeId} attribute
   * @param relatedNodeIds The value for the {@code relatedNodeIds} attribute
   * @param type The value for the {@code type} attribute
   * @param relationMode The value for the {@code relationMode} attribute
   * @return An immutable NodeRelation instance
   */
  public static NodeRelation of(String masterNodeId, Iterable<String> relatedNodeIds, NodeRelationType type, AbstracNode2NodeRelation.RelationMode relationMode) {
    return new NodeRelation(masterNodeId, relatedNodeIds, type, relationMode);
  }

  static NodeRelation copyOf(AbstractOptimizationConfig.AbstractNodeRelation instance) {
    if (instance instanceof NodeRelation) {
      return (NodeRelation) instance;
    }
    return NodeRelation.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link NodeRelation NodeRelation}.
   * <pre>
   * NodeRelation.builder()
   *    .masterNodeId(String) // required {@link AbstractOptimizationConfig.AbstractNodeRelation#masterNodeId() masterNodeId}
   *    .addRelatedNodeIds|addAllRelatedNodeIds(String) // {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds} elements
   *    .type(com.valtavo.jopt.config.types.NodeRelationType) // required {@link AbstractOptimizationConfig.AbstractNodeRelation#type() type}
   *    .relationMode(com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation.RelationMode) // default: {@link AbstractOptimizationConfig.AbstractNodeRelation#relationMode() relationMode}
   *    .build();
   * </pre>
   * @return A new NodeRelation builder
   */
  public static NodeRelation.Builder builder() {
    return new NodeRelation.Builder();
  }

  /**
   * Builds instances of type {@link NodeRelation NodeRelation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeRelation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MASTER_NODE_ID = 0x1L;
    private static final long INIT_BIT_TYPE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String masterNodeId;
    private ImmutableList.Builder<String> relatedNodeIds = ImmutableList.builder();
    private @Nullable NodeRelationType type;
    private @Nullable AbstracNode2NodeRelation.RelationMode relationMode;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code NodeRelation} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final NodeRelation.Builder from(NodeRelation instance) {
      return from((AbstractOptimizationConfig.AbstractNodeRelation) instance);
    }

    @CanIgnoreReturnValue
    final NodeRelation.Builder from(AbstractOptimizationConfig.AbstractNodeRelation instance) {
      Objects.requireNonNull(instance, "instance");
      masterNodeId(instance.masterNodeId());
      addAllRelatedNodeIds(instance.relatedNodeIds());
      type(instance.type());
      relationMode(instance.relationMode());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeRelation#masterNodeId() masterNodeId} attribute.
     * @param masterNodeId The value for masterNodeId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("masterNodeId")
    @CanIgnoreReturnValue
    public final NodeRelation.Builder masterNodeId(String masterNodeId) {
      this.masterNodeId = Objects.requireNonNull(masterNodeId, "masterNodeId");
      initBits &= ~INIT_BIT_MASTER_NODE_ID;
      return this;
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds} list.
     * @param element A relatedNodeIds element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final NodeRelation.Builder addRelatedNodeIds(String element) {
      this.relatedNodeIds.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds} list.
     * @param elements An array of relatedNodeIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final NodeRelation.Builder addRelatedNodeIds(String... elements) {
      this.relatedNodeIds.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds} list.
     * @param elements An iterable of relatedNodeIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("relatedNodeIds")
    @JsonAlias({ "relatedNodeId" })
    @JsonFormat(with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
    @CanIgnoreReturnValue
    public final NodeRelation.Builder relatedNodeIds(Iterable<String> elements) {
      this.relatedNodeIds = ImmutableList.builder();
      return addAllRelatedNodeIds(elements);
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractNodeRelation#relatedNodeIds() relatedNodeIds} list.
     * @param elements An iterable of relatedNodeIds elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final NodeRelation.Builder addAllRelatedNodeIds(Iterable<String> elements) {
      this.relatedNodeIds.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeRelation#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue
    public final NodeRelation.Builder type(NodeRelationType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeRelation#relationMode() relationMode} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractNodeRelation#relationMode() relationMode}.</em>
     * @param relationMode The value for relationMode 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("relationMode")
    @CanIgnoreReturnValue
    public final NodeRelation.Builder relationMode(AbstracNode2NodeRelation.RelationMode relationMode) {
      this.relationMode = Objects.requireNonNull(relationMode, "relationMode");
      return this;
    }

    /**
     * Builds a new {@link NodeRelation NodeRelation}.
     * @return An immutable instance of NodeRelation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final NodeRelation build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new NodeRelation(this);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MASTER_NODE_ID) != 0) attributes.add("masterNodeId");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build NodeRelation, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON-bindable data structure that collects the attribute values during deserialization.
   * @deprecated This is a "hidden" implementation detail. Instead, use a {@link NodeRelation#builder() factory builder}.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeRelation", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractNodeRelation {
    @Nullable String masterNodeId;
    @Nullable List<String> relatedNodeIds = ImmutableList.of();
    @Nullable NodeRelationType type;
    @Nullable AbstracNode2NodeRelation.RelationMode relationMode;

    Json() {
    }

    @JsonProperty("masterNodeId")
    public final void setMasterNodeId(String masterNodeId) {
      this.masterNodeId = masterNodeId;
    }

    @JsonProperty("relatedNodeIds")
    @JsonAlias({ "relatedNodeId" })
    @JsonFormat(with = JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY)
    public final void setRelatedNodeIds(List<String> relatedNodeIds) {
      this.relatedNodeIds = relatedNodeIds;
    }

    @JsonProperty("type")
    public final void setType(NodeRelationType type) {
      this.type = type;
    }

    @JsonProperty("relationMode")
    public final void setRelationMode(AbstracNode2NodeRelation.RelationMode relationMode) {
      this.relationMode = relationMode;
    }

    @Override
    public final String masterNodeId() { throw new UnsupportedOperationException(); }

    @Override
    public final List<String> relatedNodeIds() { throw new UnsupportedOperationException(); }

    @Override
    public final NodeRelationType type() { throw new UnsupportedOperationException(); }

    @Override
    public final AbstracNode2NodeRelation.RelationMode relationMode() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeRelation fromJson(NodeRelation.Json json) {
    NodeRelation.Builder builder = NodeRelation.builder();
    if (json.masterNodeId != null) {
      builder.masterNodeId(json.masterNodeId);
    }
    if (json.relatedNodeIds != null) {
      builder.addAllRelatedNodeIds(json.relatedNodeIds);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    if (json.relationMode != null) {
      builder.relationMode(json.relationMode);
    }
    return builder.build();
  }
}
