package com.valtavo.jopt.config.json.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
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

@Generated(from = "AbstractJSONConfig.AbstractPluginSetting", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown=true)
public final class PluginSetting
extends AbstractJSONConfig.AbstractPluginSetting {
  private final String pluginName;
  private final boolean isActive;
  private final String jsonSetting;

  private PluginSetting(
      String pluginName,
      String jsonSetting) {
    this.pluginName = Objects.requireNonNull(pluginName, "pluginName");
    this.jsonSetting = Objects.requireNonNull(jsonSetting, "jsonSetting");
    this.isActive = super.isActive();
  }

  private PluginSetting(PluginSetting.Builder builder) {
    this.pluginName = builder.pluginName;
    this.jsonSetting = builder.jsonSetting;
    this.isActive = builder.isActiveIsSet()
        ? builder.isActive
        : super.isActive();
  }

  private PluginSetting(
      String pluginName,
      boolean isActive,
      String jsonSetting) {
    this.pluginName = pluginName;
    this.isActive = isActive;
    this.jsonSetting = jsonSetting;
  }

  /**
   * @return The value of the {@code pluginName} attribute
   */
  @Override
  @JsonProperty("pluginName")
  public final String pluginName() {
    return pluginName;
  }

  /**
   * @return The value of the {@code isActive} attribute
   */
  @Override
  @JsonProperty("isActive")
  public final boolean isActive() {
    return isActive;
  }

  /**
   * @return The value of the {@code jsonSetting} attribute
   */
  @Override
  @JsonProperty("jsonSetting")
  public final String jsonSetting() {
    return jsonSetting;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractPluginSetting#pluginName() pluginName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for pluginName
   * @return A modified copy or the {@code this} object
   */
  public final PluginSetting withPluginName(String value) {
    String newValue = Objects.requireNonNull(value, "pluginName");
    if (this.pluginName.equals(newValue)) return this;
    return validate(new PluginSetting(newValue, this.isActive, this.jsonSetting));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractPluginSetting#isActive() isActive} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isActive
   * @return A modified copy or the {@code this} object
   */
  public final PluginSetting withIsActive(boolean value) {
    if (this.isActive == value) return this;
    return validate(new PluginSetting(this.pluginName, value, this.jsonSetting));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractPluginSetting#jsonSetting() jsonSetting} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for jsonSetting
   * @return A modified copy or the {@code this} object
   */
  public final PluginSetting withJsonSetting(String value) {
    String newValue = Objects.requireNonNull(value, "jsonSetting");
    if (this.jsonSetting.equals(newValue)) return this;
    return validate(new PluginSetting(this.pluginName, this.isActive, newValue));
  }

  /**
   * This instance is equal to all instances of {@code PluginSetting} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof PluginSetting
        && equalTo(0, (PluginSetting) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, PluginSetting another) {
    return pluginName.equals(another.pluginName)
        && isActive == another.isActive
        && jsonSetting.equals(another.jsonSetting);
  }

  /**
   * Computes a hash code from attributes: {@code pluginName}, {@code isActive}, {@code jsonSetting}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + pluginName.hashCode();
    h += (h << 5) + Booleans.hashCode(isActive);
    h += (h << 5) + jsonSetting.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code PluginSetting} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("PluginSetting")
        .omitNullValues()
        .add("pluginName", pluginName)
        .add("isActive", isActive)
        .add("jsonSetting", jsonSetting)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode=JsonCreator.Mode.DELEGATING)
  static PluginSetting fromJson(Json json) {
    PluginSetting.Builder builder = (PluginSetting.Builder) PluginSetting.builder();
    if (json.pluginName != null) {
      builder.pluginName(json.pluginName);
    }
    if (json.isActiveIsSet) {
      builder.isActive(json.isActive);
    }
    if (json.jsonSetting != null) {
      builder.jsonSetting(json.jsonSetting);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code PluginSetting} instance.
   * @param pluginName The value for the {@code pluginName} attribute
   * @param jsonSetting The value for the {@code jsonSetting} attribute
   * @return An immutable PluginSetting instance
   */
  public static PluginSetting of(String pluginName, String jsonSetting) {
    return validate(new PluginSetting(pluginName, jsonSetting));
  }

  private static PluginSetting validate(PluginSetting instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractPluginSetting} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable PluginSetting instance
   */
  static PluginSetting copyOf(AbstractJSONConfig.AbstractPluginSetting instance) {
    if (instance instanceof PluginSetting) {
      return (PluginSetting) instance;
    }
    return ((PluginSetting.Builder) PluginSetting.builder())
        .pluginName(instance.pluginName())
        .isActive(instance.isActive())
        .jsonSetting(instance.jsonSetting())
        .build();
  }

  /**
   * Creates a builder for {@link PluginSetting PluginSetting}.
   * <pre>
   * PluginSetting.builder()
   *    .pluginName(String) // required {@link AbstractJSONConfig.AbstractPluginSetting#pluginName() pluginName}
   *    .isActive(boolean) // optional {@link AbstractJSONConfig.AbstractPluginSetting#isActive() isActive}
   *    .jsonSetting(String) // required {@link AbstractJSONConfig.AbstractPluginSetting#jsonSetting() jsonSetting}
   *    .build();
   * </pre>
   * @return A new PluginSetting builder
   */
  public static PluginSetting.PluginNameBuildStage builder() {
    return new PluginSetting.Builder();
  }

  /**
   * Builds instances of type {@link PluginSetting PluginSetting}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractJSONConfig.AbstractPluginSetting", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements PluginSetting.PluginNameBuildStage, PluginSetting.JsonSettingBuildStage, PluginSetting.BuildFinal {
    private static final long INIT_BIT_PLUGIN_NAME = 0x1L;
    private static final long INIT_BIT_JSON_SETTING = 0x2L;
    private static final long OPT_BIT_IS_ACTIVE = 0x1L;
    private long initBits = 0x3L;
    private long optBits;

    private @Nullable String pluginName;
    private boolean isActive;
    private @Nullable String jsonSetting;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractPluginSetting#pluginName() pluginName} attribute.
     * @param pluginName The value for pluginName 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    @JsonProperty("pluginName")
    public final PluginSetting.Builder pluginName(String pluginName) {
      checkNotIsSet(pluginNameIsSet(), "pluginName");
      this.pluginName = Objects.requireNonNull(pluginName, "pluginName");
      initBits &= ~INIT_BIT_PLUGIN_NAME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractPluginSetting#isActive() isActive} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractPluginSetting#isActive() isActive}.</em>
     * @param isActive The value for isActive 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    @JsonProperty("isActive")
    public final PluginSetting.Builder isActive(boolean isActive) {
      checkNotIsSet(isActiveIsSet(), "isActive");
      this.isActive = isActive;
      optBits |= OPT_BIT_IS_ACTIVE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractPluginSetting#jsonSetting() jsonSetting} attribute.
     * @param jsonSetting The value for jsonSetting 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    @JsonProperty("jsonSetting")
    public final PluginSetting.Builder jsonSetting(String jsonSetting) {
      checkNotIsSet(jsonSettingIsSet(), "jsonSetting");
      this.jsonSetting = Objects.requireNonNull(jsonSetting, "jsonSetting");
      initBits &= ~INIT_BIT_JSON_SETTING;
      return this;
    }

    /**
     * Builds a new {@link PluginSetting PluginSetting}.
     * @return An immutable instance of PluginSetting
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final PluginSetting build() {
      checkRequiredAttributes();
      return PluginSetting.validate(new PluginSetting(this));
    }

    private boolean isActiveIsSet() {
      return (optBits & OPT_BIT_IS_ACTIVE) != 0;
    }

    private boolean pluginNameIsSet() {
      return (initBits & INIT_BIT_PLUGIN_NAME) == 0;
    }

    private boolean jsonSettingIsSet() {
      return (initBits & INIT_BIT_JSON_SETTING) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of PluginSetting is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!pluginNameIsSet()) attributes.add("pluginName");
      if (!jsonSettingIsSet()) attributes.add("jsonSetting");
      return "Cannot build PluginSetting, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractJSONConfig.AbstractPluginSetting", generator = "Immutables")
  public interface PluginNameBuildStage {
    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractPluginSetting#pluginName() pluginName} attribute.
     * @param pluginName The value for pluginName 
     * @return another build stage
     * @see AbstractJSONConfig.AbstractPluginSetting#pluginName()
     */
    PluginSetting.JsonSettingBuildStage pluginName(String pluginName);
  }

  @Generated(from = "AbstractJSONConfig.AbstractPluginSetting", generator = "Immutables")
  public interface JsonSettingBuildStage {
    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractPluginSetting#jsonSetting() jsonSetting} attribute.
     * @param jsonSetting The value for jsonSetting 
     * @return another build stage
     * @see AbstractJSONConfig.AbstractPluginSetting#jsonSetting()
     */
    PluginSetting.BuildFinal jsonSetting(String jsonSetting);
  }

  @Generated(from = "AbstractJSONConfig.AbstractPluginSetting", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractPluginSetting#isActive() isActive} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractPluginSetting#isActive() isActive}.</em>
     * @param isActive The value for isActive 
     * @return {@code this} builder for use in a chained invocation
     * @see AbstractJSONConfig.AbstractPluginSetting#isActive()
     */
    PluginSetting.BuildFinal isActive(boolean isActive);

    /**
     * Builds a new {@link PluginSetting PluginSetting}.
     * @return An immutable instance of PluginSetting
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    PluginSetting build();
  }

  /**
   * Bridge marshaler and builder are designed to collect partial values with missing elements 
   * which would validate values on build stage without requirements of having default value.
   */
  @Deprecated
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @JsonDeserialize
  @Generated(from = "AbstractJSONConfig.AbstractPluginSetting", generator = "Immutables")
  @SuppressWarnings("Immutable")
  static final class Json
  extends AbstractJSONConfig.AbstractPluginSetting {
    @Nullable
    String pluginName;
    boolean isActive;
    boolean isActiveIsSet;
    @Nullable
    String jsonSetting;

    Json() {
    }

    @JsonProperty("pluginName")
    public final void setPluginName(String pluginName) {
      this.pluginName = pluginName;
    }

    @JsonProperty("isActive")
    public final void setIsActive(boolean isActive) {
      this.isActive = isActive;
      this.isActiveIsSet = true;
    }

    @JsonProperty("jsonSetting")
    public final void setJsonSetting(String jsonSetting) {
      this.jsonSetting = jsonSetting;
    }

    @Override
    public final String pluginName() { throw new UnsupportedOperationException(); }

    @Override
    public final boolean isActive() { throw new UnsupportedOperationException(); }

    @Override
    public final String jsonSetting() { throw new UnsupportedOperationException(); }
  }
}
