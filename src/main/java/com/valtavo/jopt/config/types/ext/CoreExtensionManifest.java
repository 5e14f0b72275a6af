/*
 * Connects the core optimization to the config extension interface. Applying a config yields a
 * consumer that does nothing. Exporting delegates to ConvertCoreOptimization and wraps any
 * successful config in Optional. newOptimization supplies a fresh Optimization on every call.
 */
package com.valtavo.jopt.config.types.ext;

import com.valtavo.jopt.config.convert.ConvertCoreOptimization;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.convert.SetupCache;
import com.valtavo.jopt.config.types.CoreConfig;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;

import java.util.Optional;
import java.util.function.Consumer;

public class CoreExtensionManifest implements IConfigExtensionManifest<IOptimization, CoreConfig> {
    @Override
    public Result<Consumer<IOptimization>> convertToOptimization(OptimizationConfig<CoreConfig> conf, SetupCache to) {
        // The consumer ignores its argument, so applying it leaves the optimization as it was, and
        // neither conf nor the cache is read.
        return Result.success(optimization -> {});
    }

    @Override
    public Result<Optional<CoreConfig>> convertToConfig(ExportTarget<IOptimization> from) {
        // Optional.of means a successful export never reports the core part as unused.
        return ConvertCoreOptimization.toConfig(from)
                .map(Optional::of);
    }

    @Override
    public Optional<IOptimization> newOptimization() {
        // A new instance per call, so callers never share one optimization.
        return Optional.of(new Optimization());
    }
}
