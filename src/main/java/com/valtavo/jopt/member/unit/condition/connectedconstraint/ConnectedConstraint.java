package com.valtavo.jopt.member.unit.condition.connectedconstraint;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.function.BiPredicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Connected constraint. Conntects two constraints
 * using AND_CONNECTION_TYPE or OR_CONNECTION_TYPE.
 * 
 * Soft constraints are not allowed as connection objects of an OR connection.
 */
public class ConnectedConstraint implements IConstraint {

	private static final long serialVersionUID = 3265623287201718697L;

	private static final Logger debuglogger = LogManager.getLogger(ConnectedConstraint.class);

	private IConstraint subConstraintOne; // trigger sub
	private IConstraint subConstraintTwo; // reserve sub
	private ConnectionType connectionType; // defines what method to use thorwing the two sub-subs at each other
	/**
	 * Derived from connectionType in the constructor, and again on first use after deserialization. It is transient, so it is left out of
	 * serialization.
	 */
	private final transient BiPredicate<Boolean, Boolean> connectionFunction;
	
	public ConnectedConstraint(IConstraint subConstraintOne, IConstraint subConstraintTwo, ConnectionType connectionType) {
		// Checked before the OR test below, which calls isHard on both sub-constraints.
		if ((subConstraintOne == null) || (subConstraintTwo == null)) {
			throw new IllegalStateException("Both constraints need to be non-null.");
		}
		if (connectionType.equals(ConnectionType.OR_CONNECTION_TYPE)) {
			// An AND connection accepts any mix of hard and soft sub-constraints. An OR connection
			// requires both to be hard.
			if ((!subConstraintOne.isHard()) || (!subConstraintTwo.isHard())) {
				throw new IllegalStateException("OR and XOR connections are only allowed if both constraints are hard.");
			}
		}
		this.subConstraintOne = subConstraintOne;
		this.subConstraintTwo = subConstraintTwo;
		this.connectionType = connectionType;
		this.connectionFunction = createConnectionFunction(connectionType);
	}
	
	public enum ConnectionType {
		AND_CONNECTION_TYPE,
		OR_CONNECTION_TYPE
	}
	
	private static String connectionType2String(ConnectionType type) {
		if (type.equals(ConnectionType.AND_CONNECTION_TYPE))
			return " AND ";
		if (type.equals(ConnectionType.OR_CONNECTION_TYPE))
			return " OR ";
		return "";
	}
	
	private static BiPredicate<Boolean, Boolean> createConnectionFunction(ConnectionType type) {
		
		if (type.equals(ConnectionType.AND_CONNECTION_TYPE)) {
			return (c1, c2) -> {
				if (c1 && c2)
					return true;
				return false;
			};
		}
		if (type.equals(ConnectionType.OR_CONNECTION_TYPE)) {
			return (c1, c2) -> {
				if (c1 || c2)
					return true;
				return false;
			};
		}
		// any other type behaves like AND
		return (c1, c2) -> {
			if (c1 && c2)
				return true;
			return false;
		};
	}
	
	private BiPredicate<Boolean, Boolean> getConenctionFunction() {
		if (this.connectionFunction == null) {
			return createConnectionFunction(this.connectionType);
		}
		return this.connectionFunction;
	}
	
	public ConnectionType getConenctionType() {
		return this.connectionType;
	}
	
	public IConstraint getConstraintOne() {
		return this.subConstraintOne;
	}
	
	public IConstraint getConstraintTwo() {
		return this.subConstraintTwo;
	}
	
	/**
	 * Joins violations into combined result.
	 * Two sub results
	 * 
	 * @param entityRestrictionResultOne for constraint one
	 * @param entityRestrictionResultTwo for constraint two
	 * @return joined
	 */
	private static IEntityRestrictionResult joinResults(
			IEntityRestrictionResult entityRestrictionResultOne,
			IEntityRestrictionResult entityRestrictionResultTwo) {
		
		EntityRestrictionResult res = new EntityRestrictionResult();
		// If either result is null, the other is discarded too, and an empty result means no
		// violation.
		if ((entityRestrictionResultOne == null) || (entityRestrictionResultTwo == null))
			return res;
		
		// Invalid nodes are collected from one then two, while violations are added from two then
		// one.
		entityRestrictionResultOne.getInvalidNodes().stream().forEach(res::addInvalidNode);
		entityRestrictionResultTwo.getInvalidNodes().stream().forEach(res::addInvalidNode);
		
		entityRestrictionResultTwo.getViolations().stream().forEach(res::addViolation);
		entityRestrictionResultOne.getViolations().stream().forEach(res::addViolation);
	
		return res;
		
	}
	
	@Override
	public IEntityRestrictionResult assessConstraint(
			   IEntity en,
			   final ILogicEntityRoute route,
			   INode inode,
			   CostAdjuster iEntityCostAdjuster,
			   IEntityCostAssessor ca,
			   IPropertyProvider iPropertyProvider, 
			   boolean createViolations) {
		
		// AND case
		if (this.getConenctionType().equals(ConnectionType.AND_CONNECTION_TYPE)) {
			// AND always runs both full assessments and merges them, whether or not either is
			// satisfied.
			IEntityRestrictionResult result1 = this.getConstraintOne().assessConstraint(en, route, inode, iEntityCostAdjuster, ca, iPropertyProvider, createViolations);
			IEntityRestrictionResult result2 = this.getConstraintTwo().assessConstraint(en, route, inode, iEntityCostAdjuster, ca, iPropertyProvider, createViolations);
			return joinResults(result1, result2);
		}
		// OR case
		if (this.getConenctionType().equals(ConnectionType.OR_CONNECTION_TYPE)) {
			// OR checks the cheap boolean first and runs the full assessments only when both fail.
			// The merged result then lists the violations of both.
			boolean const1Satisfied = this.getConstraintOne().isSatisfied(ca, inode, route);
			boolean const2Satisfied = this.getConstraintTwo().isSatisfied(ca, inode, route);
			
			if (!const1Satisfied && !const2Satisfied) { // both violated
				IEntityRestrictionResult result1 = this.getConstraintOne().assessConstraint(en, route, inode, iEntityCostAdjuster, ca, iPropertyProvider, createViolations);
				IEntityRestrictionResult result2 = this.getConstraintTwo().assessConstraint(en, route, inode, iEntityCostAdjuster, ca, iPropertyProvider, createViolations);
				return joinResults(result1, result2);
			} else { // one (or both) constraint is satisfied
				// At least one branch holds, so an empty result is returned.
				return joinResults(null, null);
			}
		}
		return joinResults(null, null); // unknown type of connection
	}
	
	/*
	 * Decide whether a violation is acceptance critical can
	 * only be done on the sub values. The connected constraint
	 * does merely evaluate sub-constraint solutions and check
	 * for a static state.
	 */
	@Override
	public void setIsHard(boolean isHard) {
		// No-op. Hardness must be set on the sub-constraints, and isHard reads it back from them.
		debuglogger.debug("Set is hard needs to be set on individual sub constraints.");
	}
	
	/*
	 * Returns hard if one of the two subs is hard
	 */
	@Override
	public boolean isHard() {
		// Hard if either sub is hard, so an AND of a hard and a soft constraint counts as hard.
		if ((this.getConstraintOne().isHard()) || (this.getConstraintTwo().isHard()))
				return true;
		return false;
	}
	
	@Override
	public boolean isSatisfied(final IEntityCostAssessor costAssessor, 
			final INode inode, 
			final ILogicEntityRoute route) {
		
		// If only one is hard, only one decides. If only two is hard, only two decides. If both
		// are hard, or both are soft, the connection function combines both results.
		boolean const1IsHard = this.getConstraintOne().isHard();
		boolean const2IsHard = this.getConstraintTwo().isHard();
		if ((const1IsHard) && (!const2IsHard)) {
			return this.getConstraintOne().isSatisfied(costAssessor, inode, route);
		}
		if ((!const1IsHard) && (const2IsHard)) {
			return this.getConstraintTwo().isSatisfied(costAssessor, inode, route);
		}
		
		boolean const1Satisfied = this.getConstraintOne().isSatisfied(costAssessor, inode, route);
		boolean const2Satisfied = this.getConstraintTwo().isSatisfied(costAssessor, inode, route);
		
		return this.getConenctionFunction().test(const1Satisfied, const2Satisfied);
	}
	
	@Override
	public String getTitle() {
		// Nested connections yield nested parentheses, for example "((A AND B) OR C)".
		StringBuilder str = new StringBuilder();
		str.append("(");
		str.append(this.subConstraintOne.getTitle());
		str.append(connectionType2String(connectionType));
		str.append(this.subConstraintTwo.getTitle());
		str.append(")");
		return str.toString();
	}
	
	@Override
	public boolean hasMembers() {
		// Always true, since the constructor guarantees two non-null sub-constraints.
		return true;
	}

	
}
