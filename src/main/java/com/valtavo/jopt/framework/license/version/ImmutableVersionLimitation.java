package com.valtavo.jopt.framework.license.version;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.primitives.Longs;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

/**
 * Immutable implementation of {@link VersionLimitation}.
 */
@Generated(from = "AbstractBuildVersionLimitationLicenseModule", generator = "Immutables")
@ParametersAreNonnullByDefault
@Immutable
@CheckReturnValue
public final class ImmutableVersionLimitation extends VersionLimitation {
  private final long version;

  private ImmutableVersionLimitation(long version) {
    this.version = version;
  }

  /**
   * @return The value of the {@code version} attribute
   */
  @JsonProperty("version")
  @Override
  public final long getVersion() {
    return version;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link VersionLimitation#getVersion() version} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for version
   * @return A modified copy of the {@code this} object
   */
  private ImmutableVersionLimitation withVersion(long value) {
    if (this.version == value) return this;
    return new ImmutableVersionLimitation(value);
  }

  /**
   * This instance is equal to all instances of {@code ImmutableVersionLimitation} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ImmutableVersionLimitation
        && equalTo((ImmutableVersionLimitation) another);
  }

  private boolean equalTo(ImmutableVersionLimitation another) {
    return this.version == another.version;
  }

  /**
   * Computes a hash code from attributes: {@code version}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + Longs.hashCode(version);
    return h;
  }

  /**
   * Prints the immutable value {@code BuildVersionLimitationLicenseModule} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("BuildVersionLimitationLicenseModule")
        .omitNullValues()
        .add("version", this.version)
        .toString();
  }

  /**
   * Construct a new immutable {@code BuildVersionLimitationLicenseModule} instance from JSON.
  * @param json The deserialized JSON transfer object
  * @return An immutable BuildVersionLimitationLicenseModule instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  private static ImmutableVersionLimitation fromJson(JsonDelegate json) {
    Builder builder = (Builder) builder();
    if (json.versionSet) {
      builder.setVersion(json.version);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code BuildVersionLimitationLicenseModule} instance.
  * @param version The value for the {@code version} attribute
  * @return An immutable BuildVersionLimitationLicenseModule instance
   */
  private static ImmutableVersionLimitation of(long version) {
    return new ImmutableVersionLimitation(version);
  }

  /**
   * Creates an immutable copy of a {@link VersionLimitation} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable BuildVersionLimitationLicenseModule instance
   */
  private static ImmutableVersionLimitation copyOf(VersionLimitation instance) {
    if (instance instanceof ImmutableVersionLimitation) {
      return (ImmutableVersionLimitation) instance;
    }
    return ((Builder) builder())
        .setVersion(instance.getVersion())
        .build();
  }

  /**
   * Creates a builder for {@link ImmutableVersionLimitation ImmutableVersionLimitation}.
   * <pre>
   * ImmutableVersionLimitation.builder()
   *    .version(long) // required {@link VersionLimitation#getVersion() version}
   *    .build();
   * </pre>
   * @return A new ImmutableVersionLimitation builder
   */
  private static VersionStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ImmutableVersionLimitation ImmutableVersionLimitation}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractBuildVersionLimitationLicenseModule", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BuildStage, VersionStage {
    private static final long INIT_BIT_VERSION = 0x1L;
    private long initBits = 0x1L;

    private long version;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link VersionLimitation#getVersion() version} attribute.
    * <p><em>This attribute is required; it should not be null at the final build method</em>
    * @param version The value for version 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("version")
    @CanIgnoreReturnValue
    public final Builder setVersion(long version) {
      checkNotSet(isVersionSet(), "version");
      this.version = version;
      initBits &= ~INIT_BIT_VERSION;
      return this;
    }

    /**
     * Builds a new {@link ImmutableVersionLimitation ImmutableVersionLimitation}.
     * @return An immutable instance of BuildVersionLimitationLicenseModule
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final ImmutableVersionLimitation build() {
      validate();
      return new ImmutableVersionLimitation(version);
    }

private boolean isVersionSet() {
  return (initBits & INIT_BIT_VERSION) == 0;
}

private static void checkNotSet(boolean isSet, String name) {
  if (isSet) throw new IllegalStateException(
        "Builder of BuildVersionLimitationLicenseModule is strict, attribute is already set: ".concat(name));
}
private void validate() {
  if (initBits != 0) {
    throw new IllegalStateException(missingAttributesMessage());
  }
}
private String missingAttributesMessage() {
  List<String> attributes = new ArrayList<>();

  if (!isVersionSet()) attributes.add("version");
  return "Cannot build BuildVersionLimitationLicenseModule, some of required attributes are not set " + attributes;
}
  /**
   * Completes building an instance by setting a value for the {@link VersionLimitation#getVersion() version} attribute.
   * @param version The value for version 
   * @return {@code this} builder for use in a chained invocation
   */
  @Override
  @JsonProperty("version")
  @CanIgnoreReturnValue
  public final BuildStage version(long version) {
    return setVersion(version);
  }
  }

  @Generated(from = "AbstractBuildVersionLimitationLicenseModule", generator = "Immutables")
  public interface VersionStage {

    /**
     * Initializes the value for the {@link VersionLimitation#getVersion() version} attribute.
     * <p><em>This attribute is required; it should not be null at the final build method</em>
     * @param version The value for version 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildStage version(long version);
  }

  @Generated(from = "AbstractBuildVersionLimitationLicenseModule", generator = "Immutables")
  public interface BuildStage {

    /**
     * Builds a new {@link ImmutableVersionLimitation ImmutableVersionLimitation}.
     * @return An immutable instance of BuildVersionLimitationLicenseModule
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    ImmutableVersionLimitation build();
  }

  /**
   * Utility JSON transfer object to deserialize abstract value types
   */
  @Generated(from = "AbstractBuildVersionLimitationLicenseModule", generator = "Immutables")
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class JsonDelegate extends VersionLimitation {
    boolean versionSet;
    long version;

    JsonDelegate() {
    }

    @JsonProperty("version")
    private void setVersion(long version) {
      this.version = version;
      this.versionSet = true;
    }

    @Override
    public final long getVersion() { throw new UnsupportedOperationException(); }
  }
}
