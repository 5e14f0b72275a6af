package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.firstentitycreation.EntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IEntityConditionArranger;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.RouteDistanceFeasibility;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.RouteFeasibilityChecker;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.JointVisitSavingsHeuristic;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Savings construction. Every element starts in its own route that begins and ends at the main
 * resource. Element pairs are sorted once and handled one per process step. Two routes are joined
 * only when the pair links the end of one route to the start of the other and the joined route
 * passes the feasibility check.
 */
public final class SimultaneousSavingsAlgorithm extends AbstractOptimizationAlgorithm
{
	/**
	 * Common sense check for route feasibility.
	 **/
	private RouteFeasibilityChecker routeChecker = new RouteDistanceFeasibility();
	
	/** Title of the algorithm. */
	private static final String ALGORITHM_TITLE = "SimultaneousSavings";
	
	/** Connector object between nodes. */
	private INodeEdgeConnector connector;
	
	/** Resources in the planning problem. */
	private Set<IResource> resources;
	
	/** Nodes in the planning problem. */
	private Set<IOptimizationElement> elements;
	
	/** Central resource (there might be more than one central resource defined). We arbitrarily 
	 *  take the first one we encounter as the main resource. */
	private IResource mainResource;
	
	/** Sorted list of savings pairs. */
	private List<Saving> savingsPairs;
	
	/** Savings calculator. */
	private SavingsCalculator savingsGenerator;
	
	/**
	 * Currently processed routes.
	 */
	private ArrayList<ILogicEntityRoute> routes;
	
	/**
	 * Maps optimizable elements with their origin routes.
	 */
	private HashMap<IOptimizationElement, ILogicEntityRoute> elementRoutes = new HashMap<>();
	
	/**
	 * Dummy list used for processing in clients the data from the algorithm.
	 */
	private List<IEntity> entities;
	
	/**
	 * Best solution so far
	 */
	private IEntity bestEntity;
	
	/** Max number of iterations. */
	private int totalIterations;
	
	/** 
	 * Instance of the object dealing with arranging assignment conditions in solution.
	 **/
	private IEntityConditionArranger conditionArranger = new EntityConditionArranger();
	
	public SimultaneousSavingsAlgorithm(IEntityCostAssessor costAssessor, IOptimization optimization)
	{
		super(costAssessor, optimization);
		this.connector = costAssessor.getNodeConnector();
		this.savingsGenerator = new JointVisitSavingsHeuristic(costAssessor, this.connector);
		this.savingsPairs = new ArrayList<>();
	}
	
	private List<Saving> getSavingsPairs()
	{
		return this.savingsPairs;
	}
	
	@Override
	public final void prepareRun(List<IEntity> originalEntities)
	{
		if (originalEntities == null || originalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null.");
		
		if (originalEntities.get(0).getEntityArranger() == null)
			throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
		
		// The list is kept as the working list. Its first entity becomes the best entity, and
		// settleRun rewrites its routes.
		this.entities = originalEntities;
		this.bestEntity = originalEntities.get(0);
		this.setElements(this.bestEntity.getEntityArranger().getNodesSet());
		this.setResources(this.bestEntity.getEntityArranger().getResourcesSet());
		
		if (!this.bestEntity.getRoutes().isEmpty())
		{
			// TODO: Not necessarily first one from the list.
			this.setMainResource(this.bestEntity.getRoute(0).getCurrentVisitingResource());
		}
		
		// This must run after the main resource is set, because every single-element route starts
		// and ends at it.
		this.createInitialRoutes();
		
		// Savings are computed relative to the visiting resource of the first route.
		if (!this.bestEntity.getRoutes().isEmpty())
		{
			this.computeSavings(this.bestEntity.getRoute(0).getCurrentVisitingResource());
		}
			
		// There is one step per savings pair. n elements give n*(n-1) pairs, so 4 elements give
		// 12. When the entity has no routes, no savings are computed and the count is 0.
		this.totalIterations = this.savingsPairs.size();
	}

	private SavingsCalculator getSavingsGenerator()
	{
		return this.savingsGenerator;
	}

	private void setMainResource(IResource resource)
	{
		this.mainResource = resource;
	}
	
	private IResource getMainResource()
	{
		return this.mainResource;
	}

	private Set<IResource> getResources()
	{
		return this.resources;
	}
	
	private void setResources(Set<IResource> resourceSet)
	{
		this.resources = resourceSet;
	}
	
	private Set<IOptimizationElement> getElements()
	{
		return this.elements;
	}
	
	private void setElements(Set<IOptimizationElement> nodesSet)
	{
		this.elements = nodesSet;
	}
	
	/**
	 * Creates initial routes from which the upgrading process will start.
	 */
	private void createInitialRoutes()
	{
		this.routes = new ArrayList<>();
		
		ILogicEntityRoute workingRoute;
		int count = 0;

		// For each element create it's own route.
		for (IOptimizationElement element : this.elements)
		{
			workingRoute = new LogicEntityRoute();
			workingRoute.setRouteId(count++);

			workingRoute.setRouteStart(this.mainResource);
			workingRoute.setRouteTermination(this.mainResource);
			workingRoute.setCurrentVisitingResource(this.mainResource, 0);
			workingRoute.addOptimizableElement(element);
			this.routes.add(workingRoute);
			this.elementRoutes.put(element, workingRoute);
		}
	}

	@Override
	public final void performSingleStep()
	{
		Saving curSavePair;
		ILogicEntityRoute elOneRoute;
		ILogicEntityRoute elTwoRoute;
		
		// No final savings left ===> junction stop.
		if (this.savingsPairs.size() <= this.getCurrentProcessStep())
			return;
		
		// Retrieve next savings pair (according to current process step).
		curSavePair = this.savingsPairs.get(this.getCurrentProcessStep());
		
		IOptimizationElement elementOne = curSavePair.getFromElement();
		IOptimizationElement elementTwo = curSavePair.getToElement();
		
		// Security check - without this optimization elements could be attempted to be merged
		// onto itself and we won't to prevent this.
		if (elementOne == elementTwo) return;
		
		// Those savings with proximity value < 0.1 are meant to be ignored.
		if (curSavePair.getSavings() < 0.1) return;
		
		// Obtain keys (belonging routes) corresponding to optimization elements. However
		// before we do that it must be checked before if concerned optimization elements
		// are not in the same route already!
		elOneRoute = this.elementRoutes.get(elementOne);
		elTwoRoute = this.elementRoutes.get(elementTwo);
		
		// Both elements already belong to the same route.
		if (elOneRoute == elTwoRoute) return;
		
		boolean isElOneLastInRoute = elOneRoute.isLastOptimizableElementInRoute(elementOne);
		boolean isElTwoFirstInRoute = elTwoRoute.isFirstOptimizableElementInRoute(elementTwo);
		
		// Routes can be merged only if the corresponding optimizable element is the last 
		// in route (elOne) or is the first (elTwo) in route.
		if (!isElOneLastInRoute || !isElTwoFirstInRoute) return;
		
		// Feasibility is checked on a copy, so a rejected join leaves both real routes unchanged.
		ILogicEntityRoute tmpRoute = concatRoutes(elOneRoute, elTwoRoute);
		this.getAssessor().assessRouteIgnoreEntity(tmpRoute);
		boolean isFeasible = this.routeChecker.isFeasible(tmpRoute);
		
		// Unassessed state is needed to indicate that we were playing with a virtual route.
		tmpRoute.setIsUnassessed(true);
				
		// Operations seem fine lets process them.
		if (isFeasible)
		{
			// Update related data structures. Operation seems feasible. Merge two routes (operate
			// on main route data and delete the other one).
			mergeRoutes(elOneRoute, elTwoRoute);
			// The elements of elTwoRoute now map to elOneRoute through mergeRoutes, so the emptied
			// route is dropped.
			this.routes.remove(elTwoRoute);
		}
	}
	
	/**
	 * This runs the same merge step as performSingleStep on the pair at the current process step.
	 */
	private void tryMergeNextPair()
	{
		Saving curSavePair;
		ILogicEntityRoute elOneRoute;
		ILogicEntityRoute elTwoRoute;
		
		// No final savings left ===> junction stop.
		if (this.savingsPairs.size() <= this.getCurrentProcessStep())
			return;
		
		// Retrieve next savings pair (according to current process step).
		curSavePair = this.savingsPairs.get(this.getCurrentProcessStep());
		
		IOptimizationElement elementOne = curSavePair.getFromElement();
		IOptimizationElement elementTwo = curSavePair.getToElement();
		
		// Security check - without this optimization elements could be attempted to be merged
		// onto itself and we won't to prevent this.
		if (elementOne == elementTwo) return;
		
		// Those savings with proximity value < 0.1 are meant to be ignored.
		if (curSavePair.getSavings() < 0.1) return;
		
		// Obtain keys (belonging routes) corresponding to optimization elements. However
		// before we do that it must be checked before if concerned optimization elements
		// are not in the same route already!
		elOneRoute = this.elementRoutes.get(elementOne);
		elTwoRoute = this.elementRoutes.get(elementTwo);
		
		// Both elements already belong to the same route.
		if (elOneRoute == elTwoRoute) return;
		
		boolean isElOneLastInRoute = elOneRoute.isLastOptimizableElementInRoute(elementOne);
		boolean isElTwoFirstInRoute = elTwoRoute.isFirstOptimizableElementInRoute(elementTwo);
		
		// Routes can be merged only if the corresponding optimizable element is the last 
		// in route (elOne) or is the first (elTwo) in route.
		if (!isElOneLastInRoute || !isElTwoFirstInRoute) return;
		
		ILogicEntityRoute tmpRoute = concatRoutes(elOneRoute, elTwoRoute);
		this.getAssessor().assessRouteIgnoreEntity(tmpRoute);
		boolean isFeasible = this.routeChecker.isFeasible(tmpRoute);
		
		// Unassessed state is needed to indicate that we were playing with a virtual route.
		tmpRoute.setIsUnassessed(true);
				
		// Operations seem fine lets process them.
		if (isFeasible)
		{
			// Update related data structures. Operation seems feasible. Merge two routes (operate
			// on main route data and delete the other one).
			this.mergeRoutes(elOneRoute, elTwoRoute);
			this.routes.remove(elTwoRoute);
		}
	}
	
	/** 
	 * Concatenation operator. Returns a copy of an <code>ILogicEntityRoute</code> object, after
	 * merging a route given as a parameter on its end.
	 * 
	 * @param routeOne Route to be copied as the first part.
	 * @param addRoute Route to be inserted behind.
	 * @return The final (merged) route.
	 **/
	private static ILogicEntityRoute concatRoutes(ILogicEntityRoute routeOne, ILogicEntityRoute addRoute)
	{
		// The copy keeps the start of routeOne and takes its termination from addRoute.
		ILogicEntityRoute mergedRoute = routeOne.copy();
		mergedRoute.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());
		mergedRoute.setRouteTermination(addRoute.getRouteTermination());
		
		return mergedRoute;
	}
	
	/**
	 * Merges the second route into the base route and upgrades relationships
	 * within the algorithm's main data structure.
	 * @param baseRoute Route to be taken as the basic (first part of the merged route).
	 * @param addRoute Route to be inserted behind.
	 **/
	private void mergeRoutes(ILogicEntityRoute baseRoute,
		ILogicEntityRoute addRoute)
	{
		// Update data structures...
		baseRoute.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());
		baseRoute.setRouteTermination(addRoute.getRouteTermination());

		// Re-points every moved element, so later pairs look up the merged route and not the
		// absorbed one.
		for (IOptimizationElement element : addRoute.getRouteOptimizableElements())
		{
			this.elementRoutes.put(element, baseRoute);
		}
	}
	
	@Override
	public final void reset()
	{
		
	}

	@Override
	public final void settleRun()
	{
		ILogicEntityRoute internalRoute;
		
		int index = 0;
		// This is negative when more savings routes remain than the entity has routes. For
		// example, 3 entity routes and 5 savings routes give -2. In that case nothing is
		// transferred and the entity routes keep their elements.
		int numRoutes = this.bestEntity.getRouteCount() - this.routes.size();
		
		if (numRoutes >= 0)
		{
			// Transfer remained assignments from internal savings routes into entity routes.
			for (ILogicEntityRoute curRoute : this.bestEntity.getRoutes())
			{
				internalRoute = curRoute;
				
				// Savings route i goes into entity route i. Entity routes beyond the savings route
				// count end up empty: with 4 entity routes and 2 savings routes, routes 2 and 3
				// are left empty.
				internalRoute.clearOptimizableElements();
				internalRoute.clearOptionalOptimizableElements();
				
				if (this.routes.size() > index)
				{
					internalRoute.addAllToOptimizableElements(this.routes.get(index).getRouteOptimizableElements());
				}

				index++;
			}
		}
		
		// Without an optimization, conditions are arranged with no unassign node manager and no
		// property provider.
		if (this.getOptimization() != null)
		{
			this.conditionArranger.arrangeConditions(this.bestEntity, this.getAssessor(),
					this.getOptimization().getUnassignNodeManager(),
					this.getOptimization().getPropertyProvider());
		}
		else
		{
			this.conditionArranger.arrangeConditions(this.bestEntity, this.getAssessor(), null, null);
		}
	}

	@Override
	public final String getTitle()
	{
		return ALGORITHM_TITLE;
	}

	@Override
	public final int getNumTotalIterations()
	{
		return this.totalIterations;
	}

	/**
	 * Construction runs as a single pass.
	 */
	@Override
	public final int getNumRepetions()
	{
		// Fake value.
		return 1;
	}

	@Override
	public final List<IEntity> getDistinctEntityWorkingList()
	{
		return this.entities;
	}

	@Override
	public final List<IEntity> getEntityWorkingList()
	{
		return this.getDistinctEntityWorkingList();
	}

	@Override
	public final void forceResortEntityWorkingList()
	{
		
	}

	@Override
	public final IEntity getCurrentBestEntity()
	{
		return this.bestEntity;
	}

	@Override
	public final String getDebugData()
	{
		return "";
	}

	@Override
	public final IOptimizationAlgorithm.OptimizationAlgorithmFlavour getAlgorithmFlavour()
	{
		return IOptimizationAlgorithm.OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR;
	}

	@Override
	public final IOperatorSelector getOperatorSelector()
	{
		return null;
	}
	
	/**
	 * Does the savings computations. After this method returns the list of savings pairs
	 * is sorted and can be processed beginning from its first element. Savings method
	 * is utilized for simultaneous processing of all the routes.
	 * 
	 * @param savingsRes It is assumed that homogeneous resources are present in the 
	 * elements set thus travel info from them into each optimization element will 
	 * be identical.
	 **/
	private void computeSavings(IResource savingsRes)
	{
		// Generate savings for the problem instance.
		for (IOptimizationElement curElementOne : this.elements)
		{	
			for (IOptimizationElement curElementTwo : this.elements)
			{
				if (curElementOne != curElementTwo)
				{
					this.savingsGenerator.calculateSavings(curElementOne, curElementTwo, savingsRes);
					this.savingsPairs.add(this.savingsGenerator.getSavingsItem());
				}
			}
		}
		
	    // Sort the generated elements by savings (greedy heuristic).
	    Collections.sort(this.savingsPairs);
	}
}
