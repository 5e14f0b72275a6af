package com.valtavo.jopt.revision.operator.exchange;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.geo.IPillarTimeWindowGeoNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;
import com.google.common.collect.Range;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** 
*  This implementation contains three modes: 
* 	1. It moves the route termination to an optimizable stay node at the end of a duty hours and starts a new route 
*     at the stay node in the next duty hours.
* 	2. It moves the route termination to a stay pillar of the route at the end of a duty hours and starts a new route 
* 	   at the stay pillar in the next duty hours.
* 	3. It moves the route termination back to the visiting resource and starts the next route there.
* Exceptional case is at the last duty hours, there will not be new route starts.
* There's a probability threshold 0.7, the underlying mutation functionality is engaged only when a 
* random double value does not exceed the threshold.
* 
* */
public class StayNodeMutation extends AbstractRevisionOperator
{
    private boolean enabled;
    private int maxAssignableProbabilityScore = 100000;


	public StayNodeMutation(IEntityCostAssessor ca) 
	{
		super(ca);
	}


	/**
	 * each mutation is engaged with probability 0.7 <br>
 	 * one random dice decides which mutation will be employed
	 * 	at 0, mutate at optimizable element, 1, mutate at pillar, 2, mutate at resource 
	 */
	private IEntity mutateEntity(final IEntity curEntity)
	{
		// One of three modes: 0 stay node, 1 pillar, 2 resource.
		final int mutationWay = nextInt(3);
		if (mutationWay == 0)
			return this.mutateAtOptimizableElement(curEntity);
		else if (mutationWay == 1)
			return this.mutateAtPillar(curEntity);
		else if (mutationWay == 2)
			return this.mutateAtResource(curEntity);
		return curEntity;
	}

	/** 
	 *  This implementation puts a stay pillar at the end of a duty hours, and starts a new route 
	 * at the stay pillar in the next duty hours.
	 * */
	private IEntity mutateAtPillar(final IEntity curEntity)
	{
		// Math.random() <= 0.7 engages the mutation on about 70% of calls. Otherwise the entity
		// comes back unchanged.
		boolean isEngaged = (Math.random() <= 0.7)? true : false;
		if (isEngaged == false) return curEntity;
		
		// at least two routes exist
		final int routeCount  = curEntity.getRouteCount();
		if (routeCount < 2) return curEntity;
		
		final int routeIndex = nextInt(routeCount);
		ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		if (route.isFinalized()) return curEntity;
		
		// A termination that is a forced stay node is never moved.
		if ((route.getRouteTermination() instanceof IPillarTimeWindowGeoNode) 
				&& ((IPillarTimeWindowGeoNode) route.getRouteTermination()).isForcedStayNode()) return curEntity;
			
		// check stay node policy, it has to be explicitly set
		final IDutyHours currentDH = route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex());
		boolean isAvailable = false;
		// Only working hours carry a stay flag. Other duty hours flavours pass without it and
		// leave isAvailable false.
		if (currentDH.getFlavour() == IDutyHours.DutyHoursFlavour.WOH_FLAVOUR)
		{
			isAvailable = ((WorkingHours) currentDH).getIsAvailableForStay(); 
			if (isAvailable == false) return curEntity;
		}
		
		// an explicitly available duty hours or a next duty hours is required
		final int dutyHoursCount = route.getCurrentVisitingResource().getDutyHours().size();
		// This goes on if the current working hours are explicitly available for a stay or a
		// further duty hours follows.
		boolean forceAllocation = isAvailable;
		if (route.getCurrentVisitingResourceWorkingHoursIndex() < dutyHoursCount - 1)
			forceAllocation = true;
		if (forceAllocation == false) return curEntity;
		
		
		final List<? extends IOptimizationElement> completePillarList = route.getRoutePillars();
		if (completePillarList.isEmpty()) return curEntity;

		int pillarIndex = 0;	
		final int pillarCount = completePillarList.size();
		if (pillarCount > 0)
			pillarIndex = this.nextInt(pillarCount);
		
		final IOptimizationElement targetElement = completePillarList.get(pillarIndex);
		
		// the target pillar has to be a stay node anyway
		if ((targetElement.getFlavour() != IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR) || !targetElement.hasRealGeoLocation() || !((INode) targetElement).isStayNode()) return curEntity;
		if (route.getRouteTermination() == targetElement) return curEntity;
		
		
		// at the last duty hours there is no next route to adjust
		ILogicEntityRoute nextRoute = null;
		if (route.getCurrentVisitingResourceWorkingHoursIndex() < dutyHoursCount - 1)
		{
			nextRoute = curEntity.getRoute(routeIndex + 1);
			// the start of the new route can't be overridden
			if (nextRoute.hasOverriddenRouteStart()) return curEntity;
		}
		
		// adjust partial route collection
		final List<ILogicEntityRoute> partialRoutes = new ArrayList<ILogicEntityRoute>(2);
	    partialRoutes.add(route);
	    if (nextRoute != null)
	    	partialRoutes.add(nextRoute);
	    // All edits below are made on routes read from newEntity, never on curEntity's routes.
	    final IEntity newEntity = curEntity.partialCopy(partialRoutes);

	    final ILogicEntityRoute localRoute = newEntity.getRoutes().get(routeIndex);
	    
	    // Ending this route and starting the next one at the same element lets the resource stay
	    // there between the two duty hours. Each route whose start or termination changes is
	    // flagged unassessed.
	    localRoute.setRouteTermination(targetElement);
	    localRoute.setIsUnassessed(true);
	    
	    if (nextRoute != null)
	    {
	    	final ILogicEntityRoute localNextRoute = newEntity.getRoute(routeIndex + 1);
	    	localNextRoute.setRouteStart(targetElement);
	    	localNextRoute.setIsUnassessed(true);
	    }
	    
		return newEntity;
	}


	/** 
	 *  This implementation moves the route termination to the visiting resource at the end of a duty hours, 
	 * and starts a new route at the visiting resource in the next duty hours.
	 * Exceptional case is at the last duty hours, there will not be a new route start
	 * */
	private IEntity mutateAtResource(final IEntity curEntity)
	{
		boolean isEngaged = (Math.random() <= 0.7)? true : false;
		if (isEngaged == false) return curEntity;
		
		// at least two routes exist
		final int routeCount  = curEntity.getRouteCount();
		if (routeCount < 2) return curEntity;
		
		final int routeIndex = nextInt(routeCount);
		final ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		if (route.isFinalized()) return curEntity;
		
		if (route.hasOverriddenRouteTermination()) return curEntity;
		// The route already ends at its resource, so there is nothing to change.
		if (route.getRouteTermination() == route.getCurrentVisitingResource()) return curEntity;
		if ((route.getRouteTermination() instanceof IPillarTimeWindowGeoNode) 
				&& ((IPillarTimeWindowGeoNode) route.getRouteTermination()).isForcedStayNode()) return curEntity;
		
		// at the last duty hours there is no next route to adjust
		final int dutyHoursCount = route.getCurrentVisitingResource().getDutyHours().size();
		// Here forceAllocation is true at the last duty hours, where only the route's own
		// termination changes.
		boolean forceAllocation = (route.getCurrentVisitingResourceWorkingHoursIndex() == dutyHoursCount - 1)? true : false;
		ILogicEntityRoute nextRoute = null;
		if (forceAllocation == false)
		{
			nextRoute = curEntity.getRoute(routeIndex + 1);
			// the start of the new route can't be overridden
			if (nextRoute.hasOverriddenRouteStart()) return curEntity;
		}
		
		// The flag is false because ending at the resource is not a stay out, so the current duty
		// hours counts as free in the limit check.
		if (exceedsStayOutLimits(curEntity, routeIndex, dutyHoursCount, false))
			return curEntity;
		
		// adjust stay gene
		final List<ILogicEntityRoute> partialRoutes = new ArrayList<ILogicEntityRoute>(2);
	    partialRoutes.add(route);
	    if (forceAllocation == false)
	    	partialRoutes.add(curEntity.getRoute(routeIndex + 1));
	    final IEntity newEntity = curEntity.partialCopy(partialRoutes);

	    final ILogicEntityRoute localRoute = newEntity.getRoutes().get(routeIndex);
	    ILogicEntityRoute localNextRoute = null;
	    
	    // The termination is set to the resource taken from the original route. At the last duty
	    // hours no next route is copied or changed.
	    localRoute.setRouteTermination(route.getCurrentVisitingResource());
	    localRoute.setIsUnassessed(true);
	    
	    if (forceAllocation == false)
	    {
	    	localNextRoute = newEntity.getRoute(routeIndex + 1);
	    	localNextRoute.setRouteStart(route.getCurrentVisitingResource());
	    	localNextRoute.setIsUnassessed(true);
	    }
	    
		return newEntity;
	}

	
	/** 
	 *  This implementation puts a stay node at the end of a duty hours, and starts a new route 
	 * at the stay node in the next duty hours.
	 * Exceptional case is at the last duty hours, there will not be a new route start
	 * */
	private IEntity mutateAtOptimizableElement(final IEntity curEntity)
	{
		boolean isEngaged = (Math.random() <= 0.7)? true : false;
		if (isEngaged == false) return curEntity;
		
		// at least two routes exist
		final int routeCount  = curEntity.getRouteCount();
		if (routeCount < 2) return curEntity;
		
		final int routeIndex = nextInt(routeCount);
		final ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		if (route.hasOverriddenRouteTermination()) return curEntity;
		if (route.isFinalized()) return curEntity;
		
		if ((route.getRouteTermination() instanceof IPillarTimeWindowGeoNode) 
				&& ((IPillarTimeWindowGeoNode) route.getRouteTermination()).isForcedStayNode()) return curEntity;
			
		// a next duty hours has to exist
		final int dutyHoursCount = route.getCurrentVisitingResource().getDutyHours().size();
		boolean forceAllocation = (route.getCurrentVisitingResourceWorkingHoursIndex() < dutyHoursCount - 1)? true : false;
		if (forceAllocation == false) return curEntity;
		
		// the current duty hours have to be available for a stay
		final IDutyHours currentDH = route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex());
		if (currentDH.getFlavour() == IDutyHours.DutyHoursFlavour.WOH_FLAVOUR)
		{
			boolean isAvailable = ((WorkingHours) currentDH).getIsAvailableForStay();
			if (isAvailable == false) return curEntity;
		}
		
		final int ACOELength = route.getRouteOptimizableElementCount();
		if (ACOELength == 0) return curEntity;
		
		int ACOEIndex = 0;
		if (ACOELength > 0)
			ACOEIndex = this.nextInt(ACOELength);
		
		final IOptimizationElement targetElement = route.getRouteOptimizableElement(ACOEIndex);
		if (targetElement == null)
			return curEntity;
		
		// Only geo nodes marked as stay nodes qualify.
		if ((targetElement.getFlavour() != IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR) 
						|| (((INode) targetElement).isStayNode() == false)) return curEntity;
		if (route.getRouteTermination() == targetElement) return curEntity;
		
		// The flag is true because the proposed termination makes this duty hours a stay out.
		if (exceedsStayOutLimits(curEntity, routeIndex, dutyHoursCount, true))
			return curEntity;
		
		// check stay out policies or not
		if (violatesStayOutPolicy(route, targetElement))
			return curEntity;

		final ILogicEntityRoute nextRoute = curEntity.getRoute(routeIndex + 1);
		// the start of the new route can't be overridden
		if (nextRoute.hasOverriddenRouteStart()) return curEntity;
		
		// adjust partial route collection
		final List<ILogicEntityRoute> partialRoutes = new ArrayList<ILogicEntityRoute>(2);
	    partialRoutes.add(route);
	    partialRoutes.add(nextRoute);
	    final IEntity newEntity = curEntity.partialCopy(partialRoutes);

	    final ILogicEntityRoute localRoute = newEntity.getRoutes().get(routeIndex);
	    final ILogicEntityRoute localNextRoute = newEntity.getRoute(routeIndex + 1);
	    
	    localRoute.setRouteTermination(targetElement);
	    localRoute.setIsUnassessed(true);
	    
	    localNextRoute.setRouteStart(targetElement);
	    localNextRoute.setIsUnassessed(true);
	    
		return newEntity;
	}

	
	/**
	 * Checks whether a stay at the element is too close to the visiting resource, by distance or by time,
	 * while a stay out policy is active.
	 * @return true if the stay out policy is violated
	 */
	private boolean violatesStayOutPolicy(final ILogicEntityRoute route, 
						final IOptimizationElement olElement) 
	{
		final IResource vehicle = route.getCurrentVisitingResource();
		// With no active criterion, nothing restricts the stay.
		if (!(vehicle.isStayOutPolicyReturnTimeActive()) && !(vehicle.isStayOutPolicyReturnDistanceActive())) return false;
		
		// This is the connection from the candidate element to the resource, evaluated at the
		// route's current absolute clock time.
		final INodeConnectorItem nodeConnection = getAssessor().getNodeConnector().getNodeConnection(olElement, vehicle, route);
		final Instant serviceStartTime = Instant.ofEpochMilli(route.getJoinedDetailController().getCurAbsoluteClockTime());
		
		// The criteria are alternatives: meeting any active one, far enough or long enough away,
		// allows the stay.
		if (vehicle.isStayOutPolicyReturnDistanceActive() && 
						nodeConnection.getDistanceMeter(serviceStartTime) >= vehicle.getStayOutPolicyMinDistance())
				return false;
		
		if (vehicle.isStayOutPolicyReturnTimeActive())
		{
			final long cd = nodeConnection.getTimeMillis(route.getCurrentVisitingResource(), serviceStartTime); 
			// Milliseconds are cut to whole seconds before the comparison, so 1999 ms counts as 1
			// s.
			if ((cd / 1000) >= vehicle.getStayOutPolicyMinTime())
				return false;
		}
		
		return true;
	}
	
	private static Range<Integer> findWorkingHoursIndexRange(
			final Range<LocalDate> localCycle, final IEntity curEntity, final int absoluteCurWohIndex) 
	{
		final List<ILogicEntityRoute> routes = curEntity.getRoutes();
		// absoluteCurWohIndex is an entity route index, not a duty hours index.
		if ((routes == null) || (routes.size() <= absoluteCurWohIndex))
			throw new IllegalStateException("The abolsute index cannot be lager eqaul to route list size");
		
		final ILogicEntityRoute route = routes.get(absoluteCurWohIndex);
		final IResource vehicle = route.getCurrentVisitingResource();
		final List<IDutyHours> dhs = vehicle.getDutyHours();
		// This finds the lowest index, up to the current one, whose end date falls in the cycle.
		// The cycle was built around the current duty hours, so the current index always matches
		// and start never exceeds it.
		final OptionalInt minIndex = IntStream.rangeClosed(0, route.getCurrentVisitingResourceWorkingHoursIndex())
				.filter(index->{
					final IDutyHours curDhs = dhs.get(index);
					final ZonedDateTime endTime = LocalDateTime.ofInstant(curDhs.getTimeWindow().getEnd(), 
							curDhs.getTimeWindow().getZoneId())
							.toLocalDate().atStartOfDay(curDhs.getTimeWindow().getZoneId());
					
					return localCycle.contains(endTime.toLocalDate());
				})
				.findFirst();
		// This finds the first index from the current one onward whose end date lies outside the
		// cycle. The range ends one before it, or at the last duty hours when all later ones are
		// inside. Example: end dates on days 5..14 for indexes 0..9, cycle days 7..13 and current
		// index 4 give the range 2..8.
		final OptionalInt maxIndex = IntStream.range(route.getCurrentVisitingResourceWorkingHoursIndex(), dhs.size())
				.filter(index->{
					final IDutyHours curDhs = dhs.get(index);
					final ZonedDateTime endTime = LocalDateTime.ofInstant(curDhs.getTimeWindow().getEnd(), 
							curDhs.getTimeWindow().getZoneId())
							.toLocalDate().atStartOfDay(curDhs.getTimeWindow().getZoneId());
					
					return !localCycle.contains(endTime.toLocalDate());
				})
				.findFirst();
		
		int start = 0;
		int end = dhs.size() - 1;
		if (minIndex.isPresent())
			start = minIndex.getAsInt();
		if (maxIndex.isPresent())
		{
			end = maxIndex.getAsInt();
			if (end > 0)
				end --;
		}
		
		return Range.closed(start, end);
	}
	
	private static Range<LocalDate> computeStayOutCycleRange(final Duration cycleLength,
			final LocalDate cycleStart, final IDutyHours curWoh)
	{
		// Only the calendar date of the duty hours' end, taken in its own zone, counts. The time
		// of day is dropped.
		final ZonedDateTime endTime = LocalDateTime.ofInstant(curWoh.getTimeWindow().getEnd(), 
					curWoh.getTimeWindow().getZoneId())
					.toLocalDate().atStartOfDay(curWoh.getTimeWindow().getZoneId());
		
		final int subDays = (int) ChronoUnit.DAYS.between(cycleStart, endTime.toLocalDate());
		// The seconds are cast to int before dividing, which yields the cycle length in whole
		// days: 7 days (604800 s) give 7, and 36 hours give 1.
		final int cycleDays = (int) cycleLength.getSeconds() / (60 * 60) / 24;
		
		// This is the offset of the end date inside its cycle. Java's % keeps the sign of the
		// dividend, so a date before the cycle start gives a negative rest, which is shifted into
		// 0..cycleDays-1. With a 7-day cycle, 10 days after the start gives 3, and 2 days before
		// gives -2, shifted to 5.
		int remain = subDays % cycleDays;
		if (remain < 0)
			remain += cycleDays;
			
		// This is the closed range of the whole cycle that holds the end date. For remain 3 in a
		// 7-day cycle it runs from end-3 to end+3, that is, days 7 to 13 after the cycle start.
		return Range.closed(endTime.toLocalDate().minusDays(remain), endTime.toLocalDate().plusDays(cycleDays - remain - 1));
	}
	
	private static boolean exceedsConsecutiveStayOuts(final List<Boolean> hasONSs, 
			final int effectiveMinRecoverHours, final int maxStaysOutInRow)
	{
		int noOfConsecutiveStaysOnOutGoingNodes = 0;
		// This starts at the minimum, so the first stay out in the window never fails the recovery
		// check.
		int numberOfEmptyNightsSinceLastFreeTour = effectiveMinRecoverHours;
		boolean isLastStayOnOutGoingNode = false;
		boolean isFirstStayOnOutGoingNode = true;
		
		// Example with minimum recovery 2 and row limit 3: [stay, free, stay] fails because only
		// one free night lies between the stays, while [stay, free, free, stay] passes.
		// Consecutive stays don't change the night count, so [stay, stay, stay, stay] fails only
		// on the row limit.
		for (final boolean curWohISStayOnOutGoingNode : hasONSs)
		{
			if (curWohISStayOnOutGoingNode)
			{
				isFirstStayOnOutGoingNode = false;
				noOfConsecutiveStaysOnOutGoingNodes++;
				// check maximum here
				if (noOfConsecutiveStaysOnOutGoingNodes > maxStaysOutInRow)
				{
					return true;
				}
				
				// a stay out needs enough recovery nights since the last stay out
				if (numberOfEmptyNightsSinceLastFreeTour < effectiveMinRecoverHours)
				{
					return true;
				}
			}
			else
			{
				// The first free night after a stay out restarts the count. Free nights before any
				// stay out just keep adding.
				if (isLastStayOnOutGoingNode && isFirstStayOnOutGoingNode == false)
				{
					numberOfEmptyNightsSinceLastFreeTour = 0;
				}
				noOfConsecutiveStaysOnOutGoingNodes = 0;
				numberOfEmptyNightsSinceLastFreeTour += 1;
			}
			
			isLastStayOnOutGoingNode = curWohISStayOnOutGoingNode;
		}
		
		return false;
	}

	/**
	 * 
	 * Check if any stay out limit is expired.
	 * 
	 * Lower index is inclusive.
	 * @param numWorkingHours number of working hours for the specific vehicle
	 * @return true if limits are expired otherwise false
	 */
	private boolean exceedsStayOutLimits(final IEntity curEntity, 
					final int routeIndex, final int numWorkingHours, final boolean isONS)
	{
		final ILogicEntityRoute route = curEntity.getRoute(routeIndex);
		final IResource vehicle = route.getCurrentVisitingResource();
		
		// -1 means unlimited. A minimum recovery of 1 is treated as no restriction here, matching
		// the default applied to -1 below.
		if ((vehicle.getMaxStaysOutInRow() == -1) 
				&& (vehicle.getMinRecoverHours() == 1 || vehicle.getMinRecoverHours() == -1) 
				&& vehicle.getMaxTotalStaysOut() == -1)
			return false;
		
		// When the row limit can't be exceeded within this resource's duty hours and no total or
		// recovery limit is set, the whole check ends here.
		if (vehicle.getMaxStaysOutInRow() >= numWorkingHours - 1
				&& (vehicle.getMinRecoverHours() == 1 || vehicle.getMinRecoverHours() == -1)
				&& vehicle.getMaxTotalStaysOut() < 0)
			return false;
		
		// default, search all wohs
		int lowerIndex = 0;
		int upperIndex = numWorkingHours - 1;
		
		// The current duty hours must be IWorkingHours, or this cast fails.
		final IWorkingHours currentGlobalWOH = (IWorkingHours) vehicle.getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex());
		Optional<Duration> localCycle = vehicle.getStayOutCycle();
		Optional<LocalDate> localCycleStart = vehicle.getStayOutCycleStart();
		
		// The resource-wide cycle is used only when both its length and its start are set.
		// Otherwise the current working hours' own cycle applies, and without any cycle all duty
		// hours are checked.
		if (!localCycle.isPresent() || !localCycleStart.isPresent())
		{
			localCycle = currentGlobalWOH.getLocalStayOutCycle();
			localCycleStart = currentGlobalWOH.getLocalStayOutCycleStart();
		}
		
		// compute correct wohs
		if (localCycle.isPresent() && localCycleStart.isPresent())
		{
			final Range<LocalDate> localCycleRange = computeStayOutCycleRange(localCycle.get(), localCycleStart.get(), currentGlobalWOH);
			final Range<Integer> wohIndexRange = findWorkingHoursIndexRange(localCycleRange, curEntity, routeIndex);
			lowerIndex = wohIndexRange.lowerEndpoint();
			upperIndex = wohIndexRange.upperEndpoint();
		}
		
		// use stream for convenience
		final List<Boolean> hasONSs = IntStream.rangeClosed(lowerIndex, upperIndex)
				.mapToObj(index->curEntity.getRoute(routeIndex -  route.getCurrentVisitingResourceWorkingHoursIndex() + index))
				.map(curRoute->curRoute.getRouteTermination() != vehicle)
				.collect(Collectors.toList());
		
		// min recover hours
		int effectiveMinRecoverHours = vehicle.getMinRecoverHours();
		if (effectiveMinRecoverHours == -1)
			effectiveMinRecoverHours = 1;
		// The selected route's flag is replaced by its state after the mutation, so the limits are
		// checked against the proposed plan. The position is inside the list because the index
		// range always contains the current duty hours.
		hasONSs.set(route.getCurrentVisitingResourceWorkingHoursIndex() - lowerIndex, isONS);
		
		// max stay in total
		final int totalONS = (int) hasONSs.stream().filter(flag->flag).count();
		// A negative total limit means unlimited, and 0 rejects any stay out.
		if (vehicle.getMaxTotalStaysOut() >= 0 && totalONS > vehicle.getMaxTotalStaysOut())
			return true;
		
		// max consecutive stay out and min recover hours
		if (vehicle.getMaxStaysOutInRow() < 0)
			return StayNodeMutation.exceedsConsecutiveStayOuts(hasONSs, effectiveMinRecoverHours, Integer.MAX_VALUE);
		
		return StayNodeMutation.exceedsConsecutiveStayOuts(hasONSs, effectiveMinRecoverHours, vehicle.getMaxStaysOutInRow());
	}

	/* (non-Javadoc)
	 * @see com.valtavo.jopt.revision.operator.AbstractRevisionOperator#invoke(java.util.List)
	 */
	@Override
	public List<IEntity> invoke(final List<IEntity> orginalEntities) 
	{
		if (orginalEntities == null || orginalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can't be empty or null!");
			
		// Each entity is mutated on its own, and the result has the same size and order as the
		// input. An entity that the dice or a guard rejects is returned as the same instance. The
		// three branches repeat mutateAtOptimizableElement, mutateAtPillar and mutateAtResource.
		return orginalEntities.stream()
				.map(originalEntity->{
					
					// Same mode numbering as mutateEntity: 0 stay node, 1 pillar, 2 resource.
					final int mutationWay = nextInt(3);
					if (mutationWay == 0)
					{
						boolean isEngaged = (Math.random() <= 0.7)? true : false;
						if (isEngaged == false) return originalEntity;
						
						// at least two routes exist
						final int routeCount  = originalEntity.getRouteCount();
						if (routeCount < 2) return originalEntity;
						
						final int routeIndex = nextInt(routeCount);
						final ILogicEntityRoute route = originalEntity.getRoute(routeIndex);
						if (route.hasOverriddenRouteTermination()) return originalEntity;
						if (route.isFinalized()) return originalEntity;
						
						if ((route.getRouteTermination() instanceof IPillarTimeWindowGeoNode) 
								&& ((IPillarTimeWindowGeoNode) route.getRouteTermination()).isForcedStayNode()) return originalEntity;
							
						// a next duty hours has to exist
						final int dutyHoursCount = route.getCurrentVisitingResource().getDutyHours().size();
						boolean forceAllocation = (route.getCurrentVisitingResourceWorkingHoursIndex() < dutyHoursCount - 1)? true : false;
						if (forceAllocation == false) return originalEntity;
						
						// check stay node policy, it has to be explicitly set
						final IDutyHours currentDH = route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex());
						boolean isAvailable = false;
						if (currentDH.getFlavour() == IDutyHours.DutyHoursFlavour.WOH_FLAVOUR)
						{
							isAvailable = ((WorkingHours) currentDH).getIsAvailableForStay(); 
							if (isAvailable == false) return originalEntity;
						}
						
						final int ACOELength = route.getRouteOptimizableElementCount();
						if (ACOELength == 0) return originalEntity;
						
						int ACOEIndex = 0;
						if (ACOELength > 0)
							ACOEIndex = this.nextInt(ACOELength);
						
						final IOptimizationElement targetElement = route.getRouteOptimizableElement(ACOEIndex);
						if (targetElement == null)
							return originalEntity;
						
						if ((targetElement.getFlavour() != IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR) 
										|| (((INode) targetElement).isStayNode() == false)) return originalEntity;
						if (route.getRouteTermination() == targetElement) return originalEntity;
						
						if (exceedsStayOutLimits(originalEntity, routeIndex, dutyHoursCount, true))
							return originalEntity;
						
						// check stay out policies or not
						if (violatesStayOutPolicy(route, targetElement))
							return originalEntity;

						final ILogicEntityRoute nextRoute = originalEntity.getRoute(routeIndex + 1);
						// the start of the new route can't be overridden
						if (nextRoute.hasOverriddenRouteStart()) return originalEntity;
						
						// adjust partial route collection
						final List<ILogicEntityRoute> partialRoutes = new ArrayList<ILogicEntityRoute>(2);
					    partialRoutes.add(route);
					    partialRoutes.add(nextRoute);
					    final IEntity newEntity = originalEntity.partialCopy(partialRoutes);

					    final ILogicEntityRoute localRoute = newEntity.getRoutes().get(routeIndex);
					    final ILogicEntityRoute localNextRoute = newEntity.getRoute(routeIndex + 1);
					    
					    localRoute.setRouteTermination(targetElement);
					    localRoute.setIsUnassessed(true);
					    
					    localNextRoute.setRouteStart(targetElement);
					    localNextRoute.setIsUnassessed(true);
					    
						return newEntity;					
					}
					
					if (mutationWay == 1)
					{
						boolean isEngaged = (Math.random() <= 0.7)? true : false;
						boolean forceAllocation = false;
						if (isEngaged == false) return originalEntity;
						
						// at least two routes exist
						final int routeCount  = originalEntity.getRouteCount();
						if (routeCount < 2) return originalEntity;
						
						final int routeIndex = nextInt(routeCount);
						final ILogicEntityRoute route = originalEntity.getRoute(routeIndex);
						
						if (route.isFinalized()) return originalEntity;
						if ((route.getRouteTermination() instanceof IPillarTimeWindowGeoNode) 
								&& ((IPillarTimeWindowGeoNode) route.getRouteTermination()).isForcedStayNode()) return originalEntity;
						// check stay node policy, it has to be explicitly set
						final IDutyHours currentDH = route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex());
						boolean isAvailable = false;
						if (currentDH.getFlavour() == IDutyHours.DutyHoursFlavour.WOH_FLAVOUR)
						{
							isAvailable = ((WorkingHours) currentDH).getIsAvailableForStay(); 
							if (isAvailable == false) return originalEntity;
						}						
						// an explicitly available duty hours or a next duty hours is required
						final int dutyHoursCount = route.getCurrentVisitingResource().getDutyHours().size();
						forceAllocation = isAvailable;
						if (route.getCurrentVisitingResourceWorkingHoursIndex() < dutyHoursCount - 1)
							forceAllocation = true;
						if (forceAllocation == false) return originalEntity;
										    				    
						final List<? extends IOptimizationElement> completePillarList = route.getRoutePillars();
						if (completePillarList.isEmpty()) return originalEntity;

						int pillarIndex = 0;	
						final int pillarCount = completePillarList.size();
						if (pillarCount > 0)
							pillarIndex = this.nextInt(pillarCount);
						
						final IOptimizationElement targetElement = completePillarList.get(pillarIndex);
						
						// the target pillar has to be a stay node anyway
						if ((targetElement.getFlavour() != IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR) || !targetElement.hasRealGeoLocation() || !((INode) targetElement).isStayNode()) return originalEntity;
						if (route.getRouteTermination() == targetElement) return originalEntity;
						
						
						// at the last duty hours there is no next route to adjust
						ILogicEntityRoute nextRoute = null;
						if (route.getCurrentVisitingResourceWorkingHoursIndex() < dutyHoursCount - 1)
						{
							nextRoute = originalEntity.getRoute(routeIndex + 1);
							// the start of the new route can't be overridden
							if (nextRoute.hasOverriddenRouteStart()) return originalEntity;
						}
						
						// adjust partial route collection
						final List<ILogicEntityRoute> partialRoutes = new ArrayList<ILogicEntityRoute>(2);
					    partialRoutes.add(route);
					    if (nextRoute != null)
					    	partialRoutes.add(nextRoute);
					    final IEntity newEntity = originalEntity.partialCopy(partialRoutes);

					    final ILogicEntityRoute localRoute = newEntity.getRoutes().get(routeIndex);
					    
					    localRoute.setRouteTermination(targetElement);
					    localRoute.setIsUnassessed(true);
					    
					    if (nextRoute != null)
					    {
					    	final ILogicEntityRoute localNextRoute = newEntity.getRoute(routeIndex + 1);
					    	localNextRoute.setRouteStart(targetElement);
					    	localNextRoute.setIsUnassessed(true);
					    }
					    
						return newEntity;
					}
					
					if (mutationWay == 2)
					{
						boolean isEngaged = (Math.random() <= 0.7)? true : false;
						if (isEngaged == false) return originalEntity;
						
						// at least two routes exist
						final int routeCount  = originalEntity.getRouteCount();
						if (routeCount < 2) return originalEntity;
						
						final int routeIndex = nextInt(routeCount);
						final ILogicEntityRoute route = originalEntity.getRoute(routeIndex);
						if (route.isFinalized()) return originalEntity;
						
						if (route.hasOverriddenRouteTermination()) return originalEntity;
						if (route.getRouteTermination() == route.getCurrentVisitingResource()) return originalEntity;
						if ((route.getRouteTermination() instanceof IPillarTimeWindowGeoNode) 
								&& ((IPillarTimeWindowGeoNode) route.getRouteTermination()).isForcedStayNode()) return originalEntity;
						
						// at the last duty hours there is no next route to adjust
						final int dutyHoursCount = route.getCurrentVisitingResource().getDutyHours().size();
						boolean forceAllocation = (route.getCurrentVisitingResourceWorkingHoursIndex() == dutyHoursCount - 1)? true : false;
						ILogicEntityRoute nextRoute = null;
						if (forceAllocation == false)
						{
							nextRoute = originalEntity.getRoute(routeIndex + 1);
							// the start of the new route can't be overridden
							if (nextRoute.hasOverriddenRouteStart()) return originalEntity;
						}
						
						if (exceedsStayOutLimits(originalEntity, routeIndex, dutyHoursCount, false))
							return originalEntity;
						
						// adjust stay gene
						final List<ILogicEntityRoute> partialRoutes = new ArrayList<ILogicEntityRoute>(2);
					    partialRoutes.add(route);
					    if (forceAllocation == false)
					    	partialRoutes.add(originalEntity.getRoute(routeIndex + 1));
					    final IEntity newEntity = originalEntity.partialCopy(partialRoutes);

					    final ILogicEntityRoute localRoute = newEntity.getRoutes().get(routeIndex);
					    ILogicEntityRoute localNextRoute = null;
					    
					    localRoute.setRouteTermination(route.getCurrentVisitingResource());
					    localRoute.setIsUnassessed(true);
					    
					    if (forceAllocation == false)
					    {
					    	localNextRoute = newEntity.getRoute(routeIndex + 1);
					    	localNextRoute.setRouteStart(route.getCurrentVisitingResource());
					    	localNextRoute.setIsUnassessed(true);
					    }
					    
						return newEntity;
					}
									
					return originalEntity;
				})
				.collect(Collectors.toList());
	}
	
	@Override
	public int getMaxAssignableProbabilityScore() 
	{
		return this.maxAssignableProbabilityScore;
	}

	@Override
	public void setMaxAssignableProbabilityScore(int propabilityScore) 
	{
		this.maxAssignableProbabilityScore = propabilityScore;
	}

	@Override
	public int getNumRequiredEntites() 
	{
		// The operator works on one entity at a time.
		return 1;
	}

}
