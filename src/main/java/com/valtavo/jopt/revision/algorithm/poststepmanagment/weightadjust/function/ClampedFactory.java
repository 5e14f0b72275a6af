/*
 * Builds weight-update functions with fixed bounds that apply whatever algorithm runs: a result
 * under 0.1 is raised to 0.1, and one above 1500 is lowered to 1500. The average variant scales by
 * the geometric mean of all ratios raised to 0.01. The first-factor variant scales by the first
 * ratio alone.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function;

import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.BalanceItem;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightAssignment;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightItem;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.math3.util.FastMath;

public final class ClampedFactory implements WeightFunctionFactory
{

	private static final double MAX_WEIGHT = 1500;

	private static final double MIN_WEIGHT = 0.1;

	private static final double CAP_WEIGHT = 100;

	private List<WeightAssignment> backups;

	public ClampedFactory(final List<WeightAssignment> backups) {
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

		// An empty cost list gives ratio 1; e.g. ratios 4 and 1 have product 4 and mean 2, which
		// is damped to about 1.00696.
		final double ratio = currentCost.isEmpty() ? 1.0 : FastMath.pow(factor, 1.0 / currentCost.size());
		final double dampedFactor = FastMath.pow(ratio, 0.01);

		//transform it
		return (oldWeight) -> {

			double weight = oldWeight * dampedFactor;

			if(weight < MIN_WEIGHT) {
				weight = MIN_WEIGHT;
			}
			// Passes only above 1500, since any such value also exceeds CAP_WEIGHT.
			if(weight > CAP_WEIGHT && weight > MAX_WEIGHT) {
				weight = MAX_WEIGHT;
			}
			return weight;
		};
	}

	@Override
	public final Function<Double, Double> createFirstFactorFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {

		return (oldWeight) -> {

			// Throws on an empty cost list, because the first ratio is read each time the function
			// is applied.
			double weight = oldWeight * currentCost.get(0).getRatio();

			if(weight < MIN_WEIGHT) {
				weight = MIN_WEIGHT;
			}
			if(weight > CAP_WEIGHT && weight > MAX_WEIGHT) {
				weight = MAX_WEIGHT;
			}

			return weight;
		};
	}

}
