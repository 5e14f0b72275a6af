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

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractResourceWithPriority}.
 * <p>
 * Use the builder to create immutable instances:
 * {@code ResourceWithPriority.builder()}.
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@Generated(from = "AbstractOptimizationConfig.AbstractResourceWithPriority", generator = "Immutables")
@Immutable
public final class ResourceWithPriority
  extends AbstractOptimizationConfig.AbstractResourceWithPriority {
  private final String resourceId;
  private final int priority;

  private ResourceWithPriority(String resourceId, int priority) {
    this.resourceId = Objects.requireNonNull(resourceId, "resourceId");
    this.priority = priority;
  }

  private ResourceWithPriority(
      ResourceWithPriority original,
      String resourceId,
      int priority) {
    this.resourceId = resourceId;
    this.priority = priority;
  }

  /**
   * @return The value of the {@code resourceId} attribute
   */
  @JsonProperty("resourceId")
  @Override
  public final String resourceId() {
    return resourceId;
  }

  /**
   * @return The value of the {@code priority} attribute
   */
  @JsonProperty("priority")
  @Override
  public final int priority() {
    return priority;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceWithPriority#resourceId() resourceId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for resourceId
   * @return A modified copy of the {@code this} object
   */
  public final ResourceWithPriority withResourceId(String value) {
    String newValue = Objects.requireNonNull(value, "resourceId");
    if (this.resourceId.equals(newValue)) return this;
    return new ResourceWithPriority(this, newValue, this.priority);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceWithPriority#priority() priority} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for priority
   * @return A modified copy of the {@code this} object
   */
  public final ResourceWithPriority withPriority(int value) {
    if (this.priority == value) return this;
    return new ResourceWithPriority(this, this.resourceId, value);
  }

  /**
   * This instance is equal to all instances of {@code ResourceWithPriority} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ResourceWithPriority
        && equalTo(0, (ResourceWithPriority) another);
  }

  private boolean equalTo(int synthetic, ResourceWithPriority another) {
    return resourceId.equals(another.resourceId)
        && priority == another.priority;
  }

  /**
   * Computes a hash code from attributes: {@code resourceId}, {@code priority}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + resourceId.hashCode();
    h += (h << 5) + priority;
    return h;
  }

  /**
   * Prints the immutable value {@code ResourceWithPriority} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ResourceWithPriority")
        .omitNullValues()
        .add("resourceId", resourceId)
        .add("priority", priority)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ResourceWithPriority fromJson(Json json) {
    ResourceWithPriority.Builder builder = ResourceWithPriority.builder();
    if (json.resourceId != null) {
      builder.resourceId(json.resourceId);
    }
    if (json.priorityIsSet) {
      builder.priority(json.priority);
    }
    return builder.build();
  }

  /**
   * Creates an immutable instance of {@link AbstractOptimizationConfig.AbstractResourceWithPriority}.
   * @param resourceId The value for the {@code resourceId} attribute
   * @param priority The value for the {@code priority} attribute
   * @return An immutable ResourceWithPriority instance
   */
  public static ResourceWithPriority of(String resourceId, int priority) {
    return new ResourceWithPriority(resourceId, priority);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractResourceWithPriority} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ResourceWithPriority instance
   */
  static ResourceWithPriority copyOf(AbstractOptimizationConfig.AbstractResourceWithPriority instance) {
    if (instance instanceof ResourceWithPriority) {
      return (ResourceWithPriority) instance;
    }
    return ResourceWithPriority.builder()
        .from(instance)
        .build();
  }

  /**
   * Creates a builder for {@link ResourceWithPriority ResourceWithPriority}.
   * <pre>
   * ResourceWithPriority.builder()
   *    .resourceId(String) // required {@link AbstractOptimizationConfig.AbstractResourceWithPriority#resourceId() resourceId}
   *    .priority(int) // required {@link AbstractOptimizationConfig.AbstractResourceWithPriority#priority() priority}
   *    .build();
   * </pre>
   * @return A new ResourceWithPriority builder
   */
  public static ResourceWithPriority.Builder builder() {
    return new ResourceWithPriority.Builder();
  }

  /**
   * Builds instances of type {@link ResourceWithPriority ResourceWithPriority}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractResourceWithPriority", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder {
    private static final long INIT_BIT_RESOURCE_ID = 0x1L;
    private static final long INIT_BIT_PRIORITY = 0x2L;
    private long initBits = 0x3L;

    private @Nullable String resourceId;
    private int priority;

    private Builder() {
    }

    /**
     * Fill a builder with attribute values from the provided {@code ResourceWithPriority} instance.
     * Regular attribute values will be replaced with those from the given instance.
     * @param instance The instance from which to copy values
     * @return {@code this} builder for use in a chained invocation
     */
    public final Builder from(ResourceWithPriority instance) {
      return from((AbstractOptimizationConfig.AbstractResourceWithPriority) instance);
    }

    @CanIgnoreReturnValue 
    final Builder from(AbstractOptimizationConfig.AbstractResourceWithPriority instance) {
      Objects.requireNonNull(instance, "instance");
      resourceId(instance.resourceId());
      priority(instance.priority());
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceWithPriority#resourceId() resourceId} attribute.
     * @param resourceId The value for resourceId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("resourceId")
    @CanIgnoreReturnValue 
    public final Builder resourceId(String resourceId) {
      this.resourceId = Objects.requireNonNull(resourceId, "resourceId");
      initBits &= ~INIT_BIT_RESOURCE_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceWithPriority#priority() priority} attribute.
     * @param priority The value for priority 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("priority")
    @CanIgnoreReturnValue 
    public final Builder priority(int priority) {
      this.priority = priority;
      initBits &= ~INIT_BIT_PRIORITY;
      return this;
    }

    /**
     * Builds a new {@link ResourceWithPriority ResourceWithPriority}.
     * @return An immutable instance of ResourceWithPriority
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final ResourceWithPriority build() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
      return new ResourceWithPriority(null, resourceId, priority);
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if ((initBits & INIT_BIT_RESOURCE_ID) != 0) attributes.add("resourceId");
      if ((initBits & INIT_BIT_PRIORITY) != 0) attributes.add("priority");
      return "Cannot build ResourceWithPriority, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON representation of {@link AbstractOptimizationConfig.AbstractResourceWithPriority}.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractResourceWithPriority", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractResourceWithPriority {
    @Nullable String resourceId;
    int priority;
    boolean priorityIsSet;

    Json() {
    }

    @JsonProperty("resourceId")
    public final void setResourceId(String resourceId) {
      this.resourceId = resourceId;
    }

    @JsonProperty("priority")
    public final void setPriority(int priority) {
      this.priority = priority;
      this.priorityIsSet = true;
    }

    @Override
    public final String resourceId() {
      throw new UnsupportedOperationException();
    }

    @Override
    public final int priority() {
      throw new UnsupportedOperationException();
    }
  }
}
