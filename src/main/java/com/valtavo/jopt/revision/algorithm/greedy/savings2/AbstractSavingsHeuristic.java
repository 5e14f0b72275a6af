/*
 * Holds the node edge connector and cost assessor shared by the savings heuristics, and turns a
 * pair of elements plus a resource into the three connections a subclass needs. calculateSavings
 * looks up the resource-to-second, resource-to-first and first-to-second connections and hands
 * them to the subclass's computeSavings. The most recently stored savings item is kept in a
 * mutable field through setSavingsItem and getSavingsItem. Both collaborators are required at
 * construction.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings2;

import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.savings3.SavingsCalculator;

/**
 * The Class AbstractSavingsHeuristic.
 */
public abstract class AbstractSavingsHeuristic implements SavingsCalculator {

    /** The node edge connector. */
    private final INodeEdgeConnector nodeEdgeConnector;

    /** The entity cost assessor. */
    private final IEntityCostAssessor entityCostAssessor;

    /** The savings item. */
    private Saving savingsItem;

    /**
     * Constructor.
     *
     * @param costAssessor
     *            the cost assessor
     * @param connector
     *            the connector
     */
    public AbstractSavingsHeuristic(final IEntityCostAssessor costAssessor, final INodeEdgeConnector connector) {

        // The connector is checked before the assessor, so when both are null the connector
        // message is the one thrown; a null fails at construction, not at the first lookup.
        if (connector == null) {
            throw new IllegalArgumentException("NodeConnector can not be null!");
        }
        if (costAssessor == null) {
            throw new IllegalArgumentException("EntityCostAssessor can not be null!");
        }

        this.nodeEdgeConnector = connector;
        this.entityCostAssessor = costAssessor;
    }

    /**
     * Getter.
     *
     * @return the node edge connector
     */
    @Override
    public final INodeEdgeConnector getNodeConnector() {
        return this.nodeEdgeConnector;
    }

    /**
     * {@inheritDoc}.
     */
	@Override
    public final IEntityCostAssessor getCostAssessor() {
        return this.entityCostAssessor;
    }
	
    /**
     * {@inheritDoc}.
     */
	@Override
	public final Saving calculateSavings(IOptimizationElement e1, IOptimizationElement e2, IResource travVisitor) {
		// The resource is passed as both the start and the third argument of the two resource
		// legs.
		INodeConnectorItem n2ToResItem = this.nodeEdgeConnector.getNodeConnection(travVisitor, e2, travVisitor);	
		// When both elements are the same object, the resource connection is looked up once and
		// reused for both legs.
		INodeConnectorItem n1ToResItem = (e1 != e2) ? this.nodeEdgeConnector.getNodeConnection(travVisitor, e1, travVisitor) : n2ToResItem;
		INodeConnectorItem n1ToN2Item = this.nodeEdgeConnector.getNodeConnection(e1, e2, travVisitor);				
		// Arguments go in the order resource-to-second, resource-to-first, first-to-second, which
		// is the parameter order of computeSavings in the subclasses.
		return this.computeSavings(n2ToResItem, n1ToResItem, n1ToN2Item);
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public final void setSavingsItem(Saving savingsItem) {
		// Only one item is held, and each call replaces the previous one; the shown subclasses
		// call this on every computation.
		this.savingsItem = savingsItem;
	}

	/**
	 * {@inheritDoc}.
	 */
	@Override
	public final Saving getSavingsItem() {
		return savingsItem;
	}

}
