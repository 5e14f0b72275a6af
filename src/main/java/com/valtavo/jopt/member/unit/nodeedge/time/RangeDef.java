/*
 * Builds range rules that match a date-time whose chosen calendar fields lie between two DayDef
 * bounds, both ends included. Each nested type reads the plain int fields of its bounds and orders
 * dates by folding those fields into one integer or, for weekdays, by rotating the week; the
 * convenience factories supply fixed bounds such as Monday to Friday or a whole month or year.
 * Equality compares both bounds, so ranges built from equal bounds are interchangeable as lookup
 * keys.
 */
package com.valtavo.jopt.member.unit.nodeedge.time;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.Objects;

/**
 * Factory to define ranges of recurring dates.
 * <p>
 * E.g.
 * - January to November
 * - December
 * - Monday to Friday
 */
public class RangeDef {

    private RangeDef() { }

    public static Day of(DayDef.Day from, DayDef.Day to) {
        return new Day(from, to);
    }

    public static WeekDay of(DayDef.WeekDay from, DayDef.WeekDay to) {
        return new WeekDay(from, to);
    }

    public static WeekDay weekDays() {
        return new WeekDay(DayDef.of(DayOfWeek.MONDAY), DayDef.of(DayOfWeek.FRIDAY));
    }

    public static WeekDay weekEnd() {
        return new WeekDay(DayDef.of(DayOfWeek.SATURDAY), DayDef.of(DayOfWeek.SUNDAY));
    }

    public static DayMonth of(DayDef.DayMonth from, DayDef.DayMonth to) {
        return new DayMonth(from, to);
    }

    public static DayMonth month(Month month) {
        // Day 31 as the upper bound covers every month length, since isOn compares month*100+day
        // and no shorter month reaches 31.
        return new DayMonth(DayDef.of(month, 1), DayDef.of(month, 31));
    }

    public static DayMonthYear of(DayDef.DayMonthYear from, DayDef.DayMonthYear to) {
        return new DayMonthYear(from, to);
    }

    public static DayMonthYear year(int year) {
        // Both bounds use the same year, so the rule matches every day of that year and no other.
        return new DayMonthYear(DayDef.of(year, Month.JANUARY, 1), DayDef.of(year, Month.DECEMBER, 31));
    }

    /**
     * Handles ranges that wrap past Sunday, such as Friday to Monday, because isOn rotates the
     * week instead of comparing raw day numbers.
     */
    final static class WeekDay implements DateDef{

        @JsonProperty
        private final DayDef.WeekDay from;

        @JsonProperty
        private final DayDef.WeekDay to;

        private WeekDay(DayDef.WeekDay from, DayDef.WeekDay to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            // shift the week so that the range starts at 0
            int offset = 7 - from.day;
            // For weekDays(): from is 1, so offset is 6; to becomes (5+6)%7 = 4; Wednesday (3)
            // gives 9%7 = 2 and matches, Saturday (6) gives 12%7 = 5 and does not, Monday (1)
            // gives 0 and matches.
            int toInCycle = (to.day + offset) % 7;
            // For the wrapping range Friday to Monday: offset is 2, to becomes 3, and Saturday
            // gives 8%7 = 1, inside the range.
            int dateInCycle = (time.getDayOfWeek().getValue() + offset) % 7;
            if(dateInCycle < 0 || toInCycle < dateInCycle){
                return false;
            }
            return true;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            WeekDay day = (WeekDay) o;
            return Objects.equals(from, day.from) &&
                    Objects.equals(to, day.to);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(from, to);
        }
    }

    /**
     * An absolute date range; unlike the other ranges it does not recur.
     */
    final static class DayMonthYear implements DateDef {

        @JsonProperty
        private final DayDef.DayMonthYear from;

        @JsonProperty
        private final DayDef.DayMonthYear to;

        private DayMonthYear(DayDef.DayMonthYear from, DayDef.DayMonthYear to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            // Day, month and year are compared as one date, year first, then month, then day.
            int date = time.getYear() * 10000 + time.getMonthValue() * 100 + time.getDayOfMonth();
            // Year times 10000 plus month times 100 plus day keeps the order of real dates because
            // month*100+day never exceeds 1231; for example, month 3 day 7 contributes 307.
            if (from.year * 10000 + from.month * 100 + from.day <= date &&
                    to.year * 10000 + to.month * 100 + to.day >= date) {
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DayMonthYear year = (DayMonthYear) o;
            return Objects.equals(from, year.from) &&
                    Objects.equals(to, year.to);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(from, to);
        }
    }

    /**
     * Recurs yearly; from must come no later than to within the calendar year, since isOn compares
     * month*100+day as plain integers and never wraps past December.
     */
    final static class DayMonth implements DateDef {

        @JsonProperty
        private final DayDef.DayMonth to;

        @JsonProperty
        private final DayDef.DayMonth from;

        private DayMonth(DayDef.DayMonth from, DayDef.DayMonth to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            // Month and day are compared as one value, so month(JUNE) matches June 1 to 30 and no other month.
            int date = time.getMonthValue() * 100 + time.getDayOfMonth();
            // With bounds month 3 day 15 and month 5 day 10 the limits are 315 and 510, so month 4
            // day 2 (402) matches and month 5 day 20 (520) does not.
            if(from.month * 100 + from.day <= date &&
                    to.month * 100 + to.day >= date){
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DayMonth month = (DayMonth) o;
            return Objects.equals(to, month.to) &&
                    Objects.equals(from, month.from);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(to, from);
        }
    }

    /**
     * Recurs monthly between two day-of-month values, ends included; like DayMonth it does not
     * wrap, so from must not exceed to.
     */
    final static class Day implements DateDef {

        @JsonProperty
        private final DayDef.Day from;

        @JsonProperty
        private final DayDef.Day to;

        private Day(DayDef.Day from, DayDef.Day to) {
            this.from = from;
            this.to = to;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            if(from.day <= time.getDayOfMonth() && to.day >= time.getDayOfMonth()){
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Day day = (Day) o;
            return Objects.equals(from, day.from) && Objects.equals(to, day.to);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(from, to);
        }
    }
}
