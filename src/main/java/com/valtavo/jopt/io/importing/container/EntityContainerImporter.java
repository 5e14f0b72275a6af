/*
 * Reads one Java-serialized entity container from a stream with a class filter applied, and
 * remembers it in a field that the getter returns afterwards. A failed read is logged and gives an
 * empty optional, and the field keeps its previous value.
 */
package com.valtavo.jopt.io.importing.container;

import com.valtavo.jopt.io.importing.IEntityImporter;
import com.valtavo.jopt.io.shared.IEntityContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Deprecated
public class EntityContainerImporter
implements
IEntityImporter {

	private static final long serialVersionUID = 1258395079018314355L;

	private IEntityContainer readInEntityContainer;

	private static final Logger errorlogger = LogManager.getLogger(EntityContainerImporter.class);

	// The classes a container written by EntityContainerExporter holds; a stream naming any other
	// class is refused before that class is created.
	private static final ObjectInputFilter CONTAINER_CLASSES = ObjectInputFilter.Config.createFilter(
			"com.valtavo.jopt.**;java.lang.*;java.util.**;java.time.**;java.math.*;com.google.common.collect.*;"
			+ "org.apache.logging.log4j.core.Logger;org.apache.logging.log4j.core.Logger$LoggerProxy;org.apache.logging.log4j.message.*;!*");

	@Override
	@Deprecated
	public Optional<IEntityContainer> read(
			InputStream fis) {
		// Closing the object stream at the end of this block also closes the caller's stream.
		try (ObjectInputStream ois = new ObjectInputStream(fis);) {
			// The filter has to be set before readObject, because an object stream refuses a new
			// filter once reading has started.
			ois.setObjectInputFilter(CONTAINER_CLASSES);
			IEntityContainer enc = (IEntityContainer) ois.readObject();

			setReadInEntityContainer(enc);
			// A stream that holds a serialized null gives an empty optional, but the stored field
			// is still overwritten with null.
			return Optional.ofNullable(enc);
		} catch (IOException | ClassNotFoundException e) {
			errorlogger.error(e);
		}
		return Optional.empty();
	}

	@Deprecated
	private void setReadInEntityContainer(
			IEntityContainer readInEntityContainer) {
		this.readInEntityContainer = readInEntityContainer;
	}
	
	@Override
	@Deprecated
	public IEntityContainer getEntityContainer() {
		return readInEntityContainer;
	}
}
