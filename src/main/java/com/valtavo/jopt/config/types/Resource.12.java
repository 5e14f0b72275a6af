package com.valtavo.jopt.config.types;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.ImmutableMap;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.CheckReturnValue;
import javax.annotation.ParametersAreNonnullByDefault;
import javax.annotation.concurrent.Immutable;
import javax.measure.Quantity;
import javax.measure.quantity.Length;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@CheckReturnValue
@JsonIgnoreProperties(ignoreUnknown=true)
@Generated(from="AbstractOptimizationConfig.AbstractResource", generator="Immutables")
@Immutable
@SuppressWarnings({"all"})
public final class Resource
    extends AbstractOptimizationConfig.AbstractResource
{
  private final boolean postFlexTimeOnlyOnOvertime;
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
  private final List<Constraint> constraints;
  private final double connectionTimeEfficiencyFactor;
  private transient final ImmutableMap<Instant, WorkingHours> workingHoursMap;
  private final double overallVisitDurationEfficiency;

  // Build stages: 0 = not yet computed, -1 = being computed, 1 = computed or set.
  // Attributes without an explicit value are computed lazily from the defaults; a cycle is reported.
  @Generated(from="AbstractOptimizationConfig.AbstractResource", generator="Immutables")
  private final class InitShim {
    private byte postFlexTimeOnlyOnOvertimeBuildStage = 0;
    private boolean postFlexTimeOnlyOnOvertime;

    final boolean postFlexTimeOnlyOnOvertime() {
      if (postFlexTimeOnlyOnOvertimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (postFlexTimeOnlyOnOvertimeBuildStage == 0) {
        postFlexTimeOnlyOnOvertimeBuildStage = -1;
        this.postFlexTimeOnlyOnOvertime = Resource.super.postFlexTimeOnlyOnOvertime();
        postFlexTimeOnlyOnOvertimeBuildStage = 1;
      }
      return this.postFlexTimeOnlyOnOvertime;
    }

    final void postFlexTimeOnlyOnOvertime(boolean postFlexTimeOnlyOnOvertime) {
      this.postFlexTimeOnlyOnOvertime = postFlexTimeOnlyOnOvertime;
      postFlexTimeOnlyOnOvertimeBuildStage = 1;
    }

    private byte kilometerCostBuildStage = 0;
    private double kilometerCost;

    final double kilometerCost() {
      if (kilometerCostBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (kilometerCostBuildStage == 0) {
        kilometerCostBuildStage = -1;
        this.kilometerCost = Resource.super.kilometerCost();
        kilometerCostBuildStage = 1;
      }
      return this.kilometerCost;
    }

    final void kilometerCost(double kilometerCost) {
      this.kilometerCost = kilometerCost;
      kilometerCostBuildStage = 1;
    }

    private byte hourCostBuildStage = 0;
    private double hourCost;

    final double hourCost() {
      if (hourCostBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (hourCostBuildStage == 0) {
        hourCostBuildStage = -1;
        this.hourCost = Resource.super.hourCost();
        hourCostBuildStage = 1;
      }
      return this.hourCost;
    }

    final void hourCost(double hourCost) {
      this.hourCost = hourCost;
      hourCostBuildStage = 1;
    }

    private byte fixCostBuildStage = 0;
    private double fixCost;

    final double fixCost() {
      if (fixCostBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (fixCostBuildStage == 0) {
        fixCostBuildStage = -1;
        this.fixCost = Resource.super.fixCost();
        fixCostBuildStage = 1;
      }
      return this.fixCost;
    }

    final void fixCost(double fixCost) {
      this.fixCost = fixCost;
      fixCostBuildStage = 1;
    }

    private byte preWorkDrivingTimeBuildStage = 0;
    private Duration preWorkDrivingTime;

    final Duration preWorkDrivingTime() {
      if (preWorkDrivingTimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (preWorkDrivingTimeBuildStage == 0) {
        preWorkDrivingTimeBuildStage = -1;
        this.preWorkDrivingTime = Objects.requireNonNull(Resource.super.preWorkDrivingTime(), "preWorkDrivingTime");
        preWorkDrivingTimeBuildStage = 1;
      }
      return this.preWorkDrivingTime;
    }

    final void preWorkDrivingTime(Duration preWorkDrivingTime) {
      this.preWorkDrivingTime = preWorkDrivingTime;
      preWorkDrivingTimeBuildStage = 1;
    }

    private byte isReductionTimeIncludedInTotalWorkingTimeBuildStage = 0;
    private boolean isReductionTimeIncludedInTotalWorkingTime;

    final boolean isReductionTimeIncludedInTotalWorkingTime() {
      if (isReductionTimeIncludedInTotalWorkingTimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (isReductionTimeIncludedInTotalWorkingTimeBuildStage == 0) {
        isReductionTimeIncludedInTotalWorkingTimeBuildStage = -1;
        this.isReductionTimeIncludedInTotalWorkingTime = Resource.super.isReductionTimeIncludedInTotalWorkingTime();
        isReductionTimeIncludedInTotalWorkingTimeBuildStage = 1;
      }
      return this.isReductionTimeIncludedInTotalWorkingTime;
    }

    final void isReductionTimeIncludedInTotalWorkingTime(boolean isReductionTimeIncludedInTotalWorkingTime) {
      this.isReductionTimeIncludedInTotalWorkingTime = isReductionTimeIncludedInTotalWorkingTime;
      isReductionTimeIncludedInTotalWorkingTimeBuildStage = 1;
    }

    private byte isReductionTimeOnlyUsedForDrivingBuildStage = 0;
    private boolean isReductionTimeOnlyUsedForDriving;

    final boolean isReductionTimeOnlyUsedForDriving() {
      if (isReductionTimeOnlyUsedForDrivingBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (isReductionTimeOnlyUsedForDrivingBuildStage == 0) {
        isReductionTimeOnlyUsedForDrivingBuildStage = -1;
        this.isReductionTimeOnlyUsedForDriving = Resource.super.isReductionTimeOnlyUsedForDriving();
        isReductionTimeOnlyUsedForDrivingBuildStage = 1;
      }
      return this.isReductionTimeOnlyUsedForDriving;
    }

    final void isReductionTimeOnlyUsedForDriving(boolean isReductionTimeOnlyUsedForDriving) {
      this.isReductionTimeOnlyUsedForDriving = isReductionTimeOnlyUsedForDriving;
      isReductionTimeOnlyUsedForDrivingBuildStage = 1;
    }

    private byte skillEfficiencyFactorBuildStage = 0;
    private double skillEfficiencyFactor;

    final double skillEfficiencyFactor() {
      if (skillEfficiencyFactorBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (skillEfficiencyFactorBuildStage == 0) {
        skillEfficiencyFactorBuildStage = -1;
        this.skillEfficiencyFactor = Resource.super.skillEfficiencyFactor();
        skillEfficiencyFactorBuildStage = 1;
      }
      return this.skillEfficiencyFactor;
    }

    final void skillEfficiencyFactor(double skillEfficiencyFactor) {
      this.skillEfficiencyFactor = skillEfficiencyFactor;
      skillEfficiencyFactorBuildStage = 1;
    }

    private byte acceptableOvertimeBuildStage = 0;
    private Duration acceptableOvertime;

    final Duration acceptableOvertime() {
      if (acceptableOvertimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (acceptableOvertimeBuildStage == 0) {
        acceptableOvertimeBuildStage = -1;
        this.acceptableOvertime = Objects.requireNonNull(Resource.super.acceptableOvertime(), "acceptableOvertime");
        acceptableOvertimeBuildStage = 1;
      }
      return this.acceptableOvertime;
    }

    final void acceptableOvertime(Duration acceptableOvertime) {
      this.acceptableOvertime = acceptableOvertime;
      acceptableOvertimeBuildStage = 1;
    }

    private byte strictOvertimeBuildStage = 0;
    private Duration strictOvertime;

    final Duration strictOvertime() {
      if (strictOvertimeBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (strictOvertimeBuildStage == 0) {
        strictOvertimeBuildStage = -1;
        this.strictOvertime = Objects.requireNonNull(Resource.super.strictOvertime(), "strictOvertime");
        strictOvertimeBuildStage = 1;
      }
      return this.strictOvertime;
    }

    final void strictOvertime(Duration strictOvertime) {
      this.strictOvertime = strictOvertime;
      strictOvertimeBuildStage = 1;
    }

    private byte acceptableOverdistanceBuildStage = 0;
    private Quantity<Length> acceptableOverdistance;

    final Quantity<Length> acceptableOverdistance() {
      if (acceptableOverdistanceBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (acceptableOverdistanceBuildStage == 0) {
        acceptableOverdistanceBuildStage = -1;
        this.acceptableOverdistance = Objects.requireNonNull(Resource.super.acceptableOverdistance(), "acceptableOverdistance");
        acceptableOverdistanceBuildStage = 1;
      }
      return this.acceptableOverdistance;
    }

    final void acceptableOverdistance(Quantity<Length> acceptableOverdistance) {
      this.acceptableOverdistance = acceptableOverdistance;
      acceptableOverdistanceBuildStage = 1;
    }

    private byte strictOverdistanceBuildStage = 0;
    private Quantity<Length> strictOverdistance;

    final Quantity<Length> strictOverdistance() {
      if (strictOverdistanceBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (strictOverdistanceBuildStage == 0) {
        strictOverdistanceBuildStage = -1;
        this.strictOverdistance = Objects.requireNonNull(Resource.super.strictOverdistance(), "strictOverdistance");
        strictOverdistanceBuildStage = 1;
      }
      return this.strictOverdistance;
    }

    final void strictOverdistance(Quantity<Length> strictOverdistance) {
      this.strictOverdistance = strictOverdistance;
      strictOverdistanceBuildStage = 1;
    }

    private byte averageSpeedBuildStage = 0;
    private double averageSpeed;

    final double averageSpeed() {
      if (averageSpeedBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (averageSpeedBuildStage == 0) {
        averageSpeedBuildStage = -1;
        this.averageSpeed = Resource.super.averageSpeed();
        averageSpeedBuildStage = 1;
      }
      return this.averageSpeed;
    }

    final void averageSpeed(double averageSpeed) {
      this.averageSpeed = averageSpeed;
      averageSpeedBuildStage = 1;
    }

    private byte constraintsBuildStage = 0;
    private List<Constraint> constraints;

    final List<Constraint> constraints() {
      if (constraintsBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (constraintsBuildStage == 0) {
        constraintsBuildStage = -1;
        this.constraints = Objects.requireNonNull(Resource.super.constraints(), "constraints");
        constraintsBuildStage = 1;
      }
      return this.constraints;
    }

    final void constraints(List<Constraint> constraints) {
      this.constraints = constraints;
      constraintsBuildStage = 1;
    }

    private byte connectionTimeEfficiencyFactorBuildStage = 0;
    private double connectionTimeEfficiencyFactor;

    final double connectionTimeEfficiencyFactor() {
      if (connectionTimeEfficiencyFactorBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (connectionTimeEfficiencyFactorBuildStage == 0) {
        connectionTimeEfficiencyFactorBuildStage = -1;
        this.connectionTimeEfficiencyFactor = Resource.super.connectionTimeEfficiencyFactor();
        connectionTimeEfficiencyFactorBuildStage = 1;
      }
      return this.connectionTimeEfficiencyFactor;
    }

    final void connectionTimeEfficiencyFactor(double connectionTimeEfficiencyFactor) {
      this.connectionTimeEfficiencyFactor = connectionTimeEfficiencyFactor;
      connectionTimeEfficiencyFactorBuildStage = 1;
    }

    private byte workingHoursMapBuildStage = 0;
    private ImmutableMap<Instant, WorkingHours> workingHoursMap;

    final ImmutableMap<Instant, WorkingHours> workingHoursMap() {
      if (workingHoursMapBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (workingHoursMapBuildStage == 0) {
        workingHoursMapBuildStage = -1;
        this.workingHoursMap = Objects.requireNonNull(Resource.super.workingHoursMap(), "workingHoursMap");
        workingHoursMapBuildStage = 1;
      }
      return this.workingHoursMap;
    }

    private byte overallVisitDurationEfficiencyBuildStage = 0;
    private double overallVisitDurationEfficiency;

    final double overallVisitDurationEfficiency() {
      if (overallVisitDurationEfficiencyBuildStage == -1) throw new IllegalStateException(formatInitCycleMessage());
      if (overallVisitDurationEfficiencyBuildStage == 0) {
        overallVisitDurationEfficiencyBuildStage = -1;
        this.overallVisitDurationEfficiency = Resource.super.overallVisitDurationEfficiency();
        overallVisitDurationEfficiencyBuildStage = 1;
      }
      return this.overallVisitDurationEfficiency;
    }

    final void overallVisitDurationEfficiency(double overallVisitDurationEfficiency) {
      this.overallVisitDurationEfficiency = overallVisitDurationEfficiency;
      overallVisitDurationEfficiencyBuildStage = 1;
    }

    private String formatInitCycleMessage() {
      List<String> _names = new ArrayList<>();
      if (postFlexTimeOnlyOnOvertimeBuildStage == -1) _names.add("postFlexTimeOnlyOnOvertime");
      if (kilometerCostBuildStage == -1) _names.add("kilometerCost");
      if (hourCostBuildStage == -1) _names.add("hourCost");
      if (fixCostBuildStage == -1) _names.add("fixCost");
      if (preWorkDrivingTimeBuildStage == -1) _names.add("preWorkDrivingTime");
      if (isReductionTimeIncludedInTotalWorkingTimeBuildStage == -1) _names.add("isReductionTimeIncludedInTotalWorkingTime");
      if (isReductionTimeOnlyUsedForDrivingBuildStage == -1) _names.add("isReductionTimeOnlyUsedForDriving");
      if (skillEfficiencyFactorBuildStage == -1) _names.add("skillEfficiencyFactor");
      if (acceptableOvertimeBuildStage == -1) _names.add("acceptableOvertime");
      if (strictOvertimeBuildStage == -1) _names.add("strictOvertime");
      if (acceptableOverdistanceBuildStage == -1) _names.add("acceptableOverdistance");
      if (strictOverdistanceBuildStage == -1) _names.add("strictOverdistance");
      if (averageSpeedBuildStage == -1) _names.add("averageSpeed");
      if (constraintsBuildStage == -1) _names.add("constraints");
      if (connectionTimeEfficiencyFactorBuildStage == -1) _names.add("connectionTimeEfficiencyFactor");
      if (workingHoursMapBuildStage == -1) _names.add("workingHoursMap");
      if (overallVisitDurationEfficiencyBuildStage == -1) _names.add("overallVisitDurationEfficiency");
      return "Cannot build Resource, attribute initializers form cycle " + _names;
    }
  }
}
