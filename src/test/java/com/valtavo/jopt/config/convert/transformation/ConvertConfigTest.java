/*
 * Builds a configuration as a JSON string from small string helpers, deserializes it into a
 * CoreConfig, and converts it into an Optimization. It then checks the run ident, options,
 * elements, the same-visitor relation, the fixed N0 to N1 connection and the solution's first
 * route. The optimization is then exported back into a config and compared with the input. A last
 * step gives R2 a constraint type that resources do not accept and expects the conversion to fail.
 */
package com.valtavo.jopt.config.convert.transformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.EdgeElementConnection;
import com.valtavo.jopt.config.types.ElementConnection;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.member.unit.IOptimizationElement;
import com.valtavo.jopt.member.unit.node.INode;
import com.valtavo.jopt.member.unit.nodeedge.INodeConnectorItem;
import com.valtavo.jopt.member.unit.relation.node2node.visitor.RelativeVisitor2RelatedNodeRelation;

import java.time.Duration;
import java.util.List;

import org.junit.jupiter.api.Test;

import tec.units.ri.unit.Units;

class ConvertConfigTest {

	/**
	 * One nine-hour span from 06:00 to 15:00 UTC, tagged with zone Europe/Berlin. It is shared by
	 * all nodes and resources and matches maxTime PT9H.
	 */
	private static final String HOURS = "[{\"begin\":\"2026-05-04T06:00:00Z\",\"end\":\"2026-05-04T15:00:00Z\",\"zoneId\":\"Europe/Berlin\"}]";

	private static String node(String id, double lat, double lon) {
		return "{\"id\":\"" + id + "\",\"type\":{\"typeName\":\"Geo\",\"position\":{\"latitude\":" + lat + ",\"longitude\":" + lon
				+ "}},\"openingHours\":" + HOURS + ",\"visitDuration\":\"PT30M\"}";
	}

	/**
	 * The text in more is inserted just before the closing brace, so a non-empty value must begin
	 * with a comma, as the constraints string further down does.
	 */
	private static String resource(String id, String more) {
		return "{\"id\":\"" + id + "\",\"type\":{\"typeName\":\"Capacity\"},\"position\":{\"latitude\":50.9,\"longitude\":6.9},"
				+ "\"workingHours\":" + HOURS + ",\"maxTime\":\"PT9H\",\"maxDistance\":\"1200 km\"" + more + "}";
	}

	/**
	 * The route starts and ends at the resource's own id. nodeIds is pasted into the JSON array as
	 * it is, so each id must already be quoted.
	 */
	private static String route(int id, String resource, String nodeIds) {
		return "{\"id\":" + id + ",\"resourceId\":\"" + resource + "\",\"startTime\":\"2026-05-04T06:00:00Z\",\"startElementId\":\""
				+ resource + "\",\"endElementId\":\"" + resource + "\",\"optimizableElementIds\":[" + nodeIds
				+ "],\"nonOptimizableElementIds\":[],\"optionalOptimizableElementIds\":[],\"pillarElementIds\":[],\"elementDetails\":[]}";
	}

	/** Three nodes, two resources, a same-visitor relation, one fixed connection, an option and a solution. */
	private static String config(String moreOnR2) {
		// Only R2 receives moreOnR2. Route 0 gives R1 the order N2, N0, N1, and route 1 gives R2
		// no elements.
		return "{\"ident\":\"run-7\",\"nodes\":[" + node("N0", 50.9333, 6.95) + "," + node("N1", 50.7374, 7.0982) + ","
				+ node("N2", 51.2277, 6.7735) + "],\"resources\":[" + resource("R1", "") + "," + resource("R2", moreOnR2) + "],"
				+ "\"nodeRelations\":[{\"masterNodeId\":\"N0\",\"relatedNodeIds\":[\"N1\"],"
				+ "\"type\":{\"typeName\":\"SameVisitor\"},\"relationMode\":\"STRONG\"}],"
				+ "\"elementConnections\":[{\"fromElementId\":\"N0\",\"toElementId\":\"N1\","
				+ "\"type\":{\"typeName\":\"Edge\",\"distance\":\"12 km\",\"time\":\"PT20M\"}}],"
				+ "\"optimizationOptions\":{\"properties\":{\"JOpt.Algorithm.PreOptimization.SA.NumIterations\":\"2000\"}},"
				+ "\"solution\":{\"routes\":[" + route(0, "R1", "\"N2\",\"N0\",\"N1\"") + "," + route(1, "R2", "") + "]}}";
	}

	@Test
	void configBecomesAnOptimizationAndConvertsBack() throws Exception {
		OptimizationConfig<CoreConfig> config = ConfigSerialization.deserialize(config(""), CoreConfig.class);
		IOptimization opti = OptimizationConfiguration.newConfiguredOptimization(config, new CoreExtensionManifest());

		assertEquals("run-7", opti.getOptimizationRunIdent());
		assertEquals("2000", opti.getUserProperties().orElseThrow().getProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations"));
		// The ids are sorted before comparing, so the order in which the optimization stores its
		// elements does not matter.
		assertEquals(List.of("N0", "N1", "N2", "R1", "R2"),
				opti.getAllElements().stream().map(IOptimizationElement::getId).sorted().toList());

		INode n0 = (INode) opti.getAllElements().stream().filter(e -> e.getId().equals("N0")).findFirst().orElseThrow();
		// get(0) assumes the same-visitor relation is N0's first node-to-node relation; the cast
		// fails if another relation type comes first.
		RelativeVisitor2RelatedNodeRelation relation = (RelativeVisitor2RelatedNodeRelation) n0.getNode2NodeRelations().get(0);
		assertTrue(relation.isForcedSameVisitor());
		assertEquals("N1", relation.getRelatedNodes().get(0).getId());

		INodeConnectorItem connection = opti.getNodeConnector().getNodeConnections().get(0);
		assertEquals("N0", connection.getFromOptimizationElement().getId());
		assertEquals("N1", connection.getToOptimizationElement().getId());
		// "12 km" arrives as 12000 metres and "PT20M" as 20 × 60 × 1000 = 1,200,000 milliseconds.
		assertEquals(12000, connection.getDistanceMeter(), 1e-6);
		assertEquals(Duration.ofMinutes(20).toMillis(), connection.getBaseTimeMillis());

		// The solution's order N2, N0, N1 must survive the conversion exactly, with R1 as the
		// route's visiting resource.
		assertEquals(List.of("N2", "N0", "N1"), opti.getWorkEntity().getRoutes().get(0).getRouteOptimizableElements().stream()
				.map(IOptimizationElement::getId).toList());
		assertEquals("R1", opti.getWorkEntity().getRoutes().get(0).getCurrentVisitingResource().getId());

		// Back into a config: the same options, relation, connection and solution routes.
		OptimizationConfig<CoreConfig> back = OptimizationConfiguration.exportConfig(ExportTarget.of(opti), new CoreExtensionManifest());
		// Only keys present in the input are compared, so properties added during export do not
		// fail the test.
		config.optimizationOptions().orElseThrow().properties()
				.forEach((k, v) -> assertEquals(v, back.optimizationOptions().orElseThrow().properties().get(k), k));
		assertEquals(config.nodeRelations(), back.nodeRelations());
		// The exported connection is found by its endpoints rather than by position, so the test
		// does not depend on the order of the list.
		ElementConnection fixed = back.elementConnections().stream()
				.filter(c -> c.fromElementId().equals("N0") && c.toElementId().equals("N1")).findFirst().orElseThrow();
		EdgeElementConnection edge = (EdgeElementConnection) fixed.type();
		assertEquals(12000, edge.distance().to(Units.METRE).getValue().doubleValue(), 1e-6);
		assertEquals(Duration.ofMinutes(20), edge.time().orElseThrow());
		assertEquals(List.of("N2", "N0", "N1"), back.solution().orElseThrow().routes().get(0).optimizableElementIds());
		assertEquals(Duration.ofMinutes(30), back.nodes().get(0).visitDuration());

		// A node-level constraint given to a resource fails the conversion with the conversion's message.
		OptimizationConfig<CoreConfig> broken = ConfigSerialization.deserialize(
				config(",\"constraints\":[{\"type\":{\"typeName\":\"Type\",\"typeNames\":[\"ladder\"]},\"isHard\":true}]"), CoreConfig.class);
		// configureOptimization fills a fresh Optimization. The node-level "Type" constraint
		// placed on resource R2 must raise ConvertException, and its message must contain "Unknown
		// resource ConstraintType".
		ConvertException e = assertThrows(ConvertException.class,
				() -> OptimizationConfiguration.configureOptimization(new Optimization(), broken, new CoreExtensionManifest()));
		assertTrue(e.getMessage().contains("Unknown resource ConstraintType"), e.getMessage());
	}
}
