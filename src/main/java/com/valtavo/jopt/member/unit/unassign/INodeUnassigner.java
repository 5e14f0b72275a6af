package com.valtavo.jopt.member.unit.unassign;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

/**
 * This interface is used to unassign nodes from the calculated routes.
 * Also that nodes are deleted from all container, nodes are deleted from other
 * linked nodes.
 */
public interface INodeUnassigner extends Serializable {
	
	/**
	 * Unassigns that nodes to unassignNodes
	 * @param entity
	 * @param unassignedNodes
	 * @return never null, but empty if no nodes were unassigned. Also linked Nodes were removed.
	 */
	List<INodeFilterReason> unassignNodes(List<IEntity> entity, List<IOptimizationElement> unassignedNodes);
	
	/**
	 * Clears the nodes which were unassigned.
	 */
	void cleanUnassignedNodeList();
	
	/**
	 * Deletes the node from the unassigned node list.
	 * @param node
	 * @return true if it was found.
	 */
	boolean removeUnassignedNode(IOptimizationElement node);
	
	/**
	 * Adds the list to the current list of unassigned nodes and makes sure that no duplicates are found.
	 * @param nodes
	 */
	void addUnassignedNodes(List<? extends IOptimizationElement> nodes);
	
	/**
	 * Returns true if the list of unassigned nodes is not empty.
	 * @return 
	 */
	boolean hasUnassignedNodes();
	
	/**
	 * Removes all nodes from a list of already unassigned nodes
	 * @param nodes
	 * @return true if at least one element was removed. Or false if list was not changed.
	 */
	boolean removeUnassignedNodes(List<? extends IOptimizationElement> nodes);

	/**
	 * Returns a list of all unassigned nodes referencing to the given ID
	 * @param id to search for.
	 * @return
	 */
	List<IOptimizationElement> getUnassignedNodesById(String id);
	
	/**
	 * Returns the first matching node which has been already unassigned and references to the given ID.
	 * @param id
	 * @return
	 */
	Optional<IOptimizationElement> getUnassignedFirstNodeById(String id);
	
	/**
	 * 
	 * @return all through this processor unassigned nodes. Or an empty list.
	 */
	List<IOptimizationElement> getUnassignedNodes();
	
	/**
	 * Returns the number of unassigned nodes
	 * @return
	 */
	int getUnassignedNodesCount();
	
	/**
	 * Returns a copy of this unassigner holding the same unassigned nodes.
	 * @return
	 */
	INodeUnassigner copy();
	
	
}
