package com.valtavo.jopt.member.unit;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.controller.IPreferredHoursInteractionController;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;
import java.util.Set;

/**
 * An element that can be placed and connected: an id, a position, duty hours and connections to
 * other elements.
 */
public interface IOptimizationElement extends Serializable {

	/**
	 * The kind of element an implementation reports through getFlavour.
	 */
	public static enum OptimizationElementFlavour {
		GEO_NODE_FLAVOUR, GEO_RESOURCE_FLAVOUR, EVENT_NODE_FLAVOUR, PILLAR_FLAVOUR;
	}
	
	public OptimizationElementFlavour getFlavour();

	public String getId();
	
	/**
	 * In AbstractOptimizationElement only the first call sets the id. forceSetId replaces it
	 * regardless.
	 */
	public void setId(String id);
	
	public void forceSetId(final String id);
	
	/**
	 * Whether the current {@link IOptimizationElement} has a real geo location. This 
	 * needs to be implemented by the child classes.
	 * @return <code>true</code> if the element has a real geo location, false if not.
	 */
	boolean hasRealGeoLocation();
	
	public void setLatitude(double latitude);

	public double getLatitude();

	public void setLongitude(double longitude);

	public double getLongitude();
	
	public List<IDutyHours> getDutyHours();

	/**
	 * Get a connection to another element in this node connection matrix
	 * 
	 * @param toElement the other node in the connection matrix
	 * @return the connection
	 */
	public INodeConnectorItem getNodeConnection(IOptimizationElement toElement);

	/**
	 * Get the connections to all other node in this node connection matrix
	 * 
	 * @return A list of connections
	 */
	public List<INodeConnectorItem> getNodeConnections();

	/**
	 * Put a connection to another element in this node connection matrix. The {@link INodeConnectorItem} instance will be stored at the element of {@code this.getFromOptimizationElement()}
	 * 
	 * @param conncetorItem The connection item to put in the node connection
	 *                               matrix for @code fromElement @endcode
	 */
	public void putNodeConnectionFromElement(INodeConnectorItem conncetorItem);
	
	/**
	 * Put a connection to another element in this node connection matrix
	 * 
	 * @param toElement            the other node in the connection matrix
	 * @param connectorItem Item to put in the matrix
	 * @deprecated Please use {@link IOptimizationElement#putNodeConnectionFromElement(INodeConnectorItem)} instead
	 */
	@Deprecated
	public void putNodeConnection(IOptimizationElement toElement, INodeConnectorItem connectorItem);

	/**
	 * Set the ids for results
	 * 
	 * @param i The results id
	 * @deprecated Please use {@link IOptimizationElement#setId(String)} instead
	 */
	@Deprecated
	public void setDistMatrixId(int i);

	/**
	 * Get the ids for results
	 * 
	 * @return The results id
	 * @deprecated Please use {@link IOptimizationElement#setId(String)} instead
	 */
	@Deprecated
	public int getDistMatrixId();

	/**
	 * Remove a connection to another element in this node connection matrix
	 * 
	 * @param toElement
	 */
	public void removeNodeConnection(IOptimizationElement toElement);

	/**
	 * Get the nodes booked for this node for connection providers
	 * 
	 * @return a set of nodes connected to this node
	 */
	public Set<IOptimizationElement> getNodeConnectionKeySet();

	/**
	 * AbstractOptimizationElement rejects an empty list or mixed time zones and stores a copy
	 * sorted by begin time.
	 */
	public void setDutyHours(List<? extends IDutyHours> dutyHours);

	public IPreferredHoursInteractionController getPreferredHoursInteractionController();

	/**
	 * AbstractOptimizationElement rejects null with an IllegalStateException.
	 */
	public void setPosition(Position position);

	public Position getPosition();
	
	/**
	 * AbstractOptimizationElement keeps only the first value set.
	 */
	public void setLocationId(String locationId);
	
	/**
	 * AbstractOptimizationElement returns the id when no non-empty location id is set.
	 */
	public String getLocationId();
	
	public void setExtraInfo(String extraInfo);
	
	/**
	 * AbstractOptimizationElement treats null and empty text as absent.
	 */
	public Optional<String> getExtraInfo();
	
	/**
	 * A null alias gives an empty Optional.
	 */
	public void setConstraintAliasId(String constraintAliasId);
	
	public Optional<String> getConstraintAliasId();
	
}
