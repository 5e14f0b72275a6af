/*
 * Provides static comparators for entities: ascending and descending joined cost, ascending build
 * timestamp, and joined cost with the smaller build timestamp breaking ties.
 */
package com.valtavo.jopt.member.bucket.entity;

import java.util.Comparator;

public class EntityComparators {

	private EntityComparators() {
		// enforces static use
	}

	public static final Comparator<IEntity> COST = Comparator.comparingDouble(IEntity::getJoinedCost);

	public static final Comparator<IEntity> REVERSE_COST = (i1, i2) -> Double.compare(i2.getJoinedCost(), i1.getJoinedCost());

	public static final Comparator<IEntity> TIMESTAMP = (i1, i2) -> Long.compare(i1.getBuildTimeStamp(), i2.getBuildTimeStamp());

	/**
	 * With equal joined costs of 5.0, TIMESTAMP decides, so an entity stamped 100 sorts before one
	 * stamped 200.
	 */
	public static final Comparator<IEntity> LOWEST_COST_HIGHEST_AGE_FIRST = (i1, i2) -> {
		int compare;
		if ((compare = EntityComparators.COST.compare(i1, i2)) != 0) {
			return compare;
		} else {
			return EntityComparators.TIMESTAMP.compare(i1, i2);
		}
	};

}
