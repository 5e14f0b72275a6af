package com.valtavo.jopt.member.unit.pnd.util;

import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * Something with a length, a width and, for three dimensions, a height.
 */
public interface Dimensioned {

	public Quantity<Length> getLength();

	public Quantity<Length> getWidth();

	/**
	 * Empty for a two dimensional object.
	 */
	public Optional<Quantity<Length>> getHeight();

}
