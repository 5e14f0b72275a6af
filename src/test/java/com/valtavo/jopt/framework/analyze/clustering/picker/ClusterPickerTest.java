/*
 * Prepares an optimization with three nodes and a resource near Cologne plus three nodes and a
 * resource near Munich, limited to one resource per cluster. It then picks clusters with a
 * ClusterPicker built from the setup's property provider. The test checks that each cluster holds
 * one resource with the three nodes near it, and that the picker's clusterer holds no elements
 * afterwards. It also checks that the global centres of gravity are the mean node position and the
 * mean resource position.
 */
package com.valtavo.jopt.framework.analyze.clustering.picker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.analyze.clustering.cluster.IElementsCluster;
import com.valtavo.jopt.framework.analyze.clustering.gravity.CenterOfGravity;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.hours.WorkingHours;
import com.valtavo.jopt.member.unit.resource.CapacityResource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import tec.units.ri.quantity.Quantities;
import tec.units.ri.unit.MetricPrefix;
import tec.units.ri.unit.Units;

class ClusterPickerTest {

	@Test
	void everyNodeLandsInExactlyOneResourceCluster() {
		// three nodes around Cologne with a resource there, three around Munich with a resource there
		Optimization opti = TestOptimizations.create(3, 1);
		// These three points lie within about 0.02 degrees of RM at 48.14, 11.58.
		double[][] munich = { { 48.13, 11.57 }, { 48.14, 11.59 }, { 48.15, 11.56 } };
		for (int i = 0; i < munich.length; i++) {
			opti.addElement(TestOptimizations.node("M" + i, munich[i], 0, 8, 17, 30));
		}
		opti.addElement(new CapacityResource("RM", 48.14, 11.58, Duration.ofHours(9), Quantities.getQuantity(1200, MetricPrefix.KILO(Units.METRE)),
				List.of(new WorkingHours(TestOptimizations.at(0, 8), TestOptimizations.at(0, 17)))));
		Properties props = new Properties();
		props.setProperty("JOpt.Clustering.ResourceSplitValue", "1"); // one resource (duty) per cluster
		opti.addElement(props);
		// prepare returns the entity the picker works on; the cost assessor comes from the same
		// optimization's scheme.
		IEntity entity = BehindLicenceCheck.prepare(opti);

		// as the construction algorithms use it: a picker over the default resource clusterer
		ClusterPicker picker = new ClusterPicker(opti.getOptimizationSetup().getPropertyProvider());
		List<IElementsCluster> clusters = picker.pickClusters(opti.getOptimizationScheme().getCostAssessor(), entity);

		// every node in exactly one cluster, the one of the resource next to it
		Map<String, List<String>> nodesByResource = new HashMap<>();
		for (IElementsCluster cluster : clusters) {
			// Each cluster must hold exactly one resource. If two clusters shared a resource, put
			// would overwrite one node list and the map comparison below would fail.
			assertEquals(1, cluster.getResources().size());
			nodesByResource.put(cluster.getResources().get(0).getId(),
					cluster.getNodes().stream().map(IOptimizationElement::getId).sorted().collect(Collectors.toList()));
		}
		// Map equality means exactly two clusters, keyed R1 and RM, each with its own three nodes
		// in sorted order.
		assertEquals(Map.of("R1", List.of("N0", "N1", "N2"), "RM", List.of("M0", "M1", "M2")), nodesByResource);
		assertTrue(picker.getClusterAlgorithm().getElements().isEmpty());

		// centres of gravity: the mean position of the nodes, and of the resources
		List<IOptimizationElement> nodes = new ArrayList<>(entity.getEntityArranger().getNodesSet());
		// The global centre is read from the first cluster, and its expected value is the mean
		// over all six nodes, not only those of that cluster.
		CenterOfGravity nodeCog = clusters.get(0).getGlobalNodeClusterCOG();
		assertEquals(nodes.stream().mapToDouble(IOptimizationElement::getLatitude).average().getAsDouble(), nodeCog.getLatitude(), 1e-9);
		assertEquals(nodes.stream().mapToDouble(IOptimizationElement::getLongitude).average().getAsDouble(), nodeCog.getLongitude(), 1e-9);
		CenterOfGravity resourceCog = clusters.get(0).getGlobalResourceClusterCOG();
		// The resource centre is the plain mean of R1 at 50.9, 6.9 and RM at 48.14, 11.58, that is
		// 49.52, 9.24.
		assertEquals((50.9 + 48.14) / 2, resourceCog.getLatitude(), 1e-9);
		assertEquals((6.9 + 11.58) / 2, resourceCog.getLongitude(), 1e-9);
	}
}
