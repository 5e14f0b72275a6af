package com.valtavo.jopt.util.spawn.partition;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.spawn.OptimizationFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.apache.commons.lang3.tuple.Pair;

/** A spawner pairing shuffled resources and nodes in chunks of a fixed step size. <br>
 * Each chunk of resources is paired with the node chunk sharing its index.
 * 
 */
public final class StepEntitySpawner<S extends OptimizationFactory, T extends IOptimizationElement> extends AbstractEntitySpawner {
	
//creation members
	
/** The step amount. */
private final int step;

//O------------------------------------------------------------------------------------------------------------------O
//| CONSTRUCTOR
//O------------------------------------------------------------------------------------------------------------------o

/** Instantiates a new step entity spawner.
 *
 * @param spawner the optimization factory
 * @param step the number of resources per group
 */
private StepEntitySpawner(S spawner, int step) {
	
	super(spawner);
	this.step = step;
	
}

//O------------------------------------------------------------------------------------------------------------------O
//| PUBLIC METHODS
//O------------------------------------------------------------------------------------------------------------------o

	@Override
	final List<Pair<List<IResource>, List<IOptimizationElement>>> pairResourcesWithElements(IPropertyProvider propertyProvider, IEntityCostAssessor costAssessor, Set nodesSet, Set resourcesSet) {
		
		List<Pair<List<IResource>, List<IOptimizationElement>>> groups = new LinkedList<>();
		
		// The fixed seed makes both shuffles repeatable for the same set iteration order. Both use
		// one Random, so the node order also depends on the resource count.
		Random rand = new Random(10);
		List<IResource> resources = new LinkedList<>();
		List<INode> nodes = new LinkedList<>();
		resourcesSet.iterator().forEachRemaining(s -> resources.add((IResource)s));
		nodesSet.iterator().forEachRemaining(s -> nodes.add((INode)s));
		Collections.shuffle(resources, rand);
		Collections.shuffle(nodes, rand);
		/* Partition by resources in a certain amount of subgroups. */
		Map<Integer, List<IResource>> res = partitionByStep(resources, step);
		/* Partition nodes into subgroups according resource partitions. */
		Map<Integer, List<IOptimizationElement>> elem = partitionByStep(nodes, resources.isEmpty() ? 1 : Math.max(1, step * (nodes.size() / resources.size())));
		res.forEach((key, list) -> {
			// Node chunks whose key has no resource chunk are not paired. elem.get returns null
			// for a resource chunk without a node chunk.
			groups.add(Pair.of(list, elem.get(key)));
		});
		return groups;
		
	}
	
	@SuppressWarnings("unchecked")
	private static Map partitionByStep(List elements, int step) {
		
		/* Group consecutive elements into chunks of the given step size. */
		AtomicInteger counter = new AtomicInteger();
		HashMap<Integer, List> map = new HashMap<>();
		elements.forEach((Consumer<IOptimizationElement>) res -> {
			int key = counter.getAndIncrement() / step;		
			map.putIfAbsent(key, new LinkedList<>());
			map.get(key).add(res);
		});
		return map;
		
	}

}
