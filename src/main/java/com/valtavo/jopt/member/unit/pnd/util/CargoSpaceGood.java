package com.valtavo.jopt.member.unit.pnd.util;

import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public class CargoSpaceGood extends SpaceDimensions implements ICargoSpaceGood {
	
	final boolean isStackable;
	private Optional<Integer> maxStack = Optional.empty();
	
	/**
	 * Constructor for Goods without Height, wich cant't be stacked.
	 * 
	 * @param length
	 * @param width
	 */
	public CargoSpaceGood(Quantity<Length> length, Quantity<Length> width) {
        super(length, width);
        // Goods built without a height are never stackable, so the height lookup in
        // calculateMaxIndividualLoading is only reached for goods that have one.
        isStackable = false;
    }
	
	/**
	 * Constructor for 3 Dimensional Goods
	 * 
	 * @param length
	 * @param width
	 * @param height
	 * @param isStackable Whether goods can be stacked on each other
	 */
    public CargoSpaceGood(Quantity<Length> length, Quantity<Length> width, Quantity<Length> height, boolean isStackable) {
        super(length, width, height);
        this.isStackable = isStackable;
    }
    
    /**
     * Set the Maximum of possibly stacking depth.
     * 
     * @param maxStack
     */
    public void setMaxStack(int maxStack) {
    	// Zero or negative limits are rejected; the limit is only applied to stackable goods in a
    	// space with a height.
    	if (maxStack <= 0) {
    		throw new IllegalStateException("MaxStack need to bigger than zero.");
    	}
    	this.maxStack = Optional.of(maxStack);
    }
    
    /**
     * Detects whether the length or the width of the good should be towards the longer side of the cargo Space.
     * @param space
     */
    public boolean isLengthOriented(ICargoSpace space) {
    	double cargoDimesionLength = space.getLength().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	double cargoDimesionWidth = space.getWidth().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	double goodDimesionLength = this.getLength().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	double goodDimesionWidth = this.getWidth().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	// Detect Good Orientation
    	boolean isLengthOriented = true;
    	// A square cargo space or a square good keeps the default orientation; the good is turned
    	// only when its longer side would lie across the longer side of the space.
    	if (cargoDimesionLength < cargoDimesionWidth) {
    		if (goodDimesionLength > goodDimesionWidth) {
    			isLengthOriented = false;
    		}
    	}
    	if (cargoDimesionLength > cargoDimesionWidth) {
    		if (goodDimesionLength < goodDimesionWidth) {
    			isLengthOriented = false;
    		}
    	}
    	return isLengthOriented;
    }
    
    /**
     * Calculates the maximum capacity of how much of this item type can be loaded into the defined cargo space (ignoring any other loads)
     */
    @Override
    public int calculateMaxIndividualLoading(ICargoSpace space) {

        // Get Dimensions of the good and cargo space (in the same unit)
    	double cargoDimesionLength = space.getLength().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	double cargoDimesionWidth = space.getWidth().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	double goodDimesionLength = this.getLength().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	double goodDimesionWidth = this.getWidth().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	boolean isLengthOriented = isLengthOriented(space);
    	// Swap so the good's longer side runs along the space's longer side, e.g. cargo 2400 x
    	// 1200 mm and good 800 x 1200 mm becomes 1200 x 800: 2 along, 1 across.
    	if (!isLengthOriented) {
    		goodDimesionLength = this.getWidth().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    		goodDimesionWidth = this.getLength().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    	}
    	// The int casts round down, so partial items never count; a good larger than the space in
    	// either direction gives 0.
    	int maxLength = (int) (cargoDimesionLength / goodDimesionLength);
    	int maxWidth = (int) (cargoDimesionWidth / goodDimesionWidth);
    	int totalLoadingOnGround = maxLength * maxWidth;
    	int stacks = 1;
    	// If this good can stacked on each other
    	if (isStackable) {
    		if (space.getHeight().isPresent()) {
    			double cargoDimesionHeight = space.getHeight().get().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    			double goodDimesionHeight = this.getHeight().get().to(MetricPrefix.MILLI(Units.METRE)).getValue().doubleValue();
    			// E.g. 2000 mm of space height over a 900 mm good gives 2 layers, so 2 items on
    			// the ground become 4.
    			stacks = (int) (cargoDimesionHeight / goodDimesionHeight);
    			// If the stack are maximal
    			if (maxStack.isPresent() && maxStack.get() < stacks) {
    				stacks = maxStack.get();
    			}
    		} else {
    			stacks = 1;
    		}
    	}
    	// Return Maximum possible items of this type, which can be loaded into the cargo space. 
    	return totalLoadingOnGround * stacks;
    }
}
