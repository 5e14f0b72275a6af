package com.valtavo.jopt.framework.body.scheme.helper;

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

/**
 * Immutable implementation of {@link AbstractHeuristicOptimizationAlgorithmConfig}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code HeuristicOptimizationAlgorithmConfig.builder()}.
 */
@ParametersAreNonnullByDefault
@Generated(from = "AbstractHeuristicOptimizationAlgorithmConfig", generator = "Immutables")
@Immutable
@CheckReturnValue
public final class HeuristicOptimizationAlgorithmConfig
    extends AbstractHeuristicOptimizationAlgorithmConfig {
  private final OptimizationAlgorithmConfig algorithm;
  private final @Nullable Integer simulatedAnnealingOverrideNumIterationsValue;
  private final boolean hasAutoFilter;

  private HeuristicOptimizationAlgorithmConfig(
      OptimizationAlgorithmConfig algorithm,
      Optional<Integer> simulatedAnnealingOverrideNumIterationsValue) {
    this.algorithm = Objects.requireNonNull(algorithm, "algorithm");
    this.simulatedAnnealingOverrideNumIterationsValue = simulatedAnnealingOverrideNumIterationsValue.orElse(null);
    this.hasAutoFilter = super.hasAutoFilter();
  }

  private HeuristicOptimizationAlgorithmConfig(Builder builder) {
    this.algorithm = builder.algorithm;
    this.simulatedAnnealingOverrideNumIterationsValue = builder.simulatedAnnealingOverrideNumIterationsValue;
    this.hasAutoFilter = builder.hasAutoFilterIsSet()
        ? builder.hasAutoFilter
        : super.hasAutoFilter();
  }

  private HeuristicOptimizationAlgorithmConfig(
      OptimizationAlgorithmConfig algorithm,
      @Nullable Integer simulatedAnnealingOverrideNumIterationsValue,
      boolean hasAutoFilter) {
    this.algorithm = algorithm;
    this.simulatedAnnealingOverrideNumIterationsValue = simulatedAnnealingOverrideNumIterationsValue;
    this.hasAutoFilter = hasAutoFilter;
  }

  /**
   * @return The value of the {@code algorithm} attribute
   */
  @Override
  public final OptimizationAlgorithmConfig algorithm() {
    return algorithm;
  }

  /**
   * @return The value of the {@code simulatedAnnealingOverrideNumIterationsValue} attribute
   */
  @Override
  public final Optional<Integer> simulatedAnnealingOverrideNumIterationsValue() {
    return Optional.ofNullable(simulatedAnnealingOverrideNumIterationsValue);
  }

  /**
   * @return The value of the {@code hasAutoFilter} attribute
   */
  @Override
  public final boolean hasAutoFilter() {
    return hasAutoFilter;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#algorithm() algorithm} attribute.
   * A reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for algorithm
   * @return A modified copy of the {@code this} object
   */
  public final HeuristicOptimizationAlgorithmConfig withAlgorithm(OptimizationAlgorithmConfig value) {
    OptimizationAlgorithmConfig newValue = Objects.requireNonNull(value, "algorithm");
    if (this.algorithm == newValue) return this;
    return new HeuristicOptimizationAlgorithmConfig(newValue, this.simulatedAnnealingOverrideNumIterationsValue, this.hasAutoFilter);
  }

  /**
   * Copy the current immutable object by setting a <i>present</i> value for the optional {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value The value for simulatedAnnealingOverrideNumIterationsValue
   * @return A modified copy of {@code this} object
   */
  public final HeuristicOptimizationAlgorithmConfig withSimulatedAnnealingOverrideNumIterationsValue(int value) {
    @Nullable Integer newValue = value;
    if (Objects.equals(this.simulatedAnnealingOverrideNumIterationsValue, newValue)) return this;
    return new HeuristicOptimizationAlgorithmConfig(
        this.algorithm,
        newValue,
        this.hasAutoFilter);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param optional A value for simulatedAnnealingOverrideNumIterationsValue
   * @return A modified copy of {@code this} object
   */
  public final HeuristicOptimizationAlgorithmConfig withSimulatedAnnealingOverrideNumIterationsValue(Optional<Integer> optional) {
    @Nullable Integer value = optional.orElse(null);
    if (Objects.equals(this.simulatedAnnealingOverrideNumIterationsValue, value)) return this;
    return new HeuristicOptimizationAlgorithmConfig(this.algorithm, value, this.hasAutoFilter);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#hasAutoFilter() hasAutoFilter} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for hasAutoFilter
   * @return A modified copy of the {@code this} object
   */
  public final HeuristicOptimizationAlgorithmConfig withHasAutoFilter(boolean value) {
    if (this.hasAutoFilter == value) return this;
    return new HeuristicOptimizationAlgorithmConfig(this.algorithm, this.simulatedAnnealingOverrideNumIterationsValue, value);
  }

  /**
   * This instance is equal to all instances of {@code HeuristicOptimizationAlgorithmConfig} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof HeuristicOptimizationAlgorithmConfig
        && equalTo(0, (HeuristicOptimizationAlgorithmConfig) another);
  }

  private boolean equalTo(int synthetic, HeuristicOptimizationAlgorithmConfig another) {
    return algorithm.equals(another.algorithm)
        && Objects.equals(simulatedAnnealingOverrideNumIterationsValue, another.simulatedAnnealingOverrideNumIterationsValue)
        && hasAutoFilter == another.hasAutoFilter;
  }

  /**
   * Computes a hash code from attributes: {@code algorithm}, {@code simulatedAnnealingOverrideNumIterationsValue}, {@code hasAutoFilter}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + algorithm.hashCode();
    h += (h << 5) + Objects.hashCode(simulatedAnnealingOverrideNumIterationsValue);
    h += (h << 5) + Booleans.hashCode(hasAutoFilter);
    return h;
  }

  /**
   * Prints the immutable value {@code HeuristicOptimizationAlgorithmConfig} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("HeuristicOptimizationAlgorithmConfig")
        .omitNullValues()
        .add("algorithm", algorithm)
        .add("simulatedAnnealingOverrideNumIterationsValue", simulatedAnnealingOverrideNumIterationsValue)
        .add("hasAutoFilter", hasAutoFilter)
        .toString();
  }

  /**
   * Construct a new immutable {@code HeuristicOptimizationAlgorithmConfig} instance.
   * @param algorithm The value for the {@code algorithm} attribute
   * @param simulatedAnnealingOverrideNumIterationsValue The value for the {@code simulatedAnnealingOverrideNumIterationsValue} attribute
   * @return An immutable HeuristicOptimizationAlgorithmConfig instance
   */
  public static HeuristicOptimizationAlgorithmConfig of(OptimizationAlgorithmConfig algorithm, Optional<Integer> simulatedAnnealingOverrideNumIterationsValue) {
    return new HeuristicOptimizationAlgorithmConfig(algorithm, simulatedAnnealingOverrideNumIterationsValue);
  }

  /**
   * Creates an immutable copy of a {@link AbstractHeuristicOptimizationAlgorithmConfig} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable HeuristicOptimizationAlgorithmConfig instance
   */
  public static HeuristicOptimizationAlgorithmConfig copyOf(AbstractHeuristicOptimizationAlgorithmConfig instance) {
    if (instance instanceof HeuristicOptimizationAlgorithmConfig) {
      return (HeuristicOptimizationAlgorithmConfig) instance;
    }
    return HeuristicOptimizationAlgorithmConfig.builder()
        .algorithm(instance.algorithm())
        .simulatedAnnealingOverrideNumIterationsValue(instance.simulatedAnnealingOverrideNumIterationsValue())
        .hasAutoFilter(instance.hasAutoFilter())
        .build();
  }

  /**
   * Creates a builder for {@link HeuristicOptimizationAlgorithmConfig HeuristicOptimizationAlgorithmConfig}.
   * <pre>
   * HeuristicOptimizationAlgorithmConfig.builder()
   *    .algorithm(com.valtavo.jopt.framework.body.scheme.helper.AbstractHeuristicOptimizationAlgorithmConfig.OptimizationAlgorithmConfig) // required {@link AbstractHeuristicOptimizationAlgorithmConfig#algorithm() algorithm}
   *    .simulatedAnnealingOverrideNumIterationsValue(Integer) // optional {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue}
   *    .hasAutoFilter(boolean) // optional {@link AbstractHeuristicOptimizationAlgorithmConfig#hasAutoFilter() hasAutoFilter}
   *    .build();
   * </pre>
   * @return A new HeuristicOptimizationAlgorithmConfig builder
   */
  public static AlgorithmBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link HeuristicOptimizationAlgorithmConfig HeuristicOptimizationAlgorithmConfig}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractHeuristicOptimizationAlgorithmConfig", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements AlgorithmBuildStage, BuildFinal {
    private static final long INIT_BIT_ALGORITHM = 0x1L;
    private static final long OPT_BIT_SIMULATED_ANNEALING_OVERRIDE_NUM_ITERATIONS_VALUE = 0x1L;
    private static final long OPT_BIT_HAS_AUTO_FILTER = 0x2L;
    private long initBits = 0x1L;
    private long optBits;

    private @Nullable OptimizationAlgorithmConfig algorithm;
    private @Nullable Integer simulatedAnnealingOverrideNumIterationsValue;
    private boolean hasAutoFilter;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#algorithm() algorithm} attribute.
     * @param algorithm The value for algorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder algorithm(OptimizationAlgorithmConfig algorithm) {
      checkNotIsSet(algorithmIsSet(), "algorithm");
      this.algorithm = Objects.requireNonNull(algorithm, "algorithm");
      initBits &= ~INIT_BIT_ALGORITHM;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue} to simulatedAnnealingOverrideNumIterationsValue.
     * @param simulatedAnnealingOverrideNumIterationsValue The value for simulatedAnnealingOverrideNumIterationsValue
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder simulatedAnnealingOverrideNumIterationsValue(int simulatedAnnealingOverrideNumIterationsValue) {
      checkNotIsSet(simulatedAnnealingOverrideNumIterationsValueIsSet(), "simulatedAnnealingOverrideNumIterationsValue");
      this.simulatedAnnealingOverrideNumIterationsValue = simulatedAnnealingOverrideNumIterationsValue;
      optBits |= OPT_BIT_SIMULATED_ANNEALING_OVERRIDE_NUM_ITERATIONS_VALUE;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue} to simulatedAnnealingOverrideNumIterationsValue.
     * @param simulatedAnnealingOverrideNumIterationsValue The value for simulatedAnnealingOverrideNumIterationsValue
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder simulatedAnnealingOverrideNumIterationsValue(Optional<Integer> simulatedAnnealingOverrideNumIterationsValue) {
      checkNotIsSet(simulatedAnnealingOverrideNumIterationsValueIsSet(), "simulatedAnnealingOverrideNumIterationsValue");
      this.simulatedAnnealingOverrideNumIterationsValue = simulatedAnnealingOverrideNumIterationsValue.orElse(null);
      optBits |= OPT_BIT_SIMULATED_ANNEALING_OVERRIDE_NUM_ITERATIONS_VALUE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#hasAutoFilter() hasAutoFilter} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractHeuristicOptimizationAlgorithmConfig#hasAutoFilter() hasAutoFilter}.</em>
     * @param hasAutoFilter The value for hasAutoFilter 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final Builder hasAutoFilter(boolean hasAutoFilter) {
      checkNotIsSet(hasAutoFilterIsSet(), "hasAutoFilter");
      this.hasAutoFilter = hasAutoFilter;
      optBits |= OPT_BIT_HAS_AUTO_FILTER;
      return this;
    }

    /**
     * Builds a new {@link HeuristicOptimizationAlgorithmConfig HeuristicOptimizationAlgorithmConfig}.
     * @return An immutable instance of HeuristicOptimizationAlgorithmConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final HeuristicOptimizationAlgorithmConfig build() {
      checkRequiredAttributes();
      return new HeuristicOptimizationAlgorithmConfig(this);
    }

    private boolean simulatedAnnealingOverrideNumIterationsValueIsSet() {
      return (optBits & OPT_BIT_SIMULATED_ANNEALING_OVERRIDE_NUM_ITERATIONS_VALUE) != 0;
    }

    private boolean hasAutoFilterIsSet() {
      return (optBits & OPT_BIT_HAS_AUTO_FILTER) != 0;
    }

    private boolean algorithmIsSet() {
      return (initBits & INIT_BIT_ALGORITHM) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of HeuristicOptimizationAlgorithmConfig is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!algorithmIsSet()) attributes.add("algorithm");
      return "Cannot build HeuristicOptimizationAlgorithmConfig, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractHeuristicOptimizationAlgorithmConfig", generator = "Immutables")
  public interface AlgorithmBuildStage {
    /**
     * Initializes the value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#algorithm() algorithm} attribute.
     * @param algorithm The value for algorithm 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal algorithm(OptimizationAlgorithmConfig algorithm);
  }

  @Generated(from = "AbstractHeuristicOptimizationAlgorithmConfig", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Initializes the optional value {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue} to simulatedAnnealingOverrideNumIterationsValue.
     * @param simulatedAnnealingOverrideNumIterationsValue The value for simulatedAnnealingOverrideNumIterationsValue
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal simulatedAnnealingOverrideNumIterationsValue(int simulatedAnnealingOverrideNumIterationsValue);

    /**
     * Initializes the optional value {@link AbstractHeuristicOptimizationAlgorithmConfig#simulatedAnnealingOverrideNumIterationsValue() simulatedAnnealingOverrideNumIterationsValue} to simulatedAnnealingOverrideNumIterationsValue.
     * @param simulatedAnnealingOverrideNumIterationsValue The value for simulatedAnnealingOverrideNumIterationsValue
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal simulatedAnnealingOverrideNumIterationsValue(Optional<Integer> simulatedAnnealingOverrideNumIterationsValue);

    /**
     * Initializes the value for the {@link AbstractHeuristicOptimizationAlgorithmConfig#hasAutoFilter() hasAutoFilter} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractHeuristicOptimizationAlgorithmConfig#hasAutoFilter() hasAutoFilter}.</em>
     * @param hasAutoFilter The value for hasAutoFilter 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal hasAutoFilter(boolean hasAutoFilter);

    /**
     * Builds a new {@link HeuristicOptimizationAlgorithmConfig HeuristicOptimizationAlgorithmConfig}.
     * @return An immutable instance of HeuristicOptimizationAlgorithmConfig
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    HeuristicOptimizationAlgorithmConfig build();
  }
}
