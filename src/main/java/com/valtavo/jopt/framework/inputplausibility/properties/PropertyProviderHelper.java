package com.valtavo.jopt.framework.inputplausibility.properties;

import com.valtavo.jopt.framework.inputplausibility.properties.validation.PropertyItem;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Typed access to the validated property values of a property provider. The provider hands over
 * its property items whenever their values change; each reader then returns the value set for its
 * property key, which is the property's default unless the user gave another value. Values changed
 * through the setters are reported back to the items as synced values.
 */
public class PropertyProviderHelper {

	/**
	 * Sample size of the entity selection in the genetic evolution. No property sets it.
	 */
	private static final int sampleSizeForSelection = 10;

	/**
	 * The validated value of each property, by validated property name.
	 */
	private final Map<String, String> values = new HashMap<String, String>();

	/**
	 * Values changed through the setters since the items were last handed over, by validated
	 * property name.
	 */
	private final Map<String, String> syncedValues = new HashMap<String, String>();

	private int autoFilterImportanceThresholdForCollectivePenalization;
	private double clusterConstructionMaxDistanceUtilization;
	private double clusterConstructionMaxDurationUtilization;
	private double geOnProgressOutputPercentage;
	private double jointVisitDurationMaxRadiusMeter;
	private double jointVisitDurationRouteTimeBonusFactor;
	private int joptAutoFilterEarlyMargin;
	private int joptAutoFilterLateMargin;
	private int joptAutoFilterRouteDistanceExceedMargin;
	private int joptAutoFilterWorkingHoursExceedMargin;
	private int joptAutoForceFilterEarlyMargin;
	private int joptAutoForceFilterLateMargin;
	private int joptAutoForceFilterRouteDistanceExceedMargin;
	private int joptAutoForceFilterWorkingHoursExceedMargin;
	private int joptNumGEOperatorReselects;
	private int joptNumIterations;
	private int joptNumRep;
	private int joptNumSAOperatorReselects;
	private double joptRate;
	private double joptT0;
	private double joptT0LoadedSnapshotWithSolution;
	private double saOnProgressOutputPercentage;
	private boolean sAOperatorReselect;
	private double joptOfferedNodesCostMultiplierWhenViolatingTimeWindow;
	private int operator2OptThreshold;
	private double weightEarlyArrival;
	private double weightEarlyArrivalFirstNode;
	private double weightLateArrival;
	private int jOptClusterResourceDutyHoursSplitValue;
	private int jOptClusterResourceSplitValue;
	private int jOptGenerationCount;
	private int jOptNumCPUCores;
	private int jOptPopulationSize;
	private double jOptWeightAfterEndAnchor;
	private double jOptWeightCO2;
	private double jOptWeightCapacity;
	private double jOptWeightColorCapacity;
	private double jOptWeightCompactAtBeginning;
	private double jOptWeightDistanceVariationPattern;
	private double jOptWeightExpertiseLevelPreference;
	private double jOptWeightFlexTimePenalty;
	private double jOptWeightMaxDistanceExceeded;
	private double jOptWeightMaxTimeExceeded;
	private double jOptWeightNodeCompactAtBeginning;
	private double jOptWeightNodeImportance;
	private double jOptWeightNodeType;
	private double jOptWeightPreferableResource;
	private double jOptWeightRelationships;
	private double jOptWeightResourceActive;
	private double jOptWeightResourceLocationBias;
	private double jOptWeightResourceLocationDrivingDistance;
	private double jOptWeightResourceLocationDrivingTime;
	private double jOptWeightResourceWorkingTimeBalance;
	private double jOptWeightRouteDistance;
	private double jOptWeightRouteTime;
	private double jOptWeightServiceHours;
	private double jOptWeightTimeWindow;
	private double jOptWeightTotalDistance;
	private double jOptWeightTotalTime;
	private double jOptWeightUnPreferableResource;
	private double jOptWeightUselessUnloadAll;
	private double jOptWeightWorkingTime;
	private double jOptWeightZoneCode;
	private boolean autoFilterCanDisableNodeProtection;
	private boolean autoFilterThrowAfterFilteringResult;
	private boolean autoFilterThrowBeforeFilteringResult;
	private boolean autoFilterTryAvoidSplittingJoinedClusters;
	private boolean autoFilterTryGracefulNodeFiltering;
	private boolean clusterAutoZoneCode;
	private boolean clusterAutoZoneCodeIsHard;
	private boolean clusterDebugOutput;
	private boolean clusterReassignOrphaned;
	private boolean costSuppressionForInactiveFinalizedRoutes;
	private boolean gEOperatorReselect;
	private boolean inputPlausibilityCapacityCheck;
	private boolean inputPlausibilityCheck;
	private boolean keepZeroDriveForEventNodes;
	private boolean movingEventNodes;
	private boolean operatorRequireHoursOverlap;
	private boolean tryUsedCluster2Opt;
	private boolean tryUsedClusterInsertion;
	private boolean unlocatedIdleTime;
	private boolean useAutoFilter;
	private boolean useAverageCost;
	private boolean usePerformanceMode;
	private boolean usePostOptimizationAfterStrictFiltering;
	private boolean useSelectiveAutoFilter;
	private boolean useSelectiveAutoFilterAA;
	private boolean useSelectiveAutoFilterCO;
	private boolean useSelectiveAutoFilterCondition;
	private boolean useSelectiveAutoFilterDB;
	private boolean useSelectiveAutoFilterEarly;
	private boolean useSelectiveAutoFilterLate;
	private boolean useSelectiveAutoFilterRD;
	private boolean useSelectiveAutoFilterRelation;
	private boolean useSelectiveAutoFilterResMis;
	private boolean useSelectiveAutoFilterWHE;
	private boolean useStrictModeInLastAutoFilterExecution;
	private boolean jOptAssisted;
	private boolean jOptEntityValidationCheck;


	/**
	 * Takes over the validated values of the given property items and reads every known property
	 * from them. Values set through the setters before are replaced.
	 * @param propertyItems the property items by validated property name
	 */
	public void invokePropertyItems(Map<String, PropertyItem> propertyItems) {
		this.values.clear();
		this.syncedValues.clear();
		for (Entry<String, PropertyItem> entry : propertyItems.entrySet()) {
			PropertyItem item = entry.getValue();
			String value = item.getValidatedPropertyValue() != null ? item.getValidatedPropertyValue() : item.getActualValue();
			this.values.put(entry.getKey(), value);
			item.addGetterFunctionForSynchedStringValue(this.syncedValues::get);
		}

		this.autoFilterImportanceThresholdForCollectivePenalization = readInt("JOpt.AutoFilter.collectivePenalization.maxImportance");
		this.clusterConstructionMaxDistanceUtilization = readDouble("JOpt.Clustering.MaxDistanceUtilization");
		this.clusterConstructionMaxDurationUtilization = readDouble("JOpt.Clustering.MaxDurationUtilization");
		this.geOnProgressOutputPercentage = readDouble("JOpt.Algorithm.GE.OnProgressOutPercentage");
		this.jointVisitDurationMaxRadiusMeter = readDouble("JOpt.JointVisitDuration.maxRadiusMeter");
		this.jointVisitDurationRouteTimeBonusFactor = readDouble("JOpt.JointVisitDuration.routeTimeBonusFactor");
		this.joptAutoFilterEarlyMargin = readInt("JOpt.AutoFilter.EarlyArrivalMargin");
		this.joptAutoFilterLateMargin = readInt("JOpt.AutoFilter.LateArrivalMargin");
		this.joptAutoFilterRouteDistanceExceedMargin = readInt("JOpt.AutoFilter.RouteDistanceExceedMargin");
		this.joptAutoFilterWorkingHoursExceedMargin = readInt("JOpt.AutoFilter.WorkingHoursExceedMargin");
		this.joptAutoForceFilterEarlyMargin = readInt("JOpt.AutoForceFilter.EarlyArrivalMargin");
		this.joptAutoForceFilterLateMargin = readInt("JOpt.AutoForceFilter.LateArrivalMargin");
		this.joptAutoForceFilterRouteDistanceExceedMargin = readInt("JOpt.AutoForceFilter.RouteDistanceExceedMargin");
		this.joptAutoForceFilterWorkingHoursExceedMargin = readInt("JOpt.AutoForceFilter.WorkingHoursExceedMargin");
		this.joptNumGEOperatorReselects = readInt("JOpt.Algorithm.Operator.GE.numReselects");
		this.joptNumIterations = readInt("JOpt.Algorithm.PreOptimization.SA.NumIterations");
		this.joptNumRep = readInt("JOpt.Algorithm.PreOptimization.SA.NumRepetions");
		this.joptNumSAOperatorReselects = readInt("JOpt.Algorithm.Operator.SA.numReselects");
		this.joptRate = readDouble("JOpt.Algorithm.PreOptimization.SA.CoolingRate");
		this.joptT0 = readDouble("JOpt.Algorithm.PreOptimization.SA.StartingTemperature");
		this.joptT0LoadedSnapshotWithSolution = readDouble("JOpt.Algorithm.PreOptimization.SA.StartingTemperatureLoadedSnapshot");
		this.saOnProgressOutputPercentage = readDouble("JOpt.Algorithm.PreOptimization.SA.OnProgressOutPercentage");
		this.sAOperatorReselect = readBoolean("JOpt.Algorithm.Operator.SA.doForceReselect");
		this.joptOfferedNodesCostMultiplierWhenViolatingTimeWindow = readDouble("JOptWeight.TimeWindow.OfferedNodeCostMulitplier");
		this.operator2OptThreshold = readInt("JOpt.Algorithm.Operator.2Opt.Threshold");
		this.weightEarlyArrival = readDouble("JOptWeight.TimeWindow.TimeWindowEarlyFactor");
		this.weightEarlyArrivalFirstNode = readDouble("JOptWeight.TimeWindow.TimeWindowEarlyFactorAtFirstNode");
		this.weightLateArrival = readDouble("JOptWeight.TimeWindow.TimeWindowLateFactor");
		this.jOptClusterResourceDutyHoursSplitValue = readInt("JOpt.Clustering.ResourceDutyHoursSplitValue");
		this.jOptClusterResourceSplitValue = readInt("JOpt.Clustering.ResourceSplitValue");
		this.jOptGenerationCount = readInt("JOptExitCondition.JOptGenerationCount");
		this.jOptNumCPUCores = readInt("JOpt.NumCPUCores");
		this.jOptPopulationSize = readInt("JOpt.JOptPopulationSize");
		this.jOptWeightAfterEndAnchor = readDouble("JOptWeight.TimeWindow.AfterEndPillarAnchor");
		this.jOptWeightCO2 = readDouble("JOptWeight.CO2Emission");
		this.jOptWeightCapacity = readDouble("JOptWeight.Capacity");
		this.jOptWeightColorCapacity = readDouble("JOptWeight.ColorCapacity");
		this.jOptWeightCompactAtBeginning = readDouble("JOptWeight.CompactingFactor");
		this.jOptWeightDistanceVariationPattern = readDouble("JOptWeight.DistanceVariationPattern");
		this.jOptWeightExpertiseLevelPreference = readDouble("JOptWeight.ExpertiseLevelPreference");
		this.jOptWeightFlexTimePenalty = readDouble("JOptWeight.TimeWindow.FlexTimePenalizeFactor");
		this.jOptWeightMaxDistanceExceeded = readDouble("JOptWeight.DistanceExceeded");
		this.jOptWeightMaxTimeExceeded = readDouble("JOptWeight.TimeExceeded");
		this.jOptWeightNodeCompactAtBeginning = readDouble("JOptWeight.NodeCompactingFactor");
		this.jOptWeightNodeImportance = readDouble("JOptWeight.NodeImportance");
		this.jOptWeightNodeType = readDouble("JOptWeight.NodeType");
		this.jOptWeightPreferableResource = readDouble("JOptWeight.PreferableResource");
		this.jOptWeightRelationships = readDouble("JOptWeight.Relationships");
		this.jOptWeightResourceActive = readDouble("JOptWeight.ResourceActive");
		this.jOptWeightResourceLocationBias = readDouble("JOptWeight.ResourceLocationBias");
		this.jOptWeightResourceLocationDrivingDistance = readDouble("JOptWeight.ResourceRadiusDrivingDistance");
		this.jOptWeightResourceLocationDrivingTime = readDouble("JOptWeight.ResourceRadiusDrivingTime");
		this.jOptWeightResourceWorkingTimeBalance = readDouble("JOptWeight.ResourceWorkingTimeBalance");
		this.jOptWeightRouteDistance = readDouble("JOptWeight.RouteDistance");
		this.jOptWeightRouteTime = readDouble("JOptWeight.RouteTime");
		this.jOptWeightServiceHours = readDouble("JOptWeight.TimeWindow.ServiceHours");
		this.jOptWeightTimeWindow = readDouble("JOptWeight.TimeWindow");
		this.jOptWeightTotalDistance = readDouble("JOptWeight.TotalDistance");
		this.jOptWeightTotalTime = readDouble("JOptWeight.TotalTime");
		this.jOptWeightUnPreferableResource = readDouble("JOptWeight.UnPreferableResource");
		this.jOptWeightUselessUnloadAll = readDouble("JOptWeight.UselessUnloadAllVisitation");
		this.jOptWeightWorkingTime = readDouble("JOptWeight.WorkingTime");
		this.jOptWeightZoneCode = readDouble("JOptWeight.ZoneCode");
		this.autoFilterCanDisableNodeProtection = readBoolean("JOpt.AutoFilter.canDisableNodeProtection");
		this.autoFilterThrowAfterFilteringResult = readBoolean("JOpt.AutoFilter.afterFilteringResult");
		this.autoFilterThrowBeforeFilteringResult = readBoolean("JOpt.AutoFilter.beforeFilteringResult");
		this.autoFilterTryAvoidSplittingJoinedClusters = readBoolean("JOpt.AutoFilter.tryAvoidSplittingJoinedClusters");
		this.autoFilterTryGracefulNodeFiltering = readBoolean("JOpt.AutoFilter.tryGracefulNodeFiltering");
		this.clusterAutoZoneCode = readBoolean("JOpt.Clustering.AutoZoneCodeClusters");
		this.clusterAutoZoneCodeIsHard = readBoolean("JOpt.Clustering.AutoZoneCodeClusters.isHard");
		this.clusterDebugOutput = readBoolean("JOpt.Clustering.ShowDebugOutput");
		this.clusterReassignOrphaned = readBoolean("JOpt.Clustering.ReassignOrphanedNodes");
		this.costSuppressionForInactiveFinalizedRoutes = readBoolean("JOpt.CostAssessment.suppressInactiveFinalizedRouteCosts");
		this.gEOperatorReselect = readBoolean("JOpt.Algorithm.Operator.GE.doForceReselect");
		this.inputPlausibilityCapacityCheck = readBoolean("JOpt.plausibility.doInputCheck.doCapacityCheck");
		this.inputPlausibilityCheck = readBoolean("JOpt.plausibility.doInputCheck");
		this.keepZeroDriveForEventNodes = readBoolean("JOpt.KeepZeroDriveForEventNodes");
		this.movingEventNodes = readBoolean("JOpt.MovingEventNodes");
		this.operatorRequireHoursOverlap = readBoolean("JOpt.Algorithm.Operator.RequireHoursOverlap");
		this.tryUsedCluster2Opt = readBoolean("JOpt.Algorithm.tryUseCluster2Opt");
		this.tryUsedClusterInsertion = readBoolean("JOpt.Algorithm.tryUseClusterInsertion");
		this.unlocatedIdleTime = readBoolean("JOpt.UnlocatedIdleTime");
		this.useAutoFilter = readBoolean("JOpt.AutoFilter");
		this.useAverageCost = readBoolean("JOpt.CostAssessment.useAverageCost");
		this.usePerformanceMode = readBoolean("JOpt.PerformanceMode");
		this.usePostOptimizationAfterStrictFiltering = readBoolean("JOpt.AutoFilter.usePostOptimizationAfterStrictFiltering");
		this.useSelectiveAutoFilter = readBoolean("JOpt.SelectiveAutoFilter");
		this.useSelectiveAutoFilterAA = readBoolean("JOpt.SelectiveAutoFilter.AfterEndAnchor");
		this.useSelectiveAutoFilterCO = readBoolean("JOpt.SelectiveAutoFilter.CapacityOverload");
		this.useSelectiveAutoFilterCondition = readBoolean("JOpt.SelectiveAutoFilter.NodeType");
		this.useSelectiveAutoFilterDB = readBoolean("JOpt.SelectiveAutoFilter.DoubleBooking");
		this.useSelectiveAutoFilterEarly = readBoolean("JOpt.SelectiveAutoFilter.TimeWindow.Early");
		this.useSelectiveAutoFilterLate = readBoolean("JOpt.SelectiveAutoFilter.TimeWindow.Late");
		this.useSelectiveAutoFilterRD = readBoolean("JOpt.SelectiveAutoFilter.MaximalRouteDistanceExceeded");
		this.useSelectiveAutoFilterRelation = readBoolean("JOpt.SelectiveAutoFilter.RelationShip");
		this.useSelectiveAutoFilterResMis = readBoolean("JOpt.SelectiveAutoFilter.ResourceMismatch");
		this.useSelectiveAutoFilterWHE = readBoolean("JOpt.SelectiveAutoFilter.WorkingHoursExceeded");
		this.useStrictModeInLastAutoFilterExecution = readBoolean("JOpt.AutoFilter.useStrictFilterOnLastExecution");
		this.jOptAssisted = readBoolean("JOpt.Assisted");
		this.jOptEntityValidationCheck = readBoolean("JOpt.EntityValidation.Debug");
	}

	private String readValue(String key) {
		String value = this.values.get(key);
		if (value == null) {
			throw new IllegalStateException("No value for property " + key + ".");
		}
		return value.trim();
	}

	private int readInt(String key) {
		return Integer.parseInt(readValue(key));
	}

	private double readDouble(String key) {
		return Double.parseDouble(readValue(key));
	}

	private boolean readBoolean(String key) {
		return Boolean.parseBoolean(readValue(key));
	}

	private void sync(String key, String value) {
		this.values.put(key, value);
		this.syncedValues.put(key, value);
	}

	/**
	 * True when nodes may be filtered automatically, by the auto filter or the selective auto
	 * filter, so restrictions have to collect what a filter would need.
	 */
	public boolean isGlobalAutoFilterNecessary() {
		return this.useAutoFilter || this.useSelectiveAutoFilter;
	}

	public int getSampleSizeForSelection() {
		return sampleSizeForSelection;
	}

	/**
	 * @return the value of JOpt.AutoFilter.collectivePenalization.maxImportance
	 */
	public int getAutoFilterImportanceThresholdForCollectivePenalization() {
		return this.autoFilterImportanceThresholdForCollectivePenalization;
	}

	/**
	 * @return the value of JOpt.Clustering.MaxDistanceUtilization
	 */
	public double getClusterConstructionMaxDistanceUtilization() {
		return this.clusterConstructionMaxDistanceUtilization;
	}

	/**
	 * @return the value of JOpt.Clustering.MaxDurationUtilization
	 */
	public double getClusterConstructionMaxDurationUtilization() {
		return this.clusterConstructionMaxDurationUtilization;
	}

	/**
	 * @return the value of JOpt.Algorithm.GE.OnProgressOutPercentage
	 */
	public double getGeOnProgressOutputPercentage() {
		return this.geOnProgressOutputPercentage;
	}

	/**
	 * @return the value of JOpt.JointVisitDuration.maxRadiusMeter
	 */
	public double getJointVisitDurationMaxRadiusMeter() {
		return this.jointVisitDurationMaxRadiusMeter;
	}

	/**
	 * @return the value of JOpt.JointVisitDuration.routeTimeBonusFactor
	 */
	public double getJointVisitDurationRouteTimeBonusFactor() {
		return this.jointVisitDurationRouteTimeBonusFactor;
	}

	/**
	 * @return the value of JOpt.AutoFilter.EarlyArrivalMargin
	 */
	public int getJoptAutoFilterEarlyMargin() {
		return this.joptAutoFilterEarlyMargin;
	}

	/**
	 * @return the value of JOpt.AutoFilter.LateArrivalMargin
	 */
	public int getJoptAutoFilterLateMargin() {
		return this.joptAutoFilterLateMargin;
	}

	/**
	 * @return the value of JOpt.AutoFilter.RouteDistanceExceedMargin
	 */
	public int getJoptAutoFilterRouteDistanceExceedMargin() {
		return this.joptAutoFilterRouteDistanceExceedMargin;
	}

	/**
	 * @return the value of JOpt.AutoFilter.WorkingHoursExceedMargin
	 */
	public int getJoptAutoFilterWorkingHoursExceedMargin() {
		return this.joptAutoFilterWorkingHoursExceedMargin;
	}

	/**
	 * @return the value of JOpt.AutoForceFilter.EarlyArrivalMargin
	 */
	public int getJoptAutoForceFilterEarlyMargin() {
		return this.joptAutoForceFilterEarlyMargin;
	}

	/**
	 * @return the value of JOpt.AutoForceFilter.LateArrivalMargin
	 */
	public int getJoptAutoForceFilterLateMargin() {
		return this.joptAutoForceFilterLateMargin;
	}

	/**
	 * @return the value of JOpt.AutoForceFilter.RouteDistanceExceedMargin
	 */
	public int getJoptAutoForceFilterRouteDistanceExceedMargin() {
		return this.joptAutoForceFilterRouteDistanceExceedMargin;
	}

	/**
	 * @return the value of JOpt.AutoForceFilter.WorkingHoursExceedMargin
	 */
	public int getJoptAutoForceFilterWorkingHoursExceedMargin() {
		return this.joptAutoForceFilterWorkingHoursExceedMargin;
	}

	/**
	 * @return the value of JOpt.Algorithm.Operator.GE.numReselects
	 */
	public int getJoptNumGEOperatorReselects() {
		return this.joptNumGEOperatorReselects;
	}

	/**
	 * @return the value of JOpt.Algorithm.PreOptimization.SA.NumIterations
	 */
	public int getJoptNumIterations() {
		return this.joptNumIterations;
	}

	/**
	 * Sets the value of JOpt.Algorithm.PreOptimization.SA.NumIterations.
	 */
	public void setJoptNumIterations(int value) {
		this.joptNumIterations = value;
		sync("JOpt.Algorithm.PreOptimization.SA.NumIterations", Integer.toString(value));
	}

	/**
	 * @return the value of JOpt.Algorithm.PreOptimization.SA.NumRepetions
	 */
	public int getJoptNumRep() {
		return this.joptNumRep;
	}

	/**
	 * @return the value of JOpt.Algorithm.Operator.SA.numReselects
	 */
	public int getJoptNumSAOperatorReselects() {
		return this.joptNumSAOperatorReselects;
	}

	/**
	 * @return the value of JOpt.Algorithm.PreOptimization.SA.CoolingRate
	 */
	public double getJoptRate() {
		return this.joptRate;
	}

	/**
	 * @return the value of JOpt.Algorithm.PreOptimization.SA.StartingTemperature
	 */
	public double getJoptT0() {
		return this.joptT0;
	}

	/**
	 * @return the value of JOpt.Algorithm.PreOptimization.SA.StartingTemperatureLoadedSnapshot
	 */
	public double getJoptT0LoadedSnapshotWithSolution() {
		return this.joptT0LoadedSnapshotWithSolution;
	}

	/**
	 * @return the value of JOpt.Algorithm.PreOptimization.SA.OnProgressOutPercentage
	 */
	public double getSaOnProgressOutputPercentage() {
		return this.saOnProgressOutputPercentage;
	}

	/**
	 * @return the value of JOpt.Algorithm.Operator.SA.doForceReselect
	 */
	public boolean isSAOperatorReselect() {
		return this.sAOperatorReselect;
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.OfferedNodeCostMulitplier
	 */
	public double getJoptOfferedNodesCostMultiplierWhenViolatingTimeWindow() {
		return this.joptOfferedNodesCostMultiplierWhenViolatingTimeWindow;
	}

	/**
	 * @return the value of JOpt.Algorithm.Operator.2Opt.Threshold
	 */
	public int getOperator2OptThreshold() {
		return this.operator2OptThreshold;
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.TimeWindowEarlyFactor
	 */
	public double getWeightEarlyArrival() {
		return this.weightEarlyArrival;
	}

	/**
	 * Sets the value of JOptWeight.TimeWindow.TimeWindowEarlyFactor.
	 */
	public void setWeightEarlyArrival(double value) {
		this.weightEarlyArrival = value;
		sync("JOptWeight.TimeWindow.TimeWindowEarlyFactor", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.TimeWindowEarlyFactorAtFirstNode
	 */
	public double getWeightEarlyArrivalFirstNode() {
		return this.weightEarlyArrivalFirstNode;
	}

	/**
	 * Sets the value of JOptWeight.TimeWindow.TimeWindowEarlyFactorAtFirstNode.
	 */
	public void setWeightEarlyArrivalFirstNode(double value) {
		this.weightEarlyArrivalFirstNode = value;
		sync("JOptWeight.TimeWindow.TimeWindowEarlyFactorAtFirstNode", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.TimeWindowLateFactor
	 */
	public double getWeightLateArrival() {
		return this.weightLateArrival;
	}

	/**
	 * Sets the value of JOptWeight.TimeWindow.TimeWindowLateFactor.
	 */
	public void setWeightLateArrival(double value) {
		this.weightLateArrival = value;
		sync("JOptWeight.TimeWindow.TimeWindowLateFactor", Double.toString(value));
	}

	/**
	 * @return the value of JOpt.Clustering.ResourceDutyHoursSplitValue
	 */
	public int getjOptClusterResourceDutyHoursSplitValue() {
		return this.jOptClusterResourceDutyHoursSplitValue;
	}

	/**
	 * @return the value of JOpt.Clustering.ResourceSplitValue
	 */
	public int getjOptClusterResourceSplitValue() {
		return this.jOptClusterResourceSplitValue;
	}

	/**
	 * @return the value of JOptExitCondition.JOptGenerationCount
	 */
	public int getjOptGenerationCount() {
		return this.jOptGenerationCount;
	}

	/**
	 * Sets the value of JOptExitCondition.JOptGenerationCount.
	 */
	public void setjOptGenerationCount(int value) {
		this.jOptGenerationCount = value;
		sync("JOptExitCondition.JOptGenerationCount", Integer.toString(value));
	}

	/**
	 * @return the value of JOpt.NumCPUCores
	 */
	public int getjOptNumCPUCores() {
		return this.jOptNumCPUCores;
	}

	/**
	 * @return the value of JOpt.JOptPopulationSize
	 */
	public int getjOptPopulationSize() {
		return this.jOptPopulationSize;
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.AfterEndPillarAnchor
	 */
	public double getjOptWeightAfterEndAnchor() {
		return this.jOptWeightAfterEndAnchor;
	}

	/**
	 * @return the value of JOptWeight.CO2Emission
	 */
	public double getjOptWeightCO2() {
		return this.jOptWeightCO2;
	}

	/**
	 * @return the value of JOptWeight.Capacity
	 */
	public double getjOptWeightCapacity() {
		return this.jOptWeightCapacity;
	}

	/**
	 * @return the value of JOptWeight.ColorCapacity
	 */
	public double getjOptWeightColorCapacity() {
		return this.jOptWeightColorCapacity;
	}

	/**
	 * @return the value of JOptWeight.CompactingFactor
	 */
	public double getjOptWeightCompactAtBeginning() {
		return this.jOptWeightCompactAtBeginning;
	}

	/**
	 * Sets the value of JOptWeight.CompactingFactor.
	 */
	public void setjOptWeightCompactAtBeginning(double value) {
		this.jOptWeightCompactAtBeginning = value;
		sync("JOptWeight.CompactingFactor", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.DistanceVariationPattern
	 */
	public double getjOptWeightDistanceVariationPattern() {
		return this.jOptWeightDistanceVariationPattern;
	}

	/**
	 * @return the value of JOptWeight.ExpertiseLevelPreference
	 */
	public double getjOptWeightExpertiseLevelPreference() {
		return this.jOptWeightExpertiseLevelPreference;
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.FlexTimePenalizeFactor
	 */
	public double getjOptWeightFlexTimePenalty() {
		return this.jOptWeightFlexTimePenalty;
	}

	/**
	 * @return the value of JOptWeight.DistanceExceeded
	 */
	public double getjOptWeightMaxDistanceExceeded() {
		return this.jOptWeightMaxDistanceExceeded;
	}

	/**
	 * Sets the value of JOptWeight.DistanceExceeded.
	 */
	public void setjOptWeightMaxDistanceExceeded(double value) {
		this.jOptWeightMaxDistanceExceeded = value;
		sync("JOptWeight.DistanceExceeded", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TimeExceeded
	 */
	public double getjOptWeightMaxTimeExceeded() {
		return this.jOptWeightMaxTimeExceeded;
	}

	/**
	 * Sets the value of JOptWeight.TimeExceeded.
	 */
	public void setjOptWeightMaxTimeExceeded(double value) {
		this.jOptWeightMaxTimeExceeded = value;
		sync("JOptWeight.TimeExceeded", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.NodeCompactingFactor
	 */
	public double getjOptWeightNodeCompactAtBeginning() {
		return this.jOptWeightNodeCompactAtBeginning;
	}

	/**
	 * Sets the value of JOptWeight.NodeCompactingFactor.
	 */
	public void setjOptWeightNodeCompactAtBeginning(double value) {
		this.jOptWeightNodeCompactAtBeginning = value;
		sync("JOptWeight.NodeCompactingFactor", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.NodeImportance
	 */
	public double getjOptWeightNodeImportance() {
		return this.jOptWeightNodeImportance;
	}

	/**
	 * @return the value of JOptWeight.NodeType
	 */
	public double getjOptWeightNodeType() {
		return this.jOptWeightNodeType;
	}

	/**
	 * Sets the value of JOptWeight.NodeType.
	 */
	public void setjOptWeightNodeType(double value) {
		this.jOptWeightNodeType = value;
		sync("JOptWeight.NodeType", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.PreferableResource
	 */
	public double getjOptWeightPreferableResource() {
		return this.jOptWeightPreferableResource;
	}

	/**
	 * Sets the value of JOptWeight.PreferableResource.
	 */
	public void setjOptWeightPreferableResource(double value) {
		this.jOptWeightPreferableResource = value;
		sync("JOptWeight.PreferableResource", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.Relationships
	 */
	public double getjOptWeightRelationships() {
		return this.jOptWeightRelationships;
	}

	/**
	 * Sets the value of JOptWeight.Relationships.
	 */
	public void setjOptWeightRelationships(double value) {
		this.jOptWeightRelationships = value;
		sync("JOptWeight.Relationships", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.ResourceActive
	 */
	public double getjOptWeightResourceActive() {
		return this.jOptWeightResourceActive;
	}

	/**
	 * Sets the value of JOptWeight.ResourceActive.
	 */
	public void setjOptWeightResourceActive(double value) {
		this.jOptWeightResourceActive = value;
		sync("JOptWeight.ResourceActive", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.ResourceLocationBias
	 */
	public double getjOptWeightResourceLocationBias() {
		return this.jOptWeightResourceLocationBias;
	}

	/**
	 * @return the value of JOptWeight.ResourceRadiusDrivingDistance
	 */
	public double getjOptWeightResourceLocationDrivingDistance() {
		return this.jOptWeightResourceLocationDrivingDistance;
	}

	/**
	 * @return the value of JOptWeight.ResourceRadiusDrivingTime
	 */
	public double getjOptWeightResourceLocationDrivingTime() {
		return this.jOptWeightResourceLocationDrivingTime;
	}

	/**
	 * @return the value of JOptWeight.ResourceWorkingTimeBalance
	 */
	public double getjOptWeightResourceWorkingTimeBalance() {
		return this.jOptWeightResourceWorkingTimeBalance;
	}

	/**
	 * @return the value of JOptWeight.RouteDistance
	 */
	public double getjOptWeightRouteDistance() {
		return this.jOptWeightRouteDistance;
	}

	/**
	 * Sets the value of JOptWeight.RouteDistance.
	 */
	public void setjOptWeightRouteDistance(double value) {
		this.jOptWeightRouteDistance = value;
		sync("JOptWeight.RouteDistance", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.RouteTime
	 */
	public double getjOptWeightRouteTime() {
		return this.jOptWeightRouteTime;
	}

	/**
	 * Sets the value of JOptWeight.RouteTime.
	 */
	public void setjOptWeightRouteTime(double value) {
		this.jOptWeightRouteTime = value;
		sync("JOptWeight.RouteTime", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TimeWindow.ServiceHours
	 */
	public double getjOptWeightServiceHours() {
		return this.jOptWeightServiceHours;
	}

	/**
	 * Sets the value of JOptWeight.TimeWindow.ServiceHours.
	 */
	public void setjOptWeightServiceHours(double value) {
		this.jOptWeightServiceHours = value;
		sync("JOptWeight.TimeWindow.ServiceHours", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TimeWindow
	 */
	public double getjOptWeightTimeWindow() {
		return this.jOptWeightTimeWindow;
	}

	/**
	 * Sets the value of JOptWeight.TimeWindow.
	 */
	public void setjOptWeightTimeWindow(double value) {
		this.jOptWeightTimeWindow = value;
		sync("JOptWeight.TimeWindow", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TotalDistance
	 */
	public double getjOptWeightTotalDistance() {
		return this.jOptWeightTotalDistance;
	}

	/**
	 * Sets the value of JOptWeight.TotalDistance.
	 */
	public void setjOptWeightTotalDistance(double value) {
		this.jOptWeightTotalDistance = value;
		sync("JOptWeight.TotalDistance", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.TotalTime
	 */
	public double getjOptWeightTotalTime() {
		return this.jOptWeightTotalTime;
	}

	/**
	 * Sets the value of JOptWeight.TotalTime.
	 */
	public void setjOptWeightTotalTime(double value) {
		this.jOptWeightTotalTime = value;
		sync("JOptWeight.TotalTime", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.UnPreferableResource
	 */
	public double getjOptWeightUnPreferableResource() {
		return this.jOptWeightUnPreferableResource;
	}

	/**
	 * Sets the value of JOptWeight.UnPreferableResource.
	 */
	public void setjOptWeightUnPreferableResource(double value) {
		this.jOptWeightUnPreferableResource = value;
		sync("JOptWeight.UnPreferableResource", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.UselessUnloadAllVisitation
	 */
	public double getjOptWeightUselessUnloadAll() {
		return this.jOptWeightUselessUnloadAll;
	}

	/**
	 * @return the value of JOptWeight.WorkingTime
	 */
	public double getjOptWeightWorkingTime() {
		return this.jOptWeightWorkingTime;
	}

	/**
	 * Sets the value of JOptWeight.WorkingTime.
	 */
	public void setjOptWeightWorkingTime(double value) {
		this.jOptWeightWorkingTime = value;
		sync("JOptWeight.WorkingTime", Double.toString(value));
	}

	/**
	 * @return the value of JOptWeight.ZoneCode
	 */
	public double getjOptWeightZoneCode() {
		return this.jOptWeightZoneCode;
	}

	/**
	 * @return the value of JOpt.AutoFilter.canDisableNodeProtection
	 */
	public boolean isAutoFilterCanDisableNodeProtection() {
		return this.autoFilterCanDisableNodeProtection;
	}

	/**
	 * @return the value of JOpt.AutoFilter.afterFilteringResult
	 */
	public boolean isAutoFilterThrowAfterFilteringResult() {
		return this.autoFilterThrowAfterFilteringResult;
	}

	/**
	 * @return the value of JOpt.AutoFilter.beforeFilteringResult
	 */
	public boolean isAutoFilterThrowBeforeFilteringResult() {
		return this.autoFilterThrowBeforeFilteringResult;
	}

	/**
	 * @return the value of JOpt.AutoFilter.tryAvoidSplittingJoinedClusters
	 */
	public boolean isAutoFilterTryAvoidSplittingJoinedClusters() {
		return this.autoFilterTryAvoidSplittingJoinedClusters;
	}

	/**
	 * @return the value of JOpt.AutoFilter.tryGracefulNodeFiltering
	 */
	public boolean isAutoFilterTryGracefulNodeFiltering() {
		return this.autoFilterTryGracefulNodeFiltering;
	}

	/**
	 * @return the value of JOpt.Clustering.AutoZoneCodeClusters
	 */
	public boolean isClusterAutoZoneCode() {
		return this.clusterAutoZoneCode;
	}

	/**
	 * @return the value of JOpt.Clustering.AutoZoneCodeClusters.isHard
	 */
	public boolean isClusterAutoZoneCodeIsHard() {
		return this.clusterAutoZoneCodeIsHard;
	}

	/**
	 * @return the value of JOpt.Clustering.ShowDebugOutput
	 */
	public boolean isClusterDebugOutput() {
		return this.clusterDebugOutput;
	}

	/**
	 * @return the value of JOpt.Clustering.ReassignOrphanedNodes
	 */
	public boolean isClusterReassignOrphaned() {
		return this.clusterReassignOrphaned;
	}

	/**
	 * @return the value of JOpt.CostAssessment.suppressInactiveFinalizedRouteCosts
	 */
	public boolean isCostSuppressionForInactiveFinalizedRoutes() {
		return this.costSuppressionForInactiveFinalizedRoutes;
	}

	/**
	 * @return the value of JOpt.Algorithm.Operator.GE.doForceReselect
	 */
	public boolean isGEOperatorReselect() {
		return this.gEOperatorReselect;
	}

	/**
	 * @return the value of JOpt.plausibility.doInputCheck.doCapacityCheck
	 */
	public boolean isInputPlausibilityCapacityCheck() {
		return this.inputPlausibilityCapacityCheck;
	}

	/**
	 * @return the value of JOpt.plausibility.doInputCheck
	 */
	public boolean isInputPlausibilityCheck() {
		return this.inputPlausibilityCheck;
	}

	/**
	 * @return the value of JOpt.KeepZeroDriveForEventNodes
	 */
	public boolean isKeepZeroDriveForEventNodes() {
		return this.keepZeroDriveForEventNodes;
	}

	/**
	 * @return the value of JOpt.MovingEventNodes
	 */
	public boolean isMovingEventNodes() {
		return this.movingEventNodes;
	}

	/**
	 * @return the value of JOpt.Algorithm.Operator.RequireHoursOverlap
	 */
	public boolean isOperatorRequireHoursOverlap() {
		return this.operatorRequireHoursOverlap;
	}

	/**
	 * @return the value of JOpt.Algorithm.tryUseCluster2Opt
	 */
	public boolean isTryUsedCluster2Opt() {
		return this.tryUsedCluster2Opt;
	}

	/**
	 * @return the value of JOpt.Algorithm.tryUseClusterInsertion
	 */
	public boolean isTryUsedClusterInsertion() {
		return this.tryUsedClusterInsertion;
	}

	/**
	 * @return the value of JOpt.UnlocatedIdleTime
	 */
	public boolean isUnlocatedIdleTime() {
		return this.unlocatedIdleTime;
	}

	/**
	 * @return the value of JOpt.AutoFilter
	 */
	public boolean isUseAutoFilter() {
		return this.useAutoFilter;
	}

	/**
	 * @return the value of JOpt.CostAssessment.useAverageCost
	 */
	public boolean isUseAverageCost() {
		return this.useAverageCost;
	}

	/**
	 * @return the value of JOpt.PerformanceMode
	 */
	public boolean isUsePerformanceMode() {
		return this.usePerformanceMode;
	}

	/**
	 * Sets the value of JOpt.PerformanceMode.
	 */
	public void setIsUsePerformanceMode(boolean value) {
		this.usePerformanceMode = value;
		sync("JOpt.PerformanceMode", Boolean.toString(value).toUpperCase());
	}

	/**
	 * @return the value of JOpt.AutoFilter.usePostOptimizationAfterStrictFiltering
	 */
	public boolean isUsePostOptimizationAfterStrictFiltering() {
		return this.usePostOptimizationAfterStrictFiltering;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter
	 */
	public boolean isUseSelectiveAutoFilter() {
		return this.useSelectiveAutoFilter;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.AfterEndAnchor
	 */
	public boolean isUseSelectiveAutoFilterAA() {
		return this.useSelectiveAutoFilterAA;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.CapacityOverload
	 */
	public boolean isUseSelectiveAutoFilterCO() {
		return this.useSelectiveAutoFilterCO;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.NodeType
	 */
	public boolean isUseSelectiveAutoFilterCondition() {
		return this.useSelectiveAutoFilterCondition;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.DoubleBooking
	 */
	public boolean isUseSelectiveAutoFilterDB() {
		return this.useSelectiveAutoFilterDB;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.TimeWindow.Early
	 */
	public boolean isUseSelectiveAutoFilterEarly() {
		return this.useSelectiveAutoFilterEarly;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.TimeWindow.Late
	 */
	public boolean isUseSelectiveAutoFilterLate() {
		return this.useSelectiveAutoFilterLate;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.MaximalRouteDistanceExceeded
	 */
	public boolean isUseSelectiveAutoFilterRD() {
		return this.useSelectiveAutoFilterRD;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.RelationShip
	 */
	public boolean isUseSelectiveAutoFilterRelation() {
		return this.useSelectiveAutoFilterRelation;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.ResourceMismatch
	 */
	public boolean isUseSelectiveAutoFilterResMis() {
		return this.useSelectiveAutoFilterResMis;
	}

	/**
	 * @return the value of JOpt.SelectiveAutoFilter.WorkingHoursExceeded
	 */
	public boolean isUseSelectiveAutoFilterWHE() {
		return this.useSelectiveAutoFilterWHE;
	}

	/**
	 * @return the value of JOpt.AutoFilter.useStrictFilterOnLastExecution
	 */
	public boolean isUseStrictModeInLastAutoFilterExecution() {
		return this.useStrictModeInLastAutoFilterExecution;
	}

	/**
	 * @return the value of JOpt.Assisted
	 */
	public boolean isjOptAssisted() {
		return this.jOptAssisted;
	}

	/**
	 * @return the value of JOpt.EntityValidation.Debug
	 */
	public boolean isjOptEntityValidationCheck() {
		return this.jOptEntityValidationCheck;
	}

}
