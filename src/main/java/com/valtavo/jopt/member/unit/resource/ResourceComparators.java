package com.valtavo.jopt.member.unit.resource;

import java.util.Comparator;

/**
 * Holds static comparators for ordering resources. It has no instances.
 */
public final class ResourceComparators {

	private ResourceComparators () {}
	
	/**
	 * Orders resources by ascending overall visit duration efficiency factor.
	 */
	public static final Comparator<IResource> efficiencyComparator = (r1, r2) -> Double.compare(r1.getOverallVisitDurationEfficiencyFactor(), r2.getOverallVisitDurationEfficiencyFactor());
	
	private static Comparator<IResource> fixCostComparator = (r1, r2) -> Double.compare(r1.getFixCost(), r2.getFixCost());
	
	/**
	 * First, efficiencyComparator is applied. If the efficiency factor of both r1 and r2 is 1.0, then the fix cost determines the order.
	 */
	public static final Comparator<IResource> combinedComparator = (r1, r2) -> {
		double r1Factro = r1.getOverallVisitDurationEfficiencyFactor();
		double r2Factro = r2.getOverallVisitDurationEfficiencyFactor();
		// Fix cost decides only when both factors are exactly 1.0. Any other pair, including two
		// equal factors other than 1.0, is ordered by efficiency alone and may compare as 0.
		if (r1Factro == 1.0 && r2Factro == 1.0) {
			return fixCostComparator.compare(r1, r2);
		} else {
			return efficiencyComparator.compare(r1, r2);
		}
	};
	
	
}
