package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractExcludingResourceConstraint", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ExcludingResourceConstraint extends AbstractOptimizationConfig.AbstractExcludingResourceConstraint {
  private final ImmutableList<ResourceWithPriority> resources;
  private final String typeName;

  private ExcludingResourceConstraint(
      Iterable<? extends ResourceWithPriority> resources) {
    this.resources = ImmutableList.copyOf(resources);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ExcludingResourceConstraint(ExcludingResourceConstraint.Builder builder) {
    this.resources = builder.resources.build();
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ExcludingResourceConstraint(
      ImmutableList<ResourceWithPriority> resources,
      String typeName) {
    this.resources = resources;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code resources} attribute
   */
  @JsonProperty("resources")
  @Override
  public final ImmutableList<ResourceWithPriority> resources() {
    return resources;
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
   * Copy the current immutable object with elements that replace the content of {@link #resources() resources}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ExcludingResourceConstraint withResources(ResourceWithPriority... elements) {
    ImmutableList<ResourceWithPriority> newValue = ImmutableList.copyOf(elements);
    return validate(new ExcludingResourceConstraint(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link #resources() resources}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of resources elements to set
   * @return A modified copy of {@code this} object
   */
  public final ExcludingResourceConstraint withResources(Iterable<? extends ResourceWithPriority> elements) {
    if (this.resources == elements) return this;
    ImmutableList<ResourceWithPriority> newValue = ImmutableList.copyOf(elements);
    return validate(new ExcludingResourceConstraint(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link #typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final ExcludingResourceConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new ExcludingResourceConstraint(this.resources, newValue));
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ExcludingResourceConstraint
        && equalTo(0, (ExcludingResourceConstraint) another);
  }

  private boolean equalTo(int synthetic, ExcludingResourceConstraint another) {
    return resources.equals(another.resources)
        && typeName.equals(another.typeName);
  }

  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + resources.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ExcludingResourceConstraint")
        .omitNullValues()
        .add("resources", resources)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractExcludingResourceConstraint", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractExcludingResourceConstraint {
    @Nullable List<ResourceWithPriority> resources = ImmutableList.of();
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("resources")
    public final void setResources(List<ResourceWithPriority> resources) {
      this.resources = resources;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final List<ResourceWithPriority> resources() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ExcludingResourceConstraint fromJson(Json json) {
    ExcludingResourceConstraint.Builder builder = ExcludingResourceConstraint.builder();
    if (json.resources != null) {
      builder.addAllResources(json.resources);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ExcludingResourceConstraint} instance.
   * @param resources The value for the {@code resources} attribute
   * @return An immutable ExcludingResourceConstraint instance
   */
  public static ExcludingResourceConstraint of(List<ResourceWithPriority> resources) {
    return of((Iterable<? extends ResourceWithPriority>) resources);
  }

  /**
   * Construct a new immutable {@code ExcludingResourceConstraint} instance.
   * @param resources The value for the {@code resources} attribute
   * @return An immutable ExcludingResourceConstraint instance
   */
  public static ExcludingResourceConstraint of(Iterable<? extends ResourceWithPriority> resources) {
    return validate(new ExcludingResourceConstraint(resources));
  }

  private static ExcludingResourceConstraint validate(ExcludingResourceConstraint instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractExcludingResourceConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ExcludingResourceConstraint instance
   */
  static ExcludingResourceConstraint copyOf(AbstractOptimizationConfig.AbstractExcludingResourceConstraint instance) {
    return instance instanceof ExcludingResourceConstraint
        ? (ExcludingResourceConstraint) instance
        : ExcludingResourceConstraint.builder()
            .addAllResources(instance.resources())
            .typeName(instance.typeName())
            .build();
  }

  /**
   * Creates a builder for {@link ExcludingResourceConstraint ExcludingResourceConstraint}.
   * @return A new ExcludingResourceConstraint builder
   */
  public static ExcludingResourceConstraint.Builder builder() {
    return new ExcludingResourceConstraint.Builder();
  }

  /**
   * Builds instances of type {@link ExcludingResourceConstraint ExcludingResourceConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractExcludingResourceConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    private final ImmutableList.Builder<ResourceWithPriority> resources = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractExcludingResourceConstraint#resources() resources} list.
     * @param element A resources element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addResources(ResourceWithPriority element) {
      resources.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractExcludingResourceConstraint#resources() resources} list.
     * @param elements An array of resources elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addResources(ResourceWithPriority... elements) {
      resources.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractExcludingResourceConstraint#resources() resources} list.
     * @param elements An iterable of resources elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllResources(Iterable<? extends ResourceWithPriority> elements) {
      resources.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractExcludingResourceConstraint#typeName() typeName} attribute.
     * If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractExcludingResourceConstraint#typeName() typeName}.
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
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
     * Builds a new {@link ExcludingResourceConstraint ExcludingResourceConstraint}.
     * @return An immutable instance of ExcludingResourceConstraint
     */
    public final ExcludingResourceConstraint build() {
      return validate(new ExcludingResourceConstraint(this));
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ExcludingResourceConstraint is strict, attribute is already set: ".concat(name));
    }
  }
}
