package com.valtavo.jopt.member.unit.condition.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractResourceConstraint implements IConstraintResource {
	
	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = 5559197051691188914L;
	
	/**
	 * A map with key value pairs of resource ids and their priority.
	 */
	private Map<String, Integer> resPriorityMap;
	
	/**
	 * Is this constraint a hard constraint?
	 */
	private boolean isHard;
	
	/**
	 * The maximum priority within this resource constraint.
	 */
	private int maxPriority;

	/**
	 * Creates a new {@link AbstractResourceConstraint}.
	 */
	public AbstractResourceConstraint() {
		// Starts soft, empty and with maxPriority 0. Subclasses that must be hard set that in
		// their own constructor.
		resPriorityMap = new HashMap<>(5);
		isHard = false;
		maxPriority = 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isHard() {
		return this.isHard;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setIsHard(boolean isHard) {
		this.isHard = isHard;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean addResource(String resId, int priority) {
		// Null ids, empty ids and priorities below 1 are rejected without changing state, so every
		// priority added here is at least 1.
		if (resId == null)
			return false;
		if (resId.isEmpty())
			return false;
		if (priority <= 0)
			return false;
		// A duplicate id overwrites its priority. maxPriority is only ever raised here, never
		// lowered.
		getResPriorityMap().put(resId, priority);
		if (getMaxPriority() < priority)
			setMaxPriority(priority);
		return true;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean addResources(List<String> ressIds, List<Integer> priorities) {
		// Null, empty or unequal-length lists reject the whole call before anything is added.
		if (ressIds == null || priorities == null)
			return false;
		if (ressIds.isEmpty() || priorities.isEmpty())
			return false;
		if (ressIds.size() != priorities.size())
			return false;
		boolean b = true;
		// Keeps going after a rejected pair, so valid pairs are stored even when the result is
		// false.
		for (int i = 0; i < ressIds.size(); ++i) {
			if (addResource(ressIds.get(i), priorities.get(i)) == false)
				b = false;
		}
		return b;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeResource(String resId) {
		if (resId == null)
			return;
		// If the priority to remove is equal to the
		// max priority, we have to calc the new max priority
		// given the others.
		int priority = getResPriorityMap().getOrDefault(resId, 0);
		// An absent id yields priority 0, which matches maxPriority only while maxPriority is 0.
		if (getMaxPriority() == priority) {
			setMaxPriority(0);
			for (String key : getResPriorityMap().keySet()) {
				if (!key.equals(resId) && getMaxPriority() < getResPriorityMap().get(key))
					setMaxPriority(getResPriorityMap().get(key));
			}
		}
		getResPriorityMap().remove(resId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getResourceIds() {
		// Returns a copy, so changing the list does not touch the constraint.
		return new ArrayList<>(getResPriorityMap().keySet());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getPriority(String resId) {
		return getResPriorityMap().getOrDefault(resId, -1);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getMaxPriority() {
		return maxPriority;
	}

	/**
	 * Sets the maximum priority of all resources together in this constraint
	 * to the given value.
	 * 
	 * @param maxPriority
	 * 			The value to which the maximum priority should be set.
	 */
	public void setMaxPriority(int maxPriority) {
		this.maxPriority = maxPriority;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean hasMembers() {
		return !getResPriorityMap().isEmpty() ? true : false;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Map<String, Integer> getResPriorityMap() {
		// Returns the live map. Direct edits bypass the checks and the maxPriority tracking in
		// addResource.
		return resPriorityMap;
	}

	/**
	 * Sets the map which contains the resource ids with
	 * their respective priority in the context of this constraint
	 * to the given map.
	 * 
	 * @param resPriorityMap
	 * 			The value to which the map should be set.
	 */
	public void setResPriorityMap(Map<String, Integer> resPriorityMap) {
		// Replaces the map without recomputing maxPriority.
		this.resPriorityMap = resPriorityMap;
	}
	
}
