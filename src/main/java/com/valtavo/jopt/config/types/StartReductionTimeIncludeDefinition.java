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

@Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class StartReductionTimeIncludeDefinition extends AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition {
  private final boolean isReductionTimeIncludedInWorkingTime;

  private StartReductionTimeIncludeDefinition(boolean isReductionTimeIncludedInWorkingTime) {
    this.isReductionTimeIncludedInWorkingTime = isReductionTimeIncludedInWorkingTime;
  }

  /**
   * @return The value of the {@code isReductionTimeIncludedInWorkingTime} attribute
   */
  @JsonProperty("isReductionTimeIncludedInWorkingTime")
  @Override
  public final boolean isReductionTimeIncludedInWorkingTime() {
    return isReductionTimeIncludedInWorkingTime;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition#isReductionTimeIncludedInWorkingTime() isReductionTimeIncludedInWorkingTime} attribute.
   * A value strict bits equality used to compare attribute values.
   * @param value A new value for isReductionTimeIncludedInWorkingTime
   * @return A modified copy of the {@code this} object
   */
  public final StartReductionTimeIncludeDefinition withIsReductionTimeIncludedInWorkingTime(boolean value) {
    if (this.isReductionTimeIncludedInWorkingTime == value) return this;
    return new StartReductionTimeIncludeDefinition(value);
  }

  /**
   * This instance is equal to all instances of {@code StartReductionTimeIncludeDefinition} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof StartReductionTimeIncludeDefinition
        && equalTo(0, (StartReductionTimeIncludeDefinition) another);
  }

  private boolean equalTo(int synthetic, StartReductionTimeIncludeDefinition another) {
    return isReductionTimeIncludedInWorkingTime == another.isReductionTimeIncludedInWorkingTime;
  }

  /**
   * Computes a hash code from attributes: {@code isReductionTimeIncludedInWorkingTime}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(isReductionTimeIncludedInWorkingTime);
    return h;
  }

  /**
   * Prints the immutable value {@code StartReductionTimeIncludeDefinition} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("StartReductionTimeIncludeDefinition")
        .omitNullValues()
        .add("isReductionTimeIncludedInWorkingTime", isReductionTimeIncludedInWorkingTime)
        .toString();
  }

  /**
   * Construct a new immutable {@code StartReductionTimeIncludeDefinition} instance.
   * @param isReductionTimeIncludedInWorkingTime The value for the {@code isReductionTimeIncludedInWorkingTime} attribute
   * @return An immutable StartReductionTimeIncludeDefinition instance
   */
  public static StartReductionTimeIncludeDefinition of(boolean isReductionTimeIncludedInWorkingTime) {
    return new StartReductionTimeIncludeDefinition(isReductionTimeIncludedInWorkingTime);
  }

  /**
   * Construct a new immutable StartReductionTimeIncludeDefinition instance.
   * @param instance The instance to copy
   * @return A copied immutable StartReductionTimeIncludeDefinition instance
   */
  static StartReductionTimeIncludeDefinition copyOf(AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition instance) {
    if (instance instanceof StartReductionTimeIncludeDefinition) {
      return (StartReductionTimeIncludeDefinition) instance;
    }
    return StartReductionTimeIncludeDefinition.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link StartReductionTimeIncludeDefinition StartReductionTimeIncludeDefinition}.
   * <pre>
   * StartReductionTimeIncludeDefinition.builder()
   *    .isReductionTimeIncludedInWorkingTime(boolean) // required {@link AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition#isReductionTimeIncludedInWorkingTime() isReductionTimeIncludedInWorkingTime}
   *    .build();
   * </pre>
   * @return A new StartReductionTimeIncludeDefinition builder
   */
  public static StartReductionTimeIncludeDefinition.Builder builder() {
    return new StartReductionTimeIncludeDefinition.Builder();
  }

  /**
   * Builds instances of type {@link StartReductionTimeIncludeDefinition StartReductionTimeIncludeDefinition}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_IS_REDUCTION_TIME_INCLUDED_IN_WORKING_TIME = 0x1L;
    private long initBits = 0x1L;

    private boolean isReductionTimeIncludedInWorkingTime;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code StartReductionTimeIncludeDefinition} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(StartReductionTimeIncludeDefinition instance) {
      return from((AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition instance) {
      Objects.requireNonNull(instance, "instance");
      isReductionTimeIncludedInWorkingTime(instance.isReductionTimeIncludedInWorkingTime());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition#isReductionTimeIncludedInWorkingTime() isReductionTimeIncludedInWorkingTime} attribute.
     * @param isReductionTimeIncludedInWorkingTime The value for isReductionTimeIncludedInWorkingTime 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("isReductionTimeIncludedInWorkingTime")
    @CanIgnoreReturnValue
    public final Builder isReductionTimeIncludedInWorkingTime(boolean isReductionTimeIncludedInWorkingTime) {
      this.isReductionTimeIncludedInWorkingTime = isReductionTimeIncludedInWorkingTime;
      initBits &= ~INIT_BIT_IS_REDUCTION_TIME_INCLUDED_IN_WORKING_TIME;
      return this;
    }

    /**
     * Builds a new {@link StartReductionTimeIncludeDefinition StartReductionTimeIncludeDefinition}.
     * @return An immutable instance of StartReductionTimeIncludeDefinition
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final StartReductionTimeIncludeDefinition build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new StartReductionTimeIncludeDefinition(isReductionTimeIncludedInWorkingTime);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_IS_REDUCTION_TIME_INCLUDED_IN_WORKING_TIME) != 0) attributes.add("isReductionTimeIncludedInWorkingTime");
      return "Cannot build StartReductionTimeIncludeDefinition, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Json immutable representation for {@link StartReductionTimeIncludeDefinition StartReductionTimeIncludeDefinition}.
   * Compatible only for Jackson library deserialization.
   * Instances are turned into immutable values by the static factory {@code StartReductionTimeIncludeDefinition.fromJson(json)}.
   * Set flags track which attributes were present, so that missing attributes can be detected.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractStartReductionTimeIncludeDefinition {
    boolean isReductionTimeIncludedInWorkingTime;
    boolean isReductionTimeIncludedInWorkingTimeIsSet;

    Json() {
    }

    @JsonProperty("isReductionTimeIncludedInWorkingTime")
    public final void setIsReductionTimeIncludedInWorkingTime(boolean isReductionTimeIncludedInWorkingTime) {
      this.isReductionTimeIncludedInWorkingTime = isReductionTimeIncludedInWorkingTime;
      this.isReductionTimeIncludedInWorkingTimeIsSet = true;
    }

    @Override
    public final boolean isReductionTimeIncludedInWorkingTime() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static StartReductionTimeIncludeDefinition fromJson(Json json) {
    StartReductionTimeIncludeDefinition.Builder builder = StartReductionTimeIncludeDefinition.builder();
    if (json.isReductionTimeIncludedInWorkingTimeIsSet) {
      builder.isReductionTimeIncludedInWorkingTime(json.isReductionTimeIncludedInWorkingTime);
    }
    return builder.build();
  }
}
