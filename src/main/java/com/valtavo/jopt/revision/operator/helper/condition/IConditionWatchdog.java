package com.valtavo.jopt.revision.operator.helper.condition;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.io.Serializable;
import java.util.List;

/**
 * Checks whether elements may be moved from one route into another without violating the constraints of the
 * element, of the target route's resource or of the target route's working hours.
 */
public interface IConditionWatchdog extends Serializable {

	/**
	 * Audits the move of the given nodes from origRoute into curRoute. The nodes that fail are removed from the
	 * given list.
	 * 
	 * @return the nodes that would violate a hard constraint in curRoute
	 */
	List<IOptimizationElement> auditRoute2Route(IEntityCostAssessor caModel, ILogicEntityRoute origRoute,
			ILogicEntityRoute curRoute, List<IOptimizationElement> nodes);

	/**
	 * Flags the nodes that carry (or whose route carries) any hard constraint.
	 * 
	 * @param clear                 remove the flagged nodes from the given list
	 * @param removedInsteadOfKept  return the flagged nodes instead of the remaining ones
	 */
	List<IOptimizationElement> filterHardNode(IEntityCostAssessor caModel, ILogicEntityRoute origRoute,
			List<IOptimizationElement> nodes, boolean clear, boolean removedInsteadOfKept);

	/**
	 * Audits the move of one node from origRoute into curRoute looking only at hard constraints.
	 * 
	 * @return true if the node can be put into curRoute
	 */
	boolean auditRoute2Route(IEntityCostAssessor caModel, ILogicEntityRoute origRoute, ILogicEntityRoute curRoute,
			IOptimizationElement n);

	/**
	 * Audits the move of one node from origRoute into curRoute.
	 * 
	 * @return true if the node can be put into curRoute
	 */
	boolean auditRoute2Route(IEntityCostAssessor caModel, ILogicEntityRoute origRoute, ILogicEntityRoute curRoute,
			IOptimizationElement n, boolean onlyHardConstraints);

	/**
	 * Collects the constraints the node violates in curRoute.
	 * 
	 * @param fullAudit collect all violated constraints instead of stopping at the first
	 * @return the violated constraints, empty if none
	 */
	List<IConstraint> auditNode2Route(IEntityCostAssessor caModel, ILogicEntityRoute curRoute, INode n,
			boolean onlyHardConstraints, boolean fullAudit);

	/**
	 * @return the first constraint the node violates in curRoute or null if none is violated
	 */
	IConstraint auditNode2Route(IEntityCostAssessor caModel, ILogicEntityRoute curRoute, INode n,
			boolean onlyHardConstraints);

}
