/*
 * Static route-filter predicates and search helpers over one entity's routes. The predicates test
 * optimizable-element count, finalization, working-hours index, time-window overlap, start time,
 * identity and visiting resource. The function-valued ones capture a reference route or window and
 * return a predicate for use in stream filters or in the search methods here. The search methods
 * either sample random route indices a bounded number of times or walk outward from a starting
 * index. They return an index, -1 when nothing matches, or a list that may hold fewer routes than
 * desired.
 */
package com.valtavo.jopt.revision.operator.selector;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class RouteSearch {
	/**
	 * Conditions for filtering the routes of an entity. These filter conditions can be passed to the route search methods of this class. 
	 * <br>
	 * These filters can be combined in many ways to search routes in an entity. 
	 * <br>
	 * Firstly, they can be combined with each other by using {@code Predicate.and()} or {@code Predicate.or()} methods. For example,
	 * <br>
	 * {@code Predicate<ILogicEntityRoute> f = hasOptimizableElements.and(hasStartedWorkingHours)}
	 * <br>
	 * Secondly, they can be dynamically formed by using the defined {@link Function}<{@link ILogicEntityRoute}, {@link Predicate}<{@link ILogicEntityRoute}>> or
	 * {@link BiFunction}<{@link ILogicEntityRoute}, {@link TimeWindow}, {@link Predicate}<{@link ILogicEntityRoute}>> functions. For example,
	 * <br>
	 * {@code ILogicEntityRoute x;}
	 * <br>
	 * {@code Predicate<ILogicEntityRoute> differentRouteCondition = RouteSearch.isDifferentRoute.apply(x)}
	 * <br>
	 * {@code TimeWindow y;}
	 * <br>
	 * {@code Predicate<ILogicEntityRoute> overlapsCondition = RouteSearch.overlapsTimeWindow.apply(x, y)}
	 * <br>
	 * Thirdly, the results can be combined.
	 * <br>
	 * {@code Predicate<ILogicEntityRoute> f2 = differentRouteCondition.and(overlapsCondition)}
	 * <br>
	 * Since all these conditions are {@link Predicate}s, any of them can be used for stream filtering. For example,
	 * <br>
	 * {@code IEntity en;}
	 * <br>
	 * {@code List<ILogicEntityRoute> overlappingRoutesWithDifferentIndex = en.getRoutes().stream().filter(f2).collect(Collectors.toList())}
	 * 
	 */
	public static final Predicate<ILogicEntityRoute> hasOptimizableElements = (route1) -> {
		if (route1.getRouteOptimizableElementCount() > 0) {
			return true;
		}
		return false;
	};

	public static final Predicate<ILogicEntityRoute> hasNoOptimizableElements = (route1) -> {
		if (route1.getRouteOptimizableElementCount() == 0) {
			return true;
		}
		return false;
	};

	public static final Predicate<ILogicEntityRoute> isNotFinalized = (route1) -> {
		if (!route1.isFinalized()) {
			return true;
		}
		return false;
	};

	public static final Predicate<ILogicEntityRoute> hasStartedWorkingHours = (route1) -> {
		if (route1.getCurrentVisitingResourceWorkingHoursIndex() > 0) {
			return true;
		}
		return false;
	};

	/**
	 * The returned predicate compares window1 with each tested route's duty-hours window through
	 * TimeWindow.hasOverlap.
	 */
	public static final BiFunction<ILogicEntityRoute, TimeWindow, Predicate<ILogicEntityRoute>> overlapsTimeWindow = (route1, window1) -> {
		return (route) -> {
			if (TimeWindow.hasOverlap(window1, route.getRouteDutyHours().getTimeWindow())) {
				return true;
			}
			return false;
		};
	};

	/**
	 * Matches routes whose duty window begins strictly before route1's begins; a route with an
	 * equal start does not match.
	 */
	public static final Function<ILogicEntityRoute, Predicate<ILogicEntityRoute>> startsEarlierThan = (route1) -> {
		return (route) -> {
			if (route.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis() < route1.getRouteDutyHours().getTimeWindow().getHoursBeginInMillis()) {
				return true;
			}
			return false;
		};
	};

	/**
	 * Compares by reference, so an equal but distinct route object counts as different.
	 */
	public static final Function<ILogicEntityRoute, Predicate<ILogicEntityRoute>> isDifferentRoute = (route1) -> {
		return (route) -> {
			if (route != route1) {
				return true;
			}
			return false;
		};
	};

	/**
	 * Matches when both routes have the very same visiting resource object (reference equality),
	 * including when both return null.
	 */
	public static final Function<ILogicEntityRoute, Predicate<ILogicEntityRoute>> hasSameResource = (route1) -> {
		return (route) -> {
			if (route.getCurrentVisitingResource() == route1.getCurrentVisitingResource()) {
				return true;
			}
			return false;
		};
	};

	private RouteSearch() {

	}

	/**
	 * Tests startingIndex first, which must therefore be a valid index. It then tries offsets
	 * 1..radiusMax in shuffled order, checking the left neighbour before the right for each
	 * offset. For example, with start 3, 5 routes and radiusMax 2, shuffled offsets [2,1] test
	 * routes 1, 2 and 4, since index 5 is out of range.
	 */
	public static int findNearbyRouteIndex(IEntity ownerEn, Predicate<ILogicEntityRoute> filter, int startingIndex, int radiusMax) {
		int count = ownerEn.getRouteCount();
		if (count == 0) {
			return -1;
		}
		if (filter.test(ownerEn.getRoute(startingIndex))) {
			return startingIndex;
		}

		// The shuffle means that when several neighbours match, which one is returned is random
		// rather than the nearest.
		List<Integer> indices = IntStream.range(1, radiusMax + 1).boxed().collect(Collectors.toList());
		Collections.shuffle(indices);
		for (int i = 0; i < radiusMax; ++i) {
			int offset = indices.get(i);

			boolean leftExists = (startingIndex - offset >= 0);
			boolean rightExists = (startingIndex + offset < count);
			if (leftExists) {
				if (filter.test(ownerEn.getRoute(startingIndex - offset))) {
					return startingIndex - offset;
				}
			}
			if (rightExists) {
				if (filter.test(ownerEn.getRoute(startingIndex + offset))) {
					return startingIndex + offset;
				}
			}
		}
		return -1;
	}

	/**
	 * With a filter, up to maxChoices draws are made with replacement, so a matching route can be
	 * missed and -1 returned. Without a filter, any index is returned uniformly.
	 */
	public static int findRandomRouteIndex(IEntity ownerEn, Optional<Predicate<ILogicEntityRoute>> routeFilter, int maxChoices) {
		int count = ownerEn.getRouteCount();
		if (count == 0) {
			return -1;
		}
		if (routeFilter.isPresent()) {
			Predicate<ILogicEntityRoute> filter = routeFilter.get();
			for (int i = 0; i < maxChoices; ++i) {
				int index = ThreadLocalRandom.current().nextInt(count);
				ILogicEntityRoute route = ownerEn.getRoute(index);
				if (filter.test(route)) {
					return index;
				}
			}
			return -1;
		}
		return ThreadLocalRandom.current().nextInt(ownerEn.getRouteCount());
	}

	/**
	 * Returns an empty list when desiredCount exceeds the route count, even if some routes would
	 * match. The order of the returned indices follows the HashSet and is not the order they were
	 * drawn in.
	 */
	public static List<Integer> pickRandomRouteIndices(IEntity ownerEn, Optional<Predicate<ILogicEntityRoute>> routeFilter, int desiredCount, int maxOptimizationTries) {
		int count = ownerEn.getRouteCount();
		if (count == 0) {
			return new ArrayList<>();
		} else if (desiredCount > count) {
			return new ArrayList<>();
		}

		Set<Integer> indices = new HashSet<>();

		if (routeFilter.isPresent()) {
			Predicate<ILogicEntityRoute> filter = routeFilter.get();
			// A fixed 20 random draws are made; the set drops repeats, so fewer than desiredCount
			// indices may come back.
			for (int i = 0; i < 20; ++i) {
				int index = ThreadLocalRandom.current().nextInt(ownerEn.getRouteCount());
				ILogicEntityRoute route = ownerEn.getRoute(index);
				if (indices.size() < desiredCount) {
					if (filter.test(route)) {
						indices.add(index);
					}
				}
				if (indices.size() >= desiredCount) {
					break;
				}
			}
			return new ArrayList<>(indices);
		}

		// This draws until desiredCount distinct indices appear. It ends because the early return
		// guarantees desiredCount is at most the route count; for example, with 3 routes and
		// desiredCount 3 it draws until all three are seen.
		return Stream.generate(() -> ThreadLocalRandom.current().nextInt(ownerEn.getRouteCount())).distinct().limit(desiredCount).collect(Collectors.toList());
	}

	public static List<ILogicEntityRoute> pickRandomRoutes(IEntity ownerEn, Optional<Predicate<ILogicEntityRoute>> routeFilter, int desiredCount, int maxOptimizationTries) {
		int count = ownerEn.getRouteCount();
		if (count == 0) {
			return new ArrayList<>();
		} else if (desiredCount > count) {
			// Unlike pickRandomRouteIndices, asking for more routes than exist returns the
			// entity's whole route list unfiltered.
			return ownerEn.getRoutes();
		}

		if (routeFilter.isPresent()) {
			List<ILogicEntityRoute> routes = new ArrayList<>();
			Predicate<ILogicEntityRoute> filter = routeFilter.get();
			// Only 5 random draws are made. Routes already picked are skipped through
			// List.contains, so the result can be shorter than desiredCount or empty.
			for (int i = 0; i < 5; ++i) {
				int index = ThreadLocalRandom.current().nextInt(ownerEn.getRouteCount());
				ILogicEntityRoute route = ownerEn.getRoute(index);
				if (!routes.contains(route)) {
					if (routes.size() < desiredCount) {
						if (filter.test(route)) {
							routes.add(route);
						}
					}
				}
				if (routes.size() >= desiredCount) {
					break;
				}
			}
			return new ArrayList<>(routes);
		}
		// This terminates for the same reason as in pickRandomRouteIndices: desiredCount is at
		// most the route count, so enough distinct indices exist.
		return Stream.generate(() -> ThreadLocalRandom.current().nextInt(ownerEn.getRouteCount())).
				distinct().
				limit(desiredCount).map(ownerEn::getRoute).
				collect(Collectors.toList());
	}

	/**
	 * Collects matching routes at startingIndex and at offsets 1..5 on both sides, in shuffled
	 * offset order. The size check runs only after both sides of an offset are added, so the
	 * result can exceed desiredCount. For example, with desiredCount 1 and all routes matching,
	 * the start plus two neighbours give 3 routes.
	 */
	public static List<ILogicEntityRoute> pickNearbyRoutes(IEntity ownerEn, Predicate<ILogicEntityRoute> routeFilter, int desiredCount, int startingIndex, int spreadFactor) {
		if (desiredCount <= 0) {
			return new ArrayList<>();
		}
		int routeCount = ownerEn.getRouteCount();
		if (routeCount == 0) {
			return new ArrayList<>();
		}

		Set<ILogicEntityRoute> routes = new HashSet<>();
		ILogicEntityRoute current = ownerEn.getRoute(startingIndex);
		if (routeFilter.test(current)) {
			routes.add(current);
		}

		List<Integer> offsets = IntStream.range(1, 6).boxed().collect(Collectors.toList());
		Collections.shuffle(offsets);
		for (int i = 0; i < 5; ++i) {
			int offset = offsets.get(i);
			boolean leftExists = (startingIndex - offset >= 0);
			boolean rightExists = (startingIndex + offset < routeCount);
			if(leftExists) {
				ILogicEntityRoute left = ownerEn.getRoute(startingIndex - offset);
				if (routeFilter.test(left)) {
					routes.add(left);
				}
			}
			if(rightExists) {
				ILogicEntityRoute right = ownerEn.getRoute(startingIndex + offset);
				if (routeFilter.test(right)) {
					routes.add(right);
				}
			}
			if (routes.size() >= desiredCount) {
				break;
			}
		}
		return new ArrayList<>(routes);
	}

	/**
	 * Makes 10 random draws and returns the first route with at least one optimizable element. The
	 * entity needs at least one route, since nextInt(0) throws IllegalArgumentException.
	 */
	public static int findOptimizableRouteIndex(IEntity en, int maxChoices) {
		for (int i = 0; i < 10; ++i) {
			int index = ThreadLocalRandom.current().nextInt(en.getRouteCount());
			ILogicEntityRoute route = en.getRoute(index);
			if (route.getRouteOptimizableElementCount() > 0) {
				return index;
			}
		}
		return -1;
	}

	public static int findOverlappingRouteIndex(IEntity en, IOptimizationElement requestEl, int maxChoices) {
		// The element's duty hours are reduced to a single TimeWindow by RouteMover.spanOf. A
		// route qualifies if its duty window overlaps that window, tried over 10 random draws.
		TimeWindow elSpan = com.valtavo.jopt.util.routeedit2.RouteMover.spanOf(requestEl.getDutyHours());

		for (int i = 0; i < 10; ++i) {
			int newIndex = ThreadLocalRandom.current().nextInt(en.getRouteCount());
			ILogicEntityRoute newRoute = en.getRoute(newIndex);
			TimeWindow newRouteWindow = newRoute.getRouteDutyHours().getTimeWindow();
			boolean hasOverlap = TimeWindow.hasOverlap(elSpan, newRouteWindow);
			if (hasOverlap) {
				return newIndex;
			}
		}
		return -1;
	}

	/**
	 * A route qualifies only if its visiting resource is a different reference from
	 * forbiddenVisitor and its window overlaps the element's span. Up to maxAttempts draws are
	 * made with replacement.
	 */
	public static int findRouteIndexOtherVisitor(IEntity en, IOptimizationElement element, IResource forbiddenVisitor, int maxAttempts) {
		TimeWindow elSpan = com.valtavo.jopt.util.routeedit2.RouteMover.spanOf(element.getDutyHours());

		for (int i = 0; i < maxAttempts; ++i) {
			int routeIndex = ThreadLocalRandom.current().nextInt(en.getRouteCount());
			ILogicEntityRoute route = en.getRoute(routeIndex);

			if (forbiddenVisitor != route.getCurrentVisitingResource()) {
				TimeWindow routeWindow = route.getRouteDutyHours().getTimeWindow();
				boolean hasOverlap = TimeWindow.hasOverlap(elSpan, routeWindow);
				if (hasOverlap) {
					return routeIndex;
				}
			}
		}
		return -1;
	}

	/**
	 * Searches outward from the hint, checking left before right at each distance. Distance 0
	 * checks the hint twice, so with hint 4 and maxMoves 3 the order is 4, 4, 3, 5, 2, 6.
	 * Blacklisted indices are skipped, and a match needs the same resource by reference plus an
	 * overlapping window.
	 */
	public static int findNearbyRouteIndexExcluding(IEntity en, IOptimizationElement searchedEl, IResource searchedResource, int maxMoves, int hintForRouteIndexToStartSearch,
			List<Integer> routeBlackList) {
		TimeWindow searchedTW = com.valtavo.jopt.util.routeedit2.RouteMover.spanOf(searchedEl.getDutyHours());
		for (int move = 0; move < maxMoves; ++move) {
			int leftIndex = hintForRouteIndexToStartSearch - move;
			if (leftIndex >= 0) {
				if (!routeBlackList.contains(leftIndex)) {
					ILogicEntityRoute leftNeighbor = en.getRoute(leftIndex);
					TimeWindow leftTW = leftNeighbor.getRouteDutyHours().getTimeWindow();
					boolean hasVisitingResource = (leftNeighbor.getCurrentVisitingResource() == searchedResource);
					if (hasVisitingResource) {
						boolean intersectsWithElement = TimeWindow.hasOverlap(searchedTW, leftTW);
						if (intersectsWithElement) {
							return leftIndex;
						}
					}
				}
			}
			int rightIndex = hintForRouteIndexToStartSearch + move;
			if (rightIndex < en.getRouteCount()) {
				if (!routeBlackList.contains(rightIndex)) {
					ILogicEntityRoute rightNeighbor = en.getRoute(rightIndex);
					TimeWindow rightTW = rightNeighbor.getRouteDutyHours().getTimeWindow();
					boolean hasVisitingResource = (rightNeighbor.getCurrentVisitingResource() == searchedResource);
					if (hasVisitingResource) {
						boolean intersectsWithElement = TimeWindow.hasOverlap(searchedTW, rightTW);
						if (intersectsWithElement) {
							return rightIndex;
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Walks outward from the hint like findNearbyRouteIndexExcluding, but with no blacklist. The
	 * target window is the detail's chosen opening-hours window rather than the span of all the
	 * element's duty hours.
	 */
	public static int findNearbyRouteForDetail(IEntity en, ILogicRouteElementDetailItem detail, IResource desiredVisitor, int maxMoves, int hintForRouteIndexToStartSearch) {
		IOptimizationElement element = detail.getElement();
		IDutyHours elChosenOH = element.getDutyHours().get(detail.getChosenOpeningHoursIndex());
		TimeWindow searchedTW = elChosenOH.getTimeWindow();

		for (int move = 0; move < maxMoves; ++move) {
			int leftIndex = hintForRouteIndexToStartSearch - move;
			if (leftIndex >= 0) {
				ILogicEntityRoute leftNeighbor = en.getRoute(leftIndex);
				TimeWindow leftTW = leftNeighbor.getRouteDutyHours().getTimeWindow();
				boolean hasVisitingResource = (leftNeighbor.getCurrentVisitingResource() == desiredVisitor);
				if (hasVisitingResource) {
					boolean intersectsWithElement = TimeWindow.hasOverlap(searchedTW, leftTW);
					if (intersectsWithElement) {
						return leftIndex;
					}
				}
			}
			int rightIndex = hintForRouteIndexToStartSearch + move;
			if (rightIndex < en.getRouteCount()) {
				ILogicEntityRoute rightNeighbor = en.getRoute(rightIndex);
				TimeWindow rightTW = rightNeighbor.getRouteDutyHours().getTimeWindow();
				boolean hasVisitingResource = (rightNeighbor.getCurrentVisitingResource() == desiredVisitor);
				if (hasVisitingResource) {
					boolean intersectsWithElement = TimeWindow.hasOverlap(searchedTW, rightTW);
					if (intersectsWithElement) {
						return rightIndex;
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Makes exactly one random pick among the resource's routes, so -1 can be returned even when
	 * another of its routes overlaps. An empty resource route list makes nextInt(0) throw. The
	 * index is looked up with indexOf in the full route list.
	 */
	public static int findRandomRouteIndexForResource(IEntity en, IResource searchedResource, IOptimizationElement searchedElement) {
		List<ILogicEntityRoute> resourceRoutes = en.getRoutesByResource(searchedResource);
		TimeWindow searchedTW = com.valtavo.jopt.util.routeedit2.RouteMover.spanOf(searchedElement.getDutyHours());
		ILogicEntityRoute rand = resourceRoutes.get(ThreadLocalRandom.current().nextInt(resourceRoutes.size()));
		TimeWindow routeTW = rand.getRouteDutyHours().getTimeWindow();
		boolean hasOverlap = TimeWindow.hasOverlap(searchedTW, routeTW);
		if (hasOverlap) {
			return en.getRoutes().indexOf(rand);
		} else {
			return -1;
		}
	}
}
