/*
 * Adds loading arithmetic to a measured space: the ground area in a chosen unit is divided by how
 * many of one good fit, as counted by the good itself.
 */
package com.valtavo.jopt.member.unit.pnd.util;

import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.Unit;
import javax.measure.quantity.Length;

import tec.units.ri.unit.Units;

public class CargoSpace extends SpaceDimensions implements ICargoSpace {

    /**
     * @param length
     * @param width
     * @param height
     */
    public CargoSpace(Quantity<Length> length, Quantity<Length> width, Quantity<Length> height) {
        super(length, width, height);
    }
    
    /**
     * Constructor for 2D space
     * 
     * @param length
     * @param width
     */
    public CargoSpace(Quantity<Length> length, Quantity<Length> width) {
        super(length, width);
    }
    
    @Override
    public Optional<Double> calculateLoadingCapacityFactor(ICargoSpaceGood good) {
    	return calculateLoadingCapacityFactor(good, Units.METRE);
    }
    
    @Override
    public Optional<Double> calculateLoadingCapacityFactor(ICargoSpaceGood good, Unit<Length> groundUnit) {
    	double maxIndividualLoading;
    	// A count of zero means nothing fits; returning empty here also avoids dividing by zero.
    	if ((maxIndividualLoading = good.calculateMaxIndividualLoading(this)) == 0) {
    		return Optional.empty();
    	}
    	double totalCapacity;
		// Example: a 2000 mm by 1500 mm space measured in metres has area 3.0, and if 6 goods fit
		// the factor is 0.5 area units per good.
		return Optional.of(totalCapacity = calculateMaxTotalLoadingCapacity(groundUnit) / maxIndividualLoading);
    }
    
    @Override
    public double calculateMaxTotalLoadingCapacity() {
    	return calculateMaxTotalLoadingCapacity(Units.METRE); 
    }
    
    @Override
    public double calculateMaxTotalLoadingCapacity(Unit<Length> groundUnit) {
    	// Only length and width enter the product, so height and stacking do not change the area.
    	return getLength().to(groundUnit).getValue().doubleValue() * getWidth().to(groundUnit).getValue().doubleValue(); 
    }
    
}
