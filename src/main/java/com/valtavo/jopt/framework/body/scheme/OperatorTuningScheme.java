/*
 * Builds a three-stage pipeline: a simultaneous savings construction, then simulated annealing
 * driven by a primary operator set, then genetic evolution driven by a secondary operator set.
 * Both heuristics share one NodeUnassignStep, which is also registered on the optimization's
 * property provider. Both also share one OperatorPerformancePostStep, which is attached only when
 * tuning is enabled. Every algorithm receives its post-step managers before its init() call. Once
 * the ordered list is handed to the base class, postCreate() runs.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.unit.unassign.NodeUnassignStep;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SimultaneousSavingsAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.genetic.GeneticEvolution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.probability.OperatorPerformancePostStep;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.probability.OperatorProbabilityTunerPropertyItem;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.move.ElementShiftOperator;
import com.valtavo.jopt.revision.operator.move.LateElementFrontOperator;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;
import com.valtavo.jopt.revision.operator.mutation.CrossExchangeOperator;
import com.valtavo.jopt.revision.operator.mutation.ElementExchange;
import com.valtavo.jopt.revision.operator.mutation.ElementRelocator;
import com.valtavo.jopt.revision.operator.mutation.RelocateSegmentOperator;
import com.valtavo.jopt.revision.operator.mutation.RouteMutation;
import com.valtavo.jopt.revision.operator.mutation.RouteRedistributor;
import com.valtavo.jopt.revision.operator.mutation.RouteSwapper;
import com.valtavo.jopt.revision.operator.crossover.RouteExchangeOperator;
import com.valtavo.jopt.revision.operator.exchange.ForcedSameVisitorOperator;
import com.valtavo.jopt.revision.operator.exchange.InducedIdleMutator;
import com.valtavo.jopt.revision.operator.exchange.MoveOptionalElement;
import com.valtavo.jopt.revision.operator.exchange.StayNodeMutation;
import com.valtavo.jopt.revision.operator.pillarshift.PillarExchanger;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceCluster2OptOperator;
import com.valtavo.jopt.revision.operator.move.cluster.PerformanceClusterInsertionOperator;
import com.valtavo.jopt.revision.operator.hybrid.DynamicHybridOperator;
import com.valtavo.jopt.revision.operator.dynamicmulti.DynamicMultiDeclaredOperator;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class OperatorTuningScheme extends AbstractOptimizationScheme {

	/**
	 * Decides in create() whether the operator performance post-step is attached to the two
	 * heuristics; the post-step is built either way.
	 */
	private boolean operatorTuning = false;
	/**
	 * Passed unchanged into the OperatorPerformancePostStep built in create().
	 */
	private OperatorProbabilityTunerPropertyItem postStepProperties;

	/**
	 * Private, so instances can only come from code inside this class.
	 */
	private OperatorTuningScheme(IOptimization optimization, final boolean doOperatorTuning, final OperatorProbabilityTunerPropertyItem postStepProperties) {
		super(optimization);
		this.operatorTuning = doOperatorTuning;
		this.postStepProperties = postStepProperties;
	}

	//Final Methods

	@Override
	public final void create() {
		List<IOptimizationAlgorithm> algorithms = new ArrayList<IOptimizationAlgorithm>();
		// One bucket instance serves the whole scheme: it is published on the property provider
		// and added as the last post-step manager of both heuristics.
		NodeUnassignStep invalidNodeBucket = new NodeUnassignStep(getCostAssessor(), getOptimization());
		getOptimization().getPropertyProvider().setInvalidNodeBucket(invalidNodeBucket);
		SimultaneousSavingsAlgorithm savingsAlgo4 = new SimultaneousSavingsAlgorithm(getCostAssessor(), getOptimization());
		// The construction stage gets no post-step managers, unlike the two heuristics that
		// follow.
		savingsAlgo4.init();

        // A single instance is built even when tuning is off; when tuning is on, the same object
        // is attached to both heuristics rather than one per stage.
        OperatorPerformancePostStep opprop = new OperatorPerformancePostStep(this.getCostAssessor(),
				this.getOptimization(), Duration.ofMillis(0), this.postStepProperties);

		// The construction result is refined by simulated annealing and then by genetic evolution
        IOptimizationAlgorithm simAlgo = new SimulatedAnnealing(getCostAssessor(), getOptimization(),
        		Optional.of(buildOperators(getCostAssessor())));

		// Post-step managers are added in a fixed order, tuning step (if any), auto filter, then
		// invalid-node bucket, and all are added before init().
		if(operatorTuning) {
			simAlgo.addPostStepManager(opprop);
		}
		simAlgo.addPostStepManager(getAutoFilter());
		simAlgo.addPostStepManager(invalidNodeBucket);
		simAlgo.init();

	    // Only the second optional slot is filled, with the secondary operators; the first and
	    // third slots stay empty.
	    IOptimizationAlgorithm optimizationAlgorithm = new GeneticEvolution(getCostAssessor(), getOptimization(),
	    		Optional.empty(),
	    		Optional.of(buildSecondaryOperators(getCostAssessor())),
	    		Optional.empty());
	    // Uses the same tuning flag and the same post-step object as the annealing stage above.
	    if(operatorTuning) {
	    	optimizationAlgorithm.addPostStepManager(opprop);
	    }
	    optimizationAlgorithm.addPostStepManager(getAutoFilter());
	    optimizationAlgorithm.addPostStepManager(invalidNodeBucket);
	    optimizationAlgorithm.init();
	    
		// The list order is construction, then annealing, then genetic evolution.
		algorithms.add(savingsAlgo4);
		algorithms.add(simAlgo);
		algorithms.add(optimizationAlgorithm);

		setOptimizationAlgorithms(algorithms);
		// Runs only after the algorithm list has been set on the base class.
		this.postCreate();
	}

	/**
	 * Builds a fresh set of 18 operators on each call, so the annealing stage shares no operator
	 * objects with the genetic stage. Nine operators get an explicit probability score: a score of
	 * 10 for the relocator, cross exchange, multi cross, late-element-front, route mutation and
	 * its hybrid, and a score of 5 for two-opt, exchange and multi exchange. The other nine keep
	 * whatever score their own class starts with.
	 */
	private static ImmutableList<IOperator> buildOperators(final IEntityCostAssessor assessor) {
		ElementRelocator relocater1 = new ElementRelocator(assessor);
		relocater1.setProbabilityScore(10);
		CrossExchangeOperator cross = new CrossExchangeOperator(assessor);
		cross.setProbabilityScore(10);
		// This hybrid is not in the returned list itself; it is reached only through multiCross,
		// which wraps it.
		final DynamicHybridOperator hybridCrossOperator = new DynamicHybridOperator(assessor, CrossExchangeOperator.class);
		DynamicMultiDeclaredOperator multiCross = new DynamicMultiDeclaredOperator(assessor, hybridCrossOperator, 6);
		multiCross.setProbabilityScore(10);
		IOperator routeMutation = new RouteMutation(assessor);
		routeMutation.setProbabilityScore(10);
		DynamicHybridOperator hybridRouteMutationOperator = new DynamicHybridOperator(assessor, RouteMutation.class);
		hybridRouteMutationOperator.setProbabilityScore(10);
		TwoOptOperator twoOpt = new TwoOptOperator(assessor);
		twoOpt.setProbabilityScore(5);
		ElementExchange exchange = new ElementExchange(assessor);
		exchange.setProbabilityScore(5);
		// As with the cross hybrid, this one is used only through multiExchange and is not listed
		// on its own.
		final DynamicHybridOperator hybridExchangeOperator = new DynamicHybridOperator(assessor, ElementExchange.class);
		DynamicMultiDeclaredOperator multiExchange = new DynamicMultiDeclaredOperator(assessor, hybridExchangeOperator, 3);
		multiExchange.setProbabilityScore(5);
		LateElementFrontOperator lateElementFrontOperator = new LateElementFrontOperator(assessor);
		lateElementFrontOperator.setProbabilityScore(10);
		
		return ImmutableList.of(lateElementFrontOperator, exchange, multiExchange,
				relocater1,cross,
				new PerformanceClusterInsertionOperator(assessor), multiCross, routeMutation, hybridRouteMutationOperator, twoOpt,
				new StayNodeMutation(assessor),
				new MoveOptionalElement(assessor), 
				new ElementShiftOperator(assessor),new RouteSwapper(assessor),new PillarExchanger(assessor),
				new InducedIdleMutator(assessor), new PerformanceCluster2OptOperator(assessor), new ForcedSameVisitorOperator(assessor));
	}

	/**
	 * Returns 19 newly built operators for the genetic stage. It includes the cross and exchange
	 * hybrids directly. No returned operator has its probability score set here, so each keeps its
	 * class default.
	 */
	private static ImmutableList<IOperator> buildSecondaryOperators(final IEntityCostAssessor assessor) {
		final DynamicHybridOperator hybridCrossOperator = new DynamicHybridOperator(assessor, CrossExchangeOperator.class);
		DynamicMultiDeclaredOperator multiCross = new DynamicMultiDeclaredOperator(assessor, hybridCrossOperator, 3);
		multiCross.setProbabilityScore(10);
		final DynamicHybridOperator hybridExchangeOperator = new DynamicHybridOperator(assessor, ElementExchange.class);
		DynamicMultiDeclaredOperator multiExchange = new DynamicMultiDeclaredOperator(assessor, hybridExchangeOperator, 2);
		multiExchange.setProbabilityScore(5);
		return ImmutableList.of(hybridCrossOperator, hybridExchangeOperator,
	    		new ElementExchange(assessor), new ElementRelocator(assessor),
	    		new RelocateSegmentOperator(assessor),new PerformanceClusterInsertionOperator(assessor),
	    		new CrossExchangeOperator(assessor), new RouteMutation(assessor),
	    		new StayNodeMutation(assessor), new RouteRedistributor(assessor),
	    		new RouteSwapper(assessor), new ElementShiftOperator(assessor),
				new TwoOptOperator(assessor), new RouteExchangeOperator(assessor),
				new MoveOptionalElement(assessor),new PillarExchanger(assessor),
				new InducedIdleMutator(assessor), new PerformanceCluster2OptOperator(assessor), new ForcedSameVisitorOperator(assessor));
	}
}
