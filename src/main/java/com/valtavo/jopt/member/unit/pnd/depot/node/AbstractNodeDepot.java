/*
 * Node-level store of loads built on ItemDepot: loads with the same id are merged through the
 * loads' own merge, and two flags record whether any flexible or timed load was added. Each copy
 * starts from an empty depot supplied by the subclass. createWith fills it through add, and
 * partialCopy gives it a new list holding the same load objects. replaceWithCopy swaps one load
 * for its own copy, so this depot no longer holds the object it may share with partial copies.
 */
package com.valtavo.jopt.member.unit.pnd.depot.node;

import com.valtavo.jopt.member.unit.pnd.depot.ItemDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;

@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class AbstractNodeDepot extends ItemDepot<ILoad> implements INodeDepot {

	private boolean hasFlexibleLoads = false;
	private boolean hasTimedLoads = false;

	public AbstractNodeDepot(String depotId) {
		super(depotId);
	}

	@Override
	public Optional<ILoad> mergeItem(ILoad itemOne, ILoad itemTwo) {
		if (itemOne == null || itemTwo == null) {
			return Optional.empty();
		} else if (itemOne.getId().equals(itemTwo.getId())) {
			return itemOne.merge(itemTwo);
		} else {
			return Optional.empty();
		}
	}

	@Override
	public boolean hasFlexLoad() {
		return hasFlexibleLoads;
	}

	@Override
	public void setHasFlexLoad(boolean hasFlexLoad) {
		this.hasFlexibleLoads = hasFlexLoad;
	}

	@Override
	public boolean hasTimedLoad() {
		return hasTimedLoads;
	}

	@Override
	public void setHasTimedLoads(boolean hasTimedLoads) {
		this.hasTimedLoads = hasTimedLoads;
	}

	@Override
	public void postAdd(ILoad visitingEntity) {
		// The flags are only switched on here; remove does not reset them, only the setters can.
		if (visitingEntity.isFlexible() && !hasFlexibleLoads) {
			hasFlexibleLoads = true;
		}
		if (visitingEntity.isTimed() && !hasTimedLoads) {
			hasTimedLoads = true;
		}
	}

	@Override
	public INodeDepot createWith(List<ILoad> loads) {
		INodeDepot depot = createEmptyCopy();
		depot.add(loads);
		return depot;
	}

	@Override
	public void invokeSearchArray(String[] orderedEntityIds) {
		// A load whose id is not in the array gets -1 from ArrayUtils.indexOf.
		this.getItems().stream().forEach(load -> load.setSearchIndex(ArrayUtils.indexOf(orderedEntityIds, load.getId())));
	}
	
	@Override
	public INodeDepot partialCopy() {
		var partialCopy = createEmptyCopy();
		// setItems runs each load through add, which already raises both flags; the flex flag is
		// then overwritten with this depot's value.
		partialCopy.setItems(new ArrayList<>(this.getItems()));
		partialCopy.setHasFlexLoad(hasFlexLoad());
		return partialCopy;
	}
	
	@Override
	public Optional<ILoad> replaceWithCopy(String loadId) {
		var hasLoad = this.getItems().stream().filter(load -> 
			load.getId().equals(loadId)).collect(Collectors.toList());
		if (hasLoad.isEmpty()) {
			return Optional.empty();
		} else if (hasLoad.size() > 1) {
			// Two loads with the same id can only get here by bypassing add, which merges them.
			throw new IllegalStateException("Found duplicate load id");
		} else {
			var load = hasLoad.get(0);
			var copiedLoad = load.copy();
			// The copy takes the original's list position, and the original object is left
			// unchanged.
			this.replace(load, copiedLoad);
			return Optional.of(copiedLoad);
		}
	}
}
