/*
 * Declares the settings that working hours carry on top of a duty-hour time window: time and
 * distance limits, stay and closed-route flags, a stay-out cycle, route-start reduction, flex,
 * post-work driving and pillar times, constraints, node colour capacities, qualifications, an
 * optional resource depot, and start and connection hooks. Every getter named Local returns an
 * Optional, so callers must handle an absent value. Several setters return a boolean instead of
 * void.
 */
package com.valtavo.jopt.member.unit.hours;

import com.valtavo.jopt.member.unit.color.NodeColorJoinLimit;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.workinghour.IWorkingHoursLevelConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;
import com.valtavo.jopt.member.unit.nodeedge.reduced.ReducedNodeEdgeConnectorItem;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

public interface IWorkingHours extends IDutyHours {
	/*
	 * the following functions allow to read the maximum working hours 
	 */
	double getMaxHours();
	/**
	 * Read back as a plain double, while setMaxDistance takes a javax.measure Quantity of Length.
	 */
	double getMaxDistanceKm();
	
	/*
	 * the following functions allow to set and read information 
	 * regarding the availability of a stay for the duty
	 */
    public boolean getIsAvailableForStay();
    
    public void setIsAvailableForStay(boolean isAvailableForStay);
	
    /**
     * Both this setter and the deprecated setMaxHours take a Duration, while getMaxHours returns a
     * double.
     */
    void setMaxWorkingTime(Duration maxWorkingTime);
    
	@Deprecated
    /**
     * Working times should now always be set with a duration. Otherwise, it is not clear whether you set an absolute time or not.
     * 
     * @param maxHours
     */
    void setMaxHours(Duration maxHours);
    
    void setMaxDistance(Quantity<Length> maxDistance);
	
	public void setIsClosedRoute(boolean isClosedRoute);
	public boolean isClosedRoute();
	
	/**
	 * Cycle-time is the time resources are allowed to stay out of their depots before returning.
	 * 
	 * @param stayOutCycle
	 * @param cycleStart
	 */
	void setLocalStayOutCycleDefinition(Duration stayOutCycle, LocalDate cycleStart);
	Optional<Duration> getLocalStayOutCycle();
	Optional<LocalDate> getLocalStayOutCycleStart();
	
	boolean setLocalMaxRouteStartReductionTime(Duration reductionTime, boolean applyToDrivingTime);
	/**
	 * The Pillar variants mirror the plain ones with the same parameter and Optional return types.
	 */
	boolean setLocalMaxRouteStartReductionTimePillar(Duration reductionTime, boolean applyToDrivingTime);
	void setLocalReductionTimeIsIncludedInWorkingTime(boolean isIncluded);
	Optional<Boolean> isLocalReductionTimeOnlyUsedForDriving();
	Optional<Boolean> isLocalReductionTimeOnlyUsedForDrivingPillar();
	Optional<Boolean> isLocalReductionTimeIncludedInWorkingTime();
	/**
	 * These getters return Optional of Long, while the matching setters take a Duration.
	 */
	Optional<Long> getLocalMaxRouteStartReductionTimeMillis();
	Optional<Long> getLocalMaxRouteStartReductionTimeMillisPillar();
	boolean setLocalFlexTime(Duration flexTime);
	Optional<Long> getLocalFlexTimeMillis();
	boolean setLocalMaxFreePostWorkDrivingTerminationTime(Duration terminationTime);
	/**
	 * Overload with an extra flag, which the one-argument form does not take.
	 */
	boolean setLocalMaxFreePostWorkDrivingTerminationTime(Duration terminationTime, boolean onlyOnOverTime);
	Optional<Boolean> isLocalOnlyApplyFreePostWorkDrivingOnOvertime();
	Optional<Long> getLocalMaxFreePostWorkDrivingTerminationTimeMillis();
	boolean setLocalMaxPillarAfterHoursTime(Duration pillarAfterHoursTime);
	Optional<Long> getLocalMaxPillarAfterHoursTime();
	
	/**
	 * Covariant override, so copying working hours yields IWorkingHours without a cast.
	 */
	@Override
	public IWorkingHours copy();

	/**
	 * The two overloads match two separate getters by type: getConstraints returns level
	 * constraints and getMultiConstraints returns WorkingHourConstraint items.
	 */
	void addConstraint(IWorkingHoursLevelConstraint constraint);
	void addConstraint(WorkingHourConstraint constraint);
	List<WorkingHourConstraint> getMultiConstraints();
    List<IWorkingHoursLevelConstraint> getConstraints();
    
	/**
	 * Capacities are keyed by an int colour code, matching the Integer keys of
	 * getNodeColorCapacityMap and getPresentColorCodes. Lookup by code returns an Optional.
	 */
	void addNodeColorCapacity(NodeColorJoinLimit nodeColorCapacity);
	Optional<NodeColorJoinLimit> getColorCapacityItemByColorCode(int colorCode);
	boolean isNodeColorCodingInUse();
	Set<Integer> getPresentColorCodes();
	Map<Integer, NodeColorJoinLimit> getNodeColorCapacityMap();
	
	public void addQualification(IQualification que);
    
    /**
     * Keyed by qualification class, so the returned map holds at most one entry per class.
     */
    public Map<Class<? extends IQualification>,IQualification> getQualifications();
	
	void setResourceDepot(IResourceDepot resourceDepot);
	Optional<IResourceDepot> getResourceDepot();
	
	boolean setStartTimeHook(Duration hookTime);
	Optional<Long> getRouteStartShiftMillisHook();
	boolean hasHook();
	/**
	 * Connection hooks are keyed by a String connector, as getConnectionHook and the map types
	 * show. getConnectionHooks wraps the whole map in an Optional.
	 */
	boolean addConnectionHook(ReducedNodeEdgeConnectorItem hook);
	Optional<ReducedNodeEdgeConnectorItem> getConnectionHook(String connector);
	Optional<Map<String,ReducedNodeEdgeConnectorItem>> getConnectionHooks();
	boolean setConnectionHooks(Map<String, ReducedNodeEdgeConnectorItem> hooksMap);

}
