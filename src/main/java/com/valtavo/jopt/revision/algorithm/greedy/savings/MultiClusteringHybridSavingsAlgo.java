/*
 * Builds a first route plan by grouping nodes into clusters and running a savings heuristic inside
 * each cluster. prepareRun takes exactly one source entity. It gets clusters and their resources
 * from a cluster picker and fills a fresh best entity with one empty route per resource duty-hours
 * entry. It then places pillars, computes sorted pairwise savings per cluster, seeds a single-node
 * route for every cluster node and narrows the active hours of preferred-day nodes. Each
 * performSingleStep moves every cluster's deputy resource one visit forward, fills that visit's
 * empty entity route from the cluster savings and extends it at either end. When no deputy can
 * move forward, a round ends and the hour windows widen. settleRun reinserts every node still left
 * in a cluster's node-to-route map, plus the nodes the picker left out, into the best entity.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.framework.body.IOptimization;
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
import com.valtavo.jopt.revision.algorithm.greedy.util.EntityImprover;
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

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MultiClusteringHybridSavingsAlgo extends AbstractOptimizationAlgorithm {

	private static String algorithmName = "MultiClusteringHybridSavingsAlgo";
	private IEntity sourceEntity;
	private IEntity bestEntity;
	/**
	 * Limit handed to every 2-opt call, and the base of the pass bound in applyTwoOpt.
	 */
	private static final int DEFAULT_LIMIT = 100;
	private List<IOptimizationElement> resources = new ArrayList<IOptimizationElement>();
	private List<IOptimizationElement> nodes = new ArrayList<IOptimizationElement>();
	/**
	 * Set by prepareRun from the picker; each cluster's savings list and node-to-route map are
	 * changed in place by the merge steps.
	 */
	private List<IElementsCluster> clusters = new ArrayList<IElementsCluster>();
	private List<IPillarNode> pillars = new ArrayList<IPillarNode>();
	private SavingsCalculator savingsCalculator;
	private IEntityConditionArranger conditionArranger = new EntityConditionArranger();
	private RouteFeasibilityChecker feasibilityChecker;
	private int numIterations;
	/**
	 * Maps each resource to the index of its first route in bestEntity; a resource's routes are
	 * contiguous, one per duty-hours entry, so a later visit is found by adding an offset.
	 */
	private Map<IResource, Integer> resourceRouteIndex;
	/**
	 * Elements the clustering left without a cluster; they join the leftover set in settleRun.
	 */
	private List<IOptimizationElement> unscheduledNodes = new ArrayList<IOptimizationElement>();
	/**
	 * Pillars PillarDroper could not place; settleRun unassigns them again after reinsertion.
	 */
	private List<IPillarNode> nonDroppedPillars = new ArrayList<IPillarNode>();
	private NodeReassigner reassignHelper = new NodeReassigner();

	/**
	 * Rounds run from 0 to maxRounds; once currentRound reaches maxRounds, performSingleStep does
	 * nothing.
	 */
	private int currentRound = 0;
	private int maxRounds = 10;

	private static final Logger logger = LogManager.getLogger(MultiClusteringHybridSavingsAlgo.class);

	public MultiClusteringHybridSavingsAlgo(IEntityCostAssessor costAssessor, IOptimization optimization) {
		super(costAssessor, optimization);
		// Savings are scored by the relative heuristic over the assessor's node connector; only
		// savings above zero are kept later.
		this.savingsCalculator = new RelativeSavingsHeuristic(costAssessor, costAssessor.getNodeConnector());
	}

	@Override
	public String getTitle() {
		return algorithmName;
	}

	@Override
	public void prepareRun(List<IEntity> entityWorkingList) {
		// Requires a non-null, non-empty list holding exactly one entity whose arranger is not
		// null; any other input raises IllegalArgumentException.
		logger.debug(new StringBuilder().append("Preparing run of ").append(this.getClass().getSimpleName()).toString());
		// Created here, so the merge steps that call isFeasible work only after prepareRun.
		this.feasibilityChecker = new DefaultRouteAcceptanceCriterion(this.getAssessor());

		if (entityWorkingList != null && !entityWorkingList.isEmpty()) {
			if (entityWorkingList.size() > 1)
				throw new IllegalArgumentException("Only one entity can be used as soure at a time."); //$NON-NLS-1$
			if (entityWorkingList.get(0).getEntityArranger() == null)
				throw new IllegalArgumentException("Underlying EntityArranger can not be null."); //$NON-NLS-1$

			ClusterPicker2 c;

			// Uses the optimization's property provider when one exists, otherwise the default
			// provider.
			if (this.getOptimization() != null) {
				c = new ClusterPicker(this.getOptimization().getPropertyProvider());
			} else {
				c = new ClusterPicker(new DefaultPropertyProvider());
			}
			this.setSourceEntity(entityWorkingList.get(0));

			// split data into clusters
			logger.debug("Analyizing problem set...");
			this.setClusters(c.pickClusters(this.getAssessor(), this.getSourceEntity()));
			logger.debug("Picker found " + this.getClusters().size() + " clusters");

			this.getClusters().forEach(cluster -> logger.debug("Current Cluster count: " + cluster.getNodes().size()));

			// Elements the cluster algorithm still holds were not put in any cluster; they are
			// kept for settleRun.
			if (!c.getClusterAlgorithm().getElements().isEmpty()) {
				logger.debug("Picker found " + c.getClusterAlgorithm().getElements().size() + " elements that were not assigned. This elemets will be added to unassigner.");
				this.unscheduledNodes = c.getClusterAlgorithm().getElements();
			}

			// create new entity where routes are stored
			logger.debug("Creating entity...");
			// Only INode elements of the source arranger are kept; resources come from the picker
			// below, not from the source entity.
			new ArrayList<IOptimizationElement>(this.getSourceEntity().getEntityArranger().getNodesSet()).forEach(element -> {
				if (element instanceof INode) {
					this.nodes.add((INode) element);
				}
			});
			new ArrayList<IOptimizationElement>(c.getClusterResources()).forEach(element -> {
				if (element instanceof IResource) {
					this.resources.add((IResource) element);
				}
			});
			this.setPillars(new ArrayList<IPillarNode>(this.getSourceEntity().getEntityArranger().getPillars()));
			// Must exist before createRoutes, which fills it.
			this.resourceRouteIndex = new HashMap<IResource, Integer>(this.resources.size());
			// createRoutes sets bestEntity, and the pillar dropping right after places pillars
			// into that entity, so this order is required.
			this.createRoutes(this.resources);
			if (!this.pillars.isEmpty()) {
				logger.debug("Dropping pillars...");
				IPillarDropper p = new PillarDroper();
				if (!p.dropPillars(this.getBestEntity(), this.getPillars(), this.getAssessor())) {
					logger.debug("Not all pillars were dropped...");
					// Records which pillars stayed unplaced so that settleRun can unassign them.
					this.nonDroppedPillars = PillarDroper.getNonDroppedPillars(this.getBestEntity(), this.getPillars());
					logger.debug("Non-dropped pillars: " + this.nonDroppedPillars);
				}
			}

			// calculate savings per cluster
			logger.debug("Trigger calculate cluster savings...");
			// Each cluster gets its own sorted savings list, built only from pairs inside that
			// cluster.
			this.getClusters().forEach(this::calculateClusterSavings);
			// create inital shuttles per cluster
			logger.debug("Creating shuttle routes...");
			// Fills each cluster's node-to-route map; nodes still found there at settleRun were
			// never merged.
			this.getClusters().forEach(this::initClusterRoutes);
			System.out.print("done");

			logger.debug("Assining preferred day hours...");
			// Round 0 limits preferred-day nodes to duty hours whose delta-preferred index is at
			// most 0.
			this.getClusters().forEach(c1 -> {
				applyPreferredDayHours(c1, this.currentRound, this.maxRounds);
			});
			System.out.print("done");

			this.numIterations = 0;
			logger.debug("Define number of iterations..");
			for (IElementsCluster c1 : this.getClusters()) {
				int countNodes = c1.getDeputyResource().getResourceCount();
				if (countNodes > this.numIterations)
					this.numIterations = countNodes;
			}
			// The iteration count reported to callers is fixed at 100000; steps after the last
			// round do nothing because performSingleStep checks currentRound.
			this.numIterations = 100000;
		} else {
			throw new IllegalArgumentException("Entities can not be empty or null.");
		}
	}

	/**
	 * Creates one route per duty-hours entry of each resource, each starting and ending at that
	 * resource. For example, resource A with 2 entries and B with 3 give routes 0 and 1 for A and
	 * 2 to 4 for B, so the index maps A to 0 and B to 2.
	 */
	private void createRoutes(List<IOptimizationElement> ress) {
		IEntity e = new Entity();

		ress.stream().map(res -> {
			List<ILogicEntityRoute> localRoutes = new ArrayList<ILogicEntityRoute>();
			for (int i = 0; i < res.getDutyHours().size(); i++) {
				ILogicEntityRoute route = new LogicEntityRoute();
				// The cast holds because prepareRun put only IResource elements into this list.
				route.setCurrentVisitingResource((IResource) res, i);
				route.setRouteStart(res);
				route.setRouteTermination(res);
				localRoutes.add(route);
			}
			return localRoutes;
		}).flatMap(l -> l.stream()).forEach(r -> e.addRoute(r));

		// Route ids equal route positions; containsKey keeps the first position per resource,
		// which works because the sequential flatMap adds each resource's routes together and in
		// order.
		for (int i = 0; i < e.getRouteCount(); i++) {
			ILogicEntityRoute route = e.getRoute(i);
			route.setRouteId(i);
			if (!this.resourceRouteIndex.containsKey(route.getCurrentVisitingResource()))
				this.resourceRouteIndex.put(route.getCurrentVisitingResource(), i);
		}

		this.setBestEntity(e);
	}

	/**
	 * Each node starts on its own route from and back to the cluster deputy. Entries are removed
	 * once a node joins an entity route, and these seed routes are never given more elements, so
	 * every route left in the map holds one node.
	 */
	private void initClusterRoutes(IElementsCluster c) {
		// create a separate initial route for every node of the cluster
		for (IOptimizationElement element : c.getNodes()) {
			ILogicEntityRoute line = new LogicEntityRoute();
			line.setRouteStart(c.getDeputyResource().getDeputy());
			line.setRouteTermination(c.getDeputyResource().getDeputy());
			line.addOptimizableElement(element);
			c.getNode2route().put(element, line);
		}
	}

	/**
	 * Scores ordered node pairs inside one cluster. subList(i, nCount) starts at curNodeOne
	 * itself, and canSaveTogether rejects that self pair. For nodes [a,b,c], the pairs ab, ac and
	 * bc are each visited once and scored in both directions.
	 */
	private void calculateClusterSavings(IElementsCluster c) {
		List<IOptimizationElement> clusterNodes = c.getNodes();
		int nCount = clusterNodes.size();
		logger.debug("Calculate individual cluster savings. Cluster size: " + nCount);

		int i = 0;

		// only visit each pair once and calculate both directions
		for (IOptimizationElement curNodeOne : clusterNodes) {
			clusterNodes.subList(i, nCount).forEach(curNodeTwo -> {
				Saving s = null;
				Saving t = null;
				boolean sOne = false;
				boolean sTwo = false;

				// s and t stay null unless scored, and the flags are set only for positive
				// savings, so the reverse link below is made only between two stored savings.
				if (canSaveTogether(curNodeOne, curNodeTwo, c)) {
					s = this.savingsCalculator.calculateSavings(curNodeOne, curNodeTwo,
							c.getDeputyResource().getDeputy());
					if (s.getSavings() > 0) {
						c.addSavings(s);
						sOne = true;
					}
				}
				if (canSaveTogether(curNodeTwo, curNodeOne, c)) {
					t = this.savingsCalculator.calculateSavings(curNodeTwo, curNodeOne,
							c.getDeputyResource().getDeputy());
					if (t.getSavings() > 0) {
						sTwo = true;
						c.addSavings(t);
					}
				}

				// Linking both directions lets optimizeCluster drop the opposite saving when it
				// consumes one.
				if (sOne && sTwo) {
					s.setReverseItem(t);
					t.setReverseItem(s);
				}
			});
			i++;
		}

		// The merge loops scan savings in this comparator order and use the first feasible one, so
		// the order decides which merges happen first.
		Collections.sort(c.getSavings(), DefaultSavingsItem.SAVINGS_COMPARATOR);

		logger.debug("Done calculate individual cluster savings...");
	}

	/**
	 * Only nodes with a preferred day are changed. Before the final round, their temporary
	 * activation is reset and only duty-hour indices whose delta-preferred index is at most
	 * curRound stay active. With maxRounds 10, round 3 keeps deltas 0 to 3, and round 9 just
	 * resets the activation.
	 */
	private static void applyPreferredDayHours(IElementsCluster cluster, int curRound, int maxRounds) {
		cluster.getNodes().forEach(node -> {
			if (node instanceof INode) {
				INode myNode = (INode) node;

				if (myNode.getPreferredHoursInteractionController().hasPreferredDay()
						&& curRound < maxRounds - 1) {

					myNode.resetDutyHoursTempActivation();
					List<IDutyHours> originalDutyHours = myNode.getOriginalDutyHours();

					int limit;

					// Inside this branch the condition holds, so limit is curRound here.
					if (myNode.getPreferredHoursInteractionController().hasPreferredDay()
							&& curRound < maxRounds - 1)
						limit = curRound;
					else
						limit = myNode.getDutyHours().size();

					List<Integer> activeHours = IntStream.range(0, originalDutyHours.size())
							.boxed()
							.filter(ii -> {
								if (myNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(ii) <= limit)
									return true;
								else
									return false;
							})
							.collect(Collectors.toList());

					myNode.tempSetActiveDutyHours(new HashSet<Integer>(activeHours));
				} else if (myNode.getPreferredHoursInteractionController().hasPreferredDay()) {
					myNode.resetDutyHoursTempActivation();
				}

				if (curRound > 2) {
					System.out.print("");
				}
			}
		});
	}

	/**
	 * Same activation rule as applyPreferredDayHours for a single element, with the limit taken
	 * from computeActiveHourLimit.
	 */
	private static void applyPreferredDayHoursToElement(IOptimizationElement el, int curRound, int maxRounds) {
		if (el instanceof INode) {
			INode myNode = (INode) el;
			if (myNode.getPreferredHoursInteractionController().hasPreferredDay()
					&& curRound < maxRounds - 1) {

				myNode.resetDutyHoursTempActivation();
				List<IDutyHours> originalDutyHours = myNode.getOriginalDutyHours();

				int limit = computeActiveHourLimit(myNode, curRound, maxRounds);

				List<Integer> activeHours = IntStream.range(0, originalDutyHours.size())
						.boxed()
						.filter(ii -> {
							if (myNode.getPreferredHoursInteractionController().getDeltaPreferreIndex(ii) <= limit)
								return true;
							else
								return false;
						})
						.collect(Collectors.toList());

				myNode.tempSetActiveDutyHours(new HashSet<Integer>(activeHours));
			} else if (myNode.getPreferredHoursInteractionController().hasPreferredDay()) {
				myNode.resetDutyHoursTempActivation();
			}

			if (curRound > 2) {
				System.out.print("");
			}
		}
	}

	/**
	 * Returns curRound for a preferred-day node before the final round; otherwise returns the
	 * duty-hours count, a bound that no lower index exceeds.
	 */
	private static int computeActiveHourLimit(INode myNode, int curRound, int maxRounds) {
		if (myNode.getPreferredHoursInteractionController().hasPreferredDay()
				&& curRound < maxRounds - 1)
			return curRound;
		else
			return myNode.getDutyHours().size();
	}

	/**
	 * Acts only when the target entity route has no optimizable, none-optimizable or pillar
	 * elements. It then takes the first saving, in sorted order, whose two nodes sit on different
	 * seed routes, merges them and keeps the result if it is feasible. The entity route is
	 * returned either way. getRoute throws IndexOutOfBoundsException for an index past the route
	 * count, and optimizeCluster handles that.
	 */
	private ILogicEntityRoute mergeSavingsIntoRoute(IElementsCluster c, IResource activeRes, int wohIndex,
			int routeIndex) {
		boolean isChanged = false;

		boolean isAdded = false;
		ILogicEntityRoute route = this.bestEntity.getRoute(routeIndex);

		if (route.getRouteOptimizableElements().isEmpty() && route.getRouteNoneOptimizableElements().isEmpty()
				&& route.getRoutePillars().isEmpty()) {
			Saving usedSaving = null;

			for (Saving saving : c.getSavings()) {
				// consume at most one saving in every call

				usedSaving = saving;
				IOptimizationElement fromNode = usedSaving.getFromElement();
				IOptimizationElement toNode = usedSaving.getToElement();

				if (fromNode != toNode) {
					ILogicEntityRoute fromNodeRoute = c.getNode2route().get(fromNode);
					ILogicEntityRoute toNodeRoute = c.getNode2route().get(toNode);

					if (fromNodeRoute != null && toNodeRoute != null) {
						// Set before the merge is tried, so assessment uses the active resource
						// and duty-hours index; seed routes keep this setting even when the merge
						// is rejected.
						fromNodeRoute.setCurrentVisitingResource(activeRes, wohIndex);
						toNodeRoute.setCurrentVisitingResource(activeRes, wohIndex);

						if (fromNodeRoute != toNodeRoute) {
							// Seed routes hold one node each, so these checks pass for any two
							// nodes still in the map.
							boolean canMergeOnto = fromNodeRoute.isLastOptimizableElementInRoute(fromNode);
							boolean canMerge = toNodeRoute.isFirstOptimizableElementInRoute(toNode);

							if (canMergeOnto && canMerge) {
								ILogicEntityRoute newRoute = mergeRoutes(fromNodeRoute, toNodeRoute, true);

								// The merged route is assessed on its own, without the rest of the
								// entity, before the feasibility check.
								this.getAssessor().assessRouteIgnoreEntity(newRoute);
								isAdded = this.feasibilityChecker.isFeasible(newRoute);

								// Marks the merged route as needing assessment again after the
								// check.
								newRoute.setIsUnassessed(true);

								if (isAdded) {
									c.getNode2route().remove(fromNode);
									c.getNode2route().remove(toNode);

									// Only the elements move into the entity route, so it keeps
									// its own resource, duty-hours index and endpoints.
									copyRouteElements(newRoute, route, true);
									
									isChanged = true;
									break;
								}
							}
						}
					}
				}
			}

			// usedSaving holds the saving that was used, because the loop broke right after it.
			if (isChanged) {
				c.getSavings().remove(usedSaving);
			}
		}
		return route;
	}

	/**
	 * Replaces the target's none-optimizable and optimizable elements with the source's and
	 * empties its optional list. The target's resource, start and termination stay as they were.
	 */
	private static void copyRouteElements(ILogicEntityRoute jedi, ILogicEntityRoute padawan, boolean isPadwanProvidesVisitor) {
		padawan.clearNoneOptimizableElements();
		padawan.clearOptimizableElements();
		padawan.clearOptionalOptimizableElements();
		padawan.addAllToNoneOptimizableElements(jedi.getRouteNoneOptimizableElements());
		padawan.addAllToOptimizableElements(jedi.getRouteOptimizableElements());
	}

	private boolean optimizeCluster(IElementsCluster c) {
		// false means this cluster's deputy has no further visit in the current round, which
		// performSingleStep uses to detect the end of a round.
		if (!c.getDeputyResource().advance())
			return false;

		TwoOptOperator op = new TwoOptOperator(this.getAssessor());

		List<Saving> toRemove = new ArrayList<Saving>();

		Saving s = null;
		IResource activeRes = c.getDeputyResource().getCurrentResource();
		int wohIndex = c.getDeputyResource().getVisitCount();
		int routeIndex = this.resourceRouteIndex.get(activeRes);
		// The route for this visit is the resource's first route plus the visit count. For
		// example, with B's first route at 2 and visit count 1, route 3 is used.
		int routeIndexFinal = routeIndex + wohIndex;

		ILogicEntityRoute route = null;
		try {
			route = this.mergeSavingsIntoRoute(c, activeRes, wohIndex, routeIndexFinal);
		} catch (IndexOutOfBoundsException p) {
			System.out.print("WHY");
			return true;
		}

		// The extension runs whether the route was filled just now or in an earlier step, as long
		// as it holds elements.
		if (route.getRouteOptimizableElementCount() > 0) {
			// try to merge the remaining cluster routes onto the front or the
			// rear of the current route

			for (Saving saving : c.getSavings()) {
				s = saving;

				IOptimizationElement fromNode = s.getFromElement();
				IOptimizationElement toNode = s.getToElement();

				if (fromNode != toNode) {
					ILogicEntityRoute fromNodeRoute = c.getNode2route().get(fromNode);
					ILogicEntityRoute toNodeRoute = c.getNode2route().get(toNode);
					boolean isAdded = false;

					// Front extension: the saving leads from a node still on its seed route to the
					// route's current first node, so that node's seed route is put before the
					// route, which then supplies the visitor.
					if (fromNodeRoute != null && route.isFirstOptimizableElementInRoute(toNode)) {
						fromNodeRoute.setCurrentVisitingResource(activeRes, wohIndex);

						ILogicEntityRoute newRoute = mergeRoutes(fromNodeRoute, route, false);

						this.getAssessor().assessRouteIgnoreEntity(newRoute);
						isAdded = this.feasibilityChecker.isFeasible(newRoute);

						if (isAdded) {
							toRemove.add(s);
							copyRouteElements(newRoute, route, true);

							c.getNode2route().remove(fromNode);
						}
					} else if (toNodeRoute != null && route.isLastOptimizableElementInRoute(fromNode)) {
						toNodeRoute.setCurrentVisitingResource(activeRes, wohIndex);
						ILogicEntityRoute newRoute = mergeRoutes(route, toNodeRoute, true);

						this.getAssessor().assessRouteIgnoreEntity(newRoute);
						isAdded = this.feasibilityChecker.isFeasible(newRoute);

						newRoute.setIsUnassessed(true);

						if (isAdded) {
							toRemove.add(s);
							copyRouteElements(newRoute, route, true);

							c.getNode2route().remove(toNode);
							
							// After a rear extension, a 2-opt move is tried on the entity route
							// with the default limit.
							op.isImprovingMove(bestEntity, routeIndexFinal, DEFAULT_LIMIT);
						}

					}
				}
			}
		}

		// Dropping the reverse saving too means the pair is not used again in either direction.
		toRemove.forEach(removedSaving -> {
			c.getSavings().remove(removedSaving);
			Saving revNode = removedSaving.getReverseItem();
			if (revNode != null)
				c.getSavings().remove(revNode);
		});

		return true;
	}

	/**
	 * Elements of routeOne are added before those of addRoute. The flag only selects which route
	 * supplies the visiting resource, start and termination.
	 */
	private static ILogicEntityRoute mergeRoutes(ILogicEntityRoute routeOne, ILogicEntityRoute addRoute, boolean isAddRouteProvidesVisitor) {
		ILogicEntityRoute newRoute = new LogicEntityRoute();
		if (isAddRouteProvidesVisitor) {
			newRoute.setCurrentVisitingResource(addRoute.getCurrentVisitingResource(),
					addRoute.getCurrentVisitingResourceWorkingHoursIndex());
			newRoute.setRouteStart(addRoute.getRouteStart());
			newRoute.setRouteTermination(addRoute.getRouteTermination());
		} else {
			newRoute.setCurrentVisitingResource(routeOne.getCurrentVisitingResource(),
					routeOne.getCurrentVisitingResourceWorkingHoursIndex());
			newRoute.setRouteStart(routeOne.getRouteStart());
			newRoute.setRouteTermination(routeOne.getRouteTermination());
		}
		// Only the none-optimizable and optimizable lists are combined, each in
		// routeOne-then-addRoute order.
		newRoute.addAllToNoneOptimizableElements(routeOne.getRouteNoneOptimizableElements());
		newRoute.addAllToNoneOptimizableElements(addRoute.getRouteNoneOptimizableElements());
		newRoute.addAllToOptimizableElements(routeOne.getRouteOptimizableElements());
		newRoute.addAllToOptimizableElements(addRoute.getRouteOptimizableElements());

		return newRoute;
	}

	@Override
	public void performSingleStep() {
		if (this.currentRound < this.maxRounds) {
			// Collecting the results before testing them makes every cluster take its step, even
			// when an early cluster already reports progress.
			List<Boolean> results = this.getClusters().stream()
					.map(this::optimizeCluster)
					.collect(Collectors.toList());
			// the round is finished once no cluster has an active resource left
			if (results.stream().allMatch(r -> {
				if (!r)
					return true;
				return false;
			})) {
				// The counter goes up before the hours are applied again, so the new round's wider
				// limit takes effect. After round 9 of 10 completes, currentRound becomes 10 and
				// later calls do nothing.
				this.currentRound++;
				logger.debug("Done with current round: " + this.currentRound + " of " + this.maxRounds);

				// Reset deputies start again from their first visit in the next round.
				this.getClusters().stream().forEach(c -> c.getDeputyResource().reset());
				this.getClusters().forEach(c1 -> applyPreferredDayHours(c1, this.currentRound, this.maxRounds));
			}
		}
	}

	/**
	 * Two different elements can share a saving only if their spans from first to last duty hours
	 * overlap and they lie within twice the cluster centre radius. For example, with radius 5,
	 * pairs farther apart than 10 are rejected. Both duty-hours lists must be non-empty for get(0)
	 * to succeed.
	 */
	private static boolean canSaveTogether(IOptimizationElement i, IOptimizationElement j, IElementsCluster c) {
		boolean res = false;

		if (i == j)
			return res;

		IDutyHours iDutyIn = i.getDutyHours().get(0);
		IDutyHours jDutyIn = j.getDutyHours().get(0);
		IDutyHours iDutyOut = i.getDutyHours().get(i.getDutyHours().size() - 1);
		IDutyHours jDutyOut = j.getDutyHours().get(j.getDutyHours().size() - 1);

		// An end exactly equal to the other's begin counts as no overlap.
		if (iDutyOut.getTimeWindow().getHoursEndInMillis() <= jDutyIn.getTimeWindow().getHoursBeginInMillis())
			return res;

		if (jDutyOut.getTimeWindow().getHoursEndInMillis() <= iDutyIn.getTimeWindow().getHoursBeginInMillis())
			return res;

		if (i instanceof INode && j instanceof INode) {
			INode n1 = (INode) i;
			INode n2 = (INode) j;

			if (!n1.getConstraints().isEmpty() && !n2.getConstraints().isEmpty()) {
				// constraints are not taken into account here
			}
		}

		if (NodeEdgeConnector.distancePlacePlaceFlatEarth(i, j) > c.getGlobalNodeClusterCOG().getRadius() * 2)
			return res;

		res = true;
		return res;
	}

	@Override
	public int getNumTotalIterations() {
		// The fixed value set at the end of prepareRun.
		return this.numIterations;
	}

	@Override
	public List<IEntity> getDistinctEntityWorkingList() {
		// Returns one entity: the constructed best entity once it exists, otherwise the source
		// entity.
		List<IEntity> list = new ArrayList<IEntity>();

		if (this.getBestEntity() != null)
			list.add(this.getBestEntity());
		else
			list.add(this.getSourceEntity());

		return list;
	}

	@Override
	public List<IEntity> getEntityWorkingList() {
		return this.getDistinctEntityWorkingList();
	}

	@Override
	public IEntity getCurrentBestEntity() {
		return this.getBestEntity();
	}

	@Override
	public int getNumRepetions() {
		return 1;
	}

	@Override
	public void reset() {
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
	public void forceResortEntityWorkingList() {
	}

	@Override
	public void settleRun() {
		// A set, so a node found in a cluster map and also in the picker's leftovers is reinserted
		// only once.
		Set<IOptimizationElement> unassignedNodes = new HashSet<IOptimizationElement>();

		this.getClusters().forEach(cluster -> {
			logger.debug("Initial number of nodes in cluster: " + cluster.getNodes().size());
			logger.debug("Number of left nodes in cluster: " + cluster.getNode2route().keySet().size());
			// Keys still in the node-to-route map are nodes that never joined an entity route.
			unassignedNodes.addAll(cluster.getNode2route().keySet());
		});
		logger.debug("Total number of left over nodes by SavingsAlgo: " + unassignedNodes.size());
		logger.debug("Total number of left over nodes by ClusteAlgo: " + unscheduledNodes.size());

		logger.debug("Joining unscheduable nodes lists");

		unassignedNodes.addAll(unscheduledNodes);

		this.reassignLeftOverNodes(unassignedNodes, this.nonDroppedPillars);

		// Without an optimization, conditions are arranged with no unassign manager and no
		// property provider.
		if (this.getOptimization() != null) {
			this.conditionArranger.arrangeConditions(this.getSourceEntity(), this.getAssessor(), this.getOptimization().getUnassignNodeManager(),
					this.getOptimization().getPropertyProvider());
		} else {
			this.conditionArranger.arrangeConditions(this.getSourceEntity(), this.getAssessor(), null, null);
		}
	}

	/**
	 * Runs three 2-opt passes, reinserts the leftovers, runs three more passes, unassigns
	 * non-placed pillars and finally replaces bestEntity with the result of
	 * EntityImprover.optimize.
	 */
	private void reassignLeftOverNodes(Set<IOptimizationElement> leftOverNodes, List<IPillarNode> nonDroppedPillars) {
		EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(), DEFAULT_LIMIT);
		EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(), DEFAULT_LIMIT);
		EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(), DEFAULT_LIMIT);

		boolean allowEarlyTermination = true;

		// Early termination is allowed only for 200 or more leftover nodes; for example, 150
		// leftovers disable it and 250 enable it. The same flag is passed to optimize below.
		if (leftOverNodes.size() < 200) {
			allowEarlyTermination = false;
		}
		EntityImprover.reassignNodes(this.getCurrentBestEntity(), this.getAssessor(), this.getUnassignNodeManager(),
				this.reassignHelper, leftOverNodes, allowEarlyTermination, false);

		EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(), DEFAULT_LIMIT);
		EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(), DEFAULT_LIMIT);
		EntityImprover.twoOptImprove(this.getAssessor(), this.getCurrentBestEntity(), DEFAULT_LIMIT);

		// Pillars are unassigned only when an optimization with an unassign manager exists and at
		// least one pillar stayed unplaced.
		if (this.getOptimization() != null && this.getOptimization().getUnassignNodeManager() != null && !nonDroppedPillars.isEmpty()) {
			// unassign non-dropped pillars
			logger.debug("Unassining pillars");
			this.getOptimization().getUnassignNodeManager().unassignNodes(
					new ArrayList<IEntity>(Collections.singletonList(this.getCurrentBestEntity())),
					new ArrayList<IOptimizationElement>(nonDroppedPillars));
		}

		IEntity improvedEntity = EntityImprover.optimize(this.getCurrentBestEntity(), this.getAssessor(),
				this.getUnassignNodeManager(), this.reassignHelper, allowEarlyTermination, false);
		this.setBestEntity(improvedEntity);
	}

	/**
	 * Runs passes of one improving 2-opt attempt per route, for at most DEFAULT_LIMIT * 100 =
	 * 10000 passes, and stops at the first pass in which no route improved.
	 */
	private void applyTwoOpt() {
		TwoOptOperator op = new TwoOptOperator(this.getAssessor());
		logger.debug("Performing 2Opt to improve constructed routes (Post fast injection).");
		for (int i = 0; i < DEFAULT_LIMIT * 100; i++) {
			logger.debug("Improving routes: Step " + i + " from " + DEFAULT_LIMIT * 100);

			IEntity e = this.getCurrentBestEntity();

			int entityRouteCount = e.getRouteCount();
			int improved = 0;

			if (entityRouteCount > 0) {
				improved = IntStream.range(0, entityRouteCount)
						.mapToObj(ii -> op.isImprovingMove(e, ii, DEFAULT_LIMIT))
						.filter(successful -> successful)
						.collect(Collectors.toList()).size();
			}

			logger.debug("Improved routes " + improved);
			if (improved == 0)
				break; // no further improvement possible
		}
	}

	@SuppressWarnings("unused")
	private static int countImprovedRoutes(IEntity e, TwoOptOperator op) {
		int entityRouteCount = e.getRouteCount();
		int improved = 0;

		if (entityRouteCount > 0) {
			improved = IntStream.range(0, entityRouteCount)
					.mapToObj(ii -> op.isImprovingMove(e, ii, DEFAULT_LIMIT))
					.filter(successful -> successful)
					.collect(Collectors.toList()).size();
		}

		return improved;
	}

	private void setSourceEntity(IEntity en) {
		this.sourceEntity = en;
	}

	private IEntity getSourceEntity() {
		return this.sourceEntity;
	}

	/**
	 * Keeps only IResource elements of the given list.
	 */
	private void addResources(List<IOptimizationElement> ress) {
		ress.forEach(element -> {
			if (element instanceof IResource) {
				this.resources.add((IResource) element);
			}
		});
	}

	private List<IOptimizationElement> getResources() {
		return this.resources;
	}

	/**
	 * Keeps only INode elements of the given list.
	 */
	private void addNodes(List<IOptimizationElement> nodes) {
		nodes.forEach(element -> {
			if (element instanceof INode) {
				this.nodes.add((INode) element);
			}
		});
	}

	private void setPillars(List<IPillarNode> pillars) {
		this.pillars = pillars;
	}

	private List<IPillarNode> getPillars() {
		return this.pillars;
	}

	private SavingsCalculator getSavingsCalculator() {
		return this.savingsCalculator;
	}

	private void setBestEntity(IEntity conEn) {
		this.bestEntity = conEn;
	}

	private IEntity getBestEntity() {
		return this.bestEntity;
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
