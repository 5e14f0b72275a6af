/*
 * Gives the optimizable elements of a chosen set of routes one running position across all of
 * them, then swaps mirrored pairs of a range of those positions on a partial copy of the entity.
 * The constructor builds two maps: one from each route index to its element coordinates, and one
 * from each running position to its route. getCoordinatesInRange turns two positions into the
 * coordinates between them, and applyCoordinates pairs the first with the last, the second with
 * the second-to-last, and so on. Within one route a pair is swapped in place. Across routes each
 * element moves only if the hours-overlap rule, when the property provider requires it, and the
 * condition watchdog allow it.
 */
package com.valtavo.jopt.revision.operator.exchange2;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.TimeWindow;
import com.valtavo.jopt.member.unit.pnd.helper.ElementIndex;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.OperatorDispatcher;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Swaps optimizable elements between positions spread over several routes of an entity.
 */
public final class ElementSwapper {

	/**
	 * Decides for each cross-route move whether the element may leave its route for the other one.
	 */
	private IConditionWatchdog watchdog = new ConditionWatchdog();
	private int totalElements;
	/**
	 * Route index to that route's coordinates, in element order, each holding the intra-route and
	 * running position.
	 */
	private Map<Integer, List<ElementIndex>> coordinatesByRoute;
	/**
	 * Running position to the route index that owns it; its keys run from 0 to totalElements - 1.
	 */
	private Map<Integer, Integer> routeByPosition;
	
	private ElementSwapper(IEntity entity, List<ILogicEntityRoute> routes) {
		this.coordinatesByRoute = new HashMap<>();
		this.routeByPosition = new HashMap<>();
		List<OperatorDispatcher> dispatchers = IntStream.range(0, routes.size()).
				mapToObj(ii -> {
					// Each route's index is looked up in the entity, so coordinates refer to the
					// entity's route numbering, not the order of the given list.
					int routeIndex = entity.getRoutes().indexOf(routes.get(ii));
					return new OperatorDispatcher(routeIndex, routes.get(ii).getRouteOptimizableElements().size());
				}).collect(Collectors.toList());
		// Corelate coordinates
		this.totalElements = dispatchers.stream().mapToInt(p -> p.getNumElements()).sum();
		// Positions continue across routes in list order. Example: routes with 3 and 2 elements
		// get positions 0..2 and 3..4, and totalElements is 5.
		int inter = 0;
		for(OperatorDispatcher route : dispatchers) {
			List<ElementIndex> coordinates = new ArrayList<>();
			for(int intra=0; intra < route.getNumElements(); ++intra) {
				this.routeByPosition.put(inter, route.getRouteIndex());
				coordinates.add(new ElementIndex(route.getRouteIndex(), intra, inter));
				++inter;
			}
			this.coordinatesByRoute.put(route.getRouteIndex(), coordinates);
		}
	}
	
	private int getTotalElements() {
		return this.totalElements;
	}
	
	private static void noOp() {}
	
	private Optional<List<ElementIndex>> getCoordinatesInRange(int startPos, int endPos) {
		// A position no route owns, that is outside 0..totalElements-1, maps to -1 and yields an
		// empty result.
		Integer startRoute = this.routeByPosition.getOrDefault(startPos, -1);
		Integer endRoute = this.routeByPosition.getOrDefault(endPos, -1);
		if(startRoute < 0 || endRoute < 0) {
			return Optional.empty();
		}
		// Routes are kept by comparing index values, so every route whose index lies between the
		// start and end routes' indices is scanned.
		List<Integer> routesInRange = this.routeByPosition.values().stream().
				filter(v -> { if(v >= startRoute && v <= endRoute) return true;return false;}).
				distinct().collect(Collectors.toList());
		List<ElementIndex> coordinates = routesInRange.stream().
				map(ii -> {
					List<ElementIndex> r = this.coordinatesByRoute.getOrDefault(ii, new ArrayList<>());
					// Only coordinates whose running position lies within startPos..endPos
					// inclusive are kept. Example: positions 1..3 over routes of 3 and 2 elements
					// give positions 1 and 2 of the first route and position 3 of the second.
					return r.stream().filter(c -> {
						if(c.getElementInterIndex() >= startPos && c.getElementInterIndex() <= endPos) {
							return true;
						}
						return false;
					}).collect(Collectors.toList());
				}).flatMap(Collection::stream).collect(Collectors.toList());
		
		return Optional.of(coordinates);		
	}
	
	// Pairs the leading coordinates with the reversed trailing half and swaps each pair
	private IEntity applyCoordinates(IEntityCostAssessor ca, IEntity curEntity, List<ElementIndex> orginalCoordinates) {
		// Only the routes these coordinates touch are copied, and all edits below act on that
		// copy.
		List<Integer> routeIndices = orginalCoordinates.stream()
				.map(c -> c.getRouteIndex())
				.distinct().collect(Collectors.toList());
		IEntity entity = curEntity.partialCopy(
				routeIndices.stream().map(i -> curEntity.getRoute(i)).collect(Collectors.toList()));
		boolean isEven;
		List<ElementIndex> destCoordinates;
		// An even count pairs the first half with the reversed second half. Example: A,B,C,D gives
		// pairs (A,D),(B,C). An odd count also takes the middle: A..E gives (A,E),(B,D),(C,C), and
		// the (C,C) pair is skipped as a same-index swap.
		if((isEven = orginalCoordinates.size() % 2 == 0)) {
			destCoordinates = new ArrayList<>(orginalCoordinates.subList(orginalCoordinates.size() / 2, orginalCoordinates.size()));
			Collections.reverse(destCoordinates);
		}else {
			destCoordinates = new ArrayList<>(orginalCoordinates.subList((orginalCoordinates.size() - 1) / 2, orginalCoordinates.size()));
			Collections.reverse(destCoordinates);
		}
		// Each coordinate's element is taken before any move: a pair where only one element may move
		// changes the sizes of its two routes, so later pairs find their elements' indices anew.
		Map<ElementIndex, IOptimizationElement> elementAt = orginalCoordinates.stream().collect(Collectors.toMap(c -> c,
				c -> entity.getRoute(c.getRouteIndex()).getRouteOptimizableElement(c.getElementIntraIndex())));
		ElementIndex first, second;
		// The loop runs over the destination list, which is never longer than the source list, so
		// the source list can be read by the same index.
		for(int ii=0; ii < destCoordinates.size(); ++ii) {
			first = orginalCoordinates.get(ii);
			second = destCoordinates.get(ii);
			// Inlining the swap method ...
			ILogicEntityRoute routeA = entity.getRoute(first.getRouteIndex());
			// indexOf gives where the element sits now, or -1 once an earlier pair has moved it
			// out of this route.
			int indexA = routeA.getRouteOptimizableElements().indexOf(elementAt.get(first));
			ILogicEntityRoute routeB = entity.getRoute(second.getRouteIndex());
			int indexB = routeB.getRouteOptimizableElements().indexOf(elementAt.get(second));
			if(routeA == routeB) {
	    			if (indexA == indexB) {
	    	            continue;
	    	        }
	    	        // A swap needs both elements still in the route; otherwise the pair is left as
	    	        // it is.
	    	        if (indexA >= 0 && indexB >= 0) {
	    	            Collections.swap(routeA.getRouteOptimizableElements(), indexA, indexB);
	    	            routeA.setIsUnassessed(true);
	    	        }
			} else {
				// A missing element falls back to index 0, so that route's first element becomes
				// the candidate instead.
				indexA = indexA < 0 ? 0 : indexA;
				indexB = indexB < 0 ? 0 : indexB;
				IOptimizationElement uA = null, uB = null;
		        boolean uAmovable = false, uBmovable = false;
		        // An empty route offers no element, and its side of the exchange is skipped.
		        if (routeA.getRouteOptimizableElementCount() > 0) {
		            uA = routeA.getRouteOptimizableElement(indexA);
                // The element's duty hours are reduced to one span and tested against the target
                // route's duty window. Without the overlap property the watchdog alone decides.
                TimeWindow elementWindow = RouteMover.spanOf(uA.getDutyHours());
		            TimeWindow toRouteWindow = routeB.getRouteDutyHours().getTimeWindow();
                if (ca.getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()
                        && !TimeWindow.hasOverlap(elementWindow, toRouteWindow)) {
                    // This unit A can't be moved to the target route because of hours mismatch
                    uAmovable = false;	
                } else {
                    uAmovable = watchdog.auditRoute2Route(ca, routeA, routeB, uA);
                }
		        }
		        if (routeB.getRouteOptimizableElementCount() > 0) {
		            uB = routeB.getRouteOptimizableElement(indexB);
                            TimeWindow elementWindow = RouteMover.spanOf(uB.getDutyHours());
                            TimeWindow sourceRouteWindow = routeA.getRouteDutyHours().getTimeWindow();
                            if (ca.getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()
                                    && !TimeWindow.hasOverlap(elementWindow, sourceRouteWindow)) {
                                uBmovable = false;	
                            } else {
                                uBmovable = watchdog.auditRoute2Route(ca, routeB, routeA, uB);
                            }
		        }
		        // uB is inserted into route A at indexA first, which pushes uA one place right. uA
		        // is removed by element, not by index, so it is still found, and it then takes
		        // indexB in route B, the slot uB left.
		        if (uB != null && uBmovable) {
		        		// Try to move U B into U A's position
		        		routeB.removeOptimizableElement(uB);
		        		routeA.addOptimizableElement(uB, indexA);
		        		routeA.setIsUnassessed(true);
		        		routeB.setIsUnassessed(true);
		        }
		        if (uA != null && uAmovable) {
		            // Try to move U A into U B's position
		            routeA.removeOptimizableElement(uA);
		            routeB.addOptimizableElement(uA, indexB);
		            routeB.setIsUnassessed(true);
		            routeA.setIsUnassessed(true);
		        }
			}
			// End inlining
		}
		// The copy is returned even when no pair changed it; the routes' unassessed flags show
		// which ones were edited.
		return entity;
	}
	
	/**
	 * Performs the same exchange as one pass of the loop in applyCoordinates, but takes the two
	 * indices from the caller instead of finding them by element.
	 */
	private void swapElements(IEntityCostAssessor ca, ILogicEntityRoute routeA, int indexA, ILogicEntityRoute routeB, int indexB) {
		if(routeA == routeB) {
			if (indexA == indexB) {
	            return;
	        }
	        if (indexA >= 0 && indexB >= 0) {
	            Collections.swap(routeA.getRouteOptimizableElements(), indexA, indexB);
	            routeA.setIsUnassessed(true);
	        }
	        return;
		}
		// Negative indices are clamped to 0, so the first element of that route is used.
		indexA = indexA < 0 ? 0 : indexA;
		indexB = indexB < 0 ? 0 : indexB;
		IOptimizationElement uA = null, uB = null;
        boolean uAmovable = false, uBmovable = false;
        if (routeA.getRouteOptimizableElementCount() > 0) {
            uA = routeA.getRouteOptimizableElement(indexA);
	        TimeWindow elementWindow = RouteMover.spanOf(uA.getDutyHours());
            TimeWindow toRouteWindow = routeB.getRouteDutyHours().getTimeWindow();
	        if (ca.getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()
	        && !TimeWindow.hasOverlap(elementWindow, toRouteWindow)) {
	            // This unit A can't be moved to the target route because of hours mismatch
	            uAmovable = false;	
	        } else {
	            uAmovable = this.watchdog.auditRoute2Route(ca, routeA, routeB, uA);
	        }
        }
        if (routeB.getRouteOptimizableElementCount() > 0) {
            uB = routeB.getRouteOptimizableElement(indexB);
                TimeWindow elementWindow = RouteMover.spanOf(uB.getDutyHours());
                TimeWindow sourceRouteWindow = routeA.getRouteDutyHours().getTimeWindow();
                if (ca.getPropertyProvider().getPropertyProviderHelper().isOperatorRequireHoursOverlap()
                        && !TimeWindow.hasOverlap(elementWindow, sourceRouteWindow)) {
                    uBmovable = false;	
                } else {
                    uBmovable = this.watchdog.auditRoute2Route(ca, routeB, routeA, uB);
                }
        }
        // Only the sides that the hours check and the watchdog allowed are moved, so one element
        // can move while the other stays put.
        if (uB != null && uBmovable) {
        		// Try to move U B into U A's position
        		routeB.removeOptimizableElement(uB);
        		routeA.addOptimizableElement(uB, indexA);
        		routeA.setIsUnassessed(true);
        		routeB.setIsUnassessed(true);
        }
        if (uA != null && uAmovable) {
            // Try to move U A into U B's position
            routeA.removeOptimizableElement(uA);
            routeB.addOptimizableElement(uA, indexB);
            routeB.setIsUnassessed(true);
            routeA.setIsUnassessed(true);
        }

	}
	
}
