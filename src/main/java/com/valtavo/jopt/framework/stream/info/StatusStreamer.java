package com.valtavo.jopt.framework.stream.info;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.StatusEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hands each status message to the status subject of the set optimization. Without an
 * optimization, or before its events exist, the message is only logged.
 */
public class StatusStreamer implements IStatusStreamer {

	private final static Logger logger = LogManager.getLogger(StatusStreamer.class);

	private IOptimization optimization;

	@Override
	public void setOptimization(IOptimization optimization) {
		this.optimization = optimization;
	}

	@Override
	public void stream(IStatusEvent event) {
		if (optimization != null && optimization.getOptimizationEvents() != null) {
			optimization.getOptimizationEvents().statusSubject().onNext(event);
		} else {
			logger.info(event);
		}
	}

	@Override
	public void stream(StatusCode code, String message) {
		stream(new StatusEvent(code, message));
	}

}
