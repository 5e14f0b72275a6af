/*
 * Optimization that is driven by JSON configuration objects and exported back to them.
 * startAsynchConfigFuture applies the config, sets the license from its extension, caps iteration
 * limits for an empty or public license, picks a scheme, and starts the run. When the asynchronous
 * run finishes, its result is stored for latest() and the optimization's state is exported into a
 * new config. asConfig and fromOptization export the current state without running. asJSON writes
 * a config as pretty-printed JSON through the shared configuration mapper.
 */
package com.valtavo.jopt.config.json.framework;

import com.valtavo.jopt.config.convert.ConvertException;
import com.valtavo.jopt.config.convert.ExportTarget;
import com.valtavo.jopt.config.convert.OptimizationConfiguration;
import com.valtavo.jopt.config.json.types.JSONConfig;
import com.valtavo.jopt.config.json.types.OptimizationKeySetting;
import com.valtavo.jopt.config.json.types.ext.JSONConfigExtension;
import com.valtavo.jopt.config.serialize.ConfigSerialization;
import com.valtavo.jopt.config.serialize.SerializationException;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.OptimizationOptions;
import com.valtavo.jopt.config.types.ext.CoreExtensionManifest;
import com.valtavo.jopt.framework.body.IOptimization;
import com.valtavo.jopt.framework.body.Optimization;
import com.valtavo.jopt.framework.body.scheme.DefaultOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.IOptimizationScheme;
import com.valtavo.jopt.framework.body.scheme.helper.AbstractConstructionOptimizationAlgorithmConfig;
import com.valtavo.jopt.framework.body.scheme.helper.AbstractHeuristicOptimizationAlgorithmConfig;
import com.valtavo.jopt.framework.body.scheme.helper.ConstructionOptimizationAlgorithmConfig;
import com.valtavo.jopt.framework.body.scheme.helper.HeuristicOptimizationAlgorithmConfig;
import com.valtavo.jopt.framework.body.setup.IOptimizationSetup;
import com.valtavo.jopt.framework.exception.caught.InvalidLicenceException;
import com.valtavo.jopt.framework.outcomewrapper.IOptimizationResult;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Function;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Opti with JSON extension
 *
 */
public class JSONOptimization extends Optimization implements IJSONOptimization {

	private static final Logger logger = LogManager.getLogger(JSONOptimization.class);
	/**
	 * Stays empty until a run started through startAsynchConfigFuture completes and its completion
	 * function stores the result.
	 */
	private Optional<IOptimizationResult> latestResultOpt = Optional.empty();
	/**
	 * Upper bounds that checkPubLic applies to the iteration count and the generation count.
	 */
	private static final int SA_PUB_LIMIT = 10000;
	private static final int GE_PUB_LIMIT = 1000;

	public JSONOptimization() {

	}

	/**
	 * Config used by the single-argument startAsynchConfigFuture; it stays null after the
	 * no-argument constructor.
	 */
	OptimizationConfig<JSONConfig> myConfig;

	public JSONOptimization(OptimizationConfig<JSONConfig> myConfig) {
		this.myConfig = myConfig;
	}

	public JSONOptimization(OptimizationConfig<JSONConfig> myConfig, IOptimizationSetup optimizationSetup) {
		super(optimizationSetup);
		this.myConfig = myConfig;
	}
	/**
	 * The latest result, or not present
	 */
	@Override
	public Optional<IOptimizationResult> latest() {
		return latestResultOpt;
	}

	private void checkPubLic(String lic) {
		// An empty license or one containing "public" in any letter case triggers the caps. Values
		// are only ever lowered: 50000 iterations become 10000, while 500 generations stay 500.
		if (lic.isEmpty() || lic.toLowerCase().contains("public")) {
			logger.info("Limiting run time");
			int jOptNumIterations = getPropertyProvider().getPropertyProviderHelper().getJoptNumIterations();
			int jOptGenerationCount = getPropertyProvider().getPropertyProviderHelper().getjOptGenerationCount();
			if (jOptNumIterations > SA_PUB_LIMIT) {
				getPropertyProvider().getPropertyProviderHelper().setJoptNumIterations(SA_PUB_LIMIT);
			}
			if (jOptGenerationCount > GE_PUB_LIMIT) {
				getPropertyProvider().getPropertyProviderHelper().setjOptGenerationCount(GE_PUB_LIMIT);
			}
		}
	}

	/**
	 * Starting optimization from the existing {@link OptimizationConfig<JSONConfig>} object and optional scheme.
	 * @return the final optimization config after result
	 * @throws InvalidLicenceException
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws SerializationException 
	 * @throws IOException 
	 * @throws ConvertException 
	 */
	@Override
	public CompletableFuture<OptimizationConfig<JSONConfig>> startAsynchConfigFuture(
			Optional<IOptimizationScheme> schemeOpt) throws InvalidLicenceException, InterruptedException, ExecutionException, ConvertException, SerializationException, IOException {
		// Only the constructors taking a config set it, so this overload throws
		// IllegalStateException after the no-argument constructor.
		if (myConfig == null)
			throw new IllegalStateException("Conifg cannot be null");
		return startAsynchConfigFuture(myConfig, schemeOpt);
	}

	/**
	 * Starting optimization from the provided {@link OptimizationConfig<JSONConfig>} object and optional scheme.
	 * @param myConfig the {@link OptimizationConfig<JSONConfig>}
	 * @return the final optimization config after result
	 * @throws InvalidLicenceException
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws ConvertException 
	 * @throws SerializationException 
	 * @throws IOException 
	 */
	@Override
	public CompletableFuture<OptimizationConfig<JSONConfig>> startAsynchConfigFuture(
			OptimizationConfig<JSONConfig> myConfig,
			Optional<IOptimizationScheme> schemeOpt)
					throws InvalidLicenceException, InterruptedException, ExecutionException, ConvertException, SerializationException, IOException {
		JSONConfigExtension extension = new JSONConfigExtension();
		
		/*
		 * Configuring core optimization and retrieving the given extension again
		 */
		OptimizationConfiguration.configureOptimization(this, myConfig, extension);
		
		// Key setting and time-out come from the input config's own extension. Without an
		// extension, neither is taken and the run proceeds with an empty license.
		final Optional<JSONConfig> extensionOpt = myConfig.extension();
		Optional<OptimizationKeySetting> keySettingOpt= Optional.empty();
		Optional<Duration> timeOutOpt = Optional.empty();
		if (extensionOpt.isPresent()) {
			final JSONConfig jsonConfig = extensionOpt.get();
			keySettingOpt = jsonConfig.keySetting();
			//Extension has value
			timeOutOpt = Optional.of(jsonConfig.timeOut());
		}
		// Copied into a final variable so the completion lambda can capture it.
		final Optional<Duration> timeOut = timeOutOpt;
		final Optional<String> license = getLicense(keySettingOpt);
		logger.info("Creating config based on input..done");
		// Runs once the run future completes. It records the result for latest(), exports the
		// optimization's current state with the same extension object, and copies the input
		// time-out onto the exported extension.
		Function<IOptimizationResult, OptimizationConfig<JSONConfig>> function = (result) -> {
			OptimizationConfig<JSONConfig> exported;
			try {
				/*
				 * Export current optimization configuration instead
				 */
				latestResultOpt = Optional.of(result);
				exported = OptimizationConfiguration.exportConfig(ExportTarget.of(this),
						extension, true);
				Optional<JSONConfig> exportedExtensionOpt = exported.extension();
				if (exportedExtensionOpt.isPresent() && timeOut.isPresent()) {
					exported = exported.withExtension(exportedExtensionOpt.get().withTimeOut(timeOut.get()));
				}

			} catch (ConvertException e) {
				//In any case as a failsafe return the input
				logger.error("Wasn't able to convert finished optimization. Returning input config with created result object. "
						+ e.getMessage());
				// On a ConvertException the caller still gets a config, namely the input one,
				// while latest() already holds the new result.
				exported = myConfig;
			}
			return exported;
		};
		
		// Stays empty when no key setting is present, which makes checkPubLic apply the caps.
		String myLic = "";
		if (license.isPresent()) {
			myLic = license.get();
			setLicenseJSON(myLic);
		}

		// Runs after the config has been applied and the license set. It therefore caps the
		// iteration values in effect at that point, before the run starts.
		checkPubLic(myLic);

		// A supplied scheme is used as is; the default scheme is built only when none is given.
		if (schemeOpt.isPresent()) {
			setOptimizationScheme(schemeOpt.get());
		}
		else {
			setOptimizationScheme(createDefaultJsonOptimizationScheme(this));
		}
		logger.info("Starting..");
		// The returned future completes with the exported config built by the function above, not
		// with the raw result.
		return startRunAsync().thenApply(function);
	}
	/**
	 * Returns default scheme for the JOPT optimization to take place.
	 * @return the default scheme with construction and heuristic algorithms
	 */
	private static IOptimizationScheme createDefaultJsonOptimizationScheme(IOptimization opti) {
		logger.info("Creating default scheme for run");
		// Default scheme: one construction step, then simulated annealing without auto filter
		// followed by genetic evolution with auto filter, in that list order.
		ConstructionOptimizationAlgorithmConfig myConfig = ConstructionOptimizationAlgorithmConfig.builder()
				.algorithm(AbstractConstructionOptimizationAlgorithmConfig.ConstructionOptimizationAlgorithm.CLUSTERED_SEQUENTIAL_SPACE_SAVINGS_WITH_REASSIGNMENT_ALGO)
				.build();
		List<HeuristicOptimizationAlgorithmConfig> myImprovements = new ArrayList<>();
		HeuristicOptimizationAlgorithmConfig sa = HeuristicOptimizationAlgorithmConfig.builder()
				.algorithm(AbstractHeuristicOptimizationAlgorithmConfig.OptimizationAlgorithmConfig.SIMULATED_ANNEALING_ALGO).hasAutoFilter(false).build();
		HeuristicOptimizationAlgorithmConfig ge = HeuristicOptimizationAlgorithmConfig.builder()
				.algorithm(AbstractHeuristicOptimizationAlgorithmConfig.OptimizationAlgorithmConfig.GENETIC_EVOLUTION_ALGO).hasAutoFilter(true).build();
		myImprovements.add(sa);
		myImprovements.add(ge);
		return new DefaultOptimizationScheme(opti, Optional.of(myConfig), Optional.of(myImprovements));
	}
	/**
	 * Export the current configuration of the optimization. use this before starting for writing a deterministic configuration
	 * @param myExtension the extension to use
	 * @return The resulting {@link OptimizationConfig<JSONConfig>} with the core config and the specific implementation extension
	 */
	@Override
	public OptimizationConfig<JSONConfig> asConfig(JSONConfig myExtension) throws IOException, ConvertException {
		// Exports the current state through a fresh JSONConfigExtension, then puts the given
		// extension in its place and clears core build options. Nothing is started.
		if (myExtension == null)
			throw new ConvertException("Extension cannot be null");
		JSONConfigExtension extension = new JSONConfigExtension();
		return OptimizationConfiguration.exportConfig(ExportTarget.of(this),
				extension).withExtension(myExtension).withCoreBuildOptions(Optional.empty());
	}
	@Override
	public OptimizationConfig<JSONConfig> asConfig(JSONConfig myExtension, Properties modifiedProperties)
			throws IOException, ConvertException {
		
		if(modifiedProperties == null)
			throw new ConvertException("Properties cannot be null");
		
		final Map<String, String> map = new LinkedHashMap<>();
		
		// stringPropertyNames also yields keys from the Properties defaults and only keys whose
		// key and value are strings. The map's order follows that set.
		for (String key :modifiedProperties.stringPropertyNames()) {
			map.put(key, modifiedProperties.getProperty(key));
		}
		
		// The copied map becomes the optimization options of the exported config, on top of
		// everything asConfig produced.
		return asConfig(myExtension).withCoreBuildOptions(Optional.empty()).withOptimizationOptions(OptimizationOptions.of(map));

	}
	
	public static String asJSON(OptimizationConfig<JSONConfig> config) throws IOException, ConvertException {
		return asJSON(config, false);
	}
	
	public static String asJSON(OptimizationConfig<JSONConfig> config, boolean skipConnections) throws IOException, ConvertException {
		if (config == null)
			throw new ConvertException("Config cannot be null");
		// Reassigns the local config to a variant without element connections, so they are left
		// out of the written JSON.
		if (skipConnections)
			config = config.withElementConnections(new ArrayList<>());
		return getMapper().writerWithDefaultPrettyPrinter().writeValueAsString(config);
	}

	
	public static ObjectMapper getMapper() {
		/* If some settings need to be changed, for example type name resolution */
		return ConfigSerialization.objectMapper();
	}

	/**
	 * Round-trips the state through serialization to get a config typed to JSONConfig. The
	 * optimization is exported with the core manifest and written into a byte buffer. It is then
	 * read back as OptimizationConfig<JSONConfig>, and the given extension is set on it.
	 */
	private static  OptimizationConfig<JSONConfig> fromOptizationHelper(IOptimization opti, Optional<JSONConfig> ext) throws ConvertException, SerializationException, IOException {
		OptimizationConfig<?> exported = OptimizationConfiguration.exportConfig(ExportTarget.of(opti),
						new CoreExtensionManifest(), true).withCoreBuildOptions(Optional.empty());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ConfigSerialization.serialize(out, exported);
		// Piped streams need writer and reader on different threads, hence the writer thread below
		// while this thread deserializes from in.
		final PipedInputStream in = new PipedInputStream();
		final PipedOutputStream out2 = new PipedOutputStream(in);
		try {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
				    out.writeTo(out2);
				} catch (IOException ex) {
				    ex.printStackTrace();
				}
			}
		}).start();
		OptimizationConfig<JSONConfig> deserialize = ConfigSerialization.deserialize(in, JSONConfig.class);
		in.close();
		return deserialize.withExtension(ext);
	}
	catch (Exception ex) {
		// Any failure in piping or deserialization is reported as ConvertException with a fixed
		// message; the cause is not attached.
		throw new ConvertException("Deserialize did not work");
	}
	finally {
		// Closing the output side ends the stream for the reader whether deserialization succeeded
		// or not.
		out2.close();
		in.close();
	}
		
	}

	
	public static OptimizationConfig<JSONConfig> fromOptization(IOptimization opti, Optional<JSONConfig> ext) throws ConvertException, SerializationException, IOException {
		return fromOptizationHelper(opti, ext);
	}
	
	
	/**
	 * An absent key setting means no license. Otherwise its jsonLicense value is wrapped with
	 * Optional.of, which throws NullPointerException if that value is null.
	 */
	private static Optional<String> getLicense(Optional<OptimizationKeySetting> startupOpt) {
		if (!startupOpt.isPresent())
			return Optional.empty();
		return Optional.of(startupOpt.get().jsonLicense());
	}

}
