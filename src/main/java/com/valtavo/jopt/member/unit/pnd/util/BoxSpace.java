/*
 * Holds a rectangular space whose length, width and optional height are converted to millimetres
 * once at construction and stored as plain doubles; the getters rebuild millimetre quantities on
 * each call.
 */
package com.valtavo.jopt.member.unit.pnd.util;

import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public class BoxSpace implements Dimensioned {

	/**
	 * Set by the chosen constructor and never changed: true only for the three-argument form, and
	 * it decides whether getHeight returns a value.
	 */
	final boolean hasHeight;
	private double length;
	private double height;
	private double width;

	/**
	 * @param length
	 * @param width
	 * @param height
	 */
	public BoxSpace(Quantity<Length> length, Quantity<Length> width, Quantity<Length> height) {
		// Converting first means the check below compares millimetre values, so 1.2 m is stored as
		// 1200.0 and any zero or negative side throws.
		this.length = length.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		this.width = width.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		this.height = height.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		if (this.length <= 0 || this.width <= 0 || this.height <= 0) {
			throw new IllegalStateException("All Dimenesion must be greater than zero.");
		}
		hasHeight = true;
	}

	/**
	 * Constructor for 2D space
	 * 
	 * @param length
	 * @param width
	 */
	public BoxSpace(Quantity<Length> length, Quantity<Length> width) {
		this.length = length.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		this.width = width.to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
		if (this.length <= 0 || this.width <= 0) {
			throw new IllegalStateException("All Dimenesion must be greater than zero.");
		}
		// Height stays 0.0 here, but getHeight hides it by returning empty.
		hasHeight = false;
	}

	@Override
	public Quantity<Length> getLength() {
		return Quantities.getQuantity(length, MetricPrefix.MILLI(Units.METRE));
	}

	@Override
	public Quantity<Length> getWidth() {
		return Quantities.getQuantity(width, MetricPrefix.MILLI(Units.METRE));
	}

	@Override
	public Optional<Quantity<Length>> getHeight() {
		if (hasHeight) {
			return Optional.of(Quantities.getQuantity(height, MetricPrefix.MILLI(Units.METRE)));
		}
		return Optional.empty();
	}

}
