package com.valtavo.jopt.framework.body.setup;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.exception.uncaught.IJOptUncaughtExceptionHandler;
import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.stream.info.IErrorStreamer;
import com.valtavo.jopt.framework.stream.info.IStatusStreamer;
import com.valtavo.jopt.framework.stream.info.IWarningStreamer;
import com.valtavo.jopt.framework.stream.info.autofilter.IAutoFilterStreamer;

/**
 * The environment of an optimization: its property provider, entity arranger, streamers and
 * uncaught exception handler.
 */
public interface IOptimizationSetup {

	/**
	 * Creates and wires the components of the setup. The optimization must be set before.
	 */
	public void create();

	public IOptimization getOptimization();

	public void setOptimization(IOptimization optimization);

	public void setPropertyProvider(IPropertyProvider propertyProvider);

	public IPropertyProvider getPropertyProvider();

	public void setEntityArranger(IEntityArranger arranger);

	public IEntityArranger getEntityArranger();

	public void setErrorStreamer(IErrorStreamer errorStreamer);

	public void setWarningStreamer(IWarningStreamer warningStreamer);

	public void setStatusStreamer(IStatusStreamer statusStreamer);

	public void setAutoFilterStreamer(IAutoFilterStreamer autoFilterStreamer);

	public IErrorStreamer getErrorStreamer();

	public IWarningStreamer getWarningStreamer();

	public IStatusStreamer getStatusStreamer();

	public IAutoFilterStreamer getAutoFilterStreamer();

	public IJOptUncaughtExceptionHandler getUncaughtExceptionHandler();

	/**
	 * Installs the given handler behind the default handler, which passes uncaught exceptions on
	 * to it.
	 */
	public void setSlaveUncaughtExceptionHandler(IJOptUncaughtExceptionHandler exch);

	/**
	 * Replaces the default handler by the given one.
	 */
	@Deprecated
	public void setUncaughtExceptionHandler(IJOptUncaughtExceptionHandler exch);

}
