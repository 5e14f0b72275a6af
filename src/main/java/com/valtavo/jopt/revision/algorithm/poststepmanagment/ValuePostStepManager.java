package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

/**
 * A post step manager acting on the values of a value stream.
 * 
 *
 * @param <T>
 *            type of the value stream
 */
public interface ValuePostStepManager<T> extends IPostStepManager {

  /**
   * Called with a value of the stream during a perform call of the algorithm.
   * 
   * @param value   the value of the stream
   * @param optAlgo the calling {@link IOptimizationAlgorithm}
   */
  void onEvent(T value, IOptimizationAlgorithm optAlgo);

}
