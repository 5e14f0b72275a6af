package com.valtavo.jopt.framework.analyze.clustering.gravity;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;

import java.util.List;

/**
 * Takes the mean latitude and longitude of the elements as center, and the mean flat-earth
 * distance of the elements from it as radius.
 */
public final class DefaultClusterFactory implements ClusterFactory {

  @Override
  public CenterOfGravity computeCenterOfGravity(List<? extends IOptimizationElement> elements) {
    // An empty group has no position; it gets a center at 0/0 with radius 0.
    if (elements.isEmpty()) {
      return new CenterOfGravity(0, 0, 0);
    }
    double sumLat = 0;
    double sumLon = 0;
    for (IOptimizationElement e : elements) {
      sumLat += e.getLatitude();
      sumLon += e.getLongitude();
    }
    double lat = sumLat / elements.size();
    double lon = sumLon / elements.size();

    double sumDistance = 0;
    for (IOptimizationElement e : elements) {
      sumDistance += NodeEdgeConnector.distancePlacePlaceFlatEarth(lon, lat, e.getLongitude(), e.getLatitude());
    }
    return new CenterOfGravity(lat, lon, sumDistance / elements.size());
  }
}
