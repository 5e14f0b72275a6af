package com.valtavo.jopt.config.convert;

import com.valtavo.jopt.config.convert.transformation.ConvertConfig;
import com.valtavo.jopt.config.convert.transformation.ConvertOptimization;
import com.valtavo.jopt.config.types.AbstractOptimizationConfig;
import com.valtavo.jopt.config.types.IllegalConfigException;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.OptimizationStatus;
import com.valtavo.jopt.config.types.ext.IConfigExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;

import java.util.Optional;
import java.util.function.Consumer;

/**
 * Convertation class for {@link IOptimization} instances
 * 
 *
 */
public class OptimizationConfiguration {

	private OptimizationConfiguration() {}
	
	/**
	 * Creates a new Optimization instance from the provided Config
	 * 
	 * @param config
	 * @param extension
	 * @return a new Optimization instance
	 * @throws ConvertException
	 */
	public static <O extends IOptimization,E> O newConfiguredOptimization(OptimizationConfig<E> config, IConfigExtensionManifest<O, E> extension) throws ConvertException {
		Optional<O> optional;
		// newOptimization is called exactly once; if it is empty, no config is applied and
		// ConvertException is thrown.
		if((optional = extension.newOptimization()).isPresent()) {
			O opti = optional.get();
			configureOptimization(opti, config, extension);
			return opti;
		}else {
			throw new ConvertException("Cannot create new Optimization from Manifest, 'newOptimization' in Manifest returned Optional.empty.");
		}
	}
	
	/**
	 * Applies the provided Config to the provided Optimization instance
	 * 
	 * @param opti
	 * @param config
	 * @param extension
	 * @throws ConvertException
	 */
	public static <O extends IOptimization,E> void configureOptimization(O opti, OptimizationConfig<E> config, IConfigExtensionManifest<O, E> extension) throws ConvertException {
		// The transformer is applied only if conversion succeeded. Otherwise orThrow raises
		// ConvertException carrying every collected message.
		Result<Consumer<O>> transformerResult = ConvertConfig.toOptimization(config, extension);
		//run the transformer consumer on the new optimization
		transformerResult.orThrow(ConvertException::new).accept(opti);
	}
	
	/**
	 * Creates a Config from the ExportTarget using the provided extension
	 * 
	 * @param target represents what should be converted to a config
	 * @param extension
	 * @param attachDetails Indicates whether additional details should be appended to the node and resource names in the config
	 * @return a new Config instance
	 * @throws ConvertException
	 */
	public static <O extends IOptimization,E> OptimizationConfig<E> exportConfig(ExportTarget<O> target, IConfigExtensionManifest<O, E> extension, boolean attachDetails) throws ConvertException {
		try {
			// A ConvertException from orThrow passes straight through. IllegalConfigException
			// thrown while converting or building the status is rethrown as ConvertException with
			// the same message.
			OptimizationConfig<E> config = ConvertOptimization.toConfig(target, extension, attachDetails).orThrow(ConvertException::new);
			
			// The tag depends only on whether a solution is present. The error is always
			// "NO_ERROR" and the description is the tag's toString.
			boolean hasSolution = config.solution().isPresent();

			AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag statusTag;
			if(hasSolution)
				statusTag = AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag.SUCCESS_WITH_SOLUTION;
			else
				statusTag = AbstractOptimizationConfig.AbstractOptimizationStatus.OptimizationStatusTag.SUCCESS_WITHOUT_SOLUTION;

			// Replaces whatever status the conversion produced with the success status built here.
			return config.withOptimizationStatus(OptimizationStatus.builder()
					.error("NO_ERROR")
					.status(statusTag)
					.statusDescription(statusTag.toString())
					.build());

		} catch (IllegalConfigException e) {
			//catch some asserts in OptimizationConfig
			throw new ConvertException(e.getMessage());
		}
	}
	
	/**
	 * Creates a Config from the ExportTarget using the provided extension
	 * 
	 * @param target represents what should be converted to a config
	 * @param extension
	 * @return a new Config instance
	 * @throws ConvertException
	 */
	public static <O extends IOptimization,E> OptimizationConfig<E> exportConfig(ExportTarget<O> target, IConfigExtensionManifest<O, E> extension) throws ConvertException {
		// Defaults attachDetails to false.
		return exportConfig(target, extension, false);
	}
}
