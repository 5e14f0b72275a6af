/*
 * Repeats a wrapped operator on its own output. invoke passes the caller's entities to the inner
 * operator, feeds each result back in, and returns the last result. The inner operator is either
 * passed in directly or built reflectively from its class through a constructor that takes the
 * cost assessor. Its required entity count is copied once during construction.
 */
package com.valtavo.jopt.revision.operator.dynamicmulti;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.ConcreteOperator;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * This class wraps an operator and executes it
 * repeatedly, each time on the result of the
 * previous execution.
 *
 */
public final class DynamicMultiDeclaredOperator extends AbstractRevisionOperator {

	private IOperator innerOperator;
	private int executions = 1;
	private int maxProbabilityScore = 10000;
	private int requiredEntities = 1;
		
	public DynamicMultiDeclaredOperator(IEntityCostAssessor ca, ConcreteOperator targetOperator, int numExecutions) {
		super(ca);
		this.innerOperator = targetOperator;
		// Cached here, so getNumRequiredEntites reports the inner operator's count as it was at
		// construction.
		this.requiredEntities = this.innerOperator.getNumRequiredEntites();
		this.executions = numExecutions;
	}
	
	private DynamicMultiDeclaredOperator(IEntityCostAssessor ca, Class<? extends ConcreteOperator> targetClass, int numExecutions) {
		super(ca);
		
		try {
			// getDeclaredConstructor also finds non-public constructors; the wrapped class needs
			// one whose only parameter is IEntityCostAssessor.
			this.innerOperator = targetClass.getDeclaredConstructor(IEntityCostAssessor.class).newInstance(ca);
		} catch (InstantiationException | IllegalAccessException e) {
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		
		this.requiredEntities = this.innerOperator.getNumRequiredEntites();
		this.executions = numExecutions;
	}
	
	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) {
		if ((orginalEntities == null) || orginalEntities.isEmpty()) throw new IllegalArgumentException("Entities can't be empty or null!");
		// The first call is made outside the loop, so the inner operator runs executions + 1
		// times: numExecutions 2 gives three calls, each on the previous call's result.
		List<IEntity> result = this.innerOperator.invoke(orginalEntities);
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
