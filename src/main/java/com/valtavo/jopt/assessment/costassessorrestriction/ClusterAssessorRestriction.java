/*
 * Declares a contract for building element clusters from entity elements, using a current and a
 * previous center of gravity plus first and last items. It also offers a reset, access to elements
 * and registration of a ClusterPicker2 listener.
 */
package com.valtavo.jopt.assessment.costassessorrestriction;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.analyze.clustering.picker.ClusterPicker2;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.util.List;

public interface ClusterAssessorRestriction {
	public List<IElementsCluster> createClusters(IEntityCostAssessor ca, CenterOfGravity g, CenterOfGravity gPrev,
			List<? extends IOptimizationElement> entityElements, List<IOptimizationElement> firstItems,
			List<IOptimizationElement> lastItems);

	public void reset();

	public List<IOptimizationElement> getElements();

	public void registerListener(ClusterPicker2 listen);
}
