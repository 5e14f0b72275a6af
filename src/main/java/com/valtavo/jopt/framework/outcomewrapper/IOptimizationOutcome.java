package com.valtavo.jopt.framework.outcomewrapper;

import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.IDutyHours;
import com.valtavo.jopt.member.unit.violation.IViolation;
import com.valtavo.jopt.member.unit.violation.ViolationMetrics;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the optimization result found by the jopt.
 */
public interface IOptimizationOutcome extends Serializable {

	/**
	 * Number of routes in the result entity.
	 */
	public int getJobRouteCount();

	/**
	 * Number of distinct elements across all routes.
	 */
	public int getJobElementCount();

	/**
	 * Joined cost of the result entity.
	 * 
	 * @return the joined cost
	 */
	public double getJobCost();

	/**
	 * The time getters return whole seconds, truncated, not rounded.
	 */
	public int getJobIdleTimeSeconds();

	public int getJobProductiveTimeSeconds();

	public int getJobTransitionTimeSeconds();

	public int getJobTerminationTransitionTimeSeconds();

	public int getJobTransitionDistanceMeter();

	public int getJobTerminationTransitionDistanceMeter();

	/**
	 * Productive time as a percentage of transit, idle and productive time, from 0 to 100. Returns
	 * 0 when that total is zero.
	 */
	public double getJobUtilizationPercent();

	/**
	 * Sum of transit, idle and productive time. Termination transit time is not part of it.
	 */
	public int getJobTimeSeconds();

	/**
	 * Do not manipulate here.
	 * 
	 * @return the routes of the result entity
	 */
	public List<ILogicEntityRoute> getRoutes();

	/**
	 * The route getters read straight from the given route, so the route should come from
	 * getRoutes().
	 */
	public int getRouteId(ILogicEntityRoute route);

	public String getRouteStartId(ILogicEntityRoute route);

	public String getRouteTerminationId(ILogicEntityRoute route);

	public String getResourceId(ILogicEntityRoute route);

	public IDutyHours getResourceWorkingHours(ILogicEntityRoute route);

	public double getRouteCost(ILogicEntityRoute route);

	public int getRouteIdleTimeSeconds(ILogicEntityRoute route);

	public int getRouteProductiveTimeSeconds(ILogicEntityRoute route);

	public int getRouteTransitionTimeSeconds(ILogicEntityRoute route);

	public int getRouteTerminationTransitionTimeSeconds(ILogicEntityRoute route);

	public int getRouteTransitionDistanceMeter(ILogicEntityRoute route);

	public int getRouteTerminationTransitionDistanceMeter(ILogicEntityRoute route);

	public double getRouteUtilizationPercent(ILogicEntityRoute route);

	public int getRouteTimeSeconds(ILogicEntityRoute route);

	public List<IViolation> getRouteViolations(ILogicEntityRoute route);

	/**
	 * Returns all unassigned nodes.
	 * 
	 * @return the unassigned nodes
	 */
	public List<IOptimizationElement> getUnassignedNodes();

	/**
	 * 
	 * @param route that is part of this outcome
	 * @return the violation summary for this route.
	 */
	public ViolationMetrics getRouteViolationSummary(ILogicEntityRoute route);

	/**
	 * Returns the summary of each single route.
	 * 
	 * @return the summaries of all routes
	 */
	public List<ViolationMetrics> getRouteViolationSummaries();

	/**
	 * Returns the metrics summary for this outcome. This includes the joined
	 * summary of all route summaries and the job specific constraint summaries.
	 * 
	 * @return the joined summary
	 */
	public ViolationMetrics getJoinedViolationSummary();

	/**
	 * Returns only the job constraint violations.
	 * 
	 * @return the job constraint violations that are part of the optimization.
	 */
	public List<IViolation> getJobViolations();

	/**
	 * Do not manipulate this instance.
	 * 
	 * @return the result entity
	 */
	public IEntity getResultEntity();

	/**
	 * Cost reported by the result entity's relationship controller.
	 */
	public double getJobRelationshipCost();

	/**
	 * Returns only the job constraint metrics summary.
	 * 
	 * @return the job constraint metrics summary of the optimization.
	 */
	public ViolationMetrics getJobSpecificViolationSummary();
}
