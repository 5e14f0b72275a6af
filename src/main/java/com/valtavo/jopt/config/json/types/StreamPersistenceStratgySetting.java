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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractJSONConfig.AbstractStreamPersistenceStratgySetting", generator = "Immutables")
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class StreamPersistenceStratgySetting extends AbstractJSONConfig.AbstractStreamPersistenceStratgySetting {
  private final boolean saveProgress;
  private final boolean cycleProgress;
  private final boolean saveStatus;
  private final boolean cycleStatus;
  private final boolean saveWarning;
  private final boolean saveError;

  private StreamPersistenceStratgySetting(StreamPersistenceStratgySetting.Builder builder) {
    if (builder.saveProgressIsSet()) {
      initShim.saveProgress(builder.saveProgress);
    }
    if (builder.cycleProgressIsSet()) {
      initShim.cycleProgress(builder.cycleProgress);
    }
    if (builder.saveStatusIsSet()) {
      initShim.saveStatus(builder.saveStatus);
    }
    if (builder.cycleStatusIsSet()) {
      initShim.cycleStatus(builder.cycleStatus);
    }
    if (builder.saveWarningIsSet()) {
      initShim.saveWarning(builder.saveWarning);
    }
    if (builder.saveErrorIsSet()) {
      initShim.saveError(builder.saveError);
    }
    this.saveProgress = initShim.saveProgress();
    this.cycleProgress = initShim.cycleProgress();
    this.saveStatus = initShim.saveStatus();
    this.cycleStatus = initShim.cycleStatus();
    this.saveWarning = initShim.saveWarning();
    this.saveError = initShim.saveError();
    this.initShim = null;
  }

  private StreamPersistenceStratgySetting(
      boolean saveProgress,
      boolean cycleProgress,
      boolean saveStatus,
      boolean cycleStatus,
      boolean saveWarning,
      boolean saveError) {
    this.saveProgress = saveProgress;
    this.cycleProgress = cycleProgress;
    this.saveStatus = saveStatus;
    this.cycleStatus = cycleStatus;
    this.saveWarning = saveWarning;
    this.saveError = saveError;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AbstractJSONConfig.AbstractStreamPersistenceStratgySetting", generator = "Immutables")
  private final class InitShim {
    private byte saveProgressBuildStage = STAGE_UNINITIALIZED;
    private boolean saveProgress;

    final boolean saveProgress() {
      if (saveProgressBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (saveProgressBuildStage == STAGE_UNINITIALIZED) {
        saveProgressBuildStage = STAGE_INITIALIZING;
        this.saveProgress = StreamPersistenceStratgySetting.super.saveProgress();
        saveProgressBuildStage = STAGE_INITIALIZED;
      }
      return this.saveProgress;
    }

    final void saveProgress(boolean saveProgress) {
      this.saveProgress = saveProgress;
      saveProgressBuildStage = STAGE_INITIALIZED;
    }

    private byte cycleProgressBuildStage = STAGE_UNINITIALIZED;
    private boolean cycleProgress;

    final boolean cycleProgress() {
      if (cycleProgressBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (cycleProgressBuildStage == STAGE_UNINITIALIZED) {
        cycleProgressBuildStage = STAGE_INITIALIZING;
        this.cycleProgress = StreamPersistenceStratgySetting.super.cycleProgress();
        cycleProgressBuildStage = STAGE_INITIALIZED;
      }
      return this.cycleProgress;
    }

    final void cycleProgress(boolean cycleProgress) {
      this.cycleProgress = cycleProgress;
      cycleProgressBuildStage = STAGE_INITIALIZED;
    }

    private byte saveStatusBuildStage = STAGE_UNINITIALIZED;
    private boolean saveStatus;

    final boolean saveStatus() {
      if (saveStatusBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (saveStatusBuildStage == STAGE_UNINITIALIZED) {
        saveStatusBuildStage = STAGE_INITIALIZING;
        this.saveStatus = StreamPersistenceStratgySetting.super.saveStatus();
        saveStatusBuildStage = STAGE_INITIALIZED;
      }
      return this.saveStatus;
    }

    final void saveStatus(boolean saveStatus) {
      this.saveStatus = saveStatus;
      saveStatusBuildStage = STAGE_INITIALIZED;
    }

    private byte cycleStatusBuildStage = STAGE_UNINITIALIZED;
    private boolean cycleStatus;

    final boolean cycleStatus() {
      if (cycleStatusBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (cycleStatusBuildStage == STAGE_UNINITIALIZED) {
        cycleStatusBuildStage = STAGE_INITIALIZING;
        this.cycleStatus = StreamPersistenceStratgySetting.super.cycleStatus();
        cycleStatusBuildStage = STAGE_INITIALIZED;
      }
      return this.cycleStatus;
    }

    final void cycleStatus(boolean cycleStatus) {
      this.cycleStatus = cycleStatus;
      cycleStatusBuildStage = STAGE_INITIALIZED;
    }

    private byte saveWarningBuildStage = STAGE_UNINITIALIZED;
    private boolean saveWarning;

    final boolean saveWarning() {
      if (saveWarningBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (saveWarningBuildStage == STAGE_UNINITIALIZED) {
        saveWarningBuildStage = STAGE_INITIALIZING;
        this.saveWarning = StreamPersistenceStratgySetting.super.saveWarning();
        saveWarningBuildStage = STAGE_INITIALIZED;
      }
      return this.saveWarning;
    }

    final void saveWarning(boolean saveWarning) {
      this.saveWarning = saveWarning;
      saveWarningBuildStage = STAGE_INITIALIZED;
    }

    private byte saveErrorBuildStage = STAGE_UNINITIALIZED;
    private boolean saveError;

    final boolean saveError() {
      if (saveErrorBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (saveErrorBuildStage == STAGE_UNINITIALIZED) {
        saveErrorBuildStage = STAGE_INITIALIZING;
        this.saveError = StreamPersistenceStratgySetting.super.saveError();
        saveErrorBuildStage = STAGE_INITIALIZED;
      }
      return this.saveError;
    }

    final void saveError(boolean saveError) {
      this.saveError = saveError;
      saveErrorBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (saveProgressBuildStage == STAGE_INITIALIZING) attributes.add("saveProgress");
      if (cycleProgressBuildStage == STAGE_INITIALIZING) attributes.add("cycleProgress");
      if (saveStatusBuildStage == STAGE_INITIALIZING) attributes.add("saveStatus");
      if (cycleStatusBuildStage == STAGE_INITIALIZING) attributes.add("cycleStatus");
      if (saveWarningBuildStage == STAGE_INITIALIZING) attributes.add("saveWarning");
      if (saveErrorBuildStage == STAGE_INITIALIZING) attributes.add("saveError");
      return "Cannot build StreamPersistenceStratgySetting, attribute initializers form cycle " + attributes;
    }
  }

  @Override
  @JsonProperty("saveProgress")
  public final boolean saveProgress() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.saveProgress()
        : this.saveProgress;
  }

  @Override
  @JsonProperty("cycleProgress")
  public final boolean cycleProgress() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.cycleProgress()
        : this.cycleProgress;
  }

  @Override
  @JsonProperty("saveStatus")
  public final boolean saveStatus() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.saveStatus()
        : this.saveStatus;
  }

  @Override
  @JsonProperty("cycleStatus")
  public final boolean cycleStatus() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.cycleStatus()
        : this.cycleStatus;
  }

  @Override
  @JsonProperty("saveWarning")
  public final boolean saveWarning() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.saveWarning()
        : this.saveWarning;
  }

  @Override
  @JsonProperty("saveError")
  public final boolean saveError() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.saveError()
        : this.saveError;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveProgress() saveProgress} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for saveProgress
   * @return A modified copy of the {@code this} object
   */
  public final StreamPersistenceStratgySetting withSaveProgress(boolean value) {
    if (this.saveProgress == value) return this;
    return new StreamPersistenceStratgySetting(
        value,
        this.cycleProgress,
        this.saveStatus,
        this.cycleStatus,
        this.saveWarning,
        this.saveError);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#cycleProgress() cycleProgress} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cycleProgress
   * @return A modified copy of the {@code this} object
   */
  public final StreamPersistenceStratgySetting withCycleProgress(boolean value) {
    if (this.cycleProgress == value) return this;
    return new StreamPersistenceStratgySetting(
        this.saveProgress,
        value,
        this.saveStatus,
        this.cycleStatus,
        this.saveWarning,
        this.saveError);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveStatus() saveStatus} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for saveStatus
   * @return A modified copy of the {@code this} object
   */
  public final StreamPersistenceStratgySetting withSaveStatus(boolean value) {
    if (this.saveStatus == value) return this;
    return new StreamPersistenceStratgySetting(
        this.saveProgress,
        this.cycleProgress,
        value,
        this.cycleStatus,
        this.saveWarning,
        this.saveError);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#cycleStatus() cycleStatus} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for cycleStatus
   * @return A modified copy of the {@code this} object
   */
  public final StreamPersistenceStratgySetting withCycleStatus(boolean value) {
    if (this.cycleStatus == value) return this;
    return new StreamPersistenceStratgySetting(
        this.saveProgress,
        this.cycleProgress,
        this.saveStatus,
        value,
        this.saveWarning,
        this.saveError);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveWarning() saveWarning} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for saveWarning
   * @return A modified copy of the {@code this} object
   */
  public final StreamPersistenceStratgySetting withSaveWarning(boolean value) {
    if (this.saveWarning == value) return this;
    return new StreamPersistenceStratgySetting(
        this.saveProgress,
        this.cycleProgress,
        this.saveStatus,
        this.cycleStatus,
        value,
        this.saveError);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveError() saveError} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for saveError
   * @return A modified copy of the {@code this} object
   */
  public final StreamPersistenceStratgySetting withSaveError(boolean value) {
    if (this.saveError == value) return this;
    return new StreamPersistenceStratgySetting(
        this.saveProgress,
        this.cycleProgress,
        this.saveStatus,
        this.cycleStatus,
        this.saveWarning,
        value);
  }

  /**
   * This instance is equal to all instances of {@code StreamPersistenceStratgySetting} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof StreamPersistenceStratgySetting
        && equalTo(0, (StreamPersistenceStratgySetting) another);
  }

  private boolean equalTo(int synthetic, StreamPersistenceStratgySetting another) {
    return saveProgress == another.saveProgress
        && cycleProgress == another.cycleProgress
        && saveStatus == another.saveStatus
        && cycleStatus == another.cycleStatus
        && saveWarning == another.saveWarning
        && saveError == another.saveError;
  }

  /**
   * Computes a hash code from attributes: {@code saveProgress}, {@code cycleProgress}, {@code saveStatus}, {@code cycleStatus}, {@code saveWarning}, {@code saveError}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Booleans.hashCode(saveProgress);
    h += (h << 5) + Booleans.hashCode(cycleProgress);
    h += (h << 5) + Booleans.hashCode(saveStatus);
    h += (h << 5) + Booleans.hashCode(cycleStatus);
    h += (h << 5) + Booleans.hashCode(saveWarning);
    h += (h << 5) + Booleans.hashCode(saveError);
    return h;
  }

  /**
   * Prints the immutable value {@code StreamPersistenceStratgySetting} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("StreamPersistenceStratgySetting")
        .omitNullValues()
        .add("saveProgress", saveProgress)
        .add("cycleProgress", cycleProgress)
        .add("saveStatus", saveStatus)
        .add("cycleStatus", cycleStatus)
        .add("saveWarning", saveWarning)
        .add("saveError", saveError)
        .toString();
  }

  /**
   * Construct a new immutable {@code StreamPersistenceStratgySetting} instance.
   * @return An immutable instance of StreamPersistenceStratgySetting
   * @deprecated You should create immutable objects directly
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static StreamPersistenceStratgySetting fromJson(Json json) {
    StreamPersistenceStratgySetting.Builder builder = StreamPersistenceStratgySetting.builder();
    if (json.saveProgressIsSet) {
      builder.saveProgress(json.saveProgress);
    }
    if (json.cycleProgressIsSet) {
      builder.cycleProgress(json.cycleProgress);
    }
    if (json.saveStatusIsSet) {
      builder.saveStatus(json.saveStatus);
    }
    if (json.cycleStatusIsSet) {
      builder.cycleStatus(json.cycleStatus);
    }
    if (json.saveWarningIsSet) {
      builder.saveWarning(json.saveWarning);
    }
    if (json.saveErrorIsSet) {
      builder.saveError(json.saveError);
    }
    return builder.build();
  }

  /**
   * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable StreamPersistenceStratgySetting instance
   */
  static StreamPersistenceStratgySetting copyOf(AbstractJSONConfig.AbstractStreamPersistenceStratgySetting instance) {
    if (instance instanceof StreamPersistenceStratgySetting) {
      return (StreamPersistenceStratgySetting) instance;
    }
    return StreamPersistenceStratgySetting.builder()
        .saveProgress(instance.saveProgress())
        .cycleProgress(instance.cycleProgress())
        .saveStatus(instance.saveStatus())
        .cycleStatus(instance.cycleStatus())
        .saveWarning(instance.saveWarning())
        .saveError(instance.saveError())
        .build();
  }

  /**
   * Creates a builder for {@link StreamPersistenceStratgySetting StreamPersistenceStratgySetting}.
   * @return A new StreamPersistenceStratgySetting builder
   */
  public static StreamPersistenceStratgySetting.Builder builder() {
    return new StreamPersistenceStratgySetting.Builder();
  }

  /**
   * Builds instances of type {@link StreamPersistenceStratgySetting StreamPersistenceStratgySetting}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractJSONConfig.AbstractStreamPersistenceStratgySetting", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_SAVE_PROGRESS = 0x1L;
    private static final long OPT_BIT_CYCLE_PROGRESS = 0x2L;
    private static final long OPT_BIT_SAVE_STATUS = 0x4L;
    private static final long OPT_BIT_CYCLE_STATUS = 0x8L;
    private static final long OPT_BIT_SAVE_WARNING = 0x10L;
    private static final long OPT_BIT_SAVE_ERROR = 0x20L;
    private long optBits;

    private boolean saveProgress;
    private boolean cycleProgress;
    private boolean saveStatus;
    private boolean cycleStatus;
    private boolean saveWarning;
    private boolean saveError;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveProgress() saveProgress} attribute.
     * @param saveProgress The value for saveProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("saveProgress")
    @CanIgnoreReturnValue 
    public final Builder saveProgress(boolean saveProgress) {
      checkNotIsSet(saveProgressIsSet(), "saveProgress");
      this.saveProgress = saveProgress;
      optBits |= OPT_BIT_SAVE_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#cycleProgress() cycleProgress} attribute.
     * @param cycleProgress The value for cycleProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cycleProgress")
    @CanIgnoreReturnValue 
    public final Builder cycleProgress(boolean cycleProgress) {
      checkNotIsSet(cycleProgressIsSet(), "cycleProgress");
      this.cycleProgress = cycleProgress;
      optBits |= OPT_BIT_CYCLE_PROGRESS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveStatus() saveStatus} attribute.
     * @param saveStatus The value for saveStatus 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("saveStatus")
    @CanIgnoreReturnValue 
    public final Builder saveStatus(boolean saveStatus) {
      checkNotIsSet(saveStatusIsSet(), "saveStatus");
      this.saveStatus = saveStatus;
      optBits |= OPT_BIT_SAVE_STATUS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#cycleStatus() cycleStatus} attribute.
     * @param cycleStatus The value for cycleStatus 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("cycleStatus")
    @CanIgnoreReturnValue 
    public final Builder cycleStatus(boolean cycleStatus) {
      checkNotIsSet(cycleStatusIsSet(), "cycleStatus");
      this.cycleStatus = cycleStatus;
      optBits |= OPT_BIT_CYCLE_STATUS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveWarning() saveWarning} attribute.
     * @param saveWarning The value for saveWarning 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("saveWarning")
    @CanIgnoreReturnValue 
    public final Builder saveWarning(boolean saveWarning) {
      checkNotIsSet(saveWarningIsSet(), "saveWarning");
      this.saveWarning = saveWarning;
      optBits |= OPT_BIT_SAVE_WARNING;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractStreamPersistenceStratgySetting#saveError() saveError} attribute.
     * @param saveError The value for saveError 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("saveError")
    @CanIgnoreReturnValue 
    public final Builder saveError(boolean saveError) {
      checkNotIsSet(saveErrorIsSet(), "saveError");
      this.saveError = saveError;
      optBits |= OPT_BIT_SAVE_ERROR;
      return this;
    }

    /**
     * Builds a new {@link StreamPersistenceStratgySetting StreamPersistenceStratgySetting}.
     * @return An immutable instance of StreamPersistenceStratgySetting
     */
    public final StreamPersistenceStratgySetting build() {
      return new StreamPersistenceStratgySetting(this);
    }

    private boolean saveProgressIsSet() {
      return (optBits & OPT_BIT_SAVE_PROGRESS) != 0;
    }

    private boolean cycleProgressIsSet() {
      return (optBits & OPT_BIT_CYCLE_PROGRESS) != 0;
    }

    private boolean saveStatusIsSet() {
      return (optBits & OPT_BIT_SAVE_STATUS) != 0;
    }

    private boolean cycleStatusIsSet() {
      return (optBits & OPT_BIT_CYCLE_STATUS) != 0;
    }

    private boolean saveWarningIsSet() {
      return (optBits & OPT_BIT_SAVE_WARNING) != 0;
    }

    private boolean saveErrorIsSet() {
      return (optBits & OPT_BIT_SAVE_ERROR) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of StreamPersistenceStratgySetting is strict, attribute is already set: ".concat(name));
    }
  }

  /**
   * Value type used to construct {@code StreamPersistenceStratgySetting} by Jackson.
   */
  @Deprecated
  @Generated(from = "AbstractJSONConfig.AbstractStreamPersistenceStratgySetting", generator = "Immutables")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends AbstractJSONConfig.AbstractStreamPersistenceStratgySetting {
    @Override
    public final boolean saveProgress() { throw new UnsupportedOperationException(); } // Guard from use

    boolean saveProgress;
    boolean saveProgressIsSet;

    @JsonProperty("saveProgress")
    public final void setSaveProgress(boolean saveProgress) {
      this.saveProgress = saveProgress;
      this.saveProgressIsSet = true;
    }

    @Override
    public final boolean cycleProgress() { throw new UnsupportedOperationException(); } // Guard from use

    boolean cycleProgress;
    boolean cycleProgressIsSet;

    @JsonProperty("cycleProgress")
    public final void setCycleProgress(boolean cycleProgress) {
      this.cycleProgress = cycleProgress;
      this.cycleProgressIsSet = true;
    }

    @Override
    public final boolean saveStatus() { throw new UnsupportedOperationException(); } // Guard from use

    boolean saveStatus;
    boolean saveStatusIsSet;

    @JsonProperty("saveStatus")
    public final void setSaveStatus(boolean saveStatus) {
      this.saveStatus = saveStatus;
      this.saveStatusIsSet = true;
    }

    @Override
    public final boolean cycleStatus() { throw new UnsupportedOperationException(); } // Guard from use

    boolean cycleStatus;
    boolean cycleStatusIsSet;

    @JsonProperty("cycleStatus")
    public final void setCycleStatus(boolean cycleStatus) {
      this.cycleStatus = cycleStatus;
      this.cycleStatusIsSet = true;
    }

    @Override
    public final boolean saveWarning() { throw new UnsupportedOperationException(); } // Guard from use

    boolean saveWarning;
    boolean saveWarningIsSet;

    @JsonProperty("saveWarning")
    public final void setSaveWarning(boolean saveWarning) {
      this.saveWarning = saveWarning;
      this.saveWarningIsSet = true;
    }

    @Override
    public final boolean saveError() { throw new UnsupportedOperationException(); } // Guard from use

    boolean saveError;
    boolean saveErrorIsSet;

    @JsonProperty("saveError")
    public final void setSaveError(boolean saveError) {
      this.saveError = saveError;
      this.saveErrorIsSet = true;
    }
  }
}
