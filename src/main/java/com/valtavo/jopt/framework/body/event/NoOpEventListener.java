/*
 * Implements every callback of the optimization event listener with an empty body, so each event
 * passed to it is dropped without effect. The class and all its methods are final, so a subclass
 * cannot add behaviour for a single callback; partial handling needs a separate listener
 * implementation. Passed to bindListener, it is still subscribed to every subject and the result
 * future chain still completes; only the callbacks do nothing.
 */
package com.valtavo.jopt.framework.body.event;

import com.valtavo.jopt.framework.codedefinition.IErrorEvent;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.framework.stream.info.autofilter.NodeFilteringEvent;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;

import java.util.List;

public final class NoOpEventListener implements IOptimizationEventListener {
  /**
   * Both overloads of each event kind are empty, matching bindListener, which invokes the object
   * form and the code/message form for the same event.
   */
  @Override
  public final void onError(int code, String message) {};
  @Override
  public final void onError(IErrorEvent error) {};
  @Override
  public final void onStatus(int code, String message) {};
  @Override
  public final void onStatus(IStatusEvent status) {};
  @Override
  public final void onWarning(int code, String message) {};
  @Override
  public final void onWarning(IWarningEvent warning) {};
  @Override
  public final void onProgress(String winnerProgressString) {};
  @Override
  public final void onProgress(IOptimizationProgress rapoptProgress) {};
  @Override
  public final void onAsynchronousOptimizationResult(IOptimizationResult rapoptResult) {};
  @Override
  public final void onNodeFiltering(int code, String message, List<INodeFilterReason> filterReasons) {}
  @Override
  public final void onNodeFiltering(NodeFilteringEvent nodeFilteringEvent) {}
  @Override
  public final void onRequestCodeExecutionDone(final String jsonResultString) { }
  @Override
  public final void requestedAsynchronousOptimizationResult(IOptimizationResult requestedResult) { }
  @Override
  public final void onBeforeNodeFilteringOptimizationResult(IOptimizationResult requestedResult) { }
  @Override
  public final void onAfterNodeFilteringOptimizationResult(IOptimizationResult requestedResult) { }
}
