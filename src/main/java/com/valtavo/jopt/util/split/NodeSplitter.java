/*
 * Splits one node's visit duration into several copies of that node, each with its own id and a
 * share of the duration, and can link the copies in a multi-day relation. Three strategies produce
 * the durations: fixed-size chunks plus a remainder, equal shares, or a recursive scheme that
 * halves the chunk size at each level. Each part is built by createSplitNode, which copies the
 * source through RouteMover using a map of resource ids to resources and then sets the new id and
 * duration. That resource map can be built from an optimization's resources or from a plain list.
 * The static defaults feed the variants that take no id generator.
 */
package com.valtavo.jopt.util.split;

import com.valtavo.jopt.config.convert.CheckedMap;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.util.routeedit2.RouteMover;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * A Node splitter can split Nodes in smaller parts
 * <p>
 * Each part is a copy of the source Node with its own id and visit duration.
 */

public final class NodeSplitter {

    /**
     * Fraction of the remaining duration that computeSplitDurations cuts into max-size chunks at
     * each level; 0.5 makes both of its integer divisors equal to 2.
     */
    private static double defaultRatio = 0.5;
    /**
     * Minimum used by splitByMaxDurationDefaults; the recursion in computeSplitDurations stops
     * once the halved chunk size falls below it.
     */
    private static Duration defaultMinDuration = Duration.ofMinutes(60);
    /**
     * Appends the part index to the source id, so node "N1" split in three yields "N1-0", "N1-1"
     * and "N1-2".
     */
    private static BiFunction<INode, Integer, String> defaultIdGenerator = (n, ii) -> n.getId() + "-" + ii;

    /**
     * The class has only static members, and the private constructor keeps it from being
     * instantiated.
     */
    private NodeSplitter(){};

    /**
     * Static method to split Node in parts
     */
    private static List<INode> splitByMaxDuration(
            INode srcNode,
            Map<String, IResource> srcResources,
            BiFunction<INode, Integer, String> idGenerator,
            Duration maxIndividualDuration) {
        // Guards the division on the lines below, which would throw ArithmeticException for a
        // zero-length chunk.
        if (maxIndividualDuration.isZero() || maxIndividualDuration.isNegative()) throw new IllegalStateException("maxIndividualDuration can not be negative or zero");
        List<INode> results = new ArrayList<>();
        // Example: a 150-minute visit with a 60-minute maximum gives numParts 2 and lastDuration
        // 30, so the loop builds parts of 60, 60 and 30 minutes.
        int numParts = (int) (srcNode.getBaseVisitDurationMillis() / maxIndividualDuration.toMillis());
        long lastDuration = srcNode.getBaseVisitDurationMillis() - (numParts * maxIndividualDuration.toMillis());
        // The extra iteration carries the remainder. When the duration is an exact multiple of the
        // maximum, that remainder is 0 and is skipped below, and a zero duration gives an empty
        // list.
        for (int i=0; i<numParts+1; i++) {
            long curDuration = (i<numParts)?maxIndividualDuration.toMillis():lastDuration;
            if (curDuration > 0) {
                // The index passed to the id generator counts loop iterations, so ids keep their
                // position even when a failed copy is left out.
                Optional<INode> newNode = createSplitNode(srcNode, srcResources, idGenerator.apply(srcNode, i), curDuration);
                newNode.ifPresent(results::add);
            }
        }
        return results;
    }

    /**
     * Static method to split Node in numElements parts
     */
    private static List<INode> splitByCount(
            INode srcNode,
            Map<String, IResource> srcResources,
            BiFunction<INode, Integer, String> idGenerator,
            int numElements) {
        if (numElements<=0) throw new IllegalStateException("numElements can not be negative or zero");
        List<INode> results = new ArrayList<>();
        long fullDuration = srcNode.getBaseVisitDurationMillis();
        for (int i=0; i<numElements; i++) {
            // Every part gets the same integer share and the remainder of the division goes to no
            // part, e.g. 100 ms over 3 parts gives three parts of 33 ms. If the duration is
            // smaller than numElements, the share is 0 and the list comes back empty.
            long curDuration = (fullDuration / numElements);
            if (curDuration > 0) {
                Optional<INode> newNode = createSplitNode(srcNode, srcResources, idGenerator.apply(srcNode, i), curDuration);
                newNode.ifPresent(results::add);
            }
        }
        return results;
    }

    /*****************************************************************
     * framework specific methods
     ****************************************************************/

    /**
     * Static method to split Node in parts with uniformity
     */
    private static List<INode> splitByMaxDurationDefaults(
            INode srcNode,
            Map<String, IResource> srcResources,
            Duration maxIndividualDuration) {
        // Uses the "-index" id suffix, a 60-minute minimum and a ratio of 0.5.
        return splitByMaxAndMinWithRatio(srcNode, srcResources, defaultIdGenerator, maxIndividualDuration,
                defaultMinDuration, defaultRatio);
    }

    /**
     * Static method to split Node in parts with uniformity
     */
    private static List<INode> splitByMaxAndMinDuration(
            INode srcNode,
            Map<String, IResource> srcResources,
            Duration maxIndividualDuration, Duration minIndividualDuration) {
        return splitByMaxAndMinWithRatio(srcNode, srcResources, defaultIdGenerator, maxIndividualDuration, minIndividualDuration,
                defaultRatio);
    }

    /**
     * Static method to split Node in parts with uniformity
     */
    private static List<INode> splitByMaxAndMinWithRatio(
            INode srcNode,
            Map<String, IResource> srcResources,
            BiFunction<INode, Integer, String> idGenerator,
            Duration maxIndividualDuration,
            Duration minIndividualDuration,
            double ratio) {
        if (maxIndividualDuration.isZero() || maxIndividualDuration.isNegative()) throw new IllegalStateException("MaxIndividualDuration can not be negative or zero");
        if (minIndividualDuration.isZero() || minIndividualDuration.isNegative()) throw new IllegalStateException("MinIndividualDuration can not be negative or zero");
        ratio = defaultRatio;
        List<INode> results = new ArrayList<>();
        long fullDuration = srcNode.getBaseVisitDurationMillis();
        List<Long> durations = new ArrayList<>();
        // Fills durations in place: each level's max-size chunks come first, then that level's
        // remainder, and the final undivided rest comes last.
        computeSplitDurations(durations, ratio, fullDuration, maxIndividualDuration.toMillis(), minIndividualDuration.toMillis());
        for (int i = 0; i < durations.size(); i++) {
            long curDuration = durations.get(i);
            // No positive-duration check is needed here, because computeSplitDurations has already
            // dropped non-positive chunk values at each level.
            Optional<INode> newNode = createSplitNode(srcNode, srcResources, idGenerator.apply(srcNode, i), curDuration);
            newNode.ifPresent(results::add);
        }
        return results;
    }

    /*****************************************************************
     * internals
     ****************************************************************/

    /**
     * Create Node
     */
    private static Optional<INode> createSplitNode(INode srcNode, Map<String, IResource> srcResources,
                                            String newId, Long newDuration) {
        // An empty Optional from the copy is passed straight through, and each caller then leaves
        // that part out.
        Optional<INode> newNode = RouteMover.copyNode(srcNode, srcResources);
        //set new Object Ids
        if (newNode.isPresent()) {
            INode node = newNode.get();
            // The id and duration are set on the node returned by copyNode; this method does not
            // touch srcNode.
            node.forceSetId(newId);
            node.setVisitDurationMillis(newDuration);
            newNode = Optional.of(node);
        }
        return newNode;
    }

    /**
     * Create Resource Map from Optimization
     */
    private static Map<String, IResource> resourceMapFromOptimization(IOptimization optimization) {
        // Collectors.toMap throws IllegalStateException if two resources share an id.
        Map<String, IResource> existingResources =
                optimization.getOptimizationSetup().getEntityArranger().getResourcesSet().stream()
                        .collect(Collectors.toMap(IOptimizationElement::getId, Function.identity()));
        return new CheckedMap<>(existingResources);
    }

    /**
     * Create Resource Map from List
     */
    private static Map<String, IResource> resourceMapFromList(List<IResource> resources) {
        // Collectors.toMap throws IllegalStateException if two resources in the list share an id.
        Map<String, IResource> existingResources = resources.stream()
                .collect(Collectors.toMap(IOptimizationElement::getId, Function.identity()));
        return new CheckedMap<>(existingResources);
    }

    /**
     * create list of splitted times; the remainder of each division becomes the last part
     *
     * @param ratio             {first part}/{all}
     * @param saldoDuration     all duration to split
     * @param maxNodeDuration   maximum size for all parts
     * @param minNodeDuration   minimum size for any parts
     */
    private static List<Long> computeSplitDurations(
            List<Long> results,
            double ratio,
            Long saldoDuration,
            long maxNodeDuration,
            long minNodeDuration) {
        // Base case: once the halved maximum drops below the minimum, the whole remaining duration
        // becomes a single last part, which ends the recursion.
        if (maxNodeDuration < minNodeDuration) {
            results.add(saldoDuration);
            return results;
        }
        // Example in minutes with ratio 0.5, max 240 and min 60, splitting 600: this level cuts
        // its 300 share into 240 and 60, then 150 becomes 120 and 30, then 75 becomes 60 and 15,
        // and finally the remaining 75 is added whole, giving 240, 60, 120, 30, 60, 15 and 75,
        // which sum to 600.
        int numParts = (int) ((saldoDuration / (long) (1.0 / ratio)) / maxNodeDuration);
        long lastDuration = (saldoDuration / (long) (1.0 / ratio)) - (numParts * maxNodeDuration);
        for (int i=0; i<numParts+1; i++) {
            long curDuration = (i<numParts)?maxNodeDuration:lastDuration;
            results.add(curDuration);
        }
        // Removes the zero remainder left when the share divides evenly by the chunk size; it
        // scans the whole accumulated list, not only this level's entries.
        results.removeIf(v -> v <= 0);
        // Passes the other share of the duration and half the chunk size down, so the chunks
        // shrink at each level until the base case is reached.
        computeSplitDurations(results, ratio, saldoDuration / (long) (1.0 / (1.0 - ratio)),
                maxNodeDuration / 2, minNodeDuration);
        return results;
    }

    /**
     * Makes the first node the master and the rest its related nodes, then registers the same
     * relation on every node in the list, the master included.
     */
    private static Node2NodesMultiDayRelation createMultiDayRelation(List<INode> listNodes){
        if (listNodes == null || listNodes.isEmpty()) throw new IllegalStateException("nodes can not be null or empty");

        Node2NodesMultiDayRelation newMultiDayRelation = new Node2NodesMultiDayRelation();
        newMultiDayRelation.setMasterNode(listNodes.get(0));
        // A single-node list gives an empty related-node list.
        newMultiDayRelation.setRelatedNodes(listNodes.subList(1, listNodes.size()));
        listNodes.forEach(n -> n.addNode2NodeRelation(newMultiDayRelation));

        return newMultiDayRelation;
    }
}
