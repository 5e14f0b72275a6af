package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
@Immutable
public final class OpeningHours
    extends AbstractOptimizationConfig.AbstractOpeningHours
{
  private final Instant begin;
  private final Instant end;
  private final ZoneId zoneId;
  private final boolean isPreffered;
  private final List<LongLongPair> serviceHoursOffsets;
  private final boolean isSoloAccessHours;
  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim =
      new InitShim();
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  private final class InitShim {
    private byte isPrefferedBuildStage = STAGE_UNINITIALIZED;
    private boolean isPreffered;
    final boolean isPreffered() {
      if (isPrefferedBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (isPrefferedBuildStage == STAGE_UNINITIALIZED) {
        isPrefferedBuildStage = STAGE_INITIALIZING;
        this.isPreffered = OpeningHours.super.isPreffered();
        isPrefferedBuildStage = STAGE_INITIALIZED;
      }
      return isPreffered;
    }

    final void isPreffered(boolean isPreffered) {
      this.isPreffered = isPreffered;
      isPrefferedBuildStage = STAGE_INITIALIZED;
    }
    private byte serviceHoursOffsetsBuildStage = STAGE_UNINITIALIZED;
    private List<LongLongPair> serviceHoursOffsets;
    final List<LongLongPair> serviceHoursOffsets() {
      if (serviceHoursOffsetsBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (serviceHoursOffsetsBuildStage == STAGE_UNINITIALIZED) {
        serviceHoursOffsetsBuildStage = STAGE_INITIALIZING;
        this.serviceHoursOffsets = Objects.requireNonNull(OpeningHours.super.serviceHoursOffsets(), "serviceHoursOffsets");
        serviceHoursOffsetsBuildStage = STAGE_INITIALIZED;
      }
      return serviceHoursOffsets;
    }

    final void serviceHoursOffsets(List<LongLongPair> serviceHoursOffsets) {
      this.serviceHoursOffsets = serviceHoursOffsets;
      serviceHoursOffsetsBuildStage = STAGE_INITIALIZED;
    }
    private byte isSoloAccessHoursBuildStage = STAGE_UNINITIALIZED;
    private boolean isSoloAccessHours;
    final boolean isSoloAccessHours() {
      if (isSoloAccessHoursBuildStage == STAGE_INITIALIZING)
        throw new IllegalStateException(formatInitCycleMessage());
      if (isSoloAccessHoursBuildStage == STAGE_UNINITIALIZED) {
        isSoloAccessHoursBuildStage = STAGE_INITIALIZING;
        this.isSoloAccessHours = OpeningHours.super.isSoloAccessHours();
        isSoloAccessHoursBuildStage = STAGE_INITIALIZED;
      }
      return isSoloAccessHours;
    }

    final void isSoloAccessHours(boolean isSoloAccessHours) {
      this.isSoloAccessHours = isSoloAccessHours;
      isSoloAccessHoursBuildStage = STAGE_INITIALIZED;
    }
    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (isPrefferedBuildStage == STAGE_INITIALIZING) attributes.add("isPreffered");
      if (serviceHoursOffsetsBuildStage == STAGE_INITIALIZING) attributes.add("serviceHoursOffsets");
      if (isSoloAccessHoursBuildStage == STAGE_INITIALIZING) attributes.add("isSoloAccessHours");
      return "Cannot build OpeningHours, attribute initializers form cycle " + attributes;
    }
  }

  private OpeningHours(
      Instant begin,
      Instant end,
      ZoneId zoneId) {
    this.begin = Objects.requireNonNull(begin, "begin");
    this.end = Objects.requireNonNull(end, "end");
    this.zoneId = Objects.requireNonNull(zoneId, "zoneId");
    this.isPreffered = initShim.isPreffered();
    this.serviceHoursOffsets = initShim.serviceHoursOffsets();
    this.isSoloAccessHours = initShim.isSoloAccessHours();
    initShim = null;
  }

  private OpeningHours(Builder builder) {
    this.begin = builder.begin;
    this.end = builder.end;
    this.zoneId = builder.zoneId;
    if (builder.isPrefferedIsSet()) {
      initShim.isPreffered(builder.isPreffered);
    }
    if (builder.serviceHoursOffsetsIsSet()) {
      initShim.serviceHoursOffsets(builder.serviceHoursOffsets);
    }
    if (builder.isSoloAccessHoursIsSet()) {
      initShim.isSoloAccessHours(builder.isSoloAccessHours);
    }
    this.isPreffered = initShim.isPreffered();
    this.serviceHoursOffsets = initShim.serviceHoursOffsets();
    this.isSoloAccessHours = initShim.isSoloAccessHours();
    initShim = null;
  }

  private OpeningHours(
      Instant begin,
      Instant end,
      ZoneId zoneId,
      boolean isPreffered,
      List<LongLongPair> serviceHoursOffsets,
      boolean isSoloAccessHours) {
    this.begin = begin;
    this.end = end;
    this.zoneId = zoneId;
    this.isPreffered = isPreffered;
    this.serviceHoursOffsets = serviceHoursOffsets;
    this.isSoloAccessHours = isSoloAccessHours;
    this.initShim = null;
  }

  /**
   * @return The value of the {@code begin} attribute
   */
  @JsonProperty("begin")
  @Override
  public final Instant begin() {
    return begin;
  }

  /**
   * @return The value of the {@code end} attribute
   */
  @JsonProperty("end")
  @Override
  public final Instant end() {
    return end;
  }

  /**
   * @return The value of the {@code zoneId} attribute
   */
  @JsonProperty("zoneId")
  @Override
  public final ZoneId zoneId() {
    return zoneId;
  }

  /**
   * @return The value of the {@code isPreffered} attribute
   */
  @JsonProperty("isPreffered")
  @Override
  public final boolean isPreffered() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isPreffered()
        : this.isPreffered;
  }

  /**
   * @return The value of the {@code serviceHoursOffsets} attribute
   */
  @JsonProperty("serviceHoursOffsets")
  @Override
  public final List<LongLongPair> serviceHoursOffsets() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.serviceHoursOffsets()
        : this.serviceHoursOffsets;
  }

  /**
   * @return The value of the {@code isSoloAccessHours} attribute
   */
  @JsonProperty("isSoloAccessHours")
  @Override
  public final boolean isSoloAccessHours() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isSoloAccessHours()
        : this.isSoloAccessHours;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOpeningHours#begin() begin} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for begin
   * @return A modified copy of the {@code this} object
   */
  public final OpeningHours withBegin(Instant value) {
    if (this.begin == value) return this;
    Instant newValue = Objects.requireNonNull(value, "begin");
    return validate(new OpeningHours(newValue, this.end, this.zoneId, this.isPreffered, this.serviceHoursOffsets, this.isSoloAccessHours));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOpeningHours#end() end} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for end
   * @return A modified copy of the {@code this} object
   */
  public final OpeningHours withEnd(Instant value) {
    if (this.end == value) return this;
    Instant newValue = Objects.requireNonNull(value, "end");
    return validate(new OpeningHours(this.begin, newValue, this.zoneId, this.isPreffered, this.serviceHoursOffsets, this.isSoloAccessHours));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOpeningHours#zoneId() zoneId} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for zoneId
   * @return A modified copy of the {@code this} object
   */
  public final OpeningHours withZoneId(ZoneId value) {
    if (this.zoneId == value) return this;
    ZoneId newValue = Objects.requireNonNull(value, "zoneId");
    return validate(new OpeningHours(this.begin, this.end, newValue, this.isPreffered, this.serviceHoursOffsets, this.isSoloAccessHours));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOpeningHours#isPreffered() isPreffered} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isPreffered
   * @return A modified copy of the {@code this} object
   */
  public final OpeningHours withIsPreffered(boolean value) {
    if (this.isPreffered == value) return this;
    return validate(new OpeningHours(this.begin, this.end, this.zoneId, value, this.serviceHoursOffsets, this.isSoloAccessHours));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOpeningHours#serviceHoursOffsets() serviceHoursOffsets} attribute.
   * A shallow reference equality check is used on attribute value to prevent copying of the same value by returning {@code this}.
   * @param value A new value for serviceHoursOffsets
   * @return A modified copy of the {@code this} object
   */
  public final OpeningHours withServiceHoursOffsets(List<LongLongPair> value) {
    if (this.serviceHoursOffsets == value) return this;
    List<LongLongPair> newValue = Objects.requireNonNull(value, "serviceHoursOffsets");
    return validate(new OpeningHours(this.begin, this.end, this.zoneId, this.isPreffered, newValue, this.isSoloAccessHours));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOpeningHours#isSoloAccessHours() isSoloAccessHours} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isSoloAccessHours
   * @return A modified copy of the {@code this} object
   */
  public final OpeningHours withIsSoloAccessHours(boolean value) {
    if (this.isSoloAccessHours == value) return this;
    return validate(new OpeningHours(this.begin, this.end, this.zoneId, this.isPreffered, this.serviceHoursOffsets, value));
  }

  /**
   * This instance is equal to all instances of {@code OpeningHours} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OpeningHours
        && equalTo(0, (OpeningHours) another);
  }

  private boolean equalTo(int synthetic, OpeningHours another) {
    return begin.equals(another.begin)
        && end.equals(another.end)
        && zoneId.equals(another.zoneId)
        && isPreffered == another.isPreffered
        && serviceHoursOffsets.equals(another.serviceHoursOffsets)
        && isSoloAccessHours == another.isSoloAccessHours;
  }

  /**
   * Computes a hash code from attributes: {@code begin}, {@code end}, {@code zoneId}, {@code isPreffered}, {@code serviceHoursOffsets}, {@code isSoloAccessHours}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + begin.hashCode();
    h += (h << 5) + end.hashCode();
    h += (h << 5) + zoneId.hashCode();
    h += (h << 5) + Booleans.hashCode(isPreffered);
    h += (h << 5) + serviceHoursOffsets.hashCode();
    h += (h << 5) + Booleans.hashCode(isSoloAccessHours);
    return h;
  }

  /**
   * Prints the immutable value {@code OpeningHours} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("OpeningHours")
        .omitNullValues()
        .add("begin", begin)
        .add("end", end)
        .add("zoneId", zoneId)
        .add("isPreffered", isPreffered)
        .add("serviceHoursOffsets", serviceHoursOffsets)
        .add("isSoloAccessHours", isSoloAccessHours)
        .toString();
  }

  /**
   * Construct a new immutable {@code OpeningHours} instance.
   * @param begin The value for the {@code begin} attribute
   * @param end The value for the {@code end} attribute
   * @param zoneId The value for the {@code zoneId} attribute
   * @return An immutable OpeningHours instance
   */
  public static OpeningHours of(Instant begin, Instant end, ZoneId zoneId) {
    return validate(new OpeningHours(begin, end, zoneId));
  }

  private static OpeningHours validate(OpeningHours instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOpeningHours} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OpeningHours instance
   */
  static OpeningHours copyOf(AbstractOptimizationConfig.AbstractOpeningHours instance) {
    if (instance instanceof OpeningHours) {
      return (OpeningHours) instance;
    }
    return OpeningHours.builder()
        .begin(instance.begin())
        .end(instance.end())
        .zoneId(instance.zoneId())
        .isPreffered(instance.isPreffered())
        .serviceHoursOffsets(instance.serviceHoursOffsets())
        .isSoloAccessHours(instance.isSoloAccessHours())
        .build();
  }

  /**
   * Creates a builder for {@link OpeningHours OpeningHours}.
   * <pre>
   * OpeningHours.builder()
   *    .begin(Instant) // required {@link AbstractOpeningHours#begin() begin}
   *    .end(Instant) // required {@link AbstractOpeningHours#end() end}
   *    .zoneId(java.time.ZoneId) // required {@link AbstractOpeningHours#zoneId() zoneId}
   *    .isPreffered(boolean) // optional {@link AbstractOpeningHours#isPreffered() isPreffered}
   *    .serviceHoursOffsets(List&lt;LongLongPair&gt;) // optional {@link AbstractOpeningHours#serviceHoursOffsets() serviceHoursOffsets}
   *    .isSoloAccessHours(boolean) // optional {@link AbstractOpeningHours#isSoloAccessHours() isSoloAccessHours}
   *    .build();
   * </pre>
   * @return A new OpeningHours builder
   */
  public static BeginBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link OpeningHours OpeningHours}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BeginBuildStage, BuildFinal, EndBuildStage, ZoneIdBuildStage {
    private static final long INIT_BIT_BEGIN = 0x1L;
    private static final long INIT_BIT_END = 0x2L;
    private static final long INIT_BIT_ZONE_ID = 0x4L;
    private static final long OPT_BIT_IS_PREFFERED = 0x1L;
    private static final long OPT_BIT_SERVICE_HOURS_OFFSETS = 0x2L;
    private static final long OPT_BIT_IS_SOLO_ACCESS_HOURS = 0x4L;
    private long initBits = 0x7L;
    private long optBits;

    @Nullable
    private Instant begin;
    @Nullable
    private Instant end;
    @Nullable
    private ZoneId zoneId;
    private boolean isPreffered;
    @Nullable
    private List<LongLongPair> serviceHoursOffsets;
    private boolean isSoloAccessHours;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOpeningHours#begin() begin} attribute.
     * @param begin The value for begin
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("begin")
    @CanIgnoreReturnValue 
    public final Builder begin(Instant begin) {
      checkNotIsSet(beginIsSet(), "begin");
      this.begin = Objects.requireNonNull(begin, "begin");
      initBits &= ~INIT_BIT_BEGIN;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOpeningHours#end() end} attribute.
     * @param end The value for end
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("end")
    @CanIgnoreReturnValue 
    public final Builder end(Instant end) {
      checkNotIsSet(endIsSet(), "end");
      this.end = Objects.requireNonNull(end, "end");
      initBits &= ~INIT_BIT_END;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOpeningHours#zoneId() zoneId} attribute.
     * @param zoneId The value for zoneId
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("zoneId")
    @CanIgnoreReturnValue 
    public final Builder zoneId(ZoneId zoneId) {
      checkNotIsSet(zoneIdIsSet(), "zoneId");
      this.zoneId = Objects.requireNonNull(zoneId, "zoneId");
      initBits &= ~INIT_BIT_ZONE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOpeningHours#isPreffered() isPreffered} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOpeningHours#isPreffered() isPreffered}.</em>
     * @param isPreffered The value for isPreffered 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("isPreffered")
    @CanIgnoreReturnValue 
    public final Builder isPreffered(boolean isPreffered) {
      checkNotIsSet(isPrefferedIsSet(), "isPreffered");
      this.isPreffered = isPreffered;
      optBits |= OPT_BIT_IS_PREFFERED;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOpeningHours#serviceHoursOffsets() serviceHoursOffsets} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOpeningHours#serviceHoursOffsets() serviceHoursOffsets}.</em>
     * @param serviceHoursOffsets The value for serviceHoursOffsets 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("serviceHoursOffsets")
    @CanIgnoreReturnValue 
    public final Builder serviceHoursOffsets(List<LongLongPair> serviceHoursOffsets) {
      checkNotIsSet(serviceHoursOffsetsIsSet(), "serviceHoursOffsets");
      this.serviceHoursOffsets = Objects.requireNonNull(serviceHoursOffsets, "serviceHoursOffsets");
      optBits |= OPT_BIT_SERVICE_HOURS_OFFSETS;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOpeningHours#isSoloAccessHours() isSoloAccessHours} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOpeningHours#isSoloAccessHours() isSoloAccessHours}.</em>
     * @param isSoloAccessHours The value for isSoloAccessHours 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("isSoloAccessHours")
    @CanIgnoreReturnValue 
    public final Builder isSoloAccessHours(boolean isSoloAccessHours) {
      checkNotIsSet(isSoloAccessHoursIsSet(), "isSoloAccessHours");
      this.isSoloAccessHours = isSoloAccessHours;
      optBits |= OPT_BIT_IS_SOLO_ACCESS_HOURS;
      return this;
    }

    /**
     * Builds a new {@link OpeningHours OpeningHours}.
     * @return An immutable instance of OpeningHours
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final OpeningHours build() {
      checkRequiredAttributes();
      return OpeningHours.validate(new OpeningHours(this));
    }

    private boolean isPrefferedIsSet() {
      return (optBits & OPT_BIT_IS_PREFFERED) != 0;
    }

    private boolean serviceHoursOffsetsIsSet() {
      return (optBits & OPT_BIT_SERVICE_HOURS_OFFSETS) != 0;
    }

    private boolean isSoloAccessHoursIsSet() {
      return (optBits & OPT_BIT_IS_SOLO_ACCESS_HOURS) != 0;
    }

    private boolean beginIsSet() {
      return (initBits & INIT_BIT_BEGIN) == 0;
    }

    private boolean endIsSet() {
      return (initBits & INIT_BIT_END) == 0;
    }

    private boolean zoneIdIsSet() {
      return (initBits & INIT_BIT_ZONE_ID) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of OpeningHours is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!beginIsSet()) attributes.add("begin");
      if (!endIsSet()) attributes.add("end");
      if (!zoneIdIsSet()) attributes.add("zoneId");
      return "Cannot build OpeningHours, some of required attributes are not set " + attributes;
    }
  }

  /**
   * A builder to create the immutable instance of {@link OpeningHours OpeningHours}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Initializes the value for the {@link AbstractOpeningHours#isPreffered() isPreffered} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOpeningHours#isPreffered() isPreffered}.</em>
     * @param isPreffered The value for isPreffered 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal isPreffered(boolean isPreffered);
    BuildFinal serviceHoursOffsets(List<LongLongPair> serviceHoursOffsets);
    BuildFinal isSoloAccessHours(boolean isSoloAccessHours);
    OpeningHours build();
  }


  /** Builds instances of type {@link OpeningHours OpeningHours}. */
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  public interface ZoneIdBuildStage {

    /** Initializes the value for the {@code zoneId} attribute. */  
    BuildFinal zoneId(ZoneId zoneId);
  }


  /** Builds instances of type {@link OpeningHours OpeningHours}. */
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  public interface EndBuildStage {

    /** Initializes the value for the {@code end} attribute. */  
    ZoneIdBuildStage end(Instant end);
  }


  /** Builds instances of type {@link OpeningHours OpeningHours}. */
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  public interface BeginBuildStage {

    /** Initializes the value for the {@code begin} attribute. */  
    EndBuildStage begin(Instant begin);
  }

  /** Holds the values read by Jackson before an {@link OpeningHours OpeningHours} is built. */
  @Generated(from = "AbstractOptimizationConfig.AbstractOpeningHours", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends AbstractOptimizationConfig.AbstractOpeningHours {
    @Nullable
    Instant begin;
    @Nullable
    Instant end;
    @Nullable
    ZoneId zoneId;
    boolean isPreffered;
    boolean isPrefferedIsSet;
    @Nullable
    List<LongLongPair> serviceHoursOffsets;
    boolean serviceHoursOffsetsIsSet;
    boolean isSoloAccessHours;
    boolean isSoloAccessHoursIsSet;

    @JsonProperty("begin") 
    public final void setBegin(Instant begin) {
      this.begin = begin;
    }

    @JsonProperty("end") 
    public final void setEnd(Instant end) {
      this.end = end;
    }

    @JsonProperty("zoneId") 
    public final void setZoneId(ZoneId zoneId) {
      this.zoneId = zoneId;
    }

    @JsonProperty("isPreffered") 
    public final void setIsPreffered(boolean isPreffered) {
      this.isPreffered = isPreffered;
      this.isPrefferedIsSet = true;
    }
    @JsonProperty("serviceHoursOffsets") 
    public final void setServiceHoursOffsets(List<LongLongPair> serviceHoursOffsets) {
      this.serviceHoursOffsets = serviceHoursOffsets;
      this.serviceHoursOffsetsIsSet = true;
    }
    @JsonProperty("isSoloAccessHours") 
    public final void setIsSoloAccessHours(boolean isSoloAccessHours) {
      this.isSoloAccessHours = isSoloAccessHours;
      this.isSoloAccessHoursIsSet = true;
    }

    @Override
    public final Instant begin() { throw new UnsupportedOperationException(); }

    @Override
    public final Instant end() { throw new UnsupportedOperationException(); }

    @Override
    public final ZoneId zoneId() { throw new UnsupportedOperationException(); }

    @Override
    public final boolean isPreffered() { throw new UnsupportedOperationException(); }

    @Override
    public final List<LongLongPair> serviceHoursOffsets() { throw new UnsupportedOperationException(); }

    @Override
    public final boolean isSoloAccessHours() { throw new UnsupportedOperationException(); }
  }

  /*
   * Jackson entry point: builds an instance from the deserialized Json holder.
   */
  @Deprecated
  @JsonCreator(mode=JsonCreator.Mode.DELEGATING)
  static OpeningHours fromJson(Json json) {
    Builder builder = (Builder) OpeningHours.builder();
    if (json.begin != null) {
      builder.begin(json.begin);
    }
    if (json.end != null) {
      builder.end(json.end);
    }
    if (json.zoneId != null) {
      builder.zoneId(json.zoneId);
    }
    if (json.isPrefferedIsSet) {
      builder.isPreffered(json.isPreffered);
    }
    if (json.serviceHoursOffsetsIsSet) {
      builder.serviceHoursOffsets(json.serviceHoursOffsets);
    }
    if (json.isSoloAccessHoursIsSet) {
      builder.isSoloAccessHours(json.isSoloAccessHours);
    }
    return builder.build();
  }
}
