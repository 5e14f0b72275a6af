package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

/**
 * A post step manager is called by an optimization algorithm after each of its steps and can act on the algorithm
 * (adjust weights, filter nodes, validate entities, ...).
 *
 */
public interface IPostStepManager {

  /**
   * Called by the algorithm after each step.
   * 
   * @param optAlgo the calling {@link IOptimizationAlgorithm}
   */
  void perform(IOptimizationAlgorithm optAlgo);

  /**
   * Getter for Assessor
   * 
   * @return the cost assessor
   */
  IEntityCostAssessor getAssessor();

  /**
   * Getter for optimization
   * 
   * @return optimization
   */
  IOptimization getOptimization();

  /**
   * Defines whether the algorithm calls perform once when it resumes from a snapshot (entities set by the user).
   * 
   * @param performInitialCallAfterResume true to perform the initial call
   */
  void performInitialCallAfterSnapshotResume(boolean performInitialCallAfterResume);

  /**
   * @return true if perform is called once when the algorithm resumes from a snapshot
   */
  boolean isPerformInitalCallAfterSnapshotResume();

  /**
   * Tries to unblock the manager so that the next perform call is executed.
   * 
   * @return true if the manager is unblocked
   */
  boolean tryUnblocking();

}
