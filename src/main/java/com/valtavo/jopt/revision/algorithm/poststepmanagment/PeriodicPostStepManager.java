package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A post step manager firing periodically a task.
 * 
 *
 */
public abstract class PeriodicPostStepManager extends BasePostStepManager implements PostStepScheduleSettings {

  private static Logger logger = LogManager.getLogger(PeriodicPostStepManager.class);

  /**
   * Starts true, so nothing runs until the timer, a percent step, runEveryTime or a manual trigger
   * clears it. It is atomic because the timer thread writes it.
   */
  private final AtomicBoolean skipPerform = new AtomicBoolean(true);
  /**
   * Daemon timer, so its thread does not keep the JVM alive; it is scheduled at most once per
   * manager and cancelled when the manager's optimization run ends.
   */
  private final Timer timer = new Timer(true);
  private boolean manualTrigger = false;
  private final Duration period;
  private boolean scheduleNeeded = true;
  private boolean runEveryTime = false;
  private int iterationsPerPercent;
  private int runAfterPercents;
  private String lastAlgorithmTitle;
  private boolean startBeforeFirstCycle = true;

  public PeriodicPostStepManager(IEntityCostAssessor costAssessor, IOptimization optimization, Duration period) {
    super(costAssessor, optimization);
    // A null or zero period means no timer and a run on every perform call, until runAfterPercents
    // switches that off on the next algorithm change.
    this.period = (period == null) ? Duration.ofMillis(0) : period;
    if (this.period.equals(Duration.ofMillis(0))) {
      this.setRunEveryTime(true);
    }
  }

  @Override
  public final void perform(IOptimizationAlgorithm optAlgo) {
    // The timer is scheduled on the first perform call with a positive period. If
    // startBeforeFirstCycle is false, the first tick waits one full period.
    if (scheduleNeeded && (period.toMillis() > 0)) {
      long delay = 0;
      if (!startBeforeFirstCycle) {
        delay = period.toMillis();
      }
      timer.schedule(new PeriodicTask(), delay, period.toMillis());
      scheduleNeeded = false;
      // An optimization runs only once, so the timer is released when its run ends.
      if (getOptimization() != null) {
        getOptimization().getOptimizationEvents().resultFuture().whenComplete((r, t) -> timer.cancel());
      }
    }

    // Recomputed whenever the algorithm title changes. For example, 5000 iterations times 2
    // repetitions gives 100 iterations per percent.
    if (!optAlgo.getTitle().equals(lastAlgorithmTitle)) {
      lastAlgorithmTitle = optAlgo.getTitle();
      this.iterationsPerPercent = Math.max(1, optAlgo.getNumTotalIterations() * optAlgo.getNumRepetions() / 100);
      if ((runAfterPercents > 0) && (period.toMillis() == 0)) {
        // period is 0 so set will be triggered after percent step and not every time
        runEveryTime = false;
      }
    }

    int currentProcessStep = optAlgo.getCurrentProcessStep();

    int runAfter = -1;
    if (!startBeforeFirstCycle) {
      runAfter = runAfterPercents;
    }
    // With 100 iterations per percent and runAfterPercents 10, this fires at steps 0, 1000, 2000
    // and so on. runAfter -1 lets step 0 count; with startBeforeFirstCycle false, the step must
    // exceed runAfterPercents.
    if (runAfterPercents != 0 && currentProcessStep % (iterationsPerPercent * runAfterPercents) == 0
        && currentProcessStep > runAfter) {
      skipPerform.set(false);
    }

    // run on every call or after a manual trigger
    if (this.runEveryTime || this.manualTrigger) {
      skipPerform.set(false);
    }

    // Any unlock is consumed by exactly one performStep, after which the flag is set again.
    if (skipPerform.get()) {
      return;
    }
    performStep(optAlgo);
    this.manualTrigger = false;
    skipPerform.set(true);
  }

  /**
   * This method is executed either after the calculated period of time has passed
   * or periodic defined by runAfterPercents value;
   * 
   * @param optAlgo the current {@link IOptimizationAlgorithm}
   */
  protected abstract void performStep(IOptimizationAlgorithm optAlgo);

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
  @Override
  public final void setRunAfterPercents(int runAfterPercents) {
    this.runAfterPercents = runAfterPercents;
  }

  private void setRunEveryTime(boolean everyTime) {
    this.runEveryTime = everyTime;
  }

  private void setManualTrigger(boolean manual) {
    this.manualTrigger = manual;
  }

  @Override
  public final void setStartBeforeFirstCycle(boolean isStartBeforeFirstCylcePast) {
    this.startBeforeFirstCycle = isStartBeforeFirstCylcePast;
  }

  /**
   * Timer task enabling the next perform call after each period.
   * 
   */
  final class PeriodicTask extends TimerTask {

    private PeriodicPostStepManager owner;

    private PeriodicTask() {
      this.owner = PeriodicPostStepManager.this;
    }

    @Override
    public final void run() {
      // Runs on the timer thread and only unlocks the next perform call; performStep runs on the
      // thread calling perform.
      owner.skipPerform.set(false);
    }
  }

}
