package com.valtavo.jopt.member.unit.nodeedge.time;

import java.time.LocalDateTime;

/**
 * Matches every date and time; used as the single bucket when connections are not split by date.
 */
public class EveryDayDef implements DateDef {

    private EveryDayDef() {
    }

    public static EveryDayDef of() {
        return new EveryDayDef();
    }

    @Override
    public boolean isOn(LocalDateTime time) {
        return true;
    }

    /**
     * All instances are equal, so a freshly built definition finds its bucket in TimeIndexer.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o != null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        return EveryDayDef.class.hashCode();
    }
}
