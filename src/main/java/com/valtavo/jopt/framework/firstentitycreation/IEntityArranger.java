/*
 * Collects nodes, resources and pillar nodes for an optimization and builds the first entity from
 * them. Elements can be added one by one or replaced as whole sets, and reset empties everything
 * for a fresh run. createEntity comes in a variant that takes optional comparators for nodes and
 * resources.
 */
package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Optional;
import java.util.Set;

public interface IEntityArranger extends Serializable
{
	public void addOptimizationElement(INode node);
	
	public void addOptimizationElement(IResource res);
	
	public void addOptimizationElement(IPillarNode pillar);
	
	public Set<IResource> getResourcesSet();
	
	/**
	 * In AbstractEntityArranger the first call also removes subsequent slave nodes that appear as
	 * plain nodes and records their IDs as duplicates.
	 */
	public Set<IOptimizationElement> getNodesSet();
	
	public Set<IPillarNode> getPillars();
	
	public IEntity createEntity(
			IPropertyProvider propp, 
			IEntityCostAssessor ca, 
			INodeUnassigner unassigner, 
			Optional<Comparator<IOptimizationElement>> optionalNodesComparator,
			Optional<Comparator<IResource>> optionalResourcesComparator,
			IOptimization optimization);
	
	public IEntity createEntity(
			IPropertyProvider propp, 
			IEntityCostAssessor ca, 
			INodeUnassigner unassigner,
			IOptimization optimization);
	
	/**
	 * In AbstractEntityArranger this replaces the node set with a copy and records any subsequent
	 * slave nodes found.
	 */
	public void setNodes(Set<IOptimizationElement> nodes);
	
	public void setResources(Set<IResource> resources);
	
	public void setPillars(Set<IPillarNode> pillars);
	
	public void reset();
}
