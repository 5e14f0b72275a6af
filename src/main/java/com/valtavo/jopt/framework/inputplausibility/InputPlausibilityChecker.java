/*
 * Validates an optimization entity and repairs what it can before optimization. resolveEntity runs
 * validateEntity, which first runs checkEntityStructure and then checkRelationsAndCapacity. It
 * then clears each open route of nodes that break hard constraints and of pillars that end up
 * late, and hands those nodes to the unassigner. Most checks follow the same cycle: detect, warn,
 * repair, detect again, and on a second failure stream an error and return an empty Optional. All
 * events go through the property provider's streamers. Repairs change the entity in place and mark
 * the touched routes and the entity as unassessed.
 */
package com.valtavo.jopt.framework.inputplausibility;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.ErrorEvent;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.codedefinition.StatusEvent;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.codedefinition.WarningEvent;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.RouteComparators;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.condition.pillar.PillarLateConstraint;
import com.valtavo.jopt.member.unit.filter.auto.reason.NodeFilterReasonImpl;
import com.valtavo.jopt.member.unit.hours.DutyHoursComparators;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.util.validation.RouteValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.apache.commons.math3.util.Pair;

/**
 * Stateless apart from the two static thresholds, so every helper is static and works only on the
 * entity and provider passed in.
 */
public final class InputPlausibilityChecker implements EntityPlausibilityFilter
{
	/**
	 * An entity ratio at or above this value gives only an "unhealthy" warning. For example, a
	 * ratio of 1.5 warns but passes the capacity stage.
	 */
	private static double unhealthyThreshold = 0.7;
	/**
	 * A ratio at or above this value either rejects the entity or switches on performance mode. A
	 * ratio of 2.3 crosses both thresholds, so the unhealthy warning is also streamed.
	 */
	private static double capacityThreshold = 2d;
		
	/**
	 * Returns the entity unchanged when the plausibility check is switched off, and empty when
	 * validation rejects it. Otherwise it returns the same instance after removing violators route
	 * by route.
	 */
	@Override
	public final Optional<IEntity> resolveEntity(IEntity entity, IPropertyProvider propertyProvider, IEntityCostAssessor entityCostAssessor, INodeUnassigner nodeUnassigner)
	{
		// The provider helper is required here because it holds the switches read below. The
		// stream helpers, by contrast, tolerate a missing provider.
		if(propertyProvider == null || propertyProvider.getPropertyProviderHelper() == null)
			throw new IllegalStateException("Property provider (or its helper) cannot be null.");
		
		if(!propertyProvider.getPropertyProviderHelper().isInputPlausibilityCheck())
		{
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_NOT_CHECKED, "");
			return Optional.of(entity);
		}
		
		Optional<IEntity> optEntity = InputPlausibilityChecker.validateEntity (entity, propertyProvider);
		if(!optEntity.isPresent())
			return Optional.empty();
		else
		{
			// Inside this lambda, return skips to the next route. Finalized routes and routes with
			// neither optimizable elements nor pillars are left untouched.
			entity.getRoutes().forEach(route ->
			{
				if(route.isFinalized())
					return; //next route
				if(route.getRouteOptimizableElementCount() == 0 && route.getRoutePillars().isEmpty())
		    		return; //next route
				
		    	// Both maps are computed before anything is removed, so every constraint is judged
		    	// against the route as it was given.
		    	Map<INode, IConstraint> hardViolatedNodeMap = InputPlausibilityChecker.findViolatedHardConstraints(entityCostAssessor, route, route.getRouteOptimizableElements());
		    	Map<INode, IConstraint> hardViolatedPillarMap = InputPlausibilityChecker.findViolatedHardConstraints(entityCostAssessor, route, route.getRoutePillars());
		    	
		    	if(hardViolatedNodeMap.isEmpty() && hardViolatedPillarMap.isEmpty())
		    		return; //next route
		    	
		    	List<INode> violNodes = new ArrayList<>(hardViolatedNodeMap.keySet());
		    	if(!violNodes.isEmpty())
		    	{		
		    		// Violating nodes are taken off the route here. They are also unassigned later
		    		// through the node unassigner.
		    		route.removeAllFromOptimizableElements(violNodes);
		    		route.setIsUnassessed(true);
		    	}
		    	
		    	List<IPillarNode> violPillars = new ArrayList<>(hardViolatedPillarMap.keySet()).stream().map(p -> (IPillarNode)p).collect(Collectors.toList());
		    	if(!violPillars.isEmpty())
		    	{		
		    		route.removeRoutePillars(violPillars);
		    		route.setIsUnassessed(true);
		    	}
		    	
		    	// A fresh map is passed as the accumulator that the recursive late-pillar check
		    	// fills across its rounds.
		    	Map<INode, IConstraint> lastPillarLateConstraintNodeMap = 
		    			InputPlausibilityChecker.applyPillarLateConstraints(entity, route, entityCostAssessor, nodeUnassigner, propertyProvider, new HashMap <>());
		    	entity.setIsUnassessed(true);
		    	
		    	// Collectors.toMap throws on a duplicate key. The hard-violated pillars are
		    	// removed before the late check runs, which only looks at the remaining pillars,
		    	// so those two maps never share a key.
		    	Map<INode, IConstraint> violatedNodeMap = Stream.of(hardViolatedNodeMap, hardViolatedPillarMap, lastPillarLateConstraintNodeMap)
		  			 										  			 .flatMap(m -> m.entrySet().stream())
		  			 										  			 .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
		    	InputPlausibilityChecker.unassignViolatingNodes(entity, violatedNodeMap, nodeUnassigner, propertyProvider);
			});
			
			return Optional.of(entity);
		}
	}
	
		
	/**
	 * The relation and capacity stage runs only on an entity that passed the structural stage. An
	 * empty result from either stage ends validation.
	 */
	public static Optional<IEntity> validateEntity(IEntity entity, IPropertyProvider propertyProvider)
	{		
		if(propertyProvider == null || propertyProvider.getPropertyProviderHelper() == null)
			throw new IllegalStateException("Property provider (or its helper) cannot be null.");
		
		Optional<IEntity> optEntity = InputPlausibilityChecker.checkEntityStructure (entity, propertyProvider);
		if(!optEntity.isPresent())
			return optEntity;
		
		return InputPlausibilityChecker.checkRelationsAndCapacity (optEntity.get(), propertyProvider);
	}
	
	/**
	 * Checks run in a fixed order. The three null checks come first because every later check
	 * walks routes and elements. Repairs come before route renumbering because the reordering
	 * exchanges routes in the entity's list, and renumbering then takes the final positions.
	 * Overwritten routes are checked last and cannot be repaired.
	 */
	public static Optional<IEntity> checkEntityStructure(IEntity entity, IPropertyProvider propertyProvider)
	{
		/*****
		Start of Test Hierarchy
		*****/
		if(RouteValidator.isNullEntity(entity))
		{
			InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_NULL, "");
			return Optional.empty();
		}
		
		if(RouteValidator.hasNullRoute(entity))
		{
			InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_ROUTESNULL, "");
			return Optional.empty();
		}
		
		if(RouteValidator.hasNullElement(entity))
		{
			InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_ROUTES_HAVE_NULL_ELEMENT, "");
			return Optional.empty();
		}	

		// Resources whose duty-hour count differs from their route count get their duty hours
		// rebuilt from their routes, and the count is then checked again.
		List<IResource> matchRes = RouteValidator.findResourcesWithDutyHourCountMismatch(entity);
		if(!matchRes.isEmpty())
		{
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTITY_NUM_DUTYHOURS_NOT_FITTING_ROUTECOUNT, String.valueOf(matchRes));
			InputPlausibilityChecker.resetResourceDutyHours (entity, matchRes);
			
			List<IResource> remainingMatchRes = RouteValidator.findResourcesWithDutyHourCountMismatch(entity);
			if(!remainingMatchRes.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_NUM_DUTYHOURS_NOT_FITTING_ROUTECOUNT, String.valueOf(matchRes));
				return Optional.empty();
			}
			else
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
		}	
		
		// Duty-hour objects shared between resources are only reported. Nothing is repaired.
		List<IDutyHours> linkedRess = RouteValidator.findSharedDutyHours(entity);
		if(!linkedRess.isEmpty())
		{
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_MULTI_USAGE_OF_SAME_WORKINGHOURS_OBJECT, linkedRess.toString());
		}
		
		// Elements at the origin position are also only reported.
		List<IOptimizationElement> zeroEl = RouteValidator.findElementsAtOrigin(entity);
		if(!zeroEl.isEmpty())
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_ZERO_POSITION_GEO_ELEMENTS, zeroEl.toString());
		
		//Time-Zone Warnings
		List<IResource> mixedTimeZoneRess = RouteValidator.findResourcesWithMixedTimeZones(entity);
		// Mixed time zones are reported on the error stream. The method does not return here, so
		// the later checks still run.
		if(!mixedTimeZoneRess.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			mixedTimeZoneRess.stream()
							 .forEach(res -> builder.append("Res: "+res.getId()));
			InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTIY_WOH_MIXED_ZONEIDS, builder.toString());
		}
		
		// Out-of-order duty hours are repaired by sorting the resource's routes and duty hours
		// together, then checked again.
		List<IResource> badresWOH = RouteValidator.findResourcesWithUnorderedDutyHours(entity);
		if(!badresWOH.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			badresWOH.stream()
					.forEach(res -> builder.append("Res: "+res.getId() + " Hours: " + res.getDutyHours()));
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_CORRUPT_DUTYHOURS_ORDER, builder.toString());
			InputPlausibilityChecker.reorderResourceRoutes(entity, badresWOH);
			List<IResource> badresWorkingHourOrder = RouteValidator.findResourcesWithUnorderedDutyHours(entity);
			if(!badresWorkingHourOrder.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED, String.valueOf(badresWorkingHourOrder));
				return Optional.empty();
			}
			else
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
		}
		
		// This uses the same reordering repair as above, for routes whose duty hours do not match
		// the resource's order.
		List<IResource> badresRoutesOrder = RouteValidator.findResourcesWithMismatchedRouteDutyHours(entity);
		if(!badresRoutesOrder.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			badresRoutesOrder.stream()
					.forEach(res -> builder.append("Res: "+res.getId() + " Hours: " + res.getDutyHours()));
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_ORDER, builder.toString());
			
			InputPlausibilityChecker.reorderResourceRoutes(entity, badresRoutesOrder);
			badresRoutesOrder = RouteValidator.findResourcesWithMismatchedRouteDutyHours(entity);
			
			if(!badresRoutesOrder.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED, String.valueOf(badresRoutesOrder));
				return Optional.empty();
			}
			else
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
		}
		
		//indexPlacements of working hours must match
		List<IResource> badresRoutesIndexMismatch = RouteValidator.findResourcesWithMisindexedDutyHours(entity);
		// The resource's routes are given consecutive duty-hour indices starting at zero.
		if(!badresRoutesIndexMismatch.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			badresRoutesIndexMismatch.stream()
					.forEach(res -> builder.append("Res: "+res.getId() + " Hours: " + res.getDutyHours()));
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_GAPED_INDEX, builder.toString());
			InputPlausibilityChecker.reindexWorkingHours(entity, badresRoutesIndexMismatch);
			
			badresRoutesIndexMismatch = RouteValidator.findResourcesWithMisindexedDutyHours(entity);
			if(!badresRoutesIndexMismatch.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED, String.valueOf(badresRoutesIndexMismatch));
				return Optional.empty();
			}
			else
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
		}
		
		//RouteIds must match their List positions
		List<IResource> badresIor = RouteValidator.findMisnumberedRoutes(entity);
		// Route ids are reset to list positions for the whole entity, not only for the reported
		// resources.
		if(!badresIor.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			badresIor.stream()
					.forEach(res -> builder.append("Res: "+res.getId() + " Hours: " + res.getDutyHours()));
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_CORRUPT_DUTYHOURS_OF_ROUTES_ID_WRONG, builder.toString());
			InputPlausibilityChecker.renumberRouteIds(entity);
			
			badresIor = RouteValidator.findMisnumberedRoutes(entity);
			if(!badresIor.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED, String.valueOf(badresIor));
				return Optional.empty();
			}
			else
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
		}
		
		List<List<ILogicEntityRoute>> badONSRoutes = RouteValidator.findBrokenRouteChains (entity);
		// Each inner list is one chain of routes whose starts and terminations do not line up. It
		// is repaired by fixRouteChains.
		if(!badONSRoutes.isEmpty())
		{
			InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_CORRUPT_ONS_CONNECTION, InputPlausibilityChecker.describeBadOnsRoutes(badONSRoutes));
			InputPlausibilityChecker.fixRouteChains (entity, badONSRoutes);
			badONSRoutes = RouteValidator.findBrokenRouteChains (entity);
			
			if(!badONSRoutes.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED, InputPlausibilityChecker.describeBadOnsRoutes(badONSRoutes));
				return Optional.empty();
			}
			else
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, "");
		}
		
		List<ILogicEntityRoute> overwrittenResources = RouteValidator.findOverwrittenRoutes(entity);
		// An overwritten route has no repair, so the entity is rejected straight away.
		if(!overwrittenResources.isEmpty())
		{			
			List<String> overwritten = overwrittenResources.stream().map(rs -> "Resource: " + rs.getCurrentVisitingResource().getId() + " - RouteId: " + rs.getRouteId()).collect(Collectors.toList());
			InputPlausibilityChecker.streamError (propertyProvider, ErrorCode.ENTITY_CORRUPT_MULTIPLE_ANCHORS, overwritten.toString());
			return Optional.empty(); //cannot fix multiple overwritten routes
		}
		/*****
		End of Test Hierarchy
		*****/
		return Optional.of(entity);
	}
	
	/**
	 * Writes one line per route, each starting with a newline: "Start: <start id> Termination:
	 * <termination id>". An empty list gives an empty string.
	 */
	public static String describeBadOnsRoutes(List<List<ILogicEntityRoute>> badONSRoutes)
	{
		StringBuilder builder =  new StringBuilder();
		badONSRoutes.stream().forEach(rs -> rs.stream().forEach(r -> builder.append("\nStart: "  + r.getRouteStart().getId() + " Termination: " + r.getRouteTermination().getId())));
		return builder.toString();
	}
	
	private static void streamWarning(IPropertyProvider propertyProvider, WarningCode warningCode, String payload)
	{
		// Streaming is optional. A missing provider or streamer makes this a no-op rather than an
		// error.
		if(propertyProvider == null || propertyProvider.getWarningStreamer() == null)
			return;
		
		WarningEvent we = new WarningEvent(warningCode, payload);
		propertyProvider.getWarningStreamer().stream(we);
	}
	
	private static void streamError(IPropertyProvider propertyProvider, ErrorCode errorCode, String payload)
	{
		if(propertyProvider == null || propertyProvider.getErrorStreamer() == null)
			return;
		
		// The error is wrapped in an exception that is only streamed, never thrown. Its message is
		// the code followed by the payload.
		ErrorEvent ex = new ErrorEvent(errorCode, new IllegalStateException(errorCode.toString() + " " + payload));
		propertyProvider.getErrorStreamer().stream(ex);
	}
	
	public static void streamStatus(IPropertyProvider propertyProvider, StatusCode statusCode, String payload)
	{
		// Like the other stream helpers, this does nothing without a provider or streamer.
		if(propertyProvider == null || propertyProvider.getStatusStreamer() == null)
			return;
		
		StatusEvent se = new StatusEvent(statusCode, payload);
		propertyProvider.getStatusStreamer().stream(se);
	}
	
	/**
	 * Repairs every broken route chain of the entity.
	 */
	private static void fixOnsRoutes(IEntity entity)
	{
		// Unlike fixRouteChains, this finds the broken chains itself instead of taking them as an
		// argument.
		List<List<ILogicEntityRoute>> badONSRoutes = RouteValidator.findBrokenRouteChains (entity);
		
		badONSRoutes.forEach(rs -> InputPlausibilityChecker.fixRouteChain(entity, rs));
	}
	
	/**
	 * Closes open chain ends first. It then walks each neighbouring pair and replaces the later
	 * route with a clone when neither side keeps its own link. For example, if A terminates at its
	 * visiting resource and B starts, not overridden, at its own resource, then B becomes a clone
	 * that starts where A terminates.
	 */
	private static void fixRouteChain(IEntity entity, List<ILogicEntityRoute> badRoutes)
	{		
		if(badRoutes.isEmpty())
			return;
		
		//open chain ends fall back to the visiting resource
		if(!badRoutes.get(0).hasOverriddenRouteStart())
		{
			badRoutes.get(0).setRouteStart(badRoutes.get(0).getCurrentVisitingResource());
			badRoutes.get(0).setIsUnassessed(true);
		}		
		
		if(!badRoutes.get(badRoutes.size()-1).hasOverriddenRouteTermination())
		{
			badRoutes.get(badRoutes.size()-1).setRouteTermination(badRoutes.get(badRoutes.size()-1).getCurrentVisitingResource());
			badRoutes.get(badRoutes.size()-1).setIsUnassessed(true);
		}
		
		
		for(int ii=0; ii<badRoutes.size()-1; ii++)
		{
			ILogicEntityRoute currentRoute = badRoutes.get(ii);
			ILogicEntityRoute nextRoute = badRoutes.get(ii+1);
			
			// References are compared, not ids, so the pair counts as linked only when both ends
			// are the same object.
			if(currentRoute.getRouteTermination() == nextRoute.getRouteStart())
				continue;
			
			boolean isExchangeNeeded = true;
			
			// No exchange is made when one side has an explicit override and the other side sits
			// at its own visiting resource, or when both sides are overridden.
			if(currentRoute.hasOverriddenRouteTermination() && nextRoute.getRouteStart() == nextRoute.getCurrentVisitingResource())
				isExchangeNeeded = false;
			
			if(currentRoute.hasOverriddenRouteTermination() && nextRoute.hasOverriddenRouteStart())
				isExchangeNeeded = false;
			
			if(currentRoute.getRouteTermination() == currentRoute.getCurrentVisitingResource() && nextRoute.hasOverriddenRouteStart())
				isExchangeNeeded = false;
			
			
			if(isExchangeNeeded)
			{
				//the next route is replaced by a clone that starts where the current one terminates
				ILogicEntityRoute cloneRoute = entity.exchangeExistingRouteWithClone(nextRoute);
				cloneRoute.setRouteStart(currentRoute.getRouteTermination());
				cloneRoute.setIsUnassessed(true);
			}
		}
	}
	
	public static void fixRouteChains(IEntity entity, List<List<ILogicEntityRoute>> badRoutess)
	{
		// Each chain is repaired on its own, and an empty chain is skipped by fixRouteChain.
		badRoutess.forEach(rs -> InputPlausibilityChecker.fixRouteChain(entity, rs));
	}
	
	/**
	 * Sorts the routes of each given resource, sorts its duty hours and
	 * reassigns the duty hour indices of the sorted routes.
	 * @param entity Entity to fix
	 * @param matchRess resources whose routes are reordered
	 */
	public static void reorderResourceRoutes(IEntity entity, List<IResource> matchRess) 
	{
		// For example, take routes whose hours are [Tue, Mon]. The sorted copy is [Mon, Tue], and
		// the entity exchanges route positions to match. The resource's duty hours are sorted to
		// [Mon, Tue], so the Mon route gets index 0 and the Tue route index 1.
		matchRess.forEach(badres ->
		{
			List<ILogicEntityRoute> resRoutes = RouteValidator.getRoutesForResource(entity, badres);
			List<ILogicEntityRoute> sortedRoutes = new ArrayList<>(resRoutes);
			
			sortedRoutes.sort(RouteComparators.dutyHoursComparator);
			
			// Route i of the original order is exchanged with route i of the sorted order, walking
			// from the last index down to zero.
			for(int ii=resRoutes.size()-1; ii>=0; ii--)
			{
				ILogicEntityRoute route1 = resRoutes.get(ii);
				ILogicEntityRoute route2 = sortedRoutes.get(ii);
				entity.exchangeExistingRouteWithExistingRoute(route1, route2);
			}
			
			// Duty hours are sorted by begin time so that index i on the i-th sorted route points
			// at the i-th earliest hours.
			badres.getDutyHours().sort(DutyHoursComparators.byBeginTime);
			
			for(int ii=0; ii<sortedRoutes.size(); ii++)
			{
				sortedRoutes.get(ii).setCurrentVisitingResourceWorkingHoursIndex(ii);
				sortedRoutes.get(ii).setIsUnassessed(true);
			}
			
			// Every route of the entity re-initializes its working hours, not only this resource's
			// routes, after the indices have changed.
			entity.getRoutes().stream().forEach(ILogicEntityRoute::initRouteWorkingHours);
			
			entity.setIsUnassessed(true);
		});
	}
	
	//rebuilds each resource's duty hours from its routes, one entry per route
	private static void resetResourceDutyHours (IEntity entity, List<IResource> matchRess)
	{
		// Duty hours are rebuilt in entity route order, one per route whose visiting resource has
		// the same id. For example, three routes give three entries, which is what the count check
		// run afterwards expects.
		matchRess.forEach(badres -> 
		{
			List<ILogicEntityRoute> resRoutes = entity.getRoutes()
													  .stream()
													  .filter(r -> r.getCurrentVisitingResource().getId().equals(badres.getId()))
													  .collect(Collectors.toList());
			List<IDutyHours> resDutyHours = resRoutes.stream()
													 .map(r -> r.getRouteDutyHours())
													 .collect(Collectors.toList());
			
			badres.setDutyHours(resDutyHours);			
		});
	}
	
	private static void refreshResourceDutyHours(IEntity entity, IResource matchRes)
	{
		// This is the single-resource form of resetResourceDutyHours.
		List<ILogicEntityRoute> resRoutes = entity.getRoutes()
				  								  .stream()
				  								  .filter(r -> r.getCurrentVisitingResource().getId().equals(matchRes.getId()))
				  								  .collect(Collectors.toList());
		List<IDutyHours> resDutyHours = resRoutes.stream()
								  				 .map(r -> r.getRouteDutyHours())
								  				 .collect(Collectors.toList());
		
		matchRes.setDutyHours(resDutyHours);
	}
	
	//sets each route id to the route's list position
	private static void renumberRouteIds (IEntity testEntity)
	{
		List<ILogicEntityRoute> reRoutes = testEntity.getRoutes();
		
		// For example, a list of three routes receives ids 0, 1 and 2.
		IntStream.range(0, reRoutes.size()).forEach(ii -> reRoutes.get(ii).setRouteId(ii));
	}
	
	private static void reindexWorkingHours(IEntity entity, List<IResource> badresRoutesIndexMismatch)
	{
		//the resource's routes get consecutive duty hour indices
		badresRoutesIndexMismatch.stream().forEach(res -> 
		{
			// resRoutes.get(0) needs at least one route. The loop needs at least as many routes as
			// duty hours, which the count check earlier in checkEntityStructure establishes before
			// this runs.
			List<ILogicEntityRoute> resRoutes = RouteValidator.getRoutesForResource (entity, res);			
			IntStream.range(0, resRoutes.get(0).getCurrentVisitingResource().getDutyHours().size()).forEach(ii -> resRoutes.get(ii).setCurrentVisitingResourceWorkingHoursIndex(ii));
		});
	}
	
	private static void reorderSingleResourceRoutes(IEntity entity, IResource matchRes)
	{
		// This is the single-resource form of reorderResourceRoutes, with the same steps in the
		// same order.
		List<ILogicEntityRoute> resRoutes = RouteValidator.getRoutesForResource(entity, matchRes);
		List<ILogicEntityRoute> sortedRoutes = new ArrayList<>(resRoutes);
		
		sortedRoutes.sort(RouteComparators.dutyHoursComparator);
		
		for(int ii=resRoutes.size()-1; ii>=0; ii--)
		{
			entity.exchangeExistingRouteWithExistingRoute(resRoutes.get(ii), sortedRoutes.get(ii));
		}
		
		matchRes.getDutyHours().sort(DutyHoursComparators.byBeginTime);
		
		for(int ii=0; ii<sortedRoutes.size(); ii++)
		{
			sortedRoutes.get(ii).setCurrentVisitingResourceWorkingHoursIndex(ii);
			sortedRoutes.get(ii).setIsUnassessed(true);
		}
		
		entity.getRoutes().stream().forEach(ILogicEntityRoute::initRouteWorkingHours);
		
		entity.setIsUnassessed(true);
	}
	
	//maps each node to one of its violated hard constraints
	private static Map<INode, IConstraint> findViolatedHardConstraints(IEntityCostAssessor entityCostAssessor, ILogicEntityRoute route, List<? extends IOptimizationElement> checkEls)
	{
	    // Elements that are not nodes, and nodes without constraints, give no entry. Soft
	    // constraints are ignored. A node with several unsatisfied hard constraints is mapped to
	    // just one of them, chosen by findAny.
	    return checkEls.stream()
	    		 	   .filter(e -> e instanceof INode)
	    		 	   .map(e -> (INode)e)
	    		 	   .map(e ->
	    		 	   {
	    		 		   List<IConstraint> constRules = e.getConstraints();
	    		 		   if(constRules.isEmpty())
	    		 			   return Optional.empty();
	    		 		   
	    		 		   Optional<IConstraint> constOpt = constRules.stream()
	    		 								   		 		      .filter(IConstraint::isHard)
	    		 								   		 		      .filter(c ->
	    		 								   		 		      {
    		 								   		 		    	  		 if(!c.isSatisfied(entityCostAssessor, e, route))
    		 								   		 		    	  			 return true;
    		 								   		 		    	  		 else
    		 								   		 		    	  			 return false;
	    		 								   		 		      })
	    		 								   		 		      .findAny();
	    		 		   if(constOpt.isPresent())
	    		 				return Optional.of(Pair.create(e, constOpt.get()));
	    		 		   else
	    		 			   return Optional.empty();
	    		 	   })
	    		 	   .filter(Optional::isPresent)
	    		 	   .map(Optional::get)
	    		 	   .map(pair -> (Pair<INode, IConstraint>)pair)
	    		 	   .collect(Collectors.toMap(Pair::getFirst, Pair::getSecond));
	}
		
	
	private static ILogicEntityRoute fixRouteViolations(IEntity entity, ILogicEntityRoute route, IEntityCostAssessor entityCostAssessor, INodeUnassigner nodeUnassigner, IPropertyProvider propertyProvider)
	{
		// This repeats the per-route steps of resolveEntity's loop for one route, and returns the
		// same route object.
		if(route.isFinalized())
	   		return route;
   		
		if(route.getRouteOptimizableElementCount() == 0 && route.getRoutePillars().isEmpty())
    		return route;
	   
    	Map<INode, IConstraint> hardViolatedNodeMap = InputPlausibilityChecker.findViolatedHardConstraints(entityCostAssessor, route, route.getRouteOptimizableElements());
    	Map<INode, IConstraint> hardViolatedPillarMap = InputPlausibilityChecker.findViolatedHardConstraints(entityCostAssessor, route, route.getRoutePillars());
    	
    	if(hardViolatedNodeMap.isEmpty() && hardViolatedPillarMap.isEmpty())
    		return route;
    	
    	
    	List<INode> violNodes = new ArrayList<>(hardViolatedNodeMap.keySet());
    	if(!violNodes.isEmpty())
    	{		
    		route.removeAllFromOptimizableElements(violNodes);
    		route.setIsUnassessed(true);
    	}
    	
    	List<IPillarNode> violPillars = new ArrayList<>(hardViolatedPillarMap.keySet()).stream().map(p -> (IPillarNode)p).collect(Collectors.toList());
    	if(!violPillars.isEmpty())
    	{		
    		route.removeRoutePillars(violPillars);
    		route.setIsUnassessed(true);
    	}
    	
    	Map<INode, IConstraint> lastPillarLateConstraintNodeMap = 
    			InputPlausibilityChecker.applyPillarLateConstraints(entity, route, entityCostAssessor, nodeUnassigner, propertyProvider, new HashMap <>());
    	entity.setIsUnassessed(true);
    	
    	Map<INode, IConstraint> violatedNodeMap = Stream.of(hardViolatedNodeMap, hardViolatedPillarMap, lastPillarLateConstraintNodeMap).flatMap(m -> m.entrySet().stream()).collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    	InputPlausibilityChecker.unassignViolatingNodes(entity, violatedNodeMap, nodeUnassigner, propertyProvider);
    	
    	
    	return route;
	}
				
	/**
	 * The method is recursive. Each round either stores the effective latest pillar arrivals on
	 * the route and stops, or removes the late pillars and tries again. It stops when no pillars
	 * are left or none are late, because each repeating round removes at least one pillar. Every
	 * removed pillar is added to the accumulator map, which is returned.
	 */
	private static Map<INode, IConstraint> applyPillarLateConstraints(IEntity entity, ILogicEntityRoute route,
																	  IEntityCostAssessor entityCostAssessor,
																	  INodeUnassigner nodeUnassigner, IPropertyProvider propertyProvider,
																	  Map<INode, IConstraint> lastPillarLateConstraintNodeMap)
	{
		if(!route.hasRoutePillars())
			return lastPillarLateConstraintNodeMap;
	    
		if(route.isFinalized())
	   		return lastPillarLateConstraintNodeMap;
		
		//only routes without non-optimizable elements are checked
		if(!route.getRouteNoneOptimizableElements().isEmpty())
			return lastPillarLateConstraintNodeMap;
	    
		//the latest pillar arrivals are computed on the route without its optimizable elements
	    ArrayList<IOptimizationElement> removedOpti = new ArrayList<>(route.getRouteOptimizableElements());
	    // The optimizable elements are removed only for the calculation and are added back before
	    // any return. Leaving them out would empty the route.
	    route.removeAllFromOptimizableElements(removedOpti);
	    Optional<Map<String, Long>> effLates = PillarDroper.calcEffectiveLatestsPillarArrivalsMap(route, entityCostAssessor);
	    route.addAllToOptimizableElements(removedOpti);

	    if(effLates.isPresent())
	    {
	    	// When a latest-arrival map can be calculated, the pillars are kept and the map is
	    	// stored on the route.
	    	route.setEffectivePillarLatestArrivalMap(effLates.get());
	    	route.setIsUnassessed(true);
	    	entity.setIsUnassessed(true);
	    	
	    	return lastPillarLateConstraintNodeMap;
	    }
	    
	   	//pillars departing after the end of their chosen duty hours are removed
	    List<IPillarNode> violPillars = route.getRoutePillars()
									   		 .stream()
									   		 .filter(p ->
									   		 {
									   			 ILogicRouteElementDetailItem elementDetails = route.getRouteElementsDetailController().getElementDetails(p);
									   			 // The duty hours checked are the ones at the chosen
									   			 // opening-hours index in the pillar's route details.
									   			 IDutyHours usedHours = elementDetails.getElement().getDutyHours().get(elementDetails.getChosenOpeningHoursIndex());
									   			 final long hoursEndInMillis = usedHours.getTimeWindow().getHoursEndInMillis();
									   			 // When the duty hours already include the visit,
									   			 // departure may not exceed the hours end. Otherwise
									   			 // the visit duration is allowed on top. For example,
									   			 // with hours ending at 17:00 and a 30-minute visit,
									   			 // a 17:40 departure is late.
									   			 final long destructionTime = p.isDutyHoursIncludesVisitDuration() ? 0 : p.getVisitDurationMillis(route);
									   			 if(elementDetails.getDepartureTime() > hoursEndInMillis + destructionTime)
									   				 return true;
									   			 return false;
									   		 })
									   		 .collect(Collectors.toList());
	    
		if(violPillars.isEmpty())
			return lastPillarLateConstraintNodeMap;
		
		// Late pillars have no violated constraint of their own, so each one is recorded with a
		// new PillarLateConstraint, whose title later becomes the filter reason.
		Map<INode, IConstraint> currentLatePillarConstraintMap = violPillars.stream().collect(Collectors.toMap(p -> p, p -> new PillarLateConstraint()));
		lastPillarLateConstraintNodeMap.putAll (currentLatePillarConstraintMap);
		List<IPillarNode> currentLatePillars = new ArrayList<>(currentLatePillarConstraintMap.keySet()).stream().map(p -> (IPillarNode)p).collect(Collectors.toList());
		route.removeRoutePillars(currentLatePillars);
		route.setIsUnassessed(true);
		
		InputPlausibilityChecker.applyPillarLateConstraints (entity, route, entityCostAssessor, nodeUnassigner, propertyProvider, lastPillarLateConstraintNodeMap);
	    
		return lastPillarLateConstraintNodeMap;
	}
	
	
	private static List<IOptimizationElement> unassignViolatingNodes(IEntity entity, Map<INode, IConstraint> violatingNodesMap, INodeUnassigner nodeUnassigner, IPropertyProvider propertyProvider)
 	{
		// The returned list always holds the map's keys. Without an unassigner, however, nothing
		// is unassigned and no reasons are streamed.
		List<IOptimizationElement> dropedElements = new ArrayList<>(violatingNodesMap.keySet());
		if(nodeUnassigner != null)
		{
			ArrayList<IEntity> entityList = new ArrayList<>();
			entityList.add(entity);
			nodeUnassigner.unassignNodes(entityList, dropedElements);
			
			List nodeFilterReasons = new ArrayList<>();
			for(IOptimizationElement oel : dropedElements)
			{
				// Each reason carries the title of the constraint that caused the drop, with a
				// quotient of 1.
				NodeFilterReasonImpl reason = new NodeFilterReasonImpl(violatingNodesMap.get(oel).getTitle(), oel);
				reason.setQuotient(1d);
				nodeFilterReasons.add(reason);
			}
			
			if(propertyProvider != null && propertyProvider.getAutoFilterStreamer() != null)
				propertyProvider.getAutoFilterStreamer().stream(StatusCode.OPTIMIZATION_AUTOFILTER_UNASSIGNED_NODES, nodeFilterReasons);
		}
		
		return dropedElements;
	}
	
	/**
	 * The capacity decision depends on the helper's capacity-check switch, and can change the
	 * helper's performance-mode setting for the rest of the run.
	 */
	private static Optional<IEntity> checkRelationsAndCapacity (IEntity entity, IPropertyProvider propertyProvider)
	{
		if(propertyProvider == null || propertyProvider.getPropertyProviderHelper() == null)
			throw new IllegalStateException("Property provider (or its helper) cannot be null.");
		
		/*****
		logical Entity relevant quotient Checks
		*****/
	    double ratioWOHByQ = RouteValidator.computeEntityRatio(entity);
	    // The ratio comes from RouteValidator and is compared with both thresholds independently.
	    if(ratioWOHByQ >= InputPlausibilityChecker.unhealthyThreshold)
	    	InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_WOH_OPH_Q_UNHEALTHY, String.valueOf(ratioWOHByQ));
	    
	    if(ratioWOHByQ >= InputPlausibilityChecker.capacityThreshold)
	    {
	    	if(propertyProvider.getPropertyProviderHelper().isInputPlausibilityCapacityCheck())
	    	{
	    		InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_NOTENOUGHTWORKINGTIME, String.valueOf(ratioWOHByQ));
				return Optional.empty();
	    	}
	    	else
	    	{
	    		InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_CAPACITY_NOT_CHECKED, "");
	    		InputPlausibilityChecker.streamWarning(propertyProvider, WarningCode.ENTIY_PERFORMANCE_MODE, "");
	    		// With the capacity check switched off, an over-capacity entity is accepted and
	    		// the provider helper is put into performance mode.
	    		propertyProvider.getPropertyProviderHelper().setIsUsePerformanceMode(true); 
	    	}
	    }
		
		//Broken relationship detection
		List<INode2NodeRelation> broken = InputPlausibilityChecker.findBrokenRelations(entity);
		// Relations that point outside the entity are detached from their nodes, then searched for
		// again to confirm the removal.
		if(!broken.isEmpty())
		{
			InputPlausibilityChecker.streamWarning (propertyProvider, WarningCode.ENTITY_NROKEN_RELATION, broken.toString());
			InputPlausibilityChecker.removeBrokenRelations(broken);
			
			broken = InputPlausibilityChecker.findBrokenRelations(entity);
			if(!broken.isEmpty())
			{
				InputPlausibilityChecker.streamError(propertyProvider, ErrorCode.ENTITY_CORRUPT_CORRECTION_FAILED,broken.toString());
				return Optional.empty();
			}
			else
			{
				InputPlausibilityChecker.streamStatus(propertyProvider, StatusCode.ENTITY_CORRECTION_ATTEMPT_SUCESS, " Removed bad relations");
			}
		}
		
		return Optional.of(entity);
	}
	
	
	//relations whose master or related nodes are not part of the entity
	private static List<INode2NodeRelation> findBrokenRelations(IEntity entity)
	{
		// Only node elements are considered, each once. Relations are gathered from every member
		// node and deduplicated, since a shared relation appears on several nodes.
		List<INode> members = entity.getAllEntityElements()
									.stream()
									.filter(INode.class::isInstance)
									.map(INode.class::cast)
									.distinct()
									.collect(Collectors.toList());
		
		List<INode2NodeRelation> relations = members.stream()
													.map(INode::getNode2NodeRelations)
													.distinct()
													.flatMap(Collection::stream)
													.distinct()
													.collect(Collectors.toList());
		
		if(relations.isEmpty())
			return new ArrayList<>();
		
		return relations.stream()
						.filter(relation -> 
									 {
										 INode master = relation.getMasterNode();
										 boolean isDefinedMaster = entity.hasNode((master.getId()));
										 
										 List<INode> slaves = relation.getRelatedNodes();
										 // A relation is broken when its master node or any
										 // related node is not in the entity. For example, master
										 // M and related S1 present but S2 missing marks it
										 // broken. The related nodes are looked at only when the
										 // master is present.
										 boolean areDefinedSlaves = isDefinedMaster && slaves.stream().allMatch(slave -> entity.hasNode(slave.getId()));
										 
										 if(!isDefinedMaster || !areDefinedSlaves)
											 return true;
										 return false;
									})
						.collect(Collectors.toList());
	}
	
	
	private static void removeBrokenRelations(List<INode2NodeRelation> relations)
	{
		// Each relation is detached from its master and from each related node. A null master or a
		// null related-node list is skipped.
		relations.stream()
				 .forEach(relation ->
				 {
					 INode master = relation.getMasterNode();
					 List<INode> slaves = relation.getRelatedNodes();
									 
					 if(master != null)
						master.removeNode2NodeRelations(relation);
					 
					 if(slaves != null)
						slaves.forEach(slave -> slave.removeNode2NodeRelations(relation));	
				 });
	}
	
}
