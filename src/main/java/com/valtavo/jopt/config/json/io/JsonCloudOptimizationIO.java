/*
 * Binds the ConfigExtensionOptimizationIO base to the JSON configuration by passing it a new
 * JSONConfigExtension and the JSONConfig class, typed for IJSONOptimization, and adds nothing
 * else.
 */
package com.valtavo.jopt.config.json.io;

import com.valtavo.jopt.config.json.framework.IJSONOptimization;
import com.valtavo.jopt.config.json.types.JSONConfig;
import com.valtavo.jopt.config.json.types.ext.JSONConfigExtension;
import com.valtavo.jopt.io.ConfigExtensionOptimizationIO;

public class JsonCloudOptimizationIO extends ConfigExtensionOptimizationIO<IJSONOptimization, JSONConfig> {
	public JsonCloudOptimizationIO() {
		super(new JSONConfigExtension(), JSONConfig.class);
	}
}
