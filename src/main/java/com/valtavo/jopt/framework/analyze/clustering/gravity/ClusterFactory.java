package com.valtavo.jopt.framework.analyze.clustering.gravity;

import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.List;

/** Computes the center of gravity of a group of elements. */
public interface ClusterFactory {
  CenterOfGravity computeCenterOfGravity(List<? extends IOptimizationElement> elements);
}
