package com.valtavo.jopt.revision.algorithm.heuristic.annealing;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.OperatorScoreSelector;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.move.ElementShiftOperator;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceCluster2OptOperator;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceClusterInsertionOperator;
import com.valtavo.jopt.revision.operator.exchange.FlexLoadShiftOperator;
import com.valtavo.jopt.revision.operator.exchange.ForcedSameVisitorOperator;
import com.valtavo.jopt.revision.operator.exchange.IdleTimeReducer;
import com.valtavo.jopt.revision.operator.exchange.InducedIdleMutator;
import com.valtavo.jopt.revision.operator.exchange.MoveOptionalElement;
import com.valtavo.jopt.revision.operator.exchange.StayNodeMutation;
import com.valtavo.jopt.revision.operator.pillarshift.ArrivalOffsetShifter;
import com.valtavo.jopt.revision.operator.pillarshift.PillarExchanger;
import com.valtavo.jopt.revision.operator.mutation.CrossExchangeOperator;
import com.valtavo.jopt.revision.operator.mutation.ElementExchange;
import com.valtavo.jopt.revision.operator.mutation.ElementRelocator;
import com.valtavo.jopt.revision.operator.mutation.ImportanceRouteExchange;
import com.valtavo.jopt.revision.operator.mutation.RelocateSegmentOperator;
import com.valtavo.jopt.revision.operator.genetic.mutation.RouteElementReallocator;
import com.valtavo.jopt.revision.operator.mutation.RouteSwapper;
import com.valtavo.jopt.revision.operator.mutation.SwapElementsOperator;
import com.valtavo.jopt.revision.operator.selector.OperatorDispatcher;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SplittableRandom;

import org.apache.commons.math3.util.FastMath;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Single-threaded simulated annealing over one working entity. Each step it asks for a neighbour
 * and always accepts it when it is no worse. A worse one is accepted with a probability that falls
 * with temperature.
 */
public class SimulatedAnnealing extends AbstractOptimizationAlgorithm {
	private static String algorithmName = "SimulatedAnnealing";
	private static final Logger LOGGER = LogManager.getLogger(SimulatedAnnealing.class);
	private boolean started = false;
	
	//
	// operators
	//
	private ImmutableList<IOperator> operators;
	
	//
	// parameters
	//
	
	/**
	 * defines how many steps are performed during annealing.
	 */
	private int numIterations = 150000;

	/**
	 * defines how much the temperature should decrease over time.
	 */
	private double coolingRate = 0.9999997;

	/**
	 * defines the initial temperature
	 */
	private double initialTemperature = 100;

	/**
	 * defines the default repetition count.
	 */
	private int numRepetitions = 1;

	/**
	 * defines the number of iterations performed so far.
	 */
	private int iterationCount = 0;

	//
	// runtime variables
	//
	
	/**
	 * current working entity.
	 */
	private IEntity workEntity;

	/**
	 * fitness function value of current {@link #workEntity}.
	 */
	private double workFitness;

	/**
	 * best entity found so far.
	 */
	private IEntity bestEntity;

	/**
	 * cost assessment value of current
	 * {@link com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing#bestEntity
	 * best entity}.
	 */
	private double bestCost = Double.MAX_VALUE;

	/**
	 * copy of current {@link #workEntity}.
	 */
	private IEntity copyEntity;

	/**
	 * current temperature.
	 */
	private double temperature = 100;

	/**
	 * specifies when a progress report shall be generated during optimization
	 * process.
	 */
	private double progressOutputPercentage = 1;
	
	private Map<IOperator, Integer> operatorUsageCounts = new HashMap<>();
	private Map<IOperator, Double> operatorImprovements = new HashMap<>();
	private final SplittableRandom random = new SplittableRandom();
	
	/**
	 * Chooses among the operators; built after the operator list is final.
	 */
	private final IOperatorSelector operatorSelector;
	private int operator2OptThreshold;
	private double weightRelationships;
	private int numOperatorReselects = 3;
	private boolean operatorReselect = true;
	
	//
	// CONSTRUCTORS
	//
	
	private SimulatedAnnealing(IEntityCostAssessor ca) {
		this(ca, null);
	}
	
	/**
	 * Constructs simulated annealing meta-heuristics.
	 * 
	 * @param ca
	 *            Cost assessor.
	 * @param opti
	 *            Holding optimization back reference.
	 */
	
	public SimulatedAnnealing(IEntityCostAssessor ca, IOptimization opti) {
		this(ca, opti, Optional.empty());
	}
	
	public SimulatedAnnealing(IEntityCostAssessor ca, IOptimization opti, int overrideNumIterationsOpt) {
		// Settings are loaded once from properties inside the delegated constructor, then reloaded
		// with the iteration override. The 2-opt threshold used for the operators therefore comes
		// from the first load.
		this(ca, opti, Optional.empty());
		this.loadSettings(Optional.of(overrideNumIterationsOpt));
	}
	
	public SimulatedAnnealing(IEntityCostAssessor ca, IOptimization opti, Optional<ImmutableList<IOperator>> operatorsOptional) {
		super(ca, opti);
		// Must precede operator creation, which reads operator2OptThreshold.
		this.loadSettings(Optional.empty());
		
		if (operatorsOptional.isPresent()) {
			this.operators = operatorsOptional.get();
			// check if prepared operators qualify
			if (!allMatchAssessor(this.operators, ca)) {
				this.operators = createOperators(this.getAssessor(), this.operator2OptThreshold);
			}
		} else {
			this.operators = createOperators(this.getAssessor(), this.operator2OptThreshold);
		}
		
		this.operatorSelector = new OperatorScoreSelector();
		this.operatorSelector.init(this.operators);
	}

	private void loadSettings(Optional<Integer> overrideNumIterationsOpt) {
		if (overrideNumIterationsOpt.isPresent()) {
			this.numIterations = overrideNumIterationsOpt.get();
		} else {		
			this.numIterations = this.getAssessor().
					getPropertyProvider().
					getPropertyProviderHelper().
					getJoptNumIterations();
		}

		// option: check if a solution was loaded by user (not calculated by any
		// previous algorithm)
		if (this.getOptimization() != null
				&& this.getOptimization().hasEntitySetByUser()) {
			this.initialTemperature = this.getAssessor().
					getPropertyProvider().
					getPropertyProviderHelper().
					getJoptT0LoadedSnapshotWithSolution();
		} else {
			this.initialTemperature = this.getAssessor().
					getPropertyProvider().
					getPropertyProviderHelper().
					getJoptT0();
		}

		this.coolingRate = this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				getJoptRate();

		this.numRepetitions = this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				getJoptNumRep();

		// try to calculate cooling rate. Use half of temperature at (number of
		// iterations / 2) steps.
		this.coolingRate = Math.pow(0.5, 2 / (double) this.numIterations);
		
		// optional:
		this.progressOutputPercentage = this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				getSaOnProgressOutputPercentage();
		
		this.operator2OptThreshold = this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				getOperator2OptThreshold();
		
		// Kept so settleRun can restore this weight afterwards.
		this.weightRelationships = this.getAssessor()
				.getPropertyProvider()
				.getPropertyProviderHelper()
				.getjOptWeightRelationships();
		
		this.numOperatorReselects = this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				getJoptNumSAOperatorReselects();
		
		this.operatorReselect = this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				isSAOperatorReselect();
	}
	
	/**
	 * Default operator set, each instance bound to the given assessor.
	 */
	private static ImmutableList<IOperator> createOperators(IEntityCostAssessor ca, int operator2OptThreshold) {
		ElementRelocator relocator = new ElementRelocator(ca);
		relocator.setProbabilityScore(10);
		ImportanceRouteExchange routeExchange = new ImportanceRouteExchange(ca);
		routeExchange.setProbabilityScore(10);
		CrossExchangeOperator crossExchange = new CrossExchangeOperator(ca);
		crossExchange.setProbabilityScore(10);
		RouteElementReallocator reallocator = new RouteElementReallocator(ca);
		reallocator.setProbabilityScore(10);
		TwoOptOperator twoOpt = new TwoOptOperator(ca, operator2OptThreshold);
		twoOpt.setProbabilityScore(5);
		
		return ImmutableList.of(new ElementExchange(ca), // element exchanger
				relocator, // element relocator
				new PerformanceClusterInsertionOperator(ca),
				routeExchange, // route exchange by importance
				crossExchange, // cross exchanger
				reallocator, // Route & Element Reallocation
				new StayNodeMutation(ca), // stay node mutation
				twoOpt, // 2 opt operator
				new MoveOptionalElement(ca), // optional element to/from route mutator (exchange / move)
				new ElementShiftOperator(ca), // simple shift destination center and position of element
				new RouteSwapper(ca), // swaps destination center of two routes
				new PillarExchanger(ca), // exchanges two pillars (resources) of routes
				new ArrivalOffsetShifter(ca), 
				new InducedIdleMutator(ca, Duration.ofMinutes(30), Duration.ofMinutes(1)), // tries to induce idle times
				new FlexLoadShiftOperator(ca), // tries to shift flex loads (elements)
				new PerformanceCluster2OptOperator(ca),
				new ForcedSameVisitorOperator(ca), // apply all same visitor on another routes
				new IdleTimeReducer(ca), // used to lower idle times
				new SwapElementsOperator(ca),
				new RelocateSegmentOperator(ca));
	}

	/**
	 * <p>
	 * Prepares run.
	 * </p>
	 * 
	 * @param originalEntities
	 *            List containing originally loaded entities (not modified).
	 */
	@Override
	public void prepareRun(List<IEntity> originalEntities) {
		this.getOptimization().hasEntitySetByUser();
		// Only the first original entity is used.
		this.workEntity = originalEntities.get(0);

		this.bestEntity = this.workEntity;
		// Forces a fresh assessment so workFitness reflects this assessor's cost.
		this.workEntity.setIsUnassessed(true); // ensure assessment.
		this.getAssessor().assess(this.workEntity, false);
		this.copyEntity = this.workEntity.copy();
		this.workFitness = this.workEntity.getJoinedCost();
		this.bestCost = this.workFitness;
	}

	private void setBestEntity(IEntity best) {
		this.bestEntity = best;
	}

	/**
	 * <p>
	 * Getter for best entity found so far.
	 * </p>
	 * 
	 * @return Best instance.
	 */
	private IEntity getBestEntity() {
		return this.bestEntity;
	}

	/**
	 * setter
	 * @param fitness
	 */
	protected final void setWorkFitness(double fitness) {
		this.workFitness = fitness;
	}
	
	/**
	 * <p>
	 * Getter for current work fitness.
	 * </p>
	 * 
	 * @return Fitness value.
	 */
	private double getWorkFitness() {
		return this.workFitness;
	}

	private void setIterationCount(int iterationCount) {
		this.iterationCount = iterationCount;
	}

	private int getIterationCount() {
		return this.iterationCount;
	}

	private IEntity getWorkEntity() {
		return this.workEntity;
	}
	
	/**
	 * setter
	 * @param current
	 */
	protected final void setWorkEntity(IEntity current) {
		this.workEntity = current;
	}

	/**
	 * getter
	 * @return current copy
	 */
	protected final IEntity getCopyEntity() {
		return this.copyEntity;
	}

	/**
	 * setter
	 * @param current
	 */
	protected final void setCopyEntity(IEntity current) {
		this.copyEntity = current;
	}

	@Override
	public String getDebugData() {
		return "T " + this.temperature;
	}

	private double getTemperature() {
		return this.temperature;
	}

	private void setTemperature(double currentTemperature) {
		this.temperature = currentTemperature;
	}

	/**
	 * <p>
	 * Continuously called method. This method is called once per algorithm
	 * step. In each step, only one candidate may be processed, and only one
	 * should be processed (to allow threaded execution of algorithms).
	 * </p>
	 * 
	 */
	@Override
	public void performSingleStep() {
		// Recomputed from iterationCount every step, so after reset() the schedule restarts from
		// initialTemperature. Example: T0 100 with getCurrentRepetionCount() at 1 gives a start
		// temperature of 50.
		this.temperature = FastMath.pow(coolingRate, this.iterationCount) * this.initialTemperature / (getCurrentRepetionCount() + 1);
				
		// 0. copy entity and create new mutated neighbor.
		List<IEntity> list = Collections.singletonList(this.workEntity);
		this.copyEntity = OperatorDispatcher.selectAndRequest(list, 
				() -> list.get(0), 
				this.operatorSelector,
				this.getAssessor(),
				this.operatorReselect, 
				this.numOperatorReselects).get(0);
		
		double newCost = copyEntity.getJoinedCost();
		// Equal cost is accepted as well, letting the search move across plateaus.
		if (newCost <= this.workFitness) {
			this.workEntity = this.copyEntity;
			this.workFitness = newCost;	
			
			// Check for best
			if (newCost < this.bestCost) {
				this.bestCost = newCost;
				this.bestEntity = this.workEntity;
			}
		} else {
			// alpha is negative here, so exp(alpha) lies in (0, 1). Example: a cost increase of 10
			// at temperature 50 is accepted with probability exp(-0.2), about 0.82. Worse moves
			// never update the best entity.
			double alpha = -(newCost - this.workFitness) / this.temperature;
			if (FastMath.exp(alpha) >= this.random.nextDouble()) {
				// accept
				this.workFitness = newCost;
				this.workEntity = this.copyEntity;
			} // else do not accept
		}

		++this.iterationCount;
	}

	
	private IOperator selectOperator() {				
		return this.operatorSelector.select();
	}

	@SuppressWarnings("unused")
	private static IEntity applyOperator(IEntity curEntity, IOperator operator) {
		List<IEntity> arg = new ArrayList<>(1);
		arg.add(curEntity);
		return operator.request(arg).get(0);
	}
	
	@SuppressWarnings("unused")
	private void recordImprovement(IOperator curOperator, double improvement) {
		// Keeps a per-operator usage count and running sum of improvements.
		int intValue = operatorUsageCounts.getOrDefault(curOperator, 0);
		operatorUsageCounts.put(curOperator, intValue + 1);
		
		double doubleValue = operatorImprovements.getOrDefault(curOperator, 0.0);
		operatorImprovements.put(curOperator, doubleValue + improvement);
	}

	@Override
	public String getTitle() {
		return algorithmName;
	}

	@Override
	public int getNumTotalIterations() {
		return this.numIterations;
	}

	@Override
	public double getOnProgressAfterPercentage() {
		return this.progressOutputPercentage;
	}

	@Override
	public List<IEntity> getDistinctEntityWorkingList() {
		// Identity check: returns one entry when work and best are the same object, otherwise best
		// first, then work.
		if (this.workEntity == this.bestEntity) {
			List<IEntity> list = new ArrayList<>(1);
			list.add(this.workEntity);
			return list;
		} else {
			List<IEntity> list = new ArrayList<>(2);
			list.add(this.bestEntity);
			list.add(this.workEntity);
	
			return list;
		}
	}

	@Override
	public List<IEntity> getEntityWorkingList() {
		return this.getDistinctEntityWorkingList();
	}

	@Override
	public IEntity getCurrentBestEntity() {
		return this.bestEntity;
	}

	@Override
	public int getNumRepetions() {
		return this.numRepetitions;
	}

	@Override
	public void settleRun() {
		// reset settings of cost weights, etc. to user default
		this.getAssessor().
				getPropertyProvider().
				getPropertyProviderHelper().
				setjOptWeightRelationships(this.weightRelationships);
	}
	
	@Override
	public OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		return OptimizationAlgorithmFlavour.HEURISTIC_FLAVOUR;
	}

	@Override
	public void reset() {
		// Only the counter is cleared; best entity and cached costs are kept.
		this.iterationCount = 0;		
	}

	@Override
	public void forceResortEntityWorkingList() {
		// Refreshes cached costs from the entities, for use when their costs may have changed
		// since they were last recorded.
		this.bestCost = this.bestEntity.getJoinedCost();
		this.workFitness = this.workEntity.getJoinedCost();
	}

	@Override
	public IOperatorSelector getOperatorSelector() {
		return this.operatorSelector;
	}
}
