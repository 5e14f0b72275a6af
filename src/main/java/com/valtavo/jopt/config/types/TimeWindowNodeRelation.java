package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Var;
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

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractTimeWindowNodeRelation}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code TimeWindowNodeRelation.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code TimeWindowNodeRelation.of()}.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class TimeWindowNodeRelation
    extends AbstractOptimizationConfig.AbstractTimeWindowNodeRelation {
  private final Duration minTimeDeviation;
  private final Duration maxTimeDeviation;
  private final TimeComparisonJuncture timeComparisonJuncture;
  private final String typeName;

  private TimeWindowNodeRelation(Duration minTimeDeviation, Duration maxTimeDeviation) {
    this.minTimeDeviation = Objects.requireNonNull(minTimeDeviation, "minTimeDeviation");
    this.maxTimeDeviation = Objects.requireNonNull(maxTimeDeviation, "maxTimeDeviation");
    this.timeComparisonJuncture = initShim.timeComparisonJuncture();
    this.typeName = initShim.typeName();
    this.initShim = null;
  }

  private TimeWindowNodeRelation(TimeWindowNodeRelation.Builder builder) {
    this.minTimeDeviation = builder.minTimeDeviation;
    this.maxTimeDeviation = builder.maxTimeDeviation;
    if (builder.timeComparisonJunctureIsSet()) {
      initShim.timeComparisonJuncture(builder.timeComparisonJuncture);
    }
    if (builder.typeNameIsSet()) {
      initShim.typeName(builder.typeName);
    }
    this.timeComparisonJuncture = initShim.timeComparisonJuncture();
    this.typeName = initShim.typeName();
    this.initShim = null;
  }

  private TimeWindowNodeRelation(
      Duration minTimeDeviation,
      Duration maxTimeDeviation,
      TimeComparisonJuncture timeComparisonJuncture,
      String typeName) {
    this.minTimeDeviation = minTimeDeviation;
    this.maxTimeDeviation = maxTimeDeviation;
    this.timeComparisonJuncture = timeComparisonJuncture;
    this.typeName = typeName;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
  private final class InitShim {
    private byte timeComparisonJunctureBuildStage = STAGE_UNINITIALIZED;
    private TimeComparisonJuncture timeComparisonJuncture;

    TimeComparisonJuncture timeComparisonJuncture() {
      if (timeComparisonJunctureBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (timeComparisonJunctureBuildStage == STAGE_UNINITIALIZED) {
        timeComparisonJunctureBuildStage = STAGE_INITIALIZING;
        this.timeComparisonJuncture = Objects.requireNonNull(TimeWindowNodeRelation.super.timeComparisonJuncture(), "timeComparisonJuncture");
        timeComparisonJunctureBuildStage = STAGE_INITIALIZED;
      }
      return this.timeComparisonJuncture;
    }

    void timeComparisonJuncture(TimeComparisonJuncture timeComparisonJuncture) {
      this.timeComparisonJuncture = timeComparisonJuncture;
      timeComparisonJunctureBuildStage = STAGE_INITIALIZED;
    }

    private byte typeNameBuildStage = STAGE_UNINITIALIZED;
    private String typeName;

    String typeName() {
      if (typeNameBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (typeNameBuildStage == STAGE_UNINITIALIZED) {
        typeNameBuildStage = STAGE_INITIALIZING;
        this.typeName = Objects.requireNonNull(TimeWindowNodeRelation.super.typeName(), "typeName");
        typeNameBuildStage = STAGE_INITIALIZED;
      }
      return this.typeName;
    }

    void typeName(String typeName) {
      this.typeName = typeName;
      typeNameBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (timeComparisonJunctureBuildStage == STAGE_INITIALIZING) attributes.add("timeComparisonJuncture");
      if (typeNameBuildStage == STAGE_INITIALIZING) attributes.add("typeName");
      return "Cannot build TimeWindowNodeRelation, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * The Duration is written as an ISO-8601 string such as "PT10M" rather than as a number.
   * The schema therefore declares it as a String.
   */
  @JsonProperty("minTimeDeviation")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration minTimeDeviation() {
    return minTimeDeviation;
  }

  /**
   * @return The value of the {@code maxTimeDeviation} attribute
   */
  @JsonProperty("maxTimeDeviation")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public Duration maxTimeDeviation() {
    return maxTimeDeviation;
  }

  /**
   * @return The value of the {@code timeComparisonJuncture} attribute
   */
  @JsonProperty("timeComparisonJuncture")
  @Override
  public TimeComparisonJuncture timeComparisonJuncture() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.timeComparisonJuncture()
        : this.timeComparisonJuncture;
  }

  /**
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public String typeName() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.typeName()
        : this.typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeWindowNodeRelation#minTimeDeviation() minTimeDeviation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for minTimeDeviation
   * @return A modified copy of the {@code this} object
   */
  public final TimeWindowNodeRelation withMinTimeDeviation(Duration value) {
    if (this.minTimeDeviation == value) return this;
    Duration newValue = Objects.requireNonNull(value, "minTimeDeviation");
    return validate(new TimeWindowNodeRelation(newValue, this.maxTimeDeviation, this.timeComparisonJuncture, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeWindowNodeRelation#maxTimeDeviation() maxTimeDeviation} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for maxTimeDeviation
   * @return A modified copy of the {@code this} object
   */
  public final TimeWindowNodeRelation withMaxTimeDeviation(Duration value) {
    if (this.maxTimeDeviation == value) return this;
    Duration newValue = Objects.requireNonNull(value, "maxTimeDeviation");
    return validate(new TimeWindowNodeRelation(this.minTimeDeviation, newValue, this.timeComparisonJuncture, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeWindowNodeRelation#timeComparisonJuncture() timeComparisonJuncture} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for timeComparisonJuncture
   * @return A modified copy of the {@code this} object
   */
  public final TimeWindowNodeRelation withTimeComparisonJuncture(TimeComparisonJuncture value) {
    if (this.timeComparisonJuncture == value) return this;
    TimeComparisonJuncture newValue = Objects.requireNonNull(value, "timeComparisonJuncture");
    return validate(new TimeWindowNodeRelation(this.minTimeDeviation, this.maxTimeDeviation, newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link TimeWindowNodeRelation#typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final TimeWindowNodeRelation withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new TimeWindowNodeRelation(this.minTimeDeviation, this.maxTimeDeviation, this.timeComparisonJuncture, newValue));
  }

  /**
   * This instance is equal to all instances of {@code TimeWindowNodeRelation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TimeWindowNodeRelation
        && equalTo(0, (TimeWindowNodeRelation) another);
  }

  private boolean equalTo(int synthetic, TimeWindowNodeRelation another) {
    return minTimeDeviation.equals(another.minTimeDeviation)
        && maxTimeDeviation.equals(another.maxTimeDeviation)
        && timeComparisonJuncture.equals(another.timeComparisonJuncture)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code minTimeDeviation}, {@code maxTimeDeviation}, {@code timeComparisonJuncture}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    @Var int h = 5381;
    h += (h << 5) + minTimeDeviation.hashCode();
    h += (h << 5) + maxTimeDeviation.hashCode();
    h += (h << 5) + timeComparisonJuncture.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TimeWindowNodeRelation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("TimeWindowNodeRelation")
        .omitNullValues()
        .add("minTimeDeviation", minTimeDeviation)
        .add("maxTimeDeviation", maxTimeDeviation)
        .add("timeComparisonJuncture", timeComparisonJuncture)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends AbstractOptimizationConfig.AbstractTimeWindowNodeRelation {
    @Nullable Duration minTimeDeviation;
    @Nullable Duration maxTimeDeviation;
    @Nullable TimeComparisonJuncture timeComparisonJuncture;
    boolean timeComparisonJunctureIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("minTimeDeviation")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setMinTimeDeviation(Duration minTimeDeviation) {
      this.minTimeDeviation = minTimeDeviation;
    }
    @JsonProperty("maxTimeDeviation")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public void setMaxTimeDeviation(Duration maxTimeDeviation) {
      this.maxTimeDeviation = maxTimeDeviation;
    }
    @JsonProperty("timeComparisonJuncture")
    public void setTimeComparisonJuncture(TimeComparisonJuncture timeComparisonJuncture) {
      this.timeComparisonJuncture = timeComparisonJuncture;
      this.timeComparisonJunctureIsSet = null != timeComparisonJuncture;
    }
    @JsonProperty("typeName")
    public void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = null != typeName;
    }
    @Override
    public Duration minTimeDeviation() { throw new UnsupportedOperationException(); }
    @Override
    public Duration maxTimeDeviation() { throw new UnsupportedOperationException(); }
    @Override
    public TimeComparisonJuncture timeComparisonJuncture() { throw new UnsupportedOperationException(); }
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
  static TimeWindowNodeRelation fromJson(Json json) {
    TimeWindowNodeRelation.Builder builder = ((TimeWindowNodeRelation.Builder) TimeWindowNodeRelation.builder());
    if (json.minTimeDeviation != null) {
      builder.minTimeDeviation(json.minTimeDeviation);
    }
    if (json.maxTimeDeviation != null) {
      builder.maxTimeDeviation(json.maxTimeDeviation);
    }
    if (json.timeComparisonJunctureIsSet) {
      builder.timeComparisonJuncture(json.timeComparisonJuncture);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code TimeWindowNodeRelation} instance.
   * @param minTimeDeviation The value for the {@code minTimeDeviation} attribute
   * @param maxTimeDeviation The value for the {@code maxTimeDeviation} attribute
   * @return An immutable TimeWindowNodeRelation instance
   */
  public static TimeWindowNodeRelation of(Duration minTimeDeviation, Duration maxTimeDeviation) {
    return validate(new TimeWindowNodeRelation(minTimeDeviation, maxTimeDeviation));
  }

  private static TimeWindowNodeRelation validate(TimeWindowNodeRelation instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractTimeWindowNodeRelation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TimeWindowNodeRelation instance
   */
  static TimeWindowNodeRelation copyOf(AbstractOptimizationConfig.AbstractTimeWindowNodeRelation instance) {
    if (instance instanceof TimeWindowNodeRelation) {
      return (TimeWindowNodeRelation) instance;
    }
    return ((TimeWindowNodeRelation.Builder) TimeWindowNodeRelation.builder())
        .minTimeDeviation(instance.minTimeDeviation())
        .maxTimeDeviation(instance.maxTimeDeviation())
        .timeComparisonJuncture(instance.timeComparisonJuncture())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link TimeWindowNodeRelation TimeWindowNodeRelation}.
   * <pre>
   * TimeWindowNodeRelation.builder()
   *    .minTimeDeviation(java.time.Duration) // required {@link TimeWindowNodeRelation#minTimeDeviation() minTimeDeviation}
   *    .maxTimeDeviation(java.time.Duration) // required {@link TimeWindowNodeRelation#maxTimeDeviation() maxTimeDeviation}
   *    .timeComparisonJuncture(com.valtavo.jopt.config.types.TimeComparisonJuncture) // optional {@link TimeWindowNodeRelation#timeComparisonJuncture() timeComparisonJuncture}
   *    .typeName(String) // optional {@link TimeWindowNodeRelation#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new TimeWindowNodeRelation builder
   */
  public static MinTimeDeviationBuildStage builder() {
    return new TimeWindowNodeRelation.Builder();
  }

  /**
   * Builds instances of type {@link TimeWindowNodeRelation TimeWindowNodeRelation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements MinTimeDeviationBuildStage, MaxTimeDeviationBuildStage, BuildFinal {
    private static final long INIT_BIT_MIN_TIME_DEVIATION = 0x1L;
    private static final long INIT_BIT_MAX_TIME_DEVIATION = 0x2L;
    private static final long OPT_BIT_TIME_COMPARISON_JUNCTURE = 0x1L;
    private static final long OPT_BIT_TYPE_NAME = 0x2L;
    private long initBits = 0x3L;
    private long optBits;

    private @Nullable Duration minTimeDeviation;
    private @Nullable Duration maxTimeDeviation;
    private @Nullable TimeComparisonJuncture timeComparisonJuncture;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#minTimeDeviation() minTimeDeviation} attribute.
     * @param minTimeDeviation The value for minTimeDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("minTimeDeviation")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder minTimeDeviation(Duration minTimeDeviation) {
      checkNotIsSet(minTimeDeviationIsSet(), "minTimeDeviation");
      this.minTimeDeviation = Objects.requireNonNull(minTimeDeviation, "minTimeDeviation");
      initBits &= ~INIT_BIT_MIN_TIME_DEVIATION;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#maxTimeDeviation() maxTimeDeviation} attribute.
     * @param maxTimeDeviation The value for maxTimeDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("maxTimeDeviation")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Builder maxTimeDeviation(Duration maxTimeDeviation) {
      checkNotIsSet(maxTimeDeviationIsSet(), "maxTimeDeviation");
      this.maxTimeDeviation = Objects.requireNonNull(maxTimeDeviation, "maxTimeDeviation");
      initBits &= ~INIT_BIT_MAX_TIME_DEVIATION;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#timeComparisonJuncture() timeComparisonJuncture} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TimeWindowNodeRelation#timeComparisonJuncture() timeComparisonJuncture}.</em>
     * @param timeComparisonJuncture The value for timeComparisonJuncture 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("timeComparisonJuncture")
    public final Builder timeComparisonJuncture(TimeComparisonJuncture timeComparisonJuncture) {
      checkNotIsSet(timeComparisonJunctureIsSet(), "timeComparisonJuncture");
      this.timeComparisonJuncture = Objects.requireNonNull(timeComparisonJuncture, "timeComparisonJuncture");
      optBits |= OPT_BIT_TIME_COMPARISON_JUNCTURE;
      return this;
    }

    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TimeWindowNodeRelation#typeName() typeName}.</em>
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
     * Builds a new {@link TimeWindowNodeRelation TimeWindowNodeRelation}.
     * @return An immutable instance of TimeWindowNodeRelation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public TimeWindowNodeRelation build() {
      checkRequiredAttributes();
      return TimeWindowNodeRelation.validate(new TimeWindowNodeRelation(this));
    }

    private boolean timeComparisonJunctureIsSet() {
      return (optBits & OPT_BIT_TIME_COMPARISON_JUNCTURE) != 0;
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean minTimeDeviationIsSet() {
      return (initBits & INIT_BIT_MIN_TIME_DEVIATION) == 0;
    }

    private boolean maxTimeDeviationIsSet() {
      return (initBits & INIT_BIT_MAX_TIME_DEVIATION) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of TimeWindowNodeRelation is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!minTimeDeviationIsSet()) attributes.add("minTimeDeviation");
      if (!maxTimeDeviationIsSet()) attributes.add("maxTimeDeviation");
      return "Cannot build TimeWindowNodeRelation, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
  public interface MinTimeDeviationBuildStage {
    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#minTimeDeviation() minTimeDeviation} attribute.
     * @param minTimeDeviation The value for minTimeDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    MaxTimeDeviationBuildStage minTimeDeviation(Duration minTimeDeviation);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
  public interface MaxTimeDeviationBuildStage {
    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#maxTimeDeviation() maxTimeDeviation} attribute.
     * @param maxTimeDeviation The value for maxTimeDeviation 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal maxTimeDeviation(Duration maxTimeDeviation);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractTimeWindowNodeRelation", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#timeComparisonJuncture() timeComparisonJuncture} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TimeWindowNodeRelation#timeComparisonJuncture() timeComparisonJuncture}.</em>
     * @param timeComparisonJuncture The value for timeComparisonJuncture 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal timeComparisonJuncture(TimeComparisonJuncture timeComparisonJuncture);

    /**
     * Initializes the value for the {@link TimeWindowNodeRelation#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link TimeWindowNodeRelation#typeName() typeName}.</em>
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal typeName(String typeName);

    /**
     * Builds a new {@link TimeWindowNodeRelation TimeWindowNodeRelation}.
     * @return An immutable instance of TimeWindowNodeRelation
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    TimeWindowNodeRelation build();
  }
}
