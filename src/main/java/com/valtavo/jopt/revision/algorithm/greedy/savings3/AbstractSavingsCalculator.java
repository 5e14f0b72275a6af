/*
 * Implements the shared half of a savings calculation. calculateSavings looks up the connections
 * between a resource and two elements and hands three connector items to the subclass's
 * computeSavings. The last result is kept in one mutable field, so each call replaces the item
 * that getSavingsItem returns.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings3;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

public abstract class AbstractSavingsCalculator implements SavingsCalculator {

	private final INodeEdgeConnector nodeConnector;
	private final IEntityCostAssessor costAssessor;
	private Saving savingsItem;


	public AbstractSavingsCalculator(IEntityCostAssessor costAssessor, INodeEdgeConnector nodeConnector) {
		super();
		// Both dependencies are checked eagerly, the connector first, so a built instance always
		// holds a non-null connector and assessor.
		if (nodeConnector == null) {
			throw new IllegalArgumentException("NodeConnector can not be null!");
		}
		if (costAssessor == null) {
			throw new IllegalArgumentException("EntityCostAssessor can not be null!");
		}
		this.nodeConnector = nodeConnector;
		this.costAssessor = costAssessor;
	}

	@Override
	public final INodeEdgeConnector getNodeConnector() {
		return nodeConnector;
	}

	@Override
	public final IEntityCostAssessor getCostAssessor() {
		return costAssessor;
	}

	@Override
	public final Saving calculateSavings(IOptimizationElement elemOne, IOptimizationElement elemTwo, IResource resForElement) {
		// The resource is passed both as the start and as the third argument of the lookup; the
		// lookup for elemOne follows the same pattern.
		INodeConnectorItem connectorItemResNode2 = nodeConnector.getNodeConnection(resForElement, elemTwo, resForElement);

		INodeConnectorItem connectorItemResNode1 = null;
		// This is reference equality: when both elements are the same object, the second lookup is
		// skipped and one connector item fills both resource slots.
		if (elemOne != elemTwo) {
			connectorItemResNode1 = nodeConnector.getNodeConnection(resForElement, elemOne, resForElement);
		} else {
			connectorItemResNode1 = connectorItemResNode2;
		}

		INodeConnectorItem connectorItemNode1Node2 = nodeConnector.getNodeConnection(elemOne, elemTwo, resForElement);

		return computeSavings(connectorItemResNode2, connectorItemResNode1, connectorItemNode1Node2);

	}

	@Override
	public final void setSavingsItem(Saving savingsItem) {
		this.savingsItem = savingsItem;

	}

	@Override
	public final Saving getSavingsItem() {
		return this.savingsItem;
	}
}
