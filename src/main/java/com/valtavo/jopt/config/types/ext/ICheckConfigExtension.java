/*
 * Declares one hook that is handed an optimization config of any extension type to check.
 */
package com.valtavo.jopt.config.types.ext;

import com.valtavo.jopt.config.types.IOptimizationConfig;

@SuppressWarnings({"WeakerAccess"})
public interface ICheckConfigExtension {
    void checkConfig(IOptimizationConfig<?> optConfig);
}
