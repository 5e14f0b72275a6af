/*
 * Base for elements placed in an optimization. It holds a write-once id and location id, a
 * position, sorted duty hours and a concurrent map of connections to other elements. Equality and
 * hashing rest on the id, and the connection map is keyed by target element, so a target's id has
 * to be in place before it serves as a key. Serialization writes the connections as a flat list
 * and rebuilds the map only after the whole object graph has been read.
 */
package com.valtavo.jopt.member.unit;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.hours.DutyHoursComparators;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.controller.IPreferredHoursInteractionController;
import com.valtavo.jopt.member.unit.node.controller.PreferredHoursInteractionController;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractOptimizationElement implements IOptimizationElement {
	
	private static final long serialVersionUID = 7269440256911028439L;
	
	/**
	 * Each lock flips on the first set, after which the matching plain setter is ignored.
	 */
	private boolean idIsLocked = false;
	private boolean locationIdIsLocked = false;
	
	private String id;
	private String constraintAliasIdOpt = null;
	
	private String locationId;
	private String extraInfo;

	/**
	 * Starts at latitude and longitude 0, and setPosition refuses null.
	 */
	private Position position = Position.builder().latitude(0).longitude(0).build();

	protected List<IDutyHours> dutyHours = new ArrayList<>();

	private IPreferredHoursInteractionController prefferedHoursInteractionController;

	/**
	 * Keyed by target element, and keys match through equals and hashCode on the id. Two targets
	 * sharing an id therefore share one slot. Serialized as key/value pairs and put back once the
	 * whole graph is read, when the keys have their ids (see writeObject/readObject).
	 */
	private transient Map<IOptimizationElement, INodeConnectorItem> myNodeConnections = new ConcurrentHashMap<>(128,
			(float) 0.9, 1);

	private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
		out.defaultWriteObject();
		List<Object> pairs = new ArrayList<>();
		// Pairs are flattened as target, connector, target, connector, so readObject walks the
		// list two entries at a time.
		myNodeConnections.forEach((to, item) -> { pairs.add(to); pairs.add(item); });
		out.writeObject(pairs);
	}

	@SuppressWarnings("unchecked")
	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
		in.defaultReadObject();
		List<Object> pairs = (List<Object>) in.readObject();
		// The transient field comes back null from defaultReadObject, so a new map is made here.
		myNodeConnections = new ConcurrentHashMap<>(128, (float) 0.9, 1);
		// Putting the entries now would hash targets whose ids may not be read yet; the callback
		// fires only after the top-level readObject finishes.
		in.registerValidation(() -> {
			for (int i = 0; i < pairs.size(); i += 2) {
				myNodeConnections.put((IOptimizationElement) pairs.get(i), (INodeConnectorItem) pairs.get(i + 1));
			}
		}, 0);
	}

	private int matrixId;
	
	/**
	 * The controller must exist before setDutyHours runs, because that method calls init on it.
	 */
	protected AbstractOptimizationElement() {
		this.prefferedHoursInteractionController = new PreferredHoursInteractionController();
		
	}
	
	@Override
	public String getId() {
		return this.id;
	}
	
	/**
	 * Only the first call takes effect: setId("a") then setId("b") leaves "a", while forceSetId
	 * overrides the lock.
	 */
	@Override
	public void setId(String id) {
		if(!this.idIsLocked) {
			this.id = id;
			this.idIsLocked = true;
		}
	}
	
	@Override
	public void forceSetId(String id) {
		this.id = id;
		this.idIsLocked = true;
	}
	
	@Override
	public void setLocationId(String locationId) {
		if(!this.locationIdIsLocked) {
			this.locationId = locationId;
			this.locationIdIsLocked = true;
		}
	}
	
	@Override
	public Optional<String> getConstraintAliasId(){
		return Optional.ofNullable(this.constraintAliasIdOpt);
	}
	
	@Override
	public void setConstraintAliasId(String constraintAliasId) {
		this.constraintAliasIdOpt = constraintAliasId;
	}
	
	@Override
	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}
	
	@Override
	public Optional<String> getExtraInfo() {
		if(this.extraInfo != null && !this.extraInfo.isEmpty()) {
			return Optional.of(extraInfo);
		}
		return Optional.empty();
	}
	
	/**
	 * Falls back to the id when the location id is unset or empty.
	 */
	@Override
	public String getLocationId() {
		if( this.locationId == null || this.locationId.isEmpty()) {
			return this.getId();
		}
		return this.locationId;
	}
	
	@Override
	public void setPosition(Position position) {
		if(position == null) {
			throw new IllegalStateException("Position can not be set as null!");
		}
		this.position = position;
	}
	

	@Override
	public Position getPosition() {
		return this.position;
	}

	/**
	 * Builds a new Position with the latitude changed and the longitude kept, then passes it
	 * through setPosition.
	 */
	@Override
	public void setLatitude(double latitude) {
		this.setPosition(getPosition().withLatitude(latitude));
	}

	@Override
	public double getLatitude() {
		return this.getPosition().latitude();
	}

	@Override
	public void setLongitude(double longitude) {
		this.setPosition(getPosition().withLongitude(longitude));
	}

	@Override
	public double getLongitude() {
		return this.getPosition().longitude();
	}

	/**
	 * Rejects an empty list and any hours whose zone differs from the first entry's. It copies the
	 * list so the caller's list stays unsorted, sorts the copy by begin time, and only then inits
	 * the preferred-hours controller, so the controller sees the sorted hours.
	 */
	@Override
	public void setDutyHours(List<? extends IDutyHours> dutyHours) {
		if(dutyHours.isEmpty()) {
			throw new IllegalStateException("DutyHours can not be empty!");
		}
		if(!dutyHours.stream().allMatch(h -> h.getTimeWindow().getZoneId().equals(dutyHours.get(0).getTimeWindow().getZoneId()))) {
			throw new IllegalStateException("All DutyHours in an optimization element need to be in the same time zone!");
		}
		this.dutyHours = new ArrayList<>(dutyHours);
		Collections.sort(this.getDutyHours(), DutyHoursComparators.byBeginTime);
		this.prefferedHoursInteractionController.init(this);
	}
	
	@Override
	public IPreferredHoursInteractionController getPreferredHoursInteractionController() {
		return this.prefferedHoursInteractionController;
	}

	@Override
	public List<IDutyHours> getDutyHours() {
		return dutyHours;
	}

	@Override
	public String toString() {
		return getId();
	}
	
	/**
	 * With no id, hashes the text form of the latitude; equals then matches only the same
	 * instance.
	 */
	@Override
	public int hashCode() {
		if (getId() != null)
			return getId().hashCode();
		else
			return Double.toString(this.getLatitude()).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;
		
		if(!(obj instanceof IOptimizationElement)) {
			return false;
		}
		
		IOptimizationElement element = (IOptimizationElement) obj;
		// Any IOptimizationElement with the same non-null id counts as equal, whatever its class.
		return getId() != null && getId().equals(element.getId());
	}
	

	@Override
	public INodeConnectorItem getNodeConnection(IOptimizationElement toElement) {
		return myNodeConnections.get(toElement);
	}

	@Override
	public List<INodeConnectorItem> getNodeConnections() {
		// Returns a snapshot copy, whereas getNodeConnectionKeySet returns a live view of the
		// map's keys.
		return new ArrayList<>(myNodeConnections.values());
	}

	/**
	 * Checks identity, not equals, so the item's from element must be this very object. The item
	 * is keyed by its to element and replaces any earlier item there.
	 */
	@Override
	public synchronized void putNodeConnectionFromElement(INodeConnectorItem conncetorItem) {
		if(conncetorItem.getFromOptimizationElement() != this) {
			throw new IllegalStateException("Cannot add NodeConnection to element for different from element");
		}
		myNodeConnections.put(conncetorItem.getToOptimizationElement(), conncetorItem);
	}
	
	@Deprecated
	@Override
	public synchronized void putNodeConnection(IOptimizationElement toElement, INodeConnectorItem conncetorItem) {
		myNodeConnections.put(toElement, conncetorItem);
	}

	@Override
	public synchronized void removeNodeConnection(IOptimizationElement toElement) {
		myNodeConnections.remove(toElement);
	}

	@Override
	public synchronized Set<IOptimizationElement> getNodeConnectionKeySet() {
		return this.myNodeConnections.keySet();
	}

	@Deprecated
	@Override
	public void setDistMatrixId(int matrixId) {
		this.matrixId = matrixId;
	}

	@Deprecated
	@Override
	public int getDistMatrixId() {
		return this.matrixId;
	}
}
