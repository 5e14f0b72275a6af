/*
 * Gives each optimizable element of a chosen set of routes a global position, numbered one after
 * another route by route, and keeps two maps in step: one from route index to that route's element
 * coordinates, and one from position to route index. A caller picks a position range and turns it
 * into coordinates with findCoordinatesInRange, then hands them to exchangeSegments. That method
 * works on a partial copy of the routes those coordinates touch and returns the copy with those
 * routes' indices. After routes change size, reindexRoutes renumbers them so that stored
 * coordinates again match the elements. Every move between routes goes through the condition
 * watchdog's audit, and an element it refuses stays where it is.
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
import com.valtavo.jopt.util.ReversedEntityState;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class CoordinateIndex {

	// audits whether an element may be moved from one route to another
	private IConditionWatchdog conditionWatchdog; 

	/**
	 * Sum of the element counts of the routes given to the constructor; reindexRoutes leaves it
	 * unchanged.
	 */
	private int totalPositions;
		
	// map route index to element coordinates for that route 
	private Map<Integer, List<ElementIndex>> coordinatesByRoute;
	
	// remember which route a position comes from.  This data is needed for acquiring the associated
	// route by dealing with a range of positions
	private Map<Integer, Integer> routeByPosition;
	
	/**
	 * A route's index is its place in the entity's own route list, not in the given list, while
	 * positions follow the order of the given list.
	 */
	public CoordinateIndex(IEntity en, List<ILogicEntityRoute> routes) {
				
		conditionWatchdog = new ConditionWatchdog();
		
		coordinatesByRoute = new HashMap<Integer, List<ElementIndex>>();
		routeByPosition = new HashMap<Integer, Integer>();
		
		// provide integer support for positions found within each route
		List<OperatorDispatcher> positionIndexing =
				IntStream.range(0, routes.size())
						 .mapToObj(ii -> new OperatorDispatcher(en.getRoutes().indexOf(routes.get(ii)), routes.get(ii).getRouteOptimizableElements().size()))
						 .collect(Collectors.toList());
		
		totalPositions = positionIndexing.stream().mapToInt(p -> p.getNumElements()).sum();
		
		
		// Example: given routes with 3 and 2 elements take positions 0-2 and 3-4, and the second
		// route's coordinates carry intra indices 0-1 with inter indices 3-4.
		int countFrom = 0;
		for (OperatorDispatcher a : positionIndexing) {			
			
			List<ElementIndex> coordinates = new ArrayList<ElementIndex>();
			for (int ii = 0; ii < a.getNumElements(); ii++) {
				routeByPosition.put(countFrom, a.getRouteIndex());
				coordinates.add(new ElementIndex(a.getRouteIndex(), ii, countFrom));
				countFrom++;
			}			
			coordinatesByRoute.put(a.getRouteIndex(), coordinates);
		}
	}		
	
	public final int getTotalPositions() {
		return totalPositions;
	}
	
	/**
	 * Rebuilds the coordinates of the listed routes from their current element counts in the
	 * entity, and drops all their old position entries first. The start position is read before
	 * that removal, because the removal would erase the entries it comes from.
	 */
	public final void reindexRoutes(IEntity en, List<Integer> updateRouteIndices) {
		
		// numbering continues from the first position of the first updated route
		// (a listed route without positions is skipped; if none has any, numbering follows the last indexed position)
		int c = updateRouteIndices.stream()
								  .map(ii -> coordinatesByRoute.getOrDefault(ii, new ArrayList<ElementIndex>()))
								  .flatMap(List::stream)
								  .mapToInt(e -> e.getElementInterIndex())
								  .findFirst()
								  .orElse(routeByPosition.keySet().stream().mapToInt(Integer::intValue).max().orElse(-1) + 1);
		
		// de-reference properties associated with the mapping of what route certain index values belong to
		updateRouteIndices.stream()
						  .forEach(ii -> {
						  	coordinatesByRoute.remove(ii);
						  	// Every position entry that points at route ii goes, so no stale
						  	// position keeps mapping to a route whose size may have changed.
						  	routeByPosition.entrySet().removeIf(entry -> {
						  		if (ii.equals(entry.getValue()))
						  			return true;
						  		return false;
						  	});
		});
		
		// Listed routes are numbered one after another in list order, so a route that grew takes
		// positions past its old range.
		for (int ii : updateRouteIndices) {
			ILogicEntityRoute route = en.getRoute(ii);
			
			List<ElementIndex> coordinates = new ArrayList<ElementIndex>();
			for (int jj = 0; jj < route.getRouteOptimizableElements().size(); jj++) {
				routeByPosition.put(c, ii);
				coordinates.add(new ElementIndex(ii, jj, c));
				c++;
			}
			coordinatesByRoute.put(ii, coordinates);
		}
	}
		
	// returns the coordinates whose positions lie between absii and abskk, taken from the routes spanned by that range
	public final Optional<List<ElementIndex>> findCoordinatesInRange(int absii, int abskk) {
		// -1 marks a position that belongs to no indexed route, and the method then returns empty.
		Integer routeIndexFrom_fetchd = routeByPosition.getOrDefault(absii, -1);
		Integer routeIndexTo_fetchd = routeByPosition.getOrDefault(abskk, -1);
		
		if (routeIndexFrom_fetchd < 0 || routeIndexTo_fetchd < 0) return Optional.empty();
		
		// Routes are chosen by route index lying between the two endpoints' route indices, so this
		// relies on positions rising with route index. Each chosen route's coordinates are then
		// cut to positions absii to abskk inclusive. Example: routes 0 (positions 0-2) and 1
		// (positions 3-4) with absii=1 and abskk=3 give positions 1, 2 and 3.
		return Optional.of(routeByPosition.values()
				   			  .stream()
				   			  .filter(v -> {
				   				  if (v >= routeIndexFrom_fetchd && v <= routeIndexTo_fetchd) 
				   					  return true;
				   				  return false;
				   			  })
				   			  .distinct()
				   			  .collect(Collectors.toList())
				   			  .stream()
				   			  .map(ii -> {
				   				  List<ElementIndex> relevantRouteCoords = coordinatesByRoute.getOrDefault(ii, new ArrayList<ElementIndex>());
				   				  List<ElementIndex> subsetFiltered = 
						   				  relevantRouteCoords.stream()
						   				  					 .filter(coordinate -> {
						   				  						 if (coordinate.getElementInterIndex() >= absii &&
						   				  							 coordinate.getElementInterIndex() <= abskk)
						   				  							 return true;
						   				  						 return false;
						   				  					 })
						   				  					 .collect(Collectors.toList());
				   				  return subsetFiltered;
				   			  })
				   			  .flatMap(List::stream)
				   			  .collect(Collectors.toList())
		);
	}
	
	/**
	 * Groups the given coordinates by route, in order of each route's first appearance, and copies
	 * only those routes. It then exchanges segments between mirrored groups on the copy.
	 */
	public final ReversedEntityState exchangeSegments
		(IEntityCostAssessor ca, IEntity curEntity, List<ElementIndex> coordinates) {
		
		List<Integer> modifiedRoutes = coordinates
				 							.stream()
				 							.map(c -> c.getRouteIndex())
				 							.distinct()
				 							.collect(Collectors.toList());
		
		IEntity entityClone = 
				curEntity.partialCopy(modifiedRoutes
									    .stream()
										.map(c -> curEntity.getRoute(c))
										.collect(Collectors.toList()));

		// Each group keeps the route's own coordinate order and holds only coordinates found in
		// the given list, so its first and last entries bound the segment.
		List<List<ElementIndex>> coordinatesByRouteGrp =
				modifiedRoutes
					.stream()
					.map(c -> 
						coordinatesByRoute
							.get(c)
							.stream()
							.filter(d -> coordinates.contains(d))
							.collect(Collectors.toList()))
					.collect(Collectors.toList());

		// pair each route group with its mirror group from the end; an odd middle group is paired with itself
		boolean swapFromLeft = coordinatesByRouteGrp.size() % 2 == 0 ? true: false;
		
		// Example: with three groups the bound is 3/2+1=2, which pairs group 0 with group 2 and
		// then group 1 with itself, reversing that route's segment. With two groups the bound is
		// 1.
		for (int ii = 0; ii < coordinatesByRouteGrp.size() / 2 + (swapFromLeft == true ? 0 : 1); ii++) {
			List<ElementIndex> fromCoords = coordinatesByRouteGrp.get(ii);
			List<ElementIndex> toCoords = coordinatesByRouteGrp.get(coordinatesByRouteGrp.size() - ii - 1);
			
			// The left segment runs from the first coordinate of the left group to the end of its
			// route; the right segment runs from the head of its route to the last coordinate of
			// the right group.
			ElementIndex fromCoordinate = fromCoords.get(0);
			ElementIndex toCoordinate = toCoords.get(toCoords.size()-1);
			
			exchangeRouteSegments(ca, conditionWatchdog, entityClone, 
												 entityClone.getRoutes().get(fromCoordinate.getRouteIndex()), 
												 fromCoordinate.getElementIntraIndex(), 
												 entityClone.getRoutes().get(toCoordinate.getRouteIndex()), 
												 toCoordinate.getElementIntraIndex());
		}

		return new ReversedEntityState(entityClone, modifiedRoutes);
	}
	
	// within one route the segment is reversed; between two routes the tail of route1 and the head of route2 are exchanged
	private static void exchangeRouteSegments 
		(IEntityCostAssessor ca, IConditionWatchdog wd, IEntity partialClone, ILogicEntityRoute route1, int route1StartIndex, ILogicEntityRoute route2, int route2StopIndex) {
		
		// Reverses indices route1StartIndex to route2StopIndex inclusive; subList needs both to
		// lie within the route.
		if (route1 == route2) {
			Collections.reverse(route1.getRouteOptimizableElements()
		 			 .subList(route1StartIndex, route2StopIndex+1));
			route1.setIsUnassessed(true);
			partialClone.setIsUnassessed(true);
		}
		else {
			
			List<IOptimizationElement> es = route1.getRouteOptimizableElements();
			
			// The first pass offers route1's tail to route2, inserting each element at index 0, so
			// accepted elements end up at route2's head in reverse order. When the hours-overlap
			// property is on, an element whose duty span misses route2's window is refused before
			// the audit runs.
			List<IOptimizationElement> transferItemsToB = new ArrayList<IOptimizationElement>();
			for (int jj = route1StartIndex; jj < es.size(); jj++) {
				IOptimizationElement itemToAppend = es.get(jj);
				TimeWindow itemDutyHours = RouteMover.spanOf(itemToAppend.getDutyHours());
				TimeWindow routePickHours = route2.getRouteDutyHours().getTimeWindow();
				
				boolean itemIsOptimizable = ca.getPropertyProvider()
											  .getPropertyProviderHelper()
											  .isOperatorRequireHoursOverlap() && 
											  !TimeWindow.hasOverlap(itemDutyHours, routePickHours) ? false : 
											  wd.auditRoute2Route(ca, route1, route2, itemToAppend);
				if (itemIsOptimizable) {
					route2.addOptimizableElement(itemToAppend, 0);
					transferItemsToB.add(itemToAppend);
				}							
			}
			
			// Removal waits until the loop ends so that the loop's indices into es stay valid.
			if (transferItemsToB.isEmpty() == false)
				route1.removeAllFromOptimizableElements(transferItemsToB);
			List<IOptimizationElement> esB = route2.getRouteOptimizableElements();
			
			int transferItemsSize = transferItemsToB.size();
			List<IOptimizationElement> transferItemsFromB = new ArrayList<IOptimizationElement>();
			// Route2's original head now starts after the transferItemsSize inserted elements, so
			// jj covers its original indices 0 to route2StopIndex. Accepted elements are inserted
			// at route1StartIndex one by one, which again reverses their order, and they face only
			// the audit. Example: route1 [p,q,r,s] with start 2, route2 [x,y,z] with stop 1, all
			// accepted: route2 becomes [s,r,x,y,z] and then [s,r,z], while route1 becomes [p,q]
			// and then [p,q,y,x].
			for (int jj = transferItemsSize; jj <= route2StopIndex + transferItemsSize; jj++) {
				IOptimizationElement itemToAppend = esB.get(jj);
				boolean itemIsOptimizable = wd.auditRoute2Route
						(ca, route2, route1, itemToAppend);						
				if (itemIsOptimizable) {
						route1.addOptimizableElement(itemToAppend, route1StartIndex);
						transferItemsFromB.add(itemToAppend);
				}							
			}
				
			if (transferItemsFromB.isEmpty() == false)
				route2.removeAllFromOptimizableElements(transferItemsFromB);
			// Both routes and the copy are marked for reassessment unless both routes are empty.
			if (es.isEmpty() == false || esB.isEmpty() == false) {
				partialClone.setIsUnassessed(true);
				route1.setIsUnassessed(true);
				route2.setIsUnassessed(true);
			}
		}
	}
	
	/**
	 * Moves the element at indexA of routeA to indexB of routeB if the audit allows it. A call
	 * within one route or with an empty routeA does nothing, and a negative index is read as 0.
	 */
	private void moveElement
		(IEntityCostAssessor ca, ILogicEntityRoute routeA, int indexA, ILogicEntityRoute routeB, int indexB) {
		if (routeA == routeB)
			return;
		
		if (indexA < 0) indexA = 0;
		
		if (indexB < 0) indexB = 0;
		
		IOptimizationElement e1 = null;
		boolean isAssessableE1 = false;
		
		if (routeA.getRouteOptimizableElementCount() > 0) {
			e1 = routeA.getRouteOptimizableElement(indexA);
			isAssessableE1 = conditionWatchdog.auditRoute2Route(ca, routeA, routeB, e1);
		}
		if (e1 != null && isAssessableE1 == true) {
			routeA.removeOptimizableElement(e1);
			routeB.addOptimizableElement(e1, indexB);
			
			routeB.setIsUnassessed(true);
			routeA.setIsUnassessed(true);
		}
	}
	
	/**
	 * Swaps the elements at mirrored coordinates on a partial copy of the routes they touch and
	 * returns that copy.
	 */
	private IEntity swapCoordinates(IEntityCostAssessor ca, IEntity curEntity, List<ElementIndex> coordinates) {
		
		IEntity entityClone = 
				curEntity.partialCopy(coordinates
									    .stream()
										.map(c -> c.getRouteIndex())
										.distinct()
										.collect(Collectors.toList())
										.stream()
										.map(c -> curEntity.getRoute(c))
										.collect(Collectors.toList()));
		
		// the i-th coordinate is swapped with the i-th coordinate counted from the end
		List<ElementIndex> swappingCoordinates;
		// Example: with 4 coordinates the reversed tail is [c3,c2], giving pairs (c0,c3) and
		// (c1,c2). With 5 coordinates it is [c4,c3,c2], and the last pair (c2,c2) changes nothing.
		boolean swapInReverse = coordinates.size() % 2 == 0 ? true : false;
		if (swapInReverse)
			swappingCoordinates = new ArrayList<ElementIndex>(coordinates.subList(coordinates.size()/2, coordinates.size()));		
		else
			swappingCoordinates = new ArrayList<ElementIndex>(coordinates.subList((coordinates.size()-1)/2, coordinates.size()));
		
		Collections.reverse(swappingCoordinates);
		
		// Each coordinate's element is taken before any move: a one-way move changes the sizes of its
		// two routes, so later pairs find their elements' indices anew.
		Map<ElementIndex, IOptimizationElement> elementAt = coordinates.stream().collect(Collectors.toMap(c -> c,
				c -> entityClone.getRoute(c.getRouteIndex()).getRouteOptimizableElement(c.getElementIntraIndex())));
				
		for (int ii = 0; ii < swappingCoordinates.size(); ii++) {
							
			ElementIndex a = coordinates.get(ii);
			ElementIndex b = swappingCoordinates.get(ii);
			
			ILogicEntityRoute routeA = entityClone.getRoute(a.getRouteIndex());
			ILogicEntityRoute routeB = entityClone.getRoute(b.getRouteIndex());
			
			// indexOf gives -1 when an earlier pair has already moved the element out of this
			// route.
			int elementIndexA = routeA.getRouteOptimizableElements().indexOf(elementAt.get(a));
			int elementIndexB = routeB.getRouteOptimizableElements().indexOf(elementAt.get(b));
			
			if (routeA == routeB) {
				if (elementIndexA != elementIndexB && elementIndexA >= 0 && elementIndexB >= 0) {
					Collections.swap(routeA.getRouteOptimizableElements(), elementIndexA, elementIndexB);
					routeA.setIsUnassessed(true);
				}
			}
			else {
				// A missing element falls back to index 0, so the route's first element is taken
				// in its place.
				if (elementIndexA < 0)
					elementIndexA = 0;
				
				if (elementIndexB < 0)
					elementIndexB = 0;
				
				IOptimizationElement e1 = null;
				IOptimizationElement e2 = null;
				
				boolean isAssessableE1 = false;
				boolean isAssessableE2 = false;
				
				if (routeA.getRouteOptimizableElementCount() > 0) {
					e1 = routeA.getRouteOptimizableElement(elementIndexA);
					isAssessableE1 = conditionWatchdog.auditRoute2Route(ca, routeA, routeB, e1);
				}
				if (routeB.getRouteOptimizableElementCount() > 0) {
					e2 = routeB.getRouteOptimizableElement(elementIndexB);
					isAssessableE2 = conditionWatchdog.auditRoute2Route(ca, routeB, routeA, e2);
				}
				
				// e2 moves first; e1 is then removed by identity, so the shift caused by inserting
				// e2 does not matter. Each move needs only its own audit, so one element may move
				// while the other stays.
				if (e2 != null && isAssessableE2 == true) {
					routeB.removeOptimizableElement(e2);
					routeA.addOptimizableElement(e2, elementIndexA);
					
					routeA.setIsUnassessed(true);
					routeB.setIsUnassessed(true);
				}
				if (e1 != null && isAssessableE1 == true) {
					routeA.removeOptimizableElement(e1);
					routeB.addOptimizableElement(e1, elementIndexB);
					
					routeB.setIsUnassessed(true);
					routeA.setIsUnassessed(true);
				}
			}
		}
		return entityClone;
	}
	
	/**
	 * Index-based form of a single swapCoordinates pair. Within one route the two indices are
	 * swapped directly, unless they are equal or negative; across routes it makes the same two
	 * audited one-way moves.
	 */
	private void swapElements(IEntityCostAssessor ca, ILogicEntityRoute routeA, int indexA, ILogicEntityRoute routeB, int indexB) {
		
		if (routeA == routeB) {
			if (indexA == indexB)
				return;
			
			if (indexA < 0 || indexB < 0)
				return;
			
			Collections.swap(routeA.getRouteOptimizableElements(), indexA, indexB);
			routeA.setIsUnassessed(true);
		}
		else {
			if (indexA < 0) indexA = 0;
			
			if (indexB < 0) indexB = 0;
			IOptimizationElement e1 = null;
			IOptimizationElement e2 = null;
			
			boolean isAssessableE1 = false;
			boolean isAssessableE2 = false;
			if (routeA.getRouteOptimizableElementCount() > 0) {
				e1 = routeA.getRouteOptimizableElement(indexA);
				isAssessableE1 = conditionWatchdog.auditRoute2Route(ca, routeA, routeB, e1);
			}
			if (routeB.getRouteOptimizableElementCount() > 0) {
				e2 = routeB.getRouteOptimizableElement(indexB);
				isAssessableE2 = conditionWatchdog.auditRoute2Route(ca, routeB, routeA, e2);
			}
			
			if (e2 != null && isAssessableE2 == true) {
				routeB.removeOptimizableElement(e2);
				routeA.addOptimizableElement(e2, indexA);
				
				routeA.setIsUnassessed(true);
				routeB.setIsUnassessed(true);
			}
			if (e1 != null && isAssessableE1 == true) {
				routeA.removeOptimizableElement(e1);
				routeB.addOptimizableElement(e1, indexB);
				
				routeB.setIsUnassessed(true);
				routeA.setIsUnassessed(true);
			}
		}
	}
}
