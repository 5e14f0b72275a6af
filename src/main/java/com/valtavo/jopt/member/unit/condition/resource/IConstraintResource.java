package com.valtavo.jopt.member.unit.condition.resource;

import com.valtavo.jopt.member.unit.condition.IConstraint;

import java.util.List;
import java.util.Map;

/**
 * {@link IConstraint}s using this interface are based on a map of resource
 * ids and their priorities. Depending on the implementation this
 * {@link IConstraint} represents either a {@link BindingResourceConstraint}
 * or an {@link ExcludingResourceConstraint}.
 *
 */
public interface IConstraintResource extends IConstraint {
	
	/**
	 * This method should add the given resource id with its priority
	 * to the associated map. 
	 * 
	 * @param resId
	 * 			A resource id to add to this constraint.
	 * @param priority
	 * 			The priority for the resource to be added to this constraint.
	 * @return 
	 * 			{@code true}, if success. Otherwise {@code false}.
	 */
	public abstract boolean addResource(String resId, int priority);
	
	/**
	 * This method should add the given values to the associated map.
	 * 
	 * @param resIds
	 * 			A list of resource ids to add to this constraint.
	 * @param priorities
	 * 			A list of priorities for each resource to add to this constraint.
	 * @return 
	 * 			{@code true}, if success. Otherwise {@code false}.
	 */
	public abstract boolean addResources(List<String> resIds, List<Integer> priorities);
	
	/**
	 * This method should remove the given resource from the associated map.
	 * 
	 * @param resId
	 * 			A resource to remove from this constraint.
	 */
	public abstract void removeResource(String resId);
	
	/**
	 * Returns a list containing all resource ids associated to this
	 * constraint.
	 * 
	 * @return The list of resource ids associated with this constraint.
	 * 
	 */
	public abstract List<String> getResourceIds();
	
	/**
	 * This method should return the priority of the given resource id in
	 * the context of this constraint.
	 * 
	 * @param resId
	 * 			The resource id for which the priority should be returned.
	 * @return 
	 * 			The priority of the resource id or {@code -1} if no
	 * 			such id is found in this constraint.
	 */
	public abstract int getPriority(String resId);
	
	/**
	 * Returns the maximum priority of all resources together in this constraint.
	 * 
	 * @return The maximum priority.
	 */
	public abstract int getMaxPriority();
	
	/**
	 * This method should return a map with key value pairs of resource ids and 
	 * their priorities.
	 * 
	 * @return 
	 * 			The map of resource ids and their priorities.
	 */
	public abstract Map<String, Integer> getResPriorityMap();
	
}
