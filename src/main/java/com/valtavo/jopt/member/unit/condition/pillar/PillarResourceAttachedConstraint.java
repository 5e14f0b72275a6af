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
 * Hard {@link IConstraint} for pillar {@link INode}s that have no attached
 * resource. It can not be assessed directly.
 *
 */
public class PillarResourceAttachedConstraint implements IConstraint {	

	/**
	 * The unique baseline identifier for serialization.
	 */
	private static final long serialVersionUID = -3745921274231391236L;

	/**
	 * The unique string identifier for this type of {@link IConstraint}.
	 */
	public static final String MY_TITLE = "PILLAR_HAS_NO_ATTACHED_RESOURCE";

	/**
	 * Marks the missing resource only. Any call throws IllegalStateException, so this type must be
	 * excluded from direct assessment.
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
		// Only an attempt to make the constraint soft throws; setIsHard(true) leaves it unchanged.
		if (isHard == false)
			throw new IllegalStateException("This constraint needs to be hard.");
	}

	/**
	 * Indicates that this type of {@link IConstraint} is hard.
	 */
	@Override
	public boolean isHard() {
		return true;
	}

	/**
	 * There is no route check of its own, so this always throws, like assessConstraint.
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
	 * Always true regardless of state, because the marker keeps no member collection.
	 */
	@Override
	public boolean hasMembers() {
		return true;
	}

}
