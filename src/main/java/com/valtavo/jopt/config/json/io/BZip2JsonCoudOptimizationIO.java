/*
 * Hands the BZip2CompressingOptimizationIO base a new JsonCloudOptimizationIO as its delegate,
 * typed for IJSONOptimization, and adds no behaviour of its own.
 */
package com.valtavo.jopt.config.json.io;

import com.valtavo.jopt.config.json.framework.IJSONOptimization;
import com.valtavo.jopt.io.BZip2CompressingOptimizationIO;

public class BZip2JsonCoudOptimizationIO extends BZip2CompressingOptimizationIO<IJSONOptimization> {
	public BZip2JsonCoudOptimizationIO() {
		super(new JsonCloudOptimizationIO());
	}
}
