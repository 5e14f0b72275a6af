/*
 * Declares the callbacks through which an optimization run reports errors, warnings, status,
 * progress, filtered nodes, results and the JSON output of executed request code.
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

/**
 * Receives the events of an optimization run once bound to its OptimizationEvents by
 * LicensedEventBinder. Each event type has a typed callback and a code-and-text callback.
 */
public interface IOptimizationEventListener {

	public void onError(int code, String message);

	public void onError(IErrorEvent error);

	public void onStatus(int code, String message);

	public void onStatus(IStatusEvent status);

	public void onWarning(int code, String message);

	public void onWarning(IWarningEvent warning);

	/**
	 * Progress comes either as ready-made text or as an IOptimizationProgress object, matching the
	 * two forms the other events take.
	 */
	public void onProgress(String winnerProgressString);

	public void onProgress(IOptimizationProgress rapoptProgress);

	public void onAsynchronousOptimizationResult(IOptimizationResult rapoptResult);

	/**
	 * The code-and-text form of node filtering also hands over the list of reasons for the
	 * filtering.
	 */
	public void onNodeFiltering(int code, String message, List<INodeFilterReason> filterReasons);

	public void onNodeFiltering(NodeFilteringEvent nodeFilteringEvent);

	public void onRequestCodeExecutionDone(String jsonResultString);

	public void requestedAsynchronousOptimizationResult(IOptimizationResult requestedResult);

	/**
	 * Together with the next callback, this receives a result as it stands before node filtering
	 * and after it.
	 */
	public void onBeforeNodeFilteringOptimizationResult(IOptimizationResult requestedResult);

	public void onAfterNodeFilteringOptimizationResult(IOptimizationResult requestedResult);

}
