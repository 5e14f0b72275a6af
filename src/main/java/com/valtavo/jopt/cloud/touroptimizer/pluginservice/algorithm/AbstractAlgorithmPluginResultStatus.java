/*
 * Describes how an algorithm plugin step ended, as a required tag of UNKNOWN, ERROR or SUCCESS
 * plus an optional text description. Immutables generates the concrete AlgorithmPluginResultStatus
 * from these accessors, Jackson reads and writes that generated class, and the static factories
 * below go through its staged builder.
 */
package com.valtavo.jopt.cloud.touroptimizer.pluginservice.algorithm;

import com.valtavo.jopt.cloud.touroptimizer.pluginservice.immutablestyle.ImmutableStyle;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Optional;

import org.immutables.value.Value;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(as= AlgorithmPluginResultStatus.class)
@JsonSerialize(as= AlgorithmPluginResultStatus.class)
@Value.Immutable
@ImmutableStyle
public abstract class AbstractAlgorithmPluginResultStatus {

	@Value.Parameter
	public abstract Optional<String> statusDescription();

	@Value.Parameter
	public abstract AlgorithmPluginResultStatusTag status();
	
	public static enum AlgorithmPluginResultStatusTag { UNKNOWN, ERROR, SUCCESS }
	
	@JsonIgnore
	public static AlgorithmPluginResultStatus defaultErrorResult(Optional<String> statusDescription) {
		return result(statusDescription, AlgorithmPluginResultStatusTag.ERROR);
	}
	
	@JsonIgnore
	public static AlgorithmPluginResultStatus defaultSuccessResult(Optional<String> statusDescription) {
		return result(statusDescription, AlgorithmPluginResultStatusTag.SUCCESS);
	}
	
	@JsonIgnore
	public static AlgorithmPluginResultStatus result(Optional<String> statusDescription, AlgorithmPluginResultStatusTag tag) {
		// The staged builder offers only status() first, so the tag must be set before the
		// description. A null tag throws NullPointerException, and an empty Optional is stored as
		// null and read back as Optional.empty().
		return AlgorithmPluginResultStatus.builder().status(tag).statusDescription(statusDescription).build();
	}
	
}
