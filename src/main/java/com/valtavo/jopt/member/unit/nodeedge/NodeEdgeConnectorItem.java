/*
 * Holds a directed connection between two optimization elements as a flat distance in metres and
 * driving time in milliseconds, optionally overridden by a ConnectionByTimeStore keyed on local
 * date-time. Time-dependent getters turn an instant into a local date-time in the zone of the
 * from-element's first duty hour, ask the store, and fall back to the flat values when there is no
 * store or no answer. Setting the driving time or either element zeroes the connection when from
 * and to are the same object. Shifted copies clone the item and add deltas to its flat values.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * <h1>NodeEdgeConnectorItem</h1>
 *
 * <p>
 * Default implementation of a {@link INodeConnectorItem}
 *
 */

public class NodeEdgeConnectorItem implements INodeConnectorItem {

	/**
	 * Error logger
	 */
	private static final Logger errorlogger = LogManager.getLogger(NodeEdgeConnectorItem.class);
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = -1252718144830245380L;
	/**
	 * From-OptimizationElement
	 */
	private IOptimizationElement fromOptimizationElement;
	/**
	 * To-OptimizationElement
	 */
	private IOptimizationElement toOptimizationElement;
	/**
	 * Connection time store
	 */
	private transient ConnectionByTimeStore connectionByTimeStore;
	/**
	 * Distance (meters)
	 */
	private double distanceMeter = 0;
	/**
	 * Time (millis)
	 */
	private long timeMillis = 0;
	/**
	 * Flag: is created on the fly
	 */
	private boolean isCreatedOnTheFly = false;
	/**
	 * Flag: do auto calculate time
	 */
	private boolean isDoAutoCalculateTime = false;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void doAutoCalculateTime(boolean flag) {
		this.isDoAutoCalculateTime = flag;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isDoAutoCalculateTime() {
		return this.isDoAutoCalculateTime;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public double getDistanceMeter() {
		return this.distanceMeter;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getBaseTimeMillis() {
		return this.timeMillis;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getTimeMillis(IResource resource) {
		// The resource factor scales the flat time and the cast truncates: 600000 ms at factor
		// 1.25 gives 750000, 1001 ms at 0.9 gives 900.
		double efficiencyReductionFactor = resource.getConnectionTimeEfficiencyFactor();
		return (long)(this.timeMillis*efficiencyReductionFactor);
	}
	/**
	 * Returns the time zone id of the first duty hour of the from-element
	 * @return
	 */
	private ZoneId getZoneIdOfFirstDutyHourOfFromElement() {
		// Requires a from-element with a non-empty duty hour list; only the zone of entry 0 is
		// read.
		return this.fromOptimizationElement.getDutyHours().get(0).getTimeWindow().getZoneId();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public double getDistanceMeter(Instant timepoint) {
        // Without a store the flat distance is returned and no zone lookup happens, so the
        // from-element's duty hours only matter once a store is set.
        if (this.connectionByTimeStore == null) {
            return this.getDistanceMeter();
        }
        
        return this.connectionByTimeStore.distanceAt(
                LocalDateTime.ofInstant(
                        timepoint, 
                        this.getZoneIdOfFirstDutyHourOfFromElement()
                )
        ).orElse(
                this.getDistanceMeter()
        );
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getTimeMillis(IResource resource, Instant timepoint) {
        if (this.connectionByTimeStore == null) {
            return this.getTimeMillis(resource);
        }
        
        // Falls back to the base time when the store has no bucket for that local time; either value
        // is then scaled by the resource's factor.
        return (long)(this.connectionByTimeStore.timeMillisAt(
        		LocalDateTime.ofInstant(
        				timepoint, 
        				this.getZoneIdOfFirstDutyHourOfFromElement()
				)
		).orElse(
                this.getBaseTimeMillis()
        ) * resource.getConnectionTimeEfficiencyFactor());
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public long getBaseTimeMillis(Instant timepoint) {
        if (this.connectionByTimeStore == null) {
            return this.getBaseTimeMillis();
        }
        
        // Unlike the resource variant, no efficiency factor is applied; the store value or the
        // flat time is returned unscaled.
        return this.connectionByTimeStore.timeMillisAt(
        		LocalDateTime.ofInstant(
        				timepoint, 
						this.getZoneIdOfFirstDutyHourOfFromElement()
				)
		).orElse(
				this.getBaseTimeMillis()
        );
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDrivingTime(Duration duration) {
		// Only this setter and the element setters run the zero-connection check; setDistance and
		// the deprecated setters write the field directly.
		this.timeMillis = duration.toMillis();
		this.setAsZeroConnectionIfNeccessary();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDistance(Quantity<Length> distance) {
		this.distanceMeter = distance.to(Units.METRE).getValue().doubleValue();
	}
	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	@Override
	public void setDistanceMeter(double distanceMeter) {
		this.distanceMeter = distanceMeter;
	}
	/**
	 * {@inheritDoc}
	 */
	@Deprecated
	@Override
	public void setTimeMillis(long timeMillis) {
		this.timeMillis = timeMillis;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public ConnectionByTimeStore getConnectionByTimeStore() {
		return this.connectionByTimeStore;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setConnectionByTimeStore(ConnectionByTimeStore connectionByTimeStore) {
		this.connectionByTimeStore = connectionByTimeStore;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOptimizationElement getFromOptimizationElement() {
		return this.fromOptimizationElement;
	}
	/** Set 0 if TO and FROM are equal */
	private void setAsZeroConnectionIfNeccessary() {
		// Compares by identity, not equals, and only when the from-element is set.
		if (this.fromOptimizationElement != null &&
			this.fromOptimizationElement == this.getToOptimizationElement()) {
			// The guard also ends the recursion: the nested setDrivingTime(Duration.ZERO) calls
			// back here, but distance is already 0 and time is 0, so the branch is skipped.
			if (this.getDistanceMeter() > 0 || this.getBaseTimeMillis() > 0) {
				// Clearing the store makes the time-dependent getters fall back to the zeroed flat
				// values as well.
				this.setConnectionByTimeStore(null);
				// Zero kilometres becomes 0 metres inside setDistance.
				this.setDistance(Quantities.getQuantity(0.0, MetricPrefix.KILO(Units.METRE)));
				this.setDrivingTime(Duration.ZERO);
			}
		}
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setFromOptimizationElement(IOptimizationElement fromOptimizationElement) {
		this.fromOptimizationElement = fromOptimizationElement;
		// Each end re-runs the check, so a self-connection is zeroed whichever end is assigned
		// last; a distance set later through setDistance is not re-checked.
		this.setAsZeroConnectionIfNeccessary();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IOptimizationElement getToOptimizationElement() {
		return this.toOptimizationElement;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setToOptimizationElement(IOptimizationElement toOptimizationElement) {
		this.toOptimizationElement = toOptimizationElement;
		this.setAsZeroConnectionIfNeccessary();
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setIsCreatedOnTheFly(boolean isCreatedOnTheFly) {
		this.isCreatedOnTheFly = isCreatedOnTheFly;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isCreatedOnTheFly() {
		return this.isCreatedOnTheFly;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		String fromLocStr = "";
		String toLocStr = "";
		// Both elements must be set; a location id is appended only when it differs from the
		// element id, giving for example "A(locationId: L1)  => B".
		if (!this.fromOptimizationElement.getId().equals(this.fromOptimizationElement.getLocationId())) {
			fromLocStr = "(locationId: "+this.fromOptimizationElement.getLocationId()+") ";
		}
		if (!this.toOptimizationElement.getId().equals(this.toOptimizationElement.getLocationId())) {
			toLocStr = "(locationId: "+this.toOptimizationElement.getLocationId()+") ";
		}
		return this.fromOptimizationElement.getId() + fromLocStr + " => " + this.toOptimizationElement.getId() + toLocStr;
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Optional<INodeConnectorItem> getShiftedCopy(ReducedNodeEdgeConnectorItem delta) {
        INodeConnectorItem shiftedClone = null;
        
        try {
        	// If clone throws, shiftedClone is still null, the error is logged and the method
        	// returns an empty Optional.
        	shiftedClone = (INodeConnectorItem) this.clone();
            // The delta distance is converted to metres and the delta time to milliseconds before
            // both are added to the clone's flat values.
            return NodeEdgeConnectorItem.getShiftedCopy(
            		shiftedClone, 
            		delta.distance().to(Units.METRE).getValue().doubleValue(), 
            		delta.time().toMillis()
    		);
        }
        catch (CloneNotSupportedException error) {
            NodeEdgeConnectorItem.errorlogger.error(error.getCause(), error);
        }
        
        return Optional.ofNullable(shiftedClone);
	}
	/**
	 * {@inheritDoc}
	 */
	@Override
	public Optional<INodeConnectorItem> getShiftedCopy(INodeConnectorItem reduced) {
        INodeConnectorItem shiftedClone = null;
        
        try {
        	shiftedClone = (INodeConnectorItem) this.clone();
            // Uses the reduced item's flat values, not any time-dependent ones; a negative delta
            // shortens the copy.
            return NodeEdgeConnectorItem.getShiftedCopy(
            		shiftedClone, 
            		reduced.getDistanceMeter(), 
            		reduced.getBaseTimeMillis()
    		);
        }
        catch (CloneNotSupportedException error) {
            NodeEdgeConnectorItem.errorlogger.error(error.getCause(), error);
        }
        
        return Optional.ofNullable(shiftedClone);
	}


    /** Shifts distance and driving time of the given clone by the deltas */
    private static Optional<INodeConnectorItem> getShiftedCopy(
    		INodeConnectorItem baseClone, 
    		double deltaMetre, 
    		long deltaMillis
	) {
        // Goes through the setters, so a copy whose from and to are the same object is zeroed
        // again by setDrivingTime. Any store the clone holds is not adjusted by the deltas.
        baseClone.setDistance(
        		Quantities.getQuantity(
        				baseClone.getDistanceMeter()+deltaMetre, 
        				Units.METRE
				)
        );
        baseClone.setDrivingTime(
        		Duration.ofMillis(
        				baseClone.getBaseTimeMillis()+deltaMillis
        		)
        );
        return Optional.of(baseClone);
    }

}
