/*
 * Uncaught-exception handler contract that also holds an optimization object and an error
 * streamer, so a handler can report failures through them and pass them on to another handler.
 */
package com.valtavo.jopt.framework.exception.uncaught;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.stream.info.IErrorStreamer;

import java.util.Optional;

public interface IJOptUncaughtExceptionHandler extends Thread.UncaughtExceptionHandler
{
	public void attachOptimization(IOptimization opti);
	
	public Optional<IOptimization> getAttachedOptimization();
	
	public void setErrorStreamer(IErrorStreamer errorStreamer);
	
	public IErrorStreamer getErrorStreamer();
}
