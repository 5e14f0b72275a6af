package com.valtavo.jopt.config.serialize;

import com.valtavo.jopt.config.convert.transformation.backwardscompatibility.BackwardsCompatibilityErrorHandler;
import com.valtavo.jopt.config.convert.transformation.backwardscompatibility.GenericBackwardsCompatibilityDeserializer;
import com.valtavo.jopt.config.types.IllegalConfigException;
import com.valtavo.jopt.config.types.OptimizationConfig;
import com.valtavo.jopt.config.types.Solution;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.guava.GuavaModule;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.paramnames.ParameterNamesModule;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ConfigSerialization {

	/**
	 * One mapper shared by every method, so these settings apply to both reading and writing. The
	 * later NON_ABSENT inclusion replaces NON_NULL and still omits nulls, and empty Optionals as
	 * well. AUTO_CLOSE_TARGET means each write closes the stream the caller passed in.
	 */
	private static ObjectMapper objectMapper = new ObjectMapper()
			.registerModule(new GuavaModule())
			.registerModule(new ParameterNamesModule())
			.registerModule(new Jdk8Module())
			.registerModule(new JavaTimeModule())
			.registerModule(new QuantityJacksonModule())
			.registerModule(GenericBackwardsCompatibilityDeserializer.asModule())
			.addHandler(new BackwardsCompatibilityErrorHandler())
			.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false)
			.setSerializationInclusion(JsonInclude.Include.NON_NULL)
			.setSerializationInclusion(JsonInclude.Include.NON_ABSENT)
			.configure(JsonGenerator.Feature.AUTO_CLOSE_TARGET, true);
			
			
	private ConfigSerialization() {}		

	/**
	 * Returns the shared instance itself, so reconfiguring it changes every serialize and
	 * deserialize call in this class.
	 */
	public static ObjectMapper objectMapper() {
		return objectMapper;
	}

	public static void serialize(OutputStream outStream, 
								   Solution mSolution) throws SerializationException {
		try {
			objectMapper.writeValue(outStream, mSolution);
		} catch (IOException e) {
			throw new SerializationException("Cannot serialize solution: " + e.getMessage());
		}
	}

	public static void serialize(OutputStream outStream, OptimizationConfig<?> config) throws SerializationException {
		try {
			objectMapper.writeValue(outStream, config);
		} catch (IOException e) {
			throw new SerializationException("Cannot serialize Config: " + e.getMessage());
		}
	}
	
	/**
	 * The in-memory stream receives UTF-8 JSON and is decoded with the same charset. The string
	 * therefore matches the bytes the stream variant writes.
	 */
	public static String serialize(OptimizationConfig<?> config) throws SerializationException {
		ByteArrayOutputStream stream =  new ByteArrayOutputStream();
		serialize(stream, config);
		return new String(stream.toByteArray(), StandardCharsets.UTF_8);
	}


	/**
	 * Deserializes a solution.
	 * 
	 * @param inStream the stream to read the solution from
	 * @return the deserialized solution
	 * @throws SerializationException if the solution cannot be read
	 */
	public static Solution deserializeSolution(InputStream inStream) throws SerializationException {
		try {
			return objectMapper.readValue(inStream, Solution.class);
		} catch (IllegalConfigException | IOException e) {
			throw new SerializationException("Cannot deserialize Solution: " + e.getMessage());
		}
	}
	
		
	/**
	 * Deserializes a config with extensions type.
	 * 
	 * @param inStream the stream to read the config from
	 * @param extensionType the class of the config extension
	 * @return the deserialized config
	 * @throws SerializationException if the config cannot be read
	 */
	public static <E> OptimizationConfig<E> deserialize(InputStream inStream, 
														Class<E> extensionType) throws SerializationException {

		// The parametric type keeps the extension class that erasure would otherwise lose. Reading
		// with OptimizationConfig.class alone would leave the extension as generic maps.
		JavaType type = objectMapper.getTypeFactory().constructParametricType(OptimizationConfig.class, extensionType);
		
		try {
			return objectMapper.readValue(inStream, type);
		} catch (IllegalConfigException | IOException e) {
			// IllegalConfigException is mapped together with IOException, so callers only ever
			// handle SerializationException.
			throw new SerializationException("Cannot deserialize Config: " + e.getMessage());
		}
	}
	
	/**
	 * Deserializes a config with extensions type
	 * @param config the config as JSON string
	 * @param extensionType the class of the config extension
	 * @return the deserialized config
	 * @throws SerializationException if the config cannot be read
	 */
	public static <E> OptimizationConfig<E> deserialize(String config, 
														Class<E> extensionType) throws SerializationException {
		// Encoded as UTF-8, the same charset the string serializer decodes with.
		return deserialize(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)), extensionType);
	}
	
}
