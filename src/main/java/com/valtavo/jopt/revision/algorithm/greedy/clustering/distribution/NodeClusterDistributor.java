/*
 * Groups resources into spatial clusters and then distributes nodes to those clusters in repeated
 * passes. buildClusters sorts resources into distance rings around the node center of gravity,
 * then splits them by resource count, duty-hour count and angular arc. createClusters wraps each
 * group as a ResourceCluster with a ClusterAssignmentImpl deputy that accepts or rejects nodes. In
 * each pass every cluster offers all remaining nodes to its deputy, nearest first; nodes claimed
 * by several clusters are settled in resolveConflicts, and nodes claimed by none become orphans
 * for the next pass. Orphans left when passes stop making progress are forced where possible, and
 * the ones still unplaced are exposed by getElements. registerListener must run before
 * createClusters, because the picker supplies the COG factory and the property provider.
 */
package com.valtavo.jopt.revision.algorithm.greedy.clustering.distribution;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.ClusterAssessorRestriction;
import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterCandidate;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterMember;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ResourceCluster;
import com.valtavo.jopt.framework.analyze.clustering.cluster.capacity.ClusterAssignmentImpl;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NodeClusterDistributor implements ClusterAssessorRestriction{

	/**
	 * Set by registerListener; buildClusters uses its COG factory and resolveConflicts its
	 * property provider, so a call before registration cannot reach either.
	 */
	private ClusterPicker2 clusterPicker;
	
	/**
	 * Maximum number of resources per cluster in splitByMemberCount; the constructor replaces it
	 * only with a positive property value.
	 */
	private int resourceSplitValue = 10;
	
	private int dutyHoursSplitValue = 10;
	
	/**
	 * Percentage limits handed to the deputy's tryAssign during normal passes; the forced step
	 * uses 100 for both instead.
	 */
	private double maxDurationUtilization = 80.0d;
	
	private double maxDistanceUtilization = 200.0d;

	/**
	 * Candidates farther than this, in the unit of ClusterCandidate.getDistance, are ignored when
	 * forcing orphans.
	 */
	private double forceRealizeMaxDistance = 600000d;
	/**
	 * Tolerance passed to findCandidates and tryAssign when forcing orphans; normal passes pass 0.
	 */
	private double forceRealizeTolerance = 0.2d;

	/**
	 * Per-pass map from a node to every cluster whose deputy accepted it; tryAssignNode fills it,
	 * and distributeNodes empties it after resolving conflicts.
	 */
	private Map<IOptimizationElement,NodeCandidates> realizedNodes = new HashMap<>();
	/**
	 * Nodes that no cluster accepted in the current pass, each with the clusters that rejected it;
	 * it survives a stalled pass so forceDistributeOrphans can use those candidates.
	 */
	private Map<IOptimizationElement,NodeCandidates> orphanedNodesMap = new HashMap<>();
	
	/**
	 * Nodes that even the forced step could not place; replaced by forceDistributeOrphans and by
	 * reset.
	 */
	private List<IOptimizationElement> orphanedNodes = new ArrayList<>();
	
	private final static Logger logger = LogManager.getLogger(NodeClusterDistributor.class);
	
	/**
	 * Sorts nodes in descending order, by importance unless both nodes carry a load array, in
	 * which case the mean absolute load decides; e.g. loads [2,-4] (mean 3) sort ahead of [1,1]
	 * (mean 1). If only one node has a load, both are compared by importance.
	 */
	private static Comparator<INode> nodeLoadComparator = (n1, n2) -> {
		
		double load1 = n1.getImportance();
		double load2 = n2.getImportance();
		
		if(n1.getLoad() != null && n2.getLoad() != null) {
			load1 = meanAbsolute(n1.getLoad());
			load2 = meanAbsolute(n2.getLoad());
		}
		
		return Double.compare(load2, load1);
	};
	
	/**
	 * Ascending by candidate distance; the forced step uses it to try the nearest clusters first.
	 */
	private static final Comparator<NodeAssignment> assignmentDistanceComparator = Comparator.comparingDouble( o -> o.getNodeDistance().getDistance());
	/**
	 * Descending by the deputy's remaining capacity for the given candidate, so the cluster with
	 * the most room comes first.
	 */
	private static Comparator<NodeAssignment> resourceLoadComparator
    = (o1, o2) -> {
    	
        return Double.compare(o2.cluster.getDeputyResource().getRemainingCapacity(o2.nodeDistance), o1.cluster.getDeputyResource().getRemainingCapacity(o1.nodeDistance));
    };
	
   /**
    * Ascending by candidate distance, the same order as assignmentDistanceOrder.
    */
   private static Comparator<NodeAssignment> distanceComparator
    = (o1, o2) -> {
        return Double.compare(o1.nodeDistance.getDistance(), o2.nodeDistance.getDistance());
    };

	/**
	 * Ascending by distance; resolveConflicts uses it so that the first entry of any filtered list
	 * is the nearest qualifying cluster.
	 */
	private static Comparator<NodeAssignment> assignmentDistanceOrder =
			(o1, o2) -> { return
	        Double.compare( o1.nodeDistance.getDistance(),  o2.nodeDistance.getDistance()); };    

	
	/**
	 * An empty array gives 0/0, which is NaN; Double.compare ranks NaN above every number, so in
	 * nodeLoadComparator such a node sorts first.
	 */
	private static double meanAbsolute(double[] data) {
		
		double sum = 0.0d;
		for(double a : data) {
			sum += Math.abs(a);
		}
		return sum/data.length;
	}
	
	/**
	 * Reads three cluster settings from the property provider; zero or negative values keep the
	 * defaults above.
	 */
	public NodeClusterDistributor(IPropertyProvider propp) {
	
		if(propp.getPropertyProviderHelper().getjOptClusterResourceSplitValue() > 0)
			resourceSplitValue = propp.getPropertyProviderHelper().getjOptClusterResourceSplitValue();

		if(propp.getPropertyProviderHelper().getClusterConstructionMaxDurationUtilization() > 0)
			maxDurationUtilization = propp.getPropertyProviderHelper().getClusterConstructionMaxDurationUtilization();

		if(propp.getPropertyProviderHelper().getClusterConstructionMaxDistanceUtilization() > 0)
			maxDistanceUtilization = propp.getPropertyProviderHelper().getClusterConstructionMaxDistanceUtilization();
		
	}
	
	/**
	 * Applies the same three overrides as the constructor, with the same rule that only positive
	 * values replace the defaults.
	 */
	private void applySettings(IPropertyProvider propp) {

		if(propp.getPropertyProviderHelper().getjOptClusterResourceSplitValue() > 0)
			resourceSplitValue = propp.getPropertyProviderHelper().getjOptClusterResourceSplitValue();

		if(propp.getPropertyProviderHelper().getClusterConstructionMaxDurationUtilization() > 0)
			maxDurationUtilization = propp.getPropertyProviderHelper().getClusterConstructionMaxDurationUtilization();

		if(propp.getPropertyProviderHelper().getClusterConstructionMaxDistanceUtilization() > 0)
			maxDistanceUtilization = propp.getPropertyProviderHelper().getClusterConstructionMaxDistanceUtilization();
		
	}
	
	@Override
	public final void reset() {
		// Drops the orphans of the previous createClusters call; a list handed out by getElements
		// stays as it was.
		orphanedNodes = new ArrayList<>();
	}

	@Override
	public final void registerListener(ClusterPicker2 clusterPicker) {
		// Keeps the picker for later calls; a second registration replaces it.
		this.clusterPicker = clusterPicker;
	}

	@Override
	public final List<IElementsCluster> createClusters(IEntityCostAssessor costAssessor, CenterOfGravity globalResClusterCOG, CenterOfGravity globalNodeClusterCOG, final List<? extends IOptimizationElement> resources, final List<IOptimizationElement> nodes, List<IOptimizationElement> pillars) {
		
		// Orphans from an earlier call would otherwise be counted in the first pass and then
		// forced again.
		orphanedNodesMap.clear();
		
		// Resources are grouped here; nodes are only distributed to these groups afterwards.
		List<ClusterUnderConstruction> provisionalClusters = buildClusters(resources, globalResClusterCOG, globalNodeClusterCOG);
		
		AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Found " + provisionalClusters.size() + " resources-clusters.");
		
		List<IElementsCluster> clusters = new ArrayList<>();
		IElementsCluster provCluster;
		ClusterAssignmentImpl deputy;
		int clusterCount = 0;
		
		AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Creating node-based clusters.");
		
		// One ResourceCluster per provisional group: it keeps only the IResource members, the
		// group's two COGs and the shared node COG.
		for(ClusterUnderConstruction clust : provisionalClusters) {
			
			// Set actual Cluster Objekt
			provCluster = new ResourceCluster();
			
			// Set Resources from Resources
			provCluster.setResources(clust.getMemberNodes().stream().filter(n -> n instanceof IResource).map(r -> (IResource) r).collect(Collectors.toList()));
			
			// Set COGs
			provCluster.setGlobalResourceClusterCOG(clust.getGlobalCog());
			provCluster.setLocalResourceClusterCOG(clust.getLocalCog());
			provCluster.setGlobalNodeClusterCOG(globalNodeClusterCOG);
			
			// Set Deputy of resource cluster
			deputy = new ClusterAssignmentImpl(provCluster, "-c::"+clusterCount);
			// The deputy, named by the cluster's index, holds the cluster's assignments; every
			// later tryAssign, findCandidates and unassign goes through it.
			provCluster.setDeputyResource(deputy);
			
			clusters.add(provCluster);
			clusterCount++;
		}
		
		// Only INode elements are distributed; pillars are only reported in the log.
		List<INode> sortedNodes = nodes.stream().filter(n -> n instanceof INode).map(n -> (INode) n).sorted(nodeLoadComparator).collect(Collectors.toList());
		
		int lastNumberOfNodesLeft = sortedNodes.size();
		int currentNumberOfNodesLeft;
		// Starting at MAX_VALUE makes the loop below run at least once.
		int realizedNodesInLastRun = Integer.MAX_VALUE;
		
		AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Start distributing nodes to the clusters.");
		
		
		if(!pillars.isEmpty())
			AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Found pillars. Pillars will be dropped during route creation.");
		
		// Preferred-day windows are applied only if at least one node has a preferred day.
		boolean usePreferredDays = nodes.stream().filter(n -> n instanceof INode).map(n -> (INode) n).anyMatch(n -> n.getPreferredHoursInteractionController().hasPreferredDay());
		int preferredDayIterator = 0;
		boolean isFinalRun = true;
		
		// The loop continues while the last pass realized a node, or while a stalled pass asked
		// for a wider preferred-day window.
		while(realizedNodesInLastRun > 0 || !isFinalRun) {
		
			if(usePreferredDays) {
				
				final int iterator = preferredDayIterator;
				
				// For each node with a preferred day and iterator below 9, only the duty hours
				// whose delta preferred index is at most iterator stay active; e.g. iterator 0
				// keeps the terms with delta 0 and iterator 2 keeps those with deltas 0 to 2. From
				// iterator 9 on, the temporary activation is reset so that all duty hours count.
				sortedNodes.stream().forEach(n -> {
					
					final int iterationLimit = 10;
					
					if(n instanceof INode) {
					
						INode cur = n;
						
						if(cur.getPreferredHoursInteractionController().hasPreferredDay() && iterator < iterationLimit-1) {
							
							cur.resetDutyHoursTempActivation();
							
							List<?> originalTerms = cur.getOriginalDutyHours();
							
							// Inside this branch the condition has already held, so the ternary
							// always yields iterator.
							int preferredDaySortIndex = (cur.getPreferredHoursInteractionController().hasPreferredDay() &&
									iterator < iterationLimit-1) ? iterator : cur.getDutyHours().size();
									
							List<Integer> absTerms = IntStream.range(0, originalTerms.size()).boxed().filter(termIndex -> {
									
								if(cur.getPreferredHoursInteractionController().getDeltaPreferreIndex(termIndex) <= preferredDaySortIndex){
									return true;
								}
									
								return false;
								
							}).collect(Collectors.toList());
							
							// Indexes are taken over the original duty hours, and earlier
							// temporary activation is cleared first, so each pass starts from the
							// full list.
							cur.tempSetActiveDutyHours(new HashSet<>(absTerms));
							
						} else if (cur.getPreferredHoursInteractionController().hasPreferredDay()) {
							
							cur.resetDutyHoursTempActivation(); 
						}
					}
				});
			}
			
			// MARKER: Perform filling
			distributeNodes(costAssessor, clusters, sortedNodes, maxDurationUtilization, maxDistanceUtilization);
			
			// The return value of distributeNodes is ignored; the pass result is read from
			// orphanedNodesMap.
			List<IOptimizationElement> leftOverNodes = new ArrayList<>(orphanedNodesMap.keySet());
			
			currentNumberOfNodesLeft = leftOverNodes.size();
			
			List<IOptimizationElement> nodeIteration = leftOverNodes;
			
			// Mark increase of implausible score for orphaned notes
			nodeIteration.stream().filter(n -> n instanceof INode).map(n -> (INode) n).forEach(n -> n.tempIncreaseImplausibleScore());
			
			// The next pass offers only this pass's orphans, sorted again by load.
			sortedNodes = nodeIteration.stream().filter(n -> n instanceof INode).map(n -> (INode) n).sorted(nodeLoadComparator).collect(Collectors.toList());
			// Progress is the drop in the orphan count; e.g. 50 nodes leaving 8 orphans realize
			// 42, then passes leaving 5 and 3 realize 3 and 2.
			realizedNodesInLastRun = lastNumberOfNodesLeft - currentNumberOfNodesLeft;
			// A stalled pass continues only with preferred days, leftover orphans and an iterator
			// of at most 10, so the iterator stops at 11 and the loop ends.
			lastNumberOfNodesLeft = currentNumberOfNodesLeft;
			
			// Check if we should end this now
			if(realizedNodesInLastRun == 0 && currentNumberOfNodesLeft > 0 && preferredDayIterator <= 10 && usePreferredDays)
				isFinalRun = false;
			else
				isFinalRun = true;
			
			// The map is cleared only after progress. On a stall it keeps the orphans and their
			// candidates, either for the next pass to extend or for the forced step.
			if(realizedNodesInLastRun > 0) {
				AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Clear current orphanedNodesMap");
				orphanedNodesMap.clear();
			} else {
				AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Converged. No further orphaned nodes can be realized. There are " + orphanedNodesMap.size() + " nodes left ouf of " + nodes.size() + " total nodes.");
			}
			
			AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Current left number of orphaned nodes: " + sortedNodes.size() + " Realized number of orphaned nodes : " + realizedNodesInLastRun);
			AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Orphaned nodes: " + sortedNodes.stream().map(IOptimizationElement::getId).collect(Collectors.toList()));
			
			// Each further pass widens the preferred-day window by one index.
			if(usePreferredDays && !isFinalRun) {
				preferredDayIterator++;
				logger.debug("preferredDayIterator: " + preferredDayIterator);
			}
			
		}
		
		// Reset after usage
		nodes.stream().filter(n -> n instanceof INode).map(n -> (INode) n).forEach(n -> n.resetDutyHoursTempActivation());
		
		// Orphans that survived convergence get one forced attempt each; whatever still fails ends
		// up in orphanedNodes.
		if(!orphanedNodesMap.isEmpty()) {
			AbstractOptimizationAlgorithm.streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Force Distributing " + orphanedNodesMap.size() + " left over nodes out of " + nodes.size() + " total nodes. If there are a lot of nodes that needs to be force distirbuted this is an indication that your optimization dataset is in a bad state.");
			// Force queue
			forceDistributeOrphans(costAssessor, orphanedNodesMap);
		}

		// DEBUG OUTPUT STRATS HERE
		logger.debug("Overview cluster usage:");
		clusters.stream().forEach(c -> {
			logger.debug("Current cluster:");
			logger.debug("Number of SubResources: " + c.getResources().size());
			logger.debug("Number of accpeted Nodes: " + c.getNodes().size());
		});
		

		// Nodes have already been added to these clusters by their deputies during the passes.
		return clusters;
		
	}
	
	/**
	 * Applies the same preferred-day window as the inline loop in createClusters to one element.
	 * It returns true only when a restricted window was set, and false when the limit is reached
	 * or the element has no preferred day.
	 */
	private static boolean applyPreferredHours(IOptimizationElement el, int iterator, int iterationLimit) {

		final int preferredDayIterator = iterator;
		final int preferredDayIteratorLimit = iterationLimit;
		
		boolean hasActivatedPreferredHours = false;

		if(el instanceof INode) {
		
			INode cur = (INode) el;
			
			if(cur.getPreferredHoursInteractionController().hasPreferredDay() && preferredDayIterator < preferredDayIteratorLimit-1) {
				
				cur.resetDutyHoursTempActivation();
				
				List<?> originalTerms = cur.getOriginalDutyHours();
				
				int preferredDaySortIndex = (cur.getPreferredHoursInteractionController().hasPreferredDay() &&
						preferredDayIterator < preferredDayIteratorLimit-1) ? preferredDayIterator : cur.getDutyHours().size();
						
				List<Integer> absTerms = IntStream.range(0, originalTerms.size()).boxed().filter(termIndex -> {
						
					if(cur.getPreferredHoursInteractionController().getDeltaPreferreIndex(termIndex) <= preferredDaySortIndex){
						return true;
					}
						
					return false;
					
				}).collect(Collectors.toList());
				
				cur.tempSetActiveDutyHours(new HashSet<>(absTerms));
				hasActivatedPreferredHours = true;
				
			} else if (cur.getPreferredHoursInteractionController().hasPreferredDay()) {
				
				cur.resetDutyHoursTempActivation(); 
			}
		}
		
		return hasActivatedPreferredHours;
	}
	
	/**
	 * Returns iterator while the node has a preferred day and iterator is below limit minus 1;
	 * otherwise it returns the node's current duty-hour count.
	 */
	private static int preferredHoursLimit(INode cur, int iterator, int iterationLimit) {
		
		int preferredDaySortIndex = (cur.getPreferredHoursInteractionController().hasPreferredDay() &&
				iterator < iterationLimit-1) ? iterator : cur.getDutyHours().size();
		
		return preferredDaySortIndex;
	}
	
	private List<ClusterUnderConstruction> splitCluster(ClusterUnderConstruction baseCluster, int maxNumResources, int maxDutyHoursCount) {
		
		final List<ClusterMember> presentMembers = baseCluster.getMembers();
		// Any non-resource member makes the group unsplittable, so it is returned unchanged; the
		// splits below cast every member to IResource.
		boolean areAllResources = presentMembers.stream().allMatch(item -> item.getElement() instanceof IResource);
		
		if(!areAllResources) {
			return new ArrayList<>(Collections.singletonList(baseCluster));
		}
		
		// Split resources by pre-defined limit
		final List<ClusterUnderConstruction> sizeSplitNodes = splitByMemberCount(baseCluster, presentMembers, maxNumResources);
		
		// Drill further down by duty hours count
		final List<ClusterUnderConstruction> splittedCluster = sizeSplitNodes.stream().map(s -> splitByDutyHours(s, maxDutyHoursCount)).flatMap(List::stream).collect(Collectors.toList());
		
		// e.g. 23 resources with limit 10 become groups of 10, 10 and 3, and any resource above
		// the duty-hour limit then leaves its group for a single-member cluster.
		return splittedCluster;
		
	}
	
	/**
	 * Splits a baseCluster into subclusters if there are resources with more duty hours than maxDutyHoursCount.
	 * 
	 * @param baseCluster
	 * @param maxDutyHoursCount
	 * @return List of subclusters: one with the remaining resources and one per resource above the limit.
	 */
	private List<ClusterUnderConstruction>  splitByDutyHours(ClusterUnderConstruction baseCluster, int maxDutyHoursCount){
		
		// Find resources with more duty hours than maxDutyHoursCount
		final List<ClusterMember> resourcesWithHighDutyHours = baseCluster.members.stream().filter(m -> ((IResource) m.getElement()).getDutyHours().size() > maxDutyHoursCount).collect(Collectors.toList());
		// The complement of the high list, so every member lands in exactly one result.
		final List<ClusterMember> resourcesWithLowDutyHours = baseCluster.members.stream().filter(m -> ((IResource) m.getElement()).getDutyHours().size() <= maxDutyHoursCount).collect(Collectors.toList());
		
		// Nothing to do
		if(resourcesWithHighDutyHours.isEmpty()) {
			// The base cluster is reused as is, so its geometry and member list stay shared.
			return new ArrayList<>(Collections.singletonList(baseCluster));
		}
		
		// Pick a single resource as new cluster and create a cluster per resource
		ClusterUnderConstruction handedOffBaseCluster = new ClusterUnderConstruction();
		// The remaining group keeps the base geometry; if every resource is above the limit it
		// stays empty, and splitByDistance later drops it.
		handedOffBaseCluster.setGlobalCog(baseCluster.getGlobalCog());
		handedOffBaseCluster.setTargetDistance(baseCluster.getTargetDistance());
		handedOffBaseCluster.setAngle(baseCluster.getAngle());
		handedOffBaseCluster.setLocalCog(baseCluster.getLocalCog());
		handedOffBaseCluster.members = resourcesWithLowDutyHours;
		
		// Each resource above the limit gets its own single-member cluster with the base geometry.
		List<ClusterUnderConstruction> bloatedClusters = resourcesWithHighDutyHours.stream().map(r -> {
			ClusterUnderConstruction singleCluster = new ClusterUnderConstruction();
			singleCluster.setAngle(baseCluster.getAngle());
			singleCluster.setTargetDistance(baseCluster.getTargetDistance());
			singleCluster.setGlobalCog(baseCluster.getGlobalCog());
			singleCluster.setLocalCog(baseCluster.getLocalCog());
			List<ClusterMember> singleMember = new ArrayList<>();
			singleMember.add(r);
			singleCluster.members = singleMember;
			return singleCluster;
		}).collect(Collectors.toList());
		
		List<ClusterUnderConstruction> ret = new ArrayList<>();
		ret.add(handedOffBaseCluster);
		ret.addAll(bloatedClusters);
		
		return ret;
	}
	
	private List<ClusterUnderConstruction> splitByMemberCount(ClusterUnderConstruction baseCluster, List<ClusterMember> presentMembers, int maxNumResources) {
		
		// With 10 or fewer members and limit 10, for instance, no split happens and the base is
		// returned.
		if(presentMembers.size() <= maxNumResources)
			return new ArrayList<>(Collections.singletonList(baseCluster));
		
		ClusterUnderConstruction subCluster;
		
		List<ClusterMember> members;
		
		// e.g. 23 members with limit 10 give 2 full chunks plus a remainder of 3, covering ranges
		// [0,10), [10,20) and [20,23).
		int numClusters = presentMembers.size() / maxNumResources;
		final int numRemain = presentMembers.size() % maxNumResources;
		
		List<ClusterUnderConstruction> cs = new ArrayList<>();
		
		for(int i = 0; i < numClusters; i++) {
			
			subCluster = new ClusterUnderConstruction();
			subCluster.setGlobalCog(baseCluster.getGlobalCog());
			subCluster.setTargetDistance(baseCluster.getTargetDistance());
			subCluster.setAngle(baseCluster.getAngle());
			subCluster.setLocalCog(baseCluster.getLocalCog());
			// subList returns views of the base list, so the chunks share their elements with the
			// base cluster instead of copying them.
			members = baseCluster.getMembers().subList(i*maxNumResources, (i+1)*maxNumResources);
			subCluster.members = members;
			cs.add(subCluster);
		}
		
		if(numRemain>0) {
			subCluster = new ClusterUnderConstruction();
			subCluster.setGlobalCog(baseCluster.getGlobalCog());
			subCluster.setTargetDistance(baseCluster.getTargetDistance());
			subCluster.setAngle(baseCluster.getAngle());
			subCluster.setLocalCog(baseCluster.getLocalCog());
			// The remainder chunk starts right after the last full chunk and holds the members
			// left over.
			members = baseCluster.getMembers().subList(numClusters*maxNumResources, (numClusters*maxNumResources)+numRemain);
			subCluster.members = members;
			cs.add(subCluster);
		}
		
		return cs;
	}
	
	/**
	 * Every cluster is offered every node independently, so one node can be accepted by several
	 * clusters. Within a cluster, nodes are tried in ascending distance to its local COG, so
	 * nearer nodes use up deputy capacity first.
	 */
	private List<IOptimizationElement> distributeNodes(final IEntityCostAssessor costAssessor, final List<IElementsCluster> clusters, final List<? extends IOptimizationElement> nodes, double maxDurationUtilizationPercent, double maxDistanceUtilizationPercent){
		
		clusters.forEach(c -> {
			
			final List<? extends IOptimizationElement> nodeList = nodes;
			final IElementsCluster currentCluster = c;
			
			List<ClusterCandidate> nodesWithDistance = new ArrayList<>(nodeList.size());
			
			nodeList.forEach(n -> {
				
				NodeEdgeConnector.DistanceAngle angle = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(n.getLongitude(), n.getLatitude(), currentCluster.getLocalResourceClusterCOG().getLongitude(), currentCluster.getLocalResourceClusterCOG().getLatitude());
				
				ClusterCandidate candidate = new ClusterCandidate(n, angle);
				
				nodesWithDistance.add(candidate);
			});

			// Sort by distance
			nodesWithDistance.sort(ClusterCandidate.BY_DISTANCE);

			// Distribute to nodevisits of resources
			distributeToCluster(costAssessor, c, nodesWithDistance, maxDurationUtilizationPercent, maxDistanceUtilizationPercent);

		});
		
		// Keep only nodes realized by more than one cluster
		realizedNodes.entrySet().removeIf(e -> e.getValue().candidateCount() == 1);
		
		// Only nodes that more than one cluster accepted reach this call; nodes accepted by one
		// cluster simply stay there.
		resolveConflicts(realizedNodes);
		
		realizedNodes.clear();
		
		ArrayList<IOptimizationElement> left = new ArrayList<>(orphanedNodesMap.keySet());
		
		return left;
		
		
	}
	
	private void resolveConflicts(final Map<IOptimizationElement, NodeCandidates> clusterNodeMap) {
		
		// Holds every conflicted node; each one is removed once its losers are removed, so later
		// iterations can tell which related nodes are already settled.
		ArrayList<IOptimizationElement> left = new ArrayList<>(clusterNodeMap.keySet());
		
		NodeCandidates temp;
		List<NodeAssignment> candidates;
		
	for(Map.Entry<IOptimizationElement, NodeCandidates> occurence : clusterNodeMap.entrySet()) {
			
			temp = occurence.getValue();
			candidates = temp.getCandidates();
			
			// Sort by distance
			
			List<NodeAssignment> sortedByCost = candidates.stream().sorted(assignmentDistanceOrder).collect(Collectors.toList());
			
			// Stays empty unless the node uses joint-visit duration.
			List<NodeAssignment> jobRuleWinner = new ArrayList<>();
			
			if(occurence.getKey() instanceof INode) {
				INode masterNode = (INode) occurence.getKey();
				
				// For a joint-visit node, the qualifying clusters are kept in distance order,
				// nearest first.
				if(masterNode.isUseJointVisitDuration()) {
					// A cluster qualifies if it already holds any other joint-visit node closer to
					// this node than the joint-visit radius from the property provider.
					jobRuleWinner = sortedByCost.stream().filter(curConflictItemHelper -> {
						
						List<INode> jointNodes = curConflictItemHelper.cluster.getNodes().stream()
						.filter(n -> n instanceof INode)
						.map(n -> (INode) n)
						.filter(n -> n.isUseJointVisitDuration())
						.filter(n -> n != masterNode)
						.collect(Collectors.toList());
						
						// The ternary returns true when at least one joint-visit node is within
						// the radius.
						return jointNodes.stream().filter(n -> {
							double dstInMeter = NodeEdgeConnector.distancePlacePlaceFlatEarth(n.getLongitude(), n.getLatitude(), masterNode.getLongitude(), masterNode.getLatitude());
							
							if(dstInMeter < clusterPicker.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) {
								return true;
							}
							
							return false;
						}).collect(Collectors.toList()).isEmpty() ? false : true;
					}).collect(Collectors.toList());
				}
				
			}
			
			List<NodeAssignment> sharedEvents = new ArrayList<>();
			
			if(occurence.getKey() instanceof INode) {
				INode masterNode = (INode) occurence.getKey();
				
				// Multi-day relations flagged as forced same visitor take precedence over
				// joint-visit and distance rules.
				if(masterNode.hasRelations()) {
					
					INode master = (INode) occurence.getKey();
					
					// Needs to be forced to be on same visitor
					List<Node2NodesMultiDayRelation> relations = master.getNode2NodeRelations()
						.stream().filter(Node2NodesMultiDayRelation.class::isInstance)
						.map(Node2NodesMultiDayRelation.class::cast)
						.filter(r -> r.isForcedSameVisitor())
						.collect(Collectors.toList());
					
					// Collects the master and every related node of those relations, once each.
					List<IOptimizationElement> elements = relations.stream().map(r -> {
						List<IOptimizationElement> relatedElements = new ArrayList<>();
						relatedElements.add(r.getMasterNode());
						relatedElements.addAll(r.getRelatedNodes());
						return relatedElements;
					}).flatMap(List::stream).distinct().collect(Collectors.toList());
					
					// The node itself must not count as its own related node.
					elements.remove(occurence.getKey());
					
					// Related nodes whose own conflict is still open are skipped, because their
					// cluster may still change.
					elements.removeAll(left);
					
					// Keeps, nearest first, the clusters that already hold at least one settled
					// related node.
					sharedEvents = sortedByCost.stream().filter(curConflictItemHelper -> {
						
						return elements.stream().anyMatch(n -> {
							
							return curConflictItemHelper.cluster.getNodes().contains(n);
						
						});
						
					}).collect(Collectors.toList());
				}
			}
			
			IElementsCluster cluster;
			
			// Winner precedence: a cluster sharing a forced relation, then a joint-visit neighbor,
			// then the nearest cluster overall.
			if(!sharedEvents.isEmpty()) {
				cluster = sharedEvents.get(0).getCluster();
			
			} else if(!jobRuleWinner.isEmpty()){

				// Job rules driven
				cluster = jobRuleWinner.get(0).getCluster();
				
			} else {
				// Every entry here has at least two candidates, so get(0) always exists.
				cluster = sortedByCost.get(0).getCluster();
			}
			
			IElementsCluster winner = cluster;
			
			// Only the winner is cleared; every loser is flagged below.
			cluster.setLostNodeDuringPokering(false);
			
			
			// Every non-winner candidate drops the node, and the deputy is unassigned only when
			// removeCollectedNode reports a removal.
			candidates.forEach(con -> {
				
				IElementsCluster cl = con.getCluster();
				
				if(cl != winner) {
				
					// set loser node visit unassigned and remove from cluster
					
					boolean toRemove = cl.removeCollectedNode(con.getNodeDistance().getElement());
					
					// Marks the node as settled for later conflicts that check relations against
					// it.
					left.remove(con.getNodeDistance().getElement());
					
					cl.setLostNodeDuringPokering(true);
					

					if(toRemove)
						cl.getDeputyResource().unassign(con.getNodeDistance());
					
				}
				
			});
		}
	}
	
	/**
	 * Tries to force each orphaned node into the nearest cluster that can take it.
	 * 
	 * @param costAssessor
	 * @param clusterNodeMap
	 */
	private void forceDistributeOrphans(final IEntityCostAssessor costAssessor, final Map<IOptimizationElement, NodeCandidates> clusterNodeMap) {
		
		// Each orphan maps to itself if it stays unplaced or to null if it was forced, and the
		// nulls are filtered out, so only failures are kept.
		orphanedNodes = clusterNodeMap.values().stream().map(v -> {
			
			List<NodeAssignment> list = v.getCandidates();
			
			// Starts at the largest double so that the first qualifying candidate always becomes
			// the best.
			double aggregatedDistance = Double.MAX_VALUE;
			IElementsCluster bestCluster = null;
			ClusterCandidate bestCandidate = null;
			
			// Only feasible candidates within forceRealizeMaxDistance are kept, nearest first.
			List<NodeAssignment> possibleRealizations = list.stream().filter(i -> i.getNodeDistance().isFeasible()).filter(i -> {
				
				// Distance
				
				if(i.getNodeDistance().getDistance() <= forceRealizeMaxDistance)
					return true;
				
				return false;
			
			}).sorted(assignmentDistanceComparator).collect(Collectors.toList());
			
			// Because of the ascending order, the first qualifying candidate wins and later ones
			// at equal or greater distance never replace it.
			for(NodeAssignment curConflictItemHelper : possibleRealizations) {
				
				ClusterCandidate nd = curConflictItemHelper.getNodeDistance();
				IElementsCluster resAssign = curConflictItemHelper.getCluster();
				
				boolean assigned = nd.isAssigned();
				double distance = nd.getDistance();
				
				if(nd.getElement().getId().equals("Halle")) {
					System.out.println("XXX");
				}
				
				// A candidate not reported as assigned qualifies on distance alone.
				if(assigned == false && distance < aggregatedDistance ) {
					aggregatedDistance = distance;
					bestCluster = resAssign;
					bestCandidate = nd;
				}
				
				// A candidate reported as assigned qualifies only if the deputy finds realization
				// candidates within the tolerance.
				if(assigned == true) {
					
					if(distance < aggregatedDistance) {
						List<?> currentlyPossibleReal =
								resAssign.getDeputyResource().findCandidates(costAssessor, nd, forceRealizeTolerance);
						
						if(!currentlyPossibleReal.isEmpty()) {
							aggregatedDistance = distance;
							bestCluster = resAssign;
							bestCandidate = nd;
						}
						
					}
				}
			}
			
			// Both stay null when no candidate passed the filters.
			if(bestCluster != null && bestCandidate != null) {
				// Forced assignment with both utilization limits at 100 percent and the force flag
				// set.
				boolean forceSuccess = bestCluster.getDeputyResource().tryAssign(costAssessor, bestCandidate, 100d, 100d, true, forceRealizeTolerance);
				if(forceSuccess) {
					logger.debug("Node " + list.get(0).getNodeDistance().getElement().getId() + " was force realized.");
				} else {
					logger.debug("Node " + list.get(0).getNodeDistance().getElement().getId() + " was NOT force realized.");
					// Every entry in the list refers to the same orphan, so the first entry names
					// it.
					return list.get(0).getNodeDistance().getElement();
				}
			} else {
				logger.debug("Node " + list.get(0).getNodeDistance().getElement().getId() + " was not realized.");
				return list.get(0).getNodeDistance().getElement();
			}
			
			// Null marks a placed node and is filtered out below.
			return null;
			
		}).filter(n -> n != null).collect(Collectors.toList());
	}

	/**
	 * @return the orphanedNodes
	 */
	@Override
	public final List<IOptimizationElement> getElements() {
		// Returns the live field, which forceDistributeOrphans and reset replace rather than
		// modify.
		return orphanedNodes;
	}
	
	/**
	 * Computes each node's distance and angle to the cluster's local COG in input order, without
	 * sorting.
	 */
	private static List<ClusterCandidate> rankNodesByDistance(IElementsCluster primaryCluster, List<IOptimizationElement> nodes) {
		
		List<ClusterCandidate> ret = new ArrayList<>(nodes.size());
		
		nodes.forEach(n -> {
			
			NodeEdgeConnector.DistanceAngle angle = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(n.getLongitude(), n.getLatitude(), primaryCluster.getLocalResourceClusterCOG().getLongitude(), primaryCluster.getLocalResourceClusterCOG().getLatitude());
			
			ClusterCandidate candidate = new ClusterCandidate(n, angle);
			
			ret.add(candidate);
		});
		
		return ret;
	}

	/**
	 * Try distribute nodes from ordered list, based on resource distance, to nodeVisits of the resource provides (sorted by distance too)
	 * NO realized nodes are removed. All realized nodes are avaible in the globla map realizedNodes
	 * 
	 * @param costAssessor
	 * @param cluster
	 * @param invokedNodes
	 * @param maxDurationUtilizationPercent
	 * @param maxDistanceUtilizationPercent
	 */
	private void distributeToCluster(final IEntityCostAssessor costAssessor, final IElementsCluster cluster, final List<ClusterCandidate> invokedNodes, double maxDurationUtilizationPercent, double maxDistanceUtilizationPercent) {
		
		// Each tryAssignNode call records its outcome in realizedNodes or orphanedNodesMap, and
		// nothing is removed from the input list.
		for(ClusterCandidate n : invokedNodes) {
		
			tryAssignNode(costAssessor, cluster, n, maxDurationUtilizationPercent, maxDistanceUtilizationPercent);
			
		}
		
	}
	
	/**
	 * 
	 * If node could be assigned add it to realizedNodes
	 * If not, add to orphanedNodesMap
	 * 
	 * @param costAssessor
	 * @param cluster
	 * @param n
	 * @return
	 */
	private boolean tryAssignNode(final IEntityCostAssessor costAssessor, final IElementsCluster cluster, final ClusterCandidate n, double maxDurationUtilizationPercent, double maxDistanceUtilizationPercent) {
		
		NodeCandidates realizeCluster;
		NodeCandidates orphan;

		// Normal passes never force and use zero tolerance.
		boolean assignedNode = cluster.getDeputyResource().tryAssign(costAssessor, n, maxDurationUtilizationPercent, maxDistanceUtilizationPercent, false, 0d);
		
		// Mark node as realized
		
		realizeCluster = realizedNodes.get(n.getElement());
		
		// A null entry means no cluster has accepted this node yet in this pass.
		if(realizeCluster == null) {
		
			// On first acceptance, any orphan entry made by earlier rejections is dropped and a
			// realized entry is opened with this cluster.
			if(assignedNode) {
				
				// If not in some cluster before, node would stay on this resource
				
				// Remove node from orphaned nodes map
				synchronized (orphanedNodesMap) {
					orphanedNodesMap.remove(n.getElement());
				}
				
				synchronized (realizedNodes) {
					realizedNodes.put(n.getElement(), new NodeCandidates(cluster, n));
				}
			} else {
				
				synchronized (orphanedNodesMap) {
					orphan = orphanedNodesMap.get(n.getElement());
					
					// Each rejection before any acceptance adds the rejecting cluster as a
					// candidate, which forceDistributeOrphans later ranks by distance.
					if(orphan == null) {
						
						orphanedNodesMap.put(n.getElement(), new NodeCandidates(cluster, n));
						
					} else {
						
						orphan.addCandidate(cluster, n);
						
					}
					
				}
				
			}
		
		} else {
			
			// This node was already realized. Remove from orphanedNodesMap it once and add possibility to this cluster
			
			if(assignedNode) {
				
				// Remove node from orphaned nodes map
				synchronized (orphanedNodesMap) {
					// Once a node has been accepted, later rejections are ignored and later
					// acceptances add candidates, so the node becomes a conflict.
					orphanedNodesMap.remove(n.getElement());
				}
				
				synchronized (realizeCluster) {
					realizedNodes.get(n.getElement()).addCandidate(cluster, n);
				}
			}
		}
		
		
		// Callers in this class ignore the result; it only mirrors the deputy's answer.
		return assignedNode;
	}
	
	private List<ClusterUnderConstruction> buildClusters(final List<? extends IOptimizationElement> nodes, CenterOfGravity globalClusterCOG, CenterOfGravity globalNodeClusterCOG){
		
		// The node COG radius sets both the ring width and the arc length used by splitByDistance.
		double compareCogDistanceMeter = globalNodeClusterCOG.getRadius();
		
		List<ClusterMember> nodesWithDistance = new ArrayList<>();
		List<ClusterUnderConstruction> clusters;
		
		ClusterMember nd;
		
		
		// Each resource's distance and angle are measured from the global node COG.
		for(IOptimizationElement n : nodes) {
			
			NodeEdgeConnector.DistanceAngle ang = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(globalNodeClusterCOG.getLongitude(), globalNodeClusterCOG.getLatitude(), n.getLongitude(), n.getLatitude());
			
			nd = new ClusterCandidate(n, ang);
			
			nodesWithDistance.add(nd);
			
		
		}
		
		// Without resources no clusters are built, so every node later becomes an orphan.
		if(nodesWithDistance.isEmpty())
			return new ArrayList<>();
		
		// Sort by distance
		Collections.sort(nodesWithDistance, ClusterCandidate.BY_DISTANCE);
		
		// The nearest resource opens the first ring.
		double compareLengthChange = nodesWithDistance.get(0).getDistance();
		double compareAngle = nodesWithDistance.get(0).getAngle();
		
		
		ClusterUnderConstruction currentCompareCluster = new ClusterUnderConstruction();
		// The target distance is the middle of the ring, e.g. start 100 and radius 1000 give 600.
		currentCompareCluster.setTargetDistance(compareLengthChange+compareCogDistanceMeter/2.0d);
		currentCompareCluster.setAngle(compareAngle);
		
		
		clusters = new ArrayList<>();
		
		for(ClusterMember candidate : nodesWithDistance ) {
			
			
			// A ring holds members closer than start + radius. With radius 1000 and distances 100,
			// 600, 1200 and 1300, the groups are [100, 600] and [1200, 1300].
			if(candidate.getDistance() < compareLengthChange+compareCogDistanceMeter) {
				currentCompareCluster.addMember(candidate);
			} else {
				
				// The current ring is kept only if it has members, and then a new ring opens at
				// this candidate's distance.
				if(!currentCompareCluster.getMembers().isEmpty()) {
					currentCompareCluster.setTargetDistance(compareLengthChange+compareCogDistanceMeter/2.0d);
					currentCompareCluster.setAngle(compareAngle);
					clusters.add(currentCompareCluster);
				}
				
					currentCompareCluster = new ClusterUnderConstruction();
					compareLengthChange = candidate.getDistance();
					compareAngle = candidate.getAngle();
					currentCompareCluster.setTargetDistance(compareLengthChange+compareCogDistanceMeter/2.0d);
					currentCompareCluster.setAngle(compareAngle);
					currentCompareCluster.addMember(candidate);
			}
			
			// Handle unfinished
			if(nodesWithDistance.get(nodesWithDistance.size()-1) == candidate && !clusters.contains(currentCompareCluster) && !currentCompareCluster.getMembers().isEmpty()) {
				// The last candidate closes the open ring, and the contains check keeps it from
				// being added twice.
				currentCompareCluster.setTargetDistance(compareLengthChange+compareCogDistanceMeter/2.0d);
				currentCompareCluster.setAngle(compareAngle);
				clusters.add(currentCompareCluster);
			}
		}
		
		List<ClusterUnderConstruction> splitClusters = new ArrayList<>();
		
		// Splits by resource count and duty hours come before the angular split.
		for(int i = 0; i < clusters.size(); i++) {
	    	splitClusters.addAll(splitCluster(clusters.get(i), resourceSplitValue, dutyHoursSplitValue));
	    }
	    
	    List<ClusterUnderConstruction> distanceSplitClusters = new ArrayList<>();
	    
	    for(ClusterUnderConstruction e : splitClusters) {
	    	// Each group is split further into arcs of roughly the radius in length.
	    	distanceSplitClusters.addAll(splitByDistance(e, compareCogDistanceMeter));
	    }
	    
	    distanceSplitClusters.forEach(sc -> {
	    	
	    	// The local COG comes from the final members, and the global COG is the resource COG
	    	// passed in.
	    	sc.setLocalCog(this.getClusterPicker().getCogFactory().computeCenterOfGravity(sc.getMemberNodes()));
			sc.setGlobalCog(globalClusterCOG);
	    });
		
		return distanceSplitClusters;
	};
	
	
	
	private List<ClusterUnderConstruction> splitByDistance(ClusterUnderConstruction parentCluster, double compareLengthMeter){
		
		List<ClusterUnderConstruction> splittedClusters = new ArrayList<>();

		// Groups of one member are kept whole; empty groups are dropped here.
		if(parentCluster.getMembers().size() > 1) {

			// Horizontal sorting
			Collections.sort(parentCluster.getMembers(), ClusterCandidate.BY_ANGLE);
			
			// Converts the arc length into degrees at the ring radius; e.g. length 1000 and target
			// distance 600 give about 10.47 per degree, so about 95.5 degrees. A target distance
			// of 0 gives an infinite or NaN limit, so no split happens.
			double compLenAng = compareLengthMeter / (parentCluster.getTargetDistance() * 2.0d * Math.PI / 360.0d);
			
			ClusterUnderConstruction currentCompareCluster = new ClusterUnderConstruction();
			// Member angles are already differences to the ring's start angle, folded to between 0
			// and 180, so the first arc starts at 0.
			double compareAngle = 0.d;
			
			for (ClusterMember candidate : parentCluster.getMembers()) {
				// A member more than the limit beyond the current arc's start opens a new arc, and
				// a still empty arc is discarded.
				if (candidate.getAngle() - compareAngle > compLenAng) {
					if (!currentCompareCluster.getMembers().isEmpty())
						splittedClusters.add(currentCompareCluster);
					currentCompareCluster = new ClusterUnderConstruction();
					compareAngle = candidate.getAngle();
				}
				
				// New arcs have angle 0, so addMember leaves the folded angles from the ring step
				// unchanged.
				currentCompareCluster.addMember(candidate);

				// Handle unfinished
				if (parentCluster.getMembers().get(parentCluster.getMembers().size() - 1) == candidate
						&& !splittedClusters.contains(currentCompareCluster)
						&& !currentCompareCluster.getMembers().isEmpty()) {
					
					splittedClusters.add(currentCompareCluster);

				}

			}
		} else {
			
			// A single member is kept as its own group.
			if(!parentCluster.getMembers().isEmpty())
				splittedClusters.add(parentCluster);
			
		}
			
		
		return splittedClusters;
		
	}

	private ClusterPicker2 getClusterPicker() {
		return clusterPicker;
	}

	/**
	 * Collects, for one node, every cluster that accepted it or, for an orphan, every cluster that
	 * rejected it; the constructor guarantees at least one entry.
	 */
	final class NodeCandidates {
		
		/**
		 * @param cluster
		 * @param nodeDistance
		 */
		public NodeCandidates(final IElementsCluster cluster, final ClusterCandidate nodeDistance) {
			this.candidates = new ArrayList<>();
			this.candidates.add(new NodeAssignment(cluster, nodeDistance));
		}
		
		public void addCandidate(final IElementsCluster cluster, final ClusterCandidate nodeDistance) {
			this.candidates.add(new NodeAssignment(cluster, nodeDistance));
		}

		private List<NodeAssignment> candidates;

		/**
		 * @return the occurences
		 */
		public final List<NodeAssignment> getCandidates() {
			return candidates;
		}

		public int candidateCount() {
			return this.candidates.size();
		}

		
	}
	
	/**
	 * Pairs a cluster with the ClusterCandidate that holds the node's distance and angle to that
	 * cluster's local COG.
	 */
	final class NodeAssignment {
		private IElementsCluster cluster;
		private ClusterCandidate nodeDistance;
		public NodeAssignment(IElementsCluster cluster, ClusterCandidate nodeDistance) {
			super();
			this.cluster = cluster;
			this.nodeDistance = nodeDistance;
		}
		
		public IElementsCluster getCluster() {
			return this.cluster;
		}
		
		public ClusterCandidate getNodeDistance() {
			return this.nodeDistance;
		}
	}
	
	/**
	 * A mutable group of resources used while buildClusters forms rings and arcs; its members
	 * carry angles relative to the group angle.
	 */
	final class ClusterUnderConstruction {
		
		// Length to global cluster center
		private double targetDistance;
		
		/**
		 * Reference angle of the member that opened the ring; members store their angular distance
		 * to it.
		 */
		private double angle;
		private List<ClusterMember> members = new ArrayList<>();
		
		private CenterOfGravity globalCog;
		
		private CenterOfGravity localCog;
		
		public final void setGlobalCog(CenterOfGravity globalClusterCOG) {
			this.globalCog = globalClusterCOG;
		}
		
		public final CenterOfGravity getGlobalCog() {
			return this.globalCog;
		}
		
		public final void setLocalCog(CenterOfGravity localClusterCOG) {
			this.localCog = localClusterCOG;
		}
		
		public final CenterOfGravity getLocalCog() {
			return this.localCog;
		}
		
		
		public final void setAngle(double angle) {
			this.angle = angle;
		}
		
		public final double getAngle() {
			return this.angle;
		}
		
		public final void setTargetDistance(double distance) {
			this.targetDistance = distance;
		}
		
		public final double getTargetDistance() {
			return this.targetDistance;
		}
		
		/**
		 * Overwrites the shared member's angle with its distance to this group's angle, folded to
		 * at most 180; e.g. group angle 350 and member angle 10 give 340, folded to 20.
		 */
		public final void addMember(final ClusterMember member) {
			this.members.add(member);
			
			
			double angle1 = Math.abs(this.angle - member.getAngle());
			
			double angle2 = 360 - angle1;
			
			member.setAngle((angle2 < angle1) ? angle2 : angle1);
		}
		
		public final List<ClusterMember> getMembers() {
			return this.members;
		}
		
		/**
		 * Builds a new list of the members' elements on every call.
		 */
		public final List<IOptimizationElement> getMemberNodes() {
			
			List<IOptimizationElement> membersList = new ArrayList<>();
			this.members.forEach(m -> membersList.add(m.getElement()));
			
			return membersList;
		}
	}

}
