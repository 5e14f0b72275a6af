/*
 * Auto-filter constraint for late arrival. The quotient is the late-violation share from the
 * node's collector. The cost is the route's late cost, but only when this node's late deviation on
 * the route exceeds the configured late margin. Otherwise, or without a route or node details, the
 * cost is 0.0.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class LateAutoFilterConstraint extends AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = 2271679223408218592L;

	public static final String MYREASON = "LATE";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Zero violations returns 0.0 without dividing. For example, 3 violations and 1
		// non-violation give 3 / 4 = 0.75.
		if ( ( violations = (double) collector.getNumLateViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumLateNoViolations( ) ) ) );
	}

	@Override
	public double getThreshold( )
	{
		return 0.8;
	}

	@Override
	public double getThresholdLastRun( )
	{
		return 0.4;
	}

	@Override
	public double getAttachedCost( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop )
	{
		if ( curRoute != null )
		{
			// Fetches the route's detail item for this node. A null result skips the margin check
			// and yields 0.0.
			ILogicRouteElementDetailItem elementDetails = curRoute.getRouteElementsDetailController( )
					.getElementDetails( node );
			if ( elementDetails != null )
			{
				// deviation in whole seconds compared with the margin
				if ( ( elementDetails.getLateDeviation( ) / 1000L ) > prop
						.getPropertyProviderHelper( )
						.getJoptAutoFilterLateMargin( ) )
				{
					return curRoute.getRouteCostAndViolationController( ).getCostLate( );
				}
			}
		}
		return 0.0;
	}
}
