package com.valtavo.jopt.member.unit.condition;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.node.INode;

import java.io.Serializable;

/**
 * Interface for single entity/route fulfillments. They may be either optional or obligatory.
 *
 */
public interface IConstraint extends Serializable {
	
	/**
	 * Assesses a constraint on a potential entity for a potential insert node.
	 * 
	 * - Violations help but are optional within the assessor result.
	 * 
	 * - For a only boolean result use 'isSatisfied(...)'
	 * 
	 * @param en: entity
	 * @param route
	 * @param inode
	 * @param costadjuster
	 * @param costAssessor: holds reference to cost calculation on assessor initialization
	 * @param propertyProvider
	 * @param createViolations
	 */
	public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute route, INode inode, CostAdjuster costadjuster,
			IEntityCostAssessor costAssessor,
			IPropertyProvider propertyProvider,
			boolean createViolations);
	
	/**
	 * Implementations may ignore this. ConnectedConstraint derives its hardness from its two
	 * sub-constraints instead.
	 */
	public void setIsHard(boolean isHard);
	
	/**
	 * Must be stable before connecting. An OR connection is rejected in the constructor unless
	 * both sub-constraints report hard.
	 */
	public boolean isHard();
	
	/**
	 * Checks if a constraint is satisfied within the given (entity-and-node-) context.
	 * A constraint can be satisfied without further action being taken. In contrast to
	 * that, a violation can be triggered when there are a given insert positions and a
	 * node insert into this position would trigger a constraint violation.
	 * 
	 * @param costAssessor: to access the entity given by the assessor and link to the
	 * 						respective entity/connectorproperties within
	 * @param inode
	 * @param route
	 * @return true if satisfied
	 */
	public boolean isSatisfied(final IEntityCostAssessor costAssessor,
			   final INode inode,
			   final ILogicEntityRoute route);
	
	/**
	 * Used by ConnectedConstraint to build combined titles such as "(A AND B)", so it should not
	 * return null.
	 */
	public String getTitle();
	
	/**
	 * A connected constraint always reports true here.
	 */
	public boolean hasMembers();
	
}
