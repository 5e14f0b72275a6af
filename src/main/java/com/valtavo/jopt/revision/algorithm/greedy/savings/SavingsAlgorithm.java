/*
 * Holds the state of a savings construction. Each element starts in its own route that begins and
 * ends at a main resource. A savings item is computed for every ordered pair of elements and the
 * list is sorted, and two helpers merge a pair of routes, either into a new copy or into the first
 * route in place. elementRouteMap records which route each element currently belongs to, and
 * mergeIntoBase keeps it up to date. settleRun copies the built routes' elements into the entity's
 * routes by position, so elements, mainResource, resources, routes and entity must be set before
 * these are used.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.JointVisitSavingsHeuristic;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Savings heuristic.
 */
public abstract class SavingsAlgorithm extends AbstractOptimizationAlgorithm
{
	private INodeEdgeConnector nodeConnector;
	

	private Set<IResource> resources;
	private Set<IOptimizationElement> elements;
	private IResource mainResource;
	private List<Saving> savingsList;
	private SavingsCalculator savingsCalculator; 

	private ArrayList<ILogicEntityRoute> routes;
	private HashMap<IOptimizationElement,ILogicEntityRoute> elementRouteMap = new HashMap<>();

	private IEntity entity;

	private int counter;
  
	private SavingsAlgorithm(final IEntityCostAssessor ephCa)
	{
		super(ephCa);

		this.nodeConnector = ephCa.getNodeConnector(); 
		
		// Savings come from a joint-visit heuristic that uses the assessor's node connector.
		this.savingsCalculator = new JointVisitSavingsHeuristic(ephCa, nodeConnector);
		
		savingsList = new ArrayList<Saving>();
	}
	
	private List<Saving> getSavingsList()
	{
		return savingsList;
	}
	
	/**
	 * Route ids run from 0 to n-1 in the set's iteration order. Each route starts, ends and is
	 * currently located at mainResource.
	 */
	private void createInitialRoutes()
	{
		routes = new ArrayList<>();
		int routeCount = 0;
		for(IOptimizationElement ele : elements)
		{
			ILogicEntityRoute route = new LogicEntityRoute();
			route.setRouteId(routeCount++);
			route.setRouteStart(mainResource);
			route.setRouteTermination(mainResource);
			route.setCurrentVisitingResource(mainResource, 0);
			route.addOptimizableElement(ele);
			
			routes.add(route);
			elementRouteMap.put(ele, route);
		}
	}
	
	private void computeSavings(IResource depot)
	{
		for(IOptimizationElement nodeOne : elements)
		{
			// Covers every ordered pair, including an element paired with itself, so n elements
			// add n*n items. Each item is read straight after its own calculation, because the
			// calculator hands back only its latest result.
			for(IOptimizationElement nodeTwo : elements)
			{
				savingsCalculator.calculateSavings(nodeOne, nodeTwo, depot);
				savingsList.add(savingsCalculator.getSavingsItem());
			}
		}
		
		// The list is appended to, not cleared, and is sorted by Saving's own ordering.
		Collections.sort(savingsList);

	}
	
	/**
	 * Leaves both inputs unchanged: the copy of base gets add's elements appended after its own
	 * and takes add's termination.
	 */
	private static ILogicEntityRoute mergeRoutes(ILogicEntityRoute base, ILogicEntityRoute add)
	{
		ILogicEntityRoute newRoute = base.copy();
		
		newRoute.addAllToOptimizableElements(add.getRouteOptimizableElements());
		
		newRoute.setRouteTermination(add.getRouteTermination());
		return newRoute;
	}
	
	/**
	 * Performs the same merge, but changes base itself and points every moved element at base in
	 * elementRouteMap. The add route is not altered.
	 */
	private void mergeIntoBase(ILogicEntityRoute base, ILogicEntityRoute add)
	{
		base.addAllToOptimizableElements(add.getRouteOptimizableElements());
		base.setRouteTermination(add.getRouteTermination());
		for(IOptimizationElement ele : add.getRouteOptimizableElements())
		{
			elementRouteMap.put(ele, base);
		}
	}

	@Override
	public void settleRun()
	{
		// Zero or more when there are at least as many resources as built routes; otherwise
		// settleRun changes nothing.
		int numberOfUnusedRoutes = resources.size() - routes.size();
		
		if(numberOfUnusedRoutes >= 0)
		{
			int index = 0;
			// Entity route i receives the elements of built route i, and entity routes beyond the
			// built list are cleared and left empty. For example, with 3 resources and 2 built
			// routes, the first two entity routes are filled and the third is emptied.
			for(ILogicEntityRoute lookRoute : entity.getRoutes())
			{
				ILogicEntityRoute route = lookRoute;
				route.clearOptimizableElements();

				if (routes.size() > index)
				{
					route.addAllToOptimizableElements(routes.get(index).getRouteOptimizableElements());
				}
				
				index++;
			}
		}

		
		
	}

	private SavingsCalculator getSavingsCalculator() {
		return savingsCalculator;
	}

	private void setMainResource(IResource mainResource) {
		this.mainResource = mainResource;
	}

	private IResource getMainResource() {
		return mainResource;
	}
	
	private Set<IResource> getResources(){
		return resources;
	}
	
	private void setResources(Set<IResource> resources){
		this.resources = resources;
	}
	
	private Set<IOptimizationElement> getElements(){
		return elements;
	}

	private void setElements(Set<IOptimizationElement> elements){
		this.elements = elements;
	}

	@Override
	public int getNumTotalIterations() {

		return 0;
	}

	@Override
	public int getNumRepetions() {
		return 1;
	}

	@Override
	public String getDebugData()
	{
		return "";
	}

}
