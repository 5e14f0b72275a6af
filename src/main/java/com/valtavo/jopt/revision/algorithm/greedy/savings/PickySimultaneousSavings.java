/*
 * Builds a first solution by the savings method, growing all routes at once. prepareRun makes one
 * single-element route per node at the first entity route's resource, then computes and sorts a
 * saving for every ordered pair of distinct nodes. Each performSingleStep takes the saving at the
 * current step index. If its from-element ends one route and its to-element starts another, it
 * joins the two routes, but only when the joined trial route passes the feasibility checker.
 * settleRun copies the grown routes by position into the first entity's routes, then runs
 * improvement, reassignment and condition arrangement on it. prepareRun must run before any step,
 * and routeByElement must always point each node to the route that currently holds it.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.firstentitycreation.EntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IEntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.reassign.NodeReassigner;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.DefaultRouteAcceptanceCriterion;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.RouteFeasibilityChecker;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.JointVisitSavingsHeuristic;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;
import com.valtavo.jopt.revision.algorithm.greedy.util.EntityImprover;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public final class PickySimultaneousSavings extends AbstractOptimizationAlgorithm {

	// Savings STUFF
	private RouteFeasibilityChecker routeAcceptor;
	private static final String title = " PickySimultaneousSpaceSavings";
	private INodeEdgeConnector nodeConnector;
	private Set<IResource> resources;
	private Set<IOptimizationElement> nodes;
	private IResource mainResource;	
	/**
	 * Savings for all ordered node pairs, sorted once in computeSavings. Step k reads entry k, so
	 * the list must not be reordered or shortened during a run.
	 */
	private List<Saving> savings;
	private SavingsCalculator savingsCalculator;
	/**
	 * Routes still alive. A route absorbed by another is removed, so the size drops by one per
	 * accepted merge. settleRun copies these routes by position into the entity's routes.
	 */
	private ArrayList<ILogicEntityRoute> routes;
	/**
	 * Maps each node to the route holding it. After a merge, every element of the absorbed route
	 * is repointed to the absorbing route, so two elements share a route exactly when the map
	 * gives the same object.
	 */
	private HashMap<IOptimizationElement, ILogicEntityRoute> routeByElement = new HashMap<>();
	private List<IEntity> entities;
	private IEntity bestEntity;
	/**
	 * Set to the number of savings, so the run makes one step per saving; for 5 nodes that is 5 ×
	 * 4 = 20 steps.
	 */
	private int totalIterations;
	private NodeReassigner reassigner = new NodeReassigner();
	private IEntityConditionArranger conditionArranger = new EntityConditionArranger();

	// CONSTRUCTORS
	public PickySimultaneousSavings(IEntityCostAssessor ca, IOptimization opti) {
		super(ca, opti);
		this.nodeConnector = ca.getNodeConnector();
		this.savingsCalculator = new JointVisitSavingsHeuristic(ca, nodeConnector);
		this.savings = new ArrayList<>();
	}

	private List<Saving> getSavings() {
		return savings;
	}
	@Override
	public final void prepareRun(List<IEntity> originalEntities) {

		this.routeAcceptor = new DefaultRouteAcceptanceCriterion(getAssessor());

		if (originalEntities == null || originalEntities.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null.");
		}
		if (originalEntities.get(0).getEntityArranger() == null) {
			throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
		}

		this.entities = originalEntities;
		// Only the first entity is built on; the whole list is kept just to be returned by the
		// working-list getters.
		this.bestEntity = originalEntities.get(0);

		this.nodes = bestEntity.getEntityArranger().getNodesSet();

		this.resources = bestEntity.getEntityArranger().getResourcesSet();

		// With no routes, the main resource stays null and no savings are computed below, so
		// totalIterations is 0 and no step merges anything.
		if (!bestEntity.getRoutes().isEmpty()) {			
			this.mainResource = bestEntity.getRoute(0).getCurrentVisitingResource();
		}

		// Must follow the main-resource assignment, because every initial route starts, ends and
		// is visited by that resource.
		createInitialRoutes();

		if (!bestEntity.getRoutes().isEmpty()) {
			computeSavings(bestEntity.getRoute(0).getCurrentVisitingResource());
		}

		this.totalIterations = this.savings.size();

	}
	private SavingsCalculator getSavingsCalculator() {
		return this.savingsCalculator;
	}
	private void setMainResource(IResource mainResource) {
		this.mainResource = mainResource;
	}
	private IResource getMainResource() {
		return this.mainResource;
	}
	private Set<IResource> getResources() {
		return this.resources;
	}
	private void setResources(Set<IResource> resourceSet) {
		this.resources = resourceSet;
	}
	private Set<IOptimizationElement> getNodes() {
		return this.nodes;
	}
	private void setNodes(Set<IOptimizationElement> nodesSet) {
		this.nodes = nodesSet;
	}
	/**
	 * Starts with one route per node, ids counted from 0 in the set's iteration order. Each route
	 * begins and ends at the main resource with working-hours index 0, and each node is registered
	 * in routeByElement.
	 */
	private void createInitialRoutes() {

		this.routes = new ArrayList<>();

		int routeId = 0;
		for (IOptimizationElement element : this.nodes) {

			ILogicEntityRoute route = new LogicEntityRoute();
			route.setRouteId(routeId++);
			route.setRouteStart(this.mainResource);
			route.setRouteTermination(this.mainResource);
			route.setCurrentVisitingResource(this.mainResource, 0);
			route.addOptimizableElement(element);

			this.routes.add(route);
			this.routeByElement.put(element, route);

		}
	}
	@Override
	public final void performSingleStep() {

		// for safety reason
		if (this.savings.size() > this.getCurrentProcessStep()) {
			// get Saving for the current step (list is sorted)
			final Saving saving = this.savings.get(this.getCurrentProcessStep());
			final IOptimizationElement firstElement = saving.getFromElement();
			final IOptimizationElement secondElement = saving.getToElement();

			// Skips pairs of one element with itself and savings below 0.1; a saving of exactly
			// 0.1 is still tried.
			if (firstElement != secondElement && !(saving.getSavings() < 0.1)) {

				final ILogicEntityRoute firstElementRoute = this.routeByElement.get(firstElement);
				final ILogicEntityRoute secondElementRoute = this.routeByElement.get(secondElement);

				// elements must belong to different routes
				if (firstElementRoute != secondElementRoute) {

					// The join keeps order: the first route's elements stay in front, so the
					// from-element must be last there and the to-element first in the other route.
					// For example, [a,b] and [c,d] join on saving (b,c) to give [a,b,c,d], but not
					// on (a,c).
					boolean firstElementAtEndOfRoute = firstElementRoute.isLastOptimizableElementInRoute(firstElement);
					boolean secondElementAtStartOfRoute = secondElementRoute.isFirstOptimizableElementInRoute(secondElement);

					// both conditions must be true to combine routes!
					if (firstElementAtEndOfRoute && secondElementAtStartOfRoute) {

						// The trial is built on a copy so the live route stays unchanged until
						// feasibility is known. It takes the second route's termination because
						// the joined route ends there.
						final ILogicEntityRoute dummyRoute = firstElementRoute.copy();
						dummyRoute.addAllToOptimizableElements(secondElementRoute.getRouteOptimizableElements());
						dummyRoute.setRouteTermination(secondElementRoute.getRouteTermination());

						// The trial route is costed without its entity and then checked; the
						// verdict is read before the copy is marked unassessed.
						this.getAssessor().assessRouteIgnoreEntity(dummyRoute);

						boolean accept = this.routeAcceptor.isFeasible(dummyRoute);

						dummyRoute.setIsUnassessed(true);

						if(accept) {
							// combine elements
							firstElementRoute.addAllToOptimizableElements(secondElementRoute.getRouteOptimizableElements());
							firstElementRoute.setRouteTermination(secondElementRoute.getRouteTermination());

							// update routeByElement for new routes
							for (IOptimizationElement element : secondElementRoute.getRouteOptimizableElements()) {
								this.routeByElement.put(element, firstElementRoute);
							}

							// remove old route
							this.routes.remove(secondElementRoute);
						}						
					}
				}
			}
		}
	}

	/**
	 * Performs the same merge as performSingleStep for the saving at the current step index,
	 * written with early returns and built on mergeRoutes and mergeInto.
	 */
	private void mergeNextSaving() {
		// for safety reason
		if (this.savings.size() <= getCurrentProcessStep()) {
			return;
		}

		// get Saving for the current step (list is sorted)
		final Saving saving = this.savings.get(this.getCurrentProcessStep());
		final IOptimizationElement firstElement = saving.getFromElement();
		final IOptimizationElement secondElement = saving.getToElement();

		// fast fail
		if (firstElement == secondElement) {
			return;
		}
		// fast fail
		if (saving.getSavings() < 0.1) {
			return;
		}

		final ILogicEntityRoute firstElementRoute = this.routeByElement.get(firstElement);
		final ILogicEntityRoute secondElementRoute = this.routeByElement.get(secondElement);

		// fast fail - elements must belong to different routes
		if (firstElementRoute == secondElementRoute) {
			return;
		}

		boolean firstElementAtEndOfRoute = firstElementRoute.isLastOptimizableElementInRoute(firstElement);
		boolean secondElementAtStartOfRoute = secondElementRoute.isFirstOptimizableElementInRoute(secondElement);


		// fast fail - both conditions must be true to combine routes!
		if (!firstElementAtEndOfRoute || !secondElementAtStartOfRoute) {
			return;
		}

		final ILogicEntityRoute dummyRoute = mergeRoutes(firstElementRoute, secondElementRoute);

		this.getAssessor().assessRouteIgnoreEntity(dummyRoute);

		boolean accept = this.routeAcceptor.isFeasible(dummyRoute);

		dummyRoute.setIsUnassessed(true);

		// fast fail 
		if (!accept) {
			return;
		}

		// OK, route can be added! 		
		mergeInto(firstElementRoute, secondElementRoute);
		// remove old route
		this.routes.remove(secondElementRoute);
	}

	/**
	 * Builds the joined trial route from routeOne.copy(), appending addRoute's elements and taking
	 * its termination.
	 */
	private static ILogicEntityRoute mergeRoutes (ILogicEntityRoute routeOne, final ILogicEntityRoute addRoute) {
		final ILogicEntityRoute result = routeOne.copy();
		result.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());
		result.setRouteTermination(addRoute.getRouteTermination());
		return result;
	}


	/**
	 * Joins in place: baseRoute takes addRoute's elements and termination, and the map entries are
	 * repointed. Removing addRoute from routes is left to the caller.
	 */
	private void mergeInto (ILogicEntityRoute baseRoute, final ILogicEntityRoute addRoute) {
		// combine elements
		baseRoute.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());
		baseRoute.setRouteTermination(addRoute.getRouteTermination());

		// update routeByElement for new routes
		for (IOptimizationElement element : addRoute.getRouteOptimizableElements()) {
			this.routeByElement.put(element, baseRoute);
		}
	}

	@Override
	public final void settleRun() {

		// Copies routes by position: entity route i gets the elements of grown route i, and entity
		// routes with no counterpart are left empty. For example, 3 entity routes and 2 grown
		// routes leave the third empty. Grown routes beyond the entity's route count are not
		// copied here.
		int routeIndex = 0;
		for (ILogicEntityRoute currentEntityRoute : bestEntity.getRoutes()) {			
			currentEntityRoute.clearOptimizableElements();
			currentEntityRoute.clearOptionalOptimizableElements();			
			if (this.routes.size()>routeIndex) {
				currentEntityRoute.addAllToOptimizableElements(this.routes.get(routeIndex).getRouteOptimizableElements());		
			}
			routeIndex++;
		}

		EntityImprover.twoOptImprove(this.getAssessor(), bestEntity, 100);
		EntityImprover.twoOptImprove(this.getAssessor(), bestEntity, 100);

		// Every node is a key, since merging only repoints entries, so all nodes go to
		// reassignNodes. useOpt becomes true from 200 nodes upward; 150 nodes give false.
		Set<IOptimizationElement> elements = routeByElement.keySet();
		boolean useOpt = (elements.size()>=200);
		EntityImprover.reassignNodes(bestEntity, getAssessor(), getUnassignNodeManager(), reassigner, elements, useOpt,false);
		// Without an optimization, conditions are arranged with null for the unassigned-node
		// manager and the property provider.
		if (this.getOptimization() != null) {
			conditionArranger.arrangeConditions(bestEntity, this.getAssessor(), this.getOptimization().getUnassignNodeManager(), this.getOptimization().getPropertyProvider());
		}
		else {
			conditionArranger.arrangeConditions(bestEntity, this.getAssessor(), null, null);
		}
		
		EntityImprover.twoOptImprove(this.getAssessor(), bestEntity, 100);
		EntityImprover.twoOptImprove(this.getAssessor(), bestEntity, 100);

		
	}
	/**
	 * Adds one saving per ordered pair of distinct nodes, n × (n − 1) in all. Both directions are
	 * needed because a join requires the from-element at a route's end and the to-element at a
	 * start. Each calculateSavings call is followed by getSavingsItem, so the two calls stay
	 * paired. Sorting uses Saving's natural order, and performSingleStep reads the savings in that
	 * order.
	 */
	private void computeSavings(IResource savingsRes) {

		for (IOptimizationElement nodeOne : this.nodes) {
			for (IOptimizationElement nodeTwo : this.nodes) {
				if (nodeOne != nodeTwo) {
					this.savingsCalculator.calculateSavings(nodeOne, nodeTwo, savingsRes);
					this.savings.add(this.savingsCalculator.getSavingsItem());					
				}
			}
		}

		Collections.sort(savings);

	}

	// PUBLIC METHODS
	@Override
	public final String getTitle() {
		return title;
	}
	@Override
	public final int getNumTotalIterations() {
		return this.totalIterations;
	}
	@Override
	public final int getNumRepetions() {
		return 1;
	}
	@Override
	public final List<IEntity> getDistinctEntityWorkingList() {
		return this.entities;
	}
	@Override
	public final List<IEntity> getEntityWorkingList() {
		return getDistinctEntityWorkingList();
	}
	@Override
	public final IEntity getCurrentBestEntity() {
		return this.bestEntity;
	}
	@Override
	public final void reset() {
		;
	}
	@Override
	public final String getDebugData() {
		return "";
	}
	@Override
	public final IOptimizationAlgorithm.OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		return IOptimizationAlgorithm.OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR;
	}
	@Override
	public final void forceResortEntityWorkingList() {
		;
	}
	@Override
	public final IOperatorSelector getOperatorSelector() {
		return null;
	}



}
