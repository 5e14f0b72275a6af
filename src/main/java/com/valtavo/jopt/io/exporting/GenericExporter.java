package com.valtavo.jopt.io.exporting;

import java.io.OutputStream;

/**
 * Shared export contract; E is the exported type and success comes back as the boolean result.
 */
public interface GenericExporter<E>
{
	
	/**
	 * Exports the given object.
	 * 
	 * @param object
	 * 	the current object to export
	 * @param fileOutputStream
	 * 	the <code>OutputStream</code> instance to write to
	 * @return
	 * 	<code>true</code> if the export was successful, <code>false</code>
	 * 	otherwise
	 */
	public boolean export(E object, OutputStream fileOutputStream);

}
