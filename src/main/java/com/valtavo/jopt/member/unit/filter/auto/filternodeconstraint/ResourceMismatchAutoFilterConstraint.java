/*
 * Auto-filter constraint for resource mismatches. Its quotient is the resource-mismatch violation
 * share from the node's collector. Its cost adds the route's preferred-resource and
 * unpreferred-resource costs, so a positive value in either puts the node in constraint state.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class ResourceMismatchAutoFilterConstraint
	extends
		AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = -3177469596226866442L;

	public static final String MYREASON = "RESOURCE MISMATCH";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Zero violations short-circuits to 0.0. For example, 6 violations and 2 non-violations
		// give 6 / 8 = 0.75.
		if ( ( violations = (double) collector.getNumResourceMismatchViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumResourceMismatchNoViolations( ) ) ) );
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
			// The two costs are summed. For example, 0.0 preferred plus 3.0 unpreferred gives 3.0,
			// which counts as a violation.
			return curRoute.getRouteCostAndViolationController( ).getCostPreferredResource( )
					+ curRoute.getRouteCostAndViolationController( ).getCostUnPreferredResource( );
		}
		return 0.0;
	}
}
