package com.valtavo.jopt.member.unit.nodeedge.reduced;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Generated;

/**
 * ReducedNodeEdgeConnectorItem is a ConnectorItem connecting two graph elements (nodes and edges).
 * The attribute 'distance' represents the distance of the connector, 'time' stands for the time
 * of the connector, the ids 'fromElementId' and 'toElementId' determine the identifiers of the graph elements the
 * ConnectorItem connects.
 *
 */
@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
@Immutable
public final class ReducedNodeEdgeConnectorItem extends AbstractReducedNodeEdgeConnectorItem {
  private final Quantity<Length> distance;
  private final Duration time;
  private final String fromElementId;
  private final String toElementId;

  private ReducedNodeEdgeConnectorItem(
      Quantity<Length> distance,
      Duration time,
      String fromElementId,
      String toElementId) {
    this.distance = Objects.requireNonNull(distance, "distance");
    this.time = Objects.requireNonNull(time, "time");
    this.fromElementId = Objects.requireNonNull(fromElementId, "fromElementId");
    this.toElementId = Objects.requireNonNull(toElementId, "toElementId");
  }

  private ReducedNodeEdgeConnectorItem(
      ReducedNodeEdgeConnectorItem original,
      Quantity<Length> distance,
      Duration time,
      String fromElementId,
      String toElementId) {
    this.distance = distance;
    this.time = time;
    this.fromElementId = fromElementId;
    this.toElementId = toElementId;
  }

  /**
   * The distance of the ReducedNodeEdgeConnectorItem.
   * @return The distance
   */
  @JsonProperty("distance")
  @Override
  public final Quantity<Length> distance() {
    return distance;
  }

  /**
   * The time of the ReducedNodeEdgeConnectorItem.
   * @return The time
   */
  @JsonProperty("time")
  @JsonFormat(shape = JsonFormat.Shape.STRING)
  @Override
  public final Duration time() {
    return time;
  }

  /**
   * The id of the graph element the ReducedNodeEdgeConnectorItem starts from.
   * @return The startId
   */
  @JsonProperty("fromElementId")
  @Override
  public final String fromElementId() {
    return fromElementId;
  }

  /**
   * The id of the graph element the ReducedNodeEdgeConnectorItem leads to.
   * @return The endId
   */
  @JsonProperty("toElementId")
  @Override
  public final String toElementId() {
    return toElementId;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractReducedNodeEdgeConnectorItem#distance() distance} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for distance
   * @return A modified copy of the {@code this} object
   */
  public final ReducedNodeEdgeConnectorItem withDistance(Quantity<Length> value) {
    if (this.distance == value) return this;
    Quantity<Length> newValue = Objects.requireNonNull(value, "distance");
    return new ReducedNodeEdgeConnectorItem(this, newValue, this.time, this.fromElementId, this.toElementId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractReducedNodeEdgeConnectorItem#time() time} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for time
   * @return A modified copy of the {@code this} object
   */
  public final ReducedNodeEdgeConnectorItem withTime(Duration value) {
    if (this.time == value) return this;
    Duration newValue = Objects.requireNonNull(value, "time");
    return new ReducedNodeEdgeConnectorItem(this, this.distance, newValue, this.fromElementId, this.toElementId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractReducedNodeEdgeConnectorItem#fromElementId() fromElementId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fromElementId
   * @return A modified copy of the {@code this} object
   */
  public final ReducedNodeEdgeConnectorItem withFromElementId(String value) {
    String newValue = Objects.requireNonNull(value, "fromElementId");
    if (this.fromElementId.equals(newValue)) return this;
    return new ReducedNodeEdgeConnectorItem(this, this.distance, this.time, newValue, this.toElementId);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractReducedNodeEdgeConnectorItem#toElementId() toElementId} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for toElementId
   * @return A modified copy of the {@code this} object
   */
  public final ReducedNodeEdgeConnectorItem withToElementId(String value) {
    String newValue = Objects.requireNonNull(value, "toElementId");
    if (this.toElementId.equals(newValue)) return this;
    return new ReducedNodeEdgeConnectorItem(this, this.distance, this.time, this.fromElementId, newValue);
  }

  /**
   * This instance is equal to all instances of {@code ReducedNodeEdgeConnectorItem} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ReducedNodeEdgeConnectorItem
        && equalTo(0, (ReducedNodeEdgeConnectorItem) another);
  }

  private boolean equalTo(int synthetic, ReducedNodeEdgeConnectorItem another) {
    return distance.equals(another.distance)
        && time.equals(another.time)
        && fromElementId.equals(another.fromElementId)
        && toElementId.equals(another.toElementId);
  }

  /**
   * Computes a hash code from attributes: {@code distance}, {@code time}, {@code fromElementId}, {@code toElementId}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + distance.hashCode();
    h += (h << 5) + time.hashCode();
    h += (h << 5) + fromElementId.hashCode();
    h += (h << 5) + toElementId.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ReducedNodeEdgeConnectorItem}.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ReducedNodeEdgeConnectorItem")
        .omitNullValues()
        .add("distance", distance)
        .add("time", time)
        .add("fromElementId", fromElementId)
        .add("toElementId", toElementId)
        .toString();
  }

  /**
   * Construct a new immutable {@code ReducedNodeEdgeConnectorItem} instance.
     * @param distance The value for the {@code distance} attribute
     * @param time The value for the {@code time} attribute
     * @param fromElementId The value for the {@code fromElementId} attribute
     * @param toElementId The value for the {@code toElementId} attribute
   * @return An immutable ReducedNodeEdgeConnectorItem instance
   */
  public static ReducedNodeEdgeConnectorItem of(Quantity<Length> distance, Duration time, String fromElementId, String toElementId) {
    return new ReducedNodeEdgeConnectorItem(distance, time, fromElementId, toElementId);
  }

  /**
   * Creates an immutable copy of a {@link AbstractReducedNodeEdgeConnectorItem} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ReducedNodeEdgeConnectorItem instance
   */
  public static ReducedNodeEdgeConnectorItem copyOf(AbstractReducedNodeEdgeConnectorItem instance) {
    if (instance instanceof ReducedNodeEdgeConnectorItem) {
      return (ReducedNodeEdgeConnectorItem) instance;
    }
    return ReducedNodeEdgeConnectorItem.builder()
        .distance(instance.distance())
        .time(instance.time())
        .fromElementId(instance.fromElementId())
        .toElementId(instance.toElementId())
        .build();
  }

  /**
   * Creates a builder for {@link ReducedNodeEdgeConnectorItem ReducedNodeEdgeConnectorItem}.
   * <pre>
   * ReducedNodeEdgeConnectorItem.builder()
   *    .distance(javax.measure.Quantity&lt;javax.measure.quantity.Length&gt;) // required {@link ReducedNodeEdgeConnectorItem#distance() distance}
   *    .time(java.time.Duration) // required {@link ReducedNodeEdgeConnectorItem#time() time}
   *    .fromElementId(String) // required {@link ReducedNodeEdgeConnectorItem#fromElementId() fromElementId}
   *    .toElementId(String) // required {@link ReducedNodeEdgeConnectorItem#toElementId() toElementId}
   *    .build();
   * </pre>
   * @return A new ReducedNodeEdgeConnectorItem builder
   */
  public static DistanceBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ReducedNodeEdgeConnectorItem ReducedNodeEdgeConnectorItem}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements BuildFinal, DistanceBuildStage, FromElementIdBuildStage, TimeBuildStage, ToElementIdBuildStage {
    private static final long INIT_BIT_DISTANCE = 0x1L;
    private static final long INIT_BIT_TIME = 0x2L;
    private static final long INIT_BIT_FROM_ELEMENT_ID = 0x4L;
    private static final long INIT_BIT_TO_ELEMENT_ID = 0x8L;
    private long initBits = 0xfL;

    private @Nullable Quantity<Length> distance;
    private @Nullable Duration time;
    private @Nullable String fromElementId;
    private @Nullable String toElementId;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractReducedNodeEdgeConnectorItem#distance() distance} attribute.
     * <br><em>{@code AbstractReducedNodeEdgeConnectorItem#distance() distance} is a required attribute that should be initialized prior to building.</em>
     * @param distance A new value for distance
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("distance")
    @CanIgnoreReturnValue
    @Override
    public final Builder distance(Quantity<Length> distance) {
      checkNotIsSet(distanceIsSet(), "distance");
      this.distance = Objects.requireNonNull(distance, "distance");
      initBits &= ~INIT_BIT_DISTANCE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractReducedNodeEdgeConnectorItem#time() time} attribute.
     * <br><em>{@code AbstractReducedNodeEdgeConnectorItem#time() time} is a required attribute that should be initialized prior to building.</em>
     * @param time A new value for time
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("time")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    @CanIgnoreReturnValue
    @Override
    public final Builder time(Duration time) {
      checkNotIsSet(timeIsSet(), "time");
      this.time = Objects.requireNonNull(time, "time");
      initBits &= ~INIT_BIT_TIME;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractReducedNodeEdgeConnectorItem#fromElementId() fromElementId} attribute.
     * <br><em>{@code AbstractReducedNodeEdgeConnectorItem#fromElementId() fromElementId} is a required attribute that should be initialized prior to building.</em>
     * @param fromElementId A new value for fromElementId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fromElementId")
    @CanIgnoreReturnValue
    @Override
    public final Builder fromElementId(String fromElementId) {
      checkNotIsSet(fromElementIdIsSet(), "fromElementId");
      this.fromElementId = Objects.requireNonNull(fromElementId, "fromElementId");
      initBits &= ~INIT_BIT_FROM_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractReducedNodeEdgeConnectorItem#toElementId() toElementId} attribute.
     * <br><em>{@code AbstractReducedNodeEdgeConnectorItem#toElementId() toElementId} is a required attribute that should be initialized prior to building.</em>
     * @param toElementId A new value for toElementId
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("toElementId")
    @CanIgnoreReturnValue
    @Override
    public final Builder toElementId(String toElementId) {
      checkNotIsSet(toElementIdIsSet(), "toElementId");
      this.toElementId = Objects.requireNonNull(toElementId, "toElementId");
      initBits &= ~INIT_BIT_TO_ELEMENT_ID;
      return this;
    }

    /**
     * Builds a new {@link ReducedNodeEdgeConnectorItem ReducedNodeEdgeConnectorItem}.
     * @return An immutable instance of ReducedNodeEdgeConnectorItem
     * @throws IllegalStateException if any required attributes are missing
     */
    @Override
    public final ReducedNodeEdgeConnectorItem build() {
      checkRequiredAttributes();
      return new ReducedNodeEdgeConnectorItem(null, distance, time, fromElementId, toElementId);
    }

    private boolean distanceIsSet() {
      return (initBits & INIT_BIT_DISTANCE) == 0;
    }

    private boolean timeIsSet() {
      return (initBits & INIT_BIT_TIME) == 0;
    }

    private boolean fromElementIdIsSet() {
      return (initBits & INIT_BIT_FROM_ELEMENT_ID) == 0;
    }

    private boolean toElementIdIsSet() {
      return (initBits & INIT_BIT_TO_ELEMENT_ID) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ReducedNodeEdgeConnectorItem is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!distanceIsSet()) attributes.add("distance");
      if (!timeIsSet()) attributes.add("time");
      if (!fromElementIdIsSet()) attributes.add("fromElementId");
      if (!toElementIdIsSet()) attributes.add("toElementId");
      return "Cannot build ReducedNodeEdgeConnectorItem, some of required attributes are not set " + attributes;
    }
  }

  /**
   * JSON-bindable data structure used by the Jackson delegating creator.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  static final class Json extends AbstractReducedNodeEdgeConnectorItem {
    @Nullable Quantity<Length> distance;
    @Nullable Duration time;
    @Nullable String fromElementId;
    @Nullable String toElementId;
    @JsonProperty("distance")
    public final void setDistance(Quantity<Length> distance) {
      this.distance = distance;
    }
    @JsonProperty("time")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final void setTime(Duration time) {
      this.time = time;
    }
    @JsonProperty("fromElementId")
    public final void setFromElementId(String fromElementId) {
      this.fromElementId = fromElementId;
    }
    @JsonProperty("toElementId")
    public final void setToElementId(String toElementId) {
      this.toElementId = toElementId;
    }
    @Override
    public final Quantity<Length> distance() { throw new UnsupportedOperationException(); }
    @Override
    public final Duration time() { throw new UnsupportedOperationException(); }
    @Override
    public final String fromElementId() { throw new UnsupportedOperationException(); }
    @Override
    public final String toElementId() { throw new UnsupportedOperationException(); }
  }

  /**
   * @param json A JSON-bindable data structure
   * @return An immutable value type
   * @deprecated Do not use this method directly, it exists only for the <em>Jackson</em>-binding infrastructure
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ReducedNodeEdgeConnectorItem fromJson(Json json) {
    ReducedNodeEdgeConnectorItem.Builder builder = (ReducedNodeEdgeConnectorItem.Builder) ReducedNodeEdgeConnectorItem.builder();
    if (json.distance != null) {
      builder.distance(json.distance);
    }
    if (json.time != null) {
      builder.time(json.time);
    }
    if (json.fromElementId != null) {
      builder.fromElementId(json.fromElementId);
    }
    if (json.toElementId != null) {
      builder.toElementId(json.toElementId);
    }
    return builder.build();
  }

  /**
   * Builds instances of type {@link ReducedNodeEdgeConnectorItem ReducedNodeEdgeConnectorItem}.
   * initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  public interface BuildFinal {
    /**
     * Builds a new {@link ReducedNodeEdgeConnectorItem ReducedNodeEdgeConnectorItem}.
     * @return An immutable instance of ReducedNodeEdgeConnectorItem
     * @throws IllegalStateException if any required attributes are missing
     */
    ReducedNodeEdgeConnectorItem build();
  }


  /** Builder stage initializing attribute {@link ReducedNodeEdgeConnectorItem#distance() distance} to value. (Attribute required) */
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  public interface DistanceBuildStage {
    /**
     * Set value for {@link ReducedNodeEdgeConnectorItem#distance() distance} attribute.
     * @param distance A new value for distance
     * @return {@code this} builder for chained initialization
     */
    TimeBuildStage distance(Quantity<Length> distance);
  }


  /** Builder stage initializing attribute {@link ReducedNodeEdgeConnectorItem#time() time} to value. (Attribute required) */
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  public interface TimeBuildStage {
    /**
     * Set value for {@link ReducedNodeEdgeConnectorItem#time() time} attribute.
     * @param time A new value for time
     * @return {@code this} builder for chained initialization
     */
    FromElementIdBuildStage time(Duration time);
  }


  /** Builder stage initializing attribute {@link ReducedNodeEdgeConnectorItem#fromElementId() fromElementId} to value. (Attribute required) */
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  public interface FromElementIdBuildStage {
    /**
     * Set value for {@link ReducedNodeEdgeConnectorItem#fromElementId() fromElementId} attribute.
     * @param fromElementId A new value for fromElementId
     * @return {@code this} builder for chained initialization
     */
    ToElementIdBuildStage fromElementId(String fromElementId);
  }


  /** Builder stage initializing attribute {@link ReducedNodeEdgeConnectorItem#toElementId() toElementId} to value. (Attribute required) */
  @Generated(from = "AbstractReducedNodeEdgeConnectorItem", generator = "Immutables")
  public interface ToElementIdBuildStage {
    /**
     * Set value for {@link ReducedNodeEdgeConnectorItem#toElementId() toElementId} attribute.
     * @param toElementId A new value for toElementId
     * @return An final builder for chained initialization
     */
    BuildFinal toElementId(String toElementId);
  }
}
