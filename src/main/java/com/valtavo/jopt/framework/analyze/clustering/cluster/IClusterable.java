package com.valtavo.jopt.framework.analyze.clustering.cluster;

import com.valtavo.jopt.member.unit.IOptimizationElement;

/** An element taken into a cluster, with its distance to the cluster's center. */
public interface IClusterable {
  public IOptimizationElement getElement();
  /**
   * Distance of the element to the cluster's center [m].
   */
  public double getDistanceM();
}
