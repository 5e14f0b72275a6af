package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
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

/**
 * Immutable implementation of {@link AbstractOptimizationConfig.AbstractEdgeElementConnection}: a connection
 * with a required distance and optional time, from/to positions and connection by time.
 */
@Generated(from = "AbstractOptimizationConfig.AbstractEdgeElementConnection", generator = "Immutables")
@Immutable
@ParametersAreNonnullByDefault
@CheckReturnValue
public final class EdgeElementConnection extends AbstractOptimizationConfig.AbstractEdgeElementConnection
    
{

    private final javax.measure.Quantity<javax.measure.quantity.Length> distance;
    private final @Nullable java.time.Duration time;
    private final @Nullable Position fromPosition;
    private final @Nullable Position toPosition;
    private final @Nullable ConnectionByTime connectionByTime;
    private final String typeName;

    private EdgeElementConnection(
        javax.measure.Quantity<javax.measure.quantity.Length> distance,
        Optional<? extends java.time.Duration> time,
        Optional<? extends Position> fromPosition,
        Optional<? extends Position> toPosition,
        Optional<? extends ConnectionByTime> connectionByTime)
    {
        this.distance = Objects.requireNonNull(distance, "distance");
        this.time = time.orElse(null);
        this.fromPosition = fromPosition.orElse(null);
        this.toPosition = toPosition.orElse(null);
        this.connectionByTime = connectionByTime.orElse(null);
        this.typeName = Objects.requireNonNull(super.typeName(), "typeName");
    }

    private EdgeElementConnection(EdgeElementConnection.Builder builder)
    {
        this.distance = builder.distance;
        this.time = builder.time;
        this.fromPosition = builder.fromPosition;
        this.toPosition = builder.toPosition;
        this.connectionByTime = builder.connectionByTime;
        this.typeName = builder.typeNameIsSet() ? builder.typeName : Objects.requireNonNull(super.typeName(), "typeName");
    }

    private EdgeElementConnection(
        javax.measure.Quantity<javax.measure.quantity.Length> distance,
        @Nullable java.time.Duration time,
        @Nullable Position fromPosition,
        @Nullable Position toPosition,
        @Nullable ConnectionByTime connectionByTime,
        String typeName)
    {
        this.distance = distance;
        this.time = time;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.connectionByTime = connectionByTime;
        this.typeName = typeName;
    }

    /**
     * Distance of the connection
     */
    @Override
    @JsonProperty("distance")
    public final javax.measure.Quantity<javax.measure.quantity.Length> distance()
    {
        return this.distance;
    }

    /**
     * Time of edge element connection
     */
    @Override
    @JsonProperty("time")
    @JsonFormat(shape = JsonFormat.Shape.STRING)
    public final Optional<java.time.Duration> time()
    {
        return Optional.ofNullable(this.time);
    }

    /**
     * Position of from point of connection
     */
    @Override
    @JsonProperty("fromPosition")
    public final Optional<Position> fromPosition()
    {
        return Optional.ofNullable(this.fromPosition);
    }

    /**
     * Position of to point of connection
     */
    @Override
    @JsonProperty("toPosition")
    public final Optional<Position> toPosition()
    {
        return Optional.ofNullable(this.toPosition);
    }

    /**
     * Connection by time interest corresponding to the edge element
     */
    @Override
    @JsonProperty("connectionByTime")
    public final Optional<ConnectionByTime> connectionByTime()
    {
        return Optional.ofNullable(this.connectionByTime);
    }

    /**
     * Name of the connection type
     */
    @Override
    @JsonProperty("typeName")
    public final String typeName()
    {
        return this.typeName;
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractEdgeElementConnection#distance() distance} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for distance
     * @return A modified copy of the {@code this} object
     */
    public final EdgeElementConnection withDistance(javax.measure.Quantity<javax.measure.quantity.Length> value)
    {
        if (this.distance == value) return this;
        javax.measure.Quantity<javax.measure.quantity.Length> newValue = Objects.requireNonNull(value, "distance");
        return new EdgeElementConnection(newValue, this.time, this.fromPosition, this.toPosition, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link AbstractEdgeElementConnection#time() time} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for time
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withTime(java.time.Duration optional)
    {
        java.time.Duration value = Objects.requireNonNull(optional, "time");
        if (this.time == value) return this;
        return new EdgeElementConnection(this.distance, value, this.fromPosition, this.toPosition, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractEdgeElementConnection#time() time} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for time
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withTime(Optional<? extends java.time.Duration> optional)
    {
        java.time.Duration value = optional.orElse(null);
        if (this.time == value) return this;
        return new EdgeElementConnection(this.distance, value, this.fromPosition, this.toPosition, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link AbstractEdgeElementConnection#fromPosition() fromPosition} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for fromPosition
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withFromPosition(Position optional)
    {
        Position value = Objects.requireNonNull(optional, "fromPosition");
        if (this.fromPosition == value) return this;
        return new EdgeElementConnection(this.distance, this.time, value, this.toPosition, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractEdgeElementConnection#fromPosition() fromPosition} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for fromPosition
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withFromPosition(Optional<? extends Position> optional)
    {
        Position value = optional.orElse(null);
        if (this.fromPosition == value) return this;
        return new EdgeElementConnection(this.distance, this.time, value, this.toPosition, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link AbstractEdgeElementConnection#toPosition() toPosition} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for toPosition
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withToPosition(Position optional)
    {
        Position value = Objects.requireNonNull(optional, "toPosition");
        if (this.toPosition == value) return this;
        return new EdgeElementConnection(this.distance, this.time, this.fromPosition, value, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractEdgeElementConnection#toPosition() toPosition} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for toPosition
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withToPosition(Optional<? extends Position> optional)
    {
        Position value = optional.orElse(null);
        if (this.toPosition == value) return this;
        return new EdgeElementConnection(this.distance, this.time, this.fromPosition, value, this.connectionByTime, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a present value for the optional {@link AbstractEdgeElementConnection#connectionByTime() connectionByTime} attribute.
     * A shallow reference equality check is used to prevent copying of the same value by returning {@code this}.
     * @param optional A value for connectionByTime
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withConnectionByTime(ConnectionByTime optional)
    {
        ConnectionByTime value = Objects.requireNonNull(optional, "connectionByTime");
        if (this.connectionByTime == value) return this;
        return new EdgeElementConnection(this.distance, this.time, this.fromPosition, this.toPosition, value, this.typeName);
    }

    /**
     * Copy the current immutable object by setting an optional value for the {@link AbstractEdgeElementConnection#connectionByTime() connectionByTime} attribute.
     * A shallow reference equality check is used on unboxed optional value to prevent copying of the same value by returning {@code this}.
     * @param optional A value for connectionByTime
     * @return A modified copy of {@code this} object
     */
    public final EdgeElementConnection withConnectionByTime(Optional<? extends ConnectionByTime> optional)
    {
        ConnectionByTime value = optional.orElse(null);
        if (this.connectionByTime == value) return this;
        return new EdgeElementConnection(this.distance, this.time, this.fromPosition, this.toPosition, value, this.typeName);
    }

    /**
     * Copy the current immutable object by setting a value for the {@link AbstractEdgeElementConnection#typeName() typeName} attribute.
     * A value equality check is used to prevent copying of the same value by returning {@code this}.
     * @param value A new value for typeName
     * @return A modified copy of the {@code this} object
     */
    public final EdgeElementConnection withTypeName(String value)
    {
        String newValue = Objects.requireNonNull(value, "typeName");
        if (this.typeName.equals(newValue)) return this;
        return new EdgeElementConnection(this.distance, this.time, this.fromPosition, this.toPosition, this.connectionByTime, newValue);
    }

    /**
     * This instance is equal to all instances of {@code EdgeElementConnection} that have equal attribute values.
     * @return {@code true} if {@code this} is equal to {@code another} instance
     */
    @Override
    public final boolean equals(@Nullable Object another)
    {
        if (this == another) return true;
        return another instanceof EdgeElementConnection
            && equalTo(0, (EdgeElementConnection) another);
    }

    private boolean equalTo(int synthetic, EdgeElementConnection another)
    {
        return distance.equals(another.distance)
            && Objects.equals(time, another.time)
            && Objects.equals(fromPosition, another.fromPosition)
            && Objects.equals(toPosition, another.toPosition)
            && Objects.equals(connectionByTime, another.connectionByTime)
            && typeName.equals(another.typeName);
    }

    /**
     * Computes a hash code from attributes: {@code distance}, {@code time}, {@code fromPosition}, {@code toPosition}, {@code connectionByTime}, {@code typeName}.
     * @return hashCode value
     */
    @Override
    public final int hashCode()
    {
        int h = 5381;
        h += (h << 5) + distance.hashCode();
        h += (h << 5) + Objects.hashCode(time);
        h += (h << 5) + Objects.hashCode(fromPosition);
        h += (h << 5) + Objects.hashCode(toPosition);
        h += (h << 5) + Objects.hashCode(connectionByTime);
        h += (h << 5) + typeName.hashCode();
        return h;
    }

    /**
     * Prints the immutable value {@code EdgeElementConnection} with attribute values.
     * @return A string representation of the value
     */
    @Override
    public final String toString()
    {
        return MoreObjects.toStringHelper("EdgeElementConnection")
            .omitNullValues()
            .add("distance", this.distance)
            .add("time", this.time)
            .add("fromPosition", this.fromPosition)
            .add("toPosition", this.toPosition)
            .add("connectionByTime", this.connectionByTime)
            .add("typeName", this.typeName)
            .toString();
    }

    @Deprecated
    @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
    static EdgeElementConnection fromJson(Json json)
    {
        EdgeElementConnection.Builder builder = (EdgeElementConnection.Builder) EdgeElementConnection.builder();
        if (json.distance != null)
        {
            builder.distance(json.distance);
        }
        if (json.timeIsSet)
        {
            builder.time(json.time);
        }
        if (json.fromPositionIsSet)
        {
            builder.fromPosition(json.fromPosition);
        }
        if (json.toPositionIsSet)
        {
            builder.toPosition(json.toPosition);
        }
        if (json.connectionByTimeIsSet)
        {
            builder.connectionByTime(json.connectionByTime);
        }
        if (json.typeNameIsSet)
        {
            builder.typeName(json.typeName);
        }
        return builder.build();
    }

    /**
     * Construct a new immutable {@code EdgeElementConnection} instance.
       * @param distance The value for the {@code distance} attribute
       * @param time The value for the {@code time} attribute
       * @param fromPosition The value for the {@code fromPosition} attribute
       * @param toPosition The value for the {@code toPosition} attribute
       * @param connectionByTime The value for the {@code connectionByTime} attribute
     * @return An immutable EdgeElementConnection instance
     */
    public static EdgeElementConnection of(javax.measure.Quantity<javax.measure.quantity.Length> distance, Optional<? extends java.time.Duration> time, Optional<? extends Position> fromPosition, Optional<? extends Position> toPosition, Optional<? extends ConnectionByTime> connectionByTime)
    {
        return new EdgeElementConnection(distance, time, fromPosition, toPosition, connectionByTime);
    }

    /**
     * Creates an immutable copy of a {@link AbstractEdgeElementConnection} value.
     * Uses accessors to get values to initialize the new immutable instance.
     * If an instance is already immutable, it is returned as is.
     * @param instance The instance to copy
     * @return A copied immutable EdgeElementConnection instance
     */
    static EdgeElementConnection copyOf(AbstractOptimizationConfig.AbstractEdgeElementConnection instance)
    {
        if (instance instanceof EdgeElementConnection)
        {
            return (EdgeElementConnection) instance;
        }
        return EdgeElementConnection.builder()
            .distance(instance.distance())
            .time(instance.time())
            .fromPosition(instance.fromPosition())
            .toPosition(instance.toPosition())
            .connectionByTime(instance.connectionByTime())
            .typeName(instance.typeName())
            .build();
    }

    /**
     * Creates a builder for {@link EdgeElementConnection EdgeElementConnection}.
     * <pre>
     * EdgeElementConnection.builder()
     *    .distance(javax.measure.Quantity&lt;javax.measure.quantity.Length&gt;) // required {@link AbstractEdgeElementConnection#distance() distance}
     *    .time(java.time.Duration) // optional {@link AbstractEdgeElementConnection#time() time}
     *    .fromPosition(Position) // optional {@link AbstractEdgeElementConnection#fromPosition() fromPosition}
     *    .toPosition(Position) // optional {@link AbstractEdgeElementConnection#toPosition() toPosition}
     *    .connectionByTime(ConnectionByTime) // optional {@link AbstractEdgeElementConnection#connectionByTime() connectionByTime}
     *    .typeName(String) // {@link AbstractEdgeElementConnection#typeName() typeName}; optional - defaults to the abstract type's value
     *    .build();
     * </pre>
     * @return A new EdgeElementConnection builder
     */
    public static EdgeElementConnection.DistanceBuildStage builder()
    {
        return new Builder();
    }

    /**
     * A builder for {@link EdgeElementConnection EdgeElementConnection} instances.
     * Initialize attributes and then invoke the {@link #build()} method to create an
     * immutable instance.
     * <p><em>{@code Builder} is not thread-safe and generally should not be stored in a field or collection,
     * but instead used immediately to create instances.</em>
     */
    @Generated(from = "AbstractOptimizationConfig.AbstractEdgeElementConnection", generator = "Immutables")
    @NotThreadSafe
    public static final class Builder implements EdgeElementConnection.DistanceBuildStage, EdgeElementConnection.BuildFinal
        
    {
        private static final long INIT_BIT_DISTANCE = 0x1L;
        private long initBits = 0x1L;
        private static final long OPT_BIT_TIME = 0x1L;
        private static final long OPT_BIT_FROM_POSITION = 0x2L;
        private static final long OPT_BIT_TO_POSITION = 0x4L;
        private static final long OPT_BIT_CONNECTION_BY_TIME = 0x8L;
        private static final long OPT_BIT_TYPE_NAME = 0x10L;
        private long optBits;

        private @Nullable javax.measure.Quantity<javax.measure.quantity.Length> distance;
        private @Nullable java.time.Duration time;
        private @Nullable Position fromPosition;
        private @Nullable Position toPosition;
        private @Nullable ConnectionByTime connectionByTime;
        private @Nullable String typeName;

        private Builder()
        {
        }

        /**
         * Initializes the value for the {@link EdgeElementConnection#distance() distance} attribute.
         * @param distance The value for distance 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("distance")
        @CanIgnoreReturnValue 
        public final Builder distance(javax.measure.Quantity<javax.measure.quantity.Length> distance)
        {
            checkNotIsSet(distanceIsSet(), "distance");
            this.distance = Objects.requireNonNull(distance, "distance");
            initBits &= ~INIT_BIT_DISTANCE;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#time() time} to time.
         * @param time The value for time
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final Builder time(java.time.Duration time)
        {
            checkNotIsSet(timeIsSet(), "time");
            this.time = Objects.requireNonNull(time, "time");
            optBits |= OPT_BIT_TIME;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#time() time} to time.
         * @param time The value for time
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("time")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        @CanIgnoreReturnValue 
        public final Builder time(Optional<? extends java.time.Duration> time)
        {
            checkNotIsSet(timeIsSet(), "time");
            this.time = time.orElse(null);
            optBits |= OPT_BIT_TIME;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#fromPosition() fromPosition} to fromPosition.
         * @param fromPosition The value for fromPosition
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final Builder fromPosition(Position fromPosition)
        {
            checkNotIsSet(fromPositionIsSet(), "fromPosition");
            this.fromPosition = Objects.requireNonNull(fromPosition, "fromPosition");
            optBits |= OPT_BIT_FROM_POSITION;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#fromPosition() fromPosition} to fromPosition.
         * @param fromPosition The value for fromPosition
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("fromPosition")
        @CanIgnoreReturnValue 
        public final Builder fromPosition(Optional<? extends Position> fromPosition)
        {
            checkNotIsSet(fromPositionIsSet(), "fromPosition");
            this.fromPosition = fromPosition.orElse(null);
            optBits |= OPT_BIT_FROM_POSITION;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#toPosition() toPosition} to toPosition.
         * @param toPosition The value for toPosition
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final Builder toPosition(Position toPosition)
        {
            checkNotIsSet(toPositionIsSet(), "toPosition");
            this.toPosition = Objects.requireNonNull(toPosition, "toPosition");
            optBits |= OPT_BIT_TO_POSITION;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#toPosition() toPosition} to toPosition.
         * @param toPosition The value for toPosition
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("toPosition")
        @CanIgnoreReturnValue 
        public final Builder toPosition(Optional<? extends Position> toPosition)
        {
            checkNotIsSet(toPositionIsSet(), "toPosition");
            this.toPosition = toPosition.orElse(null);
            optBits |= OPT_BIT_TO_POSITION;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#connectionByTime() connectionByTime} to connectionByTime.
         * @param connectionByTime The value for connectionByTime
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @CanIgnoreReturnValue 
        public final Builder connectionByTime(ConnectionByTime connectionByTime)
        {
            checkNotIsSet(connectionByTimeIsSet(), "connectionByTime");
            this.connectionByTime = Objects.requireNonNull(connectionByTime, "connectionByTime");
            optBits |= OPT_BIT_CONNECTION_BY_TIME;
            return this;
        }

        /**
         * Initializes the optional value {@link EdgeElementConnection#connectionByTime() connectionByTime} to connectionByTime.
         * @param connectionByTime The value for connectionByTime
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("connectionByTime")
        @CanIgnoreReturnValue 
        public final Builder connectionByTime(Optional<? extends ConnectionByTime> connectionByTime)
        {
            checkNotIsSet(connectionByTimeIsSet(), "connectionByTime");
            this.connectionByTime = connectionByTime.orElse(null);
            optBits |= OPT_BIT_CONNECTION_BY_TIME;
            return this;
        }

        /**
         * Initializes the value for the {@link EdgeElementConnection#typeName() typeName} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link EdgeElementConnection#typeName() typeName}.</em>
         * @param typeName The value for typeName 
         * @return {@code this} builder for use in a chained invocation
         */
        @Override
        @JsonProperty("typeName")
        @CanIgnoreReturnValue 
        public final Builder typeName(String typeName)
        {
            checkNotIsSet(typeNameIsSet(), "typeName");
            this.typeName = Objects.requireNonNull(typeName, "typeName");
            optBits |= OPT_BIT_TYPE_NAME;
            return this;
        }

        /**
         * Builds a new {@link EdgeElementConnection EdgeElementConnection}.
         * @return An immutable instance of EdgeElementConnection
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        @Override
        public final EdgeElementConnection build()
        {
            checkRequiredAttributes();
            return new EdgeElementConnection(this);
        }

        private boolean timeIsSet()
        {
            return (optBits & OPT_BIT_TIME) != 0;
        }

        private boolean fromPositionIsSet()
        {
            return (optBits & OPT_BIT_FROM_POSITION) != 0;
        }

        private boolean toPositionIsSet()
        {
            return (optBits & OPT_BIT_TO_POSITION) != 0;
        }

        private boolean connectionByTimeIsSet()
        {
            return (optBits & OPT_BIT_CONNECTION_BY_TIME) != 0;
        }

        private boolean typeNameIsSet()
        {
            return (optBits & OPT_BIT_TYPE_NAME) != 0;
        }

        private boolean distanceIsSet()
        {
            return (initBits & INIT_BIT_DISTANCE) == 0;
        }

        private static void checkNotIsSet(boolean isSet, String name)
        {
            if (isSet) throw new IllegalStateException("Builder of EdgeElementConnection is strict, attribute is already set: ".concat(name));
        }

        private void checkRequiredAttributes()
        {
            if (initBits != 0) {
                throw new IllegalStateException(formatRequiredAttributesMessage());
            }
        }

        private String formatRequiredAttributesMessage()
        {
            List<String> attributes = new ArrayList<>();
            if (!distanceIsSet()) attributes.add("distance");
            return "Cannot build EdgeElementConnection, some of required attributes are not set " + attributes;
        }
    }

    /** Builder stage with initialized attributes and mandatory attributes. */
    @Generated(from = "AbstractOptimizationConfig.AbstractEdgeElementConnection", generator = "Immutables")
    public interface DistanceBuildStage
    {
        /**
         * Initializes the value for the {@link EdgeElementConnection#distance() distance} attribute.
         * @param distance The value for distance 
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal distance(javax.measure.Quantity<javax.measure.quantity.Length> distance);

    }

    /** Builder stage with all attributes. Ready to build final instance. */
    @Generated(from = "AbstractOptimizationConfig.AbstractEdgeElementConnection", generator = "Immutables")
    public interface BuildFinal
    {
        /**
         * Initializes the optional value {@link EdgeElementConnection#time() time} to time.
         * @param time The value for time
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal time(java.time.Duration time);

        /**
         * Initializes the optional value {@link EdgeElementConnection#time() time} to time.
         * @param time The value for time
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal time(Optional<? extends java.time.Duration> time);

        /**
         * Initializes the optional value {@link EdgeElementConnection#fromPosition() fromPosition} to fromPosition.
         * @param fromPosition The value for fromPosition
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal fromPosition(Position fromPosition);

        /**
         * Initializes the optional value {@link EdgeElementConnection#fromPosition() fromPosition} to fromPosition.
         * @param fromPosition The value for fromPosition
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal fromPosition(Optional<? extends Position> fromPosition);

        /**
         * Initializes the optional value {@link EdgeElementConnection#toPosition() toPosition} to toPosition.
         * @param toPosition The value for toPosition
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal toPosition(Position toPosition);

        /**
         * Initializes the optional value {@link EdgeElementConnection#toPosition() toPosition} to toPosition.
         * @param toPosition The value for toPosition
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal toPosition(Optional<? extends Position> toPosition);

        /**
         * Initializes the optional value {@link EdgeElementConnection#connectionByTime() connectionByTime} to connectionByTime.
         * @param connectionByTime The value for connectionByTime
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal connectionByTime(ConnectionByTime connectionByTime);

        /**
         * Initializes the optional value {@link EdgeElementConnection#connectionByTime() connectionByTime} to connectionByTime.
         * @param connectionByTime The value for connectionByTime
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal connectionByTime(Optional<? extends ConnectionByTime> connectionByTime);

        /**
         * Initializes the value for the {@link EdgeElementConnection#typeName() typeName} attribute.
         * <p><em>If not set, this attribute will have a default value as returned by the initializer of {@link EdgeElementConnection#typeName() typeName}.</em>
         * @param typeName The value for typeName 
         * @return {@code this} builder for use in a chained invocation
         */
        BuildFinal typeName(String typeName);

        /**
         * Builds a new {@link EdgeElementConnection EdgeElementConnection}.
         * @return An immutable instance of EdgeElementConnection
         * @throws java.lang.IllegalStateException if any required attributes are missing
         */
        EdgeElementConnection build();
    }

    /**
     * Utility type used to correctly read immutable object from JSON representation.
     * @deprecated Do not use this type directly, it exists only for the <em>Jackson</em>-binding infrastructure
     */
    @Deprecated
    @JsonDeserialize
    @Generated(from = "AbstractOptimizationConfig.AbstractEdgeElementConnection", generator = "Immutables")
    @JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
    @JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.NONE)
    static final class Json extends AbstractOptimizationConfig.AbstractEdgeElementConnection
    {
        @Nullable javax.measure.Quantity<javax.measure.quantity.Length> distance;
        @Nullable Optional<java.time.Duration> time = Optional.empty();
        boolean timeIsSet;
        @Nullable Optional<Position> fromPosition = Optional.empty();
        boolean fromPositionIsSet;
        @Nullable Optional<Position> toPosition = Optional.empty();
        boolean toPositionIsSet;
        @Nullable Optional<ConnectionByTime> connectionByTime = Optional.empty();
        boolean connectionByTimeIsSet;
        @Nullable String typeName;
        boolean typeNameIsSet;
        @JsonProperty("distance")
        public final void setDistance(javax.measure.Quantity<javax.measure.quantity.Length> distance)
        {
            this.distance = distance;
        }
        @JsonProperty("time")
        @JsonFormat(shape = JsonFormat.Shape.STRING)
        public final void setTime(Optional<java.time.Duration> time)
        {
            this.time = time;
            this.timeIsSet = true;
        }
        @JsonProperty("fromPosition")
        public final void setFromPosition(Optional<Position> fromPosition)
        {
            this.fromPosition = fromPosition;
            this.fromPositionIsSet = true;
        }
        @JsonProperty("toPosition")
        public final void setToPosition(Optional<Position> toPosition)
        {
            this.toPosition = toPosition;
            this.toPositionIsSet = true;
        }
        @JsonProperty("connectionByTime")
        public final void setConnectionByTime(Optional<ConnectionByTime> connectionByTime)
        {
            this.connectionByTime = connectionByTime;
            this.connectionByTimeIsSet = true;
        }
        @JsonProperty("typeName")
        public final void setTypeName(String typeName)
        {
            this.typeName = typeName;
            this.typeNameIsSet = true;
        }
        @Override
        public final javax.measure.Quantity<javax.measure.quantity.Length> distance() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<java.time.Duration> time() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<Position> fromPosition() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<Position> toPosition() { throw new UnsupportedOperationException(); }
        @Override
        public final Optional<ConnectionByTime> connectionByTime() { throw new UnsupportedOperationException(); }
        @Override
        public final String typeName() { throw new UnsupportedOperationException(); }
    }
}
