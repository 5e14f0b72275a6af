package com.valtavo.jopt.util.spawn.partition;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.backupconnector.DefaultFlatEarthAverageSpeedBackupElementConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.util.optimizationresultanalyzer.advantages.report.JobResultFormatter;
import com.valtavo.jopt.util.spawn.OptimizationFactory;
import com.valtavo.jopt.util.spawn.enums.OptimizationKind;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.Pair;

/** A spawner creating one or more optimizations from an initial optimization instance. <br>
 * The resources and nodes of the initial optimization are paired into groups, and each group
 * yields an entity that becomes the initial entity of a new optimization.
 * 
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractEntitySpawner<S extends OptimizationFactory, T extends IOptimizationElement> {
	
//creation members
	
/** The spawner. */
private S spawner;

//O------------------------------------------------------------------------------------------------------------------O
//| CONSTRUCTOR
//O------------------------------------------------------------------------------------------------------------------o

/** Instantiates a new entity spawner.
 *
 * @param spawner the optimization factory
 */
public AbstractEntitySpawner(S spawner) {
	
	this.spawner = spawner;
	
}

//O------------------------------------------------------------------------------------------------------------------O
//| PUBLIC METHODS
//O------------------------------------------------------------------------------------------------------------------o

	/**
	 * Spawns optimizations from the resources and nodes of a base optimization.
	 *
	 * @param baseOpti the base optimization
	 * @param optType the kind of the spawned optimizations
	 * @param schemeType the kind of the schemes of the spawned optimizations
	 * @return the list of spawned optimizations
	 */
	public final List<IOptimization> spawnOptimizations(
			final IOptimization baseOpti,
			final OptimizationKind optType,
			final OptimizationKind schemeType) {

		/* Arranger of the base optimization. */
		IEntityArranger entityArranger = baseOpti.getOptimizationSetup().getEntityArranger();
		/* Instantiate generic assessor. */
		EntityCostAssessor costAssessor = new EntityCostAssessor(baseOpti.getPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner());

		/* Entity Creation. */
		/* Pair resources with elements and merge the pairs into groups. */
		final Set<IOptimizationElement> nodesSet = entityArranger.getNodesSet();
		final Set<IResource> resourcesSet = entityArranger.getResourcesSet();
		// The subclass decides the pairing. The merged groups, not the raw pairs, determine the
		// result: one optimization per group, in group order.
		List<Pair<List<IResource>, List<IOptimizationElement>>> groups = pairResourcesWithElements(baseOpti.getPropertyProvider(), costAssessor, nodesSet, resourcesSet);
		groups = new JobResultFormatter(6).mergeIntoGroups(groups);
		
		/* Create entities. */
		final List<IEntity> entities = new LinkedList<>();
		groups.forEach(pair -> {
			final List<IResource> resources = pair.getLeft();
			final List<IOptimizationElement> nodesL = pair.getRight();
			entities.add(buildEntity(resources, nodesL));
		});

		/* Build Optis. */
		List<IOptimization> optis =
		entities.stream()
		.map(ent -> {
			
			/* Create Optimization from entity instance of optType. */
			IOptimization opti = OptimizationFactory.createOptimization(optType);
			opti.setInitialEntity(ent);
			/* Instantiate Scheme. */
			IOptimizationScheme scheme = OptimizationFactory.createScheme(schemeType, opti);
			// Every spawned scheme gets the same costAssessor instance.
			scheme.setCostAssessor(costAssessor);
			opti.setOptimizationScheme(scheme);
			return opti; 
		})
		.collect(Collectors.toList()); 

		return optis;
		
	}
	
	/**
	 * Returns pairs of resource list and element list, one per group. It is package-private, so
	 * only subclasses in this package implement it.
	 */
	abstract List<Pair<List<IResource>, List<IOptimizationElement>>> pairResourcesWithElements(IPropertyProvider propertyProvider, IEntityCostAssessor costAssessor, Set<IOptimizationElement> nodesSet, Set<IResource> resourcesSet);
	
	/**
	 * Fills in only the members that are still null, so values set beforehand are kept. The
	 * defaults must be in place before initAssessor, which receives the connector and unassigner.
	 */
	private static void completeOptimization(final IOptimization opti) {
		
		/* Complete properties. */
		if(opti.getUnassignNodeManager() == null) {
			opti.setUnassignNodeManager(new NodeUnassigner(opti));
		}
		if(opti.getNodeConnector() == null) {
			opti.setNodeConnector(new NodeEdgeConnector(new DefaultFlatEarthAverageSpeedBackupElementConnector(true)));
		}
		if(opti.getOptimizationScheme() == null) {
			opti.setOptimizationScheme(new DefaultOptimizationScheme(opti));
		}
		opti.getOptimizationScheme().initAssessor(opti.getOptimizationSetup().getPropertyProvider(), opti.getNodeConnector(), opti.getUnassignNodeManager());
		opti.getOptimizationScheme().create();
	
	}
	
	/**
	 * Each group gets its own new Optimization, and its arranger builds the entity. Every element
	 * is cast to INode, so a non-node element throws ClassCastException.
	 */
	private IEntity buildEntity(final List<IResource> resources, final List<IOptimizationElement> nodesL) {
		
		/* Instantiate Opti. */
		IOptimization opti = new Optimization();
		/* Config properties. */
		opti.addResources(resources);
		nodesL.forEach(el -> opti.addElement((INode)el));
		completeOptimization(opti);
		
		IEntityArranger entityArranger = opti.getOptimizationSetup().getEntityArranger();
		opti.getOptimizationScheme().create();
		return entityArranger.createEntity(opti.getPropertyProvider(), opti.getOptimizationScheme().getCostAssessor(), opti.getUnassignNodeManager(), opti);
		
	}
	
	/**
	 * Batch size is nodes per resource, raised to 10 when below 5. For example, 23 nodes and 4
	 * resources give 5, while 12 nodes and 4 resources give 3, which becomes 10. The resource list
	 * must be non-empty, or the division throws ArithmeticException.
	 */
	private static IEntity buildBatchedEntity(final List<IResource> resources, final List<IOptimizationElement> nodesL) {
		
		/* Translate resource-opti into resource-entity. */
		ConcurrentLinkedQueue<IOptimizationElement> nodesQ = new ConcurrentLinkedQueue<>(nodesL);
		int perResource = nodesQ.size() / resources.size();
		if(perResource < 5) perResource = 10;
		final int batchSize = perResource;
		IEntity entity = new Entity();
		IntStream.range(0, resources.size()).forEach(resInd -> {
			IResource resource = resources.get(resInd);
			List<?> dutyHours = resource.getDutyHours();
			final int dhS = dutyHours.size();
			/* Check for lack of elements. */
			if(nodesQ.size() < dhS) {
				// Leaves only this resource's lambda, acting as a continue. A resource with more
				// duty hours than queued nodes gets no routes.
				return;
			}
			/* Create route for each dutyHour of resource. */
			IntStream.range(0, dhS).forEach(dhInd -> {
				ILogicEntityRoute route = new LogicEntityRoute();
				route.setIsUnassessed(true);
				route.setCurrentVisitingResource(resource, dhInd);
				route.setRouteStart(resource);
				route.setRouteTermination(resource);
					IntStream.range(0, batchSize).forEach(k -> {
						// Acts as a continue. Once the queue is empty, the remaining iterations do
						// nothing, so later routes may end up empty.
						if(nodesQ.isEmpty()) return;
						route.addOptimizableElement(nodesQ.poll());
					});
					/* Add route to entity. */
					entity.addRoute(route);
			});
		});
		if(nodesQ.size() > 0 && entity.getRoutes().size() != 0) {
			ILogicEntityRoute route = entity.getRoute(0);
			// The range size is read once before polling, so every leftover node goes to the first
			// route. With no routes at all, the leftovers stay in the queue.
			IntStream.range(0, nodesQ.size()).forEach(k -> route.addOptimizableElement(nodesQ.poll()));			
		}
		if(nodesQ.size() > 0) System.out.println("lost: " + nodesQ);
		return entity;
	
	}
	
	/**
	 * Distributes nodes exactly like buildBatchedEntity, including the batch size of 10 used below
	 * 5 per resource.
	 */
	private static IEntity buildBatchedEntityCopy(final List<IResource> resources, final List<IOptimizationElement> nodesL) {
		
		/* Translate resource-opti into resource-entity. */
		ConcurrentLinkedQueue<IOptimizationElement> nodesQ = new ConcurrentLinkedQueue<>(nodesL);
		int perResource = nodesQ.size() / resources.size();
		if(perResource < 5) perResource = 10;
		final int batchSize = perResource;
		IEntity entity = new Entity();
		IntStream.range(0, resources.size()).forEach(resInd -> {
			IResource resource = resources.get(resInd);
			List<?> dutyHours = resource.getDutyHours();
			final int dhS = dutyHours.size();
			/* Check for lack of elements. */
			if(nodesQ.size() < dhS) {
				return;
			}
			/* Create route for each dutyHour of resource. */
			IntStream.range(0, dhS).forEach(dhInd -> {
				ILogicEntityRoute route = new LogicEntityRoute();
				route.setIsUnassessed(true);
				route.setCurrentVisitingResource(resource, dhInd);
				route.setRouteStart(resource);
				route.setRouteTermination(resource);
					IntStream.range(0, batchSize).forEach(k -> {
						if(nodesQ.isEmpty()) return;
						route.addOptimizableElement(nodesQ.poll());
					});
					/* Add route to entity. */
					entity.addRoute(route);
			});
		});
		if(nodesQ.size() > 0 && entity.getRoutes().size() != 0) {
			ILogicEntityRoute route = entity.getRoute(0);
			IntStream.range(0, nodesQ.size()).forEach(k -> route.addOptimizableElement(nodesQ.poll()));			
		}
		if(nodesQ.size() > 0) System.out.println("lost: " + nodesQ);
		return entity;
	
	}
	
	private static IEntity buildStridedEntity(final List<IResource> resources, final List<IOptimizationElement> nodesL) {
		
		/* Translate resource-opti into resource-entity. */
		ConcurrentLinkedQueue<IOptimizationElement> nodesQ = new ConcurrentLinkedQueue<>(nodesL);
		// Each resource takes nodes/resources nodes in queue order. When there are fewer nodes
		// than resources, the first resource takes all of them and later ones get none. The
		// last resource also takes the remainder of the division.
		int perResource = nodesQ.size() / resources.size();
		if(perResource == 0) {
			perResource = nodesQ.size();
		}
		final int per = perResource;
		AtomicInteger counter = new AtomicInteger(0);
		Entity entity = new Entity();
		resources.forEach(res -> {
			int start = counter.getAndIncrement();
			int iterations = per;
			if(iterations >= nodesQ.size() || start == resources.size() - 1) iterations = nodesQ.size();
			LinkedList<IOptimizationElement> elementsL = new LinkedList<>();
			IntStream.range(0, iterations).forEach(k -> elementsL.add(nodesQ.poll()));

			List<?> dutyHours = res.getDutyHours();
			final int dhS = dutyHours.size();
			/* Create route for each dutyHour of resource. */
			IntStream.range(0, dhS).forEach(dhInd -> {
				ILogicEntityRoute route = new LogicEntityRoute();
				// The id is resource index plus duty hour index, so ids can repeat across
				// resources. For example, resource 0 with duty hour 1 and resource 1 with duty
				// hour 0 both get 1.
				route.setRouteId(start + dhInd);
				route.setIsUnassessed(true);
				route.setCurrentVisitingResource(res, dhInd);
				route.setRouteStart(res);
				route.setRouteTermination(res);
				
				LinkedList<IOptimizationElement> subElements = new LinkedList<>();
				// The route for duty hour d takes elements at k+d for each k that is a multiple of
				// dhS, skipping indices past the last one. With 5 elements and 2 duty hours, d=0
				// gets 0,2,4 and d=1 gets 1,3.
				IntStream.range(0, elementsL.size()).forEach(k -> {
					final int nK = k + dhInd;
					if(k % dhS != 0 || nK >= elementsL.size()) return;
					subElements.add(elementsL.get(nK));
				});
				route.addAllToOptimizableElements(subElements);

				/* Add route to entity. */
				entity.addRoute(route);
			});
			
		});
		
		return entity;
	
	}
	
	private static IEntity buildGroupedEntity(final List<IResource> resources, final List<IOptimizationElement> nodesL) {
		
		ConcurrentLinkedQueue<IOptimizationElement> nodesQ = new ConcurrentLinkedQueue<>(nodesL);
				
		/* Group in several packages for each resource. */
		AtomicInteger counter = new AtomicInteger();
		// The group count is the resource count when there are fewer resources than nodes,
		// otherwise nodes-1, and raised to 3 when below it, but not above the resource count.
		// Elements are dealt round robin: 10 nodes and 4 resources give groups of 3,3,2,2.
		int num = resources.size() < nodesQ.size() ? resources.size() : nodesQ.size() - 1;
		if(num < 3) num = Math.min(3, resources.size());
		final int groupS = num;
		Set<Map.Entry<Integer, List<IOptimizationElement>>> sub = 
				nodesL.stream()
				.collect(Collectors.groupingBy(it -> counter.getAndIncrement() % groupS)).entrySet();
		ArrayList<Map.Entry<Integer, List<IOptimizationElement>>> subList = new ArrayList<>(sub);
		
		Entity entity = new Entity();
		
		IntStream.range(0, subList.size()).forEach(subInd -> {
			// Needs at least as many resources as non-empty groups, or get throws
			// IndexOutOfBoundsException. The group count never exceeds the resource count.
			IResource resource = resources.get(subInd);
			List<?> dutyHours = resource.getDutyHours();
			final int dhS = dutyHours.size();
			List<IOptimizationElement> copy = subList.get(subInd).getValue();
			AtomicInteger subCounter = new AtomicInteger();
			// Splits the group round robin over the duty hours. A group with fewer elements than
			// duty hours yields fewer lists, and the check below then skips this resource.
			Collection<List<IOptimizationElement>> dutyHourGrouping = 
					copy.stream()
					.collect(Collectors.groupingBy(ele -> subCounter.getAndIncrement() % dhS))
					.values();
			ArrayList<List<IOptimizationElement>> dutyHourList = new ArrayList<>(dutyHourGrouping);
			if(dhS != dutyHourList.size()) {
				System.out.println("lost: " + dutyHourList);
				return;
			}
			IntStream.range(0, dhS).forEach(dhInd -> {
				ILogicEntityRoute route = new LogicEntityRoute();
				// Every duty hour route of a resource gets the same id, the group index.
				route.setRouteId(subInd);
				route.setIsUnassessed(true);
				route.setCurrentVisitingResource(resource, dhInd);
				route.setRouteStart(resource);
				route.setRouteTermination(resource);
					List<IOptimizationElement> subElements = dutyHourList.get(dhInd);
					route.addAllToOptimizableElements(subElements);
					nodesQ.removeAll(subElements);
					entity.addRoute(route);
			});

		});
		
		return entity;
	
	}
	
	/**
	 * Same partition as buildStridedEntity, except that each chosen element is also removed from
	 * the queue by equality.
	 */
	private static IEntity buildStridedEntityConsuming(final List<IResource> resources, final List<IOptimizationElement> nodesL) {
		
		/* Translate resource-opti into resource-entity. */
		final ConcurrentLinkedQueue<IOptimizationElement> nodesQ = new ConcurrentLinkedQueue<>(nodesL);
		int perResource = nodesQ.size() / resources.size();
		if(perResource == 0) {
			perResource = nodesQ.size();
		}
		final int per = perResource;
		final AtomicInteger sumUp = new AtomicInteger();
		AtomicInteger counter = new AtomicInteger(0);
		Entity entity = new Entity();
		resources.forEach(res -> {
			int start = counter.getAndIncrement();
			int iterations = per;
			if(iterations >= nodesQ.size() || start == resources.size() - 1) iterations = nodesQ.size();
			LinkedList<IOptimizationElement> elementsL = new LinkedList<>();
			IntStream.range(0, iterations).forEach(k -> elementsL.add(nodesQ.poll()));

			List<?> dutyHours = res.getDutyHours();
			final int dhS = dutyHours.size();
			/* Create route for each dutyHour of resource. */
			IntStream.range(0, dhS).forEach(dhInd -> {
				ILogicEntityRoute route = new LogicEntityRoute();
				route.setRouteId(start + dhInd);
				route.setIsUnassessed(true);
				route.setCurrentVisitingResource(res, dhInd);
				route.setRouteStart(res);
				route.setRouteTermination(res);
				
				LinkedList<IOptimizationElement> subElements = new LinkedList<>();
				IntStream.range(0, elementsL.size()).forEach(k -> {
					final int nK = k + dhInd;
					if(k % dhS != 0 || nK >= elementsL.size()) return;
					IOptimizationElement element = elementsL.get(nK);
					subElements.add(element);
					nodesQ.remove(element);
				});
				route.addAllToOptimizableElements(subElements);
				entity.addRoute(route);
			});
			
		});
		
		return entity;
	
	}

}
