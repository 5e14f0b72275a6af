package com.valtavo.jopt.util.cluster.clustering;

import java.util.ArrayList;
import java.util.List;

import com.valtavo.jopt.util.cluster.gather.ClusterPoint;

/**
 * A cluster is a simple collection of points which are considered belonging together by some criterion 
 * 
 * @param <T> the point type 
 */
public final class PointCluster<T extends ClusterPoint<?, ?>> {
  /**
   * the points of this cluster
   */
  private final List<T> points;

  /**
   * Constructor for point cluster 
   */
  public PointCluster() {
    points = new ArrayList<>();
  }

  /**
   * adds a new point to this cluster
   * 
   * @param point the point to add to the cluster
   * 
   * @return {@code true} if the cluster changed 
   */
  public final boolean add(T point) {
    // Always appends and returns true, even if the point is already present, so callers have to
    // avoid duplicates themselves.
    points.add(point);
    return true;
  }

  /**
   * clients can check if a point is contained in this cluster with this method.
   * The library uses the {@link ClusterPoint} identity relation {@code ==}
   * 
   * @param point the point to test for containment in this cluster
   * @return {@code true} if the {@code point} is contained  
   */
  public final boolean contains(T point) {
    // A linear scan by reference identity, so an equal but distinct point object is not found.
    return points.stream().anyMatch(p -> { 
      if (p == point) {
        return true;
      }
      return false;
    });
  }

  /**
   * offers the internal points to clients
   * 
   * @return the list of points of this cluster
   */
  public final List<T> getPoints() {
    // Returns the live list; any change made through it changes this cluster.
    return this.points;
  }
  
  @Override
  public final String toString() {
    StringBuilder buf = new StringBuilder();
    
    this.getPoints().forEach(p -> {
      // Every point is followed by ", ", the last one included.
      buf.append(p + ", ");
    });
    
    return buf.toString();
  }

}
