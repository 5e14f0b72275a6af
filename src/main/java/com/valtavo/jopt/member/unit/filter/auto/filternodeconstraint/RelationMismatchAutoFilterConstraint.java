/*
 * Auto-filter constraint for relation mismatches. Unlike the route-based variants, the cost is
 * judged from the entity: it is the highest positive cost among the entity's cost items for this
 * node's node-to-node relations. The quotient is the relation-mismatch violation share from the
 * node's collector.
 */
package com.valtavo.jopt.member.unit.filter.auto.filternodeconstraint;

import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.IRelationshipController;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.RelationshipCostItem;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.filter.auto.collecting.IAutoFilterViolationAndConstrainCollector;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class RelationMismatchAutoFilterConstraint extends AbstractAutoFilterConstraint
{

	private static final long serialVersionUID = -6004180417302426439L;

	public static final String MYREASON = "RELATION_MISMATCH";

	@Override
	public String getTitle( )
	{
		return MYREASON;
	}

	@Override
	public double getQuotient( IAutoFilterViolationAndConstrainCollector collector )
	{
		double violations;
		// No violations returns 0.0 before dividing. For example, 2 violations and 2
		// non-violations give 2 / 4 = 0.5.
		if ( ( violations = (double) collector.getNumRelationMismatchViolations( ) ) == 0 )
		{
			return 0.0;
		}
		double quotient;
		return quotient = ( violations / ( violations + ( (double) collector.getNumRelationMismatchNoViolations( ) ) ) );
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
		// The route argument is ignored here. Without an entity the cost is 0.0.
		if ( en != null )
		{
			// Shortcut: if the entity reports no relationship violations at all, no per-relation
			// scan is done.
			if ( en.getEntityCostAndViolationController( ).getNumViolationsRelationships( ) == 0 )
				return 0.0;

			IRelationshipController relationshipController = en.getRelationshipController( );

			// highest positive cost among the node's relations
			List<INode2NodeRelation> node2NodeRelations = node.getNode2NodeRelations( );

			// Each relation of the node is mapped to the entity's cost item for it. Relations with
			// no entry map to null and are dropped, and items with zero or negative cost are
			// dropped too.
			List<RelationshipCostItem> list = node2NodeRelations.stream( )
					.map( r -> relationshipController.getRelation2CostItemMap( )
							.get( r ) )
					.filter( Objects::nonNull )
					.filter( item -> {

						if ( item.getCost( ) > 0.0 )
							return true;
						return false;
					} )
					.collect( Collectors.toList( ) );

			// The largest remaining cost wins, or 0.0 if none remain. For example, costs 2.0, 0.0
			// and 5.5 leave 2.0 and 5.5, giving 5.5.
			return list.stream( ).mapToDouble( RelationshipCostItem::getCost ).max( ).orElse( 0.0 );

		}
		return 0.0;
	}
}
