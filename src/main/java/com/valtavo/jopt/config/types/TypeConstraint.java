package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Var;
import java.util.List;
import java.util.Objects;
import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractTypeConstraint}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code TypeConstraint.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code TypeConstraint.of()}.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractTypeConstraint", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class TypeConstraint
    extends AbstractOptimizationConfig.AbstractTypeConstraint {
  private final ImmutableList<String> typeNames;
  private final String typeName;

  private TypeConstraint(Iterable<String> typeNames) {
    this.typeNames = ImmutableList.copyOf(typeNames);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private TypeConstraint(TypeConstraint.Builder builder) {
    this.typeNames = builder.typeNames.build();
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private TypeConstraint(ImmutableList<String> typeNames, String typeName) {
    this.typeNames = typeNames;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code typeNames} attribute
   */
  @JsonProperty("typeNames")
  @Override
  public ImmutableList<String> typeNames() {
    return typeNames;
  }

  /**
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TypeConstraint#typeNames() typeNames}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final TypeConstraint withTypeNames(String... elements) {
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return validate(new TypeConstraint(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link TypeConstraint#typeNames() typeNames}.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of typeNames elements to set
   * @return A modified copy of {@code this} object
   */
  public final TypeConstraint withTypeNames(Iterable<String> elements) {
    if (this.typeNames == elements) return this;
    ImmutableList<String> newValue = ImmutableList.copyOf(elements);
    return validate(new TypeConstraint(newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TypeConstraint#typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final TypeConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new TypeConstraint(this.typeNames, newValue));
  }

  /**
   * This instance is equal to all instances of {@code TypeConstraint} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TypeConstraint
        && equalTo(0, (TypeConstraint) another);
  }

  private boolean equalTo(int synthetic, TypeConstraint another) {
    return typeNames.equals(another.typeNames)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code typeNames}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    @Var int h = 5381;
    h += (h << 5) + typeNames.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TypeConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TypeConstraint")
        .omitNullValues()
        .add("typeNames", typeNames)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractTypeConstraint", generator = "Immutables")
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends AbstractOptimizationConfig.AbstractTypeConstraint {
    @Nullable List<String> typeNames = ImmutableList.of();
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("typeNames")
    public void setTypeNames(List<String> typeNames) {
      this.typeNames = typeNames;
    }
    @JsonProperty("typeName")
    public void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = null != typeName;
    }
    @Override
    public List<String> typeNames() { throw new UnsupportedOperationException(); }
    @Override
    public String typeName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static TypeConstraint fromJson(Json json) {
    TypeConstraint.Builder builder = TypeConstraint.builder();
    if (json.typeNames != null) {
      builder.addAllTypeNames(json.typeNames);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code TypeConstraint} instance.
   * @param typeNames The value for the {@code typeNames} attribute
   * @return An immutable TypeConstraint instance
   */
  public static TypeConstraint of(List<String> typeNames) {
    return of((Iterable<String>) typeNames);
  }

  /**
   * Construct a new immutable {@code TypeConstraint} instance.
   * @param typeNames The value for the {@code typeNames} attribute
   * @return An immutable TypeConstraint instance
   */
  public static TypeConstraint of(Iterable<String> typeNames) {
    return validate(new TypeConstraint(typeNames));
  }

  private static TypeConstraint validate(TypeConstraint instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractTypeConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TypeConstraint instance
   */
  static TypeConstraint copyOf(AbstractOptimizationConfig.AbstractTypeConstraint instance) {
    if (instance instanceof TypeConstraint) {
      return (TypeConstraint) instance;
    }
    return TypeConstraint.builder()
        .addAllTypeNames(instance.typeNames())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link TypeConstraint TypeConstraint}.
   * <pre>
   * TypeConstraint.builder()
   *    .addTypeNames|addAllTypeNames(String) // {@link TypeConstraint#typeNames() typeNames} elements
   *    .typeName(String) // optional {@link TypeConstraint#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new TypeConstraint builder
   */
  public static TypeConstraint.Builder builder() {
    return new TypeConstraint.Builder();
  }

  /**
   * Builds instances of type {@link TypeConstraint TypeConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractTypeConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long optBits;

    private final ImmutableList.Builder<String> typeNames = ImmutableList.builder();
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Adds one element to {@link TypeConstraint#typeNames() typeNames} list.
     * @param element A typeNames element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTypeNames(String element) {
      this.typeNames.add(element);
      return this;
    }

    /**
     * Adds elements to {@link TypeConstraint#typeNames() typeNames} list.
     * @param elements An array of typeNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addTypeNames(String... elements) {
      this.typeNames.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link TypeConstraint#typeNames() typeNames} list.
     * @param elements An iterable of typeNames elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder addAllTypeNames(Iterable<String> elements) {
      this.typeNames.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link TypeConstraint#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TypeConstraint#typeName() typeName}.</em>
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
     * Builds a new {@link TypeConstraint TypeConstraint}.
     * @return An immutable instance of TypeConstraint
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public TypeConstraint build() {
      return TypeConstraint.validate(new TypeConstraint(this));
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of TypeConstraint is strict, attribute is already set: ".concat(name));
    }
  }
}
