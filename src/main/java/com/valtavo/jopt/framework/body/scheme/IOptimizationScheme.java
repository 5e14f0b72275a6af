/*
 * Defines a scheme that owns a cost assessor and an ordered list of optimization algorithms for
 * one optimization. In the shown implementations, initAssessor first builds the assessor and auto
 * filter from the four restriction getters. create() then builds the algorithms on top of them and
 * ends by calling postCreate.
 */
package com.valtavo.jopt.framework.body.scheme;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.assessment.costassessorrestriction.entitylevel.IEntityCostAssessorEntityRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.joblevel.IEntityCostAssessorJobRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.IEntityCostAssesorNodeRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.nodelevel.custom.ICustomNodeLevelRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.IEntityCostAssessorRouteRestriction;
import com.valtavo.jopt.assessment.costassessorrestriction.routelevel.custom.ICustomRouteLevelRestriction;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.member.unit.filter.auto.AutoFilter;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.INodeUnassigner;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;

import java.util.List;
import java.util.Optional;
import java.util.Properties;

public interface IOptimizationScheme {

	public IOptimization getOptimization();

	/**
	 * In the shown implementations the construction algorithm comes first, followed by the
	 * heuristics. The list is null before create().
	 */
	public List<IOptimizationAlgorithm> getOptimizationAlgorithms();

	public IEntityCostAssessor getCostAssessor();

	/**
	 * Replaces the whole list.
	 */
	public void setOptimizationAlgorithms(List<IOptimizationAlgorithm> algorithms);

	/**
	 * In AbstractOptimizationScheme, replacing the assessor does not rebuild the auto filter that
	 * initAssessor made.
	 */
	public void setCostAssessor(IEntityCostAssessor assessor);

	/**
	 * Shown implementations read the assessor and auto filter here, so initAssessor must be called
	 * first.
	 */
	public void create();
	
    /**
     * Called at the end of {@link #create()}; implementations may use it to attach further
     * restrictions to the created {@link IEntityCostAssessor}.
     */
	public void postCreate();
	
	/**
	 * Builds the cost assessor and the auto filter; calling it again replaces both.
	 */
	public void initAssessor(final IPropertyProvider input, final INodeEdgeConnector nodeNeighbourhoodProvider,
			final INodeUnassigner unassignManager);
	
	public AutoFilter getAutoFilter();

	/**
	 * In AbstractOptimizationScheme this is ignored while no cost assessor exists.
	 */
	public void attachCustomNodeLevelRestriction(ICustomNodeLevelRestriction nodeLevelRestrition);

	public void attachCustomRouteLevelRestriction(ICustomRouteLevelRestriction routeLevelRestrition);

	/**
	 * AbstractOptimizationScheme calls this from initAssessor, so overriding it changes which node
	 * restrictions the assessor gets. The parameter named expensive receives the neighbourhood
	 * provider.
	 */
	public Optional<List<IEntityCostAssesorNodeRestriction>> getAssessorNodeRestrictions(IPropertyProvider input,
			INodeEdgeConnector expensive);

	public Optional<List<IEntityCostAssessorRouteRestriction>> getAssessorRouteRestrictions(IPropertyProvider input,
			INodeEdgeConnector expensive);

	public Optional<List<IEntityCostAssessorJobRestriction>> getAssessorJobRestrictions(IPropertyProvider input,
			INodeEdgeConnector expensive);
	
	public Optional<List<IEntityCostAssessorEntityRestriction>> getAssessorMultiRouteRestrictions(IPropertyProvider input,
			INodeEdgeConnector expensive);

	void setAutoFilter(AutoFilter filter);
	
	/**
	 * In AbstractOptimizationScheme, a null argument makes getCustomDefaultProperties return
	 * empty.
	 */
	public void setCustomDefaultProperties(Properties properties);
	
	public Optional<Properties> getCustomDefaultProperties();

}
