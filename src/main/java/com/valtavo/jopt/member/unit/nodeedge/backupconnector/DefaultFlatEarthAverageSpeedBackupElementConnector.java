/*
 * Gives backup distance and travel time between two elements: the distance comes from a flat-earth
 * computation over the two coordinate pairs, in metres, and the duration divides a distance by the
 * visiting resource's average speed. The constructor flag is returned unchanged so callers can
 * tell whether element-to-element durations should be recomputed.
 */
package com.valtavo.jopt.member.unit.nodeedge.backupconnector;

import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.time.Duration;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

public class DefaultFlatEarthAverageSpeedBackupElementConnector implements IBackupElementConnector {

    private static final long serialVersionUID = -7443642819610325580L;

    private boolean doRecalculateElement2ElementDuration = true;

    public DefaultFlatEarthAverageSpeedBackupElementConnector(boolean doRecalculateElement2ElementDuration) {
        this.doRecalculateElement2ElementDuration = doRecalculateElement2ElementDuration;
    }

    @Override
    public boolean isRecalculateElement2ElementDuration() {
        return doRecalculateElement2ElementDuration;
    }

    @Override
    public Quantity<Length> getElement2ElementDistance(String fromElementId, double fromElementLon, double fromElementLat, String toElementId, double toElementLon, double toElementLat, IResource visitor) {
        // Only the four coordinates feed the result; the raw number from the flat-earth helper is
        // labelled as metres.
        return Quantities.getQuantity(NodeEdgeConnector.distancePlacePlaceFlatEarth(fromElementLon, fromElementLat, toElementLon, toElementLat), Units.METRE);
    }

    @Override
    public Duration getElement2ElementDuration(String fromElementId, String toElementId, double distanceMeter, IResource visitor) {
        // The quotient is scaled by 1000 and truncated to whole milliseconds, e.g. 1500.0 m at
        // average speed 10.0 gives 150.0, then 150000 ms.
        return Duration.ofMillis((long) (distanceMeter / visitor.getAvgSpeed() * 1000.0));
    }

}
