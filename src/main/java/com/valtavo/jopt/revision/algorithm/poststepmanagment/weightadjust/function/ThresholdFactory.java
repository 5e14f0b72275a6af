/*
 * Builds weight-update functions with fixed constants: exponent 0.01 for the averaged ratio, a
 * floor of 0.001, and a cap of 150 under SimulatedAnnealing or 1500 otherwise. The first-factor
 * variant multiplies by the first ratio without damping.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function;

import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.BalanceItem;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightAssignment;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightItem;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.math3.util.FastMath;

public final class ThresholdFactory implements WeightFunctionFactory
{

	private static final double MAX_WEIGHT = 1500.0;

	/**
	 * Cap used when the running algorithm is a SimulatedAnnealing instance.
	 */
	private static final double MAX_HEURISTIC_WEIGHT = 150;

	private static final double MIN_WEIGHT = 0.001;

	private List<WeightAssignment> backups;

	public ThresholdFactory(final List<WeightAssignment> backups) {
		super();
	}

	@Override
	public final Function<Double, Double> createAverageFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {
		final double factor = currentCost
										 .stream()
										 .map(BalanceItem::getRatio)
										 .mapToDouble(d -> d)
										 .reduce((f1, f2) -> f1 * f2)
										 .orElse(1);

		// Geometric mean of the ratios, or 1 for an empty list; e.g. ratios 8 and 2 give product
		// 16 and mean 4, which is damped to about 1.0140.
		final double ratio = currentCost.isEmpty() ? 1.0 : FastMath.pow(factor, 1.0 / currentCost.size());
		final double dampedFactor = FastMath.pow(ratio, 0.01);

		//depending on the algorithm there is a different max balance value
		final double weightCap = optAlgo instanceof SimulatedAnnealing ? MAX_HEURISTIC_WEIGHT : MAX_WEIGHT;

		return (oldWeight) -> {

			double weight = oldWeight * dampedFactor;

			if(weight < MIN_WEIGHT) {
				weight = MIN_WEIGHT;
			}
			if(weight > weightCap) {
				weight = weightCap;
			}
			return weight;
		};
	}

	@Override
	public final Function<Double, Double> createFirstFactorFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {
		final double weightCap = optAlgo instanceof SimulatedAnnealing ? MAX_HEURISTIC_WEIGHT : MAX_WEIGHT;

		return (oldWeight) -> {
			// Undamped: ratio 0.5 halves the weight, so 0.0015 drops to 0.00075 and is raised to
			// the floor of 0.001.
			double weight = oldWeight * currentCost.get(0).getRatio();

			if(weight < MIN_WEIGHT) {
				weight = MIN_WEIGHT;
			}
			if(weight > weightCap) {
				weight = weightCap;
			}

			return weight;
		};
	}

}
