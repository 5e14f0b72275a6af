/*
 * Writes an entity container to a stream with Java object serialization once it is non-null and
 * passes its own validation. A null or invalid container throws IllegalStateException, while any
 * failure during writing is logged and reported as false.
 */
package com.valtavo.jopt.io.exporting.container;

import com.valtavo.jopt.io.exporting.IEntityExporter;
import com.valtavo.jopt.io.shared.IEntityContainer;

import java.io.ObjectOutputStream;
import java.io.OutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Deprecated
public class EntityContainerExporter
implements IEntityExporter
{

	private static final long serialVersionUID =
			-7506106762324174760L;

	private final static Logger errorlogger =
			LogManager.getLogger(EntityContainerExporter.class);

	@Override
	public boolean export(
			IEntityContainer enc,
			OutputStream fileOutputStream)
	{

		return writeFile(enc,fileOutputStream);
	}

	/**
	 * Internal writer primitive.
	 */
	private boolean writeFile(
			IEntityContainer enc,
			OutputStream fos)
	{

		// validate the container
		if(enc == null) {
			throw new IllegalStateException("The entity container can not be null.");
		}
		if(!enc.validate()) {
			throw new IllegalStateException("The entity container did not pass validation. Did you " +
					"provide all information?");
		}

		// Try-with-resources closes the ObjectOutputStream and with it the caller's stream, even
		// when writing fails.
		try (ObjectOutputStream oos = new ObjectOutputStream(fos)){
			oos.writeObject(enc);
		}
		catch (Exception e)
		{
			errorlogger.error(e);
			return false;
		}
		return true;
	}

	/**
	 * The title is ignored; this exporter writes nothing besides the container.
	 */
	@Override
	public void setTitle(String exportTitle)
	{}

}
