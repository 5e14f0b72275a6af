/*
 * Contract for a per-node auto-filter rule. It produces a filter reason, exposes two thresholds,
 * and decides constraint state from node, route, entity and properties. It also says whether
 * average filtering may apply. Implementations must be serializable.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.node.INode;

import java.io.Serializable;

public interface IAutoFilterNodeConstraint
	extends
		Serializable
{

	/**
	 * Builds a reason object describing this constraint for the given node.
	 */
	INodeFilterReason getFilterReason( INode node );

	public double getThresholdLastRun( );

	public double getThreshold( );

	/**
	 * Tells whether the {@link INode} violates this constraint on the given
	 * {@link ILogicEntityRoute} or {@link IEntity}.
	 */
	boolean isInConstraintState( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop );

	/**
	 * Whether this constraint may take part in average filtering.
	 */
	boolean isAverageFilteringAllowed( );
}
