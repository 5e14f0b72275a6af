package com.valtavo.jopt.framework.license.duedate;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.LocalDate;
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
 * Immutable implementation of {@link DueDateLimitation}.
 */
@Generated(from = "AbstractDueDateLimitationLicenseModule", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableDueDateLimitation extends DueDateLimitation {
  private final LocalDate creation;
  private final LocalDate due;

  private ImmutableDueDateLimitation(LocalDate creation, LocalDate due) {
    this.creation = Objects.requireNonNull(creation, "creation");
    this.due = Objects.requireNonNull(due, "due");
  }

  private ImmutableDueDateLimitation(
      ImmutableDueDateLimitation original,
      LocalDate creation,
      LocalDate due) {
    this.creation = creation;
    this.due = due;
  }

  /**
   * Date of creation
   */
  @JsonProperty("creation")
  @Override
  public final LocalDate getCreation() {
    return creation;
  }

  /**
   * Due date
   */
  @JsonProperty("due")
  @Override
  public final LocalDate getDue() {
    return due;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DueDateLimitation#getCreation() creation} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for creation
   * @return A modified copy of the {@code this} object
   */
  private ImmutableDueDateLimitation withCreation(LocalDate value) {
    if (this.creation == value) return this;
    LocalDate newValue = Objects.requireNonNull(value, "creation");
    return new ImmutableDueDateLimitation(this, newValue, this.due);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link DueDateLimitation#getDue() due} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for due
   * @return A modified copy of the {@code this} object
   */
  private ImmutableDueDateLimitation withDue(LocalDate value) {
    if (this.due == value) return this;
    LocalDate newValue = Objects.requireNonNull(value, "due");
    return new ImmutableDueDateLimitation(this, this.creation, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableDueDateLimitation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableDueDateLimitation
        && equalTo((ImmutableDueDateLimitation) another);
  }

  private boolean equalTo(ImmutableDueDateLimitation another) {
    return creation.equals(another.creation)
        && due.equals(another.due);
  }

  /**
   * Computes a hash code from attributes: {@code creation}, {@code due}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + creation.hashCode();
    h += (h << 5) + due.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code DueDateLimitationLicenseModule} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("DueDateLimitationLicenseModule")
        .omitNullValues()
        .add("creation", creation)
        .add("due", due)
        .toString();
  }

  /**
   * Construct a new immutable {@code DueDateLimitationLicenseModule} instance from JSON.
  * @param json The deserialized JSON transfer object
  * @return An immutable DueDateLimitationLicenseModule instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  private static ImmutableDueDateLimitation fromJson(JsonDelegate json) {
    Builder builder = (Builder) builder();
    if (json.creation != null) {
      builder.setCreation(json.creation);
    }
    if (json.due != null) {
      builder.setDue(json.due);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code DueDateLimitationLicenseModule} instance.
  * @param creation Date of creation
  * @param due Due date
  * @return An immutable DueDateLimitationLicenseModule instance
   */
  private static ImmutableDueDateLimitation of(LocalDate creation, LocalDate due) {
    return new ImmutableDueDateLimitation(creation, due);
  }

  /**
   * Creates an immutable copy of a {@link DueDateLimitation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable DueDateLimitationLicenseModule instance
   */
  private static ImmutableDueDateLimitation copyOf(DueDateLimitation instance) {
    if (instance instanceof ImmutableDueDateLimitation) {
      return (ImmutableDueDateLimitation) instance;
    }
    return ((Builder) builder())
        .setCreation(instance.getCreation())
        .setDue(instance.getDue())
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableDueDateLimitation ImmutableDueDateLimitation}.
   * <pre>
   * ImmutableDueDateLimitation.builder()
   *    .creation(java.time.LocalDate) // required {@link DueDateLimitation#getCreation() creation}
   *    .due(java.time.LocalDate) // required {@link DueDateLimitation#getDue() due}
   *    .build();
   * </pre>
   * @return A new ImmutableDueDateLimitation builder
   */
  private static CreationStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableDueDateLimitation ImmutableDueDateLimitation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractDueDateLimitationLicenseModule", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BuildStage, CreationStage, DueStage {
    private static final long INIT_BIT_CREATION = 0x1L;
    private static final long INIT_BIT_DUE = 0x2L;
    private long initBits = 0x3L;

    private @Nullable LocalDate creation;
    private @Nullable LocalDate due;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link DueDateLimitation#getCreation() creation} attribute.
    * <p><em>This attribute is required; it should not be null at the final build method</em>
    * @param creation Date of creation
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("creation")
    @CanIgnoreReturnValue
    public final Builder setCreation(LocalDate creation) {
      checkNotSet(isCreationSet(), "creation");
      this.creation = Objects.requireNonNull(creation, "creation");
      initBits &= ~INIT_BIT_CREATION;
      return this;
    }

    /**
     * Initializes the value for the {@link DueDateLimitation#getDue() due} attribute.
    * <p><em>This attribute is required; it should not be null at the final build method</em>
    * @param due Due date
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("due")
    @CanIgnoreReturnValue
    public final Builder setDue(LocalDate due) {
      checkNotSet(isDueSet(), "due");
      this.due = Objects.requireNonNull(due, "due");
      initBits &= ~INIT_BIT_DUE;
      return this;
    }

    /**
     * Builds a new {@link ImmutableDueDateLimitation ImmutableDueDateLimitation}.
     * @return An immutable instance of DueDateLimitationLicenseModule
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final ImmutableDueDateLimitation build() {
      validate();
      return new ImmutableDueDateLimitation(null, creation, due);
    }

private boolean isCreationSet() {
  return (initBits & INIT_BIT_CREATION) == 0;
}

private boolean isDueSet() {
  return (initBits & INIT_BIT_DUE) == 0;
}

private static void checkNotSet(boolean isSet, String name) {
  if (isSet) throw new IllegalStateException(
        "Builder of DueDateLimitationLicenseModule is strict, attribute is already set: ".concat(name));
}
private void validate() {
  if (initBits != 0) {
    throw new IllegalStateException(missingAttributesMessage());
  }
}
private String missingAttributesMessage() {
  List<String> attributes = new ArrayList<>();

  if (!isCreationSet()) attributes.add("creation");
  if (!isDueSet()) attributes.add("due");
  return "Cannot build DueDateLimitationLicenseModule, some of required attributes are not set " + attributes;
}
  /**
   * Completes building an instance by setting a value for the {@link DueDateLimitation#getCreation() creation} attribute.
   * @param creation Date of creation
   * @return {@code this} builder for use in a chained invocation
   */
  @Override
  @JsonProperty("creation")
  @CanIgnoreReturnValue
  public final DueStage creation(LocalDate creation) {
    return setCreation(creation);
  }

  /**
   * Completes building an instance by setting a value for the {@link DueDateLimitation#getDue() due} attribute.
   * @param due Due date
   * @return {@code this} builder for use in a chained invocation
   */
  @Override
  @JsonProperty("due")
  @CanIgnoreReturnValue
  public final BuildStage due(LocalDate due) {
    return setDue(due);
  }
  }

  @Generated(from = "AbstractDueDateLimitationLicenseModule", generator = "Immutables")
  public interface CreationStage {

    /**
     * Initializes the value for the {@link DueDateLimitation#getCreation() creation} attribute.
     * <p><em>This attribute is required; it should not be null at the final build method</em>
     * @param creation Date of creation
     * @return {@code this} builder for use in a chained invocation
     */
    DueStage creation(LocalDate creation);
  }

  @Generated(from = "AbstractDueDateLimitationLicenseModule", generator = "Immutables")
  public interface DueStage {

    /**
     * Initializes the value for the {@link DueDateLimitation#getDue() due} attribute.
     * <p><em>This attribute is required; it should not be null at the final build method</em>
     * @param due Due date
     * @return {@code this} builder for use in a chained invocation
     */
    BuildStage due(LocalDate due);
  }

  @Generated(from = "AbstractDueDateLimitationLicenseModule", generator = "Immutables")
  public interface BuildStage {

    /**
     * Builds a new {@link ImmutableDueDateLimitation ImmutableDueDateLimitation}.
     * @return An immutable instance of DueDateLimitationLicenseModule
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    ImmutableDueDateLimitation build();
  }

  /**
   * Utility JSON transfer object to deserialize abstract value types
   */
  @Generated(from = "AbstractDueDateLimitationLicenseModule", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class JsonDelegate extends DueDateLimitation {
    @Nullable LocalDate creation;
    @Nullable LocalDate due;

    JsonDelegate() {
    }

    @JsonProperty("creation")
    private void setCreation(LocalDate creation) {
      this.creation = creation;
    }

    @JsonProperty("due")
    private void setDue(LocalDate due) {
      this.due = due;
    }

    @Override
    public final LocalDate getCreation() { throw new UnsupportedOperationException(); }

    @Override
    public final LocalDate getDue() { throw new UnsupportedOperationException(); }
  }
}
