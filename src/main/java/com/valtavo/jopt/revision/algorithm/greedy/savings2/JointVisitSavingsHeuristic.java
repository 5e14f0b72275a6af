/*
 * Computes the classic saving, which is both resource legs minus the direct link between the two
 * elements. It adds a fixed 10000 when both elements are nodes that use joint visit duration and
 * lie closer together than the configured joint visit radius. Under the descending savings
 * comparator, this bonus pushes such pairs ahead of most plain pairs.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings2;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;

/**
 * Saving heuristic that favours pairs of joint visit nodes.
 */
public final class JointVisitSavingsHeuristic extends AbstractSavingsHeuristic {

    /**
     * Constructor.
     *
     * @param costAssessor
     *            the cost assessor
     * @param connector
     *            the connector
     */
    public JointVisitSavingsHeuristic(final IEntityCostAssessor costAssessor, final INodeEdgeConnector connector) {
        super(costAssessor, connector);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public final Saving computeSavings(final INodeConnectorItem connectorItemResNode2,
            final INodeConnectorItem connectorItemResNode1, final INodeConnectorItem connectorItemNode1Node2) {

        final Saving newSavingsItem = new DefaultSavingsItem();

        IOptimizationElement fromElement = connectorItemNode1Node2.getFromOptimizationElement();
        IOptimizationElement toElement = connectorItemNode1Node2.getToOptimizationElement();

        newSavingsItem.setFromElement(fromElement);
        newSavingsItem.setToElement(toElement);
        // Example: legs of 3000 m and 2000 m with a direct link of 1500 m give 3000 + 2000 - 1500
        // = 3500.
        double nativeSaving = connectorItemResNode2.getDistanceMeter() + connectorItemResNode1.getDistanceMeter()
                - connectorItemNode1Node2.getDistanceMeter();

        // primary criteria if both nodes of savings require joint visits and
        // are within the range of joint visit area
        if (fromElement instanceof INode && toElement instanceof INode) {
            // The comparison is strict, so a pair exactly at the radius gets no bonus.
            if (connectorItemNode1Node2.getDistanceMeter() < getCostAssessor().getPropertyProvider()
                    .getPropertyProviderHelper().getJointVisitDurationMaxRadiusMeter()) {
                if (((INode) fromElement).isUseJointVisitDuration() &&
                        ((INode) toElement).isUseJointVisitDuration()) {
                    // The example pair, if qualifying, rises from 3500 to 13500.
                    nativeSaving += 10000;
                }
            }
        }

        // The trigger value records the direct first-to-second distance, not the saving itself.
        newSavingsItem.setSavingsTriggerValue(connectorItemNode1Node2.getDistanceMeter());
        newSavingsItem.setSavings(nativeSaving);
        // The item is both stored as the last computed item and returned.
        setSavingsItem(newSavingsItem);
        return newSavingsItem;
    }
}
