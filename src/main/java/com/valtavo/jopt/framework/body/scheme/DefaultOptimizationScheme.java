/*
 * Assembles an algorithm list that always starts with one construction algorithm followed by
 * heuristics. Each part comes either from user-supplied configs or from built-in defaults. Configs
 * are converted by passing the scheme itself, and an invalid definition aborts create() with
 * IllegalStateException before any list is stored. Without heuristic configs,
 * getDefaultHeuristicAlgos supplies simulated annealing and genetic evolution and registers a
 * node-unassign step as the invalid-node bucket.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.scheme.helper.ConstructionOptimizationAlgorithmConfig;
import com.valtavo.jopt.framework.body.scheme.helper.HeuristicOptimizationAlgorithmConfig;
import com.valtavo.jopt.member.unit.unassign.NodeUnassignStep;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings.construction.SmartConstructionAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.twoopt.MultiExecutionSingleTwoOptAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.heuristic.genetic.GeneticEvolution;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class DefaultOptimizationScheme extends AbstractOptimizationScheme {

	/**
	 * Empty selects SmartConstructionAlgorithm. Must not be null, since create() calls isPresent
	 * on it.
	 */
	private Optional<ConstructionOptimizationAlgorithmConfig> constructionAlgoConfigOpt;
	/**
	 * Empty selects the default heuristics, while a present but empty list yields only the
	 * construction algorithm.
	 */
	private Optional<List<HeuristicOptimizationAlgorithmConfig>> algoConfigsOpt;

	public DefaultOptimizationScheme(IOptimization optimization) {
		super(optimization);

		constructionAlgoConfigOpt = Optional.empty();
		algoConfigsOpt = Optional.empty();
	}

	/**
	 * Both Optionals are stored as given, so pass Optional.empty(), not null, to get the defaults.
	 */
	public DefaultOptimizationScheme(IOptimization optimization,
			Optional<ConstructionOptimizationAlgorithmConfig> constructionAlgoConfig,
			Optional<List<HeuristicOptimizationAlgorithmConfig>> algoConfigs) {
		super(optimization);

		constructionAlgoConfigOpt = constructionAlgoConfig;
		algoConfigsOpt = algoConfigs;
	}

	private Optional<ConstructionOptimizationAlgorithmConfig> getConstructionAlgoConfig() {
		return constructionAlgoConfigOpt;
	}

	private Optional<List<HeuristicOptimizationAlgorithmConfig>> getAlgoConfig() {
		return algoConfigsOpt;
	}

	@Override
	public void create() {
		List<IOptimizationAlgorithm> algos = new ArrayList<>();
		Optional<ConstructionOptimizationAlgorithmConfig> constructionAlgoOpt = getConstructionAlgoConfig();

		if (constructionAlgoOpt.isPresent()) {
			ConstructionOptimizationAlgorithmConfig constructionAlgoConfig = constructionAlgoOpt.get();
			// convert receives this scheme, so the config can reach the cost assessor and the
			// optimization. An empty result counts as an invalid definition.
			Optional<IOptimizationAlgorithm> constructionAlgo = constructionAlgoConfig.convert(this);

			if (constructionAlgo.isPresent()) {
				IOptimizationAlgorithm algo = constructionAlgo.get();
				algo.init();

				algos.add(algo);
			} else {
				throw new IllegalStateException("The user-provided construction algortihm defintion is not valid.");
			}
		} else {
			// Default construction step, used when no construction config is supplied.
			SmartConstructionAlgorithm savings = new SmartConstructionAlgorithm(getCostAssessor(), getOptimization());
			savings.init();

			algos.add(savings);
		}

		Optional<List<HeuristicOptimizationAlgorithmConfig>> algosOpt = getAlgoConfig();

		if (algosOpt.isPresent()) {
			List<HeuristicOptimizationAlgorithmConfig> algosConfigs = algosOpt.get();

			// Every config is converted before any resulting algorithm is initialised, so one
			// invalid entry leaves no heuristic initialised. The construction algorithm above is
			// already initialised by then. Example: with three configs where the second converts
			// to empty, create() throws with none of the three initialised.
			List<Optional<IOptimizationAlgorithm>> converted = algosConfigs.stream()
					.map(config -> config.convert(this)).collect(Collectors.toList());

			boolean illegal = converted.stream().anyMatch(algo -> {
				if (algo.isPresent()) {
					return false;
				} else {
					return true;
				}
			});

			if (illegal) {
				throw new IllegalStateException("The user-provided algortihm defintion is not valid.");
			} else {
				// get() cannot fail here because the check above found no empty entry. Algorithms
				// are initialised and appended in config order.
				algos.addAll(converted.stream().map(algoOpt -> {
					IOptimizationAlgorithm algo = algoOpt.get();
					algo.init();
					return algo;
				}).collect(Collectors.toList()));
			}
		} else {
			algos.addAll(getDefaultHeuristicAlgos());
		}

		setOptimizationAlgorithms(algos);

		postCreate();
	}

	/**
	 * Annealing gets only the unassign step, while evolution gets the auto filter before the
	 * unassign step. The single unassign instance is shared by both, and it is set as the
	 * invalid-node bucket only on this path, not when heuristic configs are supplied.
	 */
	public List<IOptimizationAlgorithm> getDefaultHeuristicAlgos() {
		List<IOptimizationAlgorithm> algos = new ArrayList<>();

		NodeUnassignStep unassign = new NodeUnassignStep(getCostAssessor(), getOptimization());
		getOptimization().getPropertyProvider().setInvalidNodeBucket(unassign);

		IOptimizationAlgorithm simulatedAnnealinng = new SimulatedAnnealing(getCostAssessor(), getOptimization());
		simulatedAnnealinng.addPostStepManager(unassign);
		simulatedAnnealinng.init();

		// initialised, but not part of the returned algorithms
		MultiExecutionSingleTwoOptAlgorithm singlelTwoOpt = new MultiExecutionSingleTwoOptAlgorithm(getCostAssessor(),
				getOptimization());
		singlelTwoOpt.init();

		IOptimizationAlgorithm evolution = new GeneticEvolution(getCostAssessor(), getOptimization());
		evolution.addPostStepManager(getAutoFilter());
		evolution.addPostStepManager(unassign);
		evolution.init();

		algos.add(simulatedAnnealinng);
		algos.add(evolution);

		return algos;
	}

}
