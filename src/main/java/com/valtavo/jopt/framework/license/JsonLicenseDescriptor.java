package com.valtavo.jopt.framework.license;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.collect.ImmutableList;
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
 * Immutable implementation of {@link LicenseDescriptor}.
 */

@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
@Immutable
public final class JsonLicenseDescriptor extends LicenseDescriptor {
  private final String version;
  private final @Nullable String extra;
  private final String identifier;
  private final String description;
  private final String contact;
  private final ImmutableList<LicenseRule> modules;
  private final String key;
  private JsonLicenseDescriptor(
      String version,
      Optional<String> extra,
      String identifier,
      String description,
      String contact,
      Iterable<? extends LicenseRule> modules,
      String key) {
    this.version = Objects.requireNonNull(version, "version");
    this.extra = extra.orElse(null);
    this.identifier = Objects.requireNonNull(identifier, "identifier");
    this.description = Objects.requireNonNull(description, "description");
    this.contact = Objects.requireNonNull(contact, "contact");
    this.modules = ImmutableList.copyOf(modules);
    this.key = Objects.requireNonNull(key, "key");
  }
  private JsonLicenseDescriptor(
      String version,
      @Nullable String extra,
      String identifier,
      String description,
      String contact,
      ImmutableList<LicenseRule> modules,
      String key) {
    this.version = version;
    this.extra = extra;
    this.identifier = identifier;
    this.description = description;
    this.contact = contact;
    this.modules = modules;
    this.key = key;
  }
  /**
   * @return The value of the {@code version} attribute
   */
  @JsonProperty("version")
  @Override
  public final String version() {
    return version;
  }
  /**
   * @return The value of the {@code extra} attribute
   */
  @JsonProperty("extra")
  @Override
  public final Optional<String> extra() {
    return Optional.ofNullable(extra);
  }
  /**
   * @return The value of the {@code identifier} attribute
   */
  @JsonProperty("identifier")
  @Override
  public final String identifier() {
    return identifier;
  }
  /**
   * @return The value of the {@code description} attribute
   */
  @JsonProperty("description")
  @Override
  public final String description() {
    return description;
  }
  /**
   * @return The value of the {@code contact} attribute
   */
  @JsonProperty("contact")
  @Override
  public final String contact() {
    return contact;
  }
  /**
   * @return The value of the {@code modules} attribute
   */
  @JsonProperty("modules")
  @Override
  public final ImmutableList<LicenseRule> modules() {
    return modules;
  }
  /**
   * @return The value of the {@code key} attribute
   */
  @JsonProperty("key")
  @Override
  public final String key() {
    return key;
  }
  /**
   * Copy the current immutable object by setting a value for the {@link LicenseDescriptor#version() version} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for version
   * @return A modified copy of the {@code this} object
   */
  private JsonLicenseDescriptor withVersion(String value) {
    String newValue = Objects.requireNonNull(value, "version");
    if (this.version.equals(newValue)) return this;
    return new JsonLicenseDescriptor(
        newValue,
        this.extra,
        this.identifier,
        this.description,
        this.contact,
        this.modules,
        this.key);
  }
  /**
   * Copy the current immutable object by setting a value for the {@link LicenseDescriptor#extra() extra} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for extra
   * @return A modified copy of the {@code this} object
   */
  private JsonLicenseDescriptor withExtra(String value) {
    String newValue = Objects.requireNonNull(value, "extra");
    if (Objects.equals(this.extra, newValue)) return this;
    return new JsonLicenseDescriptor(
        this.version,
        newValue,
        this.identifier,
        this.description,
        this.contact,
        this.modules,
        this.key);
  }
  /**
   * Copy the current immutable object by setting an optional value for the {@link LicenseDescriptor#extra() extra} attribute.
   * An equality check is used on inner value to prevent copying of the same value by returning {@code this}.
   * @param value The value for extra
   * @return A modified copy of {@code this} object
   */
  public final JsonLicenseDescriptor withExtra(Optional<String> value) {
    String newValue = value.orElse(null);
    if (Objects.equals(this.extra, newValue)) return this;
    return new JsonLicenseDescriptor(
        this.version,
        newValue,
        this.identifier,
        this.description,
        this.contact,
        this.modules,
        this.key);
  }
  /**
   * Copy the current immutable object by setting a value for the {@link LicenseDescriptor#identifier() identifier} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for identifier
   * @return A modified copy of the {@code this} object
   */
  private JsonLicenseDescriptor withIdentifier(String value) {
    String newValue = Objects.requireNonNull(value, "identifier");
    if (this.identifier.equals(newValue)) return this;
    return new JsonLicenseDescriptor(
        this.version,
        this.extra,
        newValue,
        this.description,
        this.contact,
        this.modules,
        this.key);
  }
  /**
   * Copy the current immutable object by setting a value for the {@link LicenseDescriptor#description() description} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for description
   * @return A modified copy of the {@code this} object
   */
  private JsonLicenseDescriptor withDescription(String value) {
    String newValue = Objects.requireNonNull(value, "description");
    if (this.description.equals(newValue)) return this;
    return new JsonLicenseDescriptor(
        this.version,
        this.extra,
        this.identifier,
        newValue,
        this.contact,
        this.modules,
        this.key);
  }
  /**
   * Copy the current immutable object by setting a value for the {@link LicenseDescriptor#contact() contact} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for contact
   * @return A modified copy of the {@code this} object
   */
  private JsonLicenseDescriptor withContact(String value) {
    String newValue = Objects.requireNonNull(value, "contact");
    if (this.contact.equals(newValue)) return this;
    return new JsonLicenseDescriptor(
        this.version,
        this.extra,
        this.identifier,
        this.description,
        newValue,
        this.modules,
        this.key);
  }
  /**
   * Copy the current immutable object with elements that replace the content of {@link LicenseDescriptor#modules() modules}.
   * @param elements The elements to set
   * @return A modified copy of {@code this} object
   */
  private JsonLicenseDescriptor withModules(LicenseRule... elements) {
    ImmutableList<LicenseRule> newValue = ImmutableList.copyOf(elements);
    return new JsonLicenseDescriptor(
        this.version,
        this.extra,
        this.identifier,
        this.description,
        this.contact,
        newValue,
        this.key);
  }
  /**
   * Copy the current immutable object with elements that replace the content of {@link LicenseDescriptor#modules() modules}.
   * A reference check is used to prevent copying of the same value by returning {@code this}.
   * @param elements An iterable of modules elements to set
   * @return A modified copy of {@code this} object
   */
  private JsonLicenseDescriptor withModules(Iterable<? extends LicenseRule> elements) {
    if (this.modules == elements) return this;
    ImmutableList<LicenseRule> newValue = ImmutableList.copyOf(elements);
    return new JsonLicenseDescriptor(
        this.version,
        this.extra,
        this.identifier,
        this.description,
        this.contact,
        newValue,
        this.key);
  }
  /**
   * Copy the current immutable object by setting a value for the {@link LicenseDescriptor#key() key} attribute.
   * An equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for key
   * @return A modified copy of the {@code this} object
   */
  public final JsonLicenseDescriptor withKey(String value) {
    String newValue = Objects.requireNonNull(value, "key");
    if (this.key.equals(newValue)) return this;
    return new JsonLicenseDescriptor(
        this.version,
        this.extra,
        this.identifier,
        this.description,
        this.contact,
        this.modules,
        newValue);
  }
  /**
   * This instance is equal to all instances of {@code JsonLicenseDescriptor} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof JsonLicenseDescriptor
        && equalTo((JsonLicenseDescriptor) another);
  }
  private boolean equalTo(JsonLicenseDescriptor another) {
    return version.equals(another.version)
        && Objects.equals(extra, another.extra)
        && identifier.equals(another.identifier)
        && description.equals(another.description)
        && contact.equals(another.contact)
        && modules.equals(another.modules)
        && key.equals(another.key);
  }
  /**
   * Computes a hash code from attributes: {@code version}, {@code extra}, {@code identifier}, {@code description}, {@code contact}, {@code modules}, {@code key}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + version.hashCode();
    h += (h << 5) + Objects.hashCode(extra);
    h += (h << 5) + identifier.hashCode();
    h += (h << 5) + description.hashCode();
    h += (h << 5) + contact.hashCode();
    h += (h << 5) + modules.hashCode();
    h += (h << 5) + key.hashCode();
    return h;
  }
  /**
   * Creates an instance from the properties collected by Jackson.
   * @param value The delegate holding the parsed properties
   * @return An immutable JOptJsonLicense instance
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  private static JsonLicenseDescriptor fromDelegate(JsonDelegate value) {
    BuilderImpl builder = (BuilderImpl) newBuilder();
    if (value.version != null) builder.setVersion2(value.version);
    if (value.extraIsSet) builder.setExtra(value.extra);
    if (value.identifier2 != null) builder.setIdentifier2(value.identifier2);
    if (value.description2 != null) builder.setDescription2(value.description2);
    if (value.contact2 != null) builder.setContact2(value.contact2);
    if (value.modules2 != null) builder.addAllModules2(value.modules2);
    if (value.key2 != null) builder.setKey2(value.key2);
    return builder.build();
  }
  /**
   * Construct a new immutable {@code JOptJsonLicense} instance.
   * @param version The value for the {@code version} attribute
   * @param extra The value for the {@code extra} attribute
   * @param identifier The value for the {@code identifier} attribute
   * @param description The value for the {@code description} attribute
   * @param contact The value for the {@code contact} attribute
   * @param modules The value for the {@code modules} attribute
   * @param key The value for the {@code key} attribute
   * @return An immutable JOptJsonLicense instance
   */
  private static JsonLicenseDescriptor of(String version, Optional<String> extra, String identifier, String description, String contact, ImmutableList<LicenseRule> modules, String key) {
    return new JsonLicenseDescriptor(version, extra, identifier, description, contact, modules, key);
  }
  /**
   * Construct a new immutable {@code JOptJsonLicense} instance.
   * @param version The value for the {@code version} attribute
   * @param extra The value for the {@code extra} attribute
   * @param identifier The value for the {@code identifier} attribute
   * @param description The value for the {@code description} attribute
   * @param contact The value for the {@code contact} attribute
   * @param modules The value for the {@code modules} attribute
   * @param key The value for the {@code key} attribute
   * @return An immutable JOptJsonLicense instance
   */
  private static JsonLicenseDescriptor of(String version, Optional<String> extra, String identifier, String description, String contact, Iterable<? extends LicenseRule> modules, String key) {
    return new JsonLicenseDescriptor(version, extra, identifier, description, contact, modules, key);
  }
  private static JsonLicenseDescriptor copyOf(LicenseDescriptor instance) {
    if (instance instanceof JsonLicenseDescriptor) {
      return (JsonLicenseDescriptor) instance;
    }
    return ((BuilderImpl) newBuilder())
        .setVersion2(instance.version())
        .setExtra(instance.extra())
        .setIdentifier2(instance.identifier())
        .setDescription2(instance.description())
        .setContact2(instance.contact())
        .addAllModules2(instance.modules())
        .setKey2(instance.key())
        .build();
  }
  /**
   * Creates a staged builder for {@link JsonLicenseDescriptor JsonLicenseDescriptor}.
   * <pre>
   * newBuilder()
   *    .setVersion(String) // required {@link LicenseDescriptor#version() version}
   *    .setIdentifier(String) // required {@link LicenseDescriptor#identifier() identifier}
   *    .setDescription(String) // required {@link LicenseDescriptor#description() description}
   *    .setContact(String) // required {@link LicenseDescriptor#contact() contact}
   *    .setKey(String) // required {@link LicenseDescriptor#key() key}
   *    .extra(String) // optional {@link LicenseDescriptor#extra() extra}
   *    .addModule|addModules|addAllModules(LicenseRule) // {@link LicenseDescriptor#modules() modules} elements
   *    .build();
   * </pre>
   * @return A new JOptJsonLicense builder
   */
  private static VersionStep newBuilder() {
    return new BuilderImpl();
  }
  /**
   * Builds instances of type {@link JsonLicenseDescriptor JsonLicenseDescriptor}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  @NotThreadSafe
  public static final class BuilderImpl implements Builder, ContactStep, DescriptionStep, IdentifierStep, KeyStep, VersionStep {
    private static final long INIT_BIT_VERSION = 0x1L;
    private static final long INIT_BIT_IDENTIFIER = 0x2L;
    private static final long INIT_BIT_DESCRIPTION = 0x4L;
    private static final long INIT_BIT_CONTACT = 0x8L;
    private static final long INIT_BIT_KEY = 0x10L;
    private static final long OPT_BIT_EXTRA = 0x1L;
    private long initBits = 0x1f;
    private long optBits;

    private @Nullable String version;
    private @Nullable String extra;
    private @Nullable String identifier;
    private @Nullable String description;
    private @Nullable String contact;
    private final ImmutableList.Builder<LicenseRule> modulesBuilder = ImmutableList.builder();
    private @Nullable String key;
    private BuilderImpl() {
    }
    /**
     * Initializes the value for the {@link LicenseDescriptor#version() version} attribute.
     * @param version The value for version
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("version")
    @CanIgnoreReturnValue
    public final BuilderImpl setVersion2(String version) {
      checkNotSet(isVersionSet(), "version");
      this.version = Objects.requireNonNull(version, "version");
      initBits &= ~INIT_BIT_VERSION;
      return (BuilderImpl) this;
    }
    @CanIgnoreReturnValue
    private BuilderImpl setExtraValue(String extra) {
      checkNotSet(isExtraSet(), "extra");
      this.extra = Objects.requireNonNull(extra, "extra");
      optBits |= OPT_BIT_EXTRA;
      return (BuilderImpl) this;
    }
    /**
     * Initializes the optional value {@link LicenseDescriptor#extra() extra} to extra.
     * @param extra The value for extra
     * @return {@code this} builder for chained invocation
     */
    @JsonProperty("extra")
    @CanIgnoreReturnValue
    public final BuilderImpl setExtra(Optional<String> extra) {
      checkNotSet(isExtraSet(), "extra");
      this.extra = extra.orElse(null);
      optBits |= OPT_BIT_EXTRA;
      return (BuilderImpl) this;
    }
    /**
     * Initializes the value for the {@link LicenseDescriptor#identifier() identifier} attribute.
     * @param identifier The value for identifier
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("identifier")
    @CanIgnoreReturnValue
    public final BuilderImpl setIdentifier2(String identifier) {
      checkNotSet(isIdentifierSet(), "identifier");
      this.identifier = Objects.requireNonNull(identifier, "identifier");
      initBits &= ~INIT_BIT_IDENTIFIER;
      return (BuilderImpl) this;
    }
    /**
     * Initializes the value for the {@link LicenseDescriptor#description() description} attribute.
     * @param description The value for description
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("description")
    @CanIgnoreReturnValue
    public final BuilderImpl setDescription2(String description) {
      checkNotSet(isDescriptionSet(), "description");
      this.description = Objects.requireNonNull(description, "description");
      initBits &= ~INIT_BIT_DESCRIPTION;
      return (BuilderImpl) this;
    }
    /**
     * Initializes the value for the {@link LicenseDescriptor#contact() contact} attribute.
     * @param contact The value for contact
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("contact")
    @CanIgnoreReturnValue
    public final BuilderImpl setContact2(String contact) {
      checkNotSet(isContactSet(), "contact");
      this.contact = Objects.requireNonNull(contact, "contact");
      initBits &= ~INIT_BIT_CONTACT;
      return (BuilderImpl) this;
    }
    @CanIgnoreReturnValue
    private BuilderImpl addModule2(LicenseRule element) {
      modulesBuilder.add(element);
      return (BuilderImpl) this;
    }
    @CanIgnoreReturnValue
    private BuilderImpl addModules2(LicenseRule... elements) {
      modulesBuilder.add(elements);
      return (BuilderImpl) this;
    }
    /**
     * Adds elements to {@link LicenseDescriptor#modules() modules} list.
     * @param elements An iterable of modules elements
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue
    public final BuilderImpl addAllModules2(Iterable<? extends LicenseRule> elements) {
      modulesBuilder.addAll(elements);
      return (BuilderImpl) this;
    }
    /**
     * Initializes the value for the {@link LicenseDescriptor#key() key} attribute.
     * @param key The value for key
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("key")
    @CanIgnoreReturnValue
    public final BuilderImpl setKey2(String key) {
      checkNotSet(isKeySet(), "key");
      this.key = Objects.requireNonNull(key, "key");
      initBits &= ~INIT_BIT_KEY;
      return (BuilderImpl) this;
    }
    /**
     * Builds a new {@link JsonLicenseDescriptor JsonLicenseDescriptor}.
     * @return An immutable instance of JOptJsonLicense
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final JsonLicenseDescriptor build() {
      if (initBits != 0) checkRequired();
      return new JsonLicenseDescriptor(
          version,
          extra,
          identifier,
          description,
          contact,
          modulesBuilder.build(),
          key);
    }
    private boolean isExtraSet() {
      return (optBits & OPT_BIT_EXTRA) != 0;
    }
    private boolean isVersionSet() {
      return (initBits & INIT_BIT_VERSION) == 0;
    }
    private boolean isIdentifierSet() {
      return (initBits & INIT_BIT_IDENTIFIER) == 0;
    }
    private boolean isDescriptionSet() {
      return (initBits & INIT_BIT_DESCRIPTION) == 0;
    }
    private boolean isContactSet() {
      return (initBits & INIT_BIT_CONTACT) == 0;
    }
    private boolean isKeySet() {
      return (initBits & INIT_BIT_KEY) == 0;
    }
    private static void checkNotSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of JOptJsonLicense is strict, attribute is already set: ".concat(name));
    }
    private void checkRequired() {
      if (initBits != 0) throw new IllegalStateException(formatRequiredAttributesMessage());
    }
    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!isVersionSet()) attributes.add("version");
      if (!isIdentifierSet()) attributes.add("identifier");
      if (!isDescriptionSet()) attributes.add("description");
      if (!isContactSet()) attributes.add("contact");
      if (!isKeySet()) attributes.add("key");
      return "Cannot build JOptJsonLicense, some of required attributes are not set " + attributes;
    }
    @Override
    @JsonProperty("version")
    @CanIgnoreReturnValue
    public final IdentifierStep setVersion(String version) {
      return setVersion2(version);
    }
    @Override
    @JsonProperty("identifier")
    @CanIgnoreReturnValue
    public final DescriptionStep setIdentifier(String identifier) {
      return setIdentifier2(identifier);
    }
    @Override
    @JsonProperty("description")
    @CanIgnoreReturnValue
    public final ContactStep setDescription(String description) {
      return setDescription2(description);
    }
    @Override
    @JsonProperty("contact")
    @CanIgnoreReturnValue
    public final KeyStep setContact(String contact) {
      return setContact2(contact);
    }
    @Override
    @JsonProperty("key")
    @CanIgnoreReturnValue
    public final Builder setKey(String key) {
      return setKey2(key);
    }
    @Override
    @CanIgnoreReturnValue
    public final Builder addAllModules(Iterable<? extends LicenseRule> elements) {
      return addAllModules2(elements);
    }
    @Override
    @CanIgnoreReturnValue
    public final Builder addModules(LicenseRule... elements) {
      modulesBuilder.add(elements);
      return this;
    }
    @Override
    @CanIgnoreReturnValue
    public final Builder addModule(LicenseRule element) {
      modulesBuilder.add(element);
      return this;
    }
    @Override
    @JsonProperty("extra")
    @CanIgnoreReturnValue
    public final Builder extra(Optional<String> extra) {
      return setExtra(extra);
    }
    @Override
    @CanIgnoreReturnValue
    public final Builder extra(String extra) {
      return setExtraValue(extra);
    }
  }

  /**
   * A builder for {@link JsonLicenseDescriptor JsonLicenseDescriptor} initialization stages.
   *
   * @see JsonLicenseDescriptor#newBuilder()
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  public interface VersionStep {
    /**
     * Initializes the value for the {@link LicenseDescriptor#version() version} attribute.
     * @param version The value for version
     * @return {@code this} builder for use in a chained invocation
     */
    IdentifierStep setVersion(String version);
  }

  /**
   * A builder for {@link JsonLicenseDescriptor JsonLicenseDescriptor} initialization stages.
   *
   * @see JsonLicenseDescriptor#newBuilder()
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  public interface IdentifierStep {
    /**
     * Initializes the value for the {@link LicenseDescriptor#identifier() identifier} attribute.
     * @param identifier The value for identifier
     * @return {@code this} builder for use in a chained invocation
     */
    DescriptionStep setIdentifier(String identifier);
  }

  /**
   * A builder for {@link JsonLicenseDescriptor JsonLicenseDescriptor} initialization stages.
   *
   * @see JsonLicenseDescriptor#newBuilder()
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  public interface DescriptionStep {
    /**
     * Initializes the value for the {@link LicenseDescriptor#description() description} attribute.
     * @param description The value for description
     * @return {@code this} builder for use in a chained invocation
     */
    ContactStep setDescription(String description);
  }

  /**
   * A builder for {@link JsonLicenseDescriptor JsonLicenseDescriptor} initialization stages.
   *
   * @see JsonLicenseDescriptor#newBuilder()
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  public interface ContactStep {
    /**
     * Initializes the value for the {@link LicenseDescriptor#contact() contact} attribute.
     * @param contact The value for contact
     * @return {@code this} builder for use in a chained invocation
     */
    KeyStep setContact(String contact);
  }

  /**
   * A builder for {@link JsonLicenseDescriptor JsonLicenseDescriptor} initialization stages.
   *
   * @see JsonLicenseDescriptor#newBuilder()
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  public interface KeyStep {
    /**
     * Initializes the value for the {@link LicenseDescriptor#key() key} attribute.
     * @param key The value for key
     * @return {@code this} builder for use in a chained invocation
     */
    Builder setKey(String key);
  }

  /**
   * Builds instances of type {@link JsonLicenseDescriptor JsonLicenseDescriptor}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  public interface Builder {
    /**
     * Initializes the optional value {@link LicenseDescriptor#extra() extra} to extra.
     * @param extra The value for extra
     * @return {@code this} builder for chained invocation
     */
    Builder extra(Optional<String> extra);
    /**
     * Initializes the optional value {@link LicenseDescriptor#extra() extra} to extra.
     * @param extra The value for extra
     * @return {@code this} builder for use in a chained invocation
     */
    Builder extra(String extra);
    /**
     * Adds one element to {@link LicenseDescriptor#modules() modules} list.
     * @param element A modules element
     * @return {@code this} builder for use in a chained invocation
     */
    Builder addModule(LicenseRule element);
    /**
     * Adds elements to {@link LicenseDescriptor#modules() modules} list.
     * @param elements An array of modules elements
     * @return {@code this} builder for use in a chained invocation
     */
    Builder addModules(LicenseRule... elements);
    /**
     * Adds elements to {@link LicenseDescriptor#modules() modules} list.
     * @param elements An iterable of modules elements
     * @return {@code this} builder for use in a chained invocation
     */
    Builder addAllModules(Iterable<? extends LicenseRule> elements);
    /**
     * Builds a new {@link JsonLicenseDescriptor JsonLicenseDescriptor}.
     * @return An immutable instance of JOptJsonLicense
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    JsonLicenseDescriptor build();
  }

  /**
   * Mutable holder Jackson fills with the parsed properties before an instance is built.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractJOptJsonLicense", generator = "Immutables")
  static final class JsonDelegate extends LicenseDescriptor {
    @Nullable String version;
    @Nullable Optional<String> extra = Optional.empty();
    boolean extraIsSet;
    @Nullable String identifier2;
    @Nullable String description2;
    @Nullable String contact2;
    @Nullable ImmutableList<LicenseRule> modules2 = ImmutableList.of();
    @Nullable String key2;
    @JsonProperty("version")
    private void withKey(String version) {
      this.version = version;
    }
    @JsonProperty("extra")
    private void withExtra(Optional<String> extra) {
      this.extra = extra;
      this.extraIsSet = true;
    }
    @JsonProperty("identifier")
    private void withVersion(String identifier) {
      this.identifier2 = identifier;
    }
    @JsonProperty("description")
    private void withExtra(String description) {
      this.description2 = description;
    }
    @JsonProperty("contact")
    private void withIdentifier(String contact) {
      this.contact2 = contact;
    }
    @JsonProperty("modules")
    private void setModules(ImmutableList<LicenseRule> modules) {
      this.modules2 = modules;
    }
    @JsonProperty("key")
    private void withDescription(String key) {
      this.key2 = key;
    }
    @Override public final String version() { throw new UnsupportedOperationException(); }
    @Override public final Optional<String> extra() { throw new UnsupportedOperationException(); }
    @Override public final String identifier() { throw new UnsupportedOperationException(); }
    @Override public final String description() { throw new UnsupportedOperationException(); }
    @Override public final String contact() { throw new UnsupportedOperationException(); }
    @Override public final ImmutableList<LicenseRule> modules() { throw new UnsupportedOperationException(); }
    @Override public final String key() { throw new UnsupportedOperationException(); }
  }
}
