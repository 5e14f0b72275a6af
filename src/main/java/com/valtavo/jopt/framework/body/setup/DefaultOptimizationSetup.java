/*
 * Fills every slot of the base setup with a default implementation and wires the slots together in
 * create(). The order matters: streamers are stored before the property provider receives them,
 * and each getter call requires the optimization, so an instance built without one fails in
 * create() with IllegalStateException.
 */
package com.valtavo.jopt.framework.body.setup;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.firstentitycreation.LinearEntityArranger;
import com.valtavo.jopt.framework.inputplausibility.properties.DefaultPropertyProvider;
import com.valtavo.jopt.framework.stream.info.ErrorStreamer;
import com.valtavo.jopt.framework.stream.info.StatusStreamer;
import com.valtavo.jopt.framework.stream.info.WarningStreamer;
import com.valtavo.jopt.framework.stream.info.autofilter.AutoFilterStreamer;

public class DefaultOptimizationSetup extends BaseOptimizationSetup {

	public DefaultOptimizationSetup() {
		super();
	}
	
	public DefaultOptimizationSetup(IOptimization opti) {
		super(opti);
	}
	
	@Override
	public void create() {
		setEntityArranger(new LinearEntityArranger());
		setPropertyProvider(new DefaultPropertyProvider());
		
		setErrorStreamer(new ErrorStreamer());
		getErrorStreamer().setOptimization(getOptimization());
		
		setStatusStreamer(new StatusStreamer());
		getStatusStreamer().setOptimization(getOptimization());
		
		setWarningStreamer(new WarningStreamer());
		getWarningStreamer().setOptimization(getOptimization());
		
		setAutoFilterStreamer(new AutoFilterStreamer());
		getAutoFilterStreamer().setOptimization(getOptimization());
		
		// Hands the property provider the same streamer instances the setup returns, not new ones.
		getPropertyProvider().setErrorStreamer(getErrorStreamer());
		getPropertyProvider().setStatusStreamer(getStatusStreamer());
		getPropertyProvider().setWarningStreamer(getWarningStreamer());
		getPropertyProvider().setAutoFilterStreamer(getAutoFilterStreamer());
		
		// Wires only a handler that has no error streamer yet. A handler given its own streamer
		// through the deprecated setter keeps that streamer and is not attached to this
		// optimization.
		if(getUncaughtExceptionHandler().getErrorStreamer() == null){
			getUncaughtExceptionHandler().setErrorStreamer(getErrorStreamer());
			getUncaughtExceptionHandler().attachOptimization(getOptimization());
		}
	}
	
	
}
