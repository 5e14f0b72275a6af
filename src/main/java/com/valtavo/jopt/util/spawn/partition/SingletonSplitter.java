/*
 * Keeps the whole entity together, pairing all resources with all elements as a single partition.
 */
package com.valtavo.jopt.util.spawn.partition;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.spawn.OptimizationFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public final class SingletonSplitter<S extends OptimizationFactory> extends AbstractEntitySpawner<S, IOptimizationElement> {

	private SingletonSplitter(S factory) {
		super(factory);
	}
		
	@SuppressWarnings("hiding")
	@Override
	final List<Pair<List<IResource>, List<IOptimizationElement>>> pairResourcesWithElements(
			final IPropertyProvider pProvider,
			final IEntityCostAssessor ca,
			final Set<IOptimizationElement> nodes,
			final Set<IResource> resources) {	 		
		 // Always exactly one pair. The sets are copied into fresh ArrayLists, so adding to the
		 // pair's lists leaves the input sets unchanged, and list order follows the sets'
		 // iteration order. Empty sets give one pair of empty lists.
		 return Collections.singletonList(
				 Pair.of(
						 new ArrayList<IResource>(resources), 
						 new ArrayList<IOptimizationElement>(nodes)));
	}
}
