package com.valtavo.jopt.member.unit.filter.auto;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.IPostStepManager;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Post step filtering out nodes that keep violating the run. At scheduled progress points it decides from the
 * violations and constraints collected per node which nodes are filtered (unassigned), and streams them as node
 * filtering events.
 */
public interface AutoFilter extends IPostStepManager {

	/**
	 * Sets the progress values (in percent, between 0 and 98) at which the filter is executed. An invalid schedule
	 * keeps the current one.
	 * 
	 * @param userExecutionList the progress values
	 */
	void setExecutionSchedule(List<Double> userExecutionList);

	/**
	 * Requests a (strict) filter execution on the next perform call.
	 * 
	 * @return future completed after the requested execution
	 */
	CompletableFuture<Void> filter();

	/**
	 * Executes the filter right away, outside of the schedule.
	 * 
	 * @param optAlgo the algorithm whose best entity is filtered
	 * @deprecated use the schedule or {@link #filter()}
	 */
	@Deprecated
	void executeAutoFilter(IOptimizationAlgorithm optAlgo);

	/**
	 * Renews the violation collectors of all nodes of the entity.
	 * 
	 * @param en the entity
	 */
	void renewControllers(IEntity en);

	/**
	 * Builds the auto filter constraints of all nodes of the entity before the run.
	 * 
	 * @param en the entity
	 */
	void prepareExecution(IEntity en);

}
