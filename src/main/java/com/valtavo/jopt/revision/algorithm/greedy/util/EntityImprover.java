package com.valtavo.jopt.revision.algorithm.greedy.util;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.firstentitycreation.reassign.NodeReassigner;
import com.valtavo.jopt.member.bucket.entity.EntityComparators;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.operator.move.IRouteMove;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityImprover {
	
	private static final Logger logger = LogManager.getLogger(EntityImprover.class);
	
	private static Comparator<RouteCostPerNode> costAscending = (o1, o2) -> Double.compare(o1.getCostPerNode(), o2.getCostPerNode());
	
	private static Comparator<RouteCostPerNode> costDescending = (o1, o2) -> Double.compare(o2.getCostPerNode(), o1.getCostPerNode());
	
	private static Comparator<INode> implausibilityOrder = (n1, n2) -> Double.compare(n1.getTempImplausibleScore(), n2.getTempImplausibleScore());
	
	
	private EntityImprover() {
		
	}
	
	
	/**
	 * This method optimizes an <code>IEntity</code>.
	 * 10 consecutive re-assignments of nodes causing a
	 * too high cost are performed, whereby the best
	 * solution is returned.
	 * 
	 * @param base the entity to improve
	 * @param costAssessor the assessor used for the solutions
	 * @param unassigner the node unassigner
	 * @param myReassigner the node reassigner
	 * @param doLazy whether reassignment is done lazily
	 * @param isDirecltyUnassign unassign flag
	 * @return the solution with the lowest cost
	 */
	public static IEntity optimize(IEntity base, final IEntityCostAssessor costAssessor, 
			final INodeUnassigner unassigner, NodeReassigner myReassigner, boolean doLazy,
			boolean isDirecltyUnassign) {
		List<IEntity> solutions = new ArrayList<IEntity>();
		IEntity solutionBase = base.copy();
		//Add to the current solutions
		costAssessor.assess(solutionBase, true);	
		// The first stored solution is an assessed copy of the untouched base. When no round
		// lowers the cost, this unchanged state is what gets returned.
		solutions.add(solutionBase);
		// The base itself is changed by every round. Each stored solution is a copy taken after
		// its round, so later rounds do not alter it.
		IEntity curSolution = base;
				
		// Ten rounds plus the base copy give eleven candidates.
		for(int i = 0; i < 10; i++) {
			reassignCostliestNodes(curSolution, costAssessor, unassigner, myReassigner, doLazy, isDirecltyUnassign);
			IEntity optimized = curSolution.copy();
			solutions.add(optimized);
			
			costAssessor.assess(optimized, true);
		}
		
		//sort and return the best improved solution
		Collections.sort(solutions, EntityComparators.COST);
		return solutions.get(0);		
	}
	
	
	
	/**
	 * This method reassigns nodes operating on a too high cost.
	 * The last elements of routes whose cost per node is at least
	 * the median are removed and reassigned, followed by 2-Opt
	 * improvement.
	 * 
	 * @param entity
	 * @param costAssessor
	 */
	private static void reassignCostliestNodes(IEntity entity, final IEntityCostAssessor costAssessor, final INodeUnassigner unassigner,
			NodeReassigner myReassigner, boolean doLazy, boolean isDirecltyUnassign) {
		List<IOptimizationElement> leftOver;
		List<RouteCostPerNode> highestCost;
		
		// This early return also keeps the median lookup below from indexing an empty list.
		if(entity.getRoutes().isEmpty()) {
			return;
		}
		
		//assess entity
		costAssessor.assess(entity, true);
		logger.debug("total cost: " + entity.getJoinedCost());
		
		//compute the amount of nodes of the problem instance
		List<IOptimizationElement> allNodes = entity.getAllEntityElements().stream().filter(e -> e instanceof INode).collect(Collectors.toList());
		int allNodesSize = allNodes.size();		
		
		List<RouteCostPerNode> routeCosts = entity.getRoutes().stream().map(r -> new RouteCostPerNode(r)).collect(Collectors.toList());
		Collections.sort(routeCosts, costAscending);
		List<Double> costsPerRoute = routeCosts.stream().map(ar -> ar.getCostPerNode()).collect(Collectors.toList());
		logger.debug("costsPerRoute: " + costsPerRoute);
		
		double median;
		int costingComputationSize = routeCosts.size();
		// With per-node costs 1, 2, 5 and 8 the median is 3.5. The filter below then keeps the
		// routes at 5 and 8, so at least half of the routes always qualify.
		if(costingComputationSize % 2 == 0) {
			median = (routeCosts.get(costingComputationSize / 2).getCostPerNode() + routeCosts.get((costingComputationSize / 2) - 1).getCostPerNode()) / 2;
		} else {
			median = routeCosts.get(costingComputationSize / 2).getCostPerNode(); 
		}
		OptionalDouble averageO = routeCosts.stream().mapToDouble(rc -> rc.getCostPerNode()).average();
		double average = averageO.isPresent() ? averageO.getAsDouble() : 0.0;
		logger.debug("Found median (cost per node): " + median);
		logger.debug("Found average (cost per node): " + average);
		
		//sort and filter ar items
		highestCost = routeCosts.stream().filter(ar -> {
			if(ar.getCostPerNode() >= median) {
				return true;
			}
			return false;
		}).collect(Collectors.toList());
		Collections.sort(highestCost, costDescending);		
		if(!highestCost.isEmpty()) {
			logger.debug("Highest cost (route id): " + highestCost.get(0).getRoute().getRouteId());
		}		

		//Remove about 10 % of all nodes from the costliest routes,
		//make Entity unassessed and reassign.
		int maxReassignNodes = allNodesSize / 10; 
		logger.debug("maxReassignNodes: " + maxReassignNodes);
		leftOver = new ArrayList<>();
		if(maxReassignNodes > 0) {
			entity.setIsUnassessed(true);
			for(int i = 0; i < highestCost.size(); i++) {			
				RouteCostPerNode current = highestCost.get(i);
				List<IOptimizationElement> tailElements = current.getTailElements();
				// The limit is checked before adding, so leftOver can exceed it by up to 4
				// elements. With 45 nodes the limit is 4, the first route adds 4, and the next
				// route still adds its tail.
				if(leftOver.size() > maxReassignNodes) {
					break;
				}
				
				// The tail is added to leftOver before it is removed from the route.
				leftOver.addAll(tailElements);
				current.getRoute().removeAllFromOptimizableElements(tailElements);
				current.getRoute().setIsUnassessed(true);
			}
		}		
		
		//Reassign left over nodes
		reassignNodes(entity, costAssessor, unassigner, myReassigner, new HashSet<>(leftOver), doLazy, isDirecltyUnassign);	
		
		//Perform 2 Opt improvement
		int cur2OptTheshold = 100;
		twoOptImprove(costAssessor, entity, cur2OptTheshold);
		twoOptImprove(costAssessor, entity, cur2OptTheshold);
				
		//assess the final solution
		costAssessor.assess(entity, true);				
	}
	
	
	
	
	public static void reassignNodes(IEntity solutionToBeInvoked, final IEntityCostAssessor costAssessor, 
			final INodeUnassigner unassigner, NodeReassigner myReassigner,
			final Set<IOptimizationElement> leftOverNodes, boolean doLazy, boolean isDirecltyUnassign) {
		
		//Try to reassign remaining nodes ordered by implausibility
		AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, 
				"Trying to reassign "+leftOverNodes.size()+" nodes.");
		// Only INode elements reach the reassigner, lowest temporary implausibility score first.
		// Other elements in the set are skipped.
		leftOverNodes.stream()
			.filter(INode.class::isInstance)
			.map(INode.class::cast)
			.sorted(implausibilityOrder) //ascending implausibility score
			.forEach(n -> myReassigner.reassignNode(solutionToBeInvoked, n, costAssessor, unassigner, doLazy, isDirecltyUnassign));			
	}
	
	
	
	/**
	 * This method performs 2-Opt improvement.
	 * 
	 * @param costAssessor
	 * @param solutionToBeInvoked
	 * @param cur2OptTheshold
	 */
	public static void twoOptImprove(final IEntityCostAssessor costAssessor, 
			final IEntity solutionToBeInvoked, final int cur2OptTheshold) {
		TwoOptOperator twoOptOperator = new TwoOptOperator(costAssessor);
		
		AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, 
				"Performing 2Opt to improve constructed routes (Post fast injection).");	
		// The loop runs at most 10000 rounds. It ends earlier once a round finds no route with an
		// improving move.
		for(int i = 0;;i++) {
			//Stop after the maximal number of steps
			if(i >= 10000) {
				break;
			}
			AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, 
					"Improving routes: Step "+i+ " from maximal 10000");
			
			//For each route, check if improving move is attempted
			int movesCount = countImprovedRoutes(solutionToBeInvoked, twoOptOperator, cur2OptTheshold);	
			AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, 
					"Improved routes "+movesCount);
				
			//If there are no improving moves this round
			if(movesCount == 0) {
				break;
			}
		}			
	}	
	
	
	
	/**
	 * This method checks if there are any possible improvements applying the
	 * Operator given as <code>curOperator</code> on any route contained in the
	 * solution handed over as <code>curEntity</code>. 
	 * 
	 * @param curEntity
	 * @param curOperator
	 * @param cur2OptTheshold
	 * @return the number of routes with an improving move
	 */
	public static int countImprovedRoutes(final IEntity curEntity, final IRouteMove curOperator, final int cur2OptTheshold) {	
		int routesCount = 0;
		
		// An entity without routes returns 0 without asking the operator.
		if((routesCount = curEntity.getRouteCount()) > 0) {
			List<Boolean> routeMoves = IntStream.range(0, routesCount).mapToObj(i -> curOperator.isImprovingMove(curEntity, i, cur2OptTheshold))
				.filter(b -> b == true)
				.collect(Collectors.toList());
			return routeMoves.size();
		}
		
		return 0;
	}
}
