/*
 * Declares one operation that takes an entity together with a property provider, a cost assessor
 * and a node unassigner, and yields an Optional entity; what an empty result means is left to each
 * implementation.
 */
package com.valtavo.jopt.framework.inputplausibility;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.util.Optional;

public interface EntityPlausibilityFilter {
	public Optional<IEntity> resolveEntity(IEntity entity, final IPropertyProvider properties, final IEntityCostAssessor entityCostAssessor, final INodeUnassigner nodeUnassigner);
}
