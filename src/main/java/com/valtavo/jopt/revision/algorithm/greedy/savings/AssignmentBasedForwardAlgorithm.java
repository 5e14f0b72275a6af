/*
 * Builds a solution by removing every element from the first given entity's routes and reinserting
 * them greedily, then improving the routes with 2-OPT. prepareRun stores the entity list and takes
 * the first entity, along with its arranger's node and resource sets. performSingleStep clears and
 * refills that entity in place, chunk by chunk, and settleRun runs the final improvement passes. A
 * run is one step and one repetition, so prepareRun must come before the other calls. The entity
 * it picks is both the working result and the reported best.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.firstentitycreation.reassign.NodeReassigner;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.AbstractOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.greedy.util.EntityImprover;
import com.valtavo.jopt.revision.algorithm.heuristic.helper.operatorselection.IOperatorSelector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents a greedy object/entity insertion heuristic based on assignment algorithms.
 *
 */
public final class AssignmentBasedForwardAlgorithm extends AbstractOptimizationAlgorithm
{
	private final static String defaultTitle = "AssignmentBasedForwardAlgo";
	
	private Set<IResource> resources;
	private Set<IOptimizationElement> elements;
	
	private List<IEntity> entities;
	private IEntity bestEntity;

	/**
	 * One reassigner instance is shared by every reassignment call, both in the step and in
	 * settleRun.
	 */
	private NodeReassigner reassigner = new NodeReassigner();
	
	/**
	 * Delegates to the public constructor with a null optimization.
	 */
	private AssignmentBasedForwardAlgorithm(final IEntityCostAssessor costAss) {
		
		this(costAss, null);
	}
	
    public AssignmentBasedForwardAlgorithm(final IEntityCostAssessor costAss, final IOptimization optimization)
    {	
    	super(costAss, optimization);
    }
	
	@Override
	public final void prepareRun(List<IEntity> originalEntities) 
	{
		// Rejects empty input before get(0) below can fail. Only the first entity's arranger is
		// checked for null.
		if (originalEntities == null || originalEntities.isEmpty())
			throw new IllegalArgumentException("Entities can not be empty or null.");
		
		if (originalEntities.get(0).getEntityArranger() == null)
			throw new IllegalArgumentException("Underlying EntityArranger can not be null.");
		
		this.entities = originalEntities;
		// The first entity is changed in place, not copied; the rest of the list is kept only for
		// the working-list getters.
		bestEntity = originalEntities.get(0);
		
		// assuming that all entities share the same resources and elements
		setElements(bestEntity.getEntityArranger().getNodesSet());
		setResources(bestEntity.getEntityArranger().getResourcesSet());
	}
	
	private Set<IResource> getResources(){
		return resources;
	}
	
	private void setResources(Set<IResource> resources){
		this.resources = resources;
	}
	
	private Set<IOptimizationElement> getElements(){
		return elements;
	}

	private void setElements(Set<IOptimizationElement> elements){
		this.elements = elements;
	}
	
	@Override
	public final void performSingleStep()
	{	
		// first clean up entity
		bestEntity.getRoutes().forEach(curRoute -> {
		
			curRoute.clearOptimizableElements();
			curRoute.clearOptionalOptimizableElements();
		});
		
		// reassign the elements chunk by chunk, each chunk followed by 2-OPT
		final int maxIters = 100;
		final int maxObjCount = 10;
		int numOfObj = this.elements.size();
		List<IOptimizationElement> nodeList = new ArrayList<>(this.elements);
		List<List<IOptimizationElement>> chunk = new ArrayList<>();
		// Up to 10 elements go in as a single chunk. With more, the list is split by ChunkedList
		// with a chunk size of 10, in the set's iteration order. For example, 7 elements give one
		// chunk of 7.
		if ( numOfObj > maxObjCount)
			chunk = ChunkedList.partition(nodeList, maxObjCount).getChunks();
		else
			chunk.add(nodeList);

		chunk.stream().forEach(p -> 
		{
			// Each chunk is inserted and then improved by 2-OPT with a limit of 100 before the
			// next chunk starts, so later chunks go into routes that were already improved.
			EntityImprover.reassignNodes(this.bestEntity, this.getAssessor(), this.getOptimization().getUnassignNodeManager(), reassigner, new HashSet<>(p), p.size() > 100, false);
			EntityImprover.twoOptImprove(this.getAssessor(), this.bestEntity, maxIters);
		});
	}

	@Override
	public final void settleRun() 
	{
		// Runs two 2-OPT passes with a limit of 100 each, then a full optimize pass with both
		// flags false.
		EntityImprover.twoOptImprove(this.getAssessor(), this.bestEntity, 100);
		EntityImprover.twoOptImprove(this.getAssessor(), this.bestEntity, 100);
		EntityImprover.optimize(this.bestEntity, this.getAssessor(), this.getOptimization().getUnassignNodeManager(), reassigner, false, false);
	}

	@Override
	public final String getTitle() {

		return defaultTitle;
	}

	@Override
	public final int getNumTotalIterations() {

		// One iteration per run, so performSingleStep is called once.
		return 1;
	}

	@Override
	public final int getNumRepetions() {
		
		return 1;
	}

	@Override
	public final List<IEntity> getDistinctEntityWorkingList() {
		
		return entities;
	}

	@Override
	public final List<IEntity> getEntityWorkingList() {

		// Returns the same list as the distinct working list.
		return getDistinctEntityWorkingList();
	}

	@Override
	public final IEntity getCurrentBestEntity() {
		
		return bestEntity;
	}

	@Override
	public final String getDebugData() {

		return "";
	}

	@Override
	public final OptimizationAlgorithmFlavour getAlgorithmFlavour() {
		
		return OptimizationAlgorithmFlavour.CONSTRUCTION_FLAVOUR;
	}

	@Override
	public final void reset() {
		
	}

	@Override
	public final void forceResortEntityWorkingList() {

	}

	@Override
	public final IOperatorSelector getOperatorSelector() {

		return null;
	}
}
