package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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

@Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
@ParametersAreNonnullByDefault
@CheckReturnValue
@Immutable
public final class ConnectedConstraint
    extends AbstractOptimizationConfig.AbstractConnectedConstraint {
  private final Constraint constraintOne;
  private final Constraint constraintTwo;
  private final com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType;
  private final String typeName;

  private ConnectedConstraint(
      Constraint constraintOne,
      Constraint constraintTwo,
      com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType) {
    this.constraintOne = Objects.requireNonNull(constraintOne, "constraintOne");
    this.constraintTwo = Objects.requireNonNull(constraintTwo, "constraintTwo");
    this.connectionType = Objects.requireNonNull(connectionType, "connectionType");
    this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
  }

  private ConnectedConstraint(ConnectedConstraint.Builder builder) {
    this.constraintOne = builder.constraintOne;
    this.constraintTwo = builder.constraintTwo;
    this.connectionType = builder.connectionType;
    if (builder.typeNameIsSet()) {
      this.typeName = builder.typeName;
    } else {
      this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
    }
  }

  private ConnectedConstraint(
      Constraint constraintOne,
      Constraint constraintTwo,
      com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType,
      String typeName) {
    this.constraintOne = constraintOne;
    this.constraintTwo = constraintTwo;
    this.connectionType = connectionType;
    this.typeName = typeName;
  }

  /**
   * @return The value of the {@code constraintOne} attribute
   */
  @JsonProperty("constraintOne")
  @Override
  public final Constraint constraintOne() {
    return constraintOne;
  }

  /**
   * @return The value of the {@code constraintTwo} attribute
   */
  @JsonProperty("constraintTwo")
  @Override
  public final Constraint constraintTwo() {
    return constraintTwo;
  }

  /**
   * @return The value of the {@code connectionType} attribute
   */
  @JsonProperty("connectionType")
  @Override
  public final com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType() {
    return connectionType;
  }

  /**
   * @return The value of the {@code typeName} attribute
   */
  @JsonProperty("typeName")
  @Override
  public final String typeName() {
    return typeName;
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintOne() constraintOne} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for constraintOne
   * @return A modified copy of the {@code this} object
   */
  public final ConnectedConstraint withConstraintOne(Constraint value) {
    if (this.constraintOne == value) return this;
    Constraint newValue = Objects.requireNonNull(value, "constraintOne");
    return new ConnectedConstraint(newValue, this.constraintTwo, this.connectionType, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintTwo() constraintTwo} attribute.
   * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for constraintTwo
   * @return A modified copy of the {@code this} object
   */
  public final ConnectedConstraint withConstraintTwo(Constraint value) {
    if (this.constraintTwo == value) return this;
    Constraint newValue = Objects.requireNonNull(value, "constraintTwo");
    return new ConnectedConstraint(this.constraintOne, newValue, this.connectionType, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#connectionType() connectionType} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for connectionType
   * @return A modified copy of the {@code this} object
   */
  public final ConnectedConstraint withConnectionType(com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType value) {
    com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType newValue = Objects.requireNonNull(value, "connectionType");
    if (this.connectionType == newValue) return this;
    return new ConnectedConstraint(this.constraintOne, this.constraintTwo, newValue, this.typeName);
  }

  /**
   * Copy the current immutable object by setting a value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#typeName() typeName} attribute.
   * A value equality check is used to prevent copying of the same value by returning {@code this}.
   * @param value A new value for typeName
   * @return A modified copy of the {@code this} object
   */
  public final ConnectedConstraint withTypeName(String value) {
    String newValue = Objects.requireNonNull(value, "typeName");
    if (this.typeName.equals(newValue)) return this;
    return new ConnectedConstraint(this.constraintOne, this.constraintTwo, this.connectionType, newValue);
  }

  @Override
  public final boolean equals(@Nullable Object another) {
    if (this == another) return true;
    return another instanceof ConnectedConstraint
        && equalTo(0, (ConnectedConstraint) another);
  }

  private boolean equalTo(int synthetic, ConnectedConstraint another) {
    return constraintOne.equals(another.constraintOne)
        && constraintTwo.equals(another.constraintTwo)
        && connectionType.equals(another.connectionType)
        && typeName.equals(another.typeName);
  }

  /**
   * Computes a hash code from attributes: {@code constraintOne}, {@code constraintTwo}, {@code connectionType}, {@code typeName}.
   * @return hashCode value
   */
  @Override
  public final int hashCode() {
    int h = 5381;
    h += (h << 5) + constraintOne.hashCode();
    h += (h << 5) + constraintTwo.hashCode();
    h += (h << 5) + connectionType.hashCode();
    h += (h << 5) + typeName.hashCode();
    return h;
  }

  /**
   * Prints the immutable value {@code ConnectedConstraint} with attribute values.
   * @return A string representation of the value
   */
  @Override
  public final String toString() {
    return MoreObjects.toStringHelper("ConnectedConstraint")
        .omitNullValues()
        .add("constraintOne", constraintOne)
        .add("constraintTwo", constraintTwo)
        .add("connectionType", connectionType)
        .add("typeName", typeName)
        .toString();
  }

  /**
   * Construct a new immutable {@code ConnectedConstraint} instance.
   *
   * @param constraintOne The value for the {@code constraintOne} attribute
   * @param constraintTwo The value for the {@code constraintTwo} attribute
   * @param connectionType The value for the {@code connectionType} attribute
   * @return An immutable ConnectedConstraint instance
   */
  public static ConnectedConstraint of(
      Constraint constraintOne,
      Constraint constraintTwo,
      com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType) {
    return new ConnectedConstraint(constraintOne, constraintTwo, connectionType);
  }

  /**
   * Creates an immutable copy of a {@link AbstractOptimizationConfig.AbstractConnectedConstraint} value.
   * Uses accessors to get values to initialize the new immutable instance.
   * If an instance is already immutable, it is returned as is.
   * @param instance The instance to copy
   * @return A copied immutable ConnectedConstraint instance
   */
  static ConnectedConstraint copyOf(AbstractOptimizationConfig.AbstractConnectedConstraint instance) {
    if (instance instanceof ConnectedConstraint) {
      return (ConnectedConstraint) instance;
    }
    return ConnectedConstraint.builder()
        .constraintOne(instance.constraintOne())
        .constraintTwo(instance.constraintTwo())
        .connectionType(instance.connectionType())
        .typeName(instance.typeName())
        .build();
  }

  /**
   * Creates a builder for {@link ConnectedConstraint ConnectedConstraint}.
   * <pre>
   * ConnectedConstraint.builder()
   *    .constraintOne(com.valtavo.jopt.config.types.Constraint) // required {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintOne() constraintOne}
   *    .constraintTwo(com.valtavo.jopt.config.types.Constraint) // required {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintTwo() constraintTwo}
   *    .connectionType(com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType) // required {@link AbstractOptimizationConfig.AbstractConnectedConstraint#connectionType() connectionType}
   *    .typeName(String) // optional {@link AbstractOptimizationConfig.AbstractConnectedConstraint#typeName() typeName}
   *    .build();
   * </pre>
   * @return A new ConnectedConstraint builder
   */
  public static ConstraintOneBuildStage builder() {
    return new Builder();
  }

  /**
   * Builds instances of type {@link ConnectedConstraint ConnectedConstraint}.
   * Initialize attributes and then invoke the {@link #build()} method to create an
   * immutable instance.
   * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
   * but instead used immediately to create instances.</em>
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
  @NotThreadSafe
  public static final class Builder implements ConstraintOneBuildStage, ConstraintTwoBuildStage, ConnectionTypeBuildStage, BuildFinal {
    private static final long INIT_BIT_CONSTRAINT_ONE = 0x1L;
    private static final long INIT_BIT_CONSTRAINT_TWO = 0x2L;
    private static final long INIT_BIT_CONNECTION_TYPE = 0x4L;
    private static final long OPT_BIT_TYPE_NAME = 0x1L;
    private long initBits = 0x7L;
    private long optBits;

    private @Nullable Constraint constraintOne;
    private @Nullable Constraint constraintTwo;
    private @Nullable com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType;
    private @Nullable String typeName;

    private Builder() {
    }

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintOne() constraintOne} attribute.
     * @param constraintOne The value for constraintOne 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("constraintOne")
    @CanIgnoreReturnValue 
    public final Builder constraintOne(Constraint constraintOne) {
      checkNotIsSet(constraintOneIsSet(), "constraintOne");
      this.constraintOne = Objects.requireNonNull(constraintOne, "constraintOne");
      initBits &= ~INIT_BIT_CONSTRAINT_ONE;
      return this;
    }

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintTwo() constraintTwo} attribute.
     * @param constraintTwo The value for constraintTwo 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("constraintTwo")
    @CanIgnoreReturnValue 
    public final Builder constraintTwo(Constraint constraintTwo) {
      checkNotIsSet(constraintTwoIsSet(), "constraintTwo");
      this.constraintTwo = Objects.requireNonNull(constraintTwo, "constraintTwo");
      initBits &= ~INIT_BIT_CONSTRAINT_TWO;
      return this;
    }

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#connectionType() connectionType} attribute.
     * @param connectionType The value for connectionType 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("connectionType")
    @CanIgnoreReturnValue 
    public final Builder connectionType(com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType) {
      checkNotIsSet(connectionTypeIsSet(), "connectionType");
      this.connectionType = Objects.requireNonNull(connectionType, "connectionType");
      initBits &= ~INIT_BIT_CONNECTION_TYPE;
      return this;
    }

    /**
     * Initializes the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#typeName() typeName} attribute.
     * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link AbstractOptimizationConfig.AbstractConnectedConstraint#typeName() typeName}.</em>
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    @JsonProperty("typeName")
    @CanIgnoreReturnValue 
    public final Builder typeName(String typeName) {
      checkNotIsSet(typeNameIsSet(), "typeName");
      this.typeName = Objects.requireNonNull(typeName, "typeName");
      optBits |= OPT_BIT_TYPE_NAME;
      return this;
    }

    /**
     * Builds a new {@link ConnectedConstraint ConnectedConstraint}.
     * @return An immutable instance of ConnectedConstraint
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    public final ConnectedConstraint build() {
      checkRequiredAttributes();
      return new ConnectedConstraint(this);
    }

    private boolean typeNameIsSet() {
      return (optBits & OPT_BIT_TYPE_NAME) != 0;
    }

    private boolean constraintOneIsSet() {
      return (initBits & INIT_BIT_CONSTRAINT_ONE) == 0;
    }

    private boolean constraintTwoIsSet() {
      return (initBits & INIT_BIT_CONSTRAINT_TWO) == 0;
    }

    private boolean connectionTypeIsSet() {
      return (initBits & INIT_BIT_CONNECTION_TYPE) == 0;
    }

    private static void checkNotIsSet(boolean isSet, String name) {
      if (isSet) throw new IllegalStateException("Builder of ConnectedConstraint is strict, attribute is already set: ".concat(name));
    }

    private void checkRequiredAttributes() {
      if (initBits != 0) {
        throw new IllegalStateException(formatRequiredAttributesMessage());
      }
    }

    private String formatRequiredAttributesMessage() {
      List<String> attributes = new ArrayList<>();
      if (!constraintOneIsSet()) attributes.add("constraintOne");
      if (!constraintTwoIsSet()) attributes.add("constraintTwo");
      if (!connectionTypeIsSet()) attributes.add("connectionType");
      return "Cannot build ConnectedConstraint, some of required attributes are not set " + attributes;
    }
  }

  /**
   * Collect features for building in a particular order.
   * An auxiliary builder interface used to construct {@link ConnectedConstraint ConnectedConstraint}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
  public interface ConstraintOneBuildStage {

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintOne() constraintOne} attribute.
     * @param constraintOne The value for constraintOne 
     * @return {@code this} builder for use in a chained invocation
     */
    ConstraintTwoBuildStage constraintOne(Constraint constraintOne);
  }

  /**
   * Collect features for building in a particular order.
   * An auxiliary builder interface used to construct {@link ConnectedConstraint ConnectedConstraint}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
  public interface ConstraintTwoBuildStage {

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#constraintTwo() constraintTwo} attribute.
     * @param constraintTwo The value for constraintTwo 
     * @return {@code this} builder for use in a chained invocation
     */
    ConnectionTypeBuildStage constraintTwo(Constraint constraintTwo);
  }

  /**
   * Collect features for building in a particular order.
   * An auxiliary builder interface used to construct {@link ConnectedConstraint ConnectedConstraint}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
  public interface ConnectionTypeBuildStage {

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#connectionType() connectionType} attribute.
     * @param connectionType The value for connectionType 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal connectionType(com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType);
  }

  /**
   * Collect features for building in a particular order.
   * An auxiliary builder interface used to construct {@link ConnectedConstraint ConnectedConstraint}.
   */
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
  public interface BuildFinal {

    /**
     * Set the value for the {@link AbstractOptimizationConfig.AbstractConnectedConstraint#typeName() typeName} attribute, which normally has defaults.
     * @param typeName The value for typeName 
     * @return {@code this} builder for use in a chained invocation
     */
    BuildFinal typeName(String typeName);

    /**
     * Builds a new {@link ConnectedConstraint ConnectedConstraint}.
     * @return An immutable instance of ConnectedConstraint
     * @throws java.lang.IllegalStateException if any required attributes are missing
     */
    ConnectedConstraint build();
  }

  /**
   * Used by Jackson only.
   */
  @Deprecated
  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  static ConnectedConstraint fromJson(Json json) {
    ConnectedConstraint.Builder builder = (ConnectedConstraint.Builder) ConnectedConstraint.builder();
    if (json.constraintOne != null) {
      builder.constraintOne(json.constraintOne);
    }
    if (json.constraintTwo != null) {
      builder.constraintTwo(json.constraintTwo);
    }
    if (json.connectionType != null) {
      builder.connectionType(json.connectionType);
    }
    if (json.typeNameIsSet) {
      builder.typeName(json.typeName);
    }
    return builder.build();
  }


  /**
   * Used by Jackson only.
   */
  @Deprecated
  @JsonDeserialize
  @JsonTypeInfo(use=JsonTypeInfo.Id.NONE)
  @JsonAutoDetect(fieldVisibility=JsonAutoDetect.Visibility.NONE)
  @Generated(from = "AbstractOptimizationConfig.AbstractConnectedConstraint", generator = "Immutables")
  static final class Json extends AbstractOptimizationConfig.AbstractConnectedConstraint {
    @Nullable Constraint constraintOne;
    @Nullable Constraint constraintTwo;
    @Nullable com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType;
    @Nullable String typeName;
    boolean typeNameIsSet;
    @Override
    public final Constraint constraintOne() { throw new UnsupportedOperationException(); }
    @JsonProperty("constraintOne")
    public final void setConstraintOne(Constraint constraintOne) {
      this.constraintOne = constraintOne;
    }
    @Override
    public final Constraint constraintTwo() { throw new UnsupportedOperationException(); }
    @JsonProperty("constraintTwo")
    public final void setConstraintTwo(Constraint constraintTwo) {
      this.constraintTwo = constraintTwo;
    }
    @Override
    public final com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType() { throw new UnsupportedOperationException(); }
    @JsonProperty("connectionType")
    public final void setConnectionType(com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType connectionType) {
      this.connectionType = connectionType;
    }
    @Override
    public final String typeName() { throw new UnsupportedOperationException(); }
    @JsonProperty("typeName")
    public final void setTypeName(String typeName) {
      this.typeName = typeName;
      this.typeNameIsSet = true;
    }
  }

}
