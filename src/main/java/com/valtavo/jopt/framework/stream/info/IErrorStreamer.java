package com.valtavo.jopt.framework.stream.info;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.ErrorCode;
import com.valtavo.jopt.framework.codedefinition.IErrorEvent;

/**
 * Streams the errors of an optimization run to the error subject of its events.
 */
public interface IErrorStreamer {

	public void setOptimization(IOptimization optimization);

	public void stream(IErrorEvent event);

	/**
	 * Streams an error event made of the code and the throwable.
	 */
	public void stream(ErrorCode code, Throwable cause);

}
