/*
 * Builds a first solution for one entity with a clustered savings heuristic. prepareRun splits the
 * problem into element clusters, gives every cluster node its own shuttle route from the cluster's
 * deputy, computes pairwise savings per cluster and creates one empty route per resource
 * working-hours slot in a fresh entity. Each performSingleStep lets every cluster advance its
 * deputy to the next resource slot, seed that slot's route from the first usable saving, and then
 * grow the route at its front or back by merging shuttle routes whose savings touch the route's
 * ends. When no cluster can advance, a round ends, deputies are reset and a wider preferred-day
 * window is opened, for at most MAX_ROUNDS rounds. settleRun hands nodes still left in shuttle
 * routes, plus the ones the clustering skipped, to an orphan reassigner and then arranges entity
 * conditions.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings.construction;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.firstentitycreation.EntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IEntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IPillarDropper;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.workinghour.mirror.WorkingHourConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumber;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberConstraint;
import com.valtavo.jopt.member.unit.condition.workinghour.zone.zonenumber.ZoneNumberQualification;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.hours.IWorkingHours;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.node.IPillarNode;
import com.valtavo.jopt.member.unit.relation.node2nodes.multiday.Node2NodesMultiDayRelation;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.common.feasibility.IRouteFeasibilityChecker;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.ConnectorSavingsCalculator;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;
import com.valtavo.jopt.revision.algorithm.greedy.cluster.entity.ElementClusterer;
import com.valtavo.jopt.revision.algorithm.greedy.cluster.connection.LikelyConnections;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.DefaultRouteAcceptanceCriterion;
import com.valtavo.jopt.revision.algorithm.greedy.orphan.OrphanReassigner;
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

public class SmartConstructionAlgorithm extends AbstractOptimizationAlgorithm{
	
private static final Logger logger = LogManager.getLogger(SmartConstructionAlgorithm.class);
	
	/**
	 * Returned by getTitle.
	 */
	private static String algorithmTitle = "SmartConstructionAlgo";
	
	/**
	 * Computes the value of connecting two nodes relative to the cluster deputy.
	 * calculateClusterSavings calls it in both directions for every likely connected pair.
	 */
	private final SavingsCalculator savingsDefiner;
	
	private final IEntityConditionArranger entityConditionArranger;
	
	/**
	 * Decides whether an assessed candidate route may be accepted. Every merge and seed attempt is
	 * assessed first and then passed through this checker.
	 */
	private final IRouteFeasibilityChecker routeChecker;
	
	/**
	 * The entity handed to prepareRun. It is the source of clusters, nodes and pillars, and
	 * getDistinctEntityWorkingList falls back to it until currentEntity exists.
	 */
	private IEntity baseEntity;
	
	/**
	 * The entity built by buildInitialRoutes, holding one route per resource working-hours slot.
	 * All merged routes are copied into its routes, and getCurrentBestEntity returns it.
	 */
	private IEntity currentEntity;
	
	private List<IOptimizationElement> resources;
	
	private List<IOptimizationElement> nodes;
	
	private List<IElementsCluster> clusters;

	private List<IPillarNode> pillars;
	
	/**
	 * Elements the clustering could not place in any cluster. settleRun joins them with the
	 * leftover shuttle-route nodes before reassigning orphans.
	 */
	private List<IOptimizationElement> unassignedElements;

	/**
	 * Pillars the dropper could not place into currentEntity. The list is empty, never null, after
	 * prepareRun, and it is passed to the orphan reassigner in settleRun.
	 */
	private List<IPillarNode> nonDroppedPillars;

	/**
	 * Maps each resource to the index of its first route in currentEntity. A slot's route sits at
	 * that index plus the deputy's visit count.
	 */
	private Map<IResource, Integer> resourceRouteIndex;

	/**
	 * Limit passed to the 2-opt operator each time a merge into a resource route is accepted.
	 */
	private static final int ZONE_ROUTE_LIMIT = 60; 

	/**
	 * Number of rounds performSingleStep runs. It is also the bound used for the preferred-day
	 * window, whose widening stops at round MAX_ROUNDS - 1.
	 */
	private static final int MAX_ROUNDS = 10;

	/**
	 * Counts completed rounds. It rises only when no cluster could advance its deputy in a step.
	 */
	private int roundCounter = 0;
	
	private int totalIterations;
	
	/**
	 * True when any node uses joint-visit duration. While it is set, mergeClusterRoutes only
	 * considers savings between two joint-visit nodes, and performSingleStep clears it after the
	 * first finished round.
	 */
	private boolean hasJointVisitNodes;

	/**
	 * True when any node has a multi-day node-to-node relation. It switches on the extra weighting
	 * in adjustMultiDaySavings.
	 */
	private boolean hasMultiDayRelations;

	/**
	 * Distance threshold read from the property helper. collectJointVisitSavings compares it with
	 * a saving's trigger value to decide whether two joint-visit nodes are grouped together.
	 */
	private final double jointVisitMaxRadius;
	
	/**
	 * When false, checkMultiConstraints accepts every route without assessing anything. The public
	 * constructor passes false.
	 */
	private final boolean assessJobLevel;

	private SmartConstructionAlgorithm(final IEntityCostAssessor costAssessor, final IOptimization optimization, final SavingsCalculator savingsDefiner, boolean assessJobLevel) {
	
		super(costAssessor, optimization);
		
		this.savingsDefiner = savingsDefiner;

		// Read once at construction, so later changes to the property provider do not affect
		// joint-visit grouping.
		this.jointVisitMaxRadius = costAssessor.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();

		this.routeChecker = new DefaultRouteAcceptanceCriterion(getAssessor());
		
		streamDebugStatus(costAssessor.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Preparing run of " + getClass().getSimpleName());

		this.entityConditionArranger = new EntityConditionArranger();

		this.assessJobLevel = assessJobLevel;

	}
	
	private SmartConstructionAlgorithm(final IEntityCostAssessor costAssessor, final IOptimization optimization, boolean assessJobLevel) {
		
		// Uses the same connector-based savings calculator as the public constructor, but lets the
		// caller choose the job-level check.
		this(costAssessor, optimization, new ConnectorSavingsCalculator(costAssessor, costAssessor.getNodeConnector()), assessJobLevel);
	
	}
	
	public SmartConstructionAlgorithm(IEntityCostAssessor costAssessor, IOptimization optimization) {
		
		// Uses a connector-based savings calculator and turns the job-level multi-constraint check
		// off.
		this(costAssessor, optimization, new ConnectorSavingsCalculator(costAssessor, costAssessor.getNodeConnector()), false);
	
	}
	
	/**
	 * Sets baseEntity, clusters, unassignedElements and resources. prepareRun relies on all four,
	 * so this has to run before anything else.
	 */
	private void initializeFromEntity(final IEntity newBaseEntity) {
		
		this.setBaseEntity(newBaseEntity);

		ClusterPicker2 clusterPicker;

		// Without an optimization, the clusterer uses default properties.
		if(getOptimization() != null) {

			clusterPicker = new ElementClusterer(getOptimization().getPropertyProvider());

		}else {

			clusterPicker = new ElementClusterer(new DefaultPropertyProvider());

		}
		
		streamDebugStatus(getAssessor().getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Analyizing problem set...");

		this.setClusters(clusterPicker.pickClusters(getAssessor(), this.baseEntity));
		
		streamDebugStatus(getAssessor().getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Picker found " + this.getClusters().size() + " clusters");

		this.getClusters().forEach(cluster -> streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Current Cluster count: " + cluster.getNodes().size()));
		
		// Elements still held by the cluster algorithm after picking are treated as unassigned. An
		// empty result gives a fresh empty list, so settleRun never sees null.
		if(!clusterPicker.getClusterAlgorithm().getElements().isEmpty()) {

			streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Picker found " + clusterPicker.getClusterAlgorithm().getElements().size() + " elements that were not assigned. This elemets will be added to unassigner."); 

			this.unassignedElements = clusterPicker.getClusterAlgorithm().getElements();
			
		}else {
			
			this.unassignedElements = new ArrayList<>();
			
		}
		
		// Only IResource instances are kept as resources. Each of them gets routes in
		// buildInitialRoutes.
		final List<IOptimizationElement> resourceCandidates = new ArrayList<>(clusterPicker.getClusterResources());
		this.setResources(resourceCandidates.stream().filter(IResource.class::isInstance).map(IResource.class::cast).collect(Collectors.toList()));
		
	}
	
	/**
	 * Validates the input, then builds all state the steps rely on, in a fixed order. The resource
	 * routes and the dropped pillars must exist before the multi constraints are synced. Likely
	 * connections must be applied before savings are computed, and savings and shuttle routes must
	 * exist before the first step.
	 */
	@Override
	public void prepareRun(final List<IEntity> originalEntities) {
		
		// Exactly one entity is accepted, and it must carry an entity arranger, because nodes and
		// pillars are read from it.
		if(originalEntities == null || originalEntities.isEmpty()) {
			
			throw new IllegalArgumentException("Entities can not be empty or null.");
		
		}
		
		if(originalEntities.size() > 1) {
			
			throw new IllegalArgumentException("Only one entity can be used as soure at a time.");
			
		}
		
		if(originalEntities.get(0).getEntityArranger() == null) {
			
			throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
			
		}
		
		this.initializeFromEntity(originalEntities.get(0));
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Creating intitial solution...");
		this.setNodes(new ArrayList<>(this.baseEntity.getEntityArranger().getNodesSet()).stream().filter(INode.class::isInstance).map(INode.class::cast).collect(Collectors.toList()));
	
		// Both flags are computed once from the base entity's nodes and steer the savings
		// adjustments and the joint-visit filter.
		this.hasJointVisitNodes = this.nodes.stream().filter(INode.class::isInstance).map(INode.class::cast).anyMatch(INode::isUseJointVisitDuration);
		this.hasMultiDayRelations = this.nodes.stream().filter(INode.class::isInstance).map(INode.class::cast).anyMatch(n -> n.getNode2NodeRelations().stream().anyMatch(Node2NodesMultiDayRelation.class::isInstance));
		this.setPillars(new ArrayList<>(this.baseEntity.getEntityArranger().getPillars()));
		// Sized to the resource count, since each resource gets exactly one entry.
		this.resourceRouteIndex = new HashMap<>(this.getResources().size());

		this.buildInitialRoutes(this.getResources());

		final var entityResources = this.getResources().stream().map(IResource.class::cast).collect(Collectors.toList());
	
		// Syncs every multi constraint on every working-hours slot with the freshly built
		// currentEntity, so the constraints refer to the entity whose routes will be filled.
		entityResources.stream().map(r -> r.getDutyHours().stream().map(IWorkingHours.class::cast).collect(Collectors.toList()))
								.forEach(ws -> ws.stream().forEach(w -> w.getMultiConstraints().forEach(wc -> wc.sync(this.getCurrentEntity()))));

		// Only pillars with no last known attached or removed resource ids are dropped into
		// currentEntity here.
		final var pillarsToDrop = this.getPillars().stream().filter(pillar -> pillar.getLastKnownAttachedAndRemovedResIds().isEmpty()).collect(Collectors.toList());
		
		if(!pillarsToDrop.isEmpty()) {
			
			logger.debug("Dropping pillars...");

			IPillarDropper dropper= new PillarDroper();
			
			boolean hasDroppedPillars = dropper.dropPillars(this.getCurrentEntity(), pillarsToDrop, this.getAssessor());  
			
			// A false result means some pillars stayed out. They are recorded so settleRun can try
			// them again through the orphan reassigner.
			if(!hasDroppedPillars) {
				
				logger.debug("Not all pillars were dropped...");

				this.nonDroppedPillars = PillarDroper.getNonDroppedPillars(this.getCurrentEntity(), pillarsToDrop);
				
				logger.debug("Non-dropped pillars: " + this.nonDroppedPillars);
				
			}
			
		}

		if(this.nonDroppedPillars == null) {

			this.nonDroppedPillars = new ArrayList<>();
			
		}
		
		/**
		 * Apply constraint to each resource/cluster
		 */
		
		var useClusterAutoZoneCode = false;
		var useClusterAutoZoneCodeHardness = false;
		
		// Zone constraints are only applied when an optimization supplies properties that enable
		// them; otherwise both flags stay false.
		if(getOptimization() != null) {
			
			useClusterAutoZoneCode = getOptimization().getPropertyProvider().getPropertyProviderHelper().isClusterAutoZoneCode();
			useClusterAutoZoneCodeHardness = getOptimization().getPropertyProvider().getPropertyProviderHelper().isClusterAutoZoneCodeIsHard();
			
		}
		
		if(useClusterAutoZoneCode) {
			
			applyAutoZoneConstraints(this.clusters, this.getAssessor(), useClusterAutoZoneCodeHardness);
		
		}
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Invoking likely connections analysis..Creating likely connections map for each cluster");
		// Must run before calculateClusterSavings, which only computes savings for pairs that
		// LikelyConnections reports as connected.
		LikelyConnections.applyConnectionProviders(getAssessor().getNodeConnector(), this.getClusters());
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Trigger calculate cluster savings...");
		this.clusters.forEach(this::calculateClusterSavings);
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Creating shuttle routes...");
		// Shuttle routes are created after savings, since the savings only need the nodes, while
		// the merge steps need the node2route entries.
		this.clusters.forEach(this::createClusterRoutes);
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "done");
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Assining preferred day hours...");
		// Round 0 opens only the duty hours whose preferred-day delta index is at most 0.
		this.clusters.forEach(cluster -> assignPreferredHours(cluster, this.roundCounter, MAX_ROUNDS));
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "done");
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Define number of iterations..");

		// Takes the largest deputy resource count over all clusters.
		for(IElementsCluster cluster : this.clusters) {
			
			final int clusterIterations = cluster.getDeputyResource().getResourceCount();
			
			if(clusterIterations > this.totalIterations) {
			
				this.totalIterations = clusterIterations;
				
			}
			
		}

		// getNumTotalIterations reports this value.
		this.totalIterations = 100_000;
		

	}
	
	/**
	 * Syncs every multi constraint on every working-hours slot of the given resources with the
	 * entity. Each slot is cast to IWorkingHours.
	 */
	private static void applyMultiConstraints(final List<IResource> resources, final IEntity entity) {
		
		resources.stream().map(r -> r.getDutyHours().stream().map(IWorkingHours.class::cast).collect(Collectors.toList()))
								.forEach(ws -> ws.stream().forEach(w -> w.getMultiConstraints().forEach(wc -> wc.sync(entity))));		
		
	}
	
	/**
	 * Creates a new entity with one empty route per working-hours slot of each resource, in
	 * resource order. For example, resource A with 3 slots gets routes 0 to 2 and B with 2 slots
	 * gets routes 3 and 4, so the index maps A to 0 and B to 3.
	 */
	private void buildInitialRoutes(final List<IOptimizationElement> resources) {
		
		final var entity = new Entity();
									
		resources
				.stream()
				.map(res -> {
								
					var routes = new ArrayList<ILogicEntityRoute>();
									
					// The loop index is the working-hours index, so route i of a resource visits
					// with that resource's i-th slot and starts and ends at the resource.
					for(int i = 0; i < res.getDutyHours().size(); i++) {
										
						var route = new LogicEntityRoute();
						route.setCurrentVisitingResource((IResource) res, i);
						route.setRouteStart(res);
						route.setRouteTermination(res);
						routes.add(route);
									
					}
									
					return routes;
									
				}).flatMap(Collection::stream)
				.forEach(entity::addRoute);
								
		for(int i = 0; i < entity.getRouteCount(); i++) {
							
			var route = entity.getRoute(i);
			// Route ids equal their position in the entity, which is what resourceRouteIndex
			// records.
			route.setRouteId(i);
								
			// Only the first route of each resource is indexed. Later slots are found by adding
			// the visit count.
			if(!this.resourceRouteIndex.containsKey(route.getCurrentVisitingResource())) {
								
				this.resourceRouteIndex.put(route.getCurrentVisitingResource(), i);
								
			}
								
		}
		
		this.setCurrentEntity(entity);
		
	}
	
	/**
	 * Gives every cluster element its own route starting and ending at the deputy. A node stays in
	 * node2route until it is merged into a resource route, so the keys left at the end are the
	 * unplanned nodes.
	 */
	private void createClusterRoutes(final IElementsCluster cluster) {
		
		for(IOptimizationElement element : cluster.getNodes()) {
			
			final var route = new LogicEntityRoute();
			route.setRouteStart(cluster.getDeputyResource().getDeputy());
			route.setRouteTermination(cluster.getDeputyResource().getDeputy());
			route.addOptimizableElement(element);
			
			cluster.getNode2route().put(element, route);
			
		}
		
	}
	
	/**
	 * Runs only with two or more clusters. Cluster i gets zone number i, so with 3 clusters the
	 * zones are 0, 1 and 2, and a node in cluster 1 qualifies only for the resources of cluster 1.
	 */
	private static void applyAutoZoneConstraints(final List<IElementsCluster> clusters, final IEntityCostAssessor ca, final boolean zoneConstraintHardness) {
		
		if(clusters.isEmpty() || clusters.size() == 1) {
			
			return;
			
		}
		
		for(int i = 0; i < clusters.size(); i++) {
			
			final var isHard = zoneConstraintHardness;
			
			/**
			 * Apply qualification to each clusters nodes
			 */
			
			applyZoneConstraint(clusters.get(i), i, isHard);
			
			// Lets the assessor register the restrictions just added to this cluster's resources.
			ca.addMissingRestrictions(clusters.get(i).getResources().stream().map(IOptimizationElement.class::cast).collect(Collectors.toList()));
			
		}
		
	}
	
	/**
	 * Tags every node of the cluster with a zone qualification and adds one shared zone
	 * constraint, with the given hardness, to every duty-hours slot of the cluster's resources.
	 * Non-node elements get no qualification.
	 */
	private static void applyZoneConstraint(final IElementsCluster cluster, final int zoneIndex, final boolean isHard) {
		
		final var zoneCode = new ZoneNumber(zoneIndex);
		final var qualification = new ZoneNumberQualification(zoneCode);
		
		final var clusterNodes = cluster.getNodes().stream().filter(INode.class::isInstance).map(INode.class::cast).collect(Collectors.toList());
		
		clusterNodes.stream().forEach(n -> n.addQualification(qualification));
		
		/**
		 * Applay constraints to each resource
		 */
		
		final var constraint = new ZoneNumberConstraint();
		constraint.addZoneCode(zoneCode);
		constraint.setIsHard(isHard);
		
		final var entityResources = cluster.getResources().stream().collect(Collectors.toList());

		// Every duty-hours entry is cast to IWorkingHours to take the constraint.
		entityResources.stream().forEach(r -> r.getDutyHours().stream().forEach(d -> ((IWorkingHours) d).addConstraint(constraint)));
		
	}
	
	/**
	 * Computes savings for all node pairs of the cluster, with every pillar added to the candidate
	 * list, in both directions. Each pair is taken once, with the first index at most the second,
	 * which also pairs each node with itself. Only positive savings are stored.
	 */
	private void calculateClusterSavings(final IElementsCluster cluster) {
	
		int index = 0;
		
		final List<INode> nodes = cluster.getNodes().stream().filter(INode.class::isInstance).map(INode.class::cast).collect(Collectors.toList());
		nodes.addAll(this.pillars);
		
		final int nodesSize = nodes.size();
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Calculate individual cluster savings. Cluster size: " + nodesSize);
			
		for(IOptimizationElement firstNode : nodes) {
				
			// subList starts at the current index, so the pairs are ordered by index and include
			// the node with itself. Such self pairs are later skipped by the first == second
			// checks.
			nodes.subList(index, nodesSize).forEach(curNodeTwo -> {
					
				/**
				 * Calculate possible route A to B (BC; CB; BD DB....) 
				 */
				
				boolean firstAdded = false;
				boolean secondAdded = false;
				
				Saving firstSaving = null;
				Saving secondSaving = null;

				if(LikelyConnections.isLikelyConnected(firstNode, curNodeTwo, cluster)) {
										
					firstSaving = savingsDefiner.calculateSavings(firstNode, curNodeTwo, cluster.getDeputyResource().getDeputy());
					
					if(firstSaving.getSavings() > 0) {
					
						cluster.addSavings(firstSaving);
						firstAdded = true;
						
					}
					
				}
				
				if(LikelyConnections.isLikelyConnected(curNodeTwo, firstNode, cluster)) {
										
					secondSaving = savingsDefiner.calculateSavings(curNodeTwo, firstNode, cluster.getDeputyResource().getDeputy());
					
					if(secondSaving.getSavings() > 0) {
					
						secondAdded = true;
						cluster.addSavings(secondSaving);
						
					}
					
				}
						
				// Reverse links are set only when both directions were stored. mergeClusterRoutes
				// uses them to drop the twin once one direction has been merged.
				if(firstAdded && secondAdded){
					
					firstSaving.setReverseItem(secondSaving);
					secondSaving.setReverseItem(firstSaving);
					
				}
				
			});
		
			index++;
		
		}
		
		// The multi-day and joint-visit adjustments change saving values, so they must run before
		// the sort.
		if(this.hasMultiDayRelations) {
			
			streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Found nodes2Nodes relations...assigning first...");
			adjustMultiDaySavings(cluster.getSavings());
			
		}
		
		if(this.hasJointVisitNodes) {
			
			adjustJointVisitSavings(cluster.getSavings());
			
		}
					
		// Sorts with Saving's natural ordering. The merge loops scan savings in this order and
		// take the first usable one.
		Collections.sort(cluster.getSavings());
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Done calculate individual cluster savings...");
		
	}
	
	/**
	 * Groups savings that are linked through multi-day relations and raises every saving in a
	 * group. For each not yet grouped saving whose from-node has a multi-day relation,
	 * collectConnectedSavings gathers the connected savings, which are then removed from the
	 * remaining pool so that no saving joins two groups.
	 */
	private void adjustMultiDaySavings(final List<Saving> savings) {
		
		var remainingSavings = new ArrayList<>(savings);
		
		List<List<Saving>> encodedSavings = new ArrayList<>();
		
		for(Saving saving : savings) {
			
			if(remainingSavings.contains(saving)) {
					
				final var alreadyFoundList = new ArrayList<Saving>(); 

				INode node = (INode) saving.getFromElement();
				
				if(node.getNode2NodeRelations().stream().noneMatch(Node2NodesMultiDayRelation.class::isInstance)) {
					
					continue;
					
				}
				
				var connectedSavings = collectConnectedSavings(node, alreadyFoundList, remainingSavings);
				remainingSavings.removeAll(connectedSavings);
				
				if(!connectedSavings.isEmpty()) {
					
					encodedSavings.add(connectedSavings);
						
				}
					
			}
			
		}
		
		encodedSavings.forEach(clusterOfSaving -> {
			
			final int size = clusterOfSaving.size(); //e.g. 5
			
			clusterOfSaving.forEach(s -> {
				
				double savingValue = s.getSavings();
				
				long firstNodeDurationVisit = ((INode) s.getFromElement()).getBaseVisitDurationMillis();
				long secondNodeDurationVisit = ((INode) s.getToElement()).getBaseVisitDurationMillis();
					
				// Adds size * (1000 + both visit durations in whole minutes). For example, a group
				// of 5 with visits of 30 and 45 minutes adds 5 * (1000 + 75) = 5375. The
				// millisecond durations are divided by integer division, so partial minutes are
				// dropped.
				savingValue = savingValue + (size * (1000 + ((firstNodeDurationVisit/1000/60) + (secondNodeDurationVisit/1000/60))));
					
				s.setSavings(savingValue);
				
			});
			
		});
				
	}
	
	/**
	 * Recursively gathers savings that touch the anchor node, have a trigger value below 100, join
	 * two nodes and are linked by a node-to-node relation. alreadyFound is the shared accumulator
	 * that is returned. Because found savings are filtered out, every recursion either adds new
	 * savings or stops, and the recursion ends.
	 */
	private List<Saving> collectConnectedSavings(INode curAnchorNode, final List<Saving> alreadyFound, final List<Saving> allSavings) {
		
		final var connectedSavings = allSavings
				.stream()
				.filter(saving -> !alreadyFound.contains(saving))
				.filter(saving -> saving.getSavingsTriggerValue() < 100)
				.filter(saving -> saving.getFromElement() == curAnchorNode || saving.getToElement() == curAnchorNode)
				.filter(saving -> saving.getFromElement() instanceof INode && saving.getToElement() instanceof INode)
				.filter(saving -> {
							
					final INode first = (INode) saving.getFromElement();
					final INode second = (INode) saving.getToElement();
							
					return hasNode2NodeRelation(first, second);
							
						})
				.collect(Collectors.toList());
		
		if(connectedSavings.isEmpty()) {

			return alreadyFound;
				
		}
		
		alreadyFound.addAll(connectedSavings);
		
		// Each newly found saving is expanded from both of its endpoints, so chains such as A-B,
		// B-C and C-D all end up in one group.
		connectedSavings.stream().forEach(connected -> {
			
			collectConnectedSavings((INode) connected.getFromElement(), alreadyFound, allSavings);
			collectConnectedSavings((INode) connected.getToElement(), alreadyFound, allSavings);
				
			});
		
		
		return alreadyFound;
		
	}
	
	/**
	 * True when any relation of the first node has the second node as its master or among its
	 * related nodes.
	 */
	private static boolean hasNode2NodeRelation(final INode first, final INode second) {
		
		return first.getNode2NodeRelations()
					.stream()
					.anyMatch( r -> !(r.getMasterNode() != second && !r.getRelatedNodes().contains(second)));
					
	}
	
	/**
	 * Works like adjustMultiDaySavings, but groups savings between joint-visit nodes and adds
	 * setLength * 1000 to each saving. A group of 3 savings gains 3000 on each.
	 */
	private void adjustJointVisitSavings(final List<Saving> savings) {
		
		var remainingSavings = new ArrayList<>(savings);
		
		List<List<Saving>> encodedSavings = new ArrayList<>();
		
		for(Saving saving : savings) {
			
			if(remainingSavings.contains(saving)) {
					
				final var alreadyFoundList = new ArrayList<Saving>(); 

				INode node = (INode) saving.getFromElement();
				
				if(!node.isUseJointVisitDuration()) {
					
					continue;
					
				}
				
				List<Saving> connectedSavings = collectJointVisitSavings(node, alreadyFoundList, remainingSavings);
				remainingSavings.removeAll(connectedSavings);
				
				  
				if(!connectedSavings.isEmpty()) {
						
					encodedSavings.add(connectedSavings);
					
				}
				
			}
			
		}
		
		/**
		 * Finally add visit duration to each saving of savings cluster 
		 */
		
		encodedSavings.forEach(clusterOfSaving -> {
			
			final int setLength = clusterOfSaving.size();
			
			clusterOfSaving.forEach(s -> {
				
				double savingValue = s.getSavings();
				
				savingValue = savingValue + (setLength * 1000);
					
				s.setSavings(savingValue);
				
			});
			
		});
				
	}
	
	/**
	 * Same recursive gathering as collectConnectedSavings. Here the trigger value must be below
	 * jointVisitMaxRadius and both endpoints must use joint-visit duration.
	 */
	private List<Saving> collectJointVisitSavings(INode curAnchorNode, final List<Saving> alreadyFound, final List<Saving> allSavings) {
		
		final var connectedSavings = allSavings
				.stream()
				.filter(saving -> !alreadyFound.contains(saving))
				.filter(saving -> saving.getSavingsTriggerValue() < this.jointVisitMaxRadius)
				.filter(saving -> saving.getFromElement() == curAnchorNode || saving.getToElement() == curAnchorNode)
				.filter(saving -> saving.getFromElement() instanceof INode && saving.getToElement() instanceof INode)
				.filter(saving -> {
						
					final INode first = (INode) saving.getFromElement();
					final INode second = (INode) saving.getToElement();
					
					return first.isUseJointVisitDuration() && second.isUseJointVisitDuration();
					
				})
				.collect(Collectors.toList());
		
		if(connectedSavings.isEmpty()) {

			return alreadyFound;
				
		}
		
		alreadyFound.addAll(connectedSavings);
		
		connectedSavings.stream().forEach(connected -> {
			
			collectJointVisitSavings((INode) connected.getFromElement(), alreadyFound, allSavings);
			collectJointVisitSavings((INode) connected.getToElement(), alreadyFound, allSavings);
				
			});
		
		
		return alreadyFound;
		
	}

	/**
	 * Applies the preferred-day window for the given round to every node of the cluster.
	 */
	private static void assignPreferredHours(final IElementsCluster cluster, final int round, final int maxRounds) {
		
		for(IOptimizationElement element : cluster.getNodes()) {

			applyPreferredDayHours(element, round, maxRounds);
			
		}
		
	}
	
	/**
	 * For nodes with a preferred day, this activates only the duty hours whose preferred delta
	 * index is at most the current round, as long as the round is below maxRounds - 1. At round 0
	 * only delta 0 is open and at round 2 deltas 0 to 2 are open. From round 9 on with MAX_ROUNDS
	 * 10, the activation is simply reset.
	 */
	private static void applyPreferredDayHours(final IOptimizationElement el, final int curRound, final int maxRounds) {
		
		if(el instanceof INode) {
			
			final var node = (INode) el;
			
			if(node.getPreferredHoursInteractionController().hasPreferredDay() && curRound < maxRounds - 1) {
							
				/**
				 * Modify cluster routes wrt preferred working hours 
				 */
				
				node.resetDutyHoursTempActivation();
				
				final List<IDutyHours> originalDutyHours = node.getOriginalDutyHours();
				
				final int cluster = calculateActiveDutyHourCount(node, curRound, maxRounds);
				
				final var windowActivation = IntStream.range(0, originalDutyHours.size())
													  .boxed()
													  .filter(index -> node.getPreferredHoursInteractionController().getDeltaPreferreIndex(index) <= cluster)
													  .collect(Collectors.toList());
				
				node.tempSetActiveDutyHours(new HashSet<>(windowActivation));
				
			}else if(node.getPreferredHoursInteractionController().hasPreferredDay()) {
				
				// simply reset element hours activation
				node.resetDutyHoursTempActivation();
				
			}
			
		}
		
	}
	
	/**
	 * Returns the round itself as the delta bound under the same condition as
	 * applyPreferredDayHours; otherwise it returns the node's duty-hours count.
	 */
	private static int calculateActiveDutyHourCount(final INode node, final int curRound, final int maxRound) {
		
		if(node.getPreferredHoursInteractionController().hasPreferredDay() && curRound < maxRound - 1) {
			
			return curRound;
			
		}
		
		return node.getDutyHours().size();
			
	}

	/**
	 * With job-level assessment on, this assesses the whole entity and accepts only if none of the
	 * multi constraints on the resource's first working-hours slot reports a positive cost for the
	 * route at the given index. With the option off, or without multi constraints, it accepts
	 * directly.
	 */
	private static boolean checkMultiConstraints(final IEntity e, final IEntityCostAssessor ca, final IResource r, final int workingHoursIndex, final boolean assessJobLevel) {
				
		if(!assessJobLevel) {
			
			return true;
					
		}
			
		final IWorkingHours toFix = (IWorkingHours) r.getDutyHours().get(0);
			
		if(toFix.getMultiConstraints().isEmpty()) {
			
			return true;
			
		}
			
		final List<WorkingHourConstraint> multiCostraints = toFix.getMultiConstraints();
		
		if(multiCostraints.isEmpty()) {
			
			return true;
			
		}
				
		final ILogicEntityRoute route = e.getRoute(workingHoursIndex);
		
		// The full entity is assessed first, so the constraint costs read next reflect the current
		// routes.
		ca.assess(e, true);
		
		return multiCostraints
								.stream()
								.map(mcs -> mcs.getRouteCost(route))
								.noneMatch(cost -> cost > 0);
					
	}
	
	/**
	 * Seeds an empty resource route with the first usable saving of the cluster and returns that
	 * route. A route already holding optimizable, non-optimizable or pillar elements is returned
	 * unchanged. At most one saving is applied and removed from the cluster's list.
	 */
	private ILogicEntityRoute tryInsertSavingsIntoRoute(final IElementsCluster cluster, final IResource res, final int workingHoursIndex, final int currentRouteIndex, final int earliestPositionFound) {
				
		boolean anyFound = false;

		Saving curSaving = null;
		ILogicEntityRoute curRoute = this.getCurrentEntity().getRoute(currentRouteIndex);	
			
		if(!curRoute.getRouteOptimizableElements().isEmpty() || !curRoute.getRouteNoneOptimizableElements().isEmpty() || !curRoute.getRoutePillars().isEmpty()) {
		
			return curRoute;
		
		}
				
		for(Saving saving : cluster.getSavings()) {
						
			// Default maximum of 6 hours in milliseconds. It is cut to 30 minutes below when
			// either node has constraints. Visits longer than this may open a route on their own.
			long routeMaxDurationMillis = 21600000;
			curSaving = saving;
							
			IOptimizationElement first = saving.getFromElement();
			IOptimizationElement second = saving.getToElement();
							
			// Pairs of two nodes whose constraints do not fit the resource are skipped.
			if( first instanceof INode && second instanceof INode 
					&& !LikelyConnections.hasCompatibleConstraints((INode) first, (INode) second, Optional.of(res))) {
							
				continue;
								
			} 
						
			final boolean hasRestrictions = !((INode) first).getConstraints().isEmpty() 
										   || !((INode) second).getConstraints().isEmpty();
							
			if(hasRestrictions) {
									
				routeMaxDurationMillis = 1800000;
								
			}
						
			if(first == second) {
								 	
				continue;
									
			}
						
			ILogicEntityRoute firstRoute = cluster.getNode2route().get(first);
			ILogicEntityRoute secondRoute = cluster.getNode2route().get(second);			
						
			// Both shuttle routes are first moved onto the resource and its working-hours slot, so
			// the assessment measures them as that resource would drive them.
			if((firstRoute != null) && (secondRoute != null)) {
							
				/**
				 * Both first and second node has route
				 */
								
				firstRoute.setCurrentVisitingResource(res, workingHoursIndex);
				firstRoute.setRouteStart(res);
				firstRoute.setRouteTermination(res);
								
				secondRoute.setCurrentVisitingResource(res, workingHoursIndex);
				secondRoute.setRouteStart(res);
				secondRoute.setRouteTermination(res);
								
				// Both nodes already share one merged route, so nothing can be joined.
				if(firstRoute == secondRoute) {
								
					continue;
									
				}
								
				boolean feasibleOneTwoToThree = false;
				boolean firstFirstInRoute = true;
				boolean secondLastInRoute = true;
							
				// first must be the last optimizable element of its route and second the first of
				// its route, so that the two routes can be chained as first's route followed by
				// second's route.
				firstFirstInRoute = firstRoute.isLastOptimizableElementInRoute(first);			
				secondLastInRoute = secondRoute.isFirstOptimizableElementInRoute(second);
								
				if(firstFirstInRoute && secondLastInRoute) {
									
					// Takes second's resource, start and termination, and puts first's elements
					// before second's.
					final ILogicEntityRoute mergedRoute = mergeRoutes(firstRoute, secondRoute, true, false, false);	
						
					getAssessor().assessRouteIgnoreEntity(mergedRoute, false, true);
						
					feasibleOneTwoToThree = this.routeChecker.isFeasible(mergedRoute);
					
					// The merged copy is marked unassessed again after the check, so later code
					// does not read the costs of this trial.
					mergedRoute.setIsUnassessed(true);	
										
					if(feasibleOneTwoToThree) {
						
						// On success both nodes leave node2route and the merged elements replace
						// those of the resource route.
						if(checkMultiConstraints(this.currentEntity, getAssessor(), res, earliestPositionFound, this.assessJobLevel)) {
											
							cluster.getNode2route().remove(first);			
							cluster.getNode2route().remove(second);				
							copyRouteElements(mergedRoute, curRoute, true);						
							anyFound = true;							
							break;
							
						}
												
					}else if(((INode) first).getBaseVisitDurationMillis() > routeMaxDurationMillis) {
										
						getAssessor().assessRouteIgnoreEntity(firstRoute, false, true);
										
						feasibleOneTwoToThree = this.routeChecker.isFeasible(firstRoute);
																			
						firstRoute.setIsUnassessed(true);
										
						if(feasibleOneTwoToThree && checkMultiConstraints(this.currentEntity, getAssessor(), res, earliestPositionFound, this.assessJobLevel)) {
													
							anyFound = true;
													
							cluster.getNode2route().remove(first);										
							copyRouteElements(firstRoute, curRoute, true);
								
							break;
												
						}
										
					}			
								
				}
								
			}
						
			INode nonOptNode =  null;
			ILogicEntityRoute nonOptRoute = null;
			boolean pos2Test = false;
						
			// When only one node still has a shuttle route, that route alone is tested, but only
			// if the node sits at the joining end and its visit is longer than the route limit.
			if(firstRoute != null && secondRoute == null) {
							
				/**
				 * First node has route only
				 */
								
				firstRoute.setCurrentVisitingResource(res, workingHoursIndex);
				firstRoute.setRouteStart(res);
				firstRoute.setRouteTermination(res);

				if(firstRoute.isLastOptimizableElementInRoute(first) && ((INode) first).getBaseVisitDurationMillis() > routeMaxDurationMillis) {
										
					pos2Test = true;
					nonOptNode = (INode) first;
					nonOptRoute = firstRoute;
									
				}
								
			}
						
			if(firstRoute == null && secondRoute != null) {
							
				/**
				 * Second node has route only
				 */
								
				secondRoute.setCurrentVisitingResource(res, workingHoursIndex);
				secondRoute.setRouteStart(res);
				secondRoute.setRouteTermination(res);

				if(secondRoute.isFirstOptimizableElementInRoute(second) && ((INode) second).getBaseVisitDurationMillis() > routeMaxDurationMillis) {
										
					pos2Test = true;
					nonOptNode = (INode) second;
					nonOptRoute = secondRoute;
									
				}

			}
						
			if(pos2Test) {
							
				boolean feasible = false;
								
				getAssessor().assessRouteIgnoreEntity(nonOptRoute, false, true);
								
				feasible = this.routeChecker.isFeasible(nonOptRoute);
				nonOptRoute.setIsUnassessed(true);
									
				if(feasible && checkMultiConstraints(this.currentEntity, getAssessor(), res, earliestPositionFound, this.assessJobLevel)) {
										
					anyFound = true;
												
					cluster.getNode2route().remove(nonOptNode);										
					copyRouteElements(nonOptRoute, curRoute, true);
										
					break;
									
				}
								
			}		
							
		}	
						
		// Only the saving that produced the seed is removed.
		if(anyFound) {
			
			cluster.getSavings().remove(curSaving);
			
		}
				
		return curRoute;
						
	}
		
	/**
	 * Handles one cluster for the current step. It advances the deputy to the next resource slot,
	 * seeds that slot's route and then extends it with connecting savings. It returns false only
	 * when the deputy cannot advance, which is how performSingleStep detects the end of a round.
	 */
	private boolean mergeClusterRoutes(final IElementsCluster cluster) {
								
		if(!cluster.getDeputyResource().advance()) {
			
			return false;
						
		}
		
		final TwoOptOperator zoneOptimizer = new TwoOptOperator(getAssessor());
		
		final List<Saving> releasedSavings = new ArrayList<>();
		
		IResource res = cluster.getDeputyResource().getCurrentResource();
		
		// The visit count picks both the working-hours slot and the route offset. With B's first
		// route at 3 and a visit count of 1, the route at 4 is filled.
		final int workingHoursIndex = cluster.getDeputyResource().getVisitCount();
		final int firstRoutePosition = resourceRouteIndex.get(res);			
		final int nextFreeRoutePosition = firstRoutePosition + workingHoursIndex;
		
		ILogicEntityRoute route = null;
		
		// An out-of-range route index ends the work on this cluster for the step but still reports
		// progress, so the round goes on.
		try {
		
			route = tryInsertSavingsIntoRoute(cluster, res, workingHoursIndex, nextFreeRoutePosition, firstRoutePosition);
		
		}catch(IndexOutOfBoundsException ioob) {
			
			logger.warn("TODO FIX ME");
			
			return true;
			
		}
		
		// The seeded route is assessed so that its elements can be read in arrival order, where
		// the first and last entries are the route's ends.
		getAssessor().assessRouteIgnoreEntity(route, false, true);
				
		List<ILogicRouteElementDetailItem> validElements = route.getRouteElementsDetailController().getAsSortedListByArrival();
		int mergedSavingsCount = 0;
		
		// A route that stayed empty has no ends to extend, but true is still returned so the
		// deputy moves on in the next step.
		if(validElements.isEmpty()) {
		 	
			return true;
		
		}
		
		for(Saving curSaving : cluster.getSavings()) {
			
			// After each accepted merge the route is assessed again and the arrival list rebuilt
			// before the next saving is tested, so the end checks use the route's current ends.
			if(releasedSavings.size() > mergedSavingsCount) {
				
				getAssessor().assessRouteIgnoreEntity(route, false, true);
				validElements = route.getRouteElementsDetailController().getAsSortedListByArrival();
				mergedSavingsCount = releasedSavings.size();
				
			}
							
			final IOptimizationElement first = curSaving.getFromElement();
			final IOptimizationElement second = curSaving.getToElement();
				
			boolean compatibleJointVisit = true;
				
			// While joint-visit nodes exist, only savings that join two joint-visit nodes are
			// considered in this round.
			if(this.hasJointVisitNodes) {
					
				compatibleJointVisit = false;
					
				if(first instanceof INode && second instanceof INode
						&& ((INode) first).isUseJointVisitDuration() && ((INode) second).isUseJointVisitDuration()) {
					
					compatibleJointVisit = true;
					
				}
					
			}
				
			if(!compatibleJointVisit || first == second) {
					
				continue;
				
			}
				
			final ILogicEntityRoute firstRoute = cluster.getNode2route().get(first);	
			final ILogicEntityRoute secondRoute = cluster.getNode2route().get(second);		
					
			// Front extension: first still has a shuttle route and the route's earliest element is
			// second, so first's route is put in front.
			if(firstRoute != null && validElements.get(0).getElement() == second) {
							
				/**
				 * First node has route and it connects to our current route
				 */
				
				firstRoute.setCurrentVisitingResource(res, workingHoursIndex);
				firstRoute.setRouteStart(res);
				firstRoute.setRouteTermination(res);
								
				// Takes the first route's resource, now set to res, and the current route's
				// pillars and non-resource start, with first's elements ahead of the route's
				// elements.
				ILogicEntityRoute firstRouteCopy = mergeRoutes(firstRoute, route, false, false, true);
								
								
				getAssessor().assessRouteIgnoreEntity(firstRouteCopy, false, true);
				
				boolean feasible = this.routeChecker.isFeasible(firstRouteCopy);
								
				if(feasible && checkMultiConstraints(this.currentEntity, getAssessor(), res, firstRoutePosition, this.assessJobLevel)) {
									
					releasedSavings.add(curSaving);
										
					copyRouteElements(firstRouteCopy, route, true);
					
					cluster.getNode2route().remove(first);				
										
					/**
					 * Seek for possible optimization
					 */
					
					zoneOptimizer.isImprovingMove(this.currentEntity, nextFreeRoutePosition, ZONE_ROUTE_LIMIT);
					
				}
							
				
				/**
				 * Second has route and it connects to our current route 
				 */
								
			} else if(secondRoute != null && validElements.get(validElements.size() - 1).getElement() == first) {
								
				secondRoute.setCurrentVisitingResource(res, workingHoursIndex);
				secondRoute.setRouteStart(res);
				secondRoute.setRouteTermination(res);
								
				// Keeps the current route's pillars and non-resource start, takes second's route's
				// resource, now set to res, and places the route's elements before second's.
				ILogicEntityRoute secondRouteCopy = mergeRoutes(route, secondRoute, true, true, false);
								
				getAssessor().assessRouteIgnoreEntity(secondRouteCopy, false, true);
				
				boolean feasible = this.routeChecker.isFeasible(secondRouteCopy);
								
				secondRouteCopy.setIsUnassessed(true);
								
				if(feasible && checkMultiConstraints(this.currentEntity, getAssessor(), res, firstRoutePosition, this.assessJobLevel)) {
												
					releasedSavings.add(curSaving);
										
					copyRouteElements(secondRouteCopy, route, true);
					cluster.getNode2route().remove(second);
									
					/**
					 * Seek for possible optimization
					 */
					
					zoneOptimizer.isImprovingMove(this.currentEntity, nextFreeRoutePosition, ZONE_ROUTE_LIMIT);
					
				}
				
			}
							
		}
		
		// Accepted savings and their reverse twins are removed only after the loop, because
		// removing them from the list while iterating over it would throw a
		// ConcurrentModificationException.
		releasedSavings.forEach(saving -> {
			
			cluster.getSavings().remove(saving);
			
			Saving linkedSaving = saving.getReverseItem();
			
			if(linkedSaving != null) {
				
				cluster.getSavings().remove(linkedSaving);
				
			}
					
		});
							
		return true;
			
	}
	
	/**
	 * anyIncluded picks whose resource, start and termination the new route copies: true for two,
	 * false for one. oneFirst and twoSecond copy that route's pillars and use its start when the
	 * start is not a resource. Elements are added from one first, then from two.
	 */
	private static ILogicEntityRoute mergeRoutes(ILogicEntityRoute one, ILogicEntityRoute two, boolean anyIncluded, boolean oneFirst, boolean twoSecond) {
		
		// The new route gets its resource, start and termination from only one of the two routes.
		ILogicEntityRoute route = new LogicEntityRoute();
		
		if(anyIncluded) {
		
			route.setCurrentVisitingResource(two.getCurrentVisitingResource(), two.getCurrentVisitingResourceWorkingHoursIndex());		
			route.setRouteStart(two.getRouteStart());			
			route.setRouteTermination(two.getRouteTermination());
			
		}else {
			
			route.setCurrentVisitingResource(one.getCurrentVisitingResource(), one.getCurrentVisitingResourceWorkingHoursIndex());		
			route.setRouteStart(one.getRouteStart());			
			route.setRouteTermination(one.getRouteTermination());
			
		}
			
		if(oneFirst) {
			
			route.addRoutePillars(one.getRoutePillars());
			
			if(!(one.getRouteStart() instanceof IResource)) {
				
				route.setRouteStart(one.getRouteStart());
				
			}
							
		} 
			
		if(twoSecond) {	
			
			route.addRoutePillars(two.getRoutePillars());

			// When both flags are set, a non-resource start of two overrides the one taken from
			// one, because it is applied last.
			if(!(two.getRouteStart() instanceof IResource)) {
				
				route.setRouteStart(two.getRouteStart());
				
			}
						
		} 
		
		// The elements are copied into the new route, so the source routes are left unchanged.
		route.addAllToNoneOptimizableElements(one.getRouteNoneOptimizableElements());
		route.addAllToNoneOptimizableElements(two.getRouteNoneOptimizableElements());
		
		route.addAllToOptimizableElements(one.getRouteOptimizableElements());
		route.addAllToOptimizableElements(two.getRouteOptimizableElements());
		
		return route;
		
	}
	
	/**
	 * Runs one pass over all clusters until MAX_ROUNDS rounds are done; after that each call does
	 * nothing. A round ends when no cluster could advance its deputy. Then the deputies are reset,
	 * the preferred-day window widens to the new round and the joint-visit filter is lifted.
	 */
	@Override
	public void performSingleStep() {

		if(this.roundCounter < MAX_ROUNDS) {
			
			// Every cluster is processed on each call, even after others have run out of slots,
			// because the stream maps all of them before the results are checked.
			final var clusterResults = this.clusters.stream().map(this::mergeClusterRoutes).collect(Collectors.toList());
		 	
			if(clusterResults.stream().allMatch(res -> !res)) {
		
				roundCounter++;
				
				streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Done with current round: " + roundCounter + " of " + MAX_ROUNDS);
				
				this.clusters.stream().forEach(cluster -> cluster.getDeputyResource().reset());
				this.clusters.forEach(cluster -> assignPreferredHours(cluster, this.roundCounter, MAX_ROUNDS));
				
				this.hasJointVisitNodes = false;

			}
			
		}
		
	}
	
	/**
	 * Clears the temporary duty-hours activation left by the preferred-day rounds, gathers every
	 * node still in a shuttle route together with the clustering's unassigned elements, reassigns
	 * them together with the non-dropped pillars, and then arranges entity conditions.
	 */
	@Override
	public void settleRun() {
		
		final var allEntityNodes = this.getCurrentBestEntity()
										.getAllEntityElements()
										.stream()
										.filter(INode.class::isInstance)
										.map(INode.class::cast)
										.collect(Collectors.toList());

		allEntityNodes.forEach(INode::resetDutyHoursTempActivation);
		
		/**
		 * Fix left-over nodes
		 */
		
		final Set<IOptimizationElement> leftOverNodes = new HashSet<>();
		
		this.clusters.forEach(cluster -> {
			
			streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Initial number of nodes in cluster: " + cluster.getNodes().size() + "\n" + "Number of left nodes in cluster: " + cluster.getNode2route().keySet().size());
			leftOverNodes.addAll(cluster.getNode2route().keySet());
			
		});
		
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Total number of left over nodes by SavingsAlgo: " + leftOverNodes.size());
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Total number of left over nodes by ClusteAlgo: " + this.unassignedElements.size());
		streamDebugStatus(ca.getPropertyProvider(), Optional.of(logger), StatusCode.OPTIMIZATION_ALGO_PREPARING, "Joining unscheduable nodes lists");

		leftOverNodes.addAll(this.unassignedElements);
		
		this.reassignLeftOverNodes(leftOverNodes, this.nonDroppedPillars);
		
		// Without an optimization, the condition arranger gets no unassign manager and no
		// properties.
		if(getOptimization() != null) {
			
			entityConditionArranger.arrangeConditions(getCurrentBestEntity(), getAssessor(), getOptimization().getUnassignNodeManager(), getOptimization().getPropertyProvider());
		
		}else {
			
			entityConditionArranger.arrangeConditions(getCurrentBestEntity(), getAssessor(), null, null);
			
		}
	}

	private void reassignLeftOverNodes(final Set<IOptimizationElement> leftOverNodes, final List<IPillarNode> nonDroppedPillars) {
		
		OrphanReassigner.reassignOrphans(this.getCurrentBestEntity(), this.getAssessor(), this.getUnassignNodeManager(), leftOverNodes, nonDroppedPillars);
			
	}
	
	@Override
	public void forceResortEntityWorkingList() {
		//NO-OP nothing to resort
	}

	@Override
	public int getNumTotalIterations() {
		return this.totalIterations;
	}

	@Override
	public List<IEntity> getDistinctEntityWorkingList() {

		// Always holds exactly one entity: currentEntity once prepareRun has built it, otherwise
		// baseEntity.
		final List<IEntity> entities = new ArrayList<>();

		if(this.currentEntity != null) {

			entities.add(this.currentEntity);

		}else {

			entities.add(this.baseEntity);

		}

		return entities;

	}

	@Override
	public List<IEntity> getEntityWorkingList() {

		return this.getDistinctEntityWorkingList();

	}

	@Override
	public IOperatorSelector getOperatorSelector() {	
		// No operator selector is provided; this returns null.
		return null;
	}

	@Override
	public IEntity getCurrentBestEntity() {
		return this.currentEntity;
	}

	@Override
	public int getNumRepetions() {
		return 1;
	}

	@Override
	public String getTitle() {
		return algorithmTitle;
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
	public void reset() {}

	/**
	 * Replaces the target's optimizable, optional and non-optimizable elements with the source's
	 * optimizable and non-optimizable ones. Route start, termination, resource and pillars of the
	 * target stay as they were.
	 */
	private static void copyRouteElements(final ILogicEntityRoute sourceRoute, final ILogicEntityRoute targetRoute, final boolean activityFlag) {
		
		targetRoute.clearNoneOptimizableElements();
		targetRoute.clearOptimizableElements();
		targetRoute.clearOptionalOptimizableElements();	
		
		targetRoute.addAllToNoneOptimizableElements(sourceRoute.getRouteNoneOptimizableElements());			
		targetRoute.addAllToOptimizableElements(sourceRoute.getRouteOptimizableElements());
		
	}

	private void setBaseEntity(IEntity baseEntity) {
		this.baseEntity = baseEntity;
	}
	
	private IEntity getBaseEntity() {
		return this.baseEntity;
	}
	
	/**
	 * Keeps only IResource instances of the given list.
	 */
	private void setResources(List<IOptimizationElement> resources) {
	
		this.resources = resources
									.stream()
									.filter(IResource.class::isInstance)
									.map(IResource.class::cast)
									.collect(Collectors.toList());
	}
	
	private List<IOptimizationElement> getResources() {
		return this.resources;
	}
	
	/**
	 * Keeps only INode instances of the given list.
	 */
	private void setNodes(List<IOptimizationElement> nodes) {
		this.nodes = nodes
				.stream()
				.filter(INode.class::isInstance)
				.map(INode.class::cast)
				.collect(Collectors.toList());
	}
	
	private void setPillars(List<IPillarNode> pillars) {
		this.pillars = pillars;
	}
	
	private List<IPillarNode> getPillars() {
		return this.pillars;
	}
	
	private SavingsCalculator getSavingsDefiner() {
		return this.savingsDefiner;
	}

	private void setCurrentEntity(IEntity currentEntity) {
		this.currentEntity = currentEntity;
	}
	
	private IEntity getCurrentEntity() {
		return this.currentEntity;
	}
	
	private void setClusters(List<IElementsCluster> clusters) {
		this.clusters = clusters;
	}
	
	private List<IElementsCluster> getClusters() {
		return this.clusters;
	}
	
	/**
	 * Orders nodes by importance from highest to lowest, since o2 is compared against o1.
	 */
	private static Comparator<INode> importanceComparator = new Comparator<INode>() {

		@Override
		public int compare(INode o1, INode o2) {
			return Double.compare(o2.getImportance(), o1.getImportance());
		}
		
	};
	
}
