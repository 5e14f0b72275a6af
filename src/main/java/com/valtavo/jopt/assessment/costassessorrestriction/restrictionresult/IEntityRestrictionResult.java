package com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult;

import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.violation.IViolation;

import java.io.Serializable;
import java.util.List;

/**
 * Result of a restriction: the violations it found and the nodes it found invalid. The cost of a
 * restriction is booked into the route and entity controllers, not into the result.
 */
public interface IEntityRestrictionResult extends Serializable {

	public List<INode> getInvalidNodes();

	public void addInvalidNode(INode node);

	public void addViolation(IViolation violation);

	public void addViolations(List<IViolation> violations);

	public List<IViolation> getViolations();

}
