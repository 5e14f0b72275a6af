/*
 * Checks the node-to-node relations of an entity's route elements and gathers violations and
 * invalid nodes into one restriction result that is kept for later reads. invokeRestriction
 * snapshots the entity's relationship detail map and keeps details whose node has relations. It
 * resolves the master nodes of those relations to detail items through findDetailItem and extends
 * them with collectNextLevels, which climbs from each node to the masters of relations listing it
 * as a related node. Each affected geo, event or pillar element then has the relations it masters
 * assessed with the shared cost adjuster and property provider. Relations whose master is
 * unassigned are detached at the end, and getRestrictionResult returns the result of the latest
 * call.
 */
package com.valtavo.jopt.assessment.costassessorrestriction.joblevel.impl;

import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toSet;

import com.valtavo.jopt.assessment.costadjustment.CostAdjuster;
import com.valtavo.jopt.assessment.costadjustment.EntityCostAdjuster;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.IEntityCostAssessorJobRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.EntityRestrictionResult;
import com.valtavo.jopt.assessment.costassessorrestriction.restrictionresult.IEntityRestrictionResult;
import com.valtavo.jopt.framework.codedefinition.WarningCode;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.entity.controller.relationship.RelationshipCostItem;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.relation.node2node.AbstracNode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.INode2NodeRelation;
import com.valtavo.jopt.member.unit.relation.node2node.INodeRelation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * invokeRestriction is synchronized and replaces restrictionResult on each call, while
 * getRestrictionResult reads the field without synchronization.
 */
public class JobLevelCostAssessorRestriction implements IEntityCostAssessorJobRestriction {
    //////////////////////////////
    // Attributes

    /**
     * {@linkplain CostAdjuster} of cost assessor to adjust the restriction costs of
     * {@linkplain IEntity}.
     */
    private CostAdjuster costAdjuster = new EntityCostAdjuster();
    /**
     * {@linkplain IPropertyProvider} of Jopt-SE
     */
    private IPropertyProvider propertyProvider;
    /**
     * {@linkplain EntityRestrictionResult} of the last restriction check of an {@linkplain IEntity}.
     */
    private IEntityRestrictionResult restrictionResult;

    //////////////////////////////
    // Constructor

    /**
     * <b>C</b>onstructor of {@linkplain JobLevelCostAssessorRestriction}.
     * @param propertyProvider input {@linkplain IPropertyProvider} contains properties of Jopt-SE.
     */
    public JobLevelCostAssessorRestriction(IPropertyProvider propertyProvider) {
        this.setPropertyProvider(propertyProvider);
    }

    /**
     * Set {@linkplain #propertyProvider}
     * @param propertyProvider {@linkplain IPrpertyProvider} 
     */
    private void setPropertyProvider(final IPropertyProvider propertyProvider) {
        // A null provider is replaced by a DefaultPropertyProvider, so getPropertyProvider, used
        // below for checks and the warning streamer, does not return null after construction.
        if (propertyProvider == null) {
            this.propertyProvider = new DefaultPropertyProvider();
        } else {
            this.propertyProvider = propertyProvider;
        }
    }

    /**
     * Get {@linkplain #propertyProvider}
     * @return input {@linkplain IPrpertyProvider} 
     */
    private IPropertyProvider getPropertyProvider() {
        return this.propertyProvider;
    }

    /**
     * Get {@linkplain #costAdjuster}.
     * @return {@linkplain CostAdjuster}
     */
    private CostAdjuster getCostAdjuster() {
        return this.costAdjuster;
    }

    //////////////////////////////
    // Method overrides of ICostAssessorEntityRestriction

    /**
     * Checks the relations between the nodes of the
     * {@linkplain com.valtavo.jopt.member.bucket.entity.IEntity}
     * in their {@linkplain com.valtavo.jopt.member.bucket.route.ILogicRoute} routes.
     * @param en input {@link com.valtavo.jopt.member.bucket.entity.IEntity}
     * @param resultRequested flag passed on to each relation check
     * @return the {@linkplain EntityRestrictionResult}.
     */
    @Override
    public synchronized IEntityRestrictionResult invokeRestriction(final IEntity en, final boolean resultRequested) {
        // A new result is created and stored on every call, so getRestrictionResult reflects only
        // the most recent entity checked; results of earlier calls are not merged.
        restrictionResult = new EntityRestrictionResult();

        //copy the relationship detail map
        final Map<? extends IOptimizationElement, ILogicRouteElementDetailItem> relationShipDetailMap = 
                en.getRelationshipController().getRelationShipDetailMap();
        // The detail map is copied into a new map and then a list, so the streams below work on a
        // snapshot taken before addRelationShipDetails registers further details on the same
        // controller.
        final Map<IOptimizationElement, ILogicRouteElementDetailItem> copiedMap = new ConcurrentHashMap<>(16, 0.9f, 1);
        synchronized(this) {
            copiedMap.putAll(relationShipDetailMap);
        }
        //copy the values into a list
        final Collection<? extends ILogicRouteElementDetailItem> values = copiedMap.values();
        final List<ILogicRouteElementDetailItem> valueList = new ArrayList<>();
        synchronized(this) {
            valueList.addAll(values);
        }
        //keep only nodes that have relations
        final Predicate<ILogicRouteElementDetailItem> keepIfNodeHasRelations = n -> ((INode) n.getElement()).hasRelations();
        // Each detail's element is cast to INode, so the detail map is expected to hold node
        // elements only; any other element type would throw a ClassCastException here.
        final List<ILogicRouteElementDetailItem> filteredNodes = valueList.stream()
                .filter(keepIfNodeHasRelations).collect(Collectors.toCollection(CopyOnWriteArrayList::new));

        //get MasterNodes with Relation for each Node with Relation
        Function<ILogicRouteElementDetailItem, Set<INode>> f = detailItem ->
            ((INode) detailItem.getElement()).getNode2NodeRelations()
            .stream()
            .map(INodeRelation::getMasterNode)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet());
        // Each node contributes the masters of all its relations, which include the node itself
        // for relations it masters, and the set removes duplicates. Example: X is related in R1
        // under master M1, and M1 is related in R2 under M2; with details for X and M1 in the map,
        // the set is {M1, M2}.
        final Set<INode> masterNodeSet = filteredNodes.isEmpty() ? new HashSet<>() : filteredNodes.stream()
                .map(f)
                .flatMap(Collection::stream)
                .collect(Collectors.toSet());
        // Master nodes with no detail item from either lookup in findDetailItem are dropped, so
        // they are neither assessed nor walked further.
        final List<ILogicRouteElementDetailItem> masterNodeDetails = masterNodeSet.stream()
                .map(n -> findDetailItem(en, n))
                .filter(Objects::nonNull)
                .collect(toList());

        //search for all "next nodes" in the chain related to all master nodes
        final List<ILogicRouteElementDetailItem> allNextLevelsNodes = new ArrayList<>();
        // collectNextLevels fills allNextLevelsNodes in place, and the empty list starts the walk
        // with nothing visited. Continuing the example, from [M1, M2] the only relation listing M1
        // as related is R2, whose master M2 is already visited, so no level is added.
        this.collectNextLevels(en, masterNodeDetails, new ArrayList<>(), allNextLevelsNodes);
        final List<ILogicRouteElementDetailItem> affectedElements;
        // Masters come first and the chained next-level nodes follow; this combined list is what
        // gets registered and assessed.
        affectedElements = new ArrayList<>(masterNodeDetails);
        affectedElements.addAll(allNextLevelsNodes);
        //register the affected details at the relationship controller
        affectedElements.stream().forEach(e -> en.getRelationshipController().addRelationShipDetails(e));
        final List<ILogicRouteElementDetailItem> affectedElementsCopy = new ArrayList<>(affectedElements);

        //relations whose master node is unassigned
        final List<INode2NodeRelation> unassignedRelations = new ArrayList<>();

        // Only geo, event and pillar elements are examined; elements of any other flavour are
        // skipped, and the kept ones are cast to INode to reach their relations.
        affectedElementsCopy
        .stream()
        .<ILogicRouteElementDetailItem>forEach(curElement -> {
            //only geo, event and pillar nodes
            if (curElement.getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.GEO_NODE_FLAVOUR ||
                    curElement.getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.EVENT_NODE_FLAVOUR ||
                    curElement.getElement().getFlavour() == IOptimizationElement.OptimizationElementFlavour.PILLAR_FLAVOUR) {
                //for Each nodeRelation in the Nodes relations:
                Consumer<INode2NodeRelation> nodesWithRelagtionConsumer;
                // The identity check on the master means a relation is handled only from the
                // element that masters it, never from its related nodes. Its mapped cost, or the
                // no-cost item when none is mapped, is first subtracted from the relationship cost
                // whether or not the master is assigned.
                nodesWithRelagtionConsumer = curRelation -> {
                        //Only asses if Node is the MasterNode of the relation
                    if (curRelation.getMasterNode() == curElement.getElement()) {
                        final double cost = en.getRelationshipController().getRelation2CostItemMap()
                            .getOrDefault(curRelation, RelationshipCostItem.noCost()).getCost();
                        en.getRelationshipController().addRelationShipCost(-cost);

                        // Only relations with an assigned master are checked; their violations and
                        // invalid nodes are merged into the shared restrictionResult.
                        if (!curRelation.getMasterNode().isUnassigned()) {
                            final CostAdjuster costAdjuster = this.getCostAdjuster();
                            final IPropertyProvider propertyProvider = this.getPropertyProvider();
                            final IEntityRestrictionResult result = curRelation.checkRelation(en, costAdjuster, propertyProvider, resultRequested);
                            restrictionResult.addViolations(result.getViolations());
                                    result.getInvalidNodes().forEach(n -> restrictionResult.addInvalidNode(n));
                        } else {
                            // An unassigned master produces a warning and queues the relation; the
                            // return only ends handling of this relation, and the consumer moves
                            // on to the node's next relation.
                            this.getPropertyProvider().getWarningStreamer().stream(
                                    WarningCode.CHECK_UNASSIGNED_RELATION_MEMBER,
                                    "MasterNode of relation was unassigned.");
                            unassignedRelations.add(curRelation);
                            return;
                        }
                    }
                };
                ((INode) curElement.getElement()).getNode2NodeRelations().stream().forEach(nodesWithRelagtionConsumer);
            }
        });

        //detach relations whose master node is unassigned
        unassignedRelations.stream().forEach(curRelation -> {
            // Detaching waits until every element has been processed, so no node's relation
            // collection is changed while the loop above is still streaming it. Each related node
            // and the master drop the relation.
            if (curRelation.getRelatedNodes() != null) {
                curRelation.getRelatedNodes().forEach(n -> n.removeNode2NodeRelations(curRelation));
            }
            if (curRelation.getMasterNode() != null)
                curRelation.getMasterNode().removeNode2NodeRelations(curRelation);
        });

        // The returned object is the same instance held in restrictionResult.
        return restrictionResult;
    }
    
    /**
     * Keeps details whose node has relations, the filter invokeRestriction applies inline, and
     * returns them in a CopyOnWriteArrayList.
     */
    private static List<ILogicRouteElementDetailItem> filterNodesWithRelations(
            final Collection<ILogicRouteElementDetailItem> affectedElements) {
        final Predicate<ILogicRouteElementDetailItem> keepIfNodeHasRelations = n -> ((INode) n.getElement()).hasRelations();
        return affectedElements.stream()
                .filter(keepIfNodeHasRelations)
                .collect(Collectors.toCollection(CopyOnWriteArrayList::new));
    }

    /**
     * Builds the affected list for the given changed details: their master elements first, then
     * every further master that collectNextLevels reaches from them.
     */
    private List<ILogicRouteElementDetailItem> collectAffectedElements(final IEntity en,
            final List<ILogicRouteElementDetailItem> changers) {
        final List<ILogicRouteElementDetailItem> masterElements = findMasterElements(en, changers);

        final List<ILogicRouteElementDetailItem> allNextLevelsNodes = new ArrayList<>();
        this.collectNextLevels(en, masterElements, new ArrayList<>(), allNextLevelsNodes);
        final List<ILogicRouteElementDetailItem> affectedElements;
        affectedElements = new ArrayList<>(masterElements);
        affectedElements.addAll(allNextLevelsNodes);
        return affectedElements;
    }

    private static List<ILogicRouteElementDetailItem> findMasterElements(final IEntity en,
            final List<ILogicRouteElementDetailItem> mixedMasterRelatedNodes) {
        // Empty input yields a new empty list. Otherwise, the masters of all relations of each
        // node are merged into one set, which removes duplicates, and are resolved to detail
        // items, dropping nodes with no detail.
        if (mixedMasterRelatedNodes.isEmpty()) {
            return new ArrayList<>();
        }
        final Set<INode> masterNodeSet = mixedMasterRelatedNodes.stream()
            .map(detailItem -> ((INode) detailItem.getElement()).getNode2NodeRelations()
            .stream()
            .map(INodeRelation::getMasterNode)
            .filter(Objects::nonNull)
            .collect(Collectors.toSet()))
            .flatMap(Collection::stream)
            .collect(Collectors.toSet());
        return masterNodeSet.stream()
                .map(n -> findDetailItem(en, n))
                .filter(Objects::nonNull)
                .collect(toList());
    }
    
    /**
     * Walks level by level until a level is empty or yields no new nodes. The current level and
     * all earlier levels are excluded as already visited. Example: levels A, then B, then C.
     * Finding C excludes both A and B.
     */
    private List<IOptimizationElement> collectNextLevels(final IEntity en,
            final List<ILogicRouteElementDetailItem> masterNodes,
            final List<ILogicRouteElementDetailItem> previousNodes,
            final List<ILogicRouteElementDetailItem> allNextLevelsNodes) {
        // An empty level ends the walk immediately.
        if (masterNodes.isEmpty()) {
            return new ArrayList<>();
        }
        // visited is a fresh list on every call, so the caller's previousNodes list is never
        // modified.
        final List<ILogicRouteElementDetailItem> visited = new ArrayList<>(previousNodes);
        visited.addAll(masterNodes);
        final List<ILogicRouteElementDetailItem> nextLevel = findUnvisitedNeighbours(en, masterNodes, visited);
        if (nextLevel.isEmpty()) {
            return new ArrayList<>();
        } else {
            allNextLevelsNodes.addAll(nextLevel);
        }
        // Each level excludes every node already visited, which bounds the recursion on cycles.
        // Example: R1 has master A and related B, and R2 has master B and related A. Level [A]
        // yields B; level [B] yields A, which is visited, so the walk stops.
        return this.collectNextLevels(en, nextLevel, visited, allNextLevelsNodes);
    }

    private static List<ILogicRouteElementDetailItem> findUnvisitedNeighbours(final IEntity en,
            final List<ILogicRouteElementDetailItem> masterNodes, final List<ILogicRouteElementDetailItem> alreadyDoneNodesDetails) {
        if (masterNodes.isEmpty()) {
            return new ArrayList<>();
        }
        final Set<IOptimizationElement> alreadyDoneElements;
        alreadyDoneElements = alreadyDoneNodesDetails.stream()
                .map(ILogicRouteElementDetailItem::getElement)
                .collect(Collectors.toSet());
        // For each node of the level, only relations listing it by identity among their related
        // nodes yield their master; relations the node merely masters yield nothing unless the
        // node is also among their related nodes.
        final Set<INode> unvisited = masterNodes.stream().map(detailItem -> ((INode)detailItem.getElement())
            .getNode2NodeRelations()
            .stream().map(r -> r.getRelatedNodes()
            .stream().map(relatedNode -> {
                if (relatedNode == detailItem.getElement()) {
                    return r.getMasterNode();
                } else {
                    return (INode) null;
                }
            }).filter(Objects::nonNull).collect(toList()))
            .flatMap(Collection::stream)
            .collect(toSet()))
            .flatMap(Collection::stream)
            .collect(toSet());
        // removeAll uses equals between nodes and the already visited elements.
        unvisited.removeAll(alreadyDoneElements);
        return unvisited.stream()
                .map(n -> findDetailItem(en, n))
                .filter(Objects::nonNull)
                .collect(toList());
    }
    
    /**
     * Looks first in the entity's relationship controller and falls back to
     * AbstracNode2NodeRelation.getDetailsOfElement; returns null when both are empty, and every
     * caller in this class filters such nulls out.
     */
    private static ILogicRouteElementDetailItem findDetailItem(final IEntity en, final INode n) {
        Optional<? extends ILogicRouteElementDetailItem> relationShipDetails;
        relationShipDetails = en.getRelationshipController().getRelationShipDetails(n);
        if (relationShipDetails.isPresent()) {
            return relationShipDetails.get();
        } else {
            relationShipDetails = AbstracNode2NodeRelation.getDetailsOfElement(en, n);
            if (relationShipDetails.isPresent()) {
                return relationShipDetails.get();
            } else {
                return null;
            }
        }
    }
    
    /**
     * Nothing is stored per entity, so there is no state to update.
     */
    @Override
    public void updateEntity(IEntity en) {
        // Nothing to update.
    }

    @Override
    public IEntityRestrictionResult getRestrictionResult() {
        // Null until invokeRestriction has run once.
        return this.restrictionResult;
    }
}
