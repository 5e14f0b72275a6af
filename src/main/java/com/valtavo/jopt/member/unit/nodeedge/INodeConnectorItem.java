/*
 * Declares one directed, serializable edge from one optimization element to another. It carries a
 * distance, a base time and resource-specific times, with overloads that take an Instant and a
 * ConnectionByTimeStore. It also holds flags for on-the-fly creation and automatic time
 * calculation.
 */
package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.io.Serializable;
import java.time.Duration;
import java.time.Instant;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

public interface INodeConnectorItem extends Serializable, Cloneable {


	public double getDistanceMeter();
	
	public long getTimeMillis(IResource resource);
	
	public long getBaseTimeMillis();
	
	/**
	 * The overloads that take an Instant answer for that moment, while the ones above take no time
	 * argument.
	 */
	public double getDistanceMeter(Instant time);
	
	public long getTimeMillis(IResource resource, Instant time);
	
	public long getBaseTimeMillis(Instant time);
	
	/**
	 * Typed counterparts of the deprecated meter and millisecond setters below.
	 */
	public void setDistance(Quantity<Length> distance);
	
	public void setDrivingTime(Duration drivingTime);
	
	@Deprecated
	public void setDistanceMeter(double distanceMeter);
	
	@Deprecated
	public void setTimeMillis(long timeMillis);
	
	public ConnectionByTimeStore getConnectionByTimeStore();
	
	public void setConnectionByTimeStore(final ConnectionByTimeStore store);
	public IOptimizationElement getFromOptimizationElement();
	
	/**
	 * AbstractNodeEdgeConnector keys its table by these elements' location ids when the item is
	 * put, so changing them later leaves the entry at its old pair.
	 */
	public void setFromOptimizationElement(final IOptimizationElement element);
	
	public IOptimizationElement getToOptimizationElement();
	
	public void setToOptimizationElement(final IOptimizationElement element);
	
	public void setIsCreatedOnTheFly(final boolean createdOnTheFly);
	
	public boolean isCreatedOnTheFly();
	
	public void doAutoCalculateTime(final boolean value);
	
	public boolean isDoAutoCalculateTime();

	public Optional<INodeConnectorItem> getShiftedCopy(final INodeConnectorItem item);
	
	public Optional<INodeConnectorItem> getShiftedCopy(final ReducedNodeEdgeConnectorItem reducedItem);
}
