/*
 * Runs a wrapped operator several times in a chain, passing each call's output to the next call
 * and returning the last output. Both constructors are private; the reflective one builds the
 * inner operator from a class through its public constructor that takes the cost assessor. The
 * inner operator's required entity count is copied during construction and reported as this
 * wrapper's own.
 */
package com.valtavo.jopt.revision.operator.dynamicmulti;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.ConcreteOperator;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * This class wraps an operator and executes it
 * repeatedly, each time on the result of the
 * previous execution.
 *
 */
public final class DynamicMultiOperator extends AbstractTrackedOperator {

	private IOperator innerOperator;
	private int executions = 1;
	private int maxProbabilityScore = 10000;
	private int requiredEntities = 1;
		
	private DynamicMultiOperator(IEntityCostAssessor ca, ConcreteOperator targetOperator, int numExecutions) {
		super(ca);
		this.innerOperator = targetOperator;
		this.requiredEntities = this.innerOperator.getNumRequiredEntites();
		this.executions = numExecutions;
	}
	
	private DynamicMultiOperator(IEntityCostAssessor ca, Class<? extends ConcreteOperator> targetClass, int numExecutions) {
		super(ca);
		
		try {
			// getConstructor sees only public constructors; any reflective failure, including an
			// exception thrown inside the constructor itself, is rethrown as
			// IllegalArgumentException carrying the cause.
			this.innerOperator = targetClass.getConstructor(IEntityCostAssessor.class).newInstance(ca);
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException
				| NoSuchMethodException | SecurityException e) {
			throw new IllegalArgumentException("Cannot instantiate operator " + targetClass.getName(), e);
		}
		
		this.requiredEntities = this.innerOperator.getNumRequiredEntites();
		this.executions = numExecutions;
	}
	
	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		// Only null or empty input is rejected here; the list size is not checked against
		// getNumRequiredEntites.
		if ((orginalEntities == null) || orginalEntities.isEmpty()) throw new IllegalArgumentException("Entities can't be empty or null!");
		List<IEntity> result = this.innerOperator.invoke(orginalEntities);
		// The loop adds executions calls after the first one: executions 0 runs the inner operator
		// once, and executions 3 runs it four times.
		for(int i = 0; i < this.executions; i++)
			result = this.innerOperator.invoke(result);
		return result;
	}

	@Override
	public final int getMaxAssignableProbabilityScore() {
		return this.maxProbabilityScore;
	}
	
	@Override
	public final void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxProbabilityScore = propabilityScore;
	}
	
	@Override
	public final int getNumRequiredEntites() {
		return this.requiredEntities;
	}
	
	@Override
	public final String getTitle() {
		return new StringBuilder("DynamicMulti").append(this.innerOperator.getTitle()).toString();
	}
}
