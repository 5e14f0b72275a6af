package com.valtavo.jopt.member.unit.nodeedge;

import java.util.Comparator;

/**
 * <h1>NodeEdgeComparators</h1>
 *
 * <p>
 * Node-Edge comparators
 *
 */

public final class NodeEdgeComparators {

	/**
	 * Comparator based on distance
	 */
	private static Comparator<NodeEdgeConnectorItem> distanceComparator;
    static {
        // Orders items by static distance in metres, ascending; Double.compare gives NaN a fixed
        // place at the end.
        NodeEdgeComparators.distanceComparator =
                (con1, con2) -> Double.compare(con1.getDistanceMeter(), con2.getDistanceMeter());
    }
    
    /** Disallow construction from outside */
    private NodeEdgeComparators() {
    	// do nothing
    }
}
