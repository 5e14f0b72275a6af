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

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractBindingResourceConstraint", generator = "Immutables")
@Immutable
public final class BindingResourceConstraint
    extends AbstractOptimizationConfig.AbstractBindingResourceConstraint
{
  private final ImmutableList<ResourceWithPriority> resources;
  private final String typeName;

  private BindingResourceConstraint(Iterable<? extends ResourceWithPriority> resources) {
    this.resources = ImmutableList.copyOf(resources);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private BindingResourceConstraint(Builder builder) {
    this.resources = builder.resources.build();
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private BindingResourceConstraint(ImmutableList<ResourceWithPriority> resources, String typeName) {
    this.resources = resources;
    this.typeName = typeName;
  }

  /**
   * @return An immutable copy of the {@code resources} attribute
   */
  @JsonProperty("resources")
  @Override
  public final ImmutableList<ResourceWithPriority> resources() {
    return resources;
  }

  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#resources() resources}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final BindingResourceConstraint withResources(ResourceWithPriority... elements) {
    ImmutableList<ResourceWithPriority> newValue = ImmutableList.copyOf(elements);
    return validate(new BindingResourceConstraint(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#resources() resources}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of resources elements to set
   * @return A modified copy of {@code this} object
   */
  public final BindingResourceConstraint withResources(Iterable<? extends ResourceWithPriority> elements) {
    if (this.resources == elements) return this;
    ImmutableList<ResourceWithPriority> newValue = ImmutableList.copyOf(elements);
    return validate(new BindingResourceConstraint(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#typeName() typeName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final BindingResourceConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new BindingResourceConstraint(this.resources, newValue));
  }

  /**
   * This instance is equal to all instances of {@code BindingResourceConstraint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof BindingResourceConstraint
        && equalTo(0, (BindingResourceConstraint) another);
  }

  private boolean equalTo(int synthetic, BindingResourceConstraint another) {
    return resources.equals(another.resources)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code resources}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + resources.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code BindingResourceConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("BindingResourceConstraint")
        .omitNullValues()
        .add("resources", resources)
        .add("typeName", typeName)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static BindingResourceConstraint fromJson(Json json) {
    BindingResourceConstraint.Builder builder = BindingResourceConstraint.builder();
    if (json.resources != null) {
      builder.addAllResources(json.resources);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code BindingResourceConstraint} instance.
   * @param resources The value for the {@code resources} attribute
   * @return An immutable BindingResourceConstraint instance
   */
  public static BindingResourceConstraint of(List<ResourceWithPriority> resources) {
    return of((Iterable<? extends ResourceWithPriority>) resources);
  }

  /**
   * Construct a new immutable {@code BindingResourceConstraint} instance.
   * @param resources The value for the {@code resources} attribute
   * @return An immutable BindingResourceConstraint instance
   */
  public static BindingResourceConstraint of(Iterable<? extends ResourceWithPriority> resources) {
    return validate(new BindingResourceConstraint(resources));
  }

  private static BindingResourceConstraint validate(BindingResourceConstraint instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BindingResourceConstraint instance
   */
  static BindingResourceConstraint copyOf(AbstractOptimizationConfig.AbstractBindingResourceConstraint instance) {
    if (instance instanceof BindingResourceConstraint) {
      return (BindingResourceConstraint) instance;
    }
    return BindingResourceConstraint.builder()
        .addAllResources(instance.resources())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link BindingResourceConstraint BindingResourceConstraint}.
   * @return A new BindingResourceConstraint builder
   */
  public static BindingResourceConstraint.Builder builder() {
    return new BindingResourceConstraint.Builder();
  }

  /**
   * Builds instances of type {@link BindingResourceConstraint BindingResourceConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractBindingResourceConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    private final ImmutableList.Builder<ResourceWithPriority> resources = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#resources() resources} list.
     * @param element A resources element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addResources(ResourceWithPriority element) {
      this.resources.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#resources() resources} list.
     * @param elements An array of resources elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addResources(ResourceWithPriority... elements) {
      this.resources.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#resources() resources} list.
     * @param elements An iterable of resources elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllResources(Iterable<? extends ResourceWithPriority> elements) {
      this.resources.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractBindingResourceConstraint#typeName() typeName} attribute.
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
     * Builds a new {@link BindingResourceConstraint BindingResourceConstraint}.
     * @return An immutable instance of BindingResourceConstraint
     */
    public final BindingResourceConstraint build() {
      return BindingResourceConstraint.validate(new BindingResourceConstraint(this));
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of BindingResourceConstraint is strict, attribute is already set: ".concat(name));
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractBindingResourceConstraint", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractBindingResourceConstraint {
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
}
