package com.valtavo.jopt.config.convert;

import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.framework.body.IOptimization;

/**
 * Helper class for conversion between Optimization and OptimizationConfig<CoreConfig>
 *
 */
public class ConvertCoreOptimization {

	private ConvertCoreOptimization() {}

	/**
	 * The core config has no attributes, so every target converts to the one CoreConfig instance.
	 * 
	 * @param target represents what should be converted to a config
	 * @return the core config
	 */
	public static Result<CoreConfig> toConfig(ExportTarget<IOptimization> target) {
		return Result.success(CoreConfig.of());
	}
}
