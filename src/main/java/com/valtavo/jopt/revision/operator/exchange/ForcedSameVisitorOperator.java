/*
 * Moves work between visitors so that nodes linked by a forced-same-visitor multi-day relation end
 * up with one visitor. For each entity, invoke picks a route and one of its optimizable elements
 * at random, then checks that the element's node has such a relation and that the route's visitor
 * differs from the relation's first anchor. The six-argument applyForcedSameVisitor then pairs
 * each related detail's current route with a target route of another visitor through RouteSearch.
 * swapRoutes exchanges the optimizable elements of each pair on the entity returned by
 * partialCopy. Each swap builds on the entity produced by the previous one, so the order of
 * candidates matters.
 */
package com.valtavo.jopt.revision.operator.exchange;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.IRelationshipController;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ForcedSameVisitorOperator extends AbstractRevisionOperator {

	/**
	 * Probability weight read and written through the overridden accessors below; starts at
	 * 10,000.
	 */
	private int maxAssignableProbabilityScore = 10_000;
	
	public ForcedSameVisitorOperator(IEntityCostAssessor ca) {
		super(ca);
	}

	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		// A null or empty input list is rejected outright, while an empty entity inside the list
		// is simply returned unchanged.
		if (orginalEntities == null || orginalEntities.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}

		// Entities are handled independently; the sequential stream keeps the output list the same
		// length and order as the input, holding either the original entity or a changed one.
		return orginalEntities.stream().map(e -> {
			IEntityCostAssessor assessor = getAssessor();

			// Determine count of routes
			IEntity curEntity = e;
			int routeCount = curEntity.getRouteCount();
			if (routeCount == 0) {
				return curEntity;
			}

			// The same limit of 10 is used for the route search here and as the search limit for
			// every later RouteSearch call in applyForcedSameVisitor.
			int tries = 10;
			int routeIndex = RouteSearch.findOptimizableRouteIndex(curEntity, tries);

			// A negative index means the search found no optimizable route within the allowed
			// tries.
			if (routeIndex < 0) {
				return curEntity;
			}
			final ILogicEntityRoute currentVisitingRoute = curEntity.getRoute(routeIndex);

			if (currentVisitingRoute.isFinalized()) {
				return curEntity;
			}

			int routeOptimizableElementCount = currentVisitingRoute.getRouteOptimizableElementCount();
			if (routeOptimizableElementCount == 0) {
				return curEntity;
			}

			// One optimizable element is drawn uniformly at random; with 4 elements, nextInt(4)
			// gives an index from 0 to 3.
			IOptimizationElement curOptimizableElement = currentVisitingRoute.getRouteOptimizableElement(ThreadLocalRandom.current().nextInt(routeOptimizableElementCount));
			// Every optimizable element is assumed to be a node; any other element type makes this
			// cast throw ClassCastException.
			INode nodeToCheck = (INode)curOptimizableElement;

			// findAny takes one multi-day relation, so a node with several such relations gets an
			// unspecified one of them.
			Optional<Node2NodesMultiDayRelation> nrelOp = nodeToCheck.getNode2NodeRelations().stream()
					.filter(Node2NodesMultiDayRelation.class::isInstance)
					.map(Node2NodesMultiDayRelation.class::cast)
					.findAny();

			if (nrelOp.isPresent() == false) {
				return curEntity;
			}

			Node2NodesMultiDayRelation relation = nrelOp.get();

			// The node needs and forced_same_visitor
			if (relation.isForcedSameVisitor() == false) {
				return curEntity;
			}

			// The current route needs to have a visitor which is not already in the node its anchor details (the selected route itself and can stay where it is) 
			if (relation.getAnchorDetails().isEmpty() == false && relation.getAnchorDetails().get(0).visitorId().equals(currentVisitingRoute.getCurrentVisitingResource().getId())) {
				return curEntity;
			}


			return applyForcedSameVisitor(tries, assessor, currentVisitingRoute, relation, curOptimizableElement, curEntity);
		})
		.collect(Collectors.toList());
	}

	private static IEntity applyForcedSameVisitor(IEntity curEntity, IEntityCostAssessor as) {
		// Determine count of routes
		int routeCount = curEntity.getRouteCount();
		if (routeCount == 0) {
			return curEntity;
		}

		int tries = 10;
		int routeIndex = RouteSearch.findOptimizableRouteIndex(curEntity, tries);

		if (routeIndex < 0) {
			return curEntity;
		}
		final ILogicEntityRoute currentVisitingRoute = curEntity.getRoute(routeIndex);

		if (currentVisitingRoute.isFinalized()) {
			return curEntity;
		}

		int routeOptimizableElementCount = currentVisitingRoute.getRouteOptimizableElementCount();
		if (routeOptimizableElementCount == 0) {
			return curEntity;
		}

		IOptimizationElement curOptimizableElement = currentVisitingRoute.getRouteOptimizableElement(ThreadLocalRandom.current().nextInt(routeOptimizableElementCount));
		INode nodeToCheck = (INode)curOptimizableElement;

		Optional<Node2NodesMultiDayRelation> nrelOp = nodeToCheck.getNode2NodeRelations().stream()
				.filter(Node2NodesMultiDayRelation.class::isInstance)
				.map(Node2NodesMultiDayRelation.class::cast)
				.findAny();

		if (nrelOp.isPresent() == false) {
			return curEntity;
		}

		Node2NodesMultiDayRelation relation = nrelOp.get();

		// The node needs and forced_same_visitor
		if (relation.isForcedSameVisitor() == false) {
			return curEntity;
		}

		// The current route needs to have a visitor which is not already in the node its anchor details (the selected route itself and can stay where it is) 
		if (relation.getAnchorDetails().isEmpty() == false && relation.getAnchorDetails().get(0).visitorId().equals(currentVisitingRoute.getCurrentVisitingResource().getId())) {
			return curEntity;
		}

		return applyForcedSameVisitor(tries, as, currentVisitingRoute, relation, curOptimizableElement, curEntity);
	}

	private static IEntity swapRelatedDetails(IEntity e, IOptimizationElement element, Node2NodesMultiDayRelation rel, ILogicEntityRoute curOrgRoute, IEntityCostAssessor as, int maxTries) {
		IConditionWatchdog dog = new ConditionWatchdog();

		int targetRouteIndex = RouteSearch.findRouteIndexOtherVisitor(e, element, curOrgRoute.getCurrentVisitingResource(), 10);
		if (targetRouteIndex < 0)
			return e;

		IRelationshipController controller = e.getRelationshipController();

		Optional<ILogicRouteElementDetailItem> masterNodeActivity = controller.getRelationShipDetails(rel.getMasterNode());

		List<ILogicRouteElementDetailItem> slaveActivities = rel.getRelatedNodes().stream()
				.map(controller::getRelationShipDetails)
				.filter(Optional::isPresent)
				.map(Optional::get)
				.collect(Collectors.toList());

		if (masterNodeActivity.isPresent() == false || slaveActivities.isEmpty()) {
			return e;
		}

		ILogicRouteElementDetailItem masterDetail = masterNodeActivity.get();
		List<ILogicRouteElementDetailItem> allActivites = new ArrayList<>(slaveActivities);
		allActivites.add(masterDetail);

		Collections.sort(allActivites, LogicRouteElementDetailComparators.byArrivalTime);

		ILogicEntityRoute targetRoute = e.getRoute(targetRouteIndex);

		List<Candidate> collect = allActivites.stream()
				.map(d -> {
					int targetIndex = RouteSearch.findNearbyRouteForDetail(e, d, targetRoute.getCurrentVisitingResource(), 10, targetRouteIndex);
					return new Candidate(d, indexOfRouteContaining(e, d), targetIndex);
				})
				.filter(distinctBy(keyFunction))
				.collect(Collectors.toList());

		List<Candidate> nonRouted = collect.stream()
				.filter(t -> t.targetIndex == -1)
				.collect(Collectors.toList());

		if (nonRouted.isEmpty() == false) {
			List<Integer> alreadyUsedRoutes = collect.stream()
					.filter(t -> t.targetIndex >= 0).collect(Collectors.toList())
					.stream()
					.map(t -> t.targetIndex)
					.collect(Collectors.toList());

			nonRouted.stream().forEach(t -> {
				int nearbyRouteIndexExcluding = RouteSearch.findNearbyRouteIndexExcluding(e, t.detail.getElement(), targetRoute.getCurrentVisitingResource(), 10, targetRouteIndex, alreadyUsedRoutes);
				t.targetIndex = nearbyRouteIndexExcluding;
			});
		}

		IEntity newEntity = e;

		for (int i = 0; i < collect.size(); i++) {
			Candidate current = collect.get(i);
			if (current.index < 0 || current.targetIndex < 0)
				continue;

			newEntity = swapRoutes(dog, as, newEntity, current.index, current.targetIndex);
		}

		return newEntity;
	}

	/**
	 * Builds a stateful filter that keeps the first item for each key and rejects later ones; a
	 * new key set is made on every call, so separate streams never share state.
	 */
	private static Predicate<Candidate> distinctBy(Function<Candidate, ?> extractor) {
		Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(extractor.apply(t));
	}

	/**
	 * Dedup key is the source route index followed by the target route index as one string, e.g.
	 * index 2 and target 5 give "2:5".
	 */
	private static final Function<Candidate, String> keyFunction = h -> "" + h.index + ":" + h.targetIndex;

	/**
	 * Finds the route that holds the detail's element for the detail's visitor and returns that
	 * route's position in getRoutes(); returns -1 when no such route exists.
	 */
	private static int indexOfRouteContaining(IEntity e, ILogicRouteElementDetailItem detail) {
		String visitorId = detail.getVisitorId();
		return e.getRoutesContainingElementId(detail.getElement().getId(), visitorId, false)
				.map(r -> e.getRoutes().indexOf(r))
				.orElse(-1);
	}

	/**
	 * Exchanges the optimizable elements of two routes and returns the entity holding the changed
	 * routes, or the input entity untouched when either route is finalized.
	 */
	private static IEntity swapRoutes(IConditionWatchdog dog, IEntityCostAssessor as, IEntity e, int srcIndex, int targetIndex) {
		ILogicEntityRoute srcRoute = e.getRoute(srcIndex);
		ILogicEntityRoute tarRoute = e.getRoute(targetIndex);

		if (srcRoute.isFinalized() || tarRoute.isFinalized()) {
			return e;
		}

		List<ILogicEntityRoute> collect = new ArrayList<>(2);
		collect.add(srcRoute);
		collect.add(tarRoute);

		// The two routes are handed to partialCopy, and all later edits go to the routes read back
		// from its result at the same indices, not to srcRoute and tarRoute.
		IEntity newEntity = e.partialCopy(collect);

		ILogicEntityRoute newSrcRoute = newEntity.getRoute(srcIndex);
		ILogicEntityRoute newTarRoute = newEntity.getRoute(targetIndex);

		// Both lists are snapshots taken before any route is edited, so each one still describes
		// its route's contents from before the swap.
		List<IOptimizationElement> optimizableElementsForSrc = new ArrayList<>(newSrcRoute.getRouteOptimizableElements());
		List<IOptimizationElement> optimizableElementsForTar = new ArrayList<>(newTarRoute.getRouteOptimizableElements());

		// Each route is audited against the other with its own element list, in source-then-target
		// order, before anything is moved.
		dog.auditRoute2Route(as, newSrcRoute, newTarRoute, optimizableElementsForSrc);
		dog.auditRoute2Route(as, newTarRoute, newSrcRoute, optimizableElementsForTar);

		// Remove termination from list
		optimizableElementsForSrc.remove(newSrcRoute.getRouteTermination());
		optimizableElementsForTar.remove(newTarRoute.getRouteTermination());

		newSrcRoute.removeAllFromOptimizableElements(optimizableElementsForSrc);
		newSrcRoute.addAllToOptimizableElements(optimizableElementsForTar);
		// Both changed routes are flagged unassessed so they are marked for assessment again.
		newSrcRoute.setIsUnassessed(true);

		newTarRoute.removeAllFromOptimizableElements(optimizableElementsForTar);
		newTarRoute.addAllToOptimizableElements(optimizableElementsForSrc);
		newTarRoute.setIsUnassessed(true);

		return newEntity;
	}

	/**
	 * Builds candidate swaps for the relation's master and related details and applies them.
	 * Returns curEntity unchanged when no other-visitor route or no usable details are found.
	 */
	private static IEntity applyForcedSameVisitor(int maxRunsSearchForRouteIndex, IEntityCostAssessor entityCostAssessor,
			ILogicEntityRoute currentVisitingRoute, Node2NodesMultiDayRelation relation, IOptimizationElement currentOptimizableElement, IEntity curEntity) {

		IConditionWatchdog dog = new ConditionWatchdog();

		// The target route must belong to a visitor other than the current route's; its visitor
		// then guides the search for every detail below.
		int targetRouteIndex = RouteSearch.findRouteIndexOtherVisitor(curEntity, currentOptimizableElement, currentVisitingRoute.getCurrentVisitingResource(), maxRunsSearchForRouteIndex);
		if (targetRouteIndex < 0) {
			return curEntity;
		}

		INode serviceNode = relation.getMasterNode();
		IRelationshipController relationshipController = curEntity.getRelationshipController();

		Optional<ILogicRouteElementDetailItem> relationShipDetails = relationshipController.getRelationShipDetails(serviceNode);
		// Related nodes with no relationship detail are left out, not treated as a failure.
		List<ILogicRouteElementDetailItem> collect = relation.getRelatedNodes().stream()
				.map(relationshipController::getRelationShipDetails)
				.filter(Optional::isPresent)
				.map(Optional::get)
				.collect(Collectors.toList());

		// A swap needs both the master detail and at least one related detail.
		if (relationShipDetails.isPresent() && collect.isEmpty() == false) {
			ILogicRouteElementDetailItem primary = relationShipDetails.get();
			List<ILogicRouteElementDetailItem> allDetails = new ArrayList<>(collect);
			allDetails.add(primary);

			// Sorting by arrival time means earlier details win both the duplicate filter and the
			// changed-route check in the swap loop.
			Collections.sort(allDetails, LogicRouteElementDetailComparators.byArrivalTime);

			ILogicEntityRoute targetRoute = curEntity.getRoute(targetRouteIndex);

			// Candidates with the same source and target pair collapse to the first one. Example:
			// two details on route 2 that both map to route 5 give one "2:5" candidate.
			List<Candidate> collectCandidates = allDetails.stream()
					.map(d -> {
						int targetIndex = RouteSearch.findNearbyRouteForDetail(curEntity, d, targetRoute.getCurrentVisitingResource(), maxRunsSearchForRouteIndex, targetRouteIndex);
						return new Candidate(d, indexOfRouteContaining(curEntity, d), targetIndex);
					})
					.filter(distinctBy(keyFunction))
					.collect(Collectors.toList());

			// The fallback search below runs only for candidates whose first search found no
			// target.
			List<Candidate> nonRouted = collectCandidates.stream()
					.filter(t -> t.targetIndex == -1)
					.collect(Collectors.toList());

			if (nonRouted.isEmpty() == false) {
				// This list is fixed before the loop, so two non-routed candidates can receive the
				// same index; the changed-route check below then lets only the first of them swap.
				List<Integer> alreadyUsedRoutes = collectCandidates.stream()
						.filter(t -> t.targetIndex >= 0).collect(Collectors.toList())
						.stream()
						.map(t -> t.targetIndex)
						.collect(Collectors.toList());

				nonRouted.stream().forEach(t -> {
					// The retry excludes the main target route and every index already taken; a
					// result of -1 leaves the candidate without a target.
					int nearbyRouteIndexExcluding = RouteSearch.findNearbyRouteIndexExcluding(curEntity, t.detail.getElement(), targetRoute.getCurrentVisitingResource(), maxRunsSearchForRouteIndex, targetRouteIndex, alreadyUsedRoutes);
					t.targetIndex = nearbyRouteIndexExcluding;
				});
			}

			IEntity newEntity = curEntity;
			List<Integer> changedRoutes = new ArrayList<>();

			// Each swap works on the entity returned by the previous one. Candidates whose detail
			// sits on no route (index -1), that still have no target, or that touch a route an
			// earlier swap already changed are skipped.
			for (int i = 0; i < collectCandidates.size(); i++) {
				Candidate current = collectCandidates.get(i);
				if (current.index < 0 || current.targetIndex < 0)
					continue;
				// Example: with candidates 2→5 followed by 3→5, the second is skipped because
				// route 5 was already swapped.
				if (changedRoutes.contains(current.index) || changedRoutes.contains(current.targetIndex))
					continue;

				newEntity = swapRoutes(dog, entityCostAssessor, newEntity, current.index, current.targetIndex);
				changedRoutes.add(current.index);
				changedRoutes.add(current.targetIndex);
			}

			return newEntity;
		}

		return curEntity;
	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxAssignableProbabilityScore;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxAssignableProbabilityScore = propabilityScore;
	}

	/**
	 * Each call to this operator works on a single entity.
	 */
	@Override
	public int getNumRequiredEntites() {
		return 1;
	}

	/**
	 * A targetIndex of -1 means no nearby target route was found yet.
	 */
	static final class Candidate {
		final ILogicRouteElementDetailItem detail;
		/**
		 * Route index currently holding the detail, or -1 when indexOfRouteContaining finds no
		 * route.
		 */
		final int index;
		/**
		 * Not final, because the fallback search in applyForcedSameVisitor overwrites it after
		 * construction.
		 */
		int targetIndex;

		public Candidate(ILogicRouteElementDetailItem detail, int srcIndex, int targetIndex) {
			this.detail = detail;
			this.index = srcIndex;
			this.targetIndex = targetIndex;
		}
	}
}
