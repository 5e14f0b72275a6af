/*
 * Checks that likely connections come out the same whether they are built from the engine's
 * elements or from the configuration types. The setup has four nodes from create, a node Late on
 * day 1 and a resource R1 working days 0 and 1. These are prepared, sorted into node and resource
 * sets, and passed to createLikelyConnections. The configuration variant converts each element
 * first and keys its result by position location ids, so both results are reduced to ids and
 * compared with one expected map.
 */
package com.valtavo.jopt.util.likelyconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.config.convert.transformation.ConvertOptimization;
import com.valtavo.jopt.config.types.Node;
import com.valtavo.jopt.config.types.Position;
import com.valtavo.jopt.config.types.Resource;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.resource.IResource;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class LikelyConnectionManagerTest {

	@Test
	void eachElementGetsItsLikelyNeighbours() {
		Optimization opti = TestOptimizations.create(4, 0);
		// Late is open on day 1, while R1 is given working days 0 and 1.
		opti.addElement(TestOptimizations.node("Late", TestOptimizations.POSITIONS[4], 1, 8, 17, 30));
		opti.addElement(TestOptimizations.resource("R1", 0, 1));
		IEntity entity = BehindLicenceCheck.prepare(opti);
		Set<INode> nodes = new HashSet<>();
		Set<IResource> resources = new HashSet<>();
		// Elements are sorted into the two sets by their runtime type. An element that is neither
		// a node nor a resource is left out.
		entity.getAllEntityElements().forEach(e -> {
			if (e instanceof INode n) nodes.add(n);
			if (e instanceof IResource r) resources.add(r);
		});
		List<Map<IOptimizationElement, List<IOptimizationElement>>> clusters = LikelyConnectionManager
				.createLikelyConnections(opti.getOptimizationScheme().getCostAssessor(), nodes, resources);
		// the node of the next day is no likely neighbour of the day's nodes; the resource (both days) is everyone's
		Map<String, Set<String>> expected = Map.of("Late", Set.of("R1"), "N0", Set.of("N1", "N2", "N3", "R1"),
				"N1", Set.of("N0", "N2", "N3", "R1"), "N2", Set.of("N0", "N1", "N3", "R1"), "N3", Set.of("N0", "N1", "N2", "R1"),
				"R1", Set.of("Late", "N0", "N1", "N2", "N3"));
		// All elements fall into a single cluster, so only the first map is compared.
		assertEquals(1, clusters.size());
		Map<String, Set<String>> byId = new TreeMap<>();
		// Keys and neighbours are reduced to ids, and the TreeSet makes the comparison ignore
		// neighbour order and duplicates.
		clusters.get(0).forEach((k, v) -> byId.put(k.getId(), new TreeSet<>(v.stream().map(IOptimizationElement::getId).toList())));
		assertEquals(expected, byId);

		// the same from the configuration types, as positions named by the elements' ids
		Set<Node> configNodes = new HashSet<>();
		// toOption().orElseThrow() fails the test if an element cannot be converted.
		nodes.forEach(n -> configNodes.add(ConvertOptimization.toNode(n).toOption().orElseThrow()));
		Set<Resource> configResources = new HashSet<>();
		resources.forEach(r -> configResources.add(ConvertOptimization.toResource(r).toOption().orElseThrow()));
		List<Map<Position, List<Position>>> positions = LikelyConnectionManager.createLikelyConnections(configNodes, configResources);
		assertEquals(1, positions.size());
		Map<String, Set<String>> byLocation = new TreeMap<>();
		// Positions are keyed by their location id, which carries the element id, so the same
		// expected map applies.
		positions.get(0).forEach((k, v) -> byLocation.put(k.locationId().orElseThrow(),
				new TreeSet<>(v.stream().map(p -> p.locationId().orElseThrow()).toList())));
		assertEquals(expected, byLocation);
	}
}
