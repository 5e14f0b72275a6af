package com.valtavo.jopt.member.unit.resource;

import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.IQualification;

import java.time.Duration;
import java.util.Map;
import java.util.Optional;

import javax.measure.Quantity;
import javax.measure.quantity.Length;
import javax.measure.quantity.Speed;

/**
 * Basic resource settings: destination, maximal working time and distance, average speed, costs,
 * qualifications, overtime and overdistance limits and flex time. Resources are ordered by id.
 */
public interface IBasicResource extends IOptimizationElement, Comparable<IBasicResource> {

	//DESTINATION
		void setDestinationPosition(Position destinationPosition);

		Position getDestinationPosition();

		void setDestinationLatitude(double destinationLatitude);

		double getDestinationLatitude();

		void setDestinationLongitude(double destinationLongitude);

		double getDestinationLongitude();

		/**
		 * Will set this resource, so it can use/return to an alternate destination.
		 * @param hasAlternateDestination
		 */
		void setAlternateDestination(boolean hasAlternateDestination);

		/**
		 * Whether the tour of this resource ends at the destination position instead of the
		 * resource position.
		 * @return
		 */
		boolean hasAlternateDestination();

		@Deprecated
		int getDestinationDistMatrixId();

	//MAX TIME AND DISTANCE
		/**
		 * Takes the hours as a plain double.
		 */
		@Deprecated
		void setMaxHours(double maxHours);

		void setMaxWorkingTime(Duration maxTime);

		Duration getMaxWorkingTime();

		/**
		 * Returns the maximal working time in hours.
		 * @return
		 */
		double getMaxHours();

		/**
		 * Takes the kilometres as a plain double.
		 */
		@Deprecated
		void setMaxDistance(double maxDistance);

		void setMaxWorkingDistance(Quantity<Length> maxDistance);

		Quantity<Length> getMaxWorkingDistance();

		/**
		 * Returns the maximal working distance in kilometres.
		 * @return
		 */
		double getMaxDistance();

	//SPEED
		void setAvgSpeed(Quantity<Speed> avgSpeed);

		Quantity<Speed> getAverageSpeed();

		/**
		 * Takes metres per second as a plain double.
		 */
		@Deprecated
		void setAvgSpeed(double avgSpeed);

		/**
		 * Returns the average speed in metres per second.
		 * @return
		 */
		double getAvgSpeed();

	//COST
		void setCost(double fixCost, double perHourCost, double perKilometerCost);

		void setFixCost(double fixCost);

		double getFixCost();

		void setPerHourCost(double perHourCost);

		double getPerHourCost();

		void setPerKilometerCost(double perKilometerCost);

		double getPerKilometerCost();

		/**
		 * Returns the factor the connection times of this resource are scaled with. A smaller
		 * value means faster.
		 * @return
		 */
		double getConnectionTimeEfficiencyFactor();

		/**
		 * Sets the factor the connection times of this resource are scaled with.
		 * @param efficiencyFactor has to be bigger than zero.
		 * @return if the value has been set.
		 */
		boolean setConnectionTimeEfficiencyFactor(double efficiencyFactor);

	//LOAD
		/**
		 * Whether the resource has to be empty at the end of its route.
		 * @return
		 */
		boolean isEmptyAtEndOfRoute();

	//QUALIFICATIONS
		void addQualification(IQualification qualification);

		/**
		 * Qualifications are keyed by their class.
		 * @return
		 */
		Map<Class<? extends IQualification>, IQualification> getQualifications();

		@Deprecated
		double getSkillEfficiencyFactor();

		@Deprecated
		void setSkillEfficiencyFactor(double skillEfficiencyFactor);

	//OVERTIME AND OVERDISTANCE
		/**
		 * A value of -1 means no limit has been set for the four limits below.
		 */
		@Deprecated
		void setAcceptableOvertimeSeconds(double seconds);

		void setAcceptableOvertime(Duration acceptableOvertime);

		void resetAcceptableOvertime();

		double getAcceptableOvertimeSeconds();

		void setStrictOvertimeLimit(Duration strictOvertimeLimit);

		double getStrictOvertimeLimitSeconds();

		void setAcceptableOverdistance(Quantity<Length> maxDistance);

		double getAcceptableOverdistanceMeter();

		void setStrictOverdistanceLimit(Quantity<Length> maxDistance);

		double getStrictOverdistanceLimitMeter();

	//FLEX TIME
		/**
		 * Sets the time the idle time at the start of a route can be reduced by.
		 * @param idleTimeReductionTime
		 * @return false if the duration is null or negative
		 */
		boolean setFlexTime(Duration idleTimeReductionTime);

		Optional<Long> getFlexTimeMillis();

}
