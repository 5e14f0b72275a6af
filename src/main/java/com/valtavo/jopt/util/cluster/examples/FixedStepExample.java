package com.valtavo.jopt.util.cluster.examples;

import com.valtavo.jopt.io.exporting.kml.EntityKMLExporter;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.util.cluster.clustering.ClusteringResult;
import com.valtavo.jopt.util.cluster.clustering.GenericDBSCAN;
import com.valtavo.jopt.util.cluster.clustering.PointCluster;
import com.valtavo.jopt.util.cluster.entity.ClusterEntityBuilder;
import com.valtavo.jopt.util.cluster.gather.ClusterPoint;
import com.valtavo.jopt.util.cluster.gather.GatheredElement;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasure;
import com.valtavo.jopt.util.cluster.measure.ClusterMeasures;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.apache.commons.lang3.tuple.Pair;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

/**
 * A clustering example which starts with a fixed range and increases it 
 * by the same amount with every step. The clustering starts with an empty 
 * list of clusters. 
 * 
 * The example runs the clustering multiple times to correlate the increase 
 * of the cluster range eps and the corresponding number of noise elements. 
 */
public class FixedStepExample {

  /**
   * utility class, no instances
   */
  private FixedStepExample() {
    super();
  }
  
  /* ******************************************************************************************************** 
   * default values
   * ******************************************************************************************************** */
  
  /**
   * minimum points for a cluster
   */
  private final static int DEFAULT_MIN_POINTS = 1;
  
  /**
   * step in meters between two clustering runs
   */
  private static final double MIN_METERS = 10_000;
  
  /**
   * the start value for meters to run the clustering algorithm with
   */
  private static final double START_METERS = 50_000;

  /**
   * the maximum value for meters used to compute the number of steps
   */
  private static final double MAX_METERS = 1_000_000;
  
  /**
   * run the cluster algorithm with the given elements as noise elements 
   * 
   * @param elements all available elements form the previous rounds
   */
  private static void runAndExport(List<IOptimizationElement> elements) {
    // run cluster algorithm  
    List<ClusterPoint<IOptimizationElement, Quantity<Length>>> clusterPoints = elements.stream().map(GatheredElement<IOptimizationElement, Quantity<Length>>::new).collect(Collectors.toList());

    // setup intial cluster and the clusters from the previous runs 
    PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>> initialPointCluster = new PointCluster<>();  
    // Every element starts as noise, so the first step may seed from any of them.
    clusterPoints.stream().forEach(p -> { initialPointCluster.add(p); });
    // The list must be new and mutable because GenericDBSCAN.cluster appends clusters to it. The
    // same list then carries the clusters through every later step. The first range is 50 000 m.
    ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> curResult = 
        runDbscanStep(new ArrayList<>(), initialPointCluster, Quantities.getQuantity(START_METERS, Units.METRE));
    
    // run the counting meter steps starting at START_METERS 
    int steps = (int) ((MAX_METERS - START_METERS) / MIN_METERS);
    for (int i = 1; i < steps; i++) {
      // Step i uses START_METERS + i * MIN_METERS, for example 60 000 m for i = 1 and 70 000 m for
      // i = 2. The 50 000 m run happens before the loop.
      Quantity<Length> curStepMeters = Quantities.getQuantity(START_METERS + i * MIN_METERS, Units.METRE);
      
      // rerun the dbscan step 
      curResult = nextStep(curResult, curStepMeters);
     
      // if no more clusters can be found or to save calculation time, break here 
      if (curResult.getNoiseCluster().getPoints().isEmpty()) {
        break;
      }
    }
  
    // build the entity from the result of the previous algorithm 
    Optional<IEntity> bestEntityOpt = ClusterEntityBuilder.buildEntity(curResult, Optional.empty());
    if (bestEntityOpt.isPresent()) {
      EntityKMLExporter exporter = new EntityKMLExporter();
      exporter.setTitle(FixedStepExample.class.getSimpleName());
      try {
        // Writes ./FixedStepExample.kml in the working directory and overwrites an existing file.
        exporter.export(bestEntityOpt.get(), new FileOutputStream(new File("./" + FixedStepExample.class.getSimpleName() + ".kml")));
      } catch (FileNotFoundException e) {
        // The error is only printed, so the method still goes on to print the result.
        e.printStackTrace();
      }
    }
    
    // Prints every cluster, and the noise only when there is some.
    System.out.println(curResult);
  }

  
  
  /**
   * execute the next dbscan algorithm and return it 
   * 
   * @param curResult the current clustering result
   * @param step the range used for this step 
   * 
   * @return the updated clustering result
   */
  private static ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> nextStep(ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> curResult, Quantity<Length> step) {
    // The previous result's clusters list is reused, and this step appends its new clusters to it.
    return runDbscanStep(curResult.getClusters(), curResult.getNoiseCluster(), step);
  }
  
  /**
   * run one iteration step of the DBSCAN algorithm
   * 
   * @param existingCluster the list of already found clusters from smaller runs
   * @param noiseCluster the list of dangling and noise elements from the previous run
   * @param newRange the next increased range to use
   * 
   * @return return the {@link ClusteringResult} from this step
   */
  private static ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> runDbscanStep(List<PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>>> existingCluster, PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>> noiseCluster, Quantity<Length> newRange) {
    
    // build actual list of points to cluster
    List<ClusterPoint<IOptimizationElement, Quantity<Length>>> noisePoints = new ArrayList<>(noiseCluster.getPoints());
    
    // create a list of the present clusters 
    List<ClusterPoint<IOptimizationElement, Quantity<Length>>> clusteredPoints = existingCluster.stream()
        .map(PointCluster::getPoints)
        .flatMap(List::stream)
        .collect(Collectors.toList());
    
    // combine all available points 
    List<ClusterPoint<IOptimizationElement, Quantity<Length>>> allPoints = new ArrayList<>();
    // Noise points come first, so they are tried as seeds in this order. Clustered points only act
    // as neighbors.
    allPoints.addAll(noisePoints);
    allPoints.addAll(clusteredPoints);
    
    // run clustering algorithm with the new range 
    Comparator<Pair<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>>> comparator = null;
    ClusterMeasure<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> measurer = new ClusterMeasure<>(ClusterMeasures.placeDistanceFunction, 
        ClusterMeasures.distanceNotGreater);
            
    // With DEFAULT_MIN_POINTS 1, a point becomes a seed as soon as one other point lies within
    // range. A new instance is needed for each step because eps is final.
    GenericDBSCAN<ClusterPoint<IOptimizationElement, Quantity<Length>>, Quantity<Length>> dbscan = new GenericDBSCAN<>(
        newRange, DEFAULT_MIN_POINTS, measurer, comparator);
    List<PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>>> clusters = dbscan.cluster(existingCluster, allPoints);
    
    // and build new noise cluster including all points which are still available 
    PointCluster<ClusterPoint<IOptimizationElement, Quantity<Length>>> newNoise = dbscan.buildNoiseCluster();
    
    // return the result of the step 
    ClusteringResult<ClusterPoint<IOptimizationElement, Quantity<Length>>> result = new ClusteringResult<>(clusters, newNoise);

    return result;
  }

}
