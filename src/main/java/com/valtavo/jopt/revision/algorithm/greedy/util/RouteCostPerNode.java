package com.valtavo.jopt.revision.algorithm.greedy.util;

import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.LogicRouteElementDetailComparators;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalDouble;

public final class RouteCostPerNode {
	private ILogicEntityRoute route;
	private double costPerNode;
	
	
	public RouteCostPerNode(final ILogicEntityRoute baseRoute) {
		this.route = baseRoute;
		updateCostPerNode();
	}
	
	
	private void updateCostPerNode() {
		double cost = route.getRouteCostAndViolationController().getCost();
		int routeSize = this.route.getAllElements().size();
		// An empty route gets 0 instead of a division by zero, which for doubles would give NaN or
		// infinity. The divisor counts all route elements, while the tails are taken from the
		// optimizable elements only.
		this.costPerNode = routeSize > 0 ? cost / routeSize : 0;
	}
	
	
	public final ILogicEntityRoute getRoute() {
		return route;
	}

	public final double getCostPerNode() {
		return costPerNode;
	}
	
	
	/**
	 * This method returns the last optimizable elements
	 * of the <code>route</code>: half of them, at most 4.
	 * If that would be fewer than 2, an empty list is returned.
	 * 
	 * @return the tail elements of the route
	 */
	public final List<IOptimizationElement> getTailElements() {
		List<IOptimizationElement> rOElements = this.route.getRouteOptimizableElements();
		// size * 5 / 10 is size / 2 rounded down. So 3 elements give 1, hence an empty list; 4
		// give 2; 9 give 4; and 12 give 6, capped to 4.
		int halfSize = (rOElements.size() * 5) / 10;
		if(halfSize > 4) halfSize = 4;
		if(halfSize < 2) return new ArrayList<IOptimizationElement>();
		
		// The result is a subList view of the list the route returned.
		return rOElements.subList(rOElements.size() - halfSize, rOElements.size());
	}
	
	
	
	
	private List<IOptimizationElement> collectTailElements() {
		List<IOptimizationElement> rOElements = this.route.getRouteOptimizableElements();
		int halfSize = (rOElements.size() * 5) / 10;
		if(halfSize > 4) halfSize = 4;
		if(halfSize < 2) return new ArrayList<IOptimizationElement>();
		
		return rOElements.subList(rOElements.size() - halfSize, rOElements.size());		
	}
	
	
	/**
	 * This method returns a <code>List</code> of
	 * <code>IOptimizationElement</code> nodes: the first
	 * element in transition distance order, followed by the
	 * elements after it in arrival time order as long as their
	 * transition distance does not exceed the average.
	 * 
	 * @return the collected elements
	 */
	private List<IOptimizationElement> getElementsWithinAverageDistance() {
		List<ILogicRouteElementDetailItem> rElementsSortedByD = 
				this.route.getRouteElementsDetailController().getAsSortedList(LogicRouteElementDetailComparators.byTransitionDistance);
		// A route without detail items yields an empty list.
		if(rElementsSortedByD.isEmpty()) return new ArrayList<IOptimizationElement>();
		
		List<ILogicRouteElementDetailItem> rElementsSortedByA = 
				this.route.getRouteElementsDetailController().getAsSortedList(LogicRouteElementDetailComparators.byArrivalTime);
		ILogicRouteElementDetailItem first = rElementsSortedByD.get(0);
		OptionalDouble average = rElementsSortedByD.stream().mapToDouble(RouteElement -> RouteElement.getTransitionDistance()).average();
		double averageDistance = average.isPresent() ? average.getAsDouble() : 0.0;
		// The first element may sit anywhere in arrival order, and it is always included.
		// Collection stops at the first later element whose transition distance exceeds the
		// average.
		int index = rElementsSortedByA.indexOf(first);
		
		List<IOptimizationElement> routeElements = new ArrayList<IOptimizationElement>();
		routeElements.add(first.getElement());
		ILogicRouteElementDetailItem current;
		for(int i = index + 1; i < rElementsSortedByA.size(); i++) {
			if((current = rElementsSortedByA.get(i)).getTransitionDistance() > averageDistance) {
				break;
			}
			routeElements.add(current.getElement());
		}
		
		return routeElements;
	}
	
}
