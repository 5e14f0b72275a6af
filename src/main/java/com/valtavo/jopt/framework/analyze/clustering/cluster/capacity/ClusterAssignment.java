/*
 * Declares one cluster's record of which candidates sit on which resource capacity. tryAssign and
 * findCandidates choose a capacity for a candidate, and unassign and clearAssignments undo
 * placements. advance, reset, getCurrentResource and getVisitCount walk the cluster's resources
 * one step at a time.
 */
package com.valtavo.jopt.framework.analyze.clustering.cluster.capacity;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.ClusterCandidate;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.List;

public interface ClusterAssignment {

	IElementsCluster getCluster();
	
	IResource getDeputy();
	
	/** Does nothing */
	@Deprecated
	void release();
	
	/** Does nothing */
	@Deprecated
	void discard();
	
	/**
	 * In ClusterAssignmentImpl this returns false once the walk has passed its last resource, and
	 * it only starts again after reset.
	 */
	boolean advance();
	
	IResource getCurrentResource();
	
	int getVisitCount();
	
	int getResourceCount();
	
	@Deprecated
	double getLegacyCost();
	
	double getRemainingCapacity(ClusterCandidate n);
	
	boolean unassign(ClusterCandidate cn);
	
	void reset();
	
	String getIdPostfix();
	
	void clearAssignments();
	
	List<IResource> getResources();
	
	boolean tryAssign(IEntityCostAssessor costAssessor, ClusterCandidate cn, double maxDurationUtilizationPercent, double maxDistanceUtilizationPercent, boolean ignoreMaxDistanceMaxDurationLimit, double d);
	
	List<ResourceCapacity> findCandidates(IEntityCostAssessor costAssessor, ClusterCandidate cn, double maxDurationUtilizationPercent);
}
