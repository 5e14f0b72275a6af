/*
 * Holds a time-of-day window as a start and an end LocalTime, serialized to JSON through both
 * fields; the one-argument factory makes a single instant with start equal to end, and no ordering
 * check is made between the two.
 */
package com.valtavo.jopt.member.unit.nodeedge.time;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalTime;

public class TimeDef {

    @JsonProperty
    private final LocalTime startTime;

    @JsonProperty
    private final LocalTime endTime;

    private TimeDef(LocalTime startTime, LocalTime endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public static TimeDef of(LocalTime startTime, LocalTime endTime) {
        return new TimeDef(startTime, endTime);
    }

    public static TimeDef of(LocalTime startTime) {
        return new TimeDef(startTime, startTime);
    }

    public LocalTime getStartTime() {
        return startTime;
    }

    public LocalTime getEndTime() {
        return endTime;
    }
}
