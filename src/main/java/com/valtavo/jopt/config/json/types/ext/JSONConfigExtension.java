/*
 * Lets JSON optimizations plug into the config extension mechanism. A config's extension becomes a
 * setup action on an IJSONOptimization, an exported optimization target becomes a JSONConfig
 * again, and new JSONOptimization instances are supplied on demand.
 */
package com.valtavo.jopt.config.json.types.ext;

import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.convert.SetupCache;
import com.valtavo.jopt.config.json.convert.ConvertJSONConfig;
import com.valtavo.jopt.config.json.convert.ConvertJSONOptimization;
import com.valtavo.jopt.config.json.framework.IJSONOptimization;
import com.valtavo.jopt.config.json.framework.JSONOptimization;
import com.valtavo.jopt.config.json.types.JSONConfig;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.ext.IConfigExtensionManifest;

import java.util.Optional;
import java.util.function.Consumer;

public class JSONConfigExtension implements IConfigExtensionManifest<IJSONOptimization, JSONConfig> {

	public JSONConfigExtension(){}

	@Override
	public Result<Consumer<IJSONOptimization>> convertToOptimization(OptimizationConfig<JSONConfig> config, SetupCache setupCache) {
		// When config.extension() is empty, the given message is used instead of converting. Only
		// a present extension is passed, together with the setup cache, to ConvertJSONConfig.
		return Result.fromOption(config.extension(), "Missing TourOptimizer Extension in config, is empty.")
					 .flatMap(ext -> ConvertJSONConfig.toOptimization(ext, setupCache));
	}

	@Override
	public Result<Optional<JSONConfig>> convertToConfig(ExportTarget<IJSONOptimization> target) {
		// A successful conversion is always wrapped with Optional.of, so this method never reports
		// an empty config itself.
		return ConvertJSONOptimization.toConfig(target).map(Optional::of);
	}
	
	@Override
	public Optional<IJSONOptimization> newOptimization() {
		// Each call creates a separate, new optimization instance.
		return Optional.of(new JSONOptimization());
	}

}
