package com.valtavo.jopt.framework.analyze.clustering.cluster.capacity;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.TimeWindowCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IClusterable;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the duration, distance and load used by the clusterable nodes assigned to one resource,
 * and checks new candidates against the limits that remain.
 */
public final class ResourceAssignmentTracker {
	
	/**
	 * This can go negative, because assignWithinLimits accepts over-limit nodes when
	 * ignoreMaxDistanceMaxDurationLimit is set.
	 */
	public final double getRemainingDurationSec() {
		return maxDurationSec - usedDurationSec;
	}

    private final IWorkingHours workingHours;
    private final IResource resource;

    private double maxDurationSec = 0;
    private double maxDistanceM   = 0;

    private double usedDurationSec = 0;
    private double usedDistanceM   = 0;

    private boolean hasLoadData = false;
    private double[] initialLoad = null;
    private double[] capacity = null;

    private double[] currentLoad;
    private Map<INode, double[]> visitLoads = new HashMap<>();

    private boolean dirty = false;

    public ResourceAssignmentTracker(final IResource resource, final IWorkingHours workingHours) {
        this.workingHours = workingHours;
        this.resource = resource;
        // Working hours limits are used; negative values fall back to the resource defaults
        double maxH = this.workingHours.getMaxHours();
        if (maxH < 0) maxH = resource.getMaxHours();
        // Hours to seconds, e.g. 8 h gives 28800 s.
        this.maxDurationSec = maxH * 3600.0d;
        double maxD = this.workingHours.getMaxDistanceKm();
        if (maxD < 0) maxD = resource.getMaxDistance();
        // Kilometres to metres, e.g. 150 km gives 150000 m.
        this.maxDistanceM = maxD * 1000.0d;
        final double[] resInitialLoad = resource.getInitialLoad();
        final double[] resCapacity = resource.getCapacity();
        // Load is tracked only when both arrays exist. Otherwise currentLoad stays null and
        // fitsCapacity always passes.
        if(resInitialLoad != null && resCapacity != null) {
        	hasLoadData = true;
        	this.initialLoad = resInitialLoad;
        	this.capacity = resCapacity;
        	this.currentLoad = this.initialLoad;
        }
    }

    /**
     * Returns false for non-INode elements. Accepts a node if all three checks pass, or if only
     * capacity passes while limits are ignored.
     */
    public final boolean assignWithinLimits(IClusterable n, double maxDurationUtilizationPercent, double maxDistanceUtilizationPercent, boolean ignoreMaxDistanceMaxDurationLimit, double acceptableOverloadPercent) {
    	if (!(n.getElement() instanceof INode)) return false;
        final INode node = (INode) n.getElement();
        boolean durationFit = withinDuration(n, maxDurationUtilizationPercent); // to conditionally allow overflow
        boolean distanceFit = withinDistance(n, maxDistanceUtilizationPercent); // to conditionally allow overflow
        final EvaluatedNodeDataHolder curDataHolder = new EvaluatedNodeDataHolder();
        // The recorded load change is evaluated against the plain capacity. The fit test below
        // evaluates separately against the overload limit.
        double[] potAddLoad = evaluateLoad(n, capacity, currentLoad, curDataHolder);
        boolean capacityFit = fitsCapacity(n, acceptableOverloadPercent);
        // Prepare next assignment when fits workable conditions
        if(((durationFit && distanceFit && capacityFit)) || (ignoreMaxDistanceMaxDurationLimit && capacityFit)){
        	usedDurationSec += ((double)node.getBaseVisitDurationMillis()/1000.0d);
			usedDistanceM += n.getDistanceM();
			// Null means the node has no load or the resource has no load data. Nothing is
			// recorded, so removeCandidate leaves the load alone.
			if(potAddLoad != null){
				// Keyed by node so removeCandidate can rebuild currentLoad without this visit.
				visitLoads.put(node, potAddLoad);
				currentLoad = addLoads(currentLoad, potAddLoad, false);
			}
        	return true;
        }
        return false;
    }
    
    /**
     * Verifies if the tracked resource can be assigned to the node (the distance and time is not evaluated in this method).
     * @return TRUE = no overload or underload detected; FALSE = overload or underload detected
     */
	public final boolean fitsCapacity(final IClusterable n, double acceptableOverloadPercent) {
		if (!hasLoadData) {
			return true;
		}
		// Assess capacity fit (must avoid overload while ensuring minimum capacities as per resource constraints)
		final EvaluatedNodeDataHolder curDataHolder = new EvaluatedNodeDataHolder();
		// The overload value is used as a fraction, not divided by 100. Capacity [100] with 0.1
		// gives a limit of [110] and an overflow of [10].
		final double[] limit = scaleLoad(capacity, acceptableOverloadPercent);
		double[] overflow = null;
		// With zero or a negative value, overflow stays null and addLoads returns currentLoad
		// unchanged.
		if (acceptableOverloadPercent > 0.0){
			overflow = subtractLoads(limit, capacity);
		}
		evaluateLoad(n, limit, addLoads(currentLoad, overflow, false), curDataHolder);
		// Rejects when the assessor marks the visit as not useful, or when it reports an overload
		// or underload.
		if (!curDataHolder.getCapacityVisitationUseful() || curDataHolder.getHasCapacityOverloadOrUnderload()) {
			return false;
		}
		return true;
	}
	
	/**
	 * Adds a fractional share to each entry, e.g. 100 with 0.25 gives 125.
	 */
	private static double[] scaleLoad(final double[] arr, double addPercentage){
		final double[] result = new double[arr.length];
		for (int i = 0; i < arr.length; i++){
			result[i] = arr[i] + (arr[i] * addPercentage);
		}
		return result;
	}
	
	private static double[] addConstantLoad(final double[] arr, double value){
		final double[] result = new double[arr.length];
		for (int i = 0; i < arr.length; i++){
			result[i] = arr[i] + value;
		}
		return result;
	}
	
	/**
	 * Element-wise array1 minus array2 into a new array. Arrays of unequal length throw.
	 */
	private static double[] subtractLoads(final double[] array1, final double[] array2) {
		if (array1.length != array2.length) {
			throw new IllegalArgumentException("Arrays must have the same length");
		}
		final double[] result = new double[array1.length];
		for (int i = 0; i < array1.length; i++) {
			result[i] = array1[i] - array2[i];
		}
		return result;
	}
	
	/**
	 * If one array is null, the other one itself is returned, not a copy. Two nulls or unequal
	 * lengths throw.
	 */
	private static double[] addLoads(final double[] array1, final double[] array2, boolean isSubstract) {
		if (array1 == null && array2 == null){
			throw new IllegalArgumentException("At least one array needs to be none null");
		}
		if (array1 == null){
			return array2;
		}
		if (array2 == null){
			return array1;
		}
		if (array1.length != array2.length) {
			throw new IllegalArgumentException("Arrays must have the same length");
		}
		final double[] result = new double[array1.length];
		for (int i = 0; i < array1.length; i++) {
			result[i] = array1[i] + array2[i];
		}
		return result;
	}

    /**
     * Returns false only for non-INode elements. Duration and distance are subtracted whether or
     * not the node was assigned.
     */
    public final boolean removeCandidate(final IClusterable n){
    	if (!(n.getElement() instanceof INode)) return false;
        final INode node = (INode) n.getElement();
        usedDurationSec = usedDurationSec - ((double) node.getBaseVisitDurationMillis() / 1000.0d);
        usedDistanceM = usedDistanceM - n.getDistanceM();
        // Residues below 0.1 are snapped to zero. This absorbs floating-point drift and negatives,
        // so withinDuration's first-visit branch applies again.
        if (usedDurationSec < 0.1) {
            usedDurationSec = 0.0;
        }
        if (usedDistanceM < 0.1) {
            usedDistanceM = 0.0;
        }
        // Recalculate current load after removing candidate node load
        double[] potReleaseLoads;
        // The load is rebuilt from initialLoad plus the remaining visits rather than subtracted.
        // This happens only if the node had a recorded load.
        if((potReleaseLoads = visitLoads.remove(node)) != null){
        	currentLoad = initialLoad;
    		for (final double[] visitLoad: visitLoads.values()){
    			currentLoad = addLoads(currentLoad, visitLoad, false);
    		}
        }
        return true;
    }

    /**
     * A later visit must fit into a percentage of the remainder. With a max of 28800 s, 14400 s
     * used and 80, the allowed value is 11520 s.
     */
    private boolean withinDuration(final IClusterable n, final double maxDurationUtilizationPercent) {
        final INode node = (INode) n.getElement();
        double currentMaxSec;
        if (usedDurationSec == 0.0) {
            // The first visit is checked against the full duration, ignoring the utilization percentage
            currentMaxSec = maxDurationSec;
        } else {
            currentMaxSec = maxDurationSec - usedDurationSec;
            currentMaxSec = (currentMaxSec * maxDurationUtilizationPercent) / 100.0;
        }
        // Integer division truncates, e.g. 90999 ms counts as 90 s.
        if ((node.getBaseVisitDurationMillis() / 1000L) > currentMaxSec) {
            return false;
        }
        return true;
    }

    /**
     * Has no first-visit exemption. With a max of 100000 m, 40000 m used and 50, the allowed
     * distance is 30000 m.
     */
    private boolean withinDistance(final IClusterable n, final double maxDistanceUtilizationPercent) {
        double currentMaxM = maxDistanceM - usedDistanceM;
        currentMaxM = (currentMaxM * maxDistanceUtilizationPercent) / 100.0;
        if (n.getDistanceM() > currentMaxM) {
            return false;
        }
        return true;
    }
    
	/**
	 * Evaluates the impact of a node visitation to current resource load capacities.
	 * @return the load change of the visit, or null if the node has no load or the resource has no load data
	 */
	private double[] evaluateLoad(final IClusterable n, final double[] capacity, final double[] curResLoad, final EvaluatedNodeDataHolder curDataHolder) {
		double[] loads = null;
		INode node;
		double[] load;
		// The cast requires callers to have checked that the element is an INode.
		final boolean hasLoad = (load = ((node = (INode) n.getElement()).getLoad())) != null;
		if (!hasLoad) {
			// Nodes without load do not affect the capacity
			curDataHolder.setCapacityVisitationUseful(true);
			curDataHolder.setHasCapacityOverloadOrUnderload(false);
			return loads;
		}
		if (!hasLoadData) {
			// Node has a load but the resource has no load data
			curDataHolder.setCapacityVisitationUseful(false);
			// Leaves the overload flag unchanged.
			return loads;
		}
		// Apply resource capacity if unloading of whole load or any capacity dimension is required
		final boolean applyResCapacity = node.isUnloadAll() || (node.getUnloadAllDimension() >= 0);
		if(applyResCapacity) {
			// A clone is passed so the assessor cannot alter currentLoad or initialLoad.
			TimeWindowCostAssessor.applyResourceCapacity(resource, node, curResLoad.clone(), curDataHolder);
		} else {
			TimeWindowCostAssessor.applyDegradedCapacity(capacity, resource, node, curResLoad.clone(), curDataHolder);
		}
		return curDataHolder.getCurVisitorLoadChange();
	}
}
