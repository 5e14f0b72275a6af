/*
 * Builds weight-update functions that multiply a weight by a ratio-derived factor and bound the
 * result with a floor and with a cap chosen by algorithm type. Strength, limits and floor are
 * fields set at construction; only strength is checked. The average variant raises the geometric
 * mean of all ratios to the strength, and the first-factor variant uses the first ratio as it is.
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

/**
 * Damped geometric-mean scaling with a configurable strength exponent. Default limits are 0.001
 * minimum, 150 under simulated annealing and 1500 otherwise.
 */
public final class PowerFactory implements WeightFunctionFactory
{

	private final double geWeightLimit;

	private final double saWeightLimit;

	private final double minWeight;

	private final double strength;

	/**
	 * Uses strength 0.001 with the default limits, so a mean ratio of 2 becomes about 1.000693 and
	 * a weight of 100 rises to about 100.07.
	 */
	private PowerFactory(final List<WeightAssignment> backups) {
		this(0.001);
	}

	private PowerFactory(final double strength) {
		this(strength, 1500.0, 150.0, 0.001);
	}

	private PowerFactory(final double strength, final double geWeightLimit, final double saWeightLimit, final double minWeight) {
		super();

		// Zero or negative strength throws IllegalStateException; the limits are stored without
		// checks.
		if(strength <= 0) {
			throw new IllegalStateException("Strength needs to be positive and greater zero.");
		}

		this.geWeightLimit = geWeightLimit;
		this.saWeightLimit = saWeightLimit;
		this.minWeight = minWeight;
		this.strength = strength;
	}



	@Override
	public final Function<Double, Double> createAverageFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {
		final double factor = currentCost.stream()
										 .map(BalanceItem::getRatio)
										 .mapToDouble(d -> d)
										 .reduce((f1, f2) -> f1 * f2)
										 .orElse(1);

		// No cost items means ratio 1, which leaves only the bounds to act.
		final double ratio = currentCost.isEmpty() ? 1.0 : FastMath.pow(factor, 1.0 / currentCost.size());
		final double dampedFactor = FastMath.pow(ratio, this.strength);

		//depending on the algorithm there is a different max balance value
		final double weightCap = optAlgo instanceof SimulatedAnnealing ? this.saWeightLimit : this.geWeightLimit;

		return (oldWeight) -> {

			double weight = oldWeight * dampedFactor;

			if(weight < this.minWeight) {
				weight = this.minWeight;
			}
			if(weight > weightCap) {
				weight = weightCap;
			}
			return weight;
		};
	}

	@Override
	public final Function<Double, Double> createFirstFactorFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {
		final double weightCap = optAlgo instanceof SimulatedAnnealing ? this.saWeightLimit : this.geWeightLimit;

		return (oldWeight) -> {
			// Reads the first ratio on each call, so an empty list throws; the ratio is not
			// damped.
			double weight = oldWeight * currentCost.get(0).getRatio();

			if(weight < this.minWeight) {
				weight = this.minWeight;
			}
			if(weight > weightCap) {
				weight = weightCap;
			}

			return weight;
		};
	}

}
