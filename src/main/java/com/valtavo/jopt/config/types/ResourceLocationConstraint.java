package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractResourceLocationConstraint",
    generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ResourceLocationConstraint
    extends AbstractOptimizationConfig.AbstractResourceLocationConstraint {
  private final @Nullable Quantity<Length> maxRadiusDistance;
  private final @Nullable Duration maxRadiusTime;
  private final String typeName;

  private ResourceLocationConstraint(
      Optional<? extends Quantity<Length>> maxRadiusDistance,
      Optional<? extends Duration> maxRadiusTime) {
    this.maxRadiusDistance = maxRadiusDistance.orElse(null);
    this.maxRadiusTime = maxRadiusTime.orElse(null);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ResourceLocationConstraint(ResourceLocationConstraint.Builder builder) {
    this.maxRadiusDistance = builder.maxRadiusDistance;
    this.maxRadiusTime = builder.maxRadiusTime;
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ResourceLocationConstraint(
      @Nullable Quantity<Length> maxRadiusDistance,
      @Nullable Duration maxRadiusTime,
      String typeName) {
    this.maxRadiusDistance = maxRadiusDistance;
    this.maxRadiusTime = maxRadiusTime;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code maxRadiusDistance} attribute
   */
  @JsonProperty("maxRadiusDistance")
  @Override
  public final Optional<Quantity<Length>> maxRadiusDistance() {
    return Optional.ofNullable(maxRadiusDistance);
  }

  /**
   * @return The value of the {@code maxRadiusTime} attribute
   */
  @JsonProperty("maxRadiusTime")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public final Optional<Duration> maxRadiusTime() {
    return Optional.ofNullable(maxRadiusTime);
  }

  /**
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusDistance() maxRadiusDistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxRadiusDistance
   * @return A modified copy of the {@code this} object
   */
  public final ResourceLocationConstraint withMaxRadiusDistance(Quantity<Length> value) {
    @Nullable Quantity<Length> newValue = Objects.requireNonNull(value, "maxRadiusDistance");
    if (this.maxRadiusDistance == newValue) return this;
    return validate(new ResourceLocationConstraint(newValue, this.maxRadiusTime, this.typeName));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusDistance() maxRadiusDistance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * <p><em>If the optional is absent, the value is removed from the returned copy</em></p>
   * @param optional A value for maxRadiusDistance
   * @return A modified copy of {@code this} object
   */
  public final ResourceLocationConstraint withMaxRadiusDistance(Optional<? extends Quantity<Length>> optional) {
    @Nullable Quantity<Length> value = optional.orElse(null);
    if (this.maxRadiusDistance == value) return this;
    return validate(new ResourceLocationConstraint(value, this.maxRadiusTime, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusTime() maxRadiusTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxRadiusTime
   * @return A modified copy of the {@code this} object
   */
  public final ResourceLocationConstraint withMaxRadiusTime(Duration value) {
    @Nullable Duration newValue = Objects.requireNonNull(value, "maxRadiusTime");
    if (this.maxRadiusTime == newValue) return this;
    return validate(new ResourceLocationConstraint(this.maxRadiusDistance, newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusTime() maxRadiusTime} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * <p><em>If the optional is absent, the value is removed from the returned copy</em></p>
   * @param optional A value for maxRadiusTime
   * @return A modified copy of {@code this} object
   */
  public final ResourceLocationConstraint withMaxRadiusTime(Optional<? extends Duration> optional) {
    @Nullable Duration value = optional.orElse(null);
    if (this.maxRadiusTime == value) return this;
    return validate(new ResourceLocationConstraint(this.maxRadiusDistance, value, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#typeName() typeName} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final ResourceLocationConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new ResourceLocationConstraint(this.maxRadiusDistance, this.maxRadiusTime, newValue));
  }

  /**
   * This instance is equal to all instances of {@code ResourceLocationConstraint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ResourceLocationConstraint
        && equalTo(0, (ResourceLocationConstraint) another);
  }

  private boolean equalTo(int synthetic, ResourceLocationConstraint another) {
    return Objects.equals(maxRadiusDistance, another.maxRadiusDistance)
        && Objects.equals(maxRadiusTime, another.maxRadiusTime)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code maxRadiusDistance}, {@code maxRadiusTime}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(maxRadiusDistance);
    h += (h << 5) + Objects.hashCode(maxRadiusTime);
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ResourceLocationConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ResourceLocationConstraint")
        .omitNullValues()
        .add("maxRadiusDistance", maxRadiusDistance)
        .add("maxRadiusTime", maxRadiusTime)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Used for Jackson deserialization.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ResourceLocationConstraint fromJson(ResourceLocationConstraint.Json json) {
    ResourceLocationConstraint.Builder builder = ResourceLocationConstraint.builder();
    if (json.maxRadiusDistanceIsSet) {
      builder.maxRadiusDistance(json.maxRadiusDistance);
    }
    if (json.maxRadiusTimeIsSet) {
      builder.maxRadiusTime(json.maxRadiusTime);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ResourceLocationConstraint} instance.
   * @param maxRadiusDistance The value for the {@code maxRadiusDistance} attribute
   * @param maxRadiusTime The value for the {@code maxRadiusTime} attribute
   * @return An immutable ResourceLocationConstraint instance
   */
  public static ResourceLocationConstraint of(
      Optional<? extends Quantity<Length>> maxRadiusDistance,
      Optional<? extends Duration> maxRadiusTime) {
    return validate(new ResourceLocationConstraint(maxRadiusDistance, maxRadiusTime));
  }

  private static ResourceLocationConstraint validate(ResourceLocationConstraint instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ResourceLocationConstraint instance
   */
  static ResourceLocationConstraint copyOf(AbstractOptimizationConfig.AbstractResourceLocationConstraint instance) {
    if (instance instanceof ResourceLocationConstraint) {
      return (ResourceLocationConstraint) instance;
    }
    return ResourceLocationConstraint.builder()
        .maxRadiusDistance(instance.maxRadiusDistance())
        .maxRadiusTime(instance.maxRadiusTime())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link ResourceLocationConstraint ResourceLocationConstraint}.
   * @return A new ResourceLocationConstraint builder
   */
  public static ResourceLocationConstraint.Builder builder() {
    return new ResourceLocationConstraint.Builder();
  }

  /**
   * Builds instances of type {@link ResourceLocationConstraint ResourceLocationConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractResourceLocationConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_MAX_RADIUS_DISTANCE = 0x1L;
    private static final long OPT_BIT_MAX_RADIUS_TIME = 0x1L << 1;
    private static final long OPT_BIT_TYPE_NAME = 0x1L << 2;
    private long optBits;

    private @Nullable Quantity<Length> maxRadiusDistance;
    private @Nullable Duration maxRadiusTime;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusDistance() maxRadiusDistance} attribute.
     * @param maxRadiusDistance The value for maxRadiusDistance 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maxRadiusDistance(Quantity<Length> maxRadiusDistance) {
      checkNotIsSet(maxRadiusDistanceIsSet(), "maxRadiusDistance");
      this.maxRadiusDistance = Objects.requireNonNull(maxRadiusDistance, "maxRadiusDistance");
      optBits |= OPT_BIT_MAX_RADIUS_DISTANCE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusDistance() maxRadiusDistance} to maxRadiusDistance.
     * @param maxRadiusDistance The value for maxRadiusDistance
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxRadiusDistance")
    @CanIgnoreReturnValue 
    public final Builder maxRadiusDistance(Optional<? extends Quantity<Length>> maxRadiusDistance) {
      checkNotIsSet(maxRadiusDistanceIsSet(), "maxRadiusDistance");
      this.maxRadiusDistance = maxRadiusDistance.orElse(null);
      optBits |= OPT_BIT_MAX_RADIUS_DISTANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusTime() maxRadiusTime} attribute.
     * @param maxRadiusTime The value for maxRadiusTime 
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder maxRadiusTime(Duration maxRadiusTime) {
      checkNotIsSet(maxRadiusTimeIsSet(), "maxRadiusTime");
      this.maxRadiusTime = Objects.requireNonNull(maxRadiusTime, "maxRadiusTime");
      optBits |= OPT_BIT_MAX_RADIUS_TIME;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#maxRadiusTime() maxRadiusTime} to maxRadiusTime.
     * @param maxRadiusTime The value for maxRadiusTime
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("maxRadiusTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue 
    public final Builder maxRadiusTime(Optional<? extends Duration> maxRadiusTime) {
      checkNotIsSet(maxRadiusTimeIsSet(), "maxRadiusTime");
      this.maxRadiusTime = maxRadiusTime.orElse(null);
      optBits |= OPT_BIT_MAX_RADIUS_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceLocationConstraint#typeName() typeName} attribute.
     * @param typeName The value for typeName 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("typeName")
    @CanIgnoreReturnValue 
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link ResourceLocationConstraint ResourceLocationConstraint}.
     * @return An immutable instance of ResourceLocationConstraint
     */
    public final ResourceLocationConstraint build() {
      return ResourceLocationConstraint.validate(new ResourceLocationConstraint(this));
    }

    private boolean maxRadiusDistanceIsSet() {
      return (optBits & OPT_BIT_MAX_RADIUS_DISTANCE) != 0;
    }

    private boolean maxRadiusTimeIsSet() {
      return (optBits & OPT_BIT_MAX_RADIUS_TIME) != 0;
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ResourceLocationConstraint is strict, attribute is already set: ".concat(name));
    }
  }

  /**
   * Data transfer object for Jackson serialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractResourceLocationConstraint", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractResourceLocationConstraint {
    @Nullable Optional<Quantity<Length>> maxRadiusDistance = Optional.empty();
    boolean maxRadiusDistanceIsSet;
    @Nullable Optional<Duration> maxRadiusTime = Optional.empty();
    boolean maxRadiusTimeIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;

    @JsonProperty("maxRadiusDistance")
    public final void setMaxRadiusDistance(Optional<Quantity<Length>> maxRadiusDistance) {
      this.maxRadiusDistance = maxRadiusDistance;
      this.maxRadiusDistanceIsSet = true;
    }

    @JsonProperty("maxRadiusTime")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setMaxRadiusTime(Optional<Duration> maxRadiusTime) {
      this.maxRadiusTime = maxRadiusTime;
      this.maxRadiusTimeIsSet = true;
    }

    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }

    @Override
    public final Optional<Quantity<Length>> maxRadiusDistance() { throw new UnsupportedOperationException(); }

    @Override
    public final Optional<Duration> maxRadiusTime() { throw new UnsupportedOperationException(); }

    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }
}
