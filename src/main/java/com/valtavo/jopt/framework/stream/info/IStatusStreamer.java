package com.valtavo.jopt.framework.stream.info;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.IStatusEvent;
import com.valtavo.jopt.framework.codedefinition.StatusCode;

/**
 * Streams the status messages of an optimization run to the status subject of its events.
 */
public interface IStatusStreamer {

	public void setOptimization(IOptimization optimization);

	public void stream(IStatusEvent event);

	/**
	 * Streams a status event made of the code and the message.
	 */
	public void stream(StatusCode code, String message);

}
