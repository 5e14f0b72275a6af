/*
 * Builds a first solution for one source entity by grouping nodes with resources into clusters,
 * computing pairwise savings inside each cluster, and growing one route per resource working hours
 * from those savings. prepareRun must run first: it checks the input, picks clusters, creates an
 * entity with one empty route per resource working hours, drops pillars, optionally adds zone
 * restrictions, sorts each cluster's savings and gives every cluster node its own single-node
 * route. Each performSingleStep lets every cluster advance its deputy resource and fill that
 * resource's route by merging single-node routes. When no cluster can advance, a new round starts
 * with reset deputies and wider preferred-hour windows. settleRun collects nodes whose single-node
 * routes were never merged, adds those the clusterer left out, reassigns them between 2-opt passes
 * and arranges entity conditions.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.grouping.ResourceClusterer2;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.firstentitycreation.EntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IEntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IPillarDropper;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.framework.firstentitycreation.reassign.NodeReassigner;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumber;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberQualification;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.DefaultSavingsItem;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.JointVisitSavingsHeuristic;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;
import com.valtavo.jopt.revision.algorithm.greedy.savings.connection.ConnectionMapper;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.DefaultRouteAcceptanceCriterion;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.RouteFeasibilityChecker;
import com.valtavo.jopt.revision.algorithm.greedy.util.EntityImprover;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;
import com.valtavo.jopt.revision.operator.move.TwoOptOperator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Construction algorithm that builds routes per cluster by merging single-node routes in the order
 * of their savings, as calculated by a {@link SavingsCalculator}.
 * */
public class SavingsAlgorithm2 extends AbstractOptimizationAlgorithm {

    /**
     * getTitle returns a literal with the same text rather than reading this field.
     */
    private static String algorithmTitle = "MultiAttemptMultiLayerParallelMultiDimensionalHybridSavingsAlgo";
    /**
     * The single entity passed to prepareRun; its arranger supplies nodes and pillars, and it is
     * the working-list fallback while no routed entity exists.
     */
    private IEntity sourceEntity;
    /**
     * Entity built by buildRoutedEntity whose routes are filled by the merges; it is what
     * getCurrentBestEntity returns and what settleRun improves.
     */
    private IEntity routedEntity;
    /**
     * Round limit handed to the 2-opt operator after each route extension and in
     * countRoutesAssessed.
     */
    private static final int MAX_ROUNDS = 60;
    /**
     * Resources taken from the cluster picker; their order fixes the order of route blocks in the
     * routed entity.
     */
    private List<IOptimizationElement> resources = new ArrayList<>();
    private List<IOptimizationElement> nodes = new ArrayList<>();
    private List<IElementsCluster> clusters = new ArrayList<>();
    private List<IPillarNode> pillars = new ArrayList<>();
    /**
     * Calculator asked for the saving of each ordered pair of likely connected elements.
     */
    private SavingsCalculator savingsDefiner;
    private IEntityConditionArranger entityConditionArranger;
    private RouteFeasibilityChecker routeChecker;
    private int numTotalIterations = 0;
    /**
     * Index of each resource's first route in the routed entity; because a resource's routes are
     * added next to each other, the route for working hours j sits at this index plus j.
     */
    private Map<IResource, Integer> resourceRouteIndex;
    /**
     * Elements the clusterer could not place in any cluster; settleRun adds them to the nodes that
     * are reassigned.
     */
    private List<IOptimizationElement> unassignedNodes = new ArrayList<>();
    /**
     * Pillars the dropper could not place; settleRun unassigns them if an unassign manager is
     * available.
     */
    private List<IPillarNode> nonDroppedPillars = new ArrayList<>();
    private NodeReassigner reassigner;
    /**
     * performSingleStep works only while currentRound is below maxRounds, and the round number
     * also sets how many preferred duty hours are enabled.
     */
    private int currentRound = 0;
    private int maxRounds = 10;
    /**
     * True when any source node uses joint visit duration; it turns on the savings boost and
     * limits route extension to pairs of such nodes, and it is switched off after the first
     * completed round.
     */
    private boolean useJointVisitDuration = false;
    /**
     * Savings whose trigger value is below this radius link joint-visit nodes into one boosted
     * group.
     */
    private final double jointVisitRadiusMeter;

    private static final Logger LOGGER = LogManager.getLogger(SavingsAlgorithm2.class);

    /**
     * The joint-visit radius is read from the assessor's property provider here, so the assessor
     * must provide one when the algorithm is built.
     */
    private SavingsAlgorithm2(IEntityCostAssessor ca, IOptimization opti, SavingsCalculator savingsDefiner) {
        super(ca, opti);
        this.entityConditionArranger = new EntityConditionArranger();
        this.reassigner = new NodeReassigner();
        this.savingsDefiner = savingsDefiner;
        this.jointVisitRadiusMeter = ca.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();
    }

    /**
     * Uses a JointVisitSavingsHeuristic built on the assessor and its node connector as the
     * savings calculator.
     */
    public SavingsAlgorithm2(IEntityCostAssessor ca, IOptimization opti) {
        this(ca, opti, new JointVisitSavingsHeuristic(ca, ca.getNodeConnector()));
    }

    @Override
    public String getTitle() {
        return "MultiAttemptMultiLayerParallelMultiDimensionalHybridSavingsAlgo";
    }
    /**
     * Orders nodes by descending importance because the arguments are swapped; for importances 5
     * and 2, compare(2, 5) is negative, so the node with 5 comes first.
     */
    private static Comparator<INode> IMPORTANCE_COMPARATOR = (o1,o2) -> Double.compare(o2.getImportance(), o1.getImportance());


    /**
     * Order matters below: the routed entity must exist before working-hour constraints are synced
     * and pillars are dropped, and likely connections must be mapped before savings are
     * calculated, since calculateClusterSavings queries them.
     */
    @Override
    public void prepareRun(List<IEntity> originalEntities) {

        // Feasibility checker used by every merge; it is built before the input checks, so it is
        // replaced even when those checks throw.
        this.routeChecker = new DefaultRouteAcceptanceCriterion(this.getAssessor());

        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Preparing run of "+this.getClass().getSimpleName());
        // Exactly one entity with a non-null arranger is accepted; anything else throws
        // IllegalArgumentException before clusters or routes are built.
        if(originalEntities == null||originalEntities.isEmpty()) {
            throw new IllegalArgumentException("Entities can not be empty or null.");
        }
        if(originalEntities.size()>1) {
            throw new IllegalArgumentException("Only one entity can be used as soure at a time.");
        }
        if(originalEntities.get(0).getEntityArranger() == null) {
            throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
        }
        // analyze underlying problem so that a solution can be produced.
        ClusterPicker2 picker2;
        // Without an optimization, a DefaultPropertyProvider configures only the picker and
        // clusterer; the zone-restriction settings further down then stay false.
        if(this.getOptimization() != null) {
            picker2 = new ClusterPicker(this.getOptimization().getPropertyProvider(), new ResourceClusterer2(this.getOptimization().getPropertyProvider()));
        } else {
            IPropertyProvider defaultProvider = new DefaultPropertyProvider();
            picker2 = new ClusterPicker(defaultProvider, new ResourceClusterer2(defaultProvider));
        }


        this.setSourceEntity(originalEntities.get(0));
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Analyizing problem set...");

        // Clusters pair node groups with resources and a deputy resource; everything later in the
        // run works per cluster.
        clusters = picker2.pickClusters(this.getAssessor(), this.getSourceEntity());


        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Picker found "+clusters.size()+" clusters");
        clusters.forEach(c -> streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Current Cluster count: "+c.getNodes().size()));

        // The clusterer's leftover elements list becomes unassignedNodes as the same list object;
        // if it is empty, the field keeps its empty list.
        if(!picker2.getClusterAlgorithm().getElements().isEmpty()) {
            streamDebugStatus(this.ca.getPropertyProvider(),
                    Optional.of(LOGGER),
                    StatusCode.OPTIMIZATION_ALGO_PREPARING,
                    "Picker found "+picker2.getClusterAlgorithm().getElements().size()+" elements that were not assigned. This elemets will be added to unassigner.");
            this.unassignedNodes = picker2.getClusterAlgorithm().getElements();
        }

        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Creating intitial solution...");
        // collect the nodes of the source entity.

        new ArrayList<>(this.getSourceEntity().getEntityArranger().getNodesSet()).forEach(element -> {
            // Only INode elements of the source entity are kept; the joint-visit flag is then set
            // if any of them uses joint visit duration.
            if(element instanceof INode) {
                nodes.add((INode) element);
            }
        });
        // determine whether jointvisitduration should be considered or not.
        useJointVisitDuration = nodes.stream().filter(n->n instanceof INode).map(n -> (INode)n).anyMatch(INode::isUseJointVisitDuration);

        // transfer resources.
        new ArrayList<>(picker2.getClusterResources()).forEach(element -> {
            // Only IResource elements of the picker's cluster resources become route owners.
            if(element instanceof IResource) {
                resources.add(element);
            }
        });
        // Pillars are copied into a new list; they are appended to every cluster's savings
        // candidates and may be dropped into routes below.
        this.setPillars(new ArrayList<>(this.getSourceEntity().getEntityArranger().getPillars()));
        // The index map must exist before buildRoutedEntity fills it; after that call the
        // working-hour constraints of all resources are synced to the new routed entity.
        this.resourceRouteIndex = new HashMap<>(resources.size());

        this.buildRoutedEntity(this.getResources());

        // hand the routed entity to the constraints of all working hours.
        this.getResources().stream().map(r -> (IResource) r).collect(Collectors.toList()).stream()
                .map(r -> r.getDutyHours().stream().map(IWorkingHours.class::cast).collect(Collectors.toList()))
                .forEach(ws -> ws.stream().forEach(w->w.getMultiConstraints().forEach(wc -> wc.sync(this.getRoutedEntity()))));


        // Only pillars with no last known attached-and-removed resource ids are dropped into the
        // routed entity; if the dropper reports failure, the ones still outside are kept for
        // settleRun.
        List<IPillarNode> pillarsToDrop;
        if(!(pillarsToDrop = this.getPillars().stream()
                .filter(p -> p.getLastKnownAttachedAndRemovedResIds().isEmpty())
                .collect(Collectors.toList())).isEmpty()) {
            // try to drop pillars:
            LOGGER.debug("Dropping pillars...");
            IPillarDropper pillarDropper = new PillarDroper();

            if (!pillarDropper.dropPillars(this.getRoutedEntity(), pillarsToDrop, this.getAssessor())) {
                LOGGER.debug("Not all pillars were dropped...");
                nonDroppedPillars = PillarDroper.getNonDroppedPillars(this.getRoutedEntity(), pillarsToDrop);
                LOGGER.debug("Non-dropped pillars: "+nonDroppedPillars);
            }
        }

        // Zone restrictions are added only with an optimization present and the auto-zone property
        // set; isHard decides whether the added constraint is hard.
        boolean addAutoZoneRstr = false;
        boolean isHard = false;

        if(this.getOptimization() != null) {
            addAutoZoneRstr = this.getOptimization().getPropertyProvider().getPropertyProviderHelper().isClusterAutoZoneCode();
            isHard = this.getOptimization().getPropertyProvider().getPropertyProviderHelper().isClusterAutoZoneCodeIsHard();
        }
        if(addAutoZoneRstr) {
            addZoneRestrictions(this.getClusters(), this.getAssessor(), isHard);
        }

        // savings are only calculated for elements that are likely connected.
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Invoking likely connections analysis..Creating likely connections map for each cluster");

        // Likely connections are stored per cluster from the assessor's node connector;
        // calculateClusterSavings skips every pair that is not marked as likely connected.
        INodeEdgeConnector connectorA = this.getAssessor().getNodeConnector();
        ConnectionMapper.applyExternalConnections(connectorA, this.getClusters());
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Trigger calculate cluster savings...");
        // Savings are computed and sorted before single-node routes exist, since the merges later
        // walk each cluster's sorted savings list.
        this.getClusters().forEach(this::calculateClusterSavings);
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Creating shuttle routes...");
        // Each cluster node gets its own route; entries leave the cluster's node-to-route map only
        // when merged into a routed entity route.
        this.getClusters().forEach(this::createSingleNodeRoutes);
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "done");
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Assining preferred day hours...");
        // In round 0, nodes with a preferred day keep only duty hours whose delta preferred index
        // is 0 or less.
        this.getClusters().forEach(c -> updateClusterPreferredHours(c, currentRound, maxRounds));
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "done");
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Define number of iterations..");
        // initialize number of maximum greedy operations possible.
        for(IElementsCluster c : this.getClusters()) {
            // The largest deputy resource count over all clusters is kept as the iteration count.
            int hourCount = c.getDeputyResource().getResourceCount();
            if(hourCount > this.numTotalIterations) {
                this.numTotalIterations = hourCount;
            }
        }
        // getNumTotalIterations reports this fixed value, which replaces the maximum found in the
        // loop above.
        this.numTotalIterations = 100000;
    }

    /**
     * Syncs every multi-constraint of every working hours of the given resources to the given
     * entity, the same step prepareRun runs inline.
     */
    private static void applyEntityToConstraints(List<IResource> resources, IEntity currentEntity){
        resources.stream().map(r -> r).collect(Collectors.toList()).stream()
                .map(r -> r.getDutyHours().stream().map(IWorkingHours.class::cast).collect(Collectors.toList()))
                .forEach(ws -> ws.stream().forEach(w->w.getMultiConstraints().forEach(wc -> wc.sync(currentEntity))));
    }

    /**
     * Builds an {@link IEntity} with one empty route per {@link IResource} and working hours index,
     * and records the index of the first route of each resource.
     * */
    private void buildRoutedEntity(List<IOptimizationElement> resources) {
        // Each resource contributes one route per duty hours entry, bound to that working-hours
        // index and starting and ending at the resource; for resource A with 3 hours and B with 2,
        // routes 0 to 2 belong to A and 3 to 4 to B.
        IEntity emptyRoutedEntity = new Entity();

        resources.stream()
                .map(res -> {
                    List<ILogicEntityRoute> routes = new ArrayList<>();
                    for(int j=0; j <res.getDutyHours().size(); j++) {
                        ILogicEntityRoute curRoute = new LogicEntityRoute();
                        curRoute.setCurrentVisitingResource((IResource)res, j);
                        curRoute.setRouteStart(res);
                        curRoute.setRouteTermination(res);
                        routes.add(curRoute);
                    }
                    return routes;
                }).flatMap(Collection::stream)
                .forEach(emptyRoutedEntity::addRoute);

        // Route ids are set to the route's position, and containsKey keeps only a resource's first
        // position; in the example above A maps to 0 and B to 3, so B's second working hours is
        // route 3 + 1 = 4.
        for(int i = 0; i<emptyRoutedEntity.getRouteCount(); i++) {
            ILogicEntityRoute currRoute = emptyRoutedEntity.getRoute(i);
            currRoute.setRouteId(i); // Maintain route id!
            if(!this.resourceRouteIndex.containsKey(currRoute.getCurrentVisitingResource())){
                this.resourceRouteIndex.put(currRoute.getCurrentVisitingResource(), i);
            }
        }
        this.setRoutedEntity(emptyRoutedEntity);

    }

    /**
     * Creates a single-node route for each node of the cluster and stores it in the cluster's
     * node-to-route map.
     * */
    private void createSingleNodeRoutes(IElementsCluster c) {
        // Each single-node route starts and ends at the cluster's deputy; it is bound to the real
        // active resource and working hours only when considered for a merge.
        for(IOptimizationElement element : c.getNodes()) {
            ILogicEntityRoute routeHelper = new LogicEntityRoute();
            routeHelper.setRouteStart(c.getDeputyResource().getDeputy());
            routeHelper.setRouteTermination(c.getDeputyResource().getDeputy());
            routeHelper.addOptimizableElement(element);
            c.getNode2route().put(element,routeHelper);
        }
    }

    /**
     * Adds one zone number per cluster, as qualification to the cluster's nodes and as constraint
     * to the cluster's resources. Does nothing for fewer than two clusters.
     * */
    private static void addZoneRestrictions(List<IElementsCluster> clusters, IEntityCostAssessor ca, boolean isHard) {
        // With fewer than two clusters no zone is added; otherwise cluster i receives zone number
        // i.
        if(clusters.isEmpty() || clusters.size()==1) {
            return;
        }
        for(int i=0; i<clusters.size(); i++) {
            IElementsCluster currentCluster = clusters.get(i);
            int curIdx = i;
            addZoneRestriction(currentCluster, curIdx, isHard);
            // The assessor is told about the new restrictions of this cluster's resources right
            // after they are attached.
            ca.addMissingRestrictions(clusters.get(i).getResources().stream().map(r -> r).collect(Collectors.toList()));
        }
    }

    private static void addZoneRestriction(IElementsCluster currentCluster, int curIdx, boolean isHard) {
        // Every INode in the cluster gets the zone qualification, and every working hours of every
        // cluster resource gets a constraint with the same zone code and the given hardness.
        ZoneNumber zoneNumber = new ZoneNumber(curIdx);
        ZoneNumberQualification zoneNumberQualification = new ZoneNumberQualification(zoneNumber);
        List<INode> nodesInCluster = currentCluster.getNodes().stream().filter(n -> n instanceof INode).map(e -> (INode)e).collect(Collectors.toList());
        nodesInCluster.stream().forEach(n -> n.addQualification(zoneNumberQualification));
        ZoneNumberConstraint zoneNumberConstraint = new ZoneNumberConstraint();
        zoneNumberConstraint.addZoneCode(zoneNumber);
        zoneNumberConstraint.setIsHard(isHard);
        List<IResource> resInCluster = currentCluster.getResources().stream().collect(Collectors.toList());
        resInCluster.stream().forEach(r -> r.getDutyHours().stream().forEach(d -> ((IWorkingHours) d).addConstraint(zoneNumberConstraint)));
    }

    /**
     * Determines savings for current cluster.
     *
     * @param c The current {@link IElementsCluster} for which savings will be determined.
     * */
    private void calculateClusterSavings(IElementsCluster c) {
        // start tracks the outer position, so the inner sublist begins at the same node; for the
        // list [a, b, c] the pairs are aa, ab, ac, bb, bc and cc, each pair of positions once,
        // including self pairs.
        int start = 0;
        List<INode> nodesInCluster = c.getNodes().stream().filter(n -> n instanceof INode).map(e -> (INode)e).collect(Collectors.toList());
        // Pillars are candidates in every cluster, so each pillar can take part in savings with
        // any cluster's nodes.
        nodesInCluster.addAll(this.pillars);

        int listSize = nodesInCluster.size();

        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Calculate individual cluster savings. Cluster size: "+listSize);

        for(IOptimizationElement currentNodeOne: nodesInCluster) {

            nodesInCluster.subList(start, listSize).forEach(curNodeTwo -> {
                boolean successOne = false;
                boolean successTwo = false;
                Saving savingAB = null;
                Saving savingBA = null;
                // Each direction is computed only if that direction is likely connected, and kept
                // only when its saving is positive.
                if (ConnectionMapper.isLikelyConnected(currentNodeOne, curNodeTwo, c)) {
                    savingAB = savingsDefiner.calculateSavings(currentNodeOne, curNodeTwo, c.getDeputyResource().getDeputy());
                    if(savingAB.getSavings() > 0) {
                        successOne = true;
                        c.addSavings(savingAB);
                    }
                }
                if(ConnectionMapper.isLikelyConnected(curNodeTwo, currentNodeOne, c)) {
                    savingBA = savingsDefiner.calculateSavings(curNodeTwo, currentNodeOne, c.getDeputyResource().getDeputy());
                    if(savingBA.getSavings() > 0) {
                        successTwo = true;
                        c.addSavings(savingBA);
                    }
                }
                // Linking the two directions lets tryAssignRoundSavings remove the reverse saving
                // once one direction has been used.
                if(successOne && successTwo) {
                    savingAB.setReverseItem(savingBA);
                    savingBA.setReverseItem(savingAB);
                }
            });
            start ++;
        }
        // boost savings between joint visit nodes, then sort all savings.
        if(useJointVisitDuration) {
            // The boost runs before sorting, so the sort order reflects the boosted values.
            boostSavingsGroups(c.getSavings());
        }
        Collections.sort(c.getSavings(), DefaultSavingsItem.SAVINGS_COMPARATOR);

        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Done calculate individual cluster savings...");
    }

    /**
     * Savings are grouped by anchor: each saving still in the pool whose from element uses joint
     * visit duration seeds a search, and the group found is removed from the pool so no saving
     * joins two groups.
     */
    private void boostSavingsGroups(final List<Saving> savings) {
        List<Saving> curSavings = new ArrayList<>(savings);
        List<List<Saving>> connectedSavings = new ArrayList<>();


        for(Saving saving : savings) {
            if(curSavings.contains(saving)) {
                List<Saving> connectedSavingsOfAnchor = new ArrayList<>();
                INode curAnchorNode;
                // The from element is cast to INode without a type check before its joint-visit
                // flag is read.
                if((curAnchorNode = (INode) saving.getFromElement()).isUseJointVisitDuration()) {
                    connectedSavingsOfAnchor = collectConnectedSavings(curAnchorNode,connectedSavingsOfAnchor,curSavings);
                    curSavings.removeAll(connectedSavingsOfAnchor);
                    if(!connectedSavingsOfAnchor.isEmpty())
                    {
                        connectedSavings.add(connectedSavingsOfAnchor);
                    }
                }
            }
        }
        // increase each saving of a group by 1000 times the group size.
        connectedSavings.forEach(css -> {
            int cSize = css.size();
            // Each saving in a group gains 1000 times the group size; in a group of 3 savings, a
            // saving of 40 becomes 3040.
            css.forEach(curcs -> curcs.setSavings(curcs.getSavings() + (1000*cSize)));
        });
    }

    /**
     * Depth-first search over savings that touch the anchor, lie below the joint-visit radius and
     * join two joint-visit nodes; each new saving is added to alreadyFound before the search
     * continues from both of its ends.
     */
    private List<Saving> collectConnectedSavings(INode curAnchorNode,
                                                 List<Saving> alreadyFound,
                                                 List<Saving> allSavings) {
        List<Saving> localConnections = allSavings.stream()
                .filter(ca -> {
                    // Because alreadyFound is shared across the recursion, a saving is added only
                    // once, and the search ends when no new saving qualifies.
                    if(alreadyFound.contains(ca)) {
                        return false;
                    }
                    return true;
                })
                .filter(ca -> {
                    if(ca.getSavingsTriggerValue()<this.jointVisitRadiusMeter) {
                        return true;
                    } return false;
                })
                .filter(ca -> {
                    if(ca.getFromElement() != curAnchorNode && ca.getToElement() != curAnchorNode) {
                        return false;
                    } return true;
                }).filter(ca -> {
                    if(ca.getFromElement() instanceof INode && ca.getToElement() instanceof INode) {
                        return true;
                    } else return false;
                }).filter(ca -> {
                    if(((INode)ca.getFromElement()).isUseJointVisitDuration() && ((INode)ca.getToElement()).isUseJointVisitDuration()) {
                        return true;
                    } return false;
                })
                .collect(Collectors.toList());
        if(localConnections.isEmpty()) {
            return alreadyFound;
        } else {
            alreadyFound.addAll(localConnections);
            localConnections.stream().forEach(cs -> {
                collectConnectedSavings((INode)cs.getFromElement(), alreadyFound,allSavings);
                collectConnectedSavings((INode)cs.getToElement(), alreadyFound,allSavings);
            });
        }
        return alreadyFound;
    }

    /**
     * This methods finds all {@link INode}s of the given {@link IElementsCluster} and simply assigns them
     * preferred day hours temporarily without changing content of their original {@link java.util.Set}.
     *
     * @param c The cluster to be investigated.
     * @param routeCounter The current round, the goal is to model the number of hours available for each node.
     * @param maxRounds The overall maximum number of attempts.
     * */

    private static void updateClusterPreferredHours(IElementsCluster c, int routeCounter, int maxRounds) {
        // For preferred-day nodes before the last round, temporary activation is reset and only
        // duty hours whose delta preferred index is at most the round number stay active; in round
        // 2, indices 0 to 2 qualify.
        for(IOptimizationElement element : c.getNodes()) {
            if(element instanceof INode) {
                INode current = (INode)element;
                if(current.getPreferredHoursInteractionController().hasPreferredDay() && (routeCounter < maxRounds -1)) {
                    // need to consider delta preferred.
                    current.resetDutyHoursTempActivation();
                    List<IDutyHours> originalDhs = current.getOriginalDutyHours();
                    int maxEnable = countActiveDutyHours(current, routeCounter, maxRounds);
                    List<Integer> activeDhIds = IntStream.range(0, originalDhs.size()).boxed().filter(ii -> {
                        if (current.getPreferredHoursInteractionController().getDeltaPreferreIndex(ii) <= maxEnable) {
                            return true;
                        } else
                            return false;
                    }).collect(Collectors.toList());
                    current.tempSetActiveDutyHours(new HashSet<>(activeDhIds));
                } else {
                    if(current.getPreferredHoursInteractionController().hasPreferredDay()) {
                        current.resetDutyHoursTempActivation();
                    }
                }
            }
        }
    }

    /**
     * Applies the same round-based duty-hour window as updateClusterPreferredHours to a single
     * element.
     */
    private static void updateNodePreferredHours(IOptimizationElement el, int curRound, int maxRounds) {
        if(el instanceof INode) {
            INode current = (INode)el;
            if(current.getPreferredHoursInteractionController().hasPreferredDay() && (curRound < maxRounds -1)) {
                // need to consider delta preferred.
                current.resetDutyHoursTempActivation();
                List<IDutyHours> originalDhs = current.getOriginalDutyHours();
                int maxEnable = countActiveDutyHours(current, curRound, maxRounds);
                List<Integer> activeDhIds = IntStream.range(0, originalDhs.size()).boxed().filter(ii -> {
                    if (current.getPreferredHoursInteractionController().getDeltaPreferreIndex(ii) <= maxEnable) {
                        return true;
                    } else
                        return false;
                }).collect(Collectors.toList());
                current.tempSetActiveDutyHours(new HashSet<>(activeDhIds));
            } else {
                if(current.getPreferredHoursInteractionController().hasPreferredDay()) {
                    current.resetDutyHoursTempActivation();
                }
            }
        }
    }

    /**
     * Under the same condition the callers check, this returns the round number, which serves as
     * the highest delta preferred index allowed; otherwise it returns the node's duty-hours count.
     */
    private static int countActiveDutyHours(INode current, int routeCounter, int maxRounds) {
        if(current.getPreferredHoursInteractionController().hasPreferredDay() && routeCounter < maxRounds-1) {
            return routeCounter;
        } else return current.getDutyHours().size();
    }

    /**
     * If the route at the given index of the routed entity is still empty, merges the first two
     * single-node routes of the cluster that the savings allow into it.
     * */
    private ILogicEntityRoute mergeSavingsIntoRoute(IElementsCluster c1, IResource activeRes, int wohIndex, int routeIndex) {
        // A route that already holds optimizable, non-optimizable or pillar elements is returned
        // as it is, so seeding happens only once per route.
        ILogicEntityRoute lastRoute = this.getRoutedEntity().getRoute(routeIndex);
        if(!lastRoute.getRouteOptimizableElements().isEmpty() || !lastRoute.getRouteNoneOptimizableElements().isEmpty() || !lastRoute.getRoutePillars().isEmpty()) {
            return lastRoute;
        }
        boolean hasMerged = false;
        Saving currentHighest = null;
        // Savings are tried in sorted order; the first pair that passes every check below seeds
        // the route and ends the loop.
        for (Saving saving : c1.getSavings()) {
            currentHighest = saving;
            IOptimizationElement elementOne = currentHighest.getFromElement();
            IOptimizationElement elementTwo = currentHighest.getToElement();

            if(elementOne == elementTwo) {
                continue;
            }

            ILogicEntityRoute routeElementOne = c1.getNode2route().get(elementOne);
            ILogicEntityRoute routeElementTwo = c1.getNode2route().get(elementTwo);
            // A missing map entry means that element has already been merged into some route.
            if(routeElementOne == null || routeElementTwo == null){
                continue;
            }

            // Both candidate routes are bound to the active resource and working hours before the
            // check, so feasibility is judged for that resource; the binding stays even when the
            // merge is rejected.
            routeElementOne.setCurrentVisitingResource(activeRes,wohIndex);
            routeElementOne.setRouteStart(activeRes);
            routeElementOne.setRouteTermination(activeRes);

            routeElementTwo.setCurrentVisitingResource(activeRes,wohIndex);
            routeElementTwo.setRouteStart(activeRes);
            routeElementTwo.setRouteTermination(activeRes);

            if(routeElementOne == routeElementTwo) {
                // route of both elements is already merged, no need check again later on.
                continue;
            }

            boolean lastOptimizableElementInRouteOne = routeElementOne.isLastOptimizableElementInRoute(elementOne);
            boolean firstOptimizableElementInRouteTwo = routeElementTwo.isFirstOptimizableElementInRoute(elementTwo);
            // Joining is allowed only where elementOne ends its route and elementTwo begins its
            // route, so the merged order follows the saving's direction.
            if(!(lastOptimizableElementInRouteOne && firstOptimizableElementInRouteTwo)) {
                continue;
            }
            ILogicEntityRoute mergedRoute = mergeRoutes(routeElementOne,routeElementTwo, true, false, false);
            // The merged route is assessed apart from the entity so the checker can judge it, then
            // flagged as unassessed because it is not part of the routed entity.
            this.getAssessor().assessRouteIgnoreEntity(mergedRoute,false, true);
            boolean isFeasible = this.routeChecker.isFeasible(mergedRoute);
            mergedRoute.setIsUnassessed(true);
            if(!isFeasible) {
                // do not apply.
                continue;
            }
            /*
             * The merged route is feasible: drop both single-node routes from the cluster and copy the merged
             * elements into the route of the routed entity.
             */
            c1.getNode2route().remove(elementOne);
            c1.getNode2route().remove(elementTwo);
            // The routed entity's route keeps its own resource binding and pillars; only its
            // element lists are replaced by the merged ones.
            copyRouteElements(mergedRoute, lastRoute,isFeasible);
            hasMerged = true;
            break;
        }
        if(hasMerged) {
            // Only the saving that seeded the route is removed; its reverse item stays in the
            // list.
            c1.getSavings().remove(currentHighest);
        }
        return lastRoute;
    }

    /**
     *
     * Replaces the optimizable and none-optimizable elements of the padawan route by those of the jedi route.
     * */
    private static void copyRouteElements(ILogicEntityRoute jedi, ILogicEntityRoute padawan, boolean isPadwanProvidesVisitor) {
        // simply copy elements.
        padawan.clearNoneOptimizableElements();
        padawan.clearOptimizableElements();
        padawan.clearOptionalOptimizableElements();
        padawan.addAllToNoneOptimizableElements(jedi.getRouteNoneOptimizableElements());
        padawan.addAllToOptimizableElements(jedi.getRouteOptimizableElements());
    }

    /**
     *
     * Extends the route of the cluster's current deputy resource by single-node routes of the cluster,
     * following the cluster's savings. Returns false if the deputy resource has no next entry.
     *
     * */
    private boolean tryAssignRoundSavings(IElementsCluster c1) {

        // A false return means the deputy resource could not advance; performSingleStep ends a
        // round only when every cluster returns false.
        boolean hasNext = false;
        if(!(hasNext = c1.getDeputyResource().advance())) {
            return false;
        }

        TwoOptOperator twoOpt = new TwoOptOperator(this.getAssessor());

        List<Saving> usedSavings = new ArrayList<>();
        IResource activeRes = c1.getDeputyResource().getCurrentResource();
        int wohIndex = c1.getDeputyResource().getVisitCount();
        // The target route is the resource's first index plus its visit count; with a first index
        // of 3 and a visit count of 1, route 4 is used.
        int routeIndex = this.resourceRouteIndex.get(activeRes) + wohIndex;
        ILogicEntityRoute lastRoute = null;
        int usedSavingsCount = 0;
        try {
            // The first call seeds the empty route from the best feasible pair; later calls return
            // the already filled route.
            lastRoute = mergeSavingsIntoRoute(c1, activeRes, wohIndex, routeIndex);
        }catch(IndexOutOfBoundsException e) {
            LOGGER.warn("TODO FIX ME");
            return true;
        }
        // The route must be assessed so the detail controller can list its elements by arrival
        // time for the front and end checks.
        this.getAssessor().assessRouteIgnoreEntity(lastRoute, false, true);
        // The arrival order is read again after each accepted merge, so the front and end checks
        // compare against the route as it is now.
        List<ILogicRouteElementDetailItem> detailElements = lastRoute.getRouteElementsDetailController().getAsSortedListByArrival();
        // If seeding found no feasible pair, the route stays empty and no extension is tried.
        if(!detailElements.isEmpty()) {
            for (Saving currentAB : c1.getSavings()) {
                if(usedSavings.size() > usedSavingsCount) {
                    this.getAssessor().assessRouteIgnoreEntity(lastRoute, false, true);
                    detailElements = lastRoute.getRouteElementsDetailController().getAsSortedListByArrival();
                    usedSavingsCount = usedSavings.size();
                }
                IOptimizationElement elementOne = currentAB.getFromElement();
                IOptimizationElement elementTwo = currentAB.getToElement();

                boolean isEligibleElement = true;
                // While joint-visit mode is on, only savings between two joint-visit nodes can
                // extend a route.
                if (useJointVisitDuration) {
                    isEligibleElement = false;
                    if ((elementOne instanceof INode) && (elementTwo instanceof INode) &&
                            (((INode) elementOne).isUseJointVisitDuration()) && (((INode) elementTwo).isUseJointVisitDuration())) {
                        isEligibleElement = true;
                    }
                }
                if (!isEligibleElement) {
                    continue;
                }

                if (elementOne == elementTwo) {
                    continue;
                }
                ILogicEntityRoute routeElementOne = c1.getNode2route().get(elementOne);
                ILogicEntityRoute routeElementTwo = c1.getNode2route().get(elementTwo);
                // the route of the first element may be put in front of the route if the saving ends at the route's first element.
                boolean isOptimizableElementAndCanBeConnectedToRoute = (routeElementOne != null) && detailElements.get(0).getElement() == elementTwo;
                if (isOptimizableElementAndCanBeConnectedToRoute) {
                    routeElementOne.setCurrentVisitingResource(activeRes, wohIndex);
                    routeElementOne.setRouteStart(activeRes);
                    routeElementOne.setRouteTermination(activeRes);
                    ILogicEntityRoute mergedRoute = mergeRoutes(routeElementOne, lastRoute, false, false, true);
                    this.getAssessor().assessRouteIgnoreEntity(mergedRoute, false, true);
                    boolean isFeasible;
                    if (!(isFeasible = routeChecker.isFeasible(mergedRoute))) {
                        // do not apply.
                        continue;
                    }
                    usedSavings.add(currentAB);
                    copyRouteElements(mergedRoute, lastRoute, isFeasible);
                    // Only elementOne's map entry is removed, because elementTwo was already in
                    // the routed route.
                    c1.getNode2route().remove(elementOne);
                } else {
                    // now we have to check whether the last optimizable elements can be connected.
                    boolean isOptimizableElementAndCanBeConnectedToRouteTermination;
                    // Otherwise a saving a-to-b may append b's route when a is the current last
                    // arrival element; here the pillars and a non-resource start come from the
                    // routed route.
                    isOptimizableElementAndCanBeConnectedToRouteTermination = (routeElementTwo != null) && detailElements.get(detailElements.size() - 1).getElement() == elementOne;
                    if (isOptimizableElementAndCanBeConnectedToRouteTermination) {
                        routeElementTwo.setCurrentVisitingResource(activeRes, wohIndex);
                        routeElementTwo.setRouteStart(activeRes);
                        routeElementTwo.setRouteTermination(activeRes);
                        ILogicEntityRoute mergedRoute = mergeRoutes(lastRoute, routeElementTwo, true, true, false);
                        this.getAssessor().assessRouteIgnoreEntity(mergedRoute, false, true);
                        boolean isFeasible = routeChecker.isFeasible(mergedRoute);
                        mergedRoute.setIsUnassessed(true);
                        if (!isFeasible) {
                            // do not apply.
                            continue;
                        }
                        usedSavings.add(currentAB);
                        copyRouteElements(mergedRoute, lastRoute, isFeasible);
                        c1.getNode2route().remove(elementTwo);
                        // Each appended extension is followed by 2-opt moves on the target route
                        // of the routed entity.
                        twoOpt.isImprovingMove(this.getRoutedEntity(), routeIndex, MAX_ROUNDS);
                    }
                }
            }
        }

        // Used savings and their reverse items are removed after the loop over the same list has
        // finished.
        usedSavings.forEach(s -> {
            c1.getSavings().remove(s);
            Saving next = s.getReverseItem(); // remove the linked saving too.
            if(next != null) {
                c1.getSavings().remove(next);
            }
        });
        return true;
    }

    /**
     *
     * Does merge the two given routes.
     *
     * @param routeOne {@link ILogicEntityRoute} whose elements are added first.
     * @param addRoute {@link ILogicEntityRoute} whose elements are added after those of {@code routeOne}.
     *
     * @return {@link ILogicEntityRoute} object containing all contents from {@code addRoute} and {@code routeOne}.
     * */
    private static ILogicEntityRoute mergeRoutes(ILogicEntityRoute routeOne, ILogicEntityRoute addRoute, boolean isAddRouteProvidesVisitor, boolean addPillarsFromRouteOne, boolean addPillarsFromAddRoute) {
        // The visitor, start and termination come from addRoute if isAddRouteProvidesVisitor is
        // set, else from routeOne; pillars are copied only from routes whose flag is set.
        ILogicEntityRoute mergedRoute = new LogicEntityRoute();
        // set routestart.
        if(isAddRouteProvidesVisitor) {
            mergedRoute.setCurrentVisitingResource(addRoute.getCurrentVisitingResource(),addRoute.getCurrentVisitingResourceWorkingHoursIndex());
            mergedRoute.setRouteStart(addRoute.getRouteStart());
            mergedRoute.setRouteTermination(addRoute.getRouteTermination());
        } else {
            mergedRoute.setCurrentVisitingResource(routeOne.getCurrentVisitingResource(), routeOne.getCurrentVisitingResourceWorkingHoursIndex());
            mergedRoute.setRouteStart(routeOne.getRouteStart());
            mergedRoute.setRouteTermination(routeOne.getRouteTermination());
        }
        if(addPillarsFromRouteOne) {
            mergedRoute.addRoutePillars(routeOne.getRoutePillars());
            // A start that is not a resource, such as a pillar, overrides the start chosen above;
            // when both pillar flags are set, addRoute's start wins because it is applied last.
            if(!(routeOne.getRouteStart() instanceof IResource)) {
                mergedRoute.setRouteStart(routeOne.getRouteStart());
            }
        }
        if(addPillarsFromAddRoute) {
            mergedRoute.addRoutePillars(addRoute.getRoutePillars());
            if(!(addRoute.getRouteStart() instanceof IResource)) {
                mergedRoute.setRouteStart(addRoute.getRouteStart());
            }
        }
        // Both the non-optimizable and the optimizable elements keep routeOne's elements ahead of
        // addRoute's.
        mergedRoute.addAllToNoneOptimizableElements(routeOne.getRouteNoneOptimizableElements());
        mergedRoute.addAllToNoneOptimizableElements(addRoute.getRouteNoneOptimizableElements());
        mergedRoute.addAllToOptimizableElements(routeOne.getRouteOptimizableElements());
        mergedRoute.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());

        return mergedRoute;
    }

    @Override
    public void performSingleStep() {
        // Each call runs at most one pass over all clusters; once currentRound reaches maxRounds,
        // further calls change nothing.
        if(currentRound < maxRounds) {
            // Collecting into a list calls tryAssignRoundSavings for every cluster, even after one
            // of them has returned true.
            List<Boolean> clsuterAssignments = this.clusters.stream().map(this::tryAssignRoundSavings).collect(Collectors.toList());
            if(clsuterAssignments.stream().allMatch(b -> {
                if(b) {
                    return false;
                } else return true;
            })) {
                // A round ends only when no deputy could advance; deputies are then reset,
                // preferred-hour windows widen for the new round, and joint-visit mode stays off
                // from then on.
                currentRound += 1;
                streamDebugStatus(this.ca.getPropertyProvider(),
                        Optional.of(LOGGER),
                        StatusCode.OPTIMIZATION_ALGO_PREPARING,
                        "Done with current round: "+currentRound+" of "+maxRounds);
                // reset deputy resources for subsequent iterations.
                this.clusters.stream().forEach(c -> {
                    c.getDeputyResource().reset();
                });
                // update to some new preferences.
                this.clusters.forEach(c -> updateClusterPreferredHours(c, currentRound, maxRounds));
                this.useJointVisitDuration = false;
            }
        }
    }

    @Override
    public int getNumTotalIterations() {
        return numTotalIterations;
    }

    @Override
    public List<IEntity> getDistinctEntityWorkingList() {
        // Before prepareRun builds the routed entity, the source entity is reported instead.
        List<IEntity> entityWorkingList = new ArrayList<>();
        if(this.getRoutedEntity() != null) {
            entityWorkingList.add(this.getRoutedEntity());
        } else {
           entityWorkingList.add(this.getSourceEntity());
        }
        return entityWorkingList;
    }

    @Override
    public List<IEntity> getEntityWorkingList() {
        return this.getDistinctEntityWorkingList();
    }

    @Override
    public IEntity getCurrentBestEntity() {
        return this.getRoutedEntity();
    }

    @Override
    public int getNumRepetions() {
        return 1;
    }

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
        // Temporary duty-hour activations are reset first, so reassignment and condition
        // arrangement see each node's full duty hours.
        this.getCurrentBestEntity().getAllEntityElements().stream()
                .filter(n->n instanceof INode)
                .map(n -> (INode)n)
                .forEach(n -> n.resetDutyHoursTempActivation());

        // collect the nodes left over in the clusters.
        Set<IOptimizationElement> leftOverNodes = new HashSet<>();
        this.clusters.forEach(c -> {
            streamDebugStatus(this.ca.getPropertyProvider(),
                    Optional.of(LOGGER),
                    StatusCode.OPTIMIZATION_ALGO_PREPARING,
                    "Initial number of nodes in cluster: "+c.getNodes().size()+
                    "\nNumber of left nodes in cluster: "+c.getNode2route().keySet().size());
            // Keys still in a node-to-route map belong to nodes that were never merged into a
            // routed entity route.
            leftOverNodes.addAll(c.getNode2route().keySet());
        });
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Total number of left over nodes by SavingsAlgo: "+leftOverNodes.size());

        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Total number of left over nodes by ClusteAlgo: "+unassignedNodes.size());
        streamDebugStatus(this.ca.getPropertyProvider(),
                Optional.of(LOGGER),
                StatusCode.OPTIMIZATION_ALGO_PREPARING,
                "Joining unscheduable nodes lists");
        // The set joins both groups, so an element present in both is reassigned once.
        leftOverNodes.addAll(unassignedNodes);
        // final optimization step.
        reassignLeftovers(leftOverNodes, this.nonDroppedPillars);

        if(this.getOptimization() != null) {
            // Without an optimization, conditions are arranged with no unassign manager and no
            // property provider.
            this.entityConditionArranger.arrangeConditions(this.getCurrentBestEntity(), this.getAssessor(), this.getOptimization().getUnassignNodeManager(), this.getOptimization().getPropertyProvider());
        } else {
            this.entityConditionArranger.arrangeConditions(this.getCurrentBestEntity(), this.getAssessor(),null, null);
        }
    }

    private void reassignLeftovers(Set<IOptimizationElement> leftOverNodes, List<IPillarNode> nonDroppedPillarList) {
        // Three 2-opt passes with the arguments 100, 200 and 300 run both before and after
        // reassignment.
        EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(),100);
        EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(),200);
        EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(),300);
        boolean useConstraintRearrange = true;
        // Constraint rearrangement is used only for 200 or more leftovers; 150 leftovers run
        // without it and 250 with it.
        if(leftOverNodes.size() < 200) {
            useConstraintRearrange = false;
        }
        // The last argument is the negation of the cluster reassign-orphaned property.
        EntityImprover.reassignNodes(this.getCurrentBestEntity(), this.getAssessor(), this.getUnassignNodeManager(), this.reassigner, leftOverNodes, useConstraintRearrange, !this.ca.getPropertyProvider().getPropertyProviderHelper().isClusterReassignOrphaned());
        EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(),100);
        EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(),200);
        EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(),300);

        // Non-dropped pillars are unassigned from the best entity only when an optimization with
        // an unassign manager exists.
        if(this.getOptimization() != null && this.getOptimization().getUnassignNodeManager() != null && !nonDroppedPillarList.isEmpty()) {
            LOGGER.debug("Unassining pillars");
            this.getOptimization().getUnassignNodeManager()
                    .unassignNodes(new ArrayList<>(Collections.singletonList(this.getCurrentBestEntity())),
                            new ArrayList<>(nonDroppedPillarList));
        }
    }

    /**
     * Counts the routes for which a 2-opt tryMove returns true; an entity without routes gives 0.
     */
    private static int countRoutesAssessed(IEntity curEntity, TwoOptOperator op) {
        int numRoutes = curEntity.getRouteCount();
        if(numRoutes > 0) {
            return IntStream.range(0, numRoutes)
                    .mapToObj(ii -> op.tryMove(curEntity, ii,MAX_ROUNDS))
                    .filter(b->b).collect(Collectors.toList()).size();
        } else return 0;
    }


    private void setSourceEntity(IEntity en) {
        this.sourceEntity = en;
    }

    private IEntity getSourceEntity() {
        return this.sourceEntity;
    }

    /**
     * Only IResource elements are added; any other element is ignored.
     */
    private void addResources(List<IOptimizationElement> elements) {
        elements.forEach(element -> {
            if(element instanceof IResource) {
                this.resources.add((IResource)element);
            }
        });
    }

    private List<IOptimizationElement> getResources() {
        return this.resources;
    }

    /**
     * Only INode elements are added to the node list.
     */
    private void addNodes(List<IOptimizationElement> elements) {
        elements.forEach(element -> {
            if(element instanceof INode) {
                this.nodes.add((INode) element);
            }
        });
    }

    private void setPillars(List<IPillarNode> pillarList) {
        this.pillars = pillarList;
    }

    private List<IPillarNode> getPillars() {
        return this.pillars;
    }

    private SavingsCalculator getSavingsDefiner() {
        return this.savingsDefiner;
    }

    private void setRoutedEntity(IEntity conEn) {
        this.routedEntity = conEn;
    }

    private IEntity getRoutedEntity() {
        return this.routedEntity;
    }

    private void setClusters(List<IElementsCluster> clusterList) {
        this.clusters = clusterList;
    }

    private List<IElementsCluster> getClusters() {
        return this.clusters;
    }

    @Override
    public void forceResortEntityWorkingList() {
    }

    @Override
    public IOperatorSelector getOperatorSelector() {
        // This construction algorithm supplies no operator selector and returns null.
        return null;
    }
}
