/*
 * Scores a pair of elements by the savings idea: serving each from the resource costs both legs,
 * while joining them costs only the link between them. A joint-visit bonus and a constraint bonus
 * raise the score, and the result is stored on the calculator as well as returned.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings3;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

import java.util.List;

public final class ConnectorSavingsCalculator extends AbstractSavingsCalculator {

	public ConnectorSavingsCalculator(IEntityCostAssessor costAssessor, INodeEdgeConnector nodeConnector) {
		super(costAssessor, nodeConnector);
	}

	@Override
	public final SavingsItem computeSavings(INodeConnectorItem connectorItemResNode2, INodeConnectorItem connectorItemResNode1,
			INodeConnectorItem connectorItemNode1Node2) {
		SavingsItem savingsItem = new DefaultSavingsItem();

		// The pair is taken from the node-to-node connector rather than the resource connectors,
		// so its direction fixes which element is from and which is to.
		IOptimizationElement elemOne = connectorItemNode1Node2.getFromOptimizationElement();
		IOptimizationElement elemTwo = connectorItemNode1Node2.getToOptimizationElement();
		savingsItem.setFromElement(elemOne);
		savingsItem.setToElement(elemTwo);

		// Example: resource to B 5000 m, resource to A 3000 m and A to B 2000 m give 5000 + 3000 -
		// 2000 = 6000.
		double savings = connectorItemResNode2.getDistanceMeter() + connectorItemResNode1.getDistanceMeter() - connectorItemNode1Node2.getDistanceMeter();
		// A flat 10000 is added only when both are nodes, their link is shorter than the
		// joint-visit radius and both use joint visit duration.
		if (elemOne instanceof INode && elemTwo instanceof INode && (connectorItemNode1Node2.getDistanceMeter() < getCostAssessor().getPropertyProvider()
				.getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) && ((INode) elemOne).isUseJointVisitDuration()
				&& ((INode) elemTwo).isUseJointVisitDuration()) {
			savings += 10000;
		}

		if (elemOne instanceof INode && elemTwo instanceof INode) {
			savings += (constraintWeight((INode) elemOne) + constraintWeight((INode) elemTwo)) * 1000;
		}

		savingsItem.setSavingsTriggerValue(connectorItemNode1Node2.getDistanceMeter());
		savingsItem.setSavings(savings);
		setSavingsItem(savingsItem);
		return savingsItem;
	}

	/**
	 * Each constraint counts two points, scaled by importance; three constraints at importance 2
	 * give 3 * 2.0 * 2 = 12, which adds 12000 to the pair.
	 */
	private static double constraintWeight(INode n) {
		List<?> constr = n.getConstraints();
		double w = constr.size() * 2.0;
		w *= n.getImportance();
		return w;
	}

}
