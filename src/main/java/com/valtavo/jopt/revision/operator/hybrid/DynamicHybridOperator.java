/*
 * Wraps another revision operator, built by reflection from its class, and filters that operator's
 * output by cost. invoke runs the wrapped operator and keeps the results that are not among the
 * inputs. It re-assesses both the inputs and those new results, then returns the inputs, the whole
 * output, or only the cheaper outputs. Which one it returns depends on how the outputs compare
 * with the cheapest input's joined cost. The required entity count is copied once from the wrapped
 * operator when this object is constructed.
 */
package com.valtavo.jopt.revision.operator.hybrid;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.EntityComparators;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.revision.operator.IOperator;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.ConcreteOperator;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.stream.Collectors;

@SuppressWarnings({ "rawtypes", "unchecked" })
public final class DynamicHybridOperator extends AbstractRevisionOperator {
	private IOperator operator;
	private int maxAssignableProbabilityScore = 10000; // operator execution probability score
	private int numRequiredEntities = 1;

	public DynamicHybridOperator(IEntityCostAssessor assessor, Class<? extends ConcreteOperator> operatorClass) {
		super(assessor);
		try {
			// The operator class needs a public constructor that takes exactly one
			// IEntityCostAssessor, and it gets the same assessor as this wrapper. Any reflective
			// failure is rethrown as IllegalArgumentException, naming the class.
			this.operator = operatorClass.getConstructor(IEntityCostAssessor.class).newInstance(assessor);
		} catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
			throw new IllegalArgumentException("Cannot instantiate operator " + operatorClass.getName(), e);
		} // end try-catch
		this.numRequiredEntities = this.operator.getNumRequiredEntites();
	}

	@Override
	public final List<IEntity> invoke(List<IEntity> orgEns) {
		if (orgEns == null || orgEns.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}
		List<IEntity> opEns = operator.invoke(orgEns);
		// Keeps only outputs that List.contains does not find in the input list, meaning the
		// entities the wrapped operator produced itself.
		List<IEntity> newEns = opEns.stream().filter(e -> {
			if(!orgEns.contains(e)) {
				return true;
			}
			return false;
		}).collect(Collectors.toList());
		// If the operator handed back only input entities, or nothing at all, its output is
		// returned as is and nothing is re-assessed.
		if (newEns.isEmpty()) {
			return opEns;
		}
		// Each entity is marked unassessed before assess is called, so the costs compared below
		// are freshly computed for both the inputs and the new outputs.
		orgEns.stream().forEach(e -> {
			e.setIsUnassessed(true);
			getAssessor().assess(e, false);
		});
		newEns.stream().forEach(e -> {
			e.setIsUnassessed(true);
			getAssessor().assess(e, false);
		});
		List<IEntity> sortedOrgEns = orgEns.stream().sorted(EntityComparators.COST).collect(Collectors.toList());
		IEntity orgAffairsCheapEn = sortedOrgEns.get(0);
		double orgAffairsCheapenCost = orgAffairsCheapEn.getJoinedCost();
		// Strict less-than against the cheapest input. For example, with a cheapest input cost of
		// 100 and outputs costing 90 and 120, only the 90 entity passes. If no output passes, the
		// inputs are returned; if all pass, the full output is returned.
		List<IEntity> cheapOpEns = opEns.stream().filter(en -> (en.getJoinedCost() < orgAffairsCheapenCost)).collect(Collectors.toList());
		if (cheapOpEns.isEmpty()) {
			return orgEns;
		} else {
			if (cheapOpEns.size() == opEns.size()) {
				return opEns;
			} else {
				// On a partial win, the cheapest input goes back alongside the cheaper outputs, so
				// the list becomes [90-cost output, 100-cost input].
				cheapOpEns.add(orgAffairsCheapEn);
				return cheapOpEns;
			}
		}
	}

	@Override
	public final int getMaxAssignableProbabilityScore() {
		return maxAssignableProbabilityScore;
	}

	@Override
	public final void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxAssignableProbabilityScore = propabilityScore;
	}

	@Override
	public final int getNumRequiredEntites() {
		return this.numRequiredEntities;
	}

	@Override
	public final String getTitle() {
		StringBuilder builder = new StringBuilder("DynamicHybrid");
		builder.append(this.operator.getClass().getSimpleName());
		return builder.toString();
	}

}
