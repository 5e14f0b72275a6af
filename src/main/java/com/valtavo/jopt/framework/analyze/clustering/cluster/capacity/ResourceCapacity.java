/*
 * Holds the time, distance and load budget of one resource within one duty-hours window and
 * decides whether a cluster candidate still fits. The static helpers prefilter resources by the
 * node's type, exclusion and binding constraints and by overlapping hours. assignIfFits checks
 * remaining time, remaining distance and load against capacity. On success it adds the visit to
 * the used totals and keeps the node's load change, so unassign can later rebuild the current load
 * from the initial load.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster.capacity;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessor.TimeWindowCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterCandidate;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.condition.resource.BindingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.resource.ExcludingResourceConstraint;
import com.valtavo.jopt.member.unit.condition.type.TypeConstraint;
import com.valtavo.jopt.member.unit.hours.DutyHoursCorrelator;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ResourceCapacity {
	
	private ResourceCapacity() {}
	
	private IWorkingHours workingHours;
	
	private IResource resource;
	
	private double maxSeconds = 0d;
	
	private double maxDistance = 0d;
	
	private double usedSeconds = 0d;
	
	private double usedDistance = 0d;
	
	/**
	 * True only when the resource supplies both an initial load and a capacity. Without it,
	 * isWithinOverload always passes.
	 */
	private boolean hasLoadData = false;
	
	private double[] initialLoad = null;
	
	private double[] capacity = null;
	
	private double[] currentLoad = null;
	
	/**
	 * Holds the load change booked for each assigned node. unassign sums the ones left to rebuild
	 * currentLoad.
	 */
	private Map<INode, double[]> nodeLoads = new HashMap<>();
	
	private boolean flagged = false;
	
	public static Map<IResource, List<IDutyHours>> groupOverlappingHours(final List<IResource> ress, final INode n) {
		var dhCorr = new DutyHoursCorrelator();
		
		// Collectors.toMap throws IllegalStateException if the same resource appears twice in the
		// list.
		Map<IResource, List<IDutyHours>> ret = ress.stream().collect(
				Collectors.toMap(
						res -> res, 
						res -> res.getDutyHours().stream().filter(rd -> 
							n.getDutyHours().stream().anyMatch(nd -> {
								// One correlator is reused for every pair, which works because the
								// stream is sequential. A duty-hours entry is kept when its
								// overlap with any of the node's duty hours is at least the node's
								// base visit duration.
								dhCorr.setCorrelationInput(rd, nd);
								return dhCorr.getOverlap() >= n.getBaseVisitDurationMillis() ? true : false;
							})).collect(Collectors.toList())
						)
				);
		
		// Resources with no qualifying duty hours are dropped, so an empty map means no resource's
		// hours fit the node.
		ret.values().removeIf(List::isEmpty);
		return ret;
	}
	
	public static List<IResource> filterByConstraints(final IEntityCostAssessor costAssessor, final List<IResource> ress, final INode n) {

		if(n.getConstraints().isEmpty()) {
			return new ArrayList<>(ress);
		}
		
		var typeConstraints = n.getConstraints().stream().filter(c -> c instanceof TypeConstraint).map(c -> (TypeConstraint)c).collect(Collectors.toList());
		var exclusionConstraints = n.getConstraints().stream().filter(c -> c instanceof ExcludingResourceConstraint).map(c -> (ExcludingResourceConstraint)c).collect(Collectors.toList());
		var bindingConstraints = n.getConstraints().stream().filter(c -> c instanceof BindingResourceConstraint).map(c -> (BindingResourceConstraint)c).collect(Collectors.toList());
		
		// Constraints of any other type do not filter here. If none of the three kinds is present,
		// every resource is returned in a new list.
		if(typeConstraints.isEmpty() && exclusionConstraints.isEmpty() && bindingConstraints.isEmpty()) {
			return new ArrayList<>(ress);
		} else {
			return ress.stream().filter(r -> {
				// This throwaway route starts, ends and is visited at the resource, so the
				// constraints are judged for that resource alone. A resource passes only if it
				// satisfies every constraint of every kind.
				ILogicEntityRoute route = new LogicEntityRoute();
				route.setCurrentVisitingResource(r, 0);
				route.setRouteStart(r);
				route.setRouteTermination(r);
				boolean bTypeConstraints = typeConstraints.stream().allMatch(b -> b.isSatisfied(costAssessor, n, route));
				boolean bExclusionConstraints = exclusionConstraints.stream().allMatch(b -> b.isSatisfied(costAssessor, n, route));
				boolean bBindingConstraints = bindingConstraints.stream().allMatch(b -> b.isSatisfied(costAssessor, n, route));
				return bTypeConstraints && bExclusionConstraints && bBindingConstraints;
			}).collect(Collectors.toList());
		}
		
	}
	
	/**
	 * Goes negative after assignments forced past the limit through
	 * ignoreMaxDistanceMaxDurationLimit.
	 */
	public double getRemainingSeconds() {
		return maxSeconds - usedSeconds;
	}
	
	public ResourceCapacity(IResource res, IWorkingHours woh) {
		workingHours = woh;
		resource = res;
		double hours = workingHours.getMaxHours();
		// A negative limit for the window means the resource-wide limit applies. For example, -1
		// with a resource maximum of 8 hours gives 28800 seconds.
		if(hours < 0d) {
			hours = res.getMaxHours();
		}
		maxSeconds = hours * 3600d;
		double dist = workingHours.getMaxDistanceKm();
		if(dist < 0d) {
			dist = res.getMaxDistance();
		}
		maxDistance = dist * 1000d;
		
		double[] resInitialLoad = res.getInitialLoad();
		double[] resCapacity = res.getCapacity();
		
		if(resInitialLoad != null && resCapacity != null) {
			hasLoadData = true;
			initialLoad = resInitialLoad;
			capacity = resCapacity;			
			// currentLoad starts as the very same array as initialLoad, and unassign resets it to
			// this reference before re-adding node loads.
			currentLoad = initialLoad;
		}
	}
	
	public boolean assignIfFits(final ClusterCandidate n, final double maxDurationUtilizationPercent, final double maxDistanceUtilizationPercent, final boolean ignoreMaxDistanceMaxDurationLimit, final double acceptableOverloadPercent) {
		
		if(! (n.getElement() instanceof INode)) {
			return false;
		}
		
		INode node = (INode)n.getElement();
		
		boolean hasTimeLeft = hasTimeLeft(n, maxDurationUtilizationPercent);
		boolean hasDistanceLeft = hasDistanceLeft(n, maxDistanceUtilizationPercent);
		var evaluatedDataHolder = new EvaluatedNodeDataHolder();
		// This evaluation against the real capacity only yields the node's load change. Whether
		// the load fits is decided by isWithinOverload.
		double[] candidateLoad = evaluateLoad(n, capacity, currentLoad, evaluatedDataHolder);
		boolean withinOverload = isWithinOverload(n, acceptableOverloadPercent);
		
		// With ignoreMaxDistanceMaxDurationLimit set, the time and distance checks are skipped,
		// but the load check still applies.
		if((hasTimeLeft && hasDistanceLeft && withinOverload) || (ignoreMaxDistanceMaxDurationLimit && withinOverload)) {
			// Used time grows by the visit duration in seconds, so 90000 ms adds 90.
			usedSeconds += node.getBaseVisitDurationMillis() / 1000d;
			usedDistance += n.getDistance();
			if(candidateLoad != null) {
				nodeLoads.put(node, candidateLoad);
				currentLoad = mergeLoads(currentLoad, candidateLoad, false);
			}
			return true;
		}
		
		return false;		
	}
	
	public boolean isWithinOverload(final ClusterCandidate n, final double acceptableOverloadPercent) {
		if(!hasLoadData) {
			return true;
		}
		
		var evaluatedDataHolder = new EvaluatedNodeDataHolder();
		// The capacity is raised by the fraction and the same extra is added to the current load.
		// With capacity 100, load 50 and fraction 0.2, the node is evaluated at 70 against 120.
		// With fraction 0 no offset is added, because mergeLoads returns currentLoad when the
		// other side is null.
		var effectiveCapacity = inflate(capacity, acceptableOverloadPercent);
		var virtualLoadWithCapacityOffset = acceptableOverloadPercent > 0d ? ResourceCapacity.subtractLoads(effectiveCapacity, capacity) : null;
		evaluateLoad(n, effectiveCapacity, mergeLoads(currentLoad, virtualLoadWithCapacityOffset, false), evaluatedDataHolder);
		
		// The candidate fits only if its visit is useful for capacity and causes no overload or
		// underload.
		return evaluatedDataHolder.getCapacityVisitationUseful() && !evaluatedDataHolder.getHasCapacityOverloadOrUnderload();
	}
	
	private static double[] inflate(final double[] arr, final double addPercentage) {
		
		double[] ret = new double[arr.length];
		
		for(int i = 0;i < arr.length;i++) {
			// Computes each element as arr * (1 + p); a fraction of 0.2 turns 50 into 60.
			ret[i] = arr[i] + arr[i] * addPercentage;
		}
		return ret;
	}
	
	private static double[] addOffset(final double[] arr, final double offsetValue) {
		double[] ret = new double[arr.length];
		
		for(int i = 0;i < arr.length;i++) {
			ret[i] = arr[i] + offsetValue;
		}
		
		return ret;
	}
	
	private static double[] subtractLoads(double[] array1, double[] array2) {
        if (array1.length != array2.length) {
            throw new IllegalArgumentException("Arrays must have the same length");
        }

        double[] result = new double[array1.length];

        for (int i = 0; i < array1.length; i++) {
            result[i] = array1[i] - array2[i];
        }

        return result;
    }
	
	private static double[] mergeLoads(double[] array1, double[] array2, boolean isSubstract) {
        if (array1 == null && array2 == null) {
            throw new IllegalArgumentException("At least one array needs to be none null");
        }

        // When one side is null, the other array itself is returned, not a copy.
        if (array1 == null) {
            return array2;
        }
        if (array2 == null) {
            return array1;
        }

        if (array1.length != array2.length) {
            throw new IllegalArgumentException("Arrays must have the same length");
        }

        double[] result = new double[array1.length];

        for (int i = 0; i < array1.length; i++) {
            result[i] = array1[i] + array2[i];
        }

        return result;
    }
	
	public boolean unassign(final ClusterCandidate n) {
		if(!(n.getElement() instanceof INode)) {
			return false;
		}
		
		INode node = (INode)n.getElement();
		
		usedSeconds -= node.getBaseVisitDurationMillis() / 1000d;
		usedDistance -= n.getDistance();
		
		// Values below 0.1 are set to exactly zero, so small remainders or negative results do not
		// linger. hasTimeLeft relies on usedSeconds == 0d to grant the full budget again.
		if(usedSeconds < 0.1) {
			usedSeconds = 0d;
		}
		
		if(usedDistance < 0.1) {
			usedDistance = 0d;
		}
		
		// The load is rebuilt only if this node booked one; otherwise currentLoad is left
		// unchanged.
		double[] thisNodeLoad = nodeLoads.remove(node);
		if(thisNodeLoad != null) {
			currentLoad = initialLoad;
			for(double[] l : nodeLoads.values()) {
				currentLoad = mergeLoads(currentLoad, l, false);
			}
		}
		
		// Returns true even for a node never assigned here, after subtracting its time and
		// distance.
		return true;
	}
	
	private boolean hasTimeLeft(final ClusterCandidate n, final double maxDurationUtilizationPercent) {
		INode node = (INode)n.getElement();
		// An unused window grants its full time, whatever the percentage. Otherwise the percentage
		// (0 to 100) applies to what is left: max 28800 s, used 7200 s and 50 give 10800 s, so a
		// 10800 s visit still fits.
		double pmaxSeconds = usedSeconds == 0d ? maxSeconds : ((maxSeconds - usedSeconds) * maxDurationUtilizationPercent / 100d);
		// Integer division truncates to whole seconds, so 1999 ms counts as 1 s.
		if(node.getBaseVisitDurationMillis() / 1000L > pmaxSeconds) {
			return false;
		}
		
		return true;
	}
	
	private boolean hasDistanceLeft(final ClusterCandidate n, final double maxDistanceUtilizationPercent) {
		// The percentage always applies, even when nothing is used yet: 100000 remaining at 80
		// gives 80000.
		double pmaxDistance = (maxDistance - usedDistance) * maxDistanceUtilizationPercent / 100d;
		if(n.getDistance() > pmaxDistance) {
			return false;
		}
		return true;
	}
	
	private double[] evaluateLoad(final ClusterCandidate n, final double[] capacity, final double[] curResLoad, final EvaluatedNodeDataHolder curDataHolder) {
		double[] ret = null;
		INode node = (INode)n.getElement();
		
		// A node without a load never affects capacity, and no load change is returned.
		if(node.getLoad() == null) {		
			curDataHolder.setCapacityVisitationUseful(true);
			curDataHolder.setHasCapacityOverloadOrUnderload(false);
			return ret;
		} else {
			// A node that has a load cannot be served usefully by a resource without load data.
			if(!hasLoadData) {
				curDataHolder.setCapacityVisitationUseful(false);
				return ret;
			} else {
				// The resource-capacity path is taken when unloadAll is set or the unload
				// dimension is zero or more. Only when neither holds is the degraded path with the
				// given capacity used.
				boolean hasWeightloading = !node.isUnloadAll() && node.getUnloadAllDimension() < 0 ? false : true;
				if(hasWeightloading) {
					// The current load is cloned, so currentLoad itself is never the array handed
					// to the assessor.
					TimeWindowCostAssessor.applyResourceCapacity(resource, node, curResLoad.clone(), curDataHolder);
				} else {
					TimeWindowCostAssessor.applyDegradedCapacity(capacity, resource, node, curResLoad.clone(), curDataHolder);	
				}
				ret = curDataHolder.getCurVisitorLoadChange();
			}
		}
		
		return ret;
	}

}
