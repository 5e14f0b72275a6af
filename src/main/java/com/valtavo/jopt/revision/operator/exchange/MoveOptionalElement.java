package com.valtavo.jopt.revision.operator.exchange;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * An instance of {@link MoveOptionalElement} randomly moves an optional
 * optimization element of a route into the route, or moves an optional node
 * of a route out of the route into its optional elements.
 */
public class MoveOptionalElement extends AbstractRevisionOperator {

	@SuppressWarnings("unused")
	private boolean enabled;

	private int maxProbabilityScore =  10000;
	
	
	/**
	 * Creates an instance of {@link MoveOptionalElement} with the given
	 * {@link IEntityCostAssessor}.
	 *
	 * @param assessor The {@link IEntityCostAssessor} to use.
	 */
	public MoveOptionalElement(IEntityCostAssessor assessor) {
		super(assessor);
	}

	
	/**
	 * Picks one of two moves with equal odds: moving an optional element into the route, or moving
	 * an active optional node out of it. Every path that makes no change returns the input entity
	 * itself.
	 */
	private IEntity mutate(IEntity entity) {
		int randomGenome = nextInt(2);

		// activate an optional element
		if (randomGenome == 0) {
			// Even after its branch is chosen, the insert move is tried only 60% of the time. The
			// removal branch below is tried 80% of the time.
			if(Math.random() <= 0.6) {
				int numRoutes = entity.getRouteCount();
				if (numRoutes == 0) {
					return entity;
				}
				int routeIndex = nextInt(numRoutes);
				ILogicEntityRoute route = entity.getRoute(routeIndex);
	
				// Finalized routes are never changed by either move.
				if (route.isFinalized()) {
					return entity;
				}
	
				int numOptOptionalElems = route.getRouteOptionalOptimizableElements().size();
				if (numOptOptionalElems == 0) {
					return entity;
				}
	
				int optionalElemIndex = 0;
				if (numOptOptionalElems > 0) {
					optionalElemIndex = nextInt(numOptOptionalElems);
				}
	
				List<ILogicEntityRoute> routeWrapper = new ArrayList<>(1);
				routeWrapper.add(route);
	
				// Only the chosen route is passed to partialCopy, and the result is the entity
				// that gets changed.
				IEntity result = entity.partialCopy(routeWrapper);
	
				// Re-fetches the route from the result so the edits below go to the result's route
				// and not the input's. The index picked on the input route is reused here, so both
				// optional lists are expected to be in the same order.
				route = result.getRoute(routeIndex);
				IOptimizationElement optionalElem = route.getRouteOptionalOptimizableElements().get(optionalElemIndex);
				int numOptElems = route.getRouteOptimizableElementCount();
				int insertIndex = 0;
				if (numOptElems > 0) {
					// The bound is one past the last position so the element can also be appended.
					// With 3 elements the index is 0 to 3.
					insertIndex = nextInt(numOptElems + 1);
				}
				route.addOptimizableElement(optionalElem, insertIndex);
				route.getRouteOptionalOptimizableElements().remove(optionalElem);
				// Flags the changed route as unassessed after its element lists have changed.
				route.setIsUnassessed(true);
				
				return result;
			}
		}
		// deactivate an active optional element
		else if (randomGenome == 1) {
			if (Math.random() <= 0.8) {
				int numRoutes = entity.getRouteCount();
				if (numRoutes == 0) {
					return entity;
				}
				int routeIndex = nextInt(numRoutes);
				ILogicEntityRoute route = entity.getRoute(routeIndex);
	
				if (route.isFinalized()) {
					return entity;
				}
	
				int numOptElems = route.getRouteOptimizableElementCount();
				if (numOptElems == 0) {
					return entity;
				}
	
				int optElemIndex = 0;
				if (numOptElems > 0) {
					optElemIndex = nextInt(numOptElems);
				}
				
				IOptimizationElement optElem = route.getRouteOptimizableElement(optElemIndex);
				// Only an INode marked optional may leave the route. Other elements and mandatory
				// nodes leave the entity unchanged.
				if (!(optElem instanceof INode)) {
					return entity;
				}
	
				boolean isOptional = ((INode) optElem).isOptional();
				if (!isOptional) {
					return entity;
				}
	
				List<ILogicEntityRoute> routeWrapper = new ArrayList<>(1);
				routeWrapper.add(route);
	
				IEntity result = entity.partialCopy(routeWrapper);
	
				// Edits go to the result's route, keeping the input entity's route as it was.
				route = result.getRoute(routeIndex);
				route.getRouteOptionalOptimizableElements().add(optElem);
				route.removeOptimizableElement(optElem);
				route.setIsUnassessed(true);
				
				return result;
			}
		}

		return entity;
	}
	
	private IEntity activateOptionalElement(IEntity entity) {
		if(Math.random() <= 0.6) {
			int numRoutes = entity.getRouteCount();
			if (numRoutes == 0) {
				return entity;
			}
			int routeIndex = nextInt(numRoutes);
			ILogicEntityRoute route = entity.getRoute(routeIndex);
	
			if (route.isFinalized()) {
				return entity;
			}
	
			int numOptOptionalElems = route.getRouteOptionalOptimizableElements().size();
			if (numOptOptionalElems == 0) {
				return entity;
			}
	
			int optionalElemIndex = 0;
			if (numOptOptionalElems > 0) {
				optionalElemIndex = nextInt(numOptOptionalElems);
			}
	
			List<ILogicEntityRoute> routeWrapper = new ArrayList<>(1);
			routeWrapper.add(route);
	
			IEntity result = entity.partialCopy(routeWrapper);
	
			route = result.getRoute(routeIndex);
			IOptimizationElement optionalElem = route.getRouteOptionalOptimizableElements().get(optionalElemIndex);
			int numOptElems = route.getRouteOptimizableElementCount();
			int insertIndex = 0;
			if (numOptElems > 0) {
				insertIndex = nextInt(numOptElems + 1);
			}
			route.addOptimizableElement(optionalElem, insertIndex);
			route.getRouteOptionalOptimizableElements().remove(optionalElem);
			route.setIsUnassessed(true);
			
			return result;
		}
		
		return entity;
	}
	
	private IEntity deactivateOptionalElement(IEntity entity) {
		if (Math.random() <= 0.8) {
			int numRoutes = entity.getRouteCount();
			if (numRoutes == 0) {
				return entity;
			}
			int routeIndex = nextInt(numRoutes);
			ILogicEntityRoute route = entity.getRoute(routeIndex);
	
			if (route.isFinalized()) {
				return entity;
			}
	
			int numOptElems = route.getRouteOptimizableElementCount();
			if (numOptElems == 0) {
				return entity;
			}
	
			int optElemIndex = 0;
			if (numOptElems > 0) {
				optElemIndex = nextInt(numOptElems);
			}
			
			IOptimizationElement optElem = route.getRouteOptimizableElement(optElemIndex);
			if (!(optElem instanceof INode)) {
				return entity;
			}
	
			boolean isOptional = ((INode) optElem).isOptional();
			if (!isOptional) {
				return entity;
			}
	
			List<ILogicEntityRoute> routeWrapper = new ArrayList<>(1);
			routeWrapper.add(route);
	
			IEntity result = entity.partialCopy(routeWrapper);
	
			route = result.getRoute(routeIndex);
			route.getRouteOptionalOptimizableElements().add(optElem);
			route.removeOptimizableElement(optElem);
			route.setIsUnassessed(true);
			
			return result;
		}
		
		return entity;
	}
	
	/**
	 * Returns the maximal assignable probability score of this information revision.
	 *
	 * @return The maximal assignable probability score.
	 */
	@Override
	public int getMaxAssignableProbabilityScore() {
		return maxProbabilityScore;
	}

	/**
	 * Sets the maximal assignable probability score of this information revision.
	 *
	 * @param propabilityScore The maximal assignable probability score.
	 */
	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxProbabilityScore = propabilityScore;
	}

	/**
	 * Gets the number of required entities for the information revision operation.
	 *
	 * @return The number of required entities
	 */
	@Override
	public int getNumRequiredEntites() {
		return 1;
	}

	/**
	 * Invokes information revision with given entities.
	 *
	 * @param entities The entities to apply information revision.
	 * @return The revised entities.
	 * @throws IllegalArgumentException If the entities are null or empty.
	 */
	@Override
	public List<IEntity> invoke(List<IEntity> entities) {
		if(entities == null || entities.isEmpty()) {
			throw new IllegalArgumentException("Entities can't be empty or null!");
		}
		
		// Each entity is mutated on its own, so the output list has the same size and order as the
		// input.
		return entities.stream().map(e -> mutate(e)).collect(Collectors.toList());
	}

}
