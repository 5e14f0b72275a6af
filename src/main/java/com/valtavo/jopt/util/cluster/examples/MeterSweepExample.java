package com.valtavo.jopt.util.cluster.examples;

import com.valtavo.jopt.io.exporting.kml.EntityKMLExporter;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.util.cluster.clustering.ClusteringResult;
import com.valtavo.jopt.util.cluster.clustering.MultiEpsClusterer;
import com.valtavo.jopt.util.cluster.clustering.PointCluster;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.gather.GatheredElement;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasures;
import com.valtavo.jopt.util.cluster.measure.CombinedMeasure;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

/**
 * Example with sweeping through given meters by the implicitly {@link MultiEpsClusterer}.
 */
public class MeterSweepExample {

  /* ******************************************************************************************************** 
   * default values
   * ******************************************************************************************************** */
  
  /**
   * default minimum points for a cluster
   */
  private final static int DEFAULT_MIN_POINTS = 2;
  /**
   * default minimum radius in meters
   */
  private final static double DEFAULT_METER_MIN = 10_000;

  /**
   * default step between two radii in meters
   */
  private final static double DEFAULT_METER_STEP = 10_000;

  /**
   * default maximum value in meters
   */
  private final static double DEFAULT_METER_MAX = 1_000_000;
  
  /**
   * utility class, no instances
   */
  private MeterSweepExample() {
    super();
  }

  /**
   * cluster function for all meter ranges 
   * 
   * @param elements the points to cluster 
   * @param startCluster the start clusters 
   * @return the result of dbscan clustering 
   */
  public static ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> clusterMeters(List<IOptimizationElement> elements,
      List<PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>>> startCluster) {
    // Uses 2 as minPoints and starts at 10 000 m, growing in steps of 10 000 m.
    return clusterMeters(elements, startCluster, DEFAULT_MIN_POINTS, DEFAULT_METER_MIN, DEFAULT_METER_MAX, DEFAULT_METER_STEP);
  }

  /**
   * cluster function for all meter ranges 
   * 
   * @param elements the points to cluster 
   * @param startCluster the start clusters 
   * @param minPoints the minimum points for a cluster 
   * @param minMeters the minimum radius to cluster 
   * @param maxMeters not used, {@link #DEFAULT_METER_MAX} applies
   * @param meterSteps not used, {@link #DEFAULT_METER_STEP} applies
   * 
   * @return the result of dbscan clustering 
   */
  public static ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> clusterMeters(List<IOptimizationElement> elements,
      List<PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>>> startCluster, int minPoints, double minMeters, double maxMeters, double meterSteps) {

    // create a list of radii for eps in meters from the given minimum and the default maximum and step 
    List<Quantity<Length>> radii = meterRadii(minMeters, DEFAULT_METER_MAX, DEFAULT_METER_STEP);

    // Each call creates new wrapper objects. Because PointCluster.contains compares with ==, these
    // are never identical to points already in startCluster.
    List<ClusterPoint<IOptimizationElement, Quantity<Length>>> clusterPoints = elements.stream()
        .map(GatheredElement<IOptimizationElement, Quantity<Length>>::new)
        .collect(Collectors.toList());
    
    ClusterMeasure<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> measurer = 
        new ClusterMeasure<>(
        CombinedMeasure.combinedMeasure, 
          ClusterMeasures.distanceNotGreater);
    
    // The neighbors are sorted with ClusterMeasures.distanceComparator, which decides which
    // existing cluster a new seed joins.
    MultiEpsClusterer<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> dbscan = new MultiEpsClusterer<>(minPoints, measurer, ClusterMeasures.distanceComparator, radii);
    // startCluster is changed in place: the clusters that are found are appended to it.
    ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result = dbscan.clusterAll(clusterPoints, startCluster);

    return result;
  }
  
  
  /**
   * A help function to return the list of meter values to use.
   * 
   * @param minMeter the minimum value for the meter list 
   * @param maxMeter the maximum value, the list length is {@code (int) ((maxMeter - minMeter) / step)} 
   * @param step the step to add between two meter values 
   * 
   * @return the assembled list of ranges to use  
   */
  private static List<Quantity<Length>> meterRadii(double minMeter, double maxMeter, double step) {
    List<Quantity<Length>> meterRadii = new ArrayList<>();
    int len = (int) ((maxMeter - minMeter) / step);
    for (int i = 0; i < len; i++) {
      // Radius i is minMeter + i * step; with the defaults that gives 10 000, 20 000 and 30 000 m
      // for i = 0, 1, 2.
      meterRadii.add(Quantities.getQuantity(minMeter + i * step, Units.METRE));
    }
    return meterRadii;
  }

  /**
   * exports the result as KML file named after this class
   * 
   * @param result the clustering result to export
   */
  public static void exportKml(ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result) {
    // The file ends up as ./MeterSweepExample.kml, relative to the working directory.
    String fileName = MeterSweepExample.class.getSimpleName();
    exportKml(result, fileName);
  }
  
  /**
   * exports the result as KML file
   * 
   * @param result the clustering result to export
   * @param fileName the file name without extension
   */
  public static void exportKml(ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result, String fileName) {

    Optional<IEntity> bestEntityOpt = ClusterEntityBuilder.buildEntity(result, Optional.empty());
    // Without an entity no file is written and nothing is reported.
    if (bestEntityOpt.isPresent()) {
      EntityKMLExporter exporter = new EntityKMLExporter();
      exporter.setTitle(MeterSweepExample.class.getSimpleName());
      try {
        // An existing file with the same name is overwritten.
        exporter.export(bestEntityOpt.get(), new FileOutputStream(new File("./" + fileName + ".kml")));
      } catch (FileNotFoundException e) {
        // The error is only printed; the caller gets no exception and no file.
        e.printStackTrace();
      }
    }
  }
  
}
