/*
 * Orders pillar nodes by the begin millis of their first duty-hours window; a pillar without duty
 * hours makes get(0) throw.
 */
package com.valtavo.jopt.member.unit.node;

import java.util.Comparator;

public final class PillarNodeComparators {

    public static final Comparator<IPillarNode> hoursBeginComparator = (o1, o2) -> Long.compare(o1.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis(),o2.getDutyHours().get(0).getTimeWindow().getHoursBeginInMillis());

    private PillarNodeComparators(){}

}
