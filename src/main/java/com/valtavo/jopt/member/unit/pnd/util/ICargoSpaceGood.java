package com.valtavo.jopt.member.unit.pnd.util;

/**
 * A good that is loaded into an {@link ICargoSpace}.
 */
public interface ICargoSpaceGood extends Dimensioned {

	/**
	 * Calculates how many items of this good fit into the cargo space, ignoring any other loads.
	 */
	public int calculateMaxIndividualLoading(ICargoSpace space);

}
