/*
 * Static comparators for sorting routes. One orders by the visiting resource's constraint alias,
 * falling back to the resource id; the other orders by the begin time of the route's duty hours
 * through DutyHoursComparators.byBeginTime. The private constructor keeps the class from being
 * instantiated.
 */
package com.valtavo.jopt.member.bucket.route;

import com.valtavo.jopt.member.unit.hours.DutyHoursComparators;

import java.util.Comparator;

public final class RouteComparators {
	
	private RouteComparators() {
		// Nothing to initialize
	}

	/**
	 * When a resource has no alias, its id takes the alias's place, so a route whose resource has
	 * alias "A" is compared with the other route's plain id by the same compareTo. Both routes
	 * need a visiting resource, or the call throws NullPointerException.
	 */
	public final static Comparator<ILogicEntityRoute> constraintAliasComparator 
	= (r1, r2) -> r1.getCurrentVisitingResource().getConstraintAliasId().orElse(r1.getCurrentVisitingResource().getId())
	.compareTo(r2.getCurrentVisitingResource().getConstraintAliasId().orElse(r2.getCurrentVisitingResource().getId()));

	/**
	 * Delegates entirely to DutyHoursComparators.byBeginTime, so ties and the handling of missing
	 * duty hours follow that comparator.
	 */
	public final static Comparator<ILogicEntityRoute> dutyHoursComparator
	= (o1, o2) -> DutyHoursComparators.byBeginTime.compare(o1.getRouteDutyHours(), o2.getRouteDutyHours());
	
	private static Comparator<ILogicEntityRoute> productiveCostComparator;

	static {
		// The instance is created but never stored in productiveCostComparator
		new Comparator<ILogicEntityRoute>() {
	   private int compareRoutes(ILogicEntityRoute o1, ILogicEntityRoute o2) {
		   
			if(o1.getRouteOptimizableElementCount() == 0 && o2.getRouteOptimizableElementCount() == 0) {
				return 0;
			}
			if(o1.getRouteOptimizableElementCount() == 0) {
				return -1;
			}
			if(o2.getRouteOptimizableElementCount() == 0) {
				return 1;
			}
			
			return Double.compare(costPerProductiveTime(o1), costPerProductiveTime(o2));
			
	   }
		
		private static double costPerProductiveTime(ILogicEntityRoute o) {
			
			double costPerNode = 	o.getRouteCostAndViolationController().getCost() / o.getRouteOptimizableElementCount();
			
			long activeTime = o.getJoinedDetailController().getCurTransitTime() +
					o.getJoinedDetailController().getCurIdleTime() +
					o.getJoinedDetailController().getCurProductiveTime();
			
			double productiveShare = 0;
			if(activeTime > 0) {
				productiveShare = (double)o.getJoinedDetailController().getCurProductiveTime() / activeTime;
			}
			
			double costPerProductiveTime = Double.MAX_VALUE;
			if(productiveShare > 0) {
				costPerProductiveTime = costPerNode / productiveShare;
			}
			
			return  costPerProductiveTime;
		}

		@Override
		public final int compare(ILogicEntityRoute o1, ILogicEntityRoute o2) {
			return compareRoutes(o1, o2);
		}
		};
	}
	
	
}
