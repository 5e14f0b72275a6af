/*
 * Exposes an element's distance, item angle and settable delta angle, so that ClusterCandidate's
 * comparators can sort members.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;

public interface ClusterMember {
  public double getDistance();
  public double getItemAngle();
  public double getAngle();
  public void setAngle(double delta2TargetAngle);
  public IOptimizationElement getElement();
  public NodeEdgeConnector.DistanceAngle getDistanceItem();
}
