package com.valtavo.jopt.member.unit.nodeedge;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.DefaultFlatEarthAverageSpeedBackupElementConnector;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.IBackupElementConnector;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.IExternalConnectionProvider;
import com.valtavo.jopt.member.unit.nodeedge.externalprovider.separatedprovider.ISeparatedTestConnectionProvider;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * Controls the connections between {@link IOptimizationElement}.
 *
 */
public class NodeEdgeConnector extends AbstractNodeEdgeConnector {


	
	private static final long serialVersionUID = 4613833215423377546L;

	/**
	 * Mean earth radius, used only by the haversine distance.
	 */
	private static final double EARTH_RADIUS_METER = 6371000;
	
	/**
	 * Constructor.
	 * @param backUpConnector The back up connector (i.g. to linear or average speed connection).
	 */
	public NodeEdgeConnector(IBackupElementConnector backUpConnector){
		super(backUpConnector);
	}

	/**
	 * Constructor.
	 */
	public NodeEdgeConnector(){
		super();

	}
	
	
	
	/**
	 * Remove the connection between the elements.
	 * @param removeElement The element.
	 */
	@Override
	public void removeConnectionFromElements(IOptimizationElement removeElement){
		// The connected elements must drop their links to this element before its own key set is
		// cleared, or they would keep pointing at it.
		removeElement.getNodeConnectionKeySet().forEach(e -> e.removeNodeConnection(removeElement));
		removeElement.getNodeConnectionKeySet().clear();
	}
	
	/**
	 * Remove the connection between the elements.
	 * @param removeElement The element.
	 * @param protectedIds Is the collection of protected ids which item must be not removed!
	 */
	public void removeConnectionFromElements(IOptimizationElement removeElement, Set<String> protectedIds) {

		removeElement.getNodeConnectionKeySet().forEach(e -> e.removeNodeConnection(removeElement));
		String id = removeElement.getId();
		
		// Entries stay in the element's own set when either this element or the connected element
		// is protected. The line above has already detached this element from every connected
		// element, protected or not.
		removeElement.getNodeConnectionKeySet().removeIf(e -> {
			String id1 = e.getId();

			if (!protectedIds.contains(id) && !protectedIds.contains(id1)) {
				return true;
			}

			return false;
		});
	}
	


	
	/**
	 * Refactor a {@link IOptimizationElement} concerning its connections.
	 * @param oldElement The old element.
	 * @param newElement The new element
	 */
	@Override
	public synchronized void refactorNodeConnectorConnection(IOptimizationElement oldElement, IOptimizationElement newElement,
			boolean reAddConnections) {

		Map<String, INodeConnectorItem> columnItems = this.getNodeConnectorTable().column(oldElement.getId()); // Element 1 is contained as "to" element in the table
		Map<String, INodeConnectorItem> rowItems = this.getNodeConnectorTable().row(oldElement.getId()); // Element 1 is contained
		
		// The values are copied first because removeConnection clears the old id's row and column,
		// and the live views would then be empty. Retargeting the copies keeps each item's other
		// endpoint and values.
		List<INodeConnectorItem> columnList = new ArrayList<>(columnItems.values());
		List<INodeConnectorItem> rowList = new ArrayList<>(rowItems.values());
		
		this.removeConnection(oldElement);
		columnList.forEach(v -> v.setToOptimizationElement(newElement));
		rowList.forEach(v -> v.setFromOptimizationElement(newElement));
		
		// With reAddConnections false, the items are retargeted to the new element but left out of
		// the table.
		if (reAddConnections) {
			this.putNodeConnections(columnList);
			this.putNodeConnections(rowList);
		}
	}
	
	/**
	 * Removes all connections to id from the edge connector (column & row) !
	 * @param removeElementId The id of the element to remove the connections.
	 */
	private synchronized void removeConnectionFromNodeConnector(String removeElementId) {
		this.getNodeConnectorTable().column(removeElementId).clear();
		this.getNodeConnectorTable().row(removeElementId).clear();
	}
	
	/**
	 * Removes all connections to id from the edge connector (column & row) !
	 * @param removeElementId The id of the element to remove the connections.
	 * @param protectedIds       The collection of protected ids which entry must be not deleted.
	 */
	private synchronized void removeConnectionFromNodeConnector(String removeElementId, Set<String> protectedIds) {

		Map<String, INodeConnectorItem> columnItems = this.getNodeConnectorTable().column(removeElementId);
		Map<String, INodeConnectorItem> rowItems = this.getNodeConnectorTable().row(removeElementId);

		// The row and column maps are live views of the table. Iterating over copies lets the loop
		// remove table entries without changing the map being walked.
		Map<String, INodeConnectorItem> columnCopy = new HashMap<>(columnItems);
		Map<String, INodeConnectorItem> rowCopy = new HashMap<>(rowItems);

		// Column
		if (!columnCopy.isEmpty()) {
			columnCopy.entrySet().forEach(e -> {

				if (e == null) {
					return;
				}

				INodeConnectorItem value = e.getValue();
				if (value == null) {
					return;
				}

				
				String fromId = value.getFromOptimizationElement().getId();
				String toId = value.getToOptimizationElement().getId();
				
				// Named keep, but a true value means the entry is removed. That happens only when
				// neither its from id nor its to id is protected.
				boolean keep = !protectedIds.contains(fromId) && !protectedIds.contains(toId);

				if (keep) {
					this.getNodeConnectorTable().remove(fromId, toId);
				}

			});
		}

		// Row
		if (!rowCopy.isEmpty()) {
			rowCopy.entrySet().forEach(e -> {

				if (e == null) {
					return;
				}

				INodeConnectorItem value = e.getValue();
				if (value == null) {
					return;
				}

				
				String fromId = value.getFromOptimizationElement().getId();
				String toId = value.getToOptimizationElement().getId();
				
				boolean keep = !protectedIds.contains(fromId) && !protectedIds.contains(toId);

				if (keep) {
					this.getNodeConnectorTable().remove(fromId, toId);
				}

			});
		}

	}
	
	
	/**
	 * Removes an {@link IOptimizationElement} from the class. All links between this
	 * element and others are removed.
	 * 
	 * @param removeElement The element to remove.
	 * @param protectedIdsOpt The collection of protected ids which entry must be not
	 *                      deleted.
	 * @return True if the element was removed from the class.
	 */
	@Override
	public synchronized boolean removeConnection(IOptimizationElement removeElement, Optional<Set<String>> protectedIdsOpt) {
		
		// A null element returns false. Any other element returns true, whether or not it had
		// connections.
		if (removeElement == null) {
			return false;
		}

		String id = removeElement.getId();
		
		// A missing or empty protected set takes the unconditional removal path.
		Set<String> protectedIds = new HashSet<>();
		if (protectedIdsOpt.isPresent()) {
			protectedIds = protectedIdsOpt.get();
		}

		
		if (protectedIds.isEmpty()) {
			this.removeConnectionFromElements(removeElement);
		} else {
			this.removeConnectionFromElements(removeElement, protectedIds);
		}
		
		if (protectedIds.isEmpty()) {
			this.removeConnectionFromNodeConnector(id);
		} else {
			this.removeConnectionFromNodeConnector(id, protectedIds);
		}

		

		return true;

	}
	
	
	/**
	 * Removes an {@link IOptimizationElement} from the class. All links between this
	 * element and others are removed.
	 * 
	 * @param removeElement  The element to remove.
	 * @return True if the element was removed from the class.
	 */
	@Override
	public synchronized boolean removeConnection(IOptimizationElement removeElement) {
		
		if (removeElement == null) {
			return false;
		}

		String id = removeElement.getId();
		this.removeConnectionFromElements(removeElement);
		this.removeConnectionFromNodeConnector(id);
		
		return true;

	}
	
	/**
	 * Cleans up all connections to ids which are not present anymore.
	 * @param presentItems The present elements.
	 * @param presentIdemIds The ids of the present elements.
	 * @return The removed ids.
	 */
	@Override
	public synchronized Set<String> cleanUp(List<IOptimizationElement> presentItems, List<String> presentIdemIds) {

		// Remove the entries from the edge connector
		Set<String> connectorIds = this.getNodeConnectorTable().rowKeySet();
		Set<String> column_ids = this.getNodeConnectorTable().columnKeySet();

		// The missing ids
		Set<String> missingIds = new LinkedHashSet<>(connectorIds);
		// An id counts as missing when it appears as a from or a to key in the table but not among
		// the present ids.
		missingIds.addAll(column_ids);
		missingIds = new LinkedHashSet<>(missingIds);
		missingIds.removeAll(presentIdemIds);
		
		// rowKeySet is a view, so this drops whole rows of missing ids from the table. The loop
		// below also clears their columns.
		connectorIds.removeAll(missingIds);
		for (String removeIds : missingIds) {
			this.removeConnectionFromNodeConnector(removeIds);
		}
		
		// Remove the entries from the elements
		for (IOptimizationElement element : presentItems) {
			List<IOptimizationElement> toRemove = new ArrayList<>();
			Set<IOptimizationElement> connectedElements = element.getNodeConnectionKeySet();
			
			for (IOptimizationElement checkIfRemove : connectedElements) {
				if (missingIds.contains(checkIfRemove.getId())) {
					toRemove.add(checkIfRemove);
				}
			}
			
			// Only the present elements' key sets are pruned. Connections held by missing elements
			// are not touched.
			element.getNodeConnectionKeySet().removeAll(toRemove);
		}
	
		
		return new LinkedHashSet<>(missingIds);
	
	}


	/** {@inheritDoc} */
	@Override
	public INodeConnectorItem getNodeConnection(IOptimizationElement fromElement, IOptimizationElement toElement,
			ILogicEntityRoute contextRoute) {
		INodeConnectorItem nodeConnection = getNodeConnection(fromElement, toElement,
				contextRoute.getCurrentVisitingResource());

		Optional<ReducedNodeEdgeConnectorItem> connectionHook = contextRoute.getConnectionHook(toElement.getId());

		if (connectionHook.isPresent()) {
			ReducedNodeEdgeConnectorItem hookItem = connectionHook.get();
			// The hook is keyed by the to element and applies only when its from id equals this
			// from element. Otherwise the unshifted connection is returned, also when no shifted
			// copy is produced.
			if (hookItem.fromElementId().equals(fromElement.getId())) {
				Optional<INodeConnectorItem> shiftedCopy = nodeConnection.getShiftedCopy(hookItem);
				if (shiftedCopy.isPresent()) {
					return shiftedCopy.get();
				}
			}
		}

		return nodeConnection;
	}

	@Override
	public INodeConnectorItem getNodeConnection(IOptimizationElement fromElement, IOptimizationElement toElement,
			IResource visitor) {

		Optional<INodeConnectorItem> optional = Optional.empty();
		INodeConnectorItem tmpItem = null;

		// Stored and provided connections are searched only when both ends have a real geo
		// location. Otherwise a fresh backup item is built and stored on every call.
		boolean bothRealGeo = (fromElement.hasRealGeoLocation() && toElement.hasRealGeoLocation());

		// Lookup order is the separated test provider, then the from element's own map, then the
		// external provider, then the table. The first hit wins.
		if (bothRealGeo) {
			// Search first for a separated connection provider
			optional = this.getConnectionFromSeparatedTestConnectionProvider(fromElement, toElement, visitor);

			// Then look into the from element if a connection is stored
			if (!optional.isPresent()) {
				optional = this.getConnectionFromFromElement(fromElement, toElement, visitor);
			}

			// If not look into the external connection provider
			if (!optional.isPresent()) {
				optional = this.getConnectionFromExternalProvider(fromElement, toElement, visitor);
			}

			// If not look into the node edge table
			if (!optional.isPresent()) {
				optional = this.getConnectionFromNodeConnector(fromElement, toElement, visitor);
			}
		}

		if (!optional.isPresent()) {
			// If no connection could be found create a new item with the backup element
			// connector and add it to the node connector.
			tmpItem = this.createConnectionWithBackUpConnector(fromElement, toElement, visitor);
		} else {
			// If a connection exists adjust the time values if necessary.
			tmpItem = optional.get();
			this.autoCalculateMissingValuesWithBackUpConnector(tmpItem, fromElement, toElement, visitor);
		}

		return tmpItem;
	}

	/**
	 * Returns the connection item from the {@link ISeparatedTestConnectionProvider}.
	 * @param fromElement The from element.
	 * @param toElement The to element.
	 * @param visitor The visitor.
	 * @return The connection if the provider has one.
	 */
	private Optional<INodeConnectorItem> getConnectionFromSeparatedTestConnectionProvider(IOptimizationElement fromElement, IOptimizationElement toElement, IResource visitor){

		Optional<ISeparatedTestConnectionProvider> separatedTestConnectionProvider = this.getSeparatedTestConnectionProvider();
		INodeConnectorItem item = null;
			
			if(separatedTestConnectionProvider.isPresent()){
				
				ISeparatedTestConnectionProvider provider = separatedTestConnectionProvider.get();
			
				   List<INodeConnectorItem> connection = provider.getConnection(fromElement, toElement, visitor);
				   
				   Optional<INodeConnectorItem> optional = connection.stream()
						   .filter(curItem
								   ->
								   	{
								   		if(curItem.getFromOptimizationElement().getLocationId().equals(fromElement.getLocationId())
								   			&&
								   				curItem.getToOptimizationElement().getLocationId().equals(toElement.getLocationId()))
								   		{
								   		 return true;
								   		}
								   		
								   		return false;
								   	}
								   ).findAny();
				   
				   if (optional.isPresent()) {

					   item = optional.get();
				   }
			     }
			return Optional.ofNullable(item);

		}
	
	
	/**
	 * Returns the connection provided by at least one connection (currently only the from element) within the argument which location ids match.
	 * @param fromElement The from element.
	 * @param toElement    The to element.
	 * @param visitor The visitor.
	 * @return The conenction.
	 */
	private Optional<INodeConnectorItem> getConnectionFromFromElement(IOptimizationElement fromElement, IOptimizationElement toElement, IResource visitor) {
		return Optional.ofNullable(fromElement.getNodeConnection(toElement));
	}
	
	/**
	 * Returns the connection stored by the {@link INodeConnector}.
	 * @param fromElement  The from element.
	 * @param toElement    The to element
	 * @param visitor The visitor.
	 * @return The connection within an optional. If no connection can be returned an empty optional is returned.
	 */
	private Optional<INodeConnectorItem> getConnectionFromNodeConnector(IOptimizationElement fromElement, IOptimizationElement toElement, IResource visitor) {
		// The table is looked up by location ids.
		return Optional.ofNullable(this.getNodeConnection(fromElement.getLocationId(), toElement.getLocationId()));
	}

	/**
	 * Returns the connection from the external provider.
	 * @param fromElement  The from element.
	 * @param toElement    The to element
	 * @param visitor The visitor.
	 * @return The connection within an optional. If no connection can be returned an empty optional is returned.
	 */
	private Optional<INodeConnectorItem> getConnectionFromExternalProvider(IOptimizationElement fromElement, IOptimizationElement toElement, IResource visitor) {
		
		Optional<IExternalConnectionProvider> externalConnectionProvider = this.getExternalConnectionProvider();
		
		if (!externalConnectionProvider.isPresent()) {
			return Optional.empty();
		}
		
		INodeConnectorItem item = null;

		IExternalConnectionProvider provider = externalConnectionProvider.get();
		
		   List<INodeConnectorItem> connection = provider.getConnection(fromElement, toElement, visitor);
		   
		   if(!connection.isEmpty())
		   {
			   // Adjust the connection on the from element.
			   connection.forEach(curItem -> {
				   // Every item the provider returns is stored on its from element and, below, in
				   // the table, not only the one that matches this pair.
				   curItem.getFromOptimizationElement().putNodeConnectionFromElement(curItem);
			   });
			   
			   // Items match by location id rather than element id. If several match, findAny may
			   // return any of them.
			   Optional<INodeConnectorItem> optional = connection.stream().filter(curItem
					   ->
					   	{
					   		if(curItem.getFromOptimizationElement().getLocationId().equals(fromElement.getLocationId())
					   			&&
					   				curItem.getToOptimizationElement().getLocationId().equals(toElement.getLocationId()))
					   		{
					   		 return true;
					   		}
					   		
					   		return false;
					   	}
					   ).findAny();
			   
			   if (optional.isPresent()) {
				   item = optional.get();
			   }
			   
			   this.putNodeConnections(connection);
		   }
		   
		   return Optional.ofNullable(item);


		
	}
	
	/**
	 * Creates an connection between element using the back up element connector.
	 * @param fromElement The from element.
	 * @param toElement    The to element.
	 * @param visitor The visitor.
	 * @return The item
	 */
	private INodeConnectorItem createConnectionWithBackUpConnector(IOptimizationElement fromElement, IOptimizationElement toElement, IResource visitor) {
		
		// A backup connector is created on first use when none is set.
		if (this.getBackupElementConnector() == null) {
			this.setBackupElementConnector(new DefaultFlatEarthAverageSpeedBackupElementConnector(true));
		}
		
		INodeConnectorItem item;
		
		boolean bothRealGeo = (fromElement.hasRealGeoLocation() && toElement.hasRealGeoLocation());
		
		item = new NodeEdgeConnectorItem();
		item.setFromOptimizationElement(fromElement);
		item.setToOptimizationElement(toElement);

		boolean sameLocation = fromElement.getLocationId().equals(toElement.getLocationId()); 
		
		// Distance is computed only for two real geo locations that differ. For the same location,
		// or without real geo, the item keeps its initial distance.
		if (bothRealGeo && !sameLocation) {
			double destinationLatitude;
			double destinationLongitude;
			
			// For a resource with an alternate destination, the distance is measured to that
			// destination instead of its own position.
			if(toElement.getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR)
			{
				if(((IResource)toElement).hasAlternateDestination()){
					destinationLatitude = ((IResource)toElement).getDestinationLatitude();
					destinationLongitude = ((IResource)toElement).getDestinationLongitude();
				}
				else {
					destinationLatitude = toElement.getLatitude();
					destinationLongitude = toElement.getLongitude();
					}

			}
			else {
			destinationLatitude = toElement.getLatitude();
			destinationLongitude = toElement.getLongitude();
			}
			
			
			// The connector takes longitude before latitude.
			Quantity<Length> distance = this.getBackupElementConnector().getElement2ElementDistance(fromElement.getLocationId(),
					fromElement.getLongitude(), fromElement.getLatitude(), toElement.getLocationId(), destinationLongitude,
					destinationLatitude, visitor);
			item.setDistance(distance);
		}

      	// Marking the item as created on the fly lets later lookups recompute its driving time
      	// even though auto calculation is switched off below.
      	item.setIsCreatedOnTheFly(true);
		this.addItem(item);
		fromElement.putNodeConnectionFromElement(item);
		
		Duration compTime = this.getBackupElementConnector().getElement2ElementDuration(fromElement.getLocationId(), toElement.getLocationId(),
				item.getDistanceMeter(), visitor);
		item.setDrivingTime(compTime);
		
		
		item.doAutoCalculateTime(false);
		
		return item;
	}
	
	/**
	 * Automatically adjusts the candidate times with the back up connector, if it is allowed.
	 * @param item The item which should be adjusted.
	 * @param fromElement  The from element.
	 * @param toElement    The to element.
	 * @param visitor The visitor.
	 * @return True if the item was adjusted.
	 */
	private boolean autoCalculateMissingValuesWithBackUpConnector(INodeConnectorItem item, IOptimizationElement fromElement, IOptimizationElement toElement, IResource visitor) {
		
		if (this.getBackupElementConnector() == null) {
			this.setBackupElementConnector(new DefaultFlatEarthAverageSpeedBackupElementConnector(true));
		}
		
		boolean modified = false;
		
 		// Recalculation applies only to items created on the fly or flagged for auto calculation,
 		// and only when the backup connector allows it.
 		if (item != null && ( item.isCreatedOnTheFly() || item.isDoAutoCalculateTime() ) ) {

 			if ( this.getBackupElementConnector().isRecalculateElement2ElementDuration() ) {	
 				
				boolean fromOptimizable = true;
				boolean toOptimizable = true;
				
				if (fromElement instanceof INode) {
					fromOptimizable = ((INode)fromElement).isOptimizable();
				}
				
				if (toElement instanceof INode) {
					toOptimizable = ((INode)toElement).isOptimizable();
				}
				
				
				if (fromOptimizable && toOptimizable) {
					Duration compTime = this.getBackupElementConnector().getElement2ElementDuration(fromElement.getLocationId(), toElement.getLocationId(),
							item.getDistanceMeter(), visitor);
					item.setDrivingTime(compTime);
					modified = true;
				} else {
					Duration compTime = this.getBackupElementConnector().getElement2ElementDuration(fromElement.getLocationId(), toElement.getLocationId(),
							item.getDistanceMeter(), visitor);
					item.setDrivingTime(compTime);
					item.setIsCreatedOnTheFly(false);
					item.doAutoCalculateTime(false);
					modified = true;
				}

			}
 		}
 		
 		return modified;
		
	}
	
	/**
	 * Add a connection between two {@link IOptimizationElement}.
	 * @param item The {@link INodeConnectorItem}.
	 */
	private synchronized void addItem(INodeConnectorItem item) {
		this.putNodeConnection(item);
	}
	
	/**
	 * Add a collection of connections between two {@link IOptimizationElement}.
	 * @param items The {@link INodeConnectorItem}.
	 */
	private synchronized void addItems(List<INodeConnectorItem> items) {
		this.putNodeConnections(items);
	}

	/**
	 * Calculates the distance between two places on earth
	 * @return the distance in meter.
	 */
	public static double distancePlacePlaceHaversine(double lon1, double lat1, double lon2, double lat2) {
		// Arguments are longitude first. Example: a one degree latitude step at equal longitude
		// gives 6371000 * π / 180 ≈ 111195 m.
		double dLat = toRad(lat2 - lat1);
		double dLon = toRad(lon2 - lon1);

		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(toRad(lat1)) * Math.cos(toRad(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);

		double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
		double d = EARTH_RADIUS_METER * c;
		return d;

	}

	/**
	 * Calculates the rad value to a degree.
	 * @param degree The degree value.
	 * @return The rad value.
	 */
	private static Double toRad(Double degree) {
		return (degree * Math.PI / 180);

	}
	
	/**
	 * Calculates the distance between two places on earth (flat)
	 * @return The distance in meter.
	 */
	public static double distancePlacePlaceFlatEarth(double lon1, double lat1, double lon2, double lat2) {
		double x = lat1 - lat2;
		double dLon = lon1 - lon2;
		double cos = Math.cos(lat1 * Math.PI / 180);
		// 60 * 1852 = 111120 m per degree, since one arcminute is one nautical mile of 1852 m.
		// Longitude is scaled by the cosine of the source latitude. Example: one degree of
		// longitude at latitude 60 gives 111120 * 0.5 = 55560 m.
		double distance = 60 * 1852 * Math.sqrt(x * x + dLon * cos * dLon * cos);
		return distance;
	}
	
	/**
	 * Calculates the distance between two places on earth (flat)
	 * @return The distance in meter and the angle
	 */
	public static DistanceAngle distancePlacePlaceFlatEarthPolar(double lon1, double lat1, double lon2, double lat2) {
		double x = lat1 - lat2;
		double dLon = lon1 - lon2;
		double cos = Math.cos(lat1 * Math.PI / 180);
		double distance = 60 * 1852 * Math.sqrt(x * x + dLon * cos * dLon * cos);

		double angle = angleFromCoordinate(lon1, lat1, lon2, lat2);
		
		return new DistanceAngle(distance, angle);
	}

	/**
	 * Returns the angle from a coordinate. Result is between 0 and 360.
	 * 
	 * @param long1 Source longitude
	 * @param lat1 Source latitude
	 * @param long2 Dest longitude
	 * @param lat2 Dest latitude
	 * @return The angle
	 */
	public static double angleFromCoordinate(double long1, double lat1, double long2, double lat2) {

		final double degToRad = Math.PI / 180;

		double dLon = degToRad * (long2 - long1);

		double y = Math.sin(dLon) * Math.cos(lat2 * degToRad);
		double x = Math.cos(lat1 * degToRad) * Math.sin(lat2 * degToRad)
				- Math.sin(lat1 * degToRad) * Math.cos(lat2 * degToRad) * Math.cos(dLon);

		// The bearing is measured clockwise from north: equal points on the equator with long2
		// greater than long1 give 90.
		double brng = Math.atan2(y, x);

		brng = Math.toDegrees(brng);
		// atan2 yields -180 to 180 degrees. Adding 360 and taking the remainder maps this to 0 up
		// to below 360, e.g. -90 becomes 270.
		brng = (brng + 360) % 360;

		return brng;
	}

	
	/**
	 * Calculates the distance between two {@link IOptimizationElement} on earth (flat).
	 * @param e1 The first element.
	 * @param e2 The second element.
	 * @return The distance in meter.
	 */
	public static double distancePlacePlaceFlatEarth(IOptimizationElement e1, IOptimizationElement e2){
		
		return distancePlacePlaceFlatEarth(e1.getLongitude(), e1.getLatitude(), e2.getLongitude(), e2.getLatitude());
	}
	
	
	
	
	// --------------- Static Inner Classes -----------------
	
	/**
	 * Class for distance angle result.
	 *
	 */
	public static class DistanceAngle {
	
		public final double distance;
		public final double angle;
	
		public DistanceAngle(double distance, double angle) {
			this.distance = distance;
			this.angle = angle;
		}
	
	}

}
