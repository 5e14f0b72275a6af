package com.valtavo.jopt.member.unit.resource;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.condition.resource.IResourceLevelConstraint;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.Units;

/**
 * A vehicle starting at its position, working within its working hours and limited by a maximal
 * working time and distance. It carries loads up to its capacities, which use one shared
 * dimension order with the initial load, the minimal degraded capacity and the degradation per
 * stop.
 */
public class CapacityResource extends AbstractBasicCapacityResource implements IResource {

	private static final long serialVersionUID = -2738402571553917640L;

	/* Capacities, a null array means no capacity is defined */
	private double[] capacity = null;
	private double[] initialLoad = null;
	private double[] minimalDegratedCapacity = null;
	private double[] capacityDegradationPerStop = null;

	/* Stay outs, -1 means no limit */
	private int maxTotalStaysOut = -1;
	private int maxStaysOutInRow = -1;
	private int minRecoverHours = -1;
	private Duration stayOutCycle = null;
	private LocalDate stayOutCycleStart = null;

	/* Stay out policy, the distance in metres and the time in seconds */
	private double stayOutPolicyMinDistance = 0;
	private double stayOutPolicyMinTime = 0;
	private boolean isStayOutPolicyReturnTimeActive = false;
	private boolean isStayOutPolicyReturnDistanceActive = false;

	/* Route start reduction times and post work times */
	private Duration maxStartReductionTime = null;
	private Duration maxStartReductionTimePillar = null;
	private boolean isOnlyUsedForDriving = true;
	private boolean isOnlyUsedForDrivingPillar = true;
	private boolean isReductionTimeIncludedInWorkingTime = false;
	private Duration maxPillarAfterHoursTime = null;
	private Duration postTimeReductionTime = null;
	private boolean postTimeReductionTimeOnlyOnOvertime = false;

	/* Driving limits for the first and the last node */
	private Quantity<Length> maxDrivingDistanceFirstNode = null;
	private Quantity<Length> maxDrivingDistanceLastNode = null;
	private Duration maxDrivingTimeFirstNode = null;
	private Duration maxDrivingTimeLastNode = null;

	private List<IResourceLevelConstraint> constraints = new ArrayList<>();

	private IResourceDepot depot = null;

	private double overallVisitDurationEfficiencyFactor = 1.0;
	private double connectionTimeEfficiencyFactor = 1.0;

	private double averageCO2EmissionFactor = 0;
	private int numCO2EmissionFactors = 0;

	public CapacityResource() {

	}

	/**
	 * @param resourceId   the id of the resource
	 * @param latitude     the latitude of the start position
	 * @param longitude    the longitude of the start position
	 * @param maxTime      the maximal working time per working hours
	 * @param maxDistance  the maximal working distance per working hours
	 * @param workingHours the working hours, not empty and all in the same time zone
	 */
	public CapacityResource(final String resourceId, final double latitude, final double longitude,
			final Duration maxTime, final Quantity<Length> maxDistance, final List<? extends IDutyHours> workingHours) {

		this(resourceId, Position.builder().latitude(latitude).longitude(longitude).build(), maxTime, maxDistance,
				workingHours);
	}

	/**
	 * @param resourceId   the id of the resource
	 * @param pos          the start position
	 * @param maxTime      the maximal working time per working hours
	 * @param maxDistance  the maximal working distance per working hours
	 * @param workingHours the working hours, not empty and all in the same time zone
	 */
	public CapacityResource(final String resourceId, final Position pos, final Duration maxTime,
			final Quantity<Length> maxDistance, final List<? extends IDutyHours> workingHours) {

		this.setId(resourceId);
		this.setPosition(pos);
		this.setMaxWorkingTime(maxTime);
		this.setMaxWorkingDistance(maxDistance);
		this.setDutyHours(workingHours);
	}

	//CAPACITY

	@Override
	public double[] getCapacity() {
		return this.capacity;
	}

	/**
	 * Without capacities, the seats become the only dimension.
	 */
	@Override
	public void addCapacity(final double seat) {
		if (this.capacity == null || this.capacity.length == 0) {
			this.setCapacity(new double[] { seat });
		} else {
			this.capacity[0] += seat;
		}
	}

	@Override
	public void setInitialLoad(final double[] initialLoad) {
		this.initialLoad = initialLoad;
	}

	/**
	 * Without an initial load of the same dimensions, the resource starts empty on every dimension.
	 */
	@Override
	public void setCapacity(final double[] capacity) {
		this.capacity = capacity;

		if (capacity != null && (this.initialLoad == null || this.initialLoad.length != capacity.length)) {
			this.initialLoad = new double[capacity.length];
		}
	}

	@Override
	public void setCapacity(final double[] capacity, final double[] minimalDegratedCapacity,
			final double[] capacityDegradationPerStop) {
		this.setCapacity(capacity);
		this.setMinimalDegratedCapacity(minimalDegratedCapacity);
		this.setCapacityDegradationPerStop(capacityDegradationPerStop);
	}

	@Override
	public double[] getInitialLoad() {
		return this.initialLoad;
	}

	@Override
	public double[] getMinimalDegratedCapacity() {
		return this.minimalDegratedCapacity;
	}

	@Override
	public double[] getCapacityDegradationPerStop() {
		return this.capacityDegradationPerStop;
	}

	@Override
	public void setMinimalDegratedCapacity(final double[] minimalDegratedCapacity) {
		this.minimalDegratedCapacity = minimalDegratedCapacity;
	}

	@Override
	public void setCapacityDegradationPerStop(final double[] capacityDegradationPerStop) {
		this.capacityDegradationPerStop = capacityDegradationPerStop;
	}

	//LONG STAYS

	@Override
	public int getMaxTotalStaysOut() {
		return this.maxTotalStaysOut;
	}

	@Override
	public int getMaxStaysOutInRow() {
		return this.maxStaysOutInRow;
	}

	@Override
	public int getMinRecoverHours() {
		return this.minRecoverHours;
	}

	@Override
	public Optional<Duration> getStayOutCycle() {
		return Optional.ofNullable(this.stayOutCycle);
	}

	@Override
	public Optional<LocalDate> getStayOutCycleStart() {
		return Optional.ofNullable(this.stayOutCycleStart);
	}

	@Override
	public void setStaysOut(final int maxTotalStayOuts, final int maxStayOutsInRow, final int minRecoverHours) {
		this.maxTotalStaysOut = maxTotalStayOuts;
		this.maxStaysOutInRow = maxStayOutsInRow;
		this.minRecoverHours = minRecoverHours;
	}

	/**
	 * Cycles shorter than two days and null arguments are ignored, and the previous cycle is kept.
	 */
	@Override
	public void setStayOutCycleDefinition(final Duration cycle, final LocalDate cycleStart) {
		if (cycle != null && cycleStart != null && cycle.getSeconds() >= 2 * 24 * 3600) {
			this.stayOutCycle = cycle;
			this.stayOutCycleStart = cycleStart;
		}
	}

	//STAY OUT POLICY

	/**
	 * Sets both the return distance and time and activates both.
	 */
	@Override
	public void setStayOutPolicy(final Quantity<Length> returnDistance, final Duration returnTime) {
		this.setStayOutPolicyReturnDistance(returnDistance);
		this.setStayOutPolicyReturnTime(returnTime);
		this.setStayOutPolicyActive(true);
	}

	/**
	 * The distance is taken in metres and the time in seconds. Both are activated.
	 */
	@Override
	@Deprecated
	public void setStayOutPolicy(final double returnDistance, final double returnTime) {
		this.stayOutPolicyMinDistance = returnDistance;
		this.stayOutPolicyMinTime = returnTime;
		this.setStayOutPolicyActive(true);
	}

	@Override
	public void setStayOutPolicyReturnTimeActive(final boolean activate) {
		this.isStayOutPolicyReturnTimeActive = activate;
	}

	@Override
	public void setStayOutPolicyReturnDistanceActive(final boolean activate) {
		this.isStayOutPolicyReturnDistanceActive = activate;
	}

	@Override
	public boolean isStayOutPolicyReturnTimeActive() {
		return this.isStayOutPolicyReturnTimeActive;
	}

	@Override
	public boolean isStayOutPolicyReturnDistanceActive() {
		return this.isStayOutPolicyReturnDistanceActive;
	}

	/**
	 * Stored in whole seconds.
	 */
	@Override
	public void setStayOutPolicyReturnTime(final Duration time) {
		this.stayOutPolicyMinTime = time.getSeconds();
	}

	/**
	 * Stored in metres.
	 */
	@Override
	public void setStayOutPolicyReturnDistance(final Quantity<Length> distance) {
		this.stayOutPolicyMinDistance = distance.to(Units.METRE).getValue().doubleValue();
	}

	/**
	 * Activates or deactivates both the time and the distance return.
	 */
	@Override
	public void setStayOutPolicyActive(final boolean active) {
		this.setStayOutPolicyReturnTimeActive(active);
		this.setStayOutPolicyReturnDistanceActive(active);
	}

	/**
	 * In metres.
	 */
	@Override
	public double getStayOutPolicyMinDistance() {
		return this.stayOutPolicyMinDistance;
	}

	/**
	 * In seconds.
	 */
	@Override
	public double getStayOutPolicyMinTime() {
		return this.stayOutPolicyMinTime;
	}

	@Override
	public Duration getStayOutPolicyReturnTime() {
		return Duration.ofMillis((long) (this.stayOutPolicyMinTime * 1000.0));
	}

	@Override
	public Quantity<Length> getStayOutPolicyReturnDistance() {
		return Quantities.getQuantity(this.stayOutPolicyMinDistance, Units.METRE);
	}

	//ROUTE START REDUCTION TIME

	/**
	 * Sets the route start reduction time, used for driving only.
	 */
	@Override
	@Deprecated
	public boolean setMaxFlexPreWorkingHoursDrvingTime(final Duration time) {
		return this.setMaxRouteStartReductionTime(time, true);
	}

	@Override
	public Optional<Long> getMaxRouteStartReductionTimeMillis() {
		if (this.maxStartReductionTime == null) {
			return Optional.empty();
		}
		return Optional.of(this.maxStartReductionTime.toMillis());
	}

	/**
	 * Reported as soon as either start reduction time is set.
	 */
	@Override
	public Optional<Boolean> isReductionTimeIncludedInWorkingTime() {
		if (this.maxStartReductionTime == null && this.maxStartReductionTimePillar == null) {
			return Optional.empty();
		}
		return Optional.of(this.isReductionTimeIncludedInWorkingTime);
	}

	@Override
	public Optional<Boolean> isReductionTimeOnlyUsedForDriving() {
		if (this.maxStartReductionTime == null) {
			return Optional.empty();
		}
		return Optional.of(this.isOnlyUsedForDriving);
	}

	@Override
	public Optional<Long> getMaxRouteStartReductionTimeMillisPillar() {
		if (this.maxStartReductionTimePillar == null) {
			return Optional.empty();
		}
		return Optional.of(this.maxStartReductionTimePillar.toMillis());
	}

	@Override
	public Optional<Boolean> isReductionTimeOnlyUsedForDrivingPillar() {
		if (this.maxStartReductionTimePillar == null) {
			return Optional.empty();
		}
		return Optional.of(this.isOnlyUsedForDrivingPillar);
	}

	/**
	 * A null or negative duration is rejected with false, and the previous duration and flag are
	 * kept.
	 */
	@Override
	public boolean setMaxRouteStartReductionTime(final Duration reductionTime, final boolean includeOnly) {
		if (reductionTime == null || reductionTime.isNegative()) {
			return false;
		}
		this.maxStartReductionTime = reductionTime;
		this.isOnlyUsedForDriving = includeOnly;
		return true;
	}

	@Override
	public boolean setMaxRouteStartReductionTimePillar(final Duration reductionTime, final boolean includeOnly) {
		if (reductionTime == null || reductionTime.isNegative()) {
			return false;
		}
		this.maxStartReductionTimePillar = reductionTime;
		this.isOnlyUsedForDrivingPillar = includeOnly;
		return true;
	}

	@Override
	public void setReductionTimeIsIncludedInWorkingTime(final boolean included) {
		this.isReductionTimeIncludedInWorkingTime = included;
	}

	//POST WORK

	@Override
	public boolean setMaxPillarAfterHoursTime(final Duration time) {
		if (time == null || time.isNegative()) {
			return false;
		}
		this.maxPillarAfterHoursTime = time;
		return true;
	}

	@Override
	public Optional<Long> getMaxPillarAfterHoursTime() {
		if (this.maxPillarAfterHoursTime == null) {
			return Optional.empty();
		}
		return Optional.of(this.maxPillarAfterHoursTime.toMillis());
	}

	@Override
	public Optional<Long> getMaxFreePostWorkDrivingTerminationTimeMillis() {
		if (this.postTimeReductionTime == null) {
			return Optional.empty();
		}
		return Optional.of(this.postTimeReductionTime.toMillis());
	}

	/**
	 * A null or negative duration is ignored.
	 */
	@Override
	public void setMaxFreePostWorkDrivingTerminationTime(final Duration maxFreePostWorkDrivingTerminationTime) {
		if (maxFreePostWorkDrivingTerminationTime == null || maxFreePostWorkDrivingTerminationTime.isNegative()) {
			return;
		}
		this.postTimeReductionTime = maxFreePostWorkDrivingTerminationTime;
	}

	@Override
	public void setMaxFreePostWorkDrivingTerminationTime(final Duration maxFreePostWorkDrivingTerminationTime,
			final boolean onlyApply) {
		this.postTimeReductionTimeOnlyOnOvertime = onlyApply;
		this.setMaxFreePostWorkDrivingTerminationTime(maxFreePostWorkDrivingTerminationTime);
	}

	/**
	 * Reported only while a free post work driving time is set.
	 */
	@Override
	public Optional<Boolean> isOnlyApplyFreePostWorkDrivingOnOvertime() {
		if (this.postTimeReductionTime == null) {
			return Optional.empty();
		}
		return Optional.of(this.postTimeReductionTimeOnlyOnOvertime);
	}

	//CONSTRAINTS

	/**
	 * A constraint without members is dropped.
	 */
	@Override
	public void addConstraint(final IResourceLevelConstraint relationLevelConstraint) {
		if (relationLevelConstraint == null || !relationLevelConstraint.hasMembers()) {
			return;
		}
		this.constraints.add(relationLevelConstraint);
	}

	@Override
	public List<IResourceLevelConstraint> getConstraints() {
		return this.constraints;
	}

	//FIRST AND LAST NODE

	@Override
	public void setMaxDrivingDistanceFirstNode(final Quantity<Length> maxDistance) {
		this.maxDrivingDistanceFirstNode = maxDistance;
	}

	@Override
	public Optional<Quantity<Length>> getMaxDrivingDistanceFirstNode() {
		return Optional.ofNullable(this.maxDrivingDistanceFirstNode);
	}

	@Override
	public void setMaxDrivingDistanceLastNode(final Quantity<Length> maxDistance) {
		this.maxDrivingDistanceLastNode = maxDistance;
	}

	@Override
	public Optional<Quantity<Length>> getMaxDrivingDistanceLastNode() {
		return Optional.ofNullable(this.maxDrivingDistanceLastNode);
	}

	@Override
	public void setMaxDrivingTimeFirstNode(final Duration maxTime) {
		this.maxDrivingTimeFirstNode = maxTime;
	}

	@Override
	public Optional<Duration> getMaxDrivingTimeFirstNode() {
		return Optional.ofNullable(this.maxDrivingTimeFirstNode);
	}

	@Override
	public void setMaxDrivingTimeLastNode(final Duration maxTime) {
		this.maxDrivingTimeLastNode = maxTime;
	}

	@Override
	public Optional<Duration> getMaxDrivingTimeLastNode() {
		return Optional.ofNullable(this.maxDrivingTimeLastNode);
	}

	//DEPOT

	@Override
	public void setResourceDepot(final IResourceDepot pnd) {
		this.depot = pnd;
	}

	@Override
	public Optional<IResourceDepot> getResourceDepot() {
		return Optional.ofNullable(this.depot);
	}

	//EFFICIENCY

	@Override
	public double getOverallVisitDurationEfficiencyFactor() {
		return this.overallVisitDurationEfficiencyFactor;
	}

	/**
	 * A factor of zero or below is rejected with false.
	 */
	@Override
	public boolean setOverallVisitDurationEfficiencyFactor(final double efficiencyFactor) {
		if (efficiencyFactor <= 0) {
			return false;
		}
		this.overallVisitDurationEfficiencyFactor = efficiencyFactor;
		return true;
	}

	@Override
	public double getConnectionTimeEfficiencyFactor() {
		return this.connectionTimeEfficiencyFactor;
	}

	/**
	 * A factor of zero or below is rejected with false.
	 */
	@Override
	public boolean setConnectionTimeEfficiencyFactor(final double efficiencyFactor) {
		if (efficiencyFactor <= 0) {
			return false;
		}
		this.connectionTimeEfficiencyFactor = efficiencyFactor;
		return true;
	}

	//EMISSION

	/**
	 * Each value enters the running mean with the same weight, e.g. 2.0 and then 4.0 give 3.0.
	 */
	@Override
	public void setAverageCO2EmissionFactor(final double newValue) {
		this.averageCO2EmissionFactor = (this.averageCO2EmissionFactor * this.numCO2EmissionFactors + newValue)
				/ (this.numCO2EmissionFactors + 1);
		this.numCO2EmissionFactors++;
	}

	@Override
	public double getAverageCO2EmissionFactor() {
		return this.averageCO2EmissionFactor;
	}

}
