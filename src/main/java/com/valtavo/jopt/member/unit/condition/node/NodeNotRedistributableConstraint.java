package com.valtavo.jopt.member.unit.condition.node;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.node.INode;

/**
 * Hard {@link IConstraint} marking {@link INode}s as not redistributable. It
 * can not be assessed directly.
 *
 */
public class NodeNotRedistributableConstraint implements IConstraint {
	
	/**
	 * Unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = 5610555407480075286L;

	/**
	 * The unique string identifier.
	 */
	public static final String MY_TITLE = "NODE_NOT_REDISTRIBUTABLE";

	/**
	 * Only marks the node. Calling this always throws IllegalStateException, so assessment code
	 * must skip this constraint type.
	 */
	@Override
	public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute lroute, INode node,
			CostAdjuster iEntityCostAdjuster, IEntityCostAssessor ca, IPropertyProvider iPropertyProvider,
			boolean resultRequested) {
		throw new IllegalStateException("This constraint can not be assessed directly.");
	}

	/**
	 * Hard constraints can no longer be set to soft constraints.
	 */
	@Override
	public void setIsHard(boolean isHard) {
		// Passing true changes nothing; only a request to make the constraint soft is rejected.
		if (isHard == false)
			throw new IllegalStateException("This constraint needs to be hard.");
	}

	/**
	 * Indicates that this type of constraint is hard.
	 */
	@Override
	public boolean isHard() {
		return true;
	}

	/**
	 * Satisfaction cannot be checked here either, so this always throws.
	 */
	@Override
	public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute lroute) {
		throw new IllegalStateException("This constraint can not be assessed directly.");
	}

	@Override
	public String getTitle() {
		return MY_TITLE;
	}

	/**
	 * Reports members unconditionally, because the marker has no resource list that could be
	 * empty.
	 */
	@Override
	public boolean hasMembers() {
		return true;
	}

}
