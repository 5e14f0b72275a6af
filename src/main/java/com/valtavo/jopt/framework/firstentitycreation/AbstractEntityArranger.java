package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public abstract class AbstractEntityArranger implements IEntityArranger
{
	private static final long serialVersionUID = -7534145434127091179L;

	/**
	 * LinkedHashSet keeps insertion order and rejects equal elements; a rejected add is how
	 * duplicates are detected.
	 */
	private Set<IResource> resourcesSet = new LinkedHashSet<IResource>();
	private Set<IOptimizationElement> nodesSet = new LinkedHashSet<IOptimizationElement>();
	private Set<IOptimizationElement> subsequentNodesSet = new LinkedHashSet<IOptimizationElement>();
	private Set<IPillarNode> pillars = new LinkedHashSet<IPillarNode>();
	
	protected boolean hasConstraintsWasChecked = false;
	protected boolean constraintsInvolved = false;
	
	protected boolean subsequentNodesInvolved = false;	
	protected boolean subsequentNodesWereCheckedAgainstNormalNodes = false;
	
	// If the node was not unique it will be noted here.
	private List<String> duplicateNodes = new ArrayList<String>();
	private List<String> duplicateSubsequentNodes = new ArrayList<String>();
	private List<String> duplicateResources = new ArrayList<String>();
	
	@Override
	public void setNodes(Set<IOptimizationElement> nodes) 
	{
		// Works on a copy, so later changes to the argument do not reach this arranger. Nulls are
		// skipped when collecting slaves but stay in the node set.
		nodesSet = new LinkedHashSet<IOptimizationElement>(nodes);
		
		nodesSet.stream()
			.filter(Objects::nonNull)
			.filter(n -> n instanceof INode).map(n -> (INode) n)
			.forEach(n -> 
			{
				if(!n.getSubsequentSlaveNodes().isEmpty())
				{
					subsequentNodesInvolved = true;
					List<INode> slaves = n.getSubsequentSlaveNodes();
					for(int i = 0; i < slaves.size(); i++)
					{
						boolean added = subsequentNodesSet.add(slaves.get(i));
						if(!added)
						{
							// Records the master node's id, not the slave's, once per slave that
							// was already present.
							getDuplicateSubseqeuntNodeIds().add(n.getId());
						}
					}
				}
		});
	}

	@Override
	public void setResources(Set<IResource> resources) 
	{
		resourcesSet = new LinkedHashSet<IResource>(resources);
	}

	@Override
	public void setPillars(Set<IPillarNode> pillars) 
	{
		this.pillars = new LinkedHashSet<IPillarNode>(pillars);
	}
	
	@Override
	public void addOptimizationElement(INode node) 
	{
		if( node == null)
		{
			throw new IllegalArgumentException("Node can't be empty or null!");
		}
		if(!node.getSubsequentSlaveNodes().isEmpty())
		{
			subsequentNodesInvolved = true;
			List<INode> slaves = node.getSubsequentSlaveNodes();
			for(int i = 0; i < slaves.size(); i++)
			{
				boolean added = subsequentNodesSet.add(slaves.get(i));
				if(!added)
				{
					getDuplicateSubseqeuntNodeIds().add(node.getId());
				}
			}
		}
		boolean addSuccessful = nodesSet.add(node);
		if(!addSuccessful)
		{
			// Node ids need to be unique, note the duplicate.
			duplicateNodes.add(node.getId());
		}
	}

	@Override
	public void addOptimizationElement(IResource res) 
	{
		boolean added = resourcesSet.add(res);
		if(!added)
		{
			getDuplicateResourceIds().add(res.getId());
		}
	}
	
	@Override
	public Set<IResource> getResourcesSet()
	{
		return resourcesSet;
	}

	@Override
	public Set<IOptimizationElement> getNodesSet() 
	{
		// Computed once, on the first call; nodes added afterwards never update
		// constraintsInvolved.
		if(!hasConstraintsWasChecked)
		{
			hasConstraintsWasChecked = true;
			constraintsInvolved = nodesSet.stream()
				.filter(INode.class::isInstance).map(INode.class::cast)
				.anyMatch((n) -> 
				{
					if(!n.getConstraints().isEmpty())
					{return true;}
					else
					{return false;}
				});
		}
		// Runs once. The filter removes each slave from the node set as a side effect, so no node
		// is returned both as a normal node and as a slave.
		if(subsequentNodesInvolved && !subsequentNodesWereCheckedAgainstNormalNodes)
		{
			subsequentNodesWereCheckedAgainstNormalNodes = true;
			// Check subsequent nodes against normal nodes.
			// Subsequent group nodes that also occur as normal
			// single nodes are removed and noted as duplicates.
			List<String> duplicates = subsequentNodesSet.stream()
					.filter((n) -> { return nodesSet.remove(n); })
					.map(IOptimizationElement::getId)
					.collect(Collectors.toList());
			duplicateNodes.addAll(duplicates);
		}
		return nodesSet;
	}
	
	@Override
	public void addOptimizationElement(IPillarNode pillar) 
	{
		getPillars().add(pillar);
	}
	
	/**
	 * Simple getter of all added nodes IDs that were not unique.
	 * @return duplicateNodes
	 */
	public List<String> getDuplicateNodeIds()
	{
		// Trigger the summation of duplicate nodes.
		getNodesSet();
		return duplicateNodes;
	}
	
	/**
	 * Simple getter of all IDs of nodes whose subsequent slave nodes were already added.
	 * @return duplicateSubsequentNodes
	 */
	public List<String> getDuplicateSubseqeuntNodeIds()
	{
		return duplicateSubsequentNodes;
	}
	
	/**
	 * Replaces the list; the getters hand out the live list, not a copy.
	 */
	public void setDuplicateNodeIds(List<String> duplicateNodes)
	{
		this.duplicateNodes = duplicateNodes;
	}

	public List<String> getDuplicateResourceIds()
	{
		return duplicateResources;
	}
	
	public void setDuplicateResourceIds(List<String> duplicateResources)
	{
		this.duplicateResources = duplicateResources;
	}
	
	/**
	 * Simple getter for all pillar nodes which can be dropped in routes.
	 */
	@Override
	public Set<IPillarNode> getPillars() 
	{
		return pillars;
	}

	/**
	 * The duplicate id lists and the one-time check flags are cleared as well, so the nodes added
	 * afterwards are checked anew.
	 */
	@Override
	public void reset()
	{
		// Reset collections.
		resourcesSet = new LinkedHashSet<IResource>();
		nodesSet = new LinkedHashSet<IOptimizationElement>();
		subsequentNodesSet = new LinkedHashSet<IOptimizationElement>();
		pillars = new LinkedHashSet<IPillarNode>();
		duplicateNodes = new ArrayList<String>();
		duplicateSubsequentNodes = new ArrayList<String>();
		duplicateResources = new ArrayList<String>();
		// Reset flags.
		hasConstraintsWasChecked = false;
		constraintsInvolved = false;
		subsequentNodesInvolved = false;
		subsequentNodesWereCheckedAgainstNormalNodes = false;
	}
}
