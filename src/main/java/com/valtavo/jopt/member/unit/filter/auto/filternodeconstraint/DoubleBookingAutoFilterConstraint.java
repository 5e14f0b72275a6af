/*
 * Auto-filter constraint for potential double bookings. Its quotient is the share of
 * double-booking violations among all recorded double-booking outcomes in the node's collector.
 * Its cost comes from the route's cost controller when a route is given.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class DoubleBookingAutoFilterConstraint
	extends
		AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = 5983197927120168165L;

	public static final String MYREASON = "POTENTIAL DOUBLEBOOKING";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// The zero check returns before dividing, so a collector with no counts gives 0.0 rather
		// than NaN. For example, 1 violation and 3 non-violations give 1 / 4 = 0.25.
		if ( ( violations = (double) collector.getNumDoubleBookingViolations( ) ) == 0 )
		{
			return 0.0;
		}
		else
		{
			double quotient;
			return quotient = ( violations / ( violations + ( (double) collector.getNumDoubleBookingNoViolations( ) ) ) );
		}

	}

	@Override
	public double getThreshold( )
	{
		return 0.99;
	}

	@Override
	public double getThresholdLastRun( )
	{
		return 0.7;
	}

	@Override
	public double getAttachedCost( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop )
	{
		// Null route means no cost and therefore no constraint state.
		if ( curRoute != null )
		{
			return curRoute.getRouteCostAndViolationController( ).getCostMaxRouteTime( );
		}
		return 0.0;
	}
}
