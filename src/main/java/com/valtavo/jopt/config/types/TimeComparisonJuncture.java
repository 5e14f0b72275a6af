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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractTimeComparisonJuncture", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class TimeComparisonJuncture
    extends AbstractOptimizationConfig.AbstractTimeComparisonJuncture {
  private final boolean isMasterNodeWorkingStart;
  private final boolean isRelatedNodeWorkingStart;

  private TimeComparisonJuncture(
      boolean isMasterNodeWorkingStart,
      boolean isRelatedNodeWorkingStart) {
    this.isMasterNodeWorkingStart = isMasterNodeWorkingStart;
    this.isRelatedNodeWorkingStart = isRelatedNodeWorkingStart;
  }

  /**
   * @return The value of the {@code isMasterNodeWorkingStart} attribute
   */
  @JsonProperty("isMasterNodeWorkingStart")
  @Override
  public final boolean isMasterNodeWorkingStart() {
    return isMasterNodeWorkingStart;
  }

  /**
   * @return The value of the {@code isRelatedNodeWorkingStart} attribute
   */
  @JsonProperty("isRelatedNodeWorkingStart")
  @Override
  public final boolean isRelatedNodeWorkingStart() {
    return isRelatedNodeWorkingStart;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture#isMasterNodeWorkingStart() isMasterNodeWorkingStart} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isMasterNodeWorkingStart
   * @return A modified copy of the {@code this} object
   */
  public final TimeComparisonJuncture withIsMasterNodeWorkingStart(boolean value) {
    if (this.isMasterNodeWorkingStart == value) return this;
    return new TimeComparisonJuncture(value, this.isRelatedNodeWorkingStart);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture#isRelatedNodeWorkingStart() isRelatedNodeWorkingStart} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isRelatedNodeWorkingStart
   * @return A modified copy of the {@code this} object
   */
  public final TimeComparisonJuncture withIsRelatedNodeWorkingStart(boolean value) {
    if (this.isRelatedNodeWorkingStart == value) return this;
    return new TimeComparisonJuncture(this.isMasterNodeWorkingStart, value);
  }

  /**
   * This instance is equal to all instances of {@code TimeComparisonJuncture} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TimeComparisonJuncture
        && equalTo(0, (TimeComparisonJuncture) another);
  }

  private boolean equalTo(int synthetic, TimeComparisonJuncture another) {
    return isMasterNodeWorkingStart == another.isMasterNodeWorkingStart
        && isRelatedNodeWorkingStart == another.isRelatedNodeWorkingStart;
  }

  /**
   * Computes a hash code from attributes: {@code isMasterNodeWorkingStart}, {@code isRelatedNodeWorkingStart}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isMasterNodeWorkingStart);
    h += (h << 5) + Booleans.hashCode(isRelatedNodeWorkingStart);
    return h;
  }

  /**
   * Prints the immutable value {@code TimeComparisonJuncture} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("TimeComparisonJuncture")
        .omitNullValues()
        .add("isMasterNodeWorkingStart", isMasterNodeWorkingStart)
        .add("isRelatedNodeWorkingStart", isRelatedNodeWorkingStart)
        .toString();
  }

  /**
   * Construct a new immutable {@code TimeComparisonJuncture} instance.
   * @param isMasterNodeWorkingStart The value for the {@code isMasterNodeWorkingStart} attribute
   * @param isRelatedNodeWorkingStart The value for the {@code isRelatedNodeWorkingStart} attribute
   * @return An immutable TimeComparisonJuncture instance
   */
  public static TimeComparisonJuncture of(boolean isMasterNodeWorkingStart, boolean isRelatedNodeWorkingStart) {
    return new TimeComparisonJuncture(isMasterNodeWorkingStart, isRelatedNodeWorkingStart);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture AbstractTimeComparisonJuncture} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeComparisonJuncture instance
   */
  static TimeComparisonJuncture copyOf(AbstractOptimizationConfig.AbstractTimeComparisonJuncture instance) {
    if (instance instanceof TimeComparisonJuncture) {
      return (TimeComparisonJuncture) instance;
    }
    return TimeComparisonJuncture.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link TimeComparisonJuncture TimeComparisonJuncture}.
   * <pre>
   * TimeComparisonJuncture.builder()
   *    .isMasterNodeWorkingStart(boolean) // required {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture#isMasterNodeWorkingStart() isMasterNodeWorkingStart}
   *    .isRelatedNodeWorkingStart(boolean) // required {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture#isRelatedNodeWorkingStart() isRelatedNodeWorkingStart}
   *    .build();
   * </pre>
   * @return A new TimeComparisonJuncture builder
   */
  public static TimeComparisonJuncture.Builder builder() {
    return new TimeComparisonJuncture.Builder();
  }

  /**
   * Builds instances of type {@link TimeComparisonJuncture TimeComparisonJuncture}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractTimeComparisonJuncture", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_MASTER_NODE_WORKING_START = 0x1L;
    private static final long INIT_BIT_IS_RELATED_NODE_WORKING_START = 0x2L;
    private long initBits = 0x3L;

    private boolean isMasterNodeWorkingStart;
    private boolean isRelatedNodeWorkingStart;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code TimeComparisonJuncture} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final TimeComparisonJuncture.Builder from(TimeComparisonJuncture instance) {
      Objects.requireNonNull(instance, "instance");
      from((AbstractOptimizationConfig.AbstractTimeComparisonJuncture) instance);
      return (TimeComparisonJuncture.Builder) this;
    }

    @CanIgnoreReturnValue 
    final TimeComparisonJuncture.Builder from(AbstractOptimizationConfig.AbstractTimeComparisonJuncture instance) {
      Objects.requireNonNull(instance, "instance");
      isMasterNodeWorkingStart(instance.isMasterNodeWorkingStart());
      isRelatedNodeWorkingStart(instance.isRelatedNodeWorkingStart());
      return (TimeComparisonJuncture.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture#isMasterNodeWorkingStart() isMasterNodeWorkingStart} attribute.
     * @param isMasterNodeWorkingStart The value for isMasterNodeWorkingStart 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isMasterNodeWorkingStart")
    @CanIgnoreReturnValue 
    public final TimeComparisonJuncture.Builder isMasterNodeWorkingStart(boolean isMasterNodeWorkingStart) {
      this.isMasterNodeWorkingStart = isMasterNodeWorkingStart;
      initBits &= ~INIT_BIT_IS_MASTER_NODE_WORKING_START;
      return (TimeComparisonJuncture.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTimeComparisonJuncture#isRelatedNodeWorkingStart() isRelatedNodeWorkingStart} attribute.
     * @param isRelatedNodeWorkingStart The value for isRelatedNodeWorkingStart 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isRelatedNodeWorkingStart")
    @CanIgnoreReturnValue 
    public final TimeComparisonJuncture.Builder isRelatedNodeWorkingStart(boolean isRelatedNodeWorkingStart) {
      this.isRelatedNodeWorkingStart = isRelatedNodeWorkingStart;
      initBits &= ~INIT_BIT_IS_RELATED_NODE_WORKING_START;
      return (TimeComparisonJuncture.Builder) this;
    }

    /**
     * Builds a new {@link TimeComparisonJuncture TimeComparisonJuncture}.
     * @return An immutable instance of TimeComparisonJuncture
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final TimeComparisonJuncture build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new TimeComparisonJuncture(this.isMasterNodeWorkingStart
          , this.isRelatedNodeWorkingStart);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_MASTER_NODE_WORKING_START) != 0) attributes.add("isMasterNodeWorkingStart");
      if ((initBits & INIT_BIT_IS_RELATED_NODE_WORKING_START) != 0) attributes.add("isRelatedNodeWorkingStart");
      return "Cannot build TimeComparisonJuncture, some of required attributes are not set " + attributes;
    }
  }

  /**
   * @deprecated This class is an implementation detail used only for Jackson deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractTimeComparisonJuncture", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractTimeComparisonJuncture {
    boolean isMasterNodeWorkingStart;
    boolean isMasterNodeWorkingStartIsSet;
    boolean isRelatedNodeWorkingStart;
    boolean isRelatedNodeWorkingStartIsSet;
    @JsonProperty("isMasterNodeWorkingStart")
    public final void setIsMasterNodeWorkingStart(boolean isMasterNodeWorkingStart) {
      this.isMasterNodeWorkingStart = isMasterNodeWorkingStart;
      this.isMasterNodeWorkingStartIsSet = true;
    }

    @JsonProperty("isRelatedNodeWorkingStart")
    public final void setIsRelatedNodeWorkingStart(boolean isRelatedNodeWorkingStart) {
      this.isRelatedNodeWorkingStart = isRelatedNodeWorkingStart;
      this.isRelatedNodeWorkingStartIsSet = true;
    }

    @Override
    public final boolean isMasterNodeWorkingStart() { throw new UnsupportedOperationException(); }

    @Override
    public final boolean isRelatedNodeWorkingStart() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This method is only for the {@code Jackson} serialization library.
   * Do not use it directly, or in case of broken build, create an instance using the builder: {@code TimeComparisonJuncture.builder()}.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static TimeComparisonJuncture fromJson(Json json) {
    TimeComparisonJuncture.Builder builder = TimeComparisonJuncture.builder();
    if (json.isMasterNodeWorkingStartIsSet) {
      builder.isMasterNodeWorkingStart(json.isMasterNodeWorkingStart);
    }
    if (json.isRelatedNodeWorkingStartIsSet) {
      builder.isRelatedNodeWorkingStart(json.isRelatedNodeWorkingStart);
    }
    return builder.build();
  }
}
