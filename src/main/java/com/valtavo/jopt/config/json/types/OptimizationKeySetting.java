package com.valtavo.jopt.config.json.types;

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

@Generated(from = "AbstractJSONConfig.AbstractOptimizationKeySetting", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OptimizationKeySetting
    extends AbstractJSONConfig.AbstractOptimizationKeySetting
{
private final String jsonLicense;

private OptimizationKeySetting(String jsonLicense) {
    this.jsonLicense = Objects.requireNonNull(jsonLicense, "jsonLicense");
}

private OptimizationKeySetting(OptimizationKeySetting original, String jsonLicense) {
    this.jsonLicense = jsonLicense;
}

/**
 * @return The value of the {@code jsonLicense} attribute
 */
@JsonProperty("jsonLicense")
@Override
public final String jsonLicense() {
    return jsonLicense;
}

/**
 * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractOptimizationKeySetting#jsonLicense() jsonLicense} attribute.
 * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
 * @param value A new value for jsonLicense
 * @return A modified copy of the {@code this} object
 */
public final OptimizationKeySetting withJsonLicense(String value) {
    String newValue = Objects.requireNonNull(value, "jsonLicense");
    if (this.jsonLicense.equals(newValue)) return this;
    return new OptimizationKeySetting(this, newValue);
}

/**
 * This instance is equal to all instances of {@code OptimizationKeySetting} that have equal attribute values.
 * @return {@code true} if {@code this} is equal to {@code another} instance
 */
@Override
public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OptimizationKeySetting
        && equalTo(0, (OptimizationKeySetting) another);
}

private boolean equalTo(int synthetic, OptimizationKeySetting another) {
    return jsonLicense.equals(another.jsonLicense);
}

/**
 * Computes a hash code from attributes: {@code jsonLicense}.
 * @return hashCode value
 */
@Override
public final int hashCode() {
    int h = 5381;
    h += (h << 5) + jsonLicense.hashCode();
    return h;
}

/**
 * Prints the immutable value {@code OptimizationKeySetting} with attribute values.
 * @return A string representation of the value
 */
@Override
public final String toString() {
    return MoreObjects.toStringHelper("OptimizationKeySetting")
        .omitNullValues()
        .add("jsonLicense", jsonLicense)
        .toString();
}

/**
 * Construct a new immutable {@code OptimizationKeySetting} instance.
 * @param jsonLicense The value for the {@code jsonLicense} attribute
 * @return An immutable OptimizationKeySetting instance
 */
public static OptimizationKeySetting of(String jsonLicense) {
    return new OptimizationKeySetting(jsonLicense);
}

/**
 * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractOptimizationKeySetting} value.
 * Uses accessors to get values to initialize the new immutable instance.
 * If an instance is already immutable, it is returned as is.
 * @param instance The instance to copy
 * @return A copied immutable OptimizationKeySetting instance
 */
static OptimizationKeySetting copyOf(AbstractJSONConfig.AbstractOptimizationKeySetting instance) {
    if (instance instanceof OptimizationKeySetting) {
        return (OptimizationKeySetting) instance;
    }
    return OptimizationKeySetting.builder()
        .jsonLicense(instance.jsonLicense())
        .build();
}

/**
 * Creates a builder for {@link OptimizationKeySetting OptimizationKeySetting}.
 * @return A new OptimizationKeySetting builder
 */
public static OptimizationKeySetting.JsonLicenseBuildStage builder() {
    return new OptimizationKeySetting.Builder();
}

/**
 * Final stage of the staged builder, once all required attributes are set.
 */
@Generated(from = "AbstractJSONConfig.AbstractOptimizationKeySetting", generator = "Immutables")
public interface BuildFinal {
  OptimizationKeySetting build();
}

/**
 * Builder stage that requires the {@code jsonLicense} attribute.
 */
@Generated(from = "AbstractJSONConfig.AbstractOptimizationKeySetting", generator = "Immutables")
public interface JsonLicenseBuildStage {
  BuildFinal jsonLicense(String jsonLicense);
}

/**
 * Builds instances of type {@link OptimizationKeySetting OptimizationKeySetting}.
 * Initialize attributes and then invoke the {@link #build()} method to create an
 * immutable instance.
 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 */
@Generated(from = "AbstractJSONConfig.AbstractOptimizationKeySetting", generator = "Immutables")
@NotThreadSafe
public static final class Builder implements BuildFinal, JsonLicenseBuildStage {
  private static final long INIT_BIT_JSON_LICENSE = 0x1L;
  private long initBits = 0x1L;

  private @Nullable String jsonLicense;

  private Builder() {
  }

  /**
   * Initializes the value for the {@link AbstractJSONConfig.AbstractOptimizationKeySetting#jsonLicense() jsonLicense} attribute.
   * @param jsonLicense The value for jsonLicense 
   */
  @Override
  @JsonProperty("jsonLicense")
  @CanIgnoreReturnValue
  public final Builder jsonLicense(String jsonLicense) {
    checkNotIsSet(jsonLicenseIsSet(), "jsonLicense");
    this.jsonLicense = Objects.requireNonNull(jsonLicense, "jsonLicense");
    initBits &= ~INIT_BIT_JSON_LICENSE;
    return this;
  }

  /**
   * Builds a new {@link OptimizationKeySetting OptimizationKeySetting}.
   * @return An immutable instance of OptimizationKeySetting
   * @throws java.lang.IllegalStateException if any required attributes are missing
   */
  @Override
  public final OptimizationKeySetting build() {
    checkRequiredAttributes();
    return new OptimizationKeySetting(null, jsonLicense);
  }

  private boolean jsonLicenseIsSet() {
    return (initBits & INIT_BIT_JSON_LICENSE) == 0;
  }

  private static void checkNotIsSet(boolean isSet, String name) {
    if (isSet) throw new IllegalStateException("Builder of OptimizationKeySetting is strict, attribute is already set: ".concat(name));
  }

  private void checkRequiredAttributes() {
    if (initBits != 0) {
      throw new IllegalStateException(formatRequiredAttributesMessage());
    }
  }

  private String formatRequiredAttributesMessage() {
    List<String> attributes = new ArrayList<>();
    if (!jsonLicenseIsSet()) attributes.add("jsonLicense");
    return "Cannot build OptimizationKeySetting, some of required attributes are not set " + attributes;
  }
}

/**
 * Creates an immutable instance from its JSON-bound form.
 * @param json The JSON-bound data
 * @return An immutable OptimizationKeySetting instance
 */
@Deprecated
@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
static OptimizationKeySetting fromJson(Json json) {
  OptimizationKeySetting.Builder builder = (OptimizationKeySetting.Builder) OptimizationKeySetting.builder();
  if (json.jsonLicense != null) {
    builder.jsonLicense(json.jsonLicense);
  }
  return builder.build();
}

/**
 * Utility type used to correctly read immutable object from JSON representation.
 * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
 */
@Deprecated
@Generated(from = "AbstractJSONConfig.AbstractOptimizationKeySetting", generator = "Immutables")
@JsonDeserialize
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends AbstractJSONConfig.AbstractOptimizationKeySetting {
  @Nullable String jsonLicense;
  @JsonProperty("jsonLicense")
  public final void setJsonLicense(String jsonLicense) {
    this.jsonLicense = jsonLicense;
  }
  @Override
  public final String jsonLicense() { throw new UnsupportedOperationException(); } // signal this should not be called
}
}
