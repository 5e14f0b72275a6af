package com.valtavo.jopt.config.types;

import com.valtavo.jopt.config.types.AbstractOptimizationConfig.AbstractSolution;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractSolution", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class Solution extends AbstractSolution {
  private final @Nullable OptimizationStatus optimizationStatus;
  private final @Nullable String id;
  private final @Nullable Long createdTimeStamp;
  private final @Nullable String creator;
  private final @Nullable String ident;
  private final @Nullable SolutionHeader header;
  private final ImmutableList<Route> routes;

  private Solution(
      Optional<? extends OptimizationStatus> optimizationStatus,
      Optional<String> id,
      Optional<Long> createdTimeStamp,
      Optional<String> creator,
      Optional<String> ident,
      Optional<? extends SolutionHeader> header,
      Iterable<? extends Route> routes) {
    this.optimizationStatus = optimizationStatus.orElse(null);
    this.id = id.orElse(null);
    this.createdTimeStamp = createdTimeStamp.orElse(null);
    this.creator = creator.orElse(null);
    this.ident = ident.orElse(null);
    this.header = header.orElse(null);
    this.routes = ImmutableList.copyOf(routes);
  }

  private Solution(
      Solution original,
      @Nullable OptimizationStatus optimizationStatus,
      @Nullable String id,
      @Nullable Long createdTimeStamp,
      @Nullable String creator,
      @Nullable String ident,
      @Nullable SolutionHeader header,
      ImmutableList<Route> routes) {
    this.optimizationStatus = optimizationStatus;
    this.id = id;
    this.createdTimeStamp = createdTimeStamp;
    this.creator = creator;
    this.ident = ident;
    this.header = header;
    this.routes = routes;
  }

  /**
   * @return The value of the {@code optimizationStatus} attribute
   */
  @JsonProperty("optimizationStatus")
  @Override
  public final Optional<OptimizationStatus> optimizationStatus() {
    return Optional.ofNullable(optimizationStatus);
  }

  /**
   * @return The value of the {@code id} attribute
   */
  @JsonProperty("id")
  @Override
  public final Optional<String> id() {
    return Optional.ofNullable(id);
  }

  /**
   * @return The value of the {@code createdTimeStamp} attribute
   */
  @JsonProperty("createdTimeStamp")
  @Override
  public final Optional<Long> createdTimeStamp() {
    return Optional.ofNullable(createdTimeStamp);
  }

  /**
   * @return The value of the {@code creator} attribute
   */
  @JsonProperty("creator")
  @Override
  public final Optional<String> creator() {
    return Optional.ofNullable(creator);
  }

  /**
   * @return The value of the {@code ident} attribute
   */
  @JsonProperty("ident")
  @Override
  public final Optional<String> ident() {
    return Optional.ofNullable(ident);
  }

  /**
   * @return The value of the {@code header} attribute
   */
  @JsonProperty("header")
  @Override
  public final Optional<SolutionHeader> header() {
    return Optional.ofNullable(header);
  }

  /**
   * @return The value of the {@code routes} attribute
   */
  @JsonProperty("routes")
  @Override
  public final ImmutableList<Route> routes() {
    return routes;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#optimizationStatus() optimizationStatus} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for optimizationStatus
   * @return A modified copy of the {@code this} object
   */
  public final Solution withOptimizationStatus(OptimizationStatus value) {
    OptimizationStatus newValue = Objects.requireNonNull(value, "optimizationStatus");
    if (this.optimizationStatus == newValue) return this;
    return new Solution(
        this,
        newValue,
        this.id,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#optimizationStatus() optimizationStatus} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for optimizationStatus
   * @return A modified copy of the {@code this} object
   */
  public final Solution withOptimizationStatus(Optional<? extends OptimizationStatus> value) {
    @Nullable OptimizationStatus newValue = value.orElse(null);
    if (this.optimizationStatus == newValue) return this;
    return new Solution(
        this,
        newValue,
        this.id,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final Solution withId(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "id");
    if (Objects.equals(this.id, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        newValue,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#id() id} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for id
   * @return A modified copy of the {@code this} object
   */
  public final Solution withId(Optional<String> value) {
    @Nullable String newValue = value.orElse(null);
    if (Objects.equals(this.id, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        newValue,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#createdTimeStamp() createdTimeStamp} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTimeStamp
   * @return A modified copy of the {@code this} object
   */
  public final Solution withCreatedTimeStamp(long value) {
    @Nullable Long newValue = value;
    if (Objects.equals(this.createdTimeStamp, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        newValue,
        this.creator,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#createdTimeStamp() createdTimeStamp} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for createdTimeStamp
   * @return A modified copy of the {@code this} object
   */
  public final Solution withCreatedTimeStamp(Optional<Long> value) {
    @Nullable Long newValue = value.orElse(null);
    if (Objects.equals(this.createdTimeStamp, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        newValue,
        this.creator,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#creator() creator} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for creator
   * @return A modified copy of the {@code this} object
   */
  public final Solution withCreator(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "creator");
    if (Objects.equals(this.creator, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        newValue,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#creator() creator} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for creator
   * @return A modified copy of the {@code this} object
   */
  public final Solution withCreator(Optional<String> value) {
    @Nullable String newValue = value.orElse(null);
    if (Objects.equals(this.creator, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        newValue,
        this.ident,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#ident() ident} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ident
   * @return A modified copy of the {@code this} object
   */
  public final Solution withIdent(String value) {
    @Nullable String newValue = Objects.requireNonNull(value, "ident");
    if (Objects.equals(this.ident, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        this.creator,
        newValue,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#ident() ident} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for ident
   * @return A modified copy of the {@code this} object
   */
  public final Solution withIdent(Optional<String> value) {
    @Nullable String newValue = value.orElse(null);
    if (Objects.equals(this.ident, newValue)) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        this.creator,
        newValue,
        this.header,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#header() header} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for header
   * @return A modified copy of the {@code this} object
   */
  public final Solution withHeader(SolutionHeader value) {
    SolutionHeader newValue = Objects.requireNonNull(value, "header");
    if (this.header == newValue) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        newValue,
        this.routes);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractSolution#header() header} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for header
   * @return A modified copy of the {@code this} object
   */
  public final Solution withHeader(Optional<? extends SolutionHeader> value) {
    @Nullable SolutionHeader newValue = value.orElse(null);
    if (this.header == newValue) return this;
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        newValue,
        this.routes);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractSolution#routes() routes}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final Solution withRoutes(Route... elements) {
    ImmutableList<Route> newValue = ImmutableList.copyOf(elements);
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        this.header,
        newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractSolution#routes() routes}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of routes elements to set
   * @return A modified copy of {@code this} object
   */
  public final Solution withRoutes(Iterable<? extends Route> elements) {
    if (this.routes == elements) return this;
    ImmutableList<Route> newValue = ImmutableList.copyOf(elements);
    return new Solution(
        this,
        this.optimizationStatus,
        this.id,
        this.createdTimeStamp,
        this.creator,
        this.ident,
        this.header,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code Solution} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof Solution
        && equalTo(0, (Solution) another);
  }

  private boolean equalTo(int synthetic, Solution another) {
    return Objects.equals(optimizationStatus, another.optimizationStatus)
        && Objects.equals(id, another.id)
        && Objects.equals(createdTimeStamp, another.createdTimeStamp)
        && Objects.equals(creator, another.creator)
        && Objects.equals(ident, another.ident)
        && Objects.equals(header, another.header)
        && routes.equals(another.routes);
  }

  /**
   * Computes a hash code from attributes: {@code optimizationStatus}, {@code id}, {@code createdTimeStamp}, {@code creator}, {@code ident}, {@code header}, {@code routes}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(optimizationStatus);
    h += (h << 5) + Objects.hashCode(id);
    h += (h << 5) + Objects.hashCode(createdTimeStamp);
    h += (h << 5) + Objects.hashCode(creator);
    h += (h << 5) + Objects.hashCode(ident);
    h += (h << 5) + Objects.hashCode(header);
    h += (h << 5) + routes.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Solution} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("Solution")
        .omitNullValues()
        .add("optimizationStatus", optimizationStatus)
        .add("id", id)
        .add("createdTimeStamp", createdTimeStamp)
        .add("creator", creator)
        .add("ident", ident)
        .add("header", header)
        .add("routes", routes)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractSolution", generator = "Immutables")
  static final class Json extends AbstractSolution {
    @Nullable Optional<OptimizationStatus> optimizationStatus = Optional.empty();
    @Nullable Optional<String> id = Optional.empty();
    @Nullable Optional<Long> createdTimeStamp = Optional.empty();
    @Nullable Optional<String> creator = Optional.empty();
    @Nullable Optional<String> ident = Optional.empty();
    @Nullable Optional<SolutionHeader> header = Optional.empty();
    @Nullable List<Route> routes = ImmutableList.of();
    @JsonProperty("optimizationStatus")
    public final void setOptimizationStatus(Optional<OptimizationStatus> optimizationStatus) {
      this.optimizationStatus = optimizationStatus;
    }
    @JsonProperty("id")
    public final void setId(Optional<String> id) {
      this.id = id;
    }
    @JsonProperty("createdTimeStamp")
    public final void setCreatedTimeStamp(Optional<Long> createdTimeStamp) {
      this.createdTimeStamp = createdTimeStamp;
    }
    @JsonProperty("creator")
    public final void setCreator(Optional<String> creator) {
      this.creator = creator;
    }
    @JsonProperty("ident")
    public final void setIdent(Optional<String> ident) {
      this.ident = ident;
    }
    @JsonProperty("header")
    public final void setHeader(Optional<SolutionHeader> header) {
      this.header = header;
    }
    @JsonProperty("routes")
    public final void setRoutes(List<Route> routes) {
      this.routes = routes;
    }
    @Override
    public final Optional<OptimizationStatus> optimizationStatus() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> id() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Long> createdTimeStamp() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> creator() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> ident() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<SolutionHeader> header() { throw new UnsupportedOperationException(); }
    @Override
    public final List<Route> routes() { throw new UnsupportedOperationException(); }
  }

  /**
   * Builds an instance from the values collected by the <em>Jackson</em>-binding type.
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static Solution fromJson(Json json) {
    Solution.Builder builder = Solution.builder();
    if (json.optimizationStatus != null) {
      builder.optimizationStatus(json.optimizationStatus);
    }
    if (json.id != null) {
      builder.id(json.id);
    }
    if (json.createdTimeStamp != null) {
      builder.createdTimeStamp(json.createdTimeStamp);
    }
    if (json.creator != null) {
      builder.creator(json.creator);
    }
    if (json.ident != null) {
      builder.ident(json.ident);
    }
    if (json.header != null) {
      builder.header(json.header);
    }
    if (json.routes != null) {
      builder.addAllRoutes(json.routes);
    }
    return builder.build();
  }

  /**
   * @param optimizationStatus The value for the {@code optimizationStatus} attribute
   * @param id The value for the {@code id} attribute
   * @param createdTimeStamp The value for the {@code createdTimeStamp} attribute
   * @param creator The value for the {@code creator} attribute
   * @param ident The value for the {@code ident} attribute
   * @param header The value for the {@code header} attribute
   * @param routes The value for the {@code routes} attribute
   * @return An immutable Solution instance
   */
  public static Solution of(Optional<OptimizationStatus> optimizationStatus, Optional<String> id, Optional<Long> createdTimeStamp, Optional<String> creator, Optional<String> ident, Optional<SolutionHeader> header, List<Route> routes) {
    return of(optimizationStatus, id, createdTimeStamp, creator, ident, header, (Iterable<? extends Route>) routes);
  }

  /**
   * @param optimizationStatus The value for the {@code optimizationStatus} attribute
   * @param id The value for the {@code id} attribute
   * @param createdTimeStamp The value for the {@code createdTimeStamp} attribute
   * @param creator The value for the {@code creator} attribute
   * @param ident The value for the {@code ident} attribute
   * @param header The value for the {@code header} attribute
   * @param routes The value for the {@code routes} attribute
   * @return An immutable Solution instance
   */
  public static Solution of(Optional<? extends OptimizationStatus> optimizationStatus, Optional<String> id, Optional<Long> createdTimeStamp, Optional<String> creator, Optional<String> ident, Optional<? extends SolutionHeader> header, Iterable<? extends Route> routes) {
    return new Solution(optimizationStatus, id, createdTimeStamp, creator, ident, header, routes);
  }

  /**
   * Creates an immutable copy of a {@link AbstractSolution} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Solution instance
   */
  static Solution copyOf(AbstractSolution instance) {
    if (instance instanceof Solution) {
      return (Solution) instance;
    }
    return Solution.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link Solution Solution}.
   * <pre>
   * Solution.builder()
   *    .optimizationStatus(com.valtavo.jopt.config.types.OptimizationStatus) // optional {@link AbstractSolution#optimizationStatus() optimizationStatus}
   *    .id(String) // optional {@link AbstractSolution#id() id}
   *    .createdTimeStamp(long) // optional {@link AbstractSolution#createdTimeStamp() createdTimeStamp}
   *    .creator(String) // optional {@link AbstractSolution#creator() creator}
   *    .ident(String) // optional {@link AbstractSolution#ident() ident}
   *    .header(com.valtavo.jopt.config.types.SolutionHeader) // optional {@link AbstractSolution#header() header}
   *    .addRoutes|addAllRoutes(com.valtavo.jopt.config.types.Route) // {@link AbstractSolution#routes() routes} elements
   *    .build();
   * </pre>
   * @return A new Solution builder
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link Solution Solution}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractSolution", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private @Nullable OptimizationStatus optimizationStatus;
    private @Nullable String id;
    private @Nullable Long createdTimeStamp;
    private @Nullable String creator;
    private @Nullable String ident;
    private @Nullable SolutionHeader header;
    private ImmutableList.Builder<Route> routes = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Solution} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Solution instance) {
      return from((AbstractSolution) instance);
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractSolution} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    final Builder from(AbstractSolution instance) {
      Objects.requireNonNull(instance, "instance");
      Optional<? extends OptimizationStatus> optimizationStatusOptional = instance.optimizationStatus();
      if (optimizationStatusOptional.isPresent()) {
        optimizationStatus(optimizationStatusOptional);
      }
      Optional<String> idOptional = instance.id();
      if (idOptional.isPresent()) {
        id(idOptional);
      }
      Optional<Long> createdTimeStampOptional = instance.createdTimeStamp();
      if (createdTimeStampOptional.isPresent()) {
        createdTimeStamp(createdTimeStampOptional);
      }
      Optional<String> creatorOptional = instance.creator();
      if (creatorOptional.isPresent()) {
        creator(creatorOptional);
      }
      Optional<String> identOptional = instance.ident();
      if (identOptional.isPresent()) {
        ident(identOptional);
      }
      Optional<? extends SolutionHeader> headerOptional = instance.header();
      if (headerOptional.isPresent()) {
        header(headerOptional);
      }
      addAllRoutes(instance.routes());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractSolution#optimizationStatus() optimizationStatus} attribute.
     * @param optimizationStatus The value for optimizationStatus 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder optimizationStatus(OptimizationStatus optimizationStatus) {
      this.optimizationStatus = Objects.requireNonNull(optimizationStatus, "optimizationStatus");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractSolution#optimizationStatus() optimizationStatus} to optimizationStatus.
     * @param optimizationStatus The value for optimizationStatus
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("optimizationStatus")
    @CanIgnoreReturnValue 
    public final Builder optimizationStatus(Optional<? extends OptimizationStatus> optimizationStatus) {
      this.optimizationStatus = optimizationStatus.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractSolution#id() id} attribute.
     * @param id The value for id 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder id(String id) {
      this.id = Objects.requireNonNull(id, "id");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractSolution#id() id} to id.
     * @param id The value for id
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("id")
    @CanIgnoreReturnValue 
    public final Builder id(Optional<String> id) {
      this.id = id.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractSolution#createdTimeStamp() createdTimeStamp} attribute.
     * @param createdTimeStamp The value for createdTimeStamp 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder createdTimeStamp(long createdTimeStamp) {
      this.createdTimeStamp = createdTimeStamp;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractSolution#createdTimeStamp() createdTimeStamp} to createdTimeStamp.
     * @param createdTimeStamp The value for createdTimeStamp
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("createdTimeStamp")
    @CanIgnoreReturnValue 
    public final Builder createdTimeStamp(Optional<Long> createdTimeStamp) {
      this.createdTimeStamp = createdTimeStamp.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractSolution#creator() creator} attribute.
     * @param creator The value for creator 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder creator(String creator) {
      this.creator = Objects.requireNonNull(creator, "creator");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractSolution#creator() creator} to creator.
     * @param creator The value for creator
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("creator")
    @CanIgnoreReturnValue 
    public final Builder creator(Optional<String> creator) {
      this.creator = creator.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractSolution#ident() ident} attribute.
     * @param ident The value for ident 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder ident(String ident) {
      this.ident = Objects.requireNonNull(ident, "ident");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractSolution#ident() ident} to ident.
     * @param ident The value for ident
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("ident")
    @CanIgnoreReturnValue 
    public final Builder ident(Optional<String> ident) {
      this.ident = ident.orElse(null);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractSolution#header() header} attribute.
     * @param header The value for header 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder header(SolutionHeader header) {
      this.header = Objects.requireNonNull(header, "header");
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractSolution#header() header} to header.
     * @param header The value for header
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("header")
    @CanIgnoreReturnValue 
    public final Builder header(Optional<? extends SolutionHeader> header) {
      this.header = header.orElse(null);
      return this;
    }

    /**
     * Adds one element to {@link AbstractSolution#routes() routes} list.
     * @param element A routes element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addRoutes(Route element) {
      this.routes.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractSolution#routes() routes} list.
     * @param elements An array of routes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addRoutes(Route... elements) {
      this.routes.add(elements);
      return this;
    }


    /**
     * Sets or replaces all elements for {@link AbstractSolution#routes() routes} list.
     * @param elements An iterable of routes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("routes")
    @CanIgnoreReturnValue 
    public final Builder routes(Iterable<? extends Route> elements) {
      this.routes = ImmutableList.builder();
      return addAllRoutes(elements);
    }

    /**
     * Adds elements to {@link AbstractSolution#routes() routes} list.
     * @param elements An iterable of routes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllRoutes(Iterable<? extends Route> elements) {
      this.routes.addAll(elements);
      return this;
    }

    /**
     * Builds a new {@link Solution Solution}.
     * @return An immutable instance of Solution
     */
    public final Solution build() {
      return new Solution(null, optimizationStatus, id, createdTimeStamp, creator, ident, header, routes.build());
    }
  }
}
