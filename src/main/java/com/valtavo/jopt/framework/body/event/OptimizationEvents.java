/*
 * Holds the channels through which one optimization run publishes its outcome: a CompletableFuture
 * for the final result and a bounded ReplaySubject for each event kind. Producers push values into
 * the subjects and complete the future. The constructor registers a handler so that completing the
 * future, normally or exceptionally, completes every subject and then calls
 * completeExternalEvents. Static helpers derive a filtered replay subject from an existing one and
 * attach a TestObserver that maps each value to a TestResult.
 */
package com.valtavo.jopt.framework.body.event;

import com.valtavo.jopt.framework.codedefinition.IErrorEvent;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationProgress;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.valtavo.jopt.framework.stream.info.autofilter.NodeFilteringEvent;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.subjects.ReplaySubject;

import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class OptimizationEvents {
  /**
   * The asynchronous result of the optimization. Once it completes (normally or exceptionally),
   * all event subjects are completed.
   */
  public final CompletableFuture<IOptimizationResult> result = new CompletableFuture<>();
  
  /**
   * Buffer sizes cap what late subscribers see: one arriving after 15 progress events gets only
   * the last 10, while node filtering keeps 100.
   */
  public final ReplaySubject<IOptimizationResult> requestedresult = ReplaySubject.createWithSize(10);
  public final ReplaySubject<IOptimizationResult> beforeNodeFilteringResult = ReplaySubject.createWithSize(10);
  public final ReplaySubject<IOptimizationResult> afterNodeFilteringResult = ReplaySubject.createWithSize(10);
  public final ReplaySubject<IOptimizationProgress> progress = ReplaySubject.createWithSize(10);
  public final ReplaySubject<IErrorEvent> error = ReplaySubject.createWithSize(20);
  public final ReplaySubject<IWarningEvent> warning = ReplaySubject.createWithSize(20);
  public final ReplaySubject<IStatusEvent> status = ReplaySubject.createWithSize(20);
  public final ReplaySubject<NodeFilteringEvent> nodeFiltering = ReplaySubject.createWithSize(100);
  public final ReplaySubject<String> requestCodeExecutionDone = ReplaySubject.createWithSize(10);
  
  public OptimizationEvents() {
    // handle runs on normal or exceptional completion. The future it returns is not kept, so
    // returning r has no effect on callers.
    result.handle((r, t) -> {
      completeEvents();
      completeExternalEvents();
      return r;
    });
  }
  
  private void completeEvents() {
    requestedresult.onComplete();
    progress.onComplete();
    error.onComplete();
    warning.onComplete();
    status.onComplete();
    nodeFiltering.onComplete();
    beforeNodeFilteringResult.onComplete();
    afterNodeFilteringResult.onComplete();
    requestCodeExecutionDone.onComplete();
  }
  
  /**
   * Does nothing in this class. Being public and non-final, it can be overridden, and it runs
   * right after all subjects are completed.
   */
  public void completeExternalEvents() { }
  
  
  public CompletableFuture<IOptimizationResult> resultFuture() {
    return result;
  }
  
  public ReplaySubject<IOptimizationResult> requestedResultSubject() {
    return requestedresult;
  }
  
  public ReplaySubject<IOptimizationResult> beforeNodeFilteringResultSubject() {
    return beforeNodeFilteringResult;
  }
  
  public ReplaySubject<IOptimizationResult> afterNodeFilteringResultSubject() {
    return afterNodeFilteringResult;
  }
  
  public ReplaySubject<IOptimizationProgress> progressSubject() {
    return progress;
  }
  
  public ReplaySubject<IErrorEvent> errorSubject() {
    return error;
  }
  
  public ReplaySubject<IWarningEvent> warningSubject() {
    return warning;
  }
  
  public ReplaySubject<IStatusEvent> statusSubject() {
    return status;
  }
  
  public ReplaySubject<NodeFilteringEvent> nodeFilteringSubject() {
    return nodeFiltering;
  }
  
  public ReplaySubject<String> requestCodeExecutionDoneSubject() {
    return requestCodeExecutionDone;
  }
  
  /**
   * Only onNext is subscribed, so the new subject receives values that pass the predicate and
   * replays the last maxSize of them. The source's completion or error is not passed on. Values
   * already buffered in the source are filtered and copied at once, during this call.
   */
  public static <T> ReplaySubject<T> createBoundSubject(ReplaySubject<T> subject, Predicate<T> boundingPredicate, int maxSize) {
    ReplaySubject<T> boundSubject = ReplaySubject.createWithSize(maxSize);
    subject.subscribe(t -> {
      // Only pass on events accepted by the predicate
      if ( boundingPredicate.test(t) ) {
        boundSubject.onNext(t);
      }
    });
    return boundSubject;
  }
  
  public static <T> ReplaySubject<T> createBoundSubject(ReplaySubject<T> subject, Predicate<T> boundingPredicate) {
    // Uses a replay size of 10, the same as most result subjects.
    return createBoundSubject(subject, boundingPredicate, 10);
  }
  
  /**
   * Subscribing replays the subject's buffer through the mapper immediately, so the returned
   * observer already holds results for past events. If the mapper throws, the observer terminates
   * with that error.
   */
  public static <T> TestObserver<TestResult> subscribeSubjectWithTestObserver(ReplaySubject<T> subject, Function<T, TestResult> assertResultMapper) {
    TestObserver<TestResult> testObserver = new TestObserver<>();
    // Map each value of the subject to a test result and observe it with the test observer
    subject.map(assertResultMapper::apply).subscribeWith(testObserver);
    return testObserver;
  }
  
  /**
   * The constructor and getters are private, so only code inside OptimizationEvents can create or
   * read one. toString is the public view, giving for example "Passed: true Message: ok".
   */
  public static final class TestResult {
    private final boolean passed;
    private final String message;
    private TestResult(boolean passed, String message) {
      this.passed = passed;
      this.message = message;
    }
    private String getMessage() {
      return this.message;
    }
    private boolean getPassed() {
      return this.passed;
    }
    @Override
    public final String toString() {
      return new StringBuilder().append("Passed: ").append(passed).append(" Message: ").append(message).toString();
    }
  }
}
