/*
 * Partitions an entity's elements and resources by clustering, so that each cluster becomes one
 * resource-element pair for a separate optimization.
 */
package com.valtavo.jopt.util.spawn.partition;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.spawn.OptimizationFactory;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;

public final class ClusterSplitter<S extends OptimizationFactory> extends AbstractEntitySpawner<S, IOptimizationElement> {

	/**
	 * Private: no other class can call this constructor directly.
	 */
	private ClusterSplitter(S factory) {
		super(factory);
	}
	
	/**
	 * Uses a {@linkplain ClusterPicker} to spawn a list of  separate resource-optiElements pairs.
	 */
	@Override
	final List<Pair<List<IResource>, List<IOptimizationElement>>> pairResourcesWithElements(
			final IPropertyProvider pProvider,
			final IEntityCostAssessor ca,
			final Set<IOptimizationElement> nodes,
			final Set<IResource> resources) {
		// A null provider fails with IllegalStateException before any clustering is done.
		if(pProvider == null) throw new IllegalStateException("PropertyProvider cannot be null");
		ClusterPicker clusterPicker = new ClusterPicker(pProvider);
		List<IElementsCluster> clusters = clusterPicker.pickClusters(ca, nodes, resources);			
		// One pair per cluster, in the order the picker returned the clusters, each holding the
		// resource and node lists exactly as that cluster supplies them.
		List<Pair<List<IResource>, List<IOptimizationElement>>> resourcesWithNodes = 
				clusters.stream()
				.map((c)-> Pair.of(c.getResources(), c.getNodes()))
				.collect(Collectors.toList());
		
		return resourcesWithNodes;
	}
}
