package com.valtavo.jopt.member.bucket.entity.controller.invokedoperator;

import com.valtavo.jopt.revision.operator.IOperator;

import java.util.Optional;

public class EntityInvokedOperatorController implements IEntityInvokedOperatorController {

	private static final long serialVersionUID = 237730227719328904L;

	/**
	 * These are transient, so they are null after deserialization, which the Optional getters
	 * report as empty.
	 */
	private transient IOperator lastInvokedOp;
	private transient IOperator lastBeneficialInvokedOp;

	/**
	 * With MAX_VALUE start values the cost advantage is 0 until both costs are set, so nothing
	 * counts as beneficial before that.
	 */
	private double lastJoinedCost = Double.MAX_VALUE;
	private double lastJoinedCostAfterInvocation = Double.MAX_VALUE;

	private double lastBeneficialJoinedCost = Double.MAX_VALUE;
	private double lastBeneficialJoinedCostAfterInvocation = Double.MAX_VALUE;

	/**
	 * This counts setLastJoinedCost calls since the last beneficial invocation.
	 */
	private int noBenefitCounter = 0;

	public EntityInvokedOperatorController() { }

	@Override
	public Optional<IOperator> getLastInvokedOperator() {
		return Optional.ofNullable(this.lastInvokedOp);
	}

	@Override
	public Optional<IOperator> getLastBeneficialInvokedOperator() {
		return Optional.ofNullable(this.lastBeneficialInvokedOp);
	}

	@Override
	public void setLastInvokedOperator(IOperator op) {
		this.lastInvokedOp = op;
	}

	/**
	 * Method increments the no-benefit counter. The counter is reset once an invocation turns out beneficial.
	 */
	@Override
	public void setLastJoinedCost(double joinedCost) {
		this.lastJoinedCost = joinedCost;
		// Set this before setCostAfterInvocation, because the benefit check there compares against
		// this value.
		this.noBenefitCounter++;
	}

	public void setLastBeneficialJoinedCost(double joinedCost) {
		this.lastBeneficialJoinedCost = joinedCost;
	}

	public void setLastBeneficialJoinedCostAfterInvocation(double joinedCost) {
		this.lastBeneficialJoinedCostAfterInvocation = joinedCost;
	}

	@Override
	public void setCostAfterInvocation(double costAfterInvocation) {
		this.lastJoinedCostAfterInvocation = costAfterInvocation;

		// Remember operator and costs of the last beneficial invocation
		if (getCostAdvantage() > 0) {
			this.lastBeneficialInvokedOp = this.lastInvokedOp;
			this.lastBeneficialJoinedCost = this.lastJoinedCost;
			this.lastBeneficialJoinedCostAfterInvocation = this.lastJoinedCostAfterInvocation;
			this.noBenefitCounter = 0;
		}
	}

	@Override
	public int getBenefitCounter() {
		return this.noBenefitCounter;
	}

	/**
	 * Method calculates the advantage from the entity's costs before and after invocation.
	 * Cost advantage is positive if the cost was reduced, negative if it increased.
	 */
	@Override
	public double getCostAdvantage() {
		return this.lastJoinedCost - this.lastJoinedCostAfterInvocation;
	}

	/**
	 * Method calculates the advantage from the entity's costs before and after the last beneficial invocation.
	 */
	@Override
	public double getLastBeneficialCostAdvantage() {
		return this.lastBeneficialJoinedCost - this.lastBeneficialJoinedCostAfterInvocation;
	}

	@Override
	public IEntityInvokedOperatorController copy() {

		EntityInvokedOperatorController clone;
		clone =  new EntityInvokedOperatorController();

		// Order matters here: setCostAfterInvocation reads the last joined cost, so it must follow
		// setLastJoinedCost.
		clone.setLastInvokedOperator(this.lastInvokedOp);
		clone.setLastJoinedCost(this.lastJoinedCost);
		clone.setCostAfterInvocation(this.lastJoinedCostAfterInvocation);

		clone.setLastBeneficialJoinedCost(this.lastBeneficialJoinedCost);
		clone.setLastBeneficialJoinedCostAfterInvocation(this.lastBeneficialJoinedCostAfterInvocation);
		clone.lastBeneficialInvokedOp = this.lastBeneficialInvokedOp;
		clone.noBenefitCounter = this.noBenefitCounter;

		return clone;
	}

}
