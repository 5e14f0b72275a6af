package com.valtavo.jopt.io.shared;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

/**
 * An interface to provide a container which holds an entity of the optimization and the
 * optimization properties.
 * 
 *
 */
public interface IEntityContainer
		extends
		Serializable {
	
	/**
	 * Gets the entity object.
	 * 
	 * @return The entity object.
	 */
	IEntity getEntity();
	
	/**
	 * Sets the entity object.
	 * 
	 * @param en The {@link IEntity} that should be assigned.
	 */
	void setEntity(IEntity en);
	
	/**
	 * Gets the properties object.
	 * 
	 * @return The properties.
	 */
	Properties getOptimizationProperties();
	
	/**
	 * Sets the properties object.
	 * 
	 * @param props The properties that should be assigned.
	 */
	void setOptimizationProperties(Properties props);
	
	/**
	 * Gets the title set for this container.
	 * 
	 * @return The title.
	 */
	String getTitle();
	
	/**
	 * Sets the title for this container.
	 * 
	 * @param title The title that should be assigned.
	 */
	void setTitle(String title);
	
	/**
	 * Validates the data in the container.
	 * 
	 * @return True if the data is valid, false otherwise.
	 */
	boolean validate();
	
	/**
	 * Invokes all valuable information provided by the given {@link IOptimization} object
	 * and binds them to this container. If all registered information should get invoked
	 * the object needs to provide all the information in
	 * the {@link IOptimization} object.
	 * 
	 * @param opti The optimization that should be invoked.
	 */
	void invokeOptimization(IOptimization opti);
	
	/**
	 * Gets the connector object of nodes and edges.
	 * 
	 * @return The connector.
	 */
	INodeEdgeConnector getNodeConnector();
	
	/**
	 * Assigns the connector object of nodes and edges.
	 * 
	 * @param nodeConnector The connector.
	 */
	void setNodeConnector(INodeEdgeConnector nodeConnector);
	
	/**
	 * Gets the manager of unassigned nodes.
	 * 
	 * @return The manager.
	 */
	INodeUnassigner getUnassignNodeManager();
	
	/**
	 * Sets the manager of unassigned nodes.
	 * 
	 * @param myUnassignNodeManager The manager that should be assigned.
	 */
	void setUnassignNodeManager(INodeUnassigner myUnassignNodeManager);
	
	/**
	 * Assigns the map with the node details of not optimizable nodes.
	 * 
	 * @param noneOptimizableNodeDetails The map with the details as values to the node uid
	 *                                   keys.
	 */
	void setNoneOptimizableNodDetails(Map<String, ILogicRouteElementDetailItem> noneOptimizableNodeDetails);
	
	/**
	 * Gets the map with the node details of not optimizable nodes.
	 * 
	 * @return The map with the details as values to the node uid keys.
	 */
	Map<String, ILogicRouteElementDetailItem> getNoneOptimizableNodDetails();
	
}
