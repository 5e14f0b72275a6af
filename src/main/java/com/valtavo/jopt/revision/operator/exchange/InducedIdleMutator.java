/*
 * Mutates optimization entities by inserting, shrinking or removing induced idle event nodes in
 * one randomly chosen route, so that a node pair linked by a relative time window relation can be
 * pushed towards its allowed start deviation. invoke passes each entity to mutate, which draws one
 * of the three operations and a route index. Each operation returns the input entity unchanged
 * when a precondition fails; otherwise it returns a partial copy whose touched route is edited and
 * flagged unassessed. computeDeviation is the shared core: it reads the scheduled details of the
 * relation's master node and first related node and measures their start gap against the
 * relation's minimum and maximum deviation. Where the gap must be widened or narrowed, it builds
 * an idle node with an opening-hours window and a mandatory-resource constraint for the route's
 * current resource.
 */
package com.valtavo.jopt.revision.operator.exchange;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.resource.MandatoryResourceConstraint;
import com.valtavo.jopt.member.unit.hours.OpeningHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.event.InducedIdleEventNode;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.tempus.RelativeTimeWindow2RelatedNodeRelation;
import com.valtavo.jopt.revision.operator.AbstractRevisionOperator;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

public class InducedIdleMutator extends AbstractRevisionOperator {
    /**
     * Reported to and replaced by callers through the overridden getter and setter; starts at 1 in
     * the constructor.
     */
    private int maxAssignableProbabilityScore;

    /**
     * Upper bound in milliseconds for a newly built idle node; computeDeviation caps a larger
     * required idle at this value.
     */
    private final long maxInduceIdleMillis;

    /**
     * Lower bound in milliseconds; computeDeviation builds no idle node when the required idle is
     * shorter than this.
     */
    private final long minInduceIdleMillis;

    /**
     * Minimum passed to InducedIdleEventNode.getShrinkedCopy when an existing idle node is
     * replaced by a shorter one.
     */
    private static final long defaultMinShiftMillis = 0L;

    private static final long defaultMaxShiftMillis = 0;

    public InducedIdleMutator(IEntityCostAssessor costAssessor) {
        // Defaults allow induced idle of at least one minute and at most ten hours.
        this(costAssessor, Duration.ofHours(10), Duration.ofMinutes(1));
    }

    public InducedIdleMutator(IEntityCostAssessor costAssessor, Duration maxInduceIdleTime, Duration minInduceIdleTime) {
        super(costAssessor);

        this.maxAssignableProbabilityScore = 1;
        this.maxInduceIdleMillis = maxInduceIdleTime.toMillis();
        this.minInduceIdleMillis = minInduceIdleTime.toMillis();
    }

    /**
     * [Add]      => Add an induced idle node in front of a node with a relative time window relation
     * [Remove]   => Remove an induced idle node if there is one
     * [Shrink]   => Replace the induced idle node in front of a related node by a shrinked copy
     *
     * @param original the entity to mutate
     * @return candidate with mutation
     */
    private IEntity mutate(final IEntity original) {
        int routeCount = original.getRouteCount();

        // An entity without routes offers nothing to pick, so it is returned as is.
        if(routeCount == 0) {
            return original;
        }

        // The drawn value selects add (0), shrink (1) or remove (2); any other value leaves the
        // entity unchanged.
        int r = this.nextInt(3);

        if(r == 0) {
            return this.addIdleNode(original, this.nextInt(routeCount));
        }

        else if(r == 1) {
            return this.shrinkIdleNode(original, this.nextInt(routeCount));
        }

        else if(r == 2) {
            return this.removeIdleNode(original, this.nextInt(routeCount));
        }

        return original;
    }

    /**
     * Draws one element index from the route and removes that element only if it is an induced
     * idle node, so most calls on routes with few idle nodes return the original unchanged.
     */
    private IEntity removeIdleNode(final IEntity original, final Integer routeIndex) {
        ILogicEntityRoute route = original.getRoute(routeIndex);

        // Finalized routes are never edited by any of the three operations.
        if(route.isFinalized()) {
            return original;
        }

        int routeElementCount = route.getRouteOptimizableElementCount();

        if(routeElementCount == 0) {
            return original;
        }

        int oeIndex = this.nextInt(routeElementCount);

        IOptimizationElement oe = route.getRouteOptimizableElement(oeIndex);

        if(oe instanceof InducedIdleEventNode) {
            List<ILogicEntityRoute> modifiedRoutes=new ArrayList<>(1);
            modifiedRoutes.add(route);
            // The edit is applied to the route fetched again from the candidate by index, so the
            // original entity's route object is left as it was.
            IEntity candidate = original.partialCopy(modifiedRoutes);
            ILogicEntityRoute modifyingRoute=candidate.getRoute(routeIndex);
            modifyingRoute.removeOptimizableElement(oeIndex);
            // Flags the route so its cost is computed again before the candidate is compared.
            modifyingRoute.setIsUnassessed(true);

            return candidate;
        }
        return original;
    }

    /**
     * Shrinks only an idle node that sits directly before the drawn element, and only when the
     * deviation between that element and a relation partner still leaves a positive shift.
     */
    private IEntity shrinkIdleNode(final IEntity original, final Integer routeIndex) {
        ILogicEntityRoute route = original.getRoute(routeIndex);

        if(route.isFinalized()) {
            return original;
        }

        int routeElementCount = route.getRouteOptimizableElementCount();

        if(routeElementCount == 0) {
            return original;
        }

        int oeIndex = this.nextInt(routeElementCount);

        // The element at index 0 has no predecessor that could be an idle node.
        if(oeIndex == 0) {
            return original;
        }

        IOptimizationElement oe = route.getRouteOptimizableElement(oeIndex);

        Optional<InducedIdleEventNode> oIdleNode = Optional.empty();

        IOptimizationElement previousOptEl;

        if(oeIndex > 0 && (previousOptEl = route.getRouteOptimizableElement(oeIndex - 1)) instanceof InducedIdleEventNode) {
            oIdleNode = Optional.of((InducedIdleEventNode) previousOptEl);
        }

        if(!oIdleNode.isPresent()) {
            return original;
        }

        InducedIdleEventNode idleNode = oIdleNode.get();

        if(oe instanceof INode && ((INode) oe).hasRelations()) {
            INode node = (INode) oe;
            // Only relative time window relations are considered; other node-to-node relation
            // kinds are filtered out.
            List<RelativeTimeWindow2RelatedNodeRelation> relList =
                    node.getNode2NodeRelations().stream().filter(rs -> rs instanceof RelativeTimeWindow2RelatedNodeRelation)
                            .map(rel -> (RelativeTimeWindow2RelatedNodeRelation) rel).collect(Collectors.toList());

            if(relList.isEmpty()) {
                return original;
            }

            int relIndex = 0;

            // With a single relation, index 0 is used without drawing.
            if(relList.size() > 1) {
                relIndex = this.nextInt(relList.size());
            }

            RelativeTimeWindow2RelatedNodeRelation rel=relList.get(relIndex);

            // Only shiftMillis is read here; any idle node that computeDeviation builds is
            // discarded.
            DeviationResult dr = computeDeviation(original, rel, this.minInduceIdleMillis, this.maxInduceIdleMillis, node, route);

            InducedIdleEventNode shrinkedIdleNode = null;
            Optional<?> masterNodeId=idleNode.getMasterNodeId();
            Optional<?> relNodeId=idleNode.getRelatedNodeId();

            // Only shrink an idle node that belongs to the same master/related node pair
            if( dr.shiftMillis>0 && masterNodeId.isPresent() && relNodeId.isPresent() &&
                    rel.getMasterNode().getId().equals(masterNodeId.get())
                    && rel.getRelatedNodes().get(0).getId().equals(relNodeId.get())) {
                shrinkedIdleNode = InducedIdleEventNode.getShrinkedCopy(idleNode, dr.shiftMillis, InducedIdleMutator.defaultMinShiftMillis);
            }

            if(shrinkedIdleNode == null) {
                return original;
            }
            List<ILogicEntityRoute> modifiedRoutes=new ArrayList<>(1);
            modifiedRoutes.add(route);
            IEntity candidate = original.partialCopy(modifiedRoutes);
            ILogicEntityRoute modifyingRoute=candidate.getRoute(routeIndex);
            // Removing and then inserting at the same index replaces the idle node in place, so
            // the drawn node still follows it directly.
            modifyingRoute.removeOptimizableElement(oeIndex - 1);
            modifyingRoute.addOptimizableElement(shrinkedIdleNode, oeIndex - 1);
            modifyingRoute.setIsUnassessed(true);
            return candidate;
        }

        return original;
    }

    // Inserts the idle node directly into the given route instead of working on a copy
    private static Optional<InducedIdleEventNode> createIdleNode(final IEntity original, final ILogicEntityRoute route, final INode
            node, final long minInduceIdleMillis, final long maxInduceIdleMillis) {
        // Returns empty when the node has no relative time window relation, when no valid idle
        // node is produced, or when the node is not in the route.
        if(!node.hasRelations()) {
            return Optional.empty();
        }

        List<RelativeTimeWindow2RelatedNodeRelation> relList =
                node.getNode2NodeRelations().stream().filter(rs -> rs instanceof RelativeTimeWindow2RelatedNodeRelation)
                        .map(rel -> (RelativeTimeWindow2RelatedNodeRelation) rel).collect(Collectors.toList());

        if(relList.isEmpty()) {
            return Optional.empty();
        }

        int relIndex = 0;

        if(relList.size() > 1) {
            // Uses ThreadLocalRandom because a static method cannot reach the instance's nextInt.
            relIndex = ThreadLocalRandom.current().nextInt(relList.size());
        }

        DeviationResult dr = computeDeviation(original, relList.get(relIndex), minInduceIdleMillis, maxInduceIdleMillis, node, route);

        InducedIdleEventNode idleNode;

        if(dr.valid) {
            idleNode = dr.idleNode;
        }

        else {
            return Optional.empty();
        }

        int processInsertionIndex;

        if((processInsertionIndex = route.getRouteOptimizableElements().indexOf(node)) < 0) {
            return Optional.empty();
        }

        // Inserting at the node's own index shifts the node one place back, so the idle node runs
        // right before it.
        route.addOptimizableElement(idleNode, processInsertionIndex);
        original.setIsUnassessed(true);
        route.setIsUnassessed(true);

        return Optional.of(idleNode);
    }

    /**
     * Draws one element; if it is a node with a relative time window relation for which
     * computeDeviation yields a valid idle node, the idle node is inserted in front of it in a
     * partial copy.
     */
    private IEntity addIdleNode(final IEntity original, final int routeIndex) {
        ILogicEntityRoute route = original.getRoute(routeIndex);

        if(route.isFinalized()) {
            return original;
        }

        int routeElementCount = route.getRouteOptimizableElementCount();


        if(routeElementCount == 0) {
            return original;
        }

        int oeIndex = this.nextInt(routeElementCount);

        IOptimizationElement oe = route.getRouteOptimizableElement(oeIndex);

        if(oe instanceof INode && ((INode) oe).hasRelations()) {
            INode node = (INode) oe;
            List<RelativeTimeWindow2RelatedNodeRelation> relList =
                    node.getNode2NodeRelations().stream().filter(rs -> rs instanceof RelativeTimeWindow2RelatedNodeRelation)
                            .map(rel -> (RelativeTimeWindow2RelatedNodeRelation) rel).collect(Collectors.toList());

            if(relList.isEmpty()) {
                return original;
            }

            int relIndex = 0;

            if(relList.size() > 1) {
                relIndex = this.nextInt(relList.size());
            }

            DeviationResult dr = computeDeviation(original, relList.get(relIndex), this.minInduceIdleMillis, maxInduceIdleMillis, node, route);

            InducedIdleEventNode idleNode;

            if(dr.valid) {
                idleNode = dr.idleNode;
            }

            else {
                return original;
            }

            List<ILogicEntityRoute> modifiedRoutes=new ArrayList<>(1);
            modifiedRoutes.add(route);
            IEntity candidate = original.partialCopy(modifiedRoutes);
            ILogicEntityRoute modifyingRoute=candidate.getRoute(routeIndex);
            // The idle node takes index oeIndex and the drawn node moves to oeIndex + 1.
            modifyingRoute.addOptimizableElement(idleNode, oeIndex);
            candidate.setIsUnassessed(true);
            modifyingRoute.setIsUnassessed(true);

            return candidate;
        }

        return original;
    }

    /**
     * Default instance (valid false, shiftMillis 0) signals that details were missing; valid
     * becomes true only together with a set idleNode.
     */
    static final class DeviationResult {
        public boolean valid = false;
        public long shiftMillis = 0;
        InducedIdleEventNode idleNode;
    }

    private static DeviationResult computeDeviation(final IEntity entity, final RelativeTimeWindow2RelatedNodeRelation relation,
                                                    final long minInduceIdleMillis, final long maxInduceIdleMillis, final INode node,
                                                    final ILogicEntityRoute route) {
        // Only the first related node of the relation is ever examined.
        if(relation.getMasterNode() == null) {
            return new DeviationResult();
        }

        if(relation.getRelatedNodes().get(0) == null) {
            return new DeviationResult();
        }

        ILogicRouteElementDetailItem nodeDetails = null;

        // The master node has no fallback lookup; the related node falls back to
        // AbstracNode2NodeRelation.getDetailsOfElement below.
        Optional<ILogicRouteElementDetailItem> nodeDetailsOpt = entity.getRelationshipController().getRelationShipDetails(relation.getMasterNode());

        Optional<ILogicRouteElementDetailItem> relNodeDetailsOpt = entity.getRelationshipController().getRelationShipDetails(relation.getRelatedNodes().get(0));


        if(nodeDetailsOpt.isPresent()) {
            nodeDetails = nodeDetailsOpt.get();
        }

        else {
            return new DeviationResult();
        }

        ILogicRouteElementDetailItem relNodeDetails = null;

        if(relNodeDetailsOpt.isPresent()) {
            relNodeDetails = relNodeDetailsOpt.get();
        }

        else {
            Optional<ILogicRouteElementDetailItem> relNodeAdditionalDetailsOpt = AbstracNode2NodeRelation.getDetailsOfElement(entity, relation.getRelatedNodes().get(0));

            if(!relNodeAdditionalDetailsOpt.isPresent()) {
                return new DeviationResult();
            }

            relNodeDetails = relNodeAdditionalDetailsOpt.get();
        }

        if(relNodeDetails == null || nodeDetails == null) {
            return new DeviationResult();
        }

        // Both nodes count as served by the same resource only if the visitor id and the chosen
        // working-hours index both match.
        boolean isSameResource = relNodeDetails.getVisitorId().equals(nodeDetails.getVisitorId()) &&
                relNodeDetails.getChosenWorkingHoursIndex() == nodeDetails.getChosenWorkingHoursIndex();

        long relNodeStartMillis = relNodeDetails.getDepartureTime();
        long masterNodeStartMillis = nodeDetails.getDepartureTime();

        long diffMillis = 0L;

        // When the relation is anchored at working start, departure minus duration gives the start
        // of work; otherwise departure times are compared directly.
        if(relation.isRelatedNodeWorkingStart()) {
            relNodeStartMillis -= relNodeDetails.getDurationTime();
        }

        if(relation.isMasterNodeWorkingStart()) {
            masterNodeStartMillis -= nodeDetails.getDurationTime();
        }

        diffMillis = relNodeStartMillis - masterNodeStartMillis;

        // Deviations are truncated to whole seconds here and multiplied by 1000 in each comparison
        // below.
        long minTimeTolDiff = relation.getMinTimeDeviation().getSeconds(),
                maxTimeTolDiff = relation.getMaxTimeDeviation().getSeconds();

        DeviationResult result = new DeviationResult();
        // Example: master starts at 10:00, related at 10:45, minimum deviation 30 min gives
        // diffMillis 2,700,000 and shiftMillis 900,000.
        result.shiftMillis = diffMillis - minTimeTolDiff * 1000;

        // On the same resource with both anchors alike, a positive shift returns early without an
        // idle node, leaving only shiftMillis for the shrink operation.
        if(isSameResource && relation.isRelatedNodeWorkingStart() && relation.isMasterNodeWorkingStart()) {
            if(result.shiftMillis > 0) {
                return result;
            }
        }

        else if(isSameResource && !relation.isRelatedNodeWorkingStart() && !relation.isMasterNodeWorkingStart()) {
            if(result.shiftMillis > 0) {
                return result;
            }
        }

        // Within tolerance nothing is built; the result stays invalid but carries shiftMillis.
        if(diffMillis >= minTimeTolDiff * 1000 && diffMillis <= maxTimeTolDiff * 1000) {
            // inside time tolerance
            return result;
        }

        long newDeviationMillis;

        // Distance by which the gap lies outside the tolerance window, e.g. minimum 30 min and
        // diff 10 min give 1,200,000 ms.
        if(diffMillis < minTimeTolDiff * 1000) {
            newDeviationMillis = minTimeTolDiff * 1000 - diffMillis;
        }

        else {
            newDeviationMillis = diffMillis - maxTimeTolDiff * 1000;
        }

        // A non-positive shift means the gap is at or below the minimum, so the related node must
        // start later; a positive shift here means it is above the maximum, so the master node
        // must start later.
        boolean secMasterNode = true;

        if(result.shiftMillis > 0L) {
            secMasterNode = false;
        }

        long idleMillis = Math.abs(newDeviationMillis);

        // Example: a 20 min deviation stays at 1,200,000 ms under the default bounds, while 12 h
        // would be capped to 10 h.
        if(idleMillis > maxInduceIdleMillis) {
            idleMillis = maxInduceIdleMillis;
        }

        if(idleMillis > maxInduceIdleMillis || idleMillis < minInduceIdleMillis) {
            return result;
        }



        // The time zone of the window comes from the current resource's duty hours at the chosen
        // working-hours index.
        ZoneId zoneId = route.getCurrentVisitingResource().getDutyHours().get(route.getCurrentVisitingResourceWorkingHoursIndex()).getTimeWindow().getZoneId();

        // Rule 1: same resource, related node starts before the master node and a positive max deviation is allowed
        if(isSameResource && diffMillis < 0 && maxTimeTolDiff > 0) {
            return result;
        }

        // Rule 2: the related node is the picked node and no positive shift exists => idle in front of the related node
        if(newDeviationMillis > 0 && relation.getRelatedNodes().get(0) == node && secMasterNode) {
            long departureTimeMillis = relNodeDetails.getDepartureTime();
            long durationtMillis = relNodeDetails.getDurationTime();
            long transitionMillis = relNodeDetails.getTransitionTime();

            long minIdleMillis = 0;

            // The window opens where the related node's transition begins (departure minus
            // duration minus transition) and lasts idleMillis; with departure 11:00, duration 30
            // min, transition 15 min and 20 min idle it spans 10:15 to 10:35.
            Instant start = Instant.ofEpochMilli(departureTimeMillis - durationtMillis - transitionMillis);
            Instant end = Instant.ofEpochMilli(departureTimeMillis - durationtMillis - transitionMillis + idleMillis);
            ILogicRouteElementDetailItem modifyingEntityDetails = relNodeDetails;
            long entityDiffMillis = modifyingEntityDetails.getIdleTime();

            OpeningHours oh = new OpeningHours(start.minusSeconds(0), end.plusSeconds(0), zoneId);
            Duration dur = Duration.between(start, end);

            InducedIdleEventNode idleNode = new InducedIdleEventNode(relation, oh, dur.plusMillis(minIdleMillis));

            MandatoryResourceConstraint mrc = new MandatoryResourceConstraint();
            // Binds the idle node to the route's current visiting resource with strength 10, so it
            // belongs to that resource's schedule.
            mrc.addResource(route.getCurrentVisitingResource().getId(), 10);

            idleNode.addConstraint(mrc);

            result.idleNode = idleNode;
            result.valid = true;

            return result;
        }
        // Rule 3: the master node is the picked node and a positive shift exists => idle in front of the master node
        else if(newDeviationMillis > 0 && relation.getMasterNode() == node && !secMasterNode) {
            long departureTimeMillis = nodeDetails.getDepartureTime();
            long durationtMillis = nodeDetails.getDurationTime();
            long transitionMillis = nodeDetails.getTransitionTime();

            long minIdleMillis = 0;

            Instant start = Instant.ofEpochMilli(departureTimeMillis - durationtMillis - transitionMillis);
            Instant end = Instant.ofEpochMilli(departureTimeMillis - durationtMillis - transitionMillis + idleMillis);
            ILogicRouteElementDetailItem modifyingEntityDetails = relNodeDetails;
            long entityDiffMillis = modifyingEntityDetails.getIdleTime();

            OpeningHours oh = new OpeningHours(start.minusSeconds(0), end.plusSeconds(0), zoneId);
            Duration dur = Duration.between(start, end);

            InducedIdleEventNode idleNode = new InducedIdleEventNode(relation, oh, dur.plusMillis(minIdleMillis));

            MandatoryResourceConstraint mrc = new MandatoryResourceConstraint();
            mrc.addResource(route.getCurrentVisitingResource().getId(), 10);

            idleNode.addConstraint(mrc);

            result.idleNode = idleNode;
            result.valid = true;

            return result;
        }

        // No case matched, so the result holds shiftMillis but no idle node.
        return result;
    }





    @Override
    public List<IEntity> invoke(List<IEntity> entities) {
        // Each entity is mutated on its own; the output list has the same size and order as the
        // input.
        if (entities == null || entities.isEmpty())
            throw new IllegalArgumentException("Entities can't be empty or null!");
        return entities.stream().map(e -> this.mutate(e))
                .collect(Collectors.toList());
    }

    @Override
    public int getMaxAssignableProbabilityScore() {
        return this.maxAssignableProbabilityScore;
    }

    @Override
    public void setMaxAssignableProbabilityScore(int propabilityScore) {
        this.maxAssignableProbabilityScore=propabilityScore;
    }

    @Override
    public int getNumRequiredEntites() {
        // Each mutation needs exactly one entity as input.
        return 1;
    }

}
