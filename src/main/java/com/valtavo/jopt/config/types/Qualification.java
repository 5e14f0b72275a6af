package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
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
 * A qualification, described by its {@link QualificationType}.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractQualification", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class Qualification extends AbstractOptimizationConfig.AbstractQualification {
  private final QualificationType type;

  private Qualification(QualificationType type) {
    this.type = Objects.requireNonNull(type, "type");
  }

  private Qualification(Qualification original, QualificationType type) {
    this.type = type;
  }

  /**
   * The type of the qualification
   * @return The value of the {@code type} attribute
   */
  @Override
  @JsonProperty("type")
  public final QualificationType type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractQualification#type() type} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final Qualification withType(QualificationType value) {
    if (this.type == value) return this;
    QualificationType newValue = Objects.requireNonNull(value, "type");
    return new Qualification(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code Qualification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof Qualification
        && equalTo(0, (Qualification) another);
  }

  private boolean equalTo(int synthetic, Qualification another) {
    return type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code type}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code Qualification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("Qualification")
        .omitNullValues()
        .add("type", type)
        .toString();
  }

  /**
   * Construct a new immutable {@code Qualification} instance.
   * @param type The value for the {@code type} attribute
   * @return An immutable Qualification instance
   */
  public static Qualification of(QualificationType type) {
    return new Qualification(type);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractQualification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable Qualification instance
   */
  static Qualification copyOf(AbstractOptimizationConfig.AbstractQualification instance) {
    if (instance instanceof Qualification) {
      return (Qualification) instance;
    }
    return Qualification.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link Qualification Qualification}.
   * <pre>
   * Qualification.builder()
   *    .type(com.valtavo.jopt.config.types.QualificationType) // required {@link AbstractOptimizationConfig.AbstractQualification#type() type}
   *    .build();
   * </pre>
   * @return A new Qualification builder
   */
  public static Qualification.Builder builder() {
    return new Qualification.Builder();
  }

  /**
   * Builds instances of type {@link Qualification Qualification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractQualification", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_TYPE = 0x1L;
    private long initBits = 0x1L;

    private @Nullable QualificationType type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code Qualification} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(Qualification instance) {
      return from((AbstractOptimizationConfig.AbstractQualification) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractQualification instance) {
      Objects.requireNonNull(instance, "instance");
      type(instance.type());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractQualification#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("type")
    @CanIgnoreReturnValue
    public final Builder type(QualificationType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link Qualification Qualification}.
     * @return An immutable instance of Qualification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final Qualification build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new Qualification(null, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build Qualification, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Value type to represent a Qualification
   */
  @Deprecated
  @Generated(from = "AbstractOptimizationConfig.AbstractQualification", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends AbstractOptimizationConfig.AbstractQualification {
    @Nullable QualificationType type;
    /**
     * The type of the qualification
     */
    @JsonProperty("type")
    public final void setType(QualificationType type) {
      this.type = type;
    }

    @Override
    public final QualificationType type() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static Qualification fromJson(Json json) {
    Qualification.Builder builder = Qualification.builder();
    if (json.type != null) {
      builder.type(json.type);
    }
    return builder.build();
  }
}
