package com.valtavo.jopt.framework.stream.info.autofilter;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.outcomewrapper.OptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hands node filtering events to the node filtering subject of the set optimization, and the
 * results around a filtering to the before/after subjects of the given optimization. Without an
 * optimization, or before its events exist, the filtering is only logged.
 */
public class AutoFilterStreamer implements IAutoFilterStreamer {

	private final static Logger logger = LogManager.getLogger(AutoFilterStreamer.class);

	private IOptimization optimization;

	@Override
	public void setOptimization(IOptimization optimization) {
		this.optimization = optimization;
	}

	@Override
	public void stream(StatusCode code, List<? extends INodeFilterReason> filterReasons) {
		NodeFilteringEvent event = new NodeFilteringEvent(code, filterReasons);
		if (optimization != null && optimization.getOptimizationEvents() != null) {
			optimization.getOptimizationEvents().nodeFilteringSubject().onNext(event);
		} else {
			logger.info(event);
		}
	}

	@Override
	public void streamBeforeResult(IOptimization optimization, IEntity entity) {
		optimization.getOptimizationEvents().beforeNodeFilteringResultSubject().onNext(new OptimizationResult(entity, optimization));
	}

	@Override
	public void streamAfterResult(IOptimization optimization, IEntity entity) {
		optimization.getOptimizationEvents().afterNodeFilteringResultSubject().onNext(new OptimizationResult(entity, optimization));
	}

}
