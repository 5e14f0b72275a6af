package com.valtavo.jopt.util.routeedit;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.IPillarNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.math3.util.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TaskApplier {

	private static final Logger log = LogManager.getLogger(TaskApplier.class);
	
	/**
	 * True only for exactly two items where the second item's arrival position is the first one's
	 * plus one. For example, positions 2 and 3 pass, while 3 and 2, or 2 and 4, fail.
	 */
	private static Predicate<List<Pair<ILogicRouteElementDetailItem, Integer>>> adjacentPairCheck = list -> {
		//check if after and prior are adjacent
		if (list.isEmpty() || list.size() != 2) return false;
		
		if(list.get(0).getSecond() + 1 == list.get(1).getSecond()) return true;
		return false;
	};
	
	private TaskApplier() {
	}

	/**
	 * Applies the tasks in list order to one copy of en, so each task sees the result of the
	 * previous ones and en itself is never changed. A task that fails is logged and skipped, and
	 * the entity it left stays as it was. An empty list returns an unchanged copy.
	 */
	public static IEntity applyTasks(IEntity en, IEntityCostAssessor as, List<Task> tasks) {
		IEntity entity = en.copy();
		
		for (Task task : tasks) {
			// The type code decides which subclass the task is cast to, so getType must match the
			// task's class. A code without a case is ignored.
			switch(task.getType()) {
			case 0: {
				//move optimizable nodes
				MoveNodesTask moveNodesTask = (MoveNodesTask)task;
				List<String> nodes = moveNodesTask.getNodes();
				String resourceId = moveNodesTask.getResourceId();
				int workingHoursIndex = moveNodesTask.getWorkingHoursIndex();
				Optional<String> afterNodeId = moveNodesTask.getAfterNodeId();
				
				Optional<IEntity> moved = moveOptimizableNodes(
											entity, 
											nodes, 
											resourceId, 
											workingHoursIndex, 
											afterNodeId);
				
				if (moved.isPresent()) entity = moved.get();
				else {
					log.debug("Moving optimizable nodes was not performed successfully. TASK: " + task.describe());
				}
				
				break;
			}
			case 4: {
				//move a single element
				MoveElementTask moveElementTask = (MoveElementTask)task;
				String moveElement = moveElementTask.getElement();
				String resourceId = moveElementTask.getResourceId();
				Optional<String> afterNodeId = moveElementTask.getAfterNodeId();
				
				int workingHoursIndex = moveElementTask.getWorkingHoursIndex();
				
				Optional<IEntity> moved = moveElementToRoute(
								entity, 
								moveElement, 
								resourceId, 
								workingHoursIndex, 
								as, 
								afterNodeId);
				
				if (moved.isPresent()) entity = moved.get();
				else {
					log.debug("Positioning pillar was not performed successfully. TASK: " + task.describe());
				}
				
				break;
			}
			case 3: {
				//move pillars
				MoveNodesOrderTask moveNodesOrderTask = (MoveNodesOrderTask)task;
				List<String> nodes = moveNodesOrderTask.getNodes();
				String resourceId = moveNodesOrderTask.getResourceId();
				
				int workingHoursIndex = moveNodesOrderTask.getWorkingHoursIndex();
				Optional<String> afterNodeId = moveNodesOrderTask.getAfterNodeId();
				
				Optional<IEntity> moved = movePillars(
								entity, 
								nodes, 
								resourceId, 
								workingHoursIndex, 
								as, 
								afterNodeId);
				
				if (moved.isPresent()) entity = moved.get();
				else {
					log.debug("Moving pillars was not performed successfully. TASK: " + task.describe());
				}
				
				break;
			}
			case 2: {
				//exchange two optimizable nodes
				ExchangeTask exchangeTask = (ExchangeTask)task;
				String nodeOne = exchangeTask.getFirstNodeId();
				String nodeTwo = exchangeTask.getSecondNodeId();
				
				Optional<IEntity> moved = exchangeOptimizableNodes(
								entity, 
								nodeOne, 
								nodeTwo);
				
				if (moved.isPresent()) entity = moved.get();
				else {
					log.debug("Exchanging optimizable nodes was not performed successfully. TASK: " + task.describe());
				}
				break;
			}
			case 1: {
				//remove optimizable nodes
				RemoveTask removeTask = (RemoveTask)task;
				List<String> nodes = removeTask.getNodes();
				
				Optional<IEntity> moved = removeOptimizableNodes(
								entity, 
								nodes);
				
				if (moved.isPresent()) entity = moved.get();
				else {
					log.debug("Removing optimizable nodes was not performed successfully. TASK: " + task.describe());
				}
				
				break;
			}
			case 5: {
				//set a new route start offset
				NewOffsetTask newOffsetTask = (NewOffsetTask)task;
				String resId = newOffsetTask.getResId();
				int workingHoursIndex = newOffsetTask.getWorkingHoursIndex();
				long durationMillis = newOffsetTask.getDurationMillis();
				boolean addToExistingOffset = newOffsetTask.getAddToExistingOffset();
				
				Optional<IEntity> newRouteOffest = setRouteStartOffset(
								entity,
								resId,
								workingHoursIndex,  
								durationMillis, 
								addToExistingOffset);
				
				if (newRouteOffest.isPresent()) {
					entity = newRouteOffest.get();
					
				} else {
					log.debug("Setting new route offset not performed successfully. TASK: " + task.describe());
				}
				
				break;
			}
			}
		}

		return entity;
	}
	
	/**
	 * Sets the start offset of the route of the given resource on a copy of the entity and returns the copy as optional result.
	 * If addToExistingOffset is set, the new offset is added to the current one.
	 * If the target route doesn't exist the optional returns empty.
	 */
	private static Optional<IEntity> setRouteStartOffset(IEntity en, String resId, int resWorkingHoursIndex, long newOffset, boolean addToExistingOffset) {
		IEntity entity = en.copy();

		Optional<ILogicEntityRoute> optionalRoute = findRouteByResource(entity, resId, resWorkingHoursIndex);
		if(!optionalRoute.isPresent()) {
			log.debug("Targetroute does not exist.");
			return Optional.empty();
		}				
		ILogicEntityRoute targetRoute = optionalRoute.get();
		
		if(addToExistingOffset) {
			// A missing current offset counts as 0. For example, an existing 60000 plus 30000
			// gives 90000.
			Long currentOffest = targetRoute.getAdditionalRouteStartOffset().orElse(0l);
			System.out.println("Adding to exsting: " + currentOffest);
			targetRoute.setAdditionalRouteStartOffset(Optional.of(currentOffest + newOffset));
		}
		else targetRoute.setAdditionalRouteStartOffset(Optional.of(newOffset));
		
		System.out.println("New Offset: " + targetRoute.getAdditionalRouteStartOffset().orElse(0l));
		
		// Marking route and entity unassessed with details requested makes the next assessment
		// recompute them with the new offset.
		targetRoute.setIsUnassessed(true);
		targetRoute.setRequestElementDetails(true);
		entity.setIsUnassessed(true);
		
		return Optional.of(entity);
	}

	/**
	 * Moves the optimizable nodes found in moveNodes to the target route of the given resource. Nodes that are not found are skipped. 
	 * If the after node is not found in the target route the nodes are appended to the end of the route. <br>
	 * <br>
	 * If entity or moveNodes are null or empty, or the target route doesn't exist, the method returns an empty optional. <br>
	 */
	private static Optional<IEntity> moveOptimizableNodes(IEntity en, List<String> moveNodes, String newResId,  int newResWorkingHoursIndex, Optional<String> afterNodeId) {
	
		
		if(en == null || moveNodes == null || moveNodes.isEmpty()) return Optional.empty();
		
		// Checking the target route on en first avoids copying when it does not exist.
		Optional<ILogicEntityRoute> routeOpt = findRouteByResource(en, newResId, newResWorkingHoursIndex);
		if(!routeOpt.isPresent()) return Optional.empty();
		
		//make save copy
		IEntity entity = en.copy();
		
		//prepare
		List<Pair<IOptimizationElement, ILogicEntityRoute>> nodes = pairElementsById(entity, moveNodes, r -> r.getRouteOptimizableElements());
		
		//set new routes
		routeOpt = findRouteByResource(entity, newResId, newResWorkingHoursIndex);
		// The route is looked up again in entity, so the edits go to the copy's route and not to
		// en's.
		if(!routeOpt.isPresent()) return Optional.empty();
		ILogicEntityRoute targetRoute = routeOpt.get();
		
		// Each node is removed from the route it was found in, which may be the target route
		// itself. Any route that lost a node is marked unassessed.
		List<IOptimizationElement> rawNodes = nodes.stream().map(item -> {
			IOptimizationElement element = item.getFirst();
			ILogicEntityRoute route = item.getSecond();
			
			//remove from old route
			route.removeAllFromOptimizableElements(new ArrayList<>(Collections.singletonList(element)));
			route.setIsUnassessed(true);
			
			return element;
		}).collect(Collectors.toList());
		
		//find after node
		int afterNodeIndex = -1;
		
		// The after node is searched after the moved nodes were removed. An after node that is
		// itself being moved is not found, and the nodes are then appended.
		if(afterNodeId.isPresent()) {
			Optional<IOptimizationElement> afterElement = targetRoute.getRouteOptimizableElements().stream().filter(
					e -> e.getId().equals(afterNodeId.get())).findFirst();
			
			if(afterElement.isPresent()) afterNodeIndex = targetRoute.getRouteOptimizableElements().indexOf(afterElement.get());
		}
		if(afterNodeIndex != -1) {
			targetRoute.addAllToOptimizableElements(afterNodeIndex, rawNodes);
			targetRoute.setIsUnassessed(true);
		}
		else {
			targetRoute.addAllToOptimizableElements(rawNodes);
			targetRoute.setIsUnassessed(true);
		}
		
		return Optional.of(entity);
	}
	
	/**
	 * Removes the optimizable nodes found in removeNodes from a copy of the entity. 
	 * Nodes that are not found are skipped. <br> <br>
	 * 
	 * If entity or removeNodes are null or empty the method returns an empty optional. <br>
	 */
	private static Optional<IEntity> removeOptimizableNodes(IEntity en, List<String> removeNodes) {
		// Ids that match nothing still give a present result, holding an unchanged copy.
		if(en == null || removeNodes == null || removeNodes.isEmpty()) return Optional.empty();
		
		//make save copy
		IEntity entity = en.copy();
		
		//prepare
		List<Pair<IOptimizationElement, ILogicEntityRoute>> nodes = pairElementsById(entity, removeNodes, r -> r.getRouteOptimizableElements());
		
		List<IOptimizationElement> rawNodes = nodes.stream().map(item -> {
			IOptimizationElement element = item.getFirst();
			ILogicEntityRoute route = item.getSecond();
			
			//remove from old route
			route.removeAllFromOptimizableElements(new ArrayList<>(Collections.singletonList(element)));
			route.setIsUnassessed(true);
			
			return element;
		}).collect(Collectors.toList());
		
		return Optional.of(entity);
	}
	
	/**
	 * Exchanges the places of the two optimizable nodes in a copy of the entity.
	 *  
	 * If both node ids are equal the copy is returned unchanged. <br>
	 * <br>
	 * 
	 * If entity or node ids are null or empty, or not both nodes are found, the method returns an empty optional. <br>
	 */
	private static Optional<IEntity> exchangeOptimizableNodes(IEntity en, String nodeOneId, String nodeTwoId) {
		IEntity entity = en.copy();
		
		if(en == null || nodeOneId == null || nodeTwoId == null || nodeOneId.isEmpty() || nodeTwoId.isEmpty()) return Optional.empty();
		
		// Equal ids give back the copy unchanged instead of an empty result.
		if(nodeOneId.equals(nodeTwoId)) return Optional.of(entity);
		
		List<String> idList = new ArrayList<>();
		idList.add(nodeOneId);
		idList.add(nodeTwoId);
		List<Pair<IOptimizationElement, ILogicEntityRoute>> elements = TaskApplier.<IOptimizationElement>pairElementsById(entity, idList, r -> r.getRouteOptimizableElements());
		
		// The pairs follow the order of idList, so index 0 is nodeOne and index 1 is nodeTwo. The
		// size is below 2 when either id is missing.
		if(elements.size() != 2) return Optional.empty();
		
		Pair<IOptimizationElement, ILogicEntityRoute> elementOne = elements.get(0);
		Pair<IOptimizationElement, ILogicEntityRoute> elementTwo = elements.get(1);
		
		ILogicEntityRoute routeOne = elementOne.getSecond();
		ILogicEntityRoute routeTwo = elementTwo.getSecond();
		IOptimizationElement oEOne = elementOne.getFirst();
		IOptimizationElement oETwo = elementTwo.getFirst();
		
		// Both positions are read before either removal. When both nodes share one route, filling
		// the lower position first brings each node back to the other's old slot. For example,
		// with [X,A,Y,B], B goes to 1 and then A to 3, giving [X,B,Y,A].
		int eOneIdx = routeOne.getRouteOptimizableElements().indexOf(oEOne);
		int eTwoIdx = routeTwo.getRouteOptimizableElements().indexOf(oETwo);
		
		routeOne.removeOptimizableElement(oEOne);
		routeTwo.removeOptimizableElement(oETwo);
		
		if(eOneIdx < eTwoIdx) {
			routeOne.addOptimizableElement(oETwo, eOneIdx);
			routeTwo.addOptimizableElement(oEOne, eTwoIdx);
		} else {
			routeTwo.addOptimizableElement(oEOne, eTwoIdx);	
			routeOne.addOptimizableElement(oETwo, eOneIdx);
		}
		
		routeOne.setIsUnassessed(true);
		routeTwo.setIsUnassessed(true);
		
		return Optional.of(entity);
	}
	
	
	/**
	 * Moves the element with moveId (an optimizable element or a pillar) to the target route. <br>
	 * Only an optimizable element placed after a pillar in a target route without optimizable elements is positioned;
	 * its order is checked by an assessment and an offset correction is tried if needed. 
	 * All other cases return an empty optional. <br>
	 * <br>
	 * If entity or moveId are null or empty, or the target route or the element can't be found, the method returns an empty optional. <br>
	 */
	private static Optional<IEntity> moveElementToRoute(IEntity en, String moveId, String newResId,  int newResWorkingHoursIndex, IEntityCostAssessor as, Optional<String> afterNodeIdOpt) {
	
		if(en == null || moveId == null || moveId.isEmpty()) {
			log.debug("Either entity or moveId is empty or null.");
			return Optional.empty();
		}
		
		//test if target route exists
		Optional<ILogicEntityRoute> routeOpt = findRouteByResource(en, newResId, newResWorkingHoursIndex);
		if(!routeOpt.isPresent()) {
			log.debug("Targetroute does not exist.");
			return Optional.empty();
		}
		
		
		//make save copy
		IEntity entity = en.copy();
		
		//find element in ilogicrouteelement or in pillar
		Optional<Pair<IOptimizationElement, ILogicEntityRoute>> movedElementOpt = findPairById(entity, moveId, r -> r.getRouteOptimizableElements());
		// Both lookups run. If an id matches an optimizable element and a pillar, it is treated as
		// an optimizable element.
		Optional<Pair<IPillarNode, ILogicEntityRoute>> movePillarOpt = findPairById(entity, moveId, r -> r.getRoutePillars());
		
		//preconditions
		if(!movedElementOpt.isPresent() && !movePillarOpt.isPresent()) {
			log.debug("MoveElement was not found.");
			return Optional.empty();
		}
		
		boolean oElement = false;
		
		//remove element from route and mark route as unrepaired/unassessed
		if (movedElementOpt.isPresent()) {
			ILogicEntityRoute route = movedElementOpt.get().getValue();
			route.removeOptimizableElement(movedElementOpt.get().getKey());
			route.setIsUnassessed(true);
			
			oElement = true;
		} else {
			// A moved pillar is taken out of its old route. That route's optimizable elements are
			// removed, and they are added back only if the effective latest arrivals can be
			// recalculated without the pillar. Otherwise they stay removed.
			ILogicEntityRoute route = movePillarOpt.get().getValue();
			IPillarNode pillar = movePillarOpt.get().getKey();
			route.getRoutePillars().remove(pillar);
			route.setIsUnassessed(true);
			
			//remove pick/recover elements in route and replace immediately if possible
			ArrayList<IOptimizationElement> pRoutePillarElements = new ArrayList<>(route.getRouteOptimizableElements());
			route.removeAllFromOptimizableElements(pRoutePillarElements);
			Optional<Map<String, Long>> elArrivals =
					PillarDroper.calcEffectiveLatestsPillarArrivalsMap(route, as);
			
			if(elArrivals.isPresent()) {
				route.setEffectivePillarLatestArrivalMap(elArrivals.get());
				route.addAllToOptimizableElements(pRoutePillarElements);
			}
			route.setIsUnassessed(true);
		}
		
		//set new routes
		Optional<ILogicEntityRoute> optNewRoute = findRouteByResource(entity, newResId, newResWorkingHoursIndex);
		if(!optNewRoute.isPresent()) {
			log.debug("Targetroute after creating safety copy does not exist.");
			return Optional.empty();	
		}
		ILogicEntityRoute targetRoute = optNewRoute.get(); 
		
		//ensure unaccessed
		int targetRouteIndex = entity.getRoutes().indexOf(targetRoute);
		// Requesting element details makes the next assessment fill the target route's detail
		// controller, which is read below sorted by arrival.
		targetRoute.setIsUnassessed(true);
		targetRoute.setRequestElementDetails(true);
		entity.setIsUnassessed(true);
		
		//assess to get the detail items of the target route
		as.assess(entity, false);
		
		boolean targetRouteEmpty = false;
		
		List<ILogicRouteElementDetailItem> routeElements = targetRoute.getRouteElementsDetailController().getAsSortedListByArrival();
		
		Optional<ILogicRouteElementDetailItem> optAfterItem = Optional.empty();
		Optional<ILogicRouteElementDetailItem> optBeforeItem = Optional.empty();
		
		//find after element if id is given, otherwise take the last element of the route
		if(afterNodeIdOpt.isPresent()) {
			for(int i = 0; i < routeElements.size(); i++) {
				ILogicRouteElementDetailItem element = routeElements.get(i);
				// Unlike the other id lookups in this class, the after node id is matched here
				// ignoring case.
				if(element.getElement().getId().equalsIgnoreCase(afterNodeIdOpt.get())) {
					optAfterItem = Optional.of(element);
					// The before item is the element arriving just before the after node. It stays
					// empty when the after node arrives first.
					if(i > 0) optBeforeItem = Optional.of(routeElements.get(i - 1));
					break;
				}
			}
		} else {
			if(!routeElements.isEmpty()) {
				// Without an after id, the last element by arrival becomes the before item. An
				// empty route is flagged instead.
				optBeforeItem = Optional.of(routeElements.get(routeElements.size() - 1));
				int targetRouteSize = routeElements.size();
			} 
			else targetRouteEmpty = true;
		}
		
		// Reached only when an after id was given but no route element has that id.
		if(!optAfterItem.isPresent() && !optBeforeItem.isPresent() && !targetRouteEmpty) {
			log.debug("Targetroute does not contain after node element.");
			return Optional.empty();
		}
		
		//determine the placement case
		int caseID = -1;
		
		//case: target route is empty
		if(targetRouteEmpty) caseID = 7;
		
		//case: no valid after element found
		if(!optAfterItem.isPresent()) {
			// An empty target route also ends here as 5 or 6, because no after item can exist
			// without elements. Only case 4 changes the entity, and every other case returns
			// empty.
			if (oElement) caseID = 6;
			else caseID = 5;
		}
		
		//case: after element found, distinguished by the types of the moved and the after element
		if(optAfterItem.isPresent()) {
			if (oElement) {
				if(optAfterItem.get().getElement() instanceof IPillarNode) caseID = 4;
				else caseID = 2;
			} else {
				if(optAfterItem.get().getElement() instanceof IPillarNode) caseID = 1;
				else caseID = 3;
			}
		}
		
		//optimizable element after a pillar in a route without optimizable elements
		if(caseID == 4) {
			// Case 4 is handled only when the target route holds no optimizable elements.
			// Otherwise the method falls through to the empty result.
			if(targetRoute.getRouteOptimizableElements().isEmpty()) {
				
				//add it directly to route
				targetRoute.addOptimizableElement(movedElementOpt.get().getKey());
				
				IOptimizationElement movedElement = movedElementOpt.get().getKey();
				Optional<IOptimizationElement> afterElement = Optional.of(optAfterItem.get().getElement());
				
				List<IOptimizationElement> elements = new ArrayList<>();
				elements.add(movedElement);
				afterElement.ifPresent(elements::add);
				
				List<Pair<ILogicRouteElementDetailItem, Integer>> collectedItems = collectRouteItems(as, entity, targetRoute, elements);
				
				if(collectedItems.isEmpty()) {
					log.debug("Elements were not found.");
					return Optional.empty();
				}
				
				if(collectedItems.size() != elements.size()) {
					log.debug("Not all elements were found.");
					return Optional.empty();
				}
				
				// collectedItems follows the order of elements, so item 0 is the moved element and
				// item 1 the after pillar. The pair is accepted when the pillar arrives directly
				// behind the moved element.
				boolean isCorrect = adjacentPairCheck.test(collectedItems);
				if(isCorrect) return Optional.of(entity);
				
				//try offset correction
				Optional<IEntity> success = swapRouteItems(entity, targetRoute, collectedItems.get(0), collectedItems.get(1));
				if(success.isPresent()) {
					// The corrected copy is addressed by the target route's index in entity,
					// because the route object of entity belongs to a different entity.
					List<Pair<ILogicRouteElementDetailItem, Integer>> collectedItemsNew = collectRouteItems(as, success.get(), success.get().getRoute(targetRouteIndex), elements);
					if(adjacentPairCheck.test(collectedItemsNew)) return success;
					else log.debug("OffsetCorrection failed: Items are still in wrong order.");
				} else log.debug("OffsetCorrection failed: Reason unknown.");
				
				//fall back to the unverified correction
				return swapRouteItems(entity, targetRoute, collectedItems.get(0), collectedItems.get(1));
			}
		}
		
		// Reached for every case other than 4, and for case 4 when the target route already has
		// optimizable elements.
		return Optional.empty();
	}
	
	private static List<Pair<ILogicRouteElementDetailItem, Integer>> 
				collectRouteItems(
					IEntityCostAssessor as,
					IEntity en,
					ILogicEntityRoute r, 
					List<IOptimizationElement> els){
		List<Pair<ILogicRouteElementDetailItem, Integer>> collected = new ArrayList<>();
		
		//ensure unaccessed
		r.setIsUnassessed(true);
		r.setRequestElementDetails(true);
		en.setIsUnassessed(true);
		
		// Each call runs a full assessment of en, so each check in the offset correction costs one
		// assessment.
		as.assess(en, false);
		
		List<ILogicRouteElementDetailItem> collectedItems = r.getRouteElementsDetailController().getAsSortedListByArrival();
		List<IOptimizationElement> routeItems = collectedItems.stream().map(item -> item.getElement()).collect(Collectors.toList());
			
		// Results keep the order of els. Elements not in the route's detail list are skipped, so
		// callers compare sizes. The Integer is the element's position in arrival order.
		for(IOptimizationElement el: els) {
			int indexOfAfterNode = routeItems.indexOf(el);
			if(indexOfAfterNode >= 0) collected.add(Pair.create(collectedItems.get(indexOfAfterNode), indexOfAfterNode));
		}

		return collected;
	}
	
	/**
	 * Checks whether moveElement and afterElement are adjacent in arrival order after an assessment
	 * and tries an offset correction if they are not.
	 */
	private static Optional<IEntity> moveElementWithOffsetCorrection( 
											IEntity en, 
											IEntityCostAssessor as, 
											ILogicEntityRoute route, 
											int routeIndex,
											IOptimizationElement moveElement, 
											Optional<IOptimizationElement> afterElement) {
				
		List<IOptimizationElement> elements = new ArrayList<>();
		elements.add(moveElement);
		afterElement.ifPresent(elements::add);
		
		List<Pair<ILogicRouteElementDetailItem, Integer>> collectedItems = collectRouteItems(as, en, route, elements);
		
		if(collectedItems.isEmpty()) {
			log.debug("Elements were not found.");
			return Optional.empty();
		}
		
		if(collectedItems.size() != elements.size()) {
			log.debug("Not all elements were found.");
			return Optional.empty();
		}
		
		boolean isCorrect = adjacentPairCheck.test(collectedItems);
		if(isCorrect) return Optional.of(en);
		
		//try offset correction
		Optional<IEntity> success = swapRouteItems(en, route, collectedItems.get(0), collectedItems.get(1));
		if(success.isPresent()) {
			List<Pair<ILogicRouteElementDetailItem, Integer>> collectedItemsNew = collectRouteItems(as, success.get(), success.get().getRoute(routeIndex), elements);
			if(adjacentPairCheck.test(collectedItemsNew)) return success;
			else log.debug("OffsetCorrection failed: Items are still in wrong order.");
		} else log.debug("OffsetCorrection failed: Reason unknown.");
		
		//fall back to the unverified correction
		return swapRouteItems(en, route, collectedItems.get(0), collectedItems.get(1));
		
	}
	
	private static Optional<IEntity> 
			swapRouteItems(
					IEntity en, 
					ILogicEntityRoute route, 
					Pair<ILogicRouteElementDetailItem, Integer> moveItemDetailAndIndex, 
					Pair<ILogicRouteElementDetailItem, Integer> afterItemDetailAndIndex){
		//copy
		int routeIndex = en.getRoutes().indexOf(route);
		// The route index is read from en before copying, and the same index is used in the copy,
		// so the offset lands on the copy and en keeps its values.
		IEntity enCopy = en.copy();
		ILogicEntityRoute corrRoute = enCopy.getRoute(routeIndex);
		
		// dif is the after item's position minus the moved item's position. With moved at 2 and
		// after at 3, dif is 1 and the copy is returned as is. With after at 1 and moved at 4, dif
		// is -3 and the pillar offset is set. With after at 5 and moved at 2, dif is 3 and nothing
		// is returned.
		int dif = afterItemDetailAndIndex.getSecond() - moveItemDetailAndIndex.getSecond();
		
		//after item directly follows the moved item
		if(dif == 1) return Optional.of(enCopy);
		else if(dif < 0) {
			//offset correction necessary: put a large latest arrival offset on the after pillar
			corrRoute.putEffectivePillarLatestArrivalOffset(
						(IPillarNode) afterItemDetailAndIndex.getFirst().getElement(),
						4611686018427387903L);
			
			// The cast above needs the after item's element to be an IPillarNode. The only caller
			// branch, case 4, guarantees that.
			return Optional.of(enCopy);
		} else {
			//no correction possible
			return Optional.empty();
		}
	}
	
	/**
	 * Moves the pillar nodes found in movePillars to the target route of the given resource. 
	 * The optimizable elements of the old routes and of the target route are removed and added again 
	 * after the effective latest pillar arrivals have been recalculated successfully. <br>
	 * Pillars that are not found are skipped. <br>
	 * 
	 * If the after node is not found in the target route the pillars are appended after the last pillar of the route. <br>
	 * <br>
	 * If entity or movePillars are null or empty, or the target route or the pillars can't be found, the method returns an 
	 * empty optional. <br>
	 */
	private static Optional<IEntity> movePillars(IEntity en, List<String> movePillars, String newResId,  int newResWorkingHoursIndex, IEntityCostAssessor as, Optional<String> afterNodeId) {
	
		if(en == null || movePillars == null || movePillars.isEmpty()) {
			log.debug("Either entity or movePillars is empty or null.");
			return Optional.empty();
		}
		
		//test if target route exists
		Optional<ILogicEntityRoute> routeOpt = findRouteByResource(en, newResId, newResWorkingHoursIndex);
		if(!routeOpt.isPresent()) {
			log.debug("Targetroute does not exist.");
			return Optional.empty();
		}
		
		//make save copy
		IEntity entity = en.copy();
		
		//prepare
		List<Pair<IPillarNode, ILogicEntityRoute>> pillars = pairElementsById(entity, movePillars, r -> r.getRoutePillars());
		
		if(pillars.isEmpty()) {
			log.debug("Move pillars were not found in entity.");
			return Optional.empty();
		}
		
		// Missing pillars are only logged. The found ones are still moved.
		if(pillars.size() < 	movePillars.size()) log.debug(
				"Not all move pillars were not found in entity. "
				+ "Found pillars which will be moved: " + pillars.stream().map(
										item -> item.getFirst().getId()).collect(Collectors.toList()));
		
		//set new routes
		Optional<ILogicEntityRoute> optNewRoute = findRouteByResource(entity, newResId, newResWorkingHoursIndex);
		if(!optNewRoute.isPresent()) {
			log.debug("Targetroute after creating safety copy does not exist.");
			return Optional.empty();	
		}
		ILogicEntityRoute targetRoute = optNewRoute.get();
		
		//remove pillars from their old routes
		List<IPillarNode> rawPillars = pillars.stream().map(item -> {
			// Each source route loses the pillar. Its optimizable elements are then taken out and
			// put back if the effective latest arrivals can be recalculated, or if no pillar is
			// left to recalculate them for. Otherwise they stay out of the route.
			IPillarNode pillar = item.getFirst();
			ILogicEntityRoute route = item.getSecond();
			
			//remove from old route, ensure unaccessed
			route.removeRoutePillars(new ArrayList<>(Collections.singletonList(pillar)));
			route.setIsUnassessed(true);
			
			//remove pick/recover element and replace immediately if possible
			ArrayList<IOptimizationElement> pRoutePillarElements = new ArrayList<>(route.getRouteOptimizableElements());
			route.removeAllFromOptimizableElements(pRoutePillarElements);
			
			//recalculate the effective latest pillar arrivals
			Optional<Map<String, Long>> elArrivals =
					PillarDroper.calcEffectiveLatestsPillarArrivalsMap(route, as);
			
			if(elArrivals.isPresent()) {
				route.setEffectivePillarLatestArrivalMap(elArrivals.get());
				route.addAllToOptimizableElements(pRoutePillarElements);
				route.setIsUnassessed(true);
			} else if (!route.hasRoutePillars()) {
				route.addAllToOptimizableElements(pRoutePillarElements);
			}
			
			return pillar;
		}).collect(Collectors.toList());
		
		//find after node if possible
		int afterNodeIndex = -1;
		
		if(afterNodeId.isPresent()) {
			Optional<IPillarNode> afterElement = targetRoute.getRoutePillars().stream()
															.filter(e -> e.getId().equals(afterNodeId.get())).findFirst();
			
			// The after node must be a pillar of the target route. Pillars moved out of the target
			// route above are no longer found, and the moved pillars are then appended.
			if(afterElement.isPresent()) afterNodeIndex = targetRoute.getRoutePillars().indexOf(afterElement.get());
			else log.debug("After element pillar id not found. After element "
					+ "needs to be a pillar. Move pillars will be put"
					+ "at last pillar position in target route.");
		}
		
		// Inserting at the after pillar's index puts the moved pillars in front of it. For
		// example, [P0,P1,P2] with P1 as after node and Q moved becomes [P0,Q,P1,P2].
		if(afterNodeIndex != -1) {
			//insert move pillars
			targetRoute.getRoutePillars().addAll(afterNodeIndex, rawPillars);
			targetRoute.setIsUnassessed(true);
		}
		else {
			//append move pillars
			targetRoute.getRoutePillars().addAll(rawPillars);

			//ensure unaccessed
			targetRoute.setIsUnassessed(true);
			
			PillarDroper.calcEffectiveLatestsPillarArrivalsMap(targetRoute, as);
		}
		
		//remove pick/recover element and reassess all effective latest elements
		//again after moving in new route
		ArrayList<IOptimizationElement> pRoutePillarElements = new ArrayList<>(targetRoute.getRouteOptimizableElements());
		// The target route's optimizable elements are re-added only if the recalculation succeeds.
		// If it fails, they stay removed, and the entity is still returned.
		targetRoute.removeAllFromOptimizableElements(pRoutePillarElements);
		
		//recalculate the effective latest pillar arrivals of the target route
		Optional<Map<String, Long>> elArrivals =
				PillarDroper.calcEffectiveLatestsPillarArrivalsMap(targetRoute, as);
		
		if(elArrivals.isPresent()) {
			
			targetRoute.setEffectivePillarLatestArrivalMap(elArrivals.get());
			targetRoute.addAllToOptimizableElements(pRoutePillarElements);
			targetRoute.setIsUnassessed(true);
		}
		
		//ensure unaccessed
		entity.setIsUnassessed(true);
		
		return Optional.of(entity);
	}
	
	/**
	 * Returns optional logic entity route that matches the given resource id and working hours index.
	 */
	private static Optional<ILogicEntityRoute> 
			findRouteByResource(
					IEntity en, 
					String newResId, 
					int newResWorkingHoursIndex) {
	
		// A resource with several working hours has one route per index. Both the id and the index
		// must match, and the first match in route order is used.
		return en.getRoutes().stream().filter(
				r -> {
					boolean reuqestResource = r.getCurrentVisitingResource().getId().equals(newResId);
					boolean reqestRoute = r.getCurrentVisitingResourceWorkingHoursIndex() == newResWorkingHoursIndex;
					
					if(reuqestResource && reqestRoute) return true;
					return false;
				}).findFirst();
	}
	
	/**
	 * Keeps the order of the ids and drops the ids not found, so the result can be shorter than
	 * moveNodes.
	 */
	private static <T extends IOptimizationElement> 
		List<Pair<T, ILogicEntityRoute>> pairElementsById(IEntity en, List<String> moveNodes, Function<ILogicEntityRoute, List<T>> func){
		return moveNodes.stream().map(id -> findPairById(en, id, func)).filter(Optional::isPresent).
				map(Optional::get).collect(Collectors.toList());
	}
	
	/**
	 * Returns the first element with the given id selected by func from a route, together with that route, wrapped inside a pair.<br>
	 * <br>
	 */
	private static <T extends IOptimizationElement> 
		Optional<Pair<T, ILogicEntityRoute>> findPairById(
				IEntity en, 
				String id, 
				Function<ILogicEntityRoute, List<T>> func){
		
		// Returns the first route in entity order that contains the id, together with the first
		// element there with an exactly equal id.
		return en.getRoutes().stream().map(r -> {
			Optional<T> val = func.apply(r).stream().filter(e -> e.getId().equals(id)).findFirst();
			if(val.isPresent()) return Optional.of(Pair.create(val.get(), r));
			return Optional.<Pair<T, ILogicEntityRoute>>empty();
		}).filter(Optional::isPresent).map(Optional::get).findFirst();
	}
	
	@FunctionalInterface
	interface QuinaryFunction<A, B, C, D, E, R> {

	    /**
	     * Applies this function to the given arguments.
	     * @param a the first function argument
	     * @param b the second function argument
	     * @param c the third function argument
	     * @param d the fourth function argument
	     * @param e the fifth function argument
	     * @return the function result
	     */
	    R apply(A a, B b, C c, D d, E e);

	    /**
	     * Returns a composed function that first applies this function to
	     * its input, and then applies the {@code after} function to the result.
	     * If evaluation of either function throws an exception, it is relayed to
	     * the caller of the composed function.
	     *
	     * @param <V>     the type of output of the {@code after} function, and of the
	     *                composed function
	     * @param after the function to apply after this function is applied
	     * @return a composed function that first applies this function and then
	     * applies the {@code after} function
	     * @throws NullPointerException if after is null
	     */
	    default <V> QuinaryFunction<A, B, C, D, E, V> andThen(Function<? super R, ? extends V> after) {
	        Objects.requireNonNull(after);
	        return (A a, B b, C c, D d, E e) -> after.apply(apply(a, b, c, d, e));
	    }
	}
	
	@FunctionalInterface
	interface QuaternaryFunction<A, B, C, D, R> {

	    /**
	     * Applies this function to the given arguments.
	     * @param a the first function argument
	     * @param b the second function argument
	     * @param c the third function argument
	     * @param d the fourth function argument
	     * @return the function result
	     */
	    R apply(A a, B b, C c, D d);

	    /**
	     * Returns a composed function that first applies this function to
	     * its input, and then applies the {@code after} function to the result.
	     * If evaluation of either function throws an exception, it is relayed to
	     * the caller of the composed function.
	     *
	     * @param <V>     the type of output of the {@code after} function, and of the
	     *                composed function
	     * @param after the function to apply after this function is applied
	     * @return a composed function that first applies this function and then
	     * applies the {@code after} function
	     * @throws NullPointerException if after is null
	     */
	    default <V> QuaternaryFunction<A, B, C, D, V> andThen(Function<? super R, ? extends V> after) {
	        Objects.requireNonNull(after);
	        return (A a, B b, C c, D d) -> after.apply(apply(a, b, c, d));
	    }
	}
	
	@FunctionalInterface
	interface TernaryFunction<A, B, C, R> {

	    /**
	     * Applies this function to the given arguments.
	     * @param a the first function argument
	     * @param b the second function argument
	     * @param c the third function argument
	     * @return the function result
	     */
	    R apply(A a, B b, C c);

	    /**
	     * Returns a composed function that first applies this function to
	     * its input, and then applies the {@code after} function to the result.
	     * If evaluation of either function throws an exception, it is relayed to
	     * the caller of the composed function.
	     *
	     * @param <V>     the type of output of the {@code after} function, and of the
	     *                composed function
	     * @param after the function to apply after this function is applied
	     * @return a composed function that first applies this function and then
	     * applies the {@code after} function
	     * @throws NullPointerException if after is null
	     */
	    default <V> TernaryFunction<A, B, C, V> andThen(Function<? super R, ? extends V> after) {
	        Objects.requireNonNull(after);
	        return (A a, B b, C c) -> after.apply(apply(a, b, c));
	    }
	}
}
