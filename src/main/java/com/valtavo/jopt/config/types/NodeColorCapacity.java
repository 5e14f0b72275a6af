package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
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
 * Simple abstraction for a node color capacity.
 */
@Immutable
@Generated(from = "AbstractOptimizationConfig.AbstractNodeColorCapacity", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
public final class NodeColorCapacity extends AbstractOptimizationConfig.AbstractNodeColorCapacity {
  private final NodeColor nodeColor;
  private final double maxUsage;

  private NodeColorCapacity(NodeColor nodeColor, double maxUsage) {
    this.nodeColor = Objects.requireNonNull(nodeColor, "nodeColor");
    this.maxUsage = maxUsage;
  }

  private NodeColorCapacity(
      NodeColorCapacity original,
      NodeColor nodeColor,
      double maxUsage) {
    this.nodeColor = nodeColor;
    this.maxUsage = maxUsage;
  }

  /**
   * Node color to which the capacity applies.
   * @return The value of the {@code nodeColor} attribute
   */
  @Override
  @JsonProperty("nodeColor")
  public final NodeColor nodeColor() {
    return nodeColor;
  }

  /**
   * Maximum usage allowed for all nodes of this color.
   * @return The value of the {@code maxUsage} attribute
   */
  @Override
  @JsonProperty("maxUsage")
  public final double maxUsage() {
    return maxUsage;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColorCapacity#nodeColor() nodeColor} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for nodeColor
   * @return A modified copy of the {@code this} object
   */
  public final NodeColorCapacity withNodeColor(NodeColor value) {
    if (this.nodeColor == value) return this;
    NodeColor newValue = Objects.requireNonNull(value, "nodeColor");
    return new NodeColorCapacity(this, newValue, this.maxUsage);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColorCapacity#maxUsage() maxUsage} attribute.
   * @param value A new value for maxUsage
   * @return A modified copy of the {@code this} object
   */
  public final NodeColorCapacity withMaxUsage(double value) {
    if (Double.doubleToLongBits(this.maxUsage) == Double.doubleToLongBits(value)) return this;
    return new NodeColorCapacity(this, this.nodeColor, value);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeColorCapacity
        && equalTo(0, (NodeColorCapacity) another);
  }

  private boolean equalTo(int synthetic, NodeColorCapacity another) {
    return nodeColor.equals(another.nodeColor)
        && Double.doubleToLongBits(maxUsage) == Double.doubleToLongBits(another.maxUsage);
  }

  /**
   * Computes a hash code from attributes: {@code nodeColor}, {@code maxUsage}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + nodeColor.hashCode();
    h += (h << 5) + Doubles.hashCode(maxUsage);
    return h;
  }

  /**
   * Prints the immutable value {@code NodeColorCapacity} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("NodeColorCapacity")
        .omitNullValues()
        .add("nodeColor", nodeColor)
        .add("maxUsage", maxUsage)
        .toString();
  }

  /** @deprecated Do not use this constructor, for use by JSON serialization only */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeColorCapacity fromJson(Json json) {
    NodeColorCapacity.Builder builder = NodeColorCapacity.builder();
    if (json.nodeColor != null) {
      builder.nodeColor(json.nodeColor);
    }
    if (json.maxUsageIsSet) {
      builder.maxUsage(json.maxUsage);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code NodeColorCapacity} instance.
   * @param nodeColor The value for the {@code nodeColor} attribute
   * @param maxUsage The value for the {@code maxUsage} attribute
   * @return An immutable NodeColorCapacity instance
   */
  public static NodeColorCapacity of(NodeColor nodeColor, double maxUsage) {
    return new NodeColorCapacity(nodeColor, maxUsage);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractNodeColorCapacity} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeColorCapacity instance
   */
  static NodeColorCapacity copyOf(AbstractOptimizationConfig.AbstractNodeColorCapacity instance) {
    if (instance instanceof NodeColorCapacity) {
      return (NodeColorCapacity) instance;
    }
    return NodeColorCapacity.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link NodeColorCapacity NodeColorCapacity}.
   * <pre>
   * NodeColorCapacity.builder()
   *    .nodeColor(com.valtavo.jopt.config.types.NodeColor) // required {@link AbstractOptimizationConfig.AbstractNodeColorCapacity#nodeColor() nodeColor}
   *    .maxUsage(double) // required {@link AbstractOptimizationConfig.AbstractNodeColorCapacity#maxUsage() maxUsage}
   *    .build();
   * </pre>
   * @return A new NodeColorCapacity builder
   */
  public static NodeColorCapacity.Builder builder() {
    return new NodeColorCapacity.Builder();
  }

  /**
   * Builds instances of type {@link NodeColorCapacity NodeColorCapacity}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColorCapacity", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_NODE_COLOR = 0x1L;
    private static final long INIT_BIT_MAX_USAGE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable NodeColor nodeColor;
    private double maxUsage;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractNodeColorCapacity} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(NodeColorCapacity instance) {
      Objects.requireNonNull(instance, "instance");
      from((AbstractOptimizationConfig.AbstractNodeColorCapacity) instance);
      return this;
    }

    @CanIgnoreReturnValue 
    final Builder from(AbstractOptimizationConfig.AbstractNodeColorCapacity instance) {
      Objects.requireNonNull(instance, "instance");
      nodeColor(instance.nodeColor());
      maxUsage(instance.maxUsage());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColorCapacity#nodeColor() nodeColor} attribute.
     * @param nodeColor The value for nodeColor 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("nodeColor")
    public final Builder nodeColor(NodeColor nodeColor) {
      this.nodeColor = Objects.requireNonNull(nodeColor, "nodeColor");
      initBits &= ~INIT_BIT_NODE_COLOR;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColorCapacity#maxUsage() maxUsage} attribute.
     * @param maxUsage The value for maxUsage 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("maxUsage")
    public final Builder maxUsage(double maxUsage) {
      this.maxUsage = maxUsage;
      initBits &= ~INIT_BIT_MAX_USAGE;
      return this;
    }

    /**
     * Builds a new {@link NodeColorCapacity NodeColorCapacity}.
     * @return An immutable instance of NodeColorCapacity
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final NodeColorCapacity build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new NodeColorCapacity(null, nodeColor, maxUsage);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NODE_COLOR) != 0) attributes.add("nodeColor");
      if ((initBits & INIT_BIT_MAX_USAGE) != 0) attributes.add("maxUsage");
      return "Cannot build NodeColorCapacity, some of required attributes are not set " + attributes;
    }
  }

  /** @deprecated Do not use this class, for use by JSON serialization only */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColorCapacity", generator = "Immutables")
  @SuppressWarnings({"all", "Deprecation"})
  static final class Json extends AbstractOptimizationConfig.AbstractNodeColorCapacity {
    @Nullable NodeColor nodeColor;
    double maxUsage;
    boolean maxUsageIsSet;

    @JsonProperty("nodeColor")
    public final void setNodeColor(NodeColor nodeColor) {
      this.nodeColor = nodeColor;
    }

    @JsonProperty("maxUsage")
    public final void setMaxUsage(double maxUsage) {
      this.maxUsage = maxUsage;
      this.maxUsageIsSet = true;
    }

    @Override
    public final NodeColor nodeColor() { throw new UnsupportedOperationException(); }
    @Override
    public final double maxUsage() { throw new UnsupportedOperationException(); }
  }
}
