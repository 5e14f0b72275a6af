package com.valtavo.jopt.member.unit.nodeedge;

import java.time.LocalDateTime;
import java.util.OptionalDouble;
import java.util.OptionalLong;

/**
 * <h1>ConnectionByTimeStore</h1>
 *
 * <p>
 * Historic connection store
 *
 */

public interface ConnectionByTimeStore {

	/**
	 * Returns the distance for the specified date time
	 * @param timepoint
	 * @return
	 */
    OptionalDouble distanceAt(LocalDateTime timepoint);
    /**
	 * Returns the time for the specified date time
	 * @param timepoint
	 * @return
	 */
    OptionalLong timeMillisAt(LocalDateTime timepoint);
}
