/*
 * Holds the cost assessor and optimization that post step managers share, plus a flag telling
 * whether a call should be made right after resuming from a snapshot. The constructor checks the
 * assessor, then stores both values through private setters, so they cannot be replaced
 * afterwards; the flag can be changed at any time.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;

/**
 * Abstract class for post step managers giving the cost assessor and
 * optimization to the derived classes.
 *
 */
public abstract class BasePostStepManager implements IPostStepManager {

  private IEntityCostAssessor assessor;

  private IOptimization optimization;

  /**
   * Starts false and changes only through performInitialCallAfterSnapshotResume.
   */
  private boolean initialCallAfterSnapshotResume = false;

  public BasePostStepManager(IEntityCostAssessor costAssessor, IOptimization optimization) {
    // Both checks throw IllegalArgumentException before any field is set; the optimization is
    // stored without a check and may be null.
    if (costAssessor == null) {
      throw new IllegalArgumentException("Cost Assessor can not be null");
    }
    if (costAssessor.getPropertyProvider() == null) {
      throw new IllegalArgumentException("Property Provider can not be null");
    }
    this.setAssessor(costAssessor);
    this.setOptimization(optimization);
  }

  /**
   * Getter for Assessor
   * 
   * @return the cost assessor
   */
  @Override
  public IEntityCostAssessor getAssessor() {
    return this.assessor;
  }

  private void setAssessor(IEntityCostAssessor costAssessor) {
    this.assessor = costAssessor;
  }

  /**
   * Getter for optimization
   * 
   * @return optimization
   */
  @Override
  public IOptimization getOptimization() {
    return this.optimization;
  }

  private void setOptimization(IOptimization optimizationParam) {
    this.optimization = optimizationParam;
  }

  @Override
  public void performInitialCallAfterSnapshotResume(boolean performInitialCallAfterResume) {
    this.initialCallAfterSnapshotResume = performInitialCallAfterResume;
  }

  @Override
  public boolean isPerformInitalCallAfterSnapshotResume() {
    return initialCallAfterSnapshotResume;
  }

  @Override
  public boolean tryUnblocking() {
    // Always false at this level, so a manager reports unblocking only if it overrides this
    // method.
    return false;
  }

}
