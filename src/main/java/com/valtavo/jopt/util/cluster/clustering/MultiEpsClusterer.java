package com.valtavo.jopt.util.cluster.clustering;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.math3.exception.InsufficientDataException;
import org.apache.commons.math3.exception.NotPositiveException;
import org.apache.commons.math3.util.MathUtils;

import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;

/**
 * Sweep functions for the clustering algorithms. 
 * 
 * @param <T> data point types 
 * @param <R> eps cluster range type
 */
public final class MultiEpsClusterer<T extends ClusterPoint<?, R>, R> {

  /**
   * minimum points for the DBSCAN algorithm
   */
  private int minPoints = 1;
  /**
   * measurer class responsible for distance values 
   */
  private ClusterMeasure<T, R> measurer;
  /**
   * list of actual ranges 
   */
  private List<R> radii;
  
  /**
   * comparator field 
   */
  private Comparator<Pair<T, R>> comparator;

  public MultiEpsClusterer(int minPoints, ClusterMeasure<T, R> measurer, Comparator<Pair<T, R>> comparator, List<R> radii) {
    // Only negative values are rejected and zero passes. An empty radii list is rejected because
    // clusterAll always reads radii.get(0).
    if (minPoints < 0) {
      throw new NotPositiveException(minPoints);
    }
    if (radii.isEmpty()) {
      throw new InsufficientDataException();
    }
    MathUtils.checkNotNull(measurer);
    MathUtils.checkNotNull(radii);

    this.minPoints = minPoints;
    this.measurer  = measurer;
    this.radii     = radii;
    // radii is kept by reference and is not copied.
    this.comparator = comparator;

  }

  /**
   * A sweep clustering method to cluster all given elements out of {@code clusterElements}. The first 
   * range of the radii list is used for the initial clustering step together with the start clusters. 
   * 
   * Every following range reruns the clustering with the clusters and the noise points of the 
   * previous step. 
   * 
   * If the noise cluster becomes empty, the algorithm stops and all already clustered points and all outliers are returned. 
   * 
   * @param clusterElements the elements to cluster  
   * @param startCluster the start clusters
   * @return the result of the algorithm in {@link ClusteringResult}
   */
  public final ClusteringResult<T> clusterAll(List<T> clusterElements, List<PointCluster<T>> startCluster) {
    
    // create noise field from the cluster elements passed from the client 
    PointCluster<T> noiseCluster = new PointCluster<>();
    // All input elements start as noise, so the first step treats every one of them as a possible
    // seed.
    clusterElements.stream().forEach( e -> noiseCluster.add(e) );
    
    // run initial step
    ClusteringResult<T> curResult = null;
    // The first radius runs with startCluster. That list is changed in place: new clusters are
    // appended to it, and it is carried through all later steps.
    curResult = runDbscanStep(startCluster, noiseCluster, radii.get(0));
    // With a single radius only the initial step runs.
    for (int i = 1; i < this.radii.size(); i++) {
      R curR = radii.get(i);
      
      System.out.println("curR: " + curR);
      
      // restart the algorithm 
      curResult = rerunWithEps(curResult, curR);
      
      // if no more clusters can be found or to save calculation time, break here 
      if (curResult.getNoiseCluster().getPoints().isEmpty()) {
        System.out.println("NoiseCluster is empty");
        break;
      }
    }
  
    return curResult;
  }
  
  /**
   * executes the dbscan clustering with the given range and the iterated state of 
   * {@code curResult}
   * 
   * @param curResult the computed result of the previous steps 
   * @param eps the cluster range
   * 
   * @return the overall result of this iteration 
   */
  private ClusteringResult<T> rerunWithEps(ClusteringResult<T> curResult, R eps) {
    // The clusters and noise of the previous step become the input of this one.
    return runDbscanStep(curResult.getClusters(), curResult.getNoiseCluster(), eps);
  }
  
  /**
   * runs one DBSCAN step on all clustered and noise points
   * 
   * @param existingCluster the clusters found so far
   * @param noiseCluster the noise points found so far
   * @param eps the cluster range of this step
   * @return the clusters and the new noise cluster of this step
   */
  private ClusteringResult<T> runDbscanStep(List<PointCluster<T>> existingCluster, PointCluster<T> noiseCluster, R eps) {
    
    List<T> noisePoints = new ArrayList<>(noiseCluster.getPoints());
    
    // create a list of the present clusters 
    List<T> clusteredPoints = existingCluster.stream()
        .map(PointCluster::getPoints)
        .flatMap(List::stream)
        .collect(Collectors.toList());
    
    // combine all available points 
    List<T> allPoints = new ArrayList<>();
    // Noise points come first, so they are tried as seeds in this order. Clustered points are
    // already marked and only act as neighbors.
    allPoints.addAll(noisePoints);
    allPoints.addAll(clusteredPoints);
    
    // run clustering algorithm with the new range 
    GenericDBSCAN<T, R> dbscan = new GenericDBSCAN<>(eps, minPoints, measurer, comparator);
    List<PointCluster<T>> clusters = dbscan.cluster(existingCluster, allPoints);
    
    // and build new noise cluster including all points which are still available 
    PointCluster<T> newNoise = dbscan.buildNoiseCluster();
    
    // return the result of the step 
    return new ClusteringResult<>(clusters, newNoise);
  }

}
