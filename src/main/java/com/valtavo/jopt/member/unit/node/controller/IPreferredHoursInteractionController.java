package com.valtavo.jopt.member.unit.node.controller;

import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.io.Serializable;

/**
 * Tells, for each duty hour of an element, how far (in duty-hour indices) it lies from the
 * nearest duty hour marked as preferred.
 */
public interface IPreferredHoursInteractionController extends Serializable {

	/**
	 * (Re)computes the distances from the current duty hours of the given element.
	 * 
	 * @param element the element whose duty hours are read
	 */
	public void init(IOptimizationElement element);

	/**
	 * @return true if at least one duty hour is preferred and not every duty hour is the preferred one
	 */
	public boolean hasPreferredDay();

	/**
	 * @param dutyHoursIndex index into the element's duty hours
	 * @return the index distance to the nearest preferred duty hour
	 */
	public int getDeltaPreferreIndex(int dutyHoursIndex);

}
