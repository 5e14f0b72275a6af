/*
 * Auto-filter constraint for exceeding the maximum route distance. Its quotient is the share of
 * max-distance violations among all recorded max-distance outcomes in the node's collector. Its
 * cost is the route's max-route-distance cost when a route is given.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class MaximalDistanceExceededAutoFilterConstraint
	extends
		AbstractAutoFilterConstraint
{
	private static final long serialVersionUID = -8011798096043610257L;

	public static final String MYREASON = "MAX DISTANCE EXCEEDED";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Returns 0.0 when there are no violations, so an empty collector never divides 0 by 0.
		// For example, 9 violations and 1 non-violation give 9 / 10 = 0.9.
		if ( ( violations = (double) collector.getNumMaxRouteDistanceExceededViolations( ) ) == 0 )
		{
			return 0.0;
		}
		else
		{
			double quotient;
			return quotient = ( violations
					/ ( violations + ( (double) collector.getNumMaxRouteDistanceExceededNoViolations( ) ) ) );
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
		return 0.8;
	}

	@Override
	public double getAttachedCost( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop )
	{
		if ( curRoute != null )
		{
			// Any positive max-route-distance cost on the route makes isInConstraintState true for
			// this node.
			return curRoute.getRouteCostAndViolationController( ).getCostMaxRouteDistance( );
		}
		return 0.0;
	}
}
