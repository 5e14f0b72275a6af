package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import com.google.common.primitives.Doubles;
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

@Generated(from = "AbstractBucketWithDesiredContribution", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class BucketWithDesiredContribution extends CostWeightKey {
  private final CostBucket costBucket;
  private final double desiredContribution;

  private BucketWithDesiredContribution(CostBucket costBucket, double desiredContribution) {
    this.costBucket = Objects.requireNonNull(costBucket, "costBucket");
    this.desiredContribution = desiredContribution;
  }

  // Assigns values that were already checked; original is not read.
  private BucketWithDesiredContribution(
      BucketWithDesiredContribution original,
      CostBucket costBucket,
      double desiredContribution) {
    this.costBucket = costBucket;
    this.desiredContribution = desiredContribution;
  }

  /**
   * @return The value of the {@code costBucket} attribute
   */
  @Override
  public final CostBucket getBucket() {
    return costBucket;
  }

  /**
   * @return The value of the {@code desiredContribution} attribute
   */
  @Override
  public final double getWeight() {
    return desiredContribution;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CostWeightKey#getBucket() costBucket} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for costBucket
   * @return A modified copy of the {@code this} object
   */
  private BucketWithDesiredContribution withCostBucket(CostBucket value) {
    if (this.costBucket == value) return this;
    CostBucket newValue = Objects.requireNonNull(value, "costBucket");
    return new BucketWithDesiredContribution(
        this,
        newValue,
        this.desiredContribution);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link CostWeightKey#getWeight() desiredContribution} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for desiredContribution
   * @return A modified copy of the {@code this} object
   */
  private BucketWithDesiredContribution withDesiredContribution(double value) {
    if (Double.doubleToLongBits(this.desiredContribution) == Double.doubleToLongBits(value)) return this;
    return new BucketWithDesiredContribution(this, this.costBucket, value);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof BucketWithDesiredContribution
        && equalTo((BucketWithDesiredContribution) another);
  }

  private boolean equalTo(BucketWithDesiredContribution another) {
    if (!costBucket.equals(another.costBucket)) return false;
    if (Double.doubleToLongBits(desiredContribution) != Double.doubleToLongBits(another.desiredContribution)) return false;
    return true;
  }

  /**
   * Computes a hash code from attributes: {@code costBucket}, {@code desiredContribution}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + costBucket.hashCode();
    h += (h << 5) + Doubles.hashCode(desiredContribution);
    return h;
  }

  /**
   * Construct a new immutable {@code BucketWithDesiredContribution} instance.
   * @param costBucket The value for the {@code costBucket} attribute
   * @param desiredContribution The value for the {@code desiredContribution} attribute
   * @return An immutable BucketWithDesiredContribution instance
   */
  private static BucketWithDesiredContribution of(CostBucket costBucket, double desiredContribution) {
    return new BucketWithDesiredContribution(costBucket, desiredContribution);
  }

  /**
   * Creates an immutable copy of a {@link CostWeightKey} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BucketWithDesiredContribution instance
   */
  private static BucketWithDesiredContribution copyOf(CostWeightKey instance) {
    if (instance instanceof BucketWithDesiredContribution) {
      return (BucketWithDesiredContribution) instance;
    }
    return BucketWithDesiredContribution.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link BucketWithDesiredContribution BucketWithDesiredContribution}.
   * <pre>
   * BucketWithDesiredContribution.builder()
   *    .costBucket(com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.CostBucket) // required {@link CostWeightKey#getBucket() costBucket}
   *    .desiredContribution(double) // required {@link CostWeightKey#getWeight() desiredContribution}
   *    .build();
   * </pre>
   * @return A new BucketWithDesiredContribution builder
   */
  private static Builder builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link BucketWithDesiredContribution BucketWithDesiredContribution}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractBucketWithDesiredContribution", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_COST_BUCKET = 0x1L;
    private static final long INIT_BIT_DESIRED_CONTRIBUTION = 0x2L;
    private long initBits = 0x3L;

    @Nullable private CostBucket costBucket;
    private double desiredContribution;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code CostWeightKey} instance. Is equivalent to calling {@link #costBucket(CostBucket) costBucket} and {@link #desiredContribution(double) desiredContribution}.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder from(CostWeightKey instance) {
      Objects.requireNonNull(instance, "instance");
      costBucket(instance.getBucket());
      desiredContribution(instance.getWeight());
      return this;
    }

    /**
     * Initializes the value for the {@link CostWeightKey#getBucket() costBucket} attribute.
     * @param costBucket The value for costBucket 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder costBucket(CostBucket costBucket) {
      this.costBucket = Objects.requireNonNull(costBucket, "costBucket");
      initBits &= ~INIT_BIT_COST_BUCKET;
      return this;
    }

    /**
     * Initializes the value for the {@link CostWeightKey#getWeight() desiredContribution} attribute.
     * @param desiredContribution The value for desiredContribution 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final Builder desiredContribution(double desiredContribution) {
      this.desiredContribution = desiredContribution;
      initBits &= ~INIT_BIT_DESIRED_CONTRIBUTION;
      return this;
    }

    /**
     * Builds a new {@link BucketWithDesiredContribution BucketWithDesiredContribution}.
     * @return An immutable instance of BucketWithDesiredContribution
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final BucketWithDesiredContribution build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new BucketWithDesiredContribution(
          null,
          costBucket,
          desiredContribution);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_COST_BUCKET) != 0) attributes.add("costBucket");
      if ((initBits & INIT_BIT_DESIRED_CONTRIBUTION) != 0) attributes.add("desiredContribution");
      return "Cannot build BucketWithDesiredContribution, some of required attributes are not set " + attributes;
    }
  }
}
