package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Booleans;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class MultiTimeWindowNodeRelation
    extends AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation {
  private final String typeName;
  private final @Nullable List<RouteElementDetail> anchorDetails;
  private final boolean isNeedSameVisitor;
  private final boolean isOverlapAllowed;

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  private MultiTimeWindowNodeRelation(
      Optional<? extends List<RouteElementDetail>> anchorDetails) {
    this.anchorDetails = anchorDetails.orElse(null);
    this.typeName = initShim.typeName();
    this.isNeedSameVisitor = initShim.isNeedSameVisitor();
    this.isOverlapAllowed = initShim.isOverlapAllowed();
    this.initShim = null;
  }

  private MultiTimeWindowNodeRelation(MultiTimeWindowNodeRelation.Builder builder) {
    this.anchorDetails = builder.anchorDetails;
    if (builder.typeNameIsSet()) {
      initShim.typeName(builder.typeName);
    }
    if (builder.isNeedSameVisitorIsSet()) {
      initShim.isNeedSameVisitor(builder.isNeedSameVisitor);
    }
    if (builder.isOverlapAllowedIsSet()) {
      initShim.isOverlapAllowed(builder.isOverlapAllowed);
    }
    this.typeName = initShim.typeName();
    this.isNeedSameVisitor = initShim.isNeedSameVisitor();
    this.isOverlapAllowed = initShim.isOverlapAllowed();
    this.initShim = null;
  }

  private MultiTimeWindowNodeRelation(
      String typeName,
      @Nullable List<RouteElementDetail> anchorDetails,
      boolean isNeedSameVisitor,
      boolean isOverlapAllowed) {
    this.typeName = typeName;
    this.anchorDetails = anchorDetails;
    this.isNeedSameVisitor = isNeedSameVisitor;
    this.isOverlapAllowed = isOverlapAllowed;
    this.initShim = null;
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation", generator = "Immutables")
  private final class InitShim {
    private byte typeNameBuildStage = STAGE_UNINITIALIZED;
    private String typeName;

    final String typeName() {
      if (typeNameBuildStage == STAGE_INITIALIZING) { throw new IllegalStateException(
          formatInitCycleMessage()); }
      if (typeNameBuildStage == STAGE_UNINITIALIZED) {
        typeNameBuildStage = STAGE_INITIALIZING;
        this.typeName = Objects.requireNonNull(MultiTimeWindowNodeRelation.super.typeName(), "typeName");
        typeNameBuildStage = STAGE_INITIALIZED;
      }
      return this.typeName;
    }

    final void typeName(String typeName) {
      this.typeName = typeName;
      typeNameBuildStage = STAGE_INITIALIZED;
    }

    private byte isNeedSameVisitorBuildStage = STAGE_UNINITIALIZED;
    private boolean isNeedSameVisitor;

    final boolean isNeedSameVisitor() {
      if (isNeedSameVisitorBuildStage == STAGE_INITIALIZING) { throw new IllegalStateException(
          formatInitCycleMessage()); }
      if (isNeedSameVisitorBuildStage == STAGE_UNINITIALIZED) {
        isNeedSameVisitorBuildStage = STAGE_INITIALIZING;
        this.isNeedSameVisitor = MultiTimeWindowNodeRelation.super.isNeedSameVisitor();
        isNeedSameVisitorBuildStage = STAGE_INITIALIZED;
      }
      return this.isNeedSameVisitor;
    }

    final void isNeedSameVisitor(boolean isNeedSameVisitor) {
      this.isNeedSameVisitor = isNeedSameVisitor;
      isNeedSameVisitorBuildStage = STAGE_INITIALIZED;
    }

    private byte isOverlapAllowedBuildStage = STAGE_UNINITIALIZED;
    private boolean isOverlapAllowed;

    final boolean isOverlapAllowed() {
      if (isOverlapAllowedBuildStage == STAGE_INITIALIZING) { throw new IllegalStateException(
          formatInitCycleMessage()); }
      if (isOverlapAllowedBuildStage == STAGE_UNINITIALIZED) {
        isOverlapAllowedBuildStage = STAGE_INITIALIZING;
        this.isOverlapAllowed = MultiTimeWindowNodeRelation.super.isOverlapAllowed();
        isOverlapAllowedBuildStage = STAGE_INITIALIZED;
      }
      return this.isOverlapAllowed;
    }

    final void isOverlapAllowed(boolean isOverlapAllowed) {
      this.isOverlapAllowed = isOverlapAllowed;
      isOverlapAllowedBuildStage = STAGE_INITIALIZED;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (typeNameBuildStage == STAGE_INITIALIZING) attributes.add("typeName");
      if (isNeedSameVisitorBuildStage == STAGE_INITIALIZING) attributes.add("isNeedSameVisitor");
      if (isOverlapAllowedBuildStage == STAGE_INITIALIZING) attributes.add("isOverlapAllowed");
      return "Cannot build MultiTimeWindowNodeRelation, attribute initializers form cycle " + attributes;
    }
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
   * @return The value of the {@code anchorDetails} attribute
   */
  @JsonProperty("anchorDetails")
  @Override
  public final Optional<List<RouteElementDetail>> anchorDetails() {
    return Optional.ofNullable(anchorDetails);
  }

  /**
   * @return The value of the {@code isNeedSameVisitor} attribute
   */
  @JsonProperty("isNeedSameVisitor")
  @Override
  public final boolean isNeedSameVisitor() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isNeedSameVisitor()
        : this.isNeedSameVisitor;
  }

  /**
   * @return The value of the {@code isOverlapAllowed} attribute
   */
  @JsonProperty("isOverlapAllowed")
  @Override
  public final boolean isOverlapAllowed() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.isOverlapAllowed()
        : this.isOverlapAllowed;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#typeName() typeName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final MultiTimeWindowNodeRelation withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new MultiTimeWindowNodeRelation(newValue, this.anchorDetails, this.isNeedSameVisitor, this.isOverlapAllowed);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#anchorDetails() anchorDetails} attribute.
   * A simple reference equality check is used on unboxed <i>optional</i> value to prevent copying of the same value by returning {@code this}.
   * @param value The value for anchorDetails
   * @return A modified copy of {@code this} object
   */
  public final MultiTimeWindowNodeRelation withAnchorDetails(List<RouteElementDetail> value) {
    @Nullable List<RouteElementDetail> newValue = Objects.requireNonNull(value, "anchorDetails");
    if (this.anchorDetails == newValue) return this;
    return new MultiTimeWindowNodeRelation(this.typeName, newValue, this.isNeedSameVisitor, this.isOverlapAllowed);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#anchorDetails() anchorDetails} attribute.
   * A reference equality check is used on unboxed value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for anchorDetails
   * @return A modified copy of {@code this} object
   */
  public final MultiTimeWindowNodeRelation withAnchorDetails(Optional<? extends List<RouteElementDetail>> optional) {
    @Nullable List<RouteElementDetail> value = optional.orElse(null);
    if (this.anchorDetails == value) return this;
    return new MultiTimeWindowNodeRelation(this.typeName, value, this.isNeedSameVisitor, this.isOverlapAllowed);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#isNeedSameVisitor() isNeedSameVisitor} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isNeedSameVisitor
   * @return A modified copy of the {@code this} object
   */
  public final MultiTimeWindowNodeRelation withIsNeedSameVisitor(boolean value) {
    if (this.isNeedSameVisitor == value) return this;
    return new MultiTimeWindowNodeRelation(this.typeName, this.anchorDetails, value, this.isOverlapAllowed);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#isOverlapAllowed() isOverlapAllowed} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for isOverlapAllowed
   * @return A modified copy of the {@code this} object
   */
  public final MultiTimeWindowNodeRelation withIsOverlapAllowed(boolean value) {
    if (this.isOverlapAllowed == value) return this;
    return new MultiTimeWindowNodeRelation(this.typeName, this.anchorDetails, this.isNeedSameVisitor, value);
  }

  /**
   * This instance is equal to all instances of {@code MultiTimeWindowNodeRelation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof MultiTimeWindowNodeRelation
        && equalTo(0, (MultiTimeWindowNodeRelation) another);
  }

  private boolean equalTo(int synthetic, MultiTimeWindowNodeRelation another) {
    return typeName.equals(another.typeName)
        && Objects.equals(anchorDetails, another.anchorDetails)
        && isNeedSameVisitor == another.isNeedSameVisitor
        && isOverlapAllowed == another.isOverlapAllowed;
  }

  /**
   * Computes a hash code from attributes: {@code typeName}, {@code anchorDetails}, {@code isNeedSameVisitor}, {@code isOverlapAllowed}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + typeName.hashCode();
    h += (h << 5) + Objects.hashCode(anchorDetails);
    h += (h << 5) + Booleans.hashCode(isNeedSameVisitor);
    h += (h << 5) + Booleans.hashCode(isOverlapAllowed);
    return h;
  }

  /**
   * Prints the immutable value {@code MultiTimeWindowNodeRelation} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("MultiTimeWindowNodeRelation")
        .omitNullValues()
        .add("typeName", typeName)
        .add("anchorDetails", anchorDetails)
        .add("isNeedSameVisitor", isNeedSameVisitor)
        .add("isOverlapAllowed", isOverlapAllowed)
        .toString();
  }

  /**
   * Construct a new immutable {@code MultiTimeWindowNodeRelation} instance.
 * @param anchorDetails The value for the {@code anchorDetails} attribute 
   * @return An immutable MultiTimeWindowNodeRelation instance
   */
  public static MultiTimeWindowNodeRelation of(Optional<? extends List<RouteElementDetail>> anchorDetails) {
    return new MultiTimeWindowNodeRelation(anchorDetails);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable MultiTimeWindowNodeRelation instance
   */
  static MultiTimeWindowNodeRelation copyOf(AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation instance) {
    if (instance instanceof MultiTimeWindowNodeRelation) {
      return (MultiTimeWindowNodeRelation) instance;
    }
    return MultiTimeWindowNodeRelation.builder()
        .typeName(instance.typeName())
        .anchorDetails(instance.anchorDetails())
        .isNeedSameVisitor(instance.isNeedSameVisitor())
        .isOverlapAllowed(instance.isOverlapAllowed())
        .build();
  }

  /**
   * Creates a builder for {@link MultiTimeWindowNodeRelation MultiTimeWindowNodeRelation}.
   * <pre>
   * MultiTimeWindowNodeRelation.builder()
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#typeName() typeName}
   *    .anchorDetails(List&amp;lt;RouteElementDetail&amp;gt;) // optional {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#anchorDetails() anchorDetails}
   *    .isNeedSameVisitor(boolean) // optional {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#isNeedSameVisitor() isNeedSameVisitor}
   *    .isOverlapAllowed(boolean) // optional {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#isOverlapAllowed() isOverlapAllowed}
   *    .build();
   * </pre>
   * @return A new MultiTimeWindowNodeRelation builder
   */
  public static MultiTimeWindowNodeRelation.Builder builder() {
    return new MultiTimeWindowNodeRelation.Builder();
  }

  /**
   * Builds instances of type {@link MultiTimeWindowNodeRelation MultiTimeWindowNodeRelation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private static final long OPT_BIT_ANCHOR_DETAILS = 0x2L;
    private static final long OPT_BIT_IS_NEED_SAME_VISITOR = 0x4L;
    private static final long OPT_BIT_IS_OVERLAP_ALLOWED = 0x8L;
    private long optBits;

    private @Nullable String typeName;
    private @Nullable List<RouteElementDetail> anchorDetails;
    private boolean isNeedSameVisitor;
    private boolean isOverlapAllowed;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#typeName() typeName} attribute.
     * @param typeName The value for typeName 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("typeName")
    @CanIgnoreReturnValue public final MultiTimeWindowNodeRelation.Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return (MultiTimeWindowNodeRelation.Builder) this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#anchorDetails() anchorDetails} to anchorDetails.
     * @param anchorDetails The value for anchorDetails
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue public final MultiTimeWindowNodeRelation.Builder anchorDetails(List<RouteElementDetail> anchorDetails) {
      checkNotIsSet(anchorDetailsIsSet(), "anchorDetails");
      this.anchorDetails = Objects.requireNonNull(anchorDetails, "anchorDetails");
      optBits |= OPT_BIT_ANCHOR_DETAILS;
      return (MultiTimeWindowNodeRelation.Builder) this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#anchorDetails() anchorDetails} to anchorDetails.
     * @param anchorDetails 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("anchorDetails")
    @CanIgnoreReturnValue public final MultiTimeWindowNodeRelation.Builder anchorDetails(Optional<? extends List<RouteElementDetail>> anchorDetails) {
      checkNotIsSet(anchorDetailsIsSet(), "anchorDetails");
      this.anchorDetails = anchorDetails.orElse(null);
      optBits |= OPT_BIT_ANCHOR_DETAILS;
      return (MultiTimeWindowNodeRelation.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#isNeedSameVisitor() isNeedSameVisitor} attribute.
     * @param isNeedSameVisitor The value for isNeedSameVisitor 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("isNeedSameVisitor")
    @CanIgnoreReturnValue public final MultiTimeWindowNodeRelation.Builder isNeedSameVisitor(boolean isNeedSameVisitor) {
      checkNotIsSet(isNeedSameVisitorIsSet(), "isNeedSameVisitor");
      this.isNeedSameVisitor = isNeedSameVisitor;
      optBits |= OPT_BIT_IS_NEED_SAME_VISITOR;
      return (MultiTimeWindowNodeRelation.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation#isOverlapAllowed() isOverlapAllowed} attribute.
     * @param isOverlapAllowed The value for isOverlapAllowed 
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("isOverlapAllowed")
    @CanIgnoreReturnValue public final MultiTimeWindowNodeRelation.Builder isOverlapAllowed(boolean isOverlapAllowed) {
      checkNotIsSet(isOverlapAllowedIsSet(), "isOverlapAllowed");
      this.isOverlapAllowed = isOverlapAllowed;
      optBits |= OPT_BIT_IS_OVERLAP_ALLOWED;
      return (MultiTimeWindowNodeRelation.Builder) this;
    }

    /**
     * Builds a new {@link MultiTimeWindowNodeRelation MultiTimeWindowNodeRelation}.
     * @return An immutable instance of MultiTimeWindowNodeRelation
     */
    public final MultiTimeWindowNodeRelation build() {
      return new MultiTimeWindowNodeRelation(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean anchorDetailsIsSet() {
      return (optBits & OPT_BIT_ANCHOR_DETAILS) != 0;
    }

    private boolean isNeedSameVisitorIsSet() {
      return (optBits & OPT_BIT_IS_NEED_SAME_VISITOR) != 0;
    }

    private boolean isOverlapAllowedIsSet() {
      return (optBits & OPT_BIT_IS_OVERLAP_ALLOWED) != 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of MultiTimeWindowNodeRelation is strict, attribute is already set: ".concat(name));
    }
  }

  /**
   * @deprecated Use {@link MultiTimeWindowNodeRelation#fromJson(Json)} instead.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractMultiTimeWindowNodeRelation {
    @Nullable String typeName;
    boolean typeNameIsSet;
    @Nullable Optional<List<RouteElementDetail>> anchorDetails = Optional.empty();
    boolean anchorDetailsIsSet;
    boolean isNeedSameVisitor;
    boolean isNeedSameVisitorIsSet;
    boolean isOverlapAllowed;
    boolean isOverlapAllowedIsSet;

    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }

    @JsonProperty("anchorDetails")
    public final void setAnchorDetails(Optional<List<RouteElementDetail>> anchorDetails) {
      this.anchorDetails = anchorDetails;
      this.anchorDetailsIsSet = true;
    }

    @JsonProperty("isNeedSameVisitor")
    public final void setIsNeedSameVisitor(boolean isNeedSameVisitor) {
      this.isNeedSameVisitor = isNeedSameVisitor;
      this.isNeedSameVisitorIsSet = true;
    }

    @JsonProperty("isOverlapAllowed")
    public final void setIsOverlapAllowed(boolean isOverlapAllowed) {
      this.isOverlapAllowed = isOverlapAllowed;
      this.isOverlapAllowedIsSet = true;
    }

    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }

    @Override
    public final Optional<List<RouteElementDetail>> anchorDetails() { throw new UnsupportedOperationException(); }

    @Override
    public final boolean isNeedSameVisitor() { throw new UnsupportedOperationException(); }

    @Override
    public final boolean isOverlapAllowed() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static MultiTimeWindowNodeRelation fromJson(Json json) {
    MultiTimeWindowNodeRelation.Builder builder = MultiTimeWindowNodeRelation.builder();
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    if (json.anchorDetailsIsSet) {
      builder.anchorDetails(json.anchorDetails);
    }
    if (json.isNeedSameVisitorIsSet) {
      builder.isNeedSameVisitor(json.isNeedSameVisitor);
    }
    if (json.isOverlapAllowedIsSet) {
      builder.isOverlapAllowed(json.isOverlapAllowed);
    }
    return builder.build();
  }
}
