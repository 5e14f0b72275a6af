package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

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
@Generated(from = "AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem", generator = "Immutables")
@Immutable
public final class IntegerMultiConstraintHelperItem
    extends AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem {
  private final ImmutableList<StringIntegerPair> pairs;

  private IntegerMultiConstraintHelperItem(Iterable<? extends StringIntegerPair> pairs) {
    this.pairs = ImmutableList.copyOf(pairs);
  }

  private IntegerMultiConstraintHelperItem(
      IntegerMultiConstraintHelperItem original,
      ImmutableList<StringIntegerPair> pairs) {
    this.pairs = pairs;
  }

  /**
   * @return An immutable copy of the {@code pairs} attribute
   */
  @JsonProperty("pairs")
  @Override
  public final ImmutableList<StringIntegerPair> pairs() {
    return pairs;
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem#pairs() pairs} attribute.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  public final IntegerMultiConstraintHelperItem withPairs(StringIntegerPair... elements) {
    ImmutableList<StringIntegerPair> newValue = ImmutableList.copyOf(elements);
    return new IntegerMultiConstraintHelperItem(this, newValue);
  }

  /**
   * Copy the current immutable object with elements that replace the content of the {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem#pairs() pairs} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of pairs elements to set
   * @return A modified copy of {@code this} object
   */
  public final IntegerMultiConstraintHelperItem withPairs(Iterable<? extends StringIntegerPair> elements) {
    if (this.pairs == elements) return this;
    ImmutableList<StringIntegerPair> newValue = ImmutableList.copyOf(elements);
    return new IntegerMultiConstraintHelperItem(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code IntegerMultiConstraintHelperItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof IntegerMultiConstraintHelperItem
        && equalTo(0, (IntegerMultiConstraintHelperItem) another);
  }

  private boolean equalTo(int synthetic, IntegerMultiConstraintHelperItem another) {
    return pairs.equals(another.pairs);
  }

  /**
   * Computes a hash code from attributes: {@code pairs}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + pairs.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code IntegerMultiConstraintHelperItem} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("IntegerMultiConstraintHelperItem")
        .omitNullValues()
        .add("pairs", pairs)
        .toString();
  }

  /**
   * Construct a new immutable {@code IntegerMultiConstraintHelperItem} instance.
   * @param pairs The value for the {@code pairs} attribute
   * @return An immutable IntegerMultiConstraintHelperItem instance
   */
  public static IntegerMultiConstraintHelperItem of(List<StringIntegerPair> pairs) {
    return of((Iterable<StringIntegerPair>) pairs);
  }

  /**
   * Construct a new immutable {@code IntegerMultiConstraintHelperItem} instance.
   * @param pairs An iterable of pairs elements to set
   * @return An immutable IntegerMultiConstraintHelperItem instance
   */
  public static IntegerMultiConstraintHelperItem of(Iterable<? extends StringIntegerPair> pairs) {
    return new IntegerMultiConstraintHelperItem(pairs);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable IntegerMultiConstraintHelperItem instance
   */
  static IntegerMultiConstraintHelperItem copyOf(AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem instance) {
    if (instance instanceof IntegerMultiConstraintHelperItem) {
      return (IntegerMultiConstraintHelperItem) instance;
    }
    return IntegerMultiConstraintHelperItem.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link IntegerMultiConstraintHelperItem IntegerMultiConstraintHelperItem}.
   * @return A new IntegerMultiConstraintHelperItem builder
   */
  public static IntegerMultiConstraintHelperItem.Builder builder() {
    return new IntegerMultiConstraintHelperItem.Builder();
  }

  /**
   * Builds instances of type {@link IntegerMultiConstraintHelperItem IntegerMultiConstraintHelperItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private ImmutableList.Builder<StringIntegerPair> pairs = ImmutableList.builder();

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code IntegerMultiConstraintHelperItem} instance.
     * Collection elements and entries will be added, not replaced.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(IntegerMultiConstraintHelperItem instance) {
      return from((AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem) instance);
    }

    @CanIgnoreReturnValue
    final Builder from(AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem instance) {
      Objects.requireNonNull(instance, "instance");
      addAllPairs(instance.pairs());
      return (Builder) this;
    }

    /**
     * Adds one element to {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem#pairs() pairs} list.
     * @param element A pairs element
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addPairs(StringIntegerPair element) {
      this.pairs.add(element);
      return (Builder) this;
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem#pairs() pairs} list.
     * @param elements An array of pairs elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addPairs(StringIntegerPair... elements) {
      this.pairs.add(elements);
      return (Builder) this;
    }


    /**
     * Sets or replaces all elements for {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem#pairs() pairs} list.
     * @param elements An iterable of pairs elements to set
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("pairs")
    @CanIgnoreReturnValue
    public final Builder pairs(Iterable<? extends StringIntegerPair> elements) {
      this.pairs = ImmutableList.builder();
      return addAllPairs(elements);
    }

    /**
     * Adds elements to {@link AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem#pairs() pairs} list.
     * @param elements An iterable of pairs elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder addAllPairs(Iterable<? extends StringIntegerPair> elements) {
      this.pairs.addAll(elements);
      return (Builder) this;
    }

    /**
     * Builds a new {@link IntegerMultiConstraintHelperItem IntegerMultiConstraintHelperItem}.
     * @return An immutable instance of IntegerMultiConstraintHelperItem
     */
    public final IntegerMultiConstraintHelperItem build() {
      return new IntegerMultiConstraintHelperItem(null, pairs.build());
    }
  }

  /**
   * Json-binding instance creator
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static IntegerMultiConstraintHelperItem fromJson(Json json) {
    IntegerMultiConstraintHelperItem.Builder builder = IntegerMultiConstraintHelperItem.builder();
    if (json.pairs != null) {
      builder.addAllPairs(json.pairs);
    }
    return builder.build();
  }

  /**
   * Json Binding DTO.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json extends AbstractOptimizationConfig.AbstractIntegerMultiConstraintHelperItem {
    @Nullable
    List<StringIntegerPair> pairs = ImmutableList.of();

    @JsonProperty("pairs")
    public final void setPairs(List<StringIntegerPair> pairs) {
      this.pairs = pairs;
    }

    @Override
    public final List<StringIntegerPair> pairs() { throw new UnsupportedOperationException(); }
  }
}
