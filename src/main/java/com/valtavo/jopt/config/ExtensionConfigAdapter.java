/*
 * Bridges a config extension manifest to the ConfigConverter interface. Each of the three
 * operations passes its arguments, together with the stored manifest, to the matching static
 * method of OptimizationConfiguration, so all conversion work and every ConvertException comes
 * from there.
 */
package com.valtavo.jopt.config;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.ext.IConfigExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;

/**
 * Adapter for {@link IConfigExtensionManifest} extensions
 * 
 *
 * @param <O> Optimization Type
 * @param <E> Extension Config Type
 */
public class ExtensionConfigAdapter<O extends IOptimization, E> implements ConfigConverter<O, E> {
	
	private final IConfigExtensionManifest<O, E> manifest;
	private final Class<E> configClass;

	public ExtensionConfigAdapter(IConfigExtensionManifest<O, E> manifest, Class<E> configClass){
		this.manifest = manifest;
		this.configClass = configClass;
	}
	
	@Override
	public final O createOptimization(OptimizationConfig<E> config) throws ConvertException {
		// Asks the manifest for a fresh optimization and then applies the config to it; throws
		// ConvertException if the manifest yields none.
		return OptimizationConfiguration.newConfiguredOptimization(config, manifest);
	}

	@Override
	public final void configureOptimization(OptimizationConfig<E> config, O opti) throws ConvertException {
		OptimizationConfiguration.configureOptimization(opti, config, manifest);
	}

	@Override
	public final OptimizationConfig<E> exportConfig(ExportTarget<O> target) throws ConvertException {
		// Uses the export overload without attached details, so node and resource names are
		// exported unchanged.
		return OptimizationConfiguration.exportConfig(target, manifest);
	}
	
	private Class<E> getConfigClass(){
		return configClass;
	}

}
