/*
 * Holds one optimization entity together with what is needed to use it again: title, validated
 * properties, node connector, unassign manager and details of non-optimizable nodes.
 * invokeOptimization fills every field except the entity and title from a live optimization.
 * setEntity and setTitle supply the rest, and validate checks the three parts that must be
 * present. The setters store the given references as they are, with no null checks.
 */
package com.valtavo.jopt.io.shared;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.util.Map;
import java.util.Properties;

/**
 * A class which holds an entity of the optimization and the optimization properties.
 * 
 *
 */

public class EntityContainer
		implements
		IEntityContainer {
	
	private static final long serialVersionUID = 2206919445832693035L;
	
	/**
	 * The entity.
	 */
	private IEntity en;
	/**
	 * The title.
	 */
	private String title;
	/**
	 * The properties.
	 */
	private Properties props;
	
	/**
	 * Required by validate, together with the entity and the properties.
	 */
	private INodeEdgeConnector nodeConnector;
	
	/**
	 * The manager of unassigned nodes.
	 */
	private INodeUnassigner myUnassignNodeManager;
	
	/**
	 * The map with the node details of not optimizable nodes.
	 */
	private Map<String, ILogicRouteElementDetailItem> myNoneOptimizableNodeDetails;
	
	@Override
	public IEntity getEntity() {
		return en;
	}
	
	@Override
	public void setEntity(IEntity en) {
		this.en = en;
	}
	
	@Override
	public void setTitle(String title) {
		this.title = title;
	}
	
	@Override
	public String getTitle() {
		return title;
	}
	
	@Override
	public Properties getOptimizationProperties() {
		return props;
	}
	
	@Override
	public void setOptimizationProperties(Properties props) {
		this.props = props;
	}
	
	/**
	 * Copies the properties, node connector, unassign manager and non-optimizable details, in that
	 * order. The entity and title are not touched, so setEntity must still be called for validate
	 * to pass.
	 */
	@Override
	public void invokeOptimization(IOptimization opti) {
		if (opti == null)
			throw new IllegalStateException(
					"The optimization to be invoked in the container  can not be null. If no optimization object is present you have to provide all data seperatly.");
		
		extractProperties(opti);
		extractNodeConnector(opti);
		extractUnassignNodeManager(opti);
		extractNoneOptimizableNodDetails(opti);
	}
	
	private void extractProperties(IOptimization opti) {
		// Only the properties that the provider reports as validated reach the container.
		setOptimizationProperties(opti.getPropertyProvider().getValidatedPropertiesAsProps());
	}
	
	private void extractNodeConnector(IOptimization opti) {
		setNodeConnector(opti.getNodeConnector());
	}
	
	private void extractUnassignNodeManager(IOptimization opti) {
		setUnassignNodeManager(opti.getUnassignNodeManager());
	}
	
	private void extractNoneOptimizableNodDetails(IOptimization opti) {
		setNoneOptimizableNodDetails(opti.getNoneOptimizableElementsDetails());
	}
	
	@Override
	public boolean validate() {
		// The unassign manager, the details map and the title may be null here. A container filled
		// by invokeOptimization but with no entity set returns false.
		if (getEntity() != null && getOptimizationProperties() != null && getNodeConnector() != null)
			return true;
		
		return false;
	}
	
	@Override
	public INodeEdgeConnector getNodeConnector() {
		return nodeConnector;
	}
	
	/**
	 * Assigns the connector object of nodes and edges.
	 * 
	 * @param nodeConnector The connector.
	 */
	@Override
	public void setNodeConnector(INodeEdgeConnector nodeConnector) {
		this.nodeConnector = nodeConnector;
	}
	
	@Override
	public INodeUnassigner getUnassignNodeManager() {
		return myUnassignNodeManager;
	}
	
	@Override
	public void setUnassignNodeManager(INodeUnassigner myUnassignNodeManager) {
		this.myUnassignNodeManager = myUnassignNodeManager;
	}
	
	@Override
	public void setNoneOptimizableNodDetails(Map<String, ILogicRouteElementDetailItem> noneOptimizableNodeDetails) {
		this.myNoneOptimizableNodeDetails = noneOptimizableNodeDetails;
	}
	
	@Override
	public Map<String, ILogicRouteElementDetailItem> getNoneOptimizableNodDetails() {
		return myNoneOptimizableNodeDetails;
	}
	
}
