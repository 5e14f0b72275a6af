package com.valtavo.jopt.util;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.google.common.collect.Range;

import java.time.Instant;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Holds an entity together with the indices of its affected routes.
 */
public class ReversedEntityState {

	private ReversedEntityState() {
		// just to change access, no functionality
	}

	private IEntity reversedEntity;
	private List<Integer> effectedRoutesIndices;

	/**
	 * Looks for a node with given id among the unassigned nodes first and then in the routes of the given entity.
	 * 
	 * @param entity
	 * @param id
	 * @param unassignNodeManager
	 * @return optional node
	 */
	private static java.util.Optional<INode> findNodeByIdInUnassignedOrRoutes(IEntity entity, final String id, INodeUnassigner unassignNodeManager) {
		java.util.Optional<INode> unas;
		// Unassigned nodes take precedence: a node with this id found there is returned even if a
		// route also contains one.
		if ((unas = unassignNodeManager.getUnassignedNodes().stream().filter(n -> id.equals(n.getId())).map(n -> (INode) n).findFirst())
				.isPresent()) {
			return unas;
		}
		final List<ILogicEntityRoute> rs = entity.getRoutes();
		return rs.stream().map(r -> findNodesById(id, r)).flatMap(List::stream).findFirst();
	}

	/**
	 * Looks for a node with given id in the routes of the given entity, skipping routes without optimizable elements.
	 * 
	 * @param entity
	 * @param id
	 * @return optional node
	 */
	private static java.util.Optional<INode> findFirstNodeById(IEntity entity, final String id) {
		final List<ILogicEntityRoute> rc = entity.getRoutes();
		return rc.stream().map(r -> {
			// Routes without optimizable elements are skipped, even if their start, termination or
			// pillars carry the id.
			if(r.getRouteOptimizableElements().size() == 0) {
				return Collections.emptyList();
			}
			return findNodesById(id, r);
		}).flatMap(List::stream).map(n -> (INode) n).findFirst();
	}

	/**
	 * Looks for nodes with given id in the given route
	 * 
	 * @param id
	 * @param r
	 * @return nodes with given id
	 */
	private static List<INode> findNodesById(final String id, ILogicEntityRoute r) {
		// Only in-use elements are searched, so none-optimizable elements never match.
		return collectRouteElements(r, Boolean.TRUE).stream().filter(el -> INode.class.isAssignableFrom(el.getClass())).filter(n -> {
			return n.getId().equals(id);
		}).map(n -> (INode) n).collect(Collectors.toList());
	}

	/**
	 * Looks for every node of a given class
	 * 
	 * @param reversedEntity
	 * @param nodeClazz
	 * @return list of nodes of the given type
	 */
	private static List<INode> findNodesOfType(IEntity reversedEntity, Class<? extends INode> nodeClazz) {
		final List<ILogicEntityRoute> rs = reversedEntity.getRoutes();
		return rs.stream()
				.map(r -> collectRouteElements(r, Boolean.TRUE).stream().filter(el -> nodeClazz.isAssignableFrom(el.getClass()))
						.map(n -> (INode) n).collect(Collectors.toList()))
				.flatMap(List::stream).collect(Collectors.toList());
	}

	/**
	 * Looks for a resource with given id in the given entity.
	 *
	 * @param entity
	 * @param resourceId
	 * @return optional resource
	 */
	private static java.util.Optional<IResource> findResourceById(IEntity entity, final String resourceId) {
		final List<ILogicEntityRoute> rc = entity.getRoutes();
		return rc.stream().map(ILogicEntityRoute::getCurrentVisitingResource).filter(r -> r.getId().equals(resourceId)).findFirst();
	}

	/**
	 * Looks for a resource that has duty hours that overlap with given duty hours.
	 * 
	 * @param entity
	 * @param dh
	 * @return optional resource whose duty hours overlap with given dh
	 */
	private static java.util.Optional<IResource> findResourceOverlappingDutyHours(IEntity entity, final IDutyHours dh) {
		final List<ILogicEntityRoute> rc = entity.getRoutes();
		final Range<Instant> whRng = dh.getTimeWindow().getRange();
		// Returns the resource of the first route, in route order, whose resource has overlapping
		// duty hours.
		return rc.stream().map(r -> {
			final IResource resource = r.getCurrentVisitingResource();
			if (findOverlappingDutyHours(resource, whRng).isPresent()) {
				return resource;
			}
			return null;
		}).filter(Objects::nonNull).findFirst();
	}

	/**
	 * Looks for first occurrence of intersection of any of the given resource's duty hours with whRng
	 * 
	 * @param resource
	 * @param whRng
	 * @return optional intersection dh
	 */
	private static java.util.Optional<IDutyHours> findOverlappingDutyHours(IResource resource, final Range<Instant> whRng) {
		// Guava's intersection throws IllegalArgumentException for ranges that are not connected,
		// so isConnected is tested first. Connected also covers ranges that merely touch: [8:00,
		// 12:00] and [12:00, 16:00] count as overlapping.
		return resource.getDutyHours().stream().filter(dh -> {
			final Range<Instant> rng = dh.getTimeWindow().getRange();
			if (!rng.isConnected(whRng)) {
				return false;
			}
			final Range<Instant> intersection = rng.intersection(whRng);
			return intersection.isConnected(whRng);
		}).findFirst();
	}

	/**
	 * Looks for a routes that has duty hours that overlap with given duty hours.
	 * 
	 * @param entity
	 * @param dh
	 * @return List of routes that overlap with given dh
	 */
	private static List<ILogicEntityRoute> findRoutesOverlappingDutyHours(IEntity entity, final IDutyHours dh) {
		final List<ILogicEntityRoute> rc = entity.getRoutes();
		final Range<Instant> whRng = dh.getTimeWindow().getRange();
		return rc.stream().filter(r -> {
			final IResource resource = r.getCurrentVisitingResource();
			return findOverlappingDutyHours(resource, whRng).isPresent();
		}).collect(Collectors.toList());
	}

	/**
	 * Looks for routes with stay nodes
	 * 
	 * @param reversedEntity
	 * @return List of routes with stay nodes
	 */
	private static List<ILogicEntityRoute> findRoutesWithStayNodes(IEntity reversedEntity, final Boolean onlyInUse) {
		return reversedEntity.getRoutes().stream()
				.filter(r -> collectRouteElements(r, onlyInUse).stream().filter(n -> INode.class.isAssignableFrom(n.getClass()))
						.map(n -> (INode) n).anyMatch(n -> n.isStayNode()))
				.collect(Collectors.toList());
	}

	/**
	 * @param curRoute
	 * @param onlyInUse
	 *            flag
	 * @return Collection of every optimization element associated with given route; depending on onlyInUse flag every
	 *         element in route is collected or just elements in use, i.e. none optimizable elements are not collected
	 */
	private static Collection<IOptimizationElement> collectRouteElements(ILogicEntityRoute curRoute, final Boolean onlyInUse) {
		// A HashSet drops duplicates, such as a start and termination that are the same object. It
		// also keeps no route order, so which match counts as first within one route is not fixed
		// by position.
		final Collection<IOptimizationElement> col = new HashSet<>();
		// onlyInUse is unboxed here, so a null flag throws NullPointerException.
		if (!onlyInUse) {
			col.addAll(curRoute.getRouteNoneOptimizableElements());
		}
		col.addAll(curRoute.getRouteOptimizableElements());
		col.addAll(curRoute.getRoutePillars());
		col.addAll(curRoute.getRouteOptionalOptimizableElements());
		col.add(curRoute.getRouteStart());
		col.add(curRoute.getRouteTermination());
		return col;
	}

	/**
	 * @param reversedEntity
	 * @return pillars of routes in given entity
	 */
	private static List<IPillarNode> collectPillars(IEntity reversedEntity) {
		final List<ILogicEntityRoute> rs = reversedEntity.getRoutes();
		return rs.stream().map(ILogicEntityRoute::getRoutePillars).flatMap(List::stream)
				.collect(Collectors.toList());
	}

	/**
	 * @param reversedEntity
	 * @return routes with non-empty pillars
	 */
	private static List<ILogicEntityRoute> findRoutesWithPillars(IEntity reversedEntity) {
		return reversedEntity.getRoutes().stream().filter(r -> {
			if (r.getRoutePillars().isEmpty()) {
				return false;
			}
			return true;
		}).collect(Collectors.toList());

	}

	/**
	 * @param reversedEntity
	 * @param optional
	 *            resourceId to limit search
	 * @param checkPillars
	 *            flag indicating if only routes with pillars are accepted (routes whose pillars overwrite route
	 *            start/termination are discarded unless clearRouteStartAndTermination is set)
	 * @param clearRouteStartAndTermination
	 *            flag indicating if only routes with pillars overwriting route start/termination are accepted
	 * @return Optional route fulfilling given resource & pillars & pillar overwrite anchor filters
	 */
	private static java.util.Optional<ILogicEntityRoute> findRoute(IEntity reversedEntity, java.util.Optional<String> optional,
			final Boolean checkPillars, final Boolean clearRouteStartAndTermination) {
		// The predicates are chained with and, starting from always true. Example: checkPillars
		// true with clearRouteStartAndTermination false keeps routes that have pillars, none of
		// which overwrite start or termination. clearRouteStartAndTermination true keeps only
		// routes where some pillar overwrites them, whatever checkPillars says.
		java.util.function.Predicate<ILogicEntityRoute> test, filterOnSpecificResourceId, returnTrueConsumer, hasPillars,
				pillarsOverwriteAnchors;
		// An empty optional leaves the resource filter always true.
		filterOnSpecificResourceId = optional.<java.util.function.Predicate<ILogicEntityRoute>>map(s -> (ILogicEntityRoute r) -> s.equals(r.getCurrentVisitingResource().getId()))
				.orElseGet(() -> (ILogicEntityRoute r) -> true);
		hasPillars = r -> r.hasRoutePillars();
		pillarsOverwriteAnchors = r -> r.getRoutePillars().stream().anyMatch(IPillarNode::isOverwritingRouteStartOrTermination);
		returnTrueConsumer = r -> true;
		test = returnTrueConsumer;
		if (optional.isPresent()) {
			test = test.and(filterOnSpecificResourceId);
		}
		if (checkPillars) {
			test = test.and(hasPillars);
			if (!clearRouteStartAndTermination) {
				test = test.and(pillarsOverwriteAnchors.negate());
				// exempt routes with pillars that change route start/termination
			}
		}
		if (clearRouteStartAndTermination) {
			test = test.and(pillarsOverwriteAnchors);
		}
		final List<ILogicEntityRoute> rs = reversedEntity.getRoutes();
		// findAny does not promise the first matching route in list order.
		return rs.stream().filter(test).findAny();
	}

	/**
	 * Both references are stored as given, and the getters return the same entity and list
	 * objects, so later changes by the caller show through.
	 */
	public ReversedEntityState(IEntity reversedEntity, List<Integer> effectedRoutesIndices) {
		super();
		this.reversedEntity = reversedEntity;
		this.effectedRoutesIndices = effectedRoutesIndices;
	}

	/**
	 * @return the reversedEntity
	 */
	public IEntity getReversedEntity() {
		return reversedEntity;
	}

	/**
	 * @return the effectedRoutesIndices
	 */
	public List<Integer> getEffectedRoutesIndices() {
		return effectedRoutesIndices;
	}

}
