package com.valtavo.jopt.io.exporting.text;

import com.valtavo.jopt.io.exporting.IEntityExporter;
import com.valtavo.jopt.io.shared.IEntityContainer;
import com.valtavo.jopt.member.bucket.entity.IEntity;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * A class to handle the text export of the {@link IEntity} held by
 * {@link IEntityContainer} objects.
 * 
 *
 */
public class EntityTextExporter
		implements
		IEntityExporter {

	/**
	 * The serial version uid.
	 */
	private static final long serialVersionUID = -8139014315030844476L;

	/**
	 * Writes the text representation of the {@link IEntity} in the provided
	 * {@link IEntityContainer} to the stream.
	 * 
	 * @param enc The container of the entity that should be written.
	 * @param fos The output stream.
	 * @return True after the entity was written, false if writing failed.
	 * @throws java.lang.IllegalStateException If the provided
	 *                                         {@link IEntityContainer} or the one
	 *                                         {@link IEntity} it contains is null.
	 */
	@Override
	public boolean export(IEntityContainer enc, OutputStream fos) {
		if (enc == null)
			throw new IllegalStateException("The entity container can not be null.");

		IEntity entity;
		if ((entity = enc.getEntity()) == null)
			throw new IllegalStateException("The entity in the provided container can not be null.");

		PrintWriter writer;
		(writer = new PrintWriter(fos)).println(entity);
		writer.flush();

		return !writer.checkError();
	}

	@Override
	public void setTitle(String exportTitle) {
	}

}
