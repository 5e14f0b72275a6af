/*
 * Holds what an optimization run needs: a property provider, an entity arranger, four info
 * streamers and an uncaught exception handler, with create() left to subclasses. The optimization
 * is the shared state. Each streamer getter stamps it onto its streamer on every call, so a
 * non-null optimization must be set before any streamer is read. Setters only store references.
 */
package com.valtavo.jopt.framework.body.setup;

import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.exception.uncaught.IJOptUncaughtExceptionHandler;
import com.valtavo.jopt.framework.exception.uncaught.JOptUncaughtExceptionHandler;
import com.valtavo.jopt.framework.firstentitycreation.IEntityArranger;
import com.valtavo.jopt.framework.inputplausibility.properties.IPropertyProvider;
import com.valtavo.jopt.framework.stream.info.IErrorStreamer;
import com.valtavo.jopt.framework.stream.info.IStatusStreamer;
import com.valtavo.jopt.framework.stream.info.IWarningStreamer;
import com.valtavo.jopt.framework.stream.info.autofilter.IAutoFilterStreamer;

public abstract class BaseOptimizationSetup implements IOptimizationSetup{

	private IPropertyProvider propertyProvider;
	private IEntityArranger	  arranger;
	private IErrorStreamer    errorStreamer;	
	private IWarningStreamer  warningStreamer;
	private IStatusStreamer   statusStreamer;
	private IAutoFilterStreamer   autoFilterStreamer;
	private IOptimization optimization;
	/**
	 * Starts as a fresh default handler, so getUncaughtExceptionHandler returns null only if the
	 * deprecated setter is given null.
	 */
	private IJOptUncaughtExceptionHandler exch = new JOptUncaughtExceptionHandler();
	
	/**
	 * Leaves the optimization unset, so setOptimization must come before create() or any streamer
	 * getter, or those throw IllegalStateException.
	 */
	public BaseOptimizationSetup(){
		setOptimization(null);
	}
	
	public BaseOptimizationSetup(IOptimization optimization){
		setOptimization(optimization);
	}
	
	@Override
	public IOptimization getOptimization(){
		if(optimization == null)
			throw new IllegalStateException("Optimization can not be null.");
		return optimization;
	}
	
	@Override
	public void setOptimization(IOptimization optimization){
		this.optimization = optimization;
	}
	
	/**
	 * The provider and arranger setters reject null with IllegalStateException. The streamer
	 * setters accept null, which fails later as a NullPointerException when the matching getter
	 * dereferences it.
	 */
	@Override
	public void setPropertyProvider(IPropertyProvider propertyProvider) {
		if(propertyProvider == null)
			throw new IllegalStateException("PropertyProvider can not be null.");
		this.propertyProvider = propertyProvider;
	}
	
	@Override
	public IPropertyProvider getPropertyProvider() {
		return this.propertyProvider;
	}
	
	@Override
	public void setEntityArranger(IEntityArranger arranger) {
		if(arranger == null)
			throw new IllegalStateException("EntityArranger can not be null.");
		this.arranger = arranger;
	}
	
	@Override
	public IEntityArranger getEntityArranger() {
		return arranger;
	}
	
	@Override
	public void setErrorStreamer(IErrorStreamer errorStreamer) {
		this.errorStreamer = errorStreamer;
	}
	
	@Override
	public void setWarningStreamer(IWarningStreamer warningStreamer) {
		this.warningStreamer = warningStreamer;
	}
	
	@Override
	public void setStatusStreamer(IStatusStreamer statusStreamer) {
		this.statusStreamer = statusStreamer;
	}
	
	@Override
	public void setAutoFilterStreamer(IAutoFilterStreamer autoFilterStreamer) {
		this.autoFilterStreamer = autoFilterStreamer;
	}
	
	/**
	 * Re-attaches the current optimization on every read, so a streamer stored before
	 * setOptimization, or before the optimization was replaced, still gets the current one.
	 */
	@Override
	public IErrorStreamer getErrorStreamer() {
		errorStreamer.setOptimization(getOptimization());
		return errorStreamer;
	}
	
	@Override
	public IWarningStreamer getWarningStreamer() {
		warningStreamer.setOptimization(getOptimization());
		return warningStreamer;
	}
	
	@Override
	public IStatusStreamer getStatusStreamer() {
		statusStreamer.setOptimization(getOptimization());
		return statusStreamer;
	}

	@Override
	public IAutoFilterStreamer getAutoFilterStreamer() {
		autoFilterStreamer.setOptimization(getOptimization());
		return autoFilterStreamer;
	}
	
	@Override
	public IJOptUncaughtExceptionHandler getUncaughtExceptionHandler() {
		return exch;
	}
	
	/**
	 * Stores a new default handler built around the given one rather than the given one itself. A
	 * second call replaces the earlier wrapper, along with any error streamer already wired into
	 * it.
	 */
	@Override
	public void setSlaveUncaughtExceptionHandler(IJOptUncaughtExceptionHandler exch) {
		this.exch = new JOptUncaughtExceptionHandler(exch);
	}
	
	@Override
	@Deprecated
	/**
	 * Warning: This leaves the optimization without catching other uncaught exceptions. 
	 */
	public void setUncaughtExceptionHandler(IJOptUncaughtExceptionHandler exch) {
		this.exch = exch;
	}
	

}
