package com.valtavo.jopt.util.cluster.examples;

import com.valtavo.jopt.io.exporting.kml.EntityKMLExporter;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.util.cluster.clustering.ClusteringResult;
import com.valtavo.jopt.util.cluster.clustering.MultiEpsClusterer;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.gather.GatheredElement;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasures;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * Clustering example with the duty overlap and DBSCAN algorithm.
 */
public class LongRadiusExample {
  /* ******************************************************************************************************** 
   * default values
   * ******************************************************************************************************** */
  
  /**
   * minimum points for a cluster
   */
  private final static int DEFAULT_MIN_POINTS = 1;

  /**
   * step between two radii
   */
  private final static Long STEP = 10L;

  /**
   * the first radius
   */
  private final static Long START = 2L;

  /**
   * end value used to compute the number of radii
   */
  private final static Long END = 1_000L;
  
  /**
   * utility class, no instances
   */
  private LongRadiusExample() {
    super();
  }

  /**
   * Cluster function for all long radii.
   * 
   * @param elements the points to cluster 
   * @return the result of dbscan clustering 
   */
  private static ClusteringResult<ClusterPoint<IOptimizationElement, Long>> clusterLongRadii(List<IOptimizationElement> elements) {

    // create a list of radii from the given values for eps 
    List<Long> radii = new ArrayList<>();
    int len = (int) ((Long.valueOf(END) - Long.valueOf(START)) / Long.valueOf(STEP));
    for (int i = 0; i < len; i++) {
      // Radius i is START + i * STEP in long arithmetic, for example 2, 12 and 22 for i = 0, 1, 2.
      radii.add(Long.valueOf(START + i * STEP));
    }
    
    // populate the array list of places in the cluster collections
    List<ClusterPoint<IOptimizationElement, Long>> clusterPoints = elements.stream()
        .map(GatheredElement<IOptimizationElement, Long>::new)
        .collect(Collectors.toList());
    
    // Here eps is a plain Long compared with ClusterMeasures.longNotGreater, not a length.
    ClusterMeasure<ClusterPoint<IOptimizationElement, Long>, Long> measurer = 
        new ClusterMeasure<>(ClusterMeasures.dutyOverlapMeasure, ClusterMeasures.longNotGreater);
    
    // With minPoints 1, one other point within range is enough to seed a cluster.
    MultiEpsClusterer<ClusterPoint<IOptimizationElement, Long>, Long> dbscan = 
        new MultiEpsClusterer<>(DEFAULT_MIN_POINTS, measurer, ClusterMeasures.longComparator, radii);
    // Starts without clusters. The list must be mutable because clustering appends to it.
    ClusteringResult<ClusterPoint<IOptimizationElement, Long>> result = dbscan.clusterAll(clusterPoints, new ArrayList<>());

    return result;
  }

  private static List<Long> longRange() {
    // create a list of radii from the given values for eps 
    List<Long> radii = new ArrayList<>();
    int len = (int) ((Long.valueOf(END) - Long.valueOf(START)) / Long.valueOf(STEP));
    for (int i = 0; i < len; i++) {
      radii.add(Long.valueOf(START + i * STEP));
    }
    return radii;
  }
  
  /**
   * exports the result as KML file named after this class
   * 
   * @param result the clustering result to export
   */
  private static void exportKml(ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result) {
    
    Optional<IEntity> bestEntityOpt = ClusterEntityBuilder.buildEntity(result, Optional.empty());
    if (bestEntityOpt.isPresent()) {
      EntityKMLExporter exporter = new EntityKMLExporter();
      exporter.setTitle(LongRadiusExample.class.getSimpleName());
      try {
        // Writes ./LongRadiusExample.kml in the working directory and overwrites an existing file.
        exporter.export(bestEntityOpt.get(), new FileOutputStream(new File("./" + LongRadiusExample.class.getSimpleName() + ".kml")));
      } catch (FileNotFoundException e) {
        // The error is only printed; the caller gets no exception.
        e.printStackTrace();
      }
    }
  }
  
}
