/*
 * Declares a deprecated, serializable reader that gives an optional entity container from an input
 * stream and exposes a container through a getter.
 */
package com.valtavo.jopt.io.importing;

import com.valtavo.jopt.io.shared.IEntityContainer;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Optional;

@Deprecated
public interface IEntityImporter extends StreamReader<IEntityContainer>, Serializable{
	
	@Override
	@Deprecated
	Optional<IEntityContainer> read(InputStream fis);
	
	@Deprecated
	IEntityContainer getEntityContainer();
}
