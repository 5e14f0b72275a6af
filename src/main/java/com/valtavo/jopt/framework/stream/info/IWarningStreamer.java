package com.valtavo.jopt.framework.stream.info;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.codedefinition.IWarningEvent;
import com.valtavo.jopt.framework.codedefinition.WarningCode;

/**
 * Streams the warnings of an optimization run to the warning subject of its events.
 */
public interface IWarningStreamer {

	public void setOptimization(IOptimization optimization);

	public void stream(IWarningEvent event);

	/**
	 * Streams a warning event made of the code and the message.
	 */
	public void stream(WarningCode code, String message);

}
