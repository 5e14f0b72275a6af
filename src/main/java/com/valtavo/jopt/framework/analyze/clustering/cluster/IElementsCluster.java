/*
 * Declares a cluster that holds resources and collected nodes. It also holds centers of gravity at
 * global and local scope, a deputy ClusterAssignment, savings, a node-to-route map and an optional
 * map of likely connections. Nodes enter through addCollectedNode and leave through
 * removeCollectedNode or resetNodes. Removed and almost-collected candidates are recorded apart
 * from the node list. shallowCopy yields a second cluster built from this one, and
 * getAproximatedDrivingTimeSeconds derives a time estimate from the global node center and the
 * node count.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster;

import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.cluster.capacity.ClusterAssignment;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/** A cluster of resources and nodes. */
public interface IElementsCluster {
  void setResources(List<IResource> reses);
  List<IResource> getResources();
  List<IOptimizationElement> getNodes();
  void setGlobalResourceClusterCOG(CenterOfGravity globalClusterCOG);
  CenterOfGravity getGlobalResourceClusterCOG();
  void setLocalResourceClusterCOG(CenterOfGravity innerClusterCOG);
  CenterOfGravity getLocalResourceClusterCOG();
  void setDeputyResource(ClusterAssignment deputyResource);
  ClusterAssignment getDeputyResource();
  void addCollectedNode(IOptimizationElement collectedNode);
  boolean removeCollectedNode(IOptimizationElement collectedNode);
  void addSavings(Saving saving);
  List<Saving> getSavings();
  void setGlobalNodeClusterCOG(CenterOfGravity globalNodeClusterCOG);
  CenterOfGravity getGlobalNodeClusterCOG();
  Map<IOptimizationElement, ILogicEntityRoute> getNode2route();
  
  /**
   * Approximates the driving time from the global node cluster center of gravity and
   * the number of nodes of the cluster.
   * 
   * @return Approximate driving time [s]
   */
  double getAproximatedDrivingTimeSeconds();
  void setLostNodeDuringPokering(boolean isLostNodesDuringLastPokerSession);
  boolean isLostNodeDuringPokering();
  void setLikleyConnectionMap(Map<IOptimizationElement, List<IOptimizationElement>> likleyConnectionMap);
  Optional<Map<IOptimizationElement, List<IOptimizationElement>>> getLikelyConnections();
  boolean markClusterMemeberAsRemoved(ClusterCandidate member);
  IElementsCluster shallowCopy();
  void resetNodes();
  void addAlmostCollectedMember(ClusterCandidate member);
}
