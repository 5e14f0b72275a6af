/*
 * Holds running totals gathered along a route: clock time, several kinds of idle time, transit
 * time, distance, termination transit values and flex-time use, plus the current load and capacity
 * arrays, depot and unassigner. Each counter has a set method that overwrites it and an add method
 * that accumulates onto it. Subclasses supply copy, reset and getCurProductiveTime, which this
 * class leaves open.
 */
package com.valtavo.jopt.member.bucket.shared;

import com.valtavo.jopt.member.unit.pnd.depot.resource.IResourceDepot;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public abstract class AbstractJoinedDetailController implements IJoinedDetailController {
	
	private static final long serialVersionUID = -5832243403156956632L;
	
	private long currentTime = 0;
	private long idleTime = 0;
	private long whitSpaceIdleTime = 0;
	private long inducedIdleTime = 0;
	
	private double distance = 0;
	private long transitTime = 0;
	
	private double terminationDistance = 0;
	private long terminationTime = 0;
	
	/**
	 * Load and capacity arrays are stored and returned by reference, so a caller's changes show up
	 * here; both stay null until set.
	 */
	private double[] curLoad;
	private double[] curCapcity;
	
	private INodeUnassigner unassignNodeManager;
	
	private long flexTimeUse = 0;
	private long postFlexTimeUse = 0;
	
	/**
	 * Null until set, and read back as an empty Optional.
	 */
	private IResourceDepot curDepot = null;
	
	/**
	 * Gets one entry per addCurDistance call, in call order. setCurDistance does not touch it, so
	 * after a set the sum of the list can differ from the total.
	 */
	private List<Double> distances = new ArrayList<Double>(40);
	
	/**
	 * Object.clone copies field by field, so the load and capacity arrays, the depot and the
	 * unassigner stay shared with the original.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		// A fresh distances list, so legs added on a copy do not show up in the original.
		AbstractJoinedDetailController cloned = (AbstractJoinedDetailController) super.clone();
		cloned.distances = new ArrayList<Double>(this.distances);
		return cloned;
	}
	
	@Override
	public void addCurAbsoluteClockTime(long addTime) {
		// The clock accumulates: adding 15 to 100 gives 115, while the set method replaces the
		// value outright.
		this.currentTime += addTime;
	}

	@Override
	public void setCurAbsoluteClockTime(long currentTime) {
		this.currentTime = currentTime;
	}

	@Override
	public long getCurAbsoluteClockTime() {
		return currentTime;
	}

	@Override
	public void addCurIdleTime(long idleTime) {
		this.idleTime += idleTime;
	}

	@Override
	public void setCurIdleTime(long idleTime) {
		this.idleTime = idleTime;
	}
	
	@Override
	public long getCurIdleTime() {
		return this.idleTime;
	}

	@Override
	public void addCurWhiteSpaceIdleTime(long whitSpaceIdleTime) {
		this.whitSpaceIdleTime += whitSpaceIdleTime;
	}

	@Override
	public void setCurWhiteSpaceIdleTime(long whitSpaceIdleTime) {
		this.whitSpaceIdleTime = whitSpaceIdleTime;
	}

	@Override
	public long getCurWhitSpaceIdleTime() {
		return this.whitSpaceIdleTime;
	}

	@Override
	public void addCurInducedIdleTime(long inducedIdleTime) {
		this.inducedIdleTime += inducedIdleTime;
	}

	@Override
	public void setCurInducedIdleTime(long inducedIdleTime) {
		this.inducedIdleTime = inducedIdleTime;
	}

	@Override
	public long getCurInducedIdleTime() {
		return this.inducedIdleTime;
	}

	@Override
	public void addCurTransitTime(long transitTime) {
		this.transitTime += transitTime;
	}

	@Override
	public void setCurTransitTime(long transitTime) {
		this.transitTime = transitTime;
	}

	@Override
	public long getCurTransitTime() {
		return transitTime;
	}

	@Override
	public void setCurFlexTimeUsage(long flexTimeUse) {
		this.flexTimeUse = flexTimeUse;
	}
	@Override
	public void addCurFlexTimeUsage(long flexTimeUse) {
		this.flexTimeUse += flexTimeUse;
	}
	@Override
	public long getCurFlexTimeUsage() {
		return this.getCurFlexTimeUsage(false);
	}
	/**
	 * Negative usage reads as zero unless negatives are asked for: a stored -30 gives 0 by default
	 * and -30 with true.
	 */
	@Override
	public long getCurFlexTimeUsage(boolean doReturnNegativeValues) {
		if(!doReturnNegativeValues && flexTimeUse < 0) {
			return 0;
		}
		return flexTimeUse;
	}
	
	
	@Override
	public void setCurPostFlexTimeUsage(long postFlexTimeUse) {
		this.postFlexTimeUse = postFlexTimeUse;
	}
	@Override
	public void addCurPostFlexTimeUsage(long postflexTimeUse) {
		this.postFlexTimeUse += postflexTimeUse;
	}
	@Override
	public long getCurPostFlexTimeUsage() {
		return this.getCurPostFlexTimeUsage(false);
	}
	/**
	 * Uses the same clamping as flex-time usage: negatives read as 0 unless doReturnNegativeValues
	 * is true.
	 */
	@Override
	public long getCurPostFlexTimeUsage(boolean doReturnNegativeValues) {
		if(!doReturnNegativeValues && postFlexTimeUse < 0) {
			return 0;
		}
		return postFlexTimeUse;
	}

	/**
	 * Adds to the running total and records the leg, so getDistances stays in step with the total.
	 * Example: adding 2.5 and then 4.0 gives a total of 6.5 and the list [2.5, 4.0].
	 */
	@Override
	public void addCurDistance(double newDistance) {
		this.distance += newDistance;
		this.add2Distances(newDistance);
	}

	private void add2Distances(double newDistance) {
		this.distances.add(newDistance);
	}
	
	/**
	 * Returns the live list, so a caller that modifies it changes this controller's record.
	 */
	@Override
	public List<Double> getDistances() {
		return this.distances;
	}
	
	@Override
	public void setCurDistance(double distance) {
		this.distance = distance;
	}

	@Override
	public double getCurDistance() {
		return this.distance;
	}
	
	/**
	 * Termination values are kept apart from the current distance and transit time, and none of
	 * their set or add methods touches the main totals.
	 */
	@Override
	public void setTerminationTransitDistance(double transitDistance) {
		this.terminationDistance = transitDistance;
	}
	
	@Override
	public void setTerminationTransitTime(long transitTime) {
		this.terminationTime = transitTime;
	}

	
	@Override
	public double getTerminationTransitDistance() {
		return this.terminationDistance;
	}
	
	@Override
	public long getTerminationTransitTime() {
		return this.terminationTime;
	}
	
	@Override
	public void addTerminationTransitDistance(double transitDistance) {
		this.terminationDistance += transitDistance;
	}

	@Override
	public void addTerminationTransitTime(long transitTime) {
		this.terminationTime += transitTime;
	}

	@Override
	public double[] getCurVisitorLoad() {
		return this.curLoad;
	}
	
	@Override
	public void setCurVisitorLoad(double[] curLoad) {
		this.curLoad = curLoad;
	}
	
	@Override
	public double[] getCurVisitorCapacity() {
		return this.curCapcity;
	}
	
	@Override
	public void setCurVisitorCapacity(double[] curCapcity) {
		this.curCapcity = curCapcity;
	}
	
	@Override
	public Optional<IResourceDepot> getCurResourceDepot() {
		return Optional.ofNullable(this.curDepot);
	}
	
	@Override
	public void setCurResourceDepot(IResourceDepot depot) {
		this.curDepot = depot;
	}
	
	@Override
	public void setUnassignNodeManager(INodeUnassigner unassignNodeManager) {
		this.unassignNodeManager = unassignNodeManager;
	}
	
	@Override
	public INodeUnassigner getUnassignNodeManager() {
		return this.unassignNodeManager;
	}
	

}
