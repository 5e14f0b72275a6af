/*
 * Turns nodes and resources into per-cluster maps of likely connections. The configuration-level
 * entry point converts Node and Resource configs into INode and IResource objects, dropping any
 * whose conversion yields no value. It then builds a default cost assessor and delegates to the
 * element-level entry point, which clusters the elements with a ClusterPicker and maps each
 * cluster through ConnectionMapper. The element maps are finally rewritten as maps between
 * positions.
 */
package com.valtavo.jopt.util.likelyconnection;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.config.convert.CheckedMap;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.convert.transformation.ConvertConfig;
import com.valtavo.jopt.config.types.Node;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.config.types.Resource;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker;
import com.valtavo.jopt.framework.analyze.clustering.grouping.ResourceClusterer2;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.revision.algorithm.greedy.savings.connection.ConnectionMapper;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Utility class to generate likely connections.
 */
public class LikelyConnectionManager {
	
	/**
	 * Maps an optimization element to its position. A position without a location id
	 * gets the element's id as its location id.
	 */
	private static final Function<IOptimizationElement, Position> POSITION_MAPPER =
		e -> {
			final String id = e.getId();
			final Position position = e.getPosition();
			// Keeps an existing location id; otherwise an element with id N1 and no location id
			// maps to its position with location id N1.
			return position.locationId().isPresent() ? position : position.withLocationId(id);
		};
	
	/**
	 * Only static members are used, so no instances are created.
	 */
	private LikelyConnectionManager() {}
	/**
	 * Clusters the nodes and creates the likely connections of each cluster.
	 * 
	 * @return one map per cluster, from each source element to its likely connected elements.
	 */
	public static List<Map<IOptimizationElement, List<IOptimizationElement>>> createLikelyConnections(
			final IEntityCostAssessor costAssessor,
			final Set<INode> nodes,
			final Set<IResource> resources) {
		// One property provider instance is passed both to the picker and to the clusterer it
		// wraps.
		final DefaultPropertyProvider propertyProvider = new DefaultPropertyProvider();
		final ClusterPicker picker = new ClusterPicker(
				propertyProvider,
				new ResourceClusterer2(propertyProvider));
		
		final List<IElementsCluster> clusters = 
				picker.pickClusters(
					costAssessor, 
					nodes, 
					resources);
		
		// Each cluster becomes one map, so the list has the same order and count as the clusters
		// from pickClusters.
		final List<Map<IOptimizationElement, List<IOptimizationElement>>> optimizationLocationsByStep = 
				clusters.stream()
					.map(ConnectionMapper::findLikelyConnectionsExcludingResources)
					.collect(Collectors.toList());
		
		return optimizationLocationsByStep;
	}
	
	/**
	 * Converts the configuration types and creates the likely connections as positions.
	 */
	public static List<Map<Position, List<Position>>> createLikelyConnections(
			final Set<Node> nodes,
			final Set<Resource> resources) {
		// A resource whose Result gives an empty Optional is dropped without notice; collecting
		// into a Set also collapses equal resources.
		final Set<IResource> iResources = resources.stream()
			.map(ConvertConfig::toIResource)
			.map(Result::toOption)
			.filter(Optional::isPresent)
			.map(Optional::get)
			.collect(Collectors.toSet());
		
		// Collectors.toMap throws IllegalStateException when two converted resources share an id;
		// node conversion looks resources up by id in this map.
		final CheckedMap<String, IResource> resourceMap =
				new CheckedMap<>(iResources.stream().collect(Collectors.toMap(IResource::getId, Function.identity())));
		
		// Nodes are converted after the resource map exists because toINode needs it; nodes that
		// fail to convert are dropped like resources.
		final Set<INode> iNodes = nodes.stream()
			.map(n -> ConvertConfig.toINode(n, resourceMap))
			.map(Result::toOption)
			.filter(Optional::isPresent)
			.map(Optional::get)
			.collect(Collectors.toSet());
		
		// A fresh assessor with a default property provider, connector and unassigner is built on
		// every call.
		final EntityCostAssessor costAssessor =
				new EntityCostAssessor(
						new DefaultPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner());
		
		
		// All converted resources are passed, including those no node refers to.
		final List<Map<IOptimizationElement, List<IOptimizationElement>>> elements =
				LikelyConnectionManager.createLikelyConnections(costAssessor, iNodes, iResources);
		
		final List<Map<Position, List<Position>>> positionalElements =
				elements.stream()
					.map(LikelyConnectionManager::map2Positions)
					.collect(Collectors.toList());
		
		return positionalElements;
	}
	
	/**
	 * Rewrites one cluster map through POSITION_MAPPER, keys and list elements alike; each value
	 * list keeps the order of its element list.
	 */
	private static Map<Position, List<Position>> map2Positions(
			final Map<IOptimizationElement, List<IOptimizationElement>> map) {
		// If two source elements map to equal positions, Collectors.toMap throws
		// IllegalStateException.
		return map.entrySet().stream()
				.collect(Collectors.toMap(
						e -> POSITION_MAPPER.apply(e.getKey()),
						e -> e.getValue().stream()
								.map(POSITION_MAPPER)
								.collect(Collectors.toList())));
	}
}
