/*
 * Checks that an optimization exported to JSON and imported again keeps its nodes and resources.
 * Once it has run, the import must also keep its user properties and solution. The import is
 * compared before and after a run of the original, and is then run itself.
 */
package com.valtavo.jopt.io.exporting.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.io.importing.json.OptimizationJSONImporter;
import com.valtavo.jopt.member.bucket.route.ILogicEntityRoute;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class OptimizationJSONExporterTest {

	private static final String ITERATIONS = "JOpt.Algorithm.PreOptimization.SA.NumIterations";

	/**
	 * Export must report success, and orElseThrow fails the test if the importer yields nothing.
	 */
	private static IOptimization exportAndImport(IOptimization opti) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		assertTrue(new OptimizationJSONExporter().export(opti, out));
		return new OptimizationJSONImporter().read(new ByteArrayInputStream(out.toByteArray())).orElseThrow();
	}

	private static OptimizationConfig<CoreConfig> config(IOptimization opti) throws Exception {
		return OptimizationConfiguration.exportConfig(ExportTarget.of(opti), new CoreExtensionManifest());
	}

	private static List<List<String>> nodeIds(List<ILogicEntityRoute> routes) {
		return routes.stream().map(r -> r.getRouteOptimizableElements().stream().map(IOptimizationElement::getId).toList()).toList();
	}

	@Test
	void exportedOptimizationImportsWithItsElementsSettingsAndSolutionAndRuns() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		Properties props = new Properties();
		props.setProperty(ITERATIONS, "3000");
		// Adding a Properties object sets user properties; 3000 iterations are expected back after
		// the import and in the rerun.
		opti.addElement(props);

		// Before the run: the same nodes and resources come back.
		IOptimization before = exportAndImport(opti);
		// Sets make the comparison independent of the order in which nodes and resources come
		// back.
		assertEquals(new HashSet<>(config(opti).nodes()), new HashSet<>(config(before).nodes()));
		assertEquals(new HashSet<>(config(opti).resources()), new HashSet<>(config(before).resources()));

		// After the run: the settings in force and the solution come back, and the import runs.
		IOptimizationResult result = BehindLicenceCheck.run(opti);
		Optimization after = (Optimization) exportAndImport(opti);
		assertEquals("3000", after.getUserProperties().orElseThrow().getProperty(ITERATIONS));
		// The imported work entity already holds the routes of the run, route by route and in stop
		// order.
		assertEquals(nodeIds(result.getRoutes()), nodeIds(after.getWorkEntity().getRoutes()));

		IOptimizationResult rerun = BehindLicenceCheck.run(after);
		// Ids from all routes are flattened and sorted, so every node must be visited exactly
		// once, whatever route it is on.
		List<String> visited = nodeIds(rerun.getRoutes()).stream().flatMap(List::stream).sorted().toList();
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4"), visited);
		// The imported iteration setting is the one the property provider hands to the rerun.
		assertEquals(3000, after.getPropertyProvider().getPropertyProviderHelper().getJoptNumIterations());
	}
}
