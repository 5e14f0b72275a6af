package com.valtavo.jopt.io.importing.container;

import com.valtavo.jopt.io.importing.IEntityImporter;
import com.valtavo.jopt.io.shared.IEntityContainer;

import java.io.IOException;
import java.io.InputStream;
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

	@Override
	@Deprecated
	public Optional<IEntityContainer> read(
			InputStream fis) {
		try (ObjectInputStream ois = new ObjectInputStream(fis);) {
			IEntityContainer enc = (IEntityContainer) ois.readObject();

			setReadInEntityContainer(enc);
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
