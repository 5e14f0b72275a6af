package com.valtavo.jopt.framework.firstentitycreation;

import static com.valtavo.jopt.TestOptimizations.POSITIONS;
import static com.valtavo.jopt.TestOptimizations.node;
import static com.valtavo.jopt.TestOptimizations.resource;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.condition.resource.MandatoryResourceConstraint;
import com.valtavo.jopt.member.unit.node.INode;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The arranger after a reset checks the nodes added then as it checks those of a new arranger. */
class AbstractEntityArrangerTest {

	static List<String> ids(Collection<? extends IOptimizationElement> elements) {
		return elements.stream().map(IOptimizationElement::getId).toList();
	}

	@Test
	void aNodeAddedAfterAResetStartsOnTheRouteOfItsMandatoryResource() throws Exception {
		Optimization opti = new Optimization();
		opti.addElement(node("N0", POSITIONS[0], 0, 8, 17, 30));
		// the node set is read before the reset, as OptimizationJSONImporter.update does
		opti.getAllElements();
		opti.getOptimizationSetup().getEntityArranger().reset();

		// Bound comes first, so the arranger slices it to R1, but only R2 may visit it
		INode bound = node("Bound", POSITIONS[1], 0, 8, 17, 30);
		MandatoryResourceConstraint onlyR2 = new MandatoryResourceConstraint();
		onlyR2.addResource("R2", 1);
		bound.addConstraint(onlyR2);
		opti.addElement(bound);
		for (int i = 2; i < 6; i++) {
			opti.addElement(node("N" + i, POSITIONS[i], 0, 8, 17, 30));
		}
		opti.addElement(resource("R1", 0));
		opti.addElement(resource("R2", 0));
		IEntity entity = BehindLicenceCheck.prepare(opti);

		assertEquals(List.of(), ids(opti.getUnassignNodeManager().getUnassignedNodes()));
		assertTrue(ids(entity.getRoute(1).getRouteOptimizableElements()).contains("Bound"),
				ids(entity.getRoute(1).getRouteOptimizableElements()).toString());
	}

	@Test
	void aSlaveAddedAfterAResetAlsoAsANodeIsKeptOnlyAsSlave() {
		LinearEntityArranger arranger = new LinearEntityArranger();
		INode master = node("M", POSITIONS[0], 0, 8, 17, 30);
		master.addSubsequentSlaveNode(node("S", POSITIONS[1], 0, 8, 17, 30));
		arranger.addOptimizationElement(master);
		arranger.getNodesSet();
		arranger.reset();

		INode master2 = node("M2", POSITIONS[2], 0, 8, 17, 30);
		INode slave2 = node("S2", POSITIONS[3], 0, 8, 17, 30);
		master2.addSubsequentSlaveNode(slave2);
		arranger.addOptimizationElement(master2);
		arranger.addOptimizationElement(slave2);

		assertEquals(List.of("M2"), ids(arranger.getNodesSet()));
		assertEquals(List.of("S2"), arranger.getDuplicateNodeIds());
	}
}
