/*
 * Models a driver's working hours: a time window plus optional limits on working time and
 * distance, start-reduction, flex, post-work and pillar-overtime durations, hooks, constraints,
 * node-colour capacities, qualifications and a resource depot. Optional durations are held as
 * nullable fields and exposed as Optional millisecond values, so unset and zero stay distinct. The
 * static takeOverProperties reads those getters on a source and writes through the target's
 * setters, and copy() is built on it. Setters for durations reject null or negative input and
 * report this through their boolean result instead of throwing.
 */
package com.valtavo.jopt.member.unit.hours;

import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.type.TypeQualification;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.IWorkingHoursLevelConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.google.common.collect.Range;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

/**
 * <p>
 * Contains the earliest start time and the latest end time of a route executed
 * by an operator/driver.
 * </p>
 * <p>
 * Optionally, a maximum working time and a maximum distance (in km) can be
 * defined.
 * </p>
 */
public class WorkingHours extends AbstractDutyHours implements IWorkingHours
{
	/**
	 * Only this field's presence shows the type is serializable; the stay-out cycle fields below
	 * are transient and so come back null, and the getters report them as absent, after
	 * deserialization.
	 */
	private static final long serialVersionUID = 4450292918260341191L;

	// Mark a Working Hour unit as a hours which can be used for stay-out days.
	private boolean isAvailableForStay = false;
	private double maxHours = -1; // Negative marks "no limit" here
	private double maxDistance = -1.0; // Negative marks "no limit" here
	// WorkingHours is per se a closed route.
	private boolean isClosedRoute = true;
	private transient java.time.Duration localStayCycleOptional = null;
	private transient LocalDate localStayCycleStartOptional = null;
	/**
	 * Null until setLocalMaxRouteStartReductionTime accepts a value; the related driving-only and
	 * included-in-working-time getters return empty while this and the pillar field are null.
	 */
	private java.time.Duration localMaxStartReductionTime = null;
	/**
	 * Pillar counterpart of the start reduction time; it is independent of the plain one but
	 * shares the included-in-working-time flag with it.
	 */
	private java.time.Duration localMaxStartReductionTimePillar;
	private boolean isReductionTimeIncludedInTotalWorkingTime = false;
	private boolean isOnlyUsedForDriving = true;
	private boolean isOnlyUsedForDrivingPillar;
	/**
	 * Stored by setLocalFlexTime and exposed through getLocalFlexTimeMillis.
	 */
	private java.time.Duration idleTimeReductionTime = null;
	private java.time.Duration maxPillarEndOverTime = null;
	/**
	 * Set through setLocalMaxFreePostWorkDrivingTerminationTime; when it is null the overtime-only
	 * flag below is reported as empty.
	 */
	private java.time.Duration postTimeReductionTime = null;
	/**
	 * Level constraints, filled by addConstraint only with constraints that have members.
	 */
	private List<IWorkingHoursLevelConstraint> wohConstraints = new ArrayList<>();
	private List<WorkingHourConstraint> wohMultiConstraints = new ArrayList<>();
	private Map<Integer, NodeColorJoinLimit> nodeColorCapacityMap = new HashMap<>();
	/**
	 * At most one qualification per concrete class, because the class object is the key; see
	 * addQualification for how type qualifications merge.
	 */
	private Map<Class<? extends IQualification>, IQualification> qualifications = new HashMap<>();
	private IResourceDepot depot = null;
	private java.time.Duration routeStartTimeHookDuration = null;
	/**
	 * Lazily created on the first addConnectionHook, keyed by the target element id of each item.
	 */
	private Map<String, ReducedNodeEdgeConnectorItem> toConnectionHooks = null;
	private boolean postTimeReductionTimeOnlyOnOvertime = false;
	
	
	/**
	 * Instantiate WorkingHours with a start and end time.
	 */
	@Deprecated
	public WorkingHours( final GregorianCalendar hoursBegin, final GregorianCalendar hoursEnd )
	{
		super( hoursBegin, hoursEnd );
	}
	
	
	/**
	 * Instantiate WorkingHours with a start and end time.
	 */
	@Deprecated
	public WorkingHours( final LocalDateTime hoursBegin, final LocalDateTime hoursEnd )
	{
		super( hoursBegin, hoursEnd );
	}
	
	
	/**
	 * Instantiate WorkingHours with a start and end time.
	 */
	@Deprecated
	public WorkingHours( final Instant hoursBegin, final Instant hoursEnd )
	{
		// Converts to epoch milliseconds, so any precision below a millisecond in the instants is
		// dropped.
		super( hoursBegin.toEpochMilli(), hoursEnd.toEpochMilli() );
	}
	
	
	@Deprecated
	public WorkingHours( Range<Instant> interval )
	{
		// Uses the range endpoints directly; a range without a lower or upper bound will fail
		// inside Guava when the endpoint is requested.
		super( interval.lowerEndpoint(), interval.upperEndpoint() );
	}
	
	
	@Deprecated
	public WorkingHours( long hoursBeginMillis, long hoursEndMillis )
	{
		super( hoursBeginMillis, hoursEndMillis );
	}
	
	
	@Deprecated
	public WorkingHours( final Instant hoursBegin, final Instant hoursEnd, final Duration maxWorkingTime,
	        final Quantity<Length> maxDistance )
	{
		super( hoursBegin.toEpochMilli(), hoursEnd.toEpochMilli() );
		// Duration.toHours truncates to whole hours, so 90 minutes gives a limit of 1.0 rather
		// than 1.5.
		setMaxHours( maxWorkingTime.toHours() );
		// The distance is converted to kilometres before storing, e.g. 2500 metres becomes 2.5.
		setMaxDistanceKm( maxDistance.to( MetricPrefix.KILO( Units.METRE ) ).getValue().doubleValue() );
	}
	
	
	@Deprecated
	public WorkingHours( final Instant hoursBegin, final Instant hoursEnd,
						 final Optional<Duration> maxWorkingTime, final Optional<Quantity<Length>> maxDistance )
	{
		super( hoursBegin.toEpochMilli(), hoursEnd.toEpochMilli() );
		
		// Empty optionals leave the limits at their negative no-limit defaults; toHours again
		// keeps only whole hours.
		maxWorkingTime.ifPresent( duration -> setMaxHours( duration.toHours() ) );
		maxDistance.ifPresent( distance -> setMaxDistanceKm( distance.to( MetricPrefix.KILO( Units.METRE ) ).getValue()
		        .doubleValue() ) );
	}
	
	
	@Deprecated
	public WorkingHours( final Range<Instant> interval, final Duration maxWorkingTime,
	        final Quantity<Length> maxDistance )
	{
		super( interval.lowerEndpoint(), interval.upperEndpoint() );
		setMaxHours( maxWorkingTime.toHours() );
		setMaxDistanceKm( maxDistance.to( MetricPrefix.KILO( Units.METRE ) ).getValue().doubleValue() );
	}
	
	
	public WorkingHours( java.time.ZonedDateTime hoursBegin, java.time.ZonedDateTime hoursEnd )
	{
		super( hoursBegin, hoursEnd );
	}
	
	
	/**
	 * The window ends exactly maxTime after the start, and the same duration also becomes the
	 * working-time limit.
	 */
	public WorkingHours( java.time.ZonedDateTime hoursBegin, java.time.Duration maxTime )
	{
		super( hoursBegin, hoursBegin.plus( maxTime ) );
		// Keeps fractional hours: 90 minutes gives 5400 / 3600 = 1.5.
		setMaxHours( (double) maxTime.getSeconds() / (double) 3600 );
	}
	
	
	public WorkingHours( final TimeWindow window )
	{
		super( window.getBegin(), window.getEnd(), window.getZoneId() );
	}
	
	
	public WorkingHours( final Instant hoursBegin, final Instant hoursEnd, final ZoneId zoneId )
	{
		super( hoursBegin, hoursEnd, zoneId );
	}
	
	
	public WorkingHours( long hoursBeginMillis, long hoursEndMillis, final ZoneId zoneId )
	{
		super( hoursBeginMillis, hoursEndMillis, zoneId );
	}
	
	
	public WorkingHours( final Instant hoursBegin, final Instant hoursEnd, final ZoneId zoneId,
	        final Optional<Duration> maxWorkingTime, final Optional<Quantity<Length>> maxDistance )
	{
		super( hoursBegin.toEpochMilli(), hoursEnd.toEpochMilli(), zoneId );
		
		// Unlike the deprecated Optional constructor, this divides seconds by 3600.0, so 90
		// minutes gives 1.5 instead of 1.0.
		maxWorkingTime.ifPresent( duration -> setMaxHours( duration.getSeconds() / 3600.0 ) );
		maxDistance.ifPresent( distance -> setMaxDistanceKm( distance.to( MetricPrefix.KILO( Units.METRE ) ).getValue()
				.doubleValue() ) );
	}
	
	
	/**
	 * Builds a new instance on the same begin, end and zone, then transfers the remaining
	 * properties with the start update enabled; the stay-out cycle, constraints, depot and
	 * node-colour limits absent from the source are not carried over.
	 */
	@Override
	public IWorkingHours copy()
	{
		final IWorkingHours newInstance = new WorkingHours( this.getTimeWindow().getBegin(),
		        this.getTimeWindow().getEnd(), this.getTimeWindow().getZoneId() );
		WorkingHours.takeOverProperties( this, newInstance );

		return newInstance;
	}
	
	
	/*
	 * This method takes over the properties of a hours object from one to
	 * another, except the stay-out cycle definition.
	 * 
	 * Returns the given target.
	 */
	public static IWorkingHours takeOverProperties( final IWorkingHours src, final IWorkingHours target )
	{
		// Delegates with doStartUpdate set, so the begin time and the start-related durations are
		// copied too.
		return WorkingHours.takeOverProperties( src, target, true );
	}
	
	
	/**
	 * With doStartUpdate false the target keeps its own begin time, start reduction times and flex
	 * time; everything else is written from the source. Values the source leaves unset (absent
	 * optionals, limits not above zero) do not clear what the target already holds.
	 */
	public static IWorkingHours takeOverProperties( final IWorkingHours src, final IWorkingHours target,
	        final boolean doStartUpdate )
	{
		// Returning early matters: with the same object, the qualification step below would clear
		// the map before copying from it and leave it empty.
		if ( src == target )
		{
			return target;
		}
		
		if ( doStartUpdate )
		{
			target.getTimeWindow().setHoursBeginInMillis( src.getTimeWindow().getHoursBeginInMillis() );
			
			// The driving-only and included flags are read with get(), which holds here because
			// the source getters report them whenever the matching duration is present.
			if ( src.getLocalMaxRouteStartReductionTimeMillis().isPresent() )
			{
				target.setLocalMaxRouteStartReductionTime(
				        java.time.Duration
				                .ofMillis( src.getLocalMaxRouteStartReductionTimeMillis().get() ),
				        src.isLocalReductionTimeOnlyUsedForDriving().get() );
				
				target.setLocalReductionTimeIsIncludedInWorkingTime(
				        src.isLocalReductionTimeIncludedInWorkingTime().get() );
			}
			
			if ( src.getLocalMaxRouteStartReductionTimeMillisPillar().isPresent() )
			{
				target.setLocalMaxRouteStartReductionTimePillar(
				        java.time.Duration
				                .ofMillis( src.getLocalMaxRouteStartReductionTimeMillisPillar().get() ),
				        src.isLocalReductionTimeOnlyUsedForDrivingPillar().get() );
				
				// The pillar branch writes the same shared included-in-working-time flag, so when
				// both reductions are set it is written twice with one value.
				target.setLocalReductionTimeIsIncludedInWorkingTime(
				        src.isLocalReductionTimeIncludedInWorkingTime().get() );
			}
			
			if ( src.getLocalFlexTimeMillis().isPresent() )
			{
				target.setLocalFlexTime( java.time.Duration.ofMillis( src.getLocalFlexTimeMillis().get() ) );
			}
		}
		
		target.getTimeWindow().setHoursEndInMillis( src.getTimeWindow().getHoursEndInMillis() );
		target.setIsAvailableForStay( src.getIsAvailableForStay() );
		
		target.setIsClosedRoute( src.isClosedRoute() );
		
		// A limit of zero or below is not transferred; e.g. a source limit of 7.5 hours becomes
		// 27000 seconds on the target, while an unset source leaves the target's limit unchanged.
		if ( src.getMaxHours() > 0.0 )
		{
			target.setMaxWorkingTime( java.time.Duration.ofSeconds( (long) ( src.getMaxHours() * 3600.0 ) ) );
		}

		if ( src.getMaxDistanceKm() > 0.0 )
		{
			target.setMaxDistance(
                    Quantities.getQuantity( src.getMaxDistanceKm(), MetricPrefix.KILO( Units.METRE ) ) );
		}
		
		// Items are added to the target's map without clearing it first, so target colour codes
		// the source lacks survive and shared codes are replaced.
		if ( src.isNodeColorCodingInUse() )
		{
			src.getNodeColorCapacityMap().values().stream().forEach( ( item ) -> target.addNodeColorCapacity( item ) );
		}
		
		// Both branches clear the target; when the source has entries they are then put in, so the
		// target's map ends as a copy of the source's that holds the same qualification objects.
		if ( !src.getQualifications().isEmpty() )
		{
			target.getQualifications().clear();
			target.getQualifications().putAll( src.getQualifications() );
		}
		else
		{
			target.getQualifications().clear();
		}
		
		if ( src.getLocalMaxPillarAfterHoursTime().isPresent() )
		{
			target.setLocalMaxPillarAfterHoursTime( java.time.Duration
					.ofMillis( src.getLocalMaxPillarAfterHoursTime().get() ) );
		}
		
		if ( src.getLocalMaxFreePostWorkDrivingTerminationTimeMillis().isPresent() )
		{
			target.setLocalMaxFreePostWorkDrivingTerminationTime(
			        java.time.Duration
			                .ofMillis( src.getLocalMaxFreePostWorkDrivingTerminationTimeMillis().get().longValue() ),
			        src.isLocalOnlyApplyFreePostWorkDrivingOnOvertime().orElse( false ) );
		}
		
		if ( src.getRouteStartShiftMillisHook().isPresent() )
		{
			target.setStartTimeHook( java.time.Duration
					.ofMillis( src.getRouteStartShiftMillisHook().get() ) );
		}
		
		if ( src.getConnectionHooks().isPresent() )
		{
			// shallow copy of the map:
			target.setConnectionHooks( new HashMap<>( src.getConnectionHooks().get() ) );
		}
		
		return target;
	}
	
	
	@Override
	public void setIsAvailableForStay( boolean isAvailableForStay )
	{
		this.isAvailableForStay = isAvailableForStay;
	}
	
	
	@Override
	public boolean getIsAvailableForStay()
	{
		return isAvailableForStay;
	}
	
	
	/**
	 * Always reports the working-hours flavour for this class.
	 */
	@Override
	public DutyHoursFlavour getFlavour()
	{
		return DutyHoursFlavour.WOH_FLAVOUR;
	}
	
	
	/**
	 * The only writer of maxHours; since negative input throws, a limit once set cannot be
	 * returned to the no-limit marker through the setters.
	 */
	private void setMaxHours( final double maxHours )
	{
		if ( maxHours < 0.0 )
		{
			throw new IllegalStateException( "Max working time cannot be smaller than zero." );
		}
		this.maxHours = maxHours;
	}
	
	
	/**
	 * A null duration is ignored and leaves the current limit in place; otherwise seconds are
	 * divided by 3600, so 45 minutes gives 0.75.
	 */
	@Override
	public void setMaxWorkingTime( final java.time.Duration maxWorkingTime )
	{
		if ( maxWorkingTime != null )
		{
			setMaxHours( (double) maxWorkingTime.getSeconds() / (double) 3600 );
		}
	}
	
	
	/**
	 * Whole hours only, through toHours: 45 minutes would set a limit of 0.0.
	 */
	@Override
	@Deprecated
	public void setMaxHours( final Duration maxWorkingTime )
	{
		if ( maxWorkingTime != null )
		{
			setMaxHours( maxWorkingTime.toHours() );
		}
	}
	
	
	@Override
	public double getMaxHours()
	{
		return maxHours;
	}
	
	
	/**
	 * Same rule as setMaxHours: negative values throw, so the -1 default can only be the initial
	 * state.
	 */
	private void setMaxDistanceKm( final double maxDistanceKm )
	{
		if ( maxDistanceKm < 0.0 )
		{
			throw new IllegalStateException( "Max distance cannot be smaller than zero." );
		}
		maxDistance = maxDistanceKm;
	}
	
	
	/**
	 * Null is ignored; any other length is converted to kilometres before the range check.
	 */
	@Override
	public void setMaxDistance( final Quantity<Length> maxDistance )
	{
		if ( maxDistance != null )
		{
			setMaxDistanceKm( maxDistance.to( MetricPrefix.KILO( Units.METRE ) ).getValue().doubleValue() );
		}
	}
	
	
	@Override
	public double getMaxDistanceKm()
	{
		return maxDistance;
	}
	
	
	@Override
	public void setIsClosedRoute( final boolean isClosedRoute )
	{
		this.isClosedRoute = isClosedRoute;
	}
	
	
	@Override
	public boolean isClosedRoute()
	{
		return isClosedRoute;
	}

	
	/**
	 * Both arguments must be non-null and the cycle at least two days (172800 seconds); a cycle of
	 * one day, or a missing start date, is dropped silently and the previous definition stays.
	 */
	@Override
	public void setLocalStayOutCycleDefinition( final java.time.Duration cycle, final LocalDate cycleStart )
	{
		if ( ( cycle != null ) && ( cycleStart != null ) )
		{
			if ( cycle.getSeconds() >= ( 2 * 24 * 3600 ) )
			{
				localStayCycleOptional = cycle;
				localStayCycleStartOptional = cycleStart;
			}
		}
	}
	
	
	@Override
	public Optional<java.time.Duration> getLocalStayOutCycle()
	{
		if ( localStayCycleOptional != null )
		{
			return Optional.of( localStayCycleOptional );
		}
		return Optional.empty();
	}
	
	
	@Override
	public Optional<LocalDate> getLocalStayOutCycleStart()
	{
		if ( localStayCycleStartOptional != null )
		{
			return Optional.of( localStayCycleStartOptional );
		}
		return Optional.empty();
	}

	
	/**
	 * This flag is shared by the plain and pillar start reductions and is only reported once one
	 * of them is set.
	 */
	@Override
	public void setLocalReductionTimeIsIncludedInWorkingTime( final boolean isIncludedInTotalWorkingTime )
	{
		isReductionTimeIncludedInTotalWorkingTime = isIncludedInTotalWorkingTime;
	}
	
	
	/**
	 * Returns false and changes nothing for null or negative input; zero is accepted.
	 */
	@Override
	public boolean setLocalMaxRouteStartReductionTime( final java.time.Duration maxRouteStartReductionTime,
	        final boolean isOnlyUsedForDriving )
	{
		if ( ( maxRouteStartReductionTime != null ) && ( !maxRouteStartReductionTime.isNegative() ) )
		{
			localMaxStartReductionTime = maxRouteStartReductionTime;
			this.isOnlyUsedForDriving = isOnlyUsedForDriving;

			return true;
		}
		
		return false;
	}
	
	
	@Override
	public boolean setLocalMaxRouteStartReductionTimePillar( final java.time.Duration maxRouteStartReductionTime,
	        final boolean isOnlyUsedForDriving )
	{
		if ( ( maxRouteStartReductionTime != null ) && ( !maxRouteStartReductionTime.isNegative() ) )
		{
			localMaxStartReductionTimePillar = maxRouteStartReductionTime;
			isOnlyUsedForDrivingPillar = isOnlyUsedForDriving;
			
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Reported only while a plain start reduction is set, otherwise empty, even though the flag
	 * field defaults to true.
	 */
	@Override
	public Optional<Boolean> isLocalReductionTimeOnlyUsedForDriving()
	{
		if ( localMaxStartReductionTime == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.isOnlyUsedForDriving );
	}
	
	
	@Override
	public Optional<Boolean> isLocalReductionTimeOnlyUsedForDrivingPillar()
	{
		if ( localMaxStartReductionTimePillar == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.isOnlyUsedForDrivingPillar );
	}
	
	
	/**
	 * Present when either the plain or the pillar reduction is set.
	 */
	@Override
	public Optional<Boolean> isLocalReductionTimeIncludedInWorkingTime()
	{
		if ( ( localMaxStartReductionTime == null ) && ( localMaxStartReductionTimePillar == null ) )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.isReductionTimeIncludedInTotalWorkingTime );
	}
	
	
	@Override
	public Optional<Long> getLocalMaxRouteStartReductionTimeMillis()
	{
		if ( localMaxStartReductionTime == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.localMaxStartReductionTime.toMillis() );
	}
	
	
	@Override
	public Optional<Long> getLocalMaxRouteStartReductionTimeMillisPillar()
	{
		if ( localMaxStartReductionTimePillar == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.localMaxStartReductionTimePillar.toMillis() );
	}
	
	
	/**
	 * Zero is accepted, negative and null are refused with false.
	 */
	@Override
	public boolean setLocalFlexTime( final java.time.Duration idleTimeReductionTime )
	{
		if ( ( idleTimeReductionTime != null ) && ( !idleTimeReductionTime.isNegative() ) )
		{
			this.idleTimeReductionTime = idleTimeReductionTime;
			return true;
		}
		return false;
	}
	
	
	@Override
	public Optional<Long> getLocalFlexTimeMillis()
	{
		if ( idleTimeReductionTime == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.idleTimeReductionTime.toMillis() );
	}

	
	/**
	 * Any non-null duration is accepted here, including negative ones, unlike the other duration
	 * setters.
	 */
	@Override
	public boolean setStartTimeHook( final java.time.Duration routeStartTimeHookDuration )
	{
		if ( routeStartTimeHookDuration == null )
		{
			return false;
		}
		
		this.routeStartTimeHookDuration = routeStartTimeHookDuration;
		
		return true;
	}
	
	
	@Override
	public Optional<Long> getRouteStartShiftMillisHook()
	{
		if ( routeStartTimeHookDuration == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.routeStartTimeHookDuration.toMillis() );
	}

	
	/**
	 * A later item with the same target element id replaces the earlier one; null items are
	 * refused with false.
	 */
	@Override
	public boolean addConnectionHook( final ReducedNodeEdgeConnectorItem item )
	{
		if ( item == null )
		{
			return false;
		}
		
		if ( toConnectionHooks == null )
		{
			toConnectionHooks = new HashMap<>();
		}
		
		// overwritable if existing:
		toConnectionHooks.put( item.toElementId(), item );
		
		return true;
	}
	
	
	/**
	 * Stores the given map itself, so later changes by the caller are seen here.
	 */
	@Override
	public boolean setConnectionHooks( final Map<String, ReducedNodeEdgeConnectorItem> map )
	{
		if ( map == null )
		{
			return false;
		}
		toConnectionHooks = map;
		return true;
	}
	
	
	/**
	 * A null or empty id and an empty hook map give an empty result without a map lookup.
	 */
	@Override
	public Optional<ReducedNodeEdgeConnectorItem> getConnectionHook( final String toId )
	{
		if ( ( toConnectionHooks == null ) || ( toConnectionHooks.isEmpty() ) || ( toId == null )
		        || ( toId.isEmpty() ) )
		{
			return Optional.empty();
		}
		
		return Optional.ofNullable( toConnectionHooks.get( toId ) );
	}
	
	
	/**
	 * An empty map is reported as absent, so takeOverProperties copies hooks only when at least
	 * one exists.
	 */
	@Override
	public Optional<Map<String, ReducedNodeEdgeConnectorItem>> getConnectionHooks()
	{
		if ( ( toConnectionHooks != null ) && ( !toConnectionHooks.isEmpty() ) )
		{
			return Optional.ofNullable( this.toConnectionHooks );
		}
		
		return Optional.empty();
	}
	
	
	/**
	 * True when a start hook is set, even a zero one, or when at least one connection hook exists.
	 */
	@Override
	public boolean hasHook()
	{
		boolean hasRouteStartHook = ( routeStartTimeHookDuration != null );
		boolean hasConnectionHook = ( toConnectionHooks != null ) && ( !toConnectionHooks.isEmpty() );

		return ( hasRouteStartHook || hasConnectionHook );
	}
	
	
	@Override
	public boolean setLocalMaxFreePostWorkDrivingTerminationTime( final java.time.Duration postTimeReductionTime )
	{
		if ( ( postTimeReductionTime != null ) && ( !postTimeReductionTime.isNegative() ) )
		{
			this.postTimeReductionTime = postTimeReductionTime;
			return true;
		}
		return false;
	}
	
	
	/**
	 * The flag is stored before the duration is checked, so it stays even when the duration is
	 * refused; it is only reported while a duration is set.
	 */
	@Override
	public boolean setLocalMaxFreePostWorkDrivingTerminationTime( final java.time.Duration postTimeReductionTime,
			final boolean onlyApplyOnOvertime )
	{
		this.postTimeReductionTimeOnlyOnOvertime = onlyApplyOnOvertime;
		return setLocalMaxFreePostWorkDrivingTerminationTime( postTimeReductionTime );
	}
	
	
	@Override
	public Optional<Long> getLocalMaxFreePostWorkDrivingTerminationTimeMillis()
	{
		if ( postTimeReductionTime == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.postTimeReductionTime.toMillis() );
	}
	
	
	@Override
	public Optional<Boolean> isLocalOnlyApplyFreePostWorkDrivingOnOvertime()
	{
		if ( postTimeReductionTime == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.postTimeReductionTimeOnlyOnOvertime );
	}
	
	
	/**
	 * Null or negative values are refused with false and leave the previous value in place.
	 */
	@Override
	public boolean setLocalMaxPillarAfterHoursTime( final java.time.Duration maxPillarEndOverTime )
	{
		if ( ( maxPillarEndOverTime != null ) && ( !maxPillarEndOverTime.isNegative() ) )
		{
			this.maxPillarEndOverTime = maxPillarEndOverTime;
			
			return true;
		}
		return false;
	}
	
	
	@Override
	public Optional<Long> getLocalMaxPillarAfterHoursTime()
	{
		if ( maxPillarEndOverTime == null )
		{
			return Optional.empty();
		}
		
		return Optional.of( this.maxPillarEndOverTime.toMillis() );
	}
	
	
	/**
	 * Constraints that are null or have no members are dropped silently.
	 */
	@Override
	public void addConstraint( final IWorkingHoursLevelConstraint constraint )
	{
		if ( constraint == null || !constraint.hasMembers() )
		{
			return;
		}

		wohConstraints.add( constraint );
	}
	
	@Override
	public void addConstraint( final WorkingHourConstraint constraint )
	{
		if ( constraint == null )
		{
			return;
		}
		
		wohMultiConstraints.add( constraint );
	}

	/**
	 * Returns the live list, so callers' changes affect this instance.
	 */
	@Override
	public List<IWorkingHoursLevelConstraint> getConstraints()
	{
		return wohConstraints;
	}

	@Override
	public List<WorkingHourConstraint> getMultiConstraints() { return wohMultiConstraints; }
	
	
	@Override
	public boolean isNodeColorCodingInUse()
	{
		if ( !nodeColorCapacityMap.isEmpty() )
		{
			return true;
		}
		return false;
	}

	
	/**
	 * Keyed by colour code, so adding a second limit for the same code replaces the first.
	 */
	@Override
	public void addNodeColorCapacity( final NodeColorJoinLimit item )
	{
		nodeColorCapacityMap.put( item.getColorCode(), item );
	}

	
	@Override
	public Map<Integer, NodeColorJoinLimit> getNodeColorCapacityMap()
	{
		return nodeColorCapacityMap;
	}

	
	/**
	 * A view of the map's keys; it follows later additions.
	 */
	@Override
	public Set<Integer> getPresentColorCodes()
	{
		return nodeColorCapacityMap.keySet();
	}

	
	@Override
	public Optional<NodeColorJoinLimit> getColorCapacityItemByColorCode( int colorCode )
	{
		return Optional.ofNullable( nodeColorCapacityMap.get( colorCode ) );
	}

	
	/**
	 * For the two type-based qualification kinds, the first one registered is copied into a fresh
	 * instance, so the caller's object is not stored; later ones of the same class only add types
	 * the stored instance lacks. Any other qualification simply replaces one of the same class.
	 */
	@Override
	public void addQualification( final IQualification qualification )
	{
		if ( qualification == null )
		{
			return;
		}
		
		if ( qualification instanceof TypeQualification )
		{
			boolean containsKey = qualifications.containsKey( qualification.getClass() );
			TypeQualification typeQualification = (TypeQualification) qualification;
			
			if ( !containsKey )
			{
				TypeQualification newQualification = new TypeQualification();
				
				typeQualification.getTypes().stream().forEach( newQualification::addType );
				
				qualifications.put( newQualification.getClass(), newQualification );
				
				return;
			}
			
			TypeQualification existingQualification =
					(TypeQualification) qualifications.get( qualification.getClass() );
			
			// Types already present are skipped, so repeated additions never duplicate a type.
			typeQualification.getTypes().forEach( q ->
			{
				if ( !existingQualification.getTypes().contains( q ) )
				{
					existingQualification.addType( q );
				}
			});
		}
		else if ( qualification instanceof TypeWithExpertiseQualification )
		{
			boolean containsKey = qualifications.containsKey( qualification.getClass() );
			TypeWithExpertiseQualification twe = (TypeWithExpertiseQualification) qualification;
			
			// check if a qualification of this type was already registered
			if ( !containsKey )
			{
				// if not, just register with type qualification.
				TypeWithExpertiseQualification newQualification = new TypeWithExpertiseQualification();
	
				twe.getTypes().forEach( t -> newQualification.addType( t.getType(), t.getLevel(), t.isMin() ) );
				
				qualifications.put( newQualification.getClass(), newQualification );
				
				return;
			}
			
			TypeWithExpertiseQualification existingQualification = (TypeWithExpertiseQualification) qualifications
					.get( qualification.getClass() );

			// then upgrade the existing qualification if parts of the given are new.
			twe.getTypes().forEach( q ->
					{
						// Matching uses the types' own contains check, so an entry differing in
						// level or min flag counts as new and is added alongside.
						if ( !existingQualification.getTypes().contains( q ) )
						{
							existingQualification.addType( q.getType(), q.getLevel(), q.isMin() );
						}
					} );
		}
		else
		{
			// Last one wins for each qualification class.
			qualifications.put( qualification.getClass(), qualification );
		}
	}
	
	
	/**
	 * Returns the live map; takeOverProperties relies on this to clear and fill a target's
	 * qualifications.
	 */
	@Override
	public Map<Class<? extends IQualification>, IQualification> getQualifications()
	{
		return qualifications;
	}


	/**
	 * Accepts null, which getResourceDepot then reports as empty.
	 */
	@Override
	public void setResourceDepot( final IResourceDepot depot )
	{
		this.depot = depot;
	}
	

	@Override
	public Optional<IResourceDepot> getResourceDepot()
	{
		return Optional.ofNullable( depot );
	}
}
