package com.valtavo.jopt.config.types.ext;

import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.Result;
import com.valtavo.jopt.config.convert.SetupCache;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.framework.body.IOptimization;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Any module wishing to take part in (de-)serialization
 * and conversion of json
 * to runtime {@link com.valtavo.jopt.framework.body.IOptimization} object
 * must implement this interface.
 * <p>
 * The generic parameter below
 * is the module specific <b>type of the configuration</b>.
 * <p>
 * On this basis there are different tasks we have to establish:
 * <ul>
 * <li>A new optimization may be created.</li>
 * <li>We have to convert between configuration and runtime object</li>
 * </ul>
 *
 * @param <O> the type of runtime object capable of taking the extension config
 * @param <E> the extension configuration
 */
public interface IConfigExtensionManifest<O extends IOptimization, E> {

    /**
     * Converts the extension part of the given configuration into an action
     * that sets it down on an optimization instance.
     * <p>
     * Exceptions must be caught and converted into fail result for they may
     * result in a partially defined object
     *
     * @param conf The optimization whereof this is an extension
     */
    Result<Consumer<O>> convertToOptimization(OptimizationConfig<E> conf, SetupCache to);

    /**
     * The result must be an Extension object capable of representing the
     * runtime extension <b>or</b> no entry at all in which case it has
     * not been used.
     * <p>
     * Exceptions must be caught and converted into fail result for they may
     * result in partially defined result objects
     */
    Result<Optional<E>> convertToConfig(ExportTarget<O> from);

    /**
     * @return A new optimization instance capable of taking the extension, if any.
     */
    Optional<O> newOptimization();

}
