/*
 * Checks that the timer of a PeriodicPostStepManager stops stepping once the optimization's result
 * future completes. performStep is overridden to count its calls. perform is called several times,
 * with pauses of 50 ms between calls, which is far longer than the 5 ms period, so ticks can run
 * in between.
 */
package com.valtavo.jopt.revision.algorithm.poststepmanagment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.assessment.costassessor.EntityCostAssessor;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.member.unit.nodeedge.NodeEdgeConnector;
import com.valtavo.jopt.member.unit.unassign.NodeUnassigner;
import com.valtavo.jopt.revision.algorithm.IOptimizationAlgorithm;
import com.valtavo.jopt.revision.algorithm.heuristic.annealing.SimulatedAnnealing;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class PeriodicPostStepManagerTest {

	@Test
	void timerStopsWhenTheOptimizationRunEnds() throws Exception {
		Optimization opti = TestOptimizations.create(2, 1);
		EntityCostAssessor ca = new EntityCostAssessor(new DefaultPropertyProvider(), new NodeEdgeConnector(), new NodeUnassigner());
		IOptimizationAlgorithm algo = new SimulatedAnnealing(ca, opti);
		AtomicInteger steps = new AtomicInteger();
		// A 5 ms period lets each 50 ms pause span several ticks.
		PeriodicPostStepManager manager = new PeriodicPostStepManager(ca, opti, Duration.ofMillis(5)) {
			@Override
			protected void performStep(IOptimizationAlgorithm optAlgo) {
				steps.incrementAndGet();
			}
		};

		manager.perform(algo);
		Thread.sleep(50);
		manager.perform(algo);
		// At least one tick must have run during the first pause.
		assertTrue(steps.get() > 0);

		// Completing the result future with null is how the test ends the optimization run.
		opti.getOptimizationEvents().resultFuture().complete(null);
		// Takes up a tick that was already running when the run ended.
		Thread.sleep(50);
		manager.perform(algo);
		// The count taken after the grace pause is the baseline; the next 50 ms must not add to
		// it.
		int afterRun = steps.get();
		Thread.sleep(50);
		manager.perform(algo);
		assertEquals(afterRun, steps.get());
	}
}
