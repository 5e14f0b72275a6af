/*
 * Abstract base for a routable resource with a real geo position, holding its working-time and
 * distance limits, cost rates, average speed, an optional alternate destination, qualifications,
 * overtime and overdistance limits and a flex time. Every value is stored as a plain double in one
 * fixed unit: hours, kilometres, metres per second, seconds or metres. Setters that take a
 * Duration or a Quantity convert into that unit, and the matching getters convert back. Identity
 * rests on the id: equals, hashCode, compareTo and toString all use it. Qualifications are kept as
 * one entry per concrete class, with the two type-based kinds merged rather than replaced.
 */
package com.valtavo.jopt.member.unit.resource;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.AbstractOptimizationElement;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IQualification;
import com.valtavo.jopt.member.unit.condition.type.TypeQualification;
import com.valtavo.jopt.member.unit.condition.typewithexpertise.TypeWithExpertiseQualification;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;
import javax.measure.quantity.Speed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public abstract class AbstractBasicCapacityResource extends AbstractOptimizationElement implements IBasicResource {

	private static final long serialVersionUID = 8426361329137554566L;

	/**
	 * Stored in hours; the Duration setter divides seconds by 3600 and the getter multiplies back.
	 */
	private double maxGlobalHours;
	/**
	 * Stored in kilometres, whatever length unit the caller passes to the Quantity setter.
	 */
	private double maxGlobalDistanceKilometer;

	/**
	 * Metres per second; 22 m/s is 79.2 km/h. Both speed setters fall back to this value when
	 * given a non-positive speed.
	 */
	private double avgSpeed = 22; // 80 km/h

	private double fixCost = 0;
	private double perHourCost = 1;
	private double perKilometerCost = 1;
	private boolean emptyAtEndOfRoute;

	@Deprecated
	private double skillEfficiencyFactor = 1;

	/**
	 * Keyed by the qualification's concrete class, so there is at most one entry per class.
	 */
	private Map<Class<? extends IQualification>, IQualification> qualifications = new HashMap<>();

	/* Destination position option */
	private Position destinationPosition = Position.builder().latitude(0.0).longitude(0.0).build();
	private boolean hasAlternateDestination = false;

	/* Destination position option for distance matrix */
	private int distMatrixId = -1;

	boolean hasPotentialOutFirstWorkingHours = false;
	boolean hasPotentialOutAtLastWorkingHours = false;

	/**
	 * The four limits below use -1 for unset. The Duration and Quantity setters never store -1
	 * themselves, because any negative value they accept becomes 0.
	 */
	private double acceptableOvertimeSeconds = -1;
	private double strictOvertimeLimit = -1;
	private double maxAcceptableOverdistanceMeter = -1;
	private double maxStrictOverdistanceLimitMeter = -1;
	/**
	 * Null means no flex time, and the getter then returns an empty Optional.
	 */
	private Duration idleTimeReductionTime = null;

	private final static Logger logger = LogManager.getLogger(AbstractBasicCapacityResource.class);

	protected AbstractBasicCapacityResource() {

	}

	/**
	 * Goes through the public setters, so the unit conversions and the zero-time warning apply
	 * here as well.
	 */
	protected AbstractBasicCapacityResource(final String resourceId, final double latitude, final double longitude,
			final Duration maxTime, final Quantity<Length> maxDistance, final List<IWorkingHours> workingHours) {

		this.setId(resourceId);
		this.setPosition(Position.builder().latitude(latitude).longitude(longitude).build());
		this.setMaxWorkingTime(maxTime);
		this.setMaxWorkingDistance(maxDistance);
		this.setDutyHours(workingHours);
	}

	protected AbstractBasicCapacityResource(final String resourceId, final Position pos, final Duration maxTime,
			final Quantity<Length> maxDistance, final List<IWorkingHours> workingHours) {

		this.setId(resourceId);
		this.setPosition(pos);
		this.setMaxWorkingTime(maxTime);
		this.setMaxWorkingDistance(maxDistance);
		this.setDutyHours(workingHours);
	}

	/**
	 * Stores maxHours and maxDistance unchanged, as hours and kilometres.
	 */
	@Deprecated
	protected AbstractBasicCapacityResource(final String resourceId, final double latitude, final double longitude,
			final double maxHours, final double maxDistance, final List<IDutyHours> workingHours) {

		this.setId(resourceId);
		this.setPosition(Position.builder().latitude(latitude).longitude(longitude).build());
		this.setMaxHours(maxHours);
		this.setMaxDistance(maxDistance);
		this.setDutyHours(workingHours);
	}

	/**
	 * Builds a CapacityResource whatever the source's class. It copies only the id, position,
	 * maximum time, maximum distance and duty hours; costs, speed, qualifications and destination
	 * keep their defaults. The maximum time goes through seconds and is truncated, so 7.5 h
	 * becomes 27000 s and back to 7.5 h, while a fraction below one second is lost.
	 */
	public static IResource copyWithNewId(final IResource src, final String targetId) {

		if (targetId.equals(src.getId())) {

			throw new IllegalStateException("Source and target id needs to be different.");
		}

		IResource resource = new CapacityResource();
		resource.setId(targetId);
		resource.setPosition(Position.builder().latitude(src.getLatitude()).longitude(src.getLongitude()).build());
		resource.setMaxWorkingTime(Duration.ofSeconds((long) (3600 * src.getMaxHours())));
		resource.setMaxDistance(src.getMaxDistance());
		resource.setDutyHours(src.getDutyHours());

		return resource;
	}

	/**
	 * Rejects the whole list if any element is not an IWorkingHours; an empty list passes and is
	 * stored.
	 */
	private void setResourceDutyHours(final List<IDutyHours> workingHoursList) {

		if (workingHoursList.stream().anyMatch(o -> {

			if (!(o instanceof IWorkingHours)) {
				return true;
			}

			return false;

		})) {

			throw new IllegalStateException("Resource only accepts working hours");
		}

		this.setDutyHours(workingHoursList);
	}

	@Override
	public int hashCode() {
		// With no id, hashes the string form of latitude plus longitude; for example 1.0 and 2.0
		// hash "3.0", so distinct positions with the same sum collide.
		if (this.getId() != null) {

			return this.getId().hashCode();

		} else {

			Double temp = this.getLatitude() + this.getLongitude();
			return temp.toString().hashCode();
		}
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj == null) {
			return false;
		}
		// Exact class comparison, so a subclass instance never equals a base instance with the
		// same id.
		if (this.getClass() != obj.getClass()) {
			return false;
		}
		// An object without an id equals nothing, not even itself.
		if (((IOptimizationElement) obj).getId() == null) {
			return false;
		}

		return ((IOptimizationElement) obj).getId().equals(this.getId());
	}

	@Override
	public void setDestinationPosition(final Position destinationPosition) {
		this.destinationPosition = destinationPosition;
	}

	@Override
	public Position getDestinationPosition() {

		return destinationPosition;
	}

	@Override
	public void setDestinationLatitude(final double destinationLatitude) {
		this.setDestinationPosition(this.getDestinationPosition().withLatitude(destinationLatitude));
	}

	@Override
	public double getDestinationLatitude() {
		return this.getDestinationPosition().latitude();
	}

	@Override
	public void setDestinationLongitude(final double destinationLongitude) {
		this.setDestinationPosition(this.getDestinationPosition().withLongitude(destinationLongitude));
	}

	@Override
	public double getDestinationLongitude() {
		return this.getDestinationPosition().longitude();
	}

	/**
	 * Will set this resource, so it can use/return to an alternate destination.
	 */
	@Override
	public void setAlternateDestination(final boolean hasAlternateDestination) {
		this.hasAlternateDestination = hasAlternateDestination;
	}

	/**
	 * Whether this resource has an alternate destination, so the tour of this
	 * vehicle does not end at the depot, but at the resource destination.
	 *
	 * @return whether an alternate destination is used
	 */
	@Override
	public boolean hasAlternateDestination() {
		return this.hasAlternateDestination;
	}

	@Override
	@Deprecated
	public void setMaxHours(final double maxHours) {
		this.maxGlobalHours = maxHours;
	}

	@Override
	public void setMaxWorkingTime(final Duration maxTime) {

		// Zero or negative durations only log a warning and are still stored, so the hour limit
		// can become zero or negative.
		if (maxTime.getSeconds() <= 0) {
			logger.warn(
					"Warning: Global maximum working time of a resource shouldn't be initialized with zero.");
		}
		// Nanoseconds are ignored; 5400 s gives 1.5 hours.
		this.maxGlobalHours = maxTime.getSeconds() / 3600.0;
	}

	@Override
	public Duration getMaxWorkingTime() {
		// The cast truncates toward zero, so 1.2345 h gives 4444 s instead of 4444.2 s.
		return Duration.ofSeconds((long) (3600 * this.getMaxHours()));
	}

	@Override
	public double getMaxHours() {
		return this.maxGlobalHours;
	}

	@Override
	@Deprecated
	public void setMaxDistance(final double maxDistance) {

		this.maxGlobalDistanceKilometer = maxDistance;
	}

	@Override
	public void setMaxWorkingDistance(final Quantity<Length> maxDistance) {
		// For example 2500 m is stored as 2.5.
		this.maxGlobalDistanceKilometer = maxDistance.to(MetricPrefix.KILO(Units.METRE)).getValue().doubleValue();
	}

	@Override
	public Quantity<Length> getMaxWorkingDistance() {
		return Quantities.getQuantity(getMaxDistance(), MetricPrefix.KILO(Units.METRE));
	}

	@Override
	public double getMaxDistance() {
		return this.maxGlobalDistanceKilometer;
	}

	@Override
	public void setAvgSpeed(final Quantity<Speed> avgSpeed) {
		// For example 72 km/h converts to 20 m/s.
		final double value = avgSpeed.to(Units.METRE_PER_SECOND).getValue().doubleValue();
		if (value <= 0) {
			logger.warn("Warning: Avg. Speed needs to bigger than zero. Using default value of 22 m/s.");
			this.avgSpeed = 22;
		} else {
			this.avgSpeed = value;
		}
	}

	@Override
	public Quantity<Speed> getAverageSpeed() {
		return Quantities.getQuantity(getAvgSpeed(), Units.METRE_PER_SECOND);
	}

	@Override
	@Deprecated
	public void setAvgSpeed(final double avgSpeed) {
		if (avgSpeed <= 0) {
			logger.warn("Warning: Avg. Speed needs to bigger than zero. Using default value of 22 m/s.");
			this.avgSpeed = 22;
		} else {
			this.avgSpeed = avgSpeed;
		}
	}

	@Override
	public double getAvgSpeed() {
		return this.avgSpeed;
	}

	@Override
	public void setCost(final double fixCost, final double perHourCost, final double perKilometerCost) {

		this.fixCost = fixCost;
		this.perHourCost = perHourCost;
		this.perKilometerCost = perKilometerCost;
	}

	@Override
	public void setFixCost(final double fixCost) {

		this.fixCost = fixCost;
	}

	@Override
	public double getFixCost() {

		return this.fixCost;
	}

	@Override
	public void setPerHourCost(final double perHourCost) {

		this.perHourCost = perHourCost;
	}

	@Override
	public double getPerHourCost() {

		return this.perHourCost;
	}

	@Override
	public void setPerKilometerCost(final double perKilometerCost) {

		this.perKilometerCost = perKilometerCost;
	}

	@Override
	public double getPerKilometerCost() {

		return this.perKilometerCost;
	}

	/**
	 * Every resource of this type counts as having a real geo location.
	 */
	@Override
	public boolean hasRealGeoLocation() {

		return true;
	}

	@Override
	public boolean isEmptyAtEndOfRoute() {

		return emptyAtEndOfRoute;
	}

	/**
	 * Add a qualification of type IQualification.
	 *
	 * Will change existing types for {@link TypeQualification} and
	 * {@link TypeWithExpertiseQualification}.
	 *
	 * @param qualification the qualification to add
	 */
	@Override
	public void addQualification(final IQualification qualification) {

		// A null qualification is ignored.
		if (qualification == null) {
			return;
		}

		if (qualification instanceof TypeQualification) {

			// On the first add, a new TypeQualification is built and filled with the given types,
			// so the caller's object is never stored and later changes to it do not reach this
			// map.
			final boolean containsKey = this.qualifications.containsKey(qualification.getClass());
			final TypeQualification qualification1 = (TypeQualification) qualification;

			if (!containsKey) {
				TypeQualification qualification2 = new TypeQualification();
				qualification1.getTypes().stream().forEach(qualification2::addType);
				this.qualifications.put(qualification2.getClass(), qualification2);

			} else {

				TypeQualification qualification2 = (TypeQualification) this.qualifications
						.get(qualification.getClass());
				// Merges into the stored instance, adding only types it does not already contain,
				// so adding the same qualification twice leaves one copy of each type.
				qualification1.getTypes().forEach(quali -> {

					if (!qualification2.getTypes().contains(quali)) {
						qualification2.addType(quali);
					}
				});
			}
		}

		else if (qualification instanceof TypeWithExpertiseQualification) {

			final boolean containsKey = this.qualifications.containsKey(qualification.getClass());
			final TypeWithExpertiseQualification qualification1 = (TypeWithExpertiseQualification) qualification;

			if (!containsKey) {
				TypeWithExpertiseQualification qualification2 = new TypeWithExpertiseQualification();

				// Each entry's type, level and min flag are copied into a new object, as for plain
				// type qualifications.
				qualification1.getTypes()
						.forEach(t -> qualification2.addType(t.getType(), t.getLevel(), t.isMin()));
				this.qualifications.put(qualification2.getClass(), qualification2);

			} else {

				TypeWithExpertiseQualification qualification2 = (TypeWithExpertiseQualification) this.qualifications
						.get(qualification.getClass());
				qualification1.getTypes().forEach(quali -> {

					// Membership is tested on whole entries, so the outcome for the same type with
					// a different level depends on the entry's equals.
					if (!qualification2.getTypes().contains(quali)) {
						qualification2.addType(quali.getType(), quali.getLevel(), quali.isMin());
					}
				});
			}
		}

		else {
			// Any other qualification class replaces a previous one of the same class.
			this.qualifications.put(qualification.getClass(), qualification);
		}
	}

	@Override
	public Map<Class<? extends IQualification>, IQualification> getQualifications() {

		// The internal map itself is returned, so callers can change it directly.
		return qualifications;
	}

	@Override
	public int compareTo(final IBasicResource o) {

		// Orders by id and throws a NullPointerException if either id is null.
		return this.getId().compareTo(o.getId());
	}

	@Override
	@Deprecated
	public double getSkillEfficiencyFactor() {

		return skillEfficiencyFactor;
	}

	@Override
	@Deprecated
	public void setSkillEfficiencyFactor(final double skillEfficiencyFactor) {

		this.skillEfficiencyFactor = skillEfficiencyFactor;
	}

	@Override
	public String toString() {

		// Returns null for a resource without an id.
		return this.getId();
	}

	@Override
	public OptimizationElementFlavour getFlavour() {

		return OptimizationElementFlavour.GEO_RESOURCE_FLAVOUR;
	}

	@Deprecated
	@Override
	public void setAcceptableOvertimeSeconds(final double seconds) {

		// Stores the value as given, with no clamping, unlike the Duration setter.
		logger.warn("Warning: Deprecated method setAcceptableOvertimeSeconds().");

		this.acceptableOvertimeSeconds = seconds;
	}

	@Override
	public void setAcceptableOvertime(final Duration acceptableOvertime) {
		// Duration.getSeconds floors, so -500 ms gives -1 and is clamped to 0. Anything below -1
		// s, such as -2 s, only logs a warning and leaves the previous value in place.
		if (acceptableOvertime.getSeconds() >= -1) {

			if (acceptableOvertime.getSeconds() < 0) {
				this.acceptableOvertimeSeconds = 0;
			} else {
				this.acceptableOvertimeSeconds = acceptableOvertime.getSeconds();
			}

		} else {
			logger.warn("Warning: Acceptable overtime needs to be bigger or equal to zero.");
		}
	}

	@Override
	public void resetAcceptableOvertime() {

		// Restores the unset marker.
		this.acceptableOvertimeSeconds = -1;
	}

	@Override
	public double getAcceptableOvertimeSeconds() {

		return this.acceptableOvertimeSeconds;
	}

	@Override
	public void setStrictOvertimeLimit(final Duration strictOvertimeLimit) {

		// Same clamping as the acceptable overtime: -1 s becomes 0, and values below that keep the
		// old limit.
		if (strictOvertimeLimit.getSeconds() >= -1) {

			if (strictOvertimeLimit.getSeconds() < 0) {
				this.strictOvertimeLimit = 0;
			} else {
				this.strictOvertimeLimit = strictOvertimeLimit.getSeconds();
			}

		} else {
			logger.warn("Warning: Acceptable overtime needs to be bigger or equal to zero.");
		}
	}

	@Override
	public double getStrictOvertimeLimitSeconds() {

		return this.strictOvertimeLimit;
	}

	@Override
	public void setAcceptableOverdistance(final Quantity<Length> maxDistance) {
		// Converted to metres first; 2 km gives 2000. A value of -0.5 m is clamped to 0, while -2
		// m is refused with a warning and the old value kept.
		final double distanceRaw = maxDistance.to(Units.METRE).getValue().doubleValue();
		if (distanceRaw >= -1) {

			if (distanceRaw < 0) {
				this.maxAcceptableOverdistanceMeter = 0;
			} else {
				this.maxAcceptableOverdistanceMeter = distanceRaw;
			}

		} else {
			logger.warn("Warning: Acceptable overdistance needs to be bigger or equal to zero.");
		}
	}

	@Override
	public double getAcceptableOverdistanceMeter() {

		return this.maxAcceptableOverdistanceMeter;
	}

	@Override
	public void setStrictOverdistanceLimit(final Quantity<Length> maxDistance) {
		// Same conversion and clamping as setAcceptableOverdistance, applied to the strict limit.
		final double distanceRaw = maxDistance.to(Units.METRE).getValue().doubleValue();
		if (distanceRaw >= -1) {

			if (distanceRaw < 0) {
				this.maxStrictOverdistanceLimitMeter = 0;
			} else {
				this.maxStrictOverdistanceLimitMeter = distanceRaw;
			}

		} else {
			logger.warn("Warning: Acceptable overdistance needs to be bigger or equal to zero.");
		}
	}

	@Override
	public double getStrictOverdistanceLimitMeter() {

		return this.maxStrictOverdistanceLimitMeter;
	}

	@Override
	public boolean setFlexTime(final Duration idleTimeReductionTime) {

		// Returns false and keeps the previous flex time for null or negative input; zero is
		// accepted.
		if (idleTimeReductionTime == null || idleTimeReductionTime.isNegative()) {
			return false;
		}

		this.idleTimeReductionTime = idleTimeReductionTime;
		return true;
	}

	@Override
	public Optional<Long> getFlexTimeMillis() {

		if (idleTimeReductionTime == null) {
			return Optional.empty();
		}

		// For example 90 s gives 90000 ms.
		return Optional.of(idleTimeReductionTime.toMillis());
	}

	/**
	 * ############################################################################
	 * ############################################################################
	 * Deprecated methods
	 * ############################################################################
	 * ############################################################################
	 */

	@Deprecated
	public String getResourceId() {

		return this.getId();
	}

	@Deprecated
	public void setResourceId(final String id) {
		this.setId(id);
	}

	@SuppressWarnings("deprecation")
	@Deprecated
	public void setWorkingHours(final WorkingHours[] workingHours) {

		// Copies the array into a list so it can pass through the working-hours check.
		List<IDutyHours> list = new ArrayList<>();
		for (IDutyHours hours : workingHours) {
			list.add(hours);
		}

		this.setResourceDutyHours(list);
	}

	@Deprecated
	public void setDestinationDistMatrixId(final int distMatrixId) {
		this.distMatrixId = distMatrixId;
	}

	@Override
	@Deprecated
	public int getDestinationDistMatrixId() {
		return distMatrixId;
	}

	/**
	 * Public, unlike the other constructors. Hours and distance are stored unchanged, and the
	 * array goes through the same working-hours check as setWorkingHours.
	 */
	@SuppressWarnings("deprecation")
	@Deprecated
	public AbstractBasicCapacityResource(final String resourceId, final double latitude, final double longitude,
			final double maxHours, final double maxDistance, final WorkingHours[] workingHours) {

		this.setId(resourceId);
		this.setPosition(Position.builder().latitude(latitude).longitude(longitude).build());
		this.setMaxHours(maxHours);
		this.setMaxDistance(maxDistance);

		List<IDutyHours> list = new ArrayList<>();
		for (IDutyHours hours : workingHours) {
			list.add(hours);
		}
		this.setResourceDutyHours(list);
	}
}
