/*
 * Keeps the most recent value from the given stream and passes it to onEvent on the next perform
 * call.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import io.reactivex.rxjava3.core.Observable;

import java.util.Optional;

/**
 * A post step manager requiring the latest value of a value stream.
 * 
 *
 * @param <T>
 *            type of the value stream
 */
public abstract class LatestValuePostStepManager<T> extends BasePostStepManager implements ValuePostStepManager<T> {

  private Optional<T> latestValue = Optional.empty();

  public LatestValuePostStepManager(IEntityCostAssessor costAssessor, IOptimization optimization,
      Observable<T> replaySubject) {
    super(costAssessor, optimization);
    // Each emission overwrites the stored one, so several values arriving between two perform
    // calls collapse into the last one.
    replaySubject.subscribe((e) -> {
      latestValue = Optional.of(e);
    });
  }

  @Override
  public final void perform(IOptimizationAlgorithm optAlgo) {
    if (this.latestValue.isPresent()) {
      onEvent(latestValue.get(), optAlgo);
      // Cleared after use, so a later perform call with no new value skips onEvent.
      latestValue = Optional.empty();
    }
  }

}
