/*
 * Checks the Clarke-Wright saving that ConnectorSavingsCalculator computes for node pairs of a
 * three-node, one-resource optimization, and the order in which savings sort. The optimization is
 * prepared into an entity, which gives access to its cost assessor, its node connector and the
 * visiting resource of its route. The expected saving is rebuilt from the connector's distances:
 * the resource's distance to each node, summed, minus the distance between the two nodes.
 */
package com.valtavo.jopt.revision.algorithm.greedy.savings3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.assessment.costassessor.IEntityCostAssessor;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.nodeedge.INodeEdgeConnector;
import com.valtavo.jopt.member.unit.resource.IResource;
import com.valtavo.jopt.revision.algorithm.greedy.savings2.Saving;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The saving the default construction sorts and joins by (Clarke-Wright). */
class ConnectorSavingsCalculatorTest {

	@Test
	void savingIsBothAloneLessBothTogetherAndTheLargestSortsFirst() {
		Optimization opti = TestOptimizations.create(3, 1);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		IEntityCostAssessor assessor = opti.getOptimizationScheme().getCostAssessor();
		INodeEdgeConnector connector = assessor.getNodeConnector();
		IResource res = entity.getRoute(0).getCurrentVisitingResource();
		IOptimizationElement n0 = opti.getOptimizationElement("N0").get();
		IOptimizationElement n1 = opti.getOptimizationElement("N1").get();
		IOptimizationElement n2 = opti.getOptimizationElement("N2").get();
		ConnectorSavingsCalculator calculator = new ConnectorSavingsCalculator(assessor, connector);

		Saving s01 = calculator.calculateSavings(n0, n1, res);
		// The distances from the resource to each node stand for serving both nodes on separate
		// trips. The resource is passed both as the start element and as the visitor.
		double alone = connector.getNodeConnection(res, n0, res).getDistanceMeter() + connector.getNodeConnection(res, n1, res).getDistanceMeter();
		double together = connector.getNodeConnection(n0, n1, res).getDistanceMeter();
		assertEquals(alone - together, s01.getSavings(), 1e-6);
		// The saving keeps its arguments in order, as from element and to element.
		assertEquals(n0, s01.getFromElement());
		assertEquals(n1, s01.getToElement());

		Saving s02 = calculator.calculateSavings(n0, n2, res);
		Saving s12 = calculator.calculateSavings(n1, n2, res);
		List<Saving> sorted = new ArrayList<>(List.of(s01, s02, s12));
		// In Saving's natural order the largest saving comes first, so the sorted values must
		// equal the same values in reverse numeric order.
		Collections.sort(sorted);
		List<Double> values = sorted.stream().map(Saving::getSavings).toList();
		List<Double> descending = new ArrayList<>(values);
		descending.sort(Collections.reverseOrder());
		assertEquals(descending, values);
	}
}
