/*
 * Auto-filter constraint for exceeding working hours. The route time is converted to hours and
 * compared with the route's maximum working hours, and the excess is turned into seconds. That
 * excess is checked against an overtime margin, which is the resource's acceptable overtime if
 * set, otherwise the property margin. Only when it is exceeded does the route's max-route-time
 * cost count.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class WorkingHoursExceededAutoFilterConstraint
	extends
		AbstractAutoFilterConstraint
{
	private static final long serialVersionUID = -8011798096043610257L;

	public static final String MYREASON = "WORKINGHOURS EXCEEDED";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Returns 0.0 when there are no violations, before any division. For example, 7 violations
		// and 3 non-violations give 7 / 10 = 0.7.
		if ( ( violations = (double) collector.getNumWorkingHoursExceededViolations( ) ) == 0 )
		{
			return 0.0;
		}
		else
		{
			double quotient;
			return quotient = ( violations
					/ ( violations + ( (double) collector.getNumWorkingHoursExceededNoViolations( ) ) ) );
		}

	}

	@Override
	public double getThreshold( )
	{
		return 0.9;
	}

	@Override
	public double getThresholdLastRun( )
	{
		return 0.8;
	}

	@Override
	public double getAttachedCost( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop )
	{
		if ( curRoute != null )
		{

			double maxWorkingHours = curRoute.getMaxWorkingHours( );
			double routeHours;
			// For example, 34,200,000 ms is 9.5 hours. With 8 maximum working hours, the excess is
			// 1.5 × 3600 = 5400 seconds. A route under its maximum gives a negative excess.
			double excessSeconds = ( ( routeHours = ( curRoute.getRouteTimeMillis( ) / 1000d / 3600d ) )
					- maxWorkingHours ) * 3600d;

			double margin = prop.getPropertyProviderHelper( ).getJoptAutoFilterWorkingHoursExceedMargin( );
			// A non-negative acceptable overtime on the visiting resource replaces the property
			// margin, so a resource value of 0 removes any tolerance.
			if ( curRoute.getCurrentVisitingResource( ).getAcceptableOvertimeSeconds( ) >= 0.0 )
				margin = curRoute.getCurrentVisitingResource( ).getAcceptableOvertimeSeconds( );
			double overExceed = excessSeconds - margin;

			// Continuing the example, a margin of 1800 leaves 3600 > 0, so the max-route-time cost
			// is returned. An excess exactly equal to the margin gives 0.0.
			if ( overExceed > 0.0 )
			{
				return curRoute.getRouteCostAndViolationController( ).getCostMaxRouteTime( );
			}
			else
			{
				return 0.0;
			}

		}
		return 0.0;
	}
}
