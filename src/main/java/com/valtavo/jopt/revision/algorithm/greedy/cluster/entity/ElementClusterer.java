/*
 * Groups nodes and resources into clusters by handing them to a pluggable cluster algorithm. Both
 * pickClusters overloads first split pillar nodes from all other elements and sort the resources
 * with the efficiency comparator. They then compute one center of gravity for the resources and
 * one for all locations, pass everything to createClusters, and store the result.
 * getClusterResources reads that stored list, so a pickClusters call must come first.
 */
package com.valtavo.jopt.revision.algorithm.greedy.cluster.entity;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.ClusterAssessorRestriction;
import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.gravity.ClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.gravity.DefaultClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.resource.ResourceComparators;
import com.valtavo.jopt.revision.algorithm.greedy.clustering.distribution.NodeClusterDistributor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Provides functionality for making different sub clustering in the population
 */

public final class ElementClusterer implements ClusterPicker2 {

	private ClusterFactory clusterFactory;
	private ClusterAssessorRestriction clusterAlgorithm;
	private IPropertyProvider propertyProvider;
	/**
	 * Result of the latest pickClusters call; it is replaced on every call and is null before the
	 * first one.
	 */
	private List<IElementsCluster> clusters;
	private boolean clustered;

	/**
	 * Constructs a new ClusterPicker and adds a NodeClusterDistributor as the
	 * default algorithm for clustering.
	 * @param propp The property provider containing the properties
	 */
	public ElementClusterer(IPropertyProvider propp) {
		// Defaults to a NodeClusterDistributor built from the same provider argument, which may
		// still be null at this point.
		this(propp, new NodeClusterDistributor(propp));
	}

	/**
	 * Constructs a new ClusterPicker and adds the algorithm for clustering.
	 * 
	 * @param propp
	 *            The property provider containing the properties
	 * @param myClusterAlgorithm
	 *            the algorithm for clustering
	 */
	private ElementClusterer(IPropertyProvider propp, final ClusterAssessorRestriction
		myClusterAlgorithm) {
		// A null provider is replaced with a DefaultPropertyProvider, so getPropertyProvider never
		// returns null.
		if (propp == null) {
			propertyProvider = new DefaultPropertyProvider();
		} else {
			propertyProvider = propp;
		}
		this.clusterFactory = new DefaultClusterFactory();
		this.clusterAlgorithm = myClusterAlgorithm;
		// Registration comes last, so every field is already set by the time the algorithm holds a
		// reference to this picker.
		this.clusterAlgorithm.registerListener(this);
	}

	@Override
	public final IPropertyProvider getPropertyProvider() {
		return propertyProvider;
	}

	@Override
	public final ClusterAssessorRestriction getClusterAlgorithm() {
		return clusterAlgorithm;
	}

	@Override
	public final ClusterFactory getCogFactory() {
		return clusterFactory;
	}

	private ClusterAssessorRestriction getAlgorithm() {
		return clusterAlgorithm;
	}

	@Override
	public final List<IResource> getClusterResources() {
		// Requires pickClusters to have run first; until then clusters is null
		// and this throws a NullPointerException.
		return this.clusters.stream().map(IElementsCluster::getResources).
			flatMap(Collection::stream).
				collect(Collectors.toList());
	}

	@Override
	public final List<IElementsCluster> pickClusters(final IEntityCostAssessor ca,
		final Set<? extends IOptimizationElement> ns, final Set<IResource> ress) {
		// Null checks come before the empty check. An empty node set is accepted; only an empty
		// resource set is rejected.
		if (ns == null || ress == null) {
			throw new IllegalStateException("Nodes and resources cannot be null");
		}

		if (ress.isEmpty()) {
			throw new IllegalStateException("Resources cannot be empty");
		}
		// Copies the resources into a new list, so the sort below leaves the caller's set
		// untouched.
		final List<IResource> cloneRess = ress.stream()
			.map(r -> r)
			.collect(Collectors.toList());

		// Pillar nodes and all other elements go into separate lists because createClusters takes
		// them as separate arguments. Each list keeps the iteration order of ns.
		final List<IOptimizationElement> nodesNotPillar = ns.stream()
			.filter(n -> !(n instanceof IPillarNode))
			.map(IOptimizationElement.class::cast)
			.collect(Collectors.toList());
		final List<IOptimizationElement> pillarNodesList = ns.stream()
			.filter(IPillarNode.class::isInstance)
			.map(IOptimizationElement.class::cast)
			.collect(Collectors.toList());
		// Resources therefore reach createClusters in efficiency-comparator order rather than in
		// set order.
		Collections.sort(cloneRess, ResourceComparators.efficiencyComparator);

		nodesNotPillar.stream()
			.filter(INode.class::isInstance)
			.anyMatch(n -> ((INode) n).getImportance() > 1);

		// The node center of gravity covers pillar and non-pillar nodes together, while the
		// algorithm still receives them as separate lists.
		final List<IOptimizationElement> allLocations = new ArrayList<>();

		allLocations.addAll(nodesNotPillar);
		allLocations.addAll(pillarNodesList);

		final CenterOfGravity resourceCOG = this.clusterFactory.computeCenterOfGravity(cloneRess);
		final CenterOfGravity nodesCOG = this.clusterFactory.computeCenterOfGravity(allLocations);

		// The returned list is stored, so getClusterResources can later flatten the resources of
		// exactly these clusters.
		this.clusters = this.clusterAlgorithm.createClusters(ca,
			resourceCOG,
			nodesCOG,
			cloneRess,
			nodesNotPillar,
			pillarNodesList
			);
		return this.clusters;
	}

	/**
	 * Same pipeline as the set-based overload, but resources, nodes and pillars are read from the
	 * entity's arranger. Unlike that overload, an empty resource set is not rejected here.
	 */
	@Override
	public final List<IElementsCluster> pickClusters(final IEntityCostAssessor ca, final IEntity en) {
		requireArranger(en);
		// Each arranger collection is copied into a new list, so sorting does not reorder the
		// arranger's own sets.
		final List<IResource> cloneRess = new ArrayList<>(en.getEntityArranger()
			.getResourcesSet());
		final List<IOptimizationElement> nodesNotPillar = new ArrayList<>(en.getEntityArranger()
			.getNodesSet());
		final List<IOptimizationElement> pillarNodesList = new ArrayList<>(
			en.getEntityArranger().getPillars());
		Collections.sort(cloneRess, ResourceComparators.efficiencyComparator);

		nodesNotPillar.stream()
			.filter(INode.class::isInstance)
			.anyMatch(n -> ((INode) n).getImportance() > 1);

		final List<IOptimizationElement> allLocations = new ArrayList<>();
		allLocations.addAll(nodesNotPillar);
		allLocations.addAll(pillarNodesList);

		final CenterOfGravity resourceCOG = this.clusterFactory.computeCenterOfGravity(cloneRess);
		final CenterOfGravity nodesCOG = this.clusterFactory.computeCenterOfGravity(allLocations);

		this.clusters = this.clusterAlgorithm.createClusters(ca,
			resourceCOG,
			nodesCOG,
			cloneRess,
			nodesNotPillar,
			pillarNodesList
		);
		return this.clusters;
	}

	/**
	 * Throws IllegalStateException instead of letting the arranger calls below fail with a
	 * NullPointerException.
	 */
	private static void requireArranger(final IEntity en) {
		if (en.getEntityArranger() == null) {
			throw new IllegalStateException("Arranger cannot be null");
		}
	}
}
