package com.valtavo.jopt.member.unit.nodeedge;

import java.time.Duration;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * <h1>ConnectionMetrics</h1>
 *
 * <p>
 * Connection data
 *
 */

public interface ConnectionMetrics {

	/**
	 * Returns the driving distance
	 * @return
	 */
    Quantity<Length> getDistance();
    /**
	 * Returns the driving time
	 * @return
	 */
    Duration getDuration();
}
