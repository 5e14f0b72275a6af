/*
 * Turns resources and nodes into node clusters for the optimizer. Resources are banded by their
 * distance from the global node center of gravity. Each band is split by resource count, by
 * resources with too many duty hours, and by angle, and each piece becomes a ResourceCluster with
 * its own deputy assignment. Nodes are then offered to every cluster in rounds; a node accepted by
 * several clusters is kept by the nearest one, orphans are retried with preferred-day duty hours
 * widened round by round, and the rest are force-assigned. registerListener must run before
 * createClusters, and reset clears the node maps between runs.
 */
package com.valtavo.jopt.framework.analyze.clustering.grouping;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.ClusterAssessorRestriction;
import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterCandidate;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterMember;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ResourceCluster;
import com.valtavo.jopt.framework.analyze.clustering.cluster.capacity.ClusterAssignmentImpl;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds per-run node bookkeeping in instance maps, so one instance serves one createClusters call
 * at a time and needs reset before reuse.
 */
public class ResourceClusterer implements ClusterAssessorRestriction {

	private static final Logger logger = LogManager.getLogger(ResourceClusterer.class);
	
	/**
	 * Upper bound on resources per cluster group; the constructor replaces the default of 10 only
	 * with a positive property value, so the divisions in splitByResourceCount never divide by
	 * zero.
	 */
	private int maxNumResources = 10;
	/**
	 * Duty-hour limit used to split resources, and as the group size in splitByDutyHours; no code
	 * here changes it.
	 */
	private int maxDutyHours = 10;

	private ClusterPicker2 clusterPicker;
	/**
	 * Nodes accepted by at least one cluster in the current round, each with every cluster that
	 * accepted it; distributeNodes empties it at the end of each round.
	 */
	private Map<IOptimizationElement, CandidateList> realizedNodes = new HashMap<IOptimizationElement, CandidateList>();
	/**
	 * Nodes that every cluster tried so far has rejected, each with the candidate from every
	 * rejecting cluster; createClusters clears it only after a round that realized nodes, so after
	 * convergence it feeds forceDistributeOrphans.
	 */
	private Map<IOptimizationElement, CandidateList> orphanedNodes = new HashMap<IOptimizationElement, CandidateList>();
	/**
	 * Nodes still unplaced after forced distribution; getElements returns this list itself.
	 */
	private List<IOptimizationElement> unrealizedNodes = new ArrayList<IOptimizationElement>();

	/**
	 * A split value of zero or less keeps the default of 10 resources per group.
	 */
	public ResourceClusterer(final IPropertyProvider propp) {
		IPropertyProvider propertyProvider = propp;

		final int jOptClusterResourceSplitValue = propertyProvider.getPropertyProviderHelper().getjOptClusterResourceSplitValue();
		if (jOptClusterResourceSplitValue > 0) {
			maxNumResources = propertyProvider.getPropertyProviderHelper().getjOptClusterResourceSplitValue();
		}
	}
	
	/**
	 * Same rule as the constructor, for re-reading the limit from another property provider.
	 */
	private void loadMaxNumResources(final IPropertyProvider propp) {
		IPropertyProvider propertyProvider = propp;

		final int jOptClusterResourceSplitValue = propertyProvider.getPropertyProviderHelper().getjOptClusterResourceSplitValue();
		if (jOptClusterResourceSplitValue > 0) {
			maxNumResources = propertyProvider.getPropertyProviderHelper().getjOptClusterResourceSplitValue();
		}
	}
	
	@Override
	public final void reset() {
		// Drops the state of the previous createClusters call; a list handed out by getElements
		// stays as it was.
		realizedNodes.clear();
		orphanedNodes.clear();
		unrealizedNodes = new ArrayList<IOptimizationElement>();
	}

	/**
	 * The picker supplies the center-of-gravity factory used in createResourceClusters and the
	 * joint-visit radius, so it must be set before createClusters runs.
	 */
	@Override
	public final void registerListener(final ClusterPicker2 clusterPicker) {
		this.clusterPicker = clusterPicker;
	}

	/**
	 * Orders clusters by ascending node count.
	 */
	private static Comparator<IElementsCluster> clusterSizeComparator = (c1, c2) -> Integer.compare(c1.getNodes().size(), c2.getNodes().size());
	/**
	 * Arguments are swapped, so nodes sort by descending importance: importance 5 comes before 2.
	 */
	private static Comparator<INode> nodeImportanceComparator = (n1, n2) -> Double.compare(n2.getImportance(), n1.getImportance());
	/**
	 * Swapped arguments give descending remaining capacity of each assignment's deputy for that
	 * assignment's candidate.
	 */
	private static Comparator<ClusterAssignment> deputyResourceComparator = (o1, o2) -> Double.compare(
			o2.getCluster().getDeputyResource().getRemainingCapacity(o2.elementDistance),
			o1.getCluster().getDeputyResource().getRemainingCapacity(o1.elementDistance));
	/**
	 * Ascending distance between the node and the cluster's local center of gravity.
	 */
	private static Comparator<ClusterAssignment> assignmentComparator = (o1, o2) -> Double.compare(
			o1.getElementDistance().getDistance(),
			o2.getElementDistance().getDistance());
	/**
	 * Same ordering as assignmentComparator; assignOrphanedNodes uses it to put the nearest
	 * cluster first.
	 */
	private static Comparator<ClusterAssignment> assignmentCostComparator = (o1, o2) -> Double.compare(
			o1.getElementDistance().getDistance(),
			o2.getElementDistance().getDistance());

	/**
	 * Needs registerListener first, because building resource clusters calls
	 * getClusterPicker().getCogFactory().
	 */
	@Override
	public final List<IElementsCluster> createClusters(
			final IEntityCostAssessor ca,
			final CenterOfGravity globalResClusterCOG,
			final CenterOfGravity globalNodeClusterCOG,
			final List<? extends IOptimizationElement> resources,
			final List<IOptimizationElement> nodes,
			final List<IOptimizationElement> pillars) {
		
		// group the resources into sector based clusters
		final List<ClusterGroup> resourceClusters = createResourceClusters(resources, globalResClusterCOG, globalNodeClusterCOG);
		AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
				"Found " + resourceClusters.size() + " resources-clusters.");
		
		final List<IElementsCluster> nodeClusters = new ArrayList<IElementsCluster>();
		
		AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
				"Creating node-based clusters.");
		
		// Index that makes each deputy id unique, as in "-c::0", "-c::1".
		int clusterIndex = 0;
		for (final ClusterGroup resourceGroup : resourceClusters) {
			IElementsCluster nodeCluster = new ResourceCluster();
			// Only IResource members become the cluster's resources; other element types in a
			// group are left out.
			nodeCluster.setResources(resourceGroup.getMemberElements().stream().filter(IResource.class::isInstance).map(IResource.class::cast).collect(Collectors.toList()));
			nodeCluster.setGlobalResourceClusterCOG(resourceGroup.getGlobalCog());
			nodeCluster.setLocalResourceClusterCOG(resourceGroup.getLocalCog());
			nodeCluster.setGlobalNodeClusterCOG(globalNodeClusterCOG);
			
			// Every node-cluster assignment goes through this deputy; its tryAssign and unassign
			// calls hold the cluster's capacity bookkeeping.
			nodeCluster.setDeputyResource(new ClusterAssignmentImpl(nodeCluster, "-c::" + clusterIndex));
			nodeClusters.add(nodeCluster);
			clusterIndex++;
		}

		// Only INode entries are distributed. Sorting by importance matters because the
		// per-cluster distance sort is stable, so nodes at equal distance keep this order.
		List<INode> leftOverNodes = nodes.stream().filter(INode.class::isInstance).map(INode.class::cast).sorted(nodeImportanceComparator).collect(Collectors.toList());
		int newLeftOverCount;
		int oldLeftOverCount = leftOverNodes.size();
		// Starts at the largest int so the loop always runs at least one round.
		int remainingOrphanedCount = Integer.MAX_VALUE;
		
		AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
				"Start distributing nodes to the clusters.");
		
		if (pillars.isEmpty() == false) {
			AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
					"Found pillars. Pillars will be dropped during route creation.");
		}

		// the preferred time logic is only applied if any node has a preferred day
		final boolean preferedHoursExists = nodes.stream().filter(INode.class::isInstance).map(INode.class::cast).anyMatch(n -> n.getPreferredHoursInteractionController().hasPreferredDay());
		int preferredDayIterator = 0;
		boolean leaveActiveDutyHoursIntact = true;
		// A round repeats while the last round realized any node, or while preferred-day widening
		// is still pending. Example: 50 nodes, round one leaves 8 (42 realized, so repeat), round
		// two leaves 8 (0 realized), and the loop ends unless preferred days allow another
		// widening round.
		while (remainingOrphanedCount > 0 || leaveActiveDutyHoursIntact == false) {
			
			if (preferedHoursExists) {
				final int tmpPrefItCntr = preferredDayIterator;
				// Only still-unplaced nodes get their active duty hours narrowed for this round's
				// preferred-day window; the boolean result is ignored here.
				leftOverNodes.stream().forEach(n -> isPreferredHourRestricted(n, tmpPrefItCntr, 10));
			}
			
			// Fixed utilization limits for the normal rounds; forceDistributeOrphans passes 100
			// for both instead.
			double maxDurationUtilization = 60.0;
			double maxDistanceUtilization = 200.0;
			List<IOptimizationElement> stillOrphanedNodes = distributeNodes(ca, nodeClusters, leftOverNodes, maxDurationUtilization, maxDistanceUtilization);

			// Holds the number of nodes still rejected by every cluster after this round.
			newLeftOverCount = stillOrphanedNodes.size(); 
															
			leftOverNodes = stillOrphanedNodes.stream().filter(oe -> oe instanceof INode).map(e -> {
				
				INode node = (INode) e;

				// Each round a node stays orphaned, its implausible score gets another temporary
				// increase before the list is re-sorted by importance.
				node.tempIncreaseImplausibleScore();

				return node;
			})
			.sorted(nodeImportanceComparator)
			.collect(Collectors.toList());
			
			// Despite the name, this is the number of nodes realized in this round, for example 12
			// orphans before and 5 after gives 7.
			remainingOrphanedCount = oldLeftOverCount - newLeftOverCount;
			oldLeftOverCount = newLeftOverCount;
			
			// Widening is requested only when the round made no progress, nodes remain, preferred
			// days exist and the iterator is at most 10, so at most about eleven widening rounds
			// can run.
			if (remainingOrphanedCount == 0 && newLeftOverCount > 0 && preferredDayIterator <= 10 && preferedHoursExists) {
				leaveActiveDutyHoursIntact = false;
			} else {
				leaveActiveDutyHoursIntact = true;
			}

			// Orphan entries are dropped only after progress, so the next round rebuilds them;
			// after a round without progress the map is kept for forced distribution.
			if (remainingOrphanedCount > 0) {
				AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
						"Clear current orphanedNodesMap");
				orphanedNodes.clear();
			} else {
				AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
						"Converged. No further orphaned nodes can be realized. There are "+orphanedNodes.size()+" nodes left ouf of " + nodes.size() + " total nodes.");
			}
			
			AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
					"Current left number of orphaned nodes: " + leftOverNodes.size() + " Realized number of orphaned nodes : " + remainingOrphanedCount);

			AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
					"Orphaned nodes: " + leftOverNodes.stream().map(IOptimizationElement::getId).collect(Collectors.toList()));
			
			// Moves on to the next preferred-day window; isPreferredHourRestricted resets a node
			// to full duty hours once the round reaches 9.
			if (preferedHoursExists && leaveActiveDutyHoursIntact == false) {
				preferredDayIterator++;
				logger.debug("preferredDayIterator: " + preferredDayIterator);
			}
		}

		// Removes the temporary duty-hour restrictions of the preferred-day rounds from every
		// node, including nodes placed while restricted.
		nodes.stream()
		.filter(INode.class::isInstance)
		.map(INode.class::cast)
		.forEach(INode::resetDutyHoursTempActivation);

		// When no orphans remain, unrealizedNodes is left as it was, so getElements gives an empty
		// list here only after reset or on a fresh instance.
		if (!orphanedNodes.isEmpty()) {
			AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING,
					"Force Distributing " + orphanedNodes.size() + " left over nodes out of " + nodes.size() + " total nodes. If there are a lot of nodes that needs to be force distirbuted this is an indication that your optimization dataset is in a bad state.");
			forceDistributeOrphans(ca, orphanedNodes);
		}
		
		logger.debug("Overview cluster usage:");
		nodeClusters.stream().forEach(c -> {
			logger.debug("Current cluster:");
			logger.debug("Number of SubResources: " + c.getResources().size());
			logger.debug("Number of accpeted Nodes: " + c.getNodes().size());
		});

		return nodeClusters;
	}

	// return true when active hour correction was applied
	private static boolean isPreferredHourRestricted(final IOptimizationElement el, final int curRound, final int maxRounds) {
		// Only nodes with a preferred day are changed. From round 0 to 8 (maxRounds 10), the
		// active duty hours become those original indices whose delta to the preferred index is at
		// most the round number. Round 0 keeps deltas of 0, round 3 keeps deltas up to 3, and
		// rounds 9 and later restore all duty hours.
		boolean negativePolarity = false;

		if (el instanceof INode) {
			final INode node = (INode) el;
			
			// curRound < maxRounds - 1 holds for rounds 0 to 8 when maxRounds is 10.
			if (node.getPreferredHoursInteractionController().hasPreferredDay() && curRound < maxRounds - 1) {
				node.resetDutyHoursTempActivation();
				
				final List<IDutyHours> originalDutyHourslist = node.getOriginalDutyHours();
				
				final int maxStartDaysDifference = maxRounds;
				// With the same bound as this branch, this is always curRound here.
				final int dayDiff = effectiveHourCount(node, curRound, maxStartDaysDifference);
				
				// Indices run over the original duty hours, not the currently active ones, so an
				// earlier round's restriction never narrows a later round.
				final List<Integer> indexList = IntStream.range(0, originalDutyHourslist.size()).boxed().filter(ii -> {
					
					final int deltaPreferredIndex = node.getPreferredHoursInteractionController().getDeltaPreferreIndex(ii);

					if (deltaPreferredIndex <= dayDiff) {
						return true;
					}
					return false;
				}).collect(Collectors.toList());
				
				// The active set is rebuilt from scratch each round, because the reset above has
				// already cleared the previous one.
				node.tempSetActiveDutyHours(new HashSet<Integer>(indexList));
				negativePolarity = true;
			} else if (node.getPreferredHoursInteractionController().hasPreferredDay()) {
				node.resetDutyHoursTempActivation();
				
			}
		}

		return negativePolarity;
	}
	

	/**
	 * Returns the round number while the preferred-day window is still widening, otherwise the
	 * node's duty-hour count, which counts as the widest window.
	 */
	private static int effectiveHourCount(final INode node, final int curRound, final int maxStartDaysDifference) {
		final int dayDiff;
		if (node.getPreferredHoursInteractionController().hasPreferredDay() && curRound < maxStartDaysDifference - 1) {
			dayDiff = curRound;
		} else {
			dayDiff = node.getDutyHours().size();
		}
		return dayDiff;
	}

	/**
	 * Each member resource is cut into copies of at most maxDutyHours duty hours each. All copies
	 * of all members are then grouped, maxDutyHours copies per group, and each group inherits the
	 * base group's angle, target distance and centers of gravity. Candidates keep the original
	 * member's distance item.
	 */
	private List<ClusterGroup> splitByDutyHours(final ClusterGroup baseCluster, final int maxDutyHours) {

		/*1. split each resource by its duty hours */
		final List<ClusterMember> candidates = baseCluster.getMembers().stream().map(cm -> {

			final List<IResource> splittedBySlotCount;

			final IResource resource1 = (IResource) cm.getElement();

			final int slotCount = resource1.getDutyHours().size();
			// Example with maxDutyHours 10 and 23 duty hours: two full stacks and a partial stack
			// of 3, so three copies.
			final int slotFullStacks = slotCount / maxDutyHours;
			final int slotPartialStack = slotCount % maxDutyHours;

			// Below the limit the original resource is kept unchanged; exactly 10 duty hours
			// already produces one renamed copy.
			if (slotFullStacks == 0) {
				splittedBySlotCount = new ArrayList<IResource>(
						Collections.singletonList(resource1));
			} else {
				final List<List<IDutyHours>> splittedDutyHoursList = new ArrayList<List<IDutyHours>>();
				for (int i1 = 0; i1 < slotFullStacks; i1++) {
					splittedDutyHoursList.add(resource1.getDutyHours().subList(i1 * maxDutyHours, (i1 + 1) * maxDutyHours));
				}
				if (slotPartialStack > 0) {
					splittedDutyHoursList.add(resource1.getDutyHours().subList(slotFullStacks * maxDutyHours, slotFullStacks * maxDutyHours + slotPartialStack));
				}

				splittedBySlotCount = splittedDutyHoursList.stream().map(dls -> {
					
					// The copy id is the original id followed by the begin time in milliseconds of
					// the chunk's first duty hour, so chunks of one resource get distinct ids if
					// their first duty hours start at different times.
					final String dlsId = resource1.getId() + dls.get(0).getTimeWindow().getHoursBeginInMillis();
					
					final IResource splittedResource = CapacityResource.copyWithNewId(resource1, dlsId);
					splittedResource.setDutyHours(dls);
					return splittedResource;
				}).collect(Collectors.toList());
			}

			final List<ClusterCandidate> resultList = splittedBySlotCount.stream().map(r -> {
				return new ClusterCandidate(r, cm.getDistanceItem());
			}).collect(Collectors.toList());
			return resultList;
		}).flatMap(Collection::stream).collect(Collectors.toList());

		/*2. split the new candidates into groups of at most maxDutyHours members */
		final int resourceFullStacks = candidates.size() / maxDutyHours;
		// Groups are sublist views of candidates; for example 23 copies become groups of 10, 10
		// and 3.
		final int resourceParticalStack = candidates.size() % maxDutyHours;

		final List<ClusterGroup> resultList = new ArrayList<ClusterGroup>();
		for (int ii = 0; ii < resourceFullStacks; ii++) {
			final ClusterGroup cc = new ClusterGroup();
			cc.setAngle(baseCluster.getAngle());
			cc.setTargetDistance(baseCluster.getTargetDistance());
			cc.setGlobalCog(baseCluster.getGlobalCog());
			cc.setLocalCog(baseCluster.getLocalCog());
			cc.members = candidates.subList(ii * maxDutyHours, (ii + 1) * maxDutyHours);

			resultList.add(cc);
		}

		if (resourceParticalStack > 0) {
			final ClusterGroup cc = new ClusterGroup();
			cc.setAngle(baseCluster.getAngle());
			cc.setTargetDistance(baseCluster.getTargetDistance());
			cc.setGlobalCog(baseCluster.getGlobalCog());
			cc.setLocalCog(baseCluster.getLocalCog());
			cc.members = candidates.subList(resourceFullStacks * maxDutyHours,
					resourceFullStacks * maxDutyHours + resourceParticalStack);

			resultList.add(cc);
		}

		return resultList;
	}

	/**
	 * Same splitting as the first step of splitByDutyHours, for one resource: fewer than
	 * maxDutyHours duty hours (including none) returns the resource itself, otherwise copies with
	 * chunks of at most maxDutyHours and new ids.
	 */
	private static List<IResource> splitResourceByDutyHours(final IResource res, final int maxDutyHours) {
		
		final int slotCount = res.getDutyHours().size();
		final int slotFullStacks = slotCount / maxDutyHours;
		final int slotPartialStack = slotCount % maxDutyHours;

		
		final List<List<IDutyHours>> splittedDutyHoursList;
		if (slotFullStacks == 0) {
			return new ArrayList<IResource>(
					Collections.singletonList(res));
		} else {
			splittedDutyHoursList = new ArrayList<List<IDutyHours>>();
			for (int i1 = 0; i1 < slotFullStacks; i1++) {
				splittedDutyHoursList.add(res.getDutyHours().subList(i1 * maxDutyHours, (i1 + 1) * maxDutyHours));
			}
			if (slotPartialStack > 0) {
				splittedDutyHoursList.add(res.getDutyHours().subList(slotFullStacks * maxDutyHours, slotFullStacks * maxDutyHours + slotPartialStack));
			}
		}
		
		final List<IResource> splittedResources = splittedDutyHoursList.stream()
		.map(dls -> {
			// Reads the first chunk element, which exists because only non-empty chunks are
			// created.
			final String dlsId = res.getId() + dls.get(0).getTimeWindow().getHoursBeginInMillis();
			final IResource splittedResource = CapacityResource.copyWithNewId(res, dlsId);
			splittedResource.setDutyHours(dls);
			return splittedResource;
		})
		.collect(Collectors.toList());
		
		return splittedResources;
	}

	
	/**
	 * Splits by duty hours only when the members' total duty hours exceed members × maxDutyHours.
	 * Example: members with 12, 5 and 20 duty hours total 37, which is more than 3 × 10 = 30, so
	 * the group is split.
	 */
	private List<ClusterGroup> splitClusterByCapacity(final ClusterGroup baseCluster, final List<ClusterMember> presentMembers, final int maxDutyHours) {

		final List<ClusterGroup> base = new ArrayList<ClusterGroup>();

		final int realParallelCapacity = presentMembers.stream()
				.map(r -> r.getElement().getDutyHours())
				.flatMap(Collection::stream)
				.collect(Collectors.toList()).size();
		if (realParallelCapacity > presentMembers.size() * maxDutyHours) {

			base.addAll(splitByDutyHours(baseCluster, maxDutyHours));

		} else {
			base.add(baseCluster);
		}
		return base;
	}

	/**
	 * Groups holding any element that is not an IResource are returned whole. Otherwise the group
	 * is first cut into chunks of maxNumResources members, and then each chunk has its oversized
	 * resources moved out.
	 */
	private List<ClusterGroup> splitClusterByResources(final ClusterGroup baseCluster, final int maxNumResources, final int maxDutyHours) {

		final List<ClusterMember> members = baseCluster.members;

		// The check is true for an empty member list as well; the later splitters then return that
		// empty group unchanged.
		final boolean areBooths = members.stream().allMatch(m -> m.getElement() instanceof IResource);

		if (areBooths == false) {
			return new ArrayList<ClusterGroup>(
					Collections.singletonList(baseCluster));
		}

		final List<ClusterGroup> splittedByResources = splitByResourceCount(baseCluster, members, maxNumResources);

		// The order is count chunks first, each followed by its own oversized singletons.
		final List<ClusterGroup> finalSplitClusters = splittedByResources.stream()
				.map(g -> splitByOversizedResources(g, maxDutyHours))
				.flatMap(Collection::stream)
				.collect(Collectors.toList());

		return finalSplitClusters;
	}

	/**
	 * Resources with more than maxDutyHours duty hours each get a single-member group; the rest
	 * stay together in one group, which comes first in the result. If every member is oversized
	 * that first group is empty, and splitByDistance later drops it.
	 */
	private List<ClusterGroup> splitByOversizedResources(final ClusterGroup baseCluster, final int maxDutyHours) {

		// The casts rely on splitClusterByResources having checked that every member is an
		// IResource.
		final List<ClusterMember> tooBigResources = baseCluster.members.stream().filter(
				ce -> ((IResource)ce.getElement()).getDutyHours().size() > maxDutyHours).collect(Collectors.toList());

		final List<ClusterMember> goodResources = baseCluster.members.stream().filter(
				ce -> ((IResource)ce.getElement()).getDutyHours().size() <= maxDutyHours).collect(Collectors.toList());

		if (tooBigResources.isEmpty()) {
			return new ArrayList<ClusterGroup>(
					Collections.singletonList(baseCluster));
		}

		final ClusterGroup goodCluster = new ClusterGroup();
		goodCluster.setAngle(baseCluster.getAngle());
		goodCluster.setTargetDistance(baseCluster.getTargetDistance());
		goodCluster.setGlobalCog(baseCluster.getGlobalCog());
		goodCluster.setLocalCog(baseCluster.getLocalCog());
		goodCluster.members = goodResources;

		final List<ClusterGroup> tooBigClusters = tooBigResources.stream().map(ec -> {

			final ClusterGroup tooBigCluster = new ClusterGroup();
			tooBigCluster.setAngle(baseCluster.getAngle());
			tooBigCluster.setTargetDistance(baseCluster.getTargetDistance());
			tooBigCluster.setGlobalCog(baseCluster.getGlobalCog());
			tooBigCluster.setLocalCog(baseCluster.getLocalCog());
			tooBigCluster.members = new ArrayList<>();
			tooBigCluster.members.add(ec);
			return tooBigCluster;

		}).collect(Collectors.toList());

		final List<ClusterGroup> resultList = new ArrayList<>();
		resultList.add(goodCluster);
		resultList.addAll(tooBigClusters);

		return resultList;
	}

	/**
	 * Members keep the distance order they had in createResourceClusters. Example: 23 members with
	 * a limit of 10 give sublist views of 10, 10 and 3 over the base group's member list.
	 */
	private List<ClusterGroup> splitByResourceCount(final ClusterGroup baseCluster, final List<ClusterMember> presentMembers, final int maxNumResources) {


		// A group at or under the limit is returned as itself, not copied.
		if (presentMembers.size() <= maxNumResources) {
			return new ArrayList<ClusterGroup>(
					Collections.singletonList(baseCluster));
		}

		final int fullStacks = presentMembers.size() / maxNumResources;
		final int particalStack = presentMembers.size() % maxNumResources;

		final List<ClusterGroup> resultList = new ArrayList<ClusterGroup>();
		for (int ii = 0; ii < fullStacks; ii++) {
			final ClusterGroup cc = new ClusterGroup();
			cc.setAngle(baseCluster.getAngle());
			cc.setTargetDistance(baseCluster.getTargetDistance());
			cc.setGlobalCog(baseCluster.getGlobalCog());
			cc.setLocalCog(baseCluster.getLocalCog());
			cc.members = baseCluster.getMembers().subList(ii * maxNumResources, (ii + 1) * maxNumResources);

			resultList.add(cc);
		}

		if (particalStack > 0) {
			final ClusterGroup cc = new ClusterGroup();
			cc.setAngle(baseCluster.getAngle());
			cc.setTargetDistance(baseCluster.getTargetDistance());
			cc.setGlobalCog(baseCluster.getGlobalCog());
			cc.setLocalCog(baseCluster.getLocalCog());
			cc.members = baseCluster.getMembers().subList(fullStacks * maxNumResources,
					fullStacks * maxNumResources + particalStack);

			resultList.add(cc);
		}

		return resultList;
	}

	/**
	 * Runs one round. Each cluster sees every node sorted by distance to its local center of
	 * gravity and tries to take them in that order. Nodes accepted by two or more clusters are
	 * then settled on one cluster. The result is the nodes no cluster accepted.
	 */
	private List<IOptimizationElement> distributeNodes(final IEntityCostAssessor ca, final List<IElementsCluster> clusters,
			final List<? extends IOptimizationElement> nodes, final double maxDurationUtilizationPercent, final double maxDistanceUtilizationPercent) {

		clusters.forEach(cluster -> {

			// Every cluster gets its own candidate objects, because each candidate stores the
			// distance to that cluster's center.
			final ArrayList<ClusterCandidate> list = new ArrayList<ClusterCandidate>(nodes.size());

			nodes.forEach(n -> {
				final NodeEdgeConnector.DistanceAngle distAng = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(
						n.getLongitude(), n.getLatitude(),
						cluster.getLocalResourceClusterCOG().getLongitude(),
						cluster.getLocalResourceClusterCOG().getLatitude());
				list.add(new ClusterCandidate(n, distAng));

			});

			// Nearest nodes are offered first, so they use the deputy's capacity before farther
			// ones.
			Collections.sort(list, ClusterCandidate.BY_DISTANCE);

			assignNodesToCluster(ca, cluster, list, maxDurationUtilizationPercent, maxDistanceUtilizationPercent);
		});

		// A node accepted by exactly one cluster stays there, so only nodes with several accepting
		// clusters need resolving; removing the entry only drops bookkeeping, not the assignment.
		realizedNodes.entrySet().removeIf(entry -> entry.getValue().getAssignmentCount() == 1);
		assignOrphanedNodes(realizedNodes);
		// Clearing here makes every round start with no accepted nodes, while orphanedNodes
		// survives until createClusters decides.
		realizedNodes.clear();

		// The copy decouples the caller's list from later changes to orphanedNodes.
		final ArrayList<IOptimizationElement> leftOverNodes = new ArrayList<>(orphanedNodes.keySet());
		return leftOverNodes;
	}

	/**
	 * Picks, for each node, the cluster whose deputy reports the highest remaining capacity for
	 * it. A joint-visit node instead goes to a cluster already holding a joint-visit node within
	 * the configured radius, and the last such cluster in the list wins. The node is then taken
	 * out of every other cluster.
	 */
	@SuppressWarnings("unused")
	private void assignNodesToBestCluster(final Map<IOptimizationElement, CandidateList> matrix) {
		matrix.forEach((k, v) -> {
			final List<ClusterAssignment> assignments = v.getAssignments();
			// Starts below any real capacity so the first assignment always becomes the best.
			double highestRemainingCapacity = -Double.MAX_VALUE;
			IElementsCluster bestCluster = null;

			for (final ClusterAssignment ca : assignments) {
				
				boolean hasNoAssignment = false;

				if (k instanceof INode) {
					final INode aNode = (INode) k;
					if (aNode.isUseJointVisitDuration()) {

						final List<INode> jointVisitNodes = ca.getCluster().getNodes().stream()
								.filter(n -> n instanceof INode)
								.map(n -> (INode) n)
								.filter(INode::isUseJointVisitDuration)
								.collect(Collectors.toList());

						final List<INode> foundConcurrentDespiteDistance = jointVisitNodes.stream().filter(n -> {
							final double d = NodeEdgeConnector.distancePlacePlaceFlatEarth(n.getLongitude(), n.getLatitude(), aNode.getLongitude(), aNode.getLatitude());
							if (d < clusterPicker.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) {
								return true;
							}
							return false;	
						}).collect(Collectors.toList());

						if (foundConcurrentDespiteDistance.isEmpty() == false) {
							hasNoAssignment = true;
						}
					}
				}

				final double distance = ca.getElementDistance().getDistance();
				final double remainingCapacity = ca.getCluster().getDeputyResource().getRemainingCapacity(ca.getElementDistance());
				if (remainingCapacity > highestRemainingCapacity) {
					highestRemainingCapacity = remainingCapacity;
					bestCluster = ca.getCluster();
				}

				if (hasNoAssignment) {
					bestCluster = ca.getCluster();
				}
			}

			final IElementsCluster bestClusterFinal = bestCluster;
			// The chosen cluster is marked as not having lost a node, and every other listed
			// cluster as having lost one.
			bestCluster.setLostNodeDuringPokering(false);
			final Consumer<? super ClusterAssignment> removeAssignment = (con) -> {
				final IElementsCluster currentCluster = con.getCluster();
				// Clusters are compared by identity; unassign runs only when removeCollectedNode
				// reports that the cluster held the node.
				if (currentCluster != bestClusterFinal) {
					final boolean assignmentWasCompitent = currentCluster.removeCollectedNode(con.getElementDistance().getElement());
					currentCluster.setLostNodeDuringPokering(true);
					if (assignmentWasCompitent) {
						currentCluster.getDeputyResource().unassign(con.getElementDistance());
					}
				}
			};
			assignments.forEach(removeAssignment);
		});
	}

	/**
	 * Despite the name, it settles nodes accepted by several clusters. Example: a node accepted at
	 * 800 m by A and 300 m by B stays with B and is removed from A. A joint-visit node prefers the
	 * nearest cluster that already holds another joint-visit node within the configured radius.
	 */
	private void assignOrphanedNodes(final Map<IOptimizationElement, CandidateList> matrix) {
		matrix.forEach((k, v) -> {
			final List<ClusterAssignment> assignments = v.getAssignments();
			// Sorted copy, so the nearest cluster comes first while the stored assignment list
			// keeps its order.
			final List<ClusterAssignment> assignmentsCopy = assignments.stream().sorted(assignmentCostComparator).collect(Collectors.toList());
			List<ClusterAssignment> noRemainingNodesAssignments = new ArrayList<ClusterAssignment>();
			 

			if (k instanceof INode) {
				if (((INode) k).isUseJointVisitDuration()) {
					noRemainingNodesAssignments = assignmentsCopy.stream().filter(assignment -> {

						// The node itself is excluded so it cannot count as its own nearby
						// joint-visit partner.
						final List<INode> jointVisitNodes = assignment.getCluster().getNodes().stream().filter(INode.class::isInstance).map(INode.class::cast).filter(n -> n != k && n.isUseJointVisitDuration()).collect(Collectors.toList());
		
						final List<INode> foundConcurrentDespiteDistance = jointVisitNodes.stream().filter(n -> {
							final double d = NodeEdgeConnector.distancePlacePlaceFlatEarth(n.getLongitude(), n.getLatitude(), k.getLongitude(), k.getLatitude());
							if (d < clusterPicker.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) {
								return true;
							}
							return false;	
						}).collect(Collectors.toList());

						if (foundConcurrentDespiteDistance.isEmpty() == false) {
							return true;
						}
						return false;
					}).collect(Collectors.toList());
				}
			}

			final IElementsCluster bestCluster;
			// Falls back to the nearest cluster when no joint-visit partner is found or the node
			// does not use joint visit duration.
			if (!noRemainingNodesAssignments.isEmpty()) {
				bestCluster = noRemainingNodesAssignments.get(0).getCluster();
			} else {
				bestCluster = assignmentsCopy.get(0).getCluster();
			}
			// Flags the winner as not having lost a node; losers are flagged true below.
			bestCluster.setLostNodeDuringPokering(false);

			final Consumer<? super ClusterAssignment> removeAssignment = (con) -> {
				final IElementsCluster currentCluster = con.getCluster();

				if (currentCluster != bestCluster) {
					final boolean assignmentWasCompitent = currentCluster.removeCollectedNode(con.getElementDistance().getElement());
					currentCluster.setLostNodeDuringPokering(true);

					// The deputy's capacity is released only when the cluster actually held the
					// node, so a failed removal leaves the capacity untouched.
					if (assignmentWasCompitent) {
						currentCluster.getDeputyResource().unassign(con.getElementDistance());
					}
				}
			};
			assignments.forEach(removeAssignment);
		});
	}

	/**
	 * Each orphan goes to the nearest cluster whose candidate is flagged feasible, through a
	 * forced tryAssign at 100 percent limits. Nodes the forced call rejects, and nodes with no
	 * feasible candidate, replace the contents of unrealizedNodes.
	 */
	private void forceDistributeOrphans(final IEntityCostAssessor ca, final Map<IOptimizationElement, CandidateList> orphanedMap) {

		this.unrealizedNodes = orphanedMap.values().stream().map(v -> {
			final List<ClusterAssignment> orphanAssignments = v.getAssignments();

			IElementsCluster bestCluster = null;
			double minDistance = Double.MAX_VALUE;
			ClusterCandidate bestCandidate = null;

			for (final ClusterAssignment a : orphanAssignments) {
				// Candidates not flagged feasible are skipped, so an orphan with none of them is
				// never tried.
				if (a.getElementDistance().isFeasible()) {
					final double distance = a.getElementDistance().getDistance();
					if (distance < minDistance) {
						minDistance = distance;
						bestCluster = a.getCluster();
						bestCandidate = a.getElementDistance();
					}
				}
			}

			if (bestCluster != null && bestCandidate != null) {
				// Compared with the normal rounds (60, 200, false, 0.2), this call passes 100 and
				// 100, the true flag and 0.0.
				final boolean forced = bestCluster.getDeputyResource().tryAssign(ca, bestCandidate, 100.0, 100.0, true, 0.0);
				if (forced) {
					logger.debug("Node" + orphanAssignments.get(0).getElementDistance().getElement().getId() + " was force realized.");
					// Null marks a node as placed and is filtered out below.
					return null;
				} else {
					logger.debug("Node" + orphanAssignments.get(0).getElementDistance().getElement().getId() + " was NOT force realized.");
					// Every assignment in the list wraps the same node, so the first one
					// identifies it.
					return orphanAssignments.get(0).getElementDistance().getElement();
				}
			} else {
				logger.debug("Node" + orphanAssignments.get(0).getElementDistance().getElement().getId() + " was not realized.");
				return orphanAssignments.get(0).getElementDistance().getElement();
			}

		}).filter(Objects::nonNull).collect(Collectors.toList());
	}

	/**
	 * Meaningful after createClusters: the nodes that even forced distribution could not place.
	 */
	@Override
	public final List<IOptimizationElement> getElements() {
		return unrealizedNodes;
	}
	
	/**
	 * Builds unsorted candidates for the given nodes, with distance and angle measured to the
	 * cluster's local center of gravity, the same way distributeNodes does.
	 */
	private static List<ClusterCandidate> toElementDistances(final IElementsCluster cluster, final List<IOptimizationElement> nodes) {
		final ArrayList<ClusterCandidate> result = new ArrayList<ClusterCandidate>(nodes.size());

		nodes.forEach(n -> {
			final NodeEdgeConnector.DistanceAngle distAng = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(
					n.getLongitude(),
					n.getLatitude(),
					cluster.getLocalResourceClusterCOG().getLongitude(),
					cluster.getLocalResourceClusterCOG().getLatitude());
			result.add(new ClusterCandidate(n, distAng));
		});

		return result;

	}

	/**
	 * Offers each candidate to the cluster's deputy and records the outcome. A first acceptance
	 * moves the node from orphanedNodes to a new realizedNodes entry. A rejection before any
	 * acceptance adds this cluster to the node's orphan entry. A further acceptance appends to the
	 * realized entry, and a rejection after an acceptance is ignored.
	 */
	private void assignNodesToCluster(final IEntityCostAssessor ca, final IElementsCluster cluster, final List<ClusterCandidate> invokedNodes,	
			final double maxDurationUtilizationPercent, final double maxDistanceUtilizationPercent) {

		for (final ClusterCandidate candidate : invokedNodes) {

			// A successful tryAssign here is undone through unassign if assignOrphanedNodes later
			// gives the node to another cluster.
			final boolean isFeasible = cluster.getDeputyResource().tryAssign(ca, candidate, maxDurationUtilizationPercent, maxDistanceUtilizationPercent, false, 0.2);

			// Looking in realizedNodes first is what keeps a node that some cluster accepted from
			// ever being recorded as orphaned.
			final CandidateList candidateList = realizedNodes.get(candidate.getElement());
			if (candidateList == null) {
				if (isFeasible) {

					synchronized (orphanedNodes) {
						orphanedNodes.remove(candidate.getElement());
					}

					synchronized (realizedNodes) {
						realizedNodes.put(candidate.getElement(), new CandidateList(cluster, candidate));
					}
				} else {
					synchronized (orphanedNodes) {
						final CandidateList clusterAssignments = orphanedNodes.get(candidate.getElement());
						if (clusterAssignments == null) {
							orphanedNodes.put(candidate.getElement(), new CandidateList(cluster, candidate));
						} else {
							clusterAssignments.addAssignment(cluster, candidate);
						}
					}
				}
			} else {
				if (isFeasible) {
					synchronized (orphanedNodes) {
						orphanedNodes.remove(candidate.getElement());
					}
					synchronized (candidateList) {
						candidateList.addAssignment(cluster, candidate);
					}
				}
			}
		}
	}

	/**
	 * Single-candidate form of assignNodesToCluster, with the same bookkeeping across
	 * realizedNodes and orphanedNodes.
	 */
	private void assignNodeToCluster(final IEntityCostAssessor ca, final IElementsCluster cluster, final ClusterCandidate n,
			final double maxDurationUtilizationPercent, final double maxDistanceUtilizationPercent) {

		final boolean isFeasible = cluster.getDeputyResource().tryAssign(ca, n, maxDurationUtilizationPercent, maxDistanceUtilizationPercent, false, 0.2);

		final CandidateList clusterAssignments = realizedNodes.get(n.getElement());
		if (clusterAssignments == null) {
			if (isFeasible) {
				synchronized (orphanedNodes) {
					orphanedNodes.remove(n.getElement());
				}
				synchronized (realizedNodes) {
					realizedNodes.put(n.getElement(), new CandidateList(cluster, n));
				}
			} else {
				synchronized (orphanedNodes) {
					final CandidateList clusterAssignmentsOrphaned = orphanedNodes.get(n.getElement());
					if (clusterAssignmentsOrphaned == null) {
						orphanedNodes.put(n.getElement(), new CandidateList(cluster, n));
					} else {
						clusterAssignmentsOrphaned.addAssignment(cluster, n);
					}
				}
			}
		} else {
			if (isFeasible) {
				synchronized (orphanedNodes) {
					orphanedNodes.remove(n.getElement());
				}
				synchronized (clusterAssignments) {
					clusterAssignments.addAssignment(cluster, n);
				}
			} else {
				return;
			}
		}
	}

	/**
	 * Forms distance bands around the global node center of gravity, each one radius wide and
	 * starting at its nearest resource. Example with width 1000 m and distances 100, 600, 1050,
	 * 1200, 2500: the bands are {100, 600, 1050}, {1200} and {2500}. Bands are then split by
	 * count, oversized duty hours and angle, and each result gets its local and global centers of
	 * gravity.
	 */
	private List<ClusterGroup> createResourceClusters(List<? extends IOptimizationElement> resources, CenterOfGravity globalResClusterCOG, CenterOfGravity globalNodeClusterCOG) {
		//1. putting items into outer boxes: initialize sectors
		// calculate distance and angle of each resource seen from the center of gravity
		final double width = globalNodeClusterCOG.getRadius();
		
		// Distance and angle point from the global node center of gravity to the resource.
		final List<ClusterCandidate> candidates = new ArrayList<ClusterCandidate>();
		for (final IOptimizationElement resource : resources) {	

			final NodeEdgeConnector.DistanceAngle distAng = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(
					globalNodeClusterCOG.getLongitude(),
					globalNodeClusterCOG.getLatitude(),
					resource.getLongitude(),
					resource.getLatitude());

			candidates.add(new ClusterCandidate(resource, distAng));
		}

		// No resources means no groups, and createClusters then builds no clusters.
		if (candidates.isEmpty()) {
			return new ArrayList<ClusterGroup>();
		}

		// Ascending distance order is what lets each band be filled by one forward pass.
		Collections.sort(candidates, ClusterCandidate.BY_DISTANCE);

		ClusterGroup currentCluster = new ClusterGroup();

		// The first band's angle comes from its nearest resource, and addMember measures every
		// member's angle against it.
		double distance = candidates.get(0).getDistance();
		double angle = candidates.get(0).getAngle();
		currentCluster.setTargetDistance(distance + width / 2.0);
		currentCluster.setAngle(angle);

		//2. splitting qualified items trough sectors
		final List<ClusterGroup> qualifiedClusters = new ArrayList<ClusterGroup>();
		for (final ClusterCandidate c : candidates) {

			// The band covers [start, start + width), so a resource exactly one width beyond the
			// start opens a new band.
			if(c.getDistance() < distance + width) {

				currentCluster.addMember(c);
			} else {
				if(!currentCluster.getMembers().isEmpty()) {

					currentCluster.setTargetDistance(distance + width / 2.0);
					currentCluster.setAngle(angle);

					qualifiedClusters.add(currentCluster);
				}

				// The resource outside the band starts the next band and sets its start distance
				// and angle.
				currentCluster = new ClusterGroup();
				distance = c.getDistance();
				angle = c.getAngle();
				currentCluster.setTargetDistance(distance + width / 2.0);
				currentCluster.setAngle(angle);
				currentCluster.addMember(c);
			}

			// On the last candidate the open band is added, unless it already holds that
			// candidate's band.
			if (candidates.get(candidates.size() - 1) == c) {
				if(!qualifiedClusters.contains(currentCluster) && !currentCluster.getMembers().isEmpty()) {

					currentCluster.setTargetDistance(distance + width / 2.0);
					currentCluster.setAngle(angle);

					qualifiedClusters.add(currentCluster);
				}
			}
		}

		//3. Split sectors by resource count and by oversized resources
		
		final List<ClusterGroup> qualifiedSplittedSectors = new ArrayList<ClusterGroup>();
		// maxNumResources and maxDutyHours are the instance limits, so the split value from the
		// property provider takes effect here.
		for (int ii = 0; ii < qualifiedClusters.size(); ii++) {
			final List<ClusterGroup> splittedClusters = splitClusterByResources(qualifiedClusters.get(ii), maxNumResources, maxDutyHours);
			qualifiedSplittedSectors.addAll(splittedClusters);
		}
		
		final List<ClusterGroup> finalClusters = new ArrayList<ClusterGroup>();
		// Empty groups left by splitByOversizedResources vanish here, because splitByDistance
		// returns nothing for them.
		for (final ClusterGroup c : qualifiedSplittedSectors) {
			final List<ClusterGroup> spittedClusters = splitByDistance(c, width);
			finalClusters.addAll(spittedClusters);
		}

		// Groups made by splitByDistance carry no centers of gravity until this loop sets them;
		// the local one is computed from the group's own elements.
		for (final ClusterGroup c : finalClusters) {
			final CenterOfGravity localResourceClusterCOG = getClusterPicker().getCogFactory().computeCenterOfGravity(c.getMemberElements());
			c.setLocalCog(localResourceClusterCOG);
			c.setGlobalCog(globalResClusterCOG);
		}
		
		return finalClusters;
	}
	
	/**
	 * Splits a group into angular slices whose arc at the target distance is about
	 * compareLengthMeter. Example: target distance 5000 m and width 1000 m give about 87.27 m of
	 * arc per degree, so a threshold of about 11.46 degrees. A single member returns the group
	 * itself, and an empty group returns nothing.
	 */
	private List<ClusterGroup> splitByDistance(final ClusterGroup parentCluster, final double compareLengthMeter) {
	
		final List<ClusterGroup> finalClusters = new ArrayList<ClusterGroup>();
		if (parentCluster.getMembers().size() > 1) {
			// Sorting a sublist view also reorders the backing list of the group it came from.
			Collections.sort(parentCluster.getMembers(), ClusterCandidate.BY_ANGLE);
			
			// s = 2πr(α/360)
			final double deg2DistanceMeter = 2.0d * Math.PI * parentCluster.getTargetDistance() / 360.0d;
			// The threshold in degrees is the width divided by the arc length of one degree at the
			// target distance.
			final double max_angle_degrees_due_to_max_allowed_time = compareLengthMeter / deg2DistanceMeter;
			final double angle_threshold = max_angle_degrees_due_to_max_allowed_time;
			
			ClusterGroup currentCluster = new ClusterGroup();
			// Starting at 0 means the first slice runs from angle 0, not from the first member's
			// angle.
			double angleLastCandidate = 0;

			for(final ClusterMember c : parentCluster.getMembers()) {
			
				// The comparison is against the angle that opened the current slice, not the
				// previous member, so each slice spans at most the threshold.
				if(c.getAngle() - angleLastCandidate > angle_threshold) {
					if(!currentCluster.getMembers().isEmpty()) {
						finalClusters.add(currentCluster);
					}

					currentCluster = new ClusterGroup();
					angleLastCandidate = c.getAngle();
				}
				currentCluster.addMember(c);

				// The last member closes the final slice; the contains check stops the same slice
				// from being added twice.
				if(parentCluster.getMembers().get(parentCluster.getMembers().size() - 1) == c && !finalClusters.contains(currentCluster) && !currentCluster.getMembers().isEmpty()) {
					finalClusters.add(currentCluster);
				}
			}
		} else if(!parentCluster.getMembers().isEmpty()) {

			// A single member is returned in its original group, with its angle, target distance
			// and center settings kept.
			finalClusters.add(parentCluster);
		}
		return finalClusters;
	}
	
	/**
	 * Returns null until registerListener has run.
	 */
	private ClusterPicker2 getClusterPicker() {
		return this.clusterPicker;
	}
	
	/**
	 * Mutable band of cluster members with the band's reference angle, target distance and centers
	 * of gravity; the outer class sets members directly when splitting.
	 */
	final class ClusterGroup {
		private double cogTargetDistance;
		private double angle;
		private List<ClusterMember> members = new ArrayList<>();
		private CenterOfGravity globalCog;
		private CenterOfGravity localCog;
		
		public ClusterGroup() {
		}

		public final void setGlobalCog(final CenterOfGravity globalClusterCOG) {
			this.globalCog = globalClusterCOG;
		}
		
		public final CenterOfGravity getGlobalCog() {
			return this.globalCog;
		}
		
		public final void setLocalCog(final CenterOfGravity localClusterCOG) {
			this.localCog = localClusterCOG;
		}
		
		public final CenterOfGravity getLocalCog() {
			return this.localCog;
		}
		
		public final void setAngle(final double angle) {
			this.angle = angle;
		}
		
		public final double getAngle() {
			return this.angle;
		}
		
		public final void setTargetDistance(final double cOGTargetDistance) {
			this.cogTargetDistance = cOGTargetDistance;
		}
		
		public final double getTargetDistance() {
			return this.cogTargetDistance;
		}
		
		/**
		 * Besides storing the member, this overwrites the member's angle with its angle to this
		 * group, so the call changes the member.
		 */
		public final void addMember(final ClusterMember element) {
			this.members.add(element);
			
			// The difference wraps around the circle into the range 0 to 180: a group angle of 350
			// and a member angle of 10 give 340, and then 360 − 340 = 20.
			double angularDifference = Math.abs(this.angle - element.getAngle());
			double angularDifference1 = 360 - angularDifference;
			if(angularDifference1 < angularDifference)
				angularDifference = angularDifference1;
			
			// A new group has angle 0, so re-adding an already relative angle between 0 and 180
			// leaves it unchanged, as splitByDistance relies on.
			element.setAngle(angularDifference);
		}
		
		public final List<ClusterMember> getMembers() {
			return this.members;
		}
		
		/**
		 * Returns a new list of the wrapped elements, in member order.
		 */
		public final List<IOptimizationElement> getMemberElements() {
			final ArrayList<IOptimizationElement> unwrappedMembers = new ArrayList<IOptimizationElement>();
			this.members.forEach(member -> unwrappedMembers.add(member.getElement()));
			return unwrappedMembers;
		}

	}
	
	
	/**
	 * One cluster paired with the node's candidate for that cluster, whose distance is measured to
	 * that cluster's local center of gravity.
	 */
	final class ClusterAssignment {
		private IElementsCluster cluster;
		private ClusterCandidate elementDistance;
		
		public ClusterAssignment(final IElementsCluster cluster, final ClusterCandidate n) {
			this.cluster = cluster;
			this.elementDistance = n;
		}
		
		public final IElementsCluster getCluster() {
			return this.cluster;
		}
		
		public final ClusterCandidate getElementDistance() {
			return this.elementDistance;
		}
	}
	
	/**
	 * All clusters recorded for one node, either as acceptances in realizedNodes or as rejections
	 * in orphanedNodes; it always starts with one entry.
	 */
	final class CandidateList {
		private List<ClusterAssignment> assignments;

		public CandidateList(final IElementsCluster cluster, final ClusterCandidate n) {
			this.assignments = new ArrayList<>();
			this.assignments.add(new ClusterAssignment(cluster, n));
		}

		public final void addAssignment(final IElementsCluster cluster, final ClusterCandidate n) {
			this.assignments.add(new ClusterAssignment(cluster, n));
		}

		public final List<ClusterAssignment> getAssignments() {
			return this.assignments;
		}
		
		/**
		 * A count of 1 marks a node that needs no resolving in distributeNodes.
		 */
		public final int getAssignmentCount() {
			return assignments.size();
		}
	}
}
