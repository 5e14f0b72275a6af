package com.valtavo.jopt.util.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.io.BZip2JsonOptimizationIO;
import com.valtavo.jopt.member.bucket.entity.IEntity;
import com.valtavo.jopt.util.routeedit.AbstractTask;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultRunnerTest {

	private static List<String> ids(IEntity entity, String resourceId) {
		return entity.getRoutes().stream().filter(r -> r.getCurrentVisitingResource().getId().equals(resourceId)).findFirst()
				.orElseThrow().getRouteOptimizableElements().stream().map(e -> e.getId()).toList();
	}

	/**
	 * The runner's scheme has no algorithm (single assessment), which the licence check lets pass, so
	 * this runs through Optimization itself.
	 */
	@Test
	void storedOptimizationIsReadEditedAndRunToAResult(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("opti.json.bz2");
		try (OutputStream out = new FileOutputStream(file.toFile())) {
			new BZip2JsonOptimizationIO().write(out, ExportTarget.of(TestOptimizations.create(4, 2)));
		}
		assertEquals("BZh", new String(Files.readAllBytes(file), 0, 3));

		IOptimizationResult result;
		try (FileInputStream in = new FileInputStream(file.toFile())) {
			result = new DefaultRunner().run(in, AbstractTask.listFromJSON(
					"[{\"type\": 0, \"nodes\": [\"N0\"], \"resourceId\": \"R2\", \"workingHoursIndex\": 0}]"));
		}
		IEntity entity = result.getContainer().getEntity();
		// the arranger put N0, N1 on R1 and N2, N3 on R2; the task moved N0 to the end of R2
		assertEquals(List.of("N1"), ids(entity, "R1"));
		assertEquals(List.of("N2", "N3", "N0"), ids(entity, "R2"));
		assertTrue(entity.getJoinedCost() > 0);
		assertTrue(result.getRouteDetail("N0").isPresent(), "the edited copy was assessed with details");
	}
}
