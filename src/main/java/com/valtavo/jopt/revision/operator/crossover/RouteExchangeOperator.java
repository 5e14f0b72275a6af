package com.valtavo.jopt.revision.operator.crossover;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * This route-exchange operator.
 * The properties of its input and output are identical.
 * 
 * For assessments produced by this operator, only the affected
 * routes are assessed!
 *
 */
public class RouteExchangeOperator extends AbstractTrackedOperator {
	
	/**
	 * <p>Selects the chunk of an entity that is to be exchanged, starting
	 * at the crossover point and spanning at most the given sequence length
	 * over at most the given number of routes.</p>
	 * 
	 * @param en The {@link IEntity} to take the chunk from.
	 * @param cop The crossover point.
	 * @param ssl The length of the exchanged sequence.
	 * @param numMaxRoutes The maximum number of affected routes.
	 * @return The {@link ExchangeSlice} of a partial clone of the given {@link IEntity},
	 * or null if no route is affected.
	 */
	private ExchangeSlice buildExchangeSlice(IEntity en, int cop, int ssl, int numMaxRoutes) {
		ExchangeSlice result = null;
				
		/* Tracking */
		Map<IOptimizationElement, ILogicEntityRoute> nodesToRoutesMap = new HashMap<>();
		List<List<IOptimizationElement>> tempElementsLists = new ArrayList<>();
		List<ILogicEntityRoute> affectedRoutes = new ArrayList<>();
		List<Integer> affectedRoutesIndexes = new ArrayList<>();
		// Counts every route passed so far, finalized or not, so it equals the route's position
		// in en.getRoutes().
		int routeIndex = 0;
		int numElements = 0;
		int numAffectedRoutes = 0;
		// Budget of elements still to take. Each affected route consumes limit - offset of it.
		int remainingSSL = ssl;
		
		/* Map and select affected routes with their nodes */
		for(ILogicEntityRoute route : en.getRoutes()) {
			if (numAffectedRoutes >= numMaxRoutes) break;
			// skip finalized routes
			if (route.isFinalized()) {
				routeIndex++;
				continue;
			}
			
			int rceSize = route.getRouteOptimizableElementCount();
			// Elements are counted across non-finalized routes in order. The chunk starts in the
			// first route where the running total reaches cop.
			if ( (numElements += rceSize) >= cop ) {
				int offset = 0;
				// Example: 8 elements before this route, rceSize 5, cop 10 gives offset 2. Routes
				// after the first affected one start at offset 0.
				if ( (numElements - rceSize) < cop ) offset = cop - (numElements - rceSize);
				int routeChunkSize = remainingSSL;
				int limit;
				// Example: offset 2 with 4 remaining gives limit 6, capped at rceSize.
				// remainingSSL then drops by 4.
				if ( (limit = (offset + routeChunkSize)) > rceSize ) limit = rceSize;
				
				ArrayList<IOptimizationElement> tempElementsList = new ArrayList<>(route.getOptimizableElementsSubList(offset, limit));
				
				/* Tracke all hard assigned nodes */
				List<IOptimizationElement> nodesToMigrate;
				// Hard-assigned nodes in the chunk are remembered with their source route, so they
				// can be returned there later.
				if (!(nodesToMigrate = this.watchdog.filterHardNode(getAssessor(), route, tempElementsList, false, true)).isEmpty())
					for(IOptimizationElement node : nodesToMigrate) nodesToRoutesMap.put(node, route);
								
				tempElementsLists.add(tempElementsList);
				affectedRoutes.add(route);
				// The partial clone is looked up by this position, not by route identity.
				affectedRoutesIndexes.add(routeIndex);
				numAffectedRoutes ++;
				remainingSSL -= (limit - offset);
			}// <-- end if
			// Stops once the counted elements cover cop + ssl.
			if (numElements >= (cop + ssl)) {
				break;
			}
			routeIndex++;
		}// <-- end for
		
		if (!affectedRoutes.isEmpty()) {
			/* Creating a representative partial clone */
			IEntity partialClone = en.partialCopy(affectedRoutes);
			
			/* Search cloned representatives of affected routes */
			List<ILogicEntityRoute> cloneRoutes = affectedRoutesIndexes.stream().map(index -> {
				ILogicEntityRoute route;
				(route = partialClone.getRoute(index)).setIsUnassessed(true);
				return route;
			}).collect(Collectors.toList());
			
			/* Resolve and tracke all hard assigned nodes with clone routes */
			HashMap<IOptimizationElement, ILogicEntityRoute> nodesToRoutesCloneMap = new HashMap<>(nodesToRoutesMap);
			// Remaps each hard node from its original route to the clone at the same position in
			// affectedRoutes.
			nodesToRoutesCloneMap.entrySet().forEach(entry -> entry.setValue(cloneRoutes.get(affectedRoutes.indexOf(entry.getValue()))));
			
			result = new ExchangeSlice(partialClone, tempElementsLists, cloneRoutes, nodesToRoutesCloneMap);
		}
		return result;
	}
	
	private void reassignElements(
			List<List<IOptimizationElement>> elementLists,
			ExchangeSlice cleanLists,
			List<ILogicEntityRoute> recombineHelper) {
		
		/* Remove the given elements from the helper routes
		 * and track their hard assigned nodes */
		for(ILogicEntityRoute route : recombineHelper) {
			for(List<IOptimizationElement> tremElementsList : elementLists) {
				boolean changed;
				// Only routes that actually lost elements record hard nodes and are marked
				// unassessed.
				if ( (changed = route.removeAllFromOptimizableElements(tremElementsList)) ) {
					
					/* Track all hard assigned nodes */
					List<IOptimizationElement> nodesToMigrate;
					if (!(nodesToMigrate = this.watchdog.filterHardNode(getAssessor(), route, tremElementsList, false, true)).isEmpty())
						for(IOptimizationElement node : nodesToMigrate) cleanLists.hardNodesMap.put(node, route);
					
					route.setIsUnassessed(true);
				}
			}
		}
	}
	
	/**
	 * Keeps, in order, non-empty routes that hold at least one element not already claimed by an
	 * earlier route. An element belongs to the first route containing it. Once all elements are
	 * claimed, later routes are dropped.
	 */
	private static List<ILogicEntityRoute> selectRoutesCovering(List<ILogicEntityRoute> routes, List<IOptimizationElement> joinedcleanLists) {
		if (joinedcleanLists.isEmpty()) return new ArrayList<>();
		
		final HashSet<IOptimizationElement> uniqueJoinedcleanInts = new HashSet<>(joinedcleanLists);
		return routes.stream()
				.filter(r -> {
					if (!r.getRouteOptimizableElements().isEmpty()) return true;
					return false;
				})
				.filter(r -> {
						if (!uniqueJoinedcleanInts.isEmpty())
							return uniqueJoinedcleanInts.removeAll(r.getRouteOptimizableElements());
						return false;
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * The passed list is modified: every element found in a kept route is removed from it.
	 */
	private static List<ILogicEntityRoute> selectRoutesOf(IEntity en, List<IOptimizationElement> elements) {
		return en.getRoutes().stream()
				.filter(r -> {
					if (!r.getRouteOptimizableElements().isEmpty()) return true;
					return false;
				})
				.filter(r -> {
					if (!elements.isEmpty())
						return elements.removeIf(r.getRouteOptimizableElements()::contains);
					return false;
				})
				.collect(Collectors.toList());
	}
	
	/**
	 * This operator exchanges route chunks between the given {@link IEntity}s.
	 * @return The two partial clones with exchanged elements, or the original parameter
	 * if no exchange took place. 
	 */
	private List<IEntity> exchangeRoutes(List<IEntity> orginalEntities) {
		IEntity inn1 = orginalEntities.get(0),
				inn2 = orginalEntities.get(1);
		
		// The same instance passed twice leaves nothing to exchange.
		if (inn1 == inn2) return orginalEntities;
		
		int sizeIt1 = inn1.getTotalRoutesOptimizableElementsCount(),
				sizeIt2 = inn2.getTotalRoutesOptimizableElementsCount();
		
		if ((sizeIt1 == 0) && (sizeIt2 == 0)) return orginalEntities;

		/* Select the smallest population size */
		int smallestSize;
		smallestSize = ((sizeIt1 > sizeIt2) ? sizeIt2 : sizeIt1);
		
		/* Select the chunk*/
		int crossoverPoint
			= 0;
		int sequenceSegmentLength
			= 0;
		
		// Select a random point within the gens to start from
		if (smallestSize > 0) {
			crossoverPoint = nextInt(smallestSize);
			sequenceSegmentLength = nextInt(smallestSize-crossoverPoint);
		}
				
		// A zero-length segment means no exchange, and the input list is returned as it is.
		if (sequenceSegmentLength == 0) return orginalEntities;
		
		// Measure the SSL
		double sslIt1 = (double)smallestSize * this.swapPercentage / 100d;
		double sslIt2 = (double)this.minSwapCount;
		if (sslIt1 > sslIt2) sslIt2 = sslIt1;
		int clonedSSL = (int)sslIt2;
		
		if (sequenceSegmentLength > clonedSSL)  sequenceSegmentLength = clonedSSL;
		if (sequenceSegmentLength > smallestSize) sequenceSegmentLength = smallestSize;
		// Both entities are sliced at the same crossover point and length.
		ExchangeSlice exSlice1 = buildExchangeSlice(inn1, crossoverPoint, sequenceSegmentLength, this.maxRoutes);
		ExchangeSlice exSlice2 = buildExchangeSlice(inn2, crossoverPoint, sequenceSegmentLength, this.maxRoutes);
		
		// Both slices must exist, otherwise the originals are returned.
		if ((exSlice1 == null) || (exSlice2 == null)) return orginalEntities;
		
		/** Exchange */
	
		IEntity clonedEntity1 = exSlice1.partialClone;
		IEntity clonedEntity2 = exSlice2.partialClone;
		List<List<IOptimizationElement>> tempElementsLists1 = exSlice1.elementLists;
		List<List<IOptimizationElement>> tempElementsLists2 = exSlice2.elementLists;
		List<ILogicEntityRoute> clonedAffectedRoutes1 = exSlice1.affectedRoutes;
		List<ILogicEntityRoute> clonedAffectedRoutes2 = exSlice2.affectedRoutes;
		int size1 = tempElementsLists1.size();
		int size2 = tempElementsLists2.size();
		
		int minSize = (size1 > size2) ? size2 : size1;
		// Afterwards no element sits in a list of both slices. Shared elements leave slice 1's
		// lists, because the second removeAll runs after the first has already taken them out.
		for(List<IOptimizationElement> tempElementsList1: tempElementsLists1) {
			for(List<IOptimizationElement> tempElementsList2 : tempElementsLists2) {
				tempElementsList1.removeAll(tempElementsList2);
				tempElementsList2.removeAll(tempElementsList1);
			}
		}
		
		/** Selecto affected routes of non-selected elements of each population
		 * from the other one */
		List<IOptimizationElement> allElements1 = tempElementsLists1.stream().flatMap(Collection::stream).collect(Collectors.toList());
		List<IOptimizationElement> allElements2 = tempElementsLists2.stream().flatMap(Collection::stream).collect(Collectors.toList());
		// Routes of each clone that already hold elements arriving from the other slice. They must
		// give them up first, or those elements would appear twice.
		List<ILogicEntityRoute> coveringClones1 = selectRoutesCovering(clonedEntity1.getRoutes(), allElements2);
		List<ILogicEntityRoute> coveringClones2 = selectRoutesCovering(clonedEntity2.getRoutes(), allElements1);

		/* Exchange the covering routes with clones and collect them for reassignment */
		List<ILogicEntityRoute> recombineHelper1 = new ArrayList<>();
		List<ILogicEntityRoute> recombineHelper2 = new ArrayList<>();
		if (!coveringClones1.isEmpty() || !coveringClones2.isEmpty()) {
			// Affected routes already belong to the partial clone. They are kept out of the
			// exchange and are added back to the helper list only if they were covering.
			boolean coveringClones1ContainAffected = coveringClones1.removeAll(clonedAffectedRoutes1);
			boolean coveringClones2ContainAffected = coveringClones2.removeAll(clonedAffectedRoutes2);
			recombineHelper1 = clonedEntity1.exchangeExistingRoutesWithClones(coveringClones1);
			recombineHelper2 = clonedEntity2.exchangeExistingRoutesWithClones(coveringClones2);
			if (coveringClones1ContainAffected) recombineHelper1.addAll(clonedAffectedRoutes1);
			if (coveringClones2ContainAffected) recombineHelper2.addAll(clonedAffectedRoutes2);
		}
		
		// Helper routes of clone 1 drop the elements coming from slice 2, and their hard nodes are
		// recorded in exSlice1.
		reassignElements(tempElementsLists2, exSlice1, recombineHelper1);
		reassignElements(tempElementsLists1, exSlice2, recombineHelper2);
		
		/* exchange each slice of the each entity */
		for (int i = 0; i < minSize; i++) {
			List<IOptimizationElement> t = new ArrayList<>(tempElementsLists1.get(i));
			tempElementsLists1.get(i).addAll(tempElementsLists2.get(i));
			tempElementsLists2.get(i).addAll(t);
		}
		
		/* Bring the rest of remaining elements in the corresponding population */
		if (size1 > size2)
			for(int i = 0; i < (size1 - size2); i++) tempElementsLists2.get(size2 - 1).addAll(tempElementsLists1.get(size1 - i - 1));
		else if (size1 < size2)
			for(int i = 0; i < (size2 - size1); i++) tempElementsLists1.get(size1 - 1).addAll(tempElementsLists2.get(size2 - i - 1));

		/* Re-assemple routes */
		int index1 = 0;
		for (ILogicEntityRoute route : clonedAffectedRoutes1) {
			// Removing before re-adding keeps the route free of duplicates.
			route.removeAllFromOptimizableElements(tempElementsLists1.get(index1));
			
			List<IOptimizationElement> elementsToMigrate;
			if (!(elementsToMigrate = this.watchdog.auditRoute2Route(getAssessor(), null, route, tempElementsLists1.get(index1))).isEmpty()) {
				
				for(IOptimizationElement node : elementsToMigrate) {
					ILogicEntityRoute targetRoute;
					// Migrated nodes go back to the route recorded for them. Nodes without a
					// recorded route are skipped.
					if ((targetRoute = exSlice1.hardNodesMap.get(node)) == null) continue;
					targetRoute.addOptimizableElement(node);
					targetRoute.setIsUnassessed(true);
				}
			}
			
			route.addAllToOptimizableElements(tempElementsLists1.get(index1));
			index1++;
		}
		
		/* Refill second population */

		int index2 = 0;
		for (ILogicEntityRoute route : clonedAffectedRoutes2) {
			route.removeAllFromOptimizableElements(tempElementsLists2.get(index2));
			
			List<IOptimizationElement> elementsToMigrate;
			if (!(elementsToMigrate = this.watchdog.auditRoute2Route(getAssessor(), null, route, tempElementsLists2.get(index2))).isEmpty()) {
				
				for(IOptimizationElement node : elementsToMigrate) {
					ILogicEntityRoute targetRoute;
					if ((targetRoute = exSlice2.hardNodesMap.get(node)) == null) continue;
					targetRoute.addOptimizableElement(node);
					targetRoute.setIsUnassessed(true);
				}
			}
			
			route.addAllToOptimizableElements(tempElementsLists2.get(index2));
			index2++;
		}
		
		List<IEntity> newEntities = new ArrayList<>();
		newEntities.add(clonedEntity1);
		newEntities.add(clonedEntity2);
		return newEntities;
	}
	
	private IConditionWatchdog watchdog = new ConditionWatchdog();
	private int maxProbabilityScore = 10000;
	private boolean enabled = false;
	/**
	 * Percentage of the smaller entity's element count used for the segment cap.
	 */
	private int swapPercentage = 2;
	private int minSwapCount = 20;
	/**
	 * Maximum number of routes in one slice.
	 */
	private int maxRoutes = 10;
	
	public RouteExchangeOperator(IEntityCostAssessor ca) {
		super(ca);
	}
	
	/**
	 * elementLists.get(i) is the chunk taken from affectedRoutes.get(i). hardNodesMap points to
	 * routes of partialClone.
	 */
	final class ExchangeSlice {
		
		private RouteExchangeOperator owner;
		private List<List<IOptimizationElement>> elementLists;
		private List<ILogicEntityRoute> affectedRoutes;
		private Map<IOptimizationElement, ILogicEntityRoute> hardNodesMap;
		private IEntity partialClone;
	
		public ExchangeSlice(
				IEntity partialClone,
				List<List<IOptimizationElement>> tempElementsLists,
				List<ILogicEntityRoute> affectedRoutes,
				Map<IOptimizationElement, ILogicEntityRoute> hardNodesMap) {
			this.partialClone = partialClone;
			this.elementLists = tempElementsLists;
			this.affectedRoutes = affectedRoutes;
			this.hardNodesMap = hardNodesMap;
		}
	
		@Override
		public final String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append(new StringBuilder("\nNum affected routes: ").append(this.affectedRoutes.size()).toString());
			
			int i = 0;
			for(ILogicEntityRoute route : affectedRoutes) {
				builder.append(new StringBuilder("\nVisitor: ").append(route.getCurrentVisitingResource().getId()).toString());
				builder.append(new StringBuilder("\nWorkingHour: ")
						.append(route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex())).toString());
				builder.append(new StringBuilder("\n").append(this.elementLists.get(i++)).toString());
			}
			builder.append("\n");
			return builder.toString();
		}
	}

	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		if ((orginalEntities == null) || orginalEntities.isEmpty()) throw new IllegalArgumentException("Entities can't be empty or null!");
		// At least two entities are required, and only the first two are used.
		if (orginalEntities.size() < getNumRequiredEntites()) throw new IllegalArgumentException(new StringBuilder("At least ").append(getNumRequiredEntites()).append(" are required.").toString());

		return exchangeRoutes(orginalEntities);
	}
	
	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxProbabilityScore;
	}
	
	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxProbabilityScore = propabilityScore;
	}
	
	@Override
	public int getNumRequiredEntites() {
		return 2;
	}

}
