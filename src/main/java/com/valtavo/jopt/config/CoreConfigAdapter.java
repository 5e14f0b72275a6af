package com.valtavo.jopt.config;

import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;

/**
 * Adapter class for the core configuration of an optimization 
 * 
 *
 */
public final class CoreConfigAdapter extends ExtensionConfigAdapter<IOptimization, CoreConfig> {
	
	/**
	 * Binds the core manifest to CoreConfig, so callers need no type arguments.
	 */
	public CoreConfigAdapter() {
		super(new CoreExtensionManifest(), CoreConfig.class);
	}

}
