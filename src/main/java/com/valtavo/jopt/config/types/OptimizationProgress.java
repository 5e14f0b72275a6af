package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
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

@Generated(from = "AbstractOptimizationConfig.AbstractOptimizationProgress", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class OptimizationProgress extends AbstractOptimizationConfig.AbstractOptimizationProgress {
  private final String callerId;
  private final double curProgress;
  private final int stage;
  private final String desc;

  private OptimizationProgress(String callerId, double curProgress, int stage, String desc) {
    this.callerId = Objects.requireNonNull(callerId, "callerId");
    this.curProgress = curProgress;
    this.stage = stage;
    this.desc = Objects.requireNonNull(desc, "desc");
  }

  private OptimizationProgress(
      OptimizationProgress original,
      String callerId,
      double curProgress,
      int stage,
      String desc) {
    this.callerId = callerId;
    this.curProgress = curProgress;
    this.stage = stage;
    this.desc = desc;
  }

  /**
   * @return The value of the {@code callerId} attribute
   */
  @JsonProperty("callerId")
  @Override
  public final String callerId() {
    return callerId;
  }

  /**
   * @return The value of the {@code curProgress} attribute
   */
  @JsonProperty("curProgress")
  @Override
  public final double curProgress() {
    return curProgress;
  }

  /**
   * @return The value of the {@code stage} attribute
   */
  @JsonProperty("stage")
  @Override
  public final int stage() {
    return stage;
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
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#callerId() callerId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for callerId
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationProgress withCallerId(String value) {
    String newValue = Objects.requireNonNull(value, "callerId");
    if (this.callerId.equals(newValue)) return this;
    return new OptimizationProgress(this, newValue, this.curProgress, this.stage, this.desc);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#curProgress() curProgress} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for curProgress
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationProgress withCurProgress(double value) {
    if (Double.doubleToLongBits(this.curProgress) == Double.doubleToLongBits(value)) return this;
    return new OptimizationProgress(this, this.callerId, value, this.stage, this.desc);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#stage() stage} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for stage
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationProgress withStage(int value) {
    if (this.stage == value) return this;
    return new OptimizationProgress(this, this.callerId, this.curProgress, value, this.desc);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#desc() desc} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for desc
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationProgress withDesc(String value) {
    String newValue = Objects.requireNonNull(value, "desc");
    if (this.desc.equals(newValue)) return this;
    return new OptimizationProgress(this, this.callerId, this.curProgress, this.stage, newValue);
  }

  /**
   * This instance is equal to all instances of {@code OptimizationProgress} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OptimizationProgress
        && equalTo(0, (OptimizationProgress) another);
  }

  @SuppressWarnings("unused")
  private boolean equalTo(int synthetic, OptimizationProgress another) {
    return callerId.equals(another.callerId)
        && Double.doubleToLongBits(curProgress) == Double.doubleToLongBits(another.curProgress)
        && stage == another.stage
        && desc.equals(another.desc);
  }

  /**
   * Computes a hash code from attributes: {@code callerId}, {@code curProgress}, {@code stage}, {@code desc}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + callerId.hashCode();
    h += (h << 5) + Doubles.hashCode(curProgress);
    h += (h << 5) + stage;
    h += (h << 5) + desc.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OptimizationProgress} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("OptimizationProgress")
        .omitNullValues()
        .add("callerId", callerId)
        .add("curProgress", curProgress)
        .add("stage", stage)
        .add("desc", desc)
        .toString();
  }

  /**
   * Construct a new immutable {@code OptimizationProgress} instance.
   * @param callerId The value for the {@code callerId} attribute
   * @param curProgress The value for the {@code curProgress} attribute
   * @param stage The value for the {@code stage} attribute
   * @param desc The value for the {@code desc} attribute
   * @return An immutable OptimizationProgress instance
   */
  public static OptimizationProgress of(String callerId, double curProgress, int stage, String desc) {
    return new OptimizationProgress(callerId, curProgress, stage, desc);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractOptimizationProgress} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OptimizationProgress instance
   */
  static OptimizationProgress copyOf(AbstractOptimizationConfig.AbstractOptimizationProgress instance) {
    if (instance instanceof OptimizationProgress) {
      return (OptimizationProgress) instance;
    }
    return OptimizationProgress.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link OptimizationProgress OptimizationProgress}.
   * <pre>
   * OptimizationProgress.builder()
   *    .callerId(String) // required {@link AbstractOptimizationConfig.AbstractOptimizationProgress#callerId() callerId}
   *    .curProgress(double) // required {@link AbstractOptimizationConfig.AbstractOptimizationProgress#curProgress() curProgress}
   *    .stage(int) // required {@link AbstractOptimizationConfig.AbstractOptimizationProgress#stage() stage}
   *    .desc(String) // required {@link AbstractOptimizationConfig.AbstractOptimizationProgress#desc() desc}
   *    .build();
   * </pre>
   * @return A new OptimizationProgress builder
   */
  public static OptimizationProgress.Builder builder() {
    return new OptimizationProgress.Builder();
  }

  /**
   * Builds instances of {@link OptimizationProgress OptimizationProgress}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractOptimizationProgress", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_CALLER_ID = 0x1L;
    private static final long INIT_BIT_CUR_PROGRESS = 0x2L;
    private static final long INIT_BIT_STAGE = 0x4L;
    private static final long INIT_BIT_DESC = 0x8L;
    private long initBits = 0xfL;

    private @Nullable String callerId;
    private double curProgress;
    private int stage;
    private @Nullable String desc;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code com.valtavo.jopt.config.types.OptimizationProgress} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final OptimizationProgress.Builder from(OptimizationProgress instance) {
      return from((AbstractOptimizationConfig.AbstractOptimizationProgress) instance);
    }

    @CanIgnoreReturnValue 
    final OptimizationProgress.Builder from(AbstractOptimizationConfig.AbstractOptimizationProgress instance) {
      Objects.requireNonNull(instance, "instance");
      callerId(instance.callerId());
      curProgress(instance.curProgress());
      stage(instance.stage());
      desc(instance.desc());
      return (OptimizationProgress.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#callerId() callerId} attribute.
     * @param callerId The value for callerId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("callerId")
    @CanIgnoreReturnValue
    public final OptimizationProgress.Builder callerId(String callerId) {
      this.callerId = Objects.requireNonNull(callerId, "callerId");
      initBits &= ~INIT_BIT_CALLER_ID;
      return (OptimizationProgress.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#curProgress() curProgress} attribute.
     * @param curProgress The value for curProgress 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("curProgress")
    @CanIgnoreReturnValue
    public final OptimizationProgress.Builder curProgress(double curProgress) {
      this.curProgress = curProgress;
      initBits &= ~INIT_BIT_CUR_PROGRESS;
      return (OptimizationProgress.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#stage() stage} attribute.
     * @param stage The value for stage 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("stage")
    @CanIgnoreReturnValue
    public final OptimizationProgress.Builder stage(int stage) {
      this.stage = stage;
      initBits &= ~INIT_BIT_STAGE;
      return (OptimizationProgress.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationProgress#desc() desc} attribute.
     * @param desc The value for desc 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("desc")
    @CanIgnoreReturnValue
    public final OptimizationProgress.Builder desc(String desc) {
      this.desc = Objects.requireNonNull(desc, "desc");
      initBits &= ~INIT_BIT_DESC;
      return (OptimizationProgress.Builder) this;
    }

    /**
     * Builds a new {@link OptimizationProgress OptimizationProgress}.
     * @return An immutable instance of OptimizationProgress
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final OptimizationProgress build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new OptimizationProgress(null, callerId, curProgress, stage, desc);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_CALLER_ID) != 0) attributes.add("callerId");
      if ((initBits & INIT_BIT_CUR_PROGRESS) != 0) attributes.add("curProgress");
      if ((initBits & INIT_BIT_STAGE) != 0) attributes.add("stage");
      if ((initBits & INIT_BIT_DESC) != 0) attributes.add("desc");
      return "Cannot build OptimizationProgress, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractOptimizationProgress", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractOptimizationProgress {
    @Nullable String callerId;
    double curProgress;
    boolean curProgressIsSet;
    int stage;
    boolean stageIsSet;
    @Nullable String desc;

    @JsonProperty("callerId")
    public final void setCallerId(String callerId) {
      this.callerId = callerId;
    }

    @JsonProperty("curProgress")
    public final void setCurProgress(double curProgress) {
      this.curProgress = curProgress;
      this.curProgressIsSet = true;
    }

    @JsonProperty("stage")
    public final void setStage(int stage) {
      this.stage = stage;
      this.stageIsSet = true;
    }

    @JsonProperty("desc")
    public final void setDesc(String desc) {
      this.desc = desc;
    }

    @Override
    public final String callerId() { throw new UnsupportedOperationException(); }
    @Override
    public final double curProgress() { throw new UnsupportedOperationException(); }
    @Override
    public final int stage() { throw new UnsupportedOperationException(); }
    @Override
    public final String desc() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static OptimizationProgress fromJson(Json json) {
    OptimizationProgress.Builder builder = OptimizationProgress.builder();
    if (json.callerId != null) {
      builder.callerId(json.callerId);
    }
    if (json.curProgressIsSet) {
      builder.curProgress(json.curProgress);
    }
    if (json.stageIsSet) {
      builder.stage(json.stage);
    }
    if (json.desc != null) {
      builder.desc(json.desc);
    }
    return builder.build();
  }
}
