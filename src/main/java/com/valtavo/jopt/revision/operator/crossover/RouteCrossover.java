/*
 * Builds two children from partial copies of two parents by exchanging the optimizable elements
 * that lie in one random window over a set of routes. crossover picks route indices that are not
 * finalized from the first parent and draws a start and a length over those routes' joined
 * elements. extractSegment then cuts the same window out of both parents into a PartialClone. The
 * routes of each clone that already hold elements from the other window give them up through
 * reassignElements. The merged windows are then appended to the cloned routes, and hard nodes go
 * back through hardNodesMap. When a precondition fails, the input list is returned unchanged.
 */
package com.valtavo.jopt.revision.operator.crossover;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

public final class RouteCrossover extends AbstractTrackedOperator {
	
	/**
	 * One watchdog instance serves every crossover call on this operator. It checks hard-node
	 * conditions when windows are cut, when routes give up elements and when merged lists are
	 * appended.
	 */
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	/**
	 * Defaults to 10000 and is read and replaced only through the overridden getter and setter
	 * below.
	 */
	private int maxAssignableProbabilityScore = 10000;
	
	/**
	 * MIN_WINDOW + 1 caps the random value passed as the third argument of pickRandomRouteIndices,
	 * and MAX_WINDOW is passed as its fourth argument.
	 */
	private static final int MIN_WINDOW = 10;
	private static final int MAX_WINDOW = 20;
	
	/**
	 * Constructor. 
	 * The parent entities: e1 and e2 must have the same number of routes.
	 * @param ca the cost assessor
	 */
	public RouteCrossover(IEntityCostAssessor ca) {
		super(ca);
	}
	
	// Creates children where the chromosomes of the associated routes of both parents are merged / exchanged. 
		// The number of routes does not change. 
		// -----------------------------------------------------------------------------------------------------
		// 1. The number of routes of both entities is the same
		// 2. Entity-copies are created and corresponding chromosomes (routes) are copied into. 
		// 3. All chromosomes are identified that are affected by the exchange operation for each entity (1..n)
		// 4. For all removed optimizable elements the new routes (to be exchanged with the route of the non-mutated entity) are found. 
		// 5. The corresponding routes (chromosomes) of each entity-copy are exchanged (merged). 
		// 6. Finally, the set of parent chromosomes are reassigned to the route into which the 
		// merge operation has been performed.
	
		private List<IEntity> crossover(List<IEntity> orginalEntities) {		
			// Only the first two entries are used; invoke has already checked that at least two
			// are present.
			IEntity firstEntity = orginalEntities.get(0);
			IEntity secondEntity = orginalEntities.get(1);
			
			// Identical parents would give children equal to the input, so the list is handed back
			// as it is. The same happens below when the first parent has no routes or the route
			// counts differ, because extractSegment reads both parents at the same route indices.
			if(firstEntity == secondEntity) {
				return orginalEntities;
			}
			
			int firstEntsNumRoutes = firstEntity.getRouteCount();
			int secondEntsNumRoutes = secondEntity.getRouteCount();
			
			if(firstEntsNumRoutes == 0)
				return orginalEntities;
			
			if(firstEntsNumRoutes != secondEntsNumRoutes)
				return orginalEntities;
			
			// With MIN_WINDOW 10 the bound is 11, or the route count if that is smaller. For
			// example, 6 routes give rand in 0..5, since ThreadLocalRandom.nextInt excludes its
			// bound.
			int maxWindow = MIN_WINDOW + 1;
			
			if(MIN_WINDOW + 1 > firstEntsNumRoutes) {
				maxWindow = firstEntsNumRoutes;
			}
			
			int rand = ThreadLocalRandom.current().nextInt(maxWindow);
			
			//Pick random routes 
			List<Integer> choosenRouteIndices;
			
			// Indices come from the first parent only and are filtered to routes that are not
			// finalized; an empty pick leaves the parents untouched.
			if((choosenRouteIndices = RouteSearch.pickRandomRouteIndices(
					firstEntity,
					Optional.of(RouteSearch.isNotFinalized), 
					rand,
					MAX_WINDOW)).isEmpty()) {
				return orginalEntities;
			}
			
			List<ILogicEntityRoute> choosenRoutes = choosenRouteIndices.stream()
					.map(firstEntity::getRoute)
					.collect(Collectors.toList());
			
			// The window is drawn over the chosen routes read as one joined element sequence, so
			// their total bounds startPos. A total of zero leaves nothing to exchange.
			int totalNumElements = choosenRoutes.stream()
					.mapToInt(ILogicEntityRoute::getRouteOptimizableElementCount)
					.sum();
			
			if(totalNumElements == 0)
				return orginalEntities;
			
			int startPos = nextInt(totalNumElements);
			int length = nextInt(totalNumElements - startPos + 1);
			
			// A drawn length of 0 is raised to 1 so the window asks for at least one element.
			if(length == 0) {
				length = 1;
			}
			
			// Both parents are cut at the same route indices, start and length, even though these
			// were measured on the first parent.
			PartialClone firstPartial = extractSegment(
					firstEntity, 
					conditionWatchdog,
					getAssessor(),
					choosenRouteIndices, 
					startPos,
					length);
					
			PartialClone secondPartial = extractSegment(
					secondEntity, 
					conditionWatchdog,
					getAssessor(),
					choosenRouteIndices, 
					startPos,
					length);
			
			// extractSegment returns null when no chosen route reaches startPos. This can happen
			// for the second parent when its routes at those indices hold fewer elements than the
			// first parent's.
			if(firstPartial == null || secondPartial == null) {
				return orginalEntities;
			}
					
			IEntity entityOne = firstPartial.partialClone;
			IEntity entityTwo = secondPartial.partialClone;
			
			List<List<IOptimizationElement>> firstElementLists = firstPartial.elementLists;
			List<List<IOptimizationElement>> secondElementLists = secondPartial.elementLists;
			
			List<ILogicEntityRoute> firstAffectedRoutes =  firstPartial.affectedRoutes;
			List<ILogicEntityRoute> secondAffectedRoutes =  secondPartial.affectedRoutes;
			
			// Each element list lines up with the affected cloned route at the same index.
			// numMerges is the smaller list count and bounds the pairwise merge below.
			int firstAffectedRoutesSize =firstElementLists.size();
			int secondAffectedRoutesSize =secondElementLists.size();
			int numMerges = firstAffectedRoutesSize > secondAffectedRoutesSize ? secondAffectedRoutesSize : 
				firstAffectedRoutesSize;
			
			// Each pass drops from a first-parent list every element found in a second-parent
			// list; the second removeAll then finds nothing shared. An element in both windows
			// therefore stays only in the second parent's lists. Example: first [a,b] and second
			// [b,c] end as first [a] and second [b,c].
			for(List<IOptimizationElement> firstTmpLs : firstElementLists) {
				for(List<IOptimizationElement> secondTmpLs : secondElementLists) {
					firstTmpLs.removeAll(secondTmpLs);
					secondTmpLs.removeAll(firstTmpLs);
				}
			}
			
			// The flattened windows feed selectAffectedRoutes, which looks in the opposite clone
			// for routes already holding these elements.
			List<IOptimizationElement> joinedCleanLists_First = firstElementLists
					.stream()
					.flatMap(List::stream)
					.collect(Collectors.toList());
			
			List<IOptimizationElement> joinedCleanLists_Second = secondElementLists
					.stream()
					.flatMap(List::stream)
					.collect(Collectors.toList());
			
			// Routes of child one that hold elements from parent two's window must give them up
			// before that window arrives, and the same holds the other way for child two.
			List<ILogicEntityRoute> firstEntitysSelectedRoutesForMerge = 
					selectAffectedRoutes(
					entityOne.getRoutes(), 
					joinedCleanLists_Second);
			
			List<ILogicEntityRoute> secondEntitysSelectedRoutesForMerge = 
					selectAffectedRoutes(
					entityTwo.getRoutes(), 
					joinedCleanLists_First);
			
			List<ILogicEntityRoute> firstAffectedRoutesExchanged = null;
			List<ILogicEntityRoute> secondAffectedRoutesExchanged = null;
			
			// The affected routes are already clones made by partialCopy, so they are kept out of
			// exchangeExistingRoutesWithClones. They are appended to its result only when they
			// were among the selected routes.
			if(!firstEntitysSelectedRoutesForMerge.isEmpty() || 
					!secondEntitysSelectedRoutesForMerge.isEmpty()) {
				//remove the route to cross from the list before routes exchange
				boolean firstAffectedRouteFound = 
						firstEntitysSelectedRoutesForMerge.removeAll(firstAffectedRoutes);
				boolean secondAffectedRouteFound = 
						secondEntitysSelectedRoutesForMerge.removeAll(secondAffectedRoutes);
				
				//Exchange routes in both entity
				firstAffectedRoutesExchanged = 
						entityOne.exchangeExistingRoutesWithClones(
						firstEntitysSelectedRoutesForMerge);
				
				secondAffectedRoutesExchanged = 
						entityTwo.exchangeExistingRoutesWithClones(
						secondEntitysSelectedRoutesForMerge);
				
				if(firstAffectedRouteFound) {
					firstAffectedRoutesExchanged.addAll(firstAffectedRoutes);
				}
				
				if(secondAffectedRouteFound) {
					secondAffectedRoutesExchanged.addAll(secondAffectedRoutes);
				}
			} else {
				// With nothing to vacate, reassignElements receives empty route lists and changes
				// nothing.
				firstAffectedRoutesExchanged = new ArrayList<>();
				secondAffectedRoutesExchanged = new ArrayList<>();
			}
			
			// Child one's routes shed the elements of parent two's window, and the reverse for
			// child two. Hard nodes among them are recorded in the matching PartialClone's
			// hardNodesMap against the route that gave them up.
			reassignElements(secondElementLists, firstPartial, firstAffectedRoutesExchanged);
			reassignElements(firstElementLists, secondPartial, secondAffectedRoutesExchanged);
			
			// After this loop, list i on each side holds the union of both lists i, in a different
			// order. Example: first [a] and second [b,c] give first [a,b,c] and second [b,c,a].
			for(int i = 0; i < numMerges; i++) {
				List<IOptimizationElement> tmpSwap1 = new ArrayList<>(firstElementLists.get(i));
				firstElementLists.get(i).addAll(secondElementLists.get(i));
				secondElementLists.get(i).addAll(tmpSwap1);
			}
			
			// Surplus lists on the longer side are appended, from the end, to the other side's
			// last list. Example: three first lists and one second list append first[2], then
			// first[1], to second[0]. The shorter side holds at least one list, because an empty
			// window yields null.
			if(firstAffectedRoutesSize > secondAffectedRoutesSize) {
				for(int i = 0; i < firstAffectedRoutesSize - secondAffectedRoutesSize; i++) {
					secondElementLists.
						get(secondAffectedRoutesSize - 1).
						addAll(firstElementLists.get(firstAffectedRoutesSize - i - 1));
				}
			} else if(firstAffectedRoutesSize < secondAffectedRoutesSize) {
				for(int i = 0; i < secondAffectedRoutesSize - firstAffectedRoutesSize; i++) {
					firstElementLists.
						get(firstAffectedRoutesSize - 1).
						addAll(secondElementLists.get(secondAffectedRoutesSize - i - 1));
				}
			}
			
			int i = 0;
			
			// firstAffectedRoutes and firstElementLists are parallel, so i pairs each cloned route
			// with its merged list. Removing the list first keeps elements already on the route
			// from appearing twice once the whole list is appended at the end of the pass.
			for(ILogicEntityRoute route : firstAffectedRoutes) {
				ILogicEntityRoute tmpRoute;
				
				tmpRoute = route;

				tmpRoute.removeAllFromOptimizableElements(firstElementLists.get(i));
				
				List<IOptimizationElement> violatingNodes;
				
				// Reported elements that have a hardNodesMap entry are added back to the cloned
				// route recorded for them, and that route is marked for reassessment. The full
				// list is still appended to tmpRoute afterwards.
				if(!(violatingNodes = conditionWatchdog.auditRoute2Route(
						getAssessor(), 
						null, tmpRoute, 
						firstElementLists.get(i))).isEmpty()) {
					for(IOptimizationElement element : violatingNodes) {
						ILogicEntityRoute affectedRoute;
						
						if((affectedRoute = firstPartial.hardNodesMap.get(element)) != null) {
							affectedRoute.addOptimizableElement(element);
							affectedRoute.setIsUnassessed(true);	
						}
					}
				}
						
				tmpRoute.addAllToOptimizableElements(firstElementLists.get(i));
				
				i++;
			}
			
			i = 0;
			
			// Same pass for child two, using secondPartial's hardNodesMap.
			for(ILogicEntityRoute route : secondAffectedRoutes) {
				ILogicEntityRoute tmpRoute;
				
				tmpRoute = route;
				
				tmpRoute.removeAllFromOptimizableElements(secondElementLists.get(i));
				
				List<IOptimizationElement> violatingNodes;
				
				if(!(violatingNodes = conditionWatchdog.auditRoute2Route(
						getAssessor(), 
						null, tmpRoute, 
						secondElementLists.get(i))).isEmpty()) {
					for(IOptimizationElement element : violatingNodes) {
						ILogicEntityRoute affectedRoute;
						
						if((affectedRoute = secondPartial.hardNodesMap.get(element)) != null) {
							affectedRoute.addOptimizableElement(element);
							affectedRoute.setIsUnassessed(true);	
						}
					}
				}
				
				tmpRoute.addAllToOptimizableElements(secondElementLists.get(i));
				
				i++;
			}

			// Children come back in parent order; the first is built on the first parent's copy.
			List<IEntity> children = new ArrayList<>();

			children.add(entityOne);
			children.add(entityTwo);
						
			return children;		
		}
		
		
		/**
		 * For each route in recombineHelper and each window list, removes that list's elements
		 * from the route. Only when something was removed does it check the list for hard nodes on
		 * that route, record them in cleanLists.hardNodesMap and mark the route for reassessment.
		 */
		private void reassignElements(
				List<List<IOptimizationElement>> elementLists,
				PartialClone cleanLists,
				List<ILogicEntityRoute> recombineHelper) {
			//E.g. an exchange between route 2 (E1) and 2, 3 (E2)
			//The other remaining routes in E2 had to be reassigned
			//to facilitate the route exchange operation between E1 and E2 
			for(ILogicEntityRoute r : recombineHelper) {		
				for(List<IOptimizationElement> tmpList : elementLists) {	
					if(r.removeAllFromOptimizableElements(tmpList)) {
						List<IOptimizationElement> violatingNodes;
							if(!(violatingNodes = conditionWatchdog.filterHardNode(
									getAssessor(), r, 
									tmpList, 
									false, true)).isEmpty()) {
								for(IOptimizationElement element : violatingNodes) {
									cleanLists.hardNodesMap.put(element, r);
								}	
							}
						r.setIsUnassessed(true);
					}
				}
			}
		}
		
		// Collects the elements of the window starting at startHorizont over the chosen routes
		// and returns a partial copy of the entity holding clones of the affected routes.
		private static PartialClone extractSegment(
				IEntity en,
				IConditionWatchdog watchdog,
				IEntityCostAssessor assessor,
				List<Integer> choosenRouteIndices, 
				int startHorizont, 
				int window) {
			
			// hardNodesMap ties each hard node in a window to the original route it came from.
			// elementLists, affectedRoutes and clonedRouteIndices grow together, with one entry
			// per joining route.
			Map<IOptimizationElement, ILogicEntityRoute> hardNodesMap = 
					new HashMap<>();
			
			List<List<IOptimizationElement>> elementLists = new ArrayList<>();
			
			List<ILogicEntityRoute> affectedRoutes = new ArrayList<>();
			List<Integer> clonedRouteIndices = new ArrayList<>();
			
			int numTotalOptElements = 0;
			int windowTmp = window;
			
			// Walks the chosen routes as one joined sequence. A route joins once the running count
			// reaches startHorizont. The first joining route starts at startHorizont's offset
			// inside it and later ones start at 0, while windowTmp shrinks by what each route
			// took. Example with counts 5, 4, 6, start 7 and window 4: route two joins with
			// startIndex 2 and endIndex capped at 4, leaving windowTmp 2. Route three joins with
			// startIndex 0 and endIndex 2. The loop then stops, since 15 reaches 7 + 4.
			for(Integer routeIndex : choosenRouteIndices) {
				ILogicEntityRoute route = en.getRoute(routeIndex.intValue());
				
				int numRouteOptElements = route.getRouteOptimizableElementCount();
				numTotalOptElements += numRouteOptElements;	
				
				// When the running count equals startHorizont exactly, startIndex equals the
				// route's size and the route joins with an empty list. For example, counts 5 and 4
				// with start 5 add route one with no elements and take the whole window from route
				// two.
				if(numTotalOptElements >= startHorizont) {
					int startIndex = 0;
					
					if(numTotalOptElements - numRouteOptElements < startHorizont)
						startIndex = startHorizont - (numTotalOptElements - numRouteOptElements);
					
					int endIndex; 
					
					if((endIndex = startIndex + windowTmp) > numRouteOptElements)
						endIndex = numRouteOptElements;
					
					// Copied out of the sublist view so the window stays fixed when routes are
					// modified later.
					List<IOptimizationElement> tempElementList = 
							new ArrayList<>(route.getOptimizableElementsSubList(startIndex,endIndex));

					List<IOptimizationElement> violatingNodes;
					
					if(!(violatingNodes = watchdog.filterHardNode(assessor, route, 
							tempElementList, false, true)).isEmpty()) {
						for(IOptimizationElement element : violatingNodes) {
							hardNodesMap.put(element, route);
						}
					}
					
					elementLists.add(tempElementList);
					affectedRoutes.add(route);
					clonedRouteIndices.add(routeIndex);
					windowTmp = windowTmp - (endIndex - startIndex);
				}
				
				if(numTotalOptElements >= (startHorizont + window)) {
					break;
				}
			}
			
			PartialClone t = null;
			
			if(!affectedRoutes.isEmpty()) {
				// partialCopy receives the original affected routes. Their copies are fetched back
				// at the same indices and marked unassessed, since crossover will change them.
				IEntity partialClone = en.partialCopy(affectedRoutes);
				
				List<ILogicEntityRoute> clonedRoutes = clonedRouteIndices.stream()
						.map((index) -> {
							ILogicEntityRoute route = partialClone.getRoute(index);
							route.setIsUnassessed(true);
							return route;
						})
						.collect(Collectors.toList());
				
				// Hard-node entries are redirected from original routes to their clones by
				// position, which relies on affectedRoutes and clonedRoutes being parallel.
				HashMap<IOptimizationElement, ILogicEntityRoute> remappedNodeMap = 
						new HashMap<>(hardNodesMap);
				
				remappedNodeMap
					.entrySet()
					.forEach(e -> e.setValue(clonedRoutes.get(affectedRoutes.indexOf(e.getValue()))));
				
				t = new PartialClone(partialClone, elementLists,
					clonedRoutes, 
					remappedNodeMap);
			}
			
			return t;
		}
		
		/**
		 * Returns the non-empty routes that hold at least one element of the joined list. Matches
		 * are removed from cleanSet, so each element is claimed by the first route holding it.
		 * Example: elements {a,b} over routes [a], [a,b], [c] select the first two routes; a
		 * second route holding only [a] would be skipped.
		 */
		private static List<ILogicEntityRoute> selectAffectedRoutes(
				List<ILogicEntityRoute> originalRoutes,
				List<IOptimizationElement> joinedcleanLists) {
			if(joinedcleanLists.isEmpty()) {
				return new ArrayList<>();
			}
			
			HashSet<IOptimizationElement> cleanSet = new HashSet<>(joinedcleanLists);

			return originalRoutes
					.stream()
					.filter((r) -> {
						if(!r.getRouteOptimizableElements().isEmpty())
							return true;
						
						return false;
					})
					.filter((r) -> {
						// Once every element is claimed, the remaining routes are rejected without
						// a lookup.
						if(!cleanSet.isEmpty()) {
							return cleanSet.removeAll(r.getRouteOptimizableElements());
						}else {
							return false;
						}
					})
					.collect(Collectors.toList());
		}

		@Override
		public final List<IEntity> invoke(List<IEntity> orginalEntities) {
			// Rejects null, an empty list and lists shorter than getNumRequiredEntites before
			// crossing the first two entities.
			if(orginalEntities == null || 
				orginalEntities.isEmpty()) {
				throw new IllegalArgumentException("Entities can't be empty or null!");
			}
			
			if(orginalEntities.size() < getNumRequiredEntites()) {
				throw new IllegalArgumentException("At least " + 
			getNumRequiredEntites() + 
			" are required.");
			}
			
			return crossover(orginalEntities);
		}

		@Override
		public final int getMaxAssignableProbabilityScore() {
			return this.maxAssignableProbabilityScore;
		}

		@Override
		public final void setMaxAssignableProbabilityScore(int propabilityScore) {
			this.maxAssignableProbabilityScore = propabilityScore;
		}
		
		@Override
		public final int getNumRequiredEntites() {
			return 2;
		}
		
		/**
		 * Result of extractSegment: the copied entity, the window lists, the cloned routes they
		 * came from (parallel to the lists) and hard nodes mapped to those cloned routes.
		 * crossover mutates the lists and the map in place.
		 */
		static final class PartialClone {
			private List<List<IOptimizationElement>> elementLists;
			private List<ILogicEntityRoute> affectedRoutes;
			private Map<IOptimizationElement, ILogicEntityRoute> hardNodesMap;
			private IEntity partialClone;
			
			public PartialClone(
					IEntity partialClone,
					List<List<IOptimizationElement>> tempElementsLists,
					List<ILogicEntityRoute> affectedRoutes,
					Map<IOptimizationElement, ILogicEntityRoute> hardNodesMap) {
				super();
				this.partialClone = partialClone;
				this.elementLists = tempElementsLists;
				this.affectedRoutes = affectedRoutes;
				this.hardNodesMap = hardNodesMap;
			}

			@Override
			public final String toString() {
				// For each affected route, prints its visitor's id, the duty hours at the route's
				// current working-hours index and the window list at the same position.
				StringBuilder builder = new StringBuilder();
				builder.append(new StringBuilder().append("\nNum affected routes: ").
						append(this.affectedRoutes.size()).toString());
				int i = 0;
				for(ILogicEntityRoute route : affectedRoutes) {
					builder.append(new StringBuilder().append("\nVisitor: ").
							append(route.getCurrentVisitingResource().getId()).
							toString());
					
					builder.append(new StringBuilder().append("\nWorkingHour: ").
							append(route.getCurrentVisitingResource().
									getDutyHours().
									get(route.getCurrentVisitingResourceWorkingHoursIndex())).
							toString());
					
					builder.append(new StringBuilder().append("\n").
							append(this.elementLists.get(i++)).
							toString());
				}
				builder.append("\n");
				return builder.toString();
			}
		}
}
