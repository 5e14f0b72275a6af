/*
 * Builds a first solution with a savings heuristic that runs inside clusters of nodes. prepareRun
 * checks that there is exactly one source entity and splits it into clusters. It builds an empty
 * route entity with one route per resource duty-hours entry, scores node pairs in each cluster,
 * and gives every cluster node its own single-element route. Each performSingleStep lets every
 * cluster's deputy resource advance to its next visit. The cluster then seeds the matching entity
 * route from its best feasible saving and extends it at both ends by merging further
 * single-element routes. Rounds repeat up to maxRounds, widening preferred-day windows each time;
 * settleRun then reassigns leftover nodes and unassigns pillars that could not be placed.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.StatusCode;
import com.valtavo.jopt.framework.firstentitycreation.EntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IEntityConditionArranger;
import com.valtavo.jopt.framework.firstentitycreation.IPillarDropper;
import com.valtavo.jopt.framework.firstentitycreation.PillarDroper;
import com.valtavo.jopt.framework.firstentitycreation.reassign.NodeReassigner;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.bucket.entity.Entity;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.LogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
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
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.DefaultRouteAcceptanceCriterion;
import com.valtavo.jopt.revision.algorithm.greedy.feasibility.RouteFeasibilityChecker;
import com.valtavo.jopt.revision.algorithm.greedy.savings.connection.ConnectionMapper;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.DefaultSavingsItem;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.JointVisitSavingsHeuristic;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;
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
 * Holds all state between prepareRun, the repeated performSingleStep calls and settleRun. Nodes
 * still keyed in a cluster's node2route map have not yet been placed in the route entity, and
 * settleRun treats them as leftovers.
 */
public class MultiAttemptHybridSavingsAlgorithm extends AbstractOptimizationAlgorithm {

   /**
    * Constant label returned by getTitle.
    */
   private static String algorithmTitle = "MultiAttemptParallelMultiDimensionalHybridSavingsAlgo";
   
   /**
    * The single entity passed to prepareRun; nodes and pillars are read from it, and it is the
    * working entity only until the route entity exists.
    */
   private IEntity sourceEntity;
   
   
   /**
    * Result entity built by createRouteEntity, holding one route per resource duty-hours entry;
    * getCurrentBestEntity returns it.
    */
   private IEntity routeEntity;

   /**
    * Round limit handed to the 2-opt operator for each route it tries to improve.
    */
   private static final int MAX_ROUTE_ROUNDS = 30;

   /**
    * Resources supplied by the cluster picker; their order fixes the order of routes in the route
    * entity.
    */
   private List<IOptimizationElement> resources = new ArrayList<>();
   /**
    * Nodes of the source entity; used only to set the joint-visit and node-to-node flags.
    */
   private List<IOptimizationElement> nodes = new ArrayList<>();
   private List<IElementsCluster> clusters = new ArrayList<>();
   private List<IPillarNode> pillars = new ArrayList<>();
   /**
    * Computes a Saving for an ordered node pair relative to the cluster deputy; the public
    * constructor installs a JointVisitSavingsHeuristic.
    */
   private SavingsCalculator savingsDefiner;

   private IEntityConditionArranger conditionArranger = new EntityConditionArranger();

   private RouteFeasibilityChecker routeChecker;

   private int numIterations = 0;

   /**
    * Index of each resource's first route in the route entity. A resource's routes are
    * consecutive, so first index plus working-hours index gives the route for that entry; e.g.
    * resource A with 3 entries owns routes 0 to 2, and resource B's entry 1 is route 3 + 1 = 4.
    */
   private Map<IResource, Integer> resourceRouteIndex;

   /**
    * Elements the clustering could not place; settleRun adds them to the leftover nodes.
    */
   private List<IOptimizationElement> unassignedElements = new ArrayList<>();

   /**
    * Pillars the pillar dropper could not place; settleRun unassigns them when an unassign manager
    * is available.
    */
   private List<IPillarNode> nonDroppedPillars = new ArrayList<>();

   /**
    * Helper passed on to EntityImprover.reassignNodes in unassignLeftovers.
    */
   private NodeReassigner reassignHelper = new NodeReassigner();
   
   /**
    * Number of completed rounds; performSingleStep does nothing once it reaches maxRounds, and the
    * preferred-day window widens with it.
    */
   private int currentRound = 0;
   private int maxRounds = 10;
   
   /**
    * True when any source node uses joint visit duration. It turns on the joint-visit savings
    * bonus and, in improveClusterRoutes, limits merges to joint-visit pairs. performSingleStep
    * clears it when a round completes.
    */
   private boolean hasJointVisitDuration = false;

   /**
    * True when any source node carries a multi-day node-to-node relation; turns on the
    * node-to-node savings bonus.
    */
   private boolean hasNode2NodeRelations = false;
   
   private static final Logger logger = LogManager.getLogger(MultiAttemptHybridSavingsAlgorithm.class);
   
   /**
    * Upper bound on a saving's trigger value for it to join a joint-visit group in
    * collectJointVisitSavings.
    */
   private final double jointVisitRadiusMeter;
    
   /**
    * Reads the joint-visit radius once from the assessor's property provider so the collectors
    * need not look it up per saving.
    */
   private MultiAttemptHybridSavingsAlgorithm(IEntityCostAssessor costAssessor, IOptimization opti, SavingsCalculator savingsDefiner) {
      
      super(costAssessor, opti);
      
      this.savingsDefiner = savingsDefiner;
      
      this.jointVisitRadiusMeter = costAssessor.getPropertyProvider().getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();
   }

   
   
   /**
    * Uses a JointVisitSavingsHeuristic built on the assessor's node connector as the savings
    * calculator.
    */
   public MultiAttemptHybridSavingsAlgorithm(IEntityCostAssessor costAssessor, IOptimization opti) {
      
      this(costAssessor, opti, new JointVisitSavingsHeuristic(costAssessor, costAssessor.getNodeConnector()));
   }


   
   @Override
   public String getTitle() {
   
      return MultiAttemptHybridSavingsAlgorithm.algorithmTitle;
   }

   @Override
   public void prepareRun(List<IEntity> originalEntities) {

      // The acceptance criterion must exist before any route merge; fillClusterRoute and
      // improveClusterRoutes use it to test every merged route.
      this.routeChecker = new DefaultRouteAcceptanceCriterion(getAssessor());
      
      streamDebugStatus(ca.getPropertyProvider(),
               Optional.of(logger), 
               StatusCode.OPTIMIZATION_ALGO_PREPARING, 
               new StringBuilder("Preparing run of ").append(this.getClass().getSimpleName())
                        .toString());
      
      // Exactly one source entity with a non-null arranger is required; any other input fails here
      // before any state is touched.
      if(originalEntities == null || originalEntities.isEmpty()) {
         throw new IllegalArgumentException("Entities can not be empty or null.");
      }      
      
      if(originalEntities.size() > 1) {
         throw new IllegalArgumentException("Only one entity can be used as soure at a time.");
      }
      
      if(originalEntities.get(0).getEntityArranger() == null) {
         throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
      }
      
      ClusterPicker2 clusterPicker;
      
      // Without an optimization the cluster picker falls back to a default property provider.
      if(getOptimization() != null) {
        clusterPicker = new ClusterPicker(getOptimization().getPropertyProvider());
      } else {
        clusterPicker = new ClusterPicker(new DefaultPropertyProvider());
      }
      
      this.setSourceEntity(originalEntities.get(0));
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Analyizing problem set...");
      
      // Clustering decides which nodes and resources work together; every later step is done per
      // cluster.
      this.setClusters(clusterPicker.pickClusters(getAssessor(), sourceEntity));
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            new StringBuilder("Picker found ").append(clusters.size()).append(" clusters").toString());
      clusters.forEach(cluster -> {
         streamDebugStatus(ca.getPropertyProvider(),
               Optional.of(logger), 
               StatusCode.OPTIMIZATION_ALGO_PREPARING, 
               new StringBuilder("Current Cluster count: ").append(cluster.getNodes().size()).toString());
      }
      );
      // Elements the clustering left out replace the unassigned list so settleRun can try to
      // reassign them later.
      if(!clusterPicker.getClusterAlgorithm().getElements().isEmpty()){
        streamDebugStatus(ca.getPropertyProvider(),
              Optional.of(logger), 
              StatusCode.OPTIMIZATION_ALGO_PREPARING, 
              new StringBuilder("Picker found ").append(clusterPicker.getClusterAlgorithm().getElements().size()).append(" elements that were not assigned. This elemets will be added to unassigner.").toString());
        unassignedElements = clusterPicker.getClusterAlgorithm().getElements();
      }
      
      streamDebugStatus(ca.getPropertyProvider(),
              Optional.of(logger), 
              StatusCode.OPTIMIZATION_ALGO_PREPARING, 
              "Creating intitial solution...");
      
      // Iterates over a copy of the arranger's node set and keeps only INode elements.
      new ArrayList<>(sourceEntity.getEntityArranger().getNodesSet()).forEach(element -> {
         if(element instanceof INode) {
            nodes.add((INode)element);
         }
      });
      
      
      // Both flags are computed once over all source nodes and decide whether
      // calculateClusterSavings applies the grouping bonuses.
      this.hasJointVisitDuration = nodes.stream()
            .filter(INode.class::isInstance).map(INode.class::cast)
            .anyMatch(INode::isUseJointVisitDuration);
      
      this.hasNode2NodeRelations = nodes.stream()
          .filter(INode.class::isInstance).map(INode.class::cast)
          .anyMatch(n -> n.getNode2NodeRelations().stream()
          .anyMatch(Node2NodesMultiDayRelation.class::isInstance));
      
      // Resources come from the cluster picker, not from the source entity, and only IResource
      // elements are kept.
      new ArrayList<>(clusterPicker.getClusterResources()).forEach(element -> {
         if(element instanceof IResource) {
            resources.add(element);
         }
      });
   
      // Copies the pillar list so later filtering does not touch the arranger's own list.
      this.setPillars(new ArrayList<IPillarNode>(this.getSourceEntity().getEntityArranger().getPillars()));
      
      // The map has to exist before createRouteEntity fills it.
      this.resourceRouteIndex = new HashMap<IResource, Integer>(resources.size());
      
      // The route entity is created before constraints are synced and pillars are dropped, since
      // both steps act on it.
      this.createRouteEntity(resources);
      
      List<IResource> ress = resources.stream().map(r -> (IResource)r).collect(Collectors.toList());
      
      // Working-hours constraints of all resources are synced with the new route entity before any
      // route is assessed.
      MultiAttemptHybridSavingsAlgorithm.attachEntityToConstraints(ress, this.getRouteEntity());
      
      List<IPillarNode> droppingPillars;
      
      // Only pillars whose set of last known attached-and-removed resource ids is empty are
      // dropped into the route entity; the others are left alone.
      if(!(droppingPillars = pillars.stream().filter(p -> p.getLastKnownAttachedAndRemovedResIds().isEmpty()).collect(Collectors.toList())).isEmpty()) {
         
         logger.debug("Dropping pillars...");
         
         IPillarDropper dropper = new PillarDroper();
         
         boolean _allDropped;
         
         // When the dropper reports that not every pillar was placed, the ones still outside the
         // route entity are kept for settleRun.
         if(!(_allDropped = dropper.dropPillars(routeEntity, droppingPillars, getAssessor()))){
            
            logger.debug("Not all pillars were dropped...");
            
            this.nonDroppedPillars = PillarDroper.getNonDroppedPillars(routeEntity, droppingPillars);
            
            logger.debug(new StringBuilder("Non-dropped pillars: ").append(nonDroppedPillars).toString());
         }
      }
      
      
      // Zone constraints per cluster are added only when the property enables them; without an
      // optimization both switches stay false.
      boolean clusterAutoZone = false;
      boolean clusterAutoZoneHard = false;
      
      if(getOptimization() != null) {
        clusterAutoZone = getOptimization().getPropertyProvider().getPropertyProviderHelper().isClusterAutoZoneCode();
        clusterAutoZoneHard = getOptimization().getPropertyProvider().getPropertyProviderHelper().isClusterAutoZoneCodeIsHard();
        
      }
      
      if(clusterAutoZone) {
        MultiAttemptHybridSavingsAlgorithm.addClusterZoneConstraints(clusters, getAssessor(), clusterAutoZoneHard);
      }
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Invoking likely connections analysis..Creating likely connections map for each cluster");
      // Likely connections must be applied before the savings are calculated, because
      // calculateClusterSavings scores only likely-connected pairs.
      ConnectionMapper.applyExternalConnections(getAssessor().getNodeConnector(), clusters);
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Trigger calculate cluster savings...");
      // Savings are calculated, boosted and sorted per cluster before any route is built.
      clusters.forEach(this::calculateClusterSavings);
      
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Creating shuttle routes...");
      // Every cluster node starts in its own single-element route anchored at the cluster deputy.
      clusters.forEach(this::createClusterRoutes);
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "done");
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Assining preferred day hours...");
      
      // Runs with round 0, so a node with a preferred day starts with only the duty hours whose
      // delta preferred index is at most 0.
      clusters.forEach(cluster -> MultiAttemptHybridSavingsAlgorithm.applyPreferredDayLimits(cluster, currentRound, maxRounds));
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "done");
      
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Define number of iterations..");
      
      for(IElementsCluster c1 : clusters) {
         int clusterIterations = c1.getDeputyResource().getResourceCount();
         
         if(clusterIterations > this.numIterations) {
            this.numIterations = clusterIterations;
         }
      }
      
      this.numIterations = 100000;
   }
   
   
   /**
    * Syncs every multi-constraint of every working-hours entry of the given resources with the
    * entity; each duty-hours entry is cast to IWorkingHours.
    */
   private static void attachEntityToConstraints(List<IResource> ress, IEntity en) {
     ress.stream()
     .map(r -> r.getDutyHours()
       .stream()
       .map(IWorkingHours.class::cast)
       .collect(Collectors.toList())
     )
     .forEach(ws -> {
       ws.stream()
         .forEach(w -> {
           w.getMultiConstraints().forEach(wc -> {
             wc.sync(en);
           });
         });
     });
   }

   /**
    * Creates one route per duty-hours entry of each resource, in resource order, with the resource
    * as visitor, start and termination. It then numbers the routes by position and records each
    * resource's first route index.
    */
   private void createRouteEntity(List<IOptimizationElement> ress) {
      
      IEntity entry = new Entity();
      
      ress.stream()
        .map(res -> {
          List<ILogicEntityRoute> _routes = new ArrayList<ILogicEntityRoute>();
         for(int i = 0; i < res.getDutyHours().size(); i++) {
            ILogicEntityRoute route = new LogicEntityRoute();
            
            // The loop index is the working-hours index, so route i of a resource serves that
            // resource's duty-hours entry i.
            route.setCurrentVisitingResource((IResource) res, i);
            route.setRouteStart(res);
            route.setRouteTermination(res);
            _routes.add(route);
         }
         
         return _routes;
        })
        .flatMap(Collection::<ILogicEntityRoute>stream)
        .forEach(entry::addRoute);
      
      
      for(int i = 0; i < entry.getRouteCount(); i++) {
         ILogicEntityRoute route;
         
         ((route = entry.getRoute(i))).setRouteId(i);
         
         // Only the first route of a resource is recorded; the routes that follow are found by
         // adding the working-hours index.
         if(!resourceRouteIndex.containsKey(route.getCurrentVisitingResource())) {
            this.resourceRouteIndex.put(route.getCurrentVisitingResource(), i);
         }
      }
      
      this.setRouteEntity((Entity)entry);
   }

   /**
    * Gives each cluster element a route starting and ending at the deputy; the visitor is set
    * later, when fillClusterRoute or improveClusterRoutes tries to merge the route.
    */
   private void createClusterRoutes(IElementsCluster cluster) {
      
      for(IOptimizationElement element : cluster.getNodes()) {
         ILogicEntityRoute route;
         (route = new LogicEntityRoute()).setRouteStart(cluster.getDeputyResource().getDeputy());
         route.setRouteTermination(cluster.getDeputyResource().getDeputy());
         route.addOptimizableElement(element);
         cluster.getNode2route().put(element,  route);
      }
   }

   /**
    * With zero or one cluster nothing is added. Otherwise cluster i gets zone number i: its nodes
    * get the matching qualification and all working hours of its resources get a constraint on
    * that zone, hard or soft by the flag. For example, three clusters get zones 0, 1 and 2.
    */
   private static void addClusterZoneConstraints(List<IElementsCluster> cs, IEntityCostAssessor as, boolean isHard) {
      
      if(cs.isEmpty() || cs.size() == 1) {
         return;
      }
      
      for(int i = 0; i < cs.size(); i++) {
         ZoneNumber number = new ZoneNumber(i);
         
         IElementsCluster cluster = cs.get(i);
         
         ZoneNumberQualification qualification = new ZoneNumberQualification(number);
         
         List<INode> cNodes = cluster.getNodes().stream()
               .filter(INode.class::isInstance)
               .map(INode.class::cast)
               .collect(Collectors.toList());
         
         cNodes.stream().forEach(n -> n.addQualification(qualification));
         
         ZoneNumberConstraint constraint = new ZoneNumberConstraint();
         
         constraint.addZoneCode(number);
         
         constraint.setIsHard(isHard);
         
         List<IResource> cResources = cluster.getResources().stream().collect(Collectors.toList());
         
         cResources.stream().forEach(r -> r.getDutyHours().stream().forEach(d -> {
            ((IWorkingHours) d).addConstraint(constraint);
         }));
         
         // Lets the assessor register the restrictions that the new zone constraints bring to
         // these resources.
         as.addMissingRestrictions(cs.get(i).getResources().stream().collect(Collectors.toList()));
      }
   }
   
   /**
    * Applies the same zone qualification and constraint to one cluster with a chosen zone value,
    * but does not call addMissingRestrictions.
    */
   private static void addZoneConstraint(IElementsCluster c, int zoneValue, boolean isHard) {
      ZoneNumber number = new ZoneNumber(zoneValue);
      
      ZoneNumberQualification qualification = new ZoneNumberQualification(number);
      
      List<INode> cNodes = c.getNodes().stream()
            .filter(INode.class::isInstance)
            .map(INode.class::cast)
            .collect(Collectors.toList());
      
      cNodes.stream().forEach(n -> n.addQualification(qualification));
      
      ZoneNumberConstraint constraint = new ZoneNumberConstraint();
      
      constraint.addZoneCode(number);
      
      constraint.setIsHard(isHard);
      
      List<IResource> cResources = c.getResources().stream().collect(Collectors.toList());
      
      cResources.stream().forEach(r -> r.getDutyHours().stream().forEach(d -> ((IWorkingHours) d).addConstraint(constraint)));
   }

   /**
    * Scores node pairs within a cluster in both directions and keeps only positive savings. It
    * then boosts grouped savings and finally sorts the list that fillClusterRoute and
    * improveClusterRoutes walk in order.
    */
   private void calculateClusterSavings(IElementsCluster c) {
      
      int index = 0;
      
      List<INode> cNodes = c.getNodes().stream()
                .filter(INode.class::isInstance)
                .map(INode.class::cast)
                .collect(Collectors.toList());
      
      final int size = cNodes.size();
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            new StringBuilder("Calculate individual cluster savings. Cluster size: ").append(size).toString());
      
      for(IOptimizationElement element : cNodes){         
         // The sublist starts at the current index, so each node is also paired with itself. With
         // 3 nodes the pairs are (0,0), (0,1), (0,2), (1,1), (1,2) and (2,2).
         List<INode> curNodes = cNodes.subList(index, size);
         curNodes.forEach(curNodeTwo -> {
          
            boolean ab = false;
            boolean ba = false;
            Saving savingAB = null;
            Saving savingBA = null;
            
            // A direction is scored only if the connection mapper marks it as likely; the from
            // node comes first in the saving.
            if(ConnectionMapper.isLikelyConnected(element, curNodeTwo, c)) {
              if((savingAB = savingsDefiner.calculateSavings(element, curNodeTwo, c.getDeputyResource().getDeputy())).getSavings() > 0){
                c.addSavings(savingAB);
                ab = true;
              }
            }
            
            if(ConnectionMapper.isLikelyConnected(curNodeTwo, element, c)) {
              if((savingBA = savingsDefiner.calculateSavings(curNodeTwo, element, c.getDeputyResource().getDeputy())).getSavings() > 0){
                ba = true;
                c.addSavings(savingBA);
              }
            }
            
            // Pairs are linked as reverse items only when both directions were kept; the return
            // ends only this pair's lambda.
            if(!ab || !ba) {
               return;
            }
            
            // The link lets improveClusterRoutes drop the opposite direction once a saving has
            // been used.
            savingAB.setReverseItem(savingBA);
            savingBA.setReverseItem(savingAB);
            
         });
         ++index;
      }
      
      // The boosts must come before the sort so that boosted savings move forward in the order.
      if(hasNode2NodeRelations) {
         streamDebugStatus(ca.getPropertyProvider(),
               Optional.of(logger), 
               StatusCode.OPTIMIZATION_ALGO_PREPARING, 
               "Found nodes2Nodes relations...assigning first...");
         
         assignNode2NodeSavings(c.getSavings());
      }
      
      if(this.hasJointVisitDuration) {
         assignJointVisitSavings(c.getSavings());
      }
      
      c.getSavings().sort(DefaultSavingsItem.SAVINGS_COMPARATOR);
      
      streamDebugStatus(ca.getPropertyProvider(),
            Optional.of(logger), 
            StatusCode.OPTIMIZATION_ALGO_PREPARING, 
            "Done calculate individual cluster savings...");
   }
   
   
   /**
    * Splits the savings into groups of chained node-to-node-related pairs and adds a bonus to each
    * member. Each group starts at a saving whose from node has a multi-day relation. The bonus is
    * group size times (1000 plus both nodes' base visit durations in whole minutes).
    */
   private void assignNode2NodeSavings(List<Saving> cs) {
    
      // The working copy shrinks as groups are formed, while the original list is the one
      // iterated, so no saving lands in two groups.
      List<Saving> calcSavings = new ArrayList<Saving>(cs);
      
      List<List<Saving>> foundSavings = new ArrayList<List<Saving>>();
      
      for(Saving curSaving : cs) {
        
        // Savings already taken by an earlier group are skipped.
        if(!calcSavings.contains(curSaving)) {
          continue;
        }
        
        List<Saving> localItems = new ArrayList<Saving>();
        INode anchorNode;
        
        if((anchorNode = (INode) curSaving.getFromElement()).getNode2NodeRelations().stream().noneMatch(Node2NodesMultiDayRelation.class::isInstance)) {
            continue;
        }
        
        final List<Saving> curCs = collectNode2NodeSavings(anchorNode, localItems, calcSavings);
        
        /*
         * remove the found savings from the the list of possible savings
         */
        calcSavings.removeAll(curCs);
        
        if(!curCs.isEmpty()) {
          foundSavings.add(curCs);
        }
        
      }
      
      /*
       * process found savings here
       */
      foundSavings.forEach(css -> {
        final int size = css.size();
        css.forEach(curcs -> {
          
          final double doubledSaving = curcs.getSavings();
          
          // Cast to INode assumes that both ends of every saving here are nodes.
          final long curSavingMillis = ((INode)curcs.getFromElement()).getBaseVisitDurationMillis();
          final long partnerSavingMillis = ((INode)curcs.getToElement()).getBaseVisitDurationMillis();
          
          // Example: a group of 3 whose from node visits 1,800,000 ms (30 min) and to node
          // 2,700,000 ms (45 min) adds 3 * (1000 + 30 + 45) = 3225 to that saving; the integer
          // division drops seconds.
          curcs.setSavings(doubledSaving + size * (1000 + ((curSavingMillis / 1000 / 60) + (partnerSavingMillis / 1000 / 60))));
          
        });
      });
   }
   
   /**
    * Flood fill over savings: it takes each not-yet-found saving with trigger value below 100.0
    * that touches the anchor and links two related nodes. It then recurses from both ends of each
    * new saving. Since found savings are filtered out, each saving is added once and the recursion
    * ends.
    */
   private List<Saving> collectNode2NodeSavings(INode curAnchorNode, List<Saving> alreadyFound, final List<Saving> allSavings) {
      
      final List<Saving> newFound = allSavings.stream()
             .filter(saving -> {
               return !alreadyFound.contains(saving) ? true : false;
             })
             .filter(saving -> {
               return saving.getSavingsTriggerValue() < 100.0 ? true : false;
             })
             .filter(saving -> {
               // Keeps only savings where the anchor is the from or the to element.
               return saving.getFromElement() != curAnchorNode && saving.getToElement() != curAnchorNode ? false : true;
             })
             .filter(saving -> {
               return saving.getFromElement() instanceof INode && saving.getToElement() instanceof INode ? true : false;
             })
             .filter(saving -> {
               INode n1 = (INode)saving.getFromElement();
               INode n2 = (INode)saving.getToElement();
               
               // The relation is checked only from the from node's side.
               return hasNode2NodeRelation(n1, n2);
             })
             .collect(Collectors.toList());
      
      if(newFound.isEmpty()) {
         return alreadyFound;
      }
      
      // The caller's list itself grows, so later recursive calls already see what earlier ones
      // found.
      alreadyFound.addAll(newFound);
      
      newFound.stream().forEach(cs -> {
         collectNode2NodeSavings((INode)cs.getFromElement(), alreadyFound, allSavings);
         collectNode2NodeSavings((INode)cs.getToElement(), alreadyFound, allSavings);
      });
      
      return alreadyFound;
   }

   /**
    * True when any relation of n1 names n2 as master or as a related node; n2's own relations are
    * not consulted.
    */
   private static boolean hasNode2NodeRelation(INode n1, INode n2) {
      return  n1.getNode2NodeRelations().stream().anyMatch(r -> { 
               return r.getMasterNode() == n2 || r.getRelatedNodes().contains(n2);
            });
   }



   /**
    * Same grouping as assignNode2NodeSavings, but for chains of joint-visit nodes. Anchors are
    * savings whose from node uses joint visit duration, and the bonus is size * 1000, so each
    * member of a group of 4 gains 4000.
    */
   private void assignJointVisitSavings(List<Saving> cs) {
      
      List<Saving> calcSavings = new ArrayList<Saving>(cs);
      
      List<List<Saving>> foundSavings = new ArrayList<List<Saving>>();
      
      for(Saving curSaving : cs) {
         
         if(!calcSavings.contains(curSaving)) {
            continue;
         }
         
         List<Saving> localItems = new ArrayList<Saving>();
         INode anchorNode;
         
         if(!(anchorNode = (INode) curSaving.getFromElement()).isUseJointVisitDuration()) {
            continue;
         }
         
         final List<Saving> curCs = collectJointVisitSavings(anchorNode, localItems, calcSavings);
         
         /*
          * remove the found savings from the the list of possible savings
          */
         calcSavings.removeAll(curCs);
         
         if(!curCs.isEmpty()) {
            foundSavings.add(curCs);
         }
         
      }
      
      /*
       * process found savings here
       */
      foundSavings.forEach(css -> {
         final int size = css.size();
         css.forEach(curcs -> {
            
            final double doubledSaving = curcs.getSavings();
            
            
            curcs.setSavings(doubledSaving + size * 1000);
            
         });
      });
      
   }
   
   /**
    * Flood fill like collectNode2NodeSavings, but a saving qualifies when its trigger value is
    * below the joint-visit radius and both its nodes use joint visit duration.
    */
   private List<Saving> collectJointVisitSavings(INode curAnchorNode, List<Saving> alreadyFound, final List<Saving> allSavings) {
      
      final List<Saving> newFound = allSavings.stream()
            .filter(saving -> {
               return !alreadyFound.contains(saving) ? true : false;
            })
            .filter(saving -> {
               return saving.getSavingsTriggerValue() < this.jointVisitRadiusMeter ? true : false;
            })
            .filter(saving -> {
               return saving.getFromElement() != curAnchorNode && saving.getToElement() != curAnchorNode ? false : true;
            })
            .filter(saving -> {
               return saving.getFromElement() instanceof INode && saving.getToElement() instanceof INode ? true : false;
            })
            .filter(saving -> {
               INode n1 = (INode)saving.getFromElement();
               INode n2 = (INode)saving.getToElement();
               
               return n1.isUseJointVisitDuration() && n2.isUseJointVisitDuration() ? true : false;
            })
            .collect(Collectors.toList());
      
      if(newFound.isEmpty()) {
         return alreadyFound;
      }
      
      alreadyFound.addAll(newFound);
      
      newFound.stream().forEach(cs -> {
         collectJointVisitSavings((INode)cs.getFromElement(), alreadyFound, allSavings);
         collectJointVisitSavings((INode)cs.getToElement(), alreadyFound, allSavings);
      });
      
      return alreadyFound;
   }

   
   /**
    * Applies the preferred-day window for the given round to every element of the cluster.
    */
   private static void applyPreferredDayLimits(IElementsCluster c, int routeCounter, int maxRounds) {
     c.getNodes().forEach(el -> {
       MultiAttemptHybridSavingsAlgorithm.applyPreferredDayHours(el, routeCounter, maxRounds);
     });
   }
   
   /**
    * Acts only on nodes with a preferred day; other elements are left untouched. Before the last
    * round only the duty hours whose delta preferred index is at most the round stay active. In
    * the last round and beyond, the temporary activation is only reset.
    */
   private static void applyPreferredDayHours(IOptimizationElement el, int curRound, int maxRounds) {
     
     if(el instanceof INode) {
       INode prefNode;
       
       // Example with maxRounds 10: rounds 0 to 8 restrict the duty hours, and round 9 only resets
       // them.
       if((prefNode = (INode) el).getPreferredHoursInteractionController().hasPreferredDay() && curRound < maxRounds - 1) {
         // Clears any earlier temporary activation before the new set is applied, so windows never
         // pile up.
         prefNode.resetDutyHoursTempActivation();
         
         List<IDutyHours> d = prefNode.getOriginalDutyHours();
         
         List<Integer> activeDutyHours;
         
         // This branch already meets the condition inside computePreferredRoundLimit, so the limit
         // equals the current round; e.g. round 2 keeps the indices with delta 0, 1 or 2.
         final int limit = computePreferredRoundLimit(prefNode, curRound, maxRounds);
         
         activeDutyHours = 
             IntStream.range(0, d.size())
             .boxed()
             .filter(ii -> prefNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(ii) <= limit)
             .collect(Collectors.toList());
         
         
         prefNode.tempSetActiveDutyHours(new HashSet<>(activeDutyHours));
         
         return;
       } else if(prefNode.getPreferredHoursInteractionController().hasPreferredDay()){
           prefNode.resetDutyHoursTempActivation();
           return;
       }
     }
   }
   
   /**
    * Returns the round as the limit while a preferred-day node is before the last round, and
    * otherwise the node's duty-hours count.
    */
   private static int computePreferredRoundLimit(INode node, int curRound, int maxRounds) {
     if(node.getPreferredHoursInteractionController().hasPreferredDay() && curRound < maxRounds - 1) {
       
       return curRound;
     } else {
       return node.getDutyHours().size();
     }
   }

   /**
    * Seeds the entity route at routeIndex from the cluster's savings. A route that already holds
    * any element or pillar is returned unchanged. Otherwise the sorted savings are walked until
    * one unplaced pair merges feasibly, or until a single long unplaced node fits alone. The
    * result is copied into the entity route and the used saving is removed.
    */
   private ILogicEntityRoute fillClusterRoute(IElementsCluster c1, IResource activeRes, int wohIndex, int routeIndex) {
      
      IEntity entity = this.getRouteEntity();
      
      ILogicEntityRoute routeOne = entity.getRoute(routeIndex);
      
      if(!routeOne.getRouteOptimizableElements().isEmpty() ||
          !routeOne.getRouteNoneOptimizableElements().isEmpty() ||
          !routeOne.getRoutePillars().isEmpty()) {
        return routeOne;
      }
      
      boolean combined = false;
      
      Saving curSaving = null;
      
      for(Saving c2 : c1.getSavings()) {
        
        curSaving = c2;
       
        IOptimizationElement master;
        IOptimizationElement slave;
        
        // Skips the self pairs that calculateClusterSavings also produces.
        if((master = c2.getFromElement()) == (slave = c2.getToElement())) {
          continue;
        }
        
        
        ILogicEntityRoute masterRoute = c1.getNode2route().get(master);
        ILogicEntityRoute slaveRoute = c1.getNode2route().get(slave);
        
        boolean routesAssessed = true;
        ILogicEntityRoute tempRoute;
        
        // Both ends must still be unplaced; their single routes get this resource and
        // working-hours index before assessment, so feasibility is judged for this visit.
        if(masterRoute != null && slaveRoute != null) {
          
          masterRoute.setCurrentVisitingResource(activeRes, wohIndex);
          masterRoute.setRouteStart(activeRes);
          masterRoute.setRouteTermination(activeRes);
          
          slaveRoute.setCurrentVisitingResource(activeRes, wohIndex);
          slaveRoute.setRouteStart(activeRes);
          slaveRoute.setRouteTermination(activeRes);
          
          if(masterRoute == slaveRoute){
            
            continue;
            
          } else {
          
            boolean masterAtEnd = masterRoute.isLastOptimizableElementInRoute(master);
            boolean slaveAtStart = slaveRoute.isFirstOptimizableElementInRoute(slave);
            
            // A merge needs the master at the end of its route and the slave at its start.
            if(!masterAtEnd || !slaveAtStart){
              
              continue;
              
            }
            
            // The slave route supplies the visitor, start and termination, which were just set to
            // activeRes.
            tempRoute = MultiAttemptHybridSavingsAlgorithm.mergeRoutes(masterRoute, slaveRoute, true);
            
            // Costs are assessed on the route alone, ignoring the entity, before the acceptance
            // criterion decides.
            getAssessor().assessRouteIgnoreEntity(tempRoute);
            
            routesAssessed = true && this.routeChecker.isFeasible(tempRoute);
            
            tempRoute.setIsUnassessed(true);
            
            // On success both nodes count as placed: their keys leave node2route and the merged
            // elements replace the entity route's contents.
            if(routesAssessed) {
              c1.getNode2route().remove(master);
              c1.getNode2route().remove(slave);
              MultiAttemptHybridSavingsAlgorithm.copyRouteElements(tempRoute, routeOne, true);
              combined = true;
              
              break;
            }
          
           
            
            // split route if master exceeds 6 hours of visit time
            if(((INode) master).getBaseVisitDurationMillis() > 21600000L){
              
              // Tried only when the pair merge failed. Example: a 7-hour visit is 25,200,000 ms,
              // above the 21,600,000 ms (6 hours) threshold, so the master is placed alone if its
              // own route is feasible.
              getAssessor().assessRouteIgnoreEntity(masterRoute);
              
              routesAssessed = true && this.routeChecker.isFeasible(masterRoute);
              
              masterRoute.setIsUnassessed(true);
              
              if(routesAssessed) {
                c1.getNode2route().remove(master);
                
                MultiAttemptHybridSavingsAlgorithm.copyRouteElements(masterRoute, routeOne, true);
                combined = true;
                break;
              }
            }
          }
        }
        
        boolean routeAssigned = false;
        INode n = null;
        ILogicEntityRoute routeTwo = null;
        // Only the master is still unplaced; it is a candidate for a route of its own only when
        // its visit is longer than 6 hours.
        if(masterRoute != null && slaveRoute == null) {
          masterRoute.setCurrentVisitingResource(activeRes, wohIndex);
          masterRoute.setRouteStart(activeRes);
          masterRoute.setRouteTermination(activeRes);
          if(((INode) master).getBaseVisitDurationMillis() > 21600000L){
            routeAssigned = true;
            n = (INode) master;
            routeTwo = masterRoute;
          }
        }
        
        // Mirror case where only the slave is still unplaced.
        if(masterRoute == null && slaveRoute != null){
          slaveRoute.setCurrentVisitingResource(activeRes, wohIndex);
          slaveRoute.setRouteStart(activeRes);
          slaveRoute.setRouteTermination(activeRes);
          if(((INode) slave).getBaseVisitDurationMillis() > 21600000L){
            routeAssigned = true;
            n = (INode) slave;
            routeTwo = slaveRoute;
          }
        }
         
        // Pairs with no long single node, or with both ends already placed, are passed over.
        if(!routeAssigned){
          continue;
        }
       
        getAssessor().assessRouteIgnoreEntity(routeTwo);
        
        routesAssessed = true && this.routeChecker.isFeasible(routeTwo);
        
        routeTwo.setIsUnassessed(true);
        
        if(routesAssessed) {
          c1.getNode2route().remove(n);
          MultiAttemptHybridSavingsAlgorithm.copyRouteElements(routeTwo, routeOne, true);
          combined = true;
         
          break;
        }
      }
      
      // curSaving is set at the top of every iteration, so it is the saving at which the loop
      // stopped.
      if(combined) {
        c1.getSavings().remove(curSaving);
      }
      
      return routeOne;
   }
   
   /**
    * Replaces the target's non-optimizable and optimizable elements with the source's and clears
    * its optional elements. The target keeps its visitor, start, termination and pillars.
    */
   private static void copyRouteElements(ILogicEntityRoute jedi, ILogicEntityRoute padawan, boolean isPadwanProvidesVisitor) {
     padawan.clearNoneOptimizableElements();
     padawan.clearOptimizableElements();
     padawan.clearOptionalOptimizableElements();
     padawan.addAllToNoneOptimizableElements(jedi.getRouteNoneOptimizableElements());
     padawan.addAllToOptimizableElements(jedi.getRouteOptimizableElements());
   }

   /**
    * Returns false only when the cluster's deputy cannot advance, which is the signal
    * performSingleStep uses to end a round. Otherwise it seeds the deputy's current route and
    * extends it with feasible merges taken in savings order.
    */
   private boolean improveClusterRoutes(IElementsCluster c1) {
      boolean e1 = c1.getDeputyResource().advance();
      if(!e1) {
         return false;
      }
      
      TwoOptOperator twoOpt = new TwoOptOperator(getAssessor());
      
      List<Saving> savingsToRemove = new ArrayList<>();
      
      IResource deputy = c1.getDeputyResource().getCurrentResource();
      // The route is the deputy's first route index plus its visit count; e.g. first index 3 and
      // visit count 2 select route 5.
      int deputyWoIndex = c1.getDeputyResource().getVisitCount();
      int deputyRouteIndex = resourceRouteIndex.get(deputy); 
      
      int masterIndex = deputyRouteIndex + deputyWoIndex;

      ILogicEntityRoute masterRoute = null;

      try {
        masterRoute = fillClusterRoute(c1, deputy, deputyWoIndex, masterIndex);
      }catch(IndexOutOfBoundsException ex) {
        logger.warn("TODO FIX ME");
        return true;
      }
      
      // A route that stays empty after seeding gets no further merges at this step.
      if(!(masterRoute.getRouteOptimizableElementCount() > 0)) {
          return true;
      }
      
      for(Saving c2 : c1.getSavings()) {
         
         IOptimizationElement master;
         IOptimizationElement slave;
         
         master = c2.getFromElement();
         slave  = c2.getToElement();
         
         boolean valid = true;
         
         // While the joint-visit flag is set, only pairs of two joint-visit nodes may extend the
         // route; after the first full round all pairs qualify.
         if(hasJointVisitDuration) {
            valid = false;
            
            if(master instanceof INode && slave instanceof INode) {
               if(((INode) master).isUseJointVisitDuration() && ((INode) slave).isUseJointVisitDuration()) {
                  valid = true;
               }
            }  
         }
         
         if(!valid) {
            continue;
         }
         
         if(master == slave) {
            continue;
         }
         
         ILogicEntityRoute masterRoute2 = c1.getNode2route().get(master);
         ILogicEntityRoute slaveRoute   = c1.getNode2route().get(slave);
         
         boolean routeAssessed = true;
         
         // Prepend case: the master is still unplaced and the slave already opens the working
         // route, so the master's single route goes in front. Because the working route is updated
         // in place, later savings see its new first and last elements and the chain can grow at
         // both ends.
         if(masterRoute2 != null && masterRoute.isFirstOptimizableElementInRoute(slave)){
            
            masterRoute2.setCurrentVisitingResource(deputy, deputyWoIndex);
            masterRoute2.setRouteTermination(deputy);
            masterRoute2.setRouteStart(deputy);
            
            // The master's single route comes first and, with the flag false, supplies the
            // visitor, which was just set to the deputy.
            ILogicEntityRoute testRoute = mergeRoutes(masterRoute2, masterRoute, false);
            
            getAssessor().assessRouteIgnoreEntity(testRoute);
            
            if((routeAssessed = this.routeChecker.isFeasible(testRoute))) {
              savingsToRemove.add(c2);
              // need to update routes to handle next edges
              // source route is now master route
              MultiAttemptHybridSavingsAlgorithm.copyRouteElements(testRoute, masterRoute, true);
              // second route will now be empty, delete the reference
              c1.getNode2route().remove(master);
            }
            
            // After the prepend attempt, succeeded or not, the append case is not tried for this
            // saving.
            continue;
         }
         
         // Append case: the slave is still unplaced and the master closes the working route, so
         // the slave's single route goes at the end.
         if(slaveRoute != null && masterRoute.isLastOptimizableElementInRoute(master)){
            slaveRoute.setCurrentVisitingResource(deputy, deputyWoIndex);
            slaveRoute.setRouteTermination(deputy);
            slaveRoute.setRouteStart(deputy);
            
            ILogicEntityRoute testRoute = mergeRoutes(masterRoute, slaveRoute, true);
           
            getAssessor().assessRouteIgnoreEntity(testRoute);
            
            routeAssessed = this.routeChecker.isFeasible(testRoute);
            
            testRoute.setIsUnassessed(true);
            
            if(routeAssessed) {
               savingsToRemove.add(c2);
               // need to update routes to handle next edges
               // source route is now master route
               MultiAttemptHybridSavingsAlgorithm.copyRouteElements(testRoute, masterRoute, true);
               // second route will now be empty, delete the reference
               c1.getNode2route().remove(slave);
               // Runs 2-opt on the working route's position in the route entity after every
               // successful append.
               twoOpt.isImprovingMove(getRouteEntity(), masterIndex, MAX_ROUTE_ROUNDS);
            }
           
         }
         
      }
      
      // Removal waits until the loop is over because the loop iterates the savings list. Reverse
      // partners go as well, so the opposite direction of a used pair is not tried again.
      savingsToRemove.forEach(saving -> {
         c1.getSavings().remove(saving);
         Saving secondPartner;
         if((secondPartner = saving.getReverseItem()) != null){
            c1.getSavings().remove(secondPartner);
         }
      });
      
      return true;
   }
   
   /**
    * This builds a new route with routeOne's elements placed before addRoute's elements, both
    * non-optimizable and optimizable. The visitor, start and termination come from addRoute when
    * the flag is true and from routeOne otherwise. Pillars are not copied.
    */
   private static ILogicEntityRoute mergeRoutes(ILogicEntityRoute routeOne, ILogicEntityRoute addRoute, boolean isAddRouteProvidesVisitor) {
      ILogicEntityRoute route = new LogicEntityRoute();
      
      if(isAddRouteProvidesVisitor) {
         route.setCurrentVisitingResource(addRoute.getCurrentVisitingResource(), addRoute.getCurrentVisitingResourceWorkingHoursIndex());
         route.setRouteStart(addRoute.getRouteStart());
         route.setRouteTermination(addRoute.getRouteTermination());
      } else {
         route.setCurrentVisitingResource(routeOne.getCurrentVisitingResource(), routeOne.getCurrentVisitingResourceWorkingHoursIndex());
         route.setRouteStart(routeOne.getRouteStart());
         route.setRouteTermination(routeOne.getRouteTermination());
      }
      
      route.addAllToNoneOptimizableElements(routeOne.getRouteNoneOptimizableElements());
      route.addAllToNoneOptimizableElements(addRoute.getRouteNoneOptimizableElements());
      
      route.addAllToOptimizableElements(routeOne.getRouteOptimizableElements());
      route.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());
      
      return route;
   }

   @Override
   public void performSingleStep() {
      
  
      
      // After maxRounds rounds every further step returns at once.
      if(!(currentRound < maxRounds)) {
        return;
      }
      
      List<Boolean> objectiveUpdated;
      
      // Collecting to a list first makes every cluster advance in this step, even when an earlier
      // cluster returned true. The round ends only when every cluster returned false, that is,
      // when every deputy is exhausted.
      if(((objectiveUpdated = clusters.stream().map(this::improveClusterRoutes).collect(Collectors.toList())).stream().allMatch(b -> {
        if(b == false) {
          return true;
        }
        return false;
      }))){
        
        this.currentRound++;
        
        streamDebugStatus(ca.getPropertyProvider(),
              Optional.of(logger), 
              StatusCode.OPTIMIZATION_ALGO_PREPARING, 
              new StringBuilder("Done with current round: ").append(this.currentRound).append(" of ").append(this.maxRounds).toString());
        
        // Resets all deputies so the next round walks their visits from the start again.
        clusters.stream().forEach(cluster -> {
          cluster.getDeputyResource().reset();
        });
        
        // Reapplies preferred-day windows with the incremented round, so each node gets one more
        // delta step of duty hours.
        clusters.forEach(cluster -> MultiAttemptHybridSavingsAlgorithm.applyPreferredDayLimits(cluster, currentRound, maxRounds));
        
        // From the second round on, merges in improveClusterRoutes are no longer limited to
        // joint-visit pairs.
        this.hasJointVisitDuration = false;
        
      }
      
   }

   @Override
   public int getNumTotalIterations() {
      return this.numIterations;
   }

   /**
    * Returns the route entity once prepareRun has built it, and the source entity before that.
    */
   @Override
   public List<IEntity> getDistinctEntityWorkingList() {
      List<IEntity> list = new ArrayList<IEntity>();
      if(this.getRouteEntity() != null) {
         list.add(this.getRouteEntity());
      } else {
         list.add(this.getSourceEntity());
      }
      return list;
   }

   
   @Override
   public List<IEntity> getEntityWorkingList() {
      return this.getDistinctEntityWorkingList();
   }

   @Override
   public IEntity getCurrentBestEntity() {
      return this.getRouteEntity();
   }

   /**
    * A single repetition of the run.
    */
   @Override
   public int getNumRepetions() {
     return 1;
   }

   @Override
   public String getDebugData() {
     return "";
   }
   
   /**
    * Marks the algorithm as building a solution rather than improving one.
    */
   @Override
   public IOptimizationAlgorithm.OptimizationAlgorithmFlavour getAlgorithmFlavour() {
     return IOptimizationAlgorithm.OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR;
   }
   
   
   @Override
   public void reset() {
   }

   /**
    * Clears the temporary duty-hours activation of every node in the result first, so the
    * preferred-day windows do not outlast the run. It then collects unplaced nodes for
    * reassignment and arranges conditions on the final entity.
    */
   @Override
   public void settleRun() {
     
     this.getCurrentBestEntity()
     .getAllEntityElements().stream()
     .filter(n -> n instanceof INode)
     .map(n -> (INode)n)
     .forEach(n -> n.resetDutyHoursTempActivation());
     
     Set<IOptimizationElement> leftOverNodes = new HashSet<>();
     
     this.clusters.forEach(cluster -> {
       streamDebugStatus(ca.getPropertyProvider(),
           Optional.of(logger), 
           StatusCode.OPTIMIZATION_ALGO_PREPARING, 
           new StringBuilder("Initial number of nodes in cluster: ")
             .append(cluster.getNodes().size())
             .append("\nNumber of left nodes in cluster: ")
             .append(cluster.getNode2route().keySet().size())
             .toString()
           );
       // Keys still in node2route were never copied into an entity route; the set removes
       // duplicates across clusters.
       leftOverNodes.addAll(cluster.getNode2route().keySet());
     });
     
     streamDebugStatus(ca.getPropertyProvider(),
         Optional.of(logger), 
         StatusCode.OPTIMIZATION_ALGO_PREPARING, 
         new StringBuilder("Total number of left over nodes by SavingsAlgo: ")
            .append(leftOverNodes.size())
             .toString()
       );
     
     streamDebugStatus(ca.getPropertyProvider(),
         Optional.of(logger), 
         StatusCode.OPTIMIZATION_ALGO_PREPARING, 
         new StringBuilder("Total number of left over nodes by ClusteAlgo: ")
            .append(unassignedElements.size())
             .toString()
       );
     
     streamDebugStatus(ca.getPropertyProvider(),
         Optional.of(logger), 
         StatusCode.OPTIMIZATION_ALGO_PREPARING, 
         "Joining unscheduable nodes lists");     
     
     // Elements the clustering left out join the same set, so both kinds go through one
     // reassignment pass.
     leftOverNodes.addAll(unassignedElements);
     
     this.unassignLeftovers(leftOverNodes, this.nonDroppedPillars);
     
     if(getOptimization() != null) {
       // Without an optimization the arranger gets neither an unassign manager nor a property
       // provider.
       conditionArranger.arrangeConditions(getCurrentBestEntity(), getAssessor(), getOptimization().getUnassignNodeManager(), getOptimization().getPropertyProvider());
     } else {
       conditionArranger.arrangeConditions(getCurrentBestEntity(), getAssessor(), null, null);
     }
   }
   
   /**
    * Runs three 2-opt passes, reassigns the leftover nodes and runs three more 2-opt passes.
    * Pillars that could not be placed are then unassigned, but only when an optimization with an
    * unassign manager exists.
    */
   private void unassignLeftovers(Set<IOptimizationElement> leftOverNodes, List<IPillarNode> nonDroppedPillars) {
     
     EntityImprover.twoOptImprove(getAssessor(), getCurrentBestEntity(), 100);
     EntityImprover.twoOptImprove(getAssessor(), getCurrentBestEntity(), 100);
     EntityImprover.twoOptImprove(getAssessor(), getCurrentBestEntity(), 100);
     

     boolean isVeryLarge;
     // The large-set mode starts at 200 leftovers: 199 gives false and 200 gives true.
     if((isVeryLarge = leftOverNodes.size() < 200)) {
       isVeryLarge = false;
     } else {
       isVeryLarge = true;
     }
     
     // The last argument is the negation of the cluster reassign-orphaned property.
     EntityImprover.reassignNodes(getCurrentBestEntity(), getAssessor(), getUnassignNodeManager(), reassignHelper, leftOverNodes, isVeryLarge, !ca.getPropertyProvider().getPropertyProviderHelper().isClusterReassignOrphaned());
     
     
     EntityImprover.twoOptImprove(getAssessor(), getCurrentBestEntity(), 100);
     EntityImprover.twoOptImprove(getAssessor(), getCurrentBestEntity(), 100);
     EntityImprover.twoOptImprove(getAssessor(), getCurrentBestEntity(), 100);
     
     
    if(getOptimization() != null && getOptimization().getUnassignNodeManager() != null) {
      if(!nonDroppedPillars.isEmpty()) {
        
        logger.debug("Unassining pillars");
        
        getOptimization().getUnassignNodeManager().unassignNodes(new ArrayList<IEntity>(Collections.singletonList(getCurrentBestEntity())), new ArrayList<IOptimizationElement>(nonDroppedPillars));
        
      }
    }
    
   }
   
   /**
    * Tries a 2-opt move on every route of the entity and counts the routes for which tryMove
    * returned true; an entity without routes gives 0.
    */
   private static int countImprovedRoutes(IEntity curEntity, TwoOptOperator op) {
      int curRouteCount;
      if((curRouteCount = curEntity.getRouteCount()) > 0) {
         return IntStream.range(0, curRouteCount).mapToObj(ii -> {
            return op.tryMove(curEntity, ii, MAX_ROUTE_ROUNDS);
         })
         .filter(b -> b)
         .collect(Collectors.toList()).size();
      }
      return 0;
   }
   
   private void setSourceEntity(IEntity en) {
      this.sourceEntity = en;
   }
   
   private IEntity getSourceEntity() {
      return this.sourceEntity;
   }
   /**
    * Appends only the IResource elements of the list to the resource list.
    */
   private void addResources(List<IOptimizationElement> ress) {
      ress.forEach(element -> {
         if(element instanceof IResource) {
            resources.add((IResource)element);
         }
      });
   }
   
   private List<IOptimizationElement> getResourceElements() {
      return this.resources;
   }
   

   /**
    * Appends only the INode elements of the list to the node list.
    */
   private void addNodes(List<IOptimizationElement> nodes) {
      nodes.forEach(element -> {
         if(element instanceof INode) {
            this.nodes.add((INode)element);
         }
      });
   }
   
   private void setPillars(List<IPillarNode> pillars) {
      this.pillars = pillars;
   }
   
   private List<IPillarNode> getPillarNodes() {
      return this.pillars;
   }
   
   private SavingsCalculator getSavingsDefiner() {
      return this.savingsDefiner;
   }
   

   private void setRouteEntity(IEntity conEn) {
      this.routeEntity = conEn;
   }
   
   private IEntity getRouteEntity() {
      return this.routeEntity;
   }
   

   private void setClusters(List<IElementsCluster> clusters) {
      this.clusters = clusters;
   }
   
   private List<IElementsCluster> getClusters() {
      return this.clusters;
   }
   
   /**
    * Orders nodes by importance from highest to lowest, since r2 is compared with r1; a node with
    * importance 5 sorts before one with 2.
    */
   private static Comparator<INode> importanceComparator = (r1, r2) -> {
     return Double.compare(r2.getImportance(), r1.getImportance());
   };



  @Override
  public void forceResortEntityWorkingList() {
  }


  
  @Override
  public IOperatorSelector getOperatorSelector() {
    return null;
  }

}
