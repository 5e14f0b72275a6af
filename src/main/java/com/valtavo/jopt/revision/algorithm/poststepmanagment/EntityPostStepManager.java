package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Post step manager that hands the current entities or the optimization to callers' consumers, and
 * that can be triggered on demand.
 */
public interface EntityPostStepManager extends IPostStepManager {

  /**
   * Performs with the current entities a call to the consumer.
   * 
   * @param block consumes the currently used BestEntities and the optimization
   */
  void performWithEntities(BiConsumer<List<IEntity>, IOptimization> block);

  /**
   * Performs with the optimization a call to the consumer.
   * 
   * @param block consumes the currently used optimization
   */
  void performWithOptimization(Consumer<IOptimization> block);

  /**
   * Triggers the manager to call perform the next time possible by the manager
   */
  void trigger();

}
