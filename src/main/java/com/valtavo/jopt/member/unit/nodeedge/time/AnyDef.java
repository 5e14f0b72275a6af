/*
 * Matches a point in time when at least one of the wrapped date rules matches it; two instances
 * are equal when their rule lists hold equal rules in the same order.
 */
package com.valtavo.jopt.member.unit.nodeedge.time;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class AnyDef implements DateDef {

    @JsonProperty
    private final List<DateDef> timeDefs;

    private AnyDef(List<DateDef> timeDefs) {
        this.timeDefs = timeDefs;
    }

    public static AnyDef of(DateDef... timeDefs) {
        // With no arguments the list is empty, so isOn then returns false for every time.
        return new AnyDef(Arrays.asList(timeDefs));
    }

    @Override
    public boolean isOn(LocalDateTime time) {
        return timeDefs.stream().anyMatch(def -> def.isOn(time));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AnyDef def = (AnyDef) o;
        return Objects.equals(timeDefs, def.timeDefs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timeDefs);
    }
}
