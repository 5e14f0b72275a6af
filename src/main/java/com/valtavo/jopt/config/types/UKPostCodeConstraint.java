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
@Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeConstraint", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class UKPostCodeConstraint extends AbstractOptimizationConfig.AbstractUKPostCodeConstraint {
  private final ImmutableList<UKPostCode> zoneCodes;
  private final String typeName;

  private UKPostCodeConstraint(Iterable<? extends UKPostCode> zoneCodes) {
    this.zoneCodes = ImmutableList.copyOf(zoneCodes);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private UKPostCodeConstraint(Builder builder) {
    this.zoneCodes = builder.zoneCodes.build();
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private UKPostCodeConstraint(
      ImmutableList<UKPostCode> zoneCodes,
      String typeName) {
    this.zoneCodes = zoneCodes;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code zoneCodes} attribute
   */
  @JsonProperty("zoneCodes")
  @Override
  public final ImmutableList<UKPostCode> zoneCodes() {
    return zoneCodes;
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
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#zoneCodes() zoneCodes} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final UKPostCodeConstraint withZoneCodes(UKPostCode... elements) {
    ImmutableList<UKPostCode> newValue = ImmutableList.copyOf(elements);
    return new UKPostCodeConstraint(newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#zoneCodes() zoneCodes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of zoneCodes elements to set
   * @return A modified copy of {@code this} object
   */
  public final UKPostCodeConstraint withZoneCodes(Iterable<? extends UKPostCode> elements) {
    if (this.zoneCodes == elements) return this;
    ImmutableList<UKPostCode> newValue = ImmutableList.copyOf(elements);
    return new UKPostCodeConstraint(newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#typeName() typeName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final UKPostCodeConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new UKPostCodeConstraint(this.zoneCodes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code UKPostCodeConstraint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof UKPostCodeConstraint
        && equalTo(0, (UKPostCodeConstraint) another);
  }

  private boolean equalTo(int synthetic, UKPostCodeConstraint another) {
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
   * Prints the immutable value {@code UKPostCodeConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("UKPostCodeConstraint")
        .omitNullValues()
        .add("zoneCodes", zoneCodes)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code UKPostCodeConstraint} instance.
   * @param zoneCodes The value for the {@code zoneCodes} attribute
   * @return An immutable UKPostCodeConstraint instance
   */
  public static UKPostCodeConstraint of(List<UKPostCode> zoneCodes) {
    return of((Iterable<? extends UKPostCode>) zoneCodes);
  }

  /**
   * Construct a new immutable {@code UKPostCodeConstraint} instance.
   * @param zoneCodes The value for the {@code zoneCodes} attribute
   * @return An immutable UKPostCodeConstraint instance
   */
  public static UKPostCodeConstraint of(Iterable<? extends UKPostCode> zoneCodes) {
    return new UKPostCodeConstraint(zoneCodes);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UKPostCodeConstraint instance
   */
  static UKPostCodeConstraint copyOf(AbstractOptimizationConfig.AbstractUKPostCodeConstraint instance) {
    if (instance instanceof UKPostCodeConstraint) {
      return (UKPostCodeConstraint) instance;
    }
    return UKPostCodeConstraint.builder()
        .addAllZoneCodes(instance.zoneCodes())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link UKPostCodeConstraint UKPostCodeConstraint}.
   * <pre>
   * UKPostCodeConstraint.builder()
   *    .addZoneCodes|addAllZoneCodes(com.valtavo.jopt.config.types.UKPostCode) // {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#zoneCodes() zoneCodes} elements
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new UKPostCodeConstraint builder
   */
  public static UKPostCodeConstraint.Builder builder() {
    return new UKPostCodeConstraint.Builder();
  }

  /**
   * Builds instances of type {@link UKPostCodeConstraint UKPostCodeConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {

    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    private final ImmutableList.Builder<UKPostCode> zoneCodes = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#zoneCodes() zoneCodes} list.
     * @param element A zoneCodes element (not null)
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addZoneCodes(UKPostCode element) {
      this.zoneCodes.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#zoneCodes() zoneCodes} list.
     * @param elements An array of zoneCodes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addZoneCodes(UKPostCode... elements) {
      this.zoneCodes.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#zoneCodes() zoneCodes} list.
     * @param elements An iterable of zoneCodes elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllZoneCodes(Iterable<? extends UKPostCode> elements) {
      this.zoneCodes.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractUKPostCodeConstraint#typeName() typeName}.</em>
     * @param typeName The value for typeName
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("typeName")
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link UKPostCodeConstraint UKPostCodeConstraint}.
     * @return An immutable instance of UKPostCodeConstraint
     */
    public final UKPostCodeConstraint build() {
      return new UKPostCodeConstraint(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of UKPostCodeConstraint is strict, attribute is already set: " + name);
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeConstraint", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractUKPostCodeConstraint {
    @Nullable List<UKPostCode> zoneCodes = ImmutableList.of();
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("zoneCodes")
    public final void setZoneCodes(List<UKPostCode> zoneCodes) {
      this.zoneCodes = zoneCodes;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final List<UKPostCode> zoneCodes() { throw new UnsupportedOperationException(); }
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
  static UKPostCodeConstraint fromJson(Json json) {
    UKPostCodeConstraint.Builder builder = UKPostCodeConstraint.builder();
    if (json.zoneCodes != null) {
      builder.addAllZoneCodes(json.zoneCodes);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }
}
