/*
 * Writes an optimization to an output stream as BZip2-compressed JSON by wrapping it in an export
 * target and passing it to a BZip2 JSON IO writer. After the write, it flushes and closes the
 * stream. Conversion, serialization and I/O failures are logged and reported as false rather than
 * thrown.
 */
package com.valtavo.jopt.io.exporting.json;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.io.BZip2JsonOptimizationIO;
import com.valtavo.jopt.io.IOptimizationIO;
import com.valtavo.jopt.io.exporting.IOptimizationExporter;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Exports the given optimization as json that has been
 * BZip2 compressed.
 * 
 *
 */
public class OptimizationJSONExporter implements IOptimizationExporter {

    // ================================================================
    // Constants
    // ================================================================

    /**
     * Java generated serial id
     */
    private static final long serialVersionUID = 3363263122637876758L;

    /**
     * Logs errors and occasional warnings.
     */
    private static final Logger errorlogger = LogManager.getLogger(OptimizationJSONExporter.class);

    // ================================================================
    // Fields and Constructors
    // ================================================================

    /**
     * Constructor
     */
    public OptimizationJSONExporter() {
        // nothing to do here
    }

    // ================================================================
    // Methods
    // ================================================================

    @Override
    public boolean export(IOptimization opti, OutputStream fos) {
        // Delegates with attachDetails set to false.
        return export(opti, fos, false);
    }

    @Override
    public boolean export(IOptimization opti, OutputStream fos, boolean attachDetails) {
    	// A fresh IO object is built on each call, so separate exports share no writer state.
    	final IOptimizationIO io = new BZip2JsonOptimizationIO();
        try {
            // If this throws, the flush and close below are skipped, which leaves the caller's
            // stream open.
            io.write(fos, ExportTarget.of(opti), attachDetails);
        	fos.flush();
        	// The stream is closed even on success, so the caller cannot write to it afterwards.
        	fos.close();
        	return true;
		} catch (ConvertException | SerializationException | IOException e) {
            // Only the exception is logged, and the caller sees the failure as a false return.
            errorlogger.error(e);
		}
        return false;
    }
}
