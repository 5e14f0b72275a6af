package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractCostBucket", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class CostBucket extends AbstractCostBucket {
  private final String name;
  private final ImmutableList<WeightItem> weightItems;
  private final Function<IOptimizationAlgorithm, Double> joinedCostFunction;

  private CostBucket(
      String name,
      Iterable<? extends WeightItem> weightItems,
      Function<IOptimizationAlgorithm, Double> joinedCostFunction) {
    this.name = Objects.requireNonNull(name, "name");
    this.weightItems = ImmutableList.copyOf(weightItems);
    this.joinedCostFunction = Objects.requireNonNull(joinedCostFunction, "joinedCostFunction");
  }

  // Assigns values that were already checked, without copying or null checks.
  private CostBucket(
      String name,
      ImmutableList<WeightItem> weightItems,
      Function<IOptimizationAlgorithm, Double> joinedCostFunction) {
    this.name = name;
    this.weightItems = weightItems;
    this.joinedCostFunction = joinedCostFunction;
  }

  /**
   * A name for the cost bucket, which can be used to identify it
   * @return The value of the {@code name} attribute
   */
  @Override
  public final String getName() {
    return name;
  }

  /**
   * @return An immutable list containing all elements
   */
  @Override
  public final ImmutableList<WeightItem> getItems() {
    return weightItems;
  }

  /**
   * @return The value of the {@code joinedCostFunction} attribute
   */
  @Override
  final Function<IOptimizationAlgorithm, Double> getCostFunction() {
    return joinedCostFunction;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractCostBucket#getName() name} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for name
   * @return A modified copy of the {@code this} object
   */
  private CostBucket withName(String value) {
    String newValue = Objects.requireNonNull(value, "name");
    if (this.name.equals(newValue)) return this;
    return new CostBucket(newValue, this.weightItems, this.joinedCostFunction);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractCostBucket#getItems() weightItems}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  private CostBucket withWeightItems(WeightItem... elements) {
    ImmutableList<WeightItem> newValue = ImmutableList.copyOf(elements);
    return new CostBucket(this.name, newValue, this.joinedCostFunction);
  }

  /**
   * Copy the current immutable object with elements that replace the content of {@link AbstractCostBucket#getItems() weightItems}.
   * A shallow reference equality check is used to prevent copying if the provided elements
   * already match those of this object.
   * @param elements An iterable of weightItems elements to set
   * @return A modified copy of {@code this} object
   */
  private CostBucket withWeightItems(Iterable<? extends WeightItem> elements) {
    if (this.weightItems == elements) return this;
    ImmutableList<WeightItem> newValue = ImmutableList.copyOf(elements);
    return new CostBucket(this.name, newValue, this.joinedCostFunction);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractCostBucket#getCostFunction() joinedCostFunction} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for joinedCostFunction
   * @return A modified copy of the {@code this} object
   */
  private CostBucket withJoinedCostFunction(Function<IOptimizationAlgorithm, Double> value) {
    if (this.joinedCostFunction == value) return this;
    Function<IOptimizationAlgorithm, Double> newValue = Objects.requireNonNull(value, "joinedCostFunction");
    return new CostBucket(this.name, this.weightItems, newValue);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof CostBucket
        && equalTo((CostBucket) another);
  }

  private boolean equalTo(CostBucket another) {
    return name.equals(another.name)
        && weightItems.equals(another.weightItems)
        && joinedCostFunction.equals(another.joinedCostFunction);
  }

  /**
   * Computes a hash code from attributes: {@code name}, {@code weightItems}, {@code joinedCostFunction}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + name.hashCode();
    h += (h << 5) + weightItems.hashCode();
    h += (h << 5) + joinedCostFunction.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("CostBucket").omitNullValues();
    helper.add("name", name);
    helper.add("weightItems", weightItems);
    helper.add("joinedCostFunction", joinedCostFunction);
    return helper.toString();
  }

  /**
   * Construct a new immutable {@code CostBucket} instance.
   * @param name The value for the {@code name} attribute
   * @param weightItems The value for the {@code weightItems} attribute
   * @param joinedCostFunction The value for the {@code joinedCostFunction} attribute
   * @return An immutable CostBucket instance
   */
  private static CostBucket of(String name, ImmutableList<WeightItem> weightItems, Function<IOptimizationAlgorithm, Double> joinedCostFunction) {
    return new CostBucket(name, (Iterable<? extends WeightItem>) weightItems, joinedCostFunction);
  }

  /**
   * Construct a new immutable {@code CostBucket} instance.
   * @param name The value for the {@code name} attribute
   * @param weightItems An iterable of {@code weightItems} elements to set
   * @param joinedCostFunction The value for the {@code joinedCostFunction} attribute
   * @return An immutable CostBucket instance
   */
  private static CostBucket of(String name, Iterable<? extends WeightItem> weightItems, Function<IOptimizationAlgorithm, Double> joinedCostFunction) {
    return new CostBucket(name, weightItems, joinedCostFunction);
  }

  /**
   * Creates an immutable copy of a {@link AbstractCostBucket} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable CostBucket instance
   */
  private static CostBucket copyOf(AbstractCostBucket instance) {
    if (instance instanceof CostBucket) {
      return (CostBucket) instance;
    }
    return ((Builder) CostBucket.builder())
        .name(instance.getName())
        .addAllWeightItems(instance.getItems())
        .withJoinedCostFunction(instance.getCostFunction())
        .build();
  }

  /**
   * Creates a builder for {@link CostBucket CostBucket}.
   * <pre>
   * CostBucket.builder()
   *    .name(String) // required {@link AbstractCostBucket#getName() name}
   *    .withJoinedCostFunction(java.util.function.Function&lt;com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm, java.lang.Double&gt;) // required {@link AbstractCostBucket#getCostFunction() joinedCostFunction}
   *    .addWeightItem|withWeightItems|addAllWeightItems(com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightItem) // {@link AbstractCostBucket#getItems() weightItems} elements
   *    .build();
   * </pre>
   * @return A new CostBucket builder
   */
  public static NameStep builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link CostBucket CostBucket}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractCostBucket", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements WeightItemsStep, CostFunctionStep, NameStep {
    private static final long INIT_BIT_NAME = 0x1L;
    private static final long INIT_BIT_JOINED_COST_FUNCTION = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String name;
    private final ImmutableList.Builder<WeightItem> weightItemsBuilder = ImmutableList.builder();
    private @Nullable Function<IOptimizationAlgorithm, Double> joinedCostFunction;

    private Builder() {
    }

    /**
     * A name for the cost bucket, which can be used to identify it
     * @param name The value for name 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder name(String name) {
      checkNotIsSet(nameIsSet(), "name");
      this.name = Objects.requireNonNull(name, "name");
      initBits &= ~INIT_BIT_NAME;
      return this;
    }

    private boolean nameIsSet() {
      return (initBits & INIT_BIT_NAME) == 0;
    }

    /**
     * Adds one element to {@link AbstractCostBucket#getItems() weightItems} list.
     * @param element A weightItems element
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addWeightItem(WeightItem element) {
      weightItemsBuilder.add(element);
      return this;
    }

    /**
     * Adds elements to {@link AbstractCostBucket#getItems() weightItems} list.
     * @param elements An array of weightItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder withWeightItems(WeightItem... elements) {
      weightItemsBuilder.add(elements);
      return this;
    }


    /**
     * Adds elements to {@link AbstractCostBucket#getItems() weightItems} list.
     * @param elements An iterable of weightItems elements
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllWeightItems(Iterable<? extends WeightItem> elements) {
      weightItemsBuilder.addAll(elements);
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractCostBucket#getCostFunction() joinedCostFunction} attribute.
     * @param joinedCostFunction The value for joinedCostFunction 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final Builder withJoinedCostFunction(Function<IOptimizationAlgorithm, Double> joinedCostFunction) {
      checkNotIsSet(joinedCostFunctionIsSet(), "joinedCostFunction");
      this.joinedCostFunction = Objects.requireNonNull(joinedCostFunction, "joinedCostFunction");
      initBits &= ~INIT_BIT_JOINED_COST_FUNCTION;
      return this;
    }

    private boolean joinedCostFunctionIsSet() {
      return (initBits & INIT_BIT_JOINED_COST_FUNCTION) == 0;
    }

    /**
     * Builds a new {@link CostBucket CostBucket}.
     * @return An immutable instance of CostBucket
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final CostBucket build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new CostBucket(name, weightItemsBuilder.build(), joinedCostFunction);
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) {
        throw new IllegalStateException("Builder of CostBucket is strict, attribute is already set: " + name);
      }
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_NAME) != 0) attributes.add("name");
      if ((initBits & INIT_BIT_JOINED_COST_FUNCTION) != 0) attributes.add("joinedCostFunction");
      return "Cannot build CostBucket, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractCostBucket", generator = "Immutables")
  public interface NameStep {
    CostFunctionStep name(String name);
  }

  @Generated(from = "AbstractCostBucket", generator = "Immutables")
  public interface CostFunctionStep {
    WeightItemsStep withJoinedCostFunction(Function<IOptimizationAlgorithm, Double> joinedCostFunction);
  }

  @Generated(from = "AbstractCostBucket", generator = "Immutables")
  public interface WeightItemsStep {
    CostBucket build();

    WeightItemsStep addWeightItem(WeightItem element);

    WeightItemsStep withWeightItems(WeightItem... element);

    WeightItemsStep addAllWeightItems(Iterable<? extends WeightItem> elements);
  }

}
