/*
 * Jackson problem handler that lets older snapshots load. String values that fail to parse as an
 * Instant are re-read as ISO-8601 durations and turned into instants. Polymorphic values lacking a
 * type id fall back to the declared base type. Missing-type-id warnings are logged once per
 * distinct message, tracked in a list held by the handler instance. That de-duplication therefore
 * only holds while the same handler is reused across reads.
 */
package com.valtavo.jopt.config.convert.transformation.backwardscompatibility;

import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.datatype.jsr310.deser.DurationDeserializer;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Globaler error handler when de-serializing json snapshots
 *
 */
public class BackwardsCompatibilityErrorHandler extends DeserializationProblemHandler {

	private static final Logger logger = LogManager.getLogger(BackwardsCompatibilityErrorHandler.class);

	/**
	 * Older snapshots may hold duration values where an instant is expected.
	 * Such values are read as a duration and transformed into an instant.
	 */
	@Override
	public Object handleWeirdStringValue(DeserializationContext ctxt, Class<?> targetType, String valueToConvert,
			String failureMsg) throws IOException {
		if (targetType == Instant.class) {
			logger.warn("Consider re-saving json, as deprecated values are found. "
					+ "Transforming unckecked deprecated duration object into instant object. Value to convert: "
					+ valueToConvert);
			// Re-reads the current string token as a duration and treats it as an offset from the
			// epoch, so a duration of one second becomes the instant 1000 ms after the epoch. Any
			// other target type goes to the default handling below.
			Duration duration = DurationDeserializer.INSTANCE.deserialize(ctxt.getParser(), ctxt);
			return Instant.ofEpochMilli(duration.toMillis());
		}
		return super.handleWeirdStringValue(ctxt, targetType, valueToConvert, failureMsg);
	}

	/**
	 * Just warning about missing id
	 */
	@Override
	public JavaType handleMissingTypeId(DeserializationContext ctxt, JavaType baseType, TypeIdResolver idResolver,
			String failureMsg) throws IOException {

		// Each distinct failure message is logged only once per handler instance. Returning
		// baseType makes Jackson continue with the declared type instead of failing.
		if (!seenWarningMessagesMissingTypeId.contains(failureMsg)) {
			logger.warn(failureMsg + " Please consider re-saving your snapshot with this version!");
			seenWarningMessagesMissingTypeId.add(failureMsg);
		}
		return baseType;
	}

	private List<String> seenWarningMessagesMissingTypeId = new ArrayList<>();
}
