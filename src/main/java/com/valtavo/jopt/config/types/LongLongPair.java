package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

@SuppressWarnings("Immutable")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractLongLongPair", generator = "Immutables")
public final class LongLongPair extends AbstractOptimizationConfig.AbstractLongLongPair {
  private final Long left;
  private final Long right;

  private LongLongPair(Long left, Long right) {
    this.left = Objects.requireNonNull(left, "left");
    this.right = Objects.requireNonNull(right, "right");
  }

  private LongLongPair(LongLongPair original, Long left, Long right) {
    this.left = left;
    this.right = right;
  }

  /**
   * @return The value of the {@code left} attribute
   */
  @JsonProperty("left")
  @Override
  public final Long left() {
    return left;
  }

  /**
   * @return The value of the {@code right} attribute
   */
  @JsonProperty("right")
  @Override
  public final Long right() {
    return right;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractLongLongPair#left() left} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for left
   * @return A modified copy of the {@code this} object
   */
  public final LongLongPair withLeft(Long value) {
    Long newValue = Objects.requireNonNull(value, "left");
    if (this.left.equals(newValue)) return this;
    return new LongLongPair(this, newValue, this.right);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractLongLongPair#right() right} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for right
   * @return A modified copy of the {@code this} object
   */
  public final LongLongPair withRight(Long value) {
    Long newValue = Objects.requireNonNull(value, "right");
    if (this.right.equals(newValue)) return this;
    return new LongLongPair(this, this.left, newValue);
  }

  /**
   * This instance is equal to all instances of {@code LongLongPair} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof LongLongPair
        && equalTo(0, (LongLongPair) another);
  }

  private boolean equalTo(int synthetic, LongLongPair another) {
    return left.equals(another.left)
        && right.equals(another.right);
  }

  /**
   * Computes a hash code from attributes: {@code left}, {@code right}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + left.hashCode();
    h += (h << 5) + right.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code LongLongPair} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("LongLongPair")
        .omitNullValues()
        .add("left", left)
        .add("right", right)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractLongLongPair", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractLongLongPair {
    @Nullable Long left;
    @Nullable Long right;

    @JsonProperty("left")
    public final void setLeft(Long left) {
      this.left = left;
    }

    @JsonProperty("right")
    public final void setRight(Long right) {
      this.right = right;
    }

    @Override
    public final Long left() { throw new UnsupportedOperationException(); }

    @Override
    public final Long right() { throw new UnsupportedOperationException(); }
  }

  /**
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static LongLongPair fromJson(Json json) {
    Builder builder = builder();
    if (json.left != null) {
      builder.left(json.left);
    }
    if (json.right != null) {
      builder.right(json.right);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code LongLongPair} instance.
   * @param left The value for the {@code left} attribute
   * @param right The value for the {@code right} attribute
   * @return An immutable LongLongPair instance
   */
  public static LongLongPair of(Long left, Long right) {
    return new LongLongPair(left, right);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractLongLongPair} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already a {@code LongLongPair}, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LongLongPair instance
   */
  static LongLongPair copyOf(AbstractOptimizationConfig.AbstractLongLongPair instance) {
    if (instance instanceof LongLongPair) {
      return (LongLongPair) instance;
    }
    return LongLongPair.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link LongLongPair LongLongPair}.
   * <pre>
   * LongLongPair.builder()
   *    .left(Long) // required {@link AbstractOptimizationConfig.AbstractLongLongPair#left() left}
   *    .right(Long) // required {@link AbstractOptimizationConfig.AbstractLongLongPair#right() right}
   *    .build();
   * </pre>
   * @return A new LongLongPair builder
   */
  public static LongLongPair.Builder builder() {
    return new LongLongPair.Builder();
  }

  /**
   * Builds instances of {@link LongLongPair LongLongPair}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @NotThreadSafe
  @Generated(from = "AbstractOptimizationConfig.AbstractLongLongPair", generator = "Immutables")
  public static final class Builder {
    private static final long INIT_BIT_LEFT = 0x1L;
    private static final long INIT_BIT_RIGHT = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Long left;
    private @Nullable Long right;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LongLongPair} instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(LongLongPair instance) {
      return from((AbstractOptimizationConfig.AbstractLongLongPair) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractLongLongPair instance) {
      Objects.requireNonNull(instance, "instance");
      left(instance.left());
      right(instance.right());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLongLongPair#left() left} attribute.
     * @param left The value for left 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("left")
    @CanIgnoreReturnValue
    public final Builder left(Long left) {
      this.left = Objects.requireNonNull(left, "left");
      initBits &= ~INIT_BIT_LEFT;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLongLongPair#right() right} attribute.
     * @param right The value for right 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("right")
    @CanIgnoreReturnValue
    public final Builder right(Long right) {
      this.right = Objects.requireNonNull(right, "right");
      initBits &= ~INIT_BIT_RIGHT;
      return this;
    }

    /**
     * Builds a new {@link LongLongPair LongLongPair}.
     * @return An immutable instance of LongLongPair
     * @throws IllegalStateException if any required attributes are missing
     */
    public final LongLongPair build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new LongLongPair(null, left, right);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_LEFT) != 0) attributes.add("left");
      if ((initBits & INIT_BIT_RIGHT) != 0) attributes.add("right");
      return "Cannot build LongLongPair, some of required attributes are not set " + attributes;
    }
  }
}
