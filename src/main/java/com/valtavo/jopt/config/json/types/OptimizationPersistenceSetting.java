package com.valtavo.jopt.config.json.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractJSONConfig.AbstractOptimizationPersistenceSetting", generator = "Immutables")
@SuppressWarnings({ "all" })
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OptimizationPersistenceSetting
    extends AbstractJSONConfig.AbstractOptimizationPersistenceSetting
{
private final @Nullable MongoOptimizationPersistenceSetting mongoSettings;

private OptimizationPersistenceSetting(Optional<? extends MongoOptimizationPersistenceSetting> mongoSettings) {
    this.mongoSettings = mongoSettings.orElse(null);
}

private OptimizationPersistenceSetting(OptimizationPersistenceSetting original, @Nullable MongoOptimizationPersistenceSetting mongoSettings) {
    this.mongoSettings = mongoSettings;
}

/**
 * Settings if the optimzation results should be persisted in a MongoDB.
 * @return The value of the {@code mongoSettings} attribute
 */
@JsonProperty("mongoSettings")
@Override
public final Optional<MongoOptimizationPersistenceSetting> mongoSettings() {
    return Optional.ofNullable(mongoSettings);
}

/**
 * Copy the current immutable object by setting a present value for the optional {@link AbstractJSONConfig.AbstractOptimizationPersistenceSetting#mongoSettings() mongoSettings} attribute.
 * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
 * @param value A new value for mongoSettings
 * @return A modified copy of {@code this} object
 */
public final OptimizationPersistenceSetting withMongoSettings(MongoOptimizationPersistenceSetting value) {
    @Nullable MongoOptimizationPersistenceSetting newValue = Objects.requireNonNull(value, "mongoSettings");
    if (this.mongoSettings == newValue) return this;
    return new OptimizationPersistenceSetting(this, newValue);
}

/**
 * Copy the current immutable object by setting an optional value for the {@link AbstractJSONConfig.AbstractOptimizationPersistenceSetting#mongoSettings() mongoSettings} attribute.
 * A shallow reference equality check is used on unboxed value of the optional value to prevent copying of the same value by returning {@code this}.
 * @param optional A value for mongoSettings
 * @return A modified copy of {@code this} object
 */
public final OptimizationPersistenceSetting withMongoSettings(Optional<? extends MongoOptimizationPersistenceSetting> optional) {
    @Nullable MongoOptimizationPersistenceSetting value = optional.orElse(null);
    if (this.mongoSettings == value) return this;
    return new OptimizationPersistenceSetting(this, value);
}

/**
 * This instance is equal to all instances of {@code OptimizationPersistenceSetting} that have equal attribute values.
 * @return {@code true} if {@code this} is equal to {@code another} instance
 */
@Override
public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OptimizationPersistenceSetting
        && equalTo(0, (OptimizationPersistenceSetting) another);
}

private boolean equalTo(int synthetic, OptimizationPersistenceSetting another) {
    return Objects.equals(mongoSettings, another.mongoSettings);
}

/**
 * Computes a hash code from attributes: {@code mongoSettings}.
 * @return hashCode value
 */
@Override
public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(mongoSettings);
    return h;
}

/**
 * Prints the immutable value {@code OptimizationPersistenceSetting} with attribute values.
 * @return A string representation of the value
 */
@Override
public final String toString() {
    return MoreObjects.toStringHelper("OptimizationPersistenceSetting")
        .omitNullValues()
        .add("mongoSettings", mongoSettings)
        .toString();
}

/**
 * Construct a new immutable {@code OptimizationPersistenceSetting} instance.
 * @param mongoSettings The value for the {@code mongoSettings} attribute
 * @return An immutable OptimizationPersistenceSetting instance
 */
public static OptimizationPersistenceSetting of(Optional<? extends MongoOptimizationPersistenceSetting> mongoSettings) {
    return new OptimizationPersistenceSetting(mongoSettings);
}

/**
 * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractOptimizationPersistenceSetting} value.
 * Uses accessors to get values to initialize the new immutable instance.
 * If an instance is already immutable, it is returned as is.
 * @param instance The instance to copy
 * @return A copied immutable OptimizationPersistenceSetting instance
 */
static OptimizationPersistenceSetting copyOf(AbstractJSONConfig.AbstractOptimizationPersistenceSetting instance) {
    if (instance instanceof OptimizationPersistenceSetting) {
        return (OptimizationPersistenceSetting) instance;
    }
    return OptimizationPersistenceSetting.builder()
        .mongoSettings(instance.mongoSettings())
        .build();
}

/**
 * Creates a builder for {@link OptimizationPersistenceSetting OptimizationPersistenceSetting}.
 * <pre>
 * OptimizationPersistenceSetting.builder()
 *    .mongoSettings(com.valtavo.jopt.config.json.types.MongoOptimizationPersistenceSetting) // optional {@link AbstractJSONConfig.AbstractOptimizationPersistenceSetting#mongoSettings() mongoSettings}
 *    .build();
 * </pre>
 * @return A new OptimizationPersistenceSetting builder
 */
public static OptimizationPersistenceSetting.Builder builder() {
    return new OptimizationPersistenceSetting.Builder();
}

/**
 * Builds instances of type {@link OptimizationPersistenceSetting OptimizationPersistenceSetting}.
 * Initialize attributes and then invoke the {@link #build()} method to create an
 * immutable instance.
 * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
 * but instead used immediately to create instances.</em>
 */
@Generated(from = "AbstractJSONConfig.AbstractOptimizationPersistenceSetting", generator = "Immutables")
@NotThreadSafe
public static final class Builder {
  private static final long OPT_BIT_MONGO_SETTINGS = 0x1L;
  private long optBits;

  private @Nullable MongoOptimizationPersistenceSetting mongoSettings;

  private Builder() {
  }

  /**
   * Initializes the optional value {@link AbstractJSONConfig.AbstractOptimizationPersistenceSetting#mongoSettings() mongoSettings} to mongoSettings.
   * @param mongoSettings The value for mongoSettings
   * @return {@code this} builder for use in a chained invocation
   */
  @CanIgnoreReturnValue
  public final Builder mongoSettings(MongoOptimizationPersistenceSetting mongoSettings) {
    checkNotIsSet(mongoSettingsIsSet(), "mongoSettings");
    this.mongoSettings = Objects.requireNonNull(mongoSettings, "mongoSettings");
    optBits |= OPT_BIT_MONGO_SETTINGS;
    return this;
  }

  /**
   * Initializes the optional value {@link AbstractJSONConfig.AbstractOptimizationPersistenceSetting#mongoSettings() mongoSettings} to mongoSettings.
   * @param mongoSettings The value for mongoSettings
   * @return {@code this} builder for use in a chained invocation
   */
  @JsonProperty("mongoSettings")
  @CanIgnoreReturnValue
  public final Builder mongoSettings(Optional<? extends MongoOptimizationPersistenceSetting> mongoSettings) {
    checkNotIsSet(mongoSettingsIsSet(), "mongoSettings");
    this.mongoSettings = mongoSettings.orElse(null);
    optBits |= OPT_BIT_MONGO_SETTINGS;
    return this;
  }

  /**
   * Builds a new {@link OptimizationPersistenceSetting OptimizationPersistenceSetting}.
   * @return An immutable instance of OptimizationPersistenceSetting
   */
  public final OptimizationPersistenceSetting build() {
    return new OptimizationPersistenceSetting(null, mongoSettings);
  }

  private boolean mongoSettingsIsSet() {
    return (optBits & OPT_BIT_MONGO_SETTINGS) != 0;
  }

  private static void checkNotIsSet(boolean isSet, String name) {
    if (isSet) throw new IllegalStateException("Builder of OptimizationPersistenceSetting is strict, attribute is already set: ".concat(name));
  }
}

/**
 * Creates an immutable instance from its JSON-bound form.
 * @param json The JSON-bound data
 * @return An immutable OptimizationPersistenceSetting instance
 */
@Deprecated
@JsonCreator(mode = JsonCreator.Mode.DELEGATING)
static OptimizationPersistenceSetting fromJson(Json json) {
  OptimizationPersistenceSetting.Builder builder = OptimizationPersistenceSetting.builder();
  if (json.mongoSettingsIsSet) {
    builder.mongoSettings(json.mongoSettings);
  }
  return builder.build();
}

/**
 * Utility type used to correctly read immutable object from JSON representation.
 * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
 */
@Deprecated
@Generated(from = "AbstractJSONConfig.AbstractOptimizationPersistenceSetting", generator = "Immutables")
@JsonDeserialize
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends AbstractJSONConfig.AbstractOptimizationPersistenceSetting {
  @Nullable Optional<MongoOptimizationPersistenceSetting> mongoSettings = Optional.empty();
  boolean mongoSettingsIsSet;
  @JsonProperty("mongoSettings")
  public final void setMongoSettings(Optional<MongoOptimizationPersistenceSetting> mongoSettings) {
    this.mongoSettings = mongoSettings;
    this.mongoSettingsIsSet = true;
  }
  @Override
  public final Optional<MongoOptimizationPersistenceSetting> mongoSettings() { throw new UnsupportedOperationException(); } // signal this should not be called
}
}
