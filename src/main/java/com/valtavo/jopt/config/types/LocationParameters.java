package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault @CheckReturnValue @Generated (from = "AbstractOptimizationConfig.AbstractLocationParameters", generator = "Immutables") @Immutable
public final class LocationParameters extends AbstractOptimizationConfig.AbstractLocationParameters {
  private final @Nullable String layers;
  private final @Nullable Integer size;
  private final @Nullable Double heading;
  private final @Nullable Double headingTolerance;
  private final @Nullable Integer minimumReachability;
  private final @Nullable Double radius;
  private final @Nullable Boolean rankCandidates;
  private final @Nullable String sources;

  private LocationParameters(Optional<String> layers, Optional<Integer> size, Optional<Double> heading, Optional<Double> headingTolerance, Optional<Integer> minimumReachability, Optional<Double> radius, Optional<Boolean> rankCandidates, Optional<String> sources) {
    this.layers = layers.orElse(null);
    this.size = size.orElse(null);
    this.heading = heading.orElse(null);
    this.headingTolerance = headingTolerance.orElse(null);
    this.minimumReachability = minimumReachability.orElse(null);
    this.radius = radius.orElse(null);
    this.rankCandidates = rankCandidates.orElse(null);
    this.sources = sources.orElse(null);
  }

  private LocationParameters(
      LocationParameters original,
      @Nullable String layers,
      @Nullable Integer size,
      @Nullable Double heading,
      @Nullable Double headingTolerance,
      @Nullable Integer minimumReachability,
      @Nullable Double radius,
      @Nullable Boolean rankCandidates,
      @Nullable String sources) {
    this.layers = layers;
    this.size = size;
    this.heading = heading;
    this.headingTolerance = headingTolerance;
    this.minimumReachability = minimumReachability;
    this.radius = radius;
    this.rankCandidates = rankCandidates;
    this.sources = sources;
  }

  @JsonProperty("layers")
  @Override
  public final Optional<String> layers() {
    return Optional.ofNullable(layers);
  }

  @JsonProperty("size")
  @Override
  public final Optional<Integer> size() {
    return Optional.ofNullable(size);
  }

  @JsonProperty("heading")
  @Override
  public final Optional<Double> heading() {
    return Optional.ofNullable(heading);
  }

  @JsonProperty("heading_tolerance")
  @JsonAlias("headingTolerance")
  @Override
  public final Optional<Double> headingTolerance() {
    return Optional.ofNullable(headingTolerance);
  }

  @JsonProperty("minimum_reachability")
  @JsonAlias("minimumReachability")
  @Override
  public final Optional<Integer> minimumReachability() {
    return Optional.ofNullable(minimumReachability);
  }

  @JsonProperty("radius")
  @Override
  public final Optional<Double> radius() {
    return Optional.ofNullable(radius);
  }

  @JsonProperty("rank_candidates")
  @JsonAlias("rankCandidates")
  @Override
  public final Optional<Boolean> rankCandidates() {
    return Optional.ofNullable(rankCandidates);
  }

  @JsonProperty("sources")
  @Override
  public final Optional<String> sources() {
    return Optional.ofNullable(sources);
  }

  public final LocationParameters withLayers(String value) {
    String newValue = Objects.requireNonNull(value, "layers");
    if (Objects.equals(this.layers, newValue)) return this;
    return new LocationParameters(this, newValue, this.size, this.heading, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withLayers(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.layers, value)) return this;
    return new LocationParameters(this, value, this.size, this.heading, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withSize(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.size, newValue)) return this;
    return new LocationParameters(this, this.layers, newValue, this.heading, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withSize(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.size, value)) return this;
    return new LocationParameters(this, this.layers, value, this.heading, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withHeading(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.heading, newValue)) return this;
    return new LocationParameters(this, this.layers, this.size, newValue, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withHeading(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.heading, value)) return this;
    return new LocationParameters(this, this.layers, this.size, value, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withHeadingTolerance(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.headingTolerance, newValue)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, newValue, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withHeadingTolerance(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.headingTolerance, value)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, value, this.minimumReachability, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withMinimumReachability(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.minimumReachability, newValue)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, newValue, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withMinimumReachability(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.minimumReachability, value)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, value, this.radius, this.rankCandidates, this.sources);
  }

  public final LocationParameters withRadius(double value) {
    @Nullable Double newValue = value;
    if (Objects.equals(this.radius, newValue)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, this.minimumReachability, newValue, this.rankCandidates, this.sources);
  }

  public final LocationParameters withRadius(Optional<Double> optional) {
    @Nullable Double value = optional.orElse(null);
    if (Objects.equals(this.radius, value)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, this.minimumReachability, value, this.rankCandidates, this.sources);
  }

  public final LocationParameters withRankCandidates(boolean value) {
    @Nullable Boolean newValue = value;
    if (Objects.equals(this.rankCandidates, newValue)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, this.minimumReachability, this.radius, newValue, this.sources);
  }

  public final LocationParameters withRankCandidates(Optional<Boolean> optional) {
    @Nullable Boolean value = optional.orElse(null);
    if (Objects.equals(this.rankCandidates, value)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, this.minimumReachability, this.radius, value, this.sources);
  }

  public final LocationParameters withSources(String value) {
    String newValue = Objects.requireNonNull(value, "sources");
    if (Objects.equals(this.sources, newValue)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, newValue);
  }

  public final LocationParameters withSources(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.sources, value)) return this;
    return new LocationParameters(this, this.layers, this.size, this.heading, this.headingTolerance, this.minimumReachability, this.radius, this.rankCandidates, value);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof LocationParameters
        && equalTo(0, (LocationParameters) another);
  }

  private boolean equalTo(int synthetic, LocationParameters another) {
    return Objects.equals(layers, another.layers)
        && Objects.equals(size, another.size)
        && Objects.equals(heading, another.heading)
        && Objects.equals(headingTolerance, another.headingTolerance)
        && Objects.equals(minimumReachability, another.minimumReachability)
        && Objects.equals(radius, another.radius)
        && Objects.equals(rankCandidates, another.rankCandidates)
        && Objects.equals(sources, another.sources);
  }

  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(layers);
    h += (h << 5) + Objects.hashCode(size);
    h += (h << 5) + Objects.hashCode(heading);
    h += (h << 5) + Objects.hashCode(headingTolerance);
    h += (h << 5) + Objects.hashCode(minimumReachability);
    h += (h << 5) + Objects.hashCode(radius);
    h += (h << 5) + Objects.hashCode(rankCandidates);
    h += (h << 5) + Objects.hashCode(sources);
    return h;
  }

  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("LocationParameters")
        .omitNullValues()
        .add("layers", layers)
        .add("size", size)
        .add("heading", heading)
        .add("headingTolerance", headingTolerance)
        .add("minimumReachability", minimumReachability)
        .add("radius", radius)
        .add("rankCandidates", rankCandidates)
        .add("sources", sources)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static LocationParameters fromJson(Json json) {
    LocationParameters.Builder builder = LocationParameters.builder();
    if (json.layers != null) {
      builder.layers(json.layers);
    }
    if (json.size != null) {
      builder.size(json.size);
    }
    if (json.heading != null) {
      builder.heading(json.heading);
    }
    if (json.headingTolerance != null) {
      builder.headingTolerance(json.headingTolerance);
    }
    if (json.minimumReachability != null) {
      builder.minimumReachability(json.minimumReachability);
    }
    if (json.radius != null) {
      builder.radius(json.radius);
    }
    if (json.rankCandidates != null) {
      builder.rankCandidates(json.rankCandidates);
    }
    if (json.sources != null) {
      builder.sources(json.sources);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code LocationParameters} instance.
   * @param layers The value for the {@code layers} attribute
   * @param size The value for the {@code size} attribute
   * @param heading The value for the {@code heading} attribute
   * @param headingTolerance The value for the {@code headingTolerance} attribute
   * @param minimumReachability The value for the {@code minimumReachability} attribute
   * @param radius The value for the {@code radius} attribute
   * @param rankCandidates The value for the {@code rankCandidates} attribute
   * @param sources The value for the {@code sources} attribute
   * @return An immutable LocationParameters instance
   */
  public static LocationParameters of(Optional<String> layers, Optional<Integer> size, Optional<Double> heading, Optional<Double> headingTolerance, Optional<Integer> minimumReachability, Optional<Double> radius, Optional<Boolean> rankCandidates, Optional<String> sources) {
    return new LocationParameters(layers, size, heading, headingTolerance, minimumReachability, radius, rankCandidates, sources);
  }

  /**
   * Creates an immutable copy of a {@link AbstractLocationParameters} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable LocationParameters instance
   */
  static LocationParameters copyOf(AbstractOptimizationConfig.AbstractLocationParameters instance) {
    if (instance instanceof LocationParameters) {
      return (LocationParameters) instance;
    }
    return LocationParameters.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link LocationParameters LocationParameters}.
   * <pre>
   * LocationParameters.builder()
   *    .layers(String) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#layers() layers}
   *    .size(Integer) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#size() size}
   *    .heading(Double) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#heading() heading}
   *    .headingTolerance(Double) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#headingTolerance() headingTolerance}
   *    .minimumReachability(Integer) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#minimumReachability() minimumReachability}
   *    .radius(Double) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#radius() radius}
   *    .rankCandidates(Boolean) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#rankCandidates() rankCandidates}
   *    .sources(String) // optional {@link AbstractOptimizationConfig.AbstractLocationParameters#sources() sources}
   *    .build();
   * </pre>
   * @return A new LocationParameters builder
   */
  public static LocationParameters.Builder builder() {
    return new LocationParameters.Builder();
  }

  /**
   * Builds instances of type {@link LocationParameters LocationParameters}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated (from = "AbstractOptimizationConfig.AbstractLocationParameters", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable String layers;
    private @Nullable Integer size;
    private @Nullable Double heading;
    private @Nullable Double headingTolerance;
    private @Nullable Integer minimumReachability;
    private @Nullable Double radius;
    private @Nullable Boolean rankCandidates;
    private @Nullable String sources;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code LocationParameters} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(LocationParameters instance) {
      return from((AbstractOptimizationConfig.AbstractLocationParameters) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractLocationParameters instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<String> layersOptional;
      if ((layersOptional = instance.layers()).isPresent()) {
        layers(layersOptional);
      }
      Optional<Integer> sizeOptional;
      if ((sizeOptional = instance.size()).isPresent()) {
        size(sizeOptional);
      }
      Optional<Double> headingOptional;
      if ((headingOptional = instance.heading()).isPresent()) {
        heading(headingOptional);
      }
      Optional<Double> headingToleranceOptional;
      if ((headingToleranceOptional = instance.headingTolerance()).isPresent()) {
        headingTolerance(headingToleranceOptional);
      }
      Optional<Integer> minimumReachabilityOptional;
      if ((minimumReachabilityOptional = instance.minimumReachability()).isPresent()) {
        minimumReachability(minimumReachabilityOptional);
      }
      Optional<Double> radiusOptional;
      if ((radiusOptional = instance.radius()).isPresent()) {
        radius(radiusOptional);
      }
      Optional<Boolean> rankCandidatesOptional;
      if ((rankCandidatesOptional = instance.rankCandidates()).isPresent()) {
        rankCandidates(rankCandidatesOptional);
      }
      Optional<String> sourcesOptional;
      if ((sourcesOptional = instance.sources()).isPresent()) {
        sources(sourcesOptional);
      }
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#layers() layers} attribute.
     * @param layers The value for layers 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder layers(String layers) {
      this.layers = Objects.requireNonNull(layers, "layers");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#layers() layers} to layers.
     * @param layers The value for layers
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("layers")
    public final Builder layers(Optional<String> layers) {
      this.layers = layers.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#size() size} attribute.
     * @param size The value for size 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder size(int size) {
      this.size = size;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#size() size} to size.
     * @param size The value for size
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("size")
    public final Builder size(Optional<Integer> size) {
      this.size = size.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#heading() heading} attribute.
     * @param heading The value for heading 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder heading(double heading) {
      this.heading = heading;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#heading() heading} to heading.
     * @param heading The value for heading
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("heading")
    public final Builder heading(Optional<Double> heading) {
      this.heading = heading.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#headingTolerance() headingTolerance} attribute.
     * @param headingTolerance The value for headingTolerance 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder headingTolerance(double headingTolerance) {
      this.headingTolerance = headingTolerance;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#headingTolerance() headingTolerance} to headingTolerance.
     * @param headingTolerance The value for headingTolerance
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("heading_tolerance")
    @JsonAlias("headingTolerance")
    public final Builder headingTolerance(Optional<Double> headingTolerance) {
      this.headingTolerance = headingTolerance.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#minimumReachability() minimumReachability} attribute.
     * @param minimumReachability The value for minimumReachability 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder minimumReachability(int minimumReachability) {
      this.minimumReachability = minimumReachability;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#minimumReachability() minimumReachability} to minimumReachability.
     * @param minimumReachability The value for minimumReachability
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("minimum_reachability")
    @JsonAlias("minimumReachability")
    public final Builder minimumReachability(Optional<Integer> minimumReachability) {
      this.minimumReachability = minimumReachability.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#radius() radius} attribute.
     * @param radius The value for radius 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder radius(double radius) {
      this.radius = radius;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#radius() radius} to radius.
     * @param radius The value for radius
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("radius")
    public final Builder radius(Optional<Double> radius) {
      this.radius = radius.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#rankCandidates() rankCandidates} attribute.
     * @param rankCandidates The value for rankCandidates 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder rankCandidates(boolean rankCandidates) {
      this.rankCandidates = rankCandidates;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#rankCandidates() rankCandidates} to rankCandidates.
     * @param rankCandidates The value for rankCandidates
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("rank_candidates")
    @JsonAlias("rankCandidates")
    public final Builder rankCandidates(Optional<Boolean> rankCandidates) {
      this.rankCandidates = rankCandidates.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractLocationParameters#sources() sources} attribute.
     * @param sources The value for sources 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder sources(String sources) {
      this.sources = Objects.requireNonNull(sources, "sources");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractLocationParameters#sources() sources} to sources.
     * @param sources The value for sources
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("sources")
    public final Builder sources(Optional<String> sources) {
      this.sources = sources.orElse(null);
      return this;
    }

    /**
     * Builds a new {@link LocationParameters LocationParameters}.
     * @return An immutable instance of LocationParameters
     */
    public final LocationParameters build() {
      return new LocationParameters(null, layers, size, heading, headingTolerance, minimumReachability, radius, rankCandidates, sources);
    }
  }

  /**
   * Data transfer object for Jackson deserialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated (from = "AbstractOptimizationConfig.AbstractLocationParameters", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractLocationParameters {
    @Nullable Optional<String> layers = Optional.empty();
    @Nullable Optional<Integer> size = Optional.empty();
    @Nullable Optional<Double> heading = Optional.empty();
    @Nullable Optional<Double> headingTolerance = Optional.empty();
    @Nullable Optional<Integer> minimumReachability = Optional.empty();
    @Nullable Optional<Double> radius = Optional.empty();
    @Nullable Optional<Boolean> rankCandidates = Optional.empty();
    @Nullable Optional<String> sources = Optional.empty();
    @JsonProperty("layers")
    public final void setLayers(Optional<String> layers) {
      this.layers = layers;
    }
    @JsonProperty("size")
    public final void setSize(Optional<Integer> size) {
      this.size = size;
    }
    @JsonProperty("heading")
    public final void setHeading(Optional<Double> heading) {
      this.heading = heading;
    }
    @JsonProperty("heading_tolerance")
    @JsonAlias("headingTolerance")
    public final void setHeadingTolerance(Optional<Double> headingTolerance) {
      this.headingTolerance = headingTolerance;
    }
    @JsonProperty("minimum_reachability")
    @JsonAlias("minimumReachability")
    public final void setMinimumReachability(Optional<Integer> minimumReachability) {
      this.minimumReachability = minimumReachability;
    }
    @JsonProperty("radius")
    public final void setRadius(Optional<Double> radius) {
      this.radius = radius;
    }
    @JsonProperty("rank_candidates")
    @JsonAlias("rankCandidates")
    public final void setRankCandidates(Optional<Boolean> rankCandidates) {
      this.rankCandidates = rankCandidates;
    }
    @JsonProperty("sources")
    public final void setSources(Optional<String> sources) {
      this.sources = sources;
    }
    @Override
    public final Optional<String> layers() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Integer> size() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Double> heading() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Double> headingTolerance() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Integer> minimumReachability() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Double> radius() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Boolean> rankCandidates() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> sources() { throw new UnsupportedOperationException(); }
  }
}
