package com.valtavo.jopt.revision.algorithm;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.stream.progress.IProgressStreamer;
import com.valtavo.jopt.framework.stream.result.IResultStreamer;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.IPostStepManager;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

/**
 * Interface which will add the basic methods, any algorithm must implement.
 * 
 *
 */
public interface IOptimizationAlgorithm extends Runnable{
	/**
	 * Defines a custom exception handling
	 * 
	 * @param handler
	 */
	public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler);
	
	/**
	 * Returns current exception handler.
	 * 
	 * @return
	 */
	public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler();
	
	/**
	 * Returns readable name for algorithm
	 * 
	 * @return
	 */
	public String getTitle();
	
	/**
	 * Will perform an internal setup with the input entities.
	 * 
	 * @param inputEntities
	 */
	public void prepareRun(List<IEntity> inputEntities);
	
	/**
	 * Will settle down the run. Meaning the resulting work entities should be returned somewhere.
	 * 
	 * Best in the originalEntities list where the prepareRun didn't copy them
	 */
	public void settleRun();
	
	/**
	 * Will run a single optimization step
	 */
	public void performSingleStep();
	
	/**
	 * Returns current cost assessor
	 * @return
	 */
	public IEntityCostAssessor getAssessor();
	
	/**
	 * Sets complete optimization object
	 * @param opti
	 */
	public void setOptimization(IOptimization opti);
	
	/**
	 * Returns (only if set, else null) optimization object
	 * @return
	 */
	public IOptimization getOptimization();

	/**
	 * Returns an progressStreamer
	 * @return null if not set, else IProgressStreamer
	 */
	public IProgressStreamer getProgressStreamer();

	/**
	 * Returns number of total iterations.
	 * 
	 * Meaning once the count is reached the algorithm will be completed (depending on repetitions)
	 * @return
	 */
	public int getNumTotalIterations();
	
	/**
	 * Sets the initial entities which are used for the initial run.
	 * 
	 * Will throw exception if the list is null or empty.
	 * 
	 * @param originalEntities
	 */
	public void setInitialEntities(List<IEntity> originalEntities);
	
	/**
	 * Returns the initial entities which where set beforehand 
	 * 
	 * Will throw exception if none are set yet..
	 * 
	 * @return
	 */
	public List<IEntity> getInitialEntities();
	
	/**
	 * Returns the working entities as a distinct list.
	 * @return
	 */
	public List<IEntity> getDistinctEntityWorkingList();
	
	/**
	 * Returns a list of the entities which are currently worked upon
	 * @return
	 */
	public List<IEntity> getEntityWorkingList();
	
	/**
	 * Returns current best sorted working entity
	 * @return
	 */
	public IEntity getCurrentBestEntity();
	
	/**
	 * Number of repetions might be on, in case of non deterministic algorithms
	 * @return
	 */
	public int getNumRepetions();
	
	/**
	 * Sets the entity to be streamed as the current result of the optimization process to the streamer and adds the current debug data of the algorithm to the streamer.
	 * @param winner is the current best entity.
	 * @param progress is the current progress.
	 * @param currentRep is the repetition of total repetitions.
	 */
	public void invokeProgressStream(IEntity winner, double progress, int currentRep);

	/**
	 * Continue the optimizing of the optimization algorithms run 
	 */
	public void proceed();
	/**
	 * Pause optimizing of the Optimization algorithms run
	 */
	public void pause();
	/**
	 * Termination of the optimization
	 */
	public void jumpToEnd();
	
	/**
	 * Used to get the current best entity. The sending of this entity is being done async. 
	 */
	public void requestResult();
	
	/**
	 * Returns the result streamer.
	 * @return result streamer
	 */
	IResultStreamer getResultStreamer();

	/**
	 * Sets the entity to be streamed as a part of the final result of the optimization process to the streamer and adds the given debug data to the streamer.
	 * @param winner is the entity to be streamed.
	 * @param debugString is the debug data to be added.
	 */
	public void invokeResultStream(IEntity winner, String debugString);

	/**
	 * Will return some debug data! This may streamed to the user.
	 * @return additional debug data as a string
	 */
	public String getDebugData();
	
	/**
	 * Set a progress streamer instance.
	 * @param progressStreamer
	 */
	public void setProgressStreamer(IProgressStreamer progressStreamer);
	
	/**
	 * Set a result streamer instance.
	 * @param resultStreamer
	 */
	public void setResultStreamer(IResultStreamer resultStreamer);

	/**
	 * Presents a hookup method, that can be used to transfer properties from outside to an algorithm while initializing the algorithm.
	 */
	public void init();
	
	/**
	 * Adds a post step manager which is performed after each optimization step.
	 * @param manager to be added
	 */
	public void addPostStepManager(IPostStepManager manager);
	
	/**
	 * 
	 * @return List of plugged post step managers
	 */
	public List<IPostStepManager> getPostStepManager();

	/**
	 * Defines the kind of an algorithm
	 * @return @see OptimizationAlgorithmFlavour
	 */
	public OptimizationAlgorithmFlavour getAlgorithmFlavour();
	
	/**
	 * differentiate between batch run and single run
	 */
	public void setRunModeBatch();
	/**
	 * differentiate between batch run and single run
	 */
	public void setRunModeContinuous();
	
	/**
	 * Sets the run mode.
	 * @param mode the run mode
	 */
	public void setRunMode(OptimizationAlgorithmStart mode);
	
	/**
	 * Will reset the algorithm.
	 */
	public void reset();
	
	/**
	 * Defines a current optimization step
	 * @return int representing the step we are currently in the optimization process
	 */
	public int getCurrentProcessStep();

	/**
	 * Returns current progress in percentage
	 * @return 0..100
	 */
	public double getProgressInPercentage();
	
	/**
	 * Will forcefully resort the current entity list
	 */
	public void forceResortEntityWorkingList();

	/**
	 * @return the current operator selector of an algorithm
	 */
	public IOperatorSelector getOperatorSelector();
	
	/**
	 * Starts an update phase of the operators.
	 * We can not update them everytime nor all operators will every time need to be updated.
	 * But right at the beginning of the optimization process we need to know about gaps these filters provide.
	 */
	public void updateOperators(IEntity baseEntity);
	
	/**
	 * Used to check during initial assignment call, eg. setInitialList, similar to updateOperator. 
	 * In cases where the user has called less entities then for an operator required, this check is needed to allow creation of this missing entities. 
	 */
	public void addMissingOperators(List<IOptimizationElement> elements);

	/**
	 * Request a progress announcement.
	 */
	public void requestProgress();
	
	/**
	 * @return true if the algorithm is currently optimizing
	 */
	public boolean isOptimizing();

	/**
	 * Queues a supplier to run under the given id. Both durations are passed to the task object,
	 * and the optimization thread waits at most the task's execution timeout for it at its next
	 * step. A failure or timeout clears all queued tasks and is passed to the uncaught exception
	 * handler, if one is set.
	 */
	public void requestAsynchExecution(IOptimization opti, Supplier<String> asynchExecutionSupplier, String executionId, Duration executionTimeOut, Duration fullTimeOut);
	
	/**
	 * 
	 * @return true, if the current run mode is a batch run. False, if it is on continuous run.
	 */
	public boolean isBatchRun();
	
	/**
	 * Passed to setRunMode. In AbstractOptimizationAlgorithm, batch makes run() perform a single
	 * pass over all repetitions. Continuous keeps repeating passes, each preceded by reset(),
	 * until jumpToEnd is called. Switching mode while running takes effect when the current pass
	 * ends.
	 */
	public static enum OptimizationAlgorithmStart {
		STATE_MODE_BATCH,
		STATE_MODE_CONTINIOUS
	}
	
	/**
	 * Value reported by getAlgorithmFlavour. The run loop in AbstractOptimizationAlgorithm does
	 * not use it.
	 */
	public static enum OptimizationAlgorithmFlavour {
		CONSTRUCTION_FLAVOUR,
		HEURISTIC_FLAVOUR,
		FILTER_FLAVOUR;
	}
	
}
