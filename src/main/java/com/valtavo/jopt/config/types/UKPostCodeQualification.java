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

@ParametersAreNonnullByDefault
@Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeQualification", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class UKPostCodeQualification extends AbstractOptimizationConfig.AbstractUKPostCodeQualification {
  private final UKPostCode myCode;
  private final List<UKPostCode> myExtraCodes;
  private final String typeName;

  private UKPostCodeQualification(UKPostCode myCode) {
    this.myCode = Objects.requireNonNull(myCode, "myCode");
    this.myExtraCodes = this.initShim.myExtraCodes();
    this.typeName = this.initShim.typeName();
    this.initShim = null;
  }

  private UKPostCodeQualification(UKPostCodeQualification.Builder builder) {
    this.myCode = builder.myCode;
    if (builder.myExtraCodesIsSet()) {
      initShim.myExtraCodes(builder.myExtraCodes);
    }
    if (builder.typeNameIsSet()) {
      initShim.typeName(builder.typeName);
    }
    this.myExtraCodes = this.initShim.myExtraCodes();
    this.typeName = this.initShim.typeName();
    this.initShim = null;
  }

  private UKPostCodeQualification(
      UKPostCode myCode,
      List<UKPostCode> myExtraCodes,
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

  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeQualification", generator = "Immutables")
  private final class InitShim {
    private byte myExtraCodesBuildStage = STAGE_UNINITIALIZED;
    private List<UKPostCode> myExtraCodes;

    final List<UKPostCode> myExtraCodes() {
      if (myExtraCodesBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (myExtraCodesBuildStage == STAGE_UNINITIALIZED) {
        myExtraCodesBuildStage = STAGE_INITIALIZING;
        this.myExtraCodes = Objects.requireNonNull(UKPostCodeQualification.super.myExtraCodes(), "myExtraCodes");
        myExtraCodesBuildStage = STAGE_INITIALIZED;
      }
      return this.myExtraCodes;
    }

    final void myExtraCodes(List<UKPostCode> myExtraCodes) {
      this.myExtraCodes = myExtraCodes;
      myExtraCodesBuildStage = STAGE_INITIALIZED;
    }

    private byte typeNameBuildStage = STAGE_UNINITIALIZED;
    private String typeName;

    final String typeName() {
      if (typeNameBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (typeNameBuildStage == STAGE_UNINITIALIZED) {
        typeNameBuildStage = STAGE_INITIALIZING;
        this.typeName = Objects.requireNonNull(UKPostCodeQualification.super.typeName(), "typeName");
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
      return "Cannot build UKPostCodeQualification, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code myCode} attribute
   */
  @JsonProperty("myCode")
  @Override
  public final UKPostCode myCode() {
    return myCode;
  }

  /**
   * @return The value of the {@code myExtraCodes} attribute
   */
  @JsonProperty("myExtraCodes")
  @Override
  public final List<UKPostCode> myExtraCodes() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.myExtraCodes()
        : this.myExtraCodes;
  }

  /**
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
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myCode() myCode} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for myCode
   * @return A modified copy of the {@code this} object
   */
  public final UKPostCodeQualification withMyCode(UKPostCode value) {
    if (this.myCode == value) return this;
    UKPostCode newValue = Objects.requireNonNull(value, "myCode");
    return new UKPostCodeQualification(newValue, this.myExtraCodes, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myExtraCodes() myExtraCodes} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for myExtraCodes
   * @return A modified copy of the {@code this} object
   */
  public final UKPostCodeQualification withMyExtraCodes(List<UKPostCode> value) {
    if (this.myExtraCodes == value) return this;
    List<UKPostCode> newValue = Objects.requireNonNull(value, "myExtraCodes");
    return new UKPostCodeQualification(this.myCode, newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#typeName() typeName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final UKPostCodeQualification withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new UKPostCodeQualification(this.myCode, this.myExtraCodes, newValue);
  }

  /**
   * This instance is equal to all instances of {@code UKPostCodeQualification} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof UKPostCodeQualification
        && equalTo(0, (UKPostCodeQualification) another);
  }

  private boolean equalTo(int synthetic, UKPostCodeQualification another) {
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
   * Prints the immutable value {@code UKPostCodeQualification} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("UKPostCodeQualification")
        .omitNullValues()
        .add("myCode", myCode)
        .add("myExtraCodes", myExtraCodes)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code UKPostCodeQualification} instance.
   * @param myCode The value for the {@code myCode} attribute
   * @return An immutable UKPostCodeQualification instance
   */
  public static UKPostCodeQualification of(UKPostCode myCode) {
    return new UKPostCodeQualification(myCode);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UKPostCodeQualification instance
   */
  static UKPostCodeQualification copyOf(AbstractOptimizationConfig.AbstractUKPostCodeQualification instance) {
    if (instance instanceof UKPostCodeQualification) {
      return (UKPostCodeQualification) instance;
    }
    return UKPostCodeQualification.builder()
        .myCode(instance.myCode())
        .myExtraCodes(instance.myExtraCodes())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link UKPostCodeQualification UKPostCodeQualification}.
   * <pre>
   * UKPostCodeQualification.builder()
   *    .myCode(com.valtavo.jopt.config.types.UKPostCode) // required {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myCode() myCode}
   *    .myExtraCodes(List&amp;lt;com.valtavo.jopt.config.types.UKPostCode&amp;gt;) // optional {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myExtraCodes() myExtraCodes}
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new UKPostCodeQualification builder
   */
  public static UKPostCodeQualification.MyCodeBuildStage builder() {
    return new UKPostCodeQualification.Builder();
  }

  /**
   * Final builder stage: optional attributes may be set before building.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeQualification", generator = "Immutables")
  public interface BuildFinal {
    BuildFinal myExtraCodes(List<UKPostCode> myExtraCodes);

    BuildFinal typeName(String typeName);

    UKPostCodeQualification build();
  }

  /**
   * First builder stage: the required {@code myCode} attribute.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeQualification", generator = "Immutables")
  public interface MyCodeBuildStage {
    BuildFinal myCode(UKPostCode myCode);
  }

  /**
   * Builds instances of type {@link UKPostCodeQualification UKPostCodeQualification}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeQualification", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements UKPostCodeQualification.MyCodeBuildStage, UKPostCodeQualification.BuildFinal {
    private static final long INIT_BIT_MY_CODE = 0x1L;
    private static final long OPT_BIT_MY_EXTRA_CODES = 0x1L;
    private static final long OPT_BIT_TYPE_NAME = 0x2L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable UKPostCode myCode;
    private @Nullable List<UKPostCode> myExtraCodes;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myCode() myCode} attribute.
     * @param myCode The value for myCode 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("myCode")
    @Override
    @CanIgnoreReturnValue 
    public final Builder myCode(UKPostCode myCode) {
      checkNotIsSet(myCodeIsSet(), "myCode");
      this.myCode = Objects.requireNonNull(myCode, "myCode");
      initBits &= ~INIT_BIT_MY_CODE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myExtraCodes() myExtraCodes} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#myExtraCodes() myExtraCodes}.</em>
     * @param myExtraCodes The value for myExtraCodes 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("myExtraCodes")
    @Override
    @CanIgnoreReturnValue 
    public final Builder myExtraCodes(List<UKPostCode> myExtraCodes) {
      checkNotIsSet(myExtraCodesIsSet(), "myExtraCodes");
      this.myExtraCodes = Objects.requireNonNull(myExtraCodes, "myExtraCodes");
      optBits |= OPT_BIT_MY_EXTRA_CODES;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractUKPostCodeQualification#typeName() typeName}.</em>
     * @param typeName The value for typeName
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    @Override
    @JsonProperty("typeName")
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link UKPostCodeQualification UKPostCodeQualification}.
     * @return An immutable instance of UKPostCodeQualification
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final UKPostCodeQualification build() {
      checkRequiredAttributes();
      return new UKPostCodeQualification(this);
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
      if (isSet) throw new IllegalStateException("Builder of UKPostCodeQualification is strict, attribute is already set: " + name);
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!myCodeIsSet()) attributes.add("myCode");
      return "Cannot build UKPostCodeQualification, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCodeQualification", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractUKPostCodeQualification {
    @Nullable UKPostCode myCode;
    @Nullable List<UKPostCode> myExtraCodes;
    boolean myExtraCodesIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("myCode")
    public final void setMyCode(UKPostCode myCode) {
      this.myCode = myCode;
    }
    @JsonProperty("myExtraCodes")
    public final void setMyExtraCodes(List<UKPostCode> myExtraCodes) {
      this.myExtraCodes = myExtraCodes;
      this.myExtraCodesIsSet = true;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final UKPostCode myCode() { throw new UnsupportedOperationException(); }
    @Override
    public final List<UKPostCode> myExtraCodes() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static UKPostCodeQualification fromJson(Json json) {
    UKPostCodeQualification.Builder builder = (UKPostCodeQualification.Builder) UKPostCodeQualification.builder();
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
