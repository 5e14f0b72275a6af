package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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

/**
 * Multi-route constraint that caps usage by node color.
 */
@Immutable
@Generated(from = "AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
public final class NodeColorMultiRouteConstraint
    extends AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint {
  private final IntegerMultiConstraintHelperItem mirrorItem;
  private final ImmutableList<NodeColorCapacity> nodeColorCapacities;
  private final String typeName;

  private NodeColorMultiRouteConstraint(
      IntegerMultiConstraintHelperItem mirrorItem,
      Iterable<? extends NodeColorCapacity> nodeColorCapacities) {
    this.mirrorItem = Objects.requireNonNull(mirrorItem, "mirrorItem");
    this.nodeColorCapacities = ImmutableList.copyOf(nodeColorCapacities);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private NodeColorMultiRouteConstraint(NodeColorMultiRouteConstraint.Builder builder) {
    this.mirrorItem = builder.mirrorItem;
    this.nodeColorCapacities = builder.nodeColorCapacities.build();
    if (builder.typeNameIsSet()) {
      this.typeName = builder.typeName;
    } else {
      this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
    }
  }

  private NodeColorMultiRouteConstraint(
      IntegerMultiConstraintHelperItem mirrorItem,
      ImmutableList<NodeColorCapacity> nodeColorCapacities,
      String typeName) {
    this.mirrorItem = mirrorItem;
    this.nodeColorCapacities = nodeColorCapacities;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code mirrorItem} attribute
   */
  @Override
  @JsonProperty("mirrorItem")
  public final IntegerMultiConstraintHelperItem mirrorItem() {
    return mirrorItem;
  }

  /**
   * List of capacities, each giving the maximum usage for all nodes of one color.
   * @return The value of the {@code nodeColorCapacities} attribute
   */
  @Override
  @JsonProperty("nodeColorCapacities")
  public final ImmutableList<NodeColorCapacity> nodeColorCapacities() {
    return nodeColorCapacities;
  }

  /**
   * Name for the multi-route constraint.
   * @return The value of the {@code typeName} attribute
   */
  @Override
  @JsonProperty("typeName")
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for mirrorItem
   * @return A modified copy of the {@code this} object
   */
  public final NodeColorMultiRouteConstraint withMirrorItem(IntegerMultiConstraintHelperItem value) {
    if (this.mirrorItem == value) return this;
    IntegerMultiConstraintHelperItem newValue = Objects.requireNonNull(value, "mirrorItem");
    return new NodeColorMultiRouteConstraint(newValue, this.nodeColorCapacities, this.typeName);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final NodeColorMultiRouteConstraint withNodeColorCapacities(NodeColorCapacity... elements) {
    ImmutableList<NodeColorCapacity> newValue = ImmutableList.copyOf(elements);
    return new NodeColorMultiRouteConstraint(this.mirrorItem, newValue, this.typeName);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of nodeColorCapacities elements to set
   * @return A modified copy of {@code this} object
   */
  public final NodeColorMultiRouteConstraint withNodeColorCapacities(Iterable<? extends NodeColorCapacity> elements) {
    if (this.nodeColorCapacities == elements) return this;
    ImmutableList<NodeColorCapacity> newValue = ImmutableList.copyOf(elements);
    return new NodeColorMultiRouteConstraint(this.mirrorItem, newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#typeName() typeName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final NodeColorMultiRouteConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new NodeColorMultiRouteConstraint(this.mirrorItem, this.nodeColorCapacities, newValue);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeColorMultiRouteConstraint
        && equalTo(0, (NodeColorMultiRouteConstraint) another);
  }

  private boolean equalTo(int synthetic, NodeColorMultiRouteConstraint another) {
    return mirrorItem.equals(another.mirrorItem)
        && nodeColorCapacities.equals(another.nodeColorCapacities)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code mirrorItem}, {@code nodeColorCapacities}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + mirrorItem.hashCode();
    h += (h << 5) + nodeColorCapacities.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code NodeColorMultiRouteConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("NodeColorMultiRouteConstraint")
        .omitNullValues()
        .add("mirrorItem", mirrorItem)
        .add("nodeColorCapacities", nodeColorCapacities)
        .add("typeName", typeName)
        .toString();
  }

  /** @deprecated Do not use this constructor, for use by JSON serialization only */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeColorMultiRouteConstraint fromJson(Json json) {
    NodeColorMultiRouteConstraint.Builder builder = (NodeColorMultiRouteConstraint.Builder) NodeColorMultiRouteConstraint.builder();
    if (json.mirrorItem != null) {
      builder.mirrorItem(json.mirrorItem);
    }
    if (json.nodeColorCapacities != null) {
      builder.addAllNodeColorCapacities(json.nodeColorCapacities);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code NodeColorMultiRouteConstraint} instance.
   * @param mirrorItem The value for the {@code mirrorItem} attribute
   * @param nodeColorCapacities The value for the {@code nodeColorCapacities} attribute
   * @return An immutable NodeColorMultiRouteConstraint instance
   */
  public static NodeColorMultiRouteConstraint of(IntegerMultiConstraintHelperItem mirrorItem, List<NodeColorCapacity> nodeColorCapacities) {
    return of(mirrorItem, (Iterable<? extends NodeColorCapacity>) nodeColorCapacities);
  }

  /**
   * Construct a new immutable {@code NodeColorMultiRouteConstraint} instance.
   * @param mirrorItem The value for the {@code mirrorItem} attribute
   * @param nodeColorCapacities The value for the {@code nodeColorCapacities} attribute
   * @return An immutable NodeColorMultiRouteConstraint instance
   */
  public static NodeColorMultiRouteConstraint of(IntegerMultiConstraintHelperItem mirrorItem, Iterable<? extends NodeColorCapacity> nodeColorCapacities) {
    return new NodeColorMultiRouteConstraint(mirrorItem, nodeColorCapacities);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeColorMultiRouteConstraint instance
   */
  static NodeColorMultiRouteConstraint copyOf(AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint instance) {
    if (instance instanceof NodeColorMultiRouteConstraint) {
      return (NodeColorMultiRouteConstraint) instance;
    }
    return NodeColorMultiRouteConstraint.builder()
        .mirrorItem(instance.mirrorItem())
        .addAllNodeColorCapacities(instance.nodeColorCapacities())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link NodeColorMultiRouteConstraint NodeColorMultiRouteConstraint}.
   * <pre>
   * NodeColorMultiRouteConstraint.builder()
   *    .mirrorItem(com.valtavo.jopt.config.types.IntegerMultiConstraintHelperItem) // required {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#mirrorItem() mirrorItem}
   *    .addNodeColorCapacities|addAllNodeColorCapacities(com.valtavo.jopt.config.types.NodeColorCapacity) // {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} elements
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new NodeColorMultiRouteConstraint builder
   */
  public static NodeColorMultiRouteConstraint.MirrorItemBuildStage builder() {
    return new NodeColorMultiRouteConstraint.Builder();
  }

  /**
   * Builds instances of type {@link NodeColorMultiRouteConstraint NodeColorMultiRouteConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements NodeColorMultiRouteConstraint.MirrorItemBuildStage, NodeColorMultiRouteConstraint.BuildFinal {
    private static final long INIT_BIT_MIRROR_ITEM = 0x1L;
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable IntegerMultiConstraintHelperItem mirrorItem;
    private final ImmutableList.Builder<NodeColorCapacity> nodeColorCapacities = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
     * @param mirrorItem The value for mirrorItem 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    @JsonProperty("mirrorItem")
    public final NodeColorMultiRouteConstraint.Builder mirrorItem(IntegerMultiConstraintHelperItem mirrorItem) {
      checkNotIsSet(mirrorItemIsSet(), "mirrorItem");
      this.mirrorItem = Objects.requireNonNull(mirrorItem, "mirrorItem");
      initBits &= ~INIT_BIT_MIRROR_ITEM;
      return this;
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} list.
     * @param element A nodeColorCapacities element
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final NodeColorMultiRouteConstraint.Builder addNodeColorCapacities(NodeColorCapacity element) {
      nodeColorCapacities.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} list.
     * @param elements An array of nodeColorCapacities elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final NodeColorMultiRouteConstraint.Builder addNodeColorCapacities(NodeColorCapacity... elements) {
      nodeColorCapacities.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} list.
     * @param elements An iterable of nodeColorCapacities elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final NodeColorMultiRouteConstraint.Builder addAllNodeColorCapacities(Iterable<? extends NodeColorCapacity> elements) {
      nodeColorCapacities.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#typeName() typeName}.</em>
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    @JsonProperty("typeName")
    public final NodeColorMultiRouteConstraint.Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link NodeColorMultiRouteConstraint NodeColorMultiRouteConstraint}.
     * @return An immutable instance of NodeColorMultiRouteConstraint
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final NodeColorMultiRouteConstraint build() {
      checkRequiredAttributes();
      return new NodeColorMultiRouteConstraint(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean mirrorItemIsSet() {
      return (initBits & INIT_BIT_MIRROR_ITEM) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of NodeColorMultiRouteConstraint is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!mirrorItemIsSet()) attributes.add("mirrorItem");
      return "Cannot build NodeColorMultiRouteConstraint, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Builds instances of type {@link NodeColorMultiRouteConstraint NodeColorMultiRouteConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} list.
     * @param element A nodeColorCapacities element
     * @return {@code this} builder for use in a chained invocation
     */
    NodeColorMultiRouteConstraint.BuildFinal addNodeColorCapacities(NodeColorCapacity element);

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} list.
     * @param elements An array of nodeColorCapacities elements
     * @return {@code this} builder for use in a chained invocation
     */
    NodeColorMultiRouteConstraint.BuildFinal addNodeColorCapacities(NodeColorCapacity... elements);


    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#nodeColorCapacities() nodeColorCapacities} list.
     * @param elements An iterable of nodeColorCapacities elements
     * @return {@code this} builder for use in a chained invocation
     */
    NodeColorMultiRouteConstraint.BuildFinal addAllNodeColorCapacities(Iterable<? extends NodeColorCapacity> elements);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#typeName() typeName}.</em>
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    NodeColorMultiRouteConstraint.BuildFinal typeName(String typeName);

    /**
     * Builds a new {@link NodeColorMultiRouteConstraint NodeColorMultiRouteConstraint}.
     * @return An immutable instance of NodeColorMultiRouteConstraint
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    NodeColorMultiRouteConstraint build();
  }

  /**
   * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint#mirrorItem() mirrorItem} attribute.
   * @param mirrorItem The value for mirrorItem 
   * @return {@code this} builder for use in a chained invocation
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint", generator = "Immutables")
  public interface MirrorItemBuildStage {

    NodeColorMultiRouteConstraint.BuildFinal mirrorItem(IntegerMultiConstraintHelperItem mirrorItem);
  }

  /** @deprecated Do not use this class, for use by JSON serialization only */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint", generator = "Immutables")
  @SuppressWarnings({"all", "Deprecation"})
  static final class Json extends AbstractOptimizationConfig.AbstractNodeColorMultiRouteConstraint {
    @Nullable IntegerMultiConstraintHelperItem mirrorItem;
    @Nullable List<NodeColorCapacity> nodeColorCapacities = ImmutableList.of();
    @Nullable String typeName;
    boolean typeNameIsSet;

    @JsonProperty("mirrorItem")
    public final void setMirrorItem(IntegerMultiConstraintHelperItem mirrorItem) {
      this.mirrorItem = mirrorItem;
    }

    @JsonProperty("nodeColorCapacities")
    public final void setNodeColorCapacities(List<NodeColorCapacity> nodeColorCapacities) {
      this.nodeColorCapacities = nodeColorCapacities;
    }

    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }

    @Override
    public final IntegerMultiConstraintHelperItem mirrorItem() { throw new UnsupportedOperationException(); }
    @Override
    public final List<NodeColorCapacity> nodeColorCapacities() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }
}
