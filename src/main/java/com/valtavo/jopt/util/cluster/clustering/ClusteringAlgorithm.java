package com.valtavo.jopt.util.cluster.clustering;

import java.util.Collection;
import java.util.List;

import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;

/**
 * Base class for clustering algorithm
 * 
 * @param <T> the cluster point type same as for {@link PointCluster}
 * @param <R> the type of the range/eps 
 */
public abstract class ClusteringAlgorithm<T extends ClusterPoint<?, R>, R> {

  /**
   * measuring  instance 
   */
  private ClusterMeasure<T,R> measurer;
  
  /**
   * constructor holding the instance of the distance measurer
   * 
   * @param measurer the measurer implementation and test functions 
   */
  protected ClusteringAlgorithm(final ClusterMeasure<T, R> measurer) {
    // Stored as given with no null check, so a null measurer only fails at the first measure or
    // range test.
    this.measurer = measurer;
  }
  
  /**
   * getter for hidden measurer instance 
   * 
   * @return the measurer 
   */
  private ClusterMeasure<T, R> getMeasurer() {
    return this.measurer;
  }
  
  /**
   * 
   * @param p1 the first point 
   * @param p2 the second point 
   * @return the measured distance between the two points according to the {@link ClusterMeasure}
   */
  protected final R measure(T p1, T p2) {
    // The argument order is passed on unchanged. GenericDBSCAN passes the candidate first and the
    // center point second, so a non-symmetric measure sees them in that order.
    return measurer.measure(p1, p2);
  }
  
  /**
   * A range test between two values
   * 
   * @param r the radius to test if it fits into the epsilon cluster range 
   * @param compareValue the value to compare against
   * @return the result of the range test of the {@link ClusterMeasure}
   */
  public final boolean isWithinRange(R r, R compareValue) {
    // r is the measured value and compareValue the eps. All range logic lives in the measurer, so
    // the same values can give different results with another measurer.
    return measurer.isEpsilonSmaller(r, compareValue);
  }
  
  /**
   * A special range test between a point with currently assigned radius {@code r} and another 
   * point with no radius {@code compareValue} and a bias value to check if the point is reachable 
   * 
   * @param r the radius of the source point 
   * @param compareValue the second point
   * @param biasValue the bias value to check if the second point is reachable from the first with the bias value 
   * @return {@code true} if the {@code compareValue} is reachable from the point with radius {@code r} with the bias
   */
  private boolean isWithinRangeWithBias(R r, R compareValue, R biasValue) {
    return measurer.isSmallerWithBias(r, compareValue, biasValue);
  }
  
  /**
   * actual clustering method required to implement the clustering algorithm.
   * 
   * @param existingClusters a list of existing cluster 
   * @param points the points to cluster in this iteration 
   * 
   * @return the List of clusters where each cluster contains a List of points of type T
   */
  public abstract List<? extends PointCluster<T>> cluster(List<PointCluster<T>> existingClusters, final Collection<T> points);
  

}
