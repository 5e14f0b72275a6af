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

@Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberConstraint", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ZoneNumberConstraint extends AbstractOptimizationConfig.AbstractZoneNumberConstraint {
  private final ImmutableList<ZoneNumber> zoneCodes;
  private final String typeName;

  private ZoneNumberConstraint(Iterable<? extends ZoneNumber> zoneCodes) {
    this.zoneCodes = ImmutableList.copyOf(zoneCodes);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ZoneNumberConstraint(Builder builder) {
    this.zoneCodes = builder.zoneCodes.build();
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ZoneNumberConstraint(
      ImmutableList<ZoneNumber> zoneCodes,
      String typeName) {
    this.zoneCodes = zoneCodes;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code zoneCodes} attribute
   */
  @JsonProperty("zoneCodes")
  @Override
  public final ImmutableList<ZoneNumber> zoneCodes() {
    return zoneCodes;
  }

  /**
   * Name of the zone constraint
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#zoneCodes() zoneCodes} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final ZoneNumberConstraint withZoneCodes(ZoneNumber... elements) {
    ImmutableList<ZoneNumber> newValue = ImmutableList.copyOf(elements);
    return new ZoneNumberConstraint(newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by replacing the {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#zoneCodes() zoneCodes} attribute with the specified collection.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements A collection of zoneCodes elements to set
   * @return A modified copy of {@code this} object
   */
  public final ZoneNumberConstraint withZoneCodes(Iterable<? extends ZoneNumber> elements) {
    if (this.zoneCodes == elements) return this;
    ImmutableList<ZoneNumber> newValue = ImmutableList.copyOf(elements);
    return new ZoneNumberConstraint(newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final ZoneNumberConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new ZoneNumberConstraint(this.zoneCodes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ZoneNumberConstraint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ZoneNumberConstraint
        && equalTo(0, (ZoneNumberConstraint) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ZoneNumberConstraint another) {
    return zoneCodes.equals(another.zoneCodes)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code zoneCodes}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + zoneCodes.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ZoneNumberConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ZoneNumberConstraint")
        .omitNullValues()
        .add("zoneCodes", zoneCodes)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code ZoneNumberConstraint} instance.
   * @param zoneCodes The value for the {@code zoneCodes} attribute
   * @return An immutable ZoneNumberConstraint instance
   */
  public static ZoneNumberConstraint of(List<ZoneNumber> zoneCodes) {
    return of((Iterable<? extends ZoneNumber>) zoneCodes);
  }

  /**
   * Construct a new immutable {@code ZoneNumberConstraint} instance.
   * @param zoneCodes The value for the {@code zoneCodes} attribute
   * @return An immutable ZoneNumberConstraint instance
   */
  public static ZoneNumberConstraint of(Iterable<? extends ZoneNumber> zoneCodes) {
    return new ZoneNumberConstraint(zoneCodes);
  }

  /**
   * Creates an immutable copy of a {@link AbstractZoneNumberConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ZoneNumberConstraint instance
   */
  static ZoneNumberConstraint copyOf(AbstractOptimizationConfig.AbstractZoneNumberConstraint instance) {
    if (instance instanceof ZoneNumberConstraint) {
      return (ZoneNumberConstraint) instance;
    }
    return ZoneNumberConstraint.builder()
        .addAllZoneCodes(instance.zoneCodes())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link ZoneNumberConstraint ZoneNumberConstraint}.
   * <pre>
   * ZoneNumberConstraint.builder()
   *    .addZoneCodes|addAllZoneCodes(com.valtavo.jopt.config.types.ZoneNumber) // {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#zoneCodes() zoneCodes} elements
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new ZoneNumberConstraint builder
   */
  public static ZoneNumberConstraint.Builder builder() {
    return new ZoneNumberConstraint.Builder();
  }

  /**
   * Builds instances of type {@link ZoneNumberConstraint ZoneNumberConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    private final ImmutableList.Builder<ZoneNumber> zoneCodes = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#zoneCodes() zoneCodes} list.
     * @param element A zoneCodes element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addZoneCodes(ZoneNumber element) {
      zoneCodes.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#zoneCodes() zoneCodes} list.
     * @param elements An array of zoneCodes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addZoneCodes(ZoneNumber... elements) {
      zoneCodes.add(elements);
      return this;
    }


    /**
     * Adds all elements to {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#zoneCodes() zoneCodes} list.
     * @param elements An iterable of zoneCodes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllZoneCodes(Iterable<? extends ZoneNumber> elements) {
      this.zoneCodes.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberConstraint#typeName() typeName} attribute.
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
     * Builds a new {@link ZoneNumberConstraint ZoneNumberConstraint}.
     * @return An immutable instance of ZoneNumberConstraint
     */
    public final ZoneNumberConstraint build() {
      return new ZoneNumberConstraint(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ZoneNumberConstraint is strict, attribute is already set: ".concat(name));
    }
  }

  @Deprecated
  @SuppressWarnings("all")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberConstraint", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractZoneNumberConstraint {
    @Nullable List<ZoneNumber> zoneCodes = ImmutableList.of();
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("zoneCodes")
    public final void setZoneCodes(List<ZoneNumber> zoneCodes) {
      this.zoneCodes = zoneCodes;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final List<ZoneNumber> zoneCodes() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ZoneNumberConstraint fromJson(Json json) {
    ZoneNumberConstraint.Builder builder = ZoneNumberConstraint.builder();
    if (json.zoneCodes != null) {
      builder.addAllZoneCodes(json.zoneCodes);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }
}
