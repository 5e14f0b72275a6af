package com.valtavo.jopt.config.json.framework;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.json.types.JSONConfig;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;

import java.io.IOException;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

/**
 * Same as {@link IOptimization}
 *
 */
public interface IJSONOptimization extends IOptimization {
	
	/**
	 * Starting run, non blocking and returns a {@link CompletableFuture} for a {@link OptimizationConfig} object that includes the
	 * content of the optimization
	 * @param schemeOpt an optional, which can hold an scheme or not
	 * @return a {@link CompletableFuture} with the JSON optimization
	 */
	public CompletableFuture<OptimizationConfig<JSONConfig>> startAsynchConfigFuture(
			Optional<IOptimizationScheme> schemeOpt)
			throws InvalidLicenceException, InterruptedException, ExecutionException, ConvertException,
			SerializationException, IOException;

	/**
	 * Starting run, non blocking and returns a {@link CompletableFuture} for a {@link OptimizationConfig} object that includes the
	 * content of the optimization
	 * @param myConfig an config object that includes the content of the optimization
	 * @param schemeOpt an optional, which can hold an scheme or not
	 * @return a {@link CompletableFuture} with the JSON optimization
	 */
	public CompletableFuture<OptimizationConfig<JSONConfig>> startAsynchConfigFuture(
			OptimizationConfig<JSONConfig> myConfig,
			Optional<IOptimizationScheme> schemeOpt) throws InvalidLicenceException, InterruptedException, ExecutionException, ConvertException, SerializationException, IOException;

	/**
	 * The latest result of the optimization if available
	 * @return the latest result from the optimization
	 */
	public Optional<IOptimizationResult> latest();

	/**
	 * Creates a {@code OptimizationConfig<JSONConfig>} based on current optimization object state
	 * @return a {@code OptimizationConfig<JSONConfig>} which contains the value of the current optimization state
	 * @throws IOException
	 * @throws ConvertException
	 */
	public OptimizationConfig<JSONConfig> asConfig(JSONConfig myExtension)
			throws IOException, ConvertException;
	
	/**
	 * Creates a {@code OptimizationConfig<JSONConfig>} based on current optimization object state
	 * but also includes specific optimization properties, such as run parameters
	 * @param modifiedProperties properties to persist 
	 * @return a {@code OptimizationConfig<JSONConfig>} which contains the value of the current optimization state with specific properties
	 * @throws IOException 
	 * @throws ConvertException 
	 */
	public OptimizationConfig<JSONConfig> asConfig(JSONConfig myExtension, Properties modifiedProperties)
			throws IOException, ConvertException;

}
