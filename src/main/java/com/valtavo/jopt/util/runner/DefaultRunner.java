/*
 * Concrete runner that reads input with BZip2JsonOptimizationIO, copies an optimization by a
 * serialize-and-read round trip, and gives each optimization an EmptyOptimizationScheme. The
 * public constructor turns console output off.
 */
package com.valtavo.jopt.util.runner;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.EmptyOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.io.BZip2JsonOptimizationIO;
import com.valtavo.jopt.io.CoreConfigOptimizationIO;
import com.valtavo.jopt.io.IOptimizationIO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class DefaultRunner extends BaseRunner {

	/**
	 * 
	 * @param giveDummyOptiInfo if true, dummy (console-output) subscribers are automatically added
	 * to the optimization.
	 */
	private DefaultRunner(boolean giveDummyOptiInfo) {
		super(giveDummyOptiInfo);
	}

	public DefaultRunner() {
		super(false);
	}

	@Override
	public final IOptimization readOptimization(FileInputStream input) throws ConvertException, SerializationException, IOException  {
		return new BZip2JsonOptimizationIO().read(input);
	}

	@Override
	public final IOptimization copyOptimization(IOptimization orgOpti) throws ConvertException, SerializationException, IOException  {
		// The copy is built by writing the original's configuration to an in-memory buffer and
		// reading it back into a new Optimization, so the copy is filled from serialized data
		// rather than sharing the original object.
		IOptimizationIO copyIO = new CoreConfigOptimizationIO();
		var outputStream = new ByteArrayOutputStream();
		copyIO.write(outputStream, ExportTarget.of(orgOpti));
		
		// Both the decoding here and the encoding below use UTF-8, so the bytes read back match
		// the bytes written.
		String configJson = outputStream.toString(StandardCharsets.UTF_8.name());
		
		var copy = new Optimization();
		copyIO.read(new ByteArrayInputStream(configJson.getBytes(StandardCharsets.UTF_8.name())), copy);

		return copy;
	}

	@Override
	public final IOptimizationScheme createOptimizationScheme(IOptimization opti) {
		// Returns a new scheme on each call; BaseRunner relies on this to give the copy its own
		// scheme.
		return new EmptyOptimizationScheme(opti);
	}

}
