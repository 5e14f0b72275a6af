package com.valtavo.jopt.revision.operator.exchange;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

/**
 * Mutation operator that takes up idle time at the start of a route by raising, moving or dropping
 * the route's additional start offset.
 */
public class IdleTimeReducer extends AbstractRevisionOperator {

	/** The max assignable probability score for this operator. */
	private int maxProbabilityScore;
	
	
	/**
	 * Instantiates a new idle time reducer operator.
	 *
	 * @param ca the ca
	 */
	public IdleTimeReducer(IEntityCostAssessor ca) {
		super(ca);
		// Default ceiling returned until setMaxAssignableProbabilityScore replaces it.
		this.maxProbabilityScore = 10000;
	}
	
	
	/* (non-Javadoc)
	 * @see com.valtavo.jopt.revision.operator.AbstractRevisionOperator#invoke(java.util.List)
	 */
	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		// A null or empty batch is rejected outright rather than returning an empty list.
		if(orginalEntities == null || orginalEntities.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}
		// Each entity is mutated on its own; the result list keeps input order and size.
		return orginalEntities.stream().
				map(this::mutate).
				collect(Collectors.toList());					 
	}
	
	/**
	 * Mutate.
	 *
	 * @param curEntity the cur entity
	 * @return the i entity
	 */
	private IEntity mutate(IEntity curEntity) {
		int mutationType;
		// Only results 0, 1 and 2 pick a mutation.
		if((mutationType = nextInt(3)) == 0) {
			// Move a random optimizable unit to index 0 and extend-idle
			return reduceFlexTime(curEntity, true);
		}else if(mutationType == 1) {
			// The unit at index 0 is unchanged, just extend-idle
			return reduceFlexTime(curEntity, false);
		}else if(mutationType == 2) {
			// Remove the additional route start offset
			return extendRouteStart(curEntity);
		}
		// Any other draw leaves the entity unchanged.
		return curEntity;
	}
	
	
	private static IEntity extendRouteStart(IEntity curEntity) {
		int routeIndex;
		// A negative index means no route with at least two optimizable elements was found, so
		// there is nothing to change.
		if((routeIndex = pickRouteWithElements(curEntity, 2, 10)) < 0) {
			return curEntity;
		}
		ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		if(route.isFinalized()) {
			return curEntity;
		}
		Optional<Long> flexTime;
		// The flex time value is not used here; a route without it is left as is.
		if(!(flexTime = route.getFlexTimeMillis()).isPresent()) {
			// any flex time ?
			return curEntity;
		}
		Optional<Long> startOffset;
		if(!(startOffset = route.getAdditionalRouteStartOffset()).isPresent()) {
			return curEntity;
		}
		long offsetValue;
		// An absent or zero offset has nothing to remove.
		if((offsetValue = startOffset.get()) == 0l) {
			return curEntity;
		}
		List<ILogicEntityRoute> routes = new ArrayList<>(2);
		routes.add(route);
		// The offset is cleared on the route taken from the partial copy; every early return above
		// hands back the input entity unchanged.
		IEntity entity = curEntity.partialCopy(routes);
		ILogicEntityRoute modifiedRoute;
		modifiedRoute = entity.getRoute(routeIndex);
		modifiedRoute.setAdditionalRouteStartOffset(Optional.empty());
		// Both the entity and the route are flagged so their cost is assessed again.
		entity.setIsUnassessed(true);
		modifiedRoute.setIsUnassessed(true);
		return entity;
		
	}
	
	
	/**
	 * Reduce flex time.
	 *
	 * @param curEntity the cur entity
	 * @param withMove the with move
	 * @return the i entity
	 */
	private IEntity reduceFlexTime(IEntity curEntity, boolean withMove) {
		int routeIndex;
		if((routeIndex = pickRouteWithElements(curEntity, 2, 10)) < 0) {
			return curEntity;
		}
		ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		if(route.isFinalized()) {
			return curEntity;
		}
		Optional<Long> flexTime;
		if(!(flexTime = route.getFlexTimeMillis()).isPresent()) {
			// any flex time ?
			return curEntity;
		}
		
		int lookIndex = 0;
		if(withMove) {
			// The picked route has at least two elements, so bumping a drawn 0 to 1 gives an index
			// from 1 to unitCount - 1.
			int unitCount = route.getRouteOptimizableElementCount();
			// If withMove is true, get a random index (except 0) 
			if((lookIndex = nextInt(unitCount)) == 0) {
				++lookIndex;
			}
		}
		IOptimizationElement node;
		// The cast requires the element at this index to be an INode.
		if(!((INode) (node = route.getRouteOptimizableElement(lookIndex))).isAllowMoveToReduceFlexTime()) {
			// Can it be moved elsewhere to extend-idle ?
			return curEntity;
		}
		List<ILogicEntityRoute> routes = new ArrayList<>(2);
		routes.add(route);
		// Edits below go to the route from the copy, so any rollback can simply return curEntity.
		IEntity entity = curEntity.partialCopy(routes);
		ILogicEntityRoute modifiedRoute;
		modifiedRoute = entity.getRoute(routeIndex);
		
		IOptimizationElement removedNode = null;
		if(withMove) {
			// If removal returns null, nothing is moved and the arrival check below rejects the
			// mutation.
			if((removedNode = modifiedRoute.removeOptimizableElement(node)) != null) {
				// Move the removed node to index #0
				modifiedRoute.addOptimizableElement(removedNode, 0);
				modifiedRoute.setIsUnassessed(true);
			}
		}

		// Refresh the schedule
		getAssessor().assessRouteIgnoreEntity(modifiedRoute, false, true);
		List<ILogicRouteElementDetailItem> routeElementDetails;
		// Arrival order is what counts here, not list order: time windows can make the moved node
		// arrive later than planned.
		routeElementDetails = modifiedRoute.getRouteElementsDetailController().getAsSortedListByArrival();
		if(withMove) {
			// Check if the node #0 is where it should be
			if(routeElementDetails.get(0).getElement() != removedNode) {
				// Actually, could check if the first elem is node #1
				// The user might have a time window at the starts so ...
				return curEntity;
			}
		}
		ILogicRouteElementDetailItem elementDetail;
		// The idle time at the second arrival is the gap that a later route start can absorb.
		elementDetail = routeElementDetails.get(1);
		// Idle time of zero means there is nothing to take up, so the input entity is returned.
		if(elementDetail.getIdleTime() > 0) {
			long idleTime = elementDetail.getIdleTime();
			// Try to extend-idle according to the flex time
			long idleToApply = idleTime > flexTime.get() ? 
				(flexTime.get()) : 
				(idleTime);
			
			long existingAdditionalOffset = 0l;
			Optional<Long> offset;
			if((offset = modifiedRoute.getAdditionalRouteStartOffset()).isPresent()) {
				existingAdditionalOffset = offset.get();
			}
			// The applied shift is the idle time capped at the flex time and added to any existing
			// offset: idle 30 min, flex 20 min and an existing 5 min give 25 min.
			modifiedRoute.setAdditionalRouteStartOffset(
					Optional.of(idleToApply + existingAdditionalOffset));
			entity.setIsUnassessed(true);
			modifiedRoute.setIsUnassessed(true);
			
			// There is a delay now, maybe
			if(modifiedRoute.hasRoutePillars()) {
				// Now, check if extending the start-idle doesn't cause delays
				this.getAssessor().assessRouteIgnoreEntity(modifiedRoute, false, true);
				// The schedule is assessed again with the new offset, because a later start can
				// push pillar nodes past their windows.
				routeElementDetails = modifiedRoute.getRouteElementsDetailController().getAsSortedListByArrival();
				// Does the modified route have any delays ?
				if(routeElementDetails.stream().filter(x -> x.getElement() instanceof IPillarNode).
						anyMatch(c -> {
							if(c.getLateDeviation() > 0) {
								return true;
							}
							return false;
						})) {
					// Rollback !
					return curEntity;
				}
				// The pillar arcs don't have any delays - proceed
				// We should re-assess
				entity.setIsUnassessed(true);
				modifiedRoute.setIsUnassessed(true);
			}
			
			// Without pillars the shifted start is accepted without a new lateness check.
			return entity;
		}
		return curEntity;
	}

	/**
	 * Up to 10 random picks, returning the first route with at least two optimizable elements, or
	 * -1 if all picks miss.
	 */
	private static int pickRouteWithElements(IEntity curEntity, int minNumber, int maxTries) {
		
		for(int ii=0; ii< 10; ++ii) {	
			// An entity with no routes makes nextInt(0) throw IllegalArgumentException.
			int pickIndex = ThreadLocalRandom.current().nextInt(curEntity.getRouteCount());
			ILogicEntityRoute route = curEntity.getRoute(pickIndex);
			if(route.getRouteOptimizableElementCount() >= 2) {
				return pickIndex;
			}
		}
		return -1;
	}
	
	
	/* (non-Javadoc)
	 * @see com.valtavo.jopt.revision.operator.AbstractRevisionOperator#getMaxAssignableProbabilityScore()
	 */
	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxProbabilityScore;
	}
	

	/* (non-Javadoc)
	 * @see com.valtavo.jopt.revision.operator.AbstractRevisionOperator#setMaxAssignableProbabilityScore(int)
	 */
	@Override
	public void setMaxAssignableProbabilityScore(int maxPropabilityScore) {
		this.maxProbabilityScore = maxPropabilityScore;
	}


	/* (non-Javadoc)
	 * @see com.valtavo.jopt.revision.operator.AbstractRevisionOperator#getNumRequiredEntites()
	 */
	@Override
	public int getNumRequiredEntites() {
		// The operator mutates one entity at a time.
		return 1;
	}
	
}
