/*
 * Auto-filter constraint for capacity overload. It computes the violation share from the
 * collector's capacity counters, takes the cost from the route's capacity-overload cost, and is
 * the variant here that forbids average filtering.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;

public class CapacityOverloadAutoFilterConstraint extends AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = 2122122601340762736L;

	public static final String MYREASON = "CAPACITY_OVERLOAD";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// Returns 0.0 early when there are no violations, avoiding 0/0 if both counters are zero.
		// For example, 2 violations and 6 non-violations give 2 / 8 = 0.25.
		if ( ( violations = (double) collector.getNumCapacityOverloadViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumCapacityOverloadNoViolations( ) ) ) );
	}

	@Override
	public double getThreshold( )
	{
		return 0.7;
	}

	@Override
	public double getThresholdLastRun( )
	{
		return 0.5;
	}

	@Override
	public double getAttachedCost( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop )
	{
		// A missing route yields 0.0, so isInConstraintState reports false for it.
		if ( curRoute != null )
		{
			return curRoute.getRouteCostAndViolationController( ).getCostCapacityOverload( );
		}
		return 0.0;
	}

	/**
	 * Overrides the base default of true, so this constraint opts out of average filtering.
	 */
	@Override
	public boolean isAverageFilteringAllowed( )
	{
		return false;
	}
}
