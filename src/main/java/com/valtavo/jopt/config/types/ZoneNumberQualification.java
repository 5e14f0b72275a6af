package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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

@Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberQualification", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ZoneNumberQualification
    extends AbstractOptimizationConfig.AbstractZoneNumberQualification {
  private final ZoneNumber myCode;
  private final List<ZoneNumber> myExtraCodes;
  private final String typeName;

  private ZoneNumberQualification(ZoneNumber myCode) {
    this.myCode = Objects.requireNonNull(myCode, "myCode");
    this.myExtraCodes = initShim.myExtraCodes();
    this.typeName = initShim.typeName();
    this.initShim = null;
  }

  private ZoneNumberQualification(ZoneNumberQualification.Builder builder) {
    this.myCode = builder.myCode;
    if (builder.myExtraCodesIsSet()) {
      initShim.myExtraCodes(builder.myExtraCodes);
    }
    if (builder.typeNameIsSet()) {
      initShim.typeName(builder.typeName);
    }
    this.myExtraCodes = initShim.myExtraCodes();
    this.typeName = initShim.typeName();
    this.initShim = null;
  }

  private ZoneNumberQualification(
      ZoneNumber myCode,
      List<ZoneNumber> myExtraCodes,
      String typeName) {
    this.myCode = myCode;
    this.myExtraCodes = myExtraCodes;
    this.typeName = typeName;
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberQualification", generator = "Immutables")
  private final class InitShim {
    private byte myExtraCodesBuildStage = STAGE_UNINITIALIZED;
    private List<ZoneNumber> myExtraCodes;

    final List<ZoneNumber> myExtraCodes() {
      if (myExtraCodesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (myExtraCodesBuildStage == STAGE_UNINITIALIZED) {
        myExtraCodesBuildStage = STAGE_INITIALIZING;
        this.myExtraCodes = Objects.requireNonNull(ZoneNumberQualification.super.myExtraCodes(), "myExtraCodes");
        myExtraCodesBuildStage = STAGE_INITIALIZED;
      }
      return this.myExtraCodes;
    }

    final void myExtraCodes(List<ZoneNumber> myExtraCodes) {
      this.myExtraCodes = myExtraCodes;
      myExtraCodesBuildStage = STAGE_INITIALIZED;
    }

    private byte typeNameBuildStage = STAGE_UNINITIALIZED;
    private String typeName;

    final String typeName() {
      if (typeNameBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (typeNameBuildStage == STAGE_UNINITIALIZED) {
        typeNameBuildStage = STAGE_INITIALIZING;
        this.typeName = Objects.requireNonNull(ZoneNumberQualification.super.typeName(), "typeName");
        typeNameBuildStage = STAGE_INITIALIZED;
      }
      return this.typeName;
    }

    final void typeName(String typeName) {
      this.typeName = typeName;
      typeNameBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (myExtraCodesBuildStage == STAGE_INITIALIZING) attributes.add("myExtraCodes");
      if (typeNameBuildStage == STAGE_INITIALIZING) attributes.add("typeName");
      return "Cannot build ZoneNumberQualification, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code myCode} attribute
   */
  @JsonProperty("myCode")
  @Override
  public final ZoneNumber myCode() {
    return myCode;
  }

  /**
   * @return The value of the {@code myExtraCodes} attribute
   */
  @JsonProperty("myExtraCodes")
  @Override
  public final List<ZoneNumber> myExtraCodes() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.myExtraCodes()
        : this.myExtraCodes;
  }

  /**
   * Name of the zone requirement
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.typeName()
        : this.typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myCode() myCode} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for myCode
   * @return A modified copy of the {@code this} object
   */
  public final ZoneNumberQualification withMyCode(ZoneNumber value) {
    if (this.myCode == value) return this;
    ZoneNumber newValue = Objects.requireNonNull(value, "myCode");
    return new ZoneNumberQualification(newValue, this.myExtraCodes, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myExtraCodes() myExtraCodes} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for myExtraCodes
   * @return A modified copy of the {@code this} object
   */
  public final ZoneNumberQualification withMyExtraCodes(List<ZoneNumber> value) {
    if (this.myExtraCodes == value) return this;
    List<ZoneNumber> newValue = Objects.requireNonNull(value, "myExtraCodes");
    return new ZoneNumberQualification(this.myCode, newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#typeName() typeName} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final ZoneNumberQualification withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new ZoneNumberQualification(this.myCode, this.myExtraCodes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ZoneNumberQualification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ZoneNumberQualification
        && equalTo(0, (ZoneNumberQualification) another);
  }

  @SuppressWarnings("MethodCanBeStatic")
  private boolean equalTo(int synthetic, ZoneNumberQualification another) {
    return myCode.equals(another.myCode)
        && myExtraCodes.equals(another.myExtraCodes)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code myCode}, {@code myExtraCodes}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + myCode.hashCode();
    h += (h << 5) + myExtraCodes.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ZoneNumberQualification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ZoneNumberQualification")
        .omitNullValues()
        .add("myCode", myCode)
        .add("myExtraCodes", myExtraCodes)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code ZoneNumberQualification} instance.
   * @param myCode The value for the {@code myCode} attribute
   * @return An immutable ZoneNumberQualification instance
   */
  public static ZoneNumberQualification of(ZoneNumber myCode) {
    return new ZoneNumberQualification(myCode);
  }

  /**
   * Creates an immutable copy of a {@link AbstractZoneNumberQualification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ZoneNumberQualification instance
   */
  static ZoneNumberQualification copyOf(AbstractOptimizationConfig.AbstractZoneNumberQualification instance) {
    if (instance instanceof ZoneNumberQualification) {
      return (ZoneNumberQualification) instance;
    }
    return ZoneNumberQualification.builder()
        .myCode(instance.myCode())
        .myExtraCodes(instance.myExtraCodes())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link ZoneNumberQualification ZoneNumberQualification}.
   * <pre>
   * ZoneNumberQualification.builder()
   *    .myCode(com.valtavo.jopt.config.types.ZoneNumber) // required {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myCode() myCode}
   *    .myExtraCodes(List&amp;lt;com.valtavo.jopt.config.types.ZoneNumber&amp;gt;) // optional {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myExtraCodes() myExtraCodes}
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new ZoneNumberQualification builder
   */
  public static ZoneNumberQualification.MyCodeBuildStage builder() {
    return new ZoneNumberQualification.Builder();
  }


  /**
   * Builds instances of type {@link ZoneNumberQualification ZoneNumberQualification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberQualification", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements MyCodeBuildStage, BuildFinal {
    private static final long INIT_BIT_MY_CODE = 0x1L;
    private static final long OPT_BIT_MY_EXTRA_CODES = 0x1L;
    private static final long OPT_BIT_TYPE_NAME = 0x2L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable ZoneNumber myCode;
    private @Nullable List<ZoneNumber> myExtraCodes;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myCode() myCode} attribute.
     * @param myCode The value for myCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("myCode")
    @CanIgnoreReturnValue 
    public final Builder myCode(ZoneNumber myCode) {
      checkNotIsSet(myCodeIsSet(), "myCode");
      this.myCode = Objects.requireNonNull(myCode, "myCode");
      initBits &= ~INIT_BIT_MY_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myExtraCodes() myExtraCodes} attribute.
     * @param myExtraCodes The value for myExtraCodes 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("myExtraCodes")
    @CanIgnoreReturnValue 
    public final Builder myExtraCodes(List<ZoneNumber> myExtraCodes) {
      checkNotIsSet(myExtraCodesIsSet(), "myExtraCodes");
      this.myExtraCodes = Objects.requireNonNull(myExtraCodes, "myExtraCodes");
      optBits |= OPT_BIT_MY_EXTRA_CODES;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#typeName() typeName} attribute.
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("typeName")
    @CanIgnoreReturnValue 
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link ZoneNumberQualification ZoneNumberQualification}.
     * @return An immutable instance of ZoneNumberQualification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final ZoneNumberQualification build() {
      checkRequiredAttributes();
      return new ZoneNumberQualification(this);
    }

    private boolean myExtraCodesIsSet() {
      return (optBits & OPT_BIT_MY_EXTRA_CODES) != 0;
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean myCodeIsSet() {
      return (initBits & INIT_BIT_MY_CODE) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ZoneNumberQualification is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!myCodeIsSet()) attributes.add("myCode");
      return "Cannot build ZoneNumberQualification, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Builder stage that requires the {@code myCode} attribute.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberQualification", generator = "Immutables")
  public interface MyCodeBuildStage {

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myCode() myCode} attribute.
     * @param myCode The value for myCode 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal myCode(ZoneNumber myCode);
  }

  /**
   * Final builder stage: sets the optional attributes and builds a
   * {@link ZoneNumberQualification ZoneNumberQualification}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberQualification", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#myExtraCodes() myExtraCodes} attribute.
     * @param myExtraCodes The value for myExtraCodes 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal myExtraCodes(List<ZoneNumber> myExtraCodes);

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractZoneNumberQualification#typeName() typeName} attribute.
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal typeName(String typeName);

    /**
     * Builds a new {@link ZoneNumberQualification ZoneNumberQualification}.
     * @return An immutable instance of ZoneNumberQualification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    ZoneNumberQualification build();
  }

  @Deprecated
  @SuppressWarnings("all")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractZoneNumberQualification", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractZoneNumberQualification {
    @Nullable ZoneNumber myCode;
    @Nullable List<ZoneNumber> myExtraCodes;
    boolean myExtraCodesIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("myCode")
    public final void setMyCode(ZoneNumber myCode) {
      this.myCode = myCode;
    }
    @JsonProperty("myExtraCodes")
    public final void setMyExtraCodes(List<ZoneNumber> myExtraCodes) {
      this.myExtraCodes = myExtraCodes;
      this.myExtraCodesIsSet = true;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final ZoneNumber myCode() { throw new UnsupportedOperationException(); }
    @Override
    public final List<ZoneNumber> myExtraCodes() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ZoneNumberQualification fromJson(Json json) {
    ZoneNumberQualification.Builder builder = (ZoneNumberQualification.Builder) ZoneNumberQualification.builder();
    if (json.myCode != null) {
      builder.myCode(json.myCode);
    }
    if (json.myExtraCodesIsSet) {
      builder.myExtraCodes(json.myExtraCodes);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }
}
