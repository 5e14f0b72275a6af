package com.valtavo.jopt.io.exporting;

import com.valtavo.jopt.io.shared.IEntityContainer;

import java.io.OutputStream;
import java.io.Serializable;

/**
 * Exporter for entity containers. Being Serializable, implementations must keep their own state
 * serializable; setTitle is part of the contract even where it has no effect.
 */
public interface IEntityExporter
extends GenericExporter<IEntityContainer>, Serializable
{
	
	/**
	 * Exports the given entity container.
	 * 
	 * @param enc
	 * 	the current entity container to export
	 * @param fileOutputStream
	 * 	the <code>OutputStream</code> instance to write to
	 * @return
	 * 	<code>true</code> if the export was successful, <code>false</code>
	 * 	otherwise
	 */
	@Override
	public boolean export(IEntityContainer enc,
			OutputStream fileOutputStream);
	
	/**
	 * Sets a title for the optimization that will be exported.
	 * 
	 * @param exportTitle
	 * 	the title to use
	 */
	public void setTitle(String exportTitle);

}
