package com.valtavo.jopt.framework.analyze.clustering.picker;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.ClusterAssessorRestriction;
import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.gravity.ClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.gravity.DefaultClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.grouping.ResourceClusterer;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.resource.ResourceComparators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Computes clusters of resources and nodes with a cluster algorithm.
 * @see ClusterAssessorRestriction
 */
public final class ClusterPicker implements ClusterPicker2 {
  
  // Links
  private ClusterFactory cogFactory;
  private ClusterAssessorRestriction clusterAlgorithm;
  private IPropertyProvider propertyProvider;
  
  // Dynamic state 
  private List<IElementsCluster> clusters;
  private boolean dirty;
  
  /**
   * Constructor.
   * @param propp Property provider; a default one is used if null.
   */
  public ClusterPicker(IPropertyProvider propp) {
    // The provider is handed to ResourceClusterer as given, so a null provider reaches the
    // clusterer as null, while this picker falls back to a default provider.
    this(propp, new ResourceClusterer(propp));
  }
  
  /**
   * Constructor.
   * @param propp Property provider; a default one is used if null.
   * @param myClusterAlgorithm Defines which algorithm is used for clustering.
   */
  public ClusterPicker(IPropertyProvider propp, ClusterAssessorRestriction myClusterAlgorithm) {
    if(propp == null) {
      propertyProvider = new DefaultPropertyProvider();
    } else {
      propertyProvider = propp;
    }
    cogFactory = new DefaultClusterFactory();
    clusterAlgorithm = myClusterAlgorithm;
    // The algorithm must not be null, since the picker registers itself as its listener right
    // away.
    clusterAlgorithm.registerListener(this);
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
    return cogFactory;
  }
  
  private ClusterAssessorRestriction resolveAlgorithm() {
    return clusterAlgorithm;
  }
  
  @Override
  public final List<IResource> getClusterResources() {
    // Call pickClusters first, because clusters is null until then. Resources are flattened in
    // cluster order, so a resource held by two clusters appears twice.
    return clusters.stream().map(cluster -> cluster.getResources()).flatMap(List::stream).collect(Collectors.toList());
  }
  
  @Override
  public final List<IElementsCluster> pickClusters(IEntityCostAssessor ca, Set<? extends IOptimizationElement> ns, Set<IResource> ress) {
    // Null sets are rejected. An empty node set is accepted, but an empty resource set is not.
    if(ns == null || ress == null) {
      throw new IllegalStateException("Nodes and resources cannot be null");
    }
    if(ress.isEmpty()) {
      throw new IllegalStateException("Resources cannot be empty");
    }
    // Copying into a list allows sorting without touching the caller's set.
    List<IResource> resources = ress.stream().map(r -> r).collect(Collectors.toList());
    // Pillar nodes are split from the other nodes because the algorithm takes them as a separate
    // list. Both still feed the node center of gravity.
    List<IOptimizationElement> nodes = ns.stream().filter(n -> !(n instanceof IPillarNode)).map(n -> n).collect(Collectors.toList());
    List<IOptimizationElement> pillars = ns.stream().filter(n -> (n instanceof IPillarNode)).map(n -> (IPillarNode) n).collect(Collectors.toList());
    
    // Sorting by efficiency means the algorithm receives resources in that order rather than in
    // set iteration order.
    Collections.sort(resources, ResourceComparators.efficiencyComparator);
    // Importance check whose result is not used
    nodes.stream().filter(n -> n instanceof INode).anyMatch(n -> (((INode)n).getImportance() > 1));
    // Plain nodes go first, then pillars.
    List<IOptimizationElement> allNodes = new ArrayList<IOptimizationElement>();
    allNodes.addAll(nodes);
    allNodes.addAll(pillars);
    
    CenterOfGravity comResources = cogFactory.computeCenterOfGravity(resources);
    CenterOfGravity comNodes = cogFactory.computeCenterOfGravity(allNodes);
    
    // Replaces any earlier result, so getClusterResources always reflects the latest call.
    clusters = clusterAlgorithm.createClusters(ca, comResources, comNodes, resources, nodes, pillars);
    return clusters;
  }
  
  /**
   * Computes clusters of the resources, nodes and pillars of an entity with the cluster algorithm.
   * 
   * @param ca The cost assessor handed to the cluster algorithm.
   * @param en Entity to cluster.
   * @return List of {@link IElementsCluster}
   */
  @Override
  public final List<IElementsCluster> pickClusters(IEntityCostAssessor ca, IEntity en) {
    // The arranger is checked before its sets are read, so a missing one fails with
    // IllegalStateException instead of a NullPointerException.
    checkArranger(en);
    
    // Copies are used so that sorting never reorders the entity's own collections.
    List<IResource> resources = new ArrayList<IResource>(en.getEntityArranger().getResourcesSet());
    List<IOptimizationElement> nodes = new ArrayList<IOptimizationElement>(en.getEntityArranger().getNodesSet());
    List<IOptimizationElement> pillars = new ArrayList<IOptimizationElement>(en.getEntityArranger().getPillars());
    
    Collections.sort(resources, ResourceComparators.efficiencyComparator);
    // Importance check whose result is not used
    nodes.stream().filter(n -> n instanceof INode).anyMatch(n -> (((INode)n).getImportance() > 1));
    List<IOptimizationElement> allNodes = new ArrayList<IOptimizationElement>();
    allNodes.addAll(nodes);
    allNodes.addAll(pillars);
    
    CenterOfGravity comResources = cogFactory.computeCenterOfGravity(resources);
    CenterOfGravity comNodes = cogFactory.computeCenterOfGravity(allNodes);
    
    clusters = clusterAlgorithm.createClusters(ca, comResources, comNodes, resources, nodes, pillars);
    return clusters;
  }
  
  private static void checkArranger(IEntity en) {
    if(en.getEntityArranger() == null) {
      throw new IllegalStateException("Arranger cannot be null");
    }
  }

}
