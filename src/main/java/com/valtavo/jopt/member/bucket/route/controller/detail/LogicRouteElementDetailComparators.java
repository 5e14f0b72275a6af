package com.valtavo.jopt.member.bucket.route.controller.detail;

import java.util.Comparator;

/**
 * Some helpful sorting methods.
 *
 */
public final class LogicRouteElementDetailComparators {

    /**
     * Just for inhibiting instantiation.
     */
    private LogicRouteElementDetailComparators() {
    }

    /**
     * Sorts ascending by arrival. The long values are compared as doubles, which is exact while
     * they stay below 2^53, as epoch milliseconds do.
     */
    public final static Comparator<ILogicRouteElementDetailItem> byArrivalTime = (ILogicRouteElementDetailItem o1, ILogicRouteElementDetailItem o2) -> {
        return Double.compare(o1.getArrivalTime(), o2.getArrivalTime());
    };

    /**
     * Sorts descending, so the longest transition distance comes first.
     */
    public final static Comparator<ILogicRouteElementDetailItem> byTransitionDistance = (ILogicRouteElementDetailItem o1, ILogicRouteElementDetailItem o2) -> {
        // Reverted order. Large amounts on top, intended order is reversed here.
        return Double.compare(o2.getTransitionDistance(), o1.getTransitionDistance());
    };

    private static Comparator<ILogicRouteElementDetailItem> lateDeviationOrder;

    private static Comparator<ILogicRouteElementDetailItem> idleTimeOrder;

    private static Comparator<ILogicRouteElementDetailItem> transitionTimeOrder;

    private static Comparator<ILogicRouteElementDetailItem> earlyDeviationOrder;

    static {
        // Like transition distance, these comparators put the largest value first by swapping the
        // arguments. The long getters are compared as doubles.
        Comparator<ILogicRouteElementDetailItem> lateDeviationComparator = (ILogicRouteElementDetailItem o1, ILogicRouteElementDetailItem o2) -> {
            // Reverted order. Large amounts on top, intended order is reversed here.
            return Double.compare(o2.getLateDeviation(), o1.getLateDeviation());
        };

        Comparator<ILogicRouteElementDetailItem> idleTimeComparator = (ILogicRouteElementDetailItem o1, ILogicRouteElementDetailItem o2) -> {
            // Reverted order. Large amounts on top, intended order is reversed here.
            return Double.compare(o2.getIdleTime(), o1.getIdleTime());
        };

        Comparator<ILogicRouteElementDetailItem> transitionTimeComparator = (ILogicRouteElementDetailItem o1, ILogicRouteElementDetailItem o2) -> {
            // Reverted order. Large amounts on top, intended order is reversed here.
            return Double.compare(o2.getTransitionTime(), o1.getTransitionTime());
        };

        Comparator<ILogicRouteElementDetailItem> earlyDeviationComparator = (ILogicRouteElementDetailItem o1, ILogicRouteElementDetailItem o2) -> {
            // Reverted order. Large amounts on top, intended order is reversed here.
            return Double.compare(o2.getEarlyDeviation(), o1.getEarlyDeviation());
        };
    }
}
