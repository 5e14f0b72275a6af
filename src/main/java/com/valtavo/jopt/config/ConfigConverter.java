package com.valtavo.jopt.config;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.framework.body.IOptimization;

/**
 * Converts between an optimization and its config
 *
 * @param <O> Optimization Type
 * @param <E> Extension Config Type
 */
public interface ConfigConverter<O extends IOptimization, E> {

	/**
	 * Creates a new optimization and applies the config to it
	 * 
	 * @param config the config to apply
	 * @return the configured optimization
	 * @throws ConvertException if the config cannot be applied
	 */
	O createOptimization(OptimizationConfig<E> config) throws ConvertException;

	/**
	 * Applies the config to the provided optimization
	 * 
	 * @param config the config to apply
	 * @param opti the optimization to configure
	 * @throws ConvertException if the config cannot be applied
	 */
	void configureOptimization(OptimizationConfig<E> config, O opti) throws ConvertException;

	/**
	 * Creates a config from the export target
	 * 
	 * @param target represents what should be converted to a config
	 * @return the config
	 * @throws ConvertException if the target cannot be converted
	 */
	OptimizationConfig<E> exportConfig(ExportTarget<O> target) throws ConvertException;
}
