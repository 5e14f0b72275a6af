package com.valtavo.jopt.assessment.costadjustment;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;

/**
 * Turns a weighted restriction cost into the cost that is booked, according to the kind of KPI
 * the cost measures: 1 time, 2 distance, 3 capacity, 4 qualification or type.
 */
public interface CostAdjuster {

	/**
	 * Adjusts a cost that was found on the given route.
	 * 
	 * @param route the route the cost belongs to
	 * @param cost the weighted cost
	 * @param kpiType the kind of KPI the cost measures
	 * @return the adjusted cost
	 */
	public double getAdjustedCost(ILogicEntityRoute route, double cost, int kpiType);

	/**
	 * Adjusts a cost that belongs to no single route.
	 * 
	 * @param cost the weighted cost
	 * @param kpiType the kind of KPI the cost measures
	 * @return the adjusted cost
	 */
	public double getAdjustedCost(double cost, int kpiType);

}
