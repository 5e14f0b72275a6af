package com.valtavo.jopt.config.json.convert;

import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.convert.SetupCache;
import com.valtavo.jopt.config.json.framework.IJSONOptimization;
import com.valtavo.jopt.config.json.types.JSONConfig;

import java.util.function.Consumer;

/**
 * Helper class for conversion between OptimizationConfig<JSONConfig> and Optimization
 *
 */
public class ConvertJSONConfig {
	

	/**
	 * Static helper only, so it cannot be instantiated.
	 */
	private ConvertJSONConfig() {};
	/**
	 * Creates the consumer applying the json content to an optimization; currently nothing is applied
	 * @param config the specific config with json content
	 * @return a consumer for an optimization
	 */
	public static Result<Consumer<IJSONOptimization>> toOptimization(JSONConfig config, SetupCache cache) {
		
		// The consumer does nothing, so config and cache are never read and the result is always
		// success.
		return Result.success(optimization -> {
			
		});
		
	}
}
