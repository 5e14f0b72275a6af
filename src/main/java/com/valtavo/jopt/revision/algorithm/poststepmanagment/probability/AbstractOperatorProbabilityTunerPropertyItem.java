package com.valtavo.jopt.revision.algorithm.poststepmanagment.probability;

import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.ImmutableStyle2;

import org.immutables.value.Value;

/**
 * Settings of the operator probability tuning: bounds of the tuned scores, weightages of cost and of the previous
 * score, whether unused operators may be deactivated and whether the tuner writes debug output.
 */
@Value.Immutable
@ImmutableStyle2
public abstract class AbstractOperatorProbabilityTunerPropertyItem {

	/**
	 * @return the lower bound of a tuned score
	 */
	public abstract double minProbabilityValue();

	/**
	 * @return the upper bound of a tuned score
	 */
	public abstract double maxProbabilityValue();

	/**
	 * @return the weightage of the cost advantage against the number of invocations
	 */
	public abstract double tuningWeightageForCost();

	/**
	 * @return the weightage of the previous score when blending it with the new one
	 */
	public abstract double probabilityWeightageForPrevoius();

	/**
	 * @return true if operators without recorded performance may be set to a score of zero
	 */
	public abstract boolean canDeactivateOperators();

	/**
	 * @return true if the tuner writes debug output
	 */
	public abstract boolean inDebug();

}
