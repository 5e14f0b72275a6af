package com.valtavo.jopt.io;

import com.valtavo.jopt.framework.body.IOptimization;

public class BZip2JsonOptimizationIO extends BZip2CompressingOptimizationIO<IOptimization> {

	/**
	 * Compresses the output stream using bzip2 algorithm and creates a json
	 * file of the optimization.
	 * <br><br>
	 * Input that is not bzip2 compressed is read uncompressed.
	 */
	public BZip2JsonOptimizationIO() {
		// Wraps the core config IO, whose serialized output is what gets compressed.
		super(new CoreConfigOptimizationIO());
	}
	
	

}
