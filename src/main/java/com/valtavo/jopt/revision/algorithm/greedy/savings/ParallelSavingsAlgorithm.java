package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.firstentitycreation.EntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IEntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IPillarDropper;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.DefaultSavingsItem;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.RelativeSavingsHeuristic;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.DefaultRouteAcceptanceCriterion;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.RouteFeasibilityChecker;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.tuple.Pair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Implementation of a parallel savings construction algorithm. The
 * implementation makes use of {@link ClusterPicker}, {@link IElementsCluster}
 * and of a {@link SavingsCalculator}. Savings are calculated per cluster and
 * merged into the routes of the cluster's deputy resource.
 */
public class ParallelSavingsAlgorithm extends AbstractOptimizationAlgorithm {

    private static String algorithmTitle = "ParallelMultiDimensionalHybridSavingsAlgo";

    private IEntity originalEntity; // the entity passed to prepareRun

    private IEntity currentBestEntity;

    private final static int maxRouteLength = 30;
    /**
     * List of all given optimizable resources.
     */
    private List<IOptimizationElement> resources = new ArrayList<IOptimizationElement>();

    /**
     * Nodes that need to be planned.
     */
    private List<IOptimizationElement> nodes = new ArrayList<IOptimizationElement>();

    private List<IElementsCluster> clusters = new ArrayList<IElementsCluster>();

    private List<IPillarNode> pillars = new ArrayList<IPillarNode>();

    private SavingsCalculator savingCalculator;

    private IEntityConditionArranger conditionArranger = new EntityConditionArranger();

    private RouteFeasibilityChecker routeFeasibilityChecker;

    private int numIterations;

    private Map<IResource, Integer> resourceRouteIndex;

    private List<IOptimizationElement> unassignedNodes = new ArrayList<IOptimizationElement>();

    private List<IPillarNode> nonDroppedPillars = new ArrayList<IPillarNode>();

    private boolean done = false; // this flag indicates whether the algorithm has done its job

    /** The logger for later use in the class. */
    private static final Logger logger = LogManager
            .getLogger(ParallelSavingsAlgorithm.class);

    /**
     * Initialize the savings algorithm with given {@link IEntityCostAssessor}
     * 
     * @param ca the {@link IEntityCostAssessor} used by the algorithm.
     * @param opti Current {@link IOptimization}.
     */
    private ParallelSavingsAlgorithm(IEntityCostAssessor ca,
            IOptimization opti) {
        super(ca, opti);

        this.savingCalculator = new RelativeSavingsHeuristic(ca,
                ca.getNodeConnector());
    }

    @Override
    public String getTitle() {
        return algorithmTitle;
    }

    /**
     * 
     * Simple method that converts the clusters returned by the
     * {@link ClusterPicker} into a list of pairs, each holding the resources
     * and the nodes of one cluster.
     * 
     * @param pProvider Pointer to the property provider for plausibilizer.
     * @param ca Pointer to assessor to use.
     * @param ns all nodes to be covered
     * @param ress all resources
     * @return the resources and nodes of each cluster
     */
    private static List<Pair<List<IResource>, List<IOptimizationElement>>> createClusterPairs(
            IPropertyProvider pProvider, IEntityCostAssessor ca,
            Set<INode> ns, Set<IResource> ress) {
        if (pProvider == null)
            throw new IllegalStateException(
                    "PropertyProvider cannot be null");

        ClusterPicker picker = null;
        List<IElementsCluster> clST = (picker = new ClusterPicker(pProvider))
                .pickClusters(ca, ns, ress);

        // One pair for each cluster, in the order the picker returned them.
        return clST.stream().map(c -> {
            return Pair.of(c.getResources(), c.getNodes());
        }).collect(Collectors.toList());
    }

    /**
     * This method prepares the algorithm run: it clusters the problem, creates
     * the resource routes, drops pillars and calculates the savings of each
     * cluster.
     */
    @Override
    public void prepareRun(List<IEntity> originalEntities) {
        // Created before validation, so the checker exists even when prepareRun throws afterwards.
        routeFeasibilityChecker = new DefaultRouteAcceptanceCriterion(
                getAssessor());
        logger.debug("Preparing run of " + this.getClass().getSimpleName());
        // The run needs exactly one source entity, and that entity must have an arranger.
        if (originalEntities == null || originalEntities.isEmpty())
            throw new IllegalArgumentException(
                    "Entities can not be empty or null.");
        if (originalEntities.size() > 1)
            throw new IllegalArgumentException(
                    "Only one entity can be used as soure at a time.");
        if (originalEntities.get(0).getEntityArranger() == null)
            throw new IllegalArgumentException(
                    "Underlying EntityArranger can not be null.");

        ClusterPicker2 picker = null;

        // Without an optimization, the picker falls back to default properties.
        if (this.getOptimization() != null)
            picker = new ClusterPicker(getOptimization().getPropertyProvider());
        else
            picker = new ClusterPicker(new DefaultPropertyProvider());

        // store entity as a local copy
        setOriginalEntity(originalEntities.get(0));

        logger.debug("Analyizing problem set...");

        setClusters(picker.pickClusters(getAssessor(), getOriginalEntity()));
        logger.debug("Picker found " + clusters.size() + " clusters");
        clusters.forEach(c -> {
            logger.debug("Current Cluster count: " + c.getNodes().size());
        });

        // Elements the picker could not cluster are kept, and settleRun hands them to the unassign
        // manager together with the nodes left in the clusters.
        if (!picker.getClusterAlgorithm().getElements().isEmpty()) {
            logger.debug("Picker found "
                    + picker.getClusterAlgorithm().getElements().size()
                    + " elements that were not assigned. This elemets will be added to unassigner.");
            this.unassignedNodes = picker.getClusterAlgorithm().getElements();
        }

        logger.debug("Creating entity...");
        // add all nodes to "nodes" list at top.
        new ArrayList<IOptimizationElement>(getOriginalEntity().getEntityArranger()
                .getNodesSet()).forEach(e -> {
                    if (e instanceof INode)
                        nodes.add((INode) e);
                });

        // collect all resources found by the picker
        new ArrayList<IOptimizationElement>(picker.getClusterResources()).forEach(e -> {
            if (e instanceof IResource)
                resources.add((IResource) e);
        });

        // same for pillars
        setPillars(new ArrayList<IPillarNode>(getOriginalEntity()
                .getEntityArranger().getPillars()));

        // remember resources and their routes in the hash map.
        resourceRouteIndex = new HashMap<IResource, Integer>(resources.size());

        // create shuttle routes for each resource and populate list of
        // resources
        buildEntityFromResources(resources);

        // The entity built just above is the one the dropper works on, so the resource routes must
        // be created before any pillar is dropped.
        if (!pillars.isEmpty()) {
            logger.debug("Dropping pillars...");
            IPillarDropper dropper = new PillarDroper();
            boolean dropped = dropper.dropPillars(getBestEntity(), pillars,
                    getAssessor());
            if (!dropped) {
                logger.debug("Not all pillars were dropped...");
                // Pillars that were not dropped are kept for settleRun, which passes them to the
                // unassign manager.
                nonDroppedPillars = PillarDroper.getNonDroppedPillars(
                        getBestEntity(), pillars);
                logger.debug("Non-dropped pillars: " + nonDroppedPillars);
            }

        }

        logger.debug("Trigger calculate cluster savings...");
        clusters.forEach(this::calculateClusterSavings);
        logger.debug("Creating shuttle routes...");
        // This fills each cluster's node-to-route map. The fill and extend steps skip any node
        // without an entry, and settleRun treats the nodes still mapped as left over.
        clusters.forEach(this::initClusterRoutes);

        System.out.print("done");

        numIterations = 0;
        logger.debug("Define number of iterations..");
        // calculate max number of computations for the entity
        for (IElementsCluster c : clusters) {
            int numAviableUnitsForCluster = c.getDeputyResource().getResourceCount();
            if (numAviableUnitsForCluster > numIterations)
                numIterations = numAviableUnitsForCluster;
        }

        numIterations = 100000;
    }

    /**
     * Utility method, that allows to convert list of resources to
     * {@link Entity}. Produces resource routes out of provided
     * <b>resources</b>. Certain number of routes is produces from each resource
     * based on its Duty hours. For example, if 4 resources are given by
     * <b>ress</b> and all of them have 2 duty hours, then 4*2=8 distinct routes
     * can be found inside the {@link Entity}.
     * 
     * @param ress the list of resources as algorithm input.
     */
    private void buildEntityFromResources(List<IOptimizationElement> ress) {

        IEntity entity = new Entity();
        // produce resource shuttle routes (one route for each duty hour)
        ress.stream().map(res -> { // for each given resource
            final List<ILogicEntityRoute> routes = new ArrayList<ILogicEntityRoute>();
            // The loop index is the working-hours index, so route i of a resource belongs to its
            // i-th duty hour.
            for (int i = 0; i < res.getDutyHours().size(); i++) {
                ILogicEntityRoute r = new LogicEntityRoute();

                // bind this route to the specific resource
                r.setCurrentVisitingResource((IResource) res, i);

                // make sure we have only returning routes as an input for the
                // first step.
                r.setRouteStart(res);
                // Start and termination are both the resource, so every initial route returns to
                // where it began.
                r.setRouteTermination(res);
                // press route
                routes.add(r);
            }

            return routes;
        }).flatMap(r -> r.stream()).forEach(elem -> {
            entity.addRoute(elem); // insert entity
        });

        // populate map of associations resource-routeIndex
        for (int i = 0; i < entity.getRouteCount(); i++) {
            ILogicEntityRoute curRoute = entity.getRoute(i);
            // Only the first route seen for a resource is stored. This works as a base index
            // because the flatMap above adds each resource's routes as one consecutive block.
            if (!resourceRouteIndex.containsKey(curRoute
                    .getCurrentVisitingResource()))
                resourceRouteIndex.put(curRoute.getCurrentVisitingResource(),
                        i);
        }

        setCurrentBestEntity((Entity) entity);
    }

    /**
     * Inilialize cluster shuttle route.
     * 
     * @param c the {@link IElementsCluster} to initialize routes for.
     */
    private void initClusterRoutes(IElementsCluster c) {
        // create a shuttle route for each node of the cluster

        c.getNodes().forEach(node -> {
            // Route shuttle for each node of the group
            ILogicEntityRoute shuttle = new LogicEntityRoute();

            /*
             * set start and end of the route shuttle to the depot of the
             * cluster's deputy resource
             */
            shuttle.setRouteStart(c.getDeputyResource().getDeputy());
            // Each node gets its own depot-to-depot shuttle. The resource is bound later, just
            // before a merge. These shuttles are not part of the entity; only copyRouteElements
            // moves their elements into entity routes.
            shuttle.setRouteTermination(c.getDeputyResource().getDeputy());

            shuttle.addOptimizableElement(node);

            c.getNode2route().put(node, shuttle);
        });

    }

    private void calculateClusterSavings(IElementsCluster c) {

        final List<IOptimizationElement> clusterNodes = c.getNodes();
        final int size = clusterNodes.size();

        logger.debug("Calculate individual cluster savings. Cluster size: "
                + size);

        int i = 0;
        for (final IOptimizationElement curNode : clusterNodes) {

            // The sublist starts at the current node, so each unordered pair is visited once and
            // both directions are tried below. Example: 3 nodes give 6 visits; 3 are self-pairs,
            // which isSavingPairFeasible rejects, leaving up to 6 directed savings.
            final List<IOptimizationElement> part = clusterNodes.subList(i,
                    size);

            part.forEach(curNodeTwo -> {
                boolean firstDirOk = false;
                boolean secondDirOk = false;

                // An item stays null unless its pair is feasible. The calculator is only called
                // for feasible pairs, and only savings with a value above zero are added to the
                // cluster.
                Saving firstDirItem = null;
                Saving secondDirItem = null;

                // first direction: curNode --> curNodeTwo
                if (isSavingPairFeasible(curNode, curNodeTwo, c)
                        && (firstDirItem = ParallelSavingsAlgorithm.this.savingCalculator
                                .calculateSavings(curNode, curNodeTwo, c
                                        .getDeputyResource().getDeputy()))
                                .getSavings() > 0) {

                    c.addSavings(firstDirItem);
                    firstDirOk = true;

                }

                // second direction: curNodeTwo --> curNode
                if (isSavingPairFeasible(curNodeTwo, curNode, c)
                        && (secondDirItem = ParallelSavingsAlgorithm.this.savingCalculator
                                .calculateSavings(curNodeTwo, curNode, c
                                        .getDeputyResource().getDeputy()))
                                .getSavings() > 0) {

                    secondDirOk = true;
                    c.addSavings(secondDirItem);
                }

                // if both saving items exist, link them to each other
                if (firstDirOk && secondDirOk) {
                    // Linked twins let assignClusterToResource drop the reverse direction once a
                    // pair has been used.
                    firstDirItem.setReverseItem(secondDirItem);
                    secondDirItem.setReverseItem(firstDirItem);
                }

            });
            i++;
        }

        // Both fillEmptyRoute and assignClusterToResource walk this list in order, so the
        // comparator decides which merge is tried first.
        Collections.sort(c.getSavings(), DefaultSavingsItem.SAVINGS_COMPARATOR);
        logger.debug("Done calculate individual cluster savings...");
    }

    private ILogicEntityRoute fillEmptyRoute(IElementsCluster c, IResource res,
            int resourceWorkingHoursIndex, int currentRouteIndex) {
        boolean assignmentDone = false;

        ILogicEntityRoute shuttleRoute = currentBestEntity
                .getRoute(currentRouteIndex);
        // Only a route with no optimizable, non-optimizable or pillar elements is seeded. Any
        // other route is returned unchanged.
        if (!shuttleRoute.getRouteOptimizableElements().isEmpty()
                || !shuttleRoute.getRouteNoneOptimizableElements().isEmpty()
                || !shuttleRoute.getRoutePillars().isEmpty())
            return shuttleRoute;

        // After the loop this holds the saving that produced the merge, since the loop breaks
        // right after it. It is removed only if a merge happened.
        Saving lastSaving = null;
        for (Saving sIt : c.getSavings()) {
            lastSaving = sIt;
            final IOptimizationElement nodeOne = sIt.getFromElement();
            final IOptimizationElement nodeTwo = sIt.getToElement();

            // no saving is built from an element to itself
            if (nodeOne == nodeTwo)
                continue;

            final ILogicEntityRoute routeOne = c.getNode2route().get(nodeOne);
            final ILogicEntityRoute routeTwo = c.getNode2route().get(nodeTwo);

            if (routeOne == null || routeTwo == null)
                continue;

            // set current resource
            routeOne.setCurrentVisitingResource(res,
                    resourceWorkingHoursIndex);
            // The merge below is called with true, so the merged route takes its resource and
            // working-hours index from routeTwo. Binding both routes here makes the assessment run
            // for the current resource. The binding also happens for pairs skipped just below.
            routeTwo.setCurrentVisitingResource(res,
                    resourceWorkingHoursIndex);

            // routes are the same, nodes belong to the same route
            if (routeOne == routeTwo)
                continue;

            // A merge only joins route ends, so nodeOne and nodeTwo end up next to each other
            // without reordering either route.
            final boolean isNodeOneLastInRouteOne = routeOne
                    .isLastOptimizableElementInRoute(nodeOne);
            final boolean isNodeTwoFirstInRouteTwo = routeTwo
                    .isFirstOptimizableElementInRoute(nodeTwo);

            // nodeOne is last in routeOne and nodeTwo is first in routeTwo
            if (isNodeOneLastInRouteOne && isNodeTwoFirstInRouteTwo) {

                ILogicEntityRoute mergedRoute = mergeRoutes(
                        routeOne, routeTwo, true);

                // just check if this route is good
                getAssessor().assessRouteIgnoreEntity(mergedRoute);

                boolean isRouteAccepted = this.routeFeasibilityChecker
                        .isFeasible(mergedRoute);

                mergedRoute.setIsUnassessed(true);

                if (isRouteAccepted) {
                    // With both nodes unmapped, later savings that involve them are skipped by the
                    // null checks, and settleRun no longer counts them as left over.
                    c.getNode2route().remove(nodeOne);
                    c.getNode2route().remove(nodeTwo);

                    // copy routes here
                    copyRouteElements(mergedRoute, shuttleRoute, true);
                    assignmentDone = true;

                    break;
                }
            }
        }

        if (assignmentDone)
            c.getSavings().remove(lastSaving);

        return shuttleRoute;
    }

    /**
     * Replaces the element lists of toRoute with those of fromRoute. The start, termination,
     * resource binding and pillars of toRoute stay as they are. Optional optimizable elements are
     * cleared and not refilled.
     */
    private static void copyRouteElements(ILogicEntityRoute fromRoute,
            ILogicEntityRoute toRoute,
            boolean shuttleRouteProvidesResourceWorkingHours) {

        toRoute.clearNoneOptimizableElements();
        toRoute.clearOptimizableElements();
        toRoute.clearOptionalOptimizableElements();

        toRoute.addAllToNoneOptimizableElements(fromRoute
                .getRouteNoneOptimizableElements());
        toRoute.addAllToOptimizableElements(fromRoute
                .getRouteOptimizableElements());
    }

    /**
     * Method to assign a single cluster into current best entity.
     * 
     * @param c the {@link IElementsCluster} cluster
     * @return <b>false</b> if the deputy resource of the cluster is not
     * available and <b>true</b> otherwise
     */
    private boolean assignClusterToResource(IElementsCluster c) {

        // Returning false marks this cluster as finished for this step. performSingleStep ends the
        // run once every cluster returns false.
        final boolean isDeputyAvailable = c.getDeputyResource()
                .advance();

        if (!isDeputyAvailable) {
            // no point to consider this cluster any further
            return false;
        }
        // used to improve the shuttle route after a route was appended
        TwoOptOperator twoOpter = new TwoOptOperator(getAssessor());

        // Used savings are removed only after the loop, because the loop iterates over this same
        // savings list.
        List<Saving> scheduled = new ArrayList<>();
        final IResource currentResource = c.getDeputyResource().getCurrentResource();
        final int resourceWorkingHoursIndex = c.getDeputyResource()
                .getVisitCount();
        // The index map holds the first route of each resource, and that resource's routes sit one
        // after another, one per duty hour. So first index plus working-hours index selects the
        // route. Example: A has 2 duty hours (routes 0, 1) and B has 3 (routes 2 to 4), so B with
        // working-hours index 1 uses route 3. A resource missing from the map makes the unboxing
        // throw a NullPointerException.
        final int currentRouteIndex = resourceRouteIndex
                .get(currentResource) + resourceWorkingHoursIndex;

        // The route is seeded only if it is still empty. A route that already holds elements is
        // extended by the loop below.
        ILogicEntityRoute shuttleRoute = fillEmptyRoute(c, currentResource,
                resourceWorkingHoursIndex, currentRouteIndex);

        // Extending needs an existing end node. An empty shuttle, for example when no seeding
        // merge was accepted, leaves this step with no change.
        if (shuttleRoute.getRouteOptimizableElementCount() > 0) {
            optimize: for (Saving sIt : c.getSavings()) {
                // get current nodes of the savings item
                final IOptimizationElement nodeOne = sIt.getFromElement();
                final IOptimizationElement nodeTwo = sIt.getToElement();

                // no saving is built from an element to itself
                if (nodeOne == nodeTwo)
                    continue;

                // A null route means that node was already merged away, so that side of the saving
                // is not tried.
                final ILogicEntityRoute routeOne = c.getNode2route().get(
                        nodeOne);
                final ILogicEntityRoute routeTwo = c.getNode2route().get(
                        nodeTwo);

                // try to add routeOne in front of the current shuttle
                if (routeOne != null
                        && shuttleRoute
                                .isFirstOptimizableElementInRoute(nodeTwo)) {
                    // The merge below is called with false, so the combined route takes its
                    // resource, start and termination from routeOne. routeOne is therefore bound
                    // to the current resource first.
                    routeOne.setCurrentVisitingResource(currentResource,
                            resourceWorkingHoursIndex);
                    final ILogicEntityRoute routeCombined = mergeRoutes(
                            routeOne, shuttleRoute, false);

                    // just check if this route is good
                    getAssessor().assessRouteIgnoreEntity(routeCombined);
                    final boolean isRouteAccepted = this.routeFeasibilityChecker
                            .isFeasible(routeCombined);

                    if (isRouteAccepted) {
                        scheduled.add(sIt);
                        copyRouteElements(routeCombined, shuttleRoute,
                                true);

                        // make route One invalid
                        c.getNode2route().remove(nodeOne);
                    }
                    // The loop moves on whether or not the merge was accepted, so one saving is
                    // never tried at both ends of the shuttle in the same pass.
                    continue optimize;
                }

                // try to add routeTwo to the end of the current shuttle
                if (routeTwo != null
                        && shuttleRoute.isLastOptimizableElementInRoute(nodeOne)) {
                    // Here the merge is called with true, so routeTwo supplies the resource
                    // binding and must be bound first.
                    routeTwo.setCurrentVisitingResource(currentResource,
                            resourceWorkingHoursIndex);
                    final ILogicEntityRoute routeCombined = mergeRoutes(
                            shuttleRoute, routeTwo, true);

                    // just check if this route is good

                    getAssessor().assessRouteIgnoreEntity(routeCombined);
                    final boolean isRouteAccepted = this.routeFeasibilityChecker
                            .isFeasible(routeCombined);

                    routeCombined.setIsUnassessed(true);

                    if (isRouteAccepted) {
                        scheduled.add(sIt);
                        copyRouteElements(routeCombined, shuttleRoute,
                                true);

                        // make route Two invalid
                        c.getNode2route().remove(nodeTwo);

                        // improve shuttle route
                        twoOpter.isImprovingMove(currentBestEntity, currentRouteIndex,
                                maxRouteLength);
                    }
                }
            }
        }

        // remove the used savings and their twins
        scheduled.forEach(s -> {
            c.getSavings().remove(s);
            // The twin is the reverse direction of the same pair. Once the pair is joined, the
            // twin can no longer apply.
            final Saving s2 = s.getReverseItem();
            if (s2 != null) {
                c.getSavings().remove(s2);
            }
        });
        return true;
    }

    /**
     * Builds a new route; the two input routes are only read. In each element list, the elements
     * of routeOne are added before those of addRoute.
     */
    private static ILogicEntityRoute mergeRoutes(
            ILogicEntityRoute routeOne,
            ILogicEntityRoute addRoute,
            boolean addRouteProvidesResourceWorkingHours) {

        // the visiting resource, start and termination are taken either from
        // "addRoute" or from "routeOne"
        final ILogicEntityRoute routeCombined = new LogicEntityRoute();

        // The flag chooses which route supplies the resource, working-hours index, start and
        // termination of the result.
        if (addRouteProvidesResourceWorkingHours) {
            routeCombined.setCurrentVisitingResource(
                    addRoute.getCurrentVisitingResource(),
                    addRoute.getCurrentVisitingResourceWorkingHoursIndex());
            routeCombined.setRouteStart(addRoute.getRouteStart());
            routeCombined.setRouteTermination(addRoute
                    .getRouteTermination());
        } else {
            routeCombined.setCurrentVisitingResource(
                    routeOne.getCurrentVisitingResource(),
                    routeOne.getCurrentVisitingResourceWorkingHoursIndex());

            routeCombined.setRouteStart(routeOne.getRouteStart());

            routeCombined.setRouteTermination(routeOne
                    .getRouteTermination());
        }

        // Now that we have all needed set of metainfo, simply add all
        // optimizable elements and non-optimizable elements of routeOne and
        // addRoute into the newly formed route.

        // first add all non-optimizable elements
        routeCombined.addAllToNoneOptimizableElements(routeOne
                .getRouteNoneOptimizableElements());

        routeCombined.addAllToNoneOptimizableElements(addRoute
                .getRouteNoneOptimizableElements());

        // second add optimizable elements

        routeCombined.addAllToOptimizableElements(routeOne
                .getRouteOptimizableElements());

        routeCombined.addAllToOptimizableElements(addRoute
                .getRouteOptimizableElements());

        return routeCombined;
    }

    /**
     * Tries to assign the savings of every cluster to the routes of its deputy
     * resource. The algorithm is done as soon as no cluster has an available
     * deputy resource anymore.
     */
    @Override
    public void performSingleStep() {

        // Once done is set, later steps do nothing. With no clusters, allMatch over the empty list
        // is true, so the first step already sets done.
        if (!this.done) {
            List<Boolean> res = clusters.stream()
                    .map(this::assignClusterToResource)
                    .collect(Collectors.toList());

            boolean allFalse = res.stream().allMatch(b -> {
                if (!b)
                    return true;
                else
                    return false;
            });

            this.done = allFalse;
            if (allFalse)
                logger.debug("Everything is done");

        }
    }

    private static boolean isSavingPairFeasible(IOptimizationElement eOne,
            IOptimizationElement eTwo, IElementsCluster cluster) {

        // Pairing an element with itself is rejected here, which also removes the self-pairs
        // produced in calculateClusterSavings.
        if (eOne == eTwo)
            return false;

        // Each element needs at least one duty hour; an empty list makes get(0) throw an
        // IndexOutOfBoundsException.
        IDutyHours eOneDh = eOne.getDutyHours().get(0);
        IDutyHours eTwoDh = eTwo.getDutyHours().get(0);

        // An element's span runs from its first duty hour's begin to its last duty hour's end. The
        // two checks below reject pairs whose spans do not overlap, including spans that only
        // touch: 8–12 and 12–16 are rejected.
        IDutyHours eOneDhLast = eOne.getDutyHours().get(
                eOne.getDutyHours().size() - 1);
        IDutyHours eTwoDhLast = eTwo.getDutyHours().get(
                eTwo.getDutyHours().size() - 1);

        // pairs whose duty hours do not overlap are rejected
        if (eOneDhLast.getTimeWindow().getHoursEndInMillis() <= eTwoDh
                .getTimeWindow().getHoursBeginInMillis())
            return false;

        if (eTwoDhLast.getTimeWindow().getHoursEndInMillis() <= eOneDh
                .getTimeWindow().getHoursBeginInMillis())
            return false;

        // node constraints are looked at but not evaluated
        if (eOne instanceof INode && eTwo instanceof INode) {
            final INode iNodeOne = (INode) eOne;
            final INode iNodeTwo = (INode) eTwo;

            if (!iNodeOne.getConstraints().isEmpty()) {
                iNodeTwo.getConstraints().isEmpty();
            }
        }

        // reject pairs that are too far apart for the cluster
        double distForEdge = NodeEdgeConnector.distancePlacePlaceFlatEarth(
                eOne, eTwo);

        // Pairs further apart than twice the cluster radius are rejected. Example: with radius 5,
        // any pair more than 10 apart is dropped.
        if (distForEdge > (cluster.getGlobalNodeClusterCOG().getRadius()) * 2.0)
            return false;

        return true;
    }

    @Override
    public int getNumTotalIterations() {
        return numIterations;
    }

    @Override
    public List<IEntity> getEntityWorkingList() {
        return getDistinctEntityWorkingList();
    }

    @Override
    public void forceResortEntityWorkingList() {
    }

    @Override
    public List<IEntity> getDistinctEntityWorkingList() {
        List<IEntity> res = new ArrayList<IEntity>();

        // Before prepareRun has built routes, the original entity is reported instead.
        if (this.currentBestEntity != null)
            res.add(this.currentBestEntity);
        else
            res.add(this.originalEntity);

        return res;
    }

    @Override
    public IEntity getCurrentBestEntity() {
        return getBestEntity();
    }

    /**
     * @return Only <b>1</b> is returned, since the algorithm shouldn't be
     * executed more than once.
     */
    @Override
    public int getNumRepetions() {
        return 1;
    }

    /**
     * @return An empty string.
     */
    @Override
    public String getDebugData() {
        return "";
    }

    @Override
    public IOptimizationAlgorithm.OptimizationAlgorithmFlavour getAlgorithmFlavour() {
        return IOptimizationAlgorithm.OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR;
    }

    @Override
    public void reset() {
    }

    @Override
    public void settleRun() {

        // Obtain data from clusters
        // Put node from clusters having shuttle routes to special list
        // Join this list with unassignedNodes list
        // Perform 2opt

        Set<IOptimizationElement> leftOverNodes = new HashSet<IOptimizationElement>();
        // Nodes still in a cluster's map were never merged into a resource route. The set removes
        // duplicates when they are joined with the picker's unassigned elements.
        clusters.forEach(c -> {
            logger.debug("Initial number of nodes in cluster: "
                    + c.getNodes().size());
            logger.debug("Number of left nodes in cluster: "
                    + c.getNode2route().keySet().size());

            leftOverNodes.addAll(c.getNode2route().keySet());
        });

        logger.debug("Total number of left over nodes by SavingsAlgo: "
                + leftOverNodes.size());
        logger.debug("Total number of left over nodes by ClusteAlgo: "
                + this.unassignedNodes.size());
        logger.debug("Joining unscheduable nodes lists");

        leftOverNodes.addAll(this.unassignedNodes);
        applyTwoOptImprovements(leftOverNodes, nonDroppedPillars);

        // Without an optimization, the conditions are arranged with no unassign manager and no
        // property provider.
        if (this.getOptimization() != null)
            this.conditionArranger.arrangeConditions(originalEntity,
                    this.getAssessor(), this.getOptimization()
                            .getUnassignNodeManager(), this.getOptimization()
                            .getPropertyProvider());
        else
            this.conditionArranger.arrangeConditions(originalEntity,
                    this.getAssessor(), null, null);
    }

    private void applyTwoOptImprovements(
            Set<IOptimizationElement> leftOverNodes,
            List<IPillarNode> nonDroppedPillars) {
        logger.debug("Performing 2Opt to improve constructed routes.");
        TwoOptOperator twoopter = new TwoOptOperator(this.getAssessor());

        // Runs at most 10000 rounds and stops at the first round in which no route improved.
        for (int i = 0; i < 10000; i++) {
            logger.debug("Improving routes: Step " + i + " from " + 10000);
            // improve shuttle route
            int countImprovedShuttles = countImprovedRoutes(
                    ParallelSavingsAlgorithm.this.currentBestEntity,
                    twoopter);
            logger.debug("Improved routes " + String.valueOf(countImprovedShuttles));
            if (countImprovedShuttles == 0)
                break;
        }

        // Left-over nodes and non-dropped pillars are passed on only when both an optimization and
        // its unassign manager exist.
        if (this.getOptimization() != null
                && this.getOptimization().getUnassignNodeManager() != null) {
            logger.debug("Unassining nodes");
            this.getOptimization()
                    .getUnassignNodeManager()
                    .unassignNodes(
                            new ArrayList<IEntity>(Collections.singletonList(this
                                    .getCurrentBestEntity())),
                            new ArrayList<IOptimizationElement>(leftOverNodes));

            if (!nonDroppedPillars.isEmpty()) {
                this.getOptimization()
                        .getUnassignNodeManager()
                        .unassignNodes(
                                new ArrayList<IEntity>(Collections.singletonList(this
                                        .getCurrentBestEntity())),
                                new ArrayList<IOptimizationElement>(
                                        nonDroppedPillars));
            }
        }
    }

    /**
     * Returns how many routes were improved in this round; each call may change its route. An
     * entity without routes gives 0.
     */
    private static int countImprovedRoutes(IEntity curEntity,
            TwoOptOperator op) {
        List<Boolean> isImprByPerturbedRoutes = new ArrayList<Boolean>();

        int numRoutes = curEntity.getRouteCount();
        if (numRoutes > 0)
            isImprByPerturbedRoutes = IntStream
                    .range(0, numRoutes)
                    .mapToObj(ii -> {
                        // try to improve each route
                        return op.isImprovingMove(curEntity, ii,
                                ParallelSavingsAlgorithm.maxRouteLength);

                    }).filter(b -> b).collect(Collectors.toList());

        return isImprByPerturbedRoutes.size();
    }

    private void setOriginalEntity(IEntity en) {
        this.originalEntity = en;
    }

    private IEntity getOriginalEntity() {
        return this.originalEntity;
    }

    private void addResources(List<IOptimizationElement> ress) {
        ress.forEach(e -> {
            if (e instanceof IResource)
                resources.add((IResource) e);
        });
    }

    private List<IOptimizationElement> getResources() {
        return this.resources;
    }

    private void addNodes(List<IOptimizationElement> newNodes) {
        newNodes.forEach(e -> {
            if (e instanceof INode)
                nodes.add((INode) e);
        });
    }

    private void setPillars(List<IPillarNode> pillars) {
        this.pillars = pillars;
    }

    private List<IPillarNode> getPillars() {
        return this.pillars;
    }

    private SavingsCalculator getSavingCalculator() {
        return this.savingCalculator;
    }

    private void setCurrentBestEntity(IEntity conEn) {
        this.currentBestEntity = conEn;
    }

    private IEntity getBestEntity() {
        return this.currentBestEntity;
    }

    private void setClusters(List<IElementsCluster> clusters) {
        this.clusters = clusters;
    }

    private List<IElementsCluster> getClusters() {
        return this.clusters;
    }

    @Override
    public IOperatorSelector getOperatorSelector() {
        return null;
    }
}
