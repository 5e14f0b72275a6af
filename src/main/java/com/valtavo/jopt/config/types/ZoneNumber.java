package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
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

/**
 * An immutable implementation of {@link AbstractZoneNumber}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ZoneNumber.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractZoneNumber", generator = "Immutables")
@Immutable
public final class ZoneNumber extends AbstractOptimizationConfig.AbstractZoneNumber {
  private final int zoneNumber;
  private final String typeName;

  private ZoneNumber(int zoneNumber) {
    this.zoneNumber = zoneNumber;
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ZoneNumber(ZoneNumber.Builder builder) {
    this.zoneNumber = builder.zoneNumber;
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ZoneNumber(int zoneNumber, String typeName) {
    this.zoneNumber = zoneNumber;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code zoneNumber} attribute
   */
  @JsonProperty("zoneNumber")
  @Override
  public final int zoneNumber() {
    return zoneNumber;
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
   * Copy the current immutable object by setting a value for the {@link AbstractZoneNumber#zoneNumber() zoneNumber} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zoneNumber
   * @return A modified copy of the {@code this} object
   */
  public final ZoneNumber withZoneNumber(int value) {
    if (this.zoneNumber == value) return this;
    return new ZoneNumber(value, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractZoneNumber#typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final ZoneNumber withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new ZoneNumber(this.zoneNumber, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ZoneNumber} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ZoneNumber
        && equalTo(0, (ZoneNumber) another);
  }

  private boolean equalTo(int synthetic, ZoneNumber another) {
    return zoneNumber == another.zoneNumber
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code zoneNumber}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
        h += (h << 5) + zoneNumber;
        h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ZoneNumber} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ZoneNumber")
        .omitNullValues()
        .add("zoneNumber", zoneNumber)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumber", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractZoneNumber {
    int zoneNumber;
    boolean zoneNumberIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("zoneNumber")
    public final void setZoneNumber(int zoneNumber) {
      this.zoneNumber = zoneNumber;
      this.zoneNumberIsSet = true;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final int zoneNumber() { throw new UnsupportedOperationException(); }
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
  static ZoneNumber fromJson(Json json) {
    Builder builder = (Builder) builder();
    if (json.zoneNumberIsSet) {
      builder.zoneNumber(json.zoneNumber);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ZoneNumber} instance.
   * @param zoneNumber The value for the {@code zoneNumber} attribute
   * @return An immutable ZoneNumber instance
   */
  public static ZoneNumber of(int zoneNumber) {
    return new ZoneNumber(zoneNumber);
  }

  /**
   * Creates an immutable copy of a {@link AbstractZoneNumber} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ZoneNumber instance
   */
  static ZoneNumber copyOf(AbstractOptimizationConfig.AbstractZoneNumber instance) {
    if (instance instanceof ZoneNumber) {
      return (ZoneNumber) instance;
    }
    return ZoneNumber.builder()
        .zoneNumber(instance.zoneNumber())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link ZoneNumber ZoneNumber}.
   * <pre>
   * ZoneNumber.builder()
   *    .zoneNumber(int) // required {@link AbstractZoneNumber#zoneNumber() zoneNumber}
   *    .typeName(String) // optional {@link AbstractZoneNumber#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new ZoneNumber builder
   */
  public static ZoneNumberBuildStage builder() {
    return new ZoneNumber.Builder();
  }

  /**
   * Builds instances of type {@link ZoneNumber ZoneNumber}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumber", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ZoneNumberBuildStage, BuildFinal {
    private static final long INIT_BIT_ZONE_NUMBER = 0x1L;
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private int zoneNumber;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Sets the value for the {@link AbstractZoneNumber#zoneNumber() zoneNumber} attribute.
     * @param zoneNumber The value for zoneNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("zoneNumber")
    @CanIgnoreReturnValue
    @Override
    public final Builder zoneNumber(int zoneNumber) {
      checkNotIsSet(zoneNumberIsSet(), "zoneNumber");
      this.zoneNumber = zoneNumber;
      initBits &= ~INIT_BIT_ZONE_NUMBER;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractZoneNumber#typeName() typeName} attribute.
     * @param typeName The value for typeName 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("typeName")
    @CanIgnoreReturnValue
    @Override
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link ZoneNumber ZoneNumber}.
     * @return An immutable instance of ZoneNumber
     * @throws IllegalStateException if any required attributes are missing
     */
    @Override
    public final ZoneNumber build() {
      checkRequiredAttributes();
      return new ZoneNumber(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean zoneNumberIsSet() {
      return (initBits & INIT_BIT_ZONE_NUMBER) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ZoneNumber is strict, attribute is already set: " + name);
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!zoneNumberIsSet()) {
        attributes.add("zoneNumber");
      }
      return "Cannot build ZoneNumber, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Builds instances of type {@code ZoneNumber}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumber", generator = "Immutables")
  public interface ZoneNumberBuildStage {

    /**
     * Sets the value for the {@link AbstractZoneNumber#zoneNumber() zoneNumber} attribute.
     * @param zoneNumber The value for zoneNumber 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal zoneNumber(int zoneNumber);
  }

  /**
   * Builds instances of type {@code ZoneNumber}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumber", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the optional value {@link AbstractZoneNumber#typeName() typeName} to typeName.
     * @param typeName The value for typeName
     * @return {@code this} builder for chained invocation
     */
    BuildFinal typeName(String typeName);

    /**
     * Builds a new {@link ZoneNumber ZoneNumber}.
     * @return An immutable instance of ZoneNumber
     * @throws IllegalStateException if any required attributes are missing
     */
    ZoneNumber build();
  }
}
