/*
 * Holds a heuristic choice, an optional iteration override and an auto-filter flag as an
 * Immutables value, and converts them into a new annealing or genetic algorithm. For any matched
 * algorithm, convert() optionally adds the scheme's auto filter. It then creates a new
 * NodeUnassignStep, registers it on the property provider and adds it as a post-step manager, in
 * that order.
 */
package com.valtavo.jopt.framework.body.scheme.helper;

import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.member.unit.unassign.NodeUnassignStep;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.ParallelSimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.genetic.GeneticEvolution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
@ImmutableStyle2
public abstract class AbstractHeuristicOptimizationAlgorithmConfig {
	
	@Value.Parameter
	public abstract OptimizationAlgorithmConfig algorithm();
	/**
	 * Read only by the two annealing variants; the genetic branch ignores it.
	 */
	@Value.Parameter
	public abstract Optional<Integer> simulatedAnnealingOverrideNumIterationsValue();
	
	/**
	 * Defaults to false, so the auto filter is attached only when the builder sets this
	 * explicitly.
	 */
	@Value.Default
	public boolean hasAutoFilter() {
		return false;
	}
	
	/**
	 * Converts the algorithm config to an optimization algorithm.
	 * @param scheme the scheme supplying the cost assessor, the optimization and the auto filter
	 * @return the matching algorithm, or empty if none matches
	 */
	public Optional<IOptimizationAlgorithm> convert(IOptimizationScheme scheme) {
		IOptimizationAlgorithm algorithm = null;
		
		if (algorithm().equals(OptimizationAlgorithmConfig.SIMULATED_ANNEALING_ALGO)) {
			Optional<Integer> iters = simulatedAnnealingOverrideNumIterationsValue();
			// With an override, that iteration count goes to the constructor; without one, the
			// two-argument constructor picks its own setting.
			if(iters.isPresent()) {
				algorithm = new SimulatedAnnealing(scheme.getCostAssessor(), scheme.getOptimization(),
						iters.get());
			}else {
				algorithm = new SimulatedAnnealing(scheme.getCostAssessor(), scheme.getOptimization());
			}
		}

		if (algorithm().equals(OptimizationAlgorithmConfig.PARALLEL_SIMULATED_ANNEALING_ALGO)) {
			Optional<Integer> iters = simulatedAnnealingOverrideNumIterationsValue();
				// Unlike the plain variant, the Optional is passed through as is, so an empty
				// override is handled inside ParallelSimulatedAnnealing.
				algorithm = new ParallelSimulatedAnnealing(scheme.getCostAssessor(), scheme.getOptimization(),
						iters);
		}
		
		if (algorithm().equals(OptimizationAlgorithmConfig.GENETIC_EVOLUTION_ALGO)) {
			algorithm = new GeneticEvolution(scheme.getCostAssessor(), scheme.getOptimization());
		}
		
		// The auto filter is added before the invalid-node bucket, so it precedes the bucket among
		// the managers.
		if(algorithm != null && this.hasAutoFilter()) {
			algorithm.addPostStepManager(scheme.getAutoFilter());
		}

		if(algorithm!=null) {
			// Each successful conversion creates its own bucket and registers it on the property
			// provider, unlike OperatorTuningScheme, which shares one bucket across stages.
			NodeUnassignStep invalidNodeBucket = new NodeUnassignStep(scheme.getCostAssessor(), scheme.getOptimization());
			scheme.getOptimization().getPropertyProvider().setInvalidNodeBucket(invalidNodeBucket);
			algorithm.addPostStepManager(invalidNodeBucket);
		}
		
		// With all three current constants handled, the result is empty only for an unmatched
		// constant; init() is not called here.
		return Optional.ofNullable(algorithm);
	}
	
	public static enum OptimizationAlgorithmConfig {
		SIMULATED_ANNEALING_ALGO,
		PARALLEL_SIMULATED_ANNEALING_ALGO,
		GENETIC_EVOLUTION_ALGO
		;
	}
}
