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
@Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class TypeWithExpertiseQualification
    extends AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification {
  private final ImmutableList<TypeWithExpertise> typesWithExpertise;
  private final String typeName;

  private TypeWithExpertiseQualification(Iterable<? extends TypeWithExpertise> typesWithExpertise) {
    this.typesWithExpertise = ImmutableList.copyOf(typesWithExpertise);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private TypeWithExpertiseQualification(Builder builder) {
    this.typesWithExpertise = builder.typesWithExpertise.build();
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private TypeWithExpertiseQualification(ImmutableList<TypeWithExpertise> typesWithExpertise, String typeName) {
    this.typesWithExpertise = typesWithExpertise;
    this.typeName = typeName;
  }

  /**
   * The list of {@link TypeWithExpertise} objects.
   * @return a list of TypeWithExpertise objects
   */
  @JsonProperty("typesWithExpertise")
  @Override
  public final ImmutableList<TypeWithExpertise> typesWithExpertise() {
    return typesWithExpertise;
  }

  /**
   * The type name.
   * @return the type name
   */
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typesWithExpertise() typesWithExpertise} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final TypeWithExpertiseQualification withTypesWithExpertise(TypeWithExpertise... elements) {
    ImmutableList<TypeWithExpertise> newValue = ImmutableList.copyOf(elements);
    return validate(new TypeWithExpertiseQualification(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typesWithExpertise() typesWithExpertise} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of typesWithExpertise elements to set
   * @return A modified copy of {@code this} object
   */
  public final TypeWithExpertiseQualification withTypesWithExpertise(Iterable<? extends TypeWithExpertise> elements) {
    if (this.typesWithExpertise == elements) return this;
    ImmutableList<TypeWithExpertise> newValue = ImmutableList.copyOf(elements);
    return validate(new TypeWithExpertiseQualification(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a <i>value</i> for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typeName() typeName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of {@code this} object
   */
  public final TypeWithExpertiseQualification withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new TypeWithExpertiseQualification(this.typesWithExpertise, newValue));
  }

  /**
   * This instance is equal to all instances of {@code TypeWithExpertiseQualification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TypeWithExpertiseQualification
        && equalTo(0, (TypeWithExpertiseQualification) another);
  }

  private boolean equalTo(int synthetic, TypeWithExpertiseQualification another) {
    return typesWithExpertise.equals(another.typesWithExpertise)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code typesWithExpertise}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + typesWithExpertise.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TypeWithExpertiseQualification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("TypeWithExpertiseQualification")
        .omitNullValues()
        .add("typesWithExpertise", typesWithExpertise)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code TypeWithExpertiseQualification} instance.
   * @param typesWithExpertise The value for the {@code typesWithExpertise} attribute
   * @return An immutable TypeWithExpertiseQualification instance
   */
  public static TypeWithExpertiseQualification of(List<TypeWithExpertise> typesWithExpertise) {
    return of((Iterable<? extends TypeWithExpertise>) typesWithExpertise);
  }

  /**
   * Construct a new immutable {@code TypeWithExpertiseQualification} instance.
   * @param typesWithExpertise The value for the {@code typesWithExpertise} attribute
   * @return An immutable TypeWithExpertiseQualification instance
   */
  public static TypeWithExpertiseQualification of(Iterable<? extends TypeWithExpertise> typesWithExpertise) {
    return validate(new TypeWithExpertiseQualification(typesWithExpertise));
  }

  private static TypeWithExpertiseQualification validate(TypeWithExpertiseQualification instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TypeWithExpertiseQualification instance
   */
  static TypeWithExpertiseQualification copyOf(AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification instance) {
    if (instance instanceof TypeWithExpertiseQualification) {
      return (TypeWithExpertiseQualification) instance;
    }
    return TypeWithExpertiseQualification.builder()
        .addAllTypesWithExpertise(instance.typesWithExpertise())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link TypeWithExpertiseQualification TypeWithExpertiseQualification}.
   * <pre>
   * TypeWithExpertiseQualification.builder()
   *    .addTypesWithExpertise|addAllTypesWithExpertise(com.valtavo.jopt.config.types.TypeWithExpertise) // {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typesWithExpertise() typesWithExpertise} elements
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new TypeWithExpertiseQualification builder
   */
  public static TypeWithExpertiseQualification.Builder builder() {
    return new TypeWithExpertiseQualification.Builder();
  }

  /**
   * Builds instances of type {@link TypeWithExpertiseQualification TypeWithExpertiseQualification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    private final ImmutableList.Builder<TypeWithExpertise> typesWithExpertise = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typesWithExpertise() typesWithExpertise} list.
     * @param element A typesWithExpertise element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTypesWithExpertise(TypeWithExpertise element) {
      this.typesWithExpertise.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typesWithExpertise() typesWithExpertise} list.
     * @param elements An array of typesWithExpertise elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTypesWithExpertise(TypeWithExpertise... elements) {
      this.typesWithExpertise.add(elements);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typesWithExpertise() typesWithExpertise} list.
     * @param elements An iterable of typesWithExpertise elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllTypesWithExpertise(Iterable<? extends TypeWithExpertise> elements) {
      this.typesWithExpertise.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification#typeName() typeName} attribute.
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
     * Builds a new {@link TypeWithExpertiseQualification TypeWithExpertiseQualification}.
     * @return An immutable instance of TypeWithExpertiseQualification
     */
    public final TypeWithExpertiseQualification build() {
      return TypeWithExpertiseQualification.validate(new TypeWithExpertiseQualification(this));
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of TypeWithExpertiseQualification is strict, attribute is already set: ".concat(name));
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
  @Generated(from = "AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractTypeWithExpertiseQualification {
    @Nullable List<TypeWithExpertise> typesWithExpertise = ImmutableList.of();
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("typesWithExpertise")
    public final void setTypesWithExpertise(List<TypeWithExpertise> typesWithExpertise) {
      this.typesWithExpertise = typesWithExpertise;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final List<TypeWithExpertise> typesWithExpertise() { throw new UnsupportedOperationException(); }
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
  static TypeWithExpertiseQualification fromJson(Json json) {
    Builder builder = TypeWithExpertiseQualification.builder();
    if (json.typesWithExpertise != null) {
      builder.addAllTypesWithExpertise(json.typesWithExpertise);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }
}
