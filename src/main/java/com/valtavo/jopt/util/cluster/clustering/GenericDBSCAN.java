package com.valtavo.jopt.util.cluster.clustering;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.commons.math3.exception.NotPositiveException;
import org.apache.commons.math3.util.MathUtils;

import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;

/**
 * generic DBSCAN implementation 
 * 
 * @param <T> the point class 
 * @param <R> the radius/distance/epsilon class
 */
public final class GenericDBSCAN<T extends ClusterPoint<?, R>, R> extends ClusteringAlgorithm<T, R> {

  /**
   * A point's status in statuses; a point missing from the map has not been visited yet in the
   * current cluster call.
   */
  public static enum ClusterElementStatus {
    /**
     * cluster element is considered noise
     */                                             NOISE, 
    /**
     * cluster element is part of a cluster 
     */                                             PART_OF_CLUSTER,
  }

  /**
   * radius a cluster expands
   */
  private final R eps;

  /**
   * min points for a cluster
   */
  private final int minPoints;

  /**
   * Map containing the algorithm progress
   */
  private Map<T, ClusterElementStatus> statuses;

  /**
   * comparator used to sort the neighbors of a point
   */
  private Comparator<Pair<T, R>> comparator;

  /**
   * Constructor allowing to configure the main cluster parameters 
   * 
   * @param eps the radius/distance/epsilon value to expand a cluster 
   * @param minPoints the minimum points count required to form a cluster 
   * @param measurer a function to measure the distance between points and a predicate function to compare two distance values  
   * @param comparator the comparator used to sort the found neighbors
   */
  public GenericDBSCAN(final R eps, final int minPoints, final ClusterMeasure<T, R> measurer, Comparator<Pair<T, R>> comparator) {
    super(measurer);
    // Only negative values are rejected and zero passes. findNeighbors never counts the point
    // itself, so minPoints 2 means a seed needs at least two other points within eps.
    if (minPoints < 0) {
      throw new NotPositiveException(minPoints);
    }
    this.eps = eps;
    this.minPoints = minPoints;
    this.comparator = comparator;
  }

  /**
   * @return the eps
   */
  private R getEps() {
    return eps;
  }

  /**
   * @return the minPoints
   */
  private int getMinPoints() {
    return minPoints;
  }

  /**
   * @return the statuses
   */
  private Map<T, ClusterElementStatus> getStatuses() {
    return statuses;
  }

  /**
   * Builds the noise field from the stored statuses.
   * 
   * @return the cluster with all noise points
   */
  public final PointCluster<T> buildNoiseCluster() {
    // Reads the statuses of the latest cluster call, so this must run after cluster; before that
    // statuses is null. A point first marked NOISE and later reached by an expansion ends up
    // PART_OF_CLUSTER and is not returned here.
    PointCluster<T> noise = new PointCluster<>();
    statuses.entrySet().stream().filter(e -> e.getValue().equals(ClusterElementStatus.NOISE)).map(Map.Entry::getKey).forEach(p -> {
      noise.add(p);
    });
    return noise;
  }

  /**
   * @param existingClusters the existing clusters from the previous clustering round 
   * @param points the points to cluster 
   */
  @Override
  public final List<PointCluster<T>> cluster(List<PointCluster<T>> existingClusters, final Collection<T> points) {
    MathUtils.checkNotNull(points);
    MathUtils.checkNotNull(existingClusters);

    // A fresh map per call, so statuses from an earlier call never carry over into this one.
    statuses = new HashMap<>();

    // set the existing clusters as already seen
    existingClusters.stream().forEach(cluster -> {
      // Points of existing clusters are never seeds and are never added again. They are still in
      // points, so they count as neighbors and new points can attach to them.
      cluster.getPoints().stream().forEach(p -> statuses.put(p, ClusterElementStatus.PART_OF_CLUSTER));
    });

    // start DBSCAN algorithm check each point not seen yet to see if it can be clustered
    for (final T point : points) {
      if (statuses.get(point) == null) {
        List<T> neighbors;
        if ((neighbors = findNeighbors(point, points, comparator)).size() >= minPoints) {

          // check if the first neighbour belongs to an existing cluster, then expand that cluster with this point 
          Optional<PointCluster<T>> existing;
          // The neighbors are sorted by the comparator, so the first one in that order decides
          // which existing cluster grows. The new point joins at most one existing cluster.
          if (!neighbors.isEmpty() && (existing = existingClusters.stream().filter(cl -> cl.contains(neighbors.get(0))).findFirst()).isPresent()) {
            this.expandCluster(existing.get(), point, neighbors, points, statuses);

            // otherwise build a new clusters with the DBSCAN algorithm and add it to the list of available clusters
          } else {
            PointCluster<T> cluster = new PointCluster<>();
            // New clusters are appended to the caller's list, so existingClusters must be mutable;
            // the same list is returned.
            existingClusters.add(this.expandCluster(cluster, point, neighbors, points, statuses));
          }
        } else {
          // This can still change: an expansion from another seed may later turn this point into a
          // cluster member.
          statuses.put(point, ClusterElementStatus.NOISE);
        }
      }
    }

    return existingClusters;
  }

  /**
   * Expand a given cluster with a new seed point. All points which are reachable via the
   * DBscan rules will be added. 
   * 
   * @param cluster the cluster which receives the new point 
   * @param ple the new point which could form a cluster or expand an existing one  
   * @param neighbors the neighbours of the new point 
   * @param points all points to cluster 
   * @param statuses a map with the surveyed points and their status
   * @return the new or existing cluster
   */
  private PointCluster<T> expandCluster(final PointCluster<T> cluster, final T ple, final List<T> neighbors, final Collection<T> points,
                                        final Map<T, ClusterElementStatus> statuses) {
    // add the new point 
    cluster.add(ple);
    ple.setGatherValue(eps);
    statuses.put(ple, ClusterElementStatus.PART_OF_CLUSTER);
    // A copy, so the caller's neighbor list is not changed when merge appends to seeds.
    List<T> seeds = new ArrayList<>(neighbors);
    // seeds grows while the loop runs, so size() is read again on every pass and appended points
    // are visited too.
    for (int i = 0; i < seeds.size(); i++) {
      T curEl = seeds.get(i);
      ClusterElementStatus status = statuses.get(curEl);
      // Only unvisited points are expanded. A NOISE point is absorbed as a border point, but its
      // neighbors are not followed.
      if (status == null) {
        List<T> currentNeighbors = findNeighbors(curEl, points, comparator);
        System.out.println("Seed: " + curEl + " ns: " + currentNeighbors);
        if (currentNeighbors.size() >= minPoints) {
          seeds = merge(seeds, currentNeighbors);
        }
      }

      // Skipping PART_OF_CLUSTER points keeps a point from being added twice, because
      // PointCluster.add always appends. A point keeps the gather value of the eps it first joined
      // with.
      if (status != ClusterElementStatus.PART_OF_CLUSTER) {
        statuses.put(curEl, ClusterElementStatus.PART_OF_CLUSTER);
        curEl.setGatherValue(eps);
        cluster.add(curEl);
      }
    }

    return cluster;
  }

  /**
   * A function to get all points in a range depending on the 
   * {@link ClusterMeasure} drawn around a point.
   * 
   * @param point the point to test 
   * @param points all available points 
   * @param comparator the comparator for sorting the found neighbors
   * @return the points in the range 
   */
  private List<T> findNeighbors(final T point, final Collection<T> points, Comparator<Pair<T, R>> comparator) {
    List<Pair<T, R>> neighbors = points.stream().map(cur -> {
      // The identity check excludes only the same object; an equal but distinct point is counted
      // as a neighbor.
      if (point != cur) {
        R measured = measure(cur, point);

        // The measurer's predicate against eps decides inclusion, including whether a value equal
        // to eps counts.
        if (isWithinRange(measured, eps)) {
          return Optional.of(Pair.of(cur, measured));
        }
      }
      return Optional.<Pair<T, R>>empty();
    }).filter(Optional::isPresent).map(Optional::get).sorted(comparator).collect(Collectors.toList());

    return neighbors.stream().map(Pair::getKey).collect(Collectors.toList());
  }

  /**
   * A function to merge to collections in {@code one} and {@code two}. The newly acquired elements 
   * are added to {@code one}. 
   * 
   * @param one the first collection which does also receive all elements after merging 
   * @param two the second collection holding the elements to merge into {@code one}
   * @return the merged collection {@code one} 
   */
  private static <O> List<O> merge(final List<O> one, final List<O> two) {
    // Uses equals and hashCode, unlike PointCluster.contains, which uses ==. New items are
    // appended in the order of two.
    final Set<O> oneSet = new HashSet<O>(one);
    for (O item : two) {
      if (!oneSet.contains(item)) {
        one.add(item);
      }
    }
    return one;
  }

}
