package com.valtavo.jopt.framework.stream.info;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.codedefinition.WarningEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hands each warning to the warning subject of the set optimization. Without an optimization, or
 * before its events exist, the warning is only logged.
 */
public class WarningStreamer implements IWarningStreamer {

	private final static Logger logger = LogManager.getLogger(WarningStreamer.class);

	private IOptimization optimization;

	@Override
	public void setOptimization(IOptimization optimization) {
		this.optimization = optimization;
	}

	@Override
	public void stream(IWarningEvent event) {
		if (optimization != null && optimization.getOptimizationEvents() != null) {
			optimization.getOptimizationEvents().warningSubject().onNext(event);
		} else {
			logger.warn(event);
		}
	}

	@Override
	public void stream(WarningCode code, String message) {
		stream(new WarningEvent(code, message));
	}

}
