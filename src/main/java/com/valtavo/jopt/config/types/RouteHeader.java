package com.valtavo.jopt.config.types;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonCreator.Mode;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonFormat.Shape;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Booleans;
import com.google.common.primitives.Doubles;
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

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(
        ignoreUnknown = true
)
@Generated(
        from = "AbstractOptimizationConfig.AbstractRouteHeader",
        generator = "Immutables"
)
@Immutable
public final class RouteHeader extends AbstractOptimizationConfig.AbstractRouteHeader {
    private final double cost;
    private final Duration time;
    private final Duration idleTime;
    private final Duration prodTime;
    private final Duration tranTime;
    private final Duration termiTime;
    private final Quantity<Length> distance;
    private final Quantity<Length> termiDistance;
    private final boolean isAlternateDestination;
    private final boolean isClosed;
    private final ImmutableList<Violation> routeViolations;

    private RouteHeader(final double cost, final Duration time, final Duration idleTime, final Duration prodTime, final Duration tranTime, final Duration termiTime, final Quantity<Length> distance, final Quantity<Length> termiDistance, final boolean isAlternateDestination, final boolean isClosed, final Iterable<? extends Violation> routeViolations) {
        this.cost = cost;
        this.time = Objects.requireNonNull(time, "time");
        this.idleTime = Objects.requireNonNull(idleTime, "idleTime");
        this.prodTime = Objects.requireNonNull(prodTime, "prodTime");
        this.tranTime = Objects.requireNonNull(tranTime, "tranTime");
        this.termiTime = Objects.requireNonNull(termiTime, "termiTime");
        this.distance = Objects.requireNonNull(distance, "distance");
        this.termiDistance = Objects.requireNonNull(termiDistance, "termiDistance");
        this.isAlternateDestination = isAlternateDestination;
        this.isClosed = isClosed;
        this.routeViolations = ImmutableList.copyOf(routeViolations);
    }

    private RouteHeader(final RouteHeader original, final double cost, final Duration time, final Duration idleTime, final Duration prodTime, final Duration tranTime, final Duration termiTime, final Quantity<Length> distance, final Quantity<Length> termiDistance, final boolean isAlternateDestination, final boolean isClosed, final ImmutableList<Violation> routeViolations) {
        this.cost = cost;
        this.time = time;
        this.idleTime = idleTime;
        this.prodTime = prodTime;
        this.tranTime = tranTime;
        this.termiTime = termiTime;
        this.distance = distance;
        this.termiDistance = termiDistance;
        this.isAlternateDestination = isAlternateDestination;
        this.isClosed = isClosed;
        this.routeViolations = routeViolations;
    }

    @JsonProperty("cost")
    public final double cost() {
        return this.cost;
    }

    @JsonProperty("time")
    @JsonFormat(
            shape = Shape.STRING
    )
    public final Duration time() {
        return this.time;
    }

    @JsonProperty("idleTime")
    @JsonFormat(
            shape = Shape.STRING
    )
    public final Duration idleTime() {
        return this.idleTime;
    }

    @JsonProperty("prodTime")
    @JsonFormat(
            shape = Shape.STRING
    )
    public final Duration prodTime() {
        return this.prodTime;
    }

    @JsonProperty("tranTime")
    @JsonFormat(
            shape = Shape.STRING
    )
    public final Duration tranTime() {
        return this.tranTime;
    }

    @JsonProperty("termiTime")
    @JsonFormat(
            shape = Shape.STRING
    )
    public final Duration termiTime() {
        return this.termiTime;
    }

    @JsonProperty("distance")
    public final Quantity<Length> distance() {
        return this.distance;
    }

    @JsonProperty("termiDistance")
    public final Quantity<Length> termiDistance() {
        return this.termiDistance;
    }

    @JsonProperty("isAlternateDestination")
    public final boolean isAlternateDestination() {
        return this.isAlternateDestination;
    }

    @JsonProperty("isClosed")
    public final boolean isClosed() {
        return this.isClosed;
    }

    @JsonProperty("routeViolations")
    public final ImmutableList<Violation> routeViolations() {
        return this.routeViolations;
    }

    public final RouteHeader withCost(final double value) {
        return Double.doubleToLongBits(this.cost) == Double.doubleToLongBits(value) ? this : new RouteHeader(this, value, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
    }

    public final RouteHeader withTime(final Duration value) {
        if (this.time == value) {
            return this;
        } else {
            Duration newValue = (Duration) Objects.requireNonNull(value, "time");
            return new RouteHeader(this, this.cost, newValue, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withIdleTime(final Duration value) {
        if (this.idleTime == value) {
            return this;
        } else {
            Duration newValue = (Duration) Objects.requireNonNull(value, "idleTime");
            return new RouteHeader(this, this.cost, this.time, newValue, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withProdTime(final Duration value) {
        if (this.prodTime == value) {
            return this;
        } else {
            Duration newValue = (Duration) Objects.requireNonNull(value, "prodTime");
            return new RouteHeader(this, this.cost, this.time, this.idleTime, newValue, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withTranTime(final Duration value) {
        if (this.tranTime == value) {
            return this;
        } else {
            Duration newValue = (Duration) Objects.requireNonNull(value, "tranTime");
            return new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, newValue, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withTermiTime(final Duration value) {
        if (this.termiTime == value) {
            return this;
        } else {
            Duration newValue = (Duration) Objects.requireNonNull(value, "termiTime");
            return new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, newValue, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withDistance(final Quantity<Length> value) {
        if (this.distance == value) {
            return this;
        } else {
            Quantity<Length> newValue = (Quantity) Objects.requireNonNull(value, "distance");
            return new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, newValue, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withTermiDistance(final Quantity<Length> value) {
        if (this.termiDistance == value) {
            return this;
        } else {
            Quantity<Length> newValue = (Quantity) Objects.requireNonNull(value, "termiDistance");
            return new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, newValue, this.isAlternateDestination, this.isClosed, this.routeViolations);
        }
    }

    public final RouteHeader withIsAlternateDestination(final boolean value) {
        return this.isAlternateDestination == value ? this : new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, value, this.isClosed, this.routeViolations);
    }

    public final RouteHeader withIsClosed(final boolean value) {
        return this.isClosed == value ? this : new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, value, this.routeViolations);
    }

    public final RouteHeader withRouteViolations(Violation... elements) {
        ImmutableList<Violation> newValue = ImmutableList.copyOf(elements);
        return new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, newValue);
    }

    public final RouteHeader withRouteViolations(Iterable<? extends Violation> elements) {
        if (this.routeViolations == elements) {
            return this;
        } else {
            ImmutableList<Violation> newValue = ImmutableList.copyOf(elements);
            return new RouteHeader(this, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, newValue);
        }
    }

    public final boolean equals(@Nullable final Object another) {
        if (this == another) {
            return true;
        } else {
            return another instanceof RouteHeader && this.equalTo(0, (RouteHeader)another);
        }
    }

    private boolean equalTo(final int one, final RouteHeader another) {
        return Double.doubleToLongBits(this.cost) == Double.doubleToLongBits(another.cost) && this.time.equals(another.time) && this.idleTime.equals(another.idleTime) && this.prodTime.equals(another.prodTime) && this.tranTime.equals(another.tranTime) && this.termiTime.equals(another.termiTime) && this.distance.equals(another.distance) && this.termiDistance.equals(another.termiDistance) && this.isAlternateDestination == another.isAlternateDestination && this.isClosed == another.isClosed && this.routeViolations.equals(another.routeViolations);
    }

    public final int hashCode() {
        int h = 5381;
        h += (h << 5) + Doubles.hashCode(this.cost);
        h += (h << 5) + this.time.hashCode();
        h += (h << 5) + this.idleTime.hashCode();
        h += (h << 5) + this.prodTime.hashCode();
        h += (h << 5) + this.tranTime.hashCode();
        h += (h << 5) + this.termiTime.hashCode();
        h += (h << 5) + this.distance.hashCode();
        h += (h << 5) + this.termiDistance.hashCode();
        h += (h << 5) + Booleans.hashCode(this.isAlternateDestination);
        h += (h << 5) + Booleans.hashCode(this.isClosed);
        h += (h << 5) + this.routeViolations.hashCode();
        return h;
    }

    public final String toString() {
        return MoreObjects.toStringHelper("RouteHeader").omitNullValues().add("cost", this.cost).add("time", this.time).add("idleTime", this.idleTime).add("prodTime", this.prodTime).add("tranTime", this.tranTime).add("termiTime", this.termiTime).add("distance", this.distance).add("termiDistance", this.termiDistance).add("isAlternateDestination", this.isAlternateDestination).add("isClosed", this.isClosed).add("routeViolations", this.routeViolations).toString();
    }

    @Deprecated
    @JsonCreator(
            mode = Mode.DELEGATING
    )
    static RouteHeader fromJson(final Json json) {
        RouteHeader.Builder builder = builder();
        if (json.costIsSet) {
            builder.cost(json.cost);
        }
        if (json.time != null) {
            builder.time(json.time);
        }
        if (json.idleTime != null) {
            builder.idleTime(json.idleTime);
        }
        if (json.prodTime != null) {
            builder.prodTime(json.prodTime);
        }
        if (json.tranTime != null) {
            builder.tranTime(json.tranTime);
        }
        if (json.termiTime != null) {
            builder.termiTime(json.termiTime);
        }
        if (json.distance != null) {
            builder.distance(json.distance);
        }
        if (json.termiDistance != null) {
            builder.termiDistance(json.termiDistance);
        }
        if (json.isAlternateDestinationIsSet) {
            builder.isAlternateDestination(json.isAlternateDestination);
        }
        if (json.isClosedIsSet) {
            builder.isClosed(json.isClosed);
        }
        if (json.routeViolations != null) {
            builder.addAllRouteViolations(json.routeViolations);
        }
        return builder.build();
    }

    public static RouteHeader of(final double cost, final Duration time, final Duration idleTime, final Duration prodTime, final Duration tranTime, final Duration termiTime, final Quantity<Length> distance, final Quantity<Length> termiDistance, final boolean isAlternateDestination, final boolean isClosed, final List<Violation> routeViolations) {
        return of(cost, time, idleTime, prodTime, tranTime, termiTime, distance, termiDistance, isAlternateDestination, isClosed, (Iterable)routeViolations);
    }

    public static RouteHeader of(final double cost, final Duration time, final Duration idleTime, final Duration prodTime, final Duration tranTime, final Duration termiTime, final Quantity<Length> distance, final Quantity<Length> termiDistance, final boolean isAlternateDestination, final boolean isClosed, final Iterable<? extends Violation> routeViolations) {
        return new RouteHeader(cost, time, idleTime, prodTime, tranTime, termiTime, distance, termiDistance, isAlternateDestination, isClosed, routeViolations);
    }

    static RouteHeader copyOf(final AbstractOptimizationConfig.AbstractRouteHeader instance) {
        return instance instanceof RouteHeader ? (RouteHeader)instance : builder().from(instance).build();
    }

    public static RouteHeader.Builder builder() {
        return new RouteHeader.Builder();
    }

    @Generated(
            from = "AbstractOptimizationConfig.AbstractRouteHeader",
            generator = "Immutables"
    )
    @NotThreadSafe
    public static final class Builder {
        private static final long INIT_BIT_COST = 1L;
        private static final long INIT_BIT_TIME = 2L;
        private static final long INIT_BIT_IDLE_TIME = 4L;
        private static final long INIT_BIT_PROD_TIME = 8L;
        private static final long INIT_BIT_TRAN_TIME = 16L;
        private static final long INIT_BIT_TERMI_TIME = 32L;
        private static final long INIT_BIT_DISTANCE = 64L;
        private static final long INIT_BIT_TERMI_DISTANCE = 128L;
        private static final long INIT_BIT_IS_ALTERNATE_DESTINATION = 256L;
        private static final long INIT_BIT_IS_CLOSED = 512L;
        private long initBits;
        private double cost;
        @Nullable
        private Duration time;
        @Nullable
        private Duration idleTime;
        @Nullable
        private Duration prodTime;
        @Nullable
        private Duration tranTime;
        @Nullable
        private Duration termiTime;
        @Nullable
        private Quantity<Length> distance;
        @Nullable
        private Quantity<Length> termiDistance;
        private boolean isAlternateDestination;
        private boolean isClosed;
        private ImmutableList.Builder<Violation> routeViolations;

        private Builder() {
            this.initBits = 1023L;
            this.routeViolations = ImmutableList.builder();
        }

        public final RouteHeader.Builder from(final RouteHeader instance) {
            return this.from((AbstractOptimizationConfig.AbstractRouteHeader)instance);
        }

        @CanIgnoreReturnValue
        final RouteHeader.Builder from(final AbstractOptimizationConfig.AbstractRouteHeader instance) {
            Objects.requireNonNull(instance, "instance");
            this.cost(instance.cost());
            this.time(instance.time());
            this.idleTime(instance.idleTime());
            this.prodTime(instance.prodTime());
            this.tranTime(instance.tranTime());
            this.termiTime(instance.termiTime());
            this.distance(instance.distance());
            this.termiDistance(instance.termiDistance());
            this.isAlternateDestination(instance.isAlternateDestination());
            this.isClosed(instance.isClosed());
            this.addAllRouteViolations(instance.routeViolations());
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("cost")
        public final RouteHeader.Builder cost(final double cost) {
            this.cost = cost;
            this.initBits &= -2L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("time")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final RouteHeader.Builder time(final Duration time) {
            this.time = (Duration)Objects.requireNonNull(time, "time");
            this.initBits &= -3L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("idleTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final RouteHeader.Builder idleTime(final Duration idleTime) {
            this.idleTime = (Duration)Objects.requireNonNull(idleTime, "idleTime");
            this.initBits &= -5L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("prodTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final RouteHeader.Builder prodTime(final Duration prodTime) {
            this.prodTime = (Duration)Objects.requireNonNull(prodTime, "prodTime");
            this.initBits &= -9L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("tranTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final RouteHeader.Builder tranTime(final Duration tranTime) {
            this.tranTime = (Duration)Objects.requireNonNull(tranTime, "tranTime");
            this.initBits &= -17L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("termiTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final RouteHeader.Builder termiTime(final Duration termiTime) {
            this.termiTime = (Duration)Objects.requireNonNull(termiTime, "termiTime");
            this.initBits &= -33L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("distance")
        public final RouteHeader.Builder distance(final Quantity<Length> distance) {
            this.distance = (Quantity)Objects.requireNonNull(distance, "distance");
            this.initBits &= -65L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("termiDistance")
        public final RouteHeader.Builder termiDistance(final Quantity<Length> termiDistance) {
            this.termiDistance = (Quantity)Objects.requireNonNull(termiDistance, "termiDistance");
            this.initBits &= -129L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("isAlternateDestination")
        public final RouteHeader.Builder isAlternateDestination(final boolean isAlternateDestination) {
            this.isAlternateDestination = isAlternateDestination;
            this.initBits &= -257L;
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("isClosed")
        public final RouteHeader.Builder isClosed(final boolean isClosed) {
            this.isClosed = isClosed;
            this.initBits &= -513L;
            return this;
        }

        @CanIgnoreReturnValue
        public final RouteHeader.Builder addRouteViolations(Violation element) {
            this.routeViolations.add(element);
            return this;
        }

        @CanIgnoreReturnValue
        public final RouteHeader.Builder addRouteViolations(Violation... elements) {
            this.routeViolations.add(elements);
            return this;
        }

        @CanIgnoreReturnValue
        @JsonProperty("routeViolations")
        public final RouteHeader.Builder routeViolations(Iterable<? extends Violation> elements) {
            this.routeViolations = ImmutableList.builder();
            return this.addAllRouteViolations(elements);
        }

        @CanIgnoreReturnValue
        public final RouteHeader.Builder addAllRouteViolations(Iterable<? extends Violation> elements) {
            this.routeViolations.addAll(elements);
            return this;
        }

        public final RouteHeader build() {
            if (this.initBits != 0L) {
                throw new IllegalStateException(this.formatRequiredAttributesMessage());
            } else {
                return new RouteHeader((RouteHeader)null, this.cost, this.time, this.idleTime, this.prodTime, this.tranTime, this.termiTime, this.distance, this.termiDistance, this.isAlternateDestination, this.isClosed, this.routeViolations.build());
            }
        }

        private String formatRequiredAttributesMessage() {
            List<String> attributes = new ArrayList();
            if ((this.initBits & 1L) != 0L) {
                attributes.add("cost");
            }

            if ((this.initBits & 2L) != 0L) {
                attributes.add("time");
            }

            if ((this.initBits & 4L) != 0L) {
                attributes.add("idleTime");
            }

            if ((this.initBits & 8L) != 0L) {
                attributes.add("prodTime");
            }

            if ((this.initBits & 16L) != 0L) {
                attributes.add("tranTime");
            }

            if ((this.initBits & 32L) != 0L) {
                attributes.add("termiTime");
            }

            if ((this.initBits & 64L) != 0L) {
                attributes.add("distance");
            }

            if ((this.initBits & 128L) != 0L) {
                attributes.add("termiDistance");
            }

            if ((this.initBits & 256L) != 0L) {
                attributes.add("isAlternateDestination");
            }

            if ((this.initBits & 512L) != 0L) {
                attributes.add("isClosed");
            }

            return "Cannot build RouteHeader, some of required attributes are not set " + attributes;
        }
    }

    @Deprecated
    @JsonDeserialize
    @JsonAutoDetect(
            fieldVisibility = Visibility.NONE
    )
    @Generated(
            from = "AbstractOptimizationConfig.AbstractRouteHeader",
            generator = "Immutables"
    )
    static final class Json extends AbstractOptimizationConfig.AbstractRouteHeader {
        double cost;
        boolean costIsSet;
        @Nullable
        Duration time;
        @Nullable
        Duration idleTime;
        @Nullable
        Duration prodTime;
        @Nullable
        Duration tranTime;
        @Nullable
        Duration termiTime;
        @Nullable
        Quantity<Length> distance;
        @Nullable
        Quantity<Length> termiDistance;
        boolean isAlternateDestination;
        boolean isAlternateDestinationIsSet;
        boolean isClosed;
        boolean isClosedIsSet;
        @Nullable
        List<Violation> routeViolations = ImmutableList.of();

        Json() {
        }

        @JsonProperty("cost")
        public final void setCost(final double cost) {
            this.cost = cost;
            this.costIsSet = true;
        }

        @JsonProperty("time")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final void setTime(final Duration time) {
            this.time = time;
        }

        @JsonProperty("idleTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final void setIdleTime(final Duration idleTime) {
            this.idleTime = idleTime;
        }

        @JsonProperty("prodTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final void setProdTime(final Duration prodTime) {
            this.prodTime = prodTime;
        }

        @JsonProperty("tranTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final void setTranTime(final Duration tranTime) {
            this.tranTime = tranTime;
        }

        @JsonProperty("termiTime")
        @JsonFormat(
                shape = Shape.STRING
        )
        public final void setTermiTime(final Duration termiTime) {
            this.termiTime = termiTime;
        }

        @JsonProperty("distance")
        public final void setDistance(final Quantity<Length> distance) {
            this.distance = distance;
        }

        @JsonProperty("termiDistance")
        public final void setTermiDistance(final Quantity<Length> termiDistance) {
            this.termiDistance = termiDistance;
        }

        @JsonProperty("isAlternateDestination")
        public final void setIsAlternateDestination(final boolean isAlternateDestination) {
            this.isAlternateDestination = isAlternateDestination;
            this.isAlternateDestinationIsSet = true;
        }

        @JsonProperty("isClosed")
        public final void setIsClosed(final boolean isClosed) {
            this.isClosed = isClosed;
            this.isClosedIsSet = true;
        }

        @JsonProperty("routeViolations")
        public final void setRouteViolations(final List<Violation> routeViolations) {
            this.routeViolations = routeViolations;
        }

        public final double cost() {
            throw new UnsupportedOperationException();
        }

        public final Duration time() {
            throw new UnsupportedOperationException();
        }

        public final Duration idleTime() {
            throw new UnsupportedOperationException();
        }

        public final Duration prodTime() {
            throw new UnsupportedOperationException();
        }

        public final Duration tranTime() {
            throw new UnsupportedOperationException();
        }

        public final Duration termiTime() {
            throw new UnsupportedOperationException();
        }

        public final Quantity<Length> distance() {
            throw new UnsupportedOperationException();
        }

        public final Quantity<Length> termiDistance() {
            throw new UnsupportedOperationException();
        }

        public final boolean isAlternateDestination() {
            throw new UnsupportedOperationException();
        }

        public final boolean isClosed() {
            throw new UnsupportedOperationException();
        }

        public final List<Violation> routeViolations() {
            throw new UnsupportedOperationException();
        }
    }
}
