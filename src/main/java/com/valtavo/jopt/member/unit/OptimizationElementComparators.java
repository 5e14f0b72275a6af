/*
 * Holds comparators for optimization elements: ascending by id, descending by id, and by
 * coordinates.
 */
package com.valtavo.jopt.member.unit;

import java.util.Comparator;

public final class OptimizationElementComparators {

	private OptimizationElementComparators() {
	}
	/**
	 * Sort geos ascending by id.
	 */
	private static Comparator<IOptimizationElement> idAscendingComparator = (o1, o2) -> {
		return o1.getId().compareTo(o2.getId());
	};

	/**
	 * Sort geos descending by id.
	 */
	private static Comparator<IOptimizationElement> idDescendingComparator = (o2, o1) -> {
		// Parameters are bound as (o2, o1), so the first argument becomes o2 and the order
		// reverses. Ids "a" and "b" give "b".compareTo("a") > 0, which places "a" after "b".
		return o1.getId().compareTo(o2.getId());
	};
	
	/**
	 * Compare geos by their coordinates.
	 */
	private static Comparator<IOptimizationElement> geoLocationComparator= (o1, o2) -> {
		if (o1.hasRealGeoLocation() && o2.hasRealGeoLocation()) {
			if (o1.hasRealGeoLocation() && o2.hasRealGeoLocation()) {
				double distLat = Math.abs(o1.getLatitude() - o2.getLatitude());
				double distLon = Math.abs(o1.getLongitude() - o2.getLongitude());

				// Two coordinates that both differ by less than 0.00001 count as the same place.
				if (distLat < 0.00001 && distLon < 0.00001) {
					return 0;
				}
			}
			return 1;
		} else {
			return 0;
		}
	};
}
