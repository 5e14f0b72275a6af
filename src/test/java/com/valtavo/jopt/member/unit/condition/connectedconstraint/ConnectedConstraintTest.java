/*
 * Checks that an AND connection of two constraints gives the same satisfaction whichever
 * sub-constraint is passed first. Each sub-constraint is a record with fixed hardness and
 * satisfaction. The connected constraint is asked with a null assessor, node and route, which the
 * record ignores.
 */
package com.valtavo.jopt.member.unit.condition.connectedconstraint;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.connectedconstraint.ConnectedConstraint.ConnectionType;
import com.valtavo.jopt.member.unit.node.INode;

import org.junit.jupiter.api.Test;

/** Two sub-constraints connected by AND are judged alike whichever of the two comes first. */
class ConnectedConstraintTest {

	/** A sub-constraint of fixed hardness and fixed satisfaction. */
	record Fixed(boolean hard, boolean satisfied) implements IConstraint {
		/**
		 * Returns an empty result; only isSatisfied and isHard matter to the assertions.
		 */
		@Override
		public IEntityRestrictionResult assessConstraint(IEntity en, ILogicEntityRoute route, INode inode,
				CostAdjuster costadjuster, IEntityCostAssessor costAssessor, IPropertyProvider propertyProvider,
				boolean createViolations) {
			return new EntityRestrictionResult();
		}

		/**
		 * The call is ignored, so the hardness given to the record cannot be changed by the
		 * connected constraint.
		 */
		@Override
		public void setIsHard(boolean isHard) {
		}

		@Override
		public boolean isHard() {
			return hard;
		}

		@Override
		public boolean isSatisfied(IEntityCostAssessor costAssessor, INode inode, ILogicEntityRoute route) {
			return satisfied;
		}

		@Override
		public String getTitle() {
			// Produces titles such as "hard true" or "soft false".
			return (hard ? "hard " : "soft ") + satisfied;
		}

		@Override
		public boolean hasMembers() {
			return true;
		}
	}

	static boolean and(IConstraint one, IConstraint two) {
		// Passing a null assessor, node and route works only because Fixed ignores its arguments.
		return new ConnectedConstraint(one, two, ConnectionType.AND_CONNECTION_TYPE).isSatisfied(null, null, null);
	}

	@Test
	void andIsSatisfiedAlikeInEitherOrder() {
		// There are three fixed sub-constraints: hard and met, soft and met, and soft and missed;
		// no case with a missed hard one is checked.
		Fixed hardMet = new Fixed(true, true);
		Fixed softMet = new Fixed(false, true);
		Fixed softMissed = new Fixed(false, false);
		// one hard and one soft sub: the hard one decides, in either order
		assertTrue(and(hardMet, softMissed));
		assertTrue(and(softMissed, hardMet));
		// both soft: both count, in either order
		assertFalse(and(softMissed, softMet));
		assertFalse(and(softMet, softMissed));
	}
}
