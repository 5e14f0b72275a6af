/*
 * Computes the classic saving and divides it by the product of the two resource leg distances plus
 * one. Pairs whose elements lie close to the resource therefore score higher than equally saving
 * pairs far away. Unlike the joint visit heuristic, this one sets no trigger value.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings2;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

/**
 * Saving heuristic relative strategie.
 */
public final class RelativeSavingsHeuristic extends AbstractSavingsHeuristic {

    /**
     * Constructor.
     *
     * @param costAssessor
     *            the cost assessor
     * @param connector
     *            the connector
     */
    public RelativeSavingsHeuristic(final IEntityCostAssessor costAssessor, final INodeEdgeConnector connector) {
        super(costAssessor, connector);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final Saving computeSavings(final INodeConnectorItem connectorItemResNode2,
            final INodeConnectorItem connectorItemResNode1, final INodeConnectorItem connectorItemNode1Node2) {

        final Saving newSavingsItem = new DefaultSavingsItem();

        newSavingsItem.setFromElement(connectorItemNode1Node2.getFromOptimizationElement());
        newSavingsItem.setToElement(connectorItemNode1Node2.getToOptimizationElement());
        // Example: legs of 3000 m and 2000 m with a direct link of 1500 m give 3500, divided by
        // 3000 * 2000 + 1 = 6000001, about 0.00058; the added one keeps the divisor nonzero when a
        // leg is zero.
        final double saving = connectorItemResNode2.getDistanceMeter() + connectorItemResNode1.getDistanceMeter()
                - connectorItemNode1Node2.getDistanceMeter();

        // primary calculated savings
        final double newSaving = saving / (connectorItemResNode1.getDistanceMeter() * connectorItemResNode2.getDistanceMeter() + 1);

        // The trigger value stays at the default 0.0 of DefaultSavingsItem.
        newSavingsItem.setSavings(newSaving);
        setSavingsItem(newSavingsItem);
        return newSavingsItem;
    }


}
