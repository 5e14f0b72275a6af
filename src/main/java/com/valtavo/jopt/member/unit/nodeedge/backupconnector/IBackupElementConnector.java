package com.valtavo.jopt.member.unit.nodeedge.backupconnector;

import com.valtavo.jopt.member.unit.resource.IResource;

import java.io.Serializable;
import java.time.Duration;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * Creates the distance and driving time between two elements when no connection is given for
 * them.
 */
public interface IBackupElementConnector extends Serializable {

	/**
	 * Whether the driving time of connections created on the fly or flagged for auto calculation
	 * is computed again on each lookup.
	 */
	public boolean isRecalculateElement2ElementDuration();

	/**
	 * Coordinates are given longitude before latitude.
	 */
	public Quantity<Length> getElement2ElementDistance(String fromElementId, double fromElementLon, double fromElementLat, String toElementId, double toElementLon, double toElementLat, IResource visitor);

	public Duration getElement2ElementDuration(String fromElementId, String toElementId, double distanceMeter, IResource visitor);
}
