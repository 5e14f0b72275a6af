/*
 * Defines how a weight item's update is built from the current cost balance: each method returns a
 * function from an old weight to a new one for the given algorithm, item and balance items.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment.weightadjust.function;

import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.BalanceItem;
import com.valtavo.jopt.revision.algorithm.poststepmanagment.bucket.WeightItem;

import java.util.List;
import java.util.function.Function;

public interface WeightFunctionFactory
{
	/**
	 * Combines all balance ratios into one factor.
	 */
	public Function<Double, Double> createAverageFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost);

	/**
	 * Scales by the first balance ratio only.
	 */
	public Function<Double, Double> createFirstFactorFunction(final IOptimizationAlgorithm optAlgo, final WeightItem weightItem, final List<BalanceItem> currentCost);
}
