package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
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
 * An immutable implementation of {@link AbstractViolation}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code Violation.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
@Immutable
public final class Violation extends AbstractOptimizationConfig.AbstractViolation {
  private final String value;
  private final String desc;
  private final String category;
  private final String attribute;
  private final String subAttribute;
  private final int code;

  private Violation(
      String value,
      String desc,
      String category,
      String attribute,
      String subAttribute,
      int code) {
    this.value = Objects.requireNonNull(value, "value");
    this.desc = Objects.requireNonNull(desc, "desc");
    this.category = Objects.requireNonNull(category, "category");
    this.attribute = Objects.requireNonNull(attribute, "attribute");
    this.subAttribute = Objects.requireNonNull(subAttribute, "subAttribute");
    this.code = code;
  }

  private Violation(
      Violation original,
      String value,
      String desc,
      String category,
      String attribute,
      String subAttribute,
      int code) {
         super();
    this.value = value;
    this.desc = desc;
    this.category = category;
    this.attribute = attribute;
    this.subAttribute = subAttribute;
    this.code = code;
  }

  /**
   * @return The value of the {@code value} attribute
   */
  @JsonProperty("value")
  @Override
  public final String value() {
    return value;
  }

  /**
   * @return The value of the {@code desc} attribute
   */
  @JsonProperty("desc")
  @Override
  public final String desc() {
    return desc;
  }

  /**
   * @return The value of the {@code category} attribute
   */
  @JsonProperty("category")
  @Override
  public final String category() {
    return category;
  }

  /**
   * @return The value of the {@code attribute} attribute
   */
  @JsonProperty("attribute")
  @Override
  public final String attribute() {
    return attribute;
  }

  /**
   * @return The value of the {@code subAttribute} attribute
   */
  @JsonProperty("subAttribute")
  @Override
  public final String subAttribute() {
    return subAttribute;
  }

  /**
   * @return The value of the {@code code} attribute
   */
  @JsonProperty("code")
  @Override
  public final int code() {
    return code;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractViolation#value() value} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for value
   * @return A modified copy of the {@code this} object
   */
  public final Violation withValue(String value) {
    String newValue = Objects.requireNonNull(value, "value");
    if (this.value.equals(newValue)) return this;
    return new Violation(this, newValue, this.desc, this.category, this.attribute, this.subAttribute, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractViolation#desc() desc} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for desc
   * @return A modified copy of the {@code this} object
   */
  public final Violation withDesc(String value) {
    String newValue = Objects.requireNonNull(value, "desc");
    if (this.desc.equals(newValue)) return this;
    return new Violation(this, this.value, newValue, this.category, this.attribute, this.subAttribute, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractViolation#category() category} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for category
   * @return A modified copy of the {@code this} object
   */
  public final Violation withCategory(String value) {
    String newValue = Objects.requireNonNull(value, "category");
    if (this.category.equals(newValue)) return this;
    return new Violation(this, this.value, this.desc, newValue, this.attribute, this.subAttribute, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractViolation#attribute() attribute} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for attribute
   * @return A modified copy of the {@code this} object
   */
  public final Violation withAttribute(String value) {
    String newValue = Objects.requireNonNull(value, "attribute");
    if (this.attribute.equals(newValue)) return this;
    return new Violation(this, this.value, this.desc, this.category, newValue, this.subAttribute, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractViolation#subAttribute() subAttribute} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for subAttribute
   * @return A modified copy of the {@code this} object
   */
  public final Violation withSubAttribute(String value) {
    String newValue = Objects.requireNonNull(value, "subAttribute");
    if (this.subAttribute.equals(newValue)) return this;
    return new Violation(this, this.value, this.desc, this.category, this.attribute, newValue, this.code);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractViolation#code() code} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for code
   * @return A modified copy of the {@code this} object
   */
  public final Violation withCode(int value) {
    if (this.code == value) return this;
    return new Violation(this, this.value, this.desc, this.category, this.attribute, this.subAttribute, value);
  }

  /**
   * This instance is equal to all instances of {@code Violation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof Violation
        && equalTo(0, (Violation) another);
  }

  private boolean equalTo(int synthetic, Violation another) {
    return value.equals(another.value)
        && desc.equals(another.desc)
        && category.equals(another.category)
        && attribute.equals(another.attribute)
        && subAttribute.equals(another.subAttribute)
        && code == another.code;
  }

  /**
   * Computes a hash code from attributes: {@code value}, {@code desc}, {@code category}, {@code attribute}, {@code subAttribute}, {@code code}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
        h += (h << 5) + value.hashCode();
        h += (h << 5) + desc.hashCode();
        h += (h << 5) + category.hashCode();
        h += (h << 5) + attribute.hashCode();
        h += (h << 5) + subAttribute.hashCode();
        h += (h << 5) + code;
    return h;
  }

  /**
   * Prints the immutable value {@code Violation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("Violation")
        .omitNullValues()
        .add("value", value)
        .add("desc", desc)
        .add("category", category)
        .add("attribute", attribute)
        .add("subAttribute", subAttribute)
        .add("code", code)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractViolation {
    @Nullable String value;
    @Nullable String desc;
    @Nullable String category;
    @Nullable String attribute;
    @Nullable String subAttribute;
    int code;
    boolean codeIsSet;
    @JsonProperty("value")
    public final void setValue(String value) {
      this.value = value;
    }
    @JsonProperty("desc")
    public final void setDesc(String desc) {
      this.desc = desc;
    }
    @JsonProperty("category")
    public final void setCategory(String category) {
      this.category = category;
    }
    @JsonProperty("attribute")
    public final void setAttribute(String attribute) {
      this.attribute = attribute;
    }
    @JsonProperty("subAttribute")
    public final void setSubAttribute(String subAttribute) {
      this.subAttribute = subAttribute;
    }
    @JsonProperty("code")
    public final void setCode(int code) {
      this.code = code;
      this.codeIsSet = true;
    }
    @Override
    public final String value() { throw new UnsupportedOperationException(); }
    @Override
    public final String desc() { throw new UnsupportedOperationException(); }
    @Override
    public final String category() { throw new UnsupportedOperationException(); }
    @Override
    public final String attribute() { throw new UnsupportedOperationException(); }
    @Override
    public final String subAttribute() { throw new UnsupportedOperationException(); }
    @Override
    public final int code() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static Violation fromJson(Json json) {
    Builder builder = (Builder) builder();
    if (json.value != null) {
      builder.value(json.value);
    }
    if (json.desc != null) {
      builder.desc(json.desc);
    }
    if (json.category != null) {
      builder.category(json.category);
    }
    if (json.attribute != null) {
      builder.attribute(json.attribute);
    }
    if (json.subAttribute != null) {
      builder.subAttribute(json.subAttribute);
    }
    if (json.codeIsSet) {
      builder.code(json.code);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code Violation} instance.
   * @param value The value for the {@code value} attribute
   * @param desc The value for the {@code desc} attribute
   * @param category The value for the {@code category} attribute
   * @param attribute The value for the {@code attribute} attribute
   * @param subAttribute The value for the {@code subAttribute} attribute
   * @param code The value for the {@code code} attribute
   * @return An immutable Violation instance
   */
  public static Violation of(
      String value,
      String desc,
      String category,
      String attribute,
      String subAttribute,
      int code) {
    return new Violation(value, desc, category, attribute, subAttribute, code);
  }

  /**
   * Creates an immutable copy of a {@link AbstractViolation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Violation instance
   */
  static Violation copyOf(AbstractOptimizationConfig.AbstractViolation instance) {
    if (instance instanceof Violation) {
      return (Violation) instance;
    }
    return Violation.builder()
        .value(instance.value())
        .desc(instance.desc())
        .category(instance.category())
        .attribute(instance.attribute())
        .subAttribute(instance.subAttribute())
        .code(instance.code())
        .build();
  }

  /**
   * Creates a builder for {@link Violation Violation}.
   * <pre>
   * Violation.builder()
   *    .value(String) // required {@link AbstractViolation#value() value}
   *    .desc(String) // required {@link AbstractViolation#desc() desc}
   *    .category(String) // required {@link AbstractViolation#category() category}
   *    .attribute(String) // required {@link AbstractViolation#attribute() attribute}
   *    .subAttribute(String) // required {@link AbstractViolation#subAttribute() subAttribute}
   *    .code(int) // required {@link AbstractViolation#code() code}
   *    .build();
   * </pre>
   * @return A new Violation builder
   */
  public static ValueBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link Violation Violation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ValueBuildStage, DescBuildStage, CategoryBuildStage, AttributeBuildStage, SubAttributeBuildStage, CodeBuildStage, BuildFinal {
    private static final long INIT_BIT_VALUE = 0x1L;
    private static final long INIT_BIT_DESC = 0x2L;
    private static final long INIT_BIT_CATEGORY = 0x4L;
    private static final long INIT_BIT_ATTRIBUTE = 0x8L;
    private static final long INIT_BIT_SUB_ATTRIBUTE = 0x10L;
    private static final long INIT_BIT_CODE = 0x20L;
    private long initBits = 0x3fL;

    private @Nullable String value;
    private @Nullable String desc;
    private @Nullable String category;
    private @Nullable String attribute;
    private @Nullable String subAttribute;
    private int code;

    private Builder() {
    }

    /**
     * Sets the value for the {@link AbstractViolation#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("value")
    @CanIgnoreReturnValue
    @Override
    public final Builder value(String value) {
      checkNotIsSet(valueIsSet(), "value");
      this.value = Objects.requireNonNull(value, "value");
      initBits &= ~INIT_BIT_VALUE;
      return this;
    }

    /**
     * Sets the value for the {@link AbstractViolation#desc() desc} attribute.
     * @param desc The value for desc 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("desc")
    @CanIgnoreReturnValue
    @Override
    public final Builder desc(String desc) {
      checkNotIsSet(descIsSet(), "desc");
      this.desc = Objects.requireNonNull(desc, "desc");
      initBits &= ~INIT_BIT_DESC;
      return this;
    }

    /**
     * Sets the value for the {@link AbstractViolation#category() category} attribute.
     * @param category The value for category 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("category")
    @CanIgnoreReturnValue
    @Override
    public final Builder category(String category) {
      checkNotIsSet(categoryIsSet(), "category");
      this.category = Objects.requireNonNull(category, "category");
      initBits &= ~INIT_BIT_CATEGORY;
      return this;
    }

    /**
     * Sets the value for the {@link AbstractViolation#attribute() attribute} attribute.
     * @param attribute The value for attribute 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("attribute")
    @CanIgnoreReturnValue
    @Override
    public final Builder attribute(String attribute) {
      checkNotIsSet(attributeIsSet(), "attribute");
      this.attribute = Objects.requireNonNull(attribute, "attribute");
      initBits &= ~INIT_BIT_ATTRIBUTE;
      return this;
    }

    /**
     * Sets the value for the {@link AbstractViolation#subAttribute() subAttribute} attribute.
     * @param subAttribute The value for subAttribute 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("subAttribute")
    @CanIgnoreReturnValue
    @Override
    public final Builder subAttribute(String subAttribute) {
      checkNotIsSet(subAttributeIsSet(), "subAttribute");
      this.subAttribute = Objects.requireNonNull(subAttribute, "subAttribute");
      initBits &= ~INIT_BIT_SUB_ATTRIBUTE;
      return this;
    }

    /**
     * Sets the value for the {@link AbstractViolation#code() code} attribute.
     * @param code The value for code 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("code")
    @CanIgnoreReturnValue
    @Override
    public final Builder code(int code) {
      checkNotIsSet(codeIsSet(), "code");
      this.code = code;
      initBits &= ~INIT_BIT_CODE;
      return this;
    }

    /**
     * Builds a new {@link Violation Violation}.
     * @return An immutable instance of Violation
     * @throws IllegalStateException if any required attributes are missing
     */
    @Override
    public final Violation build() {
      checkRequiredAttributes();
      return new Violation(null, value, desc, category, attribute, subAttribute, code);
    }

    private boolean valueIsSet() {
      return (initBits & INIT_BIT_VALUE) == 0;
    }

    private boolean descIsSet() {
      return (initBits & INIT_BIT_DESC) == 0;
    }

    private boolean categoryIsSet() {
      return (initBits & INIT_BIT_CATEGORY) == 0;
    }

    private boolean attributeIsSet() {
      return (initBits & INIT_BIT_ATTRIBUTE) == 0;
    }

    private boolean subAttributeIsSet() {
      return (initBits & INIT_BIT_SUB_ATTRIBUTE) == 0;
    }

    private boolean codeIsSet() {
      return (initBits & INIT_BIT_CODE) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of Violation is strict, attribute is already set: " + name);
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!valueIsSet()) {
        attributes.add("value");
      }
      if (!descIsSet()) {
        attributes.add("desc");
      }
      if (!categoryIsSet()) {
        attributes.add("category");
      }
      if (!attributeIsSet()) {
        attributes.add("attribute");
      }
      if (!subAttributeIsSet()) {
        attributes.add("subAttribute");
      }
      if (!codeIsSet()) {
        attributes.add("code");
      }
      return "Cannot build Violation, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface ValueBuildStage {

    /**
     * Sets the value for the {@link AbstractViolation#value() value} attribute.
     * @param value The value for value 
     * @return {@code this} builder for use in a chained invocation
     */
    DescBuildStage value(String value);
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface DescBuildStage {

    /**
     * Sets the value for the {@link AbstractViolation#desc() desc} attribute.
     * @param desc The value for desc 
     * @return {@code this} builder for use in a chained invocation
     */
    CategoryBuildStage desc(String desc);
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface CategoryBuildStage {

    /**
     * Sets the value for the {@link AbstractViolation#category() category} attribute.
     * @param category The value for category 
     * @return {@code this} builder for use in a chained invocation
     */
    AttributeBuildStage category(String category);
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface AttributeBuildStage {

    /**
     * Sets the value for the {@link AbstractViolation#attribute() attribute} attribute.
     * @param attribute The value for attribute 
     * @return {@code this} builder for use in a chained invocation
     */
    SubAttributeBuildStage attribute(String attribute);
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface SubAttributeBuildStage {

    /**
     * Sets the value for the {@link AbstractViolation#subAttribute() subAttribute} attribute.
     * @param subAttribute The value for subAttribute 
     * @return {@code this} builder for use in a chained invocation
     */
    CodeBuildStage subAttribute(String subAttribute);
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface CodeBuildStage {

    /**
     * Sets the value for the {@link AbstractViolation#code() code} attribute.
     * @param code The value for code 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal code(int code);
  }

  /**
   * Builds instances of type {@code Violation}.
   * These stages are chained in order of their declaration.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractViolation", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Builds a new {@link Violation Violation}.
     * @return An immutable instance of Violation
     * @throws IllegalStateException if any required attributes are missing
     */
    Violation build();
  }
}
