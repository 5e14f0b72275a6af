package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.unit.nodeedge.time.TimeDef;

import java.time.Duration;
import java.time.LocalTime;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * <h1>TimeOfDayConnection</h1>
 *
 * <p>
 * Data to calculate the connection based on time of day
 *
 */

public final class TimeOfDayConnection implements ConnectionMetrics {
	/**
	 * Time of day
	 */
    private final TimeDef timeDef;
    /**
     * Distance
     */
    private final Quantity<Length> distance;
    /**
     * Driving time
     */
    private final Duration duration;

    /**
     * Constructor with details as arguments
     * @param localTime
     * @param distance
     * @param duration
     */
    public TimeOfDayConnection(final LocalTime localTime, final Quantity<Length> distance, final Duration duration) {
        // The local time is wrapped into a TimeDef; the private constructor does the checks.
        this(TimeDef.of(localTime), distance, duration);
    }

    private TimeOfDayConnection(final TimeDef timeDef, final Quantity<Length> distance, final Duration duration) {
        // Zero distance and zero duration are accepted; only negative values are rejected, before
        // any field is set.
        if (distance.getValue().doubleValue() < 0) {
            throw new IllegalArgumentException("distance cannot be negative");
        }
        if (duration.toMillis() < 0) {
            throw new IllegalArgumentException("duration cannot be negative");
        }
        this.timeDef = timeDef;
        this.distance = distance;
        this.duration = duration;
    }

    /**
     * Returns the time definition
     * @return
     */
    public final TimeDef getTimeDef() {
        return this.timeDef;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final Quantity<Length> getDistance() {
        return this.distance;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final Duration getDuration() {
        return this.duration;
    }
}
