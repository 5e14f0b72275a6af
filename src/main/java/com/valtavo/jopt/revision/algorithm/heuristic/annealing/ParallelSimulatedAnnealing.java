/*
 * Runs several simulated-annealing workers side by side and periodically recombines their results.
 * The constructor builds one SimulatedAnnealing per configured CPU core and a crossover operator.
 * prepareRun, settleRun, reset and forceResortEntityWorkingList pass through to every worker. Most
 * calls of performSingleStep only count. On every syncInterval-th call after the first, all
 * workers run syncInterval steps in parallel, the cheapest worker best is crossed with the others,
 * and the cheapest results are handed back one per worker. Best-entity queries sort the workers'
 * bests by cost, while iteration, repetition and flavour data come from the first worker.
 */
package com.valtavo.jopt.revision.algorithm.heuristic.annealing;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.member.bucket.entity.EntityComparators;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.IOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.SplittableRandom;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ParallelSimulatedAnnealing extends AbstractOptimizationAlgorithm {
	private static String title = "ParSimulatedAnnealing";

	// helper parameters
	private final int cores;
	/**
	 * One SimulatedAnnealing per core; performSingleStep and assignEntities cast each element back
	 * to that type, so only such instances may be added.
	 */
	private List<IOptimizationAlgorithm> algorithms;
	private int stepCount = 0;
	/**
	 * Derived from the configured iterations: 150000 gives 150, so every 150th call lets each
	 * worker run 150 steps; fewer than 1000 gives 0, which Math.max lifts to 1 so the modulo never
	 * divides by zero.
	 */
	private int syncInterval;

	// mixing params
	private int mixingRounds = 10;
	/**
	 * Recombination operators for mixing; the constructor adds one RouteCrossover with probability
	 * score 2, so the random index chosen below is 0.
	 */
	private List<IOperator> operators;
	private final SplittableRandom random = new SplittableRandom();
	
	//
	//
	//	CONSTRUCTORS
	//
	//
	
	// force use non-crippled constructor
	private ParallelSimulatedAnnealing(IEntityCostAssessor ca) {
		this(ca, null);
	}
	
	private ParallelSimulatedAnnealing(IEntityCostAssessor ca, IOptimization opti) {
		this(ca, opti, Optional.empty());
	}
	
	public ParallelSimulatedAnnealing(IEntityCostAssessor ca, IOptimization opti, Optional<Integer> numOverrideIterationsOpt) {
		super(ca, opti);
				
		// init recombination operators
		PropertyProviderHelper propertyProviderHelper = ca.getPropertyProvider().getPropertyProviderHelper();
		this.cores = propertyProviderHelper.getjOptNumCPUCores();		
		
		this.algorithms = new ArrayList<>(this.cores);
		for (int i = 0; i < this.cores; i++) {
			SimulatedAnnealing algorithm = null;
			// Every worker gets the same overriding iteration count when one is given; otherwise
			// each reads its count from the properties.
			if (numOverrideIterationsOpt.isPresent()) {
				algorithm = new SimulatedAnnealing(ca, opti, numOverrideIterationsOpt.get());
			} else {
				algorithm = new SimulatedAnnealing(ca, opti);
			}
			this.algorithms.add(algorithm);
		}
		
		// Synchronisation intervalls
		this.syncInterval = Math.max(1, propertyProviderHelper.getJoptNumIterations() / 1000);
				
		this.operators = new ArrayList<>(2);
		com.valtavo.jopt.revision.operator.crossover.RouteCrossover crossover = new com.valtavo.jopt.revision.operator.crossover.RouteCrossover(ca);
		crossover.setProbabilityScore(2);
		this.operators.add(crossover);
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final void prepareRun(List<IEntity> originalEntities) {
		this.algorithms.forEach(algo -> algo.prepareRun(originalEntities));
	}

	@Override
	public final void settleRun() {
		this.algorithms.forEach(IOptimizationAlgorithm::settleRun);
	}

	@Override
	public final void performSingleStep() {
		// Step 0 and every non-multiple of syncInterval only advance the counter; the workers do
		// their real work inside the parallel burst below.
		if (this.stepCount % this.syncInterval == 0 && this.stepCount > 0) {
			// individuell starten
			this.algorithms.stream().parallel().forEach(algo -> {
				for(int i = 0; i < this.syncInterval; i++) {
					algo.performSingleStep();
				}
			});
			
			// neu mixen und verteilen
			
			// Get working list and crossover
			// The best entity of each worker, cheapest first, so element 0 is the overall best.
			List<IEntity> entityWorkingList = this.getEntityWorkingList();
			int size = entityWorkingList.size();
			List<IEntity> result;
			// A single worker has nobody to cross with, so its best entity is handed back
			// unchanged.
			if (size == 1) {
				result = entityWorkingList;				
			} else {
				IEntity masterEntity = entityWorkingList.get(0);
				for (int i = 0; i < this.mixingRounds; i++) {
					// The bound uses the size before offspring are appended, so only the original
					// entities are paired with the master. Example: 4 workers give indices 1..3,
					// so 10 rounds add 30 offspring; with 2 workers 10 are added.
					for(int index = 1; index < size; index++) {
						IEntity padawan = entityWorkingList.get(index);
	
						// choose random operator
						int operatorIndex = 0;
						if (!this.operators.isEmpty()) {
							operatorIndex = this.random.nextInt(this.operators.size());
						}
						List<IEntity> pair = new ArrayList<>();
						pair.add(masterEntity);
						pair.add(padawan);
									
						// Only the first entity the operator returns is kept; it is assessed so
						// its cost is known for the sort below.
						IEntity offspring = this.operators.get(operatorIndex).request(pair).get(0);
								
						// assess
						this.getAssessor().assess(offspring, false);
						
						// re-insert into list
						entityWorkingList.add(offspring);
					}
				}
				
				// Sorting originals plus offspring by cost lets the hand-out give the cheapest
				// entity to the first worker, the next to the second, and so on; with 4 workers
				// and 10 rounds, the 4 cheapest of 34 entities are handed out.
				result = entityWorkingList.
						stream().
						sorted(EntityComparators.COST).
						collect(Collectors.toList());
			}
			// verteilen
			List<IEntity> sortedEntities = result;
			this.algorithms.stream().
			map(algo -> (SimulatedAnnealing) algo).
			forEach(algo -> {
				IEntity entity = sortedEntities.get(0);
				// Removing the taken head lets the next worker take the next-cheapest entity; this
				// relies on the stream below being sequential.
				sortedEntities.remove(0);
				algo.setWorkEntity(entity);
				algo.setCopyEntity(entity);
				// Work fitness is reset from the handed-out entity's cost so the worker's next
				// acceptance test compares against it.
				algo.setWorkFitness(algo.getCopyEntity().getJoinedCost());
			});
		}
		
		this.stepCount++;
	} // KEEP FORMATTING!!!
	
	/**
	 * Hands sortedEns out head first, one per worker, consuming the list; it needs at least as
	 * many entries as there are workers.
	 */
	private void assignEntities(List<IEntity> sortedEns) {
		this.algorithms.stream().
		map(algo -> (SimulatedAnnealing) algo).
		forEach(algo -> {
			IEntity entity = sortedEns.get(0);
			sortedEns.remove(0);
			algo.setWorkEntity(entity);
			algo.setCopyEntity(entity);
			algo.setWorkFitness(algo.getCopyEntity().getJoinedCost());
		});
	}
	
	/**
	 * The cheapest worker best is crossed mixingRounds times with every other original best, and
	 * originals plus offspring are returned sorted by cost.
	 */
	private List<IEntity> evolveWorkingList() {
		List<IEntity> entityWorkingList = this.getEntityWorkingList();
		int size = entityWorkingList.size();
		if (size == 1) {
			return entityWorkingList;
		}
		
		IEntity masterEntity = entityWorkingList.get(0);
		for (int i = 0; i < this.mixingRounds; i++) {
			for(int index = 1; index < size; index++) {
				IEntity padawan = entityWorkingList.get(index);
				IEntity result = this.combine(masterEntity, padawan);
				this.getAssessor().assess(result, false);				
				entityWorkingList.add(result);
			}
		}
		
		return entityWorkingList.
				stream().
				sorted(EntityComparators.COST).
				collect(Collectors.toList());
	}

	/**
	 * Picks a random operator, passes master then padawan in that order, and keeps the first
	 * result.
	 */
	private IEntity combine(IEntity masterEntity, IEntity padawan) {
		int i = 0;
		if (!this.operators.isEmpty()) {
			i = this.random.nextInt(this.operators.size());
		}			
		List<IEntity> list = new ArrayList<>();
		list.add(masterEntity);
		list.add(padawan);
		
		return this.operators.get(i).request(list).get(0);
	}
	
	@Override
	public final void reset() {
		this.algorithms.forEach(IOptimizationAlgorithm::reset);	
	}

	@Override
	public final int getNumTotalIterations() {
		// The first worker answers for all, since every worker is built from the same assessor and
		// optimization.
		return this.algorithms.get(0).getNumTotalIterations();
	}

	@Override
	public final List<IEntity> getDistinctEntityWorkingList() {
		// distinct() uses equals, so workers holding the same best collapse into one entry.
		return this.sortedBestEntities().
				distinct().
				collect(Collectors.toList());
	}

	@Override
	public final List<IEntity> getEntityWorkingList() {
		return this.sortedBestEntities().
				collect(Collectors.toList());
	}
	
	private Stream<IEntity> sortedBestEntities() {
		return this.algorithms.stream().
				map(IOptimizationAlgorithm::getCurrentBestEntity).
				sorted(EntityComparators.COST);
	}
	
	@Override
	public final IEntity getCurrentBestEntity() {
		// Index 0 of the cost-sorted worker bests is the cheapest one.
		return this.getEntityWorkingList().get(0);
	}

	@Override
	public final int getNumRepetions() {
		return this.algorithms.get(0).getNumRepetions();
	}

	@Override
	public final String getDebugData() {
		return this.algorithms.get(0).getDebugData();
	}

	@Override
	public final OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		return this.algorithms.get(0).getAlgorithmFlavour();
	}

	@Override
	public final void forceResortEntityWorkingList() {
		this.algorithms.stream().forEach(IOptimizationAlgorithm::forceResortEntityWorkingList);
	}

	@Override
	public final IOperatorSelector getOperatorSelector() {
		return this.algorithms.get(0).getOperatorSelector();
	}
}
