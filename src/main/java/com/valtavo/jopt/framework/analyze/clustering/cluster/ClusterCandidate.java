/*
 * Wraps an optimization element with its distance and angle from a reference point, so clustering
 * code can sort candidates and track their state. Distance and item angle are read from the
 * DistanceAngle item given at construction, while the delta angle is stored separately through
 * setAngle. BY_DISTANCE and BY_ANGLE sort ClusterMember lists by these values. Boolean flags
 * record feasibility and assignment, and hasCargo inspects the element's load and depot items.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.Comparator;
import java.util.Optional;

public class ClusterCandidate implements ClusterMember, IClusterable {
  private IOptimizationElement element;
  /**
   * Source of getDistance, getDistanceM and getItemAngle; those getters and toString throw a
   * NullPointerException if it is null.
   */
  private NodeEdgeConnector.DistanceAngle distanceItem;
  /** Angle delta of this cluster member to the target. */
  private double angle;
  private boolean removed = false;
  private boolean almostCollected = false;
  private boolean collected = false;
  private boolean dropped = false;
  /**
   * Only written by setIndex and only read by toString.
   */
  private int index = 0;
  /**
   * Together with hoursOverlapping, this decides isFeasible; both start false, so a new candidate
   * is not feasible until both setters have been called with true.
   */
  private boolean resourceFeasible = false;
  private boolean hoursOverlapping = false;
  private boolean assigned = false;
  
  /**
   * Sorts ascending by the distance value of the DistanceAngle item, so the nearest candidate
   * comes first; e.g. distances 5.0 and 2.0 sort as 2.0, 5.0.
   */
  public static final Comparator<ClusterMember> BY_DISTANCE = (o1,o2) -> Double.compare(o1.getDistance(), o2.getDistance());
  private static Comparator<ClusterMember> defaultOrder;
  public static final Comparator<ClusterMember> BY_ANGLE;

  static {
    Comparator<ClusterMember> byItemAngle = (o1,o2) -> Double.compare(o1.getItemAngle(), o2.getItemAngle());
    // Sorts by the delta angle stored through setAngle, not by the item angle of the DistanceAngle
    // item.
    BY_ANGLE = (o1,o2) -> Double.compare(o1.getAngle(), o2.getAngle());
  }

  public ClusterCandidate(IOptimizationElement element, NodeEdgeConnector.DistanceAngle distanceItem) {
    this.element = element;
    this.distanceItem = distanceItem;
  }
  
  @SuppressWarnings("unused")
  private boolean isResourceElement() {
    if(element == null) {
      return false;
    }
    return element instanceof IResource;
  }
  
  @Override
  public final void setAngle(double delta2TargetAngle) {
    this.angle = delta2TargetAngle;
  }

  @Override
  public final double getAngle() {
    return angle;
  }

  @Override
  public final IOptimizationElement getElement() {
    return element;
  }
  
  @Override
  public final NodeEdgeConnector.DistanceAngle getDistanceItem() {
    return distanceItem;
  }

  @Override
  public final double getDistance() {
    return distanceItem.distance;
  }
  
  /**
   * Returns the same distance field as getDistance.
   */
  @Override
  public final double getDistanceM() {
    return distanceItem.distance;
  }

  @Override
  public final double getItemAngle() {
    return distanceItem.angle;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Needs a non-null element; prints the raw item angle first and then the delta angle stored
    // through setAngle.
    sb.append(element.getId());
    sb.append(" distance[m]: ");
    sb.append(distanceItem.distance);
    sb.append("\nindex: ");
    sb.append(index);
    sb.append("\nangle:");
    sb.append(distanceItem.angle);
    sb.append("\ndelta:");
    sb.append(angle);
    return sb.toString();
  }
  
  @SuppressWarnings("unused")
  public final void setRemoved(boolean removed) {
    this.removed = true;
  }
  
  @SuppressWarnings("unused")
  private boolean isRemoved() {
    return removed;
  }

  @SuppressWarnings("unused")
  public final void setAlmostCollected(boolean almostCollected) {
    this.almostCollected = almostCollected;
  }
  
  @SuppressWarnings("unused")
  private boolean isAlmostCollected() {
    return almostCollected;
  }
  
  @SuppressWarnings("unused")
  public final void setCollected(boolean collected) {
    this.collected = collected;
  }
  
  @SuppressWarnings("unused")
  private boolean isCollected() {
    return collected;
  }
  
  @SuppressWarnings("unused")
  public final void setDropped(boolean dropped) {
    this.dropped = dropped;
  }
  
  @SuppressWarnings("unused")
  private boolean isDropped() {
    return dropped;
  }
  
  /**
   * Set once a resource of the cluster is permitted for the element.
   */
  public final void setResourceFeasible(boolean resourceFeasible) {
    this.resourceFeasible = resourceFeasible;
  }

  /**
   * Set once a permitted resource has hours that overlap the element's hours.
   */
  public final void setHoursOverlapping(boolean hoursOverlapping) {
    this.hoursOverlapping = hoursOverlapping;
  }

  /**
   * True when a permitted resource with overlapping hours was found, so the element may be
   * assigned to the cluster even without room left.
   */
  public final boolean isFeasible() {
    return (this.resourceFeasible && this.hoursOverlapping);
  }

  /**
   * Only stored and returned here; no other method of this class reads the flag.
   */
  public final void setAssigned(boolean assigned) {
    this.assigned = assigned;
  }

  public final boolean isAssigned() {
    return assigned;
  }

  /**
   * True only once both setDropped and setCollected have been called with true.
   */
  public final boolean isCollectedAndDropped() {
    return (this.dropped && this.collected);
  }
  
  /**
   * Checks the load first and consults the depot only when there is no load, and elements that are
   * not INode never have cargo. A null or zero-length load array, an absent depot, or a null or
   * empty item list all count as no cargo.
   */
  public final boolean hasCargo() {
    boolean hasLoad = false;
    if(this.element instanceof INode) {
      INode node = (INode)this.element;
      hasLoad = (node.getLoad() == null || node.getLoad().length == 0) ? false : true; 
    }
    boolean hasDepotItems = false;
    if(!hasLoad && this.element instanceof INode) {
      INode node2 = (INode)this.element;
      Optional<INodeDepot> depot = node2.getNodeDepot();
      if(depot.isPresent()) {
        INodeDepot depot2 = depot.get();
        hasDepotItems = (depot2.getItems() == null || depot2.getItems().isEmpty()) ? false : true; 
      }
    }
    boolean hasCargo = (hasLoad || hasDepotItems);
    return hasCargo;
  }

  @SuppressWarnings("unused")
  private boolean hasLoad() {
    if(this.element instanceof INode) {
      INode node = (INode)this.element;
      boolean hasLoad = (node.getLoad() == null || node.getLoad().length == 0) ? false : true; 
      return hasLoad;
    }
    return false;
  }

  @SuppressWarnings("unused")
  private boolean hasItems() {
    if(this.element instanceof INode) {
      INode node = (INode)this.element;
      Optional<INodeDepot> depot = node.getNodeDepot();
      if(depot.isPresent()) {
        INodeDepot depot2 = depot.get();
        boolean hasDepotItems = (depot2.getItems() == null || depot2.getItems().isEmpty()) ? false : true; 
        return hasDepotItems;
      }
    }
    return false;
  }
  
  @SuppressWarnings("unused")
  public final void setIndex(int index) {
    this.index = index;
  }

}
