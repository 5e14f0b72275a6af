/*
 * Builds savings and annealing as usual, then creates the third stage from a caller-chosen
 * algorithm class through reflection. If that fails, it falls back to GeneticEvolution. The chosen
 * stage receives the auto filter and the shared unassign step, while annealing receives only the
 * unassign step.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.unit.unassign.NodeUnassignStep;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.SimultaneousSavingsAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.genetic.GeneticEvolution;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public final class ReflectiveOptimizationScheme extends AbstractOptimizationScheme {

	/**
	 * Must declare a public constructor taking (IEntityCostAssessor, IOptimization), since
	 * getConstructor finds only public constructors with exactly those parameter types.
	 */
	private Class<? extends IOptimizationAlgorithm> algorithmClass;

	private ReflectiveOptimizationScheme(final IOptimization optimization,
			final Class<? extends IOptimizationAlgorithm> desiredGEClass) {
		super(optimization);

		this.algorithmClass = desiredGEClass;
	}

	@Override
	public final void create() {
		NodeUnassignStep unassign = new NodeUnassignStep(getCostAssessor(), getOptimization());
		getOptimization().getPropertyProvider().setInvalidNodeBucket(unassign);

		List<IOptimizationAlgorithm> algos = new ArrayList<>();

		SimultaneousSavingsAlgorithm savings = new SimultaneousSavingsAlgorithm(getCostAssessor(), getOptimization());
		savings.init();

		IOptimizationAlgorithm simulatedAnnealing = new SimulatedAnnealing(getCostAssessor(), getOptimization());
		simulatedAnnealing.addPostStepManager(unassign);
		simulatedAnnealing.init();

		IOptimizationAlgorithm evolution = null;
		try {
			// Any reflective failure leaves evolution null, including an exception thrown by the
			// constructor itself, which arrives wrapped as InvocationTargetException. A null
			// algorithmClass throws NullPointerException, which is not among the caught
			// exceptions.
			evolution = this.algorithmClass.getConstructor(new Class<?>[] { IEntityCostAssessor.class, IOptimization.class })
					.newInstance(getCostAssessor(), getOptimization());
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException
				| InvocationTargetException | NoSuchMethodException | SecurityException e) {
			// falls back to the default evolution below
		}

		// Example: a class whose only constructor takes an extra argument fails with
		// NoSuchMethodException, so GeneticEvolution is used instead.
		if (evolution == null) {
			evolution = new GeneticEvolution(getCostAssessor(), getOptimization());
		}

		// Post steps are attached after the choice, so the fallback and the reflective instance
		// are wired the same way.
		evolution.addPostStepManager(getAutoFilter());
		evolution.addPostStepManager(unassign);
		evolution.init();
		
		algos.add(savings);
		algos.add(simulatedAnnealing);
		algos.add(evolution);
		
		setOptimizationAlgorithms(algos);
		
		postCreate();
	}
}
