package com.valtavo.jopt.framework.stream.info.autofilter;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;

import java.util.List;

/**
 * Streams the nodes filtered out of an optimization run, and the results before and after
 * filtering, to the matching subjects of its events.
 */
public interface IAutoFilterStreamer {

	public void setOptimization(IOptimization optimization);

	/**
	 * Streams a node filtering event with the reasons of the filtered nodes.
	 */
	public void stream(StatusCode code, List<? extends INodeFilterReason> filterReasons);

	/**
	 * Streams the given entity as the result before the nodes are filtered.
	 */
	public void streamBeforeResult(IOptimization optimization, IEntity entity);

	/**
	 * Streams the given entity as the result after the nodes were filtered.
	 */
	public void streamAfterResult(IOptimization optimization, IEntity entity);

}
