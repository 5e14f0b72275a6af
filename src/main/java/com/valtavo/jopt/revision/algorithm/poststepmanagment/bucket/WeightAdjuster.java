/*
 * Periodically rebalances the weights of cost buckets so that each bucket's share of the current
 * best entity's cost drifts toward its desired share, and then rescores the population. On each
 * step the objective yields one contribution per bucket. Each bucket with a positive share gives a
 * desired/current ratio to every weight item it holds, and each item is multiplied by the damped
 * geometric mean of its ratios, bounded below by 0.1 and above by 1500. Every entity in the
 * working list is then reassessed. A time-rebalanced copy of the best entity is added before the
 * list is re-sorted.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

import static com.google.common.collect.ImmutableList.toImmutableList;
import static java.util.stream.Collectors.groupingBy;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.PropertyProviderHelper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.PeriodicPostStepManager;
import com.valtavo.jopt.revision.operator.rebalance.time.RouteTimeRebalancer;
import com.google.common.collect.ImmutableList;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.FastMath;
import org.apache.commons.math3.util.Pair;

public class WeightAdjuster extends PeriodicPostStepManager
{

	/**
	 * Supplies the bucket list and the per-step cost contributions that drive the weight changes.
	 */
	private final Objective objective;

	/**
	 * Passed to every bucket reset and weight transform; taken from the optimization's property
	 * provider at construction.
	 */
	private final PropertyProviderHelper propertyHelper;

	/**
	 * Upper bound for an adjusted weight; because it exceeds CAP_WEIGHT, the combined clamp test
	 * fires only above this value.
	 */
	private static final double MAX_WEIGHT = 1500.0;

	/**
	 * Floor for an adjusted weight, so a bucket's weight can shrink but never reach zero.
	 */
	private static final double MIN_WEIGHT = 0.1;

	private static final double CAP_WEIGHT = 100;

	private static final double DEFAULT_RATIO = 0.5;

	/**
	 * Runs on the fixed time cycle given by executeCycle. Buckets whose weight is exactly 0.0 are
	 * reset to 0.0 here, so they start the run with a zero value.
	 */
	private WeightAdjuster(Objective objective, IEntityCostAssessor ca, IOptimization opti, Duration executeCycle) {
		super(ca, opti, executeCycle);
		this.objective = objective;
		this.propertyHelper = opti.getPropertyProvider().getPropertyProviderHelper();

		this.objective.getBuckets().stream().filter(b -> b.getWeight() == 0.0).forEach(item -> item.getBucket().reset(this.propertyHelper, 0.0));
	}

	/**
	 * Delegates with a zero-length time cycle.
	 */
	private WeightAdjuster(Objective objective, IEntityCostAssessor ca, IOptimization opti) {
		this(objective, ca, opti, Duration.ofMillis(0));
	}

	/**
	 * Runs after each progressStepCyclePercent percent of progress instead of on a time cycle;
	 * zero or negative input becomes 1, so a step runs at every percent.
	 */
	private WeightAdjuster(Objective objective, IEntityCostAssessor ca, IOptimization opti, int progressStepCyclePercent) {
		super(ca, opti, Duration.ofMillis(0));
		this.setRunAfterPercents(progressStepCyclePercent > 0 ? progressStepCyclePercent : 1);
		this.objective = objective;
		this.propertyHelper = opti.getPropertyProvider().getPropertyProviderHelper();

		this.objective.getBuckets().stream().filter(b -> b.getWeight() == 0.0).forEach(item -> item.getBucket().reset(this.propertyHelper, 0.0));
	}

	@Override
	public final void performStep(final IOptimizationAlgorithm optAlgo) {

		// Skips the step when there is nothing to measure: no optimization, no best entity, or a
		// best entity without routes, since contributions are read from that entity.
		if(this.getOptimization() == null || optAlgo.getCurrentBestEntity() == null || optAlgo.getCurrentBestEntity().getRoutes().isEmpty()) {
			return;
		}

		final ImmutableList<CurrentCostContribution> cstContr = this.objective.contributions(optAlgo).collect(toImmutableList());

		//group the relevant cost
		//we ignore cost items that have not yet an influence on the current best entity
		final ImmutableList<CurrentCostContribution> relevantCost = cstContr.stream().filter(cost -> cost.getCurrentContribution() > 0).collect(toImmutableList());

		// balancing needs at least two contributing cost buckets
		if(relevantCost.size() >= 2) {
			// Each contributing bucket yields ratio = desired / current share, paired with every
			// weight item in the bucket; the positive-share filter keeps the division finite. An
			// item found in several buckets collects several ratios, e.g. buckets with ratios 2
			// and 0.5 give it the list [2, 0.5].
			final Map<WeightItem, List<Double>> balancePart = relevantCost
																.stream()
																.flatMap(bucket -> {

																	final double ratio = bucket.getDesiredContribution() / bucket.getCurrentContribution();

																	return bucket
																			.getCostBucket()
																			.getItems()
																			.stream()
																			.map(item -> Pair.create(item, ratio));

																})
																.collect(
																		groupingBy(
																				Pair::getFirst,
																				Collectors.mapping(
																						Pair::getSecond,
																						Collectors.toList())));

			//each weight is scaled by the damped geometric mean of the desired/current ratios of its buckets
			balancePart.forEach((weightItem, factors) -> {

				assert !factors.isEmpty();

				// Product of all the item's ratios; orElse(1) is never reached because groupingBy
				// only creates lists that hold at least one ratio.
				final double factor = factors.stream().mapToDouble(d -> d).reduce((f1, f2) -> f1 * f2).orElse(1);

				// The n-th root of the product is the geometric mean, so opposing ratios cancel:
				// [2, 0.5] has product 1 and mean 1, which leaves the weight unchanged.
				final double ratio = FastMath.pow(factor, 1.0 / factors.size());
				// The 1/100 power damps each step strongly: a mean of 2 becomes about 1.00696, so
				// a weight of 10 moves to about 10.07.
				final double dampedFactor = FastMath.pow(ratio, 1.0 / 100.0);

				//transform it
				weightItem.transformValue(this.propertyHelper, oldWeight -> {

					double weight = oldWeight * dampedFactor;

					if(weight < MIN_WEIGHT) {
						weight = MIN_WEIGHT;
					}
					// Any value above MAX_WEIGHT also exceeds CAP_WEIGHT, so this lowers results
					// above 1500 to 1500 and leaves smaller values as they are.
					if(weight > CAP_WEIGHT && weight > MAX_WEIGHT) {
						weight = MAX_WEIGHT;
					}
					return weight;
				});
			});
		}

		//just recalculate everything
		optAlgo.getEntityWorkingList().forEach(entity -> {
			// Route and entity flags are both cleared before assess so that cost is recomputed
			// under the new weights; this runs even when balancing was skipped.
			entity.getRoutes().forEach(r -> r.setIsUnassessed(true));
			entity.setIsUnassessed(true);
			this.getAssessor().assess(entity, false);
		});

		//add another solution to the solution that has so far the possibility to beat it
		//this might get erased
		IEntity currentBestEntity = optAlgo.getCurrentBestEntity();

		// A new rebalancer works on a one-element list holding only the current best entity, and
		// its output is added beside the original.
		final RouteTimeRebalancer pp = new RouteTimeRebalancer(this.getAssessor());
		final List<IEntity> balanceCurrentSolution = pp.invoke(Collections.singletonList(currentBestEntity));

		//entity worklist is writable
		optAlgo.getEntityWorkingList().addAll(balanceCurrentSolution);
		// Needed because reassessed and newly added entities change the cost order of the working
		// list.
		optAlgo.forceResortEntityWorkingList();
	}

	// prints every cost contribution with its weights and relative error
	private void printContributions(final ImmutableList<CurrentCostContribution> currentCostContributions) {
		currentCostContributions.forEach(c -> {
			final ImmutableList<String> items = c.getCostBucket().streamItems(this.propertyHelper)
												 .map(i -> String.format("%s: %.4g", i.getWeight().getName(), i.getValue()))
												 .collect(toImmutableList());

			// Relative error is 1 - current/desired when a desired share exists, e.g. desired 0.5
			// and current 0.4 give 0.2; with desired 0 the current share itself is reported.
			final double relError = c.getDesiredContribution() > 0 ? 1 - c.getCurrentContribution() / c.getDesiredContribution() : c.getCurrentContribution();

			System.out.println(String.format("%-15s cost: %9.4g fraction: %9.4g (should be %9.4g relError: %9.4g) %s",
																				c.getCostBucket().getName(),
																				c.getCurrentJoinedCost(),
																				c.getCurrentContribution(),
																				c.getDesiredContribution(),
																				relError,
																				items));
		});
	}

	/**
	 * Same balancing as performStep: at least two buckets with positive share, a per-item
	 * geometric mean of desired/current ratios, 1/100 damping, and bounds 0.1 and 1500.
	 */
	private void balanceWeights(final ImmutableList<CurrentCostContribution> currentCostContributions) {
		final ImmutableList<CurrentCostContribution> relevantCost = currentCostContributions.stream().filter(cost -> cost.getCurrentContribution() > 0).collect(toImmutableList());

		if(relevantCost.size() >= 2) {
			final Map<WeightItem, List<Double>> balancePart = relevantCost
																.stream()
																.flatMap(bucket -> {

																	final double ratio = bucket.getDesiredContribution() / bucket.getCurrentContribution();

																	return bucket
																			.getCostBucket()
																			.getItems()
																			.stream()
																			.map(item -> Pair.create(item, ratio));

																})
																.collect(
																		groupingBy(
																				Pair::getFirst,
																				Collectors.mapping(
																						Pair::getSecond,
																						Collectors.toList())));

			balancePart.forEach((weightItem, factors) -> {

				assert !factors.isEmpty();

				final double factor = factors.stream().mapToDouble(d -> d).reduce((f1, f2) -> f1 * f2).orElse(1);

				final double ratio = FastMath.pow(factor, 1.0 / factors.size());
				final double dampedFactor = FastMath.pow(ratio, 1.0 / 100.0);

				weightItem.transformValue(this.propertyHelper, oldWeight -> {

					double weight = oldWeight * dampedFactor;

					if(weight < MIN_WEIGHT) {
						weight = MIN_WEIGHT;
					}
					if(weight > CAP_WEIGHT && weight > MAX_WEIGHT) {
						weight = MAX_WEIGHT;
					}
					return weight;
				});
			});
		}
	}

	private void recalculateEntities(final IOptimizationAlgorithm optAlgo) {
		optAlgo.getEntityWorkingList().forEach(entity -> {
			entity.getRoutes().forEach(r -> r.setIsUnassessed(true));
			entity.setIsUnassessed(true);
			this.getAssessor().assess(entity, false);
		});
	}

	/**
	 * Appends time-rebalanced copies of the current best entity and forces a re-sort so they are
	 * ranked with the rest.
	 */
	private void addRebalancedSolution(final IOptimizationAlgorithm optAlgo) {
		IEntity currentBestEntity = optAlgo.getCurrentBestEntity();

		final RouteTimeRebalancer pp = new RouteTimeRebalancer(this.getAssessor());
		final List<IEntity> balanceCurrentSolution = pp.invoke(Collections.singletonList(currentBestEntity));

		optAlgo.getEntityWorkingList().addAll(balanceCurrentSolution);
		optAlgo.forceResortEntityWorkingList();
	}

}
