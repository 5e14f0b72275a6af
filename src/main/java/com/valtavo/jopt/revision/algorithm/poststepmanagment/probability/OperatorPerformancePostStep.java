/*
 * Adjusts operator probability scores during an optimization run from how often and how much each
 * operator improved the best entity. Each performStep call first re-syncs with the algorithm and
 * its operator selector. On a selector swap it carries recorded performance across by matching
 * operator titles. It then credits the best entity's last beneficial operator. When progress
 * reaches a new step, it scales invocations-per-probability and average cost gain into the min-max
 * range, mixes them by the cost weight, blends the result with each operator's old score, pushes
 * the scores to the selector through update and resets the records; the static helpers hold the
 * same steps split into parts.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.invokedoperator.IEntityInvokedOperatorController;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.PeriodicPostStepManager;
import com.valtavo.jopt.revision.operator.IOperator;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Periodically tunes the probability scores of the operators of an OperatorSelector,
 * based on the recorded performance of beneficial operators.
 *
 */
public class OperatorPerformancePostStep extends PeriodicPostStepManager {

	private static final Logger logger = LogManager.getLogger(OperatorPerformancePostStep.class);

	/**
	 * Per-operator record of beneficial invocations and summed cost advantage, keyed by the
	 * operator object of the current selector; swapped for a re-keyed map whenever the selector
	 * changes.
	 */
	private Map<IOperator, OperatorPerformance> operatorPerformance;
	private IOperatorSelector operatorSelector;
	private IOptimizationAlgorithm algorithm;
	/**
	 * Lets the first call adopt the algorithm's selector without treating it as a swap, so no
	 * migration runs on an empty start.
	 */
	private boolean firstRun = true;
	/**
	 * Tuning fires at progress values that are multiples of this step; it and resetInterval keep
	 * these defaults because the property constructor does not set them.
	 */
	private int progressStep = 1;
	private double lastProgress = 0.0D;
	/**
	 * Number of tunings done so far; compared with resetInterval to pick the one tuning that
	 * zeroes untracked operators.
	 */
	private int stepCount = 0;
	private int resetInterval = 5;
	private double minValue = 1.0D;
	private double maxValue = 200.0D;
	/**
	 * Share of the cost-based score in the mixed new score; the remaining share goes to the
	 * invocation-based score.
	 */
	private double weightageForCost = 0.7D;
	/**
	 * Share of an operator's previous probability kept when blending in a new score, e.g. 0.5
	 * gives an even mix.
	 */
	private double weightageForOldScore = 0.5D;
	private boolean killOperators = true;

	/** Use this for debugging the tuner **/
	private boolean debugEnabled = false;

	// Invocations as scorer
	private static ToDoubleFunction<OperatorPerformance> performanceScorer = (i) -> {

		// Invocations per unit of probability, so an operator that succeeds often despite a low
		// chance scores high: 4 invocations at probability 2 give 2.0; a zero probability yields 0
		// instead of dividing by zero.
		double probabilityScore = i.getOperator().getProbabilityScore();

		double score = 0.0D;

		if (probabilityScore > 0.0D) {

			// Divide # Applications by Probability
			score = (double) i.getInvocations() / probabilityScore;

		} //if

		return score; };

	/**
	 * Average cost advantage per recorded beneficial invocation.
	 */
	private static ToDoubleFunction<OperatorPerformance> costScorer = i -> i.averagePerformance();


	private OperatorPerformancePostStep(IEntityCostAssessor assessor, IOptimization optimization, Duration period) {

		super(assessor, optimization, period);
		this.operatorPerformance = new HashMap<IOperator, OperatorPerformance>();

	}//OperatorPerformancePostStep()

	/**
	 * Takes the bounds, weights and kill/debug switches from the property item; all other fields
	 * keep their declared defaults.
	 */
	public OperatorPerformancePostStep(IEntityCostAssessor assessor, IOptimization optimization, Duration period, OperatorProbabilityTunerPropertyItem props) {

		this(assessor, optimization, period);

		this.minValue = props.minProbabilityValue();
		this.maxValue = props.maxProbabilityValue();
		this.weightageForCost = props.tuningWeightageForCost();
		this.weightageForOldScore = props.probabilityWeightageForPrevoius();

		this.killOperators = props.canDeactivateOperators();
		this.debugEnabled = props.inDebug();

	}//OperatorPerformancePostStep()

	@Override
	protected final void performStep(final IOptimizationAlgorithm optAlgo) {

		// Compared by reference: a new algorithm instance restarts the progress tracking so tuning
		// can fire again from 0 percent.
		if (this.algorithm != optAlgo) {

			this.logDebug("Updating/Initializing IOptimizationAlgorithm.");
			this.algorithm = optAlgo;
			this.lastProgress = 0.0;
		}

		IOperatorSelector currentSelector = optAlgo.getOperatorSelector();

		if (this.firstRun == true) {

			this.operatorSelector = currentSelector;
			this.firstRun = false;
		}

		// A different selector instance means its operators are new objects, so the performance
		// map, keyed by the old objects, must be re-keyed before anything is recorded.
		if (currentSelector != this.operatorSelector) {

			this.logDebug("UPDATING/Initializing IOperatorSelector.");
			final Map<IOperator, OperatorPerformance> oldPerformance = this.operatorPerformance;


			final IOperatorSelector oldSelector = this.operatorSelector;

			Map<IOperator, OperatorPerformance> newPerformance;

			if(oldPerformance.isEmpty()) { newPerformance = new HashMap<>(); }
			else {

				List<IOperator> oldOperators = new ArrayList<>(oldPerformance.keySet());
				List<String> oldTitles = oldOperators.stream().map(IOperator::getTitle).collect(Collectors.toList());


				// Each new operator whose title matched an old tracked one inherits the old
				// probability, and the old record is re-pointed to it. New operators without a
				// match are dropped here and get fresh records later through computeIfAbsent.
				final List<IOperator> copiedOperatorList = currentSelector.getCopiedOperatorList();
				newPerformance = copiedOperatorList
						.stream()
						.map(
								(IOperator op) -> {

									int indexOf;

									if ((indexOf = oldTitles.indexOf(op.getTitle())) >= 0) {

										IOperator oldOp = oldOperators.get(indexOf);
										op.setProbabilityScore(oldOp.getProbabilityScore());
										OperatorPerformance opPerformance = oldPerformance.get(oldOp);
										opPerformance.setOperator(op);
										return opPerformance;
									} //if

									return null;
								}
								)
						.filter( Objects::nonNull )
						.collect( Collectors.toMap( OperatorPerformance::getOperator, el -> el ) );

				if (oldSelector != null) {

					// Operators the old selector had switched off (probability 0) stay off in the
					// new selector, found again by title; an old title missing from the new list
					// is ignored.
					List<IOperator> zeroOperators =
							oldSelector.getCopiedOperatorList().stream().filter(
									op -> {
										if (op.getProbabilityScore() == 0) return true;
										return false;
									}
									).collect(Collectors.toList());

					List<String> copiedTitles = copiedOperatorList.stream().map(IOperator::getTitle).collect(Collectors.toList());

					zeroOperators.stream().forEach(oop -> {
						int indexOf;
						if ((indexOf = copiedTitles.indexOf(oop.getTitle())) >= 0) {

							copiedOperatorList.get(indexOf).setProbabilityScore(0);
						}
						});
				}//if

			}//if


			this.operatorPerformance = newPerformance;
			this.operatorSelector = currentSelector;
			// Lets the new selector rebuild its selection data from the migrated probabilities.
			currentSelector.update();
		}//if

		List<IEntity> entities = new ArrayList<IEntity>();
		// Only the current best entity is examined, so only improvements that reached the best
		// solution are credited.
		entities.add(optAlgo.getCurrentBestEntity());

		entities.stream().forEach((IEntity entity) -> {

			IEntityInvokedOperatorController opController = entity.getEntityInvokedOperatorController();
			final double lastBeneficialAdvantage = opController.getLastBeneficialCostAdvantage();

			if (opController.getLastBeneficialInvokedOperator().isPresent()) {

				// Credits the operator only when it gave a positive cost advantage and the benefit
				// counter is zero.
				if (lastBeneficialAdvantage > 0 &&  opController.getBenefitCounter() == 0) {

					IOperator benOperator = opController.getLastBeneficialInvokedOperator().get();

					OperatorPerformance performance =
							this.operatorPerformance
							.computeIfAbsent(benOperator,
									op -> {
										return new OperatorPerformance(benOperator);
										});

					// One more beneficial invocation, and its advantage added to the running total
					// used for the average.
					performance.setInvocations(performance.getInvocations() + 1);
					performance.setTotalPerformance(performance.getTotalPerformance() + lastBeneficialAdvantage);

				}
			}//if
		});



		// Tunes only when progress has passed the last tuning point and is a multiple of
		// progressStep; with step 1, going from 36 to 37 percent fires once, and later calls at 37
		// are skipped.
		if (optAlgo.getProgressInPercentage() > this.lastProgress && (optAlgo.getProgressInPercentage() % this.progressStep == 0)) {
			this.lastProgress = optAlgo.getProgressInPercentage();

			boolean simpleReset = false;

			// Equality, not a modulo: with the default interval 5, the kill applies on the sixth
			// tuning only, when stepCount is exactly 5.
			if (this.killOperators && this.resetInterval == this.stepCount) {

				simpleReset = true;
			}

			Map<IOperator, OperatorPerformance> opPerformance = this.operatorPerformance;
			double weightagePerf = this.weightageForOldScore;
			boolean simpleKill = simpleReset;



			List<OperatorPerformance> avgSortedItems;

			if (opPerformance.isEmpty())  { avgSortedItems = new ArrayList<>(); }
			else {

				Collection<OperatorPerformance> values = opPerformance.values();

				// Operators with a positive average, sorted by BY_PERFORMANCE; this order fixes
				// the index used by every score list below.
				List<OperatorPerformance> avgPerformanceSortedItems = values.stream()
						.filter((i) -> {
							if (i.averagePerformance() > 0D) return true;
							else return false;
							})
						.sorted(OperatorPerformance.BY_PERFORMANCE)
						.collect(Collectors.toList());


				List<OperatorPerformance> neverUsededItems = values.stream()
						.filter((i) -> {
							if (i.averagePerformance() == 0D) return true;
							else return false;
							})

						.collect(Collectors.toList());


				// Tracked operators with a zero average get a new score of 0, so blendScore decays
				// them toward 1. For example, old 40 at weight 0.5 becomes 20, and old 1 becomes
				// 0, which is raised to 1.
				neverUsededItems.stream().forEach(item -> {

					IOperator op = item.getOperator();

					int newProbabilityScore = OperatorPerformancePostStep.blendScore(op, 0, weightagePerf);
					op.setProbabilityScore(newProbabilityScore);
				});

				final IOperatorSelector curOpSelector = optAlgo.getOperatorSelector();
				final List<IOperator> copiedOperatorList = curOpSelector.getCopiedOperatorList();

				// Selector operators with no record here are either switched off on a kill tuning
				// or lowered to 1 if still active; already zero ones stay zero otherwise.
				if(copiedOperatorList.size() > opPerformance.size()) {

					List<IOperator> operators =
							curOpSelector.getCopiedOperatorList().stream().filter(
									op -> {

										if (opPerformance.get(op) == null) return true;
										return false;
									}
									).collect(Collectors.toList());


					operators.forEach(op -> {
						if (simpleKill) op.setProbabilityScore(0);
						else if (op.getProbabilityScore() > 0) op.setProbabilityScore(1);
					});
				}//if

				// With no positive performer, only the decay and kill changes above reach the
				// selector.
				if(avgPerformanceSortedItems.isEmpty()) { curOpSelector.update(); avgSortedItems =  new ArrayList<>(); }
				else {

					//HIGHER VALUES = BETTER!
					List<Double> performanceScores = OperatorPerformancePostStep.divideByMinimum(avgPerformanceSortedItems, performanceScorer);


					List<Double> costScores = OperatorPerformancePostStep.divideByMinimum(avgPerformanceSortedItems, costScorer);

					// Both lists are in the same sorted order, so index ii of normPerformance and
					// normCosts refers to the same operator.
					List<Double> normPerformance = OperatorPerformancePostStep.normalizeScores(performanceScores, minValue, maxValue);
					List<Double> normCosts = OperatorPerformancePostStep.normalizeScores(costScores, minValue, maxValue);

					// Mixes the two normalized scores by the cost weight and adds 1 before
					// truncating. For example, 100.5 and 200 with weight 0.7 give 30.15 + 140 + 1
					// = 171.15, so 171.
					List<Integer> newScores = IntStream.range(0, normPerformance.size())
							.mapToObj((ii) ->

							(int) (normPerformance.get(ii) * (1 - weightageForCost) + normCosts.get(ii) * weightageForCost + 1)

							)
							.collect(Collectors.toList());

					IntStream.range(0, newScores.size()).forEach( ii -> {

						IOperator op = avgPerformanceSortedItems.get(ii).getOperator();
						final int newProbabilityScore = OperatorPerformancePostStep.blendScore(op, newScores.get(ii), weightagePerf);

						op.setProbabilityScore(newProbabilityScore);

					});


					curOpSelector.update();
					avgSortedItems = avgPerformanceSortedItems;
				}//if
			}//if

			// Counted even when there was nothing to score, so the kill tuning is reached by
			// tuning calls, not by scored ones.
			this.stepCount++;

			this.logDebug("AveragePerformanceSortedItems: " + avgSortedItems);

			this.logDebug(this.operatorSelector.getCopiedOperatorList() + "");

			// Clears every record after tuning so the next tuning sees only the performance of the
			// interval that follows.
			this.operatorPerformance.values().stream().forEach(OperatorPerformance::reset);

		}//if
	}//performStep

	/**
	 * Runs the same scoring as the tuning block in performStep, delegating the untracked-operator
	 * handling to killUnusedOperators. It returns the positive performers in sorted order, or an
	 * empty list when there are none or when the map is empty.
	 */
	private static List<OperatorPerformance> updateOperatorScores(IOptimizationAlgorithm optAlgo, Map<IOperator, OperatorPerformance> opPerformance, double minValue, double maxValue, double weightageForCost, double weightagePerf, boolean simpleKill) {


		if(opPerformance.isEmpty()) return new ArrayList<>();

		Collection<OperatorPerformance> values = opPerformance.values();

		List<OperatorPerformance> avgPerformanceSortedItems = values.stream()
				.filter((i) -> {
					if (i.averagePerformance() > 0D) return true;
					else return false;
					})
				.sorted(OperatorPerformance.BY_PERFORMANCE)
				.collect(Collectors.toList());


		List<OperatorPerformance> neverUsededItems = values.stream()
				.filter((i) -> {
					if (i.averagePerformance() == 0D) return true;
					else return false;
					})

				.collect(Collectors.toList());


		neverUsededItems.stream().forEach(item -> {

			IOperator op = item.getOperator();

			int newProbabilityScore = OperatorPerformancePostStep.blendScore(op, 0, weightagePerf);
			op.setProbabilityScore(newProbabilityScore);
		});

		final IOperatorSelector curOpSelector = optAlgo.getOperatorSelector();
		OperatorPerformancePostStep.killUnusedOperators(curOpSelector, opPerformance, simpleKill);


		if(avgPerformanceSortedItems.isEmpty()) {

			curOpSelector.update();
			return new ArrayList<>();
		}//if


		//HIGHER VALUES = BETTER!
		List<Double> performanceScores = OperatorPerformancePostStep.divideByMinimum(avgPerformanceSortedItems, performanceScorer);


		List<Double> costScores = OperatorPerformancePostStep.divideByMinimum(avgPerformanceSortedItems, costScorer);

		List<Double> normPerformance = OperatorPerformancePostStep.normalizeScores(performanceScores, minValue, maxValue);
		List<Double> normCosts = OperatorPerformancePostStep.normalizeScores(costScores, minValue, maxValue);

		List<Integer> newScores = IntStream.range(0, normPerformance.size())
				.mapToObj((ii) ->

				(int) (normPerformance.get(ii) * (1 - weightageForCost) + normCosts.get(ii) * weightageForCost + 1)

				)
				.collect(Collectors.toList());

		IntStream.range(0, newScores.size()).forEach( ii -> {

			IOperator op = avgPerformanceSortedItems.get(ii).getOperator();
			final int newProbabilityScore = OperatorPerformancePostStep.blendScore(op, newScores.get(ii), weightagePerf);

			op.setProbabilityScore(newProbabilityScore);

		});


		curOpSelector.update();

		return avgPerformanceSortedItems;
	}//updateOperatorScores()

	/**
	 * Does the algorithm/selector re-sync that opens performStep, with the selector migration
	 * delegated to migratePerformance.
	 */
	private void refreshOperators(IOptimizationAlgorithm optAlgo) {

		if (this.algorithm != optAlgo) {

			this.logDebug("Updating/Initializing IOptimizationAlgorithm.");
			this.algorithm = optAlgo;
			this.lastProgress = 0.0;
		}

		IOperatorSelector currentSelector = optAlgo.getOperatorSelector();

		if (this.firstRun == true) {

			this.operatorSelector = currentSelector;
			this.firstRun = false;
		}

		if (currentSelector != this.operatorSelector) {

			this.logDebug("UPDATING/Initializing IOperatorSelector.");

			this.operatorPerformance = OperatorPerformancePostStep.migratePerformance(this.operatorPerformance, currentSelector, this.operatorSelector);


			this.operatorSelector = currentSelector;
			currentSelector.update();
		}//if

	}//refreshOperators()


	private void logDebug(String message) {

		if (this.debugEnabled) this.logger.debug(message);
	}//logDebug()


	/**
	 * Builds a map keyed by the new selector's operators, reusing each old record whose operator
	 * title matches. It copies the old probability onto the new operator and re-applies zero
	 * probabilities from the old selector by title; an empty input map returns an empty map with
	 * no probabilities touched.
	 */
	private static Map<IOperator, OperatorPerformance> migratePerformance(Map<IOperator, OperatorPerformance> operatorPerformanceMap, IOperatorSelector newOpSelector, IOperatorSelector oldOpSelector) {

		Map<IOperator, OperatorPerformance> newPerformance;

		if (operatorPerformanceMap.isEmpty()) return new HashMap<>();

		List<IOperator> oldOperators = new ArrayList<>(operatorPerformanceMap.keySet());
		List<String> oldTitles = oldOperators.stream().map(IOperator::getTitle).collect(Collectors.toList());


		final List<IOperator> copiedOperatorList = newOpSelector.getCopiedOperatorList();
		newPerformance = copiedOperatorList
				.stream()
				.map(
						(IOperator newOp) -> {

							int indexOf;

							if ((indexOf = oldTitles.indexOf(newOp.getTitle())) >= 0) {

								IOperator oldOp = oldOperators.get(indexOf);
								newOp.setProbabilityScore(oldOp.getProbabilityScore());
								OperatorPerformance opPerformance = operatorPerformanceMap.get(oldOp);
								opPerformance.setOperator(newOp);
								return opPerformance;
							} //if

							return null;
						}
						)
				.filter( Objects::nonNull )
				.collect( Collectors.toMap( OperatorPerformance::getOperator, el -> el ) );

		if (oldOpSelector != null) {

			List<IOperator> zeroOperators =
					oldOpSelector.getCopiedOperatorList().stream().filter(
							op -> {
								if (op.getProbabilityScore() == 0) return true;
								return false;
							}
							).collect(Collectors.toList());

			List<String> copiedTitles = copiedOperatorList.stream().map(IOperator::getTitle).collect(Collectors.toList());

			zeroOperators.stream().forEach(oop -> {
				int indexOf;
				if ((indexOf = copiedTitles.indexOf(oop.getTitle())) >= 0) {

					copiedOperatorList.get(indexOf).setProbabilityScore(0);
				}
				});
		}//if

		return newPerformance;
	}//migratePerformance

	/**
	 * Adds one credit to the operator that last improved the given entity, creating its record on
	 * first use, under the same positive-advantage and zero-counter conditions as performStep.
	 */
	private static void recordBeneficialOperator(IEntity entity, Map<IOperator, OperatorPerformance> operatorPerformanceMap) {

		IEntityInvokedOperatorController opController = entity.getEntityInvokedOperatorController();
		final double lastBeneficialAdvantage = opController.getLastBeneficialCostAdvantage();

		if (opController.getLastBeneficialInvokedOperator().isPresent()) {

			if (lastBeneficialAdvantage > 0 &&  opController.getBenefitCounter() == 0) {

				IOperator benOperator = opController.getLastBeneficialInvokedOperator().get();

				OperatorPerformance performance =
						operatorPerformanceMap
						.computeIfAbsent(benOperator,
								op -> {
									return new OperatorPerformance(benOperator);
								});


				performance.setInvocations(performance.getInvocations() + 1);
				performance.setTotalPerformance(performance.getTotalPerformance() + lastBeneficialAdvantage);
			}
		}//if


	}//recordBeneficialOperator()

	/**
	 * Acts only when the selector lists more operators than are tracked; each untracked operator
	 * is set to 0 when kill is set, otherwise to 1 if it was above 0.
	 */
	private static void killUnusedOperators(IOperatorSelector curOpSelector, Map<IOperator, OperatorPerformance> operatorPerformanceMap, boolean kill) {

		final List<IOperator> copiedOperatorList = curOpSelector.getCopiedOperatorList();

		if(copiedOperatorList.size() > operatorPerformanceMap.size()) {

			List<IOperator> operators =
					curOpSelector.getCopiedOperatorList().stream().filter(
							op -> {

								if (operatorPerformanceMap.get(op) == null) return true;
								return false;
							}
							).collect(Collectors.toList());


			operators.forEach(op -> {
				if (kill) op.setProbabilityScore(0);
				else if (op.getProbabilityScore() > 0) op.setProbabilityScore(1);
			});
		}//if
	}

	/**
	 * Weighted mix of the current and new probability, truncated to int and never below 1. For
	 * example, old 50 and new 171 at weight 0.5 give 25 + 85.5 = 110.5, so 110.
	 */
	private static int blendScore(IOperator op, int newScore, double weightagePerf) {

		final int oldScore = op.getProbabilityScore();
		int scoreResult;

		if((scoreResult = (int) (oldScore * weightagePerf + newScore * (1 - weightagePerf))) == 0) scoreResult = 1;

		return scoreResult;
	}//blendScore

	/**
	 * Maps values linearly so the smallest becomes minValue and the largest maxValue; with bounds
	 * 1 and 200, the list [2, 4, 6] gives k = 49.75 and b = -98.5, so [1, 100.5, 200]. If all
	 * values are equal, each becomes 1.0. The list must not be empty, because get() is called on
	 * the max and min.
	 */
	private static List<Double> normalizeScores(List<Double> unboundScores, double minValue, double maxValue) {

		double max = unboundScores.stream().max(Comparator.comparing(Double::valueOf)).get();
		double min = unboundScores.stream().min(Comparator.comparing(Double::valueOf)).get();

		if(max > min) {

			final double k = (maxValue - minValue)/(max - min);
			// Offset chosen so that max maps exactly to maxValue; min then lands on minValue,
			// because k spans the full target range.
			final double b = maxValue - max * k;

			return unboundScores.stream().map(value -> value * k + b).collect(Collectors.toList());

		} else return unboundScores.stream().map(value -> 1.0).collect(Collectors.toList());
	}//normalizeScores

	/**
	 * Applies the scorer and divides each result by the smallest one, so [3, 6, 9] becomes [1, 2,
	 * 3]. A minimum of 0 or less leaves the values undivided, which avoids division by zero. The
	 * input must not be empty.
	 */
	private static List<Double> divideByMinimum(List<OperatorPerformance> avgPerformanceSortedItems, ToDoubleFunction<OperatorPerformance> fn) {

		List<Double> values = avgPerformanceSortedItems.stream().map(item -> fn.applyAsDouble(item)).collect(Collectors.toList());

		final double minimum = values.stream().min(Comparator.comparing(Double::valueOf)).get();

		return  values.stream().map(score -> {
			double divisor = 1D;
			if (minimum > 0.0) { divisor = minimum; }
			return score / divisor; }).collect(Collectors.toList());
	}//divideByMinimum

}//OperatorPerformancePostStep
