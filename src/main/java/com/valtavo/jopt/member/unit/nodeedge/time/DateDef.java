/*
 * Declares the date-rule contract: a rule answers whether a given date-time falls on it, and rules
 * compare by value so lists of them can be searched by equality.
 */
package com.valtavo.jopt.member.unit.nodeedge.time;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.time.LocalDateTime;

/**
 * JSON carries the concrete rule type as a "typeName" property holding one of the names listed
 * below.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "typeName")
@JsonSubTypes({
        @JsonSubTypes.Type(value = AnyDef.class, name = "Any"),
        @JsonSubTypes.Type(value = EveryDayDef.class, name = "EveryDay"),
        @JsonSubTypes.Type(value = DayDef.Day.class, name = "Day"),
        @JsonSubTypes.Type(value = DayDef.DayMonth.class, name = "DayMonth"),
        @JsonSubTypes.Type(value = DayDef.DayMonthYear.class, name = "DayMonthYear"),
        @JsonSubTypes.Type(value = DayDef.WeekDay.class, name = "WeekDay"),
        @JsonSubTypes.Type(value = RangeDef.Day.class, name = "Range.Day"),
        @JsonSubTypes.Type(value = RangeDef.DayMonth.class, name = "Range.DayMonth"),
        @JsonSubTypes.Type(value = RangeDef.DayMonthYear.class, name = "Range.DayMonthYear"),
        @JsonSubTypes.Type(value = RangeDef.WeekDay.class, name = "Range.WeekDay")})
public interface DateDef {

    boolean isOn(LocalDateTime dateTime);

    // Redeclared so implementations supply value equality; TimeIndexer.getIndex finds buckets
    // through equals.
    boolean equals(Object other);
    int hashCode();
}
