package com.valtavo.jopt.io;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads optimizations from streams and writes them back as serialized configuration. O fixes the
 * optimization type for both directions; one read builds a new optimization, the other configures
 * an existing one.
 */
public interface IOptimizationIO <O extends IOptimization> {
	
	/**
	 * Creates a new optimization initialized with configurations
	 */
	O read(InputStream input) throws ConvertException, SerializationException, IOException;
	
	/**
	 * Deserializes and configures the given optimization with configurations from the inputstream
	 */
	void read(InputStream input, O opti) throws ConvertException, SerializationException, IOException;
	
	/**
	 * Serializes the target optimization
	 */
	void write(OutputStream output, ExportTarget<O> opti) throws ConvertException, SerializationException, IOException;

	/**
	 * Serializes the target optimization
	 */
	void write(OutputStream output, ExportTarget<O> opti, boolean logs) throws ConvertException, SerializationException, IOException;
}
