package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractOfferedNode", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class OfferedNode extends AbstractOptimizationConfig.AbstractOfferedNode {
  private final double individualMultiplier;
  private static final OfferedNode INSTANCE = validate(new OfferedNode());

  private OfferedNode() {
    this.individualMultiplier = super.individualMultiplier();
  }

  private OfferedNode(OfferedNode.Builder builder) {
    this.individualMultiplier = builder.individualMultiplierIsSet()
        ? builder.individualMultiplier
        : super.individualMultiplier();
  }

  private OfferedNode(double individualMultiplier) {
    this.individualMultiplier = individualMultiplier;
  }

  @JsonProperty("individualMultiplier")
  @Override
  public final double individualMultiplier() {
    return individualMultiplier;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOfferedNode#individualMultiplier() individualMultiplier} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for individualMultiplier
   * @return A modified copy of the {@code this} object
   */
  public final OfferedNode withIndividualMultiplier(double value) {
    if (Double.doubleToLongBits(this.individualMultiplier) == Double.doubleToLongBits(value)) return this;
    OfferedNode newValue = new OfferedNode(value);
    return validate(newValue);
  }

  /**
   * This instance is equal to all instances of {@code OfferedNode} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OfferedNode
        && equalTo(0, (OfferedNode) another);
  }

  private boolean equalTo(int synthetic, OfferedNode another) {
    return Double.doubleToLongBits(individualMultiplier) == Double.doubleToLongBits(another.individualMultiplier);
  }

  /**
   * Computes a hash code from attributes: {@code individualMultiplier}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(individualMultiplier);
    return h;
  }

  /**
   * Prints the immutable value {@code OfferedNode} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("OfferedNode")
        .omitNullValues()
        .add("individualMultiplier", individualMultiplier)
        .toString();
  }

  /**
   * Returns the default immutable singleton value of {@code OfferedNode}.
   * @return An immutable instance of OfferedNode
   */
  public static OfferedNode of() {
    return INSTANCE;
  }

  // Instances equal to the default singleton are replaced by it
  private static OfferedNode validate(OfferedNode instance) {
    if (INSTANCE != null && INSTANCE.equalTo(0, instance)) {
      return INSTANCE;
    }
    return instance;
  }

  static OfferedNode copyOf(AbstractOptimizationConfig.AbstractOfferedNode instance) {
    if (instance instanceof OfferedNode) {
      return (OfferedNode) instance;
    }
    return OfferedNode.builder()
        .individualMultiplier(instance.individualMultiplier())
        .build();
  }

  /**
   * Creates a builder for {@link OfferedNode OfferedNode}.
   * <pre>
   * OfferedNode.builder()
   *    .individualMultiplier(double) // optional {@link AbstractOptimizationConfig.AbstractOfferedNode#individualMultiplier() individualMultiplier}
   *    .build();
   * </pre>
   * @return A new OfferedNode builder
   */
  public static OfferedNode.Builder builder() {
    return new OfferedNode.Builder();
  }

  /**
   * Builds instances of type {@link OfferedNode OfferedNode}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractOfferedNode", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private long optBits;

    private double individualMultiplier;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOfferedNode#individualMultiplier() individualMultiplier} attribute.
     * @param individualMultiplier The value for individualMultiplier 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("individualMultiplier")
    @CanIgnoreReturnValue
    public final OfferedNode.Builder individualMultiplier(double individualMultiplier) {
      checkNotIsSet(individualMultiplierIsSet(), "individualMultiplier");
      this.individualMultiplier = individualMultiplier;
      optBits |= OPT_BIT_INDIVIDUAL_MULTIPLIER;
      return this;
    }

    /**
     * Builds a new {@link OfferedNode OfferedNode}.
     * @return An immutable instance of OfferedNode
     */
    public final OfferedNode build() {
      return OfferedNode.validate(new OfferedNode(this));
    }

    private boolean individualMultiplierIsSet() {
      return (optBits & OPT_BIT_INDIVIDUAL_MULTIPLIER) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of OfferedNode is strict, attribute is already set: ".concat(name));
    }

    private static final long OPT_BIT_INDIVIDUAL_MULTIPLIER = 0x1L;
  }

  /**
   * JSON-bindable data structure that collects the attribute values during deserialization.
   * @deprecated This is a "hidden" implementation detail. Instead, use a {@link OfferedNode#builder() factory builder}.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractOfferedNode", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractOfferedNode {
    double individualMultiplier;
    boolean individualMultiplierIsSet;

    Json() {
    }

    @JsonProperty("individualMultiplier")
    public final void setIndividualMultiplier(double individualMultiplier) {
      this.individualMultiplier = individualMultiplier;
      this.individualMultiplierIsSet = true;
    }

    @Override
    public final double individualMultiplier() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static OfferedNode fromJson(OfferedNode.Json json) {
    OfferedNode.Builder builder = OfferedNode.builder();
    if (json.individualMultiplierIsSet) {
      builder.individualMultiplier(json.individualMultiplier);
    }
    return builder.build();
  }
}
