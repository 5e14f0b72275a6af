/*
 * Wraps a result entity and reports its figures for the whole job and for each route. Every getter
 * reads fresh from the entity's routes, its cost and violation controllers and its joined detail
 * controllers; nothing is cached. The constructor rejects null arguments and stores the entity. It
 * then pushes job violations into the routes' per-node violation lists, so node-level lists
 * include job-level violations from then on. Time getters report seconds by dividing by 1000;
 * utilization and joined summaries combine the same detail values.
 */
package com.valtavo.jopt.framework.outcomewrapper;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.bucket.route.controller.costandviolation.ILogicRouteCostAndViolationController;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;
import com.valtavo.jopt.member.unit.violation.ViolationSummaries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AbstractOptimizationOutcome implements IOptimizationOutcome {

	private static final long serialVersionUID = 1L;

	/**
	 * The entity that every getter reads through getResultEntity; it is assigned once, in the
	 * constructor.
	 */
	private IEntity clonedResultEntity;

	public AbstractOptimizationOutcome(IEntity resultEntity, IOptimization opt) {
		if (resultEntity == null) {
			throw new IllegalStateException("ResultEntity can not be null.");
		}

		if (opt == null) {
			throw new IllegalStateException("Optimization can not be null.");
		}

		// This must be assigned before the next line, because getRoutes and getJobViolations both
		// read through getResultEntity.
		this.clonedResultEntity = resultEntity;
		AbstractOptimizationOutcome.distributeJobViolations2Nodes(this.getRoutes(), this.getJobViolations());
	}

	@Override
	public IEntity getResultEntity() {
		return clonedResultEntity;
	}

	/**
	 * Adds each job violation to the violation lists of the route nodes that are
	 * actors of the violation.
	 */
	public static void distributeJobViolations2Nodes(List<ILogicEntityRoute> routes, List<IViolation> jobViolations) {
		// With no job violations there is nothing to spread, so building the node map is skipped.
		if (jobViolations.isEmpty()) {
			return;
		}

		// Merges the node maps of all routes, keyed by node id. If two routes report the same id,
		// putAll keeps the later route's list, so the violation reaches only that one.
		Map<String, List<IViolation>> nodeViolationMap = new HashMap<>();
		for (ILogicEntityRoute member : routes) {
			ILogicRouteCostAndViolationController routeController = member.getRouteCostAndViolationController();
			// Routes without a controller contribute no node ids, so actors on them receive
			// nothing.
			if (routeController != null) {
				nodeViolationMap.putAll(routeController.getNodeViolationMap());
			}
		}

		for (IViolation jobVio : jobViolations) {
			List<IOptimizationElement> actors = jobVio.getViolationActors();
			for (IOptimizationElement actor : actors) {
				// An actor whose id matches no route node is skipped silently.
				List<IViolation> vios = nodeViolationMap.get(actor.getId());
				if (vios == null)
					continue;
				// Appends to the list object held as a value in a controller's node violation map.
				// An actor listed twice in one violation receives it twice.
				vios.add(jobVio);
			}
		}
	}

	@Override
	public int getJobRouteCount() {
		return this.getResultEntity().getRouteCount();
	}

	@Override
	public List<IViolation> getJobViolations() {
		return this.getResultEntity().getEntityCostAndViolationController().getJobViolations();
	}

	@Override
	public ViolationMetrics getJobSpecificViolationSummary() {
		return this.getResultEntity().getEntityCostAndViolationController().getViolationSummary();
	}

	@Override
	public int getJobElementCount() {
		return this.getResultEntity().getTotalRoutesDistinctElementsCount();
	}

	@Override
	public double getJobCost() {
		return this.getResultEntity().getJoinedCost();
	}

	@Override
	public double getJobRelationshipCost() {
		return this.getResultEntity().getRelationshipController().getRelationShipCost();
	}

	@Override
	public int getJobIdleTimeSeconds() {
		// Integer division truncates toward zero, so 2999 becomes 2 seconds.
		return (int) (this.getResultEntity().getJoinedDetailController().getCurIdleTime() / 1000);
	}

	@Override
	public int getJobProductiveTimeSeconds() {
		return (int) (this.getResultEntity().getJoinedDetailController().getCurProductiveTime() / 1000);
	}

	@Override
	public int getJobTransitionTimeSeconds() {
		return (int) (this.getResultEntity().getJoinedDetailController().getCurTransitTime() / 1000);
	}

	@Override
	public int getJobTerminationTransitionTimeSeconds() {
		// The double quotient is truncated by the int cast, so 2999 gives 2.999 and then 2, the
		// same as plain division for non-negative values.
		return (int) ((double) this.getResultEntity().getJoinedDetailController().getTerminationTransitTime() / 1000);
	}

	@Override
	public int getJobTransitionDistanceMeter() {
		return (int) this.getResultEntity().getJoinedDetailController().getCurDistance();
	}

	@Override
	public int getJobTerminationTransitionDistanceMeter() {
		return (int) this.getResultEntity().getJoinedDetailController().getTerminationTransitDistance();
	}

	@Override
	public double getJobUtilizationPercent() {
		/**
		 * Productive-Zeit/Gesamtzeit (Produktiv + leerfahrt + Wartezeit)
		 */
		long totalTemp = this.getResultEntity().getJoinedDetailController().getCurTransitTime()
				+ this.getResultEntity().getJoinedDetailController().getCurIdleTime()
				+ this.getResultEntity().getJoinedDetailController().getCurProductiveTime();
		// A zero total returns 0, where a 0/0 double division would give NaN. Example: transit
		// 3000, idle 1000 and productive 6000 give 6000/10000 = 0.6, returned as 60.0.
		double proz = totalTemp > 0
				? ((double) this.getResultEntity().getJoinedDetailController().getCurProductiveTime() / totalTemp)
				: 0;
		return proz * 100;
	}

	@Override
	public int getJobTimeSeconds() {
		// The three parts are summed before dividing, so truncation happens once. For example,
		// 1500 + 1500 + 0 gives 3 seconds, while adding the separate second values gives 1 + 1 =
		// 2.
		return (int) ((this.getResultEntity().getJoinedDetailController().getCurTransitTime()
				+ this.getResultEntity().getJoinedDetailController().getCurIdleTime()
				+ this.getResultEntity().getJoinedDetailController().getCurProductiveTime()) / 1000);
	}

	@Override
	public List<ILogicEntityRoute> getRoutes() {
		return this.getResultEntity().getRoutes();
	}

	@Override
	public List<IOptimizationElement> getUnassignedNodes() {
		return this.getResultEntity().getJoinedDetailController().getUnassignNodeManager().getUnassignedNodes();
	}

	@Override
	public int getRouteId(ILogicEntityRoute route) {
		return route.getRouteId();
	}

	@Override
	public String getRouteStartId(ILogicEntityRoute route) {
		return route.getRouteStart().getId();
	}

	@Override
	public String getRouteTerminationId(ILogicEntityRoute route) {
		return route.getRouteTermination().getId();
	}

	@Override
	public String getResourceId(ILogicEntityRoute route) {
		return route.getCurrentVisitingResource().getId();
	}

	@Override
	public IDutyHours getResourceWorkingHours(ILogicEntityRoute route) {
		// Selects the resource's duty-hours entry at the index the route currently uses, not the
		// first entry.
		return route.getCurrentVisitingResource().getDutyHours()
				.get(route.getCurrentVisitingResourceWorkingHoursIndex());
	}

	@Override
	public double getRouteCost(ILogicEntityRoute route) {
		return route.getRouteCostAndViolationController().getCost();
	}

	@Override
	public int getRouteIdleTimeSeconds(ILogicEntityRoute route) {
		return (int) (route.getJoinedDetailController().getCurIdleTime() / 1000);
	}

	@Override
	public int getRouteProductiveTimeSeconds(ILogicEntityRoute route) {
		return (int) (route.getJoinedDetailController().getCurProductiveTime() / 1000);
	}

	@Override
	public int getRouteTransitionTimeSeconds(ILogicEntityRoute route) {
		return (int) (route.getJoinedDetailController().getCurTransitTime() / 1000);
	}

	@Override
	public int getRouteTerminationTransitionTimeSeconds(ILogicEntityRoute route) {
		return (int) ((double) route.getJoinedDetailController().getTerminationTransitTime() / 1000);
	}

	@Override
	public int getRouteTransitionDistanceMeter(ILogicEntityRoute route) {
		return (int) route.getJoinedDetailController().getCurDistance();
	}

	@Override
	public int getRouteTerminationTransitionDistanceMeter(ILogicEntityRoute route) {
		return (int) route.getJoinedDetailController().getTerminationTransitDistance();
	}

	@Override
	public double getRouteUtilizationPercent(ILogicEntityRoute route) {
		/**
		 * Productive-Zeit/Gesamtzeit (Produktiv + leerfahrt + Wartezeit)
		 */
		long totalTemp = route.getJoinedDetailController().getCurTransitTime()
				+ route.getJoinedDetailController().getCurIdleTime()
				+ route.getJoinedDetailController().getCurProductiveTime();
		// Uses the same formula as the job-level utilization, but from this route's own detail
		// controller.
		double proz = totalTemp > 0
				? ((double) route.getJoinedDetailController().getCurProductiveTime() / totalTemp)
				: 0;
		return proz * 100;
	}

	@Override
	public int getRouteTimeSeconds(ILogicEntityRoute route) {
		return (int) ((route.getJoinedDetailController().getCurTransitTime()
				+ route.getJoinedDetailController().getCurIdleTime()
				+ route.getJoinedDetailController().getCurProductiveTime()) / 1000);
	}

	@Override
	public List<IViolation> getRouteViolations(ILogicEntityRoute route) {
		return route.getRouteCostAndViolationController().getRouteViolations();
	}

	@Override
	public ViolationMetrics getRouteViolationSummary(ILogicEntityRoute route) {
		return route.getRouteCostAndViolationController().getViolationSummary();
	}

	@Override
	public List<ViolationMetrics> getRouteViolationSummaries() {
		// Builds a fresh list with one summary per route, in route order. Callers may add to it
		// without touching the entity's route list.
		List<ViolationMetrics> routeViolations = new ArrayList<>(this.getResultEntity().getRoutes().size());
		for (ILogicEntityRoute tempRoute : this.getResultEntity().getRoutes()) {
			routeViolations.add(this.getRouteViolationSummary(tempRoute));
		}

		return routeViolations;
	}

	@Override
	public ViolationMetrics getJoinedViolationSummary() {
		List<ViolationMetrics> routeViolationSummaries = this.getRouteViolationSummaries();
		// The append goes only into the fresh list built above. The job-specific summary is
		// therefore merged exactly once with the route summaries.
		routeViolationSummaries.add(this.getJobSpecificViolationSummary());
		return ViolationSummaries.summarize(routeViolationSummaries);
	}

}
