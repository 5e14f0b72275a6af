/*
 * Scores how a route's joint-visit nodes group into clusters, taking one evaluated node at a time
 * through updateWithNode. Consecutive joint-visit nodes whose transition distance stays within the
 * configured radius share a cluster. A larger gap or a node without joint visit ends the cluster.
 * Closed clusters add to an integer score, which getJointVisitPenalty scales into a negative value
 * that acts as a bonus. The cluster counts, indices and score are state that copy carries over.
 */
package com.valtavo.jopt.member.bucket.route.controller.jointvisit;

import com.valtavo.jopt.assessment.costassessor.EvaluatedNodeDataHolder;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.ArrayList;
import java.util.List;

public final class DefaultJointVisitTracker implements JointVisitTracker{


	/**
	 * Starts at -1 before the first cluster; it can also point one past the last cluster, meaning
	 * the next joint-visit node must open a new one.
	 */
	private int currentClusterIndex = -1;
	private int clusterCost=0;
	
	
	
	/**
	 * Node count per cluster, in route order.
	 */
	private List<Integer> clusterCounts = new ArrayList<Integer>();
	

	private List<Integer> getClusterCounts()
	{
		return this.clusterCounts;
	}
	@Override
	public final int getClusterCount()
	{
		return clusterCounts.size();
	}


	private void addCluster(int size)
	{
		clusterCounts.add(1);
	}
	
	/**
	 * Example: a single node gives -8, three nodes give +9, and 25 nodes are capped at 20 and give
	 * +400.
	 */
	private void accumulateCost(int clusterSize)
	{
		
		/* Cost per cluster */
		if (clusterSize==1)
			clusterCost -= 8; // single nodes reduce the cluster score
		else 
		{
			if (clusterSize>20)
				clusterSize = 20;
			clusterCost += clusterSize * clusterSize;
		}
		
		
	}
	@Override
	public final int getClusterCost()
	{
		return this.clusterCost;
	}
	private void setClusterCounts(List<Integer> clusterCounts)
	{
		this.clusterCounts = clusterCounts;
	}
	
	@Override
	public final double getJointVisitPenalty(IPropertyProvider pprovider)
	{
		double cost=0; 
		// Example: a score of 9 with a factor of 0.5 gives 45, returned as -45.
		cost = clusterCost * 10.0 * pprovider.getPropertyProviderHelper().getJointVisitDurationRouteTimeBonusFactor();
		return -cost;
	}
	
	private int lastClusterIndex=0;
	private boolean pending;
	
	// Groups consecutive joint-visit nodes lying within the max radius into clusters
	@Override
	public final void updateWithNode(INode node, EvaluatedNodeDataHolder holder, IPropertyProvider pprovider) {
		
		
		
		// With a zero factor nothing is tracked, not even the last-node cost.
		if (pprovider.getPropertyProviderHelper().getJointVisitDurationRouteTimeBonusFactor()==0 )
			return;
	
		double transitionDistance = holder.getTransitionDistance();
		double jointVisitDurationMaxRadiusMeter = pprovider.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter();
		

		
		if (node.isUseJointVisitDuration())
		{
			synchronized(this) 
			{
				if (transitionDistance<=jointVisitDurationMaxRadiusMeter) {
				  	
					// The open cluster is extended only while the index points at an existing
					// entry.
					if ((clusterCounts.size()-1 >= currentClusterIndex) && (currentClusterIndex >= 0))
					{
						
						Integer currentSize = clusterCounts.get(currentClusterIndex);
						clusterCounts.set(currentClusterIndex, ++currentSize);
						
					}
					else 
					{
				
						int lastIndex=0;
						if ( (lastIndex = (clusterCounts.size()-1)) >= 0 )
						{
							accumulateCost(clusterCounts.get(lastIndex));
							lastClusterIndex = lastIndex;
						}
							
						
						
					addCluster(1);
					currentClusterIndex = clusterCounts.size()-1;
					}

				
				
				} else {
					int lastIndex=0;
					
					
					
					if ((lastIndex = (clusterCounts.size()-1)) >= 0 )
					{
						accumulateCost(clusterCounts.get(lastIndex));
						lastClusterIndex = lastIndex;
					}

						
					addCluster(1);
					currentClusterIndex++;
				}


			}
		} else {
			
			int lastIndex=0;
			// Moves the index past the last cluster, so a later joint-visit node starts a fresh
			// cluster instead of extending this one.
			if  ( ((lastIndex = (clusterCounts.size()-1)) == currentClusterIndex) && (lastIndex >= 0)   ) 
			    currentClusterIndex++; 
				
		}
		
		// The final node scores the last cluster, since no following node will close it.
		if (holder.isLastNode())
			if (lastClusterIndex <= (clusterCounts.size()-1))
				accumulateCost(clusterCounts.get(clusterCounts.size()-1));
	}
	
	
	@Override
	public final JointVisitTracker copy()
	{
		DefaultJointVisitTracker tc = new DefaultJointVisitTracker();
		// A new list, so updates to the copy leave this tracker's counts unchanged.
		tc.setClusterCounts(new ArrayList<Integer>(this.clusterCounts));
		tc.currentClusterIndex = this.currentClusterIndex;
		tc.clusterCost = this.clusterCost;
		tc.lastClusterIndex = this.lastClusterIndex;
		tc.pending = this.pending;
		return tc;
	}
	@Override
	public final JointVisitTracker createEmpty()
	{
		return new DefaultJointVisitTracker();
		
	}

}
