package com.valtavo.jopt.io.importing;

import java.io.InputStream;
import java.util.Optional;

/**
 * An interface to define a simple stream reader.
 *
 * @param <E> The type of objects which gets read in.
 */
public interface StreamReader<E> {
	
	/**
	 * Reads the object from the provided stream.
	 * 
	 * @param fis The input stream.
	 * @return The optional with the read object.
	 */
	Optional<E> read(InputStream fis);
}
