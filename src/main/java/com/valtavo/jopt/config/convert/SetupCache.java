/*
 * Holds node and resource lookups by id, plus one combined element map filled from both.
 */
package com.valtavo.jopt.config.convert;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.HashMap;
import java.util.Map;

/**
 * Cache of all the optimization elements
 * 
 *
 */
public class SetupCache {
	
	public final Map<String, INode> nodeMap;
	public final Map<String, IResource> resourceMap;
	public final Map<String, IOptimizationElement> elementMap;
	
	public SetupCache(Map<String, INode> nodeMap, Map<String, IResource> resourceMap) {
		this.nodeMap = nodeMap;
		this.resourceMap = resourceMap;
		
		// CheckedMap makes get throw IllegalConfigException for an unknown id. Resources are added
		// after nodes, so a resource replaces a node with the same id.
		this.elementMap = new CheckedMap<>(new HashMap<>());
		
		this.elementMap.putAll(nodeMap);
		this.elementMap.putAll(resourceMap);
	}
}
