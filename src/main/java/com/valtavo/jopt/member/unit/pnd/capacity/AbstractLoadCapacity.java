/*
 * Shared base for load capacities: the constructor checks the id, maximum and current load, and
 * the getters expose them under fixed JSON names, while subclasses supply merge, visit and
 * typeName. It also holds a mutable search index and an optional pickup time.
 */
package com.valtavo.jopt.member.unit.pnd.capacity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

public abstract class AbstractLoadCapacity implements ILoadCapacity {
	private String id;

	private double maximalIndividualLoadCapacity = 0;
	private double currentLoad = 0;
	/**
	 * Stays -1 until setSearchIndex assigns a position.
	 */
	private int searchIndex = -1;

	/**
	 * Zero means no pickup time; getLoadPickupTime reports empty for any value not above zero.
	 */
	private long loadPickupTimeMillis = 0;
	
	public AbstractLoadCapacity(
				String loadCapacityId,
				int maximalIndividualLoadCapacity,
				int currentLoad
				) {
		if (loadCapacityId == null || loadCapacityId.isEmpty()) {
			throw new IllegalStateException("LoadCapacity id is empty, or null.");
		}
		if (maximalIndividualLoadCapacity < 0) {
			throw new IllegalStateException("MaximalIndividualLoadCapacity is negative.");
		}
		// Example: max 10 with current 12 throws, while current 10 passes, so a full capacity is
		// allowed.
		if (currentLoad > maximalIndividualLoadCapacity) {
			throw new IllegalStateException("MaximalIndividualLoadCapacity cannot be smaller than current load.");
		}
		this.id = loadCapacityId;
		this.maximalIndividualLoadCapacity = maximalIndividualLoadCapacity;
		this.currentLoad = currentLoad;
	}

	@Override
	public void setLoadPickupTime(long loadPickupTimeMillis) {
		this.loadPickupTimeMillis = loadPickupTimeMillis;
	}

	@Override
	public Optional<Long> getLoadPickupTime() {
		if (loadPickupTimeMillis > 0) {
			return Optional.of(loadPickupTimeMillis);
		}
		return Optional.empty();
	}
	
	@Override 
	public void setSearchIndex(int searchIndex) {
		this.searchIndex = searchIndex;
	}

	@Override
	public int getSearchIndex() { return searchIndex; }

	@Override
	@JsonProperty("loadCapacityId")
	public String getId() { 
		return id; 
	}
	
	@Override
	@JsonProperty("currentLoad")
	public double getCurrentLoad() { 
		return currentLoad; 
	}

	@Override
	@JsonProperty("maximalIndividualLoadCapacity")
	public double getMaximalIndividualLoadCapacity() { 
		return maximalIndividualLoadCapacity; 
	}
	
}
