/*
 * Mutates single entities by moving segments of optimizable elements between two routes of a
 * partial copy. For each entity, invoke picks a not-finalized route with optimizable elements and
 * a second not-finalized route, then draws a segment in each. If the routes differ, the segments
 * are swapped, each inserted at the front or the end at random. If they are the same route, the
 * segment moves to the opposite end. relocateSegments follows these same steps for one entity.
 * exchangeSegments draws route indices uniformly, skips finalized routes and strips route
 * terminations from the swapped segments. Entities with no eligible route come back unchanged.
 */
package com.valtavo.jopt.revision.operator.mutation;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.revision.operator.AbstractTrackedOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;
import com.valtavo.jopt.revision.operator.selector.RouteSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class RouteMutation extends AbstractTrackedOperator {

	/**
	 * Defaults to 10000 and is exposed only through the overridden getter and setter.
	 */
	private int maxAssignableProbabilityScore = 10000;
	/**
	 * One instance is shared by every call and audits each segment in both directions before it
	 * moves.
	 */
	private IConditionWatchdog conditionWatchdog = new ConditionWatchdog();
	
	public RouteMutation(IEntityCostAssessor ca) {
		super(ca);
	}
	
	//[RELOCATE]
	// ===========================================
	// 1. Pick a not finalized route with optimizable elements and a second not finalized route
	// 2. Partially copy the entity with the picked routes
	// 3. Select a segment randomly in each route
	// 4. Different routes: exchange the segments, each inserted at the front or the end at random
	// 5. Same route: move the segment to the front if it starts in the second half, else to the end
	private IEntity relocateSegments(IEntity curEntity) {
		// Stays null until a copy is made; each early return hands back the input entity itself.
		IEntity entity = null;
		
		int numRoutes;
			
		if((numRoutes = curEntity.getRouteCount()) == 0) {
			return curEntity;
		}
		
		int routeIndex_one;
		
		// Route one must pass both predicates, and its count bounds the segment draw below. Route
		// two only has to be not finalized, so it may be empty or the same route, which the else
		// branch handles.
		if((routeIndex_one = RouteSearch.findRandomRouteIndex(
				curEntity, 
				Optional.of(RouteSearch.hasOptimizableElements.and(
					RouteSearch.isNotFinalized)),
				numRoutes)) < 0) {
			return curEntity;
		}
		
		int routeIndex_two;
		
		if((routeIndex_two = RouteSearch.findRandomRouteIndex(
				curEntity, 
				Optional.of(RouteSearch.isNotFinalized),
				numRoutes)) < 0) {
			return curEntity;
		}
		
		ILogicEntityRoute route_one = curEntity.getRoute(routeIndex_one);
		ILogicEntityRoute route_two = curEntity.getRoute(routeIndex_two);
		
		int numElements = route_one.getRouteOptimizableElementCount();
		int numElements2 = route_two.getRouteOptimizableElementCount();
		
		int startPos =  nextInt(numElements);
		int length = nextInt(numElements - startPos + 1);
		
		// A zero length becomes one element, stepping back when possible. Example: 4 elements,
		// start 3 and length 0 become start 2, length 1, which is segment [2,3). Starts 0 or 1
		// keep their position.
		if(length == 0) {
			if(startPos > 1) {
				startPos--;
				length = 1;
			} else {
				length = 1;
			}	
		}
		
		//Different routes: exchange segments
		if(route_one != route_two) {
			List<ILogicEntityRoute> partial_one = new ArrayList<>(2);
			partial_one.add(route_one);
			partial_one.add(route_two);
			
			// All changes go to the copy returned by partialCopy, whose routes are looked up by
			// the original indices.
			entity = curEntity.partialCopy(partial_one);

			ILogicEntityRoute tmpRoute_one = entity.getRoute(routeIndex_one);
			ILogicEntityRoute tmpRoute_two = entity.getRoute(routeIndex_two);
				
			int startPos2 = 0;
				
			int length2 = 0;
			
			// An empty route two gives an empty segment, so route two only receives route one's
			// segment.
			if(numElements2 > 0) {
				startPos2 = nextInt(numElements2);
				length2 = nextInt(numElements2 - startPos2 + 1);
			}
			
			//segment of route_one
			List<IOptimizationElement> tmpLs_one = 
					new ArrayList<>(tmpRoute_one.
							getOptimizableElementsSubList(startPos, startPos + length));
			//segment of route_two
			List<IOptimizationElement> tmpLs_two = 
					new ArrayList<>(tmpRoute_two.
							getOptimizableElementsSubList(startPos2, startPos2 + length2));
			
			//Audit hard nodes in both directions
			conditionWatchdog.auditRoute2Route(
					getAssessor(), 
					tmpRoute_one, tmpRoute_two, tmpLs_one);
			
			conditionWatchdog.auditRoute2Route(
					getAssessor(), 
					tmpRoute_two, tmpRoute_one, tmpLs_two);
			
			// The segments were copied out of their sublists, so removing them from the routes
			// does not change the lists about to be inserted.
			tmpRoute_one.
					removeAllFromOptimizableElements(tmpLs_one);
			
			// Each receiving route gets the other segment at the front or the end, chosen
			// independently with even odds.
			boolean atFront = Math.random()<0.5 ? true : false;
			
			//Mutate route_one with element_b
			if(atFront)
				tmpRoute_one.addAllToOptimizableElements(0,tmpLs_two);
			else
				tmpRoute_one.addAllToOptimizableElements(tmpLs_two);
			
			tmpRoute_one.setIsUnassessed(true);
			
			tmpRoute_two.
					removeAllFromOptimizableElements(tmpLs_two);
			
			atFront = Math.random()<0.5 ? true : false;
			
			//Mutate route_two with element_a
			if(atFront)
				tmpRoute_two.addAllToOptimizableElements(0,tmpLs_one);
			else
				tmpRoute_two.addAllToOptimizableElements(tmpLs_one);	
			
			tmpRoute_two.setIsUnassessed(true);
		} else {
			List<ILogicEntityRoute> partial_one = new ArrayList<>(2);
			partial_one.add(route_one);
			
			entity = curEntity.partialCopy(partial_one);
			
			ILogicEntityRoute tmpRoute_one = entity.getRoute(routeIndex_one);
			
			//segment of route_one
			List<IOptimizationElement> tmpLs_one = 
					new ArrayList<>(tmpRoute_one.
							getOptimizableElementsSubList(startPos, startPos + length));
			
			tmpRoute_one.
					removeAllFromOptimizableElements(tmpLs_one);
			
			// Within one route the segment moves to the far side. For example, with 5 elements, 5
			// / 2 is 2, so starts 2 to 4 go to the front and starts 0 or 1 go to the end.
			if(startPos >= (numElements / 2)) {
				tmpRoute_one.addAllToOptimizableElements(0,tmpLs_one);
			}else {
				tmpRoute_one.addAllToOptimizableElements(tmpLs_one);
			}
			
			tmpRoute_one.setIsUnassessed(true);
		}

		return entity;
	}
		
	//[EXCHANGE]
	// ===========================================
	// 1. Pick two routes randomly, both not finalized
	// 2. Partially copy the entity with the picked routes
	// 3. Select a segment randomly in route_one
	// 4. Select a segment randomly in route_two
	// 5. Different routes: swap the segments without the route terminations,
	//    each inserted at the front or the end at random
	// 6. Same route: move the segment to the front if it starts in the second half, else to the end
	private IEntity exchangeSegments(IEntity curEntity) {
		IEntity entity = null;
		
		int numRoutes;
		
		if((numRoutes = curEntity.getRouteCount()) == 0) {
			return curEntity;
		}
		
		// Indices are drawn uniformly here, and the call gives up if either route is finalized;
		// route one may be empty, which leaves its segment empty.
		int routeIndex_one = nextInt(numRoutes);
		int routeIndex_two = nextInt(numRoutes);
		
		ILogicEntityRoute route_one = curEntity.getRoute(routeIndex_one);
		ILogicEntityRoute route_two = curEntity.getRoute(routeIndex_two);
		
		if(route_one.isFinalized() ||
			route_two.isFinalized()) {
			return curEntity;
		}
		
		List<ILogicEntityRoute> partial_one = new ArrayList<>(2);
		partial_one.add(route_one);
		partial_one.add(route_two);
		
		entity = curEntity.partialCopy(partial_one);

		ILogicEntityRoute tmpRoute_one = entity.getRoute(routeIndex_one);
		ILogicEntityRoute tmpRoute_two = entity.getRoute(routeIndex_two);
		
		int numElements = tmpRoute_one.getRouteOptimizableElementCount();
		int numElements2 = tmpRoute_two.getRouteOptimizableElementCount();
		
		int startPos = 0;
		int length = 0;
		
		// There is no zero-length correction, so either segment may be empty.
		if(numElements > 0) {
			startPos =  nextInt(numElements);
			length = nextInt(numElements - startPos + 1);
		}
		
		boolean atFront = Math.random()<0.5 ? true : false;
		
		//Different routes: exchange segments
		if(tmpRoute_one != tmpRoute_two) {	
			int startPos2 = 0;
			
			int length2 = 0;
			
			if(numElements2 > 0) {
				startPos2 = nextInt(numElements2);
				length2 = nextInt(numElements2 - startPos2 + 1);
			}
			
			boolean atFront2 = Math.random()<0.5 ? true : false;

			if(startPos2 < 0) { startPos2 = 0; }

			// A segment that would run past its route skips the exchange and leaves the copy
			// unchanged.
			if((startPos + length) <= numElements &&
				(startPos2 + length2) <= numElements2) {
				//segment of route_one
				List<IOptimizationElement> tmpLs_one = 
						new ArrayList<>(tmpRoute_one.
								getOptimizableElementsSubList(startPos, startPos + length));
				//segment of route_two
				List<IOptimizationElement> tmpLs_two = 
						new ArrayList<>(tmpRoute_two.
								getOptimizableElementsSubList(startPos2, startPos2 + length2));
				
				//Audit hard nodes in both directions
				conditionWatchdog.auditRoute2Route(
						getAssessor(), tmpRoute_one,
						tmpRoute_two, tmpLs_one);
				
				conditionWatchdog.auditRoute2Route(
						getAssessor(), 
						tmpRoute_two,
						tmpRoute_one, tmpLs_two);
				
				//Remove route terminations from the segments
				tmpLs_one.remove(tmpRoute_one.getRouteTermination());
				tmpLs_two.remove(tmpRoute_two.getRouteTermination());
				
				// Terminations were dropped from the segments, so each route keeps its own
				// termination when its segment is removed. remove(Object) drops one occurrence
				// when present.
				tmpRoute_one.
						removeAllFromOptimizableElements(tmpLs_one);
				
				//Mutate route_one with element_b
				if(atFront) {
					tmpRoute_one.addAllToOptimizableElements(0,tmpLs_two);					
				} else {
					tmpRoute_one.addAllToOptimizableElements(tmpLs_two);
				}
				
				tmpRoute_one.setIsUnassessed(true);
				
				tmpRoute_two.
						removeAllFromOptimizableElements(tmpLs_two);
				
				//Mutate route_two with element_a
				if(atFront2)
					tmpRoute_two.addAllToOptimizableElements(0,tmpLs_one);
				else
					tmpRoute_two.addAllToOptimizableElements(tmpLs_one);	
				
				tmpRoute_two.setIsUnassessed(true);
			}
						
		} else if(numElements > 0){
			//segment of route_one
			List<IOptimizationElement> tmpLs = 
					new ArrayList<>(tmpRoute_one.
							getOptimizableElementsSubList(startPos, startPos + length));
			
			// Same route: the segment moves as in relocateSegments. A route with no elements
			// leaves the copy unchanged.
			tmpRoute_one.
					removeAllFromOptimizableElements(tmpLs);
			
			if(startPos >= (numElements / 2)) {
				tmpRoute_one.addAllToOptimizableElements(0,tmpLs);
			} else {
				tmpRoute_one.addAllToOptimizableElements(tmpLs);
			}
			
			tmpRoute_one.setIsUnassessed(true);
		}
		
		// Not null here, because entity was assigned the copy before any branch.
		return entity;
	}

	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		// Each entity is mutated independently by the same steps as relocateSegments. The result
		// has one entry per input, in input order.
		if(orginalEntities == null || 
				orginalEntities.isEmpty()) {
				throw new IllegalArgumentException("Entities can't be empty or null!");
			}
			
		    return orginalEntities
		    	.stream()
		    	.map((e) -> {
		    		IEntity entity = e;
		    		
		    		int numRoutes;
		    			
		    		if((numRoutes = entity.getRouteCount()) == 0) {
		    			return e;
		    		}
		    		
		    		int routeIndex_one;
		    		
		    		if((routeIndex_one = RouteSearch.findRandomRouteIndex(
		    				entity, 
		    				Optional.of(RouteSearch.hasOptimizableElements.and(
		    				RouteSearch.isNotFinalized)),
		    				numRoutes)) < 0) {
		    			return e;
		    		}
		    		
		    		int routeIndex_two;
		    		
		    		if((routeIndex_two = RouteSearch.findRandomRouteIndex(
		    				entity, 
		    				Optional.of(RouteSearch.isNotFinalized),
		    				numRoutes)) < 0) {
		    			return e;
		    		}
		    		
		    		ILogicEntityRoute route_one = entity.getRoute(routeIndex_one);
		    		ILogicEntityRoute route_two = entity.getRoute(routeIndex_two);
		    		
		    		int numElements = route_one.getRouteOptimizableElementCount();
		    		int numElements2 = route_two.getRouteOptimizableElementCount();
		    		
		    		int startPos =  nextInt(numElements);
		    		int length = nextInt(numElements - startPos + 1);
		    		
		    		if(length == 0) {
		    			if(startPos > 1) {
		    				startPos--;
		    				length = 1;
		    			} else {
		    				length = 1;
		    			}	
		    		}
		    		
		    		//Different routes: exchange segments
		    		if(route_one != route_two) {
		    			List<ILogicEntityRoute> partial_one = new ArrayList<>(2);
		    			partial_one.add(route_one);
		    			partial_one.add(route_two);
		    			
		    			// entity is rebound to the copy, so the lambda returns the mutated copy
		    			// while e still names the input.
		    			entity = entity.partialCopy(partial_one);

		    			ILogicEntityRoute tmpRoute_one = entity.getRoute(routeIndex_one);
		    			ILogicEntityRoute tmpRoute_two = entity.getRoute(routeIndex_two);
		    				
		    			int startPos2 = 0;
		    				
		    			int length2 = 0;
		    			
		    			if(numElements2 > 0) {
		    				startPos2 = nextInt(numElements2);
		    				length2 = nextInt(numElements2 - startPos2 + 1);
		    			}
		    			
		    			//segment of route_one
		    			List<IOptimizationElement> tmpLs_one = 
		    					new ArrayList<>(tmpRoute_one.
		    							getOptimizableElementsSubList(startPos, startPos + length));
		    			//segment of route_two
		    			List<IOptimizationElement> tmpLs_two = 
		    					new ArrayList<>(tmpRoute_two.
		    							getOptimizableElementsSubList(startPos2, startPos2 + length2));
		    			
		    			//Audit hard nodes in both directions
		    			conditionWatchdog.auditRoute2Route(
		    					getAssessor(),
		    					tmpRoute_one, tmpRoute_two, tmpLs_one);
		    			
		    			conditionWatchdog.auditRoute2Route(
		    					getAssessor(), tmpRoute_two, tmpRoute_one, tmpLs_two);
		    			
		    			tmpRoute_one.
		    					removeAllFromOptimizableElements(tmpLs_one);
		    			
		    			boolean atFront = Math.random()<0.5 ? true : false;
		    			
		    			//Mutate route_one with element_b
		    			if(atFront)
		    				tmpRoute_one.addAllToOptimizableElements(0,tmpLs_two);
		    			else
		    				tmpRoute_one.addAllToOptimizableElements(tmpLs_two);
		    			
		    			tmpRoute_one.setIsUnassessed(true);
		    			
		    			tmpRoute_two.
		    					removeAllFromOptimizableElements(tmpLs_two);
		    			
		    			atFront = Math.random()<0.5 ? true : false;
		    			
		    			//Mutate route_two with element_a
		    			if(atFront)
		    				tmpRoute_two.addAllToOptimizableElements(0,tmpLs_one);
		    			else
		    				tmpRoute_two.addAllToOptimizableElements(tmpLs_one);	
		    			
		    			tmpRoute_two.setIsUnassessed(true);
		    		} else {
		    			List<ILogicEntityRoute> partial_one = new ArrayList<>(2);
		    			partial_one.add(route_one);
		    			
		    			entity = entity.partialCopy(partial_one);
		    			
		    			ILogicEntityRoute tmpRoute_one = entity.getRoute(routeIndex_one);
		    			
		    			//segment of route_one
		    			List<IOptimizationElement> tmpLs_one = 
		    					new ArrayList<>(tmpRoute_one.
		    							getOptimizableElementsSubList(startPos, startPos + length));
		    			
		    			tmpRoute_one.
		    					removeAllFromOptimizableElements(tmpLs_one);
		    			
		    			if(startPos >= (numElements / 2)) {
		    				tmpRoute_one.addAllToOptimizableElements(0,tmpLs_one);
		    			}else {
		    				tmpRoute_one.addAllToOptimizableElements(tmpLs_one);
		    			}
		    			
		    			tmpRoute_one.setIsUnassessed(true);
		    		}

		            return entity;
		    	})
		    	.collect(Collectors.toList());
	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxAssignableProbabilityScore;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxAssignableProbabilityScore = propabilityScore;
	}
	
	@Override
	public int getNumRequiredEntites() {
		// One parent per mutation, and invoke accepts any non-empty list.
		return 1;
	}
}
