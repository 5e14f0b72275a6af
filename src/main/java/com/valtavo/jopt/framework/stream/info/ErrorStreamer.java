package com.valtavo.jopt.framework.stream.info;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.ErrorEvent;
import com.valtavo.jopt.framework.codedefinition.IErrorEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hands each error to the error subject of the set optimization. Without an optimization, or
 * before its events exist, the error is only logged.
 */
public class ErrorStreamer implements IErrorStreamer {

	private final static Logger logger = LogManager.getLogger(ErrorStreamer.class);

	private IOptimization optimization;

	@Override
	public void setOptimization(IOptimization optimization) {
		this.optimization = optimization;
	}

	@Override
	public void stream(IErrorEvent event) {
		if (optimization != null && optimization.getOptimizationEvents() != null) {
			optimization.getOptimizationEvents().errorSubject().onNext(event);
		} else {
			logger.error(event);
		}
	}

	@Override
	public void stream(ErrorCode code, Throwable cause) {
		stream(new ErrorEvent(code, cause));
	}

}
