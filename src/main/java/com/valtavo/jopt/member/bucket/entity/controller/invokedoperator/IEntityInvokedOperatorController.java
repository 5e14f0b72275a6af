/*
 * Declares tracking of the last operator invoked on an entity, with its joined cost before and
 * after the invocation; setLastJoinedCost must precede setCostAfterInvocation, which compares
 * against it.
 */
package com.valtavo.jopt.member.bucket.entity.controller.invokedoperator;

import com.valtavo.jopt.revision.operator.IOperator;

import java.io.Serializable;
import java.util.Optional;

public interface IEntityInvokedOperatorController extends Serializable {

	Optional<IOperator> getLastInvokedOperator();

	void setLastInvokedOperator(IOperator op);

	void setLastJoinedCost(double joinedCost);

	void setCostAfterInvocation(double costAfterInvocation);

	double getCostAdvantage();

	IEntityInvokedOperatorController copy();

	Optional<IOperator> getLastBeneficialInvokedOperator();

	double getLastBeneficialCostAdvantage();

	int getBenefitCounter();

}
