/*
 * Auto-filter constraint for stops after the end anchor. Its quotient is the share of
 * after-end-anchor violations among all recorded outcomes in the node's collector. Its cost is the
 * route's after-end-anchor cost, so any positive such cost puts the node in constraint state.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class AfterEndPillarAutoFilterConstraint
	extends
		AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = -8071975101883447148L;

	public static final String MYREASON = "AFTER_END_ANCHOR";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Zero violations returns 0.0 at once, which also avoids 0/0 when neither counter was
		// incremented. For example, 4 violations and 1 non-violation give 4 / 5 = 0.8.
		if ( ( violations = (double) collector.getNumAfterEndAnchorViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumAfterEndAnchorNoViolations( ) ) ) );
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
		// With no route there is nothing to read, so the cost is 0.0 and the node is not in
		// constraint state.
		if ( curRoute != null )
		{
			return curRoute.getRouteCostAndViolationController( ).getCostAfterEndAnchor( );
		}
		return 0.0;
	}
}
