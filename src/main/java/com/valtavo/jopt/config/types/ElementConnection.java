package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.Var;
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
 * A directed connection from fromElementId to toElementId, with details carried by the type.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractElementConnection", generator = "Immutables")
@SuppressWarnings({"all"})
@ParametersAreNonnullByDefault
@javax.annotation.processing.Generated("org.immutables.processor.ProxyProcessor")
@Immutable
@CheckReturnValue
public final class ElementConnection
    extends AbstractOptimizationConfig.AbstractElementConnection {
  private final String fromElementId;
  private final String toElementId;
  private final ElementConnectionType type;

  private ElementConnection(
      String fromElementId,
      String toElementId,
      ElementConnectionType type) {
    this.fromElementId = Objects.requireNonNull(fromElementId, "fromElementId");
    this.toElementId = Objects.requireNonNull(toElementId, "toElementId");
    this.type = Objects.requireNonNull(type, "type");
  }

  private ElementConnection(
      ElementConnection original,
      String fromElementId,
      String toElementId,
      ElementConnectionType type) {
    this.fromElementId = fromElementId;
    this.toElementId = toElementId;
    this.type = type;
  }

  /**
   * @return The value of the {@code fromElementId} attribute
   */
  @JsonProperty("fromElementId")
  @Override
  public String fromElementId() {
    return fromElementId;
  }

  /**
   * @return The value of the {@code toElementId} attribute
   */
  @JsonProperty("toElementId")
  @Override
  public String toElementId() {
    return toElementId;
  }

  /**
   * @return The value of the {@code type} attribute
   */
  @JsonProperty("type")
  @Override
  public ElementConnectionType type() {
    return type;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ElementConnection#fromElementId() fromElementId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fromElementId
   * @return A modified copy of the {@code this} object
   */
  public final ElementConnection withFromElementId(String value) {
    String newValue = Objects.requireNonNull(value, "fromElementId");
    if (this.fromElementId.equals(newValue)) return this;
    return new ElementConnection(this, newValue, this.toElementId, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ElementConnection#toElementId() toElementId} attribute.
   * An equals check used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for toElementId
   * @return A modified copy of the {@code this} object
   */
  public final ElementConnection withToElementId(String value) {
    String newValue = Objects.requireNonNull(value, "toElementId");
    if (this.toElementId.equals(newValue)) return this;
    return new ElementConnection(this, this.fromElementId, newValue, this.type);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link ElementConnection#type() type} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for type
   * @return A modified copy of the {@code this} object
   */
  public final ElementConnection withType(ElementConnectionType value) {
    if (this.type == value) return this;
    ElementConnectionType newValue = Objects.requireNonNull(value, "type");
    return new ElementConnection(this, this.fromElementId, this.toElementId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ElementConnection} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ElementConnection
        && equalTo(0, (ElementConnection) another);
  }

  private boolean equalTo(int synthetic, ElementConnection another) {
    return fromElementId.equals(another.fromElementId)
        && toElementId.equals(another.toElementId)
        && type.equals(another.type);
  }

  /**
   * Computes a hash code from attributes: {@code fromElementId}, {@code toElementId}, {@code type}.
   * @return hashCode value
   */
  @Override
  public int hashCode() {
    @Var int h = 5381;
    h += (h << 5) + fromElementId.hashCode();
    h += (h << 5) + toElementId.hashCode();
    h += (h << 5) + type.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ElementConnection} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public String toString() {
    return MoreObjects.toStringHelper("ElementConnection")
        .omitNullValues()
        .add("fromElementId", fromElementId)
        .add("toElementId", toElementId)
        .add("type", type)
        .toString();
  }

  /**
   * Utility type used to correctly read immutable object from JSON representation.
   * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractElementConnection", generator = "Immutables")
  @Deprecated
  @SuppressWarnings("Immutable")
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  static final class Json
      extends AbstractOptimizationConfig.AbstractElementConnection {
    @Nullable String fromElementId;
    @Nullable String toElementId;
    @Nullable ElementConnectionType type;
    @JsonProperty("fromElementId")
    public void setFromElementId(String fromElementId) {
      this.fromElementId = fromElementId;
    }
    @JsonProperty("toElementId")
    public void setToElementId(String toElementId) {
      this.toElementId = toElementId;
    }
    @JsonProperty("type")
    public void setType(ElementConnectionType type) {
      this.type = type;
    }
    @Override
    public String fromElementId() { throw new UnsupportedOperationException(); }
    @Override
    public String toElementId() { throw new UnsupportedOperationException(); }
    @Override
    public ElementConnectionType type() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ElementConnection fromJson(Json json) {
    ElementConnection.Builder builder = ElementConnection.builder();
    if (json.fromElementId != null) {
      builder.fromElementId(json.fromElementId);
    }
    if (json.toElementId != null) {
      builder.toElementId(json.toElementId);
    }
    if (json.type != null) {
      builder.type(json.type);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ElementConnection} instance.
   * @param fromElementId The value for the {@code fromElementId} attribute
   * @param toElementId The value for the {@code toElementId} attribute
   * @param type The value for the {@code type} attribute
   * @return An immutable ElementConnection instance
   */
  public static ElementConnection of(String fromElementId, String toElementId, ElementConnectionType type) {
    return new ElementConnection(fromElementId, toElementId, type);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractElementConnection} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ElementConnection instance
   */
  static ElementConnection copyOf(AbstractOptimizationConfig.AbstractElementConnection instance) {
    if (instance instanceof ElementConnection) {
      return (ElementConnection) instance;
    }
    return ElementConnection.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ElementConnection ElementConnection}.
   * <pre>
   * ElementConnection.builder()
   *    .fromElementId(String) // required {@link ElementConnection#fromElementId() fromElementId}
   *    .toElementId(String) // required {@link ElementConnection#toElementId() toElementId}
   *    .type(com.valtavo.jopt.config.types.ElementConnectionType) // required {@link ElementConnection#type() type}
   *    .build();
   * </pre>
   * @return A new ElementConnection builder
   */
  public static ElementConnection.Builder builder() {
    return new ElementConnection.Builder();
  }

  /**
   * Builds instances of type {@link ElementConnection ElementConnection}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractElementConnection", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_FROM_ELEMENT_ID = 0x1L;
    private static final long INIT_BIT_TO_ELEMENT_ID = 0x2L;
    private static final long INIT_BIT_TYPE = 0x4L;
    private long initBits = 0x7L;

    private @Nullable String fromElementId;
    private @Nullable String toElementId;
    private @Nullable ElementConnectionType type;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ElementConnection} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * Absent optional values will not replace present values.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ElementConnection instance) {
      return from((AbstractOptimizationConfig.AbstractElementConnection) instance);
    }

    /**
     * Copy abstract value type {@code AbstractElementConnection} instance into builder.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    final Builder from(AbstractOptimizationConfig.AbstractElementConnection instance) {
      Objects.requireNonNull(instance, "instance");
      this.fromElementId(instance.fromElementId());
      this.toElementId(instance.toElementId());
      this.type(instance.type());
      return this;
    }

    /**
     * Initializes the value for the {@link ElementConnection#fromElementId() fromElementId} attribute.
     * @param fromElementId The value for fromElementId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("fromElementId")
    public final Builder fromElementId(String fromElementId) {
      this.fromElementId = Objects.requireNonNull(fromElementId, "fromElementId");
      initBits &= ~INIT_BIT_FROM_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ElementConnection#toElementId() toElementId} attribute.
     * @param toElementId The value for toElementId 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("toElementId")
    public final Builder toElementId(String toElementId) {
      this.toElementId = Objects.requireNonNull(toElementId, "toElementId");
      initBits &= ~INIT_BIT_TO_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link ElementConnection#type() type} attribute.
     * @param type The value for type 
     * @return {@code this} builder for use in a chained invocation
     */
    @CanIgnoreReturnValue 
    @JsonProperty("type")
    public final Builder type(ElementConnectionType type) {
      this.type = Objects.requireNonNull(type, "type");
      initBits &= ~INIT_BIT_TYPE;
      return this;
    }

    /**
     * Builds a new {@link ElementConnection ElementConnection}.
     * @return An immutable instance of ElementConnection
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public ElementConnection build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ElementConnection(null, fromElementId, toElementId, type);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_FROM_ELEMENT_ID) != 0) attributes.add("fromElementId");
      if ((initBits & INIT_BIT_TO_ELEMENT_ID) != 0) attributes.add("toElementId");
      if ((initBits & INIT_BIT_TYPE) != 0) attributes.add("type");
      return "Cannot build ElementConnection, some of required attributes are not set " + attributes;
    }
  }
}
