/*
 * Checks that the BZip2 JSON writer produces the same JSON as the plain core-config writer. It
 * also checks that the BZip2 reader reads back compressed input, plain input and a state exported
 * while a run is going on. Read results are compared through their exported config. The running
 * optimization is exported on its first progress event and is stopped only once the export is
 * acknowledged.
 */
package com.valtavo.jopt.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.member.unit.IOptimizationElement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.junit.jupiter.api.Test;

class BZip2JsonOptimizationIOTest {

	/**
	 * Exports an optimization to its config so that nodes and resources from different instances
	 * can be compared by value.
	 */
	private static OptimizationConfig<CoreConfig> config(IOptimization opti) throws Exception {
		return OptimizationConfiguration.exportConfig(ExportTarget.of(opti), new CoreExtensionManifest());
	}

	/**
	 * Sorts the element ids so that the comparison ignores element order.
	 */
	private static List<String> sortedIds(List<IOptimizationElement> elements) {
		return elements.stream().map(IOptimizationElement::getId).sorted().toList();
	}

	@Test
	void compressedAndPlainWriteTheSameAndReadBack() throws Exception {
		Optimization opti = TestOptimizations.create(3, 1);
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		new CoreConfigOptimizationIO().write(plain, ExportTarget.of(opti));
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		new BZip2JsonOptimizationIO().write(compressed, ExportTarget.of(opti));

		// Decompresses the BZip2 output back into the JSON text that was packed.
		String unpacked = new String(new BZip2CompressorInputStream(new ByteArrayInputStream(compressed.toByteArray())).readAllBytes(),
				StandardCharsets.UTF_8);
		// The two writes differ in their creation timestamp, so the regex removes each
		// "createdTimeStamp":digits pair before comparing, and everything else must match.
		assertEquals(plain.toString(StandardCharsets.UTF_8).replaceAll("\"createdTimeStamp\":\\d+", ""),
				unpacked.replaceAll("\"createdTimeStamp\":\\d+", ""));

		IOptimization fromCompressed = new BZip2JsonOptimizationIO().read(new ByteArrayInputStream(compressed.toByteArray()));
		IOptimization fromPlain = new CoreConfigOptimizationIO().read(new ByteArrayInputStream(plain.toByteArray()));
		// Input that is not compressed is read as it is.
		IOptimization plainThroughBZip2 = new BZip2JsonOptimizationIO().read(new ByteArrayInputStream(plain.toByteArray()));
		// Each of the three reads must yield the original's nodes, resources and run ident.
		for (IOptimization read : List.of(fromCompressed, fromPlain, plainThroughBZip2)) {
			assertEquals(config(opti).nodes(), config(read).nodes());
			assertEquals(config(opti).resources(), config(read).resources());
			assertEquals(opti.getOptimizationRunIdent(), read.getOptimizationRunIdent());
		}

		// Truncated JSON, here an unclosed nodes array, is reported as a SerializationException
		// rather than returned as a partial optimization.
		assertThrows(SerializationException.class, () -> new BZip2JsonOptimizationIO()
				.read(new ByteArrayInputStream("{\"nodes\":[".getBytes(StandardCharsets.UTF_8))));
	}

	@Test
	void stateExportedDuringARunReadsBack() throws Exception {
		Optimization opti = TestOptimizations.create(5, 1);
		// One million iterations keep the run going long enough for the export to be requested
		// while it runs; the run is stopped below.
		TestOptimizations.setAnnealingIterations(opti, 1000000);

		ByteArrayOutputStream state = new ByteArrayOutputStream();
		CompletableFuture<String> written = new CompletableFuture<>();
		opti.getOptimizationEvents().requestCodeExecutionDoneSubject().subscribe(written::complete);
		// take(1) limits the export request to the first progress event. When that export
		// finishes, the done subject emits the ident "state-1", which completes the future.
		opti.getOptimizationEvents().progressSubject().take(1).subscribe(p -> opti.requestExportState(state, "state-1"));

		CompletableFuture<IOptimizationResult> run = BehindLicenceCheck.startAsync(opti);
		assertEquals("state-1", written.get(60, TimeUnit.SECONDS));
		// Waiting for the acknowledgement first means the state is fully written before the run is
		// stopped and joined.
		opti.stopOptimization();
		run.get(60, TimeUnit.SECONDS);

		IOptimization read = new BZip2JsonOptimizationIO().read(new ByteArrayInputStream(state.toByteArray()));
		// The state holds five nodes, N0 to N4, and the resource R1.
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4", "R1"), sortedIds(read.getAllElements()));
		assertEquals("1000000", read.getUserProperties().orElseThrow().getProperty("JOpt.Algorithm.PreOptimization.SA.NumIterations"));
		// The state carries a solution on which every node sits on a route.
		assertEquals(List.of("N0", "N1", "N2", "N3", "N4"),
				sortedIds(read.getWorkEntity().getRoutes().stream().flatMap(r -> r.getRouteOptimizableElements().stream()).toList()));
	}
}
