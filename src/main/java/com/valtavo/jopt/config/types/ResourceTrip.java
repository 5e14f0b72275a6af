package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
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

@Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class ResourceTrip extends AbstractOptimizationConfig.AbstractResourceTrip {
  private final EncodedPolyline line;
  private final String fromElementId;
  private final String toElementId;
  private final @Nullable JsonNode rawJson;

  private ResourceTrip(
      EncodedPolyline line,
      String fromElementId,
      String toElementId,
      Optional<? extends JsonNode> rawJson) {
    this.line = Objects.requireNonNull(line, "line");
    this.fromElementId = Objects.requireNonNull(fromElementId, "fromElementId");
    this.toElementId = Objects.requireNonNull(toElementId, "toElementId");
    this.rawJson = rawJson.orElse(null);
  }

  private ResourceTrip(
      ResourceTrip original,
      EncodedPolyline line,
      String fromElementId,
      String toElementId,
      @Nullable JsonNode rawJson) {
    this.line = line;
    this.fromElementId = fromElementId;
    this.toElementId = toElementId;
    this.rawJson = rawJson;
  }

  /**
   * @return The value of the {@code line} attribute
   */
  @JsonProperty("line")
  @Override
  public final EncodedPolyline line() {
    return line;
  }

  /**
   * @return The value of the {@code fromElementId} attribute
   */
  @JsonProperty("fromElementId")
  @Override
  public final String fromElementId() {
    return fromElementId;
  }

  /**
   * @return The value of the {@code toElementId} attribute
   */
  @JsonProperty("toElementId")
  @Override
  public final String toElementId() {
    return toElementId;
  }

  /**
   * @return The value of the {@code rawJson} attribute
   */
  @JsonProperty("rawJson")
  @Override
  public final Optional<JsonNode> rawJson() {
    return Optional.ofNullable(rawJson);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#line() line} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for line
   * @return A modified copy of the {@code this} object
   */
  public final ResourceTrip withLine(EncodedPolyline value) {
    if (this.line == value) return this;
    EncodedPolyline newValue = Objects.requireNonNull(value, "line");
    return new ResourceTrip(
        this,
        newValue,
        this.fromElementId,
        this.toElementId,
        this.rawJson);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#fromElementId() fromElementId} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for fromElementId
   * @return A modified copy of the {@code this} object
   */
  public final ResourceTrip withFromElementId(String value) {
    String newValue = Objects.requireNonNull(value, "fromElementId");
    if (this.fromElementId.equals(newValue)) return this;
    return new ResourceTrip(
        this,
        this.line,
        newValue,
        this.toElementId,
        this.rawJson);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#toElementId() toElementId} attribute.
   * A value strict equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for toElementId
   * @return A modified copy of the {@code this} object
   */
  public final ResourceTrip withToElementId(String value) {
    String newValue = Objects.requireNonNull(value, "toElementId");
    if (this.toElementId.equals(newValue)) return this;
    return new ResourceTrip(
        this,
        this.line,
        this.fromElementId,
        newValue,
        this.rawJson);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#rawJson() rawJson} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for rawJson
   * @return A modified copy of the {@code this} object
   */
  public final ResourceTrip withRawJson(JsonNode value) {
    @Nullable JsonNode newValue = Objects.requireNonNull(value, "rawJson");
    if (this.rawJson == newValue) return this;
    return new ResourceTrip(this, this.line, this.fromElementId, this.toElementId, newValue);
  }

  /**
   * Copy the current immutable object by setting an optional value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#rawJson() rawJson} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * <p><em>If the optional is absent, the value is removed from the returned copy</em></p>
   * @param optional A value for rawJson
   * @return A modified copy of {@code this} object
   */
  public final ResourceTrip withRawJson(Optional<? extends JsonNode> optional) {
    @Nullable JsonNode value = optional.orElse(null);
    if (this.rawJson == value) return this;
    return new ResourceTrip(this, this.line, this.fromElementId, this.toElementId, value);
  }

  /**
   * This instance is equal to all instances of {@code ResourceTrip} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ResourceTrip
        && equalTo(0, (ResourceTrip) another);
  }

  private boolean equalTo(int synthetic, ResourceTrip another) {
    return line.equals(another.line)
        && fromElementId.equals(another.fromElementId)
        && toElementId.equals(another.toElementId)
        && Objects.equals(rawJson, another.rawJson);
  }

  /**
   * Computes a hash code from attributes: {@code line}, {@code fromElementId}, {@code toElementId}, {@code rawJson}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + line.hashCode();
    h += (h << 5) + fromElementId.hashCode();
    h += (h << 5) + toElementId.hashCode();
    h += (h << 5) + Objects.hashCode(rawJson);
    return h;
  }

  /**
   * Prints the immutable value {@code ResourceTrip} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ResourceTrip")
        .omitNullValues()
        .add("line", line)
        .add("fromElementId", fromElementId)
        .add("toElementId", toElementId)
        .add("rawJson", rawJson)
        .toString();
  }

  /**
   * Used for Jackson deserialization.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ResourceTrip fromJson(ResourceTrip.Json json) {
    ResourceTrip.Builder builder = (ResourceTrip.Builder) ResourceTrip.builder();
    if (json.line != null) {
      builder.line(json.line);
    }
    if (json.fromElementId != null) {
      builder.fromElementId(json.fromElementId);
    }
    if (json.toElementId != null) {
      builder.toElementId(json.toElementId);
    }
    if (json.rawJsonIsSet) {
      builder.rawJson(json.rawJson);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code ResourceTrip} instance.
   * @param line The value for the {@code line} attribute
   * @param fromElementId The value for the {@code fromElementId} attribute
   * @param toElementId The value for the {@code toElementId} attribute
   * @param rawJson The value for the {@code rawJson} attribute
   * @return An immutable ResourceTrip instance
   */
  public static ResourceTrip of(
      EncodedPolyline line,
      String fromElementId,
      String toElementId,
      Optional<? extends JsonNode> rawJson) {
    return new ResourceTrip(line, fromElementId, toElementId, rawJson);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractResourceTrip} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ResourceTrip instance
   */
  static ResourceTrip copyOf(AbstractOptimizationConfig.AbstractResourceTrip instance) {
    if (instance instanceof ResourceTrip) {
      return (ResourceTrip) instance;
    }
    return ResourceTrip.builder()
        .line(instance.line())
        .fromElementId(instance.fromElementId())
        .toElementId(instance.toElementId())
        .rawJson(instance.rawJson())
        .build();
  }

  /**
   * Creates a builder for {@link ResourceTrip ResourceTrip}.
   * <pre>
   * ResourceTrip.builder()
   *    .line(com.valtavo.jopt.config.types.EncodedPolyline) // required {@link AbstractOptimizationConfig.AbstractResourceTrip#line() line}
   *    .fromElementId(String) // required {@link AbstractOptimizationConfig.AbstractResourceTrip#fromElementId() fromElementId}
   *    .toElementId(String) // required {@link AbstractOptimizationConfig.AbstractResourceTrip#toElementId() toElementId}
   *    .rawJson(com.fasterxml.jackson.databind.JsonNode) // optional {@link AbstractOptimizationConfig.AbstractResourceTrip#rawJson() rawJson}
   *    .build();
   * </pre>
   * @return A new ResourceTrip builder
   */
  public static ResourceTrip.LineBuildStage builder() {
    return new ResourceTrip.Builder();
  }

  /**
   * A builder for {@link ResourceTrip ResourceTrip}.
   * Use the static factory method to create the builder,
   * supply the required builder stage parameters using the various stage methods,
   * set optional attributes with the final build stage {@link BuildFinal setters},
   * and finally, call {@link ResourceTrip.BuildFinal#build() #build()} method to create an
   * immutable instance.
   * <p><em>{@code LineBuildStage}, {@code FromElementIdBuildStage}, {@code ToElementIdBuildStage}, {@code BuildFinal} are all stages of building and initialized in a strict order.</em>
   * @see ResourceTrip#builder()
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ResourceTrip.LineBuildStage, ResourceTrip.FromElementIdBuildStage, ResourceTrip.ToElementIdBuildStage, ResourceTrip.BuildFinal {
    private static final long INIT_BIT_LINE = 0x1L;
    private static final long INIT_BIT_FROM_ELEMENT_ID = 0x1L << 1;
    private static final long INIT_BIT_TO_ELEMENT_ID = 0x1L << 2;
    private static final long OPT_BIT_RAW_JSON = 0x1L;
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable EncodedPolyline line;
    private @Nullable String fromElementId;
    private @Nullable String toElementId;
    private @Nullable JsonNode rawJson;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#line() line} attribute.
     * @param line The value for line 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("line")
    @Override
    @CanIgnoreReturnValue
    public final ResourceTrip.Builder line(EncodedPolyline line) {
      checkNotIsSet(lineIsSet(), "line");
      this.line = Objects.requireNonNull(line, "line");
      initBits &= ~INIT_BIT_LINE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#fromElementId() fromElementId} attribute.
     * @param fromElementId The value for fromElementId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("fromElementId")
    @Override
    @CanIgnoreReturnValue
    public final ResourceTrip.Builder fromElementId(String fromElementId) {
      checkNotIsSet(fromElementIdIsSet(), "fromElementId");
      this.fromElementId = Objects.requireNonNull(fromElementId, "fromElementId");
      initBits &= ~INIT_BIT_FROM_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#toElementId() toElementId} attribute.
     * @param toElementId The value for toElementId 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("toElementId")
    @Override
    @CanIgnoreReturnValue
    public final ResourceTrip.Builder toElementId(String toElementId) {
      checkNotIsSet(toElementIdIsSet(), "toElementId");
      this.toElementId = Objects.requireNonNull(toElementId, "toElementId");
      initBits &= ~INIT_BIT_TO_ELEMENT_ID;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractResourceTrip#rawJson() rawJson} attribute.
     * @param rawJson The value for rawJson 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    public final ResourceTrip.Builder rawJson(JsonNode rawJson) {
      checkNotIsSet(rawJsonIsSet(), "rawJson");
      this.rawJson = Objects.requireNonNull(rawJson, "rawJson");
      optBits |= OPT_BIT_RAW_JSON;
      return this;
    }

    /**
     * Initializes the optional value {@link AbstractOptimizationConfig.AbstractResourceTrip#rawJson() rawJson} to rawJson.
     * @param rawJson The value for rawJson
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("rawJson")
    @Override
    @CanIgnoreReturnValue
    public final ResourceTrip.Builder rawJson(Optional<? extends JsonNode> rawJson) {
      checkNotIsSet(rawJsonIsSet(), "rawJson");
      this.rawJson = rawJson.orElse(null);
      optBits |= OPT_BIT_RAW_JSON;
      return this;
    }

    /**
     * Builds a new {@link ResourceTrip ResourceTrip}.
     * @return An immutable instance of ResourceTrip
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final ResourceTrip build() {
      checkRequiredAttributes();
      return new ResourceTrip(null, line, fromElementId, toElementId, rawJson);
    }

    private boolean rawJsonIsSet() {
      return (optBits & OPT_BIT_RAW_JSON) != 0;
    }

    private boolean lineIsSet() {
      return (initBits & INIT_BIT_LINE) == 0;
    }

    private boolean fromElementIdIsSet() {
      return (initBits & INIT_BIT_FROM_ELEMENT_ID) == 0;
    }

    private boolean toElementIdIsSet() {
      return (initBits & INIT_BIT_TO_ELEMENT_ID) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ResourceTrip is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!lineIsSet()) {
        attributes.add("line");
      }
      if (!fromElementIdIsSet()) {
        attributes.add("fromElementId");
      }
      if (!toElementIdIsSet()) {
        attributes.add("toElementId");
      }
      return "Cannot build ResourceTrip, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Data transfer object for Jackson serialization.
   */
  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractResourceTrip {
    @Nullable EncodedPolyline line;
    @Nullable String fromElementId;
    @Nullable String toElementId;
    @Nullable Optional<JsonNode> rawJson = Optional.empty();
    boolean rawJsonIsSet;

    @JsonProperty("line")
    public final void setLine(EncodedPolyline line) {
      this.line = line;
    }

    @JsonProperty("fromElementId")
    public final void setFromElementId(String fromElementId) {
      this.fromElementId = fromElementId;
    }

    @JsonProperty("toElementId")
    public final void setToElementId(String toElementId) {
      this.toElementId = toElementId;
    }

    @JsonProperty("rawJson")
    public final void setRawJson(Optional<JsonNode> rawJson) {
      this.rawJson = rawJson;
      this.rawJsonIsSet = true;
    }

    @Override
    public final EncodedPolyline line() { throw new UnsupportedOperationException(); }

    @Override
    public final String fromElementId() { throw new UnsupportedOperationException(); }

    @Override
    public final String toElementId() { throw new UnsupportedOperationException(); }

    @Override
    public final Optional<JsonNode> rawJson() { throw new UnsupportedOperationException(); }
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
  public interface LineBuildStage {
    /**
     * Initializes the value for the {@link ResourceTrip#line() line} attribute.
     * @param line The value for line 
     * @return {@code this} builder for use in a chained invocation
     */
    FromElementIdBuildStage line(EncodedPolyline line);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
  public interface FromElementIdBuildStage {
    /**
     * Initializes the value for the {@link ResourceTrip#fromElementId() fromElementId} attribute.
     * @param fromElementId The value for fromElementId 
     * @return {@code this} builder for use in a chained invocation
     */
    ToElementIdBuildStage fromElementId(String fromElementId);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
  public interface ToElementIdBuildStage {
    /**
     * Initializes the value for the {@link ResourceTrip#toElementId() toElementId} attribute.
     * @param toElementId The value for toElementId 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal toElementId(String toElementId);
  }

  @Generated(from = "AbstractOptimizationConfig.AbstractResourceTrip", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Initializes the optional value {@link ResourceTrip#rawJson() rawJson} to rawJson.
     * @param rawJson The value for rawJson
     * @return {@code this} builder for chained invocation
     */
    BuildFinal rawJson(JsonNode rawJson);

    /**
     * Initializes the optional value {@link ResourceTrip#rawJson() rawJson} to rawJson.
     * @param rawJson The value for rawJson
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal rawJson(Optional<? extends JsonNode> rawJson);

    /**
     * Builds a new {@link ResourceTrip ResourceTrip}.
     * @return An immutable instance of ResourceTrip
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    ResourceTrip build();
  }
}
