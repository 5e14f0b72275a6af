package com.valtavo.jopt.member.unit.resource;

import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.resource.IResourceLevelConstraint;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

/**
 * Resource settings: per-dimension capacity and initial load, stay-out policies, pre- and
 * post-work time allowances, driving limits for the first and last node, an optional depot and
 * level constraints. Capacity, initial load, minimal degraded capacity and degradation per stop
 * are arrays that use one shared dimension order.
 */
public interface IResource extends IOptimizationElement, IBasicResource {

	//CAPACITY
		/**
		 * Returns the capacities.
		 * @return Capacities
		 */
		double[] getCapacity();
		/**
		 * Adds capacity to the current capacity.
		 * @param seat Has to be the first dimension in the capacity array
		 */
		void addCapacity(double seat);
		/**
		 * Sets the initial load independently of rout was built.
		 * @param initialLoad
		 */
		void setInitialLoad(double[] initialLoad);

		/**
		 * Sets the capacities for all dimensions.
		 * @param capacity
		 */
		void setCapacity(double[] capacity);
		
		/**
		 * Sets capacity, minimalDegratedCapacity and capacityDegradationPerStop
		 * It has to be called before initial import processes because it is also used during import.
		 * @param capacity
		 * @param minimalDegratedCapacity
		 * @param capacityDegradationPerStop
		 */
		void setCapacity(double[] capacity, double[] minimalDegratedCapacity, double[] capacityDegradationPerStop);
	//INITIAL LOAD
		/**
		 * Returns the initial loads on all dimensions.
		 * @return
		 */
		double[] getInitialLoad();
		

	//LONG STAYS
		/**
		 * Returns the maximum total resource stay outs.
		 * @return
		 */
		int getMaxTotalStaysOut();
		/**
		 * Returns the maximum consecutively resource stay out.
		 * @return
		 */
		int getMaxStaysOutInRow();
		/**
		 * Returns the minimum hours between recover from a stay out.
		 * @return
		 */
		int getMinRecoverHours();
		/**
		 * Returns the duration between two stay out cycles.
		 * @return
		 */
		Optional<Duration> getStayOutCycle();
		/**
		 * Returns the absolute time where the first cycle starts.
		 * @return
		 */
		Optional<LocalDate> getStayOutCycleStart();
		
		
		
		
		/**This Method sets the StayOut Policy of the Resource. It needs a radius or distance which a Node should be
		 * away from the Resource and a time when the node pre or postwork rout is finished.
		 * @param returnDistance
		 * @param returnTime
		 */
		void setStayOutPolicy(Quantity<Length> returnDistance, Duration returnTime);
		
		/**
		 * Sets if time Return is activated.
		 */
		void setStayOutPolicyReturnTimeActive(boolean activate);
		
		/**
		 * Sets if DistanceReturn is activated.
		 * @param activate
		 */
		void setStayOutPolicyReturnDistanceActive(boolean activate);
		

		/**
		 * Returns if StayOutPolicy Time Return is activated.
		 * @return
		 */
		boolean isStayOutPolicyReturnTimeActive();
		
		/**
		 * Returns if StayOutPolicy DistanceReturn is activated.
		 * @return
		 */
		boolean isStayOutPolicyReturnDistanceActive();
		
		
		/**
		 * This Method sets the time that the Resource Stay Out Radius and time duration is respected.
		 * After this time can the Resource also go the the Depot if no other Constraint prevent it.
		 * @param time
		 */
		void setStayOutPolicyReturnTime(Duration time);

		
		/**This Method sets the distance which should be left from depot at the time of return. After this time can
		 * the Resource get closer to the depot or end at depot which leads to a lower cost.
		 * @param distance
		 */
		void setStayOutPolicyReturnDistance(Quantity<Length> distance);

		
		/**The Time is the time where the driver musst pause. This time the pack time is not included. Every driving overount this time is
		 * treated as Overtime.
		 * @return
		 */
		@Deprecated
		boolean setMaxFlexPreWorkingHoursDrvingTime(Duration time);
		
	    
		/**
		 * The Returned time is the allowed time which can be added to the distance time of the pre work route of a vehicle.
		 * The Standard of this is true if this Value is set.
		 * @return ReductionTime
		 */
	    Optional<Long> getMaxRouteStartReductionTimeMillis();
	    
	    /**
		 * The Returned Boolean indicates if the reduction time parameter are laying on the work time or the overtime. 
		 * The Standard of this is true if this Value is set.
		 * @return isReductionTimeIncludedInWorkingTime
		 */
	    Optional<Boolean> isReductionTimeIncludedInWorkingTime();

	    /**
	     * If this is activated, the pre working hours time is only reduced in driving time and not in pack time.
	     * @return
	     */
	    Optional<Boolean> isReductionTimeOnlyUsedForDriving();
	    
	    
	    /**
	     * The Returned time is the allowed time which can be added to the distance time of the pre work route of a vehicle.
		 * The Standard of this is true if this Value is set. This time is used for Pillars. If it is not set then the TimeDrivingTime is used.
		 * @return ReductionTime
	     */
	    Optional<Long> getMaxRouteStartReductionTimeMillisPillar();
	    
	    /**
		 * The Returned Boolean indicates if the reduction time parameter pillar time are laying on the work time or the overtime. 
		 * The Standard of this is true if this Value is set. If it is not set then the TimeIsIncludedInWorkingTime value is used.
         * @return
	     */
	    Optional<Boolean> isReductionTimeOnlyUsedForDrivingPillar();
	    

	    
	    /**This Method sets the Policy for the ResourcePreWorkTime. The time must not be null.
	     * If the time is null or negative or not valid. The Returned value will be false otherwise true.
	     * @param reductionTime
	     * @param includeOnly
	     * @return 
	     */
	     boolean setMaxRouteStartReductionTime(Duration reductionTime, boolean includeOnly);
	     
	     /**This Method sets the Policy for the ResourcePreWorkTime for a pillar. The time must not be null.
	     * If the time is null or negative or not valid. The Returned value will be false otherwise true.
	     * @param reductionTime
	     * @param includeOnly
	     * @return 
	     */
	     boolean setMaxRouteStartReductionTimePillar(Duration reductionTime, boolean includeOnly);
	    
	     
	    /**If the pre work hours are calculated in drving time or drving time plus Pack time.
	     * @param included
	     */
	    void setReductionTimeIsIncludedInWorkingTime(boolean included);
	    

	    
	    /**This Method indicates the time which is allowed Post work billable.
	     * If the time is null or negative or not valid. The Returned value will be false otherwise true.
	     * @param time
	     * @return
	     */
	    boolean setMaxPillarAfterHoursTime(Duration time);
	    
	    /**Indicates the hours which are billable.
	     * @return
	     */
	    Optional<Long> getMaxPillarAfterHoursTime();

	    
	    
	/**
	 * Sets long stay policies.
	 * @param maxTotalStayOuts
	 * @param maxStayOutsInRow
	 * @param minRecoverHours
	 */
	void setStaysOut(int maxTotalStayOuts, int maxStayOutsInRow, int minRecoverHours);
	
	/**
	 * Sets the stay out policy cycle.
	 * @param cycle
	 * @param cycleStart
	 */
	void setStayOutCycleDefinition(Duration cycle, LocalDate cycleStart);
	
	/**
	 * Sets the stay out policy active.
	 * @param active
	 */
	void setStayOutPolicyActive(boolean active);
	
	/**
	 * Takes plain doubles with no units. The overload taking a Quantity<Length> and a Duration
	 * states its units in the types.
	 */
	@Deprecated
	void setStayOutPolicy(double returnDistance, double returnTime);
	
	/**
	 * Returned as a plain double with no unit attached, so callers must know which unit the value
	 * was set in.
	 */
	double getStayOutPolicyMinDistance();
	/**
	 * Also a plain double. getStayOutPolicyReturnTime below returns a Duration instead.
	 */
	double getStayOutPolicyMinTime();
	
	/**
	 * Given in milliseconds, while both setters below take a Duration. Callers must handle the
	 * empty Optional.
	 */
	Optional<Long> getMaxFreePostWorkDrivingTerminationTimeMillis();
	/**
	 * Sets the free post work driving time for the termination of the route.
	 * @param maxFreePostWorkDrivingTerminationTime
	 */
	void setMaxFreePostWorkDrivingTerminationTime(Duration maxFreePostWorkDrivingTerminationTime);
	/**
	 * 
	 * @param maxFreePostWorkDrivingTerminationTime
	 * @param onlyApply if it is true, the free post work time is only taken into account when their is overtime.
	 */
	void setMaxFreePostWorkDrivingTerminationTime(Duration maxFreePostWorkDrivingTerminationTime, boolean onlyApply);
	
	/**
	 * if it is set and true then the free post work that was set is only applied if their is overtime. Normal post work times are ignored. The normal pre work times are still applied.
	 * @return
	 */
	Optional<Boolean> isOnlyApplyFreePostWorkDrivingOnOvertime();
	
	/**
	 * Typed getter matching setStayOutPolicyReturnTime.
	 */
	Duration getStayOutPolicyReturnTime();
	/**
	 * Typed getter matching setStayOutPolicyReturnDistance.
	 */
	Quantity<Length> getStayOutPolicyReturnDistance();
	
	/**
	 * Level constraints are added one at a time. getConstraints returns them as a List.
	 */
	void addConstraint(IResourceLevelConstraint relationLevelConstraint);
	List<IResourceLevelConstraint> getConstraints();
	/**
	 * The next eight methods set limits separately for the first and last node, by distance and by
	 * time. Every getter returns an Optional, so callers must cope with a limit that was never
	 * set.
	 */
	void setMaxDrivingDistanceFirstNode(Quantity<Length> maxDistance);
	Optional<Quantity<Length>> getMaxDrivingDistanceFirstNode();
	void setMaxDrivingDistanceLastNode(Quantity<Length> maxDistance);
	Optional<Quantity<Length>> getMaxDrivingDistanceLastNode();
	void setMaxDrivingTimeFirstNode(Duration maxTime);
	Optional<Duration> getMaxDrivingTimeFirstNode();
	void setMaxDrivingTimeLastNode(Duration maxTime);
	Optional<Duration> getMaxDrivingTimeLastNode();
	
	/**
	 * The getter returns an Optional, so a resource without a depot is a normal case.
	 */
	void setResourceDepot(IResourceDepot pnd);
	Optional<IResourceDepot> getResourceDepot();
	

	/**
	 * Returns the factor of the efficiency of the vehicle for performing Stops.
	 * A greater value means more efficient.
	 * There are also efficiencyFactors for driving time and distance.
	 * @return
	 */
	double getOverallVisitDurationEfficiencyFactor();
	
	/**
	 * Sets the factor of the efficiency of the vehicle for performing Stops.
	 * A greater value means more efficient.
	 * There are also efficiencyFactors for driving time and distance in ICostManager
	 * @return if the value has been set correctly.
	 */
	boolean setOverallVisitDurationEfficiencyFactor(double efficiencyFactor);

	
	/**
	 * Returns the array with the lowest (last) capacity for each dimension.
	 * The First is the first dimension and the last is the last dimension.
	 * The Last capacity of any dimension is replaced with the lowest capacity of that dimension.
	 * @return
	 */
	double[] getMinimalDegratedCapacity();
	
	/**
	 * Returns the capacity degradation per stop of all dimensions in the same dimension arrangement used in getCapacity() method.
	 * @return
	 */
	double[] getCapacityDegradationPerStop();
	
	/**
	 * The length of the array has to be the same as the returned value of getCapacity.
	 * This method has to be called before initial import processing, because it is used during in that time.
	 * @param minimalDegratedCapacity
	 */
	void setMinimalDegratedCapacity(double[] minimalDegratedCapacity);
	
	/**
	 * The length of the array has to be the same as the returned value of getCapacity.
	 * @param capacityDegradationPerStop
	 */
	void setCapacityDegradationPerStop(double[] capacityDegradationPerStop);
	
	/**
	 * This value is averaged within this object in a linear way.
	 * @param newValue
	 */
	void setAverageCO2EmissionFactor(double newValue);
	
	/**if the value is zero, then no emission is expected.
	 * @return
	 */
	double getAverageCO2EmissionFactor();
	

}
