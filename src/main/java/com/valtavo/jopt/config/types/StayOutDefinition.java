package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractStayOutDefinition", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class StayOutDefinition
    extends AbstractOptimizationConfig.AbstractStayOutDefinition {
  private final int maxTotalStaysOut;
  private final int maxStaysOutInRow;
  private final Duration minRecovery;

  private StayOutDefinition(
      int maxTotalStaysOut,
      int maxStaysOutInRow,
      Duration minRecovery) {
    this.maxTotalStaysOut = maxTotalStaysOut;
    this.maxStaysOutInRow = maxStaysOutInRow;
    this.minRecovery = Objects.requireNonNull(minRecovery, "minRecovery");
  }

  private StayOutDefinition(StayOutDefinition original, int maxTotalStaysOut, int maxStaysOutInRow, Duration minRecovery) {
    this.maxTotalStaysOut = maxTotalStaysOut;
    this.maxStaysOutInRow = maxStaysOutInRow;
    this.minRecovery = minRecovery;
  }

  /**
   * @return The value of the {@code maxTotalStaysOut} attribute
   */
  @JsonProperty("maxTotalStaysOut")
  @Override
  public final int maxTotalStaysOut() {
    return maxTotalStaysOut;
  }

  /**
   * @return The value of the {@code maxStaysOutInRow} attribute
   */
  @JsonProperty("maxStaysOutInRow")
  @Override
  public final int maxStaysOutInRow() {
    return maxStaysOutInRow;
  }

  /**
   * @return The value of the {@code minRecovery} attribute
   */
  @JsonProperty("minRecovery")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public final Duration minRecovery() {
    return minRecovery;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractStayOutDefinition#maxTotalStaysOut() maxTotalStaysOut} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxTotalStaysOut
   * @return A modified copy of the {@code this} object
   */
  public final StayOutDefinition withMaxTotalStaysOut(int value) {
    if (this.maxTotalStaysOut == value) return this;
    return new StayOutDefinition(this, value, this.maxStaysOutInRow, this.minRecovery);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractStayOutDefinition#maxStaysOutInRow() maxStaysOutInRow} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxStaysOutInRow
   * @return A modified copy of the {@code this} object
   */
  public final StayOutDefinition withMaxStaysOutInRow(int value) {
    if (this.maxStaysOutInRow == value) return this;
    return new StayOutDefinition(this, this.maxTotalStaysOut, value, this.minRecovery);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractStayOutDefinition#minRecovery() minRecovery} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minRecovery
   * @return A modified copy of the {@code this} object
   */
  public final StayOutDefinition withMinRecovery(Duration value) {
    if (this.minRecovery == value) return this;
    Duration newValue = Objects.requireNonNull(value, "minRecovery");
    return new StayOutDefinition(this, this.maxTotalStaysOut, this.maxStaysOutInRow, newValue);
  }

  /**
   * This instance is equal to all instances of {@code StayOutDefinition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof StayOutDefinition
        && equalTo(0, (StayOutDefinition) another);
  }

  private boolean equalTo(int synthetic, StayOutDefinition another) {
    return maxTotalStaysOut == another.maxTotalStaysOut
        && maxStaysOutInRow == another.maxStaysOutInRow
        && minRecovery.equals(another.minRecovery);
  }

  /**
   * Computes a hash code from attributes: {@code maxTotalStaysOut}, {@code maxStaysOutInRow}, {@code minRecovery}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + maxTotalStaysOut;
    h += (h << 5) + maxStaysOutInRow;
    h += (h << 5) + minRecovery.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code StayOutDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("StayOutDefinition")
        .omitNullValues()
        .add("maxTotalStaysOut", maxTotalStaysOut)
        .add("maxStaysOutInRow", maxStaysOutInRow)
        .add("minRecovery", minRecovery)
        .toString();
  }

  /**
   * Construct a new immutable {@code StayOutDefinition} instance.
   * @param maxTotalStaysOut The value for the {@code maxTotalStaysOut} attribute
   * @param maxStaysOutInRow The value for the {@code maxStaysOutInRow} attribute
   * @param minRecovery The value for the {@code minRecovery} attribute
   * @return An immutable StayOutDefinition instance
   */
  public static StayOutDefinition of(int maxTotalStaysOut, int maxStaysOutInRow, Duration minRecovery) {
    return new StayOutDefinition(maxTotalStaysOut, maxStaysOutInRow, minRecovery);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractStayOutDefinition AbstractStayOutDefinition} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StayOutDefinition instance
   */
  static StayOutDefinition copyOf(AbstractOptimizationConfig.AbstractStayOutDefinition instance) {
    if (instance instanceof StayOutDefinition) {
      return (StayOutDefinition) instance;
    }
    return StayOutDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link StayOutDefinition StayOutDefinition}.
   * <pre>
   * StayOutDefinition.builder()
   *    .maxTotalStaysOut(int) // required {@link AbstractOptimizationConfig.AbstractStayOutDefinition#maxTotalStaysOut() maxTotalStaysOut}
   *    .maxStaysOutInRow(int) // required {@link AbstractOptimizationConfig.AbstractStayOutDefinition#maxStaysOutInRow() maxStaysOutInRow}
   *    .minRecovery(java.time.Duration) // required {@link AbstractOptimizationConfig.AbstractStayOutDefinition#minRecovery() minRecovery}
   *    .build();
   * </pre>
   * @return A new StayOutDefinition builder
   */
  public static StayOutDefinition.Builder builder() {
    return new StayOutDefinition.Builder();
  }

  /**
   * Builds instances of type {@link StayOutDefinition StayOutDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractStayOutDefinition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAX_TOTAL_STAYS_OUT = 0x1L;
    private static final long INIT_BIT_MAX_STAYS_OUT_IN_ROW = 0x2L;
    private static final long INIT_BIT_MIN_RECOVERY = 0x4L;
    private long initBits = 0x7L;

    private int maxTotalStaysOut;
    private int maxStaysOutInRow;
    private @Nullable Duration minRecovery;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StayOutDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final StayOutDefinition.Builder from(StayOutDefinition instance) {
      Objects.requireNonNull(instance, "instance");
      from((AbstractOptimizationConfig.AbstractStayOutDefinition) instance);
      return (StayOutDefinition.Builder) this;
    }

    @CanIgnoreReturnValue 
    final StayOutDefinition.Builder from(AbstractOptimizationConfig.AbstractStayOutDefinition instance) {
      Objects.requireNonNull(instance, "instance");
      maxTotalStaysOut(instance.maxTotalStaysOut());
      maxStaysOutInRow(instance.maxStaysOutInRow());
      minRecovery(instance.minRecovery());
      return (StayOutDefinition.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractStayOutDefinition#maxTotalStaysOut() maxTotalStaysOut} attribute.
     * @param maxTotalStaysOut The value for maxTotalStaysOut 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxTotalStaysOut")
    @CanIgnoreReturnValue 
    public final StayOutDefinition.Builder maxTotalStaysOut(int maxTotalStaysOut) {
      this.maxTotalStaysOut = maxTotalStaysOut;
      initBits &= ~INIT_BIT_MAX_TOTAL_STAYS_OUT;
      return (StayOutDefinition.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractStayOutDefinition#maxStaysOutInRow() maxStaysOutInRow} attribute.
     * @param maxStaysOutInRow The value for maxStaysOutInRow 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxStaysOutInRow")
    @CanIgnoreReturnValue 
    public final StayOutDefinition.Builder maxStaysOutInRow(int maxStaysOutInRow) {
      this.maxStaysOutInRow = maxStaysOutInRow;
      initBits &= ~INIT_BIT_MAX_STAYS_OUT_IN_ROW;
      return (StayOutDefinition.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractStayOutDefinition#minRecovery() minRecovery} attribute.
     * @param minRecovery The value for minRecovery 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("minRecovery")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final StayOutDefinition.Builder minRecovery(Duration minRecovery) {
      this.minRecovery = Objects.requireNonNull(minRecovery, "minRecovery");
      initBits &= ~INIT_BIT_MIN_RECOVERY;
      return (StayOutDefinition.Builder) this;
    }

    /**
     * Builds a new {@link StayOutDefinition StayOutDefinition}.
     * @return An immutable instance of StayOutDefinition
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final StayOutDefinition build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new StayOutDefinition(null
          , this.maxTotalStaysOut
          , this.maxStaysOutInRow
          , this.minRecovery);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAX_TOTAL_STAYS_OUT) != 0) attributes.add("maxTotalStaysOut");
      if ((initBits & INIT_BIT_MAX_STAYS_OUT_IN_ROW) != 0) attributes.add("maxStaysOutInRow");
      if ((initBits & INIT_BIT_MIN_RECOVERY) != 0) attributes.add("minRecovery");
      return "Cannot build StayOutDefinition, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated This class is an implementation detail used only for Jackson deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractStayOutDefinition", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractStayOutDefinition {
    int maxTotalStaysOut;
    boolean maxTotalStaysOutIsSet;
    int maxStaysOutInRow;
    boolean maxStaysOutInRowIsSet;
    @Nullable Duration minRecovery;
    @JsonProperty("maxTotalStaysOut")
    public final void setMaxTotalStaysOut(int maxTotalStaysOut) {
      this.maxTotalStaysOut = maxTotalStaysOut;
      this.maxTotalStaysOutIsSet = true;
    }

    @JsonProperty("maxStaysOutInRow")
    public final void setMaxStaysOutInRow(int maxStaysOutInRow) {
      this.maxStaysOutInRow = maxStaysOutInRow;
      this.maxStaysOutInRowIsSet = true;
    }

    @JsonProperty("minRecovery")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setMinRecovery(Duration minRecovery) {
      this.minRecovery = minRecovery;
    }

    @Override
    public final int maxTotalStaysOut() { throw new UnsupportedOperationException(); }

    @Override
    public final int maxStaysOutInRow() { throw new UnsupportedOperationException(); }

    @Override
    public final Duration minRecovery() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This method is only for the {@code Jackson} serialization library.
   * Do not use it directly, or in case of broken build, create an instance using the builder: {@code StayOutDefinition.builder()}.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static StayOutDefinition fromJson(Json json) {
    StayOutDefinition.Builder builder = StayOutDefinition.builder();
    if (json.maxTotalStaysOutIsSet) {
      builder.maxTotalStaysOut(json.maxTotalStaysOut);
    }
    if (json.maxStaysOutInRowIsSet) {
      builder.maxStaysOutInRow(json.maxStaysOutInRow);
    }
    if (json.minRecovery != null) {
      builder.minRecovery(json.minRecovery);
    }
    return builder.build();
  }
}
