package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Doubles;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@Generated(from = "AbstractBalanceItem", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class BalanceItem extends ValueRatio {
  private final double absoluteDesiredBucketContribution;
  private final double desiredBucketContribution;
  private final double currentBucketContribution;
  private final transient double deficitFactor;

  private BalanceItem(
      double absoluteDesiredBucketContribution,
      double desiredBucketContribution,
      double currentBucketContribution) {
    this.absoluteDesiredBucketContribution = absoluteDesiredBucketContribution;
    this.desiredBucketContribution = desiredBucketContribution;
    this.currentBucketContribution = currentBucketContribution;
    this.deficitFactor = super.getRatio();
  }

  /**
   * @return The value of the {@code absoluteDesiredBucketContribution} attribute
   */
  @Override
  public final double getBaseValue() {
    return absoluteDesiredBucketContribution;
  }

  /**
   * @return The value of the {@code desiredBucketContribution} attribute
   */
  @Override
  public final double getNumerator() {
    return desiredBucketContribution;
  }

  /**
   * @return The value of the {@code currentBucketContribution} attribute
   */
  @Override
  public final double getDenominator() {
    return currentBucketContribution;
  }

  /**
   * @return The computed-at-construction value of the {@code deficiteFactor} attribute
   */
  @Override
  public final double getRatio() {
    return deficitFactor;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ValueRatio#getBaseValue() absoluteDesiredBucketContribution} attribute.
   *
   * @param value A new value for absoluteDesiredBucketContribution
   * @return A modified copy of the {@code this} object
   */
  private BalanceItem withAbsoluteDesiredBucketContribution(double value) {
    if (Double.doubleToLongBits(this.absoluteDesiredBucketContribution) == Double.doubleToLongBits(value)) return this;
    return new BalanceItem(value, this.desiredBucketContribution, this.currentBucketContribution);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ValueRatio#getNumerator() desiredBucketContribution} attribute.
   *
   * @param value A new value for desiredBucketContribution
   * @return A modified copy of the {@code this} object
   */
  private BalanceItem withDesiredBucketContribution(double value) {
    if (Double.doubleToLongBits(this.desiredBucketContribution) == Double.doubleToLongBits(value)) return this;
    return new BalanceItem(this.absoluteDesiredBucketContribution, value, this.currentBucketContribution);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ValueRatio#getDenominator() currentBucketContribution} attribute.
   *
   * @param value A new value for currentBucketContribution
   * @return A modified copy of the {@code this} object
   */
  private BalanceItem withCurrentBucketContribution(double value) {
    if (Double.doubleToLongBits(this.currentBucketContribution) == Double.doubleToLongBits(value)) return this;
    return new BalanceItem(this.absoluteDesiredBucketContribution, this.desiredBucketContribution, value);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof BalanceItem
        && equalTo((BalanceItem) another);
  }

  private boolean equalTo(BalanceItem another) {
    if (Double.doubleToLongBits(absoluteDesiredBucketContribution) != Double.doubleToLongBits(another.absoluteDesiredBucketContribution)) return false;
    if (Double.doubleToLongBits(desiredBucketContribution) != Double.doubleToLongBits(another.desiredBucketContribution)) return false;
    if (Double.doubleToLongBits(currentBucketContribution) != Double.doubleToLongBits(another.currentBucketContribution)) return false;
    if (Double.doubleToLongBits(deficitFactor) != Double.doubleToLongBits(another.deficitFactor)) return false;
    return true;
  }

  /**
   * Computes a hash code from attributes: {@code absoluteDesiredBucketContribution}, {@code desiredBucketContribution}, {@code currentBucketContribution}, {@code deficiteFactor}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Doubles.hashCode(absoluteDesiredBucketContribution);
    h += (h << 5) + Doubles.hashCode(desiredBucketContribution);
    h += (h << 5) + Doubles.hashCode(currentBucketContribution);
    h += (h << 5) + Doubles.hashCode(deficitFactor);
    return h;
  }

  @Override
  public final String toString() {
    MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("BalanceItem").omitNullValues();
    helper.add("absoluteDesiredBucketContribution", absoluteDesiredBucketContribution);
    helper.add("desiredBucketContribution", desiredBucketContribution);
    helper.add("currentBucketContribution", currentBucketContribution);
    helper.add("deficiteFactor", deficitFactor);
    return helper.toString();
  }

  /**
   * Construct a new immutable {@code BalanceItem} instance.
   * @param absoluteDesiredBucketContribution The value for the {@code absoluteDesiredBucketContribution} attribute
   * @param desiredBucketContribution The value for the {@code desiredBucketContribution} attribute
   * @param currentBucketContribution The value for the {@code currentBucketContribution} attribute
   * @return An immutable BalanceItem instance
   */
  private static BalanceItem of(double absoluteDesiredBucketContribution, double desiredBucketContribution, double currentBucketContribution) {
    return new BalanceItem(absoluteDesiredBucketContribution, desiredBucketContribution, currentBucketContribution);
  }

  /**
   * Creates an immutable copy of a {@link ValueRatio} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BalanceItem instance
   */
  private static BalanceItem copyOf(ValueRatio instance) {
    if (instance instanceof BalanceItem) {
      return (BalanceItem) instance;
    }
    return BalanceItem.builder()
        .absoluteDesiredBucketContribution(instance.getBaseValue())
        .desiredBucketContribution(instance.getNumerator())
        .currentBucketContribution(instance.getDenominator())
        .build();
  }

  /**
   * Creates a builder for {@link BalanceItem BalanceItem}.
   * <pre>
   * BalanceItem.builder()
   *    .absoluteDesiredBucketContribution(double) // required {@link ValueRatio#getBaseValue() absoluteDesiredBucketContribution}
   *    .desiredBucketContribution(double) // required {@link ValueRatio#getNumerator() desiredBucketContribution}
   *    .currentBucketContribution(double) // required {@link ValueRatio#getDenominator() currentBucketContribution}
   *    .build();
   * </pre>
   * @return A new BalanceItem builder
   */
  public static AbsoluteDesiredStep builder() {
    return new BalanceItemBuilder();
  }

  /**
   * Builds instances of type {@link BalanceItem BalanceItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code BalanceItemBuilder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractBalanceItem", generator = "Immutables")
  @NotThreadSafe
  public static final class BalanceItemBuilder implements AbsoluteDesiredStep, DesiredContributionStep, CurrentContributionStep, BuildStep {
    private static final long INIT_BIT_ABSOLUTE_DESIRED = 0x1L;
    private static final long INIT_BIT_DESIRED = 0x2L;
    private static final long INIT_BIT_CURRENT = 0x4L;
    private long initBits = 0x7L;

    private double absoluteDesiredBucketContribution;
    private double desiredBucketContribution;
    private double currentBucketContribution;

    private BalanceItemBuilder() {
    }

    /**
     * Initializes the value for the {@link ValueRatio#getBaseValue() absoluteDesiredBucketContribution} attribute.
     * @param absoluteDesiredBucketContribution The value for absoluteDesiredBucketContribution 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final BalanceItemBuilder absoluteDesiredBucketContribution(double absoluteDesiredBucketContribution) {
      checkNotIsSet(absoluteDesiredIsSet(), "absoluteDesiredBucketContribution");
      this.absoluteDesiredBucketContribution = absoluteDesiredBucketContribution;
      initBits &= ~INIT_BIT_ABSOLUTE_DESIRED;
      return this;
    }

    /**
     * Initializes the value for the {@link ValueRatio#getNumerator() desiredBucketContribution} attribute.
     * @param desiredBucketContribution The value for desiredBucketContribution 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final BalanceItemBuilder desiredBucketContribution(double desiredBucketContribution) {
      checkNotIsSet(desiredIsSet(), "desiredBucketContribution");
      this.desiredBucketContribution = desiredBucketContribution;
      initBits &= ~INIT_BIT_DESIRED;
      return this;
    }

    /**
     * Initializes the value for the {@link ValueRatio#getDenominator() currentBucketContribution} attribute.
     * @param currentBucketContribution The value for currentBucketContribution 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final BalanceItemBuilder currentBucketContribution(double currentBucketContribution) {
      checkNotIsSet(currentIsSet(), "currentBucketContribution");
      this.currentBucketContribution = currentBucketContribution;
      initBits &= ~INIT_BIT_CURRENT;
      return this;
    }

    /**
     * Builds a new {@link BalanceItem BalanceItem}.
     * @return An immutable instance of BalanceItem
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final BalanceItem build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new BalanceItem(
          absoluteDesiredBucketContribution, 
          desiredBucketContribution, 
          currentBucketContribution);
    }

    private boolean absoluteDesiredIsSet() {
      return (initBits & INIT_BIT_ABSOLUTE_DESIRED) == 0;
    }

    private boolean desiredIsSet() {
      return (initBits & INIT_BIT_DESIRED) == 0;
    }

    private boolean currentIsSet() {
      return (initBits & INIT_BIT_CURRENT) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of BalanceItem is strict, attribute is already set: " + name);
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!absoluteDesiredIsSet()) attributes.add("absoluteDesiredBucketContribution");
      if (!desiredIsSet()) attributes.add("desiredBucketContribution");
      if (!currentIsSet()) attributes.add("currentBucketContribution");
      return "Cannot build BalanceItem, some of required attributes are not set " + attributes;
    }
  }

  @Generated(from = "AbstractBalanceItem", generator = "Immutables")
  public interface AbsoluteDesiredStep {
    DesiredContributionStep absoluteDesiredBucketContribution(double absoluteDesiredBucketContribution);
  }

  @Generated(from = "AbstractBalanceItem", generator = "Immutables")
  public interface DesiredContributionStep {
    CurrentContributionStep desiredBucketContribution(double desiredBucketContribution);
  }

  @Generated(from = "AbstractBalanceItem", generator = "Immutables")
  public interface CurrentContributionStep {
    BuildStep currentBucketContribution(double currentBucketContribution);
  }

  @Generated(from = "AbstractBalanceItem", generator = "Immutables")
  public interface BuildStep {
    BalanceItem build();
  }

}
