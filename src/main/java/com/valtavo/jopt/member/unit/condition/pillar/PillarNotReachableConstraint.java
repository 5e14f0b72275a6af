package com.valtavo.jopt.member.unit.condition.pillar;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.node.INode;

/**
 * Hard {@link IConstraint} marking a pillar {@link INode} as not reachable. It
 * can not be assessed directly.
 *
 */
public class PillarNotReachableConstraint implements IConstraint {
	
	/**
	 * The unique string identifier for this {@link IConstraint} type.
	 */
	public static final String MY_TITLE = "PILLAR_NOT_REACHABLE";

	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = 7302487638572365806L;

	/**
	 * Never assessed. This always throws IllegalStateException, so the assessment loop must
	 * recognise this type and skip it.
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
		// A true argument changes nothing; false throws because the constraint is hard by
		// definition.
		if (isHard == false)
			throw new IllegalStateException("This constraint needs to be hard.");
	}

	@Override
	public boolean isHard() {
		return true;
	}

	/**
	 * Satisfaction is not checked per route; this always throws.
	 */
	@Override
	public boolean isSatisfied(IEntityCostAssessor ca, INode node, ILogicEntityRoute lroute) {
		throw new IllegalStateException("This constraint can not be assessed directly.");
	}

	/**
	 * Delivers a string identifier, which distinguishes the type of the instance of this
	 * subclass.
	 */
	@Override
	public String getTitle() {
		return MY_TITLE;
	}

	/**
	 * Always true, because the marker has no member list that could be empty.
	 */
	@Override
	public boolean hasMembers() {
		return true;
	}

}
