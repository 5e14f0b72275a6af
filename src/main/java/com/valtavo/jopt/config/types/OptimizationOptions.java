package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractOptimizationOptions", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class OptimizationOptions extends AbstractOptimizationConfig.AbstractOptimizationOptions {
  private final ImmutableMap<String, String> properties;

  private OptimizationOptions(Map<String, ? extends String> properties) {
    this.properties = ImmutableMap.copyOf(properties);
  }

  private OptimizationOptions(OptimizationOptions original, ImmutableMap<String, String> properties) {
    this.properties = properties;
  }

  /**
   * @return The value of the {@code properties} attribute
   */
  @JsonProperty("properties")
  @Override
  public final ImmutableMap<String, String> properties() {
    return properties;
  }

  /**
   * Copy the current immutable object by replacing the {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} map with the specified map.
   * Nulls are not permitted as keys or values.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param entries The entries to be added to the properties map
   * @return A modified copy of {@code this} object
   */
  public final OptimizationOptions withProperties(Map<String, ? extends String> entries) {
    if (this.properties == entries) return this;
    ImmutableMap<String, String> newValue = ImmutableMap.copyOf(entries);
    return validate(new OptimizationOptions(this, newValue));
  }

  /**
   * This instance is equal to all instances of {@code OptimizationOptions} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OptimizationOptions
        && equalTo(0, (OptimizationOptions) another);
  }

  @SuppressWarnings("unused")
  private boolean equalTo(int synthetic, OptimizationOptions another) {
    return properties.equals(another.properties);
  }

  /**
   * Computes a hash code from attributes: {@code properties}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + properties.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OptimizationOptions} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("OptimizationOptions")
        .omitNullValues()
        .add("properties", properties)
        .toString();
  }

  /**
   * Construct a new immutable {@code OptimizationOptions} instance.
   * @param properties The value for the {@code properties} attribute
   * @return An immutable OptimizationOptions instance
   */
  public static OptimizationOptions of(Map<String, ? extends String> properties) {
    return validate(new OptimizationOptions(properties));
  }

  private static OptimizationOptions validate(OptimizationOptions instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractOptimizationOptions} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OptimizationOptions instance
   */
  static OptimizationOptions copyOf(AbstractOptimizationConfig.AbstractOptimizationOptions instance) {
    if (instance instanceof OptimizationOptions) {
      return (OptimizationOptions) instance;
    }
    return OptimizationOptions.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link OptimizationOptions OptimizationOptions}.
   * <pre>
   * OptimizationOptions.builder()
   *    .putProperties|putAllProperties(String =&gt; String) // {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} mappings
   *    .build();
   * </pre>
   * @return A new OptimizationOptions builder
   */
  public static OptimizationOptions.Builder builder() {
    return new OptimizationOptions.Builder();
  }

  /**
   * Builds instances of {@link OptimizationOptions OptimizationOptions}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractOptimizationOptions", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableMap.Builder<String, String> properties = ImmutableMap.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.valtavo.jopt.config.types.OptimizationOptions} instance.
     * {@code Map} {@code putAll} operations are performed for
     * {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} mappings key/value pairs.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final OptimizationOptions.Builder from(OptimizationOptions instance) {
      return from((AbstractOptimizationConfig.AbstractOptimizationOptions) instance);
    }

    @CanIgnoreReturnValue 
    final OptimizationOptions.Builder from(AbstractOptimizationConfig.AbstractOptimizationOptions instance) {
      Objects.requireNonNull(instance, "instance");
      putAllProperties(instance.properties());
      return (OptimizationOptions.Builder) this;
    }

    /**
     * Put one entry to the {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} map.
     * @param key The key in the properties map
     * @param value The associated value in the properties map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final OptimizationOptions.Builder putProperties(String key, String value) {
      this.properties.put(key, value);
      return (OptimizationOptions.Builder) this;
    }

    /**
     * Put one entry to the {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} map. Nulls are not permitted
     * @param entry The key and value entry
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final OptimizationOptions.Builder putProperties(Map.Entry<String, ? extends String> entry) {
      this.properties.put(entry);
      return (OptimizationOptions.Builder) this;
    }

    /**
     * Sets or replaces all mappings from the specified map as entries for the {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} map. Nulls are not permitted
     * @param entries The entries that will be added to the properties map
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("properties")
    @CanIgnoreReturnValue
    public final OptimizationOptions.Builder properties(Map<String, ? extends String> entries) {
      this.properties = ImmutableMap.builder();
      return putAllProperties(entries);
    }

    /**
     * Put all mappings from the specified map as entries to {@link AbstractOptimizationConfig.AbstractOptimizationOptions#properties() properties} map. Nulls are not permitted
     * @param entries The entries that will be added to the properties map
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final OptimizationOptions.Builder putAllProperties(Map<String, ? extends String> entries) {
      this.properties.putAll(entries);
      return (OptimizationOptions.Builder) this;
    }

    /**
     * Builds a new {@link OptimizationOptions OptimizationOptions}.
     * @return An immutable instance of OptimizationOptions
     */
    public final OptimizationOptions build() {
      return OptimizationOptions.validate(new OptimizationOptions(null, properties.build()));
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractOptimizationOptions", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractOptimizationOptions {
    @Nullable Map<String, String> properties = ImmutableMap.of();

    @JsonProperty("properties")
    public final void setProperties(Map<String, String> properties) {
      this.properties = properties;
    }

    @Override
    public final Map<String, String> properties() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static OptimizationOptions fromJson(Json json) {
    OptimizationOptions.Builder builder = OptimizationOptions.builder();
    if (json.properties != null) {
      builder.putAllProperties(json.properties);
    }
    return builder.build();
  }
}
