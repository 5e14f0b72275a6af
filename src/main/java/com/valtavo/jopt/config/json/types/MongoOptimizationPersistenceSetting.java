package com.valtavo.jopt.config.json.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting", generator = "Immutables")
@SuppressWarnings("all")
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class MongoOptimizationPersistenceSetting
    extends AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting {
  private final boolean enablePersistence;
  private final String secret;
  private final Duration expiry;
  private final OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting;
  private final StreamPersistenceStratgySetting streamPersistenceStratgySetting;

  private MongoOptimizationPersistenceSetting(MongoOptimizationPersistenceSetting.Builder builder) {
    if (builder.enablePersistenceIsSet()) {
      initShim.enablePersistence(builder.enablePersistence);
    }
    if (builder.secretIsSet()) {
      initShim.secret(builder.secret);
    }
    if (builder.expiryIsSet()) {
      initShim.expiry(builder.expiry);
    }
    if (builder.optimizationPersistenceStratgySettingIsSet()) {
      initShim.optimizationPersistenceStratgySetting(builder.optimizationPersistenceStratgySetting);
    }
    if (builder.streamPersistenceStratgySettingIsSet()) {
      initShim.streamPersistenceStratgySetting(builder.streamPersistenceStratgySetting);
    }
    this.enablePersistence = initShim.enablePersistence();
    this.secret = initShim.secret();
    this.expiry = initShim.expiry();
    this.optimizationPersistenceStratgySetting = initShim.optimizationPersistenceStratgySetting();
    this.streamPersistenceStratgySetting = initShim.streamPersistenceStratgySetting();
    this.initShim = null;
  }

  private MongoOptimizationPersistenceSetting(
      boolean enablePersistence,
      String secret,
      Duration expiry,
      OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting,
      StreamPersistenceStratgySetting streamPersistenceStratgySetting) {
    this.enablePersistence = enablePersistence;
    this.secret = secret;
    this.expiry = expiry;
    this.optimizationPersistenceStratgySetting = optimizationPersistenceStratgySetting;
    this.streamPersistenceStratgySetting = streamPersistenceStratgySetting;
    this.initShim = null;
  }

  private transient volatile MongoOptimizationPersistenceSetting.InitShim initShim = new MongoOptimizationPersistenceSetting.InitShim();

  @Generated(from = "AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting", generator = "Immutables")
  private final class InitShim {
    private byte enablePersistenceBuildStage = STAGE_UNINITIALIZED;
    private boolean enablePersistence;

    final boolean enablePersistence() {
      if (enablePersistenceBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (enablePersistenceBuildStage == STAGE_UNINITIALIZED) {
        enablePersistenceBuildStage = STAGE_INITIALIZING;
        this.enablePersistence = MongoOptimizationPersistenceSetting.super.enablePersistence();
        enablePersistenceBuildStage = STAGE_INITIALIZED;
      }
      return this.enablePersistence;
    }

    final void enablePersistence(boolean enablePersistence) {
      this.enablePersistence = enablePersistence;
      enablePersistenceBuildStage = STAGE_INITIALIZED;
    }

    private byte secretBuildStage = STAGE_UNINITIALIZED;
    private String secret;

    final String secret() {
      if (secretBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (secretBuildStage == STAGE_UNINITIALIZED) {
        secretBuildStage = STAGE_INITIALIZING;
        this.secret = Objects.requireNonNull(MongoOptimizationPersistenceSetting.super.secret(), "secret");
        secretBuildStage = STAGE_INITIALIZED;
      }
      return this.secret;
    }

    final void secret(String secret) {
      this.secret = secret;
      secretBuildStage = STAGE_INITIALIZED;
    }

    private byte expiryBuildStage = STAGE_UNINITIALIZED;
    private Duration expiry;

    final Duration expiry() {
      if (expiryBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (expiryBuildStage == STAGE_UNINITIALIZED) {
        expiryBuildStage = STAGE_INITIALIZING;
        this.expiry = Objects.requireNonNull(MongoOptimizationPersistenceSetting.super.expiry(), "expiry");
        expiryBuildStage = STAGE_INITIALIZED;
      }
      return this.expiry;
    }

    final void expiry(Duration expiry) {
      this.expiry = expiry;
      expiryBuildStage = STAGE_INITIALIZED;
    }

    private byte optimizationPersistenceStratgySettingBuildStage = STAGE_UNINITIALIZED;
    private OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting;

    final OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting() {
      if (optimizationPersistenceStratgySettingBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (optimizationPersistenceStratgySettingBuildStage == STAGE_UNINITIALIZED) {
        optimizationPersistenceStratgySettingBuildStage = STAGE_INITIALIZING;
        this.optimizationPersistenceStratgySetting = Objects.requireNonNull(MongoOptimizationPersistenceSetting.super.optimizationPersistenceStratgySetting(), "optimizationPersistenceStratgySetting");
        optimizationPersistenceStratgySettingBuildStage = STAGE_INITIALIZED;
      }
      return this.optimizationPersistenceStratgySetting;
    }

    final void optimizationPersistenceStratgySetting(OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting) {
      this.optimizationPersistenceStratgySetting = optimizationPersistenceStratgySetting;
      optimizationPersistenceStratgySettingBuildStage = STAGE_INITIALIZED;
    }

    private byte streamPersistenceStratgySettingBuildStage = STAGE_UNINITIALIZED;
    private StreamPersistenceStratgySetting streamPersistenceStratgySetting;

    final StreamPersistenceStratgySetting streamPersistenceStratgySetting() {
      if (streamPersistenceStratgySettingBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (streamPersistenceStratgySettingBuildStage == STAGE_UNINITIALIZED) {
        streamPersistenceStratgySettingBuildStage = STAGE_INITIALIZING;
        this.streamPersistenceStratgySetting = Objects.requireNonNull(MongoOptimizationPersistenceSetting.super.streamPersistenceStratgySetting(), "streamPersistenceStratgySetting");
        streamPersistenceStratgySettingBuildStage = STAGE_INITIALIZED;
      }
      return this.streamPersistenceStratgySetting;
    }

    final void streamPersistenceStratgySetting(StreamPersistenceStratgySetting streamPersistenceStratgySetting) {
      this.streamPersistenceStratgySetting = streamPersistenceStratgySetting;
      streamPersistenceStratgySettingBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (enablePersistenceBuildStage == STAGE_INITIALIZING) attributes.add("enablePersistence");
      if (secretBuildStage == STAGE_INITIALIZING) attributes.add("secret");
      if (expiryBuildStage == STAGE_INITIALIZING) attributes.add("expiry");
      if (optimizationPersistenceStratgySettingBuildStage == STAGE_INITIALIZING) attributes.add("optimizationPersistenceStratgySetting");
      if (streamPersistenceStratgySettingBuildStage == STAGE_INITIALIZING) attributes.add("streamPersistenceStratgySetting");
      return "Cannot build MongoOptimizationPersistenceSetting, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code enablePersistence} attribute
   */
  @JsonProperty("enablePersistence")
  @Override
  public final boolean enablePersistence() {
    MongoOptimizationPersistenceSetting.InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.enablePersistence()
        : this.enablePersistence;
  }

  /**
   * @return The value of the {@code secret} attribute
   */
  @JsonProperty("secret")
  @Override
  public final String secret() {
    MongoOptimizationPersistenceSetting.InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.secret()
        : this.secret;
  }

  /**
   * @return The value of the {@code expiry} attribute
   */
  @JsonProperty("expiry")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public final Duration expiry() {
    MongoOptimizationPersistenceSetting.InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.expiry()
        : this.expiry;
  }

  /**
   * @return The value of the {@code optimizationPersistenceStratgySetting} attribute
   */
  @JsonProperty("optimizationPersistenceStratgySetting")
  @Override
  public final OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting() {
    MongoOptimizationPersistenceSetting.InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.optimizationPersistenceStratgySetting()
        : this.optimizationPersistenceStratgySetting;
  }

  /**
   * @return The value of the {@code streamPersistenceStratgySetting} attribute
   */
  @JsonProperty("streamPersistenceStratgySetting")
  @Override
  public final StreamPersistenceStratgySetting streamPersistenceStratgySetting() {
    MongoOptimizationPersistenceSetting.InitShim initShim = this.initShim;
    return initShim != null
        ? initShim.streamPersistenceStratgySetting()
        : this.streamPersistenceStratgySetting;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#enablePersistence() enablePersistence} attribute.
   * A value equality check is used to prevent copying of similar value.
   * @param value A new value for enablePersistence
   * @return A modified copy of the {@code this} object
   */
  public final MongoOptimizationPersistenceSetting withEnablePersistence(boolean value) {
    if (this.enablePersistence == value) return this;
    return new MongoOptimizationPersistenceSetting(
        value,
        this.secret,
        this.expiry,
        this.optimizationPersistenceStratgySetting,
        this.streamPersistenceStratgySetting);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#secret() secret} attribute.
   * An equals check used to prevent copying of similar value.
   * @param value A new value for secret
   * @return A modified copy of the {@code this} object
   */
  public final MongoOptimizationPersistenceSetting withSecret(String value) {
    String newValue = Objects.requireNonNull(value, "secret");
    if (this.secret.equals(newValue)) return this;
    return new MongoOptimizationPersistenceSetting(
        this.enablePersistence,
        newValue,
        this.expiry,
        this.optimizationPersistenceStratgySetting,
        this.streamPersistenceStratgySetting);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#expiry() expiry} attribute.
   * A shallow reference equality check is used to prevent copying of similar value.
   * @param value A new value for expiry
   * @return A modified copy of the {@code this} object
   */
  public final MongoOptimizationPersistenceSetting withExpiry(Duration value) {
    if (this.expiry == value) return this;
    Duration newValue = Objects.requireNonNull(value, "expiry");
    return new MongoOptimizationPersistenceSetting(
        this.enablePersistence,
        this.secret,
        newValue,
        this.optimizationPersistenceStratgySetting,
        this.streamPersistenceStratgySetting);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#optimizationPersistenceStratgySetting() optimizationPersistenceStratgySetting} attribute.
   * A shallow reference equality check is used to prevent copying of similar value.
   * @param value A new value for optimizationPersistenceStratgySetting
   * @return A modified copy of the {@code this} object
   */
  public final MongoOptimizationPersistenceSetting withOptimizationPersistenceStratgySetting(OptimizationPersistenceStratgySetting value) {
    if (this.optimizationPersistenceStratgySetting == value) return this;
    OptimizationPersistenceStratgySetting newValue = Objects.requireNonNull(value, "optimizationPersistenceStratgySetting");
    return new MongoOptimizationPersistenceSetting(
        this.enablePersistence,
        this.secret,
        this.expiry,
        newValue,
        this.streamPersistenceStratgySetting);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#streamPersistenceStratgySetting() streamPersistenceStratgySetting} attribute.
   * A shallow reference equality check is used to prevent copying of similar value.
   * @param value A new value for streamPersistenceStratgySetting
   * @return A modified copy of the {@code this} object
   */
  public final MongoOptimizationPersistenceSetting withStreamPersistenceStratgySetting(StreamPersistenceStratgySetting value) {
    if (this.streamPersistenceStratgySetting == value) return this;
    StreamPersistenceStratgySetting newValue = Objects.requireNonNull(value, "streamPersistenceStratgySetting");
    return new MongoOptimizationPersistenceSetting(
        this.enablePersistence,
        this.secret,
        this.expiry,
        this.optimizationPersistenceStratgySetting,
        newValue);
  }

  /**
   * This instance is equal to all instances of {@code MongoOptimizationPersistenceSetting} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof MongoOptimizationPersistenceSetting
        && equalTo(0, (MongoOptimizationPersistenceSetting) another);
  }

  private boolean equalTo(int synthetic, MongoOptimizationPersistenceSetting another) {
    return enablePersistence == another.enablePersistence
        && secret.equals(another.secret)
        && expiry.equals(another.expiry)
        && optimizationPersistenceStratgySetting.equals(another.optimizationPersistenceStratgySetting)
        && streamPersistenceStratgySetting.equals(another.streamPersistenceStratgySetting);
  }

  /**
   * Computes a hash code from attributes: {@code enablePersistence}, {@code secret}, {@code expiry}, {@code optimizationPersistenceStratgySetting}, {@code streamPersistenceStratgySetting}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(enablePersistence);
    h += (h << 5) + secret.hashCode();
    h += (h << 5) + expiry.hashCode();
    h += (h << 5) + optimizationPersistenceStratgySetting.hashCode();
    h += (h << 5) + streamPersistenceStratgySetting.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code MongoOptimizationPersistenceSetting} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("MongoOptimizationPersistenceSetting")
        .omitNullValues()
        .add("enablePersistence", enablePersistence)
        .add("secret", secret)
        .add("expiry", expiry)
        .add("optimizationPersistenceStratgySetting", optimizationPersistenceStratgySetting)
        .add("streamPersistenceStratgySetting", streamPersistenceStratgySetting)
        .toString();
  }

  /**
   * Construct a new immutable {@code MongoOptimizationPersistenceSetting} instance.
   * @param json A JSON-bindable data structure
   * @return An immutable instance of MongoOptimizationPersistenceSetting
   * @deprecated This is a private API
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static MongoOptimizationPersistenceSetting fromJson(Json json) {
    MongoOptimizationPersistenceSetting.Builder builder = MongoOptimizationPersistenceSetting.builder();
    if (json.enablePersistenceIsSet) {
      builder.enablePersistence(json.enablePersistence);
    }
    if (json.secretIsSet) {
      builder.secret(json.secret);
    }
    if (json.expiryIsSet) {
      builder.expiry(json.expiry);
    }
    if (json.optimizationPersistenceStratgySettingIsSet) {
      builder.optimizationPersistenceStratgySetting(json.optimizationPersistenceStratgySetting);
    }
    if (json.streamPersistenceStratgySettingIsSet) {
      builder.streamPersistenceStratgySetting(json.streamPersistenceStratgySetting);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MongoOptimizationPersistenceSetting instance
   */
  static MongoOptimizationPersistenceSetting copyOf(AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting instance) {
    if (instance instanceof MongoOptimizationPersistenceSetting) {
      return (MongoOptimizationPersistenceSetting) instance;
    }
    return MongoOptimizationPersistenceSetting.builder()
        .enablePersistence(instance.enablePersistence())
        .secret(instance.secret())
        .expiry(instance.expiry())
        .optimizationPersistenceStratgySetting(instance.optimizationPersistenceStratgySetting())
        .streamPersistenceStratgySetting(instance.streamPersistenceStratgySetting())
        .build();
  }

  /**
   * Creates a builder for {@link MongoOptimizationPersistenceSetting MongoOptimizationPersistenceSetting}.
   * <pre>
   * MongoOptimizationPersistenceSetting.builder()
   *    .enablePersistence(boolean) // optional {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#enablePersistence() enablePersistence}
   *    .secret(String) // optional {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#secret() secret}
   *    .expiry(java.time.Duration) // optional {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#expiry() expiry}
   *    .optimizationPersistenceStratgySetting(com.valtavo.jopt.config.json.types.OptimizationPersistenceStratgySetting) // optional {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#optimizationPersistenceStratgySetting() optimizationPersistenceStratgySetting}
   *    .streamPersistenceStratgySetting(com.valtavo.jopt.config.json.types.StreamPersistenceStratgySetting) // optional {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#streamPersistenceStratgySetting() streamPersistenceStratgySetting}
   *    .build();
   * </pre>
   * @return A new MongoOptimizationPersistenceSetting builder
   */
  public static MongoOptimizationPersistenceSetting.Builder builder() {
    return new MongoOptimizationPersistenceSetting.Builder();
  }

  /**
   * Builds instances of type {@link MongoOptimizationPersistenceSetting MongoOptimizationPersistenceSetting}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_ENABLE_PERSISTENCE = 0x1L;
    private static final long OPT_BIT_SECRET = 0x2L;
    private static final long OPT_BIT_EXPIRY = 0x4L;
    private static final long OPT_BIT_OPTIMIZATION_PERSISTENCE_STRATGY_SETTING = 0x8L;
    private static final long OPT_BIT_STREAM_PERSISTENCE_STRATGY_SETTING = 0x10L;
    private long optBits;

    private boolean enablePersistence;
    private @Nullable String secret;
    private @Nullable Duration expiry;
    private @Nullable OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting;
    private @Nullable StreamPersistenceStratgySetting streamPersistenceStratgySetting;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#enablePersistence() enablePersistence} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#enablePersistence() enablePersistence}.</em>
     * @param enablePersistence The value for enablePersistence 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("enablePersistence")
    public final MongoOptimizationPersistenceSetting.Builder enablePersistence(boolean enablePersistence) {
      checkNotIsSet(enablePersistenceIsSet(), "enablePersistence");
      this.enablePersistence = enablePersistence;
      optBits |= OPT_BIT_ENABLE_PERSISTENCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#secret() secret} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#secret() secret}.</em>
     * @param secret The value for secret 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("secret")
    public final MongoOptimizationPersistenceSetting.Builder secret(String secret) {
      checkNotIsSet(secretIsSet(), "secret");
      this.secret = Objects.requireNonNull(secret, "secret");
      optBits |= OPT_BIT_SECRET;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#expiry() expiry} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#expiry() expiry}.</em>
     * @param expiry The value for expiry 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("expiry")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final MongoOptimizationPersistenceSetting.Builder expiry(Duration expiry) {
      checkNotIsSet(expiryIsSet(), "expiry");
      this.expiry = Objects.requireNonNull(expiry, "expiry");
      optBits |= OPT_BIT_EXPIRY;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#optimizationPersistenceStratgySetting() optimizationPersistenceStratgySetting} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#optimizationPersistenceStratgySetting() optimizationPersistenceStratgySetting}.</em>
     * @param optimizationPersistenceStratgySetting The value for optimizationPersistenceStratgySetting 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("optimizationPersistenceStratgySetting")
    public final MongoOptimizationPersistenceSetting.Builder optimizationPersistenceStratgySetting(OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting) {
      checkNotIsSet(optimizationPersistenceStratgySettingIsSet(), "optimizationPersistenceStratgySetting");
      this.optimizationPersistenceStratgySetting = Objects.requireNonNull(optimizationPersistenceStratgySetting, "optimizationPersistenceStratgySetting");
      optBits |= OPT_BIT_OPTIMIZATION_PERSISTENCE_STRATGY_SETTING;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#streamPersistenceStratgySetting() streamPersistenceStratgySetting} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting#streamPersistenceStratgySetting() streamPersistenceStratgySetting}.</em>
     * @param streamPersistenceStratgySetting The value for streamPersistenceStratgySetting 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @JsonProperty("streamPersistenceStratgySetting")
    public final MongoOptimizationPersistenceSetting.Builder streamPersistenceStratgySetting(StreamPersistenceStratgySetting streamPersistenceStratgySetting) {
      checkNotIsSet(streamPersistenceStratgySettingIsSet(), "streamPersistenceStratgySetting");
      this.streamPersistenceStratgySetting = Objects.requireNonNull(streamPersistenceStratgySetting, "streamPersistenceStratgySetting");
      optBits |= OPT_BIT_STREAM_PERSISTENCE_STRATGY_SETTING;
      return this;
    }

    /**
     * Builds a new {@link MongoOptimizationPersistenceSetting MongoOptimizationPersistenceSetting}.
     * @return An immutable instance of MongoOptimizationPersistenceSetting
     * @throws java.lang.IllegalStateException if attribute initializers form a cycle
     */
    public final MongoOptimizationPersistenceSetting build() {
      return new MongoOptimizationPersistenceSetting(this);
    }

    private boolean enablePersistenceIsSet() {
      return (optBits & OPT_BIT_ENABLE_PERSISTENCE) != 0;
    }

    private boolean secretIsSet() {
      return (optBits & OPT_BIT_SECRET) != 0;
    }

    private boolean expiryIsSet() {
      return (optBits & OPT_BIT_EXPIRY) != 0;
    }

    private boolean optimizationPersistenceStratgySettingIsSet() {
      return (optBits & OPT_BIT_OPTIMIZATION_PERSISTENCE_STRATGY_SETTING) != 0;
    }

    private boolean streamPersistenceStratgySettingIsSet() {
      return (optBits & OPT_BIT_STREAM_PERSISTENCE_STRATGY_SETTING) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of MongoOptimizationPersistenceSetting is strict, attribute is already set: ".concat(name));
    }
  }

  /**
   * Used by Json-binding library.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting", generator = "Immutables")
  static final class Json extends AbstractJSONConfig.AbstractMongoOptimizationPersistenceSetting {
    boolean enablePersistence;
    boolean enablePersistenceIsSet;
    @Nullable String secret;
    boolean secretIsSet;
    @Nullable Duration expiry;
    boolean expiryIsSet;
    @Nullable OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting;
    boolean optimizationPersistenceStratgySettingIsSet;
    @Nullable StreamPersistenceStratgySetting streamPersistenceStratgySetting;
    boolean streamPersistenceStratgySettingIsSet;
    @JsonProperty("enablePersistence")
    public final void setEnablePersistence(boolean enablePersistence) {
      this.enablePersistence = enablePersistence;
      this.enablePersistenceIsSet = true;
    }
    @JsonProperty("secret")
    public final void setSecret(String secret) {
      this.secret = secret;
      this.secretIsSet = true;
    }
    @JsonProperty("expiry")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setExpiry(Duration expiry) {
      this.expiry = expiry;
      this.expiryIsSet = true;
    }
    @JsonProperty("optimizationPersistenceStratgySetting")
    public final void setOptimizationPersistenceStratgySetting(OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting) {
      this.optimizationPersistenceStratgySetting = optimizationPersistenceStratgySetting;
      this.optimizationPersistenceStratgySettingIsSet = true;
    }
    @JsonProperty("streamPersistenceStratgySetting")
    public final void setStreamPersistenceStratgySetting(StreamPersistenceStratgySetting streamPersistenceStratgySetting) {
      this.streamPersistenceStratgySetting = streamPersistenceStratgySetting;
      this.streamPersistenceStratgySettingIsSet = true;
    }
    @Override
    public final boolean enablePersistence() { throw new UnsupportedOperationException(); }
    @Override
    public final String secret() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration expiry() { throw new UnsupportedOperationException(); }
    @Override
    public final OptimizationPersistenceStratgySetting optimizationPersistenceStratgySetting() { throw new UnsupportedOperationException(); }
    @Override
    public final StreamPersistenceStratgySetting streamPersistenceStratgySetting() { throw new UnsupportedOperationException(); }
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
}
