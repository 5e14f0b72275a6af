package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Var;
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
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractEncodedPolyline}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code EncodedPolyline.builder()}.
 * Use the static factory method to create immutable instances:
 * {@code EncodedPolyline.of()}.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractEncodedPolyline", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class EncodedPolyline
    extends AbstractOptimizationConfig.AbstractEncodedPolyline {
  private final String encodedPolyline;
  private final double precision;
  private transient final List<Position> decodedPolyline;

  private EncodedPolyline(String encodedPolyline) {
    this.encodedPolyline = Objects.requireNonNull(encodedPolyline, "encodedPolyline");
    this.precision = initShim.precision();
    this.decodedPolyline = initShim.decodedPolyline();
    this.initShim = null;
  }

  private EncodedPolyline(EncodedPolyline.Builder builder) {
    this.encodedPolyline = builder.encodedPolyline;
    if (builder.precisionIsSet()) {
      initShim.precision(builder.precision);
    }
    this.precision = initShim.precision();
    this.decodedPolyline = initShim.decodedPolyline();
    this.initShim = null;
  }

  private EncodedPolyline(String encodedPolyline, double precision) {
    this.encodedPolyline = encodedPolyline;
    initShim.precision(precision);
    this.precision = initShim.precision();
    this.decodedPolyline = initShim.decodedPolyline();
    this.initShim = null;
  }

  private static final byte STAGE_INITIALIZING = -1;
  private static final byte STAGE_UNINITIALIZED = 0;
  private static final byte STAGE_INITIALIZED = 1;
  @SuppressWarnings("Immutable")
  private transient volatile InitShim initShim = new InitShim();

  @Generated(from = "AbstractOptimizationConfig.AbstractEncodedPolyline", generator = "Immutables")
  private final class InitShim {
    private byte precisionBuildStage = STAGE_UNINITIALIZED;
    private double precision;

    double precision() {
      if (precisionBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (precisionBuildStage == STAGE_UNINITIALIZED) {
        precisionBuildStage = STAGE_INITIALIZING;
        this.precision = EncodedPolyline.super.precision();
        precisionBuildStage = STAGE_INITIALIZED;
      }
      return this.precision;
    }

    void precision(double precision) {
      this.precision = precision;
      precisionBuildStage = STAGE_INITIALIZED;
    }

    private byte decodedPolylineBuildStage = STAGE_UNINITIALIZED;
    private List<Position> decodedPolyline;

    List<Position> decodedPolyline() {
      if (decodedPolylineBuildStage == STAGE_INITIALIZING) throw new IllegalStateException(formatInitCycleMessage());
      if (decodedPolylineBuildStage == STAGE_UNINITIALIZED) {
        decodedPolylineBuildStage = STAGE_INITIALIZING;
        this.decodedPolyline = Objects.requireNonNull(EncodedPolyline.super.decodedPolyline(), "decodedPolyline");
        decodedPolylineBuildStage = STAGE_INITIALIZED;
      }
      return this.decodedPolyline;
    }

    private String formatInitCycleMessage() {
      List<String> attributes = new ArrayList<>();
      if (precisionBuildStage == STAGE_INITIALIZING) attributes.add("precision");
      if (decodedPolylineBuildStage == STAGE_INITIALIZING) attributes.add("decodedPolyline");
      return "Cannot build EncodedPolyline, attribute initializers form cycle " + attributes;
    }
  }

  /**
   * @return The value of the {@code encodedPolyline} attribute
   */
  @JsonProperty("encodedPolyline")
  @Override
  public String encodedPolyline() {
    return encodedPolyline;
  }

  /**
   * @return The value of the {@code precision} attribute
   */
  @JsonProperty("precision")
  @Override
  public double precision() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.precision()
        : this.precision;
  }

  /**
   * Immutables computes derived attributes when the instance is built. A malformed
   * encodedPolyline therefore fails construction, including deserialization, rather than a later
   * call. It is neither written to JSON nor persisted, and is rebuilt from encodedPolyline and
   * precision.
   */
  @JsonProperty("decodedPolyline")
  @JsonIgnore
  @Override
  public List<Position> decodedPolyline() {
    InitShim shim = this.initShim;
    return shim != null
        ? shim.decodedPolyline()
        : this.decodedPolyline;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EncodedPolyline#encodedPolyline() encodedPolyline} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for encodedPolyline
   * @return A modified copy of the {@code this} object
   */
  public final EncodedPolyline withEncodedPolyline(String value) {
    String newValue = Objects.requireNonNull(value, "encodedPolyline");
    if (this.encodedPolyline.equals(newValue)) return this;
    return new EncodedPolyline(newValue, this.precision);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link EncodedPolyline#precision() precision} attribute.
   * A value strict bits equality used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for precision
   * @return A modified copy of the {@code this} object
   */
  public final EncodedPolyline withPrecision(double value) {
    if (Double.doubleToLongBits(this.precision) == Double.doubleToLongBits(value)) return this;
    return new EncodedPolyline(this.encodedPolyline, value);
  }

  /**
   * This instance is equal to all instances of {@code EncodedPolyline} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof EncodedPolyline
        && equalTo(0, (EncodedPolyline) another);
  }

  private boolean equalTo(int synthetic, EncodedPolyline another) {
    return encodedPolyline.equals(another.encodedPolyline)
        && Double.doubleToLongBits(precision) == Double.doubleToLongBits(another.precision)
        && decodedPolyline.equals(another.decodedPolyline);
  }

  /**
   * Computes a hash code from attributes: {@code encodedPolyline}, {@code precision}, {@code decodedPolyline}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    @Var int h = 5381;
    h += (h << 5) + encodedPolyline.hashCode();
    h += (h << 5) + Doubles.hashCode(precision);
    h += (h << 5) + decodedPolyline.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code EncodedPolyline} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("EncodedPolyline")
        .omitNullValues()
        .add("encodedPolyline", encodedPolyline)
        .add("precision", precision)
        .add("decodedPolyline", decodedPolyline)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractEncodedPolyline", generator = "Immutables")
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends AbstractOptimizationConfig.AbstractEncodedPolyline {
    @Nullable String encodedPolyline;
    double precision;
    boolean precisionIsSet;
    @JsonProperty("encodedPolyline")
    public void setEncodedPolyline(String encodedPolyline) {
      this.encodedPolyline = encodedPolyline;
    }
    @JsonProperty("precision")
    public void setPrecision(double precision) {
      this.precision = precision;
      this.precisionIsSet = true;
    }
    @Override
    public String encodedPolyline() { throw new UnsupportedOperationException(); }
    @Override
    public double precision() { throw new UnsupportedOperationException(); }
    @JsonIgnore
    @Override
    public List<Position> decodedPolyline() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static EncodedPolyline fromJson(Json json) {
    EncodedPolyline.Builder builder = ((EncodedPolyline.Builder) EncodedPolyline.builder());
    if (json.encodedPolyline != null) {
      builder.encodedPolyline(json.encodedPolyline);
    }
    if (json.precisionIsSet) {
      builder.precision(json.precision);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code EncodedPolyline} instance.
   * @param encodedPolyline The value for the {@code encodedPolyline} attribute
   * @return An immutable EncodedPolyline instance
   */
  public static EncodedPolyline of(String encodedPolyline) {
    return new EncodedPolyline(encodedPolyline);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractEncodedPolyline} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable EncodedPolyline instance
   */
  static EncodedPolyline copyOf(AbstractOptimizationConfig.AbstractEncodedPolyline instance) {
    if (instance instanceof EncodedPolyline) {
      return (EncodedPolyline) instance;
    }
    return ((EncodedPolyline.Builder) EncodedPolyline.builder())
        .encodedPolyline(instance.encodedPolyline())
        .precision(instance.precision())
        .build();
  }

  /**
   * Creates a builder for {@link EncodedPolyline EncodedPolyline}.
   * <pre>
   * EncodedPolyline.builder()
   *    .encodedPolyline(String) // required {@link EncodedPolyline#encodedPolyline() encodedPolyline}
   *    .precision(double) // optional {@link EncodedPolyline#precision() precision}
   *    .build();
   * </pre>
   * @return A new EncodedPolyline builder
   */
  public static EncodedPolylineBuildStage builder() {
    return new EncodedPolyline.Builder();
  }

  /**
   * Builds instances of type {@link EncodedPolyline EncodedPolyline}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractEncodedPolyline", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements EncodedPolylineBuildStage, BuildFinal {
    private static final long INIT_BIT_ENCODED_POLYLINE = 0x1L;
    private static final long OPT_BIT_PRECISION = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable String encodedPolyline;
    private double precision;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link EncodedPolyline#encodedPolyline() encodedPolyline} attribute.
     * @param encodedPolyline The value for encodedPolyline 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("encodedPolyline")
    public final Builder encodedPolyline(String encodedPolyline) {
      checkNotIsSet(encodedPolylineIsSet(), "encodedPolyline");
      this.encodedPolyline = Objects.requireNonNull(encodedPolyline, "encodedPolyline");
      initBits &= ~INIT_BIT_ENCODED_POLYLINE;
      return this;
    }

    /**
     * Initializes the value for the {@link EncodedPolyline#precision() precision} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link EncodedPolyline#precision() precision}.</em>
     * @param precision The value for precision 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("precision")
    public final Builder precision(double precision) {
      checkNotIsSet(precisionIsSet(), "precision");
      this.precision = precision;
      optBits |= OPT_BIT_PRECISION;
      return this;
    }

    /**
     * Builds a new {@link EncodedPolyline EncodedPolyline}.
     * @return An immutable instance of EncodedPolyline
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public EncodedPolyline build() {
      checkRequiredAttributes();
      return new EncodedPolyline(this);
    }

    private boolean precisionIsSet() {
      return (optBits & OPT_BIT_PRECISION) != 0;
    }

    private boolean encodedPolylineIsSet() {
      return (initBits & INIT_BIT_ENCODED_POLYLINE) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of EncodedPolyline is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!encodedPolylineIsSet()) attributes.add("encodedPolyline");
      return "Cannot build EncodedPolyline, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractEncodedPolyline", generator = "Immutables")
  public interface EncodedPolylineBuildStage {
    /**
     * Initializes the value for the {@link EncodedPolyline#encodedPolyline() encodedPolyline} attribute.
     * @param encodedPolyline The value for encodedPolyline 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal encodedPolyline(String encodedPolyline);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractEncodedPolyline", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the value for the {@link EncodedPolyline#precision() precision} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link EncodedPolyline#precision() precision}.</em>
     * @param precision The value for precision 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal precision(double precision);

    /**
     * Builds a new {@link EncodedPolyline EncodedPolyline}.
     * @return An immutable instance of EncodedPolyline
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    EncodedPolyline build();
  }
}
