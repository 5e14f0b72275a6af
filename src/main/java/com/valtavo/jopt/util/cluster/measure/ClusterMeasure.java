package com.valtavo.jopt.util.cluster.measure;

import com.valtavo.jopt.util.cluster.gather.ClusterPoint;

import java.util.function.BiFunction;
import java.util.function.BiPredicate;

/**
 * Implementation of combined and parameterized measure functions that can be
 * applied to a cluster point
 * 
 * @param <R>
 *            measure return value
 */
public final class ClusterMeasure<T extends ClusterPoint<?, R>, R> {

	private BiFunction<T, T, R> measureFunction;
	private BiPredicate<R, R> epsilonSmallerFunction;

	/**
	 * Constructor
	 */
	public ClusterMeasure(BiFunction<T, T, R> measureFunction, BiPredicate<R, R> epsilonSmallerFunction) {
		this.measureFunction = measureFunction;
		this.epsilonSmallerFunction = epsilonSmallerFunction;
	} // constructor

	/**
	 * Applies the measure function in the given argument order.
	 */
	public final R measure(T point1, T point2) {
		return measureFunction.apply(point1, point2);
	} // measure

	/**
	 * Returns whatever the supplied predicate says; with the predicates in ClusterMeasures, equal
	 * values count as smaller.
	 */
	public final boolean isEpsilonSmaller(R value, R compareValue) {
		return epsilonSmallerFunction.test(value, compareValue);
	} // isEpsilonSmaller

	/**
	 * True only when both the value and the bias pass the predicate against compareValue.
	 */
	public final boolean isSmallerWithBias(R value, R compareValue, R biasValue) {
		if ((epsilonSmallerFunction.test(value, compareValue) == true) //
				&& (epsilonSmallerFunction.test(biasValue, compareValue) == true))
			return true;
		else
			return false;
	} // isSmallerWithBias
	
} // class ClusterMeasure
