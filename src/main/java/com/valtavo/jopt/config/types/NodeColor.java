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

@Generated(from = "AbstractOptimizationConfig.AbstractNodeColor", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class NodeColor extends AbstractOptimizationConfig.AbstractNodeColor {
  private final int colorCode;
  private final String colorId;
  private final int countValue;

  private NodeColor(
      int colorCode,
      String colorId,
      int countValue) {
    this.colorCode = colorCode;
    this.colorId = Objects.requireNonNull(colorId, "colorId");
    this.countValue = countValue;
  }

  private NodeColor(NodeColor.Builder builder) {
    this.colorCode = builder.colorCode;
    this.colorId = builder.colorId;
    this.countValue = builder.countValueIsSet()
        ? builder.countValue
        : super.countValue();
  }

  private NodeColor(
      NodeColor original,
      int colorCode,
      String colorId,
      int countValue) {
    this.colorCode = colorCode;
    this.colorId = colorId;
    this.countValue = countValue;
  }

  /**
   * @return The value of the {@code colorCode} attribute
   */
  @JsonProperty("colorCode")
  @Override
  public final int colorCode() {
    return colorCode;
  }

  /**
   * @return The value of the {@code colorId} attribute
   */
  @JsonProperty("colorId")
  @Override
  public final String colorId() {
    return colorId;
  }

  /**
   * @return The value of the {@code countValue} attribute
   */
  @JsonProperty("countValue")
  @Override
  public final int countValue() {
    return countValue;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColor#colorCode() colorCode} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorCode
   * @return A modified copy of the {@code this} object
   */
  public final NodeColor withColorCode(int value) {
    if (this.colorCode == value) return this;
    return new NodeColor(this, value, this.colorId, this.countValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColor#colorId() colorId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for colorId
   * @return A modified copy of the {@code this} object
   */
  public final NodeColor withColorId(String value) {
    String newValue = Objects.requireNonNull(value, "colorId");
    if (this.colorId.equals(newValue)) return this;
    return new NodeColor(this, this.colorCode, newValue, this.countValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractNodeColor#countValue() countValue} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for countValue
   * @return A modified copy of the {@code this} object
   */
  public final NodeColor withCountValue(int value) {
    if (this.countValue == value) return this;
    return new NodeColor(this, this.colorCode, this.colorId, value);
  }

  /**
   * This instance is equal to all instances of {@code NodeColor} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof NodeColor
        && equalTo(0, (NodeColor) another);
  }

  private boolean equalTo(int synthetic, NodeColor another) {
    return colorCode == another.colorCode
        && colorId.equals(another.colorId)
        && countValue == another.countValue;
  }

  /**
   * Computes a hash code from attributes: {@code colorCode}, {@code colorId}, {@code countValue}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + colorCode;
    h += (h << 5) + colorId.hashCode();
    h += (h << 5) + countValue;
    return h;
  }

  /**
   * Prints the immutable value {@code NodeColor} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("NodeColor")
        .omitNullValues()
        .add("colorCode", colorCode)
        .add("colorId", colorId)
        .add("countValue", countValue)
        .toString();
  }

  /**
   * Construct a new immutable {@code NodeColor} instance.
 * @param colorCode The value for the {@code colorCode} attribute 
 * @param colorId The value for the {@code colorId} attribute 
 * @param countValue The value for the {@code countValue} attribute 
   * @return An immutable NodeColor instance
   */
  public static NodeColor of(int colorCode, String colorId, int countValue) {
    return new NodeColor(colorCode, colorId, countValue);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractNodeColor} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable NodeColor instance
   */
  static NodeColor copyOf(AbstractOptimizationConfig.AbstractNodeColor instance) {
    if (instance instanceof NodeColor) {
      return (NodeColor) instance;
    }
    return NodeColor.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link NodeColor NodeColor}.
   * <pre>
   * NodeColor.builder()
   *    .colorCode(int) // required {@link AbstractOptimizationConfig.AbstractNodeColor#colorCode() colorCode}
   *    .colorId(String) // required {@link AbstractOptimizationConfig.AbstractNodeColor#colorId() colorId}
   *    .countValue(int) // optional {@link AbstractOptimizationConfig.AbstractNodeColor#countValue() countValue}
   *    .build();
   * </pre>
   * @return A new NodeColor builder
   */
  public static NodeColor.Builder builder() {
    return new NodeColor.Builder();
  }

  /**
   * Builds instances of type {@link NodeColor NodeColor}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColor", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_COLOR_CODE = 0x1L;
    private static final long INIT_BIT_COLOR_ID = 0x2L;
    private static final long OPT_BIT_COUNT_VALUE = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private int colorCode;
    private @Nullable String colorId;
    private int countValue;

    private Builder() {
    }

    /**
     * Initializes attributes from existing instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final NodeColor.Builder from(NodeColor instance) {
      return from((AbstractOptimizationConfig.AbstractNodeColor) instance);
    }

    /**
     * Initializes builder with values copied from the provided instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue final NodeColor.Builder from(AbstractOptimizationConfig.AbstractNodeColor instance) {
      Objects.requireNonNull(instance, "instance");
      colorCode(instance.colorCode());
      colorId(instance.colorId());
      countValue(instance.countValue());
      return (NodeColor.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColor#colorCode() colorCode} attribute.
     * @param colorCode The value for colorCode 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("colorCode")
    @CanIgnoreReturnValue public final NodeColor.Builder colorCode(int colorCode) {
      this.colorCode = colorCode;
      initBits &= ~INIT_BIT_COLOR_CODE;
      return (NodeColor.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColor#colorId() colorId} attribute.
     * @param colorId The value for colorId 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("colorId")
    @CanIgnoreReturnValue public final NodeColor.Builder colorId(String colorId) {
      this.colorId = Objects.requireNonNull(colorId, "colorId");
      initBits &= ~INIT_BIT_COLOR_ID;
      return (NodeColor.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractNodeColor#countValue() countValue} attribute.
     * @param countValue The value for countValue 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("countValue")
    @CanIgnoreReturnValue public final NodeColor.Builder countValue(int countValue) {
      this.countValue = countValue;
      optBits |= OPT_BIT_COUNT_VALUE;
      return (NodeColor.Builder) this;
    }

    /**
     * Builds a new {@link NodeColor NodeColor}.
     * @return An immutable instance of NodeColor
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final NodeColor build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new NodeColor(this);
    }

    private boolean countValueIsSet() {
      return (optBits & OPT_BIT_COUNT_VALUE) != 0;
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_COLOR_CODE) != 0) attributes.add("colorCode");
      if ((initBits & INIT_BIT_COLOR_ID) != 0) attributes.add("colorId");
      return "Cannot build NodeColor, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated Use {@link NodeColor#fromJson(Json)} instead.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractNodeColor", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractNodeColor {
    int colorCode;
    boolean colorCodeIsSet;
    @Nullable String colorId;
    int countValue;
    boolean countValueIsSet;

    @JsonProperty("colorCode")
    public final void setColorCode(int colorCode) {
      this.colorCode = colorCode;
      this.colorCodeIsSet = true;
    }

    @JsonProperty("colorId")
    public final void setColorId(String colorId) {
      this.colorId = colorId;
    }

    @JsonProperty("countValue")
    public final void setCountValue(int countValue) {
      this.countValue = countValue;
      this.countValueIsSet = true;
    }

    @Override
    public final int colorCode() { throw new UnsupportedOperationException(); }

    @Override
    public final String colorId() { throw new UnsupportedOperationException(); }

    @Override
    public final int countValue() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static NodeColor fromJson(Json json) {
    NodeColor.Builder builder = NodeColor.builder();
    if (json.colorCodeIsSet) {
      builder.colorCode(json.colorCode);
    }
    if (json.colorId != null) {
      builder.colorId(json.colorId);
    }
    if (json.countValueIsSet) {
      builder.countValue(json.countValue);
    }
    return builder.build();
  }
}
