/*
 * Builds weight-update functions that scale a weight by desired/current cost ratios and bound it
 * between a floor and an algorithm-dependent cap. The result is then held under a limit derived
 * from a backed-up weight of the same name. The average variant raises the geometric mean of all
 * ratios to the strength exponent, while the first-factor variant uses the first ratio unchanged.
 * The backup limit is looked up each time a returned function is applied, by matching the weight
 * item's name against the stored assignments.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function;

import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.BalanceItem;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightAssignment;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.apache.commons.math3.util.FastMath;

public final class BackupAwareFactory implements WeightFunctionFactory
{
	/**
	 * Cap for algorithms other than SimulatedAnnealing; set to 1500.
	 */
	private final double geWeightLimit;

	/**
	 * Cap used when the algorithm is a SimulatedAnnealing; set to 150.
	 */
	private final double saWeightLimit;

	/**
	 * Floor of 0.001 for a scaled weight, applied before the backup limit.
	 */
	private final double minWeight;

	private final double strength;

	private List<WeightAssignment> backups = new ArrayList<>();

	/**
	 * Uses a strength of 0.01, so a mean ratio of 2 scales a weight by about 1.00696 per call.
	 */
	public BackupAwareFactory(final List<WeightAssignment> backups) {
		this(backups, 0.01);
	}

	/**
	 * @param backups
	 * @param strength exponent applied to the averaged ratio; smaller values dampen the adjustment
	 */
	private BackupAwareFactory(final List<WeightAssignment> backups, final double strength) {
		this(backups, strength, 1500.0, 150.0, 0.001);
	}

	private BackupAwareFactory(final List<WeightAssignment> backups, final double strength, final double geWeightLimit, final double saWeightLimit, final double minWeight) {
		super();

		// Rejects zero or negative strength; a zero exponent would turn every factor into 1.
		if(strength <= 0) {
			throw new IllegalStateException("Strength needs to be positive and greater zero.");
		}

		this.backups = backups;
		this.geWeightLimit = 1500.0;
		this.saWeightLimit = 150.0;
		this.minWeight = 0.001;
		this.strength = strength;
	}

	/**
	 * Upper limit for a weight taken from its backed-up value, scaled by the numerator of the first balance item.
	 */
	private Optional<Double> findBackupLimit(final WeightItem current, final List<BalanceItem> currentCost) {
		//remember the backups
		if(!this.backups.isEmpty()) {
			//check which item it was and get the multiplication factor
			final Optional<WeightAssignment> weiAss = this.backups.stream().filter(wa -> wa.getWeight().getName().equals(current.getName())).findFirst();

			// Only the first assignment whose weight name equals the item's name is used; without
			// a match no extra limit applies.
			if(weiAss.isPresent()) {
				final WeightAssignment assignment = weiAss.get();
				final double backupWeight = assignment.getValue();

				// Reads the first balance item, so a name match with an empty cost list throws
				// IndexOutOfBoundsException.
				final BalanceItem costBucket = currentCost.get(0);
				// Limit = backup value x numerator x 100, e.g. backup 2 and numerator 3 give 600.
				final double numOfItems = costBucket.getNumerator();

				//multiply the backup with the num of items and make this the maximum
				return Optional.of(backupWeight * numOfItems * 100.0);
			}
		}
		return Optional.empty();
	}

	@Override
	public final Function<Double, Double> createAverageFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {
		final double factor = currentCost.stream()
										 .map(BalanceItem::getRatio)
										 .mapToDouble(d -> d)
										 .reduce((f1, f2) -> f1 * f2)
										 .orElse(1);

		// An empty cost list gives ratio 1, so the function only applies the bounds; otherwise the
		// n-th root of the product is the geometric mean.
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

			// Applied after the cap, so the lower of the cap and the backup limit wins; a backup
			// limit below minWeight also pulls the result under the floor.
			final Optional<Double> limit = this.findBackupLimit(weightItem, currentCost);

			if(limit.isPresent()) {
				final Double backupLimit = limit.get();

				if(weight > backupLimit) {
					return backupLimit;
				}
				else {
					return weight;
				}
			}
			else {
				return weight;
			}
		};
	}

	@Override
	public final Function<Double, Double> createFirstFactorFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost) {
		final double weightCap = optAlgo instanceof SimulatedAnnealing ? this.saWeightLimit : this.geWeightLimit;

		return (oldWeight) -> {

			// Uses only the first ratio, undamped, so the list must not be empty; e.g. ratio 3
			// turns weight 10 into 30 before bounding.
			double weight = oldWeight * currentCost.get(0).getRatio();

			if(weight < this.minWeight) {
				weight = this.minWeight;
			}
			if(weight > weightCap) {
				weight = weightCap;
			}

			final Optional<Double> limit = this.findBackupLimit(weightItem, currentCost);

			if(limit.isPresent()) {
				final Double backupLimit = limit.get();

				if(weight > backupLimit) {
					return backupLimit;
				}
				else {
					return weight;
				}
			}
			else {
				return weight;
			}
		};
	}
}
