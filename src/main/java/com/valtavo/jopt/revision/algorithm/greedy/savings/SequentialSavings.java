/*
 * Builds a first solution by the savings method, one route at a time. prepareRun gives each node
 * its own single-element route, kept in routeByElement only while the node is unplaced, and sorts
 * a saving for every ordered node pair. Each performSingleStep seeds a new route from the first
 * feasible saving that joins two unplaced nodes. It then makes one pass over the savings to extend
 * the route at either end with further unplaced nodes, and stores the result in routes. Steps
 * follow the first entity's routes in order, switching resource or working-hours index after each.
 * settleRun copies the built routes by position into that entity and hands the still-unplaced
 * nodes to reassignment.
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

public final class SequentialSavings extends AbstractOptimizationAlgorithm {

	// Savings STUFF
	private RouteFeasibilityChecker routeAcceptor;
	private static String title = "SequentialSavings";
	private INodeEdgeConnector nodeConnector;
	private Set<IResource> resources;
	private Set<IOptimizationElement> nodes;
	private IResource mainResource;	
	private List<Saving> savings;
	private SavingsCalculator savingsCalculator;
	/**
	 * Built routes, one added per step whether empty or not, so index i lines up with the entity's
	 * route i in settleRun.
	 */
	private ArrayList<ILogicEntityRoute> routes;
	/**
	 * Holds only nodes not yet placed in a built route, each mapped to its own one-element route
	 * from createInitialRoutes. Placing a node removes its entry, and built routes are never
	 * stored here.
	 */
	private HashMap<IOptimizationElement, ILogicEntityRoute> routeByElement;
	private List<IEntity> entities;
	private IEntity bestEntity;
	private int totalIterations;
	/**
	 * Working-hours index of mainResource for the current step. It counts the directly preceding
	 * entity routes that use the same resource.
	 */
	private int workingHourIndex;
	private NodeReassigner reassigner = new NodeReassigner();
	private IEntityConditionArranger conditionArranger = new EntityConditionArranger();

	// CONSTRUCTORS
	private SequentialSavings(IEntityCostAssessor ca) {
		this(ca, null);  
	}
	
	public SequentialSavings(IEntityCostAssessor ca, IOptimization opti) {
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
			throw new IllegalArgumentException("Entities can not be empty or null.");
		}
		if (originalEntities.get(0).getEntityArranger() == null) {
			throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
		}

		this.entities = originalEntities;
		this.bestEntity = originalEntities.get(0);

		this.nodes = bestEntity.getEntityArranger().getNodesSet();

		this.resources = bestEntity.getEntityArranger().getResourcesSet();
		
		// The capacity is the square of nodes plus entity routes; for example, 10 nodes and 2
		// routes give (10 + 2)^2 = 144.
		int numElements = (int)Math.pow((double) nodes.size() + bestEntity.getRouteCount(), 2.0);
		
		this.routeByElement = new HashMap<>(numElements);

		// Step 0 uses the resource of the first entity route at working-hours index 0.
		this.mainResource = bestEntity.getRoute(0).getCurrentVisitingResource();
		this.workingHourIndex = 0;

		createInitialRoutes();

		// Savings are computed once for route 0's resource and reused for every later resource.
		computeSavings(bestEntity.getRoute(0).getCurrentVisitingResource());

		// One step per entity route, so at most that many routes are built.
		this.totalIterations = this.bestEntity.getRouteCount();

		// Created after createInitialRoutes, which fills only routeByElement; this list receives
		// the routes the steps build.
		this.routes = new ArrayList<>();

	}
	
	private void setWorkingHourIndex(int currentWorkingHourIndex) {
		this.workingHourIndex = currentWorkingHourIndex;
	}
	private int getWorkingHourIndex() {
		return this.workingHourIndex;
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
	 * These routes get no visiting resource here; buildRoute and performSingleStep set it to the
	 * current step's resource just before a route is tried.
	 */
	private void createInitialRoutes() {

		int routeId = 0;
		for (IOptimizationElement element : this.nodes) {

			ILogicEntityRoute route = new LogicEntityRoute();
			route.setRouteId(routeId++);
			route.setRouteStart(this.mainResource);
			route.setRouteTermination(this.mainResource);
			route.addOptimizableElement(element);

			this.routeByElement.put(element, route);
		}	
	}
	@Override
	public final void performSingleStep() {

		// Used savings are collected and removed after the loop, because removing from the list
		// inside the for-each would throw ConcurrentModificationException.
		List<Saving> mergedSavings = new ArrayList<>();

		// build a route for the current main resource and working hour index
		ILogicEntityRoute candidateRoute = buildRoute(this.mainResource, workingHourIndex);

		// An empty seed means no feasible pair of unplaced nodes was found. The empty route is
		// still stored in the else branch, so the later check does not add it a second time.
		if (candidateRoute.getRouteOptimizableElementCount() > 0) {

			// A single pass in sorted order: a saving that fits neither end when reached is not
			// retried after the route grows.
			for (Saving saving : this.savings) {

				final IOptimizationElement firstElement = saving.getFromElement();
				final IOptimizationElement secondElement = saving.getToElement();

				// fast fail - elements must be different
				if (firstElement == secondElement) {
					continue;
				}

				final ILogicEntityRoute firstElementRoute = this.routeByElement.get(firstElement);
				final ILogicEntityRoute secondElementRoute = this.routeByElement.get(secondElement);

				// merge the still unused route of the first element with the candidate
				if (firstElementRoute != null && candidateRoute.isFirstOptimizableElementInRoute(secondElement)) {
					firstElementRoute.setCurrentVisitingResource(this.mainResource, workingHourIndex);
					final ILogicEntityRoute dummyRoute = mergeRoutes(firstElementRoute, candidateRoute);
					getAssessor().assessRouteIgnoreEntity(dummyRoute);

					boolean acceptRoute = this.routeAcceptor.isFeasible(dummyRoute);
					if (acceptRoute) {
						mergedSavings.add(saving);
						candidateRoute = dummyRoute;
						this.routeByElement.remove(firstElement);
					}
					// A saving tried at the front, whether accepted or not, is not tried at the
					// back.
					continue;
				}

				// merge the candidate with the still unused route of the second element
				if (secondElementRoute != null && candidateRoute.isLastOptimizableElementInRoute(firstElement)) {
					secondElementRoute.setCurrentVisitingResource(this.mainResource, workingHourIndex);
					final ILogicEntityRoute dummyRoute = mergeRoutes(candidateRoute, secondElementRoute);
					getAssessor().assessRouteIgnoreEntity(dummyRoute);

					boolean acceptRoute = this.routeAcceptor.isFeasible(dummyRoute);

					dummyRoute.setIsUnassessed(true);

					if (acceptRoute) {
						mergedSavings.add(saving);
						candidateRoute = dummyRoute;
						this.routeByElement.remove(secondElement);
					}
				}
			}

		}
		else {
			this.routes.add(candidateRoute);
		}

		this.savings.removeAll(mergedSavings);

		// non-empty candidates are kept
		if (candidateRoute.getRouteOptimizableElementCount()>0) {
			this.routes.add(candidateRoute);
		}


		// update main resource and workingHourIndex
		if (this.bestEntity.getRouteCount() > this.getCurrentProcessStep() + 1) {
			String newMainResource = bestEntity.getRoute(this.getCurrentProcessStep() + 1).getCurrentVisitingResource().getId();
			if (newMainResource.equals(this.mainResource.getId())) {
				this.workingHourIndex++;
			}
			else {
				this.mainResource=bestEntity.getRoute(this.getCurrentProcessStep() + 1).getCurrentVisitingResource();
				this.workingHourIndex=0;
			}
		}		
	}
	/**
	 * Performs the same update as the end of performSingleStep, written with an early return.
	 */
	private void advanceResource() {
		// update main resource and workingHourIndex
		if (this.bestEntity.getRouteCount() <= this.getCurrentProcessStep() + 1) {
			return;
		}
		
		String newMainResource = bestEntity.getRoute(this.getCurrentProcessStep() + 1).getCurrentVisitingResource().getId();
		if (newMainResource.equals(this.mainResource.getId())) {
			this.workingHourIndex++;
		}
		else {
			this.mainResource=bestEntity.getRoute(this.getCurrentProcessStep() + 1).getCurrentVisitingResource();
			this.workingHourIndex=0;
		}
			
	}
	/**
	 * Returns the first pair of unplaced nodes, in saving order, whose joined route passes the
	 * feasibility check. If there is none, it returns an empty route carrying workRes and
	 * hourIndex.
	 */
	private ILogicEntityRoute buildRoute(final IResource workRes, final int hourIndex) {
		boolean foundMerge = false;
		ILogicEntityRoute route = new LogicEntityRoute();
		route.setCurrentVisitingResource(workRes, hourIndex);
		Saving saving = null;
		for (Saving candidate : this.savings) {
			saving = candidate;
			final IOptimizationElement firstElement = saving.getFromElement();
			final IOptimizationElement secondElement = saving.getToElement();
			
			// fast fail - elements must be different
			if (firstElement == secondElement) {
				continue;
			}

			final ILogicEntityRoute firstElementRoute = this.routeByElement.get(firstElement);
			final ILogicEntityRoute secondElementRoute = this.routeByElement.get(secondElement);

			// fast fail - none of the elements should have been added to a route yet
			if (firstElementRoute == null || secondElementRoute == null) {
				continue;
			}

			// move both routes to the given working hour set before checking
			firstElementRoute.setCurrentVisitingResource(workRes, hourIndex);
			secondElementRoute.setCurrentVisitingResource(workRes, hourIndex);

			// fast fail - elements must belong to different routes
			if (firstElementRoute == secondElementRoute) {
				continue;
			}

			final boolean firstElementAtEndOfRoute = firstElementRoute.isLastOptimizableElementInRoute(firstElement);
			final boolean secondElementAtStartOfRoute = secondElementRoute.isFirstOptimizableElementInRoute(secondElement);

			// fast fail - both conditions must be true to combine routes!
			if (!firstElementAtEndOfRoute || !secondElementAtStartOfRoute) {
				continue;
			}	
			
			final ILogicEntityRoute candidateRoute = mergeRoutes(firstElementRoute, secondElementRoute);
			getAssessor().assessRouteIgnoreEntity(candidateRoute);
			final boolean acceptRoute = this.routeAcceptor.isFeasible(candidateRoute);
			candidateRoute.setIsUnassessed(true);				
			if (!acceptRoute) {
				continue;
			}	
			
			// OK, route can be added!
			// remove the merged elements to prevent double usage of elements
			this.routeByElement.remove(firstElement);
			this.routeByElement.remove(secondElement);
			route = candidateRoute;
			foundMerge = true;
			break;
		}
		// drop the saving that was used for the merge
		if (foundMerge) {
			// saving still holds the matched candidate because the loop breaks right after the
			// match. Without a match, the last examined saving stays in the list.
			this.savings.remove(saving);
		}
		return route;
	}

	/**
	 * Creates a new route with addRoute's resource, working-hours index, start and termination.
	 * Its elements are routeOne's followed by addRoute's. Neither input is changed.
	 */
	private static ILogicEntityRoute mergeRoutes (final ILogicEntityRoute routeOne, final ILogicEntityRoute addRoute) {
		final ILogicEntityRoute result = new LogicEntityRoute();

		// take over the resource and working hours index of addRoute
		result.setCurrentVisitingResource(addRoute.getCurrentVisitingResource(), addRoute.getCurrentVisitingResourceWorkingHoursIndex());		
		result.setRouteStart(addRoute.getRouteStart());
		
		result.addAllToOptimizableElements(routeOne.getRouteOptimizableElements());
		
		// combine elements
		result.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());
		result.setRouteTermination(addRoute.getRouteTermination());
		
		return result;
	}

	@Override
	public final void settleRun() {

		// routes gets one entry per step, so when every step has run, entity route i receives the
		// route built in step i. An empty built route leaves its entity route empty.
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

		// The keys left in routeByElement are exactly the nodes no step placed, and only these go
		// to reassignNodes. useOpt becomes true from 200 such nodes upward.
		Set<IOptimizationElement> elements = routeByElement.keySet();
		boolean useOpt = (elements.size()>=200);
		EntityImprover.reassignNodes(bestEntity, getAssessor(), getUnassignNodeManager(), reassigner, elements, useOpt,false);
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
	 * Produces n × (n − 1) savings for n nodes (4 nodes give 12), sorted by Saving's natural
	 * order; buildRoute and performSingleStep scan them in that order.
	 */
	private void computeSavings(IResource savingsRes) {
		for (IOptimizationElement nodeOne : this.nodes) {
			for (IOptimizationElement nodeTwo : this.nodes) {
				if (nodeOne != nodeTwo) {
					savingsCalculator.calculateSavings(nodeOne, nodeTwo, savingsRes);
					this.savings.add(savingsCalculator.getSavingsItem());					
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
		// do nothing		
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
		// do nothing
	}
	@Override
	public final IOperatorSelector getOperatorSelector() {
		return null;
	}

}
