/*
 * Reads and writes optimizations as serialized configuration objects. The manifest decides how a
 * configuration maps onto an optimization, and the class tells deserialization which extension
 * type to build. Reading deserializes first and then either builds a new configured optimization
 * or configures the given one. Writing goes the other way: the manifest exports a configuration
 * from the target, which is then serialized. All four methods are final, so subclasses choose only
 * the manifest and extension class.
 */
package com.valtavo.jopt.io;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.ext.IConfigExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ConfigExtensionOptimizationIO <O extends IOptimization, EXT> implements IOptimizationIO<O> {
	
	private final IConfigExtensionManifest<O, EXT> manifest;
	private final Class<EXT> clazz;
	
	public ConfigExtensionOptimizationIO(IConfigExtensionManifest<O, EXT> manifest, Class<EXT> clazz) {
		this.manifest = manifest;
		this.clazz = clazz;
	}
	
	@Override
	public final O read(InputStream input) throws ConvertException, SerializationException, IOException {
		OptimizationConfig<EXT> config = ConfigSerialization.deserialize(input, clazz); 
		
		return OptimizationConfiguration.newConfiguredOptimization(config, manifest);
	}
	
	@Override
	public final void read(InputStream input, O opti) throws ConvertException, SerializationException, IOException {
		// Uses the raw configuration type here, unlike the typed config in the other read.
		OptimizationConfig config = ConfigSerialization.deserialize(input, clazz); 
			
		OptimizationConfiguration.configureOptimization(opti, config, manifest);
	}

	@Override
	public final void write(OutputStream output, ExportTarget<O> opti) throws ConvertException, SerializationException {
		ConfigSerialization.serialize(output, OptimizationConfiguration.exportConfig(opti, manifest));
	}

	@Override
	public final void write(OutputStream output, ExportTarget<O> opti, boolean attachLogs) throws ConvertException, SerializationException {
		// The attachLogs flag is handed to the export step, not to serialization.
		ConfigSerialization.serialize(output, OptimizationConfiguration.exportConfig(opti, manifest, attachLogs));
	}
}
