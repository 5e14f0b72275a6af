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
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractUKPostCode", generator = "Immutables")
@Immutable
public final class UKPostCode
extends AbstractOptimizationConfig.AbstractUKPostCode {
  private final String areaIdent;
  private final @Nullable Integer districtIdentOpt;
  private final @Nullable Integer sectorIdentOpt;
  private final @Nullable String unitIdentOpt;
  private final String typeName;

  private UKPostCode(
      String areaIdent,
      Optional<Integer> districtIdentOpt,
      Optional<Integer> sectorIdentOpt,
      Optional<String> unitIdentOpt) {
    this.areaIdent = Objects.requireNonNull(areaIdent, "areaIdent");
    this.districtIdentOpt = districtIdentOpt.orElse(null);
    this.sectorIdentOpt = sectorIdentOpt.orElse(null);
    this.unitIdentOpt = unitIdentOpt.orElse(null);
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private UKPostCode(Builder builder) {
    this.areaIdent = builder.areaIdent;
    this.districtIdentOpt = builder.districtIdentOpt;
    this.sectorIdentOpt = builder.sectorIdentOpt;
    this.unitIdentOpt = builder.unitIdentOpt;
    this.typeName = builder.typeNameIsSet()
        ? builder.typeName
        : Objects.requireNonNull(super.typeName(), "typeName");
  }

  private UKPostCode(
      String areaIdent,
      @Nullable Integer districtIdentOpt,
      @Nullable Integer sectorIdentOpt,
      @Nullable String unitIdentOpt,
      String typeName) {
    this.areaIdent = areaIdent;
    this.districtIdentOpt = districtIdentOpt;
    this.sectorIdentOpt = sectorIdentOpt;
    this.unitIdentOpt = unitIdentOpt;
    this.typeName = typeName;
  }

  /**
   * Alphabetic identification for UK areas.
   * @return the areas alphabetic ident
   */
  @JsonProperty("areaIdent")
  @Override
  public final String areaIdent() {
    return areaIdent;
  }

  /**
   * Number identification for the area's districts.
   * @return the district number ident
   */
  @JsonProperty("districtIdentOpt")
  @Override
  public final Optional<Integer> districtIdentOpt() {
    return Optional.ofNullable(districtIdentOpt);
  }

  /**
   * Number identification for a district's sector.
   * @return the sector number ident
   */
  @JsonProperty("sectorIdentOpt")
  @Override
  public final Optional<Integer> sectorIdentOpt() {
    return Optional.ofNullable(sectorIdentOpt);
  }

  /**
   * Alphabetic identification for a sector's units.
   * @return the unit alphabetic ident
   */
  @JsonProperty("unitIdentOpt")
  @Override
  public final Optional<String> unitIdentOpt() {
    return Optional.ofNullable(unitIdentOpt);
  }

  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#areaIdent() areaIdent} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for areaIdent
   * @return A modified copy of the {@code this} object
   */
  public final UKPostCode withAreaIdent(String value) {
    String newValue = Objects.requireNonNull(value, "areaIdent");
    if (this.areaIdent.equals(newValue)) return this;
    return validate(new UKPostCode(newValue, this.districtIdentOpt, this.sectorIdentOpt, this.unitIdentOpt, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AbstractOptimizationConfig.AbstractUKPostCode#districtIdentOpt() districtIdentOpt} attribute.
   * @param value The value for districtIdentOpt
   * @return A modified copy of {@code this} object
   */
  public final UKPostCode withDistrictIdentOpt(int value) {
    Integer newValue = value;
    if (Objects.equals(this.districtIdentOpt, newValue)) return this;
    return validate(new UKPostCode(this.areaIdent, newValue, this.sectorIdentOpt, this.unitIdentOpt, this.typeName));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#districtIdentOpt() districtIdentOpt} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for districtIdentOpt
   * @return A modified copy of {@code this} object
   */
  public final UKPostCode withDistrictIdentOpt(Optional<Integer> optional) {
    Integer value = optional.orElse(null);
    if (Objects.equals(this.districtIdentOpt, value)) return this;
    return validate(new UKPostCode(this.areaIdent, value, this.sectorIdentOpt, this.unitIdentOpt, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AbstractOptimizationConfig.AbstractUKPostCode#sectorIdentOpt() sectorIdentOpt} attribute.
   * @param value The value for sectorIdentOpt
   * @return A modified copy of {@code this} object
   */
  public final UKPostCode withSectorIdentOpt(int value) {
    Integer newValue = value;
    if (Objects.equals(this.sectorIdentOpt, newValue)) return this;
    return validate(new UKPostCode(this.areaIdent, this.districtIdentOpt, newValue, this.unitIdentOpt, this.typeName));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#sectorIdentOpt() sectorIdentOpt} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for sectorIdentOpt
   * @return A modified copy of {@code this} object
   */
  public final UKPostCode withSectorIdentOpt(Optional<Integer> optional) {
    Integer value = optional.orElse(null);
    if (Objects.equals(this.sectorIdentOpt, value)) return this;
    return validate(new UKPostCode(this.areaIdent, this.districtIdentOpt, value, this.unitIdentOpt, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a present value for the optional {@link AbstractOptimizationConfig.AbstractUKPostCode#unitIdentOpt() unitIdentOpt} attribute.
   * @param value The value for unitIdentOpt
   * @return A modified copy of {@code this} object
   */
  public final UKPostCode withUnitIdentOpt(String value) {
    String newValue = Objects.requireNonNull(value, "unitIdentOpt");
    if (Objects.equals(this.unitIdentOpt, newValue)) return this;
    return validate(new UKPostCode(this.areaIdent, this.districtIdentOpt, this.sectorIdentOpt, newValue, this.typeName));
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#unitIdentOpt() unitIdentOpt} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param optional A value for unitIdentOpt
   * @return A modified copy of {@code this} object
   */
  public final UKPostCode withUnitIdentOpt(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.unitIdentOpt, value)) return this;
    return validate(new UKPostCode(this.areaIdent, this.districtIdentOpt, this.sectorIdentOpt, value, this.typeName));
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#typeName() typeName} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final UKPostCode withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return validate(new UKPostCode(this.areaIdent, this.districtIdentOpt, this.sectorIdentOpt, this.unitIdentOpt, newValue));
  }

  /**
   * This instance is equal to all instances of {@code UKPostCode} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof UKPostCode
        && equalTo(0, (UKPostCode) another);
  }

  private boolean equalTo(int synthetic, UKPostCode another) {
    return areaIdent.equals(another.areaIdent)
        && Objects.equals(districtIdentOpt, another.districtIdentOpt)
        && Objects.equals(sectorIdentOpt, another.sectorIdentOpt)
        && Objects.equals(unitIdentOpt, another.unitIdentOpt)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code areaIdent}, {@code districtIdentOpt}, {@code sectorIdentOpt}, {@code unitIdentOpt}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + areaIdent.hashCode();
    h += (h << 5) + Objects.hashCode(districtIdentOpt);
    h += (h << 5) + Objects.hashCode(sectorIdentOpt);
    h += (h << 5) + Objects.hashCode(unitIdentOpt);
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code UKPostCode} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("UKPostCode")
        .omitNullValues()
        .add("areaIdent", areaIdent)
        .add("districtIdentOpt", districtIdentOpt)
        .add("sectorIdentOpt", sectorIdentOpt)
        .add("unitIdentOpt", unitIdentOpt)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code UKPostCode} instance.
   * @param areaIdent Alphabetic identification for UK areas.
   * @param districtIdentOpt Number identification for the area's districts.
   * @param sectorIdentOpt Number identification for a district's sector.
   * @param unitIdentOpt Alphabetic identification for a sector's units.
   * @return An immutable UKPostCode instance
   */
  public static UKPostCode of(String areaIdent, Optional<Integer> districtIdentOpt, Optional<Integer> sectorIdentOpt, Optional<String> unitIdentOpt) {
    return validate(new UKPostCode(areaIdent, districtIdentOpt, sectorIdentOpt, unitIdentOpt));
  }

  private static UKPostCode validate(UKPostCode instance) {
    instance.check();
    return instance;
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractUKPostCode} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable UKPostCode instance
   */
  @SuppressWarnings("deprecation")
  static UKPostCode copyOf(AbstractOptimizationConfig.AbstractUKPostCode instance) {
    if (instance instanceof UKPostCode) {
      return (UKPostCode) instance;
    }
    return UKPostCode.builder()
        .areaIdent(instance.areaIdent())
        .districtIdentOpt(instance.districtIdentOpt())
        .sectorIdentOpt(instance.sectorIdentOpt())
        .unitIdentOpt(instance.unitIdentOpt())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link UKPostCode UKPostCode}.
   * <pre>
   * UKPostCode.builder()
   *    .areaIdent(String) // required {@link AbstractOptimizationConfig.AbstractUKPostCode#areaIdent() areaIdent}
   *    .districtIdentOpt(Optional&lt;Integer&gt;) // optional {@link AbstractOptimizationConfig.AbstractUKPostCode#districtIdentOpt() districtIdentOpt}
   *    .sectorIdentOpt(Optional&lt;Integer&gt;) // optional {@link AbstractOptimizationConfig.AbstractUKPostCode#sectorIdentOpt() sectorIdentOpt}
   *    .unitIdentOpt(Optional&lt;String&gt;) // optional {@link AbstractOptimizationConfig.AbstractUKPostCode#unitIdentOpt() unitIdentOpt}
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractUKPostCode#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new UKPostCode builder
   */
  public static AreaIdentBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link UKPostCode UKPostCode}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCode", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements AreaIdentBuildStage, BuildFinal {
    private static final long INIT_BIT_AREA_IDENT = 0x1L;
    private static final long OPT_BIT_DISTRICT_IDENT_OPT = 0x1L;
    private static final long OPT_BIT_SECTOR_IDENT_OPT = 0x2L;
    private static final long OPT_BIT_UNIT_IDENT_OPT = 0x4L;
    private static final long OPT_BIT_TYPE_NAME = 0x8L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String areaIdent;
    private @Nullable Integer districtIdentOpt;
    private @Nullable Integer sectorIdentOpt;
    private @Nullable String unitIdentOpt;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#areaIdent() areaIdent} attribute.
     * @param areaIdent The value for areaIdent 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("areaIdent")
    @CanIgnoreReturnValue 
    public final Builder areaIdent(String areaIdent) {
      checkNotIsSet(areaIdentIsSet(), "areaIdent");
      this.areaIdent = Objects.requireNonNull(areaIdent, "areaIdent");
      initBits &= ~INIT_BIT_AREA_IDENT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractUKPostCode#districtIdentOpt() districtIdentOpt} to districtIdentOpt.
     * @param districtIdentOpt The value for districtIdentOpt
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder districtIdentOpt(int districtIdentOpt) {
      checkNotIsSet(districtIdentOptIsSet(), "districtIdentOpt");
      this.districtIdentOpt = districtIdentOpt;
      optBits |= OPT_BIT_DISTRICT_IDENT_OPT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractUKPostCode#districtIdentOpt() districtIdentOpt} to districtIdentOpt.
     * @param districtIdentOpt The value for districtIdentOpt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("districtIdentOpt")
    @CanIgnoreReturnValue 
    public final Builder districtIdentOpt(Optional<Integer> districtIdentOpt) {
      checkNotIsSet(districtIdentOptIsSet(), "districtIdentOpt");
      this.districtIdentOpt = districtIdentOpt.orElse(null);
      optBits |= OPT_BIT_DISTRICT_IDENT_OPT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractUKPostCode#sectorIdentOpt() sectorIdentOpt} to sectorIdentOpt.
     * @param sectorIdentOpt The value for sectorIdentOpt
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder sectorIdentOpt(int sectorIdentOpt) {
      checkNotIsSet(sectorIdentOptIsSet(), "sectorIdentOpt");
      this.sectorIdentOpt = sectorIdentOpt;
      optBits |= OPT_BIT_SECTOR_IDENT_OPT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractUKPostCode#sectorIdentOpt() sectorIdentOpt} to sectorIdentOpt.
     * @param sectorIdentOpt The value for sectorIdentOpt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("sectorIdentOpt")
    @CanIgnoreReturnValue 
    public final Builder sectorIdentOpt(Optional<Integer> sectorIdentOpt) {
      checkNotIsSet(sectorIdentOptIsSet(), "sectorIdentOpt");
      this.sectorIdentOpt = sectorIdentOpt.orElse(null);
      optBits |= OPT_BIT_SECTOR_IDENT_OPT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractUKPostCode#unitIdentOpt() unitIdentOpt} to unitIdentOpt.
     * @param unitIdentOpt The value for unitIdentOpt
     * @return {@code this} builder for chained invocation
     */
    @CanIgnoreReturnValue 
    public final Builder unitIdentOpt(String unitIdentOpt) {
      checkNotIsSet(unitIdentOptIsSet(), "unitIdentOpt");
      this.unitIdentOpt = Objects.requireNonNull(unitIdentOpt, "unitIdentOpt");
      optBits |= OPT_BIT_UNIT_IDENT_OPT;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractUKPostCode#unitIdentOpt() unitIdentOpt} to unitIdentOpt.
     * @param unitIdentOpt The value for unitIdentOpt
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("unitIdentOpt")
    @CanIgnoreReturnValue 
    public final Builder unitIdentOpt(Optional<String> unitIdentOpt) {
      checkNotIsSet(unitIdentOptIsSet(), "unitIdentOpt");
      this.unitIdentOpt = unitIdentOpt.orElse(null);
      optBits |= OPT_BIT_UNIT_IDENT_OPT;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractUKPostCode#typeName() typeName} attribute.
     * <p>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractUKPostCode#typeName() typeName}.
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("typeName")
    @CanIgnoreReturnValue 
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link UKPostCode UKPostCode}.
     * @return An immutable instance of UKPostCode
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final UKPostCode build() {
      checkRequiredAttributes();
      return UKPostCode.validate(new UKPostCode(this));
    }

    private boolean districtIdentOptIsSet() {
      return (optBits & OPT_BIT_DISTRICT_IDENT_OPT) != 0;
    }

    private boolean sectorIdentOptIsSet() {
      return (optBits & OPT_BIT_SECTOR_IDENT_OPT) != 0;
    }

    private boolean unitIdentOptIsSet() {
      return (optBits & OPT_BIT_UNIT_IDENT_OPT) != 0;
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean areaIdentIsSet() {
      return (initBits & INIT_BIT_AREA_IDENT) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of UKPostCode is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!areaIdentIsSet()) attributes.add("areaIdent");
      return "Cannot build UKPostCode, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Required attributes stage of a builder to declare an instance attribute,  
   * after which its single abstract method {@link AreaIdentBuildStage#areaIdent(String areaIdent)} must be called
   * to set the attribute value and thus to create a transition to the next stage.
   * After setting the attribute value, you will get an instance of {@link BuildFinal BuildFinal}
   * available to set more attributes and then build an instance.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCode", generator = "Immutables")
  
  public interface AreaIdentBuildStage {
    BuildFinal areaIdent(String areaIdent);
  }

  /**
   * Final stage of building instances of {@link UKPostCode UKPostCode}.
   * This stage is available after required attributes were set.
   * It is possible to skip optional attributes
   * and only then call {@link #build()}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCode", generator = "Immutables")
  
  public interface BuildFinal {
    BuildFinal districtIdentOpt(int districtIdentOpt);
    BuildFinal districtIdentOpt(Optional<Integer> districtIdentOpt);
    BuildFinal sectorIdentOpt(int sectorIdentOpt);
    BuildFinal sectorIdentOpt(Optional<Integer> sectorIdentOpt);
    BuildFinal unitIdentOpt(String unitIdentOpt);
    BuildFinal unitIdentOpt(Optional<String> unitIdentOpt);
    BuildFinal typeName(String typeName);

    /**
     * Builds a new {@link UKPostCode UKPostCode}.
     * @return An immutable instance of UKPostCode
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    UKPostCode build();
  }

  /**
   * JSON-binding data structure
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated This type is used only for generated code correctness.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractUKPostCode", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractUKPostCode {
    @Nullable String areaIdent;
    Optional<Integer> districtIdentOpt = Optional.empty();
    boolean districtIdentOptIsSet;
    Optional<Integer> sectorIdentOpt = Optional.empty();
    boolean sectorIdentOptIsSet;
    Optional<String> unitIdentOpt = Optional.empty();
    boolean unitIdentOptIsSet;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @JsonProperty("areaIdent")
    public final void setAreaIdent(String areaIdent) {
      this.areaIdent = areaIdent;
    }
    @JsonProperty("districtIdentOpt")
    public final void setDistrictIdentOpt(Optional<Integer> districtIdentOpt) {
      this.districtIdentOpt = districtIdentOpt;
      this.districtIdentOptIsSet = true;
    }
    @JsonProperty("sectorIdentOpt")
    public final void setSectorIdentOpt(Optional<Integer> sectorIdentOpt) {
      this.sectorIdentOpt = sectorIdentOpt;
      this.sectorIdentOptIsSet = true;
    }
    @JsonProperty("unitIdentOpt")
    public final void setUnitIdentOpt(Optional<String> unitIdentOpt) {
      this.unitIdentOpt = unitIdentOpt;
      this.unitIdentOptIsSet = true;
    }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
    @Override
    public final String areaIdent() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Integer> districtIdentOpt() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<Integer> sectorIdentOpt() { throw new UnsupportedOperationException(); }
    @Override
    public final Optional<String> unitIdentOpt() { throw new UnsupportedOperationException(); }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated This creator is only for Jackson library.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static UKPostCode fromJson(Json json) {
    Builder builder = (Builder) UKPostCode.builder();
    if (json.areaIdent != null) {
      builder.areaIdent(json.areaIdent);
    }
    if (json.districtIdentOptIsSet) {
      builder.districtIdentOpt(json.districtIdentOpt);
    }
    if (json.sectorIdentOptIsSet) {
      builder.sectorIdentOpt(json.sectorIdentOpt);
    }
    if (json.unitIdentOptIsSet) {
      builder.unitIdentOpt(json.unitIdentOpt);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }
}
