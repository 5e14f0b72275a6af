package com.valtavo.jopt.config.types;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Duration;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.annotation.concurrent.NotThreadSafe;
import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown = true)
@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
@Immutable
public final class Resource extends AbstractOptimizationConfig.AbstractResource {
	private final boolean postFlexTimeOnlyOnOvertime;
	@Nullable
	private final Duration maxPillarAfterHoursTime;
	@Nullable
	private final Duration maxDriveTimeFirstNode;
	@Nullable
	private final Quantity<Length> maxDriveDistanceFirstNode;
	@Nullable
	private final Duration maxDriveTimeLastNode;
	@Nullable
	private final Quantity<Length> maxDriveDistanceLastNode;
	private final double kilometerCost;
	private final double hourCost;
	private final double fixCost;
	private final Duration preWorkDrivingTime;
	private final boolean isReductionTimeIncludedInTotalWorkingTime;
	private final boolean isReductionTimeOnlyUsedForDriving;
	private final double skillEfficiencyFactor;
	private final Duration acceptableOvertime;
	private final Duration strictOvertime;
	private final Quantity<Length> acceptableOverdistance;
	private final Quantity<Length> strictOverdistance;
	private final double averageSpeed;
	private final ImmutableList<Qualification> qualifications;
	private final List<Constraint> constraints;
	private final double connectionTimeEfficiencyFactor;
	@Nullable
	private final Double co2emissionFactor;
	@Nullable
	private final IResourceDepot resourceDepot;
	private final double overallVisitDurationEfficiency;

	@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
	public interface MaxDistanceBuildStage {
		BuildFinal maxDistance(Quantity<Length> maxDistance);
	}

	@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
	public interface MaxTimeBuildStage {
		MaxDistanceBuildStage maxTime(Duration maxTime);
	}

	@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
	public interface PositionBuildStage {
		MaxTimeBuildStage position(Position position);
	}

	@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
	public interface TypeBuildStage {
		PositionBuildStage type(ResourceType type);
	}

	@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
	public interface IdBuildStage {
		TypeBuildStage id(String id);
	}

	@Generated(from = "AbstractOptimizationConfig.AbstractResource", generator = "Immutables")
	@NotThreadSafe
	public static final class Builder implements BuildFinal, IdBuildStage, MaxDistanceBuildStage, MaxTimeBuildStage,
			PositionBuildStage, TypeBuildStage {
		// Bit mask of the optional attributes that have already been set
		private long optBits;
		private boolean postFlexTimeOnlyOnOvertime;
		@Nullable
		private Duration maxPillarAfterHoursTime;
		@Nullable
		private Duration maxDriveTimeFirstNode;
		@Nullable
		private Quantity<Length> maxDriveDistanceFirstNode;
		@Nullable
		private Duration maxDriveTimeLastNode;
		@Nullable
		private Quantity<Length> maxDriveDistanceLastNode;
		private double kilometerCost;
		private double hourCost;
		private double fixCost;
		@Nullable
		private Duration preWorkDrivingTime;
		private boolean isReductionTimeIncludedInTotalWorkingTime;
		private boolean isReductionTimeOnlyUsedForDriving;
		private double skillEfficiencyFactor;
		@Nullable
		private Duration acceptableOvertime;
		@Nullable
		private Duration strictOvertime;
		@Nullable
		private Quantity<Length> acceptableOverdistance;
		@Nullable
		private Quantity<Length> strictOverdistance;
		private double averageSpeed;
		private final ImmutableList.Builder<Qualification> qualifications = ImmutableList.builder();
		@Nullable
		private List<Constraint> constraints;
		private double connectionTimeEfficiencyFactor;
		@Nullable
		private Double co2emissionFactor;
		@Nullable
		private IResourceDepot resourceDepot;
		private double overallVisitDurationEfficiency;

		@Override
		@JsonProperty("postFlexTimeOnlyOnOvertime")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanFalseFilter.class)
		@CanIgnoreReturnValue
		public final Builder postFlexTimeOnlyOnOvertime(boolean postFlexTimeOnlyOnOvertime) {
			checkNotIsSet(postFlexTimeOnlyOnOvertimeIsSet(), "postFlexTimeOnlyOnOvertime");
			this.postFlexTimeOnlyOnOvertime = postFlexTimeOnlyOnOvertime;
			optBits |= 0x2000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxPillarAfterHoursTime(Duration maxPillarAfterHoursTime) {
			checkNotIsSet(maxPillarAfterHoursTimeIsSet(), "maxPillarAfterHoursTime");
			this.maxPillarAfterHoursTime = Objects.requireNonNull(maxPillarAfterHoursTime, "maxPillarAfterHoursTime");
			optBits |= 0x4000L;
			return this;
		}

		@Override
		@JsonProperty("maxPillarAfterHoursTime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@CanIgnoreReturnValue
		public final Builder maxPillarAfterHoursTime(Optional<? extends Duration> maxPillarAfterHoursTime) {
			checkNotIsSet(maxPillarAfterHoursTimeIsSet(), "maxPillarAfterHoursTime");
			this.maxPillarAfterHoursTime = maxPillarAfterHoursTime.orElse(null);
			optBits |= 0x4000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeFirstNode(Duration maxDriveTimeFirstNode) {
			checkNotIsSet(maxDriveTimeFirstNodeIsSet(), "maxDriveTimeFirstNode");
			this.maxDriveTimeFirstNode = Objects.requireNonNull(maxDriveTimeFirstNode, "maxDriveTimeFirstNode");
			optBits |= 0x8000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveTimeFirstNode")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeFirstNode(Optional<? extends Duration> maxDriveTimeFirstNode) {
			checkNotIsSet(maxDriveTimeFirstNodeIsSet(), "maxDriveTimeFirstNode");
			this.maxDriveTimeFirstNode = maxDriveTimeFirstNode.orElse(null);
			optBits |= 0x8000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceFirstNode(Quantity<Length> maxDriveDistanceFirstNode) {
			checkNotIsSet(maxDriveDistanceFirstNodeIsSet(), "maxDriveDistanceFirstNode");
			this.maxDriveDistanceFirstNode = Objects.requireNonNull(maxDriveDistanceFirstNode,
					"maxDriveDistanceFirstNode");
			optBits |= 0x10000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveDistanceFirstNode")
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceFirstNode(Optional<? extends Quantity<Length>> maxDriveDistanceFirstNode) {
			checkNotIsSet(maxDriveDistanceFirstNodeIsSet(), "maxDriveDistanceFirstNode");
			this.maxDriveDistanceFirstNode = maxDriveDistanceFirstNode.orElse(null);
			optBits |= 0x10000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeLastNode(Duration maxDriveTimeLastNode) {
			checkNotIsSet(maxDriveTimeLastNodeIsSet(), "maxDriveTimeLastNode");
			this.maxDriveTimeLastNode = Objects.requireNonNull(maxDriveTimeLastNode, "maxDriveTimeLastNode");
			optBits |= 0x20000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveTimeLastNode")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@CanIgnoreReturnValue
		public final Builder maxDriveTimeLastNode(Optional<? extends Duration> maxDriveTimeLastNode) {
			checkNotIsSet(maxDriveTimeLastNodeIsSet(), "maxDriveTimeLastNode");
			this.maxDriveTimeLastNode = maxDriveTimeLastNode.orElse(null);
			optBits |= 0x20000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceLastNode(Quantity<Length> maxDriveDistanceLastNode) {
			checkNotIsSet(maxDriveDistanceLastNodeIsSet(), "maxDriveDistanceLastNode");
			this.maxDriveDistanceLastNode = Objects.requireNonNull(maxDriveDistanceLastNode, "maxDriveDistanceLastNode");
			optBits |= 0x40000L;
			return this;
		}

		@Override
		@JsonProperty("maxDriveDistanceLastNode")
		@CanIgnoreReturnValue
		public final Builder maxDriveDistanceLastNode(Optional<? extends Quantity<Length>> maxDriveDistanceLastNode) {
			checkNotIsSet(maxDriveDistanceLastNodeIsSet(), "maxDriveDistanceLastNode");
			this.maxDriveDistanceLastNode = maxDriveDistanceLastNode.orElse(null);
			optBits |= 0x40000L;
			return this;
		}

		@Override
		@JsonProperty("kilometerCost")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder kilometerCost(double kilometerCost) {
			checkNotIsSet(kilometerCostIsSet(), "kilometerCost");
			this.kilometerCost = kilometerCost;
			optBits |= 0x80000L;
			return this;
		}

		@Override
		@JsonProperty("hourCost")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder hourCost(double hourCost) {
			checkNotIsSet(hourCostIsSet(), "hourCost");
			this.hourCost = hourCost;
			optBits |= 0x100000L;
			return this;
		}

		@Override
		@JsonProperty("fixCost")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble0Filter.class)
		@CanIgnoreReturnValue
		public final Builder fixCost(double fixCost) {
			checkNotIsSet(fixCostIsSet(), "fixCost");
			this.fixCost = fixCost;
			optBits |= 0x200000L;
			return this;
		}

		@Override
		@JsonProperty("preWorkDrivingTime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationZeroFilter.class)
		@CanIgnoreReturnValue
		public final Builder preWorkDrivingTime(Duration preWorkDrivingTime) {
			checkNotIsSet(preWorkDrivingTimeIsSet(), "preWorkDrivingTime");
			this.preWorkDrivingTime = Objects.requireNonNull(preWorkDrivingTime, "preWorkDrivingTime");
			optBits |= 0x400000L;
			return this;
		}

		@Override
		@JsonProperty("isReductionTimeIncludedInTotalWorkingTime")
		@CanIgnoreReturnValue
		public final Builder isReductionTimeIncludedInTotalWorkingTime(boolean isReductionTimeIncludedInTotalWorkingTime) {
			checkNotIsSet(isReductionTimeIncludedInTotalWorkingTimeIsSet(), "isReductionTimeIncludedInTotalWorkingTime");
			this.isReductionTimeIncludedInTotalWorkingTime = isReductionTimeIncludedInTotalWorkingTime;
			optBits |= 0x800000L;
			return this;
		}

		@Override
		@JsonProperty("isReductionTimeOnlyUsedForDriving")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultBooleanTrueFilter.class)
		@CanIgnoreReturnValue
		public final Builder isReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
			checkNotIsSet(isReductionTimeOnlyUsedForDrivingIsSet(), "isReductionTimeOnlyUsedForDriving");
			this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
			optBits |= 0x1000000L;
			return this;
		}

		@Override
		@JsonProperty("skillEfficiencyFactor")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder skillEfficiencyFactor(double skillEfficiencyFactor) {
			checkNotIsSet(skillEfficiencyFactorIsSet(), "skillEfficiencyFactor");
			this.skillEfficiencyFactor = skillEfficiencyFactor;
			optBits |= 0x2000000L;
			return this;
		}

		@Override
		@JsonProperty("acceptableOvertime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
		@CanIgnoreReturnValue
		public final Builder acceptableOvertime(Duration acceptableOvertime) {
			checkNotIsSet(acceptableOvertimeIsSet(), "acceptableOvertime");
			this.acceptableOvertime = Objects.requireNonNull(acceptableOvertime, "acceptableOvertime");
			optBits |= 0x4000000L;
			return this;
		}

		@Override
		@JsonProperty("strictOvertime")
		@JsonFormat(shape = JsonFormat.Shape.STRING)
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDurationMinus1SecondFilter.class)
		@CanIgnoreReturnValue
		public final Builder strictOvertime(Duration strictOvertime) {
			checkNotIsSet(strictOvertimeIsSet(), "strictOvertime");
			this.strictOvertime = Objects.requireNonNull(strictOvertime, "strictOvertime");
			optBits |= 0x8000000L;
			return this;
		}

		@Override
		@JsonProperty("acceptableOverdistance")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
		@CanIgnoreReturnValue
		public final Builder acceptableOverdistance(Quantity<Length> acceptableOverdistance) {
			checkNotIsSet(acceptableOverdistanceIsSet(), "acceptableOverdistance");
			this.acceptableOverdistance = Objects.requireNonNull(acceptableOverdistance, "acceptableOverdistance");
			optBits |= 0x10000000L;
			return this;
		}

		@Override
		@JsonProperty("strictOverdistance")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultQuantityValueMinus1Filter.class)
		@CanIgnoreReturnValue
		public final Builder strictOverdistance(Quantity<Length> strictOverdistance) {
			checkNotIsSet(strictOverdistanceIsSet(), "strictOverdistance");
			this.strictOverdistance = Objects.requireNonNull(strictOverdistance, "strictOverdistance");
			optBits |= 0x20000000L;
			return this;
		}

		@Override
		@JsonProperty("averageSpeed")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble22Filter.class)
		@CanIgnoreReturnValue
		public final Builder averageSpeed(double averageSpeed) {
			checkNotIsSet(averageSpeedIsSet(), "averageSpeed");
			this.averageSpeed = averageSpeed;
			optBits |= 0x40000000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder addQualifications(Qualification element) {
			qualifications.add(element);
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder addQualifications(Qualification... elements) {
			qualifications.add(elements);
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder addAllQualifications(Iterable<? extends Qualification> elements) {
			qualifications.addAll(elements);
			return this;
		}

		@Override
		@JsonProperty("constraints")
		@CanIgnoreReturnValue
		public final Builder constraints(List<Constraint> constraints) {
			checkNotIsSet(constraintsIsSet(), "constraints");
			this.constraints = Objects.requireNonNull(constraints, "constraints");
			optBits |= 0x80000000L;
			return this;
		}

		@Override
		@JsonProperty("connectionTimeEfficiencyFactor")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder connectionTimeEfficiencyFactor(double connectionTimeEfficiencyFactor) {
			checkNotIsSet(connectionTimeEfficiencyFactorIsSet(), "connectionTimeEfficiencyFactor");
			this.connectionTimeEfficiencyFactor = connectionTimeEfficiencyFactor;
			optBits |= 0x100000000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder co2emissionFactor(double co2emissionFactor) {
			checkNotIsSet(co2emissionFactorIsSet(), "co2emissionFactor");
			this.co2emissionFactor = co2emissionFactor;
			optBits |= 0x200000000L;
			return this;
		}

		@Override
		@JsonProperty("co2emissionFactor")
		@CanIgnoreReturnValue
		public final Builder co2emissionFactor(Optional<Double> co2emissionFactor) {
			checkNotIsSet(co2emissionFactorIsSet(), "co2emissionFactor");
			this.co2emissionFactor = co2emissionFactor.orElse(null);
			optBits |= 0x200000000L;
			return this;
		}

		@Override
		@CanIgnoreReturnValue
		public final Builder resourceDepot(IResourceDepot resourceDepot) {
			checkNotIsSet(resourceDepotIsSet(), "resourceDepot");
			this.resourceDepot = Objects.requireNonNull(resourceDepot, "resourceDepot");
			optBits |= 0x400000000L;
			return this;
		}

		@Override
		@JsonProperty("resourceDepot")
		@CanIgnoreReturnValue
		public final Builder resourceDepot(Optional<? extends IResourceDepot> resourceDepot) {
			checkNotIsSet(resourceDepotIsSet(), "resourceDepot");
			this.resourceDepot = resourceDepot.orElse(null);
			optBits |= 0x400000000L;
			return this;
		}

		@Override
		@JsonProperty("overallVisitDurationEfficiency")
		@JsonInclude(value = JsonInclude.Include.CUSTOM, valueFilter = InlcusionFilter.DefaultDouble1Filter.class)
		@CanIgnoreReturnValue
		public final Builder overallVisitDurationEfficiency(double overallVisitDurationEfficiency) {
			checkNotIsSet(overallVisitDurationEfficiencyIsSet(), "overallVisitDurationEfficiency");
			this.overallVisitDurationEfficiency = overallVisitDurationEfficiency;
			optBits |= 0x800000000L;
			return this;
		}

		/**
		 * Builds a new {@link Resource Resource}.
		 * 
		 * @return An immutable instance of Resource
		 * @throws java.lang.IllegalStateException if any required attributes are missing
		 */
		@Override
		public final Resource build() {
			checkRequiredAttributes();
			return Resource.validate(new Resource(this));
		}

		private boolean extraInfoIsSet() {
			if ((optBits & 1L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean locationIdIsSet() {
			if ((optBits & 2L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean constraintAliasIdIsSet() {
			if ((optBits & 4L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean destinationPositionIsSet() {
			if ((optBits & 8L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutDefinitionIsSet() {
			if ((optBits & 0x10L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutCycleDefinitionIsSet() {
			if ((optBits & 0x20L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutPolicyTimeIsSet() {
			if ((optBits & 0x40L) != 0L) {
				return true;
			}
			return false;
		}

		private boolean stayOutPolicyDistanceIsSet() {
			if ((optBits & 0x80L) != 0L) {
				return true;
			}
			return false;
		}
	}
}
