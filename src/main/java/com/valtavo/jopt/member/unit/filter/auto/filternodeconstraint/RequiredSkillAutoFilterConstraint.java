/*
 * Auto-filter constraint titled "CONDITION". Its quotient is the share of condition violations
 * among all recorded condition outcomes in the node's collector. Its cost is the route's node-type
 * cost when a route is given, and any positive value puts the node in constraint state.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class RequiredSkillAutoFilterConstraint
	extends
		AbstractAutoFilterConstraint
{
	private static final long serialVersionUID = 3835624240097918285L;

	public static final String MYREASON = "CONDITION";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Returns 0.0 if there are no condition violations, avoiding 0/0. For example, 1 violation
		// and 4 non-violations give 1 / 5 = 0.2.
		if ( ( violations = (double) collector.getNumConditionViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumConditionNoViolations( ) ) ) );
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
			// A null route yields 0.0, so the node is not in constraint state.
			return curRoute.getRouteCostAndViolationController( ).getCostNodeType( );
		}
		return 0.0;
	}
}
