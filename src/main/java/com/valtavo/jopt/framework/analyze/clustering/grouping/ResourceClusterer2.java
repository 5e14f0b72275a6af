/*
 * Groups resources into spatial clusters and then hands nodes to those clusters through each
 * cluster's deputy capacity tracker. In createClusters, buildResourceClusters first buckets
 * resources into distance rings around the node center of gravity. It then splits the rings by
 * resource count and duty-hour count, and by bearing, and gives every bucket a local center of
 * gravity from the registered ClusterPicker2. Nodes are offered to every cluster nearest-first; a
 * node taken by several clusters is kept by one of them, and the rest are retried in rounds that
 * raise the duration budget and, for nodes with preferred days, widen their active duty hours.
 * Orphans left at the end get one forced attempt with looser limits, and those that still fail are
 * exposed by getElements. registerListener must run before createClusters, and reset replaces the
 * per-run maps that otherwise live across calls.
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
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector.DistanceAngle;
import com.valtavo.jopt.member.unit.resource.CapacityResource;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceClusterer2 implements ClusterAssessorRestriction {
    /**
     * Set by registerListener; buildResourceClusters calls its center-of-gravity factory, so the
     * field has to be set before createClusters runs.
     */
    private ClusterPicker2 clusterPicker;

    /**
     * Largest number of resources one bucket keeps before a distance ring is cut into chunks; the
     * constructor sets 30 and a positive property value replaces it, so it is never zero or
     * negative.
     */
    private int clusterResourceSplit;
    /**
     * Duty-hour count above which a resource is moved into a bucket of its own; the default is 10,
     * and only a positive property value replaces it.
     */
    private int dutyHoursSplit;

    /**
     * Maps each node to every cluster that accepted it in the current round's main pass; a node
     * with more than one entry is a conflict for resolveNodeConflicts. Being a LinkedHashMap, it
     * iterates in the order nodes were first recorded, and createClusters clears it after every
     * round.
     */
    private Map<IOptimizationElement, NodeAssignments> adoptedNodes;
    /**
     * Same role as adoptedNodes, but for the comparison pass over the shallow-copied clusters, so
     * that pass never touches the main assignment.
     */
    private Map<IOptimizationElement, NodeAssignments> adoptedNodesPass;
    /**
     * Nodes that no cluster accepted, each with every rejecting cluster and its distance
     * candidate. It survives a round without progress, so entries from repeated rounds accumulate.
     * After the loop it is the input for forced distribution.
     */
    private Map<IOptimizationElement, NodeAssignments> orphanedNodes;
    /**
     * Orphans of the comparison pass; createClusters never clears it, so only reset empties it.
     */
    private Map<IOptimizationElement, NodeAssignments> orphanedNodesPass;
    /**
     * Nodes that even forced distribution could not place; getElements returns this list, and it
     * is replaced by a new list rather than changed in place.
     */
    private List<IOptimizationElement> orphanedList;
    private double cogLongitude;
    private double cogLatitude;

    /**
     * When true, every round's orphans are also run through the shallow-copied clusters as a
     * separate comparison pass.
     */
    private boolean rebalanceEnabled = true;

    private static final Logger LOG = LogManager.getLogger(ResourceClusterer2.class);

    /**
     * Ascending by the number of nodes a cluster currently holds.
     */
    private static Comparator<IElementsCluster> clusterSizeOrder = (IElementsCluster o1, IElementsCluster o2) -> {
        return Integer.compare(o1.getNodes().size(), o2.getNodes().size());
    };

    /**
     * Descending importance (arguments swapped), so more important nodes are offered first and
     * claim capacity before others; importances 2.0, 5.0 and 3.5 come out as 5.0, 3.5, 2.0.
     */
    private static Comparator<INode> nodeImportanceOrder = (INode o1, INode o2) -> Double.compare(o2.getImportance(),
            o1.getImportance());

    /**
     * Descending by the remaining capacity that each entry's cluster deputy reports for that
     * entry's node, so the entry whose cluster has the most room sorts first.
     */
    private static Comparator<AssignmentEntry> deputyResourceOrder = (AssignmentEntry o1,
            AssignmentEntry o2) -> {

        double o1Res = o1.getCluster().getDeputyResource()
                .getRemainingCapacity(o1.node);
        double o2Res = o2.getCluster().getDeputyResource()
                .getRemainingCapacity(o2.node);

        return Double.compare(o2Res, o1Res);
    };

    /**
     * Ascending by each candidate's distance to its cluster's local center of gravity, so the
     * nearest cluster comes first.
     */
    private static Comparator<AssignmentEntry> deputyDistanceOrder = (AssignmentEntry o1,
            AssignmentEntry o2) -> {

        double o1Res = o1.getNode().getDistance();
        double o2Res = o2.getNode().getDistance();

        return Double.compare(o1Res, o2Res);
    };

    /**
     * Used by resolveNodeConflicts to pick the cluster that keeps a contested node. The base score
     * is the candidate's distance to its cluster's local center. It adds (d0 - dX) * -amplifier,
     * where d0 is the distance from the global node center to the global resource center, d1 uses
     * cogO2 (taken from o1's cluster) and d2 uses cogO3 (o2's local center). A positive amplifier
     * would lower the score when the local center is nearer the node center than the global
     * resource center is.
     */
    private static Comparator<AssignmentEntry> cogDistanceOrder = (AssignmentEntry o1,
            AssignmentEntry o2) -> {

        double adding1 = 0;
        double amplifier = 0;

        double o1Res = o1.getNode().getDistance();
        double o2Res = o2.getNode().getDistance();

        CenterOfGravity cogNodes = o1.getCluster().getGlobalNodeClusterCOG();
        CenterOfGravity cogO1 = o1.getCluster().getGlobalResourceClusterCOG();
        CenterOfGravity cogO2 = o1.getCluster().getLocalResourceClusterCOG();
        CenterOfGravity cogO3 = o2.getCluster().getLocalResourceClusterCOG();

        // with a zero amplifier the order falls back to the nodes' distance
        adding1 = -amplifier;

        // d0 is the same for both entries, because cogNodes and cogO1 both come from o1's cluster.
        DistanceAngle d0 = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(cogNodes.getLongitude(),
                                                                              cogNodes.getLatitude(),
                                                                              cogO1.getLongitude(),
                                                                              cogO1.getLatitude());

        DistanceAngle d1 = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(cogNodes.getLongitude(),
                                                                              cogNodes.getLatitude(),
                                                                              cogO2.getLongitude(),
                                                                              cogO2.getLatitude());

        DistanceAngle d2 = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(cogNodes.getLongitude(),
                                                                              cogNodes.getLatitude(),
                                                                              cogO3.getLongitude(),
                                                                              cogO3.getLatitude());

        // With amplifier 0 the added term is 0, so entries at 1200 m and 800 m keep those scores
        // and the 800 m entry sorts first.
        o1Res += (((d0.distance - d1.distance) * adding1));
        o2Res += (((d0.distance - d2.distance) * adding1));

        return Double.compare(o1Res, o2Res);
    };

    /**
     * Same ordering as deputyDistanceOrder: ascending by candidate distance.
     */
    private static Comparator<AssignmentEntry> cogOrder = (AssignmentEntry o1,
            AssignmentEntry o2) -> {
        double o1Res = o1.getNode().getDistance();
        double o2Res = o2.getNode().getDistance();

        return Double.compare(o1Res, o2Res);
    };

    /**
     * Sets the split defaults first so that applySplitSettings only has to override them, then
     * creates empty per-run maps and the orphan list.
     */
    public ResourceClusterer2(IPropertyProvider propp) {
        this.clusterResourceSplit = 30;
        this.dutyHoursSplit = 10;

        this.adoptedNodes = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.adoptedNodesPass = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.orphanedNodes = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.orphanedNodesPass = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.orphanedList = new ArrayList<IOptimizationElement>();

        applySplitSettings(propp);
    }

    /**
     * Reads both split values from the property helper; a value of zero or below keeps the
     * constructor default, so both limits stay positive for the divisions and modulo operations in
     * the split methods.
     */
    private void applySplitSettings(IPropertyProvider propp) {
        if (propp.getPropertyProviderHelper().getjOptClusterResourceSplitValue() > 0)
            this.clusterResourceSplit = propp.getPropertyProviderHelper()
                                             .getjOptClusterResourceSplitValue();
        if (propp.getPropertyProviderHelper().getjOptClusterResourceDutyHoursSplitValue() > 0)
            this.dutyHoursSplit = propp.getPropertyProviderHelper()
                                       .getjOptClusterResourceDutyHoursSplitValue();
    }

    /**
     * Only the node maps and the orphan list are replaced; the registered picker and the two split
     * limits are kept for the next run.
     */
    @Override
    public final void reset() {
        // Drops the state of the previous createClusters call; a list handed out by getElements
        // stays as it was.
        this.adoptedNodes = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.adoptedNodesPass = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.orphanedNodes = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.orphanedNodesPass = new LinkedHashMap<IOptimizationElement, NodeAssignments>();
        this.orphanedList = new ArrayList<IOptimizationElement>();
    }

    /**
     * Stores the picker that buildResourceClusters uses for local centers of gravity; a later call
     * replaces the earlier picker.
     */
    @Override
    public final void registerListener(ClusterPicker2 clusterPicker) {
        this.clusterPicker = clusterPicker;
    }

    /**
     * Returns one ResourceCluster per bucket, holding the nodes its deputy accepted; nodes left
     * unplaced are reported by getElements, and pillars only trigger a status message. Each INode
     * in nodes has its temporary duty-hour activation reset after the loop, but the
     * implausible-score increases made during the rounds are not undone here.
     */
    @Override
    public final List<IElementsCluster> createClusters(IEntityCostAssessor ca,
            CenterOfGravity globalResClusterCOG, CenterOfGravity globalNodeClusterCOG,
            List<? extends IOptimizationElement> resources, List<IOptimizationElement> nodes,
            List<IOptimizationElement> pillars) {

        // Building clusters
        var clusterBuilders = this.buildResourceClusters(resources,
                globalResClusterCOG,
                globalNodeClusterCOG);

        AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                (new StringBuilder().append("Found ").append(clusterBuilders.size())
                                    .append(" resources-clusters.")).toString());

        // preparation
        // assigning nodes to the cluster if succeeded will remove orphaned node entries
        List<IElementsCluster> clusters = new ArrayList<IElementsCluster>();

        // Clusters are built in bucket order; earlier clusters are offered nodes first in every
        // pass, so this order affects who claims capacity.
        AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                StatusCode.OPTIMIZATION_ALGO_PREPARING, "Creating node-based clusters.");

        int clusterCount = 0;
        for (ClusterBuilder clusterBuilder : clusterBuilders) {

            // Only IResource members become cluster resources; any other element in a bucket is
            // dropped by the filter.
            IElementsCluster cluster = new ResourceCluster();

            cluster.setResources(clusterBuilder.getNodes().stream()
                                               .filter(IResource.class::isInstance)
                                               .map(IResource.class::cast)
                                               .collect(Collectors.toList()));

            // The local center is the point that assignNodesToClusters measures node distances to;
            // the global centers are read by cogDistanceOrder.
            cluster.setGlobalResourceClusterCOG(clusterBuilder.getGlobalClusterCOG());
            cluster.setLocalResourceClusterCOG(clusterBuilder.getLocalClusterCOG());

            cluster.setGlobalNodeClusterCOG(globalNodeClusterCOG);

            // Each cluster gets its own deputy whose name suffix is a running index, such as
            // "-c::0" and then "-c::1"; the deputy tracks the capacity that tryAssign checks.
            cluster.setDeputyResource(new ClusterAssignmentImpl(cluster, "-c::" + clusterCount));

            clusters.add(cluster);
            clusterCount++;
        }

        // Shallow copies for the comparison pass; that pass calls resetNodes on them before each
        // run, so they start empty.
        List<IElementsCluster> clusters2 = clusters.stream().map(e -> e.shallowCopy())
                                                   .collect(Collectors.toList());

        // refine nodes
        List<IOptimizationElement> leftoverNodes;
        // Only INode elements take part, most important first; non-node elements in nodes are
        // ignored for assignment.
        leftoverNodes = nodes.stream().filter(INode.class::isInstance).map(INode.class::cast)
                             .sorted(nodeImportanceOrder).collect(Collectors.toList());
        int leftoverNodesSize = leftoverNodes.size();
        // Starts at MAX_VALUE so the loop condition holds for the first round.
        int diffLeftoverNodes = Integer.MAX_VALUE;

        AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                StatusCode.OPTIMIZATION_ALGO_PREPARING, "Start distributing nodes to the clusters.");

        if (!pillars.isEmpty())
            AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                    StatusCode.OPTIMIZATION_ALGO_PREPARING,
                    "Found pillars. Pillars will be dropped during route creation.");

        // Checked once over all input nodes; when no node has a preferred day, duty hours are
        // never restricted and sequenceState never becomes 0.
        boolean hasPreferredDay = nodes.stream().filter(INode.class::isInstance)
                                       .map(INode.class::cast)
                                       .anyMatch(n -> n.getPreferredHoursInteractionController()
                                                       .hasPreferredDay());
        // How many duty-hour steps away from the preferred day are allowed; it only rises in
        // rounds that placed nothing.
        int preferredDayIterator = 0;

        // 0 requests another pass with the next preferred time frame
        int sequenceState = 1;
        // Counts finished rounds; from the second round on it raises the duration budget.
        int convergenceIterations = 0;
        // Duration budget in percent handed to tryAssign: 60 in round one, then 100, 140, 180 and
        // so on, because the 40 is added before each later round.
        double initDurationPercent = 60;
        // Runs again while the last round placed at least one node, or while a no-progress round
        // asked for wider preferred hours. With no progress and no widening left, the loop ends.
        while (diffLeftoverNodes > 0 || sequenceState == 0) {

            // hard allow next preferred time frame.
            if (hasPreferredDay) {
                // Copied into a final local so the lambda can read the current round's value.
                final int iterator = preferredDayIterator;

                leftoverNodes.stream().forEach(optNode -> {
                    // With a maximum of 10, restrictDutyHours narrows hours only for iterator
                    // values 0 to 8; from 9 on, every preferred-day node gets all of its duty
                    // hours back.
                    final int maxIterator = 10;
                    final int curIterator = iterator;
                    restrictDutyHours(optNode, curIterator, maxIterator);
                });
            }

            // Skipped in the first round, so the budget is 60 there and grows by 40 per round
            // afterwards.
            if (convergenceIterations > 0) {
                initDurationPercent += 40;
            }

            // captive phase
            List<IOptimizationElement> stillOrphanedNodes = assignNodesToClusters(ca, clusters,
                    leftoverNodes,
                    initDurationPercent, 200.0, adoptedNodes, orphanedNodes);

            // only re balance if enabled and there are nodes to be assigned
            if (!stillOrphanedNodes.isEmpty() && this.rebalanceEnabled) {
                // stillOrphanedNodes holds the main pass's orphans; the comparison pass works on a
                // copy so that list is not changed.
                List<IOptimizationElement> stillOrphanedNodes2 = new ArrayList<>(stillOrphanedNodes);

                // Empties the copied clusters so the comparison pass starts without nodes from
                // earlier rounds.
                clusters2.stream().forEach(c -> c.resetNodes());
                // Uses the separate pass maps, so its adoptions and orphans never enter
                // adoptedNodes or orphanedNodes.
                stillOrphanedNodes2 = assignNodesToClusters(ca, clusters2, stillOrphanedNodes2,
                        initDurationPercent, 200, adoptedNodesPass, orphanedNodesPass);

                List<String> il = stillOrphanedNodes2.stream().map(sn -> sn.getId())
                                                     .collect(Collectors.toList());

                List<String> nl1 = stillOrphanedNodes.stream().map(sn -> sn.getId())
                                                      .collect(Collectors.toList());

                // the second pass is only compared, the original assignment is kept
                il.containsAll(nl1);
            }

            // Conflicts were already resolved inside assignNodesToClusters, so the adoption
            // records are dropped and the next round records only new acceptances.
            this.adoptedNodes.clear();
            this.adoptedNodesPass.clear();

            int currentsSize = stillOrphanedNodes.size();
            // Every node still unplaced has its implausible score raised once per failed round and
            // is re-sorted by importance for the next round.
            leftoverNodes = stillOrphanedNodes.stream().filter(INode.class::isInstance)
                                              .map(sn -> {
                                                  INode sn2 = (INode) sn;
                                                  sn2.tempIncreaseImplausibleScore();
                                                  return sn2;
                                              })
                                              .sorted(nodeImportanceOrder)
                                              .collect(Collectors.toList());

            // Nodes placed this round: the previous leftover count minus the current one, so going
            // from 50 to 42 leftovers gives 8.
            int diffTmpNodes = leftoverNodesSize - currentsSize;

            // final sequance check
            if (diffTmpNodes == 0 && currentsSize > 0 && preferredDayIterator <= 10
                    && hasPreferredDay) {
                sequenceState = 0;
            } else {
                sequenceState = 1;
            }

            // stopping Check
            if (diffTmpNodes > 0) {
                AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                        StatusCode.OPTIMIZATION_ALGO_PREPARING, "Clear current orphanedNodesMap");
                orphanedNodes.clear();
            } else {
                AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                        StatusCode.OPTIMIZATION_ALGO_PREPARING,
                        (new StringBuilder("Converged. No further orphaned nodes can be realized. There are ").append(orphanedNodes.size())
                                                                                                              .append(" nodes left ouf of ")
                                                                                                              .append(nodes.size())
                                                                                                              .append(" total nodes.")).toString());
            }

            // The current count becomes the baseline for the next round's progress check.
            leftoverNodesSize = currentsSize;

            AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                    StatusCode.OPTIMIZATION_ALGO_PREPARING,
                    (new StringBuilder().append("Current left number of orphaned nodes: ").append(leftoverNodes.size())
                                        .append(" Realized number of orphaned nodes : ").append(diffTmpNodes)).toString());

            AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                    StatusCode.OPTIMIZATION_ALGO_PREPARING,
                    (new StringBuilder().append("Orphaned nodes: ").append(leftoverNodes.stream().map(n -> n.getId()).collect(Collectors.toList()))).toString());

            // The loop ends once this is 0, unless sequenceState asks for another widening round.
            diffLeftoverNodes = diffTmpNodes;

            // The iterator only rises on widening rounds; after it passes 10, sequenceState can no
            // longer become 0, so the number of widening rounds is bounded.
            if (hasPreferredDay && sequenceState == 0) {
                preferredDayIterator++;
                LOG.debug("preferredDayIterator: " + preferredDayIterator);
            }

            // Counted after every round so the next round raises the duration budget.
            convergenceIterations++;
        }

        // restore changes
        nodes.stream().filter(INode.class::isInstance).map(INode.class::cast)
             .forEach(INode::resetDutyHoursTempActivation);

        // force realization
        if (!orphanedNodes.isEmpty()) {
            // Forced distribution: each remaining orphan gets one tryAssign with looser arguments,
            // aimed at the nearest cluster that recorded a feasible candidate for it.
            AbstractOptimizationAlgorithm.streamDebugStatus(ca.getPropertyProvider(), Optional.of(LOG),
                    StatusCode.OPTIMIZATION_ALGO_PREPARING,
                    "Force Distributing " + orphanedNodes.size() + " left over nodes out of " + nodes.size()
                            + " total nodes. If there are a lot of nodes that needs to be force distirbuted this is an indication that your optimization dataset is in a bad state.");

            // For each orphan, scans its recorded entries and keeps the feasible one with the
            // smallest distance. For example, entries at 900 m (feasible), 400 m (infeasible) and
            // 1500 m (feasible) pick the 900 m cluster. A placed node maps to null and is filtered
            // out, so only failures reach orphanedList.
            this.orphanedList = orphanedNodes.values().stream().map(v -> {
                List<AssignmentEntry> tmpEntryList = v.getEntries();
                List<AssignmentEntry> currentList = v.getEntries();

                // Any finite distance beats MAX_VALUE; among equal distances the earlier entry
                // wins, because the check uses a strict less-than.
                double tmpDistance = Double.MAX_VALUE;
                IElementsCluster tmpCluster = null;
                ClusterCandidate tmpNode = null;
                for (AssignmentEntry tE : tmpEntryList) {
                    if (tE.getNode().isFeasible()) {
                        
                        double dist = tE.getNode().getDistance();
                        if (dist < tmpDistance) {
                            tmpDistance = dist;
                            tmpCluster = tE.getCluster();
                            tmpNode = tE.getNode();
                        }
                    }
                }
                
                // Without a feasible entry there is no target cluster, and the node is returned as
                // not realized.
                if (tmpCluster != null && tmpNode != null) {
                    boolean status = tmpCluster.getDeputyResource().tryAssign(ca, tmpNode, 100, 100, true, .2d);
                    if (status) {
                        // currentList is the same list as tmpEntryList; its first entry only
                        // supplies the node id for the message.
                        LOG.debug("Node" + currentList.get(0).getNode().getElement().getId() + " was force realized.");
                        return null;
                    } else {
                        LOG.debug("Node" + currentList.get(0).getNode().getElement().getId() + " was NOT force realized.");
                        return currentList.get(0).getNode().getElement();
                    }
                }
                
                LOG.debug("Node" + currentList.get(0).getNode().getElement().getId() + " was not realized.");
                return currentList.get(0).getNode().getElement();
            }).filter(a -> a != null).collect(Collectors.toList());
        }

        LOG.debug("Overview cluster usage:");

        // Debug summary of resource and node counts per cluster; it has no effect on the result.
        clusters.stream().forEach(c -> {
            LOG.debug("Current cluster:");
            LOG.debug("Number of SubResources: " + c.getResources().size());
            LOG.debug("Number of accpeted Nodes: " + c.getNodes().size());
        });

        // Returns the original clusters, not the copies used by the comparison pass.
        return clusters;
    }

    private static final void emptyHookOne() {

    }

    // placeholder
    private static final void emptyHookTwo() {

    }

    /**
     * Returns true when it narrowed the node's active duty hours. For a preferred-day node in a
     * round below maxRounds - 1, it keeps only the original duty hours whose delta from the
     * preferred index is at most the round number. Non-nodes give false; a preferred-day node in a
     * late round just has its restriction cleared.
     */
    private static final boolean restrictDutyHours(IOptimizationElement el, int curRound,
            int maxRounds) {
        boolean status = false;
        if (el instanceof INode) {
            INode node = (INode) el;
            if (node.getPreferredHoursInteractionController().hasPreferredDay()
                                                           && curRound < maxRounds - 1) {
                // Clears any earlier temporary activation so this round's set replaces it instead
                // of combining with it.
                node.resetDutyHoursTempActivation();

                List<IDutyHours> originHours = node.getOriginalDutyHours();

                final int limit = maxRounds;
                final int round = curRound;

                // The enclosing condition already holds here, so chosenLimit equals the round.
                // With deltas [2, 0, 1, 3] and round 1, indices 1 and 2 stay active.
                final int chosenLimit =
                                      node.getPreferredHoursInteractionController()
                                          .hasPreferredDay() && round < (limit - 1) ? round
                                                  : node.getDutyHours().size();

                // Index positions come from the original duty hours, so narrowing in an earlier
                // round does not shrink the candidates.
                List<Integer> chosenHours = IntStream.range(0, originHours.size()).boxed()
                                                     .filter(ii -> {
                                                         boolean hasMatch = node
                                                                              .getPreferredHoursInteractionController()
                                                                              .getDeltaPreferreIndex(ii) <= chosenLimit;
                                                         return hasMatch;
                                                     }).collect(Collectors.toList());

                // Passes the index set to the node, which keeps it as its temporary active hours
                // until resetDutyHoursTempActivation.
                node.tempSetActiveDutyHours(new HashSet<Integer>(chosenHours));

                status = true;
            } else if (node.getPreferredHoursInteractionController().hasPreferredDay()) {
                node.resetDutyHoursTempActivation();
            }
        }
        return status;
    }

    /**
     * Gives the round number while preferred-day narrowing applies (round below maxRounds - 1),
     * otherwise the node's full duty-hour count, which lets every delta through.
     */
    private static int dutyHourLimit(INode node, int curRound, int maxRounds) {
        int lim = node.getPreferredHoursInteractionController().hasPreferredDay()
                                       && curRound < (maxRounds - 1) ? curRound
                                               : node.getDutyHours().size();
        return lim;
    }

    /**
     * Cuts each member resource into copies of at most maxDurationSplit duty hours. Each copy's id
     * is the original id with the first slice hour's begin millis appended. The flattened
     * candidate list is then split into builders of at most maxDurationSplit members, each keeping
     * the parent's angle, target distance and centers.
     */
    private List<ClusterBuilder> splitByDutyHours(ClusterBuilder entry, int maxDurationSplit) {
        List<ClusterBuilder> resolvedClusterList = new ArrayList<>();

        List<ClusterMember> workList;
        workList = entry.getMembers().stream().map(m -> {
            IResource r = (IResource) m.getElement();
            // Integer division already happens inside valueOf, so dm is the plain quotient: 25
            // hours with a split of 10 give dm 2 and rm 5, hence slices [0,10), [10,20) and
            // [20,25).
            int dm = Double.valueOf(r.getDutyHours().size() / maxDurationSplit).intValue();
            int rm = r.getDutyHours().size() % maxDurationSplit;

            List<IResource> repRess;
            // A resource with fewer hours than the split stays unchanged as the only entry.
            if (dm == 0) {
                repRess = new ArrayList<IResource>(Collections.singletonList(r));
            } else {
                List<List<IDutyHours>> resSlices = new ArrayList<List<IDutyHours>>();

                for (int d = 0; d < dm; d++) {
                    resSlices.add(r.getDutyHours().subList(d * maxDurationSplit,
                            maxDurationSplit * (d + 1)));
                }

                // add rest
                if (rm > 0) {
                    resSlices.add(r.getDutyHours().subList(dm * maxDurationSplit,
                            (dm * maxDurationSplit) + rm));
                }

                repRess = resSlices.stream().map(e -> {
                    IResource u = CapacityResource.copyWithNewId(r,
                            r.getId() + e.get(0).getTimeWindow().getHoursBeginInMillis());
                    u.setDutyHours(e);
                    return u;
                }).collect(Collectors.toList());
            }

            // Every copy reuses the original member's distance item, so all slices sit at the same
            // distance and bearing.
            return repRess.stream().map(e -> new ClusterCandidate(e, m.getDistanceItem()))
                          .collect(Collectors.toList());

        }).flatMap(List::stream).collect(Collectors.toList());

        // now split the flat workList
        int nc = workList.size() / maxDurationSplit;
        // The duty-hour limit also serves as the member count per builder here: 23 candidates with
        // a split of 10 give builders of 10, 10 and 3.
        int rc = workList.size() % maxDurationSplit;

        for (int w = 0; w < nc; w++) {
            ClusterBuilder tmpEntry = this.new ClusterBuilder();
            tmpEntry.setAngle(entry.getAngle());
            tmpEntry.setTargetDistance(entry.getTargetDistance());
            tmpEntry.setGlobalClusterCOG(entry.getGlobalClusterCOG());
            tmpEntry.setLocalClusterCOG(entry.getLocalClusterCOG());

            // The members are subList views of workList, not separate copies.
            tmpEntry.members = workList.subList(w * maxDurationSplit,
                    ((w * maxDurationSplit) + maxDurationSplit));
            resolvedClusterList.add(tmpEntry);
        }

        if (rc > 0) {
            ClusterBuilder tmpEntry = this.new ClusterBuilder();
            tmpEntry.setAngle(entry.getAngle());
            tmpEntry.setTargetDistance(entry.getTargetDistance());
            tmpEntry.setGlobalClusterCOG(entry.getGlobalClusterCOG());
            tmpEntry.setLocalClusterCOG(entry.getLocalClusterCOG());

            tmpEntry.members = workList.subList(nc * maxDurationSplit,
                    ((nc * maxDurationSplit) + rc));
            resolvedClusterList.add(tmpEntry);
        }

        return resolvedClusterList;
    }

    /**
     * Same duty-hour slicing as in splitByDutyHours, for one resource: 20 hours with a split of 10
     * give two copies with no rest slice, while 9 hours return the resource itself.
     */
    private static List<IResource> splitResourceDutyHours(IResource r, int maxDurationSplit) {
        int dm = Double.valueOf(r.getDutyHours().size() / maxDurationSplit).intValue();
        int rm = r.getDutyHours().size() % maxDurationSplit;

        List<IResource> repRess;
        if (dm == 0) {
            repRess = new ArrayList<IResource>(Collections.singletonList(r));
        } else {
            List<List<IDutyHours>> resSlices = new ArrayList<List<IDutyHours>>();

            for (int d = 0; d < dm; d++) {
                resSlices.add(r.getDutyHours().subList(d * maxDurationSplit,
                        maxDurationSplit * (d + 1)));
            }

            // add rest
            if (rm > 0) {
                resSlices.add(r.getDutyHours().subList(dm * maxDurationSplit,
                        (dm * maxDurationSplit) + rm));
            }

            repRess = resSlices.stream().map(e -> {
                IResource u = CapacityResource.copyWithNewId(r,
                        r.getId() + e.get(0).getTimeWindow().getHoursBeginInMillis());
                u.setDutyHours(e);
                return u;
            }).collect(Collectors.toList());
        }

        return repRess;

    }

    /**
     * A builder holding any non-resource member is returned unsplit. Otherwise it is cut into
     * chunks of at most maxResources, and each chunk is then split into one builder of resources
     * within the duty-hour limit plus one single-member builder per resource above it. For
     * example, 70 resources with a limit of 30 give 30, 30 and 10; if two in the first chunk
     * exceed the hour limit, that chunk becomes 28 plus two singles.
     */
    private List<ClusterBuilder> splitByResourceLimits(ClusterBuilder entry, int maxResources,
            int maxDurationSplit) {
        // only clusters made of resources are split
        if (entry.members.stream().allMatch(m -> m.getElement() instanceof IResource)) {
            List<ClusterBuilder> splitMemebers = splitMembersByCount(entry, entry.members,
                    maxResources);

            List<ClusterBuilder> outerList =
                                           splitMemebers.stream().map(tmpEntx -> {
                                               // separate resources with more duty hours than the limit
                                               List<ClusterBuilder> accList = new ArrayList<>();
                                               List<ClusterMember> jEntries =
                                                                            tmpEntx.members.stream()
                                                                                           .filter(cll -> {
                                                                                               IResource tmpResource = (IResource) cll.getElement();
                                                                                               if (tmpResource.getDutyHours()
                                                                                                              .size() > maxDurationSplit) {
                                                                                                   return true;
                                                                                               }
                                                                                               return false;
                                                                                           }).collect(Collectors.toList());

                                               List<ClusterMember> controlEntries =
                                                                                  tmpEntx.members.stream()
                                                                                                 .filter(cll -> {
                                                                                                     IResource tmpResource = (IResource) cll.getElement();
                                                                                                     if (tmpResource.getDutyHours()
                                                                                                                    .size() <= maxDurationSplit) {
                                                                                                         return true;
                                                                                                     }
                                                                                                     return false;
                                                                                                 }).collect(Collectors.toList());

                                               // No oversized resource in this chunk, so it stays
                                               // as it is.
                                               if (jEntries.isEmpty()) {
                                                   return new ArrayList<>(Collections.singletonList(tmpEntx));
                                               }

                                               // This builder can end up empty when every member is
                                               // oversized; splitByAngle later drops builders
                                               // without members.
                                               ClusterBuilder iEntry = this.new ClusterBuilder();
                                               iEntry.setAngle(tmpEntx.getAngle());
                                               iEntry.setTargetDistance(tmpEntx.getTargetDistance());
                                               iEntry.setGlobalClusterCOG(tmpEntx.getGlobalClusterCOG());
                                               iEntry.setLocalClusterCOG(tmpEntx.getLocalClusterCOG());
                                               // The builder for resources within the limit comes
                                               // first in the returned list, followed by the
                                               // singles.
                                               iEntry.members = controlEntries;

                                               List<ClusterBuilder> clusterList =
                                                                                jEntries.stream()
                                                                                        .map(cll -> {

                                                                                            ClusterBuilder entNew = this.new ClusterBuilder();
                                                                                            entNew.setAngle(tmpEntx.getAngle());
                                                                                            entNew.setTargetDistance(tmpEntx.getTargetDistance());
                                                                                            entNew.setGlobalClusterCOG(tmpEntx.getGlobalClusterCOG());
                                                                                            entNew.setLocalClusterCOG(tmpEntx.getLocalClusterCOG());
                                                                                            List<ClusterMember> tmpLmm = new ArrayList<>();
                                                                                            tmpLmm.add(cll);
                                                                                            entNew.members = tmpLmm;
                                                                                            return entNew;
                                                                                        }).collect(Collectors.toList());

                                               List<ClusterBuilder> tmpOuterList = new ArrayList<>();
                                               tmpOuterList.add(iEntry);
                                               tmpOuterList.addAll(clusterList);

                                               return tmpOuterList;
                                           }).flatMap(List::stream).collect(Collectors.toList());

            return outerList;

        } else {
            return new ArrayList<>(Collections.singletonList(entry));
        }

    }

    /**
     * Same split as the inner step of splitByResourceLimits, for one builder: resources within the
     * duty-hour limit stay together, and each larger one gets its own builder. The IResource cast
     * requires every member to be a resource.
     */
    private List<ClusterBuilder> separateOversizedResources(ClusterBuilder entry, int maxDurationSplit) {
        List<ClusterMember> jEntries = entry.members.stream().filter(cll -> {
            IResource tmpResource = (IResource) cll.getElement();
            if (tmpResource.getDutyHours().size() > maxDurationSplit) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());

        List<ClusterMember> controlEntries = entry.members.stream().filter(cll -> {
            IResource tmpResource = (IResource) cll.getElement();
            if (tmpResource.getDutyHours().size() <= maxDurationSplit) {
                return true;
            }
            return false;
        }).collect(Collectors.toList());

        if (jEntries.isEmpty()) {
            return new ArrayList<>(Collections.singletonList(entry));
        }

        ClusterBuilder iEntry = this.new ClusterBuilder();
        iEntry.setAngle(entry.getAngle());
        iEntry.setTargetDistance(entry.getTargetDistance());
        iEntry.setGlobalClusterCOG(entry.getGlobalClusterCOG());
        iEntry.setLocalClusterCOG(entry.getLocalClusterCOG());
        iEntry.members = controlEntries;

        List<ClusterBuilder> tmpOuterList = jEntries.stream().map(cll -> {

            ClusterBuilder entNew = this.new ClusterBuilder();
            entNew.setAngle(entry.getAngle());
            entNew.setTargetDistance(entry.getTargetDistance());
            entNew.setGlobalClusterCOG(entry.getGlobalClusterCOG());
            entNew.setLocalClusterCOG(entry.getLocalClusterCOG());
            List<ClusterMember> tmpLmm = new ArrayList<>();
            tmpLmm.add(cll);
            entNew.members = tmpLmm;
            return entNew;
        }).collect(Collectors.toList());

        List<ClusterBuilder> tmpOuterList2 = new ArrayList<>();
        tmpOuterList2.add(iEntry);
        tmpOuterList2.addAll(tmpOuterList);

        return tmpOuterList2;
    }

    /**
     * Returns the builder itself when it fits; otherwise it returns full chunks of maxResources
     * followed by one rest chunk. For example, 65 members with a limit of 30 give 30, 30 and 5.
     * maxResources must be positive because of the division and modulo.
     */
    private List<ClusterBuilder> splitMembersByCount(ClusterBuilder entry,
            List<ClusterMember> tmpMembers, int maxResources) {
        if (tmpMembers.size() <= maxResources) {
            return new ArrayList<>(Collections.singletonList(entry));
        }

        int nc = Double.valueOf(tmpMembers.size() / maxResources).intValue();
        int rc = tmpMembers.size() % maxResources;

        List<ClusterBuilder> nEntries = new ArrayList<>();

        for (int w = 0; w < nc; w++) {
            ClusterBuilder tmpEntry = this.new ClusterBuilder();
            tmpEntry.setAngle(entry.getAngle());
            tmpEntry.setTargetDistance(entry.getTargetDistance());
            tmpEntry.setGlobalClusterCOG(entry.getGlobalClusterCOG());
            tmpEntry.setLocalClusterCOG(entry.getLocalClusterCOG());

            // Chunks are subList views of the parent's member list, so sorting a chunk later in
            // splitByAngle reorders only its own range of that list.
            tmpEntry.members = entry.getMembers().subList(w * maxResources,
                    ((w * maxResources) + maxResources));
            nEntries.add(tmpEntry);
        }

        if (rc > 0) {
            ClusterBuilder tmpEntry = this.new ClusterBuilder();
            tmpEntry.setAngle(entry.getAngle());
            tmpEntry.setTargetDistance(entry.getTargetDistance());
            tmpEntry.setGlobalClusterCOG(entry.getGlobalClusterCOG());
            tmpEntry.setLocalClusterCOG(entry.getLocalClusterCOG());

            tmpEntry.members = entry.getMembers().subList(nc * maxResources,
                    ((nc * maxResources) + rc));
            nEntries.add(tmpEntry);
        }

        return nEntries;
    }

    /**
     * Each cluster, in list order, measures every node against its local center, sorts them
     * nearest-first and offers them to its deputy; earlier clusters therefore claim capacity
     * first. After all clusters, nodes accepted more than once are settled, and the keys still in
     * the orphan map are returned. A node rejected by one cluster but accepted by another is no
     * longer an orphan.
     */
    private static List<IOptimizationElement> assignNodesToClusters(IEntityCostAssessor ca,
            List<IElementsCluster> clusters, List<IOptimizationElement> nodes,
            double maxDurationUtilizationPercent, double maxDistanceUtilizationPercent,
            Map<IOptimizationElement, NodeAssignments> adoptedNodesMap,
            Map<IOptimizationElement, NodeAssignments> orphanedNodesMap) {

        clusters.forEach(cluster -> {
            List<ClusterCandidate> invokedNodes = new ArrayList<ClusterCandidate>(nodes.size());
            nodes.forEach(node -> {
                DistanceAngle dis = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(node.getLongitude(),
                                                                                       node.getLatitude(),
                                                                                       cluster.getLocalResourceClusterCOG()
                                                                                              .getLongitude(),
                                                                                       cluster.getLocalResourceClusterCOG()
                                                                                              .getLatitude());
                invokedNodes.add(new ClusterCandidate(node, dis));
            });

            // Nearest nodes are offered first, so the closest ones take this cluster's capacity
            // before farther ones.
            Collections.sort(invokedNodes, ClusterCandidate.BY_DISTANCE);

            assignInvokedNodes(ca, cluster, invokedNodes, maxDurationUtilizationPercent,
                    200.0d, adoptedNodesMap, orphanedNodesMap);

        });

        // Runs only after every cluster has been offered every node, because only then are all
        // multiple acceptances known; the property value is used as the joint-visit radius.
        resolveNodeConflicts(adoptedNodesMap, ca.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter());

        // A new list in the map's insertion order, so later changes to the map do not affect it.
        List<IOptimizationElement> stillOrphaned = new ArrayList<IOptimizationElement>(orphanedNodesMap.keySet());

        return stillOrphaned;
    }

    /**
     * Handles nodes accepted by more than one cluster; a record always has at least one entry, so
     * != 1 means two or more. The node stays in the cluster ranked first by cogDistanceOrder. A
     * joint-visit node prefers a cluster that already holds another joint-visit node closer than
     * the given radius, and every other accepting cluster drops the node and releases the deputy's
     * capacity.
     */
    private static void resolveNodeConflicts(Map<IOptimizationElement, NodeAssignments> ADOPTED_NODES_PASS2,
            double pokerNodesMap) {

        // only handle entrys with more than one assignment!
        ADOPTED_NODES_PASS2.entrySet().stream().filter(a -> a.getValue().getEntryCount() != 1)
                           .forEach(entry -> {

                               IOptimizationElement key = entry.getKey();
                               NodeAssignments value = entry.getValue();

                               if(key.getId().equals("N_2955"))
                                   System.out.println("XXX");
                               
                               // Every entry is an acceptance, because adoptedNodesMap only gains
                               // entries when tryAssign succeeded.
                               List<AssignmentEntry> entries = value.getEntries();

                               // sorting will affect list
                               // as it is sorted output insert it into a new
                               // list
                               List<AssignmentEntry> tmpList1 = entries.stream()
                                                                       .sorted(cogDistanceOrder)
                                                                       .collect(Collectors.toList());
                               // Remains empty unless the node uses joint visit duration, so the
                               // plain cogDistanceOrder ranking decides in that case.
                               List<AssignmentEntry> tmpList2 = new ArrayList<>();

                               //special handling for jointVisits
                               if(key instanceof INode 
                                       && ((INode)key).isUseJointVisitDuration()) {
                                   // Keeps only clusters that already hold another joint-visit
                                   // node within the radius, in cogDistanceOrder order.
                                   tmpList2 =  tmpList1.stream()
                                                      .filter(e -> {

                                                          List<INode> selectedCoalitions =
                                                                                        e.cluster.getNodes()
                                                                                                   .stream()
                                                                                                   .filter(INode.class::isInstance)
                                                                                                   .map(INode.class::cast)
                                                                                                   .filter(n -> !n.equals(key) && n.isUseJointVisitDuration())
                                                                                                   .collect(Collectors.toList());

                                                          List<INode> matchingCoalitions =
                                                                                         selectedCoalitions.stream()
                                                                                                           .filter(n -> {
                                                                                                               return NodeEdgeConnector.distancePlacePlaceFlatEarth(n.getLongitude(),
                                                                                                                                                                       n.getLatitude(),
                                                                                                                                                                       key.getLongitude(),
                                                                                                                                                                       key.getLatitude()) < pokerNodesMap;
                                                                                                           })
                                                                                                           .collect(Collectors.toList());

                                                          if (!matchingCoalitions.isEmpty()) {
                                                              return true;
                                                          }
                                                          return false;
                                                      }).collect(Collectors.toList());
                               }
                               
                               // first cluster
                               IElementsCluster firstCluster = !tmpList2.isEmpty() ? tmpList2.get(0).getCluster() : tmpList1.get(0).getCluster();

                               // The kept cluster is the first radius match if any exists,
                               // otherwise the first by cogDistanceOrder; entries at 300 m and 700
                               // m with no match keep the 300 m cluster.
                               firstCluster.setLostNodeDuringPokering(false);

                               // remove all nodes, but withdrawn resources from the
                               // other clusters
                               entries.forEach(con -> {
                                   // Clusters are compared by reference, so only the kept cluster
                                   // object itself is skipped.
                                   IElementsCluster tmpCluster = con.getCluster();
                                   if (tmpCluster != firstCluster) {

                                       // Capacity is released and the member is marked only when
                                       // the removal reports true, so the deputy and the cluster's
                                       // node list stay in step.
                                       boolean dr = tmpCluster.removeCollectedNode(con.getNode().getElement());

                                       // Every losing cluster is flagged, whether or not the
                                       // removal reported true.
                                       tmpCluster.setLostNodeDuringPokering(true);

                                       if (dr) {
                                           tmpCluster.markClusterMemeberAsRemoved(con.getNode());
                                           tmpCluster.getDeputyResource()
                                                     .unassign(con.getNode());
                                       }
                                   }
                               });
                           });
    }

    /**
     * Same nearest-feasible forced assignment as the block at the end of createClusters, for any
     * orphan map; it replaces orphanedList with the nodes that stayed unplaced.
     */
    private void forceRealizeOrphans(IEntityCostAssessor ca,
            Map<IOptimizationElement, NodeAssignments> orphanedNodesMap) {
        this.orphanedList = orphanedNodesMap.values().stream().map(v -> {
            List<AssignmentEntry> tmpEntryList = v.getEntries();

            double tmpDistance = Double.MAX_VALUE;
            IElementsCluster tmpCluster = null;
            ClusterCandidate tmpNode = null;
            for (AssignmentEntry tE : tmpEntryList) {
                if (tE.getNode().isFeasible()) {
                    
                    double dist = tE.getNode().getDistance();
                    if (dist < tmpDistance) {
                        tmpDistance = dist;
                        tmpCluster = tE.getCluster();
                        tmpNode = tE.getNode();
                    }
                }
            }
            
            if (tmpCluster != null && tmpNode != null) {
                boolean status = tmpCluster.getDeputyResource().tryAssign(ca, tmpNode, 100, 100, true, .2d);
                if (status) {
                    LOG.debug("Node" + tmpEntryList.get(0).getNode().getElement().getId() + " was force realized.");
                    return null;
                } else {
                    LOG.debug("Node" + tmpEntryList.get(0).getNode().getElement().getId() + " was NOT force realized.");
                    return tmpEntryList.get(0).getNode().getElement();
                }
            }
            
            LOG.debug("Node" + tmpEntryList.get(0).getNode().getElement().getId() + " was not realized.");
            
            return tmpEntryList.get(0).getNode().getElement();
        }).filter(a -> a != null).collect(Collectors.toList());
    }
    
    /**
     * Returns the list as held, not a copy; it is only replaced when forced distribution runs, so
     * after a run without leftovers it keeps what reset or an earlier run left.
     */
    @Override
    public final List<IOptimizationElement> getElements() {
        return this.orphanedList;
    }

    //@formatter:on
    private static List<ClusterCandidate> wrapNodesWithDistance(IElementsCluster cluster,
            List<IOptimizationElement> nodes) {
        //@formatter:off
        List<ClusterCandidate> invokedNodes = new ArrayList<ClusterCandidate>(nodes.size());
        // Pairs every node with its distance and bearing to the cluster's local center, unsorted,
        // the same way the inner loop of assignNodesToClusters does.
        nodes.forEach(node -> {
            DistanceAngle dis = NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(node.getLongitude(),
                                                                                   node.getLatitude(),
                                                                                   cluster.getLocalResourceClusterCOG().getLongitude(),
                                                                                   cluster.getLocalResourceClusterCOG().getLatitude());
            invokedNodes.add(new ClusterCandidate(node, dis));
        });
        //@formatter:on
        return invokedNodes;
    }

    /**
     * Offers the candidates in order to the cluster's deputy. A first acceptance creates an
     * adoption record and removes the orphan record. A later acceptance by another cluster adds a
     * conflict entry. A rejection of a node that has not been adopted adds this cluster to its
     * orphan record, and a rejection of an adopted node changes nothing.
     */
    private static void assignInvokedNodes(IEntityCostAssessor ca, IElementsCluster cluster,
            List<ClusterCandidate> invokedNodes, double maxDurationUtilizationPercent,
            double maxDistanceUtilizationPercent,
            Map<IOptimizationElement, NodeAssignments> adoptedNodesMap,
            Map<IOptimizationElement, NodeAssignments> orphanedNodesMap) {
        for (ClusterCandidate node : invokedNodes) {
            // Passes false and 0 as the last two arguments, unlike the true and 0.2 that forced
            // distribution passes.
            boolean assigned =
                             cluster.getDeputyResource().tryAssign(ca, node,
                                                                   maxDurationUtilizationPercent,
                                                                   maxDistanceUtilizationPercent,
                                                                   false, 0);
            NodeAssignments na = adoptedNodesMap.get(node.getElement());

            if (na == null) {
                if (assigned) {
                    // remove node from orphanedList
                    synchronized (orphanedNodesMap) {
                        orphanedNodesMap.remove(node.getElement());
                    }

                    // add assignment
                    synchronized (adoptedNodesMap) {
                        NodeAssignments nA = new NodeAssignments(cluster, node);
                        adoptedNodesMap.put(node.getElement(), nA);
                    }
                } else {
                    // add node to orphaned list
                    NodeAssignments nA;
                    // A node rejected by several clusters collects one entry per cluster, which
                    // forced distribution later scans for the nearest feasible one.
                    synchronized (orphanedNodesMap) {
                        nA = orphanedNodesMap.get(node.getElement());
                        if (nA == null) {
                            nA = new NodeAssignments(cluster, node);
                            orphanedNodesMap.put(node.getElement(), nA);
                        } else {
                            nA.addEntry(cluster, node);
                        }
                    }
                }
            } else {
                // Adds a conflict entry for resolveNodeConflicts and clears any orphan record left
                // from an earlier cluster's rejection.
                if (assigned) {
                    // remove node from orphanedList
                    synchronized (orphanedNodesMap) {
                        orphanedNodesMap.remove(node.getElement());
                    }
                    // add assignment
                    synchronized (na) {
                        na.addEntry(cluster, node);
                    }
                }
            }
        }
    }

    /**
     * The same accept-or-orphan bookkeeping as assignInvokedNodes, for a single candidate and
     * cluster.
     */
    private static void assignSingleNode(IEntityCostAssessor ca, IElementsCluster cluster,
            ClusterCandidate node, double maxDurationUtilizationPercent,
            double maxDistanceUtilizationPercent,
            Map<IOptimizationElement, NodeAssignments> adoptedNodesMap,
            Map<IOptimizationElement, NodeAssignments> orphanedNodesMap) {
        boolean assigned =
                         cluster.getDeputyResource()
                                .tryAssign(ca, node, maxDurationUtilizationPercent,
                                        maxDistanceUtilizationPercent, false, 0);
        NodeAssignments na = adoptedNodesMap.get(node.getElement());

        if (na == null) {
            if (assigned) {
                // remove node from orphanedList
                synchronized (orphanedNodesMap) {
                    orphanedNodesMap.remove(node.getElement());
                }

                // add assignment
                synchronized (adoptedNodesMap) {
                    NodeAssignments nA = new NodeAssignments(cluster, node);
                    adoptedNodesMap.put(node.getElement(), nA);
                }
            } else {
                // add node to orphaned list
                NodeAssignments nA;
                synchronized (orphanedNodesMap) {
                    nA = orphanedNodesMap.get(node.getElement());
                    if (nA == null) {
                        nA = new NodeAssignments(cluster, node);
                        orphanedNodesMap.put(node.getElement(), nA);
                    } else {
                        nA.addEntry(cluster, node);
                    }
                }
            }
        } else {
            if (assigned) {
                // remove node from orphanedList
                synchronized (orphanedNodesMap) {
                    orphanedNodesMap.remove(node.getElement());
                }
                // add assignment
                synchronized (na) {
                    na.addEntry(cluster, node);
                }
            }
        }
    }

    /**
     * Measures every resource from the global node center and sorts them by distance. A new ring
     * starts once a resource is at least one radius beyond the first resource of the current ring.
     * With a radius of 1000 m and distances 100, 600, 1150, 1300 and 2500, the rings are [100,
     * 600], [1150, 1300] and [2500], with target distances 600, 1650 and 3000. Rings are then
     * split by count and duty hours, then by bearing, and get their centers.
     */
    private List<ClusterBuilder> buildResourceClusters(List<? extends IOptimizationElement> resources,
            CenterOfGravity globalResClusterCOG, CenterOfGravity globalNodeClusterCOG) {
        // The radius of the global node center is the ring width and, in splitByAngle, the arc
        // length that sets the bearing limit.
        double compareLengthMeter = globalNodeClusterCOG.getRadius();

        List<ClusterCandidate> invokedNodes = new ArrayList<ClusterCandidate>();

        for (IOptimizationElement resource : resources) {
            DistanceAngle dis =
                              NodeEdgeConnector.distancePlacePlaceFlatEarthPolar(globalNodeClusterCOG.getLongitude(),
                                      globalNodeClusterCOG.getLatitude(), resource.getLongitude(),
                                      resource.getLatitude());
            invokedNodes.add(new ClusterCandidate(resource, dis));

        }

        // No resources give no buckets, so createClusters then works with an empty cluster list.
        if (invokedNodes.isEmpty()) {
            return new ArrayList<>();
        }

        Collections.sort(invokedNodes, ClusterCandidate.BY_DISTANCE);

        // The ring's reference distance and bearing come from its nearest resource.
        double topRange = invokedNodes.get(0).getDistance();
        double angle = invokedNodes.get(0).getAngle();

        ClusterBuilder currentCluster = this.new ClusterBuilder();

        // The target distance is the middle of the ring: its first distance plus half the radius.
        currentCluster.setTargetDistance(topRange + (compareLengthMeter / 2.0));
        currentCluster.setAngle(angle);

        List<ClusterBuilder> differentRangedCluster = new ArrayList<>();

        for (ClusterCandidate ev : invokedNodes) {
            // Strictly less than, so a resource exactly one radius beyond the ring start opens a
            // new ring.
            if (ev.getDistance() < (topRange + compareLengthMeter)) {
                currentCluster.addMember(ev);
            } else {
                // The current ring is only stored when it has members.
                if (!currentCluster.getMembers().isEmpty()) {
                    currentCluster.setTargetDistance(topRange + (compareLengthMeter / 2.0));
                    currentCluster.setAngle(angle);
                    differentRangedCluster.add(currentCluster);
                }

                currentCluster = this.new ClusterBuilder();

                topRange = ev.getDistance();
                angle = ev.getAngle();

                currentCluster.setTargetDistance(topRange + (compareLengthMeter / 2.0));
                currentCluster.setAngle(angle);

                currentCluster.addMember(ev);
            }

            // The last resource has no successor to close its ring, so the ring is stored here;
            // contains checks by reference, because ClusterBuilder does not override equals.
            if (invokedNodes.get(invokedNodes.size() - 1) == ev
                    && !differentRangedCluster.contains(currentCluster)
                    && !currentCluster.getMembers().isEmpty()) {
                currentCluster.setTargetDistance(topRange + (compareLengthMeter / 2.0));
                currentCluster.setAngle(angle);
                differentRangedCluster.add(currentCluster);
            }
        }

        // distribute by counts resources
        List<ClusterBuilder> normalizedRes = new ArrayList<>();
        // Each ring may become several builders; their order follows the rings from near to far.
        for (int e = 0; e < differentRangedCluster.size(); e++) {
            List<ClusterBuilder> ffRes =
                                       this.splitByResourceLimits(differentRangedCluster.get(e),
                                               this.clusterResourceSplit,
                                               this.dutyHoursSplit);
            normalizedRes.addAll(ffRes);
        }

        // split into angle for each range
        List<ClusterBuilder> cAngles = new ArrayList<>();

        // Each count-limited builder is split further by bearing; empty builders are dropped
        // there.
        for (ClusterBuilder r : normalizedRes) {
            cAngles.addAll(splitByAngle(r, compareLengthMeter));

        }

        // pick center of gravities 
        for (ClusterBuilder clst : cAngles) {
            // The local center is computed from the bucket's own elements through the picker's
            // factory, and every bucket shares the same global resource center.
            clst.setLocalClusterCOG(clusterPicker.getCogFactory()
                                                       .computeCenterOfGravity(clst.getNodes()));

            clst.setGlobalClusterCOG(globalResClusterCOG);
        }

        return cAngles;
    }

    /**
     * Converts the ring width into degrees at the ring's target distance, because one degree of
     * arc is targetDistance * 2π / 360 meters. With 1000 m and 1650 m this is 28.8 m per degree, a
     * limit of about 34.7°. Members sorted by bearing start a new bucket when they lie more than
     * that beyond the current bucket's first bearing.
     */
    private List<ClusterBuilder> splitByAngle(ClusterBuilder parentCluster, double compareLengthMeter) {
        List<ClusterBuilder> cAngles = new ArrayList<>();

        if (parentCluster.getMembers().size() > 1) {
            // Bearings were already folded by addMember into 0 to 180 degrees relative to the
            // ring's first member, so sorting orders them by offset from that member.
            Collections.sort(parentCluster.getMembers(), ClusterCandidate.BY_ANGLE);

            // Compute angle
            double angleLimit =
                     compareLengthMeter
                             / (parentCluster.getTargetDistance() * (2.0 * Math.PI) / 360.0);

            // The new builder's angle is 0, so addMember leaves the already folded bearings
            // unchanged.
            ClusterBuilder tmpComStack = this.new ClusterBuilder();
            double curAngle = 0;
            for (ClusterMember p : parentCluster.getMembers()) {
                // curAngle starts at 0, so a first member beyond the limit only begins a fresh
                // bucket, and the empty starting one is not stored.
                if (p.getAngle() - curAngle > angleLimit) {
                    // found new fitting cluster
                    if (!tmpComStack.getMembers()
                                    .isEmpty()) {
                        cAngles.add(tmpComStack);
                    }

                    tmpComStack = this.new ClusterBuilder();
                    curAngle = p.getAngle();
                }

                tmpComStack.addMember(p);

                // The last member closes the open bucket, which contains prevents from being
                // stored twice.
                if (parentCluster.getMembers()
                                 .get(parentCluster.getMembers()
                                                   .size()
                                         - 1) == p
                        && !cAngles.contains(tmpComStack)
                        && !tmpComStack.getMembers()
                                       .isEmpty()) {
                    cAngles.add(tmpComStack);
                }
            }

        } else {
            // A single-member ring is returned as it is, and an empty one produces nothing.
            if (!parentCluster.getMembers()
                              .isEmpty()) {
                cAngles.add(parentCluster);
            }
        }

        return cAngles;
    }

    private ClusterPicker2 getClusterPicker() {
        return this.clusterPicker;
    }

    //@formatter:off
    final class ClusterBuilder {
        /**
         * Middle distance of the ring from the global node center; splitByAngle turns it into the
         * degree limit.
         */
        private double targetDistance;
        /**
         * Reference bearing that addMember measures member offsets against; it has to be set
         * before members are added.
         */
        private double angle;
        /**
         * May be a subList view of another builder's list once count or duty-hour splitting has
         * run.
         */
        private List<ClusterMember> members;
        private CenterOfGravity globalCOG;
        private CenterOfGravity localCOG;

        private ResourceClusterer2 owner;

        public ClusterBuilder() {
            this.members = new ArrayList<>();
        }

        public final void setGlobalClusterCOG(CenterOfGravity globalClusterCOG) {
            this.globalCOG = globalClusterCOG;
        }

        public final CenterOfGravity getGlobalClusterCOG() {
            return this.globalCOG;
        }

        public final void setLocalClusterCOG(CenterOfGravity localClusterCOG) {
            this.localCOG = localClusterCOG;
        }

        public final CenterOfGravity getLocalClusterCOG() {
            return this.localCOG;
        }

        public final void setAngle(double angle) {
            this.angle = angle;
        }

        public final double getAngle() {
            return this.angle;
        }

        public final void setTargetDistance(double cOGTargetDistance) {
            this.targetDistance = cOGTargetDistance;
        }

        public final double getTargetDistance() {
            return targetDistance;
        }

        /**
         * Stores the member's offset from the builder's bearing, folded to at most 180 degrees:
         * 350 and 10 give 340 and then 20. The member's angle is overwritten in place, so the raw
         * bearing is lost.
         */
        public final void addMember(ClusterMember element) {
            members.add(element);

            var aDir = Math.abs(angle - element.getAngle());
            var bDir = (360.0 - aDir);
            aDir = bDir < aDir ? bDir : aDir;
            element.setAngle(aDir);
        }

        public final List<ClusterMember> getMembers() {
            return members;
        }

        /**
         * Builds a new list of the member elements on every call; it is used for cluster resources
         * and center computation.
         */
        public final List<IOptimizationElement> getNodes() {
            List <IOptimizationElement> nodes = new ArrayList<IOptimizationElement>();
            members.forEach(m -> {
                nodes.add(m.getElement());
            });

            return nodes;
        }

    }
    
    /**
     * All clusters that accepted or rejected one node, depending on the map it sits in; the
     * constructor adds the first entry, so a record is never empty.
     */
    static final class NodeAssignments {
        private List<AssignmentEntry> entries;

        public NodeAssignments(IElementsCluster cluster, ClusterCandidate node) {
            entries = new ArrayList<AssignmentEntry>();
            entries.add(new AssignmentEntry(cluster, node));
        }
        
        public final void addEntry(IElementsCluster cluster, ClusterCandidate node) {
            entries.add(new AssignmentEntry(cluster, node));
        }
        
        public final List<AssignmentEntry> getEntries() {
            return entries;
        }
        
        public final int getEntryCount() {
            return entries.size();
        }
    }
    
    /**
     * Pairs a cluster with the distance candidate it was offered; the comparators read both
     * through the getters and the fields.
     */
    static final class AssignmentEntry {
        
        private IElementsCluster cluster;
        private ClusterCandidate node;

        public AssignmentEntry(IElementsCluster cluster, ClusterCandidate node) {
            this.cluster = cluster;
            this.node = node;
        }
        
        public final IElementsCluster getCluster() {
            return this.cluster;
        }

        public final ClusterCandidate getNode() {
            return this.node;
        }
    }
    //@formatter:on
}
