/*
 * Runs the algorithms of an optimization's scheme one after another on the calling thread, handing
 * the work entity from stage to stage. Each eligible algorithm starts from the optimization's
 * current work entity, and its best entity then replaces that work entity, so later stages build
 * on earlier results. After the last stage the work entity is assessed and wrapped in a result
 * that completes the optimization's result future, and then the optimization is settled.
 */
package com.valtavo.jopt.framework.body;

import com.valtavo.jopt.framework.outcomewrapper.OptimizationResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm.OptimizationAlgorithmFlavour;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm.OptimizationAlgorithmStart;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OptimizationRunner implements Runnable {
	

	private final static Logger logger = LogManager.getLogger(OptimizationRunner.class);


	private IOptimization optimization;


	/**
	 * Both modes default to STATE_MODE_BATCH and must be set before run(), which reads them only
	 * when it reaches an algorithm whose title matches exactly.
	 */
	private OptimizationAlgorithmStart simulatedAnnealingMode = OptimizationAlgorithmStart.STATE_MODE_BATCH;
	private OptimizationAlgorithmStart geneticEvolutionMode = OptimizationAlgorithmStart.STATE_MODE_BATCH;


	/**
	 * Starts at -1 so the first algorithm in the scheme gets index 0; it counts every algorithm
	 * visited, including the ones that are skipped.
	 */
	private int algorithmIndex = -1;

	private IOptimizationAlgorithm currentAlgorithm;

	public final int getAlgorithmIndex() {
		return this.algorithmIndex;
	}

	private void setCurrentAlgorithm(IOptimizationAlgorithm curOptiAlgo) {
		this.currentAlgorithm = curOptiAlgo;
	}

	/**
	 * Gets the current running optimization algorithm.
	 */
	public final IOptimizationAlgorithm getCurrentAlgorithm() {
		return this.currentAlgorithm;
	}

	public OptimizationRunner(IOptimization opti) {
		this.optimization = opti;
	}

	public final void setSimulatedAnnealingMode(OptimizationAlgorithmStart mode) {
		this.simulatedAnnealingMode = mode;
	}
	

	public final void setGeneticEvolutionMode(OptimizationAlgorithmStart mode) {
		this.geneticEvolutionMode = mode;
	}
	

	private IOptimization getOptimization() {
		return this.optimization;
	}

	@Override
	public void run() {
		for (IOptimizationAlgorithm curOptiAlgo : optimization.getOptimizationScheme().getOptimizationAlgorithms()) {
			algorithmIndex++;

			// construction algorithms only run in assisted mode without a user-set entity
			if (	(this.optimization.getOptimizationSetup().getPropertyProvider().getPropertyProviderHelper().isjOptAssisted() 
					&& !this.optimization.hasEntitySetByUser())
					||
					curOptiAlgo.getAlgorithmFlavour() != OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR) {

				curOptiAlgo.setUncaughtExceptionHandler(
						this.optimization.getOptimizationSetup()
						.getUncaughtExceptionHandler());

				this.setCurrentAlgorithm(curOptiAlgo);


				// For the two exact titles, the mode is applied through
				// optimization.getCurrentOptimizationAlgo() and not through curOptiAlgo.
				if (curOptiAlgo.getTitle().equals("SimulatedAnnealing")) {
					this.optimization.getCurrentOptimizationAlgo().setRunMode(simulatedAnnealingMode);
				}
				if (curOptiAlgo.getTitle().equals("GeneticEvolution")) {
					this.optimization.getCurrentOptimizationAlgo().setRunMode(geneticEvolutionMode);
				}



				// No stage runs once a stop was requested. A non-construction algorithm with zero
				// iterations is skipped, while a construction algorithm runs whatever its
				// iteration count.
				if (!this.optimization.isStopOptimization()
						&& 
						(curOptiAlgo.getNumTotalIterations() > 0 || curOptiAlgo.getAlgorithmFlavour() == OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR)) {
					// get Instance per stage
					List<IEntity> entities = new ArrayList<IEntity>();
					entities.add(this.optimization.getWorkEntity()); // populate list
					curOptiAlgo.setInitialEntities(entities);
					curOptiAlgo.run();

					// The boolean result is ignored, so after a failure the loop still moves on to
					// the next algorithm.
					applyBestEntity(curOptiAlgo);
				}
			}
		}
		IEntity workEntity = this.optimization.getWorkEntity();
		workEntity.setIsUnassessed(true);
		this.optimization.getOptimizationScheme().getCostAssessor().assess(workEntity, true);
		
		OptimizationResult result = new OptimizationResult(workEntity, this.optimization);
		// Completing the future hands the result to anyone waiting on the events' result future,
		// and the resources are released only after that.
		this.optimization.getOptimizationEvents().resultFuture().complete(result);
        
        // all algorithms have run, so release the resources held by the optimization
		this.optimization.settleOptimization();

	}

	/**
	 * Copies the algorithm's best entity into the optimization as the new work entity. Any
	 * exception is logged as fatal and passed to the setup's uncaught exception handler if there
	 * is one. The current thread's interrupt flag is then set before it returns false.
	 */
	private boolean applyBestEntity(IOptimizationAlgorithm curOptiAlgo) {
		try {
			this.optimization.setWorkEntity(curOptiAlgo.getCurrentBestEntity());
			return true;
		} catch (Exception e) {
			if (this.optimization.getOptimizationSetup().getUncaughtExceptionHandler() != null) {
				logger.fatal(e.getMessage(), e);
				this.optimization.getOptimizationSetup().getUncaughtExceptionHandler()
						.uncaughtException(Thread.currentThread(), e);
			} else {
				logger.fatal(e.getMessage(), e);
			}
			Thread.currentThread().interrupt();
			return false;
		}

	}

}
