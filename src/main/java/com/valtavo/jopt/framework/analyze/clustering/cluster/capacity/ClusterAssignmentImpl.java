/*
 * Tracks how one cluster's candidates are placed onto capacities, with one capacity per resource
 * and duty-hours window. The constructor builds a ResourceCapacity for every resource/duty-hours
 * pair and fixes a walk order over the resources. findCandidates narrows a candidate to capacities
 * that pass its constraints, overlap its hours and still fit. tryAssign books the first of these
 * and records it in assignedNodes, so unassign and getRemainingCapacity can find the owner again.
 * advance and reset drive a separate walk over sortedResources and count how often each resource
 * is visited.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster.capacity;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterCandidate;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.member.unit.resource.ResourceComparators;
import com.google.common.collect.Table;
import com.google.common.collect.TreeBasedTable;

import java.time.Duration;
import java.time.Month;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

public final class ClusterAssignmentImpl implements ClusterAssignment {
	
	private IElementsCluster cluster;
	
	private List<IResource> resources;
	
	/**
	 * Keyed by resource and duty hours. A TreeBasedTable orders its keys naturally, so both key
	 * types must be comparable or put fails.
	 */
	private Table<IResource, IDutyHours, ResourceCapacity> dutyCapacities;
	
	/**
	 * Holds the capacity each placed candidate belongs to. A list is created on a capacity's first
	 * successful assignment.
	 */
	private Map<ResourceCapacity, List<ClusterCandidate>> assignedNodes = new HashMap<>();
	
	/**
	 * Holds the candidates taken back by unassign, per capacity. Entries are only ever added here.
	 */
	private Map<ResourceCapacity, List<ClusterCandidate>> removedNodes = new HashMap<>();
	
	private int resourceCount = 0;
	
	/**
	 * Has one entry per resource per duty hours, so a resource with three duty hours appears three
	 * times.
	 */
	private List<IResource> sortedResources = new ArrayList<>();
	
	private int cursor = -1;
	
	private int visitCount = 0;
	
	private IResource currentResource;
	
	private boolean ready;
	
	private Map<IResource, Integer> visitCounts = new HashMap<>();
	
	private String idPostfix = "";
	
	private IResource deputyResource;
	
	/**
	 * Supplies the next value for ClusterCandidate.setIndex. It is never reset, so indices keep
	 * rising across clearAssignments.
	 */
	private int assignmentCounter = 0;
	
	public ClusterAssignmentImpl(final IElementsCluster cluster, final String idPostFix) {
		this.cluster = cluster;
		resources = cluster.getResources();
		idPostfix = idPostFix;
		
		dutyCapacities = TreeBasedTable.create();
		
		resources.stream().forEach(r -> {
			r.getDutyHours().forEach(dh -> {
				// Every duty-hours entry must be an IWorkingHours, or this cast throws
				// ClassCastException.
				var d = (IWorkingHours)dh;
				var cap = new ResourceCapacity(r, d);
				store(r, d, cap);
			});
		});
		
		// Counts resource/duty-hours pairs, not resources: two resources with three and one duty
		// hours give 4.
		resourceCount = dutyCapacities.values().size();
		
		sortResources(this.resources);
		
		//create a dummy resource which is out of reach but at the cog
		var dutyHours = new ArrayList<IDutyHours>();
		var day = ZonedDateTime.of(1989, Month.FEBRUARY.getValue(), 19, 9, 30, 0, 0, ZoneId.of("Europe/Berlin"));
		var day2 = ZonedDateTime.of(1989, Month.FEBRUARY.getValue(), 19, 10, 30, 0, 0, ZoneId.of("Europe/Berlin"));
		var interval = new WorkingHours(day, day2);
		dutyHours.add(interval);
		// The deputy sits at the position returned by getLocalResourceClusterCOG, with a zero
		// Duration, a zero-kilometre quantity and one fixed one-hour window. It has no entry in
		// dutyCapacities or sortedResources, so neither assignment nor advance considers it.
		deputyResource = new CapacityResource("Deputy" + idPostfix, cluster.getLocalResourceClusterCOG().getLatitude(), cluster.getLocalResourceClusterCOG().getLongitude(), Duration.ZERO, Quantities.getQuantity(0, MetricPrefix.KILO(Units.METRE)), dutyHours);
	}
	
	@Override
	public final void clearAssignments() {
		// Only the owner map is emptied. Usage already booked in each ResourceCapacity, and the
		// removedNodes history, stay as they are.
		assignedNodes.clear();
	}
	
	@Override
	public final String getIdPostfix() {
		return idPostfix;
	}
	
	private synchronized void store(final IResource res, final IWorkingHours wh, final ResourceCapacity rc) {
		dutyCapacities.put(res, wh, rc);
	}
	
	private ResourceCapacity lookup(final IResource res, final IWorkingHours wh) {
		return dutyCapacities.get(res, wh);
	}
	
	@Override
	public final List<IResource> getResources() {
		return resources;
	}
	
	@Override
	public final boolean unassign(final ClusterCandidate cn) {
		// The owner lookup scans every capacity. A candidate that was never assigned, or was
		// already unassigned, yields false with no side effects.
		var r = findOwner(cn);
		if(!r.isPresent()) {
			return false;
		}
		
		var rc = r.get();
		// The capacity's seconds, distance and load are rolled back first. Then the candidate
		// leaves its owner list and is moved to removedNodes, and the cluster is told last.
		rc.unassign(cn);
		assignedNodes.get(rc).remove(cn);
		
		var arr = removedNodes.get(rc);
		if(arr == null) { arr = new ArrayList<>(); removedNodes.put(rc, arr); }
		arr.add(cn);
		
		cluster.removeCollectedNode(cn.getElement());
		
		return true;
	}
	
	private Optional<ResourceCapacity> findOwner(final ClusterCandidate cn) {
		// Matching uses List.contains, so ClusterCandidate equality decides the owner, and the
		// first matching entry in HashMap order wins.
		return assignedNodes.entrySet().stream().filter(e -> e.getValue().contains(cn)).findFirst().map(e -> e.getKey());
	}
	
	@Override
	public final List<ResourceCapacity> findCandidates(final IEntityCostAssessor costAssessor, final ClusterCandidate cn, final double maxDurationUtilizationPercent) {
		var n = (INode)cn.getElement();
		var feasibleRes = ResourceCapacity.filterByConstraints(costAssessor, resources, n);
		
		if(feasibleRes.isEmpty()) {
			return new ArrayList<>();
		}
		
		// The flags show how far the candidate got: feasible once a resource passes its
		// constraints, and overlapping once some duty hours overlap. A later empty result leaves
		// them set.
		cn.setResourceFeasible(true);
		
		var overlaps = ResourceCapacity.groupOverlappingHours(feasibleRes, n);
		
		if(overlaps.keySet().isEmpty()) {
			return new ArrayList<>();
		}
		
		cn.setHoursOverlapping(true);
		
		// Capacities are ordered by remaining seconds, largest first: 3600, 0 and 1200 become
		// 3600, 1200, 0.
		List<ResourceCapacity> relevantResCapacities = overlaps.entrySet().stream().map(e -> 
			e.getValue().stream().map(d -> lookup(e.getKey(), (IWorkingHours)d)).collect(Collectors.toList())
		).flatMap(List::stream).sorted((i1, i2) -> Double.compare(i2.getRemainingSeconds(), i1.getRemainingSeconds())).collect(Collectors.toList());
		
		// The first pass allows no overload and drops capacities with no time left. Only when it
		// finds nothing and the third argument is positive is the filter repeated with that value
		// as the overload fraction; 0.1 lets loads reach 110% of capacity.
		var ret =  relevantResCapacities.stream().filter(i -> (i.getRemainingSeconds() > 0d)).filter(i -> i.isWithinOverload(cn, 0d)).collect(Collectors.toList());
		if(ret.isEmpty() && maxDurationUtilizationPercent > 0d) {
			ret = relevantResCapacities.stream().filter(i -> (i.getRemainingSeconds() > 0d)).filter(i -> i.isWithinOverload(cn, maxDurationUtilizationPercent)).collect(Collectors.toList());	
		}
		return ret;
		
	}
	
	@Override
	public final boolean tryAssign(final IEntityCostAssessor costAssessor, final ClusterCandidate cn, final double maxDurationUtilizationPercent, final double maxDistanceUtilizationPercent, final boolean ignoreMaxDistanceMaxDurationLimit, final double acceptableOverloadPercent) {
		// findCandidates receives acceptableOverloadPercent as its third argument, not
		// maxDurationUtilizationPercent.
		var ret = findCandidates(costAssessor, cn, acceptableOverloadPercent);
		
		if(ret.isEmpty()) {
			return false;
		}
		
		// Only the head of the list, the capacity with the most remaining seconds, is tried. If it
		// refuses, no other candidate capacity is attempted, and the cluster records the candidate
		// as almost collected.
		var r = ret.get(0).assignIfFits(cn, maxDurationUtilizationPercent, maxDistanceUtilizationPercent, ignoreMaxDistanceMaxDurationLimit, acceptableOverloadPercent);
		if(r) {
			var arr = assignedNodes.get(ret.get(0));
			if(arr == null) {
				arr = new ArrayList<>();
				assignedNodes.put(ret.get(0), arr);
			}			
			cn.setAssigned(true);
			cn.setCollected(true);
			cn.setIndex(assignmentCounter++);
			arr.add(cn);
			cluster.addCollectedNode(cn.getElement());
		} else {
			cluster.addAlmostCollectedMember(cn);
		}
		
		return r;
	}
	
	@Override
	public final IElementsCluster getCluster() {
		return cluster;
	}
	
	@Override
	public final int getResourceCount() {
		return resourceCount;
	}
	
	@Override
	public final double getRemainingCapacity(final ClusterCandidate cn) {
		var r = findOwner(cn);
		if(!r.isPresent()) {
			// -Double.MAX_VALUE marks a candidate with no owner, so it ranks below any real
			// remaining time.
			return -Double.MAX_VALUE;
		}
		
		//now we know which res cap owns cn.
		var rc = r.get();		
		return rc.getRemainingSeconds();
	}
	
	@Override
	public final IResource getDeputy() {
		return deputyResource;
	}
	
	//NOP
	@Override
	@Deprecated
	public final void release() {}
	
	//NOP
	@Override
	@Deprecated
	public final void discard() {}

	@Override
	@Deprecated
	public final double getLegacyCost() { return 0d; }
	
	private List<IResource> getSortedResources() {
		return sortedResources;
	}
	
	@Override
	public final boolean advance() {
		var target = cursor + 1;
		
		if(sortedResources.size() > target) {
			currentResource = sortedResources.get(target);
			// visitCount is 0 on a resource's first visit since reset. A resource with three duty
			// hours is reached again later in the walk with counts 1 and 2.
			visitCount = visitCounts.getOrDefault(currentResource, -1) + 1;
			visitCounts.put(currentResource, visitCount);
			++cursor;
			return true;
		}
		
		return false;
	}
	
	@Override
	public final void reset() {
		// currentResource keeps its last value; only the position and the counts restart.
		cursor = -1;
		visitCount = 0;
		visitCounts.clear();
	}
	
	@Override
	public final IResource getCurrentResource() {
		return currentResource;
	}
	
	@Override
	public final int getVisitCount() {
		return visitCount;
	}
	
	private static Comparator<ResourceDutyEntry> entryOrder = (r1, r2) -> Integer.compare(r1.dutyHoursIndex, r2.dutyHoursIndex);
	
	private List<IResource> sortResources(final List<IResource> ress) {
		// Entries are first ordered by duty-hours index. Collections.sort, which is stable, then
		// applies combinedComparator, so resources it ranks equal keep the index order. Example: A
		// with two duty hours and B with one give A0, B0, A1, so a tied A and B are walked as A,
		// B, A.
		sortedResources = ress.stream().map(this::entriesOf).flatMap(List::stream).sorted(entryOrder).collect(Collectors.toList()).stream().map(rde -> rde.resource).collect(Collectors.toList());
		Collections.sort(sortedResources, ResourceComparators.combinedComparator);
		return sortedResources;
	}
	
	private List<ResourceDutyEntry> entriesOf(final IResource r) {
		// Creates one entry per duty-hours index from 0 to size-1. A resource without duty hours
		// adds no entry and is never reached by advance.
		return IntStream.range(0, r.getDutyHours().size()).mapToObj(ii -> new ResourceDutyEntry(r, ii)).collect(Collectors.toList());
	}
	
	final class ResourceDutyEntry {
		
		public ResourceDutyEntry(final IResource res, final int dutyHoursIndex) {
			resource = res;
			this.dutyHoursIndex = dutyHoursIndex;
		}
		
		private IResource resource;
		
		private int dutyHoursIndex = -1;
		
		private ClusterAssignmentImpl owner;
	}
}
