/*
 * Drives a cost converger by pushing progress reports straight into the optimization's progress
 * subject and counting how often the converger fires. countingConverger builds the converger,
 * which watches the job cost of MyAlgo with a threshold of 2. report sends a copy of the prepared
 * entity that carries the given cost. Each count check comes right after a report, so it relies on
 * the report being handled before onNext returns.
 */
package com.valtavo.jopt.util.costconverger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valtavo.jopt.TestOptimizations;
import com.valtavo.jopt.framework.body.BehindLicenceCheck;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.framework.outcomewrapper.OptimizationProgress;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class AbstractCostConvergerTest {

	@Test
	void aCallersConvergerActsOnceTheObservedCostStaysTheSame() throws Exception {
		Optimization opti = TestOptimizations.create(2, 1);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		AtomicInteger converged = new AtomicInteger();
		CountDownLatch done = new CountDownLatch(1);
		AbstractCostConverger converger = countingConverger(opti, converged, done, null);

		// progress of an algorithm not observed never converges; a changed cost starts the count anew
		for (double cost : new double[] { 5, 5, 5, 5 }) {
			report(opti, entity, "Other", cost);
		}
		// Algorithm names match regardless of case, since both myalgo and MYALGO count for MyAlgo.
		// With threshold 2, the second 7 is one repeat, the first 6 resets the count, and the
		// second 6 is one repeat again, so nothing has converged yet.
		for (double cost : new double[] { 7, 7, 6, 6 }) {
			report(opti, entity, "myalgo", cost);
		}
		assertEquals(0, converged.get());
		// This third 6 in a row is the second repeat, which reaches the threshold of 2 and fires
		// onConverged exactly once.
		report(opti, entity, "MYALGO", 6);
		assertEquals(1, converged.get());
		assertTrue(done.await(5, TimeUnit.SECONDS), "onDone follows the completed onConverged future");

		// After convergence, the converger accepts neither a new threshold nor another algorithm.
		assertThrows(IllegalStateException.class, () -> converger.setConvergenceThreshold(0));
		assertThrows(IllegalStateException.class, () -> converger.addExecutionAlgorithm(""));
	}

	@Test
	void furtherEqualCostsWhileOnConvergedIsPendingDoNotConvergeAgain() throws Exception {
		Optimization opti = TestOptimizations.create(2, 1);
		IEntity entity = BehindLicenceCheck.prepare(opti);
		AtomicInteger converged = new AtomicInteger();
		CompletableFuture<Void> pending = new CompletableFuture<>();
		CountDownLatch done = new CountDownLatch(1);
		AbstractCostConverger converger = countingConverger(opti, converged, done, pending);

		// The third report of 6 converges. The fourth and fifth arrive while the returned future
		// is still open, and they do not fire onConverged again.
		for (int i = 0; i < 5; i++) {
			report(opti, entity, "MyAlgo", 6);
		}
		assertEquals(1, converged.get());
		// Only now is the future handed back by onConverged completed, and the latch then shows
		// that onDone was reached.
		pending.complete(null);
		assertTrue(done.await(5, TimeUnit.SECONDS));
	}

	/**
	 * A converger on the job cost of "MyAlgo" with threshold 2 that counts its onConverged calls
	 * and answers them with the given future, or with the default one when it is null.
	 */
	private static AbstractCostConverger countingConverger(Optimization opti, AtomicInteger converged, CountDownLatch done,
			CompletableFuture<Void> answer) {
		AbstractCostConverger converger = new AbstractCostConverger(opti) {
			@Override
			public double getConvergenceCost(IOptimizationProgress progress) {
				// The test relies on the job cost following the joined cost that report sets on
				// each copy.
				return progress.getJobCost();
			}

			@Override
			public CompletableFuture<Void> onConverged(IOptimization o) {
				converged.incrementAndGet();
				// A null answer falls back to the base class's own future, as in the first test.
				return answer != null ? answer : super.onConverged(o);
			}

			@Override
			public void onDone(IOptimization o) {
				done.countDown();
			}
		};
		converger.setConvergenceThreshold(2);
		converger.addExecutionAlgorithm("MyAlgo");
		return converger;
	}

	private static void report(Optimization opti, IEntity entity, String caller, double cost) {
		// The cost is set on a fresh copy rather than on the prepared entity, so every report
		// starts from the same entity.
		IEntity copy = entity.copy();
		copy.setJoinedCost(cost);
		opti.getOptimizationEvents().progressSubject().onNext(new OptimizationProgress(copy, opti, caller, 50, ""));
	}
}
