/*
 * Declares the node-level form of an entity cost assessor restriction, where each implementation
 * scores one node on one route and returns violations.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.nodelevel;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.IEntityCostAssessorRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;

/**
 * In the capacity implementation, the final flag only decides whether violation objects are built.
 * Route cost and counter updates happen whatever its value.
 */
public interface IEntityCostAssesorNodeRestriction extends IEntityCostAssessorRestriction {

	/**
	 * Evaluates the restriction for the given node on the given route.
	 * 
	 * @return the restriction result
	 */
	public abstract IEntityRestrictionResult invokeRestriction(IEntity en, ILogicEntityRoute ir, INode curNode,
			IOptimizationElement lastAndNonEmptyGeoLLevel, IOptimizationElement previousElement,
			EvaluatedNodeDataHolder evaluatedNodeDataHolder, IEntityCostAssessor costAssessor,
			boolean resultRequested);

}
