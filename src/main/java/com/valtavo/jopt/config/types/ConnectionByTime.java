package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.nodeedge.time.DateDef;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractConnectionByTime", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ConnectionByTime
    extends AbstractOptimizationConfig.AbstractConnectionByTime {
  private final ImmutableList<DateDef> timeDefinitions;
  private final long[] timeMillis;
  private final double[] distanceMeters;

  private ConnectionByTime(
      Iterable<? extends DateDef> timeDefinitions,
      long[] timeMillis,
      double[] distanceMeters) {
    this.timeDefinitions = ImmutableList.copyOf(timeDefinitions);
    this.timeMillis = timeMillis.clone();
    this.distanceMeters = distanceMeters.clone();
  }

  private ConnectionByTime(
      ConnectionByTime original,
      ImmutableList<DateDef> timeDefinitions,
      long[] timeMillis,
      double[] distanceMeters) {
    this.timeDefinitions = timeDefinitions;
    this.timeMillis = timeMillis;
    this.distanceMeters = distanceMeters;
  }

  /**
   * @return The value of the {@code timeDefinitions} attribute
   */
  @JsonProperty("timeDefinitions")
  @Override
  public final ImmutableList<DateDef> timeDefinitions() {
    return timeDefinitions;
  }

  /**
   * @return A cloned {@code long[]} array
   */
  @JsonProperty("timeMillis")
  @Override
  public final long[] timeMillis() {
    return timeMillis.clone();
  }

  /**
   * @return A cloned {@code double[]} array
   */
  @JsonProperty("distanceMeters")
  @Override
  public final double[] distanceMeters() {
    return distanceMeters.clone();
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ConnectionByTime withTimeDefinitions(DateDef... elements) {
    ImmutableList<DateDef> newValue = ImmutableList.copyOf(elements);
    return validate(new ConnectionByTime(this, newValue, this.timeMillis, this.distanceMeters));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of timeDefinitions elements to set
   * @return A modified copy of {@code this} object
   */
  public final ConnectionByTime withTimeDefinitions(Iterable<? extends DateDef> elements) {
    if (this.timeDefinitions == elements) return this;
    ImmutableList<DateDef> newValue = ImmutableList.copyOf(elements);
    return validate(new ConnectionByTime(this, newValue, this.timeMillis, this.distanceMeters));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeMillis() timeMillis}.
   * The array is cloned before being saved as attribute values.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ConnectionByTime withTimeMillis(long... elements) {
    long[] newValue = elements.clone();
    return validate(new ConnectionByTime(this, this.timeDefinitions, newValue, this.distanceMeters));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractConnectionByTime#distanceMeters() distanceMeters}.
   * The array is cloned before being saved as attribute values.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ConnectionByTime withDistanceMeters(double... elements) {
    double[] newValue = elements.clone();
    return validate(new ConnectionByTime(this, this.timeDefinitions, this.timeMillis, newValue));
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ConnectionByTime
        && equalTo(0, (ConnectionByTime) another);
  }

  private boolean equalTo(int synthetic, ConnectionByTime another) {
    return timeDefinitions.equals(another.timeDefinitions)
        && Arrays.equals(timeMillis, another.timeMillis)
        && Arrays.equals(distanceMeters, another.distanceMeters);
  }

  /**
   * Computes a hash code from attributes: {@code timeDefinitions}, {@code timeMillis}, {@code distanceMeters}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + timeDefinitions.hashCode();
    h += (h << 5) + Arrays.hashCode(timeMillis);
    h += (h << 5) + Arrays.hashCode(distanceMeters);
    return h;
  }

  /**
   * Prints the immutable value {@code ConnectionByTime} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ConnectionByTime")
        .omitNullValues()
        .add("timeDefinitions", timeDefinitions)
        .add("timeMillis", Arrays.toString(timeMillis))
        .add("distanceMeters", Arrays.toString(distanceMeters))
        .toString();
  }

  /**
   * Used by Jackson only.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ConnectionByTime fromJson(Json json) {
    ConnectionByTime.Builder builder = ConnectionByTime.builder();
    if (json.timeDefinitions != null) {
      builder.addAllTimeDefinitions(json.timeDefinitions);
    }
    if (json.timeMillis != null) {
      builder.timeMillis(json.timeMillis);
    }
    if (json.distanceMeters != null) {
      builder.distanceMeters(json.distanceMeters);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ConnectionByTime} instance.
   *
   * @param timeDefinitions The value for the {@code timeDefinitions} attribute
   * @param timeMillis The value for the {@code timeMillis} attribute
   * @param distanceMeters The value for the {@code distanceMeters} attribute
   * @return An immutable ConnectionByTime instance
   */
  public static ConnectionByTime of(List<DateDef> timeDefinitions, long[] timeMillis, double[] distanceMeters) {
    return of((Iterable<? extends DateDef>) timeDefinitions, timeMillis, distanceMeters);
  }

  /**
   * Construct a new immutable {@code ConnectionByTime} instance.
   *
   * @param timeDefinitions The value for the {@code timeDefinitions} attribute
   * @param timeMillis The value for the {@code timeMillis} attribute
   * @param distanceMeters The value for the {@code distanceMeters} attribute
   * @return An immutable ConnectionByTime instance
   */
  public static ConnectionByTime of(
      Iterable<? extends DateDef> timeDefinitions,
      long[] timeMillis,
      double[] distanceMeters) {
    return validate(new ConnectionByTime(timeDefinitions, timeMillis, distanceMeters));
  }

  private static ConnectionByTime validate(ConnectionByTime instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractConnectionByTime} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConnectionByTime instance
   */
  static ConnectionByTime copyOf(AbstractOptimizationConfig.AbstractConnectionByTime instance) {
    if (instance instanceof ConnectionByTime) {
      return (ConnectionByTime) instance;
    }
    return ConnectionByTime.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ConnectionByTime ConnectionByTime}.
   * <pre>
   * ConnectionByTime.builder()
   *    .addTimeDefinitions|addAllTimeDefinitions(com.valtavo.jopt.member.unit.nodeedge.time.DateDef) // {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions} elements
   *    .timeMillis(long[]) // required {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeMillis() timeMillis}
   *    .distanceMeters(double[]) // required {@link AbstractOptimizationConfig.AbstractConnectionByTime#distanceMeters() distanceMeters}
   *    .build();
   * </pre>
   * @return A new ConnectionByTime builder
   */
  public static ConnectionByTime.Builder builder() {
    return new ConnectionByTime.Builder();
  }

  /**
   * Builds instances of type {@link ConnectionByTime ConnectionByTime}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectionByTime", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TIME_MILLIS = 0x1L;
    private static final long INIT_BIT_DISTANCE_METERS = 0x2L;
    private long initBits = 0x3L;

    private ImmutableList.Builder<DateDef> timeDefinitions = ImmutableList.builder();
    private @Nullable long[] timeMillis;
    private @Nullable double[] distanceMeters;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ConnectionByTime} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ConnectionByTime instance) {
      return from((AbstractOptimizationConfig.AbstractConnectionByTime) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractConnectionByTime instance) {
      Objects.requireNonNull(instance, "instance");
      addAllTimeDefinitions(instance.timeDefinitions());
      timeMillis(instance.timeMillis());
      distanceMeters(instance.distanceMeters());
      return this;
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions} list.
     * @param element A timeDefinitions element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addTimeDefinitions(DateDef element) {
      this.timeDefinitions.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions} list.
     * @param elements An array of timeDefinitions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addTimeDefinitions(DateDef... elements) {
      this.timeDefinitions.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions} list.
     * @param elements An iterable of timeDefinitions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeDefinitions")
    @CanIgnoreReturnValue 
    public final Builder timeDefinitions(Iterable<? extends DateDef> elements) {
      this.timeDefinitions = ImmutableList.builder();
      return addAllTimeDefinitions(elements);
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeDefinitions() timeDefinitions} list.
     * @param elements An iterable of timeDefinitions elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllTimeDefinitions(Iterable<? extends DateDef> elements) {
      this.timeDefinitions.addAll(elements);
      return this;
    }

    /**
     * Sets or replaces all elements for {@link AbstractOptimizationConfig.AbstractConnectionByTime#timeMillis() timeMillis} array.
     * The array is cloned before being saved as attribute values.
     * @param timeMillis The elements for timeMillis
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("timeMillis")
    @CanIgnoreReturnValue 
    public final Builder timeMillis(long... timeMillis) {
      this.timeMillis = timeMillis.clone();
      initBits &= ~INIT_BIT_TIME_MILLIS;
      return this;
    }

    /**
     * Sets or replaces all elements for {@link AbstractOptimizationConfig.AbstractConnectionByTime#distanceMeters() distanceMeters} array.
     * The array is cloned before being saved as attribute values.
     * @param distanceMeters The elements for distanceMeters
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("distanceMeters")
    @CanIgnoreReturnValue 
    public final Builder distanceMeters(double... distanceMeters) {
      this.distanceMeters = distanceMeters.clone();
      initBits &= ~INIT_BIT_DISTANCE_METERS;
      return this;
    }

    /**
     * Builds a new {@link ConnectionByTime ConnectionByTime}.
     * @return An immutable instance of ConnectionByTime
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final ConnectionByTime build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return ConnectionByTime.validate(new ConnectionByTime(null, timeDefinitions.build(), timeMillis, distanceMeters));
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TIME_MILLIS) != 0) attributes.add("timeMillis");
      if ((initBits & INIT_BIT_DISTANCE_METERS) != 0) attributes.add("distanceMeters");
      return "Cannot build ConnectionByTime, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Used by Jackson only.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectionByTime", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractConnectionByTime {
    @Nullable List<DateDef> timeDefinitions = ImmutableList.of();
    @Nullable long[] timeMillis;
    @Nullable double[] distanceMeters;
    @Override
    public final List<DateDef> timeDefinitions() { throw new UnsupportedOperationException(); }
    @JsonProperty("timeDefinitions")
    public final void setTimeDefinitions(List<DateDef> timeDefinitions) {
      this.timeDefinitions = timeDefinitions;
    }
    @Override
    public final long[] timeMillis() { throw new UnsupportedOperationException(); }
    @JsonProperty("timeMillis")
    public final void setTimeMillis(long[] timeMillis) {
      this.timeMillis = timeMillis;
    }
    @Override
    public final double[] distanceMeters() { throw new UnsupportedOperationException(); }
    @JsonProperty("distanceMeters")
    public final void setDistanceMeters(double[] distanceMeters) {
      this.distanceMeters = distanceMeters;
    }
  }

}
