/*
 * Retunes the cost weights held in the property provider so that each cost bucket's share of the
 * total cost moves toward its desired share. Each performStep first checks that a best entity with
 * routes exists. It then derives a factor of desired/current for each bucket and gives that factor
 * to every weight item in the bucket. The first run multiplies by the raw first factor, and that
 * run and every later one also apply a heavily damped geometric mean. Because the weights live in
 * the shared helper, the working entities reassessed afterwards and the time-rebalanced variants
 * of the best entity are all costed with the new values.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket;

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
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.FastMath;
import org.apache.commons.math3.util.Pair;

public class WeightBalancer extends PeriodicPostStepManager {

	/**
	 * Supplies the bucket assignments with their desired contributions and, on each run, the
	 * current cost contributions.
	 */
	private final Objective objective;
	private final PropertyProviderHelper propertyHelper;

	/**
	 * Every adjustment clamps the weight to [MIN_WEIGHT, MAX_WEIGHT]. The upper check also names
	 * WEIGHT_SOFT_LIMIT, but MAX_WEIGHT is larger, so only values above 1500 are capped.
	 */
	private static final double MAX_WEIGHT = 1500.;
	private static final double MIN_WEIGHT = 0.1;
	private static final double WEIGHT_SOFT_LIMIT = 100.;
	private static final double DEFAULT_FRACTION = .5;
	/**
	 * Cleared by the first performStep that passes its guard, so the undamped first-factor pass
	 * happens at most once per instance.
	 */
	private boolean firstRun = true;

	private WeightBalancer(Objective objective, IEntityCostAssessor ca, IOptimization opti, Duration executeCycle) {
		super(ca, opti, executeCycle);
		this.objective = objective;
		propertyHelper = opti.getPropertyProvider().getPropertyProviderHelper();
		// buckets without a desired contribution get their weights set to zero
		objective.getBuckets().stream().filter(assignment -> assignment.getWeight() == 0.)
				.forEach(assignment -> assignment.getBucket().reset(propertyHelper, 0.));
	}

	private WeightBalancer(Objective objective, IEntityCostAssessor ca, IOptimization opti) {
		this(objective, ca, opti, Duration.ofMillis(0));
	}

	private WeightBalancer(Objective objective, IEntityCostAssessor ca, IOptimization opti, int progressStepCyclePercent) {
		super(ca, opti, Duration.ofMillis(0));
		// A zero or negative percentage is replaced by 1.
		this.setRunAfterPercents(progressStepCyclePercent > 0 ? progressStepCyclePercent : 1);
		this.objective = objective;
		propertyHelper = opti.getPropertyProvider().getPropertyProviderHelper();
		// buckets without a desired contribution get their weights set to zero
		objective.getBuckets().stream().filter(assignment -> assignment.getWeight() == 0.)
				.forEach(assignment -> assignment.getBucket().reset(propertyHelper, 0.));
	}

	@Override
	public final void performStep(IOptimizationAlgorithm optAlgo) {
		// Without an optimization, or without a best entity that has routes, the step returns at
		// once and firstRun stays set.
		if(getOptimization() == null || optAlgo.getCurrentBestEntity() == null ||
				optAlgo.getCurrentBestEntity().getRoutes().isEmpty()) {
			return;
		}
		// Collected once, so both passes use the same contributions. On the first run the
		// geometric-mean pass therefore applies factors from the costs measured before the
		// first-factor pass changed the weights.
		ImmutableList<CurrentCostContribution> contributions = objective.contributions(optAlgo)
				.collect(ImmutableList.toImmutableList());		
		if(firstRun) {
			adjustByFirstFactor(contributions);
			firstRun = false;
		}
		adjustByGeometricMean(contributions);
		// Must follow the weight changes, because the working entities still carry costs computed
		// with the old weights.
		reassessEntities(optAlgo);		
		addBestEntityVariants(optAlgo);		
	}

	private void adjustByFirstFactor(ImmutableList<CurrentCostContribution> currentCostContributions) {
		final ImmutableList<CurrentCostContribution> balancableBuckets = keepPositiveContributions(currentCostContributions);
		final Optional<Map<WeightItem, List<Double>>> factorsPerWeightOpt = collectFactorsPerWeight(balancableBuckets);
		if(factorsPerWeightOpt.isPresent()) {
			final Map<WeightItem, List<Double>> factorsPerWeight = factorsPerWeightOpt.get();
			factorsPerWeight.forEach(this::applyFirstFactor);
		}
	}

	private void adjustByGeometricMean(ImmutableList<CurrentCostContribution> currentCostContributions) {
		final ImmutableList<CurrentCostContribution> balancableBuckets = keepPositiveContributions(currentCostContributions);
		final Optional<Map<WeightItem, List<Double>>> factorsPerWeightOpt = collectFactorsPerWeight(balancableBuckets);
		if(factorsPerWeightOpt.isPresent()) {
			final Map<WeightItem, List<Double>> factorsPerWeight = factorsPerWeightOpt.get();
			factorsPerWeight.forEach(this::applyGeometricMean);
		}
	}

	private void reassessEntities(IOptimizationAlgorithm optAlgo) {
		optAlgo.getEntityWorkingList().forEach(this::reassessEntity);
	}

	private void addBestEntityVariants(IOptimizationAlgorithm optAlgo) {
		final IEntity currentBestEntity = optAlgo.getCurrentBestEntity();
		final RouteTimeRebalancer timeRebalancer = new RouteTimeRebalancer(getAssessor());
		// The rebalancer receives a one-element list holding only the current best entity.
		// Whatever it returns is appended to the working list, and the resort follows so the
		// additions are placed by the list's ordering.
		final List<IEntity> timeBalancedEntities = timeRebalancer.invoke(Collections.singletonList(currentBestEntity));
		optAlgo.getEntityWorkingList().addAll(timeBalancedEntities);
		optAlgo.forceResortEntityWorkingList();
	}

	/**
	 * Buckets with a zero or negative current contribution are dropped, which keeps the later
	 * desired/current division free of division by zero.
	 */
	private static ImmutableList<CurrentCostContribution> keepPositiveContributions(ImmutableList<CurrentCostContribution> currentCostContributions) {
		return currentCostContributions.stream()
				.filter(cost -> cost.getCurrentContribution() > .0)
				.collect(ImmutableList.toImmutableList());
	}

	private static Optional<Map<WeightItem, List<Double>>> collectFactorsPerWeight(ImmutableList<CurrentCostContribution> balancableBuckets) {
		// With fewer than two positive buckets, both passes leave every weight unchanged.
		if (balancableBuckets.size() < 2) {
			return Optional.empty();
		}
		return Optional.of(balancableBuckets.stream()
				.flatMap(bucket -> {
					// Example: desired 0.5 and current 0.25 give k = 2, asking the bucket's
					// weights to double, while a k below 1 shrinks them. An item in several
					// buckets collects one factor per bucket, in stream order.
					final double k = bucket.getDesiredContribution() / bucket.getCurrentContribution();
					return bucket.getCostBucket().getItems().stream().map(t -> Pair.create(t, k));
				})
				.collect(Collectors.groupingBy(Pair::getFirst, Collectors.mapping(Pair::getSecond, Collectors.toList()))));
	}

	private void printCostContributions(ImmutableList<CurrentCostContribution> currentCostContributions) {
		currentCostContributions.forEach(bucket -> {
			final ImmutableList<String> itemDetails = bucket.getCostBucket().streamItems(propertyHelper)
					.map(item -> String.format("%s: %.4g", item.getWeight().getName(), item.getValue()))
					.collect(ImmutableList.toImmutableList());
			// Example: current 0.3 against desired 0.5 gives a relative error of 0.4. For a
			// desired share of zero, the current share itself is reported.
			final double relError = bucket.getDesiredContribution() > 0.
					? 1. - bucket.getCurrentContribution() / bucket.getDesiredContribution()
					: bucket.getCurrentContribution();
			System.out.println(String.format("%-15s cost: %9.4g fraction: %9.4g (should be %9.4g relError: %9.4g) %s",
					bucket.getCostBucket().getName(), bucket.getCurrentJoinedCost(), bucket.getCurrentContribution(), bucket.getDesiredContribution(),
					relError, itemDetails));
		});
	}

	private void reassessEntity(IEntity e) {
		// Both the routes and the entity are flagged before assess, so none of them counts as
		// already assessed under the old weights.
		e.getRoutes().forEach(r -> r.setIsUnassessed(true));
		e.setIsUnassessed(true);
		getAssessor().assess(e, false);
	}

	private void applyGeometricMean(WeightItem weightItem, List<Double> factors) {
		assert !factors.isEmpty();
		// geometric mean of all factors, strongly dampened
		final double k = FastMath.pow(factors.stream().mapToDouble(d -> d).reduce((f1, f2) -> f1 * f2).orElse(1.),
				1. / factors.size());
		// Example: factors 2 and 8 give k = sqrt(16) = 4 and f = 4^0.01 ≈ 1.014, so a weight of 10
		// becomes about 10.14. The tiny exponent keeps each periodic step small.
		final double f = FastMath.pow(k, .01);
		weightItem.transformValue(propertyHelper, w -> {
			double w1 = w * f;
			if (w1 < MIN_WEIGHT)
				w1 = MIN_WEIGHT;
			if (w1 > WEIGHT_SOFT_LIMIT && w1 > MAX_WEIGHT)
				w1 = MAX_WEIGHT;
			return w1;
		});
	}

	private void applyFirstFactor(WeightItem weightItem, List<Double> factors) {
		assert !factors.isEmpty();
		weightItem.transformValue(propertyHelper, w -> {
			// Only the first factor is used, so for an item in several buckets the bucket that
			// came first in contribution order decides the correction. Example: weight 3 with
			// factor 2 becomes 6.
			double w1 = w * factors.get(0);
			if (w1 < MIN_WEIGHT)
				w1 = MIN_WEIGHT;
			if (w1 > WEIGHT_SOFT_LIMIT && w1 > MAX_WEIGHT)
				w1 = MAX_WEIGHT;
			return w1;
		});
	}
}
