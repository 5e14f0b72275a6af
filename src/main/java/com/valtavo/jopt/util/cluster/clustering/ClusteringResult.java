package com.valtavo.jopt.util.cluster.clustering;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.util.MathUtils;

import com.valtavo.jopt.util.cluster.gather.ClusterPoint;

/**
 * holds the clusters and the available noise points of a clustering iteration 
 */
public final class ClusteringResult<T extends ClusterPoint<?, ?>> {

  /**
   * the clusters
   */
  private List<PointCluster<T>> clusters = new ArrayList<>();
  
  /**
   * the noise cluster
   */
  private PointCluster<T> noiseCluster;
  
  /**
   * constructor to return the result
   * 
   * @param clusters the clusters 
   * @param noise the remainder cluster 
   */
  public ClusteringResult(List<PointCluster<T>> clusters, PointCluster<T> noise) {
    // Both arguments are required; a null clusters list or a null noise cluster throws at once.
    MathUtils.checkNotNull(clusters);
    MathUtils.checkNotNull(noise);
    
    // References are kept, not copied. MultiEpsClusterer hands this same clusters list to the next
    // step, which appends to it.
    this.clusters = clusters;
    this.noiseCluster  = noise;
  }
  
  /**
   * the {@link PointCluster} containing the noise/remainder points.
   * 
   * @return the none mappable points 
   */
  public final PointCluster<T> getNoiseCluster() {
    return this.noiseCluster;
  }
  
  /**
   * @return the the clusters 
   */
  public final List<PointCluster<T>> getClusters() {
    return this.clusters;
  }
  
  @Override
  public final String toString() {
    final StringBuilder sb = new StringBuilder();
    
    this.getClusters().stream().forEach(cluster -> {
      sb.append("\n================= CLUSTER ================\n");
      sb.append(cluster);
      sb.append("\n=========================================\n");
    });
    
    // The noise section is printed only when there are noise points, while every cluster is always
    // printed.
    if (!this.getNoiseCluster().getPoints().isEmpty()) {
      sb.append("\n================= NOISE ================\n");
      sb.append(this.getNoiseCluster());
      sb.append("\n=========================================\n");
    }
    
    return sb.toString();
  }
  
}
