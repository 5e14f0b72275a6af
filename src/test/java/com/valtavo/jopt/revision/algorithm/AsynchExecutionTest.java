/*
 * Runs an AsynchExecution on a separate thread while the test thread calls it. The supplier's
 * result, which differs from the given id, must come back from call and must also let the waiting
 * run finish. The annealing algorithm works on a two-node, one-resource optimization and reports
 * uncaught exceptions into a thread-safe list, which must stay empty.
 */
package com.valtavo.jopt.revision.algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class AsynchExecutionTest {

	@Test
	void supplierResultOtherThanTheIdEndsTheWait() throws Exception {
		Optimization opti = TestOptimizations.create(2, 1);
		SimulatedAnnealing algo = new SimulatedAnnealing(
				new EntityCostAssessor(new DefaultPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner()), opti);
		List<Throwable> failures = new CopyOnWriteArrayList<>();
		// Exceptions on the algorithm's threads are collected rather than lost, so the last
		// assertion can see them.
		algo.setUncaughtExceptionHandler((t, e) -> failures.add(e));

		AsynchExecution execution = new AsynchExecution(algo, opti, () -> "written", "export-1", Duration.ofSeconds(2),
				Duration.ofSeconds(2));
		CompletableFuture<Void> waiting = CompletableFuture.runAsync(execution);
		assertEquals("written", execution.call());
		// Bounds the wait, so a run that never ends fails the test after ten seconds instead of
		// hanging it.
		waiting.get(10, TimeUnit.SECONDS);

		assertEquals(List.of(), failures);
	}
}
