package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractRouteTrip", generator = "Immutables")
public final class RouteTrip extends AbstractOptimizationConfig.AbstractRouteTrip {
  private final ImmutableList<ResourceTrip> trips;

  private RouteTrip(Iterable<? extends ResourceTrip> trips) {
    this.trips = ImmutableList.copyOf(trips);
  }

  private RouteTrip(RouteTrip original, ImmutableList<ResourceTrip> trips) {
    this.trips = trips;
  }

  /**
   * @return The value of the {@code trips} attribute
   */
  @JsonProperty("trips")
  @Override
  public final ImmutableList<ResourceTrip> trips() {
    return trips;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteTrip#trips() trips} attribute.
   * <p>A defensive copy of {@code elements} is used for the new value.
   * @param elements The elements to set
   * @return A modified copy of the {@code this} object
   */
  public final RouteTrip withTrips(ResourceTrip... elements) {
    ImmutableList<ResourceTrip> newValue = ImmutableList.copyOf(elements);
    return new RouteTrip(this, newValue);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractRouteTrip#trips() trips} attribute.
   * Passing the same reference as the current value returns {@code this} value.
   * <p>A defensive copy of {@code elements} is used for the new value.
   * @param elements An iterable of trips elements to set
   * @return A modified copy of {@code this} object
   */
  public final RouteTrip withTrips(Iterable<? extends ResourceTrip> elements) {
    if (this.trips == elements) return this;
    ImmutableList<ResourceTrip> newValue = ImmutableList.copyOf(elements);
    return new RouteTrip(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code RouteTrip} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof RouteTrip
        && equalTo(0, (RouteTrip) another);
  }

  private boolean equalTo(int synthetic, RouteTrip another) {
    return trips.equals(another.trips);
  }

  /**
   * Computes a hash code from attributes: {@code trips}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + trips.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code RouteTrip} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("RouteTrip")
        .omitNullValues()
        .add("trips", trips)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteTrip", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractRouteTrip {
    @Nullable List<ResourceTrip> trips = ImmutableList.of();

    @JsonProperty("trips")
    public final void setTrips(List<ResourceTrip> trips) {
      this.trips = trips;
    }

    @Override
    public final List<ResourceTrip> trips() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static RouteTrip fromJson(Json json) {
    RouteTrip.Builder builder = RouteTrip.builder();
    if (json.trips != null) {
      builder.addAllTrips(json.trips);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code RouteTrip} instance.
   * @param trips The value for the {@code trips} attribute
   * @return An immutable RouteTrip instance
   */
  public static RouteTrip of(List<ResourceTrip> trips) {
    return of((Iterable<? extends ResourceTrip>) trips);
  }

  /**
   * Construct a new immutable {@code RouteTrip} instance.
   * @param trips The value for the {@code trips} attribute
   * @return An immutable RouteTrip instance
   */
  public static RouteTrip of(Iterable<? extends ResourceTrip> trips) {
    return new RouteTrip(trips);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractRouteTrip AbstractRouteTrip} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable RouteTrip instance
   */
  static RouteTrip copyOf(AbstractOptimizationConfig.AbstractRouteTrip instance) {
    if (instance instanceof RouteTrip) {
      return (RouteTrip) instance;
    }
    return RouteTrip.builder()
        .addAllTrips(instance.trips())
        .build();
  }

  /**
   * Creates a builder for {@link RouteTrip RouteTrip}.
   * <pre>
   * RouteTrip.builder()
   *    .addTrips|addAllTrips(com.valtavo.jopt.config.types.ResourceTrip) // {@link AbstractOptimizationConfig.AbstractRouteTrip#trips() trips} elements
   *    .build();
   * </pre>
   * @return A new RouteTrip builder
   */
  public static RouteTrip.Builder builder() {
    return new RouteTrip.Builder();
  }

  /**
   * Builds instances of type {@link RouteTrip RouteTrip}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractRouteTrip", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private final ImmutableList.Builder<ResourceTrip> trips = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractRouteTrip#trips() trips} list.
     * @param element A trips element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addTrips(ResourceTrip element) {
      this.trips.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractRouteTrip#trips() trips} list.
     * @param elements An array of trips elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addTrips(ResourceTrip... elements) {
      this.trips.add(elements);
      return this;
    }


    /**
     * Adds all elements to {@link AbstractOptimizationConfig.AbstractRouteTrip#trips() trips} list.
     * @param elements An iterable of trips elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllTrips(Iterable<? extends ResourceTrip> elements) {
      this.trips.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link RouteTrip RouteTrip}.
     * @return An immutable instance of RouteTrip
     */
    public final RouteTrip build() {
      return new RouteTrip(null, trips.build());
    }
  }
}
