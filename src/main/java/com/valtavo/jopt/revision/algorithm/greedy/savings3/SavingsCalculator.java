/*
 * Declares the contract for scoring two elements against a resource. calculateSavings gathers the
 * connections, and computeSavings turns three connector items into a Saving. The latest result is
 * held through the item setter and getter.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings3;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

public interface SavingsCalculator {
	
	public INodeEdgeConnector getNodeConnector();

	public Saving calculateSavings(IOptimizationElement elemOne, IOptimizationElement elemTwo, IResource resForElement);

	/**
	 * The arguments come in the order resource-to-second, resource-to-first, then first-to-second.
	 */
	Saving computeSavings(INodeConnectorItem connectorItemResNode2, INodeConnectorItem connectorItemResNode1, INodeConnectorItem connectorItemNode1Node2);
	
	public void setSavingsItem(Saving savingsItem);
	
	public Saving getSavingsItem();
	
	public IEntityCostAssessor getCostAssessor();

}
