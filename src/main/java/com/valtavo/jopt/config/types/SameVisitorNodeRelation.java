package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractSameVisitorNodeRelation", generator = "Immutables")
public final class SameVisitorNodeRelation extends AbstractOptimizationConfig.AbstractSameVisitorNodeRelation {
  private final String typeName;

  private SameVisitorNodeRelation(SameVisitorNodeRelation.Builder builder) {
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private SameVisitorNodeRelation(String typeName) {
    this.typeName = typeName;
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
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractSameVisitorNodeRelation#typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final SameVisitorNodeRelation withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new SameVisitorNodeRelation(newValue);
  }

  /**
   * This instance is equal to all instances of {@code SameVisitorNodeRelation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof SameVisitorNodeRelation
        && equalTo(0, (SameVisitorNodeRelation) another);
  }

  private boolean equalTo(int synthetic, SameVisitorNodeRelation another) {
    return typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code SameVisitorNodeRelation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("SameVisitorNodeRelation")
        .omitNullValues()
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractSameVisitorNodeRelation", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractSameVisitorNodeRelation {
    @Nullable String typeName;
    boolean typeNameIsSet;

    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }

    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em> binding
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static SameVisitorNodeRelation fromJson(SameVisitorNodeRelation.Json json) {
    SameVisitorNodeRelation.Builder builder = SameVisitorNodeRelation.builder();
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractSameVisitorNodeRelation AbstractSameVisitorNodeRelation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable SameVisitorNodeRelation instance
   */
  static SameVisitorNodeRelation copyOf(AbstractOptimizationConfig.AbstractSameVisitorNodeRelation instance) {
    if (instance instanceof SameVisitorNodeRelation) {
      return (SameVisitorNodeRelation) instance;
    }
    return SameVisitorNodeRelation.builder()
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link SameVisitorNodeRelation SameVisitorNodeRelation}.
   * <pre>
   * SameVisitorNodeRelation.builder()
   *    .typeName(String) // {@link AbstractOptimizationConfig.AbstractSameVisitorNodeRelation#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new SameVisitorNodeRelation builder
   */
  public static SameVisitorNodeRelation.Builder builder() {
    return new SameVisitorNodeRelation.Builder();
  }

  /**
   * Builds instances of type {@link SameVisitorNodeRelation SameVisitorNodeRelation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractSameVisitorNodeRelation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    @Nullable private String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractSameVisitorNodeRelation#typeName() typeName} attribute.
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
     * Builds a new {@link SameVisitorNodeRelation SameVisitorNodeRelation}.
     * @return An immutable instance of SameVisitorNodeRelation
     */
    public final SameVisitorNodeRelation build() {
      return new SameVisitorNodeRelation(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of SameVisitorNodeRelation is strict, attribute is already set: ".concat(name));
    }
  }
}
