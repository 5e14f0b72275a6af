/*
 * Auto-filter constraint for early arrival. The quotient is the early-violation share from the
 * node's collector. The node counts as violating only when its early deviation on the route
 * exceeds the configured early margin, and then the route's early cost is returned. Average
 * filtering is switched off.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class EarlyAutoFilterConstraint extends AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = 2122122601340762736L;

	public static final String MYREASON = "EARLY";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// No violations returns 0.0 before dividing. For example, 5 violations and 15
		// non-violations give 5 / 20 = 0.25.
		if ( ( violations = (double) collector.getNumEarlyViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumEarlyNoViolations( ) ) ) );
	}

	@Override
	public double getThreshold( )
	{
		return 0.8;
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
			// Looks up this node's detail item on the route. If the route holds no details for the
			// node, the cost falls through to 0.0.
			ILogicRouteElementDetailItem elementDetails = curRoute.getRouteElementsDetailController( )
					.getElementDetails( node );
			if ( elementDetails != null )
			{
				// deviation in whole seconds compared with the margin
				if ( ( elementDetails.getEarlyDeviation( ) / 1000L ) > prop
						.getPropertyProviderHelper( )
						.getJoptAutoFilterEarlyMargin( ) )
				{
					return curRoute.getRouteCostAndViolationController( ).getCostEarly( );
				}
			}
		}
		return 0.0;
	}

	@Override
	public boolean isAverageFilteringAllowed( )
	{
		return false;
	}
}
