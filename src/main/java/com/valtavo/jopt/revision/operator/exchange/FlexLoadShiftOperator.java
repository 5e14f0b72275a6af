package com.valtavo.jopt.revision.operator.exchange;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.loadcontroller.ILoadController;
import com.valtavo.jopt.member.unit.pnd.depot.node.INodeDepot;
import com.valtavo.jopt.member.unit.pnd.load.ILoad;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Revision operator that picks a random non-finalized route of each entity,
 * copies it and raises or lowers a randomly chosen flexible load of a node
 * depot on the copied route by one.
 */
public class FlexLoadShiftOperator extends AbstractRevisionOperator {
	private boolean enabled;
	private int maxProbabilityScore;
	
	public FlexLoadShiftOperator(IEntityCostAssessor costAssessor) {
		super(costAssessor);
		// Default score until setMaxAssignableProbabilityScore overrides it.
		maxProbabilityScore = 10000;
	}

	/**
	 * Applies a random flexible load shift to each of the given entities.
	 * Entities that cannot be modified are returned unchanged.
	 * @param orginalEntities the entities to mutate, neither null nor empty
	 * @return the mutated entities
	 */
	@Override
	public List<IEntity> invoke(List<IEntity> orginalEntities) {
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");

		return orginalEntities.stream().map(e -> {

			IEntity entity = e;
			FlexLoadShiftOperator operator = this;
			int routeCount;
			// An entity without routes, or whose randomly picked route is finalized, is passed
			// through as is.
			if ((routeCount = entity.getRouteCount()) == 0)
				return entity;

			int routeIndex = operator.nextInt(routeCount);
			ILogicEntityRoute mutateRoute;
			if ((mutateRoute = entity.getRoute(routeIndex)).isFinalized())
				return entity;

			
			ILoadController lc;
			if (!(((lc = mutateRoute.getLoadController()).getNodeDepotMap().isEmpty()))) {
				List<ILogicEntityRoute> chosen = new ArrayList<ILogicEntityRoute>(1);
				chosen.add(mutateRoute);
				IEntity new_entity = entity.partialCopy(chosen);

				// All changes below go to the route of new_entity at the same index, never to
				// mutateRoute itself, and new_entity is returned only if a load was actually
				// shifted.
				ILogicEntityRoute temp_route_for_adjustments = new_entity.getRoute(routeIndex);

				List<INodeDepot> vl = temp_route_for_adjustments.getLoadController().getNodeDepotMap().values()
						.stream().filter(INodeDepot::hasFlexLoad).collect(Collectors.toList());

				// Depots without a flexible load cannot be shifted, so with none left the entity
				// stays unchanged.
				if (vl.isEmpty())
					return entity;
				INodeDepot randomDepot;
				List<ILoad> randomDepleteLoads;
				if (!(randomDepleteLoads = (randomDepot = vl.get(operator.nextInt(vl.size()))).getItems().stream()
						.filter(ILoad::isFlexible).collect(Collectors.toList())).isEmpty()) {
					
					
					Optional<? extends ILoad> optionalRemove;
					// Only the load returned by replaceWithCopy is changed; if nothing comes back
					// for the chosen id, the unchanged entity is returned.
					if ((optionalRemove = randomDepot.replaceWithCopy(randomDepleteLoads
							.get(operator.nextInt(randomDepleteLoads.size())).getId())).isPresent()) {
						
						ILoad randomDepleteLoad = optionalRemove.get();
				
					
						int optionChoice;
						// The two checks are exclusive, so at most one shift is applied per
						// entity.
						if ((optionChoice = operator.nextInt(2)) == 0)
							shiftLoadUp(randomDepleteLoad);
						if (optionChoice == 1)
							shiftLoadDown(randomDepleteLoad);
						(temp_route_for_adjustments).setIsUnassessed(true);
						// Both the route and its entity are flagged unassessed, so the shifted
						// load is costed again.
						new_entity.setIsUnassessed(true);
						return new_entity;
					}
				}
			}

			return entity;
		}).collect(Collectors.toList());
	}

	/**
	 * Applies a random flexible load shift to a copy of the given entity.
	 * @param curEntity the entity to mutate
	 * @return the mutated copy, or the given entity if nothing could be changed
	 */
	private IEntity mutateEntity(IEntity curEntity) {
		int routeCount;
		if ((routeCount = curEntity.getRouteCount()) == 0)
			return curEntity;

		int routeIndex = this.nextInt(routeCount);
		ILogicEntityRoute routeForNodeList;
		if ((routeForNodeList = curEntity.getRoute(routeIndex)).isFinalized())
			return curEntity;

		
		ILoadController lc;
		if (!(((lc = routeForNodeList.getLoadController()).getNodeDepotMap().isEmpty()))) {
			List<ILogicEntityRoute> chosen = new ArrayList<ILogicEntityRoute>(1);
			chosen.add(routeForNodeList);
			IEntity new_entity = curEntity.partialCopy(chosen);

			// All changes below go to the route of new_entity at the same index, never to the
			// original route.
			ILogicEntityRoute modRoute = new_entity.getRoute(routeIndex);

			List<INodeDepot> vl = modRoute.getLoadController().getNodeDepotMap().values().stream()
					.filter(INodeDepot::hasFlexLoad).collect(Collectors.toList());

			if (vl.isEmpty())
				return curEntity;
			INodeDepot randomDepot;
			List<ILoad> randomDepleteLoads;
			if (!(randomDepleteLoads = (randomDepot = vl.get(this.nextInt(vl.size()))).getItems().stream()
					.filter(ILoad::isFlexible).collect(Collectors.toList())).isEmpty()) {
				
				Optional<? extends ILoad> optionalRemove;
				if ((optionalRemove = randomDepot
						.replaceWithCopy(randomDepleteLoads.get(this.nextInt(randomDepleteLoads.size())).getId()))
						.isPresent()) {

					ILoad randomDepleteLoad = optionalRemove.get();
					int optionChoice;
					if ((optionChoice = this.nextInt(2)) == 0)
						shiftLoadUp(randomDepleteLoad);
					if (optionChoice == 1)
						shiftLoadDown(randomDepleteLoad);
					(modRoute).setIsUnassessed(true);
					new_entity.setIsUnassessed(true);
					return new_entity;
				}
			}
		}

		return curEntity;
	}

	// Lowers the load by one; if it would become negative, raises it by one and flips the request flag instead.
	private static void shiftLoadDown(ILoad modificationLoad) {
		
		double curLoad = modificationLoad.getLoadValue();
		boolean newIsRequest = modificationLoad.isRequest();
		double newLoad;
	
		// A load of 0.5 would become -0.5, so it becomes 1.5 and the request flag flips. A load of
		// 1 simply becomes 0.
		if ((newLoad = curLoad - 1) < 0) {
			newLoad = curLoad + 1;
			newIsRequest = !newIsRequest;
		}
		modificationLoad.setLoad(newLoad, newIsRequest);
	}

	private static void shiftLoadUp(ILoad modificationLoad) {
		
		modificationLoad.setLoad(modificationLoad.getLoadValue() + 1, modificationLoad.isRequest());
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) {
		this.maxProbabilityScore = propabilityScore;

	}

	@Override
	public int getMaxAssignableProbabilityScore() {
		return this.maxProbabilityScore;
	}

	@Override
	public int getNumRequiredEntites() {
		// This operator mutates entities one at a time, so one entity is enough.
		return 1;
	}

}
