/*
 * Builds savings construction, simulated annealing and genetic evolution. Each heuristic gets the
 * auto filter and a shared node-unassign step, followed by a ModelBasedPostStep built from the
 * stored objective. One unassign instance and one model-based step are shared by both heuristics.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.unit.unassign.NodeUnassignStep;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SimultaneousSavingsAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.genetic.GeneticEvolution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.Objective;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.balancing.ModelBasedPostStep;

import java.util.ArrayList;
import java.util.List;

public final class ObjectiveOptimizationScheme extends AbstractOptimizationScheme {

	/**
	 * Fixed at construction and used only to build the model-based post step.
	 */
	private final Objective objective;

	private ObjectiveOptimizationScheme(final IOptimization optimization, final Objective objective) {
		super(optimization);

		this.objective = objective;
	}

	@Override
	public final void create() {
		List<IOptimizationAlgorithm> algos = new ArrayList<>();

		NodeUnassignStep unassign = new NodeUnassignStep(getCostAssessor(), getOptimization());
		// Registered as the invalid-node bucket before any algorithm is constructed.
		getOptimization().getPropertyProvider().setInvalidNodeBucket(unassign);

		// Built once and added to both heuristics, so any state it keeps carries over between
		// them.
		ModelBasedPostStep modelBased = new ModelBasedPostStep(objective, getCostAssessor(), getOptimization(), 1);

		SimultaneousSavingsAlgorithm savings = new SimultaneousSavingsAlgorithm(getCostAssessor(), getOptimization());
		savings.init();

		IOptimizationAlgorithm simulatedAnnealing = new SimulatedAnnealing(getCostAssessor(), getOptimization());
		simulatedAnnealing.addPostStepManager(getAutoFilter());
		simulatedAnnealing.addPostStepManager(unassign);
		// Added after the auto filter and the unassign step, so it comes last in each heuristic's
		// post-step order.
		simulatedAnnealing.addPostStepManager(modelBased);
		simulatedAnnealing.init();

		IOptimizationAlgorithm evolution = new GeneticEvolution(getCostAssessor(), getOptimization());
		evolution.addPostStepManager(getAutoFilter());
		evolution.addPostStepManager(unassign);
		evolution.addPostStepManager(modelBased);
		evolution.init();

		algos.add(savings);
		algos.add(simulatedAnnealing);
		algos.add(evolution);

		setOptimizationAlgorithms(algos);
		
		postCreate();
	}

}
