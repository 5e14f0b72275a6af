package com.valtavo.jopt.config.json.types;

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

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "AbstractJSONConfig.AbstractTextSolution", generator = "Immutables")
@Immutable
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TextSolution extends AbstractJSONConfig.AbstractTextSolution {
  private final String textSolution;

  private TextSolution(String textSolution) {
    this.textSolution = Objects.requireNonNull(textSolution, "textSolution");
  }

  private TextSolution(TextSolution original, String textSolution) {
    this.textSolution = textSolution;
  }

  /**
   * @return The value of the {@code textSolution} attribute
   */
  @JsonProperty("textSolution")
  @Override
  public final String textSolution() {
    return textSolution;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractJSONConfig.AbstractTextSolution#textSolution() textSolution} attribute.
   * An equals check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for textSolution
   * @return A modified copy of the {@code this} object
   */
  public final TextSolution withTextSolution(String value) {
    String newValue = Objects.requireNonNull(value, "textSolution");
    if (this.textSolution.equals(newValue)) return this;
    return new TextSolution(this, newValue);
  }

  /**
   * This instance is equal to all instances of {@code TextSolution} that have equal attribute values.
   * @return {@code true} if {@code this} is equal to {@code another} instance
   */
  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof TextSolution
        && equalTo(0, (TextSolution) another);
  }

  private boolean equalTo(int synthetic, TextSolution another) {
    return textSolution.equals(another.textSolution);
  }

  /**
   * Computes a hash code from attributes: {@code textSolution}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + textSolution.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code TextSolution} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("TextSolution")
        .omitNullValues()
        .add("textSolution", textSolution)
        .toString();
  }

  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static TextSolution fromJson(Json json) {
    Builder builder = (Builder) TextSolution.builder();
    if (json.textSolution != null) {
      builder.textSolution(json.textSolution);
    }
    return builder.build();
  }

  /**
   * Construct a new immutable {@code TextSolution} instance.
   * @param textSolution The value for the {@code textSolution} attribute
   * @return An immutable TextSolution instance
   */
  public static TextSolution of(String textSolution) {
	  return new TextSolution(textSolution);
  }
  
  /**
   * Creates an immutable copy of a {@link AbstractJSONConfig.AbstractTextSolution} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable TextSolution instance
   */
  static TextSolution copyOf(AbstractJSONConfig.AbstractTextSolution instance) {
    if (instance instanceof TextSolution) {
      return (TextSolution) instance;
    }
    return TextSolution.builder()
        .textSolution(instance.textSolution())
        .build();
  }

  /**
   * Creates a builder for {@link TextSolution TextSolution}.
   * <pre>
   * TextSolution.builder()
   *    .textSolution(String) // required {@link AbstractJSONConfig.AbstractTextSolution#textSolution() textSolution}
   *    .build();
   * </pre>
   * @return A new TextSolution builder
   */
  public static TextSolutionBuildStage builder() {
    return new Builder();
  }

  /**
   * A builder for {@link TextSolution TextSolution} instances.
   */
  @Generated(from = "AbstractJSONConfig.AbstractTextSolution", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements TextSolutionBuildStage, BuildFinal {
    private static final long INIT_BIT_TEXT_SOLUTION = 0x1L;
    private long initBits = 0x1L;

    private @Nullable String textSolution;

    private Builder() {
    }

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractTextSolution#textSolution() textSolution} attribute.
     * @param textSolution The value for textSolution 
     * @return {@code this} builder for use in a chained invocation
     */
    @Override
    @CanIgnoreReturnValue
    @JsonProperty("textSolution")
    public final Builder textSolution(String textSolution) {
      checkNotIsSet(textSolutionIsSet(), "textSolution");
      this.textSolution = Objects.requireNonNull(textSolution, "textSolution");
      initBits &= ~INIT_BIT_TEXT_SOLUTION;
      return this;
    }

    /**
     * Builds a new {@link TextSolution TextSolution}.
     * @return An immutable instance of TextSolution
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    @Override
    public final TextSolution build() {
      checkRequiredAttributes();
      return new TextSolution(null, this.textSolution);
    }

    private boolean textSolutionIsSet() {
      return (initBits & INIT_BIT_TEXT_SOLUTION) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of TextSolution is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!textSolutionIsSet()) attributes.add("textSolution");
      return "Cannot build TextSolution, some of required attributes are not set " + attributes;
    }
  }

  @Deprecated
  @JsonDeserialize
  @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractJSONConfig.AbstractTextSolution", generator = "Immutables")
  static final class Json extends AbstractJSONConfig.AbstractTextSolution {
    @Nullable String textSolution;
    @JsonProperty("textSolution")
    public final void setTextSolution(String textSolution) {
      this.textSolution = textSolution;
    }
    @Override
    public final String textSolution() { throw new UnsupportedOperationException(); }
  }

  /**
   * Exposes the mandatory {@link AbstractJSONConfig.AbstractTextSolution#textSolution() textSolution} attribute.
   * 
   * @see #textSolution()
   */
  @Generated(from = "AbstractJSONConfig.AbstractTextSolution", generator = "Immutables")
  public interface TextSolutionBuildStage {

    /**
     * Initializes the value for the {@link AbstractJSONConfig.AbstractTextSolution#textSolution() textSolution} attribute.
     * @param textSolution The value for textSolution 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal textSolution(String textSolution);
  }

  /**
   * Finalizes creation of the {@link TextSolution TextSolution} instance.
   * 
   * @see #build()
   */
  @Generated(from = "AbstractJSONConfig.AbstractTextSolution", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Builds a new {@link TextSolution TextSolution}.
     * @return An immutable instance of TextSolution
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    TextSolution build();
  }
}
