/*
 * Base for the node auto-filter constraints. A subclass supplies a title, a violation quotient
 * read from a collector, and a cost for a node on a route or entity. This class turns those into a
 * filter reason and a yes/no constraint state, and allows average filtering unless a subclass
 * overrides it.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.node.INode;

public abstract class AbstractAutoFilterConstraint
	implements
		IAutoFilterNodeConstraint
{

	private static final long serialVersionUID = 5464675990032409402L;

	@Override
	public INodeFilterReason getFilterReason( INode node )
	{
		// The reason carries the subclass title and the node. Its quotient comes from the node's
		// own violation collector, so it reflects whatever counts that collector holds when this
		// is called.
		INodeFilterReason reason = new NodeFilterReasonImpl( this.getTitle( ), node );
		reason.setQuotient( this.getQuotient( node.getAutoFilterViolationCollector( ) ) );
		return reason;
	}

	public abstract double getQuotient( IAutoFilterViolationAndConstrainCollector collector );

	@Override
	public boolean isInConstraintState( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop )
	{
		// Only a strictly positive cost counts as a violation. Zero, which subclasses return when
		// route or entity is absent, gives false.
		if ( this.getAttachedCost( node, curRoute, en, prop ) > 0.0d )
		{
			return true;
		}
		return false;
	}

	public abstract double getAttachedCost( INode node, ILogicEntityRoute curRoute, IEntity en, IPropertyProvider prop );

	public abstract String getTitle( );

	@Override
	public boolean isAverageFilteringAllowed( )
	{
		return true;
	}
}
