/*
 * Contract for auditing entity routes against hard constraints: it can report violating nodes as
 * filter reasons, pass them to a node unassigner, or rearrange routes and return the nodes that
 * could not be placed.
 */
package com.valtavo.jopt.framework.firstentitycreation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.filter.auto.reason.INodeFilterReason;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.io.Serializable;
import java.util.List;

public interface IEntityConditionArranger extends Serializable
{	
	public void reArrangeHardConditions(List<IEntity> ens, IEntityCostAssessor ca, INodeUnassigner unassigner, IPropertyProvider propp);
	
	/**
	 * Returns the nodes that could not stay in or be re-inserted into the entity's routes.
	 */
	public List<IOptimizationElement> arrangeConditions(IEntity en, IEntityCostAssessor ca, INodeUnassigner unassigner, IPropertyProvider propp);
	
	public List<INodeFilterReason> extractHardViolatingNodes(IEntity testEn, IEntityCostAssessor ca);
	
	/**
	 * With includePillars set, pillar nodes in the given routes are audited as well.
	 */
	public List<INodeFilterReason> extractHardViolatingNodes(List<ILogicEntityRoute> routes, IEntityCostAssessor ca, boolean includePillars);
}
