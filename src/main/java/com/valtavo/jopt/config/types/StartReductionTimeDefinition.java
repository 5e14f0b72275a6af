package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimeDefinition", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class StartReductionTimeDefinition extends AbstractOptimizationConfig.AbstractStartReductionTimeDefinition {
  private final Duration maxRouteStartReductionTime;
  private final boolean isReductionTimeOnlyUsedForDriving;

  private StartReductionTimeDefinition(Duration maxRouteStartReductionTime, boolean isReductionTimeOnlyUsedForDriving) {
    this.maxRouteStartReductionTime = Objects.requireNonNull(maxRouteStartReductionTime, "maxRouteStartReductionTime");
    this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
  }

  private StartReductionTimeDefinition(StartReductionTimeDefinition original, Duration maxRouteStartReductionTime, boolean isReductionTimeOnlyUsedForDriving) {
    this.maxRouteStartReductionTime = maxRouteStartReductionTime;
    this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
  }

  /**
   * @return The value of the {@code maxRouteStartReductionTime} attribute
   */
  @JsonProperty("maxRouteStartReductionTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public final Duration maxRouteStartReductionTime() {
    return maxRouteStartReductionTime;
  }

  /**
   * @return The value of the {@code isReductionTimeOnlyUsedForDriving} attribute
   */
  @JsonProperty("isReductionTimeOnlyUsedForDriving")
  @Override
  public final boolean isReductionTimeOnlyUsedForDriving() {
    return isReductionTimeOnlyUsedForDriving;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractStartReductionTimeDefinition#maxRouteStartReductionTime() maxRouteStartReductionTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxRouteStartReductionTime
   * @return A modified copy of the {@code this} object
   */
  public final StartReductionTimeDefinition withMaxRouteStartReductionTime(Duration value) {
    if (this.maxRouteStartReductionTime == value) return this;
    Duration newValue = Objects.requireNonNull(value, "maxRouteStartReductionTime");
    return new StartReductionTimeDefinition(this, newValue, this.isReductionTimeOnlyUsedForDriving);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractStartReductionTimeDefinition#isReductionTimeOnlyUsedForDriving() isReductionTimeOnlyUsedForDriving} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for isReductionTimeOnlyUsedForDriving
   * @return A modified copy of the {@code this} object
   */
  public final StartReductionTimeDefinition withIsReductionTimeOnlyUsedForDriving(boolean value) {
    if (this.isReductionTimeOnlyUsedForDriving == value) return this;
    return new StartReductionTimeDefinition(this, this.maxRouteStartReductionTime, value);
  }

  /**
   * This instance is equal to all instances of {@code StartReductionTimeDefinition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof StartReductionTimeDefinition
        && equalTo(0, (StartReductionTimeDefinition) another);
  }

  private boolean equalTo(int synthetic, StartReductionTimeDefinition another) {
    return maxRouteStartReductionTime.equals(another.maxRouteStartReductionTime)
        && isReductionTimeOnlyUsedForDriving == another.isReductionTimeOnlyUsedForDriving;
  }

  /**
   * Computes a hash code from attributes: {@code maxRouteStartReductionTime}, {@code isReductionTimeOnlyUsedForDriving}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + maxRouteStartReductionTime.hashCode();
    h += (h << 5) + Booleans.hashCode(isReductionTimeOnlyUsedForDriving);
    return h;
  }

  /**
   * Prints the immutable value {@code StartReductionTimeDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("StartReductionTimeDefinition")
        .omitNullValues()
        .add("maxRouteStartReductionTime", maxRouteStartReductionTime)
        .add("isReductionTimeOnlyUsedForDriving", isReductionTimeOnlyUsedForDriving)
        .toString();
  }

  /**
   * Construct a new immutable {@code StartReductionTimeDefinition} instance.
   * @param maxRouteStartReductionTime The value for the {@code maxRouteStartReductionTime} attribute
   * @param isReductionTimeOnlyUsedForDriving The value for the {@code isReductionTimeOnlyUsedForDriving} attribute
   * @return An immutable StartReductionTimeDefinition instance
   */
  public static StartReductionTimeDefinition of(Duration maxRouteStartReductionTime, boolean isReductionTimeOnlyUsedForDriving) {
    return new StartReductionTimeDefinition(maxRouteStartReductionTime, isReductionTimeOnlyUsedForDriving);
  }

  /**
   * Construct a new immutable StartReductionTimeDefinition instance.
   * @param instance The instance to copy
   * @return A copied immutable StartReductionTimeDefinition instance
   */
  static StartReductionTimeDefinition copyOf(AbstractOptimizationConfig.AbstractStartReductionTimeDefinition instance) {
    if (instance instanceof StartReductionTimeDefinition) {
      return (StartReductionTimeDefinition) instance;
    }
    return StartReductionTimeDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link StartReductionTimeDefinition StartReductionTimeDefinition}.
   * <pre>
   * StartReductionTimeDefinition.builder()
   *    .maxRouteStartReductionTime(java.time.Duration) // required {@link AbstractOptimizationConfig.AbstractStartReductionTimeDefinition#maxRouteStartReductionTime() maxRouteStartReductionTime}
   *    .isReductionTimeOnlyUsedForDriving(boolean) // required {@link AbstractOptimizationConfig.AbstractStartReductionTimeDefinition#isReductionTimeOnlyUsedForDriving() isReductionTimeOnlyUsedForDriving}
   *    .build();
   * </pre>
   * @return A new StartReductionTimeDefinition builder
   */
  public static StartReductionTimeDefinition.Builder builder() {
    return new StartReductionTimeDefinition.Builder();
  }

  /**
   * Builds instances of type {@link StartReductionTimeDefinition StartReductionTimeDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimeDefinition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_MAX_ROUTE_START_REDUCTION_TIME = 0x1L;
    private static final long INIT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING = 0x2L;
    private long initBits = 0x3L;

    private @Nullable Duration maxRouteStartReductionTime;
    private boolean isReductionTimeOnlyUsedForDriving;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StartReductionTimeDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StartReductionTimeDefinition instance) {
      return from((AbstractOptimizationConfig.AbstractStartReductionTimeDefinition) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractStartReductionTimeDefinition instance) {
      Objects.requireNonNull(instance, "instance");
      maxRouteStartReductionTime(instance.maxRouteStartReductionTime());
      isReductionTimeOnlyUsedForDriving(instance.isReductionTimeOnlyUsedForDriving());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractStartReductionTimeDefinition#maxRouteStartReductionTime() maxRouteStartReductionTime} attribute.
     * @param maxRouteStartReductionTime The value for maxRouteStartReductionTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxRouteStartReductionTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue
    public final Builder maxRouteStartReductionTime(Duration maxRouteStartReductionTime) {
      this.maxRouteStartReductionTime = Objects.requireNonNull(maxRouteStartReductionTime, "maxRouteStartReductionTime");
      initBits &= ~INIT_BIT_MAX_ROUTE_START_REDUCTION_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractStartReductionTimeDefinition#isReductionTimeOnlyUsedForDriving() isReductionTimeOnlyUsedForDriving} attribute.
     * @param isReductionTimeOnlyUsedForDriving The value for isReductionTimeOnlyUsedForDriving 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isReductionTimeOnlyUsedForDriving")
    @CanIgnoreReturnValue
    public final Builder isReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
      this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
      initBits &= ~INIT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING;
      return this;
    }

    /**
     * Builds a new {@link StartReductionTimeDefinition StartReductionTimeDefinition}.
     * @return An immutable instance of StartReductionTimeDefinition
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final StartReductionTimeDefinition build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new StartReductionTimeDefinition(null, maxRouteStartReductionTime, isReductionTimeOnlyUsedForDriving);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_MAX_ROUTE_START_REDUCTION_TIME) != 0) attributes.add("maxRouteStartReductionTime");
      if ((initBits & INIT_BIT_IS_REDUCTION_TIME_ONLY_USED_FOR_DRIVING) != 0) attributes.add("isReductionTimeOnlyUsedForDriving");
      return "Cannot build StartReductionTimeDefinition, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json immutable representation for {@link StartReductionTimeDefinition StartReductionTimeDefinition}.
   * Compatible only for Jackson library deserialization.
   * Instances are turned into immutable values by the static factory {@code StartReductionTimeDefinition.fromJson(json)}.
   * Set flags track which attributes were present, so that missing attributes can be detected.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimeDefinition", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractStartReductionTimeDefinition {
    @Nullable Duration maxRouteStartReductionTime;
    boolean isReductionTimeOnlyUsedForDriving;
    boolean isReductionTimeOnlyUsedForDrivingIsSet;

    Json() {
    }

    @JsonProperty("maxRouteStartReductionTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setMaxRouteStartReductionTime(Duration maxRouteStartReductionTime) {
      this.maxRouteStartReductionTime = maxRouteStartReductionTime;
    }

    @JsonProperty("isReductionTimeOnlyUsedForDriving")
    public final void setIsReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
      this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
      this.isReductionTimeOnlyUsedForDrivingIsSet = true;
    }

    @Override
    public final Duration maxRouteStartReductionTime() { throw new UnsupportedOperationException(); }
    @Override
    public final boolean isReductionTimeOnlyUsedForDriving() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static StartReductionTimeDefinition fromJson(Json json) {
    StartReductionTimeDefinition.Builder builder = StartReductionTimeDefinition.builder();
    if (json.maxRouteStartReductionTime != null) {
      builder.maxRouteStartReductionTime(json.maxRouteStartReductionTime);
    }
    if (json.isReductionTimeOnlyUsedForDrivingIsSet) {
      builder.isReductionTimeOnlyUsedForDriving(json.isReductionTimeOnlyUsedForDriving);
    }
    return builder.build();
  }
}
