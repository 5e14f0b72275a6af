/*
 * Handles an uncaught exception by logging it, streaming an uncaught-exception error code when an
 * error streamer is set, and then forwarding it to an optional inner handler. Before forwarding,
 * it copies its own error streamer and attached optimization onto the inner handler, so the inner
 * handler sees the same context. Setters can be called at any time, but only the values present
 * when an exception arrives are passed on.
 */
package com.valtavo.jopt.framework.exception.uncaught;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.stream.info.IErrorStreamer;

import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class JOptUncaughtExceptionHandler implements IJOptUncaughtExceptionHandler
{
	/**
	 * May be null, as with the no-argument constructor, in which case handling stops after logging
	 * and streaming.
	 */
	private final IJOptUncaughtExceptionHandler innerHandler;
	private IErrorStreamer errorStreamer = null;
	private Optional<IOptimization> optionalOpti = Optional.empty();
	private static final Logger errorlogger = LogManager.getLogger(JOptUncaughtExceptionHandler.class);
	
	public JOptUncaughtExceptionHandler(IJOptUncaughtExceptionHandler innerHandler)
	{
		this.innerHandler = innerHandler;
	}
	
	public JOptUncaughtExceptionHandler()
	{
		this(null);
	}

	@Override
	public void attachOptimization(IOptimization opti) 
	{
		// Optional.of throws a NullPointerException for a null optimization, so detaching is not
		// possible through this method.
		optionalOpti = Optional.of(opti);
	}

	@Override
	public Optional<IOptimization> getAttachedOptimization() 
	{
		return optionalOpti;
	}
	
	@Override
	public void setErrorStreamer(IErrorStreamer errorStreamer) 
	{
		this.errorStreamer = errorStreamer;
	}

	@Override
	public IErrorStreamer getErrorStreamer() 
	{
		return errorStreamer;
	}

	@Override
	public synchronized void uncaughtException(Thread t, Throwable e) 
	{
		String s = String.format("Uncaught exception in (%s): %s.", t.getName(), e.getMessage());
		errorlogger.error(s, e);
		if(errorStreamer != null)
		{
			ErrorCode code = ErrorCode.UNCAUGHT_EXCEPTION_IN_OPTIMIZATION;
			errorStreamer.stream(code, e);
		}
		if(innerHandler != null)
		{
			errorlogger.debug("Sending error to slave uncaught exception handler.");
			// The inner handler's own streamer is replaced only when this handler has one;
			// otherwise it keeps whatever it had.
			if(errorStreamer != null)
			{
				errorlogger.debug("Attaching errorstreamer to slave uncaught exception handler.");
				innerHandler.setErrorStreamer(errorStreamer);
			}
			if(optionalOpti.isPresent())
			{
				errorlogger.debug("Attaching optimization object to slave uncaught exception handler.");
				IOptimization optimization = optionalOpti.get();
				innerHandler.attachOptimization(optimization);
			}
			innerHandler.uncaughtException(t, e);
		}
	}
}
