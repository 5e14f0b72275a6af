package com.valtavo.jopt.io.exporting;

import com.valtavo.jopt.framework.body.IOptimization;

import java.io.OutputStream;
import java.io.Serializable;

/**
 * Exporter for whole optimizations. The two-argument export comes from the generic contract; the
 * three-argument form adds a switch for exporting the full optimization. Implementations must keep
 * their state serializable.
 */
public interface IOptimizationExporter
extends GenericExporter<IOptimization>, Serializable
{
	
	/**
	 * Exports the given optimization.
	 * 
	 * @param optimizationToExport
	 * 	the current optimization to export
	 * @param fileOutputStream
	 * 	the <code>OutputStream</code> instance to write to
	 * @return
	 * 	<code>true</code> if the export was successful, <code>false</code>
	 * 	otherwise
	 */
	@Override
	public boolean export(IOptimization optimizationToExport,
			OutputStream fileOutputStream);
	
	/**
	 * Exports the given optimization.
	 * 
	 * @param optimizationToExport
	 * 	the current optimization to export
	 * @param fileOutputStream
	 * 	the <code>OutputStream</code> instance to write to
	 * @param exportFullOptimization 
	 * 	whether the full optimization is exported
	 * @return
	 * 	<code>true</code> if the export was successful, <code>false</code>
	 * 	otherwise
	 */
	public boolean export(IOptimization optimizationToExport,
			OutputStream fileOutputStream,
			boolean exportFullOptimization);

}
