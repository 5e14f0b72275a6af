/*
 * Holds a run of consecutive route elements, the distance into its first element and out of its
 * last, and their summed duration, for grouping route stops by proximity. merge combines it with
 * the following cluster, and average importance is recomputed from the items on each call.
 */
package com.valtavo.jopt.member.unit.filter.auto;

import com.valtavo.jopt.member.bucket.route.controller.detail.ILogicRouteElementDetailItem;
import com.valtavo.jopt.member.unit.node.INode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public final class RouteCluster {
	private double inDistance, outDistance;
	private double averageImportance = 0;
	List<ILogicRouteElementDetailItem> items = new ArrayList<>();
	private long totalProductiveTime;

	/**
	 * True only for a cluster of exactly one node that does not use a joint visit duration;
	 * tryMerge refuses to merge such clusters.
	 */
	private boolean nonJointVisitOnly = false;
	
	public RouteCluster(double inDistance, double outDistance, long totalProductiveTime, List<ILogicRouteElementDetailItem> items) {
		this.inDistance = inDistance;
		this.outDistance = outDistance;
		this.totalProductiveTime = totalProductiveTime;
		this.items = items;
	
		if(items.size() == 1 && items.get(0).getElement() instanceof INode) {
			this.nonJointVisitOnly = !((INode)items.get(0).getElement()).isUseJointVisitDuration();	
		}
	}

	/**
	 * @return the nonJointVisitOnly
	 */
	public final boolean isNonJointVisitOnly() {
		return nonJointVisitOnly;
	}

	private double getInDistance() {
		return inDistance;
	}

	public final double getOutDistance() {
		return outDistance;
	}

	private long getTotalProductiveTime() {
		return totalProductiveTime;
	}

	public final List<ILogicRouteElementDetailItem> getItems() {
		return items;
	}

	private double getUtilization() {
		return 0.0;
	}

	/**
	 * @return the averageImportance
	 */
	public final double getAverageImportance() {
		double sum = items
				.stream()
				.filter(c -> { return c.getElement() instanceof INode; })
				.mapToDouble(c -> { 
					INode n = (INode) c.getElement();
					return n.getImportance();
					})
				.sum();
		
		// Divides by all items, so non-node items count as zero: importances 4 and 2 plus one
		// non-node give 6 / 3 = 2.
		return (items.isEmpty()) ? 0. : sum / items.size();
	}

	public final RouteCluster merge(RouteCluster afterCluster) {
		// Appends into this cluster's own list, which the returned cluster then shares; the result
		// spans from this in distance to the other's out distance.
		List<ILogicRouteElementDetailItem> iList = this.items;
		iList.addAll(afterCluster.getItems());
		return new RouteCluster(this.inDistance, afterCluster.outDistance, (this.totalProductiveTime + afterCluster.getTotalProductiveTime()), this.items);
	}

	@Override
	public final String toString() {
		// The productive time is read as milliseconds.
		Duration d = Duration.ofMillis(totalProductiveTime);
		return "Num: " + items.size() + " / " + "In: " + inDistance + " / " + "Out: " + outDistance + " ProdTime: " + d + " / Util.: " + this.getUtilization();
	}
}
