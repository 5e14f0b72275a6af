/*
 * Builds a three-stage pipeline: savings construction, then simulated annealing, then genetic
 * evolution. Both heuristics run the auto filter, a shared node-unassign step and their own entity
 * validation step, which forwards the two stored callbacks. The callbacks are read when create()
 * runs, so they must be set beforehand. Setting them later does not reach the validation steps
 * that are already built.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.unassign.NodeUnassignStep;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SimultaneousSavingsAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.genetic.GeneticEvolution;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.validation.EntityValidationAlgorithm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class CallbackOptimizationScheme extends AbstractOptimizationScheme {

	/**
	 * Handed to both validation steps through performWithEntities, and may still be null when
	 * create() runs.
	 */
	private BiConsumer<List<IEntity>, IOptimization> entityCallback;
	private Consumer<IOptimization> optimizationCallback;

	private CallbackOptimizationScheme(final IOptimization optimization) {
		super(optimization);
	}

	@Override
	public final void create() {
		List<IOptimizationAlgorithm> algos = new ArrayList<>();

		// One instance is registered as the property provider's invalid-node bucket and added to
		// both heuristics, so both share its state.
		NodeUnassignStep unassign = new NodeUnassignStep(getCostAssessor(), getOptimization());
		getOptimization().getPropertyProvider().setInvalidNodeBucket(unassign);

		SimultaneousSavingsAlgorithm savings = new SimultaneousSavingsAlgorithm(getCostAssessor(), getOptimization());
		savings.init();

		IOptimizationAlgorithm simulatedAnnealing = new SimulatedAnnealing(getCostAssessor(), getOptimization());
		// Post steps are added in this order: auto filter, then unassign, then validation.
		simulatedAnnealing.addPostStepManager(getAutoFilter());
		simulatedAnnealing.addPostStepManager(unassign);
		// Each heuristic gets its own validation instance, and both are built with a duration of
		// two seconds.
		EntityValidationAlgorithm entityValidationsAnnealing = new EntityValidationAlgorithm(getCostAssessor(),
				getOptimization(), Duration.ofSeconds(2));
		entityValidationsAnnealing.performWithEntities(entityCallback);
		entityValidationsAnnealing.performWithOptimization(optimizationCallback);
		// Only the annealing validation gets a run-after percentage; the evolution validation
		// keeps whatever default its class has.
		entityValidationsAnnealing.setRunAfterPercents(20);
		simulatedAnnealing.addPostStepManager(entityValidationsAnnealing);
		simulatedAnnealing.init();

		IOptimizationAlgorithm evolution = new GeneticEvolution(getCostAssessor(), getOptimization());
		evolution.addPostStepManager(getAutoFilter());
		evolution.addPostStepManager(unassign);
		EntityValidationAlgorithm entityValidationsEvolution = new EntityValidationAlgorithm(getCostAssessor(),
				getOptimization(), Duration.ofSeconds(2));
		entityValidationsEvolution.performWithEntities(entityCallback);
		entityValidationsEvolution.performWithOptimization(optimizationCallback);
		evolution.addPostStepManager(entityValidationsEvolution);
		evolution.init();

		// Stored in this order: the construction algorithm first, then the two heuristics.
		algos.add(savings);
		algos.add(simulatedAnnealing);
		algos.add(evolution);

		setOptimizationAlgorithms(algos);
		
		// Runs only after the list is stored, matching the other schemes.
		postCreate();
	}

	/**
	 * Sets the entity callback that is handed to the entity validation steps.
	 */
	private void setEntityCallback(BiConsumer<List<IEntity>, IOptimization> bc) {
		this.entityCallback = bc;
	}

	/**
	 * Sets the optimization callback that is handed to the entity validation steps.
	 */
	private void setOptimizationCallback(Consumer<IOptimization> consumer) {
		this.optimizationCallback = consumer;
	}

}
