package com.valtavo.jopt.io;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

/**
 * Decorator adding bzip2 around another IOptimizationIO; every call is forwarded to the wrapped
 * instance.
 */
public class BZip2CompressingOptimizationIO<O extends IOptimization> implements IOptimizationIO<O> {
	
	private final IOptimizationIO<O> io;
	
	public BZip2CompressingOptimizationIO(IOptimizationIO<O> io) {
		this.io = io;
	}
	
	@Override
	public O read(InputStream input)  throws ConvertException, SerializationException, IOException {
		InputStream in;
		// The bzip2 stream checks its header on construction, which is what lets non-bzip2 input
		// fall back to plain reading; the header bytes it consumed are given back by the reset.
		input = new BufferedInputStream(input);
		input.mark(8);
		try {
			in = new BZip2CompressorInputStream(input);
		} catch (IOException e) {
			// not bzip2 data, read it uncompressed
			input.reset();
			in = input;
		}
		// Unlike the two-argument read, the stream is left open here.
		return io.read(in);
	}

	@Override
	public void read(InputStream input, O opti) throws ConvertException, SerializationException, IOException {
		InputStream in;
		input = new BufferedInputStream(input);
		input.mark(8);
		try {
			in = new BZip2CompressorInputStream(input);
		} catch (IOException e) {
			// not bzip2 data, read it uncompressed
			input.reset();
			in = input;
		}
		
		io.read(in, opti);
		
		// Closes the caller's input either way, directly or through the bzip2 wrapper.
		in.close();
	}

	@Override
	public void write(OutputStream output, ExportTarget<O> opti) throws ConvertException, SerializationException, IOException {
		OutputStream out = new BZip2CompressorOutputStream(output);
		io.write(out, opti);
		// Closing writes the bzip2 trailer and also closes the caller's output; without it the
		// compressed data is incomplete.
		out.close();
	}

	@Override
	public void write(OutputStream output, ExportTarget<O> opti, boolean logs) throws ConvertException, SerializationException, IOException {
		OutputStream out = new BZip2CompressorOutputStream(output);
		io.write(out, opti, logs);
		out.close();
	}
}
