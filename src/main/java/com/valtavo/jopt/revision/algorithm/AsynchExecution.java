package com.valtavo.jopt.revision.algorithm;

import com.valtavo.jopt.framework.body.IOptimization;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class to execute asynchronously user code.
 *
 */
public class AsynchExecution implements Runnable, Callable
{
	private final Supplier<String> asyncSupplier;
	private final IOptimizationAlgorithm algorithm;
	
	// id and to subscribe to code execution done subject
	private final String executionId;
	
	private final long executionTimeout;
	private final TimeUnit executionTimeUnit;
	
	private final long fullTimeout;
	private final TimeUnit fullTimeUnit;
	
	/**
	 * Completed with this executionId by executeAsync once the supplier has returned, or by the
	 * subscription set up in run() when this executionId is signalled.
	 */
	private final CompletableFuture<String> completionFuture = new CompletableFuture<>();
	
	private final IOptimization optimization;
	
	// logger
    private final static Logger logger = LogManager.getLogger(AsynchExecution.class);
    
    public AsynchExecution(IOptimizationAlgorithm algo, IOptimization opti, Supplier<String> asynchExecutionSupplier, String executionId, Duration executionTimeOut, Duration fullTimeOut)
    {
    	this.asyncSupplier = asynchExecutionSupplier;
    	// Both Durations are cut to whole milliseconds, so 1500 microseconds becomes 1 ms.
    	// Durations too large for a long of milliseconds throw ArithmeticException here.
    	this.executionTimeout = executionTimeOut.toMillis();
    	this.executionTimeUnit = TimeUnit.MILLISECONDS;
    	
    	this.fullTimeout = fullTimeOut.toMillis();
    	this.fullTimeUnit = TimeUnit.MILLISECONDS;
    	
    	this.algorithm = algo;
    	this.optimization = opti;
    	
    	this.executionId = executionId;
    }
    
    public final long getExecutionTimeout() {
		return executionTimeout;
	}

	public final TimeUnit getExecutionTimeUnit() {
		return executionTimeUnit;
	}

	@Override
	public void run()
	{	
			// wait for the interal code execution done event which will get triggered after executeAsync
			// is done and signals completion via requestCodeExecutionDoneSubject of the main optimization
			// object
			this.optimization.getOptimizationEvents().requestCodeExecutionDoneSubject()
							 .subscribe(invokedId -> {
								 
								 // The done subject carries the supplier's result (see
								 // executeAsync), which need not be this executionId; executeAsync
								 // therefore also completes the future itself.
								 if ( invokedId.equals(this.executionId) ) {
								 
									 this.completionFuture.complete(this.executionId);
									 logger.debug("Internal secure future completed.");
								 }
							 });
	 
		try {
			
			// Blocks the calling thread for up to fullTimeout.
			this.completionFuture.get(fullTimeout, fullTimeUnit);
		}
		catch (InterruptedException | ExecutionException | TimeoutException e) {
			
			if (this.algorithm.getUncaughtExceptionHandler() != null)
			{
				logger.error(e.getMessage(), e);
				this.algorithm.getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			}
			else
				logger.error(e.getMessage(), e);
			
			logger.error("Failed to finish AsynchExecution task with id: " + executionId);
			
			// Sets the interrupt flag again only after an interrupt, not after a plain timeout.
			if (e instanceof InterruptedException)
				Thread.currentThread().interrupt();
		}
	}

	@Override
	public Object call() throws Exception {
		
		return executeAsync();
	}
	
	private String executeAsync() throws Exception
	{
		String result = "";
		
		logger.debug("Executing AsynchExecution - Is Optimizing " + algorithm.isOptimizing());
		
		// Without an explicit executor, supplyAsync runs the supplier in the common ForkJoinPool.
		CompletableFuture<String> cf = CompletableFuture.supplyAsync(this.asyncSupplier);
		
		try
		{
				logger.debug("Getting future");
				// A timeout only stops the wait. The supplier task is not cancelled and may keep
				// running.
				result = cf.get(executionTimeout, executionTimeUnit);
				
				// signal internally the code execution has finished
				optimization.getOptimizationEvents().requestCodeExecutionDoneSubject().onNext(result);
				this.completionFuture.complete(this.executionId);
				
				logger.debug("Done AsynchExecution");
				return result;
		}
		
		catch (InterruptedException | ExecutionException | TimeoutException e)
		{
			if (this.algorithm.getUncaughtExceptionHandler() != null)
			{
				logger.error(e.getMessage(), e);
				this.algorithm.getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
			}
			else
				logger.error(e.getMessage(), e);
			
			if (e instanceof InterruptedException)
				Thread.currentThread().interrupt();
		}
		
		logger.debug("Executing AsynchExecution done - Is Optimizing " + algorithm.isOptimizing());

		// Reached only after a failure, and then still holds the initial empty string.
		return result;
	}
}
