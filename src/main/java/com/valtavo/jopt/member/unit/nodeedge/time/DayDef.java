/*
 * Builds single-date rules that compare chosen calendar fields of a date-time against stored
 * integers: day of month, month and day, full date, or day of week. The static of overloads
 * convert the DayOfWeek and Month enums to their ISO numbers (Monday 1 to Sunday 7, January 1 to
 * December 12), so the nested types hold plain ints that RangeDef reads directly when it builds
 * ranges. Time of day is ignored by every isOn here.
 */
package com.valtavo.jopt.member.unit.nodeedge.time;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.Month;
import java.util.Objects;

/**
 * Factory to define recurring dates.
 * <p>
 * E.g. supports
 * - First day every month (day)
 * - 14th October every year (daymonth)
 * - 14th October of a given year (daymonthyear)
 * - Every Monday (weekday)
 */
public class DayDef {

    private DayDef() { }

    /**
     * No range check is made: a day outside 1 to 31 never matches, and 31 matches nothing in
     * shorter months.
     */
    public static Day of(int day) {
        return new Day(day);
    }

    public static WeekDay of(DayOfWeek day) {
        return new WeekDay(day.getValue());
    }

    /**
     * of(FEBRUARY, 29) matches only in leap years, since getDayOfMonth never returns 29 in
     * February otherwise.
     */
    public static DayMonth of(Month month, int day) {
        return new DayMonth(month.getValue(), day);
    }

    public static DayMonthYear of(int year, Month month, int day) {
        return new DayMonthYear(year, month.getValue(), day);
    }

    /**
     * Stores the ISO day-of-week number, so DayDef.of(DayOfWeek.FRIDAY) holds 5 and matches every
     * Friday.
     */
    final static class WeekDay implements DateDef{

        @JsonProperty
        protected final int day;

        private WeekDay(int day){
            this.day = day;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            if(day == time.getDayOfWeek().getValue()){
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            // The exact class check keeps a WeekDay holding 1 from equaling a Day holding 1, since
            // both keep a single int named day.
            if (o == null || getClass() != o.getClass()) return false;
            WeekDay day = (WeekDay) o;
            return this.day == day.day;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(day);
        }
    }

    /**
     * Matches exactly one calendar date; all three fields must equal the date-time's year, month
     * and day.
     */
    final static class DayMonthYear implements DateDef{

        @JsonProperty
        protected final int year;

        @JsonProperty
        protected final int month;

        @JsonProperty
        protected final int day;

        private DayMonthYear(int year, int month, int day){
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            if(this.month == time.getMonthValue() && this.day == time.getDayOfMonth() && this.year == time.getYear()){
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DayMonthYear year = (DayMonthYear) o;
            return this.year == year.year &&
                    month == year.month &&
                    day == year.day;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(year, month, day);
        }
    }

    /**
     * Recurs yearly: year is not compared, so month 10 with day 14 matches that day in every year.
     */
    final static class DayMonth implements DateDef {

        @JsonProperty
        protected final int month;

        @JsonProperty
        protected final int day;

        private DayMonth(int month, int day) {
            this.month = month;
            this.day = day;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            if(this.month == time.getMonthValue() && this.day == time.getDayOfMonth()){
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DayMonth month = (DayMonth) o;
            return this.month == month.month &&
                    day == month.day;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(month, day);
        }
    }

    /**
     * Recurs monthly, comparing only the day of month.
     */
    final static class Day implements DateDef {

        @JsonProperty
        protected final int day;

        private Day(int day) {
            this.day = day;
        }

        @Override
        public final boolean isOn(LocalDateTime time) {
            if(day == time.getDayOfMonth()){
                return true;
            }
            return false;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Day day = (Day) o;
            return this.day == day.day;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(day);
        }
    }

}
