/*
 * Implements IElementsCluster with lists and hash maps that start empty, and recomputes the local
 * center of gravity from the resources and nodes each time a node is collected. Centers of
 * gravity, resources, the deputy assignment and the likely-connection map are supplied from
 * outside through setters. Callers must set the deputy before calling shallowCopy or resetNodes.
 * Getters return the live lists and maps, so changes made through them alter the cluster.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster;

import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.gravity.ClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.gravity.DefaultClusterFactory;
import com.valtavo.jopt.framework.analyze.clustering.cluster.capacity.ClusterAssignment;
import com.valtavo.jopt.framework.analyze.clustering.cluster.capacity.ClusterAssignmentImpl;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** A cluster of resources and nodes. */
public final class ResourceCluster implements IElementsCluster {
  private List<IResource> resources;
  private CenterOfGravity globalResourceCOG;
  private CenterOfGravity localResourceCOG;
  private CenterOfGravity globalNodeCOG;
  private ClusterAssignment deputyResource;
  private List<IOptimizationElement> nodes;
  private List<Saving> savings;
  private HashMap<IOptimizationElement, ILogicEntityRoute> node2route;
  private boolean lostNodeDuringPokering;
  /**
   * Only appended to; duplicates are kept because ArrayList.add always returns true.
   */
  private List<ClusterCandidate> removedMembers;
  /**
   * Keyed by element, so a later candidate for the same element replaces the earlier one.
   */
  private Map<IOptimizationElement, ClusterCandidate> almostCollectedMembers;
  private Map<IOptimizationElement, List<IOptimizationElement>> likelyConnections;
  private ClusterFactory cogFactory;

  /**
   * Constructor.
   */
  public ResourceCluster() {
    resources = new ArrayList<>();
    nodes = new ArrayList<>();
    savings = new ArrayList<>();
    node2route = new HashMap<>();
    lostNodeDuringPokering = false;
    removedMembers = new ArrayList<>();
    almostCollectedMembers = new HashMap<>();
    cogFactory = new DefaultClusterFactory();
  }

  @Override
  public IElementsCluster shallowCopy() {
    ResourceCluster result = new ResourceCluster();
    result.resources = resources;
    result.globalResourceCOG = globalResourceCOG;
    result.localResourceCOG = localResourceCOG;
    result.globalNodeCOG = globalNodeCOG;
    result.deputyResource = new ClusterAssignmentImpl(result, "-c::" + deputyResource.getIdPostfix());
    result.nodes = new ArrayList<>();
    result.nodes.addAll(nodes);
    return result;
  }

  @Override
  public void resetNodes() {
    node2route.clear();
    nodes.clear();
    deputyResource.clearAssignments();
  }

  @Override
  public void setLikleyConnectionMap(Map<IOptimizationElement, List<IOptimizationElement>> theLikleyConnectionMap) {
    likelyConnections = theLikleyConnectionMap;
  }

  @Override
  public Optional<Map<IOptimizationElement, List<IOptimizationElement>>> getLikelyConnections() {
    // Empty until setLikleyConnectionMap has been called with a non-null map.
    return Optional.ofNullable(likelyConnections);
  }

  @Override
  public void addCollectedNode(IOptimizationElement collectedNode2) {
    nodes.add(collectedNode2);
    // The center is computed over the resources and all collected nodes together; e.g. with two
    // resources and three nodes, five elements are passed to the factory.
    localResourceCOG = cogFactory.computeCenterOfGravity(Stream.concat(resources.stream(), nodes.stream()).collect(Collectors.toList()));
  }

  @Override
  public void addAlmostCollectedMember(ClusterCandidate member) {
    almostCollectedMembers.put(member.getElement(), member);
  }

  @Override
  public boolean markClusterMemeberAsRemoved(ClusterCandidate member) {
    return removedMembers.add(member);
  }
  
  @Override
  public boolean removeCollectedNode(IOptimizationElement collectedNode2) {
    return nodes.remove(collectedNode2);
  }

  @Override
  public void setResources(List<IResource> ress) {
    // Stores the given list itself, so later changes to it show in this cluster and in copies made
    // by shallowCopy.
    resources = ress;
  }

  @Override
  public void setGlobalResourceClusterCOG(CenterOfGravity globalClusterCOG) {
    globalResourceCOG = globalClusterCOG;
  }

  @Override
  public void setLocalResourceClusterCOG(CenterOfGravity localClusterCOG) {
    localResourceCOG = localClusterCOG;
  }

  @Override
  public List<IResource> getResources() {
    return resources;
  }

  @Override
  public CenterOfGravity getGlobalResourceClusterCOG() {
    return globalResourceCOG;
  }

  @Override
  public CenterOfGravity getLocalResourceClusterCOG() {
    return localResourceCOG;
  }

  @Override
  public void setDeputyResource(ClusterAssignment deputyResource) {
    this.deputyResource = deputyResource;
  }

  @Override
  public ClusterAssignment getDeputyResource() {
    return deputyResource;
  }

  @Override
  public List<IOptimizationElement> getNodes() {
    return nodes;
  }

  @Override
  public void addSavings(Saving saving) {
    savings.add(saving);
  }

  @Override
  public List<Saving> getSavings() {
    return savings;
  }

  @Override
  public void setGlobalNodeClusterCOG(CenterOfGravity globalNodeClusterCOG) {
    this.globalNodeCOG = globalNodeClusterCOG;
  }

  @Override
  public CenterOfGravity getGlobalNodeClusterCOG() {
    return globalNodeCOG;
  }

  @Override
  public double getAproximatedDrivingTimeSeconds() {
    return ((getGlobalNodeClusterCOG().getX()+getGlobalNodeClusterCOG().getY())/44.0)*getNodes().size();
  }

  @Override
  public Map<IOptimizationElement, ILogicEntityRoute> getNode2route() {
    return node2route;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(" Num Nodes: ");
    sb.append(getNodes().size());
    sb.append(" Num Res: ");
    sb.append(getResources().size());
    sb.append(" Left WOH [s]: ");
    getDeputyResource();
    sb.append(0.0);
    return sb.toString();
  }

  @Override
  public void setLostNodeDuringPokering(final boolean isLostNodesDuringLastPokerSession) {
    lostNodeDuringPokering = isLostNodesDuringLastPokerSession;
  }

  @Override
  public boolean isLostNodeDuringPokering() {
    return lostNodeDuringPokering;
  }
}
