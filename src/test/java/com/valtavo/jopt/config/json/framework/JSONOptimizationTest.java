/*
 * Builds a JSON configuration of five nodes and one resource and deserializes it into a
 * JSONConfig. It first shows that the public asynchronous entry is refused by the licence check.
 * It then runs the same entry through an anonymous subclass that starts the run from behind the
 * check, and checks the solution and the config it comes back in. Finally it writes that config
 * with asJSON and expects an equal config when read back.
 */
package com.valtavo.jopt.config.json.framework;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.config.json.types.JSONConfig;
import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.Route;
import com.valtavo.jopt.config.types.Solution;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;

class JSONOptimizationTest {

	/** Five nodes open 8 to 17 (Berlin time), one resource working 8 to 17, few iterations. */
	static String configJson() {
		// The nodes N0 to N4 take their coordinates from POSITIONS[0] to POSITIONS[4]; a comma is
		// added before every node but the first.
		StringBuilder json = new StringBuilder("{\"nodes\":[");
		for (int i = 0; i < 5; i++) {
			double[] p = TestOptimizations.POSITIONS[i];
			json.append(i > 0 ? "," : "").append("{\"id\":\"N").append(i)
					.append("\",\"type\":{\"typeName\":\"Geo\",\"position\":{\"latitude\":").append(p[0])
					.append(",\"longitude\":").append(p[1]).append("}},\"openingHours\":[{\"begin\":\"2026-05-04T06:00:00Z\","
							+ "\"end\":\"2026-05-04T15:00:00Z\",\"zoneId\":\"Europe/Berlin\"}],\"visitDuration\":\"PT30M\"}");
		}
		// The options limit the run to 2000 annealing iterations and 50 generations, and the
		// extension sets a one-minute timeout.
		return json.append("],\"resources\":[{\"id\":\"R1\",\"type\":{\"typeName\":\"Capacity\"},"
				+ "\"position\":{\"latitude\":50.9,\"longitude\":6.9},\"workingHours\":[{\"begin\":\"2026-05-04T06:00:00Z\","
				+ "\"end\":\"2026-05-04T15:00:00Z\",\"zoneId\":\"Europe/Berlin\"}],\"maxTime\":\"PT9H\",\"maxDistance\":\"1200 km\"}],"
				+ "\"optimizationOptions\":{\"properties\":{\"JOpt.Algorithm.PreOptimization.SA.NumIterations\":\"2000\","
				+ "\"JOptExitCondition.JOptGenerationCount\":\"50\"}},\"extension\":{\"timeOut\":\"PT1M\"}}").toString();
	}

	@Test
	void configJsonRunsAndComesBackWithASolutionThatRoundTrips() throws Exception {
		OptimizationConfig<JSONConfig> config = ConfigSerialization.deserialize(configJson(), JSONConfig.class);

		// The caller's entry runs through Optimization's licence check, which refuses the run here.
		assertThrows(InvalidLicenceException.class, () -> new JSONOptimization(config).startAsynchConfigFuture(Optional.empty()));

		// The same entry, with the run started from behind the check.
		OptimizationConfig<JSONConfig> done = new JSONOptimization(config) {
			// Overriding startRunAsync sends startAsynchConfigFuture through
			// BehindLicenceCheck.startAsync; get then blocks until the run finishes and the config
			// with its solution is complete.
			@Override
			public CompletableFuture<IOptimizationResult> startRunAsync() {
				return BehindLicenceCheck.startAsync(this);
			}
		}.startAsynchConfigFuture(Optional.empty()).get();

		Solution solution = done.solution().orElseThrow();
		List<String> visited = new ArrayList<>();
		// Every route must belong to R1, the only resource. Their element ids are gathered across
		// all routes.
		for (Route route : solution.routes()) {
			assertEquals("R1", route.resourceId());
			visited.addAll(route.optimizableElementIds());
		}
		// The sorted ids must equal exactly N0 to N4, so a node visited twice or left out fails
		// the test. The header must also list no unassigned elements.
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4"), visited.stream().sorted().toList());
		assertTrue(solution.header().orElseThrow().unassignedElementIds().isEmpty());
		assertEquals(config.nodes().size(), done.nodes().size());
		assertEquals(config.resources().get(0).maxDistance(), done.resources().get(0).maxDistance());
		// Only the keys of the input options are compared, so options the run adds do not fail the
		// check.
		config.optimizationOptions().orElseThrow().properties()
				.forEach((k, v) -> assertEquals(v, done.optimizationOptions().orElseThrow().properties().get(k), k));

		String json = JSONOptimization.asJSON(done);
		assertEquals(done, ConfigSerialization.deserialize(json, JSONConfig.class));
	}
}
