/*
 * Immutable record of one measured connection: the date-time it was taken at, a distance and a
 * driving duration, exposed through the ConnectionMetrics getters. The only constructor is private
 * and rejects negative input, so every instance holds non-negative values.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import java.time.Duration;
import java.time.LocalDateTime;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * <h1>DateTimeConnection</h1>
 *
 * <p>
 * Data to calculate a connection based on date and time
 *
 */

public final class DateTimeConnection implements ConnectionMetrics {
    
    private final LocalDateTime dateTime;
    private final Quantity<Length> distance;
    private final Duration duration;

    private DateTimeConnection(final LocalDateTime dateTime, final Quantity<Length> distance, final Duration duration) {
        // The check reads the raw numeric value in whatever unit the quantity carries; zero
        // distance and zero duration both pass.
        if (distance.getValue().doubleValue() < 0) {
            throw new IllegalArgumentException("distance cannot be negative");
        }
        if (duration.toMillis() < 0) {
            throw new IllegalArgumentException("duration cannot be negative");
        }
        this.dateTime = dateTime;
        this.distance = distance;
        this.duration = duration;
    }

    public final LocalDateTime getDateTime() {
        return this.dateTime;
    }
    @Override
    public final Quantity<Length> getDistance() {
        return this.distance;
    }
    @Override
    public final Duration getDuration() {
        return this.duration;
    }
}
