/*
 * Builds new entities from a chosen subset of an entity's routes, selecting them by resource id,
 * by route id, or by the resources that node hint ids lead to, and can also glue the routes of
 * several entities into one entity. Every keep/remove variant ends in one of two private
 * entity-level filters, which copy the chosen routes and renumber their route ids from 0. The
 * IOptimization overloads then replace the work entity and clean up the node connector with the
 * remaining elements. glue sorts routes by constraint alias and then by duty hours, can merge
 * routes that share an alias onto one resource, and returns the result of input plausibility
 * validation.
 */
package com.valtavo.jopt.util.cutter;

import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.InputPlausibilityChecker;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.RouteComparators;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 
 * Keeps or removes a number of routes within an entity.
 *
 */
public class OptimizationCutter {

	/**
	 * Only static helpers; no instances.
	 */
	private OptimizationCutter() {}
	//IOptimization==========================
	public static void keepRoutesWithNodeHint(IOptimization opti,List<String> nodeHintIds) {
		// Keeps every route of each resource whose first matching route contains one of the hint
		// ids.
		OptimizationCutter.keepRemoveRoutesWithNodeHint(opti, nodeHintIds, true);
	}
	/**
	 * Removes all Routes of the resources whose first matching route contains a provided NodeHint id from {@link IOptimization#getWorkEntity()}.
	 * @param opti - opti with an entity {@link IEntity} solution {@link IOptimization#getWorkEntity()}
	 * @param nodeHintIds - ids used to find the resources whose routes are removed from the entity
	 */
	public static void removeRoutesWithNodeHint(IOptimization opti,List<String> nodeHintIds) {
		OptimizationCutter.keepRemoveRoutesWithNodeHint(opti, nodeHintIds, false);
	}
	/**
	 * Keeps all Routes of a provided List of {@link IResource} ensembles from {@link IOptimization#getWorkEntity()}.
	 * @param opti - opti with an entity {@link IEntity} solution {@link IOptimization#getWorkEntity()}
	 * @param resourceIds - contains ids which are allowed to be in the entity
	 */
	public static void keepRoutes(IOptimization opti,List<String> resourceIds) {
		OptimizationCutter.keepRemoveRoutes(opti, resourceIds, true);
	}
	/**
	 * Removes all Routes of a provided List of {@link IResource} ensembles from {@link IOptimization#getWorkEntity()}.
	 * @param opti - opti with an entity {@link IEntity} solution {@link IOptimization#getWorkEntity()}
	 * @param resourceIds - contains ids which are not allowed to be in the entity
	 */
	public static void removeRoutes(IOptimization opti,List<String> resourceIds) {
		OptimizationCutter.keepRemoveRoutes(opti, resourceIds, false);
	}
	//Entity=======================================
	public static IEntity keepRoutes(IEntity en, List<String> resourceIds) {
		return OptimizationCutter.keepRemoveRoutes(en, resourceIds, true);
	}
	public static IEntity removeRoutes(IEntity en, List<String> resourceIds) {
		return OptimizationCutter.keepRemoveRoutes(en, resourceIds, false);
	}
	/**
	 * Route ids in the returned entity are renumbered, so they will generally differ from the ids
	 * used to select them.
	 */
	public static IEntity keepRoutesWithIds(IEntity en, List<Integer> routeIds) {
		return OptimizationCutter.keepRemoveRoutesWithId(en, routeIds, true);
	}
	
	/**
	 * Replaces the optimization's work entity and cleans up its node connector.
	 */
	public static void keepRoutesWithIds(IOptimization opti, List<Integer> routeIds) {
		OptimizationCutter.keepRemoveRoutesWithId(opti, routeIds, true);
	}

	public static Optional<IEntity> glue(List<IEntity> ens, boolean tryCombineAliasResources) {
		List<ILogicEntityRoute> totalRoutes =  ens.stream().map(IEntity::getRoutes).flatMap(Collection::stream).collect(Collectors.toList());
		// Orders all routes by constraint alias and then by duty hours; without alias merging,
		// this is the order in which routes are added to the new entity.
		Collections.sort(totalRoutes, RouteComparators.constraintAliasComparator.thenComparing(RouteComparators.dutyHoursComparator));
		if(tryCombineAliasResources) {
			// A resource without an alias is grouped under its own id, so it stays in a group of
			// its own unless another alias or id has the same value.
			Map<String,List<ILogicEntityRoute>> routesByAlias = totalRoutes.stream().collect(Collectors.groupingBy(r-> r.getCurrentVisitingResource().getConstraintAliasId().orElse(r.getCurrentVisitingResource().getId())));
			// Collectors.groupingBy returns a HashMap, so groups come out in hash order; only the
			// order inside each group follows the earlier sort.
			totalRoutes = routesByAlias.entrySet().stream().map(e -> glueSameAliasRoutes(e.getValue())).flatMap(Collection::stream).collect(Collectors.toList());
		}
		IEntity entity = new Entity();
		for(int i = 0; i < totalRoutes.size();++i) {
			ILogicEntityRoute route = totalRoutes.get(i);
			entity.addRoute(route);
		}
		// Validation runs with default properties, and its Optional is returned as is.
		return InputPlausibilityChecker.validateEntity(entity, new DefaultPropertyProvider());
	}
	
	private static List<ILogicEntityRoute> glueSameAliasRoutes(List<ILogicEntityRoute> rs) {
		// Empty and single-route groups need no merging and are returned unchanged.
		if(rs.isEmpty() || rs.size() == 1) {
			return rs;
		} else {
			List<ILogicEntityRoute> totalRoutes = new ArrayList<>(rs);
			// The route that sorts first by the duty hours comparator supplies the resource that
			// the other routes will share.
			Collections.sort(totalRoutes, RouteComparators.dutyHoursComparator);
			ILogicEntityRoute firstRoute = totalRoutes.get(0);
			Optional<String> alId = firstRoute.getCurrentVisitingResource().getConstraintAliasId();
			// Only the first route's alias is checked; without one, the group is returned sorted
			// but not merged.
			if(! alId.isPresent()) {
				return totalRoutes;
			} else {
				String aliasID = alId.get();
				IResource newRes = firstRoute.getCurrentVisitingResource();
				// Overwrites the id of the resource object returned by the first route with the
				// alias id.
				newRes.forceSetId(aliasID);
				
				// Starts at 1 because route 0 already owns the shared resource. For three routes
				// with alias A, route 0's resource takes the id A, and routes 1 and 2 append their
				// duty hours to it and use it as their resource, start and termination.
				for(int i = 1 ; i < totalRoutes.size(); ++i) {
					ILogicEntityRoute curR = totalRoutes.get(i);
					newRes.getDutyHours().add(curR.getRouteDutyHours());
					curR.setCurrentVisitingResource(newRes, i);
					curR.setRouteStart(newRes);
					curR.setRouteTermination(newRes);
				}	
				return totalRoutes;
			}		
		}
	}
	
	private static void keepRemoveRoutes(IOptimization opti,List<String> resourceIds,boolean isKeep) {
		IEntity ent = opti.getWorkEntity();
		// A work entity is required; a null one is rejected before any filtering.
		if(ent == null) {
			throw new IllegalStateException("Opti needs to have a valid solution");
		}
		ent = OptimizationCutter.keepRemoveRoutes(ent, resourceIds, isKeep);
		// The new entity is set before cleanup, so cleanUp receives the elements of the filtered
		// entity.
		opti.setWorkEntity(ent);
		List<IOptimizationElement> allEntityElements = ent.getAllEntityElements();
		opti.getNodeConnector().cleanUp(allEntityElements, allEntityElements.stream().map(IOptimizationElement::getId).collect(Collectors.toList()));
	}
	private static void keepRemoveRoutesWithNodeHint(IOptimization opti,List<String> nodeHintIds,boolean isKeep) {
		IEntity ent = opti.getWorkEntity();
		if(ent == null) {
			throw new IllegalStateException("Opti needs to have a valid solution");
		}
		ent = OptimizationCutter.keepRemoveRoutesWithNodeHint(ent, nodeHintIds, isKeep);
		opti.setWorkEntity(ent);
		List<IOptimizationElement> allEntityElements = ent.getAllEntityElements();
		opti.getNodeConnector().cleanUp(allEntityElements, allEntityElements.stream().map(IOptimizationElement::getId).collect(Collectors.toList()));
		
	}

	private static IEntity keepRemoveRoutes(IEntity en, List<String> resourceIds,boolean isKeep) {
		// Keep retains routes whose resource id is listed, and remove retains the rest. With an
		// empty list, keep yields an empty entity and remove yields every route.
		List<ILogicEntityRoute> newRoutes = en.getRoutes().stream().filter(r -> {
			if(isKeep) {
				return resourceIds.contains(r.getCurrentVisitingResource().getId());
			} else {
				if(resourceIds.contains(r.getCurrentVisitingResource().getId())) {
					return false;
				} else {
					return true;
				}
			}
		}).collect(Collectors.toList());
		IEntity entity = new Entity();
		// Routes pass through copy before renumbering, so setRouteId acts on the results of copy
		// rather than on the routes taken from en.
		List<ILogicEntityRoute> copiedRoutes = newRoutes.stream().map(ILogicEntityRoute::copy).collect(Collectors.toList());
		for(int i = 0; i < copiedRoutes.size(); ++i) {
			ILogicEntityRoute route = copiedRoutes.get(i);
			// Ids follow the filtered order: keeping routes with ids 2 and 5 yields routes with
			// ids 0 and 1.
			route.setRouteId(i);
			entity.addRoute(route);
		}
		return entity;
	}
		
	private static void keepRemoveRoutesWithId(IOptimization opti,List<Integer> routeIds,boolean isKeep) {
		IEntity ent = opti.getWorkEntity();
		if(ent == null) {
			throw new IllegalStateException("Opti needs to have a valid solution");
		}
		ent = OptimizationCutter.keepRemoveRoutesWithId(ent, routeIds, isKeep);
		opti.setWorkEntity(ent);		
		List<IOptimizationElement> allEntityElements = ent.getAllEntityElements();
		opti.getNodeConnector().cleanUp(allEntityElements, allEntityElements.stream().map(IOptimizationElement::getId).collect(Collectors.toList()));
		
	}

	private static IEntity keepRemoveRoutesWithId(IEntity en, List<Integer> routeIds,boolean isKeep) {
		// Same keep/remove rule as the resource filter, but it tests route ids.
		List<ILogicEntityRoute> newRoutes = en.getRoutes().stream().filter(r -> {
			if(isKeep) {
				return routeIds.contains(r.getRouteId());
			} else {
				if(routeIds.contains(r.getRouteId())) {
					return false;
				} else {
					return true;
				}
			}
		}).collect(Collectors.toList());
		IEntity entity = new Entity();
		List<ILogicEntityRoute> copiedRoutes = newRoutes.stream().map(ILogicEntityRoute::copy).collect(Collectors.toList());
		for(int i = 0; i < copiedRoutes.size(); ++i) {
			ILogicEntityRoute route = copiedRoutes.get(i);
			route.setRouteId(i);
			entity.addRoute(route);
		}
		return entity;
	}

	private static IEntity keepRemoveRoutesWithNodeHint(IEntity en, List<String> nodeHintIds,boolean isKeep) {
		// Each hint id maps to the resource of its first matching route, and hints without a match
		// are dropped. Because filtering is then done by resource, every route of that resource is
		// kept or removed, not only the matching route.
		List<String> resourceIds = nodeHintIds.stream().map(en::getFirstMatchingRoute).filter(Optional::isPresent).map(Optional::get).map(r -> r.getCurrentVisitingResource().getId()).collect(Collectors.toList());
		return OptimizationCutter.keepRemoveRoutes(en, resourceIds, isKeep);
	}
	
	public static void singleDebugAssess(IEntity en,IPropertyProvider pp,INodeEdgeConnector nedc,INodeUnassigner un) {
		// Builds a new assessor on every call from the given provider, connector and unassigner.
		EntityCostAssessor costAssessor = new EntityCostAssessor(pp,nedc,un);
		costAssessor.assess(en, true);
	}
	
	public static void singleDebugAssess(IEntity en) {
		// Uses default property provider, connector and unassigner instances.
		singleDebugAssess(en, new DefaultPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner());
	}
}
