package com.valtavo.jopt.revision.operator.rebalance.time;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IConstraint;
import com.valtavo.jopt.member.unit.hours.DutyHoursCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHourCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.valtavo.jopt.revision.operator.helper.condition.ConditionWatchdog;
import com.valtavo.jopt.revision.operator.helper.condition.IConditionWatchdog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Rebalancer that relocates nodes from routes violating their maximum
 * route time into routes without such violations.
 */
public final class RouteTimeRebalancer extends AbstractRevisionOperator
{
	/** Condition watchdog. */
	private IConditionWatchdog watchdog;
	
	/** Duty hour correlator. */
	private IDutyHourCorrelator dutyHourCorrelator;
	
	/** Maximum probability score that can be assigned for this operator. */
	private int maxProbabilityScore;

	/**
	 * Constructor.
	 * @param costAssessor Cost assessor.
	 */
	public RouteTimeRebalancer (IEntityCostAssessor costAssessor)
	{ 
		super(costAssessor);
		
		this.watchdog = new ConditionWatchdog ();
		this.dutyHourCorrelator = new DutyHoursCorrelator ();
		// This is the default score, and the setter can replace it.
		this.maxProbabilityScore = 10000;
	}
	
	private IEntity rebalanceEntity (IEntity curEntity)
	{
		if (curEntity == null)
		{
			return curEntity;
		}
		
		// With fewer than two routes there is no other route to move a node into.
		if (curEntity.getRoutes ().size () < 2)
		{
			return curEntity;
		}
		
		/* Relocation size.*/
		int maxRelocSize = curEntity.getRoutes ().size () / 10;
		// One route per ten, rounded down, with at least one. For example, 25 routes allow 2 and 7
		// routes allow 1.
		if (maxRelocSize == 0)
		{
			maxRelocSize = 1;
		}
		
		/** Re-assess this entity. */
		curEntity.setIsUnassessed (true);
		// Both filters below read violation counts and costs, so this assessment has to run before
		// them.
		this.getAssessor ().assess (curEntity, false);
		
		/* Streaming & reverse sorting bad routes with route time violations. */ 
		List<ILogicEntityRoute> badRoutes = 
		curEntity.getRoutes ().stream ().
		filter (r -> {
			if (r.isFinalized ())
			{
				return false;
			}
			
			return true;})
			.
		filter (r -> {
			// The comparator below takes its parameters swapped, so routes with the highest
			// max-route-time cost come first.
			if (r.getRouteCostAndViolationController ()
				 .getNumViolationsRouteTime () > 0)
			{
				return true;
			}
		
			return false;})
			.
		sorted ((r2, r1) ->
		Double.compare
		(r1.getRouteCostAndViolationController ().getCostMaxRouteTime (),
		 r2.getRouteCostAndViolationController ().getCostMaxRouteTime ()))
		.
		collect (Collectors.toList ());
		
		/* If bad routes are empty, return immediately.*/
		if (badRoutes.isEmpty ())
		{
			return curEntity;
		}
		
				
		/* Streaming & sorting top routes without route time violations. */
		List<ILogicEntityRoute> topRoutes = 
		curEntity.getRoutes ().stream ().
		filter (r -> {
			if (r.isFinalized ())
			{
				return false;
			}
			
			return true;})
			.
		filter (r -> {
			// Only routes without route-time violations are kept, ascending by route-time cost.
			// Relocation takes the first one that accepts a node.
			if (r.getRouteCostAndViolationController ()
				 .getNumViolationsRouteTime () == 0)
			{
				return true;
			}
		
			return false;})
			.
		sorted ((r1, r2) ->
		Double.compare
		(r1.getRouteCostAndViolationController ().getCostRouteTime (),
		 r2.getRouteCostAndViolationController ().getCostRouteTime ()))
		.
		collect (Collectors.toList ());
		
		
		/**
		 * Working copy of the entity, returned if any relocation succeeds.
		 */
		IEntity workEn = curEntity.partialCopy (new ArrayList<> ());
		
		/*Relocating nodes of bad routes into top routes, until maxRelocSize routes succeeded!*/
		badRoutes = badRoutes.stream ()
							 .filter (e -> 
							 {
								 // The filter relocates as a side effect on workEn and topRoutes,
								 // and limit stops the lazy stream after maxRelocSize successes.
								 // Later bad routes are then never tried, and each one sees the
								 // top routes already extended by earlier ones.
								 return this.relocateWithTopRoutes 
										(topRoutes, 
										workEn, e);
							 })
							 .limit (maxRelocSize)
							 .	collect (Collectors.toList ());
		
		/* No applicable modifications. */
		if (badRoutes.isEmpty ())
		{
			// No bad route gave up a node, so workEn is dropped and the entity is returned
			// unchanged.
			return curEntity;
		}
		
		return workEn;
	}
	
	private boolean relocateFromBadRoute
	(ILogicEntityRoute badRoute, 
	 List<ILogicEntityRoute> topRoutes, IEntity entity)
	{
		/**Find the best candidates, and then remove them from the bad route in a go.*/
		List<INode> nodeCandidatesToRemove = this.findNodesToRemove (badRoute);
		
		if (nodeCandidatesToRemove.isEmpty ())
		{
			return false;
		}
		
		List<INode> nodesToRelocate = new ArrayList<> ();
		for (INode dropElement : nodeCandidatesToRemove)
		{
			//Add to best if you find a topRoute (first come first serve!)
			
			ILogicEntityRoute curRemovedRoute = null;
			ILogicEntityRoute bestRoute = null;
			
			for (ILogicEntityRoute f : topRoutes)
			{
				Optional<ILogicEntityRoute> op = 
				this.tryAddNodeToRoute (dropElement, f);
				
				if (op.isPresent ())
				{
					nodesToRelocate.add (dropElement);
					curRemovedRoute = f;
					bestRoute = op.get ();
					entity.exchangeExistingRouteWithExistingRoute (f, bestRoute);
					entity.setIsUnassessed (true);
					break;
				}
			}
			
			if (curRemovedRoute != null &&
				bestRoute != null)
			{
				/** Replace the original top route by the extended one
				 * at the same position of the topRoutes list!*/
				topRoutes.add 
				(topRoutes.indexOf (curRemovedRoute), bestRoute);
				topRoutes.remove (curRemovedRoute);
			}
		}
		
		if (nodesToRelocate.isEmpty ())
		{
			return false;
		}
		
		/** Copy the bad route.*/
		ILogicEntityRoute fd = badRoute.copy ();
		
		/** Remove all these nodes and make this route the associated one!*/
		nodesToRelocate.forEach (e -> fd.removeOptimizableElement (e));
		
		/** Remove the initial bad and insert the fd. */
		entity.exchangeExistingRouteWithExistingRoute (badRoute, fd);
		
		/** Mark as unassessed.*/
		fd.setIsUnassessed (true);
		
		return true;
	}
	
	
	private Optional<ILogicEntityRoute> tryAddNodeToRoute
	(INode dropElement,
	 ILogicEntityRoute f)
	{
		List<IDutyHours> dutyHoursVisitor = dropElement.getDutyHours ();
		IDutyHours cachedDutyHoursRoute = f.getRouteDutyHours ();
		
		boolean cdv = 
		dutyHoursVisitor.stream ().anyMatch
		(dh ->this.correlateDutyHours (cachedDutyHoursRoute, dh));
		
		if (!cdv)
		{
			return Optional.empty ();
		}
		
		// The cheap duty-hour overlap check runs first, then the watchdog audit, and only then the
		// costly simulation on a copy.
		IConstraint violation = this.watchdog.auditNode2Route 
		(this.getAssessor (), f, dropElement, true);
		
		if (violation != null)
		{
			return Optional.empty ();
		}
		
		/** Simulate the insertion on a copy of the route.*/
		ILogicEntityRoute fd = f.copy ();
		
		/** Add target node to this route.*/
		fd.addOptimizableElement (dropElement);
		
		/** Assess this route.*/
		fd.setIsUnassessed (true);
		this.getAssessor ().assessRouteIgnoreEntity (fd);
		
		/** Check whether here the cost is 0.0. */
		if (fd.getRouteCostAndViolationController ()
			  .getCostMaxRouteTime () == 0.0d)
		{
			return Optional.of (fd);
		}

		return Optional.empty ();
	}
	
	private List<INode> findNodesToRemove (ILogicEntityRoute badRoute)
	{
		List<INode> nodesToRemove = new ArrayList<> ();
		/**Empty route optimizable elements!*/
		if (badRoute.getRouteOptimizableElements ().isEmpty ())
		{
			return nodesToRemove;
		}
		
		/** Assess the bad route.*/
		this.getAssessor ().assessRouteIgnoreEntity (badRoute);
		
		/** Global route cost. */
		double costBeforeRemoval = badRoute.
									getRouteCostAndViolationController ()
									.getCostMaxRouteTime ();
		
		/** Copy all route elements and reverse their order!*/
		List<IOptimizationElement> elements = 
		new ArrayList<> (badRoute.getRouteOptimizableElements ());
		// Candidates are tried from the last element backwards. Each trial removes one element
		// from a fresh copy of the original route, so removals do not add up.
		Collections.reverse (elements);
		
		/**Iterate the list. of elements. */
		for (IOptimizationElement element : elements)
		{
			/**Copy the original route. */
			ILogicEntityRoute testBadRoute = badRoute.copy ();
			
			/** Remove the target element. */
			testBadRoute.removeOptimizableElement (element);
			
			/** Mark the copy as unassessed.*/
			testBadRoute.setIsUnassessed (true);
			
			/** Assess the route. */
			this.getAssessor ().assessRouteIgnoreEntity (testBadRoute);
			
			/** Extract cost, for further comparison.*/
			double costAfterRemoval = 
			testBadRoute.getRouteCostAndViolationController ()
						.getCostMaxRouteTime ();
			
			/** Compute the route time difference to the max obtained wh.s of the route!*/
			double routeTimeHours = testBadRoute.getRouteTimeMillis () / 1000d / 3600d;
			// For example, 37,800,000 ms is 10.5 h. Against 10 working hours the difference is
			// 0.5, which is below the one-hour buffer, so this element is taken.
			double curDiffToShift = routeTimeHours - testBadRoute.getMaxWorkingHours ();
			
			/** If the cost after removal is 0.0 or the route time exceeds
			 * the working hours by less than one hour, take the element and stop.*/
			if (costAfterRemoval == 0.0d ||
				curDiffToShift < 1.0d) //1 hour buffer
			{
				// Elements are cast to INode, so every route element must be a node.
				nodesToRemove.add ((INode)element);
				
				break;
			}
			
			/** If the removal of the element improves the cost, take it. */
			if (costAfterRemoval < costBeforeRemoval)
			{
				costBeforeRemoval = costAfterRemoval;
				nodesToRemove.add ((INode)element);
			}
		}
	
		return nodesToRemove;
	}
	

	@Override
	public final List<IEntity> invoke(List<IEntity> orginalEntities) 
	{
		if (orginalEntities == null ||
			orginalEntities.isEmpty ())
		{
			// A null or empty list is rejected, but a null entity inside the list is passed back
			// as null.
			throw new IllegalArgumentException ("Entities can't be empty or null!");
		}
						
		// Each result is either the input entity itself or its modified working copy.
		return orginalEntities.stream ().map
		(e -> 
		{return this.rebalanceEntity (e);})
		.collect (Collectors.toList ());
	}

	@Override
	public final int getNumRequiredEntites() 
	{ 
		return 1; 
	}

	@Override
	public final void setMaxAssignableProbabilityScore
	(int maxPropabilityScore) 
	{ 
		this.maxProbabilityScore = maxPropabilityScore; 
	}

	@Override
	public final int getMaxAssignableProbabilityScore() 
	{ 
		return this.maxProbabilityScore;
	}

	private boolean correlateDutyHours (final IDutyHours f, IDutyHours dutyHoursVisitor)
	{
		int overlapThreshold = 0;
		
		this.dutyHourCorrelator.setCorrelationInput 
		(dutyHoursVisitor, f);
		
		// Overlap must be strictly positive. The shared correlator is reloaded on each call, so
		// getOverlap reads the pair just set.
		if (this.dutyHourCorrelator.getOverlap () > overlapThreshold)
		{
			return true;
		}
		
		return false;
	}
	
	
	private boolean relocateWithTopRoutes(final List workList,
										  final IEntity workEn,
										  ILogicEntityRoute r)
	{
		/**Find the best candidates, and then remove them from the bad route in a go.*/
		List<INode> nodeCandidatesToRemove = this.findNodesToRemove (r);
		
		if (nodeCandidatesToRemove.isEmpty ())
		{
			return false;
		}
		
		List<INode> nodesToRelocate = new ArrayList<> ();
		for (INode dropElement : nodeCandidatesToRemove)
		{
			//Add to best if you find a topRoute (first come first serve!)
			
			ILogicEntityRoute curRemovedRoute = null;
			ILogicEntityRoute bestRoute = null;
			
			for (Object foreignRoute : workList)
			{
				ILogicEntityRoute f = (ILogicEntityRoute)foreignRoute;
				
				Optional<ILogicEntityRoute> op = 
				this.tryAddNodeToRoute (dropElement, f);
				
				if (op.isPresent ())
				{
					nodesToRelocate.add (dropElement);
					curRemovedRoute = f;
					bestRoute = op.get ();
					// The entity swaps in the extended copy. The original route f stays untouched.
					workEn.exchangeExistingRouteWithExistingRoute (f, bestRoute);
					workEn.setIsUnassessed (true);
					break;
				}
			}
			
			if (curRemovedRoute != null &&
				bestRoute != null)
			{
				/** Replace the original top route by the extended one
				 * at the same position of the work list!*/
				workList.add 
				(workList.indexOf (curRemovedRoute), bestRoute);
				workList.remove (curRemovedRoute);
			}
		}
		
		// This point is reached only if at least one node found a new route. All moved nodes then
		// leave a copy of the bad route in one step.
		if (nodesToRelocate.isEmpty ())
		{
			return false;
		}
		
		/** Copy the bad route.*/
		ILogicEntityRoute fd = r.copy ();
		
		/** Remove all these nodes and make this route the associated one!*/
		nodesToRelocate.forEach (e -> fd.removeOptimizableElement (e));
		
		/** Remove the initial bad and insert the fd. */
		workEn.exchangeExistingRouteWithExistingRoute (r, fd);
		
		/** Mark as unassessed.*/
		fd.setIsUnassessed (true);
		
		return true;
	}
}
