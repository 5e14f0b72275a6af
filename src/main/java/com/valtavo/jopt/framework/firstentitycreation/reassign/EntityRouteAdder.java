/*
 * Adds one route per duty hour of a resource to an entity that already has routes. If the entity
 * already holds that resource, only a warning is streamed and the entity stays unchanged. Each new
 * route starts and ends at the resource and gets the next free id. The route and the entity are
 * then marked unassessed, and the cost assessor re-assesses the entity at once.
 */
package com.valtavo.jopt.framework.firstentitycreation.reassign;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.resource.IResource;

public final class EntityRouteAdder {
	
	

	/**
	 * Precondition: the entity must be non-null and already have at least one route, otherwise
	 * IllegalStateException is thrown before the resource is looked at.
	 */
	public final void addRoutes(final IEntity targetEntity, final IResource resourceToAdd, final IEntityCostAssessor costAssessor) {
		if (targetEntity == null || targetEntity.getRouteCount() == 0) {
			throw new IllegalStateException("Provided solution cannot be null or empty.");
		} 
		
		boolean containsSameResourceInSolution = targetEntity.hasResource(resourceToAdd.getId());
		
		if (containsSameResourceInSolution) {
			costAssessor.getPropertyProvider().getWarningStreamer().stream(
				WarningCode.ADDITIONAL_ELEMENT_ALREADY_PRESENT,
				WarningCode.ADDITIONAL_ELEMENT_ALREADY_PRESENT.getCodeMessage() + " Duplicate res ignored: " + resourceToAdd.getId()
			);
		}
		else {	
			// Captured once before the loop, so ids do not shift as addRoute grows the route list.
			int currentRouteCount = targetEntity.getRouteCount();
			for (int i = 0; i < resourceToAdd.getDutyHours().size(); i++) {
				final int newRoutsEntitiesCounter = i;
				// The -1 and +1 cancel, so the id is currentRouteCount + i; with 3 existing routes
				// and 2 duty hours the new ids are 3 and 4.
				final int newRouteID = currentRouteCount - 1 + 1  + newRoutsEntitiesCounter;
				addRoute(targetEntity, resourceToAdd, costAssessor, i, newRouteID);
			}

		}

		
	}



	private static void addRoute(final IEntity targetEntity, final IResource resourceToAdd,
			final IEntityCostAssessor costAssessor, final int dutyHourIterator, final int newRouteID) {
		ILogicEntityRoute routeEntity = new LogicEntityRoute();
		routeEntity.setRouteId(newRouteID);
		routeEntity.setRouteStart(resourceToAdd);
		routeEntity.setRouteTermination(resourceToAdd);
		
		routeEntity.setCurrentVisitingResource(resourceToAdd, dutyHourIterator);
		targetEntity.addRoute(routeEntity);

		
		// The last route in the list is taken as the one just added.
		int indexForGivenRoute = targetEntity.getRoutes().size() - 1;
		targetEntity.getRoutes().get(indexForGivenRoute).setIsUnassessed(true);
		targetEntity.setIsUnassessed(true);
		// Assessment runs once per added route, so a resource with n duty hours triggers n
		// assessments.
		costAssessor.assess(targetEntity, false);
	}


}
