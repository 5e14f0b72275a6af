package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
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

@Generated(from = "AbstractOptimizationAlgorithmPluginResult", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class OptimizationAlgorithmPluginResult
    extends AbstractOptimizationAlgorithmPluginResult {
  private final ImmutableList<IEntity> ens;
  private final AlgorithmPluginResultStatus status;

  private OptimizationAlgorithmPluginResult(
      Iterable<? extends IEntity> ens,
      AlgorithmPluginResultStatus status) {
    this.ens = ImmutableList.copyOf(ens);
    this.status = Objects.requireNonNull(status, "status");
  }

  private OptimizationAlgorithmPluginResult(
      OptimizationAlgorithmPluginResult original,
      ImmutableList<IEntity> ens,
      AlgorithmPluginResultStatus status) {
    this.ens = ens;
    this.status = status;
  }

  /**
   * @return The value of the {@code ens} attribute
   */
  @JsonProperty("ens")
  @Override
  public ImmutableList<IEntity> ens() {
    return ens;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @JsonProperty("status")
  @Override
  public AlgorithmPluginResultStatus status() {
    return status;
  }

  /**
   * Copy the current immutable object with elements that replace the content of an existing list for attribute {@link AbstractOptimizationAlgorithmPluginResult#ens() ens}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final OptimizationAlgorithmPluginResult withEns(IEntity... elements) {
    ImmutableList<IEntity> newValue = ImmutableList.copyOf(elements);
    return new OptimizationAlgorithmPluginResult(this, newValue, this.status);
  }

  /**
   * Copy the current immutable object with elements that replace the content of an existing list for attribute {@link AbstractOptimizationAlgorithmPluginResult#ens() ens}.
   * A shallow reference equality check on the provided iterable is used to prevent copying of the same values by returning {@code this}.
   * @param elements An iterable of ens elements to set
   * @return A modified copy of {@code this} object
   */
  public final OptimizationAlgorithmPluginResult withEns(Iterable<? extends IEntity> elements) {
    if (this.ens == elements) return this;
    ImmutableList<IEntity> newValue = ImmutableList.copyOf(elements);
    return new OptimizationAlgorithmPluginResult(this, newValue, this.status);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationAlgorithmPluginResult#status() status} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationAlgorithmPluginResult withStatus(AlgorithmPluginResultStatus value) {
    if (this.status == value) return this;
    AlgorithmPluginResultStatus newValue = Objects.requireNonNull(value, "status");
    return new OptimizationAlgorithmPluginResult(this, this.ens, newValue);
  }

  /**
   * This instance is equal to all instances of {@code OptimizationAlgorithmPluginResult} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OptimizationAlgorithmPluginResult
        && equalTo(0, (OptimizationAlgorithmPluginResult) another);
  }

  private boolean equalTo(int synthetic, OptimizationAlgorithmPluginResult another) {
    return ens.equals(another.ens)
        && status.equals(another.status);
  }

  /**
   * Computes a hash code from attributes: {@code ens}, {@code status}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + ens.hashCode();
    h += (h << 5) + status.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OptimizationAlgorithmPluginResult} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("OptimizationAlgorithmPluginResult")
        .omitNullValues()
        .add("ens", ens)
        .add("status", status)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationAlgorithmPluginResult", generator = "Immutables")
  static final class Json extends AbstractOptimizationAlgorithmPluginResult {
    @Nullable
    List<IEntity> ens = ImmutableList.of();
    @Nullable
    AlgorithmPluginResultStatus status;
    @JsonProperty("ens")
    public void setEns(List<IEntity> ens) {
      this.ens = ens;
    }
    @JsonProperty("status")
    public void setStatus(AlgorithmPluginResultStatus status) {
      this.status = status;
    }
    @Override
    public List<IEntity> ens() { throw new UnsupportedOperationException(); }
    @Override
    public AlgorithmPluginResultStatus status() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static OptimizationAlgorithmPluginResult fromJson(Json json) {
    OptimizationAlgorithmPluginResult.Builder builder = (OptimizationAlgorithmPluginResult.Builder) OptimizationAlgorithmPluginResult.builder();
    if (json.ens != null) {
      builder.addAllEns(json.ens);
    }
    if (json.status != null) {
      builder.status(json.status);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code OptimizationAlgorithmPluginResult} instance.
   * @param ens The value for the {@code ens} attribute
   * @param status The value for the {@code status} attribute
   * @return An immutable OptimizationAlgorithmPluginResult instance
   */
  public static OptimizationAlgorithmPluginResult of(List<IEntity> ens, AlgorithmPluginResultStatus status) {
    return of((Iterable<? extends IEntity>) ens, status);
  }

  /**
   * Construct a new immutable {@code OptimizationAlgorithmPluginResult} instance.
   * @param ens The value for the {@code ens} attribute
   * @param status The value for the {@code status} attribute
   * @return An immutable OptimizationAlgorithmPluginResult instance
   */
  public static OptimizationAlgorithmPluginResult of(Iterable<? extends IEntity> ens, AlgorithmPluginResultStatus status) {
    return new OptimizationAlgorithmPluginResult(ens, status);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationAlgorithmPluginResult} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OptimizationAlgorithmPluginResult instance
   */
  public static OptimizationAlgorithmPluginResult copyOf(AbstractOptimizationAlgorithmPluginResult instance) {
    if (instance instanceof OptimizationAlgorithmPluginResult) {
      return (OptimizationAlgorithmPluginResult) instance;
    }
    return ((OptimizationAlgorithmPluginResult.Builder) OptimizationAlgorithmPluginResult.builder())
        .addAllEns(instance.ens())
        .status(instance.status())
        .build();
  }

  /**
   * Creates a builder for {@link OptimizationAlgorithmPluginResult OptimizationAlgorithmPluginResult}.
   * <pre>
   * OptimizationAlgorithmPluginResult.builder()
   *    .status(com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm.AlgorithmPluginResultStatus) // required {@link AbstractOptimizationAlgorithmPluginResult#status() status}
   *    .addEns|addAllEns(List&amp;lt;com.valtavo.jopt.member.bucket.entity.IEntity&amp;gt;) // {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} elements
   *    .build();
   * </pre>
   * @return A new OptimizationAlgorithmPluginResult builder
   */
  public static OptimizationAlgorithmPluginResult.StatusBuildStage builder() {
    return new OptimizationAlgorithmPluginResult.Builder();
  }

  /**
   * Builds instances of type {@link OptimizationAlgorithmPluginResult OptimizationAlgorithmPluginResult}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationAlgorithmPluginResult", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements StatusBuildStage, BuildFinal {
    private static final long INIT_BIT_STATUS = 0x1L;
    private long initBits = 0x1L;

    private final ImmutableList.Builder<IEntity> ens = ImmutableList.builder();
    @Nullable
    private AlgorithmPluginResultStatus status;

    private Builder() {
    }

    /**
     * Adds one element to {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} list.
     * @param element A ens element
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final OptimizationAlgorithmPluginResult.Builder addEns(IEntity element) {
      this.ens.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} list.
     * @param elements An array of ens elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final OptimizationAlgorithmPluginResult.Builder addEns(IEntity... elements) {
      this.ens.add(elements);
      return this;
    }


    /**
     * Adds all elements to {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} list.
     * @param elements An iterable of ens elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final OptimizationAlgorithmPluginResult.Builder addAllEns(Iterable<? extends IEntity> elements) {
      this.ens.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationAlgorithmPluginResult#status() status} attribute.
     * A value is required for status
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("status")
    @CanIgnoreReturnValue 
    public final OptimizationAlgorithmPluginResult.Builder status(AlgorithmPluginResultStatus status) {
      checkNotIsSet(statusIsSet(), "status");
      this.status = Objects.requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Builds a new {@link OptimizationAlgorithmPluginResult OptimizationAlgorithmPluginResult}.
     * @return An immutable instance of OptimizationAlgorithmPluginResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public OptimizationAlgorithmPluginResult build() {
      checkRequiredAttributes();
      return new OptimizationAlgorithmPluginResult(null, ens.build(), status);
    }

    private boolean statusIsSet() {
      return (initBits & INIT_BIT_STATUS) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of OptimizationAlgorithmPluginResult is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!statusIsSet()) attributes.add("status");
      return "Cannot build OptimizationAlgorithmPluginResult, some of required attributes are not set " + attributes;
    }
  }

  /**
   * A builder (initial stage) for immutable {@link OptimizationAlgorithmPluginResult OptimizationAlgorithmPluginResult} instances.
   * <p><em>{@code StatusBuildStage} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationAlgorithmPluginResult", generator = "Immutables")
  public interface StatusBuildStage {
    /**
     * Initializes the value for the {@link AbstractOptimizationAlgorithmPluginResult#status() status} attribute.
     * @param status The value for status 
     * @return A next builder stage
     */
    OptimizationAlgorithmPluginResult.BuildFinal status(AlgorithmPluginResultStatus status);
  }

  /**
   * A builder (final stage) for immutable {@link OptimizationAlgorithmPluginResult OptimizationAlgorithmPluginResult} instances.
   * <p><em>{@code BuildFinal} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationAlgorithmPluginResult", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Adds one element to {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} list.
     * @param element A ens element
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addEns(IEntity element);

    /**
     * Adds elements to {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} list.
     * @param elements An array of ens elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addEns(IEntity... elements);

    /**
     * Adds all elements to {@link AbstractOptimizationAlgorithmPluginResult#ens() ens} list.
     * @param elements An iterable of ens elements
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal addAllEns(Iterable<? extends IEntity> elements);

    /**
     * Builds a new {@link OptimizationAlgorithmPluginResult OptimizationAlgorithmPluginResult}.
     * @return An immutable instance of OptimizationAlgorithmPluginResult
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    OptimizationAlgorithmPluginResult build();
  }
}
