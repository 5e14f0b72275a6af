package com.valtavo.jopt.revision.algorithm.poststepmanagment;

/**
 * Defining the settings for a post step manager
 * 
 *
 */
public interface PostStepScheduleSettings extends IPostStepManager {

  /**
   * 
   * <p>
   * Defines the percent after the next call of the perform method is triggered.
   * </p>
   * <p>
   * If 0 then the interval defines the call
   * </p>
   * 
   * @param runAfterPercents in percent after the perform call should be done
   */
  public void setRunAfterPercents(int runAfterPercents);

  /**
   * In the periodic manager, true allows a run at step 0 or right when scheduled; false waits one
   * percent step or one period.
   */
  public void setStartBeforeFirstCycle(boolean isStartBeforeFirstCylcePast);

}
