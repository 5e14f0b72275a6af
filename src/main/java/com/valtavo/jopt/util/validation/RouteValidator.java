/*
 * Checks the routes, duty hours, pillars and elements of optimization entities for structural
 * inconsistencies, mostly through static finders that return the offending resources, routes, duty
 * hours or elements. Most finders group an entity's routes by their visiting resource through
 * getRoutesForResource, so list positions line up with duty hour indices. Most of them dereference
 * routes and resources without guards, so they rely on the conditions validateEntity enforces: a
 * non-null entity, no null routes and no routes with a null resource. Further helpers compute a
 * visit-to-working time ratio, detect or strip pillars repeated within a route, compare element
 * sets between entities and verify duty hours against stay-out cycles. Instances only carry a
 * violation list handed to the constructor, and the static methods share no state.
 */
package com.valtavo.jopt.util.validation;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public class RouteValidator {
	
	/**
	 * Set only by the public constructor and returned unchanged by getViolations; no method here
	 * adds entries.
	 */
	private List<IViolation> violations;
	
	/**
	 * No-argument construction is closed off, so instances come only from the constructor that
	 * takes a violation list.
	 */
	private RouteValidator() {
		
	}
	
	/**
	 * Sums the millisecond lengths of every duty hour window over all resources, converts the sum
	 * to seconds and adds workingOffset, then sums node visit durations in seconds plus
	 * visitOffset and divides. Example: one resource with two 8-hour windows gives 57600 s, and
	 * three nodes of 3600500 ms give 3 × 3600 = 10800 s, so the ratio is 0.1875.
	 */
	private static double computeVisitToWorkingRatio(List<INode> nodes, List<IResource> ress, 
			Duration visitOffset, Duration workingOffset) {
		
		long workingTotal = ress.stream().map(r -> { 
			return r.getDutyHours().stream()
					.mapToLong(d -> d.getTimeWindow().getStart2EndDurationMillis()).sum();
			})
			.mapToLong(Long::longValue).sum();
		// Working time is truncated to seconds only after summing, so sub-second parts of separate
		// windows still add up, unlike the per-node truncation of visits.
		workingTotal = (workingTotal / 1000) + workingOffset.getSeconds();
		// visit durations are truncated to whole seconds per node before summing
		long visitTotal = nodes.stream()
				.map(n -> n.getBaseVisitDurationMillis())
				.map(millis -> (int) (millis / 1000L)).mapToLong(Integer::longValue).sum();
		visitTotal = visitTotal + visitOffset.getSeconds();
		// Zero working time with positive visit time gives Double.MAX_VALUE, zero over zero gives
		// 0.0, and a negative working total also falls through to Double.MAX_VALUE.
		if (workingTotal == 0 && visitTotal > 0)
			return Double.MAX_VALUE;
		if (workingTotal == 0 && visitTotal == 0)
			return 0.0;
		else if (workingTotal > 0)
			return visitTotal / (double) workingTotal;
		else
			return Double.MAX_VALUE;
	}
	
	/**
	 * Splits the entity's elements by type into resources and nodes; elements of neither type do
	 * not enter the ratio.
	 */
	private static double computeEntityVisitToWorkingRatio(IEntity testEntity, Duration visitOffset, Duration workingOffset) {
		List<IOptimizationElement> allEntityEls = testEntity.getAllEntityElements();
		List<IResource> resources = allEntityEls.stream().filter(el -> el instanceof IResource)
				.map(IResource.class::cast).collect(Collectors.toList());
		List<INode> nodes = allEntityEls.stream().filter(el -> el instanceof INode)
				.map(INode.class::cast).collect(Collectors.toList());
		return computeVisitToWorkingRatio(nodes, resources, visitOffset, workingOffset);
	}
	
	
	/**
	 * Uses zero offsets on both sides, so the ratio reflects only the entity's own visit and duty
	 * durations.
	 */
	public static double computeEntityRatio(IEntity testEntity) {
		return computeEntityVisitToWorkingRatio(testEntity, Duration.ZERO, Duration.ZERO);
	}
	
	/**
	 * Returns the distinct visiting resources whose duty hour list holds a null, or has an
	 * adjacent pair where the later entry begins or ends earlier than its predecessor. Example:
	 * windows beginning at 08:00 then 07:00 give a negative millisDiff and flag the resource,
	 * while equal begins pass. Entities with zero or one route return an empty list without any
	 * check.
	 */
	public static List<IResource> findResourcesWithUnorderedDutyHours(IEntity testEntity) {
		List<IResource> offenders = new ArrayList<>();
		if (testEntity.getRoutes().size() <= 1)
			return offenders;
		List<ILogicEntityRoute> routes = testEntity.getRoutes();
		List<IResource> ress = routes.stream().map(ILogicEntityRoute::getCurrentVisitingResource)
				.distinct().collect(Collectors.toList());
		return ress.stream()
				.filter(res -> {
					List<IDutyHours> dutyHours = res.getDutyHours();
					// Null entries are flagged before the pairwise scan, which would otherwise
					// dereference them.
					if (dutyHours.stream().anyMatch(Objects::isNull))
						return true;
					// The range is empty for zero or one duty hour, so such a resource never
					// counts as unordered.
					return IntStream.range(0, dutyHours.size() - 1).anyMatch(i -> {
						boolean isEarlier = false;
						long millisDiff = dutyHours.get(i + 1).getTimeWindow().getHoursBeginInMillis()
								- dutyHours.get(i).getTimeWindow().getHoursBeginInMillis();
						if (millisDiff < 0)
							isEarlier = true;
						long millisBorderDiff = dutyHours.get(i + 1).getTimeWindow().getHoursEndInMillis()
								- dutyHours.get(i).getTimeWindow().getHoursEndInMillis();
						if (millisBorderDiff < 0)
							isEarlier = true;
						if (isEarlier)
							return true;
						else
							return false;
					});
				}).distinct().collect(Collectors.toList());
	}
	
	/**
	 * The route at list position i must carry route id i. Example: ids [0, 2, 1] flag the
	 * resources of positions 1 and 2, with duplicate resources removed.
	 */
	public static List<IResource> findMisnumberedRoutes(IEntity testEntity) {
		List<ILogicEntityRoute> routes = testEntity.getRoutes();
		if (testEntity.getRoutes().isEmpty())
			return new ArrayList<>();
		return IntStream.range(0, routes.size())
				.filter(index -> {
					if (routes.get(index).getRouteId() != index)
						return true;
					else 
						return false;
				})
				.mapToObj(index -> routes.get(index).getCurrentVisitingResource())
				.distinct()
				.collect(Collectors.toList());
	}
	
	/**
	 * For each distinct resource, duty hour index k must have a route at position k of that
	 * resource's routes, and that route must report working hours index k. Example: 3 duty hours
	 * but 2 routes fails at index 2.
	 */
	public static List<IResource> findResourcesWithMisindexedDutyHours(IEntity testEntity) {
		if (testEntity.getRoutes().isEmpty())
			return new ArrayList<>();
		List<ILogicEntityRoute> routes = testEntity.getRoutes();
		List<IResource> ress = routes.stream()
				.map(ILogicEntityRoute::getCurrentVisitingResource)
				.distinct().collect(Collectors.toList());
		return ress.stream()
				.map(res -> {
					// rs is never empty, because each resource was taken from one of the entity's
					// routes and identity matching finds at least that route, so rs.get(0) below
					// is in range.
					return getRoutesForResource(testEntity, res);
				})
				.filter(rs -> {
					// Routes of the resource are indexed by duty hour position, and a duty hour
					// position without a route counts as misindexed. Extra routes beyond that
					// count are not checked.
					return IntStream.range(0, rs.get(0).getCurrentVisitingResource().getDutyHours().size())
							.anyMatch(index -> {
								// The size test comes first so the short-circuit keeps rs.get from
								// reading past the end.
								if (index >= rs.size() || rs.get(index).getCurrentVisitingResourceWorkingHoursIndex() != index)
									return true;
								else
									return false;
							});
				})
				.map(rs -> {
					return rs.get(0).getCurrentVisitingResource();
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * Compares the resource's duty hour at position k with the route duty hours of its route k. A
	 * missing route counts as null, which differs from any non-null duty hour. Entities with at
	 * most one route are skipped, and routes beyond the duty hour count are not checked.
	 */
	public static List<IResource> findResourcesWithMismatchedRouteDutyHours(IEntity testEntity) {
		List<IResource> offenders = new ArrayList<>();
		if (testEntity.getRoutes().size() <= 1)
			return offenders;
		List<ILogicEntityRoute> routes = testEntity.getRoutes();
		List<IResource> ress = routes.stream().map(ILogicEntityRoute::getCurrentVisitingResource)
				.distinct().collect(Collectors.toList());
		return ress.stream()
				.map(res -> {
					return getRoutesForResource(testEntity, res);
				})
				.filter(rs -> {
					List<IDutyHours> origDIndexAssig = rs.get(0).getCurrentVisitingResource().getDutyHours();
					return IntStream.range(0, origDIndexAssig.size()).anyMatch(index -> {
						IDutyHours assResDHours = origDIndexAssig.get(index);
						IDutyHours assRouDHours = null;
						if (index < rs.size())
							assRouDHours = rs.get(index).getRouteDutyHours();
						// Reference comparison: two distinct objects holding equal duty hours
						// still count as a mismatch.
						if (assResDHours != assRouDHours)
							return true;
						else
							return false;
					});
				})
				.map(rs -> {
					return rs.get(0).getCurrentVisitingResource();
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * The order matters: the null entity is rejected first because the later checks call
	 * getRoutes, and the null routes are rejected before hasNullResourceRoute dereferences each
	 * route.
	 */
	private static void validateEntity(IEntity testEntity) {
		if (isNullEntity(testEntity))
			throw new IllegalStateException("Entity cannot be null");
		if (hasNullRoute(testEntity))
			throw new IllegalStateException("At least one entity route is null");
		if (hasNullResourceRoute(testEntity))
			throw new IllegalStateException("At least one entity routes has a null resource attached");
	}
	
	public static boolean isNullEntity(IEntity testEntity) {
		if (testEntity == null)
			return true;
		return false;
	}
	
	/**
	 * Expects a non-null entity; a null route list and a null entry in it both count.
	 */
	public static boolean hasNullRoute(IEntity testEntity) {
		List<ILogicEntityRoute> routes = testEntity.getRoutes();
		if (routes == null)
			return true;
		return routes.stream().anyMatch(r -> r == null);
	}
	
	public static boolean hasNullElement(IEntity testEntity) {
		return testEntity.getAllEntityElements().stream().anyMatch(r -> r == null);
	}
	
	/**
	 * Dereferences every route, so it relies on hasNullRoute being false.
	 */
	private static boolean hasNullResourceRoute(IEntity testEntity) {
		List<ILogicEntityRoute> routes = testEntity.getRoutes();
		return routes.stream().anyMatch(r -> {
			if (r.getCurrentVisitingResource() == null)
				return true;
			return false;
		});
	}
	
	/**
	 * Flags resources whose duty hour count differs from the number of routes they visit, for
	 * example 3 duty hours but 2 routes; unlike the other finders this one also runs for
	 * single-route entities.
	 */
	public static List<IResource> findResourcesWithDutyHourCountMismatch(IEntity en) {
		List<IResource> m = en.getRoutes().stream().map(r -> r.getCurrentVisitingResource())
				.distinct().collect(Collectors.toList());
		return m.stream()
				.map(r -> {
					return getRoutesForResource(en, r);
				})
				.filter(rs -> {
					List<IDutyHours> dHours = rs.get(0).getCurrentVisitingResource().getDutyHours();
					if (dHours.size() != rs.size())
						return true;
					return false;
				})
				.map(rs -> {
					return rs.get(0).getCurrentVisitingResource();
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * Returns the route list of each resource whose routes do not chain, or whose first route does
	 * not start or whose last route does not end at the resource. In a chain, each route's
	 * termination must be the identical object that starts the next route.
	 */
	public static List<List<ILogicEntityRoute>> findBrokenRouteChains(IEntity en) {
		List<IResource> ress = en.getRoutes().stream().map(ILogicEntityRoute::getCurrentVisitingResource)
				.distinct().collect(Collectors.toList());
		return ress.stream()
				.map(res -> {
					return getRoutesForResource(en, res);
				})
				.filter(rs -> {
					// A resource with a single route has no links to check, so only the open-end
					// tests apply to it.
					boolean chainBroken = IntStream.range(0, rs.size() - 1).anyMatch(index -> {
						ILogicEntityRoute currRoute = rs.get(index);
						ILogicEntityRoute nextRoute = rs.get(index + 1);
						boolean broken = false;
						// A broken link is excused when the current route overrides its
						// termination and the next starts at the resource, when the current
						// overrides its termination and the next overrides its start, or when the
						// current ends at the resource and the next overrides its start. Example:
						// route 0 ends at an overridden pillar and route 1 starts at the resource,
						// so the link holds.
						if (currRoute.getRouteTermination() != nextRoute.getRouteStart())
							broken = true;
						if (broken) {
							if (currRoute.hasOverriddenRouteTermination()) {
								if (nextRoute.getRouteStart() == nextRoute.getCurrentVisitingResource())
									broken = false;
							}
							if (currRoute.hasOverriddenRouteTermination()) {
								if (nextRoute.hasOverriddenRouteStart())
									broken = false;
							}
							if (currRoute.getRouteTermination() == currRoute.getCurrentVisitingResource()) {
								if (nextRoute.hasOverriddenRouteStart())
									broken = false;
							}
						}
						return broken;
					});
					// An overridden start on the first route or an overridden termination on the
					// last route closes that end. The resource of the first route serves for both
					// checks, since all routes in rs share it.
					boolean frontOpen = rs.get(0).getRouteStart() != rs.get(0).getCurrentVisitingResource();
					boolean backOpen = rs.get(rs.size() - 1).getRouteTermination() != rs.get(0).getCurrentVisitingResource();
					if (frontOpen) {
						if(rs.get(0).hasOverriddenRouteStart())
							frontOpen = false;
					}
					if (backOpen) {
						if (rs.get(rs.size() - 1).hasOverriddenRouteTermination())
							backOpen = false;
					}
					if (!chainBroken && !frontOpen && !backOpen)
						return false;
					return true;
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * Walks the routes in order and remembers each overwriting pillar used as a start or
	 * termination. A route is reported when its pillar was already claimed by an earlier route, or
	 * when a pillar overwrites only in the opposite role to the one it fills.
	 */
	public static List<ILogicEntityRoute> findOverwrittenRoutes(IEntity en) {
		List<ILogicEntityRoute> collide = new ArrayList<>();
		List<IOptimizationElement> overwritePillars = new ArrayList<>();
		for(int i = 0; i<en.getRoutes().size(); i++) {
			ILogicEntityRoute r = en.getRoutes().get(i);
			IOptimizationElement routeStart = r.getRouteStart();
			IOptimizationElement routeTermination = r.getRouteTermination();
			// A start counts as overwriting only if it is an IPillarTimeWindowGeoNode flagged for
			// starts, whereas a termination only needs to be an IPillarNode flagged for
			// terminations.
			boolean isStartOverwrite = (routeStart instanceof IPillarTimeWindowGeoNode && 
										((IPillarTimeWindowGeoNode) routeStart).isOverwritingRouteStart()) ? true : false;
			boolean isTermiOverwrite = (routeTermination instanceof IPillarNode && 
											((IPillarNode) routeTermination).isOverwritingRouteTermination()) ? true : false;
			boolean hasStartDuplicate = false, hasTermiDuplicate = false;
			if (isStartOverwrite)
				if (overwritePillars.contains(routeStart)) // overwritePillars are pillars already given as route start or termination
					hasStartDuplicate = true;
				else
					overwritePillars.add(routeStart);
			// The termination is registered and checked only when the start is not overwriting, so
			// a route overwriting both ends records just its start.
			if (isTermiOverwrite && !isStartOverwrite)
				if (overwritePillars.contains(routeTermination))
					hasTermiDuplicate = true;
				else
					overwritePillars.add(routeTermination);
			if (routeTermination instanceof IPillarTimeWindowGeoNode &&
					((IPillarTimeWindowGeoNode) routeTermination).isOverwritingRouteStart() &&
					!((IPillarNode) routeTermination).isOverwritingRouteTermination())
				hasStartDuplicate = true; // duplicate, if the termination is overwriting for itself a depart
			if (routeStart instanceof IPillarNode &&
					((IPillarNode) routeStart).isOverwritingRouteTermination() &&
					routeStart instanceof IPillarTimeWindowGeoNode &&
					!((IPillarTimeWindowGeoNode) routeStart).isOverwritingRouteStart())
				hasTermiDuplicate = true; // duplicate, if the start is overwriting for itself a termination
			
			// A route is added at most once, even when both flags are set.
			if (hasStartDuplicate || hasTermiDuplicate) {
				collide.add(r);
			}
		}
		return collide;
	}
	
	/**
	 * Matches by object identity and keeps the entity's route order, which the per-resource
	 * finders rely on to pair route positions with duty hour indices.
	 */
	public static List<ILogicEntityRoute> getRoutesForResource(IEntity en, IResource matchRes) {
		return en.getRoutes().stream()
				.filter(r -> {
					if (r.getCurrentVisitingResource() == matchRes)
						return true;
					return false;
				}).collect(Collectors.toList());
	}
	
	/**
	 * Matches by id with Objects.equals, so a null id matches a null id, but a route with a null
	 * resource throws.
	 */
	public static List<ILogicEntityRoute> getRoutesForResourceId(IEntity en, String matchResId) {
		return en.getRoutes().stream()
				.filter(r -> {
					if (Objects.equals(r.getCurrentVisitingResource().getId(), matchResId))
						return true;
					return false;
				}).collect(Collectors.toList());
	}
	
	/**
	 * Flags each distinct resource whose duty hours are null or empty, or whose windows use more
	 * than one ZoneId, each compared to the first window's zone; a resource without duty hours
	 * counts as mixed.
	 */
	public static List<IResource> findResourcesWithMixedTimeZones(IEntity en) {
		return en.getRoutes().stream().map(r -> {
					return r.getCurrentVisitingResource();
				})
				.distinct()
				.filter(r -> {
					if (r.getDutyHours() == null || r.getDutyHours().isEmpty())
						return true;
					ZoneId zId = r.getDutyHours().get(0).getTimeWindow().getZoneId();
					return r.getDutyHours().stream().anyMatch(h -> {
						if (!h.getTimeWindow().getZoneId().equals(zId))
							return true;
						return false;
					});
				}).collect(Collectors.toList());
	}
	
	/**
	 * Collects the duty hours of all distinct visiting resources, for example catching one duty
	 * hours instance attached to two resources. Repeats are decided by equals.
	 */
	public static List<IDutyHours> findSharedDutyHours(IEntity en) {
		List<IResource> ress = en.getRoutes().stream().map(r -> {
					return r.getCurrentVisitingResource();
				})
				.distinct()
				.collect(Collectors.toList());
		List<IDutyHours> dHours = ress.stream().map(r -> {
					return r.getDutyHours();
				})
				.flatMap(List::stream)
				.collect(Collectors.toList());
		List<IDutyHours> distinctDHours = dHours.stream().distinct().collect(Collectors.toList());
		// When any duty hours object appears twice, each repeated object is returned once, and
		// otherwise an empty list is returned.
		if (dHours.size() != distinctDHours.size()) {
			ArrayList<IDutyHours> shared = new ArrayList<>(distinctDHours);
			// Equal first and last positions mean a single occurrence, so removing those leaves
			// only the repeated entries in first-appearance order.
			shared.removeIf(h -> dHours.indexOf(h) == dHours.lastIndexOf(h));
			return shared;
		}
		return new ArrayList<>();
	}
	
	/**
	 * Finds elements that claim a real geo location but are placed at latitude and longitude zero.
	 */
	public static List<IOptimizationElement> findElementsAtOrigin(IEntity en) {
		return en.getAllEntityElements().stream()
				.filter(ele -> ele.hasRealGeoLocation())
				.filter(ele -> {
					Position pos = ele.getPosition();
					double lat = pos.latitude();
					double lng = pos.longitude();
					// Both coordinates must be exactly zero, so a point at latitude 0 with a
					// nonzero longitude is not reported.
					if (lat == 0 && lng == 0)
						return true;
					return false;
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * Same rule as findResourcesWithMixedTimeZones applied to a plain list: null or empty counts
	 * as mixed.
	 */
	private static boolean hasMixedTimeZones(List<IDutyHours> dutyHours) {
		if (dutyHours == null || dutyHours.isEmpty())
			return true;
		ZoneId zId = dutyHours.get(0).getTimeWindow().getZoneId();
		return dutyHours.stream().anyMatch(h -> {
			if (!h.getTimeWindow().getZoneId().equals(zId))
				return true;
			return false;
		});
	}
	
	/**
	 * A null list counts as a mismatch, while an empty list has none; each entry is compared to
	 * the leading hours' zone, so leadingHours must be non-null.
	 */
	private static boolean hasZoneMismatchWithLeading(List<IDutyHours> deputyHours, IDutyHours leadingHours) {
		if (deputyHours == null)
			return true;
		ZoneId zId = leadingHours.getTimeWindow().getZoneId();
		return deputyHours.stream().anyMatch(h -> {
			if (!h.getTimeWindow().getZoneId().equals(zId))
				return true;
			return false;
		});
	}
	
	/**
	 * Returns true when any entity in the algorithm's working list has a route listing the same
	 * pillar twice. When terminate is set, it ends the JVM with status 0 instead of returning.
	 */
	private static boolean terminateIfDuplicatePillars(IOptimizationAlgorithm optAlgo, String orig, boolean terminate) {
		boolean endIt = terminate;
		List<IEntity> ens = optAlgo.getEntityWorkingList();
		List<IEntity> collide = ens.stream() // collide are entries where at least on route holds a duplicate stop
				.filter(e -> {			
				return e.getRoutes().stream()
					.anyMatch(r -> {
							boolean collision = false;
							if (!r.getRoutePillars().isEmpty()) {
								Set<IPillarNode> collisions = new LinkedHashSet<>(); // set preserves insertion order
								Set<IPillarNode> check = new HashSet<>();
								r.getRoutePillars()
									.stream()
									.forEach(p -> {
										// Set.add returns false for a pillar already seen, which
										// marks a repeat as judged by equals and hashCode.
										if (!check.add(p)) // returns false and does nothing, if was already in the set
											collisions.add(p);
									});
								if (!collisions.isEmpty())
									collision = true;
							}
							return collision;
					});
		}).collect(Collectors.toList());
		
		if (!collide.isEmpty()) {
			if (endIt)
				System.exit(0);
			return true;
		}
		return false;
	}
	
	/**
	 * Same outcome as terminateIfDuplicatePillars, but over a given entity list, with detection
	 * delegated to filterEntitiesWithDuplicatePillars.
	 */
	private static boolean terminateIfAnyDuplicatePillars(List<IEntity> testEns, boolean terminate) {
		boolean endIt = terminate;
		List<IEntity> collide = filterEntitiesWithDuplicatePillars(testEns);
		
		if (!collide.isEmpty()) {
			if (endIt)
				System.exit(0);
			return true;
		}
		return false;
	}
	
	/**
	 * Keeps each entity in which at least one route lists some pillar more than once; entity order
	 * is preserved.
	 */
	private static List<IEntity> filterEntitiesWithDuplicatePillars(List<IEntity> inputEns) {
		List<IEntity> collide = inputEns.stream() // collide are entries where at least on route holds a duplicate stop
				.filter(e -> {			
				return e.getRoutes().stream()
					.anyMatch(r -> {
							boolean collision = false;
							if (!r.getRoutePillars().isEmpty()) {
								Set<IPillarNode> collisions = new LinkedHashSet<>(); // set preserves insertion order
								Set<IPillarNode> check = new HashSet<>();
								r.getRoutePillars()
									.stream()
									.forEach(p -> {
										if (!check.add(p)) // returns false and does nothing, if was already in the set
											collisions.add(p);
									});
								if (!collisions.isEmpty())
									collision = true;
							}
							return collision;
					});
		}).collect(Collectors.toList());
		
		return collide;
	}
	
	/**
	 * Rewrites each route's pillar list in place to the first occurrences in their order, for
	 * example [A, B, A, C] to [A, B, C]. Each changed route is marked unassessed, and so is the
	 * entity if any route changed; the method returns whether anything changed. The clear and
	 * addAll calls require getRoutePillars to return the route's own mutable list.
	 */
	private static boolean removeDuplicatePillars(IEntity curEn) {
		List<ILogicEntityRoute> collide = curEn.getRoutes()
			.stream()
			.filter(r -> {
				if (r.getRoutePillars().isEmpty())
					return false;
				boolean collision = false;
				List<IPillarNode> pillars = r.getRoutePillars();
				LinkedHashSet<IPillarNode> duplicates = new LinkedHashSet<>(); // set preserves insertion order
				LinkedHashSet<IPillarNode> unique = new LinkedHashSet<>();
				pillars
					.stream()
					.forEach(p -> {
						if (!unique.add(p)) // returns false and does nothing, if was already in the set
							duplicates.add(p);
					});
				List<IPillarNode> distinctPillars = new ArrayList<>(unique);
				// Comparing against the original list detects repeats, so routes without them are
				// left untouched and not marked.
				if (!distinctPillars.equals(r.getRoutePillars())){
					collision = true;
					r.getRoutePillars().clear();
					r.getRoutePillars().addAll(distinctPillars);
					r.setIsUnassessed(true);
				}
				return collision;
		}).collect(Collectors.toList());
		if (!collide.isEmpty()) 
			curEn.setIsUnassessed(true);
		if (!collide.isEmpty())
			return true;
		return false;
	}
	
	/**
	 * Same order-preserving removal of repeats, without touching any route.
	 */
	private static List<IPillarNode> distinctPillars(List<IPillarNode> pillars) {
		LinkedHashSet<IPillarNode> duplicates = new LinkedHashSet<>(); // set preserves insertion order
		LinkedHashSet<IPillarNode> unique = new LinkedHashSet<>();
		pillars.stream().forEach(p -> {
			if (!unique.add(p)) // returns false and does nothing, if was already in the set
				duplicates.add(p);
		});
		return new ArrayList<>(unique);
	}
	
	/**
	 * Returns each distinct entity in allEns whose elements do not include all of master's
	 * elements by equals; master itself passes if it is in the list.
	 */
	private static List<IEntity> findEntitiesNotCoveringMaster(IEntity master, List<IEntity> allEns) {
		List<IOptimizationElement> masterEntityElements = master.getAllEntityElements();
		List<IEntity> notHolding = allEns.stream()
			.distinct()
			.filter(e -> {
				if (!e.getAllEntityElements().containsAll(masterEntityElements))
					return true;
				return false;
		}).collect(Collectors.toList());
		return notHolding;
	}
	
	/**
	 * Removes every element equal to one of compareEn's elements from the list
	 * master.getAllEntityElements() returned, and returns that same list.
	 */
	public static List<IOptimizationElement> elementsExclusiveTo(IEntity master, IEntity compareEn) {
		List<IOptimizationElement> masterEntityElements = master.getAllEntityElements();
		masterEntityElements.removeAll(compareEn.getAllEntityElements());
		return masterEntityElements;
	}
	
	/**
	 * Runs DutyHourChecker on each resource among the entity's elements and returns false if any
	 * resource fails. Every resource is checked, so errors can be streamed for several of them,
	 * but only when a property provider is present.
	 */
	private static boolean hasValidDutyHourCycles(IEntity entity, Optional<IPropertyProvider> propertyProvider) {
		List<IResource> resources = entity.getAllEntityElements().stream()
				.filter(ele -> ele instanceof IResource)
				.map(IResource.class::cast)
				.collect(Collectors.toList());
		
		boolean hasProvider = propertyProvider.isPresent();
		
		final class DutyHourChecker {
			/**
			 * looks at a resources working hours and checks, if they are sequentially ordered
			 * inside of a stay out cycle and a cycle does not overlap with others.
			 * @param r the resource whose duty hours are checked; error messages are streamed from here
			 * @return true, if the duty hours fit their cycles
			 */
			final boolean checkCycles(IResource r) {
				List<IDutyHours> dutyHours = r.getDutyHours();
				IWorkingHours priorDHours = null;
				for (int i = 0; i < dutyHours.size(); i++) {
					// The cast requires every duty hour to be an IWorkingHours; any other type
					// throws ClassCastException.
					IWorkingHours currDHours = (IWorkingHours) dutyHours.get(i);
					
					// A missing cycle length or cycle start on any entry fails the whole resource
					// at that entry.
					if (!currDHours.getLocalStayOutCycle().isPresent() || !currDHours.getLocalStayOutCycleStart().isPresent()) {
						if (hasProvider)
							propertyProvider.get().getErrorStreamer().stream(ErrorCode.RESOURSES_WITH_INCORRECT_DUTY_HOURS_ORDER, new Throwable("not defined cycle lenght or start"));
						return false;
					}
					
					int prevIndex = i - 1;
					// Every entry after the first is compared with its predecessor for order and
					// overlap.
					if (prevIndex >= 0) {
						if (dutyHours.get(prevIndex).getTimeWindow().getBegin().isAfter(currDHours.getTimeWindow().getBegin())) {
							// wrong or messed-up duty hour list order
							if (hasProvider)
								propertyProvider.get().getErrorStreamer().stream(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, new Throwable("duty hours order is wrong"));
							return false;
						}
						// An end strictly after the next begin is an overlap; an end equal to the
						// next begin is allowed.
						if (dutyHours.get(prevIndex).getTimeWindow().getEnd().isAfter(currDHours.getTimeWindow().getBegin())) {
							// duty hours overlap
							if (hasProvider)
								propertyProvider.get().getErrorStreamer().stream(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, new Throwable("duty hours overlap"));
							return false;
						}
					}
					
					// The first duty hour's window is not checked against its own cycle; it only
					// becomes the reference cycle.
					if (i == 0) {
						// definition: first one is in a cycle
						// default: all others afterwards follow the cycle
						priorDHours = currDHours;
					}
					else {
						LocalDate cycleStart = currDHours.getLocalStayOutCycleStart().get();
						// The cycle end is the start plus the length in whole days. Example: a
						// start on 1 Mar with 7 days gives 8 Mar, and a window whose local dates
						// lie from 1 Mar to 8 Mar inclusive fits.
						LocalDate cycleEnd = cycleStart.plusDays(currDHours.getLocalStayOutCycle().get().toDays());
						
						// The window instants become local dates in the window's own zone before
						// they are compared with the cycle dates.
						LocalDate dhStart = LocalDateTime.ofInstant(currDHours.getTimeWindow().getBegin(),
								currDHours.getTimeWindow().getZoneId()).toLocalDate();
						LocalDate dhEnd = LocalDateTime.ofInstant(currDHours.getTimeWindow().getEnd(),
								currDHours.getTimeWindow().getZoneId()).toLocalDate();
						
						// duty hours must lie inside their own cycle
						if (dhStart.isBefore(cycleStart)
								|| dhEnd.isAfter(cycleEnd)) {
							// wrong max. border position in a cycle
							if (hasProvider)
								propertyProvider.get().getErrorStreamer().stream(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, new Throwable("duty hours not inside its cycle"));
							return false;
						}
							
						long priorCycleLength = priorDHours.getLocalStayOutCycle().get().toDays();
						LocalDate priorCycleStart = priorDHours.getLocalStayOutCycleStart().get();
						// priorDHours only advances when a disjoint cycle begins, so all nested
						// duty hours are compared to the same enclosing cycle.
						LocalDate priorCycleEnd = priorCycleStart.plusDays(priorCycleLength);
						
						// a prior cycle ending before or at the start of the current one is disjunct
						// and the current duty hours open the next cycle
						if (priorCycleEnd.isBefore(cycleStart)
								|| priorCycleEnd.isEqual(cycleStart)) {
							priorDHours = currDHours;
							continue;
						}
						
						// an overlapping prior cycle has to fully enclose the current cycle
						boolean cycleFits = (priorCycleStart.equals(cycleStart) || priorCycleStart.isBefore(cycleStart))
								&& (priorCycleEnd.isAfter(cycleEnd) || priorCycleEnd.equals(cycleEnd));
						
						if (!cycleFits) {
							// current cycle crosses the borders of the prior cycle
							if (hasProvider)
								propertyProvider.get().getErrorStreamer().stream(ErrorCode.ROUTES_WITH_MISMATCH_DUTY_HOURS, new Throwable("duty hours out of cycle borders"));
							return false;
						}
					}
					
				}
				return true;
			}
		}
		DutyHourChecker checker = new DutyHourChecker();
		
		// The filter and count run checkCycles on every resource, and a single failure makes the
		// result false.
		long pathologicalEn = resources.stream().filter(r -> {
			return !checker.checkCycles(r);
		}).count();
		
		if (pathologicalEn > 0)
			return false;
		
		return true;
	}
	
	/**
	 * Stores the given list as is, with no copying or null check.
	 */
	public RouteValidator(List<IViolation> vios) {
		this.violations = vios;
	}

	public List<IViolation> getViolations() {
		return violations;
	} 
	
	
}
