package com.valtavo.jopt.assessment.costadjustment;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.resource.IResource;

/**
 * Cost adjuster that prices time and distance costs with the visiting resource of the route:
 * time costs (KPI type 1) are multiplied by the resource's per hour cost, distance costs (KPI type
 * 2) by its per kilometer cost. Both default to 1, so by default costs pass unchanged. All other
 * KPI types, and costs that belong to no route, pass unchanged.
 */
public class EntityCostAdjuster implements CostAdjuster {

	private static final int KPI_TIME = 1;
	private static final int KPI_DISTANCE = 2;
	private static final int KPI_ABSTRACT_COST = 5;
	private static final int KPI_OVERTIME = 6;
	private static final int KPI_OVERDISTANCE = 7;

	@Override
	public double getAdjustedCost(ILogicEntityRoute route, double cost, int kpiType) {
		IResource resource = route.getCurrentVisitingResource();
		// For example, a late cost of 30 on a route whose resource costs 2 per hour gives 60.
		switch (kpiType) {
		case KPI_TIME:
			return cost * resource.getPerHourCost();
		case KPI_DISTANCE:
			return cost * resource.getPerKilometerCost();
		default:
			return cost;
		}
	}

	@Override
	public double getAdjustedCost(double cost, int kpiType) {
		// Without a route there is no resource to price the cost with.
		return cost;
	}

	/**
	 * Unit label of a KPI value of the given type, as printed by the result comparisons: time
	 * values are in minutes, route distances in meters, overtime in hours and overdistance in
	 * kilometers, and abstract costs (type 5) in cost units.
	 * 
	 * @param kpiType the KPI type
	 * @return the unit label, empty for a type without a unit
	 */
	public static String getUnit(int kpiType) {
		switch (kpiType) {
		case KPI_TIME:
			return "[min]";
		case KPI_DISTANCE:
			return "[m]";
		case KPI_ABSTRACT_COST:
			return "[cost]";
		case KPI_OVERTIME:
			return "[h]";
		case KPI_OVERDISTANCE:
			return "[km]";
		default:
			return "";
		}
	}

}
