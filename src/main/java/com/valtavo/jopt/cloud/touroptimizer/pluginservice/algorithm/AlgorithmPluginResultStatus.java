package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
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

@Generated(from = "AbstractAlgorithmPluginResultStatus", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class AlgorithmPluginResultStatus
    extends AbstractAlgorithmPluginResultStatus {
  @Nullable
  private final String statusDescription;
  private final AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status;

  private AlgorithmPluginResultStatus(
      Optional<String> statusDescription,
      AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status) {
    this.statusDescription = statusDescription.orElse(null);
    this.status = Objects.requireNonNull(status, "status");
  }

  private AlgorithmPluginResultStatus(
      AlgorithmPluginResultStatus original,
      @Nullable String statusDescription,
      AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status) {
    this.statusDescription = statusDescription;
    this.status = status;
  }

  /**
   * @return The value of the {@code statusDescription} attribute
   */
  @JsonProperty("statusDescription")
  @Override
  public Optional<String> statusDescription() {
    return Optional.ofNullable(statusDescription);
  }

  /**
   * @return The value of the {@code status} attribute
   */
  @JsonProperty("status")
  @Override
  public AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status() {
    return status;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription} attribute.
   * A value is required for statusDescription
   * @param value A new value for statusDescription
   * @return A modified copy of the {@code this} object
   */
  public final AlgorithmPluginResultStatus withStatusDescription(String value) {
    String newValue = Objects.requireNonNull(value, "statusDescription");
    if (Objects.equals(this.statusDescription, newValue)) return this;
    return new AlgorithmPluginResultStatus(this, newValue, this.status);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription} attribute.
   * An equality check is used on inner value object to prevent copying of the same value by returning {@code this}.
   * @param optional A value for statusDescription
   * @return A modified copy of {@code this} object
   */
  public final AlgorithmPluginResultStatus withStatusDescription(Optional<String> optional) {
    String value = optional.orElse(null);
    if (Objects.equals(this.statusDescription, value)) return this;
    return new AlgorithmPluginResultStatus(this, value, this.status);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractAlgorithmPluginResultStatus#status() status} attribute.
   * A value is required for status
   * @param value A new value for status
   * @return A modified copy of the {@code this} object
   */
  public final AlgorithmPluginResultStatus withStatus(AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag value) {
    AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag newValue = Objects.requireNonNull(value, "status");
    if (this.status == newValue) return this;
    return new AlgorithmPluginResultStatus(this, this.statusDescription, newValue);
  }

  /**
   * This instance is equal to all instances of {@code AlgorithmPluginResultStatus} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof AlgorithmPluginResultStatus
        && equalTo(0, (AlgorithmPluginResultStatus) another);
  }

  private boolean equalTo(int synthetic, AlgorithmPluginResultStatus another) {
    return Objects.equals(statusDescription, another.statusDescription)
        && status.equals(another.status);
  }

  /**
   * Computes a hash code from attributes: {@code statusDescription}, {@code status}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    int h = 5381;
    h += (h << 5) + Objects.hashCode(statusDescription);
    h += (h << 5) + status.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code AlgorithmPluginResultStatus} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("AlgorithmPluginResultStatus")
        .omitNullValues()
        .add("statusDescription", statusDescription)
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
  @Generated(from = "AbstractAlgorithmPluginResultStatus", generator = "Immutables")
  static final class Json extends AbstractAlgorithmPluginResultStatus {
    @Nullable
    Optional<String> statusDescription = Optional.empty();
    boolean statusDescriptionIsSet;
    @Nullable
    AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status;
    @JsonProperty("statusDescription")
    public void setStatusDescription(Optional<String> statusDescription) {
      this.statusDescription = statusDescription;
      this.statusDescriptionIsSet = true;
    }
    @JsonProperty("status")
    public void setStatus(AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status) {
      this.status = status;
    }
    @Override
    public Optional<String> statusDescription() { throw new UnsupportedOperationException(); }
    @Override
    public AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static AlgorithmPluginResultStatus fromJson(Json json) {
    AlgorithmPluginResultStatus.Builder builder = (AlgorithmPluginResultStatus.Builder) AlgorithmPluginResultStatus.builder();
    if (json.statusDescriptionIsSet) {
        builder.statusDescription(json.statusDescription);
    }
    if (json.status != null) {
      builder.status(json.status);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code AlgorithmPluginResultStatus} instance.
   * @param statusDescription The value for the {@code statusDescription} attribute
   * @param status The value for the {@code status} attribute
   * @return An immutable AlgorithmPluginResultStatus instance
   */
  public static AlgorithmPluginResultStatus of(Optional<String> statusDescription, AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status) {
    return new AlgorithmPluginResultStatus(statusDescription, status);
  }

  /**
   * Creates an immutable copy of a {@link AbstractAlgorithmPluginResultStatus} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable AlgorithmPluginResultStatus instance
   */
  public static AlgorithmPluginResultStatus copyOf(AbstractAlgorithmPluginResultStatus instance) {
    if (instance instanceof AlgorithmPluginResultStatus) {
      return (AlgorithmPluginResultStatus) instance;
    }
    return ((AlgorithmPluginResultStatus.Builder) AlgorithmPluginResultStatus.builder())
        .statusDescription(instance.statusDescription())
        .status(instance.status())
        .build();
  }

  /**
   * Creates a builder for {@link AlgorithmPluginResultStatus AlgorithmPluginResultStatus}.
   * <pre>
   * AlgorithmPluginResultStatus.builder()
   *    .status(com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm.AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag) // required {@link AbstractAlgorithmPluginResultStatus#status() status}
   *    .statusDescription(Optional&amp;lt;String&amp;gt;) // optional {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription}
   *    .build();
   * </pre>
   * @return A new AlgorithmPluginResultStatus builder
   */
  public static AlgorithmPluginResultStatus.StatusBuildStage builder() {
    return new AlgorithmPluginResultStatus.Builder();
  }

  /**
   * Builds instances of type {@link AlgorithmPluginResultStatus AlgorithmPluginResultStatus}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractAlgorithmPluginResultStatus", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements StatusBuildStage, BuildFinal {
    private static final long INIT_BIT_STATUS = 0x1L;
    private static final long OPT_BIT_STATUS_DESCRIPTION = 0x1L;
    private long initBits = 0x1L;
    private long optBits;

    @Nullable
    private String statusDescription;
    @Nullable
    private AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription} attribute.
     * A value is required for statusDescription
     * @param statusDescription The value for statusDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue 
    public final AlgorithmPluginResultStatus.Builder statusDescription(String statusDescription) {
      checkNotIsSet(statusDescriptionIsSet(), "statusDescription");
      this.statusDescription = Objects.requireNonNull(statusDescription, "statusDescription");
      optBits |= OPT_BIT_STATUS_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription} to statusDescription.
     * @param statusDescription The value for statusDescription
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("statusDescription")
    @CanIgnoreReturnValue 
    public final AlgorithmPluginResultStatus.Builder statusDescription(Optional<String> statusDescription) {
      checkNotIsSet(statusDescriptionIsSet(), "statusDescription");
      this.statusDescription = statusDescription.orElse(null);
      optBits |= OPT_BIT_STATUS_DESCRIPTION;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractAlgorithmPluginResultStatus#status() status} attribute.
     * A value is required for status
     * @param status The value for status 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @JsonProperty("status")
    @CanIgnoreReturnValue 
    public final AlgorithmPluginResultStatus.Builder status(AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status) {
      checkNotIsSet(statusIsSet(), "status");
      this.status = Objects.requireNonNull(status, "status");
      initBits &= ~INIT_BIT_STATUS;
      return this;
    }

    /**
     * Builds a new {@link AlgorithmPluginResultStatus AlgorithmPluginResultStatus}.
     * @return An immutable instance of AlgorithmPluginResultStatus
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public AlgorithmPluginResultStatus build() {
      checkRequiredAttributes();
      return new AlgorithmPluginResultStatus(null, statusDescription, status);
    }

    private boolean statusDescriptionIsSet() {
      return (optBits & OPT_BIT_STATUS_DESCRIPTION) != 0;
    }

    private boolean statusIsSet() {
      return (initBits & INIT_BIT_STATUS) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of AlgorithmPluginResultStatus is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!statusIsSet()) attributes.add("status");
      return "Cannot build AlgorithmPluginResultStatus, some of required attributes are not set " + attributes;
    }
  }

  /**
   * A builder (initial stage) for immutable {@link AlgorithmPluginResultStatus AlgorithmPluginResultStatus} instances.
   * <p><em>{@code StatusBuildStage} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractAlgorithmPluginResultStatus", generator = "Immutables")
  public interface StatusBuildStage {
    /**
     * Initializes the value for the {@link AbstractAlgorithmPluginResultStatus#status() status} attribute.
     * @param status The value for status 
     * @return A next builder stage
     */
    AlgorithmPluginResultStatus.BuildFinal status(AbstractAlgorithmPluginResultStatus.AlgorithmPluginResultStatusTag status);
  }

  /**
   * A builder (final stage) for immutable {@link AlgorithmPluginResultStatus AlgorithmPluginResultStatus} instances.
   * <p><em>{@code BuildFinal} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractAlgorithmPluginResultStatus", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Initializes the value for the {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription} attribute.
     * A value is required for statusDescription
     * @param statusDescription The value for statusDescription 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal statusDescription(String statusDescription);
    /**
     * Initializes the optional value {@link AbstractAlgorithmPluginResultStatus#statusDescription() statusDescription} to statusDescription.
     * @param statusDescription The value for statusDescription
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal statusDescription(Optional<String> statusDescription);
    /**
     * Builds a new {@link AlgorithmPluginResultStatus AlgorithmPluginResultStatus}.
     * @return An immutable instance of AlgorithmPluginResultStatus
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    AlgorithmPluginResultStatus build();
  }
}
