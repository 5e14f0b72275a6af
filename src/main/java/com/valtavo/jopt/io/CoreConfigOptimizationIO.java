/*
 * Fixes the configuration IO to the core extension manifest and CoreConfig, so it needs no
 * constructor arguments.
 */
package com.valtavo.jopt.io;

import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;

public final class CoreConfigOptimizationIO extends ConfigExtensionOptimizationIO<IOptimization, CoreConfig> {
	
	public CoreConfigOptimizationIO() {
		super(new CoreExtensionManifest(), CoreConfig.class);
	}

}
