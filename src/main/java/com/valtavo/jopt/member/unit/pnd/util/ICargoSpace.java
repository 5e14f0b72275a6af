package com.valtavo.jopt.member.unit.pnd.util;

import java.util.Optional;

import javax.measure.Unit;
import javax.measure.quantity.Length;

/**
 * A cargo space goods of the type {@link ICargoSpaceGood} are loaded into.
 */
public interface ICargoSpace extends Dimensioned {

	/**
	 * Ground area per loadable item of the good in square metres. Empty when not a single item
	 * fits.
	 */
	public Optional<Double> calculateLoadingCapacityFactor(ICargoSpaceGood good);

	/**
	 * Ground area per loadable item of the good in the square of the given unit. Empty when not a
	 * single item fits.
	 */
	public Optional<Double> calculateLoadingCapacityFactor(ICargoSpaceGood good, Unit<Length> groundUnit);

	/**
	 * Ground area of the space in square metres.
	 */
	public double calculateMaxTotalLoadingCapacity();

	/**
	 * Ground area of the space in the square of the given unit.
	 */
	public double calculateMaxTotalLoadingCapacity(Unit<Length> groundUnit);

}
