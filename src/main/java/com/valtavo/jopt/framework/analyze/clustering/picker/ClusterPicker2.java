package com.valtavo.jopt.framework.analyze.clustering.picker;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.ClusterAssessorRestriction;
import com.valtavo.jopt.framework.analyze.clustering.gravity.ClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.List;
import java.util.Set;

/**
 * Computes clusters of resources and nodes with a cluster algorithm.
 * @see ClusterAssessorRestriction
 */
public interface ClusterPicker2 {
  IPropertyProvider getPropertyProvider();
  ClusterAssessorRestriction getClusterAlgorithm();
  ClusterFactory getCogFactory();
  /**
   * Returns the resources of every cluster from the latest pickClusters call, flattened in
   * cluster order.
   */
  List<IResource> getClusterResources();

  /**
   * Computes clusters of the given resources and nodes with the cluster algorithm.
   * @param ca The cost assessor handed to the cluster algorithm.
   * @param ns Nodes to cluster.
   * @param ress Resources to cluster.
   * @return List of {@link IElementsCluster}
   */
  List<IElementsCluster> pickClusters(IEntityCostAssessor ca, Set<? extends IOptimizationElement> ns, Set<IResource> ress);

  /**
   * Takes resources, nodes and pillars from the entity's arranger instead of from explicit sets.
   */
  List<IElementsCluster> pickClusters(IEntityCostAssessor ca, IEntity en);
}
