package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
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

@Generated(from = "AbstractOptimizationConfig.AbstractOptimizationStatus", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.Generated("org.immutables.processor.ProxyProcessor")
@CheckReturnValue
@Immutable
public final class OptimizationStatus extends AbstractOptimizationConfig.AbstractOptimizationStatus {
  private final String statusDescription;
  private final String error;
  private final AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status;

  private OptimizationStatus(
      String statusDescription,
      String error,
      AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status) {
    this.statusDescription = Objects.requireNonNull(statusDescription, "statusDescription");
    this.error = Objects.requireNonNull(error, "error");
    this.status = Objects.requireNonNull(status, "status");
  }

  private OptimizationStatus(
      OptimizationStatus original,
      String statusDescription,
      String error,
      AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status) {
    this.statusDescription = statusDescription;
    this.error = error;
    this.status = status;
  }

  /**
   * @return The value of the {@code statusDescription} attribute
   */
  @JsonProperty("statusDescription")
  @Override
  public final String statusDescription() {
    return statusDescription;
  }

  /**
   * @return The value of the {@code error} attribute
   */
  @JsonProperty("error")
  @Override
  public final String error() {
    return error;
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @JsonProperty("status")
  @Override
  public final AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status() {
    return status;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationStatus#statusDescription() statusDescription} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for statusDescription
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationStatus withStatusDescription(String value) {
    String newValue = Objects.requireNonNull(value, "statusDescription");
    if (this.statusDescription.equals(newValue)) return this;
    return new OptimizationStatus(this, newValue, this.error, this.status);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationStatus#error() error} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for error
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationStatus withError(String value) {
    String newValue = Objects.requireNonNull(value, "error");
    if (this.error.equals(newValue)) return this;
    return new OptimizationStatus(this, this.statusDescription, newValue, this.status);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractOptimizationStatus#status() status} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final OptimizationStatus withStatus(AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag value) {
    AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag newValue = Objects.requireNonNull(value, "status");
    if (this.status == newValue) return this;
    return new OptimizationStatus(this, this.statusDescription, this.error, newValue);
  }

  /**
   * This instance is equal to all instances of {@code OptimizationStatus} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof OptimizationStatus
        && equalTo(0, (OptimizationStatus) another);
  }

  @SuppressWarnings("unused")
  private boolean equalTo(int synthetic, OptimizationStatus another) {
    return statusDescription.equals(another.statusDescription)
        && error.equals(another.error)
        && status.equals(another.status);
  }

  /**
   * Computes a hash code from attributes: {@code statusDescription}, {@code error}, {@code status}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + statusDescription.hashCode();
    h += (h << 5) + error.hashCode();
    h += (h << 5) + status.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code OptimizationStatus} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("OptimizationStatus")
        .omitNullValues()
        .add("statusDescription", statusDescription)
        .add("error", error)
        .add("status", status)
        .toString();
  }

  /**
   * Construct a new immutable {@code OptimizationStatus} instance.
   * @param statusDescription The value for the {@code statusDescription} attribute
   * @param error The value for the {@code error} attribute
   * @param status The value for the {@code status} attribute
   * @return An immutable OptimizationStatus instance
   */
  public static OptimizationStatus of(String statusDescription, String error, AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status) {
    return new OptimizationStatus(statusDescription, error, status);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractOptimizationStatus} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable OptimizationStatus instance
   */
  public static OptimizationStatus copyOf(AbstractOptimizationConfig.AbstractOptimizationStatus instance) {
    if (instance instanceof OptimizationStatus) {
      return (OptimizationStatus) instance;
    }
    return OptimizationStatus.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link OptimizationStatus OptimizationStatus}.
   * <pre>
   * OptimizationStatus.builder()
   *    .statusDescription(String) // required {@link AbstractOptimizationConfig.AbstractOptimizationStatus#statusDescription() statusDescription}
   *    .error(String) // required {@link AbstractOptimizationConfig.AbstractOptimizationStatus#error() error}
   *    .status(com.valtavo.jopt.config.types.AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag) // required {@link AbstractOptimizationConfig.AbstractOptimizationStatus#status() status}
   *    .build();
   * </pre>
   * @return A new OptimizationStatus builder
   */
  public static OptimizationStatus.Builder builder() {
    return new OptimizationStatus.Builder();
  }

  /**
   * Builds instances of {@link OptimizationStatus OptimizationStatus}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractOptimizationStatus", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_STATUS_DESCRIPTION = 0x1L;
    private static final long INIT_BIT_ERROR = 0x2L;
    private static final long INIT_BIT_STATUS = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String statusDescription;
    private @Nullable String error;
    private @Nullable AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code AbstractOptimizationConfig.AbstractOptimizationStatus} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    public final OptimizationStatus.Builder from(AbstractOptimizationConfig.AbstractOptimizationStatus instance) {
      Objects.requireNonNull(instance, "instance");
      statusDescription(instance.statusDescription());
      error(instance.error());
      status(instance.status());
      return (OptimizationStatus.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationStatus#statusDescription() statusDescription} attribute.
     * @param statusDescription The value for statusDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("statusDescription")
    @CanIgnoreReturnValue
    public final OptimizationStatus.Builder statusDescription(String statusDescription) {
      this.statusDescription = Objects.requireNonNull(statusDescription, "statusDescription");
      initBits &= ~INIT_BIT_STATUS_DESCRIPTION;
      return (OptimizationStatus.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationStatus#error() error} attribute.
     * @param error The value for error 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("error")
    @CanIgnoreReturnValue
    public final OptimizationStatus.Builder error(String error) {
      this.error = Objects.requireNonNull(error, "error");
      initBits &= ~INIT_BIT_ERROR;
      return (OptimizationStatus.Builder) this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractOptimizationStatus#status() status} attribute.
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("status")
    @CanIgnoreReturnValue
    public final OptimizationStatus.Builder status(AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status) {
      this.status = Objects.requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return (OptimizationStatus.Builder) this;
    }

    /**
     * Builds a new {@link OptimizationStatus OptimizationStatus}.
     * @return An immutable instance of OptimizationStatus
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final OptimizationStatus build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new OptimizationStatus(null, statusDescription, error, status);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_STATUS_DESCRIPTION) != 0) attributes.add("statusDescription");
      if ((initBits & INIT_BIT_ERROR) != 0) attributes.add("error");
      if ((initBits & INIT_BIT_STATUS) != 0) attributes.add("status");
      return "Cannot build OptimizationStatus, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractOptimizationStatus", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractOptimizationStatus {
    @Nullable String statusDescription;
    @Nullable String error;
    @Nullable AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status;

    @JsonProperty("statusDescription")
    public final void setStatusDescription(String statusDescription) {
      this.statusDescription = statusDescription;
    }

    @JsonProperty("error")
    public final void setError(String error) {
      this.error = error;
    }

    @JsonProperty("status")
    public final void setStatus(AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status) {
      this.status = status;
    }

    @Override
    public final String statusDescription() { throw new UnsupportedOperationException(); }
    @Override
    public final String error() { throw new UnsupportedOperationException(); }
    @Override
    public final AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag status() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static OptimizationStatus fromJson(Json json) {
    OptimizationStatus.Builder builder = OptimizationStatus.builder();
    if (json.statusDescription != null) {
      builder.statusDescription(json.statusDescription);
    }
    if (json.error != null) {
      builder.error(json.error);
    }
    if (json.status != null) {
      builder.status(json.status);
    }
    return builder.build();
  }
}
